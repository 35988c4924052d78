/*
 * Fetches the pages that follow the first one for a query, through Athena's GetQueryResults API.
 * The base class holds the first page and calls loadNextPage with the token from the previous
 * page. Every page is decoded by the same GetQueryResultsParser supplied at construction.
 */
package com.amazon.athena.client.results;

import com.amazon.athena.client.results.parsing.GetQueryResultsParser;
import com.amazon.athena.logging.AthenaLogger;

import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;

import software.amazon.awssdk.services.athena.AthenaAsyncClient;
import software.amazon.awssdk.services.athena.model.GetQueryResultsRequest;
import software.amazon.awssdk.services.athena.model.QueryExecution;

class GetQueryResultsQueryResults extends GetQueryResultsQueryResultsBase {

    private static final AthenaLogger logger = AthenaLogger.of(GetQueryResultsQueryResults.class);

    private final AthenaAsyncClient athenaClient;
    private final GetQueryResultsParser resultParser;

    GetQueryResultsQueryResults(AthenaAsyncClient athenaClient,
                                Executor executor,
                                QueryExecution queryExecution,
                                ResultPage firstPage,
                                GetQueryResultsParser resultParser) {
        super(executor, queryExecution, firstPage);
        this.athenaClient = athenaClient;
        this.resultParser = resultParser;
    }

    @Override
    protected CompletionStage<ResultPage> loadNextPage(String nextToken) {
        logger.debug("Query execution {} loading the next page", queryExecution().queryExecutionId());
        // The request carries only the execution id and the token; no page size is set here.
        GetQueryResultsRequest request = GetQueryResultsRequest.builder()
                .queryExecutionId(queryExecution().queryExecutionId())
                .nextToken(nextToken)
                .build();

        // Client failures pass through as an exceptional stage without extra wrapping; each
        // successful response is converted into a ResultPage by the shared parser.
        return athenaClient.getQueryResults(request)
                .thenApply(response -> ResultPage.of(response, resultParser));
    }
}
