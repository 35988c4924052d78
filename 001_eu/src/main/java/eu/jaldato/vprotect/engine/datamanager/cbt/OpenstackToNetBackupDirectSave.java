/*
 * Streams a disk image from a local file into NetBackup, and can also save a plain file. Each disk
 * save takes one of two routes, picked per call by a router flag: a FIFO read by a bpbackup
 * process, or a NetBackup API transfer. Both routes read the source in 64 MiB blocks and hash
 * every block. A full backup stores each block's checksum in the CBT database. An incremental
 * compares each block with its stored checksum and sends only changed blocks, recording them in
 * cbtRecords. Database autocommit is off during the save, with a commit only after writing
 * succeeds, and hashing statistics are reset at the start and logged in finally.
 */
package eu.jaldato.vprotect.engine.datamanager.cbt;

import com.dynatrace.hash4j.hashing.Hashing;

import eu.jaldato.vprotect.engine.api.RepositoryRegistry;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.backupdestinations.NetBackupV2BackupDestination;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.api.enums.BackupType;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.NetBackupV3BackupProvider;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.NetBackupV3BackupRouter;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.core.NetBackupV3Connector;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.core.NetBackupV3SaveResult;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.operations.backup.NetBackupFileTransfer;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.NetBackupV2BackupProvider;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.NetBackupV2Connector;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.operation.SaveMkFifoFileOperation;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.infrastructure.command.bpbackup.NetBackupSaveResult;
import eu.jaldato.vprotect.engine.datamanager.writers.DataWriter;
import eu.jaldato.vprotect.engine.datamanager.writers.FifoDataWriter;
import eu.jaldato.vprotect.engine.datamanager.writers.NetBackupApiDataWriter;
import eu.jaldato.vprotect.engine.httpapi.progressmonitor.ProgressMonitor;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.util.FileUtil;
import eu.jaldato.vprotect.engine.util.RandomAccessFileUtil;
import eu.jaldato.vprotect.engine.util.byteunit.BinaryByteUnitCalculator;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.OffsetDateTime;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class OpenstackToNetBackupDirectSave {
    private static final Logger log = LogManager.getLogger(OpenstackToNetBackupDirectSave.class);

    /**
     * 64 MiB is 67,108,864 bytes, which still fits in an int. It is both the read buffer size and
     * the granularity of CBT checksums, so stored block offsets are multiples of it.
     */
    private static final int CBT_BLOCK_SIZE = (int) BinaryByteUnitCalculator.MEBIBYTE.toBytes(64);
    /**
     * Minimum time in milliseconds between progress log lines in the write loops.
     */
    private static final long LOG_INTERVAL_MS = 5000;

    private final CbtDatabaseConnector cbtDatabaseConnector;
    private final Task task;
    private final NetBackupV2Connector netBackupV2Connector;
    private final NetBackupV3Connector netBackupV3Connector;
    private final NetBackupV2BackupDestination backupDestination;
    private final RepositoryRegistry repository;
    /**
     * Offset and length of each block found changed in incremental saves. Nothing in this class
     * clears it, so entries from every incremental disk save on this instance collect here in
     * insertion order.
     */
    private final LinkedHashSet<CbtRecord> cbtRecords = new LinkedHashSet<>();
    /**
     * Hash statistics shared by both save routes, reset by resetHashingStats and read by
     * logHashingStats.
     */
    private long hashOperationCount;
    private long hashingDurationNanos;

    public OpenstackToNetBackupDirectSave(CbtDatabaseConnector cbtDatabaseConnector, Task task,
                                          NetBackupV2Connector netBackupV2Connector, NetBackupV3Connector netBackupV3Connector,
                                          NetBackupV2BackupDestination backupDestination, RepositoryRegistry repository) {
        this.cbtDatabaseConnector = cbtDatabaseConnector;
        this.task = task;
        this.netBackupV2Connector = netBackupV2Connector;
        this.netBackupV3Connector = netBackupV3Connector;
        this.backupDestination = backupDestination;
        this.repository = repository;
    }

    /**
     * Looks up the NetBackup destination by the task's destination guid and builds both the V2 and
     * V3 connectors from it, whichever route saveDisk later takes.
     */
    public static OpenstackToNetBackupDirectSave of(Task task, CbtDatabaseConnector cbtDatabaseConnector) {
        NetBackupV2BackupDestination backupDestination = Registry.repo().backupDestination().getNetBackupV2BackupDestination(task.getBackupDestination().getGuid());
        NetBackupV2Connector netBackupConnector = NetBackupV2Connector.of(backupDestination.getNbHome(), backupDestination.getPolicyNameParameter());
        NetBackupV3Connector netBackupV3Connector = NetBackupV3Connector.of(backupDestination);
        RepositoryRegistry repository = Registry.repo();
        return new OpenstackToNetBackupDirectSave(cbtDatabaseConnector, task, netBackupConnector, netBackupV3Connector, backupDestination, repository);
    }

    /**
     * Saves a non-disk file through the V2 connector without CBT hashing, then stamps the size,
     * disk and save result onto the given backup file.
     */
    public BackupFile saveRegularFile(String path, BackupFile backupFile, NameAndGuid vmDiskNameAndGuid) {

        NetBackupSaveResult result = netBackupV2Connector.saveFile(path, backupFile, task);

        return updateBackupFile(backupFile, result, vmDiskNameAndGuid);
    }

    /**
     * The route is decided anew on every call, so one instance can serve both routes.
     */
    public BackupFile saveDisk(String sourcePath, String destinationPath, ProgressMonitor progressMonitor, NameAndGuid vmDiskNameAndGuid) throws IOException {
        if (NetBackupV3BackupRouter.createProd().isEnabled()) {
            return saveDiskV3(sourcePath, destinationPath, progressMonitor, vmDiskNameAndGuid);
        } else {
            return saveDiskV2(sourcePath, destinationPath, progressMonitor, vmDiskNameAndGuid);
        }
    }

    /**
     * The V2 route starts bpbackup on a FIFO path, writes the disk into that FIFO, and waits for
     * the process to exit. It commits CBT rows and creates the backup file record only after a
     * zero exit code.
     */
    public BackupFile saveDiskV2(String sourcePath, String destinationPath, ProgressMonitor progressMonitor, NameAndGuid vmDiskNameAndGuid) throws IOException {
        resetHashingStats();
        ChecksumAlgorithmType checksumAlgorithmType = cbtDatabaseConnector.getChecksumAlgorithm();
        log.info("CBT hashing algorithm [netbackup-direct]: {}", checksumAlgorithmType);

        NetBackupSaveResult result = new NetBackupSaveResult();

        File sourceFilePath = FileUtil.createReadableFile(sourcePath);
        Path mkFifoPath = Paths.get(destinationPath);

        SaveMkFifoFileOperation saveOperation = netBackupV2Connector.getSaveMkFifoOperation(mkFifoPath.toString(), task);
        // Autocommit stays off so the block inserts and updates of the whole disk are committed
        // together in finalizeSave, after bpbackup has succeeded.
        cbtDatabaseConnector.setAutoCommit(false);

        long totalSize = 0;
        try {
            // The FIFO's parent directory must exist before bpbackup is started on that path.
            FileUtil.makeParentDirsIfNecessary(mkFifoPath);
            // bpbackup is started before the writer opens the FIFO, so a reader is running to
            // drain the 64 MiB blocks written into it.
            saveOperation.start();
            log.info("bpbackup alive: {}", saveOperation.getProcess().isAlive());
            log.info("bpbackup command: {}", String.join(" ", saveOperation.getCommand()));

            try (
                    DataWriter writer = new FifoDataWriter(mkFifoPath.toString(), progressMonitor);
                    RandomAccessFile raf = RandomAccessFileUtil.createReadOnlyRaf(sourceFilePath)
            ) {
                // The writer and file are closed when this block ends, which ends the stream
                // before waitFor below is reached.
                totalSize = writeBuffer(raf, writer, totalSize);
            }

            log.info("Writer scope finished");
            // Waiting happens only after the writer scope closes. bpbackup cannot finish while the
            // FIFO is still open for writing.
            int bpbackupExit = saveOperation.waitFor();
            // A non-zero exit throws before finalizeSave, so the CBT changes are not committed and
            // no backup file record is created.
            if (bpbackupExit != 0) {
                throw new IllegalStateException("bpbackup failed with exit code: " + bpbackupExit);
            }

            finalizeSave(result, totalSize);
            // Unlike the V3 route, the record is created only after the data is saved.
            BackupFile backupFile = createBackupFile(destinationPath);
            return updateBackupFile(backupFile, result, vmDiskNameAndGuid);

        } catch (InterruptedException e) {
            // Restores the interrupt flag and wraps the exception so the method keeps its
            // IOException signature.
            Thread.currentThread().interrupt();
            throw new IOException("Interrupted while waiting for bpbackup", e);
        } catch (Exception e) {
            throw e;
        } finally {
            // Runs on success and failure alike. Because a failing cleanup is only logged, it
            // cannot replace an exception already thrown.
            logHashingStats();
            cbtDatabaseConnector.setAutoCommit(true);
            try {
                saveOperation.cleanup();
            } catch (Exception e) {
                log.warn("Failed to cleanup FIFO {}", mkFifoPath, e);
            }
        }
    }

    /**
     * The V3 route streams blocks through a NetBackup API transfer instead of a FIFO. The backup
     * file record is created first because the transfer is keyed by its guid.
     */
    public BackupFile saveDiskV3(String sourcePath, String destinationPath, ProgressMonitor progressMonitor, NameAndGuid vmDiskNameAndGuid) throws IOException {
        resetHashingStats();
        ChecksumAlgorithmType checksumAlgorithmType = cbtDatabaseConnector.getChecksumAlgorithm();
        log.info("CBT hashing algorithm [netbackup-direct]: {}", checksumAlgorithmType);

        BackupFile backupFile = createBackupFile(destinationPath);
        File sourceFilePath = FileUtil.createReadableFile(sourcePath);

        NetBackupFileTransfer transfer = netBackupV3Connector.createTransfer(sourcePath, backupFile.getGuid(), task);

        cbtDatabaseConnector.setAutoCommit(false);
        // Start time is taken before the transfer starts; the end time is taken after the commit
        // and feeds the save result.
        OffsetDateTime startTime = OffsetDateTime.now();

        long totalSize = 0;
        try {
            transfer.start();
            try (
                    NetBackupApiDataWriter writer = new NetBackupApiDataWriter(transfer, progressMonitor);
                    RandomAccessFile raf = RandomAccessFileUtil.createReadOnlyRaf(sourceFilePath)
            ) {
                totalSize = writeBuffer(raf, writer, totalSize);
            }

            // Reached only if every block was written and the writer closed without error; any
            // exception skips the commit.
            cbtDatabaseConnector.commit();

            String clientName = netBackupV3Connector.readConfig().getClientName();
            OffsetDateTime endTime = OffsetDateTime.now();
            // For an incremental, totalSize is the count of changed bytes returned by
            // writeIncrementalBuffer, not the disk size.
            backupFile.setSize(totalSize);

            backupFile.setVmDisk(vmDiskNameAndGuid);

            var netBackupV3BackupProvider = new NetBackupV3BackupProvider(backupDestination, this.netBackupV3Connector);
            NetBackupV3SaveResult result = NetBackupV3SaveResult.of(clientName, startTime, endTime, totalSize);
            netBackupV3BackupProvider.updateBackupFilesAfterSave(List.of(backupFile), task, result);

            return backupFile;

        } finally {
            logHashingStats();
            cbtDatabaseConnector.setAutoCommit(true);
            // The transfer is stopped whether the save succeeded or threw.
            transfer.stop();
        }
    }

    /**
     * Only FULL takes the full path; every other backup type, not just INCREMENTAL, is treated as
     * incremental.
     */
    private long writeBuffer(RandomAccessFile raf, DataWriter writer, long totalSize) throws IOException {
        if (task.getBackupType() == BackupType.FULL) {
            return writeFullBuffer(raf, writer, totalSize);
        }

        return writeIncrementalBuffer(raf, writer, totalSize);
    }

    /**
     * Sends every block and inserts its checksum, seeding the baseline that later incrementals
     * compare against. Returns the number of bytes read, added to the incoming totalSize.
     */
    private long writeFullBuffer(RandomAccessFile raf, DataWriter writer, long totalSize) throws IOException {
        byte[] buffer = new byte[CBT_BLOCK_SIZE];

        long startTime = System.currentTimeMillis();
        long lastLogTime = startTime;
        long lastLoggedBytes = totalSize;

        int blocks = 0;

        log.info("Starting writeBuffer. initialOffset={}, initialTotalSize={}",
                raf.getFilePointer(),
                totalSize);

        while (true) {
            long offset = raf.getFilePointer();
            // Reads up to 64 MiB; the last block of the disk may be shorter, and at end of file
            // read returns -1.
            int read = raf.read(buffer);
            if (read <= 0) break;

            // The three-argument getBlockInfo asks the connector for the algorithm on every block.
            cbtDatabaseConnector.insertBlockInfo(getBlockInfo(offset, read, buffer));
            // The copy holds exactly the bytes read and is independent of the buffer, which the
            // next read overwrites.
            byte[] restoredData = Arrays.copyOfRange(buffer, 0, read);
            writer.write(restoredData, read);
            totalSize += read;
            blocks++;

            long now = System.currentTimeMillis();
            if (now - lastLogTime >= LOG_INTERVAL_MS) {
                long bytesSinceLastLog = totalSize - lastLoggedBytes;
                long timeDelta = now - lastLogTime;

                // For example, 335,544,320 bytes over 5,000 ms is 320 MiB / 5 s = 64.00 per
                // second.
                double mbPerSec = (bytesSinceLastLog / 1024.0 / 1024.0)
                        / (timeDelta / 1000.0);

                printLog(totalSize, offset, blocks, mbPerSec);

                lastLogTime = now;
                lastLoggedBytes = totalSize;
            }
        }

        printLastChunk(totalSize, raf.getFilePointer(), blocks, startTime);

        writer.adjustFileLength(totalSize);
        return totalSize;
    }

    /**
     * Hashes every block and compares it with the stored checksum at the same offset. Changed
     * blocks are sent and recorded; unchanged ones are skipped on the writer. Returns only the
     * bytes actually sent: for three 64 MiB blocks with one changed, it returns 67,108,864, and
     * with none changed it returns 0.
     */
    private long writeIncrementalBuffer(RandomAccessFile raf, DataWriter writer, long totalSize) throws IOException {
        byte[] buffer = new byte[CBT_BLOCK_SIZE];

        // Read once here and reused for every block, unlike the full path.
        ChecksumAlgorithmType checksumAlgorithmType = cbtDatabaseConnector.getChecksumAlgorithm();

        long startTime = System.currentTimeMillis();
        long lastLogTime = startTime;
        long lastLoggedBytes = totalSize;

        long writtenSize = 0;
        int blocks = 0;

        log.info("Starting writeBuffer. initialOffset={}, initialTotalSize={}",
                raf.getFilePointer(),
                totalSize);

        while (true) {
            long offset = raf.getFilePointer();
            int read = raf.read(buffer);
            if (read <= 0) break;
            CbtBlockInfo currentBlockInfo = getBlockInfo(offset, read, buffer, checksumAlgorithmType);
            // The connector must return stored info for every offset of the disk, since its
            // checksum is read without a null check.
            CbtBlockInfo oldBlockInfo = cbtDatabaseConnector.getCbtBlockInfo(offset);

            // Byte comparison of the checksums. A change of algorithm between runs gives checksums
            // of different lengths (16 against 64 bytes), so every block then counts as changed.
            if (!Arrays.equals(oldBlockInfo.getChecksum(), currentBlockInfo.getChecksum())) {
                cbtRecords.add(new CbtRecord(offset, read));
                // Refreshes the stored checksum so the next incremental compares against this
                // run's data.
                cbtDatabaseConnector.updateCbtBlockInfo(currentBlockInfo);
                byte[] restoredData = Arrays.copyOfRange(buffer, 0, read);
                writer.write(restoredData, read);
                writtenSize += read;
            } else {
                // unchanged block: advance the writer without sending data
                writer.skip(read);
            }
            // totalSize counts skipped blocks too, so it tracks the disk position and is used for
            // the final length.
            totalSize += read;
            blocks++;

            long now = System.currentTimeMillis();
            if (now - lastLogTime >= LOG_INTERVAL_MS) {
                long bytesSinceLastLog = totalSize - lastLoggedBytes;
                long timeDelta = now - lastLogTime;

                double mbPerSec = (bytesSinceLastLog / 1024.0 / 1024.0)
                        / (timeDelta / 1000.0);

                printLog(totalSize, offset, blocks, mbPerSec);

                lastLogTime = now;
                lastLoggedBytes = totalSize;
            }
        }

        printLastChunk(totalSize, raf.getFilePointer(), blocks, startTime);

        // With no changed block, one zero byte is written and the length is set to 1, so the
        // destination still receives a payload.
        if (writtenSize == 0) {
            log.info("No incremental changes detected, writing single-byte marker to preserve FIFO payload semantics");
            writer.write(new byte[]{0}, 1);
            writer.adjustFileLength(1);
        } else {
            // Length is the full disk size rather than writtenSize, because skipped blocks keep
            // their positions in the output.
            writer.adjustFileLength(totalSize);
        }
        return writtenSize;
    }

    private CbtBlockInfo getBlockInfo(long offset, long length, byte[] buffer) {
        return getBlockInfo(offset, length, buffer, cbtDatabaseConnector.getChecksumAlgorithm());
    }

    /**
     * XXHASH128 gives a 16-byte digest over the first length bytes. Any other algorithm value,
     * null included, takes the SHA-512 branch and gives 64 bytes.
     */
    private CbtBlockInfo getBlockInfo(long offset, long length, byte[] buffer, ChecksumAlgorithmType checksumAlgorithmType) {
        long startedAt = System.nanoTime();
        byte[] checksum;
        if (ChecksumAlgorithmType.XXHASH128.equals(checksumAlgorithmType)) {
            checksum = Hashing.xxh3_128().hashBytesTo128Bits(buffer, 0, (int) length).toByteArray();
        } else {
            checksum = DigestUtils.sha512(buffer);
        }
        // Only the hashing itself is timed and counted, not the database or write work.
        recordHashing(System.nanoTime() - startedAt);

        return new CbtBlockInfo(offset, length, checksum, checksumAlgorithmType);
    }

    private void resetHashingStats() {
        hashOperationCount = 0;
        hashingDurationNanos = 0;
    }

    private void recordHashing(long durationNanos) {
        hashOperationCount++;
        hashingDurationNanos += durationNanos;
    }

    /**
     * Called from finally blocks, so the algorithm lookup is guarded. A failure there falls back
     * to UNKNOWN instead of replacing the save's own exception.
     */
    private void logHashingStats() {
        double durationMs = hashingDurationNanos / 1_000_000.0;
        String checksumAlgorithmType = "UNKNOWN";
        try {
            checksumAlgorithmType = cbtDatabaseConnector.getChecksumAlgorithm().name();
        } catch (Exception e) {
            log.debug("Could not read checksum algorithm for summary", e);
        }
        log.info("CBT hashing summary [netbackup-direct]: algorithm={}, operations={}, totalTimeMs={}",
                checksumAlgorithmType,
                hashOperationCount,
                String.format("%.3f", durationMs));
    }

    /**
     * Commits the CBT transaction first, then fills the V2 save result with the client name from
     * the connector's config and the byte total.
     */
    private void finalizeSave(NetBackupSaveResult result, long totalSize) {
        cbtDatabaseConnector.commit();

        result.setClientName(netBackupV2Connector.readConfig().getClientName());
        result.setTotalSize(totalSize);
        result.finish();
    }

    /**
     * Size comes from the save result, which for an incremental V2 disk save is the changed-byte
     * count. The provider then updates the file's records for this task.
     */
    private BackupFile updateBackupFile(BackupFile backupFile, NetBackupSaveResult result, NameAndGuid vmDiskNameAndGuid) {
        backupFile.setSize(result.getTotalSize());
        backupFile.setVmDisk(vmDiskNameAndGuid);

        new NetBackupV2BackupProvider(backupDestination, netBackupV2Connector)
                .updateBackupFilesAfterSave(Arrays.asList(backupFile), task, result);

        return backupFile;
    }

    /**
     * INCREMENTAL maps to RAW_INC and every other type to RAW. The file and any location on this
     * destination are tagged DirectTransfer, and the instance returned by the repository's create
     * call is used from then on.
     */
    private BackupFile createBackupFile(String outputPath) {
        BackupFile backupFile = new BackupFile();

        if (task.getBackupType().equals(BackupType.INCREMENTAL)) {
            backupFile.setFormat(BackupFileFormat.RAW_INC);
        } else {
            backupFile.setFormat(BackupFileFormat.RAW);
        }

        backupFile.setPath(outputPath);

        backupFile.getLocations()
                .forEach(l -> {
                    if (l.getBackupDestination().getGuid().equals(backupDestination.getGuid())) {
                        l.setConfig("DirectTransfer");
                    }
                });
        backupFile.setConfig("DirectTransfer");

        backupFile.setBackup(task.getBackup());

        return repository.backupFile().create(backupFile);
    }

    private static void printLastChunk(long totalSize, long offset, int blocks, long startTime) {
        log.info("EOF reached. finalOffset={}, totalSize={}, blocksProcessed={}, durationMs={}",
                offset,
                totalSize,
                blocks,
                System.currentTimeMillis() - startTime);
    }

    private static void printLog(long totalSize, long offset, int blocks, double mbPerSec) {
        log.info("writeBuffer progress: offset={}, totalSize={}, blocks={}, speed={} MB/s",
                offset,
                totalSize,
                blocks,
                String.format("%.2f", mbPerSec));
    }

    /**
     * Returns the live set itself, so changes made through it affect this instance.
     */
    public LinkedHashSet<CbtRecord> getCbtRecords() {
        return cbtRecords;
    }
}
