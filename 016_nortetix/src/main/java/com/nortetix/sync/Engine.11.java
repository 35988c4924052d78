package com.nortetix.sync;
import com.nortetix.shared.DebugTimer;
import com.nortetix.shared.StringUtils;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Future;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

abstract public class Engine
{
    private final static Logger log = Logger.getLogger(Engine.class.getName());

    private final HsqlJoinStore syncJoinStore;
    private final NodeConfiguration mainConfiguration;
    private final List<Exception> fatalWriteExceptions = new LinkedList<>();
    private final Logger auditLogger;
    /**
     * Null until a sync start time is recorded.
     */
    private Long syncStartTimestamp = null;
    /**
     * Must be set before logAndMarkTime or throwInitialSyncExceptionIfNeeded runs, since both call
     * markTime on it.
     */
    private DebugTimer syncTimer;
    //used to store sync join tables for the presync when using initial sync modes to hub
    Map<Integer, HsqlSyncJoin> hubPresyncJoins = null;
    /**
     * Runs the presync needed for {@link InitialSyncMode#eraseSpoke InitialSyncMode.eraseSpoke} for cases where the spoke
     * has data.  This is done as a separate sync run that <b>only</b> fetches from the hub.
     * @throws AbortException
     */
    void doHubPresyncIfNeeded() throws AbortException
    {
        //we don't want to repeat a presync
        if (hubPresyncJoins == null)
        {
            //logs both to debugging log and DebugTimer
            logAndMarkTime(Level.INFO, "== Starting presync for initial sync ==");

            //presync is done with eraseSpoke
            NodeConfiguration presyncConfig = new NodeConfiguration(mainConfiguration.getHubDatabase(),
                                                              mainConfiguration.getConfigurationId(),
                                                              syncJoinStore, mainConfiguration.getAdminLog(),
                                                              auditLogger);
            // The presync always uses eraseSpoke, whatever mode the main configuration has.
            presyncConfig.setInitialSyncMode(InitialSyncMode.eraseSpoke);

            //add all node groups that are initial sync and have spokes with records
            for (NodeGroup group : mainConfiguration.getNodeGroups())
            {
                //TODO: can just ask the NodeConfiguration somehow?

                boolean allSpokesAreEmpty = true;

                Node hubNode = group.getHubNode();

                //check if empty
                for (Node spokeNode : group.getSpokeNodes())
                {
                    // The scan stops at the first spoke that has records, since one is enough to
                    // need hub data.
                    boolean thisSpokeIsEmpty = spokeNode.isEmpty();
                    if (!thisSpokeIsEmpty)
                    {
                        allSpokesAreEmpty = false;
                        break;
                    }
                }

                // Groups whose spokes are all empty get no presync at all.
                if (!allSpokesAreEmpty)
                {
                    //one or more spokes have records, so in main sync, we will need the hub data here
                    boolean isGroupInitialSync = mainConfiguration.getJoinsForGroup(group).stream().anyMatch(HsqlSyncJoin::isInitialSync);

                    //for each group in our main sync, decide if we need a presync

                    //we will use a fake spoke to avoid actually writing anything
                    if (isGroupInitialSync)
                    {
                        // The fake spoke wraps the hub node, so it reports the hub's database and
                        // the name "virtual_" plus the hub's name.
                        FakeNode spokeNode = new FakeNode(hubNode);
                        presyncConfig.addGroup(group.getIdentifier(), hubNode, spokeNode);

                        //do not report any deletions
                        presyncConfig.ignoreDeletions(spokeNode);

                        //only fetch from hub during sync
                        presyncConfig.setSyncDirection(spokeNode, SyncDirection.noSync);
                    }
                }
            }

            // Sized by the number of node groups in the main configuration. It is keyed by table
            // id.
            HashMap<Integer, HsqlSyncJoin> result = new HashMap<>(mainConfiguration.getNodeGroups().size());
            SyncRun syncRun = new SyncRun(presyncConfig);
            // Marks this run as a presync for the SyncRun being built.
            syncRun.presync = true;
            //do the actual presync
            try
            {
                syncRun.doSync();
                for (HsqlSyncJoin syncJoin : presyncConfig.getAllSyncJoins())
                {
                    //track insert order of the spoke data the same way as the hub's
                    syncJoin.setSpokeInsertOrderTracked(syncJoin.isHubInsertOrderTracked());
                    //HsqlSyncJoin has transient maps which still should be saved in memory from the presync
                    result.put(syncJoin.getTableId(), syncJoin);
                }
                log.info("== Presync finished ==");
            }
            catch (AbortException e)
            {
                log.log(Level.SEVERE, "Hub presync failed", e);
                // AbortException is rethrown unchanged. Any other exception is wrapped below,
                // because this method declares only AbortException. In both cases hubPresyncJoins
                // stays null, so a later call runs the presync again.
                throw e;
            }
            catch (Exception e)
            {
                log.log(Level.SEVERE, "Hub presync failed", e);

                //TODO: how to handle another exception? wrap this in a custom sync exception object? which log(s) does this need to land in?
                throw new RuntimeException(e);
            }

            //keeps hash tables from presync
            hubPresyncJoins = result;
        }
    }
    /**
     * Must be called after sync join is obtained.
     * Creates a temporary table holding a data hash for every hub record.
     * @param join the key hash join to compare
     * @return table name if records were found; null if table is empty.
     */
    private String buildTempHubHashTable(HsqlSyncJoin join) throws DatabaseException, AbortException
    {
        //build hash table from hub
        NodeReference hubRef = join.getHubNodeRef();
        Connection joinConn = syncJoinStore.getConnection();
        // The first 5 characters of a UUID string are hex digits, for example TMPHUBHASH3f9a2.
        // That allows 16^5 = 1,048,576 distinct names.
        String tempTableName = "TMPHUBHASH" + UUID.randomUUID().toString().substring(0, 5);
        // A CACHED table in HSQLDB keeps its rows on disk rather than all in memory. The table has
        // the SYNCSTATE columns plus a hash of up to 150 characters.
        String createTableSql = "CREATE CACHED TABLE " + tempTableName + "( " +
                                //reuse existing table template
                                "LIKE " + "SYNCSTATE" + " INCLUDING IDENTITY INCLUDING DEFAULTS INCLUDING GENERATED, " +
                                //extend with hash field
                                "DATAHASH VARCHAR(150) )";
        try
        {
            // -1 with a null token asks for every hub record, with etag and data, after filtering.
            SyncObjectStream hubMods = hubRef.getModificationsSince(-1, null, true, true, true);
            //is the whole hub empty?
            if (!hubMods.hasNext())
            {
                // The hub is empty, so null is returned before any table is created. Callers must
                // check for null before using the name.
                return null;
            }
            Statement s = joinConn.createStatement();
            s.execute(createTableSql);

            //now insert the table by loading each from hub and hashing them into a new record in the hash table
            final PreparedStatement ps = joinConn.prepareStatement("INSERT INTO " + tempTableName + " (JOINID, NODEID, SYNCID, HUBETAG, MODSTAMP, EXISTSONHUB, EXISTSONSPOKE, DATAHASH) VALUES(?, ?, ?, ?, ?, ?, ?, ?)");
            // A do-while is used because hasNext() was already checked as true above.
            do
            {
                //get next from hub
                final SyncObject obj = hubMods.next();
                //syncid is needed for joining to syncstate later
                final HsqlSyncJoin.SyncIdLookupResult syncIdResult = join.fetchOrInsertSyncId(true, obj.getCreationTimestamp(), obj.getNodeID());
                ps.setInt(1, join.getJoinId());
                //copy dbnodeid, syncid, etag and modstamp
                ps.setString(2, obj.getNodeID());
                ps.setLong(3, syncIdResult.syncId());
                ps.setString(4, obj.getEtag());
                ps.setLong(5, obj.getModificationTimestamp());
                //only exists on the hub until same bits are found
                ps.setBoolean(6, true);
                ps.setBoolean(7, false);
                //hash data object
                Object[] data = (Object[]) obj.getData();
                if (data == null)
                {
                    // This is not a SQLException, so it is not turned into an AbortException
                    // below.
                    throw new IllegalStateException("Empty data object was retrieved; cannot use this for merging");
                }
                // The hub's own node computes the hash, with fromThisNode true and string values
                // not logged.
                String dataHash = hubRef.getNode().hashForDataObject(data, true, obj.getNodeID(), false);
                ps.setString(8, dataHash);
                ps.addBatch();
            }
            while (hubMods.hasNext());
            // All rows are sent in one batch after the loop, so the whole hub's rows are held in
            // the batch until now.
            ps.executeBatch();
            // Drops the in-memory maps filled by fetchOrInsertSyncId during the loop.
            join.clearInMemoryMaps();
        }
        catch (SQLException e)
        {
            // SQL failures become an AbortException. The false flag is passed through as given.
            throw new AbortException(e.getLocalizedMessage(), false, e);
       }
        return tempTableName;
    }

