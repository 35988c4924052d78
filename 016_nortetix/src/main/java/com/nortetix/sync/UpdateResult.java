package com.nortetix.sync;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

/**
 * The result of an update. A node may report that the record now has another node ID (previous and
 * new ID differ), e.g. when an undeleted record was inserted again; the engine then finds the sync ID
 * that belongs to the new node ID.
 */
public class UpdateResult extends WriteResult
{
    private final String previousNodeId;
    private final long insertOrder;
    private Long targetSyncId;

    public UpdateResult(Operation operation, String etag, long modcount, Object writebackValue, boolean nodeChanged,
                        String previousNodeId, String nodeId, long insertOrder, @Nullable List<DidNotWriteFieldsException> fieldExceptions)
    {
        super(operation, nodeId, etag, modcount, writebackValue, nodeChanged, fieldExceptions);
        this.previousNodeId = previousNodeId;
        this.insertOrder = insertOrder;
    }

    /** The record keeps the operation's target node ID. */
    public UpdateResult(Operation operation, String etag, long modcount, Object writebackValue, boolean nodeChanged,
                        @Nullable List<DidNotWriteFieldsException> fieldExceptions)
    {
        this(operation, etag, modcount, writebackValue, nodeChanged, operation.getTargetNodeId(), operation.getTargetNodeId(), -1, fieldExceptions);
    }

    public UpdateResult(Operation operation, Exception exception)
    {
        super(operation, asDidNotWrite(exception));
        this.previousNodeId = operation.getTargetNodeId();
        this.insertOrder = -1;
    }

    public boolean didNodeIdChange()
    {
        return getWriteRecordException() == null && !Objects.equals(previousNodeId, getNodeId());
    }

    public long getInsertOrder()
    {
        return insertOrder;
    }

    public Long getTargetSyncId()
    {
        return targetSyncId;
    }

    public void setTargetSyncId(Long targetSyncId)
    {
        this.targetSyncId = targetSyncId;
    }
}
