/*
 * Represents one S3 object, addressed by bucket and key, as a Liquibase resource. Reading fetches
 * the object with the client the resource was built with. Writing checks the open options and then
 * hands that client, bucket and key to a new S3OutputStream, while exists lists keys through a
 * temporary S3ResourceAccessor instead. resolve and resolveSibling build new resources in the same
 * bucket with the same client.
 */
package liquibase.resource.s3;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;

import liquibase.Scope;
import liquibase.resource.AbstractResource;
import liquibase.resource.OpenOptions;
import liquibase.resource.Resource;

import software.amazon.awssdk.core.ResponseInputStream;
import software.amazon.awssdk.services.s3.S3Client;
import software.amazon.awssdk.services.s3.model.GetObjectRequest;
import software.amazon.awssdk.services.s3.model.GetObjectResponse;
import software.amazon.awssdk.services.s3.model.NoSuchBucketException;
import software.amazon.awssdk.services.s3.model.NoSuchKeyException;

public class S3Resource extends AbstractResource {

    private final S3Client s3Client;

    private final String bucket;
    private final String path;

    public S3Resource(S3Client s3Client, String bucket, String path) {
        // getUri is overridden to build the URI from bucket and key, so no URI is passed to the
        // base class.
        super(path, null);
        this.s3Client = s3Client;
        this.bucket = bucket;
        this.path = path;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public InputStream openInputStream() throws IOException {
        GetObjectRequest getObjectRequest = GetObjectRequest.builder()
                .bucket(bucket)
                .key(path)
                .build();
        // A missing bucket or key is logged and gives null rather than an exception; other client
        // errors propagate to the caller.
        try {
            ResponseInputStream<GetObjectResponse> responseInputStream = s3Client.getObject(getObjectRequest);
            if (responseInputStream != null) {
                Scope.getCurrentScope().getLog(S3ResourceAccessor.class).info("Returning stream for object " + path);
            }
            return responseInputStream;
        } catch (NoSuchBucketException e) {
            Scope.getCurrentScope().getLog(S3ResourceAccessor.class).fine(String.format("Bucket %s does not exist...continuing", this.bucket));
        } catch (NoSuchKeyException e) {
            Scope.getCurrentScope().getLog(S3ResourceAccessor.class).fine(String.format("Key %s does not exist...continuing", path));
        }
        return null;
    }

    @Override
    public boolean isWritable() {
        return true;
    }

    @Override
    public boolean exists() {
        String resourcePath = S3PathUtil.joinPathElements(S3ResourceAccessor.S3_PREFIX,bucket,path);
        String fileOrFolder = S3PathUtil.getPathFileName(resourcePath);
        String bucketAndFolder;
        if (fileOrFolder != null && !fileOrFolder.isEmpty()) {
            bucketAndFolder = resourcePath.replace(fileOrFolder, "");
        } else {
            bucketAndFolder = resourcePath;
        }
        // check if path ends with "/" (indicating that path points to folder, which should exist),
        // then we search for "/" within the provided folder
        // if this returns a non-empty list, the folder must exist
        if (bucketAndFolder.endsWith("/") && (fileOrFolder != null && fileOrFolder.isEmpty())) {
            // For key "dir/" the accessor's folder is "dir", so searching "/" becomes prefix
            // "dir/" and any object under it counts.
            fileOrFolder = "/";
        }

        // A new accessor, with its own client from the factory, lists the matching keys; any
        // failure, including an IOException from the listing, is rethrown unchecked.
        try (S3ResourceAccessor resourceAccessor = new S3ResourceAccessor(bucketAndFolder)) {
            return !resourceAccessor.search(fileOrFolder, false).isEmpty();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Resource resolve(String other) {
        return new S3Resource(s3Client, bucket, resolvePath(other));
    }

    @Override
    public Resource resolveSibling(String other) {
        return new S3Resource(s3Client, bucket, resolveSiblingPath(other));
    }

    @Override
    public OutputStream openOutputStream(OpenOptions openOptions) throws IOException {
        // Create-and-truncate needs no lookup; every other combination calls exists(), which lists
        // objects in S3.
        if (openOptions.isCreateIfNeeded() && !openOptions.isAppend()) {
            // OK
        } else {
            boolean exists = exists();
            if (!exists && !openOptions.isCreateIfNeeded()) {
                throw new IOException("File "+getUri()+" does not exist");
            }
            // Append cannot be honored on an existing object because the stream replaces the whole
            // object when it is closed.
            if (openOptions.isAppend() && exists) {
                throw new IOException("S3 resources only support truncating the existing file. Either use a different file, or delete "+ getUri()+" from S3.");
            }
        }
        // Nothing is sent until the stream's buffer fills or the stream is closed.
        return new S3OutputStream(s3Client, bucket, path);
    }

    @Override
    public URI getUri() {
        try {
            return new URI(S3PathUtil.joinPathElements(S3ResourceAccessor.S3_PREFIX + bucket, path));
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
    }
}
