package com.amazon.athena.jdbc.authentication.datazone.httpserver;

/** Answers the IAM Identity Center redirect that the browser brought back to the local server. */
public class ValidHttpRequestHandler extends com.amazon.athena.jdbc.authentication.http.ValidHttpRequestHandler {
}
