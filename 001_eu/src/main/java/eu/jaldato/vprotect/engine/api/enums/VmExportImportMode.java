package eu.jaldato.vprotect.engine.api.enums;

public enum VmExportImportMode {
    DISK_ATTACHMENT, DISK_ATTACHMENT_CHANGED_BLOCK_TRACKING, SSH_TRANSFER,
    /** The VM takes the mode of its hypervisor manager. */
    INHERIT
}
