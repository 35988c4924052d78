/*
 * Wraps one caller-supplied stream and its declared length as a Blob that can be read a single
 * time. The read flag makes a second getBinaryStream call throw, and so does a getBytes call after
 * one.
 */
package com.nortetix.database;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;

/**
 * Binary data of known length from a stream, which can be read once.
 */
public class StreamBlob extends ReadOnlyBlob {
    private final InputStream stream;
    private final long length;
    private boolean read;

    public StreamBlob(InputStream stream, long length) {
        this.stream = stream;
        this.length = length;
    }

    @Override
    public long length() {
        return length;
    }

    @Override
    public InputStream getBinaryStream() throws SQLException {
        if (read) {
            throw new SQLException("The binary stream was already read");
        }
        // The flag is set before returning, so the caller owns the stream from here. free still
        // closes it.
        read = true;
        return stream;
    }

    @Override
    public void free() throws SQLException {
        try {
            stream.close();
        } catch (IOException e) {
            throw new SQLException("Could not close the binary stream", e);
        }
    }
}
