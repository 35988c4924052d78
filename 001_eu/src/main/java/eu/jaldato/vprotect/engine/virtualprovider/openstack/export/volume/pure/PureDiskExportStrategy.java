/*
 * Exports OpenStack volumes stored on a Pure array by asking the array which blocks are allocated,
 * or which blocks changed between two array snapshots, and copying only those ranges from the
 * attached disk device. Each export first gets the disk's Pure API client using the task's trusted
 * certificate creation times. It then finds the OpenStack volume snapshot or snapshots and derives
 * the array snapshot name and the volume size from them. After that it either writes a sparse file
 * locally or builds requests for the TransferApi. Incremental exports produce a second artifact
 * holding the diff list as JSON, and backup file records and merging are handled by the shared
 * export-operations helper.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume.pure;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import eu.jaldato.vprotect.datatransfer.api.BlockAccessReaders;
import eu.jaldato.vprotect.datatransfer.api.TransferApi;
import eu.jaldato.vprotect.datatransfer.api.TransferRequests;
import eu.jaldato.vprotect.datatransfer.destination.api.DestinationRole;
import eu.jaldato.vprotect.datatransfer.request.TransferRequest;
import eu.jaldato.vprotect.datatransfer.source.BlockReadRange;
import eu.jaldato.vprotect.datatransfer.source.TransferSourceFormat;
import eu.jaldato.vprotect.datatransfer.transfer.result.TransferResult;
import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.ProtectedEntitySnapshot;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.enums.BackupType;
import eu.jaldato.vprotect.engine.api.enums.StorageProviderType;
import eu.jaldato.vprotect.engine.api.enums.UnderlyingStorageType;
import eu.jaldato.vprotect.engine.datatransfer.destination.TransferResultMapper;
import eu.jaldato.vprotect.engine.httpapi.progressmonitor.ProgressMonitor;
import eu.jaldato.vprotect.engine.shared.registry.FileSystem;
import eu.jaldato.vprotect.engine.shared.stage.LegacyExportStagingPath;
import eu.jaldato.vprotect.engine.util.FileUtil;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.pure.OpenStackPureApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.pure.OpenStackPureApiProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.pure.PureDiff;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackStorageProviderRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineDiskRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackPureSettings;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.IncSnapshotOpenStack;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.snapshot.OpenStackSnapshotManager;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume.OpenstackStorageProviderDiskExportStrategy;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.function.LongSupplier;

import javax.net.ssl.SSLException;

import org.openstack4j.model.storage.block.VolumeSnapshot;

/**
 * Holds only collaborators set in the constructor. The task field is read only by
 * exportDiskIncremental; the other methods that need a task use their own Task parameter, which
 * shadows this field.
 */
public class PureDiskExportStrategy implements OpenstackStorageProviderDiskExportStrategy {

    private final OpenStackSnapshotManager snapshotManager;
    private final Task task;
    private final OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository;
    private final OpenstackStorageProviderRepository storageProviderRepository;
    private final FileSystem fileSystem;
    private final OpenStackPureApiProvider pureApiProvider;
    private final OpenStackPureExportOperations pureExportOperations;

    public PureDiskExportStrategy(OpenStackSnapshotManager snapshotManager, Task task,
                                  OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository,
                                  OpenstackStorageProviderRepository storageProviderRepository,
                                  FileSystem fileSystem,
                                  OpenStackPureApiProvider pureApiProvider,
                                  OpenStackPureExportOperations pureExportOperations) {
        this.snapshotManager = snapshotManager;
        this.task = task;
        this.virtualMachineDiskRepository = virtualMachineDiskRepository;
        this.storageProviderRepository = storageProviderRepository;
        this.fileSystem = fileSystem;
        this.pureApiProvider = pureApiProvider;
        this.pureExportOperations = pureExportOperations;
    }

