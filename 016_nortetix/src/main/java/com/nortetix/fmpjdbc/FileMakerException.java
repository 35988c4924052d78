package com.nortetix.fmpjdbc;

import java.sql.SQLException;

/**
 * An error that FileMaker Server reported with its numeric error code (getErrorCode).
 */
public class FileMakerException extends SQLException {
    public FileMakerException(String message, int errorCode) {
        super(message, null, errorCode);
    }
}
