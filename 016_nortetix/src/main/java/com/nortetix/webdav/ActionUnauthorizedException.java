package com.nortetix.webdav;

/**
 * The user may not do this to the resource (403 Forbidden).
 */
public class ActionUnauthorizedException extends Exception {

    public ActionUnauthorizedException(String message) {
        super(message);
    }

    public ActionUnauthorizedException(Throwable cause) {
        super(cause);
    }

    public ActionUnauthorizedException(String message, Throwable cause) {
        super(message, cause);
    }
}
