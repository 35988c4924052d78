/*
 * Splits Pure diff extents into block read ranges no longer than the transfer block size, keeping
 * the extents' order.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume.pure;

import eu.jaldato.vprotect.datatransfer.source.BlockReadRange;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.pure.PureDiff;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PureDiffBlockReadRangeMapper {

    private PureDiffBlockReadRangeMapper() {
    }

    /**
     * Splits each diff, in order, into ranges no longer than transferBlockSize; for example,
     * offset 0 and length 10 with size 4 give (0,4), (4,4) and (8,2). The returned list is
     * unmodifiable.
     */
    public static List<BlockReadRange> map(List<PureDiff> diffs, int transferBlockSize) {
        Objects.requireNonNull(diffs, "diffs cannot be null");
        if (transferBlockSize <= 0) {
            throw new IllegalArgumentException("transferBlockSize must be greater than zero");
        }

        List<BlockReadRange> ranges = new ArrayList<>();
        for (PureDiff diff : diffs) {
            // A zero-length diff passes this check and adds no range.
            if (diff.getOffset() < 0 || diff.getLength() < 0) {
                throw new IllegalArgumentException("Pure diff offset and length cannot be negative");
            }
            long offset = diff.getOffset();
            long remainingLength = diff.getLength();
            while (remainingLength > 0) {
                // The minimum never exceeds transferBlockSize, so it fits in an int. Only the last
                // piece of an extent can be shorter.
                int length = (int) Math.min(remainingLength, transferBlockSize);
                ranges.add(new BlockReadRange(offset, length));
                // addExact throws ArithmeticException rather than wrapping if an extent's end goes
                // past Long.MAX_VALUE.
                offset = Math.addExact(offset, length);
                remainingLength -= length;
            }
        }
        // The copy is what makes the result unmodifiable.
        return List.copyOf(ranges);
    }
}
