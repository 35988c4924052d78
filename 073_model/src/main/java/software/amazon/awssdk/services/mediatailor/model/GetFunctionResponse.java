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

public final class GetFunctionResponse extends MediaTailorResponse implements
        ToCopyableBuilder<GetFunctionResponse.Builder, GetFunctionResponse> {
    /**
     * Each SdkField ties a member name to its payload location name, a getter on the response and
     * a setter on the builder. Marshalling and unmarshalling work through these descriptors.
     */
    private static final SdkField<String> FUNCTION_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("FunctionId").getter(getter(GetFunctionResponse::functionId))
            .setter(setter(Builder::functionId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("FunctionId").build()).build();

    private static final SdkField<String> FUNCTION_TYPE_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("FunctionType").getter(getter(GetFunctionResponse::functionTypeAsString))
            .setter(setter(Builder::functionType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("FunctionType").build()).build();

    private static final SdkField<String> DESCRIPTION_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("Description").getter(getter(GetFunctionResponse::description))
            .setter(setter(Builder::description))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Description").build()).build();

    /**
     * SDK_POJO members also carry a constructor, so a nested builder can be created while reading
     * the payload.
     */
    private static final SdkField<HttpRequestConfiguration> HTTP_REQUEST_CONFIGURATION_FIELD = SdkField
            .<HttpRequestConfiguration> builder(MarshallingType.SDK_POJO).memberName("HttpRequestConfiguration")
            .getter(getter(GetFunctionResponse::httpRequestConfiguration)).setter(setter(Builder::httpRequestConfiguration))
            .constructor(HttpRequestConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("HttpRequestConfiguration").build())
            .build();

    private static final SdkField<CustomOutputConfiguration> CUSTOM_OUTPUT_CONFIGURATION_FIELD = SdkField
            .<CustomOutputConfiguration> builder(MarshallingType.SDK_POJO).memberName("CustomOutputConfiguration")
            .getter(getter(GetFunctionResponse::customOutputConfiguration)).setter(setter(Builder::customOutputConfiguration))
            .constructor(CustomOutputConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("CustomOutputConfiguration")
                    .build()).build();

    private static final SdkField<ConcurrentExecutorConfiguration> CONCURRENT_EXECUTOR_CONFIGURATION_FIELD = SdkField
            .<ConcurrentExecutorConfiguration> builder(MarshallingType.SDK_POJO).memberName("ConcurrentExecutorConfiguration")
            .getter(getter(GetFunctionResponse::concurrentExecutorConfiguration))
            .setter(setter(Builder::concurrentExecutorConfiguration))
            .constructor(ConcurrentExecutorConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ConcurrentExecutorConfiguration")
                    .build()).build();

    private static final SdkField<SequentialExecutorConfiguration> SEQUENTIAL_EXECUTOR_CONFIGURATION_FIELD = SdkField
            .<SequentialExecutorConfiguration> builder(MarshallingType.SDK_POJO).memberName("SequentialExecutorConfiguration")
            .getter(getter(GetFunctionResponse::sequentialExecutorConfiguration))
            .setter(setter(Builder::sequentialExecutorConfiguration))
            .constructor(SequentialExecutorConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("SequentialExecutorConfiguration")
                    .build()).build();

    /**
     * The member name is "Tags" but the payload name is lowercase "tags". Each map value is
     * marshalled as a string payload entry named "value", and keys are named "key".
     */
    private static final SdkField<Map<String, String>> TAGS_FIELD = SdkField
            .<Map<String, String>> builder(MarshallingType.MAP).memberName("Tags").getter(getter(GetFunctionResponse::tags))
            .setter(setter(Builder::tags))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("tags").build(),
                    MapTrait
                            .builder()
                            .keyLocationName("key")
                            .valueLocationName("value")
                            .valueFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("value").build()).build()).build()).build();

    private static final SdkField<String> ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Arn")
            .getter(getter(GetFunctionResponse::arn)).setter(setter(Builder::arn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Arn").build()).build();

    /**
     * A single unmodifiable list that the response and its builder both return from sdkFields().
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(FUNCTION_ID_FIELD,
            FUNCTION_TYPE_FIELD, DESCRIPTION_FIELD, HTTP_REQUEST_CONFIGURATION_FIELD, CUSTOM_OUTPUT_CONFIGURATION_FIELD,
            CONCURRENT_EXECUTOR_CONFIGURATION_FIELD, SEQUENTIAL_EXECUTOR_CONFIGURATION_FIELD, TAGS_FIELD, ARN_FIELD));

    /**
     * This map must stay declared after every field constant. Static initializers run in textual
     * order, so moving it higher would fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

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
     * The response takes its values straight from the builder's fields. Later changes to the
     * builder do not reassign these final fields.
     */
    private GetFunctionResponse(BuilderImpl builder) {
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
     * The identifier associated with the function.
     * </p>
     * 
     * @return The identifier associated with the function.
     */
    public final String functionId() {
        return functionId;
    }

    /**
     * <p>
     * The type of function associated with the function.
     * </p>
     * 
     * @return The type of function associated with the function.
     * @see FunctionType
     */
    public final FunctionType functionType() {
        // The enum is derived from the stored raw string on every call. equals, hashCode, toString
        // and getValueForField all use the raw string, so responses compare by what was received.
        return FunctionType.fromValue(functionType);
    }

    /**
     * <p>
     * The type of function associated with the function, as the raw string value.
     * </p>
     * 
     * @return The type of function associated with the function.
     * @see FunctionType
     */
    public final String functionTypeAsString() {
        return functionType;
    }

    /**
     * <p>
     * The description of the function.
     * </p>
     * 
     * @return The description of the function.
     */
    public final String description() {
        return description;
    }

    /**
     * <p>
     * The HTTP request configuration of the function.
     * </p>
     * 
     * @return The HTTP request configuration of the function.
     */
    public final HttpRequestConfiguration httpRequestConfiguration() {
        return httpRequestConfiguration;
    }

    /**
     * <p>
     * The custom output configuration of the function.
     * </p>
     * 
     * @return The custom output configuration of the function.
     */
    public final CustomOutputConfiguration customOutputConfiguration() {
        return customOutputConfiguration;
    }

    /**
     * <p>
     * The concurrent execution configuration of the function.
     * </p>
     * 
     * @return The concurrent execution configuration of the function.
     */
    public final ConcurrentExecutorConfiguration concurrentExecutorConfiguration() {
        return concurrentExecutorConfiguration;
    }

    /**
     * <p>
     * The sequential execution configuration of the function.
     * </p>
     * 
     * @return The sequential execution configuration of the function.
     */
    public final SequentialExecutorConfiguration sequentialExecutorConfiguration() {
        return sequentialExecutorConfiguration;
    }

    /**
     * For responses, this returns true if the service returned a value for the Tags property. This DOES NOT check that
     * the value is non-empty (for example, an empty list). For requests, this returns true if a value for the property
     * was specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasTags() {
        // The builder starts with an auto-construct sentinel map. An unset Tags member therefore
        // reads as absent here, while an explicitly supplied empty map reads as present.
        return tags != null && !(tags instanceof SdkAutoConstructMap);
    }

    /**
     * <p>
     * A key-value pair assigned to the function.
     * </p>
     * 
     * @return A key-value pair assigned to the function.
     */
    public final Map<String, String> tags() {
        return tags;
    }

    /**
     * <p>
     * The ARN of the function.
     * </p>
     * 
     * @return The ARN of the function.
     */
    public final String arn() {
        return arn;
    }

    @Override
    public Builder toBuilder() {
        // Returns a new builder seeded with every member of this response, including the inherited
        // state passed to super.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder class, whose get/set pairs give bean-style access to every
     * member.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // The hash is seeded with the inherited hash before each member is folded in with
        // multiplier 31, keeping it consistent with equals().
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(functionId());
        hashCode = 31 * hashCode + Objects.hashCode(functionTypeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(description());
        hashCode = 31 * hashCode + Objects.hashCode(httpRequestConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(customOutputConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(concurrentExecutorConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(sequentialExecutorConfiguration());
        // Hashing null when Tags is absent mirrors equals(), so an absent map and a null map hash
        // alike.
        hashCode = 31 * hashCode + Objects.hashCode(hasTags() ? tags() : null);
        hashCode = 31 * hashCode + Objects.hashCode(arn());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both checks must hold. equalsBySdkFields compares only the members of this class, and
        // super.equals covers the inherited response state.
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
        if (!(obj instanceof GetFunctionResponse)) {
            return false;
        }
        GetFunctionResponse other = (GetFunctionResponse) obj;
        // Because the class is final, this instanceof check accepts exactly GetFunctionResponse
        // instances.
        return Objects.equals(functionId(), other.functionId()) && Objects.equals(functionTypeAsString(), other.functionTypeAsString())
                && Objects.equals(description(), other.description())
                && Objects.equals(httpRequestConfiguration(), other.httpRequestConfiguration())
                && Objects.equals(customOutputConfiguration(), other.customOutputConfiguration())
                && Objects.equals(concurrentExecutorConfiguration(), other.concurrentExecutorConfiguration())
                && Objects.equals(sequentialExecutorConfiguration(), other.sequentialExecutorConfiguration())
                && hasTags() == other.hasTags() && Objects.equals(tags(), other.tags()) && Objects.equals(arn(), other.arn());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        return ToString.builder("GetFunctionResponse").add("FunctionId", functionId())
                .add("FunctionType", functionTypeAsString()).add("Description", description())
                .add("HttpRequestConfiguration", httpRequestConfiguration())
                .add("CustomOutputConfiguration", customOutputConfiguration())
                .add("ConcurrentExecutorConfiguration", concurrentExecutorConfiguration())
                .add("SequentialExecutorConfiguration", sequentialExecutorConfiguration()).add("Tags", hasTags() ? tags() : null)
                .add("Arn", arn()).build();
    }

    /**
     * Field names here are member names, so the tags map is found under "Tags". An unknown name,
     * or a member with no value, gives an empty Optional. A clazz that does not match the member's
     * type throws ClassCastException.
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

    /**
     * Keys are the names that sdkFieldNameToField() looks up. The Tags field is keyed by its wire
     * location name "tags". All the other members use the same spelling for member name and wire
     * name.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("FunctionId", FUNCTION_ID_FIELD);
        map.put("FunctionType", FUNCTION_TYPE_FIELD);
        map.put("Description", DESCRIPTION_FIELD);
        map.put("HttpRequestConfiguration", HTTP_REQUEST_CONFIGURATION_FIELD);
        map.put("CustomOutputConfiguration", CUSTOM_OUTPUT_CONFIGURATION_FIELD);
        map.put("ConcurrentExecutorConfiguration", CONCURRENT_EXECUTOR_CONFIGURATION_FIELD);
        map.put("SequentialExecutorConfiguration", SEQUENTIAL_EXECUTOR_CONFIGURATION_FIELD);
        map.put("tags", TAGS_FIELD);
        map.put("Arn", ARN_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter for SdkField. Passing an object that is not a GetFunctionResponse
     * throws ClassCastException.
     */
    private static <T> java.util.function.Function<Object, T> getter(java.util.function.Function<GetFunctionResponse, T> g) {
        return obj -> g.apply((GetFunctionResponse) obj);
    }

    /**
     * Adapts a typed builder setter for SdkField. The target must be a Builder or a
     * ClassCastException is thrown.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * The builder is mutable and not thread-safe, so confine each instance to one thread or
     * synchronize externally.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends MediaTailorResponse.Builder, SdkPojo, CopyableBuilder<Builder, GetFunctionResponse> {
        /**
         * <p>
         * The identifier associated with the function.
         * </p>
         * 
         * @param functionId
         *        The identifier associated with the function.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder functionId(String functionId);

        /**
         * <p>
         * The type of function associated with the function.
         * </p>
         * 
         * @param functionType
         *        The type of function associated with the function.
         * @see FunctionType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see FunctionType
         */
        Builder functionType(String functionType);

        /**
         * <p>
         * The type of function associated with the function.
         * </p>
         * 
         * @param functionType
         *        The type of function associated with the function.
         * @see FunctionType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see FunctionType
         */
        Builder functionType(FunctionType functionType);

        /**
         * <p>
         * The description of the function.
         * </p>
         * 
         * @param description
         *        The description of the function.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder description(String description);

        /**
         * <p>
         * The HTTP request configuration of the function.
         * </p>
         * 
         * @param httpRequestConfiguration
         *        The HTTP request configuration of the function.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder httpRequestConfiguration(HttpRequestConfiguration httpRequestConfiguration);

        /**
         * <p>
         * The HTTP request configuration of the function.
         * </p>
         * This is a convenience method that creates an instance of the {@link HttpRequestConfiguration.Builder}
         * avoiding the need to create one manually via {@link HttpRequestConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link HttpRequestConfiguration.Builder#build()} is called immediately
         * and its result is passed to {@link #httpRequestConfiguration(HttpRequestConfiguration)}.
         * 
         * @param httpRequestConfiguration
         *        a consumer that will call methods on {@link HttpRequestConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #httpRequestConfiguration(HttpRequestConfiguration)
         */
        default Builder httpRequestConfiguration(Consumer<HttpRequestConfiguration.Builder> httpRequestConfiguration) {
            // The consumer runs on a fresh builder, and build() is called once it returns. Changes
            // made to that builder afterwards do not reach this response.
            return httpRequestConfiguration(HttpRequestConfiguration.builder().applyMutation(httpRequestConfiguration).build());
        }

        /**
         * <p>
         * The custom output configuration of the function.
         * </p>
         * 
         * @param customOutputConfiguration
         *        The custom output configuration of the function.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder customOutputConfiguration(CustomOutputConfiguration customOutputConfiguration);

        /**
         * <p>
         * The custom output configuration of the function.
         * </p>
         * This is a convenience method that creates an instance of the {@link CustomOutputConfiguration.Builder}
         * avoiding the need to create one manually via {@link CustomOutputConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link CustomOutputConfiguration.Builder#build()} is called immediately
         * and its result is passed to {@link #customOutputConfiguration(CustomOutputConfiguration)}.
         * 
         * @param customOutputConfiguration
         *        a consumer that will call methods on {@link CustomOutputConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #customOutputConfiguration(CustomOutputConfiguration)
         */
        default Builder customOutputConfiguration(Consumer<CustomOutputConfiguration.Builder> customOutputConfiguration) {
            // The nested model is built as soon as the consumer returns.
            return customOutputConfiguration(CustomOutputConfiguration.builder().applyMutation(customOutputConfiguration)
                    .build());
        }

        /**
         * <p>
         * The concurrent execution configuration of the function.
         * </p>
         * 
         * @param concurrentExecutorConfiguration
         *        The concurrent execution configuration of the function.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder concurrentExecutorConfiguration(ConcurrentExecutorConfiguration concurrentExecutorConfiguration);

        /**
         * <p>
         * The concurrent execution configuration of the function.
         * </p>
         * This is a convenience method that creates an instance of the {@link ConcurrentExecutorConfiguration.Builder}
         * avoiding the need to create one manually via {@link ConcurrentExecutorConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link ConcurrentExecutorConfiguration.Builder#build()} is called
         * immediately and its result is passed to {@link #concurrentExecutorConfiguration(ConcurrentExecutorConfiguration)}
         * .
         * 
         * @param concurrentExecutorConfiguration
         *        a consumer that will call methods on {@link ConcurrentExecutorConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #concurrentExecutorConfiguration(ConcurrentExecutorConfiguration)
         */
        default Builder concurrentExecutorConfiguration(
                Consumer<ConcurrentExecutorConfiguration.Builder> concurrentExecutorConfiguration) {
            // The nested model is built as soon as the consumer returns.
            return concurrentExecutorConfiguration(ConcurrentExecutorConfiguration.builder()
                    .applyMutation(concurrentExecutorConfiguration).build());
        }

        /**
         * <p>
         * The sequential execution configuration of the function.
         * </p>
         * 
         * @param sequentialExecutorConfiguration
         *        The sequential execution configuration of the function.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder sequentialExecutorConfiguration(SequentialExecutorConfiguration sequentialExecutorConfiguration);

        /**
         * <p>
         * The sequential execution configuration of the function.
         * </p>
         * This is a convenience method that creates an instance of the {@link SequentialExecutorConfiguration.Builder}
         * avoiding the need to create one manually via {@link SequentialExecutorConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link SequentialExecutorConfiguration.Builder#build()} is called
         * immediately and its result is passed to
         * {@link #sequentialExecutorConfiguration(SequentialExecutorConfiguration)}.
         * 
         * @param sequentialExecutorConfiguration
         *        a consumer that will call methods on {@link SequentialExecutorConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #sequentialExecutorConfiguration(SequentialExecutorConfiguration)
         */
        default Builder sequentialExecutorConfiguration(
                Consumer<SequentialExecutorConfiguration.Builder> sequentialExecutorConfiguration) {
            // The nested model is built as soon as the consumer returns.
            return sequentialExecutorConfiguration(SequentialExecutorConfiguration.builder()
                    .applyMutation(sequentialExecutorConfiguration).build());
        }

        /**
         * <p>
         * A key-value pair assigned to the function.
         * </p>
         * 
         * @param tags
         *        A key-value pair assigned to the function.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder tags(Map<String, String> tags);

        /**
         * <p>
         * The ARN of the function.
         * </p>
         * 
         * @param arn
         *        The ARN of the function.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder arn(String arn);
    }

    /**
     * Holds the pending member values. Fluent and bean-style setters write the same fields, so
     * mixing them is allowed. The last write wins.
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
         * The sentinel default lets a builder that never sets tags produce a response whose
         * hasTags() is false. Assigning a plain empty map here would make hasTags() true instead.
         */
        private Map<String, String> tags = DefaultSdkAutoConstructMap.getInstance();

        private String arn;

        private BuilderImpl() {
        }

        /**
         * Values are copied through the fluent setters rather than assigned directly. Tags
         * therefore pass through the same copier as tags().
         */
        private BuilderImpl(GetFunctionResponse model) {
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
            // A null enum clears the value. Otherwise the enum's toString() becomes the stored raw
            // string.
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

        /**
         * Nested configurations are stored as built models. This bean-style getter hands out a
         * builder made from the stored model, and the matching setter builds it back.
         */
        public final HttpRequestConfiguration.Builder getHttpRequestConfiguration() {
            return httpRequestConfiguration != null ? httpRequestConfiguration.toBuilder() : null;
        }

        public final void setHttpRequestConfiguration(HttpRequestConfiguration.BuilderImpl httpRequestConfiguration) {
            // The builder is built at assignment time, so later changes to the passed builder do
            // not reach this field. A null builder clears the field.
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
            // Same rule as the HTTP request configuration: the model is built when set, and a null
            // builder clears the field.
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
            // Same rule: the model is built when set, and a null builder clears the field.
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
            // Same rule: the model is built when set, and a null builder clears the field.
            this.sequentialExecutorConfiguration = sequentialExecutorConfiguration != null ? sequentialExecutorConfiguration
                    .build() : null;
        }

        @Override
        public final Builder sequentialExecutorConfiguration(SequentialExecutorConfiguration sequentialExecutorConfiguration) {
            this.sequentialExecutorConfiguration = sequentialExecutorConfiguration;
            return this;
        }

        public final Map<String, String> getTags() {
            // For bean-style callers, an unset map is reported as null rather than as the empty
            // sentinel.
            if (tags instanceof SdkAutoConstructMap) {
                return null;
            }
            return tags;
        }

        public final void setTags(Map<String, String> tags) {
            // The bean-style setter goes through the same copier as the fluent tags() method, so
            // both paths store tags the same way.
            this.tags = ___mapOf__stringCopier.copy(tags);
        }

        @Override
        public final Builder tags(Map<String, String> tags) {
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
        public GetFunctionResponse build() {
            // Each call creates a new response from the current field values, so the builder can
            // be reused afterwards.
            return new GetFunctionResponse(this);
        }

        /**
         * Returns the same shared descriptors as the response, so field lookups agree between
         * builder and model.
         */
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
