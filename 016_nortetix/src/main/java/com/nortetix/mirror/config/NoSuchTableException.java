package com.nortetix.mirror.config;

/**
 * A table named in a configuration is not in the database (any more).
 */
public class NoSuchTableException extends Exception {
    private final String tableName;

    public NoSuchTableException(String message) {
        this(message, null);
    }

    public NoSuchTableException(String message, String tableName) {
        super(message);
        this.tableName = tableName;
    }

    /** The table, or null if the message alone names it. */
    public String getTableName() {
        return tableName;
    }
}
