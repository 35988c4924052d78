// Stand-in for the Confluence host API (not on Central): only the members that part 003_org calls.
package com.atlassian.core.util;

/** Human-readable file sizes: bytes below 1 kB, then kB, MB and GB with one decimal. */
public final class FileSize {

    private static final long KB = 1024L;
    private static final long MB = KB * 1024L;
    private static final long GB = MB * 1024L;

    private FileSize() {
    }

    public static String format(long size) {
        if (size < KB) {
            return size + " B";
        } else if (size < MB) {
            return String.format("%.1f kB", (double) size / KB);
        } else if (size < GB) {
            return String.format("%.1f MB", (double) size / MB);
        }
        return String.format("%.1f GB", (double) size / GB);
    }
}
