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

public final class CreateMarketplaceRevenueShareResponse extends PartnerCentralRevenueMeasurementResponse implements
        ToCopyableBuilder<CreateMarketplaceRevenueShareResponse.Builder, CreateMarketplaceRevenueShareResponse> {
    /**
     * Each SdkField ties a wire member name to a getter on this class and a setter on Builder.
     * That pairing is what lets the generic marshaller fill a builder from a response payload and
     * read values back out without reflection.
     */
    private static final SdkField<String> PRODUCT_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ProductId").getter(getter(CreateMarketplaceRevenueShareResponse::productId))
            .setter(setter(Builder::productId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ProductId").build()).build();

    private static final SdkField<String> ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Arn")
            .getter(getter(CreateMarketplaceRevenueShareResponse::arn)).setter(setter(Builder::arn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Arn").build()).build();

    /**
     * The getter is catalogAsString rather than catalog, so unknown catalog values are kept
     * exactly as the service sent them. Switching it to catalog() would route them through
     * CatalogName.fromValue and lose that raw text.
     */
    private static final SdkField<String> CATALOG_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("Catalog").getter(getter(CreateMarketplaceRevenueShareResponse::catalogAsString))
            .setter(setter(Builder::catalog))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Catalog").build()).build();

    private static final SdkField<String> PRODUCT_CODE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ProductCode").getter(getter(CreateMarketplaceRevenueShareResponse::productCode))
            .setter(setter(Builder::productCode))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ProductCode").build()).build();

    private static final SdkField<String> PRODUCT_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ProductName").getter(getter(CreateMarketplaceRevenueShareResponse::productName))
            .setter(setter(Builder::productName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ProductName").build()).build();

    private static final SdkField<Instant> CREATED_DATE_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("CreatedDate")
            .getter(getter(CreateMarketplaceRevenueShareResponse::createdDate))
            .setter(setter(Builder::createdDate))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("CreatedDate").build())
            .build();

    private static final SdkField<Instant> LAST_MODIFIED_DATE_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("LastModifiedDate")
            .getter(getter(CreateMarketplaceRevenueShareResponse::lastModifiedDate))
            .setter(setter(Builder::lastModifiedDate))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("LastModifiedDate").build())
            .build();

    private static final SdkField<Integer> REVISION_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("Revision").getter(getter(CreateMarketplaceRevenueShareResponse::revision))
            .setter(setter(Builder::revision))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Revision").build()).build();

    /**
     * The order of this list is the order the generic SdkPojo code walks the fields. It is
     * unmodifiable because one shared instance is handed out by sdkFields() on both the response
     * and its builder.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(PRODUCT_ID_FIELD, ARN_FIELD, CATALOG_FIELD, PRODUCT_CODE_FIELD,
                    PRODUCT_NAME_FIELD, CREATED_DATE_FIELD, LAST_MODIFIED_DATE_FIELD, REVISION_FIELD));

    /**
     * This depends on the field constants above being initialised first. Static initialisers run
     * in textual order, so moving this line above them would put nulls into the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String productId;

    private final String arn;

    private final String catalog;

    private final String productCode;

    private final String productName;

    private final Instant createdDate;

    private final Instant lastModifiedDate;

    private final Integer revision;

    /**
     * Copies the builder's values one by one. A later change to the builder therefore does not
     * reach an already built response.
     */
    private CreateMarketplaceRevenueShareResponse(BuilderImpl builder) {
        super(builder);
        this.productId = builder.productId;
        this.arn = builder.arn;
        this.catalog = builder.catalog;
        this.productCode = builder.productCode;
        this.productName = builder.productName;
        this.createdDate = builder.createdDate;
        this.lastModifiedDate = builder.lastModifiedDate;
        this.revision = builder.revision;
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
     * The Amazon Resource Name (ARN) of the revenue share.
     * </p>
     * 
     * @return The Amazon Resource Name (ARN) of the revenue share.
     */
    public final String arn() {
        return arn;
    }

    /**
     * <p>
     * The catalog in which the product exists.
     * </p>
     * <p>
     * The raw value returned by the service is available from {@link #catalogAsString}.
     * </p>
     * 
     * @return The catalog in which the product exists.
     * @see CatalogName
     */
    public final CatalogName catalog() {
        // Maps the raw string onto the enum. When the service returns a value this client's
        // CatalogName does not define, read catalogAsString() to get the raw text. The stored
        // field is always that raw string.
        return CatalogName.fromValue(catalog);
    }

    /**
     * <p>
     * The catalog in which the product exists, as the raw value returned by the service.
     * </p>
     * 
     * @return The catalog in which the product exists.
     * @see CatalogName
     */
    public final String catalogAsString() {
        return catalog;
    }

    /**
     * <p>
     * The product code associated with the product.
     * </p>
     * 
     * @return The product code associated with the product.
     */
    public final String productCode() {
        return productCode;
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
     * The date and time when the product was created.
     * </p>
     * 
     * @return The date and time when the product was created.
     */
    public final Instant createdDate() {
        return createdDate;
    }

    /**
     * <p>
     * The date and time when the product was last modified.
     * </p>
     * 
     * @return The date and time when the product was last modified.
     */
    public final Instant lastModifiedDate() {
        return lastModifiedDate;
    }

    /**
     * <p>
     * The revision number of the product.
     * </p>
     * 
     * @return The revision number of the product.
     */
    public final Integer revision() {
        return revision;
    }

    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder type so serialization frameworks can create instances through
     * its get/set pair accessors.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // This is the standard 31-multiplier fold over super.hashCode() and every member. A field
        // added to equalsBySdkFields must also be added here, or equal objects could hash
        // differently. Catalog is hashed by its raw string, matching equals.
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(productId());
        hashCode = 31 * hashCode + Objects.hashCode(arn());
        hashCode = 31 * hashCode + Objects.hashCode(catalogAsString());
        hashCode = 31 * hashCode + Objects.hashCode(productCode());
        hashCode = 31 * hashCode + Objects.hashCode(productName());
        hashCode = 31 * hashCode + Objects.hashCode(createdDate());
        hashCode = 31 * hashCode + Objects.hashCode(lastModifiedDate());
        hashCode = 31 * hashCode + Objects.hashCode(revision());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the base response state and the modelled members must match. Comparing only the
        // members is what equalsBySdkFields is for.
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
        // This instanceof check also covers null. The explicit null check above simply returns
        // early.
        if (!(obj instanceof CreateMarketplaceRevenueShareResponse)) {
            return false;
        }
        CreateMarketplaceRevenueShareResponse other = (CreateMarketplaceRevenueShareResponse) obj;
        return Objects.equals(productId(), other.productId()) && Objects.equals(arn(), other.arn())
                && Objects.equals(catalogAsString(), other.catalogAsString())
                && Objects.equals(productCode(), other.productCode()) && Objects.equals(productName(), other.productName())
                && Objects.equals(createdDate(), other.createdDate())
                && Objects.equals(lastModifiedDate(), other.lastModifiedDate())
                && Objects.equals(revision(), other.revision());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        return ToString.builder("CreateMarketplaceRevenueShareResponse").add("ProductId", productId()).add("Arn", arn())
                .add("Catalog", catalogAsString()).add("ProductCode", productCode()).add("ProductName", productName())
                .add("CreatedDate", createdDate()).add("LastModifiedDate", lastModifiedDate()).add("Revision", revision())
                .build();
    }

    /**
     * Looks a value up by its wire member name. An unknown name gives Optional.empty(), and so
     * does a known member whose value is null. If clazz does not match the member's type,
     * clazz.cast throws ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "ProductId":
            return Optional.ofNullable(clazz.cast(productId()));
        case "Arn":
            return Optional.ofNullable(clazz.cast(arn()));
        case "Catalog":
            // Returns the raw string, not the enum, so callers should ask for String.class here.
            return Optional.ofNullable(clazz.cast(catalogAsString()));
        case "ProductCode":
            return Optional.ofNullable(clazz.cast(productCode()));
        case "ProductName":
            return Optional.ofNullable(clazz.cast(productName()));
        case "CreatedDate":
            return Optional.ofNullable(clazz.cast(createdDate()));
        case "LastModifiedDate":
            return Optional.ofNullable(clazz.cast(lastModifiedDate()));
        case "Revision":
            return Optional.ofNullable(clazz.cast(revision()));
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
     * Keys must be the same strings used in memberName(...) above and in getValueForField. A
     * mismatch would make name-based lookups miss the field without any error.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("ProductId", PRODUCT_ID_FIELD);
        map.put("Arn", ARN_FIELD);
        map.put("Catalog", CATALOG_FIELD);
        map.put("ProductCode", PRODUCT_CODE_FIELD);
        map.put("ProductName", PRODUCT_NAME_FIELD);
        map.put("CreatedDate", CREATED_DATE_FIELD);
        map.put("LastModifiedDate", LAST_MODIFIED_DATE_FIELD);
        map.put("Revision", REVISION_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the untyped Function that SdkField stores. The cast fails if the
     * field is applied to an object of any other class.
     */
    private static <T> Function<Object, T> getter(Function<CreateMarketplaceRevenueShareResponse, T> g) {
        return obj -> g.apply((CreateMarketplaceRevenueShareResponse) obj);
    }

    /**
     * Same adaptation for setters: the target must be a Builder, which is what the marshaller
     * passes while it populates a response.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Builder instances are mutable and must not be shared between threads without outside
     * synchronisation.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends PartnerCentralRevenueMeasurementResponse.Builder,
            SdkPojo,
            CopyableBuilder<Builder, CreateMarketplaceRevenueShareResponse> {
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
         * The Amazon Resource Name (ARN) of the revenue share.
         * </p>
         * 
         * @param arn
         *        The Amazon Resource Name (ARN) of the revenue share.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder arn(String arn);

        /**
         * <p>
         * The catalog in which the product exists.
         * </p>
         * 
         * @param catalog
         *        The catalog in which the product exists.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see CatalogName
         */
        Builder catalog(String catalog);

        /**
         * <p>
         * The catalog in which the product exists.
         * </p>
         * 
         * @param catalog
         *        The catalog in which the product exists.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see CatalogName
         */
        Builder catalog(CatalogName catalog);

        /**
         * <p>
         * The product code associated with the product.
         * </p>
         * 
         * @param productCode
         *        The product code associated with the product.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder productCode(String productCode);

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
         * The date and time when the product was created.
         * </p>
         * 
         * @param createdDate
         *        The date and time when the product was created.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdDate(Instant createdDate);

        /**
         * <p>
         * The date and time when the product was last modified.
         * </p>
         * 
         * @param lastModifiedDate
         *        The date and time when the product was last modified.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder lastModifiedDate(Instant lastModifiedDate);

        /**
         * <p>
         * The revision number of the product.
         * </p>
         * 
         * @param revision
         *        The revision number of the product.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder revision(Integer revision);
    }

    /**
     * Holds the members as plain nullable fields until build(). The getX/setX pairs mirror the
     * fluent methods for bean-style access, and the fluent methods return this so calls can be
     * chained.
     */
    static final class BuilderImpl extends PartnerCentralRevenueMeasurementResponse.BuilderImpl implements Builder {
        private String productId;

        private String arn;

        private String catalog;

        private String productCode;

        private String productName;

        private Instant createdDate;

        private Instant lastModifiedDate;

        private Integer revision;

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters, so any logic later added to them also applies when a
         * response is copied. The raw catalog string is copied, which keeps unknown values intact.
         */
        private BuilderImpl(CreateMarketplaceRevenueShareResponse model) {
            super(model);
            productId(model.productId);
            arn(model.arn);
            catalog(model.catalog);
            productCode(model.productCode);
            productName(model.productName);
            createdDate(model.createdDate);
            lastModifiedDate(model.lastModifiedDate);
            revision(model.revision);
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
            // Stores the enum's string form, and a null enum clears the value. The field always
            // holds the wire string, whichever overload was used.
            this.catalog(catalog == null ? null : catalog.toString());
            return this;
        }

        public final String getProductCode() {
            return productCode;
        }

        public final void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        @Override
        public final Builder productCode(String productCode) {
            this.productCode = productCode;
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

        public final Integer getRevision() {
            return revision;
        }

        public final void setRevision(Integer revision) {
            this.revision = revision;
        }

        @Override
        public final Builder revision(Integer revision) {
            this.revision = revision;
            return this;
        }

        @Override
        public CreateMarketplaceRevenueShareResponse build() {
            return new CreateMarketplaceRevenueShareResponse(this);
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
