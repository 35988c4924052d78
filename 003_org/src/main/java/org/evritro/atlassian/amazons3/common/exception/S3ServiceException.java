/*
 * Unchecked, so callers need no throws clause; the two-argument form keeps the underlying cause.
 */
package org.evritro.atlassian.amazons3.common.exception;

/**
 * An S3 operation failed.
 */
public class S3ServiceException extends RuntimeException {

    public S3ServiceException(String message) {
        super(message);
    }

    public S3ServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
