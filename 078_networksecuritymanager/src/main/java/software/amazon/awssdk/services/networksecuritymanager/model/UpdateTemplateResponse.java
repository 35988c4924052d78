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

public final class UpdateTemplateResponse extends NetworkSecurityManagerResponse implements
        ToCopyableBuilder<UpdateTemplateResponse.Builder, UpdateTemplateResponse> {
    private static final SdkField<String> TEMPLATE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("templateId").getter(getter(UpdateTemplateResponse::templateId))
            .setter(setter(Builder::templateId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("templateId").build()).build();

    private static final SdkField<String> TEMPLATE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("templateArn").getter(getter(UpdateTemplateResponse::templateArn))
            .setter(setter(Builder::templateArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("templateArn").build()).build();

    private static final SdkField<String> TEMPLATE_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("templateName").getter(getter(UpdateTemplateResponse::templateName))
            .setter(setter(Builder::templateName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("templateName").build()).build();

    private static final SdkField<String> TEMPLATE_DESCRIPTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("templateDescription").getter(getter(UpdateTemplateResponse::templateDescription))
            .setter(setter(Builder::templateDescription))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("templateDescription").build())
            .build();

    /**
     * The getter exposes the raw string, not the enum, so unknown status values are marshalled
     * back unchanged.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("status")
            .getter(getter(UpdateTemplateResponse::statusAsString)).setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

    private static final SdkField<String> VERSION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("version").getter(getter(UpdateTemplateResponse::version)).setter(setter(Builder::version))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("version").build()).build();

    /**
     * Each element is unmarshalled as an AssociatedRule POJO built through
     * AssociatedRule::builder; the member location name "member" applies only to element-wrapped
     * formats.
     */
    private static final SdkField<List<AssociatedRule>> ASSOCIATED_RULE_LIST_FIELD = SdkField
            .<List<AssociatedRule>> builder(MarshallingType.LIST).memberName("associatedRuleList")
            .getter(getter(UpdateTemplateResponse::associatedRuleList))
            .setter(setter(Builder::associatedRuleList))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("associatedRuleList").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<AssociatedRule> builder(MarshallingType.SDK_POJO)
                                            .constructor(AssociatedRule::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<String> UPDATE_TOKEN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("updateToken").getter(getter(UpdateTemplateResponse::updateToken))
            .setter(setter(Builder::updateToken))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updateToken").build()).build();

    private static final SdkField<Boolean> IS_SNAPSHOT_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("isSnapshot").getter(getter(UpdateTemplateResponse::isSnapshot)).setter(setter(Builder::isSnapshot))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("isSnapshot").build()).build();

    private static final SdkField<Boolean> HAS_PUBLISHED_VERSION_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("hasPublishedVersion").getter(getter(UpdateTemplateResponse::hasPublishedVersion))
            .setter(setter(Builder::hasPublishedVersion))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("hasPublishedVersion").build())
            .build();

    private static final SdkField<String> FIREWALL_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("firewallType").getter(getter(UpdateTemplateResponse::firewallTypeAsString))
            .setter(setter(Builder::firewallType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("firewallType").build()).build();

    /**
     * The timestamp is read and written as an ISO 8601 string in the payload rather than as epoch
     * seconds.
     */
    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("updatedAt").getter(getter(UpdateTemplateResponse::updatedAt)).setter(setter(Builder::updatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * This order sets the sequence in which the marshaller visits members; every field defined
     * above must be listed here and in memberNameToFieldInitializer, or it is silently skipped
     * when marshalling or unmarshalling.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(TEMPLATE_ID_FIELD,
            TEMPLATE_ARN_FIELD, TEMPLATE_NAME_FIELD, TEMPLATE_DESCRIPTION_FIELD, STATUS_FIELD, VERSION_FIELD,
            ASSOCIATED_RULE_LIST_FIELD, UPDATE_TOKEN_FIELD, IS_SNAPSHOT_FIELD, HAS_PUBLISHED_VERSION_FIELD,
            FIREWALL_TYPE_FIELD, UPDATED_AT_FIELD));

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

    private UpdateTemplateResponse(BuilderImpl builder) {
        super(builder);
        this.templateId = builder.templateId;
        this.templateArn = builder.templateArn;
        this.templateName = builder.templateName;
        this.templateDescription = builder.templateDescription;
        this.status = builder.status;
        this.version = builder.version;
        // The list is taken from the builder without a further copy; builder setters already copy
        // what they receive, so the response does not share the caller's original collection.
        this.associatedRuleList = builder.associatedRuleList;
        this.updateToken = builder.updateToken;
        this.isSnapshot = builder.isSnapshot;
        this.hasPublishedVersion = builder.hasPublishedVersion;
        this.firewallType = builder.firewallType;
        this.updatedAt = builder.updatedAt;
    }

    public final String templateId() {
        return templateId;
    }

    public final String templateArn() {
        return templateArn;
    }

    public final String templateName() {
        return templateName;
    }

    public final String templateDescription() {
        return templateDescription;
    }

    public final EntityStatus status() {
        // Converts the raw stored string on each call; a value this client's EntityStatus does not
        // list still round-trips unchanged through statusAsString() and the builder.
        return EntityStatus.fromValue(status);
    }

    public final String statusAsString() {
        return status;
    }

    public final String version() {
        return version;
    }

    public final boolean hasAssociatedRuleList() {
        // Returns false for a null list and for the auto-construct placeholder, so callers can
        // tell "absent from the response" apart from "present but empty", which an empty list
        // alone cannot show.
        return associatedRuleList != null && !(associatedRuleList instanceof SdkAutoConstructList);
    }

    public final List<AssociatedRule> associatedRuleList() {
        return associatedRuleList;
    }

    public final String updateToken() {
        return updateToken;
    }

    public final Boolean isSnapshot() {
        return isSnapshot;
    }

    public final Boolean hasPublishedVersion() {
        return hasPublishedVersion;
    }

    public final TemplateFirewallType firewallType() {
        // Same raw-string storage as status: firewallTypeAsString() keeps values that
        // TemplateFirewallType does not list, and equality and hashing use that raw string.
        return TemplateFirewallType.fromValue(firewallType);
    }

    public final String firewallTypeAsString() {
        return firewallType;
    }

    public final Instant updatedAt() {
        return updatedAt;
    }

    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder so serialization frameworks can bind through the get/set bean
     * pairs on BuilderImpl.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        // Starts from the superclass hash so that responses whose SDK-level state differs also
        // tend to hash differently, matching equals.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(templateId());
        hashCode = 31 * hashCode + Objects.hashCode(templateArn());
        hashCode = 31 * hashCode + Objects.hashCode(templateName());
        hashCode = 31 * hashCode + Objects.hashCode(templateDescription());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(version());
        // Hashes null instead of the placeholder list, so an absent list and an explicit null hash
        // alike; this matches toString, which also prints null for the placeholder.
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
        // Both the superclass state and every modelled member must match; equalsBySdkFields on its
        // own skips whatever the superclass compares.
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
        if (!(obj instanceof UpdateTemplateResponse)) {
            return false;
        }
        UpdateTemplateResponse other = (UpdateTemplateResponse) obj;
        return Objects.equals(templateId(), other.templateId()) && Objects.equals(templateArn(), other.templateArn())
                && Objects.equals(templateName(), other.templateName())
                && Objects.equals(templateDescription(), other.templateDescription())
                && Objects.equals(statusAsString(), other.statusAsString()) && Objects.equals(version(), other.version())
                && hasAssociatedRuleList() == other.hasAssociatedRuleList()
                && Objects.equals(associatedRuleList(), other.associatedRuleList())
                && Objects.equals(updateToken(), other.updateToken()) && Objects.equals(isSnapshot(), other.isSnapshot())
                && Objects.equals(hasPublishedVersion(), other.hasPublishedVersion())
                && Objects.equals(firewallTypeAsString(), other.firewallTypeAsString())
                && Objects.equals(updatedAt(), other.updatedAt());
    }

    @Override
    public final String toString() {
        // The placeholder list prints as null so an absent list is not shown as an empty one.
        return ToString.builder("UpdateTemplateResponse").add("TemplateId", templateId())
                .add("TemplateArn", templateArn()).add("TemplateName", templateName())
                .add("TemplateDescription", templateDescription()).add("Status", statusAsString())
                .add("Version", version())
                .add("AssociatedRuleList", hasAssociatedRuleList() ? associatedRuleList() : null)
                .add("UpdateToken", updateToken()).add("IsSnapshot", isSnapshot())
                .add("HasPublishedVersion", hasPublishedVersion()).add("FirewallType", firewallTypeAsString())
                .add("UpdatedAt", updatedAt()).build();
    }

    /**
     * Looks members up by their wire member name, not by the Java accessor name; an unknown name
     * gives an empty Optional, and a class that does not match the stored type throws
     * ClassCastException from clazz.cast.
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
                // Unlike toString and hashCode, this returns the placeholder list itself rather
                // than null when the list is absent.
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
     * Keys must match the memberName of each SdkField exactly; the map is wrapped as unmodifiable,
     * so it can be shared by every instance and builder.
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
     * Adapts a typed accessor to the untyped form SdkField expects; the cast throws
     * ClassCastException if the marshaller passes an object of any other type.
     */
    private static <T> Function<Object, T> getter(Function<UpdateTemplateResponse, T> g) {
        return obj -> g.apply((UpdateTemplateResponse) obj);
    }

    /**
     * Same adaptation on the builder side: unmarshalling writes each member through the Builder
     * interface methods named above.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Mutable and not thread-safe; each builder holds its own copies of list members, while scalar
     * members are stored as given.
     */
    static final class BuilderImpl extends NetworkSecurityManagerResponse.BuilderImpl implements Builder {
        private String templateId;

        private String templateArn;

        private String templateName;

        private String templateDescription;

        private String status;

        private String version;

        /**
         * Starts as the shared auto-construct placeholder rather than null, so a builder that
         * never receives this member still hands out a non-null list, while
         * hasAssociatedRuleList() on the built response reports it as absent.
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
         * Runs through the fluent setters instead of plain field assignment, so the list is copied
         * again and changing the new builder leaves this response unchanged.
         */
        private BuilderImpl(UpdateTemplateResponse model) {
            super(model);
            templateId(model.templateId);
            templateArn(model.templateArn);
            templateName(model.templateName);
            templateDescription(model.templateDescription);
            status(model.status);
            version(model.version);
            // Passing the placeholder back in keeps the member absent, provided the copier keeps
            // the placeholder as it is.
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
            // A null enum clears the field instead of throwing, and the enum's toString() is the
            // stored wire string, so both overloads store the same representation.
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
            List<AssociatedRule.Builder> result = AssociatedRuleListCopier.copyToBuilder(this.associatedRuleList);
            // Reports the placeholder as null to bean-style callers, so a round trip through
            // getter and setter does not turn an absent list into an explicit empty one.
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Bean-style setter used by serialization frameworks: the builders are built into an
         * immutable copy when this is called, so later changes to them are not seen.
         */
        public final void setAssociatedRuleList(Collection<AssociatedRule.BuilderImpl> associatedRuleList) {
            this.associatedRuleList = AssociatedRuleListCopier.copyFromBuilder(associatedRuleList);
        }

        @Override
        public final Builder associatedRuleList(Collection<AssociatedRule> associatedRuleList) {
            // Copies the incoming collection, so later changes to the caller's collection do not
            // reach this builder or a response built from it.
            this.associatedRuleList = AssociatedRuleListCopier.copy(associatedRuleList);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder associatedRuleList(AssociatedRule... associatedRuleList) {
            // Varargs are wrapped and sent through the Collection overload, so they get the same
            // copy step.
            associatedRuleList(Arrays.asList(associatedRuleList));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder associatedRuleList(Consumer<AssociatedRule.Builder>... associatedRuleList) {
            // Each consumer is applied to a fresh AssociatedRule builder and built straight away;
            // the list keeps the order of the arguments, and whatever the copy step does with null
            // elements also applies here.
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
            // A null enum clears the stored firewall type; any other value is kept as its string
            // form, like status.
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
        public UpdateTemplateResponse build() {
            return new UpdateTemplateResponse(this);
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

    @Mutable
    @NotThreadSafe
    public interface Builder extends NetworkSecurityManagerResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, UpdateTemplateResponse> {
        /**
         * <p>
         * The identifier of the template.
         * </p>
         *
         * @param templateId
         *        The identifier of the template.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder templateId(String templateId);

        /**
         * <p>
         * The Amazon Resource Name (ARN) of the template.
         * </p>
         *
         * @param templateArn
         *        The Amazon Resource Name (ARN) of the template.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder templateArn(String templateArn);

        /**
         * <p>
         * The name of the template.
         * </p>
         *
         * @param templateName
         *        The name of the template.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder templateName(String templateName);

        /**
         * <p>
         * The description of the template.
         * </p>
         *
         * @param templateDescription
         *        The description of the template.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder templateDescription(String templateDescription);

        /**
         * <p>
         * The status of the template.
         * </p>
         *
         * @param status
         *        The status of the template.
         * @see EntityStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see EntityStatus
         */
        Builder status(String status);

        /**
         * <p>
         * The status of the template.
         * </p>
         *
         * @param status
         *        The status of the template.
         * @see EntityStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see EntityStatus
         */
        Builder status(EntityStatus status);

        /**
         * <p>
         * The version of the template.
         * </p>
         *
         * @param version
         *        The version of the template.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder version(String version);

        /**
         * <p>
         * A list of associated rules in this template.
         * </p>
         *
         * @param associatedRuleList
         *        A list of associated rules in this template.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder associatedRuleList(Collection<AssociatedRule> associatedRuleList);

        /**
         * <p>
         * A list of associated rules in this template.
         * </p>
         *
         * @param associatedRuleList
         *        A list of associated rules in this template.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder associatedRuleList(AssociatedRule... associatedRuleList);

        /**
         * <p>
         * A list of associated rules in this template.
         * </p>
         * This is a convenience method that creates an instance of the {@link AssociatedRule.Builder} avoiding the need
         * to create one manually via {@link AssociatedRule#builder()}.
         *
         * When the {@link Consumer} completes, {@link AssociatedRule.Builder#build()} is called immediately and its
         * result is passed to {@link #associatedRuleList(java.util.Collection)}.
         *
         * @param associatedRuleList
         *        a consumer that will call methods on {@link AssociatedRule.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #associatedRuleList(java.util.Collection)
         */
        Builder associatedRuleList(Consumer<AssociatedRule.Builder>... associatedRuleList);

        /**
         * <p>
         * The update token of the template.
         * </p>
         *
         * @param updateToken
         *        The update token of the template.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updateToken(String updateToken);

        /**
         * <p>
         * Indicates whether this template is a snapshot.
         * </p>
         *
         * @param isSnapshot
         *        Indicates whether this template is a snapshot.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder isSnapshot(Boolean isSnapshot);

        /**
         * <p>
         * Indicates whether this template has a published version.
         * </p>
         *
         * @param hasPublishedVersion
         *        Indicates whether this template has a published version.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder hasPublishedVersion(Boolean hasPublishedVersion);

        /**
         * <p>
         * The firewall type of the template.
         * </p>
         *
         * @param firewallType
         *        The firewall type of the template.
         * @see TemplateFirewallType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see TemplateFirewallType
         */
        Builder firewallType(String firewallType);

        /**
         * <p>
         * The firewall type of the template.
         * </p>
         *
         * @param firewallType
         *        The firewall type of the template.
         * @see TemplateFirewallType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see TemplateFirewallType
         */
        Builder firewallType(TemplateFirewallType firewallType);

        /**
         * <p>
         * The date and time when the template was updated.
         * </p>
         *
         * @param updatedAt
         *        The date and time when the template was updated.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updatedAt(Instant updatedAt);
    }
}
