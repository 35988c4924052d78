/*
 * Reads three shared settings once, in the constructor, from a ConfigReader. The defaults are 2
 * threads, 10 per period and one minute. The values are kept final for the getters, and equals and
 * hashCode cover only these three.
 */
package hak.config;

import java.time.Duration;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Settings shared by both directions: the maintenance thread count and the rate limit of the
 * notifications/log lines per key.
 */
public abstract class AbstractConfig {

    private final int threadCount;
    private final long rateLimitCount;
    private final @NotNull Duration rateLimitRefreshPeriod;

    protected AbstractConfig(final @NotNull ConfigReader configReader) {
        // Keys are looked up exactly as written here; a missing or unparsable value yields the
        // default given beside it.
        this.threadCount = configReader.getInt("maintenance.thread.count", 2);
        // The count is parsed as an int and widened to long, so a value beyond the int range does
        // not parse and falls back to 10.
        this.rateLimitCount = configReader.getInt("rate-limit.count", 10);
        this.rateLimitRefreshPeriod = configReader.getDuration("rate-limit.refresh-period", Duration.ofMinutes(1));
    }

    public int getThreadCount() {
        return threadCount;
    }

    public long getRateLimitCount() {
        return rateLimitCount;
    }

    public @NotNull Duration getRateLimitRefreshPeriod() {
        return rateLimitRefreshPeriod;
    }

    @Override
    public boolean equals(final @Nullable Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass means instances of two different subclasses are never equal, even
        // with the same three values.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final AbstractConfig that = (AbstractConfig) o;
        return threadCount == that.threadCount && rateLimitCount == that.rateLimitCount
                && rateLimitRefreshPeriod.equals(that.rateLimitRefreshPeriod);
    }

    @Override
    public int hashCode() {
        int result = threadCount;
        // Example: threadCount 2 and rateLimitCount 10 give 31*2+10=72 before the period's hash is
        // folded in as 31*72 plus that hash.
        result = 31 * result + Long.hashCode(rateLimitCount);
        result = 31 * result + rateLimitRefreshPeriod.hashCode();
        return result;
    }
}
