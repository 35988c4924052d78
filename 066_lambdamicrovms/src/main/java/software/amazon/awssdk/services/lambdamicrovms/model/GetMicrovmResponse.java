package software.amazon.awssdk.services.lambdamicrovms.model;

import java.time.Instant;
import java.util.Arrays;
import java.util.Collection;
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
import software.amazon.awssdk.core.traits.ListTrait;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Immutable result of a GetMicrovm call. Each member appears as an SdkField descriptor, a final
 * field, a case in getValueForField and an entry in memberNameToFieldInitializer. All four must
 * use the same member name, or marshalling and name lookup disagree.
 */
public final class GetMicrovmResponse extends LambdaMicrovmsResponse implements
        ToCopyableBuilder<GetMicrovmResponse.Builder, GetMicrovmResponse> {
    /**
     * A descriptor ties the wire name (locationName) to the accessor used when writing and the
     * builder method used when reading. Its memberName is the key in SDK_NAME_TO_FIELD.
     */
    private static final SdkField<String> MICROVM_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("microvmId").getter(getter(GetMicrovmResponse::microvmId))
            .setter(setter(Builder::microvmId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("microvmId").build())
            .build();

    /**
     * The getter is stateAsString, not state, so the raw service string is written back unchanged
     * even when MicrovmState has no constant for it.
     */
    private static final SdkField<String> STATE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("state").getter(getter(GetMicrovmResponse::stateAsString)).setter(setter(Builder::state))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("state").build()).build();

    private static final SdkField<String> ENDPOINT_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("endpoint").getter(getter(GetMicrovmResponse::endpoint))
            .setter(setter(Builder::endpoint))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("endpoint").build())
            .build();

    private static final SdkField<String> IMAGE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("imageArn").getter(getter(GetMicrovmResponse::imageArn)).setter(setter(Builder::imageArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("imageArn").build())
            .build();

    private static final SdkField<String> IMAGE_VERSION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("imageVersion").getter(getter(GetMicrovmResponse::imageVersion))
            .setter(setter(Builder::imageVersion))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("imageVersion").build())
            .build();

    private static final SdkField<String> EXECUTION_ROLE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("executionRoleArn").getter(getter(GetMicrovmResponse::executionRoleArn))
            .setter(setter(Builder::executionRoleArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("executionRoleArn")
                    .build()).build();

    /**
     * An SDK_POJO member needs a constructor, so that an IdlePolicy builder can be created and
     * filled before the built value reaches Builder::idlePolicy.
     */
    private static final SdkField<IdlePolicy> IDLE_POLICY_FIELD = SdkField.<IdlePolicy> builder(MarshallingType.SDK_POJO)
            .memberName("idlePolicy").getter(getter(GetMicrovmResponse::idlePolicy)).setter(setter(Builder::idlePolicy))
            .constructor(IdlePolicy::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("idlePolicy").build())
            .build();

    /**
     * A boxed Integer lets a missing value stay null rather than turning into 0.
     */
    private static final SdkField<Integer> MAXIMUM_DURATION_IN_SECONDS_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("maximumDurationInSeconds").getter(getter(GetMicrovmResponse::maximumDurationInSeconds))
            .setter(setter(Builder::maximumDurationInSeconds))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("maximumDurationInSeconds")
                    .build()).build();

    private static final SdkField<Instant> STARTED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("startedAt").getter(getter(GetMicrovmResponse::startedAt)).setter(setter(Builder::startedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("startedAt").build())
            .build();

    private static final SdkField<Instant> TERMINATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("terminatedAt").getter(getter(GetMicrovmResponse::terminatedAt))
            .setter(setter(Builder::terminatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("terminatedAt").build())
            .build();

    private static final SdkField<String> STATE_REASON_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("stateReason").getter(getter(GetMicrovmResponse::stateReason))
            .setter(setter(Builder::stateReason))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("stateReason").build())
            .build();

    /**
     * The list descriptor carries a nested descriptor for its string elements, each with location
     * name "member". The list itself is named ingressNetworkConnectors.
     */
    private static final SdkField<List<String>> INGRESS_NETWORK_CONNECTORS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST).memberName("ingressNetworkConnectors")
            .getter(getter(GetMicrovmResponse::ingressNetworkConnectors))
            .setter(setter(Builder::ingressNetworkConnectors))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ingressNetworkConnectors")
                    .build(),
                    ListTrait.builder()
                            .memberLocationName(null)
                            .memberFieldInfo(SdkField.<String> builder(MarshallingType.STRING)
                                    .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member")
                                            .build())
                                    .build())
                            .build())
            .build();

    private static final SdkField<List<String>> EGRESS_NETWORK_CONNECTORS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST).memberName("egressNetworkConnectors")
            .getter(getter(GetMicrovmResponse::egressNetworkConnectors))
            .setter(setter(Builder::egressNetworkConnectors))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("egressNetworkConnectors")
                    .build(),
                    ListTrait.builder()
                            .memberLocationName(null)
                            .memberFieldInfo(SdkField.<String> builder(MarshallingType.STRING)
                                    .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member")
                                            .build())
                                    .build())
                            .build())
            .build();

    /**
     * Code that iterates sdkFields() walks the members in this order. A new member needs its
     * descriptor here as well as in the name map.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(MICROVM_ID_FIELD,
            STATE_FIELD, ENDPOINT_FIELD, IMAGE_ARN_FIELD, IMAGE_VERSION_FIELD, EXECUTION_ROLE_ARN_FIELD,
            IDLE_POLICY_FIELD, MAXIMUM_DURATION_IN_SECONDS_FIELD, STARTED_AT_FIELD, TERMINATED_AT_FIELD,
            STATE_REASON_FIELD, INGRESS_NETWORK_CONNECTORS_FIELD, EGRESS_NETWORK_CONNECTORS_FIELD));

    /**
     * This line must stay after every descriptor. Static initializers run top to bottom, so if it
     * moved above them the map would be filled with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String microvmId;

    private final String state;

    private final String endpoint;

    private final String imageArn;

    private final String imageVersion;

    private final String executionRoleArn;

    private final IdlePolicy idlePolicy;

    private final Integer maximumDurationInSeconds;

    private final Instant startedAt;

    private final Instant terminatedAt;

    private final String stateReason;

    private final List<String> ingressNetworkConnectors;

    private final List<String> egressNetworkConnectors;

    /**
     * Fields are taken from the builder without checks, so any member may be null. The lists hold
     * the auto-construct placeholder when the builder never set them.
     */
    private GetMicrovmResponse(BuilderImpl builder) {
        super(builder);
        this.microvmId = builder.microvmId;
        this.state = builder.state;
        this.endpoint = builder.endpoint;
        this.imageArn = builder.imageArn;
        this.imageVersion = builder.imageVersion;
        this.executionRoleArn = builder.executionRoleArn;
        this.idlePolicy = builder.idlePolicy;
        this.maximumDurationInSeconds = builder.maximumDurationInSeconds;
        this.startedAt = builder.startedAt;
        this.terminatedAt = builder.terminatedAt;
        this.stateReason = builder.stateReason;
        this.ingressNetworkConnectors = builder.ingressNetworkConnectors;
        this.egressNetworkConnectors = builder.egressNetworkConnectors;
    }

    /**
     * <p>
     * The unique identifier of the microVM.
     * </p>
     * 
     * @return The unique identifier of the microVM.
     */
    public final String microvmId() {
        return microvmId;
    }

    /**
     * <p>
     * The current state of the microVM.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #state} will
     * return {@link MicrovmState#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #stateAsString}.
     * </p>
     * 
     * @return The current state of the microVM.
     * @see MicrovmState
     */
    public final MicrovmState state() {
        return MicrovmState.fromValue(state);
    }

    /**
     * <p>
     * The current state of the microVM.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #state} will
     * return {@link MicrovmState#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #stateAsString}.
     * </p>
     * 
     * @return The current state of the microVM.
     * @see MicrovmState
     */
    public final String stateAsString() {
        return state;
    }

    /**
     * <p>
     * The endpoint of the microVM.
     * </p>
     * 
     * @return The endpoint of the microVM.
     */
    public final String endpoint() {
        return endpoint;
    }

    /**
     * <p>
     * The ARN of the MicroVm image used.
     * </p>
     * 
     * @return The ARN of the MicroVm image used.
     */
    public final String imageArn() {
        return imageArn;
    }

    /**
     * <p>
     * The image version.
     * </p>
     * 
     * @return The image version.
     */
    public final String imageVersion() {
        return imageVersion;
    }

    /**
     * <p>
     * The ARN of the IAM role assumed by the microVM.
     * </p>
     * 
     * @return The ARN of the IAM role assumed by the microVM.
     */
    public final String executionRoleArn() {
        return executionRoleArn;
    }

    /**
     * <p>
     * The idle policy of the microVM.
     * </p>
     * 
     * @return The idle policy of the microVM.
     */
    public final IdlePolicy idlePolicy() {
        return idlePolicy;
    }

    /**
     * <p>
     * The maximum duration of the microVM, in seconds.
     * </p>
     * 
     * @return The maximum duration of the microVM, in seconds.
     */
    public final Integer maximumDurationInSeconds() {
        return maximumDurationInSeconds;
    }

    /**
     * <p>
     * The timestamp when the microVM was started.
     * </p>
     * 
     * @return The timestamp when the microVM was started.
     */
    public final Instant startedAt() {
        return startedAt;
    }

    /**
     * <p>
     * The timestamp when the microVM was terminated, if applicable.
     * </p>
     * 
     * @return The timestamp when the microVM was terminated, if applicable.
     */
    public final Instant terminatedAt() {
        return terminatedAt;
    }

    /**
     * <p>
     * The reason for the microVM's current state, if applicable.
     * </p>
     * 
     * @return The reason for the microVM's current state, if applicable.
     */
    public final String stateReason() {
        return stateReason;
    }

    /**
     * For responses, this returns true if the service returned a value for the IngressNetworkConnectors property.
     * This DOES NOT check that the value is non-empty (for which, you should check the
     * {@code isEmpty()} method on the property). This is useful because the SDK will never return a null collection or
     * map, but you may need to differentiate between the service returning nothing (or null) and the service returning
     * an empty collection or map. For requests, this returns true if a value for the property was specified in the
     * request (regardless of its value), and false if no value was specified.
     */
    public final boolean hasIngressNetworkConnectors() {
        // The auto-construct list is the builder's default placeholder and means "never set". A
        // real empty list means the service sent an empty array. Both hold no items, and only this
        // type check tells them apart.
        return ingressNetworkConnectors != null && !(ingressNetworkConnectors instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The ingress network connectors associated with this microVM.
     * </p>
     * 
     * @return The ingress network connectors associated with this microVM.
     */
    public final List<String> ingressNetworkConnectors() {
        // When the builder never set this list, the value is the placeholder, which reads as
        // empty. Use hasIngressNetworkConnectors to tell that apart from an empty reply.
        return ingressNetworkConnectors;
    }

    /**
     * For responses, this returns true if the service returned a value for the EgressNetworkConnectors property. This
     * DOES NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the
     * property). This is useful because the SDK will never return a null collection or map, but you may need to
     * differentiate between the service returning nothing (or null) and the service returning an empty collection or
     * map. For requests, this returns true if a value for the property was specified in the request (regardless of its
     * value), and false if no value was specified.
     */
    public final boolean hasEgressNetworkConnectors() {
        // Same placeholder rule as hasIngressNetworkConnectors.
        return egressNetworkConnectors != null && !(egressNetworkConnectors instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The egress network connectors associated with this microVM.
     * </p>
     * 
     * @return The egress network connectors associated with this microVM.
     */
    public final List<String> egressNetworkConnectors() {
        return egressNetworkConnectors;
    }

    @Override
    public Builder toBuilder() {
        // The new builder starts from this response's values. This instance is unaffected by later
        // builder changes because its fields are final.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Returns the concrete builder type, which has bean-style get and set methods next to the
     * fluent ones, for code that creates builders by class.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Each step folds in one value as 31 * previous + value, starting from the super hash and
        // then each member in declaration order. For example, super hash 5 and a microvmId hash of
        // 7 give 31*1+5 = 36, then 31*36+7 = 1123. int overflow wraps, which only spreads the
        // bits.
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(microvmId());
        hashCode = 31 * hashCode + Objects.hashCode(stateAsString());
        hashCode = 31 * hashCode + Objects.hashCode(endpoint());
        hashCode = 31 * hashCode + Objects.hashCode(imageArn());
        hashCode = 31 * hashCode + Objects.hashCode(imageVersion());
        hashCode = 31 * hashCode + Objects.hashCode(executionRoleArn());
        hashCode = 31 * hashCode + Objects.hashCode(idlePolicy());
        hashCode = 31 * hashCode + Objects.hashCode(maximumDurationInSeconds());
        hashCode = 31 * hashCode + Objects.hashCode(startedAt());
        hashCode = 31 * hashCode + Objects.hashCode(terminatedAt());
        hashCode = 31 * hashCode + Objects.hashCode(stateReason());
        // An unset list counts as null. Two responses that both lack the list therefore hash
        // alike, which keeps hashCode in step with equals.
        hashCode = 31 * hashCode + Objects.hashCode(hasIngressNetworkConnectors() ? ingressNetworkConnectors() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasEgressNetworkConnectors() ? egressNetworkConnectors() : null);
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // super.equals checks the state held by the base class, and equalsBySdkFields checks every
        // member. equalsBySdkFields alone ignores the base class.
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
        if (!(obj instanceof GetMicrovmResponse)) {
            return false;
        }
        GetMicrovmResponse other = (GetMicrovmResponse) obj;
        // The has-flags are compared before the lists, so an unset list never equals an explicitly
        // empty one. The raw state string is compared, not the enum, so two different unknown
        // states are unequal even though state() gives UNKNOWN_TO_SDK_VERSION for both.
        return Objects.equals(microvmId(), other.microvmId()) && Objects.equals(stateAsString(), other.stateAsString())
                && Objects.equals(endpoint(), other.endpoint()) && Objects.equals(imageArn(), other.imageArn())
                && Objects.equals(imageVersion(), other.imageVersion())
                && Objects.equals(executionRoleArn(), other.executionRoleArn())
                && Objects.equals(idlePolicy(), other.idlePolicy())
                && Objects.equals(maximumDurationInSeconds(), other.maximumDurationInSeconds())
                && Objects.equals(startedAt(), other.startedAt()) && Objects.equals(terminatedAt(), other.terminatedAt())
                && Objects.equals(stateReason(), other.stateReason())
                && hasIngressNetworkConnectors() == other.hasIngressNetworkConnectors()
                && Objects.equals(ingressNetworkConnectors(), other.ingressNetworkConnectors())
                && hasEgressNetworkConnectors() == other.hasEgressNetworkConnectors()
                && Objects.equals(egressNetworkConnectors(), other.egressNetworkConnectors());
    }

    @Override
    public final String toString() {
        // Unset lists print as null, not [], so the output shows whether the service sent the
        // member.
        return ToString.builder("GetMicrovmResponse").add("MicrovmId", microvmId())
                .add("State", stateAsString()).add("Endpoint", endpoint()).add("ImageArn", imageArn())
                .add("ImageVersion", imageVersion()).add("ExecutionRoleArn", executionRoleArn())
                .add("IdlePolicy", idlePolicy()).add("MaximumDurationInSeconds", maximumDurationInSeconds())
                .add("StartedAt", startedAt()).add("TerminatedAt", terminatedAt()).add("StateReason", stateReason())
                .add("IngressNetworkConnectors", hasIngressNetworkConnectors() ? ingressNetworkConnectors() : null)
                .add("EgressNetworkConnectors", hasEgressNetworkConnectors() ? egressNetworkConnectors() : null).build();
    }

    /**
     * Looks up a member by its member name, the same keys as SDK_NAME_TO_FIELD. An unknown name
     * gives Optional.empty(), and so does a null value. A clazz that does not match the value's
     * type throws ClassCastException. "state" yields the raw String, not MicrovmState.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "microvmId":
                return Optional.ofNullable(clazz.cast(microvmId()));
            case "state":
                return Optional.ofNullable(clazz.cast(stateAsString()));
            case "endpoint":
                return Optional.ofNullable(clazz.cast(endpoint()));
            case "imageArn":
                return Optional.ofNullable(clazz.cast(imageArn()));
            case "imageVersion":
                return Optional.ofNullable(clazz.cast(imageVersion()));
            case "executionRoleArn":
                return Optional.ofNullable(clazz.cast(executionRoleArn()));
            case "idlePolicy":
                return Optional.ofNullable(clazz.cast(idlePolicy()));
            case "maximumDurationInSeconds":
                return Optional.ofNullable(clazz.cast(maximumDurationInSeconds()));
            case "startedAt":
                return Optional.ofNullable(clazz.cast(startedAt()));
            case "terminatedAt":
                return Optional.ofNullable(clazz.cast(terminatedAt()));
            case "stateReason":
                return Optional.ofNullable(clazz.cast(stateReason()));
            case "ingressNetworkConnectors":
                // Returns the list as held, including the auto-construct placeholder. An unset
                // list therefore comes back as a present empty list, not Optional.empty().
                return Optional.ofNullable(clazz.cast(ingressNetworkConnectors()));
            case "egressNetworkConnectors":
                return Optional.ofNullable(clazz.cast(egressNetworkConnectors()));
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
     * Keys must match each descriptor's memberName. The map is wrapped unmodifiable because every
     * instance and builder shares it.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("microvmId", MICROVM_ID_FIELD);
        map.put("state", STATE_FIELD);
        map.put("endpoint", ENDPOINT_FIELD);
        map.put("imageArn", IMAGE_ARN_FIELD);
        map.put("imageVersion", IMAGE_VERSION_FIELD);
        map.put("executionRoleArn", EXECUTION_ROLE_ARN_FIELD);
        map.put("idlePolicy", IDLE_POLICY_FIELD);
        map.put("maximumDurationInSeconds", MAXIMUM_DURATION_IN_SECONDS_FIELD);
        map.put("startedAt", STARTED_AT_FIELD);
        map.put("terminatedAt", TERMINATED_AT_FIELD);
        map.put("stateReason", STATE_REASON_FIELD);
        map.put("ingressNetworkConnectors", INGRESS_NETWORK_CONNECTORS_FIELD);
        map.put("egressNetworkConnectors", EGRESS_NETWORK_CONNECTORS_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the untyped form SdkField stores. Passing an object of any other
     * type throws ClassCastException when the function runs.
     */
    private static <T> Function<Object, T> getter(Function<GetMicrovmResponse, T> g) {
        return obj -> g.apply((GetMicrovmResponse) obj);
    }

    /**
     * The same adaptation for builder methods. The object passed must implement Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Builders are mutable and not thread-safe, so keep each one to a single thread until build().
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends LambdaMicrovmsResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, GetMicrovmResponse> {
        /**
         * <p>
         * The unique identifier of the microVM.
         * </p>
         * 
         * @param microvmId
         *        The unique identifier of the microVM.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder microvmId(String microvmId);

        /**
         * <p>
         * The current state of the microVM.
         * </p>
         * 
         * @param state
         *        The current state of the microVM.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see MicrovmState
         */
        Builder state(String state);

        /**
         * <p>
         * The current state of the microVM.
         * </p>
         * 
         * @param state
         *        The current state of the microVM.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see MicrovmState
         */
        Builder state(MicrovmState state);

        /**
         * <p>
         * The endpoint of the microVM.
         * </p>
         * 
         * @param endpoint
         *        The endpoint of the microVM.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder endpoint(String endpoint);

        /**
         * <p>
         * The ARN of the MicroVm image used.
         * </p>
         * 
         * @param imageArn
         *        The ARN of the MicroVm image used.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder imageArn(String imageArn);

        /**
         * <p>
         * The image version.
         * </p>
         * 
         * @param imageVersion
         *        The image version.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder imageVersion(String imageVersion);

        /**
         * <p>
         * The ARN of the IAM role assumed by the microVM.
         * </p>
         * 
         * @param executionRoleArn
         *        The ARN of the IAM role assumed by the microVM.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder executionRoleArn(String executionRoleArn);

        /**
         * <p>
         * The idle policy of the microVM.
         * </p>
         * 
         * @param idlePolicy
         *        The idle policy of the microVM.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder idlePolicy(IdlePolicy idlePolicy);

        /**
         * <p>
         * The idle policy of the microVM.
         * </p>
         * This is a convenience method that creates an instance of the {@link IdlePolicy.Builder} avoiding the need to
         * create one manually via {@link IdlePolicy#builder()}.
         *
         * When the {@link Consumer} completes, {@link IdlePolicy.Builder#build()} is called immediately and its result
         * is passed to {@link #idlePolicy(IdlePolicy)}.
         * 
         * @param idlePolicy
         *        a consumer that will call methods on {@link IdlePolicy.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #idlePolicy(IdlePolicy)
         */
        default Builder idlePolicy(Consumer<IdlePolicy.Builder> idlePolicy) {
            // This replaces any idle policy set earlier and does not merge with it.
            return idlePolicy(IdlePolicy.builder().applyMutation(idlePolicy).build());
        }

        /**
         * <p>
         * The maximum duration of the microVM, in seconds.
         * </p>
         * 
         * @param maximumDurationInSeconds
         *        The maximum duration of the microVM, in seconds.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder maximumDurationInSeconds(Integer maximumDurationInSeconds);

        /**
         * <p>
         * The timestamp when the microVM was started.
         * </p>
         * 
         * @param startedAt
         *        The timestamp when the microVM was started.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder startedAt(Instant startedAt);

        /**
         * <p>
         * The timestamp when the microVM was terminated, if applicable.
         * </p>
         * 
         * @param terminatedAt
         *        The timestamp when the microVM was terminated, if applicable.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder terminatedAt(Instant terminatedAt);

        /**
         * <p>
         * The reason for the microVM's current state, if applicable.
         * </p>
         * 
         * @param stateReason
         *        The reason for the microVM's current state, if applicable.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder stateReason(String stateReason);

        /**
         * <p>
         * The ingress network connectors associated with this microVM.
         * </p>
         * 
         * @param ingressNetworkConnectors
         *        The ingress network connectors associated with this microVM.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder ingressNetworkConnectors(Collection<String> ingressNetworkConnectors);

        /**
         * <p>
         * The ingress network connectors associated with this microVM.
         * </p>
         * 
         * @param ingressNetworkConnectors
         *        The ingress network connectors associated with this microVM.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder ingressNetworkConnectors(String... ingressNetworkConnectors);

        /**
         * <p>
         * The egress network connectors associated with this microVM.
         * </p>
         * 
         * @param egressNetworkConnectors
         *        The egress network connectors associated with this microVM.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder egressNetworkConnectors(Collection<String> egressNetworkConnectors);

        /**
         * <p>
         * The egress network connectors associated with this microVM.
         * </p>
         * 
         * @param egressNetworkConnectors
         *        The egress network connectors associated with this microVM.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder egressNetworkConnectors(String... egressNetworkConnectors);
    }

    static final class BuilderImpl extends LambdaMicrovmsResponse.BuilderImpl
            implements Builder {
        private String microvmId;

        private String state;

        private String endpoint;

        private String imageArn;

        private String imageVersion;

        private String executionRoleArn;

        private IdlePolicy idlePolicy;

        private Integer maximumDurationInSeconds;

        private Instant startedAt;

        private Instant terminatedAt;

        private String stateReason;

        /**
         * The default is the auto-construct placeholder, which marks the list as never set.
         * hasIngressNetworkConnectors and getIngressNetworkConnectors depend on this type check.
         */
        private List<String> ingressNetworkConnectors = DefaultSdkAutoConstructList.getInstance();

        private List<String> egressNetworkConnectors = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        /**
         * This constructor uses the fluent setters rather than direct field copies. The lists
         * therefore pass through NetworkConnectorListCopier exactly as when a caller sets them.
         */
        private BuilderImpl(GetMicrovmResponse model) {
            // The base class copies its own state first.
            super(model);
            microvmId(model.microvmId);
            state(model.state);
            endpoint(model.endpoint);
            imageArn(model.imageArn);
            imageVersion(model.imageVersion);
            executionRoleArn(model.executionRoleArn);
            idlePolicy(model.idlePolicy);
            maximumDurationInSeconds(model.maximumDurationInSeconds);
            startedAt(model.startedAt);
            terminatedAt(model.terminatedAt);
            stateReason(model.stateReason);
            ingressNetworkConnectors(model.ingressNetworkConnectors);
            egressNetworkConnectors(model.egressNetworkConnectors);
        }

        public final String getMicrovmId() {
            return microvmId;
        }

        public final void setMicrovmId(String microvmId) {
            this.microvmId = microvmId;
        }

        @Override
        public final Builder microvmId(String microvmId) {
            this.microvmId = microvmId;
            return this;
        }

        public final String getState() {
            return state;
        }

        public final void setState(String state) {
            this.state = state;
        }

        @Override
        public final Builder state(String state) {
            this.state = state;
            return this;
        }

        @Override
        public final Builder state(MicrovmState state) {
            // Stores the enum's string form, so the field holds the same type the service sends. A
            // null enum clears the state.
            this.state(state == null ? null : state.toString());
            return this;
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

        public final String getImageArn() {
            return imageArn;
        }

        public final void setImageArn(String imageArn) {
            this.imageArn = imageArn;
        }

        @Override
        public final Builder imageArn(String imageArn) {
            this.imageArn = imageArn;
            return this;
        }

        public final String getImageVersion() {
            return imageVersion;
        }

        public final void setImageVersion(String imageVersion) {
            this.imageVersion = imageVersion;
        }

        @Override
        public final Builder imageVersion(String imageVersion) {
            this.imageVersion = imageVersion;
            return this;
        }

        public final String getExecutionRoleArn() {
            return executionRoleArn;
        }

        public final void setExecutionRoleArn(String executionRoleArn) {
            this.executionRoleArn = executionRoleArn;
        }

        @Override
        public final Builder executionRoleArn(String executionRoleArn) {
            this.executionRoleArn = executionRoleArn;
            return this;
        }

        /**
         * The bean getter deals in builders while the field holds a built IdlePolicy. A null field
         * gives null, not an empty builder.
         */
        public final IdlePolicy.Builder getIdlePolicy() {
            return idlePolicy != null ? idlePolicy.toBuilder() : null;
        }

        public final void setIdlePolicy(IdlePolicy.BuilderImpl idlePolicy) {
            // A null builder clears the policy. Otherwise it is built at once and the result is
            // stored.
            this.idlePolicy = idlePolicy != null ? idlePolicy.build() : null;
        }

        @Override
        public final Builder idlePolicy(IdlePolicy idlePolicy) {
            this.idlePolicy = idlePolicy;
            return this;
        }

        public final Integer getMaximumDurationInSeconds() {
            return maximumDurationInSeconds;
        }

        public final void setMaximumDurationInSeconds(Integer maximumDurationInSeconds) {
            this.maximumDurationInSeconds = maximumDurationInSeconds;
        }

        @Override
        public final Builder maximumDurationInSeconds(Integer maximumDurationInSeconds) {
            this.maximumDurationInSeconds = maximumDurationInSeconds;
            return this;
        }

        public final Instant getStartedAt() {
            return startedAt;
        }

        public final void setStartedAt(Instant startedAt) {
            this.startedAt = startedAt;
        }

        @Override
        public final Builder startedAt(Instant startedAt) {
            this.startedAt = startedAt;
            return this;
        }

        public final Instant getTerminatedAt() {
            return terminatedAt;
        }

        public final void setTerminatedAt(Instant terminatedAt) {
            this.terminatedAt = terminatedAt;
        }

        @Override
        public final Builder terminatedAt(Instant terminatedAt) {
            this.terminatedAt = terminatedAt;
            return this;
        }

        public final String getStateReason() {
            return stateReason;
        }

        public final void setStateReason(String stateReason) {
            this.stateReason = stateReason;
        }

        @Override
        public final Builder stateReason(String stateReason) {
            this.stateReason = stateReason;
            return this;
        }

        public final Collection<String> getIngressNetworkConnectors() {
            // The bean getter reports the never-set placeholder as null, so bean-based callers see
            // the member as absent rather than empty.
            if (ingressNetworkConnectors instanceof SdkAutoConstructList) {
                return null;
            }
            return ingressNetworkConnectors;
        }

        public final void setIngressNetworkConnectors(Collection<String> ingressNetworkConnectors) {
            // The bean and fluent setters both route through NetworkConnectorListCopier, so a list
            // is stored the same way whichever path sets it.
            this.ingressNetworkConnectors = NetworkConnectorListCopier.copy(ingressNetworkConnectors);
        }

        @Override
        public final Builder ingressNetworkConnectors(Collection<String> ingressNetworkConnectors) {
            this.ingressNetworkConnectors = NetworkConnectorListCopier.copy(ingressNetworkConnectors);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder ingressNetworkConnectors(String... ingressNetworkConnectors) {
            // Arrays.asList on a null array throws NullPointerException. Null elements inside the
            // array are passed on to the copier as they are.
            ingressNetworkConnectors(Arrays.asList(ingressNetworkConnectors));
            return this;
        }

        public final Collection<String> getEgressNetworkConnectors() {
            // Same as getIngressNetworkConnectors: the never-set placeholder is reported as null.
            if (egressNetworkConnectors instanceof SdkAutoConstructList) {
                return null;
            }
            return egressNetworkConnectors;
        }

        public final void setEgressNetworkConnectors(Collection<String> egressNetworkConnectors) {
            this.egressNetworkConnectors = NetworkConnectorListCopier.copy(egressNetworkConnectors);
        }

        @Override
        public final Builder egressNetworkConnectors(Collection<String> egressNetworkConnectors) {
            this.egressNetworkConnectors = NetworkConnectorListCopier.copy(egressNetworkConnectors);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder egressNetworkConnectors(String... egressNetworkConnectors) {
            // Same null-array rule as the ingress varargs form.
            egressNetworkConnectors(Arrays.asList(egressNetworkConnectors));
            return this;
        }

        @Override
        public GetMicrovmResponse build() {
            return new GetMicrovmResponse(this);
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
