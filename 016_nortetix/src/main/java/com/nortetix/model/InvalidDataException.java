package com.nortetix.model;

/** A record's data does not satisfy the rules of the place it is written to. */
public class InvalidDataException extends Exception {
    public InvalidDataException(String message) {
        super(message);
    }

    public InvalidDataException(String message, Throwable cause) {
        super(message, cause);
    }
}
