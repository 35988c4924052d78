package com.ralvizo.ext.dynamodb.converter;

import liquibase.Labels;

import software.amazon.awssdk.enhanced.dynamodb.AttributeConverter;
import software.amazon.awssdk.enhanced.dynamodb.AttributeConverterProvider;
import software.amazon.awssdk.enhanced.dynamodb.EnhancedType;

/**
 * Hands the enhanced client the LabelsConverter for Labels attributes; other types go to the next
 * provider.
 */
public class LabelsConverterProvider implements AttributeConverterProvider {

    private static final LabelsConverter CONVERTER = new LabelsConverter();

    @Override
    @SuppressWarnings("unchecked")
    public <T> AttributeConverter<T> converterFor(EnhancedType<T> enhancedType) {
        return Labels.class.equals(enhancedType.rawClass()) ? (AttributeConverter<T>) CONVERTER : null;
    }
}
