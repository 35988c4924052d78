package com.nortetix.sync;

/**
 * The records a node returns for a read, one at a time. Callers call hasNext() before each next(),
 * and close the stream when done.
 */
public abstract class SyncObjectStream implements AutoCloseable
{
    public abstract boolean hasNext() throws DatabaseException, AbortException;

    public abstract SyncObject next() throws DatabaseException, AbortException;

    /** About how many records the stream holds, for progress. */
    public abstract int getObjectCountEstimate();

    @Override
    public abstract void close();

    /** How many records the table holds with the node's filter applied, or null / -1 if unknown. */
    public abstract Long getAllObjectCount();

    /** Whether the node applies a filter, so that the table holds records the node does not see. */
    public abstract boolean isFiltered();

    /** How many records the table holds without the filter, or null if unknown. */
    public abstract Long getAllObjectUnfilteredCount();

    /** Whether the records come from a cache rather than the database itself. */
    public abstract boolean isCached();
}
