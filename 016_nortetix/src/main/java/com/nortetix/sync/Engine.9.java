package com.nortetix.sync;

import com.nortetix.core.AppSettings;
import com.nortetix.data.IteratorComparatorDissimilar;
import com.nortetix.data.MultiMap;
import com.nortetix.shared.Bool;
import com.nortetix.shared.StringUtils;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class Engine {

    private static final Logger log = Logger.getLogger(Engine.class.getName());
    private OperationsSummary operationSummary = null;

    /**
     * Per-run state: the operations collected for each node and the node configuration used for
     * sync directions and node groups.
     */
    public class SyncRun {
        final MultiMap<NodeReference, Operation> operationsByNode = new MultiMap<>();
        final NodeConfiguration whichNodes;

        /**
         * Compares the node's IDs with the SyncJoin's known IDs. SyncJoin-only IDs are collected
         * as deleted sync IDs, and node-only IDs go to the extra node IDs. FastScanException means
         * the fast result cannot be used, for example on insert order or ordering problems.
         * AbortException means sync must stop, for example on empty or hub duplicate keys.
         */
        private void fastDeletionScan(final DeletionInfo result, final DeleteScanningNode scanningNode,
                                               final List<String> deletedNodeIds, final HsqlSyncJoin syncJoin,
                                               final HsqlSyncJoin.DeletionScanData deletionScanData,
                                               final NodeIdIterator actualNodeIds,
                                               final boolean hub) throws FastScanException, AbortException {
            final LinkedHashMap<String, HsqlSyncJoin.SyncIdAndInsertOrder> knownHubNodeIds = deletionScanData.nodeAndSyncIds;
            // Math.max guards against a negative expected count, since a negative initial capacity
            // makes the set constructor throw IllegalArgumentException.
            final Set<Long> deletedSyncIds = new LinkedHashSet<>(Math.max(0, result.expectedMissingCount));

            final Set<String> dupeCheck = new HashSet<>(knownHubNodeIds.size());

            // Atomic holders let the anonymous comparator and iterators update state declared in
            // this method.
            final AtomicBoolean foundAllExpectedDeletions = new AtomicBoolean(false);
            final AtomicBoolean areInsertOrdersHosed = new AtomicBoolean(false);
            final AtomicReference<FastScanException> fastScanException = new AtomicReference<>();

            // One compared item: a node ID with its insert order, from either the node or the SyncJoin
            class NodeIdAndInsertOrder {
                final String nodeId;
                final long insertOrder;

                NodeIdAndInsertOrder(String nodeId, long insertOrder) {
                    this.nodeId = nodeId;
                    this.insertOrder = insertOrder;
                }

                @Override
                public String toString() {
                    return nodeId + " (insertOrder " + insertOrder + ")";
                }
            }

            IteratorComparatorDissimilar<NodeIdAndInsertOrder, NodeIdAndInsertOrder> comparator =
                    new IteratorComparatorDissimilar<>() {
                        @Override
                        protected boolean itemsAreEqual(@NotNull NodeIdAndInsertOrder itemA,
                                                        @NotNull NodeIdAndInsertOrder itemB) {
                            // Items match on node ID alone. Insert orders are compared in
                            // foundMatchingItems, so a differing insert order is repaired and
                            // flagged rather than reported as one extra and one missing item.
                            return Bool.equals(itemA.nodeId, itemB.nodeId);
                        }

                        @Override
                        protected boolean foundMatchingItems(NodeIdAndInsertOrder databaseRow,
                                                             NodeIdAndInsertOrder syncJoinRecord) {
                            if (databaseRow.insertOrder != syncJoinRecord.insertOrder) {
                                // The node's insert order disagrees with the SyncJoin: store the node's value and
                                // flag the mismatch so the fast scan is abandoned.
                                log.warning("Node insertOrder mismatch for ID '" + databaseRow.nodeId + ": "
                                        + "insertOrder in node is " + databaseRow.insertOrder + ", but "
                                        + "value stored in syncJoin is " + syncJoinRecord.insertOrder);
                                // A mismatch does not stop the scan by itself. Scanning continues
                                // under the normal rules below, so later mismatches are corrected
                                // in the same pass.
                                syncJoin.setInsertOrder(databaseRow.nodeId, databaseRow.insertOrder, hub);
                                areInsertOrdersHosed.set(true);
                            }

                            boolean keepScanning;

                            // Returning false ends detectMissingItems early. The unscanned
                            // remainder leaves scannedRecordCount below actualCount, which marks
                            // the result as a subset scan. If the buffer check fails, scanning
                            // continues, which only delays the early stop.
                            if (foundAllExpectedDeletions.get()) {
                                // all expected deletions are found; stop unless more items are already buffered
                                try {
                                    if (actualNodeIds.isNextItemBuffered()) {
                                        keepScanning = true;
                                    } else {
                                        keepScanning = false;
                                    }
                                } catch (Exception e) {
                                    log.log(Level.WARNING, "Could not determine whether next item is buffered or not; " +
                                            "will keep scanning.", e);
                                    keepScanning = true;
                                }

                            } else {
                                // we haven't found all the expected deletions yet
                                keepScanning = true;
                            }

                            return keepScanning;
                        }

                        @Override
                        protected boolean foundExtraItemA(NodeIdAndInsertOrder extraDatabaseRow) {
                            boolean keepScanning = true;

                            HsqlSyncJoin.SyncIdAndInsertOrder matchingItemFromSyncJoin =
                                    knownHubNodeIds.get(extraDatabaseRow.nodeId);

                            if (matchingItemFromSyncJoin != null) {
                                log.warning("Node ID " + extraDatabaseRow.nodeId + " was reported as an extra item in " +
                                        "node '" + scanningNode + "', but a record with that nodeId exists in the SyncJoin. " +
                                        "Something is wrong with the insert order. Insert order from node: " +
                                        extraDatabaseRow.insertOrder + "; insert order from SyncJoin: " +
                                        matchingItemFromSyncJoin.insertOrder());

                                // the record is known, so the insert orders are out of step; stop the fast scan
                                areInsertOrdersHosed.set(true);
                                keepScanning = false;
                            }

                            if (log.isLoggable(Level.FINE)) {
                                log.fine("Found nodeId '" + extraDatabaseRow + "' in " + scanningNode + " which " +
                                        "is not in the SyncJoin. This could be caused by a record becoming visible " +
                                        "that was previously filtered by scripting or record level access privileges.");
                            }

                            result.getExtraNodeIds().add(extraDatabaseRow.nodeId);

                            // Extra records older than the newest known record raise the expected missing count
                            if (extraDatabaseRow.insertOrder > deletionScanData.highestInsertOrder) {
                                log.info("During deletion scanning, found an extra record created after the last " +
                                        "fetchModificationsSince finished: " + extraDatabaseRow);

                            } else {
                                // For example, with highestInsertOrder 500, an extra row with
                                // insertOrder 320 raises the count from 3 to 4. A row with 620
                                // leaves it at 3.
                                int previousExpectedMissingCount = result.expectedMissingCount++;
                                log.warning("During deletion scanning, found an extra record created prior " +
                                        "to a more recent record in our sync data. This indicates that it " +
                                        "was previously filtered and is now visible. Incrementing expected missing " +
                                        "count from " + previousExpectedMissingCount + " to " +
                                        result.expectedMissingCount + ". Extra row: " + extraDatabaseRow);
                            }

                            // Recomputed here because expectedMissingCount may have just grown.
                            // The test is exact equality, so if expectedMissingCount is already 0
                            // it is true before any deletion is found.
                            foundAllExpectedDeletions.set(deletedSyncIds.size() == result.expectedMissingCount);
                            return keepScanning;
                        }

                        @Override
                        protected boolean foundExtraItemB(NodeIdAndInsertOrder extraSyncJoinRecord) {
                            // IDs already in deletedNodeIds are not counted again toward the
                            // expected deletions. This method always returns true, so
                            // SyncJoin-only items never stop the scan.
                            if (deletedNodeIds.contains(extraSyncJoinRecord.nodeId)) {
                                // we already know about this one
                            } else {
                                if (log.isLoggable(Level.FINE)) {
                                    log.fine("Found nodeId '" + extraSyncJoinRecord + "' in the SyncJoin which is not in " +
                                            scanningNode + "; this means it was deleted in the node.");
                                }
                                // The lookup cannot return null here, because every SyncJoin item
                                // was produced from knownHubNodeIds itself.
                                deletedSyncIds.add(knownHubNodeIds.get(extraSyncJoinRecord.nodeId).syncId());
                                foundAllExpectedDeletions.set(deletedSyncIds.size() == result.expectedMissingCount);
                            }

                            return true;
                        }
                    };

            // A one-element array so the anonymous iterator can increment it while the variable
            // stays effectively final.
            final int[] scannedRecordCount = new int[] { 0 };

            final Iterator<NodeIdAndInsertOrder> nodeIdIterator = new Iterator<NodeIdAndInsertOrder>() {
                @Override
                public boolean hasNext() {
                    try {
                        return actualNodeIds.hasNext();
                    } catch (Exception e) {
                        log.log(Level.SEVERE, "Error occurred while fetching node ids from " +
                                scanningNode, e);
                        throw new RuntimeException(e);
                    }
                }

                @Override
                public NodeIdAndInsertOrder next() {
                    try {
                        NodeIdIterator.RecordInfo recordInfo = actualNodeIds.next();
                        String nodeId = recordInfo.nodeId;

                        // Counted before validation, so a rejected row still appears in the scan
                        // counts recorded in the finally block.
                        ++scannedRecordCount[0];

                        if (StringUtils.isEmpty(nodeId)) {
                            String message = "There are one or more empty primary keys in " + scanningNode + ". " +
                                    "Sync cannot proceed until this is resolved.";

                            if (recordInfo.insertOrder != null) {
                                if (recordInfo.insertOrder == 0) {
                                    message = "One or more records in " + scanningNode + " has an insertOrder " +
                                            "of 0. This is a bug in MirrorSync, and might be caused by an " +
                                            "empty found set. Please report this problem to Example Software.";
                                } else {
                                    message += " Internal record ID is " + recordInfo.insertOrder;
                                }
                            }

                            throw new AbortException(message, false);
                        }

                        if (!dupeCheck.add(nodeId)) {
                            // When this setting is true, or when scanning the hub, a duplicate
                            // aborts the sync. Otherwise it raises FastScanException, so the
                            // caller can fall back from the fast scan.
                            boolean allowDuplicates = Boolean.parseBoolean(
                                    AppSettings.getSharedInstance().getProperty("failIfDuplicatesDetected",
                                            "false")
                            );
                            String msg = "There is a duplicate ID in node " + scanningNode + ". Duplicate ID: '" +
                                    nodeId + "'";
                            if (allowDuplicates || hub) {
                                throw new AbortException(msg, false);
                            } else {
                                throw new FastScanException(msg);
                            }
                        }

                        // Both null and -1 are rejected, because the comparison needs a real
                        // insert order for every node row.
                        if (recordInfo.insertOrder == null || recordInfo.insertOrder == -1) {
                            throw new RuntimeException("insertOrder is null for nodeId " + nodeId + " in " +
                                    "node " + scanningNode.getName() + ", but the NodeIdIterator returns true for " +
                                    "isReverseCreationOrder");
                        }

                        return new NodeIdAndInsertOrder(nodeId, recordInfo.insertOrder);
                    } catch (Exception e) {
                        throw new RuntimeException(e.getMessage(), e);
                    }
                }

                @Override
                public void remove() {
                    throw new AbstractMethodError("This feature has not been implemented yet.");
                }
            };

            try {
                // The SyncJoin side is visited in the LinkedHashMap's insertion order.
                Iterator<Map.Entry<String, HsqlSyncJoin.SyncIdAndInsertOrder>> delegate = knownHubNodeIds.entrySet().iterator();
                Iterator<NodeIdAndInsertOrder> syncJoinIterator = new Iterator<NodeIdAndInsertOrder>() {
                    @Override
                    public boolean hasNext() {
                        return delegate.hasNext();
                    }

                    @Override
                    public NodeIdAndInsertOrder next() {
                        Map.Entry<String, HsqlSyncJoin.SyncIdAndInsertOrder> entry = delegate.next();
                        return new NodeIdAndInsertOrder(entry.getKey(), entry.getValue().insertOrder());
                    }

                    @Override
                    public void remove() {
                        throw  new AbstractMethodError("This feature has not been implemented yet.");
                    }
                };

                boolean checkSortOrder = false;

                // This first hasNext() is outside the unwrapping try, so a failure fetching the
                // first node ID propagates as the RuntimeException wrapper.
                if (nodeIdIterator.hasNext()) {
                    try {
                        comparator.detectMissingItems(nodeIdIterator, syncJoinIterator, checkSortOrder);

                        // Checked only after the comparison has finished, so every mismatched
                        // insert order has already been written back to the SyncJoin before the
                        // fast scan is rejected.
                        if (areInsertOrdersHosed.get()) {
                            throw new FastScanException("Insert orders do not match between node and SyncJoin, " +
                                    "re-run with slow deletion scanning enabled.");
                        }
                    } catch (IllegalArgumentException e) {
                        // an ordering problem between node and SyncJoin; fall back to a slow scan
                        throw new FastScanException(e);
                    } catch (RuntimeException e) {
                        // unwrap exceptions thrown from inside the iterators

                        if (e.getCause() instanceof AbortException) {
                            // Exceptions thrown inside the node iterator's next() are wrapped by
                            // its catch-all, so the checked AbortException or FastScanException
                            // arrives here as the cause and is rethrown as its own type. The
                            // RuntimeException from the insertOrder check is wrapped too, so it
                            // reaches the last branch with another RuntimeException as its cause.
                            throw (AbortException) e.getCause();

                        } else if (e.getCause() instanceof FastScanException) {
                            throw (FastScanException) e.getCause();

                        } else {
                            throw e;
                        }
                    }

                    if(fastScanException.get() != null){
                        throw fastScanException.get();
                    }
                } else {
                    // there are no records, but there can be records in the SyncJoin, which means they were deleted
                    log.info("There are no records in node " + scanningNode + "; will treat all known records " +
                            "in syncjoin as having been deleted.");

                    // With an empty node, every SyncJoin record counts as deleted, whatever the
                    // expected missing count is.
                    while (syncJoinIterator.hasNext()) {
                        final String eachNodeIdInSyncJoin = syncJoinIterator.next().nodeId;
                        deletedSyncIds.add(knownHubNodeIds.get(eachNodeIdInSyncJoin).syncId());
                    }
                }

                // For example, 250 scanned out of 1000 gives 0.25, which the pattern formats as
                // "25%".
                final float percentScanned = (float) scannedRecordCount[0] / result.actualCount;
                log.info("Fast deletion scanned " + scannedRecordCount[0] + " records out of " +
                        result.actualCount + " records in " + scanningNode + " (" +
                        new DecimalFormat("##.##%").format(percentScanned) + ")");

                actualNodeIds.close();

                // Any difference marks a subset scan, including an early stop once all expected
                // deletions were found.
                if (scannedRecordCount[0] != result.actualCount) {
                    result.didScanSubset = true;
                }

                result.deletedSyncIds = new ArrayList<>(deletedSyncIds);

            } finally {
                // Runs even when the scan throws, so partial scan counts are still recorded.
                if (operationSummary != null) {
                    if (result.countsDoMatch()) {
                        operationSummary.addScanCounts(scannedRecordCount[0], result.actualCount);
                    } else {
                        operationSummary.addWastedScanCounts(scannedRecordCount[0], result.actualCount);
                    }
                }
            }
        }

        private void replicate(List<SyncEvent> syncEvents,
                               MultiMap<NodeReference, Operation> operationsByNode,
                               MultiMap<NodeReference, SyncEvent> undoEventsByNode) {
            for (SyncEvent syncEvent : syncEvents) {
                // With more than one source node, the first source also receives a real write
                // instead of a non-writing operation.
                boolean writeToAll = syncEvent.getSourceNodes().size() > 1;

                // Precondition: every event has at least one source node. Only the first one sets
                // the source direction checked for all targets.
                NodeReference firstSourceNode = syncEvent.getSourceNodes().get(0);
                SyncDirection sourceDirection = whichNodes.getSyncDirection(firstSourceNode.getNode());

                boolean didReplicateToHub = false;
                // A set, so a node reached through several source nodes or conflicts gets only one
                // operation per event.
                Set<NodeReference> nodesToReplicateTo = new HashSet<>(2);

                // Get the set of nodes to replicate to
                for (NodeReference eachSourceNode : syncEvent.getSourceNodes()) {
                    for (NodeReference eachAssociatedNode : eachSourceNode.getSyncJoin().getNodes()) {
                        if (eachAssociatedNode.isHub()) {
                            didReplicateToHub = true;
                        }
                        nodesToReplicateTo.add(eachAssociatedNode);
                    }
                }

                // Also replicate to the source nodes of conflicting elements
                if (syncEvent.getConflictingElements() != null) {
                    for (ConflictElement conflictElement : syncEvent.getConflictingElements()) {
                        for (NodeReference nodeReference : conflictElement.getSyncEvent().getSourceNodes()) {
                            // Once any hub is a target, no further hub references from conflicts
                            // are added.
                            if (nodeReference.isHub() && didReplicateToHub) {
                                // don't add the hub twice
                                continue;
                            }
                            nodesToReplicateTo.add(nodeReference);
                            if (nodeReference.isHub()) {
                                didReplicateToHub = true;
                            }
                        }
                    }
                }

                List<Operation> operationsForEvent = new ArrayList<>(2);

                for (NodeReference targetNodeRef : nodesToReplicateTo) {
                    boolean isHubTarget = targetNodeRef.isHub();
                    @Nullable SyncState targetState = targetNodeRef.getSyncJoin().getSyncStateForSyncId(
                            syncEvent.getSyncId(),
                            isHubTarget,
                            HsqlSyncJoin.SyncStateFilter.IncludeDeleted
                    );

                    if (targetState != null && syncEvent.getOperationType() == OperationType.insert) {
                    }

                    if (syncEvent.isUndo()) {
                        if (firstSourceNode != targetNodeRef) {
                            // undo events are recorded once, for their first source node only
                            continue;
                        }
                    }

                    if (syncEvent.isUndo()) {
                        // undo events are collected per source node and handled later
                        undoEventsByNode.addValue(syncEvent.getSourceNodes().get(0), syncEvent);
                    } else {
                        boolean shouldWrite;

                        // Notify-only events, and the single source node itself, still get an
                        // operation, but one that does not write.
                        if (syncEvent.isNotifyOnly() || (firstSourceNode == targetNodeRef && !writeToAll)) {
                            // we need this event to convert to an operation, but we do not need to actually write it
                            shouldWrite = false;
                        } else {
                            // Unlike shouldWrite false, this skips the target entirely, so no
                            // operation is created for it.
                            if (!whichNodes.getSyncDirection(targetNodeRef.getNode()).isWriteable() || !sourceDirection.isReadable()) {
                                continue;
                            } else {
                                shouldWrite = true;
                            }
                        }

                        if (shouldWrite) {
                            if (syncEvent.getConflictingElements() != null && syncEvent instanceof SyncChangeEvent) {
                                if (((SyncChangeEvent) syncEvent).isSourceNodeContentsAreIdentical()) {
                                    // Nodes are compared by identity through getNode(), so any
                                    // reference to a node that was itself a source is not written.
                                    if (syncEvent.getSourceNodes().stream().map(NodeReference::getNode).anyMatch(node -> node == targetNodeRef.getNode())) {
                                        shouldWrite = false;
                                    }
                                }
                            }
                        }

                        // No operation results when convertToOperation returns empty.
                        syncEvent.convertToOperation(this, targetNodeRef, targetState, shouldWrite).ifPresent(operation -> {
                            operationsByNode.addValue(targetNodeRef, operation);
                            operationsForEvent.add(operation);
                        });
                    }
                }

                List<Operation> notifications = operationsForEvent.stream()
                        .filter(Operation::isNotification)
                        .toList();

                List<Operation> writes = operationsForEvent.stream()
                        .filter(Operation::isWrite)
                        .toList();

                // A write is paired with a notification only when the event produced exactly one
                // of each.
                if (writes.size() == 1 && notifications.size() == 1) {
                    writes.get(0).setAssociatedNotification(notifications.get(0));
                }
            }
        }

        /**
         * Turns undo events into operations. For each node with undo events, the undone records are fetched
         * from the other nodes of its group and written back to the undo node as inserts; undo events that
         * no other node can restore from are converted to operations without writing.
         *
         * @param operationsByNode Collection of operations by node; the operations created here are added to it.
         * @param undoEventsByNode The undo events, keyed by the node the event came from.
         */
        private void replicateUndoEvents(MultiMap<NodeReference, Operation> operationsByNode,
                                         MultiMap<NodeReference, SyncEvent> undoEventsByNode)
                throws DatabaseException, AbortException {

            for (Map.Entry<NodeReference, Collection<SyncEvent>> entry : undoEventsByNode.entrySet()) {
                NodeReference undoNodeReference = entry.getKey();
                List<SyncEvent> undoEventsForNode =
                        new ArrayList<>(entry.getValue());

                // Keyed by sync ID, so a later undo event for the same sync ID replaces an earlier
                // one. Insertion order is kept for the unrestorable pass at the end.
                Map<Long, SyncEvent> missingSyncIds = new LinkedHashMap<>(undoEventsForNode.size());

                for (SyncEvent undoEvent : undoEventsForNode) {
                    missingSyncIds.put(undoEvent.getSyncId(), undoEvent);
                }

                for (HsqlSyncJoin restoreJoin : whichNodes.getJoinsForGroup(undoNodeReference.getNodeGroup())) {
                    for (NodeReference restoreNode : restoreJoin.getNodes()) {
                        // A sync ID is restored from the first other node, in join and node order,
                        // that returns its record. Once none are missing, the remaining nodes are
                        // skipped.
                        if (restoreNode == undoNodeReference || missingSyncIds.isEmpty()) {
                            continue;

                        } else {
                            Map<String, Long> nodeIdToSyncId = new HashMap<>(missingSyncIds.size());
                            LinkedHashMap<String, SyncObject> recordsByNodeId = new LinkedHashMap<>(missingSyncIds.size());

                            for (Long syncId : missingSyncIds.keySet()) {
                                SyncState restoreState = restoreJoin.getSyncStateForSyncId(syncId, restoreNode.isHub());

                                if (restoreState != null) {
                                    nodeIdToSyncId.put(restoreState.getNodeId(), syncId);
                                    // Each entry starts as null. Any value still null after
                                    // getSyncObjects is skipped below, and its sync ID stays
                                    // missing for the next node.
                                    recordsByNodeId.put(restoreState.getNodeId(), null);
                                }
                            }

                            if (!recordsByNodeId.isEmpty()) {
                                log.info("Fetching " + recordsByNodeId.size() + " records from '" +
                                        restoreNode.getNode() + "' to undo changes in " +
                                        undoNodeReference.getNode());

                                getSyncObjects(restoreNode, recordsByNodeId, true, false,
                                        true, "Undo change");
                                ArrayList<SyncObject> restoreObjects = new ArrayList<>(recordsByNodeId.values());

                                for (SyncObject restoreObject : restoreObjects) {
                                    if (restoreObject != null) {
                                        Long restoredSyncId = nodeIdToSyncId.get(restoreObject.getNodeID());
                                        // Removing the sync ID marks it restored, so later nodes
                                        // do not fetch it again and it gets no non-writing
                                        // operation at the end.
                                        SyncEvent undoEvent = missingSyncIds.remove(restoredSyncId)
                                                ;

                                        SyncChangeEvent restoreEvent = new SyncChangeEvent(restoreNode,
                                                null, restoredSyncId, restoreObject, this, OperationType.insert);

                                        WriteOperation undoOperation = new WriteOperation(restoreEvent,
                                                undoNodeReference, undoEvent.getState(), true, null, whichNodes);

                                        // undoing a delete during an initial sync restores the record as an insert
                                        if (undoEvent instanceof SyncDeleteEvent && undoNodeReference.getSyncJoin().isInitialSync()) {
                                            undoOperation.setExpectInsert(true);
                                        }

                                        operationsByNode.addValue(undoNodeReference, undoOperation);
                                    }
                                }
                            }
                        }
                    }
                }

                // Undo events that no other node could restore from
                for (SyncEvent unrestorableEvent : missingSyncIds.values()) {
                    log.warning("Could not undo the operation " + unrestorableEvent + " because that record " +
                            "could not be found in any other node to restore from.");

                    // Converted without writing, so the event still yields an operation for the
                    // undo node.
                    unrestorableEvent.convertToOperation(this, undoNodeReference,
                                    unrestorableEvent.getState(), false)
                            .ifPresent(operation -> operationsByNode.addValue(undoNodeReference,
                            operation));
                }
            }
        }
    }
}
