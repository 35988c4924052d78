/*
 * Sends a PATCH for one database id with the new status, an optional message and, only when asked
 * for, a force flag, then wraps the sent request in a StatusResult. Its parse() first checks the
 * reply through the request's parsed JSON, which throws on an error status. It returns a completed
 * future when the reply's database already has an expected status. Otherwise it polls the database
 * list on a background thread until the change shows.
 */
package com.nortetix.fmapi;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

/**
 * Opens, closes, pauses or resumes one hosted database. The parsed result completes once the server lists the
 * database in the expected status (at once when the reply shows it).
 */
public class ChangeDatabaseStatusRequest extends AdminAPIRequest<CompletableFuture<Collection<Database>>> {

    public enum Status {
        /**
         * OPENED and RESUMED both count as done when the server reports NORMAL, so they wait for
         * the same server status.
         */
        OPENED("NORMAL"), CLOSED("CLOSED"), PAUSED("PAUSED"), RESUMED("NORMAL");

        final String[] expectedStatus;

        Status(String... expectedStatus) {
            this.expectedStatus = expectedStatus;
        }

        /**
         * An exact, case-sensitive match; a null status is never expected.
         */
        public boolean isExpected(String status) {
            return Arrays.asList(expectedStatus).contains(status);
        }
    }

    private final String databaseId;
    final Status newStatus;
    private final String message;
    private final boolean force;

    public ChangeDatabaseStatusRequest(String databaseId, Status newStatus, String message, boolean force) {
        this.databaseId = databaseId;
        this.newStatus = newStatus;
        this.message = message;
        this.force = force;
    }

    @Override
    protected ExecuteResult<CompletableFuture<Collection<Database>>> _execute(AdminClient client) throws IOException {
        ObjectNode body = objectMapper.createObjectNode();
        body.put("status", newStatus.name());
        if (message != null) {
            body.put("messageText", message);
        }
        if (force) {
            body.put("force", true);
        }
        // The parser returns null because StatusResult reads the outcome itself; only this
        // result's connection and description are reused.
        ExecuteResult<CompletableFuture<Collection<Database>>> sent = defaultSend(client, "PATCH", "/databases/" + databaseId,
                body.toString().getBytes(StandardCharsets.UTF_8), "Change status of database " + databaseId + " to " + newStatus, json -> null);
        return new StatusResult(sent, client);
    }

    /**
     * Checks the reply, then polls the database list once a second until the database has the expected status.
     */
    private class StatusResult extends ExecuteResult<CompletableFuture<Collection<Database>>> {
        private final AdminClient client;

        StatusResult(ExecuteResult<?> sent, AdminClient client) {
            super(sent.getConnection(), ChangeDatabaseStatusRequest.this, sent.getDescription());
            this.client = client;
        }

        @Override
        public CompletableFuture<Collection<Database>> parse() {
            Database changed = objectMapper.convertValue(getRequest().getParsedJsonResult().at("/response/database"), Database.class);
            if (changed != null && newStatus.isExpected(changed.getStatus())) {
                // the reply already shows the new status: nothing to wait for
                return CompletableFuture.completedFuture(List.of(changed));
            }
            // Runs on the default async executor with no time limit. For example, a PAUSED request
            // whose reply still shows NORMAL lists the databases again every 1000 ms until the
            // entry reads PAUSED. Each call to parse() starts its own poll.
            return CompletableFuture.supplyAsync(() -> {
                try {
                    while (true) {
                        List<Database> matching = new ListDatabasesRequest().execute(client).parse().stream()
                                .filter(db -> databaseId.equals(db.getId())).collect(Collectors.toList());
                        // An empty match, meaning the id is no longer listed, also ends the wait,
                        // with an empty collection.
                        if (matching.isEmpty() || matching.stream().allMatch(db -> newStatus.isExpected(db.getStatus()))) {
                            return matching;
                        }
                        Thread.sleep(1000L);
                    }
                } catch (IOException e) {
                    // I/O errors and interrupts complete the future exceptionally; on an interrupt
                    // the thread's interrupt flag is restored first.
                    throw new java.io.UncheckedIOException(e);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new IllegalStateException(e);
                }
            });
        }
    }
}
