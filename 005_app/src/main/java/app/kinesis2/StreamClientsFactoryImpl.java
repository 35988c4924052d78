/*
 * Implements StreamClientsFactory by forwarding each RouteConfig to StreamClientsProvider.create.
 * The static create wraps a single instance in an InstanceFactory, so the returned provider always
 * yields it.
 */
package app.kinesis2;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@DaggerGenerated
public final class StreamClientsFactoryImpl implements StreamClientsFactory {
    private final StreamClientsProvider delegate;

    StreamClientsFactoryImpl(StreamClientsProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public StreamClients create(RouteConfig param) {
        return delegate.create(param);
    }

    public static Provider<StreamClientsFactory> create(StreamClientsProvider delegate) {
        return InstanceFactory.create(new StreamClientsFactoryImpl(delegate));
    }
}
