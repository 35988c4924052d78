package com.amazon.athena.client.results.parsing.metadata;

import java.util.concurrent.CompletableFuture;

import software.amazon.awssdk.services.athena.model.GetQueryResultsResponse;

/** Gets the column metadata (and update count) of a query's results. */
@FunctionalInterface
public interface MetadataFetcher {
    CompletableFuture<GetQueryResultsResponse> fetchMetadata();
}
