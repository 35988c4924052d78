/*
 * Wires the extension's object graph by hand using Dagger's runtime helpers. A builder collects
 * twelve externally supplied instances, rejects nulls and missing ones, and passes them with a
 * fresh KinesisModule to ComponentImpl. ComponentImpl's constructor only links providers to one
 * another. No executor, metrics object or runtime exists until getExtension asks the runtime
 * provider for its value, which then pulls in its dependencies on demand. Providers wrapped in
 * DoubleCheck create their value once and return it on every later call, so every consumer of the
 * same provider shares one executor, metrics object or runtime. The two init methods must run in
 * order, because the second reads fields the first assigns.
 */
package app.factories;

import app.backoff.ExponentialBackoff;
import hak.config.AbstractConfig;
import hak.config.ExtensionConfig;
import app.consumer.ConsumerOptionsFactory;
import app.consumer.KinesisMessageConsumerFactory;
import app.consumer.RouteCreator;
import app.consumer.RouteManager;
import app.consumer.RouteManagerFactory;
import app.delivery.RouteFactory;
import app.delivery.RouteFactoryProvider;
import app.delivery.SingleStreamRouteFactory;
import app.delivery.SingleStreamRouteFactoryImpl;
import app.delivery.SingleStreamRouteFactoryProvider;
import hak.forwarding.MqttToKinesisConfig;
import hak.kinesis.KinesisConfig;
import app.kinesis2.KinesisRecordProcessorFactory;
import app.kinesis2.KinesisRecordProcessorFactoryImpl;
import app.kinesis2.KinesisRecordProcessorFactoryProvider;
import app.kinesis2.StreamClientsFactory;
import app.kinesis2.StreamClientsFactoryImpl;
import app.kinesis2.StreamClientsProvider;
import app.kinesis2.StreamConsumerFactory;
import app.kinesis2.StreamConsumerFactoryImpl;
import app.kinesis2.StreamConsumerProvider;
import app.kinesis2.StreamWorkerFactory;
import app.kinesis2.StreamWorkerFactoryImpl;
import app.kinesis2.StreamWorkerProvider;
import app.metrics.GlobalMetrics;
import app.metrics.GlobalMetricsFactory;
import app.metrics.RouteMetricsFactory;
import app.metrics2.KinesisMetrics;
import app.metrics3.PipelineMetrics;
import app.metrics3.PipelineMetricsFactory;
import app.publish.ConfiguredPublishMapperDaggerFactory;
import app.publish.ConfiguredPublishMapperFactory;
import app.publish.ConfiguredPublishMapperFactoryImpl;
import app.publish.PublishBuilderSource;
import app.publish.TransformerRouteDaggerFactory;
import app.publish.TransformerRouteFactory;
import app.publish.TransformerRouteFactoryImpl;

import com.codahale.metrics.MetricRegistry;
import com.hivemq.commons.configuration.service.ConfigurationService;
import com.hivemq.commons.rate.limiter.RateLimiter;
import com.hivemq.extension.sdk.api.services.consumer.ConsumerService;
import com.hivemq.extension.sdk.api.services.controlcenter.ControlCenterService;
import com.hivemq.extension.sdk.api.services.publish.PublishService;
import com.hivemq.extensions.amazon.kinesis.KinesisRuntime;
import com.hivemq.extensions.amazon.kinesis.KinesisRuntimeFactory;
import com.hivemq.platform.sdk.api.services.health.PlatformHealthService;
import com.hivemq.platform.sdk.api.services.tracing.TracingService;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Stateless holder whose only member hands out a new builder on each call.
 */
@DaggerGenerated
public final class ComponentFactory {
  /**
   * Each call returns an independent builder, so two components built from two builders share only
   * the instances the caller binds into both, never their DoubleCheck-cached executors or metrics.
   */
  public static ExtensionComponent.ComponentBuilderContract builder() {
    return new ComponentBuilder();
  }

  /**
   * Every field stays null until its setter or bind method runs. Calling one twice keeps the last
   * value, and build() checks that all twelve were set.
   */
  private static final class ComponentBuilder implements ExtensionComponent.ComponentBuilderContract {
    private AbstractConfig config;

    private MqttToKinesisConfig retryConfig;

