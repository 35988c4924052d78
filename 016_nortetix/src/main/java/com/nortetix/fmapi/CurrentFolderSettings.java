/*
 * Holds the folder settings the server reports, filled by Jackson through the setters; unknown
 * reply fields are skipped instead of failing the mapping.
 */
package com.nortetix.fmapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The server's folders, as FileMaker paths (filelinux:/..., filemac:/..., filewin:/...).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CurrentFolderSettings {

    /**
     * Each String field stays null, and the boolean stays false, when the reply omits it.
     */
    private String defaultDatabaseFolder;
    private boolean additionalDatabaseFolderEnabled;
    private String additionalDatabaseFolderPath;
    /**
     * The backup destination, in the same FileMaker path form as the database folders.
     */
    private String backupPath;

    public String getDefaultDatabaseFolder() {
        return defaultDatabaseFolder;
    }

    public void setDefaultDatabaseFolder(String defaultDatabaseFolder) {
        this.defaultDatabaseFolder = defaultDatabaseFolder;
    }

    public boolean isAdditionalDatabaseFolderEnabled() {
        return additionalDatabaseFolderEnabled;
    }

    public void setAdditionalDatabaseFolderEnabled(boolean additionalDatabaseFolderEnabled) {
        this.additionalDatabaseFolderEnabled = additionalDatabaseFolderEnabled;
    }

    public String getAdditionalDatabaseFolderPath() {
        return additionalDatabaseFolderPath;
    }

    public void setAdditionalDatabaseFolderPath(String additionalDatabaseFolderPath) {
        this.additionalDatabaseFolderPath = additionalDatabaseFolderPath;
    }

    public String getBackupPath() {
        return backupPath;
    }

    public void setBackupPath(String backupPath) {
        this.backupPath = backupPath;
    }
}
