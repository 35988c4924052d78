/*
 * Base retry policy that leaves the delay rule to subclasses and judges recoverability from a list
 * of exception classes.
 */
package net.jcip.retry;

public abstract class AbstractRetryPolicy implements RetryPolicy {

    private final Class<? extends Exception>[] recoverableExceptions;

    @SuppressWarnings("varargs")
    public AbstractRetryPolicy(Class<? extends Exception>... recoverableExceptions) {
        this.recoverableExceptions = recoverableExceptions;
    }

    abstract public long nextDelay(long startTime, int retries);

    public boolean isFailureRecoverable(Exception e) {
        for(Class<? extends Exception> c : recoverableExceptions) {
            // Subclasses match too, so listing Exception.class makes every failure recoverable,
            // and an empty list makes none recoverable.
            if(c.isAssignableFrom(e.getClass())) {
                return true;
            }
        }
        return false;
    }
}
