/*
 * Pairs a loaded transformer instance with its custom settings as one processor of an MQTT to
 * Kinesis route. Both fields are final and set only by the constructor, and equality is by value
 * over both.
 */
package hak.forwarding;

import com.hivemq.extensions.amazon.kinesis.api.transformers.MqttToKinesisTransformer;

import app.loader.LoadedInstance;
import hak.model.CustomSettingsList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.Unmodifiable;

/**
 * A transformer processor of an mqtt-to-kinesis route: the loaded custom transformer and its
 * custom settings.
 */
@Unmodifiable
public class MqttToKinesisTransformerProcessor extends ForwardingBase {

    private final @NotNull LoadedInstance<MqttToKinesisTransformer> transformer;
    private final @NotNull CustomSettingsList customSettings;

    public MqttToKinesisTransformerProcessor(
            final @NotNull LoadedInstance<MqttToKinesisTransformer> transformer,
            final @NotNull CustomSettingsList customSettings) {
        this.transformer = transformer;
        this.customSettings = customSettings;
    }

    public @NotNull LoadedInstance<MqttToKinesisTransformer> getTransformer() {
        return transformer;
    }

    public @NotNull CustomSettingsList getCustomSettings() {
        return customSettings;
    }

    @Override
    public boolean equals(final @Nullable Object o) {
        // The pattern match returns false on null or any other type, so no separate null check is
        // needed. Equality then rests on the equals of LoadedInstance and CustomSettingsList.
        return o instanceof final MqttToKinesisTransformerProcessor that && transformer.equals(that.transformer)
                && customSettings.equals(that.customSettings);
    }

    @Override
    public int hashCode() {
        // Combines the same two hashes that equals compares, so equal processors always get equal
        // hash codes.
        return 31 * transformer.hashCode() + customSettings.hashCode();
    }
}
