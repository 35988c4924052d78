package eu.jaldato.vprotect.engine.hypervisormanager.rhv.importexportstrategy.downloader;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Cuts a byte span into consecutive chunks of at most the block size, in order. Ends are
 * inclusive, as in an HTTP Range header: a span of 10 bytes from 0 with block 4 gives 0-3, 4-7, 8-9.
 */
public class ChunkRangeCalculator implements Iterator<ChunkRangeCalculator.Range> {
    private final long end;
    private final long blockSize;
    private long next;

    public ChunkRangeCalculator(long size, int blockSize) {
        this(0, size, blockSize);
    }

    public ChunkRangeCalculator(long start, long length, int blockSize) {
        this.next = start;
        this.end = start + length;
        this.blockSize = blockSize;
    }

    @Override
    public boolean hasNext() {
        return next < end;
    }

    @Override
    public Range next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        long last = Math.min(next + blockSize, end) - 1;
        Range range = new Range(next, last);
        next = last + 1;
        return range;
    }

    /** One chunk; end is inclusive. */
    public record Range(long start, long end) {
        public long length() {
            return end - start + 1;
        }
    }
}
