package com.nortetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.nortetix.infrastructure.PerformanceFilter;

/**
 * The web application as WEB-INF/web.xml wires it, in embedded Tomcat.
 */
class WebAppTest {
    /**
     * Static, because start and stop run once for the whole class rather than once per test.
     */
    static Tomcat tomcat;
    static String base;
    static final HttpClient http = HttpClient.newHttpClient();

    @BeforeAll
    static void start() throws Exception {
        // the sync server's data folder and admin login, as context.xml would set them
        System.setProperty("360WorksDirectory", Files.createTempDirectory("ms360").toString());
        // These are the credentials that the login tests send as "admin:secret"; "admin:wrong" is
        // expected to be refused.
        System.setProperty("adminUsername", "admin");
        System.setProperty("adminPassword", "secret");
        tomcat = new Tomcat();
        tomcat.setBaseDir(Files.createTempDirectory("tomcat").toString());
        // Port 0 lets the operating system pick a free port. The real port is read back after
        // start to build base.
        tomcat.setPort(0);
        // getConnector creates the default connector, so that Tomcat listens on the port set
        // above.
        tomcat.getConnector();
        // With the default web.xml turned off, only the webapp's own WEB-INF/web.xml applies, so
        // the default servlet is added and mapped to "/" by hand below to serve requests that no
        // other mapping takes.
        tomcat.setAddDefaultWebXmlToWebapp(false);
        Context context = tomcat.addWebapp("/MirrorSync", new File("src/main/webapp").getAbsolutePath());
        // Lets the webapp load classes from the test's class path, so the test can read state of
        // webapp classes such as PerformanceFilter's request counters.
        context.setParentClassLoader(WebAppTest.class.getClassLoader());
        Tomcat.addServlet(context, "default", "org.apache.catalina.servlets.DefaultServlet");
        context.addServletMappingDecoded("/", "default");
        tomcat.start();
        // Fails the whole class at once if deployment did not leave the context available, instead
        // of letting every test fail with a connection error.
        assertTrue(context.getState().isAvailable());
        base = "http://127.0.0.1:" + tomcat.getConnector().getLocalPort() + "/MirrorSync";
    }

    @AfterAll
    static void stop() throws Exception {
        tomcat.stop();
        tomcat.destroy();
    }

    /**
     * Uses the shared client, which has no cookie store, so requests made with it carry no login
     * session.
     */
    static HttpResponse<String> get(String path) throws Exception {
        return http.send(HttpRequest.newBuilder(URI.create(base + path)).build(), HttpResponse.BodyHandlers.ofString());
    }

    @Test
    void jnlpForConfigClientCarriesCodebaseTitleAndMainClass() throws Exception {
        HttpResponse<String> r = get("/MirrorSync5ConfigClient.jnlp");
        assertEquals(200, r.statusCode());
        assertTrue(r.headers().firstValue("Content-Type").orElse("").startsWith("application/x-java-jnlp-file"));
        assertEquals("attachment; filename=MirrorSync5ConfigClient.jnlp", r.headers().firstValue("Content-Disposition").orElse(null));
        // The codebase must be the address the request came in on, with its port, which differs on
        // every run because the port is chosen freely.
        assertTrue(r.body().contains("codebase=\"" + base + "/\""), r.body());
        assertTrue(r.body().contains("MirrorSync Configuration Client"));
        assertTrue(r.body().contains("main-class=\"com.nortetix.mirror.config.ConfigClient\""));
    }

    @Test
    void rmiInfoNamesContextAndHost() throws Exception {
        HttpResponse<String> r = get("/rmiInfo");
        assertEquals(200, r.statusCode());
        assertEquals("MirrorSync", r.headers().firstValue("context-name").orElse(null));
        assertNotNull(r.headers().firstValue("hostname").orElse(null));
    }

