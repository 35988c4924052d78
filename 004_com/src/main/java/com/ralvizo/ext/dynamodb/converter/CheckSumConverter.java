/*
 * Lets the DynamoDB enhanced client store a Liquibase CheckSum as a string attribute. Writing uses
 * the checksum's toString form and reading parses that string back with CheckSum.parse, so the two
 * forms must stay compatible.
 */
package com.ralvizo.ext.dynamodb.converter;

import liquibase.change.CheckSum;

import software.amazon.awssdk.enhanced.dynamodb.AttributeConverter;
import software.amazon.awssdk.enhanced.dynamodb.AttributeValueType;
import software.amazon.awssdk.enhanced.dynamodb.EnhancedType;
import software.amazon.awssdk.services.dynamodb.model.AttributeValue;

public class CheckSumConverter implements AttributeConverter<CheckSum> {

    @Override
    public AttributeValue transformFrom(CheckSum checkSum) {
        return AttributeValue.builder().s(checkSum.toString()).build();
    }

    @Override
    public CheckSum transformTo(AttributeValue attributeValue) {
        return CheckSum.parse(attributeValue.s());
    }

    @Override
    public EnhancedType<CheckSum> type() {
        return EnhancedType.of(CheckSum.class);
    }

    @Override
    public AttributeValueType attributeValueType() {
        // Declares S to match the string value built in transformFrom.
        return AttributeValueType.S;
    }
}
