/*
 * Publishes a cluster event that carries an updated bucket, so other listeners can react to the
 * change.
 */
package org.evritro.confluence.amazons3.bl.impl;

import com.atlassian.event.api.EventPublisher;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.evritro.atlassian.amazons3.common.bl.S3EventManager;
import org.evritro.atlassian.amazons3.common.bl.dto.S3BucketDto;
import org.evritro.confluence.amazons3.event.S3BucketUpdatedClusterEvent;

@Named
@Singleton
public class S3EventManagerImpl implements S3EventManager {

    private final EventPublisher eventPublisher;

    @Inject
    public S3EventManagerImpl(@ComponentImport final EventPublisher eventPublisher) {
        this.eventPublisher = eventPublisher;
    }

    @Override
    public void sendBucketUpdatedEvent(final S3BucketDto s3Bucket) {
        final S3BucketUpdatedClusterEvent event = new S3BucketUpdatedClusterEvent(s3Bucket);
        // The bucket id is set on the event separately, in addition to the bucket object passed to
        // the constructor.
        event.setBucketId(s3Bucket.getId());
        eventPublisher.publish(event);
    }
}
