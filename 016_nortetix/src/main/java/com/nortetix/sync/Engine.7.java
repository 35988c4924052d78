package com.nortetix.sync;

import com.nortetix.core.AppSettings;
import com.nortetix.data.MultiMap;
import com.nortetix.database.BlobAndMetaData2;
import com.nortetix.model.InvalidDataException;
import com.nortetix.shared.CollectionUtils;
import com.nortetix.shared.DebugTimer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The sync engine
 */
public abstract class Engine {
  /**
   * Unique marker object placed in a record's data array in place of a field value. Only its
   * identity matters, and toString gives it a readable name in logs.
   */
  public static final Object SKIP_FIELD_WRITE = new Object() {
    @Override
    public String toString() {
      return "SKIP_FIELD_WRITE";
    }
  };
  private static final Logger log = Logger.getLogger(Engine.class.getName());
  private DebugTimer syncTimer;
  private volatile boolean isProgressModelRequested = false;
  private boolean showProgress = true;
  private final AtomicInteger prog_maxForGroupEstimate = new AtomicInteger(0);
  private final AtomicInteger prog_finishedForGroup = new AtomicInteger(0);

  /**
   * Outcome of processing one scanned record. The caller reads the type, whether an insert flush
   * happened, and the time spent looking up sync state.
   */
  static class RecordProcessMeta {
    boolean didFlush = false;
    /**
     * Time spent waiting for getSyncState.
     */
    long getSyncStateTimeNanos;
    RecordProcessType type;
  }
  enum RecordProcessType {duplicate, insert, update, ignored}

  public class SyncRun {
    private final Changes changes;
    /**
     * Sized from the number of active joins when the run is created.
     */
    final Set<HsqlSyncJoin> readAgainJoins = new HashSet<>(syncJoinStore.getAllActiveJoins().size());
    final List<Operation> secondPassOperations = new LinkedList<>();
    final MultiMap<NodeReference,Operation> operationsByNode = new MultiMap<>();
    final NodeConfiguration whichNodes;
    /**
     * Events whose processing has not finished yet.
     */
    private final ConcurrentMap<SyncEvent,Object> pendingEvents = new ConcurrentHashMap<>();
    public boolean presync = false;


    /**
     * Groups the deferred operations by target node and writes all operation types in one call.
     * The list is cleared afterwards, so a repeated call writes nothing.
     */
    private void secondPassWrite() throws AbortException {
      if (!secondPassOperations.isEmpty()){
        log.info("There are " + secondPassOperations.size() + " second pass operations; executing now.");
        MultiMap<NodeReference, Operation> secondPassOperationsByNode = new MultiMap<>(new HashMap<>(secondPassOperations.size()));
        for (Operation operation : secondPassOperations) {
          secondPassOperationsByNode.addValue(operation.getTargetNode(), operation);
        }

        HsqlSyncJoin join = null;
        for (Map.Entry<NodeReference, Collection<Operation>> entry : secondPassOperationsByNode.entrySet()) {
          NodeReference nodeRef = entry.getKey();
          if (join == null) {
            join = nodeRef.getSyncJoin();
          }
          Collection<Operation> ops = entry.getValue();
          for (Operation op : ops) {
            if (op.getSyncEvent() instanceof SyncChangeEvent event) {
              // The event's data array is changed in place. Every BlobAndMetaData2 value becomes
              // SKIP_FIELD_WRITE before the write below, and the event keeps that change.
              Object[] data = (Object[]) event.getSyncObject().getData();
              if (data != null) {
                for (int i = 0; i < data.length; i++) {
                  if (data[i] instanceof BlobAndMetaData2) {
                    data[i] = SKIP_FIELD_WRITE;
                  }
                }
              }
            }
          }
        }

        syncTimer.markTime("Second pass operations");
        writeOperations(secondPassOperationsByNode, null, false, false, OperationType.values());
        secondPassOperations.clear();
      }

      syncTimer.markTime("Post-sync cleanup operations");
    }

