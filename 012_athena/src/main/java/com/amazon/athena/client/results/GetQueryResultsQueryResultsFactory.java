/*
 * Loads the first page of a query's results through GetQueryResultsRequest and wraps it in a
 * GetQueryResultsQueryResults, which fetches the later pages. The stages run in this order: build
 * the parser, request the page with no token, wrap any failure in a QueryResultException, parse
 * the response into a ResultPage, log it, pass it through the parser's metadata fetcher, and
 * finally construct the results object with the same executor and client.
 */
package com.amazon.athena.client.results;

import com.amazon.athena.client.error.QueryResultException;
import com.amazon.athena.client.results.parsing.GetQueryResultsParser;
import com.amazon.athena.logging.AthenaLogger;

import java.util.concurrent.CompletionException;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;

import software.amazon.awssdk.services.athena.AthenaAsyncClient;
import software.amazon.awssdk.services.athena.model.GetQueryResultsRequest;
import software.amazon.awssdk.services.athena.model.QueryExecution;

public class GetQueryResultsQueryResultsFactory implements AsyncQueryResultsFactory {

    private static final AthenaLogger logger = AthenaLogger.of(GetQueryResultsQueryResultsFactory.class);

    private final AthenaAsyncClient athenaClient;
    private final Executor executor;
    private final ResultParserFactory resultParserFactory;
    /**
     * Set by each create call, and read by the stages built in create when they run.
     */
    private GetQueryResultsParser resultParser;

    public GetQueryResultsQueryResultsFactory(AthenaAsyncClient athenaClient,
                                              Executor executor,
                                              ResultParserFactory resultParserFactory) {
        this.athenaClient = athenaClient;
        this.executor = executor;
        this.resultParserFactory = resultParserFactory;
    }

    @Override
    public CompletionStage<AsyncQueryResults> create(QueryExecution queryMetadata) {
        logger.debug("Query execution {} loading the first page", queryMetadata.queryExecutionId());
        GetQueryResultsRequest request = GetQueryResultsRequest.builder()
                .queryExecutionId(queryMetadata.queryExecutionId())
                .build();

        // The parser is created before the request is sent, so it is ready for the response.
        resultParser = resultParserFactory.createGetQueryResultsResultRowsParser(queryMetadata);

        return athenaClient.getQueryResults(request)
                .exceptionally(e -> {
                    logger.warn(
                            String.format("Query execution %s failed loading result page: %s", queryMetadata.queryExecutionId(),
                                    e.getMessage()), e);
                    throw new CompletionException(
                            new QueryResultException(queryMetadata,
                                    String.format("Could not load query results: %s", e.getMessage()), e));
                })
                .thenApply(response -> ResultPage.of(response, resultParser))
                .whenComplete((resultPage, e) -> {
                    if (e == null) {
                        logger.info(
                                "Query execution {} loaded the first page, got {} rows (header included), {} more pages",
                                queryMetadata.queryExecutionId(), resultPage.rows().size(),
                                resultPage.nextToken() == null ? "no" : "has");
                        if (resultPage.nextToken() != null) {
                            logger.trace("Query execution {} loaded the first page, next token is \"{}\"",
                                    queryMetadata.queryExecutionId(), resultPage.nextToken());
                        }
                    }
                })
                .thenApply(resultPage -> resultParser.getMetadataFetcher()
                        .getMetadata(queryMetadata, resultPage))
                .thenApply(resultPage -> new GetQueryResultsQueryResults(athenaClient, executor, queryMetadata,
                        resultPage, resultParser));
    }


}
