package com.hivemq.commons.rate.limiter;

import java.time.Duration;

import org.jetbrains.annotations.NotNull;

/**
 * Represents a callback that is called when an entity reaches its limit, so that its next action within the
 * current period of time will be denied.
 */
@FunctionalInterface
public interface OnDenyNext {

    /**
     * A callback that is called when an entity reaches its limit, so that its next action within the current period
     * of time will be denied.
     *
     * @param countPerThrottledKey a value specifying the number of allowed executions of one throttled key, that have
     *                             been reached. Always greater than zero.
     * @param countRefreshPeriod   a value specifying the period of time defining the bucket for counted actions.
     */
    void run(long countPerThrottledKey, @NotNull Duration countRefreshPeriod);
}
