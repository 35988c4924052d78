package com.nortetix.sync;
import com.nortetix.data.IteratorComparator;
import com.nortetix.format.ByteLengthFormat;
import com.nortetix.misc.infrastructure.MemUtils;
import com.nortetix.shared.DebugTimer;

import java.io.File;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Future;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class Engine  {
    private final static Logger log = Logger.getLogger(Engine.class.getName());
    private final HsqlJoinStore syncJoinStore;
    private final NodeConfiguration mainConfiguration;
    private final Map<Node, AccessibleCount> allAccessibleCounts;
    private DebugTimer syncTimer;
    /**
     * The first refresh becomes due five minutes after construction.
     */
    private long nextTickle = System.currentTimeMillis() + 300000; // 5 minutes

    /**
     * Record counts for a node, used to decide between fetching records in batches and reading
     * everything. A null count turns that decision off.
     */
    private static class AccessibleCount {
        @Nullable
        Long count;
        Long unfilteredCount;
        boolean filtered;

        public AccessibleCount(@Nullable Long count, boolean filtered, Long unfilteredCount) {
            this.count = count;
            this.filtered = filtered;
            this.unfilteredCount = unfilteredCount;
        }

        @Override
        public String toString() {
            // unfilteredCount is not included in this output.
            return "AccessibleCount{count=" + count + ", filtered=" + filtered + "}";
        }
    }

    private void waitForSyncJoinOperations(Collection<Future<?>> futures) {
    }

    protected abstract void flagDatabaseForRecovery(Database database);

    private void tickleDatabaseConnections()
        throws AbortException
    {
        // Connections are only refreshed when this method is called after the deadline has passed.
        // The deadline is reset after the hub and all spokes have been refreshed.
        if(System.currentTimeMillis() > nextTickle)
        {
            mainConfiguration.getHubDatabase().tickleConnections();
            for (Database spokeDb : mainConfiguration.getSpokeDatabases()) {
                spokeDb.tickleConnections();
            }
            nextTickle = System.currentTimeMillis() + 300000; // 5 minutes
        }
    }

    /**
     * Throws AbortException if enough memory could not be found
     * @param operationDescription What is this about to do?
     * @throws AbortException if enough memory could not be found
     */
    public static void memoryCheck(String operationDescription, Level logLevel)
            throws AbortException
    {
        long requiredMemory = 100 * 1024 * 1024; // 100 MB
        int attempts = 0;
        while (true) {
            Runtime rt = Runtime.getRuntime();
            long usedMemory = rt.totalMemory() - rt.freeMemory();
            // Headroom is the maximum heap minus what is currently in use, not just the free part
            // of the heap allocated so far. The check passes at 100 MB or more.
            long totalAvailableMemory = rt.maxMemory() - usedMemory;
            String availMemString = new ByteLengthFormat().format(totalAvailableMemory);
            if (log.isLoggable(logLevel)) {
                log.log(logLevel, "Memory check: " + availMemString + " available memory for operation: " + operationDescription);
            }
            if (totalAvailableMemory >= requiredMemory) return;
            attempts++;
            // Memory is checked up to three times, with a garbage collection and a one-second
            // pause after each of the first two failures. The third failure writes a heap dump and
            // aborts.
            if (attempts == 3)
            {
                // The doubled single quotes are MessageFormat escaping. A lone quote would start a
                // quoted section and swallow the {0} placeholder.
                String message = "Cannot proceed with the sync because memory is critically low ({0} available). Consult the advanced MirrorSync documentation for the word ''OutOfMemory'' for recommendations on fixing this.";
                try {
                    // Any failure while dumping is only logged, so the AbortException below is
                    // still thrown.
                    File dumpLocation = MemUtils.dumpHeap(null, true);
                    log.log(Level.INFO, "Memory dump was written to " + dumpLocation.getAbsolutePath());
                } catch (Throwable t) {
                    log.log(Level.WARNING, "Could not generate memory dump", t);
                }
                throw new AbortException(MessageFormat.format(message, availMemString), false);
            } // end if
            log.warning("Free memory is very low (" + availMemString + "), running garbage collection");
            System.gc();
            try {
                Thread.sleep(1000); // wait a short time to allow for the memory to be garbage collected
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } // end while
    }

    private void getSyncObjects(NodeReference nodeRef, final LinkedHashMap<String, SyncObject> nodeIds, boolean includeData, boolean onlyIfExistsInSyncJoin, boolean applyFilter, String reason)
        throws DatabaseException, AbortException
    {
        if (nodeIds.isEmpty()) return;
        syncTimer.markTime("getSyncObjects called with " + nodeIds.size() + " requested nodeIds");
        Node node = nodeRef.getNode();
        int maxBatch = node.getMaxGetSyncObjectsSize();
        // A value of -1 means the node cannot fetch by id. The method then returns with nodeIds
        // unchanged.
        if (maxBatch == -1) {
            String message = "getSyncObjects called, but " + node + " does not support that operation.";
            log.log(Level.SEVERE, message);
        }
        else {
            HsqlSyncJoin syncJoin = nodeRef.getSyncJoin();
            int recordsToFetch = nodeIds.size();
            AccessibleCount accessibleCount = allAccessibleCounts.get(nodeRef.getNode());
            boolean convertToFetchAll = false;
            // Without both counts there is nothing to compare against, so the request stays in
            // batches.
            if (accessibleCount != null && accessibleCount.count != null && accessibleCount.unfilteredCount != null) {
                // here we decide whether to load the records in small batches from the database
                // or load *all* of them at once.
                long nodeCount = applyFilter ? accessibleCount.count : accessibleCount.unfilteredCount;
                nodeCount += nodeRef.getCountAdjustment();

                float syncObjectThreshold = 0.2f;       // if we're fetching more than syncObjectThreshold*100% of the objects, just do fetch all
                // Switches to a single full read when more than 20% of the node's records are
                // requested. For example, with a node count of 1000 the cutoff is 200, so 201 ids
                // trigger a full read and 200 are fetched in batches. A count adjusted to zero or
                // below converts every non-empty request.
                convertToFetchAll = nodeIds.size() > (nodeCount*syncObjectThreshold);
                if (convertToFetchAll) {
                    log.info("Changing getSyncObjects to getModificationsSince with no timestamp threshold because we are fetching " + nodeIds.size() + " objects out of " + nodeCount + "; so it's more efficient");
                }
            }

            if(convertToFetchAll) {
                long start = System.currentTimeMillis();
                SyncObjectStream syncObjectStream = nodeRef.getModificationsSince(-1, null, true, includeData, applyFilter);
                long duration = System.currentTimeMillis() - start;
                log.info("Estimated object count is " + syncObjectStream.getObjectCountEstimate() + "; fetched in " + duration + " milliseconds.");
                int loopCount = 0;
                while(syncObjectStream.hasNext()) {
                    loopCount++;
                    SyncObject syncObject = syncObjectStream.next();
                    String nodeID = syncObject.getNodeID();
                    // Records outside the requested ids, or missing from the sync join when that
                    // is required, are read and discarded. Requested ids the stream never returns
                    // keep the value they had in nodeIds.
                    if (nodeIds.containsKey(nodeID) && (!onlyIfExistsInSyncJoin || syncJoin.getSyncStateForNodeId(nodeID, nodeRef.isHub()) != null)) {
                    nodeIds.put(nodeID, syncObject);
                    }
                }
                log.info("Actual object count is " + loopCount + " objects");
            } else {
                Iterator<String> nodeIdIterator = nodeIds.keySet().iterator();
                int startingChunk = 0;
                while (startingChunk < recordsToFetch)
                {
                    // Interruption is checked before each chunk, so a chunk already sent to the
                    // node runs to completion.
                    if(Thread.currentThread().isInterrupted())
                        throw new AbortException("Thread was interrupted during getSyncObjects()", true);
                    // Each pass advances by chunkSize even when ids were skipped for lacking a
                    // sync-join entry. The inner loop can therefore consume more than chunkSize
                    // ids, run the iterator dry early and leave later chunks empty. The isEmpty
                    // check below keeps empty chunks from reaching the node. For example, 250 ids
                    // with maxBatch 100 give chunks of 100, 100 and 50.
                    int chunkSize = recordsToFetch - startingChunk;
                    chunkSize = Math.min(chunkSize, maxBatch);
                    LinkedHashMap<String, SyncObject> tempMap;
                    tempMap = new LinkedHashMap<String, SyncObject>(chunkSize);
                    // Ids that are not in the sync join are skipped when onlyIfExistsInSyncJoin is set.
                    while (nodeIdIterator.hasNext() && tempMap.size() < chunkSize) {
                        String id = nodeIdIterator.next();
                        if (!onlyIfExistsInSyncJoin || syncJoin.getSyncStateForNodeId (id, nodeRef.isHub()) != null)
                            tempMap.put(id, null);
                    }
                    if(!tempMap.isEmpty()) {
                        nodeRef.getSyncObjects(tempMap, includeData, applyFilter, reason);
                        // Keys are already present in nodeIds, so putAll replaces values without
                        // changing the LinkedHashMap's iteration order.
                        nodeIds.putAll(tempMap);
                    }
                    startingChunk += chunkSize;
                }
            }
        }
    }

    public void rebuildSyncData(long lastSuccessfulSync)
            throws IllegalStateException
    {
        // -1 is mapped to 0 before it is stored as each join's last sync timestamp.
        if (lastSuccessfulSync == -1) {
            lastSuccessfulSync = 0;
        }
        log.warning("Rebuilding sync data");
        for (NodeGroup eachGroup : mainConfiguration.getNodeGroupsInSyncOrder())
        {
            for (final HsqlSyncJoin syncJoin : mainConfiguration.getJoinsForGroup(eachGroup))
            {
                // This check runs per join inside the loop. Joins processed before a failing one
                // have already been written when the exception is thrown, but the store is not
                // saved.
                if(!syncJoin.isInitialSync()) {
                    throw new IllegalStateException("SyncJoin " + syncJoin + " has been synced before; you can not rebuild it.");
                }
                Node node = syncJoin.getHubNodeRef().getNode();
                List<SyncObject> hubObjects;
                setCurrentStatus("status.readingAllRecordsFromNode", new Object[] {node, eachGroup.getHubTableName()},true);
                try {
                    SyncObjectStream stream = syncJoin.getHubNodeRef().getModificationsSince(-1, null, false, false, true);
                    int capacity = stream.getObjectCountEstimate();
                    // An estimate of -1 means the count is unknown, so the list starts with
                    // default growth.
                    if (capacity == -1) capacity = 0;
                    hubObjects = new ArrayList<SyncObject>(capacity);
                    while (stream.hasNext()) {
                        SyncObject syncObject = stream.next();
                        if (syncObject.getNodeID() != null) hubObjects.add(syncObject);
                    }
                    // Both lists must be sorted by the same node ID ordering that
                    // detectMissingItems compares with at 274, because matching walks the two
                    // iterators side by side. Objects with a null node ID are dropped earlier
                    // because that comparison would fail on them.
                    hubObjects.sort(Comparator.comparing(SyncObject::getNodeID));
                } catch (UnsupportedOperationException e) {
                    hubObjects = Collections.emptyList();
                } catch (Exception e) {
                    hubObjects = Collections.emptyList();
                    node.getDatabase().getDescription();
                    String message = "Couldn't read records in " + node + " in " + node.getDatabase().getDescription() + " because of an error reading from the database: " + e;
                    SQLException sqle = new SQLException(message, e);
                    log.log(Level.WARNING,  message,e);
                    didWarningOccur(sqle, null);
                }

                Node spokeNode = syncJoin.getSpokeNodeRef().getNode();
                List<SyncObject> spokeObjects;
                setCurrentStatus("status.readingAllRecordsFromNode", new Object[] { spokeNode, eachGroup.getHubTableName()},true);
                try {
                    SyncObjectStream stream = syncJoin.getSpokeNodeRef().getModificationsSince(-1, null, false, false, true);
                    int capacity = stream.getObjectCountEstimate();
                    if (capacity == -1) capacity = 0;
                    spokeObjects = new ArrayList<SyncObject>(capacity);
                    while (stream.hasNext()) {
                        SyncObject syncObject = stream.next();
                        if (syncObject.getNodeID() != null) spokeObjects.add(syncObject);
                    }
                    spokeObjects.sort(Comparator.comparing(SyncObject::getNodeID));
                } catch (UnsupportedOperationException e) {
                    spokeObjects = Collections.emptyList();
                } catch (Exception e) {
                    spokeObjects = Collections.emptyList();
                    String message = "Couldn't read records in " + spokeNode + " in " + spokeNode.getDatabase().getDescription() + " because of an error reading from the database: " + e;
                    SQLException sqle = new SQLException(message, e);
                    log.log(Level.WARNING, message, e);
                    didWarningOccur(sqle, null);
                }

                final String etag = "RebuildSyncData";
                // Index 0 counts hub-only objects, 1 counts spoke-only objects and 2 counts
                // objects present on both.
                final int[] counts = new int[3]; // for things in hub only, spoke only, in both
                int opCount = Math.max(hubObjects.size(), spokeObjects.size());
                Collection<Future<?>> resultFutures = new ArrayList<Future<?>>(opCount * 4); // 4 == overestimation of # operations per object

                IteratorComparator<SyncObject, SyncObject> comparator = new IteratorComparator<SyncObject, SyncObject>() {
                    @Override
                    protected boolean foundExtraItemA(SyncObject syncObject) {
                        counts[0] ++;
                        HsqlSyncJoin.SyncIdLookupResult lookupResult = syncJoin.fetchOrInsertSyncId(true, syncObject.getCreationTimestamp(), syncObject.getNodeID());
                        syncJoin.setHubDataOnly(lookupResult.syncId(), syncObject.getNodeID(), syncObject.getInsertOrder(), true, syncObject.getModificationTimestamp(false), syncObject.getCreationTimestamp(), etag, syncObject.getModcount(), resultFutures);
                        return true;
                    }

                    @Override
                    protected boolean foundExtraItemB(SyncObject syncObject) {
                        counts[1] ++;
                        HsqlSyncJoin.SyncIdLookupResult lookupResult = syncJoin.fetchOrInsertSyncId(false, syncObject.getCreationTimestamp(), syncObject.getNodeID());
                        syncJoin.setSpokeDataOnly(lookupResult.syncId(), syncObject.getNodeID(), syncObject.getInsertOrder(), true, syncObject.getModificationTimestamp(), syncObject.getModcount(), etag, resultFutures);
                        return true;
                    }

                    @Override
                    protected void foundMatchingItems( @NotNull SyncObject hubObject, @NotNull SyncObject spokeObject) {
                        counts[2] ++;
                        // The sync id is looked up from the hub's creation timestamp and node ID,
                        // while the stored timestamps come from the spoke object.
                        HsqlSyncJoin.SyncIdLookupResult lookupResult = syncJoin.fetchOrInsertSyncId(true, hubObject.getCreationTimestamp(), hubObject.getNodeID());
                        syncJoin.setHubAndSpokeData(true,  lookupResult.syncId(), hubObject.getNodeID(), spokeObject.getNodeID(), hubObject.getInsertOrder(), spokeObject.getInsertOrder(), true, true, spokeObject.getModificationTimestamp(false), spokeObject.getCreationTimestamp(), etag, etag, spokeObject.getModcount(), hubObject.getModcount(), resultFutures);
                    }
                };
                comparator.detectMissingItems(hubObjects.iterator(), spokeObjects.iterator(), (objectA, objectB) -> objectA.getNodeID().compareTo(objectB.getNodeID()));
                log.info("There were " + hubObjects.size() + " objects in hub, and " + counts[0] + " of them were unique. "
                		+ "There were " + spokeObjects.size() + " objects in the spoke, and " + counts[1] + " of them were unique. "
                		+ "There were " + counts[2] + " objects that existed in both the hub and the spoke.");
                waitForSyncJoinOperations(resultFutures);

                // now update last sync timestamp
                syncJoin.setLastSyncTimestamp(lastSuccessfulSync, null, null, false);
            }
        }
        // The store is saved once, after all groups and joins are processed.
        syncJoinStore.save(true);
    }

    public class SyncRun
    {
        /**
         * ConcurrentHashMap rejects null keys and values, so every pending event needs a non-null
         * value.
         */
        private final ConcurrentMap<SyncEvent, Object> pendingEvents = new ConcurrentHashMap<SyncEvent, Object>();
        private boolean headersOnly = false;

        /**
         * Loads event data for the given node reference, in batches no larger than the node allows.
         * @param nodeReferenceAndSyncObjects the node reference and the events to load
         */
        private void loadEventData(Map.Entry<NodeReference, Collection<SyncChangeEvent>> nodeReferenceAndSyncObjects, NodeGroup nodeGroup)
                throws DatabaseException, AbortException
        {
            NodeReference nodeRef = nodeReferenceAndSyncObjects.getKey();
            Collection<SyncChangeEvent> syncChangeEvents = nodeReferenceAndSyncObjects.getValue();
            if (syncChangeEvents.isEmpty()) return;
            if (syncChangeEvents.size() > 1) logAndMarkTime(Level.CONFIG, "loadEventData called on " + nodeRef.getNode() + " with " + syncChangeEvents.size() + " requested events");

            Node node = nodeRef.getNode();
            int maxBatch = node.getMaxGetSyncObjectsSize();
            // With -1 the node cannot load event data. The events are left unloaded and only an
            // INFO message is logged.
            if (maxBatch == -1) {
                String message = "loadEventData called, but " + node + " does not support that operation.";
                log.log(Level.INFO, message);
            }
            else {
                int recordsToFetch = syncChangeEvents.size();
                // Small requests go to the node in one call. Larger ones are split into batches of
                // at most maxBatch, for example 250 events with maxBatch 100 become batches of
                // 100, 100 and 50.
                if (recordsToFetch <= maxBatch)
                    nodeRef.loadEventData(syncChangeEvents, nodeGroup, getNodeConfiguration().isSkippingFieldsAllowed());
                else {
                    Iterator<SyncChangeEvent> syncObjectIterator = syncChangeEvents.iterator();
                    int startingChunk = 0;
                    while (startingChunk < recordsToFetch)
                    {
                        // Interruption is checked between batches only. isInterrupted leaves the
                        // thread's interrupt flag set.
                        if(Thread.currentThread().isInterrupted())
                            throw new AbortException("Thread was interrupted during loadEventData()", true);
                        int chunkSize = recordsToFetch - startingChunk;
                        chunkSize = Math.min(chunkSize, maxBatch);
                        Collection<SyncChangeEvent> tempObjs;
                        tempObjs = new ArrayList<SyncChangeEvent>(chunkSize);
                        while (syncObjectIterator.hasNext() && tempObjs.size() < chunkSize) {
                            SyncChangeEvent obj = syncObjectIterator.next();
                            tempObjs.add(obj);
                        }

                        if(!tempObjs.isEmpty())
                            nodeRef.loadEventData(tempObjs, nodeGroup, getNodeConfiguration().isSkippingFieldsAllowed());
                        startingChunk += chunkSize;
                    }
                }
            }
        }

        public ConcurrentMap<SyncEvent, Object> getPendingEvents() {
            return this.pendingEvents;
        }

        public void setHeadersOnly(boolean headersOnly) {
            this.headersOnly = headersOnly;
        }
    }

}
