package org.evritro.atlassian.amazons3.common.event;

import java.util.EventObject;

/**
 * Raised when a bucket's settings change or the bucket is deleted; listeners read the bucket id.
 */
public class S3BucketUpdatedEvent extends EventObject {

    private long bucketId;

    public S3BucketUpdatedEvent(Object source) {
        super(source);
    }

    public long getBucketId() {
        return bucketId;
    }

    public void setBucketId(long bucketId) {
        this.bucketId = bucketId;
    }
}
