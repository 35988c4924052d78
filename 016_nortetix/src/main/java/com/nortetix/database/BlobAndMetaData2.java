package com.nortetix.database;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Blob;
import java.sql.SQLException;
import java.util.HexFormat;

/**
 * Container data: the binary data with its file name and MD5 hash. A hash not given is computed from the data
 * when first asked for (which reads the data once).
 */
public class BlobAndMetaData2 extends ReadOnlyBlob {
    private final Blob blob;
    private final String filename;
    private String md5Hash;

    public BlobAndMetaData2(Blob blob, String filename, String md5Hash) {
        this.blob = blob;
        this.filename = filename;
        this.md5Hash = md5Hash;
    }

    public String getFilename() {
        return filename;
    }

    public String getMd5Hash() throws SQLException {
        if (md5Hash == null) {
            try (InputStream in = blob.getBinaryStream()) {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    md5.update(buffer, 0, n);
                }
                md5Hash = HexFormat.of().formatHex(md5.digest());
            } catch (IOException | NoSuchAlgorithmException e) {
                throw new SQLException("Could not hash the binary data of " + filename, e);
            }
        }
        return md5Hash;
    }

    @Override
    public long length() throws SQLException {
        return blob.length();
    }

    @Override
    public InputStream getBinaryStream() throws SQLException {
        return blob.getBinaryStream();
    }

    @Override
    public void free() throws SQLException {
        blob.free();
    }

    /**
     * How the audit log shows the container: its file name and MD5 hash, "photo.jpg (a1b2...)" (a later sync sends
     * the hash in parentheses to the worker, which then skips unchanged data).
     */
    public String toAuditableString() {
        String hash;
        try {
            hash = getMd5Hash();
        } catch (SQLException e) {
            hash = "unknown";
        }
        return (filename == null ? "binary data" : filename) + " (" + hash + ")";
    }

    @Override
    public String toString() {
        return toAuditableString();
    }
}
