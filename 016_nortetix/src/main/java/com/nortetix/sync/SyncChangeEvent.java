package com.nortetix.sync;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An inserted or changed record read from a source node, or the merged winner of a conflict (whose
 * sources are all the nodes of the conflict).
 */
public class SyncChangeEvent extends SyncEvent
{
    private final SyncObject syncObject;
    private final OperationType operationType;
    private final boolean sourceNodeContentsAreIdentical;

    public SyncChangeEvent(@NotNull NodeReference sourceNode, @Nullable SyncState state, long syncId, SyncObject syncObject,
                           @Nullable Engine.SyncRun syncRun, OperationType operationType)
    {
        super(Collections.singletonList(sourceNode), state, syncId, syncRun);
        this.syncObject = syncObject;
        this.operationType = operationType;
        this.sourceNodeContentsAreIdentical = false;
    }

    /**
     * A conflict winner made of merged values.
     * @param sourceNodeContentsAreIdentical whether the merged values equal every node's own record,
     *                                       so that the source nodes need no write
     */
    public SyncChangeEvent(List<NodeReference> sourceNodes, long syncId, Object[] data, @Nullable Engine.SyncRun syncRun,
                           boolean sourceNodeContentsAreIdentical)
    {
        super(sourceNodes, null, syncId, syncRun);
        this.syncObject = new SyncObject(data, System.currentTimeMillis(), -1, null, null, -1, -1);
        this.operationType = OperationType.update;
        this.sourceNodeContentsAreIdentical = sourceNodeContentsAreIdentical;
    }

    private SyncChangeEvent(SyncChangeEvent original, SyncState state)
    {
        super(original.getSourceNodes(), state, original.getSyncId(), original.getSyncRun());
        this.syncObject = original.syncObject;
        this.operationType = original.operationType;
        this.sourceNodeContentsAreIdentical = original.sourceNodeContentsAreIdentical;
        setConflictingElements(original.getConflictingElements());
    }

    @Override
    public OperationType getOperationType()
    {
        return operationType;
    }

    @Override
    public String getNodeId()
    {
        if (syncObject.getNodeID() != null)
        {
            return syncObject.getNodeID();
        }
        return getState() == null ? null : getState().getNodeId();
    }

    @Override
    public SyncObject getSyncObject()
    {
        return syncObject;
    }

    /** The record's etag as the source node gave it, or computed from its data by the source node. */
    @Override
    public String getSyncObjectEtag()
    {
        if (syncObject.getEtag() != null)
        {
            return syncObject.getEtag();
        }
        if (syncObject.getData() != null)
        {
            return getSourceNodes().get(0).getNode().hashForDataObject(syncObject.getData(), true, getNodeId(), false);
        }
        return null;
    }

    @Override
    public long getModificationTimestamp()
    {
        return syncObject.getModificationTimestamp(true);
    }

    public boolean isSourceNodeContentsAreIdentical()
    {
        return sourceNodeContentsAreIdentical;
    }

    @Override
    public Optional<Operation> convertToOperation(Engine.SyncRun syncRun, NodeReference targetNode, @Nullable SyncState targetState, boolean shouldWrite)
    {
        return Optional.of(new WriteOperation(this, targetNode, targetState, shouldWrite, null, syncRun.whichNodes));
    }

    @Override
    public SyncEvent replaceSyncState(SyncState state)
    {
        return new SyncChangeEvent(this, state);
    }
}
