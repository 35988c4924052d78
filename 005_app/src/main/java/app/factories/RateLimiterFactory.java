/*
 * Builds the rate limiter on demand by reading AbstractConfig from its provider and delegating to
 * KinesisModule.provideRateLimiter.
 */
package app.factories;

import com.hivemq.commons.rate.limiter.RateLimiter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import hak.config.AbstractConfig;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RateLimiterFactory implements Factory<RateLimiter> {
  private final KinesisModule module;

  private final Provider<AbstractConfig> configProvider;

  public RateLimiterFactory(KinesisModule module, Provider<AbstractConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public RateLimiter get() {
    return provideRateLimiter(module, configProvider.get());
  }

  public static RateLimiterFactory create(KinesisModule module,
      Provider<AbstractConfig> configProvider) {
    return new RateLimiterFactory(module, configProvider);
  }

  public static RateLimiter provideRateLimiter(KinesisModule instance, AbstractConfig config) {
    // A null result from the module becomes an exception here.
    return Preconditions.checkNotNullFromProvides(instance.provideRateLimiter(config));
  }
}
