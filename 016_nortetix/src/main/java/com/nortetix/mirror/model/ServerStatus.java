package com.nortetix.mirror.model;

import java.io.Serializable;
import java.util.UUID;

import com.nortetix.data.MultiMap;

/**
 * The sync server's state for the admin API: a status text, the statuses of the running syncs by
 * configuration ID, and the status of the sync that finished last. Waiters are woken
 * (notifyAll) when it changes.
 */
public class ServerStatus implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String text;
    private final MultiMap<UUID, SyncStatus> syncStatusMap = new MultiMap<>();
    private SyncStatus lastFinishedSyncStatus;

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public MultiMap<UUID, SyncStatus> getSyncStatusMap() { return syncStatusMap; }
    public SyncStatus getLastFinishedSyncStatus() { return lastFinishedSyncStatus; }
    public void setLastFinishedSyncStatus(SyncStatus lastFinishedSyncStatus) { this.lastFinishedSyncStatus = lastFinishedSyncStatus; }
}
