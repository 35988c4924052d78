package com.nortetix.database;

import com.nortetix.shared.DebugTimer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Builds and runs one INSERT, UPDATE or DELETE on a table from column values set by name, with an optional
 * WHERE (where(...), plus a custom filter for updates and deletes). Rows can be batched: addBatch adds the
 * current values as a row, execute runs the pending rows. The values are bound as parameters.
 */
public class DatabaseWriter implements AutoCloseable {
    private static final Logger log = Logger.getLogger(DatabaseWriter.class.getName());

    public enum OperationType { Insert, Update, Delete }

    private final String quoteString;
    private final OperationType operationType;
    private final String schema;
    private final String tableName;
    private final boolean isFileMakerXml;
    private final String[] columnsToReturn;

    /** column -> {value, sql type or null} */
    private final Map<String, Object[]> values = new LinkedHashMap<>();
    private final Map<String, Object[]> whereValues = new LinkedHashMap<>();
    private String filter;
    private boolean fileMakerJDBC;
    private String operationDescription;
    private PreparedStatement statement;
    private String preparedSql;
    private String lastSqlString;
    private int batchRows;
    /** rows that addBatch wrote at once (FileMaker XML) */
    private int writtenRows;
    /** values were set since the last addBatch */
    private boolean dirty;
    private int updateCount = -1;

    /**
     * @param quoteString     the database's identifier quote
     * @param schema          schema of the table, or null
     * @param isFileMakerXml  true for FileMaker Server over XML, which has no batches: addBatch writes the row at once
     * @param columnsToReturn columns whose generated values getStatement().getGeneratedKeys() returns after an insert, or null
     */
    public DatabaseWriter(String quoteString, OperationType operationType, @Nullable String schema, String tableName,
                          boolean isFileMakerXml, @Nullable String[] columnsToReturn) {
        this.quoteString = quoteString == null ? "" : quoteString;
        this.operationType = operationType;
        this.schema = schema;
        this.tableName = tableName;
        this.isFileMakerXml = isFileMakerXml;
        this.columnsToReturn = columnsToReturn;
    }

    /** Quotes a table (fieldName null) or a column name. */
    protected String quoteIdentifier(@NotNull String quoteString, @Nullable String schema, @Nullable String tableName, @Nullable String fieldName) {
        if (fieldName != null) {
            return quoteString + fieldName + quoteString;
        }
        return (schema == null ? "" : quoteString + schema + quoteString + ".") + quoteString + tableName + quoteString;
    }

    /** What follows the table name of an INSERT that sets no column. */
    protected String getNoFieldsInsertSql() {
        return "DEFAULT VALUES";
    }

    // ---- values

    public void setObject(String column, @Nullable Object value, boolean skipIfNull, int sqlType) {
        set(column, value, skipIfNull, sqlType);
    }

    public void setString(String column, @Nullable String value) {
        setString(column, value, false);
    }

    public void setString(String column, @Nullable String value, boolean skipIfNull) {
        set(column, value, skipIfNull, Types.VARCHAR);
    }

    public void setInt(String column, @Nullable Integer value, @Nullable Integer sqlType) {
        set(column, value, false, sqlType == null ? Types.INTEGER : sqlType);
    }

    public void setNull(String column, boolean skipIfNull, int sqlType, @Nullable String typeName) {
        set(column, null, skipIfNull, sqlType);
    }

    /**
     * A java.sql.Date is written as a date; any other date (e.g. one with its own time zone) as the timestamp
     * that it shows on the clock of its zone.
     */
    public void setDate(String column, @Nullable java.util.Date value) {
        setDate(column, value, null, false, null);
    }

    public void setDate(String column, @Nullable java.util.Date value, @Nullable Calendar calendar, boolean skipIfNull, @Nullable String typeName) {
        if (value == null || value instanceof java.sql.Date) {
            set(column, value, skipIfNull, Types.DATE);
        } else {
            set(column, Timestamp.valueOf(Instant.ofEpochMilli(value.getTime()).atZone(zoneOf(value, calendar)).toLocalDateTime()), skipIfNull, Types.TIMESTAMP);
        }
    }

    /** A time with its own time zone is written as the time of day on the clock of its zone. */
    public void setTime(String column, @Nullable Time value, @Nullable Calendar calendar, boolean skipIfNull, @Nullable String typeName) {
        if (value == null) {
            set(column, null, skipIfNull, Types.TIME);
        } else {
            set(column, Time.valueOf(Instant.ofEpochMilli(value.getTime()).atZone(zoneOf(value, calendar)).toLocalTime()), skipIfNull, Types.TIME);
        }
    }

    public void setTimestamp(String column, @Nullable Timestamp value, boolean skipIfNull, @Nullable Calendar calendar) {
        set(column, value, skipIfNull, Types.TIMESTAMP);
    }

    private static ZoneId zoneOf(java.util.Date value, @Nullable Calendar calendar) {
        TimeZone zone = null;
        try {
            zone = (TimeZone) value.getClass().getMethod("getTimeZone").invoke(value);
        } catch (ReflectiveOperationException e) {
            // a plain date has no zone of its own
        }
        if (zone == null && calendar != null) zone = calendar.getTimeZone();
        return zone == null ? ZoneId.systemDefault() : zone.toZoneId();
    }

    private void set(String column, Object value, boolean skipIfNull, int sqlType) {
        dirty = true;
        if (value == null && skipIfNull) {
            values.remove(column);
            return;
        }
        values.put(column, new Object[]{value, sqlType});
    }

