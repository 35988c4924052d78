/*
 * Implements StreamWorkerFactory by forwarding the four per-route arguments unchanged to
 * StreamWorkerProvider.get. The static create puts a single instance into an InstanceFactory, so
 * the returned provider always yields that instance.
 */
package app.kinesis2;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import hak.kinesis.PipelineStep;
import app.publish.PublishMapper;

@DaggerGenerated
public final class StreamWorkerFactoryImpl implements StreamWorkerFactory {
    private final StreamWorkerProvider delegate;

    StreamWorkerFactoryImpl(StreamWorkerProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public StreamWorker create(String param, RouteConfig param1, PipelineStep param2, PublishMapper param3) {
        return delegate.get(param, param1, param2, param3);
    }

    public static Provider<StreamWorkerFactory> create(StreamWorkerProvider delegate) {
        return InstanceFactory.create(new StreamWorkerFactoryImpl(delegate));
    }
}
