/*
 * Wraps one Node on one side of a HsqlSyncJoin and forwards insert, update, delete, scan and read
 * calls to it, timing each call into a per-TimeType millisecond counter. markTime returns a
 * TimerStub that has already started, and each forwarding method stops it in a finally block, so
 * time is added even when the node throws. Alongside the timers it keeps an atomic count
 * adjustment and three lists of inserted, updated and deleted node IDs. It also caches the node's
 * emptiness on the first query and records when the first insert or update happened. getTimers and
 * getTimerTotal report the accumulated times.
 */
package com.nortetix.sync;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;

/**
 *  A NodeReference object contains a Node reference, a few parameters of how the node
 *  is associated with other nodes (whether it is part of a hub group or
 *  spoke group), and a variable indicating the number of inserted/deleted records
 *  for the given node.
 */
public class NodeReference {

    private final static Logger log = Logger.getLogger(NodeReference.class.getName());

    @NotNull
    private final NodeGroup nodeGroup;

    @NotNull
    private final Node node;

    @NotNull
    private final HsqlSyncJoin syncJoin;

    private final boolean hub;

    /**
     * Net records added minus removed, changed by incrementCount/decrementCount and cleared by
     * resetAdjustmentCount; atomic, so concurrent increments and decrements are not lost.
     */
    private final AtomicInteger countAdjustment;
    /**
     * These three lists are returned by reference from the package getters, so anything added
     * through a getter lands here directly.
     */
    private final List<String> insertedNodeIds;
    private final List<String> updatedNodeIds;
    private final List<String> deletedNodeIds;

    /**
     * Accumulated milliseconds per TimeType; entries are created lazily by markTime, and the
     * LinkedHashMap keeps first-timed order, which fixes the order of categories in getTimers.
     */
    final private Map<TimeType, AtomicInteger> times;

    /**
     * Cached answer of node.isEmpty(); null means not asked yet. Once set it is never refreshed,
     * so later writes through this reference do not change it.
     */
    private Boolean isEmpty;
    /**
     * Wall-clock milliseconds of the first update or insert made through this reference; it stays
     * null until then, and deletes never set it.
     */
    private Long firstWriteTime;

    public enum TimeType {
        Deleting, Inserting, Updating, Reading, ScanNode, Notifying
    }

    NodeReference(
            @NotNull NodeGroup nodeGroup,
            @NotNull Node node,
            @NotNull HsqlSyncJoin syncJoin,
            boolean hub
    ) {
        this.nodeGroup = nodeGroup;
        this.node = node;
        this.syncJoin = syncJoin;
        this.hub = hub;

        countAdjustment = new AtomicInteger();
        insertedNodeIds = new ArrayList<String>();
        updatedNodeIds = new ArrayList<String>();
        deletedNodeIds = new ArrayList<String>();
        times = new LinkedHashMap<TimeType, AtomicInteger>();
        isEmpty = null;
        firstWriteTime = null;
    }

    @NotNull
    public NodeGroup getNodeGroup() {
        return nodeGroup;
    }

    @NotNull
    public Node getNode() {
        return node;
    }

    @NotNull
    public HsqlSyncJoin getSyncJoin() {
        return syncJoin;
    }

    public boolean isHub() {
        return hub;
    }

    void incrementCount() {
        countAdjustment.incrementAndGet();
    }

    void decrementCount() {
        countAdjustment.decrementAndGet();
    }

    void resetAdjustmentCount() {
        countAdjustment.set(0);
    }

    List<String> getInsertedNodeIds() {
        return insertedNodeIds;
    }

    List<String> getUpdatedNodeIds() {
        return updatedNodeIds;
    }

    List<String> getDeletedNodeIds() {
        return deletedNodeIds;
    }



    /**
     * Asks the node only on the first call and returns the cached Boolean afterwards.
     */
    public boolean isEmpty() {
        if (isEmpty == null) {
            isEmpty = node.isEmpty();
        }
        return isEmpty;
    }

    public String toString() {
        if (hub) {
            return("NodeReference for hub node " + node + " with associated spoke node " + syncJoin.getSpokeNodeRef().getNode());
        } else {
            return("NodeReference for spoke node " + node + " with associated hub node " + syncJoin.getHubNodeRef().getNode());
        }
    }

    public int getCountAdjustment() {
        return countAdjustment.get();
    }

    public Long getFirstWriteTime() {
        return firstWriteTime;
    }

    /**
     * Picks the opposite side of the join: a hub returns the spoke reference, and a spoke returns
     * the hub reference.
     */
    public NodeReference getOtherNodeReference() {
        return hub ? syncJoin.getSpokeNodeRef() : syncJoin.getHubNodeRef();
    }

