/*
 * Supplies fixed plain-text result metadata without any service or S3 call, returning an already
 * completed future whose result set uses the shared plain-text metadata. It serves as the metadata
 * source when nothing is loaded.
 */
package com.amazon.athena.client.results.parsing.metadata;

import com.amazon.athena.client.results.ResultFormatHelper;
import com.amazon.athena.logging.AthenaLogger;

import java.util.concurrent.CompletableFuture;

import software.amazon.awssdk.services.athena.model.GetQueryResultsResponse;
import software.amazon.awssdk.services.athena.model.QueryExecution;

public class S3StaticMetadataFetcher implements MetadataFetcher {
    private static final AthenaLogger logger = AthenaLogger.of(S3StaticMetadataFetcher.class);
    private final QueryExecution queryMetadata;

    public S3StaticMetadataFetcher(QueryExecution queryMetadata) {
        this.queryMetadata = queryMetadata;
    }

    @Override
    public CompletableFuture<GetQueryResultsResponse> fetchMetadata() {
        logger.debug("Query execution {} not loading metadata, will use default plain text metadata",
                queryMetadata.queryExecutionId());

        // Each call builds a new response, but all of them share the same constant metadata
        // object.
        CompletableFuture<GetQueryResultsResponse> future = CompletableFuture.completedFuture(GetQueryResultsResponse
                .builder()
                .resultSet(b -> b.resultSetMetadata(ResultFormatHelper.PLAIN_TEXT_RESULT_SET_METADATA))
                .build());
        return future;
    }
}
