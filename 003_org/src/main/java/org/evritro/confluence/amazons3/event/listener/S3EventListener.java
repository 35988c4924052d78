/*
 * Keeps bucket clients and permission rows in step with changes in Confluence. The constructor
 * registers this bean with the event publisher, and destroy removes it, so the handlers only run
 * while the bean is alive. A bucket update, whether raised on this node or received wrapped from
 * another node, flushes the cached client for that bucket id. When a space, group or user is
 * removed, the bucket permission rows for that entity are deleted: spaces by numeric id turned
 * into a string, groups by name, users by key.
 */
package org.evritro.confluence.amazons3.event.listener;

import com.atlassian.confluence.event.events.cluster.ClusterEventWrapper;
import com.atlassian.confluence.event.events.group.GroupRemoveEvent;
import com.atlassian.confluence.event.events.space.SpaceRemoveEvent;
import com.atlassian.confluence.event.events.user.UserRemoveEvent;
import com.atlassian.event.api.EventListener;
import com.atlassian.event.api.EventPublisher;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.evritro.atlassian.amazons3.common.ao.model.S3BucketPermissionEntity;
import org.evritro.atlassian.amazons3.common.bl.S3BucketPermissionService;
import org.evritro.atlassian.amazons3.common.bl.S3ContentService;
import org.evritro.confluence.amazons3.event.S3BucketUpdatedClusterEvent;
import org.springframework.beans.factory.DisposableBean;

@Named
@Singleton
public class S3EventListener implements DisposableBean {
    private final EventPublisher eventPublisher;
    private final S3BucketPermissionService s3BucketPermissionService;
    private final S3ContentService s3ContentService;

    @Inject
    public S3EventListener(@ComponentImport EventPublisher eventPublisher,
                           S3BucketPermissionService s3BucketPermissionService,
                           S3ContentService s3ContentService) {
        this.eventPublisher = eventPublisher;
        this.s3BucketPermissionService = s3BucketPermissionService;
        this.s3ContentService = s3ContentService;
        // Registering here makes the handlers live as soon as the bean is built. The matching
        // unregister in destroy stops the publisher from calling this instance after Spring
        // disposes of it.
        this.eventPublisher.register(this);
    }

    @EventListener
    public void handleS3BucketUpdatedEvent(S3BucketUpdatedClusterEvent event) {
        // Flushing by bucket id means the next use of that bucket builds a fresh client with the
        // updated settings.
        s3ContentService.flushCachedClient(event.getBucketId());
    }

    /**
     * Events from other cluster nodes arrive inside a wrapper. Only the bucket-update kind is
     * unwrapped and acted on; any other wrapped event is ignored. This gives each node the same
     * flush the local handler performs.
     */
    @EventListener
    public void handleRemoteEvent(ClusterEventWrapper wrapper) {
        if (wrapper.getEvent() instanceof S3BucketUpdatedClusterEvent) {
            S3BucketUpdatedClusterEvent event = (S3BucketUpdatedClusterEvent) wrapper.getEvent();
            s3ContentService.flushCachedClient(event.getBucketId());
        }
    }

    @EventListener
    public void handleSpaceRemoveEvent(SpaceRemoveEvent event) {
        if (event.getSpace() != null) {
            // Concatenating with "" turns the numeric space id into the string the permission
            // service expects; for example, space id 42 becomes "42".
            s3BucketPermissionService.delete(S3BucketPermissionEntity.SPACE, event.getSpace().getId() + "");
        }
    }

    @EventListener
    public void handleGroupRemoveEvent(GroupRemoveEvent event) {
        if (event.getGroup() != null) {
            // Group rows are matched by group name. A null group is skipped rather than
            // dereferenced.
            s3BucketPermissionService.delete(S3BucketPermissionEntity.GROUP, event.getGroup().getName());
        }
    }

    @EventListener
    public void handleUserRemoveEvent(UserRemoveEvent event) {
        // User permission rows are keyed by the user key, as they are stored and checked.
        if (event.getUser() != null) {
            s3BucketPermissionService.delete(S3BucketPermissionEntity.USER, event.getUser().getKey().getStringValue());
        }
    }

    @Override
    public void destroy() throws Exception {
        eventPublisher.unregister(this);
    }

}
