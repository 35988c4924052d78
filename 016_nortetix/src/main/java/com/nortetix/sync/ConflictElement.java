package com.nortetix.sync;

/**
 * One side of a conflict: the event of one node for the record.
 */
public class ConflictElement
{
    private final SyncEvent syncEvent;

    public ConflictElement(SyncEvent syncEvent)
    {
        this.syncEvent = syncEvent;
    }

    public SyncEvent getSyncEvent()
    {
        return syncEvent;
    }

    /** When the record was changed or deleted on this side. */
    public long getModificationTimestamp()
    {
        return syncEvent.getModificationTimestamp();
    }

    @Override
    public String toString()
    {
        return syncEvent.toString();
    }
}
