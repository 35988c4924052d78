package software.amazon.awssdk.services.mediatailor.model;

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
import software.amazon.awssdk.core.traits.MapTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Immutable response model: every field is final and set once from a builder, and changes go
 * through toBuilder() to a new instance.
 */
public final class PutFunctionResponse extends MediaTailorResponse implements
        ToCopyableBuilder<PutFunctionResponse.Builder, PutFunctionResponse> {
    private static final SdkField<String> FUNCTION_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("FunctionId").getter(getter(PutFunctionResponse::functionId)).setter(setter(Builder::functionId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("FunctionId").build()).build();

    /**
     * The getter reads the raw string rather than the enum, so marshalling writes the function
     * type exactly as stored, including values the enum does not list.
     */
    private static final SdkField<String> FUNCTION_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("FunctionType").getter(getter(PutFunctionResponse::functionTypeAsString))
            .setter(setter(Builder::functionType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("FunctionType").build()).build();

    private static final SdkField<String> DESCRIPTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("Description").getter(getter(PutFunctionResponse::description)).setter(setter(Builder::description))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Description").build()).build();

    private static final SdkField<HttpRequestConfiguration> HTTP_REQUEST_CONFIGURATION_FIELD = SdkField
            .<HttpRequestConfiguration> builder(MarshallingType.SDK_POJO).memberName("HttpRequestConfiguration")
            .getter(getter(PutFunctionResponse::httpRequestConfiguration)).setter(setter(Builder::httpRequestConfiguration))
            .constructor(HttpRequestConfiguration::builder)
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("HttpRequestConfiguration").build())
            .build();

    private static final SdkField<CustomOutputConfiguration> CUSTOM_OUTPUT_CONFIGURATION_FIELD = SdkField
            .<CustomOutputConfiguration> builder(MarshallingType.SDK_POJO).memberName("CustomOutputConfiguration")
            .getter(getter(PutFunctionResponse::customOutputConfiguration))
            .setter(setter(Builder::customOutputConfiguration)).constructor(CustomOutputConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("CustomOutputConfiguration")
                    .build()).build();

    private static final SdkField<ConcurrentExecutorConfiguration> CONCURRENT_EXECUTOR_CONFIGURATION_FIELD = SdkField
            .<ConcurrentExecutorConfiguration> builder(MarshallingType.SDK_POJO).memberName("ConcurrentExecutorConfiguration")
            .getter(getter(PutFunctionResponse::concurrentExecutorConfiguration))
            .setter(setter(Builder::concurrentExecutorConfiguration)).constructor(ConcurrentExecutorConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ConcurrentExecutorConfiguration")
                    .build()).build();

    private static final SdkField<SequentialExecutorConfiguration> SEQUENTIAL_EXECUTOR_CONFIGURATION_FIELD = SdkField
            .<SequentialExecutorConfiguration> builder(MarshallingType.SDK_POJO).memberName("SequentialExecutorConfiguration")
            .getter(getter(PutFunctionResponse::sequentialExecutorConfiguration))
            .setter(setter(Builder::sequentialExecutorConfiguration)).constructor(SequentialExecutorConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("SequentialExecutorConfiguration")
                    .build()).build();

    /**
     * The member is called "Tags" but travels in the payload as "tags"; each entry is written with
     * "key" and "value" location names, and every value is marshalled as a plain string.
     */
    private static final SdkField<Map<String, String>> TAGS_FIELD = SdkField
            .<Map<String, String>> builder(MarshallingType.MAP)
            .memberName("Tags")
            .getter(getter(PutFunctionResponse::tags))
            .setter(setter(Builder::tags))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("tags").build(),
                    MapTrait.builder().keyLocationName("key").valueLocationName("value")
                            .valueFieldInfo(SdkField.<String> builder(MarshallingType.STRING)
                                    .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("value")
                                            .build()).build()).build()).build();

    private static final SdkField<String> ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Arn")
            .getter(getter(PutFunctionResponse::arn)).setter(setter(Builder::arn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Arn").build()).build();

    /**
     * Fixed order of the modelled members; callers that walk the fields see them in this order,
     * and any new member has to be added both here and to the name map.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(FUNCTION_ID_FIELD,
            FUNCTION_TYPE_FIELD, DESCRIPTION_FIELD, HTTP_REQUEST_CONFIGURATION_FIELD, CUSTOM_OUTPUT_CONFIGURATION_FIELD,
            CONCURRENT_EXECUTOR_CONFIGURATION_FIELD, SEQUENTIAL_EXECUTOR_CONFIGURATION_FIELD, TAGS_FIELD, ARN_FIELD));

    /**
     * Built once during class initialisation; it has to come after the field constants above,
     * because static initialisers run top to bottom and the map would otherwise hold nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = Collections
            .unmodifiableMap(memberNameToFieldInitializer());

    private final String functionId;

    private final String functionType;

    private final String description;

    private final HttpRequestConfiguration httpRequestConfiguration;

    private final CustomOutputConfiguration customOutputConfiguration;

    private final ConcurrentExecutorConfiguration concurrentExecutorConfiguration;

    private final SequentialExecutorConfiguration sequentialExecutorConfiguration;

    private final Map<String, String> tags;

    private final String arn;

    /**
     * super(builder) has to run first to carry the shared response state; the members are then
     * taken as-is from the builder, including the auto-construct marker when tags were never set.
     */
    private PutFunctionResponse(BuilderImpl builder) {
        super(builder);
        this.functionId = builder.functionId;
        this.functionType = builder.functionType;
        this.description = builder.description;
        this.httpRequestConfiguration = builder.httpRequestConfiguration;
        this.customOutputConfiguration = builder.customOutputConfiguration;
        this.concurrentExecutorConfiguration = builder.concurrentExecutorConfiguration;
        this.sequentialExecutorConfiguration = builder.sequentialExecutorConfiguration;
        this.tags = builder.tags;
        this.arn = builder.arn;
    }

    /**
     * <p>
     * The identifier for the function.
     * </p>
     * 
     * @return The identifier for the function.
     */
    public final String functionId() {
        return functionId;
    }

    /**
     * <p>
     * The type of function, converted with {@link FunctionType#fromValue}. The raw value is available from
     * {@link #functionTypeAsString}.
     * </p>
     * 
     * @return The type of function.
     * @see FunctionType
     */
    public final FunctionType functionType() {
        // The conversion runs on every call; the field keeps the raw string, so equals, hashCode
        // and toString all use the raw value and never the converted enum.
        return FunctionType.fromValue(functionType);
    }

    /**
     * <p>
     * The type of function as a raw string.
     * </p>
     * 
     * @return The type of function.
     * @see FunctionType
     */
    public final String functionTypeAsString() {
        return functionType;
    }

    /**
     * <p>
     * The function description.
     * </p>
     * 
     * @return The function description.
     */
    public final String description() {
        return description;
    }

    /**
     * Returns the value of the HttpRequestConfiguration property for this object.
     * 
     * @return The value of the HttpRequestConfiguration property for this object.
     */
    public final HttpRequestConfiguration httpRequestConfiguration() {
        return httpRequestConfiguration;
    }

    /**
     * Returns the value of the CustomOutputConfiguration property for this object.
     * 
     * @return The value of the CustomOutputConfiguration property for this object.
     */
    public final CustomOutputConfiguration customOutputConfiguration() {
        return customOutputConfiguration;
    }

    /**
     * Returns the value of the ConcurrentExecutorConfiguration property for this object.
     * 
     * @return The value of the ConcurrentExecutorConfiguration property for this object.
     */
    public final ConcurrentExecutorConfiguration concurrentExecutorConfiguration() {
        return concurrentExecutorConfiguration;
    }

    /**
     * Returns the value of the SequentialExecutorConfiguration property for this object.
     * 
     * @return The value of the SequentialExecutorConfiguration property for this object.
     */
    public final SequentialExecutorConfiguration sequentialExecutorConfiguration() {
        return sequentialExecutorConfiguration;
    }

    /**
     * Returns true if a value was set for the Tags property, rather than the default auto-construct map. This DOES NOT
     * check that the value is non-empty.
     */
    public final boolean hasTags() {
        // The builder starts tags as the auto-construct map, so this tells "never set" apart from
        // "set to an empty map"; an explicitly empty map still returns true.
        return tags != null && !(tags instanceof SdkAutoConstructMap);
    }

    /**
     * <p>
     * The tags associated with the function.
     * </p>
     * 
     * @return The tags associated with the function.
     */
    public final Map<String, String> tags() {
        return tags;
    }

    /**
     * <p>
     * The Amazon Resource Name (ARN) of the function.
     * </p>
     * 
     * @return The Amazon Resource Name (ARN) of the function.
     */
    public final String arn() {
        return arn;
    }

    @Override
    public Builder toBuilder() {
        // The new builder starts from this response's current values, so build() on an unchanged
        // builder gives an equal response.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder type so serializers can populate it through the bean-style
     * getters and setters.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        // Standard 31-multiplier fold starting from 1; for example, with a super hash of 0 and a
        // null functionId the value after this step and the next is 31 * (31 * 1 + 0) + 0 = 961.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(functionId());
        hashCode = 31 * hashCode + Objects.hashCode(functionTypeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(description());
        hashCode = 31 * hashCode + Objects.hashCode(httpRequestConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(customOutputConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(concurrentExecutorConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(sequentialExecutorConfiguration());
        // Unset tags hash as null, which keeps the hash consistent with equals, since equals also
        // requires both sides to agree on hasTags().
        hashCode = 31 * hashCode + Objects.hashCode(hasTags() ? tags() : null);
        hashCode = 31 * hashCode + Objects.hashCode(arn());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the base-class state and every modelled field must match; equalsBySdkFields alone
        // ignores whatever the parent class compares.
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
        if (!(obj instanceof PutFunctionResponse)) {
            return false;
        }
        PutFunctionResponse other = (PutFunctionResponse) obj;
        // The raw function-type string is compared, so two responses carrying the same value the
        // enum does not list still compare equal.
        return Objects.equals(functionId(), other.functionId())
                && Objects.equals(functionTypeAsString(), other.functionTypeAsString())
                && Objects.equals(description(), other.description())
                && Objects.equals(httpRequestConfiguration(), other.httpRequestConfiguration())
                && Objects.equals(customOutputConfiguration(), other.customOutputConfiguration())
                && Objects.equals(concurrentExecutorConfiguration(), other.concurrentExecutorConfiguration())
                && Objects.equals(sequentialExecutorConfiguration(), other.sequentialExecutorConfiguration())
                && hasTags() == other.hasTags() && Objects.equals(tags(), other.tags()) && Objects.equals(arn(), other.arn());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("PutFunctionResponse").add("FunctionId", functionId())
                .add("FunctionType", functionTypeAsString()).add("Description", description())
                .add("HttpRequestConfiguration", httpRequestConfiguration())
                .add("CustomOutputConfiguration", customOutputConfiguration())
                .add("ConcurrentExecutorConfiguration", concurrentExecutorConfiguration())
                .add("SequentialExecutorConfiguration", sequentialExecutorConfiguration())
                .add("Tags", hasTags() ? tags() : null).add("Arn", arn()).build();
    }

    /**
     * An unknown field name yields an empty Optional, and so does a known field whose value is
     * null; a class that does not match the field's type makes clazz.cast throw
     * ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "FunctionId":
            return Optional.ofNullable(clazz.cast(functionId()));
        case "FunctionType":
            return Optional.ofNullable(clazz.cast(functionTypeAsString()));
        case "Description":
            return Optional.ofNullable(clazz.cast(description()));
        case "HttpRequestConfiguration":
            return Optional.ofNullable(clazz.cast(httpRequestConfiguration()));
        case "CustomOutputConfiguration":
            return Optional.ofNullable(clazz.cast(customOutputConfiguration()));
        case "ConcurrentExecutorConfiguration":
            return Optional.ofNullable(clazz.cast(concurrentExecutorConfiguration()));
        case "SequentialExecutorConfiguration":
            return Optional.ofNullable(clazz.cast(sequentialExecutorConfiguration()));
        case "Tags":
            // The tags map is returned even when it is only the auto-construct marker, unlike
            // hashCode and toString, which substitute null.
            return Optional.ofNullable(clazz.cast(tags()));
        case "Arn":
            return Optional.ofNullable(clazz.cast(arn()));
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

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("FunctionId", FUNCTION_ID_FIELD);
        map.put("FunctionType", FUNCTION_TYPE_FIELD);
        map.put("Description", DESCRIPTION_FIELD);
        map.put("HttpRequestConfiguration", HTTP_REQUEST_CONFIGURATION_FIELD);
        map.put("CustomOutputConfiguration", CUSTOM_OUTPUT_CONFIGURATION_FIELD);
        map.put("ConcurrentExecutorConfiguration", CONCURRENT_EXECUTOR_CONFIGURATION_FIELD);
        map.put("SequentialExecutorConfiguration", SEQUENTIAL_EXECUTOR_CONFIGURATION_FIELD);
        // This key is the payload location name "tags", not the member name "Tags" used by every
        // other entry and by getValueForField, so a lookup in this map must use the lowercase
        // spelling.
        map.put("tags", TAGS_FIELD);
        map.put("Arn", ARN_FIELD);
        return map;
    }

    /**
     * Adapts a typed accessor to the untyped form SdkField needs; passing an object that is not a
     * PutFunctionResponse fails with ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<PutFunctionResponse, T> g) {
        return obj -> g.apply((PutFunctionResponse) obj);
    }

    /**
     * Same adaptation for builder setters; the target has to be a Builder or the cast fails.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Builders are mutable and not thread-safe, so a single builder must not be shared across
     * threads while it is being filled in.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends MediaTailorResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, PutFunctionResponse> {
        /**
         * <p>
         * The identifier for the function.
         * </p>
         * 
         * @param functionId
         *        The identifier for the function.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder functionId(String functionId);

        /**
         * <p>
         * The type of function.
         * </p>
         * 
         * @param functionType
         *        The type of function.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see FunctionType
         */
        Builder functionType(String functionType);

        /**
         * <p>
         * The type of function.
         * </p>
         * 
         * @param functionType
         *        The type of function.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see FunctionType
         */
        Builder functionType(FunctionType functionType);

        /**
         * <p>
         * The function description.
         * </p>
         * 
         * @param description
         *        The function description.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder description(String description);

        /**
         * Sets the value of the HttpRequestConfiguration property for this object.
         * 
         * @param httpRequestConfiguration
         *        The new value for the HttpRequestConfiguration property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder httpRequestConfiguration(HttpRequestConfiguration httpRequestConfiguration);

        /**
         * Sets the value of the HttpRequestConfiguration property for this object.
         * 
         * This is a convenience method that creates an instance of the {@link HttpRequestConfiguration.Builder} avoiding
         * the need to create one manually via {@link HttpRequestConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link HttpRequestConfiguration.Builder#build()} is called immediately and
         * its result is passed to {@link #httpRequestConfiguration(HttpRequestConfiguration)}.
         * 
         * @param httpRequestConfiguration
         *        a consumer that will call methods on {@link HttpRequestConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #httpRequestConfiguration(HttpRequestConfiguration)
         */
        default Builder httpRequestConfiguration(Consumer<HttpRequestConfiguration.Builder> httpRequestConfiguration) {
            // build() runs as soon as the consumer returns, so changes made to that nested builder
            // afterwards do not reach this response builder.
            return httpRequestConfiguration(HttpRequestConfiguration.builder().applyMutation(httpRequestConfiguration)
                    .build());
        }

        /**
         * Sets the value of the CustomOutputConfiguration property for this object.
         * 
         * @param customOutputConfiguration
         *        The new value for the CustomOutputConfiguration property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder customOutputConfiguration(CustomOutputConfiguration customOutputConfiguration);

        /**
         * Sets the value of the CustomOutputConfiguration property for this object.
         * 
         * This is a convenience method that creates an instance of the {@link CustomOutputConfiguration.Builder} avoiding
         * the need to create one manually via {@link CustomOutputConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link CustomOutputConfiguration.Builder#build()} is called immediately and
         * its result is passed to {@link #customOutputConfiguration(CustomOutputConfiguration)}.
         * 
         * @param customOutputConfiguration
         *        a consumer that will call methods on {@link CustomOutputConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #customOutputConfiguration(CustomOutputConfiguration)
         */
        default Builder customOutputConfiguration(Consumer<CustomOutputConfiguration.Builder> customOutputConfiguration) {
            // The nested value is fixed when the consumer returns; a later call to this method
            // replaces it and does not merge with it.
            return customOutputConfiguration(CustomOutputConfiguration.builder().applyMutation(customOutputConfiguration).build());
        }

        /**
         * Sets the value of the ConcurrentExecutorConfiguration property for this object.
         * 
         * @param concurrentExecutorConfiguration
         *        The new value for the ConcurrentExecutorConfiguration property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder concurrentExecutorConfiguration(ConcurrentExecutorConfiguration concurrentExecutorConfiguration);

        /**
         * Sets the value of the ConcurrentExecutorConfiguration property for this object.
         * 
         * This is a convenience method that creates an instance of the {@link ConcurrentExecutorConfiguration.Builder}
         * avoiding the need to create one manually via {@link ConcurrentExecutorConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link ConcurrentExecutorConfiguration.Builder#build()} is called
         * immediately and its result is passed to {@link #concurrentExecutorConfiguration(ConcurrentExecutorConfiguration)}.
         * 
         * @param concurrentExecutorConfiguration
         *        a consumer that will call methods on {@link ConcurrentExecutorConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #concurrentExecutorConfiguration(ConcurrentExecutorConfiguration)
         */
        default Builder concurrentExecutorConfiguration(
                Consumer<ConcurrentExecutorConfiguration.Builder> concurrentExecutorConfiguration) {
            // The nested value is fixed when the consumer returns; a later call to this method
            // replaces it and does not merge with it.
            return concurrentExecutorConfiguration(ConcurrentExecutorConfiguration.builder()
                    .applyMutation(concurrentExecutorConfiguration).build());
        }

        /**
         * Sets the value of the SequentialExecutorConfiguration property for this object.
         * 
         * @param sequentialExecutorConfiguration
         *        The new value for the SequentialExecutorConfiguration property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder sequentialExecutorConfiguration(SequentialExecutorConfiguration sequentialExecutorConfiguration);

        /**
         * Sets the value of the SequentialExecutorConfiguration property for this object.
         * 
         * This is a convenience method that creates an instance of the {@link SequentialExecutorConfiguration.Builder}
         * avoiding the need to create one manually via {@link SequentialExecutorConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link SequentialExecutorConfiguration.Builder#build()} is called
         * immediately and its result is passed to {@link #sequentialExecutorConfiguration(SequentialExecutorConfiguration)}.
         * 
         * @param sequentialExecutorConfiguration
         *        a consumer that will call methods on {@link SequentialExecutorConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #sequentialExecutorConfiguration(SequentialExecutorConfiguration)
         */
        default Builder sequentialExecutorConfiguration(
                Consumer<SequentialExecutorConfiguration.Builder> sequentialExecutorConfiguration) {
            // The nested value is fixed when the consumer returns; a later call to this method
            // replaces it and does not merge with it.
            return sequentialExecutorConfiguration(SequentialExecutorConfiguration.builder()
                    .applyMutation(sequentialExecutorConfiguration).build());
        }

        /**
         * <p>
         * The tags associated with the function.
         * </p>
         * 
         * @param tags
         *        The tags associated with the function.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder tags(Map<String, String> tags);

        /**
         * <p>
         * The Amazon Resource Name (ARN) of the function.
         * </p>
         * 
         * @param arn
         *        The Amazon Resource Name (ARN) of the function.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder arn(String arn);
    }

    /**
     * Holds values until build(); every setter pair writes the same field, so the bean-style and
     * fluent forms can be mixed freely, and the last call wins.
     */
    static final class BuilderImpl extends MediaTailorResponse.BuilderImpl implements Builder {
        private String functionId;

        private String functionType;

        private String description;

        private HttpRequestConfiguration httpRequestConfiguration;

        private CustomOutputConfiguration customOutputConfiguration;

        private ConcurrentExecutorConfiguration concurrentExecutorConfiguration;

        private SequentialExecutorConfiguration sequentialExecutorConfiguration;

        /**
         * The shared auto-construct instance marks tags as unset until a setter runs; hasTags()
         * and getTags() both depend on this marker, so it must not be replaced with an ordinary
         * empty map.
         */
        private Map<String, String> tags = DefaultSdkAutoConstructMap.getInstance();

        private String arn;

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters rather than plain field assignment, so tags pass through
         * the copier just as they do for any caller.
         */
        private BuilderImpl(PutFunctionResponse model) {
            super(model);
            functionId(model.functionId);
            functionType(model.functionType);
            description(model.description);
            httpRequestConfiguration(model.httpRequestConfiguration);
            customOutputConfiguration(model.customOutputConfiguration);
            concurrentExecutorConfiguration(model.concurrentExecutorConfiguration);
            sequentialExecutorConfiguration(model.sequentialExecutorConfiguration);
            tags(model.tags);
            arn(model.arn);
        }

        public final String getFunctionId() {
            return functionId;
        }

        public final void setFunctionId(String functionId) {
            this.functionId = functionId;
        }

        @Override
        public final Builder functionId(String functionId) {
            this.functionId = functionId;
            return this;
        }

        public final String getFunctionType() {
            return functionType;
        }

        public final void setFunctionType(String functionType) {
            this.functionType = functionType;
        }

        @Override
        public final Builder functionType(String functionType) {
            this.functionType = functionType;
            return this;
        }

        @Override
        public final Builder functionType(FunctionType functionType) {
            // A null enum clears the type; otherwise the enum's string form is stored, so both
            // overloads leave the same raw string in the builder.
            this.functionType(functionType == null ? null : functionType.toString());
            return this;
        }

        public final String getDescription() {
            return description;
        }

        public final void setDescription(String description) {
            this.description = description;
        }

        @Override
        public final Builder description(String description) {
            this.description = description;
            return this;
        }

        public final HttpRequestConfiguration.Builder getHttpRequestConfiguration() {
            // Bean-style access exposes nested members in builder form; a null member stays null
            // instead of becoming an empty builder.
            return httpRequestConfiguration != null ? httpRequestConfiguration.toBuilder() : null;
        }

        public final void setHttpRequestConfiguration(HttpRequestConfiguration.BuilderImpl httpRequestConfiguration) {
            // The incoming builder is built immediately, so the stored value is a finished model
            // and null clears the member.
            this.httpRequestConfiguration = httpRequestConfiguration != null ? httpRequestConfiguration.build() : null;
        }

        @Override
        public final Builder httpRequestConfiguration(HttpRequestConfiguration httpRequestConfiguration) {
            this.httpRequestConfiguration = httpRequestConfiguration;
            return this;
        }

        public final CustomOutputConfiguration.Builder getCustomOutputConfiguration() {
            return customOutputConfiguration != null ? customOutputConfiguration.toBuilder() : null;
        }

        public final void setCustomOutputConfiguration(CustomOutputConfiguration.BuilderImpl customOutputConfiguration) {
            // Same conversion as for the HTTP request configuration: the builder is built on
            // arrival and null clears the member.
            this.customOutputConfiguration = customOutputConfiguration != null ? customOutputConfiguration.build() : null;
        }

        @Override
        public final Builder customOutputConfiguration(CustomOutputConfiguration customOutputConfiguration) {
            this.customOutputConfiguration = customOutputConfiguration;
            return this;
        }

        public final ConcurrentExecutorConfiguration.Builder getConcurrentExecutorConfiguration() {
            return concurrentExecutorConfiguration != null ? concurrentExecutorConfiguration.toBuilder() : null;
        }

        public final void setConcurrentExecutorConfiguration(
                ConcurrentExecutorConfiguration.BuilderImpl concurrentExecutorConfiguration) {
            // The builder is built on arrival; a null argument clears the stored configuration.
            this.concurrentExecutorConfiguration = concurrentExecutorConfiguration != null ? concurrentExecutorConfiguration
                    .build() : null;
        }

        @Override
        public final Builder concurrentExecutorConfiguration(ConcurrentExecutorConfiguration concurrentExecutorConfiguration) {
            this.concurrentExecutorConfiguration = concurrentExecutorConfiguration;
            return this;
        }

        public final SequentialExecutorConfiguration.Builder getSequentialExecutorConfiguration() {
            return sequentialExecutorConfiguration != null ? sequentialExecutorConfiguration.toBuilder() : null;
        }

        public final void setSequentialExecutorConfiguration(
                SequentialExecutorConfiguration.BuilderImpl sequentialExecutorConfiguration) {
            // The builder is built on arrival; a null argument clears the stored configuration.
            this.sequentialExecutorConfiguration = sequentialExecutorConfiguration != null ? sequentialExecutorConfiguration
                    .build() : null;
        }

        @Override
        public final Builder sequentialExecutorConfiguration(SequentialExecutorConfiguration sequentialExecutorConfiguration) {
            this.sequentialExecutorConfiguration = sequentialExecutorConfiguration;
            return this;
        }

        public final Map<String, String> getTags() {
            // Bean-style readers see null rather than the auto-construct marker, so unset tags
            // look absent instead of empty.
            if (tags instanceof SdkAutoConstructMap) {
                return null;
            }
            return tags;
        }

        public final void setTags(Map<String, String> tags) {
            // The builder stores what the copier returns, not the caller's map, so that is what
            // build() hands to the response.
            this.tags = ___mapOf__stringCopier.copy(tags);
        }

        @Override
        public final Builder tags(Map<String, String> tags) {
            // Like setTags, this stores the copier's result, so the fluent and bean-style paths
            // keep the same rule.
            this.tags = ___mapOf__stringCopier.copy(tags);
            return this;
        }

        public final String getArn() {
            return arn;
        }

        public final void setArn(String arn) {
            this.arn = arn;
        }

        @Override
        public final Builder arn(String arn) {
            this.arn = arn;
            return this;
        }

        @Override
        public PutFunctionResponse build() {
            // Each call creates a new response from the builder's current state, so one builder
            // can produce several responses.
            return new PutFunctionResponse(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // Returns the same field list as the response, so marshalling code can drive the
            // builder and the model the same way.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
