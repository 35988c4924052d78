package liquibase.resource.s3;

import java.util.Arrays;

import liquibase.Scope;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Helper class for S3 Paths.
 */
public class S3PathUtil  {

    /**
     * Normalizes path and returns its first segment as the bucket. When path is null, null is returned.
     *
     * @param path incl. S3 prefix
     */
    public static String determineBucket(String path) {
        String normalizedPath = S3PathUtil.normalizePath(path);
        if (normalizedPath == null) {
            return null;
        }
        // String.split drops trailing empty strings, so "bucket/" yields the single segment
        // "bucket".
        String[] segments = normalizedPath.split("/");
        return segments[0];
    }

    public static String determineFolders(String path) {
        String normalizedPath = S3PathUtil.normalizePath(path);
        if (normalizedPath == null) {
            return null;
        }
        if (normalizedPath.startsWith("/")) {
            normalizedPath = normalizedPath.replaceAll("^[/]+", "");
        }
        String[] segments = normalizedPath.split("/");
        if (segments.length <= 1) {
            return null;
        }
        return S3PathUtil.joinPathElements(Arrays.copyOfRange(segments, 1, segments.length));
    }

    public static String joinPathElements(String... path) {
        StringBuilder finalPath = new StringBuilder();
        for (int i=0; i < path.length; i++) {
            String s = path[i];
            if (StringUtils.isNotEmpty(s)) {
                // if it is not first element and does not start with "/" and combined string does not have "/", we add it
                boolean isFirstElement = i==0;
                if (!isFirstElement && !finalPath.toString().endsWith("/") && !s.startsWith("/")) {
                    finalPath.append("/");
                }
                finalPath.append(s);
            }
        }
        return finalPath.toString();
    }

    /**
     * A full object path needs the bucket plus at least one more segment, so "bucket/" is not one.
     */
    public static boolean isFullS3Path(String path) {
        String normalizedPath = S3PathUtil.normalizePath(path);
        if (normalizedPath == null) {
            return false;
        }
        String[] segments = normalizedPath.split("/");
        if (segments.length <= 1) {
            Scope.getCurrentScope().getLog(S3PathHandler.class).warning(
                    String.format("The path '%s' is not a full S3 object path", path));
            return false;
        }
        return true;
    }

    /**
     * Drops the last segment, so "bucket/dir/a.sql" gives "bucket/dir", and a single segment comes
     * back unchanged.
     */
    public static String getPathWithoutKey(String path) {
        String normalizedPath = S3PathUtil.normalizePath(path);
        if (normalizedPath == null) {
            return null;
        }
        String[] segments = normalizedPath.split("/");
        if (segments.length == 1) {
            return normalizedPath;
        }
        return S3PathUtil.joinPathElements(Arrays.copyOfRange(segments, 0, segments.length - 1));
    }

    /**
     * Returns null for a bucket alone; otherwise it returns the text after the last separator of
     * the original, unnormalized path, so a folder path ending in "/" gives an empty string.
     */
    public static String getPathFileName(String path) {
        String normalizedPath = S3PathUtil.normalizePath(path);
        if (normalizedPath == null) {
            return null;
        }
        String[] segments = normalizedPath.split("/");
        if (segments.length == 1) {
            return null;
        }
        return FilenameUtils.getName(path);
    }


    public static String normalizePath(String path) {
        if (path == null) {
            return null;
        }

        path = path.replaceAll("(?i)^s3://","");
        path = path.replace("//","/");

        String returnPath = java.nio.file.Paths.get(path).normalize().toString();
        // Converts backslashes the platform file system may produce to "/", and puts back a
        // trailing slash that normalize removed so folder paths stay recognizable.
        returnPath = FilenameUtils.separatorsToUnix(returnPath);
        if (path.endsWith("/") && !returnPath.endsWith("/")) {
            returnPath += "/";
        }

        return returnPath;
    }
}
