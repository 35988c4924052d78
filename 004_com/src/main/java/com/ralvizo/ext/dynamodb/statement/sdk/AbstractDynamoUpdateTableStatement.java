/*
 * Template for UpdateTable changes. execute sends the request that makeUpdateTableRequest builds
 * through the connection's DynamoDbClient, then blocks in the shared waiter until the table's
 * update is done, passing the concrete subclass for reporting.
 */
package com.ralvizo.ext.dynamodb.statement.sdk;

import com.ralvizo.ext.dynamodb.database.DynamoConnection;
import com.ralvizo.ext.dynamodb.database.DynamoDatabase;
import com.ralvizo.ext.dynamodb.statement.DynamoExecuteStatement;
import com.ralvizo.ext.dynamodb.statement.util.DynamoTableStatementsUtils;

import liquibase.exception.DatabaseException;

import software.amazon.awssdk.services.dynamodb.model.UpdateTableRequest;

/**
 * Sends the UpdateTable request a subclass builds, then waits until the table is active again.
 */
public abstract class AbstractDynamoUpdateTableStatement extends AbstractDynamoSDKStatement implements DynamoExecuteStatement {

    protected AbstractDynamoUpdateTableStatement() {
    }

    protected AbstractDynamoUpdateTableStatement(String tableName) {
        super(tableName);
    }

    /**
     * Called once per execute, before the wait. tableName is null unless the naming constructor or
     * the subclass set it.
     */
    protected abstract UpdateTableRequest makeUpdateTableRequest();

    @Override
    public void execute(DynamoDatabase database) throws DatabaseException {
        ((DynamoConnection) database.getConnection()).getDynamoDbClient().updateTable(makeUpdateTableRequest());
        DynamoTableStatementsUtils.waitUntilUpdateActionIsDone(database, tableName, DynamoTableStatementsUtils.ActionVerb.UPDATE, getClass());
    }
}