    @Override
    public List<BackupFile> exportDiskFull(VirtualMachine vm, String diskUuid, String diskPath, ProgressMonitor progressMonitor,
                                           ProtectedEntitySnapshot previousSnapshot, ProtectedEntitySnapshot currentSnapshot, Task task) {

        // The disk record is loaded first because the Pure client is picked per disk, not per
        // task.
        OpenstackVirtualMachineDisk vmDisk = virtualMachineDiskRepository.getByUuid(diskUuid);
        OpenStackPureApi pureApi = pureApiProvider.get(vmDisk, task.getTrustedCertificateCreationTimesSet());

        // Fails fast if OpenStack no longer has the current snapshot, before anything is written
        // to the staging area.
        VolumeSnapshot currentSnapshotOpenStack = snapshotManager.findOrThrowException(diskUuid, currentSnapshot.getUuid());
        String currentArraySnapshotName = OpenStackPureSnapshotUtils.getArraySnapshotName(currentSnapshotOpenStack);
        Path destinationPath = fileSystem.getPath(
                new LegacyExportStagingPath(task, vm).filePath(diskUuid + ".raw"));
        try {
            // The attached device path is the read source; the array snapshot only tells which
            // ranges of it hold data.
            Path device = FileUtil.createReadableFilePath(diskPath);
            long volumeSize = OpenStackPureSnapshotUtils.getSnapshotSizeInBytes(currentSnapshotOpenStack);
            // The volume size bounds the block listing, so the returned diffs cover offsets from
            // zero up to the snapshot's size.
            List<PureDiff> diffs = pureApi.fetchAllBlocks(currentArraySnapshotName, volumeSize);
            // Copies only the listed ranges from the device into the destination file, so unlisted
            // regions stay as holes.
            Path exportedFile = PureSparseFullFileWriter.write(diffs, device, destinationPath, volumeSize);
            // Files.size gives the file's logical length, so progress counts the whole written
            // length and not just the bytes actually copied.
            progressMonitor.updateByteCount(Files.size(exportedFile));

            return List.of(pureExportOperations.toRawFullBackupFile(vm, diskUuid, exportedFile, currentArraySnapshotName));
        } catch (SSLException e) {
            throw new RuntimeException(
                    "Pure certificate validation failed for disk %s: %s".formatted(diskUuid, e.getMessage()), e
            );
        } catch (IOException e) {
            throw new RuntimeException("Pure full export failed for disk: %s".formatted(diskUuid), e);
        }
    }

    /**
     * Full export through the TransferApi: the transfer layer does the copy and this method only
     * describes which blocks to read.
     */
    public List<BackupFile> exportFullWithTransferApi(VirtualMachine vm, OpenstackVirtualMachineDisk vmDisk, String diskPath,
                                                      TransferApi transferApi, Task task, ProtectedEntitySnapshot currentSnapshot) {
        OpenStackPureApi pureApi = pureApiProvider.get(vmDisk, task.getTrustedCertificateCreationTimesSet());

        VolumeSnapshot currentSnapshotOpenStack = snapshotManager.findOrThrowException(vmDisk.getUuid(), currentSnapshot.getUuid());
        String currentArraySnapshotName = OpenStackPureSnapshotUtils.getArraySnapshotName(currentSnapshotOpenStack);
        long volumeSize = OpenStackPureSnapshotUtils.getSnapshotSizeInBytes(currentSnapshotOpenStack);
        // Converts the array's extents into block-indexed read ranges measured in BLOCK_SIZE
        // units, the same unit passed to the request and to the reader.
        List<BlockReadRange> allocatedRanges = PureDiffBlockReadRangeMapper
                .map(pureApi.fetchAllBlocks(currentArraySnapshotName, volumeSize), BLOCK_SIZE);

        String artifactFilename = vmDisk.getUuid() + ".raw";
        Path diskSourcePath = Path.of(diskPath);
        // The reader is passed as a supplier, so the transfer layer decides when to open the
        // device rather than this method opening it up front.
        TransferRequest request = TransferRequests.rawFile()
                .sparseFullDiskByBlocks(
                        vmDisk.getUuid(),
                        diskSourcePath,
                        artifactFilename,
                        volumeSize,
                        BLOCK_SIZE,
                        allocatedRanges,
                        () -> BlockAccessReaders.nio(diskSourcePath, BLOCK_SIZE));

        TransferResult transferResult = transferApi.transfer(request);
        // A failed transfer becomes an exception carrying the mapped failure text, and no backup
        // file record is returned.
        if (!transferResult.isSuccess()) {
            throw new IllegalStateException("Disk transfer failed: " + TransferResultMapper.failureMessage(transferResult));
        }

        // The record points at the staging location built from the same artifact filename given to
        // the transfer request.
        Path destinationPath = Path.of(new LegacyExportStagingPath(task, vm).filePath(artifactFilename));
        return List.of(pureExportOperations.toRawFullBackupFile(vmDisk, destinationPath, currentArraySnapshotName, volumeSize));
    }

