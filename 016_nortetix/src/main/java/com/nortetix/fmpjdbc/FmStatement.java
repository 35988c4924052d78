/*
 * Runs SQL for the driver over FileMaker XML requests, as either a plain statement or a prepared
 * one. Each execution parses the SQL again with FmSql. The prepared form binds ? markers from the
 * params map by 1-based index, and the plain form passes an empty map. query builds a find
 * request, adds sort fields, executes it and wraps the request in an FmResultSet. update turns
 * INSERT into one request and UPDATE or DELETE into one request per matching record id. resultSet,
 * updateCount and generatedKeys hold the outcome of the most recent execution and are replaced by
 * the next one.
 */
package com.nortetix.fmpjdbc;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Statement and prepared statement of the driver: parses the SQL (FmSql) and turns it into XML requests.
 * SELECT is a find (-findquery, or -findall without WHERE); UPDATE and DELETE find the records, then edit or
 * delete each by its record id; INSERT is -new, and its generated keys are the new record's fields.
 * A column named like a request parameter (-script) in INSERT, UPDATE or WHERE is sent as that parameter.
 */
public class FmStatement implements PreparedStatement {
    private final FmConnection connection;
    private final String sql;
    /**
     * Bound values by parameter index from 1. A null value is a real binding, because valueOf
     * tests containsKey and not the value.
     */
    private final Map<Integer, Object> params = new HashMap<>();
    /**
     * Each entry is a snapshot of params taken by addBatch. executeBatch runs each one against the
     * same SQL.
     */
    private final List<Map<Integer, Object>> batch = new ArrayList<>();
    private ResultSet resultSet;
    private ResultSet generatedKeys;
    /**
     * -1 means the last execution produced no update count, which is the value JDBC expects after
     * a query.
     */
    private int updateCount = -1;
    private boolean closed;

    FmStatement(FmConnection connection, String sql) {
        this.connection = connection;
        this.sql = sql;
    }

    // ---- running SQL

    private ResultSet query(String sql, Map<Integer, Object> params) throws SQLException {
        // The parse result is not cached, so a prepared statement parses its SQL again on every
        // execution.
        FmSql parsed = FmSql.parse(sql);
        if (parsed.kind != FmSql.Kind.SELECT) {
            throw new SQLException("Not a query: " + sql);
        }
        FmXmlRequest request = find(parsed, params);
        // Sort keys are numbered from 1 in ORDER BY order. ORDER BY a DESC, b sends
        // -sortfield.1=a, -sortorder.1=descend, -sortfield.2=b and -sortorder.2=ascend.
        for (int i = 0; i < parsed.orderBy.size(); i++) {
            request.add("-sortfield." + (i + 1), parsed.orderBy.get(i)[0]);
            request.add("-sortorder." + (i + 1), parsed.orderBy.get(i)[1]);
        }
        request.execute();
        // COUNT(*) still runs the full find and then counts what came back. The result is one row
        // with one column named COUNT, typed number, that holds the size of request.records.
        if (parsed.count) {
            return new FmResultSet(this, FmXmlRequest.table(new String[]{"COUNT"}, new String[]{"number"},
                    List.of(new String[][]{{String.valueOf(request.records.size())}})), null, parsed.table);
        }
        // columns is null for SELECT *, and that null is passed on unchanged to the result set.
        FmResultSet result = new FmResultSet(this, request, parsed.columns, parsed.table);
        result.aliases.putAll(parsed.aliases);
        return result;
    }

