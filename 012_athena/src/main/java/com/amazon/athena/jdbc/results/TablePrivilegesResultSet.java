/*
 * Describes an always-empty table-privileges result. A fixed seven-column metadata block is handed
 * to the iterator-based base class at construction, and iterator() yields no rows. stringValue()
 * passes its row string through unchanged, so the metadata is the only content this class
 * contributes.
 */
package com.amazon.athena.jdbc.results;

import com.amazon.athena.jdbc.AthenaDataType;

import java.util.Collections;
import java.util.Iterator;

import software.amazon.awssdk.services.athena.model.ColumnInfo;
import software.amazon.awssdk.services.athena.model.ColumnNullable;
import software.amazon.awssdk.services.athena.model.ResultSetMetadata;

/**
 * Result set for table-level privileges.
 * No privileges are reported, so the result set has no rows.
 */
public class TablePrivilegesResultSet extends IteratorResultSetBase<String> {

  /**
   * <P>Columns for table Privileges</P>
   */
  private static final String TABLE_CAT_COLUMN_NAME   = "TABLE_CAT";
  /**
   * Each constant serves as both the label and the name of one column. A column's index comes from
   * its position in META_DATA, not from the order declared here.
   */
  private static final String TABLE_SCHEM_COLUMN_NAME = "TABLE_SCHEM";
  private static final String TABLE_NAME_COLUMN_NAME  = "TABLE_NAME";
  private static final String GRANTOR_COLUMN_NAME     = "GRANTOR";
  private static final String GRANTEE_COLUMN_NAME     = "GRANTEE";
  private static final String PRIVILEGE_COLUMN_NAME   = "PRIVILEGE";
  private static final String IS_GRANTABLE_COLUMN_NAME= "IS_GRANTABLE";

  //Table Name
  private static final String TABLE_PRIVILEGES_TABLE_NAME    = "TABLE_PRIVILEGES";

  /**
   * Built once per class and shared by every instance. All seven columns are VARCHAR with
   * precision 256 and scale 0, in schema INFORMATION_SCHEMA of catalog AwsDataCatalog. TABLE_CAT,
   * TABLE_SCHEM and GRANTOR are marked nullable; the other four are not null. Adding or reordering
   * a column here shifts the index a caller uses for every later column.
   */
  private static final ResultSetMetadata META_DATA = ResultSetMetadata.builder()
    .columnInfo(
      ColumnInfo.builder().label(TABLE_CAT_COLUMN_NAME).name(TABLE_CAT_COLUMN_NAME).type(AthenaDataType.VARCHAR.athenaName())
        .tableName(TABLE_PRIVILEGES_TABLE_NAME).schemaName("INFORMATION_SCHEMA").catalogName("AwsDataCatalog").precision(256).scale(0)
        .nullable(ColumnNullable.NULLABLE).caseSensitive(false).build(),
      ColumnInfo.builder().label(TABLE_SCHEM_COLUMN_NAME).name(TABLE_SCHEM_COLUMN_NAME).type(AthenaDataType.VARCHAR.athenaName())
        .tableName(TABLE_PRIVILEGES_TABLE_NAME).schemaName("INFORMATION_SCHEMA").catalogName("AwsDataCatalog").precision(256).scale(0)
        .nullable(ColumnNullable.NULLABLE).caseSensitive(false).build(),
      ColumnInfo.builder().label(TABLE_NAME_COLUMN_NAME).name(TABLE_NAME_COLUMN_NAME).type(AthenaDataType.VARCHAR.athenaName())
        .tableName(TABLE_PRIVILEGES_TABLE_NAME).schemaName("INFORMATION_SCHEMA").catalogName("AwsDataCatalog").precision(256).scale(0)
        .nullable(ColumnNullable.NOT_NULL).caseSensitive(false).build(),
      ColumnInfo.builder().label(GRANTOR_COLUMN_NAME).name(GRANTOR_COLUMN_NAME).type(AthenaDataType.VARCHAR.athenaName())
        .tableName(TABLE_PRIVILEGES_TABLE_NAME).schemaName("INFORMATION_SCHEMA").catalogName("AwsDataCatalog").precision(256).scale(0)
        .nullable(ColumnNullable.NULLABLE).caseSensitive(false).build(),
      ColumnInfo.builder().label(GRANTEE_COLUMN_NAME).name(GRANTEE_COLUMN_NAME).type(AthenaDataType.VARCHAR.athenaName())
        .tableName(TABLE_PRIVILEGES_TABLE_NAME).schemaName("INFORMATION_SCHEMA").catalogName("AwsDataCatalog").precision(256).scale(0)
        .nullable(ColumnNullable.NOT_NULL).caseSensitive(false).build(),
      ColumnInfo.builder().label(PRIVILEGE_COLUMN_NAME).name(PRIVILEGE_COLUMN_NAME).type(AthenaDataType.VARCHAR.athenaName())
        .tableName(TABLE_PRIVILEGES_TABLE_NAME).schemaName("INFORMATION_SCHEMA").catalogName("AwsDataCatalog").precision(256).scale(0)
        .nullable(ColumnNullable.NOT_NULL).caseSensitive(false).build(),
      ColumnInfo.builder().label(IS_GRANTABLE_COLUMN_NAME).name(IS_GRANTABLE_COLUMN_NAME).type(AthenaDataType.VARCHAR.athenaName())
        .tableName(TABLE_PRIVILEGES_TABLE_NAME).schemaName("INFORMATION_SCHEMA").catalogName("AwsDataCatalog").precision(256).scale(0)
        .nullable(ColumnNullable.NOT_NULL).caseSensitive(false).build()
    ).build();

  /**
   * Constructs the result set.
   */
  public TablePrivilegesResultSet() {
    // The shared static metadata is the only state passed to the base class. The constructor takes
    // no arguments, so every instance describes the same columns.
    super(META_DATA);
  }

  /**
   * Returns an empty iterator; no privileges are reported.
   */
  @Override
  protected Iterator<String> iterator() {
    // Collections.emptyIterator() reports hasNext() false from the start, so the result has zero
    // rows.
    return Collections.emptyIterator();
  }

  /**
   * Returns the row value for every column.
   */
  @Override
  protected String stringValue(String row, int columnIndex) {
    // Ignores columnIndex and returns the row itself, so a row would show the same string in all
    // seven columns.
    return row;
  }
}
