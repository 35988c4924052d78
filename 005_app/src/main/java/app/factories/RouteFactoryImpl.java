/*
 * Implements RouteFactory by handing the string on to a RouteMetricsFactory. The static create
 * puts one instance into an InstanceFactory, so every get on the returned provider yields that
 * same factory.
 */
package app.factories;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import app.metrics3.RouteMetrics;
import app.metrics3.RouteMetricsFactory;

@DaggerGenerated
public final class RouteFactoryImpl implements RouteFactory {
    private final RouteMetricsFactory delegate;

    RouteFactoryImpl(RouteMetricsFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public RouteMetrics create(String param) {
        return delegate.create(param);
    }

    public static Provider<RouteFactory> create(RouteMetricsFactory delegate) {
        return InstanceFactory.create(new RouteFactoryImpl(delegate));
    }
}
