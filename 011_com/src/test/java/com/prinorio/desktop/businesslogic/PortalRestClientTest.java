/*
 * Exercises the REST client against one PortalStubServer that all tests share, started once on a
 * free port. A file is created, found in the project tree, read back and deleted; an agent is
 * registered, listed and deleted; and a wrong token is refused. The server keeps state across
 * tests, so each test removes what it creates.
 */
package com.prinorio.desktop.businesslogic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.prinorio.desktop.model.MeasuringAgent;
import com.prinorio.desktop.model.PortalFileElement;
import com.prinorio.desktop.model.Project;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.portal.PortalStubServer;

/**
 * The portal calls of the desktop (project tree, files, measuring agents) through the portal stand-in.
 */
class PortalRestClientTest {

    static PortalStubServer portal;
    static String url;
    final GalnemexRestClient client = new GalnemexRestClient();

    @BeforeAll
    static void start() throws Exception {
        portal = new PortalStubServer("token-1", "Demo/Sessions", new com.fasterxml.jackson.databind.ObjectMapper().createArrayNode(), "4.0.0");
        // Port 0 lets the server choose a free port, and start returns it for the base URL.
        url = "http://127.0.0.1:" + portal.start(0) + "/RemoteUserAPI";
    }

    @AfterAll
    static void stop() {
        portal.stop();
    }

    @Test
    void exportedFileAppearsInTheProjectTreeAndReadsBack() {
        // The client takes and returns file content as Base64 text, so the read-back must equal
        // this exact string.
        String content = Base64.getEncoder().encodeToString("{\"a\":1}".getBytes(StandardCharsets.UTF_8));
        client.createFile(url, "token-1", 1, 1, "HttpSession_s.json", content);

        List<Project> projects = client.getProjectTree(url, "token-1");
        assertEquals("Demo", projects.get(0).getProjectName());
        List<PortalFileElement> files = projects.get(0).getPortalResourceSetElements().get(0).getPortalFileElements();
        assertEquals("HttpSession_s.json", files.get(0).getFileName());
        assertEquals(content, client.getFileContent(url, "token-1", 1, 1, "HttpSession_s.json"));

        client.deleteFile(url, "token-1", 1, 1, "HttpSession_s.json", true);
        // Once the file is deleted, reading it fails with the transport exception.
        assertThrows(TransportClientException.class, () -> client.getFileContent(url, "token-1", 1, 1, "HttpSession_s.json"));
    }

    @Test
    void registeredAgentIsListedUntilDeleted() {
        client.createMeasuringAgent(url, "token-1", "agent 1", "127.0.0.1", 8080, true, "secret");
        List<MeasuringAgent> agents = client.getMeasuringAgents(url, "token-1");
        assertEquals(1, agents.size());
        assertEquals("agent 1", agents.get(0).getAgentDescription());

        // Agent ids come back as strings, but delete takes a number.
        client.deleteMeasuringAgent(url, "token-1", Long.parseLong(agents.get(0).getAgentId()));
        assertEquals(0, client.getMeasuringAgents(url, "token-1").size());
    }

    @Test
    void refusedTokenRaisesTransportError() {
        assertThrows(TransportClientException.class, () -> client.getUserAccountInfo(url, "wrong"));
        // The same client still works with the right token after a refused call.
        assertEquals("local", client.getUserAccountInfo(url, "token-1").getNickname());
    }
}
