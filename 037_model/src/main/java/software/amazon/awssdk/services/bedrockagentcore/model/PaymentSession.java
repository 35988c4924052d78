package software.amazon.awssdk.services.bedrockagentcore.model;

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
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Immutable model of a payment session. Every member may be null, because neither the constructor
 * nor build() checks anything. Equality and hashing cover all eight members.
 */
public final class PaymentSession implements SdkPojo, Serializable, ToCopyableBuilder<PaymentSession.Builder, PaymentSession> {
    /**
     * Each SdkField ties a member name to its getter, its builder setter and its payload key.
     * Generic marshalling code works only through these descriptors, so a member without one is
     * never sent or read.
     */
    private static final SdkField<String> PAYMENT_SESSION_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("paymentSessionId").getter(getter(PaymentSession::paymentSessionId))
            .setter(setter(Builder::paymentSessionId))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("paymentSessionId").build())
            .build();

    private static final SdkField<String> PAYMENT_MANAGER_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("paymentManagerArn").getter(getter(PaymentSession::paymentManagerArn))
            .setter(setter(Builder::paymentManagerArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("paymentManagerArn").build())
            .build();

    /**
     * The constructor supplies an empty SessionLimits builder when a nested object has to be
     * filled from a payload.
     */
    private static final SdkField<SessionLimits> LIMITS_FIELD = SdkField.<SessionLimits> builder(MarshallingType.SDK_POJO)
            .memberName("limits").getter(getter(PaymentSession::limits)).setter(setter(Builder::limits))
            .constructor(SessionLimits::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("limits").build()).build();

    private static final SdkField<String> USER_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("userId").getter(getter(PaymentSession::userId)).setter(setter(Builder::userId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("userId").build()).build();

    private static final SdkField<Integer> EXPIRY_TIME_IN_MINUTES_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("expiryTimeInMinutes").getter(getter(PaymentSession::expiryTimeInMinutes))
            .setter(setter(Builder::expiryTimeInMinutes))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("expiryTimeInMinutes").build())
            .build();

    /**
     * Both Instant members carry the ISO_8601 format trait, so timestamps are written and parsed
     * as ISO 8601 text rather than epoch numbers.
     */
    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField
            .<Instant> builder(MarshallingType.INSTANT)
            .memberName("createdAt")
            .getter(getter(PaymentSession::createdAt))
            .setter(setter(Builder::createdAt))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    private static final SdkField<AvailableLimits> AVAILABLE_LIMITS_FIELD = SdkField.<AvailableLimits> builder(MarshallingType.SDK_POJO)
            .memberName("availableLimits").getter(getter(PaymentSession::availableLimits))
            .setter(setter(Builder::availableLimits)).constructor(AvailableLimits::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("availableLimits").build())
            .build();

    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField
            .<Instant> builder(MarshallingType.INSTANT)
            .memberName("updatedAt")
            .getter(getter(PaymentSession::updatedAt))
            .setter(setter(Builder::updatedAt))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * Any new member has to be added to this list and to memberNameToFieldInitializer. Otherwise
     * it drops out of marshalling, and equality and hashing go out of step with the field list.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(PAYMENT_SESSION_ID_FIELD,
            PAYMENT_MANAGER_ARN_FIELD, LIMITS_FIELD, USER_ID_FIELD, EXPIRY_TIME_IN_MINUTES_FIELD, CREATED_AT_FIELD,
            AVAILABLE_LIMITS_FIELD, UPDATED_AT_FIELD));

    /**
     * Static initializers run in textual order. This line must stay below the field constants, or
     * the initializer would store nulls in the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = Collections.unmodifiableMap(memberNameToFieldInitializer());

    /**
     * The version stays fixed at 1. Changing it makes instances serialized under the old value
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private final String paymentSessionId;

    private final String paymentManagerArn;

    private final SessionLimits limits;

    private final String userId;

    private final Integer expiryTimeInMinutes;

    private final Instant createdAt;

    private final AvailableLimits availableLimits;

    private final Instant updatedAt;

    /**
     * Each builder field is copied by reference. Setting a builder field again after build() does
     * not change an instance that is already built.
     */
    private PaymentSession(BuilderImpl builder) {
        this.paymentSessionId = builder.paymentSessionId;
        this.paymentManagerArn = builder.paymentManagerArn;
        this.limits = builder.limits;
        this.userId = builder.userId;
        this.expiryTimeInMinutes = builder.expiryTimeInMinutes;
        this.createdAt = builder.createdAt;
        this.availableLimits = builder.availableLimits;
        this.updatedAt = builder.updatedAt;
    }

    /**
     * <p>
     * The unique identifier for the payment session.
     * </p>
     * 
     * @return The unique identifier for the payment session.
     */
    public final String paymentSessionId() {
        return paymentSessionId;
    }

    /**
     * <p>
     * The Amazon Resource Name (ARN) of the payment manager for this session.
     * </p>
     * 
     * @return The Amazon Resource Name (ARN) of the payment manager for this session.
     */
    public final String paymentManagerArn() {
        return paymentManagerArn;
    }

    /**
     * <p>
     * The spending limits configured for the session.
     * </p>
     * 
     * @return The spending limits configured for the session.
     */
    public final SessionLimits limits() {
        return limits;
    }

    /**
     * <p>
     * The identifier of the user associated with the payment session.
     * </p>
     * 
     * @return The identifier of the user associated with the payment session.
     */
    public final String userId() {
        return userId;
    }

    /**
     * <p>
     * The session expiry time in minutes.
     * </p>
     * 
     * @return The session expiry time in minutes.
     */
    public final Integer expiryTimeInMinutes() {
        return expiryTimeInMinutes;
    }

    /**
     * <p>
     * The timestamp when the payment session was created.
     * </p>
     * 
     * @return The timestamp when the payment session was created.
     */
    public final Instant createdAt() {
        return createdAt;
    }

    /**
     * <p>
     * The remaining spending limits available in the session.
     * </p>
     * 
     * @return The remaining spending limits available in the session.
     */
    public final AvailableLimits availableLimits() {
        return availableLimits;
    }

    /**
     * <p>
     * The timestamp when the payment session was last updated.
     * </p>
     * 
     * @return The timestamp when the payment session was last updated.
     */
    public final Instant updatedAt() {
        return updatedAt;
    }

    @Override
    public Builder toBuilder() {
        // Starts a new builder from this instance's values. Calls on that builder reassign its own
        // fields only, so this instance is unchanged.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Gives serialization frameworks the concrete builder class, since Builder is only an
     * interface.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // This must use exactly the members that equalsBySdkFields compares. Objects.hashCode
        // gives 0 for null, so an all-null instance hashes to 31^8 = 852891037441, which wraps in
        // int arithmetic to -1807454463.
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(paymentSessionId());
        hashCode = 31 * hashCode + Objects.hashCode(paymentManagerArn());
        hashCode = 31 * hashCode + Objects.hashCode(limits());
        hashCode = 31 * hashCode + Objects.hashCode(userId());
        hashCode = 31 * hashCode + Objects.hashCode(expiryTimeInMinutes());
        hashCode = 31 * hashCode + Objects.hashCode(createdAt());
        hashCode = 31 * hashCode + Objects.hashCode(availableLimits());
        hashCode = 31 * hashCode + Objects.hashCode(updatedAt());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is by value over all members, never by identity.
        return equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The class is final, so instanceof cannot admit a subclass, and equality stays symmetric.
        if (!(obj instanceof PaymentSession)) {
            return false;
        }
        PaymentSession other = (PaymentSession) obj;
        return Objects.equals(paymentSessionId(), other.paymentSessionId())
                && Objects.equals(paymentManagerArn(), other.paymentManagerArn())
                && Objects.equals(limits(), other.limits()) && Objects.equals(userId(), other.userId())
                && Objects.equals(expiryTimeInMinutes(), other.expiryTimeInMinutes())
                && Objects.equals(createdAt(), other.createdAt())
                && Objects.equals(availableLimits(), other.availableLimits())
                && Objects.equals(updatedAt(), other.updatedAt());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        return ToString.builder("PaymentSession").add("PaymentSessionId", paymentSessionId())
                .add("PaymentManagerArn", paymentManagerArn()).add("Limits", limits()).add("UserId", userId())
                .add("ExpiryTimeInMinutes", expiryTimeInMinutes()).add("CreatedAt", createdAt())
                .add("AvailableLimits", availableLimits()).add("UpdatedAt", updatedAt()).build();
    }

    /**
     * Looks a member up by its memberName ("createdAt"), not by the label toString prints
     * ("CreatedAt"). An unknown name gives an empty Optional, and so does a null value. A clazz
     * that does not match the member's type throws ClassCastException, for example String.class
     * for "createdAt".
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "paymentSessionId":
            return Optional.ofNullable(clazz.cast(paymentSessionId()));
        case "paymentManagerArn":
            return Optional.ofNullable(clazz.cast(paymentManagerArn()));
        case "limits":
            return Optional.ofNullable(clazz.cast(limits()));
        case "userId":
            return Optional.ofNullable(clazz.cast(userId()));
        case "expiryTimeInMinutes":
            return Optional.ofNullable(clazz.cast(expiryTimeInMinutes()));
        case "createdAt":
            return Optional.ofNullable(clazz.cast(createdAt()));
        case "availableLimits":
            return Optional.ofNullable(clazz.cast(availableLimits()));
        case "updatedAt":
            return Optional.ofNullable(clazz.cast(updatedAt()));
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
     * Each key must equal the memberName of the SdkField it maps to, or name-based lookups miss
     * that member.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("paymentSessionId", PAYMENT_SESSION_ID_FIELD);
        map.put("paymentManagerArn", PAYMENT_MANAGER_ARN_FIELD);
        map.put("limits", LIMITS_FIELD);
        map.put("userId", USER_ID_FIELD);
        map.put("expiryTimeInMinutes", EXPIRY_TIME_IN_MINUTES_FIELD);
        map.put("createdAt", CREATED_AT_FIELD);
        map.put("availableLimits", AVAILABLE_LIMITS_FIELD);
        map.put("updatedAt", UPDATED_AT_FIELD);
        return map;
    }

    /**
     * Adapts a typed getter to the Object-typed signature SdkField expects. Passing anything other
     * than a PaymentSession throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<PaymentSession, T> g) {
        return obj -> g.apply((PaymentSession) obj);
    }

    /**
     * As with getter, the object passed in must be a Builder, or the cast throws
     * ClassCastException.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * A builder holds mutable state with no synchronization. Each instance should be used by one
     * thread at a time.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, PaymentSession> {
        /**
         * <p>
         * The unique identifier for the payment session.
         * </p>
         * 
         * @param paymentSessionId
         *        The unique identifier for the payment session.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder paymentSessionId(String paymentSessionId);

        /**
         * <p>
         * The Amazon Resource Name (ARN) of the payment manager for this session.
         * </p>
         * 
         * @param paymentManagerArn
         *        The Amazon Resource Name (ARN) of the payment manager for this session.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder paymentManagerArn(String paymentManagerArn);

        /**
         * <p>
         * The spending limits configured for the session.
         * </p>
         * 
         * @param limits
         *        The spending limits configured for the session.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder limits(SessionLimits limits);

        /**
         * <p>
         * The spending limits configured for the session.
         * </p>
         * This is a convenience method that creates an instance of the {@link SessionLimits.Builder} avoiding the need to
         * create one manually via {@link SessionLimits#builder()}.
         *
         * When the {@link Consumer} completes, {@link SessionLimits.Builder#build()} is called immediately and its result
         * is passed to {@link #limits(SessionLimits)}.
         * 
         * @param limits
         *        a consumer that will call methods on {@link SessionLimits.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #limits(SessionLimits)
         */
        default Builder limits(Consumer<SessionLimits.Builder> limits) {
            // The consumer starts from a fresh SessionLimits builder, and the result is built at
            // once. Any limits set earlier are replaced as a whole, never merged.
            return limits((SessionLimits) ((SessionLimits.Builder) SessionLimits.builder().applyMutation(limits)).build());
        }

        /**
         * <p>
         * The identifier of the user associated with the payment session.
         * </p>
         * 
         * @param userId
         *        The identifier of the user associated with the payment session.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder userId(String userId);

        /**
         * <p>
         * The session expiry time in minutes.
         * </p>
         * 
         * @param expiryTimeInMinutes
         *        The session expiry time in minutes.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder expiryTimeInMinutes(Integer expiryTimeInMinutes);

        /**
         * <p>
         * The timestamp when the payment session was created.
         * </p>
         * 
         * @param createdAt
         *        The timestamp when the payment session was created.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdAt(Instant createdAt);

        /**
         * <p>
         * The remaining spending limits available in the session.
         * </p>
         * 
         * @param availableLimits
         *        The remaining spending limits available in the session.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder availableLimits(AvailableLimits availableLimits);

        /**
         * <p>
         * The remaining spending limits available in the session.
         * </p>
         * This is a convenience method that creates an instance of the {@link AvailableLimits.Builder} avoiding the need
         * to create one manually via {@link AvailableLimits#builder()}.
         *
         * When the {@link Consumer} completes, {@link AvailableLimits.Builder#build()} is called immediately and its
         * result is passed to {@link #availableLimits(AvailableLimits)}.
         * 
         * @param availableLimits
         *        a consumer that will call methods on {@link AvailableLimits.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #availableLimits(AvailableLimits)
         */
        default Builder availableLimits(Consumer<AvailableLimits.Builder> availableLimits) {
            // Like limits(Consumer): the result is built immediately and replaces any earlier
            // availableLimits outright.
            return availableLimits((AvailableLimits) ((AvailableLimits.Builder) AvailableLimits.builder().applyMutation(availableLimits))
                    .build());
        }

        /**
         * <p>
         * The timestamp when the payment session was last updated.
         * </p>
         * 
         * @param updatedAt
         *        The timestamp when the payment session was last updated.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updatedAt(Instant updatedAt);
    }

    /**
     * Offers two ways to set each member: bean-style getX/setX pairs and the fluent setters. Both
     * write the same fields.
     */
    static final class BuilderImpl implements Builder {
        private String paymentSessionId;

        private String paymentManagerArn;

        private SessionLimits limits;

        private String userId;

        private Integer expiryTimeInMinutes;

        private Instant createdAt;

        private AvailableLimits availableLimits;

        private Instant updatedAt;

        /**
         * A new builder starts with every member null.
         */
        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters, so a copy holds the same references as the model it
         * came from.
         */
        private BuilderImpl(PaymentSession model) {
            paymentSessionId(model.paymentSessionId);
            paymentManagerArn(model.paymentManagerArn);
            limits(model.limits);
            userId(model.userId);
            expiryTimeInMinutes(model.expiryTimeInMinutes);
            createdAt(model.createdAt);
            availableLimits(model.availableLimits);
            updatedAt(model.updatedAt);
        }

        public final String getPaymentSessionId() {
            return paymentSessionId;
        }

        public final void setPaymentSessionId(String paymentSessionId) {
            this.paymentSessionId = paymentSessionId;
        }

        @Override
        public final Builder paymentSessionId(String paymentSessionId) {
            this.paymentSessionId = paymentSessionId;
            return this;
        }

        public final String getPaymentManagerArn() {
            return paymentManagerArn;
        }

        public final void setPaymentManagerArn(String paymentManagerArn) {
            this.paymentManagerArn = paymentManagerArn;
        }

        @Override
        public final Builder paymentManagerArn(String paymentManagerArn) {
            this.paymentManagerArn = paymentManagerArn;
            return this;
        }

        /**
         * Returns a builder made from the stored limits, or null when none are set. Editing that
         * builder changes nothing here until it is passed back through setLimits or limits.
         */
        public final SessionLimits.Builder getLimits() {
            return limits != null ? limits.toBuilder() : null;
        }

        /**
         * Builds the nested value at once. A null argument clears the member.
         */
        public final void setLimits(SessionLimits.BuilderImpl limits) {
            this.limits = limits != null ? limits.build() : null;
        }

        @Override
        public final Builder limits(SessionLimits limits) {
            this.limits = limits;
            return this;
        }

        public final String getUserId() {
            return userId;
        }

        public final void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public final Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public final Integer getExpiryTimeInMinutes() {
            return expiryTimeInMinutes;
        }

        public final void setExpiryTimeInMinutes(Integer expiryTimeInMinutes) {
            this.expiryTimeInMinutes = expiryTimeInMinutes;
        }

        @Override
        public final Builder expiryTimeInMinutes(Integer expiryTimeInMinutes) {
            this.expiryTimeInMinutes = expiryTimeInMinutes;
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

        public final AvailableLimits.Builder getAvailableLimits() {
            return availableLimits != null ? availableLimits.toBuilder() : null;
        }

        /**
         * Same contract as setLimits: the value is built immediately, and null clears the member.
         */
        public final void setAvailableLimits(AvailableLimits.BuilderImpl availableLimits) {
            this.availableLimits = availableLimits != null ? availableLimits.build() : null;
        }

        @Override
        public final Builder availableLimits(AvailableLimits availableLimits) {
            this.availableLimits = availableLimits;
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

        @Override
        public PaymentSession build() {
            // Does no validation, so null members are allowed. Each call returns a new instance,
            // and the builder stays usable afterwards.
            return new PaymentSession(this);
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
