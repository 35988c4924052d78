package com.nortetix.mirror.model;

/**
 * A server runs a version older than the minimum this server works with.
 */
public class ObsoleteVersionException extends Exception {
    public ObsoleteVersionException(String message) {
        super(message);
    }
}