    /** Adds column = value to the WHERE clause of an update or delete. */
    public void where(String column, @Nullable Object value, int sqlType) {
        dirty = true;
        whereValues.put(column, new Object[]{value, sqlType});
    }

    /** A condition (SQL) that updates and deletes must also meet. */
    /** Writes through FileMaker's own JDBC driver, which returns no generated keys (rows are read back by ROWID). */
    public void setFileMakerJDBC(boolean fileMakerJDBC) {
        this.fileMakerJDBC = fileMakerJDBC;
    }

    public void setFilter(@Nullable String filter) {
        this.filter = filter;
    }

    public void setOperationDescription(String operationDescription) {
        this.operationDescription = operationDescription;
    }

    // ---- running

    String buildSql() {
        String table = quoteIdentifier(quoteString, schema, tableName, null);
        StringBuilder sql = new StringBuilder();
        switch (operationType) {
            case Insert:
                sql.append("INSERT INTO ").append(table);
                if (values.isEmpty()) {
                    sql.append(' ').append(getNoFieldsInsertSql());
                } else {
                    List<String> cols = new ArrayList<>();
                    for (String column : values.keySet()) cols.add(quoteIdentifier(quoteString, schema, tableName, column));
                    sql.append(" (").append(String.join(", ", cols)).append(") VALUES (")
                            .append(String.join(", ", java.util.Collections.nCopies(values.size(), "?"))).append(')');
                }
                return sql.toString();
            case Update:
                sql.append("UPDATE ").append(table).append(" SET ");
                String delim = "";
                for (String column : values.keySet()) {
                    sql.append(delim).append(quoteIdentifier(quoteString, schema, tableName, column)).append("=?");
                    delim = ", ";
                }
                break;
            case Delete:
                sql.append("DELETE FROM ").append(table);
                break;
        }
        String delim = " WHERE ";
        for (Map.Entry<String, Object[]> each : whereValues.entrySet()) {
            sql.append(delim).append(quoteIdentifier(quoteString, schema, tableName, each.getKey()))
                    .append(each.getValue()[0] == null ? " IS NULL" : "=?");
            delim = " AND ";
        }
        if (filter != null && !filter.isEmpty()) {
            sql.append(delim).append('(').append(filter).append(')');
        }
        return sql.toString();
    }

    private void prepare(Connection connection) throws SQLException {
        String sql = buildSql();
        if (statement != null && sql.equals(preparedSql)) {
            return;
        }
        if (statement != null && batchRows > 0 && !isFileMakerXml) {
            throw new SQLException("A batched row sets other columns than the rows before it: " + sql + " / " + preparedSql);
        }
        close();
        if (operationType == OperationType.Insert && !fileMakerJDBC) {
            statement = columnsToReturn == null
                    ? connection.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)
                    : connection.prepareStatement(sql, columnsToReturn);
        } else {
            statement = connection.prepareStatement(sql);
        }
        preparedSql = sql;
        lastSqlString = sql;
    }

    private void bind() throws SQLException {
        int i = 1;
        for (Object[] each : values.values()) {
            bindOne(i++, each);
        }
        if (operationType != OperationType.Insert) {
            for (Object[] each : whereValues.values()) {
                if (each[0] != null) bindOne(i++, each);
            }
        }
    }

    private void bindOne(int index, Object[] valueAndType) throws SQLException {
        Object value = valueAndType[0];
        int sqlType = valueAndType[1] == null ? Types.OTHER : (Integer) valueAndType[1];
        if (value == null) {
            statement.setNull(index, sqlType);
        } else {
            statement.setObject(index, value);
        }
    }

    /** Adds the current values as one row of the batch (FileMaker XML, which has no batches: writes it at once). */
    public void addBatch(Connection connection) throws SQLException {
        prepare(connection);
        bind();
        if (isFileMakerXml) {
            writtenRows += statement.executeUpdate();
        } else {
            statement.addBatch();
        }
        batchRows++;
        dirty = false;
    }

    public void execute(Connection connection) throws SQLException {
        execute(connection, null, null);
    }

    /**
     * Writes the current values (unless addBatch already took them) together with the rows batched before.
     *
     * @param logLevel level to log the SQL at, or null
     * @param timer    marks the time the statement took, or null
     */
    public void execute(Connection connection, @Nullable Level logLevel, @Nullable DebugTimer timer) throws SQLException {
        if (batchRows == 0 || dirty) {
            prepare(connection);
            bind();
        }
        if (logLevel != null) log.log(logLevel, describe() + lastSqlString + (batchRows > 0 ? " (" + batchRows + " batched rows)" : ""));
        if (batchRows == 0) {
            updateCount = statement.executeUpdate();
        } else {
            int total = writtenRows;
            if (dirty && isFileMakerXml) {
                total += statement.executeUpdate();
            } else if (!isFileMakerXml) {
                if (dirty) statement.addBatch();
                for (int count : statement.executeBatch()) {
                    total += Math.max(count, 0);
                }
            }
            updateCount = total;
        }
        batchRows = 0;
        writtenRows = 0;
        dirty = false;
        if (timer != null) timer.markTime(describe() + operationType);
    }

    private String describe() {
        return operationDescription == null ? "" : operationDescription + ": ";
    }

    public PreparedStatement getStatement() {
        return statement;
    }

    public int getUpdateCount() {
        return updateCount;
    }

    public String getLastSqlString() {
        return lastSqlString;
    }

    @Override
    public void close() throws SQLException {
        if (statement != null) {
            try {
                statement.close();
            } finally {
                statement = null;
                preparedSql = null;
            }
        }
    }
}
