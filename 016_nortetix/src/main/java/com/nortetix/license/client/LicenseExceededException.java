package com.nortetix.license.client;

/**
 * More devices or configurations than the licence allows.
 */
public class LicenseExceededException extends InvalidLicenseException {
    public LicenseExceededException(String message, License license) {
        super(message, license);
    }
}
