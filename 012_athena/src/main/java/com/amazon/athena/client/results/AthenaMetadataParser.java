/*
 * Decodes a protocol-buffer-encoded Athena results metadata file into a GetQueryResultsResponse
 * that carries an update count and column descriptions. parse splits the buffer into top-level
 * fields with parseFields. It takes the first field 3 as the update count and turns each field 4
 * into a ColumnInfo by parsing that field's bytes again as an embedded message. readField,
 * readVarint and readLengthDelimited all advance the same ByteBuffer position, so fields can only
 * be read front to back. Only varint and length-delimited fields are understood, and truncated
 * input is reported as ParseException.
 */
package com.amazon.athena.client.results;

import com.amazon.athena.logging.AthenaLogger;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

import software.amazon.awssdk.services.athena.model.ColumnInfo;
import software.amazon.awssdk.services.athena.model.ColumnNullable;
import software.amazon.awssdk.services.athena.model.GetQueryResultsResponse;

public class AthenaMetadataParser {

    private static final AthenaLogger logger = AthenaLogger.of(AthenaMetadataParser.class);
    /**
     * Field numbers 3 and 4 apply to the top-level message, while the numbers from 1 to 10 below
     * apply inside each embedded column message, so reusing 3 and 4 at both levels does not clash.
     */
    private static final int UPDATE_COUNT_FIELD_NUMBER = 3;
    private static final int COLUMN_FIELD_NUMBER = 4;
    private static final int CATALOG_NAME_FIELD_NUMBER = 1;
    private static final int SCHEMA_NAME_FIELD_NUMBER = 2;
    private static final int TABLE_NAME_FIELD_NUMBER = 3;
    private static final int NAME_FIELD_NUMBER = 4;
    private static final int LABEL_FIELD_NUMBER = 5;
    private static final int TYPE_FIELD_NUMBER = 6;
    private static final int PRECISION_FIELD_NUMBER = 7;
    private static final int SCALE_FIELD_NUMBER = 8;
    private static final int NULLABLE_FIELD_NUMBER = 9;
    private static final int CASE_SENSITIVE_FIELD_NUMBER = 10;

    @Data
    @Accessors(fluent = true)
    private static class Field {

        /**
         * fieldNumber and fieldType come from the tag byte. value is filled only for varint fields
         * (-1 for length-delimited ones), and contents only for length-delimited fields (null for
         * varints).
         */
        private final int fieldNumber;
        private final int fieldType;
        private final long value;
        private final byte[] contents;
    }

    public GetQueryResultsResponse parse(ByteBuffer buffer) throws ParseException {
        List<Field> fields = parseFields(buffer);
        logger.debug("Extracted {} ProtoBuf field(s) from Athena results metadata file", fields.size());

        // The first top-level field 3 wins and any later ones are ignored. If there is none the
        // count stays null, and the response is built with a null update count.
        Long updateCount = fields.stream()
                .filter(field -> field.fieldNumber() == UPDATE_COUNT_FIELD_NUMBER)
                .map(Field::value)
                .findFirst()
                .orElse(null);
        logger.debug("Extracted update count of {} from Athena results metadata file", updateCount);

        List<ColumnInfo> columns = new ArrayList<>();
        // Columns are added in the order their fields appear in the buffer, and every field 4 adds
        // a column, including repeated ones.
        for (Field topLevelField : fields) {
            if (topLevelField.fieldNumber() == COLUMN_FIELD_NUMBER) {
                ColumnInfo columnInfo = fieldToColumnInfo(topLevelField);
                columns.add(columnInfo);
            }
        }

        logger.debug("Extracted {} column(s) from Athena results metadata file", columns.size());
        GetQueryResultsResponse response = GetQueryResultsResponse.builder()
                .updateCount(updateCount)
                .resultSet(b -> b.resultSetMetadata(bb -> bb
                        .columnInfo(columns)
                ))
                .build();
        logger.trace("Constructed GetQueryResultsResponse from Athena query results metadata: {}", response);
        return response;
    }

    private ColumnInfo fieldToColumnInfo(Field columnField) throws ParseException {
        ColumnInfo.Builder columnBuilder = ColumnInfo.builder()
                // Defaults for when precision and scale are not provided
                .precision(0).scale(0);

        // The column's contents are parsed from a fresh buffer, so the outer buffer's position is
        // unaffected. When a property number repeats, the later value overwrites the earlier one
        // on the builder.
        for (Field columnPropertyField : parseFields(ByteBuffer.wrap(columnField.contents()))) {
            populateColumnField(columnBuilder, columnPropertyField);
        }
        return columnBuilder.build();
    }

