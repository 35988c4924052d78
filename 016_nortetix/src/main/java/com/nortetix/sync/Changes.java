package com.nortetix.sync;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * The changes and deletions read during one sync run, by table (node group) and sync ID. A record
 * changed on two different nodes becomes a conflict; one found again through another join of the same
 * node adds that join to the event's sources; a change whose etag equals the stored one is no change.
 */
class Changes
{
    private static final Logger log = Logger.getLogger(Changes.class.getName());

    private final NodeConfiguration whichNodes;
    /** Events that are not in conflict, by group and sync ID. */
    private final Map<NodeGroup, LinkedHashMap<Long, SyncEvent>> events = new LinkedHashMap<>();
    /** Conflicting events, by group and sync ID. */
    private final Map<NodeGroup, LinkedHashMap<Long, List<SyncEvent>>> conflicts = new LinkedHashMap<>();
    private int insertCount;

    Changes(NodeConfiguration whichNodes)
    {
        this.whichNodes = whichNodes;
    }

    /**
     * @return whether the event is a change to be written (false where the record is unchanged or
     * the event only adds a source to one already known)
     */
    synchronized boolean addSyncEvent(SyncEvent event)
    {
        NodeReference source = event.getSourceNodes().get(0);
        if (event instanceof SyncChangeEvent change && change.getState() != null && !event.isUndo())
        {
            String etag = change.getSyncObjectEtag();
            if (etag != null && etag.equals(change.getState().getEtag()) && !whichNodes.shouldTreatAsExternalChange(event))
            {
                dropPending(event);
                return false;
            }
        }
        NodeGroup group = source.getNodeGroup();
        long syncId = event.getSyncId();
        List<SyncEvent> conflicting = conflicts.computeIfAbsent(group, g -> new LinkedHashMap<>()).get(syncId);
        if (conflicting != null)
        {
            for (SyncEvent existing : conflicting)
            {
                if (existing.getSourceNodes().get(0).getNode() == source.getNode())
                {
                    existing.addSourceNode(source);
                    dropPending(event);
                    return false;
                }
            }
            conflicting.add(event);
            return true;
        }
        LinkedHashMap<Long, SyncEvent> groupEvents = events.computeIfAbsent(group, g -> new LinkedHashMap<>());
        SyncEvent existing = groupEvents.get(syncId);
        if (existing == null)
        {
            groupEvents.put(syncId, event);
            if (event.getOperationType() == OperationType.insert)
            {
                insertCount++;
            }
            return true;
        }
        if (existing.getSourceNodes().get(0).getNode() == source.getNode())
        {
            existing.addSourceNode(source);
            dropPending(event);
            return false;
        }
        groupEvents.remove(syncId);
        if (existing.getOperationType() == OperationType.insert)
        {
            insertCount--;
        }
        List<SyncEvent> list = new ArrayList<>(2);
        list.add(existing);
        list.add(event);
        conflicts.get(group).put(syncId, list);
        log.fine("Conflict for syncId " + syncId + " in " + group + ": " + list);
        return true;
    }

    private static void dropPending(SyncEvent event)
    {
        if (event.getSyncRun() != null)
        {
            event.getSyncRun().getPendingEvents().remove(event);
        }
    }

    /** How many insert events wait to be written. */
    synchronized int getInsertCount()
    {
        return insertCount;
    }

    /**
     * The insert events read from nodeRef's node (all joins of it).
     * @param consume remove them from the pending changes
     */
    synchronized List<SyncEvent> getInsertSyncEvents(NodeReference nodeRef, boolean consume)
    {
        List<SyncEvent> result = new ArrayList<>();
        LinkedHashMap<Long, SyncEvent> groupEvents = events.get(nodeRef.getNodeGroup());
        if (groupEvents == null)
        {
            return result;
        }
        for (Iterator<SyncEvent> it = groupEvents.values().iterator(); it.hasNext(); )
        {
            SyncEvent event = it.next();
            if (event.getOperationType() == OperationType.insert && event.getSourceNodes().contains(nodeRef))
            {
                result.add(event);
                if (consume)
                {
                    it.remove();
                    insertCount--;
                }
            }
        }
        return result;
    }

    /** The events of a group that are not in conflict (inserts not yet written, updates and deletions); they are taken out. */
    synchronized List<SyncEvent> getUpdateDeleteSyncEvents(NodeGroup group)
    {
        LinkedHashMap<Long, SyncEvent> groupEvents = events.remove(group);
        if (groupEvents == null)
        {
            return new ArrayList<>();
        }
        for (SyncEvent event : groupEvents.values())
        {
            if (event.getOperationType() == OperationType.insert)
            {
                insertCount--;
            }
        }
        return new ArrayList<>(groupEvents.values());
    }

    /** Every conflict so far: the events of each record changed on more than one node. */
    synchronized Collection<List<SyncEvent>> getConflictEvents()
    {
        List<List<SyncEvent>> result = new ArrayList<>();
        for (LinkedHashMap<Long, List<SyncEvent>> groupConflicts : conflicts.values())
        {
            result.addAll(groupConflicts.values());
        }
        return result;
    }

    /** The node IDs of the records found deleted on nodeRef (through its join). */
    synchronized List<String> getDeletedNodeIds(NodeReference nodeRef)
    {
        List<String> result = new ArrayList<>();
        LinkedHashMap<Long, SyncEvent> groupEvents = events.get(nodeRef.getNodeGroup());
        if (groupEvents != null)
        {
            for (SyncEvent event : groupEvents.values())
            {
                if (event instanceof SyncDeleteEvent && event.getSourceNodes().contains(nodeRef))
                {
                    result.add(event.getNodeId());
                }
            }
        }
        LinkedHashMap<Long, List<SyncEvent>> groupConflicts = conflicts.get(nodeRef.getNodeGroup());
        if (groupConflicts != null)
        {
            for (List<SyncEvent> list : groupConflicts.values())
            {
                for (SyncEvent event : list)
                {
                    if (event instanceof SyncDeleteEvent && event.getSourceNodes().contains(nodeRef))
                    {
                        result.add(event.getNodeId());
                    }
                }
            }
        }
        return result;
    }
}
