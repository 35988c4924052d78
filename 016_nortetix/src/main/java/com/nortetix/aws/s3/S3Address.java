/*
 * Builds the path-style URL endpoint/bucket/key of an S3 object after checking bucket and key, and
 * turns a failed S3 answer into an IOException. failure reads the error stream and reuses
 * QueryProtocol.Response to pull Code and Message out of S3's XML error body.
 */
package com.nortetix.aws.s3;

import com.nortetix.aws.QueryProtocol;
import com.nortetix.aws.Signer;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

/** Path-style address of an S3 object, and the reading of S3 error answers. */
final class S3Address {
    /**
     * Three to 63 lower-case letters, digits, dots or hyphens, starting and ending with a letter
     * or digit.
     */
    private static final Pattern BUCKET = Pattern.compile("[a-z0-9][a-z0-9.-]{1,61}[a-z0-9]");

    private S3Address() {
    }

    /**
     * @throws MalformedURLException if the bucket is no valid bucket name or the key is empty
     */
    static URL of(Signer signer, boolean useSsl, String bucket, String key) throws MalformedURLException {
        if (bucket == null || !BUCKET.matcher(bucket).matches() || key == null || key.isEmpty()) {
            throw new MalformedURLException("Not an S3 object: bucket '" + bucket + "', key '" + key + "'");
        }
        StringBuilder path = new StringBuilder("/").append(bucket);
        // The limit -1 keeps empty segments, so a key like a//b/ keeps its double and trailing
        // slashes; each segment is encoded, the slashes between them are not.
        for (String segment : key.split("/", -1)) {
            path.append('/').append(QueryProtocol.encode(segment));
        }
        return new URL(signer.endpoint("S3", "s3", useSsl) + path);
    }

    static IOException failure(String what, HttpURLConnection connection) throws IOException {
        // Stays empty without an error stream, so errorCode gives null and errorMessage the empty
        // text.
        String body = "";
        InputStream err = connection.getErrorStream();
        if (err != null) {
            try (err) {
                body = new String(err.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        QueryProtocol.Response response = new QueryProtocol.Response(connection.getResponseCode(), body);
        return new IOException(what + " failed (" + response.status() + " " + response.errorCode() + "): " + response.errorMessage());
    }
}
