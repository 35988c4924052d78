/*
 * Backs up one file by starting a shared transfer and cutting the file into blocks of the
 * request's buffer size. Each block is read on a fixed pool of worker threads and passed to the
 * transfer with its offset. The calling thread waits for every block before stopping the transfer
 * and reporting the file size. The transfer must be started before any block is sent and stopped
 * only after all blocks have finished.
 */
package eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.operations.backup;

import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.NetBackupXbsaApi;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.error.NetBackupApiException;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Backs up a file as a framed block stream ({@link NetBackupFileTransfer}): several threads read
 * blocks at their offsets and hand them to the one transfer, which sends them in turn.
 */
public class NetBackupFileBackupThreadsOperation {
    /**
     * Size of the worker pool, and so the most blocks read at once.
     */
    static final int THREADS = 4;

    private final NetBackupXbsaApi api;

    private NetBackupFileBackupThreadsOperation(NetBackupXbsaApi api) {
        this.api = api;
    }

    public static NetBackupFileBackupThreadsOperation of(NetBackupXbsaApi api) {
        return new NetBackupFileBackupThreadsOperation(api);
    }

    public NetBackupFileBackupResult backup(NetBackupFileBackupRequest request) {
        NetBackupFileTransfer transfer = NetBackupFileTransfer.of(api, request.getSourceFile(), request.getBsaObjectOwner(),
                request.getPolicy(), request.getSchedule(), request.getBackupId(), request.getBackupFileId());
        Path source = request.getSourceFile().toAbsolutePath().normalize();
        transfer.start();
        ExecutorService executor = Executors.newFixedThreadPool(THREADS);
        try (FileChannel channel = FileChannel.open(source, StandardOpenOption.READ)) {
            long size = channel.size();
            List<Future<?>> blocks = new ArrayList<>();
            // With a 1048576-byte buffer and a 2621440-byte file, this makes blocks at offsets 0,
            // 1048576 and 2097152 with lengths 1048576, 1048576 and 524288. An empty file submits
            // no block.
            for (long offset = 0; offset < size; offset += request.getBufferSize()) {
                long blockOffset = offset;
                int length = (int) Math.min(request.getBufferSize(), size - offset);
                blocks.add(executor.submit(() -> {
                    ByteBuffer buffer = ByteBuffer.allocate(length);
                    // A positional read can return fewer bytes than asked for, so it is repeated
                    // at the next unfilled position. The shared channel's position is never moved,
                    // which lets threads read concurrently.
                    while (buffer.hasRemaining() && channel.read(buffer, blockOffset + buffer.position()) >= 0) {
                        // read until the block is full
                    }
                    transfer.sendBlock(blockOffset, buffer.array());
                    return null;
                }));
            }
            // Waits for the blocks in submission order. A worker's IOException surfaces here
            // wrapped in an ExecutionException, before stop is reached.
            for (Future<?> block : blocks) {
                block.get();
            }
            transfer.stop();
            return NetBackupFileBackupResult.of(source, source.toString(), size, 0, 0);
        } catch (IOException | ExecutionException e) {
            throw new NetBackupApiException("Unable to back up file " + source, e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that Future.get cleared, so callers can still see it.
            Thread.currentThread().interrupt();
            throw new NetBackupApiException("Backup of " + source + " interrupted", e);
        } finally {
            // On both success and failure, this interrupts any workers still running and releases
            // the pool's threads.
            executor.shutdownNow();
        }
    }
}
