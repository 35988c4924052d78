package software.amazon.awssdk.services.marketplacediscovery.model;

import java.io.Serializable;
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
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * A plain structure holding a product, an offer and an offer set. Unlike a union, any combination
 * of them may be set, including none or all three.
 */
public final class PurchaseOptionAssociatedEntity implements SdkPojo, Serializable,
    ToCopyableBuilder<PurchaseOptionAssociatedEntity.Builder, PurchaseOptionAssociatedEntity> {
  private static final SdkField<ProductInformation> PRODUCT_FIELD = SdkField
      .<ProductInformation> builder(MarshallingType.SDK_POJO).memberName("product").getter(getter(PurchaseOptionAssociatedEntity::product))
      .setter(setter(Builder::product))
      .constructor(ProductInformation::builder)
      .traits(
          LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("product").build()).build();

  private static final SdkField<OfferInformation> OFFER_FIELD = SdkField
      .<OfferInformation> builder(MarshallingType.SDK_POJO).memberName("offer").getter(getter(PurchaseOptionAssociatedEntity::offer))
      .setter(setter(Builder::offer))
      .constructor(OfferInformation::builder)
      .traits(
          LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("offer").build()).build();

  private static final SdkField<OfferSetInformation> OFFER_SET_FIELD = SdkField
      .<OfferSetInformation> builder(MarshallingType.SDK_POJO).memberName("offerSet")
      .getter(getter(PurchaseOptionAssociatedEntity::offerSet)).setter(setter(Builder::offerSet))
      .constructor(OfferSetInformation::builder)
      .traits(
          LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("offerSet").build()).build();

  /**
   * Marshalling and listing follow this order. SDK_NAME_TO_FIELD below must hold the same three
   * entries.
   */
  private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(PRODUCT_FIELD, OFFER_FIELD,
      OFFER_SET_FIELD));

  /**
   * This must follow the field constants, because static initialisers run in source order.
   */
  private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

  private static final long serialVersionUID = 1L;

  private final ProductInformation product;

  private final OfferInformation offer;

  private final OfferSetInformation offerSet;

  private PurchaseOptionAssociatedEntity(BuilderImpl builder) {
    this.product = builder.product;
    this.offer = builder.offer;
    this.offerSet = builder.offerSet;
  }

  public final ProductInformation product() {
    return product;
  }

  public final OfferInformation offer() {
    return offer;
  }

  public final OfferSetInformation offerSet() {
    return offerSet;
  }

  @Override
  public Builder toBuilder() {
    return new BuilderImpl(this);
  }

  public static Builder builder() {
    return new BuilderImpl();
  }

  public static Class<? extends Builder> serializableBuilderClass() {
    return BuilderImpl.class;
  }

  @Override
  public final int hashCode() {
    // Uses the usual 31-multiplier fold over the three members in field order, with null members
    // hashing as 0. It is consistent with equals, which compares the same three members.
    int hashCode = 1;
    hashCode = 31 * hashCode + Objects.hashCode(product());
    hashCode = 31 * hashCode + Objects.hashCode(offer());
    hashCode = 31 * hashCode + Objects.hashCode(offerSet());
    return hashCode;
  }

  @Override
  public final boolean equals(Object obj) {
    return equalsBySdkFields(obj);
  }

  @Override
  public final boolean equalsBySdkFields(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (!(obj instanceof PurchaseOptionAssociatedEntity)) {
      return false;
    }
    PurchaseOptionAssociatedEntity other = (PurchaseOptionAssociatedEntity) obj;
    // Two entities are equal only when all three members are equal, with nulls comparing equal to
    // nulls.
    return Objects.equals(product(), other.product()) && Objects.equals(offer(), other.offer())
        && Objects.equals(offerSet(), other.offerSet());
  }

  /**
   * Returns a string representation of this object.
   */
  @Override
  public final String toString() {
    return ToString.builder("PurchaseOptionAssociatedEntity").add("Product", product()).add("Offer", offer())
        .add("OfferSet", offerSet()).build();
  }

  /**
   * Keys are the wire member names. An unknown name gives an empty Optional, and a clazz that does
   * not match the member type throws ClassCastException.
   */
  public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
    switch (fieldName) {
      case "product":
        return Optional.ofNullable(clazz.cast(product()));
      case "offer":
        return Optional.ofNullable(clazz.cast(offer()));
      case "offerSet":
        return Optional.ofNullable(clazz.cast(offerSet()));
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
    map.put("product", PRODUCT_FIELD);
    map.put("offer", OFFER_FIELD);
    map.put("offerSet", OFFER_SET_FIELD);
    return Collections.unmodifiableMap(map);
  }

  private static <T> Function<Object, T> getter(Function<PurchaseOptionAssociatedEntity, T> g) {
    return obj -> g.apply((PurchaseOptionAssociatedEntity) obj);
  }

  private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
    return (obj, val) -> s.accept((Builder) obj, val);
  }

  @Mutable
  @NotThreadSafe
  public interface Builder extends SdkPojo, CopyableBuilder<Builder, PurchaseOptionAssociatedEntity> {
    /**
     * The product for this offer or offer set.
     *
     * @param product
     *        The product for this offer or offer set.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder product(ProductInformation product);

    /**
     * The product for this offer or offer set.
     *
     * <p>
     * This is a convenience method that creates an instance of the {@link ProductInformation.Builder} avoiding the need
     * to create one manually via {@link ProductInformation#builder()}.
     *
     * <p>
     * When the {@link Consumer} completes, {@link ProductInformation.Builder#build()} is called immediately and its
     * result is passed to {@link #product(ProductInformation)}.
     *
     * @param product
     *        a consumer that will call methods on {@link ProductInformation.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #product(ProductInformation)
     */
    default Builder product(Consumer<ProductInformation.Builder> product) {
      return product(ProductInformation.builder().applyMutation(product).build());
    }

    /**
     * The offer that was specified.
     *
     * @param offer
     *        The offer that was specified.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder offer(OfferInformation offer);

    /**
     * The offer that was specified.
     *
     * <p>
     * This is a convenience method that creates an instance of the {@link OfferInformation.Builder} avoiding the need to
     * create one manually via {@link OfferInformation#builder()}.
     *
     * <p>
     * When the {@link Consumer} completes, {@link OfferInformation.Builder#build()} is called immediately and its
     * result is passed to {@link #offer(OfferInformation)}.
     *
     * @param offer
     *        a consumer that will call methods on {@link OfferInformation.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #offer(OfferInformation)
     */
    default Builder offer(Consumer<OfferInformation.Builder> offer) {
      return offer(OfferInformation.builder().applyMutation(offer).build());
    }

    /**
     * The offer set that was specified.
     *
     * @param offerSet
     *        The offer set that was specified.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder offerSet(OfferSetInformation offerSet);

    /**
     * The offer set that was specified.
     *
     * <p>
     * This is a convenience method that creates an instance of the {@link OfferSetInformation.Builder} avoiding the
     * need to create one manually via {@link OfferSetInformation#builder()}.
     *
     * <p>
     * When the {@link Consumer} completes, {@link OfferSetInformation.Builder#build()} is called immediately and its
     * result is passed to {@link #offerSet(OfferSetInformation)}.
     *
     * @param offerSet
     *        a consumer that will call methods on {@link OfferSetInformation.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #offerSet(OfferSetInformation)
     */
    default Builder offerSet(Consumer<OfferSetInformation.Builder> offerSet) {
      return offerSet(OfferSetInformation.builder().applyMutation(offerSet).build());
    }
  }

  /**
   * A mutable builder that is not thread safe. Values are stored as given, with no validation, and
   * build() may be called repeatedly to produce independent instances sharing the same member
   * objects.
   */
  static final class BuilderImpl implements Builder {
    private ProductInformation product;

    private OfferInformation offer;

    private OfferSetInformation offerSet;

    private BuilderImpl() {
    }

    /**
     * Starts from the model's current members. Later setter calls on this builder do not affect
     * the model.
     */
    private BuilderImpl(PurchaseOptionAssociatedEntity model) {
      product(model.product);
      offer(model.offer);
      offerSet(model.offerSet);
    }

    /**
     * Returns a new builder from the current value or null, for bean-style access. Edits to it
     * take effect only if it is passed back to setProduct.
     */
    public final ProductInformation.Builder getProduct() {
      return product != null ? product.toBuilder() : null;
    }

    /**
     * Builds the given builder at once, so later changes to that builder are not reflected here.
     */
    public final void setProduct(ProductInformation.BuilderImpl product) {
      this.product = product != null ? product.build() : null;
    }

    @Override
    public final Builder product(ProductInformation product) {
      this.product = product;
      return this;
    }

    public final OfferInformation.Builder getOffer() {
      return offer != null ? offer.toBuilder() : null;
    }

    /**
     * Builds the given builder at once. A null clears the offer.
     */
    public final void setOffer(OfferInformation.BuilderImpl offer) {
      this.offer = offer != null ? offer.build() : null;
    }

    @Override
    public final Builder offer(OfferInformation offer) {
      this.offer = offer;
      return this;
    }

    public final OfferSetInformation.Builder getOfferSet() {
      return offerSet != null ? offerSet.toBuilder() : null;
    }

    /**
     * Builds the given builder at once. A null clears the offer set.
     */
    public final void setOfferSet(OfferSetInformation.BuilderImpl offerSet) {
      this.offerSet = offerSet != null ? offerSet.build() : null;
    }

    @Override
    public final Builder offerSet(OfferSetInformation offerSet) {
      this.offerSet = offerSet;
      return this;
    }

    @Override
    public PurchaseOptionAssociatedEntity build() {
      return new PurchaseOptionAssociatedEntity(this);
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
