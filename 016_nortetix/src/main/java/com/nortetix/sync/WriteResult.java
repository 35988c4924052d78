package com.nortetix.sync;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * What a node reports for one operation: the record's node ID and etag after the write (or the
 * exception that kept it from being written), whether the node really changed, the writeback value and
 * the fields that could not be written.
 */
public abstract class WriteResult
{
    private final Operation operation;
    private final String nodeId;
    private final String etag;
    private final long modcount;
    private final Object writebackValue;
    private final boolean nodeChanged;
    @Nullable
    private final List<DidNotWriteFieldsException> fieldExceptions;
    @Nullable
    private final DidNotWriteRecordException writeRecordException;

    protected WriteResult(Operation operation, String nodeId, String etag, long modcount, Object writebackValue, boolean nodeChanged,
                          @Nullable List<DidNotWriteFieldsException> fieldExceptions)
    {
        this.operation = operation;
        this.nodeId = nodeId;
        this.etag = etag;
        this.modcount = modcount;
        this.writebackValue = writebackValue;
        this.nodeChanged = nodeChanged;
        this.fieldExceptions = fieldExceptions;
        this.writeRecordException = null;
    }

    /** A failed operation; the node ID is the operation's target node ID. */
    protected WriteResult(Operation operation, DidNotWriteRecordException writeRecordException)
    {
        this.operation = operation;
        this.nodeId = operation.getTargetNodeId();
        this.etag = null;
        this.modcount = -1;
        this.writebackValue = null;
        this.nodeChanged = false;
        this.fieldExceptions = null;
        this.writeRecordException = writeRecordException;
    }

    protected static DidNotWriteRecordException asDidNotWrite(Exception e)
    {
        return e instanceof DidNotWriteRecordException d ? d : new DidNotWriteRecordException(true, null, e);
    }

    public Operation getOperation()
    {
        return operation;
    }

    public String getNodeId()
    {
        return nodeId;
    }

    public String getEtag()
    {
        return etag;
    }

    public long getModcount()
    {
        return modcount;
    }

    public Object getWritebackValue()
    {
        return writebackValue;
    }

    /** Whether the write changed the node (false for notifications and writes that found nothing to do). */
    public boolean isNodeChanged()
    {
        return nodeChanged && writeRecordException == null;
    }

    @Nullable
    public List<DidNotWriteFieldsException> getFieldExceptions()
    {
        return fieldExceptions;
    }

    @Nullable
    public DidNotWriteRecordException getWriteRecordException()
    {
        return writeRecordException;
    }

    /**
     * The modification time stamp the write left on the record: the source record's.
     * @param creationIfMissing see {@link SyncObject#getModificationTimestamp(boolean)}
     */
    public long getModificationTimestamp(boolean creationIfMissing)
    {
        SyncEvent event = operation.getSyncEvent();
        if (event instanceof SyncChangeEvent change && change.getSyncObject() != null)
        {
            return change.getSyncObject().getModificationTimestamp(creationIfMissing);
        }
        if (event instanceof SyncDeleteEvent delete)
        {
            return delete.getWhenDeleted();
        }
        return System.currentTimeMillis();
    }

    /** Whether the record should be read again: the write failed and is to be retried. */
    public boolean retry()
    {
        return writeRecordException != null && writeRecordException.isRetryNextSync();
    }

    @Override
    public String toString()
    {
        return getClass().getSimpleName() + "{nodeId='" + nodeId + "', etag='" + etag + "', nodeChanged=" + nodeChanged
                + (writeRecordException == null ? "" : ", exception=" + writeRecordException.getMessage()) + ", operation=" + operation + '}';
    }
}
