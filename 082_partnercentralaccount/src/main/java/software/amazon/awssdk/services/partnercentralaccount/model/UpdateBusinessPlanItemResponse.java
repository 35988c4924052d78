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

public final class UpdateBusinessPlanItemResponse extends PartnerCentralAccountResponse implements ToCopyableBuilder<UpdateBusinessPlanItemResponse.Builder, UpdateBusinessPlanItemResponse> {
    private static final SdkField<String> PLAN_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("PlanId").getter(getter(UpdateBusinessPlanItemResponse::planId)).setter(setter(Builder::planId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("PlanId").build()).build();

    private static final SdkField<String> PLAN_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("PlanArn").getter(getter(UpdateBusinessPlanItemResponse::planArn))
            .setter(setter(Builder::planArn)).traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("PlanArn").build()).build();

    private static final SdkField<String> PLAN_ITEM_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("PlanItemId")
            .getter(getter(UpdateBusinessPlanItemResponse::planItemId)).setter(setter(Builder::planItemId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("PlanItemId").build()).build();

    private static final SdkField<String> CATALOG_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Catalog")
            .getter(getter(UpdateBusinessPlanItemResponse::catalog)).setter(setter(Builder::catalog))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Catalog").build()).build();

    /**
     * The getter is typeAsString, not type, so marshalling sees the raw string. A value this enum
     * does not know survives a round trip instead of turning into UNKNOWN_TO_SDK_VERSION. Status,
     * CompletionStatus, Stage and Location follow the same pattern.
     */
    private static final SdkField<String> TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Type")
            .getter(getter(UpdateBusinessPlanItemResponse::typeAsString)).setter(setter(Builder::type))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Type").build()).build();

    private static final SdkField<String> NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Name")
            .getter(getter(UpdateBusinessPlanItemResponse::name)).setter(setter(Builder::name))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Name").build()).build();

    private static final SdkField<String> OWNER_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Owner")
            .getter(getter(UpdateBusinessPlanItemResponse::owner)).setter(setter(Builder::owner))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Owner").build()).build();

    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Status")
            .getter(getter(UpdateBusinessPlanItemResponse::statusAsString)).setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Status").build()).build();

    private static final SdkField<String> COMPLETION_STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("CompletionStatus").getter(getter(UpdateBusinessPlanItemResponse::completionStatusAsString))
            .setter(setter(Builder::completionStatus)).traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("CompletionStatus").build()).build();

    private static final SdkField<String> STAGE_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Stage")
            .getter(getter(UpdateBusinessPlanItemResponse::stageAsString)).setter(setter(Builder::stage))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Stage").build()).build();

