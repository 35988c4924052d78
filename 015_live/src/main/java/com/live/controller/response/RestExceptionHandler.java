/*
 * Catches exceptions thrown by controllers and turns each into a RestAPIResponse through
 * ResponseUtil.errorResponse, which also picks the HTTP status from the APIStatus code. Spring
 * uses the handler whose exception type is closest to the thrown one, so the Exception handler
 * only receives what no other handler matches.
 */
package com.live.controller.response;

import com.live.common.exception.ApplicationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.validation.BindException;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.MissingServletRequestParameterException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.method.annotation.MethodArgumentTypeMismatchException;

/**
 * Maps the exceptions of the controllers onto the RestAPIResponse envelope.
 */
@RestControllerAdvice
public class RestExceptionHandler {
    private static final Logger log = LoggerFactory.getLogger(RestExceptionHandler.class);

    @Autowired
    private ResponseUtil responseUtil;

    @ExceptionHandler(ApplicationException.class)
    public ResponseEntity<RestAPIResponse> handleApplicationException(ApplicationException e) {
        // The exception carries its own APIStatus and message, so the code that throws it chooses
        // the status returned.
        return responseUtil.errorResponse(e.getApiStatus(), e.getMessage());
    }

    @ExceptionHandler({MethodArgumentNotValidException.class, BindException.class})
    public ResponseEntity<RestAPIResponse> handleValidation(BindException e) {
        // Only the first field error is reported, as the field name followed by its message. When
        // there are no field errors, only object-level ones, the generic BAD_PARAMS description is
        // used instead.
        String message = e.getFieldErrors().isEmpty() ? APIStatus.BAD_PARAMS.getDescription()
                : e.getFieldErrors().get(0).getField() + " " + e.getFieldErrors().get(0).getDefaultMessage();
        return responseUtil.errorResponse(APIStatus.BAD_PARAMS, message);
    }

    @ExceptionHandler({HttpMessageNotReadableException.class, MissingServletRequestParameterException.class,
            MethodArgumentTypeMismatchException.class})
    public ResponseEntity<RestAPIResponse> handleUnreadable(Exception e) {
        // Malformed JSON, missing query parameters and wrongly typed values all become BAD_PARAMS
        // carrying the framework's own message.
        return responseUtil.errorResponse(APIStatus.BAD_PARAMS, e.getMessage());
    }

    @ExceptionHandler(AccessDeniedException.class)
    public ResponseEntity<RestAPIResponse> handleAccessDenied(AccessDeniedException e) {
        // No valid Auth-Token: unauthorized; a signed-in user of the wrong role: forbidden.
        APIStatus status = SecurityContextHolder.getContext().getAuthentication() instanceof UsernamePasswordAuthenticationToken
                ? APIStatus.FORBIDDEN : APIStatus.UNAUTHORIZED;
        return responseUtil.errorResponse(status, status.getDescription());
    }

    @ExceptionHandler(Exception.class)
    public ResponseEntity<RestAPIResponse> handleOther(Exception e) {
        // The stack trace is logged because the client sees only the message; a null message is
        // dropped from the body by the NON_NULL rule of RestAPIResponse.
        log.error("Unhandled error", e);
        return responseUtil.errorResponse(APIStatus.INTERNAL_SYSTEM_ERROR, e.getMessage());
    }
}
