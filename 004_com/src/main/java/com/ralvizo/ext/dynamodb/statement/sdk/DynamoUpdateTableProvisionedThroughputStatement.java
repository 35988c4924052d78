/*
 * Builds a DynamoDB UpdateTable request that sets a table's provisioned read and write capacity to
 * the two values given to the constructor.
 */
package com.ralvizo.ext.dynamodb.statement.sdk;

import software.amazon.awssdk.services.dynamodb.model.UpdateTableRequest;

public class DynamoUpdateTableProvisionedThroughputStatement extends AbstractDynamoUpdateTableStatement {

    private final Long readCapacityUnits;
    private final Long writeCapacityUnits;

    public DynamoUpdateTableProvisionedThroughputStatement(String tableName,
                                                           Long readCapacityUnits,
                                                           Long writeCapacityUnits) {
        // tableName is inherited from the parent statement and assigned directly after its
        // no-argument constructor runs.
        this.tableName = tableName;
        this.readCapacityUnits = readCapacityUnits;
        this.writeCapacityUnits = writeCapacityUnits;
    }

    @Override
    protected UpdateTableRequest makeUpdateTableRequest() {
        // Both capacity values go into the request exactly as given, with no null check.
        return UpdateTableRequest.builder()
                                            .tableName(tableName)
                                            .provisionedThroughput(provisionedThroughput ->
                                                    provisionedThroughput.readCapacityUnits(readCapacityUnits)
                                                    .writeCapacityUnits(writeCapacityUnits)).build();

    }
}
