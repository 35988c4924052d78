/*
 * Wraps a single projection non-key attribute name, though each instance serializes under the
 * element name nonKeyAttributes.
 */
package com.ralvizo.ext.dynamodb.change.config;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor

public class NonKeyAttributeConfig extends AbstractDynamodbConfigSerializable {

    private String attributeName;

    @Override
    public String getSerializedObjectName() {
        return "nonKeyAttributes";
    }

}
