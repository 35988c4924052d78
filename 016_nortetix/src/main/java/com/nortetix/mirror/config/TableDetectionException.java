package com.nortetix.mirror.config;

/**
 * The table behind a layout or table occurrence could not be worked out from the database's metadata.
 */
public class TableDetectionException extends NoSuchTableException {
    public TableDetectionException(String message) {
        super(message);
    }

    public TableDetectionException(String message, String tableName) {
        super(message, tableName);
    }
}
