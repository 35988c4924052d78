/*
 * Runs the WebSocket client against a local TLS monitoring socket and subscribes to the realtime
 * monitor and a one-second periodic alive message. It checks that one group event, then two job
 * events, then an alive message arrive in that order.
 */
package com.prinorio.desktop.businesslogic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

import reactor.core.Disposable;
import stubs.portal.MonitoringSocket;

/**
 * The realtime monitor and alive thread of the desktop's WebSocket client against the portal stand-in's
 * self-signed TLS endpoint (a free port here; the desktop itself always uses 443).
 */
class MonitoringWebSocketTest {

    @Test
    void monitoringGroupsJobsAndAliveMessagesArrive() throws Exception {
        MonitoringSocket socket = new MonitoringSocket("token-1", "Shop/Login,Shop/Checkout", 300);
        // Port 0 lets the socket pick a free port, which start returns.
        int port = socket.start(0);
        List<String> messages = new CopyOnWriteArrayList<>();
        // The callback may run on a thread other than the test's, so messages go into a
        // thread-safe list.
        Disposable subscription = new GalnemexWebSocketClient().subscribe(
                "wss://127.0.0.1:" + port + "/RemoteUserMonitoringAPI", Set.of("subscribeToRealtimeMonitor"),
                Map.of("action", "subscribeToPeriodicAliveThread", "periodicIntervalSeconds", 1), "token-1",
                messages::add, done -> { }, () -> { });
        try {
            // Waits at most 100 times 50 ms, that is 5 seconds, and stops early once four messages
            // are in.
            for (int i = 0; i < 100 && messages.size() < 4; i++)
                Thread.sleep(50);
            List<String> actions = new ArrayList<>();
            for (String message : messages) {
                JsonNode node = new ObjectMapper().readTree(message);
                // Group events carry title and job events carry monitoringJobTitle, so the title
                // falls back to the job title, giving for example "onMonitoringJobEvent Login".
                actions.add(node.path("action").asText() + " " + node.findPath("title").asText(node.findPath("monitoringJobTitle").asText()));
            }
            assertEquals(List.of("onMonitoringGroupEvent Shop", "onMonitoringJobEvent Login", "onMonitoringJobEvent Checkout"),
                    actions.subList(0, 3));
            assertTrue(actions.get(3).startsWith("onPeriodicAlive"));
        } finally {
            // Disposing in finally closes the subscription and the socket even when an assertion
            // fails.
            subscription.dispose();
            socket.stop();
        }
    }
}
