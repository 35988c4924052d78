/*
 * Runs SQL as an Athena query execution through the connection's asynchronous client and blocks
 * the calling thread on each step. runQuery closes the previous result and starts the execution.
 * It then waits for the execution to end, waits for its results and wraps them in an
 * AthenaResultSet. While it waits, the execution id is kept where cancel() can read it from
 * another thread. The execute methods keep that one result, and getResultSet and getUpdateCount
 * report it as rows or as a count depending on its statement type.
 */
package com.amazon.athena.jdbc;

import com.amazon.athena.client.AsyncAthena;
import com.amazon.athena.client.results.AsyncQueryResults;
import com.amazon.athena.logging.AthenaLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLTimeoutException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import software.amazon.awssdk.services.athena.model.QueryExecution;

/**
 * A statement that runs its SQL as an Athena query execution and waits for it to end.
 */
public class AthenaStatementBase implements Statement {
    private static final AthenaLogger logger = AthenaLogger.of(AthenaStatementBase.class);

    protected final AthenaConnection connection;
    /**
     * The result of the most recent execution, whether it carries rows or an update count. It is
     * null before the first run and after close or getMoreResults.
     */
    protected AthenaResultSet resultSet;
    /**
     * Non-null only between a query's start and the end of runQuery. It is volatile because
     * cancel() may be called from another thread during the waits.
     */
    private volatile String runningQueryExecutionId;
    private boolean closed;
    /**
     * Recorded by closeOnCompletion() and reported by isCloseOnCompletion().
     */
    private boolean closeOnCompletion;
    /**
     * Copied into each new result set. At 0, the result set falls back to its default batch size.
     */
    private int fetchSize;
    /**
     * Checked for being non-negative, then stored and reported.
     */
    private int maxRows;
    /**
     * 0 means wait without limit. A positive value bounds each of the three waits in runQuery
     * separately, so the total time can exceed it.
     */
    private int queryTimeoutSeconds;

    AthenaStatementBase(AthenaConnection connection) {
        this.connection = connection;
    }

    protected void ensureOpen() throws SQLException {
        // The statement's own closed state is checked before the connection's, so a closed
        // statement reports itself even when the connection is also closed.
        if (closed) {
            throw new SQLException("The statement is closed");
        }
        if (connection.isClosed()) {
            throw new SQLException("The connection is closed");
        }
    }

    /**
     * Runs the SQL with the execution parameters (SQL literals for its ? placeholders) and gives its
     * result; the previous result of this statement is closed.
     */
    protected AthenaResultSet runQuery(String sql, List<String> executionParameters) throws SQLException {
        ensureOpen();
        // The old result is closed before the new query starts, which cancels its row subscription
        // if it had one.
        if (resultSet != null) {
            resultSet.close();
            resultSet = null;
        }
        AsyncAthena athena = connection.getConfiguration().getAthenaClient();
        // While this first wait runs, the execution id is not yet recorded. A cancel() during it,
        // including the one await makes on timeout, has nothing to stop.
        String queryExecutionId = await(athena.startQuery(sql, executionParameters));
        // From here on, cancel() can stop this execution.
        runningQueryExecutionId = queryExecutionId;
        try {
            QueryExecution execution = await(athena.awaitQuery(queryExecutionId));
            AsyncQueryResults results = await(athena.results(execution));
            AthenaResultSet result = new AthenaResultSet(this, results);
            // The fetch size is copied when the result is created. Changing the statement's fetch
            // size later does not affect this result.
            result.setFetchSize(fetchSize);
            return result;
        } finally {
            // Cleared on success and on failure alike, so cancel() never targets an execution that
            // has already ended.
            runningQueryExecutionId = null;
        }
    }

    private <T> T await(CompletableFuture<T> pending) throws SQLException {
        try {
            // A timeout of 30 waits at most 30 seconds for this one step, while 0 blocks until the
            // future completes.
            return queryTimeoutSeconds > 0 ? pending.get(queryTimeoutSeconds, TimeUnit.SECONDS) : pending.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new SQLException("Interrupted while waiting for Athena", e);
        } catch (TimeoutException e) {
            // Cancels the execution that is running, if its id is known, before the timeout is
            // reported.
            cancel();
            throw new SQLTimeoutException(String.format("The query did not finish within %d seconds", queryTimeoutSeconds), e);
        } catch (ExecutionException e) {
            // The failure is unwrapped, so the SQLException carries Athena's cause and its message
            // rather than the ExecutionException wrapper.
            Throwable cause = e.getCause();
            logger.warn("Query failed: {}", cause.getMessage());
            throw new SQLException(cause.getMessage(), cause);
        }
    }

    @Override
    public boolean execute(String sql) throws SQLException {
        resultSet = runQuery(sql, Collections.emptyList());
        // Returns true when the result has rows and false when it carries an update count, as
        // JDBC's execute requires.
        return !resultSet.hasUpdateCount();
    }

    @Override
    public ResultSet executeQuery(String sql) throws SQLException {
        execute(sql);
        // Returns the stored result even when it carries an update count rather than rows.
        return resultSet;
    }

    @Override
    public int executeUpdate(String sql) throws SQLException {
        execute(sql);
        int updateCount = getUpdateCount();
        // A result with no update count, such as a SELECT, reports 0 instead of -1.
        return updateCount != -1 ? updateCount : 0;
    }

    @Override
    public int getUpdateCount() throws SQLException {
        // Narrows the long count to int; -1 stays -1.
        return (int) getLargeUpdateCount();
    }

    @Override
    public long getLargeUpdateCount() throws SQLException {
        ensureOpen();
        // -1 is JDBC's "no update count" value. It is returned when nothing has run or when the
        // result has rows.
        return resultSet != null && resultSet.hasUpdateCount() ? resultSet.getUpdateCount() : -1;
    }

