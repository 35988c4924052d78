package eu.jaldato.vprotect.engine.hypervisormanager.rhv.importexportstrategy;

import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.HypervisorManager;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.VirtualMachineDisk;
import eu.jaldato.vprotect.engine.api.domain.policy.BackupRule;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.backupprovider.filesystem.FileSystemProgressMonitor;
import eu.jaldato.vprotect.engine.exception.TaskStateChangeException;
import eu.jaldato.vprotect.engine.httpapi.performancemonitor.DataWriterPerformanceMonitor;
import eu.jaldato.vprotect.engine.httpapi.progressmonitor.ProgressMonitor;
import eu.jaldato.vprotect.engine.hypervisormanager.rhv.RhvUtil;
import eu.jaldato.vprotect.engine.hypervisormanager.rhv.api.DefaultRhvApi;
import eu.jaldato.vprotect.engine.hypervisormanager.rhv.common.domain.DiskInfo;
import eu.jaldato.vprotect.engine.hypervisormanager.rhv.importexportstrategy.exception.ApiImgTransferException;
import eu.jaldato.vprotect.engine.remote.ssh.DefaultSshProgressMonitor;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;
import eu.jaldato.vprotect.engine.util.TaskUtil;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.ovirt.engine.sdk4.types.Disk;
import org.ovirt.engine.sdk4.types.DiskStorageType;
import org.ovirt.engine.sdk4.types.Snapshot;

/**
 * Moves whole disk images out of and into the engine: an export reads the disks of the VM's
 * template and each disk's image in the VM snapshot taken for the task, an import writes a
 * restored file into a disk. How the bytes travel is the subclass's part. Backups are full raw
 * images, so nothing is merged, converted or made incremental here.
 */
public abstract class ImgTransferImportExportStrategy extends ImportExportStrategy {
    protected static final Logger LOGGER = LogManager.getLogger();
    private static final String RAW_EXTENSION = ".raw";

    /** The VM whose disks exportDisk is exporting; its images are transferred on its host. */
    private String exportedVmUuid;
    /** The template disks fetched for this export and not yet exported, and the snapshot it is from. */
    private List<DiskInfo> templateDisksToExport = List.of();
    private String exportedSnapshotUuid;

    protected ImgTransferImportExportStrategy(HypervisorManager hvm, Backup backup, DefaultRhvApi api, Task task) {
        super(hvm, backup, api, task);
    }

    /** Downloads the disk's images (diskInfo.getDiskSnapshots()) into downloadDir, one backup file each. */
    protected abstract List<BackupFile> exportImageChain(DiskInfo diskInfo, String downloadDir, ProgressMonitor vdpm) throws TaskStateChangeException, TimeoutException, InterruptedException, IOException;

    protected abstract void uploadImage(String filePath, long fileSize, DiskInfo diskInfo, FileSystemProgressMonitor fspm, DefaultSshProgressMonitor sshpm) throws InterruptedException, TimeoutException;

    protected abstract void exportTemplateDisk(String downloadPath, DiskInfo templateInfo, ProgressMonitor vdpm, String snapUuid) throws InterruptedException, TimeoutException;

    /** Downloads one image into the config's folder and returns the file's path. */
    protected abstract <T extends Disk> String downloadImage(T diskOrDiskSnapshot, ImgTransferConfig transferConfig, boolean isTemplate, String vmUuid) throws InterruptedException, TimeoutException;

    /** Only image disks can be transferred (not direct LUNs or managed block disks), and only with a known size. */
    protected List<Disk> selectImageDisks(List<Disk> disks) {
        List<Disk> imageDisks = new ArrayList<>();
        for (Disk disk : disks) {
            if (disk.storageTypePresent() && disk.storageType() != DiskStorageType.IMAGE || !RhvUtil.checkIfDiskSizePresent(disk)) {
                LOGGER.info("Skipping disk {} ({}): not an image disk of known size", disk.id(), disk.storageType());
            } else {
                imageDisks.add(disk);
            }
        }
        return imageDisks;
    }

    /**
     * The disks to export with their images in the snapshot. A disk the server does not know, or
     * one excluded from backup, is left out.
     */
    protected List<DiskInfo> fetchDiskInfos(VirtualMachine virtualMachine, List<Disk> disks, Snapshot snapshot) {
        exportedSnapshotUuid = snapshot.id();
        List<Disk> inSnapshot = api.getSnapshotDisks(virtualMachine.getUuid(), snapshot.id());
        List<DiskInfo> infos = new ArrayList<>();
        for (DiskInfo info : RhvUtil.getDiskInfo(virtualMachine, disks)) {
            VirtualMachineDisk vmDisk = info.getVmDisk();
            if (vmDisk == null || vmDisk.isExcludedFromBackup()) {
                LOGGER.info("Not exporting disk {}: unknown to the server or excluded from backup", info.getDisk().id());
                continue;
            }
            infos.add(DiskInfo.builder()
                    .disk(info.getDisk())
                    .vmDisk(vmDisk)
                    .deduplicatedName(info.getDeduplicatedName())
                    .diskSnapshots(inSnapshot.stream().filter(image -> image.id().equals(info.getDisk().id())).toList())
                    .build());
        }
        return infos;
    }

