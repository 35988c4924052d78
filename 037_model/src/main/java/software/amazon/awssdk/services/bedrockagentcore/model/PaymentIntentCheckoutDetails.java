/*
 * Immutable value holding the checkout details of a payment intent: line items, total amount,
 * amount breakdown, an amount mode string, return URL, reference ID and merchant. Each member has
 * a static SdkField descriptor that pairs a getter on the model with a setter on the builder and
 * places the value in the payload under its member name; SDK_FIELDS and SDK_NAME_TO_FIELD expose
 * these descriptors to marshalling and lookup code. BuilderImpl gathers values, and build() hands
 * the builder to the private constructor, which takes each field as it stands. toBuilder() goes
 * the other way, reseeding a fresh BuilderImpl through its fluent setters. The line item list
 * holds a shared auto-construct sentinel until it is set, and hasLineItems, hashCode, equals and
 * toString use that to tell "never given" from a real list.
 */
package software.amazon.awssdk.services.bedrockagentcore.model;

import java.io.Serializable;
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

public final class PaymentIntentCheckoutDetails implements SdkPojo, Serializable,
        ToCopyableBuilder<PaymentIntentCheckoutDetails.Builder, PaymentIntentCheckoutDetails> {
    /**
     * Describes lineItems as a list in the payload; the element descriptor builds each entry as a
     * PaymentLineItem through its builder and labels entries "member", while the list trait itself
     * has no member location name.
     */
    private static final SdkField<List<PaymentLineItem>> LINE_ITEMS_FIELD = SdkField
            .<List<PaymentLineItem>> builder(MarshallingType.LIST)
            .memberName("lineItems")
            .getter(getter(PaymentIntentCheckoutDetails::lineItems))
            .setter(setter(Builder::lineItems))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("lineItems").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<PaymentLineItem> builder(MarshallingType.SDK_POJO)
                                            .constructor(PaymentLineItem::builder)
                                            .traits(
                                                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                            .locationName("member").build())
                                            .build()).build()).build();

    private static final SdkField<PaymentIntentAmount> TOTAL_AMOUNT_FIELD = SdkField
            .<PaymentIntentAmount> builder(MarshallingType.SDK_POJO)
            .memberName("totalAmount")
            .getter(getter(PaymentIntentCheckoutDetails::totalAmount))
            .setter(setter(Builder::totalAmount))
            .constructor(PaymentIntentAmount::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("totalAmount").build()).build();

    private static final SdkField<PaymentIntentAmountBreakdown> AMOUNT_BREAKDOWN_FIELD = SdkField
            .<PaymentIntentAmountBreakdown> builder(MarshallingType.SDK_POJO)
            .memberName("amountBreakdown")
            .getter(getter(PaymentIntentCheckoutDetails::amountBreakdown))
            .setter(setter(Builder::amountBreakdown))
            .constructor(PaymentIntentAmountBreakdown::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("amountBreakdown").build())
            .build();

    /**
     * amountMode is read and written as its raw string through amountModeAsString, so the exact
     * string received is what gets written back, whatever amountMode() maps it to.
     */
    private static final SdkField<String> AMOUNT_MODE_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("amountMode")
            .getter(getter(PaymentIntentCheckoutDetails::amountModeAsString))
            .setter(setter(Builder::amountMode))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("amountMode").build())
            .build();

    private static final SdkField<String> RETURN_URL_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("returnUrl")
            .getter(getter(PaymentIntentCheckoutDetails::returnUrl))
            .setter(setter(Builder::returnUrl))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("returnUrl").build()).build();

    private static final SdkField<String> REFERENCE_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("referenceId")
            .getter(getter(PaymentIntentCheckoutDetails::referenceId))
            .setter(setter(Builder::referenceId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("referenceId").build())
            .build();

    private static final SdkField<Merchant> MERCHANT_FIELD = SdkField
            .<Merchant> builder(MarshallingType.SDK_POJO)
            .memberName("merchant")
            .getter(getter(PaymentIntentCheckoutDetails::merchant))
            .setter(setter(Builder::merchant))
            .constructor(Merchant::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("merchant").build()).build();

    /**
     * The order here is the order in which code that walks sdkFields() visits the members; the
     * list is unmodifiable and shared by the model and the builder.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(LINE_ITEMS_FIELD,
            TOTAL_AMOUNT_FIELD, AMOUNT_BREAKDOWN_FIELD, AMOUNT_MODE_FIELD, RETURN_URL_FIELD, REFERENCE_ID_FIELD,
            MERCHANT_FIELD));

    /**
     * Must come after the seven field constants, because static initializers run in textual order;
     * placed earlier, the map would be filled with null values.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    /**
     * Holds either an unmodifiable list or the auto-construct sentinel; every builder path routes
     * through PaymentLineItemsCopier, which turns null into the sentinel.
     */
    private final List<PaymentLineItem> lineItems;

    private final PaymentIntentAmount totalAmount;

    private final PaymentIntentAmountBreakdown amountBreakdown;

    private final String amountMode;

    private final String returnUrl;

    private final String referenceId;

    private final Merchant merchant;

    /**
     * Copies the builder's references without further copying; nested values such as totalAmount
     * and merchant are shared with the builder, not duplicated.
     */
    private PaymentIntentCheckoutDetails(BuilderImpl builder) {
        this.lineItems = builder.lineItems;
        this.totalAmount = builder.totalAmount;
        this.amountBreakdown = builder.amountBreakdown;
        this.amountMode = builder.amountMode;
        this.returnUrl = builder.returnUrl;
        this.referenceId = builder.referenceId;
        this.merchant = builder.merchant;
    }

    /**
     * False when the list is null or still the sentinel, so an unset list can be told apart from
     * an explicitly empty one: builder().build() gives false, while
     * builder().lineItems(List.of()).build() gives true because copy returns a new list, not the
     * sentinel.
     */
    public final boolean hasLineItems() {
        return lineItems != null && !(lineItems instanceof SdkAutoConstructList);
    }

    /**
     * When the list was never set this returns the auto-construct sentinel rather than null, so
     * call hasLineItems to learn whether a value was given.
     */
    public final List<PaymentLineItem> lineItems() {
        return lineItems;
    }

    public final PaymentIntentAmount totalAmount() {
        return totalAmount;
    }

    public final PaymentIntentAmountBreakdown amountBreakdown() {
        return amountBreakdown;
    }

    /**
     * Converts the stored string on each call; equals, hashCode and marshalling all use the raw
     * string from amountModeAsString instead.
     */
    public final AmountMode amountMode() {
        return AmountMode.fromValue(amountMode);
    }

    public final String amountModeAsString() {
        return amountMode;
    }

    public final String returnUrl() {
        return returnUrl;
    }

    public final String referenceId() {
        return referenceId;
    }

    public final Merchant merchant() {
        return merchant;
    }

    @Override
    public Builder toBuilder() {
        // The new builder starts from this object's current values; since the model's fields are
        // final, later changes to the builder leave this instance as it was.
        return new BuilderImpl(this);
    }

    /**
     * Returns a builder with every field unset and lineItems holding the sentinel.
     */
    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes BuilderImpl, the class behind builder(), whose getX and setX pairs take and return
     * nested builders instead of models.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        // Folds each member in as 31 * hash + memberHash, in the same order equals compares them;
        // an unset list contributes as null so the sentinel hashes like an absent value.
        hashCode = 31 * hashCode + Objects.hashCode(hasLineItems() ? lineItems() : null);
        hashCode = 31 * hashCode + Objects.hashCode(totalAmount());
        hashCode = 31 * hashCode + Objects.hashCode(amountBreakdown());
        hashCode = 31 * hashCode + Objects.hashCode(amountModeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(returnUrl());
        hashCode = 31 * hashCode + Objects.hashCode(referenceId());
        hashCode = 31 * hashCode + Objects.hashCode(merchant());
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
        if (!(obj instanceof PaymentIntentCheckoutDetails)) {
            return false;
        }
        PaymentIntentCheckoutDetails other = (PaymentIntentCheckoutDetails) obj;
        // hasLineItems is compared first, so an unset list and an explicitly empty list count as
        // different even if the list comparison alone would match.
        return hasLineItems() == other.hasLineItems() && Objects.equals(lineItems(), other.lineItems())
                && Objects.equals(totalAmount(), other.totalAmount())
                && Objects.equals(amountBreakdown(), other.amountBreakdown())
                && Objects.equals(amountModeAsString(), other.amountModeAsString())
                && Objects.equals(returnUrl(), other.returnUrl()) && Objects.equals(referenceId(), other.referenceId())
                && Objects.equals(merchant(), other.merchant());
    }

    @Override
    public final String toString() {
        // An unset list is printed as null so the sentinel isn't shown as if it were a provided
        // value.
        return ToString.builder("PaymentIntentCheckoutDetails").add("LineItems", hasLineItems() ? lineItems() : null)
                .add("TotalAmount", totalAmount()).add("AmountBreakdown", amountBreakdown())
                .add("AmountMode", amountModeAsString()).add("ReturnUrl", returnUrl()).add("ReferenceId", referenceId())
                .add("Merchant", merchant()).build();
    }

    /**
     * Looks members up by the same names as SDK_NAME_TO_FIELD; unknown names and null values both
     * give Optional.empty(), and a null fieldName throws NullPointerException from the string
     * switch. amountMode yields the raw String, so asking for AmountMode.class makes clazz.cast
     * throw ClassCastException. An unset lineItems returns the sentinel wrapped in an Optional,
     * because hasLineItems isn't consulted here.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "lineItems":
            return Optional.ofNullable(clazz.cast(lineItems()));
        case "totalAmount":
            return Optional.ofNullable(clazz.cast(totalAmount()));
        case "amountBreakdown":
            return Optional.ofNullable(clazz.cast(amountBreakdown()));
        case "amountMode":
            return Optional.ofNullable(clazz.cast(amountModeAsString()));
        case "returnUrl":
            return Optional.ofNullable(clazz.cast(returnUrl()));
        case "referenceId":
            return Optional.ofNullable(clazz.cast(referenceId()));
        case "merchant":
            return Optional.ofNullable(clazz.cast(merchant()));
        default:
            return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        // Returns the same shared unmodifiable list on every call.
        return SDK_FIELDS;
    }

    @Override
    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    /**
     * Keys match the memberName of each descriptor; the map is wrapped unmodifiable so the shared
     * static instance can't be changed through sdkFieldNameToField().
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("lineItems", LINE_ITEMS_FIELD);
        map.put("totalAmount", TOTAL_AMOUNT_FIELD);
        map.put("amountBreakdown", AMOUNT_BREAKDOWN_FIELD);
        map.put("amountMode", AMOUNT_MODE_FIELD);
        map.put("returnUrl", RETURN_URL_FIELD);
        map.put("referenceId", REFERENCE_ID_FIELD);
        map.put("merchant", MERCHANT_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the Object-typed form SdkField expects; the cast throws
     * ClassCastException if handed anything other than this model.
     */
    private static <T> Function<Object, T> getter(Function<PaymentIntentCheckoutDetails, T> g) {
        return obj -> g.apply((PaymentIntentCheckoutDetails) obj);
    }

    /**
     * Same adaptation for setters; the target must be a Builder, which is why BuilderImpl returns
     * these same descriptors.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Mutable and not thread-safe; each setter returns the builder for chaining, and the Consumer
     * overloads build a nested value on the spot and pass it to the plain setter.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, PaymentIntentCheckoutDetails> {
        Builder lineItems(Collection<PaymentLineItem> lineItems);

        Builder lineItems(PaymentLineItem... lineItems);

        Builder lineItems(Consumer<PaymentLineItem.Builder>... lineItems);

        Builder totalAmount(PaymentIntentAmount totalAmount);

        /**
         * Mutates a fresh PaymentIntentAmount builder with the consumer and stores the built
         * result, so it replaces any previous total instead of editing it.
         */
        default Builder totalAmount(Consumer<PaymentIntentAmount.Builder> totalAmount) {
            return totalAmount(PaymentIntentAmount.builder().applyMutation(totalAmount).build());
        }

        Builder amountBreakdown(PaymentIntentAmountBreakdown amountBreakdown);

        /**
         * Same pattern as totalAmount: a fresh builder is configured and built, replacing any
         * earlier breakdown.
         */
        default Builder amountBreakdown(Consumer<PaymentIntentAmountBreakdown.Builder> amountBreakdown) {
            return amountBreakdown(PaymentIntentAmountBreakdown.builder().applyMutation(amountBreakdown).build());
        }

        Builder amountMode(String amountMode);

        Builder amountMode(AmountMode amountMode);

        Builder returnUrl(String returnUrl);

        Builder referenceId(String referenceId);

        Builder merchant(Merchant merchant);

        /**
         * Same pattern: the merchant is built from a fresh builder and replaces any earlier value.
         */
        default Builder merchant(Consumer<Merchant.Builder> merchant) {
            return merchant(Merchant.builder().applyMutation(merchant).build());
        }
    }

    static final class BuilderImpl implements Builder {
        /**
         * Starts as the shared sentinel rather than null, so a built object can report through
         * hasLineItems that no list was given.
         */
        private List<PaymentLineItem> lineItems = DefaultSdkAutoConstructList.getInstance();

        private PaymentIntentAmount totalAmount;

        private PaymentIntentAmountBreakdown amountBreakdown;

        private String amountMode;

        private String returnUrl;

        private String referenceId;

        private Merchant merchant;

        private BuilderImpl() {
        }

        /**
         * Uses the fluent setters so the line items pass through copy and end up in a new
         * unmodifiable list (or stay the sentinel) instead of being shared with the model.
         */
        private BuilderImpl(PaymentIntentCheckoutDetails model) {
            lineItems(model.lineItems);
            totalAmount(model.totalAmount);
            amountBreakdown(model.amountBreakdown);
            amountMode(model.amountMode);
            returnUrl(model.returnUrl);
            referenceId(model.referenceId);
            merchant(model.merchant);
        }

        /**
         * Turns each item into its builder; an unset list comes back from copyToBuilder as the
         * sentinel and is reported as null, while an explicitly empty list returns an empty list.
         */
        public final List<PaymentLineItem.Builder> getLineItems() {
            List<PaymentLineItem.Builder> result = PaymentLineItemsCopier.copyToBuilder(this.lineItems);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Builds each incoming builder into an item, keeping null entries as null; a null
         * collection resets the list to the sentinel.
         */
        public final void setLineItems(Collection<PaymentLineItem.BuilderImpl> lineItems) {
            this.lineItems = PaymentLineItemsCopier.copyFromBuilder(lineItems);
        }

        @Override
        public final Builder lineItems(Collection<PaymentLineItem> lineItems) {
            // Copies the collection, so later changes to the caller's collection don't reach the
            // builder; null or a sentinel makes the list unset again.
            this.lineItems = PaymentLineItemsCopier.copy(lineItems);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder lineItems(PaymentLineItem... lineItems) {
            // The varargs array is wrapped and then copied, so changing the array afterwards has
            // no effect; calling with no arguments sets an explicitly empty list, not an unset
            // one.
            lineItems(Arrays.asList(lineItems));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder lineItems(Consumer<PaymentLineItem.Builder>... lineItems) {
            // Each consumer configures its own fresh PaymentLineItem builder, and the built items
            // keep the order of the consumers.
            lineItems(Stream.of(lineItems)
                    .map(c -> PaymentLineItem.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        public final PaymentIntentAmount.Builder getTotalAmount() {
            // Hands out the stored value's toBuilder() result rather than the value itself; null
            // stays null.
            return totalAmount != null ? totalAmount.toBuilder() : null;
        }

        public final void setTotalAmount(PaymentIntentAmount.BuilderImpl totalAmount) {
            // Stores the built value, not the builder; passing null clears the field.
            this.totalAmount = totalAmount != null ? totalAmount.build() : null;
        }

        @Override
        public final Builder totalAmount(PaymentIntentAmount totalAmount) {
            this.totalAmount = totalAmount;
            return this;
        }

        public final PaymentIntentAmountBreakdown.Builder getAmountBreakdown() {
            return amountBreakdown != null ? amountBreakdown.toBuilder() : null;
        }

        public final void setAmountBreakdown(PaymentIntentAmountBreakdown.BuilderImpl amountBreakdown) {
            this.amountBreakdown = amountBreakdown != null ? amountBreakdown.build() : null;
        }

        @Override
        public final Builder amountBreakdown(PaymentIntentAmountBreakdown amountBreakdown) {
            this.amountBreakdown = amountBreakdown;
            return this;
        }

        public final String getAmountMode() {
            return amountMode;
        }

        public final void setAmountMode(String amountMode) {
            this.amountMode = amountMode;
        }

        @Override
        public final Builder amountMode(String amountMode) {
            this.amountMode = amountMode;
            return this;
        }

        @Override
        public final Builder amountMode(AmountMode amountMode) {
            // Stores the enum's string form so the builder keeps only raw strings; null clears the
            // value.
            this.amountMode(amountMode == null ? null : amountMode.toString());
            return this;
        }

        public final String getReturnUrl() {
            return returnUrl;
        }

        public final void setReturnUrl(String returnUrl) {
            this.returnUrl = returnUrl;
        }

        @Override
        public final Builder returnUrl(String returnUrl) {
            this.returnUrl = returnUrl;
            return this;
        }

        public final String getReferenceId() {
            return referenceId;
        }

        public final void setReferenceId(String referenceId) {
            this.referenceId = referenceId;
        }

        @Override
        public final Builder referenceId(String referenceId) {
            this.referenceId = referenceId;
            return this;
        }

        public final Merchant.Builder getMerchant() {
            return merchant != null ? merchant.toBuilder() : null;
        }

        public final void setMerchant(Merchant.BuilderImpl merchant) {
            this.merchant = merchant != null ? merchant.build() : null;
        }

        @Override
        public final Builder merchant(Merchant merchant) {
            this.merchant = merchant;
            return this;
        }

        @Override
        public PaymentIntentCheckoutDetails build() {
            // Each call makes a new instance from the builder's current state, so one builder can
            // produce several objects; they share the same unmodifiable line item list.
            return new PaymentIntentCheckoutDetails(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // Same descriptors as the model; their setters cast the target to Builder, which this
            // class is.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
