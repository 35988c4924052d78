package com.nortetix.license.client;

/**
 * A licence (or demo period) that has run out, or that does not cover this release.
 */
public class ExpiredLicenseException extends InvalidLicenseException {
    public ExpiredLicenseException(String message, License license) {
        super(message, license);
    }
}
