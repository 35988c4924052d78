/*
 * Fetches the pages that follow the first one through the GetQueryResultsStream API, asking for
 * fetchSize rows each time. The base class holds the first page and calls loadNextPage with the
 * previous page's token. Each response body is handed over as an input stream and decoded by
 * GetQueryResultsStreamResponseParser into a ResultPage.
 */
package com.amazon.athena.client.results;

import com.amazon.athena.client.results.parsing.GetQueryResultsStreamResponseParser;
import com.amazon.athena.logging.AthenaLogger;

import java.text.ParseException;
import java.util.concurrent.CompletionException;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;

import software.amazon.awssdk.core.ResponseInputStream;
import software.amazon.awssdk.core.async.AsyncResponseTransformer;
import software.amazon.awssdk.services.athena.model.QueryExecution;
import software.amazon.awssdk.services.athenastreaming.AthenaStreamingAsyncClient;
import software.amazon.awssdk.services.athenastreaming.model.GetQueryResultsStreamRequest;
import software.amazon.awssdk.services.athenastreaming.model.GetQueryResultsStreamResponse;

class GetQueryResultsStreamQueryResults extends GetQueryResultsQueryResultsBase {

    private static final AthenaLogger logger = AthenaLogger.of(GetQueryResultsStreamQueryResults.class);

    private final AthenaStreamingAsyncClient athenaStreamingClient;
    /**
     * Sent as maxResults on each request, so it caps the rows asked for per page.
     */
    private final int fetchSize;
    private final GetQueryResultsStreamResponseParser resultParser;

    GetQueryResultsStreamQueryResults(AthenaStreamingAsyncClient athenaStreamingClient,
                                      int fetchSize,
                                      Executor executor,
                                      QueryExecution queryExecution,
                                      ResultPage firstPage,
                                      GetQueryResultsStreamResponseParser resultParser) {
        super(executor, queryExecution, firstPage);
        this.athenaStreamingClient = athenaStreamingClient;
        this.fetchSize = fetchSize;
        this.resultParser = resultParser;
    }

    @Override
    protected CompletionStage<ResultPage> loadNextPage(String nextToken) {
        logger.debug("Query execution {} loading the next page of {} rows",
                queryExecution().queryExecutionId(), fetchSize);
        GetQueryResultsStreamRequest request = GetQueryResultsStreamRequest.builder()
                .maxResults(fetchSize)
                .queryExecutionId(queryExecution().queryExecutionId())
                .nextToken(nextToken)
                .build();

        // The blocking input stream transformer delivers the body as a ResponseInputStream that
        // parseResponse reads synchronously, so reading may block the thread that runs this stage.
        return athenaStreamingClient.getQueryResultsStream(request, AsyncResponseTransformer.toBlockingInputStream())
                .thenApply(this::parseResponse);
    }

    /**
     * Parse a stream response
     *
     * @param rawResponse The input stream of the response
     * @return A result page
     */
    private ResultPage parseResponse(ResponseInputStream<GetQueryResultsStreamResponse> rawResponse) {
        // ParseException is checked and cannot escape a thenApply lambda. Wrapping it in
        // CompletionException makes the returned stage complete exceptionally, with the
        // ParseException as its cause.
        try {
            return resultParser.parse(rawResponse);
        } catch (ParseException e) {
            throw new CompletionException(e);
        }
    }
}
