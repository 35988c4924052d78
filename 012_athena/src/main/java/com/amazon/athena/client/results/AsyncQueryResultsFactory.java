package com.amazon.athena.client.results;

import java.util.concurrent.CompletionStage;

import software.amazon.awssdk.services.athena.model.QueryExecution;

/** Makes the results of a query execution that has succeeded, fetched in the factory's way. */
public interface AsyncQueryResultsFactory {
    CompletionStage<AsyncQueryResults> create(QueryExecution queryExecution);
}
