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
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class UpdateAgentProfileResponse extends WellArchitectedResponse
    implements
    ToCopyableBuilder<UpdateAgentProfileResponse.Builder, UpdateAgentProfileResponse> {
  private static final SdkField<String> NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("name").getter(getter(UpdateAgentProfileResponse::name)).setter(setter(Builder::name))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("name").build()).build();

  private static final SdkField<String> DISPLAY_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("displayName").getter(getter(UpdateAgentProfileResponse::displayName))
      .setter(setter(Builder::displayName))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("displayName")
          .build()).build();

  private static final SdkField<String> DESCRIPTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("description").getter(getter(UpdateAgentProfileResponse::description))
      .setter(setter(Builder::description))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("description")
          .build()).build();

  private static final SdkField<String> BUSINESS_OVERVIEW_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("businessOverview").getter(getter(UpdateAgentProfileResponse::businessOverview))
      .setter(setter(Builder::businessOverview))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("businessOverview")
          .build()).build();

  /**
   * The getter and setter are the string forms of pillars, so marshalling never goes through the
   * Pillar enum and unknown values survive a round trip.
   */
  private static final SdkField<List<String>> PILLARS_FIELD = SdkField
      .<List<String>> builder(MarshallingType.LIST).memberName("pillars")
      .getter(getter(UpdateAgentProfileResponse::pillarsAsStrings))
      .setter(setter(Builder::pillarsWithStrings))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("pillars").build(),
          ListTrait
              .builder()
              .memberLocationName(null)
              .memberFieldInfo(
                  SdkField.<String> builder(MarshallingType.STRING)
                      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build())
                      .build()).build()).build();

  private static final SdkField<Boolean> DELETION_PROTECTION_FIELD = SdkField
      .<Boolean> builder(MarshallingType.BOOLEAN).memberName("deletionProtection")
      .getter(getter(UpdateAgentProfileResponse::deletionProtection))
      .setter(setter(Builder::deletionProtection))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("deletionProtection")
          .build()).build();

  private static final SdkField<String> EXECUTION_ROLE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("executionRoleArn").getter(getter(UpdateAgentProfileResponse::executionRoleArn))
      .setter(setter(Builder::executionRoleArn))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("executionRoleArn")
          .build()).build();

  /**
   * Each list member is an SDK_POJO, built through AggregationConfiguration::builder when
   * unmarshalled.
   */
  private static final SdkField<List<AggregationConfiguration>> AGGREGATION_CONFIGURATION_FIELD = SdkField
      .<List<AggregationConfiguration>> builder(MarshallingType.LIST).memberName("aggregationConfiguration")
      .getter(getter(UpdateAgentProfileResponse::aggregationConfiguration))
      .setter(setter(Builder::aggregationConfiguration))
      .traits(
          LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("aggregationConfiguration")
              .build(),
          ListTrait
              .builder()
              .memberLocationName(null)
              .memberFieldInfo(
                  SdkField.<AggregationConfiguration> builder(MarshallingType.SDK_POJO)
                      .constructor(AggregationConfiguration::builder)
                      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build())
                      .build()).build()).build();

  private static final SdkField<String> ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("arn").getter(getter(UpdateAgentProfileResponse::arn)).setter(setter(Builder::arn))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("arn").build()).build();

  private static final SdkField<Boolean> ELIGIBLE_FOR_SCHEDULED_GENERATION_FIELD = SdkField
      .<Boolean> builder(MarshallingType.BOOLEAN).memberName("eligibleForScheduledGeneration")
      .getter(getter(UpdateAgentProfileResponse::eligibleForScheduledGeneration))
      .setter(setter(Builder::eligibleForScheduledGeneration))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("eligibleForScheduledGeneration")
          .build()).build();

  private static final SdkField<Boolean> ELIGIBLE_FOR_ARCHITECTURE_GENERATION_FIELD = SdkField
      .<Boolean> builder(MarshallingType.BOOLEAN).memberName("eligibleForArchitectureGeneration")
      .getter(getter(UpdateAgentProfileResponse::eligibleForArchitectureGeneration))
      .setter(setter(Builder::eligibleForArchitectureGeneration))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
          .locationName("eligibleForArchitectureGeneration").build()).build();

  /**
   * Keys and values are both plain strings, held under "key" and "value" location names in the
   * payload.
   */
  private static final SdkField<Map<String, String>> FIELD_ERRORS_FIELD = SdkField
      .<Map<String, String>> builder(MarshallingType.MAP).memberName("fieldErrors")
      .getter(getter(UpdateAgentProfileResponse::fieldErrors))
      .setter(setter(Builder::fieldErrors))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("fieldErrors").build(),
          MapTrait
              .builder()
              .keyLocationName("key")
              .valueLocationName("value")
              .valueFieldInfo(
                  SdkField.<String> builder(MarshallingType.STRING)
                      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("value").build())
                      .build()).build()).build();

  private static final SdkField<String> CREATED_BY_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("createdBy").getter(getter(UpdateAgentProfileResponse::createdBy))
      .setter(setter(Builder::createdBy))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdBy").build())
      .build();

  /**
   * Both timestamps are declared ISO 8601 so they are read and written in that text form, not as
   * epoch numbers.
   */
  private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
      .memberName("createdAt").getter(getter(UpdateAgentProfileResponse::createdAt)).setter(setter(Builder::createdAt))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdAt").build(),
          TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

  private static final SdkField<String> LAST_MODIFIED_BY_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("lastModifiedBy").getter(getter(UpdateAgentProfileResponse::lastModifiedBy))
      .setter(setter(Builder::lastModifiedBy))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("lastModifiedBy").build())
      .build();

  private static final SdkField<Instant> LAST_MODIFIED_AT_FIELD = SdkField
      .<Instant> builder(MarshallingType.INSTANT).memberName("lastModifiedAt")
      .getter(getter(UpdateAgentProfileResponse::lastModifiedAt))
      .setter(setter(Builder::lastModifiedAt))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("lastModifiedAt").build(),
          TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

  /**
   * The order here is the order generic code walks the fields. Every new field must be added here,
   * to SDK_NAME_TO_FIELD, and to getValueForField, or it is silently skipped.
   */
  private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(NAME_FIELD,
      DISPLAY_NAME_FIELD, DESCRIPTION_FIELD, BUSINESS_OVERVIEW_FIELD, PILLARS_FIELD, DELETION_PROTECTION_FIELD,
      EXECUTION_ROLE_ARN_FIELD, AGGREGATION_CONFIGURATION_FIELD, ARN_FIELD,
      ELIGIBLE_FOR_SCHEDULED_GENERATION_FIELD, ELIGIBLE_FOR_ARCHITECTURE_GENERATION_FIELD, FIELD_ERRORS_FIELD,
      CREATED_BY_FIELD, CREATED_AT_FIELD, LAST_MODIFIED_BY_FIELD, LAST_MODIFIED_AT_FIELD));

  /**
   * Must stay after SDK_FIELDS and every *_FIELD constant. Static initializers run in text order,
   * so moving it earlier would put nulls in the map.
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

  private final String createdBy;

  private final Instant createdAt;

  private final String lastModifiedBy;

  private final Instant lastModifiedAt;

  /**
   * Copies the builder's references as they are, with no further copy. Collection setters on the
   * builder already copied their input, so later changes to the caller's collections do not reach
   * this object.
   */
  private UpdateAgentProfileResponse(BuilderImpl builder) {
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
    this.createdBy = builder.createdBy;
    this.createdAt = builder.createdAt;
    this.lastModifiedBy = builder.lastModifiedBy;
    this.lastModifiedAt = builder.lastModifiedAt;
  }

  /**
   * Returns the value of the Name property for this object.
   *
   * @return The value of the Name property for this object.
   */
  public final String name() {
    return name;
  }

  /**
   * Returns the value of the DisplayName property for this object.
   *
   * @return The value of the DisplayName property for this object.
   */
  public final String displayName() {
    return displayName;
  }

  /**
   * Returns the value of the Description property for this object.
   *
   * @return The value of the Description property for this object.
   */
  public final String description() {
    return description;
  }

  /**
   * Returns the value of the BusinessOverview property for this object.
   *
   * @return The value of the BusinessOverview property for this object.
   */
  public final String businessOverview() {
    return businessOverview;
  }

  /**
   * For responses, this returns true if the service returned a value for the Pillars property. This DOES NOT check that
   * the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is useful
   * because the SDK will never return a null collection or map, but you may need to differentiate between the service
   * returning nothing (or null) and the service returning an empty collection or map. For requests, this returns true if
   * a value for the property was specified in the request builder, and false if a value was not specified.
   */
  public final boolean hasPillars() {
    // Counts as set only when the list is not the shared auto-construct placeholder the builder
    // starts with. An explicit empty list the service sent still counts as set, so callers can
    // tell "absent" from "empty".
    return pillars != null && !(pillars instanceof SdkAutoConstructList);
  }

  /**
   * Returns the value of the Pillars property for this object.
   *
   * @return The value of the Pillars property for this object.
   */
  public final List<Pillar> pillars() {
    // Converts the stored strings to Pillar on every call. The raw strings are kept because the
    // service may return values this enum does not list; pillarsAsStrings returns them unchanged.
    return PillarsCopier.copyStringToEnum(pillars);
  }

  /**
   * Returns the value of the Pillars property for this object.
   *
   * @return The value of the Pillars property for this object.
   */
  public final List<String> pillarsAsStrings() {
    // This is the getter PILLARS_FIELD marshals through, so serialization sees the exact wire
    // strings, not the enum form.
    return pillars;
  }

  /**
   * Returns the value of the DeletionProtection property for this object.
   *
   * @return The value of the DeletionProtection property for this object.
   */
  public final Boolean deletionProtection() {
    return deletionProtection;
  }

  /**
   * Returns the value of the ExecutionRoleArn property for this object.
   *
   * @return The value of the ExecutionRoleArn property for this object.
   */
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
    // Same rule as hasPillars: the auto-construct placeholder means the service sent no value,
    // while a real empty list means it sent an empty one.
    return aggregationConfiguration != null && !(aggregationConfiguration instanceof SdkAutoConstructList);
  }

  /**
   * Returns the value of the AggregationConfiguration property for this object.
   *
   * @return The value of the AggregationConfiguration property for this object.
   */
  public final List<AggregationConfiguration> aggregationConfiguration() {
    return aggregationConfiguration;
  }

  /**
   * Returns the value of the Arn property for this object.
   *
   * @return The value of the Arn property for this object.
   */
  public final String arn() {
    return arn;
  }

  /**
   * Returns the value of the EligibleForScheduledGeneration property for this object.
   *
   * @return The value of the EligibleForScheduledGeneration property for this object.
   */
  public final Boolean eligibleForScheduledGeneration() {
    return eligibleForScheduledGeneration;
  }

  /**
   * Returns the value of the EligibleForArchitectureGeneration property for this object.
   *
   * @return The value of the EligibleForArchitectureGeneration property for this object.
   */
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
    // Same rule for the map: the auto-construct map placeholder means absent, and a real empty map
    // means the service returned no entries.
    return fieldErrors != null && !(fieldErrors instanceof SdkAutoConstructMap);
  }

  /**
   * Returns the value of the FieldErrors property for this object.
   *
   * @return The value of the FieldErrors property for this object.
   */
  public final Map<String, String> fieldErrors() {
    return fieldErrors;
  }

  /**
   * Returns the value of the CreatedBy property for this object.
   *
   * @return The value of the CreatedBy property for this object.
   */
  public final String createdBy() {
    return createdBy;
  }

  /**
   * Returns the value of the CreatedAt property for this object.
   *
   * @return The value of the CreatedAt property for this object.
   */
  public final Instant createdAt() {
    return createdAt;
  }

  /**
   * Returns the value of the LastModifiedBy property for this object.
   *
   * @return The value of the LastModifiedBy property for this object.
   */
  public final String lastModifiedBy() {
    return lastModifiedBy;
  }

  /**
   * Returns the value of the LastModifiedAt property for this object.
   *
   * @return The value of the LastModifiedAt property for this object.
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
    // The superclass hash comes first so that two responses equal under equals, which also checks
    // super.equals, hash alike.
    hashCode = 31 * hashCode + super.hashCode();
    hashCode = 31 * hashCode + Objects.hashCode(name());
    hashCode = 31 * hashCode + Objects.hashCode(displayName());
    hashCode = 31 * hashCode + Objects.hashCode(description());
    hashCode = 31 * hashCode + Objects.hashCode(businessOverview());
    // Hashes null instead of the placeholder when pillars is unset. An unset list and an unrelated
    // empty list therefore feed different inputs, matching the hasPillars check in
    // equalsBySdkFields.
    hashCode = 31 * hashCode + Objects.hashCode(hasPillars() ? pillarsAsStrings() : null);
    hashCode = 31 * hashCode + Objects.hashCode(deletionProtection());
    hashCode = 31 * hashCode + Objects.hashCode(executionRoleArn());
    hashCode = 31 * hashCode + Objects.hashCode(hasAggregationConfiguration() ? aggregationConfiguration() : null);
    hashCode = 31 * hashCode + Objects.hashCode(arn());
    hashCode = 31 * hashCode + Objects.hashCode(eligibleForScheduledGeneration());
    hashCode = 31 * hashCode + Objects.hashCode(eligibleForArchitectureGeneration());
    hashCode = 31 * hashCode + Objects.hashCode(hasFieldErrors() ? fieldErrors() : null);
    hashCode = 31 * hashCode + Objects.hashCode(createdBy());
    hashCode = 31 * hashCode + Objects.hashCode(createdAt());
    hashCode = 31 * hashCode + Objects.hashCode(lastModifiedBy());
    hashCode = 31 * hashCode + Objects.hashCode(lastModifiedAt());
    return hashCode;
  }

  @Override
  public final boolean equals(Object obj) {
    // Both the inherited response state and every modelled field must match. equalsBySdkFields
    // alone ignores whatever the superclass compares.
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
    if (!(obj instanceof UpdateAgentProfileResponse)) {
      return false;
    }
    UpdateAgentProfileResponse other = (UpdateAgentProfileResponse) obj;
    // Each collection compares its has-flag before its contents. The auto-construct placeholder is
    // an empty list, so contents alone could equal an explicit empty list; the flag keeps "absent"
    // and "empty" from comparing equal.
    return Objects.equals(name(), other.name())
        && Objects.equals(displayName(), other.displayName())
        && Objects.equals(description(), other.description())
        && Objects.equals(businessOverview(), other.businessOverview()) && hasPillars() == other.hasPillars()
        && Objects.equals(pillarsAsStrings(), other.pillarsAsStrings())
        && Objects.equals(deletionProtection(), other.deletionProtection())
        && Objects.equals(executionRoleArn(), other.executionRoleArn())
        && hasAggregationConfiguration() == other.hasAggregationConfiguration()
        && Objects.equals(aggregationConfiguration(), other.aggregationConfiguration())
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
    // Display name, description and business overview are never printed. A non-null value becomes
    // the redaction marker, while null stays null, so the output still shows whether the field was
    // present.
    return ToString.builder("UpdateAgentProfileResponse").add("Name", name())
        .add("DisplayName", displayName() == null ? null : "*** Sensitive Data Redacted ***")
        .add("Description", description() == null ? null : "*** Sensitive Data Redacted ***")
        .add("BusinessOverview", businessOverview() == null ? null : "*** Sensitive Data Redacted ***")
        .add("Pillars", hasPillars() ? pillarsAsStrings() : null).add("DeletionProtection", deletionProtection())
        .add("ExecutionRoleArn", executionRoleArn())
        .add("AggregationConfiguration", hasAggregationConfiguration() ? aggregationConfiguration() : null)
        .add("Arn", arn()).add("EligibleForScheduledGeneration", eligibleForScheduledGeneration())
        .add("EligibleForArchitectureGeneration", eligibleForArchitectureGeneration())
        .add("FieldErrors", hasFieldErrors() ? fieldErrors() : null).add("CreatedBy", createdBy())
        .add("CreatedAt", createdAt()).add("LastModifiedBy", lastModifiedBy()).add("LastModifiedAt", lastModifiedAt())
        .build();
  }

  /**
   * Looks up a field by its wire member name. An unknown name gives an empty Optional, as does a
   * known field whose value is null. A clazz that does not match the field's type throws
   * ClassCastException from clazz.cast. Pillars comes back as strings, not enums.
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
   * Built once and wrapped unmodifiable, so sdkFieldNameToField can hand the same map to every
   * caller without copying.
   */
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
    map.put("createdBy", CREATED_BY_FIELD);
    map.put("createdAt", CREATED_AT_FIELD);
    map.put("lastModifiedBy", LAST_MODIFIED_BY_FIELD);
    map.put("lastModifiedAt", LAST_MODIFIED_AT_FIELD);
    return Collections.unmodifiableMap(map);
  }

  /**
   * Adapts a typed getter to the Object-typed form SdkField needs. A call with any other type
   * fails with ClassCastException.
   */
  private static <T> Function<Object, T> getter(Function<UpdateAgentProfileResponse, T> g) {
    return obj -> g.apply((UpdateAgentProfileResponse) obj);
  }

  /**
   * Same adaptation for setters. The target is the Builder, since unmarshalling fills a builder
   * and not the immutable response.
   */
  private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
    return (obj, val) -> s.accept((Builder) obj, val);
  }

  /**
   * Mutable and not thread-safe. Each collection starts as an auto-construct placeholder, so
   * build() never yields a null list or map, and the has-methods can still report that the value
   * was never set.
   */
  static final class BuilderImpl extends WellArchitectedResponse.BuilderImpl implements Builder {
    private String name;

    private String displayName;

    private String description;

    private String businessOverview;

    private List<String> pillars = DefaultSdkAutoConstructList.getInstance();

    private Boolean deletionProtection;

    private String executionRoleArn;

    private List<AggregationConfiguration> aggregationConfiguration = DefaultSdkAutoConstructList.getInstance();

    private String arn;

    private Boolean eligibleForScheduledGeneration;

    private Boolean eligibleForArchitectureGeneration;

    private Map<String, String> fieldErrors = DefaultSdkAutoConstructMap.getInstance();

    private String createdBy;

    private Instant createdAt;

    private String lastModifiedBy;

    private Instant lastModifiedAt;

    private BuilderImpl() {
    }

    /**
     * Goes through the public setters instead of assigning fields, so each collection passes
     * through its copier and the new builder does not share mutable state with the model.
     */
    private BuilderImpl(UpdateAgentProfileResponse model) {
      super(model);
      name(model.name);
      displayName(model.displayName);
      description(model.description);
      businessOverview(model.businessOverview);
      // Uses the string form so pillar values unknown to the Pillar enum are kept when copying.
      pillarsWithStrings(model.pillars);
      deletionProtection(model.deletionProtection);
      executionRoleArn(model.executionRoleArn);
      aggregationConfiguration(model.aggregationConfiguration);
      arn(model.arn);
      eligibleForScheduledGeneration(model.eligibleForScheduledGeneration);
      eligibleForArchitectureGeneration(model.eligibleForArchitectureGeneration);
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
     * Returns null while pillars is still the placeholder, so bean-style serializers see the value
     * as unset, not as an empty list.
     */
    public final Collection<String> getPillars() {
      if (pillars instanceof SdkAutoConstructList) {
        return null;
      }
      return pillars;
    }

    public final void setPillars(Collection<String> pillars) {
      // Copies the input, so the caller's collection can change later without affecting this
      // builder.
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
      // Arrays.asList wraps the varargs array without copying it; the Collection overload then
      // makes the copy.
      pillarsWithStrings(Arrays.asList(pillars));
      return this;
    }

    @Override
    public final Builder pillars(Collection<Pillar> pillars) {
      // Stores the enums' string forms, keeping one representation internally whichever overload
      // was used.
      this.pillars = PillarsCopier.copyEnumToString(pillars);
      return this;
    }

    @Override
    @SafeVarargs
    public final Builder pillars(Pillar... pillars) {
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

    /**
     * Turns each stored model back into its builder for bean-style access. A placeholder list
     * gives null, marking the value as unset.
     */
    public final List<AggregationConfiguration.Builder> getAggregationConfiguration() {
      List<AggregationConfiguration.Builder> result = AggregationConfigurationsCopier
          .copyToBuilder(this.aggregationConfiguration);
      if (result instanceof SdkAutoConstructList) {
        return null;
      }
      return result;
    }

    public final void setAggregationConfiguration(
        Collection<AggregationConfiguration.BuilderImpl> aggregationConfiguration) {
      // Builds models from the given builders, so the stored list always holds built
      // AggregationConfiguration values.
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
      // Each consumer runs against a fresh builder, which is built straight away. The order of the
      // consumers becomes the order of the list.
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

    public final Map<String, String> getFieldErrors() {
      // Returns null while the map is still the placeholder, matching getPillars for unset
      // collections.
      if (fieldErrors instanceof SdkAutoConstructMap) {
        return null;
      }
      return fieldErrors;
    }

    public final void setFieldErrors(Map<String, String> fieldErrors) {
      // Copies the map, so later changes by the caller do not reach this builder.
      this.fieldErrors = FieldErrorsCopier.copy(fieldErrors);
    }

    @Override
    public final Builder fieldErrors(Map<String, String> fieldErrors) {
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
    public UpdateAgentProfileResponse build() {
      // Each call builds a new response from the builder's current state. The builder can still be
      // changed afterwards and built again.
      return new UpdateAgentProfileResponse(this);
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

  @Mutable
  @NotThreadSafe
  public interface Builder extends WellArchitectedResponse.Builder,
      SdkPojo,
      CopyableBuilder<Builder, UpdateAgentProfileResponse> {
    /**
     * Sets the value of the Name property for this object.
     *
     * @param name The new value for the Name property for this object.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder name(String name);

    /**
     * Sets the value of the DisplayName property for this object.
     *
     * @param displayName The new value for the DisplayName property for this object.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder displayName(String displayName);

    /**
     * Sets the value of the Description property for this object.
     *
     * @param description The new value for the Description property for this object.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder description(String description);

    /**
     * Sets the value of the BusinessOverview property for this object.
     *
     * @param businessOverview The new value for the BusinessOverview property for this object.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder businessOverview(String businessOverview);

    /**
     * Sets the value of the Pillars property for this object.
     *
     * @param pillars The new value for the Pillars property for this object.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder pillarsWithStrings(Collection<String> pillars);

    /**
     * Sets the value of the Pillars property for this object.
     *
     * @param pillars The new value for the Pillars property for this object.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder pillarsWithStrings(String... pillars);

    /**
     * Sets the value of the Pillars property for this object.
     *
     * @param pillars The new value for the Pillars property for this object.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder pillars(Collection<Pillar> pillars);

    /**
     * Sets the value of the Pillars property for this object.
     *
     * @param pillars The new value for the Pillars property for this object.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder pillars(Pillar... pillars);

    /**
     * Sets the value of the DeletionProtection property for this object.
     *
     * @param deletionProtection The new value for the DeletionProtection property for this object.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder deletionProtection(Boolean deletionProtection);

    /**
     * Sets the value of the ExecutionRoleArn property for this object.
     *
     * @param executionRoleArn The new value for the ExecutionRoleArn property for this object.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder executionRoleArn(String executionRoleArn);

    /**
     * Sets the value of the AggregationConfiguration property for this object.
     *
     * @param aggregationConfiguration The new value for the AggregationConfiguration property for this object.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder aggregationConfiguration(Collection<AggregationConfiguration> aggregationConfiguration);

    /**
     * Sets the value of the AggregationConfiguration property for this object.
     *
     * @param aggregationConfiguration The new value for the AggregationConfiguration property for this object.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder aggregationConfiguration(AggregationConfiguration... aggregationConfiguration);

    /**
     * Sets the value of the AggregationConfiguration property for this object.<br/>
     * This is a convenience method that creates an instance of the {@link AggregationConfiguration.Builder} avoiding
     * the need to create one manually via {@link AggregationConfiguration#builder()}.
     *
     * <p>
     * When the {@link Consumer} completes, {@link AggregationConfiguration.Builder#build()} is called immediately and
     * its result is passed to {@link #aggregationConfiguration(java.util.Collection<AggregationConfiguration>)}.
     *
     * @param aggregationConfiguration
     *        a consumer that will call methods on {@link AggregationConfiguration.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #aggregationConfiguration(java.util.Collection<AggregationConfiguration>)
     */
    Builder aggregationConfiguration(Consumer<AggregationConfiguration.Builder>... aggregationConfiguration);

    /**
     * Sets the value of the Arn property for this object.
     *
     * @param arn The new value for the Arn property for this object.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder arn(String arn);

    /**
     * Sets the value of the EligibleForScheduledGeneration property for this object.
     *
     * @param eligibleForScheduledGeneration The new value for the EligibleForScheduledGeneration property for this
     *        object.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder eligibleForScheduledGeneration(Boolean eligibleForScheduledGeneration);

    /**
     * Sets the value of the EligibleForArchitectureGeneration property for this object.
     *
     * @param eligibleForArchitectureGeneration The new value for the EligibleForArchitectureGeneration property for
     *        this object.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder eligibleForArchitectureGeneration(Boolean eligibleForArchitectureGeneration);

    /**
     * Sets the value of the FieldErrors property for this object.
     *
     * @param fieldErrors The new value for the FieldErrors property for this object.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder fieldErrors(Map<String, String> fieldErrors);

    /**
     * Sets the value of the CreatedBy property for this object.
     *
     * @param createdBy The new value for the CreatedBy property for this object.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder createdBy(String createdBy);

    /**
     * Sets the value of the CreatedAt property for this object.
     *
     * @param createdAt The new value for the CreatedAt property for this object.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder createdAt(Instant createdAt);

    /**
     * Sets the value of the LastModifiedBy property for this object.
     *
     * @param lastModifiedBy The new value for the LastModifiedBy property for this object.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder lastModifiedBy(String lastModifiedBy);

    /**
     * Sets the value of the LastModifiedAt property for this object.
     *
     * @param lastModifiedAt The new value for the LastModifiedAt property for this object.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder lastModifiedAt(Instant lastModifiedAt);
  }
}
