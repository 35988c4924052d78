package com.ralvizo.ext.dynamodb.statement;

import com.ralvizo.ext.dynamodb.database.DynamoDatabase;

import liquibase.exception.DatabaseException;
import liquibase.statement.SqlStatement;

/**
 * A statement that DynamoExecutor.update runs; returns the count it reports.
 */
public interface DynamoUpdateStatement extends SqlStatement {
    int update(DynamoDatabase database) throws DatabaseException;
}
