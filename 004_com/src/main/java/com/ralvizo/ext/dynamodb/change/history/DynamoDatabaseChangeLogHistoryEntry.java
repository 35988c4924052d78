/*
 * Maps a changelog history entry onto a DynamoDB item through the enhanced client's bean schema,
 * with a date converter provider listed next to the default converters. It overrides the inherited
 * interface getter so that the value is stored under the attribute name "interface". It also
 * supplies the partition key. While no key has been set, the getter returns the current epoch
 * milliseconds as a string, so each call before a setter call can return a different value.
 */
package com.ralvizo.ext.dynamodb.change.history;

import com.dradedex.liquibase.ext.history.DatabaseChangeLogHistoryEntry;
import com.ralvizo.ext.dynamodb.converter.DateConverterProvider;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NoArgsConstructor;
import lombok.Setter;

import software.amazon.awssdk.enhanced.dynamodb.DefaultAttributeConverterProvider;
import software.amazon.awssdk.enhanced.dynamodb.mapper.annotations.DynamoDbAttribute;
import software.amazon.awssdk.enhanced.dynamodb.mapper.annotations.DynamoDbBean;
import software.amazon.awssdk.enhanced.dynamodb.mapper.annotations.DynamoDbPartitionKey;

@Builder
@AllArgsConstructor
@NoArgsConstructor
@DynamoDbBean(converterProviders = {
        DateConverterProvider.class,
        DefaultAttributeConverterProvider.class
})
public class DynamoDatabaseChangeLogHistoryEntry extends DatabaseChangeLogHistoryEntry {

    @Setter
    private String partitionKey;

    @Override
    @DynamoDbAttribute("interface")
    public String getIinterface() {
        return super.getIinterface();
    }

    @DynamoDbPartitionKey
    public String getPartitionKey() {
        if (partitionKey == null) {
            return calculatePartitionKey();
        } else {
            return partitionKey;
        }
    }

    private String calculatePartitionKey() {
        return String.valueOf(new Date().getTime());
    }

}
