/*
 * Builds S3-streamed results in two steps. It picks a metadata fetcher for the execution and wraps
 * it to check S3 access if asked. Once the metadata arrives, it creates the version 1 or version 2
 * result reader from the S3 client and the parser factory. Missing metadata fails the returned
 * stage with a QueryResultException.
 */
package com.amazon.athena.client.results;

import com.amazon.athena.client.error.QueryResultException;
import com.amazon.athena.client.results.parsing.metadata.MetadataFetcher;
import com.amazon.athena.client.results.parsing.metadata.S3GetQueryResultsMetadataFetcher;
import com.amazon.athena.client.results.parsing.metadata.S3MetadataFetcher;
import com.amazon.athena.client.results.parsing.metadata.S3StaticMetadataFetcher;
import com.amazon.athena.logging.AthenaLogger;

import java.util.concurrent.CompletionException;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;

import software.amazon.awssdk.services.athena.AthenaAsyncClient;
import software.amazon.awssdk.services.athena.model.GetQueryResultsResponse;
import software.amazon.awssdk.services.athena.model.QueryExecution;
import software.amazon.awssdk.services.s3.S3AsyncClient;

/**
 * Reads results straight from the output location in S3: column metadata from Athena (fixed
 * plain-text metadata for DDL and utility statements), rows from the results object, with ranged
 * GETs (version 1) or one streamed GET (version 2). With {@code validateS3Access} the results
 * location is probed first, so that an S3 access error shows before any row is read.
 */
public class S3StreamingQueryResultsFactory implements AsyncQueryResultsFactory {
    private static final AthenaLogger logger = AthenaLogger.of(S3StreamingQueryResultsFactory.class);

    /**
     * Used here only by the metadata fetcher for results that are not plain text.
     */
    private final AthenaAsyncClient athenaClient;
    private final S3AsyncClient s3Client;
    /**
     * Passed only to version 1 results.
     */
    private final Executor executor;
    private final ResultParserFactory resultParserFactory;
    private final boolean validateS3Access;
    /**
     * 2 selects the single streamed GET; any other value, with 1 as the default, selects the
     * ranged reader.
     */
    private final int version;

    public S3StreamingQueryResultsFactory(AthenaAsyncClient athenaClient, S3AsyncClient s3Client, Executor executor,
                                          ResultParserFactory resultParserFactory, boolean validateS3Access) {
        // This constructor always uses version 1.
        this(athenaClient, s3Client, executor, resultParserFactory, validateS3Access, 1);
    }

    public S3StreamingQueryResultsFactory(AthenaAsyncClient athenaClient, S3AsyncClient s3Client, Executor executor,
                                          ResultParserFactory resultParserFactory, boolean validateS3Access, int version) {
        this.athenaClient = athenaClient;
        this.s3Client = s3Client;
        this.executor = executor;
        this.resultParserFactory = resultParserFactory;
        this.validateS3Access = validateS3Access;
        this.version = version;
    }

    @Override
    public CompletionStage<AsyncQueryResults> create(QueryExecution queryExecution) {
        MetadataFetcher metadataFetcher = ResultFormatHelper.isPlainTextResult(queryExecution)
                ? new S3StaticMetadataFetcher(queryExecution)
                : new S3GetQueryResultsMetadataFetcher(athenaClient, queryExecution);
        // The validating fetcher wraps the chosen one, so the access check goes around that same
        // metadata fetch.
        if (validateS3Access) {
            metadataFetcher = S3MetadataFetcher.createAccessValidatingS3MetadataFetcher(s3Client, queryExecution, metadataFetcher);
        }
        logger.debug("Query execution {} streaming results from S3 (version {})", queryExecution.queryExecutionId(), version);
        // The results reader is built only after the metadata arrives; if the fetch fails, the
        // stage fails and no reader is made.
        return metadataFetcher.fetchMetadata().thenApply(metadata -> create(queryExecution, metadata));
    }

    private AsyncQueryResults create(QueryExecution queryExecution, GetQueryResultsResponse metadata) {
        // Thrown inside thenApply, so a response without result set metadata reaches the caller as
        // a failed stage whose cause is the QueryResultException.
        if (metadata == null || metadata.resultSet() == null || metadata.resultSet().resultSetMetadata() == null) {
            throw new CompletionException(new QueryResultException(queryExecution, "Query results have no metadata"));
        }
        // Version 2 takes neither the executor nor the fetch size, while version 1 gets the fetch
        // size from the parser factory as a separate argument.
        if (version == 2) {
            return new S3V2StreamingQueryResults(s3Client, queryExecution, metadata.resultSet().resultSetMetadata(),
                    metadata.updateCount(), resultParserFactory);
        }
        return new S3StreamingQueryResults(s3Client, executor, queryExecution, metadata.resultSet().resultSetMetadata(),
                metadata.updateCount(), resultParserFactory.getFetchSize(), resultParserFactory);
    }
}
