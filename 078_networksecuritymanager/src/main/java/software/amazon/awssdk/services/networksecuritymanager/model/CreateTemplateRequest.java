package software.amazon.awssdk.services.networksecuritymanager.model;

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
import software.amazon.awssdk.awscore.AwsRequestOverrideConfiguration;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.DefaultValueTrait;
import software.amazon.awssdk.core.traits.ListTrait;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.MapTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * <p>
 * Request structure for creating a new template with rule associations.
 * </p>
 */
public final class CreateTemplateRequest extends NetworkSecurityManagerRequest
        implements ToCopyableBuilder<CreateTemplateRequest.Builder, CreateTemplateRequest> {
    /**
     * The idempotency-token default trait lets the marshaller fill in a client token when none is
     * set, so repeated calls built from separate requests do not share a token by accident.
     */
    private static final SdkField<String> CLIENT_TOKEN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("clientToken").getter(getter(CreateTemplateRequest::clientToken))
            .setter(setter(Builder::clientToken))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("clientToken").build(),
                    DefaultValueTrait.idempotencyToken()).build();

    private static final SdkField<String> TEMPLATE_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("templateName").getter(getter(CreateTemplateRequest::templateName)).setter(setter(Builder::templateName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("templateName").build()).build();

    private static final SdkField<String> TEMPLATE_DESCRIPTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("templateDescription").getter(getter(CreateTemplateRequest::templateDescription))
            .setter(setter(Builder::templateDescription))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("templateDescription").build())
            .build();

    /**
     * Each element is marshalled as a RuleReference POJO built through RuleReference::builder; the
     * member location name is left null for the list itself.
     */
    private static final SdkField<List<RuleReference>> ASSOCIATED_RULE_LIST_FIELD = SdkField
            .<List<RuleReference>> builder(MarshallingType.LIST).memberName("associatedRuleList")
            .getter(getter(CreateTemplateRequest::associatedRuleList)).setter(setter(Builder::associatedRuleList))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("associatedRuleList").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<RuleReference> builder(MarshallingType.SDK_POJO).constructor(RuleReference::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * The getter reads the raw string, not the enum, so values the SDK does not know still
     * round-trip unchanged through marshalling.
     */
    private static final SdkField<String> FIREWALL_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("firewallType").getter(getter(CreateTemplateRequest::firewallTypeAsString))
            .setter(setter(Builder::firewallType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("firewallType").build()).build();

    private static final SdkField<Boolean> IS_PUBLISHED_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("isPublished").getter(getter(CreateTemplateRequest::isPublished)).setter(setter(Builder::isPublished))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("isPublished").build()).build();

    /**
     * Map keys and values are both plain strings carried in the payload under "key" and "value".
     */
    private static final SdkField<Map<String, String>> TAGS_FIELD = SdkField
            .<Map<String, String>> builder(MarshallingType.MAP)
            .memberName("tags")
            .getter(getter(CreateTemplateRequest::tags))
            .setter(setter(Builder::tags))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("tags").build(),
                    MapTrait
                            .builder()
                            .keyLocationName("key")
                            .valueLocationName("value")
                            .valueFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("value").build()).build()).build()).build();

    /**
     * This order is the order fields are visited when marshalling and unmarshalling; it is kept
     * unmodifiable because every instance and builder returns this same list.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(CLIENT_TOKEN_FIELD,
            TEMPLATE_NAME_FIELD, TEMPLATE_DESCRIPTION_FIELD, ASSOCIATED_RULE_LIST_FIELD, FIREWALL_TYPE_FIELD, IS_PUBLISHED_FIELD,
            TAGS_FIELD));

    /**
     * This must run after all the field constants above, since static initializers run top to
     * bottom and an earlier call would store nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String clientToken;

    private final String templateName;

    private final String templateDescription;

    private final List<RuleReference> associatedRuleList;

    private final String firewallType;

    private final Boolean isPublished;

    private final Map<String, String> tags;

    /**
     * Collections are taken from the builder as they stand; the builder's setters already copied
     * them, so the request keeps whatever copy the builder holds, including the auto-construct
     * placeholders when nothing was set.
     */
    private CreateTemplateRequest(BuilderImpl builder) {
        super(builder);
        this.clientToken = builder.clientToken;
        this.templateName = builder.templateName;
        this.templateDescription = builder.templateDescription;
        this.associatedRuleList = builder.associatedRuleList;
        this.firewallType = builder.firewallType;
        this.isPublished = builder.isPublished;
        this.tags = builder.tags;
    }

    /**
     * <p>
     * The client token for idempotency.
     * </p>
     * 
     * @return The client token for idempotency.
     */
    public final String clientToken() {
        return clientToken;
    }

    /**
     * <p>
     * The name of the template.
     * </p>
     * 
     * @return The name of the template.
     */
    public final String templateName() {
        return templateName;
    }

    /**
     * <p>
     * A description of the template.
     * </p>
     * 
     * @return A description of the template.
     */
    public final String templateDescription() {
        return templateDescription;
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
        // An unset list is a shared auto-construct placeholder, not null, so this returns false
        // both for null and for the placeholder; an explicitly set empty list returns true.
        return associatedRuleList != null && !(associatedRuleList instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The list of rule associations to include in the template.
     * </p>
     * 
     * @return The list of rule associations to include in the template.
     */
    public final List<RuleReference> associatedRuleList() {
        return associatedRuleList;
    }

    /**
     * <p>
     * The type of firewall.
     * </p>
     * <note>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #firewallType} will
     * return {@link TemplateFirewallType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available
     * from {@link #firewallTypeAsString}.
     * </p>
     * </note>
     * 
     * @return The type of firewall.
     * @see TemplateFirewallType
     */
    public final TemplateFirewallType firewallType() {
        // Unknown raw strings map to UNKNOWN_TO_SDK_VERSION; use firewallTypeAsString to see the
        // exact value sent or received.
        return TemplateFirewallType.fromValue(firewallType);
    }

    /**
     * <p>
     * The type of firewall.
     * </p>
     * <note>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #firewallType} will
     * return {@link TemplateFirewallType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available
     * from {@link #firewallTypeAsString}.
     * </p>
     * </note>
     * 
     * @return The type of firewall.
     * @see TemplateFirewallType
     */
    public final String firewallTypeAsString() {
        return firewallType;
    }

    /**
     * <p>
     * Whether to auto-publish the template.
     * </p>
     * 
     * @return Whether to auto-publish the template.
     */
    public final Boolean isPublished() {
        return isPublished;
    }

    /**
     * For responses, this returns true if the service returned a value for the Tags property. This DOES NOT check that
     * the value is non-empty (for which, you should check the <code>isEmpty()</code> method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasTags() {
        // Same rule as hasAssociatedRuleList: the auto-construct placeholder map counts as unset,
        // while an explicitly set empty map counts as set.
        return tags != null && !(tags instanceof SdkAutoConstructMap);
    }

    /**
     * <p>
     * Tags to apply to the created template.
     * </p>
     * 
     * @return Tags to apply to the created template.
     */
    public final Map<String, String> tags() {
        return tags;
    }

    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(clientToken());
        hashCode = 31 * hashCode + Objects.hashCode(templateName());
        hashCode = 31 * hashCode + Objects.hashCode(templateDescription());
        // The list only feeds the hash when it was actually set, so an unset request and one with
        // the placeholder hash the same; this must stay in step with equalsBySdkFields.
        hashCode = 31 * hashCode + Objects.hashCode(hasAssociatedRuleList() ? associatedRuleList() : null);
        hashCode = 31 * hashCode + Objects.hashCode(firewallTypeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(isPublished());
        hashCode = 31 * hashCode + Objects.hashCode(hasTags() ? tags() : null);
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the base-class state and the SDK fields must match for two requests to be equal.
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
        if (!(obj instanceof CreateTemplateRequest)) {
            return false;
        }
        CreateTemplateRequest other = (CreateTemplateRequest) obj;
        // hasAssociatedRuleList and hasTags are compared on their own before the values, so an
        // explicitly empty collection is not equal to an unset one even where the collections
        // themselves might compare equal.
        return Objects.equals(clientToken(), other.clientToken()) && Objects.equals(templateName(), other.templateName())
                && Objects.equals(templateDescription(), other.templateDescription())
                && hasAssociatedRuleList() == other.hasAssociatedRuleList()
                && Objects.equals(associatedRuleList(), other.associatedRuleList())
                && Objects.equals(firewallTypeAsString(), other.firewallTypeAsString())
                && Objects.equals(isPublished(), other.isPublished()) && hasTags() == other.hasTags()
                && Objects.equals(tags(), other.tags());
    }

    @Override
    public final String toString() {
        // Unset collections print as null rather than as an empty list or map, which keeps "not
        // specified" apart from "specified as empty" in logs.
        return ToString.builder("CreateTemplateRequest").add("ClientToken", clientToken())
                .add("TemplateName", templateName()).add("TemplateDescription", templateDescription())
                .add("AssociatedRuleList", hasAssociatedRuleList() ? associatedRuleList() : null)
                .add("FirewallType", firewallTypeAsString()).add("IsPublished", isPublished())
                .add("Tags", hasTags() ? tags() : null).build();
    }

    /**
     * Returns empty for an unknown field name; a known field whose value is null also gives empty.
     * A clazz that does not fit the stored type throws ClassCastException from the cast.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "clientToken":
            return Optional.ofNullable(clazz.cast(clientToken()));
        case "templateName":
            return Optional.ofNullable(clazz.cast(templateName()));
        case "templateDescription":
            return Optional.ofNullable(clazz.cast(templateDescription()));
        case "associatedRuleList":
            return Optional.ofNullable(clazz.cast(associatedRuleList()));
        case "firewallType":
            // The raw string is returned here, so callers must ask for String, not
            // TemplateFirewallType.
            return Optional.ofNullable(clazz.cast(firewallTypeAsString()));
        case "isPublished":
            return Optional.ofNullable(clazz.cast(isPublished()));
        case "tags":
            return Optional.ofNullable(clazz.cast(tags()));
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
     * Keys must match the memberName of each field above, since lookups by name go through this
     * map.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("clientToken", CLIENT_TOKEN_FIELD);
        map.put("templateName", TEMPLATE_NAME_FIELD);
        map.put("templateDescription", TEMPLATE_DESCRIPTION_FIELD);
        map.put("associatedRuleList", ASSOCIATED_RULE_LIST_FIELD);
        map.put("firewallType", FIREWALL_TYPE_FIELD);
        map.put("isPublished", IS_PUBLISHED_FIELD);
        map.put("tags", TAGS_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the untyped form SdkField expects; passing anything other than a
     * CreateTemplateRequest throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<CreateTemplateRequest, T> g) {
        return obj -> g.apply((CreateTemplateRequest) obj);
    }

    /**
     * Adapts a typed builder setter in the same way; the target object must be a Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends NetworkSecurityManagerRequest.Builder,
            SdkPojo,
            CopyableBuilder<Builder, CreateTemplateRequest> {
        /**
         * <p>
         * The client token for idempotency.
         * </p>
         * 
         * @param clientToken
         *        The client token for idempotency.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder clientToken(String clientToken);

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
         * A description of the template.
         * </p>
         * 
         * @param templateDescription
         *        A description of the template.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder templateDescription(String templateDescription);

        /**
         * <p>
         * The list of rule associations to include in the template.
         * </p>
         * 
         * @param associatedRuleList
         *        The list of rule associations to include in the template.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder associatedRuleList(Collection<RuleReference> associatedRuleList);

        /**
         * <p>
         * The list of rule associations to include in the template.
         * </p>
         * 
         * @param associatedRuleList
         *        The list of rule associations to include in the template.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder associatedRuleList(RuleReference... associatedRuleList);

        /**
         * <p>
         * The list of rule associations to include in the template.
         * </p>
         * This is a convenience method that creates an instance of the {@link RuleReference.Builder} avoiding the need
         * to create one manually via {@link RuleReference#builder()}.
         *
         * When the {@link Consumer} completes, {@link RuleReference.Builder#build()} is called immediately and its
         * result is passed to {@link #associatedRuleList(List<RuleReference>)}.
         * 
         * @param associatedRuleList
         *        a consumer that will call methods on {@link RuleReference.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #associatedRuleList(java.util.Collection<RuleReference>)
         */
        Builder associatedRuleList(Consumer<RuleReference.Builder>... associatedRuleList);

        /**
         * <p>
         * The type of firewall.
         * </p>
         * 
         * @param firewallType
         *        The type of firewall.
         * @see TemplateFirewallType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see TemplateFirewallType
         */
        Builder firewallType(String firewallType);

        /**
         * <p>
         * The type of firewall.
         * </p>
         * 
         * @param firewallType
         *        The type of firewall.
         * @see TemplateFirewallType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see TemplateFirewallType
         */
        Builder firewallType(TemplateFirewallType firewallType);

        /**
         * <p>
         * Whether to auto-publish the template.
         * </p>
         * 
         * @param isPublished
         *        Whether to auto-publish the template.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder isPublished(Boolean isPublished);

        /**
         * <p>
         * Tags to apply to the created template.
         * </p>
         * 
         * @param tags
         *        Tags to apply to the created template.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder tags(Map<String, String> tags);

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    static final class BuilderImpl extends NetworkSecurityManagerRequest.BuilderImpl implements Builder {
        private String clientToken;

        private String templateName;

        private String templateDescription;

        /**
         * Starts as the shared auto-construct placeholder so that a builder with no list set
         * builds a request whose hasAssociatedRuleList is false.
         */
        private List<RuleReference> associatedRuleList = DefaultSdkAutoConstructList.getInstance();

        private String firewallType;

        private Boolean isPublished;

        /**
         * Same placeholder approach for tags, so hasTags stays false unless tags are set.
         */
        private Map<String, String> tags = DefaultSdkAutoConstructMap.getInstance();

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters so the collections are copied again, and a builder made
         * from a request does not share mutable lists or maps with that request.
         */
        private BuilderImpl(CreateTemplateRequest model) {
            super(model);
            clientToken(model.clientToken);
            templateName(model.templateName);
            templateDescription(model.templateDescription);
            associatedRuleList(model.associatedRuleList);
            firewallType(model.firewallType);
            isPublished(model.isPublished);
            tags(model.tags);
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

        /**
         * Returns builders for each element; the placeholder comes back as null so that bean-style
         * serializers see the list as unset rather than empty.
         */
        public final List<RuleReference.Builder> getAssociatedRuleList() {
            List<RuleReference.Builder> result = RuleReferenceListCopier.copyToBuilder(this.associatedRuleList);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Builds RuleReference objects from the given builder implementations and stores the
         * copied result in place of the argument.
         */
        public final void setAssociatedRuleList(Collection<RuleReference.BuilderImpl> associatedRuleList) {
            this.associatedRuleList = RuleReferenceListCopier.copyFromBuilder(associatedRuleList);
        }

        @Override
        public final Builder associatedRuleList(Collection<RuleReference> associatedRuleList) {
            // Stores a copy, so later changes to the caller's collection do not reach the builder
            // or any request built from it.
            this.associatedRuleList = RuleReferenceListCopier.copy(associatedRuleList);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder associatedRuleList(RuleReference... associatedRuleList) {
            // Arrays.asList wraps the varargs array, and the Collection overload then copies it,
            // so changes to the array after this call are not seen.
            associatedRuleList(Arrays.asList(associatedRuleList));
            return this;
        }

        /**
         * Each consumer is applied to a fresh RuleReference builder and built immediately, so the
         * list holds finished RuleReference objects in the same order as the consumers, and later
         * changes to a consumer have no effect.
         */
        @Override
        @SafeVarargs
        public final Builder associatedRuleList(Consumer<RuleReference.Builder>... associatedRuleList) {
            associatedRuleList(Stream.of(associatedRuleList).map(c -> RuleReference.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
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
            // A null enum clears the field instead of throwing; otherwise the enum's string form
            // is stored, the same as calling the String overload.
            this.firewallType(firewallType == null ? null : firewallType.toString());
            return this;
        }

        public final Boolean getIsPublished() {
            return isPublished;
        }

        public final void setIsPublished(Boolean isPublished) {
            this.isPublished = isPublished;
        }

        @Override
        public final Builder isPublished(Boolean isPublished) {
            this.isPublished = isPublished;
            return this;
        }

        /**
         * Hides the placeholder map as null so bean-style access treats unset tags as absent.
         */
        public final Map<String, String> getTags() {
            if (tags instanceof SdkAutoConstructMap) {
                return null;
            }
            return tags;
        }

        public final void setTags(Map<String, String> tags) {
            // Copies the map, so the caller keeps ownership of the original.
            this.tags = TagMapCopier.copy(tags);
        }

        @Override
        public final Builder tags(Map<String, String> tags) {
            // Copies the map in the same way as setTags; later changes to the argument are not
            // seen.
            this.tags = TagMapCopier.copy(tags);
            return this;
        }

        /**
         * Narrows the base-class return type to this Builder so chained calls keep the
         * request-specific methods.
         */
        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        @Override
        public CreateTemplateRequest build() {
            return new CreateTemplateRequest(this);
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
