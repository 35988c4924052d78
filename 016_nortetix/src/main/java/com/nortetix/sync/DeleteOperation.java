package com.nortetix.sync;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The deletion of a record (known by its target state) on a target node.
 */
public class DeleteOperation extends Operation
{
    /** The record's node ID on the target node, as the sync data holds it. */
    public final String oldKey;
    private final long syncStartTimestamp;

    public DeleteOperation(SyncDeleteEvent syncEvent, @NotNull NodeReference targetNode, @Nullable SyncState targetState, long syncStartTimestamp,
                           boolean shouldWrite, NodeConfiguration nodeConfiguration)
    {
        super(syncEvent, targetNode, targetState, shouldWrite, nodeConfiguration);
        this.oldKey = targetState == null ? null : targetState.getNodeId();
        this.syncStartTimestamp = syncStartTimestamp;
    }

    @Override
    public OperationType getOperationType()
    {
        return OperationType.delete;
    }

    /** A deletion has no record data. */
    @Override
    public Object[] getData()
    {
        return null;
    }

    public long getSyncStartTimestamp()
    {
        return syncStartTimestamp;
    }
}
