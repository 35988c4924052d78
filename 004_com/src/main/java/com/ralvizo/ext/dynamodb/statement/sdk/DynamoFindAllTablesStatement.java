/*
 * Lists the table names visible to the connection's low-level DynamoDB client.
 */
package com.ralvizo.ext.dynamodb.statement.sdk;

import com.ralvizo.ext.dynamodb.database.DynamoConnection;
import com.ralvizo.ext.dynamodb.database.DynamoDatabase;
import com.ralvizo.ext.dynamodb.statement.DynamoQueryForListStatement;

import java.util.List;

import software.amazon.awssdk.services.dynamodb.DynamoDbClient;
import software.amazon.awssdk.services.dynamodb.model.ListTablesRequest;
import software.amazon.awssdk.services.dynamodb.model.ListTablesResponse;

/**
 * List all tables in the DB.
 */
public class DynamoFindAllTablesStatement extends AbstractDynamoSDKStatement implements DynamoQueryForListStatement<String> {

    public DynamoFindAllTablesStatement() {
        // Default constructor.
    }

    @Override
    public List<String> queryForList(DynamoDatabase database) {
        DynamoDbClient dynamoDbClient = ((DynamoConnection)database.getConnection()).getDynamoDbClient();
        // Sends one ListTables request with no limit and no start table name, and returns the
        // names from that single response as the SDK gives them.
        ListTablesResponse response = dynamoDbClient.listTables(ListTablesRequest.builder().build());
        return response.tableNames();

    }
}
