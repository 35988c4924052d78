/*
 * Runs PartiQL read from a file through the standard SQL-file change, then rewraps its statements
 * as DynamoDB PartiQL statements. validate first uses the parent's checks. It then splits the
 * loaded text with the change's settings and applies the same item-count and 4 MiB limits as the
 * inline PartiQL change.
 */
package com.ralvizo.ext.dynamodb.change;

import com.ralvizo.ext.dynamodb.database.DynamoConnection;
import com.ralvizo.ext.dynamodb.statement.partiql.DynamoRawPartiqlStatement;

import java.util.ArrayList;
import java.util.List;

import liquibase.change.DatabaseChange;
import liquibase.change.core.SQLFileChange;
import liquibase.changelog.ChangeSet;
import liquibase.database.Database;
import liquibase.exception.ValidationErrors;
import liquibase.statement.SqlStatement;
import liquibase.statement.core.RawSqlStatement;
import liquibase.util.StringUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * Dynamodb partiql file change
 */
@DatabaseChange(
    name = "partiqlFile",
    description = "sqlFile equivalent for dynamodb partiql",
    priority = 1)
public class DynamoPartiqlFileChange extends SQLFileChange {

  @Override
  public String getConfirmationMessage() {
    return String.format("DynamoDB PartiQL commands in file %s executed", getPath());
  }



  @Override
  public ValidationErrors validate(Database database) {
    // Parent errors such as a missing path short-circuit the DynamoDB limit checks.
    ValidationErrors validationErrors = super.validate(database);
    if (validationErrors.hasErrors()) {
      return validationErrors;
    }

    ChangeSet changeSet = getChangeSet();
    // Outside a transaction the statements are not grouped, so no limit applies.
    if (changeSet != null && !changeSet.isRunInTransaction()) {
      return validationErrors;
    }

    String sql = StringUtils.trimToNull(getSql());
    // An empty or whitespace-only file passes without any size check.
    if (sql == null) {
      return validationErrors;
    }

    String[] splitStatements = StringUtil.processMultiLineSQL(sql, isStripComments(),
        isSplitStatements(), getEndDelimiter());
    // The count is taken after splitting. With splitting off, the whole file counts as one item.
    int count = splitStatements.length;
    long totalBytes = 0;
    for (String stmt : splitStatements) {
      totalBytes += DynamoConnection.estimateStatementBytes(stmt);
    }
    double totalMb = totalBytes / (1024.0 * 1024.0);
    // transactions are limited to 4 MB in total
    if (count > DynamoConnection.getMaxUserTransactionItems()
        || totalBytes > 4L * 1024 * 1024) {
      validationErrors.addError(DynamoConnection.formatTransactionLimitError(count, totalMb));
    }

    return validationErrors;
  }

  @Override
  public SqlStatement[] generateStatements(Database database) {
    SqlStatement[] sqlStatements = super.generateStatements(database);
    if (sqlStatements.length == 0) {
      return SqlStatement.EMPTY_SQL_STATEMENT;
    }

    List<SqlStatement> returnStatements = new ArrayList<>();
    for (SqlStatement sqlStatement : sqlStatements) {
      // Only RawSqlStatement results are converted. Any other statement type from the parent is
      // left out of the returned array.
      if (sqlStatement instanceof RawSqlStatement rawSqlStatement) {
        // The parent's end delimiter is carried over so each statement keeps its delimiter.
        returnStatements.add(new DynamoRawPartiqlStatement(rawSqlStatement.getSql(),
            rawSqlStatement.getEndDelimiter()));
      }
    }
    return returnStatements.toArray(SqlStatement.EMPTY_SQL_STATEMENT);
  }
}