    @Test
    void apiRequestsAreDumpedWithPasswordsMaskedAndCounted() throws Exception {
        // A thread-safe list, because Tomcat's request threads publish log records while the test
        // thread reads them.
        List<String> logged = new CopyOnWriteArrayList<>();
        Handler capture = new Handler() {
            @Override public void publish(LogRecord record) { logged.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        Logger dumpLog = Logger.getLogger("com.nortetix.infrastructure.DumpFilter");
        // The handler is removed in finally so that it cannot collect records during later tests.
        dumpLog.addHandler(capture);
        try {
            // The count is read right before the one request below, so that exactly one more must
            // be recorded; this holds only while no other request reaches the server at the same
            // time.
            long before = PerformanceFilter.getPerformanceData().getTotalRequests();
            HttpResponse<String> r = http.send(HttpRequest.newBuilder(URI.create(base + "/api/v6/login"))
                    .POST(HttpRequest.BodyPublishers.ofString("{\"username\":\"admin\",\"password\":\"secret\"}")).build(),
                    HttpResponse.BodyHandlers.ofString());
            // The password "secret" must appear as "xxxxxx". Both are six characters long, so this
            // test cannot tell a fixed mask from one that keeps the password's length.
            assertTrue(logged.stream().anyMatch(m -> m.endsWith("{\"username\":\"admin\",\"password\":\"xxxxxx\"}")), r.statusCode() + " " + logged);
            assertTrue(logged.stream().noneMatch(m -> m.contains("secret")));
            assertEquals(before + 1, PerformanceFilter.getPerformanceData().getTotalRequests());
        } finally {
            dumpLog.removeHandler(capture);
        }
    }
    @Test
    void externalLogWithoutIssuedKeyIsRefused() throws Exception {
        List<String> logged = new CopyOnWriteArrayList<>();
        Handler capture = new Handler() {
            @Override public void publish(LogRecord record) { logged.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        Logger servletLog = Logger.getLogger("com.nortetix.mirror.config.server.ExternalLoggingServlet");
        servletLog.addHandler(capture);
        try {
            // "made-up-key" was never issued by the server, so the request must be refused and its
            // message must not be logged.
            HttpResponse<String> r = http.send(HttpRequest.newBuilder(URI.create(base + "/externalLogging"))
                    .header("X-ExternalLoggingAuth", "made-up-key")
                    .POST(HttpRequest.BodyPublishers.ofString("{\"logSource\":\"test\",\"message\":\"hello\"}")).build(),
                    HttpResponse.BodyHandlers.ofString());
            assertEquals("", r.body());
            assertTrue(logged.stream().noneMatch(m -> m.contains("hello")), logged.toString());
            assertTrue(logged.stream().anyMatch(m -> m.contains("didn't supply a valid X-ExternalLoggingAuth")), logged.toString());
        } finally {
            servletLog.removeHandler(capture);
        }
    }

    @Test
    void syncServerStartsInDemoModeAndChecksTheAdminLogin() throws Exception {
        // A client of its own with a cookie store, so that the session set by the successful login
        // is sent with getLicenseInfo.
        HttpClient client = HttpClient.newBuilder().cookieHandler(new java.net.CookieManager()).build();
        HttpResponse<String> refused = client.send(HttpRequest.newBuilder(URI.create(base + "/api/v6/login?version=6.0"))
                .header("Authorization", "Basic " + java.util.Base64.getEncoder().encodeToString("admin:wrong".getBytes()))
                .POST(HttpRequest.BodyPublishers.noBody()).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(401, refused.statusCode());
        HttpResponse<String> login = client.send(HttpRequest.newBuilder(URI.create(base + "/api/v6/login?version=6.0"))
                .header("Authorization", "Basic " + java.util.Base64.getEncoder().encodeToString("admin:secret".getBytes()))
                .POST(HttpRequest.BodyPublishers.noBody()).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(204, login.statusCode());
        HttpResponse<String> licence = client.send(HttpRequest.newBuilder(URI.create(base + "/api/v6/getLicenseInfo"))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString("{\"immediateRefresh\":false,\"includeDeviceDetails\":false}")).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(200, licence.statusCode(), licence.body());
        // The data folder is a new, empty temporary directory made in start, and the test expects
        // the server to report a demo licence for it.
        assertTrue(licence.body().contains("Type: Demo"), licence.body());
        // Sent with the shared client, without the session, so the ping must answer without a
        // login.
        assertEquals("PING", get("/v6/sync?ping=1&sessionId=s1").body());
    }

    @Test
    void adminApiListsMySqlTablesWithKeyAndModificationTimestamp() throws Exception {
        try (java.sql.Connection c = java.sql.DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/test", "root", "");
             java.sql.Statement st = c.createStatement()) {
            // Dropping the table first makes every run start from the same schema, even after a
            // run that failed.
            st.execute("DROP TABLE IF EXISTS ms_item");
            // modstamp is a millisecond TIMESTAMP that MySQL updates on every change; the server
            // is expected to report it as the modification column and id as the first key column.
            st.execute("CREATE TABLE ms_item (id INT PRIMARY KEY, name VARCHAR(50), modstamp TIMESTAMP(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3) ON UPDATE CURRENT_TIMESTAMP(3))");
        }
        HttpClient client = HttpClient.newBuilder().cookieHandler(new java.net.CookieManager()).build();
        // Logs in again, because this test's client has its own cookie store and no session from
        // the other tests.
        assertEquals(204, client.send(HttpRequest.newBuilder(URI.create(base + "/api/v6/login?version=6.0"))
                .header("Authorization", "Basic " + java.util.Base64.getEncoder().encodeToString("admin:secret".getBytes()))
                .POST(HttpRequest.BodyPublishers.noBody()).build(), HttpResponse.BodyHandlers.ofString()).statusCode());
        // The same connection settings are sent with both requests below; hub is set to true.
        String db = "{\"type2ClassName\":\"com.nortetix.mirror.model.dbtypes.MySQL\",\"hostname\":\"127.0.0.1\",\"database\":\"test\",\"username\":\"root\",\"password\":\"\",\"hub\":true}";
        HttpResponse<String> tables = client.send(HttpRequest.newBuilder(URI.create(base + "/api/v6/getTableNames")).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString("{\"databaseProperties\":" + db + "}")).build(), HttpResponse.BodyHandlers.ofString());
        assertTrue(tables.body().contains("\"ms_item\""), tables.body());
        HttpResponse<String> info = client.send(HttpRequest.newBuilder(URI.create(base + "/api/v6/getTableDetailInfo")).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString("{\"databaseProperties\":" + db + ",\"tableName\":\"ms_item\"}")).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(200, info.statusCode(), info.body());
        assertTrue(info.body().contains("\"pkColumn1\":\"id\"") && info.body().contains("\"modStampColumn\":\"modstamp\""), info.body());
    }
}
