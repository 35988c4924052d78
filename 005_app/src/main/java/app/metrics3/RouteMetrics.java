/*
 * Tracks metrics for a single route: a latency timer and counters whose names embed the route id.
 * Each record method increments both the route's own counter and the matching pipeline-wide total
 * in PipelineMetrics. The registry's timer and counter calls return existing metrics, so two
 * instances built for the same route id share the same counts.
 */
package app.metrics3;

import com.codahale.metrics.Counter;
import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.Timer;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import org.jetbrains.annotations.NotNull;

public class RouteMetrics {

    private final @NotNull Timer latencyTimer;

    private final @NotNull Counter successCounter;
    private final @NotNull Counter failedCounter;
    private final @NotNull Counter sentCounter;
    private final @NotNull Counter resentCounter;
    private final @NotNull Counter ignoredCounter;
    private final @NotNull Counter droppedCounter;
    private final @NotNull PipelineMetrics totals;

    /**
     * routeId is supplied by the caller when the object is created, while the registry and totals
     * are injected.
     */
    @AssistedInject
    public RouteMetrics(
            final @Assisted @NotNull String routeId,
            final @NotNull MetricRegistry registry,
            final @NotNull PipelineMetrics totals) {

        // Example: for route "r1" the timer name becomes
        // "com.hivemq.extensions.amazon-kinesis.mqtt-to-kinesis.r1.latency".
        this.latencyTimer = registry.timer("com.hivemq.extensions.amazon-kinesis.mqtt-to-kinesis.[route-id].latency"
                .replace("[route-id]", routeId));

        this.droppedCounter = registry.counter("com.hivemq.extensions.amazon-kinesis.mqtt-to-kinesis.[route-id].dropped.count"
                .replace("[route-id]", routeId));
        this.failedCounter = registry.counter("com.hivemq.extensions.amazon-kinesis.mqtt-to-kinesis.[route-id].failed.count"
                .replace("[route-id]", routeId));
        this.ignoredCounter = registry.counter("com.hivemq.extensions.amazon-kinesis.mqtt-to-kinesis.[route-id].ignored.count"
                .replace("[route-id]", routeId));
        this.resentCounter = registry.counter("com.hivemq.extensions.amazon-kinesis.mqtt-to-kinesis.[route-id].resent.count"
                .replace("[route-id]", routeId));
        this.sentCounter =
                registry.counter("com.hivemq.extensions.amazon-kinesis.mqtt-to-kinesis.[route-id].sent.count"
                        .replace("[route-id]", routeId));
        this.successCounter = registry.counter("com.hivemq.extensions.amazon-kinesis.mqtt-to-kinesis.[route-id].success.count"
                .replace("[route-id]", routeId));

        this.totals = totals;
    }

    /**
     * Latency is recorded only when the returned context is stopped or closed.
     */
    public @NotNull Timer.Context startTimer() {
        return latencyTimer.time();
    }

    /**
     * Each record method increments the total first and then the route counter, so the two always
     * move together.
     */
    public void recordSuccess() {
        totals.getTotalSuccess().inc();
        successCounter.inc();
    }

    public void recordFailure() {
        totals.getTotalFailed().inc();
        failedCounter.inc();
    }

    public void recordSent() {
        totals.getTotalSent().inc();
        sentCounter.inc();
    }

    public void recordResent() {
        totals.getTotalResent().inc();
        resentCounter.inc();
    }

    public void recordIgnored() {
        totals.getTotalIgnored().inc();
        ignoredCounter.inc();
    }

    public void recordDropped() {
        totals.getTotalDropped().inc();
        droppedCounter.inc();
    }
}
