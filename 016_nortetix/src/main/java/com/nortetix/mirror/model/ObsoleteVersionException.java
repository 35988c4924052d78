package com.nortetix.mirror.model;

import com.nortetix.core.FeedbackException;

import java.net.URL;

/**
 * A server or client runs a version older than the minimum this server works with; for a client, the version it
 * needs and where to download it.
 */
public class ObsoleteVersionException extends FeedbackException {
    private final String requiredVersion;
    private final URL macDownloadUrl;
    private final URL winDownloadUrl;

    public ObsoleteVersionException(String message) {
        this(message, null, null, null);
    }

    public ObsoleteVersionException(String message, String requiredVersion, URL macDownloadUrl, URL winDownloadUrl) {
        super(message);
        this.requiredVersion = requiredVersion;
        this.macDownloadUrl = macDownloadUrl;
        this.winDownloadUrl = winDownloadUrl;
    }

    public String getRequiredVersion() {
        return requiredVersion;
    }

    public URL getMacDownloadUrl() {
        return macDownloadUrl;
    }

    public URL getWinDownloadUrl() {
        return winDownloadUrl;
    }
}
