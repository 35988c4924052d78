/*
 * Holds the pipeline-wide metrics in a shared MetricRegistry. Settable gauges report the current
 * number of consumers, mappings and transformers, a CounterGauge tracks messages in progress, and
 * one counter per outcome keeps totals. RouteMetrics increments these totals alongside its own
 * per-route counters, so the totals aggregate all routes. The in-progress count stays accurate
 * only if every increment is matched by a decrement.
 */
package app.metrics3;

import com.codahale.metrics.Counter;
import com.codahale.metrics.DefaultSettableGauge;
import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.SettableGauge;

import app.backoff.CounterGauge;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

/**
 * Only one instance may exist, because MetricRegistry.register throws IllegalArgumentException
 * when a name is already registered.
 */
@Singleton
public class PipelineMetrics {

    /**
     * The in-progress gauge is read through sum(), so its value is the net of all increments and
     * decrements.
     */
    private final @NotNull CounterGauge inProgressCounter;
    private final @NotNull SettableGauge<Integer> consumerCount;
    private final @NotNull SettableGauge<Integer> mappingCount;
    private final @NotNull SettableGauge<Integer> transformerCount;
    private final @NotNull Counter totalDropped;
    private final @NotNull Counter totalFailed;
    private final @NotNull Counter totalIgnored;
    private final @NotNull Counter totalResent;
    private final @NotNull Counter totalSent;
    private final @NotNull Counter totalSuccess;

    @Inject
    public PipelineMetrics(final @NotNull MetricRegistry registry) {

        // Each gauge starts at 0 until its setter is called.
        this.consumerCount = registry.register("com.hivemq.extensions.amazon-kinesis.mqtt-to-kinesis.consumer.count.current",
                new DefaultSettableGauge<Integer>(0));
        this.inProgressCounter = registry.register("com.hivemq.extensions.amazon-kinesis.mqtt-to-kinesis.in-progress.count.current",
                new CounterGauge());

        this.mappingCount = registry.register("com.hivemq.extensions.amazon-kinesis.mqtt-to-kinesis.mapping.count.current",
                new DefaultSettableGauge<Integer>(0));
        this.transformerCount = registry.register("com.hivemq.extensions.amazon-kinesis.mqtt-to-kinesis.transformer.count.current",
                new DefaultSettableGauge<Integer>(0));

        // registry.counter returns any existing counter with the same name instead of failing, so
        // repeated lookups share one count.
        this.totalDropped = registry.counter("com.hivemq.extensions.amazon-kinesis.mqtt-to-kinesis.total.dropped.count");
        this.totalFailed = registry.counter("com.hivemq.extensions.amazon-kinesis.mqtt-to-kinesis.total.failed.count");
        this.totalIgnored = registry.counter("com.hivemq.extensions.amazon-kinesis.mqtt-to-kinesis.total.ignored.count");
        this.totalResent = registry.counter("com.hivemq.extensions.amazon-kinesis.mqtt-to-kinesis.total.resent.count");
        this.totalSent = registry.counter("com.hivemq.extensions.amazon-kinesis.mqtt-to-kinesis.total.sent.count");
        this.totalSuccess = registry.counter("com.hivemq.extensions.amazon-kinesis.mqtt-to-kinesis.total.success.count");
    }

    public @NotNull Counter getTotalDropped() {
        return totalDropped;
    }

    public @NotNull Counter getTotalFailed() {
        return totalFailed;
    }

    public @NotNull Counter getTotalIgnored() {
        return totalIgnored;
    }

    public @NotNull Counter getTotalResent() {
        return totalResent;
    }

    public @NotNull Counter getTotalSent() {
        return totalSent;
    }

    public @NotNull Counter getTotalSuccess() {
        return totalSuccess;
    }

    /**
     * Each setter replaces the gauge's value rather than adding to it.
     */
    public void setMappingCount(final int value) {
        mappingCount.setValue(value);
    }

    public void setTransformerCount(final int value) {
        transformerCount.setValue(value);
    }

    public void setConsumerCount(final int value) {
        consumerCount.setValue(value);
    }

    /**
     * Each increment needs a later decrementInProgress, or the in-progress count drifts upward.
     */
    public void incrementInProgress() {
        inProgressCounter.increment();
    }

    public void decrementInProgress() {
        inProgressCounter.decrement();
    }

    /**
     * Returns the current net in-progress count as a long.
     */
    public long getInProgressCount() {
        return inProgressCounter.sum();
    }
}
