/*
 * Immutable request object that carries four string values, catalog, productId, deliveryOptionType
 * and jobId, each marked to be placed in the request URI path. Callers fill a mutable BuilderImpl
 * through the Builder interface and call build(), which copies the builder's fields into the
 * request's final fields; toBuilder() goes the other way. The static SdkField descriptors pair
 * each member name with a getter on the request and a setter on the builder, so generic
 * marshalling code can read and write values through sdkFields() without knowing this class. The
 * delivery option is always stored as a raw string; the enum form is derived on demand.
 */
package software.amazon.awssdk.services.marketplacedeployment.model;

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
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class GetDeploymentConfigurationJobRequest extends MarketplaceDeploymentRequest implements
        ToCopyableBuilder<GetDeploymentConfigurationJobRequest.Builder, GetDeploymentConfigurationJobRequest> {
    /**
     * Field descriptor for catalog: the getter reads from a built request and the setter writes
     * into a Builder, and the PATH location trait places the value into the URI path segment named
     * "catalog".
     */
    private static final SdkField<String> CATALOG_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("catalog").getter(getter(GetDeploymentConfigurationJobRequest::catalog))
            .setter(setter(Builder::catalog))
            .traits(LocationTrait.builder().location(MarshallLocation.PATH).locationName("catalog").build()).build();

    private static final SdkField<String> PRODUCT_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("productId").getter(getter(GetDeploymentConfigurationJobRequest::productId))
            .setter(setter(Builder::productId))
            .traits(LocationTrait.builder().location(MarshallLocation.PATH).locationName("productId").build()).build();

    /**
     * Its getter is deliveryOptionTypeAsString rather than the enum accessor, so the raw string is
     * what gets marshalled, including values that DeliveryOptionType may not list.
     */
    private static final SdkField<String> DELIVERY_OPTION_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("deliveryOptionType").getter(getter(GetDeploymentConfigurationJobRequest::deliveryOptionTypeAsString))
            .setter(setter(Builder::deliveryOptionType))
            .traits(LocationTrait.builder().location(MarshallLocation.PATH).locationName("deliveryOptionType").build()).build();

    private static final SdkField<String> JOB_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("jobId")
            .getter(getter(GetDeploymentConfigurationJobRequest::jobId)).setter(setter(Builder::jobId))
            .traits(LocationTrait.builder().location(MarshallLocation.PATH).locationName("jobId").build()).build();

    /**
     * Static initializers run in textual order, so this list and the map below must stay after the
     * four field constants; moved above them, they would capture null entries.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(CATALOG_FIELD, PRODUCT_ID_FIELD, DELIVERY_OPTION_TYPE_FIELD, JOB_ID_FIELD));

    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String catalog;

    private final String productId;

    private final String deliveryOptionType;

    private final String jobId;

    /**
     * The fields are copied once at construction, so later calls on the same builder do not change
     * this request; super(builder) carries over the override configuration held by the parent
     * builder.
     */
    private GetDeploymentConfigurationJobRequest(BuilderImpl builder) {
        super(builder);
        this.catalog = builder.catalog;
        this.productId = builder.productId;
        this.deliveryOptionType = builder.deliveryOptionType;
        this.jobId = builder.jobId;
    }

    /**
     * Returns the value of the Catalog property for this object.
     * 
     * @return The value of the Catalog property for this object.
     */
    public final String catalog() {
        return catalog;
    }

    /**
     * Returns the value of the ProductId property for this object.
     * 
     * @return The value of the ProductId property for this object.
     */
    public final String productId() {
        return productId;
    }

    /**
     * Returns the value of the DeliveryOptionType property for this object as an enum. The raw value is available
     * from {@link #deliveryOptionTypeAsString}.
     * 
     * @return The value of the DeliveryOptionType property for this object.
     * @see DeliveryOptionType
     */
    public final DeliveryOptionType deliveryOptionType() {
        // The enum is recomputed from the stored string on every call; equality, hashing and
        // marshalling all use the raw string instead.
        return DeliveryOptionType.fromValue(deliveryOptionType);
    }

    /**
     * Returns the raw value of the DeliveryOptionType property for this object.
     * 
     * @return The value of the DeliveryOptionType property for this object.
     * @see DeliveryOptionType
     */
    public final String deliveryOptionTypeAsString() {
        return deliveryOptionType;
    }

    /**
     * Returns the value of the JobId property for this object.
     * 
     * @return The value of the JobId property for this object.
     */
    public final String jobId() {
        return jobId;
    }

    @Override
    public Builder toBuilder() {
        // A new builder is filled from this request's fields, so changing it leaves this request
        // untouched.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder type, whose bean-style getX/setX pairs mirror the fluent
     * setters.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Combines the parent hash, which covers the override configuration, with the four fields
        // using the 31 multiplier; a null field adds 0, so with every field null and a parent hash
        // h the result is (31 + h) * 31^4, in int arithmetic that may wrap.
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(catalog());
        hashCode = 31 * hashCode + Objects.hashCode(productId());
        hashCode = 31 * hashCode + Objects.hashCode(deliveryOptionTypeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(jobId());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both parts must agree: the parent comparison covers the override configuration, while
        // equalsBySdkFields compares only the four member values.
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
        // Because the class is final, this instanceof test accepts only this exact type.
        if (!(obj instanceof GetDeploymentConfigurationJobRequest)) {
            return false;
        }
        GetDeploymentConfigurationJobRequest other = (GetDeploymentConfigurationJobRequest) obj;
        // Objects.equals treats two nulls as equal, and the delivery option is compared as its raw
        // string, so two unrecognised values still match when their text is the same.
        return Objects.equals(catalog(), other.catalog()) && Objects.equals(productId(), other.productId())
                && Objects.equals(deliveryOptionTypeAsString(), other.deliveryOptionTypeAsString())
                && Objects.equals(jobId(), other.jobId());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Labels here are capitalised display names; they are not the keys that getValueForField
        // accepts.
        return ToString.builder("GetDeploymentConfigurationJobRequest").add("Catalog", catalog())
                .add("ProductId", productId()).add("DeliveryOptionType", deliveryOptionTypeAsString())
                .add("JobId", jobId()).build();
    }

    /**
     * Looks up a member by its lowercase member name, the same keys as SDK_NAME_TO_FIELD; an
     * unknown name or a null value yields an empty Optional, and clazz.cast throws
     * ClassCastException when clazz cannot hold a String, for example Integer.class.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "catalog":
            return Optional.ofNullable(clazz.cast(catalog()));
        case "productId":
            return Optional.ofNullable(clazz.cast(productId()));
        case "deliveryOptionType":
            // The delivery option is returned as its raw string, never as the enum, so callers
            // must ask for String.class.
            return Optional.ofNullable(clazz.cast(deliveryOptionTypeAsString()));
        case "jobId":
            return Optional.ofNullable(clazz.cast(jobId()));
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
     * Built once from the same four constants as SDK_FIELDS and wrapped unmodifiable, so the
     * single shared map can be handed out by both the request and its builder.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("catalog", CATALOG_FIELD);
        map.put("productId", PRODUCT_ID_FIELD);
        map.put("deliveryOptionType", DELIVERY_OPTION_TYPE_FIELD);
        map.put("jobId", JOB_ID_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the Object-based signature SdkField expects; applying it to any
     * object other than this request type fails with ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<GetDeploymentConfigurationJobRequest, T> g) {
        return obj -> g.apply((GetDeploymentConfigurationJobRequest) obj);
    }

    /**
     * Likewise casts its target to Builder, so the field setters only work against builders of
     * this request.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Mutable and not thread-safe: each setter changes the instance in place and returns it for
     * chaining, so one builder should not be shared across threads without outside locking.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends MarketplaceDeploymentRequest.Builder, SdkPojo,
            CopyableBuilder<Builder, GetDeploymentConfigurationJobRequest> {
        /**
         * Sets the value of the Catalog property for this object.
         *
         * @param catalog
         *        The new value for the Catalog property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder catalog(String catalog);

        /**
         * Sets the value of the ProductId property for this object.
         *
         * @param productId
         *        The new value for the ProductId property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder productId(String productId);

        /**
         * Sets the value of the DeliveryOptionType property for this object.
         *
         * @param deliveryOptionType
         *        The new value for the DeliveryOptionType property for this object.
         * @see DeliveryOptionType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see DeliveryOptionType
         */
        Builder deliveryOptionType(String deliveryOptionType);

        /**
         * Sets the value of the DeliveryOptionType property for this object.
         *
         * @param deliveryOptionType
         *        The new value for the DeliveryOptionType property for this object.
         * @see DeliveryOptionType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see DeliveryOptionType
         */
        Builder deliveryOptionType(DeliveryOptionType deliveryOptionType);

        /**
         * Sets the value of the JobId property for this object.
         *
         * @param jobId
         *        The new value for the JobId property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder jobId(String jobId);

        /**
         * Redeclared so the return type narrows to this Builder, which keeps the field setters
         * reachable after an override call in a chain.
         */
        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    /**
     * Holds pending values in plain fields; the fluent setters and the bean-style getX/setX pairs
     * read and write the same fields, so either style can fill it.
     */
    static final class BuilderImpl extends MarketplaceDeploymentRequest.BuilderImpl implements Builder {
        private String catalog;

        private String productId;

        private String deliveryOptionType;

        private String jobId;

        /**
         * Starts with every field null; build() does no validation, so a request built straight
         * away has all four values null.
         */
        private BuilderImpl() {
        }

        /**
         * Reads the model's fields directly and routes them through the fluent setters;
         * super(model) copies the override configuration.
         */
        private BuilderImpl(GetDeploymentConfigurationJobRequest model) {
            super(model);
            catalog(model.catalog);
            productId(model.productId);
            // The raw string is copied, so an unrecognised delivery option survives a toBuilder
            // and build round trip unchanged.
            deliveryOptionType(model.deliveryOptionType);
            jobId(model.jobId);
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

        public final String getDeliveryOptionType() {
            return deliveryOptionType;
        }

        public final void setDeliveryOptionType(String deliveryOptionType) {
            this.deliveryOptionType = deliveryOptionType;
        }

        @Override
        public final Builder deliveryOptionType(String deliveryOptionType) {
            this.deliveryOptionType = deliveryOptionType;
            return this;
        }

        @Override
        public final Builder deliveryOptionType(DeliveryOptionType deliveryOptionType) {
            // Converts the enum to its string form and delegates to the string overload; passing
            // null clears the value instead of throwing.
            this.deliveryOptionType(deliveryOptionType == null ? null : deliveryOptionType.toString());
            return this;
        }

        public final String getJobId() {
            return jobId;
        }

        public final void setJobId(String jobId) {
            this.jobId = jobId;
        }

        @Override
        public final Builder jobId(String jobId) {
            this.jobId = jobId;
            return this;
        }

        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            // Delegates storage to the parent builder and returns this so the chain keeps this
            // Builder type.
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        @Override
        public GetDeploymentConfigurationJobRequest build() {
            // Each call makes a new independent request from the current values, so one builder
            // can produce several requests.
            return new GetDeploymentConfigurationJobRequest(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // The builder shares the request's static descriptors, which is where their
            // builder-side setters are applied.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
