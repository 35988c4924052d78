/*
 * Implements a JDBC prepared statement for Athena by turning each bound parameter into SQL literal
 * text and passing the SQL, together with the list of literals, to the inherited runQuery. The
 * constructor counts ? placeholders, decides whether the statement is a SELECT, and sizes a list
 * of null slots that the setters fill through setParameterValue. Typed setters and the setObject
 * overloads convert Java values into quoted strings, X'..' hex, DATE/TIME/TIMESTAMP literals or
 * ARRAY[...]; date-time values are read in a local zone and printed in a target zone. execute
 * snapshots the slots and runs the query. getMetaData either reads the executed result set or runs
 * a zero-row probe once and caches it.
 */
package com.amazon.athena.jdbc;

import com.amazon.athena.jdbc.support.sql.ParameterPlaceholderCounter;
import com.amazon.athena.jdbc.support.sql.StatementTypeIdentifier;
import com.amazon.athena.logging.AthenaLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.JDBCType;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLDataException;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLSyntaxErrorException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.ParseException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import software.amazon.awssdk.services.athena.model.ResultSetMetadata;
import software.amazon.awssdk.utils.IoUtils;

/**
 * resultSet, ensureOpen, runQuery, getUpdateCount and addBatch(String) are inherited; this class
 * adds parameter binding on top of them.
 */
public class AthenaPreparedStatement extends AthenaStatementBase implements PreparedStatement {
	private static final AthenaLogger logger = AthenaLogger.of(AthenaPreparedStatement.class);
	private static final String DATE_FORMAT = "yyyy-MM-dd";
	private static final String TIME_FORMAT = "HH:mm:ss";
	private static final String TIMESTAMP_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";
	/**
	 * The parse patterns are fixed-width, so text must match exactly: '7:05:00' fails TIME_PATTERN
	 * because HH needs two digits, and a timestamp string without three fraction digits fails
	 * TIMESTAMP_PATTERN.
	 */
	private static final DateTimeFormatter DATE_PATTERN = DateTimeFormatter.ofPattern(DATE_FORMAT);
	private static final DateTimeFormatter TIME_PATTERN = DateTimeFormatter.ofPattern(TIME_FORMAT);
	private static final DateTimeFormatter TIMESTAMP_PATTERN = DateTimeFormatter.ofPattern(TIMESTAMP_FORMAT);
	/**
	 * Doubled quotes inside the quoted pattern text emit a literal single quote, so these format
	 * as DATE 'yyyy-MM-dd', TIME 'HH:mm:ss' and TIMESTAMP 'yyyy-MM-dd HH:mm:ss.SSS', for example
	 * TIME '14:05:09'.
	 */
	private static final DateTimeFormatter DATE_LITERAL_PATTERN = DateTimeFormatter.ofPattern("'DATE '''" + DATE_FORMAT + "''''");
	private static final DateTimeFormatter TIME_LITERAL_PATTERN = DateTimeFormatter.ofPattern("'TIME '''" + TIME_FORMAT + "''''");
	private static final DateTimeFormatter TIMESTAMP_LITERAL_PATTERN = DateTimeFormatter.ofPattern("'TIMESTAMP '''" + TIMESTAMP_FORMAT + "''''");
	private final String sql;
	/**
	 * Zone in which zone-less values (java.util.Date instants, LocalDate, LocalDateTime,
	 * LocalTime, parsed text) are turned into instants. It is also the zone the literal is printed
	 * in when no Calendar is supplied.
	 */
	private final ZoneId localTimeZoneId;
	/**
	 * One slot per placeholder, in order, holding finished literal text or null while unset; JDBC
	 * index i lives at position i-1. The size stays equal to the placeholder count because
	 * setParameterValue uses set, not add, and clearParameters refills the list.
	 */
	private final ArrayList<String> parameters;
	private final AthenaParameterMetaData parameterMetaData;
	private final boolean isSelect;
	/**
	 * Built lazily by getMetaData and kept for the life of the statement; it stays null until
	 * getMetaData is called before any execution.
	 */
	private ResultSetMetaData metaData;

	AthenaPreparedStatement(AthenaConnection connection, String sql) throws SQLException {
		// Zone-less values are interpreted in the JVM default zone.
		this(connection, sql, ZoneId.systemDefault());
	}

	AthenaPreparedStatement(AthenaConnection connection, String sql, ZoneId localTimeZoneId) throws SQLException {
		super(connection);
		// Null SQL is rejected before the parser runs, so the placeholder count below always has
		// text to scan.
		if (sql == null) {
			throw new SQLDataException("A null SQL string is not allowed when creating a prepared statement");
		}

		this.sql = sql;
		this.localTimeZoneId = localTimeZoneId;
		this.metaData = null;
		try {
			int parameterCount = ParameterPlaceholderCounter.countParameterPlaceholders(sql);
			this.parameterMetaData = new AthenaParameterMetaData(parameterCount);
			this.parameters = new ArrayList<>(parameterCount);
			this.isSelect = StatementTypeIdentifier.isSelect(sql);
		} catch (ParseException e) {
			throw new SQLSyntaxErrorException(String.format("Could not parse query to determine parameter count, SQL parsing failed at character %d: %s",
					e.getErrorOffset(),
					e.getMessage()),
					e);
		}
		// Must run after parameterMetaData and parameters are assigned: it fills the empty list
		// with one null per placeholder, and without that fill the set() in setParameterValue
		// would have no slot to overwrite.
		clearParameters();
	}

	/**
	 * Single write path for the setters: it checks the statement is open, has parameterMetaData
	 * check the 1-based index, and then replaces whatever literal that index held before.
	 */
	private void setParameterValue(int parameterIndex, String stringValue) throws SQLException {
		ensureOpen();
		parameterMetaData.checkParameterIndex(parameterIndex);
		parameters.set(parameterIndex - 1, stringValue);
	}

