/*
 * Reads the Kinesis-to-MQTT settings from a ConfigReader once during construction: four intervals
 * with KinesisDefaults fallbacks and two optional endpoints parsed into URIs. Values never change
 * afterwards. Equality and hashing include the superclass state and every field here, and two
 * absent endpoints count as equal.
 */
package hak.kinesis;

import java.net.URI;
import java.time.Duration;
import java.util.Objects;

import hak.config.AbstractConfig;
import hak.config.ConfigReader;
import hak.config.defaults.KinesisDefaults;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KinesisConfig extends AbstractConfig {
    private final @NotNull Duration shardSyncInterval;
    private final @NotNull Duration startRetryInterval;
    private final @NotNull Duration checkpointCreationInterval;
    private final @NotNull Duration transformerCloseDelay;
    private final @Nullable URI kinesisEndpoint;
    private final @Nullable URI dynamoEndpoint;

    public KinesisConfig(final @NotNull ConfigReader configReader) {
        super(configReader);
        // Keys share the kinesis-to-mqtt prefix; each Duration falls back to the matching
        // KinesisDefaults constant.
        this.shardSyncInterval = configReader.getDuration("kinesis-to-mqtt.shard-sync-interval", KinesisDefaults.SHARD_SYNC_INTERVAL);

        this.startRetryInterval = configReader.getDuration("kinesis-to-mqtt.start-retry-interval", KinesisDefaults.START_RETRY_INTERVAL);

        this.checkpointCreationInterval = configReader.getDuration("kinesis-to-mqtt.checkpoint-creation-interval", KinesisDefaults.CHECKPOINT_CREATION_INTERVAL);

        this.transformerCloseDelay = configReader.getDuration("kinesis-to-mqtt.transformer-close-delay", KinesisDefaults.TRANSFORMER_CLOSE_DELAY);
        // Point the Kinesis and DynamoDB (lease table) clients at other endpoints; unset uses AWS.
        final String kinesis = configReader.getString("kinesis-to-mqtt.kinesis-endpoint");
        // URI.create throws IllegalArgumentException on a malformed value, which fails
        // construction; an absent key leaves this null.
        this.kinesisEndpoint = kinesis != null ? URI.create(kinesis) : null;
        final String dynamo = configReader.getString("kinesis-to-mqtt.dynamodb-endpoint");
        // Parsed independently of the Kinesis endpoint, so either one may be set without the
        // other.
        this.dynamoEndpoint = dynamo != null ? URI.create(dynamo) : null;
    }

    public @NotNull Duration getShardSyncInterval() {
        return this.shardSyncInterval;
    }

    public @NotNull Duration getStartRetryInterval() {
        return this.startRetryInterval;
    }

    public @NotNull Duration getCheckpointCreationInterval() {
        return this.checkpointCreationInterval;
    }

    public @NotNull Duration getTransformerCloseDelay() {
        return this.transformerCloseDelay;
    }

    public @Nullable URI getKinesisEndpoint() {
        return this.kinesisEndpoint;
    }

    public @Nullable URI getDynamoEndpoint() {
        return this.dynamoEndpoint;
    }

    @Override
    public boolean equals(final @Nullable Object o) {
        if (this == o) {
            return true;
        }
        // Exact class check plus super.equals, so a subclass never equals a plain KinesisConfig
        // and the inherited state must match too.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final KinesisConfig that = (KinesisConfig) o;

        if (!this.shardSyncInterval.equals(that.shardSyncInterval)) {
            return false;
        }
        if (!this.startRetryInterval.equals(that.startRetryInterval)) {
            return false;
        }
        if (!this.checkpointCreationInterval.equals(that.checkpointCreationInterval)) {
            return false;
        }
        // Both nullable endpoints go through Objects.equals, so null matches only null.
        if (!Objects.equals(this.kinesisEndpoint, that.kinesisEndpoint) || !Objects.equals(this.dynamoEndpoint, that.dynamoEndpoint)) {
            return false;
        }
        return this.transformerCloseDelay.equals(that.transformerCloseDelay);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + this.shardSyncInterval.hashCode();
        result = 31 * result + this.startRetryInterval.hashCode();
        result = 31 * result + this.checkpointCreationInterval.hashCode();
        result = 31 * result + this.transformerCloseDelay.hashCode();
        // Objects.hash(k, d) evaluates to 961 + 31·hash(k) + hash(d), with null counting as 0, so
        // when both endpoints are absent this step adds 961.
        result = 31 * result + Objects.hash(this.kinesisEndpoint, this.dynamoEndpoint);
        return result;
    }
}
