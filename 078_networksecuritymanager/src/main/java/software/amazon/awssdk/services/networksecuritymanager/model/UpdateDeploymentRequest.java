/*
 * Models the request for updating a deployment and the builder that produces it. The static
 * SdkField table tells the marshaller where each value goes: the deployment identifier goes into
 * the request path and all other members go into the JSON payload. A caller fills a BuilderImpl
 * through fluent or bean-style setters, and build() copies its fields into the immutable request.
 * toBuilder() runs the other way, so a request can be changed and rebuilt. The two list members
 * start as the SDK auto-construct marker, which lets hasAssociatedPolicyList() and
 * hasAssociatedScopeList() tell an untouched list apart from one set on purpose, even an empty
 * one.
 */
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

/**
 * Immutable request whose members are final and set only from a BuilderImpl. Equality, hashing and
 * printing treat an auto-construct list as absent.
 */
public final class UpdateDeploymentRequest extends NetworkSecurityManagerRequest implements
        ToCopyableBuilder<UpdateDeploymentRequest.Builder, UpdateDeploymentRequest> {
    /**
     * The PATH location makes the marshaller put this value into the request URI under the name
     * deploymentIdentifier instead of into the body.
     */
    private static final SdkField<String> DEPLOYMENT_IDENTIFIER_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("deploymentIdentifier")
            .getter(getter(UpdateDeploymentRequest::deploymentIdentifier))
            .setter(setter(Builder::deploymentIdentifier))
            .traits(LocationTrait.builder().location(MarshallLocation.PATH).locationName("deploymentIdentifier").build())
            .build();

    /**
     * Goes into the request body. The field binds the member name to this class's getter and to
     * Builder's setter, so the generic marshaller and unmarshaller can read and write it without
     * knowing the concrete type.
     */
    private static final SdkField<String> UPDATE_TOKEN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("updateToken")
            .getter(getter(UpdateDeploymentRequest::updateToken))
            .setter(setter(Builder::updateToken))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updateToken").build()).build();

    private static final SdkField<String> DEPLOYMENT_DESCRIPTION_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("deploymentDescription")
            .getter(getter(UpdateDeploymentRequest::deploymentDescription))
            .setter(setter(Builder::deploymentDescription))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("deploymentDescription").build())
            .build();

    /**
     * SDK_POJO marshalling with a constructor of DeploymentConfiguration::builder lets the
     * unmarshaller create a nested builder and fill it field by field before it is built.
     */
    private static final SdkField<DeploymentConfiguration> DEPLOYMENT_CONFIGURATION_FIELD = SdkField
            .<DeploymentConfiguration> builder(MarshallingType.SDK_POJO)
            .memberName("deploymentConfiguration")
            .getter(getter(UpdateDeploymentRequest::deploymentConfiguration))
            .setter(setter(Builder::deploymentConfiguration))
            .constructor(DeploymentConfiguration::builder)
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("deploymentConfiguration").build())
            .build();

    /**
     * A LIST field whose ListTrait gives the element type: each PolicyReference is marshalled as a
     * nested object, and its builder constructor is used when one is read back.
     */
    private static final SdkField<List<PolicyReference>> ASSOCIATED_POLICY_LIST_FIELD = SdkField
            .<List<PolicyReference>> builder(MarshallingType.LIST)
            .memberName("associatedPolicyList")
            .getter(getter(UpdateDeploymentRequest::associatedPolicyList))
            .setter(setter(Builder::associatedPolicyList))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("associatedPolicyList").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<PolicyReference> builder(MarshallingType.SDK_POJO)
                                            .constructor(PolicyReference::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * Same layout as the policy list, with ScopeReference elements built through
     * ScopeReference::builder.
     */
    private static final SdkField<List<ScopeReference>> ASSOCIATED_SCOPE_LIST_FIELD = SdkField
            .<List<ScopeReference>> builder(MarshallingType.LIST)
            .memberName("associatedScopeList")
            .getter(getter(UpdateDeploymentRequest::associatedScopeList))
            .setter(setter(Builder::associatedScopeList))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("associatedScopeList").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<ScopeReference> builder(MarshallingType.SDK_POJO)
                                            .constructor(ScopeReference::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<Boolean> IS_PUBLISHED_FIELD = SdkField
            .<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("isPublished")
            .getter(getter(UpdateDeploymentRequest::isPublished))
            .setter(setter(Builder::isPublished))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("isPublished").build()).build();

    /**
     * DefaultValueTrait.idempotencyToken() marks this member as the idempotency token, so the SDK
     * can supply a generated value when the caller leaves it unset.
     */
    private static final SdkField<String> CLIENT_TOKEN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("clientToken")
            .getter(getter(UpdateDeploymentRequest::clientToken))
            .setter(setter(Builder::clientToken))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("clientToken").build(),
                    DefaultValueTrait.idempotencyToken()).build();

    /**
     * The order of this list is the order in which sdkFields() reports members to the marshaller.
     * It is wrapped unmodifiable because the one shared instance is returned from both the request
     * and the builder.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(DEPLOYMENT_IDENTIFIER_FIELD, UPDATE_TOKEN_FIELD, DEPLOYMENT_DESCRIPTION_FIELD,
                    DEPLOYMENT_CONFIGURATION_FIELD, ASSOCIATED_POLICY_LIST_FIELD, ASSOCIATED_SCOPE_LIST_FIELD,
                    IS_PUBLISHED_FIELD, CLIENT_TOKEN_FIELD));

    /**
     * Static initializers run in textual order, so this line must stay below every *_FIELD
     * constant. If it moved above them, the map would capture null entries.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String deploymentIdentifier;

    private final String updateToken;

    private final String deploymentDescription;

    private final DeploymentConfiguration deploymentConfiguration;

    /**
     * Holds either caller data or the auto-construct marker passed on from the builder. Use
     * hasAssociatedPolicyList() to tell the two apart, because both are non-null.
     */
    private final List<PolicyReference> associatedPolicyList;

    private final List<ScopeReference> associatedScopeList;

    private final Boolean isPublished;

    private final String clientToken;

    /**
     * Copies references from the builder without any validation, so members the caller never set
     * stay null, or stay the auto-construct marker for the lists.
     */
    private UpdateDeploymentRequest(BuilderImpl builder) {
        super(builder);
        this.deploymentIdentifier = builder.deploymentIdentifier;
        this.updateToken = builder.updateToken;
        this.deploymentDescription = builder.deploymentDescription;
        this.deploymentConfiguration = builder.deploymentConfiguration;
        this.associatedPolicyList = builder.associatedPolicyList;
        this.associatedScopeList = builder.associatedScopeList;
        this.isPublished = builder.isPublished;
        this.clientToken = builder.clientToken;
    }

    public final String deploymentIdentifier() {
        return deploymentIdentifier;
    }

    public final String updateToken() {
        return updateToken;
    }

    public final String deploymentDescription() {
        return deploymentDescription;
    }

    public final DeploymentConfiguration deploymentConfiguration() {
        return deploymentConfiguration;
    }

    /**
     * Returns true if the AssociatedPolicyList property holds a value rather than the auto-constructed default.
     * 
     * @return True if the AssociatedPolicyList property was populated.
     */
    public final boolean hasAssociatedPolicyList() {
        // A null check alone is not enough: the builder's default is a non-null marker list, and
        // only the instanceof test shows that the caller never supplied one.
        return associatedPolicyList != null && !(associatedPolicyList instanceof SdkAutoConstructList);
    }

    public final List<PolicyReference> associatedPolicyList() {
        return associatedPolicyList;
    }

    /**
     * Returns true if the AssociatedScopeList property holds a value rather than the auto-constructed default.
     * 
     * @return True if the AssociatedScopeList property was populated.
     */
    public final boolean hasAssociatedScopeList() {
        return associatedScopeList != null && !(associatedScopeList instanceof SdkAutoConstructList);
    }

    /**
     * Never returns null for a request built from an untouched builder. It returns the marker list
     * instead, which callers should check with hasAssociatedScopeList().
     */
    public final List<ScopeReference> associatedScopeList() {
        return associatedScopeList;
    }

    public final Boolean isPublished() {
        return isPublished;
    }

    public final String clientToken() {
        return clientToken;
    }

    @Override
    public Builder toBuilder() {
        // Seeds a new builder with every member of this request, so changing the builder and
        // calling build() yields a new request and leaves this one unchanged.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes BuilderImpl, the class with the bean-style get/set pairs, to code that populates
     * builders by reflection.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Standard 31-based combination that starts from the superclass hash, so override
        // configuration also contributes.
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(deploymentIdentifier());
        hashCode = 31 * hashCode + Objects.hashCode(updateToken());
        hashCode = 31 * hashCode + Objects.hashCode(deploymentDescription());
        hashCode = 31 * hashCode + Objects.hashCode(deploymentConfiguration());
        // The marker list is hashed as null, so an untouched list and an explicit null give the
        // same hash. For example, two requests that differ only in that way hash equally.
        hashCode = 31 * hashCode + Objects.hashCode(hasAssociatedPolicyList() ? associatedPolicyList() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasAssociatedScopeList() ? associatedScopeList() : null);
        hashCode = 31 * hashCode + Objects.hashCode(isPublished());
        hashCode = 31 * hashCode + Objects.hashCode(clientToken());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both parts must hold: super.equals covers state kept by the parent request, and
        // equalsBySdkFields covers the eight members declared here.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        // Identity short-circuit. Then null and foreign types are rejected before the cast below
        // can fail.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof UpdateDeploymentRequest)) {
            return false;
        }
        UpdateDeploymentRequest other = (UpdateDeploymentRequest) obj;
        // The has-flags are compared before the lists themselves. A request whose policy list was
        // set to an empty list and one whose list was left untouched may hold lists that compare
        // equal, yet the flags differ, so the requests are unequal.
        return Objects.equals(deploymentIdentifier(), other.deploymentIdentifier())
                && Objects.equals(updateToken(), other.updateToken())
                && Objects.equals(deploymentDescription(), other.deploymentDescription())
                && Objects.equals(deploymentConfiguration(), other.deploymentConfiguration())
                && hasAssociatedPolicyList() == other.hasAssociatedPolicyList()
                && Objects.equals(associatedPolicyList(), other.associatedPolicyList())
                && hasAssociatedScopeList() == other.hasAssociatedScopeList()
                && Objects.equals(associatedScopeList(), other.associatedScopeList())
                && Objects.equals(isPublished(), other.isPublished()) && Objects.equals(clientToken(), other.clientToken());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        // Lists appear as null when they hold only the marker, so the output tells an explicitly
        // empty list ("[]") apart from an unset one.
        return ToString.builder("UpdateDeploymentRequest").add("DeploymentIdentifier", deploymentIdentifier())
                .add("UpdateToken", updateToken()).add("DeploymentDescription", deploymentDescription())
                .add("DeploymentConfiguration", deploymentConfiguration())
                .add("AssociatedPolicyList", hasAssociatedPolicyList() ? associatedPolicyList() : null)
                .add("AssociatedScopeList", hasAssociatedScopeList() ? associatedScopeList() : null)
                .add("IsPublished", isPublished()).add("ClientToken", clientToken()).build();
    }

    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        // Looks a value up by its wire member name, the same names used in SDK_NAME_TO_FIELD.
        switch (fieldName) {
        case "deploymentIdentifier":
            // clazz.cast throws ClassCastException when the requested type does not match, for
            // example asking for Integer here. A null member gives an empty Optional.
            return Optional.ofNullable(clazz.cast(deploymentIdentifier()));
        case "updateToken":
            return Optional.ofNullable(clazz.cast(updateToken()));
        case "deploymentDescription":
            return Optional.ofNullable(clazz.cast(deploymentDescription()));
        case "deploymentConfiguration":
            return Optional.ofNullable(clazz.cast(deploymentConfiguration()));
        case "associatedPolicyList":
            // The raw field is returned, so an untouched list comes back as the marker list, not
            // as an empty Optional.
            return Optional.ofNullable(clazz.cast(associatedPolicyList()));
        case "associatedScopeList":
            return Optional.ofNullable(clazz.cast(associatedScopeList()));
        case "isPublished":
            return Optional.ofNullable(clazz.cast(isPublished()));
        case "clientToken":
            return Optional.ofNullable(clazz.cast(clientToken()));
        // Unknown names, including names that differ only in case, give an empty Optional rather
        // than an exception.
        default:
            return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        // Returns the shared unmodifiable list itself. Callers cannot change it, and no copy is
        // made per call.
        return SDK_FIELDS;
    }

    @Override
    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    /**
     * Keyed by memberName so that the map and getValueForField agree on the same names. Adding a
     * member means updating the field constants, SDK_FIELDS, this map and the switch together.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("deploymentIdentifier", DEPLOYMENT_IDENTIFIER_FIELD);
        map.put("updateToken", UPDATE_TOKEN_FIELD);
        map.put("deploymentDescription", DEPLOYMENT_DESCRIPTION_FIELD);
        map.put("deploymentConfiguration", DEPLOYMENT_CONFIGURATION_FIELD);
        map.put("associatedPolicyList", ASSOCIATED_POLICY_LIST_FIELD);
        map.put("associatedScopeList", ASSOCIATED_SCOPE_LIST_FIELD);
        map.put("isPublished", IS_PUBLISHED_FIELD);
        map.put("clientToken", CLIENT_TOKEN_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the Object-typed signature that SdkField expects. The cast throws
     * ClassCastException if the marshaller hands over any other type.
     */
    private static <T> Function<Object, T> getter(Function<UpdateDeploymentRequest, T> g) {
        return obj -> g.apply((UpdateDeploymentRequest) obj);
    }

    /**
     * Same adaptation for setters. The target is cast to Builder, so the unmarshaller must pass a
     * builder here, not a built request.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Builders are mutable and not thread safe, so each thread should fill its own builder and
     * share only the built request.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends NetworkSecurityManagerRequest.Builder, SdkPojo,
            CopyableBuilder<Builder, UpdateDeploymentRequest> {
        /**
         * The fluent setters here return the builder for chaining, and a later call to the same
         * setter replaces the earlier value.
         */
        Builder deploymentIdentifier(String deploymentIdentifier);

        Builder updateToken(String updateToken);

        Builder deploymentDescription(String deploymentDescription);

        Builder deploymentConfiguration(DeploymentConfiguration deploymentConfiguration);

        /**
         * This is a convenience that creates an instance of the {@link DeploymentConfiguration.Builder} avoiding the need to
         * create one manually via {@link DeploymentConfiguration#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes, {@link DeploymentConfiguration.Builder#build()} is called immediately and
         * its result is passed to {@link #deploymentConfiguration(DeploymentConfiguration)}.
         * 
         * @param deploymentConfiguration
         *        a consumer that will call methods on {@link DeploymentConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #deploymentConfiguration(DeploymentConfiguration)
         */
        default Builder deploymentConfiguration(Consumer<DeploymentConfiguration.Builder> deploymentConfiguration) {

            // Builds a fresh DeploymentConfiguration from the consumer right away. Later changes
            // to that temporary builder cannot reach this one, and each call replaces any earlier
            // configuration.
            return deploymentConfiguration((DeploymentConfiguration) DeploymentConfiguration.builder()
                    .applyMutation(deploymentConfiguration).build());
        }

        /**
         * Replaces the whole policy list. Calling any associatedPolicyList overload again discards
         * the previous list rather than appending to it.
         */
        Builder associatedPolicyList(Collection<PolicyReference> associatedPolicyList);

        /**
         * Varargs form that forwards to the collection overload through Arrays.asList.
         */
        Builder associatedPolicyList(PolicyReference... associatedPolicyList);

        /**
         * This is a convenience method that creates an instance of the {@link PolicyReference.Builder} avoiding the need to
         * create one manually via {@link PolicyReference#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes, {@link PolicyReference.Builder#build()} is called immediately and its result
         * is passed to {@link #associatedPolicyList(java.util.Collection<PolicyReference>)}.
         * 
         * @param associatedPolicyList
         *        a consumer that will call methods on {@link PolicyReference.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #associatedPolicyList(java.util.Collection<PolicyReference>)
         */
        Builder associatedPolicyList(Consumer<PolicyReference.Builder>... associatedPolicyList);

        /**
         * Replaces the whole scope list, in the same way as associatedPolicyList.
         */
        Builder associatedScopeList(Collection<ScopeReference> associatedScopeList);

        Builder associatedScopeList(ScopeReference... associatedScopeList);

        /**
         * This is a convenience method that creates an instance of the {@link ScopeReference.Builder} avoiding the need to
         * create one manually via {@link ScopeReference#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes, {@link ScopeReference.Builder#build()} is called immediately and its result
         * is passed to {@link #associatedScopeList(java.util.Collection<ScopeReference>)}.
         * 
         * @param associatedScopeList
         *        a consumer that will call methods on {@link ScopeReference.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #associatedScopeList(java.util.Collection<ScopeReference>)
         */
        Builder associatedScopeList(Consumer<ScopeReference.Builder>... associatedScopeList);

        /**
         * A Boolean object, so leaving it null is distinct from false, and the member then holds
         * no value.
         */
        Builder isPublished(Boolean isPublished);

        Builder clientToken(String clientToken);

        /**
         * Redeclared only to narrow the return type to this Builder, so chained calls keep the
         * request-specific setters.
         */
        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfig);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    /**
     * Concrete builder used by builder() and toBuilder(). It keeps built objects for nested
     * members and converts to and from nested builders only in its bean-style accessors.
     */
    static final class BuilderImpl extends NetworkSecurityManagerRequest.BuilderImpl implements Builder {
        private String deploymentIdentifier;

        private String updateToken;

        private String deploymentDescription;

        private DeploymentConfiguration deploymentConfiguration;

        /**
         * Starts as the shared auto-construct marker rather than null, which keeps
         * hasAssociatedPolicyList() false until a setter replaces it.
         */
        private List<PolicyReference> associatedPolicyList = DefaultSdkAutoConstructList.getInstance();

        private List<ScopeReference> associatedScopeList = DefaultSdkAutoConstructList.getInstance();

        private Boolean isPublished;

        private String clientToken;

        /**
         * Empty constructor: every member starts null except the two lists, which start as the
         * marker.
         */
        private BuilderImpl() {
        }

        /**
         * Routes each value through the fluent setters instead of assigning fields directly, so
         * the lists pass through the same copier calls that caller-supplied lists do.
         */
        private BuilderImpl(UpdateDeploymentRequest model) {
            super(model);
            deploymentIdentifier(model.deploymentIdentifier);
            updateToken(model.updateToken);
            deploymentDescription(model.deploymentDescription);
            deploymentConfiguration(model.deploymentConfiguration);
            associatedPolicyList(model.associatedPolicyList);
            associatedScopeList(model.associatedScopeList);
            isPublished(model.isPublished);
            clientToken(model.clientToken);
        }

        public final String getDeploymentIdentifier() {
            return deploymentIdentifier;
        }

        public final void setDeploymentIdentifier(String deploymentIdentifier) {
            this.deploymentIdentifier = deploymentIdentifier;
        }

        @Override
        public final Builder deploymentIdentifier(String deploymentIdentifier) {
            this.deploymentIdentifier = deploymentIdentifier;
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

        /**
         * The field stores a built configuration, so this bean getter hands out a builder derived
         * from it, or null when nothing is set.
         */
        public final DeploymentConfiguration.Builder getDeploymentConfiguration() {
            return deploymentConfiguration != null ? deploymentConfiguration.toBuilder() : null;
        }

        public final void setDeploymentConfiguration(DeploymentConfiguration.BuilderImpl deploymentConfiguration) {
            // Accepts a nested builder, as bean-style population supplies one, and stores its
            // built result. A null argument clears the member.
            this.deploymentConfiguration = deploymentConfiguration != null ? deploymentConfiguration.build() : null;
        }

        @Override
        public final Builder deploymentConfiguration(DeploymentConfiguration deploymentConfiguration) {
            this.deploymentConfiguration = deploymentConfiguration;
            return this;
        }

        /**
         * Converts the stored list to element builders for bean-style access.
         */
        public final List<PolicyReference.Builder> getAssociatedPolicyList() {
            List<PolicyReference.Builder> result = PolicyReferenceListCopier.copyToBuilder(this.associatedPolicyList);
            // An untouched list reports as null here, unlike the request's accessor, which returns
            // the marker list.
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Bean-style setter taking element builders. The copier turns them into the built
         * PolicyReference list that the field stores.
         */
        public final void setAssociatedPolicyList(Collection<PolicyReference.BuilderImpl> associatedPolicyList) {
            this.associatedPolicyList = PolicyReferenceListCopier.copyFromBuilder(associatedPolicyList);
        }

        @Override
        public final Builder associatedPolicyList(Collection<PolicyReference> associatedPolicyList) {
            // The caller's collection passes through PolicyReferenceListCopier.copy before it is
            // stored, so every list assignment in this builder goes through that one conversion.
            this.associatedPolicyList = PolicyReferenceListCopier.copy(associatedPolicyList);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder associatedPolicyList(PolicyReference... associatedPolicyList) {
            // Arrays.asList fails with NullPointerException if a null array is passed, while a
            // single null element produces a one-element list holding null.
            associatedPolicyList(Arrays.asList(associatedPolicyList));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder associatedPolicyList(Consumer<PolicyReference.Builder>... associatedPolicyList) {
            // Each consumer is applied to its own new PolicyReference builder and built
            // immediately. The results keep the argument order, so passing c1, c2 gives a
            // two-element list [built(c1), built(c2)].
            associatedPolicyList(Stream.of(associatedPolicyList)
                    .map(c -> PolicyReference.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        /**
         * Same builder conversion as getAssociatedPolicyList, also returning null for the
         * untouched marker list.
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
            // Replaces the scope list with the result of ScopeReferenceListCopier.copy. It is the
            // common path for the array and consumer overloads below.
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
            // One ScopeReference is built per consumer, in argument order, and the collected list
            // replaces any earlier scope list.
            associatedScopeList(Stream.of(associatedScopeList).map(c -> ScopeReference.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        /**
         * Plain bean accessors such as this one read and write the same field as the fluent
         * isPublished setter, so either style can be used.
         */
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
            // Setting a value here takes the place of any token the SDK would supply through the
            // idempotency-token trait on CLIENT_TOKEN_FIELD.
            this.clientToken = clientToken;
            return this;
        }

        /**
         * Delegates storage to the parent builder and returns this so that chaining keeps the
         * request-specific Builder type.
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
        public UpdateDeploymentRequest build() {
            // Each call creates a new request from the builder's current state, so one builder can
            // produce several requests that differ by the setters called between builds.
            return new UpdateDeploymentRequest(this);
        }

        /**
         * Returns the same static field table as the request, so the unmarshaller can drive this
         * builder through the setter adapters.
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
