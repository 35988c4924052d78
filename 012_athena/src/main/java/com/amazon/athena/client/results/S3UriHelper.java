/*
 * A stateless static helper; the private constructor prevents instances.
 */
package com.amazon.athena.client.results;

import java.util.Optional;

import software.amazon.awssdk.utils.Pair;

/** Splits s3://bucket/key locations. */
public final class S3UriHelper {
    private S3UriHelper() {
    }

    /** Empty unless the location is s3://BUCKET/KEY with both parts non-empty. */
    public static Optional<Pair<String, String>> toBucketAndKey(String location) {
        if (location == null || !location.startsWith("s3://")) {
            return Optional.empty();
        }
        String rest = location.substring("s3://".length());
        int slash = rest.indexOf('/');
        if (slash <= 0 || slash == rest.length() - 1) {
            return Optional.empty();
        }
        return Optional.of(Pair.of(rest.substring(0, slash), rest.substring(slash + 1)));
    }
}
