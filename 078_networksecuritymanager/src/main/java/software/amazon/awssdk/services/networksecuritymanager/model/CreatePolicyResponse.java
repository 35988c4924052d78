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
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class CreatePolicyResponse extends NetworkSecurityManagerResponse
        implements ToCopyableBuilder<CreatePolicyResponse.Builder, CreatePolicyResponse> {
    private static final SdkField<String> POLICY_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("policyId").getter(getter(CreatePolicyResponse::policyId))
            .setter(setter(Builder::policyId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("policyId").build()).build();

    private static final SdkField<String> POLICY_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("policyArn").getter(getter(CreatePolicyResponse::policyArn))
            .setter(setter(Builder::policyArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("policyArn").build()).build();

    private static final SdkField<String> POLICY_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("policyName").getter(getter(CreatePolicyResponse::policyName))
            .setter(setter(Builder::policyName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("policyName").build()).build();

    private static final SdkField<String> POLICY_DESCRIPTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("policyDescription").getter(getter(CreatePolicyResponse::policyDescription))
            .setter(setter(Builder::policyDescription))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("policyDescription").build())
            .build();

    /**
     * The getter reads the raw string, not the enum, so values this enum does not know are
     * marshalled unchanged.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("status").getter(getter(CreatePolicyResponse::statusAsString))
            .setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

    private static final SdkField<Integer> PRIORITY_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("priority").getter(getter(CreatePolicyResponse::priority))
            .setter(setter(Builder::priority))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("priority").build()).build();

    /**
     * Each element is read as a nested object built from AssociatedTemplateOrRule::builder. The
     * element location name is "member".
     */
    private static final SdkField<List<AssociatedTemplateOrRule>> ASSOCIATED_TEMPLATE_AND_RULE_LIST_FIELD = SdkField
            .<List<AssociatedTemplateOrRule>> builder(MarshallingType.LIST)
            .memberName("associatedTemplateAndRuleList")
            .getter(getter(CreatePolicyResponse::associatedTemplateAndRuleList))
            .setter(setter(Builder::associatedTemplateAndRuleList))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("associatedTemplateAndRuleList").build(),
                    ListTrait.builder().memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<AssociatedTemplateOrRule> builder(MarshallingType.SDK_POJO).constructor(AssociatedTemplateOrRule::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build()).build()).build()).build();

    private static final SdkField<String> VERSION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("version").getter(getter(CreatePolicyResponse::version))
            .setter(setter(Builder::version))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("version").build()).build();

    private static final SdkField<String> UPDATE_TOKEN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("updateToken").getter(getter(CreatePolicyResponse::updateToken))
            .setter(setter(Builder::updateToken))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updateToken").build()).build();

    private static final SdkField<Boolean> IS_SNAPSHOT_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("isSnapshot").getter(getter(CreatePolicyResponse::isSnapshot))
            .setter(setter(Builder::isSnapshot))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("isSnapshot").build()).build();

    private static final SdkField<Boolean> HAS_PUBLISHED_VERSION_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("hasPublishedVersion").getter(getter(CreatePolicyResponse::hasPublishedVersion))
            .setter(setter(Builder::hasPublishedVersion))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("hasPublishedVersion").build())
            .build();

    /**
     * Like STATUS_FIELD, this reads the raw string so that unknown firewall types survive
     * marshalling.
     */
    private static final SdkField<String> FIREWALL_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("firewallType").getter(getter(CreatePolicyResponse::firewallTypeAsString))
            .setter(setter(Builder::firewallType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("firewallType").build()).build();

    /**
     * The nested configuration is created through PolicyConfiguration::builder when it is read.
     */
    private static final SdkField<PolicyConfiguration> POLICY_CONFIGURATION_FIELD = SdkField
            .<PolicyConfiguration> builder(MarshallingType.SDK_POJO).memberName("policyConfiguration")
            .getter(getter(CreatePolicyResponse::policyConfiguration)).setter(setter(Builder::policyConfiguration))
            .constructor(PolicyConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("policyConfiguration").build())
            .build();

    /**
     * updatedAt is marshalled as an ISO 8601 timestamp, not as epoch seconds.
     */
    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("updatedAt").getter(getter(CreatePolicyResponse::updatedAt))
            .setter(setter(Builder::updatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * This list keeps the field order used when the object is walked through sdkFields(). A new
     * field must be added both here and to the name map, or it is skipped by one of the two
     * lookups.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(POLICY_ID_FIELD,
            POLICY_ARN_FIELD, POLICY_NAME_FIELD, POLICY_DESCRIPTION_FIELD, STATUS_FIELD, PRIORITY_FIELD,
            ASSOCIATED_TEMPLATE_AND_RULE_LIST_FIELD, VERSION_FIELD, UPDATE_TOKEN_FIELD, IS_SNAPSHOT_FIELD,
            HAS_PUBLISHED_VERSION_FIELD, FIREWALL_TYPE_FIELD, POLICY_CONFIGURATION_FIELD, UPDATED_AT_FIELD));

    /**
     * This map must be declared after every field constant it holds. Static fields are set up in
     * source order, so moving it above them would fill the map with nulls.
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

    /**
     * Fields are taken directly from the builder. Collection copying happens in the builder's
     * setters, not here.
     */
    private CreatePolicyResponse(BuilderImpl builder) {
        super(builder);
        this.policyId = builder.policyId;
        this.policyArn = builder.policyArn;
        this.policyName = builder.policyName;
        this.policyDescription = builder.policyDescription;
        this.status = builder.status;
        this.priority = builder.priority;
        // This holds whatever the builder's copier produced, which may be the auto-construct
        // placeholder if the list was never set.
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
     * Returns the value of the PolicyId property for this object.
     *
     * @return The value of the PolicyId property for this object.
     */
    public final String policyId() {
        return policyId;
    }

    /**
     * Returns the value of the PolicyArn property for this object.
     *
     * @return The value of the PolicyArn property for this object.
     */
    public final String policyArn() {
        return policyArn;
    }

    /**
     * Returns the value of the PolicyName property for this object.
     *
     * @return The value of the PolicyName property for this object.
     */
    public final String policyName() {
        return policyName;
    }

    /**
     * Returns the value of the PolicyDescription property for this object.
     *
     * @return The value of the PolicyDescription property for this object.
     */
    public final String policyDescription() {
        return policyDescription;
    }

    /**
     * Returns the value of the Status property for this object.
     * <p>
     * If the service returns an enum value that is not available in the SDK, the {@link #status} will return
     * {@link EntityStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     *
     * @return The value of the Status property for this object.
     * @see EntityStatus
     */
    public final EntityStatus status() {
        // The enum is derived from the stored raw string on every call. Only the string is kept,
        // so a value this enum lacks still round-trips through statusAsString.
        return EntityStatus.fromValue(status);
    }

    /**
     * Returns the value of the Status property for this object.
     * <p>
     * If the service returns an enum value that is not available in the SDK, the {@link #status} will return
     * {@link EntityStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     *
     * @return The value of the Status property for this object.
     * @see EntityStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * Returns the value of the Priority property for this object.
     *
     * @return The value of the Priority property for this object.
     */
    public final Integer priority() {
        return priority;
    }

    /**
     * For responses, this returns true if the service returned a value for the AssociatedTemplateAndRuleList property.
     * This DOES NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the
     * property). This is useful because the SDK will never return a null collection or map, but you may need to
     * differentiate between the service returning nothing (or null) and the service returning an empty collection or
     * map. For requests, this returns true if a value for the property was specified in the request builder, and false
     * if a value was not specified.
     */
    public final boolean hasAssociatedTemplateAndRuleList() {
        // A list that was never set holds the shared auto-construct placeholder rather than null.
        // This check tells that case apart from a list the service really sent, even one that is
        // empty. Returns false for both null and the placeholder.
        return associatedTemplateAndRuleList != null && !(associatedTemplateAndRuleList instanceof SdkAutoConstructList);
    }

    /**
     * Returns the value of the AssociatedTemplateAndRuleList property for this object.
     *
     * @return The value of the AssociatedTemplateAndRuleList property for this object.
     */
    public final List<AssociatedTemplateOrRule> associatedTemplateAndRuleList() {
        return associatedTemplateAndRuleList;
    }

    /**
     * Returns the value of the Version property for this object.
     *
     * @return The value of the Version property for this object.
     */
    public final String version() {
        return version;
    }

    /**
     * Returns the value of the UpdateToken property for this object.
     *
     * @return The value of the UpdateToken property for this object.
     */
    public final String updateToken() {
        return updateToken;
    }

    /**
     * Returns the value of the IsSnapshot property for this object.
     *
     * @return The value of the IsSnapshot property for this object.
     */
    public final Boolean isSnapshot() {
        return isSnapshot;
    }

    /**
     * Returns the value of the HasPublishedVersion property for this object.
     *
     * @return The value of the HasPublishedVersion property for this object.
     */
    public final Boolean hasPublishedVersion() {
        return hasPublishedVersion;
    }

    /**
     * Returns the value of the FirewallType property for this object.
     * <p>
     * If the service returns an enum value that is not available in the SDK, the {@link #firewallType} will return
     * {@link PolicyFirewallType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #firewallTypeAsString}.
     * </p>
     *
     * @return The value of the FirewallType property for this object.
     * @see PolicyFirewallType
     */
    public final PolicyFirewallType firewallType() {
        // Same as status(): the enum is resolved from the raw string each time, and only the
        // string is stored.
        return PolicyFirewallType.fromValue(firewallType);
    }

    /**
     * Returns the value of the FirewallType property for this object.
     * <p>
     * If the service returns an enum value that is not available in the SDK, the {@link #firewallType} will return
     * {@link PolicyFirewallType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #firewallTypeAsString}.
     * </p>
     *
     * @return The value of the FirewallType property for this object.
     * @see PolicyFirewallType
     */
    public final String firewallTypeAsString() {
        return firewallType;
    }

    /**
     * Returns the value of the PolicyConfiguration property for this object.
     *
     * @return The value of the PolicyConfiguration property for this object.
     */
    public final PolicyConfiguration policyConfiguration() {
        return policyConfiguration;
    }

    /**
     * Returns the value of the UpdatedAt property for this object.
     *
     * @return The value of the UpdatedAt property for this object.
     */
    public final Instant updatedAt() {
        return updatedAt;
    }

    /**
     * The new builder starts from this object's values. Changing it does not change this response.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder type, since BuilderImpl itself is package-private.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Each step computes 31 * hashCode + fieldHash, starting from 1. For example, with
        // super.hashCode() of 0, the first step gives 31 * 1 + 0 = 31. Adding a field changes
        // every hash, so keep the same order here and in equals.
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(policyId());
        hashCode = 31 * hashCode + Objects.hashCode(policyArn());
        hashCode = 31 * hashCode + Objects.hashCode(policyName());
        hashCode = 31 * hashCode + Objects.hashCode(policyDescription());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(priority());
        // An unset list hashes as null, so the placeholder and an absent list hash alike. This
        // keeps hashCode consistent with equalsBySdkFields, which compares the has-flag first.
        hashCode = 31 * hashCode + Objects.hashCode(hasAssociatedTemplateAndRuleList() ? associatedTemplateAndRuleList() : null);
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
        // Both the inherited response state and the modelled fields must match. Two responses with
        // equal fields but different super state are not equal.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        // Identity short-cut; it also makes an object equal to itself without walking every field.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof CreatePolicyResponse)) {
            return false;
        }
        CreatePolicyResponse other = (CreatePolicyResponse) obj;
        // The has-flag is compared before the list itself. An empty list the service returned
        // therefore never equals an unset one, even if the two lists compare equal.
        return Objects.equals(policyId(), other.policyId()) && Objects.equals(policyArn(), other.policyArn())
                && Objects.equals(policyName(), other.policyName())
                && Objects.equals(policyDescription(), other.policyDescription())
                && Objects.equals(statusAsString(), other.statusAsString()) && Objects.equals(priority(), other.priority())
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
        // An unset list is printed as null rather than as an empty list, which keeps "absent"
        // visible in the output.
        return ToString.builder("CreatePolicyResponse").add("PolicyId", policyId()).add("PolicyArn", policyArn())
                .add("PolicyName", policyName()).add("PolicyDescription", policyDescription())
                .add("Status", statusAsString()).add("Priority", priority())
                .add("AssociatedTemplateAndRuleList", hasAssociatedTemplateAndRuleList() ? associatedTemplateAndRuleList() : null)
                .add("Version", version()).add("UpdateToken", updateToken()).add("IsSnapshot", isSnapshot())
                .add("HasPublishedVersion", hasPublishedVersion()).add("FirewallType", firewallTypeAsString())
                .add("PolicyConfiguration", policyConfiguration()).add("UpdatedAt", updatedAt()).build();
    }

    /**
     * Enum-backed fields return their raw string, not the enum, so clazz must be String for
     * "status" and "firewallType". clazz.cast throws ClassCastException when the value is of
     * another type. An unknown name yields an empty Optional rather than an error. Unlike hashCode
     * and toString, this returns the placeholder list as is when the list was never set.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "policyId":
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
     * Keys match each field's memberName, not its wire locationName. Here the two are the same
     * text, but a renamed member must be changed in both places. The returned map is unmodifiable,
     * so the shared static instance cannot be changed by callers.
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
     * Adapts a typed getter to the untyped form that SdkField needs. The cast fails if it is
     * handed anything but a CreatePolicyResponse.
     */
    private static <T> Function<Object, T> getter(Function<CreatePolicyResponse, T> g) {
        return obj -> g.apply((CreatePolicyResponse) obj);
    }

    /**
     * Adapts a typed setter for SdkField. The target object must be a Builder, or the cast throws.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Builders are mutable and not thread-safe, so one instance should not be shared across
     * threads while it is being filled.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends NetworkSecurityManagerResponse.Builder,
            SdkPojo, CopyableBuilder<Builder, CreatePolicyResponse> {
        /**
         * Sets the value of the PolicyId property for this object.
         *
         * @param policyId
         *        The new value for the PolicyId property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder policyId(String policyId);

        /**
         * Sets the value of the PolicyArn property for this object.
         *
         * @param policyArn
         *        The new value for the PolicyArn property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder policyArn(String policyArn);

        /**
         * Sets the value of the PolicyName property for this object.
         *
         * @param policyName
         *        The new value for the PolicyName property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder policyName(String policyName);

        /**
         * Sets the value of the PolicyDescription property for this object.
         *
         * @param policyDescription
         *        The new value for the PolicyDescription property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder policyDescription(String policyDescription);

        /**
         * Sets the value of the Status property for this object.
         *
         * @param status
         *        The new value for the Status property for this object.
         * @see EntityStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see EntityStatus
         */
        Builder status(String status);

        /**
         * Sets the value of the Status property for this object.
         *
         * @param status
         *        The new value for the Status property for this object.
         * @see EntityStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see EntityStatus
         */
        Builder status(EntityStatus status);

        /**
         * Sets the value of the Priority property for this object.
         *
         * @param priority
         *        The new value for the Priority property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder priority(Integer priority);

        /**
         * Sets the value of the AssociatedTemplateAndRuleList property for this object.
         *
         * @param associatedTemplateAndRuleList
         *        The new value for the AssociatedTemplateAndRuleList property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder associatedTemplateAndRuleList(Collection<AssociatedTemplateOrRule> associatedTemplateAndRuleList);

        /**
         * Sets the value of the AssociatedTemplateAndRuleList property for this object.
         *
         * @param associatedTemplateAndRuleList
         *        The new value for the AssociatedTemplateAndRuleList property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder associatedTemplateAndRuleList(AssociatedTemplateOrRule... associatedTemplateAndRuleList);

        /**
         * Sets the value of the AssociatedTemplateAndRuleList property for this object. This is a convenience method that
         * creates an instance of the
         * {@link software.amazon.awssdk.services.networksecuritymanager.model.AssociatedTemplateOrRule.Builder} avoiding
         * the need to create one manually via
         * {@link software.amazon.awssdk.services.networksecuritymanager.model.AssociatedTemplateOrRule#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes,
         * {@link software.amazon.awssdk.services.networksecuritymanager.model.AssociatedTemplateOrRule.Builder#build()} is
         * called immediately and its result is passed to {@link #associatedTemplateAndRuleList(java.util.Collection)}.
         *
         * @param associatedTemplateAndRuleList
         *        a consumer that will call methods on
         *        {@link software.amazon.awssdk.services.networksecuritymanager.model.AssociatedTemplateOrRule.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #associatedTemplateAndRuleList(java.util.Collection)
         */
        Builder associatedTemplateAndRuleList(Consumer<AssociatedTemplateOrRule.Builder>... associatedTemplateAndRuleList);

        /**
         * Sets the value of the Version property for this object.
         *
         * @param version
         *        The new value for the Version property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder version(String version);

        /**
         * Sets the value of the UpdateToken property for this object.
         *
         * @param updateToken
         *        The new value for the UpdateToken property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updateToken(String updateToken);

        /**
         * Sets the value of the IsSnapshot property for this object.
         *
         * @param isSnapshot
         *        The new value for the IsSnapshot property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder isSnapshot(Boolean isSnapshot);

        /**
         * Sets the value of the HasPublishedVersion property for this object.
         *
         * @param hasPublishedVersion
         *        The new value for the HasPublishedVersion property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder hasPublishedVersion(Boolean hasPublishedVersion);

        /**
         * Sets the value of the FirewallType property for this object.
         *
         * @param firewallType
         *        The new value for the FirewallType property for this object.
         * @see PolicyFirewallType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see PolicyFirewallType
         */
        Builder firewallType(String firewallType);

        /**
         * Sets the value of the FirewallType property for this object.
         *
         * @param firewallType
         *        The new value for the FirewallType property for this object.
         * @see PolicyFirewallType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see PolicyFirewallType
         */
        Builder firewallType(PolicyFirewallType firewallType);

        /**
         * Sets the value of the PolicyConfiguration property for this object.
         *
         * @param policyConfiguration
         *        The new value for the PolicyConfiguration property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder policyConfiguration(PolicyConfiguration policyConfiguration);

        /**
         * Sets the value of the PolicyConfiguration property for this object. This is a convenience method that creates an
         * instance of the {@link PolicyConfiguration.Builder} avoiding the need to create one manually via
         * {@link PolicyConfiguration#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes, {@link PolicyConfiguration.Builder#build()} is called immediately and its
         * result is passed to {@link #policyConfiguration(PolicyConfiguration)}.
         *
         * @param policyConfiguration
         *        a consumer that will call methods on {@link PolicyConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #policyConfiguration(PolicyConfiguration)
         */
        default Builder policyConfiguration(Consumer<PolicyConfiguration.Builder> policyConfiguration) {
            // The consumer edits a fresh PolicyConfiguration builder. That builder is built at
            // once and replaces any configuration set earlier.
            return policyConfiguration(PolicyConfiguration.builder().applyMutation(policyConfiguration).build());
        }

        /**
         * Sets the value of the UpdatedAt property for this object.
         *
         * @param updatedAt
         *        The new value for the UpdatedAt property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updatedAt(Instant updatedAt);
    }

    /**
     * The field defaults are null, except the list, which starts as the auto-construct placeholder
     * so that "never set" can be detected later.
     */
    static final class BuilderImpl extends NetworkSecurityManagerResponse.BuilderImpl
            implements Builder {
        private String policyId;

        private String policyArn;

        private String policyName;

        private String policyDescription;

        private String status;

        private Integer priority;

        /**
         * This placeholder, not null, is what makes hasAssociatedTemplateAndRuleList return false
         * when the list was never set.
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
         * Copies go through the fluent setters, so the list passes through the copier again rather
         * than being shared as a reference to the model's field.
         */
        private BuilderImpl(CreatePolicyResponse model) {
            super(model);
            policyId(model.policyId);
            policyArn(model.policyArn);
            policyName(model.policyName);
            policyDescription(model.policyDescription);
            // The raw string is passed here, so an unknown status value is kept exactly.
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
            // The enum is stored as its string form so that status and statusAsString share one
            // field. A null enum clears the value instead of failing.
            status(status == null ? null : status.toString());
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

        /**
         * Converts stored elements into builders for bean-style access. It returns null when the
         * list was never set, so callers can tell "unset" from "empty".
         */
        public final List<AssociatedTemplateOrRule.Builder> getAssociatedTemplateAndRuleList() {
            List<AssociatedTemplateOrRule.Builder> result = AssociatedTemplateAndRuleListCopier
                    .copyToBuilder(this.associatedTemplateAndRuleList);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Bean-style setter that builds each element builder back into a model object through the
         * copier.
         */
        public final void setAssociatedTemplateAndRuleList(
                Collection<AssociatedTemplateOrRule.BuilderImpl> associatedTemplateAndRuleList) {
            this.associatedTemplateAndRuleList = AssociatedTemplateAndRuleListCopier.copyFromBuilder(associatedTemplateAndRuleList);
        }

        @Override
        public final Builder associatedTemplateAndRuleList(Collection<AssociatedTemplateOrRule> associatedTemplateAndRuleList) {
            // Every collection setter funnels into this one, so all list inputs share the same
            // copying rules.
            this.associatedTemplateAndRuleList = AssociatedTemplateAndRuleListCopier.copy(associatedTemplateAndRuleList);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder associatedTemplateAndRuleList(AssociatedTemplateOrRule... associatedTemplateAndRuleList) {
            // Wraps the varargs array in a list view and routes it through the Collection setter,
            // which does the copying.
            associatedTemplateAndRuleList(Arrays.asList(associatedTemplateAndRuleList));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder associatedTemplateAndRuleList(Consumer<AssociatedTemplateOrRule.Builder>... associatedTemplateAndRuleList) {
            // Each consumer edits its own fresh element builder. The elements keep the order in
            // which the consumers were given.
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
            // Stores the string form of the enum. A null argument clears the field.
            firewallType(firewallType == null ? null : firewallType.toString());
            return this;
        }

        /**
         * Returns a new builder on each call. Edits to it do not reach this builder unless they
         * are set back.
         */
        public final PolicyConfiguration.Builder getPolicyConfiguration() {
            return policyConfiguration != null ? policyConfiguration.toBuilder() : null;
        }

        public final void setPolicyConfiguration(PolicyConfiguration.BuilderImpl policyConfiguration) {
            // Builds the given builder into an immutable configuration right away. Null clears the
            // field.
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

        /**
         * Each call creates a new response from the builder's current values. The builder can be
         * changed and built again afterwards.
         */
        @Override
        public CreatePolicyResponse build() {
            return new CreatePolicyResponse(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // The builder shares the model's field list, so both are marshalled in the same way.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
