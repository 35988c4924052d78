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
import software.amazon.awssdk.core.traits.MapTrait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Immutable request for updating a Data Transformation Profile. Every field is read from the
 * builder once, at construction, and is never reassigned. To change a value, use toBuilder(), set
 * the value and build again.
 */
public final class UpdateDataTransformationProfileRequest extends HealthLakeRequest implements
        ToCopyableBuilder<UpdateDataTransformationProfileRequest.Builder, UpdateDataTransformationProfileRequest> {
    private static final SdkField<String> PROFILE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ProfileId").getter(getter(UpdateDataTransformationProfileRequest::profileId))
            .setter(setter(Builder::profileId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ProfileId").build()).build();

    /**
     * The mapping travels in the payload as a string-to-string map. Each entry is written with the
     * location names "key" and "value", and every value is marshalled as a plain string.
     */
    private static final SdkField<Map<String, String>> PROFILE_MAPPING_FIELD = SdkField
            .<Map<String, String>> builder(MarshallingType.MAP).memberName("ProfileMapping")
            .getter(getter(UpdateDataTransformationProfileRequest::profileMapping)).setter(setter(Builder::profileMapping))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ProfileMapping").build(),
                    MapTrait.builder().keyLocationName("key").valueLocationName("value")
                            .valueFieldInfo(SdkField.<String> builder(MarshallingType.STRING)
                                    .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("value").build())
                                    .build()).build()).build();

    private static final SdkField<String> CHANGE_DESCRIPTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ChangeDescription").getter(getter(UpdateDataTransformationProfileRequest::changeDescription))
            .setter(setter(Builder::changeDescription))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ChangeDescription").build())
            .build();

    /**
     * This lists every marshalled member exactly once. It must name the same fields as
     * memberNameToFieldInitializer, so that iteration by list and lookup by name agree.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(PROFILE_ID_FIELD,
            PROFILE_MAPPING_FIELD, CHANGE_DESCRIPTION_FIELD));

    /**
     * Java runs static initializers in textual order. This line must stay below the three field
     * constants; otherwise the map would be built while they are still null.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String profileId;

    private final Map<String, String> profileMapping;

    private final String changeDescription;

    private UpdateDataTransformationProfileRequest(BuilderImpl builder) {
        super(builder);
        this.profileId = builder.profileId;
        // The builder's setters always send the map through ProfileMappingCopier. What arrives
        // here is either that result or the builder's placeholder, never the caller's original
        // reference.
        this.profileMapping = builder.profileMapping;
        this.changeDescription = builder.changeDescription;
    }

    /**
     * <p>
     * The unique Id of the Data Transformation Profile that you are updating.
     * </p>
     * 
     * @return The unique Id of the Data Transformation Profile that you are updating.
     */
    public final String profileId() {
        return profileId;
    }

    /**
     * For responses, this returns true if the service returned a value for the ProfileMapping property. This DOES NOT
     * check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property).
     * This is useful because the SDK will never return a null collection or map, but you may need to differentiate
     * between the service returning nothing (or null) and the service returning an empty collection or map. For
     * requests, this returns true if a value for the property was specified in the request builder, and false if a
     * value was not specified.
     */
    public final boolean hasProfileMapping() {
        // A mapping that was never set is held as the auto-construct placeholder, not null. This
        // test tells "not set" apart from "set to an empty map", which profileMapping() alone
        // cannot do, since it hands back the placeholder.
        return profileMapping != null && !(profileMapping instanceof SdkAutoConstructMap);
    }

    /**
     * <p>
     * An array of key-value pairs applied to transform the discrete data elements in your HealthLake data store. See
     * <a>ProfileMapping</a> for field definition details.
     * </p>
     * 
     * @return An array of key-value pairs applied to transform the discrete data elements in your HealthLake data
     *         store. See <a>ProfileMapping</a> for field definition details.
     */
    public final Map<String, String> profileMapping() {
        return profileMapping;
    }

    /**
     * <p>
     * A description of what specific aspects of the Data Transformation Profile were updated.
     * </p>
     * 
     * @return A description of what specific aspects of the Data Transformation Profile were updated.
     */
    public final String changeDescription() {
        return changeDescription;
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
        // An unset mapping hashes as null rather than through the placeholder. That keeps the hash
        // consistent with equals, which treats every unset mapping alike.
        hashCode = 31 * hashCode + Objects.hashCode(hasProfileMapping() ? profileMapping() : null);
        hashCode = 31 * hashCode + Objects.hashCode(changeDescription());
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
        if (!(obj instanceof UpdateDataTransformationProfileRequest)) {
            return false;
        }
        UpdateDataTransformationProfileRequest other = (UpdateDataTransformationProfileRequest) obj;
        // The hasProfileMapping comparison keeps an explicitly set empty map from equalling an
        // unset one, whatever the placeholder's own equals returns.
        return Objects.equals(profileId(), other.profileId())
                && hasProfileMapping() == other.hasProfileMapping()
                && Objects.equals(profileMapping(), other.profileMapping())
                && Objects.equals(changeDescription(), other.changeDescription());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be
     * redacted from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        // Only the presence of the mapping is shown, never its entries. An unset mapping is the
        // non-null placeholder, so it also prints the redaction text.
        return ToString.builder("UpdateDataTransformationProfileRequest").add("ProfileId", profileId())
                .add("ProfileMapping",
                        profileMapping() == null ? null : "*** Sensitive Data Redacted ***")
                .add("ChangeDescription", changeDescription()).build();
    }

    /**
     * The keys are member names, not Java property names, and an unknown name yields empty. clazz
     * must match the stored type, or clazz.cast throws ClassCastException; for ProfileMapping that
     * type is Map.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "ProfileId":
                return Optional.ofNullable(clazz.cast(profileId()));
            case "ProfileMapping":
                return Optional.ofNullable(clazz.cast(profileMapping()));
            case "ChangeDescription":
                return Optional.ofNullable(clazz.cast(changeDescription()));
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
     * The keys must match the memberName of each field exactly. They are the same strings that
     * getValueForField switches on.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("ProfileId", PROFILE_ID_FIELD);
        map.put("ProfileMapping", PROFILE_MAPPING_FIELD);
        map.put("ChangeDescription", CHANGE_DESCRIPTION_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the Object-typed signature that SdkField expects. Passing any
     * other type fails with ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<UpdateDataTransformationProfileRequest, T> g) {
        return obj -> g.apply((UpdateDataTransformationProfileRequest) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends HealthLakeRequest.Builder,
            SdkPojo, CopyableBuilder<Builder, UpdateDataTransformationProfileRequest> {
        /**
         * <p>
         * The unique Id of the Data Transformation Profile that you are updating.
         * </p>
         * 
         * @param profileId
         *        The unique Id of the Data Transformation Profile that you are updating.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder profileId(String profileId);

        /**
         * <p>
         * An array of key-value pairs applied to transform the discrete data elements in your HealthLake data store.
         * See <a>ProfileMapping</a> for field definition details.
         * </p>
         * 
         * @param profileMapping
         *        An array of key-value pairs applied to transform the discrete data elements in your HealthLake data
         *        store. See <a>ProfileMapping</a> for field definition details.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder profileMapping(Map<String, String> profileMapping);

        /**
         * <p>
         * A description of what specific aspects of the Data Transformation Profile were updated.
         * </p>
         * 
         * @param changeDescription
         *        A description of what specific aspects of the Data Transformation Profile were updated.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder changeDescription(String changeDescription);

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    static final class BuilderImpl extends HealthLakeRequest.BuilderImpl implements Builder {
        private String profileId;

        /**
         * The placeholder default is what lets hasProfileMapping() report false for a request
         * whose mapping was never set.
         */
        private Map<String, String> profileMapping = DefaultSdkAutoConstructMap.getInstance();

        private String changeDescription;

        private BuilderImpl() {
        }

        /**
         * Values are copied through the fluent setters, so the mapping goes through
         * ProfileMappingCopier again. The new builder does not share the model's map reference.
         */
        private BuilderImpl(UpdateDataTransformationProfileRequest model) {
            super(model);
            profileId(model.profileId);
            profileMapping(model.profileMapping);
            changeDescription(model.changeDescription);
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

        /**
         * Bean-style callers see null for an unset mapping rather than the internal placeholder.
         */
        public final Map<String, String> getProfileMapping() {
            if (profileMapping instanceof SdkAutoConstructMap) {
                return null;
            }
            return profileMapping;
        }

        public final void setProfileMapping(Map<String, String> profileMapping) {
            // The bean setter and the fluent setter must both copy, so that neither path stores
            // the caller's map directly.
            this.profileMapping = ProfileMappingCopier.copy(profileMapping);
        }

        @Override
        public final Builder profileMapping(Map<String, String> profileMapping) {
            this.profileMapping = ProfileMappingCopier.copy(profileMapping);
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
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        @Override
        public UpdateDataTransformationProfileRequest build() {
            return new UpdateDataTransformationProfileRequest(this);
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
