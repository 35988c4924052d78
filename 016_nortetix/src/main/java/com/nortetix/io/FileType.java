package com.nortetix.io;

import java.util.Locale;

/** Kinds of files, by extension and MIME type. */
public enum FileType {
    binary("application/octet-stream", false),
    fmp12("application/x-filemaker", false, "fmp12"),
    zip("application/zip", true, "zip"),
    gzip("application/gzip", true, "gz", "gzip"),
    pdf("application/pdf", false, "pdf"),
    jpeg("image/jpeg", true, "jpg", "jpeg"),
    png("image/png", true, "png"),
    gif("image/gif", true, "gif"),
    text("text/plain", false, "txt", "log"),
    html("text/html", false, "html", "htm"),
    xml("application/xml", false, "xml"),
    json("application/json", false, "json"),
    csv("text/csv", false, "csv");

    private final String mimeType;
    private final boolean compressed;
    private final String[] extensions;

    FileType(String mimeType, boolean compressed, String... extensions) {
        this.mimeType = mimeType;
        this.compressed = compressed;
        this.extensions = extensions;
    }

    public String getMimeType() {
        return mimeType;
    }

    /** True for formats whose content is already compressed, so compressing it again gains nothing. */
    public boolean isCompressed() {
        return compressed;
    }

    /** @return the type for the file name's extension; binary if unknown */
    public static FileType fileTypeForFileName(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        if (dot >= 0) {
            String ext = fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
            for (FileType t : values()) {
                for (String e : t.extensions) {
                    if (e.equals(ext)) {
                        return t;
                    }
                }
            }
        }
        return binary;
    }

    /** @return the type with this MIME type (parameters ignored); binary if unknown */
    public static FileType fileTypeForMimeType(String mimeType) {
        for (FileType t : values()) {
            if (doesMimeTypeMatch(t.mimeType, mimeType)) {
                return t;
            }
        }
        return binary;
    }

    /** @return true if both name the same MIME type, ignoring case and parameters such as "; charset=..." */
    public static boolean doesMimeTypeMatch(String expected, String actual) {
        if (expected == null || actual == null) {
            return false;
        }
        return base(expected).equals(base(actual));
    }

    private static String base(String mimeType) {
        int semi = mimeType.indexOf(';');
        return (semi < 0 ? mimeType : mimeType.substring(0, semi)).trim().toLowerCase(Locale.ROOT);
    }
}
