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
import software.amazon.awssdk.core.traits.ListTrait;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.TimestampFormatTrait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * An immutable request model: every member is final and set once from a BuilderImpl. The
 * String-typed enum members keep raw values, so values this SDK does not recognise still
 * round-trip.
 */
public final class UpdateBusinessPlanItemRequest extends PartnerCentralAccountRequest implements
        ToCopyableBuilder<UpdateBusinessPlanItemRequest.Builder, UpdateBusinessPlanItemRequest> {
    /**
     * Every member, identifiers included, is placed in the request payload; no member goes to the
     * path, query or headers.
     */
    private static final SdkField<String> CATALOG_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("Catalog").getter(getter(UpdateBusinessPlanItemRequest::catalog))
            .setter(setter(Builder::catalog))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Catalog").build()).build();

    private static final SdkField<String> PLAN_IDENTIFIER_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("PlanIdentifier").getter(getter(UpdateBusinessPlanItemRequest::planIdentifier))
            .setter(setter(Builder::planIdentifier))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("PlanIdentifier").build()).build();

    /**
     * The getter bound here is typeAsString, not type(), so the raw string goes on the wire even
     * when it is not a known BusinessPlanItemType constant. Status, Location and Stage follow the
     * same pattern.
     */
    private static final SdkField<String> TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Type")
            .getter(getter(UpdateBusinessPlanItemRequest::typeAsString)).setter(setter(Builder::type))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Type").build()).build();

    private static final SdkField<String> NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Name")
            .getter(getter(UpdateBusinessPlanItemRequest::name)).setter(setter(Builder::name))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Name").build()).build();

    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Status")
            .getter(getter(UpdateBusinessPlanItemRequest::statusAsString)).setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Status").build()).build();

    private static final SdkField<String> OWNER_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Owner")
            .getter(getter(UpdateBusinessPlanItemRequest::owner)).setter(setter(Builder::owner))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Owner").build()).build();

    private static final SdkField<String> LOCATION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("Location").getter(getter(UpdateBusinessPlanItemRequest::locationAsString))
            .setter(setter(Builder::location))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Location").build()).build();

    private static final SdkField<String> STAGE_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Stage")
            .getter(getter(UpdateBusinessPlanItemRequest::stageAsString)).setter(setter(Builder::stage))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Stage").build()).build();

    /**
     * DueAt is the only timestamp member, and it is written in ISO 8601 form rather than the
     * protocol's default timestamp format.
     */
    private static final SdkField<Instant> DUE_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("DueAt").getter(getter(UpdateBusinessPlanItemRequest::dueAt)).setter(setter(Builder::dueAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("DueAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    private static final SdkField<String> PARENT_ITEM_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ParentItemId").getter(getter(UpdateBusinessPlanItemRequest::parentItemId))
            .setter(setter(Builder::parentItemId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ParentItemId").build()).build();

    /**
     * Each list element is marshalled as a plain string under the location name "member". The list
     * as a whole sits in the payload under "ContributesToItemIds".
     */
    private static final SdkField<List<String>> CONTRIBUTES_TO_ITEM_IDS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("ContributesToItemIds")
            .getter(getter(UpdateBusinessPlanItemRequest::contributesToItemIds))
            .setter(setter(Builder::contributesToItemIds))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ContributesToItemIds").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * Keywords uses the same element layout as ContributesToItemIds: string elements named
     * "member" inside the "Keywords" payload entry.
     */
    private static final SdkField<List<String>> KEYWORDS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("Keywords")
            .getter(getter(UpdateBusinessPlanItemRequest::keywords))
            .setter(setter(Builder::keywords))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Keywords").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * Detail is a free-form Document rather than a modelled structure, so its contents are not
     * typed or checked on this side.
     */
    private static final SdkField<Document> DETAIL_FIELD = SdkField.<Document> builder(MarshallingType.DOCUMENT)
            .memberName("Detail").getter(getter(UpdateBusinessPlanItemRequest::detail)).setter(setter(Builder::detail))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Detail").build()).build();

    private static final SdkField<String> PLAN_ITEM_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("PlanItemId").getter(getter(UpdateBusinessPlanItemRequest::planItemId))
            .setter(setter(Builder::planItemId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("PlanItemId").build()).build();

    /**
     * This list drives marshalling through SdkPojo, so every member must appear here exactly once.
     * A new member also needs its entry in memberNameToFieldInitializer, getValueForField, equals,
     * hashCode and toString.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(CATALOG_FIELD,
            PLAN_IDENTIFIER_FIELD, TYPE_FIELD, NAME_FIELD, STATUS_FIELD, OWNER_FIELD, LOCATION_FIELD, STAGE_FIELD, DUE_AT_FIELD,
            PARENT_ITEM_ID_FIELD, CONTRIBUTES_TO_ITEM_IDS_FIELD, KEYWORDS_FIELD, DETAIL_FIELD, PLAN_ITEM_ID_FIELD));

    /**
     * This initializer reads the field constants above, so it has to stay after them; Java runs
     * static initializers in source order, and placing it earlier would fill the map with nulls.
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

    private final String planItemId;

    /**
     * The references are taken over from the builder as they are, without copying them again.
     * Lists arrive already in the form the builder's setters stored.
     */
    private UpdateBusinessPlanItemRequest(BuilderImpl builder) {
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
        this.planItemId = builder.planItemId;
    }

    /**
     * <p>
     * The catalog used to update the business plan item.
     * </p>
     * 
     * @return The catalog used to update the business plan item.</p>
     */
    public final String catalog() {
        return catalog;
    }

    /**
     * <p>
     * The plan identifier to be used to update the business plan item.
     * </p>
     * 
     * @return The plan identifier to be used to update the business plan item.</p>
     */
    public final String planIdentifier() {
        return planIdentifier;
    }

    /**
     * <p>
     * The type to be used to update the business plan item.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #type} will return
     * {@link BusinessPlanItemType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #typeAsString}.
     * </p>
     * 
     * @return The type to be used to update the business plan item.</p>
     * @see BusinessPlanItemType
     */
    public final BusinessPlanItemType type() {
        return BusinessPlanItemType.fromValue(type);
    }

    /**
     * <p>
     * The type to be used to update the business plan item.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #type} will return
     * {@link BusinessPlanItemType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #typeAsString}.
     * </p>
     * 
     * @return The type to be used to update the business plan item.</p>
     * @see BusinessPlanItemType
     */
    public final String typeAsString() {
        return type;
    }

    /**
     * <p>
     * The name to be used to update the business plan item.
     * </p>
     * 
     * @return The name to be used to update the business plan item.</p>
     */
    public final String name() {
        return name;
    }

    /**
     * <p>
     * The new status to be used for this business plan item.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link BusinessPlanItemStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return The new status to be used for this business plan item.</p>
     * @see BusinessPlanItemStatus
     */
    public final BusinessPlanItemStatus status() {
        return BusinessPlanItemStatus.fromValue(status);
    }

    /**
     * <p>
     * The new status to be used for this business plan item.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link BusinessPlanItemStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return The new status to be used for this business plan item.</p>
     * @see BusinessPlanItemStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * <p>
     * The owner to be used to update the business plan item.
     * </p>
     * 
     * @return The owner to be used to update the business plan item.</p>
     */
    public final String owner() {
        return owner;
    }

    /**
     * <p>
     * The location to be used to update the business plan item.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #location} will return
     * {@link BusinessPlanLocation#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #locationAsString}.
     * </p>
     * 
     * @return The location to be used to update the business plan item.</p>
     * @see BusinessPlanLocation
     */
    public final BusinessPlanLocation location() {
        return BusinessPlanLocation.fromValue(location);
    }

    /**
     * <p>
     * The location to be used to update the business plan item.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #location} will return
     * {@link BusinessPlanLocation#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #locationAsString}.
     * </p>
     * 
     * @return The location to be used to update the business plan item.</p>
     * @see BusinessPlanLocation
     */
    public final String locationAsString() {
        return location;
    }

    /**
     * <p>
     * The stage to be used to update the business plan item.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #stage} will return
     * {@link BusinessPlanItemStage#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #stageAsString}.
     * </p>
     * 
     * @return The stage to be used to update the business plan item.</p>
     * @see BusinessPlanItemStage
     */
    public final BusinessPlanItemStage stage() {
        return BusinessPlanItemStage.fromValue(stage);
    }

    /**
     * <p>
     * The stage to be used to update the business plan item.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #stage} will return
     * {@link BusinessPlanItemStage#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #stageAsString}.
     * </p>
     * 
     * @return The stage to be used to update the business plan item.</p>
     * @see BusinessPlanItemStage
     */
    public final String stageAsString() {
        return stage;
    }

    /**
     * <p>
     * The due date to be used to update the business plan item.
     * </p>
     * 
     * @return The due date to be used to update the business plan item.</p>
     */
    public final Instant dueAt() {
        return dueAt;
    }

    /**
     * <p>
     * The parent item ID to be used to update the business plan item. This is the identifier of the parent business plan
     * item.
     * </p>
     * 
     * @return The parent item ID to be used to update the business plan item. This is the identifier of the parent business
     *         plan item.</p>
     */
    public final String parentItemId() {
        return parentItemId;
    }

    /**
     * For responses, this returns true if the service returned a value for the ContributesToItemIds property. This
     * DOES NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the
     * property). This is useful because the SDK will never return a null collection or map, but you may need to
     * differentiate between the service returning nothing (or null) and the service returning an empty collection or map.
     * For requests, this returns true if a value for the property was specified in the request builder, and false if a
     * value was not specified.
     */
    public final boolean hasContributesToItemIds() {
        // The builder starts every list as the shared auto-construct placeholder, so that type
        // marks "never set". Only a list the caller set, including an empty one, makes this true.
        return contributesToItemIds != null && !(contributesToItemIds instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The list of contributing item IDs to be used to update the business plan item.
     * </p>
     * <p>
     * This property is missing from the response when false is returned for the respective "has-" method.
     * </p>
     * 
     * @return The list of contributing item IDs to be used to update the business plan item.</p>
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
        // The same rule as hasContributesToItemIds: a keywords list that was never set keeps the
        // placeholder and reports false, while an explicitly empty list reports true.
        return keywords != null && !(keywords instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The keywords to be used to update the business plan item.
     * </p>
     * <p>
     * This property is missing from the response when false is returned for the respective "has-" method.
     * </p>
     * 
     * @return The keywords to be used to update the business plan item.</p>
     */
    public final List<String> keywords() {
        return keywords;
    }

    /**
     * <p>
     * The detailed information to be used to update the business plan item.
     * </p>
     * 
     * @return The detailed information to be used to update the business plan item.</p>
     */
    public final Document detail() {
        return detail;
    }

    /**
     * <p>
     * The unique identifier of the business plan item to be updated.
     * </p>
     * 
     * @return The unique identifier of the business plan item to be updated.</p>
     */
    public final String planItemId() {
        return planItemId;
    }

    /**
     * Each call returns a new, separate builder, so edits to it never affect this request.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Bean-based serializers are directed to BuilderImpl, because it carries the get/set pairs;
     * the Builder interface has only fluent methods.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // The fields are combined with the usual factor of 31, starting from the base-class hash,
        // so any change in the shared request state also changes the result.
        int hashCode = 1;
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
        // An unset list hashes as null, not as the placeholder. The hash then depends only on
        // values the caller set, matching how equals treats unset lists through the has-flags.
        hashCode = 31 * hashCode + Objects.hashCode(hasContributesToItemIds() ? contributesToItemIds() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasKeywords() ? keywords() : null);
        hashCode = 31 * hashCode + Objects.hashCode(detail());
        hashCode = 31 * hashCode + Objects.hashCode(planItemId());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both conditions must hold: the shared request state checked by the base class and every
        // member of this class. Two requests whose members match but whose base state differs are
        // not equal.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        // These checks come before the cast: an identical reference returns true at once, and null
        // or another type returns false instead of throwing.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof UpdateBusinessPlanItemRequest)) {
            return false;
        }
        UpdateBusinessPlanItemRequest other = (UpdateBusinessPlanItemRequest) obj;
        // The has-flags are compared before the lists because an unset placeholder and an
        // explicitly set empty list are both empty and could compare equal as lists. The flags
        // keep "not sent" apart from "sent empty".
        return Objects.equals(catalog(), other.catalog()) && Objects.equals(planIdentifier(), other.planIdentifier())
                && Objects.equals(typeAsString(), other.typeAsString()) && Objects.equals(name(), other.name())
                && Objects.equals(statusAsString(), other.statusAsString()) && Objects.equals(owner(), other.owner())
                && Objects.equals(locationAsString(), other.locationAsString())
                && Objects.equals(stageAsString(), other.stageAsString()) && Objects.equals(dueAt(), other.dueAt())
                && Objects.equals(parentItemId(), other.parentItemId())
                && hasContributesToItemIds() == other.hasContributesToItemIds()
                && Objects.equals(contributesToItemIds(), other.contributesToItemIds()) && hasKeywords() == other.hasKeywords()
                && Objects.equals(keywords(), other.keywords()) && Objects.equals(detail(), other.detail())
                && Objects.equals(planItemId(), other.planItemId());
    }

    @Override
    public final String toString() {
        // The Owner and Detail values are replaced by a fixed marker so they never reach logs. A
        // null value still prints as null, so the output shows whether each one was set. Unset
        // lists print as null by the same has-flag rule that hashCode uses.
        return ToString.builder("UpdateBusinessPlanItemRequest").add("Catalog", catalog())
                .add("PlanIdentifier", planIdentifier()).add("Type", typeAsString()).add("Name", name())
                .add("Status", statusAsString())
                .add("Owner", owner() == null ? null : "*** Sensitive Data Redacted ***").add("Location", locationAsString())
                .add("Stage", stageAsString()).add("DueAt", dueAt()).add("ParentItemId", parentItemId())
                .add("ContributesToItemIds", hasContributesToItemIds() ? contributesToItemIds() : null)
                .add("Keywords", hasKeywords() ? keywords() : null)
                .add("Detail", detail() == null ? null : "*** Sensitive Data Redacted ***").add("PlanItemId", planItemId())
                .build();
    }

    /**
     * Field names are the wire member names, such as "PlanItemId", not the Java getter names. An
     * unknown name gives an empty Optional. Enum fields come back as their raw strings. A class
     * that does not match the stored value makes clazz.cast throw ClassCastException. Lists are
     * returned as stored, placeholder included, because this method does not consult the
     * has-flags.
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
        case "PlanItemId":
            return Optional.ofNullable(clazz.cast(planItemId()));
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
     * Each key must match the memberName given to its field constant; lookups by member name go
     * through this map. The map is wrapped unmodifiable because one instance is shared by every
     * request and builder.
     */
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
        map.put("PlanItemId", PLAN_ITEM_ID_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * The adapter lets SdkField call this getter with an untyped Object. Passing anything other
     * than an UpdateBusinessPlanItemRequest throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<UpdateBusinessPlanItemRequest, T> g) {
        return obj -> g.apply((UpdateBusinessPlanItemRequest) obj);
    }

    /**
     * The adapter lets SdkField call this setter on an untyped builder object. Passing anything
     * other than a Builder throws ClassCastException.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * The builder holds mutable state and must not be shared across threads while it is being
     * filled in.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends PartnerCentralAccountRequest.Builder,
            SdkPojo, CopyableBuilder<Builder, UpdateBusinessPlanItemRequest> {
        /**
         * <p>
         * The catalog used to update the business plan item.
         * </p>
         * 
         * @param catalog
         *        The catalog used to update the business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder catalog(String catalog);

        /**
         * <p>
         * The plan identifier to be used to update the business plan item.
         * </p>
         * 
         * @param planIdentifier
         *        The plan identifier to be used to update the business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder planIdentifier(String planIdentifier);

        /**
         * <p>
         * The type to be used to update the business plan item.
         * </p>
         * 
         * @param type
         *        The type to be used to update the business plan item.
         * @see BusinessPlanItemType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanItemType
         */
        Builder type(String type);

        /**
         * <p>
         * The type to be used to update the business plan item.
         * </p>
         * 
         * @param type
         *        The type to be used to update the business plan item.
         * @see BusinessPlanItemType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanItemType
         */
        Builder type(BusinessPlanItemType type);

        /**
         * <p>
         * The name to be used to update the business plan item.
         * </p>
         * 
         * @param name
         *        The name to be used to update the business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder name(String name);

        /**
         * <p>
         * The new status to be used for this business plan item.
         * </p>
         * 
         * @param status
         *        The new status to be used for this business plan item.
         * @see BusinessPlanItemStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanItemStatus
         */
        Builder status(String status);

        /**
         * <p>
         * The new status to be used for this business plan item.
         * </p>
         * 
         * @param status
         *        The new status to be used for this business plan item.
         * @see BusinessPlanItemStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanItemStatus
         */
        Builder status(BusinessPlanItemStatus status);

        /**
         * <p>
         * The owner to be used to update the business plan item.
         * </p>
         * 
         * @param owner
         *        The owner to be used to update the business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder owner(String owner);

        /**
         * <p>
         * The location to be used to update the business plan item.
         * </p>
         * 
         * @param location
         *        The location to be used to update the business plan item.
         * @see BusinessPlanLocation
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanLocation
         */
        Builder location(String location);

        /**
         * <p>
         * The location to be used to update the business plan item.
         * </p>
         * 
         * @param location
         *        The location to be used to update the business plan item.
         * @see BusinessPlanLocation
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanLocation
         */
        Builder location(BusinessPlanLocation location);

        /**
         * <p>
         * The stage to be used to update the business plan item.
         * </p>
         * 
         * @param stage
         *        The stage to be used to update the business plan item.
         * @see BusinessPlanItemStage
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanItemStage
         */
        Builder stage(String stage);

        /**
         * <p>
         * The stage to be used to update the business plan item.
         * </p>
         * 
         * @param stage
         *        The stage to be used to update the business plan item.
         * @see BusinessPlanItemStage
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanItemStage
         */
        Builder stage(BusinessPlanItemStage stage);

        /**
         * <p>
         * The due date to be used to update the business plan item.
         * </p>
         * 
         * @param dueAt
         *        The due date to be used to update the business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder dueAt(Instant dueAt);

        /**
         * <p>
         * The parent item ID to be used to update the business plan item. This is the identifier of the parent business
         * plan item.
         * </p>
         * 
         * @param parentItemId
         *        The parent item ID to be used to update the business plan item. This is the identifier of the parent
         *        business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder parentItemId(String parentItemId);

        /**
         * <p>
         * The list of contributing item IDs to be used to update the business plan item.
         * </p>
         * 
         * @param contributesToItemIds
         *        The list of contributing item IDs to be used to update the business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder contributesToItemIds(Collection<String> contributesToItemIds);

        /**
         * <p>
         * The list of contributing item IDs to be used to update the business plan item.
         * </p>
         * 
         * @param contributesToItemIds
         *        The list of contributing item IDs to be used to update the business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder contributesToItemIds(String... contributesToItemIds);

        /**
         * <p>
         * The keywords to be used to update the business plan item.
         * </p>
         * 
         * @param keywords
         *        The keywords to be used to update the business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder keywords(Collection<String> keywords);

        /**
         * <p>
         * The keywords to be used to update the business plan item.
         * </p>
         * 
         * @param keywords
         *        The keywords to be used to update the business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder keywords(String... keywords);

        /**
         * <p>
         * The detailed information to be used to update the business plan item.
         * </p>
         * 
         * @param detail
         *        The detailed information to be used to update the business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder detail(Document detail);

        /**
         * <p>
         * The unique identifier of the business plan item to be updated.
         * </p>
         * 
         * @param planItemId
         *        The unique identifier of the business plan item to be updated.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder planItemId(String planItemId);

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    /**
     * The fluent setters from Builder sit beside bean-style get/set pairs, and both styles write
     * the same field. The only exceptions are the list getters, which hide the placeholder.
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
         * Every builder starts with the shared placeholder, not null. hasContributesToItemIds and
         * getContributesToItemIds test for exactly this type, so a different default would make an
         * unset list look set.
         */
        private List<String> contributesToItemIds = DefaultSdkAutoConstructList.getInstance();

        /**
         * The keywords list uses the same placeholder default, for the same reason as
         * contributesToItemIds.
         */
        private List<String> keywords = DefaultSdkAutoConstructList.getInstance();

        private Document detail;

        private String planItemId;

        /**
         * A new builder leaves scalar members null and both lists as the placeholder, so build()
         * without setters gives a request with nothing set.
         */
        private BuilderImpl() {
        }

        /**
         * The copy reads the raw fields, not the enum getters, so a value this SDK does not
         * recognise survives toBuilder unchanged. Lists pass through the fluent setters and their
         * copiers again.
         */
        private BuilderImpl(UpdateBusinessPlanItemRequest model) {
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
            planItemId(model.planItemId);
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
            // The enum is stored through its toString form, so the field always holds a string.
            // Passing null clears the value.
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
            // The same as type: the status string form is stored, and null clears it.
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
            // The same as type: the location string form is stored, and null clears it.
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
            // The same as type: the stage string form is stored, and null clears it.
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
            // The bean-style getter turns the placeholder into null, so tools that read properties
            // through getters see an unset list as absent rather than as an empty list.
            if (contributesToItemIds instanceof SdkAutoConstructList) {
                return null;
            }
            return contributesToItemIds;
        }

        public final void setContributesToItemIds(Collection<String> contributesToItemIds) {
            // The bean-style setter goes through the same copier as the fluent setter, so a list
            // stored by either path ends up in the same form.
            this.contributesToItemIds = BusinessPlanItemIdListCopier.copy(contributesToItemIds);
        }

        @Override
        public final Builder contributesToItemIds(Collection<String> contributesToItemIds) {
            this.contributesToItemIds = BusinessPlanItemIdListCopier.copy(contributesToItemIds);
            return this;
        }

        /**
         * Arrays.asList wraps the array as a fixed-size view before it goes through the copying
         * setter. A null array throws NullPointerException here instead of clearing the list.
         */
        @Override
        @SafeVarargs
        public final Builder contributesToItemIds(String... contributesToItemIds) {
            contributesToItemIds(Arrays.asList(contributesToItemIds));
            return this;
        }

        public final Collection<String> getKeywords() {
            // The bean-style getter reports an unset keywords list as null, as
            // getContributesToItemIds does.
            if (keywords instanceof SdkAutoConstructList) {
                return null;
            }
            return keywords;
        }

        public final void setKeywords(Collection<String> keywords) {
            // The same copier as the fluent keywords setter, so both setter styles store the list
            // the same way.
            this.keywords = BusinessPlanItemKeywordListCopier.copy(keywords);
        }

        @Override
        public final Builder keywords(Collection<String> keywords) {
            this.keywords = BusinessPlanItemKeywordListCopier.copy(keywords);
            return this;
        }

        /**
         * The same as the contributesToItemIds varargs form: the array is wrapped and then copied,
         * and a null array throws NullPointerException.
         */
        @Override
        @SafeVarargs
        public final Builder keywords(String... keywords) {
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

        /**
         * Overridden only so the result is typed as this Builder, keeping chained calls on the
         * request-specific methods.
         */
        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        /**
         * The same narrowing of the return type, applied to the consumer form.
         */
        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        /**
         * Each call creates a new request from the builder's current state, so the builder can be
         * changed and built again.
         */
        @Override
        public UpdateBusinessPlanItemRequest build() {
            return new UpdateBusinessPlanItemRequest(this);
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
