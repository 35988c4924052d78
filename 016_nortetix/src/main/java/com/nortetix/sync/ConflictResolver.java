package com.nortetix.sync;

import java.util.List;
import java.util.Set;

/**
 * Decides the winner of each conflict (a record changed on more than one node since the last sync).
 */
public interface ConflictResolver
{
    /** Sets the winner of every conflict that it can decide. */
    void resolveConflicts(NodeConfiguration whichNodes, List<Conflict> conflicts, Set<String> initialSyncNodeNames) throws AbortException;
}
