package eu.jaldato.vprotect.engine.api.enums;

/** What kind of content a backup file format holds. */
public enum BackupFileType {
    DISK,
    METADATA,
    /** A change map of an incremental disk file. */
    CBT,
    /** A changed-block database kept as an SQLite file. */
    SQLITE_DATABASE
}
