/*
 * Describes one global secondary index by its key schema, projection, provisioned throughput and
 * name, serialized under the element name globalSecondaryIndex. Every field starts null.
 */
package com.ralvizo.ext.dynamodb.change.config;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor

public class GlobalSecondaryIndexConfig extends AbstractDynamodbConfigSerializable {

    private KeySchemaConfig keySchema;

    private ProjectionConfig projection;

    private ProvisionedThroughputConfig provisionedThroughput;

    private String indexName;

    @Override
    public String getSerializedObjectName() {
        return "globalSecondaryIndex";
    }

}
