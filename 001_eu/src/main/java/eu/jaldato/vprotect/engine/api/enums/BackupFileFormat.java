package eu.jaldato.vprotect.engine.api.enums;

/** What a backup file holds. */
public enum BackupFileFormat {
    RAW,
    RAW_INC,
    QCOW2,
    /** The changes of a disk since its previous backup as a qcow2 overlay of it. */
    QCOW2_INC,
    EXCLUDED_DISK,
    /** Metadata of one disk (an OpenStack volume) as JSON; _INC in an incremental backup. */
    DISK_META_JSON,
    DISK_META_JSON_INC,
    /** Change map of an incremental disk file: one character per 64 KiB block, '1' when changed. */
    CBT_BASE64,
    /** Changed extents of a disk exported through attachment to the node (JSON offset/length list). */
    CBT_DISK_ATTACHMENT,
    /** A VMware VM's configuration (.vmx) and NVRAM files; _INC in an incremental backup. */
    /** An OpenStack VM's metadata (server, flavor, networks, volumes) as JSON; _INC in an incremental backup. */
    VM_META_OPENSTACK,
    VM_META_OPENSTACK_INC,
    VM_META_VMWARE,
    VM_META_VMWARE_INC,
    NVRAM,
    NVRAM_INC,
    /** Changed-block map of a VMware incremental disk file: one "start length" line (bytes) per extent. */
    CBT_VMWARE,
    /** The SQLite change database of a disk exported by changed-block tracking on the node; _INC in an incremental backup. */
    CBT_DATABASE,
    CBT_DATABASE_INC;

    public BackupFileType getType() {
        return switch (this) {
            case RAW, RAW_INC, QCOW2, QCOW2_INC, EXCLUDED_DISK -> BackupFileType.DISK;
            case CBT_BASE64, CBT_DISK_ATTACHMENT, CBT_VMWARE -> BackupFileType.CBT;
            case CBT_DATABASE, CBT_DATABASE_INC -> BackupFileType.SQLITE_DATABASE;
            default -> BackupFileType.METADATA;
        };
    }
}
