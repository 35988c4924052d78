package com.nortetix.fmapi;

/**
 * What a backup schedule backs up: all databases, the databases of one folder, or one database.
 */
public enum ResourceType {
    ALL_DB, FOLDER, SINGLE_DB
}
