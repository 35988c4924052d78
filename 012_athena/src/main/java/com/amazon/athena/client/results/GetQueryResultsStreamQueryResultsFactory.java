package com.amazon.athena.client.results;

import com.amazon.athena.client.error.QueryResultException;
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

/**
 * {@link AsyncQueryResultsFactory} implementation that fetches data from
 * Athena using the GetQueryResultsStream flavour of the API.
 */
public class GetQueryResultsStreamQueryResultsFactory implements AsyncQueryResultsFactory {
  private static final AthenaLogger logger = AthenaLogger.of(GetQueryResultsStreamQueryResultsFactory.class);

  private final AthenaStreamingAsyncClient athenaStreamingClient;
  private final int fetchSize;
  private final Executor executor;
  private final ResultParserFactory resultParserFactory;

  /**
   * Instantiate a new {@link GetQueryResultsStreamQueryResultsFactory}.
   *
   * @param athenaStreamingClient An async client for the Athena Streaming API
   * @param executor An executor to schedule internal tasks on
   * @param resultParserFactory A factory to create parsers for GetQueryResultsStream requests
   */
  public GetQueryResultsStreamQueryResultsFactory(
          AthenaStreamingAsyncClient athenaStreamingClient,
          Executor executor,
          ResultParserFactory resultParserFactory) {
    this.athenaStreamingClient = athenaStreamingClient;
    // The page size comes from the parser factory, so the requested page size and the parser's
    // page size are always the same value.
    this.fetchSize = resultParserFactory.getFetchSize();
    this.executor = executor;
    this.resultParserFactory = resultParserFactory;
  }

  /**
   * Creates a new {@link AsyncQueryResults} instance ready to be subscribed to.
   *
   * @param queryMetadata The query metadata to create the results for
   * @return The query results, wrapped in a {@link CompletionStage}
   */
  @Override
  public CompletionStage<AsyncQueryResults> create(QueryExecution queryMetadata) {
    logger.debug("Query execution {} loading the first page of {} rows", queryMetadata.queryExecutionId(), fetchSize);

    // This request loads only the first page. Later pages are loaded by the returned results
    // object, which is given the same fetch size.
    GetQueryResultsStreamRequest request = GetQueryResultsStreamRequest.builder()
            .maxResults(fetchSize)
            .queryExecutionId(queryMetadata.queryExecutionId())
            .build();

    // A single parser is created per call. It parses the first page here and is then passed to the
    // results object for the later pages.
    GetQueryResultsStreamResponseParser resultParser =
            resultParserFactory.createGetQueryResultsStreamResultRowsParser(queryMetadata);

    // The order of the stages matters. exceptionally sits before the parse, so it catches only
    // request failures. Because the handler always throws, the later stages never run on a failed
    // request. Parse failures come after it and so are not wrapped in QueryResultException.
    return athenaStreamingClient.getQueryResultsStream(
            request,
            AsyncResponseTransformer.toBlockingInputStream()
    ).exceptionally(
            (t) -> handleRequestFailure(queryMetadata, t)
    ).thenApply(
            (response)-> parseResponse(response, queryMetadata, resultParser)
    ).thenApply(
            (resultPage) -> new GetQueryResultsStreamQueryResults(
                    athenaStreamingClient,
                    fetchSize,
                    executor,
                    queryMetadata,
                    resultPage,
                    resultParser
            )
    );
  }

  /**
   * Handle exceptions during GetQueryResults calls.
   * @param queryMetadata Query execution metadata
   * @param e Exception received
   * @param <T> Expected result set type (will always cause an exception, but method is compatible with
   *            {@link java.util.concurrent.CompletableFuture#exceptionally(java.util.function.Function)})
   * @return Nothing, causes a {@link CompletionException}
   */
  private <T> T handleRequestFailure(QueryExecution queryMetadata, Throwable e) {
    // The generic return type lets this method be used as an exceptionally function. It never
    // returns normally.
    logger.warn(String.format(
            "Query execution %s failed loading result page: %s",
            queryMetadata.queryExecutionId(),
            e.getMessage()
    ), e);

    // Throwing a CompletionException makes the dependent stages complete exceptionally, with the
    // QueryResultException as the cause.
    throw new CompletionException(new QueryResultException(
            queryMetadata,
            String.format("Could not load query results: %s", e.getMessage()),
            e
    ));
  }

  /**
   * Parse a query result response.
   *
   * @param response GetQueryResults API response
   * @param queryMetadata Query execution metadata
   * @param resultParser Result parser
   * @return Parsed result page
   */
  private ResultPage parseResponse(
          ResponseInputStream<GetQueryResultsStreamResponse> response,
          QueryExecution queryMetadata,
          GetQueryResultsStreamResponseParser resultParser
  ) {
    try {
      // The response is a blocking input stream, so reading it here can block the thread that runs
      // this stage.
      ResultPage resultPage = resultParser.parse(response);
      // The row count includes the header row, when the page has one.
      logger.info(
              "Query execution {} loaded the first page, got {} rows (header included), {} more pages",
              queryMetadata.queryExecutionId(),
              resultPage.rows().size(),
              resultPage.nextToken() == null ? "no" : "has"
      );

      if (resultPage.nextToken() != null) {
        logger.trace(
                "Query execution {} loaded the first page, next token is \"{}\"",
                queryMetadata.queryExecutionId(),
                resultPage.nextToken()
        );
      }

      return resultPage;
    } catch (ParseException e) {
      logger.warn(String.format(
              "Query execution %s failed parsing the first page: %s",
              queryMetadata.queryExecutionId(),
              e.getMessage()
      ), e);

      // ParseException is checked, so it is wrapped to get out of the thenApply lambda. It is not
      // converted to QueryResultException.
      throw new CompletionException(e);
    }
  }
}
