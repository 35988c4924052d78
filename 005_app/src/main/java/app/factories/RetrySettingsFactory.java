/*
 * Produces the ExponentialBackoff used for retries by reading MqttToKinesisConfig from its
 * provider and passing it to KinesisModule.provideRetrySettings.
 */
package app.factories;

import app.backoff.ExponentialBackoff;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import hak.forwarding.MqttToKinesisConfig;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RetrySettingsFactory implements Factory<ExponentialBackoff> {
  private final KinesisModule module;

  private final Provider<MqttToKinesisConfig> configProvider;

  public RetrySettingsFactory(KinesisModule module, Provider<MqttToKinesisConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public ExponentialBackoff get() {
    return provideRetrySettings(module, configProvider.get());
  }

  public static RetrySettingsFactory create(KinesisModule module,
      Provider<MqttToKinesisConfig> configProvider) {
    return new RetrySettingsFactory(module, configProvider);
  }

  public static ExponentialBackoff provideRetrySettings(KinesisModule instance,
      MqttToKinesisConfig retryConfig) {
    // Rejects a null result from the module with an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrySettings(retryConfig));
  }
}
