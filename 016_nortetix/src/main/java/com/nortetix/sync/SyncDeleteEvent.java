/*
 * Represents the deletion of a record, identified by its stored sync state, that was found on a
 * source node, and turns it into a delete operation for each target node. The deletion time also
 * serves as the record's modification timestamp, and an undo flag marks a deletion that is to be
 * reversed on its source node. replaceSyncState rebuilds the event around a new state and keeps
 * every source node, the deletion time and the flag.
 */
package com.nortetix.sync;

import java.util.Collections;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A record (known by its sync state) that was deleted on a source node.
 */
public class SyncDeleteEvent extends SyncEvent
{
    private final long whenDeleted;
    /**
     * Starts false and is changed only through setUndo.
     */
    private boolean undo;

    public SyncDeleteEvent(@NotNull NodeReference sourceNode, @NotNull SyncState state, long whenDeleted, @Nullable Engine.SyncRun syncRun)
    {
        // The sync ID is read from the state, so the state must not be null here.
        super(Collections.singletonList(sourceNode), state, state.getSyncId(), syncRun);
        this.whenDeleted = whenDeleted;
    }

    @Override
    public OperationType getOperationType()
    {
        return OperationType.delete;
    }

    @Override
    public String getNodeId()
    {
        return getState().getNodeId();
    }

    public long getWhenDeleted()
    {
        return whenDeleted;
    }

    @Override
    public long getModificationTimestamp()
    {
        return whenDeleted;
    }

    @Override
    public boolean isUndo()
    {
        return undo;
    }

    public void setUndo(boolean undo)
    {
        this.undo = undo;
    }

    /** A deletion needs no operation on a node that has no record for it, unless as a notification. */
    @Override
    public Optional<Operation> convertToOperation(Engine.SyncRun syncRun, NodeReference targetNode, @Nullable SyncState targetState, boolean shouldWrite)
    {
        if (shouldWrite && targetState == null)
        {
            return Optional.empty();
        }
        return Optional.of(new DeleteOperation(this, targetNode, targetState, whenDeleted, shouldWrite, syncRun.whichNodes));
    }

    @Override
    public SyncEvent replaceSyncState(SyncState state)
    {
        SyncDeleteEvent result = new SyncDeleteEvent(getSourceNodes().get(0), state, whenDeleted, getSyncRun());
        // Re-adding the first source does no harm, because addSourceNode skips references already
        // in the list.
        for (NodeReference other : getSourceNodes())
        {
            result.addSourceNode(other);
        }
        // The undo flag is copied directly, since the constructor always leaves it false.
        result.undo = undo;
        return result;
    }
}
