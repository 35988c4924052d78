package com.nortetix.sync;

/**
 * The server is there, but the named database is not on it.
 */
public class NoSuchDatabaseException extends DatabaseException {
    public NoSuchDatabaseException(String message) {
        super(message);
    }

    public NoSuchDatabaseException(String host, String databaseName) {
        super("There is no database named '" + databaseName + "' on " + host);
    }
}