    private int update(String sql, Map<Integer, Object> params) throws SQLException {
        connection.checkOpen();
        FmSql parsed = FmSql.parse(sql);
        // This is cleared before the statement is dispatched, so after any UPDATE or DELETE,
        // getGeneratedKeys throws instead of returning keys from an earlier INSERT.
        generatedKeys = null;
        switch (parsed.kind) {
            case INSERT: {
                FmXmlRequest request = connection.newRequest().add("-lay", parsed.table);
                addValues(request, parsed, params);
                // -new is added after the field values, and execute runs the request. The request
                // object is then reused below as the source of the new record's fields.
                request.add("-new", "").execute();
                generatedKeys = new FmResultSet(this, request, null, parsed.table);
                // One request creates exactly one record, so INSERT always reports 1.
                return 1;
            }
            case UPDATE:
            case DELETE: {
                List<String> recordIds = new ArrayList<>();
                // Only a single condition recid = value takes this shortcut. Something like recid
                // = 5 AND x = 1 goes through a normal find instead.
                if (parsed.where.size() == 1 && parsed.where.get(0).field.equalsIgnoreCase("recid") && parsed.where.get(0).op.equals("=")) {
                    // WHERE recid=...: the record itself, no find
                    recordIds.add(toFileMaker(valueOf(parsed.where.get(0).value, params)));
                } else {
                    // The find runs first and gathers every matching record id. Only then is each
                    // record edited or deleted.
                    for (FmXmlRequest.Record record : find(parsed, params).execute().records) recordIds.add(record.recordId);
                }
                // Counts only the requests that succeeded. If one fails, its exception is thrown,
                // and the records already edited or deleted stay that way.
                int count = 0;
                for (String recordId : recordIds) {
                    // Each record gets its own request keyed by -recid, so updating n records
                    // costs one find plus n requests.
                    FmXmlRequest request = connection.newRequest().add("-lay", parsed.table).add("-recid", recordId);
                    if (parsed.kind == FmSql.Kind.UPDATE) {
                        addValues(request, parsed, params);
                        request.add("-edit", "");
                    } else {
                        request.add("-delete", "");
                    }
                    request.execute();
                    count++;
                }
                return count;
            }
            default:
                throw new SQLException("Not an update: " + sql);
        }
    }

    /**
     * Columns and values are paired by position. The parser guarantees equal counts for INSERT and
     * builds them pairwise for UPDATE. A null value is sent as an empty string.
     */
    private void addValues(FmXmlRequest request, FmSql parsed, Map<Integer, Object> params) throws SQLException {
        for (int i = 0; i < parsed.setColumns.size(); i++) {
            String column = parsed.setColumns.get(i);
            String value = toFileMaker(valueOf(parsed.setValues.get(i), params));
            request.add(column, value);
        }
    }

    /** A find for the WHERE clause: -findall without conditions, otherwise -findquery (omit requests for != and <>). */
    private FmXmlRequest find(FmSql parsed, Map<Integer, Object> params) throws SQLException {
        FmXmlRequest request = connection.newRequest().add("-lay", parsed.table);
        // This is true for an empty WHERE clause, and also when every condition names a request
        // parameter such as -script. In both cases the parameters are sent with -findall.
        if (parsed.where.stream().allMatch(c -> c.field.startsWith("-"))) {
            for (FmSql.Condition condition : parsed.where) {
                request.add(condition.field, toFileMaker(condition.value == null ? null : valueOf(condition.value, params)));
            }
            return request.add("-findall", "");
        }
        List<String> find = new ArrayList<>();
        List<String> omit = new ArrayList<>();
        // Numbers the field conditions only. With WHERE -script=x AND a=1 AND b>2, q1 is a and q2
        // is b.
        int q = 0;
        for (FmSql.Condition condition : parsed.where) {
            Object value = condition.value == null ? null : valueOf(condition.value, params);
            String text = toFileMaker(value);
            if (condition.field.startsWith("-")) {
                // a request parameter such as -script, not a field
                request.add(condition.field, text);
                continue;
            }
            String id = "q" + (++q);
            String criterion;
            boolean isOmit = false;
            switch (condition.op) {
                case "=":
                    // With a null value, "=" on its own is sent, the same as IS NULL. Otherwise
                    // "==" plus the text asks for the whole field to match.
                    criterion = value == null ? "=" : "==" + text;
                    break;
                case "!=":
                case "<>":
                    // The criterion is built the same way as for =, but it goes into an omit
                    // request, so matching records are left out.
                    criterion = value == null ? "=" : "==" + text;
                    isOmit = true;
                    break;
                case "LIKE":
                    // The pattern is passed through as written. SQL wildcards such as % are not
                    // translated.
                    criterion = value == null ? "=" : text;
                    break;
                case "IS NULL":
                    criterion = "=";
                    break;
                case "IS NOT NULL":
                    criterion = "*";
                    break;
                default:
                    // The operators <, <=, > and >= become a prefix of the text, so price > 5
                    // becomes the criterion ">5".
                    criterion = condition.op + text;
                    break;
            }
            // Each condition sends two parameters. For a = 'x' these are -q1=a and -q1.value===x.
            request.add("-" + id, condition.field);
            request.add("-" + id + ".value", criterion);
            (isOmit ? omit : find).add(id);
        }
        StringBuilder query = new StringBuilder();
        // With OR, each find request stands alone, so WHERE a=1 OR b=2 gives -query (q1);(q2).
        if (parsed.whereIsOr) {
            if (!omit.isEmpty()) {
                throw new java.sql.SQLFeatureNotSupportedException("!= in an OR clause is not supported");
            }
            for (String id : find) {
                if (query.length() > 0) query.append(';');
                query.append('(').append(id).append(')');
            }
        } else {
            // only omit requests: all records but the omitted ones, as in FileMaker's own finds
            if (!find.isEmpty()) {
                // With AND, the finds share one request and the omits follow, so WHERE a=1 AND b=2
                // AND c<>3 gives -query (q1,q2);!(q3).
                query.append('(').append(String.join(",", find)).append(')');
            }
            for (String id : omit) {
                if (query.length() > 0) query.append(';');
                query.append("!(").append(id).append(')');
            }
        }
        request.add("-query", query.toString());
        return request.add("-findquery", "");
    }

