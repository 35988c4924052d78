/*
 * Gives node implementations their database and hub flag, and defaults for the optional parts of
 * Node: no fetch overlap, no sync token, never empty, and nothing to free.
 */
package com.nortetix.sync;

import org.jetbrains.annotations.NotNull;

/**
 * Base of nodes: holds the node's database and whether it is the hub.
 */
public abstract class NodeAdaptor implements Node
{
    @NotNull
    private final Database database;
    private final boolean hub;

    protected NodeAdaptor(@NotNull Database database, boolean hub)
    {
        this.database = database;
        this.hub = hub;
    }

    @Override
    @NotNull
    public Database getDatabase()
    {
        return database;
    }

    @Override
    public boolean isHub()
    {
        return hub;
    }

    @Override
    public int getFetchOverlapTime()
    {
        // A zero overlap means changes are read from exactly the last sync time.
        return 0;
    }

    @Override
    public String updateSyncTimestamp()
    {
        return null;
    }

    @Override
    public boolean isEmpty()
    {
        // Returning false means the engine never treats this node as empty unless a subclass says
        // so.
        return false;
    }

    @Override
    public void free(Object data)
    {
    }

    @Override
    public String toString()
    {
        // For a hub node named customers in a class MyNode this gives "MyNode[customers, hub]";
        // spokes leave out ", hub".
        return getClass().getSimpleName() + "[" + getName() + (hub ? ", hub" : "") + "]";
    }
}
