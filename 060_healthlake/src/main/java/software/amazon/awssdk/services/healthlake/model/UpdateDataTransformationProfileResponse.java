package software.amazon.awssdk.services.healthlake.model;

import java.time.Instant;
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
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Immutable result of an update. Both format fields are kept as the raw strings the service sent,
 * so values unknown to this SDK are preserved rather than lost.
 */
public final class UpdateDataTransformationProfileResponse extends HealthLakeResponse implements
        ToCopyableBuilder<UpdateDataTransformationProfileResponse.Builder, UpdateDataTransformationProfileResponse> {
    private static final SdkField<String> PROFILE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ProfileId").getter(getter(UpdateDataTransformationProfileResponse::profileId))
            .setter(setter(Builder::profileId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ProfileId").build()).build();

    /**
     * The getter uses the AsString accessor and the setter takes a String. Marshalling therefore
     * round-trips the raw value even when SourceFormat has no matching constant.
     */
    private static final SdkField<String> SOURCE_FORMAT_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("SourceFormat").getter(getter(UpdateDataTransformationProfileResponse::sourceFormatAsString))
            .setter(setter(Builder::sourceFormat))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("SourceFormat").build()).build();

    /**
     * Mirrors SOURCE_FORMAT_FIELD: the raw string is marshalled so that an unrecognized target
     * format survives unchanged.
     */
    private static final SdkField<String> TARGET_FORMAT_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("TargetFormat").getter(getter(UpdateDataTransformationProfileResponse::targetFormatAsString))
            .setter(setter(Builder::targetFormat))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("TargetFormat").build()).build();

    private static final SdkField<String> PROFILE_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ProfileName").getter(getter(UpdateDataTransformationProfileResponse::profileName))
            .setter(setter(Builder::profileName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ProfileName").build()).build();

    /**
     * Marshalled as an INSTANT. The wire timestamp format is left to the protocol layer, not
     * chosen here.
     */
    private static final SdkField<Instant> LAST_UPDATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("LastUpdatedAt").getter(getter(UpdateDataTransformationProfileResponse::lastUpdatedAt))
            .setter(setter(Builder::lastUpdatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("LastUpdatedAt").build()).build();

    /**
     * This must list the same five members that memberNameToFieldInitializer maps by name.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(PROFILE_ID_FIELD,
            SOURCE_FORMAT_FIELD, TARGET_FORMAT_FIELD, PROFILE_NAME_FIELD, LAST_UPDATED_AT_FIELD));

    /**
     * This initializer reads the field constants above, so it has to stay below all of them to
     * avoid storing nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String profileId;

    /**
     * The format is stored as a String and converted to the enum only on request.
     */
    private final String sourceFormat;

    private final String targetFormat;

    private final String profileName;

    private final Instant lastUpdatedAt;

    private UpdateDataTransformationProfileResponse(BuilderImpl builder) {
        super(builder);
        this.profileId = builder.profileId;
        this.sourceFormat = builder.sourceFormat;
        this.targetFormat = builder.targetFormat;
        this.profileName = builder.profileName;
        this.lastUpdatedAt = builder.lastUpdatedAt;
    }

    /**
     * <p>
     * The unique Id of the updated Data Transformation Profile.
     * </p>
     * 
     * @return The unique Id of the updated Data Transformation Profile.
     */
    public final String profileId() {
        return profileId;
    }

    /**
     * <p>
     * The source file format of your data for a specific data channel.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #sourceFormat} will
     * return {@link SourceFormat#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #sourceFormatAsString}.
     * </p>
     * 
     * @return The source file format of your data for a specific data channel.
     * @see SourceFormat
     */
    public final SourceFormat sourceFormat() {
        // The conversion runs on every call. The stored string is never replaced by the enum, so
        // sourceFormatAsString() still returns exactly what was received.
        return SourceFormat.fromValue(sourceFormat);
    }

    /**
     * <p>
     * The source file format of your data for a specific data channel.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #sourceFormat} will
     * return {@link SourceFormat#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #sourceFormatAsString}.
     * </p>
     * 
     * @return The source file format of your data for a specific data channel.
     * @see SourceFormat
     */
    public final String sourceFormatAsString() {
        return sourceFormat;
    }

    /**
     * <p>
     * The target file format of your data for a specific data channel.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #targetFormat} will
     * return {@link TargetFormat#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #targetFormatAsString}.
     * </p>
     * 
     * @return The target file format of your data for a specific data channel.
     * @see TargetFormat
     */
    public final TargetFormat targetFormat() {
        return TargetFormat.fromValue(targetFormat);
    }

    /**
     * <p>
     * The target file format of your data for a specific data channel.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #targetFormat} will
     * return {@link TargetFormat#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #targetFormatAsString}.
     * </p>
     * 
     * @return The target file format of your data for a specific data channel.
     * @see TargetFormat
     */
    public final String targetFormatAsString() {
        return targetFormat;
    }

    /**
     * <p>
     * The updated name for your Data Transformation Profile.
     * </p>
     * 
     * @return The updated name for your Data Transformation Profile.
     */
    public final String profileName() {
        return profileName;
    }

    /**
     * <p>
     * The timestamp for when your HealthLake data store was last updated.
     * </p>
     * 
     * @return The timestamp for when your HealthLake data store was last updated.
     */
    public final Instant lastUpdatedAt() {
        return lastUpdatedAt;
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
        hashCode = 31 * hashCode + Objects.hashCode(profileId());
        // Hashing uses the raw strings. Two different unrecognized formats, which would both map
        // to the same unknown enum constant, still hash and compare as distinct.
        hashCode = 31 * hashCode + Objects.hashCode(sourceFormatAsString());
        hashCode = 31 * hashCode + Objects.hashCode(targetFormatAsString());
        hashCode = 31 * hashCode + Objects.hashCode(profileName());
        hashCode = 31 * hashCode + Objects.hashCode(lastUpdatedAt());
        return hashCode;
    }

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
        if (!(obj instanceof UpdateDataTransformationProfileResponse)) {
            return false;
        }
        UpdateDataTransformationProfileResponse other = (UpdateDataTransformationProfileResponse) obj;
        // The comparison uses raw strings for the same reason as hashCode, which keeps equals and
        // hashCode consistent.
        return Objects.equals(profileId(), other.profileId())
                && Objects.equals(sourceFormatAsString(), other.sourceFormatAsString())
                && Objects.equals(targetFormatAsString(), other.targetFormatAsString())
                && Objects.equals(profileName(), other.profileName())
                && Objects.equals(lastUpdatedAt(), other.lastUpdatedAt());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be
     * redacted from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        // No field here is marked sensitive, so every value, including the raw format strings, is
        // printed as is.
        return ToString.builder("UpdateDataTransformationProfileResponse").add("ProfileId", profileId())
                .add("SourceFormat", sourceFormatAsString()).add("TargetFormat", targetFormatAsString())
                .add("ProfileName", profileName()).add("LastUpdatedAt", lastUpdatedAt()).build();
    }

    /**
     * The format members come back as their raw strings. Requesting them with SourceFormat.class
     * or TargetFormat.class throws ClassCastException when a value is present. A member that is
     * unset, or a name that is unknown, yields empty.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "ProfileId":
                return Optional.ofNullable(clazz.cast(profileId()));
            case "SourceFormat":
                return Optional.ofNullable(clazz.cast(sourceFormatAsString()));
            case "TargetFormat":
                return Optional.ofNullable(clazz.cast(targetFormatAsString()));
            case "ProfileName":
                return Optional.ofNullable(clazz.cast(profileName()));
            case "LastUpdatedAt":
                return Optional.ofNullable(clazz.cast(lastUpdatedAt()));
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
     * The keys must equal each field's memberName. getValueForField uses the same strings.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("ProfileId", PROFILE_ID_FIELD);
        map.put("SourceFormat", SOURCE_FORMAT_FIELD);
        map.put("TargetFormat", TARGET_FORMAT_FIELD);
        map.put("ProfileName", PROFILE_NAME_FIELD);
        map.put("LastUpdatedAt", LAST_UPDATED_AT_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Unchecked downcast for SdkField's Object-based getter. Any other argument type throws
     * ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<UpdateDataTransformationProfileResponse, T> g) {
        return obj -> g.apply((UpdateDataTransformationProfileResponse) obj);
    }

    /**
     * Same adaptation for the setter side. The target object must be a Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends HealthLakeResponse.Builder,
            SdkPojo, CopyableBuilder<Builder, UpdateDataTransformationProfileResponse> {
        /**
         * <p>
         * The unique Id of the updated Data Transformation Profile.
         * </p>
         * 
         * @param profileId
         *        The unique Id of the updated Data Transformation Profile.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder profileId(String profileId);

        /**
         * <p>
         * The source file format of your data for a specific data channel.
         * </p>
         * 
         * @param sourceFormat
         *        The source file format of your data for a specific data channel.
         * @see SourceFormat
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see SourceFormat
         */
        Builder sourceFormat(String sourceFormat);

        /**
         * <p>
         * The source file format of your data for a specific data channel.
         * </p>
         * 
         * @param sourceFormat
         *        The source file format of your data for a specific data channel.
         * @see SourceFormat
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see SourceFormat
         */
        Builder sourceFormat(SourceFormat sourceFormat);

        /**
         * <p>
         * The target file format of your data for a specific data channel.
         * </p>
         * 
         * @param targetFormat
         *        The target file format of your data for a specific data channel.
         * @see TargetFormat
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see TargetFormat
         */
        Builder targetFormat(String targetFormat);

        /**
         * <p>
         * The target file format of your data for a specific data channel.
         * </p>
         * 
         * @param targetFormat
         *        The target file format of your data for a specific data channel.
         * @see TargetFormat
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see TargetFormat
         */
        Builder targetFormat(TargetFormat targetFormat);

        /**
         * <p>
         * The updated name for your Data Transformation Profile.
         * </p>
         * 
         * @param profileName
         *        The updated name for your Data Transformation Profile.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder profileName(String profileName);

        /**
         * <p>
         * The timestamp for when your HealthLake data store was last updated.
         * </p>
         * 
         * @param lastUpdatedAt
         *        The timestamp for when your HealthLake data store was last updated.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder lastUpdatedAt(Instant lastUpdatedAt);
    }

    static final class BuilderImpl extends HealthLakeResponse.BuilderImpl implements Builder {
        private String profileId;

        private String sourceFormat;

        private String targetFormat;

        private String profileName;

        private Instant lastUpdatedAt;

        private BuilderImpl() {
        }

        /**
         * Copies the raw strings through the String overloads, so an unrecognized format is
         * carried over unchanged instead of passing through the enum.
         */
        private BuilderImpl(UpdateDataTransformationProfileResponse model) {
            super(model);
            profileId(model.profileId);
            sourceFormat(model.sourceFormat);
            targetFormat(model.targetFormat);
            profileName(model.profileName);
            lastUpdatedAt(model.lastUpdatedAt);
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

        public final String getSourceFormat() {
            return sourceFormat;
        }

        /**
         * The bean setter stores the string without checking it against SourceFormat. Any value,
         * including one this SDK does not know, is accepted.
         */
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
            // The enum overload stores only the enum's string form, so the builder always holds a
            // String. A null enum clears the field.
            this.sourceFormat(sourceFormat == null ? null : sourceFormat.toString());
            return this;
        }

        public final String getTargetFormat() {
            return targetFormat;
        }

        public final void setTargetFormat(String targetFormat) {
            this.targetFormat = targetFormat;
        }

        @Override
        public final Builder targetFormat(String targetFormat) {
            this.targetFormat = targetFormat;
            return this;
        }

        @Override
        public final Builder targetFormat(TargetFormat targetFormat) {
            // Same conversion as sourceFormat(SourceFormat): the string form is stored, and null
            // clears the field.
            this.targetFormat(targetFormat == null ? null : targetFormat.toString());
            return this;
        }

        public final String getProfileName() {
            return profileName;
        }

        public final void setProfileName(String profileName) {
            this.profileName = profileName;
        }

        @Override
        public final Builder profileName(String profileName) {
            this.profileName = profileName;
            return this;
        }

        public final Instant getLastUpdatedAt() {
            return lastUpdatedAt;
        }

        public final void setLastUpdatedAt(Instant lastUpdatedAt) {
            this.lastUpdatedAt = lastUpdatedAt;
        }

        @Override
        public final Builder lastUpdatedAt(Instant lastUpdatedAt) {
            this.lastUpdatedAt = lastUpdatedAt;
            return this;
        }

        @Override
        public UpdateDataTransformationProfileResponse build() {
            // Building reads the builder's current field values. Later changes to the builder do
            // not alter a response that was already built, because its fields are final.
            return new UpdateDataTransformationProfileResponse(this);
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
