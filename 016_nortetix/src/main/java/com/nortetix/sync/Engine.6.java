package com.nortetix.sync;
import com.nortetix.core.ExceptionCoreUtils;
import com.nortetix.data.MultiMap;
import com.nortetix.shared.CollectionUtils;
import com.nortetix.shared.DebugTimer;
import com.nortetix.shared.StringUtils;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class Engine
{
    // This is an object that can be set to a field of the data array in the insert() or update() method, indicating that the field
    // should not be written.
    public static final Object SKIP_FIELD_WRITE = new Object() {
        public String toString() { return "SKIP_FIELD_WRITE"; }
    };

    private static final Logger log = Logger.getLogger(Engine.class.getName());

    private final List<Exception> fatalWriteExceptions = new LinkedList<>();
    private final Logger auditLogger;

    private AbortException abortException;

    private DebugTimer syncTimer;

    /**
     * Volatile, so a request set from another thread is seen when the next batch size is chosen.
     */
    private volatile boolean isProgressModelRequested = false;

    private ExecutorService writeWorker;

    public class SyncRun
    {
        private final List<NodeGroup> nodeGroupsInSyncOrder;
        private final List<NodeGroup> nodeGroupsInReverseSyncOrder;
        /**
         * Sized to the number of active joins, since each join is added at most once.
         */
        final Set<HsqlSyncJoin> readAgainJoins = new HashSet<>(syncJoinStore.getAllActiveJoins().size());
        final List<Operation> secondPassOperations = new LinkedList<>();
        final MultiMap<NodeReference, Operation> operationsByNode = new MultiMap<>();
        boolean didWriteToHub = false;
        boolean isAdditionalSyncNeeded = false;
        final NodeConfiguration whichNodes;

        /**
         * Writes the operations of each given type, in the given type order, node group by node
         * group. Written operations are removed from the lists held in operationsByNode, so the
         * caller's map is changed. An empty map returns at once, and no notifications are sent.
         */
        private synchronized void writeOperations(MultiMap<NodeReference, Operation> operationsByNode,
                @Nullable Collection<Future<?>> resultFutures, boolean allowInterrupt,
                boolean countChanges, @NotNull OperationType... operationTypes)
                throws AbortException
        {
            if (operationsByNode.isEmpty())
                return;
            try {
                // Reset on each call, so only a failure from this call is thrown at the end.
                abortException = null;
                try {
                    willWriteToNodes(operationsByNode.keySet());
                    Throwable fatalWriteRecordException = null;
                    for (OperationType type : operationTypes) {
                        // Deletes walk the groups in reverse sync order, so groups synced last are
                        // deleted first.
                        List<NodeGroup> operationOrder = (type == OperationType.delete ? nodeGroupsInReverseSyncOrder : nodeGroupsInSyncOrder);
                        for (NodeGroup nodeGroup : operationOrder) {
                            for (HsqlSyncJoin syncJoin : whichNodes.getJoinsForGroup(nodeGroup)) {
                                for (NodeReference nodeRef : syncJoin.getNodes()) {
                                    List<Operation> operationsToExecute = (List<Operation>) operationsByNode.get(nodeRef);
                                    if (operationsToExecute != null && !operationsToExecute.isEmpty()) {
                                        logAndMarkTime(Level.CONFIG, "Filtering " + operationsToExecute.size() + " changes in " +
                                                nodeRef.getNode() + " to only include " + type + " operations");
                                        // Whether didExecuteChanges is called for this node's
                                        // results.
                                        boolean countForOperation = countChanges;
                                        boolean didDisplayStatus = false;
                                        Node node = nodeRef.getNode();

                                        // A node that does not support this operation type gets a batch size of -1; see the check below.
                                        int maxSupportedBatch;
                                        try {
                                            maxSupportedBatch = switch (type) {
                                                case insert -> node.getMaxBatchInsertSize();
                                                case update -> node.getMaxBatchUpdateSize();
                                                case delete -> node.getMaxBatchDeleteSize();
                                            };
                                        } catch (UnsupportedOperationException e) {
                                            maxSupportedBatch = -1; // See check for this condition below.
                                        }

                                        // An unsupported type (-1) becomes a batch size of 0. A
                                        // node reporting 250000 gets batches of 100000, or 10000
                                        // when a progress model was requested.
                                        final int _batchSize = (maxSupportedBatch == -1 ? 0 : maxSupportedBatch);
                                        // Use smaller batches when a progress model has been requested.
                                        final int batchSize = isProgressModelRequested ? Math.min(_batchSize, 10_000) : Math.min(_batchSize, 100_000);
                                        log.config("Batch size for %s node %s for %s is %d".formatted(node.isHub(), node.getName(), type, batchSize));
                                        // Guards opsBatch and writeResults, which are changed by
                                        // the callback on the write worker thread and read on this
                                        // thread.
                                        final Object nodeLock = new Object();
                                        final Map<Long, Operation> opsBatch = new LinkedHashMap<>(batchSize);
                                        final List<WriteResult> writeResults = new ArrayList<>(batchSize);
                                        final AtomicLong lastCallbackTimestamp = new AtomicLong(System.currentTimeMillis());
                                        final OperationCallback callback = new OperationCallback()
                                        {
                                            @Override public NodeGroup getNodeGroup() { return nodeGroup; }

                                            @Override
                                            public void stillAlive()
                                            {
                                                // This monitor is the same one the waiting thread
                                                // uses at the wait loop and writeChanges uses in its
                                                // finally block; notifyAll wakes the waiter so it
                                                // can measure inactivity again.
                                                synchronized (this) {
                                                    lastCallbackTimestamp.set(System.currentTimeMillis());
                                                    notifyAll();
                                                }
                                            }

                                            @Override
                                            public void operationDidExecute(WriteResult writeResult)
                                            {
                                                synchronized (this) {
                                                    lastCallbackTimestamp.set(System.currentTimeMillis());
                                                    notifyAll();
                                                }
                                                synchronized (nodeLock) { // The callback monitor is used for activity tracking, so the batch state has its own lock.
                                                    try {
                                                        writeResults.add(writeResult);
                                                        final Operation op = writeResult.getOperation();
                                                        final SyncEvent syncEvent = op.getSyncEvent();
                                                        // Removing the operation by syncId is what marks it
                                                        // as answered; see the sanity check after the write.
                                                        opsBatch.remove(syncEvent.getSyncId());

                                                        if (writeResult.getEtag() == "RESYNC_ETAG") {
                                                            log.info("Resync requested for operation " + op + ". Setting additionalSyncNeeded to true.");
                                                            isAdditionalSyncNeeded = true;
                                                        }
                                                        if (writeResult.getWriteRecordException() == null) {
                                                            HsqlSyncJoin missingRelationship = op.getMissingRelationship();
                                                            if (missingRelationship != null) {
                                                                // A second pass is queued only when the target's hub
                                                                // node depends on the missing join. The replacement
                                                                // event carries a new sync state built from this
                                                                // write's nodeId and etag.
                                                                if (whichNodes.isNodeDependentOn(op.getTargetNode().getNodeGroup().getHubNode(), missingRelationship)) {
                                                                    SyncState state = new SyncState(writeResult.getNodeId(), syncEvent.getSyncId(), writeResult.getEtag(), 0L, writeResult.getModificationTimestamp(true), true, true);
                                                                    SyncEvent replacementEvent = syncEvent.replaceSyncState(state);
                                                                    if (secondPassOperations.isEmpty())
                                                                        log.warning("A second pass will be done on this operation, because of a circular dependency in foreign keys.");
                                                                    replacementEvent.convertToOperation(SyncRun.this, op.getTargetNode(), state, true)
                                                                            .ifPresent(secondPassOperations::add);
                                                                } else
                                                                    log.warning("Missing relationship cannot be resolved for " + op + ". The foreign key will be set to null.");
                                                            }
                                                            // Set once and never cleared during the run.
                                                            if (!didWriteToHub && writeResult.isNodeChanged() && op.getTargetNode().isHub())
                                                                didWriteToHub = true;

                                                            // Count adjustments are made only for inserts and
                                                            // deletes that really changed the node.
                                                            if (writeResult instanceof InsertResult && writeResult.isNodeChanged()) {
                                                                nodeRef.incrementCount();
                                                                log.fine("Incremented record adjustment count to " + nodeRef.getCountAdjustment() + " in node " + nodeRef + " " +
                                                                        System.identityHashCode(nodeRef) + " as a result of this operation: " + op);
                                                            } else if (writeResult instanceof DeleteResult && writeResult.isNodeChanged())
                                                                nodeRef.decrementCount();
                                                            // If the nodeId changed, find the syncId that belongs to the new nodeId.
                                                            else if (writeResult instanceof UpdateResult updateResult && updateResult.didNodeIdChange()) {
                                                                Long actualSyncId = null;
                                                                String updatedNodeId = updateResult.getNodeId();
                                                                // Look for a stored sync state matching the updated nodeId first, then fall back to the pending operations.
                                                                SyncState syncStateForNodeId = op.getTargetNode().getSyncJoin().getSyncStateForNodeId(updatedNodeId, op.getTargetNode().isHub());
                                                                // A stored sync state for the new nodeId wins.
                                                                // Otherwise the pending operations are searched. The
                                                                // loop does not stop at the first match, so the last
                                                                // matching operation sets actualSyncId and every
                                                                // matching notification is marked to ignore cleanup.
                                                                // A null updatedNodeId matches every operation.
                                                                // Operations already taken into a batch were removed
                                                                // from operationsToExecute, so they are not
                                                                // searched.
                                                                if (syncStateForNodeId != null)
                                                                    actualSyncId = syncStateForNodeId.getSyncId();
                                                                else
                                                                    for (Operation operation : operationsToExecute) {
                                                                        if (updatedNodeId != null && !updatedNodeId.equals(operation.getSyncEvent().getNodeId()))
                                                                            continue;
                                                                        actualSyncId = operation.getSyncEvent().getSyncId();
                                                                        if (operation.isNotification())
                                                                            operation.setIgnoreCleanup(true);
                                                                    }
                                                                if (actualSyncId != null)
                                                                    updateResult.setTargetSyncId(actualSyncId);
                                                                if (updatedNodeId != null && updatedNodeId.equals(op.getTargetNodeId()))
                                                                    log.warning("During an update of syncId " + actualSyncId + " in node " + op.getTargetNode().getNode() +
                                                                            " with nodeId " + op.getTargetNodeId() + ", syncId changed to " + updateResult.getTargetSyncId() +
                                                                            ". This can happen in an undelete operation, or if an insert is converted to an update.");
                                                                else
                                                                    log.warning("During an update of syncId " + actualSyncId + " in node " + op.getTargetNode().getNode() +
                                                                            ", nodeId changed from " + op.getTargetNodeId() +
                                                                            " to " + updatedNodeId + " and syncId changed to " + updateResult.getTargetSyncId());
                                                            }
                                                            // Each field exception is reported again with its
                                                            // error code appended to the message. For example,
                                                            // message "x" with code 42 becomes "x(error code
                                                            // 42)".
                                                            if (writeResult.getFieldExceptions() != null)
                                                                for (DidNotWriteFieldsException fieldsException : writeResult.getFieldExceptions()) {
                                                                    String fieldFailedMessage = fieldsException.getMessage();
                                                                    if (fieldsException.getErrorCode() != null)
                                                                        fieldFailedMessage += "(error code " + fieldsException.getErrorCode() + ")";
                                                                    didWarningOccur(new DidNotWriteFieldsException(fieldFailedMessage,
                                                                            fieldsException.getTargetNodeName(),
                                                                            fieldsException.getTargetNodeId(),
                                                                            fieldsException.getColumnName(),
                                                                            fieldsException.getFailedData(),
                                                                            fieldsException.getErrorCode(),
                                                                            fieldsException.isRetryNextSync()), writeResult);
                                                                }
                                                            cleanup(writeResult, resultFutures);
                                                        } else {
                                                            // The record could not be written: describe the failed operation and report it as a warning.
                                                            DidNotWriteRecordException e = writeResult.getWriteRecordException();
                                                            // Insert failures are described by source nodeId and
                                                            // all others by target nodeId. The cast assumes
                                                            // every insert is a WriteOperation.
                                                            if (op.getOperationType() == OperationType.insert)
                                                                e.setOperationDescription(op.getOperationType() + " operation for table " + op.getTargetNode().getNode() + " failed for source nodeId '" + ((WriteOperation) op).getSourceNodeId() + "'. ");
                                                            else
                                                                e.setOperationDescription(op.getOperationType() + " operation for table " + op.getTargetNode().getNode() + " failed for target nodeId '" + op.getTargetNodeId() + "'. ");
                                                            // A failed delete is reported only when it is marked
                                                            // to retry on the next sync.
                                                            if (!(writeResult instanceof DeleteResult) || e.isRetryNextSync())
                                                                didWarningOccur(e, writeResult);
                                                            cleanup(writeResult, resultFutures);
                                                        }
                                                        // A retry rereads every source join of the event, so
                                                        // the record is picked up again.
                                                        if (writeResult.retry())
                                                            // Read the source joins again so the record is picked up once more.
                                                            for (NodeReference nodeReference : syncEvent.getSourceNodes())
                                                                readAgainJoins.add(nodeReference.getSyncJoin());
                                                    } catch (RuntimeException e) {
                                                        fatalWriteExceptions.add(e);
                                                        log.log(Level.SEVERE, "An error occurred during WriteResult.cleanup(). This should never happen. WriteResult: " + writeResult, e);
                                                        assert false : "An exception occurred during WriteResult.cleanup()";
                                                    }
                                                }
                                            }

                                            @Override
                                            public void triggerRescan()
                                            {
                                                log.info("Resync requested for executeOperations batch. Setting additionalSyncNeeded to true.");
                                                isAdditionalSyncNeeded = true;
                                            }
                                        };
                                        // Clear any operations left over from a previous batch.
                                        opsBatch.clear();
                                        // Only operations of the current type are removed from the
                                        // list. Other types stay for the later passes of the type
                                        // loop, and notifications stay for executeNotifyChanges in
                                        // the finally block below.
                                        for (ListIterator<Operation> it = operationsToExecute.listIterator(); it.hasNext(); ) {
                                            if (allowInterrupt && Thread.currentThread().isInterrupted())
                                                throw new AbortException("Sync was canceled", false);
                                            Operation candidateOp = it.next();
                                            // Null entries are logged and skipped, but they still
                                            // count toward reaching the end of the list below.
                                            if (candidateOp == null)
                                                log.log(Level.WARNING, "Null value for candidateOp in operationsToExecute. First 100 items in operationsToExecute: " + CollectionUtils.truncateList(operationsToExecute, 100));
                                            else if (!candidateOp.isNotification()) { // Notification operations are sent through executeNotifyChanges
                                                // After a fatal failure in this call, no more
                                                // operations are written. Their source joins are
                                                // read again, and those of the current type are
                                                // cleaned up with that failure.
                                                if (fatalWriteRecordException == null) {
                                                    if (candidateOp.getOperationType() == type) {
                                                        // Keyed by syncId so the callback can remove it. If
                                                        // two operations share a syncId, only the later one
                                                        // stays in the batch, although both have been
                                                        // removed from the list.
                                                        opsBatch.put(candidateOp.getSyncEvent().getSyncId(), candidateOp); // Keyed by syncId so the callback can remove it.
                                                        if (!didDisplayStatus) {
                                                            // The status is shown once per node and type, when
                                                            // the first operation is batched.
                                                            setCurrentStatus(type.getResourceKey(), new Object[]{node}, true);
                                                            didDisplayStatus = true;
                                                        }
                                                        it.remove();
                                                    }
                                                } else {
                                                    // An earlier batch failed fatally: read the source again on the next sync and
                                                    // report the failure for operations of this type.
                                                    for (NodeReference nodeReference : candidateOp.getSyncEvent().getSourceNodes())
                                                        readAgainJoins.add(nodeReference.getSyncJoin());
                                                    if (candidateOp.getOperationType() == type)
                                                        cleanupException(candidateOp, fatalWriteRecordException, callback);
                                                    it.remove();
                                                }
                                            }
                                            // A batch is sent when it is full or when the list is
                                            // exhausted. For example, with a batch size of 3 and 7
                                            // matching operations, batches of 3, 3 and 1 are sent.
                                            // With a batch size of 0, for an unsupported type, the
                                            // size check never matches, so everything is collected
                                            // into one batch at the end.
                                            if (!opsBatch.isEmpty() && (opsBatch.size() == batchSize || !it.hasNext())) {
                                                memoryCheck("Before executeOperations batch", Level.INFO);
                                                logAndMarkTime(Level.CONFIG, "Writing " + opsBatch.size() + " " + type + " operations to " +
                                                        nodeRef.getNode());
                                                // The collected operations were already removed from
                                                // operationsToExecute. They are not sent; only a
                                                // warning is reported. The continue also skips the
                                                // clear at the end of the batch.
                                                if (maxSupportedBatch == -1) {
                                                    String message = "Node '" + node + "' does not support " + type + " operations; skipping " + opsBatch.size() + " operations";
                                                    countForOperation = false;
                                                    didWarningOccur(new DidNotWriteRecordException(message, false, null), null);
                                                    log.warning(message);
                                                    continue;
                                                }
                                                // Cleared per batch, so the check in finally
                                                // compares this batch only against batchSizeSent.
                                                writeResults.clear();
                                                int batchSizeSent = 0;
                                                willExecuteChanges(opsBatch.values());
                                                try {
                                                    batchSizeSent = opsBatch.size();

                                                    final boolean[] finished = { false };
                                                    // Inserts and updates need their event data loaded
                                                    // first. This runs on the write worker while this
                                                    // thread blocks on get, and failures are rethrown as
                                                    // DatabaseException or AbortException.
                                                    if (type == OperationType.insert || type == OperationType.update) {
                                                        // Load the event data for the batch on the write worker before writing.
                                                        Callable<Void> loadEventData = () -> {
                                                            MultiMap<NodeReference, SyncChangeEvent> objectsToFetch = new MultiMap<>();
                                                            for (Operation op : opsBatch.values()) {
                                                                WriteOperation write = (WriteOperation) op;
                                                                for (NodeReference sourceNode : write.getSyncEvent().getSourceNodes())
                                                                    objectsToFetch.addValue(sourceNode, (SyncChangeEvent) write.getSyncEvent());
                                                            }
                                                            for (Map.Entry<NodeReference, Collection<SyncChangeEvent>> nodeReferenceAndSyncObjects : objectsToFetch.entrySet()) {
                                                                loadEventData(nodeReferenceAndSyncObjects, nodeGroup);
                                                                syncTimer.markTime("loadEventData finished; writing inserts/updates to " + nodeRef.getNode());
                                                            }
                                                            return null;
                                                        };
                                                        Future<Void> future = writeWorker.submit(loadEventData);
                                                        try {
                                                            future.get(); // Pause until all the data is loaded.
                                                        } catch (ExecutionException e) {
                                                            ExceptionCoreUtils.rethrowTypeSafeException(e, false, true,
                                                                    DatabaseException.class, AbortException.class);
                                                        }
                                                    }

                                                    // The callback removes operations from opsBatch as
                                                    // they complete, so this copy is what still lists
                                                    // the whole batch for the notifications sent
                                                    // afterwards.
                                                    final List<Operation> opsBatchCopy = List.copyOf(opsBatch.values());

                                                    Callable<Void> writeChanges = new Callable<>()
                                                    {
                                                        @Override
                                                        public String toString() { return "WriteChanges task on " + Thread.currentThread(); }

                                                        @Override
                                                        public Void call() throws AbortException
                                                        {
                                                            try {
                                                                StringBuilder sb = new StringBuilder();
                                                                try {
                                                                    // Thread.interrupted also clears the flag on the
                                                                    // worker thread.
                                                                    if (Thread.interrupted())
                                                                        throw new AbortException("Sync was canceled during " + type.name() + " operation to " + node.getName(), false);
                                                                    if (type == OperationType.insert) {
                                                                        log.fine("Will insert records to " + node + ": " + opsBatch);
                                                                        // Passed as the skipWritebackValue flag of insert;
                                                                        // it is true only for hub nodes.
                                                                        boolean skipWritebackValue = nodeRef.isHub();
                                                                        if (auditLogger.isLoggable(Level.INFO)) {
                                                                            sb.append("Inserting " + opsBatch.size() + " records to " + node);
                                                                            for (Operation operation : opsBatch.values()) {
                                                                                flushIfTooLarge(sb, auditLogger);
                                                                                sb.append(StringUtils.CR).append("=============================================").append(StringUtils.CR);
                                                                                sb.append(operation.getAuditLogDescription());
                                                                            }
                                                                            sb.append(StringUtils.CR).append(StringUtils.CR);
                                                                            // Nulling out the StringBuilder first allows the VM to clear some memory.
                                                                            String msg = sb.toString();
                                                                            sb = null;
                                                                            auditLogger.info(msg);
                                                                        }
                                                                        final ArrayList<WriteOperation> writeOperations = new ArrayList<>(opsBatch.size());
                                                                        opsBatch.values().forEach((op) -> {
                                                                            if (op instanceof WriteOperation writeOp)
                                                                                writeOperations.add(writeOp);
                                                                        });
                                                                        // During a recovery sync, inserts to a developer-managed node are sent as updates.
                                                                        if (nodeRef.getNode().isUUID() && (whichNodes.isRecoveryNeeded(nodeRef.getNode().getDatabase()) || whichNodes.isRecoveryNeeded(nodeRef.getOtherNodeReference().getNode().getDatabase()))) {
                                                                            log.warning("Inserts were found during a recovery sync. Because this node is developer-managed, these will be sent as updates instead of inserts to ensure that we do not get duplicate records. The node implementation should convert them to insert operations if they do not exist");
                                                                            for (Operation o : opsBatch.values()) {
                                                                                WriteOperation op = (WriteOperation) o;
                                                                                op.setOperationType(OperationType.update);
                                                                            }
                                                                            validateSkippedFieldsAllowed(writeOperations);
                                                                            nodeRef.update(new ArrayList<>(writeOperations), WritebackMode.setAllButWriteback, callback);
                                                                        } else
                                                                            nodeRef.insert(new ArrayList<>(writeOperations), callback, skipWritebackValue);
                                                                    } else if (type == OperationType.update) {
                                                                        log.fine("Will update records in " + node + ": " + opsBatch);
                                                                        if (auditLogger.isLoggable(Level.INFO)) {
                                                                            sb.append("Updating " + opsBatch.size() + " records in " + node);
                                                                            for (Operation operation : opsBatch.values()) {
                                                                                flushIfTooLarge(sb, auditLogger);
                                                                                sb.append(StringUtils.CR).append("=============================================").append(StringUtils.CR);
                                                                                sb.append(operation.getAuditLogDescription());
                                                                            }
                                                                            sb.append(StringUtils.CR).append(StringUtils.CR);
                                                                            // Nulling out the StringBuilder first allows the VM to clear some memory.
                                                                            String msg = sb.toString();
                                                                            sb = null;
                                                                            auditLogger.info(msg);
                                                                        }
                                                                        final ArrayList<WriteOperation> writeOperations = new ArrayList<>(opsBatch.size());
                                                                        opsBatch.values().forEach((op) -> {
                                                                            if (op instanceof WriteOperation writeOp)
                                                                                writeOperations.add(writeOp);
                                                                        });
                                                                        validateSkippedFieldsAllowed(writeOperations);
                                                                        nodeRef.update(new ArrayList<>(writeOperations), WritebackMode.ignoreWriteback, callback);
                                                                    } else if (type == OperationType.delete) {
                                                                        log.fine("Will delete records in " + node + ": " + opsBatch);
                                                                        if (auditLogger.isLoggable(Level.INFO)) {
                                                                            sb.append("Deleting " + opsBatch.size() + " records in " + node);
                                                                            for (Operation operation : opsBatch.values()) {
                                                                                flushIfTooLarge(sb, auditLogger);
                                                                                sb.append(StringUtils.CR).append("=============================================").append(StringUtils.CR);
                                                                                sb.append(operation.getAuditLogDescription());
                                                                            }
                                                                            sb.append(StringUtils.CR).append(StringUtils.CR);
                                                                            // Nulling out the StringBuilder first allows the VM to clear some memory.
                                                                            String msg = sb.toString();
                                                                            sb = null;
                                                                            auditLogger.info(msg);
                                                                        }
                                                                        final ArrayList<DeleteOperation> deleteOperations = new ArrayList<>(opsBatch.size());
                                                                        opsBatch.values().forEach((op) -> {
                                                                            if (op instanceof DeleteOperation deleteOp)
                                                                                deleteOperations.add(deleteOp);
                                                                        });
                                                                        nodeRef.delete(deleteOperations, callback);
                                                                    } else
                                                                        throw new IllegalStateException("Illegal operation type: " + type);
                                                                } catch (AbortException e) {
                                                                    log.log(Level.WARNING, "Error during write operations: " + e, e);
                                                                    throw e;
                                                                }
                                                                // Last sanity check.
                                                                if (!opsBatch.isEmpty()) {
                                                                    String message = "Node " + node + " did not trigger a callback for these operations: " + opsBatch.values();
                                                                    log.log(Level.WARNING, message);
                                                                    if (Boolean.getBoolean("com.nortetix.devmode"))
                                                                        throw new IllegalStateException(message);
                                                                }
                                                                return null;
                                                            } finally {
                                                                // Setting finished in finally lets the waiting
                                                                // thread leave its loop even when the write throws.
                                                                synchronized (callback) {
                                                                    finished[0] = true;
                                                                    callback.notifyAll();
                                                                }
                                                            }
                                                        }

                                                        // Throws when the database does not allow skipped
                                                        // fields and any element of a data array is
                                                        // SKIP_FIELD_WRITE, compared by identity. Data that
                                                        // is not an Object[] is not checked.
                                                        private void validateSkippedFieldsAllowed(ArrayList<WriteOperation> writeOperations)
                                                        {
                                                            if (!node.getDatabase().isSkippingFieldsAllowed()) {
                                                                writeOperations.forEach((writeOp) -> {
                                                                    final SyncEvent eventValue = writeOp.getSyncEvent();
                                                                    if (eventValue instanceof SyncChangeEvent changeEvent) {
                                                                        Object dataValue = changeEvent.getSyncObject().getData();
                                                                        if (dataValue instanceof Object[] dataArray)
                                                                            for (Object o : dataArray)
                                                                                if (o == SKIP_FIELD_WRITE)
                                                                                    throw new IllegalStateException("Node " + node + " does not support skipping field values, but the provided data array is missing one or more values: " + Arrays.asList(dataArray));
                                                                    }
                                                                });
                                                            }
                                                        }
                                                    };

                                                    final long activityTimeout = node.getDatabase().getWriteTimeout(type);
                                                    final Future<Void> future = writeWorker.submit(writeChanges);
                                                    String abortMessage = null;
                                                    boolean userAborted = false;
                                                    // This loop ends only when writeChanges reaches its
                                                    // finally block and sets finished[0]; a timeout or
                                                    // an interrupt only cancels the future, and the
                                                    // thread keeps waiting until the worker really
                                                    // stops. The batch state is therefore never touched
                                                    // by two threads at once during cleanup.
                                                    synchronized (callback) {
                                                        while (!finished[0]) {
                                                            try {
                                                                // The + 100 ensures that the wait ends just after the timeout rather than exactly at it.
                                                                callback.wait(activityTimeout + 100);
                                                            } catch (InterruptedException e) {
                                                                log.info("Database write activity was interrupted; interrupting child thread");
                                                                // Cancelling interrupts the worker; the flag of this
                                                                // thread was already cleared by the
                                                                // InterruptedException.
                                                                future.cancel(true);
                                                                abortMessage = "Sync was canceled by user or administrator while waiting to write to " + node;
                                                                userAborted = true;
                                                            }
                                                            // Every callback refreshes lastCallbackTimestamp, so
                                                            // the timeout measures inactivity, not total batch
                                                            // time. For example, with a write timeout of 60000
                                                            // ms, each wait lasts at most 60100 ms, and the task
                                                            // is cancelled once more than 60000 ms pass without
                                                            // a callback.
                                                            long inactivityPeriod = System.currentTimeMillis() - lastCallbackTimestamp.get();
                                                            if (!finished[0] && inactivityPeriod > activityTimeout) {
                                                                log.info("Database " + node + " appears to be hung; interrupting child thread (inactive for " + inactivityPeriod + " milliseconds)");
                                                                future.cancel(true);
                                                                abortMessage = "Database server at " + node + " appears to be hung; sync is automatically being aborted. Please try the sync again.";
                                                            }
                                                        }
                                                    }
                                                    // The abort is thrown only after the loop, so the
                                                    // worker has finished before the catch block below
                                                    // cleans up the batch.
                                                    if (abortMessage != null)
                                                        throw new AbortException(abortMessage, userAborted);
                                                    log.info("Finished executeOperation loop pass");
                                                    try {
                                                        // Throws an exception if one occurred on the submitted task.
                                                        future.get();
                                                    } catch (ExecutionException e) {
                                                        ExceptionCoreUtils.rethrowTypeSafeException(e, false, true, AbortException.class, IOException.class);
                                                    }
                                                    // Send the notifications associated with the written operations, grouped by their target node.
                                                    Map<NodeReference, List<Operation>> notifications = opsBatchCopy.stream().map(Operation::getAssociatedNotification).filter(Objects::nonNull).collect(Collectors.groupingBy(Operation::getTargetNode));
                                                    for (Map.Entry<NodeReference, List<Operation>> entry : notifications.entrySet())
                                                        executeNotifyChanges(entry.getKey(), entry.getValue(), resultFutures);
                                                } catch (Throwable t) {
                                                    log.log(Level.WARNING, "Error occurred while writing operation batch to node " + node, t);
                                                    fatalWriteRecordException = t;
                                                    synchronized (nodeLock) {
                                                        // Reread the operations of this batch, since some writes may have succeeded before the failure.
                                                        reread(new ArrayList<>(opsBatch.values()), writeResults);
                                                        // Copy before cleaning up, because cleanupException
                                                        // may remove entries from opsBatch while the copy is
                                                        // iterated.
                                                        Collection<Object> unfinishedOperations = new ArrayList<>(opsBatch.values()); // Copy before cleaning up
                                                        for (Object operation : unfinishedOperations)
                                                            cleanupException((Operation) operation, fatalWriteRecordException, callback);
                                                    }
                                                    if (t instanceof Error) throw (Error) t;
                                                    else if (t instanceof AbortException) throw (AbortException) t;
                                                    else throw new AbortException(t instanceof RuntimeException ? t.toString() : t.getLocalizedMessage(), false, t);
                                                } finally {
                                                    // This runs whether the batch succeeded or failed. A
                                                    // node is expected to report exactly one WriteResult
                                                    // per operation it was sent.
                                                    synchronized (nodeLock) {
                                                        // A correctly written node implementation will issue a write event for each operation that was included.
                                                        if (writeResults.size() != batchSizeSent)
                                                            log.log(Level.SEVERE, "Sent a batch of " + batchSizeSent + " " + type + " operations  to node " + node +
                                                                    ", but received " + writeResults.size() + " WriteResult records. This indicates a bug in the node implementation, and could lead to record duplication.");
                                                        if (countForOperation)
                                                            didExecuteChanges(writeResults);
                                                    }

                                                }
                                                opsBatch.clear();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Rethrow the stored failure after all types are processed. A
                    // DatabaseException goes to the catch below, a RuntimeException or Error
                    // propagates, and an AbortException is held in abortException until the
                    // notifications in finally have been sent.
                    if (fatalWriteRecordException != null) {
                        if (fatalWriteRecordException instanceof DatabaseException)
                            throw (DatabaseException) fatalWriteRecordException;
                        if (fatalWriteRecordException instanceof RuntimeException)
                            throw (RuntimeException) fatalWriteRecordException;
                        if (!(fatalWriteRecordException instanceof AbortException)) {
                            if (fatalWriteRecordException instanceof Error)
                                throw (Error) fatalWriteRecordException;
                            throw new RuntimeException(fatalWriteRecordException);
                        }
                        abortException = (AbortException) fatalWriteRecordException;
                    }
                } catch (DatabaseException e) {
                    log.warning(e.toString());
                    fatalWriteExceptions.add(e);
                } finally {
                    // Notifications are always sent for every node in sync order, even after an
                    // abort, from whatever is still left in operationsByNode.
                    for (NodeGroup group : nodeGroupsInSyncOrder)
                        for (HsqlSyncJoin joinsForGroup : whichNodes.getJoinsForGroup(group))
                            for (NodeReference nodeRef : joinsForGroup.getNodes()) {
                                List<Operation> operationsForJoin = (List<Operation>) operationsByNode.get(nodeRef);
                                if (operationsForJoin == null)
                                    continue;
                                executeNotifyChanges(nodeRef, operationsForJoin, resultFutures);
                            }
                }
                if (abortException != null)
                    throw abortException;
            } catch (AbortException e) {
                fatalWriteExceptions.add(e);
                throw e;
            }
        }
    }
}
