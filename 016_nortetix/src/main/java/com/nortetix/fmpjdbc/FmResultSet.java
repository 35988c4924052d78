/*
 * Presents the parsed answer of an FmXmlRequest through the JDBC ResultSet interface. The
 * constructor fixes the column list and builds a lowercase field-name-to-result-type map. next()
 * moves a zero-based row index over answer.records, and every getter passes through text(). text()
 * resolves an alias, looks up the value in the current record without regard to case, and sets
 * wasNull. Typed getters parse that text: numbers with BigDecimal, and dates, times and timestamps
 * with SimpleDateFormat using the formats the answer carries, chosen by the field's result type.
 * getObject and the metadata switch on the same result-type strings, and next() must be called
 * before the first read because the index starts before the first record.
 */
package com.nortetix.fmpjdbc;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The records of a FileMaker answer as a forward-only result set. Columns are the selected fields (all fields
 * of the layout for SELECT *), typed by the field's result type; an empty field is SQL NULL. Each row also has
 * its FileMaker record id and modification count. getObject gives numbers as Double, dates as java.sql.Date,
 * times as Time, timestamps as Timestamp, everything else as String.
 */
public class FmResultSet implements java.sql.ResultSet {
    /**
     * Handed back by getStatement and used nowhere else in this class.
     */
    private final Statement statement;
    /**
     * Source of the field definitions, the records and the date, time and timestamp formats; it is
     * only read here.
     */
    private final FmXmlRequest answer;
    /**
     * Column names in result order, so JDBC index i maps to columns.get(i - 1). Names are kept as
     * the caller spelled them, and every lookup against them ignores case.
     */
    private final List<String> columns = new ArrayList<>();
    /** column labels given with AS, to the selected columns */
    final Map<String, String> aliases = new HashMap<>();
    /**
     * Keyed by lowercased field name, valued by the field's result string. Only "number", "date",
     * "time" and "timestamp" get special handling; any other value, or a missing key, is treated
     * as text.
     */
    private final Map<String, String> resultTypes = new HashMap<>();
    /**
     * Index into answer.records: -1 before the first next(), and equal to records.size() once the
     * rows are exhausted. current() rejects both ends.
     */
    private int row = -1;
    /**
     * Set by text() on each successful field read. The recid and modid paths return before it is
     * assigned, so after reading them it keeps the value from the previous read.
     */
    private boolean wasNull;
    /**
     * Only close() sets this and nothing clears it. current() and next() check it, so every row
     * read fails once it is set.
     */
    private boolean closed;

    /**
     * selected == null stands for SELECT *, and the columns become every field of the answer in
     * its order. Otherwise each selected name is kept as written. Names that are neither answer
     * fields nor recid/modid are gathered and reported together in a single MissingFieldException,
     * carrying the layout and the request URL, once the loop ends.
     */
    FmResultSet(Statement statement, FmXmlRequest answer, List<String> selected, String layout) throws SQLException {
        this.statement = statement;
        this.answer = answer;
        // Filled before either branch because the missing-field test below checks names against
        // this map.
        for (FmXmlRequest.FieldDefinition field : answer.fields) {
            resultTypes.put(field.name.toLowerCase(), field.result);
        }
        if (selected == null) {
            for (FmXmlRequest.FieldDefinition field : answer.fields) {
                columns.add(field.name);
            }
        } else {
            List<String> missing = new ArrayList<>();
            for (String column : selected) {
                // String.matches must cover the whole name, so "RECID" or "ModId" pass but
                // "recid2" is reported as missing.
                if (!resultTypes.containsKey(column.toLowerCase()) && !column.matches("(?i)recid|modid")) {
                    missing.add(column);
                }
                // Missing names are still added, but the throw below prevents any result set from
                // existing with an unknown column.
                columns.add(column);
            }
            if (!missing.isEmpty()) {
                throw new MissingFieldException(layout, missing, answer.getRequestUrl());
            }
        }
    }

    /**
     * The closed check comes first, so a closed set reports "closed" rather than "No current row".
     * With two records, row 2 after the third next() fails the bounds test, as does row -1 before
     * any next().
     */
    private FmXmlRequest.Record current() throws SQLException {
        if (closed) throw new SQLException("The result set is closed");
        if (row < 0 || row >= answer.records.size()) throw new SQLException("No current row");
        return answer.records.get(row);
    }

    /** The FileMaker record id of the current row. */
    public String getRecordId() throws SQLException {
        return current().recordId;
    }

    /** How often the current record has been modified (FileMaker's mod-id). */
    public long getModCount() throws SQLException {
        return current().modId;
    }