    private void populateColumnField(ColumnInfo.Builder columnBuilder, Field columnPropertyField) {
        switch (columnPropertyField.fieldNumber()) {
            case CATALOG_NAME_FIELD_NUMBER:
                columnBuilder.catalogName(fieldToString(columnPropertyField));
                break;
            case SCHEMA_NAME_FIELD_NUMBER:
                columnBuilder.schemaName(fieldToString(columnPropertyField));
                break;
            case TABLE_NAME_FIELD_NUMBER:
                columnBuilder.tableName(fieldToString(columnPropertyField));
                break;
            case NAME_FIELD_NUMBER:
                columnBuilder.name(fieldToString(columnPropertyField));
                break;
            case LABEL_FIELD_NUMBER:
                columnBuilder.label(fieldToString(columnPropertyField));
                break;
            case TYPE_FIELD_NUMBER:
                columnBuilder.type(fieldToString(columnPropertyField));
                break;
            case PRECISION_FIELD_NUMBER:
                // Math.toIntExact throws ArithmeticException, not ParseException, when the varint
                // does not fit in an int.
                columnBuilder.precision(Math.toIntExact(columnPropertyField.value()));
                break;
            case SCALE_FIELD_NUMBER:
                columnBuilder.scale(Math.toIntExact(columnPropertyField.value()));
                break;
            case NULLABLE_FIELD_NUMBER:
                // A varint of 1 maps to NOT_NULL and 2 to NULLABLE; every other value, including 0
                // and the -1 of a length-delimited field, maps to UNKNOWN.
                long v = columnPropertyField.value();
                if (v == 1) {
                    columnBuilder.nullable(ColumnNullable.NOT_NULL);
                } else if (v == 2) {
                    columnBuilder.nullable(ColumnNullable.NULLABLE);
                } else {
                    columnBuilder.nullable(ColumnNullable.UNKNOWN);
                }
                break;
            case CASE_SENSITIVE_FIELD_NUMBER:
                // Only the value 1 gives true; 0, 2 or any other value gives false.
                columnBuilder.caseSensitive(columnPropertyField.value() == 1);
                break;
            // Unrecognised property numbers are ignored rather than rejected.
            default:
                break;
        }
    }

    private String fieldToString(Field field) {
        return new String(field.contents(), StandardCharsets.UTF_8);
    }

    /**
     * Parses the buffer as a series of ProtoBuf fields
     *
     * Nested fields and packed repeated fields are not handled.
     */
    private List<Field> parseFields(ByteBuffer metadataBuffer) throws ParseException {
        List<Field> fields = new ArrayList<>();
        while (metadataBuffer.hasRemaining()) {
            fields.add(readField(metadataBuffer));
        }
        return fields;
    }

    private Field readField(ByteBuffer buffer) throws ParseException {
        try {
            // The tag is taken from a single byte: the low three bits are the wire type and the
            // remaining bits the field number. For example, 0x22 = 0b0010_0010 gives field 4, type
            // 2 (a column), and 0x18 gives field 3, type 0 (the update count).
            int x = Byte.toUnsignedInt(buffer.get());
            int fieldNumber = (x >> 3);
            int fieldType = (x & 0b111);

            Field field;
            switch (fieldType) {
                case 0:
                    long value = readVarint(buffer);
                    return new Field(fieldNumber, fieldType, value, null);
                case 2:
                    byte[] contents = readLengthDelimited(buffer);
                    field = new Field(fieldNumber, fieldType, -1, contents);
                    break;
                default:
                    // The reported offset is position minus one, which points back at the tag byte
                    // just consumed.
                    throw new ParseException(
                            String.format("Could not parse metadata: unsupported field type %d", fieldType),
                            buffer.position() - 1);
            }
            return field;
        } catch (BufferUnderflowException e) {
            throw new ParseException("Could not parse metadata: unexpected end of buffer", buffer.limit());
        }
    }

    private byte[] readLengthDelimited(ByteBuffer buffer) {
        // The length prefix is itself a varint. If fewer bytes than that length remain, buffer.get
        // throws BufferUnderflowException, which readField turns into a ParseException.
        int size = Math.toIntExact(readVarint(buffer));
        byte[] contents = new byte[size];
        buffer.get(contents);
        return contents;
    }

    /**
     * Reads a base-128 varint, least significant group first: each byte contributes its low 7
     * bits, shifted 7 more places than the previous byte, and a set high bit means another byte
     * follows. For example, bytes 0xAC 0x02 give 0x2C = 44 plus 2 << 7 = 256, which totals 300.
     */
    private long readVarint(ByteBuffer buffer) {
        int b = Byte.toUnsignedInt(buffer.get());
        long n = (b & 0b0111_1111);
        int i = 1;

        while ((b & 0b1000_0000) != 0) {
            b = Byte.toUnsignedInt(buffer.get());
            n |= ((long) (b & 0b0111_1111) << (i++ * 7));
        }

        return n;
    }
}
