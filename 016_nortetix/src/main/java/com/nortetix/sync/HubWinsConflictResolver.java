package com.nortetix.sync;

import java.util.List;
import java.util.Set;

/**
 * Conflicts are won by the hub's version; a conflict without a hub element is won by the most
 * recent change (the default rules).
 */
public class HubWinsConflictResolver implements ConflictResolver
{
    @Override
    public void resolveConflicts(NodeConfiguration whichNodes, List<Conflict> conflicts, Set<String> initialSyncNodeNames) throws AbortException
    {
        new DefaultConflictResolver().resolveConflicts(whichNodes, conflicts, initialSyncNodeNames);
        for (Conflict conflict : conflicts)
        {
            for (ConflictElement element : conflict.getConflictingElements())
            {
                if (element.getSyncEvent().getSourceNodes().stream().anyMatch(NodeReference::isHub))
                {
                    conflict.setWinner(element.getSyncEvent());
                    break;
                }
            }
        }
    }

    @Override
    public String toString()
    {
        return "Hub wins";
    }
}
