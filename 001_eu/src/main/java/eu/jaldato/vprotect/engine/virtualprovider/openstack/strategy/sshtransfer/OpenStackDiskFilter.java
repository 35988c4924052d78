/*
 * Classifies the libvirt disks of OpenStack VMs as Cinder, Nova, ephemeral or swap by delegating
 * to four specialised filters, and sets each disk's type and support flag to match. Only the
 * Cinder filter needs data: a set of volume UUIDs, which the static factories build from sync
 * wrappers, from one server's attached volumes, or from every volume the volume API lists. Export
 * keeps only disks whose vmDisk is present and marked supported, and import accepts only
 * Cinder-typed disks. The settings decide whether Nova disks stay exportable.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer;

import eu.jaldato.vprotect.engine.api.domain.VirtualMachineDisk;
import eu.jaldato.vprotect.engine.api.enums.VirtualMachineDiskType;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackApiFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackSettings;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackVirtualMachineSyncWrapper;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.mapper.OpenStackMapper;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openstack4j.model.compute.Server;
import org.openstack4j.model.storage.block.Volume;

public class OpenStackDiskFilter implements OpenStackLibvirtDiskFilter {

    private static final Logger log = LogManager.getLogger(OpenStackDiskFilter.class);
    private final OpenStackNovaOpenstackDiskFilter novaDiskFilter = new OpenStackNovaOpenstackDiskFilter();
    private final OpenStackEphemeralOpenstackDiskFilter ephemeralDiskFilter = new OpenStackEphemeralOpenstackDiskFilter();
    private final OpenStackCinderOpenstackDiskFilter cinderDiskFilter;
    private final OpenStackSwapOpenstackDiskFilter swapDiskFilter;
    private final OpenstackSettings openstackSettings;

    /**
     * Only the Cinder filter depends on the UUID set; the Nova, ephemeral and swap filters take no
     * arguments.
     */
    public OpenStackDiskFilter(Set<String> cinderUuidList, OpenstackSettings openstackSettings) {
        this.cinderDiskFilter = new OpenStackCinderOpenstackDiskFilter(cinderUuidList);
        this.swapDiskFilter = new OpenStackSwapOpenstackDiskFilter();
        this.openstackSettings = openstackSettings;
    }

    @Override
    public boolean isCinderVolume(OpenStackLibvirtDiskConfig config) {
        return cinderDiskFilter.isCinderVolume(config);
    }

    @Override
    public boolean isNovaVolume(OpenStackLibvirtDiskConfig config) {
        return novaDiskFilter.isNova(config);
    }

    @Override
    public boolean isEphemeralVolume(OpenStackLibvirtDiskConfig config) {
        return ephemeralDiskFilter.isEphemeral(config);
    }

    @Override
    public boolean isSwapVolume(OpenStackLibvirtDiskConfig config) {
        return swapDiskFilter.isSwap(config);
    }

    @Override
    public List<OpenStackLibvirtDisk> filterSupportedDisksToExportViaLibvirt(List<OpenStackLibvirtDisk> disks) {
        // Builds a new list; disks dropped here because they lack a vmDisk are logged by
        // isDiskSupported.
        return disks.stream().filter(this::isDiskSupported).collect(Collectors.toList());
    }

    @Override
    public boolean isSupportedDiskToImportViaLibvirt(VirtualMachineDisk disk) {
        // Import accepts only disks typed OPENSTACK_CINDER, so Nova, ephemeral and swap disks are
        // refused; a disk whose type is null throws here.
        return disk.getType().equals(VirtualMachineDiskType.OPENSTACK_CINDER);
    }

    /**
     * Overload for libvirt disks: a disk with no matched vmDisk is logged and rejected; otherwise
     * the vmDisk's own support flag decides, which mapTo sets for Nova, ephemeral and swap disks.
     */
    public boolean isDiskSupported(OpenStackLibvirtDisk disk) {
        OpenstackVirtualMachineDisk vmDisk = disk.getVmDisk();
        if (vmDisk == null) {
            log.warn("Disk is not supported - {}", getInfo(disk));
            return false;
        }

        return vmDisk.isSupported();
    }

    /**
     * Returns null when the config is missing, so the warning then prints null.
     */
    private String getInfo(OpenStackLibvirtDisk disk) {
        OpenStackLibvirtDiskConfig config = disk.getConfig();
        if (config != null) {
            return disk.getConfig().toString();
        }

        return null;
    }

    /**
     * Uses the disk UUIDs of the given sync wrappers as the Cinder set.
     */
    public static OpenStackDiskFilter of(Set<OpenstackVirtualMachineSyncWrapper> cinderDisks, OpenstackSettings openstackSettings) {
        return new OpenStackDiskFilter(mapToDiskUuidList(cinderDisks), openstackSettings);
    }

    @Override
    public OpenstackVirtualMachineDisk mapTo(OpenStackLibvirtDiskConfig config, OpenstackVirtualMachineDisk disk) {
        // Tries Nova, then ephemeral, then swap, so the first matching filter wins. Cinder is not
        // tested here, and a disk matching none of the three yields null instead of the input
        // disk.
        if (disk == null) {
            log.debug("Disk null for {}", config);
            return null;
        }
        if (isNovaVolume(config)) {
            return mapToNova(disk);
        }
        if (isEphemeralVolume(config)) {
            return mapToEphemeral(disk);
        }
        if (isSwapVolume(config)) {
            return mapToSwap(disk);
        }
        return null;
    }

    private OpenstackVirtualMachineDisk mapToEphemeral(OpenstackVirtualMachineDisk disk) {
        return OpenStackMapper.setTypeAndSupport(disk, VirtualMachineDiskType.OPENSTACK_EPHEMERAL);
    }

    private OpenstackVirtualMachineDisk mapToNova(OpenstackVirtualMachineDisk disk) {
        // Marks the disk bootable. When the settings download the image from Glance, support is
        // turned off after setTypeAndSupport has run, so isDiskSupported later drops this disk
        // from export.
        OpenStackMapper.setTypeAndSupport(disk, VirtualMachineDiskType.OPENSTACK_NOVA);
        disk.setBootable(true);
        if (openstackSettings.isDownloadImageFromGlance()) {
            disk.setSupported(false);
        }
        return disk;
    }

    private OpenstackVirtualMachineDisk mapToSwap(OpenstackVirtualMachineDisk disk) {
        return OpenStackMapper.setTypeAndSupport(disk, VirtualMachineDiskType.OPENSTACK_SWAP);
    }

    public static OpenStackDiskFilter of(OpenstackSettings openstackSettings, OpenStackApiFactory openStackApi, OpenstackVirtualMachine vm) {
        // Fetches the server by the VM's UUID before isPresent is checked, so the API call happens
        // even for a VM that is not present.
        Server server = openStackApi.createServerApi().fetch(vm.getUuid());


        // The Cinder set holds the server's attached volume IDs only when the VM is present and
        // the server exists; otherwise it is empty.
        if (vm.isPresent() && server != null) {
            log.debug("Create openstack disk filter - one virtual machine with guid {}",vm.getGuid());
            HashSet<String> uuidCinderList = new HashSet<>(server.getOsExtendedVolumesAttached());
            log.debug("Cinder uuid list: {}", uuidCinderList);
            return new OpenStackDiskFilter(uuidCinderList, openstackSettings);
        }
        log.debug("Create openstack disk filter - server with uuid {} is not present", vm.getUuid());
        return new OpenStackDiskFilter(Collections.emptySet(), openstackSettings);
    }

    /**
     * Uses every volume ID the volume API lists, for filters not tied to a single VM.
     */
    public static OpenStackDiskFilter of(OpenstackSettings openstackSettings, OpenStackApiFactory openStackApi) {
        Set<String> uuidCinderList = fetchCinderUuids(openStackApi);
        return new OpenStackDiskFilter(uuidCinderList, openstackSettings);
    }

    private static Set<String> fetchCinderUuids(OpenStackApiFactory openStackApi) {
        return openStackApi
                .createVolumeApi()
                .listAll()
                .stream()
                .map(Volume::getId)
                .collect(Collectors.toSet());
    }

    @Override
    public boolean isDiskSupported(VirtualMachineDisk disk) {
        // Overload for generic disks: reads the disk's own support flag, with no logging.
        return disk.isSupported();
    }

    /**
     * Flattens each wrapper's disk list into one set of UUIDs; duplicates collapse, and an empty
     * input gives an empty set.
     */
    private static Set<String> mapToDiskUuidList(Set<OpenstackVirtualMachineSyncWrapper> cinderDisks) {
        return cinderDisks
                .stream()
                .flatMap(virtualMachine -> virtualMachine.getDiskList().stream())
                .map(OpenstackVirtualMachineDisk::getUuid)
                .collect(Collectors.toSet());
    }
}
