/*
 * Describes the ? parameters of a prepared statement from nothing but their count. Every
 * per-parameter accessor first checks the 1-based index against that count and only then returns
 * its fixed answer: nullability unknown, unsigned, zero precision and scale, type OTHER with class
 * Object, and input mode.
 */
package com.amazon.athena.jdbc;

import java.sql.ParameterMetaData;
import java.sql.SQLException;
import java.sql.Types;

/**
 * The ? parameters of a prepared statement. Athena does not describe them, so each is an input
 * parameter of unknown type, bound as a SQL literal.
 */
public class AthenaParameterMetaData implements ParameterMetaData {
    /**
     * Set once at construction and never changed. Every index check uses it as the upper bound, so
     * a count of 0 makes every index fail.
     */
    private final int parameterCount;

    public AthenaParameterMetaData(int parameterCount) {
        this.parameterCount = parameterCount;
    }

    /** Throws unless the 1-based index names one of the parameters. */
    public void checkParameterIndex(int parameterIndex) throws SQLException {
        // With 3 parameters, indexes 1, 2 and 3 pass, while 0 or 4 throws with the message "out of
        // range (1 to 3)".
        if (parameterIndex < 1 || parameterIndex > parameterCount) {
            throw new SQLException(String.format("Parameter index %d is out of range (1 to %d)", parameterIndex, parameterCount));
        }
    }

    @Override
    public int getParameterCount() {
        return parameterCount;
    }

    @Override
    public int isNullable(int param) throws SQLException {
        checkParameterIndex(param);
        // The index is checked even though the answer does not depend on it, so a bad index fails
        // here as it would for a described parameter.
        return parameterNullableUnknown;
    }

    @Override
    public boolean isSigned(int param) throws SQLException {
        checkParameterIndex(param);
        return false;
    }

    @Override
    public int getPrecision(int param) throws SQLException {
        checkParameterIndex(param);
        return 0;
    }

    @Override
    public int getScale(int param) throws SQLException {
        checkParameterIndex(param);
        return 0;
    }

    @Override
    public int getParameterType(int param) throws SQLException {
        checkParameterIndex(param);
        // OTHER goes with the type name "unknown" and the class name of Object below, so a caller
        // that inspects the type learns nothing about a parameter that it could rely on.
        return Types.OTHER;
    }

    @Override
    public String getParameterTypeName(int param) throws SQLException {
        checkParameterIndex(param);
        return "unknown";
    }

    @Override
    public String getParameterClassName(int param) throws SQLException {
        checkParameterIndex(param);
        return Object.class.getName();
    }

    @Override
    public int getParameterMode(int param) throws SQLException {
        checkParameterIndex(param);
        return parameterModeIn;
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        // Only this object itself can be unwrapped. Any interface it does not implement throws
        // rather than returning null.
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
