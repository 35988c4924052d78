package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore;

import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;

import lombok.Builder;
import lombok.Getter;

/**
 * One restored file of an import with what the deploy steps need of it: where it lies now, what it
 * holds, the disk it came from and where its volume goes.
 */
@Getter
@Builder
public class ImportFile {
    private final String currentFilePath;
    private final BackupFileFormat backupFileFormat;
    /** The disk for the log lines: its name and guid. */
    private final String vmDiskInfo;
    private final String sourceDiskGuid;
    private final String sourceDevicePath;
    private final String sourceHwDiskBus;
    private final String targetName;
    private final String targetVolumeTypeExternalId;
    private final String targetZoneName;
    private final Long size;
    private final boolean bootable;
    private final boolean uefi;
    /** A Cinder volume's data. */
    private final boolean disk;
    /** A disk that comes back as a Glance image (the image the VM booted from, a Nova root disk). */
    private final boolean image;
    /** The instance's metadata (VM_META_OPENSTACK, or _INC). */
    private final boolean instanceMetadata;
}