    /**
     * Fails the sync if any spoke has no initial sync mode set and none can be guessed.
     * @throws InitialSyncModeUnspecifiedException
     * @throws AbortException
     */
    private void throwInitialSyncExceptionIfNeeded(NodeConfiguration whichNodes) throws InitialSyncModeUnspecifiedException, AbortException
    {
        // Start with every mode and narrow it by intersection with each failing spoke's valid
        // modes. If no mode suits every spoke, an empty array is reported.
        HashSet<InitialSyncMode> validInitialSyncModes =
                new HashSet<InitialSyncMode>(Arrays.asList(InitialSyncMode.values()));
        Collection<String> nodeNames = new ArrayList<String>(whichNodes.getNodeGroups().size());
        Long lastSyncSuccessful = null;
        boolean areAllNodesDeveloperManaged = true;

        // Every group and spoke is checked before failing, so one exception names all nodes that
        // lack a mode.
        for (NodeGroup eachGroup : whichNodes.getNodeGroups())
        {
            syncTimer.markTime("Checking initial sync mode for " + eachGroup.getIdentifier());
            for (Node spokeNode : eachGroup.getSpokeNodes())
            {
                //a spoke whose database does not store metadata resets the last successful sync
                if (lastSyncSuccessful != null && lastSyncSuccessful > -1 &&
                    !spokeNode.getDatabase().isMetadataStored())
                {
                    // This only lowers a value already collected from earlier spokes. -1 is kept
                    // afterwards, because the catch below keeps the smaller value.
                    lastSyncSuccessful = -1L;
                }
                try
                {
                    HsqlSyncJoin syncJoin;

                    //is the initial sync mode set?
                    try
                    {
                        syncJoin = this.syncJoinStore.getSyncJoinFor(eachGroup.getHubNode(), spokeNode, whichNodes);
                    }
                    catch (InitialSyncModeUnspecifiedException e)
                    {
                        //get back to a valid join
                        log.info("Initial sync mode is not set for " + eachGroup + "; will guess.");
                        @Nullable InitialSyncMode guessedInitialSyncMode = guessInitialSyncMode(whichNodes,
                                                                                                eachGroup.getHubNode(),
                                                                                                spokeNode);
                        if (guessedInitialSyncMode != null)
                        {
                            // The guessed mode is set on the whole configuration, not just this
                            // spoke, so every later getSyncJoinFor call made with whichNodes also
                            // sees it.
                            whichNodes.setInitialSyncMode(guessedInitialSyncMode);

                            // If this second lookup still throws, the outer catch below records
                            // the spoke like any other spoke without a mode.
                            syncJoin = this.syncJoinStore.getSyncJoinFor(eachGroup.getHubNode(), spokeNode, whichNodes);
                        }
                        else
                        {
                            //could not set initial sync mode automatically for a group;
                            //rethrow exception to collect all groups/nodes
                            throw e;
                        }
                    }
                    log.log((syncJoin.isInitialSync() ? Level.INFO : Level.FINE),
                            "Initial sync mode for " + syncJoin + ": " + syncJoin.getInitialSyncMode());
                }
                catch (InitialSyncModeUnspecifiedException e)
                {
                    //keep the earliest last successful sync
                    if (lastSyncSuccessful == null || lastSyncSuccessful > e.getLastSyncSuccessful())
                    {
                        lastSyncSuccessful = e.getLastSyncSuccessful();
                    }

                    if (!e.isDeveloperManaged())
                    {
                        // A single spoke that is not developer managed makes the whole report not
                        // developer managed.
                        areAllNodesDeveloperManaged = false;
                    }

                    //might be duplicate names - but that's okay
                    nodeNames.addAll(e.getInitialSyncNodeNames());

                    //report back exactly which modes are practical to use; this will be an intersection of all options specified
                    validInitialSyncModes.retainAll(Arrays.asList(e.getValidSyncModes()));
                }
            }
        }
        //if any node lacked an initial sync mode, fail the sync
        if (!nodeNames.isEmpty())
        {
            String message =
                    "These nodes contain records, but it's an initial sync and there is no initial sync mode specified: " +
                    nodeNames;
            log.warning(message);

            //forget cached joins so the next sync run checks again
            this.syncJoinStore.resetCache();

            throw new InitialSyncModeUnspecifiedException("gui.error.syncStatus.oneOrMoreHaveRecords",
                                                          nodeNames,
                                                          lastSyncSuccessful,
                                                          areAllNodesDeveloperManaged,
                                                          validInitialSyncModes.toArray(new InitialSyncMode[0]));
        }
    }

