/*
 * Describes one local secondary index by key schema, projection and name; unlike the global form
 * it carries no provisioned throughput.
 */
package com.ralvizo.ext.dynamodb.change.config;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor

public class LocalSecondaryIndexConfig extends AbstractDynamodbConfigSerializable {

    private KeySchemaConfig keySchema;

    private ProjectionConfig projection;

    private String indexName;

    @Override
    public String getSerializedObjectName() {
        return "localSecondaryIndex";
    }

}
