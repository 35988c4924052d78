/*
 * Serializable holder for an ordered list of attribute definitions.
 */
package com.ralvizo.ext.dynamodb.change.config;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class AttributeDefinitionsConfig extends AbstractDynamodbConfigSerializable {

    /**
     * Final and created empty, so it is never null and Lombok makes no setter; callers fill the
     * list returned by the getter.
     */
    private final List<AttributeDefinitionConfig> attributeDefinitions = new ArrayList<>();

    @Override
    public String getSerializedObjectName() {
        return "attributeDefinitions";
    }

}
