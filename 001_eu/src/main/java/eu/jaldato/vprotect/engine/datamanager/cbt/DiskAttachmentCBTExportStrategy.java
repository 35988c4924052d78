package eu.jaldato.vprotect.engine.datamanager.cbt;

import eu.jaldato.vprotect.datatransfer.api.BlockAccessReaders;
import eu.jaldato.vprotect.datatransfer.genericincremental.reader.GenericIncrementalReader;
import eu.jaldato.vprotect.datatransfer.source.BlockReadPlan;
import eu.jaldato.vprotect.datatransfer.source.BlockReadRange;
import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.ProtectedEntitySnapshot;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.VirtualMachineDisk;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.api.enums.BackupType;
import eu.jaldato.vprotect.engine.datamanager.DiskAttachmentExportStrategy;
import eu.jaldato.vprotect.engine.datamanager.writers.DataWriter;
import eu.jaldato.vprotect.engine.datamanager.writers.DataWriterFactory;
import eu.jaldato.vprotect.engine.httpapi.progressmonitor.ProgressMonitor;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.shared.stage.LegacyExportStagingPath;
import eu.jaldato.vprotect.engine.util.FileUtil;
import eu.jaldato.vprotect.engine.util.byteunit.BinaryByteUnitCalculator;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;

/**
 * Changed-block tracking of a disk attached to the proxy VM, kept by the node: a full export copies
 * the whole disk to "&lt;disk uuid&gt;.raw" and records the checksum of every CBT block in the
 * disk's CBT database; an incremental export copies only the blocks whose checksums changed since,
 * one after another, to "&lt;disk uuid&gt;.raw.inc" and lists them as "offset length;" entries in
 * "&lt;disk uuid&gt;.cbt". A merge writes those blocks back at their offsets into the full image.
 * The databases lie under the node's export path, one per disk: "cbt/&lt;disk guid&gt;.db".
 */
public abstract class DiskAttachmentCBTExportStrategy implements DiskAttachmentExportStrategy {
    public static final int CBT_BLOCK_SIZE = (int) BinaryByteUnitCalculator.MEBIBYTE.toBytes(4);
    private static final String INCREMENTAL_SUFFIX = ".raw.inc";
    private static final String CHANGED_BLOCKS_SUFFIX = ".cbt";

    protected final Task task;

    protected DiskAttachmentCBTExportStrategy(Task task) {
        this.task = task;
    }

