/*
 * Decides whether a query execution's results file is plain text rather than CSV, and for
 * plain-text results swaps the page metadata for a single nullable varchar column.
 * isPlainTextResult is the shared check: the row subscription uses it to mark the header as
 * already skipped, so no first row is dropped from plain-text output. fixPlainTextMetadata runs
 * the same check on a parsed page and rewrites only its metadata.
 */
package com.amazon.athena.client.results;

import com.amazon.athena.logging.AthenaLogger;

import java.util.Collections;
import java.util.Optional;

import software.amazon.awssdk.services.athena.model.ColumnInfo;
import software.amazon.awssdk.services.athena.model.ColumnNullable;
import software.amazon.awssdk.services.athena.model.QueryExecution;
import software.amazon.awssdk.services.athena.model.ResultConfiguration;
import software.amazon.awssdk.services.athena.model.ResultSetMetadata;
import software.amazon.awssdk.services.athena.model.StatementType;

public class ResultFormatHelper {
  private static final AthenaLogger logger = AthenaLogger.of(ResultFormatHelper.class);

  private static final ColumnInfo PLAIN_TEXT_COLUMN = ColumnInfo.builder()
          .catalogName("hive")
          .name("_col0")
          .label("_col0")
          .type("varchar")
          .precision(65535)
          .scale(0)
          .nullable(ColumnNullable.NULLABLE)
          .caseSensitive(false)
          .build();

  public static final ResultSetMetadata PLAIN_TEXT_RESULT_SET_METADATA = ResultSetMetadata.builder()
          .columnInfo(Collections.singletonList(PLAIN_TEXT_COLUMN))
          .build();

  static boolean isPlainTextResult(QueryExecution lastQueryExecution) {
    // Whenever an output location is present, its ".txt" suffix alone decides the result;
    // statement type only matters when the result configuration or its output location is null.
    // For example, a DDL query writing to "out.csv" counts as CSV.
    boolean isPlainTextResult = Optional.ofNullable(lastQueryExecution.resultConfiguration())
            .map(ResultConfiguration::outputLocation)
            .map(outputLocation -> outputLocation.endsWith(".txt"))
            .orElse(isPlainTextStatementOrSubstatementType(lastQueryExecution));

    logger.debug(
            "Query execution {} results file is of type {}",
            lastQueryExecution.queryExecutionId(),
            isPlainTextResult ? "plain text" : "CSV"
    );

    return isPlainTextResult;
  }

  /**
   * A null substatement type is not EXPLAIN, because equalsIgnoreCase is called on the literal and
   * returns false for null.
   */
  private static boolean isPlainTextStatementOrSubstatementType(QueryExecution queryExecution) {
    return queryExecution.statementType() == StatementType.UTILITY ||
            queryExecution.statementType() == StatementType.DDL ||
            "EXPLAIN".equalsIgnoreCase(queryExecution.substatementType());
  }

  public static ResultPage fixPlainTextMetadata(
          QueryExecution queryMetadata,
          ResultPage resultPage
  ) {
    // A page that already reports one column, or none, is returned as is; the rows are never
    // changed, only the metadata.
    if (isPlainTextResult(queryMetadata) && resultPage.resultSetMetadata().columnInfo().size() > 1) {
      ResultPage updatedResultPage = resultPage.copyWithResultSetMetadata(
              PLAIN_TEXT_RESULT_SET_METADATA
      );

      logger.debug(
              "Query execution {} result set metadata is updated to a single column to " +
                      "make it consistent with the result set produced by Athena",
              queryMetadata.queryExecutionId()
      );

      return updatedResultPage;
    }

    return resultPage;
  }
}
