/*
 * convertObjectToClass is the entry point. It handles null and empty text first, then passes
 * through values that already have the wanted type. The rest go to boolean parsing, to the date,
 * time or timestamp helpers, or through convertObjectToNumber, whose result is narrowed to the
 * requested numeric type. The helpers accept a Date, a Number read as epoch milliseconds, a
 * java.time value or trimmed text. The private required method enforces the nullable flag, and
 * primitiveDefault goes back through convertObjectToClass to build a zero.
 */
package com.nortetix.data;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Time;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Date;

/**
 * Converts values between the basic Java types that records hold: numbers, text, booleans, dates, times and
 * timestamps. Text is read in JDBC escape form (yyyy-mm-dd, hh:mm:ss, yyyy-mm-dd hh:mm:ss[.f]) or as epoch
 * milliseconds.
 */
public class BasicTypeConverter {

    /**
     * @param nullable whether null (and empty text) may be returned; if not, null gives the default of a primitive
     *                 type and an IllegalArgumentException for other types
     * @throws IllegalArgumentException if the value cannot be converted (NumberFormatException for bad numbers)
     */
    @SuppressWarnings("unchecked")
    public static <T> T convertObjectToClass(Object value, boolean nullable, Class<T> type) {
        // Only exactly empty text counts here. Whitespace-only text to Integer goes on to
        // convertObjectToNumber, which trims it and then applies the nullable rule.
        if (value == null || value instanceof String && ((String) value).isEmpty() && type != String.class) {
            if (type.isPrimitive()) {
                return (T) primitiveDefault(type);
            }
            // With nullable false, a null still returns null for most reference types, for example
            // Integer. Only the three SQL date and time types, or empty text for any reference
            // type, throw.
            if (nullable || value == null && type != java.sql.Date.class && type != Time.class && type != Timestamp.class) {
                return null;
            }
            throw new IllegalArgumentException("A value of type " + type.getSimpleName() + " is required");
        }
        // java.sql.Date and Time are sent to their helpers even when the value already has the
        // type; the helpers return such a value unchanged.
        if (type == Object.class || type.isInstance(value) && !(type == java.sql.Date.class || type == Time.class)) {
            return (T) value;
        }
        if (type == String.class) {
            return (T) value.toString();
        }
        if (type == Boolean.class || type == boolean.class) {
            if (value instanceof Number) {
                // Any nonzero number is true, so 0.5 gives true.
                return (T) Boolean.valueOf(((Number) value).doubleValue() != 0);
            }
            String s = value.toString().trim();
            // Only "true" or "yes" in any letter case, or "1", give true. Anything else, for
            // example "on" or "2", gives false.
            return (T) Boolean.valueOf(s.equalsIgnoreCase("true") || s.equalsIgnoreCase("yes") || s.equals("1"));
        }
        if (type == java.sql.Date.class) {
            return (T) convertObjectToSqlDate(value, nullable);
        }
        if (type == Time.class) {
            return (T) convertObjectToTime(value, nullable);
        }
        if (type == Timestamp.class || type == Date.class) {
            // A java.util.Date request gets a Timestamp, which is a subclass of Date.
            return (T) convertObjectToTimestamp(value, nullable);
        }
        // Every type not handled above ends up here. Text that is not a number makes the
        // BigDecimal constructor throw NumberFormatException.
        Number n = convertObjectToNumber(value, nullable);
        if (type == Number.class) {
            return (T) n;
        }
        if (type == Integer.class || type == int.class) {
            // intValue narrows without a check: a Long of 3000000000 gives -1294967296, and a
            // BigDecimal of 2.7 gives 2.
            return (T) Integer.valueOf(n.intValue());
        }
        if (type == Long.class || type == long.class) {
            return (T) Long.valueOf(n.longValue());
        }
        if (type == Double.class || type == double.class) {
            return (T) Double.valueOf(n.doubleValue());
        }
        if (type == Float.class || type == float.class) {
            return (T) Float.valueOf(n.floatValue());
        }
        if (type == Short.class || type == short.class) {
            return (T) Short.valueOf(n.shortValue());
        }
        if (type == Byte.class || type == byte.class) {
            return (T) Byte.valueOf(n.byteValue());
        }
        if (type == BigDecimal.class) {
            return (T) (n instanceof BigDecimal ? n : new BigDecimal(n.toString()));
        }
        if (type == BigInteger.class) {
            // toBigInteger drops any fraction, so "12.9" gives 12.
            return (T) new BigDecimal(n.toString()).toBigInteger();
        }
        throw new IllegalArgumentException("Cannot convert " + value.getClass().getName() + " to " + type.getName());
    }

