/*
 * Lets users browse and change the contents of an S3 bucket: it lists one folder level (optionally
 * with every object version), reads object metadata, downloads, uploads, creates folders, renames,
 * deletes and serves cached image thumbnails. Apart from testConnection and flushCachedClient,
 * each public method first checks the current user's permission for the bucket and target, then
 * takes a per-bucket async client from a cache that is rebuilt after an hour. User paths are
 * mapped onto keys by prefixing the root folder written after the first slash of the bucket's
 * configured name. Listings page through S3 with a slash delimiter, turn common prefixes into
 * folders and keys into files, and sort the result. Every async call is joined, so callers block
 * until S3 answers.
 */
package org.evritro.atlassian.amazons3.common.bl.impl;

import com.atlassian.core.util.FileSize;
import com.google.common.collect.ImmutableSet;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.evritro.atlassian.amazons3.common.ao.model.S3Bucket;
import org.evritro.atlassian.amazons3.common.ao.model.S3BucketPermissionType;
import org.evritro.atlassian.amazons3.common.bl.AuditLogService;
import org.evritro.atlassian.amazons3.common.bl.CachedClientContext;
import org.evritro.atlassian.amazons3.common.bl.S3BucketService;
import org.evritro.atlassian.amazons3.common.bl.S3ContentService;
import org.evritro.atlassian.amazons3.common.bl.S3DateFormatter;
import org.evritro.atlassian.amazons3.common.bl.S3PermissionManager;
import org.evritro.atlassian.amazons3.common.bl.S3ThumbnailCacheService;
import org.evritro.atlassian.amazons3.common.bl.S3UserManager;
import org.evritro.atlassian.amazons3.common.bl.ThumbnailSize;
import org.evritro.atlassian.amazons3.common.bl.comparator.S3ObjectDateComparator;
import org.evritro.atlassian.amazons3.common.bl.comparator.S3ObjectNameComparator;
import org.evritro.atlassian.amazons3.common.bl.comparator.S3ObjectSizeComparator;
import org.evritro.atlassian.amazons3.common.bl.dto.AbstractS3ObjectDto;
import org.evritro.atlassian.amazons3.common.bl.dto.S3ContentDto;
import org.evritro.atlassian.amazons3.common.bl.dto.S3FileDto;
import org.evritro.atlassian.amazons3.common.bl.dto.S3FileVersionDto;
import org.evritro.atlassian.amazons3.common.bl.dto.S3FolderDto;
import org.evritro.atlassian.amazons3.common.bl.order.OrderFieldEnum;
import org.evritro.atlassian.amazons3.common.bl.order.OrderTypeEnum;
import org.evritro.atlassian.amazons3.common.exception.S3NotFoundException;
import org.evritro.atlassian.amazons3.common.exception.S3PermissionException;
import org.evritro.atlassian.amazons3.common.exception.S3ServiceException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;
import software.amazon.awssdk.core.Protocol;
import software.amazon.awssdk.core.async.AsyncRequestBody;
import software.amazon.awssdk.http.crt.AwsCrtAsyncHttpClient;
import software.amazon.awssdk.http.crt.ProxyConfiguration;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.s3.S3AsyncClient;
import software.amazon.awssdk.services.s3.S3AsyncClientBuilder;
import software.amazon.awssdk.services.s3.model.CommonPrefix;
import software.amazon.awssdk.services.s3.model.CopyObjectRequest;
import software.amazon.awssdk.services.s3.model.CopyObjectResponse;
import software.amazon.awssdk.services.s3.model.DeleteObjectRequest;
import software.amazon.awssdk.services.s3.model.GetBucketVersioningRequest;
import software.amazon.awssdk.services.s3.model.GetBucketVersioningResponse;
import software.amazon.awssdk.services.s3.model.GetObjectRequest;
import software.amazon.awssdk.services.s3.model.HeadObjectRequest;
import software.amazon.awssdk.services.s3.model.HeadObjectResponse;
import software.amazon.awssdk.services.s3.model.ListObjectVersionsRequest;
import software.amazon.awssdk.services.s3.model.ListObjectVersionsResponse;
import software.amazon.awssdk.services.s3.model.ListObjectsRequest;
import software.amazon.awssdk.services.s3.model.ListObjectsResponse;
import software.amazon.awssdk.services.s3.model.ObjectVersion;
import software.amazon.awssdk.services.s3.model.PutObjectRequest;
import software.amazon.awssdk.services.s3.model.PutObjectResponse;
import software.amazon.awssdk.services.s3.model.S3Object;
import software.amazon.awssdk.transfer.s3.S3TransferManager;
import software.amazon.awssdk.transfer.s3.model.CompletedFileDownload;
import software.amazon.awssdk.transfer.s3.model.CompletedUpload;
import software.amazon.awssdk.transfer.s3.model.DownloadFileRequest;
import software.amazon.awssdk.transfer.s3.model.UploadRequest;

/**
 * A single injected instance, so the client cache below is shared by every caller of this service.
 */
@Named
@Singleton
public class S3ContentServiceImpl implements S3ContentService {

    private static final Logger LOGGER = LoggerFactory.getLogger(S3ContentServiceImpl.class);

    /**
     * Separates key segments, is the delimiter S3 uses to group keys into folders, and splits a
     * configured bucket name into the bucket and its root folder.
     */
    public static final String PATH_DELIMETER = "/";

    /**
     * Lower-case extensions that mark a file as an image in listings; thumbnail refuses any other
     * extension. The icon mapping in getFileIconName has its own, slightly wider list.
     */
    private static final Set<String> IMAGE_EXTENSIONS = ImmutableSet.<String>builder()
            .add("jpeg")
            .add("jpg")
            .add("gif")
            .add("png")
            .add("bmp")
            .add("tiff")
            .build();

    /**
     * One hour in milliseconds (60 × 60 × 1000 = 3,600,000); getClient rebuilds a cached client
     * once it is older than this.
     */
    private static final long CACHED_CLIENT_VALID_TIME = 3600000L;

    /**
     * Keyed by bucket id. getClient adds and replaces entries, and flushCachedClient removes them.
     */
    private final Map<Long, CachedClientContext> cachedClients = new ConcurrentHashMap<>();

    private final AuditLogService auditLogService;
    private final S3BucketService s3BucketService;
    private final S3DateFormatter s3DateFormatter;
    private final S3PermissionManager s3PermissionManager;
    private final S3ThumbnailCacheService s3ThumbnailCacheService;
    private final S3UserManager s3UserManager;

    @Inject
    public S3ContentServiceImpl(AuditLogService auditLogService, S3BucketService s3BucketService,
            S3DateFormatter s3DateFormatter, S3PermissionManager s3PermissionManager,
            S3ThumbnailCacheService s3ThumbnailCacheService, S3UserManager s3UserManager) {
        this.auditLogService = auditLogService;
        this.s3BucketService = s3BucketService;
        this.s3DateFormatter = s3DateFormatter;
        this.s3PermissionManager = s3PermissionManager;
        this.s3ThumbnailCacheService = s3ThumbnailCacheService;
        this.s3UserManager = s3UserManager;
    }

