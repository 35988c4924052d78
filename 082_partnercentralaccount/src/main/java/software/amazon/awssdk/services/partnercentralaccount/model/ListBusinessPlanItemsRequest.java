package software.amazon.awssdk.services.partnercentralaccount.model;

import java.util.Arrays;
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
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * <p>
 * The request payload for retrieving a list of business plan items.
 * </p>
 */
public final class ListBusinessPlanItemsRequest extends PartnerCentralAccountRequest implements
        ToCopyableBuilder<ListBusinessPlanItemsRequest.Builder, ListBusinessPlanItemsRequest> {
    /**
     * Each LocationTrait binds its member to the request payload; none goes to the path, query or
     * headers. The memberName strings must match the keys in memberNameToFieldInitializer and
     * getValueForField, or lookups by name miss the field.
     */
    private static final SdkField<String> CATALOG_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("Catalog").getter(getter(ListBusinessPlanItemsRequest::catalog))
            .setter(setter(Builder::catalog))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Catalog").build() })
            .build();

    private static final SdkField<Integer> MAX_RESULTS_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("MaxResults").getter(getter(ListBusinessPlanItemsRequest::maxResults)).setter(setter(Builder::maxResults))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("MaxResults").build() })
            .build();

    private static final SdkField<String> NEXT_TOKEN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("NextToken").getter(getter(ListBusinessPlanItemsRequest::nextToken)).setter(setter(Builder::nextToken))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("NextToken").build() })
            .build();

    private static final SdkField<String> PLAN_IDENTIFIER_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("PlanIdentifier").getter(getter(ListBusinessPlanItemsRequest::planIdentifier))
            .setter(setter(Builder::planIdentifier))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("PlanIdentifier")
                    .build() }).build();

    /**
     * The getter reads the raw string, not the enum. A value this enum does not list is therefore
     * marshalled unchanged instead of as UNKNOWN_TO_SDK_VERSION. STATUS_FIELD and LOCATION_FIELD
     * below follow the same rule.
     */
    private static final SdkField<String> TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Type")
            .getter(getter(ListBusinessPlanItemsRequest::typeAsString)).setter(setter(Builder::type))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Type").build() })
            .build();

    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Status")
            .getter(getter(ListBusinessPlanItemsRequest::statusAsString)).setter(setter(Builder::status))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Status").build() })
            .build();

    private static final SdkField<String> LOCATION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("Location").getter(getter(ListBusinessPlanItemsRequest::locationAsString)).setter(setter(Builder::location))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Location").build() })
            .build();

    private static final SdkField<String> PARENT_ITEM_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ParentItemId").getter(getter(ListBusinessPlanItemsRequest::parentItemId))
            .setter(setter(Builder::parentItemId))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ParentItemId")
                    .build() }).build();

    private static final SdkField<String> CONTRIBUTION_BY_ITEM_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ContributionByItemId").getter(getter(ListBusinessPlanItemsRequest::contributionByItemId))
            .setter(setter(Builder::contributionByItemId))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ContributionByItemId")
                    .build() }).build();

    private static final SdkField<String> CONTRIBUTION_TO_ITEM_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ContributionToItemId").getter(getter(ListBusinessPlanItemsRequest::contributionToItemId))
            .setter(setter(Builder::contributionToItemId))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ContributionToItemId")
                    .build() }).build();

    /**
     * One shared, unmodifiable list, returned by both the request and its builder. Its order is
     * the order callers see when iterating sdkFields().
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(new SdkField<?>[] {
            CATALOG_FIELD, MAX_RESULTS_FIELD, NEXT_TOKEN_FIELD, PLAN_IDENTIFIER_FIELD, TYPE_FIELD, STATUS_FIELD, LOCATION_FIELD,
            PARENT_ITEM_ID_FIELD, CONTRIBUTION_BY_ITEM_ID_FIELD, CONTRIBUTION_TO_ITEM_ID_FIELD }));

    /**
     * This line must stay below every *_FIELD constant. Static fields initialise in text order,
     * and the initializer reads those constants. Moved above them, it would fill the map with null
     * values and raise no error.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String catalog;

    /**
     * Boxed so that an unset limit (null) stays distinct from an explicit 0.
     */
    private final Integer maxResults;

    private final String nextToken;

    private final String planIdentifier;

    private final String type;

    private final String status;

    private final String location;

    private final String parentItemId;

    private final String contributionByItemId;

    private final String contributionToItemId;

    /**
     * String and Integer are immutable, so later changes to the builder never reach a request
     * already built. No member is checked here, and any of them may be null.
     */
    private ListBusinessPlanItemsRequest(BuilderImpl builder) {
        super(builder);
        this.catalog = builder.catalog;
        this.maxResults = builder.maxResults;
        this.nextToken = builder.nextToken;
        this.planIdentifier = builder.planIdentifier;
        this.type = builder.type;
        this.status = builder.status;
        this.location = builder.location;
        this.parentItemId = builder.parentItemId;
        this.contributionByItemId = builder.contributionByItemId;
        this.contributionToItemId = builder.contributionToItemId;
    }

    /**
     * <p>
     * The catalog to which the business plan item belongs.
     * </p>
     * 
     * @return The catalog to which the business plan item belongs.
     */
    public final String catalog() {
        return catalog;
    }

    /**
     * <p>
     * The maximum number of business plan items to retrieve in a single request.
     * </p>
     * 
     * @return The maximum number of business plan items to retrieve in a single request.
     */
    public final Integer maxResults() {
        return maxResults;
    }

    /**
     * <p>
     * A token that can be used to retrieve the next page of results.
     * </p>
     * 
     * @return A token that can be used to retrieve the next page of results.
     */
    public final String nextToken() {
        return nextToken;
    }

    /**
     * <p>
     * Identifier of the plan to list items for.
     * </p>
     * 
     * @return Identifier of the plan to list items for.
     */
    public final String planIdentifier() {
        return planIdentifier;
    }

    /**
     * <p>
     * Type of business plan item to retrieve.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #type} will return
     * {@link BusinessPlanItemType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #typeAsString}.
     * </p>
     * 
     * @return Type of business plan item to retrieve.
     * @see BusinessPlanItemType
     */
    public final BusinessPlanItemType type() {
        // Maps the stored string to the enum on every call. typeAsString gives the exact value
        // held, which the enum may not list.
        return BusinessPlanItemType.fromValue(type);
    }

    /**
     * <p>
     * Type of business plan item to retrieve.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #type} will return
     * {@link BusinessPlanItemType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #typeAsString}.
     * </p>
     * 
     * @return Type of business plan item to retrieve.
     * @see BusinessPlanItemType
     */
    public final String typeAsString() {
        return type;
    }

    /**
     * <p>
     * Filter items based on their status.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link BusinessPlanItemStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return Filter items based on their status.
     * @see BusinessPlanItemStatus
     */
    public final BusinessPlanItemStatus status() {
        // Maps the stored string to the enum on every call. statusAsString gives the exact value
        // held.
        return BusinessPlanItemStatus.fromValue(status);
    }

    /**
     * <p>
     * Filter items based on their status.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link BusinessPlanItemStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return Filter items based on their status.
     * @see BusinessPlanItemStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * <p>
     * Location where the item is situated within the plan.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #location} will return
     * {@link BusinessPlanLocation#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #locationAsString}.
     * </p>
     * 
     * @return Location where the item is situated within the plan.
     * @see BusinessPlanLocation
     */
    public final BusinessPlanLocation location() {
        // Maps the stored string to the enum on every call. locationAsString gives the exact value
        // held.
        return BusinessPlanLocation.fromValue(location);
    }

    /**
     * <p>
     * Location where the item is situated within the plan.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #location} will return
     * {@link BusinessPlanLocation#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #locationAsString}.
     * </p>
     * 
     * @return Location where the item is situated within the plan.
     * @see BusinessPlanLocation
     */
    public final String locationAsString() {
        return location;
    }

    /**
     * <p>
     * The ID of the parent item if this is a nested item.
     * </p>
     * 
     * @return The ID of the parent item if this is a nested item.
     */
    public final String parentItemId() {
        return parentItemId;
    }

    /**
     * <p>
     * Filter by the item that contributed to the creation of this item.
     * </p>
     * 
     * @return Filter by the item that contributed to the creation of this item.
     */
    public final String contributionByItemId() {
        return contributionByItemId;
    }

    /**
     * <p>
     * Filter by the item that resulted from this item's contribution.
     * </p>
     * 
     * @return Filter by the item that resulted from this item's contribution.
     */
    public final String contributionToItemId() {
        return contributionToItemId;
    }

    @Override
    public Builder toBuilder() {
        // The new builder starts as a copy of this request; editing it leaves this request
        // unchanged.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder type, whose get/set pairs allow it to be filled bean-style.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        // Mixes in the parent's hash so hashCode stays consistent with equals, which also checks
        // the parent. Each following step is h = 31 * h + hash(member), so swapping two steps
        // changes the result for the same data.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(catalog());
        hashCode = 31 * hashCode + Objects.hashCode(maxResults());
        hashCode = 31 * hashCode + Objects.hashCode(nextToken());
        hashCode = 31 * hashCode + Objects.hashCode(planIdentifier());
        // Hashes raw enum strings, matching equals, so two different unlisted values usually hash
        // apart.
        hashCode = 31 * hashCode + Objects.hashCode(typeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(locationAsString());
        hashCode = 31 * hashCode + Objects.hashCode(parentItemId());
        hashCode = 31 * hashCode + Objects.hashCode(contributionByItemId());
        hashCode = 31 * hashCode + Objects.hashCode(contributionToItemId());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // The override configuration is compared only through super.equals, while
        // equalsBySdkFields compares just the ten members. Two requests with equal members but
        // different overrides are unequal here, yet equal by SDK fields.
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
        // The class is final, so instanceof admits only this exact type and the check stays
        // symmetric.
        if (!(obj instanceof ListBusinessPlanItemsRequest)) {
            return false;
        }
        ListBusinessPlanItemsRequest other = (ListBusinessPlanItemsRequest) obj;
        // Compares raw enum strings, so two distinct values that both map to
        // UNKNOWN_TO_SDK_VERSION never compare equal.
        return Objects.equals(catalog(), other.catalog()) && Objects.equals(maxResults(), other.maxResults())
                && Objects.equals(nextToken(), other.nextToken()) && Objects.equals(planIdentifier(), other.planIdentifier())
                && Objects.equals(typeAsString(), other.typeAsString()) && Objects.equals(statusAsString(), other.statusAsString())
                && Objects.equals(locationAsString(), other.locationAsString()) && Objects.equals(parentItemId(), other.parentItemId())
                && Objects.equals(contributionByItemId(), other.contributionByItemId())
                && Objects.equals(contributionToItemId(), other.contributionToItemId());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Labels each member by its wire name and uses the raw strings for enum members.
        return ToString.builder("ListBusinessPlanItemsRequest").add("Catalog", catalog()).add("MaxResults", maxResults())
                .add("NextToken", nextToken()).add("PlanIdentifier", planIdentifier()).add("Type", typeAsString())
                .add("Status", statusAsString()).add("Location", locationAsString()).add("ParentItemId", parentItemId())
                .add("ContributionByItemId", contributionByItemId()).add("ContributionToItemId", contributionToItemId()).build();
    }

    /**
     * Looks a member up by its wire name. An unknown name gives an empty Optional, and so does a
     * member that is null. Enum members come back as their raw String, so clazz must be
     * String.class for them. A mismatched class, such as String.class for "MaxResults" when it
     * holds a value, makes clazz.cast throw ClassCastException rather than return empty.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "Catalog":
                return Optional.ofNullable(clazz.cast(catalog()));
            case "MaxResults":
                return Optional.ofNullable(clazz.cast(maxResults()));
            case "NextToken":
                return Optional.ofNullable(clazz.cast(nextToken()));
            case "PlanIdentifier":
                return Optional.ofNullable(clazz.cast(planIdentifier()));
            case "Type":
                return Optional.ofNullable(clazz.cast(typeAsString()));
            case "Status":
                return Optional.ofNullable(clazz.cast(statusAsString()));
            case "Location":
                return Optional.ofNullable(clazz.cast(locationAsString()));
            case "ParentItemId":
                return Optional.ofNullable(clazz.cast(parentItemId()));
            case "ContributionByItemId":
                return Optional.ofNullable(clazz.cast(contributionByItemId()));
            case "ContributionToItemId":
                return Optional.ofNullable(clazz.cast(contributionToItemId()));
            default:
                return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        // The same list instance that BuilderImpl.sdkFields() returns.
        return SDK_FIELDS;
    }

    @Override
    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        // The same map instance that BuilderImpl.sdkFieldNameToField() returns.
        return SDK_NAME_TO_FIELD;
    }

    /**
     * Wrapped as unmodifiable so a caller cannot alter the shared map returned from
     * sdkFieldNameToField.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("Catalog", CATALOG_FIELD);
        map.put("MaxResults", MAX_RESULTS_FIELD);
        map.put("NextToken", NEXT_TOKEN_FIELD);
        map.put("PlanIdentifier", PLAN_IDENTIFIER_FIELD);
        map.put("Type", TYPE_FIELD);
        map.put("Status", STATUS_FIELD);
        map.put("Location", LOCATION_FIELD);
        map.put("ParentItemId", PARENT_ITEM_ID_FIELD);
        map.put("ContributionByItemId", CONTRIBUTION_BY_ITEM_ID_FIELD);
        map.put("ContributionToItemId", CONTRIBUTION_TO_ITEM_ID_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the Object-based form SdkField takes. The cast throws
     * ClassCastException if the field is applied to any other type.
     */
    private static <T> Function<Object, T> getter(Function<ListBusinessPlanItemsRequest, T> g) {
        return obj -> g.apply((ListBusinessPlanItemsRequest) obj);
    }

    /**
     * The same adaptation for builder setters; the target object must be a Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Holds mutable state and must not be shared across threads while being filled; build the
     * request first and share that.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends PartnerCentralAccountRequest.Builder,
            SdkPojo, CopyableBuilder<Builder, ListBusinessPlanItemsRequest> {
        /**
         * <p>
         * The catalog to which the business plan item belongs.
         * </p>
         * 
         * @param catalog
         *        The catalog to which the business plan item belongs.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder catalog(String catalog);

        /**
         * <p>
         * The maximum number of business plan items to retrieve in a single request.
         * </p>
         * 
         * @param maxResults
         *        The maximum number of business plan items to retrieve in a single request.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder maxResults(Integer maxResults);

        /**
         * <p>
         * A token that can be used to retrieve the next page of results.
         * </p>
         * 
         * @param nextToken
         *        A token that can be used to retrieve the next page of results.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder nextToken(String nextToken);

        /**
         * <p>
         * Identifier of the plan to list items for.
         * </p>
         * 
         * @param planIdentifier
         *        Identifier of the plan to list items for.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder planIdentifier(String planIdentifier);

        /**
         * <p>
         * Type of business plan item to retrieve.
         * </p>
         * 
         * @param type
         *        Type of business plan item to retrieve.
         * @see BusinessPlanItemType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanItemType
         */
        Builder type(String type);

        /**
         * <p>
         * Type of business plan item to retrieve.
         * </p>
         * 
         * @param type
         *        Type of business plan item to retrieve.
         * @see BusinessPlanItemType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanItemType
         */
        Builder type(BusinessPlanItemType type);

        /**
         * <p>
         * Filter items based on their status.
         * </p>
         * 
         * @param status
         *        Filter items based on their status.
         * @see BusinessPlanItemStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanItemStatus
         */
        Builder status(String status);

        /**
         * <p>
         * Filter items based on their status.
         * </p>
         * 
         * @param status
         *        Filter items based on their status.
         * @see BusinessPlanItemStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanItemStatus
         */
        Builder status(BusinessPlanItemStatus status);

        /**
         * <p>
         * Location where the item is situated within the plan.
         * </p>
         * 
         * @param location
         *        Location where the item is situated within the plan.
         * @see BusinessPlanLocation
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanLocation
         */
        Builder location(String location);

        /**
         * <p>
         * Location where the item is situated within the plan.
         * </p>
         * 
         * @param location
         *        Location where the item is situated within the plan.
         * @see BusinessPlanLocation
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BusinessPlanLocation
         */
        Builder location(BusinessPlanLocation location);

        /**
         * <p>
         * The ID of the parent item if this is a nested item.
         * </p>
         * 
         * @param parentItemId
         *        The ID of the parent item if this is a nested item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder parentItemId(String parentItemId);

        /**
         * <p>
         * Filter by the item that contributed to the creation of this item.
         * </p>
         * 
         * @param contributionByItemId
         *        Filter by the item that contributed to the creation of this item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder contributionByItemId(String contributionByItemId);

        /**
         * <p>
         * Filter by the item that resulted from this item's contribution.
         * </p>
         * 
         * @param contributionToItemId
         *        Filter by the item that resulted from this item's contribution.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder contributionToItemId(String contributionToItemId);

        /**
         * Redeclared so the override setters return this Builder type and chaining can continue
         * with the member setters.
         */
        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    static final class BuilderImpl extends PartnerCentralAccountRequest.BuilderImpl
            implements Builder {
        private String catalog;

        private Integer maxResults;

        private String nextToken;

        private String planIdentifier;

        private String type;

        private String status;

        private String location;

        private String parentItemId;

        private String contributionByItemId;

        private String contributionToItemId;

        private BuilderImpl() {
        }

        /**
         * Copies the raw strings rather than calling the enum getters, so toBuilder() keeps values
         * the enums do not list. super(model) carries over the override configuration before the
         * members are set.
         */
        private BuilderImpl(ListBusinessPlanItemsRequest model) {
            super(model);
            catalog(model.catalog);
            maxResults(model.maxResults);
            nextToken(model.nextToken);
            planIdentifier(model.planIdentifier);
            type(model.type);
            status(model.status);
            location(model.location);
            parentItemId(model.parentItemId);
            contributionByItemId(model.contributionByItemId);
            contributionToItemId(model.contributionToItemId);
        }

        public final String getCatalog() {
            return catalog;
        }

        @Override
        public final Builder catalog(String catalog) {
            this.catalog = catalog;
            return this;
        }

        /**
         * This bean-style setter sits beside the fluent one. Both write the same field, so the two
         * styles can be mixed.
         */
        public final void setCatalog(String catalog) {
            this.catalog = catalog;
        }

        public final Integer getMaxResults() {
            return maxResults;
        }

        @Override
        public final Builder maxResults(Integer maxResults) {
            this.maxResults = maxResults;
            return this;
        }

        public final void setMaxResults(Integer maxResults) {
            this.maxResults = maxResults;
        }

        public final String getNextToken() {
            return nextToken;
        }

        @Override
        public final Builder nextToken(String nextToken) {
            this.nextToken = nextToken;
            return this;
        }

        public final void setNextToken(String nextToken) {
            this.nextToken = nextToken;
        }

        public final String getPlanIdentifier() {
            return planIdentifier;
        }

        @Override
        public final Builder planIdentifier(String planIdentifier) {
            this.planIdentifier = planIdentifier;
            return this;
        }

        public final void setPlanIdentifier(String planIdentifier) {
            this.planIdentifier = planIdentifier;
        }

        public final String getType() {
            return type;
        }

        @Override
        public final Builder type(String type) {
            this.type = type;
            return this;
        }

        @Override
        public final Builder type(BusinessPlanItemType type) {
            // A null enum clears the member instead of failing. Otherwise the enum's toString form
            // is stored, so both type overloads write the same string field.
            this.type(type == null ? null : type.toString());
            return this;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final String getStatus() {
            return status;
        }

        @Override
        public final Builder status(String status) {
            this.status = status;
            return this;
        }

        @Override
        public final Builder status(BusinessPlanItemStatus status) {
            // Same rule as type: null clears the member, otherwise the enum's toString form is
            // stored.
            this.status(status == null ? null : status.toString());
            return this;
        }

        public final void setStatus(String status) {
            this.status = status;
        }

        public final String getLocation() {
            return location;
        }

        @Override
        public final Builder location(String location) {
            this.location = location;
            return this;
        }

        @Override
        public final Builder location(BusinessPlanLocation location) {
            // Same rule as type: null clears the member, otherwise the enum's toString form is
            // stored.
            this.location(location == null ? null : location.toString());
            return this;
        }

        public final void setLocation(String location) {
            this.location = location;
        }

        public final String getParentItemId() {
            return parentItemId;
        }

        @Override
        public final Builder parentItemId(String parentItemId) {
            this.parentItemId = parentItemId;
            return this;
        }

        public final void setParentItemId(String parentItemId) {
            this.parentItemId = parentItemId;
        }

        public final String getContributionByItemId() {
            return contributionByItemId;
        }

        @Override
        public final Builder contributionByItemId(String contributionByItemId) {
            this.contributionByItemId = contributionByItemId;
            return this;
        }

        public final void setContributionByItemId(String contributionByItemId) {
            this.contributionByItemId = contributionByItemId;
        }

        public final String getContributionToItemId() {
            return contributionToItemId;
        }

        @Override
        public final Builder contributionToItemId(String contributionToItemId) {
            this.contributionToItemId = contributionToItemId;
            return this;
        }

        public final void setContributionToItemId(String contributionToItemId) {
            this.contributionToItemId = contributionToItemId;
        }

        /**
         * The parent stores the configuration; returning this keeps the chain on the subtype.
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

        @Override
        public ListBusinessPlanItemsRequest build() {
            return new ListBusinessPlanItemsRequest(this);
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
