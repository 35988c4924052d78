/*
 * Holds what an insert on a node returned: on top of the shared write result it keeps the new
 * record's insert order and creation time stamp, and the failure constructor sets both to -1.
 */
package com.nortetix.sync;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * The result of an insert: the new record's node ID, etag, insert order and creation time stamp.
 */
public class InsertResult extends WriteResult
{
    /**
     * Set by the node on a successful insert; -1 when the result comes from the failure
     * constructor.
     */
    private final long insertOrder;
    private final long creationTimestamp;

    public InsertResult(Operation operation, String nodeId, String etag, long modcount, Object writebackValue, long insertOrder,
                        long creationTimestamp, boolean nodeChanged, @Nullable List<DidNotWriteFieldsException> fieldExceptions)
    {
        super(operation, nodeId, etag, modcount, writebackValue, nodeChanged, fieldExceptions);
        this.insertOrder = insertOrder;
        this.creationTimestamp = creationTimestamp;
    }

    public InsertResult(Operation operation, Exception exception)
    {
        super(operation, asDidNotWrite(exception));
        // -1 marks that no record was created, so callers can tell a failed insert without
        // checking the exception.
        this.insertOrder = -1;
        this.creationTimestamp = -1;
    }

    public long getInsertOrder()
    {
        return insertOrder;
    }

    public long getCreationTimestamp()
    {
        return creationTimestamp;
    }
}
