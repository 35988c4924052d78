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
import software.amazon.awssdk.awscore.AwsRequestOverrideConfiguration;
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
 * Immutable request for the put-function operation; every member is optional here, and the field
 * constants below drive marshalling of path and body values.
 */
public final class PutFunctionRequest extends MediaTailorRequest implements
                                                                ToCopyableBuilder<PutFunctionRequest.Builder, PutFunctionRequest> {
    /**
     * FunctionId is bound to the request path rather than the body, so it is the only member that
     * goes into the URL; every other field below goes into the payload.
     */
    private static final SdkField<String> FUNCTION_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("FunctionId").getter(getter(PutFunctionRequest::functionId))
            .setter(setter(Builder::functionId))
            .traits(LocationTrait.builder().location(MarshallLocation.PATH).locationName("FunctionId").build()).build();

    private static final SdkField<String> FUNCTION_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("FunctionType").getter(getter(PutFunctionRequest::functionTypeAsString))
            .setter(setter(Builder::functionType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("FunctionType").build()).build();

    private static final SdkField<String> DESCRIPTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("Description").getter(getter(PutFunctionRequest::description)).setter(setter(Builder::description))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Description").build()).build();

    private static final SdkField<HttpRequestConfiguration> HTTP_REQUEST_CONFIGURATION_FIELD = SdkField
            .<HttpRequestConfiguration> builder(MarshallingType.SDK_POJO).memberName("HttpRequestConfiguration")
            .getter(getter(PutFunctionRequest::httpRequestConfiguration)).setter(setter(Builder::httpRequestConfiguration))
            .constructor(HttpRequestConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("HttpRequestConfiguration")
                    .build()).build();

    private static final SdkField<AwsServiceRequestConfiguration> AWS_SERVICE_REQUEST_CONFIGURATION_FIELD = SdkField
            .<AwsServiceRequestConfiguration> builder(MarshallingType.SDK_POJO)
            .memberName("AwsServiceRequestConfiguration")
            .getter(getter(PutFunctionRequest::awsServiceRequestConfiguration))
            .setter(setter(Builder::awsServiceRequestConfiguration))
            .constructor(AwsServiceRequestConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("AwsServiceRequestConfiguration").build()).build();

    private static final SdkField<CustomOutputConfiguration> CUSTOM_OUTPUT_CONFIGURATION_FIELD = SdkField
            .<CustomOutputConfiguration> builder(MarshallingType.SDK_POJO).memberName("CustomOutputConfiguration")
            .getter(getter(PutFunctionRequest::customOutputConfiguration))
            .setter(setter(Builder::customOutputConfiguration))
            .constructor(CustomOutputConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("CustomOutputConfiguration")
                    .build()).build();

    private static final SdkField<ConcurrentExecutorConfiguration> CONCURRENT_EXECUTOR_CONFIGURATION_FIELD = SdkField
            .<ConcurrentExecutorConfiguration> builder(MarshallingType.SDK_POJO)
            .memberName("ConcurrentExecutorConfiguration")
            .getter(getter(PutFunctionRequest::concurrentExecutorConfiguration))
            .setter(setter(Builder::concurrentExecutorConfiguration))
            .constructor(ConcurrentExecutorConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("ConcurrentExecutorConfiguration").build()).build();

    private static final SdkField<SequentialExecutorConfiguration> SEQUENTIAL_EXECUTOR_CONFIGURATION_FIELD = SdkField
            .<SequentialExecutorConfiguration> builder(MarshallingType.SDK_POJO)
            .memberName("SequentialExecutorConfiguration")
            .getter(getter(PutFunctionRequest::sequentialExecutorConfiguration))
            .setter(setter(Builder::sequentialExecutorConfiguration))
            .constructor(SequentialExecutorConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("SequentialExecutorConfiguration").build()).build();

    private static final SdkField<VastRequestConfiguration> VAST_REQUEST_CONFIGURATION_FIELD = SdkField
            .<VastRequestConfiguration> builder(MarshallingType.SDK_POJO).memberName("VastRequestConfiguration")
            .getter(getter(PutFunctionRequest::vastRequestConfiguration))
            .setter(setter(Builder::vastRequestConfiguration))
            .constructor(VastRequestConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("VastRequestConfiguration")
                    .build()).build();

    private static final SdkField<HlsTagProcessorConfiguration> HLS_TAG_PROCESSOR_CONFIGURATION_FIELD = SdkField
            .<HlsTagProcessorConfiguration> builder(MarshallingType.SDK_POJO).memberName("HlsTagProcessorConfiguration")
            .getter(getter(PutFunctionRequest::hlsTagProcessorConfiguration))
            .setter(setter(Builder::hlsTagProcessorConfiguration))
            .constructor(HlsTagProcessorConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("HlsTagProcessorConfiguration").build()).build();

    /**
     * Tags is sent under the lowercase location name "tags" while its member name is "Tags"; the
     * MapTrait marks each entry value as a payload string.
     */
    private static final SdkField<Map<String, String>> TAGS_FIELD = SdkField
            .<Map<String, String>> builder(MarshallingType.MAP)
            .memberName("Tags")
            .getter(getter(PutFunctionRequest::tags))
            .setter(setter(Builder::tags))
            .traits(LocationTrait.builder()
                    .location(MarshallLocation.PAYLOAD)
                    .locationName("tags")
                    .build(), MapTrait
                    .builder()
                    .keyLocationName("key")
                    .valueLocationName("value")
                    .valueFieldInfo(
                            SdkField.<String> builder(MarshallingType.STRING)
                            .traits(LocationTrait.builder()
                                    .location(MarshallLocation.PAYLOAD)
                                    .locationName("value")
                                    .build()).build()).build())
            .build();

    /**
     * The order here is the order in which generic code walks the fields when marshalling, so keep
     * FUNCTION_ID_FIELD and the rest in this sequence when adding members.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(FUNCTION_ID_FIELD,
            FUNCTION_TYPE_FIELD, DESCRIPTION_FIELD, HTTP_REQUEST_CONFIGURATION_FIELD,
            AWS_SERVICE_REQUEST_CONFIGURATION_FIELD, CUSTOM_OUTPUT_CONFIGURATION_FIELD,
            CONCURRENT_EXECUTOR_CONFIGURATION_FIELD, SEQUENTIAL_EXECUTOR_CONFIGURATION_FIELD,
            VAST_REQUEST_CONFIGURATION_FIELD, HLS_TAG_PROCESSOR_CONFIGURATION_FIELD, TAGS_FIELD));

    /**
     * Must stay declared after every field constant above, because Java runs static initializers
     * in source order and the initializer would otherwise put nulls into the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String functionId;

    /**
     * Held as a raw string, not the enum, so a value outside FunctionType still round-trips
     * through build and toBuilder unchanged.
     */
    private final String functionType;

    private final String description;

    private final HttpRequestConfiguration httpRequestConfiguration;

    private final AwsServiceRequestConfiguration awsServiceRequestConfiguration;

    private final CustomOutputConfiguration customOutputConfiguration;

    private final ConcurrentExecutorConfiguration concurrentExecutorConfiguration;

    private final SequentialExecutorConfiguration sequentialExecutorConfiguration;

    private final VastRequestConfiguration vastRequestConfiguration;

    private final HlsTagProcessorConfiguration hlsTagProcessorConfiguration;

    private final Map<String, String> tags;

    /**
     * Copies each value from the builder by reference, so the request shares the configuration
     * objects and the tags map that the builder held at build time.
     */
    private PutFunctionRequest(BuilderImpl builder) {
        super(builder);
        this.functionId = builder.functionId;
        this.functionType = builder.functionType;
        this.description = builder.description;
        this.httpRequestConfiguration = builder.httpRequestConfiguration;
        this.awsServiceRequestConfiguration = builder.awsServiceRequestConfiguration;
        this.customOutputConfiguration = builder.customOutputConfiguration;
        this.concurrentExecutorConfiguration = builder.concurrentExecutorConfiguration;
        this.sequentialExecutorConfiguration = builder.sequentialExecutorConfiguration;
        this.vastRequestConfiguration = builder.vastRequestConfiguration;
        this.hlsTagProcessorConfiguration = builder.hlsTagProcessorConfiguration;
        this.tags = builder.tags;
    }

    /**
     * <p>
     * The name of the function that you're configuring.
     * </p>
     * 
     * @return The name of the function that you're configuring.
     */
    public final String functionId() {
        return functionId;
    }

    /**
     * <p>
     * The processor type for the function that you're configuring. The raw value is available from
     * {@link #functionTypeAsString}.
     * </p>
     * 
     * @return The processor type for the function that you're configuring.
     * @see FunctionType
     */
    public final FunctionType functionType() {
        return FunctionType.fromValue(functionType);
    }

    /**
     * <p>
     * The raw value of the processor type for the function that you're configuring.
     * </p>
     * 
     * @return The processor type for the function that you're configuring.
     * @see FunctionType
     */
    public final String functionTypeAsString() {
        return functionType;
    }

    /**
     * <p>
     * A description of the function that you're configuring.
     * </p>
     * 
     * @return A description of the function that you're configuring.
     */
    public final String description() {
        return description;
    }

    /**
     * <p>
     * Specifies the HTTP request data that MediaTailor runs with your transformation function.
     * </p>
     * 
     * @return Specifies the HTTP request data that MediaTailor runs with your transformation function.
     */
    public final HttpRequestConfiguration httpRequestConfiguration() {
        return httpRequestConfiguration;
    }

    /**
     * <p>
     * Specifies AWS service request data that MediaTailor runs with your transformation function.
     * </p>
     * 
     * @return Specifies AWS service request data that MediaTailor runs with your transformation function.
     */
    public final AwsServiceRequestConfiguration awsServiceRequestConfiguration() {
        return awsServiceRequestConfiguration;
    }

    /**
     * <p>
     * Specifies config data that MediaTailor runs with your transformation function.
     * </p>
     * 
     * @return Specifies config data that MediaTailor runs with your transformation function.
     */
    public final CustomOutputConfiguration customOutputConfiguration() {
        return customOutputConfiguration;
    }

    /**
     * <p>
     * The concurrent executor configuration of the function.
     * </p>
     * 
     * @return The concurrent executor configuration of the function.
     */
    public final ConcurrentExecutorConfiguration concurrentExecutorConfiguration() {
        return concurrentExecutorConfiguration;
    }

    /**
     * <p>
     * The sequential executor configuration of the function.
     * </p>
     * 
     * @return The sequential executor configuration of the function.
     */
    public final SequentialExecutorConfiguration sequentialExecutorConfiguration() {
        return sequentialExecutorConfiguration;
    }

    /**
     * <p>
     * The VAST request configuration of the function.
     * </p>
     * 
     * @return The VAST request configuration of the function.
     */
    public final VastRequestConfiguration vastRequestConfiguration() {
        return vastRequestConfiguration;
    }

    /**
     * <p>
     * The HLS tag processor configuration of the function.
     * </p>
     * 
     * @return The HLS tag processor configuration of the function.
     */
    public final HlsTagProcessorConfiguration hlsTagProcessorConfiguration() {
        return hlsTagProcessorConfiguration;
    }

    /**
     * Returns true if a value for the Tags property was specified in the request builder, and false if a value was not
     * specified. This does not check that the value is non-empty.
     */
    public final boolean hasTags() {
        // The builder starts tags as an SdkAutoConstructMap, so this tells a map the caller never
        // set apart from one the caller set to empty; both may have no entries, but only the
        // second returns true.
        return tags != null && !(tags instanceof SdkAutoConstructMap);
    }

    /**
     * Returns the value of the Tags property for this object.
     * <p>
     * Use the {@link #hasTags} method to know whether a value was specified.
     * </p>
     * 
     * @return A collection of key-value pairs.
     */
    public final Map<String, String> tags() {
        return tags;
    }

    @Override
    public Builder toBuilder() {
        // Starts a builder from this request's current values, so building it without changes
        // gives a request equal to this one.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder type so serializers can use its bean-style get and set methods.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(functionId());
        hashCode = 31 * hashCode + Objects.hashCode(functionTypeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(description());
        hashCode = 31 * hashCode + Objects.hashCode(httpRequestConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(awsServiceRequestConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(customOutputConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(concurrentExecutorConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(sequentialExecutorConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(vastRequestConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(hlsTagProcessorConfiguration());
        // Uses null for an unset tags map so the hash agrees with equals, which treats an
        // auto-constructed map and a caller-set map as different even when both are empty.
        hashCode = 31 * hashCode + Objects.hashCode(hasTags() ? tags() : null);
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Requires both the parent's equality, which covers the override configuration, and
        // equality of every modelled field.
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
        if (!(obj instanceof PutFunctionRequest)) {
            return false;
        }
        PutFunctionRequest other = (PutFunctionRequest) obj;
        return Objects.equals(functionId(), other.functionId())
               && Objects.equals(functionTypeAsString(), other.functionTypeAsString())
               && Objects.equals(description(), other.description())
               && Objects.equals(httpRequestConfiguration(), other.httpRequestConfiguration())
               && Objects.equals(awsServiceRequestConfiguration(), other.awsServiceRequestConfiguration())
               && Objects.equals(customOutputConfiguration(), other.customOutputConfiguration())
               && Objects.equals(concurrentExecutorConfiguration(), other.concurrentExecutorConfiguration())
               && Objects.equals(sequentialExecutorConfiguration(), other.sequentialExecutorConfiguration())
               && Objects.equals(vastRequestConfiguration(), other.vastRequestConfiguration())
               && Objects.equals(hlsTagProcessorConfiguration(), other.hlsTagProcessorConfiguration())
               && hasTags() == other.hasTags() && Objects.equals(tags(), other.tags());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("PutFunctionRequest").add("FunctionId", functionId())
                .add("FunctionType", functionTypeAsString()).add("Description", description())
                .add("HttpRequestConfiguration", httpRequestConfiguration())
                .add("AwsServiceRequestConfiguration", awsServiceRequestConfiguration())
                .add("CustomOutputConfiguration", customOutputConfiguration())
                .add("ConcurrentExecutorConfiguration", concurrentExecutorConfiguration())
                .add("SequentialExecutorConfiguration", sequentialExecutorConfiguration())
                .add("VastRequestConfiguration", vastRequestConfiguration())
                .add("HlsTagProcessorConfiguration", hlsTagProcessorConfiguration()).add("Tags", hasTags() ? tags() : null)
                .build();
    }

    /**
     * Returns an empty Optional for any name not listed, and also when the value is null;
     * clazz.cast throws ClassCastException if the caller asks for a type the value does not have.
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
            case "AwsServiceRequestConfiguration":
                return Optional.ofNullable(clazz.cast(awsServiceRequestConfiguration()));
            case "CustomOutputConfiguration":
                return Optional.ofNullable(clazz.cast(customOutputConfiguration()));
            case "ConcurrentExecutorConfiguration":
                return Optional.ofNullable(clazz.cast(concurrentExecutorConfiguration()));
            case "SequentialExecutorConfiguration":
                return Optional.ofNullable(clazz.cast(sequentialExecutorConfiguration()));
            case "VastRequestConfiguration":
                return Optional.ofNullable(clazz.cast(vastRequestConfiguration()));
            case "HlsTagProcessorConfiguration":
                return Optional.ofNullable(clazz.cast(hlsTagProcessorConfiguration()));
            // Unlike toString, this returns the auto-constructed placeholder map when tags were
            // never set, not null.
            case "Tags":
                return Optional.ofNullable(clazz.cast(tags()));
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
     * Keys must match what callers pass to sdkFieldNameToField; this map is built once and wrapped
     * unmodifiable so the shared instance cannot be altered.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("FunctionId", FUNCTION_ID_FIELD);
        map.put("FunctionType", FUNCTION_TYPE_FIELD);
        map.put("Description", DESCRIPTION_FIELD);
        map.put("HttpRequestConfiguration", HTTP_REQUEST_CONFIGURATION_FIELD);
        map.put("AwsServiceRequestConfiguration", AWS_SERVICE_REQUEST_CONFIGURATION_FIELD);
        map.put("CustomOutputConfiguration", CUSTOM_OUTPUT_CONFIGURATION_FIELD);
        map.put("ConcurrentExecutorConfiguration", CONCURRENT_EXECUTOR_CONFIGURATION_FIELD);
        map.put("SequentialExecutorConfiguration", SEQUENTIAL_EXECUTOR_CONFIGURATION_FIELD);
        map.put("VastRequestConfiguration", VAST_REQUEST_CONFIGURATION_FIELD);
        map.put("HlsTagProcessorConfiguration", HLS_TAG_PROCESSOR_CONFIGURATION_FIELD);
        map.put("tags", TAGS_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the Object-based signature SdkField expects; the cast fails with
     * ClassCastException if handed anything but a PutFunctionRequest.
     */
    private static <T> Function<Object, T> getter(Function<PutFunctionRequest, T> g) {
        return obj -> g.apply((PutFunctionRequest) obj);
    }

    /**
     * Same adaptation for setters, which receive the Builder rather than the built request.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Builders hold mutable state with no locking, so one instance must not be shared across
     * threads while it is being filled in.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends MediaTailorRequest.Builder, SdkPojo, CopyableBuilder<Builder, PutFunctionRequest> {
        /**
         * <p>
         * The name of the function that you're configuring.
         * </p>
         * 
         * @param functionId
         *        The name of the function that you're configuring.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder functionId(String functionId);

        /**
         * <p>
         * The processor type for the function that you're configuring.
         * </p>
         * 
         * @param functionType
         *        The processor type for the function that you're configuring.
         * @see FunctionType
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder functionType(String functionType);

        /**
         * <p>
         * The processor type for the function that you're configuring.
         * </p>
         * 
         * @param functionType
         *        The processor type for the function that you're configuring.
         * @see FunctionType
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder functionType(FunctionType functionType);

        /**
         * <p>
         * A description of the function that you're configuring.
         * </p>
         * 
         * @param description
         *        A description of the function that you're configuring.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder description(String description);

        /**
         * <p>
         * Specifies the HTTP request data that MediaTailor runs with your transformation function.
         * </p>
         * 
         * @param httpRequestConfiguration
         *        Specifies the HTTP request data that MediaTailor runs with your transformation function.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder httpRequestConfiguration(HttpRequestConfiguration httpRequestConfiguration);

        /**
         * This is a convenience that creates an instance of the {@link HttpRequestConfiguration.Builder} avoiding the
         * need to create one manually via {@link HttpRequestConfiguration#builder()}.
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
            // Builds the nested value as soon as the consumer returns, so later changes to that
            // consumer's builder have no effect here.
            return httpRequestConfiguration(HttpRequestConfiguration.builder().applyMutation(httpRequestConfiguration)
                    .build());
        }

        /**
         * <p>
         * Specifies AWS service request data that MediaTailor runs with your transformation function.
         * </p>
         * 
         * @param awsServiceRequestConfiguration
         *        Specifies AWS service request data that MediaTailor runs with your transformation function.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder awsServiceRequestConfiguration(AwsServiceRequestConfiguration awsServiceRequestConfiguration);

        /**
         * This is a convenience that creates an instance of the {@link AwsServiceRequestConfiguration.Builder} avoiding
         * the need to create one manually via {@link AwsServiceRequestConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link AwsServiceRequestConfiguration.Builder#build()} is called
         * immediately and its result is passed to
         * {@link #awsServiceRequestConfiguration(AwsServiceRequestConfiguration)}.
         * 
         * @param awsServiceRequestConfiguration
         *        a consumer that will call methods on {@link AwsServiceRequestConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #awsServiceRequestConfiguration(AwsServiceRequestConfiguration)
         */
        default Builder awsServiceRequestConfiguration(Consumer<AwsServiceRequestConfiguration.Builder> awsServiceRequestConfiguration) {
            // Built as soon as the consumer returns; the nested builder is not kept.
            return awsServiceRequestConfiguration(AwsServiceRequestConfiguration.builder()
                    .applyMutation(awsServiceRequestConfiguration).build());
        }

        /**
         * <p>
         * Specifies config data that MediaTailor runs with your transformation function.
         * </p>
         * 
         * @param customOutputConfiguration
         *        Specifies config data that MediaTailor runs with your transformation function.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder customOutputConfiguration(CustomOutputConfiguration customOutputConfiguration);

        /**
         * This is a convenience that creates an instance of the {@link CustomOutputConfiguration.Builder} avoiding the
         * need to create one manually via {@link CustomOutputConfiguration#builder()}.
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
            // Built as soon as the consumer returns; the nested builder is not kept.
            return customOutputConfiguration(CustomOutputConfiguration.builder().applyMutation(customOutputConfiguration)
                    .build());
        }

        /**
         * <p>
         * The concurrent executor configuration of the function.
         * </p>
         * 
         * @param concurrentExecutorConfiguration
         *        The concurrent executor configuration of the function.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder concurrentExecutorConfiguration(ConcurrentExecutorConfiguration concurrentExecutorConfiguration);

        /**
         * This is a convenience that creates an instance of the {@link ConcurrentExecutorConfiguration.Builder} avoiding
         * the need to create one manually via {@link ConcurrentExecutorConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link ConcurrentExecutorConfiguration.Builder#build()} is called
         * immediately and its result is passed to
         * {@link #concurrentExecutorConfiguration(ConcurrentExecutorConfiguration)}.
         * 
         * @param concurrentExecutorConfiguration
         *        a consumer that will call methods on {@link ConcurrentExecutorConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #concurrentExecutorConfiguration(ConcurrentExecutorConfiguration)
         */
        default Builder concurrentExecutorConfiguration(Consumer<ConcurrentExecutorConfiguration.Builder> concurrentExecutorConfiguration) {
            // Built as soon as the consumer returns; the nested builder is not kept.
            return concurrentExecutorConfiguration(ConcurrentExecutorConfiguration.builder()
                    .applyMutation(concurrentExecutorConfiguration).build());
        }

        /**
         * <p>
         * The sequential executor configuration of the function.
         * </p>
         * 
         * @param sequentialExecutorConfiguration
         *        The sequential executor configuration of the function.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder sequentialExecutorConfiguration(SequentialExecutorConfiguration sequentialExecutorConfiguration);

        /**
         * This is a convenience that creates an instance of the {@link SequentialExecutorConfiguration.Builder} avoiding
         * the need to create one manually via {@link SequentialExecutorConfiguration#builder()}.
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
        default Builder sequentialExecutorConfiguration(Consumer<SequentialExecutorConfiguration.Builder> sequentialExecutorConfiguration) {
            // Built as soon as the consumer returns; the nested builder is not kept.
            return sequentialExecutorConfiguration(SequentialExecutorConfiguration.builder()
                    .applyMutation(sequentialExecutorConfiguration).build());
        }

        /**
         * <p>
         * The VAST request configuration of the function.
         * </p>
         * 
         * @param vastRequestConfiguration
         *        The VAST request configuration of the function.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder vastRequestConfiguration(VastRequestConfiguration vastRequestConfiguration);

        /**
         * This is a convenience that creates an instance of the {@link VastRequestConfiguration.Builder} avoiding the
         * need to create one manually via {@link VastRequestConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link VastRequestConfiguration.Builder#build()} is called immediately
         * and its result is passed to {@link #vastRequestConfiguration(VastRequestConfiguration)}.
         * 
         * @param vastRequestConfiguration
         *        a consumer that will call methods on {@link VastRequestConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #vastRequestConfiguration(VastRequestConfiguration)
         */
        default Builder vastRequestConfiguration(Consumer<VastRequestConfiguration.Builder> vastRequestConfiguration) {
            // Built as soon as the consumer returns; the nested builder is not kept.
            return vastRequestConfiguration(VastRequestConfiguration.builder().applyMutation(vastRequestConfiguration)
                    .build());
        }

        /**
         * <p>
         * The HLS tag processor configuration of the function.
         * </p>
         * 
         * @param hlsTagProcessorConfiguration
         *        The HLS tag processor configuration of the function.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder hlsTagProcessorConfiguration(HlsTagProcessorConfiguration hlsTagProcessorConfiguration);

        /**
         * This is a convenience that creates an instance of the {@link HlsTagProcessorConfiguration.Builder} avoiding
         * the need to create one manually via {@link HlsTagProcessorConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link HlsTagProcessorConfiguration.Builder#build()} is called
         * immediately and its result is passed to {@link #hlsTagProcessorConfiguration(HlsTagProcessorConfiguration)}.
         * 
         * @param hlsTagProcessorConfiguration
         *        a consumer that will call methods on {@link HlsTagProcessorConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #hlsTagProcessorConfiguration(HlsTagProcessorConfiguration)
         */
        default Builder hlsTagProcessorConfiguration(Consumer<HlsTagProcessorConfiguration.Builder> hlsTagProcessorConfiguration) {
            // Built as soon as the consumer returns; the nested builder is not kept.
            return hlsTagProcessorConfiguration(HlsTagProcessorConfiguration.builder()
                    .applyMutation(hlsTagProcessorConfiguration).build());
        }

        /**
         * <p>
         * A collection of key-value pairs.
         * </p>
         * 
         * @param tags
         *        A collection of key-value pairs.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder tags(Map<String, String> tags);

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    /**
     * Package-private concrete builder; its get and set pairs serve serializers while the fluent
     * methods serve callers.
     */
    static final class BuilderImpl extends MediaTailorRequest.BuilderImpl implements Builder {
        private String functionId;

        private String functionType;

        private String description;

        private HttpRequestConfiguration httpRequestConfiguration;

        private AwsServiceRequestConfiguration awsServiceRequestConfiguration;

        private CustomOutputConfiguration customOutputConfiguration;

        private ConcurrentExecutorConfiguration concurrentExecutorConfiguration;

        private SequentialExecutorConfiguration sequentialExecutorConfiguration;

        private VastRequestConfiguration vastRequestConfiguration;

        private HlsTagProcessorConfiguration hlsTagProcessorConfiguration;

        /**
         * Starts as the shared auto-construct placeholder so hasTags on the built request reports
         * false until a caller sets tags.
         */
        private Map<String, String> tags = DefaultSdkAutoConstructMap.getInstance();

        private BuilderImpl() {
        }

        /**
         * Goes through the setters rather than raw assignments so that tags passes through the
         * same handling as a caller-supplied map.
         */
        private BuilderImpl(PutFunctionRequest model) {
            super(model);
            functionId(model.functionId);
            functionType(model.functionType);
            description(model.description);
            httpRequestConfiguration(model.httpRequestConfiguration);
            awsServiceRequestConfiguration(model.awsServiceRequestConfiguration);
            customOutputConfiguration(model.customOutputConfiguration);
            concurrentExecutorConfiguration(model.concurrentExecutorConfiguration);
            sequentialExecutorConfiguration(model.sequentialExecutorConfiguration);
            vastRequestConfiguration(model.vastRequestConfiguration);
            hlsTagProcessorConfiguration(model.hlsTagProcessorConfiguration);
            tags(model.tags);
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
            // Stores the enum's string form, and keeps null as null so a cleared type stays unset.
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
         * Hands back a fresh builder from the stored value; changing it does not alter this
         * builder until it is passed back through a setter.
         */
        public final HttpRequestConfiguration.Builder getHttpRequestConfiguration() {
            return httpRequestConfiguration != null ? httpRequestConfiguration.toBuilder() : null;
        }

        /**
         * Bean-style setter for serializers, which supply the concrete BuilderImpl; it is built
         * immediately, and null clears the field.
         */
        public final void setHttpRequestConfiguration(HttpRequestConfiguration.BuilderImpl httpRequestConfiguration) {
            this.httpRequestConfiguration = httpRequestConfiguration != null ? httpRequestConfiguration.build() : null;
        }

        @Override
        public final Builder httpRequestConfiguration(HttpRequestConfiguration httpRequestConfiguration) {
            this.httpRequestConfiguration = httpRequestConfiguration;
            return this;
        }

        /**
         * Fresh builder from the stored value; edits do not reach this builder on their own.
         */
        public final AwsServiceRequestConfiguration.Builder getAwsServiceRequestConfiguration() {
            return awsServiceRequestConfiguration != null ? awsServiceRequestConfiguration.toBuilder() : null;
        }

        /**
         * Serializer entry point taking the concrete builder; null clears the field.
         */
        public final void setAwsServiceRequestConfiguration(
                AwsServiceRequestConfiguration.BuilderImpl awsServiceRequestConfiguration) {
            this.awsServiceRequestConfiguration = awsServiceRequestConfiguration != null ? awsServiceRequestConfiguration
                    .build() : null;
        }

        @Override
        public final Builder awsServiceRequestConfiguration(AwsServiceRequestConfiguration awsServiceRequestConfiguration) {
            this.awsServiceRequestConfiguration = awsServiceRequestConfiguration;
            return this;
        }

        /**
         * Fresh builder from the stored value; edits do not reach this builder on their own.
         */
        public final CustomOutputConfiguration.Builder getCustomOutputConfiguration() {
            return customOutputConfiguration != null ? customOutputConfiguration.toBuilder() : null;
        }

        /**
         * Serializer entry point taking the concrete builder; null clears the field.
         */
        public final void setCustomOutputConfiguration(CustomOutputConfiguration.BuilderImpl customOutputConfiguration) {
            this.customOutputConfiguration = customOutputConfiguration != null ? customOutputConfiguration.build() : null;
        }

        @Override
        public final Builder customOutputConfiguration(CustomOutputConfiguration customOutputConfiguration) {
            this.customOutputConfiguration = customOutputConfiguration;
            return this;
        }

        /**
         * Fresh builder from the stored value; edits do not reach this builder on their own.
         */
        public final ConcurrentExecutorConfiguration.Builder getConcurrentExecutorConfiguration() {
            return concurrentExecutorConfiguration != null ? concurrentExecutorConfiguration.toBuilder() : null;
        }

        /**
         * Serializer entry point taking the concrete builder; null clears the field.
         */
        public final void setConcurrentExecutorConfiguration(
                ConcurrentExecutorConfiguration.BuilderImpl concurrentExecutorConfiguration) {
            this.concurrentExecutorConfiguration = concurrentExecutorConfiguration != null ? concurrentExecutorConfiguration
                    .build() : null;
        }

        @Override
        public final Builder concurrentExecutorConfiguration(ConcurrentExecutorConfiguration concurrentExecutorConfiguration) {
            this.concurrentExecutorConfiguration = concurrentExecutorConfiguration;
            return this;
        }

        /**
         * Fresh builder from the stored value; edits do not reach this builder on their own.
         */
        public final SequentialExecutorConfiguration.Builder getSequentialExecutorConfiguration() {
            return sequentialExecutorConfiguration != null ? sequentialExecutorConfiguration.toBuilder() : null;
        }

        /**
         * Serializer entry point taking the concrete builder; null clears the field.
         */
        public final void setSequentialExecutorConfiguration(
                SequentialExecutorConfiguration.BuilderImpl sequentialExecutorConfiguration) {
            this.sequentialExecutorConfiguration = sequentialExecutorConfiguration != null ? sequentialExecutorConfiguration
                    .build() : null;
        }

        @Override
        public final Builder sequentialExecutorConfiguration(SequentialExecutorConfiguration sequentialExecutorConfiguration) {
            this.sequentialExecutorConfiguration = sequentialExecutorConfiguration;
            return this;
        }

        /**
         * Fresh builder from the stored value; edits do not reach this builder on their own.
         */
        public final VastRequestConfiguration.Builder getVastRequestConfiguration() {
            return vastRequestConfiguration != null ? vastRequestConfiguration.toBuilder() : null;
        }

        /**
         * Serializer entry point taking the concrete builder; null clears the field.
         */
        public final void setVastRequestConfiguration(VastRequestConfiguration.BuilderImpl vastRequestConfiguration) {
            this.vastRequestConfiguration = vastRequestConfiguration != null ? vastRequestConfiguration.build() : null;
        }

        @Override
        public final Builder vastRequestConfiguration(VastRequestConfiguration vastRequestConfiguration) {
            this.vastRequestConfiguration = vastRequestConfiguration;
            return this;
        }

        /**
         * Fresh builder from the stored value; edits do not reach this builder on their own.
         */
        public final HlsTagProcessorConfiguration.Builder getHlsTagProcessorConfiguration() {
            return hlsTagProcessorConfiguration != null ? hlsTagProcessorConfiguration.toBuilder() : null;
        }

        /**
         * Serializer entry point taking the concrete builder; null clears the field.
         */
        public final void setHlsTagProcessorConfiguration(
                HlsTagProcessorConfiguration.BuilderImpl hlsTagProcessorConfiguration) {
            this.hlsTagProcessorConfiguration = hlsTagProcessorConfiguration != null ? hlsTagProcessorConfiguration.build()
                    : null;
        }

        @Override
        public final Builder hlsTagProcessorConfiguration(HlsTagProcessorConfiguration hlsTagProcessorConfiguration) {
            this.hlsTagProcessorConfiguration = hlsTagProcessorConfiguration;
            return this;
        }

        /**
         * Reports the placeholder map as null so serializers see tags as absent rather than as an
         * empty map.
         */
        public final Map<String, String> getTags() {
            if (tags instanceof SdkAutoConstructMap) {
                return null;
            }
            return tags;
        }

        /**
         * Passes the map through ___mapOf__stringCopier, the same path the fluent tags setter
         * uses, so both entry points store tags alike.
         */
        public final void setTags(Map<String, String> tags) {
            this.tags = ___mapOf__stringCopier.copy(tags);
        }

        @Override
        public final Builder tags(Map<String, String> tags) {
            // Goes through ___mapOf__stringCopier like setTags, so the stored map is whatever that
            // call returns, not necessarily the caller's instance.
            this.tags = ___mapOf__stringCopier.copy(tags);
            return this;
        }

        /**
         * Overridden only to narrow the return type to this Builder so chained calls keep the
         * request-specific methods.
         */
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
        public PutFunctionRequest build() {
            return new PutFunctionRequest(this);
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
