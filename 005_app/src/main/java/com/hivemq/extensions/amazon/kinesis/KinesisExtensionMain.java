/*
 * Starts and stops the Amazon Kinesis extension inside HiveMQ. On start it builds a configuration
 * service for the extension home folder and blocks until the first configuration has loaded. It
 * then hands that configuration and the held platform services to a component builder, which
 * yields a KinesisRuntime that it starts. Any failure along the way becomes a prevented startup
 * with a message instead of an exception escaping to the broker. On stop it stops the runtime if
 * start got far enough to create one.
 */
package com.hivemq.extensions.amazon.kinesis;

import com.codahale.metrics.MetricRegistry;
import com.hivemq.commons.configuration.service.ConfigurationService;
import com.hivemq.extension.sdk.api.ExtensionMain;
import com.hivemq.extension.sdk.api.parameter.ExtensionStartInput;
import com.hivemq.extension.sdk.api.parameter.ExtensionStartOutput;
import com.hivemq.extension.sdk.api.parameter.ExtensionStopInput;
import com.hivemq.extension.sdk.api.parameter.ExtensionStopOutput;
import com.hivemq.extension.sdk.api.services.EnterpriseServices;
import com.hivemq.extension.sdk.api.services.Services;
import com.hivemq.extension.sdk.api.services.consumer.ConsumerService;
import com.hivemq.extension.sdk.api.services.controlcenter.ControlCenterService;
import com.hivemq.extension.sdk.api.services.publish.PublishService;
import com.hivemq.extensions.amazon.kinesis.config.entity.KinesisExtensionEntity;
import com.hivemq.platform.sdk.api.services.PlatformServices;
import com.hivemq.platform.sdk.api.services.health.PlatformHealthService;
import com.hivemq.platform.sdk.api.services.licensing.PlatformLicenseService;
import com.hivemq.platform.sdk.api.services.tracing.TracingService;

import config.ConfigPathSupplier;
import config.KinesisConfigTransformer;
import config.KinesisConfigValidator;
import config.LicenseCallback;
import app.consumer.ConsumerOptionsFactory;
import app.factories.ComponentFactory;
import app.loader.ExtensionLoader;
import hak.config.ExtensionConfig;
import app.publish.PublishBuilderSource;

