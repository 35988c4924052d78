/*
 * Builds retry policies and wraps callables, runnables and executors so that a failed attempt is
 * run again as a policy directs. A wrapped task records its start time when it begins. On each
 * exception it asks the policy whether the failure is recoverable and how long to wait, and
 * rethrows when either answer says stop. The three factory policies share one stop rule: a
 * negative delay once the timeout has passed since that start.
 */
package net.jcip.retry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.LockSupport;

public class RetryPolicies {

    /**
     * Every policy built here shares this generator; java.util.Random is thread-safe, so
     * concurrent retries can use it.
     */
    private static Random rnd = new Random();

    /**
     * Retry delays are random below initialDelay × 2^retries, so the ceiling doubles with each
     * failure.
     */
    public static RetryPolicy exponentialBackoff(final long initialDelay, TimeUnit initialDelayUnit,
                                                 final long timeout, TimeUnit timeoutUnit,
                                                 @SuppressWarnings("unchecked") Class<? extends Exception>... recoverableExceptions) {
        if(initialDelay < 0) {
            throw new IllegalArgumentException("InitialDelay: "+initialDelay);
        }
        if(timeout <= 0) {
            throw new IllegalArgumentException("Timeout: "+timeout);
        }
        final long initialDelayNanos = initialDelayUnit.toNanos(initialDelay);
        final long timeoutNanos = timeoutUnit.toNanos(timeout);
        return new AbstractRetryPolicy(recoverableExceptions) {
            public long nextDelay(long startTime, int retries) {
                // Elapsed time is measured from the start that the retrying wrapper recorded; past
                // the timeout, -1 makes the wrapper rethrow.
                if(System.nanoTime()-startTime > timeoutNanos) {
                    return -1;
                }
                // Example: a 100 ms initial delay and retries = 2 give a ceiling of 100,000,000 <<
                // 2 = 400,000,000 ns, which nextDouble in [0, 1) scales down.
                return (long)(rnd.nextDouble() * (initialDelayNanos << retries));
            }
        };
    }

    public static RetryPolicy truncatedExponentialBackoff(final long initialDelay, TimeUnit initialDelayUnit,
                                                          final int maxBackoff,
                                                          final long timeout, TimeUnit timeoutUnit,
                                                          @SuppressWarnings("unchecked") Class<? extends Exception>... recoverableExceptions) {
        if(initialDelay < 0) {
            throw new IllegalArgumentException("InitialDelay: "+initialDelay);
        }
        if(maxBackoff < 0) {
            throw new IllegalArgumentException("MaxBackoff: "+maxBackoff);
        }
        if(timeout <= 0) {
            throw new IllegalArgumentException("Timeout: "+timeout);
        }
        final long initialDelayNanos = initialDelayUnit.toNanos(initialDelay);
        final long timeoutNanos = timeoutUnit.toNanos(timeout);
        return new AbstractRetryPolicy(recoverableExceptions) {
            public long nextDelay(long startTime, int retries) {
                if(System.nanoTime()-startTime > timeoutNanos) {
                    return -1;
                }
                // Example: with maxBackoff = 3 and a 10 ms initial delay, retries 3, 4 and 5 all
                // shift by 3, capping the ceiling at 80 ms.
                return (long)(rnd.nextDouble() * (initialDelayNanos << Math.min(retries, maxBackoff)));
            }
        };
    }

    /**
     * Waits the same delay before every retry until the timeout has passed; a zero delay retries
     * at once.
     */
    public static RetryPolicy fixedDelay(final long delay, TimeUnit delayUnit, final long timeout, TimeUnit timeoutUnit,
                                         @SuppressWarnings("unchecked") Class<? extends Exception>... recoverableExceptions) {
        if(delay < 0) {
            throw new IllegalArgumentException("Delay: "+delay);
        }
        if(timeout <= 0) {
            throw new IllegalArgumentException("Timeout: "+timeout);
        }
        final long delayNanos = delayUnit.toNanos(delay);
        final long timeoutNanos = timeoutUnit.toNanos(timeout);
        return new AbstractRetryPolicy(recoverableExceptions) {
            public long nextDelay(long startTime, int retries) {
                if(System.nanoTime()-startTime > timeoutNanos) {
                    return -1;
                }
                return delayNanos;
            }
        };
    }

    /**
     * Every exception is recoverable and the delay is always 0, so a wrapped task repeats without
     * pause until it succeeds.
     */
    public static RetryPolicy INCESSANT = new RetryPolicy() {
        public boolean isFailureRecoverable(Exception e) { return true; }

        public long nextDelay(long startTime, int retries) { return 0; }
    };