    /**
     * The disks of the template the VM was created from. They move besides the VM's own images:
     * exportDisk exports them once, before the VM's first disk.
     */
    protected List<DiskInfo> fetchTemplateDiskInfos(VirtualMachine virtualMachine) {
        templateDisksToExport = selectImageDisks(api.getTemplateDisks(virtualMachine.getUuid())).stream()
                .map(disk -> DiskInfo.builder().disk(disk).build())
                .toList();
        return templateDisksToExport;
    }

    /**
     * Exports one disk: its image in the snapshot becomes the raw file {@code <disk name>.raw}.
     * The template disks still to export go first, each to a file named by its image id.
     */
    protected BackupFile exportDisk(DiskInfo diskInfo, String downloadPath, ProgressMonitor vdpm, VirtualMachine virtualMachine) throws IOException, InterruptedException, TimeoutException, TaskStateChangeException {
        Files.createDirectories(Path.of(downloadPath));
        exportedVmUuid = virtualMachine.getUuid();
        for (DiskInfo templateInfo : templateDisksToExport) {
            exportTemplateDisk(downloadPath, templateInfo, vdpm, exportedSnapshotUuid);
        }
        templateDisksToExport = List.of();
        List<BackupFile> images = exportImageChain(diskInfo, downloadPath, vdpm);
        if (images.isEmpty()) {
            throw new ApiImgTransferException(String.format("The snapshot holds no image of disk %s", diskInfo.getDisk().id()));
        }
        BackupFile file = images.get(images.size() - 1);
        Path target = Path.of(downloadPath, diskInfo.getDeduplicatedName() + RAW_EXTENSION);
        Files.move(Path.of(file.getPath()), target, StandardCopyOption.REPLACE_EXISTING);
        file.setPath(target.toString());
        file.setSize(Files.size(target));
        LOGGER.info("Exported disk {} to {} ({} bytes)", diskInfo.getDisk().id(), target, file.getSize());
        return file;
    }

    protected List<BackupFile> exportDiskSnapshots(DiskInfo diskInfo, ImgTransferConfig transferConfig) throws InterruptedException, TimeoutException {
        List<BackupFile> files = new ArrayList<>();
        for (Disk image : diskInfo.getDiskSnapshots()) {
            BackupFile file = new BackupFile(downloadImage(image, transferConfig, false, exportedVmUuid), BackupFileFormat.RAW);
            file.setVmDisk(diskInfo.getVmDisk().getNameAndGuid());
            file.setMountable(true);
            files.add(file);
        }
        return files;
    }

    @Override
    public void importDisks(VirtualMachine virtualMachine, Map<RestoredBackupFile, Disk> fileDiskMap, List<RestoredBackupFile> restoredFiles,
                            Map<RestoredBackupFile, VirtualMachineDisk> fileToVmDiskMap, FileSystemProgressMonitor progressMonitor) throws Exception {
        List<RestoredBackupFile> toImport = restoredFiles.stream()
                .filter(file -> !file.getBackupFile().isExcludedFromRestore(task.getTaskFiles()))
                .toList();
        FileSystemProgressMonitor fspm = progressMonitor != null ? progressMonitor
                : new FileSystemProgressMonitor(toImport.stream().mapToLong(file -> file.getBackupFile().getSize()).sum(), task, new DataWriterPerformanceMonitor());
        for (RestoredBackupFile file : toImport) {
            DiskInfo diskInfo = DiskInfo.builder().disk(fileDiskMap.get(file)).vmDisk(fileToVmDiskMap.get(file)).build();
            LOGGER.info("Importing {} into disk {}", file.getRestorePath(), diskInfo.getDisk().id());
            uploadImage(file.getRestorePath(), file.getBackupFile().getSize(), diskInfo, fspm, null);
            // Checked between uploads only: a running upload finishes or fails first.
            TaskUtil.checkIfTaskCancelledOrFailed(task);
        }
    }

    @Override
    public void mergeFiles(BackupFile full, BackupFile incremental, Map<String, String> restoredFiles) {
        throw new UnsupportedOperationException("Image-transfer backups are full images; there is nothing to merge");
    }

    @Override
    public boolean isProxyVmRequired() {
        return false;
    }

    @Override
    public boolean isIncrementalSupported() {
        return false;
    }

    @Override
    public boolean isVmReadyForIncremental(VirtualMachine vm, BackupRule backupRule) {
        return false;
    }

    @Override
    public boolean isSnapshotRequired() {
        return true;
    }

    @Override
    public boolean isMergeRequired(List<Backup> backups) {
        return false;
    }

    @Override
    public boolean isImageConvertRequired() {
        return false;
    }

    @Override
    public boolean isBackupCopySupported() {
        return true;
    }
}
