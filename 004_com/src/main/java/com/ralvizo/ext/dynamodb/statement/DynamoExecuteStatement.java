package com.ralvizo.ext.dynamodb.statement;

import com.ralvizo.ext.dynamodb.database.DynamoDatabase;

import liquibase.exception.DatabaseException;
import liquibase.statement.SqlStatement;

/**
 * A statement that DynamoExecutor.execute runs against the database.
 */
public interface DynamoExecuteStatement extends SqlStatement {
    void execute(DynamoDatabase database) throws DatabaseException;
}
