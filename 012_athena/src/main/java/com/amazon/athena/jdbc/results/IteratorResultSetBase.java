/*
 * Implements a forward-only, read-only JDBC ResultSet over rows that a subclass supplies as an
 * iterator plus a per-column text accessor. next() obtains the iterator on its first call and
 * advances currentRow, counting rows in rowNumber and setting afterLast once rows run out. Every
 * typed getter goes through value(), which checks that the set is open, that a row is current and
 * that the index fits the Athena column list, and records wasNull. Getters then parse the text,
 * getObject dispatches on the column's Athena type, label getters resolve through findColumn, and
 * scrolling, updates, streams and LOBs throw SQLFeatureNotSupportedException.
 */
package com.amazon.athena.jdbc.results;

import com.amazon.athena.jdbc.AthenaDataType;
import com.amazon.athena.jdbc.AthenaResultSetMetaData;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;

import software.amazon.awssdk.services.athena.model.ColumnInfo;
import software.amazon.awssdk.services.athena.model.ResultSetMetadata;

/**
 * A forward-only, read-only result set over the rows of an iterator. Values are kept as Athena
 * hands them out, as text, and converted when read.
 */
public abstract class IteratorResultSetBase<T> implements ResultSet {
    /**
     * Column list from Athena. Its size bounds the valid column indexes, and its type strings
     * drive getBytes and getObject.
     */
    private final ResultSetMetadata resultSetMetadata;
    /**
     * Null until the first next(), which obtains it from iterator(), so a subclass produces no
     * rows until they are first asked for.
     */
    private Iterator<T> rows;
    /**
     * Row the getters read. It is null before the first next(), after the last row and after
     * close(), and value() rejects reads in all three states.
     */
    private T currentRow;
    /**
     * Count of rows returned by next(), which is also the 1-based number of the current row; it
     * stops growing at the end.
     */
    private int rowNumber;
    /**
     * Set once next() finds no more rows and never cleared, as the cursor cannot move back.
     */
    private boolean afterLast;
    /**
     * Outcome of the most recent column read, set in value() by every getter, so wasNull()
     * reflects only the last call.
     */
    private boolean wasNull;
    /**
     * Set by close() and checked through ensureOpen() by next() and every column read.
     */
    private boolean closed;
    private int fetchSize;

    /**
     * The metadata is held as given; subclasses reach it again through resultSetMetadata().
     */
    protected IteratorResultSetBase(ResultSetMetadata resultSetMetadata) {
        this.resultSetMetadata = resultSetMetadata;
    }

    /** The rows, from the first; called once, at the first {@link #next()}. */
    protected abstract Iterator<T> iterator();

    /** The text of a column (1-based) of a row; null for SQL null. */
    protected abstract String stringValue(T row, int columnIndex);

    protected ResultSetMetadata resultSetMetadata() {
        return resultSetMetadata;
    }

    /**
     * Guard shared by next() and value(). Status methods such as getRow, isClosed and getMetaData
     * do not call it and still answer after close.
     */
    protected void ensureOpen() throws SQLException {
        if (closed) {
            throw new SQLException("The result set is closed");
        }
    }

    @Override
    public boolean next() throws SQLException {
        // Reading after close throws before the iterator is touched or created.
        ensureOpen();
        try {
            // iterator() runs on the first next() only; an empty iterator makes that first call
            // return false.
            if (rows == null) {
                rows = iterator();
            }
            if (rows.hasNext()) {
                currentRow = rows.next();
                rowNumber++;
                return true;
            }
        } catch (RuntimeException e) {
            // Unchecked failures from the iterator or its hasNext() become SQLException, the type
            // JDBC callers expect, keeping the cause and its message.
            throw new SQLException(String.format("Could not read the next row: %s", e.getMessage()), e);
        }
        // Past the end the row is dropped so getters throw, and afterLast turns getRow to 0 and
        // isAfterLast to true. A later next() asks hasNext() again.
        currentRow = null;
        afterLast = true;
        return false;
    }

    @Override
    public void close() throws SQLException {
        // Only flags the set and drops the row, so calling it twice has no further effect.
        closed = true;
        currentRow = null;
    }

    @Override
    public boolean isClosed() throws SQLException {
        return closed;
    }

    @Override
    public boolean wasNull() throws SQLException {
        // Meaningful only after a getter; before any column has been read it is false.
        return wasNull;
    }

