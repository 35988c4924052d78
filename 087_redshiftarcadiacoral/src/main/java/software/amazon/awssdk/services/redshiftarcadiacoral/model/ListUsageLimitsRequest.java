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

import software.amazon.awssdk.awscore.AwsRequestOverrideConfiguration;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class ListUsageLimitsRequest extends RedshiftArcadiaCoralRequest implements
        ToCopyableBuilder<ListUsageLimitsRequest.Builder, ListUsageLimitsRequest> {
    /**
     * The getter is the raw string accessor, not the enum one, so marshalling sends the value
     * exactly as it was stored.
     */
    private static final SdkField<String> FEATURE_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("featureType").getter(getter(ListUsageLimitsRequest::featureTypeAsString)).setter(setter(Builder::featureType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("featureType").build()).build();

    private static final SdkField<String> MARKER_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("marker")
            .getter(getter(ListUsageLimitsRequest::marker)).setter(setter(Builder::marker))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("marker").build()).build();

    /**
     * maxRecords is a boxed Integer so that null can mean no limit was given; it is sent as an
     * integer only when set.
     */
    private static final SdkField<Integer> MAX_RECORDS_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("maxRecords").getter(getter(ListUsageLimitsRequest::maxRecords)).setter(setter(Builder::maxRecords))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("maxRecords").build()).build();

    private static final SdkField<String> RESOURCE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("resourceArn").getter(getter(ListUsageLimitsRequest::resourceArn)).setter(setter(Builder::resourceArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("resourceArn").build()).build();

    private static final SdkField<String> USAGE_LIMIT_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("usageLimitId").getter(getter(ListUsageLimitsRequest::usageLimitId)).setter(setter(Builder::usageLimitId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("usageLimitId").build()).build();

    /**
     * As with featureType, the field reads the raw string so that unknown values get through
     * unchanged.
     */
    private static final SdkField<String> USAGE_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("usageType").getter(getter(ListUsageLimitsRequest::usageTypeAsString)).setter(setter(Builder::usageType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("usageType").build()).build();

    /**
     * This list fixes the order in which the six payload members are walked when the request is
     * marshalled.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(FEATURE_TYPE_FIELD,
            MARKER_FIELD, MAX_RECORDS_FIELD, RESOURCE_ARN_FIELD, USAGE_LIMIT_ID_FIELD, USAGE_TYPE_FIELD));

    private final String featureType;

    private final String marker;

    private final Integer maxRecords;

    private final String resourceArn;

    private final String usageLimitId;

    private final String usageType;

    /**
     * Every field is copied straight from the builder, and nothing is checked or defaulted while
     * the request is built.
     */
    private ListUsageLimitsRequest(BuilderImpl builder) {
        super(builder);
        this.featureType = builder.featureType;
        this.marker = builder.marker;
        this.maxRecords = builder.maxRecords;
        this.resourceArn = builder.resourceArn;
        this.usageLimitId = builder.usageLimitId;
        this.usageType = builder.usageType;
    }

    /**
     * <p>
     * The feature type for which to limit the results.
     * </p>
     * <p>
     * The raw value is available from {@link #featureTypeAsString}.
     * </p>
     * 
     * @return The feature type for which to limit the results.
     * @see UsageLimitFeatureType
     */
    @Deprecated
    public final UsageLimitFeatureType featureType() {
        // The stored raw string is turned into the enum on every call; what a string with no
        // matching constant turns into is decided by fromValue.
        return UsageLimitFeatureType.fromValue(featureType);
    }

    /**
     * <p>
     * The feature type for which to limit the results, as the raw string value.
     * </p>
     * 
     * @return The feature type for which to limit the results.
     * @see UsageLimitFeatureType
     */
    @Deprecated
    public final String featureTypeAsString() {
        return featureType;
    }

    /**
     * <p>
     * The marker
     * </p>
     * 
     * @return The marker
     */
    public final String marker() {
        return marker;
    }

    /**
     * <p>
     * The max record for ListUsageLimits
     * </p>
     * 
     * @return The max record for ListUsageLimits
     */
    public final Integer maxRecords() {
        return maxRecords;
    }

    /**
     * <p>
     * The resource arn
     * </p>
     * 
     * @return The resource arn
     */
    public final String resourceArn() {
        return resourceArn;
    }

    /**
     * <p>
     * The unique identifier for the usage limit to return.
     * </p>
     * 
     * @return The unique identifier for the usage limit to return.
     */
    public final String usageLimitId() {
        return usageLimitId;
    }

    /**
     * <p>
     * The type of usage limit for ListUSageLimits.
     * </p>
     * <p>
     * The raw value is available from {@link #usageTypeAsString}.
     * </p>
     * 
     * @return The type of usage limit for ListUSageLimits.
     * @see UsageLimitUsageType
     */
    public final UsageLimitUsageType usageType() {
        // Conversion happens on read, so the raw value from usageTypeAsString() is the one used by
        // equality, hashing and marshalling.
        return UsageLimitUsageType.fromValue(usageType);
    }

    /**
     * <p>
     * The type of usage limit for ListUSageLimits, as the raw string value.
     * </p>
     * 
     * @return The type of usage limit for ListUSageLimits.
     * @see UsageLimitUsageType
     */
    public final String usageTypeAsString() {
        return usageType;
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

    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        // Hashing uses the raw strings for the two enum-backed fields, matching equalsBySdkFields,
        // so equal requests always hash alike.
        hashCode = 31 * hashCode + Objects.hashCode(featureTypeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(marker());
        hashCode = 31 * hashCode + Objects.hashCode(maxRecords());
        hashCode = 31 * hashCode + Objects.hashCode(resourceArn());
        hashCode = 31 * hashCode + Objects.hashCode(usageLimitId());
        hashCode = 31 * hashCode + Objects.hashCode(usageTypeAsString());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // The superclass check covers request-level state such as override configuration, and the
        // field check covers the six payload members; both must agree.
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
        if (!(obj instanceof ListUsageLimitsRequest)) {
            return false;
        }
        ListUsageLimitsRequest other = (ListUsageLimitsRequest) obj;
        // Enum-backed members are compared by their raw strings, so two requests holding the same
        // unrecognised value still compare equal.
        return Objects.equals(featureTypeAsString(), other.featureTypeAsString()) && Objects.equals(marker(), other.marker())
                && Objects.equals(maxRecords(), other.maxRecords()) && Objects.equals(resourceArn(), other.resourceArn())
                && Objects.equals(usageLimitId(), other.usageLimitId())
                && Objects.equals(usageTypeAsString(), other.usageTypeAsString());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        return ToString.builder("ListUsageLimitsRequest").add("FeatureType", featureTypeAsString()).add("Marker", marker())
                .add("MaxRecords", maxRecords()).add("ResourceArn", resourceArn()).add("UsageLimitId", usageLimitId())
                .add("UsageType", usageTypeAsString()).build();
    }

    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "featureType":
            // Enum-backed fields are handed out as raw strings here, so callers must ask for
            // String.class; asking for the enum class makes cast throw.
            return Optional.ofNullable(clazz.cast(featureTypeAsString()));
        case "marker":
            return Optional.ofNullable(clazz.cast(marker()));
        case "maxRecords":
            return Optional.ofNullable(clazz.cast(maxRecords()));
        case "resourceArn":
            return Optional.ofNullable(clazz.cast(resourceArn()));
        case "usageLimitId":
            return Optional.ofNullable(clazz.cast(usageLimitId()));
        case "usageType":
            return Optional.ofNullable(clazz.cast(usageTypeAsString()));
        default:
            return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    /**
     * Adapts a typed accessor for SdkField; the cast throws if any object other than this request
     * is passed.
     */
    private static <T> Function<Object, T> getter(Function<ListUsageLimitsRequest, T> g) {
        return obj -> g.apply((ListUsageLimitsRequest) obj);
    }

    /**
     * Setters act on the Builder, not on the immutable request, which is why the target is cast to
     * Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    public interface Builder extends RedshiftArcadiaCoralRequest.Builder, SdkPojo,
            CopyableBuilder<Builder, ListUsageLimitsRequest> {
        /**
         * <p>
         * The feature type for which to limit the results.
         * </p>
         * 
         * @param featureType
         *        The feature type for which to limit the results.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see UsageLimitFeatureType
         */
        @Deprecated
        Builder featureType(String featureType);

        /**
         * <p>
         * The feature type for which to limit the results.
         * </p>
         * 
         * @param featureType
         *        The feature type for which to limit the results.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see UsageLimitFeatureType
         */
        @Deprecated
        Builder featureType(UsageLimitFeatureType featureType);

        /**
         * <p>
         * The marker
         * </p>
         * 
         * @param marker
         *        The marker
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder marker(String marker);

        /**
         * <p>
         * The max record for ListUsageLimits
         * </p>
         * 
         * @param maxRecords
         *        The max record for ListUsageLimits
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder maxRecords(Integer maxRecords);

        /**
         * <p>
         * The resource arn
         * </p>
         * 
         * @param resourceArn
         *        The resource arn
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder resourceArn(String resourceArn);

        /**
         * <p>
         * The unique identifier for the usage limit to return.
         * </p>
         * 
         * @param usageLimitId
         *        The unique identifier for the usage limit to return.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder usageLimitId(String usageLimitId);

        /**
         * <p>
         * The type of usage limit for ListUSageLimits.
         * </p>
         * 
         * @param usageType
         *        The type of usage limit for ListUSageLimits.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see UsageLimitUsageType
         */
        Builder usageType(String usageType);

        /**
         * <p>
         * The type of usage limit for ListUSageLimits.
         * </p>
         * 
         * @param usageType
         *        The type of usage limit for ListUSageLimits.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see UsageLimitUsageType
         */
        Builder usageType(UsageLimitUsageType usageType);

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    static final class BuilderImpl extends RedshiftArcadiaCoralRequest.BuilderImpl implements Builder {
        private String featureType;

        private String marker;

        private Integer maxRecords;

        private String resourceArn;

        private String usageLimitId;

        private String usageType;

        private BuilderImpl() {
        }

        /**
         * The model is copied through the fluent setters, and super(model) carries the
         * request-level settings into the new builder as well.
         */
        private BuilderImpl(ListUsageLimitsRequest model) {
            super(model);
            featureType(model.featureType);
            marker(model.marker);
            maxRecords(model.maxRecords);
            resourceArn(model.resourceArn);
            usageLimitId(model.usageLimitId);
            usageType(model.usageType);
        }

        /**
         * Bean-style getter and setter pairs like this one let serializers fill the builder by
         * property name; the fluent setters are marked Transient so they are not taken for bean
         * properties.
         */
        @Deprecated
        public final String getFeatureType() {
            return featureType;
        }

        @Deprecated
        public final void setFeatureType(String featureType) {
            this.featureType = featureType;
        }

        @Override
        @Transient
        @Deprecated
        public final Builder featureType(String featureType) {
            this.featureType = featureType;
            return this;
        }

        @Override
        @Transient
        @Deprecated
        public final Builder featureType(UsageLimitFeatureType featureType) {
            // The enum is stored by its string form, so featureTypeAsString() hands back exactly
            // what was set and a null enum clears the field.
            this.featureType(featureType == null ? null : featureType.toString());
            return this;
        }

        public final String getMarker() {
            return marker;
        }

        public final void setMarker(String marker) {
            this.marker = marker;
        }

        @Override
        @Transient
        public final Builder marker(String marker) {
            this.marker = marker;
            return this;
        }

        public final Integer getMaxRecords() {
            return maxRecords;
        }

        public final void setMaxRecords(Integer maxRecords) {
            this.maxRecords = maxRecords;
        }

        @Override
        @Transient
        public final Builder maxRecords(Integer maxRecords) {
            this.maxRecords = maxRecords;
            return this;
        }

        public final String getResourceArn() {
            return resourceArn;
        }

        public final void setResourceArn(String resourceArn) {
            this.resourceArn = resourceArn;
        }

        @Override
        @Transient
        public final Builder resourceArn(String resourceArn) {
            this.resourceArn = resourceArn;
            return this;
        }

        public final String getUsageLimitId() {
            return usageLimitId;
        }

        public final void setUsageLimitId(String usageLimitId) {
            this.usageLimitId = usageLimitId;
        }

        @Override
        @Transient
        public final Builder usageLimitId(String usageLimitId) {
            this.usageLimitId = usageLimitId;
            return this;
        }

        public final String getUsageType() {
            return usageType;
        }

        public final void setUsageType(String usageType) {
            this.usageType = usageType;
        }

        @Override
        @Transient
        public final Builder usageType(String usageType) {
            this.usageType = usageType;
            return this;
        }

        @Override
        @Transient
        public final Builder usageType(UsageLimitUsageType usageType) {
            // Like featureType, the enum is kept as its string, so values the enum has no constant
            // for can still be set through the string overload and sent as is.
            this.usageType(usageType == null ? null : usageType.toString());
            return this;
        }

        /**
         * Overridden only to narrow the return type to this Builder so chained calls keep their
         * request-specific methods.
         */
        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        /**
         * Same narrowing for the consumer form; the consumer itself is handed to the superclass
         * builder unchanged.
         */
        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        @Override
        public ListUsageLimitsRequest build() {
            return new ListUsageLimitsRequest(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }
    }
}
