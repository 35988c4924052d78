package com.nortetix.sync;

/**
 * The database server does not answer.
 */
public class DatabaseNotRunningException extends DatabaseException {
    public DatabaseNotRunningException(String message) {
        super(message);
    }
}
