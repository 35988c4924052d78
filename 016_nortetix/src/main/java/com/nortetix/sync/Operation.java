package com.nortetix.sync;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One thing to do on one target node for a sync event: a write (insert, update, deletion), or a
 * notification (shouldWrite false) that only lets the event record the target's state without writing
 * (e.g. for the node the change came from). Every operation is registered with its event; once all of
 * an event's operations are cleaned up, the event updates the sync data.
 */
public abstract class Operation
{
    private final SyncEvent syncEvent;
    @NotNull
    private final NodeReference targetNode;
    @Nullable
    private final SyncState targetState;
    private final boolean shouldWrite;
    private final NodeConfiguration nodeConfiguration;
    private final AtomicBoolean didCleanup = new AtomicBoolean();
    private volatile boolean ignoreCleanup;
    @Nullable
    private Operation associatedNotification;
    @Nullable
    protected volatile HsqlSyncJoin missingRelationship;

    protected Operation(SyncEvent syncEvent, @NotNull NodeReference targetNode, @Nullable SyncState targetState, boolean shouldWrite,
                        NodeConfiguration nodeConfiguration)
    {
        this.syncEvent = syncEvent;
        this.targetNode = targetNode;
        this.targetState = targetState;
        this.shouldWrite = shouldWrite;
        this.nodeConfiguration = nodeConfiguration;
        syncEvent.addPendingOperation(this);
    }

    public abstract OperationType getOperationType();

    /** The record data to write; null for deletions. */
    public abstract Object[] getData();

    public SyncEvent getSyncEvent()
    {
        return syncEvent;
    }

    @NotNull
    public NodeReference getTargetNode()
    {
        return targetNode;
    }

    /** The record's node ID on the target node, or null where the target has no such record yet. */
    @Nullable
    public String getTargetNodeId()
    {
        return targetState == null ? null : targetState.getNodeId();
    }

    @Nullable
    public SyncState getTargetState()
    {
        return targetState;
    }

    /** The record's node ID on the node the event came from. */
    public String getSourceNodeId()
    {
        return syncEvent.getNodeId();
    }

    public NodeConfiguration getNodeConfiguration()
    {
        return nodeConfiguration;
    }

    /** Whether this operation only records the target's state, without writing. */
    public boolean isNotification()
    {
        return !shouldWrite;
    }

    public boolean isWrite()
    {
        return shouldWrite;
    }

    public boolean didCleanup()
    {
        return didCleanup.get();
    }

    /**
     * Marks the operation as cleaned up.
     * @return whether it was cleaned up before
     */
    public boolean setDidCleanup()
    {
        return didCleanup.getAndSet(true);
    }

    public boolean isIgnoreCleanup()
    {
        return ignoreCleanup;
    }

    /** A notification whose state is settled otherwise (its record got another sync ID) leaves the sync data alone. */
    public void setIgnoreCleanup(boolean ignoreCleanup)
    {
        this.ignoreCleanup = ignoreCleanup;
    }

    @Nullable
    public Operation getAssociatedNotification()
    {
        return associatedNotification;
    }

    public void setAssociatedNotification(@Nullable Operation associatedNotification)
    {
        this.associatedNotification = associatedNotification;
    }

    /** The sync join of a parent table whose record this operation's foreign key could not find yet, or null. */
    @Nullable
    public HsqlSyncJoin getMissingRelationship()
    {
        return missingRelationship;
    }

    /** One line for the audit log. */
    public String getAuditLogDescription()
    {
        return getOperationType() + " " + (isNotification() ? "(notify) " : "") + "syncId " + syncEvent.getSyncId()
                + " source nodeId '" + getSourceNodeId() + "' target nodeId '" + getTargetNodeId() + "' in " + targetNode.getNode().getName();
    }

    public String toStringDebug()
    {
        return toString() + " event=" + syncEvent;
    }

    @Override
    public String toString()
    {
        return getClass().getSimpleName() + "{" + getOperationType() + (isNotification() ? " notify" : "") + ", syncId=" + syncEvent.getSyncId()
                + ", sourceNodeId=" + getSourceNodeId() + ", targetNodeId=" + getTargetNodeId() + ", target=" + targetNode.getNode().getName() + '}';
    }
}
