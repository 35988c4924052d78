/*
 * Stands for a source with nothing to read, so callers can treat it like any other stream: every
 * count is zero, hasNext is false and closing does nothing.
 */
package com.nortetix.sync;

/**
 * A stream without records.
 */
public class EmptySyncObjectStream extends SyncObjectStream
{
    @Override
    public boolean hasNext()
    {
        return false;
    }

    /**
     * Follows the Iterator contract for next on an exhausted stream.
     */
    @Override
    public SyncObject next()
    {
        throw new java.util.NoSuchElementException();
    }

    @Override
    public int getObjectCountEstimate()
    {
        return 0;
    }

    @Override
    public void close()
    {
    }

    @Override
    public Long getAllObjectCount()
    {
        return 0L;
    }

    /**
     * Reports unfiltered, so the filtered and unfiltered counts are both zero.
     */
    @Override
    public boolean isFiltered()
    {
        return false;
    }

    @Override
    public Long getAllObjectUnfilteredCount()
    {
        return 0L;
    }

    @Override
    public boolean isCached()
    {
        return false;
    }
}
