/*
 * Exponential delay between polls, used by AsyncAthena's default polling.
 */
package com.amazon.athena.client.polling;

import java.time.Duration;

/** Waits min, then multiplier times longer after each poll, never longer than max. */
public class BackoffPollingStrategy implements PollingStrategy {
    private final long multiplier;
    private final Duration min;
    private final Duration max;

    public BackoffPollingStrategy(long multiplier, Duration min, Duration max) {
        this.multiplier = multiplier;
        this.min = min;
        this.max = max;
    }

    @Override
    public Duration delay(int attempt) {
        long millis = min.toMillis();
        // The loop stops once max is reached, so large attempt numbers don't overflow, and a
        // multiplier below 1 counts as 1. With min 10 ms, multiplier 2 and max 1 s, attempt 7
        // gives 1280, which is capped to 1000.
        for (int i = 0; i < attempt && millis < max.toMillis(); i++) {
            millis = millis * Math.max(1, multiplier);
        }
        return Duration.ofMillis(Math.min(millis, max.toMillis()));
    }
}
