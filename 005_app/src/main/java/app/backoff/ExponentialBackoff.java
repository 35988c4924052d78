/*
 * Computes randomized exponential retry delays in milliseconds from a base duration and a cap.
 */
package app.backoff;

import java.time.Duration;
import java.util.concurrent.ThreadLocalRandom;

import org.jetbrains.annotations.NotNull;

public class ExponentialBackoff {

    private final long baseMillis;
    private final long maxMillis;

    public ExponentialBackoff(@NotNull final Duration base, @NotNull final Duration maxBackoff) {
        baseMillis = base.toMillis();
        maxMillis = maxBackoff.toMillis();
    }

    public long nextBackoff(final long iteration) {
        // Capping the exponent at 30 bounds the shift. For example, base 100 ms, iteration 3 and
        // cap 1000 give min(800, 1000) = 800, so the result falls between 1 and 800.
        final long iter = Math.min(iteration, 30);
        // Calculate next exponential backoff
        final long jMax = Math.min(baseMillis * (1L << (int) iter), maxMillis);
        // Random jitter within the capped backoff
        return ThreadLocalRandom.current().nextLong(jMax) + 1;
    }
}