    /**
     * Subclasses may override this. Null means no guess, and the spoke is then reported as missing
     * a mode. By default only an empty spoke gets a guess.
     */
    @Nullable
    protected InitialSyncMode guessInitialSyncMode(NodeConfiguration nodes, Node hubNode, Node spokeNode)
            throws InitialSyncModeUnspecifiedException, AbortException
    {
        //special case: if the spoke is empty, it's safe to combine all records
        if (spokeNode.isEmpty())
        {
            return InitialSyncMode.combineAllRecords;
        }
        return null;
    }

    private void logAndMarkTime(Level level, String message)
    {
        log.log(level, message);
        syncTimer.markTime(message);
    }

    /**
     * The check runs after text was appended, so the builder may pass 5,000,000 characters by the
     * size of the last append. The flushed block ends with "..." and the builder restarts with
     * "<Continued...>".
     */
    private void flushIfTooLarge(StringBuilder sb, Logger auditLog)
    {
        //write the collected text to the audit log before the builder gets too large
        if (sb.length() > 5000000)
        {
            sb.append("...").append(StringUtils.CR).append(StringUtils.CR);
            String msg = sb.toString();
            sb.delete(0, sb.length());
            auditLog.info(msg);
            sb.append("<Continued...>").append(StringUtils.CR);
        }
    }

