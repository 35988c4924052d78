/*
 * Creates StreamConsumer instances by joining the four per-route values a caller supplies with
 * four shared dependencies. Those dependencies are the executor, the record processor factory, the
 * Kinesis config and the clients factory, each held as a Provider. get resolves all four providers
 * on every call and then hands everything to newInstance, which runs the StreamConsumer
 * constructor. The static create only wraps the providers in a new instance.
 */
package app.kinesis2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.ScheduledExecutorService;

import hak.kinesis.KinesisConfig;
import hak.kinesis.PipelineStep;
import app.publish.PublishMapper;

@ScopeMetadata
@QualifierMetadata(
    "com.hivemq.extensions.amazon.kinesis.ioc.annotation.MaintenanceExecutor"
)
@DaggerGenerated
public final class StreamConsumerProvider {
    /**
     * The executor StreamConsumer uses for stop. The class-level qualifier metadata records that
     * this binding is qualified.
     */
    private final Provider<ScheduledExecutorService> executorProvider;

    private final Provider<KinesisRecordProcessorFactory> processorFactoryProvider;

    private final Provider<KinesisConfig> configProvider;

    private final Provider<StreamClientsFactory> clientsFactoryProvider;

    public StreamConsumerProvider(Provider<ScheduledExecutorService> executorProvider,
        Provider<KinesisRecordProcessorFactory> processorFactoryProvider,
        Provider<KinesisConfig> configProvider,
        Provider<StreamClientsFactory> clientsFactoryProvider) {
        this.executorProvider = executorProvider;
        this.processorFactoryProvider = processorFactoryProvider;
        this.configProvider = configProvider;
        this.clientsFactoryProvider = clientsFactoryProvider;
    }

    public StreamConsumer get(String routeName, RouteConfig routeConfig,
        PipelineStep streamSettings, PublishMapper publishMapper) {
        // The providers are resolved at every call, so each consumer takes whatever instances they
        // return at that moment. The parameter order matches the StreamConsumer constructor
        // exactly.
        return newInstance(routeName, routeConfig, streamSettings, publishMapper,
            executorProvider.get(), processorFactoryProvider.get(), configProvider.get(), clientsFactoryProvider.get());
    }

    public static StreamConsumerProvider create(
        Provider<ScheduledExecutorService> executorProvider,
        Provider<KinesisRecordProcessorFactory> processorFactoryProvider,
        Provider<KinesisConfig> configProvider,
        Provider<StreamClientsFactory> clientsFactoryProvider) {
        return new StreamConsumerProvider(executorProvider, processorFactoryProvider,
            configProvider, clientsFactoryProvider);
    }

    /**
     * routeConfig is typed Object and cast back to RouteConfig, so any other type fails here with
     * ClassCastException.
     */
    public static StreamConsumer newInstance(String routeName, Object routeConfig,
        PipelineStep streamSettings, PublishMapper publishMapper,
        ScheduledExecutorService executor, KinesisRecordProcessorFactory processorFactory,
        KinesisConfig kinesisConfig, StreamClientsFactory clientsFactory) {
        return new StreamConsumer(routeName, (RouteConfig) routeConfig, streamSettings, publishMapper, executor,
            processorFactory, kinesisConfig, clientsFactory);
    }
}
