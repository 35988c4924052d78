package com.nortetix.io;

import java.io.IOException;

/**
 * An HTTP request failed: carries the response code (-1 if there was no response) and the body of the error
 * response, if any.
 */
public class HttpIOException extends IOException {
    private final int responseCode;
    private final String errorString;

    public HttpIOException(String message, int responseCode, String errorString, Throwable cause) {
        super(message, cause);
        this.responseCode = responseCode;
        this.errorString = errorString;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /** The error response's body, or null. */
    public String getErrorString() {
        return errorString;
    }
}
