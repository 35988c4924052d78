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
 * <p>
 * Response object returned from the CreateRule operation containing the details of the newly created entity.
 * </p>
 */
public final class CreateRuleResponse extends NetworkSecurityManagerResponse implements
        ToCopyableBuilder<CreateRuleResponse.Builder, CreateRuleResponse> {
    private static final SdkField<String> RULE_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("ruleId")
            .getter(getter(CreateRuleResponse::ruleId))
            .setter(setter(Builder::ruleId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ruleId").build()).build();

    private static final SdkField<String> RULE_ARN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("ruleArn")
            .getter(getter(CreateRuleResponse::ruleArn))
            .setter(setter(Builder::ruleArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ruleArn").build()).build();

    private static final SdkField<String> RULE_NAME_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("ruleName")
            .getter(getter(CreateRuleResponse::ruleName))
            .setter(setter(Builder::ruleName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ruleName").build()).build();

    /**
     * The getter reads the raw string through firewallTypeAsString rather than the enum accessor.
     * A value this SDK does not know therefore passes through unchanged instead of collapsing to
     * UNKNOWN_TO_SDK_VERSION. Because the field is typed String, Builder::firewallType resolves to
     * the String overload.
     */
    private static final SdkField<String> FIREWALL_TYPE_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("firewallType")
            .getter(getter(CreateRuleResponse::firewallTypeAsString))
            .setter(setter(Builder::firewallType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("firewallType").build())
            .build();

    /**
     * Same pattern as firewallType: the raw string is read and written, so enum values this SDK
     * does not know survive a round trip.
     */
    private static final SdkField<String> RULE_TYPE_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("ruleType")
            .getter(getter(CreateRuleResponse::ruleTypeAsString))
            .setter(setter(Builder::ruleType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ruleType").build()).build();

    private static final SdkField<String> RULE_DESCRIPTION_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("ruleDescription")
            .getter(getter(CreateRuleResponse::ruleDescription))
            .setter(setter(Builder::ruleDescription))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ruleDescription").build())
            .build();

    /**
     * configuration is an untyped Document, so its shape depends on the firewall type and is not
     * checked here.
     */
    private static final SdkField<Document> CONFIGURATION_FIELD = SdkField
            .<Document> builder(MarshallingType.DOCUMENT)
            .memberName("configuration")
            .getter(getter(CreateRuleResponse::configuration))
            .setter(setter(Builder::configuration))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("configuration").build())
            .build();

    /**
     * Same pattern as firewallType: status is carried as its raw string.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("status")
            .getter(getter(CreateRuleResponse::statusAsString))
            .setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

    private static final SdkField<String> VERSION_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("version")
            .getter(getter(CreateRuleResponse::version))
            .setter(setter(Builder::version))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("version").build()).build();

    private static final SdkField<String> UPDATE_TOKEN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("updateToken")
            .getter(getter(CreateRuleResponse::updateToken))
            .setter(setter(Builder::updateToken))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updateToken").build())
            .build();

    /**
     * The type is boxed Boolean, not boolean, so a member missing from the payload stays null
     * rather than becoming false.
     */
    private static final SdkField<Boolean> IS_SNAPSHOT_FIELD = SdkField
            .<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("isSnapshot")
            .getter(getter(CreateRuleResponse::isSnapshot))
            .setter(setter(Builder::isSnapshot))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("isSnapshot").build()).build();

    /**
     * Boxed like isSnapshot: null means the member was not present, which is distinct from false.
     */
    private static final SdkField<Boolean> HAS_PUBLISHED_VERSION_FIELD = SdkField
            .<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("hasPublishedVersion")
            .getter(getter(CreateRuleResponse::hasPublishedVersion))
            .setter(setter(Builder::hasPublishedVersion))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("hasPublishedVersion").build())
            .build();

    /**
     * Unlike the other members, updatedAt carries an explicit ISO 8601 timestamp format trait.
     * That trait decides how the instant is written and read in the payload.
     */
    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField
            .<Instant> builder(MarshallingType.INSTANT)
            .memberName("updatedAt")
            .getter(getter(CreateRuleResponse::updatedAt))
            .setter(setter(Builder::updatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * sdkFields() returns this list in exactly this order, so callers that walk the fields see
     * them in this sequence. Keep it in step with SDK_NAME_TO_FIELD and getValueForField when
     * adding or removing a member.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(RULE_ID_FIELD,
            RULE_ARN_FIELD, RULE_NAME_FIELD, FIREWALL_TYPE_FIELD, RULE_TYPE_FIELD, RULE_DESCRIPTION_FIELD, CONFIGURATION_FIELD,
            STATUS_FIELD, VERSION_FIELD, UPDATE_TOKEN_FIELD, IS_SNAPSHOT_FIELD, HAS_PUBLISHED_VERSION_FIELD, UPDATED_AT_FIELD));

    /**
     * This must stay below every field constant, because static initializers run in declaration
     * order. Placed above them, memberNameToFieldInitializer would read the constants while still
     * null and store nulls in the map.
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

    /**
     * Null means absent; do not unbox without a check, or a missing value throws
     * NullPointerException.
     */
    private final Boolean isSnapshot;

    /**
     * Null means absent; do not unbox without a check.
     */
    private final Boolean hasPublishedVersion;

    private final Instant updatedAt;

    /**
     * Fields are copied once from the builder. Reassigning a builder field after build() does not
     * change this object. Objects such as the Document are shared by reference, not copied here.
     */
    private CreateRuleResponse(BuilderImpl builder) {
        // The superclass state from the builder is taken first. equals and hashCode both depend on
        // that state as well as on the members below.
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
     * The unique identifier of the entity.
     * </p>
     * 
     * @return The unique identifier of the entity.
     */
    public final String ruleId() {
        return ruleId;
    }

    /**
     * <p>
     * The Amazon Resource Name (ARN) of the entity.
     * </p>
     * 
     * @return The Amazon Resource Name (ARN) of the entity.
     */
    public final String ruleArn() {
        return ruleArn;
    }

    /**
     * <p>
     * The name of the entity.
     * </p>
     * 
     * @return The name of the entity.
     */
    public final String ruleName() {
        return ruleName;
    }

    /**
     * <p>
     * The type of firewall associated with the rule.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #firewallType} will
     * return {@link RuleFirewallType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #firewallTypeAsString}.
     * </p>
     * 
     * @return The type of firewall associated with the rule.
     * @see RuleFirewallType
     */
    public final RuleFirewallType firewallType() {
        // This converts the stored raw string on every call. The string itself is what equals,
        // hashCode and getValueForField use.
        return RuleFirewallType.fromValue(firewallType);
    }

    /**
     * <p>
     * The type of firewall associated with the rule.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #firewallType} will
     * return {@link RuleFirewallType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #firewallTypeAsString}.
     * </p>
     * 
     * @return The type of firewall associated with the rule.
     * @see RuleFirewallType
     */
    public final String firewallTypeAsString() {
        return firewallType;
    }

    /**
     * <p>
     * The type of the network firewall rule.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #ruleType} will
     * return {@link RuleType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #ruleTypeAsString}.
     * </p>
     * 
     * @return The type of the network firewall rule.
     * @see RuleType
     */
    public final RuleType ruleType() {
        // This converts the stored raw string on every call; ruleTypeAsString returns it
        // unchanged.
        return RuleType.fromValue(ruleType);
    }

    /**
     * <p>
     * The type of the network firewall rule.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #ruleType} will
     * return {@link RuleType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #ruleTypeAsString}.
     * </p>
     * 
     * @return The type of the network firewall rule.
     * @see RuleType
     */
    public final String ruleTypeAsString() {
        return ruleType;
    }

    /**
     * <p>
     * The network rule.
     * </p>
     * 
     * @return The network rule.
     */
    public final String ruleDescription() {
        return ruleDescription;
    }

    /**
     * <p>
     * The rule configuration specific to the firewall type.
     * </p>
     * 
     * @return The rule configuration specific to the firewall type.
     */
    public final Document configuration() {
        return configuration;
    }

    /**
     * <p>
     * The current status of the entity.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link EntityStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return The current status of the entity.
     * @see EntityStatus
     */
    public final EntityStatus status() {
        // This converts the stored raw string on every call; statusAsString returns it unchanged.
        return EntityStatus.fromValue(status);
    }

    /**
     * <p>
     * The current status of the entity.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link EntityStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return The current status of the entity.
     * @see EntityStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * <p>
     * The version identifier for the entity.
     * </p>
     * 
     * @return The version identifier for the entity.
     */
    public final String version() {
        return version;
    }

    /**
     * <p>
     * The token required to update the entity.
     * </p>
     * 
     * @return The token required to update the entity.
     */
    public final String updateToken() {
        return updateToken;
    }

    /**
     * <p>
     * Indicates whether the entity is a snapshot version.
     * </p>
     * 
     * @return Indicates whether the entity is a snapshot version.
     */
    public final Boolean isSnapshot() {
        return isSnapshot;
    }

    /**
     * <p>
     * Indicates whether the entity has a published version.
     * </p>
     * 
     * @return Indicates whether the entity has a published version.
     */
    public final Boolean hasPublishedVersion() {
        return hasPublishedVersion;
    }

    /**
     * <p>
     * The date and time when the entity was last updated.
     * </p>
     * 
     * @return The date and time when the entity was last updated.
     */
    public final Instant updatedAt() {
        return updatedAt;
    }

    /**
     * The returned builder starts from this object's values. Changing it never alters this
     * instance.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * This exposes the concrete builder class. Its bean-style get and set pairs let tools populate
     * it by property name.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * This hashes the raw strings for enum members, matching equalsBySdkFields, so two objects
     * that are equal get the same hash. It uses the usual 31-multiplier fold. For example,
     * starting from 1 with a super hash of 0, the value after the first step is 31. Int overflow
     * simply wraps around.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        // The superclass hash is included because equals also requires super.equals to hold.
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

    /**
     * Both the superclass state and every member must match. equalsBySdkFields alone ignores
     * superclass state.
     */
    @Override
    public final boolean equals(Object obj) {
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    /**
     * This compares only the members listed in SDK_FIELDS, using raw strings for enums. Two
     * responses with equal members are equal here even if their superclass state differs.
     */
    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The class is final, so instanceof cannot admit a subclass and equality stays symmetric.
        if (!(obj instanceof CreateRuleResponse)) {
            return false;
        }
        CreateRuleResponse other = (CreateRuleResponse) obj;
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
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Enum members print as their raw string, so values this SDK does not know still appear as
        // sent.
        return ToString.builder("CreateRuleResponse").add("RuleId", ruleId()).add("RuleArn", ruleArn())
                .add("RuleName", ruleName()).add("FirewallType", firewallTypeAsString()).add("RuleType", ruleTypeAsString())
                .add("RuleDescription", ruleDescription()).add("Configuration", configuration())
                .add("Status", statusAsString()).add("Version", version()).add("UpdateToken", updateToken())
                .add("IsSnapshot", isSnapshot()).add("HasPublishedVersion", hasPublishedVersion())
                .add("UpdatedAt", updatedAt()).build();
    }

    /**
     * Returns Optional.empty both for an unknown field name and for a known field whose value is
     * null, so a caller cannot tell the two apart. Enum members come back as their raw String, so
     * asking for them as the enum class throws ClassCastException. clazz.cast also throws when
     * clazz does not match the member's stored type.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "ruleId":
            return Optional.ofNullable(clazz.cast(ruleId()));
        case "ruleArn":
            return Optional.ofNullable(clazz.cast(ruleArn()));
        case "ruleName":
            return Optional.ofNullable(clazz.cast(ruleName()));
        // This returns the raw string, not RuleFirewallType, in line with the field's getter.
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
     * Every key here must equal the memberName of the field it maps to and the matching case label
     * in getValueForField. A typo in one of the three makes lookup by name disagree with lookup by
     * getter. The result is unmodifiable, so callers cannot add or remove entries.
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
     * This adapts a typed getter to the untyped form SdkField expects. Passing an object that is
     * not a CreateRuleResponse throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<CreateRuleResponse, T> g) {
        return obj -> g.apply((CreateRuleResponse) obj);
    }

    /**
     * This adapts a typed builder setter to the untyped form SdkField expects. The target must be
     * a Builder, or the cast throws.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends NetworkSecurityManagerResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, CreateRuleResponse> {
        /**
         * <p>
         * The unique identifier of the entity.
         * </p>
         * 
         * @param ruleId
         *        The unique identifier of the entity.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder ruleId(String ruleId);

        /**
         * <p>
         * The Amazon Resource Name (ARN) of the entity.
         * </p>
         * 
         * @param ruleArn
         *        The Amazon Resource Name (ARN) of the entity.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder ruleArn(String ruleArn);

        /**
         * <p>
         * The name of the entity.
         * </p>
         * 
         * @param ruleName
         *        The name of the entity.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder ruleName(String ruleName);

        /**
         * <p>
         * The type of firewall associated with the rule.
         * </p>
         * 
         * @param firewallType
         *        The type of firewall associated with the rule.
         * @see RuleFirewallType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see RuleFirewallType
         */
        Builder firewallType(String firewallType);

        /**
         * <p>
         * The type of firewall associated with the rule.
         * </p>
         * 
         * @param firewallType
         *        The type of firewall associated with the rule.
         * @see RuleFirewallType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see RuleFirewallType
         */
        Builder firewallType(RuleFirewallType firewallType);

        /**
         * <p>
         * The type of the network firewall rule.
         * </p>
         * 
         * @param ruleType
         *        The type of the network firewall rule.
         * @see RuleType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see RuleType
         */
        Builder ruleType(String ruleType);

        /**
         * <p>
         * The type of the network firewall rule.
         * </p>
         * 
         * @param ruleType
         *        The type of the network firewall rule.
         * @see RuleType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see RuleType
         */
        Builder ruleType(RuleType ruleType);

        /**
         * <p>
         * The network rule.
         * </p>
         * 
         * @param ruleDescription
         *        The network rule.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder ruleDescription(String ruleDescription);

        /**
         * <p>
         * The rule configuration specific to the firewall type.
         * </p>
         * 
         * @param configuration
         *        The rule configuration specific to the firewall type.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder configuration(Document configuration);

        /**
         * <p>
         * The current status of the entity.
         * </p>
         * 
         * @param status
         *        The current status of the entity.
         * @see EntityStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see EntityStatus
         */
        Builder status(String status);

        /**
         * <p>
         * The current status of the entity.
         * </p>
         * 
         * @param status
         *        The current status of the entity.
         * @see EntityStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see EntityStatus
         */
        Builder status(EntityStatus status);

        /**
         * <p>
         * The version identifier for the entity.
         * </p>
         * 
         * @param version
         *        The version identifier for the entity.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder version(String version);

        /**
         * <p>
         * The token required to update the entity.
         * </p>
         * 
         * @param updateToken
         *        The token required to update the entity.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updateToken(String updateToken);

        /**
         * <p>
         * Indicates whether the entity is a snapshot version.
         * </p>
         * 
         * @param isSnapshot
         *        Indicates whether the entity is a snapshot version.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder isSnapshot(Boolean isSnapshot);

        /**
         * <p>
         * Indicates whether the entity has a published version.
         * </p>
         * 
         * @param hasPublishedVersion
         *        Indicates whether the entity has a published version.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder hasPublishedVersion(Boolean hasPublishedVersion);

        /**
         * <p>
         * The date and time when the entity was last updated.
         * </p>
         * 
         * @param updatedAt
         *        The date and time when the entity was last updated.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updatedAt(Instant updatedAt);
    }

    /**
     * This class is mutable and not thread safe. Confine each instance to one thread, or guard it
     * externally.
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
         * An empty builder leaves every member null until a setter is called.
         */
        private BuilderImpl() {
        }

        /**
         * Each member goes through its fluent setter. The enum members pass the stored String, so
         * the String overloads are chosen and unknown raw values are kept as they are.
         */
        private BuilderImpl(CreateRuleResponse model) {
            // Superclass builder state is copied before the members.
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

        /**
         * The bean-style getter and setter pairs below work on the same fields as the fluent
         * methods. Either style can fill the builder, and the last write wins.
         */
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
         * This stores the enum's toString form. Null clears the member instead of throwing.
         */
        @Override
        public final Builder firewallType(RuleFirewallType firewallType) {
            // This delegates to the String overload so both paths store the same representation.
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
         * This stores the enum's toString form; null clears the member.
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
         * This stores the enum's toString form; null clears the member.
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

        @Override
        public final Builder updatedAt(Instant updatedAt) {
            this.updatedAt = updatedAt;
            return this;
        }

        /**
         * Each call returns a new instance from the builder's current values. The builder can be
         * changed and built again without affecting earlier results.
         */
        @Override
        public CreateRuleResponse build() {
            return new CreateRuleResponse(this);
        }

        /**
         * The builder shares the response's static field list, so SdkField setters can fill it by
         * member name.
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
