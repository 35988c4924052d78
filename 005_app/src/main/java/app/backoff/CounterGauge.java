/*
 * A metrics gauge that reports a running count which callers raise and lower from any thread. Each
 * read sums the LongAdder, so a read taken during concurrent updates can be slightly stale.
 */
package app.backoff;

import com.codahale.metrics.Gauge;

import java.util.concurrent.atomic.LongAdder;

import org.jetbrains.annotations.NotNull;

public final class CounterGauge implements Gauge<Long> {
    private final @NotNull LongAdder count = new LongAdder();

    public void increment() {
        count.increment();
    }

    public void decrement() {
        count.decrement();
    }

    @Override
    public Long getValue() {
        return getCount();
    }

    public Long getCount() {
        return sum();
    }

    public long sum() {
        return count.longValue();
    }
}
