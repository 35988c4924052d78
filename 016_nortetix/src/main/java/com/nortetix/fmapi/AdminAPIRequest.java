package com.nortetix.fmapi;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.function.Function;

/**
 * A request to the FileMaker Server Admin API.
 */
public abstract class AdminAPIRequest<T> extends ApiRequest<T> {

    /**
     * Sends a request and returns a result that maps the reply's JSON with the given function.
     *
     * @param route a path below /fmi/admin/api/v2, or a full path starting with /fmi/
     * @param body  the request body, or null
     */
    protected ExecuteResult<T> defaultSend(AdminClient client, String method, String route, byte[] body, String description, Function<JsonNode, T> mapper) throws IOException {
        String path = route.startsWith("/fmi/") ? route : AdminClient.API_PATH + route;
        HttpURLConnection connection = client.openRequest(path, method, body == null ? null : "application/json");
        if (body != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(body);
        }
        connection.getResponseCode();
        return new ExecuteResult<T>(connection, this, description) {
            @Override
            public T parse() {
                return mapper.apply(getRequest().getParsedJsonResult());
            }
        };
    }
}
