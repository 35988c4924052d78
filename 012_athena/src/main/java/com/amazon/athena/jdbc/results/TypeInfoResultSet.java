/*
 * Lists the driver's data types as a fixed eighteen-column metadata result. Each call to
 * iterator() walks AthenaDataType.values(), orders the types by JDBC type code and keeps those
 * flagged as result types. It wraps each kept type in a TypeInfoData built from its name, code and
 * maximum size in bytes. stringValue() then turns one such row and a 1-based column index into
 * text, filling the name, code, precision and local-name columns and returning null for the rest.
 * The static metadata and the case labels in stringValue() must stay aligned by position.
 */
package com.amazon.athena.jdbc.results;

import com.amazon.athena.jdbc.AthenaDataType;
import com.amazon.athena.jdbc.support.TypeInfoData;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.stream.Collectors;

import software.amazon.awssdk.services.athena.model.ColumnInfo;
import software.amazon.awssdk.services.athena.model.ColumnNullable;
import software.amazon.awssdk.services.athena.model.ResultSetMetadata;

/**
 * Result set for the supported data types.
 */
public class TypeInfoResultSet extends IteratorResultSetBase<TypeInfoData> {

  /**
   * <P>Columns for result of getTypeInfo()</P>
   */
  private static final String TYPE_NAME_COLUMN_NAME = "TYPE_NAME";
  /**
   * These names label the columns. The index stringValue() receives follows their position in
   * META_DATA, running from TYPE_NAME at 1 through NUM_PREC_RADIX at 18.
   */
  private static final String DATA_TYPE_COLUMN_NAME = "DATA_TYPE";
  private static final String PRECISION_COLUMN_NAME = "PRECISION";
  private static final String LITERAL_PREFIX_COLUMN_NAME = "LITERAL_PREFIX";
  private static final String LITERAL_SUFFIX_COLUMN_NAME = "LITERAL_SUFFIX";
  private static final String CREATE_PARAMS_COLUMN_NAME = "CREATE_PARAMS";
  private static final String NULLABLE_COLUMN_NAME = "NULLABLE";
  private static final String CASE_SENSITIVE_COLUMN_NAME = "CASE_SENSITIVE";
  private static final String SEARCHABLE_COLUMN_NAME = "SEARCHABLE";
  private static final String UNSIGNED_ATTRIBUTE_COLUMN_NAME = "UNSIGNED_ATTRIBUTE";
  private static final String FIXED_PREC_SCALE_COLUMN_NAME = "FIXED_PREC_SCALE";
  private static final String AUTO_INCREMENT_COLUMN_NAME = "AUTO_INCREMENT";
  private static final String LOCAL_TYPE_NAME_COLUMN_NAME = "LOCAL_TYPE_NAME";
  private static final String MINIMUM_SCALE_COLUMN_NAME = "MINIMUM_SCALE";
  private static final String MAXIMUM_SCALE_COLUMN_NAME = "MAXIMUM_SCALE";
  private static final String SQL_DATA_TYPE_COLUMN_NAME = "SQL_DATA_TYPE";
  private static final String SQL_DATETIME_SUB_COLUMN_NAME = "SQL_DATETIME_SUB";
  private static final String NUM_PREC_RADIX_COLUMN_NAME = "NUM_PREC_RADIX";


  /**
   * Reported as the table name of every column in META_DATA.
   */
  private static final String TYPE_INFO_TABLE_NAME = "TYPE_INFO";

