package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer;

import eu.jaldato.vprotect.engine.api.enums.UnderlyingStorageType;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

/** The snapshot of one disk of a VM: the disk, the file the VM wrote to before it, and the overlay it writes to since. */
@Getter
@AllArgsConstructor
@ToString
public class OpenStackDiskSnapshot {
    /** The disk's data as it was when the snapshot was taken. */
    private final String diskPath;
    private final String target;
    /** The file the VM wrote to when the snapshot was taken. */
    private final String activeSnapshotPath;
    /** The overlay the VM writes to since the snapshot. */
    private final String snapshotPath;
    /** The storage's own name of the snapshot (an LVM or Ceph snapshot); empty for a file overlay. */
    private final String storageSnapshotName;
    private final UnderlyingStorageType storageType;
}
