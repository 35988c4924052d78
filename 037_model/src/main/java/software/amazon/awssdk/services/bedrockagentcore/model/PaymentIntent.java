package software.amazon.awssdk.services.bedrockagentcore.model;

import java.io.Serializable;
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
import software.amazon.awssdk.core.traits.TimestampFormatTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * <p>
 * Contains all the details of a payment intent, including charge records and checkout configurations.
 * </p>
 */
public final class PaymentIntent implements SdkPojo, Serializable, ToCopyableBuilder<PaymentIntent.Builder, PaymentIntent> {
    /**
     * memberName and locationName are the same string. SDK_NAME_TO_FIELD and getValueForField key
     * on that name, so renaming one place without the others breaks lookups.
     */
    private static final SdkField<String> PAYMENT_INTENT_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("paymentIntentId")
            .getter(getter(PaymentIntent::paymentIntentId))
            .setter(setter(Builder::paymentIntentId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("paymentIntentId").build())
            .build();

    private static final SdkField<String> PAYMENT_MANAGER_ARN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("paymentManagerArn")
            .getter(getter(PaymentIntent::paymentManagerArn))
            .setter(setter(Builder::paymentManagerArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("paymentManagerArn").build())
            .build();

    private static final SdkField<Integer> VERSION_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("version").getter(getter(PaymentIntent::version)).setter(setter(Builder::version))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("version").build()).build();

    /**
     * Marshalling reads the raw string through buyerApprovalStatusAsString. An unrecognized value
     * is therefore written back as received, not replaced by the enum's fallback.
     */
    private static final SdkField<String> BUYER_APPROVAL_STATUS_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("buyerApprovalStatus")
            .getter(getter(PaymentIntent::buyerApprovalStatusAsString))
            .setter(setter(Builder::buyerApprovalStatus))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("buyerApprovalStatus").build())
            .build();

    private static final SdkField<String> PAYMENT_CONNECTOR_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("paymentConnectorId")
            .getter(getter(PaymentIntent::paymentConnectorId))
            .setter(setter(Builder::paymentConnectorId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("paymentConnectorId").build())
            .build();

    /**
     * The constructor supplier gives the unmarshaller a builder for the nested object. Without it
     * a SDK_POJO member could not be populated from the payload.
     */
    private static final SdkField<PaymentIntentCheckoutDetails> CHECKOUT_DETAILS_FIELD = SdkField
            .<PaymentIntentCheckoutDetails> builder(MarshallingType.SDK_POJO).memberName("checkoutDetails")
            .getter(getter(PaymentIntent::checkoutDetails)).setter(setter(Builder::checkoutDetails))
            .constructor(PaymentIntentCheckoutDetails::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("checkoutDetails").build())
            .build();

    /**
     * Like the other enum fields, status is stored and marshalled as a String, and the typed enum
     * is derived only on read.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("status").getter(getter(PaymentIntent::statusAsString)).setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

    /**
     * Stored and marshalled as a raw String, the same as status.
     */
    private static final SdkField<String> CAPTURE_STRATEGY_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("captureStrategy").getter(getter(PaymentIntent::captureStrategyAsString))
            .setter(setter(Builder::captureStrategy))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("captureStrategy").build())
            .build();

    /**
     * Nested object built through PaymentIntentAmount::builder. capturedAmount uses the same
     * shape.
     */
    private static final SdkField<PaymentIntentAmount> AUTHORIZED_AMOUNT_FIELD = SdkField
            .<PaymentIntentAmount> builder(MarshallingType.SDK_POJO).memberName("authorizedAmount")
            .getter(getter(PaymentIntent::authorizedAmount)).setter(setter(Builder::authorizedAmount))
            .constructor(PaymentIntentAmount::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("authorizedAmount").build())
            .build();

    private static final SdkField<PaymentIntentAmount> CAPTURED_AMOUNT_FIELD = SdkField
            .<PaymentIntentAmount> builder(MarshallingType.SDK_POJO).memberName("capturedAmount")
            .getter(getter(PaymentIntent::capturedAmount)).setter(setter(Builder::capturedAmount))
            .constructor(PaymentIntentAmount::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("capturedAmount").build())
            .build();