    /**
     * JDBC indexes start at 1. With three columns, indexes 1 to 3 are valid, index 3 reads
     * columns.get(2), and 0 or 4 throws.
     */
    private String columnName(int index) throws SQLException {
        if (index < 1 || index > columns.size()) throw new SQLException("No column " + index);
        return columns.get(index - 1);
    }

    /**
     * Every getter funnels through here. It maps an alias to its field, finds the value in the
     * current record, handles the recid and modid pseudo-columns, and turns an empty value into
     * SQL NULL.
     */
    private String text(String column) throws SQLException {
        // The label is lowercased only for the alias lookup, so only lowercase keys in aliases can
        // match. A name with no alias is passed on unchanged.
        column = aliases.getOrDefault(column.toLowerCase(), column);
        FmXmlRequest.Record record = current();
        String value = null;
        boolean found = false;
        // The record's values are scanned with equalsIgnoreCase instead of a direct get, so "name"
        // finds a value stored under "Name". The first matching entry wins, and each read costs
        // one pass over the record's fields.
        for (Map.Entry<String, String> e : record.values.entrySet()) {
            if (e.getKey().equalsIgnoreCase(column)) {
                value = e.getValue();
                found = true;
                break;
            }
        }
        // A layout field that is absent from this record's values falls through with value null
        // and reads as SQL NULL. Only a name unknown to the field list reaches the recid/modid
        // fallback or the error, so a real field called recid takes precedence over the record id.
        if (!found && !resultTypes.containsKey(column.toLowerCase())) {
            // the record id and modification count, readable as the columns recid and modid
            if (column.equalsIgnoreCase("recid")) return record.recordId;
            if (column.equalsIgnoreCase("modid")) return String.valueOf(record.modId);
            throw new SQLException("No column " + column + " in the result");
        }
        // An empty string counts as NULL as well. A text field holding "" therefore gives null
        // from getString and wasNull() true.
        wasNull = value == null || value.isEmpty();
        return wasNull ? null : value;
    }

    /**
     * recid, modid and any name not among the fields count as "text". This makes
     * getObject("recid") return a String and the metadata report VARCHAR for it.
     */
    private String type(String column) {
        String type = resultTypes.get(column.toLowerCase());
        return type == null ? "text" : type;
    }

    /**
     * A fresh SimpleDateFormat is built on every call, so no formatter instance is shared between
     * calls or threads. Parsing uses the JVM's default time zone, so the wall-clock text becomes
     * an instant in that zone. Failures are rethrown with both the text and the pattern in the
     * message.
     */
    private java.util.Date parse(String text, String format) throws SQLException {
        try {
            return new SimpleDateFormat(format).parse(text);
        } catch (ParseException e) {
            throw new SQLException("Could not read '" + text + "' as " + format, e);
        }
    }

    @Override
    public boolean next() throws SQLException {
        // Stops at records.size() instead of incrementing further, so repeated calls after the end
        // keep returning false. With zero records the first call moves row to 0 and returns false.
        if (closed) throw new SQLException("The result set is closed");
        if (row < answer.records.size()) row++;
        return row < answer.records.size();
    }