  /**
   * Created once and shared. TYPE_NAME has precision 0, the other VARCHAR columns carry precision
   * 256, and all non-VARCHAR columns have precision 0. Flag columns such as NULLABLE and
   * SEARCHABLE are SMALLINT, while CASE_SENSITIVE and the other yes/no columns are BOOLEAN. Only
   * LITERAL_PREFIX, LITERAL_SUFFIX, CREATE_PARAMS and LOCAL_TYPE_NAME are marked nullable.
   * Inserting a column here moves every later index and requires renumbering the case labels in
   * stringValue().
   */
  private static final ResultSetMetadata META_DATA = ResultSetMetadata.builder()
    .columnInfo(
      ColumnInfo.builder().label(TYPE_NAME_COLUMN_NAME).name(TYPE_NAME_COLUMN_NAME).type(AthenaDataType.VARCHAR.athenaName())
                .tableName(TYPE_INFO_TABLE_NAME).schemaName("INFORMATION_SCHEMA").catalogName("AwsDataCatalog").precision(0).scale(0)
                .nullable(ColumnNullable.NOT_NULL).caseSensitive(false).build(),
      ColumnInfo.builder().label(DATA_TYPE_COLUMN_NAME).name(DATA_TYPE_COLUMN_NAME).type(AthenaDataType.INTEGER.athenaName())
                .tableName(TYPE_INFO_TABLE_NAME).schemaName("INFORMATION_SCHEMA").catalogName("AwsDataCatalog").precision(0).scale(0)
                .nullable(ColumnNullable.NOT_NULL).caseSensitive(false).build(),
      ColumnInfo.builder().label(PRECISION_COLUMN_NAME).name(PRECISION_COLUMN_NAME).type(AthenaDataType.INTEGER.athenaName())
                .tableName(TYPE_INFO_TABLE_NAME).schemaName("INFORMATION_SCHEMA").catalogName("AwsDataCatalog").precision(0).scale(0)
                .nullable(ColumnNullable.NOT_NULL).caseSensitive(false).build(),
      ColumnInfo.builder().label(LITERAL_PREFIX_COLUMN_NAME).name(LITERAL_PREFIX_COLUMN_NAME).type(AthenaDataType.VARCHAR.athenaName())
                .tableName(TYPE_INFO_TABLE_NAME).schemaName("INFORMATION_SCHEMA").catalogName("AwsDataCatalog").precision(256).scale(0)
                .nullable(ColumnNullable.NULLABLE).caseSensitive(false).build(),
      ColumnInfo.builder().label(LITERAL_SUFFIX_COLUMN_NAME).name(LITERAL_SUFFIX_COLUMN_NAME).type(AthenaDataType.VARCHAR.athenaName())
                .tableName(TYPE_INFO_TABLE_NAME).schemaName("INFORMATION_SCHEMA").catalogName("AwsDataCatalog").precision(256).scale(0)
                .nullable(ColumnNullable.NULLABLE).caseSensitive(false).build(),
      ColumnInfo.builder().label(CREATE_PARAMS_COLUMN_NAME).name(CREATE_PARAMS_COLUMN_NAME).type(AthenaDataType.VARCHAR.athenaName())
                .tableName(TYPE_INFO_TABLE_NAME).schemaName("INFORMATION_SCHEMA").catalogName("AwsDataCatalog").precision(256).scale(0)
                .nullable(ColumnNullable.NULLABLE).caseSensitive(false).build(),
      ColumnInfo.builder().label(NULLABLE_COLUMN_NAME).name(NULLABLE_COLUMN_NAME).type(AthenaDataType.SMALLINT.athenaName())
                .tableName(TYPE_INFO_TABLE_NAME).schemaName("INFORMATION_SCHEMA").catalogName("AwsDataCatalog").precision(0).scale(0)
                .nullable(ColumnNullable.NOT_NULL).caseSensitive(false).build(),
      ColumnInfo.builder().label(CASE_SENSITIVE_COLUMN_NAME).name(CASE_SENSITIVE_COLUMN_NAME).type(AthenaDataType.BOOLEAN.athenaName())
                .tableName(TYPE_INFO_TABLE_NAME).schemaName("INFORMATION_SCHEMA").catalogName("AwsDataCatalog").precision(0).scale(0)
                .nullable(ColumnNullable.NOT_NULL).caseSensitive(false).build(),
      ColumnInfo.builder().label(SEARCHABLE_COLUMN_NAME).name(SEARCHABLE_COLUMN_NAME).type(AthenaDataType.SMALLINT.athenaName())
                .tableName(TYPE_INFO_TABLE_NAME).schemaName("INFORMATION_SCHEMA").catalogName("AwsDataCatalog").precision(0).scale(0)
                .nullable(ColumnNullable.NOT_NULL).caseSensitive(false).build(),
      ColumnInfo.builder().label(UNSIGNED_ATTRIBUTE_COLUMN_NAME).name(UNSIGNED_ATTRIBUTE_COLUMN_NAME).type(AthenaDataType.BOOLEAN.athenaName())
                .tableName(TYPE_INFO_TABLE_NAME).schemaName("INFORMATION_SCHEMA").catalogName("AwsDataCatalog").precision(0).scale(0)
                .nullable(ColumnNullable.NOT_NULL).caseSensitive(false).build(),
      ColumnInfo.builder().label(FIXED_PREC_SCALE_COLUMN_NAME).name(FIXED_PREC_SCALE_COLUMN_NAME).type(AthenaDataType.BOOLEAN.athenaName())
                .tableName(TYPE_INFO_TABLE_NAME).schemaName("INFORMATION_SCHEMA").catalogName("AwsDataCatalog").precision(0).scale(0)
                .nullable(ColumnNullable.NOT_NULL).caseSensitive(false).build(),
      ColumnInfo.builder().label(AUTO_INCREMENT_COLUMN_NAME).name(AUTO_INCREMENT_COLUMN_NAME).type(AthenaDataType.BOOLEAN.athenaName())
                .tableName(TYPE_INFO_TABLE_NAME).schemaName("INFORMATION_SCHEMA").catalogName("AwsDataCatalog").precision(0).scale(0)
                .nullable(ColumnNullable.NOT_NULL).caseSensitive(false).build(),
      ColumnInfo.builder().label(LOCAL_TYPE_NAME_COLUMN_NAME).name(LOCAL_TYPE_NAME_COLUMN_NAME).type(AthenaDataType.VARCHAR.athenaName())
                .tableName(TYPE_INFO_TABLE_NAME).schemaName("INFORMATION_SCHEMA").catalogName("AwsDataCatalog").precision(256).scale(0)
                .nullable(ColumnNullable.NULLABLE).caseSensitive(false).build(),
      ColumnInfo.builder().label(MINIMUM_SCALE_COLUMN_NAME).name(MINIMUM_SCALE_COLUMN_NAME).type(AthenaDataType.SMALLINT.athenaName())
                .tableName(TYPE_INFO_TABLE_NAME).schemaName("INFORMATION_SCHEMA").catalogName("AwsDataCatalog").precision(0).scale(0)
                .nullable(ColumnNullable.NOT_NULL).caseSensitive(false).build(),
      ColumnInfo.builder().label(MAXIMUM_SCALE_COLUMN_NAME).name(MAXIMUM_SCALE_COLUMN_NAME).type(AthenaDataType.SMALLINT.athenaName())
                .tableName(TYPE_INFO_TABLE_NAME).schemaName("INFORMATION_SCHEMA").catalogName("AwsDataCatalog").precision(0).scale(0)
                .nullable(ColumnNullable.NOT_NULL).caseSensitive(false).build(),
      ColumnInfo.builder().label(SQL_DATA_TYPE_COLUMN_NAME).name(SQL_DATA_TYPE_COLUMN_NAME).type(AthenaDataType.INTEGER.athenaName())
                .tableName(TYPE_INFO_TABLE_NAME).schemaName("INFORMATION_SCHEMA").catalogName("AwsDataCatalog").precision(0).scale(0)
                .nullable(ColumnNullable.NOT_NULL).caseSensitive(false).build(),
      ColumnInfo.builder().label(SQL_DATETIME_SUB_COLUMN_NAME).name(SQL_DATETIME_SUB_COLUMN_NAME).type(AthenaDataType.INTEGER.athenaName())
                .tableName(TYPE_INFO_TABLE_NAME).schemaName("INFORMATION_SCHEMA").catalogName("AwsDataCatalog").precision(0).scale(0)
                .nullable(ColumnNullable.NOT_NULL).caseSensitive(false).build(),
      ColumnInfo.builder().label(NUM_PREC_RADIX_COLUMN_NAME).name(NUM_PREC_RADIX_COLUMN_NAME).type(AthenaDataType.INTEGER.athenaName())
                .tableName(TYPE_INFO_TABLE_NAME).schemaName("INFORMATION_SCHEMA").catalogName("AwsDataCatalog").precision(0).scale(0)
                .nullable(ColumnNullable.NOT_NULL).caseSensitive(false).build()
    ).build();

