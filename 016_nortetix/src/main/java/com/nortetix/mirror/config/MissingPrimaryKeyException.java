package com.nortetix.mirror.config;

/**
 * A table's primary key field is not in the table (any more).
 */
public class MissingPrimaryKeyException extends Exception {
    public MissingPrimaryKeyException(String message) {
        super(message);
    }
}
