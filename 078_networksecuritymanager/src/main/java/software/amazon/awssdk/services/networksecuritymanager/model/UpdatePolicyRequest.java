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
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class UpdatePolicyRequest extends NetworkSecurityManagerRequest implements
        ToCopyableBuilder<UpdatePolicyRequest.Builder, UpdatePolicyRequest> {
    private static final SdkField<String> POLICY_IDENTIFIER_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("policyIdentifier")
            .getter(getter(UpdatePolicyRequest::policyIdentifier))
            .setter(setter(Builder::policyIdentifier))
            .traits(LocationTrait.builder().location(MarshallLocation.PATH).locationName("policyIdentifier").build())
            .build();

    private static final SdkField<String> UPDATE_TOKEN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("updateToken")
            .getter(getter(UpdatePolicyRequest::updateToken))
            .setter(setter(Builder::updateToken))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updateToken").build())
            .build();

    private static final SdkField<String> POLICY_DESCRIPTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("policyDescription")
            .getter(getter(UpdatePolicyRequest::policyDescription))
            .setter(setter(Builder::policyDescription))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("policyDescription").build())
            .build();

    private static final SdkField<Integer> PRIORITY_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("priority")
            .getter(getter(UpdatePolicyRequest::priority))
            .setter(setter(Builder::priority))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("priority").build()).build();

    private static final SdkField<List<TemplateOrRuleReference>> ASSOCIATED_TEMPLATE_AND_RULE_LIST_FIELD = SdkField
            .<List<TemplateOrRuleReference>> builder(MarshallingType.LIST)
            .memberName("associatedTemplateAndRuleList")
            .getter(getter(UpdatePolicyRequest::associatedTemplateAndRuleList))
            .setter(setter(Builder::associatedTemplateAndRuleList))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("associatedTemplateAndRuleList")
                    .build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<TemplateOrRuleReference> builder(MarshallingType.SDK_POJO)
                                            .constructor(TemplateOrRuleReference::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<PolicyConfiguration> POLICY_CONFIGURATION_FIELD = SdkField
            .<PolicyConfiguration> builder(MarshallingType.SDK_POJO)
            .memberName("policyConfiguration")
            .getter(getter(UpdatePolicyRequest::policyConfiguration))
            .setter(setter(Builder::policyConfiguration))
            .constructor(PolicyConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("policyConfiguration").build())
            .build();

    private static final SdkField<Boolean> IS_PUBLISHED_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("isPublished")
            .getter(getter(UpdatePolicyRequest::isPublished))
            .setter(setter(Builder::isPublished))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("isPublished").build()).build();

    private static final SdkField<String> CLIENT_TOKEN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("clientToken")
            .getter(getter(UpdatePolicyRequest::clientToken))
            .setter(setter(Builder::clientToken))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("clientToken").build(),
                    DefaultValueTrait.idempotencyToken()).build();

    /**
     * This list holds every member in a fixed order, and generic marshalling and field walkers see
     * them in that order. A new member must be added both here and in
     * memberNameToFieldInitializer.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(POLICY_IDENTIFIER_FIELD,
            UPDATE_TOKEN_FIELD, POLICY_DESCRIPTION_FIELD, PRIORITY_FIELD, ASSOCIATED_TEMPLATE_AND_RULE_LIST_FIELD,
            POLICY_CONFIGURATION_FIELD, IS_PUBLISHED_FIELD, CLIENT_TOKEN_FIELD));

    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String policyIdentifier;

    private final String updateToken;

    private final String policyDescription;

    /**
     * The boxed Integer and Boolean members let null mean "not sent", which is separate from 0 or
     * false.
     */
    private final Integer priority;

    private final List<TemplateOrRuleReference> associatedTemplateAndRuleList;

    private final PolicyConfiguration policyConfiguration;

    private final Boolean isPublished;

    private final String clientToken;

    /**
     * Each field takes the builder's current reference. Builder setters replace references rather
     * than mutating them, so later calls on the builder do not change this request.
     */
    private UpdatePolicyRequest(BuilderImpl builder) {
        super(builder);
        this.policyIdentifier = builder.policyIdentifier;
        this.updateToken = builder.updateToken;
        this.policyDescription = builder.policyDescription;
        this.priority = builder.priority;
        this.associatedTemplateAndRuleList = builder.associatedTemplateAndRuleList;
        this.policyConfiguration = builder.policyConfiguration;
        this.isPublished = builder.isPublished;
        this.clientToken = builder.clientToken;
    }

    /**
     * <p>
     * Unique identifier of policy
     * </p>
     * 
     * @return Unique identifier of policy
     */
    public final String policyIdentifier() {
        return policyIdentifier;
    }

    /**
     * <p>
     * Token used for optimistic locking. Provide last updateToken to successfully update the resource.
     * </p>
     * 
     * @return Token used for optimistic locking. Provide last updateToken to successfully update the resource.
     */
    public final String updateToken() {
        return updateToken;
    }

    /**
     * <p>
     * Description of the policy 
     * </p>
     * 
     * @return Description of the policy 
     */
    public final String policyDescription() {
        return policyDescription;
    }

    /**
     * <p>
     * Priority of policy that determines order of evaluation.
     * </p>
     * 
     * @return Priority of policy that determines order of evaluation.
     */
    public final Integer priority() {
        return priority;
    }

    /**
     * For responses, this returns true if the service returned a value for the AssociatedTemplateAndRuleList property.
     * This DOES NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the
     * property). For requests, this returns true if a value for the property was specified in the request builder, and
     * false if a value was not specified.
     */
    public final boolean hasAssociatedTemplateAndRuleList() {
        // The sentinel check is what separates an unset list from an explicitly empty one. Both
        // are empty, so isEmpty() alone cannot tell them apart. A null reference, for example one
        // passed through Builder.associatedTemplateAndRuleList, also counts as not set.
        return associatedTemplateAndRuleList != null && !(associatedTemplateAndRuleList instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * List of template and/or rule identifiers with priority that are associated with firewall.
     * </p>
     * <p>
     * You can use {@link #hasAssociatedTemplateAndRuleList()} to see if a value was sent in this field.
     * </p>
     * 
     * @return List of template and/or rule identifiers with priority that are associated with firewall.
     */
    public final List<TemplateOrRuleReference> associatedTemplateAndRuleList() {
        return associatedTemplateAndRuleList;
    }

    /**
     * <p>
     * Firewall policy configuration associated with the policy
     * </p>
     * 
     * @return Firewall policy configuration associated with the policy
     */
    public final PolicyConfiguration policyConfiguration() {
        return policyConfiguration;
    }

    /**
     * <p>
     * Indicates whether policy is published.
     * </p>
     * 
     * @return Indicates whether policy is published.
     */
    public final Boolean isPublished() {
        return isPublished;
    }

    /**
     * <p>
     * Token used for idempotency.
     * </p>
     * 
     * @return Token used for idempotency.
     */
    public final String clientToken() {
        return clientToken;
    }

    /**
     * The new builder starts from every member of this request, including the base override
     * configuration.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * This exposes the builder implementation, whose get/set pairs suit bean-style
     * deserialisation.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        // Each step multiplies by 31 and adds the next hash. Overflow simply wraps, which is
        // harmless for a hash. For example, starting at 1 with a base hash of 5 gives 31 × 1 + 5 =
        // 36 before the first member is added.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(policyIdentifier());
        hashCode = 31 * hashCode + Objects.hashCode(updateToken());
        hashCode = 31 * hashCode + Objects.hashCode(policyDescription());
        hashCode = 31 * hashCode + Objects.hashCode(priority());
        // An unset list hashes as null rather than as an empty list. This keeps hashCode
        // consistent with equals, which separates the two cases through the has-check.
        hashCode = 31 * hashCode + Objects.hashCode(hasAssociatedTemplateAndRuleList() ? associatedTemplateAndRuleList()
                : null);
        hashCode = 31 * hashCode + Objects.hashCode(policyConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(isPublished());
        hashCode = 31 * hashCode + Objects.hashCode(clientToken());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality also needs the inherited base state to match. equalsBySdkFields alone compares
        // only the eight members listed here.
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
        // A subclass instance of another type cannot pass, because this class is final and the
        // check is by type.
        if (!(obj instanceof UpdatePolicyRequest)) {
            return false;
        }
        UpdatePolicyRequest other = (UpdatePolicyRequest) obj;
        return Objects.equals(policyIdentifier(), other.policyIdentifier())
                && Objects.equals(updateToken(), other.updateToken())
                && Objects.equals(policyDescription(), other.policyDescription())
                && Objects.equals(priority(), other.priority())
                && hasAssociatedTemplateAndRuleList() == other.hasAssociatedTemplateAndRuleList()
                && Objects.equals(associatedTemplateAndRuleList(), other.associatedTemplateAndRuleList())
                && Objects.equals(policyConfiguration(), other.policyConfiguration())
                && Objects.equals(isPublished(), other.isPublished()) && Objects.equals(clientToken(), other.clientToken());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        return ToString.builder("UpdatePolicyRequest").add("PolicyIdentifier", policyIdentifier())
                .add("UpdateToken", updateToken()).add("PolicyDescription", policyDescription()).add("Priority", priority())
                .add("AssociatedTemplateAndRuleList", hasAssociatedTemplateAndRuleList() ? associatedTemplateAndRuleList() : null)
                .add("PolicyConfiguration", policyConfiguration()).add("IsPublished", isPublished())
                .add("ClientToken", clientToken()).build();
    }

    /**
     * Names are the wire member names in lower camel case, not the capitalised names used by
     * toString. An unknown name yields empty, as does a member that is null. A clazz that does not
     * match the member's type throws ClassCastException from cast.
     */
    @Override
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "policyIdentifier":
            return Optional.ofNullable(clazz.cast(policyIdentifier()));
        case "updateToken":
            return Optional.ofNullable(clazz.cast(updateToken()));
        case "policyDescription":
            return Optional.ofNullable(clazz.cast(policyDescription()));
        case "priority":
            return Optional.ofNullable(clazz.cast(priority()));
        case "associatedTemplateAndRuleList":
            return Optional.ofNullable(clazz.cast(associatedTemplateAndRuleList()));
        case "policyConfiguration":
            return Optional.ofNullable(clazz.cast(policyConfiguration()));
        case "isPublished":
            return Optional.ofNullable(clazz.cast(isPublished()));
        case "clientToken":
            return Optional.ofNullable(clazz.cast(clientToken()));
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
     * The keys must match each field's memberName exactly, because lookups by name go through this
     * map. The map is made unmodifiable since it is shared by every instance and builder.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("policyIdentifier", POLICY_IDENTIFIER_FIELD);
        map.put("updateToken", UPDATE_TOKEN_FIELD);
        map.put("policyDescription", POLICY_DESCRIPTION_FIELD);
        map.put("priority", PRIORITY_FIELD);
        map.put("associatedTemplateAndRuleList", ASSOCIATED_TEMPLATE_AND_RULE_LIST_FIELD);
        map.put("policyConfiguration", POLICY_CONFIGURATION_FIELD);
        map.put("isPublished", IS_PUBLISHED_FIELD);
        map.put("clientToken", CLIENT_TOKEN_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * This adapts a typed getter to the untyped form SdkField needs. Passing an object that is not
     * an UpdatePolicyRequest fails with ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<UpdatePolicyRequest, T> g) {
        return obj -> g.apply((UpdatePolicyRequest) obj);
    }

    /**
     * This is the setter counterpart. The target object must be a Builder, which generic
     * unmarshalling provides.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends NetworkSecurityManagerRequest.Builder, SdkPojo,
            CopyableBuilder<Builder, UpdatePolicyRequest> {
        /**
         * <p>
         * Unique identifier of policy
         * </p>
         * 
         * @param policyIdentifier
         *        Unique identifier of policy
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder policyIdentifier(String policyIdentifier);

        /**
         * <p>
         * Token used for optimistic locking. Provide last updateToken to successfully update the resource.
         * </p>
         * 
         * @param updateToken
         *        Token used for optimistic locking. Provide last updateToken to successfully update the resource.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updateToken(String updateToken);

        /**
         * <p>
         * Description of the policy 
         * </p>
         * 
         * @param policyDescription
         *        Description of the policy 
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder policyDescription(String policyDescription);

        /**
         * <p>
         * Priority of policy that determines order of evaluation.
         * </p>
         * 
         * @param priority
         *        Priority of policy that determines order of evaluation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder priority(Integer priority);

        /**
         * <p>
         * List of template and/or rule identifiers with priority that are associated with firewall.
         * </p>
         * 
         * @param associatedTemplateAndRuleList
         *        List of template and/or rule identifiers with priority that are associated with firewall.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder associatedTemplateAndRuleList(Collection<TemplateOrRuleReference> associatedTemplateAndRuleList);

        /**
         * <p>
         * List of template and/or rule identifiers with priority that are associated with firewall.
         * </p>
         * 
         * @param associatedTemplateAndRuleList
         *        List of template and/or rule identifiers with priority that are associated with firewall.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder associatedTemplateAndRuleList(TemplateOrRuleReference... associatedTemplateAndRuleList);

        /**
         * <p>
         * List of template and/or rule identifiers with priority that are associated with firewall.
         * </p>
         * This is a convenience method that creates an instance of the {@link TemplateOrRuleReference.Builder} avoiding the
         * need to create one manually via {@link TemplateOrRuleReference#builder()}.
         *
         * When the {@link Consumer} completes, {@link TemplateOrRuleReference.Builder#build()} is called immediately and
         * its result is passed to {@link #associatedTemplateAndRuleList(java.util.Collection)}.
         * 
         * @param associatedTemplateAndRuleList
         *        a consumer that will call methods on {@link TemplateOrRuleReference.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #associatedTemplateAndRuleList(java.util.Collection)
         */
        Builder associatedTemplateAndRuleList(Consumer<TemplateOrRuleReference.Builder>... associatedTemplateAndRuleList);

        /**
         * <p>
         * Firewall policy configuration associated with the policy
         * </p>
         * 
         * @param policyConfiguration
         *        Firewall policy configuration associated with the policy
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder policyConfiguration(PolicyConfiguration policyConfiguration);

        /**
         * <p>
         * Firewall policy configuration associated with the policy
         * </p>
         * This is a convenience method that creates an instance of the {@link PolicyConfiguration.Builder} avoiding the need
         * to create one manually via {@link PolicyConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link PolicyConfiguration.Builder#build()} is called immediately and its
         * result is passed to {@link #policyConfiguration(PolicyConfiguration)}.
         * 
         * @param policyConfiguration
         *        a consumer that will call methods on {@link PolicyConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #policyConfiguration(PolicyConfiguration)
         */
        default Builder policyConfiguration(Consumer<PolicyConfiguration.Builder> policyConfiguration) {
            // The configuration is built at once and replaces any earlier value. Fields set by an
            // earlier call are not merged in.
            return policyConfiguration(PolicyConfiguration.builder().applyMutation(policyConfiguration).build());
        }

        /**
         * <p>
         * Indicates whether policy is published.
         * </p>
         * 
         * @param isPublished
         *        Indicates whether policy is published.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder isPublished(Boolean isPublished);

        /**
         * <p>
         * Token used for idempotency.
         * </p>
         * 
         * @param clientToken
         *        Token used for idempotency.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder clientToken(String clientToken);

        /**
         * This is redeclared so that chained calls keep returning this Builder type, not the
         * parent builder type.
         */
        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    static final class BuilderImpl extends NetworkSecurityManagerRequest.BuilderImpl implements Builder {
        private String policyIdentifier;

        private String updateToken;

        private String policyDescription;

        private Integer priority;

        /**
         * The list starts as the shared auto-construct sentinel rather than null, so "never set"
         * can be told apart from "set to an empty list". The sentinel is an empty list, so code
         * that reads it directly sees an empty list and never a null.
         */
        private List<TemplateOrRuleReference> associatedTemplateAndRuleList = DefaultSdkAutoConstructList.getInstance();

        private PolicyConfiguration policyConfiguration;

        private Boolean isPublished;

        private String clientToken;

        private BuilderImpl() {
        }

        /**
         * The base state is copied first, then each member of this request.
         */
        private BuilderImpl(UpdatePolicyRequest model) {
            super(model);
            policyIdentifier(model.policyIdentifier);
            updateToken(model.updateToken);
            policyDescription(model.policyDescription);
            priority(model.priority);
            // The stored list is sent back through the public setter, so it goes through the
            // copier again. An unset sentinel stays unset, which keeps the has-check result the
            // same after toBuilder.
            associatedTemplateAndRuleList(model.associatedTemplateAndRuleList);
            policyConfiguration(model.policyConfiguration);
            isPublished(model.isPublished);
            clientToken(model.clientToken);
        }

        public final String getPolicyIdentifier() {
            return policyIdentifier;
        }

        public final void setPolicyIdentifier(String policyIdentifier) {
            this.policyIdentifier = policyIdentifier;
        }

        @Override
        public final Builder policyIdentifier(String policyIdentifier) {
            this.policyIdentifier = policyIdentifier;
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
         * The bean-style get/set pairs in this class use builder types for nested members, which
         * lets serializers that work on builders fill a request in.
         */
        public final List<TemplateOrRuleReference.Builder> getAssociatedTemplateAndRuleList() {
            List<TemplateOrRuleReference.Builder> result = TemplateAndRuleReferenceListCopier
                    .copyToBuilder(this.associatedTemplateAndRuleList);
            // Bean-style callers get null for an unset list instead of the empty sentinel, which
            // matches the has-check on the built request. The test is made on the copier's result,
            // so that call has to keep the sentinel recognisable.
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setAssociatedTemplateAndRuleList(
                Collection<TemplateOrRuleReference.BuilderImpl> associatedTemplateAndRuleList) {
            this.associatedTemplateAndRuleList = TemplateAndRuleReferenceListCopier
                    .copyFromBuilder(associatedTemplateAndRuleList);
        }

        @Override
        public final Builder associatedTemplateAndRuleList(
                Collection<TemplateOrRuleReference> associatedTemplateAndRuleList) {
            // This replaces any earlier list as a whole; repeated calls do not append. Use the
            // result as is, because the has-check depends on what the copier returns.
            this.associatedTemplateAndRuleList = TemplateAndRuleReferenceListCopier.copy(associatedTemplateAndRuleList);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder associatedTemplateAndRuleList(TemplateOrRuleReference... associatedTemplateAndRuleList) {
            // Arrays.asList wraps the array without copying it. The copy step in the collection
            // setter keeps later changes to the array out of this builder.
            associatedTemplateAndRuleList(Arrays.asList(associatedTemplateAndRuleList));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder associatedTemplateAndRuleList(
                Consumer<TemplateOrRuleReference.Builder>... associatedTemplateAndRuleList) {
            // Each consumer gets its own fresh element builder, and the elements keep the order of
            // the arguments. All the elements together replace the earlier list.
            associatedTemplateAndRuleList(Stream.of(associatedTemplateAndRuleList)
                    .map(c -> TemplateOrRuleReference.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        public final PolicyConfiguration.Builder getPolicyConfiguration() {
            // This returns a new builder each time. Changes made to it have no effect here unless
            // it is passed back through setPolicyConfiguration.
            return policyConfiguration != null ? policyConfiguration.toBuilder() : null;
        }

        public final void setPolicyConfiguration(PolicyConfiguration.BuilderImpl policyConfiguration) {
            // A null argument clears the configuration; any other value is built at once.
            this.policyConfiguration = policyConfiguration != null ? policyConfiguration.build() : null;
        }

        @Override
        public final Builder policyConfiguration(PolicyConfiguration policyConfiguration) {
            this.policyConfiguration = policyConfiguration;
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

        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            // The base builder stores the configuration, and this override only narrows the return
            // type for chaining.
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        @Override
        public UpdatePolicyRequest build() {
            // No member is checked here. Required members such as policyIdentifier are not
            // enforced when the request is built.
            return new UpdatePolicyRequest(this);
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
