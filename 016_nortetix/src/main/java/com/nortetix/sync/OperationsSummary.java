/*
 * Collects, for one sync of one configuration, the nodes taking part, every write result,
 * warnings, info lines and running counters, and turns them into summary text and totals for the
 * sync log and metrics report. Engine threads add to it while the sync runs; each public method
 * that reads or changes the mutable state is synchronized on the instance. Counts per node and in
 * total are not stored but worked out on each call by walking writeResults, counting only results
 * whose isNodeChanged() is true. getSummaryHeader and getSummaryDetails build their text from
 * getSummary, getAffectedNodes and getCountsForNode.
 */
package com.nortetix.sync;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

import org.jetbrains.annotations.Nullable;

/**
 * What one sync of a configuration did: the nodes taking part, every write result, warnings and the
 * counts the engine reports (deletion scans, conflicts, record counts), for the sync log and the
 * metrics report.
 */
public class OperationsSummary
{
    /**
     * Used by addSevere to log severe messages as they are added.
     */
    private static final Logger log = Logger.getLogger(OperationsSummary.class.getName());

    private final String configurationName;
    private final boolean verbose;
    private final long startTime;
    private final String syncStartId;

    /**
     * Each node at most once, in first-added order; addNode checks with contains, that is with
     * equals.
     */
    private final List<NodeReference> allNodes = new ArrayList<>();
    /**
     * Every result handed in, including ones that left the node unchanged; the reports filter on
     * isNodeChanged().
     */
    private final List<WriteResult> writeResults = new ArrayList<>();
    /**
     * Holds warnings and severe messages alike; plain messages are wrapped in an Exception so both
     * kinds share one list and one count.
     */
    private final List<Exception> warnings = new ArrayList<>();
    private final List<String> infos = new ArrayList<>();
    /**
     * Insertion-ordered; setting a node again replaces its earlier count, and null values are kept
     * but ignored by the totals.
     */
    private final Map<NodeReference, Long> objectCounts = new LinkedHashMap<>();

    private Database hubDatabase;
    /**
     * Starts as an empty list so getSpokeDatabases returns a collection even before
     * setSpokeDatabases is called.
     */
    private Collection<? extends Database> spokeDatabases = new ArrayList<>();
    private UUID versionDownloadUUID;
    private int activeSyncCount;
    private long conflictCount;
    private long deletionMismatch;
    private long deletionScanCount;
    private long fullDeletionCount;
    /**
     * scannedCount and actualCount only grow, through addScanCounts; the wasted pair grows through
     * addWastedScanCounts.
     */
    private long scannedCount;
    private long actualCount;
    private long wastedScanCount;
    private long wastedActualCount;
    private boolean initialSync;
    private boolean recoveryMode;

    /**
     * @param verbose keep the node IDs of every change for the detailed log
     */
    public OperationsSummary(String configurationName, boolean verbose, long startTime, String syncStartId)
    {
        this.configurationName = configurationName;
        this.verbose = verbose;
        this.startTime = startTime;
        this.syncStartId = syncStartId;
    }

    public String getConfigurationName()
    {
        return configurationName;
    }

    public long getStartTime()
    {
        return startTime;
    }

    public String getSyncStartId()
    {
        return syncStartId;
    }

    /**
     * A reference already present is not added again.
     */
    public synchronized void addNode(NodeReference nodeReference)
    {
        if (!allNodes.contains(nodeReference))
        {
            allNodes.add(nodeReference);
        }
    }

    public synchronized List<NodeReference> getAllNodes()
    {
        // A copy, so the caller can iterate it without holding this object's lock while other
        // threads add nodes.
        return new ArrayList<>(allNodes);
    }

    public synchronized void addWriteResults(List<WriteResult> results)
    {
        // Appends in the given order; nothing is removed or deduplicated.
        writeResults.addAll(results);
    }

    /** The nodes that some write changed, in the order first written. */
    public synchronized List<NodeReference> getAffectedNodes()
    {
        List<NodeReference> result = new ArrayList<>();
        for (WriteResult each : writeResults)
        {
            // Only results that changed a node count. Results written to A, B and then A again
            // give [A, B].
            if (each.isNodeChanged() && !result.contains(each.getOperation().getTargetNode()))
            {
                result.add(each.getOperation().getTargetNode());
            }
        }
        return result;
    }

    /** Inserts, updates and deletions written to the node. */
    public synchronized int[] getCountsForNode(NodeReference node)
    {
        // Indexed by OperationType ordinal: insert 0, update 1, delete 2, following the enum's
        // declaration order.
        int[] counts = new int[3];
        for (WriteResult each : writeResults)
        {
            // Matches the target by reference identity (==), so the node reference passed in must
            // be the one the operations hold.
            if (each.isNodeChanged() && each.getOperation().getTargetNode() == node)
            {
                counts[each.getOperation().getOperationType().ordinal()]++;
            }
        }
        return counts;
    }