    /**
     * Empty hook; the base class does nothing here.
     */
    protected void didReadChanges()
    {
        //for subclass override
    }

    /**
     * The log line is written here, so an override that skips super loses it.
     */
    protected void didScanForDeletions(NodeReference deleteScanningNode,
            long retrieveNodeIdsFromSyncJoinsTime,
            long retrieveNodeIteratorTime,
            long findMissingNodeIdsTime,
            DeletionInfo result)
    {
        //for subclass override
        log.info("Found " + result.deletedSyncIds.size() + " missing records (expected missing count was " + result.expectedMissingCount + ") and " + result.extraNodeIds.size() + " extra records in " + deleteScanningNode + StringUtils.CR +
                "Elapsed times in milliseconds for fetching from HsqlSyncJoin: " + retrieveNodeIdsFromSyncJoinsTime + " / getting Node ID iterator: " + retrieveNodeIteratorTime + " / comparing iterator to HsqlSyncJoin: " + findMissingNodeIdsTime);
    }

    /**
     * The toString output shows the arithmetic behind the counts. For example, sizeFromSyncJoin
     * 100 minus deletedCount 5 gives expectedSize 95. startingCount 90 plus adjustmentCount 2
     * gives actualCount 92. That leaves 3 missing.
     */
    public static class DeletionInfo
    {
        private int expectedMissingCount = 0;
        /**
         * Starts as the shared immutable empty list, so it must be replaced with a new list, not
         * added to.
         */
        private List<Long> deletedSyncIds = Collections.emptyList();
        private final List<String> extraNodeIds = new ArrayList<String>();
        public long sizeFromSyncJoin;
        public long expectedSize;
        public int adjustmentCount;
        public long actualCount;
        public long startingCount;
        public int deletedCount;
        public boolean inReverseInsertOrder = false;
        private boolean didScanSubset = false;

        public int getExpectedMissingCount()
        {
            return expectedMissingCount;
        }

        public List<Long> getDeletedSyncIds()
        {
            return deletedSyncIds;
        }

        public List<String> getExtraNodeIds()
        {
            return extraNodeIds;
        }

