/*
 * Builds a RouteMetrics for a given route id. create() takes the MetricRegistry and GlobalMetrics
 * from their providers on every call and passes them, with the caller's route id, to the
 * RouteMetrics constructor. The registry returns existing metrics by name, so calling create()
 * twice with the same id gives two objects backed by the same timer and counters.
 */
package app.metrics;

import com.codahale.metrics.MetricRegistry;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RouteMetricsFactory {
  private final Provider<MetricRegistry> metricRegistryProvider;

  private final Provider<GlobalMetrics> globalMetricsProvider;

  public RouteMetricsFactory(Provider<MetricRegistry> metricRegistryProvider,
      Provider<GlobalMetrics> globalMetricsProvider) {
    this.metricRegistryProvider = metricRegistryProvider;
    this.globalMetricsProvider = globalMetricsProvider;
  }

  public RouteMetrics create(String routeId) {
    return newInstance(routeId, metricRegistryProvider.get(), globalMetricsProvider.get());
  }

  public static RouteMetricsFactory createFactory(Provider<MetricRegistry> metricRegistryProvider,
      Provider<GlobalMetrics> globalMetricsProvider) {
    return new RouteMetricsFactory(metricRegistryProvider, globalMetricsProvider);
  }

  public static RouteMetrics newInstance(String routeId, MetricRegistry metricRegistry,
      GlobalMetrics globalMetrics) {
    return new RouteMetrics(routeId, metricRegistry, globalMetrics);
  }
}
