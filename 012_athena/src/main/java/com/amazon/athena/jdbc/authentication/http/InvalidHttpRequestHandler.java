/*
 * Sends a fixed 404 HTML page for any request it is given, whatever its method or path; it never
 * reads the request.
 */
package com.amazon.athena.jdbc.authentication.http;

import java.nio.charset.StandardCharsets;

import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpRequestHandler;

/** Answers a request to the local server that is not the identity provider's redirect. */
public class InvalidHttpRequestHandler implements HttpRequestHandler {
    @Override
    public void handle(HttpRequest request, HttpResponse response, HttpContext context) {
        // The local sign-in server gives this handler every request that is not the provider's
        // redirect, so that request gets no further handling.
        response.setStatusCode(HttpStatus.SC_NOT_FOUND);
        response.setEntity(new StringEntity("<html><body><p>Not found.</p></body></html>",
                ContentType.create("text/html", StandardCharsets.UTF_8)));
    }
}
