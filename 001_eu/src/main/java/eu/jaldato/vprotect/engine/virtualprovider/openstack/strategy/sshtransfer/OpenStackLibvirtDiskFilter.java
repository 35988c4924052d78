package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer;

import eu.jaldato.vprotect.engine.api.domain.VirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;

import java.util.List;

/** Tells which kind of OpenStack disk (Cinder volume, Nova root, ephemeral, swap) a libvirt disk is, and which are exported. */
public interface OpenStackLibvirtDiskFilter {

    boolean isCinderVolume(OpenStackLibvirtDiskConfig config);

    boolean isNovaVolume(OpenStackLibvirtDiskConfig config);

    boolean isEphemeralVolume(OpenStackLibvirtDiskConfig config);

    boolean isSwapVolume(OpenStackLibvirtDiskConfig config);

    boolean isDiskSupported(VirtualMachineDisk disk);

    List<OpenStackLibvirtDisk> filterSupportedDisksToExportViaLibvirt(List<OpenStackLibvirtDisk> disks);

    boolean isSupportedDiskToImportViaLibvirt(VirtualMachineDisk disk);

    /** The disk typed as the kind of Nova disk the libvirt disk is; null when it is none of them. */
    OpenstackVirtualMachineDisk mapTo(OpenStackLibvirtDiskConfig config, OpenstackVirtualMachineDisk disk);
}
