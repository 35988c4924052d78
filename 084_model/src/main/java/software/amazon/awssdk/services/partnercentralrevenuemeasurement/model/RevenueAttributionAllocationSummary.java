package software.amazon.awssdk.services.partnercentralrevenuemeasurement.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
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
 * This structure summarizes a revenue attribution allocation.
 */
public final class RevenueAttributionAllocationSummary implements SdkPojo, Serializable,
        ToCopyableBuilder<RevenueAttributionAllocationSummary.Builder, RevenueAttributionAllocationSummary> {
    /**
     * Each SdkField pairs the wire member name with a getter on the model and a setter on the
     * builder, so marshalling reads through the model and unmarshalling writes through the
     * builder. All ten fields sit in the request or response payload.
     */
    private static final SdkField<String> REVENUE_ATTRIBUTION_ALLOCATION_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("RevenueAttributionAllocationId").getter(getter(RevenueAttributionAllocationSummary::revenueAttributionAllocationId))
            .setter(setter(Builder::revenueAttributionAllocationId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("RevenueAttributionAllocationId")
                    .build()).build();

    private static final SdkField<String> REVENUE_ATTRIBUTION_IDENTIFIER_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("RevenueAttributionIdentifier").getter(getter(RevenueAttributionAllocationSummary::revenueAttributionIdentifier))
            .setter(setter(Builder::revenueAttributionIdentifier))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("RevenueAttributionIdentifier")
                    .build()).build();

    /**
     * The getter is entityTypeAsString rather than entityType, so the raw service string is
     * marshalled unchanged even when it maps to no known enum constant.
     */
    private static final SdkField<String> ENTITY_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("EntityType").getter(getter(RevenueAttributionAllocationSummary::entityTypeAsString)).setter(setter(Builder::entityType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("EntityType").build()).build();

    private static final SdkField<String> ENTITY_IDENTIFIER_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("EntityIdentifier").getter(getter(RevenueAttributionAllocationSummary::entityIdentifier))
            .setter(setter(Builder::entityIdentifier))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("EntityIdentifier").build()).build();

    private static final SdkField<String> ENTITY_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("EntityName").getter(getter(RevenueAttributionAllocationSummary::entityName)).setter(setter(Builder::entityName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("EntityName").build()).build();

    private static final SdkField<String> CUSTOMER_AWS_ACCOUNT_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("CustomerAwsAccountId").getter(getter(RevenueAttributionAllocationSummary::customerAwsAccountId))
            .setter(setter(Builder::customerAwsAccountId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("CustomerAwsAccountId").build())
            .build();

    private static final SdkField<String> REVENUE_SHARE_PERCENT_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("RevenueSharePercent").getter(getter(RevenueAttributionAllocationSummary::revenueSharePercent))
            .setter(setter(Builder::revenueSharePercent))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("RevenueSharePercent").build())
            .build();

    private static final SdkField<String> EFFECTIVE_FROM_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("EffectiveFrom").getter(getter(RevenueAttributionAllocationSummary::effectiveFrom))
            .setter(setter(Builder::effectiveFrom))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("EffectiveFrom").build()).build();

    private static final SdkField<String> EFFECTIVE_UNTIL_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("EffectiveUntil").getter(getter(RevenueAttributionAllocationSummary::effectiveUntil))
            .setter(setter(Builder::effectiveUntil))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("EffectiveUntil").build())
            .build();

    /**
     * As with EntityType, the raw string getter is used so a status value unknown to this enum
     * still round-trips.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Status")
            .getter(getter(RevenueAttributionAllocationSummary::statusAsString)).setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Status").build()).build();

    /**
     * The order of this list is the order the fields are visited when marshalling and
     * unmarshalling. Every field constant must appear here and in memberNameToFieldInitializer, or
     * that member is silently dropped.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(REVENUE_ATTRIBUTION_ALLOCATION_ID_FIELD, REVENUE_ATTRIBUTION_IDENTIFIER_FIELD,
                    ENTITY_TYPE_FIELD, ENTITY_IDENTIFIER_FIELD, ENTITY_NAME_FIELD, CUSTOMER_AWS_ACCOUNT_ID_FIELD,
                    REVENUE_SHARE_PERCENT_FIELD, EFFECTIVE_FROM_FIELD, EFFECTIVE_UNTIL_FIELD, STATUS_FIELD));

    /**
     * This must stay after every field constant, because static initializers run in textual order.
     * If it moved above them, the map would hold nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String revenueAttributionAllocationId;

    private final String revenueAttributionIdentifier;

    private final String entityType;

    private final String entityIdentifier;

    private final String entityName;

    private final String customerAwsAccountId;

    private final String revenueSharePercent;

    private final String effectiveFrom;

    private final String effectiveUntil;

    private final String status;

    /**
     * Values are copied straight from the builder with no validation, so any field may be null in
     * the built object.
     */
    private RevenueAttributionAllocationSummary(BuilderImpl builder) {
        this.revenueAttributionAllocationId = builder.revenueAttributionAllocationId;
        this.revenueAttributionIdentifier = builder.revenueAttributionIdentifier;
        this.entityType = builder.entityType;
        this.entityIdentifier = builder.entityIdentifier;
        this.entityName = builder.entityName;
        this.customerAwsAccountId = builder.customerAwsAccountId;
        this.revenueSharePercent = builder.revenueSharePercent;
        this.effectiveFrom = builder.effectiveFrom;
        this.effectiveUntil = builder.effectiveUntil;
        this.status = builder.status;
    }

    /**
     * Returns the value of the RevenueAttributionAllocationId property for this object.
     *
     * @return The value of the RevenueAttributionAllocationId property for this object.
     */
    public final String revenueAttributionAllocationId() {
        return revenueAttributionAllocationId;
    }

    /**
     * Returns the value of the RevenueAttributionIdentifier property for this object.
     *
     * @return The value of the RevenueAttributionIdentifier property for this object.
     */
    public final String revenueAttributionIdentifier() {
        return revenueAttributionIdentifier;
    }

    /**
     * Returns the value of the EntityType property for this object.
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #entityType} will
     * return {@link EntityType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #entityTypeAsString}.
     * </p>
     *
     * @return The value of the EntityType property for this object.
     * @see EntityType
     */
    public final EntityType entityType() {
        // This converts the stored string on every call. An unrecognised value yields
        // UNKNOWN_TO_SDK_VERSION, while the original text stays available from entityTypeAsString.
        return EntityType.fromValue(entityType);
    }

    /**
     * Returns the value of the EntityType property for this object.
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #entityType} will
     * return {@link EntityType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #entityTypeAsString}.
     * </p>
     *
     * @return The value of the EntityType property for this object.
     * @see EntityType
     */
    public final String entityTypeAsString() {
        return entityType;
    }

    /**
     * Returns the value of the EntityIdentifier property for this object.
     *
     * @return The value of the EntityIdentifier property for this object.
     */
    public final String entityIdentifier() {
        return entityIdentifier;
    }

    /**
     * Returns the value of the EntityName property for this object.
     *
     * @return The value of the EntityName property for this object.
     */
    public final String entityName() {
        return entityName;
    }

    /**
     * Returns the value of the CustomerAwsAccountId property for this object.
     *
     * @return The value of the CustomerAwsAccountId property for this object.
     */
    public final String customerAwsAccountId() {
        return customerAwsAccountId;
    }

    /**
     * Returns the value of the RevenueSharePercent property for this object.
     *
     * @return The value of the RevenueSharePercent property for this object.
     */
    public final String revenueSharePercent() {
        return revenueSharePercent;
    }

    /**
     * Returns the value of the EffectiveFrom property for this object.
     *
     * @return The value of the EffectiveFrom property for this object.
     */
    public final String effectiveFrom() {
        return effectiveFrom;
    }

    /**
     * Returns the value of the EffectiveUntil property for this object.
     *
     * @return The value of the EffectiveUntil property for this object.
     */
    public final String effectiveUntil() {
        return effectiveUntil;
    }

    /**
     * Returns the value of the Status property for this object.
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link AllocationStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     *
     * @return The value of the Status property for this object.
     * @see AllocationStatus
     */
    public final AllocationStatus status() {
        // This converts on each call, in the same way as entityType().
        return AllocationStatus.fromValue(status);
    }

    /**
     * Returns the value of the Status property for this object.
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link AllocationStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     *
     * @return The value of the Status property for this object.
     * @see AllocationStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * The new builder starts from this object's current values. Changing the builder never affects
     * this immutable instance.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * This exposes the concrete builder type so frameworks that need a concrete class can
     * instantiate and populate it.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * The hash uses the raw enum strings, so it agrees with equalsBySdkFields, which also compares
     * the raw strings. Two objects with different unknown enum values therefore stay unequal and
     * usually hash differently.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(revenueAttributionAllocationId());
        hashCode = 31 * hashCode + Objects.hashCode(revenueAttributionIdentifier());
        hashCode = 31 * hashCode + Objects.hashCode(entityTypeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(entityIdentifier());
        hashCode = 31 * hashCode + Objects.hashCode(entityName());
        hashCode = 31 * hashCode + Objects.hashCode(customerAwsAccountId());
        hashCode = 31 * hashCode + Objects.hashCode(revenueSharePercent());
        hashCode = 31 * hashCode + Objects.hashCode(effectiveFrom());
        hashCode = 31 * hashCode + Objects.hashCode(effectiveUntil());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        return equalsBySdkFields(obj);
    }

    /**
     * Equality compares every field by value through the String accessors, so two instances that
     * both hold UNKNOWN_TO_SDK_VERSION but different raw text are not equal.
     */
    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The class is final, so instanceof here behaves like an exact class check.
        if (!(obj instanceof RevenueAttributionAllocationSummary)) {
            return false;
        }
        RevenueAttributionAllocationSummary other = (RevenueAttributionAllocationSummary) obj;
        return Objects.equals(revenueAttributionAllocationId(), other.revenueAttributionAllocationId())
                && Objects.equals(revenueAttributionIdentifier(), other.revenueAttributionIdentifier())
                && Objects.equals(entityTypeAsString(), other.entityTypeAsString())
                && Objects.equals(entityIdentifier(), other.entityIdentifier())
                && Objects.equals(entityName(), other.entityName())
                && Objects.equals(customerAwsAccountId(), other.customerAwsAccountId())
                && Objects.equals(revenueSharePercent(), other.revenueSharePercent())
                && Objects.equals(effectiveFrom(), other.effectiveFrom())
                && Objects.equals(effectiveUntil(), other.effectiveUntil())
                && Objects.equals(statusAsString(), other.statusAsString());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be
     * redacted from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        // Only the presence of a customer account ID is shown, never its value. A null ID still
        // prints as null, so absence remains visible.
        return ToString.builder("RevenueAttributionAllocationSummary")
                .add("RevenueAttributionAllocationId", revenueAttributionAllocationId())
                .add("RevenueAttributionIdentifier", revenueAttributionIdentifier())
                .add("EntityType", entityTypeAsString()).add("EntityIdentifier", entityIdentifier()).add("EntityName", entityName())
                .add("CustomerAwsAccountId", customerAwsAccountId() == null ? null : "*** Sensitive Data Redacted ***")
                .add("RevenueSharePercent", revenueSharePercent()).add("EffectiveFrom", effectiveFrom())
                .add("EffectiveUntil", effectiveUntil()).add("Status", statusAsString()).build();
    }

    /**
     * Lookup is by wire member name, which is case sensitive. An unknown name returns empty rather
     * than throwing. clazz.cast throws ClassCastException if clazz is not compatible with String.
     * Enum members come back as their raw strings.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "RevenueAttributionAllocationId":
            return Optional.ofNullable(clazz.cast(revenueAttributionAllocationId()));
        case "RevenueAttributionIdentifier":
            return Optional.ofNullable(clazz.cast(revenueAttributionIdentifier()));
        case "EntityType":
            return Optional.ofNullable(clazz.cast(entityTypeAsString()));
        case "EntityIdentifier":
            return Optional.ofNullable(clazz.cast(entityIdentifier()));
        case "EntityName":
            return Optional.ofNullable(clazz.cast(entityName()));
        case "CustomerAwsAccountId":
            return Optional.ofNullable(clazz.cast(customerAwsAccountId()));
        case "RevenueSharePercent":
            return Optional.ofNullable(clazz.cast(revenueSharePercent()));
        case "EffectiveFrom":
            return Optional.ofNullable(clazz.cast(effectiveFrom()));
        case "EffectiveUntil":
            return Optional.ofNullable(clazz.cast(effectiveUntil()));
        case "Status":
            return Optional.ofNullable(clazz.cast(statusAsString()));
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
     * The keys must match the memberName values of the field constants exactly. The map is wrapped
     * as unmodifiable because it is shared by every instance and builder.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("RevenueAttributionAllocationId", REVENUE_ATTRIBUTION_ALLOCATION_ID_FIELD);
        map.put("RevenueAttributionIdentifier", REVENUE_ATTRIBUTION_IDENTIFIER_FIELD);
        map.put("EntityType", ENTITY_TYPE_FIELD);
        map.put("EntityIdentifier", ENTITY_IDENTIFIER_FIELD);
        map.put("EntityName", ENTITY_NAME_FIELD);
        map.put("CustomerAwsAccountId", CUSTOMER_AWS_ACCOUNT_ID_FIELD);
        map.put("RevenueSharePercent", REVENUE_SHARE_PERCENT_FIELD);
        map.put("EffectiveFrom", EFFECTIVE_FROM_FIELD);
        map.put("EffectiveUntil", EFFECTIVE_UNTIL_FIELD);
        map.put("Status", STATUS_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * These adapters let SdkField hold untyped functions. The cast fails if the field is applied
     * to the wrong kind of object.
     */
    private static <T> Function<Object, T> getter(Function<RevenueAttributionAllocationSummary, T> g) {
        return obj -> g.apply((RevenueAttributionAllocationSummary) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, RevenueAttributionAllocationSummary> {
        /**
         * Sets the value of the RevenueAttributionAllocationId property for this object.
         *
         * @param revenueAttributionAllocationId
         *        The new value for the RevenueAttributionAllocationId property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder revenueAttributionAllocationId(String revenueAttributionAllocationId);

        /**
         * Sets the value of the RevenueAttributionIdentifier property for this object.
         *
         * @param revenueAttributionIdentifier
         *        The new value for the RevenueAttributionIdentifier property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder revenueAttributionIdentifier(String revenueAttributionIdentifier);

        /**
         * Sets the value of the EntityType property for this object.
         *
         * @param entityType
         *        The new value for the EntityType property for this object.
         * @see EntityType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see EntityType
         */
        Builder entityType(String entityType);

        /**
         * Sets the value of the EntityType property for this object.
         *
         * @param entityType
         *        The new value for the EntityType property for this object.
         * @see EntityType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see EntityType
         */
        Builder entityType(EntityType entityType);

        /**
         * Sets the value of the EntityIdentifier property for this object.
         *
         * @param entityIdentifier
         *        The new value for the EntityIdentifier property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder entityIdentifier(String entityIdentifier);

        /**
         * Sets the value of the EntityName property for this object.
         *
         * @param entityName
         *        The new value for the EntityName property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder entityName(String entityName);

        /**
         * Sets the value of the CustomerAwsAccountId property for this object.
         *
         * @param customerAwsAccountId
         *        The new value for the CustomerAwsAccountId property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder customerAwsAccountId(String customerAwsAccountId);

        /**
         * Sets the value of the RevenueSharePercent property for this object.
         *
         * @param revenueSharePercent
         *        The new value for the RevenueSharePercent property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder revenueSharePercent(String revenueSharePercent);

        /**
         * Sets the value of the EffectiveFrom property for this object.
         *
         * @param effectiveFrom
         *        The new value for the EffectiveFrom property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder effectiveFrom(String effectiveFrom);

        /**
         * Sets the value of the EffectiveUntil property for this object.
         *
         * @param effectiveUntil
         *        The new value for the EffectiveUntil property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder effectiveUntil(String effectiveUntil);

        /**
         * Sets the value of the Status property for this object.
         *
         * @param status
         *        The new value for the Status property for this object.
         * @see AllocationStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see AllocationStatus
         */
        Builder status(String status);

        /**
         * Sets the value of the Status property for this object.
         *
         * @param status
         *        The new value for the Status property for this object.
         * @see AllocationStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see AllocationStatus
         */
        Builder status(AllocationStatus status);
    }

    /**
     * This builder is mutable and not thread safe. Each call to build() creates a new immutable
     * snapshot, so the builder can be reused afterwards.
     */
    static final class BuilderImpl implements Builder {
        private String revenueAttributionAllocationId;

        private String revenueAttributionIdentifier;

        private String entityType;

        private String entityIdentifier;

        private String entityName;

        private String customerAwsAccountId;

        private String revenueSharePercent;

        private String effectiveFrom;

        private String effectiveUntil;

        private String status;

        private BuilderImpl() {
        }

        /**
         * The raw string fields are copied, so unknown enum values survive a toBuilder round trip
         * unchanged.
         */
        private BuilderImpl(RevenueAttributionAllocationSummary model) {
            revenueAttributionAllocationId(model.revenueAttributionAllocationId);
            revenueAttributionIdentifier(model.revenueAttributionIdentifier);
            entityType(model.entityType);
            entityIdentifier(model.entityIdentifier);
            entityName(model.entityName);
            customerAwsAccountId(model.customerAwsAccountId);
            revenueSharePercent(model.revenueSharePercent);
            effectiveFrom(model.effectiveFrom);
            effectiveUntil(model.effectiveUntil);
            status(model.status);
        }

        /**
         * The bean-style get and set pairs mirror the fluent setters for frameworks that populate
         * builders through properties.
         */
        public final String getRevenueAttributionAllocationId() {
            return revenueAttributionAllocationId;
        }

        public final void setRevenueAttributionAllocationId(String revenueAttributionAllocationId) {
            this.revenueAttributionAllocationId = revenueAttributionAllocationId;
        }

        @Override
        public final Builder revenueAttributionAllocationId(String revenueAttributionAllocationId) {
            this.revenueAttributionAllocationId = revenueAttributionAllocationId;
            return this;
        }

        public final String getRevenueAttributionIdentifier() {
            return revenueAttributionIdentifier;
        }

        public final void setRevenueAttributionIdentifier(String revenueAttributionIdentifier) {
            this.revenueAttributionIdentifier = revenueAttributionIdentifier;
        }

        @Override
        public final Builder revenueAttributionIdentifier(String revenueAttributionIdentifier) {
            this.revenueAttributionIdentifier = revenueAttributionIdentifier;
            return this;
        }

        public final String getEntityType() {
            return entityType;
        }

        public final void setEntityType(String entityType) {
            this.entityType = entityType;
        }

        @Override
        public final Builder entityType(String entityType) {
            this.entityType = entityType;
            return this;
        }

        @Override
        public final Builder entityType(EntityType entityType) {
            // A null enum clears the field. Otherwise, the enum's string form is stored, so the
            // string and enum overloads share one storage representation.
            this.entityType(entityType == null ? null : entityType.toString());
            return this;
        }

        public final String getEntityIdentifier() {
            return entityIdentifier;
        }

        public final void setEntityIdentifier(String entityIdentifier) {
            this.entityIdentifier = entityIdentifier;
        }

        @Override
        public final Builder entityIdentifier(String entityIdentifier) {
            this.entityIdentifier = entityIdentifier;
            return this;
        }

        public final String getEntityName() {
            return entityName;
        }

        public final void setEntityName(String entityName) {
            this.entityName = entityName;
        }

        @Override
        public final Builder entityName(String entityName) {
            this.entityName = entityName;
            return this;
        }

        public final String getCustomerAwsAccountId() {
            return customerAwsAccountId;
        }

        public final void setCustomerAwsAccountId(String customerAwsAccountId) {
            this.customerAwsAccountId = customerAwsAccountId;
        }

        @Override
        public final Builder customerAwsAccountId(String customerAwsAccountId) {
            this.customerAwsAccountId = customerAwsAccountId;
            return this;
        }

        public final String getRevenueSharePercent() {
            return revenueSharePercent;
        }

        public final void setRevenueSharePercent(String revenueSharePercent) {
            this.revenueSharePercent = revenueSharePercent;
        }

        @Override
        public final Builder revenueSharePercent(String revenueSharePercent) {
            this.revenueSharePercent = revenueSharePercent;
            return this;
        }

        public final String getEffectiveFrom() {
            return effectiveFrom;
        }

        public final void setEffectiveFrom(String effectiveFrom) {
            this.effectiveFrom = effectiveFrom;
        }

        @Override
        public final Builder effectiveFrom(String effectiveFrom) {
            this.effectiveFrom = effectiveFrom;
            return this;
        }

        public final String getEffectiveUntil() {
            return effectiveUntil;
        }

        public final void setEffectiveUntil(String effectiveUntil) {
            this.effectiveUntil = effectiveUntil;
        }

        @Override
        public final Builder effectiveUntil(String effectiveUntil) {
            this.effectiveUntil = effectiveUntil;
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

        @Override
        public final Builder status(AllocationStatus status) {
            // This follows the same null-clearing and string-storage rule as
            // entityType(EntityType).
            this.status(status == null ? null : status.toString());
            return this;
        }

        @Override
        public RevenueAttributionAllocationSummary build() {
            return new RevenueAttributionAllocationSummary(this);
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
