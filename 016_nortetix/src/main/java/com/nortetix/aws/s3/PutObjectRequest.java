package com.nortetix.aws.s3;

import com.nortetix.aws.Signer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * S3 PutObject: stores a stream of known length as an object. The stream is not closed.
 */
public class PutObjectRequest {
    private final Signer signer;
    private final boolean useSsl;
    private final String bucket;
    private final String key;
    private final InputStream stream;
    private final long length;
    private final String contentMd5;
    private String contentType = "application/octet-stream";

    /**
     * @param contentMd5 Base64 MD5 of the content, for S3 to check; null for none
     */
    public PutObjectRequest(Signer signer, boolean useSsl, String bucket, String key, InputStream stream, long length, String contentMd5) {
        this.signer = signer;
        this.useSsl = useSsl;
        this.bucket = bucket;
        this.key = key;
        this.stream = stream;
        this.length = length;
        this.contentMd5 = contentMd5;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * @return the ETag S3 gave the object
     */
    public String call() throws IOException {
        HttpURLConnection connection = signer.openSigned(S3Address.of(signer, useSsl, bucket, key), "PUT", "s3", Signer.UNSIGNED_PAYLOAD);
        connection.setRequestProperty("Content-Type", contentType);
        if (contentMd5 != null) {
            connection.setRequestProperty("Content-MD5", contentMd5);
        }
        connection.setDoOutput(true);
        connection.setFixedLengthStreamingMode(length);
        try (OutputStream out = connection.getOutputStream()) {
            stream.transferTo(out);
        }
        if (connection.getResponseCode() != 200) {
            throw S3Address.failure("S3 PutObject " + bucket + "/" + key, connection);
        }
        connection.getInputStream().close();
        return connection.getHeaderField("ETag");
    }
}