  /**
   * Constructs the result set.
   */
  public TypeInfoResultSet() {
    // Passes the shared metadata to the base class; no per-instance state is kept here.
    super(META_DATA);
  }

  /**
   * Iterates over the data types usable as result types, ordered by their JDBC type code.
   */
  @Override
  protected Iterator<TypeInfoData> iterator() {
    // Sorting before filtering gives the same rows as the reverse order. Stream sorting of an
    // ordered source is stable, so types that share a JDBC code keep their enum declaration order.
    // For example, codes 12, 4 and 16, with 16 not a result type, come out as 4 then 12. A new
    // list and iterator are built on every call rather than cached.
    return Arrays.stream(AthenaDataType.values())
        .sorted(Comparator.comparing(AthenaDataType::jdbcType))
        .filter(AthenaDataType::isResultType)
        .map(val -> new TypeInfoData(val.athenaName(), val.jdbcType(), val.maxSizeInBytes()))
        .collect(Collectors.toList())
        .iterator();
  }

  /**
   * Returns the string value of a column.
   *
   * <p>TYPE_NAME and LOCAL_TYPE_NAME return the type name, DATA_TYPE the JDBC type code and
   * PRECISION the maximum size (<code>null</code> when unknown). All other columns return
   * <code>null</code>.</p>
   */
  @Override
  protected String stringValue(TypeInfoData row, int columnIndex) {
    // columnIndex is 1-based and follows the column order in META_DATA. An index outside 1 to 18
    // reaches the default branch and yields null rather than an error.
    switch (columnIndex) {
      // TYPE_NAME and LOCAL_TYPE_NAME share one branch, so both columns show the identical type
      // name.
      case 1: //TYPE_NAME
      case 13: //LOCAL_TYPE_NAME
        return row.getTypeName();
      // The JDBC type code is turned into its decimal text, so 12 becomes "12".
      case 2: //DATA_TYPE
        return String.valueOf(row.getDataType());
      case 3: //PRECISION
        int size = row.getPrecision();
        // Only the exact value -1 is treated as unknown; any other value is printed as a number,
        // so a size of 255 comes back as "255".
        if (size == -1 ) {
          return null;
        }
        return String.valueOf(size);
      // The labels 4, 5, 6, 14, 15 and 17 fall through to default and change nothing. Columns with
      // no label, such as NULLABLE at 7 or NUM_PREC_RADIX at 18, reach the same null return.
      case 4: //LITERAL_PREFIX
      case 5: //LITERAL_SUFFIX
      case 6: //CREATE_PARAMS
      case 14: //MINIMUM_SCALE
      case 15: //MAXIMUM_SCALE
      case 17: //SQL_DATETIME_SUB
      default:
        return null;
    }
  }
}
