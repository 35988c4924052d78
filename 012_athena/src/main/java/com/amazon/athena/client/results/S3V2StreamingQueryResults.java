package com.amazon.athena.client.results;

import com.amazon.athena.client.error.QueryResultException;
import com.amazon.athena.client.results.parsing.ResultRowsParser;
import com.amazon.athena.jdbc.support.UncheckedParseException;
import com.amazon.athena.logging.AthenaLogger;

import io.netty.handler.timeout.ReadTimeoutException;

import java.nio.ByteBuffer;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import software.amazon.awssdk.core.async.AsyncResponseTransformer;
import software.amazon.awssdk.core.async.ResponsePublisher;
import software.amazon.awssdk.services.athena.model.QueryExecution;
import software.amazon.awssdk.services.athena.model.ResultSetMetadata;
import software.amazon.awssdk.services.athena.model.StatementType;
import software.amazon.awssdk.services.s3.S3AsyncClient;
import software.amazon.awssdk.services.s3.model.GetObjectRequest;
import software.amazon.awssdk.services.s3.model.GetObjectResponse;
import software.amazon.awssdk.services.s3.model.S3Exception;
import software.amazon.awssdk.utils.Pair;
import software.amazon.awssdk.utils.internal.async.EmptySubscription;

/**
 * S3-based query results.
 * <p/>
 * It streams the results file from S3 (from left to right) and the
 * ResultRowParser's state is left intact across chunks so that rows spanning
 * chunks are correctly parsed.
 */
