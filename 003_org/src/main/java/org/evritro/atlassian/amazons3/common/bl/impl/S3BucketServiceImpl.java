/*
 * Manages stored S3 bucket configurations through the bucket DAO and keeps related data in step.
 * Create and update stamp the time and the current user. Update and delete publish a
 * bucket-updated event carrying a DTO with the id, name and label. Deleting a bucket also removes
 * its permission rows and its cached thumbnails.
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

import net.java.ao.Query;

import org.apache.commons.collections.CollectionUtils;
import org.evritro.atlassian.amazons3.common.ao.dao.S3BucketDao;
import org.evritro.atlassian.amazons3.common.ao.model.S3Bucket;
import org.evritro.atlassian.amazons3.common.bl.S3BucketPermissionService;
import org.evritro.atlassian.amazons3.common.bl.S3BucketService;
import org.evritro.atlassian.amazons3.common.bl.S3EventManager;
import org.evritro.atlassian.amazons3.common.bl.S3ThumbnailCacheService;
import org.evritro.atlassian.amazons3.common.bl.S3UserManager;
import org.evritro.atlassian.amazons3.common.bl.dto.S3BucketDto;

@Named
@Singleton
public class S3BucketServiceImpl implements S3BucketService {

    private final S3BucketDao s3BucketDao;
    private final S3EventManager s3EventManager;
    private final S3BucketPermissionService s3BucketPermissionService;
    private final S3ThumbnailCacheService s3ThumbnailCacheService;
    private final S3UserManager s3UserManager;

    @Inject
    public S3BucketServiceImpl(S3BucketDao s3BucketDao,
                               S3EventManager s3EventManager,
                               S3BucketPermissionService s3BucketPermissionService,
                               S3ThumbnailCacheService s3ThumbnailCacheService,
                               S3UserManager s3UserManager) {
        this.s3BucketDao = s3BucketDao;
        this.s3EventManager = s3EventManager;
        this.s3BucketPermissionService = s3BucketPermissionService;
        this.s3ThumbnailCacheService = s3ThumbnailCacheService;
        this.s3UserManager = s3UserManager;
    }

    @Override
    public List<S3Bucket> findAll() {
        return s3BucketDao.find(Query.select());
    }

    @Override
    public S3Bucket findById(long id) {
        return s3BucketDao.findById(id);
    }

    /**
     * The DAO may return several buckets for one label; the first is used, and null means no
     * bucket has that label.
     */
    @Override
    public S3Bucket findByLabel(String label) {
        List<S3Bucket> s3Buckets = s3BucketDao.findByLabel(label);
        if (CollectionUtils.isNotEmpty(s3Buckets)) {
            return s3Buckets.get(0);
        } else {
            return null;
        }
    }

    /**
     * CREATED and UPDATED share one timestamp, and CREATED_BY and UPDATED_BY share one username,
     * so a new row has equal creation and update stamps. The endpoint, name, region and keys are
     * stored as passed.
     */
    @Override
    public S3Bucket create(String label, String endpoint, String name, String region, String accessKey, String secretKey) {
        final Date created = new Date();
        final String createdBy = s3UserManager.getCurrentUsername();
        final Map<String, Object> fields = new HashMap<String, Object>();
        fields.put("CREATED", created);
        fields.put("CREATED_BY", createdBy);
        fields.put("UPDATED", created);
        fields.put("UPDATED_BY", createdBy);
        fields.put("LABEL", label);
        fields.put("ENDPOINT", endpoint);
        fields.put("NAME", name);
        fields.put("REGION", region);
        fields.put("ACCESS_KEY", accessKey);
        fields.put("SECRET_KEY", secretKey);
        return s3BucketDao.create(fields);
    }

    /**
     * Stamps the update time and the current user on the entity before saving. The event is sent
     * only when the DAO returns a non-null result, and that same result is returned.
     */
    @Override
    public S3Bucket update(final S3Bucket s3Bucket) {
        s3Bucket.setUpdated(new Date());
        s3Bucket.setUpdatedBy(s3UserManager.getCurrentUsername());
        final S3Bucket updated = s3BucketDao.update(s3Bucket);
        if (updated != null) {
            s3EventManager.sendBucketUpdatedEvent(toDto(updated));
        }
        return updated;
    }

    /**
     * A missing id does nothing. Permission rows are removed first so that none is left pointing
     * at a removed bucket. Thumbnails are cleared by bucket id, and the event DTO is built from
     * the entity loaded before the deletion.
     */
    @Override
    public void delete(long id) {
        S3Bucket s3Bucket = s3BucketDao.findById(id);
        if (s3Bucket != null) {
            s3BucketPermissionService.delete(s3Bucket);
            s3BucketDao.delete(s3Bucket);
            s3ThumbnailCacheService.removeThumbnails(id);
            s3EventManager.sendBucketUpdatedEvent(toDto(s3Bucket));
        }
    }

    @Override
    public S3BucketDto toDto(S3Bucket bucket) {
        if (bucket == null) {
            return null;
        }
        S3BucketDto dto = new S3BucketDto();
        dto.setId(bucket.getId());
        dto.setName(bucket.getName());
        dto.setLabel(bucket.getLabel());
        return dto;
    }

    /**
     * Null input gives null rather than an empty list. Each bucket is mapped through toDto, which
     * leaves out the endpoint, region and keys.
     */
    @Override
    public List<S3BucketDto> toDtos(List<S3Bucket> buckets) {
        if (buckets == null) {
            return null;
        }
        List<S3BucketDto> dtos = new ArrayList<S3BucketDto>();
        for (S3Bucket bucket : buckets) {
            dtos.add(toDto(bucket));
        }
        return dtos;
    }
}
