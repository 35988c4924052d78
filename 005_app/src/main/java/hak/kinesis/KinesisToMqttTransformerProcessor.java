/*
 * Pairs a loaded Kinesis to MQTT transformer with its custom settings as one processor of a route.
 * Both fields are final and set only by the constructor, and equality is by value over both.
 */
package hak.kinesis;

import com.hivemq.extensions.amazon.kinesis.api.transformers.KinesisToMqttTransformer;

import app.loader.LoadedInstance;
import hak.model.CustomSettingsList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.Unmodifiable;

/**
 * A transformer processor of a kinesis-to-mqtt route: the loaded custom transformer and its
 * custom settings.
 */
@Unmodifiable
public class KinesisToMqttTransformerProcessor extends PipelineSource {

    private final @NotNull LoadedInstance<KinesisToMqttTransformer> transformer;
    private final @NotNull CustomSettingsList customSettings;

    public KinesisToMqttTransformerProcessor(
            final @NotNull LoadedInstance<KinesisToMqttTransformer> transformer,
            final @NotNull CustomSettingsList customSettings) {
        this.transformer = transformer;
        this.customSettings = customSettings;
    }

    public @NotNull LoadedInstance<KinesisToMqttTransformer> getTransformer() {
        return transformer;
    }

    public @NotNull CustomSettingsList getCustomSettings() {
        return customSettings;
    }

    @Override
    public boolean equals(final @Nullable Object o) {
        // The pattern match yields false for null or a foreign type. Otherwise the result is the
        // equals of LoadedInstance and of CustomSettingsList combined.
        return o instanceof final KinesisToMqttTransformerProcessor that && transformer.equals(that.transformer)
                && customSettings.equals(that.customSettings);
    }

    @Override
    public int hashCode() {
        // Mirrors equals by mixing the same two hashes as 31*transformer+settings, which keeps
        // equal processors on equal hash codes.
        return 31 * transformer.hashCode() + customSettings.hashCode();
    }
}
