package com.nortetix.mirror.model;

/**
 * XML web publishing is turned off on the FileMaker Server.
 */
public class XMLDisabledException extends com.nortetix.sync.DatabaseException {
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