    public List<BackupFile> exportIncWithTransferApi(VirtualMachine vm, OpenstackVirtualMachineDisk vmDisk, String diskPath,
                                                     TransferApi transferApi, Task task,
                                                     ProtectedEntitySnapshot previousSnapshot, ProtectedEntitySnapshot currentSnapshot) {
        OpenStackPureApi pureApi = pureApiProvider.get(vmDisk, task.getTrustedCertificateCreationTimesSet());
        // Resolves both the previous and the current OpenStack snapshot for this disk in one call;
        // their array names define the diff.
        IncSnapshotOpenStack incSnapshots = snapshotManager.getSnapshotDataForIncrementalBackup(
                vmDisk.getUuid(), previousSnapshot.getUuid(), currentSnapshot.getUuid());

        String previousArraySnapshotName = OpenStackPureSnapshotUtils.getArraySnapshotName(incSnapshots.getPreviousSnapshot());
        String currentArraySnapshotName = OpenStackPureSnapshotUtils.getArraySnapshotName(incSnapshots.getCurrentSnapshot());
        long volumeSize = OpenStackPureSnapshotUtils.getSnapshotSizeInBytes(incSnapshots.getCurrentSnapshot());
        // Asks the array only for blocks that differ between the two snapshots, bounded by the
        // current snapshot's size.
        List<PureDiff> diffs = pureApi.fetchChangedBlocks(previousArraySnapshotName, currentArraySnapshotName, volumeSize);

        String artifactFilename = vmDisk.getUuid() + ".inc";
        Path diskSourcePath = Path.of(diskPath);
        List<BlockReadRange> ranges = PureDiffBlockReadRangeMapper.map(diffs, BLOCK_SIZE);
        // Unlike the full request, no volume size is given: the incremental artifact holds only
        // the changed ranges.
        TransferRequest diskRequest = TransferRequests.rawFile()
                .incDiskByBlocks(
                        vmDisk.getUuid(), diskSourcePath, artifactFilename, BLOCK_SIZE, ranges,
                        () -> BlockAccessReaders.nio(diskSourcePath, BLOCK_SIZE));
        TransferResult diskTransferResult = transferApi.transfer(diskRequest);
        // The diff artifact is only built after the disk transfer succeeds, so a failed disk copy
        // leaves no diff behind.
        requireSuccess(diskTransferResult, "Disk");

        LegacyExportStagingPath stagingPath = new LegacyExportStagingPath(task, vm);
        // The size comes from the primary destination's reported bytes. If no primary result
        // exists, it is the sum of the diff lengths; for example, diffs of 4096 and 8192 bytes
        // give 12288.
        BackupFile diskBackupFile = pureExportOperations.toRawIncBackupFile(
                vmDisk, Path.of(stagingPath.filePath(artifactFilename)), currentArraySnapshotName,
                primaryTransferredBytesOrFixedSize(
                        diskTransferResult,
                        () -> diffs.stream().mapToLong(PureDiff::getLength).sum()));

        // The diff artifact takes its name from the data artifact, for example "<uuid>.inc.diff".
        String diffArtifactFilename = artifactFilename + ".diff";
        String diffJson = serializeDiffs(diffs);
        // The JSON diff list is sent as UTF-8 text tagged as an incremental disk image diff.
        TransferRequest diffRequest = TransferRequests.text()
                .utf8(TransferSourceFormat.DISK_IMAGE_INCREMENTAL_DIFF, diffArtifactFilename, diffJson);
        TransferResult diffTransferResult = transferApi.transfer(diffRequest);
        // If this fails, the disk data has already been transferred but the method throws, so
        // neither backup file record is returned.
        requireSuccess(diffTransferResult, "Diff");
        BackupFile diffBackupFile = pureExportOperations.toDiffBackupFile(
                vmDisk, Path.of(stagingPath.filePath(diffArtifactFilename)), currentArraySnapshotName,
                primaryTransferredBytesOrFixedSize(
                        diffTransferResult,
                        () -> diffJson.getBytes(StandardCharsets.UTF_8).length));

        // Data file first, diff file second.
        return List.of(diskBackupFile, diffBackupFile);
    }

