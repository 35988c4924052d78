/*
 * The stages of a backup, from queued to its final outcome.
 */
package eu.jaldato.vprotect.engine.api.enums;

public enum BackupStatus {
    QUEUED, IN_PROGRESS, SUCCESS, PARTIAL_SUCCESS, FAILED
}
