/*
 * Presents a sparse image as a full one: each read zeroes the requested part of the buffer, then
 * overlays the bytes of every allocated range that overlaps it, read from the wrapped reader at
 * the same position.
 */
package eu.jaldato.vprotect.datatransfer.api;

import eu.jaldato.vprotect.datatransfer.source.BlockAccessReader;
import eu.jaldato.vprotect.datatransfer.source.BlockReadRange;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * A full image of logicalSize bytes where only the allocated ranges are read from the source; the
 * rest reads as zeros.
 */
final class SparseFullBlockAccessReader implements BlockAccessReader {

    private final BlockAccessReader delegate;
    private final long logicalSize;
    private final List<BlockReadRange> allocatedRanges;

    SparseFullBlockAccessReader(BlockAccessReader delegate, long logicalSize, List<BlockReadRange> allocatedRanges) {
        this.delegate = Objects.requireNonNull(delegate, "delegate cannot be null");
        if (logicalSize < 0) {
            throw new IllegalArgumentException("logicalSize cannot be negative");
        }
        this.logicalSize = logicalSize;
        this.allocatedRanges = List.copyOf(allocatedRanges);
    }

    @Override
    public int read(byte[] buffer, long position) {
        if (position >= logicalSize) {
            return -1;
        }
        // The read is capped at the logical end; with logicalSize 10000, position 8192 and a
        // 4096-byte buffer, length is 1808.
        int length = (int) Math.min(buffer.length, logicalSize - position);
        Arrays.fill(buffer, 0, length, (byte) 0);
        long end = position + length;
        for (BlockReadRange range : allocatedRanges) {
            long from = Math.max(position, range.startPosition());
            long to = Math.min(end, range.startPosition() + range.lengthInBytes());
            // A range from 9000 to 9500 in that example gives from 9000 and to 9500, so 500 bytes
            // are read and copied to offset 808 of the buffer.
            if (from < to) {
                byte[] part = new byte[(int) (to - from)];
                int read = delegate.read(part, from);
                if (read > 0) {
                    // A short read from the wrapped reader leaves the rest of that range as zeros,
                    // and length is still returned.
                    System.arraycopy(part, 0, buffer, (int) (from - position), read);
                }
            }
        }
        return length;
    }

    @Override
    public int transferBlockSize() {
        return delegate.transferBlockSize();
    }

    @Override
    public void close() throws Exception {
        delegate.close();
    }
}
