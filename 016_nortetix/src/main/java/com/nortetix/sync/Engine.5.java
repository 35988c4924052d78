package com.nortetix.sync;

import com.nortetix.data.AggregatorLong;
import com.nortetix.model.InvalidDataException;
import com.nortetix.shared.DebugTimer;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class Engine {

    private static final Logger log = Logger.getLogger(Engine.class.getName());

    /**
     * Keeps track of how many accessible sync records exist in each node, subject to any filter.
     */
    private final Map<Node, AccessibleCount> allAccessibleCounts;

    /**
     * Keeps track of which joins are connected for this Engine.
     */
    private final Set<HsqlSyncJoin> connectedJoins = new LinkedHashSet<>();

    /**
     * This flag is volatile so that a change made on another thread is seen by readChanges.
     */
    private volatile boolean lowMem = false;

    /**
     * The time, as calculated by the local machine, that this sync was started.
     */
    private Long syncStartTimestamp = null;

    private DebugTimer syncTimer;

    /**
     * Worker executor; also runs the recording of last sync timestamps.
     */
    private ExecutorService readWorker;

    //Record keeping
    private OperationsSummary operationSummary = null;

    private final AtomicInteger prog_maxForGroupEstimate = new AtomicInteger(0);

    /**
     * The count is null when it is unknown. toString leaves out unfilteredCount.
     */
    private static class AccessibleCount {
        @Nullable
        Long count;
        /**
         * A count that does <b>not</b> take any filters into account
         */
        Long unfilteredCount;
        boolean filtered;

        public AccessibleCount(@Nullable Long count, boolean filtered, Long unfilteredCount) {
            this.count = count;
            this.filtered = filtered;
            this.unfilteredCount = unfilteredCount;
        }

        @Override
        public String toString() {
            return "AccessibleCount{" +
                    "count=" + count +
                    ", filtered=" + filtered +
                    '}';
        }
    }

    enum RecordProcessType {
        duplicate, insert, update, ignored
    }

    /**
     * getSyncStateTimeNanos is in nanoseconds. didFlush marks a record whose processing triggered
     * a flush.
     */
    static class RecordProcessMeta {
        RecordProcessType type;
        boolean didFlush = false;
        long getSyncStateTimeNanos;
    }

    public class SyncRun {

        /**
         * Joins that need to be retried on the next sync; their last sync timestamp is not updated.
         */
        final Set<HsqlSyncJoin> readAgainJoins;

        /**
         * Whether another sync is needed after this one.
         */
        boolean isAdditionalSyncNeeded = false;

        /**
         * Node configuration for this sync run; tells, among other things, which nodes ignore deletions.
         */
        final NodeConfiguration whichNodes;

        /**
         * If true, we are fetching "headers-only"; i.e. record headers that lack the actual field values.
         */
        private boolean headersOnly = false;

        public SyncRun(NodeConfiguration whichNodes) {
            // Presized to the number of active joins, which is the most it can hold.
            this.readAgainJoins = new HashSet<>(syncJoinStore.getAllActiveJoins().size());
            this.whichNodes = whichNodes;
        }

        /**
         * Only connected joins that are not marked for retry get a new last sync timestamp. A join
         * in readAgainJoins keeps its old timestamp, so its changes are fetched again on the next
         * sync.
         */
        private void updateLastSyncTimestamp(HsqlSyncJoin join) {
            if (!connectedJoins.contains(join)) {
                return;
            }
            if (readAgainJoins.contains(join)) {
                log.warning("Need to retry join " + join + " on the next sync. Will NOT update last sync timestamp.");
                return;
            }
            try {
                // The recording runs on readWorker, and future.get() blocks until it finishes, so
                // the hub and spoke sync tokens are updated before this method returns. Any
                // failure, including interruption, is logged and swallowed, and the sync run
                // carries on.
                Future<?> future = readWorker.submit(() -> {
                    log.fine("updateLastSyncTimestamp inner task on thread " + Thread.currentThread().getName() + " for join " + join);
                    String hubLastSyncToken = join.getHubNodeRef().getNode().updateSyncTimestamp();
                    String spokeLastSyncToken = join.getSpokeNodeRef().getNode().updateSyncTimestamp();
                    join.setLastSyncTimestamp(syncStartTimestamp, hubLastSyncToken, spokeLastSyncToken, false);
                });
                future.get();
            } catch (Exception e) {
                log.log(Level.SEVERE, "Error while waiting for last sync timestamp to be recorded", e);
            }
        }

        /**
         * @return true if another sync is needed
         */
        public boolean isAdditionalSyncNeeded() {
            return isAdditionalSyncNeeded;
        }

        private void readChanges(final NodeReference nodeRef, final Map<NodeReference, Collection<String>> allTrackedDeletions, final long fetchTimeForAllNodes, String lastSyncToken, Vector<NodeReference> waitingNodeRefs) throws DatabaseException, AbortException {

            logAndMarkTime(Level.INFO, "Starting readChanges for " + nodeRef);
            long nodeStartTime = System.currentTimeMillis();

            final @NotNull Node node = nodeRef.getNode();

            setCurrentStatus("status.readingChangesFromSingleNode", new Object[]{node.toString()}, true);

            // Any of the three conditions below switches the fetch to headers only, and they are
            // checked in this order.
            boolean fetchFullRecords = true; // false fetches record headers only
            @NotNull HsqlSyncJoin syncJoin = nodeRef.getSyncJoin();
            if (lowMem) {
                log.warning("Fetch headers only; Memory is low");
                fetchFullRecords = false;
            } else if (syncJoin.getSpokeNodeRef().getNode() instanceof FakeNode) {
                log.info("Fetch headers only for FakeNode sync");
                fetchFullRecords = false;
            } else if (headersOnly) {
                log.info("Fetch headers only; headersOnly = true. This indicates a second-pass sync.");
                fetchFullRecords = false;
            }

            boolean canDetectDeletions = false;
            // Tracking nodes hand over their deletions up front. Scanning nodes only set the flag,
            // and only when their deletions are not ignored.
            if (node instanceof DeleteTrackingNode) {
                canDetectDeletions = true;
                final Collection<String> nodeIdsToDelete;
                nodeIdsToDelete = nodeRef.getDeletionsSince(fetchTimeForAllNodes);
                allTrackedDeletions.put(nodeRef, nodeIdsToDelete);
            } else if (node instanceof DeleteScanningNode) {
                if (!whichNodes.isDeletionIgnore(node)) {
                    canDetectDeletions = true;
                }
            }
            if(!canDetectDeletions) {
                log.config("Node (" + node + ") does not implement a deletion tracking or scanning strategy; deletions will not be synced.");
            }

            /*
            Adjust the fetch timestamp by the database's time offset.
            */
            long fetchTimeForThisNode = fetchTimeForAllNodes;
            // -1 means no fetch time, so the offset and the overlap are not applied and -1 is
            // passed through unchanged.
            if (fetchTimeForThisNode != -1) {
                long timeOffset = node.getDatabase().getTimeOffset();
                fetchTimeForThisNode += timeOffset;

                log.log(Level.FINE, "Time offset for " + nodeRef + " is " + timeOffset + " milliseconds.");
                // Example: a fetch time of 1,000,000 with an offset of +250 becomes 1,000,250.
                // With a 5,000 ms overlap it drops to 995,250. For the initial sync of a spoke
                // whose database was downloaded, it becomes 1,000,251 instead.
                if (syncJoin.isInitialSync() && !nodeRef.isHub() && syncJoin.getSpokeNodeRef().getNode().getDatabase().getDbDownloadDate() != -1) {
                    // Initial sync of a spoke whose database was downloaded: start 1ms after the fetch time
                    fetchTimeForThisNode += 1;
                } else {
                    fetchTimeForThisNode -= (long) node.getFetchOverlapTime();
                }
            }

            log.config("About to fetch records from " + node + " on thread " + Thread.currentThread()
                    + "; fetch full records " + fetchFullRecords
                    + "; timestamp is " + new Date(fetchTimeForThisNode) + " (adjusted for client offset)"
                    + "; firstSyncTimestamp: " + new Date(syncJoin.getFirstSyncTimestamp())
            );
            SyncObjectStream modsForNode
                    = nodeRef.getModificationsSince(fetchTimeForThisNode, lastSyncToken, true, fetchFullRecords, true);

            try {

                //Retrieve how many objects are in the store now and record it...
                Long allObjectCount = modsForNode.getAllObjectCount();

                // The count adjustment is added only for cached streams. It is reset below in
                // every case, so it never carries over into a later read.
                if (allObjectCount != null && modsForNode.isCached()) {
                    // Cached streams need the node reference's count adjustment added
                    allObjectCount = allObjectCount + nodeRef.getCountAdjustment();
                }
                nodeRef.resetAdjustmentCount();

                // An entry is stored even when the count is null, which marks the count as unknown
                // for this node.
                allAccessibleCounts.put(node, new AccessibleCount(allObjectCount, modsForNode.isFiltered(), modsForNode.getAllObjectUnfilteredCount()));
                if (allObjectCount != null) {
                    log.fine("Setting allAccessibleCounts for " + node + " to " + allObjectCount);
                    if (operationSummary != null) {
                        operationSummary.setObjectCount(nodeRef, allObjectCount);
                    }
                }

                long duration = System.currentTimeMillis() - nodeStartTime;
                log.info("Fetched " + (modsForNode.getObjectCountEstimate() == -1 ? "<unknown>" : modsForNode.getObjectCountEstimate())
                        + " records modified since " + new Date(fetchTimeForThisNode) + " from "
                        + node + " on thread " + Thread.currentThread().getName() + " in " + duration + " milliseconds."
                        + " Total record count: " + allObjectCount);

                // Add the estimate, if there is one, for progress reporting
                if (modsForNode.getObjectCountEstimate() == -1) {
                    log.finest("modsForNode does not have any objectCountEstimatte");
                } else {
                    // An estimate of -1 means unknown and adds nothing to the progress maximum,
                    // which builds up across nodes.
                    prog_maxForGroupEstimate.addAndGet(modsForNode.getObjectCountEstimate());
                }

                try {
                    syncTimer.markTime("Comparing changed records for incremental sync in " + node);
                    long processingStartTime = System.currentTimeMillis();

                    setCurrentStatus("status.processingChangesForNode", new Object[]{node, modsForNode.getObjectCountEstimate() == -1 ? "<unknown>" : modsForNode.getObjectCountEstimate()}, false);
                    final Set<String> nodeDuplicateCheck;
                    // The set is presized to the estimate, or to 1024 when the estimate is
                    // unknown.
                    if (modsForNode.getObjectCountEstimate() == -1) {
                        nodeDuplicateCheck = new HashSet<String>(1024);
                    } else {
                        nodeDuplicateCheck = new HashSet<String>(modsForNode.getObjectCountEstimate());
                    }

                    // Example: a limit of 500 stays 500, and 50,000 is capped to 10,000. When no
                    // limit is supported, Integer.MAX_VALUE is also capped to 10,000.
                    int _insertFlushSize;
                    try {
                        _insertFlushSize = nodeRef.getOtherNodeReference().getNode().getMaxBatchInsertSize();
                    } catch (java.lang.UnsupportedOperationException e) {
                        // No batch insert limit available; treat it as unlimited
                        _insertFlushSize = Integer.MAX_VALUE;
                    }
                    _insertFlushSize = Math.min(_insertFlushSize, 10_000);
                    final int insertFlushSize = _insertFlushSize;

                    // These are indexes into processResults. The array length of 5 must stay in
                    // step with them.
                    final int SYNCED_INSERT = 0;
                    final int SYNCED_UPDATE = 1;
                    final int SYNCED_IGNORED_UPDATE = 2;
                    final int SYNCED_DUPLICATE = 3;
                    final int SYNCED_ERROR = 4;
                    int[] processResults = new int[5];

                    boolean hasChanges = false;
                    long cumulativeGetSyncStateTimeNanos = 0L;

                    AggregatorLong aggregator = new AggregatorLong();

                    int rowCount = 0;
                    // Computed once before the loop and passed to every processEachChange call.
                    final boolean syncJoinIsEmpty = syncJoin.isInitialSync() && syncJoin.getSize(nodeRef.isHub()) == 0L;

                while (modsForNode.hasNext()) {
                    hasChanges = true;

                    try {
                        SyncObject eachRecord = modsForNode.next();
                        long rawTimestamp = eachRecord.getModificationTimestamp(false);

                        // This only warns and the record is still processed. Example: with a fetch
                        // time of 10,000, a raw timestamp of 8,500 is 1,500 ms older and triggers
                        // the warning, but 9,500 does not.
                        if (rawTimestamp != -1 && rawTimestamp < fetchTimeForThisNode && (fetchTimeForThisNode - rawTimestamp) > 1000L) {
                            // Records more than 1s older than the requested timestamp should not have been returned
                            log.warning("Node " + nodeRef.getNode() + " returned record " + eachRecord.getNodeID() + " with modification timestamp " + new Date(rawTimestamp) + ", which is older than requested timestamp: " + new Date(fetchTimeForThisNode) + ". This is probably the result of an incorrect MirrorSync Customization script.");
                        }

                        RecordProcessMeta processResult = processEachChange(nodeRef, eachRecord, nodeDuplicateCheck, insertFlushSize, syncJoinIsEmpty);
                        
                        cumulativeGetSyncStateTimeNanos += processResult.getSyncStateTimeNanos;
                        
                        rowCount++;
                        // The nanosecond total is reset after each log line, so each message shows
                        // only the time since the previous message. Dividing by 1000 twice
                        // converts nanoseconds to milliseconds.
                        if (rowCount % 100 == 0 || processResult.didFlush) {
                            // Log every 100 rows and on every flush
                            log.info("Processed rows up to %d. Cumulative getSyncStateTime since last log message is %d ms. Did flush: %s".formatted((rowCount), cumulativeGetSyncStateTimeNanos/1000/1000, processResult.didFlush));
                            cumulativeGetSyncStateTimeNanos = 0;
                        }

                        //Keep track of how our processing is going
                        switch (processResult.type) {
                            case insert:
                                processResults[SYNCED_INSERT]++;
                                break;
                            case update:
                                processResults[SYNCED_UPDATE]++;
                                break;
                            case ignored:
                                processResults[SYNCED_IGNORED_UPDATE]++;
                                break;
                            case duplicate:
                                processResults[SYNCED_DUPLICATE]++;
                                break;
                        }

                        // Ignored records are left out, so the min, max, median and deviation
                        // describe only changes that were acted on.
                        if (processResult.type != RecordProcessType.ignored) {
                            // Only the range of changes that are actually processed is aggregated
                            aggregator.addNumber(rawTimestamp);
                        }
                    } catch (DatabaseException e) {
                        String message = "Couldn't read a record in " + node + " because of an error reading from the database: " + e;
                        log.log(Level.WARNING, message, e);
                        didWarningOccur(e, null);
                        processResults[SYNCED_ERROR]++;
                    } catch (InvalidDataException e) {
                        log.log(Level.WARNING, "Couldn't read a record in " + node + " because of a data validation failure: " + e, e);
                        didWarningOccur(e, null);
                        processResults[SYNCED_ERROR]++;
                    }
                }
                
                // The total includes error rows, not only the four record types.
                int processedCount = Arrays.stream(processResults).sum();

                String str = "Processing results for " + node + ": "
                        + processResults[SYNCED_INSERT] + " inserts; "
                        + processResults[SYNCED_UPDATE] + " updates; "
                        + processResults[SYNCED_IGNORED_UPDATE] + " ignored updates; "
                        + processResults[SYNCED_DUPLICATE] + " duplicates; "
                        + processResults[SYNCED_ERROR] + " errors; "
                        + processedCount + " total records processed.";
                // Statistics are added only when at least one non-ignored record was aggregated.
                if (aggregator.getSize() > 0) {
                    str += " For non-ignored records, oldest modstamp is " + new Date(aggregator.getMin())
                            + ", newest is " + new Date(aggregator.getMax())
                            + ", median is " + new Date(aggregator.getMedian())
                            + " and standard deviation is " + aggregator.getStdDev() + "ms";
                }

                log.log(hasChanges ? Level.INFO : Level.FINE, str);
                    // Now, check for deletion logs
                    if (nodeRef.isHub() && !syncJoin.isInitialSync()) {
                        syncTimer.markTime("Getting deletion logs from hub node " + nodeRef.getNode().getName());
                        List<com.nortetix.sync.DeleteLog> deletedRecords = Collections.emptyList();
                        assert assertNoDuplicateDeleteLogs(deletedRecords);

                        syncTimer.markTime("There are no deletion logs for " + nodeRef.getNode().getName() + "; proceeding with processing changes");
                    }
                    long processingDuration = System.currentTimeMillis() - processingStartTime;

                    log.fine("Finished processing changes for " + node + " in " + processingDuration + " milliseconds");

                } catch (AbortException e) {
                    throw e;
                } catch (Exception e) {
                    String message = "Failure while recording changes from " + node + ": " + e.getMessage();
                    throw new DatabaseException(message, e);
                }

            } finally {
                //Make sure that the reader has relinquished any and all resources.
                try {
                    // The stream is closed even on abort or error. A close failure is only logged,
                    // so it cannot replace the original exception.
                    modsForNode.close();
                } catch (Exception e) {
                    log.log(Level.WARNING, "Eror while closing SyncObjectStream", e);
                }
                // The node is always removed from the waiting list, whether the read succeeded or
                // failed.
                waitingNodeRefs.remove(nodeRef);
            }

            syncTimer.markTime("Finished readChanges for " + nodeRef);
        }

        /**
         * Returns true so it can be used inside assert. It runs only when assertions are enabled.
         */
        private boolean assertNoDuplicateDeleteLogs(List<DeleteLog> records) {

            Set<Long> uniqueRecords = new HashSet<Long>(records.size());

            for (Iterator<DeleteLog> it = records.iterator(); it.hasNext();) {
                DeleteLog deleteLog = it.next();
                if (!(uniqueRecords.add(deleteLog.getSyncId()))) {
                    //false => already used
                    throw new AssertionError("Found duplicate syncId in list of deletions: " + deleteLog.getSyncId());
                }
            }
            return true;
        }
    }
}
