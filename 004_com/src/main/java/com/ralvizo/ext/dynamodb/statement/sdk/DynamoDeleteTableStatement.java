/*
 * Deletes a table with one DeleteTable call and then waits through a shared helper until the
 * delete action is done. A 200 response is only logged, at fine level. Other status codes are not
 * checked before the wait.
 */
package com.ralvizo.ext.dynamodb.statement.sdk;

import com.ralvizo.ext.dynamodb.database.DynamoConnection;
import com.ralvizo.ext.dynamodb.database.DynamoDatabase;
import com.ralvizo.ext.dynamodb.statement.DynamoExecuteStatement;
import com.ralvizo.ext.dynamodb.statement.util.DynamoTableStatementsUtils;

import liquibase.Scope;

import software.amazon.awssdk.services.dynamodb.DynamoDbClient;
import software.amazon.awssdk.services.dynamodb.model.DeleteTableRequest;
import software.amazon.awssdk.services.dynamodb.model.DeleteTableResponse;

public class DynamoDeleteTableStatement extends AbstractDynamoSDKStatement implements DynamoExecuteStatement {
    public DynamoDeleteTableStatement(String tableName) {
        super();
        this.tableName = tableName;
    }

    @Override
    public void execute(DynamoDatabase database) {
        DynamoDbClient dynamoDbClient = ((DynamoConnection) database.getConnection()).getDynamoDbClient();

        DeleteTableRequest request = DeleteTableRequest.builder().tableName(tableName).build();
        DeleteTableResponse response = dynamoDbClient.deleteTable(request);

        if (response.sdkHttpResponse().statusCode() == 200) {
            Scope.getCurrentScope().getLog(this.getClass()).fine("Successfully deleted table " + tableName);
        }

        // The wait runs after every response, so execute returns only once the helper's delete
        // wait has returned.
        DynamoTableStatementsUtils.waitUntilDeleteActionIsDone(database, tableName, DynamoTableStatementsUtils.ActionVerb.DELETE, this.getClass());
    }
}
