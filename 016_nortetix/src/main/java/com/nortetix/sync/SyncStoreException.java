package com.nortetix.sync;

/**
 * The sync data store (the record of what was synced) could not be read or written. Unchecked: the
 * store is used from node group set-up and from overrides of methods that declare no exceptions.
 */
public class SyncStoreException extends RuntimeException {
    public SyncStoreException(String message) {
        super(message);
    }

    public SyncStoreException(Throwable cause) {
        super(cause);
    }

    public SyncStoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
