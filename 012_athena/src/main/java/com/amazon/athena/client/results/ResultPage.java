/*
 * Holds one parsed results page: column metadata, update count, rows as string arrays and the
 * token for the following page. A null next token is read elsewhere as having no further pages.
 */
package com.amazon.athena.client.results;

import com.amazon.athena.client.results.parsing.GetQueryResultsParser;

import java.util.List;
import java.util.stream.Collectors;

import lombok.Data;

import software.amazon.awssdk.services.athena.model.GetQueryResultsResponse;
import software.amazon.awssdk.services.athena.model.ResultSetMetadata;

/**
 * Results page returned by [AsyncQueryResults] implementations.
 */
@Data
public class ResultPage {
  private final ResultSetMetadata resultSetMetadata;
  private final Long updateCount;
  private final List<String[]> rows;
  private final String nextToken;

  static ResultPage of(
          GetQueryResultsResponse response,
          GetQueryResultsParser resultParser
  ) {
    // Each row is parsed with the column count from the response metadata, so every row is sized
    // to the reported width.
    List<String[]> rows = response.resultSet()
            .rows()
            .stream()
            .map(
                    row -> resultParser.parse(
                            row,
                            response.resultSet().resultSetMetadata().columnInfo().size()
                    )
            )
            .collect(Collectors.toList());

    return new ResultPage(
            response.resultSet().resultSetMetadata(),
            response.updateCount(),
            rows,
            response.nextToken()
    );
  }

  /**
   * Builds a new page sharing the same rows list, update count and token, leaving this page
   * unchanged.
   */
  ResultPage copyWithResultSetMetadata(ResultSetMetadata newResultSetMetadata) {
    return new ResultPage(newResultSetMetadata, updateCount, rows, nextToken);
  }
}
