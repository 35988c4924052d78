/*
 * Describes an attribute-listing result with 21 typed columns and no rows. The static META_DATA,
 * built once from the column-name constants, is handed to the IteratorResultSetBase constructor.
 * iterator() supplies an empty iterator, and stringValue passes a String row through unchanged.
 * Every column carries the same table, schema and catalog names and is marked case-insensitive
 * with scale 0. The column names and their order match the layout the JDBC standard defines for
 * DatabaseMetaData.getAttributes, and the order of the entries in META_DATA is that column order.
 */
package com.amazon.athena.jdbc.results;

import com.amazon.athena.jdbc.AthenaDataType;

import java.util.Collections;
import java.util.Iterator;

import software.amazon.awssdk.services.athena.model.ColumnInfo;
import software.amazon.awssdk.services.athena.model.ColumnNullable;
import software.amazon.awssdk.services.athena.model.ResultSetMetadata;

/**
 * The row type is String, but no rows are ever produced, so the class only carries column
 * metadata; every instance shares the one static META_DATA.
 */
public class AttributesResultSet extends IteratorResultSetBase<String> {
    /**
     * Each constant is used as both the label and the name of one ColumnInfo, so renaming a
     * constant changes both values for that column.
     */
    private static final String TYPE_CAT_COLUMN_NAME = "TYPE_CAT";
    private static final String TYPE_SCHEM_COLUMN_NAME = "TYPE_SCHEM";
    /**
     * TYPE_NAME and ATTR_NAME are the first VARCHAR columns marked NOT_NULL; TYPE_CAT and
     * TYPE_SCHEM before them are NULLABLE, and all four of these columns carry precision 256.
     */
    private static final String TYPE_NAME_COLUMN_NAME = "TYPE_NAME";
    private static final String ATTR_NAME_COLUMN_NAME = "ATTR_NAME";
    /**
     * DATA_TYPE is the first INTEGER column and, like every INTEGER column here, has precision 0.
     */
    private static final String DATA_TYPE_COLUMN_NAME = "DATA_TYPE";
    private static final String ATTR_TYPE_NAME_COLUMN_NAME = "ATTR_TYPE_NAME";
    /**
     * ATTR_SIZE and DECIMAL_DIGITS are NULLABLE INTEGER columns, while NUM_PREC_RADIX, which
     * follows them, is NOT_NULL.
     */
    private static final String ATTR_SIZE_COLUMN_NAME = "ATTR_SIZE";
    private static final String DECIMAL_DIGITS_COLUMN_NAME = "DECIMAL_DIGITS";
    private static final String NUM_PREC_RADIX_COLUMN_NAME = "NUM_PREC_RADIX";
    private static final String NULLABLE_COLUMN_NAME = "NULLABLE";
    /**
     * REMARKS and the ATTR_DEF column after it are VARCHAR columns marked NOT_NULL with precision
     * 0.
     */
    private static final String REMARKS_COLUMN_NAME = "REMARKS";
    private static final String ATTR_DEF_COLUMN_NAME = "ATTR_DEF";
    /**
     * SQL_DATA_TYPE and SQL_DATETIME_SUB are both NULLABLE INTEGER columns.
     */
    private static final String SQL_DATA_TYPE_COLUMN_NAME = "SQL_DATA_TYPE";
    private static final String SQL_DATETIME_SUB_COLUMN_NAME = "SQL_DATETIME_SUB";
    /**
     * CHAR_OCTET_LENGTH is an INTEGER column marked NOT_NULL, unlike the two NULLABLE SQL_ columns
     * just before it.
     */
    private static final String CHAR_OCTET_LENGTH_COLUMN_NAME = "CHAR_OCTET_LENGTH";
    /**
     * ORDINAL_POSITION is the 16th entry in META_DATA.
     */
    private static final String ORDINAL_POSITION_COLUMN_NAME = "ORDINAL_POSITION";
    /**
     * IS_NULLABLE is a VARCHAR column, distinct from the INTEGER column named NULLABLE declared
     * above.
     */
    private static final String IS_NULLABLE_COLUMN_NAME = "IS_NULLABLE";
    /**
     * Of the three SCOPE_ columns only SCOPE_CATALOG is NOT_NULL; SCOPE_SCHEMA and SCOPE_TABLE are
     * NULLABLE.
     */
    private static final String SCOPE_CATALOG_COLUMN_NAME = "SCOPE_CATALOG";
    private static final String SCOPE_SCHEMA_COLUMN_NAME = "SCOPE_SCHEMA";
    private static final String SCOPE_TABLE_COLUMN_NAME = "SCOPE_TABLE";
    /**
     * SOURCE_DATA_TYPE is the only SMALLINT column in this metadata; every other column is VARCHAR
     * or INTEGER.
     */
    private static final String SOURCE_DATA_TYPE_COLUMN_NAME = "SOURCE_DATA_TYPE";
    /**
     * This table name is written into every ColumnInfo below, whereas the schema and catalog names
     * are repeated as string literals in each entry.
     */
    private static final String ATTRIBUTES_TABLE_NAME = "ATTRIBUTES";
    /**
     * Built once when the class loads and shared by every instance. The 21 ColumnInfo entries are
     * listed in column order, so inserting or moving one shifts the position of every later
     * column. Only the first four VARCHAR columns set precision 256; every later column, VARCHAR
     * or numeric, sets precision 0, and all of them set scale 0 and caseSensitive false.
     */
    private static final ResultSetMetadata META_DATA = ResultSetMetadata.builder().columnInfo(
            ColumnInfo.builder()
                    .label(TYPE_CAT_COLUMN_NAME)
                    .name(TYPE_CAT_COLUMN_NAME)
                    .type(AthenaDataType.VARCHAR.athenaName())
                    .tableName(ATTRIBUTES_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(256)
                    .scale(0)
                    .nullable(ColumnNullable.NULLABLE)
                    .caseSensitive(false)
                    .build(),
            ColumnInfo.builder()
                    .label(TYPE_SCHEM_COLUMN_NAME)
                    .name(TYPE_SCHEM_COLUMN_NAME)
                    .type(AthenaDataType.VARCHAR.athenaName())
                    .tableName(ATTRIBUTES_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(256)
                    .scale(0)
                    .nullable(ColumnNullable.NULLABLE)
                    .caseSensitive(false)
                    .build(),
            ColumnInfo.builder()
                    .label(TYPE_NAME_COLUMN_NAME)
                    .name(TYPE_NAME_COLUMN_NAME)
                    .type(AthenaDataType.VARCHAR.athenaName())
                    .tableName(ATTRIBUTES_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(256)
                    .scale(0)
                    .nullable(ColumnNullable.NOT_NULL)
                    .caseSensitive(false)
                    .build(),
            ColumnInfo.builder()
                    .label(ATTR_NAME_COLUMN_NAME)
                    .name(ATTR_NAME_COLUMN_NAME)
                    .type(AthenaDataType.VARCHAR.athenaName())
                    .tableName(ATTRIBUTES_TABLE_NAME)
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
                    .tableName(ATTRIBUTES_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(0)
                    .scale(0)
                    .nullable(ColumnNullable.NOT_NULL)
                    .caseSensitive(false)
                    .build(),
            ColumnInfo.builder()
                    .label(ATTR_TYPE_NAME_COLUMN_NAME)
                    .name(ATTR_TYPE_NAME_COLUMN_NAME)
                    .type(AthenaDataType.VARCHAR.athenaName())
                    .tableName(ATTRIBUTES_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(0)
                    .scale(0)
                    .nullable(ColumnNullable.NOT_NULL)
                    .caseSensitive(false)
                    .build(),
            ColumnInfo.builder()
                    .label(ATTR_SIZE_COLUMN_NAME)
                    .name(ATTR_SIZE_COLUMN_NAME)
                    .type(AthenaDataType.INTEGER.athenaName())
                    .tableName(ATTRIBUTES_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(0)
                    .scale(0)
                    .nullable(ColumnNullable.NULLABLE)
                    .caseSensitive(false)
                    .build(),
            ColumnInfo.builder()
                    .label(DECIMAL_DIGITS_COLUMN_NAME)
                    .name(DECIMAL_DIGITS_COLUMN_NAME)
                    .type(AthenaDataType.INTEGER.athenaName())
                    .tableName(ATTRIBUTES_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(0)
                    .scale(0)
                    .nullable(ColumnNullable.NULLABLE)
                    .caseSensitive(false)
                    .build(),
            ColumnInfo.builder()
                    .label(NUM_PREC_RADIX_COLUMN_NAME)
                    .name(NUM_PREC_RADIX_COLUMN_NAME)
                    .type(AthenaDataType.INTEGER.athenaName())
                    .tableName(ATTRIBUTES_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(0)
                    .scale(0)
                    .nullable(ColumnNullable.NOT_NULL)
                    .caseSensitive(false)
                    .build(),
            ColumnInfo.builder()
                    .label(NULLABLE_COLUMN_NAME)
                    .name(NULLABLE_COLUMN_NAME)
                    .type(AthenaDataType.INTEGER.athenaName())
                    .tableName(ATTRIBUTES_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(0)
                    .scale(0)
                    .nullable(ColumnNullable.NOT_NULL)
                    .caseSensitive(false)
                    .build(),
            ColumnInfo.builder()
                    .label(REMARKS_COLUMN_NAME)
                    .name(REMARKS_COLUMN_NAME)
                    .type(AthenaDataType.VARCHAR.athenaName())
                    .tableName(ATTRIBUTES_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(0)
                    .scale(0)
                    .nullable(ColumnNullable.NOT_NULL)
                    .caseSensitive(false)
                    .build(),
            ColumnInfo.builder()
                    .label(ATTR_DEF_COLUMN_NAME)
                    .name(ATTR_DEF_COLUMN_NAME)
                    .type(AthenaDataType.VARCHAR.athenaName())
                    .tableName(ATTRIBUTES_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(0)
                    .scale(0)
                    .nullable(ColumnNullable.NOT_NULL)
                    .caseSensitive(false)
                    .build(),
            ColumnInfo.builder()
                    .label(SQL_DATA_TYPE_COLUMN_NAME)
                    .name(SQL_DATA_TYPE_COLUMN_NAME)
                    .type(AthenaDataType.INTEGER.athenaName())
                    .tableName(ATTRIBUTES_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(0)
                    .scale(0)
                    .nullable(ColumnNullable.NULLABLE)
                    .caseSensitive(false)
                    .build(),
            ColumnInfo.builder()
                    .label(SQL_DATETIME_SUB_COLUMN_NAME)
                    .name(SQL_DATETIME_SUB_COLUMN_NAME)
                    .type(AthenaDataType.INTEGER.athenaName())
                    .tableName(ATTRIBUTES_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(0)
                    .scale(0)
                    .nullable(ColumnNullable.NULLABLE)
                    .caseSensitive(false)
                    .build(),
            ColumnInfo.builder()
                    .label(CHAR_OCTET_LENGTH_COLUMN_NAME)
                    .name(CHAR_OCTET_LENGTH_COLUMN_NAME)
                    .type(AthenaDataType.INTEGER.athenaName())
                    .tableName(ATTRIBUTES_TABLE_NAME)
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
                    .type(AthenaDataType.INTEGER.athenaName())
                    .tableName(ATTRIBUTES_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(0)
                    .scale(0)
                    .nullable(ColumnNullable.NOT_NULL)
                    .caseSensitive(false)
                    .build(),
            ColumnInfo.builder()
                    .label(IS_NULLABLE_COLUMN_NAME)
                    .name(IS_NULLABLE_COLUMN_NAME)
                    .type(AthenaDataType.VARCHAR.athenaName())
                    .tableName(ATTRIBUTES_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(0)
                    .scale(0)
                    .nullable(ColumnNullable.NOT_NULL)
                    .caseSensitive(false)
                    .build(),
            ColumnInfo.builder()
                    .label(SCOPE_CATALOG_COLUMN_NAME)
                    .name(SCOPE_CATALOG_COLUMN_NAME)
                    .type(AthenaDataType.VARCHAR.athenaName())
                    .tableName(ATTRIBUTES_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(0)
                    .scale(0)
                    .nullable(ColumnNullable.NOT_NULL)
                    .caseSensitive(false)
                    .build(),
            ColumnInfo.builder()
                    .label(SCOPE_SCHEMA_COLUMN_NAME)
                    .name(SCOPE_SCHEMA_COLUMN_NAME)
                    .type(AthenaDataType.VARCHAR.athenaName())
                    .tableName(ATTRIBUTES_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(0)
                    .scale(0)
                    .nullable(ColumnNullable.NULLABLE)
                    .caseSensitive(false)
                    .build(),
            ColumnInfo.builder()
                    .label(SCOPE_TABLE_COLUMN_NAME)
                    .name(SCOPE_TABLE_COLUMN_NAME)
                    .type(AthenaDataType.VARCHAR.athenaName())
                    .tableName(ATTRIBUTES_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(0)
                    .scale(0)
                    .nullable(ColumnNullable.NULLABLE)
                    .caseSensitive(false)
                    .build(),
            ColumnInfo.builder()
                    .label(SOURCE_DATA_TYPE_COLUMN_NAME)
                    .name(SOURCE_DATA_TYPE_COLUMN_NAME)
                    .type(AthenaDataType.SMALLINT.athenaName())
                    .tableName(ATTRIBUTES_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(0)
                    .scale(0)
                    .nullable(ColumnNullable.NOT_NULL)
                    .caseSensitive(false)
                    .build()
    ).build();

    /**
     * Passes the fixed metadata to the base class; there is no per-instance state, so every
     * instance describes the same 21 columns.
     */
    public AttributesResultSet() {
        super(META_DATA);
    }

    /**
     * Supplies the rows of this result. Because it returns an empty iterator, this class yields
     * its column metadata with zero rows.
     */
    @Override
    protected Iterator<String> iterator() {
        // Collections.emptyIterator has no elements, so hasNext is false from the first call and
        // next throws NoSuchElementException.
        return Collections.emptyIterator();
    }

    /**
     * Ignores columnIndex and returns the row itself, so any row would map to the same text in
     * every column. The empty iterator above produces no row for it to receive.
     */
    @Override
    protected String stringValue(String row, int columnIndex) {
        // The row is returned as is, so a null row would give null for whatever column is asked.
        return row;
    }
}
