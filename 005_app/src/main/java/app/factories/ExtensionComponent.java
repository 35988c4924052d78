/*
 * Declares the component contract. Twelve instances are bound through the nested builder,
 * KinesisModule supplies executors, rate limiter, backoff and optional internal metrics, and
 * getExtension returns the assembled runtime.
 */
package app.factories;

import com.codahale.metrics.MetricRegistry;
import com.hivemq.commons.configuration.service.ConfigurationService;
import com.hivemq.extension.sdk.api.services.consumer.ConsumerService;
import com.hivemq.extension.sdk.api.services.controlcenter.ControlCenterService;
import com.hivemq.extension.sdk.api.services.publish.PublishService;
import com.hivemq.extensions.amazon.kinesis.KinesisRuntime;
import com.hivemq.platform.sdk.api.services.health.PlatformHealthService;
import com.hivemq.platform.sdk.api.services.tracing.TracingService;

import dagger.BindsInstance;
import dagger.Component;

import hak.config.AbstractConfig;
import hak.config.ExtensionConfig;
import hak.forwarding.MqttToKinesisConfig;
import hak.kinesis.KinesisConfig;
import app.consumer.ConsumerOptionsFactory;
import app.publish.PublishBuilderSource;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@Singleton
@Component(modules = {
    KinesisModule.class
})
public interface ExtensionComponent {
  // Returns the same KinesisRuntime for a given component, however often it is called.
  @NotNull KinesisRuntime getExtension();

  // Every bind method returns the builder for chaining, and build refuses to proceed unless all
  // twelve were called with non-null values.
  @Component.Builder
  interface ComponentBuilderContract {
    @BindsInstance
    @NotNull ComponentBuilderContract bindConfig(@NotNull final AbstractConfig config);

    @BindsInstance
    @NotNull ComponentBuilderContract bindRetryConfig(@NotNull final MqttToKinesisConfig retryConfig);

    @BindsInstance
    @NotNull ComponentBuilderContract bindContext(@NotNull final KinesisConfig kinesisConfig);

    @BindsInstance
    @NotNull ComponentBuilderContract bindConfigService(@NotNull final ConfigurationService<ExtensionConfig> configService);

    @BindsInstance
    @NotNull ComponentBuilderContract bindMetricRegistry(@NotNull final MetricRegistry metricRegistry);

    @BindsInstance
    @NotNull ComponentBuilderContract bindConsumerService(@NotNull final ConsumerService consumerService);

    @BindsInstance
    @NotNull ComponentBuilderContract bindControlCenterService(@NotNull final ControlCenterService controlCenterService);

    @BindsInstance
    @NotNull ComponentBuilderContract bindExtensionContext(@NotNull final ConsumerOptionsFactory extensionContext);

    @BindsInstance
    @NotNull ComponentBuilderContract bindPublishService(@NotNull final PublishService publishService);

    @BindsInstance
    @NotNull ComponentBuilderContract bindProcessorConfig(@NotNull final PublishBuilderSource processorConfig);

    @BindsInstance
    @NotNull ComponentBuilderContract bindTracingService(@NotNull final TracingService tracingService);

    @BindsInstance
    @NotNull ComponentBuilderContract bindPlatformHealthService(@NotNull final PlatformHealthService platformHealthService);

    /**
     * Returns a new component on each call; separately built components do not share cached
     * singletons.
     */
    @NotNull ExtensionComponent build();
  }
}
