/*
 * Turns the published query results into a forward-only row iterator for the result set base
 * class, or reports an update count instead. Calling iterator() subscribes a RowIterator to the
 * results. The publisher pushes rows, errors and completion into a blocking queue, and the reading
 * thread takes them out one at a time. Demand is requested in batches of the fetch size, and
 * close() cancels the subscription it saved.
 */
package com.amazon.athena.jdbc;

import com.amazon.athena.client.results.AsyncQueryResults;
import com.amazon.athena.jdbc.results.IteratorResultSetBase;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import software.amazon.awssdk.services.athena.model.QueryExecution;
import software.amazon.awssdk.services.athena.model.StatementType;

/**
 * The result of a statement run on Athena: its rows, read from the query results as they arrive,
 * a batch (the fetch size) at a time; or, for data manipulation and definition statements, an
 * update count.
 */
public class AthenaResultSet extends IteratorResultSetBase<String[]> {
    /**
     * Batch size used when the fetch size is 0 or cannot be read.
     */
    private static final int DEFAULT_BATCH = 1000;
    /**
     * Marks the end of the stream in the queue. It is compared by identity, so it can never be
     * mistaken for a row array or an error.
     */
    private static final Object END = new Object();

    private final AthenaStatementBase statement;
    private final AsyncQueryResults results;
    /**
     * Written in onSubscribe and read by close(), which may run on other threads; volatile makes
     * the saved subscription visible to both.
     */
    private volatile Subscription subscription;

    AthenaResultSet(AthenaStatementBase statement, AsyncQueryResults results) {
        super(results.resultSetMetadata());
        this.statement = statement;
        this.results = results;
    }

    public String getQueryExecutionId() {
        return results.queryExecution().queryExecutionId();
    }

    /** Data manipulation statements other than queries, and data definition statements, count rows instead. */
    public boolean hasUpdateCount() {
        QueryExecution execution = results.queryExecution();
        if (execution.statementType() == StatementType.DDL) {
            return true;
        }
        // A DML execution whose substatement type is, for example, "INSERT" counts rows. One whose
        // type is "SELECT" or null does not, so its result is read as rows.
        return execution.statementType() == StatementType.DML && execution.substatementType() != null
                && !"SELECT".equalsIgnoreCase(execution.substatementType());
    }

    public long getUpdateCount() {
        return results.updateCount();
    }

    @Override
    protected Iterator<String[]> iterator() {
        // A fetch size of 0 means "no preference" and falls back to the default. A failure to read
        // the size does the same, so iteration can still start.
        int fetchSize;
        try {
            fetchSize = getFetchSize() > 0 ? getFetchSize() : DEFAULT_BATCH;
        } catch (SQLException e) {
            fetchSize = DEFAULT_BATCH;
        }
        RowIterator rows = new RowIterator(fetchSize);
        // Subscribing before returning starts the flow of rows into the queue. The first hasNext()
        // then blocks until the first item arrives.
        results.subscribe(rows);
        return rows;
    }

    @Override
    protected String stringValue(String[] row, int columnIndex) {
        // A column past the end of a shorter row reads as null. For example, a row of 2 values
        // read at column 3 gives null.
        return columnIndex <= row.length ? row[columnIndex - 1] : null;
    }

    @Override
    public Statement getStatement() {
        return statement;
    }

    @Override
    public void close() throws SQLException {
        // Copies the volatile field once, so the null check and the cancel call act on the same
        // subscription.
        Subscription s = subscription;
        if (s != null) {
            s.cancel();
        }
        super.close();
    }

    /** Takes the published rows one by one, asking for the next batch when one is used up. */
    private final class RowIterator implements Iterator<String[]>, Subscriber<String[]> {
        private final int batch;
        /**
         * Unbounded, but under Reactive Streams demand the publisher sends no more than was
         * requested. It therefore holds at most one batch of rows plus the end marker or an error.
         */
        private final BlockingQueue<Object> queue = new LinkedBlockingQueue<>();
        private int leftInBatch;
        /**
         * One item of lookahead taken from the queue; null means none has been taken yet.
         */
        private Object next;

        private RowIterator(int batch) {
            this.batch = batch;
        }

        @Override
        public void onSubscribe(Subscription s) {
            subscription = s;
            // The first request asks for a full batch, and the countdown starts at the same size.
            leftInBatch = batch;
            s.request(batch);
        }

        @Override
        public void onNext(String[] row) {
            queue.add(row);
        }

        @Override
        public void onError(Throwable error) {
            queue.add(error);
        }

        @Override
        public void onComplete() {
            queue.add(END);
        }

        @Override
        public boolean hasNext() {
            if (next == null) {
                try {
                    // Blocks the reading thread until the publisher supplies a row, an error or
                    // the end marker.
                    next = queue.take();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new IllegalStateException("Interrupted while waiting for rows", e);
                }
            }
            if (next instanceof Throwable) {
                Throwable error = (Throwable) next;
                // The error stays in next, so every later hasNext() or next() throws it again
                // instead of blocking.
                throw new IllegalStateException(error.getMessage(), error);
            }
            // The end marker also stays in next, so repeated calls keep returning false without
            // taking from the queue again.
            return next != END;
        }

        @Override
        public String[] next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            String[] row = (String[]) next;
            next = null;
            // With a batch of 1000, the 1000th row taken resets the countdown and requests 1000
            // more. New demand is raised only once the previous batch has been consumed.
            if (--leftInBatch == 0) {
                leftInBatch = batch;
                subscription.request(batch);
            }
            return row;
        }
    }
}
