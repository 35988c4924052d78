package com.nortetix.fmapi;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;

/**
 * One request to a FileMaker Server API. {@link #execute} sends it and hands back a result whose parse() reads the reply.
 */
public abstract class ApiRequest<T> {

    protected static final ObjectMapper objectMapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private HttpURLConnection connection;
    private JsonNode parsedJsonResult;

    public ExecuteResult<T> execute(AdminClient client) throws IOException {
        ExecuteResult<T> result = _execute(client);
        connection = result.getConnection();
        return result;
    }

    protected abstract ExecuteResult<T> _execute(AdminClient client) throws IOException;

    /**
     * Reads the reply of the executed request as JSON (once).
     *
     * @throws UncheckedIOException wrapping an {@link InvalidCredentialsException} or {@link DataAPIException} when the
     *                              server answers with an error
     */
    public JsonNode getParsedJsonResult() {
        if (parsedJsonResult == null) {
            try {
                int status = connection.getResponseCode();
                JsonNode json = AdminClient.readJson(connection);
                if (status == 401) {
                    throw new InvalidCredentialsException("The Admin API session was refused at " + connection.getURL());
                }
                if (status / 100 != 2) {
                    throw new DataAPIException(json.at("/messages/0/text").asText("HTTP " + status) + " (" + connection.getRequestMethod() + " " + connection.getURL() + ")",
                            status, json.at("/messages/0/code").asInt(-1), connection.getURL(), false, null);
                }
                parsedJsonResult = json;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return parsedJsonResult;
    }
}
