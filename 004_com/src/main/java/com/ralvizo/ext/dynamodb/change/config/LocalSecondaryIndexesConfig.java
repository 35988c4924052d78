/*
 * Serializable holder for a list of local secondary index configs, named localSecondaryIndexes.
 */
package com.ralvizo.ext.dynamodb.change.config;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class LocalSecondaryIndexesConfig extends AbstractDynamodbConfigSerializable {

    /**
     * Starts empty, yet Lombok's setter can replace it, even with null.
     */
    private List<LocalSecondaryIndexConfig> localSecondaryIndex = new ArrayList<>();

    @Override
    public String getSerializedObjectName() {
        return "localSecondaryIndexes";
    }

}
