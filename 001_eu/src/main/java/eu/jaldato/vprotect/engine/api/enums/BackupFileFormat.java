package eu.jaldato.vprotect.engine.api.enums;

/** What a backup file holds. */
public enum BackupFileFormat {
    RAW,
    RAW_INC,
    EXCLUDED_DISK,
    /** Metadata of one disk (an OpenStack volume) as JSON; _INC in an incremental backup. */
    DISK_META_JSON,
    DISK_META_JSON_INC,
    /** Change map of an incremental disk file: one character per 64 KiB block, '1' when changed. */
    CBT_BASE64
}
