package liquibase.resource.s3;

import com.dradedex.liquibase.ext.resource.ProAbstractPathHandler;

import java.io.IOException;
import java.io.OutputStream;

import liquibase.Scope;
import liquibase.resource.Resource;
import liquibase.resource.ResourceAccessor;
import liquibase.resource.s3.client.S3ClientFactory;

public class S3PathHandler extends ProAbstractPathHandler {

    /**
     * Looked up from the current Scope when the handler is constructed, so construction needs an
     * active Scope.
     */
    private final S3ClientFactory s3ClientFactory = Scope.getCurrentScope().getSingleton(S3ClientFactory.class);

    @Override
    protected int internalGetPriority(String root) {

        Scope.getCurrentScope().getLog(S3PathHandler.class).fine("Check S3PathHandler for root path " + root);
        // Null and non-S3 roots get -1, and S3 roots get a fixed priority of 10.
        if (root == null) return -1;
        if (!isS3PathValid(root)) {
            return -1;
        }
        Scope.getCurrentScope().getLog(S3PathHandler.class).fine("S3PathHandler supports root path " + root);
        return 10;
    }

    @Override
    protected String getUnlicensedExceptionMessage() {
        return "ERROR: Using Liquibase files on Amazon S3 requires the Liquibase-AWS extension, and a Liquibase Secure license set in your defaults file, on the CLI, as Env Var, etc. Learn more at https://docs.ralvizo.com/secure-extensions";
    }

    public static boolean isS3PathValid(String path) {
        // The prefix check ignores case; a null path throws NullPointerException here.
        return path.toLowerCase().startsWith(S3ResourceAccessor.S3_PREFIX);
    }

    @Override
    public ResourceAccessor getResourceAccessor(String root) throws IOException {
        if (root != null) {
            Scope.getCurrentScope().getLog(S3PathHandler.class).fine("Return S3ResourceAccessor for root path " + root);
            // Only the lowercase prefix is removed here; the accessor's constructor normalizes the
            // rest, which also strips the scheme in any case.
            return new S3ResourceAccessor(root.replace(S3ResourceAccessor.S3_PREFIX, ""));
        }
        return null;
    }

    @Override
    public Resource getResource(String path) throws IOException {

        return createResourceObject(path);
    }

    @Override
    public OutputStream createResource(String path) throws IOException {
        Resource resource = createResourceObject(path);
        // Null means the path was rejected by createResourceObject, and the reason has already
        // been logged.
        if (resource == null) {
            return null;
        }
        return resource.openOutputStream(true);
    }

    private Resource createResourceObject(String path) {

        if (path == null) {
            Scope.getCurrentScope().getLog(S3PathHandler.class).warning("You cannot create a resource with an empty path");
            return null;
        }
        // Each check below logs a warning and returns null, so callers see null rather than an
        // exception for a bad path.
        String normalizedPath = S3PathUtil.normalizePath(path);
        if (normalizedPath == null) {
            Scope.getCurrentScope().getLog(S3PathHandler.class).warning(
                    String.format("The path '%s' is not a valid S3 path", path));
            return null;
        }
        if (!S3PathUtil.isFullS3Path(normalizedPath)) {
            Scope.getCurrentScope().getLog(S3PathHandler.class).warning(
                    String.format("The path '%s' is not a full S3 object path", path));
            return null;
        }
        String pathWithoutKey = S3PathUtil.getPathWithoutKey(normalizedPath);
        String bucket = S3PathUtil.determineBucket(pathWithoutKey);
        // remove bucket name from normalizedPath
        String filePath = normalizedPath.replaceFirst(bucket, "").replaceFirst("^[/\\\\]?", "");
        return new S3Resource(s3ClientFactory.getS3Client(), bucket, filePath);
    }

}