    /**
     * Checks connection settings before any bucket exists, so it cannot use the cache. The name is
     * split like a stored bucket name: "photos/team/a" gives bucket "photos" and prefix "team/a/".
     * One listing under that prefix is sent, and any failure becomes false instead of an
     * exception.
     */
    @Override
    public boolean testConnection(String endpoint, String name, String region, String accessKey, String secretKey) {
        String bucketName;
        String defaultRoot = "";

        if (name.contains(PATH_DELIMETER)) {
            bucketName = name.substring(0, name.indexOf(PATH_DELIMETER));
            defaultRoot = name.substring(name.indexOf(PATH_DELIMETER) + 1);

            // The trailing slash makes the prefix match only keys inside that folder, so "team/a"
            // cannot also match "team/ab/...".
            if (!defaultRoot.endsWith(PATH_DELIMETER)) {
                defaultRoot += PATH_DELIMETER;
            }
        } else {
            bucketName = name;
        }

        try {
            S3AsyncClientBuilder s3ClientBuilder = S3AsyncClient.builder();
            if (proxyAuthenticationRequired()) {
                setupProxyConfiguration(s3ClientBuilder);
            }
            LOGGER.debug("Testing connection to the S3 bucket");
            // A fresh client built from the given values; nothing is cached because there is no
            // bucket id yet.
            S3AsyncClient s3Client = createClient(endpoint, accessKey, secretKey, region);
            // join blocks and rethrows any failed request as an unchecked exception, which the
            // catch below turns into false.
            s3Client.listObjects(ListObjectsRequest.builder().bucket(bucketName).prefix(defaultRoot).build()).join();

            LOGGER.debug("Connection to the S3 bucket has been successfully tested");
            return true;
        } catch (Exception e) {
            LOGGER.error("An error occurred when testing connection to the S3 bucket", e);
            return false;
        }
    }

    /**
     * Returns the files and subfolders directly under path, plus breadcrumbs for path, sorted as
     * requested.
     */
    @Override
    public S3ContentDto list(S3Bucket s3Bucket, String path, OrderFieldEnum orderBy, OrderTypeEnum orderType, Long targetId) {
        // The permission check runs before any client is built or any request is sent.
        checkPermissions(s3Bucket, targetId, S3BucketPermissionType.VIEW);
        S3AsyncClient s3Client = getClient(s3Bucket);
        String sanitizedBucketName = sanitizeBucketName(s3Bucket);
        // The root folder is prepended: with root "team/" and path "docs/", the listing prefix is
        // "team/docs/".
        String sanitizedPath = sanitizePath(s3Bucket, path);

        // With a delimiter, keys in deeper folders come back once each as common prefixes instead
        // of as individual objects, so only one level is returned.
        ListObjectsRequest.Builder listObjectsRequestBuilder = ListObjectsRequest.builder()
                .bucket(sanitizedBucketName)
                .delimiter(PATH_DELIMETER)
                .prefix(sanitizedPath);

        S3ContentDto content = new S3ContentDto();

        // Built from the user's path, not the prefixed one, so the bucket's root folder never
        // appears in the breadcrumbs.
        content.setBreadcrumbs(extractBreadcrumbs(path));

        List<S3FolderDto> folders = new ArrayList<>();
        List<S3FileDto> files = new ArrayList<>();

        ListObjectsResponse listObjectsResponse;

        // ListObjects returns results a page at a time; the loop gathers every page before
        // sorting.
        do {
            listObjectsResponse = s3Client.listObjects(listObjectsRequestBuilder.build()).join();

            for (S3Object s3Object : listObjectsResponse.contents()) {
                // Skips the zero-byte placeholder whose key equals the folder prefix itself, such
                // as the one createFolder writes.
                if (!sanitizedPath.equals(s3Object.key())) {
                    // For key "team/docs/a.pdf" and prefix "team/docs/", the name is "a.pdf", and
                    // the id set below is "docs/a.pdf" with only the root removed.
                    String fileName = extractS3ObjectName(sanitizedPath, s3Object.key());
                    String fileExtension = FilenameUtils.getExtension(fileName).toLowerCase();
                    S3FileDto file = new S3FileDto();
                    file.setId(extractS3ObjectId(s3Bucket, s3Object.key()));
                    file.setName(fileName);
                    file.setSize(s3Object.size());
                    file.setNiceSize(FileSize.format(s3Object.size()));
                    file.setLastModifiedDate(Date.from(s3Object.lastModified()));
                    file.setNiceLastModifiedDate(s3DateFormatter.formatDateTime(Date.from(s3Object.lastModified())));
                    file.setImage(IMAGE_EXTENSIONS.contains(fileExtension));
                    file.setIcoName(getFileIconName(fileExtension));
                    files.add(file);
                }
            }

            // A prefix "team/docs/sub/" becomes a folder named "sub" with id "docs/sub/"; the
            // trailing slash in the id is what rename and delete use to detect folders.
            for (CommonPrefix commonPrefix : listObjectsResponse.commonPrefixes()) {
                S3FolderDto folder = new S3FolderDto();
                folder.setId(extractS3ObjectId(s3Bucket, commonPrefix.prefix()));
                folder.setName(extractS3ObjectName(sanitizedPath, commonPrefix.prefix()));
                folders.add(folder);
            }

            // The next request starts after nextMarker, and the loop stops on the first page that
            // is not truncated.
            listObjectsRequestBuilder.marker(listObjectsResponse.nextMarker());
        } while (listObjectsResponse.isTruncated());

        content.setBucket(s3BucketService.toDto(s3Bucket));
        content.setFiles(files);
        content.setFolders(folders);

        // Sorts the lists in place, which is why mutable ArrayLists are passed to the DTO.
        orderS3Content(content, orderBy, orderType);

        return content;
    }

