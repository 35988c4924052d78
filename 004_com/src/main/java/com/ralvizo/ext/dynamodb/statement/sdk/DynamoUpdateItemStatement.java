/*
 * Updates one item in a DynamoDB table through the enhanced client, using the given table schema
 * to map the item object to attributes. On every call, update wraps the connection's low-level
 * client in a new enhanced client and table handle, sends one UpdateItem request and reports the
 * outcome as a count.
 */
package com.ralvizo.ext.dynamodb.statement.sdk;

import com.ralvizo.ext.dynamodb.database.DynamoConnection;
import com.ralvizo.ext.dynamodb.database.DynamoDatabase;
import com.ralvizo.ext.dynamodb.statement.DynamoUpdateStatement;

import software.amazon.awssdk.enhanced.dynamodb.DynamoDbEnhancedClient;
import software.amazon.awssdk.enhanced.dynamodb.DynamoDbTable;
import software.amazon.awssdk.enhanced.dynamodb.TableSchema;
import software.amazon.awssdk.enhanced.dynamodb.model.UpdateItemEnhancedRequest;
import software.amazon.awssdk.services.dynamodb.DynamoDbClient;

public class DynamoUpdateItemStatement<E> extends AbstractDynamoSDKStatement implements DynamoUpdateStatement {

    private final E item;
    private final TableSchema<E> tableSchema;
    private final Class<E> itemType;
    /**
     * When true, null properties of the item leave the stored attributes as they are instead of
     * being part of the update.
     */
    private final boolean ignoreNulls;

    public DynamoUpdateItemStatement(String tableName,
                                     TableSchema<E> tableSchema,
                                     E item,
                                     Class<E> itemType,
                                     boolean ignoreNulls) {
        super(tableName);
        this.tableSchema = tableSchema;
        this.item = item;
        this.itemType = itemType;
        this.ignoreNulls = ignoreNulls;
    }

    @Override
    public int update(DynamoDatabase database) {
        // The connection must be a DynamoConnection; any other kind makes this cast throw
        // ClassCastException.
        DynamoDbClient dynamoDbClient = ((DynamoConnection) database.getConnection()).getDynamoDbClient();
        DynamoDbEnhancedClient enhancedClient = DynamoDbEnhancedClient.builder()
                .dynamoDbClient(dynamoDbClient)
                .build();

        DynamoDbTable<E> table = enhancedClient
                .table(tableName, tableSchema);

        UpdateItemEnhancedRequest<E> request = UpdateItemEnhancedRequest.builder(itemType)
                .item(item)
                .ignoreNulls(ignoreNulls)
                .build();

        E updatedItem = table.updateItem(request);

        // A non-null updated item returned by the table counts as one changed row; a null return
        // gives 0.
        return updatedItem != null ? 1 : 0;
    }
}
