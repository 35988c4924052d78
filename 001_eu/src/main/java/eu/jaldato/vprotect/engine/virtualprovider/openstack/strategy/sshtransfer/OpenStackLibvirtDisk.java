package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** A libvirt disk with the VM disk it is recorded as (null when it matches none). */
@Getter
@AllArgsConstructor
public class OpenStackLibvirtDisk {
    private final OpenstackVirtualMachineDisk vmDisk;
    private final OpenStackLibvirtDiskConfig config;
}
