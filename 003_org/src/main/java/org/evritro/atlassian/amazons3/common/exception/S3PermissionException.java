package org.evritro.atlassian.amazons3.common.exception;

/**
 * The current user lacks the bucket right for an operation.
 */
public class S3PermissionException extends RuntimeException {

    public S3PermissionException(String message) {
        super(message);
    }

    public S3PermissionException(String message, Throwable cause) {
        super(message, cause);
    }
}