    /**
     * Common entry of every typed getter. It checks that the set is open, that a row is current
     * and that the index lies from 1 to the column count; with 3 columns, index 0 or 4 throws. The
     * text comes back unparsed, and wasNull records whether it was null.
     */
    private String value(int columnIndex) throws SQLException {
        ensureOpen();
        if (currentRow == null) {
            throw new SQLException("The result set has no current row");
        }
        List<ColumnInfo> columns = resultSetMetadata.columnInfo();
        if (columnIndex < 1 || columnIndex > columns.size()) {
            throw new SQLException(String.format("Column index %d is out of range (1 to %d)", columnIndex, columns.size()));
        }
        String value = stringValue(currentRow, columnIndex);
        wasNull = value == null;
        return value;
    }

    /**
     * Builds the shared error for text a getter cannot turn into its type. The cause is null where
     * no parser exception exists, as in getBoolean.
     */
    private SQLException conversionError(String value, String type, Exception cause) {
        return new SQLException(String.format("Cannot convert \"%s\" to %s", value, type), cause);
    }

    @Override
    public String getString(int columnIndex) throws SQLException {
        // Text is returned exactly as stringValue gave it, untrimmed, unlike in the parsing
        // getters.
        return value(columnIndex);
    }

    @Override
    public boolean getBoolean(int columnIndex) throws SQLException {
        // Accepts "true" or "false" in any case, and "1" or "0", after trimming. SQL null reads as
        // false with wasNull set, and text such as "yes" or "2" throws a conversion error.
        String value = value(columnIndex);
        if (value == null) {
            return false;
        }
        String v = value.trim();
        if (v.equalsIgnoreCase("true") || v.equals("1")) {
            return true;
        } else if (v.equalsIgnoreCase("false") || v.equals("0")) {
            return false;
        }
        throw conversionError(value, "boolean", null);
    }

