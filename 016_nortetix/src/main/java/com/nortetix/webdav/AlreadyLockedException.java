package com.nortetix.webdav;

/**
 * The resource is locked by another lock (423 Locked).
 */
public class AlreadyLockedException extends Exception {

    public AlreadyLockedException() {
        super("The resource is locked");
    }
}
