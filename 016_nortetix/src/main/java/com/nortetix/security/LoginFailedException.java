package com.nortetix.security;

/**
 * A server refused the credentials or token it was given.
 */
public class LoginFailedException extends Exception {
    public LoginFailedException(String message) {
        super(message);
    }

    public LoginFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
