/*
 * Sends a batch of pending Kinesis records for one route and reports which of them should be sent
 * again. forward enqueues each record, updates the route metrics and the optional byte metrics,
 * and attaches a handler to each send result. On failure, handleFailure turns the error into a
 * KinesisException whose action decides between resend and drop, and it raises any attached
 * control-center notification. Failure logs and resend-success logs go through the rate limiter,
 * keyed by route name, so repeated identical lines are collapsed. The class keeps no mutable state
 * of its own; all its fields are final.
 */
package app.consumer;

import com.hivemq.commons.rate.limiter.RateLimiter;
import com.hivemq.extension.sdk.api.services.controlcenter.ControlCenterService;

import app.delivery.PendingRecord;
import app.forwarding.KinesisException;
import app.metrics2.KinesisMetrics;
import app.metrics3.RouteMetrics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KinesisForwarder {

    private static final @NotNull Logger LOG = LoggerFactory.getLogger(KinesisForwarder.class);

    private final @NotNull RateLimiter rateLimiter;
    private final @NotNull ControlCenterService controlCenter;
    private final @NotNull RouteMetrics routeMetrics;
    /**
     * Counters for outgoing Kinesis traffic; null disables them, which is why every use is
     * guarded.
     */
    private final @Nullable KinesisMetrics forwardMetrics;
    private final @NotNull String routeName;

    public KinesisForwarder(
            final @NotNull RateLimiter rateLimiter,
            final @NotNull ControlCenterService controlCenter,
            final @NotNull RouteMetrics routeMetrics,
            final @Nullable KinesisMetrics forwardMetrics,
            final @NotNull String routeName) {

        this.rateLimiter = rateLimiter;
        this.controlCenter = controlCenter;
        this.routeMetrics = routeMetrics;
        this.forwardMetrics = forwardMetrics;
        this.routeName = routeName;
    }

    /**
     * Sends the records and completes with those that failed and should be resent.
     */
    public @NotNull CompletableFuture<List<PendingRecord>> forward(final @NotNull List<PendingRecord> records, final boolean isRetry) {
        // One future per record, in input order; it is a raw array because generic arrays cannot
        // be created and allOf takes an array.
        final var attempts = new CompletableFuture[records.size()];
        for (int i = 0; i < records.size(); i++) {
            final var record = records.get(i);

            if (this.forwardMetrics != null) {
                this.forwardMetrics.recordOutgoing(record.getEntry());
            }

            // enqueue starts the send, and the attempt is counted at once, before its outcome is
            // known.
            final var result = record.enqueue();
            recordAttempt(isRetry);
            // Each handler maps its record's outcome to the record itself when it must be resent,
            // or to null when it was delivered or dropped, so completedResults keeps exactly the
            // records to resend.
            attempts[i] = result.handle((unused, throwable) -> {
                if (throwable == null) {
                    onDelivered(record, isRetry);
                    return null;
                }
                if (handleFailure(isRetry, throwable)) {
                    return record;
                }
                return null;
            });
        }
        // allOf only waits for every handler; its own outcome is ignored and the list is rebuilt
        // from the individual futures. Example: for three records where only the second must be
        // resent, the result is a one-element list holding that record.
        return CompletableFuture.allOf(attempts).handle((ignored, ignoredError) -> completedResults(attempts));
    }

    /**
     * getNow(null) does not block here because this runs only after allOf completed. A future that
     * completed exceptionally throws and is skipped, and null values from delivered or dropped
     * records are left out.
     */
    private static @NotNull <T> List<T> completedResults(final CompletableFuture<T>[] futures) {
        final var result = new ArrayList<T>();
        for (final var future : futures) {
            try {
                final var value = future.getNow(null);
                if (value != null) {
                    result.add(value);
                }
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    /**
     * Every enqueue counts as sent; on a retry it is also counted as resent.
     */
    private void recordAttempt(final boolean isRetry) {
        routeMetrics.recordSent();
        if (isRetry) {
            routeMetrics.recordResent();
        }
    }

    private void onDelivered(final @NotNull PendingRecord record, final boolean isRetry) {
        routeMetrics.recordSuccess();
        if (isRetry) {
            logResendSucceeded(record);
        }
    }

    /**
     * Returns true when the record should be resent and false when it is dropped; the failure is
     * counted either way.
     */
    private boolean handleFailure(final boolean isRetry, final @NotNull Throwable sendFailure) {
        routeMetrics.recordFailure();
        final Throwable error;
        // Errors from a dependent stage arrive wrapped in CompletionException; one level is
        // unwrapped so that a KinesisException thrown by the send is recognised.
        if (sendFailure instanceof CompletionException && sendFailure.getCause() != null) {
            error = sendFailure.getCause();
        } else {
            error = sendFailure;
        }

        // Any other error is treated as a plain resend, with the error kept as the cause.
        final var kinesisException = (error instanceof KinesisException) ? (KinesisException) error :
                KinesisException.builder(KinesisException.Action.RESEND_MESSAGE)
                        .withCause(error)
                        .build();

        // RESEND_MESSAGE_LOG_ONCE is logged only on the first attempt; every other action is
        // logged on every attempt, subject to the rate limiter.
        if (kinesisException.getAction() != KinesisException.Action.RESEND_MESSAGE_LOG_ONCE || !isRetry) {
            logFailure(kinesisException);
        }

        if (kinesisException.getNotification() != null) {
            controlCenter.addNotification(kinesisException.getNotification());
        }

        // Only DROP_MESSAGE stops retries; both resend actions return true.
        if (kinesisException.getAction() == KinesisException.Action.DROP_MESSAGE) {
            routeMetrics.recordDropped();
            return false;
        }
        return true;
    }

    private void logFailure(final @NotNull KinesisException kinesisExpt) {
        // The rate-limit key combines the route and the failure reason, so each reason is
        // throttled on its own; the second callback reports how many lines were skipped and over
        // what time.
        rateLimiter.execute("send_" + this.routeName + "_" + kinesisExpt.getReason(), () -> {
            final String action = kinesisExpt.getAction() == KinesisException.Action.DROP_MESSAGE ? "Drop" : "Resend";
            // The cause is passed as an extra last argument, so SLF4J logs it with its stack
            // trace; without a cause, the exception message fills the last placeholder.
            if (kinesisExpt.getCause() != null) {
                LOG.warn("{}: Sending a message for mqtt-to-kinesis-route '{}' to Amazon Kinesis failed. {} message. Reason:",
                        "HiveMQ Enterprise Extension for Amazon Kinesis", this.routeName, action, kinesisExpt.getCause());
            } else {
                LOG.warn("{}: Sending a message for mqtt-to-kinesis-route '{}' to Amazon Kinesis failed. {} message. Reason: {}",
                        "HiveMQ Enterprise Extension for Amazon Kinesis", this.routeName, action, kinesisExpt.getMessage());
            }
        }, (skipped, elapsed) -> {
            LOG.warn("{}: Stop logging Amazon Kinesis sending errors with the same reason for mqtt-to-kinesis-route '{}' for {}s, because it appeared at least {} times.",
                    "HiveMQ Enterprise Extension for Amazon Kinesis", this.routeName, elapsed.toSeconds(), skipped);
        });
    }

    private void logResendSucceeded(final @NotNull PendingRecord record) {
        // Keyed by route only, so all resend successes of a route share one throttle.
        rateLimiter.execute("resend_succeeded_" + this.routeName, () -> {
            LOG.info("{}: Message resend attempt for mqtt-to-kinesis-route '{}' to Amazon Kinesis stream '{}' succeeded.",
                    "HiveMQ Enterprise Extension for Amazon Kinesis", this.routeName, record.getStreamName());
        }, (skipped, elapsed) -> {
            LOG.info("{}: Stop logging Amazon Kinesis resending successes for mqtt-to-kinesis-route '{}' for {}s, because it appeared at least {} times.",
                    "HiveMQ Enterprise Extension for Amazon Kinesis", this.routeName, elapsed.toSeconds(), skipped);
        });
    }

}
