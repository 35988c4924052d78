package com.hivemq.commons.rate.limiter;

import com.github.benmanes.caffeine.cache.Cache;
import com.github.benmanes.caffeine.cache.Caffeine;
import com.github.benmanes.caffeine.cache.Ticker;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicLong;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"unused", "RedundantThrows"})
class RateLimiterImpl implements RateLimiter {

    private final long countPerThrottledKey;

    private final @NotNull Duration countRefreshPeriod;

    private final @NotNull Cache<@NotNull String, @NotNull AtomicLong> counterCache;

    RateLimiterImpl(final long countPerThrottledKey, final @NotNull Duration countRefreshPeriod, final @Nullable Ticker ticker) {
        this.countPerThrottledKey = countPerThrottledKey;
        this.countRefreshPeriod = countRefreshPeriod;

        // Counters expire a fixed period after creation, which gives a fixed window per key rather
        // than a sliding one. The same-thread executor keeps expiry and maintenance on the calling
        // thread.
        final var builder = Caffeine.newBuilder()
                .executor(Runnable::run)
                .expireAfterWrite(countRefreshPeriod);

        // A ticker can be injected to control time; when null the Caffeine default clock is used.
        if(ticker != null) {
            builder.ticker(ticker);
        }

        this.counterCache = builder.build();
    }

    /**
     * @param throttledKey the optional key for which to apply the rate-limit. If no key is provided, either some default handling
     *                     is applied or not rate-limit is applied.
     * @param runnable     a runnable to be executed, if the call is not rejected.
     */
    @Override
    public void execute(final @Nullable String throttledKey, final @NotNull Runnable runnable) {
        execute(throttledKey, runnable, null);
    }

    /**
     * @param throttledKey the optional key for which to apply the rate-limit. If no key is provided, either some default handling
     *                     is applied or not rate-limit is applied.
     * @param runnable     a runnable to be executed, if the call is not rejected.
     * @param onDeny       a callback to be called, if the limit is reached and further calls will be rejected. The
     *                     callback is only called once for one key, during the time period, to avoid flooding, when
     *                     many messages from one throttled entry flow in very fast. Note: The callback is called after
     *                     the runnable is called.
     */
    @Override
    public void execute(final @Nullable String throttledKey, final @NotNull Runnable runnable, final @Nullable OnDenyNext onDeny) {
        // DENY_NEXT still runs the task: it marks the last allowed call, so onDeny fires once per
        // key per window, right after the final permitted run. DENY runs nothing.
        final CheckResult checkResult = check(throttledKey);
        switch (checkResult) {
            case ALLOW -> runnable.run();
            case DENY_NEXT -> {
                runnable.run();
                if (onDeny != null) {
                    onDeny.run(countPerThrottledKey, countRefreshPeriod);
                }
            }
        }
    }

    private enum CheckResult {
        ALLOW,
        DENY_NEXT,
        DENY
    }

    /**
     * Checks whether the current call for the throttledKey is allowed to proceed or not.
     *
     * @param throttledKey a throttled key to be checked.
     * @return {@link CheckResult#ALLOW} if allowed to proceed; otherwise, {@link CheckResult#DENY_NEXT} or {@link
     * CheckResult#DENY}.
     */
    @SuppressWarnings("UnnecessaryLocalVariable")
    private @NotNull CheckResult check(final @Nullable String throttledKey) {
        if (throttledKey == null) {
            final var checkResult = CheckResult.ALLOW;
            return checkResult;
        }
        // The counter is created on first use and incremented before comparing. Example with a
        // limit of 3: calls 1 and 2 are ALLOW, call 3 is DENY_NEXT, call 4 and later are DENY
        // until the entry expires. A limit of 0 or less denies every keyed call without ever
        // reporting DENY_NEXT.
        final var checkResult = counterCache.get(throttledKey, it -> new AtomicLong()).incrementAndGet();
        // Checked before equality so calls past the limit never trigger onDeny again.
        if (checkResult > countPerThrottledKey) {
            return CheckResult.DENY;
        } else if (checkResult == countPerThrottledKey) {
            return CheckResult.DENY_NEXT;
        }
        return CheckResult.ALLOW;
    }

    static class BuilderImpl implements Builder {
        private long countPerThrottledKey;

        private @Nullable Duration countRefreshPeriod;

        /**
         * Sets the allowed number of actions per throttled key.
         *
         * @param countPerThrottledKey a value that must be greater than zero to define the allowed number of actions
         *                             per throttled key and per the defined time period.
         * @return The reference to {@code this} {@link Builder} instance. - can never be {@code null}.
         */
        @Override
        public @NotNull Builder countPerThrottledKey(final long countPerThrottledKey) {
            this.countPerThrottledKey = countPerThrottledKey;
            return this;
        }

        /**
         * Sets the time period within a number of actions per throttled key are allowed.
         *
         * @param countRefreshPeriod a value that must be non-null to define the time period in which a number of
         *                           actions per throttled key are allowed.
         * @return The reference to {@code this} {@link Builder} instance. - can never be {@code null}.
         */
        @Override
        public @NotNull Builder countRefreshPeriod(final @NotNull Duration countRefreshPeriod) {
            this.countRefreshPeriod = countRefreshPeriod;
            return this;
        }

        /**
         * A factory method to build an instance of an implementation of {@link RateLimiter}.
         *
         * @return a new instance of an implementation of {@link RateLimiter}. - can never be {@code null}.
         */
        @Override
        public @NotNull RateLimiterImpl build() {
            if (countRefreshPeriod == null) {
                throw new IllegalStateException("countRefreshPeriod must not be null");
            }
            // No ticker is passed here, so built limiters always use the default clock.
            return new RateLimiterImpl(countPerThrottledKey, countRefreshPeriod, null);
        }
    }
}
