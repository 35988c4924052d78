/*
 * Declares how callers get a ConfiguredPublishMapper for a mapping while its other dependencies
 * are injected.
 */
package app.publish;

import dagger.assisted.AssistedFactory;

import hak.kinesis.KinesisToMqttMapping;

import org.jetbrains.annotations.NotNull;

@AssistedFactory
public interface ConfiguredPublishMapperFactory {

    @NotNull
    ConfiguredPublishMapper create(@NotNull KinesisToMqttMapping config);
}
