package com.nortetix.sync;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One record as a node reads it: its data (the values of the data columns; null when read without data), node ID, etag, time stamps
 * (-1 where the node has none), modification count and insert order (-1 where unknown).
 */
public class SyncObject
{
    @Nullable
    private Object[] data;
    private final long modificationTimestamp;
    private final long creationTimestamp;
    private final String nodeID;
    private final String etag;
    private final long modcount;
    private final long insertOrder;

    public SyncObject(@Nullable Object data, long modificationTimestamp, long creationTimestamp, String nodeID, String etag,
                      long modcount, long insertOrder)
    {
        this.data = (Object[]) data;
        this.modificationTimestamp = modificationTimestamp;
        this.creationTimestamp = creationTimestamp;
        this.nodeID = nodeID;
        this.etag = etag;
        this.modcount = modcount;
        this.insertOrder = insertOrder;
    }

    @Nullable
    public Object[] getData()
    {
        return data;
    }

    public void setData(@Nullable Object[] data)
    {
        this.data = data;
    }

    public long getModificationTimestamp()
    {
        return modificationTimestamp;
    }

    /**
     * @param creationIfMissing where the node gave no modification time stamp (-1), answer the
     *                          creation time stamp instead
     */
    public long getModificationTimestamp(boolean creationIfMissing)
    {
        return modificationTimestamp == -1 && creationIfMissing ? creationTimestamp : modificationTimestamp;
    }

    public long getCreationTimestamp()
    {
        return creationTimestamp;
    }

    public String getNodeID()
    {
        return nodeID;
    }

    public String getEtag()
    {
        return etag;
    }

    public long getModcount()
    {
        return modcount;
    }

    public long getInsertOrder()
    {
        return insertOrder;
    }

    /**
     * A record read from a node must have a node ID.
     * @throws AbortException if it has none
     */
    public void validate(@NotNull Node node) throws AbortException
    {
        if (nodeID == null || nodeID.isEmpty())
        {
            throw new AbortException("A record read from " + node.getName() + " has no node ID (primary key). Each record must have a unique, non-empty ID. Record: " + this, false);
        }
    }

    @Override
    public String toString()
    {
        return "SyncObject{nodeID='" + nodeID + "', etag='" + etag + "', modificationTimestamp=" + modificationTimestamp
                + ", creationTimestamp=" + creationTimestamp + ", modcount=" + modcount + ", insertOrder=" + insertOrder + '}';
    }
}
