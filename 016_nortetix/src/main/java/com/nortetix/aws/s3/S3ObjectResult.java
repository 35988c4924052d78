package com.nortetix.aws.s3;

import java.io.InputStream;

/**
 * The content of an S3 object as it is being read; the caller closes the stream.
 */
public class S3ObjectResult {
    private final InputStream inputStream;
    private final long size;
    private final String contentType;

    public S3ObjectResult(InputStream inputStream, long size, String contentType) {
        this.inputStream = inputStream;
        this.size = size;
        this.contentType = contentType;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    /** The object's length in bytes, -1 if S3 did not say. */
    public long getSize() {
        return size;
    }

    public String getContentType() {
        return contentType;
    }
}
