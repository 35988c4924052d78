/*
 * Describes a best-row-identifier result of eight columns and no rows. The static META_DATA is
 * passed to the IteratorResultSetBase constructor, iterator() returns an empty iterator, and
 * stringValue returns a String row unchanged. The column names and order match the layout JDBC
 * defines for DatabaseMetaData.getBestRowIdentifier. Every column is marked NOT_NULL and
 * case-insensitive, with scale 0 and the same table, schema and catalog names.
 */
package com.amazon.athena.jdbc.results;

import com.amazon.athena.jdbc.AthenaDataType;

import java.util.Collections;
import java.util.Iterator;

import software.amazon.awssdk.services.athena.model.ColumnInfo;
import software.amazon.awssdk.services.athena.model.ColumnNullable;
import software.amazon.awssdk.services.athena.model.ResultSetMetadata;

/**
 * Only column metadata is carried here: the String row type is never filled, because the iterator
 * is always empty.
 */
public class BestRowIdentifierResultSet extends IteratorResultSetBase<String> {
    /**
     * SCOPE, DECIMAL_DIGITS and PSEUDO_COLUMN are SMALLINT columns; DATA_TYPE, COLUMN_SIZE and
     * BUFFER_LENGTH are INTEGER; COLUMN_NAME and TYPE_NAME are VARCHAR.
     */
    private static final String SCOPE_COLUMN_NAME = "SCOPE";
    private static final String COLUMN_NAME_COLUMN_NAME = "COLUMN_NAME";
    private static final String DATA_TYPE_COLUMN_NAME = "DATA_TYPE";
    private static final String TYPE_NAME_COLUMN_NAME = "TYPE_NAME";
    private static final String COLUMN_SIZE_COLUMN_NAME = "COLUMN_SIZE";
    private static final String BUFFER_LENGTH_COLUMN_NAME = "BUFFER_LENGTH";
    private static final String DECIMAL_DIGITS_COLUMN_NAME = "DECIMAL_DIGITS";
    private static final String PSEUDO_COLUMN_COLUMN_NAME = "PSEUDO_COLUMN";
    /**
     * Table name shared by all eight ColumnInfo entries below.
     */
    private static final String BEST_ROW_IDENTIFIER_TABLE_NAME = "BEST_ROW_IDENTIFIER";
    /**
     * Built once at class load and shared by all instances. Only the two VARCHAR columns set
     * precision 256, and the numeric ones set 0. Entries are in column order, so moving one
     * changes the position of each column after it.
     */
    private static final ResultSetMetadata META_DATA = ResultSetMetadata.builder().columnInfo(
            ColumnInfo.builder()
                    .label(SCOPE_COLUMN_NAME)
                    .name(SCOPE_COLUMN_NAME)
                    .type(AthenaDataType.SMALLINT.athenaName())
                    .tableName(BEST_ROW_IDENTIFIER_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(0)
                    .scale(0)
                    .nullable(ColumnNullable.NOT_NULL)
                    .caseSensitive(false)
                    .build(),
            ColumnInfo.builder()
                    .label(COLUMN_NAME_COLUMN_NAME)
                    .name(COLUMN_NAME_COLUMN_NAME)
                    .type(AthenaDataType.VARCHAR.athenaName())
                    .tableName(BEST_ROW_IDENTIFIER_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(256)
                    .scale(0)
                    .nullable(ColumnNullable.NOT_NULL)
                    .caseSensitive(false)
                    .build(),
            ColumnInfo.builder()
                    .label(DATA_TYPE_COLUMN_NAME)
                    .name(DATA_TYPE_COLUMN_NAME)
                    .type(AthenaDataType.INTEGER.athenaName())
                    .tableName(BEST_ROW_IDENTIFIER_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(0)
                    .scale(0)
                    .nullable(ColumnNullable.NOT_NULL)
                    .caseSensitive(false)
                    .build(),
            ColumnInfo.builder()
                    .label(TYPE_NAME_COLUMN_NAME)
                    .name(TYPE_NAME_COLUMN_NAME)
                    .type(AthenaDataType.VARCHAR.athenaName())
                    .tableName(BEST_ROW_IDENTIFIER_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(256)
                    .scale(0)
                    .nullable(ColumnNullable.NOT_NULL)
                    .caseSensitive(false)
                    .build(),
            ColumnInfo.builder()
                    .label(COLUMN_SIZE_COLUMN_NAME)
                    .name(COLUMN_SIZE_COLUMN_NAME)
                    .type(AthenaDataType.INTEGER.athenaName())
                    .tableName(BEST_ROW_IDENTIFIER_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(0)
                    .scale(0)
                    .nullable(ColumnNullable.NOT_NULL)
                    .caseSensitive(false)
                    .build(),
            ColumnInfo.builder()
                    .label(BUFFER_LENGTH_COLUMN_NAME)
                    .name(BUFFER_LENGTH_COLUMN_NAME)
                    .type(AthenaDataType.INTEGER.athenaName())
                    .tableName(BEST_ROW_IDENTIFIER_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(0)
                    .scale(0)
                    .nullable(ColumnNullable.NOT_NULL)
                    .caseSensitive(false)
                    .build(),
            ColumnInfo.builder()
                    .label(DECIMAL_DIGITS_COLUMN_NAME)
                    .name(DECIMAL_DIGITS_COLUMN_NAME)
                    .type(AthenaDataType.SMALLINT.athenaName())
                    .tableName(BEST_ROW_IDENTIFIER_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(0)
                    .scale(0)
                    .nullable(ColumnNullable.NOT_NULL)
                    .caseSensitive(false)
                    .build(),
            ColumnInfo.builder()
                    .label(PSEUDO_COLUMN_COLUMN_NAME)
                    .name(PSEUDO_COLUMN_COLUMN_NAME)
                    .type(AthenaDataType.SMALLINT.athenaName())
                    .tableName(BEST_ROW_IDENTIFIER_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(0)
                    .scale(0)
                    .nullable(ColumnNullable.NOT_NULL)
                    .caseSensitive(false)
                    .build()
    ).build();

    /**
     * Every instance carries the same static metadata and holds no other state.
     */
    public BestRowIdentifierResultSet() {
        super(META_DATA);
    }

    @Override
    protected Iterator<String> iterator() {
        // No rows are ever produced, because hasNext on this iterator is false from the start.
        return Collections.emptyIterator();
    }

    /**
     * Returns the row text for any columnIndex, so all eight columns of a row would map to the
     * same string. No row can reach it from the empty iterator above.
     */
    @Override
    protected String stringValue(String row, int columnIndex) {
        return row;
    }
}