    @Override
    public ResultSet getResultSet() throws SQLException {
        ensureOpen();
        // Null when the result is an update count, matching the -1 or count that getUpdateCount
        // gives in that case.
        return resultSet != null && !resultSet.hasUpdateCount() ? resultSet : null;
    }

    @Override
    public boolean getMoreResults() throws SQLException {
        // Each execution has exactly one result, so this only closes it and reports that no
        // further result exists.
        if (resultSet != null) {
            resultSet.close();
            resultSet = null;
        }
        return false;
    }

    /** Stops the query execution this statement is waiting for, if any. */
    @Override
    public void cancel() throws SQLException {
        String id = runningQueryExecutionId;
        if (id != null) {
            // join() blocks until the client's cancel call completes. Callers, including await on
            // timeout, therefore wait for it.
            connection.getConfiguration().getAthenaClient().cancel(id).join();
        }
    }

    @Override
    public void close() throws SQLException {
        // Closing a second time finds no result and leaves the statement closed, so it has no
        // further effect.
        if (resultSet != null) {
            resultSet.close();
            resultSet = null;
        }
        closed = true;
    }

    @Override
    public boolean isClosed() throws SQLException {
        return closed;
    }

    @Override
    public Connection getConnection() throws SQLException {
        return connection;
    }

    @Override
    public int getFetchSize() throws SQLException {
        return fetchSize;
    }

    @Override
    public void setFetchSize(int rows) throws SQLException {
        // 0 is allowed and means the result set's default batch size.
        if (rows < 0) {
            throw new SQLException("The fetch size cannot be negative");
        }
        this.fetchSize = rows;
    }

    @Override
    public int getMaxRows() throws SQLException {
        return maxRows;
    }

    @Override
    public void setMaxRows(int max) throws SQLException {
        if (max < 0) {
            throw new SQLException("The maximum number of rows cannot be negative");
        }
        this.maxRows = max;
    }

    @Override
    public int getQueryTimeout() throws SQLException {
        return queryTimeoutSeconds;
    }

    @Override
    public void setQueryTimeout(int seconds) throws SQLException {
        // 0 is allowed and disables the timeout in await.
        if (seconds < 0) {
            throw new SQLException("The query timeout cannot be negative");
        }
        this.queryTimeoutSeconds = seconds;
    }

    @Override
    public SQLWarning getWarnings() throws SQLException {
        return null;
    }

    @Override
    public void clearWarnings() throws SQLException {
    }

    @Override
    public void setEscapeProcessing(boolean enable) throws SQLException {
    }

    @Override
    public int getResultSetType() throws SQLException {
        return ResultSet.TYPE_FORWARD_ONLY;
    }

    @Override
    public int getResultSetConcurrency() throws SQLException {
        return ResultSet.CONCUR_READ_ONLY;
    }

    @Override
    public int getResultSetHoldability() throws SQLException {
        return ResultSet.CLOSE_CURSORS_AT_COMMIT;
    }

    @Override
    public int getFetchDirection() throws SQLException {
        return ResultSet.FETCH_FORWARD;
    }

    @Override
    public void setFetchDirection(int direction) throws SQLException {
        // Forward fetching is accepted and changes nothing, since it is the only direction.
        if (direction != ResultSet.FETCH_FORWARD) {
            throw new SQLFeatureNotSupportedException("Only forward fetching is supported");
        }
    }

    @Override
    public boolean isPoolable() throws SQLException {
        return false;
    }

    @Override
    public void setPoolable(boolean poolable) throws SQLException {
    }

    @Override
    public void closeOnCompletion() throws SQLException {
        closeOnCompletion = true;
    }

    @Override
    public boolean isCloseOnCompletion() throws SQLException {
        return closeOnCompletion;
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        if (iface.isInstance(this)) {
            return iface.cast(this);
        }
        throw new SQLException(String.format("Not a wrapper of %s", iface.getName()));
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return iface.isInstance(this);
    }

    /**
     * Batches, generated keys, cursor names, field size limits and the key-returning variants of
     * execute all throw SQLFeatureNotSupportedException.
     */
    @Override
    public void addBatch(String arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("addBatch is not supported");
    }

    @Override
    public void clearBatch() throws SQLException {
        throw new SQLFeatureNotSupportedException("clearBatch is not supported");
    }

    @Override
    public boolean execute(String arg0, int[] arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("execute is not supported");
    }

    @Override
    public boolean execute(String arg0, String[] arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("execute is not supported");
    }

    @Override
    public boolean execute(String arg0, int arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("execute is not supported");
    }

    @Override
    public int[] executeBatch() throws SQLException {
        throw new SQLFeatureNotSupportedException("executeBatch is not supported");
    }

    @Override
    public int executeUpdate(String arg0, int[] arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("executeUpdate is not supported");
    }

    @Override
    public int executeUpdate(String arg0, String[] arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("executeUpdate is not supported");
    }

    @Override
    public int executeUpdate(String arg0, int arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("executeUpdate is not supported");
    }

    @Override
    public ResultSet getGeneratedKeys() throws SQLException {
        throw new SQLFeatureNotSupportedException("getGeneratedKeys is not supported");
    }

    @Override
    public int getMaxFieldSize() throws SQLException {
        throw new SQLFeatureNotSupportedException("getMaxFieldSize is not supported");
    }

    @Override
    public boolean getMoreResults(int arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("getMoreResults is not supported");
    }

    @Override
    public void setCursorName(String arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("setCursorName is not supported");
    }

    @Override
    public void setMaxFieldSize(int arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("setMaxFieldSize is not supported");
    }}
