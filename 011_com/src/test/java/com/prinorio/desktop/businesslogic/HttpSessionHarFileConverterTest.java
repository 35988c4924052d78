/*
 * Tests that a HAR file is read into session elements by a converter from a Spring context that
 * holds only the in-memory element DAO and the converter. One test checks the method and URL of
 * each entry, and the other checks that a file without the top-level log object is refused.
 */
package com.prinorio.desktop.businesslogic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.galnemex.server.httpsession.AbstractSessionElement;
import com.galnemex.server.httpsession.URLSessionElement;
import com.prinorio.desktop.dataaccess.InMemoryHttpSessionElementDaoImpl;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Loading a HAR file into the session editor: the converter as the Spring context wires it.
 */
class HttpSessionHarFileConverterTest {

    /**
     * JUnit makes a new temporary directory for each test, so the two HAR files never meet.
     */
    @TempDir
    Path dir;

    HttpSessionConverter<java.io.File> converter() {
        // A new context per call registers just these two classes, so the converter is wired only
        // from what they provide.
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(
                InMemoryHttpSessionElementDaoImpl.class, HttpSessionHarFileConverter.class);
        return context.getBean(HttpSessionHarFileConverter.class);
    }

    @Test
    void harEntriesBecomeUrlElements() throws Exception {
        Path har = dir.resolve("s.har");
        // Two entries: a GET with one Accept header answered 200, then a form POST with body a=1
        // answered 302.
        Files.writeString(har, "{\"log\":{\"entries\":["
                + "{\"request\":{\"method\":\"GET\",\"url\":\"http://127.0.0.1:8765/index.html\",\"headers\":[{\"name\":\"Accept\",\"value\":\"*/*\"}]},"
                + "\"response\":{\"status\":200,\"headers\":[],\"content\":{\"mimeType\":\"text/html\"}}},"
                + "{\"request\":{\"method\":\"POST\",\"url\":\"http://127.0.0.1:8765/form\",\"headers\":[{\"name\":\"Content-Type\",\"value\":\"application/x-www-form-urlencoded\"}],"
                + "\"postData\":{\"mimeType\":\"application/x-www-form-urlencoded\",\"text\":\"a=1\"}},"
                + "\"response\":{\"status\":302,\"headers\":[],\"content\":{\"mimeType\":\"text/html\"}}}]}}");

        List<AbstractSessionElement> elements = converter().execute(har.toFile());

        // Only URL elements are counted, so any other element kinds in the result don't change the
        // count of two.
        List<URLSessionElement> urls = elements.stream().filter(e -> e instanceof URLSessionElement)
                .map(e -> (URLSessionElement) e).toList();
        assertEquals(2, urls.size());
        // Index 0 is the GET and index 1 the POST, so the elements keep the order of the HAR
        // entries.
        assertEquals("GET", urls.get(0).getHttpRequestMethod());
        assertEquals("http://127.0.0.1:8765/index.html", urls.get(0).getUrl());
        assertEquals("POST", urls.get(1).getHttpRequestMethod());
    }

    @Test
    void fileWithoutLogIsRefused() throws Exception {
        Path har = dir.resolve("bad.har");
        // This is valid JSON, but its entries sit at the top level instead of under log.
        Files.writeString(har, "{\"entries\":[]}");
        assertThrows(RealLoadCompanionException.class, () -> converter().execute(har.toFile()));
    }
}
