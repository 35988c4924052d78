/*
 * Keeps the extension-wide kinesis-to-mqtt metrics in one Dropwizard MetricRegistry: settable
 * gauges for the mapping and transformer counts, a CounterGauge for work in progress, and
 * running-total counters. The constructor creates or registers all of them once. After that,
 * callers raise totals through the getters (RouteMetrics does this next to its per-route counters)
 * and set the gauges when counts change. The in-progress value only returns to its start if every
 * incrementInProgress is matched by a decrementInProgress. As a Singleton, one injected instance
 * is shared by its users in the component.
 */
package app.metrics;

import app.backoff.CounterGauge;

import com.codahale.metrics.Counter;
import com.codahale.metrics.DefaultSettableGauge;
import com.codahale.metrics.Gauge;
import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.SettableGauge;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@Singleton
public class GlobalMetrics {

    @NotNull
    private final SettableGauge<Integer> mappingCount;
    @NotNull
    private final SettableGauge<Integer> transformerCount;
    @NotNull
    private final CounterGauge inProgressCount;

    @NotNull
    private final MetricRegistry metricRegistry;

    @NotNull
    private final Counter totalDropped;
    @NotNull
    private final Counter totalFailed;
    @NotNull
    private final Counter totalIgnored;
    @NotNull
    private final Counter totalRateLimitExceeded;
    @NotNull
    private final Counter totalReceived;
    @NotNull
    private final Counter totalSent;
    @NotNull
    private final Counter totalSuccess;

    @Inject
    public GlobalMetrics(@NotNull final MetricRegistry metricRegistry) {

        // In Dropwizard, register() throws IllegalArgumentException if the name is already taken,
        // so building a second GlobalMetrics on the same registry fails here; both settable gauges
        // start at 0.
        this.mappingCount = metricRegistry.register("com.hivemq.extensions.amazon-kinesis.kinesis-to-mqtt.mapping.count.current",
                new DefaultSettableGauge<>(0));
        this.transformerCount = metricRegistry.register("com.hivemq.extensions.amazon-kinesis.kinesis-to-mqtt.transformer.count.current",
                new DefaultSettableGauge<>(0));
        this.inProgressCount = metricRegistry.register("com.hivemq.extensions.amazon-kinesis.kinesis-to-mqtt.in-progress.count.current",
                new CounterGauge());

        // counter() returns the existing counter for a name or creates it, so these totals are the
        // same objects anything else gets by asking the registry for that name.
        this.totalDropped = metricRegistry.counter("com.hivemq.extensions.amazon-kinesis.kinesis-to-mqtt.total.dropped.count");
        this.totalFailed = metricRegistry.counter("com.hivemq.extensions.amazon-kinesis.kinesis-to-mqtt.total.failed.count");
        this.totalIgnored = metricRegistry.counter("com.hivemq.extensions.amazon-kinesis.kinesis-to-mqtt.total.ignored.count");
        this.totalRateLimitExceeded = metricRegistry.counter("com.hivemq.extensions.amazon-kinesis.kinesis-to-mqtt.total.rate-limit-exceeded.count");
        this.totalReceived = metricRegistry.counter("com.hivemq.extensions.amazon-kinesis.kinesis-to-mqtt.total.received.count");
        this.totalSent = metricRegistry.counter("com.hivemq.extensions.amazon-kinesis.kinesis-to-mqtt.total.sent.count");
        this.totalSuccess = metricRegistry.counter("com.hivemq.extensions.amazon-kinesis.kinesis-to-mqtt.total.success.count");

        this.metricRegistry = metricRegistry;
    }

    @NotNull
    public Counter getTotalDropped() {
        return totalDropped;
    }

    @NotNull
    public Counter getTotalFailed() {
        return totalFailed;
    }

    @NotNull
    public Counter getTotalIgnored() {
        return totalIgnored;
    }

    @NotNull
    public Counter getTotalRateLimitExceeded() {
        return totalRateLimitExceeded;
    }

    @NotNull
    public Counter getTotalReceived() {
        return totalReceived;
    }

    @NotNull
    public Counter getTotalSent() {
        return totalSent;
    }

    @NotNull
    public Counter getTotalSuccess() {
        return totalSuccess;
    }

    /**
     * Replaces the gauge value outright instead of adding to it: calling with 3 after 5 reports 3.
     */
    public void setMappingCount(final int count) {
        this.mappingCount.setValue(count);
    }

    public void setTransformerCount(final int count) {
        this.transformerCount.setValue(count);
    }

    /**
     * The caller supplies the gauge, which is registered under a fixed name, so this can succeed
     * only once per registry; a second call finds the name taken and register() throws.
     */
    public void registerConsumerCount(@NotNull final Gauge<Integer> count) {
        this.metricRegistry.register("com.hivemq.extensions.amazon-kinesis.kinesis-to-mqtt.consumer.count.current", count);
    }

    public void incrementInProgress() {
        this.inProgressCount.increment();
    }

    public void decrementInProgress() {
        this.inProgressCount.decrement();
    }

    public long getInProgressCount() {
        return inProgressCount.sum();
    }
}
