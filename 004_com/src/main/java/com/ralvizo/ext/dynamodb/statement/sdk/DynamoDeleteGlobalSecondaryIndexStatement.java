/*
 * Supplies its base class with an UpdateTable request for the stored table that carries a single
 * global secondary index update: a delete of the index with the stored name.
 */
package com.ralvizo.ext.dynamodb.statement.sdk;

import software.amazon.awssdk.services.dynamodb.model.GlobalSecondaryIndexUpdate;
import software.amazon.awssdk.services.dynamodb.model.UpdateTableRequest;

public class DynamoDeleteGlobalSecondaryIndexStatement extends AbstractDynamoUpdateTableStatement {

    private final String globalSecondaryIndexName;

    public DynamoDeleteGlobalSecondaryIndexStatement(String tableName, String globalSecondaryIndexName) {
        super();
        this.tableName = tableName;
        this.globalSecondaryIndexName = globalSecondaryIndexName;
    }

    @Override
    protected UpdateTableRequest makeUpdateTableRequest() {

        // Make the request and call the builders as necessary.
        return UpdateTableRequest.builder().globalSecondaryIndexUpdates(GlobalSecondaryIndexUpdate.builder().delete(b -> b.indexName(globalSecondaryIndexName)).build()).tableName(tableName).build();
    }
}
