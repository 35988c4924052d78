package com.hivemq.commons.batching;

import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An executor that can be used to offload batch aggregator consumer callouts to exclusive threads.
 */
public class BatchExecutor {

    private final @NotNull ThreadPoolExecutor executor;

    private BatchExecutor(final int poolSize, final @Nullable ThreadFactory threadFactory) {
        // Keep-alive is irrelevant with core equal to max. The SynchronousQueue holds no backlog,
        // so a task runs only when a thread is free to take it.
        executor =
                new ThreadPoolExecutor(poolSize, poolSize, Long.MAX_VALUE, TimeUnit.NANOSECONDS, new SynchronousQueue<>(),
                        Objects.requireNonNullElseGet(threadFactory, Executors::defaultThreadFactory),
                        BatchExecutor::blockCallerUntilThreadAvailable
                );
    }

    /**
     * This is the rejection handler. With every thread busy, put() blocks the submitting
     * aggregator thread until a pool thread takes the task. That back-pressure is what keeps
     * consumer callouts from piling up.
     */
    private static void blockCallerUntilThreadAvailable(
            final @NotNull Runnable runnable,
            final @NotNull ThreadPoolExecutor executor
    ) {
        if (!executor.isShutdown()) {
            try {
                // The put bypasses execute(), so a put that completes just as shutdown begins can
                // leave the task unexecuted.
                executor.getQueue().put(runnable);
                return;
            } catch (final InterruptedException e) {
                // If the executor is shut down, or the caller is interrupted, the task falls
                // through to run on the caller's thread, so a batch is still handed to its
                // consumer.
                Thread.currentThread().interrupt();
            }
        }
        // handle runnable directly instead
        runnable.run();
    }

    void execute(final @NotNull Runnable command) {
        executor.execute(command);
    }

    public void shutdown() {
        executor.shutdown();
    }

    public boolean awaitTermination(final long timeout, final @NotNull TimeUnit unit) throws InterruptedException {
        return executor.awaitTermination(timeout, unit);
    }

    public static @NotNull Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private @Nullable Integer poolSize;
        private @Nullable ThreadFactory threadFactory;

        private Builder() {
        }

        /**
         * Sets the thread pool size of the batch executor.
         *
         * @param poolSize the thread pool size to set
         * @return the current instance of the {@link Builder}, allowing further method chaining
         */
        public @NotNull Builder poolSize(final int poolSize) {
            // A value below 1 is rejected here. ThreadPoolExecutor would also reject it, but only
            // later, at build().
            if (poolSize < 1) {
                throw new IllegalArgumentException("'poolSize' must be set to a value greater than 0");
            }
            this.poolSize = poolSize;
            return this;
        }

        /**
         * Sets the thread factory for the batch executor.
         *
         * @param threadFactory the factory used to create threads; if null, the default thread factory is used
         * @return the current instance of the {@link Builder}, allowing further method chaining
         */
        public @NotNull Builder threadFactory(final @Nullable ThreadFactory threadFactory) {
            this.threadFactory = threadFactory;
            return this;
        }

        /**
         * Builds and returns a new instance of {@link BatchExecutor} with the configured pool size and thread factory.
         *
         * @return a new instance of {@link BatchExecutor}
         * @throws IllegalStateException if the pool size is not set
         */
        public @NotNull BatchExecutor build() {
            if (poolSize == null) {
                throw new IllegalStateException("'poolSize' must be set");
            }
            return new BatchExecutor(poolSize, threadFactory);
        }

    }
}
