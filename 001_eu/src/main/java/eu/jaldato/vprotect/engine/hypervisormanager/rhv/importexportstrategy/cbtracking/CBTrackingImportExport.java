/*
 * Backs up and restores a virtual machine's disks through the oVirt SDK backup and image-transfer
 * APIs, using a per-disk change map so incremental backups only carry changed blocks. On export, a
 * CBTrackingExport helper is created for the call, an engine backup is started from a stored
 * checkpoint id, and each disk is downloaded range by range. The backup is then finalized and the
 * checkpoint is stored for the next run. Import uploads each restored image through an upload
 * transfer. mergeFiles replays an incremental file onto a full image using the saved change map.
 */
package eu.jaldato.vprotect.engine.hypervisormanager.rhv.importexportstrategy.cbtracking;

import eu.jaldato.vprotect.engine.api.RepositoryRegistry;
import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.HypervisorManager;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.VirtualMachineDisk;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.api.enums.BackupType;
import eu.jaldato.vprotect.engine.backupprovider.filesystem.FileSystemProgressMonitor;
import eu.jaldato.vprotect.engine.httpapi.filetransfer.FileImporter;
import eu.jaldato.vprotect.engine.httpapi.filetransfer.ImporterAndThread;
import eu.jaldato.vprotect.engine.httpapi.performancemonitor.DataWriterPerformanceMonitor;
import eu.jaldato.vprotect.engine.httpapi.progressmonitor.ProgressMonitor;
import eu.jaldato.vprotect.engine.hypervisormanager.rhv.RhvUtil;
import eu.jaldato.vprotect.engine.hypervisormanager.rhv.api.DefaultRhvApi;
import eu.jaldato.vprotect.engine.hypervisormanager.rhv.common.domain.DiskInfo;
import eu.jaldato.vprotect.engine.hypervisormanager.rhv.importexportstrategy.ImportExportStrategy;
import eu.jaldato.vprotect.engine.hypervisormanager.rhv.importexportstrategy.imageexporter.DefaultRhvApiImageTransfer;
import eu.jaldato.vprotect.engine.kernel.certificate.HttpsCertificateSource;
import eu.jaldato.vprotect.engine.kernel.certificate.legacy.CertificateHandlingWrapper;
import eu.jaldato.vprotect.engine.kernel.certificate.legacy.CertificateHandlingWrapperFactory;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;
import eu.jaldato.vprotect.engine.exception.TaskStateChangeException;
import eu.jaldato.vprotect.engine.util.RandomAccessFileUtil;
import eu.jaldato.vprotect.engine.util.TaskUtil;
import eu.jaldato.vprotect.engine.virtualprovider.rhv.cbt.incrementalvalidator.core.IncrementalValidator;

import featuretoggle.FeatureToggleDefinitions;

import eu.jaldato.vprotect.engine.api.domain.policy.BackupRule;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.ovirt.engine.sdk4.builders.BackupBuilder;
import org.ovirt.engine.sdk4.types.Disk;
import org.ovirt.engine.sdk4.types.ImageTransfer;
import org.ovirt.engine.sdk4.types.ImageTransferDirection;
import org.ovirt.engine.sdk4.types.Snapshot;

/**
 * Strategy plugged in through ImportExportStrategy. The boolean overrides at the end tell callers
 * that no proxy VM or snapshot is needed and that incremental chains must be merged before
 * restore.
 */
public class CBTrackingImportExport extends ImportExportStrategy {

    /**
     * Disk metadata lookups by disk UUID and VM GUID all go through this registry. That includes
     * the exclusion flags and stored checkpoint ids.
     */
    private final RepositoryRegistry repository = Registry.repo();
    protected static final Logger LOGGER = LogManager.getLogger();

    /**
     * mergeFiles treats each character of the change map as one block of this size. A map of three
     * characters therefore covers 3 × 65,536 = 196,608 bytes of the full image.
     */
    public static final int CBT_BLOCK_SIZE = 65_536; // size of one block in the CBT change map