        /**
         * With the defaults of 0 and an empty list this is true.
         */
        public boolean countsDoMatch()
        {
            return expectedMissingCount == deletedSyncIds.size();
        }

        @Override
        public String toString()
        {
            return "DeletionInfo{" +
                    "startingCount:" + startingCount +
                    " + adjustmentCount:" + adjustmentCount +
                    " = actualCount:" + actualCount +
                    "; sizeFromSyncJoin:" + sizeFromSyncJoin +
                    " - deletedCount:" + deletedCount +
                    " = expectedSize:" + expectedSize +
                    ", " +
                    " expectedSize - actualCount = missingRecordCount:" + expectedMissingCount +
                    ", deletedSyncIds=" + deletedSyncIds +
                    ", extraNodeIds=" + extraNodeIds + "}";
        }
    }

    /**
     * Throwable.initCause throws IllegalStateException if the exception already has a cause,
     * including one set by its constructor.
     */
    private SQLException sqlExceptionWithCause(SQLException exception, Throwable cause)
    {
        exception.initCause(cause);
        return exception;
    }

    protected void didNotifyChanges(List<WriteResult> writeResults)
    {
        //for subclass override
    }

    protected void willWriteToNodes(Collection<NodeReference> nodeReferences)
    {
        //for subclass override
    }

    protected void willExecuteChanges(Collection<Operation> operations)
    {
        //for subclass override
    }

    protected void didExecuteChanges(List<WriteResult> writeResults)
    {
        //for subclass override
    }

    protected void didWarningOccur(Exception e, @Nullable WriteResult writeResult)
    {
        log.log(Level.WARNING, "Warning occured during sync. writeResult: " + writeResult, e);
    }

    /**
     * Reports a failed operation to the callback as a result carrying a DidNotWriteRecordException.
     * @param operation The operation that needs to be cleaned up
     * @param fatalWriteException the exception that killed this operation
     * @param callback The callback that will be fed the did-not-write results
     */
    private void cleanupException(Operation operation, Throwable fatalWriteException, OperationCallback callback)
    {
        // Only delete, insert and update are reported. Any other operation type gets no callback.
        if (operation.getOperationType() == OperationType.delete)
        {
            DeleteResult result = new DeleteResult(operation, new DidNotWriteRecordException(fatalWriteException.getMessage(), true, null, fatalWriteException));
            callback.operationDidExecute(result);
        }
        else if (operation.getOperationType() == OperationType.insert)
        {
            InsertResult result = new InsertResult(operation, new DidNotWriteRecordException(fatalWriteException.getMessage(), true, null, fatalWriteException));
            callback.operationDidExecute(result);
        }
        else if (operation.getOperationType() == OperationType.update)
        {
            UpdateResult result = new UpdateResult(operation, new DidNotWriteRecordException(fatalWriteException.getMessage(), true, null, fatalWriteException));
            callback.operationDidExecute(result);
        }
    }

    /**
     * Marks the result's operation as cleaned up and, the first time, hands the result to its sync event.
     * @param result the finalized result to handle
     * @param resultFutures futures relevant to the operation of the result, or null
     * @return true if the result has already been cleaned up before
     */
    protected boolean cleanup(WriteResult result, @Nullable Collection<Future<?>> resultFutures)
    {
        // setDidCleanup tells whether cleanup already happened, so the finished result is added to
        // the sync event only once.
        boolean wasAlreadyCleanedUp = result.getOperation().setDidCleanup();

        if (!wasAlreadyCleanedUp)
        {
            result.getOperation().getSyncEvent().addFinishedResult(result, resultFutures);
        }
        return wasAlreadyCleanedUp;
    }

    /**
     * The live list is returned, so callers see and can change the engine's own list.
     */
    public final List<Exception> getFatalWriteExceptions()
    {
        return fatalWriteExceptions;
    }

    public Long getSyncStartTimestamp()
    {
        return syncStartTimestamp;
    }

    /**
     * A replacement Node that does nothing for operations, so we can collect changes but never reflect them
     * to a database.  The original node is kept for its name, data descriptions and database.
     */
    //used when executing a presync
    static class FakeNode implements Node
    {
        private final Node originalNode;

        FakeNode(Node originalNode)
        {
            this.originalNode = originalNode;
        }

