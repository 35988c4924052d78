package com.nortetix.webdav;

/**
 * The request conflicts with the state of the resource (409 Conflict).
 */
public class IllegalRequestException extends Exception {

    public IllegalRequestException(String message) {
        super(message);
    }

    public IllegalRequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
