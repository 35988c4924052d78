/*
 * Restores backup disks as Cinder volumes before the instance exists, handling filesystem-backed
 * and Ceph-backed disks in separate passes. Excluded disks are dropped by the task's filter, and
 * the rest are paired with their stored disk records. For the filesystem root disk, the backup is
 * uploaded as a Glance image and a volume is built from it. Every other filesystem disk gets an
 * empty volume to be filled after instance creation. For each Ceph disk, a volume is created,
 * optionally based on an imported Glance image, and the backup is written into it through the Ceph
 * API. The progress monitor grows by the GiB size of the root and Ceph volumes that are not
 * excluded from backup.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer.importflow;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.httpapi.progressmonitor.AbstractProgressMonitor;
import eu.jaldato.vprotect.engine.httpapi.progressmonitor.ProgressMonitor;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;
import eu.jaldato.vprotect.engine.util.byteunit.BinaryByteUnitCalculator;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.ceph.OpenStackCephOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackApiFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.client.OpenStackSdkClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineDiskRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.DiskToRestore;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.DiskToRestoreFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackStorageDevice;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackImageRestoreException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.image.OpenstackImageImporter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.volume.importflow.CinderVolumeImporter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.volume.importflow.NotExcludedDiskFilter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.volume.lifecycle.EmptyCinderVolumeCreator;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.volume.lifecycle.OpenStackVolumeManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openstack4j.model.image.v2.Image;
import org.openstack4j.model.storage.block.Volume;

public class CinderSshTransferImporter implements CinderVolumeImporter {

    private static final Logger LOGGER = LogManager.getLogger();
    private final OpenStackSdkClient client;
    private final OpenStackApiFactory apiFactory;
    private final Task task;
    /**
     * Used for the root-disk image and the Glance image list; the Ceph volume creator instead
     * receives the importer passed into importCinderVolumes.
     */
    private final OpenstackImageImporter imageImporter;
    private final OpenStackVolumeManager volumeManager;
    private final OpenStackCephOperations cephOperations;
    private final OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository;
    private final OpenstackVirtualMachineRepository virtualMachineRepository;

    @Override
    public List<OpenstackStorageDevice> importCinderVolumes(List<RestoredBackupFile> disksToRestore,
                                                            AbstractProgressMonitor progressMonitor,
                                                            List<RestoredBackupFile> restoredFiles, OpenstackImageImporter imageImporter) {
        // The caller must pass a ProgressMonitor subtype, otherwise this cast throws
        // ClassCastException before any volume is created.
        ProgressMonitor pm = (ProgressMonitor) progressMonitor;

        // Filtering happens before the repository lookup, so disks the task excludes never become
        // volumes at all.
        List<RestoredBackupFile> notExcludedDisks = NotExcludedDiskFilter.filter(task, disksToRestore);

        List<DiskToRestore> diskToRestoreList = DiskToRestoreFactory.create(notExcludedDisks, virtualMachineDiskRepository);

        List<OpenstackStorageDevice> openstackStorageDevices = new ArrayList<>();
        // Filesystem devices come first in the result, so the root image upload and empty volumes
        // are created before any Ceph image import starts.
        openstackStorageDevices.addAll(importFilesystemDisks(task,diskToRestoreList, pm));
        openstackStorageDevices.addAll(importCinderDisksViaCeph(task, diskToRestoreList, client, pm, restoredFiles, imageImporter));

        return openstackStorageDevices;
    }

    private List<OpenstackStorageDevice> importFilesystemDisks(Task task, List<DiskToRestore> diskToRestoreList, ProgressMonitor pm) {
        List<OpenstackStorageDevice> openstackStorageDevices = new ArrayList<>();
        // An empty Optional here means there is no filesystem root disk, and only the non-root
        // empty volumes are added.
        createRootDisk(task, diskToRestoreList, pm)
                .ifPresent(openstackStorageDevices::add);
        openstackStorageDevices.addAll(createRemainingFileSystemEmptyCinderVolumes(task, diskToRestoreList));
        return openstackStorageDevices;
    }

    private List<OpenstackStorageDevice> createRemainingFileSystemEmptyCinderVolumes(Task task, List<DiskToRestore> diskToRestoreList) {
        // The root disk is left out here because createRootDisk already built its volume from an
        // image; including it would create a second volume for the same disk.
        List<DiskToRestore> filesystemDisksExpectRootDisk = OpenstackSshCephDiskFinder.findFilesystemDisksExceptRootDisk(diskToRestoreList);
        return filesystemDisksExpectRootDisk.stream()
                .map(diskToRestore -> createEmptyCinderVolumeForFileSystem(task, diskToRestore))
                .toList();
    }

    private OpenstackStorageDevice createEmptyCinderVolumeForFileSystem(Task task, DiskToRestore diskToRestore) {
        Volume emptyVolume = volumeManager.getVolumeCreator().createEmptyVolume(diskToRestore.getVirtualMachineDisk(), task);
        // the empty volume is filled with data after the instance is created
        return new OpenstackStorageDevice(diskToRestore, emptyVolume, true);
    }

    /**
     * Fails with OpenStackImageRestoreException when a root disk exists but the importer returns
     * no image, so the import never continues without a bootable root.
     */
    private Optional<OpenstackStorageDevice> createRootDisk(Task task, List<DiskToRestore> disksToRestoreList, ProgressMonitor pm) {
        Optional<DiskToRestore> rootCinderDisk = OpenstackSshCephDiskFinder.findRootFilesystemDisk(disksToRestoreList);
        if (rootCinderDisk.isEmpty()) {
            return Optional.empty();
        }
        Optional<Image> image = imageImporter.importImageForCinderRootDisk(rootCinderDisk.get().getRestoredBackupFile());
        if (image.isEmpty()) {
            throw new OpenStackImageRestoreException("Root cinder disk cannot be uploaded as glance image " + rootCinderDisk.get().getVirtualMachineDisk().getDevicePath());
        }
        OpenstackStorageDevice storageDevice = createCinderVolumeFromImage(task, rootCinderDisk.get(), image.get());
        // Only the root disk advances progress in the filesystem pass; the empty volumes carry no
        // data yet and are not counted.
        updateProgressMonitor(pm, storageDevice);
        return Optional.of(storageDevice);
    }

    private OpenstackStorageDevice createCinderVolumeFromImage(Task task, DiskToRestore rootCinderDisk, Image image) {
        Volume cinderVolumeFromGlance = volumeManager.getVolumeCreator().createCinderVolumeFromImage(rootCinderDisk.getVirtualMachineDisk(), task, image);
        return new OpenstackStorageDevice(rootCinderDisk, cinderVolumeFromGlance);
    }

    private List<OpenstackStorageDevice> importCinderDisksViaCeph(Task task, List<DiskToRestore> disksToRestoreList, OpenStackSdkClient client, ProgressMonitor progressMonitor, List<RestoredBackupFile> restoredFiles, OpenstackImageImporter imageImporter) {
        return importCephRbdVolumes(task, disksToRestoreList, client, progressMonitor, restoredFiles, imageImporter);
    }

    /**
     * Imports images for all restored files, not only the Ceph ones, using the task's image
     * reference; the resulting list is shared by every Ceph disk.
     */
    private List<Image> importGlanceImage(List<RestoredBackupFile> disksToRestore) {
        return imageImporter.importImage(disksToRestore, task.getImageRefForRestore());
    }

    private List<OpenstackStorageDevice> importCephRbdVolumes(Task task, List<DiskToRestore> disksToRestoreList, OpenStackSdkClient client, ProgressMonitor progressMonitor, List<RestoredBackupFile> restoredFiles, OpenstackImageImporter imageImporter) {
        // Runs once, before the stream, even when no Ceph disk is found, so each disk searches the
        // same list instead of triggering a new import.
        List<Image> allImages = importGlanceImage(restoredFiles);
        return OpenstackSshCephDiskFinder.findCephCinderDisksForRestore(disksToRestoreList)
                .stream()
                .map(diskToRestore -> importCephVolume(diskToRestore, client, task, progressMonitor, restoredFiles, imageImporter, allImages))
                .toList();
    }

    private OpenstackStorageDevice importCephVolume(DiskToRestore diskToRestore, OpenStackSdkClient client, Task task, ProgressMonitor progressMonitor, List<RestoredBackupFile> restoredFiles, OpenstackImageImporter imageImporter, List<Image> images) {
        EmptyCinderVolumeCreator emptyVolumeCreator = volumeManager.getVolumeCreator();
        OpenstackVirtualMachineDisk vmDisk = diskToRestore.getVirtualMachineDisk();
        Volume volume;
        try {
            // A null target means the disk had no source image and gets a plain empty volume.
            // Example on the same manager: volumeSource "x" with images [x, y] picks x. In a cross
            // restore with images [x, y], the method throws instead.
            Image targetImage = null;
            if(hasSourceImage(diskToRestore) && isCrossRestore(task))
                targetImage = fetchTargetImageForCrossRestore(diskToRestore, images);
            else if(hasSourceImage(diskToRestore))
                targetImage = fetchTargetImage(diskToRestore, images);
            volume = emptyVolumeCreator.createEmptyVolume(vmDisk, task, targetImage, restoredFiles, imageImporter);

            // Excluded disks keep only their empty volume, and no backup data is written to them.
            if (!vmDisk.isExcludedFromBackup()) {
                cephOperations.fetchCephApiForRestore(task, vmDisk).importVolume(volume, diskToRestore.getRestoredBackupFile(), task);
            }
        } catch (Exception e) {
            LOGGER.error("Cannot create cinder volume", e);
            emptyVolumeCreator.detachAndRemove();
            throw e;
        }
        // Re-reads the volume after import so the logged name and the size used for progress come
        // from the current server state.
        Volume importedVolume = client.blockStorage().volumes().get(volume.getId());
        LOGGER.info("Imported volume {}", importedVolume.getName());
        updateProgressMonitor(progressMonitor, vmDisk.isExcludedFromBackup(), importedVolume);
        return new OpenstackStorageDevice(vmDisk, importedVolume);
    }

    /**
     * Compares the task's target manager GUID with the manager of the source VM from the
     * repository. If the source VM is not in the repository, its GUID is null and differs from a
     * non-null target, so the restore counts as cross-manager.
     */
    private boolean isCrossRestore(Task task) {
        String targetHypervisorManagerGuid = task.getHypervisorManager().getGuid();
        String sourceVirtualMachineGuid = task.getProtectedEntity().getGuid();
        OpenstackVirtualMachine sourceVirtualMachine = virtualMachineRepository.get(sourceVirtualMachineGuid);
        String sourceHypervisorManagerGuid = sourceVirtualMachine == null ? null : sourceVirtualMachine.getHypervisorManager().getGuid();
        boolean isSourceHvmSame = Objects.equals(sourceHypervisorManagerGuid, targetHypervisorManagerGuid);
        if (!isSourceHvmSame)
            LOGGER.info("Cross hypervisor manager restore detected for VM: {}", sourceVirtualMachineGuid);
        return !isSourceHvmSame;
    }

    /**
     * Matches the image whose id equals the disk's volumeSource; a missing match aborts with
     * OpenStackImageRestoreException.
     */
    private static Image fetchTargetImage(DiskToRestore diskToRestore, List<Image> image) {
        return image.stream()
                .filter(img -> img.getId().equals(diskToRestore.getVirtualMachineDisk().getVolumeSource()))
                .findFirst()
                .orElseThrow(() -> new OpenStackImageRestoreException("Cannot find image with id: " + diskToRestore.getVirtualMachineDisk().getVolumeSource()));
    }

    /**
     * On another manager the source image id cannot be matched, so the only imported image is
     * used. More than one image aborts, and an empty list fails at get(0) with
     * IndexOutOfBoundsException.
     */
    private static Image fetchTargetImageForCrossRestore(DiskToRestore diskToRestore, List<Image> image) {
        if (image.size() > 1) {
            throw new OpenStackImageRestoreException("Multiple images found, cannot determine which one to use for disk: "
                    + diskToRestore.getVirtualMachineDisk().getDevicePath() + " images: " + image.stream().map(Image::getId).toList());
        }
        return image.get(0);
    }

    private static boolean hasSourceImage(DiskToRestore diskToRestore) {
        return diskToRestore.getVirtualMachineDisk().getVolumeSource() != null;
    }

    /**
     * Derives the exclusion flag from the device's disk, so root-disk progress follows the same
     * rule as Ceph disks.
     */
    private void updateProgressMonitor(ProgressMonitor pm, OpenstackStorageDevice storageDevice) {
        updateProgressMonitor(pm, storageDevice.getDisk().isExcludedFromBackup(), storageDevice.getVolume());
    }


    private void updateProgressMonitor(ProgressMonitor progressMonitor, boolean excludedFromBackup, Volume importedVolume) {
        if (!excludedFromBackup) {
            // Cinder reports volume size in GiB, so it is converted to bytes before it is added to
            // the monitor's byte count.
            progressMonitor.updateByteCount(BinaryByteUnitCalculator.GIBIBYTE.toBytes(importedVolume.getSize()));
        }
    }

    public CinderSshTransferImporter(OpenStackSdkClient client, OpenStackApiFactory apiFactory, Task task, OpenstackImageImporter imageImporter, OpenStackVolumeManager volumeManager, OpenStackCephOperations cephOperations, OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository, OpenstackVirtualMachineRepository virtualMachineRepository) {
        this.client = client;
        this.apiFactory = apiFactory;
        this.task = task;
        this.imageImporter = imageImporter;
        this.volumeManager = volumeManager;
        this.cephOperations = cephOperations;
        this.virtualMachineDiskRepository = virtualMachineDiskRepository;
        this.virtualMachineRepository = virtualMachineRepository;
    }
}
