package com.nortetix.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs SQL with parameters on one connection and hands each result row to a RowHandler. With a prepared
 * statement cache, statements are kept open and reused by SQL text (they are then not closed after use).
 */
public class JDBCHelper {

    /** Turns the current row of a result set into a value. */
    public interface RowHandler<T> {
        T handle(ResultSet currentRow) throws SQLException;
    }

    /** All rows of a query: the column names and each row's values in column order. */
    public static class QueryData {
        private final List<String> columns;
        private final List<List<Object>> rows;

        QueryData(List<String> columns, List<List<Object>> rows) {
            this.columns = columns;
            this.rows = rows;
        }

        public List<String> getColumns() {
            return columns;
        }

        public List<List<Object>> getRows() {
            return rows;
        }

        /** Each row as column name -> value. */
        public List<Map<String, Object>> toMaps() {
            List<Map<String, Object>> result = new ArrayList<>();
            for (List<Object> row : rows) {
                Map<String, Object> map = new LinkedHashMap<>();
                for (int i = 0; i < columns.size(); i++) {
                    map.put(columns.get(i), row.get(i));
                }
                result.add(map);
            }
            return result;
        }

        @Override
        public String toString() {
            return toMaps().toString();
        }
    }

    private final Connection connection;
    private Map<String, PreparedStatement> preparedStatementCache;

    public JDBCHelper(Connection connection) {
        this.connection = connection;
    }

    public JDBCHelper withPreparedStatementCache(Map<String, PreparedStatement> cache) {
        this.preparedStatementCache = cache;
        return this;
    }

    private PreparedStatement prepare(String sql, boolean generatedKeys, Object... params) throws SQLException {
        PreparedStatement ps = null;
        String cacheKey = (generatedKeys ? "K:" : "") + sql;
        if (preparedStatementCache != null) {
            synchronized (preparedStatementCache) {
                ps = preparedStatementCache.get(cacheKey);
            }
            if (ps != null && ps.isClosed()) ps = null;
        }
        if (ps == null) {
            ps = generatedKeys ? connection.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS) : connection.prepareStatement(sql);
            if (preparedStatementCache != null) {
                synchronized (preparedStatementCache) {
                    preparedStatementCache.put(cacheKey, ps);
                }
            }
        }
        ps.clearParameters();
        for (int i = 0; i < params.length; i++) {
            ps.setObject(i + 1, params[i]);
        }
        return ps;
    }

    private void done(PreparedStatement ps) throws SQLException {
        if (preparedStatementCache == null) ps.close();
    }

    public int executeUpdate(String sql, Object... params) throws SQLException {
        PreparedStatement ps = prepare(sql, false, params);
        try {
            return ps.executeUpdate();
        } finally {
            done(ps);
        }
    }

    /** Runs an insert or update and hands the first generated-keys row to the handler; null without one. */
    public <T> T executeUpdateWithGeneratedKeys(RowHandler<T> handler, String sql, Object... params) throws SQLException {
        PreparedStatement ps = prepare(sql, true, params);
        try {
            ps.executeUpdate();
            try (ResultSet keys = ps.getGeneratedKeys()) {
                return keys.next() ? handler.handle(keys) : null;
            }
        } finally {
            done(ps);
        }
    }

    public <T> List<T> executeQuery(RowHandler<T> handler, String sql, Object... params) throws SQLException {
        PreparedStatement ps = prepare(sql, false, params);
        try (ResultSet rs = ps.executeQuery()) {
            List<T> result = new ArrayList<>();
            while (rs.next()) {
                result.add(handler.handle(rs));
            }
            return result;
        } finally {
            done(ps);
        }
    }

    /** The handler's value for the first row, or null if there is none. */
    public <T> T executeQuerySingleRow(RowHandler<T> handler, String sql, Object... params) throws SQLException {
        PreparedStatement ps = prepare(sql, false, params);
        try (ResultSet rs = ps.executeQuery()) {
            return rs.next() ? handler.handle(rs) : null;
        } finally {
            done(ps);
        }
    }

    /** The first column of the first row as an Integer; null if there is no row or the value is NULL. */
    public Integer executeQuerySingleIntNullable(String sql, Object... params) throws SQLException {
        return executeQuerySingleRow(row -> {
            int value = row.getInt(1);
            return row.wasNull() ? null : value;
        }, sql, params);
    }

    /** The first column of the first row as an int. */
    public int executeQuerySingleInt(String sql, Object... params) throws SQLException {
        Integer result = executeQuerySingleIntNullable(sql, params);
        if (result == null) {
            throw new SQLException("No value returned by " + sql);
        }
        return result;
    }

    /** The first column of the first row as a String; null if there is no row. */
    public String executeQuerySingleString(String sql, Object... params) throws SQLException {
        return executeQuerySingleRow(row -> row.getString(1), sql, params);
    }

    public QueryData executeQueryRows(String sql, Object... params) throws SQLException {
        PreparedStatement ps = prepare(sql, false, params);
        try (ResultSet rs = ps.executeQuery()) {
            ResultSetMetaData meta = rs.getMetaData();
            List<String> columns = new ArrayList<>();
            for (int i = 1; i <= meta.getColumnCount(); i++) columns.add(meta.getColumnLabel(i));
            List<List<Object>> rows = new ArrayList<>();
            while (rs.next()) {
                List<Object> row = new ArrayList<>();
                for (int i = 1; i <= columns.size(); i++) row.add(rs.getObject(i));
                rows.add(row);
            }
            return new QueryData(columns, rows);
        } finally {
            done(ps);
        }
    }
}
