/*
 * Wraps the single nested snapshot message returned by a snapshot-listing call in an immutable
 * response. Unmarshalling code uses SNAPSHOT_MESSAGE_FIELD to create a SnapshotMessage through its
 * builder and stores it with the Builder setter, then build() fixes the value. toBuilder() copies
 * the value back into a new builder so it can be changed.
 */
package software.amazon.awssdk.services.redshiftarcadiacoral.model;

import java.beans.Transient;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class DescribeSnapshotsResponse extends RedshiftArcadiaCoralResponse implements
                                                                                 ToCopyableBuilder<DescribeSnapshotsResponse.Builder, DescribeSnapshotsResponse> {
    /**
     * The constructor entry tells generic unmarshalling to create the nested SnapshotMessage from
     * a fresh builder before filling it from the payload.
     */
    private static final SdkField<SnapshotMessage> SNAPSHOT_MESSAGE_FIELD = SdkField
        .<SnapshotMessage> builder(MarshallingType.SDK_POJO).memberName("snapshotMessage")
        .getter(getter(DescribeSnapshotsResponse::snapshotMessage)).setter(setter(Builder::snapshotMessage))
        .constructor(SnapshotMessage::builder)
        .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("snapshotMessage").build()).build();

    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(SNAPSHOT_MESSAGE_FIELD));

    private final SnapshotMessage snapshotMessage;

    private DescribeSnapshotsResponse(BuilderImpl builder) {
        super(builder);
        this.snapshotMessage = builder.snapshotMessage;
    }

    public final SnapshotMessage snapshotMessage() {
        return snapshotMessage;
    }

    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Starts at 1 and folds in the base-class hash, then the message hash, with multiplier 31; a
     * null message adds 0.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;

        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(snapshotMessage());
        return hashCode;
    }

    /**
     * Combines the base-class comparison with the one member check. equalsBySdkFields on its own
     * compares only snapshotMessage.
     */
    @Override
    public final boolean equals(Object obj) {
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof DescribeSnapshotsResponse)) {
            return false;
        }
        DescribeSnapshotsResponse other = (DescribeSnapshotsResponse) obj;
        return Objects.equals(snapshotMessage(), other.snapshotMessage());
    }

    @Override
    public final String toString() {
        return ToString.builder("DescribeSnapshotsResponse").add("SnapshotMessage", snapshotMessage()).build();
    }

    /**
     * Only snapshotMessage is recognized. Any other name, or a null message, gives
     * Optional.empty(), and a mismatched clazz throws ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "snapshotMessage":
            return Optional.ofNullable(clazz.cast(snapshotMessage()));
        default:
            return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    /**
     * Adapts a typed getter to the Object-typed function SdkField stores; it fails with
     * ClassCastException on any object that is not a DescribeSnapshotsResponse.
     */
    private static <T> Function<Object, T> getter(Function<DescribeSnapshotsResponse, T> g) {
        return obj -> g.apply((DescribeSnapshotsResponse) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    public interface Builder extends RedshiftArcadiaCoralResponse.Builder, SdkPojo,
                                     CopyableBuilder<Builder, DescribeSnapshotsResponse> {
        Builder snapshotMessage(SnapshotMessage snapshotMessage);

        /**
         * Convenience overload: applies the consumer to a new SnapshotMessage builder, builds it
         * and stores the result through the plain setter, replacing any earlier message.
         */
        default Builder snapshotMessage(Consumer<SnapshotMessage.Builder> snapshotMessage) {
            return snapshotMessage(SnapshotMessage.builder().applyMutation(snapshotMessage).build());
        }
    }

    static final class BuilderImpl extends RedshiftArcadiaCoralResponse.BuilderImpl implements Builder {
        private SnapshotMessage snapshotMessage;

        private BuilderImpl() {
        }

        private BuilderImpl(DescribeSnapshotsResponse model) {
            super(model);
            snapshotMessage(model.snapshotMessage);
        }

        /**
         * Bean-style getter that returns the stored message in builder form, or null when no
         * message is set.
         */
        public final SnapshotMessage.Builder getSnapshotMessage() {
            return snapshotMessage != null ? snapshotMessage.toBuilder() : null;
        }

        /**
         * Bean-style inverse: builds the given builder into a message and stores it, while null
         * clears the field.
         */
        public final void setSnapshotMessage(SnapshotMessage.BuilderImpl snapshotMessage) {
            this.snapshotMessage = snapshotMessage != null ? snapshotMessage.build() : null;
        }

        @Override
        @Transient
        public final Builder snapshotMessage(SnapshotMessage snapshotMessage) {
            this.snapshotMessage = snapshotMessage;
            return this;
        }

        /**
         * Each call wraps the builder's current message in a new response.
         */
        @Override
        public DescribeSnapshotsResponse build() {
            return new DescribeSnapshotsResponse(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }
    }
}
