package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** A disk to snapshot: its VM disk record, its path on the host (the disk spec's base) and its libvirt disk. */
@Getter
@AllArgsConstructor
class OpenStackVirtualMachineDiskAndDiskSpecFlag {
    private final OpenstackVirtualMachineDisk virtualMachineDisk;
    private final String diskSpecFlag;
    private final OpenStackLibvirtDisk libvirtDisk;
}