	@Override
	public ResultSet executeQuery() throws SQLException {
		execute();
		// Returns the resultSet field that execute has just assigned.
		return resultSet;
	}

	@Override
	public int executeUpdate() throws SQLException {
		execute();
		int updateCount = getUpdateCount();
		// -1 means the run produced no update count; it is reported as 0 so a row-returning
		// statement gives zero affected rows.
		return updateCount != -1 ? updateCount : 0;
	}

	@Override
	public void setNull(int parameterIndex, int sqlType) throws SQLException {
		// Writes the bare keyword NULL, unquoted; sqlType plays no part, so a null of any type
		// binds the same way.
		setParameterValue(parameterIndex, "NULL");
	}

	@Override
	public void setBoolean(int parameterIndex, boolean value) throws SQLException {
		setParameterValue(parameterIndex, toBooleanLiteral(value));
	}

	private String toBooleanLiteral(boolean value) {
		// Yields TRUE or FALSE in upper case.
		return String.valueOf(value).toUpperCase();
	}

	@Override
	public void setByte(int parameterIndex, byte value) throws SQLException {
		setParameterValue(parameterIndex, String.valueOf(value));
	}

	@Override
	public void setShort(int parameterIndex, short value) throws SQLException {
		setParameterValue(parameterIndex, String.valueOf(value));
	}

	@Override
	public void setInt(int parameterIndex, int value) throws SQLException {
		setParameterValue(parameterIndex, String.valueOf(value));
	}

	@Override
	public void setLong(int parameterIndex, long value) throws SQLException {
		setParameterValue(parameterIndex, String.valueOf(value));
	}

	@Override
	public void setFloat(int parameterIndex, float value) throws SQLException {
		setParameterValue(parameterIndex, String.valueOf(value));
	}

	@Override
	public void setDouble(int parameterIndex, double value) throws SQLException {
		setParameterValue(parameterIndex, String.valueOf(value));
	}

	@Override
	public void setBigDecimal(int parameterIndex, BigDecimal value) throws SQLException {
		// toPlainString avoids exponent notation, so a BigDecimal of 1E+3 is written as 1000.
		setParameterValue(parameterIndex, value.toPlainString());
	}

	@Override
	public void setString(int parameterIndex, String value) throws SQLException {
		setParameterValue(parameterIndex, toStringLiteral(value));
	}

	private String toStringLiteral(String value) {
		// Doubles every single quote and wraps the result in quotes, so it's becomes 'it''s'; no
		// other characters are escaped.
		return String.format("'%s'", value.replaceAll("'", "''"));
	}

	@Override
	public void setBytes(int parameterIndex, byte[] value) throws SQLException {
		setParameterValue(parameterIndex, toVarbinaryLiteral(value));
	}

	private String toVarbinaryLiteral(byte[] value) {
		// Capacity is two hex digits per byte plus three characters for the X' prefix and the
		// closing quote.
		StringBuilder builder = new StringBuilder((value.length * 2) + 3);
		builder.append("X'");

		for (byte b : value) {
			// Masking after the shift drops the sign extension of negative bytes: (byte) 0xAF >> 4
			// is -6, and -6 & 0xF is 10, so the byte prints as af. forDigit emits lowercase
			// digits, and an empty array gives X''.
			builder.append(Character.forDigit((b >> 4) & 0xF, 16));
			builder.append(Character.forDigit(b & 0xF, 16));
		}

		builder.append("'");
		return builder.toString();
	}

	@Override
	public void setDate(int parameterIndex, Date value) throws SQLException {
		// A null Calendar makes calendarOrLocalZoneId fall back to localTimeZoneId, so the literal
		// is printed in the local zone.
		setDate(parameterIndex, value, null);
	}

	@Override
	public void setTime(int parameterIndex, Time value) throws SQLException {
		setTime(parameterIndex, value, null);
	}

	@Override
	public void setTimestamp(int parameterIndex, Timestamp value) throws SQLException {
		setTimestamp(parameterIndex, value, null);
	}

	@Override
	public void setAsciiStream(int parameterIndex, InputStream value, int length) throws SQLException {
		// The int-length stream overloads widen to long and share the long versions' 65536 limit.
		setAsciiStream(parameterIndex, value, (long) length);
	}

	@Override
	public void setUnicodeStream(int parameterIndex, InputStream value, int length) throws SQLException {
		// Maximum string length
		if (length <= (256 << 8)) {
			try {
				// 256 << 8 is 65536. length only gates the call; the whole stream is then decoded
				// as UTF-8 and quoted as in setString, however many bytes it actually holds.
				this.setString(parameterIndex, IoUtils.toUtf8String(value));
			} catch (IOException e) {
				throw new SQLException(e.getMessage(), e);
			}
		} else {
			throw new SQLException("Cannot set a parameter to a string longer than 65536");
		}
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream value, int length) throws SQLException {
		setBinaryStream(parameterIndex, value, (long) length);
	}

	@Override
	public void clearParameters() throws SQLException {
		// Returns every slot to null (unset) while keeping the list size equal to the placeholder
		// count.
		parameters.clear();
		for (int i = 0; i < parameterMetaData.getParameterCount(); i++) {
			parameters.add(null);
		}
	}

