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

    /**
     * Waits for the result; an interrupt does not end the wait, but is kept for the caller to see.
     *
     * @throws ExecutionException if the task failed
     */
    public static <T> T getUninterruptible(java.util.concurrent.Future<T> future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Takes the lock, logging when it has to wait longer than 10 seconds. */
    public static void obtainLock(java.util.concurrent.locks.Lock lock, String description) {
        try {
            if (lock.tryLock(10, java.util.concurrent.TimeUnit.SECONDS)) {
                return;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        java.util.logging.Logger.getLogger(ThreadUtil.class.getName()).info("Waiting for lock: " + description);
        lock.lock();
    }

    public static void releaseLock(java.util.concurrent.locks.Lock lock, String description) {
        lock.unlock();
    }

    public static java.util.concurrent.CompletableFuture<Void> runAsync(Runnable task, java.util.concurrent.Executor executor) {
        return java.util.concurrent.CompletableFuture.runAsync(task, executor);
    }

    public static <T> java.util.concurrent.CompletableFuture<T> supplyAsync(java.util.function.Supplier<T> task, java.util.concurrent.Executor executor) {
        return java.util.concurrent.CompletableFuture.supplyAsync(task, executor);
    }

    /** A task on one item. */
    @FunctionalInterface
    public interface ItemTask<T, R> {
        R apply(T item) throws Exception;
    }

    /**
     * Runs the task on every item at the same time, one thread each, and waits for all.
     *
     * @return the results in the order of the items
     * @throws ExecutionException the first failure, in item order
     */
    public static <T, R> java.util.List<R> doTasks(java.util.List<T> items, java.util.function.Function<T, R> task) throws InterruptedException, ExecutionException {
        java.util.concurrent.ExecutorService executor = java.util.concurrent.Executors.newCachedThreadPool();
        try {
            java.util.List<Future<R>> futures = new java.util.ArrayList<>();
            for (T item : items) {
                futures.add(executor.submit(() -> task.apply(item)));
            }
            java.util.List<R> results = new java.util.ArrayList<>();
            for (Future<R> f : futures) {
                results.add(f.get());
            }
            return results;
        } finally {
            executor.shutdown();
        }
    }

    /**
     * As {@link #doTasks(java.util.List, java.util.function.Function)}; a failure of class E is thrown as it is, any
     * other checked failure wrapped in a RuntimeException.
     */
    public static <T, R, E extends Exception> java.util.List<R> doTasks(java.util.List<T> items, ItemTask<T, R> task, Class<E> exceptionClass) throws InterruptedException, E {
        java.util.concurrent.ExecutorService executor = java.util.concurrent.Executors.newCachedThreadPool();
        try {
            java.util.List<Future<R>> futures = new java.util.ArrayList<>();
            for (T item : items) {
                futures.add(executor.submit(() -> task.apply(item)));
            }
            java.util.List<R> results = new java.util.ArrayList<>();
            for (Future<R> f : futures) {
                results.add(ThreadUtil.<R, E>get(f, exceptionClass));
            }
            return results;
        } finally {
            executor.shutdown();
        }
    }
}
