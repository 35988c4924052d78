package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** A disk's snapshot record with the "--diskspec" argument virsh gets for the disk. */
@Getter
@AllArgsConstructor
class OpenStackDiskSnapshotAndDiskSpecFlag {
    private final OpenStackDiskSnapshot diskSnapshot;
    private final String diskSpecFlag;
    private final OpenStackLibvirtDisk libvirtDisk;
}
