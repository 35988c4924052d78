package org.evritro.atlassian.amazons3.common.exception;

/**
 * A bucket or object does not exist.
 */
public class S3NotFoundException extends RuntimeException {

    public S3NotFoundException(String message) {
        super(message);
    }

    public S3NotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
