package com.nortetix.sync;

import com.nortetix.core.AppSettings;
import com.nortetix.core.ExceptionCoreUtils;
import com.nortetix.data.MultiMap;
import com.nortetix.model.InvalidDataException;
import com.nortetix.shared.DebugTimer;
import com.nortetix.shared.StringUtils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BoundedRangeModel;
import org.jetbrains.annotations.Nullable;

/**
 * Sync engine. The join locks are static and therefore shared by every Engine in the JVM. All
 * other state belongs to one Engine.
 */
public abstract class Engine {
    /**
     * Keyed by hub, spoke and sync store identifiers and guarded by its own monitor. Entries are
     * added but not removed here.
     */
    private static final Map<String, SyncLockInfo> syncJoinLocks = new HashMap<>();

    private static final Logger log = Logger.getLogger(Engine.class.getName());

    private final HsqlJoinStore syncJoinStore;
    /**
     * Counts down from -1 so that temporary sync IDs are always negative.
     */
    private final AtomicInteger temporarySyncIds = new AtomicInteger(-1);
    /**
     * The first entry is the exception thrown at the end of doSync.
     */
    private final List<Exception> fatalWriteExceptions = new LinkedList<>();
    private final Map<Node, AccessibleCount> allAccessibleCounts;
    private final Set<HsqlSyncJoin> connectedJoins = new LinkedHashSet<>();
    /**
     * Volatile because it may be set from another thread. A SyncRun copies it once, at
     * construction.
     */
    private volatile boolean lowMem = false;
    private Long syncStartTimestamp = null;
    /**
     * Must be set before doSync runs, which uses it without a null check.
     */
    private DebugTimer syncTimer;
    /**
     * Counts additional passes for this Engine and is capped at 3 in doSync.
     */
    private int additionalSyncCount = 0;
    /**
     * Used only when deletion scanning is not single-threaded, and must be set in that case.
     */
    private ExecutorService deletionScanTasks;
    private String syncDescription = "";
    private OperationsSummary operationSummary = null;
    /**
     * Guards the prog_ fields and showProgress. The atomic counters are also reset under it.
     */
    private final Object prog_Lock = new Object();
    private BoundedRangeModel prog_RangeModel = null;
    private Long prog_WriteStartTimestamp = null;
    private Integer prog_maxForGroup = null;
    private int prog_finishedPreviousGroups = 0;
    /**
     * 5 MiB reserved at the start of each sync and released on OutOfMemoryError.
     */
    private byte[] emergencyBuffer;
    private boolean showProgress = true;
    /**
     * Incremented from deletion-scan tasks, so it is atomic.
     */
    private final AtomicInteger prog_maxForGroupEstimate = new AtomicInteger(0);
    private final AtomicInteger prog_finishedForGroup = new AtomicInteger(0);
    private volatile boolean syncFinished = false;

    /**
     * count is null when the count is unknown. toString leaves out unfilteredCount.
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
            return "AccessibleCount{count=" + count + ", filtered=" + filtered + "}";
        }
    }

    /**
     * Wraps the write lock of a new ReentrantReadWriteLock. syncDescription tells a competing sync
     * who holds the lock.
     */
    private static class SyncLockInfo {
        Lock lockObject;
        String syncDescription;

        private SyncLockInfo(Lock lockObject) {
            this.lockObject = lockObject;
        }
    }

    /**
     * Result of processing one record. type is logged for extra records.
     */
    static class RecordProcessMeta {
        /**
         * true if the SyncJoin database was flushed
         */
        boolean didFlush = false;
        RecordProcessType type;
        long getSyncStateTimeNanos;
    }

    public boolean isSyncFinished() {
        return syncFinished;
    }

    /**
     * One sync pass over a NodeConfiguration. It shares the outer Engine's locks, progress
     * counters and temporary sync IDs.
     */
    public class SyncRun {
        private final List<NodeGroup> nodeGroupsInSyncOrder;
        private final List<NodeGroup> nodeGroupsInReverseSyncOrder;
        final NodeConfiguration whichNodes;
        private final Changes changes;
        /**
         * Sized to the number of active joins when the run is created.
         */
        final Set<HsqlSyncJoin> readAgainJoins = new HashSet<>(syncJoinStore.getAllActiveJoins().size());
        final List<Operation> secondPassOperations = new LinkedList<>();
        final Set<String> initialSyncNodeNames = new HashSet<>();
        final boolean singleThreadedReads = true;
        /**
         * Read once, when the run is created. In low-memory mode deletion scanning runs on the
         * calling thread instead of the executor.
         */
        final boolean singleThreadedDeletionScanning = lowMem;
        final MultiMap<NodeReference, Operation> operationsByNode = new MultiMap<>();
        boolean didWriteToHub = false;
        boolean isAdditionalSyncNeeded = false;
        /**
         * Used as a concurrent set. Entries left after the run are cleaned up in doSync's finally.
         */
        private final ConcurrentMap<SyncEvent, Object> pendingEvents = new ConcurrentHashMap<>();
        public boolean presync = false;
        private boolean headersOnly = false;

        /**
         * The reverse order is a separate copy, so reversing it leaves the configuration's list
         * untouched.
         */
        private SyncRun(NodeConfiguration nodeConfig) {
            whichNodes = nodeConfig;
            nodeGroupsInSyncOrder = whichNodes.getNodeGroupsInSyncOrder();
            ArrayList<NodeGroup> _nodeGroupsInReverseSyncOrder = new ArrayList<>(nodeGroupsInSyncOrder);
            Collections.reverse(_nodeGroupsInReverseSyncOrder);
            nodeGroupsInReverseSyncOrder = _nodeGroupsInReverseSyncOrder;
            changes = new Changes(whichNodes);
        }

