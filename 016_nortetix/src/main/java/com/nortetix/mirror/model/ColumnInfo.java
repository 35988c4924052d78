/*
 * Describes one synced column and converts values for it. The JDBC type code in dataType drives
 * the text, number, binary, date, time and timestamp checks, and those checks decide primary-key
 * eligibility and which branch convertExternalValueToStatedDataType takes. convertToNode runs that
 * conversion first and then narrows the result to javaClassName, while convertFromNode turns plain
 * java.util.Date values coming out of a node into Timestamps. Equality and hashing look only at
 * name, type code and repetitions.
 */
package com.nortetix.mirror.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Types;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

/**
 * One column (field) of a synced table: its name, JDBC data type, size and flags as read from the
 * database's metadata, and how the database fills it in (auto-enter). A configuration bean, written to
 * JSON and kept in the serialized configuration data.
 */
public class ColumnInfo implements Serializable, Cloneable
{
    /**
     * Changing this value makes configuration data serialized earlier fail to deserialize with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    /**
     * A java.sql.Types code; every type check below switches on it, so a vendor-specific code
     * matches none of them.
     */
    private int dataType;
    /**
     * Null when the metadata gives no size; the same holds for precision.
     */
    private Integer size;
    private Integer precision;
    private boolean writeable;
    private boolean indexed;
    private boolean autoIncrement;
    private boolean nullable;
    private boolean caseSensitive;
    /**
     * Unknown only for beans filled from JSON without this property; the shorter constructors pass
     * None.
     */
    private AutoEnter autoEnter = AutoEnter.Unknown;
    /**
     * Above 1 marks a repeating field, which isPrimaryKeyEligible rejects.
     */
    private int maxRepetitions = 1;
    private boolean summary;
    private boolean global;
    private String defaultValue;
    private boolean calculation;
    private String comment;
    /**
     * Target class for convertToNode; when null, that method returns the stated-type value
     * unchanged.
     */
    private String javaClassName;
    /**
     * True unless the full constructor or the setter says otherwise.
     */
    private boolean presentOnLayout = true;
    /**
     * Preferred over the JDBC name by getDataTypeName.
     */
    private String typeName;

    /** For JSON. */
    public ColumnInfo()
    {
    }

    public ColumnInfo(String name, int dataType, boolean writeable)
    {
        // Defaults: no size or precision, not indexed, not auto-increment, nullable,
        // case-insensitive, AutoEnter.None and no type name.
        this(name, dataType, null, null, writeable, false, false, true, false, AutoEnter.None, null);
    }

    public ColumnInfo(String name, int dataType, Integer size, Integer precision, boolean writeable, boolean indexed, boolean autoIncrement,
                      boolean nullable, boolean caseSensitive, AutoEnter autoEnter, String typeName)
    {
        // Adds the defaults one repetition, not summary, global or calculation, no default value,
        // comment or Java class, and present on layout.
        this(name, dataType, size, precision, writeable, indexed, autoIncrement, nullable, caseSensitive, autoEnter, 1, false, false, null, false,
             null, null, true, typeName);
    }

    public ColumnInfo(String name, int dataType, Integer size, Integer precision, boolean writeable, boolean indexed, boolean autoIncrement,
                      boolean nullable, boolean caseSensitive, AutoEnter autoEnter, int maxRepetitions, boolean summary, boolean global,
                      boolean calculation, String typeName)
    {
        // Same defaults as the constructor above, except that repetitions, summary, global and
        // calculation come from the caller.
        this(name, dataType, size, precision, writeable, indexed, autoIncrement, nullable, caseSensitive, autoEnter, maxRepetitions, summary,
             global, null, calculation, null, null, true, typeName);
    }

