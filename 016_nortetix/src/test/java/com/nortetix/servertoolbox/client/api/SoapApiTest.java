/*
 * Publishes the SOAP stub on a free port, pointed at an AdminApiServer stub on another free port,
 * and calls it through the SoapApiService client. The client reads the WSDL from the published
 * endpoint, so the endpoint must be up before the service object is built. The tests check that
 * wrong credentials come back as a WebServiceException and that the one seeded file is listed as
 * NORMAL.
 */
package com.nortetix.servertoolbox.client.api;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import javax.xml.namespace.QName;
import javax.xml.ws.Endpoint;
import javax.xml.ws.WebServiceException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.fmsadmin.AdminApiServer;
import stubs.servertoolboxsoap.SoapApiServer;

/** The ServerToolbox SOAP client against the SOAP stand-in, which checks against the Admin API stand-in. */
class SoapApiTest {

    @TempDir
    static Path dir;
    static AdminApiServer fms;
    static Endpoint endpoint;
    static SoapApi api;

    @BeforeAll
    static void start() throws Exception {
        Path databases = Files.createDirectories(dir.resolve("Databases"));
        Files.writeString(databases.resolve("Contacts.fmp12"), "c");
        fms = new AdminApiServer("admin", "pw", databases.toFile());
        // startHttp(0) binds any free port and returns it, so the SOAP stub can be told where the
        // admin stub is.
        int fmsPort = fms.startHttp(0);
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The SOAP stub checks calls against the admin stub at the given base URL.
        endpoint = SoapApiServer.publish(port, "http://127.0.0.1:" + fmsPort);
        // The QName's namespace and local name must match the service in the published WSDL, or no
        // port can be created.
        api = new SoapApiService(new URL("http://127.0.0.1:" + port + "/MS/fmServerAdminSOAP?wsdl"),
                new QName("http://api.servertoolbox.nortetix.com/", "SoapApiService")).getSoapApiPort();
    }

    @AfterAll
    static void stop() {
        endpoint.stop();
        fms.stop();
    }

    @Test
    void validatesCredentials() {
        assertDoesNotThrow(() -> api.validateCredentials("admin", "pw"));
        assertThrows(WebServiceException.class, () -> api.validateCredentials("admin", "wrong"));
    }

    @Test
    void listsDatabases() {
        // Each entry is mapped to filename/status so one list comparison checks both fields.
        List<String> names = api.getAllDatabases("admin", "pw").stream().map(db -> db.getFilename() + "/" + db.getStatus()).collect(Collectors.toList());
        assertEquals(List.of("Contacts.fmp12/NORMAL"), names);
    }
}
