/*
 * Keeps an immutable snapshot of the latest configuration outcome: its time, any failure, and the
 * route count for each direction. The constructor, reload and onLoad store fresh counts with no
 * failure. onFailure keeps the previous counts and records the failure with a new timestamp.
 * getSnapshot returns the whole object from one volatile field, so readers get a consistent set.
 */
package config;

import com.hivemq.commons.configuration.service.ConfigurationLoadCallback;
import com.hivemq.commons.result.Failure;

import hak.config.ExtensionConfig;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ConfigHolder implements ConfigurationLoadCallback {

    /**
     * Volatile so that getSnapshot callers see a snapshot written by the loading thread; it is set
     * in the constructor, so it is never null when onFailure reads it.
     */
    private volatile @NotNull Snapshot snapshot;

    public ConfigHolder(final @NotNull ExtensionConfig config) {
        snapshot = createSnapshot(config);
    }

    public void reload(final @NotNull ExtensionConfig config) {
        snapshot = createSnapshot(config);
    }

    @Override
    public void onFailure(final @NotNull Failure failure) {
        // Counts carry over from the last good load: a failed reload after a load with 3 and 2
        // routes still reports 3 and 2, now with the failure.
        final Snapshot previous = snapshot;
        snapshot = new Snapshot(failure,
                System.currentTimeMillis(),
                previous.mqttRouteCount,
                previous.kinesisRouteCount);
    }

    public @NotNull Snapshot getSnapshot() {
        return snapshot;
    }

    /**
     * Retrieves the snapshot data from the given config.
     * @param config configuration
     * @return snapshot
     */
    private @NotNull Snapshot createSnapshot(final @NotNull ExtensionConfig config) {
        final long mqttRouteCount = config.getMqttToKinesisRoutes().size();
        final long kinesisRouteCount = config.getKinesisToMqttRoutes().size();
        return new Snapshot(null, System.currentTimeMillis(), mqttRouteCount, kinesisRouteCount);
    }

    @Override
    public void onLoad(final @NotNull Object config) {
        // The loader hands over the already transformed config as Object, so anything other than
        // an ExtensionConfig makes the cast throw.
        reload((ExtensionConfig) config);
    }

    /**
     * An immutable value in which a null failure marks a snapshot taken from a successful load.
     */
    public static class Snapshot {

        private final @Nullable Failure failure;
        private final long timestamp;
        private final long mqttRouteCount;
        private final long kinesisRouteCount;

        public Snapshot(
                final @Nullable Failure failure,
                final long timestamp,
                final long mqttRouteCount,
                final long kinesisRouteCount) {
            this.failure = failure;
            this.timestamp = timestamp;
            this.mqttRouteCount = mqttRouteCount;
            this.kinesisRouteCount = kinesisRouteCount;
        }

        public @Nullable Failure getFailure() {
            return failure;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public long getMqttRouteCount() {
            return mqttRouteCount;
        }

        public long getKinesisRouteCount() {
            return kinesisRouteCount;
        }
    }
}