    /**
     * DueAt is read and written as an ISO 8601 string in the payload. CreatedAt and UpdatedAt
     * carry the same format trait and should stay in step with it.
     */
    private static final SdkField<Instant> DUE_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT).memberName("DueAt")
            .getter(getter(UpdateBusinessPlanItemResponse::dueAt)).setter(setter(Builder::dueAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("DueAt").build(), TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    private static final SdkField<String> LOCATION_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Location")
            .getter(getter(UpdateBusinessPlanItemResponse::locationAsString)).setter(setter(Builder::location))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Location").build()).build();

    private static final SdkField<String> PARENT_ITEM_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ParentItemId").getter(getter(UpdateBusinessPlanItemResponse::parentItemId)).setter(setter(Builder::parentItemId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ParentItemId").build()).build();

    /**
     * The list sits under "ContributesToItemIds" in the payload, and each element is a plain
     * string with location name "member". Keywords uses the same list shape.
     */
    private static final SdkField<List<String>> CONTRIBUTES_TO_ITEM_IDS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("ContributesToItemIds")
            .getter(getter(UpdateBusinessPlanItemResponse::contributesToItemIds))
            .setter(setter(Builder::contributesToItemIds))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ContributesToItemIds").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build()).build()).build()).build();

    private static final SdkField<List<String>> KEYWORDS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("Keywords")
            .getter(getter(UpdateBusinessPlanItemResponse::keywords))
            .setter(setter(Builder::keywords))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Keywords").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build()).build()).build()).build();

    /**
     * Detail is an untyped Document rather than a modelled structure, so no member schema
     * constrains its contents. toString redacts it like Owner.
     */
    private static final SdkField<Document> DETAIL_FIELD = SdkField.<Document> builder(MarshallingType.DOCUMENT).memberName("Detail")
            .getter(getter(UpdateBusinessPlanItemResponse::detail)).setter(setter(Builder::detail))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Detail").build())
            .build();

    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT).memberName("CreatedAt")
            .getter(getter(UpdateBusinessPlanItemResponse::createdAt)).setter(setter(Builder::createdAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("CreatedAt").build(), TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT).memberName("UpdatedAt")
            .getter(getter(UpdateBusinessPlanItemResponse::updatedAt)).setter(setter(Builder::updatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("UpdatedAt").build(), TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * Static fields initialise in textual order, so this list must stay below every field constant
     * it names. Moved above them, it would capture nulls. The order of entries here is the order
     * sdkFields hands to generic code that walks the members.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(PLAN_ID_FIELD, PLAN_ARN_FIELD, PLAN_ITEM_ID_FIELD, CATALOG_FIELD, TYPE_FIELD,
                    NAME_FIELD, OWNER_FIELD, STATUS_FIELD, COMPLETION_STATUS_FIELD, STAGE_FIELD, DUE_AT_FIELD, LOCATION_FIELD,
                    PARENT_ITEM_ID_FIELD, CONTRIBUTES_TO_ITEM_IDS_FIELD, KEYWORDS_FIELD, DETAIL_FIELD, CREATED_AT_FIELD,
                    UPDATED_AT_FIELD));

    /**
     * Same ordering rule: the initializer reads the field constants, so this declaration must
     * follow them. The map and SDK_FIELDS must cover the same members. A member added to only one
     * of them is reachable by iteration but not by name, or the reverse.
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
     * Members are taken by reference from the builder with no further conversion. The lists arrive
     * as the builder holds them: passed through their copiers, or still the sentinel if never set.
     * Enum-backed members stay raw strings, and conversion to the enum happens on each getter
     * call.
     */
    private UpdateBusinessPlanItemResponse(BuilderImpl builder) {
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
     * The identifier of the business plan containing the updated item.
     * </p>
     * 
     * @return The identifier of the business plan containing the updated item.
     */
    public final String planId() {
        return planId;
    }

    /**
     * <p>
     * The Amazon Resource Name (ARN) of the business plan containing the updated item.
     * </p>
     * 
     * @return The Amazon Resource Name (ARN) of the business plan containing the updated item.
     */
    public final String planArn() {
        return planArn;
    }

    /**
     * <p>
     * The identifier of the updated business plan item.
     * </p>
     * 
     * @return The identifier of the updated business plan item.
     */
    public final String planItemId() {
        return planItemId;
    }

    /**
     * <p>
     * The catalog of the updated business plan item.
     * </p>
     * 
     * @return The catalog of the updated business plan item.
     */
    public final String catalog() {
        return catalog;
    }

    /**
     * <p>
     * The type of the business plan item.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #type} will return
     * {@link BusinessPlanItemType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #typeAsString}.
     * </p>
     * 
     * @return The type of the business plan item.
     * @see BusinessPlanItemType
     */
    public final BusinessPlanItemType type() {
        // fromValue runs on every call and nothing is cached, so the stored raw string is the only
        // state. The raw value stays available through typeAsString.
        return BusinessPlanItemType.fromValue(type);
    }

    /**
     * <p>
     * The type of the business plan item.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #type} will return
     * {@link BusinessPlanItemType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #typeAsString}.
     * </p>
     * 
     * @return The type of the business plan item.
     * @see BusinessPlanItemType
     */
    public final String typeAsString() {
        return type;
    }

    /**
     * <p>
     * The name of the updated business plan item.
     * </p>
     * 
     * @return The name of the updated business plan item.
     */
    public final String name() {
        return name;
    }

    /**
     * <p>
     * The email address of the person who owns this business plan item.
     * </p>
     * 
     * @return The email address of the person who owns this business plan item.
     */
    public final String owner() {
        return owner;
    }

    /**
     * <p>
     * The status of the updated business plan item.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link BusinessPlanItemStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return The status of the updated business plan item.
     * @see BusinessPlanItemStatus
     */
    public final BusinessPlanItemStatus status() {
        return BusinessPlanItemStatus.fromValue(status);
    }

    /**
     * <p>
     * The status of the updated business plan item.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link BusinessPlanItemStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return The status of the updated business plan item.
     * @see BusinessPlanItemStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * <p>
     * The completion status of the updated business plan item.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #completionStatus}
     * will return {@link CompletionStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available
     * from {@link #completionStatusAsString}.
     * </p>
     * 
     * @return The completion status of the updated business plan item.
     * @see CompletionStatus
     */
    public final CompletionStatus completionStatus() {
        return CompletionStatus.fromValue(completionStatus);
    }

    /**
     * <p>
     * The completion status of the updated business plan item.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #completionStatus}
     * will return {@link CompletionStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available
     * from {@link #completionStatusAsString}.
     * </p>
     * 
     * @return The completion status of the updated business plan item.
     * @see CompletionStatus
     */
    public final String completionStatusAsString() {
        return completionStatus;
    }

    /**
     * <p>
     * The stage of the updated business plan item.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #stage} will return
     * {@link BusinessPlanItemStage#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #stageAsString}.
     * </p>
     * 
     * @return The stage of the updated business plan item.
     * @see BusinessPlanItemStage
     */
    public final BusinessPlanItemStage stage() {
        return BusinessPlanItemStage.fromValue(stage);
    }

    /**
     * <p>
     * The stage of the updated business plan item.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #stage} will return
     * {@link BusinessPlanItemStage#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #stageAsString}.
     * </p>
     * 
     * @return The stage of the updated business plan item.
     * @see BusinessPlanItemStage
     */
    public final String stageAsString() {
        return stage;
    }

    /**
     * <p>
     * The due date of the updated business plan item.
     * </p>
     * 
     * @return The due date of the updated business plan item.
     */
    public final Instant dueAt() {
        return dueAt;
    }

    /**
     * <p>
     * The location of the updated business plan item.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #location} will
     * return {@link BusinessPlanLocation#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available
     * from {@link #locationAsString}.
     * </p>
     * 
     * @return The location of the updated business plan item.
     * @see BusinessPlanLocation
     */
    public final BusinessPlanLocation location() {
        return BusinessPlanLocation.fromValue(location);
    }

    /**
     * <p>
     * The location of the updated business plan item.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #location} will
     * return {@link BusinessPlanLocation#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available
     * from {@link #locationAsString}.
     * </p>
     * 
     * @return The location of the updated business plan item.
     * @see BusinessPlanLocation
     */
    public final String locationAsString() {
        return location;
    }

    /**
     * <p>
     * The identifier of the parent business plan item.
     * </p>
     * 
     * @return The identifier of the parent business plan item.
     */
    public final String parentItemId() {
        return parentItemId;
    }

    /**
     * For responses, this returns true if the service returned a value for the ContributesToItemIds property. This DOES
     * NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property).
     * This is useful because the SDK will never return a null collection or map, but you may need to differentiate
     * between the service returning nothing (or null) and the service returning an empty collection or map. For
     * requests, this returns true if a value for the property was specified in the request builder, and false if a value
     * was not specified.
     */
    public final boolean hasContributesToItemIds() {
        // Returns false both for null and for the auto-construct sentinel. Any other list,
        // including an empty one, counts as present.
        return contributesToItemIds != null && !(contributesToItemIds instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The identifiers of the business plan items contributing to the updated business plan item.
     * </p>
     * <p>
     * This scenario is applicable only when the business plan item type is set to OBJECTIVE.
     * </p>
     * 
     * @return The identifiers of the business plan items contributing to the updated business plan item.</p>
     *         <p>
     *         This scenario is applicable only when the business plan item type is set to OBJECTIVE.
     */
    public final List<String> contributesToItemIds() {
        return contributesToItemIds;
    }

    /**
     * For responses, this returns true if the service returned a value for the Keywords property. This DOES NOT check
     * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasKeywords() {
        // Same presence rule as hasContributesToItemIds: only a list that is neither null nor the
        // sentinel counts as set.
        return keywords != null && !(keywords instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The keywords associated with the updated business plan item.
     * </p>
     * 
     * @return The keywords associated with the updated business plan item.
     */
    public final List<String> keywords() {
        return keywords;
    }

    /**
     * <p>
     * The details of the updated business plan item.
     * </p>
     * 
     * @return The details of the updated business plan item.
     */
    public final Document detail() {
        return detail;
    }

    /**
     * <p>
     * The date and time when the business plan item was created.
     * </p>
     * 
     * @return The date and time when the business plan item was created.
     */
    public final Instant createdAt() {
        return createdAt;
    }

    /**
     * <p>
     * The date and time when the business plan item was last updated.
     * </p>
     * 
     * @return The date and time when the business plan item was last updated.
     */
    public final Instant updatedAt() {
        return updatedAt;
    }

    /**
     * The new builder starts with every member of this response. It can be changed and rebuilt
     * without affecting this instance, whose fields are final.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    /**
     * A fresh builder has every scalar member null and both lists at the unset sentinel.
     */
    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder class, whose getX/setX bean methods exist alongside the fluent
     * ones.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Standard 31-based polynomial hash over every member, in declaration order. Int overflow
     * wraps silently, which Java defines and which does no harm to a hash. Enum-backed members are
     * hashed by raw string to match equals. super.hashCode is mixed in first so base-class state
     * takes part as well.
     */
    @Override
    public final int hashCode() {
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
        // An unset list hashes as null, not as an empty list. This keeps hashCode in line with
        // equals, which treats unset and explicitly empty as different. For example,
        // Objects.hashCode(null) is 0 while an empty List hashes to 1, so the two states feed
        // different values into the running hash.
        hashCode = 31 * hashCode + Objects.hashCode(hasContributesToItemIds() ? contributesToItemIds() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasKeywords() ? keywords() : null);
        hashCode = 31 * hashCode + Objects.hashCode(detail());
        hashCode = 31 * hashCode + Objects.hashCode(createdAt());
        hashCode = 31 * hashCode + Objects.hashCode(updatedAt());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Full equality requires the base-class state to match too. equalsBySdkFields compares
        // only this class's members and ignores the base-class state.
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
        if (!(obj instanceof UpdateBusinessPlanItemResponse)) {
            return false;
        }
        UpdateBusinessPlanItemResponse other = (UpdateBusinessPlanItemResponse) obj;
        // Enum-backed members compare by raw string. Two responses holding different values
        // unknown to this SDK stay unequal, even though both enum getters return
        // UNKNOWN_TO_SDK_VERSION.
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

    /**
     * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be
     * redacted from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        // Owner and Detail are replaced by a fixed placeholder so their contents never appear in
        // the string. A null value stays null, so the output still shows whether the field was
        // present. Unset lists print as null rather than as an empty list, matching hashCode.
        return ToString.builder("UpdateBusinessPlanItemResponse").add("PlanId", planId()).add("PlanArn", planArn())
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
     * Keys are the wire member names, not the Java getter names, so "PlanId" works but "planId"
     * does not. An unrecognised name yields Optional.empty rather than an exception. Enum-backed
     * members return the raw string, so the class passed must be String, not the enum type.
     * Timestamps need Instant, the two lists List and Detail Document. Any mismatched class makes
     * clazz.cast throw ClassCastException.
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
            // Unlike toString and hashCode, this returns the list getter unfiltered. An unset list
            // therefore comes back as a present Optional holding the empty sentinel, not as
            // Optional.empty.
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

    /**
     * One shared, unmodifiable list serves all instances, so it cannot be changed per response.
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
     * Each key repeats its field's memberName exactly. The map is wrapped unmodifiable because one
     * instance is shared by every response and builder.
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
     * Adapts a typed getter to the untyped form SdkField stores. Passing anything other than this
     * response type throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<UpdateBusinessPlanItemResponse, T> g) {
        return obj -> g.apply((UpdateBusinessPlanItemResponse) obj);
    }

    /**
     * Adapts a typed setter in the same way. The target must be a Builder, which BuilderImpl
     * satisfies.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * A builder holds plain mutable fields with no synchronisation. One instance must not be
     * shared across threads while it is being filled.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends PartnerCentralAccountResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, UpdateBusinessPlanItemResponse> {
        /**
         * <p>
         * The identifier of the business plan containing the updated item.
         * </p>
         * 
         * @param planId
         *        The identifier of the business plan containing the updated item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder planId(String planId);

        /**
         * <p>
         * The Amazon Resource Name (ARN) of the business plan containing the updated item.
         * </p>
         * 
         * @param planArn
         *        The Amazon Resource Name (ARN) of the business plan containing the updated item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder planArn(String planArn);

        /**
         * <p>
         * The identifier of the updated business plan item.
         * </p>
         * 
         * @param planItemId
         *        The identifier of the updated business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder planItemId(String planItemId);

        /**
         * <p>
         * The catalog of the updated business plan item.
         * </p>
         * 
         * @param catalog
         *        The catalog of the updated business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder catalog(String catalog);

        /**
         * <p>
         * The type of the business plan item.
         * </p>
         * 
         * @param type
         *        The type of the business plan item.
         * @see BusinessPlanItemType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanItemType
         */
        Builder type(String type);

        /**
         * <p>
         * The type of the business plan item.
         * </p>
         * 
         * @param type
         *        The type of the business plan item.
         * @see BusinessPlanItemType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanItemType
         */
        Builder type(BusinessPlanItemType type);

        /**
         * <p>
         * The name of the updated business plan item.
         * </p>
         * 
         * @param name
         *        The name of the updated business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder name(String name);

        /**
         * <p>
         * The email address of the person who owns this business plan item.
         * </p>
         * 
         * @param owner
         *        The email address of the person who owns this business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder owner(String owner);

        /**
         * <p>
         * The status of the updated business plan item.
         * </p>
         * 
         * @param status
         *        The status of the updated business plan item.
         * @see BusinessPlanItemStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanItemStatus
         */
        Builder status(String status);

        /**
         * <p>
         * The status of the updated business plan item.
         * </p>
         * 
         * @param status
         *        The status of the updated business plan item.
         * @see BusinessPlanItemStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanItemStatus
         */
        Builder status(BusinessPlanItemStatus status);

        /**
         * <p>
         * The completion status of the updated business plan item.
         * </p>
         * 
         * @param completionStatus
         *        The completion status of the updated business plan item.
         * @see CompletionStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see CompletionStatus
         */
        Builder completionStatus(String completionStatus);

        /**
         * <p>
         * The completion status of the updated business plan item.
         * </p>
         * 
         * @param completionStatus
         *        The completion status of the updated business plan item.
         * @see CompletionStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see CompletionStatus
         */
        Builder completionStatus(CompletionStatus completionStatus);

        /**
         * <p>
         * The stage of the updated business plan item.
         * </p>
         * 
         * @param stage
         *        The stage of the updated business plan item.
         * @see BusinessPlanItemStage
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanItemStage
         */
        Builder stage(String stage);

        /**
         * <p>
         * The stage of the updated business plan item.
         * </p>
         * 
         * @param stage
         *        The stage of the updated business plan item.
         * @see BusinessPlanItemStage
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanItemStage
         */
        Builder stage(BusinessPlanItemStage stage);

        /**
         * <p>
         * The due date of the updated business plan item.
         * </p>
         * 
         * @param dueAt
         *        The due date of the updated business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder dueAt(Instant dueAt);

        /**
         * <p>
         * The location of the updated business plan item.
         * </p>
         * 
         * @param location
         *        The location of the updated business plan item.
         * @see BusinessPlanLocation
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanLocation
         */
        Builder location(String location);

        /**
         * <p>
         * The location of the updated business plan item.
         * </p>
         * 
         * @param location
         *        The location of the updated business plan item.
         * @see BusinessPlanLocation
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanLocation
         */
        Builder location(BusinessPlanLocation location);

        /**
         * <p>
         * The identifier of the parent business plan item.
         * </p>
         * 
         * @param parentItemId
         *        The identifier of the parent business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder parentItemId(String parentItemId);

        /**
         * <p>
         * The identifiers of the business plan items contributing to the updated business plan item.
         * </p>
         * <p>
         * This scenario is applicable only when the business plan item type is set to OBJECTIVE.
         * </p>
         * 
         * @param contributesToItemIds
         *        The identifiers of the business plan items contributing to the updated business plan item.</p>
         *        <p>
         *        This scenario is applicable only when the business plan item type is set to OBJECTIVE.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder contributesToItemIds(Collection<String> contributesToItemIds);

        /**
         * <p>
         * The identifiers of the business plan items contributing to the updated business plan item.
         * </p>
         * <p>
         * This scenario is applicable only when the business plan item type is set to OBJECTIVE.
         * </p>
         * 
         * @param contributesToItemIds
         *        The identifiers of the business plan items contributing to the updated business plan item.</p>
         *        <p>
         *        This scenario is applicable only when the business plan item type is set to OBJECTIVE.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder contributesToItemIds(String... contributesToItemIds);

        /**
         * <p>
         * The keywords associated with the updated business plan item.
         * </p>
         * 
         * @param keywords
         *        The keywords associated with the updated business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder keywords(Collection<String> keywords);

        /**
         * <p>
         * The keywords associated with the updated business plan item.
         * </p>
         * 
         * @param keywords
         *        The keywords associated with the updated business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder keywords(String... keywords);

        /**
         * <p>
         * The details of the updated business plan item.
         * </p>
         * 
         * @param detail
         *        The details of the updated business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder detail(Document detail);

        /**
         * <p>
         * The date and time when the business plan item was created.
         * </p>
         * 
         * @param createdAt
         *        The date and time when the business plan item was created.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdAt(Instant createdAt);

        /**
         * <p>
         * The date and time when the business plan item was last updated.
         * </p>
         * 
         * @param updatedAt
         *        The date and time when the business plan item was last updated.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updatedAt(Instant updatedAt);
    }

    /**
     * Each member has two setter styles: the bean-style setX returning void and the fluent x
     * returning the builder. Both assign the same field, and for the lists both go through the
     * same copier. Keep the pair in step when a member changes.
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
         * The builder starts both list fields with the shared auto-construct sentinel rather than
         * null. A response built without ever setting them still returns a non-null empty list
         * from its getters. hasContributesToItemIds and hasKeywords test for this sentinel type to
         * tell "never set" from "set to an empty list". Starting with a plain empty list instead
         * would make every response report the property as present.
         */
        private List<String> contributesToItemIds = DefaultSdkAutoConstructList.getInstance();

        /**
         * Same sentinel as for contributesToItemIds. Keep both fields alike, since hashCode,
         * equals and toString treat the two lists the same way.
         */
        private List<String> keywords = DefaultSdkAutoConstructList.getInstance();

        private Document detail;

        private Instant createdAt;

        private Instant updatedAt;

        /**
         * Private, so instances come only from builder() or toBuilder().
         */
        private BuilderImpl() {
        }

        /**
         * super(model) copies the base-class state first. The members are then set through the
         * fluent setters rather than assigned directly, so both lists pass through the same
         * copiers as any caller-supplied collection.
         */
        private BuilderImpl(UpdateBusinessPlanItemResponse model) {
            super(model);
            planId(model.planId);
            planArn(model.planArn);
            planItemId(model.planItemId);
            catalog(model.catalog);
            // model.type is the raw String, so this call resolves to the String overload and keeps
            // an unrecognised value exactly as received. The status, completionStatus, stage and
            // location calls below work the same way.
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
            // The enum is stored by its string form, so this overload and the String one write the
            // same field and the last call wins. Passing null clears the field.
            type(type == null ? null : type.toString());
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
            // Stored by string form like type; null clears the field.
            status(status == null ? null : status.toString());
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
            // Stored by string form like type; null clears the field.
            completionStatus(completionStatus == null ? null : completionStatus.toString());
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
            // Stored by string form like type; null clears the field.
            stage(stage == null ? null : stage.toString());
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
            // Stored by string form like type; null clears the field.
            location(location == null ? null : location.toString());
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

        /**
         * This bean-style getter returns null for the sentinel, so code using the getX/setX pair
         * sees an unset list as absent. The built response's contributesToItemIds() still returns
         * the sentinel itself.
         */
        public final Collection<String> getContributesToItemIds() {
            if (contributesToItemIds instanceof SdkAutoConstructList) {
                return null;
            }
            return contributesToItemIds;
        }

        public final void setContributesToItemIds(Collection<String> contributesToItemIds) {
            this.contributesToItemIds = BusinessPlanItemIdListCopier.copy(contributesToItemIds);
        }

        @Override
        public final Builder contributesToItemIds(Collection<String> contributesToItemIds) {
            // The bean-style setContributesToItemIds uses the same copier, so both entry points
            // store the list the same way.
            this.contributesToItemIds = BusinessPlanItemIdListCopier.copy(contributesToItemIds);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder contributesToItemIds(String... contributesToItemIds) {
            // Calling with no arguments produces an empty list that counts as set, so
            // hasContributesToItemIds then returns true. To leave the property unset, do not call
            // any setter for it. Passing a null array makes Arrays.asList throw
            // NullPointerException.
            contributesToItemIds(Arrays.asList(contributesToItemIds));
            return this;
        }

        /**
         * Same null-for-sentinel rule as getContributesToItemIds.
         */
        public final Collection<String> getKeywords() {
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
            // The bean-style setKeywords uses the same copier, so both entry points store the list
            // the same way.
            this.keywords = BusinessPlanItemKeywordListCopier.copy(keywords);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder keywords(String... keywords) {
            // Same varargs behaviour as contributesToItemIds: no arguments means explicitly empty,
            // and a null array throws NullPointerException.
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
        public UpdateBusinessPlanItemResponse build() {
            // Each call creates a new response from the builder's current state. Setters replace
            // field references rather than mutating them, so setting a member on the builder after
            // build does not alter a response already built.
            return new UpdateBusinessPlanItemResponse(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // Returns the same static list as the response, so the builder and the response
            // describe their members identically.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
