/*
 * Collects the insert, update and deletion results written to one node, in three lists that
 * callers fill directly.
 */
package com.nortetix.sync;

import java.util.ArrayList;
import java.util.List;

/**
 * The inserts, updates and deletions written to one node.
 */
public class OperationsForNode
{
    private final List<InsertResult> inserts = new ArrayList<>();
    private final List<UpdateResult> updates = new ArrayList<>();
    private final List<DeleteResult> deletions = new ArrayList<>();

    /**
     * Returns the live list, not a copy; callers add results to it.
     */
    public List<InsertResult> getInserts()
    {
        return inserts;
    }

    public List<UpdateResult> getUpdates()
    {
        return updates;
    }

    public List<DeleteResult> getDeletions()
    {
        return deletions;
    }

    @Override
    public String toString()
    {
        // For example "2 inserts, 0 updates, 1 deletions".
        return inserts.size() + " inserts, " + updates.size() + " updates, " + deletions.size() + " deletions";
    }
}
