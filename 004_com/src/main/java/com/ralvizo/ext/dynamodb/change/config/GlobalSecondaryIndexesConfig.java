package com.ralvizo.ext.dynamodb.change.config;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * [
 * 	{
 * 		"Keys": [
 * 			{"AttributeName": "SUB_ACCOUNT_ID", "KeyType": "HASH"},  //Partition key
 * 			{"AttributeName": "ACCOUNT_Q", "KeyType": "RANGE"}  //Sort key
 *                ],
 * 		"Projection": {
 * 		    "ProjectionType": "INCLUDE",
 *             "NonKeyAttributes": [
 *                 "ATTRIBUTE_1",
 *                 "ATTRIBUTE_2",
 *                 "ATTRIBUTE_3",
 *             ]
 *         },
 * 		"ProvisionedThroughput": {
 * 			"ReadCapacityUnits": 5,
 * 			"WriteCapacityUnits": 5
 *                },
 * 		"IndexName": "ActivityByZip"
 * 	}
 * ]
 *
 */
@Data
@NoArgsConstructor
public class GlobalSecondaryIndexesConfig extends AbstractDynamodbConfigSerializable {

    private List<GlobalSecondaryIndexConfig> secondaryIndexesConfig = new ArrayList<>();

    @Override
    public String getSerializedObjectName() {
        // The element name differs from the field name secondaryIndexesConfig.
        return "globalSecondaryIndexes";
    }

}
