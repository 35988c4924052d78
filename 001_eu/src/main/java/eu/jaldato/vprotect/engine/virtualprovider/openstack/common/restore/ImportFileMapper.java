/*
 * Builds a restore's import files from its restored backup files with three lookups per file: the
 * VM disk by the file's disk guid in the repository, the task file by the backup file's guid, and
 * the image metadata read from the same disk's metadata file at its restore path. The disk's
 * volume type is checked against the volume type ids the restore project offers, with the task's
 * chosen storage tried first. The output keeps the input's order, and the zone name is copied onto
 * every file.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore;

import eu.jaldato.vprotect.engine.api.domain.TaskFiles;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.api.enums.VirtualMachineDiskType;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackHypervisorStorageRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineDiskRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisorStorage;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.metadata.model.VolumeMetadata;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.diskattachment.importflow.cinder.VolumeMetadataFetcher;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Maps each restored file to an import file, leaving out the disks the task does not restore: disk
 * data of a Cinder volume becomes a disk, disk data of the boot image or a Nova root disk an image,
 * the instance's metadata file stays as it is. The disk's bus and UEFI firmware come from the
 * disk's metadata file.
 */
public class ImportFileMapper implements MapImportFile {
    private static final Logger log = LogManager.getLogger(ImportFileMapper.class);
    /**
     * EXCLUDED_DISK counts as disk data, so an excluded Cinder disk still becomes a disk, but the
     * image rule in map leaves it out.
     */
    private static final Set<BackupFileFormat> DISK_DATA = Set.of(BackupFileFormat.RAW, BackupFileFormat.RAW_INC,
            BackupFileFormat.QCOW2, BackupFileFormat.EXCLUDED_DISK);
    private static final Set<BackupFileFormat> DISK_METADATA = Set.of(BackupFileFormat.DISK_META_JSON, BackupFileFormat.DISK_META_JSON_INC);
    private static final Set<BackupFileFormat> INSTANCE_METADATA = Set.of(BackupFileFormat.VM_META_OPENSTACK, BackupFileFormat.VM_META_OPENSTACK_INC);

    private final OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository;
    private final OpenstackHypervisorStorageRepository hypervisorStorageRepository;
    private final VolumeMetadataFetcher volumeMetadataFetcher = new VolumeMetadataFetcher();

    public ImportFileMapper(OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository,
                            OpenstackHypervisorStorageRepository hypervisorStorageRepository) {
        this.virtualMachineDiskRepository = virtualMachineDiskRepository;
        this.hypervisorStorageRepository = hypervisorStorageRepository;
    }

    @Override
    public List<ImportFile> map(List<RestoredBackupFile> restoredFiles, List<TaskFiles> taskFiles, String zoneName, List<String> volumeTypeIds) {
        // Null entries are dropped first. A file with no disk guid, such as the instance metadata,
        // always passes; a disk's file passes only when its backup file is not excluded from
        // restore by the task files.
        return restoredFiles.stream()
                .filter(Objects::nonNull)
                .filter(file -> file.fetchVmDiskGuid() == null || !file.getBackupFile().isExcludedFromRestore(taskFiles))
                .map(file -> map(file, restoredFiles, findTaskFile(file, taskFiles), zoneName, volumeTypeIds))
                .toList();
    }

