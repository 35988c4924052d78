package com.nortetix.fmapi;

/**
 * The backup task of a schedule.
 */
public class BackupScheduleType {

    private final ResourceType resourceType;
    private final String backupFolder;
    private final int maxBackups;
    private final String resource;
    private final boolean clone;
    private final boolean cloneOnly;
    private final boolean verify;

    /**
     * @param backupFolder the FileMaker path backups go to unless a run names another
     * @param maxBackups   how many backups of each database to keep
     * @param resource     the database name (SINGLE_DB) or folder (FOLDER)
     * @param clone        also make a clone (the file without its records)
     * @param cloneOnly    make only the clone
     * @param verify       verify the backup after it is made
     */
    public BackupScheduleType(ResourceType resourceType, String backupFolder, int maxBackups, String resource, boolean clone, boolean cloneOnly, boolean verify) {
        this.resourceType = resourceType;
        this.backupFolder = backupFolder;
        this.maxBackups = maxBackups;
        this.resource = resource;
        this.clone = clone;
        this.cloneOnly = cloneOnly;
        this.verify = verify;
    }

    public ResourceType getResourceType() {
        return resourceType;
    }

    public String getBackupFolder() {
        return backupFolder;
    }

    public int getMaxBackups() {
        return maxBackups;
    }

    public String getResource() {
        return resource;
    }

    public boolean isClone() {
        return clone;
    }

    public boolean isCloneOnly() {
        return cloneOnly;
    }

    public boolean isVerify() {
        return verify;
    }
}
