/*
 * Defines the "deleteDynamoTable" change, which reuses DropTableChange's table name property and
 * emits a single DynamoDeleteTableStatement for DynamoDatabase only.
 */
package com.ralvizo.ext.dynamodb.change;

import com.ralvizo.ext.dynamodb.database.DynamoDatabase;
import com.ralvizo.ext.dynamodb.statement.sdk.DynamoDeleteTableStatement;

import liquibase.change.DatabaseChange;
import liquibase.change.core.DropTableChange;
import liquibase.database.Database;
import liquibase.exception.ValidationErrors;
import liquibase.statement.SqlStatement;

@DatabaseChange(name = "deleteDynamoTable", description = "Delete an existing table",
        priority = 5, appliesTo = "table")
public class DynamoDeleteTableChange extends DropTableChange {

    @Override
    public String getConfirmationMessage() {
        return String.format("Table %s is deleted", getTableName());
    }

    @Override
    public SqlStatement[] generateStatements(final Database database) {
        return new SqlStatement[]{new DynamoDeleteTableStatement(getTableName())};
    }

    /**
     * Replaces the inherited validation without calling super, so the table name is the only
     * required field.
     */
    @Override
    public ValidationErrors validate(final Database database) {
        final ValidationErrors validationErrors = new ValidationErrors();
        validationErrors.checkRequiredField("tableName", getTableName());
        return validationErrors;
    }

    /**
     * Marking statements as not volatile lets them be generated ahead of execution, unlike
     * AbstractDynamoChange subclasses, which return true.
     */
    @Override
    public boolean generateStatementsVolatile(final Database database) {
        return false;
    }

    @Override
    public boolean generateRollbackStatementsVolatile(final Database database) {
        return false;
    }

    @Override
    public boolean supports(final Database database) {
        return database instanceof DynamoDatabase;
    }
}
