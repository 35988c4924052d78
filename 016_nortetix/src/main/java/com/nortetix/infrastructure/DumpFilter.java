/*
 * Logs each HTTP request's method, URL with query, headers and body at INFO, then passes a wrapped
 * request down the chain. The body is drained from the original input stream into a byte array
 * before logging. Without the wrapper, the next filter or servlet would find that stream already
 * consumed. Requests that are not HTTP pass through untouched and are not logged.
 */
package com.nortetix.infrastructure;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.logging.Logger;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ReadListener;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import com.nortetix.io.IOUtils;

/**
 * Logs each HTTP request (method, URL, headers and body) before passing it on. The body is read once
 * and served again to the rest of the chain. Subclasses may rewrite the body text that is logged, for
 * example to hide passwords, with {@link #processRequestContent}.
 */
public abstract class DumpFilter implements Filter {
    private static final Logger log = Logger.getLogger(DumpFilter.class.getName());

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        if (!(request instanceof HttpServletRequest)) {
            chain.doFilter(request, response);
            return;
        }
        HttpServletRequest httpRequest = (HttpServletRequest) request;
        ByteArrayOutputStream bodyBuffer = new ByteArrayOutputStream();
        // From here on the original request stream is at its end, and the whole body is held in
        // memory.
        IOUtils.writeInputToOutput(request.getInputStream(), bodyBuffer, 8192);
        byte[] body = bodyBuffer.toByteArray();
        // Decodes the logged text with the request's declared encoding, or UTF-8 when none is
        // declared; an unknown name makes Charset.forName throw before anything is logged or
        // passed on.
        Charset charset = request.getCharacterEncoding() == null ? StandardCharsets.UTF_8 : Charset.forName(request.getCharacterEncoding());
        StringBuilder dump = new StringBuilder();
        dump.append(httpRequest.getMethod()).append(' ').append(httpRequest.getRequestURL());
        if (httpRequest.getQueryString() != null) {
            dump.append('?').append(httpRequest.getQueryString());
        }
        for (String name : Collections.list(httpRequest.getHeaderNames())) {
            dump.append('\n').append(name).append(": ").append(httpRequest.getHeader(name));
        }
        // An empty body, as in a typical GET, adds no blank line and does not call
        // processRequestContent.
        if (body.length > 0) {
            dump.append("\n\n").append(processRequestContent(new String(body, charset), httpRequest));
        }
        log.info(dump.toString());
        // Downstream code sees only this wrapper, which replays the exact bytes read above, not
        // the text returned by processRequestContent.
        chain.doFilter(new BufferedBodyRequest(httpRequest, body), response);
    }

    /**
     * The text to log for the request body; the request passed on is not changed.
     */
    protected String processRequestContent(String requestContent, HttpServletRequest request) {
        return requestContent;
    }

    @Override
    public void destroy() {
    }

    private static class BufferedBodyRequest extends HttpServletRequestWrapper {
        private final byte[] body;

        BufferedBodyRequest(HttpServletRequest request, byte[] body) {
            super(request);
            this.body = body;
        }

        @Override
        public ServletInputStream getInputStream() {
            // Each call starts a new stream at the beginning of the array, so every caller of
            // getInputStream reads the whole body again.
            ByteArrayInputStream in = new ByteArrayInputStream(body);
            return new ServletInputStream() {
                @Override
                public int read() {
                    return in.read();
                }

                @Override
                public boolean isFinished() {
                    // For an empty body this reports finished at once.
                    return in.available() == 0;
                }

                @Override
                public boolean isReady() {
                    return true;
                }

                @Override
                public void setReadListener(ReadListener readListener) {
                    // Only blocking reads are supported; non-blocking reading through a listener
                    // is refused.
                    throw new UnsupportedOperationException();
                }
            };
        }

        @Override
        public BufferedReader getReader() {
            // Uses the same charset rule as the log, with the encoding taken from the wrapped
            // request.
            String encoding = getCharacterEncoding();
            Charset charset = encoding == null ? StandardCharsets.UTF_8 : Charset.forName(encoding);
            return new BufferedReader(new InputStreamReader(new ByteArrayInputStream(body), charset));
        }
    }
}
