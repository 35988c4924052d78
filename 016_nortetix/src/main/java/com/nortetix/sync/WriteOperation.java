package com.nortetix.sync;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An insert or update of a changed record on a target node: insert where the target has no record for
 * the sync ID yet, else update. A writeback operation carries the value to write back into the
 * record's writeback column.
 */
public class WriteOperation extends Operation
{
    private OperationType operationType;
    @Nullable
    private final Object writebackValue;
    private boolean expectInsert;

    public WriteOperation(SyncChangeEvent syncEvent, @NotNull NodeReference targetNode, @Nullable SyncState targetState, boolean shouldWrite,
                          @Nullable Object writebackValue, NodeConfiguration nodeConfiguration)
    {
        super(syncEvent, targetNode, targetState, shouldWrite, nodeConfiguration);
        this.writebackValue = writebackValue;
        this.operationType = targetState == null ? OperationType.insert : OperationType.update;
    }

    @Override
    public OperationType getOperationType()
    {
        return operationType;
    }

    public void setOperationType(OperationType operationType)
    {
        this.operationType = operationType;
    }

    /** The record as read from the source node. */
    public SyncObject getRecord()
    {
        return ((SyncChangeEvent) getSyncEvent()).getSyncObject();
    }

    /** The record's data (values in the order of the configuration's data columns). */
    @Override
    public Object[] getData()
    {
        return getRecord().getData();
    }

    @Nullable
    public Object getWritebackValue()
    {
        return writebackValue;
    }

    /** Set when an update must be written as an insert (a record restored on the node it was deleted from). */
    public boolean isExpectInsert()
    {
        return expectInsert;
    }

    public void setExpectInsert(boolean expectInsert)
    {
        this.expectInsert = expectInsert;
    }

    /**
     * The sync join of the parent table (the group named by its hub table) between the hub and the
     * spoke database this write goes to or comes from.
     */
    @Nullable
    public HsqlSyncJoin getParentTableSyncJoin(String parentHubTableName)
    {
        NodeConfiguration config = getNodeConfiguration();
        NodeGroup parentGroup = config.getNodeGroup(parentHubTableName);
        if (parentGroup == null)
        {
            return null;
        }
        Database spokeDatabase = spokeDatabase();
        HsqlSyncJoin first = null;
        for (HsqlSyncJoin join : config.getJoinsForGroup(parentGroup))
        {
            if (first == null)
            {
                first = join;
            }
            if (spokeDatabase != null && join.getSpokeNodeRef().getNode().getDatabase() == spokeDatabase)
            {
                return join;
            }
        }
        return first;
    }

    /**
     * The state, on this operation's target node, of the parent record that has the given node ID on
     * sourceNode. Where there is none yet, the parent table's join is kept as the missing relationship.
     */
    @Nullable
    public SyncState getParentTargetState(String parentHubTableName, Node sourceNode, String sourceNodeId, HsqlSyncJoin.SyncStateFilter filter)
    {
        HsqlSyncJoin join = getParentTableSyncJoin(parentHubTableName);
        if (join == null)
        {
            return null;
        }
        boolean sourceIsHub = sourceNode.isHub();
        SyncState result;
        if (sourceIsHub == getTargetNode().isHub())
        {
            result = join.getSyncStateForNodeId(sourceNodeId, sourceIsHub, filter);
        }
        else
        {
            result = join.getOtherSyncState(sourceNodeId, sourceIsHub, filter);
        }
        if (result == null)
        {
            missingRelationship = join;
        }
        return result;
    }

    @Nullable
    private Database spokeDatabase()
    {
        if (!getTargetNode().isHub())
        {
            return getTargetNode().getNode().getDatabase();
        }
        for (NodeReference source : getSyncEvent().getSourceNodes())
        {
            if (!source.isHub())
            {
                return source.getNode().getDatabase();
            }
        }
        return null;
    }
}
