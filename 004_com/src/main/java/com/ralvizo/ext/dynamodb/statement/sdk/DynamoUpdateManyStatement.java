/*
 * Updates every item of a list in one DynamoDB table through the enhanced client, sending one
 * UpdateItem request per item. update builds the enhanced client and table handle from the
 * connection's low-level client. It then walks the list in order and applies the same ignoreNulls
 * choice to each request.
 */
package com.ralvizo.ext.dynamodb.statement.sdk;

import com.ralvizo.ext.dynamodb.database.DynamoConnection;
import com.ralvizo.ext.dynamodb.database.DynamoDatabase;
import com.ralvizo.ext.dynamodb.statement.DynamoUpdateStatement;

import java.util.List;

import software.amazon.awssdk.enhanced.dynamodb.DynamoDbEnhancedClient;
import software.amazon.awssdk.enhanced.dynamodb.DynamoDbTable;
import software.amazon.awssdk.enhanced.dynamodb.TableSchema;
import software.amazon.awssdk.enhanced.dynamodb.model.UpdateItemEnhancedRequest;
import software.amazon.awssdk.services.dynamodb.DynamoDbClient;

public class DynamoUpdateManyStatement<E> extends AbstractDynamoSDKStatement implements DynamoUpdateStatement {

    private final TableSchema<E> tableSchema;
    private final List<E> items;
    private final Class<E> itemType;
    private final boolean ignoreNulls;

    public DynamoUpdateManyStatement(String tableName,
                                     TableSchema<E> tableSchema,
                                     List<E> items,
                                     Class<E> itemType,
                                     boolean ignoreNulls) {
        super(tableName);
        this.tableSchema = tableSchema;
        this.items = items;
        this.itemType = itemType;
        this.ignoreNulls = ignoreNulls;
    }

    @Override
    public int update(DynamoDatabase database) {
        DynamoDbClient dynamoDbClient = ((DynamoConnection) database.getConnection()).getDynamoDbClient();
        DynamoDbEnhancedClient enhancedClient = DynamoDbEnhancedClient.builder()
                .dynamoDbClient(dynamoDbClient)
                .build();

        DynamoDbTable<E> table = enhancedClient
                .table(tableName, tableSchema);

        // Requests are sent one after another. If one throws, the loop stops: the items before it
        // stay updated and the rest are never sent. An empty list sends nothing.
        for (E item : items) {
            UpdateItemEnhancedRequest<E> request = UpdateItemEnhancedRequest.builder(itemType)
                    .item(item)
                    .ignoreNulls(ignoreNulls)
                    .build();
            table.updateItem(request);
        }

        // The result is 1 whatever the number of items, an empty list included, and the items
        // returned by updateItem are not inspected.
        return 1;
    }
}
