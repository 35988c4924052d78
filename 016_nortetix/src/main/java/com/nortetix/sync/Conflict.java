package com.nortetix.sync;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * A record (one sync ID) changed or deleted on more than one node since the last sync. A conflict
 * resolver sets the winning event, which is then written to every node.
 */
public class Conflict
{
    private final List<ConflictElement> conflictingElements;
    @Nullable
    private SyncEvent winner;

    public Conflict(List<SyncEvent> events)
    {
        conflictingElements = new ArrayList<>(events.size());
        for (SyncEvent event : events)
        {
            conflictingElements.add(new ConflictElement(event));
        }
    }

    public List<ConflictElement> getConflictingElements()
    {
        return conflictingElements;
    }

    /** The source nodes of all the conflicting events. */
    public List<NodeReference> getNodes()
    {
        List<NodeReference> result = new ArrayList<>();
        for (ConflictElement element : conflictingElements)
        {
            for (NodeReference ref : element.getSyncEvent().getSourceNodes())
            {
                if (!result.contains(ref))
                {
                    result.add(ref);
                }
            }
        }
        return result;
    }

    public long getSyncId()
    {
        return conflictingElements.get(0).getSyncEvent().getSyncId();
    }

    @Nullable
    public SyncEvent getWinner()
    {
        return winner;
    }

    public void setWinner(@Nullable SyncEvent winner)
    {
        this.winner = winner;
    }

    @Override
    public String toString()
    {
        return "Conflict{syncId=" + getSyncId() + ", elements=" + conflictingElements + ", winner=" + winner + '}';
    }
}
