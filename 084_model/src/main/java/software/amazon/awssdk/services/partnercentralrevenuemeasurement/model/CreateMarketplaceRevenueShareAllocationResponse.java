package software.amazon.awssdk.services.partnercentralrevenuemeasurement.model;

import java.time.Instant;
import java.util.Arrays;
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
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Immutable response model for creating a marketplace revenue share allocation. Every member is
 * optional and may be null, and instances are produced only through the builder because the
 * constructor is private.
 */
public final class CreateMarketplaceRevenueShareAllocationResponse extends
        PartnerCentralRevenueMeasurementResponse implements
        ToCopyableBuilder<CreateMarketplaceRevenueShareAllocationResponse.Builder, CreateMarketplaceRevenueShareAllocationResponse> {
    /**
     * Each SdkField ties a wire member name to its getter and builder setter. The marshalling code
     * reads and writes the payload through these entries, so memberName, locationName and the
     * accessor must name the same member.
     */
    private static final SdkField<String> MARKETPLACE_REVENUE_SHARE_ALLOCATION_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("MarketplaceRevenueShareAllocationId")
            .getter(getter(CreateMarketplaceRevenueShareAllocationResponse::marketplaceRevenueShareAllocationId))
            .setter(setter(CreateMarketplaceRevenueShareAllocationResponse.Builder::marketplaceRevenueShareAllocationId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("MarketplaceRevenueShareAllocationId").build()).build();

    private static final SdkField<String> PRODUCT_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("ProductId")
            .getter(getter(CreateMarketplaceRevenueShareAllocationResponse::productId))
            .setter(setter(CreateMarketplaceRevenueShareAllocationResponse.Builder::productId))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ProductId")
                            .build()).build();

    private static final SdkField<String> PRODUCT_NAME_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("ProductName")
            .getter(getter(CreateMarketplaceRevenueShareAllocationResponse::productName))
            .setter(setter(CreateMarketplaceRevenueShareAllocationResponse.Builder::productName))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ProductName")
                            .build()).build();

    private static final SdkField<String> ARN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("Arn")
            .getter(getter(CreateMarketplaceRevenueShareAllocationResponse::arn))
            .setter(setter(CreateMarketplaceRevenueShareAllocationResponse.Builder::arn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Arn").build())
            .build();

    /**
     * EffectiveFrom and EffectiveUntil are marshalled as STRING, not INSTANT. Their timestamps
     * reach callers as the raw strings sent in the payload and are never parsed here.
     */
    private static final SdkField<String> EFFECTIVE_FROM_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("EffectiveFrom")
            .getter(getter(CreateMarketplaceRevenueShareAllocationResponse::effectiveFrom))
            .setter(setter(CreateMarketplaceRevenueShareAllocationResponse.Builder::effectiveFrom))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("EffectiveFrom")
                            .build()).build();

    private static final SdkField<String> EFFECTIVE_UNTIL_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("EffectiveUntil")
            .getter(getter(CreateMarketplaceRevenueShareAllocationResponse::effectiveUntil))
            .setter(setter(CreateMarketplaceRevenueShareAllocationResponse.Builder::effectiveUntil))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                            .locationName("EffectiveUntil").build()).build();

    /**
     * The percentage is also carried as a STRING, so any numeric interpretation is left to the
     * caller.
     */
    private static final SdkField<String> REVENUE_SHARE_PERCENT_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("RevenueSharePercent")
            .getter(getter(CreateMarketplaceRevenueShareAllocationResponse::revenueSharePercent))
            .setter(setter(CreateMarketplaceRevenueShareAllocationResponse.Builder::revenueSharePercent))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                            .locationName("RevenueSharePercent").build()).build();

    /**
     * The getter is statusAsString rather than status. Marshalling therefore sees the raw string
     * and not the AllocationStatus conversion, which keeps the exact value that was received.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("Status")
            .getter(getter(CreateMarketplaceRevenueShareAllocationResponse::statusAsString))
            .setter(setter(CreateMarketplaceRevenueShareAllocationResponse.Builder::status))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Status")
                            .build()).build();

    /**
     * CreatedDate and LastModifiedDate are the only members marshalled as INSTANT. Unlike the
     * effective dates, they are held as java.time.Instant.
     */
    private static final SdkField<Instant> CREATED_DATE_FIELD = SdkField
            .<Instant> builder(MarshallingType.INSTANT)
            .memberName("CreatedDate")
            .getter(getter(CreateMarketplaceRevenueShareAllocationResponse::createdDate))
            .setter(setter(CreateMarketplaceRevenueShareAllocationResponse.Builder::createdDate))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("CreatedDate")
                            .build()).build();

    private static final SdkField<Instant> LAST_MODIFIED_DATE_FIELD = SdkField
            .<Instant> builder(MarshallingType.INSTANT)
            .memberName("LastModifiedDate")
            .getter(getter(CreateMarketplaceRevenueShareAllocationResponse::lastModifiedDate))
            .setter(setter(CreateMarketplaceRevenueShareAllocationResponse.Builder::lastModifiedDate))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                            .locationName("LastModifiedDate").build()).build();

    private static final SdkField<String> LATEST_MARKETPLACE_REVENUE_SHARE_REVISION_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("LatestMarketplaceRevenueShareRevision")
            .getter(getter(CreateMarketplaceRevenueShareAllocationResponse::latestMarketplaceRevenueShareRevision))
            .setter(setter(CreateMarketplaceRevenueShareAllocationResponse.Builder::latestMarketplaceRevenueShareRevision))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                            .locationName("LatestMarketplaceRevenueShareRevision").build()).build();

    /**
     * The list order is the order in which sdkFields() reports the members. It is wrapped as
     * unmodifiable because the same instance is returned to every caller.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(
        MARKETPLACE_REVENUE_SHARE_ALLOCATION_ID_FIELD, PRODUCT_ID_FIELD, PRODUCT_NAME_FIELD, ARN_FIELD,
        EFFECTIVE_FROM_FIELD, EFFECTIVE_UNTIL_FIELD, REVENUE_SHARE_PERCENT_FIELD, STATUS_FIELD, CREATED_DATE_FIELD,
        LAST_MODIFIED_DATE_FIELD, LATEST_MARKETPLACE_REVENUE_SHARE_REVISION_FIELD));

    /**
     * This must stay declared after all the field constants. Static initialisers run in textual
     * order, so moving it above them would store null entries in the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String marketplaceRevenueShareAllocationId;

    private final String productId;

    private final String productName;

    private final String arn;

    private final String effectiveFrom;

    private final String effectiveUntil;

    private final String revenueSharePercent;

    private final String status;

    private final Instant createdDate;

    private final Instant lastModifiedDate;

    private final String latestMarketplaceRevenueShareRevision;

    /**
     * Copies every value out of the builder. The values are Strings and Instants, both immutable,
     * so changing or reusing the builder afterwards does not affect a response that was already
     * built.
     */
    private CreateMarketplaceRevenueShareAllocationResponse(BuilderImpl builder) {
        // Lets the parent response class take the members it owns from the same builder.
        super(builder);
        this.marketplaceRevenueShareAllocationId = builder.marketplaceRevenueShareAllocationId;
        this.productId = builder.productId;
        this.productName = builder.productName;
        this.arn = builder.arn;
        this.effectiveFrom = builder.effectiveFrom;
        this.effectiveUntil = builder.effectiveUntil;
        this.revenueSharePercent = builder.revenueSharePercent;
        this.status = builder.status;
        this.createdDate = builder.createdDate;
        this.lastModifiedDate = builder.lastModifiedDate;
        this.latestMarketplaceRevenueShareRevision = builder.latestMarketplaceRevenueShareRevision;
    }

    /**
     * <p>
     * The unique identifier of the revenue share allocation.
     * </p>
     * 
     * @return The unique identifier of the revenue share allocation.
     */
    public final String marketplaceRevenueShareAllocationId() {
        return marketplaceRevenueShareAllocationId;
    }

    /**
     * <p>
     * The identifier of the product.
     * </p>
     * 
     * @return The identifier of the product.
     */
    public final String productId() {
        return productId;
    }

    /**
     * <p>
     * The name of the product.
     * </p>
     * 
     * @return The name of the product.
     */
    public final String productName() {
        return productName;
    }

    /**
     * <p>
     * The Amazon Resource Name (ARN) of the revenue share allocation.
     * </p>
     * 
     * @return The Amazon Resource Name (ARN) of the revenue share allocation.
     */
    public final String arn() {
        return arn;
    }

    /**
     * <p>
     * The timestamp when the revenue share allocation becomes effective.
     * </p>
     * 
     * @return The timestamp when the revenue share allocation becomes effective.
     */
    public final String effectiveFrom() {
        return effectiveFrom;
    }

    /**
     * <p>
     * The timestamp when the revenue share allocation expires.
     * </p>
     * 
     * @return The timestamp when the revenue share allocation expires.
     */
    public final String effectiveUntil() {
        return effectiveUntil;
    }

    /**
     * <p>
     * The revenue share percentage of the allocation, as a string.
     * </p>
     * 
     * @return The revenue share percentage of the allocation, as a string.
     */
    public final String revenueSharePercent() {
        return revenueSharePercent;
    }

    /**
     * <p>
     * The status of the revenue share allocation, converted with {@link AllocationStatus#fromValue}. The raw value is
     * available from {@link #statusAsString}.
     * </p>
     * 
     * @return The status of the revenue share allocation.
     * @see AllocationStatus
     */
    public final AllocationStatus status() {
        // This converts the stored raw string on every call. Only the string is kept, so
        // statusAsString() is the accessor that returns exactly what was set.
        return AllocationStatus.fromValue(status);
    }

    /**
     * <p>
     * The raw status value of the revenue share allocation.
     * </p>
     * 
     * @return The status of the revenue share allocation.
     * @see AllocationStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * <p>
     * The timestamp indicating when the allocation configuration was created.
     * </p>
     * 
     * @return The timestamp indicating when the allocation configuration was created.
     */
    public final Instant createdDate() {
        return createdDate;
    }

    /**
     * <p>
     * The timestamp indicating when the allocation configuration was last modified.
     * </p>
     * 
     * @return The timestamp indicating when the allocation configuration was last modified.
     */
    public final Instant lastModifiedDate() {
        return lastModifiedDate;
    }

    /**
     * <p>
     * The identifier of the most recent revision to the revenue share allocation.
     * </p>
     * 
     * @return The identifier of the most recent revision to the revenue share allocation.
     */
    public final String latestMarketplaceRevenueShareRevision() {
        return latestMarketplaceRevenueShareRevision;
    }

    @Override
    public Builder toBuilder() {
        // The new builder starts with a copy of every member of this response, so a changed copy
        // can be built without touching the original.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder class, which has bean-style get/set pairs, to code that needs a
     * concrete type rather than the Builder interface.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination that folds in the parent's hash first and then each
        // member in declaration order. Objects.hashCode maps a null member to 0. Status
        // contributes its raw string, which matches the test used in equalsBySdkFields.
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(marketplaceRevenueShareAllocationId());
        hashCode = 31 * hashCode + Objects.hashCode(productId());
        hashCode = 31 * hashCode + Objects.hashCode(productName());
        hashCode = 31 * hashCode + Objects.hashCode(arn());
        hashCode = 31 * hashCode + Objects.hashCode(effectiveFrom());
        hashCode = 31 * hashCode + Objects.hashCode(effectiveUntil());
        hashCode = 31 * hashCode + Objects.hashCode(revenueSharePercent());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(createdDate());
        hashCode = 31 * hashCode + Objects.hashCode(lastModifiedDate());
        hashCode = 31 * hashCode + Objects.hashCode(latestMarketplaceRevenueShareRevision());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the parent's state and every member here must match. equalsBySdkFields alone
        // compares only the members declared in this class.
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
        // The instanceof test also rejects null, which the check just above already handled. The
        // class is final, so no subclass can make this comparison asymmetric.
        if (!(obj instanceof CreateMarketplaceRevenueShareAllocationResponse)) {
            return false;
        }
        CreateMarketplaceRevenueShareAllocationResponse other = (CreateMarketplaceRevenueShareAllocationResponse) obj;
        // Status is compared by its raw string, so two responses with different unrecognised
        // status strings are never equal. Objects.equals treats two null members as equal.
        return Objects.equals(marketplaceRevenueShareAllocationId(), other.marketplaceRevenueShareAllocationId())
                && Objects.equals(productId(), other.productId()) && Objects.equals(productName(), other.productName())
                && Objects.equals(arn(), other.arn()) && Objects.equals(effectiveFrom(), other.effectiveFrom())
                && Objects.equals(effectiveUntil(), other.effectiveUntil())
                && Objects.equals(revenueSharePercent(), other.revenueSharePercent())
                && Objects.equals(statusAsString(), other.statusAsString())
                && Objects.equals(createdDate(), other.createdDate())
                && Objects.equals(lastModifiedDate(), other.lastModifiedDate())
                && Objects.equals(latestMarketplaceRevenueShareRevision(), other.latestMarketplaceRevenueShareRevision());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Uses the wire member names as labels and the raw status string, so the output shows the
        // values as they were received.
        return ToString.builder("CreateMarketplaceRevenueShareAllocationResponse")
                .add("MarketplaceRevenueShareAllocationId", marketplaceRevenueShareAllocationId()).add("ProductId", productId()).add("ProductName", productName())
                .add("Arn", arn()).add("EffectiveFrom", effectiveFrom()).add("EffectiveUntil", effectiveUntil()).add("RevenueSharePercent", revenueSharePercent())
                .add("Status", statusAsString()).add("CreatedDate", createdDate()).add("LastModifiedDate", lastModifiedDate())
                .add("LatestMarketplaceRevenueShareRevision", latestMarketplaceRevenueShareRevision()).build();
    }

    /**
     * Looks a member up by its wire name. An unknown name and a member that is null both give an
     * empty Optional. The class.cast throws ClassCastException if clazz does not match the
     * member's type, for example asking for Instant on "ProductId".
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "MarketplaceRevenueShareAllocationId":
            return Optional.ofNullable(clazz.cast(marketplaceRevenueShareAllocationId()));
        case "ProductId":
            return Optional.ofNullable(clazz.cast(productId()));
        case "ProductName":
            return Optional.ofNullable(clazz.cast(productName()));
        case "Arn":
            return Optional.ofNullable(clazz.cast(arn()));
        case "EffectiveFrom":
            return Optional.ofNullable(clazz.cast(effectiveFrom()));
        case "EffectiveUntil":
            return Optional.ofNullable(clazz.cast(effectiveUntil()));
        case "RevenueSharePercent":
            return Optional.ofNullable(clazz.cast(revenueSharePercent()));
        case "Status":
            // Returns the raw string for "Status", in line with STATUS_FIELD. Asking for
            // AllocationStatus.class here would therefore fail the cast.
            return Optional.ofNullable(clazz.cast(statusAsString()));
        case "CreatedDate":
            return Optional.ofNullable(clazz.cast(createdDate()));
        case "LastModifiedDate":
            return Optional.ofNullable(clazz.cast(lastModifiedDate()));
        case "LatestMarketplaceRevenueShareRevision":
            return Optional.ofNullable(clazz.cast(latestMarketplaceRevenueShareRevision()));
        default:
            // Name matching is exact and case-sensitive, so "productId" falls through to this
            // branch.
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
     * The keys must match the memberName of each SdkField exactly, because lookups by wire name go
     * through this map. The result is wrapped as unmodifiable because the one instance is shared
     * by the model and by every builder.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("MarketplaceRevenueShareAllocationId", MARKETPLACE_REVENUE_SHARE_ALLOCATION_ID_FIELD);
        map.put("ProductId", PRODUCT_ID_FIELD);
        map.put("ProductName", PRODUCT_NAME_FIELD);
        map.put("Arn", ARN_FIELD);
        map.put("EffectiveFrom", EFFECTIVE_FROM_FIELD);
        map.put("EffectiveUntil", EFFECTIVE_UNTIL_FIELD);
        map.put("RevenueSharePercent", REVENUE_SHARE_PERCENT_FIELD);
        map.put("Status", STATUS_FIELD);
        map.put("CreatedDate", CREATED_DATE_FIELD);
        map.put("LastModifiedDate", LAST_MODIFIED_DATE_FIELD);
        map.put("LatestMarketplaceRevenueShareRevision", LATEST_MARKETPLACE_REVENUE_SHARE_REVISION_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the Object-typed signature that SdkField expects. The cast throws
     * ClassCastException if the field is applied to any other type.
     */
    private static <T> Function<Object, T> getter(Function<CreateMarketplaceRevenueShareAllocationResponse, T> g) {
        return obj -> g.apply((CreateMarketplaceRevenueShareAllocationResponse) obj);
    }

    /**
     * Same adaptation for builder setters. The target object must implement this class's Builder,
     * or the cast fails.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * A mutable builder that is not thread-safe. Confine each instance to one thread, or
     * synchronise externally, until build() is called.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends PartnerCentralRevenueMeasurementResponse.Builder,
            SdkPojo, CopyableBuilder<Builder, CreateMarketplaceRevenueShareAllocationResponse> {
        /**
         * <p>
         * The unique identifier of the revenue share allocation.
         * </p>
         * 
         * @param marketplaceRevenueShareAllocationId
         *        The unique identifier of the revenue share allocation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder marketplaceRevenueShareAllocationId(String marketplaceRevenueShareAllocationId);

        /**
         * <p>
         * The identifier of the product.
         * </p>
         * 
         * @param productId
         *        The identifier of the product.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder productId(String productId);

        /**
         * <p>
         * The name of the product.
         * </p>
         * 
         * @param productName
         *        The name of the product.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder productName(String productName);

        /**
         * <p>
         * The Amazon Resource Name (ARN) of the revenue share allocation.
         * </p>
         * 
         * @param arn
         *        The Amazon Resource Name (ARN) of the revenue share allocation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder arn(String arn);

        /**
         * <p>
         * The timestamp when the revenue share allocation becomes effective.
         * </p>
         * 
         * @param effectiveFrom
         *        The timestamp when the revenue share allocation becomes effective.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder effectiveFrom(String effectiveFrom);

        /**
         * <p>
         * The timestamp when the revenue share allocation expires.
         * </p>
         * 
         * @param effectiveUntil
         *        The timestamp when the revenue share allocation expires.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder effectiveUntil(String effectiveUntil);

        /**
         * <p>
         * The revenue share percentage of the allocation, as a string.
         * </p>
         * 
         * @param revenueSharePercent
         *        The revenue share percentage of the allocation, as a string.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder revenueSharePercent(String revenueSharePercent);

        /**
         * <p>
         * The status of the revenue share allocation.
         * </p>
         * 
         * @param status
         *        The status of the revenue share allocation.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see AllocationStatus
         */
        Builder status(String status);

        /**
         * <p>
         * The status of the revenue share allocation.
         * </p>
         * 
         * @param status
         *        The status of the revenue share allocation.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see AllocationStatus
         */
        Builder status(AllocationStatus status);

        /**
         * <p>
         * The timestamp indicating when the allocation configuration was created.
         * </p>
         * 
         * @param createdDate
         *        The timestamp indicating when the allocation configuration was created.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdDate(Instant createdDate);

        /**
         * <p>
         * The timestamp indicating when the allocation configuration was last modified.
         * </p>
         * 
         * @param lastModifiedDate
         *        The timestamp indicating when the allocation configuration was last modified.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder lastModifiedDate(Instant lastModifiedDate);

        /**
         * <p>
         * The identifier of the most recent revision to the revenue share allocation.
         * </p>
         * 
         * @param latestMarketplaceRevenueShareRevision
         *        The identifier of the most recent revision to the revenue share allocation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder latestMarketplaceRevenueShareRevision(String latestMarketplaceRevenueShareRevision);
    }

    /**
     * Concrete builder. Each member has three setters: the fluent one from Builder plus a
     * bean-style get/set pair. All of them write the same field, so whichever runs last wins.
     */
    static final class BuilderImpl extends
            PartnerCentralRevenueMeasurementResponse.BuilderImpl implements Builder {
        private String marketplaceRevenueShareAllocationId;

        private String productId;

        private String productName;

        private String arn;

        private String effectiveFrom;

        private String effectiveUntil;

        private String revenueSharePercent;

        private String status;

        private Instant createdDate;

        private Instant lastModifiedDate;

        private String latestMarketplaceRevenueShareRevision;

        /**
         * Starts with every member null.
         */
        private BuilderImpl() {
        }

        /**
         * Copies from an existing response. The parent builder copies its own part first.
         */
        private BuilderImpl(CreateMarketplaceRevenueShareAllocationResponse model) {
            super(model);
            marketplaceRevenueShareAllocationId(model.marketplaceRevenueShareAllocationId);
            productId(model.productId);
            productName(model.productName);
            arn(model.arn);
            effectiveFrom(model.effectiveFrom);
            effectiveUntil(model.effectiveUntil);
            revenueSharePercent(model.revenueSharePercent);
            // model.status is a String, so this resolves to the String overload and stores the raw
            // value unchanged, with no round trip through AllocationStatus.
            status(model.status);
            createdDate(model.createdDate);
            lastModifiedDate(model.lastModifiedDate);
            latestMarketplaceRevenueShareRevision(model.latestMarketplaceRevenueShareRevision);
        }

        public final String getMarketplaceRevenueShareAllocationId() {
            return marketplaceRevenueShareAllocationId;
        }

        public final void setMarketplaceRevenueShareAllocationId(String marketplaceRevenueShareAllocationId) {
            this.marketplaceRevenueShareAllocationId = marketplaceRevenueShareAllocationId;
        }

        @Override
        public final Builder marketplaceRevenueShareAllocationId(String marketplaceRevenueShareAllocationId) {
            this.marketplaceRevenueShareAllocationId = marketplaceRevenueShareAllocationId;
            return this;
        }

        public final String getProductId() {
            return productId;
        }

        public final void setProductId(String productId) {
            this.productId = productId;
        }

        @Override
        public final Builder productId(String productId) {
            this.productId = productId;
            return this;
        }

        public final String getProductName() {
            return productName;
        }

        public final void setProductName(String productName) {
            this.productName = productName;
        }

        @Override
        public final Builder productName(String productName) {
            this.productName = productName;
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

        public final String getEffectiveFrom() {
            return effectiveFrom;
        }

        public final void setEffectiveFrom(String effectiveFrom) {
            this.effectiveFrom = effectiveFrom;
        }

        @Override
        public final Builder effectiveFrom(String effectiveFrom) {
            this.effectiveFrom = effectiveFrom;
            return this;
        }

        public final String getEffectiveUntil() {
            return effectiveUntil;
        }

        public final void setEffectiveUntil(String effectiveUntil) {
            this.effectiveUntil = effectiveUntil;
        }

        @Override
        public final Builder effectiveUntil(String effectiveUntil) {
            this.effectiveUntil = effectiveUntil;
            return this;
        }

        public final String getRevenueSharePercent() {
            return revenueSharePercent;
        }

        public final void setRevenueSharePercent(String revenueSharePercent) {
            this.revenueSharePercent = revenueSharePercent;
        }

        @Override
        public final Builder revenueSharePercent(String revenueSharePercent) {
            this.revenueSharePercent = revenueSharePercent;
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
        public final Builder status(AllocationStatus status) {
            // A null enum clears the status instead of throwing. Otherwise the enum's toString()
            // is stored, so only the string form is ever kept.
            this.status(status == null ? null : status.toString());
            return this;
        }

        public final Instant getCreatedDate() {
            return createdDate;
        }

        public final void setCreatedDate(Instant createdDate) {
            this.createdDate = createdDate;
        }

        @Override
        public final Builder createdDate(Instant createdDate) {
            this.createdDate = createdDate;
            return this;
        }

        public final Instant getLastModifiedDate() {
            return lastModifiedDate;
        }

        public final void setLastModifiedDate(Instant lastModifiedDate) {
            this.lastModifiedDate = lastModifiedDate;
        }

        @Override
        public final Builder lastModifiedDate(Instant lastModifiedDate) {
            this.lastModifiedDate = lastModifiedDate;
            return this;
        }

        public final String getLatestMarketplaceRevenueShareRevision() {
            return latestMarketplaceRevenueShareRevision;
        }

        public final void setLatestMarketplaceRevenueShareRevision(String latestMarketplaceRevenueShareRevision) {
            this.latestMarketplaceRevenueShareRevision = latestMarketplaceRevenueShareRevision;
        }

        @Override
        public final Builder latestMarketplaceRevenueShareRevision(String latestMarketplaceRevenueShareRevision) {
            this.latestMarketplaceRevenueShareRevision = latestMarketplaceRevenueShareRevision;
            return this;
        }

        @Override
        public CreateMarketplaceRevenueShareAllocationResponse build() {
            // Each call creates a new response from the builder's current values, so one builder
            // can produce several independent instances.
            return new CreateMarketplaceRevenueShareAllocationResponse(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // Shares the model's static field list, so the builder and the response describe the
            // same members to the marshaller.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