	@Override
	public void setObject(int parameterIndex, Object value, int sqlType) throws SQLException {
		// A null value or Types.NULL short-circuits to the NULL keyword before any conversion is
		// tried.
		if (value == null || sqlType == Types.NULL) {
			setNull(parameterIndex, sqlType);
			return;
		}

		try {
			// Conversion follows the requested SQL type, not the Java class: setObject(i, "42",
			// Types.INTEGER) writes 42 unquoted, while setObject(i, 42, Types.VARCHAR) writes
			// '42'.
			switch (sqlType) {

				case Types.BOOLEAN:
					setParameterValue(parameterIndex, toBooleanLiteral(value));
					break;

				case Types.TINYINT:
					setParameterValue(parameterIndex, toTinyintLiteral(value));
					break;

				case Types.SMALLINT:
					setParameterValue(parameterIndex, toSmallintLiteral(value));
					break;

				case Types.INTEGER:
					setParameterValue(parameterIndex, toIntegerLiteral(value));
					break;

				case Types.BIGINT:
					setParameterValue(parameterIndex, toBigintLiteral(value));
					break;

				case Types.REAL:
				case Types.FLOAT:
					setParameterValue(parameterIndex, toFloatLiteral(value));
					break;

				case Types.DOUBLE:
					setParameterValue(parameterIndex, toDoubleLiteral(value));
					break;

				case Types.DECIMAL:
				case Types.NUMERIC:
					setParameterValue(parameterIndex, toDecimalLiteral(value));
					break;

				case Types.CHAR:
				case Types.VARCHAR:
				case Types.NCHAR:
				case Types.NVARCHAR:
				case Types.LONGVARCHAR:
				case Types.LONGNVARCHAR:
					setParameterValue(parameterIndex, toStringLiteral(value));
					break;

				case Types.BINARY:
				case Types.VARBINARY:
				case Types.LONGVARBINARY:
					setParameterValue(parameterIndex, toVarbinaryLiteral(value));
					break;

				// The date-time cases use localTimeZoneId as both the reading zone and the
				// printing zone, so the local wall clock is what gets written.
				case Types.DATE:
					setParameterValue(parameterIndex, toDateLiteral(value, localTimeZoneId));
					break;

				case Types.TIME:
					setParameterValue(parameterIndex, toTimeLiteral(value, localTimeZoneId));
					break;

				case Types.TIMESTAMP:
					setParameterValue(parameterIndex, toTimestampLiteral(value, localTimeZoneId));
					break;

				case Types.ARRAY:
					setParameterValue(parameterIndex, toArrayLiteral(value));
					break;

				default:
					// JDBCType.valueOf itself throws IllegalArgumentException for a code it does
					// not know, and the catch below reports that case the same way.
					throw new IllegalArgumentException(String.format("the %s type is not supported", JDBCType.valueOf(sqlType)));

			}
		} catch (IllegalArgumentException e) {
			// Converter rejections become SQLException carrying only the message. SQLExceptions
			// raised while reading streams in toStringLiteral, toVarbinaryLiteral or
			// toArrayLiteral pass through unchanged.
			throw new SQLException(String.format("Cannot set object value, %s", e.getMessage()));
		}
	}

	// === Private helper methods: start ===
	private String toBooleanLiteral(Object value) {
		// A number converts only when it is exactly 1 or 0, so 2 or 0.5 reach the final throw.
		// Text is false only when empty, "false" or "0" in any case, so "no" or "off" become TRUE.
		if (value instanceof Boolean) {
			return toBooleanLiteral((boolean) value);
		} else if (value instanceof Number) {
			double n = ((Number) value).doubleValue();
			if (n == 1) {
				return toBooleanLiteral(true);
			} else if (n == 0) {
				return toBooleanLiteral(false);
			}
		} else if (value instanceof Character || value instanceof CharSequence) {
			String s = value.toString();
			boolean isFalsey = s.isEmpty() || s.equalsIgnoreCase("false") || s.equalsIgnoreCase("0");
			return toBooleanLiteral(!isFalsey);
		}
		throw new IllegalArgumentException(String.format("\"%s\" cannot be converted to a boolean", value));
	}

	private String toTinyintLiteral(Object value) {
		// Other numbers are truncated by longValue before the range check, so 3.9 becomes 3 and
		// 200 is rejected. Text must parse as a byte, so "3.9" is rejected. Booleans map to 1 and
		// 0.
		if (value instanceof Byte) {
			return String.valueOf((byte) value);
		} else if (value instanceof Number) {
			long n = ((Number) value).longValue();
			if (n <= Byte.MAX_VALUE && n >= Byte.MIN_VALUE) {
				return String.valueOf(n);
			}
		} else if (value instanceof Boolean) {
			return (boolean) value ? "1" : "0";
		} else if (value instanceof Character || value instanceof CharSequence) {
			try {
				return String.valueOf(Byte.parseByte(value.toString()));
			} catch (NumberFormatException ignored) {
			}
		}
		throw new IllegalArgumentException(String.format("\"%s\" cannot be converted to a byte", value));
	}

	private String toSmallintLiteral(Object value) {
		// Same scheme as toTinyintLiteral with the range -32768 to 32767: 40000 is rejected and
		// 12.7 becomes 12.
		if (value instanceof Short) {
			return String.valueOf((short) value);
		} else if (value instanceof Number) {
			long n = ((Number) value).longValue();
			if (n <= Short.MAX_VALUE && n >= Short.MIN_VALUE) {
				return String.valueOf(n);
			}
		} else if (value instanceof Boolean) {
			return (boolean) value ? "1" : "0";
		} else if (value instanceof Character || value instanceof CharSequence) {
			try {
				return String.valueOf(Short.parseShort(value.toString()));
			} catch (NumberFormatException ignored) {
			}
		}
		throw new IllegalArgumentException(String.format("\"%s\" cannot be converted to a short", value));
	}

	private String toIntegerLiteral(Object value) {
		// Same scheme with the int range; a Long of 3000000000 is rejected, while a Double 5.5
		// becomes 5.
		if (value instanceof Integer) {
			return String.valueOf((int) value);
		} else if (value instanceof Number) {
			long n = ((Number) value).longValue();
			if (n <= Integer.MAX_VALUE && n >= Integer.MIN_VALUE) {
				return String.valueOf(n);
			}
		} else if (value instanceof Boolean) {
			return (boolean) value ? "1" : "0";
		} else if (value instanceof Character || value instanceof CharSequence) {
			try {
				return String.valueOf(Integer.parseInt(value.toString()));
			} catch (NumberFormatException ignored) {
			}
		}
		throw new IllegalArgumentException(String.format("\"%s\" cannot be converted to an integer", value));
	}