    private Object valueOf(FmSql.Value value, Map<Integer, Object> params) throws SQLException {
        // A literal from the SQL text, including SQL NULL, is used as it is and never looked up in
        // params.
        if (value.paramIndex == 0) {
            return value.literal;
        }
        // A ? with no binding fails here, when the statement is executed, not when it is parsed.
        if (!params.containsKey(value.paramIndex)) {
            throw new SQLException("No value for parameter " + value.paramIndex);
        }
        return params.get(value.paramIndex);
    }

    /** A Java value as FileMaker text: dates MM/dd/yyyy, times HH:mm:ss, timestamps MM/dd/yyyy HH:mm:ss. */
    static String toFileMaker(Object value) {
        if (value == null) return "";
        if (value instanceof Timestamp) return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(value);
        if (value instanceof Date) return new SimpleDateFormat("MM/dd/yyyy").format(value);
        if (value instanceof Time) return new SimpleDateFormat("HH:mm:ss").format(value);
        if (value instanceof java.util.Date) return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(value);
        // toPlainString avoids scientific notation, so a BigDecimal of 1E+3 is sent as 1000.
        if (value instanceof BigDecimal) return ((BigDecimal) value).toPlainString();
        // Booleans become 1 or 0, so true is sent as "1".
        if (value instanceof Boolean) return (Boolean) value ? "1" : "0";
        return value.toString();
    }

    // ---- Statement

    @Override
    public ResultSet executeQuery(String sql) throws SQLException {
        // An empty parameter map is passed, so any ? in plain SQL fails with "No value for
        // parameter 1".
        resultSet = query(sql, Map.of());
        updateCount = -1;
        return resultSet;
    }

    @Override
    public int executeUpdate(String sql) throws SQLException {
        updateCount = update(sql, Map.of());
        return updateCount;
    }

    @Override
    public boolean execute(String sql) throws SQLException {
        return execute(sql, Map.of());
    }

    private boolean execute(String sql, Map<Integer, Object> params) throws SQLException {
        // Only the first keyword decides. "  select * from t" counts as a query, and everything
        // else goes to update, which rejects kinds it does not know.
        if (sql.trim().regionMatches(true, 0, "SELECT", 0, 6)) {
            resultSet = query(sql, params);
            updateCount = -1;
            return true;
        }
        // resultSet is cleared before update runs, so if update throws, the previous result is no
        // longer returned.
        resultSet = null;
        updateCount = update(sql, params);
        return false;
    }

    @Override
    public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException {
        // The flag is ignored, because generated keys are always kept for an INSERT.
        return executeUpdate(sql);
    }

    @Override
    public ResultSet getResultSet() {
        return resultSet;
    }

    @Override
    public int getUpdateCount() {
        return updateCount;
    }

    @Override
    public boolean getMoreResults() {
        // Every execution yields a single result, so moving on clears it and reports that no
        // further result set exists.
        resultSet = null;
        updateCount = -1;
        return false;
    }

