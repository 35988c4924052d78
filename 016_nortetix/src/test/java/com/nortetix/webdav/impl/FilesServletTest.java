/*
 * Runs FilesServlet under /files in an embedded Tomcat on a free port, serving a temporary folder,
 * and drives it with raw WebDAV requests through java.net.http. Both tests share that folder and
 * server but use different paths, so their order does not matter. Each step checks the status code
 * and, where it matters, the files on disk.
 */
package com.nortetix.webdav.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.catalina.Context;
import org.apache.catalina.Wrapper;
import org.apache.catalina.startup.Tomcat;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** WebDAV on a folder through FilesServlet in Tomcat. */
class FilesServletTest {

    /**
     * Static, so one temporary directory serves the whole class and holds both the document root
     * and Tomcat's base directory.
     */
    @TempDir
    static Path dir;
    static Path root;
    static Tomcat tomcat;
    static String base;
    static final HttpClient http = HttpClient.newHttpClient();

    @BeforeAll
    static void start() throws Exception {
        root = Files.createDirectories(dir.resolve("root"));
        tomcat = new Tomcat();
        tomcat.setBaseDir(dir.resolve("tomcat").toString());
        // Port 0 lets the system choose a free port; the real one is read back from the connector
        // after start.
        tomcat.setPort(0);
        Context ctx = tomcat.addContext("", null);
        Wrapper files = Tomcat.addServlet(ctx, "files", new FilesServlet());
        files.addInitParameter("documentRoot", root.toString());
        ctx.addServletMappingDecoded("/files/*", "files");
        tomcat.getConnector();
        tomcat.start();
        base = "http://127.0.0.1:" + tomcat.getConnector().getLocalPort() + "/files";
    }

    @AfterAll
    static void stop() throws Exception {
        tomcat.stop();
        tomcat.destroy();
    }

    /**
     * Headers come as alternating names and values, such as "Destination" and a URL; a null body
     * sends no body.
     */
    static HttpResponse<String> send(String method, String path, String body, String... headers) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(base + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        for (int i = 0; i < headers.length; i += 2) {
            request.header(headers[i], headers[i + 1]);
        }
        return http.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    @Test
    void createsCopiesMovesListsAndDeletes() throws Exception {
        assertEquals(201, send("MKCOL", "/docs/", null).statusCode());
        // A second MKCOL on an existing collection is refused with 405.
        assertEquals(405, send("MKCOL", "/docs/", null).statusCode());
        assertEquals(201, send("PUT", "/docs/a.txt", "hello").statusCode());
        assertEquals("hello", send("GET", "/docs/a.txt", null).body());
        assertEquals(201, send("COPY", "/docs/a.txt", null, "Destination", base + "/docs/b.txt").statusCode());
        // With Overwrite F, a copy onto the b.txt just created fails with 412.
        assertEquals(412, send("COPY", "/docs/a.txt", null, "Destination", base + "/docs/b.txt", "Overwrite", "F").statusCode());
        assertEquals(201, send("MOVE", "/docs/b.txt", null, "Destination", base + "/docs/c.txt").statusCode());
        assertEquals("hello", Files.readString(root.resolve("docs/c.txt")));
        assertFalse(Files.exists(root.resolve("docs/b.txt")));

        // Depth 1 lists the collection and its direct members, which are a.txt and c.txt after the
        // move.
        HttpResponse<String> list = send("PROPFIND", "/docs/",
                "<?xml version=\"1.0\"?><D:propfind xmlns:D=\"DAV:\"><D:prop><D:getcontentlength/><D:resourcetype/></D:prop></D:propfind>", "Depth", "1");
        assertEquals(207, list.statusCode());
        assertTrue(list.body().contains("/files/docs/a.txt") && list.body().contains("/files/docs/c.txt"), list.body());
        // A length of 5 is the five bytes of "hello"; the servlet writes the DAV namespace with
        // the prefix A.
        assertTrue(list.body().contains("<A:getcontentlength>5</A:getcontentlength>"), list.body());

        // Deleting the collection removes the files in it too, as the checks below show.
        assertEquals(204, send("DELETE", "/docs/", null).statusCode());
        assertFalse(Files.exists(root.resolve("docs")));
        assertEquals(404, send("GET", "/docs/a.txt", null).statusCode());
    }

    @Test
    void lockedFileRefusesOthersUntilUnlocked() throws Exception {
        assertEquals(201, send("PUT", "/locked.txt", "v1").statusCode());
        HttpResponse<String> lock = send("LOCK", "/locked.txt",
                "<?xml version=\"1.0\"?><D:lockinfo xmlns:D=\"DAV:\"><D:lockscope><D:exclusive/></D:lockscope><D:locktype><D:write/></D:locktype><D:owner>me</D:owner></D:lockinfo>",
                "Timeout", "Second-60");
        // LOCK answers 200 and returns the token in the Lock-Token header, which UNLOCK needs
        // later.
        assertEquals(200, lock.statusCode());
        String token = lock.headers().firstValue("Lock-Token").orElseThrow();

        // Requests without the token are refused with 423 while the lock holds.
        assertEquals(423, send("PUT", "/locked.txt", "v2").statusCode());
        assertEquals(423, send("DELETE", "/locked.txt", null).statusCode());
        assertEquals(204, send("UNLOCK", "/locked.txt", null, "Lock-Token", token).statusCode());
        // The status is 200 rather than 201 because the file already exists and is overwritten.
        assertEquals(200, send("PUT", "/locked.txt", "v2").statusCode());
        assertEquals("v2", Files.readString(root.resolve("locked.txt")));
    }
}
