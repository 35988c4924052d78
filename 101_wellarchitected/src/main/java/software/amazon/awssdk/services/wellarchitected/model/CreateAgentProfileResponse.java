package software.amazon.awssdk.services.wellarchitected.model;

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
import software.amazon.awssdk.core.traits.MapTrait;
import software.amazon.awssdk.core.traits.TimestampFormatTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Immutable result of creating an agent profile. Collection members distinguish "not sent" from
 * "sent empty" through the auto-construct sentinel, which equals, hashCode and toString all
 * respect.
 */
public final class CreateAgentProfileResponse extends WellArchitectedResponse implements
        ToCopyableBuilder<CreateAgentProfileResponse.Builder, CreateAgentProfileResponse> {
    private static final SdkField<String> NAME_FIELD = SdkField.<String>builder(MarshallingType.STRING)
            .memberName("name")
            .getter(getter(CreateAgentProfileResponse::name))
            .setter(setter(Builder::name))
            .traits(new Trait[]{LocationTrait.builder()
                    .location(MarshallLocation.PAYLOAD)
                    .locationName("name")
                    .build()}).build();

    private static final SdkField<String> DISPLAY_NAME_FIELD = SdkField.<String>builder(MarshallingType.STRING)
            .memberName("displayName")
            .getter(getter(CreateAgentProfileResponse::displayName))
            .setter(setter(Builder::displayName))
            .traits(new Trait[]{LocationTrait.builder()
                    .location(MarshallLocation.PAYLOAD)
                    .locationName("displayName")
                    .build()}).build();

    private static final SdkField<String> DESCRIPTION_FIELD = SdkField.<String>builder(MarshallingType.STRING)
            .memberName("description")
            .getter(getter(CreateAgentProfileResponse::description))
            .setter(setter(Builder::description))
            .traits(new Trait[]{LocationTrait.builder()
                    .location(MarshallLocation.PAYLOAD)
                    .locationName("description")
                    .build()}).build();

    private static final SdkField<String> BUSINESS_OVERVIEW_FIELD = SdkField.<String>builder(MarshallingType.STRING)
            .memberName("businessOverview")
            .getter(getter(CreateAgentProfileResponse::businessOverview))
            .setter(setter(Builder::businessOverview))
            .traits(new Trait[]{LocationTrait.builder()
                    .location(MarshallLocation.PAYLOAD)
                    .locationName("businessOverview")
                    .build()}).build();

    private static final SdkField<List<String>> PILLARS_FIELD = SdkField
            .<List<String>>builder(MarshallingType.LIST)
            .memberName("pillars")
            .getter(getter(CreateAgentProfileResponse::pillarsAsStrings))
            .setter(setter(Builder::pillarsWithStrings))
            .traits(new Trait[]{LocationTrait.builder()
                    .location(MarshallLocation.PAYLOAD)
                    .locationName("pillars")
                    .build(), ListTrait
                    .builder()
                    .memberLocationName(null)
                    .memberFieldInfo(
                            SdkField.<String> builder(MarshallingType.STRING)
                                    .traits(new Trait[]{LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                            .locationName("member").build()}).build()).build()}).build();

    private static final SdkField<Boolean> DELETION_PROTECTION_FIELD = SdkField.<Boolean>builder(MarshallingType.BOOLEAN)
            .memberName("deletionProtection")
            .getter(getter(CreateAgentProfileResponse::deletionProtection))
            .setter(setter(Builder::deletionProtection))
            .traits(new Trait[]{LocationTrait.builder()
                    .location(MarshallLocation.PAYLOAD)
                    .locationName("deletionProtection")
                    .build()}).build();

    private static final SdkField<String> EXECUTION_ROLE_ARN_FIELD = SdkField.<String>builder(MarshallingType.STRING)
            .memberName("executionRoleArn")
            .getter(getter(CreateAgentProfileResponse::executionRoleArn))
            .setter(setter(Builder::executionRoleArn))
            .traits(new Trait[]{LocationTrait.builder()
                    .location(MarshallLocation.PAYLOAD)
                    .locationName("executionRoleArn")
                    .build()}).build();

    private static final SdkField<List<AggregationConfiguration>> AGGREGATION_CONFIGURATION_FIELD = SdkField
            .<List<AggregationConfiguration>>builder(MarshallingType.LIST)
            .memberName("aggregationConfiguration")
            .getter(getter(CreateAgentProfileResponse::aggregationConfiguration))
            .setter(setter(Builder::aggregationConfiguration))
            .traits(new Trait[]{LocationTrait.builder()
                    .location(MarshallLocation.PAYLOAD)
                    .locationName("aggregationConfiguration")
                    .build(), ListTrait
                    .builder()
                    .memberLocationName(null)
                    .memberFieldInfo(
                            SdkField
                                    .<AggregationConfiguration> builder(MarshallingType.SDK_POJO)
                                    .constructor(AggregationConfiguration::builder)
                                    .traits(new Trait[]{LocationTrait.builder()
                                            .location(MarshallLocation.PAYLOAD).locationName("member").build()})
                                    .build()).build()}).build();

    private static final SdkField<String> ARN_FIELD = SdkField.<String>builder(MarshallingType.STRING)
            .memberName("arn")
            .getter(getter(CreateAgentProfileResponse::arn))
            .setter(setter(Builder::arn))
            .traits(new Trait[]{LocationTrait.builder()
                    .location(MarshallLocation.PAYLOAD)
                    .locationName("arn")
                    .build()}).build();

    private static final SdkField<Boolean> ELIGIBLE_FOR_SCHEDULED_GENERATION_FIELD = SdkField.<Boolean>builder(MarshallingType.BOOLEAN)
            .memberName("eligibleForScheduledGeneration")
            .getter(getter(CreateAgentProfileResponse::eligibleForScheduledGeneration))
            .setter(setter(Builder::eligibleForScheduledGeneration))
            .traits(new Trait[]{LocationTrait.builder()
                    .location(MarshallLocation.PAYLOAD)
                    .locationName("eligibleForScheduledGeneration")
                    .build()}).build();

    private static final SdkField<Boolean> ELIGIBLE_FOR_ARCHITECTURE_GENERATION_FIELD = SdkField.<Boolean>builder(MarshallingType.BOOLEAN)
            .memberName("eligibleForArchitectureGeneration")
            .getter(getter(CreateAgentProfileResponse::eligibleForArchitectureGeneration))
            .setter(setter(Builder::eligibleForArchitectureGeneration))
            .traits(new Trait[]{LocationTrait.builder()
                    .location(MarshallLocation.PAYLOAD)
                    .locationName("eligibleForArchitectureGeneration")
                    .build()}).build();

    private static final SdkField<Map<String, String>> FIELD_ERRORS_FIELD = SdkField
            .<Map<String, String>>builder(MarshallingType.MAP)
            .memberName("fieldErrors")
            .getter(getter(CreateAgentProfileResponse::fieldErrors))
            .setter(setter(Builder::fieldErrors))
            .traits(new Trait[]{LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("fieldErrors").build(),
                    MapTrait.builder().keyLocationName("key").valueLocationName("value")
                            .valueFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(new Trait[]{LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("value").build()}).build()).build()}).build();

    private static final SdkField<List<Tag>> TAGS_FIELD = SdkField.<List<Tag>>builder(MarshallingType.LIST)
            .memberName("tags")
            .getter(getter(CreateAgentProfileResponse::tags))
            .setter(setter(Builder::tags))
            .traits(new Trait[]{LocationTrait.builder()
                    .location(MarshallLocation.PAYLOAD)
                    .locationName("tags")
                    .build(), ListTrait
                    .builder()
                    .memberLocationName(null)
                    .memberFieldInfo(
                            SdkField.<Tag> builder(MarshallingType.SDK_POJO).constructor(Tag::builder)
                                    .traits(new Trait[]{LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                            .locationName("member").build()}).build()).build()}).build();

    private static final SdkField<String> CREATED_BY_FIELD = SdkField.<String>builder(MarshallingType.STRING)
            .memberName("createdBy")
            .getter(getter(CreateAgentProfileResponse::createdBy))
            .setter(setter(Builder::createdBy))
            .traits(new Trait[]{LocationTrait.builder()
                    .location(MarshallLocation.PAYLOAD)
                    .locationName("createdBy")
                    .build()}).build();

    /**
     * Read and written as ISO-8601 text in the payload, not as epoch seconds.
     */
    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.<Instant>builder(MarshallingType.INSTANT)
            .memberName("createdAt")
            .getter(getter(CreateAgentProfileResponse::createdAt))
            .setter(setter(Builder::createdAt))
            .traits(new Trait[]{LocationTrait.builder()
                    .location(MarshallLocation.PAYLOAD)
                    .locationName("createdAt")
                    .build(), TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)}).build();

    private static final SdkField<String> LAST_MODIFIED_BY_FIELD = SdkField.<String>builder(MarshallingType.STRING)
            .memberName("lastModifiedBy")
            .getter(getter(CreateAgentProfileResponse::lastModifiedBy))
            .setter(setter(Builder::lastModifiedBy))
            .traits(new Trait[]{LocationTrait.builder()
                    .location(MarshallLocation.PAYLOAD)
                    .locationName("lastModifiedBy")
                    .build()}).build();

    /**
     * Same ISO-8601 format as createdAt.
     */
    private static final SdkField<Instant> LAST_MODIFIED_AT_FIELD = SdkField.<Instant>builder(MarshallingType.INSTANT)
            .memberName("lastModifiedAt")
            .getter(getter(CreateAgentProfileResponse::lastModifiedAt))
            .setter(setter(Builder::lastModifiedAt))
            .traits(new Trait[]{LocationTrait.builder()
                    .location(MarshallLocation.PAYLOAD)
                    .locationName("lastModifiedAt")
                    .build(), TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)}).build();

    /**
     * Lists every field once, in the order marshallers and unmarshallers walk them. Any field
     * added to the class must be added here, to the name map and to equals, hashCode, toString and
     * getValueForField, or it is silently skipped.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(NAME_FIELD, DISPLAY_NAME_FIELD, DESCRIPTION_FIELD, BUSINESS_OVERVIEW_FIELD,
                    PILLARS_FIELD, DELETION_PROTECTION_FIELD, EXECUTION_ROLE_ARN_FIELD, AGGREGATION_CONFIGURATION_FIELD, ARN_FIELD,
                    ELIGIBLE_FOR_SCHEDULED_GENERATION_FIELD, ELIGIBLE_FOR_ARCHITECTURE_GENERATION_FIELD, FIELD_ERRORS_FIELD, TAGS_FIELD, CREATED_BY_FIELD,
                    CREATED_AT_FIELD, LAST_MODIFIED_BY_FIELD, LAST_MODIFIED_AT_FIELD));

    /**
     * Built from the field constants above, so it must stay declared after them; moved earlier,
     * static initialisation would store nulls in the map. Keys are the wire member names that
     * getValueForField also switches on.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String name;

    private final String displayName;

    private final String description;

    private final String businessOverview;

    private final List<String> pillars;

    private final Boolean deletionProtection;

    private final String executionRoleArn;

    private final List<AggregationConfiguration> aggregationConfiguration;

    private final String arn;

    private final Boolean eligibleForScheduledGeneration;

    private final Boolean eligibleForArchitectureGeneration;

    private final Map<String, String> fieldErrors;

    private final List<Tag> tags;

    private final String createdBy;

    private final Instant createdAt;

    private final String lastModifiedBy;

    private final Instant lastModifiedAt;

    /**
     * Takes the builder's collection references as they are. The builder's setters have already
     * copied them through the copiers, so later builder calls replace references rather than
     * mutating this instance's lists.
     */
    private CreateAgentProfileResponse(BuilderImpl builder) {
        super(builder);
        this.name = builder.name;
        this.displayName = builder.displayName;
        this.description = builder.description;
        this.businessOverview = builder.businessOverview;
        this.pillars = builder.pillars;
        this.deletionProtection = builder.deletionProtection;
        this.executionRoleArn = builder.executionRoleArn;
        this.aggregationConfiguration = builder.aggregationConfiguration;
        this.arn = builder.arn;
        this.eligibleForScheduledGeneration = builder.eligibleForScheduledGeneration;
        this.eligibleForArchitectureGeneration = builder.eligibleForArchitectureGeneration;
        this.fieldErrors = builder.fieldErrors;
        this.tags = builder.tags;
        this.createdBy = builder.createdBy;
        this.createdAt = builder.createdAt;
        this.lastModifiedBy = builder.lastModifiedBy;
        this.lastModifiedAt = builder.lastModifiedAt;
    }

    /**
     * <p>
     * Name of the profile.
     * </p>
     * 
     * @return Name of the profile.
     */
    public final String name() {
        return name;
    }

    /**
     * <p>
     * Display name of the profile.
     * </p>
     * 
     * @return Display name of the profile.
     */
    public final String displayName() {
        return displayName;
    }

    /**
     * <p>
     * Short description of the profile.
     * </p>
     * 
     * @return Short description of the profile.
     */
    public final String description() {
        return description;
    }

    /**
     * <p>
     * Business overview text.
     * </p>
     * 
     * @return Business overview text.
     */
    public final String businessOverview() {
        return businessOverview;
    }

    /**
     * For responses, this returns true if the service returned a value for the Pillars property. This DOES NOT check
     * that the value is non-empty (for which, you should check the <code>isEmpty()</code> method on the property when it
     * is retrieved by calling {@link #pillars}).
     * 
     * @return Whether the service returned a value for Pillars property.
     * @see #pillars
     */
    public final boolean hasPillars() {
        // An absent list is held as the shared auto-construct sentinel, not as null, so a plain
        // isEmpty check cannot tell "not sent" from "sent empty". This test is the only way to
        // tell them apart.
        return pillars != null && !(pillars instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Pillar IDs of the profile.
     * </p>
     * <p>
     * If no value was sent for this field, a default will be set. You can use the <code>hasPillars()</code> method to
     * see if a value was sent in this field.
     * </p>
     * 
     * @return Pillar IDs of the profile.
     * @see #hasPillars()
     */
    public final List<Pillar> pillars() {
        // Converts the stored strings to enum values on every call, so it returns a new list each
        // time. Strings this client does not know map to the enum's unknown value, so use
        // pillarsAsStrings when the raw value matters.
        return PillarsCopier.copyStringToEnum(pillars);
    }

    /**
     * <p>
     * Pillar IDs of the profile.
     * </p>
     * <p>
     * If no value was sent for this field, a default will be set. You can use the <code>hasPillars()</code> method to
     * see if a value was sent in this field.
     * </p>
     * 
     * @return Pillar IDs of the profile.
     * @see #hasPillars()
     */
    public final List<String> pillarsAsStrings() {
        // Returns the stored list itself, which is the value marshalled and compared in equals.
        return pillars;
    }

    /**
     * <p>
     * Whether deletion protection is enabled. When enabled, deletion of this resource is blocked.
     * </p>
     * 
     * @return Whether deletion protection is enabled. When enabled, deletion of this resource is blocked.
     */
    public final Boolean deletionProtection() {
        return deletionProtection;
    }

    /**
     * <p>
     * IAM ARN for customer's execution role.
     * </p>
     * 
     * @return IAM ARN for customer's execution role.
     */
    public final String executionRoleArn() {
        return executionRoleArn;
    }

    /**
     * Returns true if the AggregationConfiguration property was specified by the sender (it may be empty), or false if
     * the sender did not specify the value (it will be empty). For responses returned by the service, this is true if
     * the service returned a value for the property. This DOES NOT check that the value is non-empty (for which, you
     * should check the <code>isEmpty()</code> method on the property when it is retrieved by calling
     * {@link #aggregationConfiguration}).
     * 
     * @return true if the AggregationConfiguration property was specified by the sender (it may be empty), or false if
     *         the sender did not specify the value (it will be empty).
     * @see #aggregationConfiguration
     */
    public final boolean hasAggregationConfiguration() {
        // Same sentinel test as hasPillars. True for an explicitly empty list, false when the
        // value was never set.
        return aggregationConfiguration != null && !(aggregationConfiguration instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * If no value was sent for this field, a default will be set. You can use the
     * <code>hasAggregationConfiguration()</code> method to see if a value was sent in this field.
     * </p>
     * 
     * @see #hasAggregationConfiguration()
     */
    public final List<AggregationConfiguration> aggregationConfiguration() {
        // Never null once built through the builder: when unset this is the empty sentinel.
        return aggregationConfiguration;
    }

    /**
     * <p>
     * Full ARN of the agent profile resource
     * </p>
     * 
     * @return Full ARN of the agent profile resource
     */
    public final String arn() {
        return arn;
    }

    /**
     * <p>
     * Whether the profile is eligible for scheduled report generation.
     * </p>
     * 
     * @return Whether the profile is eligible for scheduled report generation.
     */
    public final Boolean eligibleForScheduledGeneration() {
        return eligibleForScheduledGeneration;
    }

    /**
     * <p>
     * Whether the profile is eligible for architecture generation.
     * </p>
     * 
     * @return Whether the profile is eligible for architecture generation.
     */
    public final Boolean eligibleForArchitectureGeneration() {
        return eligibleForArchitectureGeneration;
    }

    /**
     * For responses, this returns true if the service returned a value for the FieldErrors property. This DOES NOT
     * check that the value is non-empty (for which, you should check the <code>isEmpty()</code> method on the property
     * when it is retrieved by calling {@link #fieldErrors}).
     * 
     * @return Whether the service returned a value for FieldErrors property.
     * @see #fieldErrors
     */
    public final boolean hasFieldErrors() {
        // Maps use the map sentinel instead, so this checks SdkAutoConstructMap rather than the
        // list type.
        return fieldErrors != null && !(fieldErrors instanceof SdkAutoConstructMap);
    }

    /**
     * <p>
     * Field-specific validation errors keyed by field name.
     * </p>
     * <p>
     * If no value was sent for this field, a default will be set. You can use the <code>hasFieldErrors()</code> method
     * to see if a value was sent in this field.
     * </p>
     * 
     * @return Field-specific validation errors keyed by field name.
     * @see #hasFieldErrors()
     */
    public final Map<String, String> fieldErrors() {
        return fieldErrors;
    }

    /**
     * For responses, this returns true if the service returned a value for the Tags property. This DOES NOT check that
     * the value is non-empty (for which, you should check the <code>isEmpty()</code> method on the property when it is
     * retrieved by calling {@link #tags}).
     * 
     * @return Whether the service returned a value for Tags property.
     * @see #tags
     */
    public final boolean hasTags() {
        return tags != null && !(tags instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * List of service tags.
     * </p>
     * <p>
     * If no value was sent for this field, a default will be set. You can use the <code>hasTags()</code> method to see
     * if a value was sent in this field.
     * </p>
     * 
     * @return List of service tags.
     * @see #hasTags()
     */
    public final List<Tag> tags() {
        return tags;
    }

    /**
     * <p>
     * IAM ARN of the user who created the resource.
     * </p>
     * 
     * @return IAM ARN of the user who created the resource.
     */
    public final String createdBy() {
        return createdBy;
    }

    /**
     * <p>
     * Date/time when the profile is created.
     * </p>
     * 
     * @return Date/time when the profile is created.
     */
    public final Instant createdAt() {
        return createdAt;
    }

    /**
     * <p>
     * IAM ARN of the user who last updated the resource.
     * </p>
     * 
     * @return IAM ARN of the user who last updated the resource.
     */
    public final String lastModifiedBy() {
        return lastModifiedBy;
    }

    /**
     * <p>
     * Date/time when the profile is last updated.
     * </p>
     * 
     * @return Date/time when the profile is last updated.
     */
    public final Instant lastModifiedAt() {
        return lastModifiedAt;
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
        hashCode = 31 * hashCode + Objects.hashCode(displayName());
        hashCode = 31 * hashCode + Objects.hashCode(description());
        hashCode = 31 * hashCode + Objects.hashCode(businessOverview());
        // A sentinel is fed to the hash as null, so an unset list hashes like a null field, and an
        // explicit empty list hashes differently.
        hashCode = 31 * hashCode + Objects.hashCode(hasPillars() ? pillarsAsStrings() : null);
        hashCode = 31 * hashCode + Objects.hashCode(deletionProtection());
        hashCode = 31 * hashCode + Objects.hashCode(executionRoleArn());
        hashCode = 31 * hashCode + Objects.hashCode(hasAggregationConfiguration() ? aggregationConfiguration() : null);
        hashCode = 31 * hashCode + Objects.hashCode(arn());
        hashCode = 31 * hashCode + Objects.hashCode(eligibleForScheduledGeneration());
        hashCode = 31 * hashCode + Objects.hashCode(eligibleForArchitectureGeneration());
        hashCode = 31 * hashCode + Objects.hashCode(hasFieldErrors() ? fieldErrors() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasTags() ? tags() : null);
        hashCode = 31 * hashCode + Objects.hashCode(createdBy());
        hashCode = 31 * hashCode + Objects.hashCode(createdAt());
        hashCode = 31 * hashCode + Objects.hashCode(lastModifiedBy());
        hashCode = 31 * hashCode + Objects.hashCode(lastModifiedAt());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // The base class compares response-level state; equalsBySdkFields compares only the
        // modelled members.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        // Fast path for the same reference. A null or foreign type falls through to false below.
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }
        if (!(obj instanceof CreateAgentProfileResponse)) {
            return false;
        }
        CreateAgentProfileResponse other = (CreateAgentProfileResponse) obj;
        // Each collection is compared by its has-flag as well as by value. An unset sentinel and
        // an explicit empty list are equal as lists, but they differ here, which keeps equals
        // consistent with hashCode.
        return Objects.equals(name(), other.name()) && Objects.equals(displayName(), other.displayName())
                && Objects.equals(description(), other.description())
                && Objects.equals(businessOverview(), other.businessOverview())
                && hasPillars() == other.hasPillars() && Objects.equals(pillarsAsStrings(), other.pillarsAsStrings())
                && Objects.equals(deletionProtection(), other.deletionProtection())
                && Objects.equals(executionRoleArn(), other.executionRoleArn())
                && hasAggregationConfiguration() == other.hasAggregationConfiguration()
                && Objects.equals(aggregationConfiguration(), other.aggregationConfiguration())
                && Objects.equals(arn(), other.arn())
                && Objects.equals(eligibleForScheduledGeneration(), other.eligibleForScheduledGeneration())
                && Objects.equals(eligibleForArchitectureGeneration(), other.eligibleForArchitectureGeneration())
                && hasFieldErrors() == other.hasFieldErrors() && Objects.equals(fieldErrors(), other.fieldErrors())
                && hasTags() == other.hasTags() && Objects.equals(tags(), other.tags())
                && Objects.equals(createdBy(), other.createdBy()) && Objects.equals(createdAt(), other.createdAt())
                && Objects.equals(lastModifiedBy(), other.lastModifiedBy())
                && Objects.equals(lastModifiedAt(), other.lastModifiedAt());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be
     * redacted from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        // DisplayName, Description and BusinessOverview are masked, but null is still shown as
        // null, so a log reveals whether each was present without revealing its text.
        return ToString.builder("CreateAgentProfileResponse").add("Name", name())
                .add("DisplayName", displayName() == null ? null : "*** Sensitive Data Redacted ***")
                .add("Description", description() == null ? null : "*** Sensitive Data Redacted ***")
                .add("BusinessOverview", businessOverview() == null ? null : "*** Sensitive Data Redacted ***")
                .add("Pillars", hasPillars() ? pillarsAsStrings() : null)
                .add("DeletionProtection", deletionProtection()).add("ExecutionRoleArn", executionRoleArn())
                .add("AggregationConfiguration", hasAggregationConfiguration() ? aggregationConfiguration() : null)
                .add("Arn", arn()).add("EligibleForScheduledGeneration", eligibleForScheduledGeneration())
                .add("EligibleForArchitectureGeneration", eligibleForArchitectureGeneration())
                .add("FieldErrors", hasFieldErrors() ? fieldErrors() : null)
                .add("Tags", hasTags() ? tags() : null).add("CreatedBy", createdBy()).add("CreatedAt", createdAt())
                .add("LastModifiedBy", lastModifiedBy()).add("LastModifiedAt", lastModifiedAt()).build();
    }

    /**
     * Looks a member up by its wire name. clazz.cast throws ClassCastException when the requested
     * type does not match. "pillars" yields the raw string list, not enums. An unknown name gives
     * an empty Optional rather than an error.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "name":
            return Optional.ofNullable(clazz.cast(name()));
        case "displayName":
            return Optional.ofNullable(clazz.cast(displayName()));
        case "description":
            return Optional.ofNullable(clazz.cast(description()));
        case "businessOverview":
            return Optional.ofNullable(clazz.cast(businessOverview()));
        case "pillars":
            return Optional.ofNullable(clazz.cast(pillarsAsStrings()));
        case "deletionProtection":
            return Optional.ofNullable(clazz.cast(deletionProtection()));
        case "executionRoleArn":
            return Optional.ofNullable(clazz.cast(executionRoleArn()));
        case "aggregationConfiguration":
            return Optional.ofNullable(clazz.cast(aggregationConfiguration()));
        case "arn":
            return Optional.ofNullable(clazz.cast(arn()));
        case "eligibleForScheduledGeneration":
            return Optional.ofNullable(clazz.cast(eligibleForScheduledGeneration()));
        case "eligibleForArchitectureGeneration":
            return Optional.ofNullable(clazz.cast(eligibleForArchitectureGeneration()));
        case "fieldErrors":
            return Optional.ofNullable(clazz.cast(fieldErrors()));
        case "tags":
            return Optional.ofNullable(clazz.cast(tags()));
        case "createdBy":
            return Optional.ofNullable(clazz.cast(createdBy()));
        case "createdAt":
            return Optional.ofNullable(clazz.cast(createdAt()));
        case "lastModifiedBy":
            return Optional.ofNullable(clazz.cast(lastModifiedBy()));
        case "lastModifiedAt":
            return Optional.ofNullable(clazz.cast(lastModifiedAt()));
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
        map.put("displayName", DISPLAY_NAME_FIELD);
        map.put("description", DESCRIPTION_FIELD);
        map.put("businessOverview", BUSINESS_OVERVIEW_FIELD);
        map.put("pillars", PILLARS_FIELD);
        map.put("deletionProtection", DELETION_PROTECTION_FIELD);
        map.put("executionRoleArn", EXECUTION_ROLE_ARN_FIELD);
        map.put("aggregationConfiguration", AGGREGATION_CONFIGURATION_FIELD);
        map.put("arn", ARN_FIELD);
        map.put("eligibleForScheduledGeneration", ELIGIBLE_FOR_SCHEDULED_GENERATION_FIELD);
        map.put("eligibleForArchitectureGeneration", ELIGIBLE_FOR_ARCHITECTURE_GENERATION_FIELD);
        map.put("fieldErrors", FIELD_ERRORS_FIELD);
        map.put("tags", TAGS_FIELD);
        map.put("createdBy", CREATED_BY_FIELD);
        map.put("createdAt", CREATED_AT_FIELD);
        map.put("lastModifiedBy", LAST_MODIFIED_BY_FIELD);
        map.put("lastModifiedAt", LAST_MODIFIED_AT_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the untyped form SdkField needs. The cast fails if a field is
     * read from any other object type.
     */
    private static <T> Function<Object, T> getter(Function<CreateAgentProfileResponse, T> g) {
        return obj -> g.apply((CreateAgentProfileResponse) obj);
    }

    /**
     * Setters act on the builder, not on the built response, because unmarshalling fills a builder
     * and then calls build.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends WellArchitectedResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, CreateAgentProfileResponse> {
        /**
         * <p>
         * Name of the profile.
         * </p>
         * 
         * @param name
         *        Name of the profile.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder name(String name);

        /**
         * <p>
         * Display name of the profile.
         * </p>
         * 
         * @param displayName
         *        Display name of the profile.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder displayName(String displayName);

        /**
         * <p>
         * Short description of the profile.
         * </p>
         * 
         * @param description
         *        Short description of the profile.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder description(String description);

        /**
         * <p>
         * Business overview text.
         * </p>
         * 
         * @param businessOverview
         *        Business overview text.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder businessOverview(String businessOverview);

        /**
         * <p>
         * Pillar IDs of the profile.
         * </p>
         * 
         * @param pillars
         *        Pillar IDs of the profile.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder pillarsWithStrings(Collection<String> pillars);

        /**
         * <p>
         * Pillar IDs of the profile.
         * </p>
         * 
         * @param pillars
         *        Pillar IDs of the profile.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder pillarsWithStrings(String... pillars);

        /**
         * <p>
         * Pillar IDs of the profile.
         * </p>
         * 
         * @param pillars
         *        Pillar IDs of the profile.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder pillars(Collection<Pillar> pillars);

        /**
         * <p>
         * Pillar IDs of the profile.
         * </p>
         * 
         * @param pillars
         *        Pillar IDs of the profile.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder pillars(Pillar... pillars);

        /**
         * <p>
         * Whether deletion protection is enabled. When enabled, deletion of this resource is blocked.
         * </p>
         * 
         * @param deletionProtection
         *        Whether deletion protection is enabled. When enabled, deletion of this resource is blocked.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder deletionProtection(Boolean deletionProtection);

        /**
         * <p>
         * IAM ARN for customer's execution role.
         * </p>
         * 
         * @param executionRoleArn
         *        IAM ARN for customer's execution role.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder executionRoleArn(String executionRoleArn);

        /**
         * @param aggregationConfiguration
         *        the aggregation configuration entries
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder aggregationConfiguration(Collection<AggregationConfiguration> aggregationConfiguration);

        /**
         * @param aggregationConfiguration
         *        the aggregation configuration entries
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder aggregationConfiguration(AggregationConfiguration... aggregationConfiguration);

        /**
         * This is a convenience method that creates an instance of the {@link AggregationConfiguration.Builder}
         * avoiding the need to create one manually via {@link AggregationConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link AggregationConfiguration.Builder#build()} is called immediately
         * and its result is passed to {@link #aggregationConfiguration(List<AggregationConfiguration>)}.
         * 
         * @param aggregationConfiguration
         *        a consumer that will call methods on {@link AggregationConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #aggregationConfiguration(java.util.Collection<AggregationConfiguration>)
         */
        Builder aggregationConfiguration(Consumer<AggregationConfiguration.Builder>... aggregationConfiguration);

        /**
         * <p>
         * Full ARN of the agent profile resource
         * </p>
         * 
         * @param arn
         *        Full ARN of the agent profile resource
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder arn(String arn);

        /**
         * <p>
         * Whether the profile is eligible for scheduled report generation.
         * </p>
         * 
         * @param eligibleForScheduledGeneration
         *        Whether the profile is eligible for scheduled report generation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder eligibleForScheduledGeneration(Boolean eligibleForScheduledGeneration);

        /**
         * <p>
         * Whether the profile is eligible for architecture generation.
         * </p>
         * 
         * @param eligibleForArchitectureGeneration
         *        Whether the profile is eligible for architecture generation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder eligibleForArchitectureGeneration(Boolean eligibleForArchitectureGeneration);

        /**
         * <p>
         * Field-specific validation errors keyed by field name.
         * </p>
         * 
         * @param fieldErrors
         *        Field-specific validation errors keyed by field name.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder fieldErrors(Map<String, String> fieldErrors);

        /**
         * <p>
         * List of service tags.
         * </p>
         * 
         * @param tags
         *        List of service tags.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder tags(Collection<Tag> tags);

        /**
         * <p>
         * List of service tags.
         * </p>
         * 
         * @param tags
         *        List of service tags.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder tags(Tag... tags);

        /**
         * <p>
         * List of service tags.
         * </p>
         * This is a convenience method that creates an instance of the {@link Tag.Builder} avoiding the need to create
         * one manually via {@link Tag#builder()}.
         *
         * When the {@link Consumer} completes, {@link Tag.Builder#build()} is called immediately and its result is
         * passed to {@link #tags(List<Tag>)}.
         * 
         * @param tags
         *        a consumer that will call methods on {@link Tag.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #tags(java.util.Collection<Tag>)
         */
        Builder tags(Consumer<Tag.Builder>... tags);

        /**
         * <p>
         * IAM ARN of the user who created the resource.
         * </p>
         * 
         * @param createdBy
         *        IAM ARN of the user who created the resource.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdBy(String createdBy);

        /**
         * <p>
         * Date/time when the profile is created.
         * </p>
         * 
         * @param createdAt
         *        Date/time when the profile is created.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdAt(Instant createdAt);

        /**
         * <p>
         * IAM ARN of the user who last updated the resource.
         * </p>
         * 
         * @param lastModifiedBy
         *        IAM ARN of the user who last updated the resource.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder lastModifiedBy(String lastModifiedBy);

        /**
         * <p>
         * Date/time when the profile is last updated.
         * </p>
         * 
         * @param lastModifiedAt
         *        Date/time when the profile is last updated.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder lastModifiedAt(Instant lastModifiedAt);
    }

    /**
     * Mutable and not thread-safe. One builder should be filled by one thread and then built.
     */
    static final class BuilderImpl extends WellArchitectedResponse.BuilderImpl implements Builder {
        private String name;

        private String displayName;

        private String description;

        private String businessOverview;

        /**
         * Starts as the shared empty sentinel so an unset list reads as absent, yet build never
         * yields a null list.
         */
        private List<String> pillars = DefaultSdkAutoConstructList.getInstance();

        private Boolean deletionProtection;

        private String executionRoleArn;

        private List<AggregationConfiguration> aggregationConfiguration = DefaultSdkAutoConstructList
                .getInstance();

        private String arn;

        private Boolean eligibleForScheduledGeneration;

        private Boolean eligibleForArchitectureGeneration;

        /**
         * Map counterpart of the list sentinel, so hasFieldErrors is false until a value is set.
         */
        private Map<String, String> fieldErrors = DefaultSdkAutoConstructMap.getInstance();

        private List<Tag> tags = DefaultSdkAutoConstructList.getInstance();

        private String createdBy;

        private Instant createdAt;

        private String lastModifiedBy;

        private Instant lastModifiedAt;

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters, not plain field copies, so every collection is copied
         * again and the new builder never shares mutable lists with the model.
         */
        private BuilderImpl(CreateAgentProfileResponse model) {
            super(model);
            name(model.name);
            displayName(model.displayName);
            description(model.description);
            businessOverview(model.businessOverview);
            // Copies the raw strings, so values this client cannot map to a Pillar survive a
            // toBuilder round trip.
            pillarsWithStrings(model.pillars);
            deletionProtection(model.deletionProtection);
            executionRoleArn(model.executionRoleArn);
            aggregationConfiguration(model.aggregationConfiguration);
            arn(model.arn);
            eligibleForScheduledGeneration(model.eligibleForScheduledGeneration);
            eligibleForArchitectureGeneration(model.eligibleForArchitectureGeneration);
            fieldErrors(model.fieldErrors);
            tags(model.tags);
            createdBy(model.createdBy);
            createdAt(model.createdAt);
            lastModifiedBy(model.lastModifiedBy);
            lastModifiedAt(model.lastModifiedAt);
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

        public final String getDisplayName() {
            return displayName;
        }

        public final void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        @Override
        public final Builder displayName(String displayName) {
            this.displayName = displayName;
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

        public final String getBusinessOverview() {
            return businessOverview;
        }

        public final void setBusinessOverview(String businessOverview) {
            this.businessOverview = businessOverview;
        }

        @Override
        public final Builder businessOverview(String businessOverview) {
            this.businessOverview = businessOverview;
            return this;
        }

        public final Collection<String> getPillars() {
            // Reports an unset list as null to bean-style readers, so serializers omit it instead
            // of emitting an empty array.
            if (pillars instanceof SdkAutoConstructList) {
                return null;
            }
            return pillars;
        }

        public final void setPillars(Collection<String> pillars) {
            // The bean setter and the fluent one share the same copier, so both give the same
            // stored form.
            this.pillars = PillarsCopier.copy(pillars);
        }

        @Override
        public final Builder pillarsWithStrings(Collection<String> pillars) {
            this.pillars = PillarsCopier.copy(pillars);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder pillarsWithStrings(String... pillars) {
            pillarsWithStrings(Arrays.asList(pillars));
            return this;
        }

        @Override
        public final Builder pillars(Collection<Pillar> pillars) {
            // Stores pillars as their string form. Both the enum and string setters land in one
            // field, and whichever is called last wins.
            this.pillars = PillarsCopier.copyEnumToString(pillars);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder pillars(Pillar... pillars) {
            // Varargs are wrapped and delegated, so the copy rules match the collection overload.
            pillars(Arrays.asList(pillars));
            return this;
        }

        public final Boolean getDeletionProtection() {
            return deletionProtection;
        }

        public final void setDeletionProtection(Boolean deletionProtection) {
            this.deletionProtection = deletionProtection;
        }

        @Override
        public final Builder deletionProtection(Boolean deletionProtection) {
            this.deletionProtection = deletionProtection;
            return this;
        }

        public final String getExecutionRoleArn() {
            return executionRoleArn;
        }

        public final void setExecutionRoleArn(String executionRoleArn) {
            this.executionRoleArn = executionRoleArn;
        }

        @Override
        public final Builder executionRoleArn(String executionRoleArn) {
            this.executionRoleArn = executionRoleArn;
            return this;
        }

        public final List<AggregationConfiguration.Builder> getAggregationConfiguration() {
            // Hands back per-element builders, not the stored objects, so edits to them do not
            // reach this builder until they are set again.
            List<AggregationConfiguration.Builder> result = AggregationConfigurationsCopier
                    .copyToBuilder(this.aggregationConfiguration);
            // The copier keeps the sentinel type for an unset list, which is reported as null like
            // getPillars.
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setAggregationConfiguration(
                Collection<AggregationConfiguration.BuilderImpl> aggregationConfiguration) {
            // Builds each element from its builder as it is stored, so later changes to the passed
            // builders do not affect this one.
            this.aggregationConfiguration = AggregationConfigurationsCopier.copyFromBuilder(aggregationConfiguration);
        }

        @Override
        public final Builder aggregationConfiguration(Collection<AggregationConfiguration> aggregationConfiguration) {
            this.aggregationConfiguration = AggregationConfigurationsCopier.copy(aggregationConfiguration);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder aggregationConfiguration(AggregationConfiguration... aggregationConfiguration) {
            aggregationConfiguration(Arrays.asList(aggregationConfiguration));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder aggregationConfiguration(Consumer<AggregationConfiguration.Builder>... aggregationConfiguration) {
            // Each consumer is applied to a fresh element builder and built at once. The resulting
            // list replaces any earlier value rather than appending to it.
            aggregationConfiguration(Stream
                    .of(aggregationConfiguration)
                    .map(c -> AggregationConfiguration.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        public final String getArn() {
            return arn;
        }

        public final void setArn(String arn) {
            this.arn = arn;
        }

        @Override
        public final Builder arn(String arn) {
            this.arn = arn;
            return this;
        }

        public final Boolean getEligibleForScheduledGeneration() {
            return eligibleForScheduledGeneration;
        }

        public final void setEligibleForScheduledGeneration(Boolean eligibleForScheduledGeneration) {
            this.eligibleForScheduledGeneration = eligibleForScheduledGeneration;
        }

        @Override
        public final Builder eligibleForScheduledGeneration(Boolean eligibleForScheduledGeneration) {
            this.eligibleForScheduledGeneration = eligibleForScheduledGeneration;
            return this;
        }

        public final Boolean getEligibleForArchitectureGeneration() {
            return eligibleForArchitectureGeneration;
        }

        public final void setEligibleForArchitectureGeneration(Boolean eligibleForArchitectureGeneration) {
            this.eligibleForArchitectureGeneration = eligibleForArchitectureGeneration;
        }

        @Override
        public final Builder eligibleForArchitectureGeneration(Boolean eligibleForArchitectureGeneration) {
            this.eligibleForArchitectureGeneration = eligibleForArchitectureGeneration;
            return this;
        }

        public final Map<String, String> getFieldErrors() {
            // Unset map reads as null for bean-style access, matching the list getters.
            if (fieldErrors instanceof SdkAutoConstructMap) {
                return null;
            }
            return fieldErrors;
        }

        public final void setFieldErrors(Map<String, String> fieldErrors) {
            this.fieldErrors = FieldErrorsCopier.copy(fieldErrors);
        }

        @Override
        public final Builder fieldErrors(Map<String, String> fieldErrors) {
            this.fieldErrors = FieldErrorsCopier.copy(fieldErrors);
            return this;
        }

        public final List<Tag.Builder> getTags() {
            // Same builder-copy rule as getAggregationConfiguration: the returned builders are
            // detached copies.
            List<Tag.Builder> result = TagsCopier.copyToBuilder(this.tags);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setTags(Collection<Tag.BuilderImpl> tags) {
            this.tags = TagsCopier.copyFromBuilder(tags);
        }

        @Override
        public final Builder tags(Collection<Tag> tags) {
            this.tags = TagsCopier.copy(tags);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder tags(Tag... tags) {
            tags(Arrays.asList(tags));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder tags(Consumer<Tag.Builder>... tags) {
            // Replaces the whole tag list. Calling tags twice keeps only the second call's tags.
            tags(Stream.of(tags).map(c -> Tag.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        public final String getCreatedBy() {
            return createdBy;
        }

        public final void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        @Override
        public final Builder createdBy(String createdBy) {
            this.createdBy = createdBy;
            return this;
        }

        public final Instant getCreatedAt() {
            return createdAt;
        }

        public final void setCreatedAt(Instant createdAt) {
            this.createdAt = createdAt;
        }

        @Override
        public final Builder createdAt(Instant createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public final String getLastModifiedBy() {
            return lastModifiedBy;
        }

        public final void setLastModifiedBy(String lastModifiedBy) {
            this.lastModifiedBy = lastModifiedBy;
        }

        @Override
        public final Builder lastModifiedBy(String lastModifiedBy) {
            this.lastModifiedBy = lastModifiedBy;
            return this;
        }

        public final Instant getLastModifiedAt() {
            return lastModifiedAt;
        }

        public final void setLastModifiedAt(Instant lastModifiedAt) {
            this.lastModifiedAt = lastModifiedAt;
        }

        @Override
        public final Builder lastModifiedAt(Instant lastModifiedAt) {
            this.lastModifiedAt = lastModifiedAt;
            return this;
        }

        @Override
        public CreateAgentProfileResponse build() {
            // Each call makes a new response over the builder's current references. Later setter
            // calls install fresh copies, so earlier built instances are not changed.
            return new CreateAgentProfileResponse(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // The builder shares the response's field table, because unmarshalling drives the
            // builder through these same setters.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
