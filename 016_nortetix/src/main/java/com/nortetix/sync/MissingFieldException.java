package com.nortetix.sync;

/**
 * A record came back without the values of fields that were asked for.
 */
public class MissingFieldException extends DatabaseException {
    public MissingFieldException(String message) {
        super(message);
    }
}