	private String toBigintLiteral(Object value) {
		// A BigDecimal must be a whole number within long range, so 3.5 or 2^63 fail
		// longValueExact and fall to the final throw. Other numbers go through longValue, so a
		// Double 3.9 becomes 3.
		if (value instanceof Long) {
			return String.valueOf((long) value);
		} else if (value instanceof BigDecimal) {
			BigDecimal n = (BigDecimal) value;
			try {
				return String.valueOf(n.longValueExact());
			} catch (ArithmeticException ignored) {
			}
		} else if (value instanceof Number) {
			return String.valueOf(((Number) value).longValue());
		} else if (value instanceof Boolean) {
			return (boolean) value ? "1" : "0";
		} else if (value instanceof Character || value instanceof CharSequence) {
			try {
				return String.valueOf(Long.parseLong(value.toString()));
			} catch (NumberFormatException ignored) {
			}
		}
		throw new IllegalArgumentException(String.format("\"%s\" cannot be converted to a long", value));
	}

	private String toFloatLiteral(Object value) {
		// Other numbers are checked against plus or minus Float.MAX_VALUE but written as double
		// text, so a Double 0.1 stays 0.1. A Double NaN fails both comparisons and is rejected,
		// while a Float NaN takes the first branch and is written as NaN.
		if (value instanceof Float) {
			return String.valueOf((float) value);
		} else if (value instanceof Number) {
			double d = ((Number) value).doubleValue();
			if (d <= Float.MAX_VALUE && d >= -Float.MAX_VALUE) {
				return String.valueOf(d);
			}
		} else if (value instanceof Boolean) {
			return (boolean) value ? "1.0" : "0.0";
		} else if (value instanceof Character || value instanceof CharSequence) {
			try {
				return String.valueOf(Float.parseFloat(value.toString()));
			} catch (NumberFormatException ignored) {
			}
		}
		throw new IllegalArgumentException(String.format("\"%s\" cannot be converted to a float", value));
	}

	private String toDoubleLiteral(Object value) {
		// Any other Number is widened with doubleValue, with no range check.
		if (value instanceof Double) {
			return String.valueOf((double) value);
		} else if (value instanceof Number) {
			return String.valueOf(((Number) value).doubleValue());
		} else if (value instanceof Boolean) {
			return (boolean) value ? "1.0" : "0.0";
		} else if (value instanceof Character || value instanceof CharSequence) {
			try {
				return String.valueOf(Double.parseDouble(value.toString()));
			} catch (NumberFormatException ignored) {
			}
		}
		throw new IllegalArgumentException(String.format("\"%s\" cannot be converted to a double", value));
	}

	private String toDecimalLiteral(Object value) {
		// Numbers use their own toString, so a Double 1e10 is written as 1.0E10. Text is checked
		// by BigDecimal parsing and keeps its scale, so "12.50" stays 12.50.
		if (value instanceof Number) {
			return value.toString();
		} else if (value instanceof Boolean) {
			return (boolean) value ? "1" : "0";
		} else if (value instanceof Character || value instanceof CharSequence) {
			try {
				return new BigDecimal(value.toString()).toString();
			} catch (NumberFormatException e) {
			}
		}
		throw new IllegalArgumentException(String.format("\"%s\" cannot be converted to a decimal", value));
	}

	private String toStringLiteral(Object value) throws SQLException {
		// Streams and readers are read to the end before quoting; any other object is quoted
		// through its toString.
		if (value instanceof InputStream) {
			return toStringLiteral((InputStream) value);
		} else if (value instanceof Reader) {
			return toStringLiteral((Reader) value);
		}
		return toStringLiteral(value.toString());
	}

	private String toStringLiteral(InputStream value) throws SQLException {
		// Decodes the whole stream as UTF-8; an IOException becomes SQLException with the same
		// message.
		try {
			return toStringLiteral(IoUtils.toUtf8String(value));
		} catch (IOException e) {
			throw new SQLException(e.getMessage(), e);
		}
	}

	private String toStringLiteral(Reader value) throws SQLException {
		// Reads in 8192-char chunks until read returns -1. Only the chars read in each pass are
		// appended, so a short final chunk adds no leftover buffer contents.
		char [] buffer = new char[8192];
		StringBuilder str = new StringBuilder();
		int charsRead;

		try {
			while ((charsRead = value.read(buffer, 0, buffer.length)) != -1) {
				str.append(buffer, 0, charsRead);
			}
		} catch (IOException e) {
			throw new SQLException(e.getMessage(), e);
		}
		return toStringLiteral(str.toString());
	}

	private String toVarbinaryLiteral(Object value) throws SQLException {
		// Strings, numbers and booleans are encoded as the UTF-8 bytes of their text, so the
		// Integer 1 becomes X'31'.
		if (value instanceof byte []) {
			return toVarbinaryLiteral((byte []) value);
		} else if (value instanceof InputStream) {
			return toVarbinaryLiteral((InputStream) value);
		} else if (value instanceof String || value instanceof Number || value instanceof Boolean) {
			return toVarbinaryLiteral(value.toString().getBytes(StandardCharsets.UTF_8));
		} else if (value instanceof Character || value instanceof Character) {
			return toVarbinaryLiteral(String.valueOf((char) value).getBytes(StandardCharsets.UTF_8));
		}
		throw new IllegalArgumentException(String.format("\"%s\" cannot be converted to a varbinary", value));
	}

