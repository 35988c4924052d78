package software.amazon.awssdk.services.bedrockagentcore.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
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
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * <p>
 * This is a tagged union type used to request a payment token.
 * You provide one of the fields.
 * </p>
 */
public final class PaymentTokenRequestInput implements SdkPojo, Serializable, ToCopyableBuilder<PaymentTokenRequestInput.Builder, PaymentTokenRequestInput> {
    /**
     * Marshalled as a nested object in the payload under "coinbaseCdpTokenRequest". The getter and
     * setter go through the casting adapters below.
     */
    private static final SdkField<CoinbaseCdpTokenRequestInput> COINBASE_CDP_TOKEN_REQUEST_FIELD = SdkField
            .<CoinbaseCdpTokenRequestInput> builder(MarshallingType.SDK_POJO).memberName("coinbaseCdpTokenRequest")
            .getter(getter(PaymentTokenRequestInput::coinbaseCdpTokenRequest))
            .setter(setter(Builder::coinbaseCdpTokenRequest))
            .constructor(CoinbaseCdpTokenRequestInput::builder)
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("coinbaseCdpTokenRequest")
                    .build() }).build();

    /**
     * Marshalled as a nested object in the payload under "stripePrivyTokenRequest".
     */
    private static final SdkField<StripePrivyTokenRequestInput> STRIPE_PRIVY_TOKEN_REQUEST_FIELD = SdkField
            .<StripePrivyTokenRequestInput> builder(MarshallingType.SDK_POJO).memberName("stripePrivyTokenRequest")
            .getter(getter(PaymentTokenRequestInput::stripePrivyTokenRequest))
            .setter(setter(Builder::stripePrivyTokenRequest))
            .constructor(StripePrivyTokenRequestInput::builder)
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("stripePrivyTokenRequest")
                    .build() }).build();

    /**
     * The order of this list is the order in which the fields are visited during marshalling.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(
            COINBASE_CDP_TOKEN_REQUEST_FIELD, STRIPE_PRIVY_TOKEN_REQUEST_FIELD));

    /**
     * Keyed by the same member names used in the SdkField definitions. Keys and field names must
     * stay in step for name-based lookup to work.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final CoinbaseCdpTokenRequestInput coinbaseCdpTokenRequest;

    private final StripePrivyTokenRequestInput stripePrivyTokenRequest;

    /**
     * Fixed at build time from the builder's derived type. It may be null when more than one
     * member was set on the builder.
     */
    private final Type type;

    private PaymentTokenRequestInput(BuilderImpl builder) {
        this.coinbaseCdpTokenRequest = builder.coinbaseCdpTokenRequest;
        this.stripePrivyTokenRequest = builder.stripePrivyTokenRequest;
        // The type is taken as already computed by the builder and is not rechecked here.
        this.type = builder.type;
    }

    /**
     * <p>
     * Request a token for a Coinbase CDP payment connector.
     * </p>
     *
     * @return Request a token for a Coinbase CDP payment connector.
     */
    public final CoinbaseCdpTokenRequestInput coinbaseCdpTokenRequest() {
        return coinbaseCdpTokenRequest;
    }

    /**
     * <p>
     * Request a token for a StripePrivy payment connector.
     * </p>
     *
     * @return Request a token for a StripePrivy payment connector.
     */
    public final StripePrivyTokenRequestInput stripePrivyTokenRequest() {
        return stripePrivyTokenRequest;
    }

    @Override
    public Builder toBuilder() {
        // The new builder recomputes its type from the copied members.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Names the concrete builder class so tools working with the bean-style get and set methods
     * can create it.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * type is left out of the hash, so instances with the same members hash alike whatever their
     * type value. This matches equalsBySdkFields.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(coinbaseCdpTokenRequest());
        hashCode = 31 * hashCode + Objects.hashCode(stripePrivyTokenRequest());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        return equalsBySdkFields(obj);
    }

    /**
     * Compares only the two members and ignores type. Because the class is final, the instanceof
     * check cannot match a subclass.
     */
    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof PaymentTokenRequestInput)) {
            return false;
        }
        PaymentTokenRequestInput other = (PaymentTokenRequestInput) obj;
        return Objects.equals(coinbaseCdpTokenRequest(), other.coinbaseCdpTokenRequest())
                && Objects.equals(stripePrivyTokenRequest(), other.stripePrivyTokenRequest());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        return ToString.builder("PaymentTokenRequestInput").add("CoinbaseCdpTokenRequest", coinbaseCdpTokenRequest())
                .add("StripePrivyTokenRequest", stripePrivyTokenRequest()).build();
    }

    /**
     * Unknown field names give an empty Optional rather than an error. A clazz that does not fit
     * the stored member makes the cast throw ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "coinbaseCdpTokenRequest":
            // ofNullable turns an unset member into an empty Optional.
            return Optional.ofNullable(clazz.cast(coinbaseCdpTokenRequest()));
        case "stripePrivyTokenRequest":
            return Optional.ofNullable(clazz.cast(stripePrivyTokenRequest()));
        default:
            return Optional.empty();
        }
    }

    /**
     * Create an instance of this class with {@link PaymentTokenRequestInput#coinbaseCdpTokenRequest()} populated.
     *
     * @param coinbaseCdpTokenRequest
     *        The value to set.
     * @return an instance of this class with {@link PaymentTokenRequestInput#coinbaseCdpTokenRequest()} populated.
     * @see PaymentTokenRequestInput#coinbaseCdpTokenRequest()
     */
    public static PaymentTokenRequestInput fromCoinbaseCdpTokenRequest(CoinbaseCdpTokenRequestInput coinbaseCdpTokenRequest) {
        // Builds an instance with only this member set, so type is COINBASE_CDP_TOKEN_REQUEST for
        // a non-null argument and UNKNOWN_TO_SDK_VERSION for null.
        return builder().coinbaseCdpTokenRequest(coinbaseCdpTokenRequest).build();
    }

    /**
     * Create an instance of this class with {@link PaymentTokenRequestInput#coinbaseCdpTokenRequest()} populated.
     * <p>
     * This is a convenience that creates an instance of the {@link CoinbaseCdpTokenRequestInput.Builder} avoiding the
     * need to create one manually via {@link CoinbaseCdpTokenRequestInput#builder()}.
     *
     * @param coinbaseCdpTokenRequest
     *        A consumer that will call methods on {@link CoinbaseCdpTokenRequestInput.Builder} to create a new instance.
     * @return an instance of this class with {@link PaymentTokenRequestInput#coinbaseCdpTokenRequest()} populated.
     * @see PaymentTokenRequestInput#coinbaseCdpTokenRequest()
     */
    public static PaymentTokenRequestInput fromCoinbaseCdpTokenRequest(
            Consumer<CoinbaseCdpTokenRequestInput.Builder> coinbaseCdpTokenRequest) {
        // The nested value is built fully before the union is created, so the consumer sees an
        // empty nested builder.
        CoinbaseCdpTokenRequestInput.Builder builder = CoinbaseCdpTokenRequestInput.builder();
        coinbaseCdpTokenRequest.accept(builder);
        return fromCoinbaseCdpTokenRequest(builder.build());
    }

    /**
     * Create an instance of this class with {@link PaymentTokenRequestInput#stripePrivyTokenRequest()} populated.
     *
     * @param stripePrivyTokenRequest
     *        The value to set.
     * @return an instance of this class with {@link PaymentTokenRequestInput#stripePrivyTokenRequest()} populated.
     * @see PaymentTokenRequestInput#stripePrivyTokenRequest()
     */
    public static PaymentTokenRequestInput fromStripePrivyTokenRequest(StripePrivyTokenRequestInput stripePrivyTokenRequest) {
        // Builds an instance with only this member set, so type is STRIPE_PRIVY_TOKEN_REQUEST for
        // a non-null argument and UNKNOWN_TO_SDK_VERSION for null.
        return builder().stripePrivyTokenRequest(stripePrivyTokenRequest).build();
    }

    /**
     * Create an instance of this class with {@link PaymentTokenRequestInput#stripePrivyTokenRequest()} populated.
     * <p>
     * This is a convenience that creates an instance of the {@link StripePrivyTokenRequestInput.Builder} avoiding the
     * need to create one manually via {@link StripePrivyTokenRequestInput#builder()}.
     *
     * @param stripePrivyTokenRequest
     *        A consumer that will call methods on {@link StripePrivyTokenRequestInput.Builder} to create a new instance.
     * @return an instance of this class with {@link PaymentTokenRequestInput#stripePrivyTokenRequest()} populated.
     * @see PaymentTokenRequestInput#stripePrivyTokenRequest()
     */
    public static PaymentTokenRequestInput fromStripePrivyTokenRequest(
            Consumer<StripePrivyTokenRequestInput.Builder> stripePrivyTokenRequest) {
        StripePrivyTokenRequestInput.Builder builder = StripePrivyTokenRequestInput.builder();
        stripePrivyTokenRequest.accept(builder);
        return fromStripePrivyTokenRequest(builder.build());
    }

    /**
     * UNKNOWN_TO_SDK_VERSION means no member was set. Null means more than one was set.
     */
    public Type type() {
        return type;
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
     * Returns an unmodifiable view, so callers of sdkFieldNameToField cannot change the shared
     * static map.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("coinbaseCdpTokenRequest", COINBASE_CDP_TOKEN_REQUEST_FIELD);
        map.put("stripePrivyTokenRequest", STRIPE_PRIVY_TOKEN_REQUEST_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the Object-based signature SdkField expects. Passing anything other
     * than a PaymentTokenRequestInput throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<PaymentTokenRequestInput, T> g) {
        return obj -> g.apply((PaymentTokenRequestInput) obj);
    }

    /**
     * Adapts a typed builder setter in the same way. The target object must be a Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * UNKNOWN_TO_SDK_VERSION is also the value when no member is set.
     */
    public enum Type {
        COINBASE_CDP_TOKEN_REQUEST, STRIPE_PRIVY_TOKEN_REQUEST, UNKNOWN_TO_SDK_VERSION
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, PaymentTokenRequestInput> {
        /**
         * <p>
         * Request a token for a Coinbase CDP payment connector.
         * </p>
         *
         * @param coinbaseCdpTokenRequest
         *        Request a token for a Coinbase CDP payment connector.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder coinbaseCdpTokenRequest(CoinbaseCdpTokenRequestInput coinbaseCdpTokenRequest);

        /**
         * <p>
         * Request a token for a Coinbase CDP payment connector.
         * </p>
         * This is a convenience method that creates an instance of the
         * {@link software.amazon.awssdk.services.bedrockagentcore.model.CoinbaseCdpTokenRequestInput.Builder} avoiding
         * the need to create one manually via
         * {@link software.amazon.awssdk.services.bedrockagentcore.model.CoinbaseCdpTokenRequestInput#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes,
         * {@link software.amazon.awssdk.services.bedrockagentcore.model.CoinbaseCdpTokenRequestInput.Builder#build()} is
         * called immediately and its result is passed to {@link #coinbaseCdpTokenRequest(CoinbaseCdpTokenRequestInput)}.
         *
         * @param coinbaseCdpTokenRequest
         *        a consumer that will call methods on
         *        {@link software.amazon.awssdk.services.bedrockagentcore.model.CoinbaseCdpTokenRequestInput.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #coinbaseCdpTokenRequest(CoinbaseCdpTokenRequestInput)
         */
        default Builder coinbaseCdpTokenRequest(Consumer<CoinbaseCdpTokenRequestInput.Builder> coinbaseCdpTokenRequest) {
            return coinbaseCdpTokenRequest(CoinbaseCdpTokenRequestInput.builder().applyMutation(coinbaseCdpTokenRequest).build());
        }

        /**
         * <p>
         * Request a token for a StripePrivy payment connector.
         * </p>
         *
         * @param stripePrivyTokenRequest
         *        Request a token for a StripePrivy payment connector.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder stripePrivyTokenRequest(StripePrivyTokenRequestInput stripePrivyTokenRequest);

        /**
         * <p>
         * Request a token for a StripePrivy payment connector.
         * </p>
         * This is a convenience method that creates an instance of the
         * {@link software.amazon.awssdk.services.bedrockagentcore.model.StripePrivyTokenRequestInput.Builder} avoiding
         * the need to create one manually via
         * {@link software.amazon.awssdk.services.bedrockagentcore.model.StripePrivyTokenRequestInput#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes,
         * {@link software.amazon.awssdk.services.bedrockagentcore.model.StripePrivyTokenRequestInput.Builder#build()} is
         * called immediately and its result is passed to {@link #stripePrivyTokenRequest(StripePrivyTokenRequestInput)}.
         *
         * @param stripePrivyTokenRequest
         *        a consumer that will call methods on
         *        {@link software.amazon.awssdk.services.bedrockagentcore.model.StripePrivyTokenRequestInput.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #stripePrivyTokenRequest(StripePrivyTokenRequestInput)
         */
        default Builder stripePrivyTokenRequest(Consumer<StripePrivyTokenRequestInput.Builder> stripePrivyTokenRequest) {
            return stripePrivyTokenRequest(StripePrivyTokenRequestInput.builder().applyMutation(stripePrivyTokenRequest)
                    .build());
        }
    }

    static final class BuilderImpl implements Builder {
        private CoinbaseCdpTokenRequestInput coinbaseCdpTokenRequest;

        private StripePrivyTokenRequestInput stripePrivyTokenRequest;

        /**
         * A fresh builder with nothing set reports UNKNOWN_TO_SDK_VERSION until a member is
         * assigned.
         */
        private Type type = Type.UNKNOWN_TO_SDK_VERSION;

        /**
         * Holds the members currently considered set. Its size alone decides the derived type in
         * handleUnionValueChange.
         */
        private Set<Type> setTypes = EnumSet.noneOf(Type.class);

        private BuilderImpl() {
        }

        /**
         * Copies through the public setters rather than assigning the fields, so setTypes and type
         * are rebuilt from the model's values instead of being copied.
         */
        private BuilderImpl(PaymentTokenRequestInput model) {
            coinbaseCdpTokenRequest(model.coinbaseCdpTokenRequest);
            stripePrivyTokenRequest(model.stripePrivyTokenRequest);
        }

        /**
         * Bean-style accessor that hands back a new builder from the stored value each time, so
         * changes to it do not reach this builder unless it is set again.
         */
        public final CoinbaseCdpTokenRequestInput.Builder getCoinbaseCdpTokenRequest() {
            return coinbaseCdpTokenRequest != null ? coinbaseCdpTokenRequest.toBuilder() : null;
        }

        /**
         * Bean-style setter that builds the passed builder at once and then updates the union
         * bookkeeping like the fluent setter.
         */
        public final void setCoinbaseCdpTokenRequest(CoinbaseCdpTokenRequestInput.BuilderImpl coinbaseCdpTokenRequest) {
            Object oldValue = this.coinbaseCdpTokenRequest;
            this.coinbaseCdpTokenRequest = coinbaseCdpTokenRequest != null ? coinbaseCdpTokenRequest.build() : null;
            handleUnionValueChange(Type.COINBASE_CDP_TOKEN_REQUEST, oldValue, this.coinbaseCdpTokenRequest);
        }

        @Override
        public final Builder coinbaseCdpTokenRequest(CoinbaseCdpTokenRequestInput coinbaseCdpTokenRequest) {
            Object oldValue = this.coinbaseCdpTokenRequest;
            this.coinbaseCdpTokenRequest = coinbaseCdpTokenRequest;
            handleUnionValueChange(Type.COINBASE_CDP_TOKEN_REQUEST, oldValue, this.coinbaseCdpTokenRequest);
            return this;
        }

        /**
         * Returns a new builder each call, and edits to it are not written back.
         */
        public final StripePrivyTokenRequestInput.Builder getStripePrivyTokenRequest() {
            return stripePrivyTokenRequest != null ? stripePrivyTokenRequest.toBuilder() : null;
        }

        /**
         * Bean-style setter that builds the argument at once, with null clearing the member.
         */
        public final void setStripePrivyTokenRequest(StripePrivyTokenRequestInput.BuilderImpl stripePrivyTokenRequest) {
            Object oldValue = this.stripePrivyTokenRequest;
            this.stripePrivyTokenRequest = stripePrivyTokenRequest != null ? stripePrivyTokenRequest.build() : null;
            handleUnionValueChange(Type.STRIPE_PRIVY_TOKEN_REQUEST, oldValue, this.stripePrivyTokenRequest);
        }

        @Override
        public final Builder stripePrivyTokenRequest(StripePrivyTokenRequestInput stripePrivyTokenRequest) {
            Object oldValue = this.stripePrivyTokenRequest;
            this.stripePrivyTokenRequest = stripePrivyTokenRequest;
            handleUnionValueChange(Type.STRIPE_PRIVY_TOKEN_REQUEST, oldValue, this.stripePrivyTokenRequest);
            return this;
        }

        @Override
        public PaymentTokenRequestInput build() {
            return new PaymentTokenRequestInput(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }

        /**
         * Tracks which union members are set and derives type from them: one member gives that
         * member's Type, none gives UNKNOWN_TO_SDK_VERSION, and two or more give null. For
         * example, setting coinbaseCdpTokenRequest and then stripePrivyTokenRequest leaves type
         * null. Setting stripePrivyTokenRequest back to null then leaves type
         * COINBASE_CDP_TOKEN_REQUEST.
         */
        private final void handleUnionValueChange(Type type, Object oldValue, Object newValue) {
            // The whole update is skipped when type already equals the member being changed, or
            // when the same reference is stored again. A repeated set therefore never changes
            // setTypes.
            if ((this.type != type) && (oldValue != newValue)) {
                // A null value, or an auto-constructed empty list or map, counts as unset, so it
                // removes the member from setTypes.
                if ((newValue != null) && !(newValue instanceof SdkAutoConstructList)
                        && !(newValue instanceof SdkAutoConstructMap)) {
                    // The member is added only when it moves from unset to set. Replacing one
                    // non-null value with another leaves setTypes unchanged.
                    if ((oldValue == null) || (oldValue instanceof SdkAutoConstructList)
                            || (oldValue instanceof SdkAutoConstructMap)) {
                        setTypes.add(type);
                    }
                } else {
                    setTypes.remove(type);
                }
                if (setTypes.size() == 1) {
                    this.type = setTypes.iterator().next();
                } else if (setTypes.isEmpty()) {
                    this.type = Type.UNKNOWN_TO_SDK_VERSION;
                } else {
                    // Null, not UNKNOWN_TO_SDK_VERSION, marks the case where more than one member
                    // is populated.
                    this.type = null;
                }
            }
        }
    }
}
