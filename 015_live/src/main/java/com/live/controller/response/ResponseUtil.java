package com.live.controller.response;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * Builds the RestAPIResponse envelopes. Errors answer with the HTTP status of the same number when
 * there is one, else 400 (the 7xx-9xx domain codes).
 */
@Component
public class ResponseUtil {

    public ResponseEntity<RestAPIResponse> successResponse(Object data) {
        return new ResponseEntity<>(new RestAPIResponse(APIStatus.OK, APIStatus.OK.getDescription(), data), HttpStatus.OK);
    }

    public ResponseEntity<RestAPIResponse> errorResponse(APIStatus apiStatus, String message) {
        HttpStatus httpStatus = HttpStatus.resolve(apiStatus.getCode());
        if (httpStatus == null || !httpStatus.isError()) {
            httpStatus = HttpStatus.BAD_REQUEST;
        }
        return new ResponseEntity<>(new RestAPIResponse(apiStatus, message, null), httpStatus);
    }
}
