/*
 * Builds PipelineMetrics for dependency injection, taking the MetricRegistry from a provider. Each
 * call to get or newInstance constructs a new object, so having one instance depends on the
 * Singleton scope recorded here being applied.
 */
package app.metrics3;

import com.codahale.metrics.MetricRegistry;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PipelineMetricsFactory implements Factory<PipelineMetrics> {
  /**
   * The provider is queried on every get call, not at construction.
   */
  private final Provider<MetricRegistry> registryProvider;

  public PipelineMetricsFactory(Provider<MetricRegistry> registryProvider) {
    this.registryProvider = registryProvider;
  }

  @Override
  public PipelineMetrics get() {
    return newInstance(registryProvider.get());
  }

  public static PipelineMetricsFactory newFactory(Provider<MetricRegistry> registryProvider) {
    return new PipelineMetricsFactory(registryProvider);
  }

  /**
   * Creates the metrics directly, and with them registers their gauges in the given registry.
   */
  public static PipelineMetrics newInstance(MetricRegistry registry) {
    return new PipelineMetrics(registry);
  }
}
