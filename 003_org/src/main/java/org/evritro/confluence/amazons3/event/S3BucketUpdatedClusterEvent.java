package org.evritro.confluence.amazons3.event;

import com.atlassian.confluence.event.events.cluster.ClusterEvent;

import org.evritro.atlassian.amazons3.common.event.S3BucketUpdatedEvent;

/**
 * Event that is fired whenever the {@link S3Bucket} is updated
 */
public class S3BucketUpdatedClusterEvent extends S3BucketUpdatedEvent implements ClusterEvent {

    /**
     * Passes the source to the parent event; the bucket id read by the listeners comes from the
     * parent class.
     */
    public S3BucketUpdatedClusterEvent(Object source) {
        super(source);
    }
}
