package com.nortetix.sync;

/**
 * The sync data store (the record of what was synced) could not be read or written.
 */
public class SyncStoreException extends Exception {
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
