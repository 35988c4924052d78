package software.amazon.awssdk.services.partnercentralrevenuemeasurement.model;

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
import software.amazon.awssdk.core.traits.DefaultValueTrait;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * <p>
 * The request object for updating an existing marketplace revenue share allocation.
 * </p>
 */
public final class UpdateMarketplaceRevenueShareAllocationRequest extends
        PartnerCentralRevenueMeasurementRequest implements
        ToCopyableBuilder<UpdateMarketplaceRevenueShareAllocationRequest.Builder, UpdateMarketplaceRevenueShareAllocationRequest> {
    /**
     * The setter reference resolves to the String overload of Builder::catalog, because the field
     * is typed SdkField<String>. Unmarshalled wire values are therefore stored raw, without going
     * through CatalogName.
     */
    private static final SdkField<String> CATALOG_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("Catalog")
            .getter(getter(UpdateMarketplaceRevenueShareAllocationRequest::catalogAsString))
            .setter(setter(Builder::catalog))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Catalog").build()).build();

    private static final SdkField<String> PRODUCT_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("ProductId")
            .getter(getter(UpdateMarketplaceRevenueShareAllocationRequest::productId)).setter(setter(Builder::productId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ProductId").build()).build();

    private static final SdkField<String> MARKETPLACE_REVENUE_SHARE_ALLOCATION_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("MarketplaceRevenueShareAllocationId")
            .getter(getter(UpdateMarketplaceRevenueShareAllocationRequest::marketplaceRevenueShareAllocationId))
            .setter(setter(Builder::marketplaceRevenueShareAllocationId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("MarketplaceRevenueShareAllocationId").build()).build();

    /**
     * The revision is sent exactly as given and is not interpreted on the client side.
     */
    private static final SdkField<String> MARKETPLACE_REVENUE_SHARE_REVISION_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("MarketplaceRevenueShareRevision")
            .getter(getter(UpdateMarketplaceRevenueShareAllocationRequest::marketplaceRevenueShareRevision))
            .setter(setter(Builder::marketplaceRevenueShareRevision))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("MarketplaceRevenueShareRevision").build()).build();

    /**
     * The idempotency-token default trait lets the SDK generate a token at marshalling time when
     * clientToken was never set. A caller that retries with the same explicit token keeps the
     * update idempotent; a fresh builder gets a fresh token.
     */
    private static final SdkField<String> CLIENT_TOKEN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("ClientToken")
            .getter(getter(UpdateMarketplaceRevenueShareAllocationRequest::clientToken)).setter(setter(Builder::clientToken))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ClientToken").build(),
                    DefaultValueTrait.idempotencyToken()).build();

    /**
     * The date bounds are plain strings, and nothing here checks their format or that
     * effectiveFrom comes before effectiveUntil.
     */
    private static final SdkField<String> EFFECTIVE_FROM_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("EffectiveFrom")
            .getter(getter(UpdateMarketplaceRevenueShareAllocationRequest::effectiveFrom))
            .setter(setter(Builder::effectiveFrom))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("EffectiveFrom").build())
            .build();

    private static final SdkField<String> EFFECTIVE_UNTIL_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("EffectiveUntil")
            .getter(getter(UpdateMarketplaceRevenueShareAllocationRequest::effectiveUntil))
            .setter(setter(Builder::effectiveUntil))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("EffectiveUntil").build())
            .build();

    /**
     * The percent is carried as a string and is not parsed, range-checked or normalised anywhere
     * in this class.
     */
    private static final SdkField<String> REVENUE_SHARE_PERCENT_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("RevenueSharePercent")
            .getter(getter(UpdateMarketplaceRevenueShareAllocationRequest::revenueSharePercent))
            .setter(setter(Builder::revenueSharePercent))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("RevenueSharePercent").build())
            .build();

    /**
     * As with catalog, Builder::status resolves to the String overload here, so the raw wire value
     * is stored as is.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("Status")
            .getter(getter(UpdateMarketplaceRevenueShareAllocationRequest::statusAsString)).setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Status").build()).build();

    /**
     * This list is what both the request and its builder report from sdkFields(). A new member has
     * to be added here, in memberNameToFieldInitializer, getValueForField, equals, hashCode,
     * toString, both constructors and the builder, or it will be silently dropped from one of
     * those paths.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(CATALOG_FIELD, PRODUCT_ID_FIELD, MARKETPLACE_REVENUE_SHARE_ALLOCATION_ID_FIELD,
                    MARKETPLACE_REVENUE_SHARE_REVISION_FIELD, CLIENT_TOKEN_FIELD, EFFECTIVE_FROM_FIELD,
                    EFFECTIVE_UNTIL_FIELD, REVENUE_SHARE_PERCENT_FIELD, STATUS_FIELD));

    /**
     * This must stay after every field constant above, because static initializers run in source
     * order. If it moved higher, memberNameToFieldInitializer would read the constants while they
     * are still null and store nulls in the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String catalog;

    private final String productId;

    private final String marketplaceRevenueShareAllocationId;

    private final String marketplaceRevenueShareRevision;

    private final String clientToken;

    private final String effectiveFrom;

    private final String effectiveUntil;

    private final String revenueSharePercent;

    private final String status;

    /**
     * The fields are copied once from the builder. Since strings are immutable, changing the
     * builder after build() does not affect this request.
     */
    private UpdateMarketplaceRevenueShareAllocationRequest(BuilderImpl builder) {
        super(builder);
        this.catalog = builder.catalog;
        this.productId = builder.productId;
        this.marketplaceRevenueShareAllocationId = builder.marketplaceRevenueShareAllocationId;
        this.marketplaceRevenueShareRevision = builder.marketplaceRevenueShareRevision;
        this.clientToken = builder.clientToken;
        this.effectiveFrom = builder.effectiveFrom;
        this.effectiveUntil = builder.effectiveUntil;
        this.revenueSharePercent = builder.revenueSharePercent;
        this.status = builder.status;
    }

    /**
     * <p>
     * The catalog to associate with the marketplace revenue share allocation.
     * </p>
     * 
     * @return The catalog to associate with the marketplace revenue share allocation.
     * @see CatalogName
     */
    public final CatalogName catalog() {
        // Only the raw string is stored. The enum view is computed on every call, and
        // catalogAsString still returns exactly what was set, even a value that does not match any
        // listed CatalogName.
        return CatalogName.fromValue(catalog);
    }

    /**
     * <p>
     * The catalog to associate with the marketplace revenue share allocation.
     * </p>
     * 
     * @return The catalog to associate with the marketplace revenue share allocation.
     * @see CatalogName
     */
    public final String catalogAsString() {
        return catalog;
    }

    /**
     * <p>
     * The product identifier of the product to which the allocation attaches to.
     * </p>
     * 
     * @return The product identifier of the product to which the allocation attaches to.
     */
    public final String productId() {
        return productId;
    }

    /**
     * <p>
     * The identifier of the marketplace revenue share allocation.
     * </p>
     * 
     * @return The identifier of the marketplace revenue share allocation.
     */
    public final String marketplaceRevenueShareAllocationId() {
        return marketplaceRevenueShareAllocationId;
    }

    /**
     * <p>
     * The revision number of the allocation resource.
     * </p>
     * 
     * @return The revision number of the allocation resource.
     */
    public final String marketplaceRevenueShareRevision() {
        return marketplaceRevenueShareRevision;
    }

    /**
     * <p>
     * A unique client token provided for ensuring request idempotency.
     * </p>
     * 
     * @return A unique client token provided for ensuring request idempotency.
     */
    public final String clientToken() {
        return clientToken;
    }

    /**
     * <p>
     * The date from which the allocation is effective.
     * </p>
     * 
     * @return The date from which the allocation is effective.
     */
    public final String effectiveFrom() {
        return effectiveFrom;
    }

    /**
     * <p>
     * The date after which the allocation is no longer effective, if applicable.
     * </p>
     * 
     * @return The date after which the allocation is no longer effective, if applicable.
     */
    public final String effectiveUntil() {
        return effectiveUntil;
    }

    /**
     * <p>
     * The percent of revenue associated with revenue share detail.
     * </p>
     * 
     * @return The percent of revenue associated with revenue share detail.
     */
    public final String revenueSharePercent() {
        return revenueSharePercent;
    }

    /**
     * <p>
     * The new status to assign to the marketplace revenue share allocation.
     * </p>
     * 
     * @return The new status to assign to the marketplace revenue share allocation.
     * @see AllocationStatus
     */
    public final AllocationStatus status() {
        // The enum view is derived from the stored string on each call; statusAsString gives the
        // exact value that will be sent.
        return AllocationStatus.fromValue(status);
    }

    /**
     * <p>
     * The new status to assign to the marketplace revenue share allocation.
     * </p>
     * 
     * @return The new status to assign to the marketplace revenue share allocation.
     * @see AllocationStatus
     */
    public final String statusAsString() {
        return status;
    }

    @Override
    public Builder toBuilder() {
        // A new builder is returned on each call. Editing it and calling build() produces a
        // separate request and leaves this one untouched.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * This exposes the concrete builder type, since the Builder interface alone cannot be
     * instantiated.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        // The base hash is folded in first so that hashCode stays consistent with equals, which
        // also requires super.equals. The 31 * h steps may overflow; int wraparound is harmless
        // for hashing.
        hashCode = 31 * hashCode + super.hashCode();
        // The raw strings are hashed for the same reason equals compares them: unrecognised enum
        // values must still hash distinctly.
        hashCode = 31 * hashCode + Objects.hashCode(catalogAsString());
        hashCode = 31 * hashCode + Objects.hashCode(productId());
        hashCode = 31 * hashCode + Objects.hashCode(marketplaceRevenueShareAllocationId());
        hashCode = 31 * hashCode + Objects.hashCode(marketplaceRevenueShareRevision());
        hashCode = 31 * hashCode + Objects.hashCode(clientToken());
        hashCode = 31 * hashCode + Objects.hashCode(effectiveFrom());
        hashCode = 31 * hashCode + Objects.hashCode(effectiveUntil());
        hashCode = 31 * hashCode + Objects.hashCode(revenueSharePercent());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both halves must hold: super.equals covers state kept by the base request (such as
        // override configuration), while equalsBySdkFields compares only the members listed in
        // SDK_FIELDS.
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
        // The class is final, so this instanceof test accepts exactly this type and keeps equals
        // symmetric.
        if (!(obj instanceof UpdateMarketplaceRevenueShareAllocationRequest)) {
            return false;
        }
        UpdateMarketplaceRevenueShareAllocationRequest other = (UpdateMarketplaceRevenueShareAllocationRequest) obj;
        // Comparison uses the raw strings, not the enum views, so two requests with different
        // unrecognised catalog or status values never compare equal through a shared enum mapping.
        return Objects.equals(catalogAsString(), other.catalogAsString())
                && Objects.equals(productId(), other.productId())
                && Objects.equals(marketplaceRevenueShareAllocationId(), other.marketplaceRevenueShareAllocationId())
                && Objects.equals(marketplaceRevenueShareRevision(), other.marketplaceRevenueShareRevision())
                && Objects.equals(clientToken(), other.clientToken())
                && Objects.equals(effectiveFrom(), other.effectiveFrom())
                && Objects.equals(effectiveUntil(), other.effectiveUntil())
                && Objects.equals(revenueSharePercent(), other.revenueSharePercent())
                && Objects.equals(statusAsString(), other.statusAsString());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Every member, including the client token, appears in this output, so anything logging it
        // will expose those values.
        return ToString.builder("UpdateMarketplaceRevenueShareAllocationRequest").add("Catalog", catalogAsString())
                .add("ProductId", productId())
                .add("MarketplaceRevenueShareAllocationId", marketplaceRevenueShareAllocationId())
                .add("MarketplaceRevenueShareRevision", marketplaceRevenueShareRevision())
                .add("ClientToken", clientToken()).add("EffectiveFrom", effectiveFrom())
                .add("EffectiveUntil", effectiveUntil()).add("RevenueSharePercent", revenueSharePercent())
                .add("Status", statusAsString()).build();
    }

    /**
     * An unknown name or an unset member yields Optional.empty(). Every member is a String, so a
     * clazz that cannot hold a String throws ClassCastException whenever the member has a value.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "Catalog":
            return Optional.ofNullable(clazz.cast(catalogAsString()));
        case "ProductId":
            return Optional.ofNullable(clazz.cast(productId()));
        case "MarketplaceRevenueShareAllocationId":
            return Optional.ofNullable(clazz.cast(marketplaceRevenueShareAllocationId()));
        case "MarketplaceRevenueShareRevision":
            return Optional.ofNullable(clazz.cast(marketplaceRevenueShareRevision()));
        case "ClientToken":
            return Optional.ofNullable(clazz.cast(clientToken()));
        case "EffectiveFrom":
            return Optional.ofNullable(clazz.cast(effectiveFrom()));
        case "EffectiveUntil":
            return Optional.ofNullable(clazz.cast(effectiveUntil()));
        case "RevenueSharePercent":
            return Optional.ofNullable(clazz.cast(revenueSharePercent()));
        case "Status":
            return Optional.ofNullable(clazz.cast(statusAsString()));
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
     * The map is filled as a HashMap and then wrapped as unmodifiable, so callers of
     * sdkFieldNameToField cannot add or remove entries. Its keys must match the memberName of each
     * field.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("Catalog", CATALOG_FIELD);
        map.put("ProductId", PRODUCT_ID_FIELD);
        map.put("MarketplaceRevenueShareAllocationId", MARKETPLACE_REVENUE_SHARE_ALLOCATION_ID_FIELD);
        map.put("MarketplaceRevenueShareRevision", MARKETPLACE_REVENUE_SHARE_REVISION_FIELD);
        map.put("ClientToken", CLIENT_TOKEN_FIELD);
        map.put("EffectiveFrom", EFFECTIVE_FROM_FIELD);
        map.put("EffectiveUntil", EFFECTIVE_UNTIL_FIELD);
        map.put("RevenueSharePercent", REVENUE_SHARE_PERCENT_FIELD);
        map.put("Status", STATUS_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * The untyped function is only ever applied to instances of this request; passing anything
     * else fails with ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<UpdateMarketplaceRevenueShareAllocationRequest, T> g) {
        return obj -> g.apply((UpdateMarketplaceRevenueShareAllocationRequest) obj);
    }

    /**
     * The untyped consumer expects a Builder as its first argument; any other object fails with
     * ClassCastException.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Builders are mutable and not safe to share across threads; build a request first and share
     * the immutable result instead.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends PartnerCentralRevenueMeasurementRequest.Builder,
            SdkPojo,
            CopyableBuilder<Builder, UpdateMarketplaceRevenueShareAllocationRequest> {
        /**
         * <p>
         * The catalog to associate with the marketplace revenue share allocation.
         * </p>
         * 
         * @param catalog
         *        The catalog to associate with the marketplace revenue share allocation.
         * @see CatalogName
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see CatalogName
         */
        Builder catalog(String catalog);

        /**
         * <p>
         * The catalog to associate with the marketplace revenue share allocation.
         * </p>
         * 
         * @param catalog
         *        The catalog to associate with the marketplace revenue share allocation.
         * @see CatalogName
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see CatalogName
         */
        Builder catalog(CatalogName catalog);

        /**
         * <p>
         * The product identifier of the product to which the allocation attaches to.
         * </p>
         * 
         * @param productId
         *        The product identifier of the product to which the allocation attaches to.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder productId(String productId);

        /**
         * <p>
         * The identifier of the marketplace revenue share allocation.
         * </p>
         * 
         * @param marketplaceRevenueShareAllocationId
         *        The identifier of the marketplace revenue share allocation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder marketplaceRevenueShareAllocationId(String marketplaceRevenueShareAllocationId);

        /**
         * <p>
         * The revision number of the allocation resource.
         * </p>
         * 
         * @param marketplaceRevenueShareRevision
         *        The revision number of the allocation resource.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder marketplaceRevenueShareRevision(String marketplaceRevenueShareRevision);

        /**
         * <p>
         * A unique client token provided for ensuring request idempotency.
         * </p>
         * 
         * @param clientToken
         *        A unique client token provided for ensuring request idempotency.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder clientToken(String clientToken);

        /**
         * <p>
         * The date from which the allocation is effective.
         * </p>
         * 
         * @param effectiveFrom
         *        The date from which the allocation is effective.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder effectiveFrom(String effectiveFrom);

        /**
         * <p>
         * The date after which the allocation is no longer effective, if applicable.
         * </p>
         * 
         * @param effectiveUntil
         *        The date after which the allocation is no longer effective, if applicable.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder effectiveUntil(String effectiveUntil);

        /**
         * <p>
         * The percent of revenue associated with revenue share detail.
         * </p>
         * 
         * @param revenueSharePercent
         *        The percent of revenue associated with revenue share detail.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder revenueSharePercent(String revenueSharePercent);

        /**
         * <p>
         * The new status to assign to the marketplace revenue share allocation.
         * </p>
         * 
         * @param status
         *        The new status to assign to the marketplace revenue share allocation.
         * @see AllocationStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see AllocationStatus
         */
        Builder status(String status);

        /**
         * <p>
         * The new status to assign to the marketplace revenue share allocation.
         * </p>
         * 
         * @param status
         *        The new status to assign to the marketplace revenue share allocation.
         * @see AllocationStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see AllocationStatus
         */
        Builder status(AllocationStatus status);

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    static final class BuilderImpl extends PartnerCentralRevenueMeasurementRequest.BuilderImpl implements Builder {
        private String catalog;

        private String productId;

        private String marketplaceRevenueShareAllocationId;

        private String marketplaceRevenueShareRevision;

        private String clientToken;

        private String effectiveFrom;

        private String effectiveUntil;

        private String revenueSharePercent;

        private String status;

        private BuilderImpl() {
        }

        /**
         * The private fields are read directly rather than through catalog() or status(), and
         * passed to the String overloads. Raw values, including unrecognised ones, survive
         * toBuilder() unchanged.
         */
        private BuilderImpl(UpdateMarketplaceRevenueShareAllocationRequest model) {
            // The base state, such as override configuration, is copied first so that toBuilder()
            // keeps it.
            super(model);
            catalog(model.catalog);
            productId(model.productId);
            marketplaceRevenueShareAllocationId(model.marketplaceRevenueShareAllocationId);
            marketplaceRevenueShareRevision(model.marketplaceRevenueShareRevision);
            clientToken(model.clientToken);
            effectiveFrom(model.effectiveFrom);
            effectiveUntil(model.effectiveUntil);
            revenueSharePercent(model.revenueSharePercent);
            status(model.status);
        }

        /**
         * These bean-style accessors work directly on the same fields as the fluent methods and
         * bypass enum conversion; they exist alongside the fluent API for bean-based population.
         */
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

        @Override
        public final Builder catalog(CatalogName catalog) {
            // Passing null clears the stored catalog instead of failing. Otherwise the enum is
            // converted with toString and stored as a plain string.
            this.catalog(catalog == null ? null : catalog.toString());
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

        public final String getMarketplaceRevenueShareRevision() {
            return marketplaceRevenueShareRevision;
        }

        public final void setMarketplaceRevenueShareRevision(String marketplaceRevenueShareRevision) {
            this.marketplaceRevenueShareRevision = marketplaceRevenueShareRevision;
        }

        @Override
        public final Builder marketplaceRevenueShareRevision(String marketplaceRevenueShareRevision) {
            this.marketplaceRevenueShareRevision = marketplaceRevenueShareRevision;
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
            // Passing null clears the status. A non-null enum is stored through the String
            // overload, so both overloads end in the same field.
            this.status(status == null ? null : status.toString());
            return this;
        }

        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            // The override only narrows the return type to this Builder so that chaining keeps the
            // request-specific setters in view; the state is held by the base builder.
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            // The same narrowing as the other overload; the consumer is handed to the base builder
            // unchanged.
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        @Override
        public UpdateMarketplaceRevenueShareAllocationRequest build() {
            // No member is checked here. Missing identifiers, a missing revision or malformed
            // values pass through to the service unvalidated.
            return new UpdateMarketplaceRevenueShareAllocationRequest(this);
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
