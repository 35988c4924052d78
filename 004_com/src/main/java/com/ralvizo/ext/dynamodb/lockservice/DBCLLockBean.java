/*
 * Maps the single item of the DynamoDB changelog lock table to a bean the enhanced client can read
 * and write, with id as partition key and the lock flag, holder and grant time as attributes;
 * getSchema supplies the table schema that every lock statement uses.
 */
package com.ralvizo.ext.dynamodb.lockservice;

import com.ralvizo.ext.dynamodb.converter.DateConverterProvider;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import software.amazon.awssdk.enhanced.dynamodb.DefaultAttributeConverterProvider;
import software.amazon.awssdk.enhanced.dynamodb.TableSchema;
import software.amazon.awssdk.enhanced.dynamodb.mapper.annotations.DynamoDbBean;
import software.amazon.awssdk.enhanced.dynamodb.mapper.annotations.DynamoDbPartitionKey;

/**
 * DateConverterProvider is listed before the default provider so the Date field is converted by
 * it.
 */
@DynamoDbBean(converterProviders = {DateConverterProvider.class, DefaultAttributeConverterProvider.class})
@AllArgsConstructor
@NoArgsConstructor
@Builder
@Setter
public class DBCLLockBean {

    private Integer id; //distributed locking not supported. Only one lock
    @Getter
    private Boolean locked;
    @Getter
    private String lockedBy;
    @Getter
    private Date lockGranted;

    @DynamoDbPartitionKey
    public Integer getId() {
        return id;
    }

    public static TableSchema<DBCLLockBean> getSchema() {
        return TableSchema.fromClass(DBCLLockBean.class);
    }

    @Override
    public String toString() {
        return "DBCLLockBean{" +
                "id='" + id + '\'' +
                '}';
    }
}
