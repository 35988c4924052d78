package com.nortetix.fmapi;

import java.net.HttpURLConnection;

/**
 * Result of a request whose reply carries nothing but success or an error.
 */
public class EmptyExecuteResult extends ExecuteResult<Void> {

    public EmptyExecuteResult(HttpURLConnection connection, ApiRequest<?> request, String description) {
        super(connection, request, description);
    }

    /**
     * Checks that the request succeeded.
     */
    @Override
    public Void parse() {
        getRequest().getParsedJsonResult();
        return null;
    }
}
