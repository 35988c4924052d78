package com.nortetix.sync;

/**
 * What the sync data holds for one record on one node: its node ID, sync ID, etag, modification
 * count and time stamp, and whether it exists on the hub and on the spoke.
 */
public class SyncState {
    private final String nodeId;
    private final long syncId;
    private final String etag;
    private final long modCount;
    private final long modificationTimestamp;
    private final boolean existsOnHub;
    private final boolean existsOnSpoke;

    public SyncState(String nodeId, long syncId, String etag, long modCount, long modificationTimestamp,
                     boolean existsOnHub, boolean existsOnSpoke) {
        this.nodeId = nodeId;
        this.syncId = syncId;
        this.etag = etag;
        this.modCount = modCount;
        this.modificationTimestamp = modificationTimestamp;
        this.existsOnHub = existsOnHub;
        this.existsOnSpoke = existsOnSpoke;
    }

    public String getNodeId() {
        return nodeId;
    }

    public long getSyncId() {
        return syncId;
    }

    public String getEtag() {
        return etag;
    }

    public long getModCount() {
        return modCount;
    }

    public long getModificationTimestamp() {
        return modificationTimestamp;
    }

    @Override
    public String toString() {
        return "SyncState[nodeId=" + nodeId + ", syncId=" + syncId + ", etag=" + etag + ", modCount=" + modCount
                + ", modificationTimestamp=" + modificationTimestamp + ", existsOnHub=" + existsOnHub + ", existsOnSpoke=" + existsOnSpoke + "]";
    }
}