    @Override
    public List<BackupFile> exportDiskIncremental(VirtualMachine vm, String diskUuid, String diskPath, ProgressMonitor progressMonitor, ProtectedEntitySnapshot previousSnapshot, ProtectedEntitySnapshot currentSnapshot) {
        OpenstackVirtualMachineDisk vmDisk = virtualMachineDiskRepository.getByUuid(diskUuid);
        OpenStackPureApi pureApi = pureApiProvider.get(vmDisk, task.getTrustedCertificateCreationTimesSet());
        IncSnapshotOpenStack incSnapshots = snapshotManager.getSnapshotDataForIncrementalBackup(
                diskUuid, previousSnapshot.getUuid(), currentSnapshot.getUuid()
        );

        String previousArraySnapshotName = OpenStackPureSnapshotUtils.getArraySnapshotName(incSnapshots.getPreviousSnapshot());
        String currentArraySnapshotName = OpenStackPureSnapshotUtils.getArraySnapshotName(incSnapshots.getCurrentSnapshot());
        long volumeSize = OpenStackPureSnapshotUtils.getSnapshotSizeInBytes(incSnapshots.getCurrentSnapshot());
        List<PureDiff> diffs = pureApi.fetchChangedBlocks(previousArraySnapshotName, currentArraySnapshotName, volumeSize);

        return pureExportOperations.exportIncremental(diffs, currentArraySnapshotName, diskPath, vm, task);
    }

    @Override
    public boolean isReadyForIncremental(Task task, Backup parentBackup) {
        if (task.getStorageProvider() == null) {
            LOGGER.warn("Storage Provider is not set");
            return false;
        }
        OpenstackPureSettings pureSettings = storageProviderRepository
                .getPureSettings(task.getStorageProvider().getGuid());
        // A null settings record and an incomplete one are treated the same way.
        if (pureSettings != null && pureSettings.isComplete()) {
            return true;
        }
        LOGGER.warn("Pure storage configuration is empty.");
        return false;
    }

    @Override
    public void mergeFiles(BackupFile bff, BackupFile bfi, Map<String, String> restoredFiles) throws IOException {
        pureExportOperations.mergeFiles(bff, bfi, restoredFiles);
    }

    @Override
    public boolean isIncrementalExportSupported() {
        return true;
    }

    @Override
    public boolean isMergeRequired(List<Backup> backups) {
        // A merge is skipped only for a chain of exactly one FULL backup. For example, [FULL]
        // gives false, [FULL, INC] gives true, and an empty list also gives true because its size
        // is 0, not 1.
        return (backups.size() != 1 || backups.get(0).getType() != BackupType.FULL);
    }

    @Override
    public boolean isBackupCopySupported() {
        return true;
    }

    @Override
    public StorageProviderType storageProviderType() {
        return StorageProviderType.PURE;
    }

    @Override
    public UnderlyingStorageType underlyingStorageType() {
        return UnderlyingStorageType.PURE;
    }

    /**
     * The artifact type only prefixes the message, so disk and diff failures can be told apart.
     */
    private void requireSuccess(TransferResult transferResult, String artifactType) {
        if (!transferResult.isSuccess()) {
            throw new IllegalStateException(
                    artifactType + " transfer failed: " + TransferResultMapper.failureMessage(transferResult));
        }
    }

    // Uses the bytes reported by the primary destination, falling back to the supplied size
    private long primaryTransferredBytesOrFixedSize(TransferResult transferResult, LongSupplier size) {
        // Only the first PRIMARY result is used. orElseGet keeps the fallback lazy, so the diff
        // sum or the JSON byte count is computed only when no primary destination reported.
        return transferResult.destinationResults().stream()
                .filter(result -> result.role() == DestinationRole.PRIMARY)
                .findFirst()
                .map(result -> result.metrics().transferredBytes())
                .orElseGet(size::getAsLong);
    }

    private String serializeDiffs(List<PureDiff> diffs) {
        try {
            // A new ObjectMapper is built per call. Jackson's checked processing exception is
            // rethrown unchecked, so the incremental export stops before any diff transfer is
            // attempted.
            return new ObjectMapper().writeValueAsString(diffs);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException("Failed to serialize Pure incremental diff", e);
        }
    }
}
