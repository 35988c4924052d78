/*
 * Deploys src/main/webapp in an embedded Tomcat on a free port next to a GreenMail SMTP server,
 * and drives the web application's side endpoints over HTTP with one shared client. start() sets
 * the system properties the application reads (data folder, admin login, updater file, mail server
 * and support address, dev mode) before Tomcat starts. It then logs in once, and the shared
 * CookieManager keeps that session for every later request. clientConfiguration() adds one
 * configuration the first time any test asks for it and caches its id, so the tests can run in any
 * order and still share it.
 */
package com.nortetix.mirror.config.server;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jakarta.mail.internet.MimeMessage;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

/**
 * The sync server's side services (updater, extensions, problem reports, offline download links, external
 * log intake, trigger URL, audit log) as web.xml wires them, in embedded Tomcat, with an SMTP server.
 */
class SideServicesTest {
    static Tomcat tomcat;
    static GreenMail smtp;
    static String base;
    static Path dataDir;
    /**
     * Every request in this class goes through this client, so the session cookie from the login
     * in start() makes each one an admin request.
     */
    static final HttpClient http = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

    @BeforeAll
    static void start() throws Exception {
        // dynamicPort lets GreenMail pick a free port, which is read back for mail.smtp.port.
        smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", "smtp").dynamicPort());
        smtp.start();
        Path dir360 = Files.createTempDirectory("ms360");
        // The application's data folder under the temporary 360Works directory; the extensions
        // test writes files into it directly.
        dataDir = dir360.resolve("SyncData4_MirrorSync");
        // The updater file holds the bytes UPDATER, which the updater test expects back unchanged.
        Path updater = Files.write(Files.createTempFile("updater", ".fmp12"), "UPDATER".getBytes());
        System.setProperty("360WorksDirectory", dir360.toString());
        System.setProperty("adminUsername", "admin");
        System.setProperty("adminPassword", "secret");
        System.setProperty("customUpdaterAppUrl", updater.toUri().toString());
        System.setProperty("mail.smtp.host", "127.0.0.1");
        System.setProperty("mail.smtp.port", String.valueOf(smtp.getSmtp().getPort()));
        System.setProperty("mail.smtp.auth", "false");
        System.setProperty("mail.smtp.starttls.enable", "false");
        System.setProperty("supportEmailAddress", "support@example.test");
        System.setProperty("com.nortetix.devmode", "true");
        System.setProperty("mail.smtp.sendindevmode", "true");
        tomcat = new Tomcat();
        tomcat.setBaseDir(Files.createTempDirectory("tomcat").toString());
        tomcat.setPort(0);
        // getConnector() creates the default connector, and port 0 lets it bind a free port, read
        // back after start().
        tomcat.getConnector();
        // No default web.xml is merged in, so only the application's own web.xml wires its
        // servlets.
        tomcat.setAddDefaultWebXmlToWebapp(false);
        Context context = tomcat.addWebapp("/MirrorSync", new File("src/main/webapp").getAbsolutePath());
        // The web application's class loader gets the test's loader as its parent, so classes on
        // the test classpath are visible to the application.
        context.setParentClassLoader(SideServicesTest.class.getClassLoader());
        tomcat.start();
        base = "http://127.0.0.1:" + tomcat.getConnector().getLocalPort() + "/MirrorSync";
        String login = Base64.getEncoder().encodeToString("admin:secret".getBytes());
        // Basic credentials are sent to the login endpoint; status 204 means the session is open.
        assertEquals(204, http.send(HttpRequest.newBuilder(URI.create(base + "/api/v6/login?version=6.0"))
                .header("Authorization", "Basic " + login).POST(HttpRequest.BodyPublishers.noBody()).build(),
                HttpResponse.BodyHandlers.ofString()).statusCode());
    }

    @AfterAll
    static void stop() throws Exception {
        tomcat.stop();
        tomcat.destroy();
        smtp.stop();
    }

