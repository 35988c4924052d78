/*
 * Answers an index-information metadata request with a fixed, empty result. The constructor passes
 * the static thirteen-column description to the base class, and the row source is an empty
 * iterator, so the base class is never handed a row. Because no row ever exists, the per-cell
 * string conversion has nothing to convert and simply returns its row argument.
 */
package com.amazon.athena.jdbc.results;

import com.amazon.athena.jdbc.AthenaDataType;

import java.util.Collections;
import java.util.Iterator;

import software.amazon.awssdk.services.athena.model.ColumnInfo;
import software.amazon.awssdk.services.athena.model.ColumnNullable;
import software.amazon.awssdk.services.athena.model.ResultSetMetadata;

/**
 * Result set describing index information. It has the columns of
 * {@code DatabaseMetaData#getIndexInfo} but never contains any rows.
 */
public class IndexInfoResultSet extends IteratorResultSetBase<String> {

    /**
     * Column names in the order the columns appear in META_DATA; each one serves as both the label
     * and the name of its column.
     */
    private static final String TABLE_CAT_COLUMN_NAME = "TABLE_CAT";
    private static final String TABLE_SCHEM_COLUMN_NAME = "TABLE_SCHEM";
    /**
     * TABLE_NAME is the first column declared NOT_NULL; TABLE_CAT and TABLE_SCHEM before it and
     * FILTER_CONDITION at the end are the only nullable columns.
     */
    private static final String TABLE_NAME_COLUMN_NAME = "TABLE_NAME";
    /**
     * Declared BOOLEAN in the metadata, with precision 0 like the other non-character columns.
     */
    private static final String NON_UNIQUE_COLUMN_NAME = "NON_UNIQUE";
    private static final String INDEX_QUALIFIER_COLUMN_NAME = "INDEX_QUALIFIER";
    private static final String INDEX_NAME_COLUMN_NAME = "INDEX_NAME";
    /**
     * Declared SMALLINT, as is ORDINAL_POSITION, while CARDINALITY and PAGES are BIGINT.
     */
    private static final String TYPE_COLUMN_NAME = "TYPE";
    private static final String ORDINAL_POSITION_COLUMN_NAME = "ORDINAL_POSITION";
    private static final String COLUMN_NAME_COLUMN_NAME = "COLUMN_NAME";
    private static final String ASC_OR_DESC_COLUMN_NAME = "ASC_OR_DESC";
    private static final String CARDINALITY_COLUMN_NAME = "CARDINALITY";
    private static final String PAGES_COLUMN_NAME = "PAGES";
    private static final String FILTER_CONDITION_COLUMN_NAME = "FILTER_CONDITION";

    /**
     * Table name reported for every column; the schema and catalog names are literals repeated
     * inline in each column entry rather than constants.
     */
    private static final String INDEX_INFO_TABLE_NAME = "INDEX_INFO";