    /** The node IDs of the records of one kind of write to the node. */
    public synchronized List<String> getChangedNodeIds(NodeReference node, OperationType type)
    {
        List<String> result = new ArrayList<>();
        for (WriteResult each : writeResults)
        {
            if (each.isNodeChanged() && each.getOperation().getTargetNode() == node && each.getOperation().getOperationType() == type)
            {
                // Collects the node ID reported by each matching result, in the order the results
                // were added.
                result.add(each.getNodeId());
            }
        }
        return result;
    }

    public synchronized void addWarning(Exception e, @Nullable WriteResult writeResult)
    {
        warnings.add(e);
    }

    public synchronized void addWarning(String message)
    {
        warnings.add(new Exception(message));
    }

    public synchronized void addSevere(String message)
    {
        // Logged right away with the configuration name as prefix, and also counted as a warning.
        log.severe(configurationName + ": " + message);
        warnings.add(new Exception(message));
    }

    public synchronized void addInfo(String message)
    {
        infos.add(message);
    }

    public synchronized int getWarningCount()
    {
        return warnings.size();
    }

    @Nullable
    public synchronized Exception getFirstWarning()
    {
        // The earliest warning added, or null when there are none.
        return warnings.isEmpty() ? null : warnings.get(0);
    }

    /** The warnings, one a line. */
    public synchronized String getWarningSummary()
    {
        StringBuilder sb = new StringBuilder();
        for (Exception each : warnings)
        {
            if (sb.length() > 0)
            {
                sb.append('\n');
            }
            // A warning with a null message is shown by its toString(), e.g. the exception's class
            // name.
            sb.append(each.getMessage() != null ? each.getMessage() : each.toString());
        }
        return sb.toString();
    }

    /** One line: how many records were inserted, updated and deleted, and how many warnings occurred. */
    public synchronized String getSummary()
    {
        // Totals over every node, by the same ordinal indexing as getCountsForNode.
        int[] totals = new int[3];
        for (WriteResult each : writeResults)
        {
            if (each.isNodeChanged())
            {
                totals[each.getOperation().getOperationType().ordinal()]++;
            }
        }
        StringBuilder sb = new StringBuilder();
        // With 3 inserts, 1 update and no deletions this starts "3 inserts, 1 updates, 0
        // deletions".
        sb.append(totals[0]).append(' ').append(OperationType.insert.getPluralForm()).append(", ")
          .append(totals[1]).append(' ').append(OperationType.update.getPluralForm()).append(", ")
          .append(totals[2]).append(' ').append(OperationType.delete.getPluralForm());
        // Conflicts are mentioned only when there was at least one.
        if (conflictCount > 0)
        {
            sb.append(", ").append(conflictCount).append(" conflicts");
        }
        if (!warnings.isEmpty())
        {
            // One warning reads "1 warning", two read "2 warnings".
            sb.append(", ").append(warnings.size()).append(warnings.size() == 1 ? " warning" : " warnings");
        }
        for (String info : infos)
        {
            // Each info line is appended after ". ", in the order it was added.
            sb.append(". ").append(info);
        }
        return sb.toString();
    }

    /** The first line of the sync report: the configuration, when the sync started and what it did. */
    public synchronized String getSummaryHeader()
    {
        // The start time is printed with Date.toString(), so in the JVM's default time zone.
        return "Sync of '" + configurationName + "' started " + new java.util.Date(startTime) + ": " + getSummary();
    }

    /** One line for each node that was changed: how many records were inserted, updated and deleted. */
    public synchronized String getSummaryDetails()
    {
        StringBuilder sb = new StringBuilder();
        // Nodes come in first-written order; the nested synchronized calls reenter the lock this
        // thread already holds.
        for (NodeReference node : getAffectedNodes())
        {
            int[] counts = getCountsForNode(node);
            if (sb.length() > 0)
            {
                sb.append('\n');
            }
            // For example "customers (description): 2 inserts, 0 updates, 1 deletions", with the
            // description taken from the node's database.
            sb.append(node.getNode().getName()).append(" (").append(node.getNode().getDatabase().getDescription()).append("): ")
              .append(counts[0]).append(' ').append(OperationType.insert.getPluralForm()).append(", ")
              .append(counts[1]).append(' ').append(OperationType.update.getPluralForm()).append(", ")
              .append(counts[2]).append(' ').append(OperationType.delete.getPluralForm());
        }
        return sb.toString();
    }

