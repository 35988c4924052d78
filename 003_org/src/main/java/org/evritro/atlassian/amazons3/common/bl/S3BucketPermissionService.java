/*
 * Business operations on bucket permission grants. Grants are addressed by bucket, kind of
 * principal and principal value, and can be converted to DTOs.
 */
package org.evritro.atlassian.amazons3.common.bl;

import java.util.List;

import org.evritro.atlassian.amazons3.common.ao.model.S3Bucket;
import org.evritro.atlassian.amazons3.common.ao.model.S3BucketPermission;
import org.evritro.atlassian.amazons3.common.ao.model.S3BucketPermissionEntity;
import org.evritro.atlassian.amazons3.common.bl.dto.S3BucketPermissionDto;

public interface S3BucketPermissionService {

    List<S3BucketPermission> findAll(S3Bucket bucket);

    S3BucketPermission findById(long id);

    /**
     * Returns a single grant for one principal of the given kind on one bucket.
     */
    S3BucketPermission findByValue(S3Bucket bucket, S3BucketPermissionEntity permissionEntity, String value);

    List<S3BucketPermission> findByEntity(S3Bucket bucket, S3BucketPermissionEntity permissionEntity);

    S3BucketPermission create(S3Bucket bucket, S3BucketPermissionEntity permissionEntity, String value);

    S3BucketPermission update(S3BucketPermission bucketPermission);

    /**
     * Takes no bucket, so grants are matched by kind and old value alone, for example when a
     * group's identifier changes.
     */
    void update(S3BucketPermissionEntity permissionEntity, String oldValue, String newValue);

    /**
     * Removes the grants of the given bucket.
     */
    void delete(S3Bucket bucket);

    void delete(S3BucketPermission bucketPermission);

    /**
     * Takes no bucket, so grants are matched by kind and value alone.
     */
    void delete(S3BucketPermissionEntity permissionEntity, String value);

    S3BucketPermissionDto toDto(S3BucketPermission bucketPermission);

    List<S3BucketPermissionDto> toDtos(List<S3BucketPermission> permissions);

}
