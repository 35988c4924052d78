/*
 * Answers JDBC column questions from Athena's list of column descriptions. Each accessor goes
 * through column(), which turns the 1-based JDBC index into a list position and rejects indexes
 * outside the list. Type questions are answered from the AthenaDataType that the column's Athena
 * type name maps to. Optional fields that Athena leaves null become JDBC's neutral answers: false,
 * 0, "" or unknown.
 */
package com.amazon.athena.jdbc;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

import software.amazon.awssdk.services.athena.model.ColumnInfo;
import software.amazon.awssdk.services.athena.model.ColumnNullable;
import software.amazon.awssdk.services.athena.model.ResultSetMetadata;

/** Column descriptions of a result, from Athena's column info. */
public class AthenaResultSetMetaData implements ResultSetMetaData {
    /**
     * Entry n-1 describes JDBC column n. The count of columns is the size of this list.
     */
    private final List<ColumnInfo> columns;

    public AthenaResultSetMetaData(ResultSetMetadata resultSetMetadata) {
        this.columns = resultSetMetadata.columnInfo();
    }

    private ColumnInfo column(int column) throws SQLException {
        // With 4 columns, index 5 or 0 throws. Every public accessor relies on this check.
        if (column < 1 || column > columns.size()) {
            throw new SQLException(String.format("Column index %d is out of range (1 to %d)", column, columns.size()));
        }
        return columns.get(column - 1);
    }

    private AthenaDataType type(int column) throws SQLException {
        // Maps the column's Athena type name, as given in the column info, to the driver's data
        // type. The signed, class-name and display-size answers all depend on it.
        return AthenaDataType.of(column(column).type());
    }

    @Override
    public int getColumnCount() throws SQLException {
        return columns.size();
    }

    @Override
    public boolean isAutoIncrement(int column) throws SQLException {
        // Called only for its bounds check, so a bad index still throws.
        column(column);
        return false;
    }

    @Override
    public boolean isCaseSensitive(int column) throws SQLException {
        // Athena's flag may be null, and null is treated as not case sensitive.
        return Boolean.TRUE.equals(column(column).caseSensitive());
    }

    @Override
    public boolean isSearchable(int column) throws SQLException {
        column(column);
        return true;
    }

    @Override
    public boolean isCurrency(int column) throws SQLException {
        column(column);
        return false;
    }

    @Override
    public int isNullable(int column) throws SQLException {
        ColumnNullable nullable = column(column).nullable();
        if (nullable == ColumnNullable.NOT_NULL) {
            return columnNoNulls;
        } else if (nullable == ColumnNullable.NULLABLE) {
            return columnNullable;
        }
        // A nullable value that is absent or neither of the two known values reports unknown, not
        // nullable.
        return columnNullableUnknown;
    }

    @Override
    public boolean isSigned(int column) throws SQLException {
        // Only the numeric JDBC types listed count as signed. Text, boolean, date and every other
        // mapped type report false.
        switch (type(column).jdbcType()) {
            case Types.TINYINT:
            case Types.SMALLINT:
            case Types.INTEGER:
            case Types.BIGINT:
            case Types.FLOAT:
            case Types.DOUBLE:
            case Types.DECIMAL:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnDisplaySize(int column) throws SQLException {
        Integer precision = column(column).precision();
        // A positive precision is used as the display size. Otherwise the type's maximum byte size
        // is used, clamped at 0. For example, a column with no precision whose type has a negative
        // size reports 0.
        return precision != null && precision > 0 ? precision : Math.max(type(column).maxSizeInBytes(), 0);
    }

    @Override
    public String getColumnLabel(int column) throws SQLException {
        ColumnInfo info = column(column);
        // The label falls back to the column name when Athena gives none.
        return info.label() != null ? info.label() : info.name();
    }

    @Override
    public String getColumnName(int column) throws SQLException {
        return column(column).name();
    }

    @Override
    public String getSchemaName(int column) throws SQLException {
        String schema = column(column).schemaName();
        // A null schema becomes "", which JDBC uses for "not applicable". The table and catalog
        // names below do the same.
        return schema != null ? schema : "";
    }

    @Override
    public int getPrecision(int column) throws SQLException {
        Integer precision = column(column).precision();
        // A missing precision is reported as 0. The scale below does the same.
        return precision != null ? precision : 0;
    }

    @Override
    public int getScale(int column) throws SQLException {
        Integer scale = column(column).scale();
        return scale != null ? scale : 0;
    }

    @Override
    public String getTableName(int column) throws SQLException {
        String table = column(column).tableName();
        return table != null ? table : "";
    }

    @Override
    public String getCatalogName(int column) throws SQLException {
        String catalog = column(column).catalogName();
        return catalog != null ? catalog : "";
    }

    @Override
    public int getColumnType(int column) throws SQLException {
        return type(column).jdbcType();
    }

    @Override
    public String getColumnTypeName(int column) throws SQLException {
        // Returns Athena's own type name unchanged, whereas getColumnType returns the mapped JDBC
        // type code.
        return column(column).type();
    }

    @Override
    public boolean isReadOnly(int column) throws SQLException {
        column(column);
        return true;
    }

    @Override
    public boolean isWritable(int column) throws SQLException {
        column(column);
        return false;
    }

    @Override
    public boolean isDefinitelyWritable(int column) throws SQLException {
        column(column);
        return false;
    }

    @Override
    public String getColumnClassName(int column) throws SQLException {
        // The Java class comes from the mapped data type, not from the raw type name.
        return type(column).javaClass().getName();
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        if (iface.isInstance(this)) {
            return iface.cast(this);
        }
        throw new SQLException(String.format("Not a wrapper of %s", iface.getName()));
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) {
        return iface.isInstance(this);
    }
}
