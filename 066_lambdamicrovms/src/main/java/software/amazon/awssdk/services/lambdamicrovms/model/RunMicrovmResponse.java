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
 * Immutable result of RunMicrovm. Every field is final and set once from a BuilderImpl. A response
 * already built is never changed by later builder calls, because every setter assigns a new
 * reference to the builder's own field.
 */
public final class RunMicrovmResponse extends LambdaMicrovmsResponse implements
        ToCopyableBuilder<RunMicrovmResponse.Builder, RunMicrovmResponse> {
    /**
     * Each SdkField pairs a member name with an Object-typed getter on the response and a setter
     * on the Builder. Unmarshalling fills a Builder through these setters, and marshalling reads
     * the response through the getters. All members here sit in the JSON payload under the same
     * name as the member.
     */
    private static final SdkField<String> MICROVM_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("microvmId").getter(getter(RunMicrovmResponse::microvmId))
            .setter(setter(Builder::microvmId)).traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("microvmId").build()).build();

    /**
     * The getter is stateAsString rather than state, so the raw service value is what is read and
     * written. A state this SDK has no constant for still survives a round trip unchanged.
     */
    private static final SdkField<String> STATE_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("state").getter(getter(RunMicrovmResponse::stateAsString))
            .setter(setter(Builder::state)).traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("state").build()).build();

    private static final SdkField<String> ENDPOINT_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("endpoint").getter(getter(RunMicrovmResponse::endpoint))
            .setter(setter(Builder::endpoint)).traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("endpoint").build()).build();

    private static final SdkField<String> IMAGE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("imageArn").getter(getter(RunMicrovmResponse::imageArn))
            .setter(setter(Builder::imageArn)).traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("imageArn").build()).build();

    private static final SdkField<String> IMAGE_VERSION_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("imageVersion").getter(getter(RunMicrovmResponse::imageVersion))
            .setter(setter(Builder::imageVersion)).traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("imageVersion").build()).build();

    private static final SdkField<String> EXECUTION_ROLE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("executionRoleArn")
            .getter(getter(RunMicrovmResponse::executionRoleArn)).setter(setter(Builder::executionRoleArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("executionRoleArn").build()).build();

    /**
     * The constructor hook supplies an IdlePolicy builder for the nested object, because the
     * SDK_POJO type needs a builder of its own to be filled in.
     */
    private static final SdkField<IdlePolicy> IDLE_POLICY_FIELD = SdkField
            .<IdlePolicy> builder(MarshallingType.SDK_POJO)
            .memberName("idlePolicy")
            .getter(getter(RunMicrovmResponse::idlePolicy))
            .setter(setter(Builder::idlePolicy))
            .constructor(IdlePolicy::builder)
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("idlePolicy").build())
            .build();

    /**
     * Boxed Integer, so null means the value was absent, which is distinct from 0.
     */
    private static final SdkField<Integer> MAXIMUM_DURATION_IN_SECONDS_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("maximumDurationInSeconds").getter(getter(RunMicrovmResponse::maximumDurationInSeconds))
            .setter(setter(Builder::maximumDurationInSeconds))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("maximumDurationInSeconds").build()).build();

    private static final SdkField<Instant> STARTED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT).memberName("startedAt").getter(getter(RunMicrovmResponse::startedAt))
            .setter(setter(Builder::startedAt)).traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("startedAt").build()).build();

    private static final SdkField<Instant> TERMINATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT).memberName("terminatedAt")
            .getter(getter(RunMicrovmResponse::terminatedAt)).setter(setter(Builder::terminatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("terminatedAt").build()).build();

    private static final SdkField<String> STATE_REASON_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("stateReason")
            .getter(getter(RunMicrovmResponse::stateReason)).setter(setter(Builder::stateReason))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("stateReason").build()).build();

    /**
     * The list's elements are plain strings described by the member field; with a null
     * memberLocationName they carry no wrapper name of their own.
     */
    private static final SdkField<List<String>> INGRESS_NETWORK_CONNECTORS_FIELD = SdkField.<List<String>> builder(MarshallingType.LIST)
            .memberName("ingressNetworkConnectors")
            .getter(getter(RunMicrovmResponse::ingressNetworkConnectors))
            .setter(setter(Builder::ingressNetworkConnectors))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ingressNetworkConnectors").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build())
                                            .build()).build()).build();

    private static final SdkField<List<String>> EGRESS_NETWORK_CONNECTORS_FIELD = SdkField.<List<String>> builder(MarshallingType.LIST)
            .memberName("egressNetworkConnectors")
            .getter(getter(RunMicrovmResponse::egressNetworkConnectors))
            .setter(setter(Builder::egressNetworkConnectors))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("egressNetworkConnectors").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build())
                                            .build()).build()).build();

    /**
     * Any new member must be added here, to SDK_NAME_TO_FIELD, getValueForField, equals, hashCode,
     * toString and the BuilderImpl copy constructor. A member left out of one of them is silently
     * skipped there.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(MICROVM_ID_FIELD,
            STATE_FIELD, ENDPOINT_FIELD, IMAGE_ARN_FIELD, IMAGE_VERSION_FIELD, EXECUTION_ROLE_ARN_FIELD,
            IDLE_POLICY_FIELD, MAXIMUM_DURATION_IN_SECONDS_FIELD, STARTED_AT_FIELD, TERMINATED_AT_FIELD,
            STATE_REASON_FIELD, INGRESS_NETWORK_CONNECTORS_FIELD, EGRESS_NETWORK_CONNECTORS_FIELD));

    /**
     * Static fields initialize in textual order. This line and SDK_FIELDS must stay below every
     * FIELD constant, or the list and map would capture nulls.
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
     * Values are taken as the builder holds them. A list still holding the auto-construct
     * placeholder keeps it, which is how hasIngressNetworkConnectors and
     * hasEgressNetworkConnectors can tell "never set" from "set to empty".
     */
    private RunMicrovmResponse(BuilderImpl builder) {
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
     * The identifier of the created MicroVM.
     * </p>
     * 
     * @return The identifier of the created MicroVM.
     */
    public final String microvmId() {
        return microvmId;
    }

    /**
     * <p>
     * The state of the MicroVM when RunMicrovm returns.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #state} will return
     * {@link MicrovmState#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #stateAsString}.
     * </p>
     * 
     * @return The state of the MicroVM when RunMicrovm returns.
     * @see MicrovmState
     */
    public final MicrovmState state() {
        // Converted from the raw string on every call; the enum value is not cached.
        return MicrovmState.fromValue(state);
    }

    /**
     * <p>
     * The state of the MicroVM when RunMicrovm returns.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #state} will return
     * {@link MicrovmState#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #stateAsString}.
     * </p>
     * 
     * @return The state of the MicroVM when RunMicrovm returns.
     * @see MicrovmState
     */
    public final String stateAsString() {
        // equals, hashCode, toString and getValueForField all use this raw string, so two
        // responses with the same unrecognised state still compare equal.
        return state;
    }

    /**
     * <p>
     * The endpoint URL of the created MicroVM.
     * </p>
     * 
     * @return The endpoint URL of the created MicroVM.
     */
    public final String endpoint() {
        return endpoint;
    }

    /**
     * <p>
     * The Amazon Resource Name (ARN) of the microVM image used to create the MicroVM.
     * </p>
     * 
     * @return The Amazon Resource Name (ARN) of the microVM image used to create the MicroVM.
     */
    public final String imageArn() {
        return imageArn;
    }

    /**
     * <p>
     * The version of the microVM image used to create the MicroVM.
     * </p>
     * 
     * @return The version of the microVM image used to create the MicroVM.
     */
    public final String imageVersion() {
        return imageVersion;
    }

    /**
     * <p>
     * The ARN of the execution role associated with the MicroVM, if one was specified.
     * </p>
     * 
     * @return The ARN of the execution role associated with the MicroVM, if one was specified.
     */
    public final String executionRoleArn() {
        return executionRoleArn;
    }

    /**
     * <p>
     * The idle policy configured on the MicroVM.
     * </p>
     * 
     * @return The idle policy configured on the MicroVM.
     */
    public final IdlePolicy idlePolicy() {
        return idlePolicy;
    }

    /**
     * <p>
     * The maximum duration of the MicroVM, in seconds.
     * </p>
     * 
     * @return The maximum duration of the MicroVM, in seconds.
     */
    public final Integer maximumDurationInSeconds() {
        return maximumDurationInSeconds;
    }

    /**
     * <p>
     * The timestamp at which the MicroVM started.
     * </p>
     * 
     * @return The timestamp at which the MicroVM started.
     */
    public final Instant startedAt() {
        return startedAt;
    }

    /**
     * <p>
     * The timestamp at which the MicroVM was terminated, if applicable.
     * </p>
     * 
     * @return The timestamp at which the MicroVM was terminated, if applicable.
     */
    public final Instant terminatedAt() {
        return terminatedAt;
    }

    /**
     * <p>
     * The reason the MicroVM is in its current state, if applicable.
     * </p>
     * 
     * @return The reason the MicroVM is in its current state, if applicable.
     */
    public final String stateReason() {
        return stateReason;
    }

    /**
     * For responses, this returns true if the service returned a value for the IngressNetworkConnectors property.
     * This DOES NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the
     * property). This is useful because the SDK will never return a null collection or map, but you may need to
     * differentiate between the service returning nothing (or null) and the service returning an empty collection or
     * map. For requests, this returns true if a value for the property was specified in the request builder, and false
     * if a value was not specified.
     * 
     * @return True if the IngressNetworkConnectors property was specified by the sender, false otherwise.
     */
    public final boolean hasIngressNetworkConnectors() {
        // BuilderImpl starts both lists as the auto-construct placeholder. A list never set
        // therefore reports false here, even though the getter returns a non-null list.
        return ingressNetworkConnectors != null && !(ingressNetworkConnectors instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The ingress network connector ARNs associated with the MicroVM, if any.
     * </p>
     * 
     * @return The ingress network connector ARNs associated with the MicroVM, if any.
     */
    public final List<String> ingressNetworkConnectors() {
        return ingressNetworkConnectors;
    }

    /**
     * For responses, this returns true if the service returned a value for the EgressNetworkConnectors property. This
     * DOES NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the
     * property). This is useful because the SDK will never return a null collection or map, but you may need to
     * differentiate between the service returning nothing (or null) and the service returning an empty collection or
     * map. For requests, this returns true if a value for the property was specified in the request builder, and false
     * if a value was not specified.
     * 
     * @return True if the EgressNetworkConnectors property was specified by the sender, false otherwise.
     */
    public final boolean hasEgressNetworkConnectors() {
        return egressNetworkConnectors != null && !(egressNetworkConnectors instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The egress network connector ARNs associated with the MicroVM, if any.
     * </p>
     * 
     * @return The egress network connector ARNs associated with the MicroVM, if any.
     */
    public final List<String> egressNetworkConnectors() {
        return egressNetworkConnectors;
    }

    @Override
    public Builder toBuilder() {
        // Goes through the fluent setters, so each value is stored exactly as a caller-supplied
        // value would be, including the list copier.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder, which carries the get/set method pairs alongside the fluent
     * ones.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        // Includes the base class hash, in step with equals, which also requires super.equals.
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
        // An unset list contributes Objects.hashCode(null) = 0, while an explicitly empty list
        // contributes 1 under the List contract. This matches equals, which treats the two as
        // different through the has flags.
        hashCode = 31 * hashCode + Objects.hashCode(hasIngressNetworkConnectors() ? ingressNetworkConnectors() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasEgressNetworkConnectors() ? egressNetworkConnectors() : null);
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both parts must agree. equalsBySdkFields alone ignores base-class state, so it can be
        // true where equals is false.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        // Reflexive shortcut; it also avoids comparing every field against itself.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The class is final, so instanceof cannot let a subclass break symmetry.
        if (!(obj instanceof RunMicrovmResponse)) {
            return false;
        }
        RunMicrovmResponse other = (RunMicrovmResponse) obj;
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

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Labels are capitalized display names, not the member names used by getValueForField.
        // Unset lists print as null, so they can be told apart from empty ones.
        return ToString.builder("RunMicrovmResponse").add("MicrovmId", microvmId()).add("State", stateAsString())
                .add("Endpoint", endpoint()).add("ImageArn", imageArn()).add("ImageVersion", imageVersion())
                .add("ExecutionRoleArn", executionRoleArn()).add("IdlePolicy", idlePolicy())
                .add("MaximumDurationInSeconds", maximumDurationInSeconds()).add("StartedAt", startedAt())
                .add("TerminatedAt", terminatedAt()).add("StateReason", stateReason())
                .add("IngressNetworkConnectors", hasIngressNetworkConnectors() ? ingressNetworkConnectors() : null)
                .add("EgressNetworkConnectors", hasEgressNetworkConnectors() ? egressNetworkConnectors() : null).build();
    }

    /**
     * Looks up by member name, for example "microvmId", not the toString label. An unknown name or
     * a null value gives Optional.empty(). "state" yields the raw String, not MicrovmState. A list
     * that was never set yields the placeholder list rather than empty. A clazz that does not
     * match the value's type throws ClassCastException.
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
            return Optional.ofNullable(clazz.cast(ingressNetworkConnectors()));
        case "egressNetworkConnectors":
            return Optional.ofNullable(clazz.cast(egressNetworkConnectors()));
        default:
            return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        // Every instance returns the same shared, unmodifiable list.
        return SDK_FIELDS;
    }

    @Override
    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        // Same shared, unmodifiable map for every instance; keys are the member names.
        return SDK_NAME_TO_FIELD;
    }

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        // Built as a mutable map here only to fill it, then wrapped below, so callers cannot
        // change the lookup.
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
     * Adapts a typed getter to the Object-typed form SdkField stores. Passing anything but a
     * RunMicrovmResponse throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<RunMicrovmResponse, T> g) {
        return obj -> g.apply((RunMicrovmResponse) obj);
    }

    /**
     * Writes into a Builder, not a response, since the response has no setters. The target must be
     * a Builder or the cast fails.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Builders are mutable and not thread-safe. Share a built response between threads, not a
     * builder.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends LambdaMicrovmsResponse.Builder,
            SdkPojo,
            CopyableBuilder<Builder, RunMicrovmResponse> {
        /**
         * <p>
         * The identifier of the created MicroVM.
         * </p>
         * 
         * @param microvmId
         *        The identifier of the created MicroVM.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder microvmId(String microvmId);

        /**
         * <p>
         * The state of the MicroVM when RunMicrovm returns.
         * </p>
         * 
         * @param state
         *        The state of the MicroVM when RunMicrovm returns.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see MicrovmState
         */
        Builder state(String state);

        /**
         * <p>
         * The state of the MicroVM when RunMicrovm returns.
         * </p>
         * 
         * @param state
         *        The state of the MicroVM when RunMicrovm returns.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see MicrovmState
         */
        Builder state(MicrovmState state);

        /**
         * <p>
         * The endpoint URL of the created MicroVM.
         * </p>
         * 
         * @param endpoint
         *        The endpoint URL of the created MicroVM.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder endpoint(String endpoint);

        /**
         * <p>
         * The Amazon Resource Name (ARN) of the microVM image used to create the MicroVM.
         * </p>
         * 
         * @param imageArn
         *        The Amazon Resource Name (ARN) of the microVM image used to create the MicroVM.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder imageArn(String imageArn);

        /**
         * <p>
         * The version of the microVM image used to create the MicroVM.
         * </p>
         * 
         * @param imageVersion
         *        The version of the microVM image used to create the MicroVM.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder imageVersion(String imageVersion);

        /**
         * <p>
         * The ARN of the execution role associated with the MicroVM, if one was specified.
         * </p>
         * 
         * @param executionRoleArn
         *        The ARN of the execution role associated with the MicroVM, if one was specified.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder executionRoleArn(String executionRoleArn);

        /**
         * <p>
         * The idle policy configured on the MicroVM.
         * </p>
         * 
         * @param idlePolicy
         *        The idle policy configured on the MicroVM.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder idlePolicy(IdlePolicy idlePolicy);

        /**
         * <p>
         * The idle policy configured on the MicroVM.
         * </p>
         * This is a convenience that creates an instance of the {@link IdlePolicy.Builder} avoiding the need to create
         * one manually via {@link IdlePolicy#builder()}.
         *
         * When the {@link Consumer} completes, {@link IdlePolicy.Builder#build()} is called immediately and its result
         * is passed to {@link #idlePolicy(IdlePolicy)}.
         * 
         * @param idlePolicy
         *        A {@link Consumer} that will call methods on {@link IdlePolicy.Builder} to create a new instance of
         *        {@link IdlePolicy}.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        default Builder idlePolicy(Consumer<IdlePolicy.Builder> idlePolicy) {
            // Starts from a fresh IdlePolicy builder each time, so this replaces any previously
            // set policy rather than merging into it.
            return idlePolicy(IdlePolicy.builder().applyMutation(idlePolicy).build());
        }

        /**
         * <p>
         * The maximum duration of the MicroVM, in seconds.
         * </p>
         * 
         * @param maximumDurationInSeconds
         *        The maximum duration of the MicroVM, in seconds.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder maximumDurationInSeconds(Integer maximumDurationInSeconds);

        /**
         * <p>
         * The timestamp at which the MicroVM started.
         * </p>
         * 
         * @param startedAt
         *        The timestamp at which the MicroVM started.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder startedAt(Instant startedAt);

        /**
         * <p>
         * The timestamp at which the MicroVM was terminated, if applicable.
         * </p>
         * 
         * @param terminatedAt
         *        The timestamp at which the MicroVM was terminated, if applicable.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder terminatedAt(Instant terminatedAt);

        /**
         * <p>
         * The reason the MicroVM is in its current state, if applicable.
         * </p>
         * 
         * @param stateReason
         *        The reason the MicroVM is in its current state, if applicable.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder stateReason(String stateReason);

        /**
         * <p>
         * The ingress network connector ARNs associated with the MicroVM, if any.
         * </p>
         * 
         * @param ingressNetworkConnectors
         *        The ingress network connector ARNs associated with the MicroVM, if any.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder ingressNetworkConnectors(Collection<String> ingressNetworkConnectors);

        /**
         * <p>
         * The ingress network connector ARNs associated with the MicroVM, if any.
         * </p>
         * 
         * @param ingressNetworkConnectors
         *        The ingress network connector ARNs associated with the MicroVM, if any.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder ingressNetworkConnectors(String... ingressNetworkConnectors);

        /**
         * <p>
         * The egress network connector ARNs associated with the MicroVM, if any.
         * </p>
         * 
         * @param egressNetworkConnectors
         *        The egress network connector ARNs associated with the MicroVM, if any.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder egressNetworkConnectors(Collection<String> egressNetworkConnectors);

        /**
         * <p>
         * The egress network connector ARNs associated with the MicroVM, if any.
         * </p>
         * 
         * @param egressNetworkConnectors
         *        The egress network connector ARNs associated with the MicroVM, if any.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder egressNetworkConnectors(String... egressNetworkConnectors);
    }

    /**
     * Extends the base builder so that state held by LambdaMicrovmsResponse is carried into
     * build() and toBuilder().
     */
    static final class BuilderImpl extends LambdaMicrovmsResponse.BuilderImpl implements Builder {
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
         * The placeholder marks "never set". Only the list setters replace it, and the getters for
         * bean access map it back to null.
         */
        private List<String> ingressNetworkConnectors = DefaultSdkAutoConstructList.getInstance();

        private List<String> egressNetworkConnectors = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        private BuilderImpl(RunMicrovmResponse model) {
            // Base-class state is copied first; the members below are then set through the same
            // methods a caller would use.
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
            // The copy comes from the raw field, not from the has check, so a list that was never
            // set is passed to the copier as the placeholder itself.
            ingressNetworkConnectors(model.ingressNetworkConnectors);
            egressNetworkConnectors(model.egressNetworkConnectors);
        }

        /**
         * The get/set pairs mirror the fluent setters for bean-style access. The two styles write
         * the same field, so the last call wins.
         */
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
            // Stores the enum's string form, so state() and stateAsString() later read the same
            // value. null clears the field.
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
         * The stored value is a built IdlePolicy, not a builder. Changes to the builder returned
         * here do not write back; they take effect only when passed to setIdlePolicy or
         * idlePolicy(...).
         */
        public final IdlePolicy.Builder getIdlePolicy() {
            return idlePolicy != null ? idlePolicy.toBuilder() : null;
        }

        /**
         * The builder is built at once and only the result is kept. Later changes to the passed
         * builder are not seen. null clears the policy.
         */
        public final void setIdlePolicy(IdlePolicy.BuilderImpl idlePolicy) {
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
            // Reports null while the placeholder is held, so bean access cannot tell it apart from
            // an absent value. A list that was set, even an empty one, is returned as stored.
            if (ingressNetworkConnectors instanceof SdkAutoConstructList) {
                return null;
            }
            return ingressNetworkConnectors;
        }

        public final void setIngressNetworkConnectors(Collection<String> ingressNetworkConnectors) {
            // Same path as the fluent setter, so a value set either way is stored and reported
            // identically.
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
            // Wrapped with Arrays.asList and routed through the Collection overload, so the list
            // copier applies. A null array, as in (String[]) null, throws NullPointerException
            // from Arrays.asList; a single null element becomes a one-element list.
            ingressNetworkConnectors(Arrays.asList(ingressNetworkConnectors));
            return this;
        }

        public final Collection<String> getEgressNetworkConnectors() {
            // Same rule as the ingress getter: the placeholder is reported as null, and a list
            // that was set is returned as stored.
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
            // Same routing as the ingress varargs setter, with the same NullPointerException for a
            // null array.
            egressNetworkConnectors(Arrays.asList(egressNetworkConnectors));
            return this;
        }

        @Override
        public RunMicrovmResponse build() {
            // No validation: every member may be null and the lists may still be placeholders.
            // Each call creates a new response, so the builder can keep being used afterwards.
            return new RunMicrovmResponse(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // The builder exposes the same field descriptors as the response, so the SdkField
            // setters can target it directly during unmarshalling.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
