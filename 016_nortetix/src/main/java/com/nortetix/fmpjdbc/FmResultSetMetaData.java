/*
 * Describes result set columns for the driver's JDBC interface, but only as a base. Every method
 * of java.sql.ResultSetMetaData is implemented here by throwing SQLFeatureNotSupportedException,
 * so a subclass compiles against the full interface and overrides just the methods it can answer.
 * Any call a subclass does not override fails at once with an exception that names the method,
 * rather than returning a made-up value.
 */
package com.nortetix.fmpjdbc;

/**
 * Base of the result set's column description.
 */
abstract class FmResultSetMetaData implements java.sql.ResultSetMetaData {

    // ---- the rest of the interface: not supported over XML web publishing

    private static java.sql.SQLFeatureNotSupportedException unsupported(String method) {
        // The message carries the JDBC method name, so a caller can see which call failed. It is
        // built and returned here, and each caller throws it.
        return new java.sql.SQLFeatureNotSupportedException(method + " is not supported by the FileMaker XML driver");
    }

    @Override public String getCatalogName(int a0) throws java.sql.SQLException { throw unsupported("getCatalogName"); }
    @Override public String getColumnClassName(int a0) throws java.sql.SQLException { throw unsupported("getColumnClassName"); }
    /**
     * Even the column count throws at this level, so a usable subclass must override at least this
     * method before callers can walk the columns.
     */
    @Override public int getColumnCount() throws java.sql.SQLException { throw unsupported("getColumnCount"); }
    @Override public int getColumnDisplaySize(int a0) throws java.sql.SQLException { throw unsupported("getColumnDisplaySize"); }
    @Override public String getColumnLabel(int a0) throws java.sql.SQLException { throw unsupported("getColumnLabel"); }
    @Override public String getColumnName(int a0) throws java.sql.SQLException { throw unsupported("getColumnName"); }
    @Override public String getColumnTypeName(int a0) throws java.sql.SQLException { throw unsupported("getColumnTypeName"); }
    @Override public int getColumnType(int a0) throws java.sql.SQLException { throw unsupported("getColumnType"); }
    @Override public int getPrecision(int a0) throws java.sql.SQLException { throw unsupported("getPrecision"); }
    @Override public int getScale(int a0) throws java.sql.SQLException { throw unsupported("getScale"); }
    @Override public String getSchemaName(int a0) throws java.sql.SQLException { throw unsupported("getSchemaName"); }
    @Override public String getTableName(int a0) throws java.sql.SQLException { throw unsupported("getTableName"); }
    @Override public boolean isAutoIncrement(int a0) throws java.sql.SQLException { throw unsupported("isAutoIncrement"); }
    @Override public boolean isCaseSensitive(int a0) throws java.sql.SQLException { throw unsupported("isCaseSensitive"); }
    @Override public boolean isCurrency(int a0) throws java.sql.SQLException { throw unsupported("isCurrency"); }
    @Override public boolean isDefinitelyWritable(int a0) throws java.sql.SQLException { throw unsupported("isDefinitelyWritable"); }
    @Override public int isNullable(int a0) throws java.sql.SQLException { throw unsupported("isNullable"); }
    @Override public boolean isReadOnly(int a0) throws java.sql.SQLException { throw unsupported("isReadOnly"); }
    @Override public boolean isSearchable(int a0) throws java.sql.SQLException { throw unsupported("isSearchable"); }
    @Override public boolean isSigned(int a0) throws java.sql.SQLException { throw unsupported("isSigned"); }
    /**
     * isWrapperFor and unwrap throw like the rest instead of answering false or casting, so
     * generic JDBC tools that probe for wrappers get an exception from this base.
     */
    @Override public boolean isWrapperFor(Class<?> a0) throws java.sql.SQLException { throw unsupported("isWrapperFor"); }
    @Override public boolean isWritable(int a0) throws java.sql.SQLException { throw unsupported("isWritable"); }
    @Override public <T> T unwrap(Class<T> a0) throws java.sql.SQLException { throw unsupported("unwrap"); }
}
