package com.nortetix.mirror.model;

/**
 * The JDBC driver a database needs is not installed.
 */
public class MissingDriverException extends com.nortetix.sync.DatabaseException {
    public MissingDriverException(String message) {
        super(message);
    }

    public MissingDriverException(String message, Throwable cause) {
        super(message, cause);
    }

    public MissingDriverException(Throwable cause) {
        super(cause);
    }
}
