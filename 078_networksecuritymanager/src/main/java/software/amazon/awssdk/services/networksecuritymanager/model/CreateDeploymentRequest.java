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

public final class CreateDeploymentRequest extends NetworkSecurityManagerRequest implements
        ToCopyableBuilder<CreateDeploymentRequest.Builder, CreateDeploymentRequest> {
    /**
     * The idempotency-token default trait lets the SDK fill in a generated token when the caller
     * leaves clientToken null, so a retried call carries the same token and the service can treat
     * it as one create.
     */
    private static final SdkField<String> CLIENT_TOKEN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("clientToken").getter(getter(CreateDeploymentRequest::clientToken))
            .setter(setter(Builder::clientToken))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("clientToken").build(),
                    DefaultValueTrait.idempotencyToken()).build();

    private static final SdkField<String> DEPLOYMENT_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("deploymentName").getter(getter(CreateDeploymentRequest::deploymentName))
            .setter(setter(Builder::deploymentName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("deploymentName").build()).build();

    private static final SdkField<String> DEPLOYMENT_DESCRIPTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("deploymentDescription").getter(getter(CreateDeploymentRequest::deploymentDescription))
            .setter(setter(Builder::deploymentDescription))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("deploymentDescription").build())
            .build();

    private static final SdkField<DeploymentConfiguration> DEPLOYMENT_CONFIGURATION_FIELD = SdkField
            .<DeploymentConfiguration> builder(MarshallingType.SDK_POJO).memberName("deploymentConfiguration")
            .getter(getter(CreateDeploymentRequest::deploymentConfiguration)).setter(setter(Builder::deploymentConfiguration))
            .constructor(DeploymentConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("deploymentConfiguration").build())
            .build();

    private static final SdkField<List<PolicyReference>> ASSOCIATED_POLICY_LIST_FIELD = SdkField
            .<List<PolicyReference>> builder(MarshallingType.LIST).memberName("associatedPolicyList")
            .getter(getter(CreateDeploymentRequest::associatedPolicyList))
            .setter(setter(Builder::associatedPolicyList))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("associatedPolicyList").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField
                                            .<PolicyReference> builder(MarshallingType.SDK_POJO)
                                            .constructor(PolicyReference::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<List<ScopeReference>> ASSOCIATED_SCOPE_LIST_FIELD = SdkField
            .<List<ScopeReference>> builder(MarshallingType.LIST).memberName("associatedScopeList")
            .getter(getter(CreateDeploymentRequest::associatedScopeList))
            .setter(setter(Builder::associatedScopeList))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("associatedScopeList").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField
                                            .<ScopeReference> builder(MarshallingType.SDK_POJO)
                                            .constructor(ScopeReference::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<Boolean> IS_PUBLISHED_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("isPublished").getter(getter(CreateDeploymentRequest::isPublished)).setter(setter(Builder::isPublished))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("isPublished").build()).build();

    private static final SdkField<Map<String, String>> TAGS_FIELD = SdkField
            .<Map<String, String>> builder(MarshallingType.MAP).memberName("tags").getter(getter(CreateDeploymentRequest::tags))
            .setter(setter(Builder::tags))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("tags").build(),
                    MapTrait
                            .builder()
                            .keyLocationName("key")
                            .valueLocationName("value")
                            .valueFieldInfo(
                                    SdkField
                                            .<String> builder(MarshallingType.STRING)
                                            .traits(
                                                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                            .locationName("value").build()).build()).build()).build();

    /**
     * The order of this list is the order the fields are visited when the request is marshalled;
     * keep it in step with SDK_NAME_TO_FIELD when adding or removing a member.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(CLIENT_TOKEN_FIELD,
            DEPLOYMENT_NAME_FIELD, DEPLOYMENT_DESCRIPTION_FIELD, DEPLOYMENT_CONFIGURATION_FIELD, ASSOCIATED_POLICY_LIST_FIELD,
            ASSOCIATED_SCOPE_LIST_FIELD, IS_PUBLISHED_FIELD, TAGS_FIELD));

    /**
     * Keyed by the wire member name, not the Java getter name; getValueForField switches on the
     * same strings, so a rename must change both.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String clientToken;

    private final String deploymentName;

    private final String deploymentDescription;

    private final DeploymentConfiguration deploymentConfiguration;

    private final List<PolicyReference> associatedPolicyList;

    private final List<ScopeReference> associatedScopeList;

    private final Boolean isPublished;

    private final Map<String, String> tags;

    /**
     * Fields are taken by reference from the builder; the list and map setters already copied
     * them, so later builder changes do not reach a built request through the same collection.
     */
    private CreateDeploymentRequest(BuilderImpl builder) {
        super(builder);
        this.clientToken = builder.clientToken;
        this.deploymentName = builder.deploymentName;
        this.deploymentDescription = builder.deploymentDescription;
        this.deploymentConfiguration = builder.deploymentConfiguration;
        this.associatedPolicyList = builder.associatedPolicyList;
        this.associatedScopeList = builder.associatedScopeList;
        this.isPublished = builder.isPublished;
        this.tags = builder.tags;
    }

    /**
     * An idempotency token to track the deployment request. An example could be a randomly generated key.
     * 
     * 
     * @return An idempotency token to track the deployment request. An example could be a randomly generated key.
     */
    public final String clientToken() {
        return clientToken;
    }

    /**
     * A name for the deployment to help identify and manage it.
     * 
     * 
     * @return A name for the deployment to help identify and manage it.
     */
    public final String deploymentName() {
        return deploymentName;
    }

    /**
     * A description of the firewall deployment. This helps identify the deployment's purpose and distinguishes it from
     * other deployments.
     * 
     * 
     * @return A description of the firewall deployment. This helps identify the deployment's purpose and distinguishes
     *         it from other deployments.
     */
    public final String deploymentDescription() {
        return deploymentDescription;
    }

    /**
     * The deployment configuration that specifies the network settings and VPC configurations for the firewall
     * deployment.
     * 
     * 
     * @return The deployment configuration that specifies the network settings and VPC configurations for the firewall
     *         deployment.
     */
    public final DeploymentConfiguration deploymentConfiguration() {
        return deploymentConfiguration;
    }

    /**
     * For responses, this returns true if the service returned a value for the AssociatedPolicyList property. This DOES
     * NOT check that the value is non-empty (for which, you should check the `isEmpty()` method on the property). This
     * is useful because the SDK will never return a null collection or map, but you may need to differentiate between
     * the service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasAssociatedPolicyList() {
        // An auto-construct list is the placeholder the builder starts with, so this is false both
        // for null and for a list the caller never set, while an explicitly set empty list gives
        // true.
        return associatedPolicyList != null && !(associatedPolicyList instanceof SdkAutoConstructList);
    }

    /**
     * A list of security policies to associate with the firewall deployment. Policies define network traffic filtering
     * rules for the firewall.
     * 
     * 
     * @return A list of security policies to associate with the firewall deployment. Policies define network traffic
     *         filtering rules for the firewall.
     */
    public final List<PolicyReference> associatedPolicyList() {
        return associatedPolicyList;
    }

    /**
     * For responses, this returns true if the service returned a value for the AssociatedScopeList property. This DOES
     * NOT check that the value is non-empty (for which, you should check the `isEmpty()` method on the property). This
     * is useful because the SDK will never return a null collection or map, but you may need to differentiate between
     * the service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasAssociatedScopeList() {
        // Same rule as hasAssociatedPolicyList: only a list the caller set counts, even an empty
        // one.
        return associatedScopeList != null && !(associatedScopeList instanceof SdkAutoConstructList);
    }

    /**
     * A list of security scopes to associate with the firewall deployment. Scopes define network traffic
     * classification.
     * 
     * 
     * @return A list of security scopes to associate with the firewall deployment. Scopes define network traffic
     *         classification.
     */
    public final List<ScopeReference> associatedScopeList() {
        return associatedScopeList;
    }

    /**
     * Indicates whether the deployment should be published for monitoring and reporting.
     * 
     * 
     * @return Indicates whether the deployment should be published for monitoring and reporting.
     */
    public final Boolean isPublished() {
        return isPublished;
    }

    /**
     * For responses, this returns true if the service returned a value for the Tags property. This DOES NOT check that
     * the value is non-empty (for which, you should check the `isEmpty()` method on the property). This is useful
     * because the SDK will never return a null collection or map, but you may need to differentiate between the service
     * returning nothing (or null) and the service returning an empty collection or map. For requests, this returns true
     * if a value for the property was specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasTags() {
        // False for null and for the auto-construct placeholder map; an explicitly set empty map
        // gives true.
        return tags != null && !(tags instanceof SdkAutoConstructMap);
    }

    /**
     * Metadata key-value pairs to associate with the deployment. Tags can help organize and categorize resources for
     * management purposes.
     * 
     * 
     * @return Metadata key-value pairs to associate with the deployment. Tags can help organize and categorize
     *         resources for management purposes.
     */
    public final Map<String, String> tags() {
        return tags;
    }

    @Override
    public Builder toBuilder() {
        // The new builder holds copies of the collections, so editing it leaves this request
        // unchanged.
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
        hashCode = 31 * hashCode + Objects.hashCode(deploymentName());
        hashCode = 31 * hashCode + Objects.hashCode(deploymentDescription());
        hashCode = 31 * hashCode + Objects.hashCode(deploymentConfiguration());
        // Unset collections hash as null, so an unset list and a null list give the same hash,
        // matching equalsBySdkFields, which compares the has flags first.
        hashCode = 31 * hashCode + Objects.hashCode(hasAssociatedPolicyList() ? associatedPolicyList() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasAssociatedScopeList() ? associatedScopeList() : null);
        hashCode = 31 * hashCode + Objects.hashCode(isPublished());
        hashCode = 31 * hashCode + Objects.hashCode(hasTags() ? tags() : null);
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the base request state (such as override configuration) and every SDK field must
        // match; equalsBySdkFields alone ignores the base part.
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
        if (!(obj instanceof CreateDeploymentRequest)) {
            return false;
        }
        CreateDeploymentRequest other = (CreateDeploymentRequest) obj;
        // The has flags are compared before the values so that an unset list and an explicitly set
        // empty list are not equal even though both read as empty.
        return Objects.equals(clientToken(), other.clientToken()) && Objects.equals(deploymentName(), other.deploymentName())
                && Objects.equals(deploymentDescription(), other.deploymentDescription())
                && Objects.equals(deploymentConfiguration(), other.deploymentConfiguration())
                && hasAssociatedPolicyList() == other.hasAssociatedPolicyList()
                && Objects.equals(associatedPolicyList(), other.associatedPolicyList())
                && hasAssociatedScopeList() == other.hasAssociatedScopeList()
                && Objects.equals(associatedScopeList(), other.associatedScopeList())
                && Objects.equals(isPublished(), other.isPublished()) && hasTags() == other.hasTags()
                && Objects.equals(tags(), other.tags());
    }

    @Override
    public final String toString() {
        return ToString.builder("CreateDeploymentRequest").add("ClientToken", clientToken())
                .add("DeploymentName", deploymentName()).add("DeploymentDescription", deploymentDescription())
                .add("DeploymentConfiguration", deploymentConfiguration())
                .add("AssociatedPolicyList", hasAssociatedPolicyList() ? associatedPolicyList() : null)
                .add("AssociatedScopeList", hasAssociatedScopeList() ? associatedScopeList() : null)
                .add("IsPublished", isPublished()).add("Tags", hasTags() ? tags() : null).build();
    }

    /**
     * Returns empty both for an unknown field name and for a field whose value is null; clazz.cast
     * throws ClassCastException if the value is not of the requested type.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "clientToken":
            return Optional.ofNullable(clazz.cast(clientToken()));
        case "deploymentName":
            return Optional.ofNullable(clazz.cast(deploymentName()));
        case "deploymentDescription":
            return Optional.ofNullable(clazz.cast(deploymentDescription()));
        case "deploymentConfiguration":
            return Optional.ofNullable(clazz.cast(deploymentConfiguration()));
        case "associatedPolicyList":
            return Optional.ofNullable(clazz.cast(associatedPolicyList()));
        case "associatedScopeList":
            return Optional.ofNullable(clazz.cast(associatedScopeList()));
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

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("clientToken", CLIENT_TOKEN_FIELD);
        map.put("deploymentName", DEPLOYMENT_NAME_FIELD);
        map.put("deploymentDescription", DEPLOYMENT_DESCRIPTION_FIELD);
        map.put("deploymentConfiguration", DEPLOYMENT_CONFIGURATION_FIELD);
        map.put("associatedPolicyList", ASSOCIATED_POLICY_LIST_FIELD);
        map.put("associatedScopeList", ASSOCIATED_SCOPE_LIST_FIELD);
        map.put("isPublished", IS_PUBLISHED_FIELD);
        map.put("tags", TAGS_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the Object-based form SdkField needs; the cast fails if anything
     * other than a CreateDeploymentRequest is passed.
     */
    private static <T> Function<Object, T> getter(Function<CreateDeploymentRequest, T> g) {
        return obj -> g.apply((CreateDeploymentRequest) obj);
    }

    /**
     * The setter targets the Builder, not the request, because the request is immutable and
     * unmarshalling fills a builder first.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends NetworkSecurityManagerRequest.Builder, SdkPojo,
            CopyableBuilder<Builder, CreateDeploymentRequest> {
        /**
         * An idempotency token to track the deployment request. An example could be a randomly generated key.
         * 
         * 
         * @param clientToken
         *        An idempotency token to track the deployment request. An example could be a randomly generated key.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder clientToken(String clientToken);

        /**
         * A name for the deployment to help identify and manage it.
         * 
         * 
         * @param deploymentName
         *        A name for the deployment to help identify and manage it.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder deploymentName(String deploymentName);

        /**
         * A description of the firewall deployment. This helps identify the deployment's purpose and distinguishes it
         * from other deployments.
         * 
         * 
         * @param deploymentDescription
         *        A description of the firewall deployment. This helps identify the deployment's purpose and
         *        distinguishes it from other deployments.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder deploymentDescription(String deploymentDescription);

        /**
         * The deployment configuration that specifies the network settings and VPC configurations for the firewall
         * deployment.
         * 
         * 
         * @param deploymentConfiguration
         *        The deployment configuration that specifies the network settings and VPC configurations for the
         *        firewall deployment.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder deploymentConfiguration(DeploymentConfiguration deploymentConfiguration);

        /**
         * The deployment configuration that specifies the network settings and VPC configurations for the firewall
         * deployment.
         * <p>
         * This is a convenience method that creates an instance of the {@link DeploymentConfiguration.Builder} avoiding
         * the need to create one manually via {@link DeploymentConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link DeploymentConfiguration.Builder#build()} is called immediately
         * and its result is passed to {@link #deploymentConfiguration(DeploymentConfiguration)}.
         * 
         * @param deploymentConfiguration
         *        a consumer that will call methods on {@link DeploymentConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #deploymentConfiguration(DeploymentConfiguration)
         */
        default Builder deploymentConfiguration(Consumer<DeploymentConfiguration.Builder> deploymentConfiguration) {
            // The consumer runs on a new builder and its result replaces any configuration set
            // before; it does not merge into the existing value.
            return deploymentConfiguration(DeploymentConfiguration.builder().applyMutation(deploymentConfiguration).build());
        }

        /**
         * A list of security policies to associate with the firewall deployment. Policies define network traffic
         * filtering rules for the firewall.
         * 
         * 
         * @param associatedPolicyList
         *        A list of security policies to associate with the firewall deployment. Policies define network traffic
         *        filtering rules for the firewall.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder associatedPolicyList(Collection<PolicyReference> associatedPolicyList);

        /**
         * A list of security policies to associate with the firewall deployment. Policies define network traffic
         * filtering rules for the firewall.
         * 
         * 
         * @param associatedPolicyList
         *        A list of security policies to associate with the firewall deployment. Policies define network traffic
         *        filtering rules for the firewall.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder associatedPolicyList(PolicyReference... associatedPolicyList);

        /**
         * A list of security policies to associate with the firewall deployment. Policies define network traffic
         * filtering rules for the firewall.
         * <p>
         * This is a convenience method that creates an instance of the {@link PolicyReference.Builder} avoiding the need
         * to create one manually via {@link PolicyReference#builder()}.
         *
         * When the {@link Consumer} completes, {@link PolicyReference.Builder#build()} is called immediately and its
         * result is passed to {@link #associatedPolicyList(Collection)}.
         * 
         * @param associatedPolicyList
         *        a consumer that will call methods on {@link PolicyReference.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #associatedPolicyList(java.util.Collection)
         */
        Builder associatedPolicyList(Consumer<PolicyReference.Builder>... associatedPolicyList);

        /**
         * A list of security scopes to associate with the firewall deployment. Scopes define network traffic
         * classification.
         * 
         * 
         * @param associatedScopeList
         *        A list of security scopes to associate with the firewall deployment. Scopes define network traffic
         *        classification.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder associatedScopeList(Collection<ScopeReference> associatedScopeList);

        /**
         * A list of security scopes to associate with the firewall deployment. Scopes define network traffic
         * classification.
         * 
         * 
         * @param associatedScopeList
         *        A list of security scopes to associate with the firewall deployment. Scopes define network traffic
         *        classification.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder associatedScopeList(ScopeReference... associatedScopeList);

        /**
         * A list of security scopes to associate with the firewall deployment. Scopes define network traffic
         * classification.
         * <p>
         * This is a convenience method that creates an instance of the {@link ScopeReference.Builder} avoiding the need
         * to create one manually via {@link ScopeReference#builder()}.
         *
         * When the {@link Consumer} completes, {@link ScopeReference.Builder#build()} is called immediately and its
         * result is passed to {@link #associatedScopeList(Collection)}.
         * 
         * @param associatedScopeList
         *        a consumer that will call methods on {@link ScopeReference.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #associatedScopeList(java.util.Collection)
         */
        Builder associatedScopeList(Consumer<ScopeReference.Builder>... associatedScopeList);

        /**
         * Indicates whether the deployment should be published for monitoring and reporting.
         * 
         * 
         * @param isPublished
         *        Indicates whether the deployment should be published for monitoring and reporting.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder isPublished(Boolean isPublished);

        /**
         * Metadata key-value pairs to associate with the deployment. Tags can help organize and categorize resources
         * for management purposes.
         * 
         * 
         * @param tags
         *        Metadata key-value pairs to associate with the deployment. Tags can help organize and categorize
         *        resources for management purposes.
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

        private String deploymentName;

        private String deploymentDescription;

        private DeploymentConfiguration deploymentConfiguration;

        /**
         * Starts as the shared auto-construct placeholder rather than null, so an unset list reads
         * as empty but hasAssociatedPolicyList still reports it as unset.
         */
        private List<PolicyReference> associatedPolicyList = DefaultSdkAutoConstructList.getInstance();

        private List<ScopeReference> associatedScopeList = DefaultSdkAutoConstructList.getInstance();

        private Boolean isPublished;

        /**
         * Same placeholder scheme as the lists: unset tags read as an empty map yet hasTags stays
         * false.
         */
        private Map<String, String> tags = DefaultSdkAutoConstructMap.getInstance();

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters so the collections are copied again, keeping the new
         * builder and the source request from sharing mutable lists or maps.
         */
        private BuilderImpl(CreateDeploymentRequest model) {
            super(model);
            clientToken(model.clientToken);
            deploymentName(model.deploymentName);
            deploymentDescription(model.deploymentDescription);
            deploymentConfiguration(model.deploymentConfiguration);
            associatedPolicyList(model.associatedPolicyList);
            associatedScopeList(model.associatedScopeList);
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

        public final String getDeploymentName() {
            return deploymentName;
        }

        public final void setDeploymentName(String deploymentName) {
            this.deploymentName = deploymentName;
        }

        @Override
        public final Builder deploymentName(String deploymentName) {
            this.deploymentName = deploymentName;
            return this;
        }

        public final String getDeploymentDescription() {
            return deploymentDescription;
        }

        public final void setDeploymentDescription(String deploymentDescription) {
            this.deploymentDescription = deploymentDescription;
        }

        @Override
        public final Builder deploymentDescription(String deploymentDescription) {
            this.deploymentDescription = deploymentDescription;
            return this;
        }

        public final DeploymentConfiguration.Builder getDeploymentConfiguration() {
            // Hands back a fresh builder of the stored value, so changing the returned builder
            // does not alter this builder's configuration until it is set again.
            return deploymentConfiguration != null ? deploymentConfiguration.toBuilder() : null;
        }

        public final void setDeploymentConfiguration(DeploymentConfiguration.BuilderImpl deploymentConfiguration) {
            // A null builder clears the field instead of building an empty configuration.
            this.deploymentConfiguration = deploymentConfiguration != null ? deploymentConfiguration.build() : null;
        }

        @Override
        public final Builder deploymentConfiguration(DeploymentConfiguration deploymentConfiguration) {
            this.deploymentConfiguration = deploymentConfiguration;
            return this;
        }

        /**
         * Converts the stored models to builders for bean-style access; null is returned in place
         * of the placeholder so serializers see the list as absent rather than empty.
         */
        public final List<PolicyReference.Builder> getAssociatedPolicyList() {
            List<PolicyReference.Builder> result = PolicyReferenceListCopier.copyToBuilder(this.associatedPolicyList);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Builds each element from its builder while copying, so the stored list holds finished
         * PolicyReference models.
         */
        public final void setAssociatedPolicyList(Collection<PolicyReference.BuilderImpl> associatedPolicyList) {
            this.associatedPolicyList = PolicyReferenceListCopier.copyFromBuilder(associatedPolicyList);
        }

        @Override
        public final Builder associatedPolicyList(Collection<PolicyReference> associatedPolicyList) {
            // Copies the caller's collection, so later changes to it do not affect this builder.
            this.associatedPolicyList = PolicyReferenceListCopier.copy(associatedPolicyList);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder associatedPolicyList(PolicyReference... associatedPolicyList) {
            // A null varargs array makes Arrays.asList throw NullPointerException, unlike passing
            // a null collection to the collection overload.
            associatedPolicyList(Arrays.asList(associatedPolicyList));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder associatedPolicyList(Consumer<PolicyReference.Builder>... associatedPolicyList) {
            // Each consumer gets its own fresh PolicyReference builder; the results keep the order
            // of the consumers.
            associatedPolicyList(Stream.of(associatedPolicyList)
                    .map(c -> PolicyReference.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        /**
         * As with the policy list, null stands for the unset placeholder so bean-style callers see
         * it as absent.
         */
        public final List<ScopeReference.Builder> getAssociatedScopeList() {
            List<ScopeReference.Builder> result = ScopeReferenceListCopier.copyToBuilder(this.associatedScopeList);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setAssociatedScopeList(Collection<ScopeReference.BuilderImpl> associatedScopeList) {
            this.associatedScopeList = ScopeReferenceListCopier.copyFromBuilder(associatedScopeList);
        }

        @Override
        public final Builder associatedScopeList(Collection<ScopeReference> associatedScopeList) {
            // Copies the caller's collection so later changes to it are not seen here.
            this.associatedScopeList = ScopeReferenceListCopier.copy(associatedScopeList);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder associatedScopeList(ScopeReference... associatedScopeList) {
            associatedScopeList(Arrays.asList(associatedScopeList));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder associatedScopeList(Consumer<ScopeReference.Builder>... associatedScopeList) {
            // Each consumer configures its own fresh ScopeReference builder, in argument order.
            associatedScopeList(Stream.of(associatedScopeList)
                    .map(c -> ScopeReference.builder().applyMutation(c).build()).collect(Collectors.toList()));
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

        public final Map<String, String> getTags() {
            // The placeholder map is reported as null so bean-style access tells unset apart from
            // an explicit empty map.
            if (tags instanceof SdkAutoConstructMap) {
                return null;
            }
            return tags;
        }

        public final void setTags(Map<String, String> tags) {
            // Copies the map so the caller's later changes do not leak into this builder.
            this.tags = TagMapCopier.copy(tags);
        }

        @Override
        public final Builder tags(Map<String, String> tags) {
            this.tags = TagMapCopier.copy(tags);
            return this;
        }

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
        public CreateDeploymentRequest build() {
            // Each call makes a new request from the current builder state; the builder stays
            // usable afterwards.
            return new CreateDeploymentRequest(this);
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
