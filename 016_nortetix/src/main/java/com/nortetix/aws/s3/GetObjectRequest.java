package com.nortetix.aws.s3;

import com.nortetix.aws.Signer;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * S3 GetObject: reads an object.
 */
public class GetObjectRequest {
    private final Signer signer;
    private final boolean useSsl;
    private final String bucket;
    private final String key;

    public GetObjectRequest(Signer signer, boolean useSsl, String bucket, String key) {
        this.signer = signer;
        this.useSsl = useSsl;
        this.bucket = bucket;
        this.key = key;
    }

    /**
     * @throws java.net.MalformedURLException if bucket and key name no S3 object
     * @throws IOException if S3 cannot be reached or has no such object
     */
    public S3ObjectResult call() throws IOException {
        HttpURLConnection connection = signer.openSigned(S3Address.of(signer, useSsl, bucket, key), "GET", "s3",
                Signer.sha256Hex(new byte[0]));
        if (connection.getResponseCode() != 200) {
            throw S3Address.failure("S3 GetObject " + bucket + "/" + key, connection);
        }
        return new S3ObjectResult(connection.getInputStream(), connection.getContentLengthLong(), connection.getContentType());
    }
}
