package com.live.common.exception;

import com.live.controller.response.APIStatus;

/**
 * Business error carrying an APIStatus; RestExceptionHandler turns it into the error envelope.
 */
public class ApplicationException extends RuntimeException {
    private final APIStatus apiStatus;

    public ApplicationException(APIStatus apiStatus) {
        this(apiStatus, apiStatus.getDescription());
    }

    public ApplicationException(APIStatus apiStatus, String message) {
        super(message);
        this.apiStatus = apiStatus;
    }

    public APIStatus getApiStatus() {
        return apiStatus;
    }
}
