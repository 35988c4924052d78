package com.nortetix.sync;

/**
 * A node that finds deletions by scanning all its record IDs (compared with the sync data).
 */
public interface DeleteScanningNode extends Node
{
    /** Every record ID of the node, in creation order (or the reverse, see the iterator). */
    NodeIdIterator getNodeIds() throws DatabaseException, AbortException;
}