    /**
     * Registers one scanned record as an insert, update or ignored change, or reports it as a
     * duplicate. When enough inserts pile up, it also flushes them.
     */
    private RecordProcessMeta processEachChange(final NodeReference nodeRef, final SyncObject eachRecord, @Nullable final Set<String> nodeDuplicateCheck, final int insertFlushSize, final boolean syncJoinIsEmpty) throws AbortException, InvalidDataException, DatabaseException {
      RecordProcessMeta result = new RecordProcessMeta();
      // Checked before any work, so a canceled sync stops at the next record.
      if(Thread.currentThread().isInterrupted()) throw new AbortException("Sync was canceled while processing changes", false);
      eachRecord.validate(nodeRef.getNode());
      if(nodeDuplicateCheck != null){
        // Once the set passes 1,000,000 IDs it is emptied. A duplicate of an ID seen before that
        // point goes undetected.
        if(nodeDuplicateCheck.size() > 1_000_000) nodeDuplicateCheck.clear(); //avoid making this eat up too much memory
        if(!nodeDuplicateCheck.add(eachRecord.getNodeID())){
          boolean failIfDuplicatesDetected = Boolean.parseBoolean(AppSettings.getSharedInstance().getProperty("failIfDuplicatesDetected", "false"));
          String msg = "Encountered duplicate node IDs (" + eachRecord.getNodeID() + ") when scanning for changes in " + nodeRef.getNode() + ". Each node must have primary keys / IDs that are unique to each record. First duplicate ID: " + eachRecord.getNodeID() + "; insert order " + eachRecord.getInsertOrder();
          // A duplicate is fatal on the hub or when failIfDuplicatesDetected is "true". Otherwise
          // it is only logged, and the record is skipped with no sync ID or event.
          if(!failIfDuplicatesDetected && !nodeRef.isHub()){
            Engine.log.log(Level.SEVERE, msg);
            result.type = RecordProcessType.duplicate;
            return result;
          }else{
            throw new AbortException(msg, false);
          }
        }
      }

      // Only a warning, and only during presync. Creation must be more than 86,400,000 ms (24
      // hours) after modification. For example, creation at 1,000,000,000 and modification at
      // 900,000,000 is a 100,000,000 ms gap, which is past the limit.
      if(presync
        && eachRecord.getModificationTimestamp(false) != -1L // modification timestamp can be -1 when it is not available
        && eachRecord.getCreationTimestamp() > (eachRecord.getModificationTimestamp() + 86400000L) // one day
      )
        Engine.log.warning("Invalid timestamps. Creation timestamp is significantly after modification timestamp for record " + eachRecord.getNodeID() + " in " + nodeRef.getNode() + "; creation timestamp is " + new Date(eachRecord.getCreationTimestamp()) + " and modification timestamp is " + new Date(eachRecord.getModificationTimestamp(false)));

      long start = System.nanoTime();
      // With an empty sync join every record is new, so the lookup is skipped and the measured
      // time is near zero.
      SyncState state = syncJoinIsEmpty ? null : nodeRef.getSyncJoin().getSyncStateForNodeId(eachRecord.getNodeID(), nodeRef.isHub(), HsqlSyncJoin.SyncStateFilter.IncludeDeleted);
      result.getSyncStateTimeNanos = System.nanoTime() - start;
      SyncChangeEvent syncEvent;
      boolean syncChange;

      if (state == null) {
        String nodeID = eachRecord.getNodeID();
        long creationStamp = eachRecord.getCreationTimestamp();
        // -1 means no creation timestamp, so the modification timestamp is used instead.
        if(creationStamp == -1) creationStamp = eachRecord.getModificationTimestamp();

        HsqlSyncJoin.SyncIdLookupResult syncIdLookupResult = nodeRef.getSyncJoin().fetchOrInsertSyncId(nodeRef.isHub(), creationStamp, nodeID);
        if (syncIdLookupResult.didExistInHubTable()){
        }
        long syncId = syncIdLookupResult.syncId();

        syncEvent = new SyncChangeEvent(nodeRef, null, syncId, eachRecord, this, OperationType.insert);
        syncChange = changes.addSyncEvent(syncEvent);

        if(syncChange){
          result.type = RecordProcessType.insert;
        }else{
          result.type = RecordProcessType.ignored;
        }

        // This is only logged here. The check at the start of the next call on this thread throws.
        if (Thread.currentThread().isInterrupted()) {
          log.info("Thread is interrupted; ignoring");
        }
      } else {
        //update or delete
        syncEvent = new SyncChangeEvent(nodeRef, state, state.getSyncId(), eachRecord, this, OperationType.update);
        syncChange = changes.addSyncEvent(syncEvent);

        if(syncChange){
          result.type = RecordProcessType.update;
        }else{
          result.type = RecordProcessType.ignored;
          if(showProgress) //this record will not be written, so it no longer counts toward the progress estimate
            prog_maxForGroupEstimate.decrementAndGet();
        }
      }

      if(syncChange){
        // Only an accepted insert can trigger a flush, once the pending insert count reaches
        // insertFlushSize. didFlush is set only when the flush produced futures and they were
        // waited for.
        if(syncEvent.getOperationType() == OperationType.insert && changes.getInsertCount() >= insertFlushSize){
          log.info("Flushing batch of %d insert operations for %s...".formatted(changes.getInsertCount(), nodeRef.getNodeGroup().getHubTableName()));
          Collection<Future<?>> resultFutures = flushInserts(nodeRef.getNodeGroup());
          log.info("Insert flush finished");
          if(!resultFutures.isEmpty()) {
            log.info("Waiting for " + resultFutures.size() + " insert batch future objects for " + nodeRef + " to complete...");
            syncTimer.markTime("Waiting for insert batch future objects for " + nodeRef.getNodeGroup().getHubTableName());
            waitForSyncJoinOperations(resultFutures);
            result.didFlush = true;
            logAndMarkTime(Level.INFO, "Finished inserting batch of " + resultFutures.size() + " operations for " + nodeRef.getNodeGroup().getHubTableName());
          }
        }
      } else {
        //record did not produce a change
        log.fine("Change in table " + nodeRef.getNode().getName() + " / record " + eachRecord.getNodeID() + " did not result in a change, so calling free() on it now.");
        // The record was declined by addSyncEvent, so its data is released here.
        nodeRef.getNode().free(eachRecord.getData());
      }

      return result;
    }

