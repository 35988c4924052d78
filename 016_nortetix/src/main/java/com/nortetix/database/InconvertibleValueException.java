package com.nortetix.database;

/**
 * A value that cannot be turned into the SQL type of its column.
 */
public class InconvertibleValueException extends Exception {
    private final Object valueToConvert;

    public InconvertibleValueException(String message, Object valueToConvert, Throwable cause) {
        super(message, cause);
        this.valueToConvert = valueToConvert;
    }

    public Object getValueToConvert() {
        return valueToConvert;
    }
}
