package com.nortetix.mirror.model;

/**
 * XML web publishing is turned off on the FileMaker Server.
 */
public class XMLDisabledException extends Exception {
    public XMLDisabledException(String message) {
        super(message);
    }

    public XMLDisabledException(String message, Throwable cause) {
        super(message, cause);
    }

    public XMLDisabledException(Throwable cause) {
        super(cause);
    }
}
