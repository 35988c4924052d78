package com.nortetix.webdav;

/**
 * The request is malformed (400 Bad Request).
 */
public class BadRequestException extends Exception {

    public BadRequestException(String message) {
        super(message);
    }

    public BadRequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
