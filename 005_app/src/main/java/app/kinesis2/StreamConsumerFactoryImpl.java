/*
 * Implements StreamConsumerFactory by passing the four per-route arguments in the same order to
 * StreamConsumerProvider.get. The static create wraps one instance in an InstanceFactory, so that
 * single factory is always returned.
 */
package app.kinesis2;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import hak.kinesis.PipelineStep;
import app.publish.PublishMapper;

@DaggerGenerated
public final class StreamConsumerFactoryImpl implements StreamConsumerFactory {
    private final StreamConsumerProvider delegate;

    StreamConsumerFactoryImpl(StreamConsumerProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public StreamConsumer create(String param, RouteConfig param1, PipelineStep param2,
            PublishMapper param3) {
        return delegate.get(param, param1, param2, param3);
    }

    public static Provider<StreamConsumerFactory> create(StreamConsumerProvider delegate) {
        return InstanceFactory.create(new StreamConsumerFactoryImpl(delegate));
    }
}
