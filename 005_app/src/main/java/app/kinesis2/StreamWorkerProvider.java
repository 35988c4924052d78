/*
 * Creates StreamWorker instances from four per-route values plus three shared dependencies held as
 * providers: the executor, the consumer factory and the Kinesis config. get resolves the providers
 * at every call and passes everything to newInstance, which calls the injecting StreamWorker
 * constructor, so each worker also gets its own consumer and retry executor.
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
public final class StreamWorkerProvider {
    /**
     * Ends up as the worker's callback executor, the one that runs stop's completion step.
     */
    private final Provider<ScheduledExecutorService> executorProvider;

    private final Provider<StreamConsumerFactory> consumerFactoryProvider;

    private final Provider<KinesisConfig> configProvider;

    public StreamWorkerProvider(
        Provider<ScheduledExecutorService> executorProvider,
        Provider<StreamConsumerFactory> consumerFactoryProvider,
        Provider<KinesisConfig> configProvider) {
        this.executorProvider = executorProvider;
        this.consumerFactoryProvider = consumerFactoryProvider;
        this.configProvider = configProvider;
    }

    public StreamWorker get(String routeName, RouteConfig routeConfig,
        PipelineStep streamSettings, PublishMapper publishMapper) {
        // The three providers are resolved on each call, so each worker takes the instances they
        // return at that moment.
        return newInstance(routeName, routeConfig, streamSettings, publishMapper,
            executorProvider.get(), consumerFactoryProvider.get(), configProvider.get());
    }

    public static StreamWorkerProvider create(
        Provider<ScheduledExecutorService> executorProvider,
        Provider<StreamConsumerFactory> consumerFactoryProvider,
        Provider<KinesisConfig> configProvider) {
        return new StreamWorkerProvider(executorProvider, consumerFactoryProvider, configProvider);
    }

    public static StreamWorker newInstance(String routeName, Object routeConfig,
        PipelineStep streamSettings, PublishMapper publishMapper,
        ScheduledExecutorService executor, StreamConsumerFactory streamConsumerFactory,
        KinesisConfig kinesisConfig) {
        // routeConfig arrives typed as Object and is cast back to RouteConfig, so an argument of
        // any other type fails with ClassCastException.
        return new StreamWorker(routeName, (RouteConfig) routeConfig, streamSettings, publishMapper, executor,
            streamConsumerFactory, kinesisConfig);
    }
}
