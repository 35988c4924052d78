package app.delivery;

import com.hivemq.platform.sdk.api.services.packets.publish.PlatformPublishPacket;

import hak.forwarding.Forwarding;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * Common base of all routes: keeps the route configuration used to decide whether an existing
 * route can be reused.
 */
public abstract class BaseKinesisRoute implements AutoCloseable {

    @NotNull
    protected final Forwarding config;

    protected BaseKinesisRoute(@NotNull final Forwarding config) {
        this.config = config;
    }

    /**
     * Returns true, if the credentials profile, the region and the strategy of the other
     * configuration are equal to those of this route.
     *
     * @param config The other configuration.
     * @return <b>true</b>, if all resources related to this route may be reused.
     */
    public boolean matches(@NotNull final Forwarding config) {
        // The name is not compared, so routes whose names differ but that match in these three
        // values count as reusable.
        return Objects.equals(this.config.getExtras(), config.getExtras())
                && Objects.equals(this.config.getDescription(), config.getDescription())
                && Objects.equals(this.config.getStrategy(), config.getStrategy());
    }

    /**
     * Converts the specified MQTT publish packet into records for one or more Kinesis streams.
     * Based on the provided route configuration, transformations may be applied or not.
     * Also, partition keys are calculated and/or fixed values are used if configured.
     *
     * @return The list of pending records or an empty list.
     */
    public abstract @NotNull List<PendingRecord> publish(@NotNull final PlatformPublishPacket publish);

    /**
     * Stops all components related to this route.
     * Does not close the client that is used by this route.
     */
    public abstract void stop();

    /**
     * Closes components that are used by this route.
     */
    @Override
    public abstract void close();

}
