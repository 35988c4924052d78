/*
 * An unchecked exception that carries the query execution it concerns, so a handler can read that
 * execution's status as well as the message. AsyncAthena and the results loading code throw it.
 */
package com.amazon.athena.client.error;

import software.amazon.awssdk.services.athena.model.QueryExecution;

/** Results of a query execution could not be loaded or processed. */
public class QueryResultException extends RuntimeException {
    private final QueryExecution queryExecution;

    public QueryResultException(QueryExecution queryExecution, String message) {
        super(message);
        this.queryExecution = queryExecution;
    }

    public QueryResultException(QueryExecution queryExecution, String message, Throwable cause) {
        super(message, cause);
        this.queryExecution = queryExecution;
    }

    public QueryExecution getQueryExecution() {
        return queryExecution;
    }
}
