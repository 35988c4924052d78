package com.nortetix.mirror.model;

import java.io.Serializable;

/**
 * A configuration's offline database download: the configuration and the address it is downloaded from.
 */
public class DatabaseDownloadInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String configurationName;
    private final String downloadUrl;

    public DatabaseDownloadInfo(MirrorConfig config, String downloadUrl)
    {
        this.configurationName = config.getName();
        this.downloadUrl = downloadUrl;
    }

    public String getConfigurationName() { return configurationName; }
    public String getDownloadUrl() { return downloadUrl; }
}
