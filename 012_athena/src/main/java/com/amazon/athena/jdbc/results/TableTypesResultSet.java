package com.amazon.athena.jdbc.results;

import com.amazon.athena.jdbc.AthenaDataType;

import java.util.Arrays;
import java.util.Iterator;

import software.amazon.awssdk.services.athena.model.ColumnInfo;
import software.amazon.awssdk.services.athena.model.ColumnNullable;
import software.amazon.awssdk.services.athena.model.ResultSetMetadata;

/**
 * Result set for the supported table types.
 */
public class TableTypesResultSet extends IteratorResultSetBase<String> {

  /**
   * <P>Columns for result of getTableTypes()</P>
   */
  private static final String TABLE_TYPE_TABLE_NAME = "TABLE_TYPE";
  private static final String TABLE_TYPE_COLUMN_NAME = "TABLE_TYPE";

  /**
   * These are package-visible so other classes in this package can use the same names. "TABLE" is
   * the longer of the two at 5 characters, which matches the precision declared for the column. A
   * longer type name would exceed that precision.
   */
  static final String TABLE_TYPE = "TABLE";
  static final String VIEW_TYPE = "VIEW";

  private static final ResultSetMetadata META_DATA = ResultSetMetadata.builder()
    .columnInfo(
      ColumnInfo.builder().label(TABLE_TYPE_COLUMN_NAME).name(TABLE_TYPE_COLUMN_NAME).type(AthenaDataType.VARCHAR.athenaName())
        .tableName(TABLE_TYPE_TABLE_NAME).schemaName("INFORMATION_SCHEMA").catalogName("AwsDataCatalog").precision(5).scale(0).caseSensitive(false)
        .nullable(ColumnNullable.NOT_NULL).build()
    ).build();

  /**
   * Constructs the result set.
   */
  public TableTypesResultSet() {
    super(META_DATA);
  }

  /**
   * Iterates over the supported table types.
   */
  @Override
  protected Iterator<String> iterator() {
    // The order is fixed: TABLE first, then VIEW.
    return Arrays.asList(TABLE_TYPE, VIEW_TYPE).iterator();
  }

  /**
   * Returns the table type for the single TABLE_TYPE column.
   */
  @Override
  protected String stringValue(String row, int columnIndex) {
    return row;
  }
}