    /**
     * Created fresh by init on every exportDisks call and null until then. prepareBackup, export
     * and createCbtFileIfIncremental all rely on init having run first.
     */
    private CBTrackingExport exportStrategy;

    public CBTrackingImportExport(HypervisorManager hvm, Backup backup, DefaultRhvApi api, Task task) {
        super(hvm, backup, api, task);
    }

    @Override
    public List<BackupFile> exportDisks(VirtualMachine virtualMachine, List<Disk> disks, Snapshot snapshot, BackupRule backupRule) throws Exception {
        // init checks for task cancellation before any engine work starts. It then builds the
        // export helper that the later steps share.
        init(virtualMachine);
        // Disks without a size are dropped here, and the filtered list is reused for the
        // checkpoint lookup and the per-disk export loop. The engine backup itself only covers
        // notExcludedDisks.
        disks = getSupportedDisks(disks);
        List<Disk> notExcludedDisks= getNotExcludedDisks(disks, virtualMachine.getGuid());

        // Nothing is started on the engine when no disk remains, so there is no backup to
        // finalize.
        if (CollectionUtils.isEmpty(notExcludedDisks)) {
            LOGGER.info("Every disk is excluded or VM has no disks. Nothing to export, skipping");
            return Collections.emptyList();
        }

        org.ovirt.engine.sdk4.types.Backup backup = prepareBackup(virtualMachine, disks, backupRule, notExcludedDisks);

        List<BackupFile> files;
        // finalizeBackup runs whether or not the download succeeds. updateCheckpointId is only
        // reached on success, because failures are rethrown as CBTrackingException.
        try {
            files = export(disks, virtualMachine, backup);
        } catch (Exception e) {
            LOGGER.error(e);
            throw new CBTrackingException(e, "Failed to export disks");
        } finally {
            exportStrategy.finalizeBackup(backup);
            LOGGER.info("Finalized {} backup of virtual machine {}.", this.backup.getType(), virtualMachine.getGuid());
        }
        exportStrategy.updateCheckpointId(disks, backup, virtualMachine);

        return files;
    }

    private org.ovirt.engine.sdk4.types.Backup prepareBackup(VirtualMachine virtualMachine, List<Disk> allDisks, BackupRule backupRule, List<Disk> notExcludedDisks) throws InterruptedException, TimeoutException {
        // The checkpoint comes from the first supported disk only. An empty string is passed
        // through when no stored id is found.
        String checkpointId = getCbtId(virtualMachine.getGuid(), allDisks, backupRule);
        BackupBuilder backupBuilder = exportStrategy.prepareBackupBuilder(notExcludedDisks, api.getVm(virtualMachine.getUuid()), checkpointId);
        org.ovirt.engine.sdk4.types.Backup backup = exportStrategy.startBackup(backupBuilder);
        LOGGER.info("Started {} backup of virtual machine {}", this.backup.getType(), virtualMachine.getGuid());
        return backup;
    }

    private void init(VirtualMachine virtualMachine) throws TaskStateChangeException {
        TaskUtil.checkIfTaskCancelledOrFailed(task);
        exportStrategy = new CBTrackingExport(virtualMachine.getUuid(), api, task, backup.getType());
    }

    /**
     * Returns "" for an empty disk list, for a disk unknown to the repository, or when that disk
     * has no checkpoint id for the given rule. Otherwise it returns the first disk's stored id.
     */
    public String getCbtId(String virtualMachineGuid, List<Disk> disks, BackupRule backupRule) {
        if (CollectionUtils.isEmpty(disks)) {
            return "";
        }
        VirtualMachineDisk vmdisk = repository.virtualMachineDisk().getByUuidAndVm(disks.get(0).id(), virtualMachineGuid);
        return vmdisk != null && vmdisk.getCbtId(backupRule) != null ? vmdisk.getCbtId(backupRule) : "";
    }