	private String toDateLiteral(Object value, ZoneId targetZoneId) {
		// java.sql.Date goes to the overload that snaps to local midnight. Other java.util.Date
		// values, including Timestamp, give the day their instant falls on in localTimeZoneId.
		// Time is excluded and reaches the final throw. Text must match yyyy-MM-dd.
		if (value instanceof Date) {
			return toDateLiteral((Date) value, targetZoneId);
		} else if (value instanceof java.util.Date && !(value instanceof Time)) {
			Instant instant = ((java.util.Date) value).toInstant();
			ZonedDateTime zdt = ZonedDateTime.ofInstant(instant, localTimeZoneId);
			return toDateLiteral(zdt, targetZoneId);
		} else if (value instanceof Instant) {
			ZonedDateTime zdt = ZonedDateTime.ofInstant((Instant) value, localTimeZoneId);
			return toDateLiteral(zdt, targetZoneId);
		} else if (value instanceof LocalDate) {
			LocalDate d = (LocalDate) value;
			ZonedDateTime zdt = ZonedDateTime.of(d, LocalTime.MIN, localTimeZoneId);
			return toDateLiteral(zdt, targetZoneId);
		} else if (value instanceof LocalDateTime) {
			LocalDateTime dt = (LocalDateTime) value;
			ZonedDateTime zdt = ZonedDateTime.of(dt, localTimeZoneId);
			return toDateLiteral(zdt, targetZoneId);
		} else if (value instanceof OffsetDateTime) {
			OffsetDateTime odt = (OffsetDateTime) value;
			ZonedDateTime zdt = odt.atZoneSameInstant(localTimeZoneId);
			return toDateLiteral(zdt, targetZoneId);
		} else if (value instanceof ZonedDateTime) {
			return toDateLiteral((ZonedDateTime) value, targetZoneId);
		} else if (value instanceof Character || value instanceof CharSequence) {
			try {
				LocalDate d = LocalDate.parse(value.toString(), DATE_PATTERN);
				ZonedDateTime zdt = ZonedDateTime.of(d, LocalTime.MIN, localTimeZoneId);
				return toDateLiteral(zdt, targetZoneId);
			} catch (DateTimeParseException ignored) {
			}
		}
		throw new IllegalArgumentException(String.format("\"%s\" cannot be converted to a date", value));
	}

	private String toTimeLiteral(Object value, ZoneId targetZoneId) {
		// Time has its own overload. Other java.util.Date values except java.sql.Date give their
		// time of day. LocalTime and parsed HH:mm:ss text are placed on today's date in
		// localTimeZoneId to become an instant, and on a day with an offset change that date
		// decides the shift to targetZoneId.
		if (value instanceof Time) {
			return toTimeLiteral((Time) value, targetZoneId);
		} else if (value instanceof java.util.Date && !(value instanceof Date)) {
			Instant instant = ((java.util.Date) value).toInstant();
			ZonedDateTime zdt = ZonedDateTime.ofInstant(instant, localTimeZoneId);
			return toTimeLiteral(zdt, targetZoneId);
		} else if (value instanceof Instant) {
			ZonedDateTime zdt = ZonedDateTime.ofInstant((Instant) value, localTimeZoneId);
			return toTimeLiteral(zdt, targetZoneId);
		} else if (value instanceof LocalTime) {
			LocalTime t = (LocalTime) value;
			LocalDateTime dt = t.atDate(LocalDate.now(localTimeZoneId));
			ZonedDateTime zdt = dt.atZone(localTimeZoneId);
			return toTimeLiteral(zdt, targetZoneId);
		} else if (value instanceof LocalDateTime) {
			LocalDateTime dt = (LocalDateTime) value;
			ZonedDateTime zdt = ZonedDateTime.of(dt, localTimeZoneId);
			return toTimeLiteral(zdt, targetZoneId);
		} else if (value instanceof OffsetDateTime) {
			OffsetDateTime odt = (OffsetDateTime) value;
			ZonedDateTime zdt = odt.atZoneSameInstant(localTimeZoneId);
			return toTimeLiteral(zdt, targetZoneId);
		} else if (value instanceof ZonedDateTime) {
			return toTimeLiteral((ZonedDateTime) value, targetZoneId);
		} else if (value instanceof Character || value instanceof CharSequence) {
			try {
				LocalTime t = LocalTime.parse(value.toString(), TIME_PATTERN);
				ZonedDateTime zdt = ZonedDateTime.of(LocalDate.now(localTimeZoneId), t, localTimeZoneId);
				return toTimeLiteral(zdt, targetZoneId);
			} catch (DateTimeParseException ignored) {

			}
		}
		throw new IllegalArgumentException(String.format("\"%s\" cannot be converted to a time", value));
	}

	private String toTimestampLiteral(Object value, ZoneId targetZoneId) {
		// Every java.util.Date subclass, java.sql.Date and Time included, is taken as its instant.
		// Text must match yyyy-MM-dd HH:mm:ss.SSS with exactly three fraction digits.
		if (value instanceof java.util.Date) {
			Instant instant = ((java.util.Date) value).toInstant();
			ZonedDateTime zdt = ZonedDateTime.ofInstant(instant, localTimeZoneId);
			return toTimestampLiteral(zdt, targetZoneId);
		} else if (value instanceof Instant) {
			ZonedDateTime zdt = ZonedDateTime.ofInstant((Instant) value, localTimeZoneId);
			return toTimestampLiteral(zdt, targetZoneId);
		} else if (value instanceof LocalDateTime) {
			LocalDateTime dt = (LocalDateTime) value;
			ZonedDateTime zdt = dt.atZone(localTimeZoneId);
			return toTimestampLiteral(zdt, targetZoneId);
		} else if (value instanceof OffsetDateTime) {
			OffsetDateTime odt = (OffsetDateTime) value;
			ZonedDateTime zdt = odt.atZoneSameInstant(localTimeZoneId);
			return toTimestampLiteral(zdt, targetZoneId);
		} else if (value instanceof ZonedDateTime) {
			return toTimestampLiteral((ZonedDateTime) value, targetZoneId);
		} else if (value instanceof Character || value instanceof CharSequence) {
			try {
				LocalDateTime dt = LocalDateTime.parse(value.toString(), TIMESTAMP_PATTERN);
				ZonedDateTime zdt = dt.atZone(localTimeZoneId);
				return toTimestampLiteral(zdt, targetZoneId);
			} catch (DateTimeParseException ignored) {

			}
		}
		throw new IllegalArgumentException(String.format("\"%s\" cannot be converted to a timestamp", value));
	}

