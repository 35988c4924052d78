package com.ralvizo.ext.dynamodb.change.config;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One table tag, a key and its value.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TagConfig extends AbstractDynamodbConfigSerializable {

    private String key;

    private String value;

    @Override
    public String getSerializedObjectName() {
        return "tag";
    }
}
