/*
 * Exports Ceph-backed OpenStack disks for backup. A full export through the transfer API streams
 * the raw disk in fixed blocks into one artifact; an incremental export asks Ceph for the extents
 * that changed between two snapshots, splits them into block read ranges, and sends the changed
 * data and a JSON list of the diffs as two artifacts. The exportData overloads copy a whole source
 * path into an output file through a DataWriter, choosing NIO or RandomAccessFile reading by a
 * feature toggle. The block size given at construction sizes every read buffer and every read
 * range, and a DataWriter set through the of factory replaces the one otherwise created per copy.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume.ceph;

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
import eu.jaldato.vprotect.engine.datamanager.writers.DataWriter;
import eu.jaldato.vprotect.engine.datamanager.writers.DataWriterFactory;
import eu.jaldato.vprotect.engine.datatransfer.destination.TransferResultMapper;
import eu.jaldato.vprotect.engine.httpapi.progressmonitor.ProgressMonitor;
import eu.jaldato.vprotect.engine.shared.ceph.CephDiff;
import eu.jaldato.vprotect.engine.shared.stage.LegacyExportStagingPath;
import eu.jaldato.vprotect.engine.util.FileUtil;
import eu.jaldato.vprotect.engine.util.RandomAccessFileUtil;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.ceph.OpenStackCephApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.ceph.OpenStackCephMapper;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.ceph.OpenStackCephOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackStorageProviderRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineDiskRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackStorageProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.IncCephOpenStack;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.snapshot.OpenStackSnapshotManager;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume.OpenstackStorageProviderDiskExportStrategy;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import featuretoggle.FeatureToggleDefinitions;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.SeekableByteChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;

import lombok.SneakyThrows;

import org.apache.commons.lang3.StringUtils;

public class CephDiskExportStrategy implements OpenstackStorageProviderDiskExportStrategy {
    /**
     * Used as a byte count: it sizes the ByteBuffer and byte[] read buffers and is the block size
     * passed to the transfer requests and to CephDiffBlockReadRangeMapper.
     */
    private final int CEPH_BLOCK_SIZE_KIB;
    private final OpenStackSnapshotManager snapshotManager;
    private final Task task;
    private final OpenstackVirtualMachineRepository virtualMachineRepository;
    private final OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository;
    private final OpenstackStorageProviderRepository storageProviderRepository;
    private final ToggleClient toggleClient;
    private final OpenStackCephOperations cephOperations;
    /**
     * Set only by the of factory; while null, getDataWriter creates a new writer for each copy.
     * Either writer is closed by try-with-resources when its exportData call ends.
     */
    private DataWriter dataWriter;

    public CephDiskExportStrategy(OpenStackSnapshotManager snapshotManager, Task task, OpenStackCephOperations cephOperations, OpenstackVirtualMachineRepository virtualMachineRepository, OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository, OpenstackStorageProviderRepository storageProviderRepository, ToggleClient toggleClient, int blockSize) {
        this.snapshotManager = snapshotManager;
        this.task = task;
        this.cephOperations = cephOperations;
        this.virtualMachineRepository = virtualMachineRepository;
        this.virtualMachineDiskRepository = virtualMachineDiskRepository;
        this.storageProviderRepository = storageProviderRepository;
        this.toggleClient = toggleClient;
        this.CEPH_BLOCK_SIZE_KIB = blockSize;
    }

    /**
     * Requires the disk uuid to resolve (requireNonNull throws NullPointerException otherwise) and
     * both snapshots to be non-null, since their uuids select the Ceph snapshot data.
     */
    @Override
    public List<BackupFile> exportDiskIncremental(VirtualMachine vm, String diskUuid, String path,
                                                 ProgressMonitor progressMonitor, ProtectedEntitySnapshot previousSnapshot, ProtectedEntitySnapshot currentSnapshot) {
        OpenstackVirtualMachineDisk vmDisk = virtualMachineDiskRepository.getByUuid(diskUuid);
        OpenStackCephApi cephApi = cephOperations.fetchCephApi(task, Objects.requireNonNull(vmDisk));
        IncCephOpenStack incData = snapshotManager.getSnapshotDataForIncCephBackup(cephApi, diskUuid, previousSnapshot.getUuid(), currentSnapshot.getUuid());

        String fullSnapshotName  = incData.getCurrentSnapshotPath();
        LOGGER.info("Full snapshot name: {}", fullSnapshotName);
        // For a current snapshot path pool/vol@snap this gives pool, vol@snap and vol; without a
        // slash, pool is the whole string and snapshot and volume are empty.
        String pool = StringUtils.substringBefore(fullSnapshotName, "/");
        String snapshot = StringUtils.substringAfter(fullSnapshotName, "/");
        String volume = StringUtils.substringBefore(snapshot, "@");
        // The from and to names are snapshot- followed by the previous and current snapshot ids,
        // so the diffs cover only the extents that changed between them.
        List<CephDiff> diffs = cephApi.fetchSnapshotDiffs(pool, volume,
                String.format("snapshot-%s", incData.getSnapshots().getPreviousSnapshot().getId()),
                String.format("snapshot-%s", incData.getSnapshots().getCurrentSnapshot().getId()));

        LOGGER.info("Exporting data from diff of snapshots.");
        // Unlike exportIncWithTransferApi, all writing is left to cephOperations, which gets the
        // vol@snap part rather than the volume name.
        return cephOperations.exportIncremental(diffs, snapshot, path, vm, task);
    }

    /**
     * Streams the whole disk at path into one .raw artifact named after the disk uuid and returns
     * a single backup file for it. The task parameter shadows the field and is the one used for
     * the staging path. The reader is passed as a supplier, so it is created only when the
     * transfer code calls it.
     */
    public List<BackupFile> exportFullWithTransferApi(VirtualMachine vm, OpenstackVirtualMachineDisk vmDisk,
                                                      String path, TransferApi transferApi, Task task, boolean netBackupV2) {
        String artifactFilename = vmDisk.getUuid() + ".raw";
        Path diskSourcePath = Path.of(path);
        TransferRequest request = TransferRequests.rawFile()
                .fullDiskByBlocks(
                        vmDisk.getUuid(),
                        diskSourcePath,
                        artifactFilename,
                        CEPH_BLOCK_SIZE_KIB,
                        () -> BlockAccessReaders.nio(diskSourcePath, CEPH_BLOCK_SIZE_KIB));

        TransferResult transferResult = transferApi.transfer(request);
        // A failed result throws before any backup file is built, so this method returns a file
        // only for a successful transfer.
        if (!transferResult.isSuccess()) {
            throw new IllegalStateException("Disk transfer failed: " + TransferResultMapper.failureMessage(transferResult));
        }

        // With netBackupV2 the size is the byte count transferred to the primary destination,
        // falling back to the disk size when no primary result exists; otherwise the disk size is
        // used directly.
        long backupFileSize = netBackupV2
                ? primaryTransferredBytesOrFixedSize(transferResult, vmDisk::getSize)
                : vmDisk.getSize();
        // The recorded path is the legacy staging location derived from the task and vm, not the
        // source device path.
        BackupFile backupFile = OpenStackCephMapper.of(virtualMachineRepository, virtualMachineDiskRepository)
                .toRawFullBackupFile(vmDisk,
                        Path.of(new LegacyExportStagingPath(task, vm).filePath(artifactFilename)),
                        backupFileSize);
        return List.of(backupFile);
    }

    /**
     * Produces two artifacts per disk: the changed blocks between the two snapshots as .inc and
     * the JSON list of the Ceph diffs as .inc.diff. The disk transfer must succeed before the diff
     * is sent, and either failure throws IllegalStateException; a failed diff transfer happens
     * after the .inc data has already been sent.
     */
    public List<BackupFile> exportIncWithTransferApi(VirtualMachine vm, OpenstackVirtualMachineDisk vmDisk,
                                                     String diskPath, TransferApi transferApi, Task task,
                                                     ProtectedEntitySnapshot previousSnapshot,
                                                     ProtectedEntitySnapshot currentSnapshot) {
        OpenStackCephApi cephApi = cephOperations.fetchCephApi(task, Objects.requireNonNull(vmDisk));
        IncCephOpenStack incData = snapshotManager.getSnapshotDataForIncCephBackup(
                cephApi, vmDisk.getUuid(), previousSnapshot.getUuid(), currentSnapshot.getUuid());

        String fullSnapshotName = incData.getCurrentSnapshotPath();
        LOGGER.info("Full snapshot name: {}", fullSnapshotName);
        String pool = StringUtils.substringBefore(fullSnapshotName, "/");
        String snapshot = StringUtils.substringAfter(fullSnapshotName, "/");
        String volume = StringUtils.substringBefore(snapshot, "@");
        List<CephDiff> diffs = cephApi.fetchSnapshotDiffs(pool, volume,
                String.format("snapshot-%s", incData.getSnapshots().getPreviousSnapshot().getId()),
                String.format("snapshot-%s", incData.getSnapshots().getCurrentSnapshot().getId()));
        // The unsplit diffs are kept for the .diff artifact, while the split ranges decide which
        // blocks are read for the .inc artifact.
        List<BlockReadRange> mappedDiffs = CephDiffBlockReadRangeMapper.map(diffs, CEPH_BLOCK_SIZE_KIB);

        String artifactFilename = vmDisk.getUuid() + ".inc";
        Path diskSourcePath = Path.of(diskPath);
        TransferRequest diskRequest = TransferRequests.rawFile()
                .incDiskByBlocks(
                        vmDisk.getUuid(),
                        diskSourcePath,
                        artifactFilename,
                        CEPH_BLOCK_SIZE_KIB,
                        mappedDiffs,
                        () -> BlockAccessReaders.nio(diskSourcePath, CEPH_BLOCK_SIZE_KIB));
        OpenStackCephMapper openStackCephMapper = OpenStackCephMapper.of(virtualMachineRepository, virtualMachineDiskRepository);
        TransferResult diskTransferResult = transferApi.transfer(diskRequest);
        if (!diskTransferResult.isSuccess()) {
            throw new IllegalStateException("Disk transfer failed: " + TransferResultMapper.failureMessage(diskTransferResult));
        }

        // Unlike the full export, the primary destination's byte count is used here without a
        // netBackupV2 check.
        long diskBackupFileSize = primaryTransferredBytesOrFixedSize(diskTransferResult, vmDisk::getSize);

        LegacyExportStagingPath path = new LegacyExportStagingPath(task, vm);
        BackupFile diskBackupFile = openStackCephMapper
                .toRawIncBackupFile(vmDisk,
                        Path.of(path.filePath(artifactFilename)),
                        diskBackupFileSize);

        String diffArtifactFilename = vmDisk.getUuid() + ".inc.diff";
        // Serialized with a new Jackson ObjectMapper; @SneakyThrows rethrows a
        // JsonProcessingException without declaring it.
        String diffJson = getDiffContent(diffs);
        TransferRequest diffRequest = TransferRequests.text()
                .utf8(TransferSourceFormat.DISK_IMAGE_INCREMENTAL_DIFF, diffArtifactFilename, diffJson);
        TransferResult diffTransferResult = transferApi.transfer(diffRequest);
        if (!diffTransferResult.isSuccess()) {
            throw new IllegalStateException("Diff transfer failed: " + TransferResultMapper.failureMessage(diffTransferResult));
        }
        // The fallback size is the UTF-8 byte length of the JSON, which differs from its character
        // count when it holds non-ASCII text.
        BackupFile diffBackupFile = openStackCephMapper.toDiffBackupFile(vm, vmDisk.getName(), Path.of(path.filePath(diffArtifactFilename)),
                primaryTransferredBytesOrFixedSize(diffTransferResult, () -> (long) diffJson.getBytes(StandardCharsets.UTF_8).length));

        return List.of(diskBackupFile, diffBackupFile);
    }

    /**
     * Takes the transferred byte count of the first PRIMARY destination; the supplier runs only
     * when no destination has that role, for example when every result is non-primary.
     */
    private long primaryTransferredBytesOrFixedSize(TransferResult transferResult, Supplier<Long> size) {
        return transferResult.destinationResults().stream()
                .filter(result -> result.role() == DestinationRole.PRIMARY)
                .findFirst()
                .map(result -> result.metrics().transferredBytes())
                .orElseGet(size);
    }

    /**
     * Both a storage provider on the task and non-empty Ceph settings on the stored provider are
     * required; parentBackup is not read, and the task parameter shadows the field.
     */
    @Override
    public boolean isReadyForIncremental(Task task, Backup parentBackup) {
        if(task.getStorageProvider() == null) {
            LOGGER.warn("Storage Provider is not set");
            return false;
        }

        OpenstackStorageProvider storageProvider = storageProviderRepository.get(task.getStorageProvider().getGuid());
        if (OpenStackCephOperations.isCephConfigEmpty(storageProvider.getCephSettings())) {
            LOGGER.warn("Ceph storage configuration is empty.");
            return false;
        }
        return true;
    }

    @Override
    public void mergeFiles(BackupFile bff, BackupFile bfi, Map<String, String> restoredFiles) throws IOException {
        cephOperations.mergeFiles(bff, bfi, restoredFiles);
    }

    @Override
    public boolean isIncrementalExportSupported() {
        return true;
    }

    /**
     * Returns false only for a chain of exactly one FULL backup; an empty list returns true
     * without reaching get(0), and a single incremental also returns true.
     */
    @Override
    public boolean isMergeRequired(List<Backup> backups) {
        return backups.size() != 1 || backups.get(0).getType() != BackupType.FULL;
    }

    @Override
    public boolean isBackupCopySupported() {
        return true;
    }

    @Override
    public StorageProviderType storageProviderType() {
        return StorageProviderType.CEPH_RBD;
    }

    @Override
    public UnderlyingStorageType underlyingStorageType() {
        return UnderlyingStorageType.CEPH;
    }

    /**
     * Delegates with supportedAdjustFileLength set to true.
     */
    @Override
    public long exportData(String diskPath, String outputPath, String changedBlocksString, long size, ProgressMonitor progressMonitor) throws IOException {
        return exportData(diskPath, outputPath, changedBlocksString, size, progressMonitor, true);
    }

    @Override
    public long exportData(String diskPath, String outputPath, String changedBlocksString, long size,
                           ProgressMonitor progressMonitor, boolean supportedAdjustFileLength) throws IOException {
        LOGGER.debug("Exporting disk data. Expected disk size: {}", size);
        // The NIO_MIGRATION toggle is checked on every call, so the read path can change between
        // copies without rebuilding the strategy; both branches copy the source sequentially and
        // return the number of bytes copied.
        return toggleClient.isEnabled(FeatureToggleDefinitions.NIO_MIGRATION) ?
                newExportData(diskPath, outputPath, progressMonitor, supportedAdjustFileLength) :
                oldExportData(diskPath, outputPath, progressMonitor, supportedAdjustFileLength);
    }

    private long newExportData(String diskPath, String outputPath, ProgressMonitor progressMonitor,
                               boolean supportedAdjustFileLength) throws IOException {
        Path devFile = FileUtil.createReadableFilePath(diskPath);
        FileUtil.makeParentDirsIfNecessaryByPath(Paths.get(outputPath));

        long totalSize = 0;
        try (DataWriter writer = getDataWriter(outputPath, progressMonitor);
             SeekableByteChannel channel = Files.newByteChannel(devFile, StandardOpenOption.READ)) {
            // One block of buffer; a read may return fewer bytes, so only the bytes actually read
            // are passed on.
            ByteBuffer buffer = ByteBuffer.allocate(CEPH_BLOCK_SIZE_KIB);
            int read;
            // The loop ends at end of stream, when read returns -1.
            while ((read = channel.read(buffer)) > 0) {
                // flip limits the buffer to the bytes just read, so remaining() equals read; clear
                // then resets position and limit for the next read, and without it the next read
                // would find no room.
                buffer.flip();
                byte[] restoredData = new byte[buffer.remaining()];
                buffer.get(restoredData);
                writer.write(restoredData, read);
                totalSize += read;
                buffer.clear();
            }
            // Gets the total copied, e.g. three full 4096-byte blocks plus a final read of 100
            // bytes gives 12388.
            if (supportedAdjustFileLength) {
                writer.adjustFileLength(totalSize);
            }
        }
        return totalSize;
    }

    private long oldExportData(String diskPath, String outputPath, ProgressMonitor progressMonitor,
                               boolean supportedAdjustFileLength) throws IOException {
        File devFile = FileUtil.createReadableFile(diskPath);
        FileUtil.makeParentDirsIfNecessary(Paths.get(outputPath));

        long totalSize = 0;
        try (DataWriter writer = getDataWriter(outputPath, progressMonitor);
             RandomAccessFile raf = RandomAccessFileUtil.createReadOnlyRaf(devFile)) {
            // The array is reused across reads, so copyOfRange hands the writer a fresh array of
            // exactly read bytes and not stale bytes from a longer earlier read.
            byte[] buffer = new byte[CEPH_BLOCK_SIZE_KIB];
            int read;
            while ((read = raf.read(buffer)) > 0) {
                byte[] restoredData = Arrays.copyOfRange(buffer, 0, read);
                writer.write(restoredData, read);
                totalSize += read;
            }
            if (supportedAdjustFileLength) {
                writer.adjustFileLength(totalSize);
            }
        }
        return totalSize;
    }

    /**
     * Builds the strategy as the constructor does and then sets dataWriter, which both exportData
     * paths use instead of creating a writer; passing null keeps the per-call writer.
     */
    public static CephDiskExportStrategy of(OpenStackSnapshotManager snapshotManager, Task task,
                                            OpenStackCephOperations cephOperations,
                                            OpenstackVirtualMachineRepository virtualMachineRepository,
                                            OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository,
                                            OpenstackStorageProviderRepository storageProviderRepository,
                                            ToggleClient toggleClient, int blockSize,
                                            DataWriter dataWriter) {
        CephDiskExportStrategy cephDiskExportStrategy = new CephDiskExportStrategy(snapshotManager, task, cephOperations, virtualMachineRepository, virtualMachineDiskRepository, storageProviderRepository, toggleClient, blockSize);
        cephDiskExportStrategy.dataWriter = dataWriter;
        return cephDiskExportStrategy;
    }

    /**
     * The fallback writer is created for outputPath and reports to progressMonitor and its task,
     * so progressMonitor must not be null when no writer was injected.
     */
    private DataWriter getDataWriter(String outputPath, ProgressMonitor progressMonitor) {
        return dataWriter != null ? dataWriter : DataWriterFactory.createWriter(outputPath, progressMonitor, progressMonitor.getTask());
    }

    @SneakyThrows
    private String getDiffContent(List<CephDiff> diffs) {
        return new ObjectMapper().writeValueAsString(diffs);
    }
}
