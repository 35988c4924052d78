package com.hivemq.commons.batching;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.LongSupplier;

import org.jctools.queues.MpscArrayQueue;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.VisibleForTesting;

/**
 * Each instance owns one daemon thread that runs the Worker. That thread lives until stop() or an
 * interrupt, so building an aggregator always starts a thread.
 */
class BatchAggregatorImpl<E> implements BatchAggregator<E> {

    private final @NotNull Worker<E> worker;

    /**
     * Will start a new daemon thread that waits on a {@link Worker.Pacer}. If it receives a signal (either by a
     * release or because its wait time is exceeded) it will process the queue.
     *
     * @param consumer          the consumer that gets called when either the thresholdDuration is elapsed, or the thresholdElements is exceeded.
     * @param queueCapacity     the capacity of the internal queue. This should be a power of 2.
     * @param thresholdElements the number of elements that triggers the consumer. (After reaching thresholdDuration or thresholdElements whichever comes first).
     * @param maxElements       the max number of elements that are allowed to be handled by the consumer in one batch.
     * @param thresholdDuration the duration of the time window until the consumer gets called.
     * @param threadName        the name of the thread.
     * @param applicationName   the name of the application including this aggregator.
     * @param batchExecutor     the executor used for the consumer callout, or null to call the consumer directly.
     */
    BatchAggregatorImpl(
            final @NotNull Consumer<List<E>> consumer,
            final int queueCapacity,
            final int thresholdElements,
            final int maxElements,
            final @NotNull Duration thresholdDuration,
            final @NotNull String threadName,
            final @Nullable String applicationName,
            final @Nullable BatchExecutor batchExecutor
    ) {
        // System::nanoTime is only used for differences. Tests can pass their own ticker and Pacer
        // to the Worker constructor instead.
        worker = new Worker<>(consumer,
                queueCapacity,
                thresholdElements,
                maxElements,
                thresholdDuration,
                System::nanoTime,
                new Worker.Pacer(),
                batchExecutor
        );

        // The thread starts at the end of the constructor, so the worker is fully initialised
        // before run() can read its fields.
        final Thread thread = new Thread(worker, threadName);
        thread.setUncaughtExceptionHandler(new UncaughtExceptionHandler(applicationName));
        // As a daemon, the thread does not keep the JVM alive. Elements still queued at JVM exit
        // are only handed over if stop() was called first.
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public boolean add(final @NotNull E elementToHandle) {
        return worker.add(elementToHandle);
    }

    @Override
    public void stop() {
        worker.stop();
    }

    @VisibleForTesting
    static final class Worker<E> implements Runnable {

        private final @NotNull Consumer<List<E>> consumer;
        private final @NotNull MpscArrayQueue<E> queue;
        private final @NotNull ArrayList<E> elements;
        private final int thresholdElements;
        private final int maxElements;
        private final long thresholdNanos;
        private final @NotNull LongSupplier ticker;
        private final @NotNull Pacer pacer;

        private long nextConsumeNanos;
        private volatile boolean running = true;
        /**
         * Integer.MAX_VALUE means the worker is not waiting, so add() never releases the pacer.
         * Any other value is the queue size at which add() should wake the worker.
         */
        private volatile int waitForElements = Integer.MAX_VALUE;

        @VisibleForTesting
        Worker(
                final @NotNull Consumer<List<E>> consumer,
                final int queueCapacity,
                final int thresholdElements,
                final int maxElements,
                final @NotNull Duration thresholdDuration,
                final @NotNull LongSupplier ticker,
                final @NotNull Pacer pacer,
                final @Nullable BatchExecutor batchExecutor
        ) {
            if (batchExecutor == null) {
                this.consumer = consumer;
            } else {
                // Each batch is a fresh copy (see consumeElements), so handing it to another
                // thread does not race with the worker's reuse of the elements list.
                this.consumer = (final @NotNull List<E> list) -> batchExecutor.execute(() -> consumer.accept(list));
            }
            this.queue = new MpscArrayQueue<>(queueCapacity);
            this.elements = new ArrayList<>();
            this.thresholdElements = thresholdElements;
            this.maxElements = maxElements;
            this.thresholdNanos = thresholdDuration.toNanos();
            this.ticker = ticker;
            this.pacer = pacer;
            // The first time-based flush is due thresholdNanos after construction.
            this.nextConsumeNanos = ticker.getAsLong() + thresholdNanos;
        }

        @VisibleForTesting
        boolean add(final @NotNull E elementToHandle) {
            final boolean success = queue.offer(elementToHandle);
            // Notify the thread that is waiting for elements.
            if (success && queue.size() >= waitForElements) {
                pacer.release();
            }
            return success;
        }

        @VisibleForTesting
        void stop() {
            running = false;
            // Notify the thread that is waiting for elements.
            pacer.release();
        }

        @Override
        public void run() {
            while (running) {
                try {
                    processNext();
                } catch (final InterruptedException e) {
                    // Restore the interrupt flag and end the worker without draining the queue.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            processAll();
        }

        @VisibleForTesting
        void processNext() throws InterruptedException {
            consumeQueue();
            int size = elements.size();
            long now = ticker.getAsLong();
            // Either trigger flushes everything gathered so far. The size check uses the value
            // read before the clock, so both refer to this pass.
            if (now >= nextConsumeNanos || size >= thresholdElements) {
                consumeElements();
                // The next deadline is set only after a flush, counted from the time read before
                // the consumer ran, not after it returned.
                nextConsumeNanos = now + thresholdNanos;
            }
            // If the queue is empty, we will wait for the next element.
            if (queue.isEmpty()) {
                if (size == 0) {
                    // The flag is set before the second isEmpty check. An add() that slips in
                    // between then either is seen by that check or releases the pacer, so no
                    // wake-up is lost.
                    waitForElements = 1;
                    // Need to double check that the queue is still empty. If it is, we will wait for the next element.
                    if (queue.isEmpty()) {
                        pacer.await();
                        // We just became active, so we will reset the consume time to now + thresholdNanos.
                        nextConsumeNanos = ticker.getAsLong() + thresholdNanos;
                    }
                    // Reset in both branches, so later adds do not release the pacer needlessly
                    // while the worker is busy.
                    waitForElements = Integer.MAX_VALUE;
                } else {
                    long timeoutNanos = nextConsumeNanos - ticker.getAsLong();
                    if (timeoutNanos > 0) {
                        // Wait for the timeout or until we have enough elements.
                        waitForElements = thresholdElements - elements.size();
                        pacer.await(timeoutNanos);
                        waitForElements = Integer.MAX_VALUE;
                    }
                }
            }
        }

        @VisibleForTesting
        void processAll() {
            // Only the elements queued at this moment are counted. Elements added after stop() may
            // be left in the queue.
            int remaining = queue.size();
            do {
                // Each pass takes at most maxElements minus what is already gathered, so a backlog
                // of 1000 with maxElements 256 is handed over in four batches.
                remaining -= consumeQueue();
                consumeElements();
            } while (remaining > 0);
        }

        private int consumeQueue() {
            // The limit keeps a batch from ever exceeding maxElements. With a full elements list,
            // the limit is 0 and nothing is drained.
            return queue.drain(elements::add, maxElements - elements.size());
        }

        private void consumeElements() {
            // An empty batch is never passed to the consumer.
            if (elements.isEmpty()) {
                return;
            }
            // The consumer gets its own list, because elements is cleared and refilled by the
            // worker right after the call.
            final var elementsCopy = new ArrayList<>(elements);
            elements.clear();
            consumer.accept(elementsCopy);
        }

        @VisibleForTesting
        static class Pacer {

            private final @NotNull ArrayBlockingQueue<Boolean> queue;

            private Pacer() {
                // Capacity 1 makes releases coalesce. Many releases before an await leave a single
                // permit, and a leftover permit only causes one extra pass through processNext.
                this.queue = new ArrayBlockingQueue<>(1);
            }

            void release() {
                // offer never blocks. A release while a permit is already pending is dropped.
                queue.offer(true);
            }

            void await() throws InterruptedException {
                queue.take();
            }

            void await(final long timeoutNanos) throws InterruptedException {
                // The result is ignored. A timeout and a release both just return to the run loop,
                // which rechecks time and size.
                queue.poll(timeoutNanos, TimeUnit.NANOSECONDS);
            }
        }
    }

    static class BuilderImpl<E> implements BatchAggregator.Builder<E> {

        private @Nullable Consumer<List<E>> consumer;
        private @Nullable Integer queueCapacity;
        private @Nullable Integer thresholdElements;
        private @Nullable Integer maxElements;
        private @Nullable Duration thresholdDuration;
        private @Nullable String threadName;
        private @Nullable String name;
        private @Nullable BatchExecutor batchExecutor;

        @Override
        public @NotNull BatchAggregator.Builder<E> consumer(final @NotNull Consumer<List<E>> consumer) {
            this.consumer = consumer;
            return this;
        }

        @Override
        public @NotNull BatchAggregator.Builder<E> queueCapacity(final int size) {
            this.queueCapacity = size;
            return this;
        }

        @Override
        public @NotNull BatchAggregator.Builder<E> thresholdElements(final int count) {
            this.thresholdElements = count;
            return this;
        }

        @Override
        public @NotNull BatchAggregator.Builder<E> maxElements(final int count) {
            this.maxElements = count;
            return this;
        }

        @Override
        public @NotNull BatchAggregator.Builder<E> thresholdDuration(final @NotNull Duration duration) {
            this.thresholdDuration = duration;
            return this;
        }

        @Override
        public @NotNull BatchAggregator.Builder<E> threadName(final @NotNull String threadName) {
            this.threadName = threadName;
            return this;
        }

        @Override
        public @NotNull BatchAggregator.Builder<E> name(final @NotNull String name) {
            this.name = name;
            return this;
        }

        @Override
        public @NotNull Builder<E> batchExecutor(@Nullable final BatchExecutor batchExecutor) {
            this.batchExecutor = batchExecutor;
            return this;
        }

        @Override
        public @NotNull BatchAggregator<E> build() {
            if (consumer == null) {
                throw new IllegalStateException("'consumer' must be set");
            }
            if (queueCapacity == null) {
                throw new IllegalStateException("'queueCapacity' must be set");
            }
            if (thresholdDuration == null) {
                throw new IllegalStateException("'thresholdDuration' must be set");
            }
            if (threadName == null) {
                throw new IllegalStateException("'threadName' must be set");
            }
            // If maxElements is set, we will use that as the maxElements.
            // otherwise we will use the queueCapacity as the maxElements.
            // The maximum of maxElements is the queueCapacity.
            final int finalMax = maxElements != null ? Math.min(maxElements, queueCapacity) : queueCapacity;

            // Example: thresholdElements 1000 with finalMax 256 gives 256, so the element trigger
            // can always be reached within one batch.
            return new BatchAggregatorImpl<>(consumer,
                    queueCapacity,
                    // The maximum of thresholdElements is the finalMax.
                    thresholdElements != null ? Math.min(thresholdElements, finalMax) : finalMax,
                    finalMax,
                    thresholdDuration,
                    threadName,
                    name,
                    batchExecutor);

        }
    }
}
