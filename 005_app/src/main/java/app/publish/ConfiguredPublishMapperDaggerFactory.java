/*
 * Backs the ConfiguredPublishMapperFactory interface. create() combines the mapping passed by the
 * caller with a PublishBuilderSource taken from its provider on each call, and constructs a new
 * ConfiguredPublishMapper through newInstance. createFactory wraps a provider, and newInstance
 * builds a mapper directly when both values are at hand. Nothing is cached, so every call returns
 * a new mapper.
 */
package app.publish;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import hak.kinesis.KinesisToMqttMapping;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfiguredPublishMapperDaggerFactory {
  private final Provider<PublishBuilderSource> publishBuilderSourceProvider;

  public ConfiguredPublishMapperDaggerFactory(
      Provider<PublishBuilderSource> publishBuilderSourceProvider) {
    this.publishBuilderSourceProvider = publishBuilderSourceProvider;
  }

  public ConfiguredPublishMapper create(KinesisToMqttMapping config) {
    return newInstance(config, publishBuilderSourceProvider.get());
  }

  public static ConfiguredPublishMapperDaggerFactory createFactory(
      Provider<PublishBuilderSource> publishBuilderSourceProvider) {
    return new ConfiguredPublishMapperDaggerFactory(publishBuilderSourceProvider);
  }

  public static ConfiguredPublishMapper newInstance(KinesisToMqttMapping mappingConfig,
      PublishBuilderSource publishBuilderSource) {
    return new ConfiguredPublishMapper(mappingConfig, publishBuilderSource);
  }
}