    void update(List<WriteOperation> writeOperations, WritebackMode writebackMode, OperationCallback callback) throws AbortException {
        if (firstWriteTime == null) {
            firstWriteTime = System.currentTimeMillis();
        }
        TimerStub stub = markTime(TimeType.Updating);
        try {
            node.update(writeOperations, writebackMode, callback);
        } finally {
            stub.stop();
        }

    }

    /**
     * Like update, this sets firstWriteTime before the call, so a failed insert still counts as
     * the first write.
     */
    void insert(ArrayList<WriteOperation> writeOperations, OperationCallback callback, boolean skipWritebackValue) throws AbortException {
        if (firstWriteTime == null) {
            firstWriteTime = System.currentTimeMillis();
        }
        TimerStub stub = markTime(TimeType.Inserting);
        try {
            node.insert(writeOperations, callback, skipWritebackValue);
        } catch (UnsupportedOperationException e) {
            throw new AbortException(
                "Node " + node.getName() +
                " does not support insert operations. Error message: " +
                e.getMessage(),
                false, e);
        } finally {
            stub.stop();
        }
    }

    void delete(@NotNull List<DeleteOperation> deletions, @NotNull OperationCallback callback) throws AbortException {
        TimerStub stub = markTime(TimeType.Deleting);
        try {
            node.delete(deletions, callback);
        } finally {
            stub.stop();
        }
    }

    void deleteAll() throws UnsupportedOperationException, AbortException {
        TimerStub stub = markTime(TimeType.Deleting);
        try {
            node.deleteAll();
        } finally {
            stub.stop();
        }
    }

    /**
     * The outer stub times only the creation of the iterator. The returned wrapper then reuses the
     * same stub around every hasNext, so the time spent scanning accrues to ScanNode while the
     * caller iterates. next is not timed.
     */
    @NotNull
    NodeIdIterator getNodeIds() throws DatabaseException, AbortException {
        TimerStub stub = markTime(TimeType.ScanNode);
        NodeIdIterator result;
        try {
            // The type check is inside the try, so the stub is stopped and its elapsed time
            // recorded even when this throws.
            if (!(node instanceof DeleteScanningNode)) {
                throw new IllegalStateException("getNodeIds called on a node which does not implement the DeleteScanningNode interface");
            }
            final NodeIdIterator nodeIdIterator = ((DeleteScanningNode) node).getNodeIds();
            result = new NodeIdIterator() {
                @Override
                public boolean isReverseCreationOrder() {
                    return nodeIdIterator.isReverseCreationOrder();
                }

                @Override
                public boolean isNextItemBuffered() throws DatabaseException {
                    return nodeIdIterator.isNextItemBuffered();
                }

                @Override
                public boolean hasNext() throws DatabaseException, AbortException {
                    // Restarting resets startTime, so the stop below adds only this hasNext call's
                    // duration and does not count the creation interval again.
                    stub.start();
                    try {
                        return nodeIdIterator.hasNext();
                    } finally {
                        stub.stop();
                    }
                }

                @Override
                public RecordInfo next() throws DatabaseException {
                    return nodeIdIterator.next();
                }

                @Override
                public Long getCount() {
                    return nodeIdIterator.getCount();
                }

                @Override
                public void close() {
                    nodeIdIterator.close();
                }
            };
        } finally {
            stub.stop();
        }
        return result;
    }

    Collection<String> getDeletionsSince(long timeInMilliseconds) {
        TimerStub stub = markTime(TimeType.Reading);
        try {
            // Only nodes implementing DeleteTrackingNode can answer this; any other node gets an
            // IllegalStateException, and the Reading time is still recorded.
            if (!(node instanceof DeleteTrackingNode)) {
                throw new IllegalStateException("getDeletionsSince called on a node which does not implement the DeleteTrackingNode interface");
            }
            return ((DeleteTrackingNode) node).getDeletionsSince(timeInMilliseconds);
        } finally {
            stub.stop();
        }
    }

