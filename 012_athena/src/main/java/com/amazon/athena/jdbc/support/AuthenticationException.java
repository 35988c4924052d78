package com.amazon.athena.jdbc.support;

/** A credentials provider could not obtain credentials from its identity provider. */
public class AuthenticationException extends RuntimeException {
    public AuthenticationException(String message) {
        super(message);
    }

    public AuthenticationException(String message, Throwable cause) {
        super(message, cause);
    }
}
