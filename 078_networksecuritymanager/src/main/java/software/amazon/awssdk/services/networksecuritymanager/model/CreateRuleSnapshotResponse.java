package software.amazon.awssdk.services.networksecuritymanager.model;

import java.time.Instant;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.document.Document;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.TimestampFormatTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Immutable response model. Every member may be null when the service omits it, and all state is
 * copied in from a BuilderImpl at construction.
 */
public final class CreateRuleSnapshotResponse extends NetworkSecurityManagerResponse implements
        ToCopyableBuilder<CreateRuleSnapshotResponse.Builder, CreateRuleSnapshotResponse> {
    private static final SdkField<String> RULE_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("ruleId").getter(getter(CreateRuleSnapshotResponse::ruleId))
            .setter(setter(Builder::ruleId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ruleId").build()).build();

    private static final SdkField<String> RULE_ARN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("ruleArn").getter(getter(CreateRuleSnapshotResponse::ruleArn))
            .setter(setter(Builder::ruleArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ruleArn").build()).build();

    private static final SdkField<String> RULE_NAME_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("ruleName").getter(getter(CreateRuleSnapshotResponse::ruleName))
            .setter(setter(Builder::ruleName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ruleName").build()).build();

    /**
     * The getter reads the raw string, not the enum. Values this SDK has no constant for are then
     * marshalled back unchanged instead of being collapsed to an unknown marker.
     */
    private static final SdkField<String> FIREWALL_TYPE_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("firewallType")
            .getter(getter(CreateRuleSnapshotResponse::firewallTypeAsString)).setter(setter(Builder::firewallType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("firewallType").build()).build();

    /**
     * Reads the raw string for the same reason as the firewall type field.
     */
    private static final SdkField<String> RULE_TYPE_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("ruleType").getter(getter(CreateRuleSnapshotResponse::ruleTypeAsString))
            .setter(setter(Builder::ruleType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ruleType").build()).build();

    private static final SdkField<String> RULE_DESCRIPTION_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("ruleDescription")
            .getter(getter(CreateRuleSnapshotResponse::ruleDescription)).setter(setter(Builder::ruleDescription))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ruleDescription").build()).build();

    /**
     * Free-form document member. Its structure is not checked here and is passed through as a
     * whole.
     */
    private static final SdkField<Document> CONFIGURATION_FIELD = SdkField
            .<Document> builder(MarshallingType.DOCUMENT).memberName("configuration")
            .getter(getter(CreateRuleSnapshotResponse::configuration)).setter(setter(Builder::configuration))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("configuration").build()).build();

    /**
     * Reads the raw string for the same reason as the firewall type field.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("status").getter(getter(CreateRuleSnapshotResponse::statusAsString))
            .setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

    private static final SdkField<String> VERSION_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("version").getter(getter(CreateRuleSnapshotResponse::version))
            .setter(setter(Builder::version))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("version").build()).build();

    private static final SdkField<String> UPDATE_TOKEN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("updateToken")
            .getter(getter(CreateRuleSnapshotResponse::updateToken)).setter(setter(Builder::updateToken))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updateToken").build()).build();

    /**
     * Boxed Boolean, so an absent member stays null and is not read as false.
     */
    private static final SdkField<Boolean> IS_SNAPSHOT_FIELD = SdkField
            .<Boolean> builder(MarshallingType.BOOLEAN).memberName("isSnapshot")
            .getter(getter(CreateRuleSnapshotResponse::isSnapshot)).setter(setter(Builder::isSnapshot))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("isSnapshot").build()).build();

    private static final SdkField<Boolean> HAS_PUBLISHED_VERSION_FIELD = SdkField
            .<Boolean> builder(MarshallingType.BOOLEAN).memberName("hasPublishedVersion")
            .getter(getter(CreateRuleSnapshotResponse::hasPublishedVersion)).setter(setter(Builder::hasPublishedVersion))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("hasPublishedVersion").build())
            .build();

    /**
     * The only member with a second trait: the timestamp is read and written in ISO 8601 text
     * form, not as epoch numbers.
     */
    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField
            .<Instant> builder(MarshallingType.INSTANT).memberName("updatedAt").getter(getter(CreateRuleSnapshotResponse::updatedAt))
            .setter(setter(Builder::updatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * Fixed, unmodifiable list of every member, shared by the response and its builder. Generic
     * marshalling walks this list, so each new member needs its constant added here, in the map
     * below and in getValueForField, or it is silently skipped in some of those paths.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(RULE_ID_FIELD,
            RULE_ARN_FIELD, RULE_NAME_FIELD, FIREWALL_TYPE_FIELD, RULE_TYPE_FIELD, RULE_DESCRIPTION_FIELD, CONFIGURATION_FIELD,
            STATUS_FIELD, VERSION_FIELD, UPDATE_TOKEN_FIELD, IS_SNAPSHOT_FIELD, HAS_PUBLISHED_VERSION_FIELD, UPDATED_AT_FIELD));

    /**
     * Built by a static method, so it must stay below every field constant it reads. Java runs
     * static initializers in source order, and moving this line above them would fill the map with
     * nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String ruleId;

    private final String ruleArn;

    private final String ruleName;

    private final String firewallType;

    private final String ruleType;

    private final String ruleDescription;

    private final Document configuration;

    private final String status;

    private final String version;

    private final String updateToken;

    private final Boolean isSnapshot;

    private final Boolean hasPublishedVersion;

    private final Instant updatedAt;

    /**
     * Copies field values, not the builder. Later changes to the same builder do not reach an
     * already built response. Document and Instant values are shared by reference.
     */
    private CreateRuleSnapshotResponse(BuilderImpl builder) {
        // Passes the builder up so response metadata held by the base class is set before the
        // members.
        super(builder);
        this.ruleId = builder.ruleId;
        this.ruleArn = builder.ruleArn;
        this.ruleName = builder.ruleName;
        this.firewallType = builder.firewallType;
        this.ruleType = builder.ruleType;
        this.ruleDescription = builder.ruleDescription;
        this.configuration = builder.configuration;
        this.status = builder.status;
        this.version = builder.version;
        this.updateToken = builder.updateToken;
        this.isSnapshot = builder.isSnapshot;
        this.hasPublishedVersion = builder.hasPublishedVersion;
        this.updatedAt = builder.updatedAt;
    }

    /**
     * <p>
     * The unique identifier for the rule snapshot.
     * </p>
     * 
     * @return The unique identifier for the rule snapshot.
     */
    public final String ruleId() {
        return ruleId;
    }

    /**
     * <p>
     * The Amazon Resource Name (ARN) of the rule snapshot.
     * </p>
     * 
     * @return The Amazon Resource Name (ARN) of the rule snapshot.
     */
    public final String ruleArn() {
        return ruleArn;
    }

    /**
     * <p>
     * The name of the rule snapshot.
     * </p>
     * 
     * @return The name of the rule snapshot.
     */
    public final String ruleName() {
        return ruleName;
    }

    /**
     * <p>
     * The firewall type of the original rule.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version,
     * {@link #firewallType} will return {@link RuleFirewallType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the
     * service is available from {@link #firewallTypeAsString}.
     * </p>
     * 
     * @return The firewall type of the original rule.
     * @see RuleFirewallType
     */
    public final RuleFirewallType firewallType() {
        // Converts on every call, not cached. A value this SDK does not know becomes
        // UNKNOWN_TO_SDK_VERSION, and the original text stays available from firewallTypeAsString.
        return RuleFirewallType.fromValue(firewallType);
    }

    /**
     * <p>
     * The firewall type of the original rule.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version,
     * {@link #firewallType} will return {@link RuleFirewallType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the
     * service is available from {@link #firewallTypeAsString}.
     * </p>
     * 
     * @return The firewall type of the original rule.
     * @see RuleFirewallType
     */
    public final String firewallTypeAsString() {
        return firewallType;
    }

    /**
     * <p>
     * The type of the original rule.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #ruleType} will
     * return {@link RuleType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #ruleTypeAsString}.
     * </p>
     * 
     * @return The type of the original rule.
     * @see RuleType
     */
    public final RuleType ruleType() {
        // Converted per call like firewallType; use ruleTypeAsString when the exact service text
        // matters.
        return RuleType.fromValue(ruleType);
    }

    /**
     * <p>
     * The type of the original rule.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #ruleType} will
     * return {@link RuleType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #ruleTypeAsString}.
     * </p>
     * 
     * @return The type of the original rule.
     * @see RuleType
     */
    public final String ruleTypeAsString() {
        return ruleType;
    }

    /**
     * <p>
     * The description of the rule.
     * </p>
     * 
     * @return The description of the rule.
     */
    public final String ruleDescription() {
        return ruleDescription;
    }

    /**
     * <p>
     * The configuration or definition of the rule.
     * </p>
     * 
     * @return The configuration or definition of the rule.
     */
    public final Document configuration() {
        return configuration;
    }

    /**
     * <p>
     * The current status of the rule snapshot.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link EntityStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return The current status of the rule snapshot.
     * @see EntityStatus
     */
    public final EntityStatus status() {
        // Converted per call like firewallType; use statusAsString when the exact service text
        // matters.
        return EntityStatus.fromValue(status);
    }

    /**
     * <p>
     * The current status of the rule snapshot.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link EntityStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return The current status of the rule snapshot.
     * @see EntityStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * <p>
     * The version of the rule.
     * </p>
     * 
     * @return The version of the rule.
     */
    public final String version() {
        return version;
    }

    /**
     * <p>
     * The update token of the rule snapshot.
     * </p>
     * 
     * @return The update token of the rule snapshot.
     */
    public final String updateToken() {
        return updateToken;
    }

    /**
     * <p>
     * Indicates whether this entity is a snapshot.
     * </p>
     * 
     * @return Indicates whether this entity is a snapshot.
     */
    public final Boolean isSnapshot() {
        // May return null, so unboxing it straight into a boolean throws NullPointerException when
        // the member was absent.
        return isSnapshot;
    }

    /**
     * <p>
     * Indicates whether the rule has a published version.
     * </p>
     * 
     * @return Indicates whether the rule has a published version.
     */
    public final Boolean hasPublishedVersion() {
        // May be null for the same reason as isSnapshot.
        return hasPublishedVersion;
    }

    /**
     * <p>
     * The timestamp indicating when the rule snapshot was updated.
     * </p>
     * 
     * @return The timestamp indicating when the rule snapshot was updated.
     */
    public final Instant updatedAt() {
        return updatedAt;
    }

    @Override
    public Builder toBuilder() {
        // Starts a builder preloaded with this response's values. Building from it yields an equal
        // but separate instance.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder type for frameworks that create builders reflectively.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Hashes the raw enum strings, not the enum views. Two responses carrying different unknown
     * values would both map to UNKNOWN_TO_SDK_VERSION but still hash apart. This must stay in step
     * with equalsBySdkFields.
     */
    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold. A null member adds 0, so with base hash s and every member
        // null the result is 31^14 + 31^13·s, computed in wrapping int arithmetic.
        int hashCode = 1;
        // Folds in the base class's hash so responses that differ only in inherited state can hash
        // apart.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(ruleId());
        hashCode = 31 * hashCode + Objects.hashCode(ruleArn());
        hashCode = 31 * hashCode + Objects.hashCode(ruleName());
        hashCode = 31 * hashCode + Objects.hashCode(firewallTypeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(ruleTypeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(ruleDescription());
        hashCode = 31 * hashCode + Objects.hashCode(configuration());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(version());
        hashCode = 31 * hashCode + Objects.hashCode(updateToken());
        hashCode = 31 * hashCode + Objects.hashCode(isSnapshot());
        hashCode = 31 * hashCode + Objects.hashCode(hasPublishedVersion());
        hashCode = 31 * hashCode + Objects.hashCode(updatedAt());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Requires both the inherited state and every member to match. equalsBySdkFields alone
        // ignores the base class.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    /**
     * Compares members only. Comparing against a subclass instance can pass the instanceof test,
     * but the class is final, so only this type gets past it.
     */
    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof CreateRuleSnapshotResponse)) {
            return false;
        }
        CreateRuleSnapshotResponse other = (CreateRuleSnapshotResponse) obj;
        // Enum members are compared by raw string, matching hashCode. Document equality is left to
        // Document's own equals.
        return Objects.equals(ruleId(), other.ruleId()) && Objects.equals(ruleArn(), other.ruleArn())
                && Objects.equals(ruleName(), other.ruleName())
                && Objects.equals(firewallTypeAsString(), other.firewallTypeAsString())
                && Objects.equals(ruleTypeAsString(), other.ruleTypeAsString())
                && Objects.equals(ruleDescription(), other.ruleDescription())
                && Objects.equals(configuration(), other.configuration())
                && Objects.equals(statusAsString(), other.statusAsString()) && Objects.equals(version(), other.version())
                && Objects.equals(updateToken(), other.updateToken()) && Objects.equals(isSnapshot(), other.isSnapshot())
                && Objects.equals(hasPublishedVersion(), other.hasPublishedVersion())
                && Objects.equals(updatedAt(), other.updatedAt());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        // Builds the display text from every member, including updateToken and the full
        // configuration document, so the output can carry whatever those hold.
        return ToString.builder("CreateRuleSnapshotResponse").add("RuleId", ruleId()).add("RuleArn", ruleArn())
                .add("RuleName", ruleName()).add("FirewallType", firewallTypeAsString())
                .add("RuleType", ruleTypeAsString()).add("RuleDescription", ruleDescription())
                .add("Configuration", configuration()).add("Status", statusAsString()).add("Version", version())
                .add("UpdateToken", updateToken()).add("IsSnapshot", isSnapshot())
                .add("HasPublishedVersion", hasPublishedVersion()).add("UpdatedAt", updatedAt()).build();
    }

    /**
     * Looks up a member by its wire name, the same names as the map below. An unknown name or a
     * null value gives an empty Optional. clazz.cast throws ClassCastException when the type does
     * not match, and enum members come back as raw strings, so ask for String.class there.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "ruleId":
            return Optional.ofNullable(clazz.cast(ruleId()));
        case "ruleArn":
            return Optional.ofNullable(clazz.cast(ruleArn()));
        case "ruleName":
            return Optional.ofNullable(clazz.cast(ruleName()));
        case "firewallType":
            return Optional.ofNullable(clazz.cast(firewallTypeAsString()));
        case "ruleType":
            return Optional.ofNullable(clazz.cast(ruleTypeAsString()));
        case "ruleDescription":
            return Optional.ofNullable(clazz.cast(ruleDescription()));
        case "configuration":
            return Optional.ofNullable(clazz.cast(configuration()));
        case "status":
            return Optional.ofNullable(clazz.cast(statusAsString()));
        case "version":
            return Optional.ofNullable(clazz.cast(version()));
        case "updateToken":
            return Optional.ofNullable(clazz.cast(updateToken()));
        case "isSnapshot":
            return Optional.ofNullable(clazz.cast(isSnapshot()));
        case "hasPublishedVersion":
            return Optional.ofNullable(clazz.cast(hasPublishedVersion()));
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
     * Keys must equal each constant's memberName, since lookups by wire name go through this map.
     * The map is wrapped unmodifiable so the shared static cannot be changed by callers.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("ruleId", RULE_ID_FIELD);
        map.put("ruleArn", RULE_ARN_FIELD);
        map.put("ruleName", RULE_NAME_FIELD);
        map.put("firewallType", FIREWALL_TYPE_FIELD);
        map.put("ruleType", RULE_TYPE_FIELD);
        map.put("ruleDescription", RULE_DESCRIPTION_FIELD);
        map.put("configuration", CONFIGURATION_FIELD);
        map.put("status", STATUS_FIELD);
        map.put("version", VERSION_FIELD);
        map.put("updateToken", UPDATE_TOKEN_FIELD);
        map.put("isSnapshot", IS_SNAPSHOT_FIELD);
        map.put("hasPublishedVersion", HAS_PUBLISHED_VERSION_FIELD);
        map.put("updatedAt", UPDATED_AT_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the untyped form SdkField stores. Passing any object other than
     * this response type throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<CreateRuleSnapshotResponse, T> g) {
        return obj -> g.apply((CreateRuleSnapshotResponse) obj);
    }

    /**
     * Untyped setter adapter; the target must be a Builder or the cast throws ClassCastException.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Mutable, with no synchronization, so one builder must not be shared across threads while it
     * is being filled.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends NetworkSecurityManagerResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, CreateRuleSnapshotResponse> {
        /**
         * <p>
         * The unique identifier for the rule snapshot.
         * </p>
         * 
         * @param ruleId
         *        The unique identifier for the rule snapshot.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder ruleId(String ruleId);

        /**
         * <p>
         * The Amazon Resource Name (ARN) of the rule snapshot.
         * </p>
         * 
         * @param ruleArn
         *        The Amazon Resource Name (ARN) of the rule snapshot.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder ruleArn(String ruleArn);

        /**
         * <p>
         * The name of the rule snapshot.
         * </p>
         * 
         * @param ruleName
         *        The name of the rule snapshot.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder ruleName(String ruleName);

        /**
         * <p>
         * The firewall type of the original rule.
         * </p>
         * 
         * @param firewallType
         *        The firewall type of the original rule.
         * @see RuleFirewallType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see RuleFirewallType
         */
        Builder firewallType(String firewallType);

        /**
         * <p>
         * The firewall type of the original rule.
         * </p>
         * 
         * @param firewallType
         *        The firewall type of the original rule.
         * @see RuleFirewallType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see RuleFirewallType
         */
        Builder firewallType(RuleFirewallType firewallType);

        /**
         * <p>
         * The type of the original rule.
         * </p>
         * 
         * @param ruleType
         *        The type of the original rule.
         * @see RuleType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see RuleType
         */
        Builder ruleType(String ruleType);

        /**
         * <p>
         * The type of the original rule.
         * </p>
         * 
         * @param ruleType
         *        The type of the original rule.
         * @see RuleType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see RuleType
         */
        Builder ruleType(RuleType ruleType);

        /**
         * <p>
         * The description of the rule.
         * </p>
         * 
         * @param ruleDescription
         *        The description of the rule.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder ruleDescription(String ruleDescription);

        /**
         * <p>
         * The configuration or definition of the rule.
         * </p>
         * 
         * @param configuration
         *        The configuration or definition of the rule.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder configuration(Document configuration);

        /**
         * <p>
         * The current status of the rule snapshot.
         * </p>
         * 
         * @param status
         *        The current status of the rule snapshot.
         * @see EntityStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see EntityStatus
         */
        Builder status(String status);

        /**
         * <p>
         * The current status of the rule snapshot.
         * </p>
         * 
         * @param status
         *        The current status of the rule snapshot.
         * @see EntityStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see EntityStatus
         */
        Builder status(EntityStatus status);

        /**
         * <p>
         * The version of the rule.
         * </p>
         * 
         * @param version
         *        The version of the rule.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder version(String version);

        /**
         * <p>
         * The update token of the rule snapshot.
         * </p>
         * 
         * @param updateToken
         *        The update token of the rule snapshot.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updateToken(String updateToken);

        /**
         * <p>
         * Indicates whether this entity is a snapshot.
         * </p>
         * 
         * @param isSnapshot
         *        Indicates whether this entity is a snapshot.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder isSnapshot(Boolean isSnapshot);

        /**
         * <p>
         * Indicates whether the rule has a published version.
         * </p>
         * 
         * @param hasPublishedVersion
         *        Indicates whether the rule has a published version.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder hasPublishedVersion(Boolean hasPublishedVersion);

        /**
         * <p>
         * The timestamp indicating when the rule snapshot was updated.
         * </p>
         * 
         * @param updatedAt
         *        The timestamp indicating when the rule snapshot was updated.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updatedAt(Instant updatedAt);
    }

    /**
     * Holds every member as its raw wire form, with enums kept as strings. The bean-style get/set
     * pairs and the fluent setters write the same fields, so either style can fill it.
     */
    static final class BuilderImpl extends NetworkSecurityManagerResponse.BuilderImpl implements Builder {
        private String ruleId;

        private String ruleArn;

        private String ruleName;

        private String firewallType;

        private String ruleType;

        private String ruleDescription;

        private Document configuration;

        private String status;

        private String version;

        private String updateToken;

        private Boolean isSnapshot;

        private Boolean hasPublishedVersion;

        private Instant updatedAt;

        /**
         * Empty builder: every member starts null, and build() without setters gives an all-null
         * response.
         */
        private BuilderImpl() {
        }

        /**
         * Copies through the String overloads, so enum values this SDK does not know are kept
         * exactly as received.
         */
        private BuilderImpl(CreateRuleSnapshotResponse model) {
            // Copies inherited response state first, through the base builder.
            super(model);
            ruleId(model.ruleId);
            ruleArn(model.ruleArn);
            ruleName(model.ruleName);
            firewallType(model.firewallType);
            ruleType(model.ruleType);
            ruleDescription(model.ruleDescription);
            configuration(model.configuration);
            status(model.status);
            version(model.version);
            updateToken(model.updateToken);
            isSnapshot(model.isSnapshot);
            hasPublishedVersion(model.hasPublishedVersion);
            updatedAt(model.updatedAt);
        }

        public final String getRuleId() {
            return ruleId;
        }

        public final void setRuleId(String ruleId) {
            this.ruleId = ruleId;
        }

        @Override
        public final Builder ruleId(String ruleId) {
            this.ruleId = ruleId;
            return this;
        }

        public final String getRuleArn() {
            return ruleArn;
        }

        public final void setRuleArn(String ruleArn) {
            this.ruleArn = ruleArn;
        }

        @Override
        public final Builder ruleArn(String ruleArn) {
            this.ruleArn = ruleArn;
            return this;
        }

        public final String getRuleName() {
            return ruleName;
        }

        public final void setRuleName(String ruleName) {
            this.ruleName = ruleName;
        }

        @Override
        public final Builder ruleName(String ruleName) {
            this.ruleName = ruleName;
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

        /**
         * Stores the enum's text form. Null clears the member instead of throwing, so this stays
         * symmetric with the String overload.
         */
        @Override
        public final Builder firewallType(RuleFirewallType firewallType) {
            // Goes through the String setter so both overloads end in the same field.
            this.firewallType(firewallType == null ? null : firewallType.toString());
            return this;
        }

        public final String getRuleType() {
            return ruleType;
        }

        public final void setRuleType(String ruleType) {
            this.ruleType = ruleType;
        }

        @Override
        public final Builder ruleType(String ruleType) {
            this.ruleType = ruleType;
            return this;
        }

        /**
         * Stores the enum's text like the firewall type overload; null clears the member.
         */
        @Override
        public final Builder ruleType(RuleType ruleType) {
            this.ruleType(ruleType == null ? null : ruleType.toString());
            return this;
        }

        public final String getRuleDescription() {
            return ruleDescription;
        }

        public final void setRuleDescription(String ruleDescription) {
            this.ruleDescription = ruleDescription;
        }

        @Override
        public final Builder ruleDescription(String ruleDescription) {
            this.ruleDescription = ruleDescription;
            return this;
        }

        public final Document getConfiguration() {
            return configuration;
        }

        public final void setConfiguration(Document configuration) {
            this.configuration = configuration;
        }

        /**
         * Stores the reference without copying, so the built response holds this same Document.
         */
        @Override
        public final Builder configuration(Document configuration) {
            this.configuration = configuration;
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

        /**
         * Stores the enum's text like the firewall type overload; null clears the member.
         */
        @Override
        public final Builder status(EntityStatus status) {
            this.status(status == null ? null : status.toString());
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

        /**
         * Null is kept as is and stays distinct from false once built.
         */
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

        public final Instant getUpdatedAt() {
            return updatedAt;
        }

        public final void setUpdatedAt(Instant updatedAt) {
            this.updatedAt = updatedAt;
        }

        /**
         * Stored as given. Instant is immutable, so sharing the reference is harmless.
         */
        @Override
        public final Builder updatedAt(Instant updatedAt) {
            this.updatedAt = updatedAt;
            return this;
        }

        /**
         * Each call makes a new response from the current values. The builder stays usable, and
         * later setter calls do not affect responses already built.
         */
        @Override
        public CreateRuleSnapshotResponse build() {
            return new CreateRuleSnapshotResponse(this);
        }

        /**
         * Returns the same shared field list as the response, so builder and model always marshal
         * the same members.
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
