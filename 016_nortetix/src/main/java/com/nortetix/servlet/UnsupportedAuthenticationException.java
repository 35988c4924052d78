package com.nortetix.servlet;

/**
 * The request uses an authentication scheme other than HTTP Basic.
 */
public class UnsupportedAuthenticationException extends Exception {
    public UnsupportedAuthenticationException(String message) {
        super(message);
    }
}
