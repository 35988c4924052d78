package com.nortetix.sync;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One table (or calendar, object type, ...) of one database taking part in a sync: the engine reads
 * changed records from it as {@link SyncObject}s and writes inserts, updates and deletions to it in
 * batches, each result reported to an {@link OperationCallback}.
 */
public interface Node extends Closeable
{
    /**
     * The records changed since the given time (or sync token, where the node has one). The stream is
     * read by the engine and closed by it.
     */
    SyncObjectStream getModificationsSince(long timeInMilliseconds, @Nullable String lastSyncToken, boolean includeEtag,
                                           boolean includeData, boolean applyFilter) throws DatabaseException, AbortException;

    /** Milliseconds subtracted from the last sync time when reading changes, so late commits are not missed. */
    int getFetchOverlapTime();

    /** A token that the next getModificationsSince call receives as lastSyncToken, or null. */
    String updateSyncTimestamp();

    boolean isEmpty();

    /** Fills the map's values with the records for its keys (node IDs); records that are not found stay null. */
    void getSyncObjects(@NotNull LinkedHashMap<String, SyncObject> nodeIds, boolean includeData, boolean applyFilter) throws DatabaseException, AbortException;

    /**
     * Loads the record data of events that were read without data: by default the records are read
     * again by node ID; events whose record is gone keep no data.
     */
    default void loadEventData(Collection<SyncChangeEvent> events, NodeGroup nodeGroup, @NotNull HsqlSyncJoin syncJoin, boolean isSkippingFieldsAllowed) throws DatabaseException, AbortException
    {
        LinkedHashMap<String, SyncObject> byNodeId = new LinkedHashMap<>();
        for (SyncChangeEvent event : events)
        {
            if (event.getSyncObject().getData() == null)
            {
                byNodeId.put(event.getNodeId(), null);
            }
        }
        if (byNodeId.isEmpty())
        {
            return;
        }
        getSyncObjects(byNodeId, true, false);
        for (SyncChangeEvent event : events)
        {
            SyncObject loaded = byNodeId.get(event.getNodeId());
            if (loaded != null && event.getSyncObject().getData() == null)
            {
                event.getSyncObject().setData(loaded.getData());
            }
        }
    }

    /** Whether new records get UUIDs as node IDs (rather than numbers from the database). */
    default boolean isUUID()
    {
        return false;
    }

    int getMaxBatchInsertSize();

    int getMaxBatchUpdateSize();

    int getMaxBatchDeleteSize();

    int getMaxGetSyncObjectsSize();

    boolean isHub();

    void insert(@NotNull List<WriteOperation> inserts, @NotNull OperationCallback callback, boolean skipWritebackValue) throws AbortException;

    void update(@NotNull List<WriteOperation> updates, WritebackMode writebackMode, @NotNull OperationCallback callback) throws AbortException;

    void delete(@NotNull List<DeleteOperation> deletions, @NotNull OperationCallback callback) throws AbortException;

    @NotNull
    String getName();

    /** A short human readable description of a record's data, for logs and conflict pages. */
    default String getDataDescription(@NotNull Object data)
    {
        return data instanceof Object[] values ? java.util.Arrays.toString(values) : String.valueOf(data);
    }

    void deleteAll() throws AbortException;

    @NotNull
    Database getDatabase();

    @Override
    void close() throws IOException;

    /** Releases resources (BLOBs) held by a record's data once the engine no longer needs it. */
    void free(@Nullable Object data);

    /** The etag of a record's data as this node would compute it. */
    String hashForDataObject(@NotNull Object data, boolean fromThisNode, String sourceNodeId, boolean logStringValues);

    /** Identifies the node within its database, e.g. in sync data file names. */
    default String getNodeIdentifier()
    {
        return getName();
    }

    /** Whether comparing etags of existing records needs the records' data. */
    default boolean reconciliationEtagRequiresData()
    {
        return false;
    }

    /** Figures about the last sync that the node keeps, for the metrics report. */
    @NotNull
    default LinkedHashMap<String, Object> getDatabaseMetrics()
    {
        return new LinkedHashMap<>();
    }
}
