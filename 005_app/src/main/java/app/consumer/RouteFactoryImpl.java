/*
 * Adapts RouteCreator to the KinesisMessageConsumerFactory interface by forwarding each create
 * call unchanged to createRoute.
 */
package app.consumer;

import app.delivery.BaseKinesisRoute;
import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@DaggerGenerated
public final class RouteFactoryImpl implements KinesisMessageConsumerFactory {
  private final RouteCreator creator;

  RouteFactoryImpl(RouteCreator creator) {
    this.creator = creator;
  }

  @Override
  public KinesisMessageConsumer create(String routeName, BaseKinesisRoute route) {
    return creator.createRoute(routeName, route);
  }

  /**
   * Wraps one new RouteFactoryImpl in an InstanceFactory, whose get returns that same object every
   * time.
   */
  public static Provider<KinesisMessageConsumerFactory> create(RouteCreator creator) {
    return InstanceFactory.create(new RouteFactoryImpl(creator));
  }
}
