/*
 * Runs the helper against a local AWS stub server on a free port, reached through the
 * aws.endpointUrl property. Two secrets are created once for all tests, a JSON one and a plain
 * string. The property is cleared after the class so later tests are not redirected to the stub.
 */
package com.torrotro.deployit.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.aws.AwsStubServer;

class SecretManagerHelperTest {

    static AwsStubServer server;
    static SecretManagerHelper helper;

    @BeforeAll
    static void start() throws Exception {
        server = new AwsStubServer(0).start();
        System.setProperty("aws.endpointUrl", "http://127.0.0.1:" + server.port());
        // Session token null, an empty proxy host and port 0; with these values the calls reach
        // the stub directly.
        helper = new SecretManagerHelper("local-access-key", "local-secret-key", null, "us-east-1",
                ProxyProtocol.HTTP, "", 0, null, null);
        helper.createSecret("db", "{\"user\":\"app\",\"password\":\"pw\"}");
        helper.createSecret("token", "abc");
    }

    @AfterAll
    static void stop() {
        System.clearProperty("aws.endpointUrl");
        server.stop();
    }

    @Test
    void checkConnectionListsSecrets() throws Exception {
        assertTrue(helper.checkConnection());
    }

    @Test
    void entriesOfJsonAndPlainSecrets() throws Exception {
        assertEquals(Map.of("user", "app", "password", "pw"), helper.getSecretEntries("db"));
        // A JSON secret yields its fields, while a plain secret yields one entry keyed by the
        // secret's name.
        assertEquals(Map.of("token", "abc"), helper.getSecretEntries("token"));
    }

    @Test
    void oneKeyOfASecret() throws Exception {
        assertEquals("pw", helper.getSecret("db", "password"));
        // A plain secret returns its whole value whatever key is asked for. A null key returns the
        // raw string, and a key missing from a JSON secret throws.
        assertEquals("abc", helper.getSecret("token", "password"));
        assertEquals("{\"user\":\"app\",\"password\":\"pw\"}", helper.getSecret("db", null));
        assertThrows(Exception.class, () -> helper.getSecret("db", "port"));
    }

    @Test
    void updateThenDelete() throws Exception {
        helper.createSecret("rotating", "v1");
        helper.updateSecret("rotating", "v2");
        assertEquals("v2", helper.getSecretString("rotating"));
        helper.deleteSecret("rotating");
        assertThrows(Exception.class, () -> helper.getSecretString("rotating"));
    }

    @Test
    void proxySettingsAreUsed() {
        // Nothing listens on port 1, so routing calls through this proxy makes checkConnection
        // throw.
        SecretManagerHelper viaClosedProxy = new SecretManagerHelper("local-access-key", "local-secret-key", "token",
                "us-east-1", ProxyProtocol.HTTP, "127.0.0.1", 1, "user", "");
        assertThrows(Exception.class, viaClosedProxy::checkConnection);
    }
}
