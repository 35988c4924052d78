/*
 * Exports one OpenStack disk through the transfer API and returns BackupFile records for the
 * artifacts that were sent. A full export reads the disk through a generic-incremental reader that
 * fills a fresh temporary SQLite file, then sends the disk and that database. An incremental
 * export starts from a database in the staging directory, prepared by the export strategy when it
 * is one of the two CBT strategy types, and sends the disk, the database and the changed-block
 * metadata in that order. After each database send succeeds, the strategy is asked to keep that
 * database for the disk. Every send goes through transferOrThrow, and finally blocks delete the
 * working files on success and on failure.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume.directtransfer;

import eu.jaldato.vprotect.datatransfer.api.GenericIncrementalReaders;
import eu.jaldato.vprotect.datatransfer.api.TransferApi;
import eu.jaldato.vprotect.datatransfer.api.TransferRequests;
import eu.jaldato.vprotect.datatransfer.destination.api.DestinationRole;
import eu.jaldato.vprotect.datatransfer.genericincremental.reader.GenericIncrementalReader;
import eu.jaldato.vprotect.datatransfer.request.TransferRequest;
import eu.jaldato.vprotect.datatransfer.transfer.result.TransferResult;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.datamanager.DiskAttachmentExportStrategy;
import eu.jaldato.vprotect.engine.datamanager.cbt.DiskAttachmentCBTExportStrategy;
import eu.jaldato.vprotect.engine.datamanager.cbt.OpenStackParallelCbtDiskAttachmentExportStrategy;
import eu.jaldato.vprotect.engine.datamanager.cbt.SingleThreadDiskAttachmentCbtExportStrategy;
import eu.jaldato.vprotect.engine.datatransfer.destination.TransferResultMapper;
import eu.jaldato.vprotect.engine.shared.stage.LegacyExportStagingPath;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.ToLongFunction;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class OpenstackDirectTransferOrchestrator {

    private static final Logger log = LogManager.getLogger(OpenstackDirectTransferOrchestrator.class);

    private final VirtualMachine vm;
    private final OpenstackVirtualMachineDisk vmDisk;
    /**
     * Source path handed to the disk readers; for excluded disks it is also the path recorded in
     * the BackupFile, instead of a staging path.
     */
    private final String diskPath;
    private final TransferApi transferApi;
    private final Task task;
    /**
     * Consulted only through instanceof checks, so a strategy of another type turns database
     * preparation and keeping into no-ops.
     */
    private final DiskAttachmentExportStrategy exportStrategy;

    public OpenstackDirectTransferOrchestrator(VirtualMachine vm,
                                               OpenstackVirtualMachineDisk vmDisk,
                                               String diskPath,
                                               TransferApi transferApi,
                                               Task task,
                                               DiskAttachmentExportStrategy exportStrategy) {
        this.vm = vm;
        this.vmDisk = vmDisk;
        this.diskPath = diskPath;
        this.transferApi = transferApi;
        this.task = task;
        this.exportStrategy = exportStrategy;
    }

    /**
     * Records the raw artifact at the disk's declared size, whatever byte count the transfer
     * reports.
     */
    public List<BackupFile> exportFullGeneric() {
        return exportFull(result -> vmDisk.getSize());
    }

    /**
     * Records the raw artifact at the primary destination's transferred byte count, or the
     * declared disk size when no primary result exists.
     */
    public List<BackupFile> exportFullNetbackup() {
        return exportFull(this::primaryTransferredBytesOrDiskSize);
    }

    private List<BackupFile> exportFull(ToLongFunction<TransferResult> rawSizePolicy) {
        String rawArtifactFilename = vmDisk.getUuid() + ".raw";
        String databaseArtifactFilename = vmDisk.getUuid() + ".db";
        // Created before the try so the finally can delete it on every outcome, including a
        // failure while building the reader.
        Path sqlitePath = createSqliteSourcePathFull(vmDisk);
        try {
            GenericIncrementalReaders.FullDiskReader fullDiskReader = GenericIncrementalReaders.full()
                .disk(Path.of(diskPath),
                    SingleThreadDiskAttachmentCbtExportStrategy.CBT_BLOCK_SIZE,
                    sqlitePath);

            TransferRequest diskRequest = TransferRequests.genericIncremental()
                .full()
                .disk(vmDisk.getUuid(),
                    Path.of(diskPath),
                    fullDiskReader.diskReader());

            TransferResult diskTransferResult;
            // The reader is closed as soon as the disk transfer returns or throws, before the
            // database transfer starts.
            try (GenericIncrementalReader diskReader = fullDiskReader.diskReader()) {
                diskTransferResult = transferOrThrow("Disk", diskRequest);
            }

            TransferRequest databaseRequest = TransferRequests.genericIncremental()
                .full()
                .database(vmDisk.getUuid(),
                    fullDiskReader.sqlitePath(),
                    databaseArtifactFilename);
            // Runs only after the disk transfer succeeded, because any failure above has already
            // left through the catch.
            transferOrThrow("Database", databaseRequest);
            // Skipped if the database transfer throws, so a failed send never becomes the kept
            // database.
            keepCbtDatabaseFile(fullDiskReader.sqlitePath());

            // Only the raw artifact is marked primary; the database entry is secondary.
            BackupFile rawBackupFile = backupFile(rawArtifactFilename,
                BackupFileFormat.RAW,
                true,
                rawSizePolicy.applyAsLong(diskTransferResult));
            BackupFile databaseBackupFile = backupFile(databaseArtifactFilename,
                BackupFileFormat.CBT_DATABASE,
                false,
                Files.size(fullDiskReader.sqlitePath()));
            return List.of(rawBackupFile, databaseBackupFile);
        } catch (Exception e) {
            throw transferException("disk", e);
        } finally {
            deleteTemporaryFile(sqlitePath, "sqlite database");
        }
    }

    public List<BackupFile> exportInc() {
        String rawArtifactFilename = vmDisk.getUuid() + ".raw.inc";
        String databaseArtifactFilename = vmDisk.getUuid() + ".db.inc";
        String changedBlockMetadataArtifactFilename = vmDisk.getUuid() + ".cbt";
        // Unlike the full export, the database path lies in the task's staging directory, with
        // every slash in the UUID turned into a dash.
        Path sqlitePath = createSqliteSourcePathInc(vm, vmDisk);
        Path changedBlockMetadataPath = Path.of(new LegacyExportStagingPath(task, vm).filePath(changedBlockMetadataArtifactFilename));
        // Called before the try, so an exception here leaves through this method without running
        // the finally cleanup.
        prepareCbtDatabaseFile(sqlitePath);
        try {
            GenericIncrementalReaders.IncrementalDiskReader incrementalDiskReader = GenericIncrementalReaders.incremental()
                .disk(Path.of(diskPath),
                    SingleThreadDiskAttachmentCbtExportStrategy.CBT_BLOCK_SIZE,
                    sqlitePath);

            TransferRequest diskRequest = TransferRequests.genericIncremental()
                .inc()
                .disk(vmDisk.getUuid(), Path.of(diskPath), incrementalDiskReader.diskReader());

            long transferredDiskSize;
            try {
                // The changed-block metadata is read from the reader only after the disk transfer
                // has returned; an empty Optional becomes an IllegalStateException naming the disk
                // UUID.
                transferredDiskSize = TransferResultMapper.primaryTransferredBytes(transferOrThrow("Disk", diskRequest));
                Files.write(
                    changedBlockMetadataPath,
                    incrementalDiskReader.diskReader().changedBlockMetadata()
                        .orElseThrow(() -> new IllegalStateException(
                            "Changed block metadata is unavailable for disk " + vmDisk.getUuid()
                        ))
                );
            } finally {
                // Closes the reader whether the transfer, the metadata lookup or the file write
                // failed.
                incrementalDiskReader.diskReader().close();
            }

            TransferRequest databaseRequest = TransferRequests.genericIncremental()
                .inc()
                .database(vmDisk.getUuid(), incrementalDiskReader.sqlitePath(), databaseArtifactFilename);
            transferOrThrow("Database", databaseRequest);
            keepCbtDatabaseFile(incrementalDiskReader.sqlitePath());

            TransferRequest changedBlockMetadataRequest = TransferRequests.genericIncremental()
                .inc()
                .changedBlockMetadata(
                    vmDisk.getUuid(),
                    changedBlockMetadataPath,
                    changedBlockMetadataArtifactFilename
                );
            // Sent last, after the database has been kept, so a failure here still leaves the new
            // database kept.
            transferOrThrow("Changed block metadata", changedBlockMetadataRequest);

            // The raw size comes from the primary transferred bytes, while the database and
            // metadata sizes are read from the local files before the finally deletes them.
            BackupFile rawBackupFile = new BackupFile(new LegacyExportStagingPath(task, vm).filePath(rawArtifactFilename),
                BackupFileFormat.RAW_INC,
                true,
                vmDisk.getNameAndGuid());
            rawBackupFile.setSize(transferredDiskSize);
            BackupFile databaseBackupFile = new BackupFile(new LegacyExportStagingPath(task, vm).filePath(databaseArtifactFilename),
                BackupFileFormat.CBT_DATABASE_INC,
                false,
                vmDisk.getNameAndGuid());
            databaseBackupFile.setSize(Files.size(incrementalDiskReader.sqlitePath()));
            BackupFile changedBlockMetadataBackupFile = new BackupFile(
                new LegacyExportStagingPath(task, vm).filePath(changedBlockMetadataArtifactFilename),
                BackupFileFormat.CBT_DISK_ATTACHMENT,
                false,
                vmDisk.getNameAndGuid());
            changedBlockMetadataBackupFile.setSize(Files.size(changedBlockMetadataPath));
            return List.of(rawBackupFile, databaseBackupFile, changedBlockMetadataBackupFile);
        } catch (Exception e) {
            throw transferException("incremental disk", e);
        } finally {
            // Both the staged database and the metadata file are removed even on success, after
            // their sizes were read above.
            deleteTemporaryFile(sqlitePath, "incremental sqlite database");
            deleteTemporaryFile(changedBlockMetadataPath, "changed block metadata");
        }
    }

    /**
     * Same steps and order as exportInc, except that all three artifact sizes come from the
     * primary transferred byte counts instead of local file sizes.
     */
    public List<BackupFile> exportIncNetbackup() {
        String rawArtifactFilename = vmDisk.getUuid() + ".raw.inc";
        String databaseArtifactFilename = vmDisk.getUuid() + ".db.inc";
        String changedBlockMetadataArtifactFilename = vmDisk.getUuid() + ".cbt";
        Path sqlitePath = createSqliteSourcePathInc(vm, vmDisk);
        Path changedBlockMetadataPath = Path.of(new LegacyExportStagingPath(task, vm).filePath(changedBlockMetadataArtifactFilename));
        prepareCbtDatabaseFile(sqlitePath);
        try {
            GenericIncrementalReaders.IncrementalDiskReader incrementalDiskReader = GenericIncrementalReaders.incremental()
                .disk(Path.of(diskPath),
                    SingleThreadDiskAttachmentCbtExportStrategy.CBT_BLOCK_SIZE,
                    sqlitePath);

            TransferRequest diskRequest = TransferRequests.genericIncremental()
                .inc()
                .disk(vmDisk.getUuid(), Path.of(diskPath), incrementalDiskReader.diskReader());

            long transferredDiskSize;
            try {
                transferredDiskSize = TransferResultMapper.primaryTransferredBytes(transferOrThrow("Disk", diskRequest));
                Files.write(
                    changedBlockMetadataPath,
                    incrementalDiskReader.diskReader().changedBlockMetadata()
                        .orElseThrow(() -> new IllegalStateException(
                            "Changed block metadata is unavailable for disk " + vmDisk.getUuid()
                        ))
                );
            } finally {
                incrementalDiskReader.diskReader().close();
            }

            TransferRequest databaseRequest = TransferRequests.genericIncremental()
                .inc()
                .database(vmDisk.getUuid(), incrementalDiskReader.sqlitePath(), databaseArtifactFilename);
            // The byte count is taken before keepCbtDatabaseFile runs, so it reflects what was
            // sent.
            long transferredDbSize = TransferResultMapper.primaryTransferredBytes(transferOrThrow("Database", databaseRequest));
            keepCbtDatabaseFile(incrementalDiskReader.sqlitePath());

            TransferRequest changedBlockMetadataRequest = TransferRequests.genericIncremental()
                .inc()
                .changedBlockMetadata(
                    vmDisk.getUuid(),
                    changedBlockMetadataPath,
                    changedBlockMetadataArtifactFilename
                );
            long transferredCbtSize = TransferResultMapper.primaryTransferredBytes(
                transferOrThrow("Changed block metadata", changedBlockMetadataRequest)
            );

            BackupFile rawBackupFile = new BackupFile(new LegacyExportStagingPath(task, vm).filePath(rawArtifactFilename),
                BackupFileFormat.RAW_INC,
                true,
                vmDisk.getNameAndGuid());
            rawBackupFile.setSize(transferredDiskSize);
            BackupFile databaseBackupFile = new BackupFile(new LegacyExportStagingPath(task, vm).filePath(databaseArtifactFilename),
                BackupFileFormat.CBT_DATABASE_INC,
                false,
                vmDisk.getNameAndGuid());
            // The database size is the reported byte count, not Files.size as in exportInc.
            databaseBackupFile.setSize(transferredDbSize);
            BackupFile changedBlockMetadataBackupFile = new BackupFile(
                new LegacyExportStagingPath(task, vm).filePath(changedBlockMetadataArtifactFilename),
                BackupFileFormat.CBT_DISK_ATTACHMENT,
                false,
                vmDisk.getNameAndGuid());
            changedBlockMetadataBackupFile.setSize(transferredCbtSize);
            return List.of(rawBackupFile, databaseBackupFile, changedBlockMetadataBackupFile);
        } catch (Exception e) {
            throw transferException("incremental disk", e);
        } finally {
            deleteTemporaryFile(sqlitePath, "incremental sqlite database");
            deleteTemporaryFile(changedBlockMetadataPath, "changed block metadata");
        }
    }

    /**
     * No reader or database is involved; a failed send throws straight from transferOrThrow, with
     * no wrapping or cleanup.
     */
    public List<BackupFile> exportExcludedDisk() {
        String artifactFilename = vmDisk.getUuid() + ".raw";
        TransferRequest request = TransferRequests.excludedDisk(vmDisk.getUuid(), artifactFilename);
        transferOrThrow("Excluded disk", request);

        BackupFile backupFile = new BackupFile(diskPath,
            BackupFileFormat.EXCLUDED_DISK,
            true,
            vmDisk.getNameAndGuid());
        // Size is fixed at zero because no disk data is recorded for an excluded disk.
        backupFile.setSize(0L);
        return List.of(backupFile);
    }

    /**
     * Only the two concrete CBT strategy types prepare a database; with any other strategy the
     * staged path is left as it is.
     */
    private void prepareCbtDatabaseFile(Path sqlitePath) {
        try {
            if (exportStrategy instanceof OpenStackParallelCbtDiskAttachmentExportStrategy parallelStrategy) {
                parallelStrategy.prepareCbtDatabaseFile(
                    vmDisk.getGuid(),
                    sqlitePath.toString()
                );
            } else if (exportStrategy instanceof SingleThreadDiskAttachmentCbtExportStrategy legacyStrategy) {
                legacyStrategy.prepareCbtDatabaseFile(
                    vmDisk.getGuid(),
                    sqlitePath.toString()
                );
            }
        } catch (IOException e) {
            // Wrapped unchecked so that callers need not declare IOException.
            throw new RuntimeException(e);
        }
    }

    /** The database just sent becomes the node's CBT database of the disk, which the next incremental starts from. */
    private void keepCbtDatabaseFile(Path sqlitePath) throws IOException {
        // Any DiskAttachmentCBTExportStrategy is asked, keyed by the disk GUID rather than its
        // UUID; other strategies keep nothing.
        if (exportStrategy instanceof DiskAttachmentCBTExportStrategy cbtStrategy) {
            cbtStrategy.keepCbtDatabaseFile(vmDisk.getGuid(), sqlitePath.toString());
        }
    }

    /**
     * Places the artifact in the staging path derived from task and VM, and labels it with the
     * disk's name-and-GUID string.
     */
    private BackupFile backupFile(String artifactFilename,
                                  BackupFileFormat format,
                                  boolean primary,
                                  long size) {
        BackupFile backupFile = new BackupFile(new LegacyExportStagingPath(task, vm).filePath(artifactFilename),
            format,
            primary,
            vmDisk.getNameAndGuid());
        backupFile.setSize(size);
        return backupFile;
    }

    /**
     * Turns an unsuccessful result into an exception whose message starts with the artifact type,
     * for example "Database transfer failed: " followed by the mapped failure message.
     */
    private TransferResult transferOrThrow(String artifactType, TransferRequest request) {
        TransferResult transferResult = transferApi.transfer(request);
        if (!transferResult.isSuccess()) {
            String errorMessage = TransferResultMapper.failureMessage(transferResult);
            throw new IllegalStateException(artifactType + " transfer failed: " + errorMessage);
        }

        return transferResult;
    }

    /**
     * Takes the first PRIMARY destination result; for results [SECONDARY, PRIMARY with 1000 bytes]
     * it returns 1000, and with no PRIMARY entry it returns vmDisk.getSize().
     */
    private long primaryTransferredBytesOrDiskSize(TransferResult transferResult) {
        return transferResult.destinationResults().stream()
            .filter(result -> result.role() == DestinationRole.PRIMARY)
            .findFirst()
            .map(result -> result.metrics().transferredBytes())
            .orElse(vmDisk.getSize());
    }

    /**
     * Runtime exceptions are returned as they are, so transfer failure messages survive; checked
     * ones become, for example, "Failed to transfer incremental disk <uuid>" with the cause
     * attached.
     */
    private RuntimeException transferException(String diskType, Exception exception) {
        if (exception instanceof RuntimeException runtimeException) {
            return runtimeException;
        }

        return new IllegalStateException("Failed to transfer " + diskType + " " + vmDisk.getUuid(), exception);
    }

    /**
     * Used from finally blocks: a missing file is not an error, and an IOException is only logged,
     * so it cannot replace the export's result or exception.
     */
    private void deleteTemporaryFile(Path path, String artifactType) {
        try {
            Files.deleteIfExists(path);
        } catch (IOException exception) {
            log.warn("Failed to delete temporary {} {}", artifactType, path, exception);
        }
    }

    private Path createSqliteSourcePathFull(OpenstackVirtualMachineDisk vmDisk) {
        try {
            // Creates an empty file in the default temporary directory, named with the disk UUID
            // between the prefix and the ".db" suffix.
            return Files.createTempFile("generic-incremental-" + vmDisk.getUuid() + "-", ".db");
        } catch (IOException e) {
            throw new IllegalStateException("Failed to create sqlite source path for disk " + vmDisk.getUuid(), e);
        }
    }

    /**
     * Only builds the path and creates no file; prepareCbtDatabaseFile is what fills it, when the
     * strategy supports it.
     */
    private Path createSqliteSourcePathInc(VirtualMachine vm, OpenstackVirtualMachineDisk vmDisk) {
        String sqlPath = new LegacyExportStagingPath(task, vm).filePath(replaceSlash(vmDisk.getUuid()) + ".db.inc");
        return Path.of(sqlPath);
    }

    private String replaceSlash(String diskName) {
        // Replaces every slash, since replaceAll matches all occurrences; for example "a/b/c"
        // becomes "a-b-c", keeping the name a single path segment.
        return diskName.replaceAll("/","-");
    }
}
