package com.hivemq.commons.rate.limiter;

import java.time.Duration;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Runs a task unless the per-key count for the current period is exceeded; a null key is never
 * limited.
 */
public interface RateLimiter {

    static @NotNull Builder builder() {
        return new RateLimiterImpl.BuilderImpl();
    }

    /**
     * @param throttledKey the optional key for which to apply the rate-limit. If a key is provided, the configured
     *                     limit will be applied for that key. If no key is provided, either some default handling
     *                     is applied or not rate-limit is applied.
     * @param runnable     a runnable to be executed, if the call is not rejected.
     */
    void execute(final @Nullable String throttledKey, final @NotNull Runnable runnable);

    /**
     * @param throttledKey the optional key for which to apply the rate-limit. If a key is provided, the configured
     *                     limit will be applied for that key. If no key is provided, either some default handling
     *                     is applied or not rate-limit is applied.
     * @param runnable     a runnable to be executed, if the call is not rejected.
     * @param onDeny       a callback to be called, if the limit is reached and further calls will be rejected. The
     *                     callback is only called once for one key, during the time period, to avoid flooding, when
     *                     many messages from one throttled entry flow in very fast. Note: The callback is called after
     *                     the runnable is called.
     */
    void execute(final @Nullable String throttledKey, final @NotNull Runnable runnable, final @Nullable OnDenyNext onDeny);

    /**
     * countRefreshPeriod must be set before build, otherwise build throws IllegalStateException;
     * countPerThrottledKey defaults to zero if never set.
     */
    interface Builder {

        /**
         * Sets the allowed number of actions per throttled key.
         *
         * @param countPerThrottledKey a value that must be greater than zero to define the allowed number of actions
         *                             per throttled key and per the defined time period.
         * @return The reference to {@code this} {@link Builder} instance. - can never be {@code null}.
         */
        @NotNull Builder countPerThrottledKey(long countPerThrottledKey);

        /**
         * Sets the time period within a number of actions per throttled key are allowed.
         *
         * @param countRefreshPeriod a value that must be non-null to define the time period in which a number of
         *                           actions per throttled key are allowed.
         * @return The reference to {@code this} {@link Builder} instance. - can never be {@code null}.
         */
        @NotNull Builder countRefreshPeriod(final @NotNull Duration countRefreshPeriod);

        /**
         * A factory method to build an instance of an implementation of {@link RateLimiter}.
         *
         * @return a new instance of an implementation of {@link RateLimiter}. - can never be {@code null}.
         */
        @NotNull RateLimiter build();
    }
}
