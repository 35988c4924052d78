/*
 * Unchecked exception carrying a message and optionally a cause, so callers need not declare it.
 */
package com.prinorio.desktop.businesslogic;

public class IncorrectCredentialException extends RuntimeException {
    private static final long serialVersionUID = 5151428849829539406L;

    public IncorrectCredentialException(String message) {
        super(message);
    }

    public IncorrectCredentialException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
