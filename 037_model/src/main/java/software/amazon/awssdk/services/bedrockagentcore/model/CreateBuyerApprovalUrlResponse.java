/*
 * Holds the result of creating a buyer approval URL as an immutable value: a payment intent id,
 * its version, the URL itself and the instant it expires. A response is only built through
 * BuilderImpl, and toBuilder copies one back into a fresh builder. Each member has a static
 * SdkField that pairs a getter on the response, a setter on the builder and its payload traits.
 * Generic code can walk SDK_FIELDS or look members up by name to read a response or fill a builder
 * without knowing the concrete type. equals and hashCode combine inherited response state with the
 * four members, and toString hides the URL.
 */
package software.amazon.awssdk.services.bedrockagentcore.model;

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
import software.amazon.awssdk.core.traits.TimestampFormatTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * <p>
 * Response containing a signed buyer approval URL.
 * </p>
 */
public final class CreateBuyerApprovalUrlResponse extends BedrockAgentCoreResponse implements
        ToCopyableBuilder<CreateBuyerApprovalUrlResponse.Builder, CreateBuyerApprovalUrlResponse> {
    /**
     * Describes paymentIntentId as a payload string under the same wire name. The getter and
     * setter adapters let code that holds only Object reach the typed accessor and builder method.
     */
    private static final SdkField<String> PAYMENT_INTENT_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("paymentIntentId")
            .getter(getter(CreateBuyerApprovalUrlResponse::paymentIntentId))
            .setter(setter(Builder::paymentIntentId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("paymentIntentId").build())
            .build();

    /**
     * Boxed Integer, so a version that was never set stays null rather than 0.
     */
    private static final SdkField<Integer> PAYMENT_INTENT_VERSION_FIELD = SdkField
            .<Integer> builder(MarshallingType.INTEGER)
            .memberName("paymentIntentVersion")
            .getter(getter(CreateBuyerApprovalUrlResponse::paymentIntentVersion))
            .setter(setter(Builder::paymentIntentVersion))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("paymentIntentVersion").build())
            .build();

    private static final SdkField<String> BUYER_APPROVAL_URL_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("buyerApprovalUrl").getter(getter(CreateBuyerApprovalUrlResponse::buyerApprovalUrl))
            .setter(setter(Builder::buyerApprovalUrl))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("buyerApprovalUrl").build())
            .build();

    /**
     * Carries two traits: its payload location, and ISO-8601 as the text form of the timestamp.
     */
    private static final SdkField<Instant> EXPIRES_AT_FIELD = SdkField
            .<Instant> builder(MarshallingType.INSTANT)
            .memberName("expiresAt")
            .getter(getter(CreateBuyerApprovalUrlResponse::expiresAt))
            .setter(setter(Builder::expiresAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("expiresAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * Unmodifiable, so the single shared list returned by both sdkFields methods cannot be altered
     * by a caller.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays
            .asList(PAYMENT_INTENT_ID_FIELD, PAYMENT_INTENT_VERSION_FIELD, BUYER_APPROVAL_URL_FIELD, EXPIRES_AT_FIELD));

    /**
     * Must stay below the four field constants: static fields initialize in textual order, and the
     * initializer reads them, so placing it earlier would store nulls in the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String paymentIntentId;

    private final Integer paymentIntentVersion;

    private final String buyerApprovalUrl;

    private final Instant expiresAt;

    /**
     * Passes the builder to the superclass for inherited state, then copies the four references.
     * Nothing is validated, so every member may be null.
     */
    private CreateBuyerApprovalUrlResponse(BuilderImpl builder) {
        super(builder);
        this.paymentIntentId = builder.paymentIntentId;
        this.paymentIntentVersion = builder.paymentIntentVersion;
        this.buyerApprovalUrl = builder.buyerApprovalUrl;
        this.expiresAt = builder.expiresAt;
    }

    /**
     * <p>
     * Payment intent identifier.
     * </p>
     * 
     * @return Payment intent identifier.
     */
    public final String paymentIntentId() {
        return paymentIntentId;
    }

    /**
     * <p>
     * Current payment intent version.
     * </p>
     * 
     * @return Current payment intent version.
     */
    public final Integer paymentIntentVersion() {
        return paymentIntentVersion;
    }

    /**
     * <p>
     * Signed buyer approval URL.
     * </p>
     * 
     * @return Signed buyer approval URL.
     */
    public final String buyerApprovalUrl() {
        return buyerApprovalUrl;
    }

    /**
     * <p>
     * Expiry timestamp for the signed URL.
     * </p>
     * 
     * @return Expiry timestamp for the signed URL.
     */
    public final Instant expiresAt() {
        return expiresAt;
    }

    /**
     * The new builder starts with this instance's values; because the fields here are final,
     * editing that builder never changes this response.
     */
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

    /**
     * Folds the superclass hash and each member into a running value, starting at 1 and
     * multiplying by 31 before each step. A null member adds 0 through Objects.hashCode, which
     * keeps it consistent with equals treating two nulls as equal.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(paymentIntentId());
        hashCode = 31 * hashCode + Objects.hashCode(paymentIntentVersion());
        hashCode = 31 * hashCode + Objects.hashCode(buyerApprovalUrl());
        hashCode = 31 * hashCode + Objects.hashCode(expiresAt());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both checks must pass: inherited response state and the four members.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    /**
     * Compares only the four members and ignores superclass state, so two responses with equal
     * members but different inherited data are equal here but not under equals.
     */
    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof CreateBuyerApprovalUrlResponse)) {
            return false;
        }
        CreateBuyerApprovalUrlResponse other = (CreateBuyerApprovalUrlResponse) obj;
        return Objects.equals(paymentIntentId(), other.paymentIntentId())
                && Objects.equals(paymentIntentVersion(), other.paymentIntentVersion())
                && Objects.equals(buyerApprovalUrl(), other.buyerApprovalUrl())
                && Objects.equals(expiresAt(), other.expiresAt());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be
     * redacted from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        // The URL is printed as null when absent and as a fixed placeholder when present, so a
        // reader can see whether it was set without seeing its value.
        return ToString.builder("CreateBuyerApprovalUrlResponse").add("PaymentIntentId", paymentIntentId())
                .add("PaymentIntentVersion", paymentIntentVersion())
                .add("BuyerApprovalUrl", buyerApprovalUrl() == null ? null : "*** Sensitive Data Redacted ***")
                .add("ExpiresAt", expiresAt()).build();
    }

    /**
     * Matches the exact, case-sensitive member names; an unknown name or a null member yields an
     * empty Optional. clazz.cast throws ClassCastException on a type mismatch, for example asking
     * for paymentIntentVersion with String.class.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "paymentIntentId":
                return Optional.ofNullable(clazz.cast(paymentIntentId()));
            case "paymentIntentVersion":
                return Optional.ofNullable(clazz.cast(paymentIntentVersion()));
            case "buyerApprovalUrl":
                return Optional.ofNullable(clazz.cast(buyerApprovalUrl()));
            case "expiresAt":
                return Optional.ofNullable(clazz.cast(expiresAt()));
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
     * Keys are the same member names used in the SdkField definitions and in getValueForField, so
     * lookups by name agree across all three.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("paymentIntentId", PAYMENT_INTENT_ID_FIELD);
        map.put("paymentIntentVersion", PAYMENT_INTENT_VERSION_FIELD);
        map.put("buyerApprovalUrl", BUYER_APPROVAL_URL_FIELD);
        map.put("expiresAt", EXPIRES_AT_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Casts the incoming object to this response type; passing any other type throws
     * ClassCastException when the getter runs.
     */
    private static <T> Function<Object, T> getter(Function<CreateBuyerApprovalUrlResponse, T> g) {
        return obj -> g.apply((CreateBuyerApprovalUrlResponse) obj);
    }

    /**
     * Casts the target to Builder before applying the typed setter, so the SdkField setters only
     * work on builders of this class.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Mutable and not thread-safe per its annotations. Each setter returns the same builder so
     * calls can be chained before build.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends BedrockAgentCoreResponse.Builder,
            SdkPojo,
            CopyableBuilder<Builder, CreateBuyerApprovalUrlResponse> {
        /**
         * <p>
         * Payment intent identifier.
         * </p>
         * 
         * @param paymentIntentId
         *        Payment intent identifier.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder paymentIntentId(String paymentIntentId);

        /**
         * <p>
         * Current payment intent version.
         * </p>
         * 
         * @param paymentIntentVersion
         *        Current payment intent version.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder paymentIntentVersion(Integer paymentIntentVersion);

        /**
         * <p>
         * Signed buyer approval URL.
         * </p>
         * 
         * @param buyerApprovalUrl
         *        Signed buyer approval URL.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder buyerApprovalUrl(String buyerApprovalUrl);

        /**
         * <p>
         * Expiry timestamp for the signed URL.
         * </p>
         * 
         * @param expiresAt
         *        Expiry timestamp for the signed URL.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder expiresAt(Instant expiresAt);
    }

    /**
     * Keeps the four members in mutable fields. Each member has a bean-style get/set pair and a
     * fluent setter, and both kinds of setter write the same field.
     */
    static final class BuilderImpl extends BedrockAgentCoreResponse.BuilderImpl implements Builder {
        private String paymentIntentId;

        private Integer paymentIntentVersion;

        private String buyerApprovalUrl;

        private Instant expiresAt;

        /**
         * Starts with every member null.
         */
        private BuilderImpl() {
        }

        /**
         * Seeds inherited state through super(model), then copies each member through the fluent
         * setters.
         */
        private BuilderImpl(CreateBuyerApprovalUrlResponse model) {
            super(model);
            paymentIntentId(model.paymentIntentId);
            paymentIntentVersion(model.paymentIntentVersion);
            buyerApprovalUrl(model.buyerApprovalUrl);
            expiresAt(model.expiresAt);
        }

        public final String getPaymentIntentId() {
            return paymentIntentId;
        }

        /**
         * Same effect as the fluent paymentIntentId setter but returns nothing, matching bean
         * conventions.
         */
        public final void setPaymentIntentId(String paymentIntentId) {
            this.paymentIntentId = paymentIntentId;
        }

        @Override
        public final Builder paymentIntentId(String paymentIntentId) {
            this.paymentIntentId = paymentIntentId;
            return this;
        }

        public final Integer getPaymentIntentVersion() {
            return paymentIntentVersion;
        }

        public final void setPaymentIntentVersion(Integer paymentIntentVersion) {
            this.paymentIntentVersion = paymentIntentVersion;
        }

        @Override
        public final Builder paymentIntentVersion(Integer paymentIntentVersion) {
            this.paymentIntentVersion = paymentIntentVersion;
            return this;
        }

        public final String getBuyerApprovalUrl() {
            return buyerApprovalUrl;
        }

        /**
         * Stores the URL as given; only toString of the built response hides it.
         */
        public final void setBuyerApprovalUrl(String buyerApprovalUrl) {
            this.buyerApprovalUrl = buyerApprovalUrl;
        }

        @Override
        public final Builder buyerApprovalUrl(String buyerApprovalUrl) {
            this.buyerApprovalUrl = buyerApprovalUrl;
            return this;
        }

        public final Instant getExpiresAt() {
            return expiresAt;
        }

        /**
         * Accepts any Instant or null; no check compares it with the current time.
         */
        public final void setExpiresAt(Instant expiresAt) {
            this.expiresAt = expiresAt;
        }

        @Override
        public final Builder expiresAt(Instant expiresAt) {
            this.expiresAt = expiresAt;
            return this;
        }

        /**
         * Each call creates a new response from the builder's current values, so the builder can
         * be changed and built again without affecting responses already built.
         */
        @Override
        public CreateBuyerApprovalUrlResponse build() {
            return new CreateBuyerApprovalUrlResponse(this);
        }

        /**
         * Returns the same shared metadata as the response, so name-driven code can apply setters
         * to this builder before build.
         */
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
