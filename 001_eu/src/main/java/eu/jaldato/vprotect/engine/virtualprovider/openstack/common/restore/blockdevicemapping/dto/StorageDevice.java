package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.blockdevicemapping.dto;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.vmDiskType.VMDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.vmDiskType.VMDiskType;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.volume.deploy.ImportedVolume;

import lombok.Builder;
import lombok.Getter;

/**
 * A restored volume or image as the block device mapping of the new server sees it. A device with
 * an external id is a Cinder volume; one with only an image ref is a Glance image.
 */
@Getter
@Builder
public class StorageDevice {
    private final String name;
    /** The device name in the guest (/dev/vda). */
    private final String diskFullDevicePath;
    private final String imageRef;
    private final String externalId;
    private final VMDiskType vmDiskType;
    private final String hwDiskBus;
    private final VMDisk vmDisk;
    private final boolean isBootable;
    private final Long size;
    private final boolean deleteOnTermination;

    /** An image carries no volume: its external id stays null whatever the volume says. */
    public static StorageDevice of(ImportedVolume volume) {
        return StorageDevice.builder()
                .name(volume.getVmDiskName())
                .diskFullDevicePath(volume.getFullDevicePath())
                .imageRef(volume.getImageRef())
                .externalId(volume.isImage() ? null : volume.getVolumeExternalId())
                .vmDiskType(volume.getVmDiskType())
                .hwDiskBus(volume.getHwDiskBus())
                .vmDisk(VMDisk.builder().guid(volume.getVmDiskGuid()).devicePath(volume.getFullDevicePath()).build())
                .isBootable(volume.isBootable())
                .size(volume.getSize())
                .build();
    }
}
