package com.ralvizo.ext.dynamodb.statement.sdk;

import com.ralvizo.ext.dynamodb.database.DynamoConnection;
import com.ralvizo.ext.dynamodb.database.DynamoDatabase;
import com.ralvizo.ext.dynamodb.statement.DynamoQueryForObjectStatement;

import liquibase.exception.DatabaseException;

import software.amazon.awssdk.enhanced.dynamodb.DynamoDbEnhancedClient;
import software.amazon.awssdk.enhanced.dynamodb.DynamoDbTable;
import software.amazon.awssdk.enhanced.dynamodb.Key;
import software.amazon.awssdk.enhanced.dynamodb.TableSchema;
import software.amazon.awssdk.services.dynamodb.DynamoDbClient;

/**
 * Baseline operation to retrieve an item from DynamoDB by it's primary key.  This will search using enhanced client
 * and use the {@link TableSchema} to unmarshal the result into the appropriate data object.
 *
 * @param <E> The type of data object that is in the table.
 */
public class DynamoGetItemByPrimaryKeyStatement<E> extends AbstractDynamoSDKStatement implements DynamoQueryForObjectStatement {
    /**
     * Must hold the table's full primary key: the partition value, and also the sort value when
     * the table has one.
     */
    private final Key partitonKey;
    private final TableSchema<E> tableSchema;

    public DynamoGetItemByPrimaryKeyStatement(final String tableName, final TableSchema<E> tableSchema, Key partitionKey) {
        super(tableName);
        this.partitonKey = partitionKey;
        this.tableSchema = tableSchema;
    }

    /**
     * requiredType is never checked. The result is cast unchecked, so a wrong type fails with
     * ClassCastException only where the caller uses the value.
     */
    @Override
    public <T> T queryForObject(DynamoDatabase database, Class<T> requiredType) throws DatabaseException {
        DynamoDbClient dynamoDbClient = ((DynamoConnection) database.getConnection()).getDynamoDbClient();

        DynamoDbEnhancedClient enhancedClient = DynamoDbEnhancedClient.builder()
                .dynamoDbClient(dynamoDbClient)
                .build();


        DynamoDbTable<E> table = enhancedClient.table(tableName, tableSchema);
        // getItem returns null when no item has this key, so callers get null rather than an
        // exception.
        return (T) table.getItem(partitonKey);
    }
}
