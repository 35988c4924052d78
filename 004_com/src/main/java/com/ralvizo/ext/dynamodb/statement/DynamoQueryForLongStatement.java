/*
 * Contract for statements that compute a single long value from the DynamoDatabase they receive,
 * failing with DatabaseException.
 */
package com.ralvizo.ext.dynamodb.statement;

import com.ralvizo.ext.dynamodb.database.DynamoDatabase;

import liquibase.exception.DatabaseException;
import liquibase.statement.SqlStatement;

/**
 * A statement that DynamoExecutor.queryForLong runs.
 */
public interface DynamoQueryForLongStatement extends SqlStatement {
    long queryForLong(DynamoDatabase database) throws DatabaseException;
}
