/*
 * Keeps one route's stream consumer running, retrying failed starts on a fixed interval until stop
 * is called. start hands the blocking consume call to a private one-thread executor and returns a
 * future for the first attempt. When that attempt fails, retryStart schedules fresh attempts, each
 * with its own future, that set the running flag on success. stop is one-shot: it stops the
 * consumer, shuts the retry executor down, and reports whether the worker had been running. The
 * startFuture and stopFuture references make repeated start and stop calls return the first
 * future.
 */
package app.kinesis2;

import com.google.common.annotations.VisibleForTesting;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import app.backoff.CancellableScheduledExecutor;
import app.backoff.UncaughtExceptionLogger;

import hak.kinesis.KinesisConfig;
import hak.kinesis.PipelineStep;

import app.publish.PublishMapper;

import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class StreamWorker {

    private static final Logger log = LoggerFactory.getLogger(StreamWorker.class);

    private final @NotNull String routeName;

    private final @NotNull String streamName;

    private final @NotNull StreamConsumer consumer;

    /**
     * The delay between start attempts, and also the longest that stop waits for the retry
     * executor to end.
     */
    private final @NotNull Duration retryInterval;

    /**
     * Owns the thread that runs consume, which blocks for the scheduler's lifetime. It also runs
     * every retry, and stop shuts it down.
     */
    private final @NotNull ScheduledExecutorService retryExecutor;

    /**
     * Runs the completion step of stop, so that retry-executor shutdown and its wait happen off
     * the consumer's executor.
     */
    @NotNull
    private final ScheduledExecutorService callbackExecutor;

    /**
     * The first start call installs its future here. Every later call gets that same future back,
     * even after retries have replaced the underlying attempt.
     */
    private final @NotNull AtomicReference<CompletableFuture<Boolean>> startFuture = new AtomicReference<>();

    /**
     * Set once by stop. start and retryStart check it, so no new attempt begins after a stop.
     */
    private final @NotNull AtomicReference<CompletableFuture<Boolean>> stopFuture = new AtomicReference<>();

    /**
     * Set to true only when some attempt's future completes with TRUE, and reset by stop. A FALSE
     * result, meaning the scheduler shut down cleanly, leaves it unchanged.
     */
    private final @NotNull AtomicBoolean running = new AtomicBoolean();

    @AssistedInject
    public StreamWorker(final @Assisted @NotNull String routeName,
                        final @Assisted @NotNull RouteConfig routeConfig,
                        final @Assisted @NotNull PipelineStep streamSettings,
                        final @Assisted @NotNull PublishMapper publishMapper,
                        final @NotNull ScheduledExecutorService executor,
                        final @NotNull StreamConsumerFactory streamConsumerFactory,
                        final @NotNull KinesisConfig kinesisConfig) {

        // Builds the consumer for this route, then a one-thread executor whose daemon thread is
        // named after the route and stream and logs uncaught exceptions. As a daemon, that thread
        // does not keep the JVM alive.
        this(
                routeName,
                streamSettings.getName(),
                streamConsumerFactory.create(routeName, routeConfig, streamSettings, publishMapper),
                kinesisConfig.getStartRetryInterval(),
                new CancellableScheduledExecutor(
                        1,
                        runnable -> {
                            final Thread thread = new Thread(
                                    runnable, "kinesis-stream-" + routeName + "-" + streamSettings.getName());
                            thread.setUncaughtExceptionHandler(new UncaughtExceptionLogger());
                            thread.setDaemon(true);
                            return thread;
                        }),
                executor);
    }

    @VisibleForTesting
    public StreamWorker(final @NotNull String routeName,
                        final @NotNull String streamName,
                        final @NotNull StreamConsumer consumer,
                        final @NotNull Duration retryInterval,
                        final @NotNull ScheduledExecutorService retryExecutor,
                        final @NotNull ScheduledExecutorService callbackExecutor) {

        this.routeName = routeName;
        this.streamName = streamName;
        this.consumer = consumer;
        this.retryInterval = retryInterval;
        this.retryExecutor = retryExecutor;
        this.callbackExecutor = callbackExecutor;
    }

    public @NotNull CompletableFuture<Boolean> start() {

        final CompletableFuture<Boolean> startFuture = new CompletableFuture<>();
        // Losing the compareAndSet means start was already called, so the earlier future is
        // returned and no second consume begins.
        if (!this.startFuture.compareAndSet(null, startFuture)) {
            return this.startFuture.get();
        }

        // A start after stop fails at once. The future stays installed, so later start calls
        // return this same failure.
        if (this.stopFuture.get() != null) {
            startFuture.completeExceptionally(new IllegalStateException("Already stopped"));
            return startFuture;
        }

        startFuture.whenComplete((result, throwable) -> {
            // A TRUE result marks the worker running. A FALSE result, where the scheduler shut
            // down without error, neither marks it running nor retries.
            if (throwable == null) {
                if (Boolean.TRUE.equals(result)) {
                    running.set(true);
                }

            } else {
                log.error("{}: Not able to start kinesis-to-mqtt-route '{}' and stream '{}'. " +
                                "Start retrying every {} seconds. Reason: {}",
                        "Acme Stream Bridge", routeName, streamName, retryInterval.toSeconds(), throwable.getMessage());
                // Only a failed first attempt begins the retry chain. Later attempts continue it
                // themselves in retryStart.
                retryStart();
            }
        });

        try {
            // consume blocks, so it must run on the worker's own thread rather than the caller's.
            retryExecutor.execute(() -> consumer.consume(startFuture));
        } catch (final Throwable t) {
            // If execute is rejected, for example because the executor is already shut down, the
            // exception completes the future exceptionally. That takes the error branch above and
            // schedules a retry.
            startFuture.completeExceptionally(t);
        }

        return startFuture;
    }

    /**
     * Schedules one attempt after retryInterval. Each failed attempt calls this again, so attempts
     * repeat until one succeeds, returns FALSE, or stop intervenes.
     */
    private void retryStart() {

        if (stopFuture.get() != null) {
            return;
        }

        retryExecutor.schedule(
                () -> {

                    // Checked again when the task fires, because stop may have been called during
                    // the delay.
                    if (stopFuture.get() != null) {
                        return;
                    }

                    // Every retry gets a new future, which is why the future returned by start
                    // only reflects the first attempt.
                    final CompletableFuture<Boolean> startFuture = new CompletableFuture<>();
                    startFuture.whenComplete((result, throwable) -> {
                        if (throwable == null) {
                            if (Boolean.TRUE.equals(result)) {
                                running.set(true);
                                log.info("{}: Successfully started kinesis-to-mqtt-route '{}' and stream '{}'.",
                                        "Acme Stream Bridge", routeName, streamName);
                            }

                        } else {
                            log.error("{}: Not able to start kinesis-to-mqtt-route '{}' and stream '{}'. " +
                                            "Continue retrying every {} seconds. Reason: {}",
                                    "Acme Stream Bridge", routeName, streamName, retryInterval.toSeconds(), throwable.getMessage());
                            retryStart();
                        }
                    });

                    // This runs on the retry executor's single thread and blocks it until the
                    // scheduler ends.
                    consumer.consume(startFuture);
                },
                retryInterval.toNanos(),
                TimeUnit.NANOSECONDS);
    }

    /**
     * Only the first call does any work, and later calls get the same future. It completes with
     * TRUE if the worker had been running, with FALSE otherwise, or exceptionally if the consumer
     * failed to stop while running.
     */
    public @NotNull CompletableFuture<Boolean> stop() {

        final CompletableFuture<Boolean> stopFuture = new CompletableFuture<>();
        if (!this.stopFuture.compareAndSet(null, stopFuture)) {
            return this.stopFuture.get();
        }

        // The consumer is stopped first, so that a blocking consume returns before the retry
        // executor is shut down.
        consumer
                .stop()
                .whenCompleteAsync(
                        (unused, throwable) -> {

                            // Shutdown retry executor
                            retryExecutor.shutdown();
                            try {
                                // The wait is capped at one retryInterval. If the consume thread
                                // has not finished by then, shutdownNow interrupts it.
                                if (!retryExecutor.awaitTermination(retryInterval.toNanos(), TimeUnit.NANOSECONDS)) {
                                    retryExecutor.shutdownNow();
                                }
                            } catch (final InterruptedException e) {
                                // The interrupt flag is restored so that code further up the
                                // callback thread still sees the interrupt.
                                Thread.currentThread().interrupt();
                                retryExecutor.shutdownNow();
                            }

                            // Flag state
                            final boolean wasRunning = running.getAndSet(false);

                            // Complete stop future
                            if (throwable == null || !wasRunning) {
                                // A stop error is only reported when the worker had been running.
                                // For example, if the consumer fails to stop but never started,
                                // the future still completes normally with FALSE.
                                stopFuture.complete(wasRunning);
                            } else {
                                log.error("{}: Not able to stop kinesis-to-mqtt-route '{}' and stream '{}'.",
                                        "Acme Stream Bridge", routeName, streamName, throwable);
                                stopFuture.completeExceptionally(throwable);
                            }
                        },
                        callbackExecutor);

        return stopFuture;
    }

    public boolean isRunning() {
        return running.get();
    }

    /**
     * Delegates to the consumer, whose processors read the mapper through a supplier. Returns the
     * mapper that was replaced.
     */
    public @NotNull PublishMapper replaceConfig(final @NotNull PublishMapper publishMapper) {
        return consumer.replaceConfig(publishMapper);
    }

    public @NotNull PublishMapper getConfig() {
        return consumer.getConfig();
    }
}
