package com.nortetix.sync;

/**
 * One record deleted during a sync, as kept for reporting: its sync ID, node ID and node.
 */
public class DeleteLog
{
    private final long syncId;
    private final String nodeId;
    private final String nodeName;

    public DeleteLog(long syncId, String nodeId, String nodeName)
    {
        this.syncId = syncId;
        this.nodeId = nodeId;
        this.nodeName = nodeName;
    }

    public long getSyncId()
    {
        return syncId;
    }

    public String getNodeId()
    {
        return nodeId;
    }

    public String getNodeName()
    {
        return nodeName;
    }

    @Override
    public String toString()
    {
        return "DeleteLog{syncId=" + syncId + ", nodeId='" + nodeId + "', node=" + nodeName + '}';
    }
}
