package com.ralvizo.ext.dynamodb.converter;

import liquibase.ContextExpression;

import software.amazon.awssdk.enhanced.dynamodb.AttributeConverter;
import software.amazon.awssdk.enhanced.dynamodb.AttributeConverterProvider;
import software.amazon.awssdk.enhanced.dynamodb.EnhancedType;

/**
 * Hands the enhanced client the ContextExpressionConverter for ContextExpression attributes; other types go to the next
 * provider.
 */
public class ContextExpressionConverterProvider implements AttributeConverterProvider {

    private static final ContextExpressionConverter CONVERTER = new ContextExpressionConverter();

    @Override
    @SuppressWarnings("unchecked")
    public <T> AttributeConverter<T> converterFor(EnhancedType<T> enhancedType) {
        return ContextExpression.class.equals(enhancedType.rawClass()) ? (AttributeConverter<T>) CONVERTER : null;
    }
}
