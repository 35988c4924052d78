/*
 * Supplies the optional KinesisMetrics by passing the registry from its provider to KinesisModule.
 */
package app.factories;

import com.codahale.metrics.MetricRegistry;

import app.metrics2.KinesisMetrics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import org.jetbrains.annotations.Nullable;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class InternalMetricsFactory implements Factory<KinesisMetrics> {
  private final KinesisModule module;

  private final Provider<MetricRegistry> registryProvider;

  public InternalMetricsFactory(KinesisModule module, Provider<MetricRegistry> registryProvider) {
    this.module = module;
    this.registryProvider = registryProvider;
  }

  @Override
  @Nullable
  public KinesisMetrics get() {
    // Each call runs the module method again and may create a new KinesisMetrics; only the
    // component's DoubleCheck caches it.
    return provideInternalMetrics(module, registryProvider.get());
  }

  public static InternalMetricsFactory create(KinesisModule module,
      Provider<MetricRegistry> registryProvider) {
    return new InternalMetricsFactory(module, registryProvider);
  }

  @Nullable
  public static KinesisMetrics provideInternalMetrics(KinesisModule instance,
      MetricRegistry registry) {
    return instance.provideInternalMetrics(registry);
  }
}
