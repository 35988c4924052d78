/*
 * Consumes MQTT publishes for one mqtt-to-kinesis route and forwards them to Kinesis, retrying
 * failed streams with backoff until they succeed, are dropped, or the consumer stops. consume
 * suspends the consumer output, deliver asks the route to turn the publish into per-stream
 * records, and retryFailed passes the failing records to KinesisForwarder and reschedules on the
 * shared scheduler. The route and the stopped flag live together in one atomic ConsumerState, so
 * swapRoute and stop can run while deliveries are in flight. Each retry rereads that state and
 * publishes again from the start when the route was swapped. Every exit path runs the message's
 * completion runnable, which resumes the suspended output.
 */
package app.consumer;

import com.google.common.collect.ImmutableSet;
import com.hivemq.commons.rate.limiter.RateLimiter;
import com.hivemq.extension.sdk.api.packets.general.Qos;
import com.hivemq.extension.sdk.api.services.consumer.MessageConsumer;
import com.hivemq.extension.sdk.api.services.consumer.parameter.ConsumerInput;
import com.hivemq.extension.sdk.api.services.consumer.parameter.ConsumerOutput;
import com.hivemq.extension.sdk.api.services.controlcenter.ControlCenterService;
import com.hivemq.platform.sdk.api.services.packets.publish.PlatformPublishPacket;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import app.backoff.ExponentialBackoff;
import app.delivery.BaseKinesisRoute;
import app.delivery.PendingRecord;
import app.errors.ControlCenterException;
import app.factories.RouteFactory;
import app.metrics2.KinesisMetrics;
import app.metrics3.PipelineMetrics;
import app.metrics3.RouteMetrics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KinesisMessageConsumer implements MessageConsumer {

    private static final @NotNull Logger LOG = LoggerFactory.getLogger(KinesisMessageConsumer.class);

    private final @NotNull String routeName;
    /**
     * Stopped flag and route form one immutable pair, so a single get reads both consistently.
     */
    private final @NotNull AtomicReference<ConsumerState> state;
    private final @NotNull ScheduledExecutorService scheduler;
    private final @NotNull ControlCenterService controlCenter;
    private final @NotNull RouteMetrics routeMetrics;
    private final @NotNull PipelineMetrics consumerMetrics;
    /**
     * Gives the delay in milliseconds before the next retry, based on the attempt count.
     */
    private final @NotNull ExponentialBackoff backoffPolicy;
    private final @NotNull RateLimiter rateLimiter;
    private final @NotNull KinesisForwarder forwarder;

    @AssistedInject
    public KinesisMessageConsumer(
            @Assisted final @NotNull String routeName,
            @Assisted final @NotNull BaseKinesisRoute initialRoute,
            final @NotNull ScheduledExecutorService scheduler,
            final @NotNull ControlCenterService controlCenter,
            final @NotNull RouteFactory metricsFactory,
            final @NotNull PipelineMetrics pipelineMetrics,
            final @Nullable KinesisMetrics forwardMetrics,
            final @NotNull ExponentialBackoff backoffPolicy,
            final @NotNull RateLimiter rateLimiter) {

        // Route metrics are created per route name here and shared with the forwarder, so both
        // update the same counters.
        final var routeMetrics = metricsFactory.create(routeName);

        this.routeName = routeName;
        this.state = new AtomicReference<>(new ConsumerState(false, initialRoute));
        this.scheduler = scheduler;
        this.controlCenter = controlCenter;
        this.routeMetrics = routeMetrics;
        this.consumerMetrics = pipelineMetrics;
        this.backoffPolicy = backoffPolicy;
        this.rateLimiter = rateLimiter;
        this.forwarder = new KinesisForwarder(rateLimiter, controlCenter, routeMetrics, forwardMetrics, routeName);
    }

    /**
     * Atomically replaces the route, keeps the stopped flag, and returns the previous route;
     * in-flight messages pick up the new route at their next scheduled retry.
     */
    public @NotNull BaseKinesisRoute swapRoute(final @NotNull BaseKinesisRoute newRoute) {
        return state.getAndUpdate(current -> new ConsumerState(current.stopped, newRoute)).route;
    }

    public @NotNull BaseKinesisRoute currentRoute() {
        return state.get().route;
    }

    @Override
    public void consume(
            final @NotNull ConsumerInput input,
            final @NotNull ConsumerOutput output) {

        final var currentState = state.get();
        // A stopped consumer cancels right away; no async, timer or in-progress count has been
        // started, so nothing needs completing.
        if (currentState.stopped) {
            cancelConsumption(output);
            return;
        }

        final PlatformPublishPacket publish = (PlatformPublishPacket) input.getPublish();
        // The output stays suspended until the completion below calls resume.
        final var async = output.async();
        final var timer = routeMetrics.startTimer();
        consumerMetrics.incrementInProgress();

        // Completion undoes the in-progress count, closes the timer and resumes the output; the
        // same runnable is carried through every retry.
        final Runnable completion = () -> {
            consumerMetrics.decrementInProgress();
            timer.close();
            async.resume();
        };

        // First attempt: no streams to skip, attempt 0, and the route taken from the same state
        // snapshot that was checked for stopped.
        final var message = new PendingMessage(
                completion, publish, output, currentState.route, ImmutableSet.of(), 0);

        deliver(message);
    }

    /**
     * Any exception, including one raised while handling the results, drops the message; errors
     * other than ControlCenterException are wrapped with the processingFailed notification.
     */
    private void deliver(final @NotNull PendingMessage message) {
        final ControlCenterException error;
        try {
            final List<PendingRecord> results = message.route.publish(message.publish);
            handleResults(message, results);
            return;
        } catch (final ControlCenterException ktme) {
            error = ktme;
        } catch (final Throwable t) {
            error = new ControlCenterException("Processing failed", Notifications.processingFailed, t);
        }
        dropWithError(message, error);
    }

    private void handleResults(final @NotNull PendingMessage message,
                               final @NotNull List<PendingRecord> results) {

        // Streams that already received the message on an earlier attempt are skipped
        final List<PendingRecord> failures;
        // Example: with skipIds {a} and records for streams a and b, only b is sent.
        if (message.skipIds.isEmpty()) {
            failures = results;
        } else {
            failures = new ArrayList<>(results.size());
            for (final var failure : results) {
                if (!message.skipIds.contains(failure.getStreamName())) {
                    failures.add(failure);
                }
            }
        }
        // Nothing to send: with no skipped streams the route produced no records and the message
        // counts as ignored; otherwise every remaining stream had already succeeded.
        if (failures.isEmpty()) {
            if (message.skipIds.isEmpty()) {
                routeMetrics.recordIgnored();
            }
            message.onComplete.run();
            return;
        }

        retryFailed(message, failures);
    }

    private void retryFailed(
            final @NotNull PendingMessage message,
            final @NotNull List<PendingRecord> failures) {

        // Attempt 0 is the first send; any later attempt counts as a retry for metrics and
        // logging.
        final boolean isRetry = (message.attempt > 0);
        // The forwarder's future completes with the records that should be resent.
        forwarder.forward(failures, isRetry).whenComplete((sent, ignored) -> {
            final List<PendingRecord> stillFailing = sent;

            if (stillFailing.isEmpty()) {
                message.onComplete.run();
                return;
            }
            // QoS 0 messages get a single attempt; remaining failures are counted as dropped and
            // the message completes.
            if (message.publish.getQos() == Qos.AT_MOST_ONCE) {
                routeMetrics.recordDropped();
                rateLimiter.execute(routeName + "-qos0-dropped", () -> {
                    LOG.trace("{}: QoS=0 message with mqtt topic '{}' dropped for mqtt-to-kinesis-route '{}' after the first unsuccessful forwarding attempt.",
                            "HiveMQ Enterprise Extension for Amazon Kinesis",
                            message.publish.getTopic(),
                            this.routeName);
                }, (skipped, elapsed) -> {
                    LOG.trace("{}: Stop logging and notifying followup errors with the same reason for {}s, because it appeared at least {} times.",
                            "HiveMQ Enterprise Extension for Amazon Kinesis", elapsed.toSeconds(), skipped);
                });
                message.onComplete.run();
                return;
            }
            // A stop during the send cancels consumption, and completion still runs to resume the
            // output.
            if (isStopped()) {
                cancelConsumption(message.output);
                message.onComplete.run();
                return;
            }

            // Streams that were tried and no longer fail are added to skipIds, so a re-publish
            // through a swapped route does not send to them again. Example: failures a, b, c with
            // only b still failing adds {a, c}; if every record still fails, the set is reused
            // unchanged.
            final var remainingSkipIds = (stillFailing.size() == failures.size()) ?
                    message.skipIds :
                    ImmutableSet.<String>builder()
                            .addAll(message.skipIds)
                            .addAll(failures.stream()
                                    .map(PendingRecord::getStreamName)
                                    .filter(id -> !containsTopic(stillFailing, id))
                                    .iterator())
                            .build();

            // The retry rereads state after the backoff, so a stop or route swap during the wait
            // takes effect.
            scheduler.schedule(() -> {
                final var current = state.get();
                if (current.stopped) {
                    cancelConsumption(message.output);
                    message.onComplete.run();
                    return;
                }
                final var retryMessage = new PendingMessage(
                        message.onComplete, message.publish, message.output, current.route, remainingSkipIds, message.attempt + 1);
                // Reference comparison: a swapped route needs a fresh publish through deliver,
                // filtered by skipIds, while the same route retries only the still-failing
                // records.
                if (message.route != retryMessage.route) {
                    deliver(retryMessage);
                } else {
                    retryFailed(retryMessage, stillFailing);
                }
            }, this.backoffPolicy.nextBackoff(message.attempt), TimeUnit.MILLISECONDS);
        });
    }

    /**
     * Linear scan comparing stream names with equals.
     */
    private static boolean containsTopic(final @NotNull List<PendingRecord> records,
                                         final @NotNull String id) {
        for (final var record : records) {
            if (record.getStreamName().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The failure is counted as both failed and dropped, and the error message is part of the
     * rate-limit key, so different errors are throttled separately.
     */
    private void dropWithError(final @NotNull PendingMessage message,
                               final @NotNull ControlCenterException error) {

        routeMetrics.recordFailure();
        routeMetrics.recordDropped();
        rateLimiter.execute("process_" + this.routeName + "_" + error.getMessage(), () -> {
                    LOG.warn("{}: Message with mqtt topic '{}' dropped for mqtt-to-kinesis-route '{}'. Reason: {}",
                            "HiveMQ Enterprise Extension for Amazon Kinesis",
                            message.publish.getTopic(),
                            this.routeName,
                            error.getMessage(),
                            error.getCause());
                },
                (skipped, elapsed) -> {
                    LOG.warn("{}: Stop logging processing errors with the same reason for mqtt-to-kinesis-route '{}' for {}s, because it appeared at least {} times.",
                            "HiveMQ Enterprise Extension for Amazon Kinesis",
                            this.routeName,
                            elapsed.toSeconds(),
                            skipped);
                });

        controlCenter.addNotification(error.getNotification());
        message.onComplete.run();
    }

    private boolean isStopped() {
        return state.get().stopped;
    }

    /**
     * Only cancels the output; callers that had already suspended it also run the completion.
     */
    private void cancelConsumption(final @NotNull ConsumerOutput output) {
        LOG.trace("{}: Message consumption cancelled as mqtt-to-kinesis-route '{}' was already stopped.",
                "HiveMQ Enterprise Extension for Amazon Kinesis",
                this.routeName);

        output.cancelConsumption();
    }

    /**
     * Only sets the flag and keeps the route; new messages see it in consume, and in-flight ones
     * see it after their send or their backoff.
     */
    public void stop() {
        state.updateAndGet(current -> new ConsumerState(true, current.route));
    }

    private static final class ConsumerState {
        private final boolean stopped;
        private final @NotNull BaseKinesisRoute route;

        private ConsumerState(final boolean stopped, final @NotNull BaseKinesisRoute route) {
            this.stopped = stopped;
            this.route = route;
        }
    }

    /**
     * One delivery attempt of a publish: skipIds names the streams that already received it, and
     * attempt counts from 0. Each retry builds a new instance that shares the same onComplete.
     */
    private static final class PendingMessage {
        private final @NotNull Runnable onComplete;
        private final @NotNull PlatformPublishPacket publish;
        private final @NotNull ConsumerOutput output;
        private final @NotNull BaseKinesisRoute route;
        private final @NotNull ImmutableSet<String> skipIds;
        private final long attempt;

        public PendingMessage(final @NotNull Runnable onComplete,
                              final @NotNull PlatformPublishPacket publish,
                              final @NotNull ConsumerOutput output,
                              final @NotNull BaseKinesisRoute route,
                              final @NotNull ImmutableSet<String> skipIds,
                              final long attempt) {
            this.onComplete = onComplete;
            this.publish = publish;
            this.output = output;
            this.route = route;
            this.skipIds = skipIds;
            this.attempt = attempt;
        }
    }
}
