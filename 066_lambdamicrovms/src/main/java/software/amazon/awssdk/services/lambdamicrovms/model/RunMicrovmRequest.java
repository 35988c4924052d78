package software.amazon.awssdk.services.lambdamicrovms.model;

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
import software.amazon.awssdk.awscore.AwsRequestOverrideConfiguration;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.DefaultValueTrait;
import software.amazon.awssdk.core.traits.ListTrait;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class RunMicrovmRequest extends LambdaMicrovmsRequest implements
        ToCopyableBuilder<RunMicrovmRequest.Builder, RunMicrovmRequest> {
    /**
     * Binds the ingress list to the payload key ingressNetworkConnectors; the getter and setter
     * wired here are what the generic marshaller uses, so renaming the accessor methods means
     * updating this field too.
     */
    private static final SdkField<List<String>> INGRESS_NETWORK_CONNECTORS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("ingressNetworkConnectors")
            .getter(getter(RunMicrovmRequest::ingressNetworkConnectors))
            .setter(setter(Builder::ingressNetworkConnectors))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                            .locationName("ingressNetworkConnectors").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder()
                                                    .location(MarshallLocation.PAYLOAD)
                                                    .locationName("member")
                                                    .build()).build()).build()).build();

    /**
     * Same layout as the ingress field, bound to the payload key egressNetworkConnectors.
     */
    private static final SdkField<List<String>> EGRESS_NETWORK_CONNECTORS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("egressNetworkConnectors")
            .getter(getter(RunMicrovmRequest::egressNetworkConnectors))
            .setter(setter(Builder::egressNetworkConnectors))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                            .locationName("egressNetworkConnectors").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder()
                                                    .location(MarshallLocation.PAYLOAD)
                                                    .locationName("member")
                                                    .build()).build()).build()).build();

    private static final SdkField<String> IMAGE_IDENTIFIER_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("imageIdentifier").getter(getter(RunMicrovmRequest::imageIdentifier))
            .setter(setter(Builder::imageIdentifier))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("imageIdentifier").build()).build();

    private static final SdkField<String> IMAGE_VERSION_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("imageVersion")
            .getter(getter(RunMicrovmRequest::imageVersion)).setter(setter(Builder::imageVersion))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("imageVersion").build()).build();

    private static final SdkField<String> EXECUTION_ROLE_ARN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("executionRoleArn")
            .getter(getter(RunMicrovmRequest::executionRoleArn))
            .setter(setter(Builder::executionRoleArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("executionRoleArn").build()).build();

    private static final SdkField<IdlePolicy> IDLE_POLICY_FIELD = SdkField
            .<IdlePolicy> builder(MarshallingType.SDK_POJO).memberName("idlePolicy")
            .getter(getter(RunMicrovmRequest::idlePolicy)).setter(setter(Builder::idlePolicy))
            .constructor(IdlePolicy::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("idlePolicy").build()).build();

    private static final SdkField<Logging> LOGGING_FIELD = SdkField.<Logging> builder(MarshallingType.SDK_POJO)
            .memberName("logging")
            .getter(getter(RunMicrovmRequest::logging))
            .setter(setter(Builder::logging))
            .constructor(Logging::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("logging").build()).build();

    private static final SdkField<String> RUN_HOOK_PAYLOAD_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("runHookPayload")
            .getter(getter(RunMicrovmRequest::runHookPayload)).setter(setter(Builder::runHookPayload))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("runHookPayload").build()).build();

    private static final SdkField<Integer> MAXIMUM_DURATION_IN_SECONDS_FIELD = SdkField
            .<Integer> builder(MarshallingType.INTEGER).memberName("maximumDurationInSeconds")
            .getter(getter(RunMicrovmRequest::maximumDurationInSeconds))
            .setter(setter(Builder::maximumDurationInSeconds))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("maximumDurationInSeconds").build()).build();

    private static final SdkField<String> CLIENT_TOKEN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("clientToken")
            .getter(getter(RunMicrovmRequest::clientToken)).setter(setter(Builder::clientToken))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("clientToken").build(), DefaultValueTrait.idempotencyToken()).build();

    /**
     * Order here is the order the marshaller walks the fields; each entry must also appear in
     * SDK_NAME_TO_FIELD and in getValueForField under the same member name.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(INGRESS_NETWORK_CONNECTORS_FIELD,
                    EGRESS_NETWORK_CONNECTORS_FIELD, IMAGE_IDENTIFIER_FIELD, IMAGE_VERSION_FIELD,
                    EXECUTION_ROLE_ARN_FIELD, IDLE_POLICY_FIELD, LOGGING_FIELD,
                    RUN_HOOK_PAYLOAD_FIELD, MAXIMUM_DURATION_IN_SECONDS_FIELD, CLIENT_TOKEN_FIELD));

    /**
     * Must be initialized after all the field constants above, since static initializers run in
     * source order and an earlier call would store nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final List<String> ingressNetworkConnectors;

    private final List<String> egressNetworkConnectors;

    private final String imageIdentifier;

    private final String imageVersion;

    private final String executionRoleArn;

    private final IdlePolicy idlePolicy;

    private final Logging logging;

    private final String runHookPayload;

    private final Integer maximumDurationInSeconds;

    private final String clientToken;

    /**
     * Takes the builder's references as they are, so the request is only as immutable as what the
     * builder holds; list setters route through the copier before the values arrive here.
     */
    private RunMicrovmRequest(BuilderImpl builder) {
        super(builder);
        this.ingressNetworkConnectors = builder.ingressNetworkConnectors;
        this.egressNetworkConnectors = builder.egressNetworkConnectors;
        this.imageIdentifier = builder.imageIdentifier;
        this.imageVersion = builder.imageVersion;
        this.executionRoleArn = builder.executionRoleArn;
        this.idlePolicy = builder.idlePolicy;
        this.logging = builder.logging;
        this.runHookPayload = builder.runHookPayload;
        this.maximumDurationInSeconds = builder.maximumDurationInSeconds;
        this.clientToken = builder.clientToken;
    }

    /**
     * For responses, this returns true if the service returned a value for the IngressNetworkConnectors property. This
     * DOES NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the
     * property). This is useful because the SDK will never return a null collection or map, but you may need to
     * differentiate between the service returning nothing (or null) and the service returning an empty collection or
     * map. For requests, this returns true if a value for the property was specified in the request builder, and false
     * if a value was not specified.
     */
    public final boolean hasIngressNetworkConnectors() {
        // A list that is still the shared auto-construct placeholder counts as unset, so an empty
        // list the caller set explicitly reports true while an untouched builder reports false,
        // even though both look empty.
        return ingressNetworkConnectors != null && !(ingressNetworkConnectors instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The ingress network connectors.
     * </p>
     * <p>
     * If no value was set, this property returns an empty instance of the {@link SdkAutoConstructList} type.
     * </p>
     * 
     * @return The ingress network connectors.
     * @see #hasIngressNetworkConnectors()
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
     */
    public final boolean hasEgressNetworkConnectors() {
        // Same rule as for the ingress list: only a list that is not the auto-construct
        // placeholder counts as set, so an explicitly empty list differs from one that was never
        // given.
        return egressNetworkConnectors != null && !(egressNetworkConnectors instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The egress network connectors.
     * </p>
     * 
     * @return The egress network connectors.
     * @see #hasEgressNetworkConnectors()
     */
    public final List<String> egressNetworkConnectors() {
        return egressNetworkConnectors;
    }

    /**
     * <p>
     * The qualified selector of the source MicroVM image to launch. The selector can be specified as an:
     * </p>
     * <ul>
     * <li>
     * <p>
     * <b>Alias name</b> - A customer-defined frozen reference to an immutable image version, such as
     * <code>production</code> or <code>canary</code> (e.g.,
     * <code>arn:aws:lambda:us-west-2:123456789012:microvm-image:my-image-alias</code>).
     * </p>
     * </li>
     * <li>
     * <p>
     * <b>Image name</b> - The name of the microVM image (e.g.,
     * <code>arn:aws:lambda:us-west-2:123456789012:microvm-image:my-image</code>).
     * </p>
     * </li>
     * <li>
     * <p>
     * <b>Partial image ARN (without version)</b> - e.g.,
     * <code>arn:aws:lambda:us-west-2:123456789012:microvm-image:my-image</code>.
     * </p>
     * </li>
     * </ul>
     * 
     * @return The qualified selector of the source MicroVM image to launch.
     */
    public final String imageIdentifier() {
        return imageIdentifier;
    }

    /**
     * <p>
     * The qualified selector of the microVM image version to launch, such as <code>1</code>,
     * <code>LATEST_PUBLISHED</code>, or <code>$LATEST</code>.
     * </p>
     * 
     * @return The qualified selector of the microVM image version to launch.
     */
    public final String imageVersion() {
        return imageVersion;
    }

    /**
     * <p>
     * The Identity and Access Management (IAM) execution role ARN. The MicroVM assumes this role when accessing AWS
     * resources from inside your MicroVM.
     * </p>
     * 
     * @return The Identity and Access Management (IAM) execution role ARN. The MicroVM assumes this role when accessing
     *         AWS resources from inside your MicroVM.
     */
    public final String executionRoleArn() {
        return executionRoleArn;
    }

    /**
     * <p>
     * Specifies the policy for automated stop mechanisms.
     * </p>
     * 
     * @return Specifies the policy for automated stop mechanisms.
     */
    public final IdlePolicy idlePolicy() {
        return idlePolicy;
    }

    /**
     * <p>
     * The logging configuration.
     * </p>
     * 
     * @return The logging configuration.
     */
    public final Logging logging() {
        return logging;
    }

    /**
     * <p>
     * Custom data you pass to the Lambda MicroVM at startup.
     * </p>
     * 
     * @return Custom data you pass to the Lambda MicroVM at startup.
     */
    public final String runHookPayload() {
        return runHookPayload;
    }

    /**
     * <p>
     * An optional time limit in seconds. After the limit expires, the MicroVM stops.
     * </p>
     * 
     * @return An optional time limit in seconds. After the limit expires, the MicroVM stops.
     */
    public final Integer maximumDurationInSeconds() {
        return maximumDurationInSeconds;
    }

    /**
     * <p>
     * Specifies a unique identifier for the request, ensuring idempotency.
     * </p>
     * 
     * @return Specifies a unique identifier for the request, ensuring idempotency.
     */
    public final String clientToken() {
        return clientToken;
    }

    @Override
    public Builder toBuilder() {
        // Starts a builder from this request's values, so a modified copy can be made without
        // touching this instance.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder class so bean-style tools can find the get and set pairs on it.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;

        // Folds in the base request's hash first so that requests differing only in base settings
        // tend to hash apart, in step with equals.
        hashCode = 31 * hashCode + super.hashCode();
        // Unset lists hash as null, so a request with the placeholder and one with no list hash
        // alike; this has to match the has-checks in equalsBySdkFields or equal objects could hash
        // apart.
        hashCode = 31 * hashCode + Objects.hashCode(hasIngressNetworkConnectors() ? ingressNetworkConnectors() : null);
        // Same null-for-unset rule as the ingress list, kept in line with equals.
        hashCode = 31 * hashCode + Objects.hashCode(hasEgressNetworkConnectors() ? egressNetworkConnectors() : null);
        hashCode = 31 * hashCode + Objects.hashCode(imageIdentifier());
        hashCode = 31 * hashCode + Objects.hashCode(imageVersion());
        hashCode = 31 * hashCode + Objects.hashCode(executionRoleArn());
        hashCode = 31 * hashCode + Objects.hashCode(idlePolicy());
        hashCode = 31 * hashCode + Objects.hashCode(logging());
        hashCode = 31 * hashCode + Objects.hashCode(runHookPayload());
        hashCode = 31 * hashCode + Objects.hashCode(maximumDurationInSeconds());
        hashCode = 31 * hashCode + Objects.hashCode(clientToken());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the base request fields (such as the override configuration) and this request's own
        // fields must match; equalsBySdkFields alone ignores the base part.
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
        if (!(obj instanceof RunMicrovmRequest)) {
            return false;
        }
        RunMicrovmRequest other = (RunMicrovmRequest) obj;
        // The has-flags are compared as well as the contents, so an explicitly empty list and an
        // unset placeholder are not equal even if both compare equal as lists.
        return hasIngressNetworkConnectors() == other.hasIngressNetworkConnectors()
                && Objects.equals(ingressNetworkConnectors(), other.ingressNetworkConnectors())
                && hasEgressNetworkConnectors() == other.hasEgressNetworkConnectors()
                && Objects.equals(egressNetworkConnectors(), other.egressNetworkConnectors())
                && Objects.equals(imageIdentifier(), other.imageIdentifier())
                && Objects.equals(imageVersion(), other.imageVersion())
                && Objects.equals(executionRoleArn(), other.executionRoleArn())
                && Objects.equals(idlePolicy(), other.idlePolicy())
                && Objects.equals(logging(), other.logging())
                && Objects.equals(runHookPayload(), other.runHookPayload())
                && Objects.equals(maximumDurationInSeconds(), other.maximumDurationInSeconds())
                && Objects.equals(clientToken(), other.clientToken());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be
     * redacted from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        return ToString.builder("RunMicrovmRequest")
                .add("IngressNetworkConnectors", hasIngressNetworkConnectors() ? ingressNetworkConnectors() : null)
                .add("EgressNetworkConnectors", hasEgressNetworkConnectors() ? egressNetworkConnectors() : null)
                .add("ImageIdentifier", imageIdentifier()).add("ImageVersion", imageVersion())
                .add("ExecutionRoleArn", executionRoleArn()).add("IdlePolicy", idlePolicy())
                .add("Logging", logging())
                .add("RunHookPayload", runHookPayload() == null ? null : "*** Sensitive Data Redacted ***")
                .add("MaximumDurationInSeconds", maximumDurationInSeconds()).add("ClientToken", clientToken()).build();
    }

    /**
     * Returns empty for any unknown name rather than throwing; a known name with an unset value
     * also gives empty. A wrong clazz makes the cast throw ClassCastException instead of returning
     * empty.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "ingressNetworkConnectors":
                // Unlike toString and hashCode, this does not map the auto-construct placeholder
                // to null, so an unset list comes back as a present, empty list.
                return Optional.ofNullable(clazz.cast(ingressNetworkConnectors()));
            case "egressNetworkConnectors":
                return Optional.ofNullable(clazz.cast(egressNetworkConnectors()));
            case "imageIdentifier":
                return Optional.ofNullable(clazz.cast(imageIdentifier()));
            case "imageVersion":
                return Optional.ofNullable(clazz.cast(imageVersion()));
            case "executionRoleArn":
                return Optional.ofNullable(clazz.cast(executionRoleArn()));
            case "idlePolicy":
                return Optional.ofNullable(clazz.cast(idlePolicy()));
            case "logging":
                return Optional.ofNullable(clazz.cast(logging()));
            case "runHookPayload":
                return Optional.ofNullable(clazz.cast(runHookPayload()));
            case "maximumDurationInSeconds":
                return Optional.ofNullable(clazz.cast(maximumDurationInSeconds()));
            case "clientToken":
                return Optional.ofNullable(clazz.cast(clientToken()));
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
     * Keys must equal each field's memberName exactly; a missing or misspelled key makes lookup by
     * name fail for that field. The map is wrapped unmodifiable because the same instance is
     * shared by every request and builder.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("ingressNetworkConnectors", INGRESS_NETWORK_CONNECTORS_FIELD);
        map.put("egressNetworkConnectors", EGRESS_NETWORK_CONNECTORS_FIELD);
        map.put("imageIdentifier", IMAGE_IDENTIFIER_FIELD);
        map.put("imageVersion", IMAGE_VERSION_FIELD);
        map.put("executionRoleArn", EXECUTION_ROLE_ARN_FIELD);
        map.put("idlePolicy", IDLE_POLICY_FIELD);
        map.put("logging", LOGGING_FIELD);
        map.put("runHookPayload", RUN_HOOK_PAYLOAD_FIELD);
        map.put("maximumDurationInSeconds", MAXIMUM_DURATION_IN_SECONDS_FIELD);
        map.put("clientToken", CLIENT_TOKEN_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the untyped form SdkField needs; the cast fails if the marshaller
     * passes anything but a RunMicrovmRequest.
     */
    private static <T> Function<Object, T> getter(Function<RunMicrovmRequest, T> g) {
        return obj -> g.apply((RunMicrovmRequest) obj);
    }

    /**
     * Adapts a typed builder setter to the untyped form SdkField needs; the object passed in must
     * be a Builder or the cast fails.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Builders are mutable and not thread-safe; one builder should not be shared across threads
     * while being set.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends LambdaMicrovmsRequest.Builder,
            SdkPojo,
            CopyableBuilder<Builder, RunMicrovmRequest> {
        /**
         * <p>
         * The ingress network connectors.
         * </p>
         * 
         * @param ingressNetworkConnectors
         *        The ingress network connectors.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder ingressNetworkConnectors(Collection<String> ingressNetworkConnectors);

        /**
         * <p>
         * The ingress network connectors.
         * </p>
         * 
         * @param ingressNetworkConnectors
         *        The ingress network connectors.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder ingressNetworkConnectors(String... ingressNetworkConnectors);

        /**
         * <p>
         * The egress network connectors.
         * </p>
         * 
         * @param egressNetworkConnectors
         *        The egress network connectors.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder egressNetworkConnectors(Collection<String> egressNetworkConnectors);

        /**
         * <p>
         * The egress network connectors.
         * </p>
         * 
         * @param egressNetworkConnectors
         *        The egress network connectors.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder egressNetworkConnectors(String... egressNetworkConnectors);

        /**
         * <p>
         * The qualified selector of the source MicroVM image to launch. The selector can be specified as an:
         * </p>
         * <ul>
         * <li>
         * <p>
         * <b>Alias name</b> - A customer-defined frozen reference to an immutable image version, such as
         * <code>production</code> or <code>canary</code> (e.g.,
         * <code>arn:aws:lambda:us-west-2:123456789012:microvm-image:my-image-alias</code>).
         * </p>
         * </li>
         * <li>
         * <p>
         * <b>Image name</b> - The name of the microVM image (e.g.,
         * <code>arn:aws:lambda:us-west-2:123456789012:microvm-image:my-image</code>).
         * </p>
         * </li>
         * <li>
         * <p>
         * <b>Partial image ARN (without version)</b> - e.g.,
         * <code>arn:aws:lambda:us-west-2:123456789012:microvm-image:my-image</code>.
         * </p>
         * </li>
         * </ul>
         * 
         * @param imageIdentifier
         *        The qualified selector of the source MicroVM image to launch.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder imageIdentifier(String imageIdentifier);

        /**
         * <p>
         * The qualified selector of the microVM image version to launch, such as <code>1</code>,
         * <code>LATEST_PUBLISHED</code>, or <code>$LATEST</code>.
         * </p>
         * 
         * @param imageVersion
         *        The qualified selector of the microVM image version to launch.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder imageVersion(String imageVersion);

        /**
         * <p>
         * The Identity and Access Management (IAM) execution role ARN. The MicroVM assumes this role when accessing AWS
         * resources from inside your MicroVM.
         * </p>
         * 
         * @param executionRoleArn
         *        The Identity and Access Management (IAM) execution role ARN. The MicroVM assumes this role when
         *        accessing AWS resources from inside your MicroVM.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder executionRoleArn(String executionRoleArn);

        /**
         * <p>
         * Specifies the policy for automated stop mechanisms.
         * </p>
         * 
         * @param idlePolicy
         *        Specifies the policy for automated stop mechanisms.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder idlePolicy(IdlePolicy idlePolicy);

        /**
         * <p>
         * Specifies the policy for automated stop mechanisms.
         * </p>
         * This is a convenience that creates an instance of the {@link IdlePolicy.Builder} avoiding the need to create
         * one manually via {@link IdlePolicy#builder()}.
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
            // The consumer edits a new IdlePolicy builder which is built right away and stored,
            // replacing any earlier idle policy rather than merging with it.
            return idlePolicy(IdlePolicy.builder().applyMutation(idlePolicy).build());
        }

        /**
         * <p>
         * The logging configuration.
         * </p>
         * 
         * @param logging
         *        The logging configuration.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder logging(Logging logging);

        /**
         * <p>
         * The logging configuration.
         * </p>
         * This is a convenience that creates an instance of the {@link Logging.Builder} avoiding the need to create one
         * manually via {@link Logging#builder()}.
         *
         * When the {@link Consumer} completes, {@link Logging.Builder#build()} is called immediately and its result is
         * passed to {@link #logging(Logging)}.
         * 
         * @param logging
         *        a consumer that will call methods on {@link Logging.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #logging(Logging)
         */
        default Builder logging(Consumer<Logging.Builder> logging) {
            // Same pattern as idlePolicy: a new Logging value replaces any earlier one, it is not
            // merged.
            return logging(Logging.builder().applyMutation(logging).build());
        }

        /**
         * <p>
         * Custom data you pass to the Lambda MicroVM at startup.
         * </p>
         * 
         * @param runHookPayload
         *        Custom data you pass to the Lambda MicroVM at startup.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder runHookPayload(String runHookPayload);

        /**
         * <p>
         * An optional time limit in seconds. After the limit expires, the MicroVM stops.
         * </p>
         * 
         * @param maximumDurationInSeconds
         *        An optional time limit in seconds. After the limit expires, the MicroVM stops.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder maximumDurationInSeconds(Integer maximumDurationInSeconds);

        /**
         * <p>
         * Specifies a unique identifier for the request, ensuring idempotency.
         * </p>
         * 
         * @param clientToken
         *        Specifies a unique identifier for the request, ensuring idempotency.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder clientToken(String clientToken);

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        /**
         * Sets the {@link AwsRequestOverrideConfiguration.Builder} for the
         * {@link AwsRequestOverrideConfiguration} that should be used for this request.
         *
         * <p>
         * This is a convenience method that creates an instance of the
         * {@link AwsRequestOverrideConfiguration.Builder} avoiding the need to create one manually via
         * {@link AwsRequestOverrideConfiguration#builder()}.
         *
         * @param builderConsumer
         *        A {@link Consumer} to which an empty instance of the {@link AwsRequestOverrideConfiguration.Builder}
         *        is passed to fill in.
         * @return This object for method chaining.
         */
        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    /**
     * Keeps two setter styles side by side: fluent ones return this for chaining, bean-style set
     * and get pairs serve tools that use properties.
     */
    static final class BuilderImpl extends LambdaMicrovmsRequest.BuilderImpl implements Builder {
        /**
         * Starting from the shared auto-construct placeholder rather than null lets the request
         * tell "never set" apart from "set to empty", and keeps the accessor from handing out null
         * when nothing was set.
         */
        private List<String> ingressNetworkConnectors = DefaultSdkAutoConstructList.getInstance();

        /**
         * Starts from the auto-construct placeholder for the same reason as the ingress list;
         * hasEgressNetworkConnectors depends on this default.
         */
        private List<String> egressNetworkConnectors = DefaultSdkAutoConstructList.getInstance();

        private String imageIdentifier;

        private String imageVersion;

        private String executionRoleArn;

        private IdlePolicy idlePolicy;

        private Logging logging;

        private String runHookPayload;

        private Integer maximumDurationInSeconds;

        private String clientToken;

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters rather than direct field assignment so the list values
         * pass through the copier again, and the new builder does not share a mutable list with
         * the request.
         */
        private BuilderImpl(RunMicrovmRequest model) {
            super(model);
            ingressNetworkConnectors(model.ingressNetworkConnectors);
            egressNetworkConnectors(model.egressNetworkConnectors);
            imageIdentifier(model.imageIdentifier);
            imageVersion(model.imageVersion);
            executionRoleArn(model.executionRoleArn);
            idlePolicy(model.idlePolicy);
            logging(model.logging);
            runHookPayload(model.runHookPayload);
            maximumDurationInSeconds(model.maximumDurationInSeconds);
            clientToken(model.clientToken);
        }

        public final Collection<String> getIngressNetworkConnectors() {
            // Hides the placeholder from bean-style callers: an unset list reads back as null
            // here, while the fluent accessor on the built request returns the empty placeholder.
            if (ingressNetworkConnectors instanceof SdkAutoConstructList) {
                return null;
            }
            return ingressNetworkConnectors;
        }

        public final void setIngressNetworkConnectors(Collection<String> ingressNetworkConnectors) {
            // Every list write, bean-style or fluent, goes through the same copier so the builder
            // keeps its own list.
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
            // Wraps the varargs array as a fixed-size list view and hands it to the collection
            // setter, which performs the copy.
            ingressNetworkConnectors(Arrays.asList(ingressNetworkConnectors));
            return this;
        }

        public final Collection<String> getEgressNetworkConnectors() {
            // Same as the ingress getter: an unset list reads back as null instead of exposing the
            // placeholder.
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
            // Same as the ingress varargs form: the array view is passed on to the collection
            // setter for copying.
            egressNetworkConnectors(Arrays.asList(egressNetworkConnectors));
            return this;
        }

        public final String getImageIdentifier() {
            return imageIdentifier;
        }

        public final void setImageIdentifier(String imageIdentifier) {
            this.imageIdentifier = imageIdentifier;
        }

        @Override
        public final Builder imageIdentifier(String imageIdentifier) {
            this.imageIdentifier = imageIdentifier;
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

        public final IdlePolicy.Builder getIdlePolicy() {
            // Hands out a new builder from the stored value, so edits made to the returned builder
            // do not change this builder until set back.
            return idlePolicy != null ? idlePolicy.toBuilder() : null;
        }

        public final void setIdlePolicy(IdlePolicy.BuilderImpl idlePolicy) {
            // Builds immediately, so later changes to the passed builder are not seen; null clears
            // the value.
            this.idlePolicy = idlePolicy != null ? idlePolicy.build() : null;
        }

        @Override
        public final Builder idlePolicy(IdlePolicy idlePolicy) {
            this.idlePolicy = idlePolicy;
            return this;
        }

        public final Logging.Builder getLogging() {
            // Same as the idle policy getter: a fresh builder is returned, and null stays null.
            return logging != null ? logging.toBuilder() : null;
        }

        public final void setLogging(Logging.BuilderImpl logging) {
            // Builds at set time, so the passed builder can be reused without affecting this one;
            // null clears the value.
            this.logging = logging != null ? logging.build() : null;
        }

        @Override
        public final Builder logging(Logging logging) {
            this.logging = logging;
            return this;
        }

        public final String getRunHookPayload() {
            return runHookPayload;
        }

        public final void setRunHookPayload(String runHookPayload) {
            this.runHookPayload = runHookPayload;
        }

        @Override
        public final Builder runHookPayload(String runHookPayload) {
            this.runHookPayload = runHookPayload;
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

        public final String getClientToken() {
            return clientToken;
        }

        public final void setClientToken(String clientToken) {
            this.clientToken = clientToken;
        }

        @Override
        public final Builder clientToken(String clientToken) {
            this.clientToken = clientToken;
            return this;
        }

        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            // Delegates to the base builder, then returns this so the chain keeps the
            // RunMicrovmRequest builder type.
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public Builder overrideConfiguration(
                Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            // Same as the plain form: the base builder applies the consumer, and this returns the
            // narrower type for chaining.
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        @Override
        public RunMicrovmRequest build() {
            // Each call makes a new request from the current builder state; the builder can be
            // changed and built again.
            return new RunMicrovmRequest(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // Builder and request share the same field list and name map, so both see the same
            // field set.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
