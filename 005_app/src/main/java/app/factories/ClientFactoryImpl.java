/*
 * Adapts a RouteMetricsFactory to the ProcessorFactory interface. createProcessor passes its
 * string straight to the delegate, and the static create wraps a single adapter in an
 * InstanceFactory, so that provider hands back the same adapter on every get.
 */
package app.factories;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import app.metrics.RouteMetrics;
import app.metrics.RouteMetricsFactory;

@DaggerGenerated
public final class ClientFactoryImpl implements ProcessorFactory {
    private final RouteMetricsFactory delegate;

    ClientFactoryImpl(RouteMetricsFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public RouteMetrics createProcessor(String param) {
        return delegate.create(param);
    }

    public static Provider<ProcessorFactory> create(RouteMetricsFactory delegate) {
        return InstanceFactory.create(new ClientFactoryImpl(delegate));
    }
}
