package software.amazon.awssdk.services.networksecuritymanager.model;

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
import java.util.stream.Collectors;
import java.util.stream.Stream;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.ListTrait;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.TimestampFormatTrait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * <p>
 * Response structure for updating a policy, including updated policy details and metadata.
 * </p>
 */
public final class UpdatePolicyResponse extends NetworkSecurityManagerResponse implements
        ToCopyableBuilder<UpdatePolicyResponse.Builder, UpdatePolicyResponse> {
    private static final SdkField<String> POLICY_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("policyId").getter(getter(UpdatePolicyResponse::policyId)).setter(setter(Builder::policyId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("policyId").build()).build();

    private static final SdkField<String> POLICY_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("policyArn").getter(getter(UpdatePolicyResponse::policyArn)).setter(setter(Builder::policyArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("policyArn").build()).build();

    private static final SdkField<String> POLICY_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("policyName").getter(getter(UpdatePolicyResponse::policyName)).setter(setter(Builder::policyName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("policyName").build()).build();

    private static final SdkField<String> POLICY_DESCRIPTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("policyDescription").getter(getter(UpdatePolicyResponse::policyDescription))
            .setter(setter(Builder::policyDescription))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("policyDescription").build())
            .build();

    /**
     * Getter and setter use the raw string, so values unknown to this enum are marshalled
     * unchanged.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("status")
            .getter(getter(UpdatePolicyResponse::statusAsString)).setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

    private static final SdkField<Integer> PRIORITY_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("priority").getter(getter(UpdatePolicyResponse::priority)).setter(setter(Builder::priority))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("priority").build()).build();

    /**
     * Each list element is unmarshalled through AssociatedTemplateOrRule::builder; the member
     * trait gives the element name "member".
     */
    private static final SdkField<List<AssociatedTemplateOrRule>> ASSOCIATED_TEMPLATE_AND_RULE_LIST_FIELD = SdkField
            .<List<AssociatedTemplateOrRule>> builder(MarshallingType.LIST)
            .memberName("associatedTemplateAndRuleList")
            .getter(getter(UpdatePolicyResponse::associatedTemplateAndRuleList))
            .setter(setter(Builder::associatedTemplateAndRuleList))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("associatedTemplateAndRuleList")
                    .build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField
                                            .<AssociatedTemplateOrRule> builder(MarshallingType.SDK_POJO)
                                            .constructor(AssociatedTemplateOrRule::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<String> VERSION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("version").getter(getter(UpdatePolicyResponse::version)).setter(setter(Builder::version))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("version").build()).build();

    private static final SdkField<String> UPDATE_TOKEN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("updateToken").getter(getter(UpdatePolicyResponse::updateToken)).setter(setter(Builder::updateToken))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updateToken").build()).build();

    private static final SdkField<Boolean> IS_SNAPSHOT_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("isSnapshot").getter(getter(UpdatePolicyResponse::isSnapshot)).setter(setter(Builder::isSnapshot))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("isSnapshot").build()).build();

    private static final SdkField<Boolean> HAS_PUBLISHED_VERSION_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("hasPublishedVersion").getter(getter(UpdatePolicyResponse::hasPublishedVersion))
            .setter(setter(Builder::hasPublishedVersion))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("hasPublishedVersion").build())
            .build();

    private static final SdkField<String> FIREWALL_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("firewallType").getter(getter(UpdatePolicyResponse::firewallTypeAsString))
            .setter(setter(Builder::firewallType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("firewallType").build()).build();

    private static final SdkField<PolicyConfiguration> POLICY_CONFIGURATION_FIELD = SdkField
            .<PolicyConfiguration> builder(MarshallingType.SDK_POJO)
            .memberName("policyConfiguration").getter(getter(UpdatePolicyResponse::policyConfiguration))
            .setter(setter(Builder::policyConfiguration)).constructor(PolicyConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("policyConfiguration").build())
            .build();

    /**
     * Timestamps in this payload are read and written in ISO 8601 form, not as epoch numbers.
     */
    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("updatedAt").getter(getter(UpdatePolicyResponse::updatedAt)).setter(setter(Builder::updatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * Order of this list is the order the marshaller visits members; every field declared above
     * must appear here and in memberNameToFieldInitializer or it will be neither read nor written.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(POLICY_ID_FIELD,
            POLICY_ARN_FIELD, POLICY_NAME_FIELD, POLICY_DESCRIPTION_FIELD, STATUS_FIELD, PRIORITY_FIELD,
            ASSOCIATED_TEMPLATE_AND_RULE_LIST_FIELD, VERSION_FIELD, UPDATE_TOKEN_FIELD, IS_SNAPSHOT_FIELD,
            HAS_PUBLISHED_VERSION_FIELD, FIREWALL_TYPE_FIELD, POLICY_CONFIGURATION_FIELD, UPDATED_AT_FIELD));

    /**
     * Must be initialised after the field constants above, since static initialisers run in
     * textual order and the map would otherwise hold nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String policyId;

    private final String policyArn;

    private final String policyName;

    private final String policyDescription;

    private final String status;

    private final Integer priority;

    private final List<AssociatedTemplateOrRule> associatedTemplateAndRuleList;

    private final String version;

    private final String updateToken;

    private final Boolean isSnapshot;

    private final Boolean hasPublishedVersion;

    private final String firewallType;

    private final PolicyConfiguration policyConfiguration;

    private final Instant updatedAt;

    private UpdatePolicyResponse(BuilderImpl builder) {
        super(builder);
        this.policyId = builder.policyId;
        this.policyArn = builder.policyArn;
        this.policyName = builder.policyName;
        this.policyDescription = builder.policyDescription;
        this.status = builder.status;
        this.priority = builder.priority;
        // The list is taken as the builder holds it, which is either the auto-construct
        // placeholder or the result of the copier; replacing the copier call in the builder
        // setters would let a caller's list flow straight into this final field.
        this.associatedTemplateAndRuleList = builder.associatedTemplateAndRuleList;
        this.version = builder.version;
        this.updateToken = builder.updateToken;
        this.isSnapshot = builder.isSnapshot;
        this.hasPublishedVersion = builder.hasPublishedVersion;
        this.firewallType = builder.firewallType;
        this.policyConfiguration = builder.policyConfiguration;
        this.updatedAt = builder.updatedAt;
    }

    /**
     * <p>
     * Unique identifier for the policy.
     * </p>
     *
     * @return Unique identifier for the policy.
     */
    public final String policyId() {
        return policyId;
    }

    /**
     * <p>
     * AWS Resource Name (ARN) of the policy.
     * </p>
     *
     * @return AWS Resource Name (ARN) of the policy.
     */
    public final String policyArn() {
        return policyArn;
    }

    /**
     * <p>
     * Name of the policy.
     * </p>
     *
     * @return Name of the policy.
     */
    public final String policyName() {
        return policyName;
    }

    /**
     * <p>
     * Description of the policy.
     * </p>
     *
     * @return Description of the policy.
     */
    public final String policyDescription() {
        return policyDescription;
    }

    /**
     * <p>
     * Current status of the policy.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link EntityStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     *
     * @return Current status of the policy.
     * @see EntityStatus
     */
    public final EntityStatus status() {
        // The raw string is kept and converted on every call, so an unrecognised service value is
        // preserved and only reads as the unknown constant here; equality, hashing and marshalling
        // all use the raw string.
        return EntityStatus.fromValue(status);
    }

    /**
     * <p>
     * Current status of the policy.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link EntityStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     *
     * @return Current status of the policy.
     * @see EntityStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * <p>
     * Priority of the policy.
     * </p>
     *
     * @return Priority of the policy.
     */
    public final Integer priority() {
        return priority;
    }

    /**
     * For responses, this returns true if the service returned a value for the AssociatedTemplateAndRuleList property. This
     * DOES NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property).
     * This is useful because the SDK will never return a null collection or map, but you may need to differentiate between
     * the service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasAssociatedTemplateAndRuleList() {
        // A list that is still the shared auto-construct placeholder counts as absent, so an empty
        // list set explicitly returns true while a list never set returns false, even though both
        // read as empty.
        return associatedTemplateAndRuleList != null && !(associatedTemplateAndRuleList instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * List of associated templates and rules.
     * </p>
     * <p>
     * Call {@link #hasAssociatedTemplateAndRuleList()} to determine whether the service returned a value for this property.
     * </p>
     *
     * @return List of associated templates and rules.
     */
    public final List<AssociatedTemplateOrRule> associatedTemplateAndRuleList() {
        return associatedTemplateAndRuleList;
    }

    /**
     * <p>
     * Version of the policy.
     * </p>
     *
     * @return Version of the policy.
     */
    public final String version() {
        return version;
    }

    /**
     * <p>
     * Token for updating the policy.
     * </p>
     *
     * @return Token for updating the policy.
     */
    public final String updateToken() {
        return updateToken;
    }

    /**
     * <p>
     * Indicates if the policy is a snapshot.
     * </p>
     *
     * @return Indicates if the policy is a snapshot.
     */
    public final Boolean isSnapshot() {
        return isSnapshot;
    }

    /**
     * <p>
     * Indicates if the policy has a published version.
     * </p>
     *
     * @return Indicates if the policy has a published version.
     */
    public final Boolean hasPublishedVersion() {
        return hasPublishedVersion;
    }

    /**
     * <p>
     * Type of firewall associated with the policy.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #firewallType} will
     * return {@link PolicyFirewallType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #firewallTypeAsString}.
     * </p>
     *
     * @return Type of firewall associated with the policy.
     * @see PolicyFirewallType
     */
    public final PolicyFirewallType firewallType() {
        // Converted on each call from the stored string, like status; an unrecognised value still
        // round-trips through statusAsString-style access via firewallTypeAsString.
        return PolicyFirewallType.fromValue(firewallType);
    }

    /**
     * <p>
     * Type of firewall associated with the policy.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #firewallType} will
     * return {@link PolicyFirewallType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #firewallTypeAsString}.
     * </p>
     *
     * @return Type of firewall associated with the policy.
     * @see PolicyFirewallType
     */
    public final String firewallTypeAsString() {
        return firewallType;
    }

    /**
     * <p>
     * Configuration of the policy.
     * </p>
     *
     * @return Configuration of the policy.
     */
    public final PolicyConfiguration policyConfiguration() {
        return policyConfiguration;
    }

    /**
     * <p>
     * Timestamp when the policy was last updated.
     * </p>
     *
     * @return Timestamp when the policy was last updated.
     */
    public final Instant updatedAt() {
        return updatedAt;
    }

    @Override
    public Builder toBuilder() {
        // The new builder holds copies of list state, so editing it leaves this response
        // unchanged.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder type for bean-style deserializers, which need the get/set pairs
     * defined on it.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(policyId());
        hashCode = 31 * hashCode + Objects.hashCode(policyArn());
        hashCode = 31 * hashCode + Objects.hashCode(policyName());
        hashCode = 31 * hashCode + Objects.hashCode(policyDescription());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(priority());
        // Hashes an unset list as null, so a placeholder list and a null list hash the same; this
        // matches equalsBySdkFields, which first compares the presence flags.
        hashCode = 31 * hashCode
                + Objects.hashCode(hasAssociatedTemplateAndRuleList() ? associatedTemplateAndRuleList() : null);
        hashCode = 31 * hashCode + Objects.hashCode(version());
        hashCode = 31 * hashCode + Objects.hashCode(updateToken());
        hashCode = 31 * hashCode + Objects.hashCode(isSnapshot());
        hashCode = 31 * hashCode + Objects.hashCode(hasPublishedVersion());
        hashCode = 31 * hashCode + Objects.hashCode(firewallTypeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(policyConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(updatedAt());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the base response state and every modelled field must match; equalsBySdkFields
        // alone ignores whatever the superclass compares.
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
        if (!(obj instanceof UpdatePolicyResponse)) {
            return false;
        }
        UpdatePolicyResponse other = (UpdatePolicyResponse) obj;
        // Compares presence before content so a response whose list was never set is not equal to
        // one whose list was explicitly set to empty, even though both lists are empty.
        return Objects.equals(policyId(), other.policyId()) && Objects.equals(policyArn(), other.policyArn())
                && Objects.equals(policyName(), other.policyName())
                && Objects.equals(policyDescription(), other.policyDescription())
                && Objects.equals(statusAsString(), other.statusAsString())
                && Objects.equals(priority(), other.priority())
                && hasAssociatedTemplateAndRuleList() == other.hasAssociatedTemplateAndRuleList()
                && Objects.equals(associatedTemplateAndRuleList(), other.associatedTemplateAndRuleList())
                && Objects.equals(version(), other.version()) && Objects.equals(updateToken(), other.updateToken())
                && Objects.equals(isSnapshot(), other.isSnapshot())
                && Objects.equals(hasPublishedVersion(), other.hasPublishedVersion())
                && Objects.equals(firewallTypeAsString(), other.firewallTypeAsString())
                && Objects.equals(policyConfiguration(), other.policyConfiguration())
                && Objects.equals(updatedAt(), other.updatedAt());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("UpdatePolicyResponse").add("PolicyId", policyId()).add("PolicyArn", policyArn())
                .add("PolicyName", policyName()).add("PolicyDescription", policyDescription())
                .add("Status", statusAsString()).add("Priority", priority())
                .add("AssociatedTemplateAndRuleList",
                        hasAssociatedTemplateAndRuleList() ? associatedTemplateAndRuleList() : null)
                .add("Version", version()).add("UpdateToken", updateToken()).add("IsSnapshot", isSnapshot())
                .add("HasPublishedVersion", hasPublishedVersion()).add("FirewallType", firewallTypeAsString())
                .add("PolicyConfiguration", policyConfiguration()).add("UpdatedAt", updatedAt()).build();
    }

    /**
     * Keys are the wire member names, not the Java getter names, and enum-backed members return
     * the raw string; an unknown name yields empty rather than throwing.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "policyId":
            // clazz.cast throws ClassCastException when the requested type does not match the
            // member's type, for example asking for Integer on a String member.
            return Optional.ofNullable(clazz.cast(policyId()));
        case "policyArn":
            return Optional.ofNullable(clazz.cast(policyArn()));
        case "policyName":
            return Optional.ofNullable(clazz.cast(policyName()));
        case "policyDescription":
            return Optional.ofNullable(clazz.cast(policyDescription()));
        case "status":
            return Optional.ofNullable(clazz.cast(statusAsString()));
        case "priority":
            return Optional.ofNullable(clazz.cast(priority()));
        case "associatedTemplateAndRuleList":
            // Unlike hashCode and toString, this returns the list even when it is the unset
            // placeholder, so an absent list comes back as a present, empty Optional.
            return Optional.ofNullable(clazz.cast(associatedTemplateAndRuleList()));
        case "version":
            return Optional.ofNullable(clazz.cast(version()));
        case "updateToken":
            return Optional.ofNullable(clazz.cast(updateToken()));
        case "isSnapshot":
            return Optional.ofNullable(clazz.cast(isSnapshot()));
        case "hasPublishedVersion":
            return Optional.ofNullable(clazz.cast(hasPublishedVersion()));
        case "firewallType":
            return Optional.ofNullable(clazz.cast(firewallTypeAsString()));
        case "policyConfiguration":
            return Optional.ofNullable(clazz.cast(policyConfiguration()));
        case "updatedAt":
            return Optional.ofNullable(clazz.cast(updatedAt()));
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
     * Keys must equal each field's memberName; the map is unmodifiable so it can be shared by all
     * instances and builders.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("policyId", POLICY_ID_FIELD);
        map.put("policyArn", POLICY_ARN_FIELD);
        map.put("policyName", POLICY_NAME_FIELD);
        map.put("policyDescription", POLICY_DESCRIPTION_FIELD);
        map.put("status", STATUS_FIELD);
        map.put("priority", PRIORITY_FIELD);
        map.put("associatedTemplateAndRuleList", ASSOCIATED_TEMPLATE_AND_RULE_LIST_FIELD);
        map.put("version", VERSION_FIELD);
        map.put("updateToken", UPDATE_TOKEN_FIELD);
        map.put("isSnapshot", IS_SNAPSHOT_FIELD);
        map.put("hasPublishedVersion", HAS_PUBLISHED_VERSION_FIELD);
        map.put("firewallType", FIREWALL_TYPE_FIELD);
        map.put("policyConfiguration", POLICY_CONFIGURATION_FIELD);
        map.put("updatedAt", UPDATED_AT_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the untyped form SdkField needs; passing any object other than this
     * response type fails with ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<UpdatePolicyResponse, T> g) {
        return obj -> g.apply((UpdatePolicyResponse) obj);
    }

    /**
     * Same adaptation for setters; the target must be a Builder, which the field machinery
     * supplies during unmarshalling.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends NetworkSecurityManagerResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, UpdatePolicyResponse> {
        /**
         * <p>
         * Unique identifier for the policy.
         * </p>
         *
         * @param policyId
         *        Unique identifier for the policy.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder policyId(String policyId);

        /**
         * <p>
         * AWS Resource Name (ARN) of the policy.
         * </p>
         *
         * @param policyArn
         *        AWS Resource Name (ARN) of the policy.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder policyArn(String policyArn);

        /**
         * <p>
         * Name of the policy.
         * </p>
         *
         * @param policyName
         *        Name of the policy.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder policyName(String policyName);

        /**
         * <p>
         * Description of the policy.
         * </p>
         *
         * @param policyDescription
         *        Description of the policy.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder policyDescription(String policyDescription);

        /**
         * <p>
         * Current status of the policy.
         * </p>
         *
         * @param status
         *        Current status of the policy.
         * @see EntityStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see EntityStatus
         */
        Builder status(String status);

        /**
         * <p>
         * Current status of the policy.
         * </p>
         *
         * @param status
         *        Current status of the policy.
         * @see EntityStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see EntityStatus
         */
        Builder status(EntityStatus status);

        /**
         * <p>
         * Priority of the policy.
         * </p>
         *
         * @param priority
         *        Priority of the policy.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder priority(Integer priority);

        /**
         * <p>
         * List of associated templates and rules.
         * </p>
         *
         * @param associatedTemplateAndRuleList
         *        List of associated templates and rules.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder associatedTemplateAndRuleList(Collection<AssociatedTemplateOrRule> associatedTemplateAndRuleList);

        /**
         * <p>
         * List of associated templates and rules.
         * </p>
         *
         * @param associatedTemplateAndRuleList
         *        List of associated templates and rules.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder associatedTemplateAndRuleList(AssociatedTemplateOrRule... associatedTemplateAndRuleList);

        /**
         * <p>
         * List of associated templates and rules.
         * </p>
         * This is a convenience method that creates an instance of the {@link AssociatedTemplateOrRule.Builder} avoiding the
         * need to create one manually via {@link AssociatedTemplateOrRule#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes, {@link AssociatedTemplateOrRule.Builder#build()} is called immediately and its
         * result is passed to {@link #associatedTemplateAndRuleList(Collection)}.
         *
         * @param associatedTemplateAndRuleList
         *        a consumer that will call methods on
         *        {@link software.amazon.awssdk.services.networksecuritymanager.model.AssociatedTemplateOrRule.Builder} This
         *        is a convenience method that creates an instance of the
         *        {@link software.amazon.awssdk.services.networksecuritymanager.model.AssociatedTemplateOrRule.Builder}
         *        avoiding the need to create one manually via
         *        {@link software.amazon.awssdk.services.networksecuritymanager.model.AssociatedTemplateOrRule#builder()}.
         *        When the {@link Consumer} completes,
         *        {@link software.amazon.awssdk.services.networksecuritymanager.model.AssociatedTemplateOrRule.Builder#build()}
         *        is called immediately and its result is passed to
         *        {@link #associatedTemplateAndRuleList(Collection)}.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #associatedTemplateAndRuleList(Collection)
         */
        Builder associatedTemplateAndRuleList(Consumer<AssociatedTemplateOrRule.Builder>... associatedTemplateAndRuleList);

        /**
         * <p>
         * Version of the policy.
         * </p>
         *
         * @param version
         *        Version of the policy.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder version(String version);

        /**
         * <p>
         * Token for updating the policy.
         * </p>
         *
         * @param updateToken
         *        Token for updating the policy.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updateToken(String updateToken);

        /**
         * <p>
         * Indicates if the policy is a snapshot.
         * </p>
         *
         * @param isSnapshot
         *        Indicates if the policy is a snapshot.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder isSnapshot(Boolean isSnapshot);

        /**
         * <p>
         * Indicates if the policy has a published version.
         * </p>
         *
         * @param hasPublishedVersion
         *        Indicates if the policy has a published version.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder hasPublishedVersion(Boolean hasPublishedVersion);

        /**
         * <p>
         * Type of firewall associated with the policy.
         * </p>
         *
         * @param firewallType
         *        Type of firewall associated with the policy.
         * @see PolicyFirewallType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see PolicyFirewallType
         */
        Builder firewallType(String firewallType);

        /**
         * <p>
         * Type of firewall associated with the policy.
         * </p>
         *
         * @param firewallType
         *        Type of firewall associated with the policy.
         * @see PolicyFirewallType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see PolicyFirewallType
         */
        Builder firewallType(PolicyFirewallType firewallType);

        /**
         * <p>
         * Configuration of the policy.
         * </p>
         *
         * @param policyConfiguration
         *        Configuration of the policy.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder policyConfiguration(PolicyConfiguration policyConfiguration);

        /**
         * <p>
         * Configuration of the policy.
         * </p>
         * This is a convenience method that creates an instance of the {@link PolicyConfiguration.Builder} avoiding the need
         * to create one manually via {@link PolicyConfiguration#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes, {@link PolicyConfiguration.Builder#build()} is called immediately and its
         * result is passed to {@link #policyConfiguration(PolicyConfiguration)}.
         *
         * @param policyConfiguration
         *        a consumer that will call methods on
         *        {@link software.amazon.awssdk.services.networksecuritymanager.model.PolicyConfiguration.Builder} This is a
         *        convenience method that creates an instance of the
         *        {@link software.amazon.awssdk.services.networksecuritymanager.model.PolicyConfiguration.Builder} avoiding the
         *        need to create one manually via
         *        {@link software.amazon.awssdk.services.networksecuritymanager.model.PolicyConfiguration#builder()}. When the
         *        {@link Consumer} completes,
         *        {@link software.amazon.awssdk.services.networksecuritymanager.model.PolicyConfiguration.Builder#build()} is
         *        called immediately and its result is passed to {@link #policyConfiguration(PolicyConfiguration)}.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #policyConfiguration(PolicyConfiguration)
         */
        default Builder policyConfiguration(Consumer<PolicyConfiguration.Builder> policyConfiguration) {
            // The consumer runs against a fresh builder and its result replaces any configuration
            // already set, rather than merging into it.
            return policyConfiguration(PolicyConfiguration.builder().applyMutation(policyConfiguration).build());
        }

        /**
         * <p>
         * Timestamp when the policy was last updated.
         * </p>
         *
         * @param updatedAt
         *        Timestamp when the policy was last updated.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updatedAt(Instant updatedAt);
    }

    static final class BuilderImpl extends NetworkSecurityManagerResponse.BuilderImpl implements Builder {
        private String policyId;

        private String policyArn;

        private String policyName;

        private String policyDescription;

        private String status;

        private Integer priority;

        /**
         * Starts as the shared auto-construct placeholder rather than null, so the getter on the
         * built response never yields null for an unset list and hasAssociatedTemplateAndRuleList
         * can still tell "unset" from "set to empty".
         */
        private List<AssociatedTemplateOrRule> associatedTemplateAndRuleList = DefaultSdkAutoConstructList.getInstance();

        private String version;

        private String updateToken;

        private Boolean isSnapshot;

        private Boolean hasPublishedVersion;

        private String firewallType;

        private PolicyConfiguration policyConfiguration;

        private Instant updatedAt;

        private BuilderImpl() {
        }

        /**
         * Copies through the fluent setters so the list passes through the copier again; a
         * placeholder list stays recognisable as unset after toBuilder.
         */
        private BuilderImpl(UpdatePolicyResponse model) {
            super(model);
            policyId(model.policyId);
            policyArn(model.policyArn);
            policyName(model.policyName);
            policyDescription(model.policyDescription);
            status(model.status);
            priority(model.priority);
            associatedTemplateAndRuleList(model.associatedTemplateAndRuleList);
            version(model.version);
            updateToken(model.updateToken);
            isSnapshot(model.isSnapshot);
            hasPublishedVersion(model.hasPublishedVersion);
            firewallType(model.firewallType);
            policyConfiguration(model.policyConfiguration);
            updatedAt(model.updatedAt);
        }

        public final String getPolicyId() {
            return policyId;
        }

        public final void setPolicyId(String policyId) {
            this.policyId = policyId;
        }

        @Override
        public final Builder policyId(String policyId) {
            this.policyId = policyId;
            return this;
        }

        public final String getPolicyArn() {
            return policyArn;
        }

        public final void setPolicyArn(String policyArn) {
            this.policyArn = policyArn;
        }

        @Override
        public final Builder policyArn(String policyArn) {
            this.policyArn = policyArn;
            return this;
        }

        public final String getPolicyName() {
            return policyName;
        }

        public final void setPolicyName(String policyName) {
            this.policyName = policyName;
        }

        @Override
        public final Builder policyName(String policyName) {
            this.policyName = policyName;
            return this;
        }

        public final String getPolicyDescription() {
            return policyDescription;
        }

        public final void setPolicyDescription(String policyDescription) {
            this.policyDescription = policyDescription;
        }

        @Override
        public final Builder policyDescription(String policyDescription) {
            this.policyDescription = policyDescription;
            return this;
        }

        public final String getStatus() {
            return status;
        }

        public final void setStatus(String status) {
            this.status = status;
        }

        @Override
        public final Builder status(String status) {
            this.status = status;
            return this;
        }

        @Override
        public final Builder status(EntityStatus status) {
            // Stores the enum's wire string, so status(EntityStatus) and status(String) leave
            // identical state; null clears the value.
            this.status(status == null ? null : status.toString());
            return this;
        }

        public final Integer getPriority() {
            return priority;
        }

        public final void setPriority(Integer priority) {
            this.priority = priority;
        }

        @Override
        public final Builder priority(Integer priority) {
            this.priority = priority;
            return this;
        }

        public final List<AssociatedTemplateOrRule.Builder> getAssociatedTemplateAndRuleList() {
            // A null return here means "never set", matching hasAssociatedTemplateAndRuleList;
            // callers that need an empty list must handle null.
            List<AssociatedTemplateOrRule.Builder> result = AssociatedTemplateAndRuleListCopier.copyToBuilder(this.associatedTemplateAndRuleList);
            // When the held list is the placeholder, the copier's result is also recognised as a
            // placeholder and mapped to null, so bean-style serializers skip the unset property
            // instead of writing an empty array.
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setAssociatedTemplateAndRuleList(
                Collection<AssociatedTemplateOrRule.BuilderImpl> associatedTemplateAndRuleList) {
            // Builders from bean-style deserialization are built into immutable elements here; the
            // field then holds models, not the builders passed in.
            this.associatedTemplateAndRuleList = AssociatedTemplateAndRuleListCopier.copyFromBuilder(associatedTemplateAndRuleList);
        }

        @Override
        public final Builder associatedTemplateAndRuleList(Collection<AssociatedTemplateOrRule> associatedTemplateAndRuleList) {
            // Every list entry point funnels through this copier, so a later change to the
            // caller's collection is not seen by the builder or by responses built from it.
            this.associatedTemplateAndRuleList = AssociatedTemplateAndRuleListCopier.copy(associatedTemplateAndRuleList);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder associatedTemplateAndRuleList(AssociatedTemplateOrRule... associatedTemplateAndRuleList) {
            // Routes through the Collection overload so the varargs array gets the same copy step;
            // the array itself is not kept.
            associatedTemplateAndRuleList(Arrays.asList(associatedTemplateAndRuleList));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder associatedTemplateAndRuleList(Consumer<AssociatedTemplateOrRule.Builder>... associatedTemplateAndRuleList) {
            // Each consumer gets its own fresh element builder and is built at once, so the list
            // order follows the argument order; two consumers produce two separate elements.
            associatedTemplateAndRuleList(Stream.of(associatedTemplateAndRuleList)
                    .map(c -> AssociatedTemplateOrRule.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        public final String getVersion() {
            return version;
        }

        public final void setVersion(String version) {
            this.version = version;
        }

        @Override
        public final Builder version(String version) {
            this.version = version;
            return this;
        }

        public final String getUpdateToken() {
            return updateToken;
        }

        public final void setUpdateToken(String updateToken) {
            this.updateToken = updateToken;
        }

        @Override
        public final Builder updateToken(String updateToken) {
            this.updateToken = updateToken;
            return this;
        }

        public final Boolean getIsSnapshot() {
            return isSnapshot;
        }

        public final void setIsSnapshot(Boolean isSnapshot) {
            this.isSnapshot = isSnapshot;
        }

        @Override
        public final Builder isSnapshot(Boolean isSnapshot) {
            this.isSnapshot = isSnapshot;
            return this;
        }

        public final Boolean getHasPublishedVersion() {
            return hasPublishedVersion;
        }

        public final void setHasPublishedVersion(Boolean hasPublishedVersion) {
            this.hasPublishedVersion = hasPublishedVersion;
        }

        @Override
        public final Builder hasPublishedVersion(Boolean hasPublishedVersion) {
            this.hasPublishedVersion = hasPublishedVersion;
            return this;
        }

        public final String getFirewallType() {
            return firewallType;
        }

        public final void setFirewallType(String firewallType) {
            this.firewallType = firewallType;
        }

        @Override
        public final Builder firewallType(String firewallType) {
            this.firewallType = firewallType;
            return this;
        }

        @Override
        public final Builder firewallType(PolicyFirewallType firewallType) {
            // Same as for status: the enum is reduced to its string form and null clears the
            // field.
            this.firewallType(firewallType == null ? null : firewallType.toString());
            return this;
        }

        public final PolicyConfiguration.Builder getPolicyConfiguration() {
            // Hands out a new builder each call, so mutating the result does not change the
            // configuration stored here; call the setter to apply changes.
            return policyConfiguration != null ? policyConfiguration.toBuilder() : null;
        }

        public final void setPolicyConfiguration(PolicyConfiguration.BuilderImpl policyConfiguration) {
            // A null builder clears the configuration rather than building an empty one.
            this.policyConfiguration = policyConfiguration != null ? policyConfiguration.build() : null;
        }

        @Override
        public final Builder policyConfiguration(PolicyConfiguration policyConfiguration) {
            this.policyConfiguration = policyConfiguration;
            return this;
        }

        public final Instant getUpdatedAt() {
            return updatedAt;
        }

        public final void setUpdatedAt(Instant updatedAt) {
            this.updatedAt = updatedAt;
        }

        @Override
        public final Builder updatedAt(Instant updatedAt) {
            this.updatedAt = updatedAt;
            return this;
        }

        @Override
        public UpdatePolicyResponse build() {
            // Each call builds a new response from the builder's current state; the builder may be
            // reused afterwards, but it is not thread safe.
            return new UpdatePolicyResponse(this);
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
