/*
 * Supplies the JDBC Blob read methods on top of a subclass's getBinaryStream and length. Each
 * partial read opens a new stream. Searching, writing and truncating all throw
 * SQLFeatureNotSupportedException. Subclasses decide how often a stream can be opened and what
 * free releases.
 */
package com.nortetix.database;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;

/**
 * Base of the blobs that are read as a stream: reading parts and searching go through getBinaryStream;
 * writing is not supported.
 */
abstract class ReadOnlyBlob implements Blob {

    @Override
    public byte[] getBytes(long pos, int length) throws SQLException {
        // Opens a fresh stream for each call and closes it on exit. With StreamBlob this uses up
        // its only stream, so a second read of any kind fails.
        try (InputStream in = getBinaryStream()) {
            // Blob positions start at 1, so pos 1 skips nothing and pos 5 skips four bytes. A
            // stream shorter than the skip throws EOFException, which the catch turns into
            // SQLException.
            in.skipNBytes(pos - 1);
            // Returns fewer than length bytes if the stream ends first.
            return in.readNBytes(length);
        } catch (IOException e) {
            throw new SQLException("Could not read the binary data", e);
        }
    }

    @Override
    public InputStream getBinaryStream(long pos, long length) throws SQLException {
        return new java.io.ByteArrayInputStream(getBytes(pos, (int) length));
    }

    @Override
    public long position(byte[] pattern, long start) throws SQLException {
        throw new SQLFeatureNotSupportedException("position");
    }

    @Override
    public long position(Blob pattern, long start) throws SQLException {
        throw new SQLFeatureNotSupportedException("position");
    }

    @Override
    public int setBytes(long pos, byte[] bytes) throws SQLException {
        throw new SQLFeatureNotSupportedException("read-only blob");
    }

    @Override
    public int setBytes(long pos, byte[] bytes, int offset, int len) throws SQLException {
        throw new SQLFeatureNotSupportedException("read-only blob");
    }

    @Override
    public OutputStream setBinaryStream(long pos) throws SQLException {
        throw new SQLFeatureNotSupportedException("read-only blob");
    }

    @Override
    public void truncate(long len) throws SQLException {
        throw new SQLFeatureNotSupportedException("read-only blob");
    }
}