    /**
     * Built once when the class loads and shared by every instance. All 13 entries share the same
     * pattern: VARCHAR columns get precision 256, the BOOLEAN, INTEGER, SMALLINT and BIGINT
     * columns get precision 0, every scale is 0 and no column is case sensitive. The order of the
     * entries here is the order of the result columns, so moving one shifts the position of every
     * column after it. Changing a property for all columns means editing each entry separately.
     */
    private static final ResultSetMetadata META_DATA =
        ResultSetMetadata.builder()
            .columnInfo(
                ColumnInfo.builder()
                    .label(TABLE_CAT_COLUMN_NAME)
                    .name(TABLE_CAT_COLUMN_NAME)
                    .type(AthenaDataType.VARCHAR.athenaName())
                    .tableName(INDEX_INFO_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(256)
                    .scale(0)
                    .nullable(ColumnNullable.NULLABLE)
                    .caseSensitive(false)
                    .build(),
                ColumnInfo.builder()
                    .label(TABLE_SCHEM_COLUMN_NAME)
                    .name(TABLE_SCHEM_COLUMN_NAME)
                    .type(AthenaDataType.VARCHAR.athenaName())
                    .tableName(INDEX_INFO_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(256)
                    .scale(0)
                    .nullable(ColumnNullable.NULLABLE)
                    .caseSensitive(false)
                    .build(),
                ColumnInfo.builder()
                    .label(TABLE_NAME_COLUMN_NAME)
                    .name(TABLE_NAME_COLUMN_NAME)
                    .type(AthenaDataType.VARCHAR.athenaName())
                    .tableName(INDEX_INFO_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(256)
                    .scale(0)
                    .nullable(ColumnNullable.NOT_NULL)
                    .caseSensitive(false)
                    .build(),
                ColumnInfo.builder()
                    .label(NON_UNIQUE_COLUMN_NAME)
                    .name(NON_UNIQUE_COLUMN_NAME)
                    .type(AthenaDataType.BOOLEAN.athenaName())
                    .tableName(INDEX_INFO_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(0)
                    .scale(0)
                    .nullable(ColumnNullable.NOT_NULL)
                    .caseSensitive(false)
                    .build(),
                ColumnInfo.builder()
                    .label(INDEX_QUALIFIER_COLUMN_NAME)
                    .name(INDEX_QUALIFIER_COLUMN_NAME)
                    .type(AthenaDataType.INTEGER.athenaName())
                    .tableName(INDEX_INFO_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(0)
                    .scale(0)
                    .nullable(ColumnNullable.NOT_NULL)
                    .caseSensitive(false)
                    .build(),
                ColumnInfo.builder()
                    .label(INDEX_NAME_COLUMN_NAME)
                    .name(INDEX_NAME_COLUMN_NAME)
                    .type(AthenaDataType.VARCHAR.athenaName())
                    .tableName(INDEX_INFO_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(256)
                    .scale(0)
                    .nullable(ColumnNullable.NOT_NULL)
                    .caseSensitive(false)
                    .build(),
                ColumnInfo.builder()
                    .label(TYPE_COLUMN_NAME)
                    .name(TYPE_COLUMN_NAME)
                    .type(AthenaDataType.SMALLINT.athenaName())
                    .tableName(INDEX_INFO_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(0)
                    .scale(0)
                    .nullable(ColumnNullable.NOT_NULL)
                    .caseSensitive(false)
                    .build(),
                ColumnInfo.builder()
                    .label(ORDINAL_POSITION_COLUMN_NAME)
                    .name(ORDINAL_POSITION_COLUMN_NAME)
                    .type(AthenaDataType.SMALLINT.athenaName())
                    .tableName(INDEX_INFO_TABLE_NAME)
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
                    .tableName(INDEX_INFO_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(256)
                    .scale(0)
                    .nullable(ColumnNullable.NOT_NULL)
                    .caseSensitive(false)
                    .build(),
                ColumnInfo.builder()
                    .label(ASC_OR_DESC_COLUMN_NAME)
                    .name(ASC_OR_DESC_COLUMN_NAME)
                    .type(AthenaDataType.VARCHAR.athenaName())
                    .tableName(INDEX_INFO_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(256)
                    .scale(0)
                    .nullable(ColumnNullable.NOT_NULL)
                    .caseSensitive(false)
                    .build(),
                ColumnInfo.builder()
                    .label(CARDINALITY_COLUMN_NAME)
                    .name(CARDINALITY_COLUMN_NAME)
                    .type(AthenaDataType.BIGINT.athenaName())
                    .tableName(INDEX_INFO_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(0)
                    .scale(0)
                    .nullable(ColumnNullable.NOT_NULL)
                    .caseSensitive(false)
                    .build(),
                ColumnInfo.builder()
                    .label(PAGES_COLUMN_NAME)
                    .name(PAGES_COLUMN_NAME)
                    .type(AthenaDataType.BIGINT.athenaName())
                    .tableName(INDEX_INFO_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(0)
                    .scale(0)
                    .nullable(ColumnNullable.NOT_NULL)
                    .caseSensitive(false)
                    .build(),
                ColumnInfo.builder()
                    .label(FILTER_CONDITION_COLUMN_NAME)
                    .name(FILTER_CONDITION_COLUMN_NAME)
                    .type(AthenaDataType.VARCHAR.athenaName())
                    .tableName(INDEX_INFO_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(256)
                    .scale(0)
                    .nullable(ColumnNullable.NULLABLE)
                    .caseSensitive(false)
                    .build()
            )
            .build();

    /**
     * Takes no arguments because neither the columns nor the empty rows depend on the connection
     * or on any catalog, schema or table filter.
     */
    public IndexInfoResultSet() {
        // Passes the shared metadata up; the class itself keeps no other state.
        super(META_DATA);
    }

    /**
     * Supplies the rows; Collections.emptyIterator reports no next element from the very first
     * hasNext call, so there are no rows whatever the caller asked for.
     */
    @Override
    protected Iterator<String> iterator() {
        return Collections.emptyIterator();
    }

    /**
     * Required by the base class to turn a row into a column's text; since the iterator never
     * yields a row, returning the argument unchanged satisfies the String element type without any
     * per-column logic.
     */
    @Override
    protected String stringValue(String row, int columnIndex) {
        // won't be called
        return row;
    }
}
