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
 * Immutable result of the update operation. Each value is read from the JSON payload under the
 * location name in its SdkField. Instances come only from BuilderImpl, and toBuilder gives a
 * mutable copy of the same values.
 */
public final class UpdateAgentOrganizationalProfileResponse extends WellArchitectedResponse implements
        ToCopyableBuilder<UpdateAgentOrganizationalProfileResponse.Builder, UpdateAgentOrganizationalProfileResponse> {
    /**
     * Each descriptor ties a JSON member name to its accessor and builder setter. The locationName
     * must match the service's payload key exactly.
     */
    private static final SdkField<String> NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("name")
            .getter(getter(UpdateAgentOrganizationalProfileResponse::name))
            .setter(setter(UpdateAgentOrganizationalProfileResponse.Builder::name))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("name").build())
            .build();

    private static final SdkField<String> DISPLAY_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("displayName").getter(getter(UpdateAgentOrganizationalProfileResponse::displayName))
            .setter(setter(UpdateAgentOrganizationalProfileResponse.Builder::displayName))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("displayName").build())
            .build();

    private static final SdkField<String> DESCRIPTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("description").getter(getter(UpdateAgentOrganizationalProfileResponse::description))
            .setter(setter(UpdateAgentOrganizationalProfileResponse.Builder::description))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("description").build())
            .build();

    private static final SdkField<String> BUSINESS_OVERVIEW_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("businessOverview").getter(getter(UpdateAgentOrganizationalProfileResponse::businessOverview))
            .setter(setter(UpdateAgentOrganizationalProfileResponse.Builder::businessOverview))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("businessOverview").build())
            .build();

    /**
     * The getter and setter use the String form, so unmarshalling keeps raw values instead of
     * converting them to Pillar. Each list element is read as a plain string.
     */
    private static final SdkField<List<String>> PILLARS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST).memberName("pillars")
            .getter(getter(UpdateAgentOrganizationalProfileResponse::pillarsAsStrings))
            .setter(setter(UpdateAgentOrganizationalProfileResponse.Builder::pillarsWithStrings))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("pillars").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<Boolean> DELETION_PROTECTION_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("deletionProtection")
            .getter(getter(UpdateAgentOrganizationalProfileResponse::deletionProtection))
            .setter(setter(UpdateAgentOrganizationalProfileResponse.Builder::deletionProtection))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("deletionProtection").build())
            .build();

    private static final SdkField<String> ORGANIZATION_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("organizationId").getter(getter(UpdateAgentOrganizationalProfileResponse::organizationId))
            .setter(setter(UpdateAgentOrganizationalProfileResponse.Builder::organizationId))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("organizationId").build())
            .build();

    /**
     * The constructor hook lets the unmarshaller create an OrganizationalAggregationConfiguration
     * builder for the nested object before filling it.
     */
    private static final SdkField<OrganizationalAggregationConfiguration> ORGANIZATIONAL_AGGREGATION_CONFIGURATION_FIELD = SdkField
            .<OrganizationalAggregationConfiguration> builder(MarshallingType.SDK_POJO)
            .memberName("organizationalAggregationConfiguration")
            .getter(getter(UpdateAgentOrganizationalProfileResponse::organizationalAggregationConfiguration))
            .setter(setter(UpdateAgentOrganizationalProfileResponse.Builder::organizationalAggregationConfiguration))
            .constructor(OrganizationalAggregationConfiguration::builder)
            .traits(
                    LocationTrait
                            .builder()
                            .location(MarshallLocation.PAYLOAD)
                            .locationName("organizationalAggregationConfiguration").build()).build();

    private static final SdkField<String> ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("arn")
            .getter(getter(UpdateAgentOrganizationalProfileResponse::arn))
            .setter(setter(UpdateAgentOrganizationalProfileResponse.Builder::arn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("arn").build()).build();

    private static final SdkField<Boolean> ELIGIBLE_FOR_SCHEDULED_GENERATION_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("eligibleForScheduledGeneration")
            .getter(getter(UpdateAgentOrganizationalProfileResponse::eligibleForScheduledGeneration))
            .setter(setter(UpdateAgentOrganizationalProfileResponse.Builder::eligibleForScheduledGeneration))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                            .locationName("eligibleForScheduledGeneration").build())
            .build();

    private static final SdkField<Boolean> ELIGIBLE_FOR_ARCHITECTURE_GENERATION_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("eligibleForArchitectureGeneration")
            .getter(getter(UpdateAgentOrganizationalProfileResponse::eligibleForArchitectureGeneration))
            .setter(setter(UpdateAgentOrganizationalProfileResponse.Builder::eligibleForArchitectureGeneration))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("eligibleForArchitectureGeneration").build())
            .build();

    /**
     * Keys and values are both plain strings.
     */
    private static final SdkField<Map<String, String>> FIELD_ERRORS_FIELD = SdkField
            .<Map<String, String>> builder(MarshallingType.MAP).memberName("fieldErrors")
            .getter(getter(UpdateAgentOrganizationalProfileResponse::fieldErrors))
            .setter(setter(UpdateAgentOrganizationalProfileResponse.Builder::fieldErrors))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("fieldErrors").build(),
                    MapTrait.builder().keyLocationName("key").valueLocationName("value")
                            .valueFieldInfo(SdkField.<String> builder(MarshallingType.STRING)
                                    .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("value").build()).build()).build())
            .build();

    private static final SdkField<String> CREATED_BY_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("createdBy").getter(getter(UpdateAgentOrganizationalProfileResponse::createdBy))
            .setter(setter(UpdateAgentOrganizationalProfileResponse.Builder::createdBy))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdBy").build())
            .build();

    /**
     * The timestamp is read in ISO 8601 form, not as epoch seconds. The same applies to
     * lastModifiedAt below.
     */
    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("createdAt").getter(getter(UpdateAgentOrganizationalProfileResponse::createdAt))
            .setter(setter(UpdateAgentOrganizationalProfileResponse.Builder::createdAt))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    private static final SdkField<String> LAST_MODIFIED_BY_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("lastModifiedBy").getter(getter(UpdateAgentOrganizationalProfileResponse::lastModifiedBy))
            .setter(setter(UpdateAgentOrganizationalProfileResponse.Builder::lastModifiedBy))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("lastModifiedBy").build())
            .build();

    private static final SdkField<Instant> LAST_MODIFIED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("lastModifiedAt").getter(getter(UpdateAgentOrganizationalProfileResponse::lastModifiedAt))
            .setter(setter(UpdateAgentOrganizationalProfileResponse.Builder::lastModifiedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("lastModifiedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * The order here is the order the marshallers walk the members. Any new field must be added
     * both here and in memberNameToFieldInitializer, or it is skipped by one path or the other.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(NAME_FIELD, DISPLAY_NAME_FIELD,
            DESCRIPTION_FIELD, BUSINESS_OVERVIEW_FIELD, PILLARS_FIELD, DELETION_PROTECTION_FIELD, ORGANIZATION_ID_FIELD,
            ORGANIZATIONAL_AGGREGATION_CONFIGURATION_FIELD, ARN_FIELD, ELIGIBLE_FOR_SCHEDULED_GENERATION_FIELD,
            ELIGIBLE_FOR_ARCHITECTURE_GENERATION_FIELD, FIELD_ERRORS_FIELD, CREATED_BY_FIELD, CREATED_AT_FIELD,
            LAST_MODIFIED_BY_FIELD, LAST_MODIFIED_AT_FIELD));

    /**
     * This must stay below every *_FIELD constant. Static initializers run in textual order, so
     * moving it higher would fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String name;

    private final String displayName;

    private final String description;

    private final String businessOverview;

    private final List<String> pillars;

    private final Boolean deletionProtection;

    private final String organizationId;

    private final OrganizationalAggregationConfiguration organizationalAggregationConfiguration;

    private final String arn;

    private final Boolean eligibleForScheduledGeneration;

    private final Boolean eligibleForArchitectureGeneration;

    private final Map<String, String> fieldErrors;

    private final String createdBy;

    private final Instant createdAt;

    private final String lastModifiedBy;

    private final Instant lastModifiedAt;

    /**
     * Values are taken from the builder field by field, with no further copying. Any copying
     * happens in the builder setters, so a list or map set on the builder is the one this response
     * holds.
     */
    private UpdateAgentOrganizationalProfileResponse(BuilderImpl builder) {
        // The inherited response state is set up from the same builder before the modelled
        // members.
        super(builder);
        this.name = builder.name;
        this.displayName = builder.displayName;
        this.description = builder.description;
        this.businessOverview = builder.businessOverview;
        // This may be the auto-construct placeholder when pillars was never set. hasPillars tells
        // the two cases apart.
        this.pillars = builder.pillars;
        this.deletionProtection = builder.deletionProtection;
        this.organizationId = builder.organizationId;
        this.organizationalAggregationConfiguration = builder.organizationalAggregationConfiguration;
        this.arn = builder.arn;
        this.eligibleForScheduledGeneration = builder.eligibleForScheduledGeneration;
        this.eligibleForArchitectureGeneration = builder.eligibleForArchitectureGeneration;
        // This may be the auto-construct placeholder when fieldErrors was never set.
        // hasFieldErrors tells the two cases apart.
        this.fieldErrors = builder.fieldErrors;
        this.createdBy = builder.createdBy;
        this.createdAt = builder.createdAt;
        this.lastModifiedBy = builder.lastModifiedBy;
        this.lastModifiedAt = builder.lastModifiedAt;
    }

    /**
     * <p>
     * The name of the organizational profile.
     * </p>
     * 
     * @return The name of the organizational profile.
     */
    public final String name() {
        return name;
    }

    /**
     * <p>
     * The display name of the organizational profile.
     * </p>
     * 
     * @return The display name of the organizational profile.
     */
    public final String displayName() {
        return displayName;
    }

    /**
     * <p>
     * The description of the organizational profile.
     * </p>
     * 
     * @return The description of the organizational profile.
     */
    public final String description() {
        return description;
    }

    /**
     * <p>
     * The business overview of the organizational profile.
     * </p>
     * 
     * @return The business overview of the organizational profile.
     */
    public final String businessOverview() {
        return businessOverview;
    }

    /**
     * <p>
     * The list of Well-Architected pillars.
     * </p>
     * 
     * @return The list of Well-Architected pillars.
     */
    public final List<Pillar> pillars() {
        // The stored strings are converted on every call. Use pillarsAsStrings to see exactly what
        // the service sent, without conversion.
        return PillarsCopier.copyStringToEnum(pillars);
    }

    /**
     * For responses, this returns true if the service returned a value for the Pillars property. This DOES NOT check
     * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a property other than the default has been set so that the value will be sent over the wire.
     * 
     * @return True if PillarsAsStrings has been set by the SDK for any reason.
     */
    public final boolean hasPillars() {
        // The builder starts pillars as an SdkAutoConstructList placeholder. This check reports
        // true only when a real value was set, including an empty list. It returns false for the
        // placeholder and for null.
        return pillars != null && !(pillars instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The list of Well-Architected pillars.
     * </p>
     * 
     * @return The list of Well-Architected pillars.
     */
    public final List<String> pillarsAsStrings() {
        // This returns the stored list as is, which may be the auto-construct placeholder.
        return pillars;
    }

    /**
     * <p>
     * Indicates whether deletion protection is enabled for this profile.
     * </p>
     * 
     * @return Indicates whether deletion protection is enabled for this profile.
     */
    public final Boolean deletionProtection() {
        return deletionProtection;
    }

    /**
     * <p>
     * The organization identifier for an organizational profile.
     * </p>
     * 
     * @return The organization identifier for an organizational profile.
     */
    public final String organizationId() {
        return organizationId;
    }

    /**
     * <p>
     * The aggregation configuration settings for the organizational profile.
     * </p>
     * 
     * @return The aggregation configuration settings for the organizational profile.
     */
    public final OrganizationalAggregationConfiguration organizationalAggregationConfiguration() {
        return organizationalAggregationConfiguration;
    }

    /**
     * <p>
     * The Amazon Resource Name (ARN) of the organizational profile.
     * </p>
     * 
     * @return The Amazon Resource Name (ARN) of the organizational profile.
     */
    public final String arn() {
        return arn;
    }

    /**
     * <p>
     * Indicates whether this organizational profile is eligible for scheduled generation.
     * </p>
     * 
     * @return Indicates whether this organizational profile is eligible for scheduled generation.
     */
    public final Boolean eligibleForScheduledGeneration() {
        return eligibleForScheduledGeneration;
    }

    /**
     * <p>
     * Indicates whether this organizational profile is eligible for architecture generation.
     * </p>
     * 
     * @return Indicates whether this organizational profile is eligible for architecture generation.
     */
    public final Boolean eligibleForArchitectureGeneration() {
        return eligibleForArchitectureGeneration;
    }

    /**
     * For responses, this returns true if the service returned a value for the FieldErrors property. This DOES NOT
     * check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property).
     * This is useful because the SDK will never return a null collection or map, but you may need to differentiate
     * between the service returning nothing (or null) and the service returning an empty collection or map. For
     * requests, this returns true if a property other than the default has been set so that the value will be sent over
     * the wire.
     * 
     * @return True if FieldErrors has been set by the SDK for any reason.
     */
    public final boolean hasFieldErrors() {
        // This works the same way as hasPillars, using the SdkAutoConstructMap placeholder. A
        // present but empty map returns true.
        return fieldErrors != null && !(fieldErrors instanceof SdkAutoConstructMap);
    }

    /**
     * <p>
     * A map of field-specific error messages that occurred during the operation.
     * </p>
     * 
     * @return A map of field-specific error messages that occurred during the operation.
     */
    public final Map<String, String> fieldErrors() {
        return fieldErrors;
    }

    /**
     * <p>
     * The identifier or ID that created the organizational profile.
     * </p>
     * 
     * @return The identifier or ID that created the organizational profile.
     */
    public final String createdBy() {
        return createdBy;
    }

    /**
     * <p>
     * The date and time the organizational profile was created.
     * </p>
     * 
     * @return The date and time the organizational profile was created.
     */
    public final Instant createdAt() {
        return createdAt;
    }

    /**
     * <p>
     * The identifier or ID that last modified the organizational profile.
     * </p>
     * 
     * @return The identifier or ID that last modified the organizational profile.
     */
    public final String lastModifiedBy() {
        return lastModifiedBy;
    }

    /**
     * <p>
     * The date and time the organizational profile was last modified.
     * </p>
     * 
     * @return The date and time the organizational profile was last modified.
     */
    public final Instant lastModifiedAt() {
        return lastModifiedAt;
    }

    @Override
    public Builder toBuilder() {
        // The builder starts from this instance's values. Building it again yields an equal
        // response unless something is changed.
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
        // This is the usual 31-multiplier fold, with the inherited hash mixed in first. Members
        // are folded in declaration order, so reordering these lines changes every hash value.
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(name());
        hashCode = 31 * hashCode + Objects.hashCode(displayName());
        hashCode = 31 * hashCode + Objects.hashCode(description());
        hashCode = 31 * hashCode + Objects.hashCode(businessOverview());
        // When no list was set, this hashes null, so an unset placeholder and a null field produce
        // the same hash. That keeps hashCode consistent with equals, which compares hasPillars
        // first.
        hashCode = 31 * hashCode + Objects.hashCode(hasPillars() ? pillarsAsStrings() : null);
        hashCode = 31 * hashCode + Objects.hashCode(deletionProtection());
        hashCode = 31 * hashCode + Objects.hashCode(organizationId());
        hashCode = 31 * hashCode + Objects.hashCode(organizationalAggregationConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(arn());
        hashCode = 31 * hashCode + Objects.hashCode(eligibleForScheduledGeneration());
        hashCode = 31 * hashCode + Objects.hashCode(eligibleForArchitectureGeneration());
        // When no map was set, this hashes null, the same way as the pillars line.
        hashCode = 31 * hashCode + Objects.hashCode(hasFieldErrors() ? fieldErrors() : null);
        hashCode = 31 * hashCode + Objects.hashCode(createdBy());
        hashCode = 31 * hashCode + Objects.hashCode(createdAt());
        hashCode = 31 * hashCode + Objects.hashCode(lastModifiedBy());
        hashCode = 31 * hashCode + Objects.hashCode(lastModifiedAt());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the inherited response state and every modelled member must match.
        // equalsBySdkFields alone ignores the inherited part.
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
        if (!(obj instanceof UpdateAgentOrganizationalProfileResponse)) {
            return false;
        }
        UpdateAgentOrganizationalProfileResponse other = (UpdateAgentOrganizationalProfileResponse) obj;
        // The has* flags are compared before the values. This keeps an unset placeholder and an
        // explicitly set empty collection unequal even where the collections themselves compare
        // equal. Pillars are compared as raw strings, so values outside Pillar still count.
        return Objects.equals(name(), other.name()) && Objects.equals(displayName(), other.displayName())
                && Objects.equals(description(), other.description())
                && Objects.equals(businessOverview(), other.businessOverview()) && hasPillars() == other.hasPillars()
                && Objects.equals(pillarsAsStrings(), other.pillarsAsStrings())
                && Objects.equals(deletionProtection(), other.deletionProtection())
                && Objects.equals(organizationId(), other.organizationId())
                && Objects.equals(organizationalAggregationConfiguration(), other.organizationalAggregationConfiguration())
                && Objects.equals(arn(), other.arn())
                && Objects.equals(eligibleForScheduledGeneration(), other.eligibleForScheduledGeneration())
                && Objects.equals(eligibleForArchitectureGeneration(), other.eligibleForArchitectureGeneration())
                && hasFieldErrors() == other.hasFieldErrors() && Objects.equals(fieldErrors(), other.fieldErrors())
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
        // DisplayName, Description and BusinessOverview are masked whenever they hold a value.
        // Null still prints as null, so it stays visible whether the service sent them. A new
        // member that must be masked needs the same ternary here.
        return ToString.builder("UpdateAgentOrganizationalProfileResponse").add("Name", name())
                .add("DisplayName", displayName() == null ? null : "*** Sensitive Data Redacted ***")
                .add("Description", description() == null ? null : "*** Sensitive Data Redacted ***")
                .add("BusinessOverview", businessOverview() == null ? null : "*** Sensitive Data Redacted ***")
                .add("Pillars", hasPillars() ? pillarsAsStrings() : null).add("DeletionProtection", deletionProtection())
                .add("OrganizationId", organizationId())
                .add("OrganizationalAggregationConfiguration", organizationalAggregationConfiguration()).add("Arn", arn())
                .add("EligibleForScheduledGeneration", eligibleForScheduledGeneration())
                .add("EligibleForArchitectureGeneration", eligibleForArchitectureGeneration())
                .add("FieldErrors", hasFieldErrors() ? fieldErrors() : null).add("CreatedBy", createdBy())
                .add("CreatedAt", createdAt()).add("LastModifiedBy", lastModifiedBy())
                .add("LastModifiedAt", lastModifiedAt()).build();
    }

    /**
     * This looks a member up by its wire name, for example "createdAt". An unknown name gives
     * Optional.empty(), and so does a null value. clazz.cast throws ClassCastException when the
     * stored type does not match the requested class. "pillars" yields the String list, not Pillar
     * values, and "fieldErrors" may yield the unset placeholder.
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
            case "organizationId":
                return Optional.ofNullable(clazz.cast(organizationId()));
            case "organizationalAggregationConfiguration":
                return Optional.ofNullable(clazz.cast(organizationalAggregationConfiguration()));
            case "arn":
                return Optional.ofNullable(clazz.cast(arn()));
            case "eligibleForScheduledGeneration":
                return Optional.ofNullable(clazz.cast(eligibleForScheduledGeneration()));
            case "eligibleForArchitectureGeneration":
                return Optional.ofNullable(clazz.cast(eligibleForArchitectureGeneration()));
            case "fieldErrors":
                return Optional.ofNullable(clazz.cast(fieldErrors()));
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

    /**
     * The keys must equal each field's memberName exactly. They are the same strings
     * getValueForField switches on. The map is wrapped unmodifiable because it is shared by every
     * instance and every builder.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("name", NAME_FIELD);
        map.put("displayName", DISPLAY_NAME_FIELD);
        map.put("description", DESCRIPTION_FIELD);
        map.put("businessOverview", BUSINESS_OVERVIEW_FIELD);
        map.put("pillars", PILLARS_FIELD);
        map.put("deletionProtection", DELETION_PROTECTION_FIELD);
        map.put("organizationId", ORGANIZATION_ID_FIELD);
        map.put("organizationalAggregationConfiguration", ORGANIZATIONAL_AGGREGATION_CONFIGURATION_FIELD);
        map.put("arn", ARN_FIELD);
        map.put("eligibleForScheduledGeneration", ELIGIBLE_FOR_SCHEDULED_GENERATION_FIELD);
        map.put("eligibleForArchitectureGeneration", ELIGIBLE_FOR_ARCHITECTURE_GENERATION_FIELD);
        map.put("fieldErrors", FIELD_ERRORS_FIELD);
        map.put("createdBy", CREATED_BY_FIELD);
        map.put("createdAt", CREATED_AT_FIELD);
        map.put("lastModifiedBy", LAST_MODIFIED_BY_FIELD);
        map.put("lastModifiedAt", LAST_MODIFIED_AT_FIELD);

        return Collections.unmodifiableMap(map);
    }

    /**
     * This adapts a typed accessor to the untyped form SdkField stores. Passing any other object
     * type fails with ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<UpdateAgentOrganizationalProfileResponse, T> g) {
        return obj -> g.apply((UpdateAgentOrganizationalProfileResponse) obj);
    }

    /**
     * This is the setter counterpart of getter. The target must be a Builder, or the cast throws
     * ClassCastException.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Builders are mutable and not thread-safe. Each thread should use its own builder, or share
     * only the built immutable response.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends WellArchitectedResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, UpdateAgentOrganizationalProfileResponse> {
        /**
         * <p>
         * The name of the organizational profile.
         * </p>
         * 
         * @param name
         *        The name of the organizational profile.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder name(String name);

        /**
         * <p>
         * The display name of the organizational profile.
         * </p>
         * 
         * @param displayName
         *        The display name of the organizational profile.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder displayName(String displayName);

        /**
         * <p>
         * The description of the organizational profile.
         * </p>
         * 
         * @param description
         *        The description of the organizational profile.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder description(String description);

        /**
         * <p>
         * The business overview of the organizational profile.
         * </p>
         * 
         * @param businessOverview
         *        The business overview of the organizational profile.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder businessOverview(String businessOverview);

        /**
         * <p>
         * The list of Well-Architected pillars.
         * </p>
         * 
         * @param pillars
         *        The list of Well-Architected pillars.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder pillarsWithStrings(Collection<String> pillars);

        /**
         * <p>
         * The list of Well-Architected pillars.
         * </p>
         * 
         * @param pillars
         *        The list of Well-Architected pillars.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder pillarsWithStrings(String... pillars);

        /**
         * <p>
         * The list of Well-Architected pillars.
         * </p>
         * 
         * @param pillars
         *        The list of Well-Architected pillars.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder pillars(Collection<Pillar> pillars);

        /**
         * <p>
         * The list of Well-Architected pillars.
         * </p>
         * 
         * @param pillars
         *        The list of Well-Architected pillars.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder pillars(Pillar... pillars);

        /**
         * <p>
         * Indicates whether deletion protection is enabled for this profile.
         * </p>
         * 
         * @param deletionProtection
         *        Indicates whether deletion protection is enabled for this profile.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder deletionProtection(Boolean deletionProtection);

        /**
         * <p>
         * The organization identifier for an organizational profile.
         * </p>
         * 
         * @param organizationId
         *        The organization identifier for an organizational profile.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder organizationId(String organizationId);

        /**
         * <p>
         * The aggregation configuration settings for the organizational profile.
         * </p>
         * 
         * @param organizationalAggregationConfiguration
         *        The aggregation configuration settings for the organizational profile.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder organizationalAggregationConfiguration(
                OrganizationalAggregationConfiguration organizationalAggregationConfiguration);

        /**
         * Sets the value of the OrganizationalAggregationConfiguration property for this object. This is a convenience
         * method that creates an instance of the
         * {@link OrganizationalAggregationConfiguration.Builder} avoiding the need to create one manually via
         * {@link OrganizationalAggregationConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link OrganizationalAggregationConfiguration.Builder#build()} is called
         * immediately and its result is passed to
         * {@link #organizationalAggregationConfiguration(OrganizationalAggregationConfiguration)}.
         * 
         * @param organizationalAggregationConfiguration
         *        a consumer that will call methods on
         *        {@link OrganizationalAggregationConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #organizationalAggregationConfiguration(OrganizationalAggregationConfiguration)
         */
        default Builder organizationalAggregationConfiguration(
                Consumer<OrganizationalAggregationConfiguration.Builder> organizationalAggregationConfiguration) {
            // The nested builder is built as soon as the consumer returns, so later changes to
            // that builder have no effect here.
            return organizationalAggregationConfiguration(OrganizationalAggregationConfiguration.builder()
                    .applyMutation(organizationalAggregationConfiguration).build());
        }

        /**
         * <p>
         * The Amazon Resource Name (ARN) of the organizational profile.
         * </p>
         * 
         * @param arn
         *        The Amazon Resource Name (ARN) of the organizational profile.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder arn(String arn);

        /**
         * <p>
         * Indicates whether this organizational profile is eligible for scheduled generation.
         * </p>
         * 
         * @param eligibleForScheduledGeneration
         *        Indicates whether this organizational profile is eligible for scheduled generation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder eligibleForScheduledGeneration(Boolean eligibleForScheduledGeneration);

        /**
         * <p>
         * Indicates whether this organizational profile is eligible for architecture generation.
         * </p>
         * 
         * @param eligibleForArchitectureGeneration
         *        Indicates whether this organizational profile is eligible for architecture generation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder eligibleForArchitectureGeneration(Boolean eligibleForArchitectureGeneration);

        /**
         * <p>
         * A map of field-specific error messages that occurred during the operation.
         * </p>
         * 
         * @param fieldErrors
         *        A map of field-specific error messages that occurred during the operation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder fieldErrors(Map<String, String> fieldErrors);

        /**
         * <p>
         * The identifier or ID that created the organizational profile.
         * </p>
         * 
         * @param createdBy
         *        The identifier or ID that created the organizational profile.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdBy(String createdBy);

        /**
         * <p>
         * The date and time the organizational profile was created.
         * </p>
         * 
         * @param createdAt
         *        The date and time the organizational profile was created.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdAt(Instant createdAt);

        /**
         * <p>
         * The identifier or ID that last modified the organizational profile.
         * </p>
         * 
         * @param lastModifiedBy
         *        The identifier or ID that last modified the organizational profile.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder lastModifiedBy(String lastModifiedBy);

        /**
         * <p>
         * The date and time the organizational profile was last modified.
         * </p>
         * 
         * @param lastModifiedAt
         *        The date and time the organizational profile was last modified.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder lastModifiedAt(Instant lastModifiedAt);
    }

    /**
     * Fields start unset, with null, or with the placeholders for the list and the map. A field is
     * set only through the fluent or bean methods below.
     */
    static final class BuilderImpl extends WellArchitectedResponse.BuilderImpl implements Builder {
        private String name;

        private String displayName;

        private String description;

        private String businessOverview;

        /**
         * The placeholder rather than null marks "never set". hasPillars, getPillars, equals,
         * hashCode and toString all depend on telling this placeholder apart from an explicitly
         * set list.
         */
        private List<String> pillars = DefaultSdkAutoConstructList.getInstance();

        private Boolean deletionProtection;

        private String organizationId;

        private OrganizationalAggregationConfiguration organizationalAggregationConfiguration;

        private String arn;

        private Boolean eligibleForScheduledGeneration;

        private Boolean eligibleForArchitectureGeneration;

        /**
         * This is the map counterpart of the pillars placeholder. Replacing it with null or an
         * empty HashMap would make an unset value look set.
         */
        private Map<String, String> fieldErrors = DefaultSdkAutoConstructMap.getInstance();

        private String createdBy;

        private Instant createdAt;

        private String lastModifiedBy;

        private Instant lastModifiedAt;

        private BuilderImpl() {
        }

        /**
         * Every value goes through the public setters, so pillars and fieldErrors pass through
         * their copiers exactly as with fresh input.
         */
        private BuilderImpl(UpdateAgentOrganizationalProfileResponse model) {
            super(model);
            name(model.name);
            displayName(model.displayName);
            description(model.description);
            businessOverview(model.businessOverview);
            // This uses the String form so unrecognised values are carried over unchanged rather
            // than converted through Pillar.
            pillarsWithStrings(model.pillars);
            deletionProtection(model.deletionProtection);
            organizationId(model.organizationId);
            organizationalAggregationConfiguration(model.organizationalAggregationConfiguration);
            arn(model.arn);
            eligibleForScheduledGeneration(model.eligibleForScheduledGeneration);
            eligibleForArchitectureGeneration(model.eligibleForArchitectureGeneration);
            // A placeholder map from the model is passed to FieldErrorsCopier like any other
            // value.
            fieldErrors(model.fieldErrors);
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

        /**
         * This hides the placeholder behind null, so bean-style readers see "unset" rather than an
         * empty list.
         */
        public final Collection<String> getPillars() {
            if (pillars instanceof SdkAutoConstructList) {
                return null;
            }
            return pillars;
        }

        /**
         * This is the bean-style setter, routed through the same copier as pillarsWithStrings so
         * both paths store the same form.
         */
        public final void setPillars(Collection<String> pillars) {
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
            // The varargs array is wrapped as a list and then handed to the Collection overload,
            // which applies the copier.
            pillarsWithStrings(Arrays.asList(pillars));
            return this;
        }

        @Override
        public final Builder pillars(Collection<Pillar> pillars) {
            // Pillar values are stored as their string form, so the response keeps only strings
            // internally.
            this.pillars = PillarsCopier.copyEnumToString(pillars);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder pillars(Pillar... pillars) {
            // This delegates to the Collection overload, which applies the enum-to-string copier.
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

        public final String getOrganizationId() {
            return organizationId;
        }

        public final void setOrganizationId(String organizationId) {
            this.organizationId = organizationId;
        }

        @Override
        public final Builder organizationId(String organizationId) {
            this.organizationId = organizationId;
            return this;
        }

        /**
         * This returns a fresh builder over the stored configuration, or null when none is set.
         * Changes to that builder do not alter this field unless it is set back.
         */
        public final OrganizationalAggregationConfiguration.Builder getOrganizationalAggregationConfiguration() {
            return organizationalAggregationConfiguration != null ? organizationalAggregationConfiguration.toBuilder() : null;
        }

        /**
         * This accepts the nested BuilderImpl, for bean-style tools, and stores the built object.
         * Null clears the field.
         */
        public final void setOrganizationalAggregationConfiguration(
                OrganizationalAggregationConfiguration.BuilderImpl organizationalAggregationConfiguration) {
            this.organizationalAggregationConfiguration = organizationalAggregationConfiguration != null ? organizationalAggregationConfiguration
                    .build() : null;
        }

        @Override
        public final Builder organizationalAggregationConfiguration(
                OrganizationalAggregationConfiguration organizationalAggregationConfiguration) {
            this.organizationalAggregationConfiguration = organizationalAggregationConfiguration;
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

        /**
         * This returns null for the placeholder, for the same reason as getPillars.
         */
        public final Map<String, String> getFieldErrors() {
            if (fieldErrors instanceof SdkAutoConstructMap) {
                return null;
            }
            return fieldErrors;
        }

        /**
         * This is the bean-style counterpart of fieldErrors(Map), using the same copier.
         */
        public final void setFieldErrors(Map<String, String> fieldErrors) {
            this.fieldErrors = FieldErrorsCopier.copy(fieldErrors);
        }

        @Override
        public final Builder fieldErrors(Map<String, String> fieldErrors) {
            // The copier's result, not the caller's map, is what gets stored.
            this.fieldErrors = FieldErrorsCopier.copy(fieldErrors);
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
        public UpdateAgentOrganizationalProfileResponse build() {
            // Each call builds a new response from the current builder values. The builder can
            // still be changed and built again.
            return new UpdateAgentOrganizationalProfileResponse(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // Builder and model share the same static descriptors, so both sides agree on names
            // and order.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
