/*
 * Keeps the running MQTT-to-Kinesis consumers in step with the forwardings of the current
 * configuration. State is a map from forwarding name to topic filter to a registered
 * KinesisMessageConsumer, and a pass gives the consumers under one name a single shared
 * BaseKinesisRoute. Each reconcile starts new topics or swaps in a changed route, then removes
 * names and topics no longer configured, then recomputes the PipelineMetrics gauges from the map.
 * Dropped or replaced routes are stopped and closed later on the scheduler.
 */
package app.consumer;

import com.google.common.io.BaseEncoding;
import com.hivemq.commons.configuration.service.ConfigurationLoadCallback;
import com.hivemq.commons.configuration.service.ConfigurationService;
import com.hivemq.extension.sdk.api.services.consumer.ConsumerService;

import app.delivery.BaseKinesisRoute;
import app.delivery.FanOutKinesisRoute;
import app.delivery.RouteFactory;
import app.delivery.SingleStreamRoute;
import app.metrics3.PipelineMetrics;
import hak.config.ExtensionConfig;
import hak.forwarding.Forwarding;
import hak.forwarding.MqttToKinesisConfig;
import hak.forwarding.MqttToKinesisTransformerProcessor;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class RouteManager implements ConfigurationLoadCallback {

    @NotNull private static final Logger LOG = LoggerFactory.getLogger(RouteManager.class);
    /**
     * Base32 output holds only lowercase letters and the digits 2 to 7, so consumer ids never
     * contain the '/', '+' or '#' of a topic filter.
     */
    @NotNull private static final BaseEncoding topicEncoder = BaseEncoding.base32().lowerCase().omitPadding();

    @NotNull private final RouteFactory routeWorkerFactory;
    @NotNull private final ScheduledExecutorService scheduler;
    @NotNull private final PipelineMetrics metrics;
    @NotNull private final MqttToKinesisConfig routeSettings;
    @NotNull private final ConfigurationService<ExtensionConfig> configService;
    @NotNull private final KinesisMessageConsumerFactory routeFactory;
    @NotNull private final ConsumerService consumerService;
    @NotNull private final ConsumerOptionsFactory optionsFactory;
    @NotNull private final ConcurrentMap<String, ConcurrentMap<String, KinesisMessageConsumer>> routes;

    @Inject
    public RouteManager(
            @NotNull RouteFactory routeWorkerFactory,
            @NotNull ScheduledExecutorService scheduler,
            @NotNull PipelineMetrics metrics,
            @NotNull MqttToKinesisConfig routeSettings,
            @NotNull ConfigurationService<ExtensionConfig> configService,
            @NotNull KinesisMessageConsumerFactory routeFactory,
            @NotNull ConsumerService consumerService,
            @NotNull ConsumerOptionsFactory optionsFactory) {

        this.routeWorkerFactory = routeWorkerFactory;
        this.scheduler = scheduler;
        this.metrics = metrics;
        this.routeSettings = routeSettings;
        this.configService = configService;
        this.routeFactory = routeFactory;
        this.consumerService = consumerService;
        this.optionsFactory = optionsFactory;
        this.routes = new ConcurrentHashMap<>();
    }

    /**
     * Applies the configuration before registering for reloads, so the first pass completes before
     * any callback; start, stop and applyConfig share this object's lock, so onLoad waits for a
     * running pass.
     */
    public synchronized void start(@NotNull final ExtensionConfig config) {
        applyConfig(config);
        configService.addConfigurationCallback(this);
    }

    public synchronized void stop() {
        // An empty list starts nothing and makes every running name count as removed, so all
        // consumers are unregistered.
        reconcile(List.of());
    }

    public synchronized void applyConfig(@NotNull final ExtensionConfig config) {
        reconcile(config.getForwardings());
    }

    /**
     * Start and update runs before removal, and metrics are counted last so they reflect the map
     * after both steps.
     */
    private void reconcile(@NotNull final List<Forwarding> config) {
        startOrUpdateRoutes(config);
        stopRemovedRoutes(config);
        publishMetrics();
    }

    /**
     * A name that is still configured keeps only the topics it still lists: if it had a/# and b/#
     * and now lists only a/#, the b/# consumer is removed. A name no longer configured loses every
     * topic. So does a forwarding with no topics, because startOrUpdateRoutes skips those.
     */
    private void stopRemovedRoutes(@NotNull final List<Forwarding> config) {

        for (final var runningRoute : this.routes.entrySet()) {
            final var name = runningRoute.getKey();
            final var upstreams = runningRoute.getValue();

            if (upstreams.isEmpty()) {
                continue;
            }

            final var route = config.stream()
                    .filter(item -> item.getName().equals(name)).findAny()
                    .orElse(null);

            if (route != null) {
                for (final var topic : upstreams.keySet()) {
                    if (!route.getTopics().contains(topic)) {
                        removeTopic(name, topic);
                    }
                }
            } else {
                stopRoute(name);
                LOG.info("{}: Successfully stopped mqtt-to-kinesis-route '{}'.", "HiveMQ Enterprise Extension for Amazon Kinesis", name);
            }
        }
    }

    /**
     * For each forwarding, a matching running route is reused. Otherwise one new route is created
     * for the pass and is either started on new filters or swapped into existing consumers. The
     * flags record whether anything changed and whether the pass failed.
     */
    private void startOrUpdateRoutes(@NotNull final List<Forwarding> config) {

        for (final var entry : config) {
            final var topics = entry.getTopics();
            if (topics.isEmpty()) {
                continue;
            }

            final var routeName = entry.getName();
            final var upstreams = this.routes.computeIfAbsent(routeName, _it -> new ConcurrentHashMap<>());

            var newRoute = true;
            var updated = false;
            var failed = false;
            BaseKinesisRoute route = null;
            BaseKinesisRoute previous = null;

            // Only the first topic of the entry that already has a consumer is checked, since the
            // loop breaks after it either way; if there is none, route stays null and newRoute
            // stays true.
            for (final var topic : topics) {
                final var upstream = upstreams.get(topic);
                if (upstream == null) {
                    continue;
                }

                final var current = upstream.currentRoute();

                if (current.matches(entry)) {
                    newRoute = false;
                    route = current;

                    // When the running route is kept, the transformer of the incoming entry's
                    // strategy is closed; a failure to close is only logged.
                    if (entry.getStrategy() instanceof final MqttToKinesisTransformerProcessor instance) {
                        try {
                            instance.getTransformer().close();
                        } catch (final Throwable t) {
                            LOG.warn("{}: Could not close transformer instance '{}' for mqtt-to-kinesis-route '{}'.", "HiveMQ Enterprise Extension for Amazon Kinesis", instance.getTransformer().getName(), routeName, t);
                        }
                    }
                }

                break;
            }

            // Read before any topic is added, so true means nothing ran under this name and the
            // log says started.
            final var added = upstreams.isEmpty();
            for (final var topic : topics) {

                final var upstream = upstreams.get(topic);
                if (upstream == null) {

                    updated = true; // added

                    // Created at most once per pass and shared by every new topic filter of this
                    // entry.
                    if (route == null) {
                        route = this.routeWorkerFactory.createRoute(entry);
                    }

                    if (route != null) {
                        final var consumer = startRoute(routeName, topic, route);
                        if (consumer != null) {
                            upstreams.put(topic, consumer);
                            continue;
                        }
                    }

                    // A failed start tears down the whole name, including filters started earlier
                    // in this loop.
                    failed = true;
                    stopRoute(routeName);

                    if (route != null) {
                        route.stop();
                        route.close(); // not being used
                    }
                    break;

                } else if (newRoute) {

                    // An existing consumer whose route did not match takes the new route and
                    // returns the one it held.
                    updated = true; // swapped

                    if (route == null) {
                        route = this.routeWorkerFactory.createRoute(entry);
                    }

                    if (route == null) {
                        failed = true;
                        stopRoute(routeName);
                        break;
                    }

                    previous = upstream.swapRoute(route);
                }
            }

            // dereference once stopped
            if (previous != null) {
                // The replaced route is stopped and closed after the delays computed in
                // scheduleClose.
                scheduleClose(previous);
            }

            if (updated && !failed) {
                LOG.info("{}: Successfully {} mqtt-to-kinesis-route '{}'.", "HiveMQ Enterprise Extension for Amazon Kinesis", added ? "started" : "updated", routeName);
            } else if (failed) {
                LOG.warn("{}: {} of mqtt-to-kinesis-route '{}' failed.", "HiveMQ Enterprise Extension for Amazon Kinesis", added ? "Start" : "Update", routeName);
            }
        }
    }

    /**
     * Registers one consumer and blocks until the registration completes. Returns null on
     * interruption, after restoring the interrupt flag, or on any other exception; callers treat
     * null as a failed start.
     */
    @Nullable
    private KinesisMessageConsumer startRoute(@NotNull final String routeName, @NotNull final String topic, @NotNull final BaseKinesisRoute route) {
        try {
            final var options = this.optionsFactory.buildConsumerOptions(topic);
            final var consumer = this.routeFactory.create(routeName, route);
            final var consumerId = consumerId(routeName, topic);
            this.consumerService.registerConsumer(consumerId, options, () -> consumer).get();
            return consumer;
        } catch (final InterruptedException e) {
            Thread.currentThread().interrupt();
            LOG.debug("{}: Start of mqtt-to-kinesis-route '{}' and topic filter '{}' was interrupted.", "HiveMQ Enterprise Extension for Amazon Kinesis", routeName, topic, e);
        } catch (final Exception e) {
            LOG.error("{}: Not able to start mqtt-to-kinesis-route '{}' and topic filter '{}'.", "HiveMQ Enterprise Extension for Amazon Kinesis", routeName, topic, e);
        }
        return null;
    }

    /**
     * Removes each topic through removeTopic; the last removal schedules the shared route's close
     * and drops the name.
     */
    private void stopRoute(@NotNull final String routeName) {
        final var upstreams = this.routes.get(routeName);
        if (upstreams == null) {
            return;
        }

        for (final var topic : upstreams.keySet()) {
            removeTopic(routeName, topic);
        }
    }

    private void removeTopic(@NotNull final String routeName, @NotNull final String topic) {
        final var upstreams = this.routes.get(routeName);
        if (upstreams == null) {
            return;
        }

        final var removed = upstreams.remove(topic);
        if (removed != null) {
            unregisterConsumer(routeName, topic, removed);

            // Consumers under a name share one route, so its stop and close are scheduled only
            // with the last topic; with three filters, the first two removals leave it running.
            if (upstreams.isEmpty()) {
                scheduleClose(removed.currentRoute());
            }
        }

        // Also drops a topic map that was already empty.
        if (upstreams.isEmpty()) {
            this.routes.remove(routeName);
        }
    }

    /**
     * Stops the consumer before removing its registration. Both steps share one try, so if stop
     * throws, removeConsumer is skipped and the error is only logged.
     */
    private void unregisterConsumer(@NotNull final String routeName, @NotNull final String topic, @NotNull final KinesisMessageConsumer consumer) {
        try {
            consumer.stop();

            final var consumerId = consumerId(routeName, topic);
            this.consumerService.removeConsumer(consumerId).get();
        } catch (final InterruptedException e) {
            Thread.currentThread().interrupt();
            LOG.debug("{}: Stop of mqtt-to-kinesis-route '{}' and topic filter '{}' was interrupted.", "HiveMQ Enterprise Extension for Amazon Kinesis", routeName, topic, e);
        } catch (final Exception e) {
            LOG.error("{}: Not able to stop mqtt-to-kinesis-route '{}' and topic filter '{}'.", "HiveMQ Enterprise Extension for Amazon Kinesis", routeName, topic, e);
        }
    }

    private void scheduleClose(@NotNull final BaseKinesisRoute route) {
        // Example: a 30 second API call timeout gives a 31 second delay, so the route is stopped
        // after 31 seconds and closed after 62. Both steps fall after a call started just before
        // removal has timed out.
        final var delay = routeSettings.getApiCallTimeout().plus(Duration.ofSeconds(1));
        this.scheduler.schedule((Runnable) route::stop, delay.toNanos(), TimeUnit.NANOSECONDS);
        this.scheduler.schedule(route::close, delay.multipliedBy(2).toNanos(), TimeUnit.NANOSECONDS);
    }

    @NotNull
    private static String consumerId(final @NotNull String route, final @NotNull String filter) {
        // For route 'r1' and filter 'a/#' the key is 'r1|a/#'; equal pairs always yield the same
        // id, which is how removeConsumer finds what registerConsumer added.
        final var key = route + '|' + filter;
        return topicEncoder.encode(key.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Counts consumers over all names and classifies each name by its route: fan-out routes count
     * as mappings, single-stream routes as transformers. A fan-out name with three filters plus a
     * single-stream name with one gives counts of 1, 1 and 4.
     */
    private void publishMetrics() {

        var countMappings = 0;
        var countTransformers = 0;
        var countConsumers = 0;

        for (final var entry : this.routes.entrySet()) {
            final var upstreams = entry.getValue();
            if (upstreams.isEmpty()) {
                this.routes.remove(entry.getKey());
                continue;
            }

            countConsumers += upstreams.size();

            final var route = entry.getValue().values().iterator().next().currentRoute();
            if (route instanceof FanOutKinesisRoute) {
                countMappings++;
            }
            if (route instanceof SingleStreamRoute) {
                countTransformers++;
            }
        }

        this.metrics.setMappingCount(countMappings);
        this.metrics.setTransformerCount(countTransformers);
        this.metrics.setConsumerCount(countConsumers);
    }

    @Override
    public void onLoad(@NotNull Object config) {
        // The untyped object is cast to ExtensionConfig, which throws ClassCastException for any
        // other type, and then goes through the synchronized applyConfig.
        applyConfig((ExtensionConfig) config);
    }
}
