package com.nortetix.fmapi;

import java.net.URL;

/**
 * An encrypted database has no saved encryption key, so the server cannot open it unattended.
 */
public class MissingEncryptionKeyException extends Exception {

    private final URL url;

    public MissingEncryptionKeyException(String message, URL url) {
        super(message);
        this.url = url;
    }

    public URL getUrl() {
        return url;
    }
}
