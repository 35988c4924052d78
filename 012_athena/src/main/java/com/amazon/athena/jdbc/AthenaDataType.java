package com.amazon.athena.jdbc;

import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Date;
import java.sql.Struct;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/** List of Athena supported datatypes. */
public enum AthenaDataType {
  TINYINT("tinyint", Types.TINYINT, 1, Integer.class),
  SMALLINT("smallint", Types.SMALLINT, 2, Integer.class),
  INT("int", Types.INTEGER, 4, Integer.class),
  INTEGER("integer", Types.INTEGER, 4, Integer.class),
  BIGINT("bigint", Types.BIGINT, 8, Long.class),
  FLOAT("float", Types.FLOAT, 4, Float.class),
  REAL("real", Types.FLOAT, 4, Float.class),
  DOUBLE("double", Types.DOUBLE, 8, Double.class),
  DECIMAL("decimal", Types.DECIMAL, 38, BigDecimal.class),
  BOOLEAN("boolean", Types.BOOLEAN, 1, Boolean.class),
  CHAR("char", Types.CHAR, 255, String.class),
  STRING("string", Types.VARCHAR, 65535, String.class),
  VARCHAR("varchar", Types.VARCHAR, 65535, String.class),
  JSON("json", Types.VARCHAR, 65535, String.class),
  INTERVAL_DAY_TO_SECOND("interval day to second", Types.VARCHAR, -1, String.class),
  INTERVAL_YEAR_TO_MONTH("interval year to month", Types.VARCHAR, -1, String.class),
  BINARY("binary", Types.BINARY, 65535, byte[].class),
  VARBINARY("varbinary", Types.VARBINARY, 65535, byte[].class),
  DATE("date", Types.DATE, 10, Date.class),
  TIME("time", Types.TIME, 12, Time.class),
  TIME_WITH_TIME_ZONE("time with time zone", Types.TIME_WITH_TIMEZONE, -1, Time.class),
  TIMESTAMP("timestamp", Types.TIMESTAMP, 23, Timestamp.class),
  TIMESTAMP_WITH_TIME_ZONE(
      "timestamp with time zone", Types.TIMESTAMP_WITH_TIMEZONE, -1, Timestamp.class),
  ARRAY("array", Types.ARRAY, -1, Array.class),
  MAP("map", Types.OTHER, -1, Object.class),
  ROW("row", Types.STRUCT, -1, Struct.class),
  STRUCT("struct", Types.STRUCT, -1, Struct.class),
  /**
   * The null name makes this the entry stored under the null key in reverseLookup, so of(null)
   * also returns UNKNOWN.
   */
  UNKNOWN(null, Types.OTHER, -1, Object.class);

  /**
   * Exact, case-sensitive match on athenaName(). Any string that is not a listed name, such as one
   * differing in case or carrying extra text, returns UNKNOWN rather than null.
   */
  public static AthenaDataType of(String fromAthenaType) {
    return reverseLookup.getOrDefault(fromAthenaType, UNKNOWN);
  }

  /**
   * The string representation of this type. Has no relationship to {@link #name()} which is part of
   * the standard java {@link Enum} API
   */
  private final String name;

  /**
   * The JDBC Type that corresponds with this type. This value is used in JDBC APIs such as {@link
   * java.sql.ResultSetMetaData#getColumnType(int)} and {@link
   * java.sql.DatabaseMetaData#getTypeInfo()}
   */
  private final int jdbcType;

  /** The maximum size of columns of this type in bytes. A value of {@code -1} means "variable" */
  private final int maxSize;

  /** The corresponding java type that we can represent this object as */
  private final Class<?> javaClass;

  AthenaDataType(String name, int jdbcType, int maxSize, Class<?> javaClass) {
    this.name = name;
    this.jdbcType = jdbcType;
    this.maxSize = maxSize;
    this.javaClass = javaClass;
  }

  public String athenaName() {
    return name;
  }

  public int jdbcType() {
    return jdbcType;
  }

  public int maxSizeInBytes() {
    return maxSize;
  }

  public Class<?> javaClass() {
    return javaClass;
  }

  /** Whether this data type is supported as a result type. */
  public boolean isResultType() {
    switch (this) {
      case JSON:
      // REAL and ROW share JDBC types with FLOAT and STRUCT, which stay result types, so excluding
      // them does not drop Types.FLOAT or Types.STRUCT.
      case REAL:
      case ROW:
      case TIME:
      case INTERVAL_DAY_TO_SECOND:
      case INTERVAL_YEAR_TO_MONTH:
      case TIME_WITH_TIME_ZONE:
      case TIMESTAMP_WITH_TIME_ZONE:
      case UNKNOWN:
        return false;
      default:
        return true;
    }
  }

  /**
   * This must follow the constants, which are initialized first. Collectors.toMap throws
   * IllegalStateException on a duplicate key, so two constants with the same athena name would
   * fail class initialization.
   */
  private static final Map<String, AthenaDataType> reverseLookup =
      Arrays.stream(AthenaDataType.values())
          .collect(Collectors.toMap(AthenaDataType::athenaName, Function.identity()));
}
