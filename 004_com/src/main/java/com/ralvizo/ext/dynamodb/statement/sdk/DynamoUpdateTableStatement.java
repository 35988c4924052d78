/*
 * Builds a DynamoDB UpdateTable request from whichever table settings were set through the
 * Lombok-generated setters. The constructor takes only the table name, and callers set the wanted
 * fields before the request is made. makeUpdateTableRequest adds each non-null setting, so a
 * setting left null is not part of the request.
 */
package com.ralvizo.ext.dynamodb.statement.sdk;

import com.ralvizo.ext.dynamodb.change.config.ProvisionedThroughputConfig;
import com.ralvizo.ext.dynamodb.change.config.SSESpecificationConfig;
import com.ralvizo.ext.dynamodb.change.config.StreamSpecificationConfig;

import lombok.Setter;

import software.amazon.awssdk.services.dynamodb.model.BillingMode;
import software.amazon.awssdk.services.dynamodb.model.TableClass;
import software.amazon.awssdk.services.dynamodb.model.UpdateTableRequest;

public class DynamoUpdateTableStatement extends AbstractDynamoUpdateTableStatement {

    /**
     * Every setting field starts as null, which keeps that setting out of the request until its
     * setter is called.
     */
    @Setter
    private BillingMode billingMode;
    @Setter
    private TableClass tableClass;
    @Setter
    private Boolean deletionProtectionEnabled;
    @Setter
    private SSESpecificationConfig sseSpecification;
    @Setter
    private StreamSpecificationConfig streamSpecification;
    @Setter
    private ProvisionedThroughputConfig provisionedThroughput;


    public DynamoUpdateTableStatement(String tableName) {
        this.tableName = tableName;
    }

    @Override
    protected UpdateTableRequest makeUpdateTableRequest() {
        UpdateTableRequest.Builder updateTableRequestBuilder = UpdateTableRequest.builder().tableName(tableName);
        if (tableClass != null) {
            updateTableRequestBuilder.tableClass(tableClass);
        }

        if (billingMode != null) {
            updateTableRequestBuilder.billingMode(billingMode);
        }

        if (deletionProtectionEnabled != null) {
            updateTableRequestBuilder.deletionProtectionEnabled(deletionProtectionEnabled);
        }

        // Only the config object is null-checked; its key id, enabled flag and SSE type are copied
        // as they are, even if some are null.
        if (sseSpecification != null) {
            updateTableRequestBuilder.sseSpecification(sseSpec -> sseSpec.kmsMasterKeyId(sseSpecification.getKmsMasterKeyId())
                    .enabled(sseSpecification.getEnabled())
                    .sseType(sseSpecification.getSseType()));
        }

        // As with SSE, only the stream config object is checked; its enabled flag and view type
        // are passed through unchanged.
        if (streamSpecification != null) {
            updateTableRequestBuilder.streamSpecification(streamSpec -> streamSpec.streamEnabled(streamSpecification.getStreamEnabled())
                    .streamViewType(streamSpecification.getStreamViewType()));
        }

        // Throughput is sent only when both read and write units are present. A config with just
        // one of them is left out entirely: read 5 with write null adds no throughput to the
        // request.
        if (provisionedThroughput != null
                && provisionedThroughput.getReadCapacityUnits() != null
                && provisionedThroughput.getWriteCapacityUnits() != null) {
            updateTableRequestBuilder.provisionedThroughput(throughput ->
                                                                throughput.readCapacityUnits(provisionedThroughput.getReadCapacityUnits())
                                                                        .writeCapacityUnits(provisionedThroughput.getWriteCapacityUnits()));
        }

        return updateTableRequestBuilder.build();
    }
}
