package com.nortetix.sync;

/**
 * The sync stopped because conflicts wait for manual resolution.
 */
public class UnresolvedConflictsException extends AbortException {
    public UnresolvedConflictsException(String message) {
        super(message, false);
    }
}
