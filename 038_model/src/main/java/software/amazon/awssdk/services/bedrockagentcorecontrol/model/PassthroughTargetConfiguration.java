package software.amazon.awssdk.services.bedrockagentcorecontrol.model;

import java.io.Serializable;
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
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Immutable model for a passthrough target, built only through Builder. Every field may be null,
 * and enum-typed members are stored as raw strings so that values unknown to this SDK still
 * round-trip.
 */
public final class PassthroughTargetConfiguration implements
        SdkPojo,
        Serializable,
        ToCopyableBuilder<PassthroughTargetConfiguration.Builder, PassthroughTargetConfiguration> {
    /**
     * Each SdkField links a JSON payload member name to the getter on this class and the setter on
     * Builder. The marshaller reads and writes through these, so a member name must match the
     * locationName exactly.
     */
    private static final SdkField<String> ENDPOINT_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("endpoint").getter(getter(PassthroughTargetConfiguration::endpoint))
            .setter(setter(Builder::endpoint))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("endpoint").build()).build();

    /**
     * The getter is protocolTypeAsString, not protocolType, so that an unrecognized value is
     * serialized as the raw string. The enum accessor would return UNKNOWN_TO_SDK_VERSION, whose
     * string form is "null".
     */
    private static final SdkField<String> PROTOCOL_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("protocolType").getter(getter(PassthroughTargetConfiguration::protocolTypeAsString))
            .setter(setter(Builder::protocolType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("protocolType").build()).build();

    /**
     * For nested POJO members, the constructor supplier gives the unmarshaller a fresh
     * HttpApiSchemaConfiguration builder to fill in.
     */
    private static final SdkField<HttpApiSchemaConfiguration> SCHEMA_FIELD = SdkField
            .<HttpApiSchemaConfiguration> builder(MarshallingType.SDK_POJO).memberName("schema")
            .getter(getter(PassthroughTargetConfiguration::schema)).setter(setter(Builder::schema))
            .constructor(HttpApiSchemaConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("schema").build()).build();

    private static final SdkField<StickinessConfiguration> STICKINESS_CONFIGURATION_FIELD = SdkField
            .<StickinessConfiguration> builder(MarshallingType.SDK_POJO).memberName("stickinessConfiguration")
            .getter(getter(PassthroughTargetConfiguration::stickinessConfiguration))
            .setter(setter(Builder::stickinessConfiguration)).constructor(StickinessConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("stickinessConfiguration")
                    .build()).build();

    /**
     * A map of string to string. Each value is itself described as a STRING field located in the
     * payload under "value".
     */
    private static final SdkField<Map<String, String>> STATIC_QUERY_PARAMETERS_FIELD = SdkField
            .<Map<String, String>> builder(MarshallingType.MAP)
            .memberName("staticQueryParameters")
            .getter(getter(PassthroughTargetConfiguration::staticQueryParameters))
            .setter(setter(Builder::staticQueryParameters))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("staticQueryParameters").build(),
                    MapTrait
                            .builder()
                            .keyLocationName("key")
                            .valueLocationName("value")
                            .valueFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                              .locationName("value").build()).build()).build()).build();

    /**
     * Like protocolType, this is kept as a raw string so that unknown enum values survive
     * unmarshalling and re-marshalling.
     */
    private static final SdkField<String> STATIC_QUERY_PARAMETER_CONFLICT_RESOLUTION_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("staticQueryParameterConflictResolution")
            .getter(getter(PassthroughTargetConfiguration::staticQueryParameterConflictResolutionAsString))
            .setter(setter(Builder::staticQueryParameterConflictResolution))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                            .locationName("staticQueryParameterConflictResolution").build()).build();

    /**
     * The order here is the order in which the SDK walks fields during marshalling. Adding a
     * member means adding it here, in memberNameToFieldInitializer, and in getValueForField.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(ENDPOINT_FIELD,
            PROTOCOL_TYPE_FIELD, SCHEMA_FIELD, STICKINESS_CONFIGURATION_FIELD, STATIC_QUERY_PARAMETERS_FIELD,
            STATIC_QUERY_PARAMETER_CONFLICT_RESOLUTION_FIELD));

    /**
     * This must be declared after the SdkField constants. Static initializers run in textual
     * order, so an earlier declaration would put nulls into the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String endpoint;

    private final String protocolType;

    private final HttpApiSchemaConfiguration schema;

    private final StickinessConfiguration stickinessConfiguration;

    private final Map<String, String> staticQueryParameters;

    private final String staticQueryParameterConflictResolution;

    /**
     * The fields are taken directly from the builder without a further copy. staticQueryParameters
     * was already copied into an unmodifiable map by the builder setter. If it was never set, it
     * remains the auto-construct empty marker.
     */
    private PassthroughTargetConfiguration(BuilderImpl builder) {
        this.endpoint = builder.endpoint;
        this.protocolType = builder.protocolType;
        this.schema = builder.schema;
        this.stickinessConfiguration = builder.stickinessConfiguration;
        this.staticQueryParameters = builder.staticQueryParameters;
        this.staticQueryParameterConflictResolution = builder.staticQueryParameterConflictResolution;
    }

    /**
     * <p>
     * The endpoint URL of the passthrough target.
     * </p>
     * 
     * @return The endpoint URL of the passthrough target.
     */
    public final String endpoint() {
        return endpoint;
    }

    /**
     * <p>
     * The protocol type for the passthrough target.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #protocolType} will
     * return {@link PassthroughProtocolType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available
     * from {@link #protocolTypeAsString}.
     * </p>
     * 
     * @return The protocol type for the passthrough target.
     * @see PassthroughProtocolType
     */
    public final PassthroughProtocolType protocolType() {
        // This returns null when the raw string is null, and UNKNOWN_TO_SDK_VERSION when the
        // string is not a known constant.
        return PassthroughProtocolType.fromValue(protocolType);
    }

    /**
     * <p>
     * The protocol type for the passthrough target.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #protocolType} will
     * return {@link PassthroughProtocolType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available
     * from {@link #protocolTypeAsString}.
     * </p>
     * 
     * @return The protocol type for the passthrough target.
     * @see PassthroughProtocolType
     */
    public final String protocolTypeAsString() {
        return protocolType;
    }

    /**
     * <p>
     * The schema configuration for how to interpret the passthrough target's API schema.
     * </p>
     * 
     * @return The schema configuration for how to interpret the passthrough target's API schema.
     */
    public final HttpApiSchemaConfiguration schema() {
        return schema;
    }

    /**
     * <p>
     * The stickiness configuration for the passthrough target.
     * </p>
     * 
     * @return The stickiness configuration for the passthrough target.
     */
    public final StickinessConfiguration stickinessConfiguration() {
        return stickinessConfiguration;
    }

    /**
     * For responses, this returns true if the service returned a value for the StaticQueryParameters property. This
     * DOES NOT check that the value is non-empty (for which, you should check the
     * {@code isEmpty()} method on the property). This is useful because the SDK will never return a null collection or
     * map, but you may need to differentiate between the service returning nothing (or null) and the service returning
     * an empty collection or map. For requests, this returns true if a value for the property was specified in the
     * request builder, and false if a value was not specified.
     */
    public final boolean hasStaticQueryParameters() {
        // When the map was never set, it holds the SdkAutoConstructMap marker rather than null.
        // This method therefore returns false for an unset map but true for a map that was
        // explicitly set to empty.
        return staticQueryParameters != null && !(staticQueryParameters instanceof SdkAutoConstructMap);
    }

    /**
     * <p>
     * Custom query parameters to append to the target host.
     * </p>
     * 
     * @return Custom query parameters to append to the target host.
     */
    public final Map<String, String> staticQueryParameters() {
        // This can be the empty auto-construct marker. Use hasStaticQueryParameters to tell an
        // unset map from an empty one.
        return staticQueryParameters;
    }

    /**
     * <p>
     * The method for resolving conflicts between custom and inbound query parameters.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version,
     * {@link #staticQueryParameterConflictResolution} will return
     * {@link StaticQueryParameterConflictResolution#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is
     * available from {@link #staticQueryParameterConflictResolutionAsString}.
     * </p>
     * 
     * @return The method for resolving conflicts between custom and inbound query parameters.
     * @see StaticQueryParameterConflictResolution
     */
    public final StaticQueryParameterConflictResolution staticQueryParameterConflictResolution() {
        // This returns null when the raw value is null, and UNKNOWN_TO_SDK_VERSION for
        // unrecognized strings.
        return StaticQueryParameterConflictResolution.fromValue(staticQueryParameterConflictResolution);
    }

    /**
     * <p>
     * The method for resolving conflicts between custom and inbound query parameters.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version,
     * {@link #staticQueryParameterConflictResolution} will return
     * {@link StaticQueryParameterConflictResolution#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is
     * available from {@link #staticQueryParameterConflictResolutionAsString}.
     * </p>
     * 
     * @return The method for resolving conflicts between custom and inbound query parameters.
     * @see StaticQueryParameterConflictResolution
     */
    public final String staticQueryParameterConflictResolutionAsString() {
        return staticQueryParameterConflictResolution;
    }

    @Override
    public Builder toBuilder() {
        // The new builder starts with a copy of every field, so changing the builder never affects
        // this instance.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * This exposes the concrete builder class so that bean-style deserializers can use the setX
     * and getX methods on BuilderImpl.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // This is the standard 31-multiplier fold over the same members that equals compares. Keep
        // both methods in step whenever a member is added.
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(endpoint());
        hashCode = 31 * hashCode + Objects.hashCode(protocolTypeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(schema());
        hashCode = 31 * hashCode + Objects.hashCode(stickinessConfiguration());
        // An unset map hashes as null. This keeps the hash consistent with equals, which treats
        // unset and explicitly-set maps as different.
        hashCode = 31 * hashCode + Objects.hashCode(hasStaticQueryParameters() ? staticQueryParameters() : null);
        hashCode = 31 * hashCode + Objects.hashCode(staticQueryParameterConflictResolutionAsString());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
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
        if (!(obj instanceof PassthroughTargetConfiguration)) {
            return false;
        }
        PassthroughTargetConfiguration other = (PassthroughTargetConfiguration) obj;
        // Enum members are compared by raw string, so two unknown values are equal only when their
        // original strings match.
        return Objects.equals(endpoint(), other.endpoint())
                && Objects.equals(protocolTypeAsString(), other.protocolTypeAsString())
                && Objects.equals(schema(), other.schema())
                && Objects.equals(stickinessConfiguration(), other.stickinessConfiguration())
                && hasStaticQueryParameters() == other.hasStaticQueryParameters()
                && Objects.equals(staticQueryParameters(), other.staticQueryParameters())
                && Objects.equals(staticQueryParameterConflictResolutionAsString(),
                        other.staticQueryParameterConflictResolutionAsString());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be
     * redacted from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        // The query parameter map is replaced by a placeholder whenever it is non-null. Its
        // contents never appear in logs, even when the map is empty.
        return ToString.builder("PassthroughTargetConfiguration").add("Endpoint", endpoint())
                .add("ProtocolType", protocolTypeAsString()).add("Schema", schema())
                .add("StickinessConfiguration", stickinessConfiguration())
                .add("StaticQueryParameters", staticQueryParameters() == null ? null : "*** Sensitive Data Redacted ***")
                .add("StaticQueryParameterConflictResolution", staticQueryParameterConflictResolutionAsString()).build();
    }

    /**
     * The lookup uses the JSON member name, not the Java accessor name. Unknown names yield an
     * empty Optional. A clazz that does not match the member type throws ClassCastException,
     * except when the value is null.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "endpoint":
            // Enum members return their raw string, so clazz must be String.class for protocolType
            // and staticQueryParameterConflictResolution.
            return Optional.ofNullable(clazz.cast(endpoint()));
        case "protocolType":
            return Optional.ofNullable(clazz.cast(protocolTypeAsString()));
        case "schema":
            return Optional.ofNullable(clazz.cast(schema()));
        case "stickinessConfiguration":
            return Optional.ofNullable(clazz.cast(stickinessConfiguration()));
        case "staticQueryParameters":
            // This returns the auto-construct marker, not an empty Optional, when the map was
            // never set.
            return Optional.ofNullable(clazz.cast(staticQueryParameters()));
        case "staticQueryParameterConflictResolution":
            return Optional.ofNullable(clazz.cast(staticQueryParameterConflictResolutionAsString()));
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
        map.put("endpoint", ENDPOINT_FIELD);
        map.put("protocolType", PROTOCOL_TYPE_FIELD);
        map.put("schema", SCHEMA_FIELD);
        map.put("stickinessConfiguration", STICKINESS_CONFIGURATION_FIELD);
        map.put("staticQueryParameters", STATIC_QUERY_PARAMETERS_FIELD);
        map.put("staticQueryParameterConflictResolution", STATIC_QUERY_PARAMETER_CONFLICT_RESOLUTION_FIELD);
        // The map is wrapped unmodifiable because it is shared by every instance and by the
        // builder through sdkFieldNameToField.
        return Collections.unmodifiableMap(map);
    }

    private static <T> Function<Object, T> getter(Function<PassthroughTargetConfiguration, T> g) {
        // This adapts a typed getter to the untyped form SdkField expects. Passing any other
        // object type fails with ClassCastException.
        return obj -> g.apply((PassthroughTargetConfiguration) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        // This is the untyped adapter for builder setters used during unmarshalling. The target
        // must be a Builder.
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Builders are mutable and must not be shared across threads without external synchronization.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, PassthroughTargetConfiguration> {
        /**
         * <p>
         * The endpoint URL of the passthrough target.
         * </p>
         * 
         * @param endpoint
         *        The endpoint URL of the passthrough target.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder endpoint(String endpoint);

        /**
         * <p>
         * The protocol type for the passthrough target.
         * </p>
         * 
         * @param protocolType
         *        The protocol type for the passthrough target.
         * @see PassthroughProtocolType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see PassthroughProtocolType
         */
        Builder protocolType(String protocolType);

        /**
         * <p>
         * The protocol type for the passthrough target.
         * </p>
         * 
         * @param protocolType
         *        The protocol type for the passthrough target.
         * @see PassthroughProtocolType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see PassthroughProtocolType
         */
        Builder protocolType(PassthroughProtocolType protocolType);

        /**
         * <p>
         * The schema configuration for how to interpret the passthrough target's API schema.
         * </p>
         * 
         * @param schema
         *        The schema configuration for how to interpret the passthrough target's API schema.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder schema(HttpApiSchemaConfiguration schema);

        /**
         * <p>
         * The schema configuration for how to interpret the passthrough target's API schema.
         * </p>
         * This is a convenience method that creates an instance of the {@link HttpApiSchemaConfiguration.Builder}
         * avoiding the need to create one manually via {@link HttpApiSchemaConfiguration#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes, {@link HttpApiSchemaConfiguration.Builder#build()} is called immediately
         * and its result is passed to {@link #schema(HttpApiSchemaConfiguration)}.
         * </p>
         * 
         * @param schema
         *        a consumer that will call methods on {@link HttpApiSchemaConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #schema(HttpApiSchemaConfiguration)
         */
        default Builder schema(Consumer<HttpApiSchemaConfiguration.Builder> schema) {
            // The consumer runs on a fresh builder, and the built result replaces any schema that
            // was set earlier. The two are not merged.
            return schema(HttpApiSchemaConfiguration.builder().applyMutation(schema).build());
        }

        /**
         * <p>
         * The stickiness configuration for the passthrough target.
         * </p>
         * 
         * @param stickinessConfiguration
         *        The stickiness configuration for the passthrough target.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder stickinessConfiguration(StickinessConfiguration stickinessConfiguration);

        /**
         * <p>
         * The stickiness configuration for the passthrough target.
         * </p>
         * This is a convenience method that creates an instance of the {@link StickinessConfiguration.Builder} avoiding
         * the need to create one manually via {@link StickinessConfiguration#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes, {@link StickinessConfiguration.Builder#build()} is called immediately
         * and its result is passed to {@link #stickinessConfiguration(StickinessConfiguration)}.
         * </p>
         * 
         * @param stickinessConfiguration
         *        a consumer that will call methods on {@link StickinessConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #stickinessConfiguration(StickinessConfiguration)
         */
        default Builder stickinessConfiguration(Consumer<StickinessConfiguration.Builder> stickinessConfiguration) {
            // The consumer's result replaces the current stickiness configuration entirely. The
            // two are not merged.
            return stickinessConfiguration(StickinessConfiguration.builder().applyMutation(stickinessConfiguration).build());
        }

        /**
         * <p>
         * Custom query parameters to append to the target host.
         * </p>
         * 
         * @param staticQueryParameters
         *        Custom query parameters to append to the target host.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder staticQueryParameters(Map<String, String> staticQueryParameters);

        /**
         * <p>
         * The method for resolving conflicts between custom and inbound query parameters.
         * </p>
         * 
         * @param staticQueryParameterConflictResolution
         *        The method for resolving conflicts between custom and inbound query parameters.
         * @see StaticQueryParameterConflictResolution
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see StaticQueryParameterConflictResolution
         */
        Builder staticQueryParameterConflictResolution(String staticQueryParameterConflictResolution);

        /**
         * <p>
         * The method for resolving conflicts between custom and inbound query parameters.
         * </p>
         * 
         * @param staticQueryParameterConflictResolution
         *        The method for resolving conflicts between custom and inbound query parameters.
         * @see StaticQueryParameterConflictResolution
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see StaticQueryParameterConflictResolution
         */
        Builder staticQueryParameterConflictResolution(StaticQueryParameterConflictResolution staticQueryParameterConflictResolution);
    }

    /**
     * This is a mutable holder whose get and set pairs allow bean-style deserialization alongside
     * the fluent setters.
     */
    static final class BuilderImpl implements Builder {
        private String endpoint;

        private String protocolType;

        private HttpApiSchemaConfiguration schema;

        private StickinessConfiguration stickinessConfiguration;

        /**
         * The default is the shared empty auto-construct marker rather than null, which lets the
         * built model report hasStaticQueryParameters() as false when the map was never set.
         */
        private Map<String, String> staticQueryParameters = DefaultSdkAutoConstructMap.getInstance();

        private String staticQueryParameterConflictResolution;

        private BuilderImpl() {
        }

        /**
         * Going through the setters means the map passes through StaticQueryParametersCopier
         * again. A later change to the builder therefore cannot reach the source model.
         */
        private BuilderImpl(PassthroughTargetConfiguration model) {
            endpoint(model.endpoint);
            protocolType(model.protocolType);
            schema(model.schema);
            stickinessConfiguration(model.stickinessConfiguration);
            staticQueryParameters(model.staticQueryParameters);
            staticQueryParameterConflictResolution(model.staticQueryParameterConflictResolution);
        }

        public final String getEndpoint() {
            return endpoint;
        }

        public final void setEndpoint(String endpoint) {
            this.endpoint = endpoint;
        }

        @Override
        public final Builder endpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        public final String getProtocolType() {
            return protocolType;
        }

        public final void setProtocolType(String protocolType) {
            this.protocolType = protocolType;
        }

        @Override
        public final Builder protocolType(String protocolType) {
            this.protocolType = protocolType;
            return this;
        }

        @Override
        public final Builder protocolType(PassthroughProtocolType protocolType) {
            // A null enum clears the value. Otherwise the wire string from toString is stored.
            this.protocolType(protocolType == null ? null : protocolType.toString());
            return this;
        }

        public final HttpApiSchemaConfiguration.Builder getSchema() {
            // This returns a new builder, so changes to it do not affect this builder until
            // setSchema is called.
            return schema != null ? schema.toBuilder() : null;
        }

        public final void setSchema(HttpApiSchemaConfiguration.BuilderImpl schema) {
            // The nested builder is built right away, so later changes to that builder are not
            // seen here.
            this.schema = schema != null ? schema.build() : null;
        }

        @Override
        public final Builder schema(HttpApiSchemaConfiguration schema) {
            this.schema = schema;
            return this;
        }

        public final StickinessConfiguration.Builder getStickinessConfiguration() {
            return stickinessConfiguration != null ? stickinessConfiguration.toBuilder() : null;
        }

        public final void setStickinessConfiguration(StickinessConfiguration.BuilderImpl stickinessConfiguration) {
            this.stickinessConfiguration = stickinessConfiguration != null ? stickinessConfiguration.build() : null;
        }

        @Override
        public final Builder stickinessConfiguration(StickinessConfiguration stickinessConfiguration) {
            this.stickinessConfiguration = stickinessConfiguration;
            return this;
        }

        public final Map<String, String> getStaticQueryParameters() {
            // The marker is hidden as null so that serializers do not emit an empty map for a
            // member that was never set.
            if (staticQueryParameters instanceof SdkAutoConstructMap) {
                return null;
            }
            return staticQueryParameters;
        }

        public final void setStaticQueryParameters(Map<String, String> staticQueryParameters) {
            // This stores a copy made by StaticQueryParametersCopier rather than the caller's map,
            // so later changes by the caller are not seen here.
            this.staticQueryParameters = StaticQueryParametersCopier.copy(staticQueryParameters);
        }

        @Override
        public final Builder staticQueryParameters(Map<String, String> staticQueryParameters) {
            this.staticQueryParameters = StaticQueryParametersCopier.copy(staticQueryParameters);
            return this;
        }

        public final String getStaticQueryParameterConflictResolution() {
            return staticQueryParameterConflictResolution;
        }

        public final void setStaticQueryParameterConflictResolution(String staticQueryParameterConflictResolution) {
            this.staticQueryParameterConflictResolution = staticQueryParameterConflictResolution;
        }

        @Override
        public final Builder staticQueryParameterConflictResolution(String staticQueryParameterConflictResolution) {
            this.staticQueryParameterConflictResolution = staticQueryParameterConflictResolution;
            return this;
        }

        @Override
        public final Builder staticQueryParameterConflictResolution(StaticQueryParameterConflictResolution staticQueryParameterConflictResolution) {
            // The enum is stored as its wire string. Null clears the stored value.
            this.staticQueryParameterConflictResolution(staticQueryParameterConflictResolution == null ? null : staticQueryParameterConflictResolution.toString());
            return this;
        }

        @Override
        public PassthroughTargetConfiguration build() {
            // Each call builds a new instance from the current state, so one builder can produce
            // several independent models.
            return new PassthroughTargetConfiguration(this);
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
