package eu.jaldato.vprotect.datatransfer.source;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The ranges of a source to read, in order, and what to do once a destination confirmed them
 * (e.g. keep the block hashes of the ranges read).
 */
public final class BlockReadPlan {

    private final List<BlockReadRange> ranges;
    private final Runnable completion;

    public BlockReadPlan(List<BlockReadRange> ranges, Runnable completion) {
        this.ranges = List.copyOf(ranges);
        this.completion = Objects.requireNonNull(completion, "completion cannot be null");
    }

    /** The whole source in ranges of blockSize bytes; the last range may be shorter. */
    public static BlockReadPlan sequential(long sourceSize, int blockSize) {
        if (blockSize <= 0) {
            throw new IllegalArgumentException("block size must be positive");
        }
        List<BlockReadRange> ranges = new ArrayList<>();
        for (long position = 0; position < sourceSize; position += blockSize) {
            ranges.add(new BlockReadRange(position, (int) Math.min(blockSize, sourceSize - position)));
        }
        return new BlockReadPlan(ranges, () -> { });
    }

    public List<BlockReadRange> ranges() {
        return ranges;
    }

    public void complete() {
        completion.run();
    }
}
