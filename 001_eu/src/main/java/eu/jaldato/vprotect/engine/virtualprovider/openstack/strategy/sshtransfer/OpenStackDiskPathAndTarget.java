package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** A disk of the VM to snapshot: where its data lies on the host and its guest device. */
@Getter
@AllArgsConstructor
class OpenStackDiskPathAndTarget {
    private final String path;
    private final String target;
    private final OpenStackLibvirtDisk libvirtDisk;
}
