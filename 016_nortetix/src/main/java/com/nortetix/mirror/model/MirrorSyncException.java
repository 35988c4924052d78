/*
 * A checked exception for a failed sync server operation, built from a message, a cause or both,
 * and declared by many of the admin interface's calls.
 */
package com.nortetix.mirror.model;

/**
 * A sync server operation failed.
 */
public class MirrorSyncException extends Exception {
    public MirrorSyncException(String message) {
        super(message);
    }

    public MirrorSyncException(Throwable cause) {
        super(cause);
    }

    public MirrorSyncException(String message, Throwable cause) {
        super(message, cause);
    }
}
