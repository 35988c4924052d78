/*
 * Chooses how to fetch a finished query's results: by streaming the result files from S3 where
 * possible, otherwise through the GetQueryResultsStream API. create first checks the query's
 * result configuration synchronously. If there is no output location, or the results use the
 * CSE_KMS encryption option, it goes straight to the stream factory. Otherwise it starts the S3
 * path, and only if that attempt fails with an S3 AccessDenied error does it start a second
 * attempt through the stream factory. Both delegate factories are held for this object's lifetime
 * and are shared across create calls.
 */
package com.amazon.athena.client.results;

import com.amazon.athena.logging.AthenaLogger;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;

import software.amazon.awssdk.awscore.exception.AwsErrorDetails;
import software.amazon.awssdk.services.athena.AthenaAsyncClient;
import software.amazon.awssdk.services.athena.model.EncryptionOption;
import software.amazon.awssdk.services.athena.model.QueryExecution;
import software.amazon.awssdk.services.athenastreaming.AthenaStreamingAsyncClient;
import software.amazon.awssdk.services.s3.S3AsyncClient;
import software.amazon.awssdk.services.s3.model.S3Exception;
import software.amazon.awssdk.utils.CompletableFutureUtils;

public class AutoQueryResultsFactory implements AsyncQueryResultsFactory {

    private static final AthenaLogger logger = AthenaLogger.of(AutoQueryResultsFactory.class);

    private final S3StreamingQueryResultsFactory s3StreamingQueryResultsFactory;
    private final GetQueryResultsStreamQueryResultsFactory getQueryResultsStreamQueryResultsFactory;

    public AutoQueryResultsFactory(AthenaAsyncClient athenaClient,
                                   AthenaStreamingAsyncClient athenaStreamingClient,
                                   S3AsyncClient s3Client,
                                   Executor executor,
                                   ResultParserFactory resultParserFactory) {
        // The public constructor builds both delegates from the same executor and result parser
        // factory.
        this(new S3StreamingQueryResultsFactory(athenaClient, s3Client, executor, resultParserFactory, true),
                new GetQueryResultsStreamQueryResultsFactory(athenaStreamingClient, executor, resultParserFactory));
    }

    /**
     * The package-private constructor accepts ready-made delegates, so the choice logic can be
     * exercised with substituted factories.
     */
    AutoQueryResultsFactory(S3StreamingQueryResultsFactory s3StreamingQueryResultsFactory,
                            GetQueryResultsStreamQueryResultsFactory getQueryResultsStreamQueryResultsFactory) {
        this.s3StreamingQueryResultsFactory = s3StreamingQueryResultsFactory;
        this.getQueryResultsStreamQueryResultsFactory = getQueryResultsStreamQueryResultsFactory;
    }

    @Override
    public CompletionStage<AsyncQueryResults> create(QueryExecution queryMetadata) {

        if (!hasOutputLocation(queryMetadata)) {
            logger.info("Falling back on GetQueryResultsStream because query metadata had no output location");
            return getQueryResultsStreamQueryResultsFactory.create(queryMetadata);
        }

        // Results using the CSE_KMS option are never read from S3 here; they always go through the
        // stream API.
        if (usesCseKms(queryMetadata)) {
            logger.info("Falling back on GetQueryResultsStream because the CSE KMS encryption option was used");
            return getQueryResultsStreamQueryResultsFactory.create(queryMetadata);
        }

        logger.debug("Streaming query results from S3");
        CompletionStage<AsyncQueryResults> pendingS3QueryResults = s3StreamingQueryResultsFactory.create(queryMetadata);

        // This will hold the "actual" AsyncQueryResults object; I.e. either the S3 one, or the GetQueryResultsStream
        // one, depending on the result
        CompletableFuture<AsyncQueryResults> pendingQueryResults = new CompletableFuture<>();

        // whenComplete runs on both success and failure. Successful S3 results, and every error
        // other than AccessDenied, are passed on unchanged, so the caller sees the S3 path's
        // original exception.
        pendingS3QueryResults.whenComplete((results, error) -> {
            CompletionStage<AsyncQueryResults> pendingActualQueryResults;
            if (error != null && isAccessDeniedError(error)) {
                logger.info("Falling back on GetQueryResultsStream because S3 returned an AccessDenied error");
                // Use GetQueryResultsStream
                pendingActualQueryResults = getQueryResultsStreamQueryResultsFactory.create(queryMetadata);
            } else {
                // Use S3 results
                pendingActualQueryResults = pendingS3QueryResults;
            }
            // Forward the result to the querist
            CompletableFutureUtils.forwardResultTo(pendingActualQueryResults.toCompletableFuture(), pendingQueryResults);
        });


        return pendingQueryResults;
    }

    private boolean hasOutputLocation(QueryExecution queryMetadata) {
        return queryMetadata.resultConfiguration() != null
                && queryMetadata.resultConfiguration().outputLocation() != null;
    }

    private boolean usesCseKms(QueryExecution queryMetadata) {
        return queryMetadata.resultConfiguration() != null
                && queryMetadata.resultConfiguration().encryptionConfiguration() != null
                && queryMetadata.resultConfiguration().encryptionConfiguration().encryptionOption() != null
                && queryMetadata.resultConfiguration().encryptionConfiguration().encryptionOption()
                                .equals(EncryptionOption.CSE_KMS);
    }

    private boolean isAccessDeniedError(Throwable error) {
        // Walks the cause chain because asynchronous failures usually arrive wrapped, for instance
        // in a CompletionException. The decision rests on the first S3Exception found, and its
        // error code is compared ignoring case.
        for (Throwable t = error; t != null; t = t.getCause()) {
            if (t instanceof S3Exception) {
                AwsErrorDetails errorDetails = ((S3Exception) t).awsErrorDetails();
                return errorDetails.errorCode().equalsIgnoreCase("AccessDenied");
            }
        }
        return false;
    }

}
