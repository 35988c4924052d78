/*
 * Splits each Ceph diff extent into consecutive read ranges no longer than the transfer block
 * size, keeping the order of the diffs, and returns them as an unmodifiable list. Every diff is
 * checked for null, negative offset or length, and long overflow of its end before it is split.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume.ceph;

import eu.jaldato.vprotect.datatransfer.source.BlockReadRange;
import eu.jaldato.vprotect.engine.shared.ceph.CephDiff;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CephDiffBlockReadRangeMapper {

    private CephDiffBlockReadRangeMapper() {
    }

    public static List<BlockReadRange> map(List<CephDiff> diffs, int transferBlockSize) {
        Objects.requireNonNull(diffs, "diffs cannot be null");
        if (transferBlockSize <= 0) {
            throw new IllegalArgumentException("transferBlockSize must be greater than zero");
        }

        List<BlockReadRange> ranges = new ArrayList<>();
        for (CephDiff diff : diffs) {
            validate(diff);

            long offset = diff.getOffset();
            long remainingLength = diff.getLength();
            // Example: offset 100, length 10 and block size 4 give ranges (100,4), (104,4),
            // (108,2); a zero-length diff adds no range.
            while (remainingLength > 0) {
                // The int cast cannot truncate because the minimum never exceeds
                // transferBlockSize.
                int length = (int) Math.min(remainingLength, transferBlockSize);
                ranges.add(new BlockReadRange(offset, length));
                offset = Math.addExact(offset, length);
                remainingLength -= length;
            }
        }
        return List.copyOf(ranges);
    }

    private static void validate(CephDiff diff) {
        Objects.requireNonNull(diff, "diff cannot be null");
        if (diff.getOffset() < 0) {
            throw new IllegalArgumentException("Ceph diff offset cannot be negative");
        }
        if (diff.getLength() < 0) {
            throw new IllegalArgumentException("Ceph diff length cannot be negative");
        }
        // Only called for its ArithmeticException when offset plus length overflows a long, so the
        // addExact in the loop cannot fail afterwards.
        Math.addExact(diff.getOffset(), diff.getLength());
    }
}
