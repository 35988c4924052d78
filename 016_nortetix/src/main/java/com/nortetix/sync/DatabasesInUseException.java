package com.nortetix.sync;

/**
 * Another sync is running between the same databases.
 */
public class DatabasesInUseException extends AbortException {
    public DatabasesInUseException(String message) {
        super(message, false);
    }
}
