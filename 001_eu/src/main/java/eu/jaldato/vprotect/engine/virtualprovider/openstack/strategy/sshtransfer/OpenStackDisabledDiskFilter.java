/*
 * Pass-through OpenStackLibvirtDiskFilter: every classification check answers true, every disk
 * counts as supported for export and for import, and lists and disks come back exactly as given.
 * It keeps no state, so one instance can serve any number of disks.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer;

import eu.jaldato.vprotect.engine.api.domain.VirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;

import java.util.List;

class OpenStackDisabledDiskFilter implements  OpenStackLibvirtDiskFilter {

    @Override
    public boolean isCinderVolume(OpenStackLibvirtDiskConfig config) {
        return true;
    }

    @Override
    public boolean isNovaVolume(OpenStackLibvirtDiskConfig config) {
        return true;
    }

    @Override
    public boolean isEphemeralVolume(OpenStackLibvirtDiskConfig config) {
        return true;
    }

    @Override
    public boolean isSwapVolume(OpenStackLibvirtDiskConfig config) {
        return true;
    }

    @Override
    public boolean isDiskSupported(VirtualMachineDisk disk) {
        return true;
    }

    @Override
    public List<OpenStackLibvirtDisk> filterSupportedDisksToExportViaLibvirt(List<OpenStackLibvirtDisk> disks) {
        // Returns the same list instance rather than a copy, so later changes by the caller show
        // through.
        return disks;
    }

    @Override
    public boolean isSupportedDiskToImportViaLibvirt(VirtualMachineDisk disk) {
        return true;
    }

    @Override
    public OpenstackVirtualMachineDisk mapTo(OpenStackLibvirtDiskConfig config, OpenstackVirtualMachineDisk disk) {
        // Leaves the disk's type and support flag untouched, unlike OpenStackDiskFilter, which
        // sets both.
        return disk;
    }
}
