package com.nortetix.sync;

/**
 * The sync data file is damaged and needs to be repaired.
 */
public class SyncStoreDamagedException extends SyncStoreException {
    public SyncStoreDamagedException(String message, Throwable cause) {
        super(message, cause);
    }
}