class S3V2StreamingQueryResults
implements AsyncQueryResults {

    private static final AthenaLogger logger = AthenaLogger.of(S3V2StreamingQueryResults.class);

    private final S3AsyncClient s3Client;
    private final QueryExecution queryExecution;
    private final String queryExecutionId;
    private final ResultSetMetadata resultSetMetadata;
    private final Long updateCount;
    private final ResultParserFactory resultParserFactory;

    private final String bucket;
    private final String key;

    /**
     * If an item is requested and the needsRestart field is set,
     * the subscriber will be restarted.
     * <p>
     * This may be necessary if the S3 stream is idle for a long
     * enough period of time that the read times out.
     */
    private boolean needsRestart;

    S3V2StreamingQueryResults(S3AsyncClient s3Client,
                                  QueryExecution queryExecution,
                                  ResultSetMetadata resultSetMetadata,
                                  Long updateCount,
                                  ResultParserFactory resultParserFactory) {
        this.s3Client = s3Client;
        this.queryExecution = queryExecution;
        this.queryExecutionId = queryExecution().queryExecutionId();
        this.resultSetMetadata = resultSetMetadata;
        // A null update count is reported as 0.
        this.updateCount = updateCount == null ? 0L : updateCount.longValue();

        this.resultParserFactory = resultParserFactory;

        Optional<Pair<String, String>> bucketAndKey = S3UriHelper.toBucketAndKey(queryExecution.resultConfiguration().outputLocation());
        if (bucketAndKey.isPresent()) {
            Pair<String, String> pair = bucketAndKey.get();
            bucket = pair.left();
            key = pair.right();

            needsRestart = false;
        } else {
            throw new IllegalArgumentException(String.format("Invalid output location: \"%s\"",
                queryExecution().resultConfiguration().outputLocation()));
        }
    }

    @Override
    public QueryExecution queryExecution() {
        return queryExecution;
    }

    @Override
    public ResultSetMetadata resultSetMetadata() {
        return resultSetMetadata;
    }

    @Override
    public long updateCount() {
        return updateCount;
    }

    private class AutoRestartingHeaderSkippingSubscriber
    implements Subscriber<String[]>, Subscription {
        private final Subscriber<? super String[]> actualSubscriber;
        private final ResultRowsParser parser;
        private final List<String[]> tempRowBuffer;

        private Subscription currentSubscription;
        private boolean hasSkippedHeaders;
        private long restartOffset;
        private long requestCountBalance;

        private AutoRestartingHeaderSkippingSubscriber(Subscriber<? super String[]> actualSubscriber) {
            this.actualSubscriber = actualSubscriber;
            this.parser = resultParserFactory.createS3ResultRowsParser(queryExecution(), resultSetMetadata().columnInfo().size());
            this.tempRowBuffer = new ArrayList<>();
            // Plain-text results count as already past the headers, so no row is dropped.
            // Otherwise the first parsed row is the header.
            this.hasSkippedHeaders = ResultFormatHelper.isPlainTextResult(queryExecution);

            this.restartOffset = 0L;

            this.currentSubscription = null;
            this.requestCountBalance = 0L;
        }

        private void start() {
            logger.debug("Query execution {} requesting \"s3://{}/{}\" from offset {}",
                queryExecutionId, bucket, key, restartOffset);

            final GetObjectRequest.Builder requestBuilder = GetObjectRequest.builder()
                .bucket(bucket)
                .key(key);

            // The first request fetches the whole object. A restart uses an open-ended range from
            // the first byte the parser has not yet consumed.
            if (restartOffset > 0) {
                requestBuilder.range(String.format("bytes=%d-", restartOffset));
            }

            // This is cleared before the new request so a later timeout can set it again.
            needsRestart = false;
            s3Client.getObject(requestBuilder.build(), AsyncResponseTransformer.<GetObjectResponse>toPublisher())
                .whenComplete(this::onGetObjectResponse);
        }

        private void onGetObjectResponse(ResponsePublisher<GetObjectResponse> response, Throwable error) {
            if (error == null) {
                // It is not possible to continue streaming the response after it
                // times out because, at the HTTP level, the server streams it. In other
                // words, the client cannot offer backpressure by not consuming data.
                // As a result, when we don't receive data after some amount of time,
                // we trigger a restart when we receive a demand signal.
                response.flatMapIterable(this::onResponseBytes).subscribe(this);
            } else if (isExpectedMissingQueryResults(error)) {
                    logger.debug("Query execution {} output location \"s3://{}/{}\" does not exist (this is expected for statements without query results, like CTAS, UNLOAD, UPDATE, etc.)",
                        queryExecutionId, bucket, key);
                    // A missing results file for a statement that writes none becomes an empty,
                    // completed stream.
                    actualSubscriber.onSubscribe(new EmptySubscription(actualSubscriber));
                    actualSubscriber.onComplete();
            } else {
                // The subscriber is not subscribed at this point, so calling onError()
                // doesn't look right. However, the public interface for the client
                // dictates that if the subscriber is subscribed to query results, it
                // is notified of an error when calling subscribe(), so we need to
                // call onSubscribe() first
                logger.warn("Query execution {} failed loading \"s3://{}/{}\": {}",
                    queryExecutionId, bucket, key, error.getMessage(), error);
                // A subscription that answers no demand: an EmptySubscription would complete the
                // stream on the subscriber's first request, before the error below is delivered.
                actualSubscriber.onSubscribe(new Subscription() {
                    @Override
                    public void request(long n) {
                    }

                    @Override
                    public void cancel() {
                    }
                });
                actualSubscriber.onError(new QueryResultException(queryExecution,
                        String.format("Could not load query results: %s", error.getMessage()), error));
            }
        }

        private Iterable<String[]> onResponseBytes(ByteBuffer chunk) {
            try {
                // The same list is returned for every chunk and is cleared when the next chunk
                // arrives.
                tempRowBuffer.clear();
                parser.parse(chunk, tempRowBuffer::add);

                // The parser is kept across restarts along with its partial-row state, so resuming
                // right after the consumed bytes neither repeats nor skips data.
                restartOffset += chunk.position();

                return tempRowBuffer;
            } catch (ParseException pe) {
                logger.warn("Query execution {} failed processing results: {}",
                    queryExecutionId, pe.getMessage(), pe);
                // Wrapped because the flatMapIterable function cannot throw a checked exception.
                // onError unwraps it.
                throw new UncheckedParseException(pe);
            }
        }

        @Override
        public void onSubscribe(Subscription actualSubscription) {
            final boolean isRestart = (currentSubscription != null);
            currentSubscription = actualSubscription;

            if (isRestart) {
                // Only outstanding demand is re-requested on the new stream. A balance that went
                // negative by overflowing after a Long.MAX_VALUE request is treated as unbounded.
                currentSubscription.request((requestCountBalance < 0) ? Long.MAX_VALUE : requestCountBalance);
            } else {
                // Only the first stream is exposed downstream, and only as this wrapper, so
                // restarts are invisible to the consumer.
                actualSubscriber.onSubscribe(this);
            }
        }

        @Override
        public void onNext(String[] row) {
            if (hasSkippedHeaders) {
                // Demand is counted down only for forwarded rows. The dropped header does not use
                // up the consumer's demand.
                requestCountBalance--;
                actualSubscriber.onNext(row);
            } else {
                hasSkippedHeaders = true;

                // Drop the row; the headers were already provided by
                // the result set metadata.
                // Request another item immediately to simulate the
                // immediate response normally expected from onNext()
                currentSubscription.request(1L);
            }
        }

        @Override
        public void onError(Throwable error) {
            // A read timeout is retried from restartOffset. The retry happens now if demand is
            // outstanding, otherwise on the next request().
            if (error instanceof ReadTimeoutException) {
                if (requestCountBalance > 0) {
                    logger.warn("Query execution {} timed out reading results, will restart at {}",
                        queryExecutionId, restartOffset);
                    start();
                } else {
                    needsRestart = true;
                    logger.warn("Query execution {} timed out reading results, will restart at {} when more items are requested",
                        queryExecutionId, restartOffset);
                }
            } else {
                if (error instanceof UncheckedParseException) {
                    // onResponseBytes wraps the parse exception in an unchecked
                    // exception; unwrap it so that it is identifiable as a parse
                    // exception
                    error = error.getCause();
                }
                String message = String.format("Could not process query results: %s", error.getMessage());
                actualSubscriber.onError(new QueryResultException(queryExecution, message, error));
            }
        }

        private boolean isExpectedMissingQueryResults(Throwable responseError) {
            return (responseError instanceof S3Exception)
                && ((S3Exception)responseError).statusCode() == 404 // "missing results file"
                && isStatementWithoutQueryResults(queryExecution);
        }

        private final Set<String> DML_SUBSTATEMENT_TYPES_WITHOUT_OUTPUT_OBJECTS = new HashSet<>(
                Arrays.asList("DELETE", "INSERT", "MERGE", "UNLOAD", "UPDATE", "VACUUM_TABLE")
        );

        private boolean isStatementWithoutQueryResults(QueryExecution queryExecution) {
            return queryExecution.statementType() == StatementType.DDL || // DDL thus far did not write results
                   (queryExecution.statementType() == StatementType.DML &&
                    DML_SUBSTATEMENT_TYPES_WITHOUT_OUTPUT_OBJECTS.contains(queryExecution.substatementType()));
        }

        @Override
        public void onComplete() {
            try {
                tempRowBuffer.clear();
                // Rows flushed by finish go straight downstream, bypassing the header check and
                // the demand balance.
                parser.finish(actualSubscriber::onNext);
                actualSubscriber.onComplete();

                logger.info("Query execution {} finished reading results",
                    queryExecution.queryExecutionId());
            } catch (ParseException e) {
                // Routing through onError wraps the parse failure as a QueryResultException for
                // the consumer.
                onError(e);
            }
        }

        @Override
        public void request(long itemCount) {
            // The balance is updated first so that a restart's onSubscribe requests this demand
            // too.
            requestCountBalance += itemCount;
            if (needsRestart) {
                // The old stream has timed out, so the demand is not sent to it. The restarted
                // stream requests the whole balance instead.
                start();
            } else {
                currentSubscription.request(itemCount);
            }
        }

        @Override
        public void cancel() {
            currentSubscription.cancel();
        }
    }

    @Override
    public void subscribe(Subscriber<? super String[]> subscriber) {
        // Each subscriber gets its own parser and reads the object from byte 0.
        new AutoRestartingHeaderSkippingSubscriber(subscriber).start();
    }
}