    /**
     * Like list, but each file carries all of its versions, and its size and date come from the
     * latest one. If bucket versioning is not "Enabled" (suspended or never turned on), the files
     * and folders are returned empty.
     */
    @Override
    public S3ContentDto listVersions(S3Bucket s3Bucket, String path, OrderFieldEnum orderBy, OrderTypeEnum orderType, Long targetId) {
        checkPermissions(s3Bucket, targetId, S3BucketPermissionType.VIEW);
        S3AsyncClient s3Client = getClient(s3Bucket);
        String sanitizedBucketName = sanitizeBucketName(s3Bucket);
        String sanitizedPath = sanitizePath(s3Bucket, path);

        S3ContentDto content = new S3ContentDto();

        content.setBreadcrumbs(extractBreadcrumbs(path));

        List<S3FolderDto> folders = new ArrayList<>();
        List<S3FileDto> files = new ArrayList<>();

        GetBucketVersioningRequest getBucketVersioningRequest = GetBucketVersioningRequest.builder()
                .bucket(sanitizedBucketName)
                .build();
        GetBucketVersioningResponse getBucketVersioningResponse = s3Client.getBucketVersioning(getBucketVersioningRequest).join();

        // statusAsString is null for a bucket whose versioning was never set; calling equals on
        // the constant handles that.
        if ("Enabled".equals(getBucketVersioningResponse.statusAsString())) {
            ListObjectVersionsRequest.Builder listObjectVersionsRequestBuilder = ListObjectVersionsRequest.builder()
                    .bucket(sanitizedBucketName)
                    .delimiter(PATH_DELIMETER)
                    .prefix(sanitizedPath);

            // Maps each key to its DTO so the versions of one key, which may be spread across
            // pages, are collected on a single file.
            Map<String, S3FileDto> filesMap = new HashMap<>();

            ListObjectVersionsResponse listObjectVersionsResponse;

            do {
                listObjectVersionsResponse = s3Client.listObjectVersions(listObjectVersionsRequestBuilder.build()).join();

                for (ObjectVersion objectVersion : listObjectVersionsResponse.versions()) {
                    // The first version seen for a key creates its DTO; the folder placeholder key
                    // never gets one.
                    if (!filesMap.containsKey(objectVersion.key()) && !sanitizedPath.equals(objectVersion.key())) {
                        String fileName = extractS3ObjectName(sanitizedPath, objectVersion.key());
                        String fileExtension = FilenameUtils.getExtension(fileName).toLowerCase();
                        S3FileDto file = new S3FileDto();
                        file.setId(extractS3ObjectId(s3Bucket, objectVersion.key()));
                        file.setName(fileName);
                        file.setImage(IMAGE_EXTENSIONS.contains(fileExtension));
                        file.setIcoName(getFileIconName(fileExtension));
                        filesMap.put(objectVersion.key(), file);
                    }

                    // Null only for the placeholder key, so its versions are dropped.
                    S3FileDto file = filesMap.get(objectVersion.key());

                    if (file != null) {
                        S3FileVersionDto fileVersion = new S3FileVersionDto();
                        fileVersion.setVersionId(objectVersion.versionId());
                        fileVersion.setLatest(objectVersion.isLatest());
                        fileVersion.setLastModifiedDate(Date.from(objectVersion.lastModified()));
                        fileVersion.setNiceLastModifiedDate(s3DateFormatter.formatDateTime(Date.from(objectVersion.lastModified())));
                        fileVersion.setSize(objectVersion.size());
                        fileVersion.setNiceSize(FileSize.format(objectVersion.size()));

                        // Only the current version sets the file's displayed size and date; older
                        // versions appear just in the versions list.
                        if (objectVersion.isLatest()) {
                            file.setLastModifiedDate(Date.from(objectVersion.lastModified()));
                            file.setNiceLastModifiedDate(s3DateFormatter.formatDateTime(Date.from(objectVersion.lastModified())));
                            file.setSize(objectVersion.size());
                            file.setNiceSize(FileSize.format(objectVersion.size()));
                        }

                        // Versions are added in the order S3 returns them for the key.
                        file.getVersions().add(fileVersion);
                    }
                }

                for (CommonPrefix commonPrefix : listObjectVersionsResponse.commonPrefixes()) {
                    S3FolderDto folder = new S3FolderDto();
                    folder.setId(extractS3ObjectId(s3Bucket, commonPrefix.prefix()));
                    folder.setName(extractS3ObjectName(sanitizedPath, commonPrefix.prefix()));
                    folders.add(folder);
                }

                // Paging continues from the next key marker until S3 reports no more results.
                listObjectVersionsRequestBuilder.keyMarker(listObjectVersionsResponse.nextKeyMarker());
            } while (listObjectVersionsResponse.isTruncated());

            // HashMap order is arbitrary; orderS3Content gives the final order.
            files = new ArrayList<>(filesMap.values());
        }

        content.setBucket(s3BucketService.toDto(s3Bucket));
        content.setFiles(files);
        content.setFolders(folders);

        orderS3Content(content, orderBy, orderType);

        return content;
    }

    /**
     * Reads metadata for one key with HEAD. The id is the object's path relative to the root, and
     * path is the folder used to derive its name: path "docs/" and id "docs/a.pdf" give key
     * "team/docs/a.pdf" and name "a.pdf".
     */
    @Override
    public AbstractS3ObjectDto getObject(S3Bucket s3Bucket, String path, String id, Long targetId) {
        checkPermissions(s3Bucket, targetId, S3BucketPermissionType.VIEW);
        S3AsyncClient s3Client = getClient(s3Bucket);
        String sanitizedBucketName = sanitizeBucketName(s3Bucket);
        String sanitizedId = sanitizePath(s3Bucket, id);
        String sanitizedPath = sanitizePath(s3Bucket, path);

        HeadObjectRequest headObjectRequest = HeadObjectRequest.builder()
                .bucket(sanitizedBucketName)
                .key(sanitizedId)
                .build();
        // join rethrows any failed HEAD request as an unchecked exception.
        HeadObjectResponse headObjectResponse = s3Client.headObject(headObjectRequest).join();

        if (headObjectResponse == null) {
            throw new S3NotFoundException(String.format("Requested object '%s' has not been found", path));
        }

        // A zero-length object is reported as a folder, since folders exist as empty placeholder
        // keys; an empty file is reported the same way.
        if (headObjectResponse.contentLength() == 0L) {
            S3FolderDto folder = new S3FolderDto();
            folder.setId(extractS3ObjectId(s3Bucket, sanitizedId));
            folder.setName(extractS3ObjectName(sanitizedPath, sanitizedId));

            return folder;
        } else {
            String fileName = extractS3ObjectName(sanitizedPath, sanitizedId);
            String fileExtension = FilenameUtils.getExtension(fileName).toLowerCase();
            S3FileDto file = new S3FileDto();
            file.setId(extractS3ObjectId(s3Bucket, sanitizedId));
            file.setName(fileName);
            file.setSize(headObjectResponse.contentLength());
            file.setNiceSize(FileSize.format(headObjectResponse.contentLength()));
            file.setLastModifiedDate(Date.from(headObjectResponse.lastModified()));
            file.setNiceLastModifiedDate(s3DateFormatter.formatDateTime(Date.from(headObjectResponse.lastModified())));
            file.setImage(IMAGE_EXTENSIONS.contains(fileExtension));
            file.setIcoName(getFileIconName(fileExtension));

            return file;
        }
    }

    /**
     * Downloads the current version by passing a null version id.
     */
    @Override
    public S3FileDto download(S3Bucket s3Bucket, String path, Long targetId) {
        return download(s3Bucket, path, null, targetId);
    }

