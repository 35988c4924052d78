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
 * Immutable response. Every field is final and assigned once from a BuilderImpl. To change a
 * value, go through toBuilder() and build a new instance.
 */
public final class GetDeploymentResponse extends NetworkSecurityManagerResponse implements
        ToCopyableBuilder<GetDeploymentResponse.Builder, GetDeploymentResponse> {
    /**
     * Each SdkField ties a payload member name to a getter on this class and a setter on the
     * Builder. The getter and setter helpers at the bottom adapt them to functions over Object.
     */
    private static final SdkField<String> DEPLOYMENT_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("deploymentId").getter(getter(GetDeploymentResponse::deploymentId))
            .setter(setter(Builder::deploymentId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("deploymentId").build()).build();

    private static final SdkField<String> DEPLOYMENT_ARN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("deploymentArn").getter(getter(GetDeploymentResponse::deploymentArn))
            .setter(setter(Builder::deploymentArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("deploymentArn").build()).build();

    private static final SdkField<String> DEPLOYMENT_NAME_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("deploymentName").getter(getter(GetDeploymentResponse::deploymentName))
            .setter(setter(Builder::deploymentName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("deploymentName").build()).build();

    private static final SdkField<String> DEPLOYMENT_DESCRIPTION_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("deploymentDescription")
            .getter(getter(GetDeploymentResponse::deploymentDescription)).setter(setter(Builder::deploymentDescription))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("deploymentDescription").build())
            .build();

    /**
     * The getter is statusAsString, not status(), so the raw string is what gets marshalled. A
     * status that EntityStatus does not list is therefore kept unchanged through a round trip.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("status").getter(getter(GetDeploymentResponse::statusAsString)).setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

    /**
     * The constructor reference supplies the builder used to create the nested
     * DeploymentConfiguration when this member is read.
     */
    private static final SdkField<DeploymentConfiguration> DEPLOYMENT_CONFIGURATION_FIELD = SdkField
            .<DeploymentConfiguration> builder(MarshallingType.SDK_POJO).memberName("deploymentConfiguration")
            .getter(getter(GetDeploymentResponse::deploymentConfiguration)).setter(setter(Builder::deploymentConfiguration))
            .constructor(DeploymentConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("deploymentConfiguration").build())
            .build();

    /**
     * Elements are created through AssociatedPolicy::builder. The list itself has no member
     * location name, and each element carries the location name "member".
     */
    private static final SdkField<List<AssociatedPolicy>> ASSOCIATED_POLICY_LIST_FIELD = SdkField
            .<List<AssociatedPolicy>> builder(MarshallingType.LIST).memberName("associatedPolicyList")
            .getter(getter(GetDeploymentResponse::associatedPolicyList))
            .setter(setter(Builder::associatedPolicyList))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("associatedPolicyList").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<AssociatedPolicy> builder(MarshallingType.SDK_POJO).constructor(AssociatedPolicy::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member")
                                                    .build()).build()).build()).build();

    /**
     * This follows the same list layout as the associated policy list, with elements created
     * through AssociatedScope::builder.
     */
    private static final SdkField<List<AssociatedScope>> ASSOCIATED_SCOPE_LIST_FIELD = SdkField
            .<List<AssociatedScope>> builder(MarshallingType.LIST).memberName("associatedScopeList")
            .getter(getter(GetDeploymentResponse::associatedScopeList))
            .setter(setter(Builder::associatedScopeList))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("associatedScopeList").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<AssociatedScope> builder(MarshallingType.SDK_POJO).constructor(AssociatedScope::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member")
                                                    .build()).build()).build()).build();

    private static final SdkField<String> VERSION_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("version")
            .getter(getter(GetDeploymentResponse::version)).setter(setter(Builder::version))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("version").build()).build();

    private static final SdkField<String> UPDATE_TOKEN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("updateToken").getter(getter(GetDeploymentResponse::updateToken)).setter(setter(Builder::updateToken))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updateToken").build()).build();

    private static final SdkField<Boolean> IS_SNAPSHOT_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("isSnapshot").getter(getter(GetDeploymentResponse::isSnapshot)).setter(setter(Builder::isSnapshot))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("isSnapshot").build()).build();

    private static final SdkField<Boolean> HAS_PUBLISHED_VERSION_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("hasPublishedVersion").getter(getter(GetDeploymentResponse::hasPublishedVersion))
            .setter(setter(Builder::hasPublishedVersion))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("hasPublishedVersion").build())
            .build();

    /**
     * This member travels as ISO 8601 text in the payload rather than as a numeric epoch value.
     */
    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("updatedAt").getter(getter(GetDeploymentResponse::updatedAt)).setter(setter(Builder::updatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * Elements are created through DeploymentCoverageEntry::builder, with the same list layout as
     * the other list members.
     */
    private static final SdkField<List<DeploymentCoverageEntry>> DEPLOYMENT_COVERAGE_FIELD = SdkField
            .<List<DeploymentCoverageEntry>> builder(MarshallingType.LIST).memberName("deploymentCoverage")
            .getter(getter(GetDeploymentResponse::deploymentCoverage))
            .setter(setter(Builder::deploymentCoverage))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("deploymentCoverage").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<DeploymentCoverageEntry> builder(MarshallingType.SDK_POJO)
                                            .constructor(DeploymentCoverageEntry::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member")
                                                    .build()).build()).build()).build();

    /**
     * Elements are created through DeploymentWarningEntry::builder, with the same list layout as
     * the other list members.
     */
    private static final SdkField<List<DeploymentWarningEntry>> WARNINGS_FIELD = SdkField
            .<List<DeploymentWarningEntry>> builder(MarshallingType.LIST).memberName("warnings")
            .getter(getter(GetDeploymentResponse::warnings))
            .setter(setter(Builder::warnings))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("warnings").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<DeploymentWarningEntry> builder(MarshallingType.SDK_POJO)
                                            .constructor(DeploymentWarningEntry::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member")
                                                    .build()).build()).build()).build();

    /**
     * This list is shared by all instances and builders, so it is wrapped unmodifiable. A new
     * member needs an entry here and in memberNameToFieldInitializer, getValueForField, equals,
     * hashCode and toString.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(DEPLOYMENT_ID_FIELD,
            DEPLOYMENT_ARN_FIELD, DEPLOYMENT_NAME_FIELD, DEPLOYMENT_DESCRIPTION_FIELD, STATUS_FIELD,
            DEPLOYMENT_CONFIGURATION_FIELD, ASSOCIATED_POLICY_LIST_FIELD, ASSOCIATED_SCOPE_LIST_FIELD, VERSION_FIELD,
            UPDATE_TOKEN_FIELD, IS_SNAPSHOT_FIELD, HAS_PUBLISHED_VERSION_FIELD, UPDATED_AT_FIELD,
            DEPLOYMENT_COVERAGE_FIELD, WARNINGS_FIELD));

    /**
     * This must stay declared after every field constant it maps. Static initializers run in
     * textual order, so moving this line above them would fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String deploymentId;

    private final String deploymentArn;

    private final String deploymentName;

    private final String deploymentDescription;

    /**
     * The status is kept as the raw string. The enum form is derived on demand by status().
     */
    private final String status;

    private final DeploymentConfiguration deploymentConfiguration;

    /**
     * When never set, this holds the auto-construct placeholder handed over by the builder.
     */
    private final List<AssociatedPolicy> associatedPolicyList;

    private final List<AssociatedScope> associatedScopeList;

    private final String version;

    private final String updateToken;

    /**
     * Boxed, so null means the response carried no value, which is distinct from false.
     */
    private final Boolean isSnapshot;

    private final Boolean hasPublishedVersion;

    private final Instant updatedAt;

    private final List<DeploymentCoverageEntry> deploymentCoverage;

    private final List<DeploymentWarningEntry> warnings;

    /**
     * Values are taken from the builder as they stand, with no copying here. Collections reach the
     * builder's fields only through its list setters, which pass them through the copier classes.
     */
    private GetDeploymentResponse(BuilderImpl builder) {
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
        this.updatedAt = builder.updatedAt;
        this.deploymentCoverage = builder.deploymentCoverage;
        this.warnings = builder.warnings;
    }

    /**
     * <p>
     * The identifier of the deployment
     * </p>
     * 
     * @return The identifier of the deployment
     */
    public final String deploymentId() {
        return deploymentId;
    }

    /**
     * <p>
     * The Amazon Resource Name (ARN) of the deployment
     * </p>
     * 
     * @return The Amazon Resource Name (ARN) of the deployment
     */
    public final String deploymentArn() {
        return deploymentArn;
    }

    /**
     * <p>
     * The name of the deployment
     * </p>
     * 
     * @return The name of the deployment
     */
    public final String deploymentName() {
        return deploymentName;
    }

    /**
     * <p>
     * The description of the deployment
     * </p>
     * 
     * @return The description of the deployment
     */
    public final String deploymentDescription() {
        return deploymentDescription;
    }

    /**
     * <p>
     * The current status of the deployment
     * </p>
     * 
     * @return The current status of the deployment, converted with {@link EntityStatus#fromValue(String)}
     * @see EntityStatus
     */
    public final EntityStatus status() {
        // This converts the stored raw string on every call. Use statusAsString() to see exactly
        // what was received.
        return EntityStatus.fromValue(status);
    }

    /**
     * <p>
     * The current status of the deployment
     * </p>
     * 
     * @return The current status of the deployment as the raw string value
     * @see EntityStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * <p>
     * The configuration stored in the deployment
     * </p>
     * 
     * @return The configuration stored in the deployment
     */
    public final DeploymentConfiguration deploymentConfiguration() {
        return deploymentConfiguration;
    }

    /**
     * For responses, this returns true if the service returned a value for the AssociatedPolicyList property. This DOES
     * NOT check that the value is non-empty (for which, you should check the <code>isEmpty()</code> method on the
     * property). This is useful because you may need to differentiate between the service returning nothing (or null)
     * and the service returning an empty collection. For requests, this returns true if a value for the property was
     * specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasAssociatedPolicyList() {
        // This is true only for a list that was actually set, including an explicitly set empty
        // list. The builder starts each list as the shared auto-construct placeholder, which is
        // non-null but reports false here. That lets callers tell a member absent from the
        // response from one present but empty.
        return associatedPolicyList != null && !(associatedPolicyList instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The policies associated with the deployment
     * </p>
     * 
     * @return The policies associated with the deployment
     */
    public final List<AssociatedPolicy> associatedPolicyList() {
        // If no value was ever set, this returns the auto-construct placeholder, not null. Check
        // hasAssociatedPolicyList() before treating an empty result as something the service sent.
        return associatedPolicyList;
    }

    /**
     * For responses, this returns true if the service returned a value for the AssociatedScopeList property. This DOES
     * NOT check that the value is non-empty (for which, you should check the <code>isEmpty()</code> method on the
     * property). This is useful because you may need to differentiate between the service returning nothing (or null)
     * and the service returning an empty collection. For requests, this returns true if a value for the property was
     * specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasAssociatedScopeList() {
        return associatedScopeList != null && !(associatedScopeList instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The scopes associated with the deployment
     * </p>
     * 
     * @return The scopes associated with the deployment
     */
    public final List<AssociatedScope> associatedScopeList() {
        return associatedScopeList;
    }

    /**
     * <p>
     * The version of the deployment
     * </p>
     * 
     * @return The version of the deployment
     */
    public final String version() {
        return version;
    }

    /**
     * <p>
     * The update token of the deployment
     * </p>
     * 
     * @return The update token of the deployment
     */
    public final String updateToken() {
        return updateToken;
    }

    /**
     * <p>
     * Whether the deployment is a snapshot
     * </p>
     * 
     * @return Whether the deployment is a snapshot
     */
    public final Boolean isSnapshot() {
        return isSnapshot;
    }

    /**
     * <p>
     * Whether a published version exists for the deployment
     * </p>
     * 
     * @return Whether a published version exists for the deployment
     */
    public final Boolean hasPublishedVersion() {
        return hasPublishedVersion;
    }

    /**
     * <p>
     * The timestamp of the most recent update to the deployment
     * </p>
     * 
     * @return The timestamp of the most recent update to the deployment
     */
    public final Instant updatedAt() {
        return updatedAt;
    }

    /**
     * For responses, this returns true if the service returned a value for the DeploymentCoverage property. This DOES
     * NOT check that the value is non-empty (for which, you should check the <code>isEmpty()</code> method on the
     * property). This is useful because you may need to differentiate between the service returning nothing (or null)
     * and the service returning an empty collection. For requests, this returns true if a value for the property was
     * specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasDeploymentCoverage() {
        return deploymentCoverage != null && !(deploymentCoverage instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Coverage entries for the deployment
     * </p>
     * 
     * @return Coverage entries for the deployment
     */
    public final List<DeploymentCoverageEntry> deploymentCoverage() {
        return deploymentCoverage;
    }

    /**
     * For responses, this returns true if the service returned a value for the Warnings property. This DOES NOT check
     * that the value is non-empty (for which, you should check the <code>isEmpty()</code> method on the property). This
     * is useful because you may need to differentiate between the service returning nothing (or null) and the service
     * returning an empty collection. For requests, this returns true if a value for the property was specified in the
     * request builder, and false if a value was not specified.
     */
    public final boolean hasWarnings() {
        return warnings != null && !(warnings instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Warnings for the deployment
     * </p>
     * 
     * @return Warnings for the deployment
     */
    public final List<DeploymentWarningEntry> warnings() {
        return warnings;
    }

    /**
     * The new builder is filled through its fluent setters, so list members pass through the
     * copiers again. Changing that builder never alters this object.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    /**
     * In a fresh builder every list starts as the auto-construct placeholder. A response built
     * without setting a list therefore reports false from its has-check.
     */
    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * This is the concrete builder class, the one that carries the bean-style get and set pairs.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        // The superclass hash goes in first, then each member in SDK_FIELDS order with multiplier
        // 31. For example, a super hash of 0 and one member hashing to 5 gives 31 * (31 * 1 + 0) +
        // 5 = 966.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(deploymentId());
        hashCode = 31 * hashCode + Objects.hashCode(deploymentArn());
        hashCode = 31 * hashCode + Objects.hashCode(deploymentName());
        hashCode = 31 * hashCode + Objects.hashCode(deploymentDescription());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(deploymentConfiguration());
        // Each list counts only when its has-check is true, so an unset list and a null list hash
        // alike. Equal objects still get equal hashes, because equals also requires matching
        // has-checks.
        hashCode = 31 * hashCode + Objects.hashCode(hasAssociatedPolicyList() ? associatedPolicyList() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasAssociatedScopeList() ? associatedScopeList() : null);
        hashCode = 31 * hashCode + Objects.hashCode(version());
        hashCode = 31 * hashCode + Objects.hashCode(updateToken());
        hashCode = 31 * hashCode + Objects.hashCode(isSnapshot());
        hashCode = 31 * hashCode + Objects.hashCode(hasPublishedVersion());
        hashCode = 31 * hashCode + Objects.hashCode(updatedAt());
        hashCode = 31 * hashCode + Objects.hashCode(hasDeploymentCoverage() ? deploymentCoverage() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasWarnings() ? warnings() : null);
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the inherited response state and every modelled member must match.
        // equalsBySdkFields on its own does not look at the superclass state.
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
        // The class is final, so passing this check means the other object is exactly this type.
        if (!(obj instanceof GetDeploymentResponse)) {
            return false;
        }
        GetDeploymentResponse other = (GetDeploymentResponse) obj;
        // Status is compared as the raw string. Each list's has-check is compared before its
        // contents, so a set empty list and an unset placeholder differ even when their contents
        // compare equal.
        return Objects.equals(deploymentId(), other.deploymentId())
                && Objects.equals(deploymentArn(), other.deploymentArn())
                && Objects.equals(deploymentName(), other.deploymentName())
                && Objects.equals(deploymentDescription(), other.deploymentDescription())
                && Objects.equals(statusAsString(), other.statusAsString())
                && Objects.equals(deploymentConfiguration(), other.deploymentConfiguration())
                && hasAssociatedPolicyList() == other.hasAssociatedPolicyList()
                && Objects.equals(associatedPolicyList(), other.associatedPolicyList())
                && hasAssociatedScopeList() == other.hasAssociatedScopeList()
                && Objects.equals(associatedScopeList(), other.associatedScopeList())
                && Objects.equals(version(), other.version())
                && Objects.equals(updateToken(), other.updateToken())
                && Objects.equals(isSnapshot(), other.isSnapshot())
                && Objects.equals(hasPublishedVersion(), other.hasPublishedVersion())
                && Objects.equals(updatedAt(), other.updatedAt())
                && hasDeploymentCoverage() == other.hasDeploymentCoverage()
                && Objects.equals(deploymentCoverage(), other.deploymentCoverage())
                && hasWarnings() == other.hasWarnings()
                && Objects.equals(warnings(), other.warnings());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Unset lists print as null rather than as an empty list, matching the has-checks used by
        // equals and hashCode.
        return ToString.builder("GetDeploymentResponse").add("DeploymentId", deploymentId())
                .add("DeploymentArn", deploymentArn()).add("DeploymentName", deploymentName())
                .add("DeploymentDescription", deploymentDescription()).add("Status", statusAsString())
                .add("DeploymentConfiguration", deploymentConfiguration())
                .add("AssociatedPolicyList", hasAssociatedPolicyList() ? associatedPolicyList() : null)
                .add("AssociatedScopeList", hasAssociatedScopeList() ? associatedScopeList() : null)
                .add("Version", version()).add("UpdateToken", updateToken()).add("IsSnapshot", isSnapshot())
                .add("HasPublishedVersion", hasPublishedVersion()).add("UpdatedAt", updatedAt())
                .add("DeploymentCoverage", hasDeploymentCoverage() ? deploymentCoverage() : null)
                .add("Warnings", hasWarnings() ? warnings() : null).build();
    }

    /**
     * Names here are the lowerCamel member names used by the SdkField constants, not the
     * capitalised labels used by toString. An unknown name gives an empty Optional, and so does a
     * member whose value is null. clazz.cast throws ClassCastException when clazz does not match
     * the member's type. "status" needs String, because the raw value is returned. Lists are
     * returned without the has-check, so an unset list comes back as the placeholder rather than
     * empty.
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
        case "status":
            return Optional.ofNullable(clazz.cast(statusAsString()));
        case "deploymentConfiguration":
            return Optional.ofNullable(clazz.cast(deploymentConfiguration()));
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
        case "updatedAt":
            return Optional.ofNullable(clazz.cast(updatedAt()));
        case "deploymentCoverage":
            return Optional.ofNullable(clazz.cast(deploymentCoverage()));
        case "warnings":
            return Optional.ofNullable(clazz.cast(warnings()));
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
     * Each key must equal the memberName of the field it maps to, and the cases in
     * getValueForField use the same strings. The map is shared by every instance and every
     * builder, hence the unmodifiable wrapper.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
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
        map.put("updatedAt", UPDATED_AT_FIELD);
        map.put("deploymentCoverage", DEPLOYMENT_COVERAGE_FIELD);
        map.put("warnings", WARNINGS_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * The raw object is cast before g runs, so passing anything other than a GetDeploymentResponse
     * throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<GetDeploymentResponse, T> g) {
        return obj -> g.apply((GetDeploymentResponse) obj);
    }

    /**
     * The target is cast to Builder first, so only builders of this type can be populated this
     * way.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * The builder is mutable and marked not thread-safe. Confine each instance to one thread, or
     * guard it externally.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends NetworkSecurityManagerResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, GetDeploymentResponse> {
        /**
         * <p>
         * The identifier of the deployment
         * </p>
         * 
         * @param deploymentId
         *        The identifier of the deployment
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder deploymentId(String deploymentId);

        /**
         * <p>
         * The Amazon Resource Name (ARN) of the deployment
         * </p>
         * 
         * @param deploymentArn
         *        The Amazon Resource Name (ARN) of the deployment
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder deploymentArn(String deploymentArn);

        /**
         * <p>
         * The name of the deployment
         * </p>
         * 
         * @param deploymentName
         *        The name of the deployment
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder deploymentName(String deploymentName);

        /**
         * <p>
         * The description of the deployment
         * </p>
         * 
         * @param deploymentDescription
         *        The description of the deployment
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder deploymentDescription(String deploymentDescription);

        /**
         * <p>
         * The current status of the deployment
         * </p>
         * 
         * @param status
         *        The current status of the deployment
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see EntityStatus
         */
        Builder status(String status);

        /**
         * <p>
         * The current status of the deployment
         * </p>
         * 
         * @param status
         *        The current status of the deployment
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see EntityStatus
         */
        Builder status(EntityStatus status);

        /**
         * <p>
         * The configuration stored in the deployment
         * </p>
         * 
         * @param deploymentConfiguration
         *        The configuration stored in the deployment
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder deploymentConfiguration(DeploymentConfiguration deploymentConfiguration);

        /**
         * Sets the value of the DeploymentConfiguration property for this object.
         * 
         * This is a convenience method that creates an instance of the {@link DeploymentConfiguration.Builder} avoiding
         * the need to create one manually via {@link DeploymentConfiguration#builder()}.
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
            // The configuration is built as soon as the consumer returns, and that value is
            // stored. Changes made to the consumer's builder afterwards have no effect here.
            return deploymentConfiguration(DeploymentConfiguration.builder().applyMutation(deploymentConfiguration).build());
        }

        /**
         * <p>
         * The policies associated with the deployment
         * </p>
         * 
         * @param associatedPolicyList
         *        The policies associated with the deployment
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder associatedPolicyList(Collection<AssociatedPolicy> associatedPolicyList);

        /**
         * <p>
         * The policies associated with the deployment
         * </p>
         * 
         * @param associatedPolicyList
         *        The policies associated with the deployment
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder associatedPolicyList(AssociatedPolicy... associatedPolicyList);

        /**
         * <p>
         * The policies associated with the deployment
         * </p>
         * This is a convenience method that creates an instance of the {@link AssociatedPolicy.Builder} avoiding the
         * need to create one manually via {@link AssociatedPolicy#builder()}.
         *
         * When the {@link Consumer} completes, {@link AssociatedPolicy.Builder#build()} is called immediately and its
         * result is passed to {@link #associatedPolicyList(Collection)}.
         * 
         * @param associatedPolicyList
         *        a consumer that will call methods on {@link AssociatedPolicy.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #associatedPolicyList(Collection)
         */
        Builder associatedPolicyList(Consumer<AssociatedPolicy.Builder>... associatedPolicyList);

        /**
         * <p>
         * The scopes associated with the deployment
         * </p>
         * 
         * @param associatedScopeList
         *        The scopes associated with the deployment
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder associatedScopeList(Collection<AssociatedScope> associatedScopeList);

        /**
         * <p>
         * The scopes associated with the deployment
         * </p>
         * 
         * @param associatedScopeList
         *        The scopes associated with the deployment
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder associatedScopeList(AssociatedScope... associatedScopeList);

        /**
         * <p>
         * The scopes associated with the deployment
         * </p>
         * This is a convenience method that creates an instance of the {@link AssociatedScope.Builder} avoiding the need
         * to create one manually via {@link AssociatedScope#builder()}.
         *
         * When the {@link Consumer} completes, {@link AssociatedScope.Builder#build()} is called immediately and its
         * result is passed to {@link #associatedScopeList(Collection)}.
         * 
         * @param associatedScopeList
         *        a consumer that will call methods on {@link AssociatedScope.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #associatedScopeList(Collection)
         */
        Builder associatedScopeList(Consumer<AssociatedScope.Builder>... associatedScopeList);

        /**
         * <p>
         * The version of the deployment
         * </p>
         * 
         * @param version
         *        The version of the deployment
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder version(String version);

        /**
         * <p>
         * The update token of the deployment
         * </p>
         * 
         * @param updateToken
         *        The update token of the deployment
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updateToken(String updateToken);

        /**
         * <p>
         * Whether the deployment is a snapshot
         * </p>
         * 
         * @param isSnapshot
         *        Whether the deployment is a snapshot
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder isSnapshot(Boolean isSnapshot);

        /**
         * <p>
         * Whether a published version exists for the deployment
         * </p>
         * 
         * @param hasPublishedVersion
         *        Whether a published version exists for the deployment
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder hasPublishedVersion(Boolean hasPublishedVersion);

        /**
         * <p>
         * The timestamp of the most recent update to the deployment
         * </p>
         * 
         * @param updatedAt
         *        The timestamp of the most recent update to the deployment
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updatedAt(Instant updatedAt);

        /**
         * <p>
         * Coverage entries for the deployment
         * </p>
         * 
         * @param deploymentCoverage
         *        Coverage entries for the deployment
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder deploymentCoverage(Collection<DeploymentCoverageEntry> deploymentCoverage);

        /**
         * <p>
         * Coverage entries for the deployment
         * </p>
         * 
         * @param deploymentCoverage
         *        Coverage entries for the deployment
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder deploymentCoverage(DeploymentCoverageEntry... deploymentCoverage);

        /**
         * <p>
         * Coverage entries for the deployment
         * </p>
         * This is a convenience method that creates an instance of the {@link DeploymentCoverageEntry.Builder} avoiding
         * the need to create one manually via {@link DeploymentCoverageEntry#builder()}.
         *
         * When the {@link Consumer} completes, {@link DeploymentCoverageEntry.Builder#build()} is called immediately
         * and its result is passed to {@link #deploymentCoverage(Collection)}.
         * 
         * @param deploymentCoverage
         *        a consumer that will call methods on {@link DeploymentCoverageEntry.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #deploymentCoverage(Collection)
         */
        Builder deploymentCoverage(Consumer<DeploymentCoverageEntry.Builder>... deploymentCoverage);

        /**
         * <p>
         * Warnings for the deployment
         * </p>
         * 
         * @param warnings
         *        Warnings for the deployment
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder warnings(Collection<DeploymentWarningEntry> warnings);

        /**
         * <p>
         * Warnings for the deployment
         * </p>
         * 
         * @param warnings
         *        Warnings for the deployment
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder warnings(DeploymentWarningEntry... warnings);

        /**
         * <p>
         * Warnings for the deployment
         * </p>
         * This is a convenience method that creates an instance of the {@link DeploymentWarningEntry.Builder} avoiding
         * the need to create one manually via {@link DeploymentWarningEntry#builder()}.
         *
         * When the {@link Consumer} completes, {@link DeploymentWarningEntry.Builder#build()} is called immediately and
         * its result is passed to {@link #warnings(Collection)}.
         * 
         * @param warnings
         *        a consumer that will call methods on {@link DeploymentWarningEntry.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #warnings(Collection)
         */
        Builder warnings(Consumer<DeploymentWarningEntry.Builder>... warnings);
    }

    /**
     * The list fields start as the shared placeholder rather than null, so the built response's
     * has-checks stay false until a list is set.
     */
    static final class BuilderImpl extends NetworkSecurityManagerResponse.BuilderImpl implements Builder {
        private String deploymentId;

        private String deploymentArn;

        private String deploymentName;

        private String deploymentDescription;

        private String status;

        private DeploymentConfiguration deploymentConfiguration;

        private List<AssociatedPolicy> associatedPolicyList = DefaultSdkAutoConstructList.getInstance();

        private List<AssociatedScope> associatedScopeList = DefaultSdkAutoConstructList.getInstance();

        private String version;

        private String updateToken;

        private Boolean isSnapshot;

        private Boolean hasPublishedVersion;

        private Instant updatedAt;

        private List<DeploymentCoverageEntry> deploymentCoverage = DefaultSdkAutoConstructList.getInstance();

        private List<DeploymentWarningEntry> warnings = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        /**
         * super(model) runs first so the inherited response state is carried over. Every member is
         * then copied through the same fluent setters callers use.
         */
        private BuilderImpl(GetDeploymentResponse model) {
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
            updatedAt(model.updatedAt);
            deploymentCoverage(model.deploymentCoverage);
            warnings(model.warnings);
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
            // The enum is stored by its toString() form, so both overloads leave the same raw
            // string. A null enum clears the status.
            this.status(status == null ? null : status.toString());
            return this;
        }

        public final DeploymentConfiguration.Builder getDeploymentConfiguration() {
            // This bean-style getter exposes the nested value in builder form, and returns null
            // when no configuration is set.
            return deploymentConfiguration != null ? deploymentConfiguration.toBuilder() : null;
        }

        public final void setDeploymentConfiguration(DeploymentConfiguration.BuilderImpl deploymentConfiguration) {
            // The incoming builder is built immediately. Passing null clears the configuration.
            this.deploymentConfiguration = deploymentConfiguration != null ? deploymentConfiguration.build() : null;
        }

        @Override
        public final Builder deploymentConfiguration(DeploymentConfiguration deploymentConfiguration) {
            this.deploymentConfiguration = deploymentConfiguration;
            return this;
        }

        public final List<AssociatedPolicy.Builder> getAssociatedPolicyList() {
            // The stored list is converted to builders. A placeholder result is turned into null,
            // so an unset list reads as null here while the response's own accessor yields the
            // placeholder.
            List<AssociatedPolicy.Builder> result = AssociatedPolicyListCopier.copyToBuilder(this.associatedPolicyList);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setAssociatedPolicyList(Collection<AssociatedPolicy.BuilderImpl> associatedPolicyList) {
            // This accepts builders and stores the built values through the copier, mirroring the
            // getter above.
            this.associatedPolicyList = AssociatedPolicyListCopier.copyFromBuilder(associatedPolicyList);
        }

        @Override
        public final Builder associatedPolicyList(Collection<AssociatedPolicy> associatedPolicyList) {
            // Every overload for this member ends here, so the copier is the single path into the
            // stored list.
            this.associatedPolicyList = AssociatedPolicyListCopier.copy(associatedPolicyList);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder associatedPolicyList(AssociatedPolicy... associatedPolicyList) {
            // Arrays.asList on a null array throws NullPointerException, so this overload cannot
            // clear the list. Use the Collection overload for that.
            associatedPolicyList(Arrays.asList(associatedPolicyList));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder associatedPolicyList(Consumer<AssociatedPolicy.Builder>... associatedPolicyList) {
            // Each consumer configures a fresh builder and is built at once. Element order follows
            // argument order.
            associatedPolicyList(Stream.of(associatedPolicyList).map(c -> AssociatedPolicy.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        public final List<AssociatedScope.Builder> getAssociatedScopeList() {
            List<AssociatedScope.Builder> result = AssociatedScopeListCopier.copyToBuilder(this.associatedScopeList);
            // This applies the same placeholder-to-null rule as getAssociatedPolicyList.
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
            // Every overload for this member ends here.
            this.associatedScopeList = AssociatedScopeListCopier.copy(associatedScopeList);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder associatedScopeList(AssociatedScope... associatedScopeList) {
            // A null array throws NullPointerException inside Arrays.asList.
            associatedScopeList(Arrays.asList(associatedScopeList));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder associatedScopeList(Consumer<AssociatedScope.Builder>... associatedScopeList) {
            // Each consumer yields one element, built immediately and kept in argument order.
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

        public final List<DeploymentCoverageEntry.Builder> getDeploymentCoverage() {
            List<DeploymentCoverageEntry.Builder> result = DeploymentCoverageListCopier.copyToBuilder(this.deploymentCoverage);
            // This applies the same placeholder-to-null rule as the other list getters.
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
            // Every overload for this member ends here.
            this.deploymentCoverage = DeploymentCoverageListCopier.copy(deploymentCoverage);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder deploymentCoverage(DeploymentCoverageEntry... deploymentCoverage) {
            // A null array throws NullPointerException inside Arrays.asList.
            deploymentCoverage(Arrays.asList(deploymentCoverage));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder deploymentCoverage(Consumer<DeploymentCoverageEntry.Builder>... deploymentCoverage) {
            // Each consumer yields one element, built immediately and kept in argument order.
            deploymentCoverage(Stream.of(deploymentCoverage)
                    .map(c -> DeploymentCoverageEntry.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        public final List<DeploymentWarningEntry.Builder> getWarnings() {
            List<DeploymentWarningEntry.Builder> result = DeploymentWarningListCopier.copyToBuilder(this.warnings);
            // This applies the same placeholder-to-null rule as the other list getters.
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setWarnings(Collection<DeploymentWarningEntry.BuilderImpl> warnings) {
            this.warnings = DeploymentWarningListCopier.copyFromBuilder(warnings);
        }

        @Override
        public final Builder warnings(Collection<DeploymentWarningEntry> warnings) {
            // Every overload for this member ends here.
            this.warnings = DeploymentWarningListCopier.copy(warnings);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder warnings(DeploymentWarningEntry... warnings) {
            // A null array throws NullPointerException inside Arrays.asList.
            warnings(Arrays.asList(warnings));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder warnings(Consumer<DeploymentWarningEntry.Builder>... warnings) {
            // Each consumer yields one element, built immediately and kept in argument order.
            warnings(Stream.of(warnings).map(c -> DeploymentWarningEntry.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        @Override
        public GetDeploymentResponse build() {
            // Each call returns a new object. Setters replace field references rather than mutate
            // them, so later builder calls do not reach objects already built, and one builder can
            // build several responses.
            return new GetDeploymentResponse(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // The builder exposes the same shared field tables as the response, so members can be
            // set by name through the SdkField setters.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
