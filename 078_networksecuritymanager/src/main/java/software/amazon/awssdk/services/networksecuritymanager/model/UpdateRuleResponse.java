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
 * Immutable result of an update-rule call. Every member is nullable, and null means the value was
 * absent from the payload. Enum-typed members are stored as raw strings, so values this build does
 * not recognise survive a round trip through toBuilder() and build().
 */
public final class UpdateRuleResponse extends NetworkSecurityManagerResponse implements
        ToCopyableBuilder<UpdateRuleResponse.Builder, UpdateRuleResponse> {
    /**
     * Each SdkField ties a payload key to a getter on this class and a setter on Builder. The
     * memberName and locationName must match the key used in SDK_NAME_TO_FIELD and
     * getValueForField, or that member is silently skipped when marshalling or looking up by name.
     */
    private static final SdkField<String> RULE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ruleId").getter(getter(UpdateRuleResponse::ruleId)).setter(setter(Builder::ruleId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ruleId").build()).build();

    private static final SdkField<String> RULE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ruleArn").getter(getter(UpdateRuleResponse::ruleArn)).setter(setter(Builder::ruleArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ruleArn").build()).build();

    private static final SdkField<String> RULE_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ruleName").getter(getter(UpdateRuleResponse::ruleName)).setter(setter(Builder::ruleName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ruleName").build()).build();

    /**
     * The getter is firewallTypeAsString, not firewallType(), so marshalling writes the raw wire
     * string back unchanged. Through the enum, an unrecognised value would become
     * UNKNOWN_TO_SDK_VERSION.
     */
    private static final SdkField<String> FIREWALL_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("firewallType").getter(getter(UpdateRuleResponse::firewallTypeAsString))
            .setter(setter(Builder::firewallType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("firewallType").build()).build();

    /**
     * As with firewallType, the raw-string getter keeps an unrecognised rule type intact when the
     * object is marshalled again.
     */
    private static final SdkField<String> RULE_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ruleType").getter(getter(UpdateRuleResponse::ruleTypeAsString)).setter(setter(Builder::ruleType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ruleType").build()).build();

    private static final SdkField<String> RULE_DESCRIPTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ruleDescription").getter(getter(UpdateRuleResponse::ruleDescription))
            .setter(setter(Builder::ruleDescription))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ruleDescription").build())
            .build();

    /**
     * The DOCUMENT type carries free-form structured data. It is kept as a Document rather than
     * being bound to a fixed class.
     */
    private static final SdkField<Document> CONFIGURATION_FIELD = SdkField.<Document> builder(MarshallingType.DOCUMENT)
            .memberName("configuration").getter(getter(UpdateRuleResponse::configuration)).setter(setter(Builder::configuration))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("configuration").build()).build();

    /**
     * The raw-string getter is used here for the same reason as the other enum-backed members.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("status").getter(getter(UpdateRuleResponse::statusAsString)).setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

    private static final SdkField<String> VERSION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("version").getter(getter(UpdateRuleResponse::version)).setter(setter(Builder::version))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("version").build()).build();

    private static final SdkField<String> UPDATE_TOKEN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("updateToken").getter(getter(UpdateRuleResponse::updateToken)).setter(setter(Builder::updateToken))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updateToken").build()).build();

    /**
     * The Boolean wrapper, not the primitive, lets an absent value stay null instead of collapsing
     * to false.
     */
    private static final SdkField<Boolean> IS_SNAPSHOT_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("isSnapshot").getter(getter(UpdateRuleResponse::isSnapshot)).setter(setter(Builder::isSnapshot))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("isSnapshot").build()).build();

    private static final SdkField<Boolean> HAS_PUBLISHED_VERSION_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("hasPublishedVersion").getter(getter(UpdateRuleResponse::hasPublishedVersion))
            .setter(setter(Builder::hasPublishedVersion))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("hasPublishedVersion").build())
            .build();

    /**
     * The second trait fixes the wire format of this timestamp to ISO 8601. Removing it falls back
     * to whatever default the protocol applies to instants.
     */
    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField
            .<Instant> builder(MarshallingType.INSTANT)
            .memberName("updatedAt")
            .getter(getter(UpdateRuleResponse::updatedAt))
            .setter(setter(Builder::updatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * The order of this list is the order in which fields are walked. It must contain every field
     * constant exactly once. A field left out here is never marshalled, even if it has a getter.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(RULE_ID_FIELD, RULE_ARN_FIELD, RULE_NAME_FIELD, FIREWALL_TYPE_FIELD,
                    RULE_TYPE_FIELD, RULE_DESCRIPTION_FIELD, CONFIGURATION_FIELD, STATUS_FIELD, VERSION_FIELD,
                    UPDATE_TOKEN_FIELD, IS_SNAPSHOT_FIELD, HAS_PUBLISHED_VERSION_FIELD, UPDATED_AT_FIELD));

    /**
     * This initializer reads the field constants above. Static fields initialise in textual order,
     * so this line must stay below them, or the map would hold nulls.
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
     * Values are taken by reference from the builder and nothing is copied. The caller's builder
     * may be reused afterwards without affecting this object, because its fields hold immutable
     * types or a shared Document.
     */
    private UpdateRuleResponse(BuilderImpl builder) {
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
     * The unique identifier of the updated rule.
     * </p>
     * 
     * @return The unique identifier of the updated rule.
     */
    public final String ruleId() {
        return ruleId;
    }

    /**
     * <p>
     * The Amazon Resouce Name (ARN) of the updated rule.
     * </p>
     * 
     * @return The Amazon Resouce Name (ARN) of the updated rule.
     */
    public final String ruleArn() {
        return ruleArn;
    }

    /**
     * <p>
     * The name of the updated rule.
     * </p>
     * 
     * @return The name of the updated rule.
     */
    public final String ruleName() {
        return ruleName;
    }

    /**
     * <p>
     * The type of firewall that will apply the rule.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #firewallType} will
     * return {@link RuleFirewallType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #firewallTypeAsString}.
     * </p>
     * 
     * @return The type of firewall that will apply the rule.</p>
     *         <p>
     *         If the service returns an enum value that is not available in the current SDK version,
     *         {@link #firewallType} will return {@link RuleFirewallType#UNKNOWN_TO_SDK_VERSION}. The raw value returned
     *         by the service is available from {@link #firewallTypeAsString}.
     * @see RuleFirewallType
     */
    public final RuleFirewallType firewallType() {
        // The conversion runs on every call and is not cached. An unrecognised string maps to
        // UNKNOWN_TO_SDK_VERSION, so use firewallTypeAsString when the exact value matters.
        return RuleFirewallType.fromValue(firewallType);
    }

    /**
     * <p>
     * The type of firewall that will apply the rule.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #firewallType} will
     * return {@link RuleFirewallType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #firewallTypeAsString}.
     * </p>
     * 
     * @return The type of firewall that will apply the rule.</p>
     *         <p>
     *         If the service returns an enum value that is not available in the current SDK version,
     *         {@link #firewallType} will return {@link RuleFirewallType#UNKNOWN_TO_SDK_VERSION}. The raw value returned
     *         by the service is available from {@link #firewallTypeAsString}.
     * @see RuleFirewallType
     */
    public final String firewallTypeAsString() {
        return firewallType;
    }

    /**
     * <p>
     * The type of rule.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #ruleType} will
     * return {@link RuleType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #ruleTypeAsString}.
     * </p>
     * 
     * @return The type of rule.</p>
     *         <p>
     *         If the service returns an enum value that is not available in the current SDK version, {@link #ruleType}
     *         will return {@link RuleType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available
     *         from {@link #ruleTypeAsString}.
     * @see RuleType
     */
    public final RuleType ruleType() {
        // This converts on each call, and unrecognised strings map to UNKNOWN_TO_SDK_VERSION. The
        // stored value is never altered by this conversion.
        return RuleType.fromValue(ruleType);
    }

    /**
     * <p>
     * The type of rule.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #ruleType} will
     * return {@link RuleType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #ruleTypeAsString}.
     * </p>
     * 
     * @return The type of rule.</p>
     *         <p>
     *         If the service returns an enum value that is not available in the current SDK version, {@link #ruleType}
     *         will return {@link RuleType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available
     *         from {@link #ruleTypeAsString}.
     * @see RuleType
     */
    public final String ruleTypeAsString() {
        return ruleType;
    }

    /**
     * <p>
     * The description of the updated rule.
     * </p>
     * 
     * @return The description of the updated rule.
     */
    public final String ruleDescription() {
        return ruleDescription;
    }

    /**
     * <p>
     * The configuration details of the updated rule.
     * </p>
     * 
     * @return The configuration details of the updated rule.
     */
    public final Document configuration() {
        return configuration;
    }

    /**
     * <p>
     * The status of the updated rules.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link EntityStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return The status of the updated rules.</p>
     *         <p>
     *         If the service returns an enum value that is not available in the current SDK version, {@link #status} will
     *         return {@link EntityStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     *         {@link #statusAsString}.
     * @see EntityStatus
     */
    public final EntityStatus status() {
        // This converts on each call, and an unrecognised status maps to UNKNOWN_TO_SDK_VERSION.
        // statusAsString returns the original text.
        return EntityStatus.fromValue(status);
    }

    /**
     * <p>
     * The status of the updated rules.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link EntityStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return The status of the updated rules.</p>
     *         <p>
     *         If the service returns an enum value that is not available in the current SDK version, {@link #status} will
     *         return {@link EntityStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     *         {@link #statusAsString}.
     * @see EntityStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * <p>
     * The version of the updated rule.
     * </p>
     * 
     * @return The version of the updated rule.
     */
    public final String version() {
        return version;
    }

    /**
     * <p>
     * Can be used to make sure that you are acting on the latest version of the firewall.
     * </p>
     * 
     * @return Can be used to make sure that you are acting on the latest version of the firewall.
     */
    public final String updateToken() {
        return updateToken;
    }

    /**
     * <p>
     * Indicates whether the rule is a temporary snapshot.
     * </p>
     * 
     * @return Indicates whether the rule is a temporary snapshot.
     */
    public final Boolean isSnapshot() {
        return isSnapshot;
    }

    /**
     * <p>
     * Indicates whether there is an active published version of the rule that is not superseded by a snapshot (not
     * currently impacted by snapshots).
     * </p>
     * 
     * @return Indicates whether there is an active published version of the rule that is not superseded by a snapshot
     *         (not currently impacted by snapshots).
     */
    public final Boolean hasPublishedVersion() {
        return hasPublishedVersion;
    }

    /**
     * <p>
     * The timestamp of the last update to the updated rule.
     * </p>
     * 
     * @return The timestamp of the last update to the updated rule.
     */
    public final Instant updatedAt() {
        return updatedAt;
    }

    @Override
    public Builder toBuilder() {
        // The builder is seeded with every current value, including the raw enum strings, so
        // build() on it yields an equal object.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * This exposes the concrete builder type, whose bean-style getX and setX methods a serializer
     * can drive.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        // The superclass hash is folded in first, so two responses that differ only in inherited
        // state hash apart. This is consistent with equals.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(ruleId());
        hashCode = 31 * hashCode + Objects.hashCode(ruleArn());
        hashCode = 31 * hashCode + Objects.hashCode(ruleName());
        // The hash uses the raw strings, not the enum getters. Two different unrecognised values
        // would both map to UNKNOWN_TO_SDK_VERSION, and hashing that would make them collide.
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
        // Both checks must hold. equalsBySdkFields alone ignores inherited state, so it can report
        // true where equals reports false.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    /**
     * This compares only the members listed in SDK_FIELDS. It can be used when inherited state
     * should not count.
     */
    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // This is an instanceof check rather than a class comparison. The class is final, so no
        // subclass can break symmetry.
        if (!(obj instanceof UpdateRuleResponse)) {
            return false;
        }
        UpdateRuleResponse other = (UpdateRuleResponse) obj;
        return Objects.equals(ruleId(), other.ruleId()) && Objects.equals(ruleArn(), other.ruleArn())
                && Objects.equals(ruleName(), other.ruleName()) && Objects.equals(firewallTypeAsString(), other.firewallTypeAsString())
                && Objects.equals(ruleTypeAsString(), other.ruleTypeAsString())
                && Objects.equals(ruleDescription(), other.ruleDescription())
                && Objects.equals(configuration(), other.configuration())
                && Objects.equals(statusAsString(), other.statusAsString())
                && Objects.equals(version(), other.version())
                && Objects.equals(updateToken(), other.updateToken())
                && Objects.equals(isSnapshot(), other.isSnapshot())
                && Objects.equals(hasPublishedVersion(), other.hasPublishedVersion())
                && Objects.equals(updatedAt(), other.updatedAt());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        return ToString.builder("UpdateRuleResponse").add("RuleId", ruleId()).add("RuleArn", ruleArn())
                .add("RuleName", ruleName()).add("FirewallType", firewallTypeAsString()).add("RuleType", ruleTypeAsString())
                .add("RuleDescription", ruleDescription()).add("Configuration", configuration()).add("Status", statusAsString())
                .add("Version", version()).add("UpdateToken", updateToken()).add("IsSnapshot", isSnapshot())
                .add("HasPublishedVersion", hasPublishedVersion()).add("UpdatedAt", updatedAt()).build();
    }

    /**
     * This looks a member up by its wire name. An unknown name gives an empty Optional, and so
     * does a present name whose value is null. clazz.cast throws ClassCastException if the value
     * is not a T. Enum-backed members come back as String, never as the enum type.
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
            // The raw string is returned here, so asking for RuleFirewallType.class would throw
            // rather than convert.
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
     * Keys must equal each field's memberName. The map is wrapped unmodifiable so the shared
     * static instance cannot be altered by callers of sdkFieldNameToField.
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
     * This adapts a typed getter to the untyped form SdkField expects. Passing anything other than
     * an UpdateRuleResponse throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<UpdateRuleResponse, T> g) {
        return obj -> g.apply((UpdateRuleResponse) obj);
    }

    /**
     * The target object is cast to Builder. The setters here are always given Builder method
     * references, so a non-builder target throws ClassCastException.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * This builder is mutable and not thread-safe. Confine it to one thread, or publish only the
     * built response.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends NetworkSecurityManagerResponse.Builder,
            SdkPojo, CopyableBuilder<Builder, UpdateRuleResponse> {
        /**
         * <p>
         * The unique identifier of the updated rule.
         * </p>
         * 
         * @param ruleId
         *        The unique identifier of the updated rule.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder ruleId(String ruleId);

        /**
         * <p>
         * The Amazon Resouce Name (ARN) of the updated rule.
         * </p>
         * 
         * @param ruleArn
         *        The Amazon Resouce Name (ARN) of the updated rule.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder ruleArn(String ruleArn);

        /**
         * <p>
         * The name of the updated rule.
         * </p>
         * 
         * @param ruleName
         *        The name of the updated rule.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder ruleName(String ruleName);

        /**
         * <p>
         * The type of firewall that will apply the rule.
         * </p>
         * 
         * @param firewallType
         *        The type of firewall that will apply the rule.
         * @see RuleFirewallType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see RuleFirewallType
         */
        Builder firewallType(String firewallType);

        /**
         * <p>
         * The type of firewall that will apply the rule.
         * </p>
         * 
         * @param firewallType
         *        The type of firewall that will apply the rule.
         * @see RuleFirewallType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see RuleFirewallType
         */
        Builder firewallType(RuleFirewallType firewallType);

        /**
         * <p>
         * The type of rule.
         * </p>
         * 
         * @param ruleType
         *        The type of rule.
         * @see RuleType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see RuleType
         */
        Builder ruleType(String ruleType);

        /**
         * <p>
         * The type of rule.
         * </p>
         * 
         * @param ruleType
         *        The type of rule.
         * @see RuleType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see RuleType
         */
        Builder ruleType(RuleType ruleType);

        /**
         * <p>
         * The description of the updated rule.
         * </p>
         * 
         * @param ruleDescription
         *        The description of the updated rule.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder ruleDescription(String ruleDescription);

        /**
         * <p>
         * The configuration details of the updated rule.
         * </p>
         * 
         * @param configuration
         *        The configuration details of the updated rule.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder configuration(Document configuration);

        /**
         * <p>
         * The status of the updated rules.
         * </p>
         * 
         * @param status
         *        The status of the updated rules.
         * @see EntityStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see EntityStatus
         */
        Builder status(String status);

        /**
         * <p>
         * The status of the updated rules.
         * </p>
         * 
         * @param status
         *        The status of the updated rules.
         * @see EntityStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see EntityStatus
         */
        Builder status(EntityStatus status);

        /**
         * <p>
         * The version of the updated rule.
         * </p>
         * 
         * @param version
         *        The version of the updated rule.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder version(String version);

        /**
         * <p>
         * Can be used to make sure that you are acting on the latest version of the firewall.
         * </p>
         * 
         * @param updateToken
         *        Can be used to make sure that you are acting on the latest version of the firewall.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updateToken(String updateToken);

        /**
         * <p>
         * Indicates whether the rule is a temporary snapshot.
         * </p>
         * 
         * @param isSnapshot
         *        Indicates whether the rule is a temporary snapshot.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder isSnapshot(Boolean isSnapshot);

        /**
         * <p>
         * Indicates whether there is an active published version of the rule that is not superseded by a snapshot (not
         * currently impacted by snapshots).
         * </p>
         * 
         * @param hasPublishedVersion
         *        Indicates whether there is an active published version of the rule that is not superseded by a
         *        snapshot (not currently impacted by snapshots).
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder hasPublishedVersion(Boolean hasPublishedVersion);

        /**
         * <p>
         * The timestamp of the last update to the updated rule.
         * </p>
         * 
         * @param updatedAt
         *        The timestamp of the last update to the updated rule.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updatedAt(Instant updatedAt);
    }

    /**
     * Each member has a fluent setter for chaining, plus a bean-style getX/setX pair. Both forms
     * write the same field, and nothing validates the values before build().
     */
    static final class BuilderImpl extends NetworkSecurityManagerResponse.BuilderImpl
            implements Builder {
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
         * All members start null, so an empty builder builds a response whose getters all return
         * null.
         */
        private BuilderImpl() {
        }

        /**
         * The copy goes through the fluent String setters, so enum members keep their raw text.
         * Going through the enum overloads would turn unknown values into UNKNOWN_TO_SDK_VERSION.
         */
        private BuilderImpl(UpdateRuleResponse model) {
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

        @Override
        public final Builder firewallType(RuleFirewallType firewallType) {
            // A null enum clears the member to null. Otherwise the enum's toString supplies the
            // stored text.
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

        @Override
        public final Builder ruleType(RuleType ruleType) {
            // A null value clears the member. Otherwise the enum's string form is what gets stored
            // and compared.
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

        @Override
        public final Builder status(EntityStatus status) {
            // A null status clears the member. Otherwise the enum's toString text is stored, and
            // status() later maps it back with fromValue.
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

        @Override
        public UpdateRuleResponse build() {
            // Builds from the current state. Later changes to this builder do not reach the
            // returned object, because the constructor reads each field once.
            return new UpdateRuleResponse(this);
        }

        /**
         * This returns the same shared list as the built class, so both sides walk identical field
         * definitions.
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