    /** Milliseconds the hub (or the spoke) nodes spent on one kind of work. */
    public synchronized long getNodeTime(NodeReference.TimeType type, boolean hub)
    {
        long total = 0;
        for (NodeReference each : allNodes)
        {
            // hub true sums only hub nodes, false only spokes; every node in allNodes counts,
            // changed or not.
            if (each.isHub() == hub)
            {
                // A node that has not recorded this kind of work has no entry and adds nothing;
                // the int values are summed into a long.
                AtomicInteger time = each.getTimes().get(type);
                if (time != null)
                {
                    total += time.get();
                }
            }
        }
        return total;
    }

    public synchronized void setObjectCount(NodeReference node, Long count)
    {
        // A later call for the same node replaces the earlier count.
        objectCounts.put(node, count);
    }

    public synchronized long getHubObjectCount()
    {
        return objectCount(true);
    }

    public synchronized long getSpokeObjectCount()
    {
        return objectCount(false);
    }

    private long objectCount(boolean hub)
    {
        long total = 0;
        for (Map.Entry<NodeReference, Long> entry : objectCounts.entrySet())
        {
            // Null and non-positive counts add nothing, so a node whose count is unknown does not
            // lower the total.
            if (entry.getKey().isHub() == hub && entry.getValue() != null && entry.getValue() > 0)
            {
                total += entry.getValue();
            }
        }
        return total;
    }

    public synchronized void addScanCounts(long scanned, long actual)
    {
        // Adds to the running totals, so it can be called once per scan.
        scannedCount += scanned;
        actualCount += actual;
    }

    public synchronized void addWastedScanCounts(long scanned, long actual)
    {
        wastedScanCount += scanned;
        wastedActualCount += actual;
    }

    public synchronized long getScannedCount()
    {
        return scannedCount;
    }

    public synchronized long getActualCount()
    {
        return actualCount;
    }

    public synchronized long getWastedScanCount()
    {
        return wastedScanCount;
    }

    public synchronized long getWastedActualCount()
    {
        return wastedActualCount;
    }

    public synchronized void incrementConflictCount(int count)
    {
        // Adds the given number rather than one, so a batch of conflicts can be counted in one
        // call.
        conflictCount += count;
    }

    public synchronized long getConflictCount()
    {
        return conflictCount;
    }

    public synchronized void incrementDeletionMismatch()
    {
        deletionMismatch++;
    }

    public synchronized long getDeletionMismatch()
    {
        return deletionMismatch;
    }

    public synchronized void incrementDeletionScanCount()
    {
        deletionScanCount++;
    }

    public synchronized long getDeletionScanCount()
    {
        return deletionScanCount;
    }

    public synchronized void incrementFullDeletionCount()
    {
        fullDeletionCount++;
    }

    public synchronized long getFullDeletionCount()
    {
        return fullDeletionCount;
    }

    public synchronized int getActiveSyncCount()
    {
        return activeSyncCount;
    }

    public synchronized void setActiveSyncCount(int activeSyncCount)
    {
        this.activeSyncCount = activeSyncCount;
    }

    public synchronized boolean isInitialSync()
    {
        return initialSync;
    }

    public synchronized void setInitialSync(boolean initialSync)
    {
        this.initialSync = initialSync;
    }

    public synchronized boolean isRecoveryMode()
    {
        return recoveryMode;
    }

    public synchronized void setRecoveryMode(boolean recoveryMode)
    {
        this.recoveryMode = recoveryMode;
    }

    public synchronized Database getHubDatabase()
    {
        return hubDatabase;
    }

    public synchronized void setHubDatabase(Database hubDatabase)
    {
        this.hubDatabase = hubDatabase;
    }

    @SuppressWarnings("unchecked")
    public synchronized Collection<Database> getSpokeDatabases()
    {
        // Returns the stored collection itself, not a copy.
        return (Collection<Database>) spokeDatabases;
    }

    public synchronized void setSpokeDatabases(Collection<? extends Database> spokeDatabases)
    {
        // Keeps the caller's collection as given, without copying it.
        this.spokeDatabases = spokeDatabases;
    }

    public synchronized UUID getVersionDownloadUUID()
    {
        return versionDownloadUUID;
    }

    public synchronized void setVersionDownloadUUID(UUID versionDownloadUUID)
    {
        this.versionDownloadUUID = versionDownloadUUID;
    }

    public boolean isVerbose()
    {
        // Not synchronized, as it reads a final field.
        return verbose;
    }

    @Override
    public String toString()
    {
        // Goes through getSummary, which takes the lock.
        return "OperationsSummary{" + configurationName + ": " + getSummary() + '}';
    }
}
