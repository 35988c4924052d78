/*
 * Operations on the objects inside a bucket: connection test, flat listings and trees (each with a
 * version-aware variant), single-object fetch, download, folder creation, upload, rename, delete
 * and thumbnails. Each content method takes the bucket entity, which holds the connection
 * settings, and a timeZoneOffset. flushCachedClient takes only a bucket id.
 */
package org.evritro.atlassian.amazons3.common.bl;

import java.io.InputStream;

import org.evritro.atlassian.amazons3.common.ao.model.S3Bucket;
import org.evritro.atlassian.amazons3.common.bl.dto.AbstractS3ObjectDto;
import org.evritro.atlassian.amazons3.common.bl.dto.S3ContentDto;
import org.evritro.atlassian.amazons3.common.bl.dto.S3FileDto;
import org.evritro.atlassian.amazons3.common.bl.dto.S3FolderDto;
import org.evritro.atlassian.amazons3.common.bl.order.OrderFieldEnum;
import org.evritro.atlassian.amazons3.common.bl.order.OrderTypeEnum;

public interface S3ContentService {

    /**
     * Separator between key segments. Keys such as a/b/c.txt form the folder hierarchy that the
     * listing, tree and createFolder paths refer to.
     */
    String PATH_DELIMETER = "/";

    /**
     * Takes raw connection settings instead of a bucket entity, so values can be checked before
     * they are saved.
     */
    boolean testConnection(String endpoint, String region, String accessKey, String secretKey, String name);

    S3ContentDto list(S3Bucket bucket, String queryPath, OrderFieldEnum orderBy, OrderTypeEnum orderDir, Long timeZoneOffset);

    S3ContentDto listVersions(
            S3Bucket bucket, String queryPath, OrderFieldEnum orderBy, OrderTypeEnum orderDir, Long timeZoneOffset
    );

    AbstractS3ObjectDto getObject(S3Bucket bucket, String queryPath, String type, Long timeZoneOffset);

    S3FileDto download(S3Bucket bucket, String key, Long timeZoneOffset);

    /**
     * Overload that selects a specific object version by versionId.
     */
    S3FileDto download(S3Bucket bucket, String key, String versionId, Long timeZoneOffset);

    S3FolderDto createFolder(S3Bucket bucket, String parentPath, String name, Long timeZoneOffset);

    /**
     * Size and contentType describe the content stream being uploaded.
     */
    S3FileDto uploadFile(S3Bucket bucket, String parentPath, String name, InputStream content,
                         Long size, String contentType, Long timeZoneOffset);

    /**
     * The type argument tells the implementation what kind of object fullPath names.
     */
    void rename(S3Bucket bucket, String fullPath, String newName, String type, Long timeZoneOffset);

    void delete(S3Bucket bucket, String fullPath, Long timeZoneOffset);

    S3FileDto thumbnail(S3Bucket bucket, String path, ThumbnailSize size, Long timeZoneOffset);

    S3ContentDto tree(S3Bucket bucket, String queryPath, Long timeZoneOffset);

    S3ContentDto treeVersions(S3Bucket bucket, String queryPath, Long timeZoneOffset);

    /**
     * Keyed by bucket id only, unlike the other methods, which take the entity.
     */
    void flushCachedClient(final long bucketId);

}
