package software.amazon.awssdk.services.bedrockagentcore.model;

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
import software.amazon.awssdk.core.traits.DefaultValueTrait;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Immutable request for a payment operation; every field is copied from a BuilderImpl at
 * construction and never changes, and any change goes through toBuilder(), which yields a new
 * builder and leaves this instance untouched.
 */
public final class ProcessPaymentRequest extends BedrockAgentCoreRequest implements
        ToCopyableBuilder<ProcessPaymentRequest.Builder, ProcessPaymentRequest> {
    /**
     * Sent as an HTTP header rather than in the JSON body, so its wire name is the header name and
     * not "userId"; the same holds for the agent name below.
     */
    private static final SdkField<String> USER_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("userId").getter(getter(ProcessPaymentRequest::userId)).setter(setter(Builder::userId))
            .traits(LocationTrait.builder().location(MarshallLocation.HEADER)
                    .locationName("X-Amzn-Bedrock-AgentCore-Payments-User-Id").build())
            .build();

    private static final SdkField<String> AGENT_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("agentName").getter(getter(ProcessPaymentRequest::agentName)).setter(setter(Builder::agentName))
            .traits(LocationTrait.builder().location(MarshallLocation.HEADER)
                    .locationName("X-Amzn-Bedrock-AgentCore-Payments-Agent-Name").build())
            .build();

    private static final SdkField<String> PAYMENT_MANAGER_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("paymentManagerArn").getter(getter(ProcessPaymentRequest::paymentManagerArn))
            .setter(setter(Builder::paymentManagerArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("paymentManagerArn").build())
            .build();

    private static final SdkField<String> PAYMENT_SESSION_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("paymentSessionId").getter(getter(ProcessPaymentRequest::paymentSessionId))
            .setter(setter(Builder::paymentSessionId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("paymentSessionId").build())
            .build();

    private static final SdkField<String> PAYMENT_INSTRUMENT_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("paymentInstrumentId").getter(getter(ProcessPaymentRequest::paymentInstrumentId))
            .setter(setter(Builder::paymentInstrumentId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("paymentInstrumentId").build())
            .build();

    /**
     * The getter reads the raw string, not the enum, so a value the service sends that this SDK
     * build does not know is still marshalled and compared unchanged.
     */
    private static final SdkField<String> PAYMENT_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("paymentType").getter(getter(ProcessPaymentRequest::paymentTypeAsString))
            .setter(setter(Builder::paymentType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("paymentType").build()).build();

    /**
     * A nested structure; the constructor hook lets the unmarshaller create a PaymentInput builder
     * to fill while reading the body.
     */
    private static final SdkField<PaymentInput> PAYMENT_INPUT_FIELD = SdkField
            .<PaymentInput> builder(MarshallingType.SDK_POJO).memberName("paymentInput")
            .getter(getter(ProcessPaymentRequest::paymentInput)).setter(setter(Builder::paymentInput))
            .constructor(PaymentInput::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("paymentInput").build()).build();

    /**
     * The idempotency-token default trait lets the marshaller fill in a generated token when none
     * was set, so a retried call carries the same token.
     */
    private static final SdkField<String> CLIENT_TOKEN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("clientToken").getter(getter(ProcessPaymentRequest::clientToken)).setter(setter(Builder::clientToken))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("clientToken").build(),
                    DefaultValueTrait.idempotencyToken())
            .build();

    /**
     * The order of this list is the order in which fields are visited when marshalling and in
     * generic field walks; the list is unmodifiable because every instance and builder returns it
     * as is.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(USER_ID_FIELD,
            AGENT_NAME_FIELD, PAYMENT_MANAGER_ARN_FIELD, PAYMENT_SESSION_ID_FIELD, PAYMENT_INSTRUMENT_ID_FIELD,
            PAYMENT_TYPE_FIELD, PAYMENT_INPUT_FIELD, CLIENT_TOKEN_FIELD));

    /**
     * Built once per class load. Header fields are keyed by their header names, not their member
     * names, so a lookup by member name such as "userId" finds nothing here.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String userId;

    private final String agentName;

    private final String paymentManagerArn;

    private final String paymentSessionId;

    private final String paymentInstrumentId;

    private final String paymentType;

    private final PaymentInput paymentInput;

    private final String clientToken;

    /**
     * Takes over the builder's current values; a builder changed after build() does not affect the
     * built request.
     */
    private ProcessPaymentRequest(BuilderImpl builder) {
        super(builder);
        this.userId = builder.userId;
        this.agentName = builder.agentName;
        this.paymentManagerArn = builder.paymentManagerArn;
        this.paymentSessionId = builder.paymentSessionId;
        this.paymentInstrumentId = builder.paymentInstrumentId;
        this.paymentType = builder.paymentType;
        this.paymentInput = builder.paymentInput;
        this.clientToken = builder.clientToken;
    }

    /**
     * <p>
     * The user ID associated with the payment request. This identifier tracks which user the payment is being processed
     * for.
     * </p>
     * 
     * @return The user ID associated with the payment request. This identifier tracks which user the payment is being
     *         processed for.
     */
    public final String userId() {
        return userId;
    }

    /**
     * <p>
     * The name of the agent. This identifier determines the agent to connect to for the payment interaction.
     * </p>
     * 
     * @return The name of the agent. This identifier determines the agent to connect to for the payment interaction.
     */
    public final String agentName() {
        return agentName;
    }

    /**
     * <p>
     * The ARN (Amazon Resource Name) of the payment manager resource that handles payment processing.
     * </p>
     * 
     * @return The ARN (Amazon Resource Name) of the payment manager resource that handles payment processing.
     */
    public final String paymentManagerArn() {
        return paymentManagerArn;
    }

    /**
     * <p>
     * The unique identifier for the payment session that groups related payment interactions.
     * </p>
     * 
     * @return The unique identifier for the payment session that groups related payment interactions.
     */
    public final String paymentSessionId() {
        return paymentSessionId;
    }

    /**
     * <p>
     * The unique identifier for the payment instrument to use for the transaction. This specifies the payment method
     * (such as a wallet or card) to be used.
     * </p>
     * 
     * @return The unique identifier for the payment instrument to use for the transaction. This specifies the payment
     *         method (such as a wallet or card) to be used.
     */
    public final String paymentInstrumentId() {
        return paymentInstrumentId;
    }

    /**
     * <p>
     * The type of payment being used for the transaction. This field specifies the payment method type (such as crypto)
     * to be used.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #paymentType} will
     * return {@link PaymentType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #paymentTypeAsString}.
     * </p>
     * 
     * @return The type of payment being used for the transaction. This field specifies the payment method type (such as
     *         crypto) to be used.
     * @see PaymentType
     */
    public final PaymentType paymentType() {
        // Converts the raw string on every call; a value this SDK build does not know maps to
        // UNKNOWN_TO_SDK_VERSION, and the raw string stays available from paymentTypeAsString().
        return PaymentType.fromValue(paymentType);
    }

    /**
     * <p>
     * The type of payment being used for the transaction. This field specifies the payment method type (such as crypto)
     * to be used.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #paymentType} will
     * return {@link PaymentType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #paymentTypeAsString}.
     * </p>
     * 
     * @return The type of payment being used for the transaction. This field specifies the payment method type (such as
     *         crypto) to be used.
     * @see PaymentType
     */
    public final String paymentTypeAsString() {
        return paymentType;
    }

    /**
     * <p>
     * The payment instrument details required to process the transaction.
     * </p>
     * 
     * @return The payment instrument details required to process the transaction.
     */
    public final PaymentInput paymentInput() {
        return paymentInput;
    }

    /**
     * <p>
     * A unique identifier that ensures idempotency of the payment request. If not provided, the Bedrock Agent SDK
     * automatically generates a unique client token. The Bedrock SDK handles idempotency automatically, so users don't
     * need to provide this value.
     * </p>
     * 
     * @return A unique identifier that ensures idempotency of the payment request. If not provided, the Bedrock Agent
     *         SDK automatically generates a unique client token. The Bedrock SDK handles idempotency automatically, so
     *         users don't need to provide this value.
     */
    public final String clientToken() {
        return clientToken;
    }

    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder class so that serialization frameworks can create and fill it
     * through its get/set bean methods.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Mixes in the superclass hash first and then each field in the same order equals compares
     * them, multiplying by 31 at each step; it uses the raw payment type string, so two requests
     * that differ only in unknown enum values still hash apart.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(userId());
        hashCode = 31 * hashCode + Objects.hashCode(agentName());
        hashCode = 31 * hashCode + Objects.hashCode(paymentManagerArn());
        hashCode = 31 * hashCode + Objects.hashCode(paymentSessionId());
        hashCode = 31 * hashCode + Objects.hashCode(paymentInstrumentId());
        hashCode = 31 * hashCode + Objects.hashCode(paymentTypeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(paymentInput());
        hashCode = 31 * hashCode + Objects.hashCode(clientToken());
        return hashCode;
    }

    /**
     * Equality needs both the superclass check and a field-by-field match, so two requests with
     * equal fields but different superclass state are not equal.
     */
    @Override
    public final boolean equals(Object obj) {
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    /**
     * Compares only the modelled fields, with null equal to null; the instanceof check means an
     * object of another request type never matches.
     */
    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ProcessPaymentRequest)) {
            return false;
        }
        ProcessPaymentRequest other = (ProcessPaymentRequest) obj;
        return Objects.equals(userId(), other.userId()) && Objects.equals(agentName(), other.agentName())
                && Objects.equals(paymentManagerArn(), other.paymentManagerArn())
                && Objects.equals(paymentSessionId(), other.paymentSessionId())
                && Objects.equals(paymentInstrumentId(), other.paymentInstrumentId())
                && Objects.equals(paymentTypeAsString(), other.paymentTypeAsString())
                && Objects.equals(paymentInput(), other.paymentInput()) && Objects.equals(clientToken(), other.clientToken());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Every field, the client token included, is passed to the ToString builder without any
        // masking.
        return ToString.builder("ProcessPaymentRequest").add("UserId", userId()).add("AgentName", agentName())
                .add("PaymentManagerArn", paymentManagerArn()).add("PaymentSessionId", paymentSessionId())
                .add("PaymentInstrumentId", paymentInstrumentId()).add("PaymentType", paymentTypeAsString())
                .add("PaymentInput", paymentInput()).add("ClientToken", clientToken()).build();
    }

    /**
     * Looks up values by member name, not wire name, so "userId" works here even though the field
     * map keys it by its header name. An unknown name gives an empty Optional, and a clazz that
     * does not fit the field's type throws ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "userId":
                // Optional.ofNullable turns an unset field into an empty result instead of
                // throwing.
                return Optional.ofNullable(clazz.cast(userId()));
            case "agentName":
                return Optional.ofNullable(clazz.cast(agentName()));
            case "paymentManagerArn":
                return Optional.ofNullable(clazz.cast(paymentManagerArn()));
            case "paymentSessionId":
                return Optional.ofNullable(clazz.cast(paymentSessionId()));
            case "paymentInstrumentId":
                return Optional.ofNullable(clazz.cast(paymentInstrumentId()));
            case "paymentType":
                // Gives back the raw string, so callers should ask for String.class, not
                // PaymentType.
                return Optional.ofNullable(clazz.cast(paymentTypeAsString()));
            case "paymentInput":
                return Optional.ofNullable(clazz.cast(paymentInput()));
            case "clientToken":
                return Optional.ofNullable(clazz.cast(clientToken()));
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
     * Keys must match the location names given in the field traits above; adding a field means
     * updating SDK_FIELDS, this map, getValueForField, equals, hashCode and toString together.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("X-Amzn-Bedrock-AgentCore-Payments-User-Id", USER_ID_FIELD);
        map.put("X-Amzn-Bedrock-AgentCore-Payments-Agent-Name", AGENT_NAME_FIELD);
        map.put("paymentManagerArn", PAYMENT_MANAGER_ARN_FIELD);
        map.put("paymentSessionId", PAYMENT_SESSION_ID_FIELD);
        map.put("paymentInstrumentId", PAYMENT_INSTRUMENT_ID_FIELD);
        map.put("paymentType", PAYMENT_TYPE_FIELD);
        map.put("paymentInput", PAYMENT_INPUT_FIELD);
        map.put("clientToken", CLIENT_TOKEN_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the untyped Object form that SdkField uses; passing an object of
     * any other class throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<ProcessPaymentRequest, T> g) {
        return obj -> g.apply((ProcessPaymentRequest) obj);
    }

    /**
     * Same adaptation for setters: the target must be a Builder, which is what the generic
     * unmarshaller passes in.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Builders are mutable and not thread safe; confine each one to a single thread or copy it
     * before sharing.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends BedrockAgentCoreRequest.Builder, SdkPojo,
            CopyableBuilder<Builder, ProcessPaymentRequest> {
        /**
         * <p>
         * The user ID associated with the payment request. This identifier tracks which user the payment is being
         * processed for.
         * </p>
         * 
         * @param userId
         *        The user ID associated with the payment request. This identifier tracks which user the payment is being
         *        processed for.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder userId(String userId);

        /**
         * <p>
         * The name of the agent. This identifier determines the agent to connect to for the payment interaction.
         * </p>
         * 
         * @param agentName
         *        The name of the agent. This identifier determines the agent to connect to for the payment interaction.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder agentName(String agentName);

        /**
         * <p>
         * The ARN (Amazon Resource Name) of the payment manager resource that handles payment processing.
         * </p>
         * 
         * @param paymentManagerArn
         *        The ARN (Amazon Resource Name) of the payment manager resource that handles payment processing.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder paymentManagerArn(String paymentManagerArn);

        /**
         * <p>
         * The unique identifier for the payment session that groups related payment interactions.
         * </p>
         * 
         * @param paymentSessionId
         *        The unique identifier for the payment session that groups related payment interactions.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder paymentSessionId(String paymentSessionId);

        /**
         * <p>
         * The unique identifier for the payment instrument to use for the transaction. This specifies the payment method
         * (such as a wallet or card) to be used.
         * </p>
         * 
         * @param paymentInstrumentId
         *        The unique identifier for the payment instrument to use for the transaction. This specifies the payment
         *        method (such as a wallet or card) to be used.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder paymentInstrumentId(String paymentInstrumentId);

        /**
         * <p>
         * The type of payment being used for the transaction. This field specifies the payment method type (such as
         * crypto) to be used.
         * </p>
         * 
         * @param paymentType
         *        The type of payment being used for the transaction. This field specifies the payment method type (such
         *        as crypto) to be used.
         * @see PaymentType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see PaymentType
         */
        Builder paymentType(String paymentType);

        /**
         * <p>
         * The type of payment being used for the transaction. This field specifies the payment method type (such as
         * crypto) to be used.
         * </p>
         * 
         * @param paymentType
         *        The type of payment being used for the transaction. This field specifies the payment method type (such
         *        as crypto) to be used.
         * @see PaymentType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see PaymentType
         */
        Builder paymentType(PaymentType paymentType);

        /**
         * <p>
         * The payment instrument details required to process the transaction.
         * </p>
         * 
         * @param paymentInput
         *        The payment instrument details required to process the transaction.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder paymentInput(PaymentInput paymentInput);

        /**
         * Sets the value of the {@link PaymentInput} using the {@link PaymentInput.BuilderImpl}.
         * <p>
         * This is a convenience method that creates an instance of the {@link PaymentInput.BuilderImpl} avoiding the
         * need to create one manually via {@link PaymentInput#builder()}.
         * </p>
         * <p>
         * When the {@link Consumer} completes, {@link PaymentInput.BuilderImpl} is set as a parameter for the
         * {@link #paymentInput(PaymentInput)}.
         * </p>
         * 
         * @param paymentInput
         *        a consumer that will mutate the {@link PaymentInput.BuilderImpl}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #paymentInput(PaymentInput)
         */
        default Builder paymentInput(Consumer<PaymentInput.Builder> paymentInput) {
            // Builds the nested PaymentInput at once, so later changes to the consumer's builder
            // do not reach this request.
            return paymentInput(PaymentInput.builder().applyMutation(paymentInput).build());
        }

        /**
         * <p>
         * A unique identifier that ensures idempotency of the payment request. If not provided, the Bedrock Agent SDK
         * automatically generates a unique client token. The Bedrock SDK handles idempotency automatically, so users
         * don't need to provide this value.
         * </p>
         * 
         * @param clientToken
         *        A unique identifier that ensures idempotency of the payment request. If not provided, the Bedrock Agent
         *        SDK automatically generates a unique client token. The Bedrock SDK handles idempotency automatically,
         *        so users don't need to provide this value.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder clientToken(String clientToken);

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    /**
     * Besides the fluent setters it keeps bean-style get/set pairs so that reflection-based
     * serializers can fill it.
     */
    static final class BuilderImpl extends BedrockAgentCoreRequest.BuilderImpl implements Builder {
        private String userId;

        private String agentName;

        private String paymentManagerArn;

        private String paymentSessionId;

        private String paymentInstrumentId;

        private String paymentType;

        private PaymentInput paymentInput;

        private String clientToken;

        private BuilderImpl() {
        }

        /**
         * Copy constructor behind toBuilder(); it goes through the fluent setters, so any logic
         * added to them also runs on copy.
         */
        private BuilderImpl(ProcessPaymentRequest model) {
            super(model);
            userId(model.userId);
            agentName(model.agentName);
            paymentManagerArn(model.paymentManagerArn);
            paymentSessionId(model.paymentSessionId);
            paymentInstrumentId(model.paymentInstrumentId);
            // Passes the stored raw string, which keeps values unknown to this SDK instead of
            // sending them through the enum.
            paymentType(model.paymentType);
            paymentInput(model.paymentInput);
            clientToken(model.clientToken);
        }

        public final String getUserId() {
            return userId;
        }

        public final void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public final Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public final String getAgentName() {
            return agentName;
        }

        public final void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        @Override
        public final Builder agentName(String agentName) {
            this.agentName = agentName;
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

        public final String getPaymentSessionId() {
            return paymentSessionId;
        }

        public final void setPaymentSessionId(String paymentSessionId) {
            this.paymentSessionId = paymentSessionId;
        }

        @Override
        public final Builder paymentSessionId(String paymentSessionId) {
            this.paymentSessionId = paymentSessionId;
            return this;
        }

        public final String getPaymentInstrumentId() {
            return paymentInstrumentId;
        }

        public final void setPaymentInstrumentId(String paymentInstrumentId) {
            this.paymentInstrumentId = paymentInstrumentId;
        }

        @Override
        public final Builder paymentInstrumentId(String paymentInstrumentId) {
            this.paymentInstrumentId = paymentInstrumentId;
            return this;
        }

        public final String getPaymentType() {
            return paymentType;
        }

        public final void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        @Override
        public final Builder paymentType(String paymentType) {
            this.paymentType = paymentType;
            return this;
        }

        @Override
        public final Builder paymentType(PaymentType paymentType) {
            // Stores the enum's string form; null clears the field instead of throwing.
            this.paymentType(paymentType == null ? null : paymentType.toString());
            return this;
        }

        /**
         * Returns a new builder made from the stored value on each call, so changing the result
         * does not change this builder unless it is set back.
         */
        public final PaymentInput.Builder getPaymentInput() {
            return paymentInput != null ? paymentInput.toBuilder() : null;
        }

        /**
         * Takes the concrete BuilderImpl, as bean serializers need, and builds it at once; passing
         * null clears the field.
         */
        public final void setPaymentInput(PaymentInput.BuilderImpl paymentInput) {
            this.paymentInput = paymentInput != null ? paymentInput.build() : null;
        }

        @Override
        public final Builder paymentInput(PaymentInput paymentInput) {
            this.paymentInput = paymentInput;
            return this;
        }

        public final String getClientToken() {
            return clientToken;
        }

        public final void setClientToken(String clientToken) {
            this.clientToken = clientToken;
        }

        @Override
        public final Builder clientToken(String clientToken) {
            this.clientToken = clientToken;
            return this;
        }

        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        @Override
        public ProcessPaymentRequest build() {
            // Each call makes a new, independent request from the current state, so one builder
            // can produce several requests.
            return new ProcessPaymentRequest(this);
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
