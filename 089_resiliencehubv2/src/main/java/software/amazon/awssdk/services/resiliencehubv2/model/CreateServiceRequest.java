package software.amazon.awssdk.services.resiliencehubv2.model;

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

public final class CreateServiceRequest extends Resiliencehubv2Request implements
        ToCopyableBuilder<CreateServiceRequest.Builder, CreateServiceRequest> {
    private static final SdkField<String> NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("name").getter(getter(CreateServiceRequest::name)).setter(setter(Builder::name))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("name").build()).build();

    private static final SdkField<String> DESCRIPTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("description").getter(getter(CreateServiceRequest::description))
            .setter(setter(Builder::description))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("description").build()).build();

    private static final SdkField<List<AssociatedSystem>> ASSOCIATED_SYSTEMS_FIELD = SdkField
            .<List<AssociatedSystem>> builder(MarshallingType.LIST).memberName("associatedSystems")
            .getter(getter(CreateServiceRequest::associatedSystems)).setter(setter(Builder::associatedSystems))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("associatedSystems").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<AssociatedSystem> builder(MarshallingType.SDK_POJO)
                                            .constructor(AssociatedSystem::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<String> POLICY_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("policyArn").getter(getter(CreateServiceRequest::policyArn)).setter(setter(Builder::policyArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("policyArn").build()).build();

    private static final SdkField<List<String>> REGIONS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST).memberName("regions")
            .getter(getter(CreateServiceRequest::regions))
            .setter(setter(Builder::regions))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("regions")
                            .build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<PermissionModel> PERMISSION_MODEL_FIELD = SdkField
            .<PermissionModel> builder(MarshallingType.SDK_POJO).memberName("permissionModel")
            .getter(getter(CreateServiceRequest::permissionModel)).setter(setter(Builder::permissionModel))
            .constructor(PermissionModel::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("permissionModel").build())
            .build();

    /**
     * The getter reads the raw string, not the enum, so values unknown to this enum still marshal
     * unchanged.
     */
    private static final SdkField<String> DEPENDENCY_DISCOVERY_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("dependencyDiscovery")
            .getter(getter(CreateServiceRequest::dependencyDiscoveryAsString)).setter(setter(Builder::dependencyDiscovery))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("dependencyDiscovery").build())
            .build();

    private static final SdkField<ServiceReportConfiguration> REPORT_CONFIGURATION_FIELD = SdkField
            .<ServiceReportConfiguration> builder(MarshallingType.SDK_POJO).memberName("reportConfiguration")
            .getter(getter(CreateServiceRequest::reportConfiguration)).setter(setter(Builder::reportConfiguration))
            .constructor(ServiceReportConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("reportConfiguration").build())
            .build();

    private static final SdkField<String> KMS_KEY_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("kmsKeyId").getter(getter(CreateServiceRequest::kmsKeyId)).setter(setter(Builder::kmsKeyId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("kmsKeyId").build()).build();

    private static final SdkField<DevOpsAgentConfiguration> DEV_OPS_AGENT_CONFIGURATION_FIELD = SdkField
            .<DevOpsAgentConfiguration> builder(MarshallingType.SDK_POJO).memberName("devOpsAgentConfiguration")
            .getter(getter(CreateServiceRequest::devOpsAgentConfiguration)).setter(setter(Builder::devOpsAgentConfiguration))
            .constructor(DevOpsAgentConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("devOpsAgentConfiguration")
                    .build()).build();

    private static final SdkField<Map<String, String>> TAGS_FIELD = SdkField
            .<Map<String, String>> builder(MarshallingType.MAP).memberName("tags")
            .getter(getter(CreateServiceRequest::tags))
            .setter(setter(Builder::tags))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("tags").build(),
                    MapTrait.builder().keyLocationName("key").valueLocationName("value")
                            .valueFieldInfo(SdkField.<String> builder(MarshallingType.STRING)
                                    .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                            .locationName("value").build()).build()).build()).build();

    /**
     * The idempotency-token default fills clientToken when the caller leaves it null, so a retried
     * create carries the same token and is not applied twice.
     */
    private static final SdkField<String> CLIENT_TOKEN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("clientToken").getter(getter(CreateServiceRequest::clientToken)).setter(setter(Builder::clientToken))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("clientToken").build(),
                    DefaultValueTrait.idempotencyToken()).build();

    /**
     * Order here is the order the marshaller walks members; every field declared above must
     * appear, or it is silently left out of the request payload.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(NAME_FIELD,
            DESCRIPTION_FIELD, ASSOCIATED_SYSTEMS_FIELD, POLICY_ARN_FIELD, REGIONS_FIELD, PERMISSION_MODEL_FIELD,
            DEPENDENCY_DISCOVERY_FIELD, REPORT_CONFIGURATION_FIELD, KMS_KEY_ID_FIELD, DEV_OPS_AGENT_CONFIGURATION_FIELD,
            TAGS_FIELD, CLIENT_TOKEN_FIELD));

    /**
     * Field lookup by member name for the generic marshaller and unmarshaller; keys must match the
     * memberName given to each SdkField above, or that member cannot be found by name.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String name;

    private final String description;

    private final List<AssociatedSystem> associatedSystems;

    private final String policyArn;

    private final List<String> regions;

    private final PermissionModel permissionModel;

    private final String dependencyDiscovery;

    private final ServiceReportConfiguration reportConfiguration;

    private final String kmsKeyId;

    private final DevOpsAgentConfiguration devOpsAgentConfiguration;

    private final Map<String, String> tags;

    private final String clientToken;

    /**
     * Takes the builder's collections as they are without copying again; the builder's setters
     * already copied them through the list and map copiers.
     */
    private CreateServiceRequest(BuilderImpl builder) {
        super(builder);
        this.name = builder.name;
        this.description = builder.description;
        this.associatedSystems = builder.associatedSystems;
        this.policyArn = builder.policyArn;
        this.regions = builder.regions;
        this.permissionModel = builder.permissionModel;
        this.dependencyDiscovery = builder.dependencyDiscovery;
        this.reportConfiguration = builder.reportConfiguration;
        this.kmsKeyId = builder.kmsKeyId;
        this.devOpsAgentConfiguration = builder.devOpsAgentConfiguration;
        this.tags = builder.tags;
        this.clientToken = builder.clientToken;
    }

    /**
     * The service name.
     *
     * @return The service name.
     */
    public final String name() {
        return name;
    }

    /**
     * The service description.
     *
     * @return The service description.
     */
    public final String description() {
        return description;
    }

    /**
     * Whether the associatedSystems property was set rather than left as an auto-constructed empty list.
     *
     * @return true if associatedSystems was set.
     */
    public final boolean hasAssociatedSystems() {
        // A list left untouched in the builder is an SdkAutoConstructList, which reads as empty
        // but means "not set"; this tells the two apart.
        return associatedSystems != null && !(associatedSystems instanceof SdkAutoConstructList);
    }

    /**
     * A list of associated Resilience Hub systems to include in the service.
     *
     * @return A list of associated Resilience Hub systems to include in the service.
     */
    public final List<AssociatedSystem> associatedSystems() {
        return associatedSystems;
    }

    /**
     * The IAM policy to apply to the service.
     *
     * @return The IAM policy to apply to the service.
     */
    public final String policyArn() {
        return policyArn;
    }

    /**
     * Whether the regions property was set rather than left as an auto-constructed empty list.
     *
     * @return true if regions was set.
     */
    public final boolean hasRegions() {
        return regions != null && !(regions instanceof SdkAutoConstructList);
    }

    /**
     * The list of Regions to manage the service in.
     *
     * @return The list of Regions to manage the service in.
     */
    public final List<String> regions() {
        return regions;
    }

    /**
     * The permission configuration that Resilience Hub uses to take action on your behalf.
     *
     * @return The permission configuration that Resilience Hub uses to take action on your behalf.
     */
    public final PermissionModel permissionModel() {
        return permissionModel;
    }

    /**
     * Whether Resilience Hub should periodically discover latent service dependencies for the service's resources.
     * <p>
     * If the service returns {@link DependencyDiscoveryInput#UNKNOWN_TO_SDK_VERSION} then a value for this
     * field will be retrieved from {@link #dependencyDiscoveryAsString()}.
     *
     * @return Whether Resilience Hub should periodically discover latent service dependencies for the service's
     *         resources.
     * @see DependencyDiscoveryInput
     */
    public final DependencyDiscoveryInput dependencyDiscovery() {
        // An unrecognised raw string maps to UNKNOWN_TO_SDK_VERSION instead of failing, so the raw
        // value from dependencyDiscoveryAsString is the one to trust for round trips.
        return DependencyDiscoveryInput.fromValue(dependencyDiscovery);
    }

    /**
     * Whether Resilience Hub should periodically discover latent service dependencies for the service's resources.
     *
     * @return Whether Resilience Hub should periodically discover latent service dependencies for the service's
     *         resources, as the raw string value.
     * @see DependencyDiscoveryInput
     */
    public final String dependencyDiscoveryAsString() {
        return dependencyDiscovery;
    }

    /**
     * The service report configuration, including parameters for report configuration.
     *
     * @return The service report configuration, including parameters for report configuration.
     */
    public final ServiceReportConfiguration reportConfiguration() {
        return reportConfiguration;
    }

    /**
     * The KMS key Resilience Hub uses to encrypt your data.
     *
     * @return The KMS key Resilience Hub uses to encrypt your data.
     */
    public final String kmsKeyId() {
        return kmsKeyId;
    }

    /**
     * The DevOps Agent configuration for the service.
     *
     * @return The DevOps Agent configuration for the service.
     */
    public final DevOpsAgentConfiguration devOpsAgentConfiguration() {
        return devOpsAgentConfiguration;
    }

    /**
     * Whether the tags property was set rather than left as an auto-constructed empty map.
     *
     * @return true if tags was set.
     */
    public final boolean hasTags() {
        return tags != null && !(tags instanceof SdkAutoConstructMap);
    }

    /**
     * A map of tags assigned to the service.
     *
     * @return A map of tags assigned to the service.
     */
    public final Map<String, String> tags() {
        return tags;
    }

    /**
     * A unique identifier to safely retry the request without creating duplicate resources.
     *
     * @return A unique identifier to safely retry the request without creating duplicate resources.
     */
    public final String clientToken() {
        return clientToken;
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
        hashCode = 31 * hashCode + Objects.hashCode(name());
        hashCode = 31 * hashCode + Objects.hashCode(description());
        // Auto-constructed empty lists hash as null so that an unset list and a null list give the
        // same hash, matching equalsBySdkFields.
        hashCode = 31 * hashCode + Objects.hashCode(hasAssociatedSystems() ? associatedSystems() : null);
        hashCode = 31 * hashCode + Objects.hashCode(policyArn());
        hashCode = 31 * hashCode + Objects.hashCode(hasRegions() ? regions() : null);
        hashCode = 31 * hashCode + Objects.hashCode(permissionModel());
        hashCode = 31 * hashCode + Objects.hashCode(dependencyDiscoveryAsString());
        hashCode = 31 * hashCode + Objects.hashCode(reportConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(kmsKeyId());
        hashCode = 31 * hashCode + Objects.hashCode(devOpsAgentConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(hasTags() ? tags() : null);
        hashCode = 31 * hashCode + Objects.hashCode(clientToken());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Base-class equality covers the override configuration held by the parent request; this
        // class only compares its own members.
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
        if (!(obj instanceof CreateServiceRequest)) {
            return false;
        }
        CreateServiceRequest other = (CreateServiceRequest) obj;
        // The hasX checks keep an explicitly set empty list apart from an auto-constructed one
        // even though both compare equal as lists; hashCode folds both to null, which stays
        // consistent because unequal objects may share a hash.
        return Objects.equals(name(), other.name()) && Objects.equals(description(), other.description())
                && hasAssociatedSystems() == other.hasAssociatedSystems()
                && Objects.equals(associatedSystems(), other.associatedSystems())
                && Objects.equals(policyArn(), other.policyArn()) && hasRegions() == other.hasRegions()
                && Objects.equals(regions(), other.regions()) && Objects.equals(permissionModel(), other.permissionModel())
                && Objects.equals(dependencyDiscoveryAsString(), other.dependencyDiscoveryAsString())
                && Objects.equals(reportConfiguration(), other.reportConfiguration())
                && Objects.equals(kmsKeyId(), other.kmsKeyId())
                && Objects.equals(devOpsAgentConfiguration(), other.devOpsAgentConfiguration())
                && hasTags() == other.hasTags() && Objects.equals(tags(), other.tags())
                && Objects.equals(clientToken(), other.clientToken());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be
     * redacted from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        return ToString.builder("CreateServiceRequest").add("Name", name()).add("Description", description())
                .add("AssociatedSystems", hasAssociatedSystems() ? associatedSystems() : null)
                .add("PolicyArn", policyArn()).add("Regions", hasRegions() ? regions() : null)
                .add("PermissionModel", permissionModel()).add("DependencyDiscovery", dependencyDiscoveryAsString())
                .add("ReportConfiguration", reportConfiguration()).add("KmsKeyId", kmsKeyId())
                .add("DevOpsAgentConfiguration", devOpsAgentConfiguration())
                .add("Tags", tags() == null ? null : "*** Sensitive Data Redacted ***").add("ClientToken", clientToken())
                .build();
    }

    /**
     * Returns empty for an unknown field name; a wrong clazz throws ClassCastException from cast
     * rather than returning empty.
     */
    @SuppressWarnings("unchecked")
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "name":
                return Optional.ofNullable(clazz.cast(name()));
            case "description":
                return Optional.ofNullable(clazz.cast(description()));
            case "associatedSystems":
                return Optional.ofNullable(clazz.cast(associatedSystems()));
            case "policyArn":
                return Optional.ofNullable(clazz.cast(policyArn()));
            case "regions":
                return Optional.ofNullable(clazz.cast(regions()));
            case "permissionModel":
                return Optional.ofNullable(clazz.cast(permissionModel()));
            case "dependencyDiscovery":
                // Hands back the raw string, not the enum, so callers must ask for String.class
                // here.
                return Optional.ofNullable(clazz.cast(dependencyDiscoveryAsString()));
            case "reportConfiguration":
                return Optional.ofNullable(clazz.cast(reportConfiguration()));
            case "kmsKeyId":
                return Optional.ofNullable(clazz.cast(kmsKeyId()));
            case "devOpsAgentConfiguration":
                return Optional.ofNullable(clazz.cast(devOpsAgentConfiguration()));
            case "tags":
                return Optional.ofNullable(clazz.cast(tags()));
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

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("name", NAME_FIELD);
        map.put("description", DESCRIPTION_FIELD);
        map.put("associatedSystems", ASSOCIATED_SYSTEMS_FIELD);
        map.put("policyArn", POLICY_ARN_FIELD);
        map.put("regions", REGIONS_FIELD);
        map.put("permissionModel", PERMISSION_MODEL_FIELD);
        map.put("dependencyDiscovery", DEPENDENCY_DISCOVERY_FIELD);
        map.put("reportConfiguration", REPORT_CONFIGURATION_FIELD);
        map.put("kmsKeyId", KMS_KEY_ID_FIELD);
        map.put("devOpsAgentConfiguration", DEV_OPS_AGENT_CONFIGURATION_FIELD);
        map.put("tags", TAGS_FIELD);
        map.put("clientToken", CLIENT_TOKEN_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the untyped form SdkField expects; the cast fails if another type
     * is passed in.
     */
    private static <T> Function<Object, T> getter(Function<CreateServiceRequest, T> g) {
        return obj -> g.apply((CreateServiceRequest) obj);
    }

    /**
     * Same adaptation for builder setters; the target object must be a Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends Resiliencehubv2Request.Builder, SdkPojo,
            CopyableBuilder<Builder, CreateServiceRequest> {
        /**
         * The service name.
         *
         * @param name
         *        The service name.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder name(String name);

        /**
         * The service description.
         *
         * @param description
         *        The service description.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder description(String description);

        /**
         * A list of associated Resilience Hub systems to include in the service.
         *
         * @param associatedSystems
         *        A list of associated Resilience Hub systems to include in the service.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder associatedSystems(Collection<AssociatedSystem> associatedSystems);

        /**
         * A list of associated Resilience Hub systems to include in the service.
         *
         * @param associatedSystems
         *        A list of associated Resilience Hub systems to include in the service.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder associatedSystems(AssociatedSystem... associatedSystems);

        /**
         * A list of associated Resilience Hub systems to include in the service.
         *
         * This is a convenience method that creates an instance of the {@link AssociatedSystem.Builder} avoiding the
         * need to create one manually via {@link AssociatedSystem#builder()}.
         *
         * When the {@link Consumer} completes, {@link AssociatedSystem.Builder#build()} is called immediately and its
         * result is passed to {@link #associatedSystems(Collection)}.
         *
         * @param associatedSystems
         *        a consumer that will call methods on {@link AssociatedSystem.Builder} to create a list of input values
         *        for this field.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #associatedSystems(AssociatedSystem...)
         */
        Builder associatedSystems(Consumer<AssociatedSystem.Builder>... associatedSystems);

        /**
         * The IAM policy to apply to the service.
         *
         * @param policyArn
         *        The IAM policy to apply to the service.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder policyArn(String policyArn);

        /**
         * The list of Regions to manage the service in.
         *
         * @param regions
         *        The list of Regions to manage the service in.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder regions(Collection<String> regions);

        /**
         * The list of Regions to manage the service in.
         *
         * @param regions
         *        The list of Regions to manage the service in.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder regions(String... regions);

        /**
         * The permission configuration that Resilience Hub uses to take action on your behalf.
         *
         * @param permissionModel
         *        The permission configuration that Resilience Hub uses to take action on your behalf.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder permissionModel(PermissionModel permissionModel);

        /**
         * The permission configuration that Resilience Hub uses to take action on your behalf.
         * <p>
         * This is a convenience method that creates an instance of the {@link PermissionModel.Builder} avoiding the need
         * to create one manually via {@link PermissionModel#builder()}.
         *
         * When the {@link Consumer} completes, {@link PermissionModel.Builder#build()} is called immediately and its
         * result is passed to {@link #permissionModel(PermissionModel)}.
         *
         * @param permissionModel
         *        a consumer that will call methods on {@link PermissionModel.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #permissionModel(PermissionModel)
         */
        default Builder permissionModel(Consumer<PermissionModel.Builder> permissionModel) {
            // Builds the nested model at once, so later changes made through the consumer's
            // builder do not affect this request.
            return permissionModel(PermissionModel.builder().applyMutation(permissionModel).build());
        }

        /**
         * Whether Resilience Hub should periodically discover latent service dependencies for the service's resources.
         *
         * @param dependencyDiscovery
         *        Whether Resilience Hub should periodically discover latent service dependencies for the service's
         *        resources.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see DependencyDiscoveryInput
         */
        Builder dependencyDiscovery(String dependencyDiscovery);

        /**
         * Whether Resilience Hub should periodically discover latent service dependencies for the service's resources.
         *
         * @param dependencyDiscovery
         *        Whether Resilience Hub should periodically discover latent service dependencies for the service's
         *        resources.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see DependencyDiscoveryInput
         */
        Builder dependencyDiscovery(DependencyDiscoveryInput dependencyDiscovery);

        /**
         * The service report configuration, including parameters for report configuration.
         *
         * @param reportConfiguration
         *        The service report configuration, including parameters for report configuration.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder reportConfiguration(ServiceReportConfiguration reportConfiguration);

        /**
         * The service report configuration, including parameters for report configuration.
         * <p>
         * This is a convenience method that creates an instance of the {@link ServiceReportConfiguration.Builder}
         * avoiding the need to create one manually via {@link ServiceReportConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link ServiceReportConfiguration.Builder#build()} is called immediately
         * and its result is passed to {@link #reportConfiguration(ServiceReportConfiguration)}.
         *
         * @param reportConfiguration
         *        a consumer that will call methods on {@link ServiceReportConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #reportConfiguration(ServiceReportConfiguration)
         */
        default Builder reportConfiguration(Consumer<ServiceReportConfiguration.Builder> reportConfiguration) {
            // Same pattern as permissionModel: the nested builder is built before being stored.
            return reportConfiguration(ServiceReportConfiguration.builder().applyMutation(reportConfiguration).build());
        }

        /**
         * The KMS key Resilience Hub uses to encrypt your data.
         *
         * @param kmsKeyId
         *        The KMS key Resilience Hub uses to encrypt your data.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder kmsKeyId(String kmsKeyId);

        /**
         * The DevOps Agent configuration for the service.
         *
         * @param devOpsAgentConfiguration
         *        The DevOps Agent configuration for the service.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder devOpsAgentConfiguration(DevOpsAgentConfiguration devOpsAgentConfiguration);

        /**
         * The DevOps Agent configuration for the service.
         * <p>
         * This is a convenience method that creates an instance of the {@link DevOpsAgentConfiguration.Builder} avoiding
         * the need to create one manually via {@link DevOpsAgentConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link DevOpsAgentConfiguration.Builder#build()} is called immediately
         * and its result is passed to {@link #devOpsAgentConfiguration(DevOpsAgentConfiguration)}.
         *
         * @param devOpsAgentConfiguration
         *        a consumer that will call methods on {@link DevOpsAgentConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #devOpsAgentConfiguration(DevOpsAgentConfiguration)
         */
        default Builder devOpsAgentConfiguration(Consumer<DevOpsAgentConfiguration.Builder> devOpsAgentConfiguration) {
            // Same pattern: the consumer fills a new builder, which is built once and stored.
            return devOpsAgentConfiguration(DevOpsAgentConfiguration.builder().applyMutation(devOpsAgentConfiguration)
                    .build());
        }

        /**
         * A map of tags assigned to the service.
         *
         * @param tags
         *        A map of tags assigned to the service.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder tags(Map<String, String> tags);

        /**
         * A unique identifier to safely retry the request without creating duplicate resources.
         *
         * @param clientToken
         *        A unique identifier to safely retry the request without creating duplicate resources.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder clientToken(String clientToken);

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    static final class BuilderImpl extends Resiliencehubv2Request.BuilderImpl implements Builder {
        private String name;

        private String description;

        /**
         * Starts as the shared auto-construct sentinel, so an untouched builder builds a request
         * whose hasAssociatedSystems is false.
         */
        private List<AssociatedSystem> associatedSystems = DefaultSdkAutoConstructList.getInstance();

        private String policyArn;

        private List<String> regions = DefaultSdkAutoConstructList.getInstance();

        private PermissionModel permissionModel;

        private String dependencyDiscovery;

        private ServiceReportConfiguration reportConfiguration;

        private String kmsKeyId;

        private DevOpsAgentConfiguration devOpsAgentConfiguration;

        private Map<String, String> tags = DefaultSdkAutoConstructMap.getInstance();

        private String clientToken;

        private BuilderImpl() {
        }

        /**
         * Routes each value through the fluent setters so lists and maps are copied again, leaving
         * the new builder independent of the model's collections.
         */
        private BuilderImpl(CreateServiceRequest model) {
            super(model);
            name(model.name);
            description(model.description);
            associatedSystems(model.associatedSystems);
            policyArn(model.policyArn);
            regions(model.regions);
            permissionModel(model.permissionModel);
            dependencyDiscovery(model.dependencyDiscovery);
            reportConfiguration(model.reportConfiguration);
            kmsKeyId(model.kmsKeyId);
            devOpsAgentConfiguration(model.devOpsAgentConfiguration);
            tags(model.tags);
            clientToken(model.clientToken);
        }

        public final String getName() {
            return name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        @Override
        public final Builder name(String name) {
            this.name = name;
            return this;
        }

        public final String getDescription() {
            return description;
        }

        public final void setDescription(String description) {
            this.description = description;
        }

        @Override
        public final Builder description(String description) {
            this.description = description;
            return this;
        }

        /**
         * Converts stored elements back into builders for bean-style serializers; the
         * auto-construct sentinel comes back as null so an unset list is not written out as empty.
         */
        public final List<AssociatedSystem.Builder> getAssociatedSystems() {
            List<AssociatedSystem.Builder> result = AssociatedSystemListCopier.copyToBuilder(this.associatedSystems);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Builds each element builder into a model object while copying, so later changes to those
         * builders do not reach this request.
         */
        public final void setAssociatedSystems(Collection<AssociatedSystem.BuilderImpl> associatedSystems) {
            this.associatedSystems = AssociatedSystemListCopier.copyFromBuilder(associatedSystems);
        }

        @Override
        public final Builder associatedSystems(Collection<AssociatedSystem> associatedSystems) {
            // The copier replaces the caller's collection, so mutating it after this call does not
            // change the request.
            this.associatedSystems = AssociatedSystemListCopier.copy(associatedSystems);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder associatedSystems(AssociatedSystem... associatedSystems) {
            // Arrays.asList only wraps the varargs array; the copy in the Collection overload is
            // what detaches it.
            associatedSystems(Arrays.asList(associatedSystems));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder associatedSystems(Consumer<AssociatedSystem.Builder>... associatedSystems) {
            // Each consumer gets a fresh AssociatedSystem builder and is built at once, in
            // argument order.
            associatedSystems(Stream.of(associatedSystems)
                    .map(c -> AssociatedSystem.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        public final String getPolicyArn() {
            return policyArn;
        }

        public final void setPolicyArn(String policyArn) {
            this.policyArn = policyArn;
        }

        @Override
        public final Builder policyArn(String policyArn) {
            this.policyArn = policyArn;
            return this;
        }

        /**
         * Returns null rather than the empty sentinel so bean-style serializers treat regions as
         * unset.
         */
        public final Collection<String> getRegions() {
            if (regions instanceof SdkAutoConstructList) {
                return null;
            }
            return regions;
        }

        public final void setRegions(Collection<String> regions) {
            this.regions = RegionListCopier.copy(regions);
        }

        @Override
        public final Builder regions(Collection<String> regions) {
            this.regions = RegionListCopier.copy(regions);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder regions(String... regions) {
            regions(Arrays.asList(regions));
            return this;
        }

        public final PermissionModel.Builder getPermissionModel() {
            // Hands out a fresh builder each time; changes to it do not touch the stored model
            // unless passed back through the setter.
            return permissionModel != null ? permissionModel.toBuilder() : null;
        }

        public final void setPermissionModel(PermissionModel.BuilderImpl permissionModel) {
            // Bean-style setter that takes a builder; it is built straight away and null clears
            // the value.
            this.permissionModel = permissionModel != null ? permissionModel.build() : null;
        }

        @Override
        public final Builder permissionModel(PermissionModel permissionModel) {
            this.permissionModel = permissionModel;
            return this;
        }

        public final String getDependencyDiscovery() {
            return dependencyDiscovery;
        }

        public final void setDependencyDiscovery(String dependencyDiscovery) {
            this.dependencyDiscovery = dependencyDiscovery;
        }

        @Override
        public final Builder dependencyDiscovery(String dependencyDiscovery) {
            this.dependencyDiscovery = dependencyDiscovery;
            return this;
        }

        @Override
        public final Builder dependencyDiscovery(DependencyDiscoveryInput dependencyDiscovery) {
            // Stores the enum's string form so both overloads share the same raw field; null
            // clears it.
            this.dependencyDiscovery(dependencyDiscovery == null ? null : dependencyDiscovery.toString());
            return this;
        }

        public final ServiceReportConfiguration.Builder getReportConfiguration() {
            return reportConfiguration != null ? reportConfiguration.toBuilder() : null;
        }

        public final void setReportConfiguration(ServiceReportConfiguration.BuilderImpl reportConfiguration) {
            this.reportConfiguration = reportConfiguration != null ? reportConfiguration.build() : null;
        }

        @Override
        public final Builder reportConfiguration(ServiceReportConfiguration reportConfiguration) {
            this.reportConfiguration = reportConfiguration;
            return this;
        }

        public final String getKmsKeyId() {
            return kmsKeyId;
        }

        public final void setKmsKeyId(String kmsKeyId) {
            this.kmsKeyId = kmsKeyId;
        }

        @Override
        public final Builder kmsKeyId(String kmsKeyId) {
            this.kmsKeyId = kmsKeyId;
            return this;
        }

        public final DevOpsAgentConfiguration.Builder getDevOpsAgentConfiguration() {
            return devOpsAgentConfiguration != null ? devOpsAgentConfiguration.toBuilder() : null;
        }

        public final void setDevOpsAgentConfiguration(DevOpsAgentConfiguration.BuilderImpl devOpsAgentConfiguration) {
            this.devOpsAgentConfiguration = devOpsAgentConfiguration != null ? devOpsAgentConfiguration.build() : null;
        }

        @Override
        public final Builder devOpsAgentConfiguration(DevOpsAgentConfiguration devOpsAgentConfiguration) {
            this.devOpsAgentConfiguration = devOpsAgentConfiguration;
            return this;
        }

        /**
         * The sentinel map means "never set" and is reported as null, matching getRegions.
         */
        public final Map<String, String> getTags() {
            if (tags instanceof SdkAutoConstructMap) {
                return null;
            }
            return tags;
        }

        public final void setTags(Map<String, String> tags) {
            // Copies so the request never aliases a caller-owned map.
            this.tags = TagMapCopier.copy(tags);
        }

        @Override
        public final Builder tags(Map<String, String> tags) {
            this.tags = TagMapCopier.copy(tags);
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
            // Delegates to the parent builder and returns this so chained calls keep the narrower
            // Builder type.
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        @Override
        public CreateServiceRequest build() {
            return new CreateServiceRequest(this);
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
