package com.nortetix.thread;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs work with a time limit. When the limit passes, {@link #onTimeout(Thread)} is called with the thread doing
 * the work (it interrupts it unless overridden).
 */
public class TimeoutTask {

    /** Called when the limit has passed; interrupts the worker. */
    protected void onTimeout(Thread worker) {
        worker.interrupt();
    }

    /**
     * Runs the task on its own thread and waits for it up to the limit.
     *
     * @throws TimeoutException if the task did not finish in time
     */
    public void doWithTimeout(Runnable task, long timeoutMillis, String description) throws InterruptedException, TimeoutException {
        try {
            doWithTimeout(() -> {
                task.run();
                return null;
            }, timeoutMillis, description);
        } catch (InterruptedException | TimeoutException | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the task on its own thread and waits for it up to the limit.
     *
     * @return what the task returned
     * @throws TimeoutException if the task did not finish in time
     * @throws Exception what the task threw
     */
    public <T> T doWithTimeout(Callable<T> task, long timeoutMillis, String description) throws Exception {
        AtomicReference<Thread> worker = new AtomicReference<>();
        ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, description);
            t.setDaemon(true);
            worker.set(t);
            return t;
        });
        try {
            Future<T> future = executor.submit(task);
            try {
                return future.get(timeoutMillis, TimeUnit.MILLISECONDS);
            } catch (TimeoutException e) {
                onTimeout(worker.get());
                throw new TimeoutException(description + " did not finish within " + timeoutMillis + " ms");
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                if (cause instanceof Exception) {
                    throw (Exception) cause;
                }
                throw (Error) cause;
            }
        } finally {
            executor.shutdown();
        }
    }

    /**
     * Runs the task on this thread; if it has not finished when the limit passes, {@link #onTimeout} is called with
     * this thread (from a timer thread).
     *
     * @throws E what the task threw, if of that class
     * @throws TimeoutException if the limit passed and the task then failed
     */
    public <T, E extends Exception> T doWithTimeoutSingleThreaded(Callable<T> task, long timeoutMillis, Class<E> exceptionClass) throws E, TimeoutException {
        Thread current = Thread.currentThread();
        AtomicBoolean timedOut = new AtomicBoolean();
        Timer timer = new Timer("TimeoutTask timer", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timedOut.set(true);
                onTimeout(current);
            }
        }, timeoutMillis);
        try {
            return task.call();
        } catch (Exception e) {
            if (timedOut.get()) {
                Thread.interrupted();
                throw (TimeoutException) new TimeoutException("Task did not finish within " + timeoutMillis + " ms").initCause(e);
            }
            if (exceptionClass.isInstance(e)) {
                throw exceptionClass.cast(e);
            }
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new IllegalStateException(e);
        } finally {
            timer.cancel();
        }
    }
}
