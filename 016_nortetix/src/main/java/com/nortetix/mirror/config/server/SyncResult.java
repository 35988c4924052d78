package com.nortetix.mirror.config.server;

import com.nortetix.sync.OperationsSummary;

/**
 * The outcome of one sync run: a message for the user (null when there is nothing to say, otherwise a warning or
 * the failure) and the summary of what was done.
 */
public record SyncResult(String message, OperationsSummary summary) {
}
