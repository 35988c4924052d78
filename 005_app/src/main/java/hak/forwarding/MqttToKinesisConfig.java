/*
 * Reads the MQTT-to-Kinesis settings once from a ConfigReader during construction and keeps them
 * as immutable values. Each setting has a fallback: either a MqttToKinesisDefaults constant or a
 * literal written in the constructor. The optional Kinesis endpoint string is parsed into a URI.
 * Equality and hashing cover the superclass state plus every field here, so two configs read from
 * identical settings compare equal.
 */
package hak.forwarding;

import java.net.URI;
import java.time.Duration;
import java.util.Objects;

import hak.config.AbstractConfig;
import hak.config.ConfigReader;
import hak.config.defaults.MqttToKinesisDefaults;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MqttToKinesisConfig extends AbstractConfig {
    private final int retryThreadCount;
    private final @NotNull Duration apiCallTimeout;
    private final @NotNull Duration apiCallThresholdDuration;
    private final int apiCallThresholdElements;
    private final int apiCallQueueCapacity;
    private final @NotNull Duration apiCallInitialMaxResendDelay;
    private final @NotNull Duration apiCallFinalMaxResendDelay;
    private final @NotNull Duration transformerBatchAggregatorCacheTtl;
    private final int transformerBatchAggregatorCacheMaxSize;
    private final @Nullable URI endpointOverride;

    public MqttToKinesisConfig(final @NotNull ConfigReader configReader) {
        super(configReader);
        // Every key shares the mqtt-to-kinesis prefix; the second argument is the fallback used
        // for that key.
        this.retryThreadCount = configReader.getInt("mqtt-to-kinesis.retry.thread.count", MqttToKinesisDefaults.RETRY_THREAD_COUNT);

        this.apiCallTimeout = configReader.getDuration("mqtt-to-kinesis.api-call.timeout", MqttToKinesisDefaults.API_CALL_TIMEOUT);

        this.apiCallThresholdDuration = configReader.getDuration("mqtt-to-kinesis.api-call.threshold-duration", MqttToKinesisDefaults.API_CALL_THRESHOLD_DURATION);

        // Unlike its neighbours, this fallback is the literal 50 rather than a defaults constant,
        // so changing it means editing this line.
        this.apiCallThresholdElements = configReader.getInt("mqtt-to-kinesis.api-call.threshold-elements", 50);

        // Fallback is the literal 1024, also kept here rather than in MqttToKinesisDefaults.
        this.apiCallQueueCapacity = configReader.getInt("mqtt-to-kinesis.api-call.queue-capacity", 1024);

        this.apiCallInitialMaxResendDelay = configReader.getDuration("mqtt-to-kinesis.api-call.initial-max-resend-delay", MqttToKinesisDefaults.API_CALL_INITIAL_MAX_RESEND_DELAY);

        this.apiCallFinalMaxResendDelay = configReader.getDuration("mqtt-to-kinesis.api-call.final-max-resend-delay", MqttToKinesisDefaults.API_CALL_FINAL_MAX_RESEND_DELAY);

        this.transformerBatchAggregatorCacheTtl = configReader.getDuration("mqtt-to-kinesis.transformer.batch-aggregator-cache-ttl", MqttToKinesisDefaults.TRANSFORMER_BATCH_AGGREGATOR_CACHE_TTL);

        // Fallback is the literal 100, again written inline.
        this.transformerBatchAggregatorCacheMaxSize = configReader.getInt("mqtt-to-kinesis.transformer.batch-aggregator-cache-max-size", 100);
        // Points the Kinesis client at another endpoint, for example a local Kinesis; unset uses AWS.
        final String endpoint = configReader.getString("mqtt-to-kinesis.kinesis-endpoint");
        // URI.create throws IllegalArgumentException on a malformed string, so a bad endpoint
        // makes construction fail; an absent key leaves the field null.
        this.endpointOverride = endpoint != null ? URI.create(endpoint) : null;

    }

    public int getRetryThreadCount() {
        return this.retryThreadCount;
    }

    public @NotNull Duration getApiCallTimeout() {
        return this.apiCallTimeout;
    }

    public @NotNull Duration getApiCallThresholdDuration() {
        return this.apiCallThresholdDuration;
    }

    public int getApiCallThresholdElements() {
        return this.apiCallThresholdElements;
    }

    public int getApiCallQueueCapacity() {
        return this.apiCallQueueCapacity;
    }

    public @NotNull Duration getApiCallInitialMaxResendDelay() {
        return this.apiCallInitialMaxResendDelay;
    }

    public @NotNull Duration getApiCallFinalMaxResendDelay() {
        return this.apiCallFinalMaxResendDelay;
    }

    public @NotNull Duration getTransformerBatchAggregatorCacheTtl() {
        return this.transformerBatchAggregatorCacheTtl;
    }

    public int getTransformerBatchAggregatorCacheMaxSize() {
        return this.transformerBatchAggregatorCacheMaxSize;
    }

    /**
     * Null when no endpoint key was configured.
     */
    public @Nullable URI getEndpointOverride() {
        return this.endpointOverride;
    }

    @Override
    public boolean equals(final @Nullable Object o) {
        if (this == o) {
            return true;
        }
        // Exact class check plus super.equals, so a subclass never matches and the inherited
        // AbstractConfig state must agree as well.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final MqttToKinesisConfig that = (MqttToKinesisConfig) o;
        // The int fields are compared with != and the Duration fields with equals; the order of
        // the checks does not change the result, since any mismatch returns false.
        if (this.retryThreadCount != that.retryThreadCount) {
            return false;
        }
        if (this.apiCallThresholdElements != that.apiCallThresholdElements) {
            return false;
        }
        if (this.apiCallQueueCapacity != that.apiCallQueueCapacity) {
            return false;
        }
        if (this.transformerBatchAggregatorCacheMaxSize != that.transformerBatchAggregatorCacheMaxSize) {
            return false;
        }
        if (!this.apiCallTimeout.equals(that.apiCallTimeout)) {
            return false;
        }
        if (!this.apiCallThresholdDuration.equals(that.apiCallThresholdDuration)) {
            return false;
        }
        if (!this.apiCallInitialMaxResendDelay.equals(that.apiCallInitialMaxResendDelay)) {
            return false;
        }
        if (!this.apiCallFinalMaxResendDelay.equals(that.apiCallFinalMaxResendDelay)) {
            return false;
        }
        // Objects.equals lets two absent overrides match, while null never equals a set URI.
        if (!Objects.equals(this.endpointOverride, that.endpointOverride)) {
            return false;
        }
        return this.transformerBatchAggregatorCacheTtl.equals(that.transformerBatchAggregatorCacheTtl);
    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash and folds in each field with multiplier 31; ints are
        // added directly and a null endpoint adds 0 through Objects.hashCode. Nine multiplications
        // follow the retryThreadCount step, so raising that count by 1 with all else equal shifts
        // the result by 31^9, wrapping in int arithmetic.
        int result = super.hashCode();
        result = 31 * result + this.retryThreadCount;
        result = 31 * result + this.apiCallTimeout.hashCode();
        result = 31 * result + this.apiCallThresholdDuration.hashCode();
        result = 31 * result + this.apiCallThresholdElements;
        result = 31 * result + this.apiCallQueueCapacity;
        result = 31 * result + this.apiCallInitialMaxResendDelay.hashCode();
        result = 31 * result + this.apiCallFinalMaxResendDelay.hashCode();
        result = 31 * result + this.transformerBatchAggregatorCacheTtl.hashCode();
        result = 31 * result + this.transformerBatchAggregatorCacheMaxSize;
        result = 31 * result + Objects.hashCode(this.endpointOverride);
        return result;
    }
}
