package com.nortetix.thread;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Thread helpers.
 */
public class ThreadUtil {
    /**
     * Waits for the future and returns its result; an exception thrown by the task is rethrown as it was
     * when unchecked, wrapped otherwise. Interrupting the waiting thread ends the wait.
     */
    public static <T> T getInterruptible(Future<T> future) throws InterruptedException {
        try {
            return future.get();
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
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
