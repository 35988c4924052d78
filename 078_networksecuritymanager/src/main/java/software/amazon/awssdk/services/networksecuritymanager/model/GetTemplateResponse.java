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

/**
 * Immutable response model. Instances come only from the builder because the constructor is
 * private; toBuilder() gives a mutable copy for edits. Equality, hashing and string output all run
 * over the same twelve members.
 */
public final class GetTemplateResponse extends NetworkSecurityManagerResponse implements
        ToCopyableBuilder<GetTemplateResponse.Builder, GetTemplateResponse> {
    private static final SdkField<String> TEMPLATE_ID_FIELD = SdkField.<String>builder(MarshallingType.STRING)
            .memberName("templateId").getter(getter(GetTemplateResponse::templateId))
            .setter(setter(Builder::templateId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("templateId")
                    .build()).build();

    private static final SdkField<String> TEMPLATE_ARN_FIELD = SdkField.<String>builder(MarshallingType.STRING)
            .memberName("templateArn").getter(getter(GetTemplateResponse::templateArn)).setter(setter(Builder::templateArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("templateArn").build())
            .build();

    private static final SdkField<String> TEMPLATE_NAME_FIELD = SdkField.<String>builder(MarshallingType.STRING)
            .memberName("templateName").getter(getter(GetTemplateResponse::templateName)).setter(setter(Builder::templateName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("templateName").build())
            .build();

    private static final SdkField<String> TEMPLATE_DESCRIPTION_FIELD = SdkField.<String>builder(MarshallingType.STRING)
            .memberName("templateDescription").getter(getter(GetTemplateResponse::templateDescription))
            .setter(setter(Builder::templateDescription))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("templateDescription").build())
            .build();

    /**
     * The getter is the AsString form, so marshalling reads the raw service value even when it is
     * not a known EntityStatus constant. Builder::status resolves to the String overload because
     * of the BiConsumer's String type.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField.<String>builder(MarshallingType.STRING)
            .memberName("status").getter(getter(GetTemplateResponse::statusAsString)).setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

    private static final SdkField<String> VERSION_FIELD = SdkField.<String>builder(MarshallingType.STRING)
            .memberName("version").getter(getter(GetTemplateResponse::version)).setter(setter(Builder::version))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("version").build()).build();

    /**
     * Each list element is unmarshalled as an AssociatedRule object, constructed through
     * AssociatedRule::builder.
     */
    private static final SdkField<List<AssociatedRule>> ASSOCIATED_RULE_LIST_FIELD = SdkField
            .<List<AssociatedRule>> builder(MarshallingType.LIST).memberName("associatedRuleList")
            .getter(getter(GetTemplateResponse::associatedRuleList))
            .setter(setter(Builder::associatedRuleList))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("associatedRuleList")
                    .build(), ListTrait
                    .builder()
                    .memberLocationName(null)
                    .memberFieldInfo(
                            SdkField.<AssociatedRule> builder(MarshallingType.SDK_POJO).constructor(AssociatedRule::builder)
                                    .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                            .locationName("member").build()).build()).build()).build();

    private static final SdkField<String> UPDATE_TOKEN_FIELD = SdkField.<String>builder(MarshallingType.STRING)
            .memberName("updateToken").getter(getter(GetTemplateResponse::updateToken))
            .setter(setter(Builder::updateToken))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updateToken").build()).build();

    private static final SdkField<Boolean> IS_SNAPSHOT_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("isSnapshot").getter(getter(GetTemplateResponse::isSnapshot)).setter(setter(Builder::isSnapshot))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("isSnapshot").build()).build();

    private static final SdkField<Boolean> HAS_PUBLISHED_VERSION_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("hasPublishedVersion").getter(getter(GetTemplateResponse::hasPublishedVersion))
            .setter(setter(Builder::hasPublishedVersion))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("hasPublishedVersion").build())
            .build();

    /**
     * Same pattern as status: the raw firewall type string is read and written, so unknown values
     * pass through unchanged.
     */
    private static final SdkField<String> FIREWALL_TYPE_FIELD = SdkField.<String>builder(MarshallingType.STRING)
            .memberName("firewallType").getter(getter(GetTemplateResponse::firewallTypeAsString))
            .setter(setter(Builder::firewallType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("firewallType").build()).build();

    /**
     * Timestamps for this member are read and written in ISO 8601 form, not epoch seconds.
     */
    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("updatedAt").getter(getter(GetTemplateResponse::updatedAt)).setter(setter(Builder::updatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * One ordered, unmodifiable list shared by the response and its builder. Adding a member means
     * adding it here, in the name map below, and in equals, hashCode, toString and
     * getValueForField.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(TEMPLATE_ID_FIELD,
            TEMPLATE_ARN_FIELD, TEMPLATE_NAME_FIELD, TEMPLATE_DESCRIPTION_FIELD, STATUS_FIELD, VERSION_FIELD,
            ASSOCIATED_RULE_LIST_FIELD, UPDATE_TOKEN_FIELD, IS_SNAPSHOT_FIELD, HAS_PUBLISHED_VERSION_FIELD,
            FIREWALL_TYPE_FIELD, UPDATED_AT_FIELD));

    /**
     * This must stay below every *_FIELD constant. The initializer reads those constants, and Java
     * runs static initializers in source order, so moving this line up would fill the map with
     * nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String templateId;

    private final String templateArn;

    private final String templateName;

    private final String templateDescription;

    private final String status;

    private final String version;

    private final List<AssociatedRule> associatedRuleList;

    private final String updateToken;

    private final Boolean isSnapshot;

    private final Boolean hasPublishedVersion;

    private final String firewallType;

    private final Instant updatedAt;

    /**
     * Fields are taken straight from the builder with no further copying here. Any defensive copy
     * of the rule list happens in the builder's setters.
     */
    private GetTemplateResponse(BuilderImpl builder) {
        super(builder);
        this.templateId = builder.templateId;
        this.templateArn = builder.templateArn;
        this.templateName = builder.templateName;
        this.templateDescription = builder.templateDescription;
        this.status = builder.status;
        this.version = builder.version;
        this.associatedRuleList = builder.associatedRuleList;
        this.updateToken = builder.updateToken;
        this.isSnapshot = builder.isSnapshot;
        this.hasPublishedVersion = builder.hasPublishedVersion;
        this.firewallType = builder.firewallType;
        this.updatedAt = builder.updatedAt;
    }

    /**
     *
     * @return The ID of the template to be retrieved.
     */
    public final String templateId() {
        return templateId;
    }

    /**
     * <p>
     * The ARN of the retrieved template.
     * </p>
     *
     * @return The ARN of the retrieved template.
     */
    public final String templateArn() {
        return templateArn;
    }

    /**
     * <p>
     * The name of the retrieved template.
     * </p>
     *
     * @return The name of the retrieved template.
     */
    public final String templateName() {
        return templateName;
    }

    /**
     * <p>
     * The description of the retrieved template.
     * </p>
     *
     * @return The description of the retrieved template.
     */
    public final String templateDescription() {
        return templateDescription;
    }

    /**
     * <p>
     * The status of the retrieved template. For more information, see <a>EntityStatus</a>.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will
     * return {@link EntityStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     *
     * @return The status of the retrieved template. For more information, see <a>EntityStatus</a>. </p>
     *         <p>
     *         If the service returns an enum value that is not available in the current SDK version, returns
     *         {@link EntityStatus#UNKNOWN_TO_SDK_VERSION} which can be used as enum value of {@link EntityStatus}.
     * @see EntityStatus
     */
    public final EntityStatus status() {
        // The enum is derived on every call from the stored string. Only the string is kept, so a
        // value unknown to this build is never lost.
        return EntityStatus.fromValue(status);
    }

    /**
     * <p>
     * The status of the retrieved template. For more information, see <a>EntityStatus</a>.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will
     * return {@link EntityStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     *
     * @return The status of the retrieved template. For more information, see <a>EntityStatus</a>. </p>
     *         <p>
     *         If the service returns an enum value that is not available in the current SDK version, returns
     *         {@link EntityStatus#UNKNOWN_TO_SDK_VERSION} which can be used as enum value of {@link EntityStatus}.
     * @see EntityStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * <p>
     * The version of the retrieved template.
     * </p>
     *
     * @return The version of the retrieved template.
     */
    public final String version() {
        return version;
    }

    /**
     * For responses, this returns true if the service returned a value for the AssociatedRuleList property. This DOES
     * NOT check that the value is non-empty (for which, you should check the <code>isEmpty()</code> method on the
     * property). This is useful because the SDK will never return a null collection or map, but you may need to
     * differentiate between the service returning nothing (or null) and the service returning an empty collection or
     * map. For requests, this returns true if a value for the property was specified in the request builder, and false
     * if a value was not specified.
     */
    public final boolean hasAssociatedRuleList() {
        // The builder starts with the auto-construct list as a placeholder. This returns false for
        // that placeholder and for null, so "never set" can be told apart from "set to an empty
        // list". An empty list set explicitly returns true.
        return associatedRuleList != null && !(associatedRuleList instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * A list of <a>AssociatedRule</a>s containing the retrieved template's rules
     * </p>
     *
     * @return A list of <a>AssociatedRule</a>s containing the retrieved template's rules
     */
    public final List<AssociatedRule> associatedRuleList() {
        return associatedRuleList;
    }

    /**
     * <p>
     * The token to use when updating the retrieved template.
     * </p>
     *
     * @return The token to use when updating the retrieved template.
     */
    public final String updateToken() {
        return updateToken;
    }

    /**
     * <p>
     * TRUE if the retrieved template is a perpetual snapshot. FALSE if the retrieved template is not a snapshot.
     * </p>
     *
     * @return TRUE if the retrieved template is a perpetual snapshot. FALSE if the retrieved template is not a
     *         snapshot.
     */
    public final Boolean isSnapshot() {
        return isSnapshot;
    }

    /**
     * <p>
     * A value specifying whether the retrieved template has a published version.
     * </p>
     *
     * @return A value specifying whether the retrieved template has a published version.
     */
    public final Boolean hasPublishedVersion() {
        return hasPublishedVersion;
    }

    /**
     * <p>
     * The firewall type of the retrieved template. For more information, see <a>TemplateFirewallType</a>.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #firewallType} will
     * return {@link TemplateFirewallType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available
     * from {@link #firewallTypeAsString}.
     * </p>
     *
     * @return The firewall type of the retrieved template. For more information, see <a>TemplateFirewallType</a>.
     *         </p>
     *         <p>
     *         If the service returns an enum value that is not available in the current SDK version,
     *         {@link #firewallType} will return {@link TemplateFirewallType#UNKNOWN_TO_SDK_VERSION} which can be used
     *         as enum value of {@link TemplateFirewallType}.
     * @see TemplateFirewallType
     */
    public final TemplateFirewallType firewallType() {
        return TemplateFirewallType.fromValue(firewallType);
    }

    /**
     * <p>
     * The firewall type of the retrieved template. For more information, see <a>TemplateFirewallType</a>.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #firewallType} will
     * return {@link TemplateFirewallType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available
     * from {@link #firewallTypeAsString}.
     * </p>
     *
     * @return The firewall type of the retrieved template. For more information, see <a>TemplateFirewallType</a>.
     *         </p>
     *         <p>
     *         If the service returns an enum value that is not available in the current SDK version,
     *         {@link #firewallType} will return {@link TemplateFirewallType#UNKNOWN_TO_SDK_VERSION} which can be used
     *         as enum value of {@link TemplateFirewallType}.
     * @see TemplateFirewallType
     */
    public final String firewallTypeAsString() {
        return firewallType;
    }

    /**
     * <p>
     * The time at which the retrieved template was most recently updated.
     * </p>
     *
     * @return The time at which the retrieved template was most recently updated.
     */
    public final Instant updatedAt() {
        return updatedAt;
    }

    @Override
    public Builder toBuilder() {
        // The new builder gets this response's values. Changes to it never reach this instance.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the implementation class, whose bean-style get/set methods are what serialization
     * works against.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier hash, starting at 1. Example: with a base hash of 0 and
        // templateId null, the first two steps give 31*1+0 = 31, then 31*31+0 = 961.
        int hashCode = 1;
        // State held by the base response class feeds the hash too, matching equals, which also
        // calls super.equals.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(templateId());
        hashCode = 31 * hashCode + Objects.hashCode(templateArn());
        hashCode = 31 * hashCode + Objects.hashCode(templateName());
        hashCode = 31 * hashCode + Objects.hashCode(templateDescription());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(version());
        // The unset placeholder is hashed as null, so an unset list and a null list give the same
        // hash. This matches equals, which treats both as "not present".
        hashCode = 31 * hashCode + Objects.hashCode(hasAssociatedRuleList() ? associatedRuleList() : null);
        hashCode = 31 * hashCode + Objects.hashCode(updateToken());
        hashCode = 31 * hashCode + Objects.hashCode(isSnapshot());
        hashCode = 31 * hashCode + Objects.hashCode(hasPublishedVersion());
        hashCode = 31 * hashCode + Objects.hashCode(firewallTypeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(updatedAt());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the base-class state and all members must match. equalsBySdkFields alone ignores
        // the base state.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        // Compares only the modeled members. A subclass check via instanceof is enough because
        // this class is final.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof GetTemplateResponse)) {
            return false;
        }
        GetTemplateResponse other = (GetTemplateResponse) obj;
        // hasAssociatedRuleList() is compared before the lists themselves. Without it, an unset
        // placeholder and an explicitly empty list could compare equal as lists. With it, they are
        // kept apart.
        return Objects.equals(templateId(), other.templateId())
                && Objects.equals(templateArn(), other.templateArn())
                && Objects.equals(templateName(), other.templateName())
                && Objects.equals(templateDescription(), other.templateDescription())
                && Objects.equals(statusAsString(), other.statusAsString())
                && Objects.equals(version(), other.version())
                && hasAssociatedRuleList() == other.hasAssociatedRuleList()
                && Objects.equals(associatedRuleList(), other.associatedRuleList())
                && Objects.equals(updateToken(), other.updateToken())
                && Objects.equals(isSnapshot(), other.isSnapshot())
                && Objects.equals(hasPublishedVersion(), other.hasPublishedVersion())
                && Objects.equals(firewallTypeAsString(), other.firewallTypeAsString())
                && Objects.equals(updatedAt(), other.updatedAt());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        return ToString.builder("GetTemplateResponse").add("TemplateId", templateId()).add("TemplateArn", templateArn())
                .add("TemplateName", templateName()).add("TemplateDescription", templateDescription())
                .add("Status", statusAsString()).add("Version", version())
                .add("AssociatedRuleList", hasAssociatedRuleList() ? associatedRuleList() : null)
                .add("UpdateToken", updateToken()).add("IsSnapshot", isSnapshot())
                .add("HasPublishedVersion", hasPublishedVersion()).add("FirewallType", firewallTypeAsString())
                .add("UpdatedAt", updatedAt()).build();
    }

    /**
     * Looks up a member by its wire name and casts it to clazz. A name not in the switch gives
     * Optional.empty(), and so does a null member. A clazz that does not match the member's type
     * throws ClassCastException from Class.cast. status and firewallType come back as raw strings,
     * so ask for String.class, not the enum type.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "templateId":
                return Optional.ofNullable(clazz.cast(templateId()));
            case "templateArn":
                return Optional.ofNullable(clazz.cast(templateArn()));
            case "templateName":
                return Optional.ofNullable(clazz.cast(templateName()));
            case "templateDescription":
                return Optional.ofNullable(clazz.cast(templateDescription()));
            case "status":
                return Optional.ofNullable(clazz.cast(statusAsString()));
            case "version":
                return Optional.ofNullable(clazz.cast(version()));
            case "associatedRuleList":
                // Unlike toString and hashCode, this returns the list even when it is only the
                // unset placeholder. The Optional is then present but empty-listed.
                return Optional.ofNullable(clazz.cast(associatedRuleList()));
            case "updateToken":
                return Optional.ofNullable(clazz.cast(updateToken()));
            case "isSnapshot":
                return Optional.ofNullable(clazz.cast(isSnapshot()));
            case "hasPublishedVersion":
                return Optional.ofNullable(clazz.cast(hasPublishedVersion()));
            case "firewallType":
                return Optional.ofNullable(clazz.cast(firewallTypeAsString()));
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
     * Keys are the wire member names, the same strings used in getValueForField. The returned map
     * is unmodifiable.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("templateId", TEMPLATE_ID_FIELD);
        map.put("templateArn", TEMPLATE_ARN_FIELD);
        map.put("templateName", TEMPLATE_NAME_FIELD);
        map.put("templateDescription", TEMPLATE_DESCRIPTION_FIELD);
        map.put("status", STATUS_FIELD);
        map.put("version", VERSION_FIELD);
        map.put("associatedRuleList", ASSOCIATED_RULE_LIST_FIELD);
        map.put("updateToken", UPDATE_TOKEN_FIELD);
        map.put("isSnapshot", IS_SNAPSHOT_FIELD);
        map.put("hasPublishedVersion", HAS_PUBLISHED_VERSION_FIELD);
        map.put("firewallType", FIREWALL_TYPE_FIELD);
        map.put("updatedAt", UPDATED_AT_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the untyped form SdkField expects. Passing an object that is not a
     * GetTemplateResponse throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<GetTemplateResponse, T> g) {
        return obj -> g.apply((GetTemplateResponse) obj);
    }

    /**
     * Same adaptation for setters. The target must be a Builder, or the cast fails.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Mutable and not thread safe. Confine one builder to one thread, or guard it, until build()
     * is called.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends NetworkSecurityManagerResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, GetTemplateResponse> {
        /**
         *
         * @param templateId
         *        The ID of the template to be retrieved.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder templateId(String templateId);

        /**
         * <p>
         * The ARN of the retrieved template.
         * </p>
         *
         * @param templateArn
         *        The ARN of the retrieved template.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder templateArn(String templateArn);

        /**
         * <p>
         * The name of the retrieved template.
         * </p>
         *
         * @param templateName
         *        The name of the retrieved template.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder templateName(String templateName);

        /**
         * <p>
         * The description of the retrieved template.
         * </p>
         *
         * @param templateDescription
         *        The description of the retrieved template.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder templateDescription(String templateDescription);

        /**
         * <p>
         * The status of the retrieved template. For more information, see <a>EntityStatus</a>.
         * </p>
         *
         * @param status
         *        The status of the retrieved template. For more information, see <a>EntityStatus</a>.
         * @see EntityStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see EntityStatus
         */
        Builder status(String status);

        /**
         * <p>
         * The status of the retrieved template. For more information, see <a>EntityStatus</a>.
         * </p>
         *
         * @param status
         *        The status of the retrieved template. For more information, see <a>EntityStatus</a>.
         * @see EntityStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see EntityStatus
         */
        Builder status(EntityStatus status);

        /**
         * <p>
         * The version of the retrieved template.
         * </p>
         *
         * @param version
         *        The version of the retrieved template.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder version(String version);

        /**
         * <p>
         * A list of <a>AssociatedRule</a>s containing the retrieved template's rules
         * </p>
         *
         * @param associatedRuleList
         *        A list of <a>AssociatedRule</a>s containing the retrieved template's rules
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder associatedRuleList(Collection<AssociatedRule> associatedRuleList);

        /**
         * <p>
         * A list of <a>AssociatedRule</a>s containing the retrieved template's rules
         * </p>
         *
         * @param associatedRuleList
         *        A list of <a>AssociatedRule</a>s containing the retrieved template's rules
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder associatedRuleList(AssociatedRule... associatedRuleList);

        /**
         * <p>
         * A list of <a>AssociatedRule</a>s containing the retrieved template's rules
         * </p>
         * This is a convenience method that creates an instance of the {@link AssociatedRule.Builder} avoiding the need
         * to create one manually via {@link AssociatedRule#builder()}.
         *
         * When the {@link Consumer} completes, {@link AssociatedRule.Builder#build()} is called immediately and its
         * result is passed to {@link #associatedRuleList(List<AssociatedRule>)}.
         *
         * @param associatedRuleList
         *        a consumer that will call methods on {@link AssociatedRule.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #associatedRuleList(java.util.Collection<AssociatedRule>)
         */

        Builder associatedRuleList(Consumer<AssociatedRule.Builder>... associatedRuleList);

        /**
         * <p>
         * The token to use when updating the retrieved template.
         * </p>
         *
         * @param updateToken
         *        The token to use when updating the retrieved template.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updateToken(String updateToken);

        /**
         * <p>
         * TRUE if the retrieved template is a perpetual snapshot. FALSE if the retrieved template is not a snapshot.
         * </p>
         *
         * @param isSnapshot
         *        TRUE if the retrieved template is a perpetual snapshot. FALSE if the retrieved template is not a
         *        snapshot.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder isSnapshot(Boolean isSnapshot);

        /**
         * <p>
         * A value specifying whether the retrieved template has a published version.
         * </p>
         *
         * @param hasPublishedVersion
         *        A value specifying whether the retrieved template has a published version.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder hasPublishedVersion(Boolean hasPublishedVersion);

        /**
         * <p>
         * The firewall type of the retrieved template. For more information, see <a>TemplateFirewallType</a>.
         * </p>
         *
         * @param firewallType
         *        The firewall type of the retrieved template. For more information, see <a>TemplateFirewallType</a>.
         * @see TemplateFirewallType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see TemplateFirewallType
         */
        Builder firewallType(String firewallType);

        /**
         * <p>
         * The firewall type of the retrieved template. For more information, see <a>TemplateFirewallType</a>.
         * </p>
         *
         * @param firewallType
         *        The firewall type of the retrieved template. For more information, see <a>TemplateFirewallType</a>.
         * @see TemplateFirewallType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see TemplateFirewallType
         */
        Builder firewallType(TemplateFirewallType firewallType);

        /**
         * <p>
         * The time at which the retrieved template was most recently updated.
         * </p>
         *
         * @param updatedAt
         *        The time at which the retrieved template was most recently updated.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updatedAt(Instant updatedAt);
    }

    /**
     * Carries two setter styles. Bean-style get/set pairs serve serialization, and fluent methods
     * returning Builder serve callers. Both write the same fields.
     */
    static final class BuilderImpl extends NetworkSecurityManagerResponse.BuilderImpl implements Builder {
        private String templateId;

        private String templateArn;

        private String templateName;

        private String templateDescription;

        private String status;

        private String version;

        /**
         * This placeholder, not null, is the default. A response built without ever setting the
         * list returns a non-null empty list from associatedRuleList(), while
         * hasAssociatedRuleList() reports false.
         */
        private List<AssociatedRule> associatedRuleList = DefaultSdkAutoConstructList.getInstance();

        private String updateToken;

        private Boolean isSnapshot;

        private Boolean hasPublishedVersion;

        private String firewallType;

        private Instant updatedAt;

        private BuilderImpl() {
        }

        /**
         * Routes every value through the fluent setters, so the rule list passes through
         * AssociatedRuleListCopier.copy. status and firewallType use the String overloads, keeping
         * raw values the enums do not know.
         */
        private BuilderImpl(GetTemplateResponse model) {
            super(model);
            templateId(model.templateId);
            templateArn(model.templateArn);
            templateName(model.templateName);
            templateDescription(model.templateDescription);
            status(model.status);
            version(model.version);
            associatedRuleList(model.associatedRuleList);
            updateToken(model.updateToken);
            isSnapshot(model.isSnapshot);
            hasPublishedVersion(model.hasPublishedVersion);
            firewallType(model.firewallType);
            updatedAt(model.updatedAt);
        }

        public final String getTemplateId() {
            return templateId;
        }

        public final void setTemplateId(String templateId) {
            this.templateId = templateId;
        }

        @Override
        public final Builder templateId(String templateId) {
            this.templateId = templateId;
            return this;
        }

        public final String getTemplateArn() {
            return templateArn;
        }

        public final void setTemplateArn(String templateArn) {
            this.templateArn = templateArn;
        }

        @Override
        public final Builder templateArn(String templateArn) {
            this.templateArn = templateArn;
            return this;
        }

        public final String getTemplateName() {
            return templateName;
        }

        public final void setTemplateName(String templateName) {
            this.templateName = templateName;
        }

        @Override
        public final Builder templateName(String templateName) {
            this.templateName = templateName;
            return this;
        }

        public final String getTemplateDescription() {
            return templateDescription;
        }

        public final void setTemplateDescription(String templateDescription) {
            this.templateDescription = templateDescription;
        }

        @Override
        public final Builder templateDescription(String templateDescription) {
            this.templateDescription = templateDescription;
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
            // Stores the enum's string form. A null enum clears the value instead of throwing.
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

        public final List<AssociatedRule.Builder> getAssociatedRuleList() {
            // Converts the stored rules into builders for bean-style access. If the result is an
            // auto-construct list, null is returned so serializers see the member as absent rather
            // than empty.
            List<AssociatedRule.Builder> result = AssociatedRuleListCopier.copyToBuilder(this.associatedRuleList);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setAssociatedRuleList(Collection<AssociatedRule.BuilderImpl> associatedRuleList) {
            // Bean-style setter taking builder implementations. The copier turns them into built
            // AssociatedRule values before they are stored.
            this.associatedRuleList = AssociatedRuleListCopier.copyFromBuilder(associatedRuleList);
        }

        @Override
        public final Builder associatedRuleList(Collection<AssociatedRule> associatedRuleList) {
            // Every list-setting path ends here, so the copier is the single point where the
            // stored list is produced.
            this.associatedRuleList = AssociatedRuleListCopier.copy(associatedRuleList);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder associatedRuleList(AssociatedRule... associatedRuleList) {
            // Wraps the varargs array and defers to the Collection overload. Arrays.asList rejects
            // a null array, so passing null here throws instead of clearing the list.
            associatedRuleList(Arrays.asList(associatedRuleList));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder associatedRuleList(Consumer<AssociatedRule.Builder>... associatedRuleList) {
            // Each consumer gets its own fresh AssociatedRule builder, which is built right away.
            // The resulting list keeps the consumers' order.
            associatedRuleList(Stream.of(associatedRuleList)
                    .map(c -> AssociatedRule.builder().applyMutation(c).build()).collect(Collectors.toList()));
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
        public final Builder firewallType(TemplateFirewallType firewallType) {
            // Stores the enum's string form. A null enum clears the value instead of throwing.
            this.firewallType(firewallType == null ? null : firewallType.toString());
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
        public GetTemplateResponse build() {
            // Hands this builder to the private constructor. Later changes to the builder do not
            // touch the built response's fields, but the rule list reference is shared as stored.
            return new GetTemplateResponse(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // The builder reports the same field list and name map as the response, so marshalling
            // code can treat both alike.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