    /**
     * Downloads one object, optionally a given version, through a temporary file and returns it as
     * an in-memory stream.
     */
    @Override
    public S3FileDto download(S3Bucket s3Bucket, String path, String versionId, Long targetId) {
        checkPermissions(s3Bucket, targetId, S3BucketPermissionType.VIEW);

        // The audit entry is written before the transfer, so failed downloads are logged too.
        auditLogService.download(s3Bucket, path);

        S3AsyncClient s3Client = getClient(s3Bucket);
        String sanitizedBucketName = sanitizeBucketName(s3Bucket);
        String sanitizedPath = sanitizePath(s3Bucket, path);
        // A new transfer manager wraps the cached client for each call.
        S3TransferManager s3TransferManager = S3TransferManager.builder().s3Client(s3Client).build();

        File tmpFile = null;

        try {
            // A uniquely named temp file in the default temp directory; it is removed in the
            // finally block.
            tmpFile = File.createTempFile("amazon-s3", null);
            DownloadFileRequest downloadFileRequest = DownloadFileRequest.builder()
                    .getObjectRequest(GetObjectRequest.builder().bucket(sanitizedBucketName).key(sanitizedPath).versionId(versionId).build())
                    .destination(tmpFile)
                    .build();
            CompletedFileDownload completedFileDownload = s3TransferManager.downloadFile(downloadFileRequest)
                    .completionFuture().join();

            if (completedFileDownload == null) {
                throw new S3NotFoundException(String.format("Requested file '%s' has not been found", path));
            }

            // The whole file is read into memory so the temp file can be deleted while the caller
            // still reads the stream. Closing a ByteArrayInputStream has no effect, so leaving
            // this block does not stop those reads.
            try (ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(Files.readAllBytes(tmpFile.toPath()))) {
                S3FileDto file = new S3FileDto();
                file.setId(extractS3ObjectId(s3Bucket, sanitizedPath));
                // The name is the text after the last slash; a key with no slash gives lastIndexOf
                // -1, so the whole key is used.
                file.setName(sanitizedPath.substring(sanitizedPath.lastIndexOf(PATH_DELIMETER) + 1));
                file.setInputStream(byteArrayInputStream);

                return file;
            }
        } catch (Exception e) {
            throw new S3ServiceException(String.format("Requested file '%s' could not be downloaded", path), e);
        } finally {
            // Runs on success and on failure.
            if (tmpFile != null) {
                tmpFile.delete();
            }
        }
    }

    /**
     * Creates a folder as a zero-byte object whose key ends in a slash: root "team/", path "docs/"
     * and name "new" give key "team/docs/new/". path must be empty or end with a slash.
     */
    @Override
    public S3FolderDto createFolder(S3Bucket s3Bucket, String path, String name, Long targetId) {
        checkPermissions(s3Bucket, targetId, S3BucketPermissionType.CREATE);
        S3AsyncClient s3Client = getClient(s3Bucket);
        String sanitizedBucketName = sanitizeBucketName(s3Bucket);
        String sanitizedPath = sanitizePath(s3Bucket, path);

        PutObjectRequest putObjectRequest = PutObjectRequest.builder()
                .bucket(sanitizedBucketName)
                .key(sanitizedPath + name + PATH_DELIMETER)
                .contentLength(0L)
                .build();

        PutObjectResponse putObjectResponse = s3Client.putObject(putObjectRequest, AsyncRequestBody.empty()).join();

        // A missing ETag is treated as a failed write.
        if (putObjectResponse == null || StringUtils.isBlank(putObjectResponse.eTag())) {
            throw new S3ServiceException(String.format("Unable to create folder in S3: %s", name));
        }

        S3FolderDto folder = new S3FolderDto();
        folder.setId(extractS3ObjectId(s3Bucket, ""));
        folder.setName(extractS3ObjectName(sanitizedPath, ""));

        return folder;
    }

    /**
     * Uploads the whole stream as root + path + name, so path must be empty or end with a slash:
     * path "docs/" and name "a.pdf" give key "team/docs/a.pdf". The stream is read to the end into
     * memory and is not closed here.
     */
    @Override
    public S3FileDto uploadFile(S3Bucket s3Bucket, String path, String name, InputStream inputStream, Long fileSize, String contentType, Long targetId) {
        checkPermissions(s3Bucket, targetId, S3BucketPermissionType.CREATE);
        S3AsyncClient s3Client = getClient(s3Bucket);
        String sanitizedBucketName = sanitizeBucketName(s3Bucket);
        // The name is joined to path before the root is added, so a blank path still yields root +
        // name.
        String sanitizedPath = sanitizePath(s3Bucket, path + name);

        S3TransferManager s3TransferManager = S3TransferManager.builder().s3Client(s3Client).build();

        try {
            UploadRequest uploadRequest = UploadRequest.builder()
                    .putObjectRequest(PutObjectRequest.builder()
                            .bucket(sanitizedBucketName)
                            .key(sanitizedPath)
                            .contentLength(fileSize).build())
                    .requestBody(AsyncRequestBody.fromBytes(IOUtils.toByteArray(inputStream)))
                    .build();
            CompletedUpload completedUpload = s3TransferManager.upload(uploadRequest)
                    .completionFuture().join();

            // A missing response or ETag counts as failure. The exception thrown here is caught
            // below and wrapped again with the same message.
            if (completedUpload == null
                    || completedUpload.response() == null
                    || StringUtils.isBlank(completedUpload.response().eTag())) {
                LOGGER.error(String.format("An error occurred when uploading a file to S3: %s", path));
                throw new S3ServiceException(String.format("Unable to upload a file to S3: %s", path));
            }

            S3FileDto file = new S3FileDto();
            file.setId(extractS3ObjectId(s3Bucket, sanitizedPath));
            file.setName(name);

            // The returned DTO carries only the id (the key with the root removed) and the given
            // name.
            return file;
        } catch (Exception e) {
            throw new S3ServiceException(String.format("Unable to upload a file to S3: %s", path), e);
        }
    }

    /**
     * S3 has no rename, so the object is copied to the new key in the same bucket and the old key
     * is deleted. A folder, marked by an id ending in a slash, is renamed only when empty, because
     * only its placeholder key moves.
     */
    @Override
    public void rename(S3Bucket s3Bucket, String path, String id, String newName, Long targetId) {
        checkPermissions(s3Bucket, targetId, S3BucketPermissionType.RENAME);
        S3AsyncClient s3Client = getClient(s3Bucket);
        String sanitizedBucketName = sanitizeBucketName(s3Bucket);
        String sanitizedOldPath = sanitizePath(s3Bucket, id);

        // Listing at most two keys is enough to tell emptiness: the placeholder itself plus any
        // one other key.
        if (id.endsWith(PATH_DELIMETER)) {
            ListObjectsRequest listObjectsRequest = ListObjectsRequest.builder()
                    .bucket(sanitizedBucketName)
                    .prefix(sanitizedOldPath)
                    .maxKeys(2)
                    .build();
            ListObjectsResponse listObjectsResponse = s3Client.listObjects(listObjectsRequest).join();
            // && binds tighter than ||: the folder is non-empty if a listed key other than the
            // placeholder exists, or if any common prefix is returned.
            if (CollectionUtils.isNotEmpty(listObjectsResponse.contents()) && listObjectsResponse.contents().stream().filter(s3Object -> !sanitizedOldPath.equals(s3Object.key())).count() > 0 ||
                    CollectionUtils.isNotEmpty(listObjectsResponse.commonPrefixes())) {
                throw new S3ServiceException("This folder contains objects.");
            }
        }

        // The new key is root + path + newName, and a folder keeps its trailing slash: id
        // "docs/old/", path "docs/" and newName "new" give "team/docs/new/".
        String sanitizedNewPath = sanitizePath(s3Bucket, path + newName);

        if (StringUtils.isNotBlank(id) && id.endsWith(PATH_DELIMETER)) {
            sanitizedNewPath += PATH_DELIMETER;
        }

        CopyObjectRequest copyObjectRequest = CopyObjectRequest.builder()
                .sourceBucket(sanitizedBucketName)
                .sourceKey(sanitizedOldPath)
                .destinationBucket(sanitizedBucketName)
                .destinationKey(sanitizedNewPath)
                .build();

        CopyObjectResponse copyObjectResponse = s3Client.copyObject(copyObjectRequest).join();

        // The old key is deleted only after the copy reports an ETag; otherwise both keys are left
        // as they are and no error is raised.
        if (StringUtils.isNotBlank(copyObjectResponse.copyObjectResult().eTag())) {
            DeleteObjectRequest deleteObjectRequest = DeleteObjectRequest.builder()
                    .bucket(sanitizedBucketName)
                    .key(sanitizedOldPath)
                    .build();

            try {
                s3Client.deleteObject(deleteObjectRequest).join();
            } catch (Exception e) {
                // If this delete fails, the copy is already in place, so the object exists under
                // both keys.
                throw new S3ServiceException(String.format("Unable to delete an original object from S3: %s", sanitizedOldPath));
            }
        }
    }

