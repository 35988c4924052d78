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

public final class CreateMarketplaceRevenueShareAllocationRequest extends PartnerCentralRevenueMeasurementRequest
        implements
        ToCopyableBuilder<CreateMarketplaceRevenueShareAllocationRequest.Builder, CreateMarketplaceRevenueShareAllocationRequest> {
    private static final SdkField<String> CATALOG_FIELD = SdkField.builder(MarshallingType.STRING).memberName("Catalog")
            .getter(getter(CreateMarketplaceRevenueShareAllocationRequest::catalogAsString))
            .setter(setter(Builder::catalog))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Catalog").build()).build();

    private static final SdkField<String> PRODUCT_ID_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("ProductId").getter(getter(CreateMarketplaceRevenueShareAllocationRequest::productId))
            .setter(setter(Builder::productId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ProductId").build()).build();

    private static final SdkField<String> CLIENT_TOKEN_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("ClientToken").getter(getter(CreateMarketplaceRevenueShareAllocationRequest::clientToken))
            .setter(setter(Builder::clientToken))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ClientToken").build(),
                    DefaultValueTrait.idempotencyToken()).build();

    private static final SdkField<String> EFFECTIVE_FROM_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("EffectiveFrom").getter(getter(CreateMarketplaceRevenueShareAllocationRequest::effectiveFrom))
            .setter(setter(Builder::effectiveFrom))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("EffectiveFrom").build())
            .build();

    private static final SdkField<String> EFFECTIVE_UNTIL_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("EffectiveUntil").getter(getter(CreateMarketplaceRevenueShareAllocationRequest::effectiveUntil))
            .setter(setter(Builder::effectiveUntil))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("EffectiveUntil").build())
            .build();

    private static final SdkField<String> REVENUE_SHARE_PERCENT_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("RevenueSharePercent")
            .getter(getter(CreateMarketplaceRevenueShareAllocationRequest::revenueSharePercent))
            .setter(setter(Builder::revenueSharePercent))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("RevenueSharePercent").build())
            .build();

    /**
     * This list fixes the order in which the fields are walked when marshalling, copying and
     * comparing by field. Any new member must be added here, to SDK_NAME_TO_FIELD, to
     * getValueForField, to equalsBySdkFields, to hashCode and to toString, or it is silently left
     * out of that step.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(CATALOG_FIELD,
            PRODUCT_ID_FIELD, CLIENT_TOKEN_FIELD, EFFECTIVE_FROM_FIELD, EFFECTIVE_UNTIL_FIELD, REVENUE_SHARE_PERCENT_FIELD));

    /**
     * This must stay below the field constants. Static initializers run in source order, so moving
     * it above them would fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String catalog;

    private final String productId;

    private final String clientToken;

    private final String effectiveFrom;

    private final String effectiveUntil;

    private final String revenueSharePercent;

    /**
     * Copies the builder's current values by reference. Changes made to the builder after build()
     * do not reach this instance, so one builder can produce several differing requests.
     */
    private CreateMarketplaceRevenueShareAllocationRequest(BuilderImpl builder) {
        super(builder);
        this.catalog = builder.catalog;
        this.productId = builder.productId;
        this.clientToken = builder.clientToken;
        this.effectiveFrom = builder.effectiveFrom;
        this.effectiveUntil = builder.effectiveUntil;
        this.revenueSharePercent = builder.revenueSharePercent;
    }

    /**
     * <p>
     * The catalog from which the allocation with is being created.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #catalog} will
     * return {@link CatalogName#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #catalogAsString}.
     * </p>
     * 
     * @return The catalog from which the allocation with is being created.
     * @see CatalogName
     */
    public final CatalogName catalog() {
        // The raw string is what gets stored. A value this SDK does not know maps to
        // UNKNOWN_TO_SDK_VERSION here, while catalogAsString still returns the original text.
        return CatalogName.fromValue(catalog);
    }

    /**
     * <p>
     * The catalog from which the allocation with is being created.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #catalog} will
     * return {@link CatalogName#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #catalogAsString}.
     * </p>
     * 
     * @return The catalog from which the allocation with is being created.
     * @see CatalogName
     */
    public final String catalogAsString() {
        return catalog;
    }

    /**
     * <p>
     * The unique identifier of the product.
     * </p>
     * 
     * @return The unique identifier of the product.
     */
    public final String productId() {
        return productId;
    }

    /**
     * <p>
     * A client token is a unique, case-sensitive string. To make an idempotent API request
     * using one of these actions, specify a client token in the request.
     * </p>
     * <p>
     * Do not reuse the same client token for other API requests.
     * </p>
     * <note>
     * <p>
     * If you don’t provide this token, the SDK automatically generates one.
     * </p>
     * </note>
     * 
     * @return A client token is a unique, case-sensitive string. To make an idempotent API
     *         request using one of these actions, specify a client token in the request.</p>
     *         <p>
     *         Do not reuse the same client token for other API requests.
     *         </p>
     *         <note>
     *         <p>
     *         If you don’t provide this token, the SDK automatically generates one.
     *         </p>
     */
    public final String clientToken() {
        return clientToken;
    }

    /**
     * <p>
     * The start date of the allocation.
     * </p>
     * 
     * @return The start date of the allocation.
     */
    public final String effectiveFrom() {
        // Dates are held as plain strings and are not parsed or checked here. A malformed or
        // reversed range only fails when the service rejects it.
        return effectiveFrom;
    }

    /**
     * <p>
     * The end date of the allocation.
     * </p>
     * 
     * @return The end date of the allocation.
     */
    public final String effectiveUntil() {
        return effectiveUntil;
    }

    /**
     * <p>
     * The allocation percentage.
     * </p>
     * 
     * @return The allocation percentage.
     */
    public final String revenueSharePercent() {
        // The percentage is also kept as a string, with no range or number check on the client
        // side, so values like "150" or "abc" are sent as given.
        return revenueSharePercent;
    }

    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Returns the implementation class. Its get/set pairs let bean-style tooling fill a builder
     * without going through the fluent methods.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        // Each step multiplies by 31 and adds the next hash; a null member adds 0. For example,
        // with a base hash of 0 and only catalog "X" (hash 88) set, the running value goes 31,
        // then 31*31+88 = 1049, and continues with 31 times that for each later member.
        hashCode = 31 * hashCode + super.hashCode();
        // The raw catalog string is hashed, not the enum. Two requests holding different
        // unrecognized catalog values therefore stay distinct, even though both report
        // UNKNOWN_TO_SDK_VERSION. equalsBySdkFields follows the same rule, which keeps equals and
        // hashCode consistent.
        hashCode = 31 * hashCode + Objects.hashCode(catalogAsString());
        hashCode = 31 * hashCode + Objects.hashCode(productId());
        hashCode = 31 * hashCode + Objects.hashCode(clientToken());
        hashCode = 31 * hashCode + Objects.hashCode(effectiveFrom());
        hashCode = 31 * hashCode + Objects.hashCode(effectiveUntil());
        hashCode = 31 * hashCode + Objects.hashCode(revenueSharePercent());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // super.equals covers what the base request holds, such as the override configuration.
        // equalsBySdkFields compares only the six payload members, so two requests with different
        // override settings can match there and still differ here.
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
        if (!(obj instanceof CreateMarketplaceRevenueShareAllocationRequest)) {
            return false;
        }
        CreateMarketplaceRevenueShareAllocationRequest other = (CreateMarketplaceRevenueShareAllocationRequest) obj;
        return Objects.equals(catalogAsString(), other.catalogAsString())
                && Objects.equals(productId(), other.productId()) && Objects.equals(clientToken(), other.clientToken())
                && Objects.equals(effectiveFrom(), other.effectiveFrom())
                && Objects.equals(effectiveUntil(), other.effectiveUntil())
                && Objects.equals(revenueSharePercent(), other.revenueSharePercent());
    }

    @Override
    public final String toString() {
        return ToString.builder("CreateMarketplaceRevenueShareAllocationRequest").add("Catalog", catalogAsString())
                .add("ProductId", productId()).add("ClientToken", clientToken()).add("EffectiveFrom", effectiveFrom())
                .add("EffectiveUntil", effectiveUntil()).add("RevenueSharePercent", revenueSharePercent()).build();
    }

    /**
     * Looks up a member by its wire name. An unknown name gives an empty Optional, and so does a
     * member that is null. clazz.cast throws ClassCastException if a type other than String (or a
     * supertype of it) is asked for, because every member here is a String.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "Catalog":
                return Optional.ofNullable(clazz.cast(catalogAsString()));
            case "ProductId":
                return Optional.ofNullable(clazz.cast(productId()));
            case "ClientToken":
                return Optional.ofNullable(clazz.cast(clientToken()));
            case "EffectiveFrom":
                return Optional.ofNullable(clazz.cast(effectiveFrom()));
            case "EffectiveUntil":
                return Optional.ofNullable(clazz.cast(effectiveUntil()));
            case "RevenueSharePercent":
                return Optional.ofNullable(clazz.cast(revenueSharePercent()));
            default:
                return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        // The same shared unmodifiable list is returned every time, so callers cannot alter the
        // field set.
        return SDK_FIELDS;
    }

    @Override
    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("Catalog", CATALOG_FIELD);
        map.put("ProductId", PRODUCT_ID_FIELD);
        map.put("ClientToken", CLIENT_TOKEN_FIELD);
        map.put("EffectiveFrom", EFFECTIVE_FROM_FIELD);
        map.put("EffectiveUntil", EFFECTIVE_UNTIL_FIELD);
        map.put("RevenueSharePercent", REVENUE_SHARE_PERCENT_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the untyped form SdkField needs. The cast fails with
     * ClassCastException if the field is read from an object of another type.
     */
    private static <T> Function<Object, T> getter(Function<CreateMarketplaceRevenueShareAllocationRequest, T> g) {
        return obj -> g.apply((CreateMarketplaceRevenueShareAllocationRequest) obj);
    }

    /**
     * Same adaptation for setters. The target must be a Builder, because the fields are written
     * into a builder, never into the immutable request.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * A builder is mutable and must not be shared across threads without outside locking. Each
     * thread should use its own builder, or build() first and share the immutable request.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends PartnerCentralRevenueMeasurementRequest.Builder,
            SdkPojo,
            CopyableBuilder<Builder, CreateMarketplaceRevenueShareAllocationRequest> {
        /**
         * <p>
         * The catalog from which the allocation with is being created.
         * </p>
         * 
         * @param catalog
         *        The catalog from which the allocation with is being created.
         * @see CatalogName
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see CatalogName
         */
        Builder catalog(String catalog);

        /**
         * <p>
         * The catalog from which the allocation with is being created.
         * </p>
         * 
         * @param catalog
         *        The catalog from which the allocation with is being created.
         * @see CatalogName
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see CatalogName
         */
        Builder catalog(CatalogName catalog);

        /**
         * <p>
         * The unique identifier of the product.
         * </p>
         * 
         * @param productId
         *        The unique identifier of the product.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder productId(String productId);

        /**
         * <p>
         * A client token is a unique, case-sensitive string. To make an idempotent API
         * request using one of these actions, specify a client token in the request.
         * </p>
         * <p>
         * Do not reuse the same client token for other API requests.
         * </p>
         * <note>
         * <p>
         * If you don’t provide this token, the SDK automatically generates one.
         * </p>
         * </note>
         * 
         * @param clientToken
         *        A client token is a unique, case-sensitive string. To make an idempotent
         *        API request using one of these actions, specify a client token in the request.</p>
         *        <p>
         *        Do not reuse the same client token for other API requests.
         *        </p>
         *        <note>
         *        <p>
         *        If you don’t provide this token, the SDK automatically generates one.
         *        </p>
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder clientToken(String clientToken);

        /**
         * <p>
         * The start date of the allocation.
         * </p>
         * 
         * @param effectiveFrom
         *        The start date of the allocation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder effectiveFrom(String effectiveFrom);

        /**
         * <p>
         * The end date of the allocation.
         * </p>
         * 
         * @param effectiveUntil
         *        The end date of the allocation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder effectiveUntil(String effectiveUntil);

        /**
         * <p>
         * The allocation percentage.
         * </p>
         * 
         * @param revenueSharePercent
         *        The allocation percentage.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder revenueSharePercent(String revenueSharePercent);

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    static final class BuilderImpl extends PartnerCentralRevenueMeasurementRequest.BuilderImpl implements Builder {
        private String catalog;

        private String productId;

        private String clientToken;

        private String effectiveFrom;

        private String effectiveUntil;

        private String revenueSharePercent;

        private BuilderImpl() {
        }

        /**
         * Seeds a new builder from an existing request, including the base request state through
         * super. Reading the raw catalog field keeps an unrecognized catalog value intact instead
         * of collapsing it to UNKNOWN_TO_SDK_VERSION.
         */
        private BuilderImpl(CreateMarketplaceRevenueShareAllocationRequest model) {
            super(model);
            catalog(model.catalog);
            productId(model.productId);
            clientToken(model.clientToken);
            effectiveFrom(model.effectiveFrom);
            effectiveUntil(model.effectiveUntil);
            revenueSharePercent(model.revenueSharePercent);
        }

        /**
         * The get/set pairs and the fluent methods write the same field. Whichever runs last wins.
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
            // A null enum clears the catalog instead of throwing. Otherwise the enum's string form
            // is stored, so both catalog overloads end up holding the same wire text.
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
        public CreateMarketplaceRevenueShareAllocationRequest build() {
            return new CreateMarketplaceRevenueShareAllocationRequest(this);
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
