package com.nortetix.license.client.network;

import com.nortetix.license.client.Registration;

/**
 * What the licence client sends to the licence server for a registration.
 */
public class LicenseParams {
    final Registration registration;
    final String licenseServerUrl;
    final boolean online;
    final String environmentXml;
    final int attempts;
    final boolean reportEnvironment;
    final boolean reportUsage;
    final boolean reportErrors;

    /**
     * @param licenseServerUrl the licence server, or null for the setting (LicenseServer.URL_SETTING)
     * @param online           whether the key is checked with the server at all
     * @param environmentXml   platform details sent along
     * @param attempts         how often a check is tried before the server counts as offline
     */
    public LicenseParams(Registration registration, String licenseServerUrl, boolean online, String environmentXml, int attempts,
                         boolean reportEnvironment, boolean reportUsage, boolean reportErrors) {
        this.registration = registration;
        this.licenseServerUrl = licenseServerUrl;
        this.online = online;
        this.environmentXml = environmentXml;
        this.attempts = attempts;
        this.reportEnvironment = reportEnvironment;
        this.reportUsage = reportUsage;
        this.reportErrors = reportErrors;
    }
}