	private String toArrayLiteral(Object value) throws SQLException {
		// Only a java.sql.Array is accepted for Types.ARRAY; anything else is rejected through
		// IllegalArgumentException.
		if (value instanceof Array) {
			return toArrayLiteral((Array) value);
		}
		throw new IllegalArgumentException(String.format("\"%s\" cannot be converted to an array", value));
	}
	// === Private helper methods: end ===

	@Override
	public void setObject(int parameterIndex, Object value) throws SQLException {
		// Dispatch is by runtime class, and order matters. java.sql.Date and Time are tested
		// before the generic java.util.Date branch, so they bind as DATE and TIME literals, while
		// Timestamp and plain java.util.Date reach the TIMESTAMP branch. A Character binds as a
		// one-character string.
		if (value == null) {
			setNull(parameterIndex, Types.NULL);
		} else if (value instanceof Boolean) {
			setBoolean(parameterIndex, (boolean) value);
		} else if (value instanceof Byte) {
			setByte(parameterIndex, (byte) value);
		} else if (value instanceof Short) {
			setShort(parameterIndex, (short) value);
		} else if (value instanceof Integer) {
			setInt(parameterIndex, (int) value);
		} else if (value instanceof Long) {
			setLong(parameterIndex, (long) value);
		} else if (value instanceof Float) {
			setFloat(parameterIndex, (float) value);
		} else if (value instanceof Double) {
			setDouble(parameterIndex, (double) value);
		} else if (value instanceof BigDecimal) {
			setBigDecimal(parameterIndex, (BigDecimal) value);
		} else if (value instanceof Character || value instanceof CharSequence) {
			setString(parameterIndex, value.toString());
		} else if (value instanceof byte[]) {
			setBytes(parameterIndex, (byte[]) value);
		} else if (value instanceof Date || value instanceof LocalDate) {
			setParameterValue(parameterIndex, toDateLiteral(value, localTimeZoneId));
		} else if (value instanceof Time || value instanceof LocalTime) {
			setParameterValue(parameterIndex, toTimeLiteral(value, localTimeZoneId));
		} else if (value instanceof Timestamp ||
				value instanceof java.util.Date ||
				value instanceof LocalDateTime ||
				value instanceof ZonedDateTime ||
				value instanceof OffsetDateTime ||
				value instanceof Instant) {
			setParameterValue(parameterIndex, toTimestampLiteral(value, localTimeZoneId));
		} else if (value instanceof Array) {
			setArray(parameterIndex, (Array) value);
		} else {
			throw new SQLException(String.format("Cannot set object value, %s is not a supported object type", value.getClass().getName()));
		}
	}

	@Override
	public boolean execute() throws SQLException {
		// Copies the slots so the list given to runQuery is fixed at this moment; later setter
		// calls or clearParameters do not alter it. Unset slots are copied as null.
		List<String> parametersSnapshot = Collections.unmodifiableList(new ArrayList<>(this.parameters));
		this.resultSet = this.runQuery(this.sql, parametersSnapshot);
		// Returns true when the result carries no update count, meaning rows came back.
		return !this.resultSet.hasUpdateCount();
	}

	@Override
	public void addBatch() throws SQLException {
		// Hands the base class only the SQL text with its placeholders; the currently bound values
		// are not passed by this call.
		addBatch(sql);
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader value, int length) throws SQLException {
		setCharacterStream(parameterIndex, value, (long) length);
	}

	@Override
	public void setRef(int parameterIndex, Ref value) throws SQLException {
		throw new SQLFeatureNotSupportedException("The Ref type is not supported");
	}

	@Override
	public void setBlob(int parameterIndex, Blob value) throws SQLException {
		// Goes through the blob's binary stream with its length, so a blob longer than 65536 bytes
		// is rejected by setBinaryStream's length check.
		setBlob(parameterIndex, value.getBinaryStream(), value.length());
	}

	@Override
	public void setClob(int parameterIndex, Clob value) throws SQLException {
		setCharacterStream(parameterIndex, value.getCharacterStream(), value.length());
	}

	@Override
	public void setArray(int parameterIndex, Array value) throws SQLException {
		if (value == null) {
			setNull(parameterIndex, Types.ARRAY);
			return;
		}
		setParameterValue(parameterIndex, toArrayLiteral(value));
	}

	private String toArrayLiteral(Array value) throws SQLException {
		// Walks the Array's result set, where JDBC puts the element index in column 1 and the
		// value in column 2, and joins the elements with commas. A VARCHAR array of a and it's
		// becomes ARRAY['a', 'it''s']. isFirst suppresses the separator before the first element,
		// and an empty array gives ARRAY[].
		StringBuilder str = new StringBuilder("ARRAY[");
		ResultSet rs = value.getResultSet();
		while (rs.next()) {
			if (!rs.isFirst()) {
				str.append(", ");
			}
			str.append(toArrayElement(value, rs));
		}
		str.append("]");
		return str.toString();
	}

	private String toArrayElement(Array array, ResultSet resultSet) throws SQLException {
		// Element format follows the array's declared base type. Text is quoted and escaped;
		// numeric and boolean values are inserted as getString returns them; binary becomes hex;
		// date-time values wrap the driver's string form in a typed literal with no zone
		// conversion.
		switch (array.getBaseType()) {
			case Types.LONGNVARCHAR:
			case Types.NCHAR:
			case Types.NVARCHAR:
			case Types.LONGVARCHAR:
			case Types.CHAR:
			case Types.VARCHAR:
				return toStringLiteral(resultSet.getString(2));

			case Types.BIT:
			case Types.TINYINT:
			case Types.BIGINT:
			case Types.NULL:
			case Types.NUMERIC:
			case Types.DECIMAL:
			case Types.INTEGER:
			case Types.SMALLINT:
			case Types.FLOAT:
			case Types.REAL:
			case Types.DOUBLE:
			case Types.BOOLEAN:
				return resultSet.getString(2);

			case Types.LONGVARBINARY:
			case Types.VARBINARY:
			case Types.BINARY:
				return toVarbinaryLiteral(resultSet.getBytes(2));

			case Types.DATE:
				return String.format("DATE '%s'", resultSet.getString(2));

			case Types.TIME:
				return String.format("TIME '%s'", resultSet.getString(2));

			case Types.TIMESTAMP:
				return String.format("TIMESTAMP '%s'", resultSet.getString(2));

			default:
				throw new SQLFeatureNotSupportedException(String.format("Arrays with base type %s are not supported", array.getBaseTypeName()));
		}
	}

