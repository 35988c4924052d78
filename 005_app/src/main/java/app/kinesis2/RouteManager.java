/*
 * Keeps the running stream workers in line with the configured pipelines, indexing them first by
 * pipeline name plus settings and then by pipeline step. Each apply takes a snapshot of worker
 * counts per name, stops workers whose pipeline or step disappeared and waits for those stops. It
 * then starts workers for new steps or swaps their publish mapper when the source changed, and
 * finally refreshes the mapping and transformer gauges. start applies the initial configuration
 * and then registers for reloads, which arrive through onLoad; start, stop and applyConfig are
 * synchronized, so applies never overlap. Transformer-based mappers are closed when their
 * pipeline's last worker stops or, after a configured delay, when replaced.
 */
package app.kinesis2;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.hivemq.commons.configuration.service.ConfigurationLoadCallback;
import com.hivemq.commons.configuration.service.ConfigurationService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.metrics.GlobalMetrics;
import app.publish.ConfiguredPublishMapperFactory;
import app.publish.PublishMapper;
import app.publish.TransformerRoute;
import app.publish.TransformerRouteFactory;
import hak.config.ExtensionConfig;
import hak.kinesis.KinesisConfig;
import hak.kinesis.KinesisToMqttMapping;
import hak.kinesis.KinesisToMqttTransformerProcessor;
import hak.kinesis.Pipeline;
import hak.kinesis.PipelineSource;
import hak.kinesis.PipelineStep;

@Singleton
public class RouteManager implements ConfigurationLoadCallback {

    private static final @NotNull Logger LOG = LoggerFactory.getLogger(RouteManager.class);

    private final @NotNull ConfiguredPublishMapperFactory handlerFactory;
    private final @NotNull TransformerRouteFactory transformerFactory;
    private final @NotNull StreamWorkerFactory routeFactory;
    /**
     * The outer key is a pipeline's name and settings, the inner key one of its steps; concurrent
     * maps are used because the consumer-count gauge iterates them without holding this object's
     * lock.
     */
    private final @NotNull Map<RouteKey, Map<PipelineStep, StreamWorker>> routes;
    private final @NotNull GlobalMetrics metricsRegistry;
    private final @NotNull KinesisConfig config;
    private final @NotNull ConfigurationService<ExtensionConfig> configurationService;
    private final @NotNull ScheduledExecutorService scheduler;


    @Inject
    public RouteManager(
            final @NotNull GlobalMetrics metricsRegistry,
            final @NotNull KinesisConfig config,
            final @NotNull ConfigurationService<ExtensionConfig> configurationService,
            final @NotNull ConfiguredPublishMapperFactory handlerFactory,
            final @NotNull TransformerRouteFactory transformerFactory,
            final @NotNull StreamWorkerFactory routeFactory,
            final @NotNull ScheduledExecutorService scheduler) {

        routes = new ConcurrentHashMap<>();
        this.metricsRegistry = metricsRegistry;
        this.config = config;
        this.configurationService = configurationService;
        this.handlerFactory = handlerFactory;
        this.transformerFactory = transformerFactory;
        this.routeFactory = routeFactory;
        this.scheduler = scheduler;

        // The gauge counts only workers reporting isRunning, across every pipeline and step.
        metricsRegistry.registerConsumerCount(() -> (int) routes.values()
                .stream()
                .flatMap(m -> m.values().stream())
                .filter(StreamWorker::isRunning)
                .count());
    }

    /**
     * Applies the given configuration first, then registers for reloads, which reach applyConfig
     * through onLoad.
     */
    public synchronized void start(final @NotNull ExtensionConfig config) {
        applyConfig(config);
        configurationService.addConfigurationCallback(this);
    }

    /**
     * Applying an empty pipeline list stops every worker and sets both gauges to 0.
     */
    public synchronized void stop() {
        applyRoutes(ImmutableList.of());
    }

    public synchronized void applyConfig(final @NotNull ExtensionConfig config) {
        applyRoutes(config.getPipelines());
    }

