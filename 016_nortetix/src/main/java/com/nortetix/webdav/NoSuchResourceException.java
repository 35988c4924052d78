package com.nortetix.webdav;

/**
 * No resource exists at the requested path (404 Not Found).
 */
public class NoSuchResourceException extends Exception {

    public NoSuchResourceException(String message) {
        super(message);
    }
}
