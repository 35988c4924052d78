/*
 * Starts a schedule with a POST and parses the reply into a future that polls in the background.
 * waitForRun reads the schedule once a second through the inner GetScheduleStatus request until it
 * leaves RUNNING. It fails the future on a nonzero last error.
 */
package com.nortetix.fmapi;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;

/**
 * Starts a schedule now, writing to the given destination (a FileMaker path). The parsed future completes when the
 * run has ended, and fails if the run reports an error.
 */
public class RunScheduleRequest extends AdminAPIRequest<CompletableFuture<Void>> {

    private final String scheduleId;
    private final String destinationPath;

    public RunScheduleRequest(String scheduleId, String destinationPath) {
        this.scheduleId = scheduleId;
        this.destinationPath = destinationPath;
    }

    @Override
    protected ExecuteResult<CompletableFuture<Void>> _execute(AdminClient client) throws IOException {
        ObjectNode body = objectMapper.createObjectNode();
        // Without a destination the body is sent as the empty object {}.
        if (destinationPath != null) {
            body.put("destinationPath", destinationPath);
        }
        return defaultSend(client,
                "POST", "/schedules/" + scheduleId + "/run",
                body.toString().getBytes(StandardCharsets.UTF_8),
                "Run schedule " + scheduleId,
                resultJson -> CompletableFuture.runAsync(() -> waitForRun(client)));
    }

    private void waitForRun(AdminClient client) {
        try {
            while (true) {
                JsonNode schedule = new GetScheduleStatus().execute(client).parse();
                // An absent status reads as "" and, like any value other than exactly "RUNNING",
                // counts as finished; an absent lastError reads as 0.
                if (!"RUNNING".equals(schedule.path("status").asText())) {
                    int lastError = schedule.path("lastError").asInt(0);
                    if (lastError != 0) {
                        throw new DataAPIException("Schedule " + scheduleId + " ended with FileMaker error " + lastError, 200, lastError, null, false, null);
                    }
                    return;
                }
                Thread.sleep(1000L);
            }
        } catch (IOException e) {
            // A Runnable cannot throw checked exceptions, so the IOException is wrapped; either
            // way the future completes exceptionally.
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag before failing, so later code on the pool thread can
            // still see it.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads the schedule's run status and last error.
     */
    private class GetScheduleStatus extends AdminAPIRequest<JsonNode> {
        /**
         * An inner class so it can read the outer scheduleId; its parser returns the
         * "response/schedule" node.
         */
        @Override
        protected ExecuteResult<JsonNode> _execute(AdminClient client) throws IOException {
            return defaultSend(client, "GET", "/schedules/" + scheduleId, null, "Get schedule " + scheduleId, json -> json.at("/response/schedule"));
        }
    }
}
