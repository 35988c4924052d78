/*
 * Contract for statements that build their own list of results from the DynamoDatabase they
 * receive, failing with DatabaseException.
 */
package com.ralvizo.ext.dynamodb.statement;

import com.ralvizo.ext.dynamodb.database.DynamoDatabase;

import java.util.List;

import liquibase.exception.DatabaseException;
import liquibase.statement.SqlStatement;

/**
 * A statement that DynamoExecutor.queryForList runs.
 */
public interface DynamoQueryForListStatement<E> extends SqlStatement {
    List<E> queryForList(DynamoDatabase database) throws DatabaseException;
}
