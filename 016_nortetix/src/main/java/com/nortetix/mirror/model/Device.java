/*
 * Describes one synced client device. The constructor fixes its identity and sync history, and the
 * four data sizes are filled in afterwards through their setters. Only the size fields have
 * setters, so they are the only fields that can change after construction.
 */
package com.nortetix.mirror.model;

import java.io.Serializable;

/**
 * A FileMaker client device that has synced: its ID, name, first and last sync, last address and
 * type, with the sizes of its data.
 */
public class Device implements Serializable
{
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private long firstSyncTimestamp;
    private long lastSyncTimestamp;
    private String lastIpAddress;
    private String type;
    /**
     * The four size fields are not constructor arguments and stay 0 until their setters run, so a
     * 0 does not tell an empty count from one never set.
     */
    private long rowCount;
    private long allRowCount;
    private long fileCount;
    private long totalSize;

    /**
     * Leaves every field at its default of 0 or null. Only the size setters can change them
     * afterwards, since id, name, timestamps, address and type have no setters.
     */
    public Device()
    {
    }

    public Device(int id, String name, long firstSyncTimestamp, long lastSyncTimestamp, String lastIpAddress, String type)
    {
        this.id = id;
        this.name = name;
        this.firstSyncTimestamp = firstSyncTimestamp;
        this.lastSyncTimestamp = lastSyncTimestamp;
        this.lastIpAddress = lastIpAddress;
        this.type = type;
    }

    public int getId() { return id; }
    public String getName() { return name; }
    public long getFirstSyncTimestamp() { return firstSyncTimestamp; }
    public long getLastSyncTimestamp() { return lastSyncTimestamp; }
    public String getLastIpAddress() { return lastIpAddress; }
    public String getType() { return type; }
    public long getRowCount() { return rowCount; }
    public void setRowCount(long rowCount) { this.rowCount = rowCount; }
    public long getAllRowCount() { return allRowCount; }
    public void setAllRowCount(long allRowCount) { this.allRowCount = allRowCount; }
    public long getFileCount() { return fileCount; }
    public void setFileCount(long fileCount) { this.fileCount = fileCount; }
    public long getTotalSize() { return totalSize; }
    public void setTotalSize(long totalSize) { this.totalSize = totalSize; }

    @Override
    public String toString()
    {
        // Gives only the id, name and type, e.g. Device{7, Office iPad, Go}. Timestamps, address
        // and sizes are left out.
        return "Device{" + id + ", " + name + ", " + type + '}';
    }
}
