/*
 * Wraps a reader so that its read plan is a fixed list of ranges chosen up front, while reads, the
 * block size and close go straight to the wrapped reader.
 */
package eu.jaldato.vprotect.datatransfer.api;

import eu.jaldato.vprotect.datatransfer.source.BlockAccessReader;
import eu.jaldato.vprotect.datatransfer.source.BlockReadPlan;
import eu.jaldato.vprotect.datatransfer.source.BlockReadRange;

import java.util.List;
import java.util.Objects;

/** Reads only the given (changed) ranges of its source, in the given order. */
final class PlannedBlockAccessReader implements BlockAccessReader {

    private final BlockAccessReader delegate;
    private final List<BlockReadRange> ranges;

    PlannedBlockAccessReader(BlockAccessReader delegate, List<BlockReadRange> ranges) {
        this.delegate = Objects.requireNonNull(delegate, "delegate cannot be null");
        // Copied, so later changes to the caller's list do not alter the plan.
        this.ranges = List.copyOf(Objects.requireNonNull(ranges, "ranges cannot be null"));
    }

    @Override
    public int read(byte[] buffer, long position) {
        return delegate.read(buffer, position);
    }

    @Override
    public int transferBlockSize() {
        return delegate.transferBlockSize();
    }

    @Override
    public BlockReadPlan readPlan(long sourceSize) {
        // The source size is ignored; the plan is the stored ranges, paired with a lambda that
        // does nothing.
        return new BlockReadPlan(ranges, () -> { });
    }

    @Override
    public void close() throws Exception {
        delegate.close();
    }
}
