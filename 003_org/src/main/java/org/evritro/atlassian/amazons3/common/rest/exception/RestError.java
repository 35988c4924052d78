/*
 * Holds an HTTP status code and message as an immutable JSON error body. The exception mapper
 * builds it, and Jackson can read it back through the private creator, ignoring unknown fields.
 */
package org.evritro.atlassian.amazons3.common.rest.exception;

import javax.ws.rs.core.Response;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RestError {

    @JsonProperty
    private final int statusCode;

    @JsonProperty
    private final String message;

    /**
     * Gives Jackson a no-argument creator; 0 and null are just initial values for the final
     * fields.
     */
    @JsonCreator
    private RestError() {
        statusCode = 0;
        message = null;
    }

    public RestError(Response.StatusType statusType, String message) {
        this(statusType.getStatusCode(), message);
    }

    public RestError(int status, String message) {
        this.statusCode = status;
        this.message = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

}
