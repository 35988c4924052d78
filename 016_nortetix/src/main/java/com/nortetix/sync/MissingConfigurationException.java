package com.nortetix.sync;

/**
 * No sync configuration has the given name or ID, or it can no longer be read.
 */
public class MissingConfigurationException extends Exception {
    public MissingConfigurationException(String message) {
        super(message);
    }
}
