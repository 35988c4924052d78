package com.ralvizo.ext.dynamodb.converter;

import liquibase.change.CheckSum;

import software.amazon.awssdk.enhanced.dynamodb.AttributeConverter;
import software.amazon.awssdk.enhanced.dynamodb.AttributeConverterProvider;
import software.amazon.awssdk.enhanced.dynamodb.EnhancedType;

/**
 * Hands the enhanced client the CheckSumConverter for CheckSum attributes; other types go to the next
 * provider.
 */
public class CheckSumConverterProvider implements AttributeConverterProvider {

    private static final CheckSumConverter CONVERTER = new CheckSumConverter();

    @Override
    @SuppressWarnings("unchecked")
    public <T> AttributeConverter<T> converterFor(EnhancedType<T> enhancedType) {
        return CheckSum.class.equals(enhancedType.rawClass()) ? (AttributeConverter<T>) CONVERTER : null;
    }
}
