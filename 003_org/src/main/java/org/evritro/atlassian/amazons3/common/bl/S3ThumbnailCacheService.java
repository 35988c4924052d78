/*
 * File store of thumbnails. Each thumbnail is identified by bucket, path, eTag and size, so a
 * different eTag for the same path names a different thumbnail. removeThumbnails works on a bucket
 * id alone.
 */
package org.evritro.atlassian.amazons3.common.bl;

import java.io.File;
import java.io.InputStream;

import org.evritro.atlassian.amazons3.common.ao.model.S3Bucket;

public interface S3ThumbnailCacheService {

    File createThumbnail(S3Bucket bucket, String path, String eTag, ThumbnailSize size, InputStream inputStream);

    File getThumbnail(S3Bucket bucket, String path, String eTag, ThumbnailSize size);

    void removeThumbnails(long bucketId);

}
