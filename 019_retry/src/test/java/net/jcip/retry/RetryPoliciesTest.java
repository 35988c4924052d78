/*
 * Checks the RetryPolicies wrappers with a callable that fails a set number of times before it
 * returns "done". The cases are retrying until success, rethrowing at once a failure the policy
 * does not list, and giving up at the time limit. Two more cover retrying tasks inside an executor
 * and rejecting bad arguments.
 */
package net.jcip.retry;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.jupiter.api.Test;

class RetryPoliciesTest {

    /**
     * Each call increments calls before checking it, so the first calls up to failures throw the
     * same exception e and every later call returns "done". With Integer.MAX_VALUE it keeps
     * failing.
     */
    private static Callable<String> failingTimes(int failures, AtomicInteger calls, Exception e) {
        return () -> {
            if (calls.incrementAndGet() <= failures) {
                throw e;
            }
            return "done";
        };
    }

    @Test
    void callableIsRetriedUntilItSucceeds() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        RetryPolicy policy = RetryPolicies.fixedDelay(1, TimeUnit.MILLISECONDS, 5, TimeUnit.SECONDS, IOException.class);
        assertEquals("done", RetryPolicies.retryingCallable(failingTimes(3, calls, new IOException("x")), policy).call());
        // Three failures plus the one success make four calls.
        assertEquals(4, calls.get());
    }

    @Test
    void unrecoverableFailureIsRethrownAtOnce() {
        AtomicInteger calls = new AtomicInteger();
        RetryPolicy policy = RetryPolicies.exponentialBackoff(1, TimeUnit.MILLISECONDS, 5, TimeUnit.SECONDS, IOException.class);
        IllegalStateException e = new IllegalStateException("fatal");
        // IllegalStateException is not among the retryable classes, so the very same instance
        // comes back after a single call.
        assertSame(e, assertThrows(IllegalStateException.class,
                () -> RetryPolicies.retryingCallable(failingTimes(1, calls, e), policy).call()));
        assertEquals(1, calls.get());
    }

    @Test
    void policyGivesUpAfterTimeout() {
        AtomicInteger calls = new AtomicInteger();
        // The callable always fails, so the policy must stop once the 30 ms limit passes and throw
        // the IOException; more than one call shows it retried first.
        RetryPolicy policy = RetryPolicies.truncatedExponentialBackoff(1, TimeUnit.MILLISECONDS, 2, 30, TimeUnit.MILLISECONDS, IOException.class);
        assertThrows(IOException.class,
                () -> RetryPolicies.retryingCallable(failingTimes(Integer.MAX_VALUE, calls, new IOException("x")), policy).call());
        assertTrue(calls.get() > 1);
    }

    @Test
    void executorServiceRetriesSubmittedTasks() throws Exception {
        ExecutorService es = RetryPolicies.retryingExecutorService(Executors.newSingleThreadExecutor(), RetryPolicies.INCESSANT);
        try {
            AtomicInteger calls = new AtomicInteger();
            // INCESSANT retries even a plain RuntimeException: two failures, then success on the
            // third call. The five-second get keeps the test from hanging.
            assertEquals("done", es.submit(failingTimes(2, calls, new RuntimeException())).get(5, TimeUnit.SECONDS));
            assertEquals(3, calls.get());
        } finally {
            es.shutdown();
        }
    }

    @Test
    void invalidArgumentsAreRejected() {
        assertThrows(IllegalArgumentException.class, () -> RetryPolicies.fixedDelay(-1, TimeUnit.SECONDS, 1, TimeUnit.SECONDS));
        assertThrows(IllegalArgumentException.class, () -> RetryPolicies.exponentialBackoff(1, TimeUnit.SECONDS, 0, TimeUnit.SECONDS));
        assertThrows(IllegalArgumentException.class, () -> RetryPolicies.truncatedExponentialBackoff(1, TimeUnit.SECONDS, -1, 1, TimeUnit.SECONDS));
    }
}
