/*
 * The kinds of backup: full, incremental or synthetic.
 */
package eu.jaldato.vprotect.engine.api.enums;

public enum BackupType {
    FULL, INCREMENTAL, SYNTHETIC
}
