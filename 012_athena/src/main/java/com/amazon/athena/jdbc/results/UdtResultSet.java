/*
 * Describes an always-empty user-defined-type result. Seven column descriptions are built once and
 * passed to the iterator-based base class, and iterator() yields no rows. stringValue() hands its
 * row string back unchanged for any column.
 */
package com.amazon.athena.jdbc.results;

import com.amazon.athena.jdbc.AthenaDataType;

import java.util.Collections;
import java.util.Iterator;

import software.amazon.awssdk.services.athena.model.ColumnInfo;
import software.amazon.awssdk.services.athena.model.ColumnNullable;
import software.amazon.awssdk.services.athena.model.ResultSetMetadata;

/**
 * Result set for user-defined types.
 * No user-defined types are reported, so the result set has no rows.
 */
public class UdtResultSet extends IteratorResultSetBase<String> {

  /**
   * <P>Columns for result of getUDTs()</P>
   */
  private static final String TYPE_CAT_COLUMN_NAME = "TYPE_CAT";
  /**
   * Each name serves as both the label and the name of one column. A column's index comes from its
   * position in META_DATA.
   */
  private static final String TYPE_SCHEM_COLUMN_NAME = "TYPE_SCHEM";
  private static final String TYPE_NAME_COLUMN_NAME = "TYPE_NAME";
  private static final String CLASS_NAME_COLUMN_NAME = "CLASS_NAME";
  private static final String DATA_TYPE_COLUMN_NAME = "DATA_TYPE";
  private static final String REMARKS_COLUMN_NAME = "REMARKS";
  private static final String BASE_TYPE_COLUMN_NAME = "BASE_TYPE";

  //Table Name
  private static final String UDT_TABLE_NAME = "UDT";

  /**
   * Shared by every instance. Five columns are VARCHAR with precision 256, while DATA_TYPE is
   * INTEGER and BASE_TYPE is SMALLINT, both with precision 0. Only TYPE_CAT and TYPE_SCHEM are
   * marked nullable. All sit in INFORMATION_SCHEMA of AwsDataCatalog under the table name UDT.
   * Changing the order here changes the index of every later column.
   */
  private static final ResultSetMetadata META_DATA = ResultSetMetadata.builder()
  .columnInfo(
    ColumnInfo.builder().label(TYPE_CAT_COLUMN_NAME).name(TYPE_CAT_COLUMN_NAME)
              .type(AthenaDataType.VARCHAR.athenaName()).tableName(UDT_TABLE_NAME).schemaName("INFORMATION_SCHEMA").catalogName("AwsDataCatalog")
              .precision(256).scale(0).nullable(ColumnNullable.NULLABLE).caseSensitive(false).build(),
    ColumnInfo.builder().label(TYPE_SCHEM_COLUMN_NAME).name(TYPE_SCHEM_COLUMN_NAME).type(AthenaDataType.VARCHAR.athenaName())
              .tableName(UDT_TABLE_NAME).schemaName("INFORMATION_SCHEMA").catalogName("AwsDataCatalog").precision(256).scale(0)
              .nullable(ColumnNullable.NULLABLE).caseSensitive(false).build(),
    ColumnInfo.builder().label(TYPE_NAME_COLUMN_NAME).name(TYPE_NAME_COLUMN_NAME).type(AthenaDataType.VARCHAR.athenaName())
              .tableName(UDT_TABLE_NAME).schemaName("INFORMATION_SCHEMA").catalogName("AwsDataCatalog").precision(256).scale(0)
              .nullable(ColumnNullable.NOT_NULL).caseSensitive(false).build(),
    ColumnInfo.builder().label(CLASS_NAME_COLUMN_NAME).name(CLASS_NAME_COLUMN_NAME).type(AthenaDataType.VARCHAR.athenaName())
              .tableName(UDT_TABLE_NAME).schemaName("INFORMATION_SCHEMA").catalogName("AwsDataCatalog").precision(256).scale(0)
              .nullable(ColumnNullable.NOT_NULL).caseSensitive(false).build(),
    ColumnInfo.builder().label(DATA_TYPE_COLUMN_NAME).name(DATA_TYPE_COLUMN_NAME).type(AthenaDataType.INTEGER.athenaName())
              .tableName(UDT_TABLE_NAME).schemaName("INFORMATION_SCHEMA").catalogName("AwsDataCatalog").precision(0).scale(0)
              .nullable(ColumnNullable.NOT_NULL).caseSensitive(false).build(),
    ColumnInfo.builder().label(REMARKS_COLUMN_NAME).name(REMARKS_COLUMN_NAME).type(AthenaDataType.VARCHAR.athenaName())
              .tableName(UDT_TABLE_NAME).schemaName("INFORMATION_SCHEMA").catalogName("AwsDataCatalog").precision(256).scale(0)
              .nullable(ColumnNullable.NOT_NULL).caseSensitive(false).build(),
    ColumnInfo.builder().label(BASE_TYPE_COLUMN_NAME).name(BASE_TYPE_COLUMN_NAME).type(AthenaDataType.SMALLINT.athenaName())
              .tableName(UDT_TABLE_NAME).schemaName("INFORMATION_SCHEMA").catalogName("AwsDataCatalog").precision(0).scale(0)
              .nullable(ColumnNullable.NOT_NULL).caseSensitive(false).build()
  ).build();

  /**
   * Constructs the result set.
   */
  public UdtResultSet() {
    // The only state handed to the base class is the shared metadata, so all instances describe
    // the same seven columns.
    super(META_DATA);
  }

  /**
   * Returns an empty iterator; no user-defined types are reported.
   */
  @Override
  protected Iterator<String> iterator() {
    // emptyIterator() has no elements from its first hasNext(), giving a zero-row result.
    return Collections.emptyIterator();
  }

  /**
   * Returns the row value for every column.
   */
  @Override
  protected String stringValue(String row, int columnIndex) {
    // columnIndex is ignored, so a row would read the same string in every column, including the
    // INTEGER and SMALLINT ones.
    return row;
  }
}
