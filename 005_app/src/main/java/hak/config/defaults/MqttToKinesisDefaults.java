/*
 * Holds fixed defaults for the MQTT to Kinesis side: a retry thread count of 2, API call
 * durations, and a maximum resend delay that is 100 ms initially and one minute finally. The
 * private constructor prevents instances.
 */
package hak.config.defaults;

import java.time.Duration;

import org.jetbrains.annotations.NotNull;

/**
 * Defaults of the MQTT to Kinesis internal options.
 */
public final class MqttToKinesisDefaults {

    public static final int RETRY_THREAD_COUNT = 2;
    public static final @NotNull Duration API_CALL_TIMEOUT = Duration.ofSeconds(30);
    public static final @NotNull Duration API_CALL_THRESHOLD_DURATION = Duration.ofMillis(100);
    public static final @NotNull Duration API_CALL_INITIAL_MAX_RESEND_DELAY = Duration.ofMillis(100);
    public static final @NotNull Duration API_CALL_FINAL_MAX_RESEND_DELAY = Duration.ofMinutes(1);
    public static final @NotNull Duration TRANSFORMER_BATCH_AGGREGATOR_CACHE_TTL = Duration.ofMinutes(1);

    private MqttToKinesisDefaults() {
    }
}
