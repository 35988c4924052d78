package com.nortetix.sync;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Future;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A change (insert/update) or deletion of one record (one sync ID) found on one or more source nodes
 * during a sync run. The engine turns it into operations on the other nodes ({@link #convertToOperation});
 * when every operation has reported its result the event writes the new state of the record into the
 * sync joins of the nodes involved ({@link #doCleanup}) and tells the run it is finished.
 */
public abstract class SyncEvent
{
    private static final Logger log = Logger.getLogger(SyncEvent.class.getName());

    private final List<NodeReference> sourceNodes;
    @Nullable
    private final SyncState state;
    private final long syncId;
    @Nullable
    private final Engine.SyncRun syncRun;
    @Nullable
    private List<ConflictElement> conflictingElements;

    private final List<Operation> pendingOperations = new ArrayList<>(2);
    private final List<WriteResult> finishedResults = new ArrayList<>(2);
    @Nullable
    private WriteResult firstChangeResult;
    private boolean cleanedUp;

    protected SyncEvent(List<NodeReference> sourceNodes, @Nullable SyncState state, long syncId, @Nullable Engine.SyncRun syncRun)
    {
        this.sourceNodes = new ArrayList<>(sourceNodes);
        this.state = state;
        this.syncId = syncId;
        this.syncRun = syncRun;
        if (syncRun != null)
        {
            syncRun.getPendingEvents().put(this, Boolean.TRUE);
        }
    }

    public abstract OperationType getOperationType();

    /** The record's node ID on the (first) source node. */
    public abstract String getNodeId();

    /** The operation this event needs on targetNode, if any. */
    public abstract Optional<Operation> convertToOperation(Engine.SyncRun syncRun, NodeReference targetNode, @Nullable SyncState targetState, boolean shouldWrite);

    /** The same event with another source state (for a second pass). */
    public abstract SyncEvent replaceSyncState(SyncState state);

    /** The time the record was last changed (or deleted). */
    public abstract long getModificationTimestamp();

    /** The record read from the source node; null for deletions. */
    @Nullable
    public SyncObject getSyncObject()
    {
        return null;
    }

    /** The etag of the source record; null for deletions. */
    @Nullable
    public String getSyncObjectEtag()
    {
        return null;
    }

    public List<NodeReference> getSourceNodes()
    {
        return Collections.unmodifiableList(sourceNodes);
    }

    /** Another join's reference to the same source node, found with the same record. */
    void addSourceNode(NodeReference nodeRef)
    {
        if (!sourceNodes.contains(nodeRef))
        {
            sourceNodes.add(nodeRef);
        }
    }

    /** The record's sync state on the source node before this sync, or null for a new record. */
    @Nullable
    public SyncState getState()
    {
        return state;
    }

    public long getSyncId()
    {
        return syncId;
    }

    @Nullable
    public Engine.SyncRun getSyncRun()
    {
        return syncRun;
    }

    @Nullable
    public List<ConflictElement> getConflictingElements()
    {
        return conflictingElements;
    }

    public void setConflictingElements(@Nullable List<ConflictElement> conflictingElements)
    {
        this.conflictingElements = conflictingElements;
    }

    /** A deletion that is to be undone on its source node (the record is restored from the other nodes). */
    public boolean isUndo()
    {
        return false;
    }

    /** An event that is only recorded, never written to other nodes. */
    public boolean isNotifyOnly()
    {
        return false;
    }

    /** The result of the first write of this event that succeeded, or null. */
    @Nullable
    public synchronized WriteResult getFirstChangeResult()
    {
        return firstChangeResult;
    }

    synchronized void addPendingOperation(Operation operation)
    {
        pendingOperations.add(operation);
    }

    public synchronized void removePendingOperation(Operation operation)
    {
        pendingOperations.remove(operation);
    }

    /**
     * Records the result of one of this event's operations; when none is pending any more, the event
     * cleans up.
     */
    public void addFinishedResult(WriteResult result, @Nullable Collection<Future<?>> resultFutures)
    {
        boolean done;
        synchronized (this)
        {
            finishedResults.add(result);
            if (firstChangeResult == null && result.getWriteRecordException() == null && result.getOperation().isWrite())
            {
                firstChangeResult = result;
            }
            pendingOperations.remove(result.getOperation());
            done = pendingOperations.isEmpty();
        }
        if (done)
        {
            doCleanup(resultFutures);
        }
    }

    /**
     * Writes the record's new state into the sync join of every node pair involved, where both sides
     * are known and no write on them failed, and tells the sync run that the event is finished (with
     * the events it won a conflict against).
     */
    public void doCleanup(@Nullable Collection<Future<?>> resultFutures)
    {
        List<WriteResult> results;
        synchronized (this)
        {
            if (cleanedUp)
            {
                return;
            }
            cleanedUp = true;
            results = new ArrayList<>(finishedResults);
        }
        try
        {
            updateSyncJoins(results, resultFutures);
        }
        catch (RuntimeException e)
        {
            log.log(Level.SEVERE, "Could not update the sync data for " + this, e);
        }
        finally
        {
            if (syncRun != null)
            {
                syncRun.finishedPendingEvent(this);
                if (conflictingElements != null)
                {
                    for (ConflictElement element : conflictingElements)
                    {
                        SyncEvent other = element.getSyncEvent();
                        if (other != this && syncRun.getPendingEvents().containsKey(other))
                        {
                            other.cleanedUp = true;
                            syncRun.finishedPendingEvent(other);
                        }
                    }
                }
            }
        }
    }

    private void updateSyncJoins(List<WriteResult> results, @Nullable Collection<Future<?>> resultFutures)
    {
        List<HsqlSyncJoin> joins = new ArrayList<>();
        for (NodeReference source : sourceNodes)
        {
            if (!joins.contains(source.getSyncJoin()))
            {
                joins.add(source.getSyncJoin());
            }
        }
        for (WriteResult result : results)
        {
            HsqlSyncJoin join = result.getOperation().getTargetNode().getSyncJoin();
            if (!joins.contains(join))
            {
                joins.add(join);
            }
        }
        boolean deletion = getOperationType() == OperationType.delete;
        for (HsqlSyncJoin join : joins)
        {
            Side hub = side(join.getHubNodeRef(), results, join);
            Side spoke = side(join.getSpokeNodeRef(), results, join);
            if (hub == null || spoke == null || hub.failed || spoke.failed)
            {
                log.fine("Sync data of syncId " + syncId + " is left unchanged in " + join + " (hub " + hub + ", spoke " + spoke + ")");
                continue;
            }
            if (!hub.written && !spoke.written && !sourceNodes.contains(join.getHubNodeRef()) && !sourceNodes.contains(join.getSpokeNodeRef()))
            {
                continue;
            }
            SyncObject record = getSyncObject();
            long modstamp = record != null ? record.getModificationTimestamp(true) : getModificationTimestamp();
            long hubCreation = hub.creationTimestamp > 0 ? hub.creationTimestamp : record != null ? record.getCreationTimestamp() : -1;
            // a hub record read by this run has its node id recorded (or refreshed) in the hub data
            join.setHubAndSpokeData(hub.inserted || sourceNodes.contains(join.getHubNodeRef()), syncId, hub.nodeId, spoke.nodeId, hub.insertOrder, spoke.insertOrder, !deletion, !deletion,
                    modstamp, hubCreation, hub.etag == null ? "" : hub.etag, spoke.etag == null ? "" : spoke.etag, spoke.modcount, hub.modcount,
                    resultFutures);
        }
    }

    /** What is known of the record on one side of a join after this event's writes. */
    private static class Side
    {
        String nodeId;
        String etag;
        long insertOrder = -1;
        long modcount = -1;
        long creationTimestamp = -1;
        boolean inserted;
        boolean written;
        boolean failed;

        @Override
        public String toString()
        {
            return "{nodeId=" + nodeId + ", etag=" + etag + (failed ? ", failed" : "") + "}";
        }
    }

    @Nullable
    private Side side(NodeReference ref, List<WriteResult> results, HsqlSyncJoin join)
    {
        Side side = new Side();
        for (WriteResult result : results)
        {
            Operation op = result.getOperation();
            if (op.getTargetNode().getNode() != ref.getNode() || op.isIgnoreCleanup())
            {
                continue;
            }
            if (result.getWriteRecordException() != null)
            {
                side.failed = true;
                return side;
            }
            side.nodeId = result.getNodeId() != null ? result.getNodeId() : op.getTargetNodeId();
            side.etag = result.getEtag();
            side.modcount = result.getModcount();
            side.written = op.isWrite();
            if (result instanceof InsertResult insert)
            {
                side.insertOrder = insert.getInsertOrder();
                side.creationTimestamp = insert.getCreationTimestamp();
                side.inserted = insert.isNodeChanged();
            }
            else if (result instanceof UpdateResult update)
            {
                side.insertOrder = update.getInsertOrder();
            }
            if (side.nodeId != null)
            {
                return side;
            }
        }
        for (NodeReference source : sourceNodes)
        {
            if (source.getNode() == ref.getNode())
            {
                side.nodeId = getNodeId();
                side.etag = getSyncObjectEtag();
                if (getSyncObject() != null)
                {
                    side.insertOrder = getSyncObject().getInsertOrder();
                    side.modcount = getSyncObject().getModcount();
                    side.creationTimestamp = getSyncObject().getCreationTimestamp();
                }
                if (side.etag == null && state != null)
                {
                    side.etag = state.getEtag();
                }
                if (side.nodeId != null)
                {
                    return side;
                }
            }
        }
        try
        {
            SyncState stored = join.getSyncStateForSyncId(syncId, ref.isHub(), HsqlSyncJoin.SyncStateFilter.IncludeDeleted);
            if (stored != null)
            {
                side.nodeId = stored.getNodeId();
                side.etag = stored.getEtag();
                side.modcount = stored.getModCount();
                return side;
            }
        }
        catch (SyncStoreException e)
        {
            log.log(Level.WARNING, "Could not read the sync state of syncId " + syncId + " from " + join, e);
        }
        return null;
    }

    @Override
    public String toString()
    {
        return getClass().getSimpleName() + "{" + getOperationType() + ", syncId=" + syncId + ", nodeId=" + getNodeId() + ", sources="
                + sourceNodes.stream().map(r -> r.getNode().getName() + (r.isHub() ? "(hub)" : "")).toList() + '}';
    }

    @NotNull
    protected List<NodeReference> sourceNodesList()
    {
        return sourceNodes;
    }
}
