/*
 * Implements ConfiguredPublishMapperFactory by passing each create() call to
 * ConfiguredPublishMapperDaggerFactory. provide() wraps one Impl in an InstanceFactory, a provider
 * that returns that same instance every time, so all injection points share one factory object
 * while each create() still builds a new mapper.
 */
package app.publish;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import hak.kinesis.KinesisToMqttMapping;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfiguredPublishMapperFactoryImpl implements ConfiguredPublishMapperFactory {
  private final ConfiguredPublishMapperDaggerFactory factory;

  ConfiguredPublishMapperFactoryImpl(ConfiguredPublishMapperDaggerFactory factory) {
    this.factory = factory;
  }

  @Override
  public ConfiguredPublishMapper create(KinesisToMqttMapping config) {
    return factory.create(config);
  }

  public static Provider<ConfiguredPublishMapperFactory> provide(
      ConfiguredPublishMapperDaggerFactory factory) {
    return InstanceFactory.create(new ConfiguredPublishMapperFactoryImpl(factory));
  }
}
