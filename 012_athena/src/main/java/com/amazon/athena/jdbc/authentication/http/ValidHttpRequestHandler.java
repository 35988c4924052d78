/*
 * Sends a fixed 200 HTML page saying sign-in is done. It reads nothing from the request, so the
 * redirect's parameters must be taken by the caller first, as the DataZone RequestHandler does.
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

/** Answers the identity provider's redirect that the browser brought back to the local server. */
public class ValidHttpRequestHandler implements HttpRequestHandler {
    @Override
    public void handle(HttpRequest request, HttpResponse response, HttpContext context) {
        // UTF-8 is named in the content type so the browser decodes the page with the charset it
        // was encoded in.
        response.setStatusCode(HttpStatus.SC_OK);
        response.setEntity(new StringEntity(
                "<html><body><p>Authentication is complete. You may close this window.</p></body></html>",
                ContentType.create("text/html", StandardCharsets.UTF_8)));
    }
}