    /**
     * Tasks are wrapped at submission, so each keeps its own start time and retry count; lifecycle
     * calls pass straight through.
     */
    public static ExecutorService retryingExecutorService(final ExecutorService es, final RetryPolicy policy) {
        return new ExecutorService() {

            public void shutdown() { es.shutdown(); }

            public List<Runnable> shutdownNow() { return es.shutdownNow(); }

            public boolean isShutdown() { return es.isShutdown(); }

            public boolean isTerminated() { return es.isTerminated(); }

            public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
                return es.awaitTermination(timeout, unit);
            }

            // The future completes only after the last attempt and holds either the result or,
            // wrapped in ExecutionException, the exception that ended the retries.
            public <T> Future<T> submit(Callable<T> task) {
                return es.submit(retryingCallable(task, policy));
            }

            public <T> Future<T> submit(Runnable task, T result) {
                return es.submit(retryingRunnable(task, policy), result);
            }

            public Future<?> submit(Runnable task) {
                return es.submit(retryingRunnable(task, policy));
            }

            public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks) throws InterruptedException {
                return es.invokeAll(retryingCallables(tasks));
            }

            public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException {
                return es.invokeAll(retryingCallables(tasks), timeout, unit);
            }

            public <T> T invokeAny(Collection<? extends Callable<T>> tasks) throws InterruptedException, ExecutionException {
                return es.invokeAny(retryingCallables(tasks));
            }

            public <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
                return es.invokeAny(retryingCallables(tasks), timeout, unit);
            }

            public void execute(Runnable command) {
                es.execute(retryingRunnable(command, policy));
            }

            // Keeps iteration order, so the futures from invokeAll line up with the caller's
            // collection.
            private <T> Collection<Callable<T>> retryingCallables(Collection<? extends Callable<T>> tasks) {
                Collection<Callable<T>> result = new ArrayList<Callable<T>>(tasks.size());
                for(Callable<T> task : tasks) {
                    result.add(retryingCallable(task, policy));
                }
                return result;
            }
        };
    }

    /**
     * Every command runs through retryingRunnable with the same policy.
     */
    public static Executor retryingExecutor(final Executor e, final RetryPolicy policy) {
        return new Executor() {
            public void execute(Runnable command) {
                e.execute(retryingRunnable(command, policy));
            }
        };
    }

    public static <T> Callable<T> retryingCallable(final Callable<T> computation, final RetryPolicy policy) {
        return new Callable<T>() {
            public T call() throws Exception {
                // The clock starts when the wrapper runs, so time spent queued in an executor does
                // not count toward the timeout.
                long startTime = System.nanoTime();
                int retries = 0;
                while(true) {
                    try {
                        return computation.call();
                    } catch(Exception e) {
                        long delay;
                        // nextDelay is asked only for recoverable failures, and retries++ passes
                        // the old count, so the first failure reports 0 as RetryPolicy expects.
                        if(!policy.isFailureRecoverable(e) || (delay = policy.nextDelay(startTime, retries++)) < 0) {
                            throw e;
                        }
                        // On interrupt, nanoSleep returns early with the flag still set, and the
                        // next attempt starts at once.
                        nanoSleep(delay);
                    }
                }
            }
        };
    }

    public static Runnable retryingRunnable(final Runnable computation, final RetryPolicy policy) {
        return new Runnable() {
            public void run() {
                long startTime = System.nanoTime();
                int retries = 0;
                while(true) {
                    try {
                        computation.run();
                        return;
                    } catch(RuntimeException e) {
                        long delay;
                        if(!policy.isFailureRecoverable(e) || (delay = policy.nextDelay(startTime, retries++)) < 0) {
                            throw e;
                        }
                        nanoSleep(delay);
                    }
                }
            }
        };
    }

    // Parks until the interval has elapsed, returning early if the thread is interrupted.
    private static void nanoSleep(long interval) {
        Thread currentThread = Thread.currentThread();
        // A fixed deadline lets each wake-up park only for the time that is left.
        long wakeTime = System.nanoTime() + interval;
        do {
            // parkNanos may return early, for example on a spurious wake-up or an unpark, hence
            // the loop.
            LockSupport.parkNanos(interval);
            // isInterrupted leaves the interrupt flag set, so callers further up can still see it.
            if(currentThread.isInterrupted()) {
                return;
            }
            interval = wakeTime - System.nanoTime();
        } while(interval > 0);
    }


}
