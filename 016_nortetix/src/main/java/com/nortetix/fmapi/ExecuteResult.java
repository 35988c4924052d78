package com.nortetix.fmapi;

import java.net.HttpURLConnection;

/**
 * The sent request of an {@link ApiRequest}; parse() reads the reply into the request's result type.
 */
public abstract class ExecuteResult<T> {

    private final HttpURLConnection connection;
    private final ApiRequest<?> request;
    private final String description;

    public ExecuteResult(HttpURLConnection connection, ApiRequest<?> request, String description) {
        this.connection = connection;
        this.request = request;
        this.description = description;
    }

    public abstract T parse();

    public HttpURLConnection getConnection() {
        return connection;
    }

    public ApiRequest<?> getRequest() {
        return request;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Drops the connection of a request whose reply is no longer wanted.
     */
    public void cancel() {
        connection.disconnect();
    }

    @Override
    public String toString() {
        return description + " (" + connection.getRequestMethod() + " " + connection.getURL() + ")";
    }
}