    static HttpResponse<String> get(String path, String... headers) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(base + path));
        // The guard is needed because HttpRequest.Builder.headers rejects an empty array; any
        // headers given are name/value pairs and must come in an even number.
        if (headers.length > 0) b.headers(headers);
        return http.send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    static HttpResponse<String> post(String path, String contentType, String body, String... headers) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(base + path)).header("Content-Type", contentType)
                .POST(HttpRequest.BodyPublishers.ofString(body));
        if (headers.length > 0) b.headers(headers);
        return http.send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    /**
     * Id of the configuration clientConfiguration() added; null until the first call.
     */
    static String configId;

    /** A FileMaker Server hub with FileMaker Pro/Go clients: the one configuration the demo licence allows. */
    static synchronized String clientConfiguration() throws Exception {
        // The method is synchronized, so two tests arriving at once still add only one
        // configuration.
        if (configId != null) return configId;
        String name = "Orders";
        // This server JSON serves as the hub and also, inside serverProperties, as the server of
        // the client spoke.
        String server = "{\"type2ClassName\":\"com.nortetix.mirror.model.dbtypes.FileMakerServerV6\",\"hostname\":\"127.0.0.1\","
                + "\"database\":\"" + name + "\",\"username\":\"admin\",\"password\":\"pw\",\"hub\":true}";
        String config = "{\"name\":\"" + name + "\",\"hubDatabaseProperties\":" + server + ",\"spokesDatabaseProperties\":[{"
                + "\"type2ClassName\":\"com.nortetix.mirror.model.dbtypes.FileMakerGoV6\",\"serverProperties\":" + server + "}],"
                + "\"hubTables\":[],\"spokeTables\":[]}";
        assertEquals(200, post("/api/v6/addConfig", "application/json", "{\"config\":" + config + ",\"clearConfigurationCaches\":false}").statusCode());
        // The regex needs the id field, then version 2, then name Orders within the same object; a
        // reply laid out any other way makes find() fail.
        Matcher id = Pattern.compile("\"id\":\"([^\"]+)\",\"version\":2,[^}]*\"name\":\"" + name + "\"")
                .matcher(post("/api/v6/getConfigurations", "application/json", "").body());
        assertTrue(id.find());
        return configId = id.group(1);
    }

    @Test
    void updaterAndExtensionsAreServed() throws Exception {
        // The updater is served from customUpdaterAppUrl as an attachment named
        // MirrorSyncUpdater.fmp12.
        HttpResponse<String> updater = get("/MirrorSyncUpdater.fmp12");
        assertEquals("UPDATER", updater.body());
        assertEquals("attachment;filename=MirrorSyncUpdater.fmp12", updater.headers().firstValue("Content-Disposition").orElse(null));

        // A jar placed in the Extensions folder is listed as its download URL and served byte for
        // byte, while a name with no file gets 404.
        Path extensions = Files.createDirectories(dataDir.resolve("Extensions"));
        byte[] jar = {'P', 'K', 3, 4, 1, 2};
        Files.write(extensions.resolve("Node.jar"), jar);
        // With one jar present, the whole listing is exactly that jar's URL.
        assertEquals(base + "/downloadExtension/Node.jar", get("/listExtensions").body());
        HttpResponse<byte[]> download = http.send(HttpRequest.newBuilder(URI.create(base + "/downloadExtension/Node.jar")).build(),
                HttpResponse.BodyHandlers.ofByteArray());
        assertArrayEquals(jar, download.body());
        assertEquals(404, get("/downloadExtension/Other.jar").statusCode());
    }

    @Test
    void problemReportIsMailedToSupport() throws Exception {
        HttpResponse<String> r = post("/SubmitBugReport", "application/x-www-form-urlencoded",
                "name=Ann&email=ann%40example.test&summary=Sync+stops&description=steps&error=boom");
        assertTrue(r.body().contains("Your problem report has been emailed"), r.body());
        // Waits up to 5 seconds for two messages in all, then checks the first one delivered to
        // the test domain for the subject and the support reply-to.
        assertTrue(smtp.waitForIncomingEmail(5000, 2));
        MimeMessage mail = smtp.getReceivedMessagesForDomain("example.test")[0];
        assertEquals("Problem report: Sync stops", mail.getSubject());
        assertEquals("support@example.test", mail.getReplyTo()[0].toString());
    }

    @Test
    void downloadLinkListsFilesAndItsKeyAdmitsOneExternalLog() throws Exception {
        // The downloadUrl value in the reply is the id used in the dbDownload paths below.
        String link = post("/api/v6/createDownloadURL", "application/json",
                "{\"configId\":\"" + clientConfiguration() + "\",\"clone\":false,\"syncOnServer\":false}").body();
        Matcher uuid = Pattern.compile("\"downloadUrl\":\"([^\"]+)\"").matcher(link);
        assertTrue(uuid.find(), link);

        // The server-side page posts its form back to the same download id through a relative
        // path.
        assertTrue(get("/dbDownload/server-side/" + uuid.group(1)).body().contains("action=\"../" + uuid.group(1) + "\""));
        // Asking for the file list with X-RequestSingleUseAuthToken returns the database names and
        // a single-use token; an id no link was made for is answered 400.
        HttpResponse<String> list = get("/dbDownload/" + uuid.group(1) + "?listFiles&version=6.6", "X-RequestSingleUseAuthToken", "1");
        assertTrue(list.body().contains("\"databaseNames\":[[\"Orders\",\"Orders\"]]"), list.body());
        assertEquals(400, get("/dbDownload/00000000-0000-0000-0000-000000000000?listFiles").statusCode());
        Matcher key = Pattern.compile("\"singleUseAuthToken\":\"([^\"]+)\"").matcher(list.body());
        assertTrue(key.find());

        // A thread-safe list is used because the servlet logs on Tomcat's request threads while
        // the test reads the list on its own.
        List<String> logged = new CopyOnWriteArrayList<>();
        Handler capture = new Handler() {
            @Override public void publish(LogRecord record) { logged.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        Logger log = Logger.getLogger(ExternalLoggingServlet.class.getName());
        log.addHandler(capture);
        try {
            String entry = "{\"logSource\":\"launcher\",\"message\":\"hello from the client\",\"loggingLevel\":\"warning\"}";
            // The token admits one entry: the first post gets status ok, a second post with the
            // same token gets an empty body, and only one matching message is logged.
            assertEquals("{\"status\":\"ok\"}", post("/externalLogging", "application/json", entry, "X-ExternalLoggingAuth", key.group(1)).body());
            assertEquals("", post("/externalLogging", "application/json", entry, "X-ExternalLoggingAuth", key.group(1)).body());
            assertEquals(1, logged.stream().filter(m -> m.contains("from launcher") && m.endsWith("hello from the client")).count(), logged.toString());
        } finally {
            // The handler is removed, so log records from later tests are not captured.
            log.removeHandler(capture);
        }
    }

    @Test
    void triggerUrlAndAuditLogOfAConfiguration() throws Exception {
        // An unknown trigger id is answered 400 with a message that names the id.
        HttpResponse<String> unknown = get("/trigger/NoSuchConfig");
        assertEquals(400, unknown.statusCode());
        assertTrue(unknown.body().startsWith("No configuration exists with trigger ID NoSuchConfig"), unknown.body());

        // Lists the PUBLIC tables of the database behind the configuration in name order; the
        // check looks for two adjacent pairs of names in the result.
        String sql = URLEncoder.encode("SELECT TABLE_NAME FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA='PUBLIC' ORDER BY 1", StandardCharsets.UTF_8);
        HttpResponse<String> tables = get("/devMode/query?configId=" + clientConfiguration() + "&sql=" + sql);
        assertEquals(200, tables.statusCode(), tables.body());
        assertTrue(tables.body().contains("[\"BATCH\"],[\"COL\"]") && tables.body().contains("[\"TBL\"],[\"VALUE\"]"), tables.body());
    }
}
