/*
 * Lombok-generated bean pairing one attribute name with its type code, serialized by Liquibase
 * under the element name attributeDefinition.
 */
package com.ralvizo.ext.dynamodb.change.config;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class AttributeDefinitionConfig extends AbstractDynamodbConfigSerializable {

    private String attributeName;

    private String attributeType; // S, N, B

    @Override
    public String getSerializedObjectName() {
        return "attributeDefinition";
    }
}
