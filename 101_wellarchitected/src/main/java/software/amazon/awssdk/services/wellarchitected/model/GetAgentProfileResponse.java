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
 * Immutable view of one GetAgentProfile result. All fields are final and set only from
 * BuilderImpl, and collections the service did not send are held as auto-construct placeholders
 * instead of null.
 */
public final class GetAgentProfileResponse extends WellArchitectedResponse implements
        ToCopyableBuilder<GetAgentProfileResponse.Builder, GetAgentProfileResponse> {
    private static final SdkField<String> NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("name").getter(getter(GetAgentProfileResponse::name))
            .setter(setter(Builder::name))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("name").build()).build();

    private static final SdkField<String> DISPLAY_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("displayName").getter(getter(GetAgentProfileResponse::displayName))
            .setter(setter(Builder::displayName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("displayName").build())
            .build();

    private static final SdkField<String> DESCRIPTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("description").getter(getter(GetAgentProfileResponse::description))
            .setter(setter(Builder::description))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("description").build()).build();

    private static final SdkField<String> BUSINESS_OVERVIEW_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("businessOverview").getter(getter(GetAgentProfileResponse::businessOverview))
            .setter(setter(Builder::businessOverview))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("businessOverview").build())
            .build();

    /**
     * The getter and setter work on raw strings rather than Pillar values. Values the enum does
     * not know therefore pass through unmarshalling and back unchanged.
     */
    private static final SdkField<List<String>> PILLARS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("pillars")
            .getter(getter(GetAgentProfileResponse::pillarsAsStrings))
            .setter(setter(Builder::pillarsWithStrings))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("pillars").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<Boolean> DELETION_PROTECTION_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("deletionProtection").getter(getter(GetAgentProfileResponse::deletionProtection))
            .setter(setter(Builder::deletionProtection))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("deletionProtection").build())
            .build();

    /**
     * Like pillars, the profile type is kept on the wire as its raw string, and enum conversion
     * happens only in profileType().
     */
    private static final SdkField<String> PROFILE_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("profileType").getter(getter(GetAgentProfileResponse::profileTypeAsString))
            .setter(setter(Builder::profileType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("profileType").build()).build();

    private static final SdkField<String> EXECUTION_ROLE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("executionRoleArn").getter(getter(GetAgentProfileResponse::executionRoleArn))
            .setter(setter(Builder::executionRoleArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("executionRoleArn").build())
            .build();

    /**
     * The list members are full objects, and AggregationConfiguration::builder supplies a fresh
     * builder for each one during unmarshalling.
     */
    private static final SdkField<List<AggregationConfiguration>> AGGREGATION_CONFIGURATION_FIELD = SdkField
            .<List<AggregationConfiguration>> builder(MarshallingType.LIST)
            .memberName("aggregationConfiguration")
            .getter(getter(GetAgentProfileResponse::aggregationConfiguration))
            .setter(setter(Builder::aggregationConfiguration))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("aggregationConfiguration")
                    .build(), ListTrait
                    .builder()
                    .memberLocationName(null)
                    .memberFieldInfo(
                            SdkField.<AggregationConfiguration> builder(MarshallingType.SDK_POJO)
                                    .constructor(AggregationConfiguration::builder)
                                    .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member")
                                            .build()).build()).build()).build();

    private static final SdkField<String> ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("arn")
            .getter(getter(GetAgentProfileResponse::arn)).setter(setter(Builder::arn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("arn").build()).build();

    private static final SdkField<Boolean> ELIGIBLE_FOR_SCHEDULED_GENERATION_FIELD = SdkField
            .<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("eligibleForScheduledGeneration")
            .getter(getter(GetAgentProfileResponse::eligibleForScheduledGeneration))
            .setter(setter(Builder::eligibleForScheduledGeneration))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("eligibleForScheduledGeneration").build()).build();

    private static final SdkField<Boolean> ELIGIBLE_FOR_ARCHITECTURE_GENERATION_FIELD = SdkField
            .<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("eligibleForArchitectureGeneration")
            .getter(getter(GetAgentProfileResponse::eligibleForArchitectureGeneration))
            .setter(setter(Builder::eligibleForArchitectureGeneration))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("eligibleForArchitectureGeneration")
                    .build()).build();

    /**
     * Both the map values and the map itself are plain strings. The key and value location names
     * are the entry labels the marshaller uses.
     */
    private static final SdkField<Map<String, String>> FIELD_ERRORS_FIELD = SdkField
            .<Map<String, String>> builder(MarshallingType.MAP)
            .memberName("fieldErrors")
            .getter(getter(GetAgentProfileResponse::fieldErrors))
            .setter(setter(Builder::fieldErrors))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("fieldErrors").build(),
                    MapTrait
                            .builder()
                            .keyLocationName("key")
                            .valueLocationName("value")
                            .valueFieldInfo(
                                    SdkField
                                            .builder(MarshallingType.STRING)
                                            .traits(
                                                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                            .locationName("value").build()).build()).build()).build();

    /**
     * Each tag is built from a fresh Tag builder while unmarshalling, and the members are written
     * under the name "member".
     */
    private static final SdkField<List<Tag>> TAGS_FIELD = SdkField
            .<List<Tag>> builder(MarshallingType.LIST)
            .memberName("tags")
            .getter(getter(GetAgentProfileResponse::tags))
            .setter(setter(Builder::tags))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("tags").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<Tag> builder(MarshallingType.SDK_POJO).constructor(Tag::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<String> CREATED_BY_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("createdBy").getter(getter(GetAgentProfileResponse::createdBy))
            .setter(setter(Builder::createdBy))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdBy").build()).build();

    /**
     * Both timestamps are marked as ISO 8601, so the string form on the wire must follow that
     * format to parse.
     */
    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("createdAt").getter(getter(GetAgentProfileResponse::createdAt)).setter(setter(Builder::createdAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    private static final SdkField<String> LAST_MODIFIED_BY_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("lastModifiedBy").getter(getter(GetAgentProfileResponse::lastModifiedBy))
            .setter(setter(Builder::lastModifiedBy))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("lastModifiedBy").build())
            .build();

    private static final SdkField<Instant> LAST_MODIFIED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("lastModifiedAt").getter(getter(GetAgentProfileResponse::lastModifiedAt))
            .setter(setter(Builder::lastModifiedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("lastModifiedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * A single nested object rather than a list. Its constructor hook gives the unmarshaller a new
     * builder to fill.
     */
    private static final SdkField<OrganizationalAggregationConfiguration> ORGANIZATIONAL_AGGREGATION_CONFIGURATION_FIELD = SdkField
            .<OrganizationalAggregationConfiguration> builder(MarshallingType.SDK_POJO)
            .memberName("organizationalAggregationConfiguration")
            .getter(getter(GetAgentProfileResponse::organizationalAggregationConfiguration))
            .setter(setter(Builder::organizationalAggregationConfiguration))
            .constructor(OrganizationalAggregationConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("organizationalAggregationConfiguration").build()).build();

    /**
     * Every modeled member must be listed here, in the map built by memberNameToFieldInitializer,
     * in getValueForField, equals, hashCode and toString, and in both builder types. A member left
     * out of any of these is silently skipped by that path.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(NAME_FIELD,
            DISPLAY_NAME_FIELD, DESCRIPTION_FIELD, BUSINESS_OVERVIEW_FIELD, PILLARS_FIELD, DELETION_PROTECTION_FIELD,
            PROFILE_TYPE_FIELD, EXECUTION_ROLE_ARN_FIELD, AGGREGATION_CONFIGURATION_FIELD, ARN_FIELD,
            ELIGIBLE_FOR_SCHEDULED_GENERATION_FIELD, ELIGIBLE_FOR_ARCHITECTURE_GENERATION_FIELD, FIELD_ERRORS_FIELD,
            TAGS_FIELD, CREATED_BY_FIELD, CREATED_AT_FIELD, LAST_MODIFIED_BY_FIELD, LAST_MODIFIED_AT_FIELD,
            ORGANIZATIONAL_AGGREGATION_CONFIGURATION_FIELD));

    /**
     * This map must be declared after every field constant above it. Static initializers run in
     * text order, so moving it higher would make memberNameToFieldInitializer read fields that are
     * still null.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String name;

    private final String displayName;

    private final String description;

    private final String businessOverview;

    private final List<String> pillars;

    private final Boolean deletionProtection;

    private final String profileType;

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

    private final OrganizationalAggregationConfiguration organizationalAggregationConfiguration;

    /**
     * Fields are taken from the builder as they stand. Any normalisation happens in the builder's
     * setters, not here.
     */
    private GetAgentProfileResponse(BuilderImpl builder) {
        super(builder);
        this.name = builder.name;
        this.displayName = builder.displayName;
        this.description = builder.description;
        this.businessOverview = builder.businessOverview;
        this.pillars = builder.pillars;
        this.deletionProtection = builder.deletionProtection;
        this.profileType = builder.profileType;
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
        this.organizationalAggregationConfiguration = builder.organizationalAggregationConfiguration;
    }

    public final String name() {
        return name;
    }

    public final String displayName() {
        return displayName;
    }

    public final String description() {
        return description;
    }

    public final String businessOverview() {
        return businessOverview;
    }

    /**
     * <p>
     * The pillars.
     * </p>
     * 
     * @return The pillars.
     */
    public final List<Pillar> pillars() {
        // The stored list keeps raw strings, and this method converts them on every call. Use
        // pillarsAsStrings() to see exactly what the service sent.
        return PillarsCopier.copyStringToEnum(pillars);
    }

    /**
     * For responses, this returns true if the service returned a value for the Pillars property. This DOES NOT check that
     * the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is useful
     * because the SDK will never return a null collection or map, but you may need to differentiate between the service
     * returning nothing (or null) and the service returning an empty collection or map. For requests, this returns true
     * if a value for the property was specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasPillars() {
        // A null list and the placeholder both count as absent here. Only a list of any other type
        // counts as present, even when it is empty.
        return pillars != null && !(pillars instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The pillars.
     * </p>
     *
     * <p>
     * The method is useful if you want to retrieve the raw values returned by the service and not the converted values in
     * the {@link #pillars()} method.
     * </p>
     *
     * @return A list of raw values returned by the service. A value can be null if it was not in the original response, or
     *         it is not defined in this version of the SDK.
     * @see #pillars()
     */
    public final List<String> pillarsAsStrings() {
        return pillars;
    }

    /**
     * @return A boolean for deletion protection.
     */
    public final Boolean deletionProtection() {
        return deletionProtection;
    }

    /**
     * <p>
     * Profile type.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #profileType} will
     * return {@link ProfileType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #profileTypeAsString}.
     * </p>
     * 
     * @return Profile type. </p>
     * @see ProfileType
     */
    public final ProfileType profileType() {
        // The conversion happens on each call. The field keeps the service's string, so toBuilder
        // and equality never lose an unrecognised value.
        return ProfileType.fromValue(profileType);
    }

    /**
     * <p>
     * Profile type.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #profileType} will
     * return {@link ProfileType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #profileTypeAsString}.
     * </p>
     * 
     * @return Profile type. </p>
     * @see ProfileType
     */
    public final String profileTypeAsString() {
        return profileType;
    }

    public final String executionRoleArn() {
        return executionRoleArn;
    }

    /**
     * For responses, this returns true if the service returned a value for the AggregationConfiguration property. This
     * DOES NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the
     * property). This is useful because the SDK will never return a null collection or map, but you may need to
     * differentiate between the service returning nothing (or null) and the service returning an empty collection or map.
     * For requests, this returns true if a value for the property was specified in the request builder, and false if a
     * value was not specified.
     */
    public final boolean hasAggregationConfiguration() {
        // Presence follows the same placeholder rule as hasPillars.
        return aggregationConfiguration != null && !(aggregationConfiguration instanceof SdkAutoConstructList);
    }

    public final List<AggregationConfiguration> aggregationConfiguration() {
        return aggregationConfiguration;
    }

    public final String arn() {
        return arn;
    }

    public final Boolean eligibleForScheduledGeneration() {
        return eligibleForScheduledGeneration;
    }

    public final Boolean eligibleForArchitectureGeneration() {
        return eligibleForArchitectureGeneration;
    }

    /**
     * For responses, this returns true if the service returned a value for the FieldErrors property. This DOES NOT check
     * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasFieldErrors() {
        // Same rule as hasPillars, but the map is tested against the map placeholder type.
        return fieldErrors != null && !(fieldErrors instanceof SdkAutoConstructMap);
    }

    public final Map<String, String> fieldErrors() {
        return fieldErrors;
    }

    /**
     * For responses, this returns true if the service returned a value for the Tags property. This DOES NOT check that the
     * value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is useful
     * because the SDK will never return a null collection or map, but you may need to differentiate between the service
     * returning nothing (or null) and the service returning an empty collection or map. For requests, this returns true
     * if a value for the property was specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasTags() {
        // Tags follow the same presence rule: only a list that was actually set counts.
        return tags != null && !(tags instanceof SdkAutoConstructList);
    }

    public final List<Tag> tags() {
        return tags;
    }

    public final String createdBy() {
        return createdBy;
    }

    public final Instant createdAt() {
        return createdAt;
    }

    public final String lastModifiedBy() {
        return lastModifiedBy;
    }

    public final Instant lastModifiedAt() {
        return lastModifiedAt;
    }

    public final OrganizationalAggregationConfiguration organizationalAggregationConfiguration() {
        return organizationalAggregationConfiguration;
    }

    @Override
    public Builder toBuilder() {
        // The new builder is filled through its own setters, so later builder calls replace its
        // fields without touching this response's final fields.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Points at the implementation class rather than the interface, because only BuilderImpl has
     * the bean-style accessors.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        // The superclass hash is mixed in first because equals also requires super.equals. Leaving
        // it out would still be legal, but two responses differing only in inherited state would
        // always collide.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(name());
        hashCode = 31 * hashCode + Objects.hashCode(displayName());
        hashCode = 31 * hashCode + Objects.hashCode(description());
        hashCode = 31 * hashCode + Objects.hashCode(businessOverview());
        // A collection goes into the hash only when its has* method is true, and null stands in
        // for it otherwise. This keeps the hash consistent with equals, which treats an absent
        // collection differently from an empty one.
        hashCode = 31 * hashCode + Objects.hashCode(hasPillars() ? pillarsAsStrings() : null);
        hashCode = 31 * hashCode + Objects.hashCode(deletionProtection());
        hashCode = 31 * hashCode + Objects.hashCode(profileTypeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(executionRoleArn());
        hashCode = 31 * hashCode + Objects.hashCode(hasAggregationConfiguration() ? aggregationConfiguration() : null);
        hashCode = 31 * hashCode + Objects.hashCode(arn());
        hashCode = 31 * hashCode + Objects.hashCode(eligibleForScheduledGeneration());
        hashCode = 31 * hashCode + Objects.hashCode(eligibleForArchitectureGeneration());
        // Same pattern as the pillars line: absent and explicitly empty maps hash differently,
        // matching equals.
        hashCode = 31 * hashCode + Objects.hashCode(hasFieldErrors() ? fieldErrors() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasTags() ? tags() : null);
        hashCode = 31 * hashCode + Objects.hashCode(createdBy());
        hashCode = 31 * hashCode + Objects.hashCode(createdAt());
        hashCode = 31 * hashCode + Objects.hashCode(lastModifiedBy());
        hashCode = 31 * hashCode + Objects.hashCode(lastModifiedAt());
        hashCode = 31 * hashCode + Objects.hashCode(organizationalAggregationConfiguration());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality needs both the inherited state and every modeled field to match.
        // equalsBySdkFields on its own ignores the inherited part.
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
        if (!(obj instanceof GetAgentProfileResponse)) {
            return false;
        }
        GetAgentProfileResponse other = (GetAgentProfileResponse) obj;
        // The has* flag is compared before the contents. This keeps an absent collection and an
        // explicitly empty one unequal, even though both read as empty.
        return Objects.equals(name(), other.name()) && Objects.equals(displayName(), other.displayName())
                && Objects.equals(description(), other.description())
                && Objects.equals(businessOverview(), other.businessOverview()) && hasPillars() == other.hasPillars()
                && Objects.equals(pillarsAsStrings(), other.pillarsAsStrings())
                && Objects.equals(deletionProtection(), other.deletionProtection())
                && Objects.equals(profileTypeAsString(), other.profileTypeAsString())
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
                && Objects.equals(lastModifiedAt(), other.lastModifiedAt())
                && Objects.equals(organizationalAggregationConfiguration(), other.organizationalAggregationConfiguration());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be
     * redacted from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        // Display name, description and business overview are replaced by a fixed marker whenever
        // they are set. A null stays null, so the output shows whether each was present without
        // showing its content. The name is printed as is.
        return ToString.builder("GetAgentProfileResponse").add("Name", name())
                .add("DisplayName", displayName() == null ? null : "*** Sensitive Data Redacted ***")
                .add("Description", description() == null ? null : "*** Sensitive Data Redacted ***")
                .add("BusinessOverview", businessOverview() == null ? null : "*** Sensitive Data Redacted ***")
                .add("Pillars", hasPillars() ? pillarsAsStrings() : null)
                .add("DeletionProtection", deletionProtection()).add("ProfileType", profileTypeAsString())
                .add("ExecutionRoleArn", executionRoleArn())
                .add("AggregationConfiguration", hasAggregationConfiguration() ? aggregationConfiguration() : null)
                .add("Arn", arn()).add("EligibleForScheduledGeneration", eligibleForScheduledGeneration())
                .add("EligibleForArchitectureGeneration", eligibleForArchitectureGeneration())
                .add("FieldErrors", hasFieldErrors() ? fieldErrors() : null).add("Tags", hasTags() ? tags() : null)
                .add("CreatedBy", createdBy()).add("CreatedAt", createdAt()).add("LastModifiedBy", lastModifiedBy())
                .add("LastModifiedAt", lastModifiedAt())
                .add("OrganizationalAggregationConfiguration", organizationalAggregationConfiguration()).build();
    }

    /**
     * Keys are the member names used in SDK_FIELDS, not the capitalised names shown by toString.
     * Pillars and profileType come back as raw strings, not enums. An unknown name or a null value
     * gives an empty Optional, and a class that does not match the stored type makes clazz.cast
     * throw ClassCastException.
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
        case "profileType":
            return Optional.ofNullable(clazz.cast(profileTypeAsString()));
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
        case "organizationalAggregationConfiguration":
            return Optional.ofNullable(clazz.cast(organizationalAggregationConfiguration()));
        default:
            return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        // One unmodifiable list is shared by every instance, and callers cannot change it.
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
        map.put("profileType", PROFILE_TYPE_FIELD);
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
        map.put("organizationalAggregationConfiguration", ORGANIZATIONAL_AGGREGATION_CONFIGURATION_FIELD);
        // Wrapped as unmodifiable so that the shared map cannot be changed through
        // sdkFieldNameToField().
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the untyped form SdkField needs. Passing any object that is not a
     * GetAgentProfileResponse throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<GetAgentProfileResponse, T> g) {
        return obj -> g.apply((GetAgentProfileResponse) obj);
    }

    /**
     * The cast is to the Builder interface, so these setters work on any Builder, including
     * BuilderImpl, which returns the same SDK_FIELDS.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Builders are mutable and marked not thread safe, so one instance should not be shared across
     * threads while it is being filled.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends WellArchitectedResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, GetAgentProfileResponse> {
        /**
         * @param name
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder name(String name);

        /**
         * @param displayName
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder displayName(String displayName);

        /**
         * @param description
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder description(String description);

        /**
         * @param businessOverview
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder businessOverview(String businessOverview);

        /**
         * <p>
         * The pillars.
         * </p>
         * 
         * @param pillars
         *        The pillars.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder pillarsWithStrings(Collection<String> pillars);

        /**
         * <p>
         * The pillars.
         * </p>
         * 
         * @param pillars
         *        The pillars.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder pillarsWithStrings(String... pillars);

        /**
         * <p>
         * The pillars.
         * </p>
         * 
         * @param pillars
         *        The pillars.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder pillars(Collection<Pillar> pillars);

        /**
         * <p>
         * The pillars.
         * </p>
         * 
         * @param pillars
         *        The pillars.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder pillars(Pillar... pillars);

        /**
         * @param deletionProtection
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder deletionProtection(Boolean deletionProtection);

        /**
         * <p>
         * Profile type.
         * </p>
         * 
         * @param profileType
         *        Profile type. </p>
         * @see ProfileType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ProfileType
         */
        Builder profileType(String profileType);

        /**
         * <p>
         * Profile type.
         * </p>
         * 
         * @param profileType
         *        Profile type. </p>
         * @see ProfileType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ProfileType
         */
        Builder profileType(ProfileType profileType);

        /**
         * @param executionRoleArn
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder executionRoleArn(String executionRoleArn);

        /**
         * @param aggregationConfiguration
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder aggregationConfiguration(Collection<AggregationConfiguration> aggregationConfiguration);

        /**
         * @param aggregationConfiguration
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder aggregationConfiguration(AggregationConfiguration... aggregationConfiguration);

        /**
         * This is a convenience method that creates an instance of the {@link AggregationConfiguration.Builder} avoiding
         * the need to create one manually via {@link AggregationConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link AggregationConfiguration.Builder#build()} is called immediately and
         * its result is passed to {@link #aggregationConfiguration(List<AggregationConfiguration>)}.
         *
         * @param aggregationConfiguration
         *        a consumer that will call methods on {@link AggregationConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #aggregationConfiguration(java.util.Collection<AggregationConfiguration>)
         */
        Builder aggregationConfiguration(Consumer<AggregationConfiguration.Builder>... aggregationConfiguration);

        /**
         * @param arn
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder arn(String arn);

        /**
         * @param eligibleForScheduledGeneration
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder eligibleForScheduledGeneration(Boolean eligibleForScheduledGeneration);

        /**
         * @param eligibleForArchitectureGeneration
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder eligibleForArchitectureGeneration(Boolean eligibleForArchitectureGeneration);

        /**
         * @param fieldErrors
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder fieldErrors(Map<String, String> fieldErrors);

        /**
         * @param tags
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder tags(Collection<Tag> tags);

        /**
         * @param tags
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder tags(Tag... tags);

        /**
         * This is a convenience method that creates an instance of the {@link Tag.Builder} avoiding the need to create one
         * manually via {@link Tag#builder()}.
         *
         * When the {@link Consumer} completes, {@link Tag.Builder#build()} is called immediately and its result is passed
         * to {@link #tags(List<Tag>)}.
         *
         * @param tags
         *        a consumer that will call methods on {@link Tag.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #tags(java.util.Collection<Tag>)
         */
        Builder tags(Consumer<Tag.Builder>... tags);

        /**
         * @param createdBy
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdBy(String createdBy);

        /**
         * @param createdAt
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdAt(Instant createdAt);

        /**
         * @param lastModifiedBy
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder lastModifiedBy(String lastModifiedBy);

        /**
         * @param lastModifiedAt
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder lastModifiedAt(Instant lastModifiedAt);

        /**
         * @param organizationalAggregationConfiguration
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder organizationalAggregationConfiguration(OrganizationalAggregationConfiguration organizationalAggregationConfiguration);

        /**
         * Sets the value of the OrganizationalAggregationConfiguration property for this object.
         * 
         * This is a convenience method that creates an instance of the
         * {@link OrganizationalAggregationConfiguration.Builder} avoiding the need to create one manually via
         * {@link OrganizationalAggregationConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link OrganizationalAggregationConfiguration.Builder#build()} is called
         * immediately and its result is passed to
         * {@link #organizationalAggregationConfiguration(OrganizationalAggregationConfiguration)}.
         * 
         * @param organizationalAggregationConfiguration
         *        a consumer that will call methods on {@link OrganizationalAggregationConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #organizationalAggregationConfiguration(OrganizationalAggregationConfiguration)
         */
        default Builder organizationalAggregationConfiguration(
                Consumer<OrganizationalAggregationConfiguration.Builder> organizationalAggregationConfiguration) {
            // The consumer fills a fresh builder, and the built value replaces any configuration
            // set before.
            return organizationalAggregationConfiguration(OrganizationalAggregationConfiguration.builder()
                    .applyMutation(organizationalAggregationConfiguration).build());
        }
    }

    /**
     * Besides the fluent methods, this class has bean-style get/set pairs, and
     * serializableBuilderClass exposes it for that use. The getters return null for unset
     * collections and builders for nested objects.
     */
    static final class BuilderImpl extends WellArchitectedResponse.BuilderImpl implements Builder {
        private String name;

        private String displayName;

        private String description;

        private String businessOverview;

        /**
         * Unset collections start as the shared auto-construct placeholder, not null. The has*
         * methods test for this type, so a list the service never sent reports false, while an
         * explicitly empty list reports true.
         */
        private List<String> pillars = DefaultSdkAutoConstructList.getInstance();

        private Boolean deletionProtection;

        private String profileType;

        private String executionRoleArn;

        private List<AggregationConfiguration> aggregationConfiguration = DefaultSdkAutoConstructList.getInstance();

        private String arn;

        private Boolean eligibleForScheduledGeneration;

        private Boolean eligibleForArchitectureGeneration;

        private Map<String, String> fieldErrors = DefaultSdkAutoConstructMap.getInstance();

        private List<Tag> tags = DefaultSdkAutoConstructList.getInstance();

        private String createdBy;

        private Instant createdAt;

        private String lastModifiedBy;

        private Instant lastModifiedAt;

        private OrganizationalAggregationConfiguration organizationalAggregationConfiguration;

        private BuilderImpl() {
        }

        /**
         * Values go through the normal setters, so collections pass through the same copier calls
         * as user input. Pillars and profile type are restored from raw strings, so unrecognised
         * values survive.
         */
        private BuilderImpl(GetAgentProfileResponse model) {
            super(model);
            name(model.name);
            displayName(model.displayName);
            description(model.description);
            businessOverview(model.businessOverview);
            pillarsWithStrings(model.pillars);
            deletionProtection(model.deletionProtection);
            profileType(model.profileType);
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
            organizationalAggregationConfiguration(model.organizationalAggregationConfiguration);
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
            // The placeholder is reported as null so that bean-style callers see the list as not
            // set rather than as an empty list.
            if (pillars instanceof SdkAutoConstructList) {
                return null;
            }
            return pillars;
        }

        /**
         * Same effect as pillarsWithStrings(Collection), kept as a plain setter for bean-style
         * access.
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
            // Arrays.asList throws NullPointerException for a null array. A call with no arguments
            // passes an empty list.
            pillarsWithStrings(Arrays.asList(pillars));
            return this;
        }

        @Override
        public final Builder pillars(Collection<Pillar> pillars) {
            // Enum values are stored as strings so the field always holds the wire form read by
            // pillarsAsStrings().
            this.pillars = PillarsCopier.copyEnumToString(pillars);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder pillars(Pillar... pillars) {
            // Same as pillarsWithStrings(String...), but each Pillar is first turned into its
            // string form.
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

        public final String getProfileType() {
            return profileType;
        }

        public final void setProfileType(String profileType) {
            this.profileType = profileType;
        }

        @Override
        public final Builder profileType(String profileType) {
            this.profileType = profileType;
            return this;
        }

        @Override
        public final Builder profileType(ProfileType profileType) {
            // Stored as the enum's string form, so profileTypeAsString() returns it directly. A
            // null enum clears the field.
            this.profileType(profileType == null ? null : profileType.toString());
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

        /**
         * The stored configurations are turned into builders. If the result is the placeholder
         * list, null is returned, just as getPillars reports an unset list.
         */
        public final List<AggregationConfiguration.Builder> getAggregationConfiguration() {
            List<AggregationConfiguration.Builder> result = AggregationConfigurationsCopier
                    .copyToBuilder(this.aggregationConfiguration);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setAggregationConfiguration(Collection<AggregationConfiguration.BuilderImpl> aggregationConfiguration) {
            this.aggregationConfiguration = AggregationConfigurationsCopier.copyFromBuilder(aggregationConfiguration);
        }

        @Override
        public final Builder aggregationConfiguration(Collection<AggregationConfiguration> aggregationConfiguration) {
            // Each call replaces the whole list. Calling it twice keeps only the second list,
            // never both.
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
            // Every consumer gets its own fresh builder, which is built straight away. Output
            // order follows argument order, and the result replaces any earlier list.
            aggregationConfiguration(Stream.of(aggregationConfiguration)
                    .map(c -> AggregationConfiguration.builder().applyMutation(c).build()).collect(Collectors.toList()));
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
         * The map placeholder is reported as null, matching the list getters.
         */
        public final Map<String, String> getFieldErrors() {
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

        /**
         * Same rule as getAggregationConfiguration: the tags come back as builders, or null when
         * none were set.
         */
        public final List<Tag.Builder> getTags() {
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
            // Like the other collection setters, this replaces any tags set before instead of
            // appending to them.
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
            // Each consumer builds one Tag in argument order, and the whole collected list
            // replaces the stored tags.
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

        /**
         * Returns a builder made from the stored value, or null when none is set. Changing the
         * returned builder does not update this one until it is set back.
         */
        public final OrganizationalAggregationConfiguration.Builder getOrganizationalAggregationConfiguration() {
            return organizationalAggregationConfiguration != null ? organizationalAggregationConfiguration.toBuilder() : null;
        }

        public final void setOrganizationalAggregationConfiguration(
                OrganizationalAggregationConfiguration.BuilderImpl organizationalAggregationConfiguration) {
            // The builder is built at once and only the result is kept. Changes made to the passed
            // builder afterwards are not seen, and a null builder clears the value.
            this.organizationalAggregationConfiguration = organizationalAggregationConfiguration != null ? organizationalAggregationConfiguration
                    .build() : null;
        }

        @Override
        public final Builder organizationalAggregationConfiguration(
                OrganizationalAggregationConfiguration organizationalAggregationConfiguration) {
            this.organizationalAggregationConfiguration = organizationalAggregationConfiguration;
            return this;
        }

        /**
         * Each call creates a new response from the builder's current state. The response holds
         * the same collection references the builder holds at that moment.
         */
        @Override
        public GetAgentProfileResponse build() {
            return new GetAgentProfileResponse(this);
        }

        /**
         * The builder shares the model's field tables, so the same setter adapters, which cast to
         * Builder, apply to it directly.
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
