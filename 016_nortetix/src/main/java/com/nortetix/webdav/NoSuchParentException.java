package com.nortetix.webdav;

/**
 * The parent collection of the target does not exist (409 Conflict, as for any conflicting request).
 */
public class NoSuchParentException extends IllegalRequestException {

    public NoSuchParentException(String message) {
        super(message);
    }
}
