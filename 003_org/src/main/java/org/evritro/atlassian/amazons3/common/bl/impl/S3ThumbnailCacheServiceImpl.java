/*
 * Keeps resized thumbnails on disk so an object is resized once per eTag and size. createThumbnail
 * resizes a stream and writes the PNG, and getThumbnail derives the same file name and returns
 * null on a miss. removeThumbnails drops a bucket's whole directory. All state lives in the files;
 * the singleton holds only the configuration service that supplies the data directory.
 */
package org.evritro.atlassian.amazons3.common.bl.impl;

import com.google.common.hash.Hashing;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.apache.commons.io.FileUtils;
import org.evritro.atlassian.amazons3.common.ao.model.S3Bucket;
import org.evritro.atlassian.amazons3.common.bl.ConfigurationService;
import org.evritro.atlassian.amazons3.common.bl.S3ThumbnailCacheService;
import org.evritro.atlassian.amazons3.common.bl.ThumbnailSize;
import org.evritro.atlassian.amazons3.common.utils.ImageUtils;
import org.evritro.atlassian.amazons3.common.exception.S3ServiceException;

/**
 * Thumbnails as PNG files under "thumbnails/<bucket id>/" in the plugin data directory, one file
 * per path, eTag and size, so a changed object gets a new file.
 */
@Named
@Singleton
public class S3ThumbnailCacheServiceImpl implements S3ThumbnailCacheService {

    private final ConfigurationService configurationService;

    @Inject
    public S3ThumbnailCacheServiceImpl(ConfigurationService configurationService) {
        this.configurationService = configurationService;
    }

    /**
     * Returns null when the stream is no image that ImageIO can read.
     */
    @Override
    public File createThumbnail(S3Bucket bucket, String path, String eTag, ThumbnailSize size, InputStream inputStream) {
        try {
            ByteArrayOutputStream thumbnail = ImageUtils.resizeImageInputStream(inputStream, size);
            // Nothing is written in that case, so a later getThumbnail still misses.
            if (thumbnail == null) {
                return null;
            }
            File file = thumbnailFile(bucket.getId(), path, eTag, size);
            // Creates the thumbnails and bucket directories on first use; existing ones are left
            // as they are.
            Files.createDirectories(file.getParentFile().toPath());
            // Overwrites any file already under this name.
            Files.write(file.toPath(), thumbnail.toByteArray());
            return file;
        } catch (IOException e) {
            // I/O failures in resizing or writing surface as the unchecked S3ServiceException,
            // with the path in the message.
            throw new S3ServiceException(String.format("Thumbnail of '%s' could not be cached", path), e);
        }
    }

    @Override
    public File getThumbnail(S3Bucket bucket, String path, String eTag, ThumbnailSize size) {
        File file = thumbnailFile(bucket.getId(), path, eTag, size);
        return file.isFile() ? file : null;
    }

    @Override
    public void removeThumbnails(long bucketId) {
        FileUtils.deleteQuietly(bucketDirectory(bucketId));
    }

    private File bucketDirectory(long bucketId) {
        return Paths.get(configurationService.getPluginDataDirectory(), "thumbnails", String.valueOf(bucketId)).toFile();
    }

    private File thumbnailFile(long bucketId, String path, String eTag, ThumbnailSize size) {
        // Hashing keeps slashes and other path characters out of the file name and yields 64 hex
        // digits. The newline separator keeps, for example, path "a/b" with eTag "c" apart from
        // path "a/" with eTag "bc".
        String key = Hashing.sha256().hashString(path + "\n" + eTag, StandardCharsets.UTF_8).toString();
        return new File(bucketDirectory(bucketId), key + "-" + size.name() + ".png");
    }
}