    private static final SdkField<String> PARTNER_INTENT_REFERENCE_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("partnerIntentReference")
            .getter(getter(PaymentIntent::partnerIntentReference))
            .setter(setter(Builder::partnerIntentReference))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("partnerIntentReference").build())
            .build();

    private static final SdkField<String> PARTNER_AUTHORIZATION_REFERENCE_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("partnerAuthorizationReference")
            .getter(getter(PaymentIntent::partnerAuthorizationReference))
            .setter(setter(Builder::partnerAuthorizationReference))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("partnerAuthorizationReference")
                    .build())
            .build();

    /**
     * The list trait describes one element: each Capture is unmarshalled as a nested object
     * started from Capture::builder. Element entries use the location name "member", and no member
     * location name is set on the list itself.
     */
    private static final SdkField<List<Capture>> CAPTURES_FIELD = SdkField
            .<List<Capture>> builder(MarshallingType.LIST)
            .memberName("captures")
            .getter(getter(PaymentIntent::captures))
            .setter(setter(Builder::captures))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("captures").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<Capture> builder(MarshallingType.SDK_POJO).constructor(Capture::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * The timestamp is marshalled as ISO 8601 text rather than as a numeric epoch value. Reading
     * and writing both use this trait.
     */
    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField
            .<Instant> builder(MarshallingType.INSTANT)
            .memberName("createdAt")
            .getter(getter(PaymentIntent::createdAt))
            .setter(setter(Builder::createdAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * Same ISO 8601 format as createdAt, so the two timestamps share one wire shape.
     */
    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField
            .<Instant> builder(MarshallingType.INSTANT)
            .memberName("updatedAt")
            .getter(getter(PaymentIntent::updatedAt))
            .setter(setter(Builder::updatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * Also depends on declaration order: Arrays.asList reads the field constants at class
     * initialization, so they must be declared above it. The model and the builder both return
     * this same list instance, so it is wrapped unmodifiable.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(PAYMENT_INTENT_ID_FIELD,
            PAYMENT_MANAGER_ARN_FIELD, VERSION_FIELD, BUYER_APPROVAL_STATUS_FIELD, PAYMENT_CONNECTOR_ID_FIELD,
            CHECKOUT_DETAILS_FIELD, STATUS_FIELD, CAPTURE_STRATEGY_FIELD, AUTHORIZED_AMOUNT_FIELD, CAPTURED_AMOUNT_FIELD,
            PARTNER_INTENT_REFERENCE_FIELD, PARTNER_AUTHORIZATION_REFERENCE_FIELD, CAPTURES_FIELD, CREATED_AT_FIELD,
            UPDATED_AT_FIELD));

    /**
     * Must stay below every *_FIELD constant and below SDK_FIELDS. Static initializers run top to
     * bottom, so moving this line up would call memberNameToFieldInitializer while those constants
     * are still null, and the map would hold null values.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * Fixed at 1. Changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private final String paymentIntentId;

    private final String paymentManagerArn;

    private final Integer version;

    private final String buyerApprovalStatus;

    private final String paymentConnectorId;

    private final PaymentIntentCheckoutDetails checkoutDetails;

    private final String status;

    private final String captureStrategy;

    private final PaymentIntentAmount authorizedAmount;

    private final PaymentIntentAmount capturedAmount;

    private final String partnerIntentReference;

    private final String partnerAuthorizationReference;

    private final List<Capture> captures;

    private final Instant createdAt;

    private final Instant updatedAt;

    /**
     * References are taken from the builder as they are, with no validation. Any field except
     * captures may be null, and captures holds whatever the builder held, including the
     * placeholder.
     */
    private PaymentIntent(BuilderImpl builder) {
        this.paymentIntentId = builder.paymentIntentId;
        this.paymentManagerArn = builder.paymentManagerArn;
        this.version = builder.version;
        this.buyerApprovalStatus = builder.buyerApprovalStatus;
        this.paymentConnectorId = builder.paymentConnectorId;
        this.checkoutDetails = builder.checkoutDetails;
        this.status = builder.status;
        this.captureStrategy = builder.captureStrategy;
        this.authorizedAmount = builder.authorizedAmount;
        this.capturedAmount = builder.capturedAmount;
        this.partnerIntentReference = builder.partnerIntentReference;
        this.partnerAuthorizationReference = builder.partnerAuthorizationReference;
        this.captures = builder.captures;
        this.createdAt = builder.createdAt;
        this.updatedAt = builder.updatedAt;
    }

    /**
     * <p>
     * The unique identifier for the payment intent.
     * </p>
     * 
     * @return The unique identifier for the payment intent.
     */
    public final String paymentIntentId() {
        return paymentIntentId;
    }

    /**
     * <p>
     * The Amazon Resource Name (ARN) of the payment manager.
     * </p>
     * 
     * @return The Amazon Resource Name (ARN) of the payment manager.
     */
    public final String paymentManagerArn() {
        return paymentManagerArn;
    }

    /**
     * <p>
     * The version number of the payment intent.
     * </p>
     * 
     * @return The version number of the payment intent.
     */
    public final Integer version() {
        return version;
    }

    /**
     * <p>
     * The buyer approval status.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #buyerApprovalStatus}
     * will return {@link BuyerApprovalStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available
     * from {@link #buyerApprovalStatusAsString}.
     * </p>
     * 
     * @return The buyer approval status.
     * @see BuyerApprovalStatus
     */
    public final BuyerApprovalStatus buyerApprovalStatus() {
        // The raw string is converted on every call and never cached.
        // buyerApprovalStatusAsString() returns the stored value.
        return BuyerApprovalStatus.fromValue(buyerApprovalStatus);
    }

    /**
     * <p>
     * The buyer approval status.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #buyerApprovalStatus}
     * will return {@link BuyerApprovalStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available
     * from {@link #buyerApprovalStatusAsString}.
     * </p>
     * 
     * @return The buyer approval status.
     * @see BuyerApprovalStatus
     */
    public final String buyerApprovalStatusAsString() {
        return buyerApprovalStatus;
    }

    /**
     * <p>
     * The unique identifier of the payment connector.
     * </p>
     * 
     * @return The unique identifier of the payment connector.
     */
    public final String paymentConnectorId() {
        return paymentConnectorId;
    }

    /**
     * <p>
     * The checkout details for the payment intent.
     * </p>
     * 
     * @return The checkout details for the payment intent.
     */
    public final PaymentIntentCheckoutDetails checkoutDetails() {
        return checkoutDetails;
    }

    /**
     * <p>
     * The status of the payment intent.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link PaymentIntentStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return The status of the payment intent.
     * @see PaymentIntentStatus
     */
    public final PaymentIntentStatus status() {
        return PaymentIntentStatus.fromValue(status);
    }

    /**
     * <p>
     * The status of the payment intent.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link PaymentIntentStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return The status of the payment intent.
     * @see PaymentIntentStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * <p>
     * The capture strategy for the payment intent.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #captureStrategy} will
     * return {@link CaptureStrategy#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #captureStrategyAsString}.
     * </p>
     * 
     * @return The capture strategy for the payment intent.
     * @see CaptureStrategy
     */
    public final CaptureStrategy captureStrategy() {
        return CaptureStrategy.fromValue(captureStrategy);
    }

    /**
     * <p>
     * The capture strategy for the payment intent.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #captureStrategy} will
     * return {@link CaptureStrategy#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #captureStrategyAsString}.
     * </p>
     * 
     * @return The capture strategy for the payment intent.
     * @see CaptureStrategy
     */
    public final String captureStrategyAsString() {
        return captureStrategy;
    }

    /**
     * <p>
     * The authorized amount for the payment intent.
     * </p>
     * 
     * @return The authorized amount for the payment intent.
     */
    public final PaymentIntentAmount authorizedAmount() {
        return authorizedAmount;
    }

    /**
     * <p>
     * The captured amount for the payment intent.
     * </p>
     * 
     * @return The captured amount for the payment intent.
     */
    public final PaymentIntentAmount capturedAmount() {
        return capturedAmount;
    }

    /**
     * <p>
     * The partner intent reference.
     * </p>
     * 
     * @return The partner intent reference.
     */
    public final String partnerIntentReference() {
        return partnerIntentReference;
    }

    /**
     * <p>
     * The partner authorization reference.
     * </p>
     * 
     * @return The partner authorization reference.
     */
    public final String partnerAuthorizationReference() {
        return partnerAuthorizationReference;
    }

    /**
     * For responses, this returns true if the service returned a value for the Captures property. This DOES NOT check that
     * the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is useful
     * because the SDK will never return a null collection or map, but you may need to differentiate between the service
     * returning nothing (or null) and the service returning an empty collection or map. For requests, this returns true if
     * a value for the property was specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasCaptures() {
        // Both null and the auto-construct placeholder mean "never set". A list that was set
        // explicitly, even an empty one, makes this return true.
        return captures != null && !(captures instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The charge records for the payment intent.
     * </p>
     * 
     * @return The charge records for the payment intent.
     */
    public final List<Capture> captures() {
        return captures;
    }

    /**
     * <p>
     * The timestamp when the payment intent was created.
     * </p>
     * 
     * @return The timestamp when the payment intent was created.
     */
    public final Instant createdAt() {
        return createdAt;
    }

    /**
     * <p>
     * The timestamp when the payment intent was last updated.
     * </p>
     * 
     * @return The timestamp when the payment intent was last updated.
     */
    public final Instant updatedAt() {
        return updatedAt;
    }

    @Override
    public Builder toBuilder() {
        // Starts a new builder from this object's fields. The object itself stays unchanged, since
        // all its fields are final.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes BuilderImpl for tools that build objects through its get/set pairs instead of the
     * fluent interface.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // This is the usual fold with 31 as the multiplier, so field order affects the result. A
        // new field has to be added here, in equalsBySdkFields, toString, getValueForField,
        // SDK_FIELDS, memberNameToFieldInitializer, both constructors and BuilderImpl, or equal
        // objects can hash differently.
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(paymentIntentId());
        hashCode = 31 * hashCode + Objects.hashCode(paymentManagerArn());
        hashCode = 31 * hashCode + Objects.hashCode(version());
        // Hashing uses the raw strings, matching equals, so unrecognized enum values still produce
        // distinct hashes.
        hashCode = 31 * hashCode + Objects.hashCode(buyerApprovalStatusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(paymentConnectorId());
        hashCode = 31 * hashCode + Objects.hashCode(checkoutDetails());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(captureStrategyAsString());
        hashCode = 31 * hashCode + Objects.hashCode(authorizedAmount());
        hashCode = 31 * hashCode + Objects.hashCode(capturedAmount());
        hashCode = 31 * hashCode + Objects.hashCode(partnerIntentReference());
        hashCode = 31 * hashCode + Objects.hashCode(partnerAuthorizationReference());
        // An unset list hashes as null. This keeps hashCode consistent with equals, which compares
        // hasCaptures() as well as the lists.
        hashCode = 31 * hashCode + Objects.hashCode(hasCaptures() ? captures() : null);
        hashCode = 31 * hashCode + Objects.hashCode(createdAt());
        hashCode = 31 * hashCode + Objects.hashCode(updatedAt());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is defined entirely by the SDK fields, so it follows the same rules as
        // equalsBySdkFields.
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
        // PaymentIntent is final, so instanceof accepts only this exact class, and equality stays
        // symmetric.
        if (!(obj instanceof PaymentIntent)) {
            return false;
        }
        PaymentIntent other = (PaymentIntent) obj;
        // Enum fields are compared by raw string. Two objects with different unrecognized statuses
        // are unequal even though both status() calls return UNKNOWN_TO_SDK_VERSION. Because of
        // the hasCaptures() check, an explicitly set empty list and an unset one are also unequal.
        return Objects.equals(paymentIntentId(), other.paymentIntentId())
                && Objects.equals(paymentManagerArn(), other.paymentManagerArn())
                && Objects.equals(version(), other.version())
                && Objects.equals(buyerApprovalStatusAsString(), other.buyerApprovalStatusAsString())
                && Objects.equals(paymentConnectorId(), other.paymentConnectorId())
                && Objects.equals(checkoutDetails(), other.checkoutDetails())
                && Objects.equals(statusAsString(), other.statusAsString())
                && Objects.equals(captureStrategyAsString(), other.captureStrategyAsString())
                && Objects.equals(authorizedAmount(), other.authorizedAmount())
                && Objects.equals(capturedAmount(), other.capturedAmount())
                && Objects.equals(partnerIntentReference(), other.partnerIntentReference())
                && Objects.equals(partnerAuthorizationReference(), other.partnerAuthorizationReference())
                && hasCaptures() == other.hasCaptures() && Objects.equals(captures(), other.captures())
                && Objects.equals(createdAt(), other.createdAt()) && Objects.equals(updatedAt(), other.updatedAt());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be
     * redacted from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        return ToString.builder("PaymentIntent").add("PaymentIntentId", paymentIntentId())
                .add("PaymentManagerArn", paymentManagerArn()).add("Version", version())
                .add("BuyerApprovalStatus", buyerApprovalStatusAsString()).add("PaymentConnectorId", paymentConnectorId())
                .add("CheckoutDetails", checkoutDetails()).add("Status", statusAsString())
                .add("CaptureStrategy", captureStrategyAsString()).add("AuthorizedAmount", authorizedAmount())
                .add("CapturedAmount", capturedAmount()).add("PartnerIntentReference", partnerIntentReference())
                .add("PartnerAuthorizationReference", partnerAuthorizationReference())
                .add("Captures", hasCaptures() ? captures() : null).add("CreatedAt", createdAt())
                .add("UpdatedAt", updatedAt()).build();
    }

    /**
     * Keys are the wire member names, not the Java accessor names. An unknown name gives
     * Optional.empty(), and a null field also gives empty. clazz.cast throws ClassCastException
     * when the requested type does not match, for example asking for Integer under "status". Enum
     * fields come back as their raw String.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "paymentIntentId":
            return Optional.ofNullable(clazz.cast(paymentIntentId()));
        case "paymentManagerArn":
            return Optional.ofNullable(clazz.cast(paymentManagerArn()));
        case "version":
            return Optional.ofNullable(clazz.cast(version()));
        case "buyerApprovalStatus":
            return Optional.ofNullable(clazz.cast(buyerApprovalStatusAsString()));
        case "paymentConnectorId":
            return Optional.ofNullable(clazz.cast(paymentConnectorId()));
        case "checkoutDetails":
            return Optional.ofNullable(clazz.cast(checkoutDetails()));
        case "status":
            return Optional.ofNullable(clazz.cast(statusAsString()));
        case "captureStrategy":
            return Optional.ofNullable(clazz.cast(captureStrategyAsString()));
        case "authorizedAmount":
            return Optional.ofNullable(clazz.cast(authorizedAmount()));
        case "capturedAmount":
            return Optional.ofNullable(clazz.cast(capturedAmount()));
        case "partnerIntentReference":
            return Optional.ofNullable(clazz.cast(partnerIntentReference()));
        case "partnerAuthorizationReference":
            return Optional.ofNullable(clazz.cast(partnerAuthorizationReference()));
        case "captures":
            // This returns the list even when hasCaptures() is false, so an unset list comes back
            // as a present Optional holding the placeholder.
            return Optional.ofNullable(clazz.cast(captures()));
        case "createdAt":
            return Optional.ofNullable(clazz.cast(createdAt()));
        case "updatedAt":
            return Optional.ofNullable(clazz.cast(updatedAt()));
        default:
            return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        // This is the same shared list the builder returns, so the model and its builder describe
        // identical fields.
        return SDK_FIELDS;
    }

    @Override
    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    /**
     * Every entry has to match a member name used in SDK_FIELDS. The map is made unmodifiable
     * because the model and the builder both return this one instance.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("paymentIntentId", PAYMENT_INTENT_ID_FIELD);
        map.put("paymentManagerArn", PAYMENT_MANAGER_ARN_FIELD);
        map.put("version", VERSION_FIELD);
        map.put("buyerApprovalStatus", BUYER_APPROVAL_STATUS_FIELD);
        map.put("paymentConnectorId", PAYMENT_CONNECTOR_ID_FIELD);
        map.put("checkoutDetails", CHECKOUT_DETAILS_FIELD);
        map.put("status", STATUS_FIELD);
        map.put("captureStrategy", CAPTURE_STRATEGY_FIELD);
        map.put("authorizedAmount", AUTHORIZED_AMOUNT_FIELD);
        map.put("capturedAmount", CAPTURED_AMOUNT_FIELD);
        map.put("partnerIntentReference", PARTNER_INTENT_REFERENCE_FIELD);
        map.put("partnerAuthorizationReference", PARTNER_AUTHORIZATION_REFERENCE_FIELD);
        map.put("captures", CAPTURES_FIELD);
        map.put("createdAt", CREATED_AT_FIELD);
        map.put("updatedAt", UPDATED_AT_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * This adapts a typed getter to the Object signature SdkField expects. The cast throws
     * ClassCastException if anything other than a PaymentIntent is passed in.
     */
    private static <T> Function<Object, T> getter(Function<PaymentIntent, T> g) {
        return obj -> g.apply((PaymentIntent) obj);
    }

    /**
     * Same adaptation for setters. The target must be a Builder, not the built model.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * A builder holds changing state and must not be shared between threads while it is being
     * filled.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, PaymentIntent> {
        /**
         * <p>
         * The unique identifier for the payment intent.
         * </p>
         * 
         * @param paymentIntentId
         *        The unique identifier for the payment intent.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder paymentIntentId(String paymentIntentId);

        /**
         * <p>
         * The Amazon Resource Name (ARN) of the payment manager.
         * </p>
         * 
         * @param paymentManagerArn
         *        The Amazon Resource Name (ARN) of the payment manager.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder paymentManagerArn(String paymentManagerArn);

        /**
         * <p>
         * The version number of the payment intent.
         * </p>
         * 
         * @param version
         *        The version number of the payment intent.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder version(Integer version);

        /**
         * <p>
         * The buyer approval status.
         * </p>
         * 
         * @param buyerApprovalStatus
         *        The buyer approval status.
         * @see BuyerApprovalStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BuyerApprovalStatus
         */
        Builder buyerApprovalStatus(String buyerApprovalStatus);

        /**
         * <p>
         * The buyer approval status.
         * </p>
         * 
         * @param buyerApprovalStatus
         *        The buyer approval status.
         * @see BuyerApprovalStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BuyerApprovalStatus
         */
        Builder buyerApprovalStatus(BuyerApprovalStatus buyerApprovalStatus);

        /**
         * <p>
         * The unique identifier of the payment connector.
         * </p>
         * 
         * @param paymentConnectorId
         *        The unique identifier of the payment connector.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder paymentConnectorId(String paymentConnectorId);

        /**
         * <p>
         * The checkout details for the payment intent.
         * </p>
         * 
         * @param checkoutDetails
         *        The checkout details for the payment intent.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder checkoutDetails(PaymentIntentCheckoutDetails checkoutDetails);

        /**
         * <p>
         * The checkout details for the payment intent. This is a convenience that creates an instance of the
         * {@link PaymentIntentCheckoutDetails.Builder} avoiding the need to create one manually via
         * {@link PaymentIntentCheckoutDetails.Builder} and then applying it on the builder using
         * {@link #checkoutDetails(PaymentIntentCheckoutDetails)}.
         * <p>
         * This is a convenience method that creates an instance of the {@link PaymentIntentCheckoutDetails.Builder} avoiding
         * the need to create one manually via {@link PaymentIntentCheckoutDetails.Builder}.
         * <p>
         * When the {@link Consumer} completes, {@link PaymentIntentCheckoutDetails.Builder#build()} is called immediately
         * and its result is passed to {@link #checkoutDetails(PaymentIntentCheckoutDetails)}.
         * </p>
         * 
         * @param checkoutDetails
         *        a consumer that will call methods on {@link PaymentIntentCheckoutDetails.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #checkoutDetails(PaymentIntentCheckoutDetails)
         */
        default Builder checkoutDetails(Consumer<PaymentIntentCheckoutDetails.Builder> checkoutDetails) {
            // The nested object is built as soon as the consumer returns. Later changes to that
            // temporary builder do not reach this one.
            return checkoutDetails(PaymentIntentCheckoutDetails.builder().applyMutation(checkoutDetails).build());
        }

        /**
         * <p>
         * The status of the payment intent.
         * </p>
         * 
         * @param status
         *        The status of the payment intent.
         * @see PaymentIntentStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see PaymentIntentStatus
         */
        Builder status(String status);

        /**
         * <p>
         * The status of the payment intent.
         * </p>
         * 
         * @param status
         *        The status of the payment intent.
         * @see PaymentIntentStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see PaymentIntentStatus
         */
        Builder status(PaymentIntentStatus status);

        /**
         * <p>
         * The capture strategy for the payment intent.
         * </p>
         * 
         * @param captureStrategy
         *        The capture strategy for the payment intent.
         * @see CaptureStrategy
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see CaptureStrategy
         */
        Builder captureStrategy(String captureStrategy);

        /**
         * <p>
         * The capture strategy for the payment intent.
         * </p>
         * 
         * @param captureStrategy
         *        The capture strategy for the payment intent.
         * @see CaptureStrategy
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see CaptureStrategy
         */
        Builder captureStrategy(CaptureStrategy captureStrategy);

        /**
         * <p>
         * The authorized amount for the payment intent.
         * </p>
         * 
         * @param authorizedAmount
         *        The authorized amount for the payment intent.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder authorizedAmount(PaymentIntentAmount authorizedAmount);

        /**
         * <p>
         * The authorized amount for the payment intent. This is a convenience that creates an instance of the
         * {@link PaymentIntentAmount.Builder} avoiding the need to create one manually via {@link PaymentIntentAmount.Builder}
         * and then applying it on the builder using {@link #authorizedAmount(PaymentIntentAmount)}.
         * <p>
         * This is a convenience method that creates an instance of the {@link PaymentIntentAmount.Builder} avoiding the need
         * to create one manually via {@link PaymentIntentAmount.Builder}.
         * <p>
         * When the {@link Consumer} completes, {@link PaymentIntentAmount.Builder#build()} is called immediately and its
         * result is passed to {@link #authorizedAmount(PaymentIntentAmount)}.
         * </p>
         * 
         * @param authorizedAmount
         *        a consumer that will call methods on {@link PaymentIntentAmount.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #authorizedAmount(PaymentIntentAmount)
         */
        default Builder authorizedAmount(Consumer<PaymentIntentAmount.Builder> authorizedAmount) {
            // Built eagerly from the consumer, the same as checkoutDetails.
            return authorizedAmount(PaymentIntentAmount.builder().applyMutation(authorizedAmount).build());
        }

        /**
         * <p>
         * The captured amount for the payment intent.
         * </p>
         * 
         * @param capturedAmount
         *        The captured amount for the payment intent.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder capturedAmount(PaymentIntentAmount capturedAmount);

        /**
         * <p>
         * The captured amount for the payment intent. This is a convenience that creates an instance of the
         * {@link PaymentIntentAmount.Builder} avoiding the need to create one manually via {@link PaymentIntentAmount.Builder}
         * and then applying it on the builder using {@link #capturedAmount(PaymentIntentAmount)}.
         * <p>
         * This is a convenience method that creates an instance of the {@link PaymentIntentAmount.Builder} avoiding the need
         * to create one manually via {@link PaymentIntentAmount.Builder}.
         * <p>
         * When the {@link Consumer} completes, {@link PaymentIntentAmount.Builder#build()} is called immediately and its
         * result is passed to {@link #capturedAmount(PaymentIntentAmount)}.
         * </p>
         * 
         * @param capturedAmount
         *        a consumer that will call methods on {@link PaymentIntentAmount.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #capturedAmount(PaymentIntentAmount)
         */
        default Builder capturedAmount(Consumer<PaymentIntentAmount.Builder> capturedAmount) {
            // Built eagerly from the consumer, the same as authorizedAmount.
            return capturedAmount(PaymentIntentAmount.builder().applyMutation(capturedAmount).build());
        }

        /**
         * <p>
         * The partner intent reference.
         * </p>
         * 
         * @param partnerIntentReference
         *        The partner intent reference.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder partnerIntentReference(String partnerIntentReference);

        /**
         * <p>
         * The partner authorization reference.
         * </p>
         * 
         * @param partnerAuthorizationReference
         *        The partner authorization reference.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder partnerAuthorizationReference(String partnerAuthorizationReference);

        /**
         * <p>
         * The charge records for the payment intent.
         * </p>
         * 
         * @param captures
         *        The charge records for the payment intent.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder captures(Collection<Capture> captures);

        /**
         * <p>
         * The charge records for the payment intent.
         * </p>
         * 
         * @param captures
         *        The charge records for the payment intent.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder captures(Capture... captures);

        /**
         * <p>
         * The charge records for the payment intent.
         * <p>
         * This is a convenience method that creates an instance of the {@link Capture.Builder} avoiding the need to create one
         * manually via {@link Capture.Builder}.
         * <p>
         * When the {@link Consumer} completes, {@link Capture.Builder#build()} is called immediately and its result is passed
         * to {@link #captures(Collection)}.
         * 
         * @param captures
         *        consumers that will call methods on {@link Capture.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #captures(Collection)
         */
        Builder captures(Consumer<Capture.Builder>... captures);

        /**
         * <p>
         * The timestamp when the payment intent was created.
         * </p>
         * 
         * @param createdAt
         *        The timestamp when the payment intent was created.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdAt(Instant createdAt);

        /**
         * <p>
         * The timestamp when the payment intent was last updated.
         * </p>
         * 
         * @param updatedAt
         *        The timestamp when the payment intent was last updated.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updatedAt(Instant updatedAt);
    }

    /**
     * Carries two styles of access. The fluent methods take model types, while the get/set pairs
     * exchange builder types for nested objects so bean-style tools can walk them.
     */
    static final class BuilderImpl implements Builder {
        private String paymentIntentId;

        private String paymentManagerArn;

        private Integer version;

        private String buyerApprovalStatus;

        private String paymentConnectorId;

        private PaymentIntentCheckoutDetails checkoutDetails;

        private String status;

        private String captureStrategy;

        private PaymentIntentAmount authorizedAmount;

        private PaymentIntentAmount capturedAmount;

        private String partnerIntentReference;

        private String partnerAuthorizationReference;

        /**
         * The list starts as the shared auto-construct placeholder instead of null. An object
         * built without setting captures still returns a non-null list from captures(), while
         * hasCaptures() reports false.
         */
        private List<Capture> captures = DefaultSdkAutoConstructList.getInstance();

        private Instant createdAt;

        private Instant updatedAt;

        private BuilderImpl() {
        }

        private BuilderImpl(PaymentIntent model) {
            // This reads fields directly rather than through the accessors, so enum fields keep
            // their raw string and captures keeps the placeholder when it was never set.
            paymentIntentId(model.paymentIntentId);
            paymentManagerArn(model.paymentManagerArn);
            version(model.version);
            // The enum-typed fields are passed as their raw strings through the String overloads.
            // A value that fromValue would report as UNKNOWN_TO_SDK_VERSION therefore survives a
            // toBuilder round trip unchanged.
            buyerApprovalStatus(model.buyerApprovalStatus);
            paymentConnectorId(model.paymentConnectorId);
            checkoutDetails(model.checkoutDetails);
            status(model.status);
            captureStrategy(model.captureStrategy);
            authorizedAmount(model.authorizedAmount);
            capturedAmount(model.capturedAmount);
            partnerIntentReference(model.partnerIntentReference);
            partnerAuthorizationReference(model.partnerAuthorizationReference);
            // The list goes through the same captures(Collection) path as caller input, so
            // CaptureListCopier handles it the same way.
            captures(model.captures);
            createdAt(model.createdAt);
            updatedAt(model.updatedAt);
        }

        public final String getPaymentIntentId() {
            return paymentIntentId;
        }

        public final void setPaymentIntentId(String paymentIntentId) {
            this.paymentIntentId = paymentIntentId;
        }

        @Override
        public final Builder paymentIntentId(String paymentIntentId) {
            this.paymentIntentId = paymentIntentId;
            return this;
        }

        public final String getPaymentManagerArn() {
            return paymentManagerArn;
        }

        public final void setPaymentManagerArn(String paymentManagerArn) {
            this.paymentManagerArn = paymentManagerArn;
        }

        @Override
        public final Builder paymentManagerArn(String paymentManagerArn) {
            this.paymentManagerArn = paymentManagerArn;
            return this;
        }

        public final Integer getVersion() {
            return version;
        }

        public final void setVersion(Integer version) {
            this.version = version;
        }

        @Override
        public final Builder version(Integer version) {
            this.version = version;
            return this;
        }

        public final String getBuyerApprovalStatus() {
            return buyerApprovalStatus;
        }

        public final void setBuyerApprovalStatus(String buyerApprovalStatus) {
            this.buyerApprovalStatus = buyerApprovalStatus;
        }

        @Override
        public final Builder buyerApprovalStatus(String buyerApprovalStatus) {
            this.buyerApprovalStatus = buyerApprovalStatus;
            return this;
        }

        @Override
        public final Builder buyerApprovalStatus(BuyerApprovalStatus buyerApprovalStatus) {
            // Delegates to the String overload, so both overloads share one stored value. Passing
            // null clears the field.
            this.buyerApprovalStatus(buyerApprovalStatus == null ? null : buyerApprovalStatus.toString());
            return this;
        }

        public final String getPaymentConnectorId() {
            return paymentConnectorId;
        }

        public final void setPaymentConnectorId(String paymentConnectorId) {
            this.paymentConnectorId = paymentConnectorId;
        }

        @Override
        public final Builder paymentConnectorId(String paymentConnectorId) {
            this.paymentConnectorId = paymentConnectorId;
            return this;
        }

        public final PaymentIntentCheckoutDetails.Builder getCheckoutDetails() {
            // Presents the nested value as a builder to match the BuilderImpl parameter of
            // setCheckoutDetails. An unset value stays null.
            return checkoutDetails != null ? checkoutDetails.toBuilder() : null;
        }

        public final void setCheckoutDetails(PaymentIntentCheckoutDetails.BuilderImpl checkoutDetails) {
            // The incoming builder is built at once, so the field always holds a finished object
            // or null, never a builder.
            this.checkoutDetails = checkoutDetails != null ? checkoutDetails.build() : null;
        }

        @Override
        public final Builder checkoutDetails(PaymentIntentCheckoutDetails checkoutDetails) {
            this.checkoutDetails = checkoutDetails;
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
        public final Builder status(PaymentIntentStatus status) {
            // Same delegation as buyerApprovalStatus: the enum's string form is what gets stored.
            this.status(status == null ? null : status.toString());
            return this;
        }

        public final String getCaptureStrategy() {
            return captureStrategy;
        }

        public final void setCaptureStrategy(String captureStrategy) {
            this.captureStrategy = captureStrategy;
        }

        @Override
        public final Builder captureStrategy(String captureStrategy) {
            this.captureStrategy = captureStrategy;
            return this;
        }

        @Override
        public final Builder captureStrategy(CaptureStrategy captureStrategy) {
            // Same delegation: null clears the field, otherwise the enum's string form is stored.
            this.captureStrategy(captureStrategy == null ? null : captureStrategy.toString());
            return this;
        }

        public final PaymentIntentAmount.Builder getAuthorizedAmount() {
            return authorizedAmount != null ? authorizedAmount.toBuilder() : null;
        }

        public final void setAuthorizedAmount(PaymentIntentAmount.BuilderImpl authorizedAmount) {
            // Built immediately, the same way as checkoutDetails.
            this.authorizedAmount = authorizedAmount != null ? authorizedAmount.build() : null;
        }

        @Override
        public final Builder authorizedAmount(PaymentIntentAmount authorizedAmount) {
            this.authorizedAmount = authorizedAmount;
            return this;
        }

        public final PaymentIntentAmount.Builder getCapturedAmount() {
            return capturedAmount != null ? capturedAmount.toBuilder() : null;
        }

        public final void setCapturedAmount(PaymentIntentAmount.BuilderImpl capturedAmount) {
            // Built immediately, the same way as authorizedAmount.
            this.capturedAmount = capturedAmount != null ? capturedAmount.build() : null;
        }

        @Override
        public final Builder capturedAmount(PaymentIntentAmount capturedAmount) {
            this.capturedAmount = capturedAmount;
            return this;
        }

        public final String getPartnerIntentReference() {
            return partnerIntentReference;
        }

        public final void setPartnerIntentReference(String partnerIntentReference) {
            this.partnerIntentReference = partnerIntentReference;
        }

        @Override
        public final Builder partnerIntentReference(String partnerIntentReference) {
            this.partnerIntentReference = partnerIntentReference;
            return this;
        }

        public final String getPartnerAuthorizationReference() {
            return partnerAuthorizationReference;
        }

        public final void setPartnerAuthorizationReference(String partnerAuthorizationReference) {
            this.partnerAuthorizationReference = partnerAuthorizationReference;
        }

        @Override
        public final Builder partnerAuthorizationReference(String partnerAuthorizationReference) {
            this.partnerAuthorizationReference = partnerAuthorizationReference;
            return this;
        }

        public final List<Capture.Builder> getCaptures() {
            List<Capture.Builder> result = CaptureListCopier.copyToBuilder(this.captures);
            // The copier can hand back the auto-construct placeholder when no list was ever set.
            // Returning null here lets bean-style readers see the list as absent rather than as an
            // empty list.
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Bean-style entry point. It takes builder instances and lets the copier turn them into
         * built Capture values.
         */
        public final void setCaptures(Collection<Capture.BuilderImpl> captures) {
            this.captures = CaptureListCopier.copyFromBuilder(captures);
        }

        @Override
        public final Builder captures(Collection<Capture> captures) {
            this.captures = CaptureListCopier.copy(captures);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder captures(Capture... captures) {
            // Arrays.asList throws NullPointerException when the array itself is null, but null
            // elements are passed through.
            captures(Arrays.asList(captures));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder captures(Consumer<Capture.Builder>... captures) {
            // Each consumer runs against its own fresh Capture builder and is built eagerly. The
            // resulting list keeps the argument order, and a null array throws
            // NullPointerException from Stream.of.
            captures(Stream.of(captures).map(c -> Capture.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        public final Instant getCreatedAt() {
            return createdAt;
        }

        public final void setCreatedAt(Instant createdAt) {
            this.createdAt = createdAt;
        }

        @Override
        public final Builder createdAt(Instant createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public final Instant getUpdatedAt() {
            return updatedAt;
        }

        public final void setUpdatedAt(Instant updatedAt) {
            this.updatedAt = updatedAt;
        }

        @Override
        public final Builder updatedAt(Instant updatedAt) {
            this.updatedAt = updatedAt;
            return this;
        }

        @Override
        public PaymentIntent build() {
            // Each call creates a new object from the builder's current state, so one builder can
            // produce several instances.
            return new PaymentIntent(this);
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
