package com.nortetix.database;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;

/**
 * Binary data in a file; each getBinaryStream reads it from the start.
 */
public class FileBlob extends ReadOnlyBlob {
    private final File file;
    private final boolean deleteOnFree;

    /**
     * @param deleteOnFree delete the file when the blob is freed (a temporary file)
     */
    public FileBlob(File file, boolean deleteOnFree) {
        this.file = file;
        this.deleteOnFree = deleteOnFree;
    }

    @Override
    public long length() {
        return file.length();
    }

    @Override
    public InputStream getBinaryStream() throws SQLException {
        try {
            return new FileInputStream(file);
        } catch (IOException e) {
            throw new SQLException("Could not read " + file, e);
        }
    }

    @Override
    public void free() {
        if (deleteOnFree) {
            file.delete();
        }
    }
}