    public void loadEventData(Collection<SyncChangeEvent> syncChangeEvents, NodeGroup nodeGroup, boolean isSkippingFieldsAllowed) throws DatabaseException, AbortException {
        TimerStub stub = markTime(TimeType.Reading);
        try {
            // Events synthesized from a conflict carry a special etag; those are left out of loadEventData.
            boolean stripSyntheticEvents = false;
            // The first pass only looks for a synthetic event, so the usual case passes the
            // caller's collection through without copying it.
            for (SyncChangeEvent syncChangeEvent : syncChangeEvents) {
                if ("NoETagBecauseItIsSyntheticEventFromConflict".equals(syncChangeEvent.getSyncObjectEtag())) {
                    stripSyntheticEvents = true;
                    log.info("One or more of the sync objects was synthesized by merging data from both sides; will not call loadEventData on them. First synthesized object: " + syncChangeEvent.getSyncObject());
                    break;
                }
            }
            if (stripSyntheticEvents) {
                // The filtered copy replaces the parameter, so both the node call and the
                // null-data check below see only non-synthetic events.
                Collection<SyncChangeEvent> strippedSyncObjects = new ArrayList<SyncChangeEvent>(syncChangeEvents.size());
                for (SyncChangeEvent syncChangeEvent : syncChangeEvents) {
                    if (!"NoETagBecauseItIsSyntheticEventFromConflict".equals(syncChangeEvent.getSyncObjectEtag())) {
                        strippedSyncObjects.add(syncChangeEvent);
                    }
                }
                syncChangeEvents = strippedSyncObjects;
            }

            node.loadEventData(syncChangeEvents, nodeGroup, syncJoin, isSkippingFieldsAllowed);

            // Nodes are expected to fill every object's data; a null that remains is logged at
            // SEVERE but does not stop the sync.
            for (SyncChangeEvent syncChangeEvent : syncChangeEvents) {
                if (syncChangeEvent.getSyncObject().getData() == null) {
                    log.log(Level.SEVERE, "After calling loadEventData, this SyncObject still contains a null data value: " + syncChangeEvent.getSyncObject());
                }
            }
        } finally {
            stub.stop();
        }
    }

    SyncObjectStream getModificationsSince(long timeInMilliseconds, String lastSyncToken, boolean includeEtag, boolean includeData, boolean applyFilter) throws DatabaseException, AbortException {
        TimerStub stub = markTime(TimeType.Reading);
        try {
            return node.getModificationsSince(timeInMilliseconds, lastSyncToken, includeEtag, includeData, applyFilter);
        } finally {
            stub.stop();
        }
    }

    void getSyncObjects(LinkedHashMap<String, SyncObject> nodeIds, boolean includeData, boolean applyFilter, String reason) throws DatabaseException, AbortException {
        log.info("getSyncObjects called with " + nodeIds.size() + " nodeIds on " + node + "; includeData: " + includeData + "; applyFilter: " + applyFilter + "; reason: " + reason);

        TimerStub stub = markTime(TimeType.Reading);
        try {
            node.getSyncObjects(nodeIds, includeData, applyFilter);
        } finally {
            stub.stop();
        }
    }

    /**
     * Gets or creates the counter for the category and returns a stub that has already started.
     * Repeated calls for the same category add into one total.
     */
    private TimerStub markTime(TimeType description) {
        AtomicInteger elapsed = times.get(description);
        if (elapsed == null) {
            elapsed = new AtomicInteger();
            times.put(description, elapsed);
        }
        return new TimerStub(elapsed);
    }

    /**
     * Example: Inserting 120 and Reading 30 give "150 milliseconds / <node>: Inserting: 120,
     * Reading: 30". The node name is written only while delim is still empty, and the total is
     * prepended after the loop. With no timings, the result is an empty string.
     */
    String getTimers() {
        if (times.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        String delim = "";
        int totalTime = 0;
        for (Map.Entry<TimeType, AtomicInteger> entry : times.entrySet()) {
            if (delim.length() == 0) {
                sb.append(node.toString()).append(": ");
            }
            sb.append(delim).append(entry.getKey()).append(": ").append(entry.getValue());
            delim = ", ";
            totalTime += entry.getValue().get();
        }
        sb.insert(0, totalTime + " milliseconds / ");
        return sb.toString();
    }

    public int getTimerTotal() {
        int result = 0;
        for (AtomicInteger atomicInteger : times.values()) {
            result += atomicInteger.get();
        }
        return result;
    }

    Map<TimeType, AtomicInteger> getTimes() {
        return times;
    }

    /**
     * Measures wall-clock milliseconds from construction, or from the latest start, to each stop
     * and adds the result to the shared counter; durations under one millisecond add nothing.
     */
    static class TimerStub {
        long startTime;
        AtomicInteger atomicInt;

        TimerStub(AtomicInteger atomicInt) {
            this.atomicInt = atomicInt;
            start();
        }

        void start() {
            startTime = System.currentTimeMillis();
        }

        void stop() {
            // The elapsed time is narrowed to int, matching the AtomicInteger counters.
            int elapsed = (int) (System.currentTimeMillis() - startTime);
            if (elapsed > 0) {
                atomicInt.addAndGet(elapsed);
            }
        }
    }

    /**
     * The direction comes from the node group's configuration, looked up for this node.
     */
    public SyncDirection getSyncDirection() {
        return nodeGroup.getNodeConfig().getSyncDirection(node);
    }

}
