/*
 * Reads a query's result file from S3 in consecutive byte ranges and turns the bytes into rows,
 * keeping one row parser's state across ranges so that a row split between two ranges is still
 * parsed whole. Each controller returned by startPagination holds its own parser, byte offset and
 * known object size. Each loadNextPage call issues one ranged GetObject, advances that state from
 * the Content-Range header, parses the bytes, and then sizes the next range from how many rows the
 * last one held. A 416 on the first range, or a 404 for statements that write no results file,
 * becomes an empty result instead of an error.
 */
package com.amazon.athena.client.results;

import com.amazon.athena.client.error.QueryResultException;
import com.amazon.athena.client.results.parsing.ResultRowsParser;
import com.amazon.athena.logging.AthenaLogger;

import java.nio.ByteBuffer;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import software.amazon.awssdk.core.async.AsyncResponseTransformer;
import software.amazon.awssdk.services.athena.model.QueryExecution;
import software.amazon.awssdk.services.athena.model.ResultSetMetadata;
import software.amazon.awssdk.services.athena.model.StatementType;
import software.amazon.awssdk.services.s3.S3AsyncClient;
import software.amazon.awssdk.services.s3.model.GetObjectRequest;
import software.amazon.awssdk.services.s3.model.GetObjectResponse;
import software.amazon.awssdk.services.s3.model.S3Exception;
import software.amazon.awssdk.utils.Pair;

/**
 * S3-based query results.
 * <p/>
 * It uses S3 ranged requests to page through the results file (from left to
 * right) and the ResultRowParser's state is left intact across pages so that
 * rows spanning pages are correctly parsed.
 */
