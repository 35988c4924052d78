/*
 * Adapts a record stream for a deletion scan by giving out the node ID and insert order of each
 * record; it passes the count and close calls on to the stream.
 */
package com.nortetix.sync;

/**
 * The node IDs (and insert orders) of the records of a stream, for a deletion scan.
 */
public class SyncObjectStreamNodeIterator implements NodeIdIterator
{
    private final SyncObjectStream stream;

    public SyncObjectStreamNodeIterator(SyncObjectStream stream)
    {
        this.stream = stream;
    }

    @Override
    public boolean hasNext() throws DatabaseException, AbortException
    {
        return stream.hasNext();
    }

    @Override
    public RecordInfo next() throws DatabaseException
    {
        SyncObject next;
        try
        {
            next = stream.next();
        }
        catch (AbortException e)
        {
            // The stream's abort is wrapped because this next method declares only
            // DatabaseException.
            throw new DatabaseException(e);
        }
        // An insert order of -1, meaning unknown, is passed on as null.
        return new RecordInfo(next.getNodeID(), next.getInsertOrder() == -1 ? null : next.getInsertOrder());
    }

    @Override
    public boolean isNextItemBuffered()
    {
        return false;
    }

    @Override
    public boolean isReverseCreationOrder()
    {
        return false;
    }

    @Override
    public Long getCount()
    {
        // The count is only the stream's estimate, not an exact total.
        return (long) stream.getObjectCountEstimate();
    }

    @Override
    public void close()
    {
        stream.close();
    }
}
