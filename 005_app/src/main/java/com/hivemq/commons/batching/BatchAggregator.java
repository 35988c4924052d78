package com.hivemq.commons.batching;

import java.time.Duration;
import java.util.List;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An aggregator that will aggregate elements to a batch of elements until a certain amount of time has passed or a certain
 * amount of elements have been collected. The batch of elements is then forwarded to a consumer. Elements are added
 * to an internal queue. The queue has a maximum capacity. An {@link org.jctools.queues.MpscArrayQueue} is used as the
 * callers may be multiple threads, and the consumer is a single thread.
 */
public interface BatchAggregator<E> {

    /**
     * Returns a new instance of the {@link Builder}.
     *
     * @param eClass the class of the element that will be aggregated.
     * @return a new instance of the {@link Builder}.
     */
    static <E> Builder<E> builder(final @NotNull Class<E> eClass) {
        // The returned builder is not tied to eClass. The argument only fixes the element type E
        // for the caller, so builder(String.class) yields a Builder<String>.
        return new BatchAggregatorImpl.BuilderImpl<>();
    }

    /**
     * Adds an element to the queue. Can be called by multiple threads at the same time.
     *
     * @param elementToHandle the element to add.
     * @return true if the element has been added, false if the queue was full.
     */
    boolean add(@NotNull E elementToHandle);

    /**
     * Stops the aggregation thread. Will process all remaining elements in the queue.
     */
    void stop();

    /**
     * build() fails with IllegalStateException unless consumer, queueCapacity, thresholdDuration
     * and threadName are set. maxElements, thresholdElements, name and batchExecutor are optional
     * and get defaults or clamping in the implementation.
     */
    interface Builder<E> {
        /**
         * Sets the consumer that gets called when either the thresholdDuration is elapsed, or the thresholdElements is exceeded.
         *
         * @param consumer the consumer that gets called
         * @return self
         */
        @NotNull Builder<E> consumer(@NotNull Consumer<List<E>> consumer);

        /**
         * Sets the queueCapacity. This capacity is the internal fixed size queue. This should be a power of 2.
         *
         * @param size the queue capacity.
         * @return self
         */
        @NotNull Builder<E> queueCapacity(int size);

        /**
         * Sets the max number of elements that are allowed to be handled by the consumer in one batch.
         *
         * @param count the max number of elements.
         * @return self
         */
        @NotNull Builder<E> maxElements(int count);

        /**
         * Sets the number of elements that triggers the consumer. (After reaching thresholdDuration or thresholdElements
         * whichever comes first).
         *
         * @param count the number of elements.
         * @return self
         */
        @NotNull Builder<E> thresholdElements(int count);

        /**
         * Sets the time limit when the consumer gets triggered. (After reaching thresholdDuration or thresholdElements
         * whichever comes first).
         *
         * @param duration the threshold duration.
         * @return self
         */
        @NotNull Builder<E> thresholdDuration(@NotNull Duration duration);

        /**
         * Sets the name of the thread.
         *
         * @param threadName the name of the thread.
         * @return self
         */
        @NotNull Builder<E> threadName(@NotNull String threadName);

        /**
         * Sets the application name. This name is prefixed to the exception if an unchecked exception crashes this aggregator.
         *
         * @param name the name of the application including this aggregator.
         * @return self
         */
        @NotNull Builder<E> name(@NotNull String name);

        /**
         * Sets the {@link BatchExecutor} to be used for offloading the consumer callout. This can be null in which case
         * the consumer will be invoked directly.
         *
         * @param batchExecutor the {@link BatchExecutor} to be used for offloading the consumer callout.
         * @return self
         */
        @NotNull Builder<E> batchExecutor(@Nullable BatchExecutor batchExecutor);

        /**
         * Builds the {@link BatchAggregator}.
         *
         * @return a new instance of the {@link BatchAggregator}
         */
        @NotNull BatchAggregator<E> build();
    }
}
