package app.backoff;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.jetbrains.annotations.NotNull;

/**
 * Polls a condition at fixed intervals.
 */
public final class ConditionWaiter {
    /**
     * Evaluates the given condition repeatedly until it returns true or the maximum number of iterations is reached.
     *
     * @param condition          the condition which should be true
     * @param maxIterations      the maximum number of waits between evaluations
     * @param timeBetweenTrysInMs the time in between tries of evaluating the condition
     * @param timeUnit           the time unit for the {@code timeBetweenTrysInMs}
     * @return true if the {@code condition} get true, false if the maximum number of iterations is reached
     */
    public static boolean awaitCondition(final @NotNull BooleanSupplier condition, int maxIterations, final long timeBetweenTrysInMs, final @NotNull TimeUnit timeUnit) throws InterruptedException {
        // The result of the predicate
        boolean result;

        // Re-evaluate until the condition holds or the iterations are used up
        while (!(result = condition.getAsBoolean()) && maxIterations-- > 0) {

            // Wait between tries
            timeUnit.sleep(timeBetweenTrysInMs);
        }

        // Reflects the last evaluation, so a condition that turns true on the final check still
        // returns true.
        return result;
    }
}