import java.nio.file.Path;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.VisibleForTesting;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KinesisExtensionMain implements ExtensionMain {

    private static final @NotNull Logger LOG = LoggerFactory.getLogger(KinesisExtensionMain.class);

    private final @NotNull MetricRegistry metricRegistry;
    private final @NotNull ConsumerService consumerService;
    private final @NotNull ControlCenterService controlCenterService;
    private final @NotNull ConsumerOptionsFactory routeFactory;
    private final @NotNull PublishService publishService;
    private final @NotNull PublishBuilderSource kinesisModule;
    private final @NotNull TracingService tracingService;
    private final @NotNull PlatformLicenseService licenseService;
    private final @NotNull PlatformHealthService healthService;

    /**
     * Assigned in extensionStart once the component graph is built. It stays null if configuration
     * loading or graph building fails, and extensionStop checks for that before stopping.
     */
    private @Nullable KinesisRuntime runtime;

    /**
     * Pulls every dependency from the static Services, EnterpriseServices and PlatformServices
     * accessors, then delegates to the constructor below.
     */
    public KinesisExtensionMain() {
        this(Services.metricRegistry(), EnterpriseServices.consumerService(), EnterpriseServices.controlCenterService(),
                new ConsumerOptionsFactory(), Services.publishService(), new PublishBuilderSource(),
                PlatformServices.tracingService(), PlatformServices.platformLicenseService(),
                PlatformServices.platformHealthService());
    }

    /**
     * Takes every dependency directly, so a test can pass its own instances in place of the static
     * service accessors.
     */
    @VisibleForTesting
    KinesisExtensionMain(
            final @NotNull MetricRegistry metricRegistry,
            final @NotNull ConsumerService consumerService,
            final @NotNull ControlCenterService controlCenterService,
            final @NotNull ConsumerOptionsFactory routeFactory,
            final @NotNull PublishService publishService,
            final @NotNull PublishBuilderSource kinesisModule,
            final @NotNull TracingService tracingService,
            final @NotNull PlatformLicenseService licenseService,
            final @NotNull PlatformHealthService healthService) {

        this.metricRegistry = metricRegistry;
        this.consumerService = consumerService;
        this.controlCenterService = controlCenterService;
        this.routeFactory = routeFactory;
        this.publishService = publishService;
        this.kinesisModule = kinesisModule;
        this.tracingService = tracingService;
        this.licenseService = licenseService;
        this.healthService = healthService;
    }

    @Override
    public void extensionStart(final @NotNull ExtensionStartInput input, final @NotNull ExtensionStartOutput output) {
        try {
            // The service is only built here and does nothing until start() is called on it.
            final var configurationService =
                    createConfigurationService(input.getExtensionInformation().getExtensionHomeFolder().toPath());

            final ExtensionConfig config;
            try {
                // start() returns a future for the first loaded configuration, and get() blocks
                // until it completes. An ExecutionException carries the load or validation failure
                // as its cause, and the cause's message becomes the startup-prevention reason. The
                // service is stopped before returning because no runtime will exist to stop it
                // later.
                config = configurationService.start().get();
            } catch (final ExecutionException ex) {
                output.preventExtensionStartup(ex.getCause().getMessage());
                configurationService.stop();
                return;
            }

            // the settings are bound once as AbstractConfig and once under their own type
            runtime = ComponentFactory.builder()
                    .bindConfig(config.getSettings())
                    .bindRetryConfig(config.getSettings())
                    .bindContext(config.getKinesisConfig())
                    .bindConfigService(configurationService)
                    .bindMetricRegistry(metricRegistry)
                    .bindConsumerService(consumerService)
                    .bindControlCenterService(controlCenterService)
                    .bindExtensionContext(routeFactory)
                    .bindPublishService(publishService)
                    .bindProcessorConfig(kinesisModule)
                    .bindTracingService(tracingService)
                    .bindPlatformHealthService(healthService)
                    .build()
                    .getExtension();

            // KinesisRuntime.start stops whatever it had started before rethrowing a failure, so
            // such failures reach the catch below with cleanup already attempted.
            runtime.start(config);
        } catch (final Throwable t) {
            // Catching Throwable turns even errors into a prevented startup rather than letting
            // them propagate. The reason text uses t.getMessage(), which yields "null" in the
            // string for exceptions without a message.
            LOG.error("{}: Exception thrown at extension start: ", "HiveMQ Enterprise Extension for Amazon Kinesis", t);

            output.preventExtensionStartup(
                    "Not able to start HiveMQ Enterprise Extension for Amazon Kinesis, reason: " + t.getMessage());
        }
    }

    @Override
    public void extensionStop(final @NotNull ExtensionStopInput input, final @NotNull ExtensionStopOutput output) {
        if (runtime != null) {
            runtime.stop();
        }
    }

    /**
     * Builds, but does not start, the service that reads KinesisExtensionEntity from the path
     * given by ConfigPathSupplier and checks it against the bundled /config.xsd. It then
     * transforms the entity into an ExtensionConfig and runs KinesisConfigValidator on it. One
     * LicenseCallback instance serves both as the validator's input and as a registered callback,
     * so both share one license-service wrapper. Reloading and archiving are enabled, with
     * archives written to config-archive under the home folder. The transformer loads
     * customizations from the customizations folder. requireNonNull throws a NullPointerException
     * if the schema is missing from the classpath, and extensionStart reports that as a prevented
     * startup.
     */
    private @NotNull ConfigurationService<ExtensionConfig> createConfigurationService(final @NotNull Path homeFolder) {
        final var licenseCallback = new LicenseCallback(licenseService);
        return ConfigurationService
                .builder(KinesisExtensionEntity.class, ExtensionConfig.class)
                .name("HiveMQ Enterprise Extension for Amazon Kinesis")
                .configPathSupplier(new ConfigPathSupplier(homeFolder))
                .schemaURL(Objects.requireNonNull(KinesisExtensionMain.class.getResource("/config.xsd")))
                .transformer(new KinesisConfigTransformer(metricRegistry,
                        new ExtensionLoader(homeFolder.resolve("customizations"))))
                .validator(new KinesisConfigValidator(licenseCallback))
                .addCallback(licenseCallback)
                .reloadConfig()
                .enabled()
                .applyReloadConfig()
                .archiveConfig()
                .enabled()
                .archivePath(homeFolder.resolve("config-archive"))
                .applyArchiveConfig()
                .build();
    }
}
