/*
 * Handles the HTTP callback request and keeps its parameters for later retrieval. Requests whose
 * method is GET or POST and whose path starts with /athena are parsed: GET from the query string,
 * POST from the form body through requestProcessLogic. Each request is then passed to a
 * valid-request or invalid-request handler to write the response. The parsed list stays in a
 * field, which getResult returns after handle has run.
 */
package com.amazon.athena.jdbc.authentication.http;

import com.amazon.athena.logging.AthenaLogger;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.Function;

import org.apache.http.Header;
import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.RequestLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicHttpEntityEnclosingRequest;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpRequestHandler;

/**
 * Handles the incoming request, and converts a response to NameValuePairs based on GET or POST.
 */
public class RequestHandler implements HttpRequestHandler {
  private static final AthenaLogger logger = AthenaLogger.of(RequestHandler.class);
  /**
   * Matched as a prefix in isRequestValid, so /athena/callback and /athenaX are also accepted.
   */
  public static final String ATHENA_PATH = "/athena";

  private final Function<List<NameValuePair>, List<NameValuePair>> requestProcessLogic;
  private final HttpRequestHandler invalidRequestHandler;
  private final HttpRequestHandler validRequestHandler;

  /**
   * Set only for valid requests and otherwise left unchanged, so it is null until a valid request
   * arrives.
   */
  private List<NameValuePair> result;

  public RequestHandler(Function<List<NameValuePair>, List<NameValuePair>> requestProcessLogic) {
    this.requestProcessLogic = requestProcessLogic;
    this.invalidRequestHandler = new InvalidHttpRequestHandler();
    this.validRequestHandler = new ValidHttpRequestHandler();
  }

  private void logHeaders(HttpRequest request) {
    final Header[] headers = request.getAllHeaders();
    for (Header h : headers) {
      logger.trace("Received header {} with value {}", h.getName(), h.getValue());
    }
  }

  @Override
  public void handle(HttpRequest request, HttpResponse response, HttpContext context) throws HttpException, IOException {
    logHeaders(request);

    final RequestLine requestLine = request.getRequestLine();
    final String httpMethod = requestLine.getMethod();
    final String uri = requestLine.getUri();

    if ( isRequestValid(request) ) {
      if ( httpMethod.equals(HttpGet.METHOD_NAME) ) {
        // For GET /athena?code=abc&state=xyz this yields [code=abc, state=xyz]; a request with no
        // query string yields an empty list.
        result = URLEncodedUtils.parse(URI.create(uri), StandardCharsets.UTF_8);
        validRequestHandler.handle(request, response, context);
        return;
      }

      // Any validated request that is not exactly "GET" comes here and is treated as carrying a
      // URL-encoded form body. The parsed fields pass through requestProcessLogic before being
      // stored.
      result = requestProcessLogic.apply(URLEncodedUtils.parse(((BasicHttpEntityEnclosingRequest)request).getEntity()));
      validRequestHandler.handle(request, response, context);
    } else {
      // result is not touched, so a rejected request leaves any earlier value in place.
      invalidRequestHandler.handle(request, response, context);
    }
  }

  private boolean isRequestValid(HttpRequest request) {
    final RequestLine requestLine = request.getRequestLine();
    final String httpMethod = requestLine.getMethod();
    final String uri = requestLine.getUri();

    logger.info("Validating request URI {} and method {}", uri, httpMethod);
    // Both checks must pass, and the method is compared case-insensitively. For example, PUT
    // /athena and GET /other are both rejected.
    return (httpMethod.equalsIgnoreCase(HttpPost.METHOD_NAME) || httpMethod.equalsIgnoreCase(HttpGet.METHOD_NAME)) &&
        requestLine.getUri().startsWith(RequestHandler.ATHENA_PATH);
  }

  public List<NameValuePair> getResult() {
    return this.result;
  }
}
