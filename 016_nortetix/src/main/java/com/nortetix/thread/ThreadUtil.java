package com.nortetix.thread;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Thread helpers.
 */
public class ThreadUtil {
    /**
     * Waits for the future and returns its result. An exception thrown by the task is rethrown as it
     * was when it is unchecked or of one of the given classes, else wrapped in a RuntimeException.
     * Interrupting the waiting thread ends the wait.
     */
    public static <T> T getInterruptible(Future<T> future) throws InterruptedException {
        return get(future);
    }

    public static <T, E1 extends Throwable> T getInterruptible(Future<T> future, Class<E1> c1) throws InterruptedException, E1 {
        return get(future, c1);
    }

    public static <T, E1 extends Throwable, E2 extends Throwable> T getInterruptible(Future<T> future, Class<E1> c1, Class<E2> c2)
            throws InterruptedException, E1, E2 {
        return get(future, c1, c2);
    }

    public static <T, E1 extends Throwable, E2 extends Throwable, E3 extends Throwable> T getInterruptible(Future<T> future,
            Class<E1> c1, Class<E2> c2, Class<E3> c3) throws InterruptedException, E1, E2, E3 {
        return get(future, c1, c2, c3);
    }

    public static <T, E1 extends Throwable, E2 extends Throwable, E3 extends Throwable, E4 extends Throwable, E5 extends Throwable,
            E6 extends Throwable> T getInterruptible(Future<T> future, Class<E1> c1, Class<E2> c2, Class<E3> c3, Class<E4> c4,
            Class<E5> c5, Class<E6> c6) throws InterruptedException, E1, E2, E3, E4, E5, E6 {
        return get(future, c1, c2, c3, c4, c5, c6);
    }

    @SuppressWarnings("unchecked")
    private static <T, E extends Throwable> T get(Future<T> future, Class<?>... rethrown) throws InterruptedException, E {
        try {
            return future.get();
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            for (Class<?> c : rethrown) {
                if (c.isInstance(cause)) throw (E) cause;
            }
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        }
    }

    /**
     * Sleeps for the given time.
     * @param throwIfInterrupted throw when interrupted; else return early and keep the thread's interrupt flag set
     */
    public static void sleepProduction(int millis, boolean throwIfInterrupted) throws InterruptedException {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            if (throwIfInterrupted) {
                throw e;
            }
            Thread.currentThread().interrupt();
        }
    }
}
