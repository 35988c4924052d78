/*
 * Makes Cinder group and group snapshot requests through one helper, send. It builds the URL from
 * the client's block storage endpoint, adds the token and the microversion header, and parses the
 * JSON reply. Each operation is one REST call that pulls the needed id or list out of the reply.
 * waitFor polls a record's status until a condition holds, an error status appears, or the tries
 * run out. Failures become OpenStackDiskAttachmentException, except a 404 on a GET, which yields
 * null.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.diskattachment.exporflow.lagacy.generic.core;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.OpenstackService;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.legacyhttp.HttpOpenstackClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackDiskAttachmentException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.timeout.TimeoutPolicy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Cinder's generic volume groups and group snapshots (block storage API 3.25), called over HTTP
 * with the signed-in client's token.
 */
class CinderGroupClient {
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final MediaType JSON = MediaType.get("application/json");
    /**
     * This is sent on every request as the OpenStack-API-Version header, which selects the block
     * storage microversion.
     */
    private static final String API_VERSION = "volume 3.25";
    /** The group type the node's groups are made with; created once when the cloud has none of that name. */
    static final String GROUP_TYPE_NAME = "generic-snapshot";

    private final HttpOpenstackClient client;

    CinderGroupClient(HttpOpenstackClient client) {
        this.client = client;
    }

    String groupTypeId() {
        // Returns the first listed type with a matching name. A public type of that name is
        // created only when none matches.
        for (JsonNode type : send("GET", "/group_types", null).path("group_types")) {
            if (GROUP_TYPE_NAME.equals(type.path("name").asText())) {
                return type.path("id").asText();
            }
        }
        return send("POST", "/group_types", Map.of("group_type", Map.of("name", GROUP_TYPE_NAME, "is_public", true)))
                .path("group_type").path("id").asText();
    }

    String createGroup(String name, String groupTypeId, List<String> volumeTypes) {
        // The new group's id is read from the "group" object of the reply.
        return send("POST", "/groups", Map.of("group", Map.of("name", name, "group_type", groupTypeId, "volume_types", volumeTypes)))
                .path("group").path("id").asText();
    }

    void addVolumes(String groupId, List<String> volumeIds) {
        // Cinder takes the volume ids as one comma-separated string; ids "a" and "b" are sent as
        // "a,b".
        send("PUT", "/groups/" + groupId, Map.of("group", Map.of("add_volumes", String.join(",", volumeIds))));
    }

    void removeVolumes(String groupId, List<String> volumeIds) {
        send("PUT", "/groups/" + groupId, Map.of("group", Map.of("remove_volumes", String.join(",", volumeIds))));
    }

    void deleteGroup(String groupId) {
        // Setting delete-volumes to false removes only the group; its volumes remain in Cinder.
        send("POST", "/groups/" + groupId + "/action", Map.of("delete", Map.of("delete-volumes", false)));
    }

    String createGroupSnapshot(String groupId, String name) {
        return send("POST", "/group_snapshots", Map.of("group_snapshot", Map.of("group_id", groupId, "name", name)))
                .path("group_snapshot").path("id").asText();
    }

    void deleteGroupSnapshot(String groupSnapshotId) {
        send("DELETE", "/group_snapshots/" + groupSnapshotId, null);
    }

    /** Each group with the ids of its volumes. */
    List<JsonNode> listGroupsWithVolumes() {
        List<JsonNode> groups = new ArrayList<>();
        // The list_volume=True parameter asks Cinder to include each group's volume ids in the
        // detail listing.
        send("GET", "/groups/detail?list_volume=True", null).path("groups").forEach(groups::add);
        return groups;
    }

    List<JsonNode> listGroupSnapshots(String groupId) {
        List<JsonNode> snapshots = new ArrayList<>();
        send("GET", "/group_snapshots/detail?group_id=" + groupId, null).path("group_snapshots").forEach(snapshots::add);
        return snapshots;
    }

    /** The record's status, or null once Cinder no longer knows it. */
    String status(String kind, String id) {
        // kind serves as both the URL segment, with "s" appended, and the reply's top-level key.
        // For example, "group" reads "/groups/<id>" and its "group" field.
        JsonNode record = send("GET", "/" + kind + "s/" + id, null);
        // A 404 makes send return null, which appears here as a null status.
        return record == null ? null : record.path(kind).path("status").asText();
    }

    /**
     * With three tries the status is read at most three times, with a sleep between reads. A null
     * status, meaning the record is gone, is handed to the condition like any other value.
     */
    void waitFor(String kind, String id, Predicate<String> condition, TimeoutPolicy timeoutPolicy) {
        for (int attempt = 1; ; attempt++) {
            String status = status(kind, id);
            if (condition.test(status)) {
                return;
            }
            // An "error" status fails at once. After the last allowed try it fails without
            // sleeping, and the message carries the last status seen.
            if ("error".equals(status) || attempt >= timeoutPolicy.getNumberOfTries()) {
                throw new OpenStackDiskAttachmentException("Cinder " + kind + " " + id + " ended in status " + status);
            }
            try {
                Thread.sleep(timeoutPolicy.getWaitTimeOut());
            } catch (InterruptedException e) {
                // The interrupt flag is restored before the interruption is turned into the
                // disk-attachment exception.
                Thread.currentThread().interrupt();
                throw new OpenStackDiskAttachmentException("Interrupted while waiting for Cinder " + kind + " " + id);
            }
        }
    }

    private JsonNode send(String method, String path, Object body) {
        String url = client.getApiClient().getEndpoint(OpenstackService.BLOCK_STORAGE) + path;
        try {
            // A POST or PUT without a body still gets an empty one, since OkHttp requires a body
            // for these methods. GET and DELETE without a body send none.
            RequestBody requestBody = body == null ? (method.equals("POST") || method.equals("PUT") ? RequestBody.create(new byte[0]) : null)
                    : RequestBody.create(MAPPER.writeValueAsBytes(body), JSON);
            Request request = new Request.Builder().url(url).method(method, requestBody)
                    .header("X-Auth-Token", client.getTokenId())
                    .header("OpenStack-API-Version", API_VERSION)
                    .header("Accept", "application/json")
                    .build();
            try (Response response = client.getOkHttpClient().newCall(request).execute()) {
                // Only a GET treats 404 as not found; a 404 on any other method falls through and
                // throws.
                if (response.code() == 404 && method.equals("GET")) {
                    return null;
                }
                String text = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    throw new OpenStackDiskAttachmentException(method + " " + url + " failed: " + response.code() + " " + text);
                }
                // An empty reply, such as from a delete, becomes an empty JSON object, so callers'
                // path lookups yield missing nodes instead of failing on null.
                return text.isBlank() ? MAPPER.createObjectNode() : MAPPER.readTree(text);
            }
        } catch (IOException e) {
            // Network and JSON errors are wrapped in the same exception type as HTTP failures.
            throw new OpenStackDiskAttachmentException(method + " " + url + " failed: " + e.getMessage());
        }
    }
}
