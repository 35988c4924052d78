/*
 * Serves a record stream from a collection already in memory. The caller supplies the table counts
 * and the filtered flag, and they are returned unchanged. One iterator is taken from the
 * collection when the stream is built. close drops that iterator, so hasNext answers false
 * afterwards, while size and the count estimate still report the whole collection. The records are
 * never reported as cached.
 */
package com.nortetix.sync;

import java.util.Collection;
import java.util.Iterator;

/**
 * A stream over records already held in memory.
 */
public class SyncObjectCollection extends SyncObjectStream
{
    private final Collection<? extends SyncObject> objects;
    private Iterator<? extends SyncObject> iterator;
    private final Long allObjectCount;
    private final Long allObjectUnfilteredCount;
    private final boolean filtered;

    /**
     * @param allObjectCount           records in the table with the filter applied (-1 or null if unknown)
     * @param allObjectUnfilteredCount records in the table without the filter (-1 or null if unknown)
     */
    public SyncObjectCollection(Collection<? extends SyncObject> objects, Long allObjectCount, Long allObjectUnfilteredCount, boolean filtered)
    {
        this.objects = objects;
        // The iterator is created only once, so the stream cannot be rewound.
        this.iterator = objects.iterator();
        this.allObjectCount = allObjectCount;
        this.allObjectUnfilteredCount = allObjectUnfilteredCount;
        this.filtered = filtered;
    }

    public SyncObjectCollection(Collection<? extends SyncObject> objects, long allObjectCount, long allObjectUnfilteredCount, boolean filtered)
    {
        // The primitive counts are boxed, so an unknown count of -1 reaches the getters as -1, not
        // as null.
        this(objects, Long.valueOf(allObjectCount), Long.valueOf(allObjectUnfilteredCount), filtered);
    }

    @Override
    public boolean hasNext()
    {
        return iterator != null && iterator.hasNext();
    }

    @Override
    public SyncObject next()
    {
        // After close the iterator is null, so this would throw a NullPointerException; callers
        // must check hasNext first.
        return iterator.next();
    }

    @Override
    public int getObjectCountEstimate()
    {
        // The estimate is the full collection size, even after some records have been consumed.
        return objects.size();
    }

    public int size()
    {
        return objects.size();
    }

    @Override
    public void close()
    {
        iterator = null;
    }

    @Override
    public Long getAllObjectCount()
    {
        return allObjectCount;
    }

    @Override
    public boolean isFiltered()
    {
        return filtered;
    }

    @Override
    public Long getAllObjectUnfilteredCount()
    {
        return allObjectUnfilteredCount;
    }

    @Override
    public boolean isCached()
    {
        return false;
    }
}
