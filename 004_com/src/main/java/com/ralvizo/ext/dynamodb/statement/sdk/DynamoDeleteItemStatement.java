/*
 * Deletes one item from a table through the SDK enhanced client, which uses the table schema to
 * read the key attributes from the given item.
 */
package com.ralvizo.ext.dynamodb.statement.sdk;

import com.ralvizo.ext.dynamodb.database.DynamoConnection;
import com.ralvizo.ext.dynamodb.database.DynamoDatabase;
import com.ralvizo.ext.dynamodb.statement.DynamoUpdateStatement;

import software.amazon.awssdk.enhanced.dynamodb.DynamoDbEnhancedClient;
import software.amazon.awssdk.enhanced.dynamodb.DynamoDbTable;
import software.amazon.awssdk.enhanced.dynamodb.TableSchema;
import software.amazon.awssdk.services.dynamodb.DynamoDbClient;

public class DynamoDeleteItemStatement<E> extends AbstractDynamoSDKStatement implements DynamoUpdateStatement {
    private final TableSchema<E> tableSchema;
    private final E item;

    public DynamoDeleteItemStatement(final String tableName, TableSchema<E> tableSchema, E item) {
        super(tableName);
        this.tableSchema = tableSchema;
        this.item = item;
    }

    @Override
    public int update(DynamoDatabase database)  {
        DynamoDbClient dynamoDbClient = ((DynamoConnection)database.getConnection()).getDynamoDbClient();
        // A new enhanced client is built around the connection's low-level client on every call.
        DynamoDbEnhancedClient enhancedClient = DynamoDbEnhancedClient.builder()
                .dynamoDbClient(dynamoDbClient)
                .build();

        DynamoDbTable<E> table = enhancedClient.table(tableName, tableSchema);
        // The delete uses only the key taken from the item; a key that matches no stored item does
        // not raise an error here.
        table.deleteItem(item);
        // Always reports 1, whether or not an item was actually removed.
        return 1;
    }
}
