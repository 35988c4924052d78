/*
 * Wraps a list of TagConfig entries, serialized as tags; the list starts empty rather than null,
 * so callers can add to it directly.
 */
package com.ralvizo.ext.dynamodb.change.config;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class TagsConfig extends AbstractDynamodbConfigSerializable {

    private List<TagConfig> tags = new ArrayList<>();

    @Override
    public String getSerializedObjectName() {
        return "tags";
    }
}
