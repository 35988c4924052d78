/*
 * Gathers WriteResults and DidNotWriteRecordException warnings from sync writes and groups the
 * results by target node for reporting. The adder methods are synchronized. process builds the
 * Node-to-OperationsForNode map lazily, on the first getOperationsForNodes or summary call, and
 * skips results whose node did not change. Once built, the map is not rebuilt, so results added
 * afterwards do not appear in it. aggregate combines several batches into a new one.
 */
package com.nortetix.sync;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class OperationsBatch {

    private Collection<WriteResult> writeResults;

    /**
     * Stays null until process runs, and serves as the marker that grouping has already been done.
     */
    private Map<Node, OperationsForNode> nodes;

    private Collection<DidNotWriteRecordException> warnings;

    /**
     * Creates a batch from already collected write results and warnings. A null warnings collection is treated as empty.
     */
    OperationsBatch(Collection<WriteResult> writeResults, Collection<DidNotWriteRecordException> warnings) {
        // This check runs only when assertions are enabled; process performs the same check at
        // runtime.
        assert !writeResults.contains(null);
        this.writeResults = writeResults;
        if (warnings == null) {
            warnings = Collections.emptyList();
        }
        this.warnings = warnings;
    }


    public OperationsBatch() {
        this.writeResults = new LinkedList<WriteResult>();
        this.warnings = new LinkedList<DidNotWriteRecordException>();
    }

    public synchronized void addWriteResults(List<WriteResult> writeResults) {
        assert ! writeResults.contains(null);
        this.writeResults.addAll(writeResults);
    }

    public synchronized void addWarnings(List<DidNotWriteRecordException> warnings) {
        this.warnings.addAll(warnings);
    }

    /**
     * Returns the internal map itself, grouped on first use.
     */
    public Map<Node, OperationsForNode> getOperationsForNodes() {
        process();
        return nodes;
    }

    public Collection<DidNotWriteRecordException> getWarnings() {
        return warnings;
    }

    /**
     * A result of a type other than insert, update or delete still creates an empty
     * OperationsForNode entry for its node, because the entry is made before the type is checked.
     * Such a node therefore appears in summaries with zero counts.
     */
    private synchronized void process() {
        if (nodes == null) {
            nodes = new HashMap<Node, OperationsForNode>();
            for (WriteResult eachResult : writeResults) {
                if (eachResult == null) {
                    throw new IllegalStateException("Somehow, writeResults contains null values");
                }
                if (!eachResult.isNodeChanged()) {
                    continue;
                }
                Node destNode = eachResult.getOperation().getTargetNode().getNode();
                OperationsForNode ofn = nodes.get(destNode);
                if (ofn == null) {
                    ofn = new OperationsForNode();
                    nodes.put(destNode, ofn);
                }
                if (eachResult instanceof InsertResult) {
                    ofn.getInserts().add((InsertResult) eachResult);
                } else if (eachResult instanceof UpdateResult) {
                    ofn.getUpdates().add((UpdateResult) eachResult);
                } else if (eachResult instanceof DeleteResult) {
                    ofn.getDeletions().add((DeleteResult) eachResult);
                }

            }
        }
    }

    public static OperationsBatch aggregate(OperationsBatch... operationsBatches) {
        // Results and warnings are copied in the order the batches are given. The new batch starts
        // ungrouped and is grouped again on first use.
        ArrayList<WriteResult> allOps = new ArrayList<WriteResult>(4096); // estimate an initial size so it doesn't have to grow
        LinkedList<DidNotWriteRecordException> allWarnings = new LinkedList<DidNotWriteRecordException>();
        for (OperationsBatch eachBatch : operationsBatches) {
            allOps.addAll(eachBatch.writeResults);
            allWarnings.addAll(eachBatch.warnings);
        }
        return new OperationsBatch(allOps, allWarnings);
    }

    /**
     * Delegates to the varargs form with an array that keeps the list's order.
     */
    public static OperationsBatch aggregate(List<OperationsBatch> operationsBatches) {
        return aggregate(operationsBatches.toArray(new OperationsBatch[operationsBatches.size()]));
    }

    /**
     * Prints one line per node with its insert, update and delete counts; node order follows
     * HashMap iteration and is not fixed.
     */
    public synchronized String getShortSummary() {
        process();
        if (nodes.size() == 0) {
            return "No changes were synced.";
        }
        StringBuilder result = new StringBuilder();
        String delim = "";
        for (Map.Entry<Node, OperationsForNode> entry : nodes.entrySet()) {
            OperationsForNode ofn = entry.getValue();
            result.append(delim);
            result.append(entry.getKey() + ": " + ofn.getInserts().size() + " insertions, " + ofn.getUpdates().size() + " updates, " + ofn.getDeletions().size() + " deletions.");
            delim = "\n";
        }
        return result.toString();
    }

    /**
     * Lists each node's inserts and updates by data description and its deletions by ID. The
     * 1,048,576-character limit is checked before each item, so output may run slightly past it.
     * Example: 10 inserts with the limit reached before the fourth (n = 3) give "[7 more insert
     * operations after this...]". Each section checks the limit on its own, so after the limit is
     * reached the later sections still print their headers and a marker.
     */
    public synchronized String getDetailSummary() {
        process();

        if (nodes.size() == 0) {
            return "No changes were synced.";
        }
        final int maxSize = 1024 * 1024;
        StringBuilder result = new StringBuilder();
        String delim = "";
        for (Map.Entry<Node, OperationsForNode> entry : nodes.entrySet()) {
            Node node = entry.getKey();
            OperationsForNode ofn = entry.getValue();
            result.append(delim);
            result.append(ofn.getInserts().size() + " insertions for " + node);
            int n;
            n = 0;
            for (InsertResult insertResult : ofn.getInserts()) {
                if (result.length() > maxSize) {
                    int remainingItems = ofn.getInserts().size() - n;
                    result.append("[" + remainingItems + " more insert operations after this...]");
                    break;
                }
                // If describing the data fails, the exception text is written in place of that
                // item and the listing goes on.
                try {
                    Object data = insertResult.getOperation().getData();
                    result.append("\n").append(data == null ? "No data" : node.getDataDescription(data));
                }
                catch(Exception e) {
                    result.append(e.toString());
                }
                n++;
            }
            result.append("\n\n" + ofn.getUpdates().size() + " updates for " + node);
            n = 0;
            for (UpdateResult updateResult: ofn.getUpdates()) {
                if (result.length() > maxSize) {
                    int remainingItems = ofn.getUpdates().size() - n;
                    result.append("[" + remainingItems + " more update operations after this...]");
                    break;
                }
                try {
                    Object data = updateResult.getOperation().getData();
                    result.append("\n").append(data == null ? "No data" : node.getDataDescription(data));
                } catch(Exception e) {
                    result.append(e.toString());
                }
                n++;
            }
            result.append("\n\n" + ofn.getDeletions().size() + " deleted ids for " + node);
            n = 0;
            for (DeleteResult deleteResult: ofn.getDeletions()) {
                if (result.length() > maxSize) {
                    int remainingItems = ofn.getDeletions().size() - n;
                    result.append("[" + remainingItems + " more delete operations after this...]");
                    break;
                }
                try {
                    // A deletion carrying a write exception still counts in the header and in n
                    // but is not listed.
                    if (deleteResult.getWriteRecordException() == null) {
                        result.append("\n").append(deleteResult.getNodeId());
                    }
                } catch(Exception e) {
                    result.append(e.toString());
                }
                n++;
            }
            delim = "\n";
        }
        return result.toString();
    }

}