        /**
         * Runs one pass of a sync. It takes exclusive locks for every hub/spoke pair, computes
         * fetch times, then reads changes and scans deletions per group. Inserts and updates are
         * written per group, and the second pass, deletes and conflicts follow at the end. Last it
         * updates timestamps and decides whether another pass is needed. It throws
         * DatabasesInUseException when another sync holds any of the locks.
         */
        public void doSync() throws DatabaseException, AbortException {
            // Used as the start time of every delete event and temporary sync state in this run.
            syncStartTimestamp = System.currentTimeMillis();
            syncTimer.markTime("Getting syncJoinLocks");
            // Obtain locks for syncing the pairs of joins in the group
            Map<String, SyncLockInfo> lockedJoins = new HashMap<>();
            // Keep track of the Database that corresponds to each lock
            Map<SyncLockInfo, Database> lockInfoToDatabase = new IdentityHashMap<>(nodeGroupsInSyncOrder.size() * 2);
            // Lookup and insertion happen under the shared map's monitor, so two concurrent syncs
            // on the same key always get the same SyncLockInfo. The locks themselves are taken
            // later, outside this block.
            synchronized (syncJoinLocks) {
                for (NodeGroup eachGroup : nodeGroupsInSyncOrder) {
                    for (Node spokeNode : eachGroup.getSpokeNodes()) {
                        Node hubNode = eachGroup.getHubNode();

                        // syncJoinLocks is structured to prevent two syncs between the same two databases
                        String lookupKey = HsqlJoinStore.identifierFor(hubNode) + "~" + HsqlJoinStore.identifierFor(spokeNode);
                        // The key is hub identifier, spoke identifier and sync store identifier
                        // joined by "~", e.g. "H~S~X". One sync store with the same hub and spoke
                        // therefore always maps to one lock.
                        lookupKey += "~" + whichNodes.getHubDatabase().getSyncStoreIdentifier();

                        SyncLockInfo lockInfo = syncJoinLocks.get(lookupKey);
                        if (lockInfo == null) {
                            lockInfo = new SyncLockInfo(new ReentrantReadWriteLock().writeLock());
                            syncJoinLocks.put(lookupKey, lockInfo);
                        }
                        // A SyncLockInfo shared by two spokes with the same key keeps only the
                        // later spoke's database here. lockedJoins is also keyed by the string, so
                        // each lock is tried exactly once.
                        lockInfoToDatabase.put(lockInfo, spokeNode.getDatabase());
                        lockedJoins.put(lookupKey, lockInfo);
                    }
                }
            }
            try {
                // Take every lock, so that no other sync runs between the same databases at the same time
                syncTimer.markTime("Checking exclusive access to syncJoinLocks");
                try {
                    for (Map.Entry<String, SyncLockInfo> entry : lockedJoins.entrySet()) {
                        SyncLockInfo syncLockInfo = entry.getValue();
                        // tryLock does not wait, so a second sync between the same databases fails
                        // at once instead of blocking. Locks taken earlier in this loop are
                        // released by the outer finally, and entries after the failing one are
                        // never tried.
                        if (syncLockInfo.lockObject.tryLock()) {
                            // Stored so that a competing sync that fails tryLock can name the sync
                            // holding the lock.
                            syncLockInfo.syncDescription = lockInfoToDatabase.get(syncLockInfo).getDescription() + ". Sync started at " + new SimpleDateFormat("MMM d yyyy, h:mm:ss a z").format(new Date());
                        } else {
                            log.warning("syncJoinLocks: " + lockedJoins.keySet());
                            throw new DatabasesInUseException("Another sync is currently running between the same set of databases. " +
                                    "This usually either means that 1) a sync was running, and then retried from the same device, which is " +
                                    "not a serious problem (just try again in a few minutes, or stop and start MirrorSync), " +
                                    "or 2) multiple devices share the same databaseId, which is a serious problem. " +
                                    "Running sync: " + syncLockInfo.syncDescription);
                        }
                    }
                } finally {
                    // Only needed to build the lock descriptions above.
                    lockInfoToDatabase = null;
                }

                // Reserved memory that is released as soon as an OutOfMemoryError occurs
                emergencyBuffer = new byte[5 * 1024 * 1024];

                // An OutOfMemoryError anywhere in the sync releases the 5 MiB emergency buffer
                // before propagating.
                try {
                    // Set the progress bar to 0
                    synchronized (prog_Lock) {
                        // The counters are reset together under prog_Lock, so a progress reader
                        // never mixes values from a previous run with new ones.
                        showProgress = true;
                        prog_finishedForGroup.set(0);
                        prog_maxForGroupEstimate.set(0);
                        prog_maxForGroup = null;
                        prog_WriteStartTimestamp = System.currentTimeMillis();
                        prog_finishedPreviousGroups = 0;
                    }

                    // This will collect all the joins that are synchronized in the group
                    Collection<HsqlSyncJoin> allSyncedJoins = new LinkedList<>();
                    try {
                        Map<NodeGroup, Long> fetchTimesForNodeGroups = new HashMap<>(nodeGroupsInSyncOrder.size());
                        Map<Database, Map<Node, Long>> fetchTimesForDatabaseNodes = new HashMap<>(2);
                        logAndMarkTime(Level.INFO, "== Calculating fetch times for " + nodeGroupsInSyncOrder.size() + " NodeGroups ==");
                        for (NodeGroup eachGroup : nodeGroupsInSyncOrder) {
                            List<HsqlSyncJoin> joinsForGroup = whichNodes.getJoinsForGroup(eachGroup);
                            // More than one join per group is only logged.
                            if (joinsForGroup.size() != 1) {
                                log.info("joinsForGroup size is " + joinsForGroup.size() + " for " + eachGroup);
                            }

                            Database hubDatabase = null;
                            for (HsqlSyncJoin eachJoin : joinsForGroup) {
                                if (hubDatabase == null) {
                                    hubDatabase = eachJoin.getHubNodeRef().getNode().getDatabase();
                                }
                                if (eachJoin.isInitialSync()) {
                                    // Passed to the conflict resolver
                                    initialSyncNodeNames.add(eachJoin.getHubNodeRef().getNode().getName());
                                }
                            }
                            // A group without joins leaves hubDatabase null and fails here.
                            if (hubDatabase == null) {
                                throw new IllegalStateException("hubDatabase is null");
                            }

                            // Calc the minimum sync timestamp of any join in the group, since all nodes in the group
                            // must be synced from the same timestamp in order to detect potential conflicting changes.
                            long fetchTimestampTemp = Long.MAX_VALUE;
                            for (HsqlSyncJoin eachJoin : joinsForGroup) {
                                // The recovery-mode adjustment below overwrites lastTimestamp on
                                // this returned LastSyncInfo object. The minimum is then taken
                                // from the adjusted value.
                                HsqlSyncJoin.LastSyncInfo lastSyncInfo = eachJoin.getLastSyncTimestamp();

                                log.log(eachJoin.getSpokeNodeRef().getNode() instanceof FakeNode ? Level.CONFIG : Level.FINE,
                                        "Last sync timestamp for " + eachJoin + ": " + new Date(lastSyncInfo.lastTimestamp));

                                Database[] databases = new Database[2];
                                databases[0] = eachJoin.getHubNodeRef().getNode().getDatabase();
                                databases[1] = eachJoin.getSpokeNodeRef().getNode().getDatabase();

                                long spokeDbDownloadDate = databases[1].getDbDownloadDate();

                                // The hub (n == 0) is checked first, then the spoke, and the spoke
                                // check compares against the timestamp the hub step may already
                                // have lowered. Example: join timestamp 5000, hub completion 3000,
                                // spoke download 2000 gives 3000 after the hub step. A spoke
                                // completion of 2500 then gives 2500, because 2000 is not later
                                // than 2500.
                                for (int n = 0; n < databases.length; n++) {
                                    Database database = databases[n];
                                    Long dbLastSyncCompletion = database.getLastSyncCompletion();
                                    boolean hub = n == 0;
                                    // In recovery mode, fetch from the database's last completed sync, or from the spoke's dbDownloadDate if that is later
                                    if (whichNodes.isRecoveryNeeded(database) && dbLastSyncCompletion != null && dbLastSyncCompletion < lastSyncInfo.lastTimestamp) {
                                        String msg = (hub ? "Hub" : "Spoke") + " database " + database.getDescription() + " is in recovery mode; ";
                                        if (spokeDbDownloadDate > dbLastSyncCompletion) {
                                            // spoke database was downloaded after the last completed sync
                                            msg += "will use the dbDownloadDate of " + spokeDbDownloadDate + " instead of the sync join timestamp of " + new Date(lastSyncInfo.lastTimestamp);
                                            lastSyncInfo.lastTimestamp = spokeDbDownloadDate;
                                        } else {
                                            // last sync completion timestamp was newer than the dbDownloadDate - pick the last sync completion time.
                                            msg += "will use its last successful sync timestamp of " + new Date(dbLastSyncCompletion) + " instead of the sync join timestamp of " + new Date(lastSyncInfo.lastTimestamp);
                                            lastSyncInfo.lastTimestamp = dbLastSyncCompletion;
                                        }
                                        log.info(msg);
                                    }
                                }

                                // A group fetches from the oldest timestamp of its joins. Example:
                                // joins at 1000 and 800 give 800 for every node in the group.
                                fetchTimestampTemp = Math.min(fetchTimestampTemp, lastSyncInfo.lastTimestamp);
                            }
                            long fetchTimeForNodesInGroup = fetchTimestampTemp;
                            fetchTimesForNodeGroups.put(eachGroup, fetchTimeForNodesInGroup);

                            // Group the fetch times together by database

                            for (HsqlSyncJoin join : joinsForGroup) {
                                // These configurations are logged but do not stop the sync.
                                if (join.getHubNodeRef().getNode().equals(join.getSpokeNodeRef().getNode())) {
                                    log.warning("The hub and spoke point to the same underlying node! : " + join.getHubNodeRef().getNode() + " / " + join.getSpokeNodeRef().getNode());
                                } else if (join.getSpokeNodeRef().getNode() instanceof FakeNode) {
                                    // it's normal for a FakeNode to share the hub's database
                                    log.info("Spoke %s is a FakeNode, it is normal to share the same database as the hub.".formatted(join.getSpokeNodeRef().getNode().getName()));
                                } else if (join.getHubNodeRef().getNode().getDatabase().equals(join.getSpokeNodeRef().getNode().getDatabase())) {
                                    log.warning("The hub and spoke both point to the same database: " + join.getHubNodeRef().getNode().getDatabase());
                                }

                                // Each fetch time includes the database time offset minus the node's fetch overlap time, except when it is -1
                                Database hubDb = join.getHubNodeRef().getNode().getDatabase();
                                Map<Node, Long> nodeToTimestamp = fetchTimesForDatabaseNodes.computeIfAbsent(hubDb, db -> new HashMap<>(nodeGroupsInSyncOrder.size()));
                                // Fetch time = group timestamp + database time offset - node fetch
                                // overlap. A group timestamp of -1 is passed through unchanged.
                                // Example: 100000 + 2000 - 5000 = 97000. A node that appears in
                                // several groups keeps the value from the last group processed.
                                long hubFetchTime = fetchTimeForNodesInGroup + (fetchTimeForNodesInGroup == -1 ? 0 : (hubDb.getTimeOffset() - join.getHubNodeRef().getNode().getFetchOverlapTime()));
                                nodeToTimestamp.put(join.getHubNodeRef().getNode(), hubFetchTime);

                                Database spokeDb = join.getSpokeNodeRef().getNode().getDatabase();
                                Map<Node, Long> nodeToTimestamp1 = fetchTimesForDatabaseNodes.computeIfAbsent(spokeDb, db -> new HashMap<>(nodeGroupsInSyncOrder.size()));
                                long spokeFetchTime = fetchTimeForNodesInGroup + (fetchTimeForNodesInGroup == -1 ? 0 : (spokeDb.getTimeOffset() - join.getSpokeNodeRef().getNode().getFetchOverlapTime()));
                                nodeToTimestamp1.put(join.getSpokeNodeRef().getNode(), spokeFetchTime);
                            }
                        }

                        // Only the first two databases in HashMap iteration order are compared,
                        // and a difference is only logged.
                        if (fetchTimesForDatabaseNodes.size() > 1) {
                            Iterator<Map<Node, Long>> it = fetchTimesForDatabaseNodes.values().iterator();
                            if (it.next().size() != it.next().size()) {
                                log.warning("fetchTimesForDatabaseNodes have different numbers of nodes!\n" + fetchTimesForDatabaseNodes);
                            }
                        }

                        try (DebugTimer dt = new DebugTimer("nodeFetchTimes will be updated for " + fetchTimesForDatabaseNodes.size() + " databases")) {
                            for (Map.Entry<Database, Map<Node, Long>> entry : fetchTimesForDatabaseNodes.entrySet()) {
                                Database db = entry.getKey();
                                String msg = "Setting nodeFetchTimes for database " + db;
                                dt.markTime(msg);
                                log.info(msg);
                                // Each database receives the fetch times for all of its nodes,
                                // across every group, in one call before any changes are read.
                                db.setNodeFetchTimes(entry.getValue());
                            }
                        }

                        // Save SyncStates for changes detected in each group
                        for (NodeGroup eachGroup : nodeGroupsInSyncOrder) {
                            logAndMarkTime(Level.INFO, "== Starting readChanges for NodeGroup " + eachGroup + " ==");
                            tickleDatabaseConnections();
                            // Identify all NodeReference instances for all joined tables
                            List<HsqlSyncJoin> joinsForGroup = whichNodes.getJoinsForGroup(eachGroup);
                            // Collected so that every synced join gets its final timestamp update.
                            allSyncedJoins.addAll(joinsForGroup);

                            // Find changes on each node
                            {
                                logAndMarkTime(Level.FINER, "Read changes for nodes " + joinsForGroup);

                                // Filled while reading and read by the deletion tasks, which may
                                // run on executor threads.
                                Map<NodeReference, Collection<String>> allTrackedDeletions = new ConcurrentHashMap<>(joinsForGroup.size());
                                // We'll use this to determine when records are no longer waiting to be read. When it is empty again, then we know the queuing is finished
                                final Vector<NodeReference> waitingNodes = new Vector<>(joinsForGroup.size() * 2);
                                for (HsqlSyncJoin syncJoin : joinsForGroup) {
                                    for (NodeReference nodeReference : syncJoin.getNodes()) {
                                        SyncDirection syncDirection = whichNodes.getSyncDirection(nodeReference.getNode());
                                        if (syncDirection.isReadable()) {
                                            waitingNodes.add(nodeReference);
                                        } else {
                                            log.config("Skipping read changes for " + nodeReference + " because of its sync direction: " + syncDirection);
                                        }
                                    }
                                }
                                List<Callable<Void>> readChangesTasks = new ArrayList<>(joinsForGroup.size());
                                memoryCheck("Before readChanges for " + eachGroup, Level.INFO);
                                for (HsqlSyncJoin eachJoin : joinsForGroup) {
                                    ArrayList<NodeReference> nodesToRead = new ArrayList<>(eachJoin.getNodes());

                                    for (NodeReference nodeReference : nodesToRead) {
                                        // Every join touched is recorded, even when its reads are
                                        // skipped.
                                        connectedJoins.add(nodeReference.getSyncJoin());
                                        SyncDirection syncDirection = whichNodes.getSyncDirection(nodeReference.getNode());
                                        // Only writeOnlyRelaxed and noSync nodes are skipped here.
                                        // waitingNodes above is filled by isReadable instead.
                                        if (syncDirection == SyncDirection.writeOnlyRelaxed || syncDirection == SyncDirection.noSync) {
                                            continue;
                                        }

                                        final NodeReference outerNodeReference = nodeReference;

                                        // The token is chosen when the task is built, not when it
                                        // runs. Hub references use the hub token and spoke
                                        // references use the spoke token.
                                        HsqlSyncJoin.LastSyncInfo lastSyncInfo = outerNodeReference.getSyncJoin().getLastSyncTimestamp();
                                        String lastSyncToken = nodeReference.isHub() ? lastSyncInfo.lastHubToken : lastSyncInfo.lastSpokeToken;

                                        // Each task reads changes (creates SyncEvents and writes identifying data into the SyncJoin) for one node
                                        readChangesTasks.add(new Callable<Void>() {
                                            @Override
                                            public String toString() {
                                                return "ReadChanges task on thread " + Thread.currentThread();
                                            }

                                            @Override
                                            public Void call() throws DatabaseException, AbortException {
                                                // The group-level fetch time is passed here. The
                                                // per-node adjusted times were already handed to
                                                // each database.
                                                SyncRun.this.readChanges(outerNodeReference, allTrackedDeletions, fetchTimesForNodeGroups.get(eachGroup), lastSyncToken, waitingNodes);
                                                return null;
                                            }
                                        });
                                    }
                                }

                                try {
                                    // Read tasks run in order on the current thread. The first
                                    // failure skips the remaining reads of this group.
                                    for (Callable<Void> callable : readChangesTasks) {
                                        callable.call();
                                    }
                                    // Inserts queued while reading are flushed and awaited before
                                    // deletion scanning, so the scan sees the SyncJoin rows just
                                    // written.
                                    Collection<Future<?>> futures = flushInserts(eachGroup);
                                    waitForSyncJoinOperations(futures);

                                    syncTimer.markTime("Finished read operations for " + eachGroup.getHubTableName());
                                } catch (AbortException | DatabaseException | RuntimeException | Error e) {
                                    throw e;
                                } catch (Throwable e) {
                                    throw new RuntimeException("Unexpected error while reading changes from database: " + e, e);
                                }

                                // Detect deletions on each node and queue them as SyncDeleteEvents
                                List<Callable<Void>> scanDeletionTasks = new LinkedList<>();
                                // One task per join. Each task scans both node references of that
                                // join.
                                for (HsqlSyncJoin spokeJoin : joinsForGroup) {
                                    scanDeletionTasks.add(new Callable<Void>() {
                                        @Override
                                        public String toString() {
                                            return "DeleteScanning task on " + Thread.currentThread();
                                        }

                                        @Override
                                        public Void call() throws AbortException, DatabaseException, InvalidDataException {
                                            for (NodeReference nodeRef : spokeJoin.getNodes()) {
                                                // pullFromHub chooses which side of the SyncJoin is
                                                // used to look up sync states for this node
                                                // reference.
                                                boolean pullFromHub = nodeRef.isHub();
                                                // During an initial matchById or mergeRecords sync, look up sync states from the spoke side
                                                if (pullFromHub && spokeJoin.isInitialSync() && (spokeJoin.getInitialSyncMode() == InitialSyncMode.matchById
                                                || spokeJoin.getInitialSyncMode() == InitialSyncMode.mergeRecords)) {
                                                    pullFromHub = false;
                                                    log.info("Switching pullFromHub from true to false; spokeJoin.getInitialSyncMode() is " + spokeJoin.getInitialSyncMode());
                                                }
                                                syncTimer.markTime("Delete detection for NodeReference " + nodeRef);

                                                // A node may be both delete-tracking and
                                                // delete-scanning, and then both blocks run for it.
                                                if (nodeRef.getNode() instanceof DeleteTrackingNode) {

                                                    // No entry means no tracked deletions for this node.
                                                    Collection<String> deletedNodeIds = allTrackedDeletions.get(nodeRef);
                                                    if (deletedNodeIds == null) {
                                                        deletedNodeIds = new ArrayList<>();
                                                    }

                                                    syncTimer.markTime("Queueing SyncDeleteEvents for " + deletedNodeIds.size() + " deletions");
                                                    for (String deletedNodeId : deletedNodeIds) {

                                                        SyncState state = spokeJoin.getSyncStateForNodeId(deletedNodeId, pullFromHub);
                                                        // A tracked deletion with no sync state has nothing
                                                        // to replicate and is skipped.
                                                        if (state == null) {
                                                            continue;
                                                        }
                                                        SyncDeleteEvent syncDeleteEvent = new SyncDeleteEvent(nodeRef, state, syncStartTimestamp, SyncRun.this);
                                                        changes.addSyncEvent(syncDeleteEvent);
                                                        prog_maxForGroupEstimate.incrementAndGet();

                                                    }

                                                }

                                                if (nodeRef.getNode() instanceof DeleteScanningNode) {

                                                    DeletionInfo deletions = deriveDeletions(nodeRef, changes);

                                                    // Applies only to the spoke side of a join that is
                                                    // still in initial sync with spokeIsDuplicate,
                                                    // matchById or mergeRecords.
                                                    boolean spokeInitialSync = spokeJoin.isInitialSync() && !nodeRef.isHub() && (spokeJoin.getInitialSyncMode() == InitialSyncMode.spokeIsDuplicate || spokeJoin.getInitialSyncMode() == InitialSyncMode.matchById || spokeJoin.getInitialSyncMode() == InitialSyncMode.mergeRecords);
                                                    if (!deletions.deletedSyncIds.isEmpty() && !whichNodes.isDeletionIgnore(nodeRef.getNode())) {
                                                        List<Long> syncIds = deletions.deletedSyncIds;
                                                        syncTimer.markTime("Queueing SyncDeleteEvents for " + syncIds.size() + " deletions");

                                                        StringBuilder sb = new StringBuilder();
                                                        sb.append("Deleted nodeIds: ");
                                                        // At most 100 nodeIds are logged, followed by one
                                                        // "<truncated...>" marker. Example: 250 deletions
                                                        // log 100 ids and the marker.
                                                        final int logLimit = 100;
                                                        int n = 0;
                                                        String delim = "";
                                                        // Fast scanning can report records as deleted that
                                                        // still exist, so the double-check runs only when
                                                        // the scan covered a subset.
                                                        LinkedHashMap<String, SyncObject> nodeIdsToCheck = deletions.didScanSubset ? new LinkedHashMap<>(deletions.deletedSyncIds.size()) : null;
                                                        List<SyncState> deletedStates = new ArrayList<>(deletions.deletedSyncIds.size());
                                                        for (Long eachSyncId : syncIds) {
                                                            SyncState state = spokeJoin.getSyncStateForSyncId(eachSyncId, pullFromHub, HsqlSyncJoin.SyncStateFilter.IncludeAll);
                                                            if (state != null) {
                                                                deletedStates.add(state);
                                                                if (nodeIdsToCheck != null) {
                                                                    // double-check below that the record is really gone
                                                                    nodeIdsToCheck.put(state.getNodeId(), null);
                                                                }
                                                            } else {
                                                                // Every syncId reported as deleted must have a sync
                                                                // state. A missing one stops the sync instead of
                                                                // being skipped.
                                                                throw new IllegalStateException("syncId " + eachSyncId + " was detected as deleted in " + nodeRef + ", but the sync state for it is null.");
                                                            }
                                                        }

                                                        if (nodeIdsToCheck != null) {
                                                            getSyncObjects(nodeRef, nodeIdsToCheck, false, false, true, "Double-checking deletion results to ensure that records do not exist");
                                                            for (Map.Entry<String, SyncObject> entry : nodeIdsToCheck.entrySet()) {
                                                                if (entry.getValue() != null) {
                                                                    // something went wrong with the fast scanning
                                                                    log.log(Level.WARNING, "NodeId " + entry.getKey() + " was indicated as being deleted by fast scanning, but it is actually still present on the node (" + nodeRef + ")! This can be caused if the insert order for records changes, so that records that were relatively newer than other records are now older than them. Switching to slow deletion scanning." + " SyncObject: " + entry.getValue(), false);
                                                                    // turn off insert order tracking for this side of the join and scan again
                                                                    if (nodeRef.isHub()) {
                                                                        spokeJoin.setHubInsertOrderTracked(false);
                                                                    } else {
                                                                        spokeJoin.setSpokeInsertOrderTracked(false);
                                                                    }
                                                                    // Re-runs this whole task for the join, for both
                                                                    // node references, and ends with its flush. Once it
                                                                    // returns, the loop here continues over the
                                                                    // remaining entries and the states collected above
                                                                    // are still queued.
                                                                    call();
                                                                }
                                                            }
                                                        }

                                                        for (SyncState deletedState : deletedStates) {
                                                            SyncDeleteEvent syncDeleteEvent = new SyncDeleteEvent(nodeRef, deletedState, syncStartTimestamp, SyncRun.this);

                                                            // Undo rules: during a spoke initial sync a deletion
                                                            // is always undone. In recovery mode it is undone
                                                            // only when the node is writeable. Otherwise the
                                                            // deletion is replicated normally.
                                                            boolean undo = false;
                                                            if (spokeInitialSync) {
                                                                undo = true;
                                                                log.info("Deletions found during the spoke initial sync. Because we cannot accurately detect deletions without a sync join, these will be undone and inserted back to the spoke.");
                                                            } else if (whichNodes.isRecoveryNeeded(nodeRef.getNode().getDatabase())) {
                                                                boolean isNodeWriteable = whichNodes.getSyncDirection(nodeRef.getNode()).isWriteable();
                                                                if (isNodeWriteable) {
                                                                    undo = true;
                                                                    log.warning("Deletion of nodeId " + deletedState.getNodeId() + " / syncId " + deletedState.getSyncId() + " found in " + nodeRef.getNode() + " during a recovery mode sync. Recovery mode means that the last sync did not finish cleanly, so we cannot count on this deletion info being correct. These will be undone and inserted back to where they originated.");
                                                                } else {
                                                                    log.warning("Deletions of nodeId " + deletedState.getNodeId() + " / syncId " + deletedState.getSyncId() + " found in " + nodeRef.getNode() + " during a recovery mode sync. We cannot count on this deletion info being correct, but it's a one-way sync and this node is not writeable, so we will treat these deletions normally.");
                                                                }
                                                            }

                                                            if (undo) {
                                                                syncDeleteEvent.setUndo(true);
                                                            }
                                                            changes.addSyncEvent(syncDeleteEvent);
                                                            prog_maxForGroupEstimate.incrementAndGet();
                                                            if (n < logLimit) {
                                                                sb.append(delim).append(deletedState.getNodeId());
                                                                delim = ", ";
                                                            } else {
                                                                if (n == logLimit) {
                                                                    sb.append(delim).append("<truncated...>");
                                                                }
                                                            }
                                                            n++;
                                                        }
                                                        log.info(sb.toString());
                                                        memoryCheck("After queueing deletions", Level.INFO);

                                                    }

                                                    if (!deletions.extraNodeIds.isEmpty()) {
                                                        // Add records to the other node
                                                        int _insertFlushSize;
                                                        // The other node's batch size limits inserts. A node
                                                        // that does not support batching has no limit.
                                                        try {
                                                            _insertFlushSize = nodeRef.getOtherNodeReference().getNode().getMaxBatchInsertSize();
                                                        } catch (UnsupportedOperationException e) {
                                                            _insertFlushSize = Integer.MAX_VALUE;
                                                        }
                                                        final int otherInsertFlushSize = _insertFlushSize;

                                                        syncTimer.markTime("Handling " + deletions.extraNodeIds.size() + " extra nodeIds discovered during deletion scanning.");
                                                        // These nodeIds exist in the table but not in the SyncJoin
                                                        LinkedHashMap<String, SyncObject> recordsToFetch = new LinkedHashMap<>(deletions.extraNodeIds.size());
                                                        // When the other node is a FakeNode, records are
                                                        // fetched without their data.
                                                        boolean includeData = !(nodeRef.getOtherNodeReference().getNode() instanceof FakeNode);
                                                        deletions.extraNodeIds.forEach(nodeId -> recordsToFetch.put(nodeId, null));
                                                        {
                                                            log.info("Found " + recordsToFetch.size() + " records in " + nodeRef + " that do not exist in SyncJoin. Fetching them using getSyncObjects(). IDs: " + recordsToFetch.keySet());
                                                            boolean applyFilter = AppSettings.getSharedInstance().getBoolean("filterExtraRecordsById");
                                                            getSyncObjects(nodeRef, recordsToFetch, includeData, false, applyFilter, "Extra records found during deletion scanning; fetching");

                                                        }

                                                        // Extra hub records are processed as if they had
                                                        // been read as changes.
                                                        if (nodeRef.isHub()) {
                                                            // Process extra records as if they were in the delta
                                                            log.info("Processing " + recordsToFetch.size() + " extra records discovered in hub node " + nodeRef.getNode().getName());
                                                            for (SyncObject syncObject : recordsToFetch.values()) {
                                                                if (syncObject != null) {
                                                                    RecordProcessMeta processResult = processEachChange(nodeRef, syncObject, null, otherInsertFlushSize, false);
                                                                    log.config("Extra record processing result for record " + syncObject.getNodeID() + ": " + processResult.type);
                                                                } else {
                                                                    log.warning("Extra record processing result: Skipping one record in recordsToFetch because it is null");
                                                                }
                                                            }

                                                        } else {
                                                            if (spokeInitialSync) {
                                                                log.info(deletions.extraNodeIds.size() + " extra node IDs were detected during a spoke sync. This is normal if records were deleted on the hub between the time the db was copied from the hub and then initially synced on the spoke, or when doing an initial sync with filtered record access.");
                                                            } else {
                                                                log.warning(deletions.extraNodeIds.size() + " extra node IDs were detected during a spoke sync, NOT during an initial sync. This probably means that filtering is being done on the spoke, which is almost always a bad idea.");
                                                            }

                                                            int spokeInsertFlushSize;
                                                            try {
                                                                spokeInsertFlushSize = nodeRef.getNode().getMaxBatchInsertSize();
                                                            } catch (UnsupportedOperationException e) {
                                                                spokeInsertFlushSize = Integer.MAX_VALUE;
                                                            }
                                                            HsqlSyncJoin syncJoin = nodeRef.getSyncJoin();
                                                            // Threshold = spoke database download date + the hub
                                                            // database's offset.
                                                            Date dbDownloadThresholdDate = new Date(syncJoin.getDbDownloadDate() + getDbDownloadThresholdOffset(syncJoin.getHubNodeRef().getNode().getDatabase()));
                                                            {
                                                                // UUID records that might also exist on the hub; they are checked below
                                                                Map<String, SyncObject> maybeKeep = new HashMap<>();
                                                                for (Map.Entry<String, SyncObject> entry : recordsToFetch.entrySet()) {
                                                                    SyncObject syncObject = entry.getValue();
                                                                    if (syncObject != null) {
                                                                        boolean isDuplicateFromHub = syncJoin.getInitialSyncMode() == InitialSyncMode.spokeIsDuplicate;
                                                                        boolean isSimilarToHub = syncJoin.getInitialSyncMode() == InitialSyncMode.matchById;

                                                                        boolean createdBeforeInitialSync = syncObject.getCreationTimestamp() <= dbDownloadThresholdDate.getTime();
                                                                        // The spoke copy is deleted during initial sync in
                                                                        // two cases: matchById, or spokeIsDuplicate when the
                                                                        // record was created at or before the threshold. The
                                                                        // test uses the creation timestamp. Example:
                                                                        // download 1,000,000 + offset 60,000 gives a
                                                                        // threshold of 1,060,000, so a record created at
                                                                        // 1,050,000 is deleted and one created at 1,070,000
                                                                        // is kept.
                                                                        if (syncJoin.isInitialSync() && (isSimilarToHub || (isDuplicateFromHub && createdBeforeInitialSync))) {
                                                                            // Delete the SyncObject from the spoke
                                                                            String nodeId = syncObject.getNodeID();
                                                                            String reason = isSimilarToHub ? " because it's a separate mobile file" : "because its modification timestamp " + new Date(syncObject.getModificationTimestamp()) + " is prior to dbDownloadDate threshold " + dbDownloadThresholdDate + ", and therefore was probably deleted from the hub prior to initial sync ";
                                                                            log.info("nodeId " + nodeId + " existed on the spoke but not the hub during initial sync; it will be deleted from the spoke ( " + reason + " )");
                                                                            // Temporary sync IDs are negative and count down per
                                                                            // Engine: -1, -2, -3. They cannot collide with each
                                                                            // other within this Engine.
                                                                            int temporarySyncIdsAndDecrement = temporarySyncIds.getAndDecrement();
                                                                            String deleteMarker = "deletedDuringInitialSync";
                                                                            SyncState targetState = new SyncState(nodeId, temporarySyncIdsAndDecrement, deleteMarker, 0L, syncStartTimestamp, true, true);
                                                                            SyncDeleteEvent deleteEvent = new SyncDeleteEvent(nodeRef, targetState, syncStartTimestamp, SyncRun.this);
                                                                            // This delete bypasses changes and goes straight
                                                                            // into operationsByNode, so it is written in the
                                                                            // delete phase with all other deletions.
                                                                            operationsByNode.addValue(nodeRef, new DeleteOperation(deleteEvent, nodeRef, targetState, syncStartTimestamp, true, whichNodes));
                                                                        } else {
                                                                            // Only UUID nodes can share a nodeId with a hub
                                                                            // record created separately, so only those are
                                                                            // looked up on the hub. Other records are processed
                                                                            // as ordinary changes.
                                                                            if (nodeRef.getNode().isUUID()) {
                                                                                // The record may exist on the hub as well; it is looked up there below
                                                                                maybeKeep.put(syncObject.getNodeID(), syncObject);
                                                                            } else {
                                                                                processEachChange(nodeRef, syncObject, null, spokeInsertFlushSize, false);
                                                                            }
                                                                        }
                                                                    } else {
                                                                        log.warning("Received an extra nodeId '" + entry.getKey() + "' during deletion scanning of " + nodeRef.getNode() + ", but received a null value when trying to fetch the actual object");
                                                                    }
                                                                }

                                                                if (!maybeKeep.isEmpty()) {
                                                                    Collection<Future<?>> resultFutures = new ArrayList<>(maybeKeep.size());
                                                                    List<SyncObject> spokeObjectsToInsertToHub = new ArrayList<>();
                                                                    NodeReference hubNodeRef = syncJoin.getHubNodeRef();
                                                                    {
                                                                        LinkedHashMap<String, SyncObject> hubObjects = new LinkedHashMap<>(maybeKeep.size());
                                                                        for (String nodeId : maybeKeep.keySet()) {
                                                                            hubObjects.put(nodeId, null);
                                                                        }

                                                                        getSyncObjects(hubNodeRef, hubObjects, false, false, false, "Extra records found on spoke during deletion scanning. Checking to see if they also exist on the hub.");

                                                                        // Records from the spoke that do not exist on the hub are queued up for insertion
                                                                        for (Map.Entry<String, SyncObject> entry : hubObjects.entrySet()) {
                                                                            String nodeId = entry.getKey();
                                                                            SyncObject hubObject = entry.getValue();
                                                                            SyncObject spokeObject = maybeKeep.get(nodeId);
                                                                            // A UUID record found only on the spoke is queued
                                                                            // for insertion into the hub.
                                                                            if (hubObject == null) {
                                                                                spokeObjectsToInsertToHub.add(spokeObject);
                                                                            } else {
                                                                                // Hub and spoke share the nodeId here, so both sides
                                                                                // of the SyncJoin row are set to the same nodeId.
                                                                                HsqlSyncJoin.SyncIdLookupResult syncIdLookupResult = syncJoin.fetchOrInsertSyncId(true, hubObject.getCreationTimestamp(), hubObject.getNodeID());

                                                                                // With equal modification timestamps, the record is
                                                                                // linked with each side's own etag and no change is
                                                                                // processed. With different timestamps, both sides
                                                                                // get the marker etag and both records go through
                                                                                // processEachChange.
                                                                                if (hubObject.getModificationTimestamp(false) == spokeObject.getModificationTimestamp(false)) {
                                                                                    // Same modification timestamp: record both sides with their own etags
                                                                                    syncJoin.setHubAndSpokeData(true, syncIdLookupResult.syncId(), nodeId, nodeId, hubObject.getInsertOrder(), spokeObject.getInsertOrder(), true, true, spokeObject.getModificationTimestamp(false), spokeObject.getCreationTimestamp(), hubObject.getEtag(), spokeObject.getEtag(), spokeObject.getModcount(), hubObject.getModcount(), resultFutures);
                                                                                } else {
                                                                                    // Different modification timestamps: store a marker etag and process both records
                                                                                    String etag = "DiscoveredDuringDeleteScanning";
                                                                                    syncJoin.setHubAndSpokeData(true, syncIdLookupResult.syncId(), nodeId, nodeId, hubObject.getInsertOrder(), spokeObject.getInsertOrder(), true, true, spokeObject.getModificationTimestamp(false), spokeObject.getCreationTimestamp(), etag, etag, spokeObject.getModcount(), hubObject.getModcount(), resultFutures);
                                                                                    processEachChange(hubNodeRef, hubObject, null, spokeInsertFlushSize, false);
                                                                                    processEachChange(nodeRef, spokeObject, null, otherInsertFlushSize, false);

                                                                                }
                                                                            }
                                                                        }

                                                                        // Queue up the spokeObjects that still need to go into the hub
                                                                        for (SyncObject syncObject : spokeObjectsToInsertToHub) {
                                                                            processEachChange(nodeRef, syncObject, null, spokeInsertFlushSize, false);
                                                                        }
                                                                        // The SyncJoin writes started above must finish
                                                                        // before this node's task moves on.
                                                                        waitForSyncJoinOperations(resultFutures);
                                                                        syncTimer.markTime("Finished sync operations in adjustSyncForRecentChanges for node " + nodeRef.getNode().getName());
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        memoryCheck("After queuing extra records", Level.INFO);
                                                    }
                                                }

                                            }
                                            // Every deletion-scan task ends by flushing and
                                            // awaiting its own inserts.
                                            syncTimer.markTime("Flush inserts for " + eachGroup);
                                            Collection<Future<?>> futures = flushInserts(eachGroup);
                                            waitForSyncJoinOperations(futures);
                                            syncTimer.markTime("Finished flushing inserts for " + eachGroup);

                                            return null;
                                        }
                                    });
                                }

                                try {
                                    logAndMarkTime(Level.FINER, "Delete detection threads for nodes " + joinsForGroup);
                                    // Even on the executor, each task is waited for before the
                                    // next is submitted, so deletion-scan tasks never overlap. An
                                    // ExecutionException is unwrapped into one of the declared
                                    // exception types.
                                    if (singleThreadedDeletionScanning) {
                                        for (Callable<Void> callable : scanDeletionTasks) {
                                            callable.call();
                                        }
                                    } else {
                                        for (Callable<Void> task : scanDeletionTasks) {
                                            Future<Void> future = deletionScanTasks.submit(task);
                                            try {
                                                future.get();
                                            } catch (ExecutionException e) {
                                                ExceptionCoreUtils.rethrowTypeSafeException(e, false, true, AbortException.class, DatabaseException.class, InvalidDataException.class);
                                            } catch (InterruptedException e) {
                                                // After an interrupt, the task gets up to 10 more
                                                // seconds. If it finishes, the loop continues. If it
                                                // times out, the sync is aborted as canceled.
                                                try {
                                                    future.get(10000L, TimeUnit.MILLISECONDS);
                                                } catch (TimeoutException e1) {
                                                    throw new AbortException("The sync was canceled during the 'DeleteScanning' phase.", true, e1);
                                                }
                                            }
                                        }
                                    }
                                } catch (AbortException | DatabaseException | RuntimeException | Error e) {
                                    throw e;
                                } catch (TimeoutException e) {
                                    throw new AbortException("Operation timed out", false, e);
                                } catch (Throwable e) {
                                    throw new RuntimeException("Unexpected error while reading changes from database: " + e, e);
                                }
                            }

                            // Runs after both reading and deletion scanning of the group.
                            didReadChanges();

                            logAndMarkTime(Level.INFO, "== writeChanges (insert/update only) for " + eachGroup.getHubTableName() + " ==");
                            // Writability is checked before any operation of the group is written.
                            syncJoinStore.validateWritability();

                            // Write un-conflicting changes to each node in the group
                            List<SyncEvent> changesForGroup = changes.getUpdateDeleteSyncEvents(eachGroup);
                            {
                                log.config("There are " + changesForGroup.size() + " change operations to write for " + eachGroup.getHubTableName());

                                final MultiMap<NodeReference, SyncEvent> undoEventsByNode = new MultiMap<>();
                                replicate(changesForGroup, operationsByNode, undoEventsByNode);
                                try {
                                    // An AbortException here is not rethrown. When there are no
                                    // second pass operations, the thread's interrupt flag is set.
                                    // The break leaves the NodeGroup loop, so later groups are
                                    // neither read nor added to allSyncedJoins, and execution
                                    // continues with secondPassWrite.
                                    replicateUndoEvents(operationsByNode, undoEventsByNode);
                                } catch (AbortException e) {
                                    if (secondPassOperations.isEmpty()) {
                                        Thread.currentThread().interrupt();
                                    }
                                    break;
                                }

                                synchronized (prog_Lock) {
                                    // pendingEvents holds the events created for this group, which
                                    // makes it the progress maximum.
                                    prog_maxForGroup = pendingEvents.size();
                                }

                                // write changes
                                int opCount = operationsByNode.values().stream().mapToInt(Collection::size).sum();
                                Collection<Future<?>> resultFutures = new ArrayList<>(opCount * 4);
                                // Only inserts and updates are written per group. Deletes for all
                                // groups are written together at the end, after the second pass.
                                writeOperations(operationsByNode, resultFutures, true, true, OperationType.insert, OperationType.update);
                                waitForSyncJoinOperations(resultFutures);
                                // Reset the progress counters for the next group
                                synchronized (prog_Lock) {
                                    showProgress = true;
                                    // Finished counts are carried into prog_finishedPreviousGroups
                                    // so overall progress keeps growing across groups.
                                    prog_finishedPreviousGroups += prog_finishedForGroup.get();
                                    prog_finishedForGroup.set(0);
                                    prog_maxForGroup = null;
                                    prog_maxForGroupEstimate.set(0);
                                }

                                // After a presync, the hub record count should match the SyncJoin
                                // hub count. A mismatch is only logged. A failed count read leaves
                                // 0 and also logs a mismatch.
                                if (presync) {
                                    for (HsqlSyncJoin syncJoin : joinsForGroup) {
                                        Node hubNode = syncJoin.getHubNodeRef().getNode();
                                        AccessibleCount accessibleCount = allAccessibleCounts.get(hubNode);
                                        if (accessibleCount != null && accessibleCount.count != null) {
                                            long hubNodeCount = accessibleCount.count;
                                            long syncJoinCount = 0;
                                            try {
                                                syncJoinCount = syncJoin.getSize(true);
                                            } catch (Exception e) {
                                                log.log(Level.SEVERE, "Error reading syncJoinCount: " + e.getLocalizedMessage(), e);
                                            }
                                            if (hubNodeCount != syncJoinCount) {
                                                log.log(Level.WARNING, "After presync, the hub node " + hubNode + " contains " + hubNodeCount + " records, but the SyncJoin hub count is " + syncJoinCount);
                                            }
                                        }
                                    }
                                } else if (!headersOnly && !isAdditionalSyncNeeded) {
                                    // If writing to a node took longer than its resync threshold, run an additional header-only sync
                                    outer:
                                    for (HsqlSyncJoin syncJoin : joinsForGroup) {
                                        for (NodeReference nodeRef : syncJoin.getNodes()) {
                                            if (nodeRef.getFirstWriteTime() == null) {
                                                continue;
                                            }
                                            // Resync threshold = twice the fetch overlap, at least
                                            // 10 seconds. Example: an overlap of 3000 gives 10000,
                                            // and 8000 gives 16000. Only the first slow node
                                            // counts. The resync is skipped when there are fatal
                                            // write exceptions or joins to read again.
                                            long duration = System.currentTimeMillis() - nodeRef.getFirstWriteTime();
                                            int resyncThreshold = nodeRef.getNode().getFetchOverlapTime() * 2;
                                            resyncThreshold = Math.max(resyncThreshold, 10000);
                                            if (duration > resyncThreshold && getFatalWriteExceptions().isEmpty() && readAgainJoins.isEmpty()) {
                                                isAdditionalSyncNeeded = true;
                                                log.log(Level.WARNING, "Executing operations for " + nodeRef.getNode() + " took " + duration + " milliseconds. This is longer than the re-sync threshold of " + resyncThreshold + " milliseconds and will trigger a header-only resync operation. Setting additionalSyncNeeded to true.");
                                                break outer;
                                            }
                                        }
                                    }
                                }

                                // The initial sync flag is cleared after this group's writes, so
                                // later passes treat the join as an ordinary sync.
                                for (HsqlSyncJoin syncJoin : joinsForGroup) {
                                    // no longer an initial sync on joins
                                    syncJoin.setInitialSync(false);
                                }

                            }
                            boolean secondPassWrites = !secondPassOperations.isEmpty();
                            boolean conflicts = !changes.getConflictEvents().isEmpty();

                            // Conflict events accumulate across groups, so once any group has
                            // conflicts, every later group also skips this per-group timestamp
                            // update.
                            if (conflicts) {
                                log.info("Because of conflicts in this or some previous group, last sync timestamp will not be updated for any nodes in the first pass (node group " + eachGroup + ")");
                            } else if (secondPassWrites) {
                                log.info("Because of second pass writes that need to occur in one or more node groups, last sync timestamp will not be updated for any nodes in the first pass");
                            } else {
                                for (HsqlSyncJoin syncJoin : joinsForGroup) {
                                    // Only done when there are no conflicts and no second pass writes
                                    updateLastSyncTimestamp(syncJoin);
                                }
                            }

                        }

                        // Second pass writes run after every group, before any deletion is
                        // written.
                        secondPassWrite();

                        // write all deletions
                        logAndMarkTime(Level.INFO, "== Writing all delete operations for all nodes ==");
                        int opCount = operationsByNode.values().stream().mapToInt(Collection::size).sum();
                        Collection<Future<?>> resultFutures = new ArrayList<>(opCount * 4);
                        // resultFutures collects the delete writes and the conflict writes, and
                        // all of them are awaited together below.
                        writeOperations(operationsByNode, resultFutures, true, true, OperationType.delete);

                        List<Conflict> conflictsForAllNodes = new LinkedList<>();
                        for (List<SyncEvent> events : changes.getConflictEvents()) {
                            conflictsForAllNodes.add(new Conflict(events));
                        }
                        if (!conflictsForAllNodes.isEmpty()) {
                            synchronized (prog_Lock) {
                                prog_maxForGroup = conflictsForAllNodes.size();
                            }

                            logAndMarkTime(Level.INFO, "== Resolving and writing conflicts ==");
                            setCurrentStatus("status.resolvingAndWritingConflicts", null, false);
                            // Attempt to resolve all conflicts; replicate the winning SyncEvent of each conflict
                            String conflictsDescription = "[" + StringUtils.join(", ", 1024 * 1024, conflictsForAllNodes) + "]";
                            log.config(conflictsForAllNodes.size() + " conflicts: " + conflictsDescription);

                            int objectCount = 0;
                            MultiMap<NodeReference, SyncChangeEvent> syncEventsByNode = new MultiMap<>();
                            for (Conflict conflict : conflictsForAllNodes) {
                                for (ConflictElement element : conflict.getConflictingElements()) {
                                    SyncEvent syncEvent = element.getSyncEvent();
                                    if (syncEvent instanceof SyncChangeEvent) {
                                        // Events are grouped by their first source node so that
                                        // each node loads data for its events in one call.
                                        syncEventsByNode.addValue(syncEvent.getSourceNodes().get(0), (SyncChangeEvent) syncEvent);
                                        ++objectCount;
                                    }
                                }
                            }

                            syncTimer.markTime("Loading full event data for " + objectCount + " objects");
                            // Load the full data of the conflicting records from each node
                            try {
                                for (Map.Entry<NodeReference, Collection<SyncChangeEvent>> entry : syncEventsByNode.entrySet()) {
                                    try {
                                        NodeReference key = entry.getKey();

                                        NodeGroup nodeGroup = whichNodes.getNodeGroupForNode(key.getNode());

                                        loadEventData(entry, nodeGroup);

                                    } catch (AbortException e) {
                                        // AbortException is rethrown unchanged. Any other failure
                                        // becomes an AbortException.
                                        Collection<SyncChangeEvent> records = entry.getValue();
                                        log.log(Level.SEVERE, "Could not load event data from " + entry.getKey() + " for " + records.size() + " SyncObjects", e);
                                        throw e;
                                    } catch (Exception e) {
                                        Collection<SyncChangeEvent> records = entry.getValue();
                                        log.log(Level.SEVERE, "Could not load event data from " + entry.getKey() + " for " + records + " SyncObjects", e);
                                        throw new AbortException("An error occurred while loading event data to resolve conflicts", false, e);
                                    }
                                }

                                log.info("Resolving conflicts using " + whichNodes.getConflictResolver());
                                syncTimer.markTime("Resolving conflicts");

                                whichNodes.getConflictResolver().resolveConflicts(whichNodes, conflictsForAllNodes, initialSyncNodeNames);

                                // Every conflict must have a winner before anything is written.
                                // Otherwise the sync fails here.
                                int unresolvedConflictCount = 0;
                                for (Conflict conflict : conflictsForAllNodes) {
                                    if (conflict.getWinner() == null) {
                                        ++unresolvedConflictCount;
                                    }
                                }
                                if (unresolvedConflictCount > 0) {
                                    throw new IllegalStateException("Out of " + conflictsForAllNodes.size() + " conflicts; " + unresolvedConflictCount + " were not resolved. Please file a problem report to report this to ExampleSoft.");
                                }

                                if (operationSummary != null) {
                                    operationSummary.incrementConflictCount(conflictsForAllNodes.size());
                                }

                                List<SyncEvent> conflictWinners = new ArrayList<>(conflictsForAllNodes.size());
                                for (Conflict conflictResult : conflictsForAllNodes) {
                                    SyncEvent theEvent = conflictResult.getWinner();
                                    if (theEvent == null) {
                                        throw new IllegalStateException("Conflict was not resolved: " + conflictResult);
                                    }
                                    // The winning event carries all elements of its conflict into
                                    // replication.
                                    theEvent.setConflictingElements(conflictResult.getConflictingElements());
                                    conflictWinners.add(theEvent);
                                }
                                MultiMap<NodeReference, SyncEvent> undoEventsByNode = new MultiMap<>();
                                replicate(conflictWinners, operationsByNode, undoEventsByNode);
                                replicateUndoEvents(operationsByNode, undoEventsByNode);
                                // Conflict winners may produce inserts, updates and deletes, so
                                // all operation types are written.
                                writeOperations(operationsByNode, resultFutures, true, true, OperationType.values());

                                waitForSyncJoinOperations(resultFutures);
                                syncTimer.markTime("Finished writing all conflicts");
                            } finally {
                                // Data loaded for conflict resolution is freed for every
                                // conflicting change event, even when loading or resolving fails.
                                syncEventsByNode.forEach((node, syncEvents) -> {
                                    syncEvents.forEach(syncEvent -> {
                                        node.getNode().free(syncEvent.getSyncObject().getData());
                                    });
                                });
                            }
                        }

                        setCurrentStatus("status.finishedWritingChanges", null, true);
                        waitForSyncJoinOperations(resultFutures);
                        syncTimer.markTime("Finished writing all conflicts and deletions");
                    } finally {
                        // Events still pending after a failure or an early exit are cleaned up
                        // here so none stay registered.
                        if (!pendingEvents.isEmpty()) {
                            String message = "pendingEvents contains " + pendingEvents.size() + " SyncEvents that were not cleaned up normally";
                            log.warning(message);
                            for (SyncEvent pendingEvent : pendingEvents.keySet()) {
                                pendingEvent.doCleanup(null);
                            }
                        }
                        synchronized (prog_Lock) {
                            prog_RangeModel = null;
                        }
                    }
                    // Assertions run only when enabled in the JVM.
                    assert pendingEvents.isEmpty();

                    logAndMarkTime(Level.FINER, "Update sync timestamps");
                    // Every synced join gets its timestamp updated here, whether or not the
                    // per-group update ran. This happens before fatal write exceptions are thrown.
                    for (HsqlSyncJoin join : allSyncedJoins) {
                        updateLastSyncTimestamp(join);
                    }
                    assert pendingEvents.isEmpty();
                    // Only the first fatal exception is thrown. AbortException and
                    // RuntimeException are rethrown as they are, and any other exception is
                    // wrapped.
                    if (!fatalWriteExceptions.isEmpty()) {
                        Exception exception = fatalWriteExceptions.get(0);
                        if (exception instanceof AbortException) {
                            throw (AbortException) exception;
                        } else if (exception instanceof RuntimeException) {
                            throw (RuntimeException) exception;
                        }
                        throw new RuntimeException("Tell Alex that Robin was right and he was wrong!", exception);
                    }

                    if (!isAdditionalSyncNeeded) {
                        // An additional pass is needed when the hub was written and more than one
                        // database takes part.
                        isAdditionalSyncNeeded = didWriteToHub && whichNodes.getDatabaseCount() > 1;
                        if (isAdditionalSyncNeeded) {
                            log.info("Did write to shared node and there are " + whichNodes.getNodeGroups().size() + " groupings. Setting additionalSyncNeeded to true.");
                        }
                    }
                    if (isAdditionalSyncNeeded) {
                        // Give up after three additional passes
                        if (additionalSyncCount == 3) {
                            log.severe("We seem to be stuck in an infinite sync loop. This can happen if the customization script in FileMaker modifies the records as they are written, and if the other database has more changes each time that happens. Sync has not finished after the initial pass plus " + additionalSyncCount + " more retries; exiting.");
                            isAdditionalSyncNeeded = false;
                        } else {
                            additionalSyncCount++;
                            log.warning("== Additional sync is true; we will run another pass through the sync method (additional sync number " + additionalSyncCount + "). ==");
                            if (additionalSyncCount > 1) {
                                log.warning("This is retry number " + additionalSyncCount + "; this should rarely happen unless spokes are being rapidly modified mid-sync.");
                            }
                        }
                    }
                    assert syncJoinStore.assertSyncDataIsCorrect();

                } catch (OutOfMemoryError e) {
                    // The reserved buffer is dropped and a collection requested, so logging and
                    // error handling have memory to work with. The error is still rethrown.
                    log.info("Releasing emergency buffer " + System.identityHashCode(emergencyBuffer));
                    emergencyBuffer = null;
                    System.gc();
                    throw e;
                }

            } finally {
                // Every lock in lockedJoins is unlocked here, including any that tryLock never
                // obtained because an earlier one failed. Unlocking a write lock this thread does
                // not hold throws IllegalMonitorStateException, which is only logged, so a lock
                // held by another sync stays held.
                for (Map.Entry<String, SyncLockInfo> entry : lockedJoins.entrySet()) {
                    try {
                        entry.getValue().lockObject.unlock();
                    } catch (Exception e) {
                        log.log(Level.WARNING, "Failed to release lock " + entry.getKey() + ". This is probably because we never got it in the first place, which is harmless.", e);
                    }
                }
            }

        }

    }

}
