package com.nortetix.database;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.util.Base64;

/**
 * Binary data at a URL, fetched (with HTTP Basic credentials, if given) when its stream or length is asked for.
 */
public class UrlBlob extends ReadOnlyBlob {
    private final URL url;
    private final String username;
    private final String password;
    private long length = -1;

    public UrlBlob(URL url, String username, String password) {
        this.url = url;
        this.username = username;
        this.password = password;
    }

    /** Opens the connection to the URL, with the credentials set. */
    protected URLConnection openConnection() throws IOException {
        URLConnection connection = url.openConnection();
        if (username != null) {
            String auth = username + ":" + (password == null ? "" : password);
            connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(auth.getBytes(StandardCharsets.UTF_8)));
        }
        return connection;
    }

    @Override
    public InputStream getBinaryStream() throws SQLException {
        try {
            URLConnection connection = openConnection();
            length = connection.getContentLengthLong();
            return connection.getInputStream();
        } catch (IOException e) {
            throw new SQLException("The requested resource " + url + " could not be read: " + e.getMessage(), e);
        }
    }

    /** The length the server gives, or the number of bytes read when it gives none. */
    @Override
    public long length() throws SQLException {
        if (length < 0) {
            try (InputStream in = getBinaryStream()) {
                if (length < 0) {
                    length = in.transferTo(java.io.OutputStream.nullOutputStream());
                }
            } catch (IOException e) {
                throw new SQLException("The requested resource " + url + " could not be read: " + e.getMessage(), e);
            }
        }
        return length;
    }

    @Override
    public void free() {
    }
}