    @Override
    public void close() {
        // Only marks the set closed. The answer and its records stay referenced, and nothing else
        // happens here.
        closed = true;
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    @Override
    public boolean wasNull() {
        return wasNull;
    }

    @Override
    public Statement getStatement() {
        return statement;
    }

    @Override
    public int findColumn(String column) throws SQLException {
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).equalsIgnoreCase(column)) return i + 1;
        }
        throw new SQLException("No column " + column + " in the result");
    }

    @Override
    public String getString(String column) throws SQLException {
        return text(column);
    }

    @Override
    public String getString(int index) throws SQLException {
        return text(columnName(index));
    }

    @Override
    public Object getObject(String column) throws SQLException {
        switch (type(column)) {
            case "number":
                BigDecimal number = getBigDecimal(column);
                // A number becomes a Double by way of BigDecimal: "12.50" gives 12.5, and digits
                // beyond double precision are rounded.
                return number == null ? null : number.doubleValue();
            case "date":
                return getDate(column);
            case "time":
                return getTime(column);
            case "timestamp":
                return getTimestamp(column);
            default:
                return text(column);
        }
    }

    @Override
    public Object getObject(int index) throws SQLException {
        return getObject(columnName(index));
    }

    @Override
    public BigDecimal getBigDecimal(String column) throws SQLException {
        String text = text(column);
        if (text == null) return null;
        try {
            // trim() removes the surrounding spaces that the BigDecimal constructor would reject:
            // " 42 " reads as 42, while text such as "n/a" raises an SQLException naming the
            // column.
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            throw new SQLException("Not a number in " + column + ": " + text, e);
        }
    }

    @Override
    public BigDecimal getBigDecimal(int index) throws SQLException {
        return getBigDecimal(columnName(index));
    }

    @Override
    public int getInt(String column) throws SQLException {
        BigDecimal value = getBigDecimal(column);
        // intValue drops the fraction and keeps the low 32 bits: "3.9" gives 3, and "3000000000"
        // gives -1294967296.
        return value == null ? 0 : value.intValue();
    }

    @Override
    public int getInt(int index) throws SQLException {
        return getInt(columnName(index));
    }

    @Override
    public long getLong(String column) throws SQLException {
        BigDecimal value = getBigDecimal(column);
        // longValue truncates toward zero, so "-7.5" gives -7; only values beyond 64 bits wrap.
        return value == null ? 0 : value.longValue();
    }

    @Override
    public long getLong(int index) throws SQLException {
        return getLong(columnName(index));
    }

    @Override
    public Timestamp getTimestamp(String column) throws SQLException {
        String text = text(column);
        if (text == null) return null;
        // A date field is parsed with the date pattern, giving midnight of that day. Every other
        // type, time fields included, uses the timestamp pattern.
        String format = "date".equals(type(column)) ? answer.dateFormat : answer.timestampFormat;
        return new Timestamp(parse(text, format).getTime());
    }

    @Override
    public Timestamp getTimestamp(int index) throws SQLException {
        return getTimestamp(columnName(index));
    }

    @Override
    public Date getDate(String column) throws SQLException {
        String text = text(column);
        if (text == null) return null;
        // A timestamp field is parsed with the full timestamp pattern, so its text still matches;
        // every other type uses the date pattern.
        String format = "timestamp".equals(type(column)) ? answer.timestampFormat : answer.dateFormat;
        return new Date(parse(text, format).getTime());
    }

    @Override
    public Date getDate(int index) throws SQLException {
        return getDate(columnName(index));
    }

    @Override
    public Time getTime(String column) throws SQLException {
        String text = text(column);
        if (text == null) return null;
        // A timestamp field supplies its time of day through the timestamp pattern; every other
        // type uses the time pattern.
        String format = "timestamp".equals(type(column)) ? answer.timestampFormat : answer.timeFormat;
        return new Time(parse(text, format).getTime());
    }

    @Override
    public Time getTime(int index) throws SQLException {
        return getTime(columnName(index));
    }

    @Override
    public ResultSetMetaData getMetaData() {
        return new MetaData();
    }

    /** Names and types of the columns. */
    private class MetaData extends FmResultSetMetaData {
        @Override
        public int getColumnCount() {
            return columns.size();
        }

        @Override
        public String getColumnName(int column) throws SQLException {
            return columnName(column);
        }

        @Override
        public String getColumnLabel(int column) throws SQLException {
            return columnName(column);
        }

        @Override
        public int getColumnType(int column) throws SQLException {
            switch (type(columnName(column))) {
                case "number":
                    return Types.DECIMAL;
                case "date":
                    return Types.DATE;
                case "time":
                    return Types.TIME;
                case "timestamp":
                    return Types.TIMESTAMP;
                default:
                    return Types.VARCHAR;
            }
        }
    }

    // ---- the rest of the interface: not supported over XML web publishing

    private static java.sql.SQLFeatureNotSupportedException unsupported(String method) {
        return new java.sql.SQLFeatureNotSupportedException(method + " is not supported by the FileMaker XML driver");
    }

    /**
     * The cursor moves forward only, through next(). Absolute, relative and first/last
     * positioning, as well as the position queries further down, all throw.
     */
    @Override public boolean absolute(int a0) throws java.sql.SQLException { throw unsupported("absolute"); }
    @Override public void afterLast() throws java.sql.SQLException { throw unsupported("afterLast"); }
    @Override public void beforeFirst() throws java.sql.SQLException { throw unsupported("beforeFirst"); }
    @Override public void cancelRowUpdates() throws java.sql.SQLException { throw unsupported("cancelRowUpdates"); }
    /**
     * clearWarnings throws too, so callers that clear warnings routinely must catch
     * SQLFeatureNotSupportedException.
     */
    @Override public void clearWarnings() throws java.sql.SQLException { throw unsupported("clearWarnings"); }
    /**
     * The set is read-only, so row deletion, insertion and update all go through unsupported().
     */
    @Override public void deleteRow() throws java.sql.SQLException { throw unsupported("deleteRow"); }
    @Override public boolean first() throws java.sql.SQLException { throw unsupported("first"); }
    @Override public java.sql.Array getArray(String a0) throws java.sql.SQLException { throw unsupported("getArray"); }
    @Override public java.sql.Array getArray(int a0) throws java.sql.SQLException { throw unsupported("getArray"); }
    @Override public java.io.InputStream getAsciiStream(String a0) throws java.sql.SQLException { throw unsupported("getAsciiStream"); }
    @Override public java.io.InputStream getAsciiStream(int a0) throws java.sql.SQLException { throw unsupported("getAsciiStream"); }
    /**
     * The scaled getBigDecimal variants throw; call getBigDecimal and apply setScale to the result
     * instead.
     */
    @Override public java.math.BigDecimal getBigDecimal(String a0, int a1) throws java.sql.SQLException { throw unsupported("getBigDecimal"); }
    @Override public java.math.BigDecimal getBigDecimal(int a0, int a1) throws java.sql.SQLException { throw unsupported("getBigDecimal"); }
    @Override public java.io.InputStream getBinaryStream(String a0) throws java.sql.SQLException { throw unsupported("getBinaryStream"); }
    @Override public java.io.InputStream getBinaryStream(int a0) throws java.sql.SQLException { throw unsupported("getBinaryStream"); }
    @Override public java.sql.Blob getBlob(String a0) throws java.sql.SQLException { throw unsupported("getBlob"); }
    @Override public java.sql.Blob getBlob(int a0) throws java.sql.SQLException { throw unsupported("getBlob"); }
    /**
     * getBoolean throws; read the text with getString and interpret it in the caller.
     */
    @Override public boolean getBoolean(String a0) throws java.sql.SQLException { throw unsupported("getBoolean"); }
    @Override public boolean getBoolean(int a0) throws java.sql.SQLException { throw unsupported("getBoolean"); }
    @Override public byte getByte(String a0) throws java.sql.SQLException { throw unsupported("getByte"); }
    @Override public byte getByte(int a0) throws java.sql.SQLException { throw unsupported("getByte"); }
    @Override public byte[] getBytes(String a0) throws java.sql.SQLException { throw unsupported("getBytes"); }
    @Override public byte[] getBytes(int a0) throws java.sql.SQLException { throw unsupported("getBytes"); }
    @Override public java.io.Reader getCharacterStream(String a0) throws java.sql.SQLException { throw unsupported("getCharacterStream"); }
    @Override public java.io.Reader getCharacterStream(int a0) throws java.sql.SQLException { throw unsupported("getCharacterStream"); }
    @Override public java.sql.Clob getClob(String a0) throws java.sql.SQLException { throw unsupported("getClob"); }
    @Override public java.sql.Clob getClob(int a0) throws java.sql.SQLException { throw unsupported("getClob"); }
    /**
     * Concurrency, cursor name, fetch settings, holdability and type are not reported; each
     * throws.
     */
    @Override public int getConcurrency() throws java.sql.SQLException { throw unsupported("getConcurrency"); }
    @Override public String getCursorName() throws java.sql.SQLException { throw unsupported("getCursorName"); }
    // dates, times and timestamps: the stored wall-clock time read in the calendar's time zone
    @Override public java.sql.Date getDate(String a0, java.util.Calendar a1) throws java.sql.SQLException {
        // Parses in the default zone, then adds (default offset - calendar offset) at that
        // instant, so the same wall-clock reading is expressed in the calendar's zone. With the
        // default zone at +1h and a UTC calendar, midnight local (23:00 UTC the day before) moves
        // forward by 3600000 ms to midnight UTC. A NULL field stays null.
        Date local = getDate(a0);
        return local == null ? null : new Date(local.getTime() + java.util.TimeZone.getDefault().getOffset(local.getTime()) - a1.getTimeZone().getOffset(local.getTime()));
    }
    /**
     * Resolves the index to a column name, then applies the same calendar shift.
     */
    @Override public java.sql.Date getDate(int a0, java.util.Calendar a1) throws java.sql.SQLException { return getDate(columnName(a0), a1); }
    /**
     * getDouble and getFloat throw. For a number field, getObject already returns a Double and
     * getBigDecimal returns the exact value.
     */
    @Override public double getDouble(String a0) throws java.sql.SQLException { throw unsupported("getDouble"); }
    @Override public double getDouble(int a0) throws java.sql.SQLException { throw unsupported("getDouble"); }
    @Override public int getFetchDirection() throws java.sql.SQLException { throw unsupported("getFetchDirection"); }
    @Override public int getFetchSize() throws java.sql.SQLException { throw unsupported("getFetchSize"); }
    @Override public float getFloat(String a0) throws java.sql.SQLException { throw unsupported("getFloat"); }
    @Override public float getFloat(int a0) throws java.sql.SQLException { throw unsupported("getFloat"); }
    @Override public int getHoldability() throws java.sql.SQLException { throw unsupported("getHoldability"); }
    /**
     * The national-character getters throw; getString returns the same text.
     */
    @Override public java.io.Reader getNCharacterStream(String a0) throws java.sql.SQLException { throw unsupported("getNCharacterStream"); }
    @Override public java.io.Reader getNCharacterStream(int a0) throws java.sql.SQLException { throw unsupported("getNCharacterStream"); }
    @Override public java.sql.NClob getNClob(String a0) throws java.sql.SQLException { throw unsupported("getNClob"); }
    @Override public java.sql.NClob getNClob(int a0) throws java.sql.SQLException { throw unsupported("getNClob"); }
    @Override public String getNString(String a0) throws java.sql.SQLException { throw unsupported("getNString"); }
    @Override public String getNString(int a0) throws java.sql.SQLException { throw unsupported("getNString"); }
    /**
     * The typed and type-map getObject overloads throw; only the plain getObject with its fixed
     * type mapping works.
     */
    @Override public <T> T getObject(String a0, Class<T> a1) throws java.sql.SQLException { throw unsupported("getObject"); }
    @Override public Object getObject(String a0, java.util.Map<String, Class<?>> a1) throws java.sql.SQLException { throw unsupported("getObject"); }
    @Override public <T> T getObject(int a0, Class<T> a1) throws java.sql.SQLException { throw unsupported("getObject"); }
    @Override public Object getObject(int a0, java.util.Map<String, Class<?>> a1) throws java.sql.SQLException { throw unsupported("getObject"); }
    @Override public java.sql.Ref getRef(String a0) throws java.sql.SQLException { throw unsupported("getRef"); }
    @Override public java.sql.Ref getRef(int a0) throws java.sql.SQLException { throw unsupported("getRef"); }
    @Override public java.sql.RowId getRowId(String a0) throws java.sql.SQLException { throw unsupported("getRowId"); }
    @Override public java.sql.RowId getRowId(int a0) throws java.sql.SQLException { throw unsupported("getRowId"); }
    /**
     * getRow throws, even though the row field tracks the position internally.
     */
    @Override public int getRow() throws java.sql.SQLException { throw unsupported("getRow"); }
    @Override public java.sql.SQLXML getSQLXML(String a0) throws java.sql.SQLException { throw unsupported("getSQLXML"); }
    @Override public java.sql.SQLXML getSQLXML(int a0) throws java.sql.SQLException { throw unsupported("getSQLXML"); }
    @Override public short getShort(String a0) throws java.sql.SQLException { throw unsupported("getShort"); }
    @Override public short getShort(int a0) throws java.sql.SQLException { throw unsupported("getShort"); }
    @Override public java.sql.Time getTime(String a0, java.util.Calendar a1) throws java.sql.SQLException {
        // Applies the same offset arithmetic as getDate, with both offsets taken at the parsed
        // instant, so a daylight-saving difference at that moment is included.
        Time local = getTime(a0);
        return local == null ? null : new Time(local.getTime() + java.util.TimeZone.getDefault().getOffset(local.getTime()) - a1.getTimeZone().getOffset(local.getTime()));
    }
    /**
     * Resolves the index to a name, then delegates to the calendar-aware getTime.
     */
    @Override public java.sql.Time getTime(int a0, java.util.Calendar a1) throws java.sql.SQLException { return getTime(columnName(a0), a1); }
    @Override public java.sql.Timestamp getTimestamp(String a0, java.util.Calendar a1) throws java.sql.SQLException {
        // Applies the same shift as getDate and getTime. The Timestamp is built from milliseconds,
        // so its nanos never go below millisecond precision.
        Timestamp local = getTimestamp(a0);
        return local == null ? null : new Timestamp(local.getTime() + java.util.TimeZone.getDefault().getOffset(local.getTime()) - a1.getTimeZone().getOffset(local.getTime()));
    }
    /**
     * Resolves the index to a name, then delegates to the calendar-aware getTimestamp.
     */
    @Override public java.sql.Timestamp getTimestamp(int a0, java.util.Calendar a1) throws java.sql.SQLException { return getTimestamp(columnName(a0), a1); }
    @Override public int getType() throws java.sql.SQLException { throw unsupported("getType"); }
    @Override public java.net.URL getURL(String a0) throws java.sql.SQLException { throw unsupported("getURL"); }
    @Override public java.net.URL getURL(int a0) throws java.sql.SQLException { throw unsupported("getURL"); }
    @Override public java.io.InputStream getUnicodeStream(String a0) throws java.sql.SQLException { throw unsupported("getUnicodeStream"); }
    @Override public java.io.InputStream getUnicodeStream(int a0) throws java.sql.SQLException { throw unsupported("getUnicodeStream"); }
    /**
     * getWarnings throws rather than returning null, so tools that poll for warnings after each
     * read will see an exception.
     */
    @Override public java.sql.SQLWarning getWarnings() throws java.sql.SQLException { throw unsupported("getWarnings"); }
    @Override public void insertRow() throws java.sql.SQLException { throw unsupported("insertRow"); }
    @Override public boolean isAfterLast() throws java.sql.SQLException { throw unsupported("isAfterLast"); }
    @Override public boolean isBeforeFirst() throws java.sql.SQLException { throw unsupported("isBeforeFirst"); }
    @Override public boolean isFirst() throws java.sql.SQLException { throw unsupported("isFirst"); }
    @Override public boolean isLast() throws java.sql.SQLException { throw unsupported("isLast"); }
    /**
     * isWrapperFor and unwrap throw rather than answering false or returning this, so callers
     * cannot reach the record-id and mod-count accessors through unwrap.
     */
    @Override public boolean isWrapperFor(Class<?> a0) throws java.sql.SQLException { throw unsupported("isWrapperFor"); }
    @Override public boolean last() throws java.sql.SQLException { throw unsupported("last"); }
    @Override public void moveToCurrentRow() throws java.sql.SQLException { throw unsupported("moveToCurrentRow"); }
    @Override public void moveToInsertRow() throws java.sql.SQLException { throw unsupported("moveToInsertRow"); }
    @Override public boolean previous() throws java.sql.SQLException { throw unsupported("previous"); }
    @Override public void refreshRow() throws java.sql.SQLException { throw unsupported("refreshRow"); }
    @Override public boolean relative(int a0) throws java.sql.SQLException { throw unsupported("relative"); }
    @Override public boolean rowDeleted() throws java.sql.SQLException { throw unsupported("rowDeleted"); }
    @Override public boolean rowInserted() throws java.sql.SQLException { throw unsupported("rowInserted"); }
    @Override public boolean rowUpdated() throws java.sql.SQLException { throw unsupported("rowUpdated"); }
    @Override public void setFetchDirection(int a0) throws java.sql.SQLException { throw unsupported("setFetchDirection"); }
    @Override public void setFetchSize(int a0) throws java.sql.SQLException { throw unsupported("setFetchSize"); }
    @Override public <T> T unwrap(Class<T> a0) throws java.sql.SQLException { throw unsupported("unwrap"); }
    /**
     * Every update method throws, because a change made here could not reach the FileMaker record.
     */
    @Override public void updateArray(String a0, java.sql.Array a1) throws java.sql.SQLException { throw unsupported("updateArray"); }
    @Override public void updateArray(int a0, java.sql.Array a1) throws java.sql.SQLException { throw unsupported("updateArray"); }
    @Override public void updateAsciiStream(String a0, java.io.InputStream a1, int a2) throws java.sql.SQLException { throw unsupported("updateAsciiStream"); }
    @Override public void updateAsciiStream(String a0, java.io.InputStream a1, long a2) throws java.sql.SQLException { throw unsupported("updateAsciiStream"); }
    @Override public void updateAsciiStream(String a0, java.io.InputStream a1) throws java.sql.SQLException { throw unsupported("updateAsciiStream"); }
    @Override public void updateAsciiStream(int a0, java.io.InputStream a1, int a2) throws java.sql.SQLException { throw unsupported("updateAsciiStream"); }
    @Override public void updateAsciiStream(int a0, java.io.InputStream a1, long a2) throws java.sql.SQLException { throw unsupported("updateAsciiStream"); }
    @Override public void updateAsciiStream(int a0, java.io.InputStream a1) throws java.sql.SQLException { throw unsupported("updateAsciiStream"); }
    @Override public void updateBigDecimal(String a0, java.math.BigDecimal a1) throws java.sql.SQLException { throw unsupported("updateBigDecimal"); }
    @Override public void updateBigDecimal(int a0, java.math.BigDecimal a1) throws java.sql.SQLException { throw unsupported("updateBigDecimal"); }
    @Override public void updateBinaryStream(String a0, java.io.InputStream a1, int a2) throws java.sql.SQLException { throw unsupported("updateBinaryStream"); }
    @Override public void updateBinaryStream(String a0, java.io.InputStream a1, long a2) throws java.sql.SQLException { throw unsupported("updateBinaryStream"); }
    @Override public void updateBinaryStream(String a0, java.io.InputStream a1) throws java.sql.SQLException { throw unsupported("updateBinaryStream"); }
    @Override public void updateBinaryStream(int a0, java.io.InputStream a1, int a2) throws java.sql.SQLException { throw unsupported("updateBinaryStream"); }
    @Override public void updateBinaryStream(int a0, java.io.InputStream a1, long a2) throws java.sql.SQLException { throw unsupported("updateBinaryStream"); }
    @Override public void updateBinaryStream(int a0, java.io.InputStream a1) throws java.sql.SQLException { throw unsupported("updateBinaryStream"); }
    @Override public void updateBlob(String a0, java.io.InputStream a1, long a2) throws java.sql.SQLException { throw unsupported("updateBlob"); }
    @Override public void updateBlob(String a0, java.io.InputStream a1) throws java.sql.SQLException { throw unsupported("updateBlob"); }
    @Override public void updateBlob(String a0, java.sql.Blob a1) throws java.sql.SQLException { throw unsupported("updateBlob"); }
    @Override public void updateBlob(int a0, java.io.InputStream a1, long a2) throws java.sql.SQLException { throw unsupported("updateBlob"); }
    @Override public void updateBlob(int a0, java.io.InputStream a1) throws java.sql.SQLException { throw unsupported("updateBlob"); }
    @Override public void updateBlob(int a0, java.sql.Blob a1) throws java.sql.SQLException { throw unsupported("updateBlob"); }
    @Override public void updateBoolean(String a0, boolean a1) throws java.sql.SQLException { throw unsupported("updateBoolean"); }
    @Override public void updateBoolean(int a0, boolean a1) throws java.sql.SQLException { throw unsupported("updateBoolean"); }
    @Override public void updateByte(String a0, byte a1) throws java.sql.SQLException { throw unsupported("updateByte"); }
    @Override public void updateByte(int a0, byte a1) throws java.sql.SQLException { throw unsupported("updateByte"); }
    @Override public void updateBytes(String a0, byte[] a1) throws java.sql.SQLException { throw unsupported("updateBytes"); }
    @Override public void updateBytes(int a0, byte[] a1) throws java.sql.SQLException { throw unsupported("updateBytes"); }
    @Override public void updateCharacterStream(String a0, java.io.Reader a1, int a2) throws java.sql.SQLException { throw unsupported("updateCharacterStream"); }
    @Override public void updateCharacterStream(String a0, java.io.Reader a1, long a2) throws java.sql.SQLException { throw unsupported("updateCharacterStream"); }
    @Override public void updateCharacterStream(String a0, java.io.Reader a1) throws java.sql.SQLException { throw unsupported("updateCharacterStream"); }
    @Override public void updateCharacterStream(int a0, java.io.Reader a1, int a2) throws java.sql.SQLException { throw unsupported("updateCharacterStream"); }
    @Override public void updateCharacterStream(int a0, java.io.Reader a1, long a2) throws java.sql.SQLException { throw unsupported("updateCharacterStream"); }
    @Override public void updateCharacterStream(int a0, java.io.Reader a1) throws java.sql.SQLException { throw unsupported("updateCharacterStream"); }
    @Override public void updateClob(String a0, java.io.Reader a1, long a2) throws java.sql.SQLException { throw unsupported("updateClob"); }
    @Override public void updateClob(String a0, java.io.Reader a1) throws java.sql.SQLException { throw unsupported("updateClob"); }
    @Override public void updateClob(String a0, java.sql.Clob a1) throws java.sql.SQLException { throw unsupported("updateClob"); }
    @Override public void updateClob(int a0, java.io.Reader a1, long a2) throws java.sql.SQLException { throw unsupported("updateClob"); }
    @Override public void updateClob(int a0, java.io.Reader a1) throws java.sql.SQLException { throw unsupported("updateClob"); }
    @Override public void updateClob(int a0, java.sql.Clob a1) throws java.sql.SQLException { throw unsupported("updateClob"); }
    @Override public void updateDate(String a0, java.sql.Date a1) throws java.sql.SQLException { throw unsupported("updateDate"); }
    @Override public void updateDate(int a0, java.sql.Date a1) throws java.sql.SQLException { throw unsupported("updateDate"); }
    @Override public void updateDouble(String a0, double a1) throws java.sql.SQLException { throw unsupported("updateDouble"); }
    @Override public void updateDouble(int a0, double a1) throws java.sql.SQLException { throw unsupported("updateDouble"); }
    @Override public void updateFloat(String a0, float a1) throws java.sql.SQLException { throw unsupported("updateFloat"); }
    @Override public void updateFloat(int a0, float a1) throws java.sql.SQLException { throw unsupported("updateFloat"); }
    @Override public void updateInt(String a0, int a1) throws java.sql.SQLException { throw unsupported("updateInt"); }
    @Override public void updateInt(int a0, int a1) throws java.sql.SQLException { throw unsupported("updateInt"); }
    @Override public void updateLong(String a0, long a1) throws java.sql.SQLException { throw unsupported("updateLong"); }
    @Override public void updateLong(int a0, long a1) throws java.sql.SQLException { throw unsupported("updateLong"); }
    @Override public void updateNCharacterStream(String a0, java.io.Reader a1, long a2) throws java.sql.SQLException { throw unsupported("updateNCharacterStream"); }
    @Override public void updateNCharacterStream(String a0, java.io.Reader a1) throws java.sql.SQLException { throw unsupported("updateNCharacterStream"); }
    @Override public void updateNCharacterStream(int a0, java.io.Reader a1, long a2) throws java.sql.SQLException { throw unsupported("updateNCharacterStream"); }
    @Override public void updateNCharacterStream(int a0, java.io.Reader a1) throws java.sql.SQLException { throw unsupported("updateNCharacterStream"); }
    @Override public void updateNClob(String a0, java.io.Reader a1, long a2) throws java.sql.SQLException { throw unsupported("updateNClob"); }
    @Override public void updateNClob(String a0, java.io.Reader a1) throws java.sql.SQLException { throw unsupported("updateNClob"); }
    @Override public void updateNClob(String a0, java.sql.NClob a1) throws java.sql.SQLException { throw unsupported("updateNClob"); }
    @Override public void updateNClob(int a0, java.io.Reader a1, long a2) throws java.sql.SQLException { throw unsupported("updateNClob"); }
    @Override public void updateNClob(int a0, java.io.Reader a1) throws java.sql.SQLException { throw unsupported("updateNClob"); }
    @Override public void updateNClob(int a0, java.sql.NClob a1) throws java.sql.SQLException { throw unsupported("updateNClob"); }
    @Override public void updateNString(String a0, String a1) throws java.sql.SQLException { throw unsupported("updateNString"); }
    @Override public void updateNString(int a0, String a1) throws java.sql.SQLException { throw unsupported("updateNString"); }
    /**
     * updateNull and the updateObject overloads are also unsupported, so no column can be cleared
     * or set through the result set.
     */
    @Override public void updateNull(String a0) throws java.sql.SQLException { throw unsupported("updateNull"); }
    @Override public void updateNull(int a0) throws java.sql.SQLException { throw unsupported("updateNull"); }
    @Override public void updateObject(String a0, Object a1, int a2) throws java.sql.SQLException { throw unsupported("updateObject"); }
    @Override public void updateObject(String a0, Object a1) throws java.sql.SQLException { throw unsupported("updateObject"); }
    @Override public void updateObject(int a0, Object a1, int a2) throws java.sql.SQLException { throw unsupported("updateObject"); }
    @Override public void updateObject(int a0, Object a1) throws java.sql.SQLException { throw unsupported("updateObject"); }
    @Override public void updateRef(String a0, java.sql.Ref a1) throws java.sql.SQLException { throw unsupported("updateRef"); }
    @Override public void updateRef(int a0, java.sql.Ref a1) throws java.sql.SQLException { throw unsupported("updateRef"); }
    @Override public void updateRowId(String a0, java.sql.RowId a1) throws java.sql.SQLException { throw unsupported("updateRowId"); }
    @Override public void updateRowId(int a0, java.sql.RowId a1) throws java.sql.SQLException { throw unsupported("updateRowId"); }
    /**
     * updateRow throws as well, so an update cannot be committed even partly.
     */
    @Override public void updateRow() throws java.sql.SQLException { throw unsupported("updateRow"); }
    @Override public void updateSQLXML(String a0, java.sql.SQLXML a1) throws java.sql.SQLException { throw unsupported("updateSQLXML"); }
    @Override public void updateSQLXML(int a0, java.sql.SQLXML a1) throws java.sql.SQLException { throw unsupported("updateSQLXML"); }
    @Override public void updateShort(String a0, short a1) throws java.sql.SQLException { throw unsupported("updateShort"); }
    @Override public void updateShort(int a0, short a1) throws java.sql.SQLException { throw unsupported("updateShort"); }
    @Override public void updateString(String a0, String a1) throws java.sql.SQLException { throw unsupported("updateString"); }
    @Override public void updateString(int a0, String a1) throws java.sql.SQLException { throw unsupported("updateString"); }
    @Override public void updateTime(String a0, java.sql.Time a1) throws java.sql.SQLException { throw unsupported("updateTime"); }
    @Override public void updateTime(int a0, java.sql.Time a1) throws java.sql.SQLException { throw unsupported("updateTime"); }
    @Override public void updateTimestamp(String a0, java.sql.Timestamp a1) throws java.sql.SQLException { throw unsupported("updateTimestamp"); }
    /**
     * The last stub in the group; like every update method, it builds its exception through
     * unsupported().
     */
    @Override public void updateTimestamp(int a0, java.sql.Timestamp a1) throws java.sql.SQLException { throw unsupported("updateTimestamp"); }
}
