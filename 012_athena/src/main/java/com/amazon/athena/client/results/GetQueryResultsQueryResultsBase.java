/*
 * Paginated query results whose first page's metadata, update count and rows go to the base class
 * when the object is built. Each pagination controller then loads the following pages by next
 * token through the subclass's loadNextPage. It hands their rows on and reports any error as a
 * QueryResultException.
 */
package com.amazon.athena.client.results;

import com.amazon.athena.client.error.QueryResultException;

import java.util.concurrent.CompletionException;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import software.amazon.awssdk.services.athena.model.QueryExecution;

/**
 * Results whose first page is already loaded and whose later pages are loaded by next token.
 */
abstract class GetQueryResultsQueryResultsBase extends PaginatingAsyncQueryResultsBase {
    /**
     * Null when the first page was the only one.
     */
    private final String firstNextToken;

    GetQueryResultsQueryResultsBase(Executor executor, QueryExecution queryExecution, ResultPage firstPage) {
        super(executor, queryExecution, firstPage.resultSetMetadata(), firstPage.updateCount(), firstPage.rows());
        this.firstNextToken = firstPage.nextToken();
    }

    /** Loads the page that the token names. */
    protected abstract CompletionStage<ResultPage> loadNextPage(String nextToken);

    @Override
    protected PaginationController startPagination() {
        // Each call makes a new controller that starts at the first page's token, so separate
        // paginations never share a position.
        return new PaginationController() {
            // Volatile because the completion callback writes it on whichever thread finishes the
            // load.
            private volatile String nextToken = firstNextToken;

            @Override
            public boolean hasNextPage() {
                return nextToken != null;
            }

            @Override
            public void loadNextPage(Consumer<String[]> rowConsumer, Consumer<Throwable> errorConsumer, Runnable onPageLoaded) {
                GetQueryResultsQueryResultsBase.this.loadNextPage(nextToken).whenComplete((page, error) -> {
                    try {
                        if (error != null) {
                            // Unwraps a CompletionException so that the type check and the message
                            // use the real cause.
                            Throwable cause = error instanceof CompletionException && error.getCause() != null ? error.getCause() : error;
                            errorConsumer.accept(cause instanceof QueryResultException ? cause
                                    : new QueryResultException(queryExecution(),
                                    String.format("Could not load query results: %s", cause.getMessage()), cause));
                        } else {
                            page.rows().forEach(rowConsumer);
                            // The token moves on only after a page has loaded; after an error it
                            // still names the page that failed.
                            nextToken = page.nextToken();
                        }
                    } finally {
                        // Runs even after an error or a throwing row consumer, so the caller
                        // always learns that the load has ended.
                        onPageLoaded.run();
                    }
                });
            }
        };
    }
}
