package software.amazon.awssdk.services.partnercentralaccount.model;

import java.io.Serializable;
import java.time.Instant;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.TimestampFormatTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Immutable model of one connection type's details; every field is optional and may be null, and
 * instances are made only through Builder.
 */
public final class ConnectionTypeDetail implements SdkPojo, Serializable,
        ToCopyableBuilder<ConnectionTypeDetail.Builder, ConnectionTypeDetail> {
    /**
     * Timestamps are sent and read as ISO 8601 strings in the payload rather than epoch numbers,
     * so a field added here must carry the same format trait to stay consistent.
     */
    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField
            .<Instant> builder(MarshallingType.INSTANT)
            .memberName("CreatedAt")
            .getter(getter(ConnectionTypeDetail::createdAt))
            .setter(setter(Builder::createdAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("CreatedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    private static final SdkField<String> INVITER_EMAIL_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("InviterEmail").getter(getter(ConnectionTypeDetail::inviterEmail)).setter(setter(Builder::inviterEmail))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("InviterEmail").build()).build();

    private static final SdkField<String> INVITER_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("InviterName").getter(getter(ConnectionTypeDetail::inviterName)).setter(setter(Builder::inviterName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("InviterName").build()).build();

    /**
     * The getter reads the raw string rather than the enum, so a status value this client does not
     * know still round-trips unchanged through marshalling.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("Status").getter(getter(ConnectionTypeDetail::statusAsString)).setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Status").build()).build();

    private static final SdkField<Instant> CANCELED_AT_FIELD = SdkField
            .<Instant> builder(MarshallingType.INSTANT)
            .memberName("CanceledAt")
            .getter(getter(ConnectionTypeDetail::canceledAt))
            .setter(setter(Builder::canceledAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("CanceledAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    private static final SdkField<String> CANCELED_BY_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("CanceledBy").getter(getter(ConnectionTypeDetail::canceledBy)).setter(setter(Builder::canceledBy))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("CanceledBy").build()).build();

    /**
     * The constructor entry lets the unmarshaller create a Participant builder for the nested
     * object before filling its fields.
     */
    private static final SdkField<Participant> OTHER_PARTICIPANT_FIELD = SdkField.<Participant> builder(MarshallingType.SDK_POJO)
            .memberName("OtherParticipant").getter(getter(ConnectionTypeDetail::otherParticipant))
            .setter(setter(Builder::otherParticipant)).constructor(Participant::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("OtherParticipant").build())
            .build();

    /**
     * The order of this list is the order fields are marshalled; each entry must also appear in
     * SDK_NAME_TO_FIELD under the same member name.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(CREATED_AT_FIELD,
            INVITER_EMAIL_FIELD, INVITER_NAME_FIELD, STATUS_FIELD, CANCELED_AT_FIELD, CANCELED_BY_FIELD,
            OTHER_PARTICIPANT_FIELD));

    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = Collections.unmodifiableMap(memberNameToFieldInitializer());

    private static final long serialVersionUID = 1L;

    private final Instant createdAt;

    private final String inviterEmail;

    private final String inviterName;

    private final String status;

    private final Instant canceledAt;

    private final String canceledBy;

    private final Participant otherParticipant;

    /**
     * Copies references straight from the builder; the builder can be changed or reused afterwards
     * without affecting this instance, since every field here is final and immutable or a model
     * object.
     */
    private ConnectionTypeDetail(BuilderImpl builder) {
        this.createdAt = builder.createdAt;
        this.inviterEmail = builder.inviterEmail;
        this.inviterName = builder.inviterName;
        this.status = builder.status;
        this.canceledAt = builder.canceledAt;
        this.canceledBy = builder.canceledBy;
        this.otherParticipant = builder.otherParticipant;
    }

    /**
     * <p>
     * The timestamp when the connection was created.
     * </p>
     * 
     * @return The timestamp when the connection was created.
     */
    public final Instant createdAt() {
        return createdAt;
    }

    /**
     * <p>
     * The email address of the participant who sent the invitation.
     * </p>
     * 
     * @return The email address of the participant who sent the invitation.
     */
    public final String inviterEmail() {
        return inviterEmail;
    }

    /**
     * <p>
     * The name of the participant who sent the invitation.
     * </p>
     * 
     * @return The name of the participant who sent the invitation.
     */
    public final String inviterName() {
        return inviterName;
    }

    /**
     * <p>
     * The current status of the connection.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link ConnectionTypeStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return The current status of the connection.
     * @see ConnectionTypeStatus
     */
    public final ConnectionTypeStatus status() {
        return ConnectionTypeStatus.fromValue(status);
    }

    /**
     * <p>
     * The current status of the connection.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link ConnectionTypeStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return The current status of the connection.
     * @see ConnectionTypeStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * <p>
     * The timestamp when the connection was canceled.
     * </p>
     * 
     * @return The timestamp when the connection was canceled.
     */
    public final Instant canceledAt() {
        return canceledAt;
    }

    /**
     * <p>
     * The participant who canceled the connection.
     * </p>
     * 
     * @return The participant who canceled the connection.
     */
    public final String canceledBy() {
        return canceledBy;
    }

    /**
     * <p>
     * Information about the other participant in the connection.
     * </p>
     * 
     * @return Information about the other participant in the connection.
     */
    public final Participant otherParticipant() {
        return otherParticipant;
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
     * Built from the same seven values that equalsBySdkFields compares, using the raw status
     * string, so equal objects always hash alike; a new field must be added to both.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(createdAt());
        hashCode = 31 * hashCode + Objects.hashCode(inviterEmail());
        hashCode = 31 * hashCode + Objects.hashCode(inviterName());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(canceledAt());
        hashCode = 31 * hashCode + Objects.hashCode(canceledBy());
        hashCode = 31 * hashCode + Objects.hashCode(otherParticipant());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        return equalsBySdkFields(obj);
    }

    /**
     * Status is compared as a raw string, so two unknown status values that differ are not equal
     * even though status() returns the same constant for both.
     */
    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ConnectionTypeDetail)) {
            return false;
        }
        ConnectionTypeDetail other = (ConnectionTypeDetail) obj;
        return Objects.equals(createdAt(), other.createdAt()) && Objects.equals(inviterEmail(), other.inviterEmail())
                && Objects.equals(inviterName(), other.inviterName())
                && Objects.equals(statusAsString(), other.statusAsString())
                && Objects.equals(canceledAt(), other.canceledAt()) && Objects.equals(canceledBy(), other.canceledBy())
                && Objects.equals(otherParticipant(), other.otherParticipant());
    }

    /**
     * Returns a string representation of this object, with the inviter name redacted.
     */
    @Override
    public final String toString() {
        return ToString.builder("ConnectionTypeDetail").add("CreatedAt", createdAt()).add("InviterEmail", inviterEmail())
                .add("InviterName", inviterName() == null ? null : "*** Sensitive Data Redacted ***")
                .add("Status", statusAsString()).add("CanceledAt", canceledAt()).add("CanceledBy", canceledBy())
                .add("OtherParticipant", otherParticipant()).build();
    }

    /**
     * Returns empty for an unknown field name or a null value; a class that does not match the
     * field's type throws ClassCastException instead of returning empty.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "CreatedAt":
            return Optional.ofNullable(clazz.cast(createdAt()));
        case "InviterEmail":
            return Optional.ofNullable(clazz.cast(inviterEmail()));
        case "InviterName":
            return Optional.ofNullable(clazz.cast(inviterName()));
        case "Status":
            return Optional.ofNullable(clazz.cast(statusAsString()));
        case "CanceledAt":
            return Optional.ofNullable(clazz.cast(canceledAt()));
        case "CanceledBy":
            return Optional.ofNullable(clazz.cast(canceledBy()));
        case "OtherParticipant":
            return Optional.ofNullable(clazz.cast(otherParticipant()));
        default:
            return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    @Override
    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    /**
     * Keys must match each field's memberName exactly, because lookups by member name go through
     * this map.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("CreatedAt", CREATED_AT_FIELD);
        map.put("InviterEmail", INVITER_EMAIL_FIELD);
        map.put("InviterName", INVITER_NAME_FIELD);
        map.put("Status", STATUS_FIELD);
        map.put("CanceledAt", CANCELED_AT_FIELD);
        map.put("CanceledBy", CANCELED_BY_FIELD);
        map.put("OtherParticipant", OTHER_PARTICIPANT_FIELD);
        return map;
    }

    /**
     * Adapts typed accessors to the untyped form SdkField expects; the cast fails if a field is
     * used with an object of another type.
     */
    private static <T> Function<Object, T> getter(Function<ConnectionTypeDetail, T> g) {
        return obj -> g.apply((ConnectionTypeDetail) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, ConnectionTypeDetail> {
        /**
         * <p>
         * The timestamp when the connection was created.
         * </p>
         * 
         * @param createdAt
         *        The timestamp when the connection was created.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdAt(Instant createdAt);

        /**
         * <p>
         * The email address of the participant who sent the invitation.
         * </p>
         * 
         * @param inviterEmail
         *        The email address of the participant who sent the invitation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder inviterEmail(String inviterEmail);

        /**
         * <p>
         * The name of the participant who sent the invitation.
         * </p>
         * 
         * @param inviterName
         *        The name of the participant who sent the invitation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder inviterName(String inviterName);

        /**
         * <p>
         * The current status of the connection.
         * </p>
         * 
         * @param status
         *        The current status of the connection.
         * @see ConnectionTypeStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ConnectionTypeStatus
         */
        Builder status(String status);

        /**
         * <p>
         * The current status of the connection.
         * </p>
         * 
         * @param status
         *        The current status of the connection.
         * @see ConnectionTypeStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ConnectionTypeStatus
         */
        Builder status(ConnectionTypeStatus status);

        /**
         * <p>
         * The timestamp when the connection was canceled.
         * </p>
         * 
         * @param canceledAt
         *        The timestamp when the connection was canceled.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder canceledAt(Instant canceledAt);

        /**
         * <p>
         * The participant who canceled the connection.
         * </p>
         * 
         * @param canceledBy
         *        The participant who canceled the connection.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder canceledBy(String canceledBy);

        /**
         * <p>
         * Information about the other participant in the connection.
         * </p>
         * 
         * @param otherParticipant
         *        Information about the other participant in the connection.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder otherParticipant(Participant otherParticipant);

        /**
         * <p>
         * Information about the other participant in the connection.
         * </p>
         * This is a convenience method that creates an instance of the {@link Participant.Builder} avoiding the need
         * to create one manually via {@link Participant#builder()}.
         *
         * When the {@link Consumer} completes, {@link Participant.Builder#build()} is called immediately and its result
         * is passed to {@link #otherParticipant(Participant)}.
         * 
         * @param otherParticipant
         *        a consumer that will call methods on {@link Participant.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #otherParticipant(Participant)
         */
        default Builder otherParticipant(Consumer<Participant.Builder> otherParticipant) {
            return otherParticipant(Participant.builder().applyMutation(otherParticipant).build());
        }
    }

    static final class BuilderImpl implements Builder {
        private Instant createdAt;

        private String inviterEmail;

        private String inviterName;

        private String status;

        private Instant canceledAt;

        private String canceledBy;

        private Participant otherParticipant;

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters, so toBuilder gives the same state as setting each field
         * by hand, including the raw status string.
         */
        private BuilderImpl(ConnectionTypeDetail model) {
            createdAt(model.createdAt);
            inviterEmail(model.inviterEmail);
            inviterName(model.inviterName);
            status(model.status);
            canceledAt(model.canceledAt);
            canceledBy(model.canceledBy);
            otherParticipant(model.otherParticipant);
        }

        public final Instant getCreatedAt() {
            return createdAt;
        }

        public final void setCreatedAt(Instant createdAt) {
            this.createdAt = createdAt;
        }

        @Override
        public final Builder createdAt(Instant createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public final String getInviterEmail() {
            return inviterEmail;
        }

        public final void setInviterEmail(String inviterEmail) {
            this.inviterEmail = inviterEmail;
        }

        @Override
        public final Builder inviterEmail(String inviterEmail) {
            this.inviterEmail = inviterEmail;
            return this;
        }

        public final String getInviterName() {
            return inviterName;
        }

        public final void setInviterName(String inviterName) {
            this.inviterName = inviterName;
        }

        @Override
        public final Builder inviterName(String inviterName) {
            this.inviterName = inviterName;
            return this;
        }

        public final String getStatus() {
            return status;
        }

        public final void setStatus(String status) {
            this.status = status;
        }

        @Override
        public final Builder status(String status) {
            this.status = status;
            return this;
        }

        /**
         * Stores the enum's string form, so the enum and string overloads leave the builder in the
         * same state; null clears the status.
         */
        @Override
        public final Builder status(ConnectionTypeStatus status) {
            this.status(status == null ? null : status.toString());
            return this;
        }

        public final Instant getCanceledAt() {
            return canceledAt;
        }

        public final void setCanceledAt(Instant canceledAt) {
            this.canceledAt = canceledAt;
        }

        @Override
        public final Builder canceledAt(Instant canceledAt) {
            this.canceledAt = canceledAt;
            return this;
        }

        public final String getCanceledBy() {
            return canceledBy;
        }

        public final void setCanceledBy(String canceledBy) {
            this.canceledBy = canceledBy;
        }

        @Override
        public final Builder canceledBy(String canceledBy) {
            this.canceledBy = canceledBy;
            return this;
        }

        /**
         * Returns a fresh builder each call, so changing what it returns does not alter the stored
         * Participant until it is set again.
         */
        public final Participant.Builder getOtherParticipant() {
            return otherParticipant != null ? otherParticipant.toBuilder() : null;
        }

        /**
         * Bean-style setter used for deserialization; the nested builder is built right away and
         * null clears the value.
         */
        public final void setOtherParticipant(Participant.BuilderImpl otherParticipant) {
            this.otherParticipant = otherParticipant != null ? otherParticipant.build() : null;
        }

        @Override
        public final Builder otherParticipant(Participant otherParticipant) {
            this.otherParticipant = otherParticipant;
            return this;
        }

        @Override
        public ConnectionTypeDetail build() {
            return new ConnectionTypeDetail(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
