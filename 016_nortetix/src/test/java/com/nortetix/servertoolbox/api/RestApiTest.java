/*
 * Runs the RestApi servlet in an embedded Tomcat on a random port and drives it over HTTP with
 * Basic auth. An AdminApiServer stub answers the admin calls from a temporary Databases folder
 * seeded with two files. The stub binds the fixed ports 443 and 16001, so both must be free and
 * binding 443 must be allowed. One HttpClient with a cookie manager is shared, so the servlet
 * session lasts across calls, which the replace-upload test needs. All tests share the folder, so
 * files one test creates must not break another's assertions.
 */
package com.nortetix.servertoolbox.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.fmsadmin.AdminApiServer;

/**
 * The ServerToolbox JSON API in Tomcat against the Admin API stand-in. RestApi names the Admin API at
 * https://localhost (and http://localhost:16001 for uploads), so the stand-in listens on 443 and 16001 of this machine.
 */
class RestApiTest {

    @TempDir
    static Path dir;
    static Path databases;
    static AdminApiServer fms;
    static Tomcat tomcat;
    static String base;
    /**
     * The CookieManager keeps the session cookie, so an upload and the later /host call reach the
     * same session.
     */
    static final HttpClient http = HttpClient.newBuilder().cookieHandler(new java.net.CookieManager()).build();

    @BeforeAll
    static void start() throws Exception {
        // Two seeded files; the listing reports them by name without the .fmp12 extension, as
        // Contacts and Invoices.
        databases = Files.createDirectories(dir.resolve("fms/Databases"));
        Files.writeString(databases.resolve("Contacts.fmp12"), "contacts");
        Files.writeString(databases.resolve("Invoices.fmp12"), "invoices");
        // The stub accepts only admin/pw, which matches the fixed user in send and the default
        // password in get.
        fms = new AdminApiServer("admin", "pw", databases.toFile());
        fms.startHttp(16001);
        fms.startHttps(443, dir.toFile());

        tomcat = new Tomcat();
        tomcat.setBaseDir(dir.resolve("tomcat").toString());
        // Port 0 lets Tomcat pick a free port; the real one is read from the connector after
        // start.
        tomcat.setPort(0);
        Context ctx = tomcat.addContext("", null);
        Tomcat.addServlet(ctx, "rest", new RestApi());
        ctx.addServletMappingDecoded("/fmServerAdminREST/*", "rest");
        // getConnector creates the default connector; without that call embedded Tomcat would
        // start with nothing listening.
        tomcat.getConnector();
        tomcat.start();
        base = "http://127.0.0.1:" + tomcat.getConnector().getLocalPort() + "/fmServerAdminREST/";
    }

    @AfterAll
    static void stop() throws Exception {
        // Tomcat is stopped before the stub it forwards to.
        tomcat.stop();
        tomcat.destroy();
        fms.stop();
    }

    /**
     * Builds a Basic header from "admin:" plus the given password in Base64. A null body sends no
     * body, and Content-Type is set only when given.
     */
    static HttpResponse<String> send(String password, String method, String action, String contentType, byte[] body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(base + action))
                .header("Authorization", "Basic " + Base64.getEncoder().encodeToString(("admin:" + password).getBytes(StandardCharsets.UTF_8)))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofByteArray(body));
        if (contentType != null) {
            request.header("Content-Type", contentType);
        }
        return http.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    static HttpResponse<String> get(String action) throws Exception {
        return send("pw", "GET", action, null, null);
    }

    @Test
    void listsAndValidates() throws Exception {
        // version answers 200, good credentials 204 with no body, a wrong password 401 and an
        // unknown action 400.
        assertEquals(200, get("version").statusCode());
        String list = get("listDatabases").body();
        assertTrue(list.contains("\"databaseName\":\"Contacts\"") && list.contains("\"databaseName\":\"Invoices\""), list);
        assertEquals(204, get("validateCredentials").statusCode());
        assertEquals(401, send("wrong", "GET", "validateCredentials", null, null).statusCode());
        assertEquals(400, get("nothing").statusCode());
    }

    @Test
    void duplicatesDownloadsAndDeletes() throws Exception {
        // Duplicating Contacts with suffix _dev writes Contacts_dev.fmp12 into a Databases_dev
        // folder inside Databases, and the copy is then listed.
        HttpResponse<String> duplicate = get("duplicate?db=Contacts&suffix=_dev");
        Path copy = databases.resolve("Databases_dev/Contacts_dev.fmp12");
        assertEquals(200, duplicate.statusCode(), duplicate.body());
        assertEquals("contacts", Files.readString(copy));
        assertTrue(get("listDatabases").body().contains("\"databaseName\":\"Contacts_dev\""));

        HttpResponse<String> download = get("download?db=Contacts");
        assertEquals("contacts", download.body());
        assertTrue(download.headers().firstValue("Content-Disposition").orElse("").contains("Contacts.fmp12"));

        // The delete body lists absolute paths of duplicated files, with zero grace period and an
        // empty close message.
        String delete = "{\"duplicatedFiles\":[\"" + copy.toAbsolutePath() + "\"],\"gracePeriodSeconds\":0,\"closeMessage\":\"\"}";
        assertEquals(200, send("pw", "POST", "delete", "application/json", delete.getBytes(StandardCharsets.UTF_8)).statusCode());
        // The file may be removed after the response, so this polls up to 50 times at 100 ms
        // (about five seconds) before asserting.
        for (int i = 0; i < 50 && Files.exists(copy); i++) {
            Thread.sleep(100);
        }
        assertFalse(Files.exists(copy));
    }

    @Test
    void uploadsNewAndReplacedDatabases() throws Exception {
        // A name not yet hosted is hosted at once on PUT.
        HttpResponse<String> upload = send("pw", "PUT", "Orders.fmp12", "application/x-filemaker", "orders".getBytes(StandardCharsets.UTF_8));
        assertEquals("{\"result\":\"hosted\"}", upload.body());
        assertEquals("orders", Files.readString(databases.resolve("Orders.fmp12")));

        // a hosted name waits for /host in the same session, which archives the old file
        HttpResponse<String> replace = send("pw", "PUT", "Invoices.fmp12", "application/x-filemaker", "new invoices".getBytes(StandardCharsets.UTF_8));
        assertEquals("{\"result\":\"uploaded\"}", replace.body());
        assertEquals("{\"result\":\"hosted\"}", get("host").body());
        assertEquals("new invoices", Files.readString(databases.resolve("Invoices.fmp12")));
        // The listing shows the folder as filelinux: plus the Databases path with a trailing
        // slash, and status NORMAL.
        assertTrue(get("listDatabases").body().contains("\"filename\":\"Orders.fmp12\",\"folder\":\"filelinux:" + databases + "/\",\"status\":\"NORMAL\""));
    }
}