    public void finishedPendingEvent(SyncEvent syncEvent) {
      Object removedObject = pendingEvents.remove(syncEvent);
      if(removedObject == null)
        log.warning("pendingEvents did not contain this syncEvent: " + syncEvent);
      // Counted even when the event was not pending, so progress can run ahead of pendingEvents.
      prog_finishedForGroup.incrementAndGet();
    }

    /**
     * Replicates the pending insert events of the group and writes the resulting insert operations.
     * @throws DatabaseException if there is a problem reading / writing data from hub, node, or sync DBs
     */
    @NotNull
    private synchronized Collection<Future<?>> flushInserts(final NodeGroup eachGroup) throws DatabaseException, AbortException {
      for (final HsqlSyncJoin syncJoin : whichNodes.getJoinsForGroup(eachGroup)) {
        for (final NodeReference nodeRef : syncJoin.getNodes()) {
          //consume the syncevent and build the ops for all of the inserts
          List<SyncEvent> allInserts = changes.getInsertSyncEvents(nodeRef, true);
          if (!allInserts.isEmpty()) {
            MultiMap<NodeReference, SyncEvent> undoEventsByNode = new MultiMap<>();
            replicate(allInserts, operationsByNode, undoEventsByNode);
            replicateUndoEvents(operationsByNode, undoEventsByNode);
          }
        }
      }

      int opCount = operationsByNode.values().stream().mapToInt(Collection::size).sum();
      // Room for four futures per operation. For example, 250 operations give a capacity of 1000.
      Collection<Future<?>> resultFutures = new ArrayList<>(opCount * 4);

      writeOperations(operationsByNode, resultFutures, true, true, OperationType.insert);
      return resultFutures;
    }


