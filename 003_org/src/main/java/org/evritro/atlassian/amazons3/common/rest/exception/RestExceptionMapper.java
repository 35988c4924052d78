/*
 * Turns any exception that escapes a REST resource into a JSON RestError response. The response's
 * HTTP status is always the same value as the body's statusCode.
 */
package org.evritro.atlassian.amazons3.common.rest.exception;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

import org.evritro.atlassian.amazons3.common.exception.S3InvalidLicenseException;
import org.evritro.atlassian.amazons3.common.exception.S3PermissionException;
import org.evritro.atlassian.amazons3.common.exception.S3ServiceException;

@Provider
public class RestExceptionMapper implements ExceptionMapper<Exception> {

    @Override
    public Response toResponse(Exception exception) {

        // Checks run in order and the first matching type wins: license and permission failures
        // give 403, IllegalArgumentException and subclasses such as NumberFormatException give
        // 400, and S3ServiceException gives 500.
        RestError error;

        // exception type dependent message mapping
        if (exception instanceof S3InvalidLicenseException) {

            error = new RestError(Response.Status.FORBIDDEN, exception.getMessage());
        } else if (exception instanceof S3PermissionException) {

            error = new RestError(Response.Status.FORBIDDEN, exception.getMessage());
        } else if (exception instanceof IllegalArgumentException) {

            error = new RestError(Response.Status.BAD_REQUEST, exception.getMessage());
        } else if (exception instanceof S3ServiceException) {

            error = new RestError(Response.Status.INTERNAL_SERVER_ERROR, exception.getMessage());
        } else {

            // Any other type also gives 500, with the exception's class name before its message,
            // for example "java.lang.NullPointerException: null" when the message is null.
            error = new RestError(
                  Response.Status.INTERNAL_SERVER_ERROR, exception.getClass().getName() + ": " + exception.getMessage());
        }

        // The status is read back from the error, so the header and the JSON body always match.
        return Response.status(error.getStatusCode()).type(MediaType.APPLICATION_JSON_TYPE).entity(error).build();
    }
}
