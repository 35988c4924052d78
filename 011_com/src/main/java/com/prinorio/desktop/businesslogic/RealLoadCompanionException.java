/*
 * Unchecked exception for application errors, built from a message, a cause, or both, so callers
 * need not declare it.
 */
package com.prinorio.desktop.businesslogic;

public class RealLoadCompanionException extends RuntimeException {

    private static final long serialVersionUID = -6851083501730727570L;

    public RealLoadCompanionException(String message) {
        super(message);
    }

    public RealLoadCompanionException(Throwable cause) {
        super(cause);
    }

    public RealLoadCompanionException(String message, Throwable cause) {
        super(message, cause);
    }
}
