/*
 * Lists the objects of one S3 bucket, optionally within a folder, and returns them as S3Resource
 * instances. The constructor splits a root path into bucket and folder through S3PathUtil. getAll,
 * to which search delegates, prefixes the requested path with that folder, lists matching keys
 * through a client created for the call, and filters them in addS3ObjectsToList. Client and
 * service errors from the listing are logged and rethrown as IOException, with specific messages
 * for expired or invalid credentials.
 */
package liquibase.resource.s3;

import com.dradedex.liquibase.ext.resource.ProAbstractResourceAccessor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

import liquibase.Scope;
import liquibase.integration.commandline.LiquibaseCommandLineConfiguration;
import liquibase.resource.Resource;
import liquibase.resource.s3.client.S3ClientFactory;

import software.amazon.awssdk.core.exception.SdkClientException;
import software.amazon.awssdk.core.pagination.sync.SdkIterable;
import software.amazon.awssdk.services.s3.S3Client;
import software.amazon.awssdk.services.s3.model.ListObjectsV2Request;
import software.amazon.awssdk.services.s3.model.S3Exception;
import software.amazon.awssdk.services.s3.model.S3Object;
import software.amazon.awssdk.services.s3.paginators.ListObjectsV2Iterable;

public class S3ResourceAccessor extends ProAbstractResourceAccessor {

    public static final String S3_PREFIX = "s3://";
    /**
     * Error codes compared, ignoring case, against the code in an S3Exception's error details.
     */
    public static final String EXPIRED_CREDENTIALS_ERROR_CODE = "ExpiredToken";
    public static final String INVALID_CREDENTIALS_ERROR_CODE = "InvalidAccessKeyId";

    /**
     * First segment of the normalized root path, or null when the path was null.
     */
    private final String bucket;

    /**
     * The rest of the root after the bucket, without a trailing slash, or null when the root names
     * only the bucket.
     */
    private final String folder;

    private final S3ClientFactory s3ClientFactory = Scope.getCurrentScope().getSingleton(S3ClientFactory.class);

    public S3ResourceAccessor(String path) {
        String editedPath = S3PathUtil.normalizePath(path);
        if (editedPath == null) {
            Scope.getCurrentScope().getLog(S3PathHandler.class).warning(
                    String.format("The path '%s' is not a valid S3 path", path));
            bucket = null;
            folder = null;
        } else {
            this.bucket = S3PathUtil.determineBucket(editedPath);
            this.folder = S3PathUtil.determineFolders(editedPath);
        }

        // Align the AWS SDK log level with the Liquibase log level.
        Logger rootLogger = Logger.getLogger("software.amazon.awssdk");
        // This runs on every construction and sets the level of the shared JDK logger for the
        // whole SDK, not only for this accessor.
        rootLogger.setLevel(LiquibaseCommandLineConfiguration.LOG_LEVEL.getCurrentValue());
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public List<Resource> search(String path, boolean recursive) throws IOException {
        return getAll(path);
    }

    @Override
    public List<Resource> getAll(String path) throws IOException {
        Scope.getCurrentScope().getLog(S3ResourceAccessor.class).info("Returning list of resources for " + path);
        List<Resource> resources = new ArrayList<>();
        String searchPrefix = S3PathUtil.normalizePath(path);
        // A path that already starts with the folder is used as is; otherwise it is placed under
        // the folder, so folder "dir" and path "a.sql" give prefix "dir/a.sql".
        if (this.folder != null && !searchPrefix.startsWith(this.folder)) {
            searchPrefix = S3PathUtil.joinPathElements(this.folder,searchPrefix);
        }
        // The client is opened for this call and closed by try-with-resources, so the listing
        // pages must be consumed inside the block, as addS3ObjectsToList does.
        try (S3Client s3Client = s3ClientFactory.getS3Client()) {
            ListObjectsV2Request listObjects = ListObjectsV2Request.builder()
                    .bucket(bucket)
                    .prefix(searchPrefix)
                    .build();
            // The paginator fetches further result pages as the contents are iterated.
            ListObjectsV2Iterable res = s3Client.listObjectsV2Paginator(listObjects);
            addS3ObjectsToList(res.contents(), resources, searchPrefix);
        } catch (SdkClientException sdkClientException) {
            Scope.getCurrentScope().getLog(S3ResourceAccessor.class).severe("ERROR: AWS encountered an exception.", sdkClientException);
            throw new IOException("The AWS S3 extension JAR was found on the classpath, but there is a configuration issue. Please set" +
                    " your default AWS Region, and any other ACCESS or SECRET keys as described in the AWS documentation.");
        } catch (S3Exception s3Exception) {
            // The error details or their code may be absent, and the NullPointerException catch
            // then wraps the original exception; the IOExceptions thrown inside this block pass
            // through it.
            try {
                Scope.getCurrentScope().getLog(S3ResourceAccessor.class).severe("ERROR: Exception thrown when listing S3 objects.", s3Exception);
                String awsErrorCode = s3Exception.awsErrorDetails().errorCode();
                if (awsErrorCode.equalsIgnoreCase(EXPIRED_CREDENTIALS_ERROR_CODE)) {
                    throw new IOException("ERROR: The AWS S3 credentials are expired.");
                } else if (awsErrorCode.equalsIgnoreCase(INVALID_CREDENTIALS_ERROR_CODE)) {
                    throw new IOException("The AWS S3 extension JAR was found on the classpath, but there is a configuration issue. Please set" +
                            " your default AWS Region, and any other ACCESS or SECRET keys as described in the AWS documentation.");
                }
                throw new IOException(s3Exception);
            } catch (NullPointerException npe) {
                Scope.getCurrentScope().getLog(S3ResourceAccessor.class).fine("Cannot parse AWS error message.");
                throw new IOException(s3Exception);
            }
        }

        Scope.getCurrentScope().getLog(S3ResourceAccessor.class).info("Found resources " + resources.size() + " for " + path);
        return resources;
    }

    @Override
    public void close() throws Exception {
    }

    @Override
    public List<String> describeLocations() {
        return Collections.singletonList(S3_PREFIX + S3PathUtil.joinPathElements(bucket, folder));
    }

    private void addS3ObjectsToList(SdkIterable<S3Object> objects, List<Resource> resources, String searchPrefix) {

        for (S3Object value : objects) {
            String key = value.key();

            // Folder placeholder keys ending in "/" are skipped. With a prefix ending in "/" every
            // other key under it is kept; otherwise only a key equal to the prefix is kept, so
            // prefix "dir/a" matches "dir/a" but not "dir/a.sql".
            if (!key.endsWith("/") && (searchPrefix == null || searchPrefix.endsWith("/") || key.equals(searchPrefix))) {
                // Each resource takes a client from the factory rather than the listing client,
                // which is closed when getAll returns.
                Resource resource = new S3Resource(s3ClientFactory.getS3Client(), bucket, key);
                resources.add(resource);
            }
        }
    }

    @Override
    protected String getUnlicensedExceptionMessage() {
        return "ERROR: Using Liquibase files on Amazon S3 requires the Liquibase-AWS extension, and a Liquibase Secure license set in your defaults file, on the CLI, as Env Var, etc. Learn more at https://docs.ralvizo.com/secure-extensions";
    }
}
