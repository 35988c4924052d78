/*
 * Maps a Liquibase ContextExpression to a DynamoDB list attribute and back, storing each context
 * as one string element. Writing wraps each entry of getContexts(), and reading rebuilds the
 * expression from the list's string values.
 */
package com.ralvizo.ext.dynamodb.converter;

import java.util.List;
import java.util.stream.Collectors;

import liquibase.ContextExpression;

import software.amazon.awssdk.enhanced.dynamodb.AttributeConverter;
import software.amazon.awssdk.enhanced.dynamodb.AttributeValueType;
import software.amazon.awssdk.enhanced.dynamodb.EnhancedType;
import software.amazon.awssdk.services.dynamodb.model.AttributeValue;

public class ContextExpressionConverter implements AttributeConverter<ContextExpression> {

    @Override
    public AttributeValue transformFrom(ContextExpression contextExpression) {
        // Contexts dev and test become the list [S:dev, S:test], with element order following the
        // iteration order of getContexts().
        List<AttributeValue> collect = contextExpression.getContexts().stream()
                .map(c -> AttributeValue.builder().s(c).build())
                .collect(Collectors.toList());
        return AttributeValue.fromL(collect);
    }

    @Override
    public ContextExpression transformTo(AttributeValue attributeValue) {
        // Each element is read with s(), so an element holding a non-string type contributes null
        // to the rebuilt collection.
        List<String> collect = attributeValue.l()
                .stream()
                .map(AttributeValue::s)
                .collect(Collectors.toList());
        return new ContextExpression(collect);
    }

    @Override
    public EnhancedType<ContextExpression> type() {
        return EnhancedType.of(ContextExpression.class);
    }

    @Override
    public AttributeValueType attributeValueType() {
        // Declares L to match the list built in transformFrom.
        return AttributeValueType.L;
    }
}
