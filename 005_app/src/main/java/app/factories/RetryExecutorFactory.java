/*
 * Supplies the scheduled executor used for MQTT to Kinesis retries. It takes MqttToKinesisConfig
 * and MetricRegistry from providers and calls KinesisModule.provideRetryExecutor. Its qualifier
 * metadata names the retry executor, keeping it apart from the maintenance executor of the same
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

import hak.forwarding.MqttToKinesisConfig;

import java.util.concurrent.ScheduledExecutorService;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.hivemq.extensions.amazon.kinesis.ioc.annotation.MqttToKinesisRetryExecutor")
@DaggerGenerated
public final class RetryExecutorFactory implements Factory<ScheduledExecutorService> {
  private final KinesisModule module;

  private final Provider<MqttToKinesisConfig> configProvider;

  private final Provider<MetricRegistry> registryProvider;

  public RetryExecutorFactory(KinesisModule module, Provider<MqttToKinesisConfig> configProvider,
      Provider<MetricRegistry> registryProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.registryProvider = registryProvider;
  }

  @Override
  public ScheduledExecutorService get() {
    return provideRetryExecutor(module, configProvider.get(), registryProvider.get());
  }

  public static RetryExecutorFactory create(KinesisModule module,
      Provider<MqttToKinesisConfig> configProvider, Provider<MetricRegistry> registryProvider) {
    return new RetryExecutorFactory(module, configProvider, registryProvider);
  }

  public static ScheduledExecutorService provideRetryExecutor(KinesisModule instance,
      MqttToKinesisConfig config, MetricRegistry registry) {
    // Throws if the module ever returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRetryExecutor(config, registry));
  }
}
