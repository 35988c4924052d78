package com.amazon.athena.client.results;

import org.reactivestreams.Publisher;

import software.amazon.awssdk.services.athena.model.QueryExecution;
import software.amazon.awssdk.services.athena.model.ResultSetMetadata;

/** The rows of a finished query execution, published as var-char arrays (header row excluded). */
public interface AsyncQueryResults extends Publisher<String[]> {
    QueryExecution queryExecution();

    ResultSetMetadata resultSetMetadata();

    long updateCount();
}
