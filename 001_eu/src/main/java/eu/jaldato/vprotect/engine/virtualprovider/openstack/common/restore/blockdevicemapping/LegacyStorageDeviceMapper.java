/*
 * Turns legacy OpenStack storage devices into StorageDevice DTOs used for block device mapping,
 * one output per input device in the same order. For each device it finds the restored
 * DISK_META_JSON file whose disk GUID matches the device's disk, parses it, and reads hw_disk_bus
 * from its volume image metadata. It also copies disk, image and volume identifiers. The
 * delete-on-termination flag is looked up by the disk's UUID in the supplied metadata. Metadata
 * files are read from the restore path again for every device; nothing is cached between devices.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.blockdevicemapping;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;
import eu.jaldato.vprotect.engine.util.ExceptionUtil;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.metadata.model.VolumeMetadata;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackStorageDevice;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.vmDiskType.VMDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.vmDiskType.VMDiskType;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.blockdevicemapping.dto.StorageDevice;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.metadata.read.VolumesDeleteOnTerminationMetadata;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class LegacyStorageDeviceMapper {

    public List<StorageDevice> mapLegacyDevices(List<OpenstackStorageDevice> devices, List<RestoredBackupFile> diskMetadata, VolumesDeleteOnTerminationMetadata volumesMetadata) {
        // Stream.toList returns an unmodifiable list in the same order as the input devices.
        return devices.stream().map(device -> mapSingleDevice(device, diskMetadata, volumesMetadata)).toList();
    }

    private StorageDevice mapSingleDevice(OpenstackStorageDevice device,
                                          List<RestoredBackupFile> diskMetadata,
                                          VolumesDeleteOnTerminationMetadata volumesMetadata) {
        // An empty map comes back when no metadata file matches, so later gets simply return null.
        Map<String, String> volumeMetadata = fetchVolumeMetadata(diskMetadata, device.getDisk());
        VMDisk vmDisk = null;
        if (device.getDisk() != null) {
            // The VMDisk built here carries only the disk GUID and device path.
            vmDisk = VMDisk.builder()
                    .guid(device.getDisk().getGuid())
                    .devicePath(device.getDisk().getDevicePath())
                    .build();
        }
        return StorageDevice.builder()
                .name(device.getDisk().getName())
                .diskFullDevicePath(device.getDisk() != null ? device.getDisk().getFullDevicePath() : null)
                .imageRef(device.getImage() != null ? device.getImage().getId() : null)
                .externalId(device.getVolume() != null ? device.getVolume().getId() : null)
                .vmDiskType(device.getDisk() != null ? VMDiskType.valueOf(device.getDisk().getType().toString()) : null)
                .hwDiskBus(volumeMetadata.get("hw_disk_bus"))
                .vmDisk(vmDisk)
                .isBootable(device.getDisk().isBootable())
                .size(device.getDisk().getSize())
                .deleteOnTermination(fetchDeleteOnTerminationFlag(device, volumesMetadata))
                .build();
    }

    private Map<String, String> fetchVolumeMetadata(Collection<RestoredBackupFile> diskMetadata, OpenstackVirtualMachineDisk vmDisk) {
        // Files are matched to the disk by GUID ignoring case. Every matching metadata file is
        // parsed, and only the first parsed one is used.
        return fetchMetadata(diskMetadata.stream()
                .filter(rbf -> vmDisk.getGuid().equalsIgnoreCase(rbf.fetchVmDiskGuid()))
                .toList())
                .stream()
                .findFirst()
                .map(VolumeMetadata::getVolumeImageMetadata)
                .orElse(Collections.emptyMap());
    }

    private List<VolumeMetadata> fetchMetadata(Collection<RestoredBackupFile> restoredFiles) {
        // Unknown JSON properties are ignored, so extra fields in the metadata file do not fail
        // parsing.
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return restoredFiles.stream()
                .filter(Objects::nonNull)
                .filter(rbf -> BackupFileFormat.DISK_META_JSON.equals(rbf.getBackupFile().getFormat()))
                .map(ExceptionUtil.wrap(rbf -> mapper.readValue(new File(rbf.getRestorePath()), VolumeMetadata.class)))
                .toList();
    }

    private boolean fetchDeleteOnTerminationFlag(OpenstackStorageDevice device, VolumesDeleteOnTerminationMetadata volumesMetadata) {
        if (device.getDisk() != null) {
            // The flag is keyed by the disk's UUID, not its GUID; a device with no disk always
            // gets false.
            return volumesMetadata.getDeleteOnTerminationFlag(device.getDisk().getUuid());
        } else {
            return false;
        }
    }
}
