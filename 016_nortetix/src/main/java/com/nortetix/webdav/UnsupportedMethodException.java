package com.nortetix.webdav;

/**
 * The resource does not support the request method (405 Method Not Allowed).
 */
public class UnsupportedMethodException extends Exception {

    public UnsupportedMethodException() {
    }

    public UnsupportedMethodException(String message) {
        super(message);
    }
}
