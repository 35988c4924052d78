package com.nortetix.database;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.JDBCType;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jetbrains.annotations.Nullable;

/**
 * JDBC helpers: quoting, converting values to a column's SQL type, inserting and re-reading probe rows,
 * guessing a primary key, dumping result sets.
 */
public class JDBCUtils {
    private static final Logger log = Logger.getLogger(JDBCUtils.class.getName());

    public static void closeQuietly(@Nullable AutoCloseable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception e) {
            log.log(Level.FINE, "Could not close " + closeable, e);
        }
    }

    /** Quotes a column name, or (fieldName null) a table name with its schema. */
    public static String quoteIdentifier(String quote, @Nullable String schema, @Nullable String tableName, @Nullable String fieldName) {
        if (fieldName != null) {
            return quote + fieldName + quote;
        }
        return (schema == null ? "" : quote + schema + quote + ".") + quote + tableName + quote;
    }

    /** The SQL type's name, e.g. VARCHAR for Types.VARCHAR. */
    public static String getDataTypeName(int sqlType) {
        try {
            return JDBCType.valueOf(sqlType).getName();
        } catch (IllegalArgumentException e) {
            return "OTHER";
        }
    }

    /**
     * Converts a value to the Java class of an SQL type (text, whole and decimal numbers, dates, times,
     * timestamps, booleans; other types unchanged). Empty text is null for non-text types.
     *
     * @throws InconvertibleValueException if the value does not read as that type, or is null where no null is allowed
     */
    public static Object convertObjectToDataType(@Nullable Object value, int sqlType, boolean nullable) throws InconvertibleValueException {
        if (value instanceof String && ((String) value).isEmpty() && !isText(sqlType)) {
            value = null;
        }
        if (value == null) {
            if (!nullable) throw new InconvertibleValueException("A value is required for " + getDataTypeName(sqlType), null, null);
            return null;
        }
        try {
            switch (sqlType) {
                case Types.CHAR: case Types.VARCHAR: case Types.LONGVARCHAR: case Types.NCHAR: case Types.NVARCHAR:
                case Types.LONGNVARCHAR: case Types.CLOB:
                    return value.toString();
                case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER:
                    return value instanceof Number ? ((Number) value).intValue() : new BigDecimal(value.toString().trim()).intValueExact();
                case Types.BIGINT:
                    return value instanceof Number ? ((Number) value).longValue() : new BigDecimal(value.toString().trim()).longValueExact();
                case Types.DECIMAL: case Types.NUMERIC:
                    return value instanceof BigDecimal ? value : new BigDecimal(value.toString().trim());
                case Types.FLOAT: case Types.DOUBLE: case Types.REAL:
                    return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString().trim());
                case Types.BIT: case Types.BOOLEAN:
                    if (value instanceof Boolean) return value;
                    if (value instanceof Number) return ((Number) value).intValue() != 0;
                    String s = value.toString().trim();
                    if (s.equalsIgnoreCase("true") || s.equals("1")) return true;
                    if (s.equalsIgnoreCase("false") || s.equals("0")) return false;
                    throw new IllegalArgumentException("Not a boolean: " + s);
                case Types.DATE:
                    if (value instanceof java.util.Date) return new java.sql.Date(((java.util.Date) value).getTime());
                    if (value instanceof Number) return new java.sql.Date(((Number) value).longValue());
                    return java.sql.Date.valueOf(value.toString().trim());
                case Types.TIME:
                    if (value instanceof java.util.Date) return new Time(((java.util.Date) value).getTime());
                    if (value instanceof Number) return new Time(((Number) value).longValue());
                    return Time.valueOf(value.toString().trim());
                case Types.TIMESTAMP:
                    if (value instanceof java.util.Date) return new Timestamp(((java.util.Date) value).getTime());
                    if (value instanceof Number) return new Timestamp(((Number) value).longValue());
                    return Timestamp.valueOf(value.toString().trim());
                default:
                    return value;
            }
        } catch (RuntimeException e) {
            throw new InconvertibleValueException("Cannot convert '" + value + "' to " + getDataTypeName(sqlType), value, e);
        }
    }

    private static boolean isText(int sqlType) {
        return sqlType == Types.CHAR || sqlType == Types.VARCHAR || sqlType == Types.LONGVARCHAR || sqlType == Types.NCHAR
                || sqlType == Types.NVARCHAR || sqlType == Types.LONGNVARCHAR || sqlType == Types.CLOB;
    }

    /** A random value of the SQL type, or null for types it does not make values for. */
    public static Object randomValueForType(int sqlType) {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        switch (sqlType) {
            case Types.CHAR: case Types.VARCHAR: case Types.LONGVARCHAR: case Types.NCHAR: case Types.NVARCHAR: case Types.LONGNVARCHAR:
                return "r" + Long.toString(random.nextLong(1L << 40), 36);
            case Types.TINYINT: case Types.SMALLINT:
                return random.nextInt(1, 100);
            case Types.INTEGER:
                return random.nextInt(1, 1_000_000);
            case Types.BIGINT:
                return random.nextLong(1, 1_000_000_000L);
            case Types.DECIMAL: case Types.NUMERIC:
                return BigDecimal.valueOf(random.nextInt(1, 1_000_000), 2);
            case Types.FLOAT: case Types.DOUBLE: case Types.REAL:
                return random.nextInt(1, 1_000_000) / 100.0;
            case Types.DATE:
                return new java.sql.Date(System.currentTimeMillis() - random.nextLong(1, 1000) * 86_400_000L);
            case Types.TIME:
                return new Time(random.nextLong(86_400) * 1000);
            case Types.TIMESTAMP:
                return new Timestamp(System.currentTimeMillis() / 1000 * 1000 - random.nextLong(1, 1_000_000) * 1000);
            case Types.BIT: case Types.BOOLEAN:
                return true;
            default:
                return null;
        }
    }

    public static void insertEmptyRecord(Statement statement, String catalog, String tableName) throws SQLException {
        insertEmptyRecord(statement, catalog, tableName, null);
    }

    /**
     * Inserts a row that sets no column, except (when requiredFields is given) the columns that must have a
     * value and get none by themselves: those get a random value and their names are added to requiredFields.
     * The generated keys are those of the statement afterwards.
     */
    public static void insertEmptyRecord(Statement statement, String catalog, String tableName, @Nullable Set<String> requiredFields) throws SQLException {
        Connection connection = statement.getConnection();
        DatabaseMetaData meta = connection.getMetaData();
        String quote = meta.getIdentifierQuoteString() == null ? "" : meta.getIdentifierQuoteString().trim();
        List<String> columns = new ArrayList<>();
        List<String> values = new ArrayList<>();
        if (requiredFields != null) {
            try (ResultSet rs = meta.getColumns(catalog, null, tableName, null)) {
                while (rs.next()) {
                    boolean required = "NO".equals(rs.getString("IS_NULLABLE")) && rs.getString("COLUMN_DEF") == null
                            && !"YES".equals(rs.getString("IS_AUTOINCREMENT")) && !"YES".equals(rs.getString("IS_GENERATEDCOLUMN"));
                    Object value = required ? randomValueForType(rs.getInt("DATA_TYPE")) : null;
                    if (value != null) {
                        String name = rs.getString("COLUMN_NAME");
                        columns.add(quote + name + quote);
                        values.add(value instanceof Number || value instanceof Boolean ? value.toString() : "'" + value.toString().replace("'", "''") + "'");
                        requiredFields.add(name);
                    }
                }
            } catch (SQLException e) {
                log.log(Level.FINE, "No column information for " + tableName + "; inserting without values", e);
            }
        }
        String table = quote + tableName + quote;
        String sql;
        if (!columns.isEmpty()) {
            sql = "INSERT INTO " + table + " (" + String.join(", ", columns) + ") VALUES (" + String.join(", ", values) + ")";
        } else if (meta.getDatabaseProductName().toLowerCase().matches(".*(mysql|mariadb).*")) {
            sql = "INSERT INTO " + table + " () VALUES ()";
        } else {
            sql = "INSERT INTO " + table + " DEFAULT VALUES";
        }
        statement.executeUpdate(sql, Statement.RETURN_GENERATED_KEYS);
    }

    /**
     * Reads the whole row whose key the generated-keys row holds (first column: key name and value), and returns
     * it positioned on that row.
     */
    public static ResultSet fetchFullRowAfterUpdate(ResultSet generatedKeys, String tableName, String idQuote) throws SQLException {
        String keyColumn = generatedKeys.getMetaData().getColumnName(1);
        Object keyValue = generatedKeys.getObject(1);
        Connection connection = generatedKeys.getStatement().getConnection();
        PreparedStatement ps = connection.prepareStatement("SELECT * FROM " + idQuote + tableName + idQuote + " WHERE " + idQuote + keyColumn + idQuote + "=?");
        ps.setObject(1, keyValue);
        ResultSet rs = ps.executeQuery();
        if (!rs.next()) {
            rs.close();
            ps.close();
            throw new SQLException("The row with " + keyColumn + "=" + keyValue + " was not found in " + tableName);
        }
        return rs;
    }

    /**
     * Guesses the primary key of a table without one: a column named id, else the first column whose name ends in
     * id, else the first auto-increment column; null if none fits.
     */
    @Nullable
    public static String guessPrimaryKey(DatabaseMetaData metaData, String catalog, String schema, String tableName) throws SQLException {
        String endsWithId = null;
        String autoIncrement = null;
        try (ResultSet rs = metaData.getColumns(catalog, schema, tableName, null)) {
            while (rs.next()) {
                String name = rs.getString("COLUMN_NAME");
                if (name.equalsIgnoreCase("id")) return name;
                if (endsWithId == null && name.toLowerCase().endsWith("id")) endsWithId = name;
                if (autoIncrement == null && "YES".equals(rs.getString("IS_AUTOINCREMENT"))) autoIncrement = name;
            }
        }
        return endsWithId != null ? endsWithId : autoIncrement;
    }

    /**
     * Writes the column names and the rows (or only the current row) tab-separated to sb, or to the log when sb is null.
     */
    public static void dumpResultSet(ResultSet rs, @Nullable StringBuilder sb, boolean currentRowOnly) throws SQLException {
        StringBuilder out = sb == null ? new StringBuilder() : sb;
        ResultSetMetaData meta = rs.getMetaData();
        int count = meta.getColumnCount();
        for (int i = 1; i <= count; i++) {
            out.append(i > 1 ? "\t" : "").append(meta.getColumnLabel(i));
        }
        out.append('\n');
        do {
            if (!currentRowOnly && !rs.next()) break;
            for (int i = 1; i <= count; i++) {
                out.append(i > 1 ? "\t" : "").append(rs.getObject(i));
            }
            out.append('\n');
        } while (!currentRowOnly);
        if (sb == null) {
            log.info(out.toString());
        }
    }
}
