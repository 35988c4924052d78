/*
 * Holds a stream-enabled flag and a stream view type, serialized under the object name
 * streamSpecification.
 */
package com.ralvizo.ext.dynamodb.change.config;

import lombok.Data;

@Data
public class StreamSpecificationConfig extends AbstractDynamodbConfigSerializable {

    private Boolean streamEnabled;
    private String streamViewType;

    @Override
    public String getSerializedObjectName() {
        return "streamSpecification";
    }

}
