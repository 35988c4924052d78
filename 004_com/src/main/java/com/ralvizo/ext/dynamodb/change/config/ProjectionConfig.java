/*
 * Describes an index projection: a type plus non-key attributes held as wrapper objects, not the
 * example's plain strings.
 */
package com.ralvizo.ext.dynamodb.change.config;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * "Projection": {
 *     "ProjectionType": "INCLUDE",
 *     "NonKeyAttributes": [
 *         "ATTRIBUTE_1",
 *         "ATTRIBUTE_2",
 *         "ATTRIBUTE_3",
 *     ]
 * }
 */

@Data
@NoArgsConstructor
public class ProjectionConfig extends AbstractDynamodbConfigSerializable {

    private String projectionType;

    /**
     * Final and created empty; Lombok gives no setter, so fill it through the getter.
     */
    private final List<NonKeyAttributeConfig> nonKeyAttributes = new ArrayList<>();

    @Override
    public String getSerializedObjectName() {
        return "projection";
    }

}
