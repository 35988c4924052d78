package com.ralvizo.ext.dynamodb.statement.sdk;

import liquibase.statement.AbstractSqlStatement;

/**
 * Base of the statements that call the DynamoDB SDK client on one table.
 */
public abstract class AbstractDynamoSDKStatement extends AbstractSqlStatement {

    protected String tableName;

    protected AbstractDynamoSDKStatement() {
    }

    protected AbstractDynamoSDKStatement(String tableName) {
        this.tableName = tableName;
    }

    public String getTableName() {
        return tableName;
    }
}
