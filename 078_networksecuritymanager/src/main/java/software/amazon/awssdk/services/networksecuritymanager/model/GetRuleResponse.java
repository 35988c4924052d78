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
 * Immutable response model for a get-rule call. Every member is nullable, because the builder sets
 * no defaults and the constructor copies fields without checks. Enum-typed members are stored as
 * raw strings, so values the client does not know about still round-trip.
 */
public final class GetRuleResponse extends NetworkSecurityManagerResponse implements
        ToCopyableBuilder<GetRuleResponse.Builder, GetRuleResponse> {
    /**
     * Each SdkField ties a member name to a getter on this class and a setter on the builder. It
     * also records where the value sits in the wire format; for every field here that is the
     * payload under the same name as the member.
     */
    private static final SdkField<String> RULE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ruleId").getter(getter(GetRuleResponse::ruleId)).setter(setter(Builder::ruleId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ruleId").build()).build();

    private static final SdkField<String> RULE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ruleArn").getter(getter(GetRuleResponse::ruleArn)).setter(setter(Builder::ruleArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ruleArn").build()).build();

    private static final SdkField<String> RULE_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ruleName").getter(getter(GetRuleResponse::ruleName)).setter(setter(Builder::ruleName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ruleName").build()).build();

    /**
     * The getter is firewallTypeAsString, not firewallType, so marshalling reads the raw string.
     * Unknown values then pass through unchanged instead of being replaced by the enum's unknown
     * constant.
     */
    private static final SdkField<String> FIREWALL_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("firewallType").getter(getter(GetRuleResponse::firewallTypeAsString))
            .setter(setter(Builder::firewallType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("firewallType").build()).build();

    private static final SdkField<String> RULE_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ruleType").getter(getter(GetRuleResponse::ruleTypeAsString))
            .setter(setter(Builder::ruleType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ruleType").build()).build();

    private static final SdkField<String> RULE_DESCRIPTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ruleDescription").getter(getter(GetRuleResponse::ruleDescription))
            .setter(setter(Builder::ruleDescription))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ruleDescription").build())
            .build();

    /**
     * Document marshalling keeps the configuration as untyped JSON-like data, because its shape
     * depends on the rule and is not modelled here.
     */
    private static final SdkField<Document> CONFIGURATION_FIELD = SdkField.<Document> builder(MarshallingType.DOCUMENT)
            .memberName("configuration").getter(getter(GetRuleResponse::configuration)).setter(setter(Builder::configuration))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("configuration").build()).build();

    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("status").getter(getter(GetRuleResponse::statusAsString)).setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

    private static final SdkField<String> VERSION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("version").getter(getter(GetRuleResponse::version)).setter(setter(Builder::version))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("version").build()).build();

    private static final SdkField<String> UPDATE_TOKEN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("updateToken").getter(getter(GetRuleResponse::updateToken)).setter(setter(Builder::updateToken))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updateToken").build()).build();

    private static final SdkField<Boolean> IS_SNAPSHOT_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("isSnapshot").getter(getter(GetRuleResponse::isSnapshot)).setter(setter(Builder::isSnapshot))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("isSnapshot").build()).build();

    private static final SdkField<Boolean> HAS_PUBLISHED_VERSION_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("hasPublishedVersion").getter(getter(GetRuleResponse::hasPublishedVersion))
            .setter(setter(Builder::hasPublishedVersion))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("hasPublishedVersion").build())
            .build();

    /**
     * The ISO_8601 trait fixes the timestamp wire format for this member, overriding whatever
     * default the protocol would use for instants.
     */
    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("updatedAt").getter(getter(GetRuleResponse::updatedAt)).setter(setter(Builder::updatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * The order of this list is the order in which generic marshallers and unmarshallers visit
     * members. A new field must be added both here and to memberNameToFieldInitializer, or it is
     * silently skipped by one of the two lookups.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(RULE_ID_FIELD,
            RULE_ARN_FIELD, RULE_NAME_FIELD, FIREWALL_TYPE_FIELD, RULE_TYPE_FIELD, RULE_DESCRIPTION_FIELD,
            CONFIGURATION_FIELD, STATUS_FIELD, VERSION_FIELD, UPDATE_TOKEN_FIELD, IS_SNAPSHOT_FIELD,
            HAS_PUBLISHED_VERSION_FIELD, UPDATED_AT_FIELD));

    /**
     * This must be initialised after all the *_FIELD constants above it. Static initialisers run
     * in textual order, so moving it earlier would fill the map with nulls.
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
     * The constructor is private; instances come only from BuilderImpl.build. super(builder)
     * carries over the response metadata held by the base builder. Fields are copied by reference,
     * so a Document or Instant is shared with the builder.
     */
    private GetRuleResponse(BuilderImpl builder) {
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
     * The ID of the retrieved rule.
     * </p>
     * 
     * @return The ID of the retrieved rule.
     */
    public final String ruleId() {
        return ruleId;
    }

    /**
     * <p>
     * The ARN for the rule.
     * </p>
     * 
     * @return The ARN for the rule.
     */
    public final String ruleArn() {
        return ruleArn;
    }

    /**
     * <p>
     * The name for the rule.
     * </p>
     * 
     * @return The name for the rule.
     */
    public final String ruleName() {
        return ruleName;
    }

    /**
     * <p>
     * The firewall type of the retrieved rule.
     * </p>
     * <p>
     * The raw value is available from {@link #firewallTypeAsString}.
     * </p>
     * 
     * @return The firewall type of the retrieved rule.
     * @see RuleFirewallType
     */
    public final RuleFirewallType firewallType() {
        // fromValue maps a string it does not recognise to the enum's unknown constant rather than
        // throwing. Use firewallTypeAsString when the exact service value is needed.
        return RuleFirewallType.fromValue(firewallType);
    }

    /**
     * <p>
     * The firewall type of the retrieved rule, as its raw value.
     * </p>
     * 
     * @return The firewall type of the retrieved rule.
     * @see RuleFirewallType
     */
    public final String firewallTypeAsString() {
        return firewallType;
    }

    /**
     * <p>
     * The type of rule that was retrieved.
     * </p>
     * <p>
     * The raw value is available from {@link #ruleTypeAsString}.
     * </p>
     * 
     * @return The type of rule that was retrieved.
     * @see RuleType
     */
    public final RuleType ruleType() {
        // Unrecognised rule types come back as the unknown constant; the raw text stays available
        // from ruleTypeAsString.
        return RuleType.fromValue(ruleType);
    }

    /**
     * <p>
     * The type of rule that was retrieved, as its raw value.
     * </p>
     * 
     * @return The type of rule that was retrieved.
     * @see RuleType
     */
    public final String ruleTypeAsString() {
        return ruleType;
    }

    /**
     * <p>
     * The textual description of the retrieved rule.
     * </p>
     * 
     * @return The textual description of the retrieved rule.
     */
    public final String ruleDescription() {
        return ruleDescription;
    }

    /**
     * <p>
     * The configuration of the retrieved rule.
     * </p>
     * 
     * @return The configuration of the retrieved rule.
     */
    public final Document configuration() {
        return configuration;
    }

    /**
     * <p>
     * The status of the retrieved rule.
     * </p>
     * <p>
     * The raw value is available from {@link #statusAsString}.
     * </p>
     * 
     * @return The status of the retrieved rule.
     * @see EntityStatus
     */
    public final EntityStatus status() {
        // An unrecognised status string becomes the unknown constant, not an exception.
        return EntityStatus.fromValue(status);
    }

    /**
     * <p>
     * The status of the retrieved rule, as its raw value.
     * </p>
     * 
     * @return The status of the retrieved rule.
     * @see EntityStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * <p>
     * The version of the retrieved rule.
     * </p>
     * 
     * @return The version of the retrieved rule.
     */
    public final String version() {
        return version;
    }

    /**
     * <p>
     * The update token of the retrieved rule.
     * </p>
     * 
     * @return The update token of the retrieved rule.
     */
    public final String updateToken() {
        return updateToken;
    }

    /**
     * <p>
     * A flag indicating if a snapshot of the rule was retrieved.
     * </p>
     * 
     * @return A flag indicating if a snapshot of the rule was retrieved.
     */
    public final Boolean isSnapshot() {
        return isSnapshot;
    }

    /**
     * <p>
     * A flag indicating if the rule has a published version.
     * </p>
     * 
     * @return A flag indicating if the rule has a published version.
     */
    public final Boolean hasPublishedVersion() {
        return hasPublishedVersion;
    }

    /**
     * <p>
     * The time the rule was last updated.
     * </p>
     * 
     * @return The time the rule was last updated.
     */
    public final Instant updatedAt() {
        return updatedAt;
    }

    /**
     * The copy goes through BuilderImpl(GetRuleResponse), so changes to the builder never affect
     * this instance.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * This exposes the concrete builder type, so frameworks that bind through the bean-style
     * get/set methods on BuilderImpl can create it reflectively.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * The hash mixes in super.hashCode and then each member, using the raw strings for enum
     * members, so it stays consistent with equals. Objects.hashCode gives 0 for a null member. Any
     * new field must be added here and in equalsBySdkFields together.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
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
     * Both the base-class state and every modelled member must match for two instances to be
     * equal.
     */
    @Override
    public final boolean equals(Object obj) {
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    /**
     * Enum members are compared by raw string. Two responses with different unrecognised values
     * therefore stay unequal, even though both map to the same unknown enum constant.
     */
    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof GetRuleResponse)) {
            return false;
        }
        GetRuleResponse other = (GetRuleResponse) obj;
        return Objects.equals(ruleId(), other.ruleId()) && Objects.equals(ruleArn(), other.ruleArn())
                && Objects.equals(ruleName(), other.ruleName())
                && Objects.equals(firewallTypeAsString(), other.firewallTypeAsString())
                && Objects.equals(ruleTypeAsString(), other.ruleTypeAsString())
                && Objects.equals(ruleDescription(), other.ruleDescription())
                && Objects.equals(configuration(), other.configuration())
                && Objects.equals(statusAsString(), other.statusAsString())
                && Objects.equals(version(), other.version()) && Objects.equals(updateToken(), other.updateToken())
                && Objects.equals(isSnapshot(), other.isSnapshot())
                && Objects.equals(hasPublishedVersion(), other.hasPublishedVersion())
                && Objects.equals(updatedAt(), other.updatedAt());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Every member is printed, including updateToken and the whole configuration document, so
        // keep this output out of places where those values must not appear.
        return ToString.builder("GetRuleResponse").add("RuleId", ruleId()).add("RuleArn", ruleArn())
                .add("RuleName", ruleName()).add("FirewallType", firewallTypeAsString())
                .add("RuleType", ruleTypeAsString()).add("RuleDescription", ruleDescription())
                .add("Configuration", configuration()).add("Status", statusAsString()).add("Version", version())
                .add("UpdateToken", updateToken()).add("IsSnapshot", isSnapshot())
                .add("HasPublishedVersion", hasPublishedVersion()).add("UpdatedAt", updatedAt()).build();
    }

    /**
     * The lookup uses the wire member name, for example "ruleId", not the accessor or the ToString
     * label. An unknown name gives Optional.empty, and so does a member that is null. clazz.cast
     * throws ClassCastException if clazz does not match the member's type, such as asking for
     * Boolean from "ruleId". Enum members are returned as String.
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
     * Keys must match each field's memberName exactly. The map is made unmodifiable because the
     * same instance is handed out from both sdkFieldNameToField methods.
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
     * This adapts a typed accessor to the Object-typed function that SdkField stores. The cast
     * fails if the field is applied to anything other than a GetRuleResponse.
     */
    private static <T> Function<Object, T> getter(Function<GetRuleResponse, T> g) {
        return obj -> g.apply((GetRuleResponse) obj);
    }

    /**
     * This adapts a typed builder setter to the Object-typed consumer that SdkField stores. The
     * target passed in must implement Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Builders are mutable and not thread-safe; confine each one to a single thread until build is
     * called.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends NetworkSecurityManagerResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, GetRuleResponse> {
        /**
         * <p>
         * The ID of the retrieved rule.
         * </p>
         * 
         * @param ruleId
         *        The ID of the retrieved rule.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder ruleId(String ruleId);

        /**
         * <p>
         * The ARN for the rule.
         * </p>
         * 
         * @param ruleArn
         *        The ARN for the rule.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder ruleArn(String ruleArn);

        /**
         * <p>
         * The name for the rule.
         * </p>
         * 
         * @param ruleName
         *        The name for the rule.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder ruleName(String ruleName);

        /**
         * <p>
         * The firewall type of the retrieved rule.
         * </p>
         * 
         * @param firewallType
         *        The firewall type of the retrieved rule.
         * @see RuleFirewallType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see RuleFirewallType
         */
        Builder firewallType(String firewallType);

        /**
         * <p>
         * The firewall type of the retrieved rule.
         * </p>
         * 
         * @param firewallType
         *        The firewall type of the retrieved rule.
         * @see RuleFirewallType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see RuleFirewallType
         */
        Builder firewallType(RuleFirewallType firewallType);

        /**
         * <p>
         * The type of rule that was retrieved.
         * </p>
         * 
         * @param ruleType
         *        The type of rule that was retrieved.
         * @see RuleType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see RuleType
         */
        Builder ruleType(String ruleType);

        /**
         * <p>
         * The type of rule that was retrieved.
         * </p>
         * 
         * @param ruleType
         *        The type of rule that was retrieved.
         * @see RuleType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see RuleType
         */
        Builder ruleType(RuleType ruleType);

        /**
         * <p>
         * The textual description of the retrieved rule.
         * </p>
         * 
         * @param ruleDescription
         *        The textual description of the retrieved rule.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder ruleDescription(String ruleDescription);

        /**
         * <p>
         * The configuration of the retrieved rule.
         * </p>
         * 
         * @param configuration
         *        The configuration of the retrieved rule.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder configuration(Document configuration);

        /**
         * <p>
         * The status of the retrieved rule.
         * </p>
         * 
         * @param status
         *        The status of the retrieved rule.
         * @see EntityStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see EntityStatus
         */
        Builder status(String status);

        /**
         * <p>
         * The status of the retrieved rule.
         * </p>
         * 
         * @param status
         *        The status of the retrieved rule.
         * @see EntityStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see EntityStatus
         */
        Builder status(EntityStatus status);

        /**
         * <p>
         * The version of the retrieved rule.
         * </p>
         * 
         * @param version
         *        The version of the retrieved rule.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder version(String version);

        /**
         * <p>
         * The update token of the retrieved rule.
         * </p>
         * 
         * @param updateToken
         *        The update token of the retrieved rule.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updateToken(String updateToken);

        /**
         * <p>
         * A flag indicating if a snapshot of the rule was retrieved.
         * </p>
         * 
         * @param isSnapshot
         *        A flag indicating if a snapshot of the rule was retrieved.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder isSnapshot(Boolean isSnapshot);

        /**
         * <p>
         * A flag indicating if the rule has a published version.
         * </p>
         * 
         * @param hasPublishedVersion
         *        A flag indicating if the rule has a published version.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder hasPublishedVersion(Boolean hasPublishedVersion);

        /**
         * <p>
         * The time the rule was last updated.
         * </p>
         * 
         * @param updatedAt
         *        The time the rule was last updated.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updatedAt(Instant updatedAt);
    }

    /**
     * Each member has three setters: a bean-style get/set pair and a fluent setter. All of them
     * write the same field, so the last call wins.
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
         * An empty builder: every member starts as null.
         */
        private BuilderImpl() {
        }

        /**
         * Copying goes through the fluent setters, which take raw strings for enum members. That
         * keeps unrecognised enum values intact.
         */
        private BuilderImpl(GetRuleResponse model) {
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
            // The enum is stored through its toString. A null argument clears the member instead
            // of throwing.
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
            // A null argument clears the rule type; otherwise the enum's string form is stored.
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
            // A null argument clears the status; otherwise the enum's string form is stored.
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
         * Each call returns a new instance. The builder can keep being changed and reused
         * afterwards without affecting objects it already built.
         */
        @Override
        public GetRuleResponse build() {
            return new GetRuleResponse(this);
        }

        /**
         * This returns the same static field list as the model class, so unmarshallers can fill a
         * builder through the SdkField setters.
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
