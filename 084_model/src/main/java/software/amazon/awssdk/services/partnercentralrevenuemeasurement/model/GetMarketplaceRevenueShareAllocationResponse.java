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
 * Immutable response model for one marketplace revenue share allocation. Every member is optional:
 * the constructor copies whatever the builder holds, nulls included, and validates nothing. Change
 * it only through toBuilder() or builder().
 */
public final class GetMarketplaceRevenueShareAllocationResponse extends PartnerCentralRevenueMeasurementResponse
    implements
    ToCopyableBuilder<GetMarketplaceRevenueShareAllocationResponse.Builder, GetMarketplaceRevenueShareAllocationResponse> {
  /**
   * The member name and the payload location name are the same string for every field. Renaming
   * one without the other breaks the lookups by name in getValueForField and SDK_NAME_TO_FIELD.
   */
  private static final SdkField<String> MARKETPLACE_REVENUE_SHARE_ALLOCATION_ID_FIELD = SdkField
      .<String> builder(MarshallingType.STRING).memberName("MarketplaceRevenueShareAllocationId").getter(getter(GetMarketplaceRevenueShareAllocationResponse::marketplaceRevenueShareAllocationId)).setter(setter(GetMarketplaceRevenueShareAllocationResponse.Builder::marketplaceRevenueShareAllocationId))
      .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("MarketplaceRevenueShareAllocationId").build() }).build();

  private static final SdkField<String> PRODUCT_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("ProductId").getter(getter(GetMarketplaceRevenueShareAllocationResponse::productId)).setter(setter(GetMarketplaceRevenueShareAllocationResponse.Builder::productId))
      .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ProductId").build() }).build();

  private static final SdkField<String> PRODUCT_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("ProductName").getter(getter(GetMarketplaceRevenueShareAllocationResponse::productName)).setter(setter(GetMarketplaceRevenueShareAllocationResponse.Builder::productName))
      .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ProductName").build() }).build();

  private static final SdkField<String> ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Arn")
      .getter(getter(GetMarketplaceRevenueShareAllocationResponse::arn)).setter(setter(GetMarketplaceRevenueShareAllocationResponse.Builder::arn))
      .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Arn").build() }).build();

  /**
   * EffectiveFrom and EffectiveUntil are carried as plain STRING values, unlike the INSTANT date
   * fields below. They are never parsed or compared here, so no ordering between them is enforced.
   */
  private static final SdkField<String> EFFECTIVE_FROM_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("EffectiveFrom").getter(getter(GetMarketplaceRevenueShareAllocationResponse::effectiveFrom)).setter(setter(GetMarketplaceRevenueShareAllocationResponse.Builder::effectiveFrom))
      .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("EffectiveFrom").build() }).build();

  private static final SdkField<String> EFFECTIVE_UNTIL_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("EffectiveUntil").getter(getter(GetMarketplaceRevenueShareAllocationResponse::effectiveUntil)).setter(setter(GetMarketplaceRevenueShareAllocationResponse.Builder::effectiveUntil))
      .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("EffectiveUntil").build() }).build();

  /**
   * The percentage is kept as text. Nothing here parses it or checks its range, so callers must
   * handle non-numeric or out-of-range content themselves.
   */
  private static final SdkField<String> REVENUE_SHARE_PERCENT_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("RevenueSharePercent").getter(getter(GetMarketplaceRevenueShareAllocationResponse::revenueSharePercent))
      .setter(setter(GetMarketplaceRevenueShareAllocationResponse.Builder::revenueSharePercent))
      .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("RevenueSharePercent").build() }).build();

  /**
   * The getter is statusAsString, not status(), so the raw text received is what gets written back
   * out. A status value that AllocationStatus does not list survives a round trip unchanged
   * instead of passing through the enum mapping.
   */
  private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Status")
      .getter(getter(GetMarketplaceRevenueShareAllocationResponse::statusAsString)).setter(setter(GetMarketplaceRevenueShareAllocationResponse.Builder::status))
      .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Status").build() }).build();

  /**
   * INSTANT marshalling type: this value is converted by the protocol layer, not stored as the raw
   * string received.
   */
  private static final SdkField<Instant> CREATED_DATE_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
      .memberName("CreatedDate").getter(getter(GetMarketplaceRevenueShareAllocationResponse::createdDate)).setter(setter(GetMarketplaceRevenueShareAllocationResponse.Builder::createdDate))
      .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("CreatedDate").build() }).build();

  private static final SdkField<Instant> LAST_MODIFIED_DATE_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
      .memberName("LastModifiedDate").getter(getter(GetMarketplaceRevenueShareAllocationResponse::lastModifiedDate))
      .setter(setter(GetMarketplaceRevenueShareAllocationResponse.Builder::lastModifiedDate))
      .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("LastModifiedDate").build() }).build();

  private static final SdkField<String> LATEST_MARKETPLACE_REVENUE_SHARE_REVISION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("LatestMarketplaceRevenueShareRevision")
      .getter(getter(GetMarketplaceRevenueShareAllocationResponse::latestMarketplaceRevenueShareRevision)).setter(setter(GetMarketplaceRevenueShareAllocationResponse.Builder::latestMarketplaceRevenueShareRevision))
      .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("LatestMarketplaceRevenueShareRevision").build() }).build();

  /**
   * The order of this list is the order in which the fields are exposed to marshalling code. It is
   * unmodifiable because one list is shared by every instance and every builder.
   */
  private static final List<SdkField<?>> SDK_FIELDS = Collections
      .unmodifiableList(Arrays.asList(MARKETPLACE_REVENUE_SHARE_ALLOCATION_ID_FIELD, PRODUCT_ID_FIELD, PRODUCT_NAME_FIELD, ARN_FIELD, EFFECTIVE_FROM_FIELD, EFFECTIVE_UNTIL_FIELD, REVENUE_SHARE_PERCENT_FIELD, STATUS_FIELD, CREATED_DATE_FIELD, LAST_MODIFIED_DATE_FIELD, LATEST_MARKETPLACE_REVENUE_SHARE_REVISION_FIELD));

  /**
   * This must stay below every *_FIELD constant. Static initializers run in textual order, and
   * memberNameToFieldInitializer reads those constants. Declared earlier, the map would hold null
   * values, because HashMap accepts them without complaint.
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
   * The builder's values are copied field by field. They are Strings and Instants, which are
   * immutable, so changing the builder after build() does not alter this object.
   */
  private GetMarketplaceRevenueShareAllocationResponse(BuilderImpl builder) {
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
   * Returns the value of the MarketplaceRevenueShareAllocationId property for this object.
   *
   * @return The value of the MarketplaceRevenueShareAllocationId property for this object.
   */
  public final String marketplaceRevenueShareAllocationId() {
    return marketplaceRevenueShareAllocationId;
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
   * Returns the value of the ProductName property for this object.
   *
   * @return The value of the ProductName property for this object.
   */
  public final String productName() {
    return productName;
  }

  /**
   * Returns the value of the Arn property for this object.
   *
   * @return The value of the Arn property for this object.
   */
  public final String arn() {
    return arn;
  }

  /**
   * Returns the value of the EffectiveFrom property for this object.
   *
   * @return The value of the EffectiveFrom property for this object.
   */
  public final String effectiveFrom() {
    return effectiveFrom;
  }

  /**
   * Returns the value of the EffectiveUntil property for this object.
   *
   * @return The value of the EffectiveUntil property for this object.
   */
  public final String effectiveUntil() {
    return effectiveUntil;
  }

  /**
   * Returns the value of the RevenueSharePercent property for this object.
   *
   * @return The value of the RevenueSharePercent property for this object.
   */
  public final String revenueSharePercent() {
    return revenueSharePercent;
  }

  /**
   * Returns the value of the Status property for this object.
   * <p>
   * The raw value returned by the service is available from {@link #statusAsString}.
   * </p>
   *
   * @return The value of the Status property for this object.
   * @see AllocationStatus
   */
  public final AllocationStatus status() {
    // This is derived on every call from the stored string. The stored raw value stays
    // authoritative, and equals, hashCode and toString all use it.
    return AllocationStatus.fromValue(status);
  }

  /**
   * Returns the raw value of the Status property for this object.
   *
   * @return The value of the Status property for this object.
   * @see AllocationStatus
   */
  public final String statusAsString() {
    // Use this accessor when the exact text matters, for example for values that AllocationStatus
    // does not name.
    return status;
  }

  /**
   * Returns the value of the CreatedDate property for this object.
   *
   * @return The value of the CreatedDate property for this object.
   */
  public final Instant createdDate() {
    return createdDate;
  }

  /**
   * Returns the value of the LastModifiedDate property for this object.
   *
   * @return The value of the LastModifiedDate property for this object.
   */
  public final Instant lastModifiedDate() {
    return lastModifiedDate;
  }

  /**
   * Returns the value of the LatestMarketplaceRevenueShareRevision property for this object.
   *
   * @return The value of the LatestMarketplaceRevenueShareRevision property for this object.
   */
  public final String latestMarketplaceRevenueShareRevision() {
    return latestMarketplaceRevenueShareRevision;
  }

  @Override
  public Builder toBuilder() {
    // This returns a fresh builder preloaded with this object's values. Edits to it leave this
    // instance untouched.
    return new BuilderImpl(this);
  }

  public static Builder builder() {
    return new BuilderImpl();
  }

  /**
   * This exposes the concrete builder type for tooling that must instantiate it. The bean-style
   * get/set pairs in BuilderImpl exist for the same purpose.
   */
  public static Class<? extends Builder> serializableBuilderClass() {
    return BuilderImpl.class;
  }

  @Override
  public final int hashCode() {
    // Standard 31-multiplier hash. If the superclass hash is h and all eleven fields are null
    // (each adds 0), the result is (31 + h) * 31^11 with int overflow. Field order changes the
    // result, so keep it in step with equals.
    int hashCode = 1;
    // The superclass state is folded in first. This matches equals(), which also requires
    // super.equals to hold.
    hashCode = 31 * hashCode + super.hashCode();
    hashCode = 31 * hashCode + Objects.hashCode(marketplaceRevenueShareAllocationId());
    hashCode = 31 * hashCode + Objects.hashCode(productId());
    hashCode = 31 * hashCode + Objects.hashCode(productName());
    hashCode = 31 * hashCode + Objects.hashCode(arn());
    hashCode = 31 * hashCode + Objects.hashCode(effectiveFrom());
    hashCode = 31 * hashCode + Objects.hashCode(effectiveUntil());
    hashCode = 31 * hashCode + Objects.hashCode(revenueSharePercent());
    // The raw status string is hashed, not the enum. Two responses with different unrecognized
    // status texts therefore hash and compare as different.
    hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
    hashCode = 31 * hashCode + Objects.hashCode(createdDate());
    hashCode = 31 * hashCode + Objects.hashCode(lastModifiedDate());
    hashCode = 31 * hashCode + Objects.hashCode(latestMarketplaceRevenueShareRevision());
    return hashCode;
  }

  @Override
  public final boolean equals(Object obj) {
    // Both checks must pass. equalsBySdkFields alone ignores whatever state the superclass holds.
    return super.equals(obj) && equalsBySdkFields(obj);
  }

  /**
   * Compares only the eleven modeled fields and skips superclass state. Callers that need value
   * equality of the payload alone use this method.
   */
  @Override
  public final boolean equalsBySdkFields(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // Also rejects objects of any other response type, even one whose field values match.
    if (!(obj instanceof GetMarketplaceRevenueShareAllocationResponse)) {
      return false;
    }
    GetMarketplaceRevenueShareAllocationResponse other = (GetMarketplaceRevenueShareAllocationResponse) obj;
    return Objects.equals(marketplaceRevenueShareAllocationId(), other.marketplaceRevenueShareAllocationId())
        && Objects.equals(productId(), other.productId()) && Objects.equals(productName(), other.productName())
        && Objects.equals(arn(), other.arn()) && Objects.equals(effectiveFrom(), other.effectiveFrom())
        && Objects.equals(effectiveUntil(), other.effectiveUntil())
        && Objects.equals(revenueSharePercent(), other.revenueSharePercent())
        && Objects.equals(statusAsString(), other.statusAsString()) && Objects.equals(createdDate(), other.createdDate())
        && Objects.equals(lastModifiedDate(), other.lastModifiedDate())
        && Objects.equals(latestMarketplaceRevenueShareRevision(), other.latestMarketplaceRevenueShareRevision());
  }

  /**
   * Returns a string representation of this object.
   */
  @Override
  public final String toString() {
    // Every field is printed as is, and the status is printed as its raw string.
    return ToString.builder("GetMarketplaceRevenueShareAllocationResponse")
        .add("MarketplaceRevenueShareAllocationId", marketplaceRevenueShareAllocationId()).add("ProductId", productId())
        .add("ProductName", productName()).add("Arn", arn()).add("EffectiveFrom", effectiveFrom())
        .add("EffectiveUntil", effectiveUntil()).add("RevenueSharePercent", revenueSharePercent())
        .add("Status", statusAsString()).add("CreatedDate", createdDate()).add("LastModifiedDate", lastModifiedDate())
        .add("LatestMarketplaceRevenueShareRevision", latestMarketplaceRevenueShareRevision()).build();
  }

  /**
   * Looks up a value by its wire member name. An unknown name and a null value both give
   * Optional.empty(), so the two cases cannot be told apart.
   */
  public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
    switch (fieldName) {
      case "MarketplaceRevenueShareAllocationId":
        // clazz.cast throws ClassCastException when the requested type does not match. String
        // fields need String.class, and CreatedDate and LastModifiedDate need Instant.class.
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
        // This returns the raw status string, not AllocationStatus, so the caller must ask for
        // String.class.
        return Optional.ofNullable(clazz.cast(statusAsString()));
      case "CreatedDate":
        return Optional.ofNullable(clazz.cast(createdDate()));
      case "LastModifiedDate":
        return Optional.ofNullable(clazz.cast(lastModifiedDate()));
      case "LatestMarketplaceRevenueShareRevision":
        return Optional.ofNullable(clazz.cast(latestMarketplaceRevenueShareRevision()));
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
   * The keys must equal the memberName of each SdkField. A missing or misspelled key makes that
   * field invisible to name-based lookup.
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
   * Adapts a typed accessor to the untyped form that SdkField expects. Passing any object other
   * than this response type raises ClassCastException.
   */
  private static <T> Function<Object, T> getter(Function<GetMarketplaceRevenueShareAllocationResponse, T> g) {
    return obj -> g.apply((GetMarketplaceRevenueShareAllocationResponse) obj);
  }

  /**
   * The cast targets the Builder interface, not BuilderImpl, so any Builder implementation is
   * accepted as the target.
   */
  private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
    return (obj, val) -> s.accept((Builder) obj, val);
  }

  /**
   * Builders are mutable and unsynchronized. Confine each one to a single thread or guard it
   * externally.
   */
  @Mutable
  @NotThreadSafe
  public interface Builder
      extends
        PartnerCentralRevenueMeasurementResponse.Builder,
        SdkPojo,
        CopyableBuilder<Builder, GetMarketplaceRevenueShareAllocationResponse> {
    /**
     * Sets the value of the MarketplaceRevenueShareAllocationId property for this object.
     *
     * @param marketplaceRevenueShareAllocationId
     *        The new value for the MarketplaceRevenueShareAllocationId property for this object.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder marketplaceRevenueShareAllocationId(String marketplaceRevenueShareAllocationId);

    /**
     * Sets the value of the ProductId property for this object.
     *
     * @param productId
     *        The new value for the ProductId property for this object.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder productId(String productId);

    /**
     * Sets the value of the ProductName property for this object.
     *
     * @param productName
     *        The new value for the ProductName property for this object.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder productName(String productName);

    /**
     * Sets the value of the Arn property for this object.
     *
     * @param arn
     *        The new value for the Arn property for this object.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder arn(String arn);

    /**
     * Sets the value of the EffectiveFrom property for this object.
     *
     * @param effectiveFrom
     *        The new value for the EffectiveFrom property for this object.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder effectiveFrom(String effectiveFrom);

    /**
     * Sets the value of the EffectiveUntil property for this object.
     *
     * @param effectiveUntil
     *        The new value for the EffectiveUntil property for this object.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder effectiveUntil(String effectiveUntil);

    /**
     * Sets the value of the RevenueSharePercent property for this object.
     *
     * @param revenueSharePercent
     *        The new value for the RevenueSharePercent property for this object.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder revenueSharePercent(String revenueSharePercent);

    /**
     * Sets the value of the Status property for this object.
     *
     * @param status
     *        The new value for the Status property for this object.
     * @see AllocationStatus
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see AllocationStatus
     */
    Builder status(String status);

    /**
     * Sets the value of the Status property for this object.
     *
     * @param status
     *        The new value for the Status property for this object.
     * @see AllocationStatus
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see AllocationStatus
     */
    Builder status(AllocationStatus status);

    /**
     * Sets the value of the CreatedDate property for this object.
     *
     * @param createdDate
     *        The new value for the CreatedDate property for this object.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder createdDate(Instant createdDate);

    /**
     * Sets the value of the LastModifiedDate property for this object.
     *
     * @param lastModifiedDate
     *        The new value for the LastModifiedDate property for this object.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder lastModifiedDate(Instant lastModifiedDate);

    /**
     * Sets the value of the LatestMarketplaceRevenueShareRevision property for this object.
     *
     * @param latestMarketplaceRevenueShareRevision
     *        The new value for the LatestMarketplaceRevenueShareRevision property for this object.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder latestMarketplaceRevenueShareRevision(String latestMarketplaceRevenueShareRevision);
  }

  /**
   * Holds the pending values until build(). A setter given null clears that field rather than
   * leaving the previous value.
   */
  static final class BuilderImpl extends PartnerCentralRevenueMeasurementResponse.BuilderImpl implements Builder {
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

    private BuilderImpl() {
    }

    /**
     * Copies through the fluent setters, so any logic later added to a setter also applies when
     * converting via toBuilder().
     */
    private BuilderImpl(GetMarketplaceRevenueShareAllocationResponse model) {
      // This must come first, as Java requires. It lets the superclass copy its own state before
      // the fields of this class.
      super(model);
      marketplaceRevenueShareAllocationId(model.marketplaceRevenueShareAllocationId);
      productId(model.productId);
      productName(model.productName);
      arn(model.arn);
      effectiveFrom(model.effectiveFrom);
      effectiveUntil(model.effectiveUntil);
      revenueSharePercent(model.revenueSharePercent);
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
      // Stores the enum's string form, so both status overloads end in the same raw field. A null
      // enum clears the status instead of throwing.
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
    public GetMarketplaceRevenueShareAllocationResponse build() {
      // Each call creates a new, independent response. The builder stays usable and can be changed
      // and built again.
      return new GetMarketplaceRevenueShareAllocationResponse(this);
    }

    @Override
    public List<SdkField<?>> sdkFields() {
      // Returns the same shared list as the response class, so the builder and the model describe
      // identical fields.
      return SDK_FIELDS;
    }

    @Override
    public Map<String, SdkField<?>> sdkFieldNameToField() {
      return SDK_NAME_TO_FIELD;
    }
  }
}