    private KinesisConfig context;

    private ConfigurationService<ExtensionConfig> configService;

    private MetricRegistry metricRegistry;

    private ConsumerService consumerService;

    private ControlCenterService controlCenterService;

    private ConsumerOptionsFactory extensionContext;

    private PublishService publishService;

    private PublishBuilderSource processorConfig;

    private TracingService tracingService;

    private PlatformHealthService platformHealthService;

    /**
     * Every setter rejects null at once through checkNotNull and returns this for chaining; the
     * remaining setters follow the same pattern.
     */
    public ComponentBuilder setConfig(AbstractConfig config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    public ComponentBuilder setRetryConfig(MqttToKinesisConfig retryConfig) {
      this.retryConfig = Preconditions.checkNotNull(retryConfig);
      return this;
    }

    public ComponentBuilder setContext(KinesisConfig context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    public ComponentBuilder setConfigService(ConfigurationService<ExtensionConfig> configService) {
      this.configService = Preconditions.checkNotNull(configService);
      return this;
    }

    public ComponentBuilder setMetricRegistry(MetricRegistry metricRegistry) {
      this.metricRegistry = Preconditions.checkNotNull(metricRegistry);
      return this;
    }

    public ComponentBuilder setConsumerService(ConsumerService consumerService) {
      this.consumerService = Preconditions.checkNotNull(consumerService);
      return this;
    }

    public ComponentBuilder setControlCenterService(ControlCenterService controlCenterService) {
      this.controlCenterService = Preconditions.checkNotNull(controlCenterService);
      return this;
    }

    public ComponentBuilder setExtensionContext(ConsumerOptionsFactory extensionContext) {
      this.extensionContext = Preconditions.checkNotNull(extensionContext);
      return this;
    }

    public ComponentBuilder setPublishService(PublishService publishService) {
      this.publishService = Preconditions.checkNotNull(publishService);
      return this;
    }

    public ComponentBuilder setProcessorConfig(PublishBuilderSource processorConfig) {
      this.processorConfig = Preconditions.checkNotNull(processorConfig);
      return this;
    }

    public ComponentBuilder setTracingService(TracingService tracingService) {
      this.tracingService = Preconditions.checkNotNull(tracingService);
      return this;
    }

    public ComponentBuilder setPlatformHealthService(PlatformHealthService platformHealthService) {
      this.platformHealthService = Preconditions.checkNotNull(platformHealthService);
      return this;
    }

    /**
     * Checks all twelve fields before construction, so a builder missing any instance fails here
     * rather than later, when some provider first asks for that instance.
     */
    @Override
    public ExtensionComponent build() {
      Preconditions.checkBuilderRequirement(config, AbstractConfig.class);
      Preconditions.checkBuilderRequirement(retryConfig, MqttToKinesisConfig.class);
      Preconditions.checkBuilderRequirement(context, KinesisConfig.class);
      Preconditions.checkBuilderRequirement(configService, ConfigurationService.class);
      Preconditions.checkBuilderRequirement(metricRegistry, MetricRegistry.class);
      Preconditions.checkBuilderRequirement(consumerService, ConsumerService.class);
      Preconditions.checkBuilderRequirement(controlCenterService, ControlCenterService.class);
      Preconditions.checkBuilderRequirement(extensionContext, ConsumerOptionsFactory.class);
      Preconditions.checkBuilderRequirement(publishService, PublishService.class);
      Preconditions.checkBuilderRequirement(processorConfig, PublishBuilderSource.class);
      Preconditions.checkBuilderRequirement(tracingService, TracingService.class);
      Preconditions.checkBuilderRequirement(platformHealthService, PlatformHealthService.class);
      // A new KinesisModule is created per build, so its provide methods run on a module instance
      // owned by this component alone.
      return new ComponentImpl(new KinesisModule(), config, retryConfig, context, configService, metricRegistry, consumerService, controlCenterService, extensionContext, publishService, processorConfig, tracingService, platformHealthService);
    }

    /**
     * The bind methods required by ComponentBuilderContract forward to the setters, so null
     * rejection and chaining behave the same whichever name a caller uses.
     */
    @Override
    public ExtensionComponent.ComponentBuilderContract bindPlatformHealthService(PlatformHealthService platformHealthService) {
      return setPlatformHealthService(platformHealthService);
    }

    @Override
    public ExtensionComponent.ComponentBuilderContract bindTracingService(TracingService tracingService) {
      return setTracingService(tracingService);
    }

    @Override
    public ExtensionComponent.ComponentBuilderContract bindProcessorConfig(PublishBuilderSource processorConfig) {
      return setProcessorConfig(processorConfig);
    }

    @Override
    public ExtensionComponent.ComponentBuilderContract bindPublishService(PublishService publishService) {
      return setPublishService(publishService);
    }

    @Override
    public ExtensionComponent.ComponentBuilderContract bindExtensionContext(ConsumerOptionsFactory extensionContext) {
      return setExtensionContext(extensionContext);
    }

    @Override
    public ExtensionComponent.ComponentBuilderContract bindControlCenterService(ControlCenterService controlCenterService) {
      return setControlCenterService(controlCenterService);
    }

    @Override
    public ExtensionComponent.ComponentBuilderContract bindConsumerService(ConsumerService consumerService) {
      return setConsumerService(consumerService);
    }

    @Override
    public ExtensionComponent.ComponentBuilderContract bindMetricRegistry(MetricRegistry metricRegistry) {
      return setMetricRegistry(metricRegistry);
    }

    @Override
    public ExtensionComponent.ComponentBuilderContract bindConfigService(ConfigurationService<ExtensionConfig> configService) {
      return setConfigService(configService);
    }

    @Override
    public ExtensionComponent.ComponentBuilderContract bindContext(KinesisConfig context) {
      return setContext(context);
    }

    @Override
    public ExtensionComponent.ComponentBuilderContract bindRetryConfig(MqttToKinesisConfig retryConfig) {
      return setRetryConfig(retryConfig);
    }

    @Override
    public ExtensionComponent.ComponentBuilderContract bindConfig(AbstractConfig config) {
      return setConfig(config);
    }
  }

  /**
   * Holds one provider per binding. Some field names differ from the type provided, such as
   * clockProvider for GlobalMetrics and settingsProvider for ExponentialBackoff, so trace
   * dependencies by the declared type.
   */
  private static final class ComponentImpl implements ExtensionComponent {
    private final ComponentImpl self;

    Provider<ConfigurationService<ExtensionConfig>> configService;

    Provider<MqttToKinesisConfig> retryConfig;

    Provider<TracingService> tracingService;

    Provider<AbstractConfig> config;

    Provider<MetricRegistry> metricRegistry;

    /**
     * One maintenance ScheduledExecutorService, shared by the plain executor binding, the
     * RouteManager, the stream consumer and worker providers, and both runtime providers.
     */
    Provider<ScheduledExecutorService> maintenanceExecutor;

    Provider<Executor> executor;

    SingleStreamRouteFactoryProvider kinesisClientHolder;

    /**
     * Not wrapped in DoubleCheck, so this component adds no caching to it; whether get() builds a
     * new object each time depends on the factory behind it.
     */
    Provider<SingleStreamRouteFactory> kinesisClientProvider;

    Provider<RouteFactory> recordSenderProvider;

    Provider<PipelineMetrics> metricsRecorderProvider;

    Provider<ScheduledExecutorService> retryExecutor;

    Provider<ControlCenterService> controlCenterService;

    /**
     * The fully qualified name is needed because app.metrics3.RouteMetricsFactory shares its
     * simple name with sinkHolder's type from app.metrics.
     */
    app.metrics3.RouteMetricsFactory sharedHolder;

    /**
     * This is app.factories.RouteFactory, a different type from the app.delivery.RouteFactory that
     * recordSenderProvider supplies.
     */
    Provider<app.factories.RouteFactory> retryPolicyProvider;

    /**
     * Can hold null, since KinesisModule returns no metrics object unless the environment enables
     * it. The value goes unchanged to the route creator, the record processor provider and the
     * runtime.
     */
    Provider<KinesisMetrics> analyticsProvider;

    Provider<ExponentialBackoff> settingsProvider;

    Provider<RateLimiter> rateLimiterProvider;

    RouteCreator queueHolder;

    Provider<KinesisMessageConsumerFactory> queueProvider;

    Provider<ConsumerService> consumerService;

    Provider<ConsumerOptionsFactory> extensionContextProvider;

    Provider<RouteManager> publishingProvider;

    Provider<GlobalMetrics> clockProvider;

    Provider<KinesisConfig> processorConfigProvider;

    Provider<PublishBuilderSource> processorConfigHolder;

    ConfiguredPublishMapperDaggerFactory processorHolder;

    Provider<ConfiguredPublishMapperFactory> processorProvider;

    TransformerRouteDaggerFactory pipelineHolder;

    Provider<TransformerRouteFactory> pipelineProvider;

    RouteMetricsFactory sinkHolder;

    /**
     * Supplies the ProcessorFactory whose createProcessor returns a RouteMetrics for a topic; it
     * is backed by sinkHolder.
     */
    Provider<ProcessorFactory> sinkFactory;

    Provider<PublishService> publishServiceProvider;

    KinesisRecordProcessorFactoryProvider batchHolder;

    Provider<KinesisRecordProcessorFactory> batchProvider;

    StreamClientsProvider batchConfigHolder;

    Provider<StreamClientsFactory> batchConfigProvider;

    StreamConsumerProvider batchHandlerHolder;

    Provider<StreamConsumerFactory> batchHandlerProvider;

    StreamWorkerProvider retryHolder;

    Provider<StreamWorkerFactory> retryProvider;

    Provider<app.kinesis2.RouteManager> recordSinkProvider;

    Provider<PlatformHealthService> platformHealthServiceProvider;

    Provider<KinesisRuntime> kinesisRuntimeProvider;

    ComponentImpl(KinesisModule kinesisModuleParam, AbstractConfig configParam,
        MqttToKinesisConfig retryConfigParam, KinesisConfig contextParam, ConfigurationService<ExtensionConfig> configServiceParam, MetricRegistry metricRegistryParam,
        ConsumerService consumerServiceParam, ControlCenterService controlCenterServiceParam, ConsumerOptionsFactory extensionContextParam, PublishService publishServiceParam,
        PublishBuilderSource processorConfigParam, TracingService tracingServiceParam, PlatformHealthService platformHealthServiceParam) {
      this.self = this;
      // Must run first. initRemainingSingletons reads metricRegistry, tracingService,
      // clockProvider, analyticsProvider, rateLimiterProvider, controlCenterService,
      // processorConfigProvider, maintenanceExecutor, configService, publishingProvider,
      // metricsRecorderProvider and retryExecutor as this call leaves them, and swapping the two
      // calls would hand null providers to those factories.
      initCoreSingletons(kinesisModuleParam,configParam,retryConfigParam,contextParam,configServiceParam,metricRegistryParam,consumerServiceParam,controlCenterServiceParam,extensionContextParam,publishServiceParam,processorConfigParam,tracingServiceParam,platformHealthServiceParam);
      initRemainingSingletons(kinesisModuleParam,configParam,retryConfigParam,contextParam,configServiceParam,metricRegistryParam,consumerServiceParam,controlCenterServiceParam,extensionContextParam,publishServiceParam,processorConfigParam,tracingServiceParam,platformHealthServiceParam);
    }

    /**
     * The first call resolves the whole chain behind kinesisRuntimeProvider, creating executors
     * and metrics as needed; later calls return the same cached KinesisRuntime.
     */
    @Override
    public KinesisRuntime getExtension() {
      return kinesisRuntimeProvider.get();
    }

    /**
     * Sets up the executors, route factories, pipeline metrics, rate limiter, backoff and
     * RouteManager, plus the GlobalMetrics and KinesisConfig providers that the second init method
     * depends on.
     */
    private void initCoreSingletons(KinesisModule kinesisModuleParam, AbstractConfig configParam,
        MqttToKinesisConfig retryConfigParam, KinesisConfig contextParam, ConfigurationService<ExtensionConfig> configServiceParam, MetricRegistry metricRegistryParam,
        ConsumerService consumerServiceParam, ControlCenterService controlCenterServiceParam, ConsumerOptionsFactory extensionContextParam, PublishService publishServiceParam,
        PublishBuilderSource processorConfigParam, TracingService tracingServiceParam,
        PlatformHealthService platformHealthServiceParam) {
      // InstanceFactory wraps each value from the builder so that every get() returns that same
      // object.
      this.configService = InstanceFactory.create(configServiceParam);
      this.retryConfig = InstanceFactory.create(retryConfigParam);
      this.tracingService = InstanceFactory.create(tracingServiceParam);
      this.config = InstanceFactory.create(configParam);
      this.metricRegistry = InstanceFactory.create(metricRegistryParam);
      // The executor is sized from AbstractConfig and instrumented in metricRegistry; DoubleCheck
      // ensures only one is ever created for this component.
      this.maintenanceExecutor = DoubleCheck.provider(MaintenanceScheduledExecutorFactory.create(kinesisModuleParam, this.config, this.metricRegistry));
      // Wraps the maintenance provider, so the Executor binding yields the very same executor
      // object rather than a second thread pool.
      this.executor = DoubleCheck.provider(MaintenanceExecutorFactory.create(kinesisModuleParam, maintenanceExecutor));
      // Each create call receives a field's current value, so every provider must be assigned
      // before a later line passes it on; executor, retryConfig, metricRegistry and tracingService
      // are all set above.
      this.kinesisClientHolder = SingleStreamRouteFactoryProvider.create(executor, this.retryConfig, this.metricRegistry, this.tracingService);
      this.kinesisClientProvider = SingleStreamRouteFactoryImpl.create(kinesisClientHolder);
      // Depends on kinesisClientProvider from the line before; DoubleCheck makes one
      // app.delivery.RouteFactory that the RouteManager then receives.
      this.recordSenderProvider = DoubleCheck.provider(RouteFactoryProvider.create(this.retryConfig, this.tracingService, kinesisClientProvider));
      this.metricsRecorderProvider = DoubleCheck.provider(PipelineMetricsFactory.newFactory(this.metricRegistry));
      // A second, separate pool sized from MqttToKinesisConfig, not from the maintenance pool's
      // thread count.
      this.retryExecutor = DoubleCheck.provider(RetryExecutorFactory.create(kinesisModuleParam, this.retryConfig, this.metricRegistry));
      this.controlCenterService = InstanceFactory.create(controlCenterServiceParam);
      // Receives metricsRecorderProvider, so it works with the same cached PipelineMetrics as the
      // route creator, the RouteManager and the runtime.
      this.sharedHolder = app.metrics3.RouteMetricsFactory.newFactory(this.metricRegistry, metricsRecorderProvider);
      this.retryPolicyProvider = RouteFactoryImpl.create(sharedHolder);
      this.analyticsProvider = DoubleCheck.provider(InternalMetricsFactory.create(kinesisModuleParam, this.metricRegistry));
      this.settingsProvider = DoubleCheck.provider(RetrySettingsFactory.create(kinesisModuleParam, this.retryConfig));
      this.rateLimiterProvider = DoubleCheck.provider(RateLimiterFactory.create(kinesisModuleParam, this.config));
      // The rate limiter passed here is the same cached instance later given to the record
      // processor provider, so both share one limiter.
      this.queueHolder = RouteCreator.create(retryExecutor, this.controlCenterService, retryPolicyProvider, metricsRecorderProvider, analyticsProvider, settingsProvider, rateLimiterProvider);
      this.queueProvider = app.consumer.RouteFactoryImpl.create(queueHolder);
      this.consumerService = InstanceFactory.create(consumerServiceParam);
      this.extensionContextProvider = InstanceFactory.create(extensionContextParam);
      // One RouteManager per component. It takes the app.delivery route factory, the maintenance
      // executor and the consumer factory from queueProvider, together with the bound services.
      this.publishingProvider = DoubleCheck.provider(RouteManagerFactory.create(recordSenderProvider, maintenanceExecutor, metricsRecorderProvider, this.retryConfig, this.configService, queueProvider, this.consumerService, this.extensionContextProvider));
      // One GlobalMetrics, reached through clockProvider by the per-topic metrics factory, the
      // record processor provider and both runtime providers.
      this.clockProvider = DoubleCheck.provider(GlobalMetricsFactory.createFactory(this.metricRegistry));
      // Binds the KinesisConfig given to the builder as context; the second method feeds it to the
      // record processor, stream clients, consumer, worker and runtime providers.
      this.processorConfigProvider = InstanceFactory.create(contextParam);
    }

    /**
     * Builds the publish mapper, the transformer, the per-topic metrics and the stream chain
     * ending in app.kinesis2's RouteManager, then joins both init methods' results in
     * KinesisRuntime.
     */
    private void initRemainingSingletons(KinesisModule kinesisModuleParam, AbstractConfig configParam,
        MqttToKinesisConfig retryConfigParam, KinesisConfig contextParam, ConfigurationService<ExtensionConfig> configServiceParam, MetricRegistry metricRegistryParam,
        ConsumerService consumerServiceParam, ControlCenterService controlCenterServiceParam, ConsumerOptionsFactory extensionContextParam, PublishService publishServiceParam,
        PublishBuilderSource processorConfigParam, TracingService tracingServiceParam,
        PlatformHealthService platformHealthServiceParam) {
      // Read by both the publish mapper and transformer factories, so both see the same
      // PublishBuilderSource.
      this.processorConfigHolder = InstanceFactory.create(processorConfigParam);
      this.processorHolder = ConfiguredPublishMapperDaggerFactory.createFactory(processorConfigHolder);
      this.processorProvider = ConfiguredPublishMapperFactoryImpl.provide(processorHolder);
      this.pipelineHolder = TransformerRouteDaggerFactory.createFactory(this.metricRegistry, processorConfigHolder, this.tracingService);
      this.pipelineProvider = TransformerRouteFactoryImpl.provide(pipelineHolder);
      this.sinkHolder = RouteMetricsFactory.createFactory(this.metricRegistry, clockProvider);
      this.sinkFactory = ClientFactoryImpl.create(sinkHolder);
      this.publishServiceProvider = InstanceFactory.create(publishServiceParam);
      // Shares the cached rate limiter, internal metrics, control center service and GlobalMetrics
      // with the first method's consumers, and takes its per-topic metrics factory from
      // sinkFactory.
      this.batchHolder = KinesisRecordProcessorFactoryProvider.newInstance(sinkFactory, clockProvider, analyticsProvider, publishServiceProvider, this.controlCenterService, rateLimiterProvider, processorConfigProvider, this.tracingService);
      this.batchProvider = KinesisRecordProcessorFactoryImpl.createFactory(batchHolder);
      // The next six lines form a chain: stream clients feed the stream consumer, which feeds the
      // stream worker, and each step receives the previous provider and the same KinesisConfig.
      this.batchConfigHolder = StreamClientsProvider.create(processorConfigProvider);
      this.batchConfigProvider = StreamClientsFactoryImpl.create(batchConfigHolder);
      this.batchHandlerHolder = StreamConsumerProvider.create(maintenanceExecutor, batchProvider, processorConfigProvider, batchConfigProvider);
      this.batchHandlerProvider = StreamConsumerFactoryImpl.create(batchHandlerHolder);
      this.retryHolder = StreamWorkerProvider.create(maintenanceExecutor, batchHandlerProvider, processorConfigProvider);
      this.retryProvider = StreamWorkerFactoryImpl.create(retryHolder);
      // One of only two DoubleCheck wrappers in this method. It combines GlobalMetrics,
      // KinesisConfig, the config service, the mapper, transformer and worker factories, and the
      // maintenance executor.
      this.recordSinkProvider = DoubleCheck.provider(app.kinesis2.KinesisRuntimeFactory.create(clockProvider, processorConfigProvider, configService, processorProvider, pipelineProvider, retryProvider, maintenanceExecutor));
      this.platformHealthServiceProvider = InstanceFactory.create(platformHealthServiceParam);
      // Root of the graph and the value getExtension returns. It receives both RouteManager types,
      // both executors, the pipeline and internal metrics, and the health service.
      this.kinesisRuntimeProvider = DoubleCheck.provider(KinesisRuntimeFactory.create(configService, publishingProvider, metricsRecorderProvider, retryExecutor, maintenanceExecutor, recordSinkProvider, clockProvider, analyticsProvider, this.metricRegistry, platformHealthServiceProvider));
    }
  }
}
