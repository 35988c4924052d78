/*
 * Turns inline PartiQL text into statements that run against DynamoDB, and checks that the text
 * fits within a single transaction before it runs. generateStatements trims the text and
 * normalizes its line endings. It then either keeps the whole text as one statement when
 * rerunnable is set, or splits it using the change's comment, split and delimiter settings.
 * validate splits the same text in the same way, then sums the estimated bytes from
 * DynamoConnection and compares the count and the total against the transaction limits.
 */
package com.ralvizo.ext.dynamodb.change;

import com.ralvizo.ext.dynamodb.database.DynamoConnection;
import com.ralvizo.ext.dynamodb.statement.partiql.DynamoRawPartiqlStatement;

import java.util.ArrayList;
import java.util.List;

import liquibase.change.AbstractSQLChange;
import liquibase.change.DatabaseChange;
import liquibase.change.DatabaseChangeProperty;
import liquibase.changelog.ChangeSet;
import liquibase.database.Database;
import liquibase.exception.DatabaseException;
import liquibase.exception.ValidationErrors;
import liquibase.serializer.LiquibaseSerializable;
import liquibase.statement.SqlStatement;
import liquibase.util.StringUtil;

import lombok.Setter;

import org.apache.commons.lang3.StringUtils;

/**
 * Dynamodb partiql change
 */
@DatabaseChange(
    name = "partiql",
    description = "sql equivalent for dynamodb partiql",
    priority = 1)
public class DynamoPartiqlChange extends AbstractSQLChange {

  /**
   * Holds the raw PartiQL body, which may be null or blank until validate rejects it.
   */
  @Setter
  private String partiql;

  /**
   * DIRECT_VALUE makes the PartiQL text serialize as the element's own text rather than as an
   * attribute.
   */
  @DatabaseChangeProperty(serializationType = LiquibaseSerializable.SerializationType.DIRECT_VALUE)
  public String getPartiql() {
    return partiql;
  }

  @Override
  public String getConfirmationMessage() {
    return "DynamoDB PartiQL commands are executed";
  }

  @Override
  public SqlStatement[] generateStatements(Database database) {
    List<SqlStatement> returnStatements = new ArrayList<>();

    // Blank or whitespace-only text yields an empty array, so nothing is executed.
    String trimmedPartiql = StringUtils.trimToNull(getPartiql());
    if (trimmedPartiql == null) {
      return SqlStatement.EMPTY_SQL_STATEMENT;
    }
    String processedPartiql = normalizeLineEndings(trimmedPartiql);

    // In rerunnable mode the whole text, comments included, becomes one statement and is never
    // split.
    if (isRerunnable()) {
      returnStatements
          .add(new DynamoRawPartiqlStatement(processedPartiql, getEndDelimiter()));
      return returnStatements.toArray(SqlStatement.EMPTY_SQL_STATEMENT);
    } else {
      // Each piece after splitting and comment stripping becomes its own
      // DynamoRawPartiqlStatement, in source order.
      for (String statement : StringUtil
          .processMultiLineSQL(processedPartiql, isStripComments(), isSplitStatements(),
              getEndDelimiter())) {
        String escapedStatement = statement;
        // A native rewrite is only attempted when a connection exists. If it fails, the piece is
        // kept unchanged, so statement generation never aborts here.
        try {
          if (database.getConnection() != null) {
            escapedStatement = database.getConnection().nativeSQL(statement);
          }
        } catch (DatabaseException e) {
          escapedStatement = statement;
        }

        returnStatements
            .add(new DynamoRawPartiqlStatement(escapedStatement, getEndDelimiter()));
      }
      return returnStatements.toArray(SqlStatement.EMPTY_SQL_STATEMENT);
    }
  }



  /**
   * Null means unset and is read as false by isRerunnable.
   */
  private Boolean rerunnable;

  public boolean isRerunnable() {
    if (rerunnable == null) {
      return false;
    } else {
      return rerunnable;
    }
  }

  public void setRerunnable(Boolean rerunnable) {
    if (rerunnable == null) {
      this.rerunnable = false;
    }
    this.rerunnable = rerunnable;
  }

  @Override
  public ValidationErrors validate(Database database) {
    ValidationErrors validationErrors = new ValidationErrors();
    // A missing body returns at once, because the size checks below need text to split.
    if (StringUtils.trimToNull(getPartiql()) == null) {
      validationErrors.addError("'partiql' is required");
      return validationErrors;
    }

    ChangeSet changeSet = getChangeSet();
    // A change set that runs outside a transaction skips the limit checks, since the statements
    // are not grouped into one transaction.
    if (changeSet != null && !changeSet.isRunInTransaction()) {
      return validationErrors;
    }

    String processedPartiql = normalizeLineEndings(StringUtils.trimToNull(getPartiql()));
    String[] splitStatements = StringUtil.processMultiLineSQL(processedPartiql, isStripComments(),
        isSplitStatements(), getEndDelimiter());
    int count = splitStatements.length;
    long totalBytes = 0;
    for (String stmt : splitStatements) {
      totalBytes += DynamoConnection.estimateStatementBytes(stmt);
    }
    // Only used for the error message. For example, 5,242,880 bytes gives 5.0.
    double totalMb = totalBytes / (1024.0 * 1024.0);
    // transactions are limited to 4 MB in total
    if (count > DynamoConnection.getMaxUserTransactionItems()
        || totalBytes > 4L * 1024 * 1024) {
      validationErrors.addError(DynamoConnection.formatTransactionLimitError(count, totalMb));
    }

    return validationErrors;
  }
}
