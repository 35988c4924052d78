package software.amazon.awssdk.services.cloudwatchomni.model;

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
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * <p>
 * Alert information
 * </p>
 */
public final class AlertSummary implements SdkPojo, Serializable,
        ToCopyableBuilder<AlertSummary.Builder, AlertSummary> {
    /**
     * Each SdkField binds one wire member to its getter and builder setter; the member name and
     * the PAYLOAD location name must match the service shape, or marshalling reads and writes the
     * wrong JSON key.
     */
    private static final SdkField<String> NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("name")
            .getter(getter(AlertSummary::name)).setter(setter(Builder::name))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("name").build()).build();

    private static final SdkField<String> ALERT_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("alertId").getter(getter(AlertSummary::alertId)).setter(setter(Builder::alertId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("alertId").build()).build();

    private static final SdkField<String> SPACE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("spaceId").getter(getter(AlertSummary::spaceId)).setter(setter(Builder::spaceId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("spaceId").build()).build();

    private static final SdkField<String> PROFILE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("profileId").getter(getter(AlertSummary::profileId)).setter(setter(Builder::profileId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("profileId").build()).build();

    /**
     * The status is marshalled through notificationStatusAsString, so a value this SDK has no enum
     * constant for still round-trips unchanged instead of collapsing to UNKNOWN_TO_SDK_VERSION.
     */
    private static final SdkField<String> NOTIFICATION_STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("notificationStatus").getter(getter(AlertSummary::notificationStatusAsString))
            .setter(setter(Builder::notificationStatus))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("notificationStatus").build())
            .build();

    /**
     * A nested structure needs a constructor so the unmarshaller can create an AlertStateInfo
     * builder to fill before setting it here.
     */
    private static final SdkField<AlertStateInfo> STATE_FIELD = SdkField
            .<AlertStateInfo> builder(MarshallingType.SDK_POJO).memberName("state").getter(getter(AlertSummary::state))
            .setter(setter(Builder::state)).constructor(AlertStateInfo::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("state").build()).build();

    /**
     * The INSTANT marshalling type converts timestamps to and from the protocol's wire format;
     * both timestamp fields may be null when the service omits them.
     */
    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("createdAt").getter(getter(AlertSummary::createdAt)).setter(setter(Builder::createdAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdAt").build()).build();

    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("updatedAt").getter(getter(AlertSummary::updatedAt)).setter(setter(Builder::updatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedAt").build()).build();

    private static final SdkField<String> ALERT_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("alertArn").getter(getter(AlertSummary::alertArn)).setter(setter(Builder::alertArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("alertArn").build()).build();

    /**
     * The order of this list is the order generic marshalling walks the fields; a new member must
     * be added here, in the name map, in getValueForField, in equals, in hashCode and in toString
     * together.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(NAME_FIELD,
            ALERT_ID_FIELD, SPACE_ID_FIELD, PROFILE_ID_FIELD, NOTIFICATION_STATUS_FIELD, STATE_FIELD, CREATED_AT_FIELD,
            UPDATED_AT_FIELD, ALERT_ARN_FIELD));

    /**
     * This must come after every field constant, since static initializers run in textual order
     * and an earlier position would put nulls in the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * Only the builder class is named for serialization; changing field types breaks
     * deserialization of previously serialized instances under this fixed id.
     */
    private static final long serialVersionUID = 1L;

    private final String name;

    private final String alertId;

    private final String spaceId;

    private final String profileId;

    private final String notificationStatus;

    private final AlertStateInfo state;

    private final Instant createdAt;

    private final Instant updatedAt;

    private final String alertArn;

    /**
     * The builder's values are copied by reference, so the model is only as immutable as the
     * values passed in; Strings and Instants are immutable, and the state object is another built
     * model.
     */
    private AlertSummary(BuilderImpl builder) {
        this.name = builder.name;
        this.alertId = builder.alertId;
        this.spaceId = builder.spaceId;
        this.profileId = builder.profileId;
        this.notificationStatus = builder.notificationStatus;
        this.state = builder.state;
        this.createdAt = builder.createdAt;
        this.updatedAt = builder.updatedAt;
        this.alertArn = builder.alertArn;
    }

    /**
     * <p>
     * Name of the alert
     * </p>
     * 
     * @return Name of the alert
     */
    public final String name() {
        return name;
    }

    /**
     * <p>
     * Unique identifier for the alert
     * </p>
     * 
     * @return Unique identifier for the alert
     */
    public final String alertId() {
        return alertId;
    }

    /**
     * <p>
     * Unique identifier for the space
     * </p>
     * 
     * @return Unique identifier for the space
     */
    public final String spaceId() {
        return spaceId;
    }

    /**
     * <p>
     * The unique identifier of the profile associated with this resource
     * </p>
     * 
     * @return The unique identifier of the profile associated with this resource
     */
    public final String profileId() {
        return profileId;
    }

    /**
     * <p>
     * Current notification status of the alert
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #notificationStatus}
     * will return {@link NotificationStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available
     * from {@link #notificationStatusAsString}.
     * </p>
     * 
     * @return Current notification status of the alert
     * @see NotificationStatus
     */
    public final NotificationStatus notificationStatus() {
        // This is looked up again on every call, and the raw string remains the stored source of
        // truth.
        return NotificationStatus.fromValue(notificationStatus);
    }

    /**
     * <p>
     * Current notification status of the alert
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #notificationStatus}
     * will return {@link NotificationStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available
     * from {@link #notificationStatusAsString}.
     * </p>
     * 
     * @return Current notification status of the alert
     * @see NotificationStatus
     */
    public final String notificationStatusAsString() {
        return notificationStatus;
    }

    /**
     * <p>
     * Current state information of the alert
     * </p>
     * 
     * @return Current state information of the alert
     */
    public final AlertStateInfo state() {
        return state;
    }

    /**
     * <p>
     * Timestamp when the alert was created
     * </p>
     * 
     * @return Timestamp when the alert was created
     */
    public final Instant createdAt() {
        return createdAt;
    }

    /**
     * <p>
     * Timestamp when the alert was last updated
     * </p>
     * 
     * @return Timestamp when the alert was last updated
     */
    public final Instant updatedAt() {
        return updatedAt;
    }

    /**
     * <p>
     * The Amazon Resource Name for this resource
     * </p>
     * 
     * @return The Amazon Resource Name for this resource
     */
    public final String alertArn() {
        return alertArn;
    }

    @Override
    public Builder toBuilder() {
        // Changes to the returned builder never affect this instance; build() produces a new
        // object.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Serialization frameworks use this to find the concrete builder, because the Builder
     * interface itself cannot be instantiated.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * This combines the same fields equals compares, using the raw status string, so equal objects
     * always hash alike; an all-null summary hashes to 31 raised to the ninth power, kept to int
     * range by overflow.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(name());
        hashCode = 31 * hashCode + Objects.hashCode(alertId());
        hashCode = 31 * hashCode + Objects.hashCode(spaceId());
        hashCode = 31 * hashCode + Objects.hashCode(profileId());
        hashCode = 31 * hashCode + Objects.hashCode(notificationStatusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(state());
        hashCode = 31 * hashCode + Objects.hashCode(createdAt());
        hashCode = 31 * hashCode + Objects.hashCode(updatedAt());
        hashCode = 31 * hashCode + Objects.hashCode(alertArn());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        return equalsBySdkFields(obj);
    }

    /**
     * instanceof is enough because the class is final, so no subclass can break symmetry; null
     * fields compare equal only to null.
     */
    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof AlertSummary)) {
            return false;
        }
        AlertSummary other = (AlertSummary) obj;
        return Objects.equals(name(), other.name()) && Objects.equals(alertId(), other.alertId())
                && Objects.equals(spaceId(), other.spaceId()) && Objects.equals(profileId(), other.profileId())
                && Objects.equals(notificationStatusAsString(), other.notificationStatusAsString())
                && Objects.equals(state(), other.state()) && Objects.equals(createdAt(), other.createdAt())
                && Objects.equals(updatedAt(), other.updatedAt()) && Objects.equals(alertArn(), other.alertArn());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("AlertSummary").add("Name", name()).add("AlertId", alertId()).add("SpaceId", spaceId())
                .add("ProfileId", profileId()).add("NotificationStatus", notificationStatusAsString())
                .add("State", state()).add("CreatedAt", createdAt()).add("UpdatedAt", updatedAt())
                .add("AlertArn", alertArn()).build();
    }

    /**
     * The cast throws ClassCastException when clazz does not match the member's type; an unknown
     * name or a null value yields an empty Optional.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "name":
            return Optional.ofNullable(clazz.cast(name()));
        case "alertId":
            return Optional.ofNullable(clazz.cast(alertId()));
        case "spaceId":
            return Optional.ofNullable(clazz.cast(spaceId()));
        case "profileId":
            return Optional.ofNullable(clazz.cast(profileId()));
        case "notificationStatus":
            return Optional.ofNullable(clazz.cast(notificationStatusAsString()));
        case "state":
            return Optional.ofNullable(clazz.cast(state()));
        case "createdAt":
            return Optional.ofNullable(clazz.cast(createdAt()));
        case "updatedAt":
            return Optional.ofNullable(clazz.cast(updatedAt()));
        case "alertArn":
            return Optional.ofNullable(clazz.cast(alertArn()));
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
     * The map is read-only once built, so callers of sdkFieldNameToField cannot change the shared
     * field table.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("name", NAME_FIELD);
        map.put("alertId", ALERT_ID_FIELD);
        map.put("spaceId", SPACE_ID_FIELD);
        map.put("profileId", PROFILE_ID_FIELD);
        map.put("notificationStatus", NOTIFICATION_STATUS_FIELD);
        map.put("state", STATE_FIELD);
        map.put("createdAt", CREATED_AT_FIELD);
        map.put("updatedAt", UPDATED_AT_FIELD);
        map.put("alertArn", ALERT_ARN_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * This adapts a typed accessor to the untyped signature SdkField expects; passing an object of
     * another class fails with ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<AlertSummary, T> g) {
        return obj -> g.apply((AlertSummary) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, AlertSummary> {
        /**
         * <p>
         * Name of the alert
         * </p>
         * 
         * @param name
         *        Name of the alert
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder name(String name);

        /**
         * <p>
         * Unique identifier for the alert
         * </p>
         * 
         * @param alertId
         *        Unique identifier for the alert
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder alertId(String alertId);

        /**
         * <p>
         * Unique identifier for the space
         * </p>
         * 
         * @param spaceId
         *        Unique identifier for the space
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder spaceId(String spaceId);

        /**
         * <p>
         * The unique identifier of the profile associated with this resource
         * </p>
         * 
         * @param profileId
         *        The unique identifier of the profile associated with this resource
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder profileId(String profileId);

        /**
         * <p>
         * Current notification status of the alert
         * </p>
         * 
         * @param notificationStatus
         *        Current notification status of the alert
         * @see NotificationStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see NotificationStatus
         */
        Builder notificationStatus(String notificationStatus);

        /**
         * <p>
         * Current notification status of the alert
         * </p>
         * 
         * @param notificationStatus
         *        Current notification status of the alert
         * @see NotificationStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see NotificationStatus
         */
        Builder notificationStatus(NotificationStatus notificationStatus);

        /**
         * <p>
         * Current state information of the alert
         * </p>
         * 
         * @param state
         *        Current state information of the alert
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder state(AlertStateInfo state);

        /**
         * This is a convenience method that creates an instance of the {@link AlertStateInfo.Builder} avoiding the need to
         * create one manually via {@link AlertStateInfo#builder()}.
         *
         * When the {@link Consumer} completes, {@link AlertStateInfo.Builder#build()} is called immediately and its result
         * is passed to {@link #state(AlertStateInfo)}.
         * 
         * @param state
         *        a consumer that will call methods on {@link AlertStateInfo.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #state(AlertStateInfo)
         */
        default Builder state(Consumer<AlertStateInfo.Builder> state) {
            // The nested builder is built right away, so later changes through the consumer's
            // builder have no effect on this value.
            return state(AlertStateInfo.builder().applyMutation(state).build());
        }

        /**
         * <p>
         * Timestamp when the alert was created
         * </p>
         * 
         * @param createdAt
         *        Timestamp when the alert was created
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdAt(Instant createdAt);

        /**
         * <p>
         * Timestamp when the alert was last updated
         * </p>
         * 
         * @param updatedAt
         *        Timestamp when the alert was last updated
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updatedAt(Instant updatedAt);

        /**
         * <p>
         * The Amazon Resource Name for this resource
         * </p>
         * 
         * @param alertArn
         *        The Amazon Resource Name for this resource
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder alertArn(String alertArn);
    }

    /**
     * The bean-style get and set pairs exist alongside the fluent setters so frameworks using
     * property conventions can fill the builder.
     */
    static final class BuilderImpl implements Builder {
        private String name;

        private String alertId;

        private String spaceId;

        private String profileId;

        private String notificationStatus;

        private AlertStateInfo state;

        private Instant createdAt;

        private Instant updatedAt;

        private String alertArn;

        private BuilderImpl() {
        }

        /**
         * The raw status string is copied, not the enum, so unknown values survive toBuilder.
         */
        private BuilderImpl(AlertSummary model) {
            name(model.name);
            alertId(model.alertId);
            spaceId(model.spaceId);
            profileId(model.profileId);
            notificationStatus(model.notificationStatus);
            state(model.state);
            createdAt(model.createdAt);
            updatedAt(model.updatedAt);
            alertArn(model.alertArn);
        }

        public final String getName() {
            return name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        @Override
        public final Builder name(String name) {
            this.name = name;
            return this;
        }

        public final String getAlertId() {
            return alertId;
        }

        public final void setAlertId(String alertId) {
            this.alertId = alertId;
        }

        @Override
        public final Builder alertId(String alertId) {
            this.alertId = alertId;
            return this;
        }

        public final String getSpaceId() {
            return spaceId;
        }

        public final void setSpaceId(String spaceId) {
            this.spaceId = spaceId;
        }

        @Override
        public final Builder spaceId(String spaceId) {
            this.spaceId = spaceId;
            return this;
        }

        public final String getProfileId() {
            return profileId;
        }

        public final void setProfileId(String profileId) {
            this.profileId = profileId;
        }

        @Override
        public final Builder profileId(String profileId) {
            this.profileId = profileId;
            return this;
        }

        public final String getNotificationStatus() {
            return notificationStatus;
        }

        public final void setNotificationStatus(String notificationStatus) {
            this.notificationStatus = notificationStatus;
        }

        @Override
        public final Builder notificationStatus(String notificationStatus) {
            this.notificationStatus = notificationStatus;
            return this;
        }

        @Override
        public final Builder notificationStatus(NotificationStatus notificationStatus) {
            // A null enum clears the value; otherwise the enum's wire string is stored.
            this.notificationStatus(notificationStatus == null ? null : notificationStatus.toString());
            return this;
        }

        /**
         * A builder of the nested value is returned, so edits to it do not reach this builder
         * until it is passed back.
         */
        public final AlertStateInfo.Builder getState() {
            return state != null ? state.toBuilder() : null;
        }

        public final void setState(AlertStateInfo.BuilderImpl state) {
            this.state = state != null ? state.build() : null;
        }

        @Override
        public final Builder state(AlertStateInfo state) {
            this.state = state;
            return this;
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

        public final Instant getUpdatedAt() {
            return updatedAt;
        }

        public final void setUpdatedAt(Instant updatedAt) {
            this.updatedAt = updatedAt;
        }

        @Override
        public final Builder updatedAt(Instant updatedAt) {
            this.updatedAt = updatedAt;
            return this;
        }

        public final String getAlertArn() {
            return alertArn;
        }

        public final void setAlertArn(String alertArn) {
            this.alertArn = alertArn;
        }

        @Override
        public final Builder alertArn(String alertArn) {
            this.alertArn = alertArn;
            return this;
        }

        @Override
        public AlertSummary build() {
            return new AlertSummary(this);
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
