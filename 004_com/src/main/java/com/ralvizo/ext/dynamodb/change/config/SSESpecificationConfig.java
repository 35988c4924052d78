/*
 * Holds an enabled flag, an sseType string and a kmsMasterKeyId, serialized under the object name
 * sseSpecification; all three may be null.
 */
package com.ralvizo.ext.dynamodb.change.config;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class SSESpecificationConfig extends AbstractDynamodbConfigSerializable {

    private Boolean enabled;
    private String sseType;
    private String kmsMasterKeyId;

    @Override
    public String getSerializedObjectName() {
        return "sseSpecification";
    }

}
