/*
 * Provides GlobalMetrics to the injection graph. get() and create() take the MetricRegistry from
 * its provider at call time and construct a new GlobalMetrics through newInstance, and
 * createFactory wraps a registry provider. The factory keeps no instance, so a single
 * GlobalMetrics depends on the Singleton scope applied by the component; a second construction on
 * the same registry would fail when it re-registers the gauges.
 */
package app.metrics;

import com.codahale.metrics.MetricRegistry;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GlobalMetricsFactory implements Factory<GlobalMetrics> {
  private final Provider<MetricRegistry> metricRegistryProvider;

  public GlobalMetricsFactory(Provider<MetricRegistry> metricRegistryProvider) {
    this.metricRegistryProvider = metricRegistryProvider;
  }

  @Override
  public GlobalMetrics get() {
    return create();
  }

  public GlobalMetrics create() {
    return newInstance(metricRegistryProvider.get());
  }

  public static GlobalMetricsFactory createFactory(
      Provider<MetricRegistry> metricRegistryProvider) {
    return new GlobalMetricsFactory(metricRegistryProvider);
  }

  public static GlobalMetrics newInstance(MetricRegistry metricRegistry) {
    return new GlobalMetrics(metricRegistry);
  }
}
