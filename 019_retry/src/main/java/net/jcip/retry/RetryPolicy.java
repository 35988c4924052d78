package net.jcip.retry;

/**
 * Decides whether a failed attempt is retried and how long to wait first. The retry wrappers ask
 * isFailureRecoverable before nextDelay, and a negative delay stops retrying.
 */
public interface RetryPolicy {

    /**
     * Decides, based on the failure exception, whether a new attempt can be done.
     *
     * @param e exception due to last attempt failure
     * @return true if the failure is considered recoverable; false otherwise
     */
    boolean isFailureRecoverable(Exception e);

    /**
     * Computes the time to wait before trying the next attempt.
     *
     * A negative value indicates that there should not be a new attempt.
     *
     * @param startTime nanoseconds the attempts started
     * @param retries number of retries already done: 0 after the first failed attempt, 1 after the second, and so on.
     * @return nanoseconds to wait before trying a new attempt, negative if a new attempt is not to be done
     */
    long nextDelay(long startTime, int retries);

}
