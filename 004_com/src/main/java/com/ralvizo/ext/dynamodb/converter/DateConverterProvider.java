/*
 * Supplies the enhanced DynamoDB client with one shared converter that writes a java.util.Date as
 * its toString text and parses that text back. Other types get null, so the client asks the next
 * provider.
 */
package com.ralvizo.ext.dynamodb.converter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import software.amazon.awssdk.enhanced.dynamodb.AttributeConverter;
import software.amazon.awssdk.enhanced.dynamodb.AttributeConverterProvider;
import software.amazon.awssdk.enhanced.dynamodb.AttributeValueType;
import software.amazon.awssdk.enhanced.dynamodb.EnhancedType;
import software.amazon.awssdk.services.dynamodb.model.AttributeValue;

/**
 * Hands the enhanced client a converter for java.util.Date attributes. Dates are stored as the
 * Date.toString() text, the same form DynamoChangeLogPartiQL writes, so rows written either way
 * read back alike.
 */
public class DateConverterProvider implements AttributeConverterProvider {

    /**
     * Matches Date.toString's layout, with zzz as the zone abbreviation. That text has no
     * milliseconds, so a date read back is in whole seconds.
     */
    private static final String DATE_TO_STRING_PATTERN = "EEE MMM dd HH:mm:ss zzz yyyy";

    private static final AttributeConverter<Date> CONVERTER = new AttributeConverter<>() {
        @Override
        public AttributeValue transformFrom(Date date) {
            // toString renders the date in the JVM's default time zone.
            return AttributeValue.fromS(date.toString());
        }

        @Override
        public Date transformTo(AttributeValue attributeValue) {
            try {
                // A new formatter per call, because SimpleDateFormat is not thread-safe and
                // CONVERTER is shared. Locale.US lets English day and month names parse under any
                // default locale.
                return new SimpleDateFormat(DATE_TO_STRING_PATTERN, Locale.US).parse(attributeValue.s());
            } catch (ParseException e) {
                // A parse failure is rethrown with the text that failed.
                throw new IllegalArgumentException("Not a stored date: " + attributeValue.s(), e);
            }
        }

        @Override
        public EnhancedType<Date> type() {
            return EnhancedType.of(Date.class);
        }

        @Override
        public AttributeValueType attributeValueType() {
            return AttributeValueType.S;
        }
    };

    @Override
    @SuppressWarnings("unchecked")
    public <T> AttributeConverter<T> converterFor(EnhancedType<T> enhancedType) {
        return Date.class.equals(enhancedType.rawClass()) ? (AttributeConverter<T>) CONVERTER : null;
    }
}
