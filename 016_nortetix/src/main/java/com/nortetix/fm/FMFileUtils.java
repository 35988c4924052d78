package com.nortetix.fm;

import com.nortetix.infrastructure.Platform;

import java.io.File;
import java.util.Locale;

/**
 * FileMaker file names and paths.
 */
public class FMFileUtils {

    /**
     * @return whether the name is that of a FileMaker database file (.fmp12)
     */
    public static boolean isFileMakerDatabase(String filename) {
        return filename != null && filename.toLowerCase(Locale.ROOT).endsWith(".fmp12") && !filename.startsWith(".");
    }

    /**
     * Converts a local file to a FileMaker path: filelinux:/path, filemac:/Volume/path or filewin:/C:/path; a folder
     * ends with '/'.
     */
    public static String convertToFileMaker(File file, boolean isFolder) {
        String path = file.getAbsolutePath();
        String result;
        if (Platform.isWin()) {
            result = "filewin:/" + path.replace('\\', '/');
        } else if (Platform.isMac()) {
            result = path.startsWith("/Volumes/") ? "filemac:" + path.substring("/Volumes".length()) : "filemac:/Macintosh HD" + path;
        } else {
            result = "filelinux:" + path;
        }
        return isFolder && !result.endsWith("/") ? result + "/" : result;
    }
}
