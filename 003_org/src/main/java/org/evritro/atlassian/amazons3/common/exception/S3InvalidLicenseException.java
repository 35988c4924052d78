package org.evritro.atlassian.amazons3.common.exception;

/**
 * The plug-in's licence is missing or invalid.
 */
public class S3InvalidLicenseException extends RuntimeException {

    public S3InvalidLicenseException(String message) {
        super(message);
    }

    public S3InvalidLicenseException(String message, Throwable cause) {
        super(message, cause);
    }
}
