/*
 * Tracks the metrics of one route: a latency timer and seven counters whose names embed the route
 * id, each paired with a matching total in the shared GlobalMetrics. Every mark method increments
 * the global total first and then the route's own counter, so each event is counted once at each
 * level. Instances come from an assisted factory: the caller supplies the route id, and the
 * registry and GlobalMetrics are injected.
 */
package app.metrics;

import com.codahale.metrics.Counter;
import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.Timer;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import org.jetbrains.annotations.NotNull;

public class RouteMetrics {

    @NotNull
    private final Timer latency;
    @NotNull
    private final Counter successCount;
    @NotNull
    private final Counter failedCount;
    @NotNull
    private final Counter ignoredCount;
    @NotNull
    private final Counter rateLimitExceededCount;
    @NotNull
    private final Counter droppedCount;
    @NotNull
    private final Counter sentCount;
    @NotNull
    private final Counter receivedCount;
    @NotNull
    private final GlobalMetrics globalMetrics;

    @AssistedInject
    public RouteMetrics(
            @Assisted @NotNull final String routeId,
            @NotNull final MetricRegistry metricRegistry,
            @NotNull final GlobalMetrics globalMetrics) {

        this.globalMetrics = globalMetrics;

        // The placeholder is replaced as plain text, so route id "orders" yields a name ending in
        // "kinesis-to-mqtt.orders.latency". timer() and counter() return existing metrics by name,
        // so two RouteMetrics with the same route id share one set of metrics instead of failing.
        this.latency = metricRegistry.timer("com.hivemq.extensions.amazon-kinesis.kinesis-to-mqtt.[route-id].latency"
                .replace("[route-id]", routeId));

        this.droppedCount = metricRegistry.counter("com.hivemq.extensions.amazon-kinesis.kinesis-to-mqtt.[route-id].dropped.count"
                .replace("[route-id]", routeId));
        this.failedCount = metricRegistry.counter("com.hivemq.extensions.amazon-kinesis.kinesis-to-mqtt.[route-id].failed.count"
                .replace("[route-id]", routeId));
        this.ignoredCount = metricRegistry.counter("com.hivemq.extensions.amazon-kinesis.kinesis-to-mqtt.[route-id].ignored.count"
                .replace("[route-id]", routeId));
        this.rateLimitExceededCount =
                metricRegistry.counter("com.hivemq.extensions.amazon-kinesis.kinesis-to-mqtt.[route-id].rate-limit-exceeded.count"
                        .replace("[route-id]", routeId));
        this.receivedCount = metricRegistry.counter("com.hivemq.extensions.amazon-kinesis.kinesis-to-mqtt.[route-id].received.count"
                .replace("[route-id]", routeId));
        this.sentCount = metricRegistry.counter("com.hivemq.extensions.amazon-kinesis.kinesis-to-mqtt.[route-id].sent.count"
                .replace("[route-id]", routeId));
        this.successCount = metricRegistry.counter("com.hivemq.extensions.amazon-kinesis.kinesis-to-mqtt.[route-id].success.count"
                .replace("[route-id]", routeId));
    }

    /**
     * The returned context records a latency sample only when it is stopped or closed, so callers
     * must end it, for example with try-with-resources.
     */
    @NotNull
    public Timer.Context startTimer() {
        return this.latency.time();
    }

    public void markSuccess() {
        this.globalMetrics.getTotalSuccess().inc();
        this.successCount.inc();
    }

    public void markFailed() {
        this.globalMetrics.getTotalFailed().inc();
        this.failedCount.inc();
    }

    public void markIgnored() {
        this.globalMetrics.getTotalIgnored().inc();
        this.ignoredCount.inc();
    }

    public void markRateLimitExceeded() {
        this.globalMetrics.getTotalRateLimitExceeded().inc();
        this.rateLimitExceededCount.inc();
    }

    public void markDropped() {
        this.globalMetrics.getTotalDropped().inc();
        this.droppedCount.inc();
    }

    public void markSent() {
        this.globalMetrics.getTotalSent().inc();
        this.sentCount.inc();
    }

    public void markReceived() {
        this.globalMetrics.getTotalReceived().inc();
        this.receivedCount.inc();
    }
}
