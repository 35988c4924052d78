package com.prinorio.desktop.utility;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * File name extensions and file contents.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * The extension of the file name without the dot, or "" if it has none.
     */
    public static String getFileExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * The content of a file in a directory as UTF-8 text.
     */
    public static String readContent(String directory, String fileName) throws IOException {
        return new String(Files.readAllBytes(Paths.get(directory, fileName)), StandardCharsets.UTF_8);
    }

    /**
     * The content of a file in a directory as bytes.
     *
     * @throws UncheckedIOException if the file can't be read
     */
    public static byte[] readContentAsByteArray(String directory, String fileName) {
        try {
            return Files.readAllBytes(Paths.get(directory, fileName));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
