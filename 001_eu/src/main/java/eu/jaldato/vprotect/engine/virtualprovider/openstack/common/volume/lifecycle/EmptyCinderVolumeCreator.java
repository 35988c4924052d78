/*
 * Builds a Cinder volume request from a disk description and a restore task, sends it, waits until
 * the volume is ready and then sets the bootable flag if the create response lacks it. Every
 * public overload copies its disk type into the DiskData record and calls one private method, so
 * the size, name, type and zone rules exist once. The name and volume type come from the task file
 * whose original disk guid matches the disk. The zone is the restore cluster's name, used only
 * when the volume service lists a zone of that name. Each call overwrites the remembered volume,
 * so detachAndRemove cleans up only the most recent one.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.volume.lifecycle;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.TaskFiles;
import eu.jaldato.vprotect.engine.api.domain.VirtualMachineDisk;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;
import eu.jaldato.vprotect.engine.util.NumberUtil;
import eu.jaldato.vprotect.engine.util.ToStringUtil;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackApiFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy.OpenStackVolumeApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackHypervisorClusterRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackHypervisorStorageRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisorCluster;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisorStorage;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.OpenstackRestoreClusterResolver;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.image.OpenstackImageImporter;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openstack4j.api.Builders;
import org.openstack4j.model.image.v2.Image;
import org.openstack4j.model.storage.block.Volume;
import org.openstack4j.model.storage.block.builder.VolumeBuilder;
import org.openstack4j.openstack.storage.block.domain.AvailabilityZone;

public class EmptyCinderVolumeCreator {
    private static final Logger LOGGER = LogManager.getLogger();

    private final OpenStackApiFactory apiFactory;
    private final OpenStackVolumeApi volumeApi;
    private final OpenStackVolumeManager volumeManager;

    private final OpenstackHypervisorClusterRepository hypervisorClusterRepository;
    private final OpenstackHypervisorStorageRepository hypervisorStorageRepository;

    /**
     * Assigned only after the create call returns, so a failure while building the request leaves
     * nothing to remove. A second create on the same instance replaces it.
     */
    private Volume volume; // Temporary field to be able to remove volume in case of an error

    public EmptyCinderVolumeCreator(OpenStackApiFactory apiFactory,
                                    OpenStackVolumeManager openStackVolumeManager,
                                    OpenstackHypervisorClusterRepository hypervisorClusterRepository,
                                    OpenstackHypervisorStorageRepository hypervisorStorageRepository) {
        this.apiFactory = apiFactory;
        // This volume API is built once per creator from the factory and is used for create,
        // bootable and zone calls.
        this.volumeApi = apiFactory.createVolumeApi();
        this.volumeManager = openStackVolumeManager;
        this.hypervisorClusterRepository = hypervisorClusterRepository;
        this.hypervisorStorageRepository = hypervisorStorageRepository;
    }

    public Volume createEmptyVolume(VirtualMachineDisk vmDisk, Task task) {
        return createEmptyVolume(DiskData.of(vmDisk), task, null, null, null);
    }

    public Volume createEmptyVolume(OpenstackVirtualMachineDisk vmDisk, Task task) {
        return createEmptyVolume(DiskData.of(vmDisk), task, null, null, null);
    }

    public Volume createEmptyVolume(VirtualMachineDisk vmDisk, Task task, Image image) {
        return createEmptyVolume(DiskData.of(vmDisk), task, image, null, null);
    }

    public Volume createEmptyVolume(OpenstackVirtualMachineDisk vmDisk, Task task, Image image) {
        return createEmptyVolume(DiskData.of(vmDisk), task, image, null, null);
    }

    /**
     * Same path as the image overload of createEmptyVolume: the image id becomes the volume's
     * image reference, with no import step.
     */
    public Volume createCinderVolumeFromImage(OpenstackVirtualMachineDisk vmDisk, Task task, Image image) {
        return createEmptyVolume(DiskData.of(vmDisk), task, image, null, null);
    }

    /**
     * The only overload that passes an importer, so only this path can import the image before its
     * id is used.
     */
    public Volume createEmptyVolume(OpenstackVirtualMachineDisk vmDisk, Task task, Image image, List<RestoredBackupFile> restoredBackupFile, OpenstackImageImporter importer) {
        return createEmptyVolume(DiskData.of(vmDisk), task, image, restoredBackupFile, importer);
    }

    private Volume createEmptyVolume(DiskData vmDisk, Task task, Image image, List<RestoredBackupFile> restoredBackupFile, OpenstackImageImporter importer) {
        OpenstackHypervisorCluster restoreCluster = OpenstackRestoreClusterResolver.resolve(task, hypervisorClusterRepository);

        // Size is rounded up to whole gibibytes, so a disk of 1.5 GiB in bytes requests 2 and an
        // exact 10 GiB requests 10. Each optional attribute below is set only when its lookup
        // yields a value, otherwise it stays unset in the request.
        VolumeBuilder volumeBuilder = Builders.volume().size(NumberUtil.toGibibytesRoundedUp(vmDisk.size())).bootable(vmDisk.bootable());
        fetchVolumeName(vmDisk, task).ifPresent(volumeBuilder::name);
        fetchImageRef(image, restoredBackupFile, importer).ifPresent(volumeBuilder::imageRef);
        fetchVolumeTypeName(task, vmDisk).ifPresent(volumeBuilder::volumeType);
        fetchAvailabilityZoneName(restoreCluster).ifPresent(volumeBuilder::zone);
        Volume volumeMetadata = volumeBuilder.build();

        LOGGER.debug("Sending request for cinder volume: {}", ToStringUtil.formatToJson(volumeMetadata));
        // Stored before waiting, so if the wait throws, detachAndRemove can still find and delete
        // the new volume.
        volume = volumeApi.create(volumeMetadata);

        LOGGER.info("Creating volume: {}", ToStringUtil.formatToJson(volume));
        volumeManager.waitUntilVolumeIsCreated(volume);
        // Compares the requested flag with the flag from the create response, which is not
        // refreshed after the wait.
        checkBootableStatus(volumeMetadata);
        return volume;
    }

    /**
     * Sets the bootable flag on the created volume when it was requested but not applied.
     */
    private void checkBootableStatus(Volume volumeMetadata) {
        // Only a true request is re-applied; a false request never clears a flag the service set.
        if (volumeMetadata.bootable() && !volume.bootable()) {
            volumeApi.setBootableStatus(volume.getId(), volumeMetadata.bootable());
        }
    }

    /**
     * Falls back to the disk's own name; a null disk name makes Optional.of throw
     * NullPointerException.
     */
    private Optional<String> fetchVolumeName(DiskData vmDisk, Task task) {
        Optional<String> volumeNameFromTaskFile = fetchVolumeNameFromTaskFile(vmDisk, task);
        if (volumeNameFromTaskFile.isPresent()) {
            return volumeNameFromTaskFile;
        }
        return Optional.of(vmDisk.name());
    }

    private Optional<String> fetchVolumeNameFromTaskFile(DiskData vmDisk, Task task) {
        // Task files with a null original guid are skipped, and blank names are filtered after
        // matching, so a later matching file with a real name can still win.
        return task.getTaskFiles().stream()
            .filter(tf -> tf.getOriginalDiskGuid() != null && tf.getOriginalDiskGuid().equals(vmDisk.guid()))
            .map(TaskFiles::getDiskName)
            .filter(StringUtils::isNotBlank)
            .findFirst();
    }

    private Optional<String> fetchImageRef(Image image, List<RestoredBackupFile> restoredBackupFile, OpenstackImageImporter imageImporter) {
        // Import runs only when the importer, the image and its instance UUID are all present; the
        // returned reference is the image id whether or not an import happened.
        if (imageImporter != null && image != null && image.getInstanceUuid() != null) {
            imageImporter.importImage(image.getInstanceUuid(), restoredBackupFile);
        }
        return Optional.ofNullable(image).map(Image::getId);
    }

    private Optional<String> fetchAvailabilityZoneName(OpenstackHypervisorCluster hypervisorCluster) {
        // The restore cluster's name is the only zone candidate, and each creation lists the zones
        // once to check it.
        String azName = hypervisorCluster.getName();
        if (isVolumeAvailabilityZoneExists(azName)){
            return Optional.of(azName);
        }
        return Optional.empty();
    }

    private boolean isVolumeAvailabilityZoneExists(String azName) {
        List<? extends AvailabilityZone> availabilityZones = volumeApi.listVolumeAvailabilityZones();
        // Exact, case-sensitive comparison; a null cluster name matches no zone.
        return availabilityZones.stream()
                .anyMatch(availabilityZone -> availabilityZone.getZoneName().equals(azName));
    }

    private Optional<String> fetchVolumeTypeName(Task task, DiskData vmDisk) {
        String originalVolumeType = vmDisk.volumeType();
        // Restoring to the original type uses the disk's recorded type unless it is blank;
        // otherwise the type is the name of the storage chosen in the matching task file.
        if (task.isRestoreToOriginalVolumeType()) {
            return StringUtils.isBlank(originalVolumeType) ? Optional.empty() : Optional.of(originalVolumeType);
        }

        // Unlike the name lookup, Objects.equals lets a null disk guid match a task file whose
        // original guid is also null.
        Optional<String> restoreStorageId = task.getTaskFiles().stream()
            .filter(tf -> Objects.equals(tf.getOriginalDiskGuid(), vmDisk.guid()))
            .map(TaskFiles::getStorageId)
            .findFirst();
        if (restoreStorageId.isEmpty()) {
            return Optional.empty();
        }

        // An unknown storage id leaves the volume type unset rather than failing.
        OpenstackHypervisorStorage hypervisorStorage = hypervisorStorageRepository.getByUuid(restoreStorageId.get());
        if (hypervisorStorage == null) {
            return Optional.empty();
        }
        return Optional.of(hypervisorStorage.getName());
    }

    /**
     * Holds the five values both disk classes share, so the private creation path works the same
     * for either source type.
     */
    private record DiskData(long size, boolean bootable, String guid, String name, String volumeType) {

        private static DiskData of(VirtualMachineDisk disk) {
            return new DiskData(disk.getSize(), disk.isBootable(), disk.getGuid(), disk.getName(), disk.getVolumeType());
        }

        private static DiskData of(OpenstackVirtualMachineDisk disk) {
            return new DiskData(disk.getSize(), disk.isBootable(), disk.getGuid(), disk.getName(), disk.getVolumeType());
        }
    }

    /**
     * Does nothing before a volume was created. The field is not cleared, so a repeat call asks
     * the manager again, which skips a volume that is missing or already deleting.
     */
    public void detachAndRemove() {
        if (volume == null) {
            return;
        }

        LOGGER.info("Trying to remove volume id {}", volume.getId());
        volumeManager.detachAndRemove(volume);
    }
}
