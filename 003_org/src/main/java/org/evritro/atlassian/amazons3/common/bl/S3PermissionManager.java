/*
 * Decides whether a user may perform one action on a bucket, working either from the bucket or
 * from grants already loaded.
 */
package org.evritro.atlassian.amazons3.common.bl;

import java.util.List;

import org.evritro.atlassian.amazons3.common.ao.model.S3Bucket;
import org.evritro.atlassian.amazons3.common.ao.model.S3BucketPermission;
import org.evritro.atlassian.amazons3.common.ao.model.S3BucketPermissionType;

public interface S3PermissionManager {

    boolean hasPermission(Object user, Long timeZoneOffset, S3Bucket bucket, S3BucketPermissionType permissionType);

    /**
     * Lets callers reuse grants they have already fetched across several checks. The user is
     * passed as an untyped Object.
     */
    boolean hasPermission(List<S3BucketPermission> bucketPermissions, Object user, Long timeZoneOffset,
                          S3BucketPermissionType permissionType);

}
