package com.amazon.athena.jdbc.authentication.datazone.httpserver;

/** Answers a request to the local server that is not the IAM Identity Center redirect. */
public class InvalidHttpRequestHandler extends com.amazon.athena.jdbc.authentication.http.InvalidHttpRequestHandler {
}
