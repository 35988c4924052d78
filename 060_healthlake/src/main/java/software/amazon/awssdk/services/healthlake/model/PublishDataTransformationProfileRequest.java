package software.amazon.awssdk.services.healthlake.model;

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
import software.amazon.awssdk.awscore.AwsRequestOverrideConfiguration;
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
 * Request to publish a named version of a data transformation profile.
 */
public final class PublishDataTransformationProfileRequest extends HealthLakeRequest implements
                                                                                    ToCopyableBuilder<PublishDataTransformationProfileRequest.Builder, PublishDataTransformationProfileRequest> {
    /**
     * The member name and the payload location name must stay identical to the keys used in
     * getValueForField and memberNameToFieldInitializer, or lookups by name silently miss.
     */
    private static final SdkField<String> PROFILE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ProfileId").getter(getter(PublishDataTransformationProfileRequest::profileId))
            .setter(setter(PublishDataTransformationProfileRequest.Builder::profileId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ProfileId").build())
            .build();

    private static final SdkField<String> SOURCE_FORMAT_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("SourceFormat").getter(getter(PublishDataTransformationProfileRequest::sourceFormatAsString))
            .setter(setter(PublishDataTransformationProfileRequest.Builder::sourceFormat))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("SourceFormat").build())
            .build();

    /**
     * Declared as a boxed Integer so an unset version stays null and is left out of the payload
     * instead of being sent as 0.
     */
    private static final SdkField<Integer> FROM_EXISTING_VERSION_FIELD = SdkField
            .<Integer> builder(MarshallingType.INTEGER).memberName("FromExistingVersion")
            .getter(getter(PublishDataTransformationProfileRequest::fromExistingVersion))
            .setter(setter(PublishDataTransformationProfileRequest.Builder::fromExistingVersion))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("FromExistingVersion").build())
            .build();

    private static final SdkField<String> CHANGE_DESCRIPTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ChangeDescription")
            .getter(getter(PublishDataTransformationProfileRequest::changeDescription))
            .setter(setter(PublishDataTransformationProfileRequest.Builder::changeDescription))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ChangeDescription").build())
            .build();

    /**
     * Order here is the order the marshaller walks the fields; every entry must also appear in
     * SDK_NAME_TO_FIELD under its member name.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(PROFILE_ID_FIELD,
            SOURCE_FORMAT_FIELD, FROM_EXISTING_VERSION_FIELD, CHANGE_DESCRIPTION_FIELD));

    /**
     * Built after the four field constants above it; static initializers run in textual order, so
     * moving this line above them would fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String profileId;

    private final String sourceFormat;

    private final Integer fromExistingVersion;

    private final String changeDescription;

    /**
     * Copies references from the builder, so later changes to that builder do not affect this
     * built request.
     */
    private PublishDataTransformationProfileRequest(BuilderImpl builder) {
        super(builder);
        this.profileId = builder.profileId;
        this.sourceFormat = builder.sourceFormat;
        this.fromExistingVersion = builder.fromExistingVersion;
        this.changeDescription = builder.changeDescription;
    }

    /**
     * <p>
     * The unique identifier of the data transformation profile to create the version from.
     * </p>
     *
     * @return The unique identifier of the data transformation profile to create the version from.
     */
    public final String profileId() {
        return profileId;
    }

    /**
     * <p>
     * The source format for the version.
     * </p>
     *
     * @return The source format for the version.
     * @see SourceFormat
     */
    public final SourceFormat sourceFormat() {
        // The raw string is kept as received, so a value this SDK version does not know maps to
        // the enum's unknown constant rather than failing; use sourceFormatAsString to see the
        // exact value.
        return SourceFormat.fromValue(sourceFormat);
    }

    /**
     * <p>
     * The source format for the version, as the raw string value.
     * </p>
     *
     * @return The source format for the version.
     * @see SourceFormat
     */
    public final String sourceFormatAsString() {
        return sourceFormat;
    }

    /**
     * <p>
     * The version to copy configuration from.
     * </p>
     *
     * @return The version to copy configuration from.
     */
    public final Integer fromExistingVersion() {
        return fromExistingVersion;
    }

    /**
     * <p>
     * An optional description explaining what changes or purpose this version represents.
     * </p>
     *
     * @return An optional description explaining what changes or purpose this version represents.
     */
    public final String changeDescription() {
        return changeDescription;
    }

    @Override
    public Builder toBuilder() {
        // The returned builder starts with this request's values and override configuration;
        // changing it leaves this request untouched.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder type so serializers can create it through its bean-style
     * get/set methods.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        // Seeds with the parent's hash so requests differing only in override configuration
        // usually hash differently.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(profileId());
        // Hashes the raw string rather than the enum, matching equals, so two requests with the
        // same unknown format string still hash alike.
        hashCode = 31 * hashCode + Objects.hashCode(sourceFormatAsString());
        hashCode = 31 * hashCode + Objects.hashCode(fromExistingVersion());
        hashCode = 31 * hashCode + Objects.hashCode(changeDescription());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the inherited state (such as override configuration) and the four model fields must
        // match; equalsBySdkFields alone ignores the inherited part.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The class is final, so instanceof here admits only exact instances of this type.
        if (!(obj instanceof PublishDataTransformationProfileRequest)) {
            return false;
        }
        PublishDataTransformationProfileRequest other = (PublishDataTransformationProfileRequest) obj;
        return Objects.equals(profileId(), other.profileId())
                && Objects.equals(sourceFormatAsString(), other.sourceFormatAsString())
                && Objects.equals(fromExistingVersion(), other.fromExistingVersion())
                && Objects.equals(changeDescription(), other.changeDescription());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        return ToString.builder("PublishDataTransformationProfileRequest").add("ProfileId", profileId())
                .add("SourceFormat", sourceFormatAsString()).add("FromExistingVersion", fromExistingVersion())
                .add("ChangeDescription", changeDescription()).build();
    }

    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "ProfileId":
            // clazz.cast throws ClassCastException when the requested type does not match the
            // field's type, e.g. asking for Integer.class on "ProfileId"; a null field yields an
            // empty Optional.
            return Optional.ofNullable(clazz.cast(profileId()));
        case "SourceFormat":
            return Optional.ofNullable(clazz.cast(sourceFormatAsString()));
        case "FromExistingVersion":
            return Optional.ofNullable(clazz.cast(fromExistingVersion()));
        case "ChangeDescription":
            return Optional.ofNullable(clazz.cast(changeDescription()));
        // Unknown member names, including a wrong case such as "profileId", give an empty Optional
        // rather than an error.
        default:
            return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("ProfileId", PROFILE_ID_FIELD);
        map.put("SourceFormat", SOURCE_FORMAT_FIELD);
        map.put("FromExistingVersion", FROM_EXISTING_VERSION_FIELD);
        map.put("ChangeDescription", CHANGE_DESCRIPTION_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the untyped form SdkField needs; a wrong object type fails with
     * ClassCastException at call time.
     */
    private static <T> Function<Object, T> getter(Function<PublishDataTransformationProfileRequest, T> g) {
        return obj -> g.apply((PublishDataTransformationProfileRequest) obj);
    }

    /**
     * Same adaptation for setters; the target is always a Builder, never a built request, since
     * requests are immutable.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * A builder is mutable and not thread-safe; confine each instance to one thread or build a
     * fresh one per request.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends HealthLakeRequest.Builder,
            SdkPojo,
            CopyableBuilder<Builder, PublishDataTransformationProfileRequest> {
        /**
         * <p>
         * The unique identifier of the data transformation profile to create the version from.
         * </p>
         *
         * @param profileId
         *        The unique identifier of the data transformation profile to create the version from.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder profileId(String profileId);

        /**
         * <p>
         * The source format for the version.
         * </p>
         *
         * @param sourceFormat
         *        The source format for the version.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see SourceFormat
         */
        Builder sourceFormat(String sourceFormat);

        /**
         * <p>
         * The source format for the version.
         * </p>
         *
         * @param sourceFormat
         *        The source format for the version.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see SourceFormat
         */
        Builder sourceFormat(SourceFormat sourceFormat);

        /**
         * <p>
         * The version to copy configuration from.
         * </p>
         *
         * @param fromExistingVersion
         *        The version to copy configuration from.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder fromExistingVersion(Integer fromExistingVersion);

        /**
         * <p>
         * An optional description explaining what changes or purpose this version represents.
         * </p>
         *
         * @param changeDescription
         *        An optional description explaining what changes or purpose this version represents.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder changeDescription(String changeDescription);

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    /**
     * Holds nullable raw values until build(); nothing is validated here, so required fields such
     * as profileId are only checked by the service.
     */
    static final class BuilderImpl extends HealthLakeRequest.BuilderImpl implements Builder {
        private String profileId;

        private String sourceFormat;

        private Integer fromExistingVersion;

        private String changeDescription;

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters so any logic added to them also applies when copying
         * from an existing request.
         */
        private BuilderImpl(PublishDataTransformationProfileRequest model) {
            super(model);
            profileId(model.profileId);
            sourceFormat(model.sourceFormat);
            fromExistingVersion(model.fromExistingVersion);
            changeDescription(model.changeDescription);
        }

        /**
         * The bean-style getters and setters below mirror the fluent ones and write the same
         * fields; either style may be used by serializers.
         */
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

        public final String getSourceFormat() {
            return sourceFormat;
        }

        public final void setSourceFormat(String sourceFormat) {
            this.sourceFormat = sourceFormat;
        }

        @Override
        public final Builder sourceFormat(String sourceFormat) {
            this.sourceFormat = sourceFormat;
            return this;
        }

        @Override
        public final Builder sourceFormat(SourceFormat sourceFormat) {
            // The enum overload stores the enum's string form, so both overloads end up in the
            // same String field; a null enum clears the field rather than throwing.
            this.sourceFormat(sourceFormat == null ? null : sourceFormat.toString());
            return this;
        }

        public final Integer getFromExistingVersion() {
            return fromExistingVersion;
        }

        public final void setFromExistingVersion(Integer fromExistingVersion) {
            this.fromExistingVersion = fromExistingVersion;
        }

        @Override
        public final Builder fromExistingVersion(Integer fromExistingVersion) {
            this.fromExistingVersion = fromExistingVersion;
            return this;
        }

        public final String getChangeDescription() {
            return changeDescription;
        }

        public final void setChangeDescription(String changeDescription) {
            this.changeDescription = changeDescription;
        }

        @Override
        public final Builder changeDescription(String changeDescription) {
            this.changeDescription = changeDescription;
            return this;
        }

        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            // Delegates storage to the parent builder and returns this so chaining keeps the
            // subtype.
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        @Override
        public PublishDataTransformationProfileRequest build() {
            // Every build() makes a new request, so one builder can produce several independent
            // requests.
            return new PublishDataTransformationProfileRequest(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // The builder shares the request's field list, letting the same SdkField setters
            // populate it during unmarshalling.
            return SDK_FIELDS;
        }

        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
