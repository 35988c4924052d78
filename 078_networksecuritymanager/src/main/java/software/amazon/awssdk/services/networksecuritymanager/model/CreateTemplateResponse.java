/*
 * Holds the result of a create-template call as an immutable value object. The SDK reads and
 * writes it through the SdkField table: each field pairs a getter on the response with a setter on
 * the builder and places the value in the payload under its member name. Callers get a mutable
 * BuilderImpl from builder() or toBuilder(), set values with fluent or bean-style setters, and
 * call build(), which moves every value into the final fields. Status and firewall type are stored
 * as raw strings and turned into enums only on read. The rule list separates "never set" from "set
 * to empty" with an auto-construct marker, and equality, hashing and printing all respect that
 * split.
 */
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

public final class CreateTemplateResponse extends NetworkSecurityManagerResponse implements
        ToCopyableBuilder<CreateTemplateResponse.Builder, CreateTemplateResponse> {
    /**
     * Each field descriptor ties the JSON member name to a getter on the finished response and a
     * setter on the builder, so marshalling code can move values without knowing this class.
     */
    private static final SdkField<String> TEMPLATE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("templateId").getter(getter(CreateTemplateResponse::templateId)).setter(setter(Builder::templateId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("templateId").build()).build();

    private static final SdkField<String> TEMPLATE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("templateArn").getter(getter(CreateTemplateResponse::templateArn)).setter(setter(Builder::templateArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("templateArn").build()).build();

    private static final SdkField<String> TEMPLATE_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("templateName").getter(getter(CreateTemplateResponse::templateName)).setter(setter(Builder::templateName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("templateName").build()).build();

    private static final SdkField<String> TEMPLATE_DESCRIPTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("templateDescription").getter(getter(CreateTemplateResponse::templateDescription))
            .setter(setter(Builder::templateDescription))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("templateDescription").build())
            .build();

    /**
     * The getter is statusAsString, not status(), so the raw wire string is written back exactly
     * as received, even when it has no matching EntityStatus constant.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("status").getter(getter(CreateTemplateResponse::statusAsString)).setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

    private static final SdkField<String> VERSION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("version").getter(getter(CreateTemplateResponse::version)).setter(setter(Builder::version))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("version").build()).build();

    /**
     * List fields need two descriptors: the outer one for the list and, inside ListTrait, one for
     * each element, built as a nested object through AssociatedRule::builder.
     */
    private static final SdkField<List<AssociatedRule>> ASSOCIATED_RULE_LIST_FIELD = SdkField
            .<List<AssociatedRule>> builder(MarshallingType.LIST).memberName("associatedRuleList")
            .getter(getter(CreateTemplateResponse::associatedRuleList))
            .setter(setter(Builder::associatedRuleList))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("associatedRuleList").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<AssociatedRule> builder(MarshallingType.SDK_POJO)
                                            .constructor(AssociatedRule::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build()).build()).build()).build();

    private static final SdkField<String> UPDATE_TOKEN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("updateToken").getter(getter(CreateTemplateResponse::updateToken)).setter(setter(Builder::updateToken))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updateToken").build()).build();

    private static final SdkField<Boolean> IS_SNAPSHOT_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("isSnapshot").getter(getter(CreateTemplateResponse::isSnapshot)).setter(setter(Builder::isSnapshot))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("isSnapshot").build()).build();

    private static final SdkField<Boolean> HAS_PUBLISHED_VERSION_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("hasPublishedVersion").getter(getter(CreateTemplateResponse::hasPublishedVersion))
            .setter(setter(Builder::hasPublishedVersion))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("hasPublishedVersion").build())
            .build();

    /**
     * Uses firewallTypeAsString for the same reason as status: the raw string, not the enum,
     * travels through marshalling.
     */
    private static final SdkField<String> FIREWALL_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("firewallType").getter(getter(CreateTemplateResponse::firewallTypeAsString))
            .setter(setter(Builder::firewallType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("firewallType").build()).build();

    /**
     * Unlike the other fields, this adds a TimestampFormatTrait, so the instant is read and
     * written as an ISO 8601 string in the payload.
     */
    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("updatedAt").getter(getter(CreateTemplateResponse::updatedAt)).setter(setter(Builder::updatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * Lists all twelve field descriptors; sdkFields() on both the response and the builder return
     * this same unmodifiable list.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(TEMPLATE_ID_FIELD,
            TEMPLATE_ARN_FIELD, TEMPLATE_NAME_FIELD, TEMPLATE_DESCRIPTION_FIELD, STATUS_FIELD, VERSION_FIELD,
            ASSOCIATED_RULE_LIST_FIELD, UPDATE_TOKEN_FIELD, IS_SNAPSHOT_FIELD, HAS_PUBLISHED_VERSION_FIELD,
            FIREWALL_TYPE_FIELD, UPDATED_AT_FIELD));

    /**
     * Must be declared after all the field constants, because static fields initialize in source
     * order and the initializer reads them; placed earlier, the map would hold nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String templateId;

    private final String templateArn;

    private final String templateName;

    private final String templateDescription;

    private final String status;

    private final String version;

    /**
     * May hold the auto-construct marker list rather than real data; hasAssociatedRuleList() is
     * the way to tell the two apart.
     */
    private final List<AssociatedRule> associatedRuleList;

    private final String updateToken;

    private final Boolean isSnapshot;

    private final Boolean hasPublishedVersion;

    private final String firewallType;

    private final Instant updatedAt;

    /**
     * Only build() calls this constructor. super(builder) must run first and carries the base
     * response state; each field then takes the builder's value as is, and the list reference is
     * assigned directly without passing through the copier again.
     */
    private CreateTemplateResponse(BuilderImpl builder) {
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

    /**
     * Converts the stored string on every call through EntityStatus.fromValue; use
     * statusAsString() when the exact server value is needed.
     */
    public final EntityStatus status() {
        return EntityStatus.fromValue(status);
    }

    public final String statusAsString() {
        return status;
    }

    public final String version() {
        return version;
    }

    /**
     * False both for null and for the marker list the builder starts with, so it reports whether a
     * rule list was actually set rather than whether it has elements.
     */
    public final boolean hasAssociatedRuleList() {
        return associatedRuleList != null && !(associatedRuleList instanceof SdkAutoConstructList);
    }

    /**
     * Returns the stored list even when it is only the auto-construct marker; check
     * hasAssociatedRuleList() first to tell an unset list from a real one.
     */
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

    /**
     * Like status(), maps the raw string through TemplateFirewallType.fromValue each time it is
     * called.
     */
    public final TemplateFirewallType firewallType() {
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
        // The builder constructor re-applies every value through its fluent setters, so the list
        // is routed through AssociatedRuleListCopier on the way in.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes BuilderImpl, whose getX/setX bean pairs, such as getIsSnapshot and setIsSnapshot,
     * mirror each field for tools that fill objects by bean naming.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Starts at 1 and for each value multiplies by 31 and adds that value's hash; nulls add 0
        // through Objects.hashCode. For example, if super.hashCode() were 5, the first step gives
        // 31 * 1 + 5 = 36.
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(templateId());
        hashCode = 31 * hashCode + Objects.hashCode(templateArn());
        hashCode = 31 * hashCode + Objects.hashCode(templateName());
        hashCode = 31 * hashCode + Objects.hashCode(templateDescription());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(version());
        // An unset (marker) list hashes like null, matching how equalsBySdkFields and toString
        // treat it.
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
        // Requires both the base response check and the field-by-field check to pass.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        // Compares only the modeled fields, never base response state; the same instance is equal
        // at once, and null or other types are never equal.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof CreateTemplateResponse)) {
            return false;
        }
        CreateTemplateResponse other = (CreateTemplateResponse) obj;
        // The hasAssociatedRuleList comparison comes before the list comparison so an unset list
        // and an explicitly set empty list are unequal even if the two lists compare equal as
        // lists. Enum-backed fields are compared as raw strings.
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
        // Prints the unset marker list as null, so output shows whether the rules were really set.
        return ToString.builder("CreateTemplateResponse").add("TemplateId", templateId()).add("TemplateArn", templateArn())
                .add("TemplateName", templateName()).add("TemplateDescription", templateDescription())
                .add("Status", statusAsString()).add("Version", version())
                .add("AssociatedRuleList", hasAssociatedRuleList() ? associatedRuleList() : null)
                .add("UpdateToken", updateToken()).add("IsSnapshot", isSnapshot())
                .add("HasPublishedVersion", hasPublishedVersion()).add("FirewallType", firewallTypeAsString())
                .add("UpdatedAt", updatedAt()).build();
    }

    /**
     * Looks a value up by its JSON member name; unknown names and null values both give
     * Optional.empty(). clazz.cast throws ClassCastException if clazz does not match the stored
     * type, e.g. asking for Integer on "templateId". Enum fields come back as raw strings, and
     * "associatedRuleList" returns the stored list even when it is only the marker.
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
     * Keys match each descriptor's memberName; the map is wrapped unmodifiable so the shared
     * static instance cannot be changed by callers.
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
     * Adapts a typed getter to the untyped form SdkField expects; passing any object other than a
     * CreateTemplateResponse throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<CreateTemplateResponse, T> g) {
        return obj -> g.apply((CreateTemplateResponse) obj);
    }

    /**
     * Same adaptation for setters: the target object is cast to Builder before the typed setter
     * runs.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Fluent setters return the same builder so calls chain; per the annotations it is mutable and
     * not meant for use from several threads without outside locking.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends NetworkSecurityManagerResponse.Builder,
            SdkPojo, CopyableBuilder<Builder, CreateTemplateResponse> {
        Builder templateId(String templateId);

        Builder templateArn(String templateArn);

        Builder templateName(String templateName);

        Builder templateDescription(String templateDescription);

        /**
         * Both status overloads store a string; the enum form stores its toString() value, and
         * null clears the field.
         */
        Builder status(String status);

        Builder status(EntityStatus status);

        Builder version(String version);

        /**
         * Three ways to set rules: a collection, individual rules, or consumers that each
         * configure one new rule builder; all end in the collection form.
         */
        Builder associatedRuleList(Collection<AssociatedRule> associatedRuleList);

        Builder associatedRuleList(AssociatedRule... associatedRuleList);

        Builder associatedRuleList(Consumer<AssociatedRule.Builder>... associatedRuleList);

        Builder updateToken(String updateToken);

        Builder isSnapshot(Boolean isSnapshot);

        Builder hasPublishedVersion(Boolean hasPublishedVersion);

        Builder firewallType(String firewallType);

        Builder firewallType(TemplateFirewallType firewallType);

        Builder updatedAt(Instant updatedAt);
    }

    /**
     * Keeps each field twice reachable: fluent setters from Builder and getX/setX bean methods,
     * which write the same private fields.
     */
    static final class BuilderImpl extends NetworkSecurityManagerResponse.BuilderImpl implements Builder {
        private String templateId;

        private String templateArn;

        private String templateName;

        private String templateDescription;

        private String status;

        private String version;

        /**
         * Starts as the shared auto-construct marker, which is how an untouched builder later
         * reports hasAssociatedRuleList() as false.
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
         * Used by toBuilder(); super(model) restores base response state before each field is
         * re-applied through its fluent setter.
         */
        private BuilderImpl(CreateTemplateResponse model) {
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
            // Null maps to null so clearing works the same as with the string overload; otherwise
            // the enum's toString() value becomes the stored string.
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

        /**
         * Converts stored rules into rule builders through AssociatedRuleListCopier.copyToBuilder;
         * if the result is the marker list, it returns null so bean-style readers see "unset"
         * instead of an empty list.
         */
        public final List<AssociatedRule.Builder> getAssociatedRuleList() {
            List<AssociatedRule.Builder> result = AssociatedRuleListCopier.copyToBuilder(this.associatedRuleList);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Bean-style counterpart that takes rule builders and turns them back into rules through
         * AssociatedRuleListCopier.copyFromBuilder.
         */
        public final void setAssociatedRuleList(Collection<AssociatedRule.BuilderImpl> associatedRuleList) {
            this.associatedRuleList = AssociatedRuleListCopier.copyFromBuilder(associatedRuleList);
        }

        @Override
        public final Builder associatedRuleList(Collection<AssociatedRule> associatedRuleList) {
            // Every fluent list setter ends here, so the copier step applies to all three
            // overloads.
            this.associatedRuleList = AssociatedRuleListCopier.copy(associatedRuleList);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder associatedRuleList(AssociatedRule... associatedRuleList) {
            // Wraps the varargs array as a fixed-size list and hands it to the collection
            // overload.
            associatedRuleList(Arrays.asList(associatedRuleList));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder associatedRuleList(Consumer<AssociatedRule.Builder>... associatedRuleList) {
            // Each consumer gets a fresh AssociatedRule builder, which is built right away; two
            // consumers yield a list of two rules in the same order as the arguments.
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
            // Same null handling as status(EntityStatus): null clears the field, otherwise the
            // enum's string value is kept.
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
        public CreateTemplateResponse build() {
            // Each call creates a new response from the builder's current values, so the builder
            // can be changed and built again afterward.
            return new CreateTemplateResponse(this);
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