    /**
     * An operation is reread unless a WriteResult with no exception is present for it. When
     * writeResults is null, every operation's source joins are marked to be read again.
     */
    private void reread(List<? extends Operation> allOps, @Nullable List<WriteResult> writeResults) {
      HashSet<Operation> rereadOperations = new HashSet<>(allOps);
      if(writeResults != null) {
        for (WriteResult result : writeResults) {
          if (result.getWriteRecordException() == null) {
            rereadOperations.remove(result.getOperation());
          }
        }
      }
      for (Operation operation : rereadOperations) {
        for (NodeReference nodeReference : operation.getSyncEvent().getSourceNodes()) {
          readAgainJoins.add(nodeReference.getSyncJoin());
        }
      }
    }

    /**
     * Removes every notification from operationsForJoin and leaves other operations in the list. A
     * notification becomes either a batched writeback update or a locally built result passed to
     * cleanup.
     */
    private void executeNotifyChanges(final NodeReference nodeRef, final List<Operation> operationsForJoin, @Nullable Collection<Future<?>> resultFutures) throws AbortException {
      /** A notification operation paired with the writeback operation that replaces it. */
      record NotificationAndWriteback(Operation notification, WriteOperation writeback) {}

      if(operationsForJoin.isEmpty()) return;
      log.info("executeNotifyChanges called with " + operationsForJoin.size() + " operations for nodeRef " + nodeRef);
      Node node = nodeRef.getNode();
      Engine.this.setCurrentStatus("status.updatingInternalSyncDatabase", new Object[]{node}, false);
      // For example, 250 operations with a max batch update size of 50 give update batches of 50
      // and one notify batch of 250. With a progress model requested, the notify batches are 100.
      int notifyBatchSize = operationsForJoin.size(), updateBatchSize = Math.min(operationsForJoin.size(), node.getMaxBatchUpdateSize());
      // A negative max batch update size gives 0. No writeback is built then, because of the check
      // below.
      if (updateBatchSize < 0) updateBatchSize = 0;
      if (isProgressModelRequested) {
        notifyBatchSize = Math.min(notifyBatchSize, 100);
        updateBatchSize = Math.min(updateBatchSize, 100);
      }
      List<NotificationAndWriteback> updateBatch = new ArrayList<>(updateBatchSize);
      List<Operation> notifyBatch = new ArrayList<>(notifyBatchSize);
      ListIterator<Operation> it = operationsForJoin.listIterator();
      while (it.hasNext()) {
        Operation candidateOperation = it.next();
        // Fails fast with up to the first 100 entries of the list in the message.
        if (candidateOperation == null) {
          throw new IllegalStateException("operationsForJoin passed to executeNotifyChanages contains null objects. List size: " + operationsForJoin.size() + "; First 100 list contents: " + CollectionUtils.truncateList(operationsForJoin, 100));
        } else {
          if (candidateOperation.isNotification()) {
            // Set once a writeback update has run for this notification, so a later call skips it.
            if (candidateOperation.didCleanup()) {
              log.finest("executeNotifyOperation has already run on this operation; will skip. We normally run executeNotifyChanges once during each writebatch as well as once for all operations at the end in a finally block, so this is normal.");
            } else {
              SyncEvent syncEvent = candidateOperation.getSyncEvent();
              WriteResult firstChangeResult = syncEvent.getFirstChangeResult();
              // A writeback replaces the notification only on a non-hub node. It needs a change
              // event whose first write returned a writeback value, and a node that accepts batch
              // updates.
              if(!nodeRef.isHub() && syncEvent instanceof SyncChangeEvent syncChangeEvent && firstChangeResult != null){
                Object writebackValue = firstChangeResult.getWritebackValue();
                if(writebackValue != null && node.getMaxBatchUpdateSize() > 0) {
                  SyncObject syncObject = syncChangeEvent.getSyncObject();
                  //the writeback replaces this notification, so it is no longer pending
                  syncChangeEvent.removePendingOperation(candidateOperation);
                  WriteOperation writeback = new WriteOperation(syncChangeEvent, nodeRef, new SyncState(syncEvent.getNodeId(), syncEvent.getSyncId(), syncChangeEvent.getSyncObjectEtag(), 0L, syncObject.getModificationTimestamp(true), true, true), true, writebackValue, whichNodes);
                  updateBatch.add(new NotificationAndWriteback(candidateOperation, writeback));
                }else{
                  notifyBatch.add(candidateOperation);
                }
              }else{
                notifyBatch.add(candidateOperation);
              }
            }
            // Runs for already-cleaned notifications too, so no notification stays in the list.
            it.remove();
          }

          // Sends a full batch, or whatever is left once the last list element has been examined,
          // even when that element was not a notification.
          if (!updateBatch.isEmpty() && (updateBatch.size() == updateBatchSize || !it.hasNext())) {
            nodeRef.update(updateBatch.stream().map(NotificationAndWriteback::writeback).toList(), WritebackMode.setWritebackOnly, new OperationCallback() {
              @Override
              public void stillAlive() {
              }
              @Override
              public void operationDidExecute(WriteResult writeResult) {
                Engine.this.cleanup(writeResult, resultFutures);
                //for writebacks, didNotifyChanges is called directly
                Engine.this.didNotifyChanges(Collections.singletonList(writeResult));
              }
              @Override
              public void triggerRescan() {
              }
              @Override
              public NodeGroup getNodeGroup() {
                return nodeRef.getNodeGroup();
              }
            });
            // Marked only after update returns. If update throws, these notifications stay
            // uncleaned.
            updateBatch.stream().map(NotificationAndWriteback::notification).forEach(Operation::setDidCleanup);
            updateBatch = new ArrayList<>(updateBatchSize);
          }

          if (!notifyBatch.isEmpty() && (notifyBatch.size() == notifyBatchSize || !it.hasNext())) {
            String msg = "notifyBatch for %d operations in %s".formatted(notifyBatch.size(), nodeRef);
            try(DebugTimer dt = new DebugTimer(msg, false) ) {
              log.config(msg);
              for (Operation eachOperation : notifyBatch) {
                final WriteResult writeResult;
                // Anything that is not a WriteOperation is cast to DeleteOperation. A write with
                // no target node ID is reported as an insert that uses the record's own node ID.
                if (eachOperation instanceof WriteOperation writeOp) {
                  SyncChangeEvent syncEvent = (SyncChangeEvent) writeOp.getSyncEvent();
                  String etag = syncEvent.getSyncObjectEtag();
                  if (writeOp.getTargetNodeId() == null) {
                    writeResult = new InsertResult(writeOp, writeOp.getRecord().getNodeID(), etag, syncEvent.getSyncObject().getModcount(), null, writeOp.getRecord().getInsertOrder(), writeOp.getRecord().getCreationTimestamp(), false, null);
                  } else {
                    writeResult = new UpdateResult(writeOp, etag, syncEvent.getSyncObject().getModcount(), null, false, null);
                  }
                } else {
                  DeleteOperation deleteOp = (DeleteOperation) eachOperation;
                  writeResult = new DeleteResult(deleteOp, false);
                }

                // A failure in cleanup is logged, and the rest of the batch continues. The assert
                // only stops execution when assertions are enabled.
                try {
                  Engine.this.cleanup(writeResult, resultFutures);
                } catch (Throwable t) {
                  log.log(Level.SEVERE, "An error occurred during WriteResult.cleanup() for notifyChanges. This should never happen. WriteResult: " + writeResult + " / Operation: " + writeResult.getOperation(), t);
                  assert false : "An exception occurred during WriteResult.cleanup()";
                }
              }
              notifyBatch = new LinkedList<>();
            }
          }
        }
      }//while it.hasNext()
    }

  }
}