    /**
     * Deletes one key. A folder id ending in a slash is refused while anything other than its own
     * placeholder lies under it, using the same two-key check as rename.
     */
    @Override
    public void delete(S3Bucket s3Bucket, String id, Long targetId) {
        checkPermissions(s3Bucket, targetId, S3BucketPermissionType.DELETE);
        S3AsyncClient s3Client = getClient(s3Bucket);
        String sanitizedBucketName = sanitizeBucketName(s3Bucket);
        String sanitizedPath = sanitizePath(s3Bucket, id);

        if (id.endsWith(PATH_DELIMETER)) {
            ListObjectsRequest listObjectsRequest = ListObjectsRequest.builder()
                    .bucket(sanitizedBucketName)
                    .prefix(sanitizedPath)
                    .maxKeys(2)
                    .build();

            ListObjectsResponse listObjectsResponse = s3Client.listObjects(listObjectsRequest).join();

            if (CollectionUtils.isNotEmpty(listObjectsResponse.contents()) && listObjectsResponse.contents().stream().filter(s3Object -> !sanitizedPath.equals(s3Object.key())).count() > 0 ||
                    CollectionUtils.isNotEmpty(listObjectsResponse.commonPrefixes())) {
                throw new S3ServiceException("This folder contains objects.");
            }
        }

        DeleteObjectRequest deleteObjectRequest = DeleteObjectRequest.builder()
                .bucket(sanitizedBucketName)
                .key(sanitizedPath)
                .build();

        try {
            s3Client.deleteObject(deleteObjectRequest).join();
        } catch (Exception e) {
            // The detailed cause is logged here, and the caller gets only a general message.
            LOGGER.error(String.format("Unable to delete object from S3: %s", id), e);
            throw new S3ServiceException("The object could not be deleted. Please contact your administrator.");
        }
    }

    /**
     * Serves a resized image. The cache is keyed by bucket, path, ETag and size, so changed
     * content misses the old entry. On a miss the image is downloaded and a new thumbnail is
     * created.
     */
    @Override
    public S3FileDto thumbnail(S3Bucket s3Bucket, String path, ThumbnailSize size, Long targetId) {
        checkPermissions(s3Bucket, targetId, S3BucketPermissionType.VIEW);
        // Logged before the extension check, so rejected requests are audited as well.
        auditLogService.download(s3Bucket, path);

        // Decided by the path's extension alone, compared in lower case: "Photo.PNG" passes and
        // "notes.txt" is refused.
        if (!IMAGE_EXTENSIONS.contains(FilenameUtils.getExtension(path).toLowerCase())) {
            throw new S3ServiceException(String.format("Provided path '%s' is not image type of", path));
        }

        S3AsyncClient s3Client = getClient(s3Bucket);
        String sanitizedBucketName = sanitizeBucketName(s3Bucket);
        String sanitizedPath = sanitizePath(s3Bucket, path);

        HeadObjectRequest headObjectRequest = HeadObjectRequest.builder()
                .bucket(sanitizedBucketName)
                .key(sanitizedPath)
                .build();
        HeadObjectResponse headObjectResponse = s3Client.headObject(headObjectRequest).join();

        // Empty objects, which include folder placeholders, are refused as not found.
        if (headObjectResponse == null || headObjectResponse.contentLength() == 0L) {
            throw new S3NotFoundException(String.format("Requested thumbnail '%s' has not been found", path));
        }

        // S3 returns ETags wrapped in double quotes; the quotes are removed so the cache key is
        // the bare value, e.g. "\"abc\"" becomes "abc".
        String eTag = sanitizeETag(headObjectResponse.eTag());

        File cachedFile = s3ThumbnailCacheService.getThumbnail(s3Bucket, path, eTag, size);

        if (cachedFile == null) {
            // Uses the public download, so the permission check and the audit entry run a second
            // time on a cache miss.
            cachedFile = s3ThumbnailCacheService.createThumbnail(s3Bucket, path, eTag, size,
                    download(s3Bucket, path, targetId).getInputStream());
        }

        // Covers a thumbnail that could not be produced or stored.
        if (cachedFile == null) {
            throw new S3ServiceException(String.format("Requested thumbnail '%s' cannot be retrieved from cache", path));
        }

        S3FileDto file = new S3FileDto();
        file.setId(extractS3ObjectId(s3Bucket, path));
        file.setName(sanitizedPath.substring(sanitizedPath.lastIndexOf(PATH_DELIMETER) + 1));

        try {
            // Opens a new stream on the cached file; the caller must close it.
            file.setInputStream(new FileInputStream(cachedFile));
        } catch (FileNotFoundException e) {
            throw new S3ServiceException(String.format("Requested thumbnail '%s' cannot be retrieved", path));
        }

        return file;
    }

    /**
     * With a blank path, returns the top level sorted by name ascending. Otherwise it returns a
     * nested tree in which only the folders along path are expanded, each level sorted by name.
     */
    @Override
    public S3ContentDto tree(S3Bucket s3Bucket, String path, Long targetId) {
        checkPermissions(s3Bucket, targetId, S3BucketPermissionType.VIEW);
        if (StringUtils.isBlank(path)) {
            return list(s3Bucket, path, OrderFieldEnum.NAME, OrderTypeEnum.ASC, targetId);
        } else {
            // Starts the recursion at the root level with an empty current path; breadcrumbs are
            // not set on this branch.
            S3ContentDto content = treeList(s3Bucket, path, "");
            content.setBucket(s3BucketService.toDto(s3Bucket));

            return content;
        }
    }