    /** Copies the node's CBT database of the disk to sqlitePath; without one, nothing is copied and every block counts as changed. */
    public void prepareCbtDatabaseFile(String vmDiskGuid, String sqlitePath) throws IOException {
        Path database = cbtDatabasePath(vmDiskGuid);
        if (Files.exists(database)) {
            FileUtil.makeParentDirsIfNecessaryByPath(Path.of(sqlitePath));
            Files.copy(database, Path.of(sqlitePath), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Keeps the database at sqlitePath, sent by a direct transfer, as the node's CBT database of the disk. */
    public void keepCbtDatabaseFile(String vmDiskGuid, String sqlitePath) throws IOException {
        Path database = cbtDatabasePath(vmDiskGuid);
        FileUtil.makeParentDirsIfNecessaryByPath(database);
        Files.copy(Path.of(sqlitePath), database, StandardCopyOption.REPLACE_EXISTING);
    }

    @Override
    public List<BackupFile> exportDiskFull(VirtualMachine vm, String diskUuid, String diskPath, ProgressMonitor progressMonitor,
                                           ProtectedEntitySnapshot snapshotPrev, ProtectedEntitySnapshot snapshotCurr, Task task) {
        VirtualMachineDisk disk = getVmDisk(vm, diskUuid);
        String outputPath = new LegacyExportStagingPath(task, vm).filePath(diskUuid + ".raw");
        try {
            // A full export starts the disk's baseline anew.
            Path database = cbtDatabasePath(disk.getGuid());
            Files.deleteIfExists(database);
            FileUtil.makeParentDirsIfNecessaryByPath(database);
            GenericIncrementalReader reader = GenericIncrementalReader.full(
                    BlockAccessReaders.nio(Path.of(diskPath), CBT_BLOCK_SIZE), CBT_BLOCK_SIZE, database);
            BackupFile file = new BackupFile(outputPath, copyBlocks(reader, diskPath, disk.getSize(), outputPath, progressMonitor));
            file.setFormat(BackupFileFormat.RAW);
            file.setMountable(true);
            file.setVmDisk(disk.getNameAndGuid());
            return List.of(file);
        } catch (IOException e) {
            throw new UncheckedIOException("Full CBT export of disk " + diskUuid + " from " + diskPath + " failed", e);
        }
    }

    @Override
    public List<BackupFile> exportDiskIncremental(VirtualMachine vm, String diskUuid, String diskBlockDevice, ProgressMonitor progressMonitor,
                                                  ProtectedEntitySnapshot snapshotPrev, ProtectedEntitySnapshot snapshotCurr) {
        VirtualMachineDisk disk = getVmDisk(vm, diskUuid);
        LegacyExportStagingPath staging = new LegacyExportStagingPath(task, vm);
        String outputPath = staging.filePath(diskUuid + INCREMENTAL_SUFFIX);
        String changedBlocksPath = staging.filePath(diskUuid + CHANGED_BLOCKS_SUFFIX);
        try {
            GenericIncrementalReader reader = GenericIncrementalReader.incremental(
                    BlockAccessReaders.nio(Path.of(diskBlockDevice), CBT_BLOCK_SIZE), CBT_BLOCK_SIZE, cbtDatabasePath(disk.getGuid()));
            BackupFile data = new BackupFile(outputPath, copyBlocks(reader, diskBlockDevice, disk.getSize(), outputPath, progressMonitor));
            data.setFormat(BackupFileFormat.RAW_INC);
            data.setVmDisk(disk.getNameAndGuid());
            byte[] changedBlocks = reader.changedBlockMetadata().orElseThrow();
            Files.write(Path.of(changedBlocksPath), changedBlocks);
            BackupFile metadata = new BackupFile(changedBlocksPath, changedBlocks.length);
            metadata.setFormat(BackupFileFormat.CBT_DISK_ATTACHMENT);
            metadata.setVmDisk(disk.getNameAndGuid());
            return List.of(data, metadata);
        } catch (IOException e) {
            throw new UncheckedIOException("Incremental CBT export of disk " + diskUuid + " from " + diskBlockDevice + " failed", e);
        }
    }

    /**
     * Writes the planned blocks one after another to the output; the checksums are kept only once
     * all of them were written. A block device reports no file size, so the disk's recorded size
     * bounds the plan; reading stops at the device's end.
     */
    private long copyBlocks(GenericIncrementalReader reader, String diskPath, long diskSize, String outputPath,
                            ProgressMonitor progressMonitor) throws IOException {
        FileUtil.makeParentDirsIfNecessaryByPath(Path.of(outputPath));
        long written = 0;
        try (reader; DataWriter writer = DataWriterFactory.createWriter(outputPath, progressMonitor, task)) {
            BlockReadPlan plan = reader.readPlan(Math.max(Files.size(Path.of(diskPath)), diskSize));
            byte[] buffer = new byte[CBT_BLOCK_SIZE];
            for (BlockReadRange range : plan.ranges()) {
                int read = reader.read(buffer, range.startPosition());
                if (read <= 0) {
                    break;
                }
                writer.write(buffer, read);
                written += read;
            }
            writer.adjustFileLength(written);
            plan.complete();
        } catch (IOException | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("Cannot close " + diskPath, e);
        }
        return written;
    }

    /** Ready when every disk of the VM to back up has its CBT database on this node. */
    @Override
    public boolean isReadyForIncremental(Task task, Backup latestBackup) {
        return latestBackup != null && Registry.repo().virtualMachineDisk().list(task.getProtectedEntity().getGuid()).stream()
                .filter(disk -> !disk.isExcludedFromBackup())
                .allMatch(disk -> isCbtDatabaseAvailable(disk.getGuid()));
    }

    public boolean isCbtDatabaseAvailable(String vmDiskGuid) {
        return Files.exists(cbtDatabasePath(vmDiskGuid));
    }

    /**
     * The incremental's blocks go back to the offsets its ".cbt" list gives, in order, into the
     * restored full image; the list lies beside the restored incremental file.
     */
    @Override
    public void mergeFiles(BackupFile bff, BackupFile bfi, Map<String, String> restoredFiles) throws IOException {
        String fullPath = restoredFiles.get(bff.getGuid());
        String incrementalPath = restoredFiles.get(bfi.getGuid());
        Path changedBlocks = Path.of(incrementalPath.substring(0, incrementalPath.length() - INCREMENTAL_SUFFIX.length()) + CHANGED_BLOCKS_SUFFIX);
        String entries = Files.readString(changedBlocks, StandardCharsets.UTF_8);
        try (RandomAccessFile full = new RandomAccessFile(fullPath, "rw");
             RandomAccessFile incremental = new RandomAccessFile(incrementalPath, "r")) {
            for (String entry : entries.split(";")) {
                if (entry.isBlank()) {
                    continue;
                }
                String[] offsetAndLength = entry.trim().split(" ");
                full.seek(Long.parseLong(offsetAndLength[0]));
                FileUtil.copyRange(incremental, full, Integer.parseInt(offsetAndLength[1]));
            }
        }
    }

    @Override
    public boolean isIncrementalExportSupported() {
        return true;
    }

    /** Only a chain of a single full backup restores without a merge. */
    @Override
    public boolean isMergeRequired(List<Backup> backupsToRestore) {
        return backupsToRestore.size() != 1 || backupsToRestore.get(0).getType() != BackupType.FULL;
    }

    @Override
    public boolean isBackupCopySupported() {
        return true;
    }

    protected Path cbtDatabasePath(String vmDiskGuid) {
        String root = Registry.repo().node().getConfig().getGeneralSettings().getGeneralExportPath();
        return Path.of(root, "cbt", vmDiskGuid + ".db");
    }
}
