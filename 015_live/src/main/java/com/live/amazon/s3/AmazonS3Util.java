/*
 * Holds one lazily built S3 client and uses it to upload an object, delete an object, or delete
 * every object under a folder prefix, all in the bucket from AppConfig. The client is built on
 * first use from the region and the static key pair in AppConfig, so those settings must be loaded
 * before any call. The delete methods log failures and return normally, while the upload passes
 * SDK errors on to the caller.
 */
package com.live.amazon.s3;

import com.live.common.util.AppConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;
import software.amazon.awssdk.core.sync.RequestBody;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.s3.S3Client;
import software.amazon.awssdk.services.s3.model.Delete;
import software.amazon.awssdk.services.s3.model.DeleteObjectRequest;
import software.amazon.awssdk.services.s3.model.DeleteObjectsRequest;
import software.amazon.awssdk.services.s3.model.ListObjectsV2Request;
import software.amazon.awssdk.services.s3.model.ObjectIdentifier;
import software.amazon.awssdk.services.s3.model.PutObjectRequest;

/**
 * The S3 bucket of the uploads (aws_s3.* settings). The SDK takes its endpoint from
 * AWS_ENDPOINT_URL / aws.endpointUrl where one is set.
 */
@Component
public class AmazonS3Util {
    private static final Logger log = LoggerFactory.getLogger(AmazonS3Util.class);

    @Autowired
    private AppConfig appConfig;

    /**
     * Null until the first client() call, and written only inside that synchronized method.
     */
    private S3Client s3Client;

    /**
     * Synchronized so that concurrent first calls build a single client; later calls return the
     * cached one. forcePathStyle puts the bucket name in the URL path instead of the host name.
     */
    private synchronized S3Client client() {
        if (s3Client == null) {
            s3Client = S3Client.builder()
                    .region(Region.of(appConfig.awsS3Region))
                    .credentialsProvider(StaticCredentialsProvider.create(
                            AwsBasicCredentials.create(appConfig.awsS3AccessKey, appConfig.awsS3SecretKey)))
                    .forcePathStyle(true)
                    .build();
        }
        return s3Client;
    }

    /** Stores the stream under the key. */
    public void uploadFile(String key, InputStream inputStream, long size, String contentType) throws IOException {
        // size must equal the number of bytes the stream yields, because it is sent as the content
        // length.
        client().putObject(PutObjectRequest.builder().bucket(appConfig.awsS3Bucket).key(key).contentType(contentType).build(),
                RequestBody.fromInputStream(inputStream, size));
    }

    public void deleteFile(String key) {
        try {
            client().deleteObject(DeleteObjectRequest.builder().bucket(appConfig.awsS3Bucket).key(key).build());
        } catch (Exception e) {
            log.error("deleteFile() " + key, e);
        }
    }

    /** Deletes every object under the folder. */
    public void deleteFolder(String folder) {
        try {
            // The trailing slash keeps folder "a/b" from also matching keys under "a/bc".
            String prefix = folder.endsWith("/") ? folder : folder + "/";
            // The paginator follows continuation tokens, so all matching keys are collected before
            // any deletion starts.
            List<ObjectIdentifier> keys = client().listObjectsV2Paginator(ListObjectsV2Request.builder()
                            .bucket(appConfig.awsS3Bucket).prefix(prefix).build())
                    .contents().stream()
                    .map(object -> ObjectIdentifier.builder().key(object.key()).build())
                    .collect(Collectors.toList());
            // deleteObjects accepts at most 1000 keys per request, so the keys are sent in slices.
            // 2,500 keys go as 0–999, 1000–1999 and 2000–2499, and an empty folder sends no
            // request.
            for (int i = 0; i < keys.size(); i += 1000) {
                client().deleteObjects(DeleteObjectsRequest.builder().bucket(appConfig.awsS3Bucket)
                        .delete(Delete.builder().objects(keys.subList(i, Math.min(i + 1000, keys.size()))).build()).build());
            }
        } catch (Exception e) {
            log.error("deleteFolder() " + folder, e);
        }
    }
}