        @Override
        public SyncObjectStream getModificationsSince(long timeInMilliseconds, String lastSyncToken, boolean includeEtag, boolean includeData, boolean applyFilter) throws DatabaseException, AbortException
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public int getFetchOverlapTime()
        {
            return 0;
        }

        @Override
        public String updateSyncTimestamp()
        {
            return null;
        }

        @Override
        public boolean isEmpty()
        {
            // Reports non-empty so the fake spoke is never treated as an empty spoke.
            return false;
        }

        @Override
        public void getSyncObjects(@NotNull LinkedHashMap<String, SyncObject> nodeIds, boolean includeData, boolean applyFilter) throws DatabaseException, AbortException
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public void loadEventData(Collection<SyncChangeEvent> objects, NodeGroup nodeGroup, @NotNull HsqlSyncJoin syncJoin, boolean isSkippingFieldsAllowed)
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean isUUID()
        {
            return false;
        }

        public Long getAccessibleRecordCount()
        {
            return null;
        }

        @Override
        public int getMaxBatchInsertSize()
        {
            // 10000 is used for every batch kind, so writes are grouped in large batches even
            // though nothing is written.
            return ALL_BATCH_SIZE;
        }

        @Override
        public int getMaxBatchUpdateSize()
        {
            return ALL_BATCH_SIZE;
        }

        public int getMaxBatchNotifyChangeSize()
        {
            return ALL_BATCH_SIZE;
        }

        @Override
        public int getMaxBatchDeleteSize()
        {
            return ALL_BATCH_SIZE;
        }

        @Override
        public int getMaxGetSyncObjectsSize()
        {
            return ALL_BATCH_SIZE;
        }

        @Override
        public boolean isHub()
        {
            //it's always a spoke so return false
            return false;
        }

        @Override
        public void insert(@NotNull List<WriteOperation> inserts, @NotNull OperationCallback callback, boolean skipWritebackValue) throws AbortException
        {
            //report each insert as written, keeping the record's own node id and etag
            for (WriteOperation insert : inserts)
            {
                // -1 and null fill the values that a real write would return.
                callback.operationDidExecute(new InsertResult(insert,
                                                              insert.getRecord().getNodeID(),
                                                              insert.getRecord().getEtag(),
                                                              -1L,
                                                              null,
                                                              -1L,
                                                              -1L,
                                                              true,
                                                              null));
            }
        }

        @Override
        public void update(@NotNull List<WriteOperation> updates, WritebackMode writebackMode, @NotNull OperationCallback callback) throws AbortException
        {
            for (WriteOperation update : updates)
            {
                //report as written, keeping the record's etag, similar to insert
                callback.operationDidExecute(new UpdateResult(update,
                                                              update.getRecord().getEtag(),
                                                              -1L,
                                                              null,
                                                              true,
                                                              null));
            }
        }

        @Override
        public void delete(@NotNull List<DeleteOperation> deletions, @NotNull OperationCallback callback) throws AbortException
        {
            for (DeleteOperation deletion : deletions)
            {
                callback.operationDidExecute(new DeleteResult(deletion));
            }
        }

        @Override
        @NotNull
        public String getName()
        {
            //show that this is a fake node
            return "virtual_" + originalNode.getName();
        }

        @Override
        public String getDataDescription(@NotNull Object data)
        {
            return originalNode.getDataDescription(data);
        }

        @Override
        public void deleteAll() throws UnsupportedOperationException
        {
            throw new UnsupportedOperationException();
        }

        @Override
        @NotNull
        public Database getDatabase()
        {
            return originalNode.getDatabase();
        }

        @Override
        public void close()
        {
            //nothing to close
        }

        @Override
        public void free(Object data)
        {
            //nothing to free
        }

        @Override
        public String hashForDataObject(@NotNull Object data, boolean fromThisNode, String sourceNodeId, boolean logStringValues)
        {
            // Hashing is unsupported, so the fake node must never be the node used to compute data
            // hashes.
            throw new UnsupportedOperationException();
        }

        final static private int ALL_BATCH_SIZE = 10000;
    }

    enum RecordProcessType
    {
        duplicate,
        insert,
        update,
        ignored
    }

    static class RecordProcessMeta
    {
        RecordProcessType type;
        /**
         * Time spent getting the sync state, measured in nanoseconds.
         */
        long getSyncStateTimeNanos;
        boolean didFlush = false;
    }

}