    /**
     * Parses the trimmed text as BigDecimal, so the integer getters accept forms like "2.9" or
     * "1E3". Null text gives null, which callers map to 0. The type name is used only in the error
     * message.
     */
    private BigDecimal number(int columnIndex, String type) throws SQLException {
        String value = value(columnIndex);
        if (value == null) {
            return null;
        }
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            throw conversionError(value, type, e);
        }
    }

    @Override
    public byte getByte(int columnIndex) throws SQLException {
        // Narrowing drops any fraction and then keeps the low-order bits like a cast: "300" gives
        // 44 and "2.9" gives 2.
        BigDecimal n = number(columnIndex, "byte");
        return n == null ? 0 : n.byteValue();
    }

    @Override
    public short getShort(int columnIndex) throws SQLException {
        // Same narrowing as getByte: "70000" gives 4464, which is 70000 minus 65536.
        BigDecimal n = number(columnIndex, "short");
        return n == null ? 0 : n.shortValue();
    }

    @Override
    public int getInt(int columnIndex) throws SQLException {
        // Values beyond int range keep the low 32 bits, for example "2147483648" gives
        // -2147483648.
        BigDecimal n = number(columnIndex, "int");
        return n == null ? 0 : n.intValue();
    }

    @Override
    public long getLong(int columnIndex) throws SQLException {
        // Fractions are dropped towards zero: "-2.9" gives -2, and "1E3" gives 1000.
        BigDecimal n = number(columnIndex, "long");
        return n == null ? 0 : n.longValue();
    }

    @Override
    public float getFloat(int columnIndex) throws SQLException {
        String value = value(columnIndex);
        try {
            // Float.parseFloat also accepts "NaN" and "Infinity". Null text reads as 0 with
            // wasNull set, so the catch only sees non-null text.
            return value == null ? 0 : Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            throw conversionError(value, "float", e);
        }
    }

    @Override
    public double getDouble(int columnIndex) throws SQLException {
        String value = value(columnIndex);
        try {
            // Parsed with Double.parseDouble rather than BigDecimal, so "NaN" and "Infinity" are
            // accepted, and "1e400" becomes Infinity instead of an error.
            return value == null ? 0 : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            throw conversionError(value, "double", e);
        }
    }

    @Override
    public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
        // Keeps the text's own scale: "1.50" comes back with scale 2. SQL null returns null rather
        // than 0.
        return number(columnIndex, "decimal");
    }

    @Override
    @Deprecated
    public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException {
        BigDecimal n = number(columnIndex, "decimal");
        // Rounds half up to the requested scale: "2.345" with scale 2 gives 2.35 and "2.344" gives
        // 2.34. Because a rounding mode is given, a smaller scale never throws.
        return n == null ? null : n.setScale(scale, java.math.RoundingMode.HALF_UP);
    }

    @Override
    public byte[] getBytes(int columnIndex) throws SQLException {
        String value = value(columnIndex);
        if (value == null) {
            return null;
        }
        // Only columns whose Athena type AthenaDataType maps to Types.VARBINARY are decoded from
        // hex; every other column gives the UTF-8 bytes of its text.
        if (AthenaDataType.of(columnType(columnIndex)).jdbcType() == java.sql.Types.VARBINARY) {
            // Athena gives varbinary values as space-separated hex bytes
            String hex = value.replace(" ", "");
            // With spaces removed, each pair of hex digits becomes one byte: "0a ff" gives the
            // bytes 10 and -1.
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            return bytes;
        }
        return value.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public Date getDate(int columnIndex) throws SQLException {
        String value = value(columnIndex);
        try {
            // Text longer than ten characters is cut to its first ten, so a yyyy-mm-dd hh:mm:ss
            // value yields its date part. Date.valueOf then needs yyyy-[m]m-[d]d, and anything
            // else is reported as a conversion error.
            return value == null ? null : Date.valueOf(value.trim().length() > 10 ? value.trim().substring(0, 10) : value.trim());
        } catch (IllegalArgumentException e) {
            throw conversionError(value, "date", e);
        }
    }

    @Override
    public Time getTime(int columnIndex) throws SQLException {
        String value = value(columnIndex);
        try {
            if (value == null) {
                return null;
            }
            String v = value.trim();
            int space = v.indexOf(' ');
            // Takes the part after the first space, so a timestamp text gives its time of day,
            // then drops everything from the first dot: "12:34:56.789" becomes "12:34:56".
            // Fractional seconds are lost, and text that is not hh:mm:ss becomes a conversion
            // error.
            return Time.valueOf((space > 0 ? v.substring(space + 1) : v).replaceAll("\\..*", ""));
        } catch (IllegalArgumentException e) {
            throw conversionError(value, "time", e);
        }
    }

    @Override
    public Timestamp getTimestamp(int columnIndex) throws SQLException {
        String value = value(columnIndex);
        try {
            // Timestamp.valueOf needs yyyy-[m]m-[d]d hh:mm:ss[.f...], keeps up to nine fractional
            // digits and reads the text in the JVM's default time zone. A bare date without a time
            // throws a conversion error.
            return value == null ? null : Timestamp.valueOf(value.trim());
        } catch (IllegalArgumentException e) {
            throw conversionError(value, "timestamp", e);
        }
    }

    private String columnType(int columnIndex) {
        // Has no range check of its own; each caller runs value() first, which has already
        // validated the index.
        return resultSetMetadata.columnInfo().get(columnIndex - 1).type();
    }

    /** The value as the Java class of its column's Athena type; text for types without one. */
    @Override
    public Object getObject(int columnIndex) throws SQLException {
        String value = value(columnIndex);
        // The null check comes first so SQL null maps to null, not to the 0 or false that the
        // primitive getters would return.
        if (value == null) {
            return null;
        }
        // Each branch reads again through its typed getter, which repeats value()'s checks.
        // Tinyint and smallint come back as Integer, float and real as Float, and every unlisted
        // type returns the raw text.
        switch (AthenaDataType.of(columnType(columnIndex))) {
            case TINYINT:
            case SMALLINT:
            case INT:
            case INTEGER:
                return getInt(columnIndex);
            case BIGINT:
                return getLong(columnIndex);
            case FLOAT:
            case REAL:
                return getFloat(columnIndex);
            case DOUBLE:
                return getDouble(columnIndex);
            case DECIMAL:
                return getBigDecimal(columnIndex);
            case BOOLEAN:
                return getBoolean(columnIndex);
            case BINARY:
            case VARBINARY:
                return getBytes(columnIndex);
            case DATE:
                return getDate(columnIndex);
            case TIME:
                return getTime(columnIndex);
            case TIMESTAMP:
                return getTimestamp(columnIndex);
            default:
                return value;
        }
    }

    @Override
    public int findColumn(String columnLabel) throws SQLException {
        // Compares without regard to case against each column's label, or its name when the label
        // is null, and returns the first match as a 1-based index. With columns labelled "id" and
        // "ID", both lookups find the first.
        List<ColumnInfo> columns = resultSetMetadata.columnInfo();
        for (int i = 0; i < columns.size(); i++) {
            ColumnInfo column = columns.get(i);
            String label = column.label() != null ? column.label() : column.name();
            if (columnLabel.equalsIgnoreCase(label)) {
                return i + 1;
            }
        }
        throw new SQLException(String.format("No column labelled \"%s\"", columnLabel));
    }

    /**
     * Every label getter resolves the index with findColumn and then behaves exactly like its
     * index overload, including wasNull and conversion errors. An unknown label throws before any
     * row check.
     */
    @Override
    public String getString(String columnLabel) throws SQLException {
        return getString(findColumn(columnLabel));
    }

    @Override
    public boolean getBoolean(String columnLabel) throws SQLException {
        return getBoolean(findColumn(columnLabel));
    }

    @Override
    public byte getByte(String columnLabel) throws SQLException {
        return getByte(findColumn(columnLabel));
    }

    @Override
    public short getShort(String columnLabel) throws SQLException {
        return getShort(findColumn(columnLabel));
    }

    @Override
    public int getInt(String columnLabel) throws SQLException {
        return getInt(findColumn(columnLabel));
    }

    @Override
    public long getLong(String columnLabel) throws SQLException {
        return getLong(findColumn(columnLabel));
    }

    @Override
    public float getFloat(String columnLabel) throws SQLException {
        return getFloat(findColumn(columnLabel));
    }

    @Override
    public double getDouble(String columnLabel) throws SQLException {
        return getDouble(findColumn(columnLabel));
    }

    @Override
    public BigDecimal getBigDecimal(String columnLabel) throws SQLException {
        return getBigDecimal(findColumn(columnLabel));
    }

    @Override
    @Deprecated
    public BigDecimal getBigDecimal(String columnLabel, int scale) throws SQLException {
        return getBigDecimal(findColumn(columnLabel), scale);
    }

    @Override
    public byte[] getBytes(String columnLabel) throws SQLException {
        return getBytes(findColumn(columnLabel));
    }

    @Override
    public Date getDate(String columnLabel) throws SQLException {
        return getDate(findColumn(columnLabel));
    }

    @Override
    public Time getTime(String columnLabel) throws SQLException {
        return getTime(findColumn(columnLabel));
    }

    @Override
    public Timestamp getTimestamp(String columnLabel) throws SQLException {
        return getTimestamp(findColumn(columnLabel));
    }

    @Override
    public Object getObject(String columnLabel) throws SQLException {
        return getObject(findColumn(columnLabel));
    }

    @Override
    public ResultSetMetaData getMetaData() throws SQLException {
        // A fresh wrapper over the same Athena metadata on each call. It works before next() and,
        // since it skips ensureOpen(), after close() as well.
        return new AthenaResultSetMetaData(resultSetMetadata);
    }

    @Override
    public int getRow() throws SQLException {
        // Zero before the first row and after the last. After two rows and a third next() that
        // returns false, it is 0, not 2.
        return afterLast ? 0 : rowNumber;
    }

    @Override
    public boolean isBeforeFirst() throws SQLException {
        // True until the first next() returns. Once next() has returned false on an empty set,
        // afterLast makes it false.
        return rowNumber == 0 && !afterLast;
    }

    @Override
    public boolean isAfterLast() throws SQLException {
        // Requiring rowNumber > 0 means a set without rows never reports after-last, as JDBC
        // specifies.
        return afterLast && rowNumber > 0;
    }

    @Override
    public boolean isFirst() throws SQLException {
        // True only while row 1 is current; after next() passes the end of a one-row set,
        // afterLast makes it false.
        return rowNumber == 1 && !afterLast;
    }

    @Override
    public int getType() throws SQLException {
        // Fixed capabilities: the cursor only moves forward and rows cannot be changed. The
        // positioning and update methods below throw to match.
        return TYPE_FORWARD_ONLY;
    }

    @Override
    public int getConcurrency() throws SQLException {
        return CONCUR_READ_ONLY;
    }

    @Override
    public int getHoldability() throws SQLException {
        return CLOSE_CURSORS_AT_COMMIT;
    }

    @Override
    public int getFetchDirection() throws SQLException {
        return FETCH_FORWARD;
    }

    @Override
    public void setFetchDirection(int direction) throws SQLException {
        // FETCH_FORWARD is accepted and changes nothing. FETCH_REVERSE or FETCH_UNKNOWN throws,
        // since rows can only be read in iterator order.
        if (direction != FETCH_FORWARD) {
            throw new SQLFeatureNotSupportedException("Only forward fetching is supported");
        }
    }

    @Override
    public int getFetchSize() throws SQLException {
        return fetchSize;
    }

    @Override
    public void setFetchSize(int rows) throws SQLException {
        this.fetchSize = rows;
    }

    @Override
    public SQLWarning getWarnings() throws SQLException {
        // No warnings are ever collected, so this is always null and clearWarnings has nothing to
        // clear.
        return null;
    }

    @Override
    public void clearWarnings() throws SQLException {
    }

    @Override
    public Statement getStatement() throws SQLException {
        // Always null; this class keeps no reference to a statement.
        return null;
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        // Unwraps only to a type this object already is, such as ResultSet or the concrete
        // subclass; it never delegates to another object.
        if (iface.isInstance(this)) {
            return iface.cast(this);
        }
        throw new SQLException(String.format("Not a wrapper of %s", iface.getName()));
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return iface.isInstance(this);
    }

    /**
     * Every cursor move other than next() throws, because rows come from a one-way iterator that
     * cannot be rewound or positioned.
     */
    @Override
    public boolean absolute(int arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("absolute is not supported");
    }

    @Override
    public void afterLast() throws SQLException {
        throw new SQLFeatureNotSupportedException("afterLast is not supported");
    }

    @Override
    public void beforeFirst() throws SQLException {
        throw new SQLFeatureNotSupportedException("beforeFirst is not supported");
    }

    @Override
    public void cancelRowUpdates() throws SQLException {
        throw new SQLFeatureNotSupportedException("cancelRowUpdates is not supported");
    }

    @Override
    public void deleteRow() throws SQLException {
        throw new SQLFeatureNotSupportedException("deleteRow is not supported");
    }

    @Override
    public boolean first() throws SQLException {
        throw new SQLFeatureNotSupportedException("first is not supported");
    }

    /**
     * The array, stream, LOB, national-character, ref, row id, XML and URL getters all throw. Such
     * columns can still be read as text through getString.
     */
    @Override
    public Array getArray(String arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("getArray is not supported");
    }

    @Override
    public Array getArray(int arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("getArray is not supported");
    }

    @Override
    public java.io.InputStream getAsciiStream(String arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("getAsciiStream is not supported");
    }

    @Override
    public java.io.InputStream getAsciiStream(int arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("getAsciiStream is not supported");
    }

    @Override
    public java.io.InputStream getBinaryStream(String arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("getBinaryStream is not supported");
    }

    @Override
    public java.io.InputStream getBinaryStream(int arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("getBinaryStream is not supported");
    }

    @Override
    public Blob getBlob(String arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("getBlob is not supported");
    }

    @Override
    public Blob getBlob(int arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("getBlob is not supported");
    }

    @Override
    public java.io.Reader getCharacterStream(String arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("getCharacterStream is not supported");
    }

    @Override
    public java.io.Reader getCharacterStream(int arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("getCharacterStream is not supported");
    }

    @Override
    public Clob getClob(String arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("getClob is not supported");
    }

    @Override
    public Clob getClob(int arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("getClob is not supported");
    }

    @Override
    public String getCursorName() throws SQLException {
        throw new SQLFeatureNotSupportedException("getCursorName is not supported");
    }

    /**
     * The Calendar overloads throw rather than ignore the calendar; getDate(int) without one is
     * the supported path.
     */
    @Override
    public Date getDate(String arg0, java.util.Calendar arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("getDate is not supported");
    }

    @Override
    public Date getDate(int arg0, java.util.Calendar arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("getDate is not supported");
    }

    @Override
    public java.io.Reader getNCharacterStream(String arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("getNCharacterStream is not supported");
    }

    @Override
    public java.io.Reader getNCharacterStream(int arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("getNCharacterStream is not supported");
    }

    @Override
    public NClob getNClob(String arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("getNClob is not supported");
    }

    @Override
    public NClob getNClob(int arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("getNClob is not supported");
    }

    @Override
    public String getNString(String arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("getNString is not supported");
    }

    @Override
    public String getNString(int arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("getNString is not supported");
    }

    /**
     * The typed and type-map getObject variants throw; getObject(int) picks the Java class from
     * the column's Athena type instead.
     */
    @Override
    public <T> T getObject(String arg0, Class<T> arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("getObject is not supported");
    }

    @Override
    public Object getObject(String arg0, java.util.Map<String, Class<?>> arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("getObject is not supported");
    }

    @Override
    public <T> T getObject(int arg0, Class<T> arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("getObject is not supported");
    }

    @Override
    public Object getObject(int arg0, java.util.Map<String, Class<?>> arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("getObject is not supported");
    }

    @Override
    public Ref getRef(String arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("getRef is not supported");
    }

    @Override
    public Ref getRef(int arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("getRef is not supported");
    }

    @Override
    public RowId getRowId(String arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("getRowId is not supported");
    }

    @Override
    public RowId getRowId(int arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("getRowId is not supported");
    }

    @Override
    public SQLXML getSQLXML(String arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("getSQLXML is not supported");
    }

    @Override
    public SQLXML getSQLXML(int arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("getSQLXML is not supported");
    }

    @Override
    public Time getTime(String arg0, java.util.Calendar arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("getTime is not supported");
    }

    @Override
    public Time getTime(int arg0, java.util.Calendar arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("getTime is not supported");
    }

    @Override
    public Timestamp getTimestamp(String arg0, java.util.Calendar arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("getTimestamp is not supported");
    }

    @Override
    public Timestamp getTimestamp(int arg0, java.util.Calendar arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("getTimestamp is not supported");
    }

    @Override
    public java.net.URL getURL(String arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("getURL is not supported");
    }

    @Override
    public java.net.URL getURL(int arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("getURL is not supported");
    }

    @Override
    public java.io.InputStream getUnicodeStream(String arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("getUnicodeStream is not supported");
    }

    @Override
    public java.io.InputStream getUnicodeStream(int arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("getUnicodeStream is not supported");
    }

    /**
     * Insert-row methods throw, consistent with CONCUR_READ_ONLY from getConcurrency.
     */
    @Override
    public void insertRow() throws SQLException {
        throw new SQLFeatureNotSupportedException("insertRow is not supported");
    }

    /**
     * isLast is not answered: the iterator is consulted only inside next(), so the cursor state
     * holds no look-ahead.
     */
    @Override
    public boolean isLast() throws SQLException {
        throw new SQLFeatureNotSupportedException("isLast is not supported");
    }

    @Override
    public boolean last() throws SQLException {
        throw new SQLFeatureNotSupportedException("last is not supported");
    }

    @Override
    public void moveToCurrentRow() throws SQLException {
        throw new SQLFeatureNotSupportedException("moveToCurrentRow is not supported");
    }

    @Override
    public void moveToInsertRow() throws SQLException {
        throw new SQLFeatureNotSupportedException("moveToInsertRow is not supported");
    }

    @Override
    public boolean previous() throws SQLException {
        throw new SQLFeatureNotSupportedException("previous is not supported");
    }

    @Override
    public void refreshRow() throws SQLException {
        throw new SQLFeatureNotSupportedException("refreshRow is not supported");
    }

    @Override
    public boolean relative(int arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("relative is not supported");
    }

    /**
     * The change-detection methods throw as well, since no row can be changed through this set.
     */
    @Override
    public boolean rowDeleted() throws SQLException {
        throw new SQLFeatureNotSupportedException("rowDeleted is not supported");
    }

    @Override
    public boolean rowInserted() throws SQLException {
        throw new SQLFeatureNotSupportedException("rowInserted is not supported");
    }

    @Override
    public boolean rowUpdated() throws SQLException {
        throw new SQLFeatureNotSupportedException("rowUpdated is not supported");
    }

    /**
     * Every update method, in both index and label forms, throws SQLFeatureNotSupportedException
     * without touching the current row, matching CONCUR_READ_ONLY.
     */
    @Override
    public void updateArray(String arg0, Array arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateArray is not supported");
    }

    @Override
    public void updateArray(int arg0, Array arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateArray is not supported");
    }

    @Override
    public void updateAsciiStream(String arg0, java.io.InputStream arg1, int arg2) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateAsciiStream is not supported");
    }

    @Override
    public void updateAsciiStream(String arg0, java.io.InputStream arg1, long arg2) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateAsciiStream is not supported");
    }

    @Override
    public void updateAsciiStream(String arg0, java.io.InputStream arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateAsciiStream is not supported");
    }

    @Override
    public void updateAsciiStream(int arg0, java.io.InputStream arg1, int arg2) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateAsciiStream is not supported");
    }

    @Override
    public void updateAsciiStream(int arg0, java.io.InputStream arg1, long arg2) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateAsciiStream is not supported");
    }

    @Override
    public void updateAsciiStream(int arg0, java.io.InputStream arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateAsciiStream is not supported");
    }

    @Override
    public void updateBigDecimal(String arg0, java.math.BigDecimal arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateBigDecimal is not supported");
    }

    @Override
    public void updateBigDecimal(int arg0, java.math.BigDecimal arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateBigDecimal is not supported");
    }

    @Override
    public void updateBinaryStream(String arg0, java.io.InputStream arg1, int arg2) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateBinaryStream is not supported");
    }

    @Override
    public void updateBinaryStream(String arg0, java.io.InputStream arg1, long arg2) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateBinaryStream is not supported");
    }

    @Override
    public void updateBinaryStream(String arg0, java.io.InputStream arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateBinaryStream is not supported");
    }

    @Override
    public void updateBinaryStream(int arg0, java.io.InputStream arg1, int arg2) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateBinaryStream is not supported");
    }

    @Override
    public void updateBinaryStream(int arg0, java.io.InputStream arg1, long arg2) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateBinaryStream is not supported");
    }

    @Override
    public void updateBinaryStream(int arg0, java.io.InputStream arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateBinaryStream is not supported");
    }

    @Override
    public void updateBlob(String arg0, java.io.InputStream arg1, long arg2) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateBlob is not supported");
    }

    @Override
    public void updateBlob(String arg0, java.io.InputStream arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateBlob is not supported");
    }

    @Override
    public void updateBlob(String arg0, Blob arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateBlob is not supported");
    }

    @Override
    public void updateBlob(int arg0, java.io.InputStream arg1, long arg2) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateBlob is not supported");
    }

    @Override
    public void updateBlob(int arg0, java.io.InputStream arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateBlob is not supported");
    }

    @Override
    public void updateBlob(int arg0, Blob arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateBlob is not supported");
    }

    @Override
    public void updateBoolean(String arg0, boolean arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateBoolean is not supported");
    }

    @Override
    public void updateBoolean(int arg0, boolean arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateBoolean is not supported");
    }

    @Override
    public void updateByte(String arg0, byte arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateByte is not supported");
    }

    @Override
    public void updateByte(int arg0, byte arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateByte is not supported");
    }

    @Override
    public void updateBytes(String arg0, byte[] arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateBytes is not supported");
    }

    @Override
    public void updateBytes(int arg0, byte[] arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateBytes is not supported");
    }

    @Override
    public void updateCharacterStream(String arg0, java.io.Reader arg1, int arg2) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateCharacterStream is not supported");
    }

    @Override
    public void updateCharacterStream(String arg0, java.io.Reader arg1, long arg2) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateCharacterStream is not supported");
    }

    @Override
    public void updateCharacterStream(String arg0, java.io.Reader arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateCharacterStream is not supported");
    }

    @Override
    public void updateCharacterStream(int arg0, java.io.Reader arg1, int arg2) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateCharacterStream is not supported");
    }

    @Override
    public void updateCharacterStream(int arg0, java.io.Reader arg1, long arg2) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateCharacterStream is not supported");
    }

    @Override
    public void updateCharacterStream(int arg0, java.io.Reader arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateCharacterStream is not supported");
    }

    @Override
    public void updateClob(String arg0, java.io.Reader arg1, long arg2) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateClob is not supported");
    }

    @Override
    public void updateClob(String arg0, java.io.Reader arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateClob is not supported");
    }

    @Override
    public void updateClob(String arg0, Clob arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateClob is not supported");
    }

    @Override
    public void updateClob(int arg0, java.io.Reader arg1, long arg2) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateClob is not supported");
    }

    @Override
    public void updateClob(int arg0, java.io.Reader arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateClob is not supported");
    }

    @Override
    public void updateClob(int arg0, Clob arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateClob is not supported");
    }

    @Override
    public void updateDate(String arg0, Date arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateDate is not supported");
    }

    @Override
    public void updateDate(int arg0, Date arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateDate is not supported");
    }

    @Override
    public void updateDouble(String arg0, double arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateDouble is not supported");
    }

    @Override
    public void updateDouble(int arg0, double arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateDouble is not supported");
    }

    @Override
    public void updateFloat(String arg0, float arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateFloat is not supported");
    }

    @Override
    public void updateFloat(int arg0, float arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateFloat is not supported");
    }

    /**
     * Numeric updates throw like the rest; values here come only from stringValue.
     */
    @Override
    public void updateInt(String arg0, int arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateInt is not supported");
    }

    @Override
    public void updateInt(int arg0, int arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateInt is not supported");
    }

    @Override
    public void updateLong(String arg0, long arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateLong is not supported");
    }

    @Override
    public void updateLong(int arg0, long arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateLong is not supported");
    }

    @Override
    public void updateNCharacterStream(String arg0, java.io.Reader arg1, long arg2) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateNCharacterStream is not supported");
    }

    @Override
    public void updateNCharacterStream(String arg0, java.io.Reader arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateNCharacterStream is not supported");
    }

    @Override
    public void updateNCharacterStream(int arg0, java.io.Reader arg1, long arg2) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateNCharacterStream is not supported");
    }

    @Override
    public void updateNCharacterStream(int arg0, java.io.Reader arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateNCharacterStream is not supported");
    }

    @Override
    public void updateNClob(String arg0, java.io.Reader arg1, long arg2) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateNClob is not supported");
    }

    @Override
    public void updateNClob(String arg0, java.io.Reader arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateNClob is not supported");
    }

    @Override
    public void updateNClob(String arg0, NClob arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateNClob is not supported");
    }

    @Override
    public void updateNClob(int arg0, java.io.Reader arg1, long arg2) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateNClob is not supported");
    }

    @Override
    public void updateNClob(int arg0, java.io.Reader arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateNClob is not supported");
    }

    @Override
    public void updateNClob(int arg0, NClob arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateNClob is not supported");
    }

    @Override
    public void updateNString(String arg0, String arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateNString is not supported");
    }

    @Override
    public void updateNString(int arg0, String arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateNString is not supported");
    }

    /**
     * updateNull throws too, so even clearing a column is refused.
     */
    @Override
    public void updateNull(String arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateNull is not supported");
    }

    @Override
    public void updateNull(int arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateNull is not supported");
    }

    @Override
    public void updateObject(String arg0, Object arg1, int arg2) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateObject is not supported");
    }

    @Override
    public void updateObject(String arg0, Object arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateObject is not supported");
    }

    @Override
    public void updateObject(int arg0, Object arg1, int arg2) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateObject is not supported");
    }

    @Override
    public void updateObject(int arg0, Object arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateObject is not supported");
    }

    @Override
    public void updateRef(String arg0, Ref arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateRef is not supported");
    }

    @Override
    public void updateRef(int arg0, Ref arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateRef is not supported");
    }

    /**
     * updateRow throws. With every update method refusing, there are never pending changes to
     * write or to cancel.
     */
    @Override
    public void updateRow() throws SQLException {
        throw new SQLFeatureNotSupportedException("updateRow is not supported");
    }

    @Override
    public void updateRowId(String arg0, RowId arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateRowId is not supported");
    }

    @Override
    public void updateRowId(int arg0, RowId arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateRowId is not supported");
    }

    @Override
    public void updateSQLXML(String arg0, SQLXML arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateSQLXML is not supported");
    }

    @Override
    public void updateSQLXML(int arg0, SQLXML arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateSQLXML is not supported");
    }

    @Override
    public void updateShort(String arg0, short arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateShort is not supported");
    }

    @Override
    public void updateShort(int arg0, short arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateShort is not supported");
    }

    @Override
    public void updateString(String arg0, String arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateString is not supported");
    }

    @Override
    public void updateString(int arg0, String arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateString is not supported");
    }

    @Override
    public void updateTime(String arg0, Time arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateTime is not supported");
    }

    @Override
    public void updateTime(int arg0, Time arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateTime is not supported");
    }

    @Override
    public void updateTimestamp(String arg0, Timestamp arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateTimestamp is not supported");
    }

    /**
     * The last update overload throws like the others and leaves rowNumber, afterLast and wasNull
     * unchanged.
     */
    @Override
    public void updateTimestamp(int arg0, Timestamp arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("updateTimestamp is not supported");
    }

}
