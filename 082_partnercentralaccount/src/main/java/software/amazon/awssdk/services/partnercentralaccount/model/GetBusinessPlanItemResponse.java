package software.amazon.awssdk.services.partnercentralaccount.model;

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
import java.util.function.Function;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.document.Document;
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
 * <p>
 * Response structure for GetBusinessPlanItem operation.
 * </p>
 */
public final class GetBusinessPlanItemResponse extends PartnerCentralAccountResponse implements
    ToCopyableBuilder<GetBusinessPlanItemResponse.Builder, GetBusinessPlanItemResponse> {
  private static final SdkField<String> PLAN_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("PlanId").getter(getter(GetBusinessPlanItemResponse::planId)).setter(setter(Builder::planId))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("PlanId").build()).build();

  private static final SdkField<String> PLAN_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("PlanArn").getter(getter(GetBusinessPlanItemResponse::planArn)).setter(setter(Builder::planArn))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("PlanArn").build()).build();

  private static final SdkField<String> PLAN_ITEM_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("PlanItemId").getter(getter(GetBusinessPlanItemResponse::planItemId)).setter(setter(Builder::planItemId))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("PlanItemId").build()).build();

  private static final SdkField<String> CATALOG_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("Catalog").getter(getter(GetBusinessPlanItemResponse::catalog)).setter(setter(Builder::catalog))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Catalog").build()).build();

  /**
   * The getter reads typeAsString rather than type(). A value this SDK has no enum constant for
   * therefore round-trips unchanged instead of becoming UNKNOWN_TO_SDK_VERSION. Status,
   * CompletionStatus, Stage and Location follow the same pattern.
   */
  private static final SdkField<String> TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Type")
      .getter(getter(GetBusinessPlanItemResponse::typeAsString)).setter(setter(Builder::type))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Type").build()).build();

  private static final SdkField<String> NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Name")
      .getter(getter(GetBusinessPlanItemResponse::name)).setter(setter(Builder::name))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Name").build()).build();

  private static final SdkField<String> OWNER_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Owner")
      .getter(getter(GetBusinessPlanItemResponse::owner)).setter(setter(Builder::owner))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Owner").build()).build();

  private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("Status").getter(getter(GetBusinessPlanItemResponse::statusAsString)).setter(setter(Builder::status))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Status").build()).build();

  private static final SdkField<String> COMPLETION_STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("CompletionStatus").getter(getter(GetBusinessPlanItemResponse::completionStatusAsString))
      .setter(setter(Builder::completionStatus))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("CompletionStatus").build()).build();

  private static final SdkField<String> STAGE_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Stage")
      .getter(getter(GetBusinessPlanItemResponse::stageAsString)).setter(setter(Builder::stage))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Stage").build()).build();

  /**
   * The value is read and written as an ISO 8601 timestamp string, as are CreatedAt and UpdatedAt.
   */
  private static final SdkField<Instant> DUE_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
      .memberName("DueAt").getter(getter(GetBusinessPlanItemResponse::dueAt)).setter(setter(Builder::dueAt))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("DueAt").build(),
          TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

  private static final SdkField<String> LOCATION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("Location").getter(getter(GetBusinessPlanItemResponse::locationAsString)).setter(setter(Builder::location))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Location").build()).build();

  private static final SdkField<String> PARENT_ITEM_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("ParentItemId").getter(getter(GetBusinessPlanItemResponse::parentItemId))
      .setter(setter(Builder::parentItemId))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ParentItemId").build()).build();

  /**
   * A list of strings whose elements are described by the nested member field. Its getter returns
   * the list as stored, including the sentinel when unset.
   */
  private static final SdkField<List<String>> CONTRIBUTES_TO_ITEM_IDS_FIELD = SdkField
      .<List<String>> builder(MarshallingType.LIST).memberName("ContributesToItemIds")
      .getter(getter(GetBusinessPlanItemResponse::contributesToItemIds)).setter(setter(Builder::contributesToItemIds))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ContributesToItemIds").build(),
          ListTrait
              .builder()
              .memberLocationName(null)
              .memberFieldInfo(
                  SdkField.<String> builder(MarshallingType.STRING).traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build()).build()).build())
      .build();

  private static final SdkField<List<String>> KEYWORDS_FIELD = SdkField.<List<String>> builder(MarshallingType.LIST)
      .memberName("Keywords").getter(getter(GetBusinessPlanItemResponse::keywords)).setter(setter(Builder::keywords))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Keywords").build(),
          ListTrait
              .builder()
              .memberLocationName(null)
              .memberFieldInfo(
                  SdkField.<String> builder(MarshallingType.STRING).traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build()).build()).build())
      .build();

  /**
   * Free-form document value. It is redacted in toString(), and its shape is not checked here.
   */
  private static final SdkField<Document> DETAIL_FIELD = SdkField.<Document> builder(MarshallingType.DOCUMENT)
      .memberName("Detail").getter(getter(GetBusinessPlanItemResponse::detail)).setter(setter(Builder::detail))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Detail").build()).build();

  private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
      .memberName("CreatedAt").getter(getter(GetBusinessPlanItemResponse::createdAt)).setter(setter(Builder::createdAt))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("CreatedAt").build(),
          TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

  private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
      .memberName("UpdatedAt").getter(getter(GetBusinessPlanItemResponse::updatedAt)).setter(setter(Builder::updatedAt))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("UpdatedAt").build(),
          TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

  /**
   * Every field constant must be listed here. A field left out is not reported by sdkFields(), so
   * code that walks the fields skips it.
   */
  private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(PLAN_ID_FIELD,
      PLAN_ARN_FIELD, PLAN_ITEM_ID_FIELD, CATALOG_FIELD, TYPE_FIELD, NAME_FIELD, OWNER_FIELD, STATUS_FIELD,
      COMPLETION_STATUS_FIELD, STAGE_FIELD, DUE_AT_FIELD, LOCATION_FIELD, PARENT_ITEM_ID_FIELD,
      CONTRIBUTES_TO_ITEM_IDS_FIELD, KEYWORDS_FIELD, DETAIL_FIELD, CREATED_AT_FIELD, UPDATED_AT_FIELD));

  /**
   * Must stay below the field constants. Static initializers run in textual order, so moving this
   * line above them would fill the map with nulls.
   */
  private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

  private final String planId;

  private final String planArn;

  private final String planItemId;

  private final String catalog;

  private final String type;

  private final String name;

  private final String owner;

  private final String status;

  private final String completionStatus;

  private final String stage;

  private final Instant dueAt;

  private final String location;

  private final String parentItemId;

  private final List<String> contributesToItemIds;

  private final List<String> keywords;

  private final Document detail;

  private final Instant createdAt;

  private final Instant updatedAt;

  /**
   * Takes every value from the builder as it stands, without validation. Any member may be null
   * except the two lists, which are at least the sentinel. The lists are the same references the
   * builder holds.
   */
  private GetBusinessPlanItemResponse(BuilderImpl builder) {
    super(builder);
    this.planId = builder.planId;
    this.planArn = builder.planArn;
    this.planItemId = builder.planItemId;
    this.catalog = builder.catalog;
    this.type = builder.type;
    this.name = builder.name;
    this.owner = builder.owner;
    this.status = builder.status;
    this.completionStatus = builder.completionStatus;
    this.stage = builder.stage;
    this.dueAt = builder.dueAt;
    this.location = builder.location;
    this.parentItemId = builder.parentItemId;
    this.contributesToItemIds = builder.contributesToItemIds;
    this.keywords = builder.keywords;
    this.detail = builder.detail;
    this.createdAt = builder.createdAt;
    this.updatedAt = builder.updatedAt;
  }

  /**
   * <p>
   * Business plan identifier.
   * </p>
   * 
   * @return Business plan identifier.
   */
  public final String planId() {
    return planId;
  }

  /**
   * <p>
   * Business plan ARN.
   * </p>
   * 
   * @return Business plan ARN.
   */
  public final String planArn() {
    return planArn;
  }

  /**
   * <p>
   * Business plan item identifier.
   * </p>
   * 
   * @return Business plan item identifier.
   */
  public final String planItemId() {
    return planItemId;
  }

  /**
   * <p>
   * Catalog name.
   * </p>
   * 
   * @return Catalog name.
   */
  public final String catalog() {
    return catalog;
  }

  /**
   * <p>
   * Business plan item type.
   * </p>
   * 
   * @return Business plan item type.
   * @see BusinessPlanItemType
   */
  public final BusinessPlanItemType type() {
    // Converts the stored raw string on every call. What this object stores is the string, which
    // typeAsString() returns unchanged.
    return BusinessPlanItemType.fromValue(type);
  }

  /**
   * <p>
   * Business plan item type.
   * </p>
   * <p>
   * If the service returns an enum value that is not available in the current SDK version, {@link #type} will return
   * {@link BusinessPlanItemType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
   * {@link #typeAsString}.
   * </p>
   * 
   * @return Business plan item type.
   * @see BusinessPlanItemType
   */
  public final String typeAsString() {
    return type;
  }

  /**
   * <p>
   * Business plan item name.
   * </p>
   * 
   * @return Business plan item name.
   */
  public final String name() {
    return name;
  }

  /**
   * <p>
   * Business plan item owner.
   * </p>
   * 
   * @return Business plan item owner.
   */
  public final String owner() {
    return owner;
  }

  /**
   * <p>
   * Business plan item status.
   * </p>
   * 
   * @return Business plan item status.
   * @see BusinessPlanItemStatus
   */
  public final BusinessPlanItemStatus status() {
    // Conversion happens on each call, and the raw service string stays available from
    // statusAsString().
    return BusinessPlanItemStatus.fromValue(status);
  }

  /**
   * <p>
   * Business plan item status.
   * </p>
   * <p>
   * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
   * {@link BusinessPlanItemStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
   * {@link #statusAsString}.
   * </p>
   * 
   * @return Business plan item status.
   * @see BusinessPlanItemStatus
   */
  public final String statusAsString() {
    return status;
  }

  /**
   * <p>
   * Business plan item completion status.
   * </p>
   * 
   * @return Business plan item completion status.
   * @see CompletionStatus
   */
  public final CompletionStatus completionStatus() {
    // Conversion happens on each call, and the raw value stays available from
    // completionStatusAsString().
    return CompletionStatus.fromValue(completionStatus);
  }

  /**
   * <p>
   * Business plan item completion status.
   * </p>
   * <p>
   * If the service returns an enum value that is not available in the current SDK version, {@link #completionStatus}
   * will return {@link CompletionStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
   * {@link #completionStatusAsString}.
   * </p>
   * 
   * @return Business plan item completion status.
   * @see CompletionStatus
   */
  public final String completionStatusAsString() {
    return completionStatus;
  }

  /**
   * <p>
   * Business plan item stage.
   * </p>
   * 
   * @return Business plan item stage.
   * @see BusinessPlanItemStage
   */
  public final BusinessPlanItemStage stage() {
    // Conversion happens on each call, and the raw value stays available from stageAsString().
    return BusinessPlanItemStage.fromValue(stage);
  }

  /**
   * <p>
   * Business plan item stage.
   * </p>
   * <p>
   * If the service returns an enum value that is not available in the current SDK version, {@link #stage} will return
   * {@link BusinessPlanItemStage#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
   * {@link #stageAsString}.
   * </p>
   * 
   * @return Business plan item stage.
   * @see BusinessPlanItemStage
   */
  public final String stageAsString() {
    return stage;
  }

  /**
   * <p>
   * Business plan item due date.
   * </p>
   * 
   * @return Business plan item due date.
   */
  public final Instant dueAt() {
    return dueAt;
  }

  /**
   * <p>
   * Business plan item location.
   * </p>
   * 
   * @return Business plan item location.
   * @see BusinessPlanLocation
   */
  public final BusinessPlanLocation location() {
    // Conversion happens on each call, and the raw value stays available from locationAsString().
    return BusinessPlanLocation.fromValue(location);
  }

  /**
   * <p>
   * Business plan item location.
   * </p>
   * <p>
   * If the service returns an enum value that is not available in the current SDK version, {@link #location} will return
   * {@link BusinessPlanLocation#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
   * {@link #locationAsString}.
   * </p>
   * 
   * @return Business plan item location.
   * @see BusinessPlanLocation
   */
  public final String locationAsString() {
    return location;
  }

  /**
   * <p>
   * Parent business plan item identifier.
   * </p>
   * 
   * @return Parent business plan item identifier.
   */
  public final String parentItemId() {
    return parentItemId;
  }

  /**
   * For responses, this returns true if the service returned a value for the ContributesToItemIds property. This DOES
   * NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property).
   * This is useful because the SDK will never return a null collection or map, but you may need to differentiate between
   * the service returning nothing (or null) and the service returning an empty collection or map. For requests, this
   * returns true if a value for the property was specified in the request builder, and false if a value was not
   * specified.
   */
  public final boolean hasContributesToItemIds() {
    // True only when the list was actually set. The builder starts each list as the auto-construct
    // sentinel, so an absent value still reads as an empty list, and this check is the only way to
    // tell it apart from an explicitly empty list.
    return contributesToItemIds != null && !(contributesToItemIds instanceof SdkAutoConstructList);
  }

  /**
   * <p>
   * Array of other business plan items to which this item contributes progress.
   * </p>
   * 
   * @return Array of other business plan items to which this item contributes progress.
   */
  public final List<String> contributesToItemIds() {
    return contributesToItemIds;
  }

  /**
   * For responses, this returns true if the service returned a value for the Keywords property. This DOES NOT check that
   * the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is useful
   * because the SDK will never return a null collection or map, but you may need to differentiate between the service
   * returning nothing (or null) and the service returning an empty collection or map. For requests, this returns true if
   * a value for the property was specified in the request builder, and false if a value was not specified.
   */
  public final boolean hasKeywords() {
    return keywords != null && !(keywords instanceof SdkAutoConstructList);
  }

  /**
   * <p>
   * Business plan item keywords.
   * </p>
   * 
   * @return Business plan item keywords.
   */
  public final List<String> keywords() {
    return keywords;
  }

  /**
   * <p>
   * Business plan item detail.
   * </p>
   * 
   * @return Business plan item detail.
   */
  public final Document detail() {
    return detail;
  }

  /**
   * <p>
   * Timestamp when business plan item was created.
   * </p>
   * 
   * @return Timestamp when business plan item was created.
   */
  public final Instant createdAt() {
    return createdAt;
  }

  /**
   * <p>
   * Timestamp when business plan item was last updated.
   * </p>
   * 
   * @return Timestamp when business plan item was last updated.
   */
  public final Instant updatedAt() {
    return updatedAt;
  }

  /**
   * The new builder starts from every value of this response, including the parent's state, so
   * changing it does not affect this instance.
   */
  @Override
  public Builder toBuilder() {
    return new BuilderImpl(this);
  }

  public static Builder builder() {
    return new BuilderImpl();
  }

  /**
   * Exposes the concrete builder class for bean-style deserialization, which drives the get/set
   * pairs in BuilderImpl.
   */
  public static Class<? extends Builder> serializableBuilderClass() {
    return BuilderImpl.class;
  }

  @Override
  public final int hashCode() {
    int hashCode = 1;
    // The parent's hash is folded in first, then each member, in the same order as equals, using
    // the usual 31 multiplier. Objects.hashCode maps null members to 0.
    hashCode = 31 * hashCode + super.hashCode();
    hashCode = 31 * hashCode + Objects.hashCode(planId());
    hashCode = 31 * hashCode + Objects.hashCode(planArn());
    hashCode = 31 * hashCode + Objects.hashCode(planItemId());
    hashCode = 31 * hashCode + Objects.hashCode(catalog());
    hashCode = 31 * hashCode + Objects.hashCode(typeAsString());
    hashCode = 31 * hashCode + Objects.hashCode(name());
    hashCode = 31 * hashCode + Objects.hashCode(owner());
    hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
    hashCode = 31 * hashCode + Objects.hashCode(completionStatusAsString());
    hashCode = 31 * hashCode + Objects.hashCode(stageAsString());
    hashCode = 31 * hashCode + Objects.hashCode(dueAt());
    hashCode = 31 * hashCode + Objects.hashCode(locationAsString());
    hashCode = 31 * hashCode + Objects.hashCode(parentItemId());
    // An unset list hashes as null rather than as an empty list. This keeps hashCode consistent
    // with equals, which treats unset and empty as different.
    hashCode = 31 * hashCode + Objects.hashCode(hasContributesToItemIds() ? contributesToItemIds() : null);
    hashCode = 31 * hashCode + Objects.hashCode(hasKeywords() ? keywords() : null);
    hashCode = 31 * hashCode + Objects.hashCode(detail());
    hashCode = 31 * hashCode + Objects.hashCode(createdAt());
    hashCode = 31 * hashCode + Objects.hashCode(updatedAt());
    return hashCode;
  }

  @Override
  public final boolean equals(Object obj) {
    // Both checks must hold. super.equals covers the state kept by the parent response class, and
    // equalsBySdkFields covers the members declared here.
    return super.equals(obj) && equalsBySdkFields(obj);
  }

  @Override
  public final boolean equalsBySdkFields(Object obj) {
    // Checks for identity, then null, then type, before the cast below. A different type,
    // including null, is never equal.
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (!(obj instanceof GetBusinessPlanItemResponse)) {
      return false;
    }
    GetBusinessPlanItemResponse other = (GetBusinessPlanItemResponse) obj;
    return Objects.equals(planId(), other.planId()) && Objects.equals(planArn(), other.planArn())
        && Objects.equals(planItemId(), other.planItemId()) && Objects.equals(catalog(), other.catalog())
        && Objects.equals(typeAsString(), other.typeAsString()) && Objects.equals(name(), other.name())
        && Objects.equals(owner(), other.owner()) && Objects.equals(statusAsString(), other.statusAsString())
        && Objects.equals(completionStatusAsString(), other.completionStatusAsString())
        && Objects.equals(stageAsString(), other.stageAsString()) && Objects.equals(dueAt(), other.dueAt())
        && Objects.equals(locationAsString(), other.locationAsString())
        && Objects.equals(parentItemId(), other.parentItemId())
        && hasContributesToItemIds() == other.hasContributesToItemIds()
        && Objects.equals(contributesToItemIds(), other.contributesToItemIds()) && hasKeywords() == other.hasKeywords()
        && Objects.equals(keywords(), other.keywords()) && Objects.equals(detail(), other.detail())
        && Objects.equals(createdAt(), other.createdAt()) && Objects.equals(updatedAt(), other.updatedAt());
  }

  /**
   * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be
   * redacted from this string using a placeholder value.
   */
  @Override
  public final String toString() {
    // Owner and Detail print as a fixed placeholder instead of their content. A null still prints
    // as null, so absence remains visible. Unset lists print as null rather than as an empty list,
    // matching hashCode and equals.
    return ToString.builder("GetBusinessPlanItemResponse").add("PlanId", planId()).add("PlanArn", planArn())
        .add("PlanItemId", planItemId()).add("Catalog", catalog()).add("Type", typeAsString()).add("Name", name())
        .add("Owner", owner() == null ? null : "*** Sensitive Data Redacted ***").add("Status", statusAsString())
        .add("CompletionStatus", completionStatusAsString()).add("Stage", stageAsString()).add("DueAt", dueAt())
        .add("Location", locationAsString()).add("ParentItemId", parentItemId())
        .add("ContributesToItemIds", hasContributesToItemIds() ? contributesToItemIds() : null)
        .add("Keywords", hasKeywords() ? keywords() : null)
        .add("Detail", detail() == null ? null : "*** Sensitive Data Redacted ***").add("CreatedAt", createdAt())
        .add("UpdatedAt", updatedAt()).build();
  }

  /**
   * Keys are the wire member names, such as "PlanId", not the Java accessor names; any other key
   * gives Optional.empty(). Enum-backed members return the raw string, so clazz must be
   * String.class for them. A mismatched clazz throws ClassCastException from Class.cast. An unset
   * list returns the empty sentinel, so the Optional is present, not empty.
   */
  public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
    switch (fieldName) {
    case "PlanId":
      return Optional.ofNullable(clazz.cast(planId()));
    case "PlanArn":
      return Optional.ofNullable(clazz.cast(planArn()));
    case "PlanItemId":
      return Optional.ofNullable(clazz.cast(planItemId()));
    case "Catalog":
      return Optional.ofNullable(clazz.cast(catalog()));
    case "Type":
      return Optional.ofNullable(clazz.cast(typeAsString()));
    case "Name":
      return Optional.ofNullable(clazz.cast(name()));
    case "Owner":
      return Optional.ofNullable(clazz.cast(owner()));
    case "Status":
      return Optional.ofNullable(clazz.cast(statusAsString()));
    case "CompletionStatus":
      return Optional.ofNullable(clazz.cast(completionStatusAsString()));
    case "Stage":
      return Optional.ofNullable(clazz.cast(stageAsString()));
    case "DueAt":
      return Optional.ofNullable(clazz.cast(dueAt()));
    case "Location":
      return Optional.ofNullable(clazz.cast(locationAsString()));
    case "ParentItemId":
      return Optional.ofNullable(clazz.cast(parentItemId()));
    case "ContributesToItemIds":
      return Optional.ofNullable(clazz.cast(contributesToItemIds()));
    case "Keywords":
      return Optional.ofNullable(clazz.cast(keywords()));
    case "Detail":
      return Optional.ofNullable(clazz.cast(detail()));
    case "CreatedAt":
      return Optional.ofNullable(clazz.cast(createdAt()));
    case "UpdatedAt":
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

  /**
   * Each key must equal the memberName of the field it maps to, because lookups by wire name go
   * through this map. The map is unmodifiable, so it is shared safely by every instance and
   * builder.
   */
  private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
    Map<String, SdkField<?>> map = new HashMap<>();
    map.put("PlanId", PLAN_ID_FIELD);
    map.put("PlanArn", PLAN_ARN_FIELD);
    map.put("PlanItemId", PLAN_ITEM_ID_FIELD);
    map.put("Catalog", CATALOG_FIELD);
    map.put("Type", TYPE_FIELD);
    map.put("Name", NAME_FIELD);
    map.put("Owner", OWNER_FIELD);
    map.put("Status", STATUS_FIELD);
    map.put("CompletionStatus", COMPLETION_STATUS_FIELD);
    map.put("Stage", STAGE_FIELD);
    map.put("DueAt", DUE_AT_FIELD);
    map.put("Location", LOCATION_FIELD);
    map.put("ParentItemId", PARENT_ITEM_ID_FIELD);
    map.put("ContributesToItemIds", CONTRIBUTES_TO_ITEM_IDS_FIELD);
    map.put("Keywords", KEYWORDS_FIELD);
    map.put("Detail", DETAIL_FIELD);
    map.put("CreatedAt", CREATED_AT_FIELD);
    map.put("UpdatedAt", UPDATED_AT_FIELD);
    return Collections.unmodifiableMap(map);
  }

  /**
   * Adapts a typed accessor to the untyped form SdkField expects. Passing an object of another
   * type throws ClassCastException.
   */
  private static <T> Function<Object, T> getter(Function<GetBusinessPlanItemResponse, T> g) {
    return obj -> g.apply((GetBusinessPlanItemResponse) obj);
  }

  /**
   * Adapts a typed builder method to the untyped form SdkField expects. The target must be a
   * Builder, or the cast fails.
   */
  private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
    return (obj, val) -> s.accept((Builder) obj, val);
  }

  /**
   * Mutable and not thread-safe. A builder must be confined to one thread or guarded externally
   * while it is being filled.
   */
  @Mutable
  @NotThreadSafe
  public interface Builder extends PartnerCentralAccountResponse.Builder, SdkPojo,
      CopyableBuilder<Builder, GetBusinessPlanItemResponse> {
    /**
     * <p>
     * Business plan identifier.
     * </p>
     * 
     * @param planId
     *        Business plan identifier.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder planId(String planId);

    /**
     * <p>
     * Business plan ARN.
     * </p>
     * 
     * @param planArn
     *        Business plan ARN.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder planArn(String planArn);

    /**
     * <p>
     * Business plan item identifier.
     * </p>
     * 
     * @param planItemId
     *        Business plan item identifier.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder planItemId(String planItemId);

    /**
     * <p>
     * Catalog name.
     * </p>
     * 
     * @param catalog
     *        Catalog name.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder catalog(String catalog);

    /**
     * <p>
     * Business plan item type.
     * </p>
     * 
     * @param type
     *        Business plan item type.
     * @see BusinessPlanItemType
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see BusinessPlanItemType
     */
    Builder type(String type);

    /**
     * <p>
     * Business plan item type.
     * </p>
     * 
     * @param type
     *        Business plan item type.
     * @see BusinessPlanItemType
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see BusinessPlanItemType
     */
    Builder type(BusinessPlanItemType type);

    /**
     * <p>
     * Business plan item name.
     * </p>
     * 
     * @param name
     *        Business plan item name.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder name(String name);

    /**
     * <p>
     * Business plan item owner.
     * </p>
     * 
     * @param owner
     *        Business plan item owner.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder owner(String owner);

    /**
     * <p>
     * Business plan item status.
     * </p>
     * 
     * @param status
     *        Business plan item status.
     * @see BusinessPlanItemStatus
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see BusinessPlanItemStatus
     */
    Builder status(String status);

    /**
     * <p>
     * Business plan item status.
     * </p>
     * 
     * @param status
     *        Business plan item status.
     * @see BusinessPlanItemStatus
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see BusinessPlanItemStatus
     */
    Builder status(BusinessPlanItemStatus status);

    /**
     * <p>
     * Business plan item completion status.
     * </p>
     * 
     * @param completionStatus
     *        Business plan item completion status.
     * @see CompletionStatus
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see CompletionStatus
     */
    Builder completionStatus(String completionStatus);

    /**
     * <p>
     * Business plan item completion status.
     * </p>
     * 
     * @param completionStatus
     *        Business plan item completion status.
     * @see CompletionStatus
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see CompletionStatus
     */
    Builder completionStatus(CompletionStatus completionStatus);

    /**
     * <p>
     * Business plan item stage.
     * </p>
     * 
     * @param stage
     *        Business plan item stage.
     * @see BusinessPlanItemStage
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see BusinessPlanItemStage
     */
    Builder stage(String stage);

    /**
     * <p>
     * Business plan item stage.
     * </p>
     * 
     * @param stage
     *        Business plan item stage.
     * @see BusinessPlanItemStage
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see BusinessPlanItemStage
     */
    Builder stage(BusinessPlanItemStage stage);

    /**
     * <p>
     * Business plan item due date.
     * </p>
     * 
     * @param dueAt
     *        Business plan item due date.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder dueAt(Instant dueAt);

    /**
     * <p>
     * Business plan item location.
     * </p>
     * 
     * @param location
     *        Business plan item location.
     * @see BusinessPlanLocation
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see BusinessPlanLocation
     */
    Builder location(String location);

    /**
     * <p>
     * Business plan item location.
     * </p>
     * 
     * @param location
     *        Business plan item location.
     * @see BusinessPlanLocation
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see BusinessPlanLocation
     */
    Builder location(BusinessPlanLocation location);

    /**
     * <p>
     * Parent business plan item identifier.
     * </p>
     * 
     * @param parentItemId
     *        Parent business plan item identifier.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder parentItemId(String parentItemId);

    /**
     * <p>
     * Array of other business plan items to which this item contributes progress.
     * </p>
     * 
     * @param contributesToItemIds
     *        Array of other business plan items to which this item contributes progress.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder contributesToItemIds(Collection<String> contributesToItemIds);

    /**
     * <p>
     * Array of other business plan items to which this item contributes progress.
     * </p>
     * 
     * @param contributesToItemIds
     *        Array of other business plan items to which this item contributes progress.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder contributesToItemIds(String... contributesToItemIds);

    /**
     * <p>
     * Business plan item keywords.
     * </p>
     * 
     * @param keywords
     *        Business plan item keywords.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder keywords(Collection<String> keywords);

    /**
     * <p>
     * Business plan item keywords.
     * </p>
     * 
     * @param keywords
     *        Business plan item keywords.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder keywords(String... keywords);

    /**
     * <p>
     * Business plan item detail.
     * </p>
     * 
     * @param detail
     *        Business plan item detail.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder detail(Document detail);

    /**
     * <p>
     * Timestamp when business plan item was created.
     * </p>
     * 
     * @param createdAt
     *        Timestamp when business plan item was created.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder createdAt(Instant createdAt);

    /**
     * <p>
     * Timestamp when business plan item was last updated.
     * </p>
     * 
     * @param updatedAt
     *        Timestamp when business plan item was last updated.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder updatedAt(Instant updatedAt);
  }

  /**
   * Offers two setter styles on the same fields. The get/set pairs serve bean-style serializers,
   * and the fluent methods serve callers. Both must keep writing the same field.
   */
  static final class BuilderImpl extends PartnerCentralAccountResponse.BuilderImpl implements Builder {
    private String planId;

    private String planArn;

    private String planItemId;

    private String catalog;

    private String type;

    private String name;

    private String owner;

    private String status;

    private String completionStatus;

    private String stage;

    private Instant dueAt;

    private String location;

    private String parentItemId;

    /**
     * Starts as the shared auto-construct sentinel rather than null. An unset list therefore reads
     * as empty, and hasContributesToItemIds() reports false.
     */
    private List<String> contributesToItemIds = DefaultSdkAutoConstructList.getInstance();

    /**
     * Same sentinel start as contributesToItemIds. An unset keyword list reads as empty and
     * hasKeywords() reports false.
     */
    private List<String> keywords = DefaultSdkAutoConstructList.getInstance();

    private Document detail;

    private Instant createdAt;

    private Instant updatedAt;

    /**
     * Starts empty. Scalar members are null and the lists hold the auto-construct sentinel.
     */
    private BuilderImpl() {
    }

    /**
     * Copies through the fluent setters rather than by field assignment, so the lists pass through
     * the copiers again. Enum-backed members are copied as their raw strings, which keeps values
     * this SDK does not know.
     */
    private BuilderImpl(GetBusinessPlanItemResponse model) {
      // Copies the parent's state first, then every member declared here.
      super(model);
      planId(model.planId);
      planArn(model.planArn);
      planItemId(model.planItemId);
      catalog(model.catalog);
      type(model.type);
      name(model.name);
      owner(model.owner);
      status(model.status);
      completionStatus(model.completionStatus);
      stage(model.stage);
      dueAt(model.dueAt);
      location(model.location);
      parentItemId(model.parentItemId);
      contributesToItemIds(model.contributesToItemIds);
      keywords(model.keywords);
      detail(model.detail);
      createdAt(model.createdAt);
      updatedAt(model.updatedAt);
    }

    /**
     * Bean-style accessor. It reads the same field that the fluent planId(String) writes.
     */
    public final String getPlanId() {
      return planId;
    }

    public final void setPlanId(String planId) {
      this.planId = planId;
    }

    @Override
    public final Builder planId(String planId) {
      this.planId = planId;
      return this;
    }

    public final String getPlanArn() {
      return planArn;
    }

    public final void setPlanArn(String planArn) {
      this.planArn = planArn;
    }

    @Override
    public final Builder planArn(String planArn) {
      this.planArn = planArn;
      return this;
    }

    public final String getPlanItemId() {
      return planItemId;
    }

    public final void setPlanItemId(String planItemId) {
      this.planItemId = planItemId;
    }

    @Override
    public final Builder planItemId(String planItemId) {
      this.planItemId = planItemId;
      return this;
    }

    public final String getCatalog() {
      return catalog;
    }

    public final void setCatalog(String catalog) {
      this.catalog = catalog;
    }

    @Override
    public final Builder catalog(String catalog) {
      this.catalog = catalog;
      return this;
    }

    public final String getType() {
      return type;
    }

    public final void setType(String type) {
      this.type = type;
    }

    @Override
    public final Builder type(String type) {
      this.type = type;
      return this;
    }

    @Override
    public final Builder type(BusinessPlanItemType type) {
      // Stores the constant's toString() form, the same form the String overload accepts. Null
      // clears the value.
      this.type(type == null ? null : type.toString());
      return this;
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

    public final String getOwner() {
      return owner;
    }

    public final void setOwner(String owner) {
      this.owner = owner;
    }

    @Override
    public final Builder owner(String owner) {
      this.owner = owner;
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
    public final Builder status(BusinessPlanItemStatus status) {
      // Stores the enum as its string form, and null clears the value.
      this.status(status == null ? null : status.toString());
      return this;
    }

    public final String getCompletionStatus() {
      return completionStatus;
    }

    public final void setCompletionStatus(String completionStatus) {
      this.completionStatus = completionStatus;
    }

    @Override
    public final Builder completionStatus(String completionStatus) {
      this.completionStatus = completionStatus;
      return this;
    }

    @Override
    public final Builder completionStatus(CompletionStatus completionStatus) {
      // Stores the enum as its string form, and null clears the value.
      this.completionStatus(completionStatus == null ? null : completionStatus.toString());
      return this;
    }

    public final String getStage() {
      return stage;
    }

    public final void setStage(String stage) {
      this.stage = stage;
    }

    @Override
    public final Builder stage(String stage) {
      this.stage = stage;
      return this;
    }

    @Override
    public final Builder stage(BusinessPlanItemStage stage) {
      // Stores the enum as its string form, and null clears the value.
      this.stage(stage == null ? null : stage.toString());
      return this;
    }

    public final Instant getDueAt() {
      return dueAt;
    }

    public final void setDueAt(Instant dueAt) {
      this.dueAt = dueAt;
    }

    @Override
    public final Builder dueAt(Instant dueAt) {
      this.dueAt = dueAt;
      return this;
    }

    public final String getLocation() {
      return location;
    }

    public final void setLocation(String location) {
      this.location = location;
    }

    @Override
    public final Builder location(String location) {
      this.location = location;
      return this;
    }

    @Override
    public final Builder location(BusinessPlanLocation location) {
      // Stores the enum as its string form, and null clears the value.
      this.location(location == null ? null : location.toString());
      return this;
    }

    public final String getParentItemId() {
      return parentItemId;
    }

    public final void setParentItemId(String parentItemId) {
      this.parentItemId = parentItemId;
    }

    @Override
    public final Builder parentItemId(String parentItemId) {
      this.parentItemId = parentItemId;
      return this;
    }

    public final Collection<String> getContributesToItemIds() {
      // The sentinel is reported as null so that bean-style access sees the list as unset instead
      // of as an empty list. Removing this would make an unset list look like an explicitly empty
      // one.
      if (contributesToItemIds instanceof SdkAutoConstructList) {
        return null;
      }
      return contributesToItemIds;
    }

    public final void setContributesToItemIds(Collection<String> contributesToItemIds) {
      // Bean-style setter. It goes through the same list copier as the fluent method, so both
      // paths store the list alike.
      this.contributesToItemIds = BusinessPlanItemIdListCopier.copy(contributesToItemIds);
    }

    @Override
    public final Builder contributesToItemIds(Collection<String> contributesToItemIds) {
      // The stored value is whatever the copier returns, not the caller's collection reference.
      this.contributesToItemIds = BusinessPlanItemIdListCopier.copy(contributesToItemIds);
      return this;
    }

    @Override
    @SafeVarargs
    public final Builder contributesToItemIds(String... contributesToItemIds) {
      // Wraps the varargs in Arrays.asList and reuses the Collection overload. Passing a null
      // array throws NullPointerException from Arrays.asList.
      contributesToItemIds(Arrays.asList(contributesToItemIds));
      return this;
    }

    public final Collection<String> getKeywords() {
      // The sentinel is reported as null, as in getContributesToItemIds, so that unset and empty
      // stay distinguishable.
      if (keywords instanceof SdkAutoConstructList) {
        return null;
      }
      return keywords;
    }

    public final void setKeywords(Collection<String> keywords) {
      this.keywords = BusinessPlanItemKeywordListCopier.copy(keywords);
    }

    @Override
    public final Builder keywords(Collection<String> keywords) {
      this.keywords = BusinessPlanItemKeywordListCopier.copy(keywords);
      return this;
    }

    @Override
    @SafeVarargs
    public final Builder keywords(String... keywords) {
      // Same varargs path as contributesToItemIds. A null array throws NullPointerException from
      // Arrays.asList.
      keywords(Arrays.asList(keywords));
      return this;
    }

    public final Document getDetail() {
      return detail;
    }

    public final void setDetail(Document detail) {
      this.detail = detail;
    }

    @Override
    public final Builder detail(Document detail) {
      this.detail = detail;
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
    public GetBusinessPlanItemResponse build() {
      // Each call creates a new response from the builder's current values, so the builder can be
      // changed and built again. The lists are passed by reference.
      return new GetBusinessPlanItemResponse(this);
    }

    @Override
    public List<SdkField<?>> sdkFields() {
      // Returns the same shared list as the response class, so builder and response describe the
      // same members.
      return SDK_FIELDS;
    }

    @Override
    public Map<String, SdkField<?>> sdkFieldNameToField() {
      // Returns the same shared name map as the response class.
      return SDK_NAME_TO_FIELD;
    }
  }
}
