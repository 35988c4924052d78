package com.live.controller.response;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Envelope of every answer: the application status code, its description (or the error's message)
 * and the data.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RestAPIResponse {
    private final int status;
    private final String message;
    private final Object data;

    public RestAPIResponse(APIStatus apiStatus, String message, Object data) {
        this.status = apiStatus.getCode();
        this.message = message;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
