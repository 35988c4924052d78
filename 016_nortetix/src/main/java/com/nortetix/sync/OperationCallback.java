package com.nortetix.sync;

/**
 * Receives the result of each operation a node writes. Nodes call stillAlive() during long writes so
 * the engine does not take them for hung.
 */
public interface OperationCallback
{
    void operationDidExecute(WriteResult writeResult);

    void stillAlive();

    /** Asks the engine for another scan of the node after this sync. */
    void triggerRescan();

    NodeGroup getNodeGroup();
}
