package com.nortetix.awssdk;

/**
 * Waits between retries: the first delay is the initial one, each later one twice the one before, never more than
 * the maximum.
 */
public class ExponentialBackoff {
    private final long maxDelayMillis;
    private long nextDelayMillis;

    public ExponentialBackoff(long initialDelayMillis, long maxDelayMillis) {
        this.nextDelayMillis = initialDelayMillis;
        this.maxDelayMillis = maxDelayMillis;
    }

    /** Sleeps for the next delay and doubles it for the time after. */
    public void delay() throws InterruptedException {
        long d = Math.min(nextDelayMillis, maxDelayMillis);
        nextDelayMillis = Math.min(nextDelayMillis * 2, maxDelayMillis);
        Thread.sleep(d);
    }
}
