package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer.importflow;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackStorageDevice;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer.OpenStackLibvirtDiskConfigProxy;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** A restored volume with the libvirt disk of the new instance it is attached as. */
@Getter
@AllArgsConstructor
class SshOpenstackStorageDevice {
    private final OpenstackStorageDevice storageDevice;
    private final OpenStackLibvirtDiskConfigProxy libvirtDiskConfigProxy;
}
