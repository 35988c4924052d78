/*
 * Holds fixed default intervals for the Kinesis to MQTT side as public constants. The private
 * constructor keeps the class from being instantiated.
 */
package hak.config.defaults;

import java.time.Duration;

import org.jetbrains.annotations.NotNull;

/**
 * Defaults of the Kinesis to MQTT internal options.
 */
public final class KinesisDefaults {

    public static final @NotNull Duration SHARD_SYNC_INTERVAL = Duration.ofMinutes(1);
    public static final @NotNull Duration START_RETRY_INTERVAL = Duration.ofSeconds(30);
    public static final @NotNull Duration CHECKPOINT_CREATION_INTERVAL = Duration.ofSeconds(10);
    public static final @NotNull Duration TRANSFORMER_CLOSE_DELAY = Duration.ofSeconds(5);

    private KinesisDefaults() {
    }
}