    /**
     * The versioned form of tree. A blank path goes to listVersions. Otherwise versioning is
     * checked once here, and an unversioned bucket yields empty lists.
     */
    @Override
    public S3ContentDto treeVersions(S3Bucket s3Bucket, String path, Long targetId) {
        checkPermissions(s3Bucket, targetId, S3BucketPermissionType.VIEW);
        if (StringUtils.isBlank(path)) {
            return listVersions(s3Bucket, path, OrderFieldEnum.NAME, OrderTypeEnum.ASC, targetId);
        } else {
            String sanitizedBucketName = sanitizeBucketName(s3Bucket);
            S3AsyncClient s3Client = getClient(s3Bucket);

            GetBucketVersioningRequest getBucketVersioningRequest = GetBucketVersioningRequest.builder()
                    .bucket(sanitizedBucketName)
                    .build();
            GetBucketVersioningResponse getBucketVersioningResponse = s3Client.getBucketVersioning(getBucketVersioningRequest).join();

            S3ContentDto content;

            if ("Enabled".equals(getBucketVersioningResponse.statusAsString())) {
                content = treeVersionsList(s3Bucket, path, "");
            } else {
                // The immutable empty lists are not sorted, so they never reach orderS3Content.
                content = new S3ContentDto();
                content.setFiles(Collections.emptyList());
                content.setFolders(Collections.emptyList());
            }

            content.setBucket(s3BucketService.toDto(s3Bucket));

            return content;
        }
    }

    /**
     * The next getClient call for this bucket builds a fresh client from the bucket's current
     * settings.
     */
    @Override
    public void flushCachedClient(long bucketId) {
        cachedClients.remove(bucketId);
    }

    /**
     * Lists the level at currentPath and recurses into the one folder whose id is the next step of
     * path. For path "a/b/", the first call lists the root and expands "a/". The call at "a/" sees
     * "b/" and expands "a/b/". At "a/b/" the leftover is empty, split gives one empty part,
     * parentPath becomes "a/b//", and since no folder matches, the recursion stops after listing
     * that level.
     */
    private S3ContentDto treeList(S3Bucket s3Bucket, String path, String currentPath) {
        S3ContentDto content = new S3ContentDto();

        List<S3FolderDto> folders = new ArrayList<>();
        List<S3FileDto> files = new ArrayList<>();

        // Removing the already-visited part (every occurrence of currentPath in path) leaves the
        // segments still to descend.
        List<String> pathParts = new ArrayList<>(Arrays.asList(path.replace(currentPath, "").split(PATH_DELIMETER)));
        Iterator<String> pathIterator = pathParts.iterator();
        StringBuilder lookingPath = new StringBuilder();
        lookingPath.append(currentPath);

        // split drops trailing empty strings, so a leftover of "/" yields no parts and nothing is
        // listed at this level.
        if (CollectionUtils.isNotEmpty(pathParts)) {
            StringBuilder parentPath = new StringBuilder();
            parentPath.append(lookingPath);
            if (pathIterator.hasNext()) {
                parentPath.append(pathIterator.next()).append(PATH_DELIMETER);
            }

            String sanitizedBucketName = sanitizeBucketName(s3Bucket);
            // The listing prefix is the root plus currentPath, the folder reached so far.
            String sanitizedPath = sanitizePath(s3Bucket, lookingPath.toString());

            ListObjectsRequest.Builder listObjectsRequestBuilder = ListObjectsRequest.builder()
                    .bucket(sanitizedBucketName)
                    .delimiter(PATH_DELIMETER)
                    .prefix(sanitizedPath);

            ListObjectsResponse listObjectsResponse;
            do {
                listObjectsResponse = getClient(s3Bucket).listObjects(listObjectsRequestBuilder.build()).join();

                for (S3Object s3Object : listObjectsResponse.contents()) {
                    if (!sanitizedPath.equals(s3Object.key())) {
                        String fileName = extractS3ObjectName(sanitizedPath, s3Object.key());
                        String fileExtension = FilenameUtils.getExtension(fileName).toLowerCase();
                        S3FileDto file = new S3FileDto();
                        file.setId(extractS3ObjectId(s3Bucket, s3Object.key()));
                        file.setName(fileName);
                        file.setSize(s3Object.size());
                        file.setNiceSize(FileSize.format(s3Object.size()));
                        file.setLastModifiedDate(Date.from(s3Object.lastModified()));
                        file.setNiceLastModifiedDate(s3DateFormatter.formatDateTime(Date.from(s3Object.lastModified())));
                        file.setImage(IMAGE_EXTENSIONS.contains(fileExtension));
                        file.setIcoName(getFileIconName(fileExtension));
                        files.add(file);
                    }
                }

                for (CommonPrefix commonPrefix : listObjectsResponse.commonPrefixes()) {
                    S3FolderDto folder = new S3FolderDto();
                    folder.setId(extractS3ObjectId(s3Bucket, commonPrefix.prefix()));
                    folder.setName(extractS3ObjectName(sanitizedPath, commonPrefix.prefix()));

                    // Folder ids are root-relative keys ending in a slash, so they compare
                    // directly with parentPath; sibling folders are returned without children.
                    if (parentPath.toString().equals(folder.getId())) {
                        S3ContentDto folderContent = treeList(s3Bucket, path, folder.getId());
                        folder.setFolders(folderContent.getFolders());
                        folder.setFiles(folderContent.getFiles());
                    }

                    folders.add(folder);
                }

                listObjectsRequestBuilder.marker(listObjectsResponse.nextMarker());
            } while (listObjectsResponse.isTruncated());
        }

        content.setFolders(folders);
        content.setFiles(files);

        // Each level is sorted by name ascending before it is attached to its parent.
        orderS3Content(content, OrderFieldEnum.NAME, OrderTypeEnum.ASC);

        return content;
    }

