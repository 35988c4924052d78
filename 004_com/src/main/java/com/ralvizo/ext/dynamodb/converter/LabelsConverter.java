/*
 * Maps Liquibase Labels to a DynamoDB list of string attributes and back, using the same scheme as
 * the context converter. Writing wraps each label from getLabels(), and reading collects the
 * elements' string values into a new Labels.
 */
package com.ralvizo.ext.dynamodb.converter;

import java.util.List;
import java.util.stream.Collectors;

import liquibase.Labels;

import software.amazon.awssdk.enhanced.dynamodb.AttributeConverter;
import software.amazon.awssdk.enhanced.dynamodb.AttributeValueType;
import software.amazon.awssdk.enhanced.dynamodb.EnhancedType;
import software.amazon.awssdk.services.dynamodb.model.AttributeValue;

public class LabelsConverter implements AttributeConverter<Labels> {

    @Override
    public AttributeValue transformFrom(Labels labels) {
        // Labels a and b are stored as the list [S:a, S:b]; an empty label set gives an empty
        // list.
        List<AttributeValue> collect = labels.getLabels().stream()
                .map(l -> AttributeValue.builder().s(l).build())
                .collect(Collectors.toList());
        return AttributeValue.fromL(collect);
    }

    @Override
    public Labels transformTo(AttributeValue attributeValue) {
        // Only the string value of each element is kept before Labels is rebuilt from it.
        List<String> collect = attributeValue.l()
                .stream()
                .map(AttributeValue::s)
                .collect(Collectors.toList());
        return new Labels(collect);
    }

    @Override
    public EnhancedType<Labels> type() {
        return EnhancedType.of(Labels.class);
    }

    @Override
    public AttributeValueType attributeValueType() {
        return AttributeValueType.L;
    }
}
