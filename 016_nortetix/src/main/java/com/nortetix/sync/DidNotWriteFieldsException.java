/*
 * Carries the details of a partial write failure as fields set once in construction and read
 * through getters: the target node's name and record ID, the column, the value that failed, an
 * optional error code and whether to retry.
 */
package com.nortetix.sync;

/**
 * Some fields of a record could not be written to a node, while the record itself was.
 */
public class DidNotWriteFieldsException extends Exception {
    private final String targetNodeName;
    private final String targetNodeId;
    private final String columnName;
    private final Object failedData;
    /**
     * Boxed, so a target without an error code of its own can pass null.
     */
    private final Integer errorCode;
    /**
     * When true, the next sync should try writing these fields again.
     */
    private final boolean retryNextSync;

    /**
     * Same as the other constructor, with the message moved from sixth place to first; every
     * argument is kept as given.
     */
    public DidNotWriteFieldsException(String targetNodeName, String targetNodeId, String columnName, Object failedData,
                                      Integer errorCode, String message, boolean retryNextSync) {
        this(message, targetNodeName, targetNodeId, columnName, failedData, errorCode, retryNextSync);
    }

    public DidNotWriteFieldsException(String message, String targetNodeName, String targetNodeId, String columnName,
                                      Object failedData, Integer errorCode, boolean retryNextSync) {
        super(message);
        this.targetNodeName = targetNodeName;
        this.targetNodeId = targetNodeId;
        this.columnName = columnName;
        this.failedData = failedData;
        this.errorCode = errorCode;
        this.retryNextSync = retryNextSync;
    }

    public String getTargetNodeName() {
        return targetNodeName;
    }

    public String getTargetNodeId() {
        return targetNodeId;
    }

    public String getColumnName() {
        return columnName;
    }

    public Object getFailedData() {
        return failedData;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public boolean isRetryNextSync() {
        return retryNextSync;
    }
}
