package com.nortetix.sync;

/**
 * A record could not be written to a node. retryNextSync says whether the next sync should try the
 * write again; errorCode is the target's own error code, if it gave one. The engine prefixes the
 * message with a description of the failed operation.
 */
public class DidNotWriteRecordException extends Exception {
    private final boolean retryNextSync;
    private final Integer errorCode;
    private String operationDescription;
    private String groupingMessage;

    public DidNotWriteRecordException(String message, boolean retryNextSync, Integer errorCode) {
        super(message);
        this.retryNextSync = retryNextSync;
        this.errorCode = errorCode;
    }

    public DidNotWriteRecordException(String message, boolean retryNextSync, Integer errorCode, Throwable cause) {
        super(message, cause);
        this.retryNextSync = retryNextSync;
        this.errorCode = errorCode;
    }

    /** The message is the cause's. */
    public DidNotWriteRecordException(boolean retryNextSync, Integer errorCode, Throwable cause) {
        this(cause.getMessage(), retryNextSync, errorCode, cause);
    }

    public boolean isRetryNextSync() {
        return retryNextSync;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setOperationDescription(String operationDescription) {
        this.operationDescription = operationDescription;
    }

    /** Sets a shorter text under which failures of the same kind are reported together. */
    public void setGroupingMessage(String groupingMessage) {
        this.groupingMessage = groupingMessage;
    }

    @Override
    public String getMessage() {
        return operationDescription == null ? super.getMessage() : operationDescription + super.getMessage();
    }
}
