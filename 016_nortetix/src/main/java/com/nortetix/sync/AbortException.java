package com.nortetix.sync;

/**
 * A sync run was stopped. clientInitiated tells whether the user or the client device asked for it,
 * as opposed to a failure; suppressBugReport keeps the stop out of problem reports.
 */
public class AbortException extends com.nortetix.exception.CanceledException {
    private final boolean clientInitiated;
    private boolean suppressBugReport;

    public AbortException(String message, boolean clientInitiated) {
        super(message);
        this.clientInitiated = clientInitiated;
    }

    public AbortException(String message, boolean clientInitiated, Throwable cause) {
        super(message, cause);
        this.clientInitiated = clientInitiated;
    }

    public boolean isClientInitiated() {
        return clientInitiated;
    }

    public boolean isSuppressBugReport() {
        return suppressBugReport;
    }

    /** @return this exception, so that it can be thrown in the same statement */
    public AbortException setSuppressBugReport(boolean suppressBugReport) {
        this.suppressBugReport = suppressBugReport;
        return this;
    }
}
