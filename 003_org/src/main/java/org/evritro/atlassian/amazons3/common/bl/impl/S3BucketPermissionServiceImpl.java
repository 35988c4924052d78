/*
 * Stores and queries per-bucket permission rows through the permission DAO and turns them into
 * DTOs. Lookups filter on the BUCKET_ID, PERMISSION_ENTITY and VALUE columns, and create stamps
 * the creation time and the current user. The value-based update and delete act on matching rows
 * in every bucket, not in a single one.
 */
package org.evritro.atlassian.amazons3.common.bl.impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;
import javax.transaction.Transactional;

import net.java.ao.Query;
import net.java.ao.RawEntity;

import org.evritro.atlassian.amazons3.common.ao.dao.S3BucketPermissionDao;
import org.evritro.atlassian.amazons3.common.ao.model.S3Bucket;
import org.evritro.atlassian.amazons3.common.ao.model.S3BucketPermission;
import org.evritro.atlassian.amazons3.common.ao.model.S3BucketPermissionEntity;
import org.evritro.atlassian.amazons3.common.bl.S3BucketPermissionService;
import org.evritro.atlassian.amazons3.common.bl.S3UserManager;
import org.evritro.atlassian.amazons3.common.bl.dto.S3BucketPermissionDto;

@Named
@Singleton
@Transactional
public class S3BucketPermissionServiceImpl implements S3BucketPermissionService {

    private final S3BucketPermissionDao s3BucketPermissionDao;
    private final S3UserManager s3UserManager;

    @Inject
    public S3BucketPermissionServiceImpl(S3BucketPermissionDao s3BucketPermissionDao,
                                         S3UserManager s3UserManager) {
        this.s3BucketPermissionDao = s3BucketPermissionDao;
        this.s3UserManager = s3UserManager;
    }

    /**
     * Returns every permission row whose BUCKET_ID matches the given bucket; the bucket entity
     * itself is passed as the query parameter.
     */
    @Override
    public List<S3BucketPermission> findAll(S3Bucket s3Bucket) {
        return s3BucketPermissionDao.find(Query.select().where("BUCKET_ID = ?", s3Bucket));
    }

    @Override
    public S3BucketPermission findById(long id) {
        return s3BucketPermissionDao.findById(id);
    }

    /**
     * Returns the first matching row, or null when none matches. If several rows share the same
     * bucket, entity and value, which one comes back depends on the DAO's result order.
     */
    @Override
    public S3BucketPermission findByValue(S3Bucket s3Bucket, S3BucketPermissionEntity permissionEntity, String value) {
        return s3BucketPermissionDao.find(Query.select().where(
                "BUCKET_ID = ? AND PERMISSION_ENTITY = ? AND VALUE = ?", s3Bucket, permissionEntity, value)).stream().findFirst().orElse(null);
    }

    @Override
    public List<S3BucketPermission> findByEntity(S3Bucket s3Bucket, S3BucketPermissionEntity permissionEntity) {
        return s3BucketPermissionDao.find(Query.select().where(
                "BUCKET_ID = ? AND PERMISSION_ENTITY = ?", s3Bucket, permissionEntity));
    }

    /**
     * Builds the new row as a map of column names: CREATED is the current time, CREATED_BY is the
     * current username and BUCKET_ID is the bucket's id. The view, create, upload, rename and
     * delete flags are not set here.
     */
    @Override
    public S3BucketPermission create(S3Bucket s3Bucket, S3BucketPermissionEntity permissionEntity, String value) {
        Map<String, Object> s3BucketPermission = new HashMap<String, Object>();
        s3BucketPermission.put("CREATED", new Date());
        s3BucketPermission.put("CREATED_BY", s3UserManager.getCurrentUsername());
        s3BucketPermission.put("BUCKET_ID", s3Bucket.getId());
        s3BucketPermission.put("PERMISSION_ENTITY", permissionEntity);
        s3BucketPermission.put("VALUE", value);
        return s3BucketPermissionDao.create(s3BucketPermission);
    }

    @Override
    public S3BucketPermission update(S3BucketPermission s3BucketPermission) {
        return s3BucketPermissionDao.update(s3BucketPermission);
    }

    /**
     * Renames a permission value across all buckets: each row with this entity and the old value
     * gets the new value and is saved one at a time inside the callback.
     */
    @Override
    public void update(S3BucketPermissionEntity s3BucketPermissionEntity, String oldValue, String newValue) {
        s3BucketPermissionDao.update(Query.select().where("PERMISSION_ENTITY = ? AND VALUE = ?",
                        s3BucketPermissionEntity, oldValue),
                (S3BucketPermission entity) -> {
                    S3BucketPermission permission = (S3BucketPermission) entity;
                    permission.setValue(newValue);
                    permission.save();
                });
    }

    @Override
    public void delete(S3Bucket s3Bucket) {
        s3BucketPermissionDao.delete(Query.select().where("BUCKET_ID = ?", s3Bucket));
    }

    @Override
    public void delete(S3BucketPermission s3BucketPermission) {
        s3BucketPermissionDao.delete(s3BucketPermission);
    }

    /**
     * Removes the rows with this entity and value from all buckets, not just from one.
     */
    @Override
    public void delete(S3BucketPermissionEntity permissionEntity, String value) {
        s3BucketPermissionDao.delete(Query.select().where("PERMISSION_ENTITY = ? AND VALUE = ?", permissionEntity, value));
    }

    /**
     * Copies the id, value, entity and the five action flags into a DTO. Null input gives null,
     * and bucketId stays unset when the permission has no bucket.
     */
    @Override
    public S3BucketPermissionDto toDto(S3BucketPermission permission) {
        if (permission == null) {
            return null;
        }
        S3BucketPermissionDto dto = new S3BucketPermissionDto();
        dto.setId(permission.getId());
        if (permission.getBucket() != null) {
            dto.setBucketId(permission.getBucket().getId());
        }
        dto.setPermissionEntity(permission.getPermissionEntity());
        dto.setValue(permission.getValue());
        dto.setView(permission.isView());
        dto.setCreate(permission.isCreate());
        dto.setUpload(permission.isUpload());
        dto.setRename(permission.isRename());
        dto.setDelete(permission.isDelete());
        return dto;
    }

    /**
     * Maps each permission in order. The list itself must not be null, because the for-each loop
     * would then throw a NullPointerException.
     */
    @Override
    public List<S3BucketPermissionDto> toDtos(List<S3BucketPermission> permissions) {
        List<S3BucketPermissionDto> dtos = new ArrayList<S3BucketPermissionDto>();
        for (S3BucketPermission permission : permissions) {
            dtos.add(toDto(permission));
        }
        return dtos;
    }
}
