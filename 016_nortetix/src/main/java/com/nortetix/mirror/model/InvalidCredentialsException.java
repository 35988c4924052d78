/*
 * A checked exception, so callers must catch or declare it. It takes a message, a cause or both.
 */
package com.nortetix.mirror.model;

/**
 * The server refused the account and password.
 */
public class InvalidCredentialsException extends Exception {
    public InvalidCredentialsException(String message) {
        super(message);
    }

    public InvalidCredentialsException(String message, Throwable cause) {
        super(message, cause);
    }

    public InvalidCredentialsException(Throwable cause) {
        super(cause);
    }
}
