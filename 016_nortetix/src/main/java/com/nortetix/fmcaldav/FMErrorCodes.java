package com.nortetix.fmcaldav;

import com.nortetix.fmpjdbc.FileMakerException;

import java.sql.SQLException;

/**
 * Classifies the SQLExceptions of the FileMaker driver by FileMaker's error code (of the exception or of a
 * FileMakerException among its causes).
 */
public class FMErrorCodes {

    /** Access denied by the account's privileges (FileMaker errors 200-209). */
    public boolean isUnauthorizedException(SQLException e) {
        int code = errorCode(e);
        return code >= 200 && code <= 209;
    }

    /** The record or table is in use by another user (FileMaker errors 301, 302). */
    public boolean isLockedException(SQLException e) {
        int code = errorCode(e);
        return code == 301 || code == 302;
    }

    /** The layout (the driver's table) does not exist (FileMaker errors 105, 106). */
    public boolean isMissingTable(SQLException e) {
        int code = errorCode(e);
        return code == 105 || code == 106;
    }

    private static int errorCode(SQLException e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof FileMakerException) {
                return ((FileMakerException) t).getErrorCode();
            }
        }
        return e.getErrorCode();
    }
}
