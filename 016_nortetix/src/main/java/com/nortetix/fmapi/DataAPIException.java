package com.nortetix.fmapi;

import java.net.URL;

/**
 * An error reply from a FileMaker Server API: the HTTP status, the FileMaker error code from the reply's messages and
 * the URL of the request.
 */
public class DataAPIException extends RuntimeException {

    private final int httpErrorCode;
    private final int filemakerErrorCode;
    private final URL url;
    private final boolean retryable;

    public DataAPIException(String message, int httpErrorCode, int filemakerErrorCode, URL url, boolean retryable, Throwable cause) {
        super(message, cause);
        this.httpErrorCode = httpErrorCode;
        this.filemakerErrorCode = filemakerErrorCode;
        this.url = url;
        this.retryable = retryable;
    }

    public int getHttpErrorCode() {
        return httpErrorCode;
    }

    public int getFilemakerErrorCode() {
        return filemakerErrorCode;
    }

    public URL getUrl() {
        return url;
    }

    public boolean isRetryable() {
        return retryable;
    }
}