    private List<BackupFile> export(List<Disk> disks, VirtualMachine virtualMachine, org.ovirt.engine.sdk4.types.Backup backup) throws Exception {
        ArrayList<BackupFile> files = new ArrayList<>();
        // One progress monitor spans every disk, so progress is reported over the whole VM, not
        // per disk.
        ProgressMonitor progressMonitor = exportStrategy.prepareProgressMonitor(disks);
        List<DiskInfo> diskInfos = RhvUtil.getDiskInfo(virtualMachine, disks);
        for (DiskInfo diskInfo : diskInfos) {
            // A null backup file skips the disk entirely. An EXCLUDED_DISK file is still returned
            // to the caller as a record, but nothing is downloaded for it.
            BackupFile backupFile = exportStrategy.generateBackupFile(diskInfo, virtualMachine);
            if(backupFile == null)
                continue;
            files.add(backupFile);
            if (backupFile.getFormat() == BackupFileFormat.EXCLUDED_DISK) {
                continue;
            }
            List<CBTrackingDiskRange> diskRanges;
            try (DefaultRhvApiImageTransfer imageTransfer = api
                .createDiskImageTransferFromBackup(diskInfo.getDisk(), ImageTransferDirection.DOWNLOAD, backup)) {
                // Registers the transfer id against the task before downloading.
                // try-with-resources closes the transfer once the download ends or fails.
                repository.allocatedResource().createOrUpdate(imageTransfer.getImageTransfer().id(), task);
                // The changed ranges are read from the same transfer URL that downloadBackup then
                // uses. The total size passed on is the size of the VM disk, not of the ranges.
                diskRanges = exportStrategy.getDiskRangesInfo(imageTransfer.getImageTransfer().transferUrl(), hvm);
                long totalSize = diskInfo.getVmDisk().getSize();
                exportStrategy.downloadBackup(backupFile, imageTransfer.getImageTransfer().transferUrl(), diskRanges, progressMonitor, totalSize);
                LOGGER.info("Finished downloading disk: {}. Downloaded {} bytes", diskInfo.getDisk().id(),
                    new File(backupFile.getPath()).length());
            } catch (Exception e) {
                // Every per-disk failure is wrapped here. exportDisks then wraps it once more with
                // a generic message.
                throw new CBTrackingException(e,
                    String.format("Export of virtual machine %s failed", virtualMachine.getGuid()));
            }
            // Runs after the transfer is closed. For incremental backups it appends a change-map
            // file right after its data file, so the returned list goes data file, then change-map
            // file.
            createCbtFileIfIncremental(virtualMachine, files, diskInfo, backupFile, diskRanges);
        }
        return files;

    }

    private List<Disk> getNotExcludedDisks(List<Disk> disks, String vmGuid) {
        // Also logs each disk that will be backed up. The log needs disk.format(), so this runs
        // for every disk kept by the filter.
        return disks.stream()
            .filter(e -> isNotExcludedFromBackup(vmGuid, e))
            .peek(disk -> LOGGER.info("Preparing backup for disk: {} (uuid: {}) of type {}", disk.name(), disk.id(), disk.format().value()))
            .collect(Collectors.toList());
    }

    private List<Disk> getSupportedDisks(List<Disk> disks) {
        return disks.stream().filter(RhvUtil::checkIfDiskSizePresent).toList();
    }

    /**
     * A disk missing from the repository counts as excluded here, so it is left out of the export.
     * isDiskIncludedInBackup treats a missing disk the other way round.
     */
    private boolean isNotExcludedFromBackup(String vmGuid, Disk e) {
        VirtualMachineDisk disk = repository.virtualMachineDisk().getByUuidAndVm(e.id(), vmGuid);
        return disk != null && !disk.isExcludedFromBackup();
    }

    private void createCbtFileIfIncremental(VirtualMachine virtualMachine, List<BackupFile> files, DiskInfo diskInfo, BackupFile file, List<CBTrackingDiskRange> diskRanges) throws IOException {
        // Full backups never get a change-map file. Incremental ones only get it when ranges were
        // actually fetched.
        if (backup.getType() == BackupType.INCREMENTAL && diskRanges != null) {
            files.add(exportStrategy.createAndGetCbtInfoBackupFile(diskRanges, file.getPath(), diskInfo.getDisk(), virtualMachine));
        }
    }

