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
import java.util.function.Consumer;
import java.util.function.Function;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.awscore.AwsRequestOverrideConfiguration;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.document.Document;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.DefaultValueTrait;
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
 * The request structure for adding a line item to a business plan.
 * </p>
 */
public final class CreateBusinessPlanItemRequest extends PartnerCentralAccountRequest implements
        ToCopyableBuilder<CreateBusinessPlanItemRequest.Builder, CreateBusinessPlanItemRequest> {
    private static final SdkField<String> CATALOG_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("Catalog").getter(getter(CreateBusinessPlanItemRequest::catalog))
            .setter(setter(Builder::catalog))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Catalog").build() }).build();

    private static final SdkField<String> PLAN_IDENTIFIER_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("PlanIdentifier").getter(getter(CreateBusinessPlanItemRequest::planIdentifier))
            .setter(setter(Builder::planIdentifier))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("PlanIdentifier").build() })
            .build();

    /**
     * The raw-string getter is used, so any string set through type(String) is marshalled as
     * given, whether or not BusinessPlanItemType has a matching constant.
     */
    private static final SdkField<String> TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Type")
            .getter(getter(CreateBusinessPlanItemRequest::typeAsString)).setter(setter(Builder::type))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Type").build() }).build();

    private static final SdkField<String> NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Name")
            .getter(getter(CreateBusinessPlanItemRequest::name)).setter(setter(Builder::name))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Name").build() }).build();

    /**
     * Status, Location and Stage follow the same raw-string rule as Type.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Status")
            .getter(getter(CreateBusinessPlanItemRequest::statusAsString)).setter(setter(Builder::status))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Status").build() }).build();

    /**
     * Owner is redacted by toString.
     */
    private static final SdkField<String> OWNER_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Owner")
            .getter(getter(CreateBusinessPlanItemRequest::owner)).setter(setter(Builder::owner))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Owner").build() }).build();

    private static final SdkField<String> LOCATION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("Location").getter(getter(CreateBusinessPlanItemRequest::locationAsString))
            .setter(setter(Builder::location))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Location").build() }).build();

    private static final SdkField<String> STAGE_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Stage")
            .getter(getter(CreateBusinessPlanItemRequest::stageAsString)).setter(setter(Builder::stage))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Stage").build() }).build();

    /**
     * DueAt is written as ISO 8601 text rather than in the protocol's default timestamp form.
     */
    private static final SdkField<Instant> DUE_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("DueAt").getter(getter(CreateBusinessPlanItemRequest::dueAt)).setter(setter(Builder::dueAt))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("DueAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601) }).build();

    private static final SdkField<String> PARENT_ITEM_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ParentItemId").getter(getter(CreateBusinessPlanItemRequest::parentItemId))
            .setter(setter(Builder::parentItemId))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ParentItemId").build() }).build();

    /**
     * Each element is a plain string with member name "member" and no separate element location
     * name. Keywords below use the same shape.
     */
    private static final SdkField<List<String>> CONTRIBUTES_TO_ITEM_IDS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST).memberName("ContributesToItemIds")
            .getter(getter(CreateBusinessPlanItemRequest::contributesToItemIds))
            .setter(setter(Builder::contributesToItemIds))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ContributesToItemIds").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build() }).build()).build() }).build();

    private static final SdkField<List<String>> KEYWORDS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("Keywords")
            .getter(getter(CreateBusinessPlanItemRequest::keywords))
            .setter(setter(Builder::keywords))
            .traits(new Trait[] {
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Keywords").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build() }).build()).build() }).build();

    /**
     * Detail is an untyped Document. toString redacts it.
     */
    private static final SdkField<Document> DETAIL_FIELD = SdkField.<Document> builder(MarshallingType.DOCUMENT)
            .memberName("Detail").getter(getter(CreateBusinessPlanItemRequest::detail)).setter(setter(Builder::detail))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Detail").build() }).build();

    /**
     * The idempotency-token default lets the SDK supply a generated token when none is set. A
     * token the caller set, including one carried over by toBuilder, is used as given.
     */
    private static final SdkField<String> CLIENT_TOKEN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ClientToken").getter(getter(CreateBusinessPlanItemRequest::clientToken))
            .setter(setter(Builder::clientToken))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ClientToken").build(),
                    DefaultValueTrait.idempotencyToken() }).build();

    /**
     * This list holds every field exactly once. The request and the builder both return this same
     * list, and a field left out of it is not marshalled.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(CATALOG_FIELD,
            PLAN_IDENTIFIER_FIELD, TYPE_FIELD, NAME_FIELD, STATUS_FIELD, OWNER_FIELD, LOCATION_FIELD, STAGE_FIELD,
            DUE_AT_FIELD, PARENT_ITEM_ID_FIELD, CONTRIBUTES_TO_ITEM_IDS_FIELD, KEYWORDS_FIELD, DETAIL_FIELD,
            CLIENT_TOKEN_FIELD));

    /**
     * This must stay below every *_FIELD constant. Static initializers run in textual order, so
     * moving this line above them would fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String catalog;

    private final String planIdentifier;

    private final String type;

    private final String name;

    private final String status;

    private final String owner;

    private final String location;

    private final String stage;

    private final Instant dueAt;

    private final String parentItemId;

    private final List<String> contributesToItemIds;

    private final List<String> keywords;

    private final Document detail;

    private final String clientToken;

    /**
     * Fields are assigned by reference from the builder. An unset list stays the auto-construct
     * sentinel, so the has* methods keep reporting false on the built request.
     */
    private CreateBusinessPlanItemRequest(BuilderImpl builder) {
        super(builder);
        this.catalog = builder.catalog;
        this.planIdentifier = builder.planIdentifier;
        this.type = builder.type;
        this.name = builder.name;
        this.status = builder.status;
        this.owner = builder.owner;
        this.location = builder.location;
        this.stage = builder.stage;
        this.dueAt = builder.dueAt;
        this.parentItemId = builder.parentItemId;
        this.contributesToItemIds = builder.contributesToItemIds;
        this.keywords = builder.keywords;
        this.detail = builder.detail;
        this.clientToken = builder.clientToken;
    }

    /**
     * <p>
     * The catalog identifier for the business plan context.
     * </p>
     * 
     * @return The catalog identifier for the business plan context.
     */
    public final String catalog() {
        return catalog;
    }

    /**
     * <p>
     * The plan identifier of the business plan.
     * </p>
     * 
     * @return The plan identifier of the business plan.
     */
    public final String planIdentifier() {
        return planIdentifier;
    }

    /**
     * <p>
     * The type of the business plan item. The raw value is available from {@link #typeAsString}.
     * </p>
     * 
     * @return The type of the business plan item.
     * @see BusinessPlanItemType
     */
    public final BusinessPlanItemType type() {
        // The value is converted on every call. The stored, hashed and compared value is always
        // the raw string returned by typeAsString.
        return BusinessPlanItemType.fromValue(type);
    }

    /**
     * <p>
     * The type of the business plan item, as a raw string.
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
     * The name of the business plan item.
     * </p>
     * 
     * @return The name of the business plan item.
     */
    public final String name() {
        return name;
    }

    /**
     * <p>
     * The status of the business plan item. The raw value is available from {@link #statusAsString}.
     * </p>
     * 
     * @return The status of the business plan item.
     * @see BusinessPlanItemStatus
     */
    public final BusinessPlanItemStatus status() {
        return BusinessPlanItemStatus.fromValue(status);
    }

    /**
     * <p>
     * The status of the business plan item, as a raw string.
     * </p>
     * 
     * @return The status of the business plan item.
     * @see BusinessPlanItemStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * <p>
     * The owner of this plan item.
     * </p>
     * 
     * @return The owner of this plan item.
     */
    public final String owner() {
        return owner;
    }

    /**
     * <p>
     * The location of the business plan item. The raw value is available from {@link #locationAsString}.
     * </p>
     * 
     * @return The location of the business plan item.
     * @see BusinessPlanLocation
     */
    public final BusinessPlanLocation location() {
        return BusinessPlanLocation.fromValue(location);
    }

    /**
     * <p>
     * The location of the business plan item, as a raw string.
     * </p>
     * 
     * @return The location of the business plan item.
     * @see BusinessPlanLocation
     */
    public final String locationAsString() {
        return location;
    }

    /**
     * <p>
     * The stage of the business plan item. The raw value is available from {@link #stageAsString}.
     * </p>
     * 
     * @return The stage of the business plan item.
     * @see BusinessPlanItemStage
     */
    public final BusinessPlanItemStage stage() {
        return BusinessPlanItemStage.fromValue(stage);
    }

    /**
     * <p>
     * The stage of the business plan item, as a raw string.
     * </p>
     * 
     * @return The stage of the business plan item.
     * @see BusinessPlanItemStage
     */
    public final String stageAsString() {
        return stage;
    }

    /**
     * <p>
     * The time at which the business plan item is due.
     * </p>
     * 
     * @return The time at which the business plan item is due.
     */
    public final Instant dueAt() {
        return dueAt;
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
     * Returns true if a value for the ContributesToItemIds property was specified in the request builder, and false if
     * a value was not specified.
     */
    public final boolean hasContributesToItemIds() {
        // The builder starts each list as the auto-construct sentinel, so an unset list is
        // non-null and empty. This returns false for that sentinel and true for any list the
        // caller set, even an empty one.
        return contributesToItemIds != null && !(contributesToItemIds instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The collection of business plan item identifiers that this item contributes to.
     * </p>
     * <p>
     * This returns an empty list by default if the ContributesToItemIds property was not set.
     * </p>
     * 
     * @return The collection of business plan item identifiers that this item contributes to.
     */
    public final List<String> contributesToItemIds() {
        return contributesToItemIds;
    }

    /**
     * Returns true if a value for the Keywords property was specified in the request builder, and false if a value was
     * not specified.
     */
    public final boolean hasKeywords() {
        // Same rule as hasContributesToItemIds, applied to Keywords.
        return keywords != null && !(keywords instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The collection of keywords for the business plan item.
     * </p>
     * <p>
     * This returns an empty list by default if the Keywords property was not set.
     * </p>
     * 
     * @return The collection of keywords for the business plan item.
     */
    public final List<String> keywords() {
        return keywords;
    }

    /**
     * <p>
     * Additional details for the business plan item.
     * </p>
     * 
     * @return Additional details for the business plan item.
     */
    public final Document detail() {
        return detail;
    }

    /**
     * <p>
     * A client token that makes the request idempotent.
     * </p>
     * 
     * @return A client token that makes the request idempotent.
     */
    public final String clientToken() {
        // This is null unless a token was set on the builder. Because the field is final, a
        // generated default can never be written back into it.
        return clientToken;
    }

    /**
     * Returns a new builder seeded with this request's values, so changes made on it only take
     * effect in a later build().
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    /**
     * Each call returns a new, empty builder whose lists start as the auto-construct sentinel.
     */
    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Returns the implementation class, whose get/set pairs give a bean-style view of the same
     * fields as the fluent methods.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        // The parent's hash is folded in first, so requests with equal fields but different parent
        // state usually hash apart.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(catalog());
        hashCode = 31 * hashCode + Objects.hashCode(planIdentifier());
        hashCode = 31 * hashCode + Objects.hashCode(typeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(name());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(owner());
        hashCode = 31 * hashCode + Objects.hashCode(locationAsString());
        hashCode = 31 * hashCode + Objects.hashCode(stageAsString());
        hashCode = 31 * hashCode + Objects.hashCode(dueAt());
        hashCode = 31 * hashCode + Objects.hashCode(parentItemId());
        // An unset list hashes as null, which is 0, while an explicitly set empty list hashes as
        // 1. The two cases therefore differ here, just as they do in equalsBySdkFields.
        hashCode = 31 * hashCode + Objects.hashCode(hasContributesToItemIds() ? contributesToItemIds() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasKeywords() ? keywords() : null);
        hashCode = 31 * hashCode + Objects.hashCode(detail());
        hashCode = 31 * hashCode + Objects.hashCode(clientToken());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the parent's state and every field of this class must match for two requests to be
        // equal.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        // Only this class's fields are compared here. The parent's state is checked by equals.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof CreateBusinessPlanItemRequest)) {
            return false;
        }
        CreateBusinessPlanItemRequest other = (CreateBusinessPlanItemRequest) obj;
        // The has* checks make an unset list unequal to an explicitly empty one, even though the
        // two compare equal as lists.
        return Objects.equals(catalog(), other.catalog()) && Objects.equals(planIdentifier(), other.planIdentifier())
                && Objects.equals(typeAsString(), other.typeAsString()) && Objects.equals(name(), other.name())
                && Objects.equals(statusAsString(), other.statusAsString()) && Objects.equals(owner(), other.owner())
                && Objects.equals(locationAsString(), other.locationAsString())
                && Objects.equals(stageAsString(), other.stageAsString()) && Objects.equals(dueAt(), other.dueAt())
                && Objects.equals(parentItemId(), other.parentItemId())
                && hasContributesToItemIds() == other.hasContributesToItemIds()
                && Objects.equals(contributesToItemIds(), other.contributesToItemIds())
                && hasKeywords() == other.hasKeywords() && Objects.equals(keywords(), other.keywords())
                && Objects.equals(detail(), other.detail()) && Objects.equals(clientToken(), other.clientToken());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be
     * redacted from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        // Owner and Detail print only a placeholder when present and null when absent, so their
        // values never reach logs through this method. Unset lists print as null instead of as an
        // empty list.
        return ToString.builder("CreateBusinessPlanItemRequest").add("Catalog", catalog())
                .add("PlanIdentifier", planIdentifier()).add("Type", typeAsString()).add("Name", name())
                .add("Status", statusAsString()).add("Owner", owner() == null ? null : "*** Sensitive Data Redacted ***")
                .add("Location", locationAsString()).add("Stage", stageAsString()).add("DueAt", dueAt())
                .add("ParentItemId", parentItemId())
                .add("ContributesToItemIds", hasContributesToItemIds() ? contributesToItemIds() : null)
                .add("Keywords", hasKeywords() ? keywords() : null)
                .add("Detail", detail() == null ? null : "*** Sensitive Data Redacted ***").add("ClientToken", clientToken())
                .build();
    }

    /**
     * The keys are the wire member names, and an unknown name yields an empty Optional. A clazz
     * that does not match the field's type throws ClassCastException. Enum fields come back as raw
     * strings, and an unset list comes back as the present, empty sentinel rather than as an empty
     * Optional.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "Catalog":
            return Optional.ofNullable(clazz.cast(catalog()));
        case "PlanIdentifier":
            return Optional.ofNullable(clazz.cast(planIdentifier()));
        case "Type":
            return Optional.ofNullable(clazz.cast(typeAsString()));
        case "Name":
            return Optional.ofNullable(clazz.cast(name()));
        case "Status":
            return Optional.ofNullable(clazz.cast(statusAsString()));
        case "Owner":
            return Optional.ofNullable(clazz.cast(owner()));
        case "Location":
            return Optional.ofNullable(clazz.cast(locationAsString()));
        case "Stage":
            return Optional.ofNullable(clazz.cast(stageAsString()));
        case "DueAt":
            return Optional.ofNullable(clazz.cast(dueAt()));
        case "ParentItemId":
            return Optional.ofNullable(clazz.cast(parentItemId()));
        case "ContributesToItemIds":
            return Optional.ofNullable(clazz.cast(contributesToItemIds()));
        case "Keywords":
            return Optional.ofNullable(clazz.cast(keywords()));
        case "Detail":
            return Optional.ofNullable(clazz.cast(detail()));
        case "ClientToken":
            return Optional.ofNullable(clazz.cast(clientToken()));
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
        map.put("Catalog", CATALOG_FIELD);
        map.put("PlanIdentifier", PLAN_IDENTIFIER_FIELD);
        map.put("Type", TYPE_FIELD);
        map.put("Name", NAME_FIELD);
        map.put("Status", STATUS_FIELD);
        map.put("Owner", OWNER_FIELD);
        map.put("Location", LOCATION_FIELD);
        map.put("Stage", STAGE_FIELD);
        map.put("DueAt", DUE_AT_FIELD);
        map.put("ParentItemId", PARENT_ITEM_ID_FIELD);
        map.put("ContributesToItemIds", CONTRIBUTES_TO_ITEM_IDS_FIELD);
        map.put("Keywords", KEYWORDS_FIELD);
        map.put("Detail", DETAIL_FIELD);
        map.put("ClientToken", CLIENT_TOKEN_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * This adapts a typed getter to the Object-typed form SdkField needs. Passing anything other
     * than this request type throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<CreateBusinessPlanItemRequest, T> g) {
        return obj -> g.apply((CreateBusinessPlanItemRequest) obj);
    }

    /**
     * This adapts a typed setter the same way. The target must be a Builder, or a
     * ClassCastException is thrown.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends PartnerCentralAccountRequest.Builder,
            SdkPojo, CopyableBuilder<Builder, CreateBusinessPlanItemRequest> {
        /**
         * <p>
         * The catalog identifier for the business plan context.
         * </p>
         * 
         * @param catalog
         *        The catalog identifier for the business plan context.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder catalog(String catalog);

        /**
         * <p>
         * The plan identifier of the business plan.
         * </p>
         * 
         * @param planIdentifier
         *        The plan identifier of the business plan.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder planIdentifier(String planIdentifier);

        /**
         * <p>
         * The type of the business plan item.
         * </p>
         * 
         * @param type
         *        The type of the business plan item.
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
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanItemType
         */
        Builder type(BusinessPlanItemType type);

        /**
         * <p>
         * The name of the business plan item.
         * </p>
         * 
         * @param name
         *        The name of the business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder name(String name);

        /**
         * <p>
         * The status of the business plan item.
         * </p>
         * 
         * @param status
         *        The status of the business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanItemStatus
         */
        Builder status(String status);

        /**
         * <p>
         * The status of the business plan item.
         * </p>
         * 
         * @param status
         *        The status of the business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanItemStatus
         */
        Builder status(BusinessPlanItemStatus status);

        /**
         * <p>
         * The owner of this plan item.
         * </p>
         * 
         * @param owner
         *        The owner of this plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder owner(String owner);

        /**
         * <p>
         * The location of the business plan item.
         * </p>
         * 
         * @param location
         *        The location of the business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanLocation
         */
        Builder location(String location);

        /**
         * <p>
         * The location of the business plan item.
         * </p>
         * 
         * @param location
         *        The location of the business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanLocation
         */
        Builder location(BusinessPlanLocation location);

        /**
         * <p>
         * The stage of the business plan item.
         * </p>
         * 
         * @param stage
         *        The stage of the business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanItemStage
         */
        Builder stage(String stage);

        /**
         * <p>
         * The stage of the business plan item.
         * </p>
         * 
         * @param stage
         *        The stage of the business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanItemStage
         */
        Builder stage(BusinessPlanItemStage stage);

        /**
         * <p>
         * The time at which the business plan item is due.
         * </p>
         * 
         * @param dueAt
         *        The time at which the business plan item is due.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder dueAt(Instant dueAt);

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
         * The collection of business plan item identifiers that this item contributes to.
         * </p>
         * 
         * @param contributesToItemIds
         *        The collection of business plan item identifiers that this item contributes to.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder contributesToItemIds(Collection<String> contributesToItemIds);

        /**
         * <p>
         * The collection of business plan item identifiers that this item contributes to.
         * </p>
         * 
         * @param contributesToItemIds
         *        The collection of business plan item identifiers that this item contributes to.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder contributesToItemIds(String... contributesToItemIds);

        /**
         * <p>
         * The collection of keywords for the business plan item.
         * </p>
         * 
         * @param keywords
         *        The collection of keywords for the business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder keywords(Collection<String> keywords);

        /**
         * <p>
         * The collection of keywords for the business plan item.
         * </p>
         * 
         * @param keywords
         *        The collection of keywords for the business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder keywords(String... keywords);

        /**
         * <p>
         * Additional details for the business plan item.
         * </p>
         * 
         * @param detail
         *        Additional details for the business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder detail(Document detail);

        /**
         * <p>
         * A client token that makes the request idempotent.
         * </p>
         * 
         * @param clientToken
         *        A client token that makes the request idempotent.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder clientToken(String clientToken);

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    /**
     * This builder is mutable and not thread-safe. Every fluent method returns this same instance.
     */
    static final class BuilderImpl extends PartnerCentralAccountRequest.BuilderImpl implements Builder {
        private String catalog;

        private String planIdentifier;

        private String type;

        private String name;

        private String status;

        private String owner;

        private String location;

        private String stage;

        private Instant dueAt;

        private String parentItemId;

        /**
         * Lists start as the auto-construct sentinel so that the built request can tell "never
         * set" apart from "set to empty".
         */
        private List<String> contributesToItemIds = DefaultSdkAutoConstructList.getInstance();

        private List<String> keywords = DefaultSdkAutoConstructList.getInstance();

        private Document detail;

        private String clientToken;

        private BuilderImpl() {
        }

        /**
         * Values are seeded through the fluent setters, so lists pass through the same copiers as
         * caller input. Enum-backed fields move as raw strings and are never converted.
         */
        private BuilderImpl(CreateBusinessPlanItemRequest model) {
            super(model);
            catalog(model.catalog);
            planIdentifier(model.planIdentifier);
            type(model.type);
            name(model.name);
            status(model.status);
            owner(model.owner);
            location(model.location);
            stage(model.stage);
            dueAt(model.dueAt);
            parentItemId(model.parentItemId);
            contributesToItemIds(model.contributesToItemIds);
            keywords(model.keywords);
            detail(model.detail);
            clientToken(model.clientToken);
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

        public final String getPlanIdentifier() {
            return planIdentifier;
        }

        public final void setPlanIdentifier(String planIdentifier) {
            this.planIdentifier = planIdentifier;
        }

        @Override
        public final Builder planIdentifier(String planIdentifier) {
            this.planIdentifier = planIdentifier;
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
            // This stores the enum's string form, and null clears the field. Reading back through
            // type() converts the string again.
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
            // Same as type(BusinessPlanItemType): the string form is stored and null clears the
            // field.
            this.status(status == null ? null : status.toString());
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
            // Same as type(BusinessPlanItemType): the string form is stored and null clears the
            // field.
            this.location(location == null ? null : location.toString());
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
            // Same as type(BusinessPlanItemType): the string form is stored and null clears the
            // field.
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
            // An unset list reads back as null rather than empty, so bean-style access sees the
            // field as absent. The fluent accessors on the built request still return the empty
            // sentinel.
            if (contributesToItemIds instanceof SdkAutoConstructList) {
                return null;
            }
            return contributesToItemIds;
        }

        public final void setContributesToItemIds(Collection<String> contributesToItemIds) {
            // The bean setter and the fluent method go through the same copier, so both paths
            // store the list in the same form.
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
            // A null array makes Arrays.asList throw NullPointerException. Otherwise the call
            // takes the same copier path as the Collection overload.
            contributesToItemIds(Arrays.asList(contributesToItemIds));
            return this;
        }

        public final Collection<String> getKeywords() {
            // Same as getContributesToItemIds: the sentinel reads as null here.
            if (keywords instanceof SdkAutoConstructList) {
                return null;
            }
            return keywords;
        }

        public final void setKeywords(Collection<String> keywords) {
            // The bean setter and the fluent method share one copier, as with
            // contributesToItemIds.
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
            // Same as the varargs contributesToItemIds: a null array throws NullPointerException.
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

        public final String getClientToken() {
            return clientToken;
        }

        public final void setClientToken(String clientToken) {
            this.clientToken = clientToken;
        }

        @Override
        public final Builder clientToken(String clientToken) {
            this.clientToken = clientToken;
            return this;
        }

        /**
         * This is overridden only to narrow the return type, so chaining keeps this Builder type.
         */
        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        /**
         * Nothing is validated here, so any field may be null in the built request. Each call
         * makes a new request from the builder's current state.
         */
        @Override
        public CreateBusinessPlanItemRequest build() {
            return new CreateBusinessPlanItemRequest(this);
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
