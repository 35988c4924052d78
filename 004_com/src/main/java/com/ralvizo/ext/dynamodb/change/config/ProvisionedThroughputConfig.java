/*
 * Carries the read and write capacity unit counts for a table change, serialized under the object
 * name provisionedThroughput; either count may be null.
 */
package com.ralvizo.ext.dynamodb.change.config;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ProvisionedThroughputConfig extends AbstractDynamodbConfigSerializable {

    private Long readCapacityUnits;
    private Long writeCapacityUnits;

    @Override
    public String getSerializedObjectName() {
        return "provisionedThroughput";
    }
}