	@Override
	public ResultSetMetaData getMetaData() throws SQLException {
		// After an execution, metadata comes from that result set and the cache is bypassed.
		if (resultSet != null) {
			return resultSet.getMetaData();
		}

		if (metaData == null) {
			// For a SELECT the SQL is wrapped as a LIMIT 0 subquery and run with every placeholder
			// bound to NULL, so column types come back without fetching rows or needing real
			// values. The result is cached, so later parameter changes trigger no new probe.
			// Non-SELECT statements get empty metadata without running a query.
			if (isSelect) {
				List<String> nullParameters = parameters.stream()
						.map(ignored -> "NULL")
						.collect(Collectors.toList());

				metaData = runQuery(String.format("-- Athena JDBC driver prepared statement metadata\nSELECT * FROM (%s) LIMIT 0", sql), nullParameters).getMetaData();
			} else {
				logger.info("Prepared statement metadata was not loaded because the query was not a SELECT statement");
				metaData = new AthenaResultSetMetaData(ResultSetMetadata.builder().build());
			}
		}
		return metaData;
	}

	@Override
	public void setDate(int parameterIndex, Date value, Calendar calendar) throws SQLException {
		// The Calendar only chooses the zone the literal is printed in; the value itself is still
		// read in localTimeZoneId.
		ZoneId targetTimeZoneId = calendarOrLocalZoneId(calendar);
		setParameterValue(parameterIndex, toDateLiteral(value, targetTimeZoneId));
	}

	private ZoneId calendarOrLocalZoneId(Calendar calendar) {
		return calendar == null ? localTimeZoneId : calendar.getTimeZone().toZoneId();
	}

	private String toDateLiteral(Date value, ZoneId targetZoneId) {
		// The Date's millis are placed in localTimeZoneId, cut to that day's midnight, then
		// shifted to targetZoneId. If the target zone is behind, midnight falls on the previous
		// day there: UTC midnight seen from UTC-05:00 is 19:00 the day before, and that earlier
		// day is printed.
		Instant instant = Instant.ofEpochMilli(value.getTime());
		ZonedDateTime zdt = ZonedDateTime.ofInstant(instant, localTimeZoneId);
		ZonedDateTime midnight = ZonedDateTime.of(zdt.toLocalDate(), LocalTime.MIN, localTimeZoneId);
		return toDateLiteral(midnight, targetZoneId);
	}

	private String toDateLiteral(ZonedDateTime value, ZoneId targetZoneId) {
		return formatDateTime(value, targetZoneId, DATE_LITERAL_PATTERN);
	}

	@Override
	public void setTime(int parameterIndex, Time value, Calendar calendar) throws SQLException {
		ZoneId targetTimeZoneId = calendarOrLocalZoneId(calendar);
		setParameterValue(parameterIndex, toTimeLiteral(value, targetTimeZoneId));
	}

	private String toTimeLiteral(Time value, ZoneId targetZoneId) {
		// The millis are read in localTimeZoneId and printed as HH:mm:ss in targetZoneId; the date
		// part of the Time is dropped.
		Instant instant = Instant.ofEpochMilli(value.getTime());
		ZonedDateTime zdt = ZonedDateTime.ofInstant(instant, localTimeZoneId);
		return toTimeLiteral(zdt, targetZoneId);
	}

	private String toTimeLiteral(ZonedDateTime value, ZoneId targetZoneId) {
		return formatDateTime(value, targetZoneId, TIME_LITERAL_PATTERN);
	}

	@Override
	public void setTimestamp(int parameterIndex, Timestamp value, Calendar calendar) throws SQLException {
		ZoneId targetTimeZoneId = calendarOrLocalZoneId(calendar);
		setParameterValue(parameterIndex, toTimestampLiteral(value, targetTimeZoneId));
	}

	private String toTimestampLiteral(Timestamp value, ZoneId targetZoneId) {
		// getTime carries whole milliseconds, matching the .SSS precision of the literal pattern.
		Instant instant = Instant.ofEpochMilli(value.getTime());
		ZonedDateTime zdt = ZonedDateTime.ofInstant(instant, localTimeZoneId);
		return toTimestampLiteral(zdt, targetZoneId);
	}

	private String toTimestampLiteral(ZonedDateTime value, ZoneId targetZoneId) {
		return formatDateTime(value, targetZoneId, TIMESTAMP_LITERAL_PATTERN);
	}

	private String formatDateTime(ZonedDateTime value, ZoneId targetZoneId, DateTimeFormatter format) {
		// Moves the value to targetZoneId keeping the same instant, then formats its wall clock:
		// 12:00 at +00:00 with a +02:00 target prints as 14:00.
		return format.format(value.withZoneSameInstant(targetZoneId));
	}

	@Override
	public void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException {
		// typeName is ignored, like sqlType; the NULL keyword is written either way.
		setNull(parameterIndex, sqlType);
	}

	@Override
	public void setURL(int parameterIndex, URL value) throws SQLException {
		// The URL is bound as a quoted string of its text.
		setString(parameterIndex, value.toString());
	}

	@Override
	public ParameterMetaData getParameterMetaData() throws SQLException {
		// Returns the instance built in the constructor, whose count matches the parameter slots.
		return parameterMetaData;
	}

