/*
 * Immutable pairing of an asynchronous AWS S3 client with the time it was created, so a cache
 * holding it can judge its age.
 */
package org.evritro.atlassian.amazons3.common.bl;

import software.amazon.awssdk.services.s3.S3AsyncClient;

public class CachedClientContext {

    /**
     * Timestamp supplied by the caller; this class does not interpret it.
     */
    private final long created;

    private final S3AsyncClient s3Client;

    public CachedClientContext(final long created, final S3AsyncClient s3Client) {
        this.created = created;
        this.s3Client = s3Client;
    }

    public long getCreated() {
        return created;
    }

    public S3AsyncClient getS3Client() {
        return s3Client;
    }
}
