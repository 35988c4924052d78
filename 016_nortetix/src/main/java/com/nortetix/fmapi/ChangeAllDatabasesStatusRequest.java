/*
 * Sends one PATCH to the Admin API's /databases route that sets a new status for all hosted
 * databases, with an optional message, and fails at once on a non-2xx reply. The returned result
 * is built by ChangeAllDatabasesStatusRequest$1 from this request, the connection, a description
 * and the client, and that result's parse() yields the future.
 */
package com.nortetix.fmapi;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.concurrent.CompletableFuture;
import java.util.logging.Logger;

/**
 * Opens, closes, pauses or resumes every hosted database at once. With checkResult the parsed future completes only
 * when every database has the expected status.
 */
public class ChangeAllDatabasesStatusRequest extends AdminAPIRequest<CompletableFuture<Collection<Database>>> {

    static final Logger log = Logger.getLogger(ChangeAllDatabasesStatusRequest.class.getName());

    final ChangeDatabaseStatusRequest.Status newStatus;
    final boolean checkResult;
    private final String message;

    public ChangeAllDatabasesStatusRequest(ChangeDatabaseStatusRequest.Status newStatus, String message, boolean checkResult) {
        this.newStatus = newStatus;
        this.message = message;
        this.checkResult = checkResult;
    }

    @Override
    protected ExecuteResult<CompletableFuture<Collection<Database>>> _execute(AdminClient adminClient) throws IOException {
        ObjectNode body = objectMapper.createObjectNode();
        // The enum name, e.g. "CLOSED", is what is sent, not the server status it is expected to
        // produce.
        body.put("status", newStatus.name());
        if (message != null) {
            body.put("messageText", message);
        }
        HttpURLConnection connection = adminClient.openRequest(AdminClient.API_PATH + "/databases", "PATCH", "application/json");
        DataAPIUtils.write(body.toString(), connection);
        // Reading the response code sends the request and waits for the server's answer before the
        // status is checked.
        connection.getResponseCode();
        getParsedJsonResultOf(connection);
        return new ChangeAllDatabasesStatusRequest$1(this, connection, this, "Change status of all databases to " + newStatus, adminClient, connection);
    }

    /**
     * Fails when the server refuses the change, before any waiting starts.
     */
    private void getParsedJsonResultOf(HttpURLConnection connection) throws IOException {
        // A 401 here also becomes a DataAPIException, with FileMaker code -1 and not retryable;
        // the message ends with the first message text of the error reply.
        int status = connection.getResponseCode();
        if (status / 100 != 2) {
            throw new DataAPIException("Changing the status of all databases to " + newStatus + " failed with HTTP " + status + ": "
                    + AdminClient.readJson(connection).at("/messages/0/text").asText(), status, -1, connection.getURL(), false, null);
        }
    }
}