class S3StreamingQueryResults
extends PaginatingAsyncQueryResultsBase {
    private static final AthenaLogger logger = AthenaLogger.of(S3StreamingQueryResults.class);

    /**
     * These are the bounds that updateNextChunkSize clamps every range size into: 256 KiB to 10
     * MiB, with the minimum also used as the first range size.
     */
    private static final int DEFAULT_MIN_CHUNK_SIZE = 256 * 1024;
    private static final int DEFAULT_MAX_CHUNK_SIZE = 10 * 1024 * 1024;

    /**
     * Matches the whole Content-Range value "bytes first-last/total". A header whose total is not
     * a number, such as "*", does not match and is reported as an error by updateState.
     */
    private static final Pattern CONTENT_RANGE_PATTERN = Pattern.compile("\\Abytes (\\d+)-(\\d+)/(\\d+)\\z");

    private final S3AsyncClient s3Client;
    private final String bucket;
    private final String key;
    private final int fetchSize;
    private final int minChunkSize;
    private final int maxChunkSize;

    private final ResultParserFactory resultParserFactory;

    /**
     * This field lives on the outer instance, not on the controller, so a controller created by a
     * later startPagination call starts from whatever size an earlier pagination left behind.
     */
    private int nextChunkSize;

    S3StreamingQueryResults(S3AsyncClient s3Client,
                            Executor executor,
                            QueryExecution queryExecution,
                            ResultSetMetadata resultSetMetadata,
                            Long updateCount,
                            int fetchSize,
                            ResultParserFactory resultParserFactory) {
        this(s3Client, executor, queryExecution, resultSetMetadata, updateCount,
                fetchSize, DEFAULT_MIN_CHUNK_SIZE, DEFAULT_MAX_CHUNK_SIZE, resultParserFactory);
    }

    S3StreamingQueryResults(S3AsyncClient s3Client,
                            Executor executor,
                            QueryExecution queryExecution,
                            ResultSetMetadata resultSetMetadata,
                            Long updateCount,
                            int fetchSize,
                            int minChunkSize,
                            int maxChunkSize,
                            ResultParserFactory resultParserFactory) {
        // No rows are handed to the base up front; every row comes from the controller's S3 reads.
        super(executor, queryExecution, resultSetMetadata, updateCount, Collections.emptyList());

        this.s3Client = s3Client;
        this.fetchSize = fetchSize;
        this.minChunkSize = minChunkSize;
        this.maxChunkSize = maxChunkSize;
        this.nextChunkSize = minChunkSize;

        this.resultParserFactory = resultParserFactory;

        // The bucket and key are resolved once here, so a malformed output location fails
        // construction instead of failing on the first page request.
        String outputLocation = queryExecution().resultConfiguration().outputLocation();
        Optional<Pair<String, String>> bucketAndKey = S3UriHelper.toBucketAndKey(outputLocation);
        if (bucketAndKey.isPresent()) {
            Pair<String, String> pair = bucketAndKey.get();
            bucket = pair.left();
            key = pair.right();
        } else {
            throw new IllegalArgumentException(String.format("Invalid output location: \"%s\"",
                queryExecution().resultConfiguration().outputLocation()));
        }
    }

    /**
     * Holds the parse position for one pass over the results file; loadNextPage sends its outcome
     * only through the addRows, reportError and done callbacks.
     */
    private class S3StreamingQueryResultsPaginationControl
    implements PaginatingAsyncQueryResultsBase.PaginationController {
        private final ResultRowsParser resultParser;

        /**
         * offset is the next byte to request, and objectSize stays 0 until the first response
         * reports the total. hasNextPage starts true so that at least one request is made, even
         * for an empty object.
         */
        private long offset;
        private long objectSize;
        private boolean hasNextPage;

        private S3StreamingQueryResultsPaginationControl() {
            // Each controller gets a fresh parser, so every pagination restarts parsing at byte 0
            // with no leftover partial row.
            this.resultParser = resultParserFactory.createS3ResultRowsParser(queryExecution(), resultSetMetadata().columnInfo().size());
            this.offset = 0;
            this.objectSize = 0;
            this.hasNextPage = true;
        }

        @Override
        public boolean hasNextPage() {
            return hasNextPage;
        }

        @Override
        public void loadNextPage(Consumer<String[]> addRows, Consumer<Throwable> reportError, Runnable done) {
            // HTTP ranges are inclusive, so offset 0 with a size of 262144 gives "bytes=0-262143".
            // Near the end of the object S3 returns fewer bytes, and updateState uses the range
            // that actually came back.
            final String range = String.format("bytes=%d-%d", offset, offset + nextChunkSize - 1);
            final GetObjectRequest request = GetObjectRequest.builder()
                .bucket(bucket)
                .key(key)
                .range(range)
                .build();
            final String queryExecutionId = queryExecution().queryExecutionId();
            logger.debug("Query execution {} loading range {} from \"s3://{}/{}\"",
                queryExecutionId, range, bucket, key);

            final long loadingAt = System.nanoTime();

            s3Client
                .getObject(request, AsyncResponseTransformer.toBytes())
                .whenComplete((responseBytes, e) -> {
                    try {
                        if (e == null) {
                            final long loadedAt = System.nanoTime();
                            final ByteBuffer buffer = responseBytes.asByteBuffer();
                            logger.debug("Query execution {} loaded range {} ({} bytes) from \"s3://{}/{}\"",
                                queryExecutionId, responseBytes.response().contentRange(), buffer.capacity(),
                                bucket, key);

                            // This must run before processChunk, because it sets hasNextPage, and
                            // hasNextPage decides whether the parser is told to flush its pending
                            // partial row as the final one.
                            updateState(responseBytes.response(), reportError);
                            final int rowCount = processChunk(responseBytes.asByteBuffer(), !hasNextPage, addRows, reportError);
                            if (hasNextPage) {
                                logger.trace("Query execution {} processed chunk, now at offset {}, next chunk size is {}",
                                    queryExecutionId, offset, nextChunkSize);
                            } else {
                                logger.trace("Query execution {} processed chunk, now at offset {}, all chunks loaded",
                                    queryExecutionId, offset);
                            }
                            // The row count includes rows flushed by finish on the last chunk. A
                            // parse failure counts as 0 rows, which doubles the next size.
                            updateNextChunkSize(rowCount);

                            final long processedAt = System.nanoTime();
                            logger.info("Query execution {} loaded and processed {} rows from {} bytes in {} ms ({} ms loading, {} ms processing, {} of {} bytes loaded)",
                                queryExecutionId, rowCount, buffer.capacity(),
                                TimeUnit.NANOSECONDS.toMillis(processedAt - loadingAt),
                                TimeUnit.NANOSECONDS.toMillis(loadedAt - loadingAt),
                                TimeUnit.NANOSECONDS.toMillis(processedAt - loadedAt),
                                offset, objectSize);
                        } else if (isEmptyObjectError(e, request)) {
                            logger.debug("Query execution {} output location \"s3://{}/{}\" was empty",
                                queryExecutionId, bucket, key);
                            // handleEmptyObject leaves hasNextPage false, so no further ranges are
                            // requested and the result has no rows.
                            handleEmptyObject(reportError);
                        } else if (isExpectedMissingQueryResults(e, queryExecution())) {
                            logger.debug("Query execution {} output location \"s3://{}/{}\" does not exist (this is expected for statements without query results, like CTAS, UNLOAD, UPDATE, etc.)",
                                queryExecution().queryExecutionId(), bucket, key);
                            handleExpectedMissingObject(reportError);
                        } else {
                            // Failures from the async S3 call can arrive wrapped in
                            // CompletionException; the cause carries the useful message.
                            Throwable unwrappedError = unwrapCompletionException(e);
                            logger.warn(String.format("Query execution %s failed loading result range: %s",
                                queryExecutionId, unwrappedError.getMessage()), unwrappedError);
                            reportError.accept(new QueryResultException(queryExecution(),
                                    String.format("Could not load query results: %s", unwrappedError.getMessage()), unwrappedError));
                        }
                    } catch (RuntimeException re) {
                        logger.warn(String.format("Query execution %s failed processing result range: %s",
                            queryExecutionId, re.getMessage()));
                        reportError.accept(new QueryResultException(queryExecution(),
                                String.format("Could not process query results: %s", re.getMessage()), re));
                    } finally {
                        // done runs exactly once per loadNextPage on every path, including when a
                        // callback or the parser throws.
                        done.run();
                    }
                });
        }

        private Throwable unwrapCompletionException(Throwable t) {
            return (t instanceof CompletionException) ? t.getCause() : t;
        }

        /**
         * Returns the number of rows handed to addRows. On a ParseException the error is reported
         * and 0 is returned, so callers still continue normally.
         */
        private int processChunk(ByteBuffer chunk,
                                 boolean isLastChunk,
                                 Consumer<String[]> addRows,
                                 Consumer<Throwable> reportError) {
            try {
                int rowCount = resultParser.parse(chunk, addRows);
                if (isLastChunk) {
                    rowCount += resultParser.finish(addRows);
                }
                return rowCount;
            } catch (ParseException pe) {
                logger.warn(String.format("Query execution %s failed processing results: %s",
                    queryExecution().queryExecutionId(), pe.getMessage()), pe);
                reportError.accept(new QueryResultException(queryExecution(),
                        String.format("Could not process query results: %s", pe.getMessage()), pe));
                return 0;
            }
        }

        /**
         * Example: "bytes 0-262143/1000000" gives a content length of 262144, offset 262144, and
         * hasNextPage true because 262143 < 999999. Later, "bytes 786432-999999/1000000" sets
         * hasNextPage to false.
         */
        private void updateState(GetObjectResponse response, Consumer<Throwable> reportError) {
            Matcher matcher = CONTENT_RANGE_PATTERN.matcher(response.contentRange());
            if (matcher.matches()) {
                final long firstByte = Long.parseLong(matcher.group(1));
                final long lastByte = Long.parseLong(matcher.group(2));
                objectSize = Long.parseLong(matcher.group(3));
                final long contentLength = lastByte - firstByte + 1;
                hasNextPage = lastByte < objectSize - 1;
                offset += contentLength;
            } else {
                logger.warn("Query execution {} failed processing results: could not parse content range header (\"{}\")",
                    queryExecution().queryExecutionId(), response.contentRange());
                reportError.accept(new QueryResultException(queryExecution(),
                        String.format("Could not process query results: could not parse content range header (\"%s\")",
                            response.contentRange())));
            }
        }

        /**
         * Estimates the bytes per row from the size that was requested, not the bytes received,
         * and aims the next range at fetchSize rows. Example: 262144 bytes holding 100 rows with a
         * fetchSize of 1000 gives 2621.44 bytes per row, so the next range is 2621440 bytes. Zero
         * rows (for example, one row longer than the range) doubles the size instead. A huge
         * estimate saturates at Integer.MAX_VALUE when cast and is then clamped to maxChunkSize.
         */
        private void updateNextChunkSize(int rowCount) {
            if (rowCount > 0) {
                final double avgRowSize = (double) nextChunkSize / rowCount;
                nextChunkSize = (int)(avgRowSize * fetchSize);
            } else {
                nextChunkSize = nextChunkSize * 2;
            }

            nextChunkSize = Math.max(minChunkSize, Math.min(nextChunkSize, maxChunkSize));
        }

        /**
         * A 416 only means "empty object" on the first request. Because offsets are formatted
         * without leading zeros, the "bytes=0" prefix only occurs when the offset is 0, and an
         * object with no bytes cannot satisfy a range that starts at byte 0.
         */
        private boolean isEmptyObjectError(Throwable rawResponseError,
                                           GetObjectRequest request) {
            Throwable responseError = unwrapCompletionException(rawResponseError);
            return (responseError instanceof S3Exception)
                && ((S3Exception)responseError).statusCode() == 416 // "requested range not satisfiable"
                && request.range().startsWith("bytes=0"); // the range starts at the beginning of the object
        }

        /**
         * A missing results file is tolerated only when the statement is not expected to write
         * one; any other 404 is reported as a load failure.
         */
        private boolean isExpectedMissingQueryResults(Throwable rawResponseError, QueryExecution queryExecution) {
            Throwable responseError = unwrapCompletionException(rawResponseError);
            return (responseError instanceof S3Exception)
                && ((S3Exception)responseError).statusCode() == 404 // "missing results file"
                && isStatementWithoutQueryResults(queryExecution);
        }

        /**
         * These are the DML substatement types for which a missing results file is accepted.
         */
        private final Set<String> DML_SUBSTATEMENT_TYPES_WITHOUT_OUTPUT_OBJECTS = new HashSet<>(
            Arrays.asList("DELETE", "INSERT", "MERGE", "UNLOAD", "UPDATE", "VACUUM_TABLE")
        );

        /**
         * Every DDL statement qualifies, but DML qualifies only when its substatement type is in
         * the set above. A null substatement type, or any other statement type, yields false.
         */
        private boolean isStatementWithoutQueryResults(QueryExecution queryExecution) {
            return queryExecution.statementType() == StatementType.DDL || // DDL thus far did not write results
                   (queryExecution.statementType() == StatementType.DML &&
                    DML_SUBSTATEMENT_TYPES_WITHOUT_OUTPUT_OBJECTS.contains(queryExecution.substatementType()));
        }

        private void handleEmptyObject(Consumer<Throwable> reportError) {
            // Simulate an empty object result
            final GetObjectResponse emptyObjectResponse = GetObjectResponse.builder()
                    .contentRange("bytes 0-0/0")
                    .build();
            // With "bytes 0-0/0", objectSize becomes 0 and hasNextPage becomes 0 < -1, which is
            // false. The offset moves to 1, but no bytes are parsed and finish is never called.
            updateState(emptyObjectResponse, reportError);
        }

        private void handleExpectedMissingObject(Consumer<Throwable> reportError) {
            // Treat as empty object; creates empty result set
            handleEmptyObject(reportError);
        }
    }

    @Override
    protected PaginationController startPagination() {
        // Each call starts a new pass from byte 0 with a fresh parser, while nextChunkSize is
        // shared with any earlier pass.
        return new S3StreamingQueryResultsPaginationControl();
    }
}
