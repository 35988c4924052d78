/*
 * Loads a query's result metadata from the S3 object next to its output location, whose key is the
 * output key with .metadata appended. When parseContents is false, the object is only fetched and
 * the future completes with null, which makes the fetcher a check that the results can be read.
 * createAccessValidatingS3MetadataFetcher pairs such a check with another fetcher: both requests
 * start at once, and the wrapped fetcher's result is used unless the check fails for a reason
 * other than a 404. Every failure is reported through the returned future rather than thrown.
 */
package com.amazon.athena.client.results.parsing.metadata;

import com.amazon.athena.client.error.QueryResultException;
import com.amazon.athena.client.results.AthenaMetadataParser;
import com.amazon.athena.client.results.S3UriHelper;
import com.amazon.athena.logging.AthenaLogger;

import java.text.ParseException;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

import software.amazon.awssdk.core.async.AsyncResponseTransformer;
import software.amazon.awssdk.services.athena.model.GetQueryResultsResponse;
import software.amazon.awssdk.services.athena.model.QueryExecution;
import software.amazon.awssdk.services.s3.S3AsyncClient;
import software.amazon.awssdk.services.s3.model.GetObjectRequest;
import software.amazon.awssdk.services.s3.model.S3Exception;
import software.amazon.awssdk.utils.CompletableFutureUtils;
import software.amazon.awssdk.utils.Pair;

public class S3MetadataFetcher implements MetadataFetcher {
    private static final AthenaLogger logger = AthenaLogger.of(S3MetadataFetcher.class);

    private final S3AsyncClient s3Client;
    private final QueryExecution queryMetadata;
    private final boolean parseContents;
    private final AthenaMetadataParser metadataParser;

    public S3MetadataFetcher(S3AsyncClient s3Client, QueryExecution queryMetadata, boolean parseContents) {
        this.s3Client = s3Client;
        this.queryMetadata = queryMetadata;
        this.parseContents = parseContents;
        this.metadataParser = new AthenaMetadataParser();
    }

    public static MetadataFetcher createAccessValidatingS3MetadataFetcher(S3AsyncClient s3Client,
                                                                          QueryExecution queryMetadata,
                                                                          MetadataFetcher wrappedFetcher) {
        MetadataFetcher accessValidatingFetcher = new S3MetadataFetcher(s3Client, queryMetadata, false);
        // Both fetches start here, when the wrapper is created, not when its fetchMetadata is
        // called; every later call reuses these two futures.
        CompletableFuture<GetQueryResultsResponse> accessCheck = accessValidatingFetcher.fetchMetadata();
        CompletableFuture<GetQueryResultsResponse> actualMetadata = wrappedFetcher.fetchMetadata();
        return () -> accessCheck.handle((result, error) -> {
            // A 404 only means no metadata object exists; any other error, such as a denied
            // request, fails the wrapper before the real metadata is used.
            if (error == null || isNoSuchKeyError(error)) {
                return null;
            } else if (error instanceof RuntimeException) {
                // Exceptions from async stages usually arrive as a CompletionException, which is a
                // RuntimeException and is rethrown as it is, keeping its cause.
                throw (RuntimeException) error;
            } else {
                throw new CompletionException(error);
            }
        }).thenCompose(ignored -> actualMetadata);
    }

    private static boolean isNoSuchKeyError(Throwable error) {
        // The S3 error arrives wrapped, for example in a CompletionException and then a
        // QueryResultException, so the cause chain is searched. The first S3Exception found alone
        // decides the answer.
        for (Throwable t = error; t != null; t = t.getCause()) {
            if (t instanceof S3Exception) {
                return ((S3Exception) t).statusCode() == 404;
            }
        }
        return false;
    }

    @Override
    public CompletableFuture<GetQueryResultsResponse> fetchMetadata() {
        String outputLocation = queryMetadata.resultConfiguration().outputLocation();
        // With no bucket and key, the future fails at once without any S3 request.
        Optional<Pair<String, String>> bucketAndKey = S3UriHelper.toBucketAndKey(outputLocation);

        if (bucketAndKey.isPresent()) {
            Pair<String, String> pair = bucketAndKey.get();

            String bucket = pair.left();
            // A result key results/q1.csv maps to the metadata key results/q1.csv.metadata.
            String metadataKey = pair.right() + ".metadata";

            logger.debug("Query execution {} loading metadata from \"s3://{}/{}\"",
                    queryMetadata.queryExecutionId(), bucket,  metadataKey);

            return loadResultMetadata(queryMetadata, bucket, metadataKey);
        } else {
            logger.warn("Query execution {} failed loading query result metadata, got an invalid output location: \"{}\"",
                    queryMetadata.queryExecutionId(), outputLocation);
            return CompletableFutureUtils.failedFuture(new QueryResultException(queryMetadata, String.format("Invalid output location: \"%s\"", outputLocation)));
        }
    }

    private CompletableFuture<GetQueryResultsResponse> loadResultMetadata(QueryExecution queryMetadata,
                                                                          String bucket,
                                                                          String metadataKey) {

        GetObjectRequest metadataRequest = GetObjectRequest.builder()
                .bucket(bucket)
                .key(metadataKey)
                .build();

        return s3Client.getObject(metadataRequest, AsyncResponseTransformer.toBytes())
                .exceptionally(e -> {
                    // A missing object is logged at info level because it can be expected, but the
                    // future still fails, so plain callers see it as an error.
                    if (isNoSuchKeyError(e)) {
                        logger.info(String.format("Query execution %s does not have query result metadata",
                                queryMetadata.queryExecutionId()));
                    } else {
                        logger.warn(String.format("Query execution %s failed loading query result metadata from \"s3://%s/%s\": %s",
                                queryMetadata.queryExecutionId(), bucket, metadataKey, e.getMessage()), e);
                    }
                    // The original exception is kept as the cause, which lets isNoSuchKeyError
                    // still find the 404 through this wrapper.
                    throw new CompletionException(new QueryResultException(queryMetadata, String.format(
                            "Could not load query result metadata from \"s3://%s/%s\": %s",
                            bucket, metadataKey, e.getMessage()), e));
                })
                .thenApply(metadataResponse -> {
                    try {
                        logger.info("Query execution {} loaded query result metadata from \"s3://{}/{}\"",
                                queryMetadata.queryExecutionId(), bucket, metadataKey);
                        // Null here tells the caller only that the read worked; the
                        // access-validating wrapper ignores this value.
                        if (parseContents) {
                            GetQueryResultsResponse metadata = metadataParser.parse(metadataResponse.asByteBuffer());
                            logger.trace("Query execution {} loaded query result metadata: {}",
                                    queryMetadata.queryExecutionId(), metadata);
                            return metadata;
                        } else {
                            logger.trace("Query execution {} loaded query result metadata (parsing skipped, access check only)",
                                    queryMetadata.queryExecutionId());
                            return null;
                        }
                    } catch (ParseException e) {
                        logger.warn("Query execution {} failed parsing metadata from \"s3://{}/{}\": {}",
                                queryMetadata.queryExecutionId(), bucket, metadataKey, e.getMessage(), e);
                        // ParseException is checked, so it is wrapped to travel through the
                        // future.
                        throw new CompletionException(e);
                    }
                });
    }
}
