/*
 * Builds inventory detail objects from a restored server, its disks and its images. Each VM is
 * stamped with the hypervisor manager id given at construction. A disk or image entry is tied back
 * to its VM twice, by the VM's external id and by the VM object itself, so the VM inventory item
 * must be at hand before its disks are mapped. No OpenStack calls are made here; the methods only
 * copy and default fields.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.post.sync;

import eu.jaldato.vprotect.engine.api.enums.VirtualMachineDiskType;
import eu.jaldato.vprotect.engine.inventory.kernel.model.items.accesskey.InventoryAccessKey;
import eu.jaldato.vprotect.engine.inventory.kernel.model.items.virtualmachine.InventoryVirtualMachine;
import eu.jaldato.vprotect.engine.inventory.kernel.model.items.virtualmachine.InventoryVirtualMachineDetails;
import eu.jaldato.vprotect.engine.inventory.kernel.model.items.vmdisk.InventoryVmDiskDetails;
import eu.jaldato.vprotect.engine.inventory.kernel.model.items.vmtag.InventoryTagList;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackSettings;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.image.ImageRecord;

/** Maps what the post-restore reads return into inventory items of one hypervisor manager. */
class OpenstackInventoryFetcherMapper {
    /**
     * Set once per mapper. Every VM built by mapServerToInventoryVirtualMachine carries it; disk
     * and image entries do not get it directly.
     */
    private final String hypervisorManagerInternalId;

    OpenstackInventoryFetcherMapper(String hypervisorManagerInternalId) {
        this.hypervisorManagerInternalId = hypervisorManagerInternalId;
    }

    /**
     * Server fields are copied as they are, nulls included. Tags and access key come from the
     * caller, since RestoredVirtualMachine carries neither. The server's host, tenant id and
     * attached volume ids are not copied.
     */
    InventoryVirtualMachineDetails mapServerToInventoryVirtualMachine(RestoredVirtualMachine server, InventoryTagList tags, InventoryAccessKey accessKey) {
        return InventoryVirtualMachineDetails.builder()
                .externalId(server.getExternalId())
                .name(server.getName())
                .originalName(server.getOriginalName())
                .hypervisorManagerInternalId(hypervisorManagerInternalId)
                .availabilityZone(server.getAvailabilityZone())
                .present(server.isPresent())
                .hypervisor(server.getHypervisor())
                .project(server.getProject())
                .flavor(server.getFlavor())
                .cluster(server.getCluster())
                .accessKey(accessKey)
                .tags(tags)
                .build();
    }

    InventoryVmDiskDetails mapVmDiskToInventoryVmDiskDetails(OpenstackVirtualMachineDisk disk, InventoryVirtualMachine virtualMachine) {
        // The disk's uuid becomes the external id; every other field passes through unchanged,
        // including nulls.
        return InventoryVmDiskDetails.builder()
                .externalId(disk.getUuid())
                .name(disk.getName())
                .size(disk.getSize())
                .type(disk.getType())
                .devicePath(disk.getDevicePath())
                .volumeType(disk.getVolumeType())
                .volumeSource(disk.getVolumeSource())
                .bootable(disk.isBootable())
                .excludedFromBackup(disk.isExcludedFromBackup())
                .hypervisorStorage(disk.getHypervisorStorage())
                .vmExternalId(virtualMachine.getExternalId())
                .virtualMachine(virtualMachine)
                .build();
    }

    /** An image is kept out of backups unless images are downloaded from Glance. */
    InventoryVmDiskDetails mapImageToInventoryVmDiskDetails(ImageRecord image, OpenstackSettings settings, InventoryVirtualMachine virtualMachine) {
        // Images differ from disks here: a null size becomes 0 and the type is always
        // OPENSTACK_GLANCE. Null settings exclude the image. With download from Glance off,
        // excludedFromBackup is true; with it on, false. Device path, volume fields and the
        // bootable flag are left unset.
        return InventoryVmDiskDetails.builder()
                .externalId(image.externalId())
                .name(image.name())
                .size(image.size() == null ? 0 : image.size())
                .type(VirtualMachineDiskType.OPENSTACK_GLANCE)
                .excludedFromBackup(settings == null || !settings.isDownloadImageFromGlance())
                .vmExternalId(virtualMachine.getExternalId())
                .virtualMachine(virtualMachine)
                .build();
    }
}
