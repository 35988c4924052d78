/*
 * Builds the UpdateTable request that adds one global secondary index, which the inherited execute
 * then sends and waits on. Each configured attribute definition becomes an SDK
 * AttributeDefinition. The key schema and the non-key projection list come from
 * DynamoTableStatementsUtils, and the index's own throughput is attached only when configured.
 */
package com.ralvizo.ext.dynamodb.statement.sdk;

import com.ralvizo.ext.dynamodb.change.config.AttributeDefinitionConfig;
import com.ralvizo.ext.dynamodb.change.config.AttributeDefinitionsConfig;
import com.ralvizo.ext.dynamodb.change.config.GlobalSecondaryIndexConfig;
import com.ralvizo.ext.dynamodb.statement.util.DynamoTableStatementsUtils;

import java.util.ArrayList;
import java.util.List;

import software.amazon.awssdk.services.dynamodb.model.AttributeDefinition;
import software.amazon.awssdk.services.dynamodb.model.CreateGlobalSecondaryIndexAction;
import software.amazon.awssdk.services.dynamodb.model.GlobalSecondaryIndexUpdate;
import software.amazon.awssdk.services.dynamodb.model.ScalarAttributeType;
import software.amazon.awssdk.services.dynamodb.model.UpdateTableRequest;

/**
 * Adds one global secondary index to an existing table through an UpdateTable request, with the
 * attribute definitions its keys need.
 */
public class DynamoCreateGlobalSecondaryIndexStatement extends AbstractDynamoUpdateTableStatement {

    /**
     * Definitions for the attributes the new index keys on. Each type string goes through
     * ScalarAttributeType.fromValue, so "S" becomes STRING and an unrecognised string becomes
     * UNKNOWN_TO_SDK_VERSION.
     */
    private final AttributeDefinitionsConfig attributeDefinitions;
    private final GlobalSecondaryIndexConfig globalSecondaryIndex;

    public DynamoCreateGlobalSecondaryIndexStatement(String tableName, AttributeDefinitionsConfig attributeDefinitions,
                                                     GlobalSecondaryIndexConfig globalSecondaryIndex) {
        super(tableName);
        this.attributeDefinitions = attributeDefinitions;
        this.globalSecondaryIndex = globalSecondaryIndex;
    }

    @Override
    protected UpdateTableRequest makeUpdateTableRequest() {
        List<AttributeDefinition> definitions = new ArrayList<>();
        for (AttributeDefinitionConfig definition : attributeDefinitions.getAttributeDefinitions()) {
            definitions.add(AttributeDefinition.builder().attributeName(definition.getAttributeName())
                    .attributeType(ScalarAttributeType.fromValue(definition.getAttributeType())).build());
        }
        CreateGlobalSecondaryIndexAction.Builder create = CreateGlobalSecondaryIndexAction.builder()
                .indexName(globalSecondaryIndex.getIndexName())
                .keySchema(DynamoTableStatementsUtils.populateIndexKeySchema(globalSecondaryIndex.getKeySchema()))
                .projection(p -> {
                    // Non-key attributes are set only when the list has entries. The test index,
                    // with INCLUDE and one attribute named total, sends [total], while an empty
                    // list leaves the field unset.
                    List<String> nonKeyAttributes = DynamoTableStatementsUtils.populateNonKeyAttributes(globalSecondaryIndex.getProjection());
                    p.projectionType(globalSecondaryIndex.getProjection().getProjectionType());
                    if (!nonKeyAttributes.isEmpty()) {
                        p.nonKeyAttributes(nonKeyAttributes);
                    }
                });
        // Throughput is copied only when the config has one; otherwise the create action carries
        // none.
        if (globalSecondaryIndex.getProvisionedThroughput() != null) {
            create.provisionedThroughput(p -> p.readCapacityUnits(globalSecondaryIndex.getProvisionedThroughput().getReadCapacityUnits())
                    .writeCapacityUnits(globalSecondaryIndex.getProvisionedThroughput().getWriteCapacityUnits()));
        }
        // Exactly one create action goes into the request, next to the full list of attribute
        // definitions built above.
        return UpdateTableRequest.builder().tableName(tableName)
                .attributeDefinitions(definitions)
                .globalSecondaryIndexUpdates(GlobalSecondaryIndexUpdate.builder().create(create.build()).build())
                .build();
    }
}