    /**
     * Stores every argument as given, without checks; autoEnter may therefore be null here.
     */
    public ColumnInfo(String name, int dataType, Integer size, Integer precision, boolean writeable, boolean indexed, boolean autoIncrement,
                      boolean nullable, boolean caseSensitive, AutoEnter autoEnter, int maxRepetitions, boolean summary, boolean global,
                      @Nullable String defaultValue, boolean calculation, @Nullable String comment, @Nullable String javaClassName,
                      boolean presentOnLayout, @Nullable String typeName)
    {
        this.name = name;
        this.dataType = dataType;
        this.size = size;
        this.precision = precision;
        this.writeable = writeable;
        this.indexed = indexed;
        this.autoIncrement = autoIncrement;
        this.nullable = nullable;
        this.caseSensitive = caseSensitive;
        this.autoEnter = autoEnter;
        this.maxRepetitions = maxRepetitions;
        this.summary = summary;
        this.global = global;
        this.defaultValue = defaultValue;
        this.calculation = calculation;
        this.comment = comment;
        this.javaClassName = javaClassName;
        this.presentOnLayout = presentOnLayout;
        this.typeName = typeName;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getDataType() { return dataType; }
    public void setDataType(int dataType) { this.dataType = dataType; }
    public Integer getSize() { return size; }
    public void setSize(Integer size) { this.size = size; }
    public Integer getPrecision() { return precision; }
    public void setPrecision(Integer precision) { this.precision = precision; }
    public boolean isWriteable() { return writeable; }
    public void setWriteable(boolean writeable) { this.writeable = writeable; }
    public boolean isIndexed() { return indexed; }
    public void setIndexed(boolean indexed) { this.indexed = indexed; }
    public boolean isAutoIncrement() { return autoIncrement; }
    public void setAutoIncrement(boolean autoIncrement) { this.autoIncrement = autoIncrement; }
    public boolean isNullable() { return nullable; }
    public void setNullable(boolean nullable) { this.nullable = nullable; }
    public boolean isCaseSensitive() { return caseSensitive; }
    public void setCaseSensitive(boolean caseSensitive) { this.caseSensitive = caseSensitive; }
    public AutoEnter getAutoEnter() { return autoEnter; }
    public void setAutoEnter(AutoEnter autoEnter) { this.autoEnter = autoEnter; }
    public int getMaxRepetitions() { return maxRepetitions; }
    public void setMaxRepetitions(int maxRepetitions) { this.maxRepetitions = maxRepetitions; }
    public boolean isSummary() { return summary; }
    public void setSummary(boolean summary) { this.summary = summary; }
    public boolean isGlobal() { return global; }
    public void setGlobal(boolean global) { this.global = global; }
    public String getDefaultValue() { return defaultValue; }
    public void setDefaultValue(String defaultValue) { this.defaultValue = defaultValue; }
    public boolean isCalculation() { return calculation; }
    public void setCalculation(boolean calculation) { this.calculation = calculation; }
    public String getComment() { return comment; }
    public void setComment(String comment) { this.comment = comment; }
    public String getJavaClassName() { return javaClassName; }
    public void setJavaClassName(String javaClassName) { this.javaClassName = javaClassName; }
    public boolean isPresentOnLayout() { return presentOnLayout; }
    public void setPresentOnLayout(boolean presentOnLayout) { this.presentOnLayout = presentOnLayout; }
    public String getTypeName() { return typeName; }
    public void setTypeName(String typeName) { this.typeName = typeName; }

    /** The database's own name of the type, or the JDBC type's name. */
    public String getDataTypeName()
    {
        if (typeName != null)
        {
            return typeName;
        }
        try
        {
            // For example, dataType 12 with a null typeName gives "VARCHAR"; a code that JDBCType
            // does not know throws IllegalArgumentException.
            return java.sql.JDBCType.valueOf(dataType).getName();
        }
        catch (IllegalArgumentException e)
        {
            // Unknown codes fall back to the number itself, so the result is not null.
            return String.valueOf(dataType);
        }
    }

    /** A field of a related table (FileMaker "Table::Field"). */
    public boolean isRelated()
    {
        // Matches "::" anywhere in the name, not only between a table and a field.
        return name != null && name.contains("::");
    }

    public boolean isBinary()
    {
        return switch (dataType)
        {
            // CLOB and NCLOB count as text, not binary.
            case Types.BLOB, Types.BINARY, Types.VARBINARY, Types.LONGVARBINARY -> true;
            default -> false;
        };
    }

    public boolean isText()
    {
        return switch (dataType)
        {
            case Types.CHAR, Types.VARCHAR, Types.LONGVARCHAR, Types.CLOB, Types.NCHAR, Types.NVARCHAR, Types.LONGNVARCHAR, Types.NCLOB -> true;
            default -> false;
        };
    }

    public boolean isNumber()
    {
        return switch (dataType)
        {
            // BIT and BOOLEAN count as numbers, so a boolean column can be a key and receives 1 or
            // 0 from a Boolean value.
            case Types.TINYINT, Types.SMALLINT, Types.INTEGER, Types.BIGINT, Types.FLOAT, Types.REAL, Types.DOUBLE, Types.NUMERIC, Types.DECIMAL,
                 Types.BIT, Types.BOOLEAN -> true;
            default -> false;
        };
    }

    public boolean isDate()
    {
        return dataType == Types.DATE;
    }

    public boolean isTime()
    {
        // Time and timestamp checks accept the time-zone variants too, whereas isDate accepts only
        // DATE.
        return dataType == Types.TIME || dataType == Types.TIME_WITH_TIMEZONE;
    }

    public boolean isTimestamp()
    {
        return dataType == Types.TIMESTAMP || dataType == Types.TIMESTAMP_WITH_TIMEZONE;
    }

    /** Whether the column can serve as primary key: a stored, non-repeating text or number value. */
    public boolean isPrimaryKeyEligible()
    {
        // For example, a VARCHAR with two repetitions fails on maxRepetitions, and a number
        // calculation fails on calculation.
        return !isBinary() && !summary && !global && !calculation && !isRelated() && maxRepetitions <= 1 && (isText() || isNumber());
    }

    /** A value as a Java bean node holds it, in the type used outside (dates as SQL time stamps). */
    public Object convertFromNode(Object value)
    {
        // Timestamp, java.sql.Date and java.sql.Time all extend java.util.Date, so they are
        // excluded and pass through unchanged; only a plain Date is rewrapped with the same
        // milliseconds.
        if (value instanceof java.util.Date d && !(value instanceof java.sql.Timestamp) && !(value instanceof java.sql.Date) && !(value instanceof java.sql.Time))
        {
            return new java.sql.Timestamp(d.getTime());
        }
        return value;
    }

    /**
     * A value from outside converted to this column's data type and then to the Java class the node
     * holds it in (javaClassName), where that is a number, boolean or date class.
     */
    public Object convertToNode(Object value, String tableName)
    {
        Object converted = convertExternalValueToStatedDataType(value, tableName);
        // Primitive names such as "int" never equal a runtime class name, so they always reach the
        // switch.
        if (converted == null || javaClassName == null || converted.getClass().getName().equals(javaClassName))
        {
            return converted;
        }
        switch (javaClassName)
        {
            // Narrowing truncates: BigDecimal 12.7 with javaClassName "int" becomes 12, and a
            // non-number is returned unconverted.
            case "int", "java.lang.Integer": return converted instanceof Number n ? n.intValue() : converted;
            case "long", "java.lang.Long": return converted instanceof Number n ? n.longValue() : converted;
            case "double", "java.lang.Double": return converted instanceof Number n ? n.doubleValue() : converted;
            case "float", "java.lang.Float": return converted instanceof Number n ? n.floatValue() : converted;
            case "short", "java.lang.Short": return converted instanceof Number n ? n.shortValue() : converted;
            // A non-number becomes true only for the text "true" in any case, so "yes" or "1" as a
            // String give false.
            case "boolean", "java.lang.Boolean": return converted instanceof Number n ? n.intValue() != 0 : Boolean.valueOf(converted.toString());
            // Goes through toString, so Double 0.1 becomes BigDecimal 0.1 rather than its long
            // binary expansion.
            case "java.math.BigDecimal": return converted instanceof Number n ? new BigDecimal(n.toString()) : converted;
            // A Timestamp is copied into a plain Date by its milliseconds, dropping any
            // sub-millisecond nanos.
            case "java.util.Date": return converted instanceof java.util.Date d ? new java.util.Date(d.getTime()) : converted;
            case "java.lang.String": return converted.toString();
            // Class names not listed keep the stated-type value.
            default: return converted;
        }
    }

    /**
     * A value from outside (text of a default value, or a value of another node) converted to the
     * Java type of this column's data type; values that are already of that type are returned as
     * they are.
     * @throws IllegalArgumentException if the value cannot be converted
     */
    public Object convertExternalValueToStatedDataType(Object value, String tableName)
    {
        if (value == null)
        {
            // Null passes through for every type, so the wrapping below is not reached.
            return null;
        }
        try
        {
            if (isText())
            {
                // Any object is turned into text with String.valueOf, so a Date becomes its
                // toString form.
                return value instanceof String ? value : String.valueOf(value);
            }
            if (isNumber())
            {
                if (value instanceof Number)
                {
                    return value;
                }
                if (value instanceof Boolean b)
                {
                    // Boolean becomes Integer 1 or 0.
                    return b ? 1 : 0;
                }
                String text = value.toString().trim();
                // Blank text gives null rather than an error; "1e3" gives BigDecimal 1E+3, and
                // "abc" throws NumberFormatException, which is rewrapped below.
                return text.isEmpty() ? null : new BigDecimal(text);
            }
            if (isTimestamp())
            {
                if (value instanceof java.sql.Timestamp)
                {
                    return value;
                }
                if (value instanceof java.util.Date d)
                {
                    return new java.sql.Timestamp(d.getTime());
                }
                if (value instanceof Number n)
                {
                    // A number is read as milliseconds since the epoch.
                    return new java.sql.Timestamp(n.longValue());
                }
                // Text must follow the JDBC escape form yyyy-mm-dd hh:mm:ss with an optional
                // fraction, or valueOf throws.
                return java.sql.Timestamp.valueOf(value.toString().trim());
            }
            if (isDate())
            {
                if (value instanceof java.sql.Date)
                {
                    return value;
                }
                if (value instanceof java.util.Date d)
                {
                    return new java.sql.Date(d.getTime());
                }
                // Text must be yyyy-mm-dd; a Number reaches this line as text and fails.
                return java.sql.Date.valueOf(value.toString().trim());
            }
            if (isTime())
            {
                if (value instanceof java.sql.Time)
                {
                    return value;
                }
                if (value instanceof java.util.Date d)
                {
                    return new java.sql.Time(d.getTime());
                }
                // Text must be hh:mm:ss.
                return java.sql.Time.valueOf(value.toString().trim());
            }
            // Binary and unrecognised types are passed on as they are.
            return value;
        }
        catch (RuntimeException e)
        {
            // Every runtime failure, including the IllegalArgumentException from valueOf, is
            // wrapped with the value, type name, field and table for the message.
            throw new IllegalArgumentException("Value '" + value + "' cannot be converted to " + getDataTypeName() + " for field " + name + " in table " + tableName, e);
        }
    }

    @Override
    public ColumnInfo clone()
    {
        try
        {
            // A shallow copy is enough because every field is a primitive, a String, an Integer or
            // an enum constant.
            return (ColumnInfo) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            // Cannot happen, since the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof ColumnInfo other))
        {
            return false;
        }
        // Columns that differ only in size, flags or auto-enter count as equal; hashCode uses the
        // same three fields, which keeps hashing consistent with this method.
        return dataType == other.dataType && Objects.equals(name, other.name) && maxRepetitions == other.maxRepetitions;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(name, dataType, maxRepetitions);
    }

    @Override
    public String toString()
    {
        // Returns only the name, which is null for a bean whose name was never set.
        return name;
    }
}
