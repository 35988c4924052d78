package com.nortetix.sync;

import java.util.Map;


import org.jetbrains.annotations.Nullable;

/**
 * A database taking part in a sync, as the engine sees it: its identity, its clock offset and what it
 * knows of earlier syncs.
 */
public abstract class Database implements AutoCloseable
{
    private volatile Map<Node, Long> nodeFetchTimes;

    protected Database()
    {
    }

    /** Identifies the database (server, file, account); sync data is stored under it. */
    public abstract String getDatabaseIdentifier();

    public String getDescription()
    {
        return getDatabaseIdentifier();
    }

    /** Identifies the sync data store that belongs to this database. */
    public String getSyncStoreIdentifier()
    {
        return getDatabaseIdentifier();
    }

    /** When the database was downloaded from the hub (an offline copy), or -1. */
    public long getDbDownloadDate()
    {
        return -1L;
    }

    /** When the last sync of this database finished, or null. */
    @Nullable
    public Long getLastSyncCompletion()
    {
        return null;
    }

    /** When the last successful sync of this database finished, or null. */
    @Nullable
    public Long getLastSyncSuccess()
    {
        return null;
    }

    /** Milliseconds to add to this machine's clock to get the database's clock. */
    public long getTimeOffset()
    {
        return 0L;
    }

    /** Whether the database stores time stamps with their time zone. */
    public boolean isTimeZoneAware()
    {
        return false;
    }

    /** Whether the database can keep sync metadata itself (e.g. the last sync time). */
    public boolean isMetadataStored()
    {
        return false;
    }

    /** Whether unchanged fields may be left out of writes to this database. */
    public boolean isSkippingFieldsAllowed()
    {
        return false;
    }

    /** Forgets cached schema and record information before a sync. */
    public void invalidateCaches()
    {
    }

    /** Keeps idle connections alive during a long sync. */
    public void tickleConnections() throws AbortException
    {
    }

    /** The times from which the engine reads changes of this database's nodes. */
    public void setNodeFetchTimes(Map<Node, Long> nodeFetchTimes) throws AbortException
    {
        this.nodeFetchTimes = nodeFetchTimes;
    }

    @Nullable
    public Map<Node, Long> getNodeFetchTimes()
    {
        return nodeFetchTimes;
    }

    /** Milliseconds a write of the given kind may go without any sign of progress before the sync is stopped. */
    public long getWriteTimeout(OperationType operationType)
    {
        return 60 * 60 * 1000L;
    }

    /** Releases the connections to the database. */
    @Override
    public void close()
    {
    }

    @Override
    public String toString()
    {
        return getClass().getSimpleName() + "[" + getDatabaseIdentifier() + "]";
    }
}
