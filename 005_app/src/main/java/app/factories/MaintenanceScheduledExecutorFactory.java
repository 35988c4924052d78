/*
 * Creates the maintenance scheduled executor by fetching AbstractConfig and MetricRegistry from
 * their providers and calling KinesisModule.provideMaintenanceExecutor with them. Its qualifier
 * metadata marks it as the maintenance executor, separate from the retry executor of the same
 * type.
 */
package app.factories;

import com.codahale.metrics.MetricRegistry;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import hak.config.AbstractConfig;

import java.util.concurrent.ScheduledExecutorService;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.hivemq.extensions.amazon.kinesis.ioc.annotation.MaintenanceExecutor")
@DaggerGenerated
public final class MaintenanceScheduledExecutorFactory implements Factory<ScheduledExecutorService> {
  private final KinesisModule module;

  private final Provider<AbstractConfig> configProvider;

  private final Provider<MetricRegistry> registryProvider;

  public MaintenanceScheduledExecutorFactory(KinesisModule module,
      Provider<AbstractConfig> configProvider, Provider<MetricRegistry> registryProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.registryProvider = registryProvider;
  }

  @Override
  public ScheduledExecutorService get() {
    return provideMaintenanceExecutor(module, configProvider.get(), registryProvider.get());
  }

  /**
   * Stores the providers only; config and registry are not read until get() runs.
   */
  public static MaintenanceScheduledExecutorFactory create(KinesisModule module,
      Provider<AbstractConfig> configProvider, Provider<MetricRegistry> registryProvider) {
    return new MaintenanceScheduledExecutorFactory(module, configProvider, registryProvider);
  }

  public static ScheduledExecutorService provideMaintenanceExecutor(KinesisModule instance,
      AbstractConfig config, MetricRegistry registry) {
    // Throws if the module returns null, which the @NotNull return of the module method should
    // rule out.
    return Preconditions.checkNotNullFromProvides(instance.provideMaintenanceExecutor(config, registry));
  }
}