    private void applyRoutes(@NotNull final ImmutableList<Pipeline> pipelines) {

        // Counts are taken before any worker is stopped or started, so startOrUpdateRoutes can
        // tell whether a name had workers before this apply.
        final var previousRouteCounts = countRoutesByName();
        final var newRoutes = buildRouteMap(pipelines);
        stopRemovedRoutes(newRoutes);
        startOrUpdateRoutes(newRoutes, previousRouteCounts);
        updateMetrics(pipelines);
    }

    /**
     * Each step of a pipeline maps to that pipeline's single source. Guava's build throws
     * IllegalArgumentException when two pipelines yield equal keys or one pipeline lists an equal
     * step twice.
     */
    private static @NotNull Map<RouteKey, Map<PipelineStep, PipelineSource>> buildRouteMap(@NotNull final ImmutableList<Pipeline> pipelines) {
        final var mapBuilder = new ImmutableMap.Builder<RouteKey, Map<PipelineStep, PipelineSource>>();
        for (Pipeline pipeline : pipelines) {
            // Settings are the pipeline's extras and description, so changing either yields a new
            // key, and the pipeline is stopped and started again rather than updated in place.
            final var key = new RouteKey(pipeline.getName(), new RouteConfig(pipeline.getExtras(), pipeline.getDescription()));

            final var stepBuilder = new ImmutableMap.Builder<PipelineStep, PipelineSource>();
            for (PipelineStep step : pipeline.getSteps()) {
                stepBuilder.put(step, pipeline.getSource());
            }
            mapBuilder.put(key, stepBuilder.build());
        }
        return mapBuilder.build();
    }

    private @NotNull Map<String, Integer> countRoutesByName() {
        final var countBuilder = ImmutableMap.<String, Integer>builder();
        for (var entry : routes.entrySet()) {
            countBuilder.put(entry.getKey().getRouteName(), entry.getValue().size());
        }
        return countBuilder.build();
    }

    /**
     * A key absent from the new map has all its workers stopped; a kept key loses only the steps
     * that are no longer configured.
     */
    private void stopRemovedRoutes(@NotNull final Map<RouteKey, Map<PipelineStep, PipelineSource>> newRoutes) {
        final var stopFutures = new ArrayList<CompletableFuture<Boolean>>();
        for (var entry : routes.entrySet()) {
            var key = entry.getKey();
            var config = newRoutes.get(key);
            if (config == null) {
                final var futures = stopAllRoutes(key);
                stopFutures.addAll(futures);
                // report the stop only if no route with this name remains
                if (newRoutes
                        .keySet()
                        .stream()
                        .noneMatch(a -> a.getRouteName().equals(key.getRouteName()))) {
                    // The success message appears only when every stop future completed with true;
                    // a failed stop or a false result logs nothing here.
                    CompletableFuture.allOf(futures.toArray(new CompletableFuture[0])).whenComplete((__, e) -> {
                        if (e == null) {
                            boolean success = true;
                            for (var future : futures) {
                                success = success && future.getNow(false);
                            }
                            if (success) {
                                LOG.info("{}: Successfully stopped kinesis-to-mqtt-route '{}'.", "Example Broker Add-on for Amazon Kinesis", key.getRouteName());
                            }
                        }
                    });
                }
            } else {
                final var stopList = entry.getValue()
                        .keySet()
                        .stream()
                        .filter(s -> !config.containsKey(s))
                        .collect(Collectors.<PipelineStep>toSet());
                final var futures = stopRoutes(key, stopList);
                stopFutures.addAll(futures);
            }
        }
        // Waits at most one minute for all stops. A failed stop is ignored and a timeout is only
        // logged, so the start phase runs either way.
        try {
            CompletableFuture.allOf(stopFutures.toArray(new CompletableFuture[0])).get(1, TimeUnit.MINUTES);
        } catch (ExecutionException ignored) {
        } catch (TimeoutException e) {
            LOG.warn("{}: Timeout during stopping routes.", "Example Broker Add-on for Amazon Kinesis");
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers further up the stack still see the
            // interruption.
            Thread.currentThread().interrupt();
            LOG.warn("{}: Interruption during stopping routes.", "Example Broker Add-on for Amazon Kinesis");
        }
    }

