/*
 * Builds a DynamoDB UpdateTable request that changes the provisioned read and write capacity of
 * one existing global secondary index. The constructor stores the table name, index name and
 * throughput config. makeUpdateTableRequest then wraps them in a request that holds the single
 * index update produced by buildGlobalSecondaryIndex.
 */
package com.ralvizo.ext.dynamodb.statement.sdk;

import com.ralvizo.ext.dynamodb.change.config.ProvisionedThroughputConfig;

import software.amazon.awssdk.services.dynamodb.model.GlobalSecondaryIndexUpdate;
import software.amazon.awssdk.services.dynamodb.model.UpdateGlobalSecondaryIndexAction;
import software.amazon.awssdk.services.dynamodb.model.UpdateTableRequest;

public class DynamoUpdateGlobalSecondaryIndexStatement extends AbstractDynamoUpdateTableStatement {

    private final ProvisionedThroughputConfig provisionedThroughputConfig;
    private final String indexName;

    public DynamoUpdateGlobalSecondaryIndexStatement(String tableName,
                                                     String indexName,
                                                     ProvisionedThroughputConfig provisionedThroughputConfig) {
        // tableName is inherited from the parent statement and set directly, after the parent's
        // no-argument constructor has run implicitly.
        this.tableName = tableName;
        this.indexName = indexName;
        this.provisionedThroughputConfig = provisionedThroughputConfig;
    }

    @Override
    protected UpdateTableRequest makeUpdateTableRequest() {
        return UpdateTableRequest.builder()
            .tableName(tableName)
            .globalSecondaryIndexUpdates(buildGlobalSecondaryIndex()).build();
    }

    /**
     * Specifies properties for an existing global secondary index of a table.
     * @return GlobalSecondaryIndexUpdate
     */
    private GlobalSecondaryIndexUpdate buildGlobalSecondaryIndex() {
        // The capacity values are read from the config only when the request is built. The update
        // action is wrapped in a GlobalSecondaryIndexUpdate because the request takes a list of
        // such wrappers, which here has one element.
        UpdateGlobalSecondaryIndexAction.Builder indexActionBuilder = UpdateGlobalSecondaryIndexAction.builder()
                                                                            .indexName(indexName)
                                                                            .provisionedThroughput(throughput ->
                                                                                throughput.readCapacityUnits(provisionedThroughputConfig.getReadCapacityUnits())
                                                                                        .writeCapacityUnits(provisionedThroughputConfig.getWriteCapacityUnits()));

        return GlobalSecondaryIndexUpdate.builder()
                .update(indexActionBuilder.build())
                .build();
    }

}
