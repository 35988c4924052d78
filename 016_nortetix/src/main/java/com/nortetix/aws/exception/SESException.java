package com.nortetix.aws.exception;

/**
 * Amazon SES refused a mail; carries SES's error code.
 */
public class SESException extends Exception {
    private final String errorCode;

    public SESException(String errorCode, String message) {
        super(errorCode + ": " + message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
