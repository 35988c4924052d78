/*
 * Starts a stub Tomcat manager once for the class and drives TomcatDeployer two ways: through main
 * with a properties file written to disk, and through deployFromProperties with properties held in
 * memory. The manager URL exists only after startManager has run, so config must not be called
 * earlier. Every test rebuilds hello.war at the same path, so each one overwrites the last one's
 * war rather than sharing it. Success is checked by fetching the deployed page from the same
 * connector, and failures by exception type and message.
 */
package com.nortetix.deploy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.catalina.startup.Tomcat;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.tomcatmanager.ManagerServer;

/** Deploys a war to the Tomcat manager stand-in through the manager's text API. */
class TomcatDeployerTest {

    @TempDir
    static Path dir;
    static Tomcat tomcat;
    static String managerUrl;

    @BeforeAll
    static void startManager() throws Exception {
        // Port 0 lets the system choose a free port, so the real port has to be read back from the
        // connector.
        tomcat = ManagerServer.start(0, "deployer", "secret", dir.resolve("tomcat").toFile());
        managerUrl = "http://127.0.0.1:" + tomcat.getConnector().getLocalPort() + "/manager/text";
    }

    @AfterAll
    static void stopManager() throws Exception {
        // stop alone does not release the server; destroy after it frees the connector and other
        // components.
        tomcat.stop();
        tomcat.destroy();
    }

    /**
     * Writes a zip holding a single index.html whose body is text. The file name is fixed, so each
     * call replaces the previous war.
     */
    static File war(String text) throws IOException {
        File war = dir.resolve("hello.war").toFile();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(war))) {
            zip.putNextEntry(new ZipEntry("index.html"));
            zip.write(text.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return war;
    }

    /**
     * The username matches the one the manager was started with, so only the password decides
     * whether the login is accepted.
     */
    static Properties config(String password, File webapp) {
        Properties props = new Properties();
        props.setProperty("path", "/hello");
        props.setProperty("url", managerUrl);
        props.setProperty("username", "deployer");
        props.setProperty("password", password);
        props.setProperty("webapp", webapp.getAbsolutePath());
        return props;
    }

    @Test
    void deploysWarAndServesIt() throws Exception {
        File config = dir.resolve("tomcat.properties").toFile();
        try (FileOutputStream out = new FileOutputStream(config)) {
            // The stream is closed by the try block before main reads the file; the null argument
            // writes no comment line.
            config("secret", war("deployed page")).store(out, null);
        }
        TomcatDeployer.main(new String[] { config.getAbsolutePath() });

        // The /hello in the URL matches the "path" property, and index.html returns the text that
        // was zipped into the war.
        HttpResponse<String> page = HttpClient.newHttpClient().send(
                HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + tomcat.getConnector().getLocalPort() + "/hello/index.html")).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals("deployed page", page.body());
    }

    @Test
    void refusedCredentialsFailBeforeUpload() throws Exception {
        // The test expects the manager's 401 status to appear in the IOException message.
        IOException e = assertThrows(IOException.class, () -> TomcatDeployer.deployFromProperties(config("wrong", war("x"))));
        assertTrue(e.getMessage().contains("401"), e.getMessage());
    }

    @Test
    void webappMustBeAWar() throws Exception {
        // The file exists but is empty and has a .zip name; the test expects this input to be
        // rejected with IllegalArgumentException.
        File notWar = dir.resolve("app.zip").toFile();
        notWar.createNewFile();
        assertThrows(IllegalArgumentException.class, () -> TomcatDeployer.deployFromProperties(config("secret", notWar)));
    }
}
