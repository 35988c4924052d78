/*
 * Immutable bundle of MQTT publish properties — retain flag, payload format indicator, message
 * expiry, content type, payload, response topic, QoS and user properties — with a shared DEFAULT
 * instance. The payload array is wrapped in a ByteBuffer, so equality and hashing compare its
 * bytes rather than array identity. Both equals and hashCode are built with Commons Lang builders
 * over all eight fields.
 */
package hak.kinesis;

import com.hivemq.extension.sdk.api.packets.general.Qos;
import com.hivemq.extension.sdk.api.packets.publish.PayloadFormatIndicator;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.Unmodifiable;

@Unmodifiable
public class PublishAttributes {
    /**
     * Not retained, unspecified payload format, QoS at-least-once, no content type, payload or
     * response topic, and an empty user property list.
     */
    public static final @NotNull PublishAttributes DEFAULT = new PublishAttributes(
            false,
            PayloadFormatIndicator.UNSPECIFIED,
            4294967296L,
            null,
            null,
            null,
            Qos.AT_LEAST_ONCE,
            Collections.emptyList());

    private final boolean retain;
    private final @Nullable PayloadFormatIndicator payloadFormatIndicator;
    private final long messageExpiryInterval;
    private final @Nullable String contentType;
    /**
     * ByteBuffer.wrap is backed by the array passed in, not a copy, so that array and this buffer
     * share their contents.
     */
    private final @Nullable ByteBuffer payload;
    private final @Nullable String responseTopic;
    private final @NotNull Qos qos;
    private final @NotNull List<UserProperty> userProperties;

    public PublishAttributes(
            final boolean retain,
            final @Nullable PayloadFormatIndicator payloadFormatIndicator,
            final long messageExpiryInterval,
            final @Nullable String contentType,
            final byte @Nullable [] payload,
            final @Nullable String responseTopic,
            final @NotNull Qos qos,
            final @NotNull List<UserProperty> userProperties) {
        this.retain = retain;
        this.payloadFormatIndicator = payloadFormatIndicator;
        this.messageExpiryInterval = messageExpiryInterval;
        this.contentType = contentType;
        // A null payload stays null rather than becoming an empty buffer, so a missing payload and
        // an empty one compare unequal.
        if (payload == null) {
            this.payload = null;
        } else {
            this.payload = ByteBuffer.wrap(payload);
        }
        this.responseTopic = responseTopic;
        this.qos = qos;
        this.userProperties = userProperties;
    }

    public boolean isRetain() {
        return this.retain;
    }

    public @Nullable PayloadFormatIndicator getPayloadFormatIndicator() {
        return this.payloadFormatIndicator;
    }

    public long getMessageExpiryInterval() {
        return this.messageExpiryInterval;
    }

    public @Nullable String getContentType() {
        return this.contentType;
    }

    /**
     * Returns the internal buffer; ByteBuffer equality and hashing see only the bytes between
     * position and limit, so moving its position changes how this object compares.
     */
    public @Nullable ByteBuffer getPayload() {
        return this.payload;
    }

    public @NotNull List<UserProperty> getUserProperties() {
        return this.userProperties;
    }

    public @NotNull Qos getQos() {
        return qos;
    }

    public @Nullable String getResponseTopic() {
        return responseTopic;
    }

    @Override
    public boolean equals(final @Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final PublishAttributes that = (PublishAttributes) o;
        // Primitives are compared by value and objects with equals; user properties use List
        // equality, so the same properties in another order are unequal.
        return new EqualsBuilder().append(this.retain, that.retain).append(this.messageExpiryInterval, that.messageExpiryInterval).append(this.payloadFormatIndicator, that.payloadFormatIndicator).append(this.contentType, that.contentType).append(this.payload, that.payload).append(this.responseTopic, that.responseTopic).append(this.qos, that.qos).append(this.userProperties, that.userProperties).isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder requires odd seeds such as 17 and 37; appending in a different order
        // than equals is harmless, because only equal objects need equal hashes.
        return new HashCodeBuilder(17, 37).append(this.retain).append(this.payloadFormatIndicator).append(this.messageExpiryInterval).append(this.contentType).append(this.payload).append(this.responseTopic).append(this.qos).append(this.userProperties).toHashCode();
    }
}
