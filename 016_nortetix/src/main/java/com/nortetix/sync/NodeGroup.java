/*
 * Groups the hub node and spoke nodes of one synced table under an identifier, a node
 * configuration and the table ID used in the sync data. The spoke list is fixed at construction,
 * while the audit log flag can be switched at any time from any thread. getAllNodes builds a fresh
 * list with the hub first, so callers can walk every node of the table in one loop.
 */
package com.nortetix.sync;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * One synced table: its hub node and the spoke nodes synced with it, under a group identifier and the
 * table ID the sync data uses for it.
 */
public class NodeGroup
{
    @NotNull
    private final String identifier;
    private final NodeConfiguration nodeConfig;
    @NotNull
    private final Node hubNode;
    /**
     * Unmodifiable copy made in the constructor, so later changes to the caller's list do not
     * reach the group and the getter can return it directly.
     */
    private final List<Node> spokeNodes;
    private final int tableId;
    /**
     * Volatile so a change made by one thread is seen by sync threads; false until
     * setAuditLogEnabled is called.
     */
    private volatile boolean auditLogEnabled;

    public NodeGroup(@NotNull String identifier, NodeConfiguration nodeConfig, @NotNull Node hubNode, List<Node> spokeNodes, int tableId)
    {
        this.identifier = identifier;
        this.nodeConfig = nodeConfig;
        this.hubNode = hubNode;
        this.spokeNodes = Collections.unmodifiableList(new ArrayList<>(spokeNodes));
        this.tableId = tableId;
    }

    @NotNull
    public String getIdentifier()
    {
        return identifier;
    }

    public String getName()
    {
        // Returns the identifier; the group has no separate name.
        return identifier;
    }

    public NodeConfiguration getNodeConfig()
    {
        return nodeConfig;
    }

    @NotNull
    public Node getHubNode()
    {
        return hubNode;
    }

    public String getHubTableName()
    {
        return hubNode.getName();
    }

    public List<Node> getSpokeNodes()
    {
        return spokeNodes;
    }

    /** The hub node followed by the spoke nodes. */
    public List<Node> getAllNodes()
    {
        // Sized for the spokes plus the hub. It is a new list each call, so callers may change it
        // without affecting the group; e.g. two spokes give [hub, spoke1, spoke2].
        List<Node> result = new ArrayList<>(spokeNodes.size() + 1);
        result.add(hubNode);
        result.addAll(spokeNodes);
        return result;
    }

    public int getTableId()
    {
        return tableId;
    }

    public boolean isAuditLogEnabled()
    {
        return auditLogEnabled;
    }

    public void setAuditLogEnabled(boolean auditLogEnabled)
    {
        this.auditLogEnabled = auditLogEnabled;
    }

    @Override
    public String toString()
    {
        return "NodeGroup{" + identifier + ", hub=" + hubNode.getName() + ", spokes=" + spokeNodes.size() + ", tableId=" + tableId + '}';
    }
}