    private void startOrUpdateRoutes(
            @NotNull final Map<RouteKey, Map<PipelineStep, PipelineSource>> newRoutes,
            @NotNull final Map<String, Integer> previousRouteCounts) {

        for (var entry : newRoutes.entrySet()) {
            var config = entry.getValue();
            // A pipeline with no steps gets no workers and no log entry.
            if (config.isEmpty()) {
                continue;
            }
            var key = entry.getKey();

            // these are our current running routes
            var currentRoute = routes.computeIfAbsent(key, k -> new ConcurrentHashMap<PipelineStep, StreamWorker>());

            // Only the first step that already has a worker is inspected. If that worker's mapper
            // still matches the new source, the mapper is reused for all steps and newHandler
            // becomes false; otherwise every existing worker gets a new mapper below.
            PublishMapper publishMapper = null;
            var newHandler = true;
            for (var configEntry : config.entrySet()) {
                var cur = currentRoute.get(configEntry.getKey());
                if (cur == null) {
                    continue;
                }
                var current = cur.getConfig();
                var source = configEntry.getValue();
                if (current.isForRoute(source)) {
                    newHandler = false;
                    publishMapper = current;
                    // The newly configured transformer is closed because the running mapper is
                    // kept in its place and createHandler is never called for it.
                    if (source instanceof KinesisToMqttTransformerProcessor transformerProcessor) {
                        try {
                            transformerProcessor.getTransformer().close();
                        } catch (final Throwable e) {
                            LOG.warn("{}: Could not close transformer instance '{}' for kinesis-to-mqtt-route '{}'.",
                                    "Example Broker Add-on for Amazon Kinesis",
                                    transformerProcessor.getTransformer().getName(),
                                    key.getRouteName(),
                                    e);
                        }
                    }
                }
                // Stops after the first step that has a worker, whether or not its mapper matched.
                break;
            }

            var hasUpdates = false;
            var futures = new ArrayList<CompletableFuture<Boolean>>();
            PublishMapper oldHandler = null;
            // New steps get a fresh worker, and existing steps get a new mapper only when
            // newHandler is set; publishMapper is created at most once, so these steps share it.
            // Example: steps A and B are running, C is added and the source is unchanged, so A's
            // mapper is reused and only C gets a worker.
            for (var configEntry : config.entrySet()) {
                var route = currentRoute.get(configEntry.getKey());
                if (route == null) {
                    hasUpdates = true;
                    if (null == publishMapper) {
                        publishMapper = createHandler(key, configEntry.getValue());
                    }
                    var r = routeFactory.create(key.getRouteName(), key.getSettings(), configEntry.getKey(), publishMapper);
                    futures.add(r.start());
                    currentRoute.put(configEntry.getKey(), r);
                } else if (newHandler) {
                    hasUpdates = true;
                    if (null == publishMapper) {
                        publishMapper = createHandler(key, configEntry.getValue());
                    }
                    // replaceConfig returns the previous mapper; only the last one replaced is
                    // kept for closing below.
                    oldHandler = route.replaceConfig(publishMapper);
                }
            }

            // this.config is the KinesisConfig field; the loop-local config map shadows its name.
            if (oldHandler instanceof TransformerRoute transformerRoute) {
                // Closing the replaced transformer after a delay.
                scheduler.schedule(transformerRoute::close,
                        this.config.getTransformerCloseDelay().toNanos(),
                        TimeUnit.NANOSECONDS);
            }

            // Counts are per name, so a name whose settings changed still counts as previously
            // running and is logged as updated.
            final var previousRouteCount = previousRouteCounts.getOrDefault(key.getRouteName(), 0);
            // Example: 3 steps before and 2 unchanged steps now means nothing is added or
            // replaced, but 2 < 3, so "updated" is logged once the empty futures list completes
            // immediately. A first start has a previous count of 0 and is logged as started.
            if (hasUpdates || config.size() < previousRouteCount) {

                final var finalHasUpdates = previousRouteCount > 0;

                CompletableFuture.allOf(futures.toArray(new CompletableFuture[0])).whenComplete((__, e) -> {
                    if (e == null) {
                        boolean success = true;
                        for (var future : futures) {
                            success = success && future.getNow(false);
                        }
                        if (success) {
                            final var action = finalHasUpdates ? "updated" : "started";
                            LOG.info("{}: Successfully {} kinesis-to-mqtt-route '{}'.",
                                    "Example Broker Add-on for Amazon Kinesis",
                                    action,
                                    key.getRouteName());
                        }
                    } else {
                        final var action = finalHasUpdates ? "Update" : "Start";
                        LOG.warn("{}: {} of kinesis-to-mqtt-route '{}' failed.", "Example Broker Add-on for Amazon Kinesis", action, key.getRouteName());
                    }
                });
            }
        }
    }