    /**
     * Same recursion as treeList, but built from object versions: files get all their versions,
     * and size and date come from the latest one. Versioning is checked once by treeVersions, not
     * again at each level.
     */
    private S3ContentDto treeVersionsList(S3Bucket s3Bucket, String path, String currentPath) {
        S3ContentDto content = new S3ContentDto();

        List<S3FolderDto> folders = new ArrayList<>();
        List<S3FileDto> files = new ArrayList<>();

        List<String> pathParts = new ArrayList<>(Arrays.asList(path.replace(currentPath, "").split(PATH_DELIMETER)));
        Iterator<String> pathIterator = pathParts.iterator();
        StringBuilder lookingPath = new StringBuilder();
        lookingPath.append(currentPath);

        if (CollectionUtils.isNotEmpty(pathParts)) {
            StringBuilder parentPath = new StringBuilder();
            parentPath.append(lookingPath);

            if (pathIterator.hasNext()) {
                parentPath.append(pathIterator.next()).append(PATH_DELIMETER);
            }

            String sanitizedBucketName = sanitizeBucketName(s3Bucket);
            String sanitizedPath = sanitizePath(s3Bucket, lookingPath.toString());

            ListObjectVersionsRequest.Builder listObjectVersionsRequestBuilder = ListObjectVersionsRequest.builder()
                    .bucket(sanitizedBucketName)
                    .delimiter(PATH_DELIMETER)
                    .prefix(sanitizedPath);

            Map<String, S3FileDto> filesMap = new HashMap<>();

            ListObjectVersionsResponse listObjectVersionsResponse;

            do {
                listObjectVersionsResponse = getClient(s3Bucket).listObjectVersions(listObjectVersionsRequestBuilder.build()).join();

                for (ObjectVersion objectVersion : listObjectVersionsResponse.versions()) {
                    if (!filesMap.containsKey(objectVersion.key()) && !sanitizedPath.equals(objectVersion.key())) {
                        String fileName = extractS3ObjectName(sanitizedPath, objectVersion.key());
                        String fileExtension = FilenameUtils.getExtension(fileName).toLowerCase();
                        S3FileDto file = new S3FileDto();
                        file.setId(extractS3ObjectId(s3Bucket, objectVersion.key()));
                        file.setName(fileName);
                        file.setImage(IMAGE_EXTENSIONS.contains(fileExtension));
                        file.setIcoName(getFileIconName(fileExtension));
                        filesMap.put(objectVersion.key(), file);
                    }

                    S3FileDto file = filesMap.get(objectVersion.key());

                    if (file != null) {
                        S3FileVersionDto fileVersion = new S3FileVersionDto();
                        fileVersion.setVersionId(objectVersion.versionId());
                        fileVersion.setLatest(objectVersion.isLatest());
                        fileVersion.setLastModifiedDate(Date.from(objectVersion.lastModified()));
                        fileVersion.setNiceLastModifiedDate(s3DateFormatter.formatDateTime(Date.from(objectVersion.lastModified())));
                        fileVersion.setSize(objectVersion.size());
                        fileVersion.setNiceSize(FileSize.format(objectVersion.size()));

                        if (objectVersion.isLatest()) {
                            file.setLastModifiedDate(Date.from(objectVersion.lastModified()));
                            file.setNiceLastModifiedDate(s3DateFormatter.formatDateTime(Date.from(objectVersion.lastModified())));
                            file.setSize(objectVersion.size());
                            file.setNiceSize(FileSize.format(objectVersion.size()));
                        }

                        file.getVersions().add(fileVersion);
                    }
                }

                for (CommonPrefix commonPrefix : listObjectVersionsResponse.commonPrefixes()) {
                    S3FolderDto folder = new S3FolderDto();
                    folder.setId(extractS3ObjectId(s3Bucket, commonPrefix.prefix()));
                    folder.setName(extractS3ObjectName(sanitizedPath, commonPrefix.prefix()));

                    if (parentPath.toString().equals(folder.getId())) {
                        S3ContentDto folderContent = treeVersionsList(s3Bucket, path, folder.getId());
                        folder.setFolders(folderContent.getFolders());
                        folder.setFiles(folderContent.getFiles());
                    }

                    folders.add(folder);
                }

                listObjectVersionsRequestBuilder.keyMarker(listObjectVersionsResponse.nextKeyMarker());
            } while (listObjectVersionsResponse.isTruncated());

            files = new ArrayList<>(filesMap.values());
        }

        content.setFolders(folders);
        content.setFiles(files);

        orderS3Content(content, OrderFieldEnum.NAME, OrderTypeEnum.ASC);

        return content;
    }

    /**
     * True whenever the JVM property http.proxyHost is set, whether or not proxy credentials are
     * also given.
     */
    private boolean proxyAuthenticationRequired() {
        return System.getProperty("http.proxyHost") != null;
    }

    /**
     * Configures the CRT HTTP client to use the proxy from the standard JVM properties. The port
     * defaults to 80 when unset. The user and password are passed as read and may be null. A
     * non-numeric port is rethrown as a RuntimeException.
     */
    private void setupProxyConfiguration(S3AsyncClientBuilder s3ClientBuilder) {
        try {
            s3ClientBuilder.httpClientBuilder(AwsCrtAsyncHttpClient.builder()
                    .proxyConfiguration(ProxyConfiguration.builder()
                            .scheme(Protocol.HTTPS.toString())
                            .host(System.getProperty("http.proxyHost"))
                            .port(Integer.parseInt(System.getProperty("http.proxyPort","80")))
                            .username(System.getProperty("http.proxyUser"))
                            .password(System.getProperty("http.proxyPassword"))
                            .build()));
        } catch (NumberFormatException e) {
            throw new RuntimeException("Unable to set up proxy", e);
        }
    }

    /**
     * Synchronized so threads that miss the cache at the same moment build one client rather than
     * several. A client created at time t is reused until the first call after t + 3,600,000 ms,
     * when it is replaced in the map.
     */
    private synchronized S3AsyncClient getClient(S3Bucket s3Bucket) {
        if (!cachedClients.containsKey(s3Bucket.getId()) || (cachedClients.get(s3Bucket.getId()).getCreated() < System.currentTimeMillis() - CACHED_CLIENT_VALID_TIME)) {
            cachedClients.put(s3Bucket.getId(), new CachedClientContext(System.currentTimeMillis(), createClient(s3Bucket)));
        }

        return cachedClients.get(s3Bucket.getId()).getS3Client();
    }

    private S3AsyncClient createClient(S3Bucket s3Bucket) {
        return createClient(s3Bucket.getEndpoint(), s3Bucket.getAccessKey(), s3Bucket.getSecretKey(), s3Bucket.getRegion());
    }

    /**
     * Both branches use the CRT async HTTP client, with the proxy added only when the proxy
     * property is set. Static credentials from the given keys are used, and a blank endpoint
     * leaves the SDK's standard endpoint for the region.
     */
    private S3AsyncClient createClient(String endpoint, String accessKey, String secretAccessKey, String region) {
        S3AsyncClientBuilder s3ClientBuilder = S3AsyncClient.builder();
        if (proxyAuthenticationRequired()) {
            setupProxyConfiguration(s3ClientBuilder);
        } else {
            s3ClientBuilder.httpClientBuilder(AwsCrtAsyncHttpClient.builder());
        }

        StaticCredentialsProvider staticCredentialsProvider = StaticCredentialsProvider
                .create(AwsBasicCredentials.create(accessKey, secretAccessKey));

        if (StringUtils.isNotBlank(endpoint)) {
            try {
                // An endpoint override points the client at another S3-compatible service. A
                // malformed URI is logged with its cause and rethrown with a general message.
                s3ClientBuilder.endpointOverride(new URI(endpoint));
            } catch (Exception e) {
                LOGGER.error(String.format("Invalid endpoint for S3 bucket: %s", endpoint), e);
                throw new S3ServiceException("Invalid endpoint for S3 bucket");
            }
        }

        return s3ClientBuilder
                .credentialsProvider(staticCredentialsProvider)
                .region(Region.of(region))
                .build();
    }

    /**
     * Returns the text before the first slash: "photos/team/a" gives "photos", and a name without
     * a slash is returned whole.
     */
    private String sanitizeBucketName(S3Bucket s3Bucket) {
        if (s3Bucket.getName().contains(PATH_DELIMETER)) {
            return s3Bucket.getName().substring(0, s3Bucket.getName().indexOf(PATH_DELIMETER));
        }

        return s3Bucket.getName();
    }

