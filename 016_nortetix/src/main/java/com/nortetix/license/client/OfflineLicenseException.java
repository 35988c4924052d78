package com.nortetix.license.client;

/**
 * The licence server could not be reached (or none is set), so the key could not be checked.
 */
public class OfflineLicenseException extends InvalidLicenseException {
    public OfflineLicenseException(String message, String licenseKey, Throwable cause) {
        super(message, licenseKey, cause);
    }
}