    /**
     * @return the value as a number: Long for whole numbers that fit, else BigDecimal
     */
    public static Number convertObjectToNumber(Object value, boolean nullable) {
        // Unlike convertObjectToClass, this check trims, so whitespace-only text counts as
        // missing.
        if (value == null || value instanceof String && ((String) value).trim().isEmpty()) {
            return required(null, nullable, "number");
        }
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1L : 0L;
        }
        if (value instanceof Date) {
            // A date becomes its epoch milliseconds.
            return ((Date) value).getTime();
        }
        BigDecimal d = new BigDecimal(value.toString().trim());
        try {
            // "42" gives Long 42, and "1e3" gives Long 1000. "2.5", or a number too big for a
            // long, stays a BigDecimal.
            return d.longValueExact();
        } catch (ArithmeticException e) {
            return d;
        }
    }

    public static java.sql.Date convertObjectToSqlDate(Object value, boolean nullable) {
        if (value instanceof java.sql.Date) {
            return (java.sql.Date) value;
        }
        if (value instanceof Date || value instanceof Number) {
            // The epoch milliseconds are read as local date and time in the default time zone, and
            // the time of day is dropped.
            return java.sql.Date.valueOf(new Timestamp(millis(value)).toLocalDateTime().toLocalDate());
        }
        if (value instanceof LocalDate) {
            return java.sql.Date.valueOf((LocalDate) value);
        }
        String s = text(value);
        if (s == null) {
            return required(null, nullable, "date");
        }
        // Text of five or more digits, with an optional minus sign, is read as epoch milliseconds,
        // for example "86400000". Shorter digit strings fall through to valueOf and fail.
        if (s.matches("-?\\d{5,}")) {
            return convertObjectToSqlDate(Long.parseLong(s), nullable);
        }
        // Longer text is cut to its first ten characters, so a timestamp string yields its date
        // part. Text not in yyyy-mm-dd form makes valueOf throw IllegalArgumentException.
        return java.sql.Date.valueOf(s.length() > 10 ? s.substring(0, 10) : s);
    }

    public static Time convertObjectToTime(Object value, boolean nullable) {
        if (value instanceof Time) {
            return (Time) value;
        }
        if (value instanceof Date || value instanceof Number) {
            return Time.valueOf(new Timestamp(millis(value)).toLocalDateTime().toLocalTime());
        }
        if (value instanceof LocalTime) {
            return Time.valueOf((LocalTime) value);
        }
        String s = text(value);
        if (s == null) {
            return required(null, nullable, "time");
        }
        // A space at index 10 marks full timestamp text, whose time part is kept.
        if (s.length() > 10 && s.charAt(10) == ' ') {
            return Time.valueOf(Timestamp.valueOf(s).toLocalDateTime().toLocalTime());
        }
        // Five characters means hh:mm, so "09:30" becomes "09:30:00". Bad text makes
        // LocalTime.parse throw DateTimeParseException.
        return Time.valueOf(LocalTime.parse(s.length() == 5 ? s + ":00" : s));
    }

    public static Timestamp convertObjectToTimestamp(Object value, boolean nullable) {
        if (value instanceof Timestamp) {
            return (Timestamp) value;
        }
        if (value instanceof Date || value instanceof Number) {
            return new Timestamp(millis(value));
        }
        if (value instanceof LocalDateTime) {
            return Timestamp.valueOf((LocalDateTime) value);
        }
        String s = text(value);
        if (s == null) {
            return required(null, nullable, "timestamp");
        }
        // Any all-digit text, whatever its length, is epoch milliseconds here, unlike the
        // five-digit minimum for dates.
        if (s.matches("-?\\d+")) {
            return new Timestamp(Long.parseLong(s));
        }
        // Ten characters is taken as a bare date and gets midnight added. Replacing 'T' lets
        // ISO-style text with a T separator parse as well.
        return Timestamp.valueOf(s.length() == 10 ? s + " 00:00:00" : s.replace('T', ' '));
    }

    private static long millis(Object value) {
        // Callers check first that the value is a Date or a Number.
        return value instanceof Date ? ((Date) value).getTime() : ((Number) value).longValue();
    }

    private static String text(Object value) {
        if (value == null) {
            return null;
        }
        String s = value.toString().trim();
        // Whitespace-only text is treated as missing.
        return s.isEmpty() ? null : s;
    }

    private static <T> T required(T value, boolean nullable, String what) {
        // Every caller passes null, so this either throws or returns null when nullable is true.
        if (value == null && !nullable) {
            throw new IllegalArgumentException("A " + what + " value is required");
        }
        return value;
    }

    private static Object primitiveDefault(Class<?> type) {
        if (type == boolean.class) {
            return false;
        }
        if (type == char.class) {
            return '\0';
        }
        // Any primitive not listed, byte included, falls to Byte.
        Class<?> boxed = type == int.class ? Integer.class : type == long.class ? Long.class : type == double.class ? Double.class
                : type == float.class ? Float.class : type == short.class ? Short.class : Byte.class;
        // Converting 0L to the boxed class gives a zero of the right wrapper, for example Integer
        // 0 for int.
        return convertObjectToClass(0L, false, boxed);
    }
}
