/*
 * Reads every item of a table with a full scan through the enhanced client. The rows come back as
 * a list of the schema's type, unmarshalled by the given TableSchema.
 */
package com.ralvizo.ext.dynamodb.statement.sdk;

import com.ralvizo.ext.dynamodb.database.DynamoConnection;
import com.ralvizo.ext.dynamodb.database.DynamoDatabase;
import com.ralvizo.ext.dynamodb.statement.DynamoQueryForListStatement;

import java.util.List;
import java.util.stream.Collectors;

import software.amazon.awssdk.enhanced.dynamodb.DynamoDbEnhancedClient;
import software.amazon.awssdk.enhanced.dynamodb.DynamoDbTable;
import software.amazon.awssdk.enhanced.dynamodb.TableSchema;
import software.amazon.awssdk.enhanced.dynamodb.model.PageIterable;
import software.amazon.awssdk.services.dynamodb.DynamoDbClient;

public class DynamoFindAllItemsStatement <E> extends AbstractDynamoSDKStatement  implements DynamoQueryForListStatement<E> {
    private final TableSchema<E> tableSchema;

    public DynamoFindAllItemsStatement(String tableName, TableSchema<E> tableSchema) {
        super(tableName);
        this.tableSchema = tableSchema;
    }



    @Override
    public List<E> queryForList(DynamoDatabase database) {
        DynamoDbClient dynamoDbClient = ((DynamoConnection)database.getConnection()).getDynamoDbClient();
        // A new enhanced client is built around the connection's low-level client on every call.
        DynamoDbEnhancedClient enhancedClient = DynamoDbEnhancedClient.builder()
                .dynamoDbClient(dynamoDbClient)
                .build();

        DynamoDbTable<E> table = enhancedClient.table(tableName, tableSchema);
        // scan fetches pages on demand. items() walks all the pages in order, so collecting the
        // stream issues every page request and holds the whole table in memory.
        PageIterable<E> itemResults = table.scan();
        return itemResults.items().stream().collect(Collectors.toList());
    }
}