    @Override
    public void importDisks(VirtualMachine virtualMachine, Map<RestoredBackupFile, Disk> fileDiskMap, List<RestoredBackupFile> restoredFiles, Map<RestoredBackupFile, VirtualMachineDisk> fileToVmDiskMap, FileSystemProgressMonitor progressMonitor) throws Exception {
        // The monitor is built here from the restored files' sizes, instead of using the monitor
        // passed in.
        progressMonitor = prepareProgressMonitor(restoredFiles, virtualMachine);
        for (RestoredBackupFile file : restoredFiles) {
            // Restore exclusion is checked first, then backup exclusion. Skipped files are neither
            // uploaded nor checked for cancellation.
            if (file.getBackupFile().isExcludedFromRestore(task.getTaskFiles())) {
                LOGGER.info("Not importing {} because disk is excluded from restore", file.getBackupFile().getPath());
                continue;
            }
            VirtualMachineDisk vmDisk = repository.virtualMachineDisk().getByUuidAndVm(file.getBackupFile().getVmDisk().getGuid(), virtualMachine.getGuid());
            if (vmDisk != null && vmDisk.isExcludedFromBackup()) {
                LOGGER.info("Not importing {} because disk is excluded from backup", file.getRestorePath());
                continue;
            }
            // The target disk is the one the caller mapped to this restored file.
            Disk disk = DiskInfo.builder().disk(fileDiskMap.get(file)).vmDisk(vmDisk).build().getDisk();
            uploadImage(file.getRestorePath(), file.getBackupFile().getSize(), disk, progressMonitor);
            // Cancellation is checked only between uploads, so a running upload always finishes or
            // fails first.
            TaskUtil.checkIfTaskCancelledOrFailed(task);
        }
    }

    private FileSystemProgressMonitor prepareProgressMonitor(List<RestoredBackupFile> restoredFiles, VirtualMachine virtualMachine) {
        // Files whose disk is unknown to the repository still count toward the total, matching
        // isDiskIncludedInBackup.
        long totalSize = restoredFiles.stream()
            .filter(e -> isDiskIncludedInBackup(e, virtualMachine))
            .mapToLong(e -> e.getBackupFile().getSize())
            .sum();

        return new FileSystemProgressMonitor(totalSize, task, new DataWriterPerformanceMonitor());
    }

    private boolean isDiskIncludedInBackup(RestoredBackupFile restoredBackupFile, VirtualMachine virtualMachine) {
        VirtualMachineDisk vmDisk = getVmDisk(restoredBackupFile, virtualMachine);
        return vmDisk == null || !vmDisk.isExcludedFromBackup();
    }

    private VirtualMachineDisk getVmDisk(RestoredBackupFile restoredBackupFile, VirtualMachine virtualMachine) {
        return repository.virtualMachineDisk().getByUuidAndVm(restoredBackupFile.getBackupFile().getVmDisk().getGuid(), virtualMachine.getGuid());
    }

    /**
     * Opens an upload transfer for the target disk and streams the whole file to the transfer's
     * proxy URL. The upload is secured by either the certificate source or the legacy wrapper,
     * depending on the feature toggle. The transfer is closed by try-with-resources in every case.
     */
    protected void uploadImage(String filePath, long fileSize, Disk disk, FileSystemProgressMonitor fspm) throws InterruptedException, TimeoutException {
        LOGGER.info("Importing disk from {}", filePath);

        try (DefaultRhvApiImageTransfer rhvImageTransfer = api.createDiskImageTransfer(disk, ImageTransferDirection.UPLOAD)) {
            ImageTransfer imageTransfer = rhvImageTransfer.getImageTransfer();
            Map<String, String> headers = prepareUploadHeaders(fileSize);

            String proxyUrl = imageTransfer.proxyUrl();

            ImporterAndThread result;
            if (Registry.featureToggleClient().isEnabled(FeatureToggleDefinitions.NEW_CERTIFICATE_HANDLING_CONFIGURATION_REMAINING_PLATFORMS)) {
                HttpsCertificateSource certificateSource = HttpsCertificateSource.certSource(task, hvm, proxyUrl);
                result = FileImporter.createAndRunImporter(proxyUrl, filePath, headers, fspm, null, task, certificateSource);
            } else {
                CertificateHandlingWrapper wrapper = CertificateHandlingWrapperFactory.createByCurrentReleaseToggle();
                wrapper.getOrCreateCertificateChain(hvm, proxyUrl, task);
                result = FileImporter.createAndRunImporter(proxyUrl, filePath, headers, fspm, wrapper, task);
            }

            // The importer collects its errors instead of throwing them. Only the first one is
            // rethrown, wrapped in CBTrackingException.
            if (CollectionUtils.isNotEmpty(result.getImporter().getExceptions())) {
                throw new CBTrackingException(result.getImporter().getExceptions().get(0));
            }
        } catch (Exception e) {
            // Logs which file failed and rethrows the original exception unchanged.
            LOGGER.error("Failed to upload image {}", filePath);
            throw e;
        }
    }