	@Override
	public void setRowId(int parameterIndex, RowId value) throws SQLException {
		throw new SQLFeatureNotSupportedException("The RowId type is not supported");
	}

	@Override
	public void setNString(int parameterIndex, String value) throws SQLException {
		// National-character variants bind exactly like their plain counterparts.
		setString(parameterIndex, value);
	}

	@Override
	public void setNCharacterStream(int parameterIndex, Reader value, long length) throws SQLException {
		setCharacterStream(parameterIndex, value, length);
	}

	@Override
	public void setNClob(int parameterIndex, NClob value) throws SQLException {
		setCharacterStream(parameterIndex, value.getCharacterStream(), value.length());
	}

	@Override
	public void setClob(int parameterIndex, Reader value, long length) throws SQLException {
		setCharacterStream(parameterIndex, value, length);
	}

	@Override
	public void setBlob(int parameterIndex, InputStream value, long length) throws SQLException {
		setBinaryStream(parameterIndex, value, length);
	}

	@Override
	public void setNClob(int parameterIndex, Reader value, long length) throws SQLException {
		setCharacterStream(parameterIndex, value, length);
	}

	@Override
	public void setSQLXML(int parameterIndex, SQLXML value) throws SQLException {
		throw new SQLFeatureNotSupportedException("The SQLXML type is not supported");
	}

	@Override
	public void setObject(int parameterIndex, Object value, int sqlType, int scaleOrLength) throws SQLException {
		// Any call with a scale or length is refused, even when sqlType alone would be supported.
		throw new SQLFeatureNotSupportedException("Setting object parameters with the scale parameter is not supported");
	}

	@Override
	public void setAsciiStream(int parameterIndex, InputStream value, long length) throws SQLException {
		// Long.MAX_VALUE is the marker the length-less overloads pass, and it skips the 65536
		// check. Otherwise length only gates the call; the stream is read to its end and decoded
		// as UTF-8.
		if (length > (256 << 8) && length != Long.MAX_VALUE) {
			throw new SQLException("Cannot set a parameter to a string longer than 65536");
		}
		setParameterValue(parameterIndex, toStringLiteral(value));
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream value, long length) throws SQLException {
		// Maximum varbinary length
		if (length > (256 << 8) && length != Long.MAX_VALUE) {
			throw new SQLException("Cannot set a parameter to a varbinary longer than 65536");
		}
		// The whole stream is read into a byte array and rendered as hex, whatever length said.
		setParameterValue(parameterIndex, toVarbinaryLiteral(value));
	}

	private String toVarbinaryLiteral(InputStream value) throws SQLException {
		try {
			return toVarbinaryLiteral(IoUtils.toByteArray(value));
		} catch (IOException e) {
			throw new SQLException(e.getMessage(), e);
		}
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader value, long length) throws SQLException {
		// Same gate as setAsciiStream; the reader is then drained fully and quoted.
		if (length > (256 << 8) && length != Long.MAX_VALUE) {
			throw new SQLException("Cannot set a parameter to a string longer than 65536");
		}
		setParameterValue(parameterIndex, toStringLiteral(value));
	}

	@Override
	public void setAsciiStream(int parameterIndex, InputStream value) throws SQLException {
		// Long.MAX_VALUE marks an unknown length, so no size limit is applied.
		setAsciiStream(parameterIndex, value, Long.MAX_VALUE);
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream value) throws SQLException {
		setBinaryStream(parameterIndex, value, Long.MAX_VALUE);
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader value) throws SQLException {
		setCharacterStream(parameterIndex, value, Long.MAX_VALUE);
	}

	@Override
	public void setNCharacterStream(int parameterIndex, Reader value) throws SQLException {
		// Goes through the long-length overload, which delegates to setCharacterStream, so no
		// limit applies here either.
		setNCharacterStream(parameterIndex, value, Long.MAX_VALUE);
	}

	@Override
	public void setClob(int parameterIndex, Reader value) throws SQLException {
		setCharacterStream(parameterIndex, value);
	}

	@Override
	public void setBlob(int parameterIndex, InputStream value) throws SQLException {
		setBinaryStream(parameterIndex, value);
	}

	@Override
	public void setNClob(int parameterIndex, Reader value) throws SQLException {
		setCharacterStream(parameterIndex, value);
	}

	@Override
	public ResultSet executeQuery(String sql) throws SQLException {
		// Every overload that takes an SQL string is refused, because this statement runs only the
		// SQL fixed at construction.
		throw new SQLFeatureNotSupportedException("Cannot execute a prepared statement with a query string");
	}

	@Override
	public int executeUpdate(String sql) throws SQLException {
		throw new SQLFeatureNotSupportedException("Cannot execute a prepared statement with a query string");
	}

	@Override
	public boolean execute(String sql) throws SQLException {
		throw new SQLFeatureNotSupportedException("Cannot execute a prepared statement with a query string");
	}

	@Override
	public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException {
		throw new SQLFeatureNotSupportedException("Cannot execute a prepared statement with a query string");
	}

	@Override
	public int executeUpdate(String sql, int[] columnIndexes) throws SQLException {
		throw new SQLFeatureNotSupportedException("Cannot execute a prepared statement with a query string");
	}

	@Override
	public int executeUpdate(String sql, String[] columnNames) throws SQLException {
		throw new SQLFeatureNotSupportedException("Cannot execute a prepared statement with a query string");
	}

	@Override
	public boolean execute(String sql, int autoGeneratedKeys) throws SQLException {
		throw new SQLFeatureNotSupportedException("Cannot execute a prepared statement with a query string");
	}

	@Override
	public boolean execute(String sql, int[] columnIndexes) throws SQLException {
		throw new SQLFeatureNotSupportedException("Cannot execute a prepared statement with a query string");
	}

	@Override
	public boolean execute(String sql, String[] columnNames) throws SQLException {
		throw new SQLFeatureNotSupportedException("Cannot execute a prepared statement with a query string");
	}
}
