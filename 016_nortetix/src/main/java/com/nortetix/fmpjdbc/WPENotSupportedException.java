package com.nortetix.fmpjdbc;

/**
 * The web publishing engine does not support the command, e.g. listing database names (FileMaker error 3).
 */
public class WPENotSupportedException extends FileMakerException {
    public WPENotSupportedException(String message) {
        super(message, 3);
    }
}
