package eu.jaldato.vprotect.datatransfer.genericincremental.reader;

import com.dynatrace.hash4j.hashing.Hashing;
import eu.jaldato.vprotect.datatransfer.source.BlockAccessReader;
import eu.jaldato.vprotect.datatransfer.source.BlockReadPlan;
import eu.jaldato.vprotect.datatransfer.source.BlockReadRange;
import eu.jaldato.vprotect.engine.datamanager.cbt.CbtBlockInfo;
import eu.jaldato.vprotect.engine.datamanager.cbt.CbtDatabaseConnector;
import eu.jaldato.vprotect.engine.datamanager.cbt.ChecksumAlgorithmType;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Reads a disk in CBT blocks and keeps the block checksums in its SQLite CBT database. A full
 * reader plans every block and hashes each as it is read; an incremental reader first hashes the
 * whole disk against the database and plans only the changed blocks. The new checksums are stored
 * when the plan is completed, i.e. once a destination confirmed the data.
 */
public final class GenericIncrementalReader implements BlockAccessReader {

    private final BlockAccessReader disk;
    private final int blockSize;
    private final Path databasePath;
    private final boolean incremental;
    private final Map<Long, CbtBlockInfo> checksumsToStore = new LinkedHashMap<>();
    private ChecksumAlgorithmType algorithm;
    private byte[] changedBlockMetadata;

    private GenericIncrementalReader(BlockAccessReader disk, int blockSize, Path databasePath, boolean incremental) {
        this.disk = Objects.requireNonNull(disk, "disk reader cannot be null");
        if (blockSize <= 0) {
            throw new IllegalArgumentException("block size must be positive");
        }
        this.blockSize = blockSize;
        this.databasePath = Objects.requireNonNull(databasePath, "databasePath cannot be null");
        this.incremental = incremental;
    }

    /** Plans every block; the checksums start a new baseline. */
    public static GenericIncrementalReader full(BlockAccessReader disk, int blockSize, Path databasePath) {
        return new GenericIncrementalReader(disk, blockSize, databasePath, false);
    }

    /** Plans the blocks whose checksums differ from the database. */
    public static GenericIncrementalReader incremental(BlockAccessReader disk, int blockSize, Path databasePath) {
        return new GenericIncrementalReader(disk, blockSize, databasePath, true);
    }

    @Override
    public synchronized int read(byte[] buffer, long position) {
        int read = disk.read(buffer, position);
        // The full pass hashes what it sends; the incremental pass hashed everything in readPlan.
        if (!incremental && read > 0) {
            checksumsToStore.put(position, blockInfo(position, buffer, read));
        }
        return read;
    }

    @Override
    public int transferBlockSize() {
        return blockSize;
    }

    @Override
    public synchronized BlockReadPlan readPlan(long sourceSize) {
        algorithm = withDatabase(CbtDatabaseConnector::getChecksumAlgorithm);
        if (!incremental) {
            return new BlockReadPlan(BlockReadPlan.sequential(sourceSize, blockSize).ranges(), this::storeChecksums);
        }
        List<BlockReadRange> changed = new ArrayList<>();
        StringBuilder metadata = new StringBuilder();
        withDatabase(database -> {
            byte[] buffer = new byte[blockSize];
            for (BlockReadRange block : BlockReadPlan.sequential(sourceSize, blockSize).ranges()) {
                int read = disk.read(buffer, block.startPosition());
                if (read <= 0) {
                    break;
                }
                CbtBlockInfo current = blockInfo(block.startPosition(), buffer, read);
                // A block without a stored checksum, or with one of another algorithm, counts as changed.
                if (!Arrays.equals(database.getCbtBlockInfo(block.startPosition()).getChecksum(), current.getChecksum())) {
                    changed.add(new BlockReadRange(block.startPosition(), read));
                    checksumsToStore.put(block.startPosition(), current);
                    metadata.append(block.startPosition()).append(' ').append(read).append(';');
                }
            }
            return null;
        });
        changedBlockMetadata = metadata.toString().getBytes(StandardCharsets.UTF_8);
        return new BlockReadPlan(changed, this::storeChecksums);
    }

    /** The changed blocks as "offset length;" entries, once an incremental plan was made. */
    public synchronized Optional<byte[]> changedBlockMetadata() {
        return Optional.ofNullable(changedBlockMetadata);
    }

    @Override
    public void close() throws Exception {
        disk.close();
    }

    private synchronized void storeChecksums() {
        withDatabase(database -> {
            database.setAutoCommit(false);
            checksumsToStore.values().forEach(database::updateCbtBlockInfo);
            database.commit();
            return null;
        });
        checksumsToStore.clear();
    }

    private CbtBlockInfo blockInfo(long offset, byte[] buffer, int length) {
        byte[] checksum = algorithm == ChecksumAlgorithmType.SHA512
                ? DigestUtils.sha512(Arrays.copyOf(buffer, length))
                : Hashing.xxh3_128().hashBytesTo128Bits(buffer, 0, length).toByteArray();
        return new CbtBlockInfo(offset, length, checksum, algorithm);
    }

    private <T> T withDatabase(DatabaseCall<T> call) {
        try (CbtDatabaseConnector database = new CbtDatabaseConnector(databasePath, ChecksumAlgorithmType.XXHASH128)) {
            return call.apply(database);
        } catch (java.sql.SQLException e) {
            throw new IllegalStateException("Cannot close CBT database " + databasePath, e);
        }
    }

    @FunctionalInterface
    private interface DatabaseCall<T> {
        T apply(CbtDatabaseConnector database);
    }
}
