/*
 * States of one backup file's copy on one backup destination.
 */
package eu.jaldato.vprotect.engine.api.enums;

public enum BackupFileLocationStatus {
    CREATING, PRESENT, REMOVED
}
