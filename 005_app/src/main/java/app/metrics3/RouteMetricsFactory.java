/*
 * Creates RouteMetrics for a given route id. On every call it pulls the MetricRegistry and
 * PipelineMetrics from its providers, so every route shares the same registry and pipeline totals
 * whenever those providers return one instance. No scope is recorded, so each create call builds a
 * new object.
 */
package app.metrics3;

import com.codahale.metrics.MetricRegistry;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RouteMetricsFactory {
  private final Provider<MetricRegistry> registryProvider;

  private final Provider<PipelineMetrics> pipelineMetricsProvider;

  public RouteMetricsFactory(
      Provider<MetricRegistry> registryProvider, Provider<PipelineMetrics> pipelineMetricsProvider) {
    this.registryProvider = registryProvider;
    this.pipelineMetricsProvider = pipelineMetricsProvider;
  }

  /**
   * The route id is passed through unchanged and becomes part of every metric name.
   */
  public RouteMetrics create(String routeId) {
    return newInstance(routeId, registryProvider.get(), pipelineMetricsProvider.get());
  }

  public static RouteMetricsFactory newFactory(
      Provider<MetricRegistry> registryProvider, Provider<PipelineMetrics> pipelineMetricsProvider) {
    return new RouteMetricsFactory(registryProvider, pipelineMetricsProvider);
  }

  /**
   * The static path builds the metrics from objects that are already resolved, without going
   * through the providers.
   */
  public static RouteMetrics newInstance(
      String routeId, MetricRegistry registry, PipelineMetrics pipelineMetrics) {
    return new RouteMetrics(routeId, registry, pipelineMetrics);
  }
}
