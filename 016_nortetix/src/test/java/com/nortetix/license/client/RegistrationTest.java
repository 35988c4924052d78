/*
 * Checks how Registration and LicensePluginModel report licences against a local licence server
 * that refuses every key. start() points LicenseServer.URL_SETTING at that server for the whole
 * class, and stop() clears it again. registration() builds a Registration with fixed product
 * fields plus the given key and company, which each test then checks in a different way.
 */
package com.nortetix.license.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;
import java.util.Properties;

import com.nortetix.license.client.network.LicenseParams;
import com.nortetix.license.client.network.LicensePluginModel;
import com.nortetix.license.client.network.LicenseServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.licenseserver.LicenseServerStub;

/** Licence checks against the licence server stand-in, which refuses every key. */
class RegistrationTest {
    static LicenseServerStub server;

    @BeforeAll
    static void start() throws Exception {
        server = new LicenseServerStub();
        System.setProperty(LicenseServer.URL_SETTING, "http://127.0.0.1:" + server.start(0));
    }

    @AfterAll
    static void stop() {
        server.stop();
        System.clearProperty(LicenseServer.URL_SETTING);
    }

    static Registration registration(String key, String company) {
        Registration registration = new Registration((byte) 2, (byte) 0, "Zulu 2", (short) 44, new Date(0), new Date());
        registration.setLicenseKey(key);
        registration.setCompanyName(company);
        return registration;
    }

    @Test
    void keyIsRefused() throws Exception {
        Registration registration = registration("AAAA-BBBB-CCCC", "Example Ltd");
        InvalidLicenseException e = assertThrows(InvalidLicenseException.class, registration::checkLicense);
        assertTrue(e.getMessage().contains("refused"), e.getMessage());
        assertEquals("AAAA-BBBB-CCCC", e.getLicenseKey());
        assertTrue(registration.getLicenseInfo().contains("Invalid license"));

        // The plugin model wraps the same refused registration; its last response is the server's
        // raw reply, so the refusal shows there as a status element.
        LicensePluginModel model = LicensePluginModel.getLicensePluginModel(new LicenseParams(registration, null, true, "<Platform/>", 3, true, true, true), new Properties());
        assertThrows(InvalidLicenseException.class, model::checkLicense);
        assertTrue(model.getLastResponse().contains("<status>refused</status>"));
    }

    @Test
    void emptyKeyIsDemoUnlessRequired() throws Exception {
        // A blank key with a blank company gives variant 0, while the same blank key with a
        // company name set is refused.
        assertEquals(0, registration("", "").getLicense().getVariant());
        assertThrows(InvalidLicenseException.class, () -> registration("", "Example Ltd").getLicense());
    }

    @Test
    void withoutServerKeyIsOffline() {
        // clearProperty returns the old URL, which the finally block restores so later tests still
        // reach the server; with no URL set the check ends as offline.
        String url = System.clearProperty(LicenseServer.URL_SETTING);
        try {
            assertThrows(OfflineLicenseException.class, () -> registration("AAAA", "Example Ltd").getLicense());
        } finally {
            System.setProperty(LicenseServer.URL_SETTING, url);
        }
    }
}
