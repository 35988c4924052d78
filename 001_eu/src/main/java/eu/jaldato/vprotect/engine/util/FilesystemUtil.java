package eu.jaldato.vprotect.engine.util;

import java.io.File;

import org.apache.commons.io.FileUtils;

/** Folder helpers. */
public final class FilesystemUtil {
    private FilesystemUtil() {
    }

    /** Removes the folder and its contents; null or missing is a no-op. */
    public static void removeDirectory(String path) {
        if (path != null) {
            FileUtils.deleteQuietly(new File(path));
        }
    }
}
