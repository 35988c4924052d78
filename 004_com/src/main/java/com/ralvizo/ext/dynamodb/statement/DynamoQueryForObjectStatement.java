package com.ralvizo.ext.dynamodb.statement;

import com.ralvizo.ext.dynamodb.database.DynamoDatabase;

import liquibase.exception.DatabaseException;
import liquibase.statement.SqlStatement;

/**
 * A statement that DynamoExecutor.queryForObject runs.
 */
public interface DynamoQueryForObjectStatement extends SqlStatement {
    <T> T queryForObject(DynamoDatabase database, Class<T> requiredType) throws DatabaseException;
}
