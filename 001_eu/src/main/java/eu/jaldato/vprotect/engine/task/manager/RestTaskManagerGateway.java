/*
 * Implements each gateway call as one request to the server API, which is taken from the registry
 * at call time. Queued-task, status and stop requests carry this node's name, and finished tasks
 * are reported to a per-task done path. Destinations come from the registry's repository rather
 * than from a request made here.
 */
package eu.jaldato.vprotect.engine.task.manager;

import eu.jaldato.vprotect.engine.api.APIErrorException;
import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.backupdestinations.BackupDestination;
import eu.jaldato.vprotect.engine.shared.registry.Registry;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * {@link TaskManagerGateway} over the server's REST API. The poll interval is the setting
 * {@code vprotect.task.queryInterval} (ISO-8601 duration, default PT5S); the node's name, sent
 * with every poll, is {@code vprotect.node.name} (default: the host name).
 */
public class RestTaskManagerGateway implements TaskManagerGateway {
    private static final Logger log = LogManager.getLogger(RestTaskManagerGateway.class);

    private ServerApi api() {
        return Registry.repo().api();
    }

    /**
     * The system property wins; otherwise the local host name is used, and the literal "node" when
     * the host name cannot be resolved.
     */
    private static String nodeName() {
        String name = System.getProperty("vprotect.node.name");
        if (name != null) {
            return name;
        }
        try {
            return java.net.InetAddress.getLocalHost().getHostName();
        } catch (java.net.UnknownHostException e) {
            return "node";
        }
    }

    @Override
    public List<Task> queuedTasks() {
        return api().list("/tasks/queued" + ServerApi.query(Map.of("node", nodeName())), Task.class);
    }

    @Override
    public void update(AwaitingDoneTask task) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("type", task.type());
        body.put("state", task.state());
        body.put("statusInfo", task.statusInfo());
        // The duration must be non-null; it is sent as whole milliseconds, so 2.5 s goes out as
        // 2500.
        body.put("durationMillis", task.duration().toMillis());
        api().put("/tasks/" + task.guid() + "/done", body, Void.class);
    }

    /** False while the server cannot be reached: only a reachable server can ask the node to stop. */
    @Override
    public boolean stopping() {
        try {
            // Only a Boolean true under "stopping" counts; a missing key or any other value reads
            // as not stopping.
            return Boolean.TRUE.equals(status().get("stopping"));
        } catch (APIErrorException e) {
            return false;
        }
    }

    @Override
    public boolean connected() {
        try {
            status();
            return true;
        } catch (RuntimeException e) {
            log.debug("Server not reachable: {}", e.getMessage());
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> status() {
        return api().get("/node/status" + ServerApi.query(Map.of("node", nodeName())), Map.class);
    }

    @Override
    public void stop() {
        api().put("/node/status" + ServerApi.query(Map.of("node", nodeName())), Map.of("stopped", true), Void.class);
    }

    @Override
    public Duration queryIntervalDuration() {
        // A value that is not an ISO-8601 duration makes Duration.parse throw
        // DateTimeParseException; the default PT5S is five seconds.
        return Duration.parse(System.getProperty("vprotect.task.queryInterval", "PT5S"));
    }

    @Override
    public List<BackupDestination> backupDestinations() {
        return Registry.repo().backupDestination().list();
    }
}
