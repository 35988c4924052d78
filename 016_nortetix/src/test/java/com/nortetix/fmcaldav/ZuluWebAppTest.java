/*
 * Starts the licence server stub and the web application together and checks one request against
 * both. The stub is started on a free port, and the licence client finds it through a system
 * property. A fresh data directory is set next, and then the webapp folder is served by embedded
 * Tomcat on another free port. The static fields are shared by every test: start fills them once,
 * and stop shuts both servers down afterwards.
 */
package com.nortetix.fmcaldav;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;

import com.nortetix.license.client.network.LicenseServer;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.licenseserver.LicenseServerStub;

/**
 * The Zulu web application as src/main/zulu-webapp/WEB-INF/web.xml wires it, in embedded Tomcat, against the
 * licence server stand-in (which refuses every key).
 */
class ZuluWebAppTest {
    static LicenseServerStub licenseServer;
    static Tomcat tomcat;
    static String base;

    @BeforeAll
    static void start() throws Exception {
        licenseServer = new LicenseServerStub();
        // Port 0 lets the stub choose a free port, and start returns the port it bound, which goes
        // into the URL.
        System.setProperty(LicenseServer.URL_SETTING, "http://127.0.0.1:" + licenseServer.start(0));
        // A new temporary directory for each run means the folder check in the test can only pass
        // if this startup created it.
        System.setProperty("360WorksDirectory", Files.createTempDirectory("zulu360").toString());
        tomcat = new Tomcat();
        tomcat.setBaseDir(Files.createTempDirectory("tomcat").toString());
        tomcat.setPort(0);
        // With port 0 set, getConnector creates the default connector so that Tomcat listens at
        // all.
        tomcat.getConnector();
        // Without Tomcat's default web.xml, only the servlets and filters in the application's own
        // WEB-INF/web.xml are deployed.
        tomcat.setAddDefaultWebXmlToWebapp(false);
        Context context = tomcat.addWebapp("/Zulu", new File("src/main/zulu-webapp").getAbsolutePath());
        // Application classes then load through the test's class path.
        context.setParentClassLoader(ZuluWebAppTest.class.getClassLoader());
        tomcat.start();
        assertTrue(context.getState().isAvailable());
        // The real port is known only after start, so the base URL is built here.
        base = "http://127.0.0.1:" + tomcat.getConnector().getLocalPort() + "/Zulu";
    }

    @AfterAll
    static void stop() throws Exception {
        tomcat.stop();
        tomcat.destroy();
        licenseServer.stop();
    }

    @Test
    void registerFormRefusesAKeyTheLicenceServerRefuses() throws Exception {
        // The data directory and its device data folder were created while the web application
        // started.
        assertTrue(new File(System.getProperty("360WorksDirectory"), "SyncData4_Zulu/DeviceData").isDirectory());
        HttpResponse<String> r = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(base + "/register"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("license=AAAA-BBBB-CCCC&registeredTo=Example+Ltd")).build(),
                HttpResponse.BodyHandlers.ofString());
        // A refused key still yields a normal page (200); the refusal shows up only as text in the
        // body.
        assertEquals(200, r.statusCode());
        assertTrue(r.body().contains("Registration failed: The license server refused"), r.body());
    }
}