    /**
     * Mapping sources get a configured mapper; any other source is cast to a transformer
     * processor, so a source of another type throws ClassCastException.
     */
    private @NotNull PublishMapper createHandler(@NotNull final RouteKey routeKey,
            @NotNull final PipelineSource source) {
        return source instanceof KinesisToMqttMapping ?
                handlerFactory.create((KinesisToMqttMapping) source) :
                transformerFactory.create(routeKey.getRouteName(), (KinesisToMqttTransformerProcessor) source);
    }

    /**
     * An unknown key yields an empty list.
     */
    private @NotNull List<CompletableFuture<Boolean>> stopAllRoutes(@NotNull final RouteKey key) {
        final var currentRoutes = routes.get(key);
        return currentRoutes == null ? List.of() : stopRoutes(key, currentRoutes.keySet());
    }

    private @NotNull List<CompletableFuture<Boolean>> stopRoutes(
            @NotNull final RouteKey key,
            @NotNull final Set<PipelineStep> configs) {

        if (configs.isEmpty()) {
            return List.of();
        }

        final var currentRoutes = routes.get(key);
        if (currentRoutes == null) {
            return List.of();
        }

        PublishMapper mapper = null;
        final var futures = new ArrayList<CompletableFuture<Boolean>>(configs.size());
        for (var config : configs) {
            // Workers are removed from the map before they are stopped, so the gauge and later
            // applies no longer see them.
            var currentRoute = currentRoutes.remove(config);
            if (currentRoute != null) {
                mapper = currentRoute.getConfig();
                futures.add(currentRoute.stop());
            }
        }
        // The transformer is closed only when the pipeline has no workers left, and only after
        // every stop future completes, whether or not it failed.
        if (currentRoutes.isEmpty() && mapper instanceof TransformerRoute transformerRoute) {
            //all routes for a transformer are stopped, so close the transformer
            CompletableFuture.allOf(futures.toArray(new CompletableFuture[0])).whenComplete((__, e) -> transformerRoute.close());
        }
        return futures;
    }

    /**
     * Every source that is not a mapping is counted as a transformer.
     */
    private void updateMetrics(@NotNull final ImmutableList<Pipeline> pipelines) {

        var mappingCount = 0;
        var transformerCount = 0;
        for (Pipeline pipeline : pipelines) {
            if (pipeline.getSource() instanceof KinesisToMqttMapping) {
                mappingCount++;
            } else {
                transformerCount++;
            }
        }
        metricsRegistry.setMappingCount(mappingCount);
        metricsRegistry.setTransformerCount(transformerCount);
    }

    @Override
    public void onLoad(final @NotNull Object config) {
        // The configuration service passes an untyped object; it is cast to ExtensionConfig and
        // applied under the same lock as start and stop.
        applyConfig((ExtensionConfig) config);
    }

    /**
     * Identifies a pipeline by name and settings; equals and hashCode use both fields, so two keys
     * match only when both agree.
     */
    private final static class RouteKey {

        private final @NotNull String routeName;
        private final @NotNull RouteConfig settings;

        private RouteKey(final @NotNull String routeName, final @NotNull RouteConfig settings) {
            this.routeName = routeName;
            this.settings = settings;
        }

        public @NotNull String getRouteName() {
            return routeName;
        }

        public @NotNull RouteConfig getSettings() {
            return settings;
        }

        @Override
        public boolean equals(@Nullable final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof final RouteKey other)) {
                return false;
            }

            if (!routeName.equals(other.routeName)) {
                return false;
            }
            return settings.equals(other.settings);
        }

        @Override
        public int hashCode() {
            // Combines both fields with the 31 multiplier, matching equals, which compares the
            // same two fields.
            int result = routeName.hashCode();
            result = (31 * result) + settings.hashCode();
            return result;
        }
    }
}
