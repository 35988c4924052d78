/*
 * Gets result metadata by asking the Athena service for the query's results through
 * GetQueryResults on the async client. The returned future completes with the whole response,
 * whose result set carries the column metadata.
 */
package com.amazon.athena.client.results.parsing.metadata;

import com.amazon.athena.logging.AthenaLogger;

import java.util.concurrent.CompletableFuture;

import software.amazon.awssdk.services.athena.AthenaAsyncClient;
import software.amazon.awssdk.services.athena.model.GetQueryResultsRequest;
import software.amazon.awssdk.services.athena.model.GetQueryResultsResponse;
import software.amazon.awssdk.services.athena.model.QueryExecution;

public class S3GetQueryResultsMetadataFetcher implements MetadataFetcher {
    private static final AthenaLogger logger = AthenaLogger.of(S3StaticMetadataFetcher.class);

    private final AthenaAsyncClient athenaClient;
    private final QueryExecution queryMetadata;

    public S3GetQueryResultsMetadataFetcher(AthenaAsyncClient athenaClient, QueryExecution queryMetadata) {
        this.athenaClient = athenaClient;
        this.queryMetadata = queryMetadata;
    }

    @Override
    public CompletableFuture<GetQueryResultsResponse> fetchMetadata() {
        logger.debug("Query execution {} loading query result metadata using GetQueryResults",
                queryMetadata.queryExecutionId());

        GetQueryResultsRequest request = GetQueryResultsRequest.builder()
                .queryExecutionId(queryMetadata.queryExecutionId())
                .maxResults(1)
                .build();

        return athenaClient.getQueryResults(request);
    }
}
