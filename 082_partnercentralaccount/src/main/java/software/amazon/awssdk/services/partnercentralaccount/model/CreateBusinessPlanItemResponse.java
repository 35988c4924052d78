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
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Immutable result of creating a business plan item. Every field is final and is set once from a
 * BuilderImpl. Enum-like members are stored as the raw strings the service sent, so values this
 * SDK does not know survive a round trip through toBuilder and build.
 */
public final class CreateBusinessPlanItemResponse extends PartnerCentralAccountResponse implements
        ToCopyableBuilder<CreateBusinessPlanItemResponse.Builder, CreateBusinessPlanItemResponse> {
    /**
     * Each SdkField ties a member name to its getter, its builder setter and its place in the JSON
     * payload. The member name, the key in SDK_NAME_TO_FIELD and the case label in
     * getValueForField must match exactly, or field-based lookups miss the member.
     */
    private static final SdkField<String> PLAN_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("PlanId").getter(getter(CreateBusinessPlanItemResponse::planId))
            .setter(setter(Builder::planId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("PlanId").build()).build();

    private static final SdkField<String> PLAN_ARN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("PlanArn")
            .getter(getter(CreateBusinessPlanItemResponse::planArn))
            .setter(setter(Builder::planArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("PlanArn").build()).build();

    private static final SdkField<String> PLAN_ITEM_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("PlanItemId")
            .getter(getter(CreateBusinessPlanItemResponse::planItemId))
            .setter(setter(Builder::planItemId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("PlanItemId").build()).build();

    private static final SdkField<String> CATALOG_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("Catalog")
            .getter(getter(CreateBusinessPlanItemResponse::catalog))
            .setter(setter(Builder::catalog))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Catalog").build()).build();

    /**
     * Type is read through typeAsString, not the enum getter. An unrecognised value is therefore
     * written back unchanged rather than as UNKNOWN_TO_SDK_VERSION. Status, CompletionStatus,
     * Stage and Location follow the same rule.
     */
    private static final SdkField<String> TYPE_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("Type").getter(getter(CreateBusinessPlanItemResponse::typeAsString))
            .setter(setter(Builder::type))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Type").build()).build();

    private static final SdkField<String> NAME_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("Name").getter(getter(CreateBusinessPlanItemResponse::name))
            .setter(setter(Builder::name))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Name").build()).build();

    private static final SdkField<String> OWNER_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("Owner").getter(getter(CreateBusinessPlanItemResponse::owner))
            .setter(setter(Builder::owner))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Owner").build()).build();

    private static final SdkField<String> STATUS_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("Status").getter(getter(CreateBusinessPlanItemResponse::statusAsString))
            .setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Status").build()).build();

    private static final SdkField<String> COMPLETION_STATUS_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("CompletionStatus")
            .getter(getter(CreateBusinessPlanItemResponse::completionStatusAsString))
            .setter(setter(Builder::completionStatus))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("CompletionStatus").build())
            .build();

    private static final SdkField<String> STAGE_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("Stage").getter(getter(CreateBusinessPlanItemResponse::stageAsString))
            .setter(setter(Builder::stage))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Stage").build()).build();

    /**
     * The TimestampFormatTrait makes this member read and written as an ISO 8601 string in the
     * payload.
     */
    private static final SdkField<Instant> DUE_AT_FIELD = SdkField
            .<Instant> builder(MarshallingType.INSTANT).memberName("DueAt").getter(getter(CreateBusinessPlanItemResponse::dueAt))
            .setter(setter(Builder::dueAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("DueAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    private static final SdkField<String> LOCATION_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("Location")
            .getter(getter(CreateBusinessPlanItemResponse::locationAsString)).setter(setter(Builder::location))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Location").build()).build();

    private static final SdkField<String> PARENT_ITEM_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("ParentItemId")
            .getter(getter(CreateBusinessPlanItemResponse::parentItemId))
            .setter(setter(Builder::parentItemId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ParentItemId").build()).build();

    /**
     * The nested member field info describes each element as a plain string in the payload. The
     * list itself sits under ContributesToItemIds.
     */
    private static final SdkField<List<String>> CONTRIBUTES_TO_ITEM_IDS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("ContributesToItemIds")
            .getter(getter(CreateBusinessPlanItemResponse::contributesToItemIds))
            .setter(setter(Builder::contributesToItemIds))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ContributesToItemIds").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build())
                                            .build()).build()).build();

    /**
     * Same layout as ContributesToItemIds: a payload list of plain string elements.
     */
    private static final SdkField<List<String>> KEYWORDS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("Keywords")
            .getter(getter(CreateBusinessPlanItemResponse::keywords))
            .setter(setter(Builder::keywords))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Keywords").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build())
                                            .build()).build()).build();

    /**
     * Detail is an untyped Document, so its shape is not checked here. toString redacts it.
     */
    private static final SdkField<Document> DETAIL_FIELD = SdkField
            .<Document> builder(MarshallingType.DOCUMENT).memberName("Detail")
            .getter(getter(CreateBusinessPlanItemResponse::detail)).setter(setter(Builder::detail))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Detail").build()).build();

    /**
     * CreatedAt and UpdatedAt use the same ISO 8601 format as DueAt.
     */
    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField
            .<Instant> builder(MarshallingType.INSTANT).memberName("CreatedAt").getter(getter(CreateBusinessPlanItemResponse::createdAt))
            .setter(setter(Builder::createdAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("CreatedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField
            .<Instant> builder(MarshallingType.INSTANT).memberName("UpdatedAt").getter(getter(CreateBusinessPlanItemResponse::updatedAt))
            .setter(setter(Builder::updatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("UpdatedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * Fixed order used wherever the SDK walks the members one by one. Every field constant must
     * appear here once. A member left out of this list is skipped by field-based marshalling.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(PLAN_ID_FIELD,
            PLAN_ARN_FIELD, PLAN_ITEM_ID_FIELD, CATALOG_FIELD, TYPE_FIELD, NAME_FIELD, OWNER_FIELD, STATUS_FIELD,
            COMPLETION_STATUS_FIELD, STAGE_FIELD, DUE_AT_FIELD, LOCATION_FIELD, PARENT_ITEM_ID_FIELD,
            CONTRIBUTES_TO_ITEM_IDS_FIELD, KEYWORDS_FIELD, DETAIL_FIELD, CREATED_AT_FIELD, UPDATED_AT_FIELD));

    /**
     * This line must stay below every field constant. Static initialisers run in textual order, so
     * calling memberNameToFieldInitializer earlier would store null fields in the map.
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
     * Takes the builder's values as they are, with no checks, so any field may be null. The list
     * fields hold whatever the builder holds. That includes the auto-construct placeholder when a
     * list was never set.
     */
    private CreateBusinessPlanItemResponse(BuilderImpl builder) {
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
     * The unique identifier of the business plan that contains this item.
     * </p>
     * 
     * @return The unique identifier of the business plan that contains this item.
     */
    public final String planId() {
        return planId;
    }

    /**
     * <p>
     * The Amazon Resource Name (ARN) of the business plan that contains this item.
     * </p>
     * 
     * @return The Amazon Resource Name (ARN) of the business plan that contains this item.
     */
    public final String planArn() {
        return planArn;
    }

    /**
     * <p>
     * The unique identifier for this business plan item.
     * </p>
     * 
     * @return The unique identifier for this business plan item.
     */
    public final String planItemId() {
        return planItemId;
    }

    /**
     * <p>
     * The catalog where the business plan item is stored.
     * </p>
     * 
     * @return The catalog where the business plan item is stored.
     */
    public final String catalog() {
        return catalog;
    }

    /**
     * <p>
     * The type of business plan item.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #type} will return
     * {@link BusinessPlanItemType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #typeAsString}.
     * </p>
     * 
     * @return The type of business plan item.
     * @see BusinessPlanItemType
     */
    public final BusinessPlanItemType type() {
        // Converted on every call and never cached, so the enum can never drift from the raw
        // string it comes from.
        return BusinessPlanItemType.fromValue(type);
    }

    /**
     * <p>
     * The type of business plan item.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #type} will return
     * {@link BusinessPlanItemType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #typeAsString}.
     * </p>
     * 
     * @return The type of business plan item.
     * @see BusinessPlanItemType
     */
    public final String typeAsString() {
        return type;
    }

    /**
     * <p>
     * The descriptive name of the business plan item.
     * </p>
     * 
     * @return The descriptive name of the business plan item.
     */
    public final String name() {
        return name;
    }

    /**
     * <p>
     * The owner of this business plan item.
     * </p>
     * 
     * @return The owner of this business plan item.
     */
    public final String owner() {
        return owner;
    }

    /**
     * <p>
     * The current status of the business plan item.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link BusinessPlanItemStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return The current status of the business plan item.
     * @see BusinessPlanItemStatus
     */
    public final BusinessPlanItemStatus status() {
        return BusinessPlanItemStatus.fromValue(status);
    }

    /**
     * <p>
     * The current status of the business plan item.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link BusinessPlanItemStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return The current status of the business plan item.
     * @see BusinessPlanItemStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * <p>
     * The completion status of the business plan item.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #completionStatus}
     * will return {@link CompletionStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available
     * from {@link #completionStatusAsString}.
     * </p>
     * 
     * @return The completion status of the business plan item.
     * @see CompletionStatus
     */
    public final CompletionStatus completionStatus() {
        return CompletionStatus.fromValue(completionStatus);
    }

    /**
     * <p>
     * The completion status of the business plan item.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #completionStatus}
     * will return {@link CompletionStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available
     * from {@link #completionStatusAsString}.
     * </p>
     * 
     * @return The completion status of the business plan item.
     * @see CompletionStatus
     */
    public final String completionStatusAsString() {
        return completionStatus;
    }

    /**
     * <p>
     * The current stage of the business plan item.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #stage} will return
     * {@link BusinessPlanItemStage#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #stageAsString}.
     * </p>
     * 
     * @return The current stage of the business plan item.
     * @see BusinessPlanItemStage
     */
    public final BusinessPlanItemStage stage() {
        return BusinessPlanItemStage.fromValue(stage);
    }

    /**
     * <p>
     * The current stage of the business plan item.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #stage} will return
     * {@link BusinessPlanItemStage#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #stageAsString}.
     * </p>
     * 
     * @return The current stage of the business plan item.
     * @see BusinessPlanItemStage
     */
    public final String stageAsString() {
        return stage;
    }

    /**
     * <p>
     * The due date for completing this business plan item.
     * </p>
     * 
     * @return The due date for completing this business plan item.
     */
    public final Instant dueAt() {
        return dueAt;
    }

    /**
     * <p>
     * The location associated with the business plan item.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #location} will
     * return {@link BusinessPlanLocation#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available
     * from {@link #locationAsString}.
     * </p>
     * 
     * @return The location associated with the business plan item.
     * @see BusinessPlanLocation
     */
    public final BusinessPlanLocation location() {
        // Same conversion as type(). The raw value stays in the field, and only this getter maps
        // it.
        return BusinessPlanLocation.fromValue(location);
    }

    /**
     * <p>
     * The location associated with the business plan item.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #location} will
     * return {@link BusinessPlanLocation#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available
     * from {@link #locationAsString}.
     * </p>
     * 
     * @return The location associated with the business plan item.
     * @see BusinessPlanLocation
     */
    public final String locationAsString() {
        return location;
    }

    /**
     * <p>
     * The unique identifier of the parent business plan item.
     * </p>
     * 
     * @return The unique identifier of the parent business plan item.
     */
    public final String parentItemId() {
        return parentItemId;
    }

    /**
     * Returns true if a value was set for the ContributesToItemIds property, even an empty list. Returns false if the
     * value is null or was never set.
     */
    public final boolean hasContributesToItemIds() {
        // The builder starts each list as an SdkAutoConstructList placeholder, so a list that was
        // never set is not null here. The instanceof check is what separates "not set" from "set,
        // possibly empty".
        return contributesToItemIds != null && !(contributesToItemIds instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * A list of business plan item identifiers that this item contributes to.
     * </p>
     * <p>
     * Use {@link #hasContributesToItemIds()} to tell whether a value was set for this property.
     * </p>
     * 
     * @return A list of business plan item identifiers that this item contributes to.
     */
    public final List<String> contributesToItemIds() {
        // May return the auto-construct placeholder when nothing was set. An empty result alone
        // does not show that the service sent an empty list.
        return contributesToItemIds;
    }

    /**
     * Returns true if a value was set for the Keywords property, even an empty list. Returns false if the value is
     * null or was never set.
     */
    public final boolean hasKeywords() {
        // Same presence rule as hasContributesToItemIds: the placeholder counts as not set.
        return keywords != null && !(keywords instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * A list of keywords associated with the business plan item.
     * </p>
     * <p>
     * Use {@link #hasKeywords()} to tell whether a value was set for this property.
     * </p>
     * 
     * @return A list of keywords associated with the business plan item.
     */
    public final List<String> keywords() {
        return keywords;
    }

    /**
     * <p>
     * Type-specific details for the business plan item.
     * </p>
     * 
     * @return Type-specific details for the business plan item.
     */
    public final Document detail() {
        return detail;
    }

    /**
     * <p>
     * The timestamp when the business plan item was created.
     * </p>
     * 
     * @return The timestamp when the business plan item was created.
     */
    public final Instant createdAt() {
        return createdAt;
    }

    /**
     * <p>
     * The timestamp when the business plan item was last updated.
     * </p>
     * 
     * @return The timestamp when the business plan item was last updated.
     */
    public final Instant updatedAt() {
        return updatedAt;
    }

    @Override
    public Builder toBuilder() {
        // The new builder gets its own copies of the field references. This response never
        // changes, because its fields are final.
        return new BuilderImpl(this);
    }

    /**
     * Starts with every scalar null and both lists as the auto-construct placeholder.
     */
    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder type so bean-style tools can use its get/set pairs. Those
     * getters report an unset list as null.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Standard 31-based hash over the superclass hash and every member, kept in step with
        // equalsBySdkFields. Enum members hash by raw string, and lists count only when set.
        // Example: an unset list adds Objects.hashCode(null) = 0 at its step, while a set empty
        // list adds 1, the hash of an empty list. The two states therefore hash apart, just as
        // they compare apart.
        int hashCode = 1;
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
        // Gating on hasContributesToItemIds makes the placeholder hash the same as null.
        hashCode = 31 * hashCode + Objects.hashCode(hasContributesToItemIds() ? contributesToItemIds() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasKeywords() ? keywords() : null);
        hashCode = 31 * hashCode + Objects.hashCode(detail());
        hashCode = 31 * hashCode + Objects.hashCode(createdAt());
        hashCode = 31 * hashCode + Objects.hashCode(updatedAt());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the superclass state and every member must match for two responses to be equal.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null argument is never equal, even though this object always exists.
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof CreateBusinessPlanItemResponse)) {
            return false;
        }
        CreateBusinessPlanItemResponse other = (CreateBusinessPlanItemResponse) obj;
        // Enum members compare by raw string. Two different values that are both unknown to this
        // SDK each map to UNKNOWN_TO_SDK_VERSION, yet they still compare unequal here.
        return Objects.equals(planId(), other.planId()) && Objects.equals(planArn(), other.planArn())
                && Objects.equals(planItemId(), other.planItemId()) && Objects.equals(catalog(), other.catalog())
                && Objects.equals(typeAsString(), other.typeAsString()) && Objects.equals(name(), other.name())
                && Objects.equals(owner(), other.owner()) && Objects.equals(statusAsString(), other.statusAsString())
                && Objects.equals(completionStatusAsString(), other.completionStatusAsString())
                && Objects.equals(stageAsString(), other.stageAsString()) && Objects.equals(dueAt(), other.dueAt())
                && Objects.equals(locationAsString(), other.locationAsString())
                && Objects.equals(parentItemId(), other.parentItemId())
                && hasContributesToItemIds() == other.hasContributesToItemIds()
                && Objects.equals(contributesToItemIds(), other.contributesToItemIds())
                && hasKeywords() == other.hasKeywords() && Objects.equals(keywords(), other.keywords())
                && Objects.equals(detail(), other.detail()) && Objects.equals(createdAt(), other.createdAt())
                && Objects.equals(updatedAt(), other.updatedAt());
    }

    @Override
    public final String toString() {
        // Owner and Detail are redacted. A null value still prints as null, so the output shows
        // whether they were set without showing their content. Lists print only when set, so the
        // placeholder shows as null.
        return ToString.builder("CreateBusinessPlanItemResponse").add("PlanId", planId()).add("PlanArn", planArn())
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
     * Looks up a member by its case-sensitive wire name. Returns empty for an unknown name or a
     * null value. clazz.cast throws ClassCastException when clazz does not match the stored type.
     * Enum members are stored as String, so pass String.class for Type, Status, CompletionStatus,
     * Stage and Location, and a List class for the two lists.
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
            // Not gated by hasContributesToItemIds. An unset list therefore yields the placeholder
            // list rather than an empty Optional.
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
        // The same unmodifiable list is returned on every call and shared by all instances and
        // builders.
        return SDK_FIELDS;
    }

    @Override
    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    /**
     * Built once at class load and wrapped as unmodifiable, so callers of sdkFieldNameToField
     * cannot change it. Each key must equal the memberName of the field it maps to.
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
     * Adapts a typed accessor to the untyped form that SdkField stores. The cast throws
     * ClassCastException if the field is applied to any other object.
     */
    private static <T> Function<Object, T> getter(Function<CreateBusinessPlanItemResponse, T> g) {
        return obj -> g.apply((CreateBusinessPlanItemResponse) obj);
    }

    /**
     * Same adaptation for setters: the target object must be a Builder, or the cast throws.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Builders are mutable and not thread-safe. Share one across threads only with outside
     * synchronisation.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends PartnerCentralAccountResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, CreateBusinessPlanItemResponse> {
        /**
         * <p>
         * The unique identifier of the business plan that contains this item.
         * </p>
         * 
         * @param planId
         *        The unique identifier of the business plan that contains this item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder planId(String planId);

        /**
         * <p>
         * The Amazon Resource Name (ARN) of the business plan that contains this item.
         * </p>
         * 
         * @param planArn
         *        The Amazon Resource Name (ARN) of the business plan that contains this item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder planArn(String planArn);

        /**
         * <p>
         * The unique identifier for this business plan item.
         * </p>
         * 
         * @param planItemId
         *        The unique identifier for this business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder planItemId(String planItemId);

        /**
         * <p>
         * The catalog where the business plan item is stored.
         * </p>
         * 
         * @param catalog
         *        The catalog where the business plan item is stored.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder catalog(String catalog);

        /**
         * <p>
         * The type of business plan item.
         * </p>
         * 
         * @param type
         *        The type of business plan item.
         * @see BusinessPlanItemType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanItemType
         */
        Builder type(String type);

        /**
         * <p>
         * The type of business plan item.
         * </p>
         * 
         * @param type
         *        The type of business plan item.
         * @see BusinessPlanItemType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanItemType
         */
        Builder type(BusinessPlanItemType type);

        /**
         * <p>
         * The descriptive name of the business plan item.
         * </p>
         * 
         * @param name
         *        The descriptive name of the business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder name(String name);

        /**
         * <p>
         * The owner of this business plan item.
         * </p>
         * 
         * @param owner
         *        The owner of this business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder owner(String owner);

        /**
         * <p>
         * The current status of the business plan item.
         * </p>
         * 
         * @param status
         *        The current status of the business plan item.
         * @see BusinessPlanItemStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanItemStatus
         */
        Builder status(String status);

        /**
         * <p>
         * The current status of the business plan item.
         * </p>
         * 
         * @param status
         *        The current status of the business plan item.
         * @see BusinessPlanItemStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanItemStatus
         */
        Builder status(BusinessPlanItemStatus status);

        /**
         * <p>
         * The completion status of the business plan item.
         * </p>
         * 
         * @param completionStatus
         *        The completion status of the business plan item.
         * @see CompletionStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see CompletionStatus
         */
        Builder completionStatus(String completionStatus);

        /**
         * <p>
         * The completion status of the business plan item.
         * </p>
         * 
         * @param completionStatus
         *        The completion status of the business plan item.
         * @see CompletionStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see CompletionStatus
         */
        Builder completionStatus(CompletionStatus completionStatus);

        /**
         * <p>
         * The current stage of the business plan item.
         * </p>
         * 
         * @param stage
         *        The current stage of the business plan item.
         * @see BusinessPlanItemStage
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanItemStage
         */
        Builder stage(String stage);

        /**
         * <p>
         * The current stage of the business plan item.
         * </p>
         * 
         * @param stage
         *        The current stage of the business plan item.
         * @see BusinessPlanItemStage
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanItemStage
         */
        Builder stage(BusinessPlanItemStage stage);

        /**
         * <p>
         * The due date for completing this business plan item.
         * </p>
         * 
         * @param dueAt
         *        The due date for completing this business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder dueAt(Instant dueAt);

        /**
         * <p>
         * The location associated with the business plan item.
         * </p>
         * 
         * @param location
         *        The location associated with the business plan item.
         * @see BusinessPlanLocation
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanLocation
         */
        Builder location(String location);

        /**
         * <p>
         * The location associated with the business plan item.
         * </p>
         * 
         * @param location
         *        The location associated with the business plan item.
         * @see BusinessPlanLocation
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanLocation
         */
        Builder location(BusinessPlanLocation location);

        /**
         * <p>
         * The unique identifier of the parent business plan item.
         * </p>
         * 
         * @param parentItemId
         *        The unique identifier of the parent business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder parentItemId(String parentItemId);

        /**
         * <p>
         * A list of business plan item identifiers that this item contributes to.
         * </p>
         * 
         * @param contributesToItemIds
         *        A list of business plan item identifiers that this item contributes to.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder contributesToItemIds(Collection<String> contributesToItemIds);

        /**
         * <p>
         * A list of business plan item identifiers that this item contributes to.
         * </p>
         * 
         * @param contributesToItemIds
         *        A list of business plan item identifiers that this item contributes to.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder contributesToItemIds(String... contributesToItemIds);

        /**
         * <p>
         * A list of keywords associated with the business plan item.
         * </p>
         * 
         * @param keywords
         *        A list of keywords associated with the business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder keywords(Collection<String> keywords);

        /**
         * <p>
         * A list of keywords associated with the business plan item.
         * </p>
         * 
         * @param keywords
         *        A list of keywords associated with the business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder keywords(String... keywords);

        /**
         * <p>
         * Type-specific details for the business plan item.
         * </p>
         * 
         * @param detail
         *        Type-specific details for the business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder detail(Document detail);

        /**
         * <p>
         * The timestamp when the business plan item was created.
         * </p>
         * 
         * @param createdAt
         *        The timestamp when the business plan item was created.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdAt(Instant createdAt);

        /**
         * <p>
         * The timestamp when the business plan item was last updated.
         * </p>
         * 
         * @param updatedAt
         *        The timestamp when the business plan item was last updated.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updatedAt(Instant updatedAt);
    }

    /**
     * The fluent setters, which return the builder for chaining, and the bean-style get/set pairs
     * write the same fields. Both kinds of list setter go through the same list copier.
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
         * The placeholder marks "never set". hasContributesToItemIds on the built response depends
         * on seeing this type, and getContributesToItemIds turns it into null.
         */
        private List<String> contributesToItemIds = DefaultSdkAutoConstructList.getInstance();

        /**
         * Same placeholder rule as contributesToItemIds, used by hasKeywords and getKeywords.
         */
        private List<String> keywords = DefaultSdkAutoConstructList.getInstance();

        private Document detail;

        private Instant createdAt;

        private Instant updatedAt;

        private BuilderImpl() {
        }

        /**
         * Refills through the fluent setters, so the lists pass through the same copiers as lists
         * a caller supplies. Enum members are passed as raw strings, which keeps unknown values.
         */
        private BuilderImpl(CreateBusinessPlanItemResponse model) {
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
         * Bean-style accessor. It reads and writes the same field as the fluent planId setter.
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
            // Stores the enum's string form. A null enum clears the field rather than throwing.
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
            // Same rule as type(BusinessPlanItemType): a null enum clears the field, and any other
            // value is kept as its string form.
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
            // Reports a never-set list as null to bean-style callers, hiding the placeholder.
            if (contributesToItemIds instanceof SdkAutoConstructList) {
                return null;
            }
            return contributesToItemIds;
        }

        public final void setContributesToItemIds(Collection<String> contributesToItemIds) {
            // Uses the same copier as the fluent setter, so both paths store the list the same
            // way.
            this.contributesToItemIds = BusinessPlanItemIdListCopier.copy(contributesToItemIds);
        }

        @Override
        public final Builder contributesToItemIds(Collection<String> contributesToItemIds) {
            this.contributesToItemIds = BusinessPlanItemIdListCopier.copy(contributesToItemIds);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder contributesToItemIds(String... contributesToItemIds) {
            // Arrays.asList wraps the array. A null array throws NullPointerException here, while
            // null elements are passed on to the copier.
            contributesToItemIds(Arrays.asList(contributesToItemIds));
            return this;
        }

        public final Collection<String> getKeywords() {
            // As with getContributesToItemIds, the placeholder is reported as null.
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
            // Replaces the field with the copier's result. An earlier value is never changed in
            // place.
            this.keywords = BusinessPlanItemKeywordListCopier.copy(keywords);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder keywords(String... keywords) {
            // A null array throws NullPointerException from Arrays.asList before the copier is
            // reached.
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
        public CreateBusinessPlanItemResponse build() {
            // Each call makes a new response from the builder's current values. The setters
            // replace fields rather than change them in place, so later builder calls leave
            // responses already built unchanged.
            return new CreateBusinessPlanItemResponse(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // Shares the response's field list, so builder and response describe the same members
            // in the same order.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
