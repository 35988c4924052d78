package software.amazon.awssdk.services.wafv2.model;

import java.io.Serializable;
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
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * <p>
 * Breakdown of revenue amounts.
 * </p>
 */
public final class RevenueBreakdown implements SdkPojo, Serializable,
        ToCopyableBuilder<RevenueBreakdown.Builder, RevenueBreakdown> {
    /**
     * Each SdkField ties the wire member name to this class's getter and the builder's setter; the
     * member name and location name must match the keys used in SDK_NAME_TO_FIELD and
     * getValueForField, or marshalling and field lookup disagree.
     */
    private static final SdkField<String> TOTAL_AMOUNT_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("TotalAmount").getter(getter(RevenueBreakdown::totalAmount))
            .setter(setter(Builder::totalAmount))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("TotalAmount").build()).build();

    private static final SdkField<String> VERIFIED_AMOUNT_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("VerifiedAmount")
            .getter(getter(RevenueBreakdown::verifiedAmount)).setter(setter(Builder::verifiedAmount))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("VerifiedAmount").build())
            .build();

    private static final SdkField<String> UNVERIFIED_AMOUNT_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("UnverifiedAmount")
            .getter(getter(RevenueBreakdown::unverifiedAmount)).setter(setter(Builder::unverifiedAmount))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("UnverifiedAmount").build())
            .build();

    /**
     * Currency is read through currencyAsString, not currency(), so a value the Currency enum does
     * not list still round-trips as its raw string instead of being turned into an unknown enum
     * constant.
     */
    private static final SdkField<String> CURRENCY_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("Currency").getter(getter(RevenueBreakdown::currencyAsString))
            .setter(setter(Builder::currency))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Currency").build()).build();

    /**
     * Counts are carried as boxed Long so an absent member stays null rather than reading as zero.
     */
    private static final SdkField<Long> TOTAL_SETTLED_FIELD = SdkField.<Long> builder(MarshallingType.LONG)
            .memberName("TotalSettled").getter(getter(RevenueBreakdown::totalSettled)).setter(setter(Builder::totalSettled))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("TotalSettled").build()).build();

    private static final SdkField<Long> TOTAL_MONETIZE_SERVED_FIELD = SdkField.<Long> builder(MarshallingType.LONG)
            .memberName("TotalMonetizeServed").getter(getter(RevenueBreakdown::totalMonetizeServed))
            .setter(setter(Builder::totalMonetizeServed))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("TotalMonetizeServed").build())
            .build();

    /**
     * The order here is the order fields are walked when the object is marshalled; the list is
     * unmodifiable because it is shared by every instance and every builder.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(TOTAL_AMOUNT_FIELD,
        VERIFIED_AMOUNT_FIELD, UNVERIFIED_AMOUNT_FIELD, CURRENCY_FIELD, TOTAL_SETTLED_FIELD, TOTAL_MONETIZE_SERVED_FIELD));

    /**
     * Built after the field constants above, since static initializers run top to bottom; moving
     * this line above them would fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * Builders and models are Serializable; keep this value unless the serialized form is meant to
     * become incompatible.
     */
    private static final long serialVersionUID = 1L;

    private final String totalAmount;

    private final String verifiedAmount;

    private final String unverifiedAmount;

    private final String currency;

    private final Long totalSettled;

    private final Long totalMonetizeServed;

    /**
     * Copies builder state once, so later changes to the builder do not reach an already built
     * object.
     */
    private RevenueBreakdown(BuilderImpl builder) {
        this.totalAmount = builder.totalAmount;
        this.verifiedAmount = builder.verifiedAmount;
        this.unverifiedAmount = builder.unverifiedAmount;
        this.currency = builder.currency;
        this.totalSettled = builder.totalSettled;
        this.totalMonetizeServed = builder.totalMonetizeServed;
    }

    /**
     * <p>
     * Total revenue amount.
     * </p>
     * 
     * @return Total revenue amount.
     */
    public final String totalAmount() {
        return totalAmount;
    }

    /**
     * <p>
     * Verified revenue amount.
     * </p>
     * 
     * @return Verified revenue amount.
     */
    public final String verifiedAmount() {
        return verifiedAmount;
    }

    /**
     * <p>
     * Unverified revenue amount.
     * </p>
     * 
     * @return Unverified revenue amount.
     */
    public final String unverifiedAmount() {
        return unverifiedAmount;
    }

    /**
     * <p>
     * Currency code for revenue amounts.
     * </p>
     * <p>
     * The raw value is available from {@link #currencyAsString}.
     * </p>
     * 
     * @return Currency code for revenue amounts.
     * @see Currency
     */
    public final Currency currency() {
        // Converts the stored raw string on every call; use currencyAsString when the exact value
        // received matters.
        return Currency.fromValue(currency);
    }

    /**
     * <p>
     * Currency code for revenue amounts, as the raw string value.
     * </p>
     * 
     * @return Currency code for revenue amounts.
     * @see Currency
     */
    public final String currencyAsString() {
        return currency;
    }

    /**
     * <p>
     * Total number of requests that resulted in revenue settlement.
     * </p>
     * 
     * @return Total number of requests that resulted in revenue settlement.
     */
    public final Long totalSettled() {
        return totalSettled;
    }

    /**
     * <p>
     * Total number of requests that were monetized.
     * </p>
     * 
     * @return Total number of requests that were monetized.
     */
    public final Long totalMonetizeServed() {
        return totalMonetizeServed;
    }

    @Override
    public Builder toBuilder() {
        // The new builder starts as a copy of this object's values, so changing it leaves this
        // instance untouched.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder type so serializers can create builders without going through
     * builder().
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Uses the same fields as equalsBySdkFields, with currency taken as its raw string, so equal
     * objects always hash alike.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;

        // Each step multiplies by 31 and adds the next field's hash, with null hashing to 0; for
        // example the first step gives 31 * 1 + h(totalAmount).
        hashCode = 31 * hashCode + Objects.hashCode(totalAmount());
        hashCode = 31 * hashCode + Objects.hashCode(verifiedAmount());
        hashCode = 31 * hashCode + Objects.hashCode(unverifiedAmount());
        hashCode = 31 * hashCode + Objects.hashCode(currencyAsString());
        hashCode = 31 * hashCode + Objects.hashCode(totalSettled());
        hashCode = 31 * hashCode + Objects.hashCode(totalMonetizeServed());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is defined only by the modelled fields, so two separately built objects with
        // the same values are equal.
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
        // The class is final, so instanceof here cannot admit a subclass with extra state.
        if (!(obj instanceof RevenueBreakdown)) {
            return false;
        }
        RevenueBreakdown other = (RevenueBreakdown) obj;
        // Amounts are compared as strings, so "10" and "10.0" count as different values.
        return Objects.equals(totalAmount(), other.totalAmount()) && Objects.equals(verifiedAmount(), other.verifiedAmount())
                && Objects.equals(unverifiedAmount(), other.unverifiedAmount())
                && Objects.equals(currencyAsString(), other.currencyAsString())
                && Objects.equals(totalSettled(), other.totalSettled())
                && Objects.equals(totalMonetizeServed(), other.totalMonetizeServed());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("RevenueBreakdown").add("TotalAmount", totalAmount())
                .add("VerifiedAmount", verifiedAmount()).add("UnverifiedAmount", unverifiedAmount())
                .add("Currency", currencyAsString()).add("TotalSettled", totalSettled())
                .add("TotalMonetizeServed", totalMonetizeServed()).build();
    }

    /**
     * Looks up a member by its wire name; an unknown name gives an empty Optional, while a clazz
     * that does not fit the value's type throws ClassCastException from clazz.cast.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "TotalAmount":
            return Optional.ofNullable(clazz.cast(totalAmount()));
        case "VerifiedAmount":
            return Optional.ofNullable(clazz.cast(verifiedAmount()));
        case "UnverifiedAmount":
            return Optional.ofNullable(clazz.cast(unverifiedAmount()));
        case "Currency":
            return Optional.ofNullable(clazz.cast(currencyAsString()));
        case "TotalSettled":
            return Optional.ofNullable(clazz.cast(totalSettled()));
        case "TotalMonetizeServed":
            return Optional.ofNullable(clazz.cast(totalMonetizeServed()));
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
     * Keys must equal the memberName of each field; the result is wrapped unmodifiable because the
     * map is shared.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("TotalAmount", TOTAL_AMOUNT_FIELD);
        map.put("VerifiedAmount", VERIFIED_AMOUNT_FIELD);
        map.put("UnverifiedAmount", UNVERIFIED_AMOUNT_FIELD);
        map.put("Currency", CURRENCY_FIELD);
        map.put("TotalSettled", TOTAL_SETTLED_FIELD);
        map.put("TotalMonetizeServed", TOTAL_MONETIZE_SERVED_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the untyped form SdkField expects; a call with any object other
     * than a RevenueBreakdown throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<RevenueBreakdown, T> g) {
        return obj -> g.apply((RevenueBreakdown) obj);
    }

    /**
     * Same adapter for setters, which always receive a Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Mutable and not thread-safe; each build() makes a fresh immutable RevenueBreakdown from the
     * current state.
     */
    static final class BuilderImpl implements Builder {
        private String totalAmount;

        private String verifiedAmount;

        private String unverifiedAmount;

        private String currency;

        private Long totalSettled;

        private Long totalMonetizeServed;

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters so that copying follows the same path as normal
         * building.
         */
        private BuilderImpl(RevenueBreakdown model) {
            totalAmount(model.totalAmount);
            verifiedAmount(model.verifiedAmount);
            unverifiedAmount(model.unverifiedAmount);
            currency(model.currency);
            totalSettled(model.totalSettled);
            totalMonetizeServed(model.totalMonetizeServed);
        }

        /**
         * The get and set pair beside each fluent setter gives bean-style access to the same
         * field.
         */
        public final String getTotalAmount() {
            return totalAmount;
        }

        public final void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        @Override
        public final Builder totalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
            return this;
        }

        public final String getVerifiedAmount() {
            return verifiedAmount;
        }

        public final void setVerifiedAmount(String verifiedAmount) {
            this.verifiedAmount = verifiedAmount;
        }

        @Override
        public final Builder verifiedAmount(String verifiedAmount) {
            this.verifiedAmount = verifiedAmount;
            return this;
        }

        public final String getUnverifiedAmount() {
            return unverifiedAmount;
        }

        public final void setUnverifiedAmount(String unverifiedAmount) {
            this.unverifiedAmount = unverifiedAmount;
        }

        @Override
        public final Builder unverifiedAmount(String unverifiedAmount) {
            this.unverifiedAmount = unverifiedAmount;
            return this;
        }

        public final String getCurrency() {
            return currency;
        }

        public final void setCurrency(String currency) {
            this.currency = currency;
        }

        @Override
        public final Builder currency(String currency) {
            this.currency = currency;
            return this;
        }

        /**
         * The enum overload stores the enum's string form, so both overloads end in the same raw
         * field; null clears the value.
         */
        @Override
        public final Builder currency(Currency currency) {
            this.currency(currency == null ? null : currency.toString());
            return this;
        }

        public final Long getTotalSettled() {
            return totalSettled;
        }

        public final void setTotalSettled(Long totalSettled) {
            this.totalSettled = totalSettled;
        }

        @Override
        public final Builder totalSettled(Long totalSettled) {
            this.totalSettled = totalSettled;
            return this;
        }

        public final Long getTotalMonetizeServed() {
            return totalMonetizeServed;
        }

        public final void setTotalMonetizeServed(Long totalMonetizeServed) {
            this.totalMonetizeServed = totalMonetizeServed;
        }

        @Override
        public final Builder totalMonetizeServed(Long totalMonetizeServed) {
            this.totalMonetizeServed = totalMonetizeServed;
            return this;
        }

        /**
         * May be called more than once; each call gives an independent object holding the values
         * set so far.
         */
        @Override
        public RevenueBreakdown build() {
            return new RevenueBreakdown(this);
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

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, RevenueBreakdown> {
        /**
         * <p>
         * Total revenue amount.
         * </p>
         * 
         * @param totalAmount
         *        Total revenue amount.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder totalAmount(String totalAmount);

        /**
         * <p>
         * Verified revenue amount.
         * </p>
         * 
         * @param verifiedAmount
         *        Verified revenue amount.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder verifiedAmount(String verifiedAmount);

        /**
         * <p>
         * Unverified revenue amount.
         * </p>
         * 
         * @param unverifiedAmount
         *        Unverified revenue amount.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder unverifiedAmount(String unverifiedAmount);

        /**
         * <p>
         * Currency code for revenue amounts.
         * </p>
         * 
         * @param currency
         *        Currency code for revenue amounts.
         * @see Currency
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see Currency
         */
        Builder currency(String currency);

        /**
         * <p>
         * Currency code for revenue amounts.
         * </p>
         * 
         * @param currency
         *        Currency code for revenue amounts.
         * @see Currency
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see Currency
         */
        Builder currency(Currency currency);

        /**
         * <p>
         * Total number of requests that resulted in revenue settlement.
         * </p>
         * 
         * @param totalSettled
         *        Total number of requests that resulted in revenue settlement.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder totalSettled(Long totalSettled);

        /**
         * <p>
         * Total number of requests that were monetized.
         * </p>
         * 
         * @param totalMonetizeServed
         *        Total number of requests that were monetized.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder totalMonetizeServed(Long totalMonetizeServed);
    }
}
