package software.amazon.awssdk.services.marketplacediscovery.model;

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
import java.util.stream.Collectors;
import java.util.stream.Stream;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.ListTrait;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * &lt;p&gt;
 * A response object that assigns a response to the <i>getOffer</i> operation.
 * &lt;/p&gt;
 */
public final class GetOfferResponse extends MarketplaceDiscoveryResponse implements
    ToCopyableBuilder<GetOfferResponse.Builder, GetOfferResponse> {
  /**
   * Each definition ties the wire name to the accessor used for writing and the builder method
   * used for reading. memberName and locationName are kept identical throughout this class.
   */
  private static final SdkField<String> LOCALE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("locale").getter(getter(GetOfferResponse::locale)).setter(setter(Builder::locale))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("locale").build()).build();

  private static final SdkField<String> OFFER_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("offerId").getter(getter(GetOfferResponse::offerId)).setter(setter(Builder::offerId))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("offerId").build()).build();

  private static final SdkField<String> CATALOG_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("catalog").getter(getter(GetOfferResponse::catalog)).setter(setter(Builder::catalog))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("catalog").build()).build();

  private static final SdkField<String> OFFER_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("offerName").getter(getter(GetOfferResponse::offerName)).setter(setter(Builder::offerName))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("offerName").build()).build();

  /**
   * Both time members are held as Instant, whatever text or number format the accessor docs
   * describe for the wire.
   */
  private static final SdkField<Instant> EXPIRATION_TIME_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
      .memberName("expirationTime").getter(getter(GetOfferResponse::expirationTime)).setter(setter(Builder::expirationTime))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("expirationTime").build()).build();

  private static final SdkField<Instant> AVAILABLE_FROM_TIME_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
      .memberName("availableFromTime").getter(getter(GetOfferResponse::availableFromTime))
      .setter(setter(Builder::availableFromTime))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("availableFromTime").build()).build();

  /**
   * The constructor reference supplies an empty nested builder when this member is read from a
   * payload. Without it, the nested structure could not be created.
   */
  private static final SdkField<SellerInformation> SELLER_OF_RECORD_FIELD = SdkField.<SellerInformation> builder(MarshallingType.SDK_POJO)
      .memberName("sellerOfRecord").getter(getter(GetOfferResponse::sellerOfRecord)).setter(setter(Builder::sellerOfRecord))
      .constructor(SellerInformation::builder)
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("sellerOfRecord").build()).build();

  /**
   * Each list element is read and written as its own nested structure, created through
   * OfferAssociatedEntity::builder. The element location name "member" applies only to protocols
   * that wrap list items.
   */
  private static final SdkField<List<OfferAssociatedEntity>> ASSOCIATED_ENTITIES_FIELD = SdkField
      .<List<OfferAssociatedEntity>> builder(MarshallingType.LIST).memberName("associatedEntities")
      .getter(getter(GetOfferResponse::associatedEntities)).setter(setter(Builder::associatedEntities))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("associatedEntities").build(),
          ListTrait
              .builder()
              .memberLocationName(null)
              .memberFieldInfo(
                  SdkField.<OfferAssociatedEntity> builder(MarshallingType.SDK_POJO).constructor(OfferAssociatedEntity::builder)
                      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build()).build())
              .build()).build();

  private static final SdkField<String> AGREEMENT_PROPOSAL_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("agreementProposalId").getter(getter(GetOfferResponse::agreementProposalId))
      .setter(setter(Builder::agreementProposalId))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("agreementProposalId").build()).build();

  private static final SdkField<String> REPLACEMENT_AGREEMENT_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("replacementAgreementId").getter(getter(GetOfferResponse::replacementAgreementId))
      .setter(setter(Builder::replacementAgreementId))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("replacementAgreementId").build()).build();

  /**
   * As with sellerOfRecord, PricingModel::builder gives the reader a fresh nested builder to fill.
   */
  private static final SdkField<PricingModel> PRICING_MODEL_FIELD = SdkField.<PricingModel> builder(MarshallingType.SDK_POJO)
      .memberName("pricingModel").getter(getter(GetOfferResponse::pricingModel)).setter(setter(Builder::pricingModel))
      .constructor(PricingModel::builder)
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("pricingModel").build()).build();

  /**
   * The badge list is described the same way as the associated-entity list. Elements are nested
   * structures created through PurchaseOptionBadge::builder.
   */
  private static final SdkField<List<PurchaseOptionBadge>> BADGES_FIELD = SdkField
      .<List<PurchaseOptionBadge>> builder(MarshallingType.LIST)
      .memberName("badges")
      .getter(getter(GetOfferResponse::badges))
      .setter(setter(Builder::badges))
      .traits(
          LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("badges").build(),
          ListTrait
              .builder()
              .memberLocationName(null)
              .memberFieldInfo(
                  SdkField.<PurchaseOptionBadge> builder(MarshallingType.SDK_POJO).constructor(PurchaseOptionBadge::builder)
                      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build()).build())
              .build()).build();

  /**
   * This list, the name map below, the switch in getValueForField, the constructor, the copy
   * constructor, equals, hashCode and toString each name all twelve members. A member added or
   * removed must be changed in every one of them.
   */
  private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(LOCALE_FIELD, OFFER_ID_FIELD,
      CATALOG_FIELD, OFFER_NAME_FIELD, EXPIRATION_TIME_FIELD, AVAILABLE_FROM_TIME_FIELD, SELLER_OF_RECORD_FIELD,
      ASSOCIATED_ENTITIES_FIELD, AGREEMENT_PROPOSAL_ID_FIELD, REPLACEMENT_AGREEMENT_ID_FIELD, PRICING_MODEL_FIELD, BADGES_FIELD));

  /**
   * This map must be declared after every field constant it reads. Static initializers run in text
   * order, so moving it above them would store null for every entry without any compile error.
   */
  private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

  private final String locale;

  private final String offerId;

  private final String catalog;

  private final String offerName;

  private final Instant expirationTime;

  private final Instant availableFromTime;

  private final SellerInformation sellerOfRecord;

  private final List<OfferAssociatedEntity> associatedEntities;

  private final String agreementProposalId;

  private final String replacementAgreementId;

  private final PricingModel pricingModel;

  private final List<PurchaseOptionBadge> badges;

  /**
   * The constructor assigns the builder's fields directly with no checks. Every member may be
   * null, and an unset list stays the auto-construct placeholder, which the has-methods detect.
   */
  private GetOfferResponse(BuilderImpl builder) {
    super(builder);
    this.locale = builder.locale;
    this.offerId = builder.offerId;
    this.catalog = builder.catalog;
    this.offerName = builder.offerName;
    this.expirationTime = builder.expirationTime;
    this.availableFromTime = builder.availableFromTime;
    this.sellerOfRecord = builder.sellerOfRecord;
    this.associatedEntities = builder.associatedEntities;
    this.agreementProposalId = builder.agreementProposalId;
    this.replacementAgreementId = builder.replacementAgreementId;
    this.pricingModel = builder.pricingModel;
    this.badges = builder.badges;
  }

  /**
   * &lt;p&gt;
   * The language and country used in text and date formats.
   * &lt;/p&gt;
   * 
   * @return The language and country used in text and date formats.
   */
  public final String locale() {
    return locale;
  }

  /**
   * &lt;p&gt;
   * The unique identifier for the offer.
   * &lt;/p&gt;
   * 
   * @return The unique identifier for the offer.
   */
  public final String offerId() {
    return offerId;
  }

  /**
   * &lt;p&gt;
   * The catalog related to the offer. Can be one of AWSMarketplace (production) or AWSMarketplaceSandbox (development).
   * &lt;/p&gt;
   * 
   * @return The catalog related to the offer. Can be one of AWSMarketplace (production) or AWSMarketplaceSandbox
   *         (development).
   */
  public final String catalog() {
    return catalog;
  }

  /**
   * &lt;p&gt;
   * The name of the offer.
   * &lt;/p&gt;
   * 
   * @return The name of the offer.
   */
  public final String offerName() {
    return offerName;
  }

  /**
   * &lt;p&gt;
   * The date and time, in ISO 8601 format, when the offer ends and becomes unavailable for purchase.
   * &lt;/p&gt;
   * 
   * @return The date and time, in ISO 8601 format, when the offer ends and becomes unavailable for purchase.
   */
  public final Instant expirationTime() {
    return expirationTime;
  }

  /**
   * &lt;p&gt;
   * The date and time, in EPOCH time format in milliseconds, when the offer becomes available for purchase.
   * &lt;/p&gt;
   * 
   * @return The date and time, in EPOCH time format in milliseconds, when the offer becomes available for purchase.
   */
  public final Instant availableFromTime() {
    return availableFromTime;
  }

  /**
   * Returns the value of the SellerOfRecord property for this object.
   * 
   * @return The value of the SellerOfRecord property for this object.
   */
  public final SellerInformation sellerOfRecord() {
    return sellerOfRecord;
  }

  /**
   * For responses, this returns true if the service returned a value for the AssociatedEntities property. This DOES NOT
   * check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
   * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
   * service returning nothing (or null) and the service returning an empty collection or map. For requests, this returns
   * true if a value for the property was specified in the request builder, and false if a value was not specified.
   */
  public final boolean hasAssociatedEntities() {
    // The builder starts every list as the shared auto-construct placeholder, and the constructor
    // copies that reference unchanged. So this is false both for a list that was never set and for
    // null. It says nothing about whether a real list is empty.
    return associatedEntities != null && !(associatedEntities instanceof SdkAutoConstructList);
  }

  /**
   * &lt;p&gt;
   * A structure with information about a purchase option.
   * &lt;/p&gt;
   * <p>
   * <b> {@link #hasAssociatedEntities()} property can be used to check if this field was returned by the underlying
   * service. </b>
   * &lt;/p&gt;
   * 
   * @return A structure with information about a purchase option.</p>
   *         &lt;p&gt;
   *         The structure contains the following values:
   *         &lt;/p&gt;
   *         <ul>
   *         <li>
   *         <p>
   *         <code>associatedEntityId</code>: This parameter is the unique identifier for the associated entity. For SaaS
   *         contracts, it is similar to a product identifier in that it is used across various operations in the API.
   *         For AMI and Container products, it represents the product code.
   *         </p>
   *         </li>
   *         <li>
   *         <p>
   *         <code>AssociatedEntityName</code>: This parameter is the name of the associated entity.
   *         </p>
   *         </li>
   *         <li>
   *         <p>
   *         <code>type</code>: This parameter is the type of the associated entity.
   *         </p>
   *         </li>
   *         <li>
   *         <p>
   *         <code>relationship</code>: This parameter is the type of relationship with the entity, such as <code>Is Adopted By</code>.
   *         </p>
   *         </li>
   *         </ul>
   */
  public final List<OfferAssociatedEntity> associatedEntities() {
    return associatedEntities;
  }

  /**
   * &lt;p&gt;
   * The unique identifier for the agreement associated with the proposal.
   * &lt;/p&gt;
   * 
   * @return The unique identifier for the agreement associated with the proposal.
   */
  public final String agreementProposalId() {
    return agreementProposalId;
  }

  /**
   * &lt;p&gt;
   * The unique identifier of the agreement that was superseded by the current agreement.
   * &lt;/p&gt;
   * 
   * @return The unique identifier of the agreement that was superseded by the current agreement.
   */
  public final String replacementAgreementId() {
    return replacementAgreementId;
  }

  /**
   * Returns the value of the PricingModel property for this object.
   * 
   * @return The value of the PricingModel property for this object.
   */
  public final PricingModel pricingModel() {
    return pricingModel;
  }

  /**
   * For responses, this returns true if the service returned a value for the Badges property. This DOES NOT check that
   * the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is useful
   * because the SDK will never return a null collection or map, but you may need to differentiate between the service
   * returning nothing (or null) and the service returning an empty collection or map. For requests, this returns true if
   * a value for the property was specified in the request builder, and false if a value was not specified.
   */
  public final boolean hasBadges() {
    return badges != null && !(badges instanceof SdkAutoConstructList);
  }

  /**
   * &lt;p&gt;
   * Contains a set of badges associated with the product. For more details, see the <a
   * href="https://aws.amazon.com/marketplace/badge-program/create-listing">product badge documentation</a>.
   * &lt;/p&gt;
   * <p>
   * <b> {@link #hasBadges()} property can be used to check if this field was returned by the underlying service. </b>
   * &lt;/p&gt;
   * 
   * @return Contains a set of badges associated with the product. For more details, see the <a
   *         href="https://aws.amazon.com/marketplace/badge-program/create-listing">product badge documentation</a>.</p>
   *         &lt;p&gt;
   *         The field includes the following values:
   *         &lt;/p&gt;
   *         <ul>
   *         <li>
   *         <p>
   *         <code>text</code>: This is the shortened text that is shown on the badge.
   *         </p>
   *         </li>
   *         <li>
   *         <p>
   *         <code>locale</code>: This is the language and country used in text and date formats.
   *         </p>
   *         </li>
   *         </ul>
   */
  public final List<PurchaseOptionBadge> badges() {
    return badges;
  }

  @Override
  public Builder toBuilder() {
    // The new builder starts from this response's values, including the placeholder for any list
    // that was never set. Building it again without changes gives an equal response.
    return new BuilderImpl(this);
  }

  public static Builder builder() {
    return new BuilderImpl();
  }

  /**
   * This returns the implementation class, whose get/set pairs exchange nested builders, rather
   * than the Builder interface.
   */
  public static Class<? extends Builder> serializableBuilderClass() {
    return BuilderImpl.class;
  }

  @Override
  public final int hashCode() {
    int hashCode = 1;
    // Each step multiplies by 31 before adding the next hash, and int overflow simply wraps. For
    // example, a superclass hash of 5 and a locale hash of 7 give 31*1+5 = 36, then 31*36+7 =
    // 1123. A null member adds 0 but still shifts the total.
    hashCode = 31 * hashCode + super.hashCode();
    hashCode = 31 * hashCode + Objects.hashCode(locale());
    hashCode = 31 * hashCode + Objects.hashCode(offerId());
    hashCode = 31 * hashCode + Objects.hashCode(catalog());
    hashCode = 31 * hashCode + Objects.hashCode(offerName());
    hashCode = 31 * hashCode + Objects.hashCode(expirationTime());
    hashCode = 31 * hashCode + Objects.hashCode(availableFromTime());
    hashCode = 31 * hashCode + Objects.hashCode(sellerOfRecord());
    // When no list was set, the hash uses null rather than the placeholder. This keeps the hash in
    // step with equals, which compares the has-flags before the lists.
    hashCode = 31 * hashCode + Objects.hashCode(hasAssociatedEntities() ? associatedEntities() : null);
    hashCode = 31 * hashCode + Objects.hashCode(agreementProposalId());
    hashCode = 31 * hashCode + Objects.hashCode(replacementAgreementId());
    hashCode = 31 * hashCode + Objects.hashCode(pricingModel());
    hashCode = 31 * hashCode + Objects.hashCode(hasBadges() ? badges() : null);
    return hashCode;
  }

  @Override
  public final boolean equals(Object obj) {
    // Both parts must hold. The superclass check covers response state kept outside these fields,
    // while equalsBySdkFields compares only the twelve members declared here.
    return super.equals(obj) && equalsBySdkFields(obj);
  }

  @Override
  public final boolean equalsBySdkFields(Object obj) {
    // The identity check comes first and is cheap. The null and type checks must run before the
    // cast below, which would otherwise throw.
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // The class is final, so this instanceof check behaves like an exact class check and equality
    // stays symmetric.
    if (!(obj instanceof GetOfferResponse)) {
      return false;
    }
    GetOfferResponse other = (GetOfferResponse) obj;
    // The has-flags are compared as well as the list contents. A response whose list was never set
    // therefore differs from one holding an explicitly set list, however the two lists' contents
    // compare.
    return Objects.equals(locale(), other.locale()) && Objects.equals(offerId(), other.offerId())
        && Objects.equals(catalog(), other.catalog()) && Objects.equals(offerName(), other.offerName())
        && Objects.equals(expirationTime(), other.expirationTime())
        && Objects.equals(availableFromTime(), other.availableFromTime())
        && Objects.equals(sellerOfRecord(), other.sellerOfRecord())
        && hasAssociatedEntities() == other.hasAssociatedEntities()
        && Objects.equals(associatedEntities(), other.associatedEntities())
        && Objects.equals(agreementProposalId(), other.agreementProposalId())
        && Objects.equals(replacementAgreementId(), other.replacementAgreementId())
        && Objects.equals(pricingModel(), other.pricingModel()) && hasBadges() == other.hasBadges()
        && Objects.equals(badges(), other.badges());
  }

  /**
   * Returns a string representation of this object. This is useful for testing and debugging.
   */
  @Override
  public final String toString() {
    // Lists that were never set are printed as null, so the output matches the has-methods rather
    // than showing the placeholder.
    return ToString.builder("GetOfferResponse").add("Locale", locale()).add("OfferId", offerId()).add("Catalog", catalog())
        .add("OfferName", offerName()).add("ExpirationTime", expirationTime()).add("AvailableFromTime", availableFromTime())
        .add("SellerOfRecord", sellerOfRecord()).add("AssociatedEntities", hasAssociatedEntities() ? associatedEntities() : null)
        .add("AgreementProposalId", agreementProposalId()).add("ReplacementAgreementId", replacementAgreementId())
        .add("PricingModel", pricingModel()).add("Badges", hasBadges() ? badges() : null).build();
  }

  /**
   * Keys are the wire member names, with a lower-case first letter, not the accessor labels used
   * in toString. An unknown name gives an empty Optional, and a null member also gives an empty
   * Optional. clazz.cast throws ClassCastException when a non-null value is not of the requested
   * type.
   */
  public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
    switch (fieldName) {
    case "locale":
      return Optional.ofNullable(clazz.cast(locale()));
    case "offerId":
      return Optional.ofNullable(clazz.cast(offerId()));
    case "catalog":
      return Optional.ofNullable(clazz.cast(catalog()));
    case "offerName":
      return Optional.ofNullable(clazz.cast(offerName()));
    case "expirationTime":
      return Optional.ofNullable(clazz.cast(expirationTime()));
    case "availableFromTime":
      return Optional.ofNullable(clazz.cast(availableFromTime()));
    case "sellerOfRecord":
      return Optional.ofNullable(clazz.cast(sellerOfRecord()));
    // This returns the stored list as is, with no has-check. A list that was never set comes back
    // as the placeholder inside a present Optional, not as an empty Optional.
    case "associatedEntities":
      return Optional.ofNullable(clazz.cast(associatedEntities()));
    case "agreementProposalId":
      return Optional.ofNullable(clazz.cast(agreementProposalId()));
    case "replacementAgreementId":
      return Optional.ofNullable(clazz.cast(replacementAgreementId()));
    case "pricingModel":
      return Optional.ofNullable(clazz.cast(pricingModel()));
    case "badges":
      return Optional.ofNullable(clazz.cast(badges()));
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
   * The keys must equal each field's memberName so that lookups by wire name find the matching
   * definition. The map is wrapped unmodifiable because the one instance is shared by every
   * response and builder.
   */
  private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
    Map<String, SdkField<?>> map = new HashMap<>();
    map.put("locale", LOCALE_FIELD);
    map.put("offerId", OFFER_ID_FIELD);
    map.put("catalog", CATALOG_FIELD);
    map.put("offerName", OFFER_NAME_FIELD);
    map.put("expirationTime", EXPIRATION_TIME_FIELD);
    map.put("availableFromTime", AVAILABLE_FROM_TIME_FIELD);
    map.put("sellerOfRecord", SELLER_OF_RECORD_FIELD);
    map.put("associatedEntities", ASSOCIATED_ENTITIES_FIELD);
    map.put("agreementProposalId", AGREEMENT_PROPOSAL_ID_FIELD);
    map.put("replacementAgreementId", REPLACEMENT_AGREEMENT_ID_FIELD);
    map.put("pricingModel", PRICING_MODEL_FIELD);
    map.put("badges", BADGES_FIELD);
    return Collections.unmodifiableMap(map);
  }

  /**
   * SdkField handles values as Object, so this adapter casts back to the concrete type. Passing
   * anything but a GetOfferResponse throws ClassCastException.
   */
  private static <T> Function<Object, T> getter(Function<GetOfferResponse, T> g) {
    return obj -> g.apply((GetOfferResponse) obj);
  }

  /**
   * Setters in the field definitions are applied to builders, not to built responses. The cast
   * here fails for any object that is not a Builder.
   */
  private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
    return (obj, val) -> s.accept((Builder) obj, val);
  }

  /**
   * Builders hold mutable state and are not thread safe. One instance must not be filled from
   * several threads at once.
   */
  @Mutable
  @NotThreadSafe
  public interface Builder extends MarketplaceDiscoveryResponse.Builder, SdkPojo,
      CopyableBuilder<Builder, GetOfferResponse> {
    /**
     * &lt;p&gt;
     * The language and country used in text and date formats.
     * &lt;/p&gt;
     * 
     * @param locale
     *        The language and country used in text and date formats.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder locale(String locale);

    /**
     * &lt;p&gt;
     * The unique identifier for the offer.
     * &lt;/p&gt;
     * 
     * @param offerId
     *        The unique identifier for the offer.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder offerId(String offerId);

    /**
     * &lt;p&gt;
     * The catalog related to the offer. Can be one of AWSMarketplace (production) or AWSMarketplaceSandbox (development).
     * &lt;/p&gt;
     * 
     * @param catalog
     *        The catalog related to the offer. Can be one of AWSMarketplace (production) or AWSMarketplaceSandbox
     *        (development).
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder catalog(String catalog);

    /**
     * &lt;p&gt;
     * The name of the offer.
     * &lt;/p&gt;
     * 
     * @param offerName
     *        The name of the offer.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder offerName(String offerName);

    /**
     * &lt;p&gt;
     * The date and time, in ISO 8601 format, when the offer ends and becomes unavailable for purchase.
     * &lt;/p&gt;
     * 
     * @param expirationTime
     *        The date and time, in ISO 8601 format, when the offer ends and becomes unavailable for purchase.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder expirationTime(Instant expirationTime);

    /**
     * &lt;p&gt;
     * The date and time, in EPOCH time format in milliseconds, when the offer becomes available for purchase.
     * &lt;/p&gt;
     * 
     * @param availableFromTime
     *        The date and time, in EPOCH time format in milliseconds, when the offer becomes available for purchase.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder availableFromTime(Instant availableFromTime);

    /**
     * Sets the value of the SellerOfRecord property for this object.
     * 
     * @param sellerOfRecord
     *        The new value for the SellerOfRecord property for this object.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder sellerOfRecord(SellerInformation sellerOfRecord);

    /**
     * Sets the value of the SellerOfRecord property for this object. This is a convenience that creates an instance of the
     * {@link software.amazon.awssdk.services.marketplacediscovery.model.SellerInformation.Builder} avoiding the need to
     * create one manually via {@link software.amazon.awssdk.services.marketplacediscovery.model.SellerInformation#builder()}
     * .
     *
     * When the {@link Consumer} completes, {@link software.amazon.awssdk.services.marketplacediscovery.model.SellerInformation.Builder#build()}
     * is called immediately and its result is passed to {@link #sellerOfRecord(SellerInformation)}.
     * 
     * @param sellerOfRecord
     *        a consumer that will call methods on
     *        {@link software.amazon.awssdk.services.marketplacediscovery.model.SellerInformation.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #sellerOfRecord(SellerInformation)
     */
    default Builder sellerOfRecord(Consumer<SellerInformation.Builder> sellerOfRecord) {
      // The nested value is built as soon as the consumer returns. It replaces any earlier
      // sellerOfRecord instead of being merged into it.
      return sellerOfRecord(SellerInformation.builder().applyMutation(sellerOfRecord).build());
    }

    /**
     * &lt;p&gt;
     * A structure with information about a purchase option.
     * &lt;/p&gt;
     * 
     * @param associatedEntities
     *        A structure with information about a purchase option.</p>
     *        &lt;p&gt;
     *        The structure contains the following values:
     *        &lt;/p&gt;
     *        <ul>
     *        <li>
     *        <p>
     *        <code>associatedEntityId</code>: This parameter is the unique identifier for the associated entity. For SaaS
     *        contracts, it is similar to a product identifier in that it is used across various operations in the API.
     *        For AMI and Container products, it represents the product code.
     *        </p>
     *        </li>
     *        <li>
     *        <p>
     *        <code>AssociatedEntityName</code>: This parameter is the name of the associated entity.
     *        </p>
     *        </li>
     *        <li>
     *        <p>
     *        <code>type</code>: This parameter is the type of the associated entity.
     *        </p>
     *        </li>
     *        <li>
     *        <p>
     *        <code>relationship</code>: This parameter is the type of relationship with the entity, such as <code>Is
     *        Adopted By</code>.
     *        </p>
     *        </li>
     *        </ul>
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder associatedEntities(Collection<OfferAssociatedEntity> associatedEntities);

    /**
     * &lt;p&gt;
     * A structure with information about a purchase option.
     * &lt;/p&gt;
     * 
     * @param associatedEntities
     *        A structure with information about a purchase option.</p>
     *        &lt;p&gt;
     *        The structure contains the following values:
     *        &lt;/p&gt;
     *        <ul>
     *        <li>
     *        <p>
     *        <code>associatedEntityId</code>: This parameter is the unique identifier for the associated entity. For SaaS
     *        contracts, it is similar to a product identifier in that it is used across various operations in the API.
     *        For AMI and Container products, it represents the product code.
     *        </p>
     *        </li>
     *        <li>
     *        <p>
     *        <code>AssociatedEntityName</code>: This parameter is the name of the associated entity.
     *        </p>
     *        </li>
     *        <li>
     *        <p>
     *        <code>type</code>: This parameter is the type of the associated entity.
     *        </p>
     *        </li>
     *        <li>
     *        <p>
     *        <code>relationship</code>: This parameter is the type of relationship with the entity, such as <code>Is
     *        Adopted By</code>.
     *        </p>
     *        </li>
     *        </ul>
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder associatedEntities(OfferAssociatedEntity... associatedEntities);

    /**
     * &lt;p&gt;
     * A structure with information about a purchase option.
     * &lt;/p&gt;
     * This is a convenience method that creates an instance of the
     * {@link software.amazon.awssdk.services.marketplacediscovery.model.OfferAssociatedEntity.Builder} avoiding the need
     * to create one manually via
     * {@link software.amazon.awssdk.services.marketplacediscovery.model.OfferAssociatedEntity#builder()}.
     *
     * When the {@link Consumer} completes,
     * {@link software.amazon.awssdk.services.marketplacediscovery.model.OfferAssociatedEntity.Builder#build()} is called
     * immediately and its result is passed to {@link #associatedEntities(List<OfferAssociatedEntity>)}.
     * 
     * @param associatedEntities
     *        a consumer that will call methods on
     *        {@link software.amazon.awssdk.services.marketplacediscovery.model.OfferAssociatedEntity.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #associatedEntities(java.util.Collection<OfferAssociatedEntity>)
     */
    Builder associatedEntities(Consumer<OfferAssociatedEntity.Builder>... associatedEntities);

    /**
     * &lt;p&gt;
     * The unique identifier for the agreement associated with the proposal.
     * &lt;/p&gt;
     * 
     * @param agreementProposalId
     *        The unique identifier for the agreement associated with the proposal.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder agreementProposalId(String agreementProposalId);

    /**
     * &lt;p&gt;
     * The unique identifier of the agreement that was superseded by the current agreement.
     * &lt;/p&gt;
     * 
     * @param replacementAgreementId
     *        The unique identifier of the agreement that was superseded by the current agreement.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder replacementAgreementId(String replacementAgreementId);

    /**
     * Sets the value of the PricingModel property for this object.
     * 
     * @param pricingModel
     *        The new value for the PricingModel property for this object.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder pricingModel(PricingModel pricingModel);

    /**
     * Sets the value of the PricingModel property for this object. This is a convenience that creates an instance of the
     * {@link software.amazon.awssdk.services.marketplacediscovery.model.PricingModel.Builder} avoiding the need to create
     * one manually via {@link software.amazon.awssdk.services.marketplacediscovery.model.PricingModel#builder()}.
     *
     * When the {@link Consumer} completes,
     * {@link software.amazon.awssdk.services.marketplacediscovery.model.PricingModel.Builder#build()} is called
     * immediately and its result is passed to {@link #pricingModel(PricingModel)}.
     * 
     * @param pricingModel
     *        a consumer that will call methods on
     *        {@link software.amazon.awssdk.services.marketplacediscovery.model.PricingModel.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #pricingModel(PricingModel)
     */
    default Builder pricingModel(Consumer<PricingModel.Builder> pricingModel) {
      // As with sellerOfRecord, the consumer's result is built immediately and replaces the
      // current pricingModel.
      return pricingModel(PricingModel.builder().applyMutation(pricingModel).build());
    }

    /**
     * &lt;p&gt;
     * Contains a set of badges associated with the product. For more details, see the <a
     * href="https://aws.amazon.com/marketplace/badge-program/create-listing">product badge documentation</a>.
     * &lt;/p&gt;
     * 
     * @param badges
     *        Contains a set of badges associated with the product. For more details, see the <a
     *        href="https://aws.amazon.com/marketplace/badge-program/create-listing">product badge documentation</a>.</p>
     *        &lt;p&gt;
     *        The field includes the following values:
     *        &lt;/p&gt;
     *        <ul>
     *        <li>
     *        <p>
     *        <code>text</code>: This is the shortened text that is shown on the badge.
     *        </p>
     *        </li>
     *        <li>
     *        <p>
     *        <code>locale</code>: This is the language and country used in text and date formats.
     *        </p>
     *        </li>
     *        </ul>
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder badges(Collection<PurchaseOptionBadge> badges);

    /**
     * &lt;p&gt;
     * Contains a set of badges associated with the product. For more details, see the <a
     * href="https://aws.amazon.com/marketplace/badge-program/create-listing">product badge documentation</a>.
     * &lt;/p&gt;
     * 
     * @param badges
     *        Contains a set of badges associated with the product. For more details, see the <a
     *        href="https://aws.amazon.com/marketplace/badge-program/create-listing">product badge documentation</a>.</p>
     *        &lt;p&gt;
     *        The field includes the following values:
     *        &lt;/p&gt;
     *        <ul>
     *        <li>
     *        <p>
     *        <code>text</code>: This is the shortened text that is shown on the badge.
     *        </p>
     *        </li>
     *        <li>
     *        <p>
     *        <code>locale</code>: This is the language and country used in text and date formats.
     *        </p>
     *        </li>
     *        </ul>
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder badges(PurchaseOptionBadge... badges);

    /**
     * &lt;p&gt;
     * Contains a set of badges associated with the product. For more details, see the <a
     * href="https://aws.amazon.com/marketplace/badge-program/create-listing">product badge documentation</a>.
     * &lt;/p&gt;
     * This is a convenience method that creates an instance of the
     * {@link software.amazon.awssdk.services.marketplacediscovery.model.PurchaseOptionBadge.Builder} avoiding the need to
     * create one manually via
     * {@link software.amazon.awssdk.services.marketplacediscovery.model.PurchaseOptionBadge#builder()}.
     *
     * When the {@link Consumer} completes,
     * {@link software.amazon.awssdk.services.marketplacediscovery.model.PurchaseOptionBadge.Builder#build()} is called
     * immediately and its result is passed to {@link #badges(List<PurchaseOptionBadge>)}.
     * 
     * @param badges
     *        a consumer that will call methods on
     *        {@link software.amazon.awssdk.services.marketplacediscovery.model.PurchaseOptionBadge.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #badges(java.util.Collection<PurchaseOptionBadge>)
     */
    Builder badges(Consumer<PurchaseOptionBadge.Builder>... badges);
  }

  static final class BuilderImpl extends MarketplaceDiscoveryResponse.BuilderImpl implements Builder {
    private String locale;

    private String offerId;

    private String catalog;

    private String offerName;

    private Instant expirationTime;

    private Instant availableFromTime;

    private SellerInformation sellerOfRecord;

    /**
     * Starting from the shared placeholder rather than null lets hasAssociatedEntities tell "never
     * set" apart from a list the caller or service supplied.
     */
    private List<OfferAssociatedEntity> associatedEntities = DefaultSdkAutoConstructList.getInstance();

    private String agreementProposalId;

    private String replacementAgreementId;

    private PricingModel pricingModel;

    /**
     * Uses the same placeholder default as associatedEntities, for the same reason, so hasBadges
     * can tell an unset list from one that was supplied.
     */
    private List<PurchaseOptionBadge> badges = DefaultSdkAutoConstructList.getInstance();

    private BuilderImpl() {
    }

    /**
     * The superclass state is restored first, then each member is passed through the same fluent
     * setters a caller would use. Both lists therefore go through their copier again.
     */
    private BuilderImpl(GetOfferResponse model) {
      super(model);
      locale(model.locale);
      offerId(model.offerId);
      catalog(model.catalog);
      offerName(model.offerName);
      expirationTime(model.expirationTime);
      availableFromTime(model.availableFromTime);
      sellerOfRecord(model.sellerOfRecord);
      associatedEntities(model.associatedEntities);
      agreementProposalId(model.agreementProposalId);
      replacementAgreementId(model.replacementAgreementId);
      pricingModel(model.pricingModel);
      badges(model.badges);
    }

    public final String getLocale() {
      return locale;
    }

    public final void setLocale(String locale) {
      this.locale = locale;
    }

    @Override
    public final Builder locale(String locale) {
      this.locale = locale;
      return this;
    }

    public final String getOfferId() {
      return offerId;
    }

    public final void setOfferId(String offerId) {
      this.offerId = offerId;
    }

    @Override
    public final Builder offerId(String offerId) {
      this.offerId = offerId;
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

    public final String getOfferName() {
      return offerName;
    }

    public final void setOfferName(String offerName) {
      this.offerName = offerName;
    }

    @Override
    public final Builder offerName(String offerName) {
      this.offerName = offerName;
      return this;
    }

    public final Instant getExpirationTime() {
      return expirationTime;
    }

    public final void setExpirationTime(Instant expirationTime) {
      this.expirationTime = expirationTime;
    }

    @Override
    public final Builder expirationTime(Instant expirationTime) {
      this.expirationTime = expirationTime;
      return this;
    }

    public final Instant getAvailableFromTime() {
      return availableFromTime;
    }

    public final void setAvailableFromTime(Instant availableFromTime) {
      this.availableFromTime = availableFromTime;
    }

    @Override
    public final Builder availableFromTime(Instant availableFromTime) {
      this.availableFromTime = availableFromTime;
      return this;
    }

    /**
     * The bean-style pair exchanges a nested builder instead of the built value. Null maps to null
     * in both directions.
     */
    public final SellerInformation.Builder getSellerOfRecord() {
      return sellerOfRecord != null ? sellerOfRecord.toBuilder() : null;
    }

    public final void setSellerOfRecord(SellerInformation.BuilderImpl sellerOfRecord) {
      this.sellerOfRecord = sellerOfRecord != null ? sellerOfRecord.build() : null;
    }

    @Override
    public final Builder sellerOfRecord(SellerInformation sellerOfRecord) {
      this.sellerOfRecord = sellerOfRecord;
      return this;
    }

    /**
     * When the copied list is still the placeholder, this returns null rather than an empty list.
     * Bean-style readers then see a list that was never set as absent.
     */
    public final List<OfferAssociatedEntity.Builder> getAssociatedEntities() {
      List<OfferAssociatedEntity.Builder> result = OfferAssociatedEntityListCopier.copyToBuilder(this.associatedEntities);
      if (result instanceof SdkAutoConstructList) {
        return null;
      }
      return result;
    }

    /**
     * This bean-style setter takes nested builder implementations and stores the result of the
     * copier, not the collection reference passed in.
     */
    public final void setAssociatedEntities(Collection<OfferAssociatedEntity.BuilderImpl> associatedEntities) {
      this.associatedEntities = OfferAssociatedEntityListCopier.copyFromBuilder(associatedEntities);
    }

    @Override
    public final Builder associatedEntities(Collection<OfferAssociatedEntity> associatedEntities) {
      this.associatedEntities = OfferAssociatedEntityListCopier.copy(associatedEntities);
      return this;
    }

    @Override
    @SafeVarargs
    public final Builder associatedEntities(OfferAssociatedEntity... associatedEntities) {
      // Arrays.asList wraps the varargs array. Calling with no arguments passes an empty list
      // rather than the placeholder, and passing a null array throws NullPointerException.
      associatedEntities(Arrays.asList(associatedEntities));
      return this;
    }

    @Override
    @SafeVarargs
    public final Builder associatedEntities(Consumer<OfferAssociatedEntity.Builder>... associatedEntities) {
      // Each consumer is applied to its own fresh builder and built at once. The resulting list
      // keeps the argument order, and it replaces any list set earlier instead of appending to it.
      associatedEntities(Stream.of(associatedEntities)
          .map(c -> OfferAssociatedEntity.builder().applyMutation(c).build()).collect(Collectors.toList()));
      return this;
    }

    public final String getAgreementProposalId() {
      return agreementProposalId;
    }

    public final void setAgreementProposalId(String agreementProposalId) {
      this.agreementProposalId = agreementProposalId;
    }

    @Override
    public final Builder agreementProposalId(String agreementProposalId) {
      this.agreementProposalId = agreementProposalId;
      return this;
    }

    public final String getReplacementAgreementId() {
      return replacementAgreementId;
    }

    public final void setReplacementAgreementId(String replacementAgreementId) {
      this.replacementAgreementId = replacementAgreementId;
    }

    @Override
    public final Builder replacementAgreementId(String replacementAgreementId) {
      this.replacementAgreementId = replacementAgreementId;
      return this;
    }

    /**
     * Same conversion as for sellerOfRecord: null stays null, otherwise the stored model is turned
     * into a builder with toBuilder.
     */
    public final PricingModel.Builder getPricingModel() {
      return pricingModel != null ? pricingModel.toBuilder() : null;
    }

    public final void setPricingModel(PricingModel.BuilderImpl pricingModel) {
      this.pricingModel = pricingModel != null ? pricingModel.build() : null;
    }

    @Override
    public final Builder pricingModel(PricingModel pricingModel) {
      this.pricingModel = pricingModel;
      return this;
    }

    /**
     * Same rule as getAssociatedEntities: a placeholder result becomes null, so an unset badge
     * list reads as absent.
     */
    public final List<PurchaseOptionBadge.Builder> getBadges() {
      List<PurchaseOptionBadge.Builder> result = PurchaseOptionBadgeListCopier.copyToBuilder(this.badges);
      if (result instanceof SdkAutoConstructList) {
        return null;
      }
      return result;
    }

    public final void setBadges(Collection<PurchaseOptionBadge.BuilderImpl> badges) {
      this.badges = PurchaseOptionBadgeListCopier.copyFromBuilder(badges);
    }

    @Override
    public final Builder badges(Collection<PurchaseOptionBadge> badges) {
      this.badges = PurchaseOptionBadgeListCopier.copy(badges);
      return this;
    }

    @Override
    @SafeVarargs
    public final Builder badges(PurchaseOptionBadge... badges) {
      // Same wrapping as the entity varargs: no arguments give an empty list, and a null array
      // throws NullPointerException.
      badges(Arrays.asList(badges));
      return this;
    }

    @Override
    @SafeVarargs
    public final Builder badges(Consumer<PurchaseOptionBadge.Builder>... badges) {
      // Each badge is built from a fresh builder in argument order, and the finished list replaces
      // the previous badges.
      badges(Stream.of(badges).map(c -> PurchaseOptionBadge.builder().applyMutation(c).build()).collect(Collectors.toList()));
      return this;
    }

    @Override
    public GetOfferResponse build() {
      // Each call creates a new response from the builder's current values. The builder stays
      // usable and can be changed and built again.
      return new GetOfferResponse(this);
    }

    @Override
    public List<SdkField<?>> sdkFields() {
      // The builder returns the same shared field list as the model, so field setters, which
      // expect a Builder, can run against it during reading.
      return SDK_FIELDS;
    }

    @Override
    public Map<String, SdkField<?>> sdkFieldNameToField() {
      return SDK_NAME_TO_FIELD;
    }
  }
}
