/*
 * Holds the input for an update-service call as a value built by a mutable builder, and describes
 * each of its nine members to the SDK's marshalling layer through SdkField descriptors. Each
 * descriptor pairs a payload location name with a getter that reads a built request and a setter
 * that writes into a Builder, so generic code can serialize a request or fill a builder without
 * knowing this class. Callers set values on BuilderImpl and call build, and the private
 * constructor assigns the builder's fields to final fields; toBuilder runs the same path in
 * reverse. Lists start as an auto-construct marker so has-methods, equality, hashing and toString
 * can tell an unset list from a set one.
 */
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
import software.amazon.awssdk.core.traits.ListTrait;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Every member field is final and assigned only in the private constructor, so changing a value
 * means going through toBuilder, a setter and build.
 */
public final class UpdateServiceRequest extends Resiliencehubv2Request implements
        ToCopyableBuilder<UpdateServiceRequest.Builder, UpdateServiceRequest> {
    /**
     * Descriptor for the serviceArn string, placed in the request payload under the same name; the
     * getter reads from a built request while the setter targets Builder, which is how generic
     * code fills a builder.
     */
    private static final SdkField<String> SERVICE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("serviceArn").getter(getter(UpdateServiceRequest::serviceArn))
            .setter(setter(Builder::serviceArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("serviceArn").build()).build();

    /**
     * Same shape as the serviceArn descriptor: a plain string member in the payload.
     */
    private static final SdkField<String> DESCRIPTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("description").getter(getter(UpdateServiceRequest::description)).setter(setter(Builder::description))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("description").build()).build();

    /**
     * List members are described at two levels: the outer LocationTrait places the list under
     * associatedSystems, and memberFieldInfo says each element is an SDK object made from
     * AssociatedSystem::builder and located as member; memberLocationName is left null.
     */
    private static final SdkField<List<AssociatedSystem>> ASSOCIATED_SYSTEMS_FIELD = SdkField
            .<List<AssociatedSystem>> builder(MarshallingType.LIST).memberName("associatedSystems")
            .getter(getter(UpdateServiceRequest::associatedSystems))
            .setter(setter(Builder::associatedSystems))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("associatedSystems").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField
                                            .<AssociatedSystem> builder(MarshallingType.SDK_POJO)
                                            .constructor(AssociatedSystem::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * Plain string member in the payload, read and written like serviceArn.
     */
    private static final SdkField<String> POLICY_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("policyArn").getter(getter(UpdateServiceRequest::policyArn)).setter(setter(Builder::policyArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("policyArn").build()).build();

    /**
     * Same two-level list description as associatedSystems, but each element is a plain string
     * rather than a nested SDK object, so no constructor is given.
     */
    private static final SdkField<List<String>> REGIONS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("regions")
            .getter(getter(UpdateServiceRequest::regions))
            .setter(setter(Builder::regions))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("regions").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING).traits(LocationTrait.builder()
                                            .location(MarshallLocation.PAYLOAD).locationName("member").build()).build())
                            .build()).build();

    /**
     * Nested object member: the constructor reference tells generic code how to start a
     * PermissionModel builder when it fills this field.
     */
    private static final SdkField<PermissionModel> PERMISSION_MODEL_FIELD = SdkField
            .<PermissionModel> builder(MarshallingType.SDK_POJO).memberName("permissionModel")
            .getter(getter(UpdateServiceRequest::permissionModel)).setter(setter(Builder::permissionModel))
            .constructor(PermissionModel::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("permissionModel").build())
            .build();

    /**
     * This enum-valued member is marshalled as a raw string: the getter goes through
     * dependencyDiscoveryAsString rather than the typed accessor, so the exact string the builder
     * held is what gets sent.
     */
    private static final SdkField<String> DEPENDENCY_DISCOVERY_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("dependencyDiscovery").getter(getter(UpdateServiceRequest::dependencyDiscoveryAsString))
            .setter(setter(Builder::dependencyDiscovery))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("dependencyDiscovery").build())
            .build();

    /**
     * Nested object member built through ServiceReportConfiguration::builder, like
     * permissionModel.
     */
    private static final SdkField<ServiceReportConfiguration> REPORT_CONFIGURATION_FIELD = SdkField
            .<ServiceReportConfiguration> builder(MarshallingType.SDK_POJO).memberName("reportConfiguration")
            .getter(getter(UpdateServiceRequest::reportConfiguration)).setter(setter(Builder::reportConfiguration))
            .constructor(ServiceReportConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("reportConfiguration").build())
            .build();

    /**
     * Nested object member built through DevOpsAgentConfiguration::builder, like permissionModel.
     */
    private static final SdkField<DevOpsAgentConfiguration> DEV_OPS_AGENT_CONFIGURATION_FIELD = SdkField
            .<DevOpsAgentConfiguration> builder(MarshallingType.SDK_POJO).memberName("devOpsAgentConfiguration")
            .getter(getter(UpdateServiceRequest::devOpsAgentConfiguration)).setter(setter(Builder::devOpsAgentConfiguration))
            .constructor(DevOpsAgentConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("devOpsAgentConfiguration").build())
            .build();

    /**
     * Fixed-order list of all nine descriptors, returned by sdkFields on both the request and the
     * builder; it is unmodifiable, so callers cannot add or drop fields.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(SERVICE_ARN_FIELD, DESCRIPTION_FIELD, ASSOCIATED_SYSTEMS_FIELD, POLICY_ARN_FIELD,
                    REGIONS_FIELD, PERMISSION_MODEL_FIELD, DEPENDENCY_DISCOVERY_FIELD, REPORT_CONFIGURATION_FIELD,
                    DEV_OPS_AGENT_CONFIGURATION_FIELD));

    /**
     * Must stay below the descriptor constants: static initializers run in textual order and
     * memberNameToFieldInitializer reads those constants, so declaring this earlier would fill the
     * map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String serviceArn;

    private final String description;

    private final List<AssociatedSystem> associatedSystems;

    private final String policyArn;

    private final List<String> regions;

    private final PermissionModel permissionModel;

    private final String dependencyDiscovery;

    private final ServiceReportConfiguration reportConfiguration;

    private final DevOpsAgentConfiguration devOpsAgentConfiguration;

    /**
     * Assigns the builder's current values as they stand, with no validation; super(builder) hands
     * the shared request state to the parent first. A list never touched on the builder arrives
     * here as the auto-construct marker rather than null.
     */
    private UpdateServiceRequest(BuilderImpl builder) {
        super(builder);
        this.serviceArn = builder.serviceArn;
        this.description = builder.description;
        this.associatedSystems = builder.associatedSystems;
        this.policyArn = builder.policyArn;
        this.regions = builder.regions;
        this.permissionModel = builder.permissionModel;
        this.dependencyDiscovery = builder.dependencyDiscovery;
        this.reportConfiguration = builder.reportConfiguration;
        this.devOpsAgentConfiguration = builder.devOpsAgentConfiguration;
    }

    /**
     * Plain accessors return the stored value, which is null when the member was never set.
     */
    public final String serviceArn() {
        return serviceArn;
    }

    public final String description() {
        return description;
    }

    /**
     * True only when a list was actually supplied: null and the auto-construct marker both give
     * false, while an explicitly set empty list gives true. associatedSystems itself returns the
     * marker in the unset case, so check this first to tell the cases apart.
     */
    public final boolean hasAssociatedSystems() {
        return associatedSystems != null && !(associatedSystems instanceof SdkAutoConstructList);
    }

    public final List<AssociatedSystem> associatedSystems() {
        return associatedSystems;
    }

    public final String policyArn() {
        return policyArn;
    }

    /**
     * Same rule as hasAssociatedSystems, applied to regions.
     */
    public final boolean hasRegions() {
        return regions != null && !(regions instanceof SdkAutoConstructList);
    }

    public final List<String> regions() {
        return regions;
    }

    public final PermissionModel permissionModel() {
        return permissionModel;
    }

    /**
     * Converts the stored string on every call through DependencyDiscoveryInput.fromValue; use
     * dependencyDiscoveryAsString to see the exact string held.
     */
    public final DependencyDiscoveryInput dependencyDiscovery() {
        return DependencyDiscoveryInput.fromValue(dependencyDiscovery);
    }

    public final String dependencyDiscoveryAsString() {
        return dependencyDiscovery;
    }

    public final ServiceReportConfiguration reportConfiguration() {
        return reportConfiguration;
    }

    public final DevOpsAgentConfiguration devOpsAgentConfiguration() {
        return devOpsAgentConfiguration;
    }

    /**
     * Starts a builder seeded from every member of this request, so edits produce a new request
     * and leave this one as it is.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    /**
     * Fresh builder whose lists start as the auto-construct marker and whose other members start
     * null.
     */
    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder type, whose bean-style get/set pairs take and return builders
     * for the nested members.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Folds the parent hash and then each member in declaration order with the usual 31
     * multiplier, in int arithmetic that wraps on overflow. Example: with every member null and a
     * parent hash of s, the result is (31 + s) multiplied by 31 nine times.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(serviceArn());
        hashCode = 31 * hashCode + Objects.hashCode(description());
        // An unset list and a null list both contribute 0 here, keeping the hash in line with
        // equals.
        hashCode = 31 * hashCode + Objects.hashCode(hasAssociatedSystems() ? associatedSystems() : null);
        hashCode = 31 * hashCode + Objects.hashCode(policyArn());
        hashCode = 31 * hashCode + Objects.hashCode(hasRegions() ? regions() : null);
        hashCode = 31 * hashCode + Objects.hashCode(permissionModel());
        hashCode = 31 * hashCode + Objects.hashCode(dependencyDiscoveryAsString());
        hashCode = 31 * hashCode + Objects.hashCode(reportConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(devOpsAgentConfiguration());
        return hashCode;
    }

    /**
     * Requires both the parent's checks and member-wise equality; equalsBySdkFields alone ignores
     * parent state.
     */
    @Override
    public final boolean equals(Object obj) {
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
        if (!(obj instanceof UpdateServiceRequest)) {
            return false;
        }
        UpdateServiceRequest other = (UpdateServiceRequest) obj;
        // Compares the has-flags as well as the lists, so a request with an explicitly set list
        // and one left at the auto-construct marker stay unequal even if the lists themselves
        // compare equal.
        return Objects.equals(serviceArn(), other.serviceArn()) && Objects.equals(description(), other.description())
                && hasAssociatedSystems() == other.hasAssociatedSystems()
                && Objects.equals(associatedSystems(), other.associatedSystems())
                && Objects.equals(policyArn(), other.policyArn()) && hasRegions() == other.hasRegions()
                && Objects.equals(regions(), other.regions()) && Objects.equals(permissionModel(), other.permissionModel())
                && Objects.equals(dependencyDiscoveryAsString(), other.dependencyDiscoveryAsString())
                && Objects.equals(reportConfiguration(), other.reportConfiguration())
                && Objects.equals(devOpsAgentConfiguration(), other.devOpsAgentConfiguration());
    }

    /**
     * Unset lists print as null rather than as the marker.
     */
    @Override
    public final String toString() {
        return ToString.builder("UpdateServiceRequest").add("ServiceArn", serviceArn()).add("Description", description())
                .add("AssociatedSystems", hasAssociatedSystems() ? associatedSystems() : null)
                .add("PolicyArn", policyArn()).add("Regions", hasRegions() ? regions() : null)
                .add("PermissionModel", permissionModel()).add("DependencyDiscovery", dependencyDiscoveryAsString())
                .add("ReportConfiguration", reportConfiguration())
                .add("DevOpsAgentConfiguration", devOpsAgentConfiguration()).build();
    }

    /**
     * Looks a member up by its wire name and casts it to clazz, so a mismatched class throws
     * ClassCastException instead of returning empty; an unknown name or a null value both yield
     * Optional.empty. For example, asking for dependencyDiscovery with String.class returns the
     * raw string, while asking with DependencyDiscoveryInput.class throws. Lists are returned
     * without the has check, so a list never set on the builder comes back as the marker.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "serviceArn":
            return Optional.ofNullable(clazz.cast(serviceArn()));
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
            return Optional.ofNullable(clazz.cast(dependencyDiscoveryAsString()));
        case "reportConfiguration":
            return Optional.ofNullable(clazz.cast(reportConfiguration()));
        case "devOpsAgentConfiguration":
            return Optional.ofNullable(clazz.cast(devOpsAgentConfiguration()));
        default:
            return Optional.empty();
        }
    }

    /**
     * Same static list for every instance; no per-request state is involved.
     */
    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    @Override
    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    /**
     * Keyed by the same member names used in the descriptors and in getValueForField; all three
     * must stay in step when a member is added.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("serviceArn", SERVICE_ARN_FIELD);
        map.put("description", DESCRIPTION_FIELD);
        map.put("associatedSystems", ASSOCIATED_SYSTEMS_FIELD);
        map.put("policyArn", POLICY_ARN_FIELD);
        map.put("regions", REGIONS_FIELD);
        map.put("permissionModel", PERMISSION_MODEL_FIELD);
        map.put("dependencyDiscovery", DEPENDENCY_DISCOVERY_FIELD);
        map.put("reportConfiguration", REPORT_CONFIGURATION_FIELD);
        map.put("devOpsAgentConfiguration", DEV_OPS_AGENT_CONFIGURATION_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the Object-typed form SdkField expects; passing any other type
     * fails with ClassCastException at the cast.
     */
    private static <T> Function<Object, T> getter(Function<UpdateServiceRequest, T> g) {
        return obj -> g.apply((UpdateServiceRequest) obj);
    }

    /**
     * Same adaptation for setters, but the target is Builder, so descriptor setters can only
     * populate builders, never a built request.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Fluent setters return the builder for chaining; nested members also accept a Consumer that
     * configures a fresh nested builder.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends Resiliencehubv2Request.Builder, SdkPojo,
            CopyableBuilder<Builder, UpdateServiceRequest> {
        Builder serviceArn(String serviceArn);

        Builder description(String description);

        Builder associatedSystems(Collection<AssociatedSystem> associatedSystems);

        Builder associatedSystems(AssociatedSystem... associatedSystems);

        Builder associatedSystems(Consumer<AssociatedSystem.Builder>... associatedSystems);

        Builder policyArn(String policyArn);

        Builder regions(Collection<String> regions);

        Builder regions(String... regions);

        Builder permissionModel(PermissionModel permissionModel);

        /**
         * Creates a new PermissionModel builder, lets the consumer configure it, builds it and
         * stores the result, replacing any earlier value rather than merging into it.
         */
        default Builder permissionModel(Consumer<PermissionModel.Builder> permissionModel) {
            return permissionModel(PermissionModel.builder().applyMutation(permissionModel).build());
        }

        Builder dependencyDiscovery(String dependencyDiscovery);

        Builder dependencyDiscovery(DependencyDiscoveryInput dependencyDiscovery);

        Builder reportConfiguration(ServiceReportConfiguration reportConfiguration);

        /**
         * Same consumer pattern as permissionModel: a fresh nested builder, built and stored,
         * replacing any earlier value.
         */
        default Builder reportConfiguration(Consumer<ServiceReportConfiguration.Builder> reportConfiguration) {
            return reportConfiguration(ServiceReportConfiguration.builder().applyMutation(reportConfiguration).build());
        }

        Builder devOpsAgentConfiguration(DevOpsAgentConfiguration devOpsAgentConfiguration);

        /**
         * Same consumer pattern as permissionModel for the DevOps agent member.
         */
        default Builder devOpsAgentConfiguration(Consumer<DevOpsAgentConfiguration.Builder> devOpsAgentConfiguration) {
            return devOpsAgentConfiguration(DevOpsAgentConfiguration.builder().applyMutation(devOpsAgentConfiguration).build());
        }

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    /**
     * Holds values only until build; its fields are plain and unsynchronized, matching the
     * NotThreadSafe annotation on Builder.
     */
    static final class BuilderImpl extends Resiliencehubv2Request.BuilderImpl implements Builder {
        private String serviceArn;

        private String description;

        /**
         * Starts as the shared auto-construct marker so a request built without touching this list
         * reports hasAssociatedSystems false.
         */
        private List<AssociatedSystem> associatedSystems = DefaultSdkAutoConstructList.getInstance();

        private String policyArn;

        /**
         * Same marker default as associatedSystems, so an untouched regions list reports
         * hasRegions false.
         */
        private List<String> regions = DefaultSdkAutoConstructList.getInstance();

        private PermissionModel permissionModel;

        private String dependencyDiscovery;

        private ServiceReportConfiguration reportConfiguration;

        private DevOpsAgentConfiguration devOpsAgentConfiguration;

        private BuilderImpl() {
        }

        /**
         * Feeds each member back through the fluent setters, so lists pass through the same copier
         * calls as user input; the parent constructor runs first for the shared request state.
         */
        private BuilderImpl(UpdateServiceRequest model) {
            super(model);
            serviceArn(model.serviceArn);
            description(model.description);
            associatedSystems(model.associatedSystems);
            policyArn(model.policyArn);
            regions(model.regions);
            permissionModel(model.permissionModel);
            dependencyDiscovery(model.dependencyDiscovery);
            reportConfiguration(model.reportConfiguration);
            devOpsAgentConfiguration(model.devOpsAgentConfiguration);
        }

        /**
         * Bean-style get/set pair beside the fluent serviceArn setter; both write the same field,
         * and only the fluent form returns the builder.
         */
        public final String getServiceArn() {
            return serviceArn;
        }

        public final void setServiceArn(String serviceArn) {
            this.serviceArn = serviceArn;
        }

        @Override
        public final Builder serviceArn(String serviceArn) {
            this.serviceArn = serviceArn;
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
         * Returns element builders from the copier, or null when that result is still the
         * auto-construct marker, so bean-style readers see null for an unset list.
         */
        public final List<AssociatedSystem.Builder> getAssociatedSystems() {
            List<AssociatedSystem.Builder> result = AssociatedSystemListCopier.copyToBuilder(this.associatedSystems);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Takes element builders and stores whatever AssociatedSystemListCopier.copyFromBuilder
         * returns for them.
         */
        public final void setAssociatedSystems(Collection<AssociatedSystem.BuilderImpl> associatedSystems) {
            this.associatedSystems = AssociatedSystemListCopier.copyFromBuilder(associatedSystems);
        }

        @Override
        public final Builder associatedSystems(Collection<AssociatedSystem> associatedSystems) {
            this.associatedSystems = AssociatedSystemListCopier.copy(associatedSystems);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder associatedSystems(AssociatedSystem... associatedSystems) {
            // Wraps the array and delegates to the Collection overload so both forms share one
            // storage path.
            associatedSystems(Arrays.asList(associatedSystems));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder associatedSystems(Consumer<AssociatedSystem.Builder>... associatedSystems) {
            // Each consumer configures its own fresh AssociatedSystem builder, which is built at
            // once; the list keeps argument order, so two consumers give a two-element list with
            // the first consumer's result first.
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
         * Returns the stored list itself unless it is the marker, in which case null, unlike
         * getAssociatedSystems, which goes through the copier.
         */
        public final Collection<String> getRegions() {
            if (regions instanceof SdkAutoConstructList) {
                return null;
            }
            return regions;
        }

        /**
         * Bean-style and fluent setters both route through RegionListCopier, so the stored list is
         * whatever that copier returns.
         */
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
            // Wraps the array and delegates to the Collection overload, as with associatedSystems.
            regions(Arrays.asList(regions));
            return this;
        }

        /**
         * Returns a builder made from the stored value through toBuilder, or null when the member
         * is unset.
         */
        public final PermissionModel.Builder getPermissionModel() {
            return permissionModel != null ? permissionModel.toBuilder() : null;
        }

        /**
         * Builds the given builder at once and stores the result; null clears the member.
         */
        public final void setPermissionModel(PermissionModel.BuilderImpl permissionModel) {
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
            // Stores the enum as its string form, with null staying null, so both overloads share
            // the one string field that is marshalled.
            this.dependencyDiscovery(dependencyDiscovery == null ? null : dependencyDiscovery.toString());
            return this;
        }

        /**
         * Same builder-returning read as getPermissionModel: null when unset.
         */
        public final ServiceReportConfiguration.Builder getReportConfiguration() {
            return reportConfiguration != null ? reportConfiguration.toBuilder() : null;
        }

        /**
         * Builds at once and stores the result; null clears the member.
         */
        public final void setReportConfiguration(ServiceReportConfiguration.BuilderImpl reportConfiguration) {
            this.reportConfiguration = reportConfiguration != null ? reportConfiguration.build() : null;
        }

        @Override
        public final Builder reportConfiguration(ServiceReportConfiguration reportConfiguration) {
            this.reportConfiguration = reportConfiguration;
            return this;
        }

        /**
         * Returns a builder from the stored value, or null when unset.
         */
        public final DevOpsAgentConfiguration.Builder getDevOpsAgentConfiguration() {
            return devOpsAgentConfiguration != null ? devOpsAgentConfiguration.toBuilder() : null;
        }

        /**
         * Builds at once and stores the result; null clears the member.
         */
        public final void setDevOpsAgentConfiguration(DevOpsAgentConfiguration.BuilderImpl devOpsAgentConfiguration) {
            this.devOpsAgentConfiguration = devOpsAgentConfiguration != null ? devOpsAgentConfiguration.build() : null;
        }

        @Override
        public final Builder devOpsAgentConfiguration(DevOpsAgentConfiguration devOpsAgentConfiguration) {
            this.devOpsAgentConfiguration = devOpsAgentConfiguration;
            return this;
        }

        /**
         * Overridden only to narrow the return type to this Builder so chaining can continue with
         * the request-specific setters.
         */
        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        /**
         * Same narrowing for the consumer form of the override configuration.
         */
        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        @Override
        public UpdateServiceRequest build() {
            return new UpdateServiceRequest(this);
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