    /**
     * Sends the whole file as one range. For example, fileSize 1024 gives Content-Length 1024 and
     * Content-Range "bytes 0-1023/1024".
     */
    private Map<String, String> prepareUploadHeaders(long fileSize) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Length", String.valueOf(fileSize));
        headers.put("Content-Range", String.format("bytes 0-%d/%d", fileSize - 1, fileSize));
        return headers;
    }

    @Override
    public void mergeFiles(BackupFile bff, BackupFile bfi, Map<String, String> restoredFiles) throws IOException {
        // Both image paths are looked up by backup file GUID. The change-map path is the
        // incremental path with ".raw.inc" swapped for ".cbt".
        String filePathFull = restoredFiles.get(bff.getGuid());
        String filePathInc = restoredFiles.get(bfi.getGuid());
        String filePathCbt = filePathInc.replace(".raw.inc", ".cbt");
        // The change map is a string with one character per block of the full image. The
        // incremental file holds only the changed blocks, stored back to back.
        String changedRangesString = FileUtils.readFileToString(new File(filePathCbt), StandardCharsets.UTF_8);
        byte[] buffer = new byte[CBT_BLOCK_SIZE];

        try (RandomAccessFile rafFull = RandomAccessFileUtil.createReadWriteRaf(filePathFull);
             RandomAccessFile rafInc = RandomAccessFileUtil.createReadOnlyRaf(filePathInc)) {

            // Both files advance together. For example, the map "0110" skips the first 65,536
            // bytes of the full image, then writes the first and second incremental blocks at
            // offsets 65,536 and 131,072, and leaves the fourth block untouched.
            for (char c : changedRangesString.toCharArray()) {
                if (c == '1') {
                    int bytesRead = rafInc.read(buffer);
                    // Only the bytes actually read are written, so a shorter final block in the
                    // incremental file does not write stale buffer contents.
                    byte[] incDataChunk = Arrays.copyOfRange(buffer, 0, bytesRead);
                    rafFull.write(incDataChunk);
                } else {
                    // Unchanged blocks keep the full image's existing bytes. Only the write
                    // position moves forward.
                    rafFull.skipBytes(CBT_BLOCK_SIZE);
                }
            }
        }
    }

    @Override
    public boolean isProxyVmRequired() {
        return false;
    }

    @Override
    public boolean isIncrementalSupported() {
        return true;
    }

    @Override
    public boolean isVmReadyForIncremental(VirtualMachine vm, BackupRule backupRule) {
        // Readiness is decided by IncrementalValidator for this VM, keyed by the backup rule's
        // GUID.
        return IncrementalValidator.create(vm, api).isVmReady(backupRule.getGuid());
    }

    @Override
    public boolean isSnapshotRequired() {
        return false;
    }

    @Override
    public boolean isMergeRequired(List<Backup> backups) {
        // Merging is always required, whatever backups are passed in.
        return true;
    }

    @Override
    public boolean isImageConvertRequired() {
        return true;
    }

    @Override
    public boolean isBackupCopySupported() {
        return true;
    }
}