    /**
     * Returns the text after the first slash, with a trailing slash added when missing:
     * "photos/team/a" gives "team/a/". A name without a slash gives "".
     */
    private String extractBucketRootPath(S3Bucket s3Bucket) {
        StringBuilder rootPath = new StringBuilder();
        if (s3Bucket.getName().contains(PATH_DELIMETER)) {
            rootPath.append(s3Bucket.getName().substring(s3Bucket.getName().indexOf(PATH_DELIMETER) + 1));
            if (!rootPath.toString().endsWith(PATH_DELIMETER)) {
                rootPath.append(PATH_DELIMETER);
            }
        }

        return rootPath.toString();
    }

    /**
     * Plain concatenation with no separator added, so a path must not start with a slash: root
     * "team/" and "docs/a.pdf" give "team/docs/a.pdf", while a blank path gives just the root.
     */
    private String sanitizePath(S3Bucket s3Bucket, String path) {
        String rootPath = extractBucketRootPath(s3Bucket);

        if (StringUtils.isBlank(path)) {
            return rootPath;
        }

        return rootPath + path;
    }

    /**
     * Returns null or blank input unchanged, and strips quotes only when both ends have one.
     */
    private String sanitizeETag(String eTag) {
        if (StringUtils.isBlank(eTag)) {
            return eTag;
        }

        if (eTag.startsWith("\"") && eTag.endsWith("\"")) {
            return eTag.substring(1, eTag.length() - 1);
        }

        return eTag;
    }

    /**
     * Removes the first occurrence of the root from the key, so "team/docs/a.pdf" becomes
     * "docs/a.pdf". With an empty root, replaceOnce leaves the key as it is.
     */
    private String extractS3ObjectId(S3Bucket s3Bucket, String objectKey) {
        return StringUtils.replaceOnce(objectKey, sanitizePath(s3Bucket, ""), "");
    }

    /**
     * Removes the folder prefix and then every slash: "team/docs/sub/" under "team/docs/" becomes
     * "sub". This works only for keys one level below the prefix, which is what delimited listings
     * return.
     */
    private String extractS3ObjectName(String path, String objectKey) {
        return StringUtils.replaceOnce(objectKey, path, "").replace(PATH_DELIMETER, "");
    }

    /**
     * Builds one crumb per segment with its cumulative path: "docs/sub/" gives ("docs", "docs/")
     * and ("sub", "docs/sub/"). A blank path gives an empty list.
     */
    private List<S3FolderDto> extractBreadcrumbs(String path) {
        List<S3FolderDto> breadcrumbs = new ArrayList<>();
        StringBuilder pathBuilder = new StringBuilder();

        if (StringUtils.isNotBlank(path)) {
            String pathParts[] = path.split(PATH_DELIMETER);
            for (String pathPart : pathParts) {
                pathBuilder.append(pathPart).append(PATH_DELIMETER);
                S3FolderDto breadcrumb = new S3FolderDto();
                breadcrumb.setId(pathBuilder.toString());
                breadcrumb.setName(pathPart);
                breadcrumbs.add(breadcrumb);
            }
        }

        return breadcrumbs;
    }

    /**
     * Maps an extension to an icon group key, compared in lower case. A blank or unlisted
     * extension gives "file".
     */
    private String getFileIconName(String fileExtension) {
        if (StringUtils.isNotBlank(fileExtension)) {
            String lowerFileExtension = fileExtension.toLowerCase();

            if (ArrayUtils.contains(new String[]{"xls", "xlsx"}, lowerFileExtension)) {
                return "xls";
            } else if (ArrayUtils.contains(new String[]{"doc", "docx"}, lowerFileExtension)) {
                return "doc";
            } else if (ArrayUtils.contains(new String[]{"ppt", "pptx"}, lowerFileExtension)) {
                return "ppt";
            } else if ("txt".equals(lowerFileExtension)) {
                return "txt";
            } else if ("c".equals(lowerFileExtension)) {
                return "code";
            } else if ("pdf".equals(lowerFileExtension)) {
                return "pdf";
            } else if (ArrayUtils.contains(new String[]{"mp3", "wav", "wma", "mp4", "ogg", "aac"}, lowerFileExtension)) {
                return "music";
            } else if (ArrayUtils.contains(new String[]{"jpg", "jpeg", "png", "bmp", "tiff", "tif", "gif"}, lowerFileExtension)) {
                return "picture";
            } else if (ArrayUtils.contains(new String[]{"zip", "rar", "iso", "tar", "lz", "gz", "7z", "apk"}, lowerFileExtension)) {
                return "zip";
            }
        }

        return "file";
    }

    /*
     * Sorting
     */

    private void orderS3Content(S3ContentDto s3Content, OrderFieldEnum orderField, OrderTypeEnum orderType) {
        // Folders are always ordered by name, reversed only when the order is name descending.
        // Files use the chosen field (size, last modified, or name for anything else) and are
        // reversed for any descending request. For SIZE and DESC, folders stay in name order while
        // files take the reversed size order.
        Comparator<AbstractS3ObjectDto> byNameAsc = new S3ObjectNameComparator();
        Comparator<AbstractS3ObjectDto> folderComparator = (orderField == OrderFieldEnum.NAME) && (orderType == OrderTypeEnum.DESC)
                ? Collections.reverseOrder(byNameAsc) : byNameAsc;

        Comparator<AbstractS3ObjectDto> fileComparator = byNameAsc;

        switch (orderField) {
            case SIZE:
                fileComparator = new S3ObjectSizeComparator();
                break;
            case LAST_MODIFIED:
                fileComparator = new S3ObjectDateComparator();
                break;
        }

        if (orderType == OrderTypeEnum.DESC) {
            fileComparator = Collections.reverseOrder(fileComparator);
        }

        Collections.sort(s3Content.getFolders(), folderComparator);
        Collections.sort(s3Content.getFiles(), fileComparator);
    }

    /**
     * Asks the permission manager about the current user, target and bucket. A denial throws an
     * S3PermissionException whose message depends on the type: each of the four types used in this
     * class has its own message.
     */
    private void checkPermissions(S3Bucket bucket, Long targetId, S3BucketPermissionType permissionType) {
        if (!s3PermissionManager.hasPermission(s3UserManager.getCurrentUser(), targetId, bucket, permissionType)) {
            if (permissionType == S3BucketPermissionType.VIEW) {
                throw new S3PermissionException("Insufficient rights to view content from S3 bucket. Please, contact your Administrator.");
            } else if (permissionType == S3BucketPermissionType.CREATE) {
                throw new S3PermissionException("Insufficient rights to upload a file to S3 bucket. Please, contact your Administrator.");
            } else if (permissionType == S3BucketPermissionType.RENAME) {
                throw new S3PermissionException("Insufficient rights to rename an object in S3 bucket. Please, contact your Administrator.");
            } else if (permissionType == S3BucketPermissionType.DELETE) {
                throw new S3PermissionException("Insufficient rights to delete an object from S3 bucket. Please, contact your Administrator.");
            }
        }
    }

}
