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
 * Immutable result of creating a deployment. Instances are made only through Builder, and the
 * status is held as the raw service string.
 */
public final class CreateDeploymentResponse extends NetworkSecurityManagerResponse implements
        ToCopyableBuilder<CreateDeploymentResponse.Builder, CreateDeploymentResponse> {
    private static final SdkField<String> DEPLOYMENT_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("deploymentId")
            .getter(getter(CreateDeploymentResponse::deploymentId))
            .setter(setter(Builder::deploymentId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("deploymentId").build()).build();

    private static final SdkField<String> DEPLOYMENT_ARN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("deploymentArn")
            .getter(getter(CreateDeploymentResponse::deploymentArn))
            .setter(setter(Builder::deploymentArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("deploymentArn").build()).build();

    private static final SdkField<String> DEPLOYMENT_NAME_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("deploymentName")
            .getter(getter(CreateDeploymentResponse::deploymentName))
            .setter(setter(Builder::deploymentName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("deploymentName").build()).build();

    private static final SdkField<String> DEPLOYMENT_DESCRIPTION_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("deploymentDescription")
            .getter(getter(CreateDeploymentResponse::deploymentDescription))
            .setter(setter(Builder::deploymentDescription))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("deploymentDescription").build())
            .build();

    /**
     * The raw string is marshalled through statusAsString, so a value with no EntityStatus
     * constant in this SDK survives a round trip unchanged.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("status")
            .getter(getter(CreateDeploymentResponse::statusAsString))
            .setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

    /**
     * The constructor reference gives unmarshalling a builder to fill for the nested object.
     */
    private static final SdkField<DeploymentConfiguration> DEPLOYMENT_CONFIGURATION_FIELD = SdkField
            .<DeploymentConfiguration> builder(MarshallingType.SDK_POJO)
            .memberName("deploymentConfiguration")
            .getter(getter(CreateDeploymentResponse::deploymentConfiguration))
            .setter(setter(Builder::deploymentConfiguration))
            .constructor(DeploymentConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("deploymentConfiguration")
                    .build()).build();

    /**
     * Each element is a nested object created through AssociatedPolicy::builder, with "member" as
     * the per-element location name.
     */
    private static final SdkField<List<AssociatedPolicy>> ASSOCIATED_POLICY_LIST_FIELD = SdkField
            .<List<AssociatedPolicy>> builder(MarshallingType.LIST)
            .memberName("associatedPolicyList")
            .getter(getter(CreateDeploymentResponse::associatedPolicyList))
            .setter(setter(Builder::associatedPolicyList))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("associatedPolicyList").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<AssociatedPolicy> builder(MarshallingType.SDK_POJO).constructor(AssociatedPolicy::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<List<AssociatedScope>> ASSOCIATED_SCOPE_LIST_FIELD = SdkField
            .<List<AssociatedScope>> builder(MarshallingType.LIST)
            .memberName("associatedScopeList")
            .getter(getter(CreateDeploymentResponse::associatedScopeList))
            .setter(setter(Builder::associatedScopeList))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("associatedScopeList").build(),
                    ListTrait.builder().memberLocationName(null).memberFieldInfo(
                                    SdkField.<AssociatedScope> builder(MarshallingType.SDK_POJO).constructor(AssociatedScope::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<String> VERSION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("version").getter(getter(CreateDeploymentResponse::version)).setter(setter(Builder::version))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("version")
                    .build()).build();

    private static final SdkField<String> UPDATE_TOKEN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("updateToken").getter(getter(CreateDeploymentResponse::updateToken)).setter(setter(Builder::updateToken))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updateToken")
                    .build()).build();

    private static final SdkField<Boolean> IS_SNAPSHOT_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("isSnapshot").getter(getter(CreateDeploymentResponse::isSnapshot)).setter(setter(Builder::isSnapshot))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("isSnapshot").build())
            .build();

    private static final SdkField<Boolean> HAS_PUBLISHED_VERSION_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("hasPublishedVersion").getter(getter(CreateDeploymentResponse::hasPublishedVersion))
            .setter(setter(Builder::hasPublishedVersion))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("hasPublishedVersion").build())
            .build();

    private static final SdkField<List<DeploymentCoverageEntry>> DEPLOYMENT_COVERAGE_FIELD = SdkField
            .<List<DeploymentCoverageEntry>> builder(MarshallingType.LIST)
            .memberName("deploymentCoverage")
            .getter(getter(CreateDeploymentResponse::deploymentCoverage))
            .setter(setter(Builder::deploymentCoverage))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("deploymentCoverage").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<DeploymentCoverageEntry> builder(MarshallingType.SDK_POJO)
                                            .constructor(DeploymentCoverageEntry::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<List<DeploymentWarningEntry>> WARNINGS_FIELD = SdkField
            .<List<DeploymentWarningEntry>> builder(MarshallingType.LIST)
            .memberName("warnings")
            .getter(getter(CreateDeploymentResponse::warnings))
            .setter(setter(Builder::warnings))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("warnings").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<DeploymentWarningEntry> builder(MarshallingType.SDK_POJO)
                                            .constructor(DeploymentWarningEntry::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * updatedAt is written and read as an ISO 8601 string rather than as epoch seconds.
     */
    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("updatedAt").getter(getter(CreateDeploymentResponse::updatedAt)).setter(setter(Builder::updatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * Every field constant must appear both here and in memberNameToFieldInitializer. A field left
     * out of either is invisible to code that walks sdkFields() or looks fields up by member name.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(DEPLOYMENT_ID_FIELD,
            DEPLOYMENT_ARN_FIELD, DEPLOYMENT_NAME_FIELD, DEPLOYMENT_DESCRIPTION_FIELD, STATUS_FIELD,
            DEPLOYMENT_CONFIGURATION_FIELD, ASSOCIATED_POLICY_LIST_FIELD, ASSOCIATED_SCOPE_LIST_FIELD, VERSION_FIELD,
            UPDATE_TOKEN_FIELD, IS_SNAPSHOT_FIELD, HAS_PUBLISHED_VERSION_FIELD, DEPLOYMENT_COVERAGE_FIELD, WARNINGS_FIELD,
            UPDATED_AT_FIELD));

    /**
     * This must stay below every field constant. The initializer method reads those constants
     * during class initialization, and if moved above them it would store null entries with no
     * compile error.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String deploymentId;

    private final String deploymentArn;

    private final String deploymentName;

    private final String deploymentDescription;

    /**
     * The raw string is kept here; status() converts it to EntityStatus on demand.
     */
    private final String status;

    private final DeploymentConfiguration deploymentConfiguration;

    private final List<AssociatedPolicy> associatedPolicyList;

    private final List<AssociatedScope> associatedScopeList;

    private final String version;

    private final String updateToken;

    /**
     * This is a Boolean, not a boolean, so null means no value was given, which is distinct from
     * false.
     */
    private final Boolean isSnapshot;

    private final Boolean hasPublishedVersion;

    private final List<DeploymentCoverageEntry> deploymentCoverage;

    private final List<DeploymentWarningEntry> warnings;

    private final Instant updatedAt;

    /**
     * Takes the builder's values as they stand. List values already went through the copiers when
     * they were set on the builder, and the builder stays usable after build().
     */
    private CreateDeploymentResponse(BuilderImpl builder) {
        super(builder);
        this.deploymentId = builder.deploymentId;
        this.deploymentArn = builder.deploymentArn;
        this.deploymentName = builder.deploymentName;
        this.deploymentDescription = builder.deploymentDescription;
        this.status = builder.status;
        this.deploymentConfiguration = builder.deploymentConfiguration;
        this.associatedPolicyList = builder.associatedPolicyList;
        this.associatedScopeList = builder.associatedScopeList;
        this.version = builder.version;
        this.updateToken = builder.updateToken;
        this.isSnapshot = builder.isSnapshot;
        this.hasPublishedVersion = builder.hasPublishedVersion;
        this.deploymentCoverage = builder.deploymentCoverage;
        this.warnings = builder.warnings;
        this.updatedAt = builder.updatedAt;
    }

    /**
     * <p>
     * Unique identifier for the deployment.
     * </p>
     * 
     * @return Unique identifier for the deployment.
     */
    public final String deploymentId() {
        return deploymentId;
    }

    /**
     * <p>
     * Amazon Resource Name (ARN) of the deployment.
     * </p>
     * 
     * @return Amazon Resource Name (ARN) of the deployment.
     */
    public final String deploymentArn() {
        return deploymentArn;
    }

    /**
     * <p>
     * Human-readable name for the deployment.
     * </p>
     * 
     * @return Human-readable name for the deployment.
     */
    public final String deploymentName() {
        return deploymentName;
    }

    /**
     * <p>
     * Human-readable description of the deployment.
     * </p>
     * 
     * @return Human-readable description of the deployment.
     */
    public final String deploymentDescription() {
        return deploymentDescription;
    }

    /**
     * <p>
     * Current status of the deployment.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will
     * return {@link EntityStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return Current status of the deployment.
     * @see EntityStatus
     */
    public final EntityStatus status() {
        // The conversion runs on every call, and values unknown to EntityStatus become
        // UNKNOWN_TO_SDK_VERSION. Use statusAsString when the exact value matters.
        return EntityStatus.fromValue(status);
    }

    /**
     * <p>
     * Current status of the deployment.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will
     * return {@link EntityStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return Current status of the deployment.
     * @see EntityStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * <p>
     * Configuration details of the deployment.
     * </p>
     * 
     * @return Configuration details of the deployment.
     */
    public final DeploymentConfiguration deploymentConfiguration() {
        return deploymentConfiguration;
    }

    /**
     * For responses, this returns true if the service returned a value for the AssociatedPolicyList property. This
     * DOES NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the
     * property). This is useful because the SDK will never return a null collection or map, but you may need to
     * differentiate between the service returning nothing (or null) and the service returning an empty collection or map.
     * For requests, this returns true if a value for the property was specified in the request builder, and false if a
     * value was not specified.
     */
    public final boolean hasAssociatedPolicyList() {
        // The builder fills unset lists with the SdkAutoConstructList instance, so false means no
        // value was ever given. True can still go with an empty list.
        return associatedPolicyList != null && !(associatedPolicyList instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * List of policies associated with deployment.
     * </p>
     * 
     * @return List of policies associated with deployment.
     */
    public final List<AssociatedPolicy> associatedPolicyList() {
        return associatedPolicyList;
    }

    /**
     * For responses, this returns true if the service returned a value for the AssociatedScopeList property. This
     * DOES NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the
     * property). This is useful because the SDK will never return a null collection or map, but you may need to
     * differentiate between the service returning nothing (or null) and the service returning an empty collection or map.
     * For requests, this returns true if a value for the property was specified in the request builder, and false if a
     * value was not specified.
     */
    public final boolean hasAssociatedScopeList() {
        return associatedScopeList != null && !(associatedScopeList instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * List of scopes associated with deployment.
     * </p>
     * 
     * @return List of scopes associated with deployment.
     */
    public final List<AssociatedScope> associatedScopeList() {
        return associatedScopeList;
    }

    /**
     * <p>
     * Version of the deployment.
     * </p>
     * 
     * @return Version of the deployment.
     */
    public final String version() {
        return version;
    }

    /**
     * <p>
     * Update token for the deployment.
     * </p>
     * 
     * @return Update token for the deployment.
     */
    public final String updateToken() {
        return updateToken;
    }

    /**
     * <p>
     * Whether the deployment is a snapshot.
     * </p>
     * 
     * @return Whether the deployment is a snapshot.
     */
    public final Boolean isSnapshot() {
        return isSnapshot;
    }

    /**
     * <p>
     * Whether the deployment has a published version.
     * </p>
     * 
     * @return Whether the deployment has a published version.
     */
    public final Boolean hasPublishedVersion() {
        return hasPublishedVersion;
    }

    /**
     * For responses, this returns true if the service returned a value for the DeploymentCoverage property. This DOES
     * NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property).
     * This is useful because the SDK will never return a null collection or map, but you may need to differentiate
     * between the service returning nothing (or null) and the service returning an empty collection or map. For
     * requests, this returns true if a value for the property was specified in the request builder, and false if a value
     * was not specified.
     */
    public final boolean hasDeploymentCoverage() {
        return deploymentCoverage != null && !(deploymentCoverage instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Coverage of the deployment.
     * </p>
     * 
     * @return Coverage of the deployment.
     */
    public final List<DeploymentCoverageEntry> deploymentCoverage() {
        return deploymentCoverage;
    }

    /**
     * For responses, this returns true if the service returned a value for the Warnings property. This DOES NOT check
     * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasWarnings() {
        return warnings != null && !(warnings instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Warnings associated with the deployment.
     * </p>
     * 
     * @return Warnings associated with the deployment.
     */
    public final List<DeploymentWarningEntry> warnings() {
        return warnings;
    }

    /**
     * <p>
     * Timestamp when the deployment was last updated.
     * </p>
     * 
     * @return Timestamp when the deployment was last updated.
     */
    public final Instant updatedAt() {
        return updatedAt;
    }

    /**
     * The new builder starts from this response's values, and changes made to it do not alter this
     * response.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder class, whose getX/setX pairs read and write nested values as
     * builders rather than built objects.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Starts from the base class hash and folds in each field with the usual 31 multiplier.
        // Every field compared in equals must also be hashed here.
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(deploymentId());
        hashCode = 31 * hashCode + Objects.hashCode(deploymentArn());
        hashCode = 31 * hashCode + Objects.hashCode(deploymentName());
        hashCode = 31 * hashCode + Objects.hashCode(deploymentDescription());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(deploymentConfiguration());
        // An unset list hashes as null, giving 0, while a set empty list gives an empty list's
        // hash, 1. This keeps hashCode in step with equals, which treats those two cases as
        // different.
        hashCode = 31 * hashCode + Objects.hashCode(hasAssociatedPolicyList() ? associatedPolicyList() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasAssociatedScopeList() ? associatedScopeList() : null);
        hashCode = 31 * hashCode + Objects.hashCode(version());
        hashCode = 31 * hashCode + Objects.hashCode(updateToken());
        hashCode = 31 * hashCode + Objects.hashCode(isSnapshot());
        hashCode = 31 * hashCode + Objects.hashCode(hasPublishedVersion());
        hashCode = 31 * hashCode + Objects.hashCode(hasDeploymentCoverage() ? deploymentCoverage() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasWarnings() ? warnings() : null);
        hashCode = 31 * hashCode + Objects.hashCode(updatedAt());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both checks are needed, because equalsBySdkFields compares only the fields declared in
        // this class and ignores whatever the base response compares.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    /**
     * Compares this class's fields through their getters and requires obj to be a
     * CreateDeploymentResponse. The class is final, so no subclass can change the comparison.
     */
    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof CreateDeploymentResponse)) {
            return false;
        }
        CreateDeploymentResponse other = (CreateDeploymentResponse) obj;
        // An explicitly set empty list and an unset list are both empty and would pass
        // Objects.equals, so the has-flags are compared first to keep them unequal. Two responses
        // are equal here only if they agree on which lists were set.
        return Objects.equals(deploymentId(), other.deploymentId()) && Objects.equals(deploymentArn(), other.deploymentArn())
                && Objects.equals(deploymentName(), other.deploymentName())
                && Objects.equals(deploymentDescription(), other.deploymentDescription())
                && Objects.equals(statusAsString(), other.statusAsString())
                && Objects.equals(deploymentConfiguration(), other.deploymentConfiguration())
                && hasAssociatedPolicyList() == other.hasAssociatedPolicyList()
                && Objects.equals(associatedPolicyList(), other.associatedPolicyList())
                && hasAssociatedScopeList() == other.hasAssociatedScopeList()
                && Objects.equals(associatedScopeList(), other.associatedScopeList())
                && Objects.equals(version(), other.version()) && Objects.equals(updateToken(), other.updateToken())
                && Objects.equals(isSnapshot(), other.isSnapshot())
                && Objects.equals(hasPublishedVersion(), other.hasPublishedVersion())
                && hasDeploymentCoverage() == other.hasDeploymentCoverage()
                && Objects.equals(deploymentCoverage(), other.deploymentCoverage())
                && hasWarnings() == other.hasWarnings() && Objects.equals(warnings(), other.warnings())
                && Objects.equals(updatedAt(), other.updatedAt());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Unset lists print as null while set empty lists print as an empty list, so the output
        // shows which lists carried a value.
        return ToString.builder("CreateDeploymentResponse").add("DeploymentId", deploymentId())
                .add("DeploymentArn", deploymentArn()).add("DeploymentName", deploymentName())
                .add("DeploymentDescription", deploymentDescription()).add("Status", statusAsString())
                .add("DeploymentConfiguration", deploymentConfiguration())
                .add("AssociatedPolicyList", hasAssociatedPolicyList() ? associatedPolicyList() : null)
                .add("AssociatedScopeList", hasAssociatedScopeList() ? associatedScopeList() : null).add("Version", version())
                .add("UpdateToken", updateToken()).add("IsSnapshot", isSnapshot())
                .add("HasPublishedVersion", hasPublishedVersion())
                .add("DeploymentCoverage", hasDeploymentCoverage() ? deploymentCoverage() : null)
                .add("Warnings", hasWarnings() ? warnings() : null).add("UpdatedAt", updatedAt()).build();
    }

    /**
     * Returns the stored value for a member name, cast to clazz. An unknown name gives an empty
     * Optional. A clazz that does not match the value's type throws ClassCastException instead of
     * returning empty. A null fieldName throws NullPointerException from the string switch.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "deploymentId":
                return Optional.ofNullable(clazz.cast(deploymentId()));
            case "deploymentArn":
                return Optional.ofNullable(clazz.cast(deploymentArn()));
            case "deploymentName":
                return Optional.ofNullable(clazz.cast(deploymentName()));
            case "deploymentDescription":
                return Optional.ofNullable(clazz.cast(deploymentDescription()));
            // This yields the raw string, not EntityStatus, so callers must ask for String.class
            // here.
            case "status":
                return Optional.ofNullable(clazz.cast(statusAsString()));
            case "deploymentConfiguration":
                return Optional.ofNullable(clazz.cast(deploymentConfiguration()));
            // An unset list comes back as the empty auto-construct list inside the Optional, not
            // as Optional.empty().
            case "associatedPolicyList":
                return Optional.ofNullable(clazz.cast(associatedPolicyList()));
            case "associatedScopeList":
                return Optional.ofNullable(clazz.cast(associatedScopeList()));
            case "version":
                return Optional.ofNullable(clazz.cast(version()));
            case "updateToken":
                return Optional.ofNullable(clazz.cast(updateToken()));
            case "isSnapshot":
                return Optional.ofNullable(clazz.cast(isSnapshot()));
            case "hasPublishedVersion":
                return Optional.ofNullable(clazz.cast(hasPublishedVersion()));
            case "deploymentCoverage":
                return Optional.ofNullable(clazz.cast(deploymentCoverage()));
            case "warnings":
                return Optional.ofNullable(clazz.cast(warnings()));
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

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        // The map, like SDK_FIELDS, is shared by every instance and builder, so it is wrapped
        // read-only before it is published.
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("deploymentId", DEPLOYMENT_ID_FIELD);
        map.put("deploymentArn", DEPLOYMENT_ARN_FIELD);
        map.put("deploymentName", DEPLOYMENT_NAME_FIELD);
        map.put("deploymentDescription", DEPLOYMENT_DESCRIPTION_FIELD);
        map.put("status", STATUS_FIELD);
        map.put("deploymentConfiguration", DEPLOYMENT_CONFIGURATION_FIELD);
        map.put("associatedPolicyList", ASSOCIATED_POLICY_LIST_FIELD);
        map.put("associatedScopeList", ASSOCIATED_SCOPE_LIST_FIELD);
        map.put("version", VERSION_FIELD);
        map.put("updateToken", UPDATE_TOKEN_FIELD);
        map.put("isSnapshot", IS_SNAPSHOT_FIELD);
        map.put("hasPublishedVersion", HAS_PUBLISHED_VERSION_FIELD);
        map.put("deploymentCoverage", DEPLOYMENT_COVERAGE_FIELD);
        map.put("warnings", WARNINGS_FIELD);
        map.put("updatedAt", UPDATED_AT_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the untyped form SdkField takes. Any object other than a
     * CreateDeploymentResponse makes it throw ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<CreateDeploymentResponse, T> g) {
        return obj -> g.apply((CreateDeploymentResponse) obj);
    }

    /**
     * Does the same for setters. The target must implement Builder, which is why the builder
     * reports these same field tables.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends NetworkSecurityManagerResponse.Builder,
            SdkPojo, CopyableBuilder<Builder, CreateDeploymentResponse> {
        /**
         * <p>
         * Unique identifier for the deployment.
         * </p>
         * 
         * @param deploymentId
         *        Unique identifier for the deployment.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder deploymentId(String deploymentId);

        /**
         * <p>
         * Amazon Resource Name (ARN) of the deployment.
         * </p>
         * 
         * @param deploymentArn
         *        Amazon Resource Name (ARN) of the deployment.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder deploymentArn(String deploymentArn);

        /**
         * <p>
         * Human-readable name for the deployment.
         * </p>
         * 
         * @param deploymentName
         *        Human-readable name for the deployment.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder deploymentName(String deploymentName);

        /**
         * <p>
         * Human-readable description of the deployment.
         * </p>
         * 
         * @param deploymentDescription
         *        Human-readable description of the deployment.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder deploymentDescription(String deploymentDescription);

        /**
         * <p>
         * Current status of the deployment.
         * </p>
         * 
         * @param status
         *        Current status of the deployment.
         * @see EntityStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see EntityStatus
         */
        Builder status(String status);

        /**
         * <p>
         * Current status of the deployment.
         * </p>
         * 
         * @param status
         *        Current status of the deployment.
         * @see EntityStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see EntityStatus
         */
        Builder status(EntityStatus status);

        /**
         * <p>
         * Configuration details of the deployment.
         * </p>
         * 
         * @param deploymentConfiguration
         *        Configuration details of the deployment.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder deploymentConfiguration(DeploymentConfiguration deploymentConfiguration);

        /**
         * Sets the value of the DeploymentConfiguration property for this object.
         * 
         * This is a convenience method that creates an instance of the
         * {@link DeploymentConfiguration.Builder} avoiding the need to create one manually via
         * {@link DeploymentConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link DeploymentConfiguration.Builder#build()} is called immediately and
         * its result is passed to {@link #deploymentConfiguration(DeploymentConfiguration)}.
         * 
         * @param deploymentConfiguration
         *        a consumer that will call methods on {@link DeploymentConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #deploymentConfiguration(DeploymentConfiguration)
         */
        default Builder deploymentConfiguration(Consumer<DeploymentConfiguration.Builder> deploymentConfiguration) {
            // The consumer runs on a new builder that is built before this returns. The result
            // replaces any configuration set earlier rather than editing it.
            return deploymentConfiguration(DeploymentConfiguration.builder().applyMutation(deploymentConfiguration).build());
        }

        /**
         * <p>
         * List of policies associated with deployment.
         * </p>
         * 
         * @param associatedPolicyList
         *        List of policies associated with deployment.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder associatedPolicyList(Collection<AssociatedPolicy> associatedPolicyList);

        /**
         * <p>
         * List of policies associated with deployment.
         * </p>
         * 
         * @param associatedPolicyList
         *        List of policies associated with deployment.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder associatedPolicyList(AssociatedPolicy... associatedPolicyList);

        /**
         * <p>
         * List of policies associated with deployment.
         * </p>
         * This is a convenience method that creates an instance of the {@link AssociatedPolicy.Builder} avoiding the
         * need to create one manually via {@link AssociatedPolicy#builder()}.
         *
         * When the {@link Consumer} completes, {@link AssociatedPolicy.Builder#build()} is called immediately and its
         * result is passed to {@link #associatedPolicyList(List<AssociatedPolicy>)}.
         * 
         * @param associatedPolicyList
         *        a consumer that will call methods on {@link AssociatedPolicy.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #associatedPolicyList(java.util.Collection<AssociatedPolicy>)
         */
        Builder associatedPolicyList(Consumer<AssociatedPolicy.Builder>... associatedPolicyList);

        /**
         * <p>
         * List of scopes associated with deployment.
         * </p>
         * 
         * @param associatedScopeList
         *        List of scopes associated with deployment.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder associatedScopeList(Collection<AssociatedScope> associatedScopeList);

        /**
         * <p>
         * List of scopes associated with deployment.
         * </p>
         * 
         * @param associatedScopeList
         *        List of scopes associated with deployment.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder associatedScopeList(AssociatedScope... associatedScopeList);

        /**
         * <p>
         * List of scopes associated with deployment.
         * </p>
         * This is a convenience method that creates an instance of the {@link AssociatedScope.Builder} avoiding the
         * need to create one manually via {@link AssociatedScope#builder()}.
         *
         * When the {@link Consumer} completes, {@link AssociatedScope.Builder#build()} is called immediately and its
         * result is passed to {@link #associatedScopeList(List<AssociatedScope>)}.
         * 
         * @param associatedScopeList
         *        a consumer that will call methods on {@link AssociatedScope.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #associatedScopeList(java.util.Collection<AssociatedScope>)
         */
        Builder associatedScopeList(Consumer<AssociatedScope.Builder>... associatedScopeList);

        /**
         * <p>
         * Version of the deployment.
         * </p>
         * 
         * @param version
         *        Version of the deployment.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder version(String version);

        /**
         * <p>
         * Update token for the deployment.
         * </p>
         * 
         * @param updateToken
         *        Update token for the deployment.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updateToken(String updateToken);

        /**
         * <p>
         * Whether the deployment is a snapshot.
         * </p>
         * 
         * @param isSnapshot
         *        Whether the deployment is a snapshot.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder isSnapshot(Boolean isSnapshot);

        /**
         * <p>
         * Whether the deployment has a published version.
         * </p>
         * 
         * @param hasPublishedVersion
         *        Whether the deployment has a published version.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder hasPublishedVersion(Boolean hasPublishedVersion);

        /**
         * <p>
         * Coverage of the deployment.
         * </p>
         * 
         * @param deploymentCoverage
         *        Coverage of the deployment.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder deploymentCoverage(Collection<DeploymentCoverageEntry> deploymentCoverage);

        /**
         * <p>
         * Coverage of the deployment.
         * </p>
         * 
         * @param deploymentCoverage
         *        Coverage of the deployment.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder deploymentCoverage(DeploymentCoverageEntry... deploymentCoverage);

        /**
         * <p>
         * Coverage of the deployment.
         * </p>
         * This is a convenience method that creates an instance of the {@link DeploymentCoverageEntry.Builder}
         * avoiding the need to create one manually via {@link DeploymentCoverageEntry#builder()}.
         *
         * When the {@link Consumer} completes, {@link DeploymentCoverageEntry.Builder#build()} is called immediately
         * and its result is passed to
         * {@link #deploymentCoverage(List<DeploymentCoverageEntry>)}.
         * 
         * @param deploymentCoverage
         *        a consumer that will call methods on {@link DeploymentCoverageEntry.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #deploymentCoverage(java.util.Collection<DeploymentCoverageEntry>)
         */
        Builder deploymentCoverage(Consumer<DeploymentCoverageEntry.Builder>... deploymentCoverage);

        /**
         * <p>
         * Warnings associated with the deployment.
         * </p>
         * 
         * @param warnings
         *        Warnings associated with the deployment.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder warnings(Collection<DeploymentWarningEntry> warnings);

        /**
         * <p>
         * Warnings associated with the deployment.
         * </p>
         * 
         * @param warnings
         *        Warnings associated with the deployment.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder warnings(DeploymentWarningEntry... warnings);

        /**
         * <p>
         * Warnings associated with the deployment.
         * </p>
         * This is a convenience method that creates an instance of the {@link DeploymentWarningEntry.Builder} avoiding
         * the need to create one manually via {@link DeploymentWarningEntry#builder()}.
         *
         * When the {@link Consumer} completes, {@link DeploymentWarningEntry.Builder#build()} is called immediately
         * and its result is passed to {@link #warnings(List<DeploymentWarningEntry>)}.
         * 
         * @param warnings
         *        a consumer that will call methods on {@link DeploymentWarningEntry.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #warnings(java.util.Collection<DeploymentWarningEntry>)
         */
        Builder warnings(Consumer<DeploymentWarningEntry.Builder>... warnings);

        /**
         * <p>
         * Timestamp when the deployment was last updated.
         * </p>
         * 
         * @param updatedAt
         *        Timestamp when the deployment was last updated.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updatedAt(Instant updatedAt);
    }

    /**
     * A mutable builder that is not thread-safe. Every fluent setter returns this, and lists start
     * as auto-construct placeholders until set.
     */
    static final class BuilderImpl extends NetworkSecurityManagerResponse.BuilderImpl implements Builder {
        private String deploymentId;

        private String deploymentArn;

        private String deploymentName;

        private String deploymentDescription;

        private String status;

        private DeploymentConfiguration deploymentConfiguration;

        /**
         * Until a list setter is called, each list holds the shared auto-construct instance. The
         * has-methods and bean getters depend on that to tell "never set" from "set to empty".
         */
        private List<AssociatedPolicy> associatedPolicyList = DefaultSdkAutoConstructList.getInstance();

        private List<AssociatedScope> associatedScopeList = DefaultSdkAutoConstructList.getInstance();

        private String version;

        private String updateToken;

        private Boolean isSnapshot;

        private Boolean hasPublishedVersion;

        private List<DeploymentCoverageEntry> deploymentCoverage = DefaultSdkAutoConstructList.getInstance();

        private List<DeploymentWarningEntry> warnings = DefaultSdkAutoConstructList.getInstance();

        private Instant updatedAt;

        private BuilderImpl() {
        }

        /**
         * Seeds the builder through the fluent setters, so lists pass through the same copiers as
         * values set by hand. The status keeps its raw string even when EntityStatus has no
         * constant for it.
         */
        private BuilderImpl(CreateDeploymentResponse model) {
            super(model);
            deploymentId(model.deploymentId);
            deploymentArn(model.deploymentArn);
            deploymentName(model.deploymentName);
            deploymentDescription(model.deploymentDescription);
            status(model.status);
            deploymentConfiguration(model.deploymentConfiguration);
            associatedPolicyList(model.associatedPolicyList);
            associatedScopeList(model.associatedScopeList);
            version(model.version);
            updateToken(model.updateToken);
            isSnapshot(model.isSnapshot);
            hasPublishedVersion(model.hasPublishedVersion);
            deploymentCoverage(model.deploymentCoverage);
            warnings(model.warnings);
            updatedAt(model.updatedAt);
        }

        public final String getDeploymentId() {
            return deploymentId;
        }

        public final void setDeploymentId(String deploymentId) {
            this.deploymentId = deploymentId;
        }

        @Override
        public final Builder deploymentId(String deploymentId) {
            this.deploymentId = deploymentId;
            return this;
        }

        public final String getDeploymentArn() {
            return deploymentArn;
        }

        public final void setDeploymentArn(String deploymentArn) {
            this.deploymentArn = deploymentArn;
        }

        @Override
        public final Builder deploymentArn(String deploymentArn) {
            this.deploymentArn = deploymentArn;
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
            // A null enum clears the status; otherwise the enum's string form is stored. Both
            // overloads end in the same String field.
            this.status(status == null ? null : status.toString());
            return this;
        }

        public final DeploymentConfiguration.Builder getDeploymentConfiguration() {
            // Hands out a builder made from the stored object, or null when none is set. The field
            // itself holds the built object, not a builder.
            return deploymentConfiguration != null ? deploymentConfiguration.toBuilder() : null;
        }

        public final void setDeploymentConfiguration(DeploymentConfiguration.BuilderImpl deploymentConfiguration) {
            // The stored value is the result of build() at this moment, so later changes to the
            // passed builder are not seen here. A null argument clears the field.
            this.deploymentConfiguration = deploymentConfiguration != null ? deploymentConfiguration.build() : null;
        }

        @Override
        public final Builder deploymentConfiguration(DeploymentConfiguration deploymentConfiguration) {
            this.deploymentConfiguration = deploymentConfiguration;
            return this;
        }

        public final List<AssociatedPolicy.Builder> getAssociatedPolicyList() {
            List<AssociatedPolicy.Builder> result = AssociatedPolicyListCopier.copyToBuilder(this.associatedPolicyList);
            // The copier can hand back the auto-construct list for an unset field. Returning null
            // instead stops bean-style readers from taking an unset list for an empty one.
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setAssociatedPolicyList(Collection<AssociatedPolicy.BuilderImpl> associatedPolicyList) {
            this.associatedPolicyList = AssociatedPolicyListCopier.copyFromBuilder(associatedPolicyList);
        }

        @Override
        public final Builder associatedPolicyList(Collection<AssociatedPolicy> associatedPolicyList) {
            this.associatedPolicyList = AssociatedPolicyListCopier.copy(associatedPolicyList);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder associatedPolicyList(AssociatedPolicy... associatedPolicyList) {
            // A null array makes Arrays.asList throw NullPointerException before anything is
            // stored.
            associatedPolicyList(Arrays.asList(associatedPolicyList));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder associatedPolicyList(Consumer<AssociatedPolicy.Builder>... associatedPolicyList) {
            // Each consumer gets its own new builder and is built right away, in argument order.
            // The field is replaced only after every element is built, so a consumer that throws
            // leaves the earlier list in place.
            associatedPolicyList(Stream.of(associatedPolicyList)
                    .map(c -> AssociatedPolicy.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        public final List<AssociatedScope.Builder> getAssociatedScopeList() {
            List<AssociatedScope.Builder> result = AssociatedScopeListCopier.copyToBuilder(this.associatedScopeList);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setAssociatedScopeList(Collection<AssociatedScope.BuilderImpl> associatedScopeList) {
            this.associatedScopeList = AssociatedScopeListCopier.copyFromBuilder(associatedScopeList);
        }

        @Override
        public final Builder associatedScopeList(Collection<AssociatedScope> associatedScopeList) {
            this.associatedScopeList = AssociatedScopeListCopier.copy(associatedScopeList);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder associatedScopeList(AssociatedScope... associatedScopeList) {
            associatedScopeList(Arrays.asList(associatedScopeList));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder associatedScopeList(Consumer<AssociatedScope.Builder>... associatedScopeList) {
            associatedScopeList(Stream.of(associatedScopeList).map(c -> AssociatedScope.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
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

        public final List<DeploymentCoverageEntry.Builder> getDeploymentCoverage() {
            List<DeploymentCoverageEntry.Builder> result = DeploymentCoverageListCopier
                    .copyToBuilder(this.deploymentCoverage);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setDeploymentCoverage(Collection<DeploymentCoverageEntry.BuilderImpl> deploymentCoverage) {
            this.deploymentCoverage = DeploymentCoverageListCopier.copyFromBuilder(deploymentCoverage);
        }

        @Override
        public final Builder deploymentCoverage(Collection<DeploymentCoverageEntry> deploymentCoverage) {
            this.deploymentCoverage = DeploymentCoverageListCopier.copy(deploymentCoverage);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder deploymentCoverage(DeploymentCoverageEntry... deploymentCoverage) {
            deploymentCoverage(Arrays.asList(deploymentCoverage));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder deploymentCoverage(Consumer<DeploymentCoverageEntry.Builder>... deploymentCoverage) {
            deploymentCoverage(Stream.of(deploymentCoverage)
                    .map(c -> DeploymentCoverageEntry.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        public final List<DeploymentWarningEntry.Builder> getWarnings() {
            List<DeploymentWarningEntry.Builder> result = DeploymentWarningListCopier.copyToBuilder(this.warnings);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * This is the bean-style counterpart of warnings(Collection). It takes builder
         * implementations where the fluent setter takes built entries.
         */
        public final void setWarnings(Collection<DeploymentWarningEntry.BuilderImpl> warnings) {
            // Each element builder is turned into a built value by the copier, so the field never
            // holds builders.
            this.warnings = DeploymentWarningListCopier.copyFromBuilder(warnings);
        }

        @Override
        public final Builder warnings(Collection<DeploymentWarningEntry> warnings) {
            this.warnings = DeploymentWarningListCopier.copy(warnings);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder warnings(DeploymentWarningEntry... warnings) {
            warnings(Arrays.asList(warnings));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder warnings(Consumer<DeploymentWarningEntry.Builder>... warnings) {
            warnings(Stream.of(warnings).map(c -> DeploymentWarningEntry.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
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
        public CreateDeploymentResponse build() {
            // Each call makes a new response from the builder's current state, so one builder can
            // produce several responses.
            return new CreateDeploymentResponse(this);
        }

        /**
         * Shares the model's field tables because the field setters cast their target to Builder,
         * so they act on this builder directly.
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