    private ImportFile map(RestoredBackupFile file, List<RestoredBackupFile> restoredFiles, Optional<TaskFiles> taskFile,
                           String zoneName, List<String> volumeTypeIds) {
        BackupFileFormat format = file.getBackupFile().getFormat();
        String diskGuid = file.fetchVmDiskGuid();
        // A null vmDisk (no guid, or nothing returned for it) leaves every disk-derived field
        // below at null or false.
        OpenstackVirtualMachineDisk vmDisk = diskGuid != null ? virtualMachineDiskRepository.get(diskGuid) : null;
        // Disk data needs both a known disk and a data format, so a DISK_META_JSON file of a known
        // disk is neither a disk nor an image.
        boolean diskData = vmDisk != null && DISK_DATA.contains(format);
        Map<String, String> imageMetadata = diskGuid != null ? findVolumeImageMetadata(diskGuid, restoredFiles) : Map.of();
        // The target name is the task file's disk name unless it is missing or blank: "  " falls
        // back to the VM disk's name. UEFI is set only for the exact value "uefi" in
        // hw_firmware_type. Instance metadata depends on the format alone, not on a disk.
        return ImportFile.builder()
                .currentFilePath(file.getRestorePath())
                .backupFileFormat(format)
                .vmDiskInfo(vmDisk != null ? String.format("%s [%s]", vmDisk.getName(), vmDisk.getGuid()) : file.getBackupFile().getPath())
                .sourceDiskGuid(diskGuid)
                .sourceDevicePath(vmDisk != null ? vmDisk.getDevicePath() : null)
                .sourceHwDiskBus(imageMetadata.get("hw_disk_bus"))
                .targetName(taskFile.map(TaskFiles::getDiskName).filter(name -> !name.isBlank())
                        .orElse(vmDisk != null ? vmDisk.getName() : null))
                .targetVolumeTypeExternalId(vmDisk != null ? resolveVolumeType(taskFile, vmDisk, volumeTypeIds) : null)
                .targetZoneName(zoneName)
                .size(vmDisk != null ? vmDisk.getSize() : null)
                .bootable(vmDisk != null && vmDisk.isBootable())
                .uefi("uefi".equals(imageMetadata.get("hw_firmware_type")))
                .disk(diskData && vmDisk.getType() == VirtualMachineDiskType.OPENSTACK_CINDER)
                .image(diskData && format != BackupFileFormat.EXCLUDED_DISK
                        && (vmDisk.getType() == VirtualMachineDiskType.OPENSTACK_GLANCE || vmDisk.getType() == VirtualMachineDiskType.OPENSTACK_NOVA))
                .instanceMetadata(INSTANCE_METADATA.contains(format))
                .build();
    }

    /**
     * The storage chosen on the task file when the project sees it, else the disk's original
     * volume type when the project sees that; otherwise none, so Cinder takes its default type.
     */
    private String resolveVolumeType(Optional<TaskFiles> taskFile, OpenstackVirtualMachineDisk vmDisk, List<String> volumeTypeIds) {
        // Empty when there is no task file or the task file has no storage id; then no warning is
        // logged.
        Optional<String> storageId = taskFile.map(TaskFiles::getStorageId);
        // With storage "a" and project types ["a", "b"] the result is "a"; with storage "c" a
        // warning is logged and the disk's own type is used if it is listed, else null.
        if (storageId.isPresent() && volumeTypeIds.contains(storageId.get())) {
            return storageId.get();
        }
        storageId.ifPresent(id -> {
            // The warning names the storage when the repository returns one, else it shows the raw
            // id.
            OpenstackHypervisorStorage storage = hypervisorStorageRepository.getByUuid(id);
            log.warn("Volume type of storage {} is not available in the restore project, disk {} keeps its original type",
                    storage != null ? storage.getName() : id, vmDisk.getName());
        });
        return volumeTypeIds.contains(vmDisk.getVolumeType()) ? vmDisk.getVolumeType() : null;
    }

    private static Optional<TaskFiles> findTaskFile(RestoredBackupFile file, List<TaskFiles> taskFiles) {
        // No task files means no chosen name or storage for any file.
        if (taskFiles == null) {
            return Optional.empty();
        }
        // The first task file whose backup file has the same guid wins; task files without a
        // backup file are skipped.
        return taskFiles.stream()
                .filter(taskFile -> taskFile.getBackupFile() != null
                        && Objects.equals(taskFile.getBackupFile().getGuid(), file.getBackupFile().getGuid()))
                .findFirst();
    }

    /** The volume image metadata of the disk's metadata file; empty when there is none. */
    private Map<String, String> findVolumeImageMetadata(String diskGuid, List<RestoredBackupFile> restoredFiles) {
        // The disk guid is matched ignoring case. Metadata files that give no metadata, or
        // metadata without image metadata, are skipped, and the first one left wins.
        return restoredFiles.stream()
                .filter(Objects::nonNull)
                .filter(file -> DISK_METADATA.contains(file.getBackupFile().getFormat()))
                .filter(file -> diskGuid.equalsIgnoreCase(file.fetchVmDiskGuid()))
                .map(file -> volumeMetadataFetcher.fetch(file.getRestorePath()))
                .filter(Objects::nonNull)
                .map(VolumeMetadata::getVolumeImageMetadata)
                .filter(Objects::nonNull)
                .findFirst()
                .orElse(Map.of());
    }
}
