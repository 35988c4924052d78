package com.nortetix.license.client;

/**
 * A licence key that is missing, malformed, refused by the licence server or not valid for this use.
 */
public class InvalidLicenseException extends Exception {
    private final String licenseKey;

    public InvalidLicenseException(String message) {
        this(message, (String) null, null);
    }

    public InvalidLicenseException(String message, License license) {
        this(message, license == null ? null : license.getEncryptedKey(), null);
    }

    public InvalidLicenseException(String message, String licenseKey) {
        this(message, licenseKey, null);
    }

    public InvalidLicenseException(String message, String licenseKey, Throwable cause) {
        super(message, cause);
        this.licenseKey = licenseKey;
    }

    public String getLicenseKey() {
        return licenseKey;
    }
}
