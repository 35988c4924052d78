/*
 * Holds a key as two attribute names instead of the list of key objects the example shows.
 */
package com.ralvizo.ext.dynamodb.change.config;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 *     "Keys": [
 *             {
 *                 "AttributeName": "SUB_ACCOUNT_ID",
 * 				"KeyType": "HASH"
 *            },
 *            {
 *                "AttributeName": "ACCOUNT_Q",
 * 				"KeyType": "RANGE"
 *            }
 * 	]
 */

@Data
@NoArgsConstructor
@AllArgsConstructor
public class KeySchemaConfig extends AbstractDynamodbConfigSerializable {

    /**
     * The attribute in the HASH role.
     */
    private String hashAttributeName;
    /**
     * The attribute in the RANGE role; nothing here requires it to be set.
     */
    private String rangeAttributeName;

    @Override
    public String getSerializedObjectName() {
        return "keySchema";
    }
}