    @Override
    public ResultSet getGeneratedKeys() throws SQLException {
        // Set only by a successful INSERT, and cleared at the start of every update call.
        if (generatedKeys == null) {
            throw new SQLException("No generated keys: the last statement was no INSERT");
        }
        return generatedKeys;
    }

    @Override
    public Connection getConnection() {
        return connection;
    }

    @Override
    public void close() {
        // Only the flag is set. The connection and any result set are left as they are.
        closed = true;
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    @Override
    public SQLWarning getWarnings() {
        // There are never warnings to report, so this is always null and clearWarnings has nothing
        // to clear.
        return null;
    }

    @Override
    public void clearWarnings() {
    }

    /**
     * Timeout, maximum rows and fetch size are accepted without effect. Every find returns
     * whatever the server sends.
     */
    @Override
    public void setQueryTimeout(int seconds) {
    }

    @Override
    public void setMaxRows(int max) {
    }

    @Override
    public void setFetchSize(int rows) {
    }

    // ---- PreparedStatement

    @Override
    public ResultSet executeQuery() throws SQLException {
        // Uses the current bindings, so a value set after an earlier execution applies to this
        // one.
        resultSet = query(sql, params);
        updateCount = -1;
        return resultSet;
    }

    @Override
    public int executeUpdate() throws SQLException {
        updateCount = update(sql, params);
        return updateCount;
    }

    @Override
    public boolean execute() throws SQLException {
        return execute(sql, params);
    }

    @Override
    public void addBatch() {
        // A copy is stored, so setting or clearing parameters later does not change the entries
        // already batched.
        batch.add(new HashMap<>(params));
    }

    @Override
    public int[] executeBatch() throws SQLException {
        int[] result = new int[batch.size()];
        for (int i = 0; i < result.length; i++) {
            // Each entry runs through update, so a SELECT in a batch fails with "Not an update".
            // If an entry fails, the batch is not cleared and the entries before it have already
            // run.
            result[i] = update(sql, batch.get(i));
        }
        // Bindings in params are kept, and only the queued entries are removed.
        batch.clear();
        return result;
    }

    @Override
    public void clearBatch() {
        batch.clear();
    }

    @Override
    public void clearParameters() {
        params.clear();
    }

    @Override
    public void setObject(int index, Object x) {
        params.put(index, x);
    }

    @Override
    public void setObject(int index, Object x, int targetSqlType) {
        // The target SQL type is ignored. The value is converted later by its Java class in
        // toFileMaker.
        params.put(index, x);
    }

    @Override
    public void setString(int index, String x) {
        params.put(index, x);
    }

    @Override
    public void setInt(int index, int x) {
        params.put(index, x);
    }

    @Override
    public void setLong(int index, long x) {
        params.put(index, x);
    }

    @Override
    public void setDouble(int index, double x) {
        params.put(index, x);
    }

    @Override
    public void setBigDecimal(int index, BigDecimal x) {
        params.put(index, x);
    }

    @Override
    public void setBoolean(int index, boolean x) {
        params.put(index, x);
    }

    @Override
    public void setDate(int index, Date x) {
        params.put(index, x);
    }

    @Override
    public void setTime(int index, Time x) {
        params.put(index, x);
    }

    @Override
    public void setTimestamp(int index, Timestamp x) {
        params.put(index, x);
    }

    @Override
    public void setNull(int index, int sqlType) {
        // A null binding counts as set, and toFileMaker sends it as an empty string.
        params.put(index, null);
    }

    // ---- the rest of the interface: not supported over XML web publishing

    private static java.sql.SQLFeatureNotSupportedException unsupported(String method) {
        // The same message is used for every unsupported overload, so the message gives the method
        // name but not which overload was called.
        return new java.sql.SQLFeatureNotSupportedException(method + " is not supported by the FileMaker XML driver");
    }

    /**
     * A plain Statement batch of SQL strings is not available. Only batches of parameter sets for
     * this SQL are.
     */
    @Override public void addBatch(String a0) throws java.sql.SQLException { throw unsupported("addBatch"); }
    @Override public void cancel() throws java.sql.SQLException { throw unsupported("cancel"); }
    @Override public void closeOnCompletion() throws java.sql.SQLException { throw unsupported("closeOnCompletion"); }
    @Override public int executeUpdate(String a0, int[] a1) throws java.sql.SQLException { throw unsupported("executeUpdate"); }
    @Override public int executeUpdate(String a0, String[] a1) throws java.sql.SQLException { throw unsupported("executeUpdate"); }
    @Override public boolean execute(String a0, int[] a1) throws java.sql.SQLException { throw unsupported("execute"); }
    @Override public boolean execute(String a0, String[] a1) throws java.sql.SQLException { throw unsupported("execute"); }
    @Override public boolean execute(String a0, int a1) throws java.sql.SQLException { throw unsupported("execute"); }
    @Override public int getFetchDirection() throws java.sql.SQLException { throw unsupported("getFetchDirection"); }
    @Override public int getFetchSize() throws java.sql.SQLException { throw unsupported("getFetchSize"); }
    @Override public int getMaxFieldSize() throws java.sql.SQLException { throw unsupported("getMaxFieldSize"); }
    @Override public int getMaxRows() throws java.sql.SQLException { throw unsupported("getMaxRows"); }
    /**
     * Metadata is available only after a query, through the result set, and not from the statement
     * beforehand.
     */
    @Override public java.sql.ResultSetMetaData getMetaData() throws java.sql.SQLException { throw unsupported("getMetaData"); }
    @Override public boolean getMoreResults(int a0) throws java.sql.SQLException { throw unsupported("getMoreResults"); }
    @Override public java.sql.ParameterMetaData getParameterMetaData() throws java.sql.SQLException { throw unsupported("getParameterMetaData"); }
    @Override public int getQueryTimeout() throws java.sql.SQLException { throw unsupported("getQueryTimeout"); }
    @Override public int getResultSetConcurrency() throws java.sql.SQLException { throw unsupported("getResultSetConcurrency"); }
    @Override public int getResultSetHoldability() throws java.sql.SQLException { throw unsupported("getResultSetHoldability"); }
    @Override public int getResultSetType() throws java.sql.SQLException { throw unsupported("getResultSetType"); }
    @Override public boolean isCloseOnCompletion() throws java.sql.SQLException { throw unsupported("isCloseOnCompletion"); }
    @Override public boolean isPoolable() throws java.sql.SQLException { throw unsupported("isPoolable"); }
    @Override public boolean isWrapperFor(Class<?> a0) throws java.sql.SQLException { throw unsupported("isWrapperFor"); }
    @Override public void setArray(int a0, java.sql.Array a1) throws java.sql.SQLException { throw unsupported("setArray"); }
    @Override public void setAsciiStream(int a0, java.io.InputStream a1, int a2) throws java.sql.SQLException { throw unsupported("setAsciiStream"); }
    @Override public void setAsciiStream(int a0, java.io.InputStream a1, long a2) throws java.sql.SQLException { throw unsupported("setAsciiStream"); }
    @Override public void setAsciiStream(int a0, java.io.InputStream a1) throws java.sql.SQLException { throw unsupported("setAsciiStream"); }
    @Override public void setBinaryStream(int a0, java.io.InputStream a1, int a2) throws java.sql.SQLException { throw unsupported("setBinaryStream"); }
    @Override public void setBinaryStream(int a0, java.io.InputStream a1, long a2) throws java.sql.SQLException { throw unsupported("setBinaryStream"); }
    @Override public void setBinaryStream(int a0, java.io.InputStream a1) throws java.sql.SQLException { throw unsupported("setBinaryStream"); }
    @Override public void setBlob(int a0, java.io.InputStream a1, long a2) throws java.sql.SQLException { throw unsupported("setBlob"); }
    @Override public void setBlob(int a0, java.io.InputStream a1) throws java.sql.SQLException { throw unsupported("setBlob"); }
    @Override public void setBlob(int a0, java.sql.Blob a1) throws java.sql.SQLException { throw unsupported("setBlob"); }
    @Override public void setByte(int a0, byte a1) throws java.sql.SQLException { throw unsupported("setByte"); }
    @Override public void setBytes(int a0, byte[] a1) throws java.sql.SQLException { throw unsupported("setBytes"); }
    @Override public void setCharacterStream(int a0, java.io.Reader a1, int a2) throws java.sql.SQLException { throw unsupported("setCharacterStream"); }
    @Override public void setCharacterStream(int a0, java.io.Reader a1, long a2) throws java.sql.SQLException { throw unsupported("setCharacterStream"); }
    @Override public void setCharacterStream(int a0, java.io.Reader a1) throws java.sql.SQLException { throw unsupported("setCharacterStream"); }
    @Override public void setClob(int a0, java.io.Reader a1, long a2) throws java.sql.SQLException { throw unsupported("setClob"); }
    @Override public void setClob(int a0, java.io.Reader a1) throws java.sql.SQLException { throw unsupported("setClob"); }
    @Override public void setClob(int a0, java.sql.Clob a1) throws java.sql.SQLException { throw unsupported("setClob"); }
    @Override public void setCursorName(String a0) throws java.sql.SQLException { throw unsupported("setCursorName"); }
    /**
     * Calendar variants throw, while the plain setDate, setTime and setTimestamp are stored and
     * later formatted in the default time zone.
     */
    @Override public void setDate(int a0, java.sql.Date a1, java.util.Calendar a2) throws java.sql.SQLException { throw unsupported("setDate"); }
    @Override public void setEscapeProcessing(boolean a0) throws java.sql.SQLException { throw unsupported("setEscapeProcessing"); }
    @Override public void setFetchDirection(int a0) throws java.sql.SQLException { throw unsupported("setFetchDirection"); }
    /**
     * setFloat throws, while setDouble and setBigDecimal are supported and store their values.
     */
    @Override public void setFloat(int a0, float a1) throws java.sql.SQLException { throw unsupported("setFloat"); }
    @Override public void setMaxFieldSize(int a0) throws java.sql.SQLException { throw unsupported("setMaxFieldSize"); }
    @Override public void setNCharacterStream(int a0, java.io.Reader a1, long a2) throws java.sql.SQLException { throw unsupported("setNCharacterStream"); }
    @Override public void setNCharacterStream(int a0, java.io.Reader a1) throws java.sql.SQLException { throw unsupported("setNCharacterStream"); }
    @Override public void setNClob(int a0, java.io.Reader a1, long a2) throws java.sql.SQLException { throw unsupported("setNClob"); }
    @Override public void setNClob(int a0, java.io.Reader a1) throws java.sql.SQLException { throw unsupported("setNClob"); }
    @Override public void setNClob(int a0, java.sql.NClob a1) throws java.sql.SQLException { throw unsupported("setNClob"); }
    @Override public void setNString(int a0, String a1) throws java.sql.SQLException { throw unsupported("setNString"); }
    @Override public void setNull(int a0, int a1, String a2) throws java.sql.SQLException { throw unsupported("setNull"); }
    @Override public void setObject(int a0, Object a1, int a2, int a3) throws java.sql.SQLException { throw unsupported("setObject"); }
    @Override public void setPoolable(boolean a0) throws java.sql.SQLException { throw unsupported("setPoolable"); }
    @Override public void setRef(int a0, java.sql.Ref a1) throws java.sql.SQLException { throw unsupported("setRef"); }
    @Override public void setRowId(int a0, java.sql.RowId a1) throws java.sql.SQLException { throw unsupported("setRowId"); }
    @Override public void setSQLXML(int a0, java.sql.SQLXML a1) throws java.sql.SQLException { throw unsupported("setSQLXML"); }
    @Override public void setShort(int a0, short a1) throws java.sql.SQLException { throw unsupported("setShort"); }
    @Override public void setTime(int a0, java.sql.Time a1, java.util.Calendar a2) throws java.sql.SQLException { throw unsupported("setTime"); }
    @Override public void setTimestamp(int a0, java.sql.Timestamp a1, java.util.Calendar a2) throws java.sql.SQLException { throw unsupported("setTimestamp"); }
    @Override public void setURL(int a0, java.net.URL a1) throws java.sql.SQLException { throw unsupported("setURL"); }
    @Override public void setUnicodeStream(int a0, java.io.InputStream a1, int a2) throws java.sql.SQLException { throw unsupported("setUnicodeStream"); }
    @Override public <T> T unwrap(Class<T> a0) throws java.sql.SQLException { throw unsupported("unwrap"); }
}
