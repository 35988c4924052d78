// Stand-in for the portal's monitoring WebSocket (wss://<portal host>/RemoteUserMonitoringAPI; the desktop
// always uses port 443), TLS with a self-signed certificate made at start (the desktop trusts any
// certificate of a host other than the vendor's portal). A client sends the portal's API token as header
// x-api-key (else 401), asks for the realtime monitor with the header subscribeToRealtimeMonitor: true and
// then sends a JSON message {"action": "subscribeToPeriodicAliveThread", "periodicIntervalSeconds": n}.
// The realtime monitor sends one onMonitoringGroupEvent per monitoring group and one onMonitoringJobEvent
// per job of the groups set up at start ("group/job" pairs, ','); the alive thread sends onPeriodicAlive
// every n seconds. No monitoring job runs here, so no onMonitoring*Executed results are sent.
package stubs.portal;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslContextBuilder;
import io.netty.handler.ssl.util.SelfSignedCertificate;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import reactor.core.publisher.Flux;
import reactor.netty.DisposableServer;
import reactor.netty.http.server.HttpServer;

public final class MonitoringSocket {

    private final String authToken;
    private final long executionIntervalSeconds;
    private final Map<String, List<String>> groups = new LinkedHashMap<>(); // group title -> job titles
    private DisposableServer server;

    public MonitoringSocket(String authToken, String monitoringSetting, long executionIntervalSeconds) {
        this.authToken = authToken;
        this.executionIntervalSeconds = executionIntervalSeconds;
        for (String pair : monitoringSetting.split(",")) {
            String[] names = pair.trim().split("/", 2);
            if (!names[0].isEmpty())
                groups.computeIfAbsent(names[0], g -> new ArrayList<>()).addAll(names.length > 1 ? List.of(names[1]) : List.of());
        }
    }

    public int start(int port) throws Exception {
        SelfSignedCertificate cert = new SelfSignedCertificate("localhost");
        SslContext ssl = SslContextBuilder.forServer(cert.certificate(), cert.privateKey()).build();
        server = HttpServer.create().host("127.0.0.1").port(port).secure(spec -> spec.sslContext(ssl))
                .route(routes -> routes.get("/RemoteUserMonitoringAPI", (request, response) -> {
                    if (!authToken.equals(request.requestHeaders().get("x-api-key")))
                        return response.status(401).send();
                    boolean realtime = "true".equals(request.requestHeaders().get("subscribeToRealtimeMonitor"));
                    return response.sendWebsocket((in, out) -> out.sendString(
                            in.receive().asString().flatMap(action -> messages(action, realtime))));
                }))
                .bindNow();
        return server.port();
    }

    public void stop() {
        server.disposeNow();
    }

    private Flux<String> messages(String action, boolean realtime) {
        JsonNode request;
        try {
            request = PortalStubServer.MAPPER.readTree(action);
        } catch (IOException e) {
            return Flux.error(new UncheckedIOException(e));
        }
        List<String> state = new ArrayList<>();
        long groupId = 0, jobId = 0;
        for (Map.Entry<String, List<String>> group : realtime ? groups.entrySet() : List.<Map.Entry<String, List<String>>>of()) {
            ObjectNode g = event("onMonitoringGroupEvent");
            g.putObject("monitoringEvent").putObject("monitoringGroup").put("monitoringGroupId", ++groupId)
                    .put("title", group.getKey()).put("executionInterval", executionIntervalSeconds);
            state.add(g.toString());
            for (String job : group.getValue()) {
                ObjectNode j = event("onMonitoringJobEvent").put("monitoringGroupId", groupId).put("monitoringJobId", ++jobId);
                j.putObject("monitoringEvent").putObject("monitoringJobProperties").put("monitoringJobTitle", job)
                        .put("enableJobExecution", "true");
                state.add(j.toString());
            }
        }
        Flux<String> alive = Flux.empty();
        if (request.path("action").asText().equals("subscribeToPeriodicAliveThread"))
            alive = Flux.interval(Duration.ofSeconds(Math.max(1, request.path("periodicIntervalSeconds").asLong(60))))
                    .map(n -> event("onPeriodicAlive").put("timestamp", System.currentTimeMillis()).toString());
        return Flux.fromIterable(state).concatWith(alive);
    }

    private static ObjectNode event(String action) {
        return PortalStubServer.MAPPER.createObjectNode().put("action", action);
    }
}
