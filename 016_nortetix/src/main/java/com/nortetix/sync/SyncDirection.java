package com.nortetix.sync;

/**
 * Which way records flow for a node (a spoke table; the hub table gets the inverse). Readable: the
 * node's changes are read and sent to the others. Writeable: the others' changes are written to it.
 */
public enum SyncDirection {
    /** Changes flow both ways. */
    readWrite,
    /** The node's changes are sent; nothing is written to it. */
    readOnly,
    /** Changes are written to the node; its own changes, read errors and deletions are ignored. */
    writeOnlyRelaxed,
    /** Changes are written to the node, and its version wins conflicts; its own changes are not sent. */
    writeOnlyStrict,
    /** The node takes no part in the sync. */
    noSync;

    public boolean isReadable() {
        return this == readWrite || this == readOnly;
    }

    public boolean isWriteable() {
        return this == readWrite || this == writeOnlyRelaxed || this == writeOnlyStrict;
    }

    /**
     * The direction of the other side: what a spoke reads, the hub has written, and the other way round. Against a
     * spoke that takes no part (the engine's hub presync) the hub is only read.
     */
    public SyncDirection inverseDirection() {
        switch (this) {
            case noSync:
                return readOnly;
            case readOnly:
                return writeOnlyRelaxed;
            case writeOnlyRelaxed:
            case writeOnlyStrict:
                return readOnly;
            default:
                return this;
        }
    }
}
