package com.amazon.athena.jdbc.authentication.datazone.httpserver;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.Function;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpRequestHandler;

/**
 * Takes the IAM Identity Center redirect that the browser brings to the local server: the query
 * parameters of a GET, or the form of a POST (passed through the processing function). The
 * registered redirect URI has no path, so any path is taken.
 */
public class RequestHandler implements HttpRequestHandler {
    private final Function<List<NameValuePair>, List<NameValuePair>> requestProcessLogic;
    private final HttpRequestHandler validRequestHandler;
    private final HttpRequestHandler invalidRequestHandler;
    private List<NameValuePair> result;

    public RequestHandler(Function<List<NameValuePair>, List<NameValuePair>> requestProcessLogic,
                          ValidHttpRequestHandler validRequestHandler, InvalidHttpRequestHandler invalidRequestHandler) {
        this.requestProcessLogic = requestProcessLogic;
        this.validRequestHandler = validRequestHandler;
        this.invalidRequestHandler = invalidRequestHandler;
    }

    @Override
    public void handle(HttpRequest request, HttpResponse response, HttpContext context) throws HttpException, IOException {
        String method = request.getRequestLine().getMethod();
        if (method.equalsIgnoreCase("GET")) {
            result = URLEncodedUtils.parse(URI.create(request.getRequestLine().getUri()), StandardCharsets.UTF_8);
            validRequestHandler.handle(request, response, context);
        } else if (method.equalsIgnoreCase("POST") && request instanceof HttpEntityEnclosingRequest) {
            result = requestProcessLogic.apply(URLEncodedUtils.parse(((HttpEntityEnclosingRequest) request).getEntity()));
            validRequestHandler.handle(request, response, context);
        } else {
            invalidRequestHandler.handle(request, response, context);
        }
    }

    /** The parameters of the redirect; null until one has come. */
    public List<NameValuePair> getResult() {
        return result;
    }
}
