/*
 * Covers two OpenStack helpers. ResourceWaiter.waitForStatus is run with a ThreadOps whose sleep
 * does nothing and a TimeoutPolicy that supplies a try count. CephDiffBlockReadRangeMapper.map
 * turns Ceph changed extents into BlockReadRange pieces no longer than a given block size. The
 * checks fix how many times the status is probed, and how extents are split, skipped or refused.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import eu.jaldato.vprotect.datatransfer.source.BlockReadRange;
import eu.jaldato.vprotect.engine.shared.ceph.CephDiff;
import eu.jaldato.vprotect.engine.shared.registry.io.ThreadOps;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.timeout.TimeoutPolicy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.resourcewaiter.ResourceWaiter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume.ceph.CephDiffBlockReadRangeMapper;

import java.util.List;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

/** Waiting for an OpenStack resource, and splitting Ceph changed extents into transfer blocks. */
class OpenstackWaitAndRangeRulesTest {

    /**
     * A no-op sleep lets the waiter go through all its tries with no wall-clock delay.
     */
    private static final ThreadOps NO_SLEEP = new ThreadOps() {
        @Override
        public void sleep(long millis) {
        }
    };

    private static TimeoutPolicy tries(int tries) {
        return new TimeoutPolicy() {
            public Integer getNumberOfTries() {
                return tries;
            }

            public Long getWaitTimeOut() {
                return 1L;
            }
        };
    }

    @Test
    void waiterReturnsOnceTheStatusIsReachedAndTimesOutAfterTheLastTry() {
        AtomicInteger checks = new AtomicInteger();
        // The status check first returns true on its third call, so the waiter must stop there
        // although five tries are allowed.
        new ResourceWaiter(NO_SLEEP).waitForStatus("vol-1", id -> checks.incrementAndGet() == 3, tries(5));
        assertEquals(3, checks.get());

        checks.set(0);
        // The check never succeeds; with two tries the test expects three probes before
        // TimeoutException, one more than the try count.
        assertThrows(TimeoutException.class,
                () -> new ResourceWaiter(NO_SLEEP).waitForStatus("vol-2", id -> checks.incrementAndGet() < 0, tries(2)));
        assertEquals(3, checks.get());
    }

    @Test
    void cephExtentsAreSplitIntoBlocksAndBadExtentsRefused() {
        CephDiff first = new CephDiff();
        first.setOffset(0);
        first.setLength(10);
        CephDiff empty = new CephDiff();
        empty.setOffset(100);
        CephDiff second = new CephDiff();
        second.setOffset(20);
        second.setLength(4);
        // With block size 4, extent 0+10 splits into 0+4, 4+4 and 8+2; the extent at 100 with no
        // length set yields nothing; 20+4 fits in one block.
        assertEquals(List.of(new BlockReadRange(0, 4), new BlockReadRange(4, 4), new BlockReadRange(8, 2), new BlockReadRange(20, 4)),
                CephDiffBlockReadRangeMapper.map(List.of(first, empty, second), 4));

        CephDiff negative = new CephDiff();
        negative.setOffset(-1);
        // A negative offset is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> CephDiffBlockReadRangeMapper.map(List.of(negative), 4));
        CephDiff overflowing = new CephDiff();
        overflowing.setOffset(Long.MAX_VALUE);
        overflowing.setLength(1);
        // The end of this extent, Long.MAX_VALUE + 1, overflows long; the test expects
        // ArithmeticException rather than a wrapped value.
        assertThrows(ArithmeticException.class, () -> CephDiffBlockReadRangeMapper.map(List.of(overflowing), 4));
    }
}
