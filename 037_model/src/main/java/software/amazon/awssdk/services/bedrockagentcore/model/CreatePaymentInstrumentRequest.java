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
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class CreatePaymentInstrumentRequest extends BedrockAgentCoreRequest implements
        ToCopyableBuilder<CreatePaymentInstrumentRequest.Builder, CreatePaymentInstrumentRequest> {
    /**
     * userId and agentName travel as HTTP headers. The remaining members go in the request payload
     * under their own names.
     */
    private static final SdkField<String> USER_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("userId").getter(getter(CreatePaymentInstrumentRequest::userId))
            .setter(setter(Builder::userId))
            .traits(LocationTrait.builder().location(MarshallLocation.HEADER)
                    .locationName("X-Amzn-Bedrock-AgentCore-Payments-User-Id").build()).build();

    private static final SdkField<String> AGENT_NAME_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("agentName")
            .getter(getter(CreatePaymentInstrumentRequest::agentName))
            .setter(setter(Builder::agentName))
            .traits(LocationTrait.builder().location(MarshallLocation.HEADER)
                    .locationName("X-Amzn-Bedrock-AgentCore-Payments-Agent-Name").build()).build();

    private static final SdkField<String> PAYMENT_MANAGER_ARN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("paymentManagerArn")
            .getter(getter(CreatePaymentInstrumentRequest::paymentManagerArn))
            .setter(setter(Builder::paymentManagerArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("paymentManagerArn").build())
            .build();

    private static final SdkField<String> PAYMENT_CONNECTOR_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("paymentConnectorId")
            .getter(getter(CreatePaymentInstrumentRequest::paymentConnectorId))
            .setter(setter(Builder::paymentConnectorId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("paymentConnectorId").build())
            .build();

    private static final SdkField<String> PAYMENT_INSTRUMENT_TYPE_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("paymentInstrumentType")
            .getter(getter(CreatePaymentInstrumentRequest::paymentInstrumentTypeAsString))
            .setter(setter(Builder::paymentInstrumentType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("paymentInstrumentType").build())
            .build();

    /**
     * The constructor reference lets unmarshalling create a nested details builder for this
     * member.
     */
    private static final SdkField<PaymentInstrumentDetails> PAYMENT_INSTRUMENT_DETAILS_FIELD = SdkField
            .<PaymentInstrumentDetails> builder(MarshallingType.SDK_POJO).memberName("paymentInstrumentDetails")
            .getter(getter(CreatePaymentInstrumentRequest::paymentInstrumentDetails))
            .setter(setter(Builder::paymentInstrumentDetails)).constructor(PaymentInstrumentDetails::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("paymentInstrumentDetails")
                    .build()).build();

    /**
     * When the token is left null, the idempotency default trait fills it in during marshalling.
     * Set it explicitly to make separate calls count as one request on the service side.
     */
    private static final SdkField<String> CLIENT_TOKEN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("clientToken")
            .getter(getter(CreatePaymentInstrumentRequest::clientToken))
            .setter(setter(Builder::clientToken))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("clientToken").build(),
                    DefaultValueTrait.idempotencyToken()).build();

    /**
     * Order matters: marshalling walks this list in this sequence. It must stay below the field
     * constants so that none of its entries is captured as null.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(USER_ID_FIELD,
            AGENT_NAME_FIELD, PAYMENT_MANAGER_ARN_FIELD, PAYMENT_CONNECTOR_ID_FIELD, PAYMENT_INSTRUMENT_TYPE_FIELD,
            PAYMENT_INSTRUMENT_DETAILS_FIELD, CLIENT_TOKEN_FIELD));

    /**
     * Built only after every field constant above has been assigned, because static initializers
     * run in declaration order; moving this line higher would put null values into the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String userId;

    private final String agentName;

    private final String paymentManagerArn;

    private final String paymentConnectorId;

    /**
     * Holds the raw string rather than the enum, so values this SDK does not recognise still
     * survive a round trip through toBuilder and build.
     */
    private final String paymentInstrumentType;

    private final PaymentInstrumentDetails paymentInstrumentDetails;

    private final String clientToken;

    /**
     * Copies each builder field by reference. Reassigning a builder field afterwards does not
     * affect this request, but the PaymentInstrumentDetails instance is shared with the builder.
     */
    private CreatePaymentInstrumentRequest(BuilderImpl builder) {
        super(builder);
        this.userId = builder.userId;
        this.agentName = builder.agentName;
        this.paymentManagerArn = builder.paymentManagerArn;
        this.paymentConnectorId = builder.paymentConnectorId;
        this.paymentInstrumentType = builder.paymentInstrumentType;
        this.paymentInstrumentDetails = builder.paymentInstrumentDetails;
        this.clientToken = builder.clientToken;
    }

    /**
     * Returns the value of the UserId property for this object.
     *
     * @return The value of the UserId property for this object.
     */
    public final String userId() {
        return userId;
    }

    /**
     * Returns the value of the AgentName property for this object.
     *
     * @return The value of the AgentName property for this object.
     */
    public final String agentName() {
        return agentName;
    }

    /**
     * Returns the value of the PaymentManagerArn property for this object.
     *
     * @return The value of the PaymentManagerArn property for this object.
     */
    public final String paymentManagerArn() {
        return paymentManagerArn;
    }

    /**
     * Returns the value of the PaymentConnectorId property for this object.
     *
     * @return The value of the PaymentConnectorId property for this object.
     */
    public final String paymentConnectorId() {
        return paymentConnectorId;
    }

    /**
     * Returns the value of the PaymentInstrumentType property for this object.
     * <p>
     * If the service returns an enum value that is not available in the current SDK version,
     * {@link #paymentInstrumentType} will return {@link PaymentInstrumentType#UNKNOWN_TO_SDK_VERSION}. The raw value
     * returned by the service is available from {@link #paymentInstrumentTypeAsString}.
     * </p>
     *
     * @return The value of the PaymentInstrumentType property for this object.
     * @see PaymentInstrumentType
     */
    public final PaymentInstrumentType paymentInstrumentType() {
        // Converted on every call. An unrecognised raw value maps to UNKNOWN_TO_SDK_VERSION, and
        // null passes through fromValue unchanged.
        return PaymentInstrumentType.fromValue(paymentInstrumentType);
    }

    /**
     * Returns the value of the PaymentInstrumentType property for this object.
     * <p>
     * If the service returns an enum value that is not available in the current SDK version,
     * {@link #paymentInstrumentType} will return {@link PaymentInstrumentType#UNKNOWN_TO_SDK_VERSION}. The raw value
     * returned by the service is available from {@link #paymentInstrumentTypeAsString}.
     * </p>
     *
     * @return The value of the PaymentInstrumentType property for this object.
     * @see PaymentInstrumentType
     */
    public final String paymentInstrumentTypeAsString() {
        return paymentInstrumentType;
    }

    /**
     * Returns the value of the PaymentInstrumentDetails property for this object.
     *
     * @return The value of the PaymentInstrumentDetails property for this object.
     */
    public final PaymentInstrumentDetails paymentInstrumentDetails() {
        return paymentInstrumentDetails;
    }

    /**
     * Returns the value of the ClientToken property for this object.
     *
     * @return The value of the ClientToken property for this object.
     */
    public final String clientToken() {
        return clientToken;
    }

    @Override
    public Builder toBuilder() {
        // Returns a new builder that has been populated from this request. Changes made to it
        // never alter this instance.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder type, whose get and set pairs allow bean-style population by
     * reflection-based tools.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Folds in the superclass hash first, so requests whose only difference is the override
     * configuration hash differently. Int overflow wraps and is harmless here.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(userId());
        hashCode = 31 * hashCode + Objects.hashCode(agentName());
        hashCode = 31 * hashCode + Objects.hashCode(paymentManagerArn());
        hashCode = 31 * hashCode + Objects.hashCode(paymentConnectorId());
        // Uses the raw string, like equals, so two requests with different unrecognised types do
        // not collide just because both map to UNKNOWN_TO_SDK_VERSION.
        hashCode = 31 * hashCode + Objects.hashCode(paymentInstrumentTypeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(paymentInstrumentDetails());
        hashCode = 31 * hashCode + Objects.hashCode(clientToken());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality also requires the superclass state to match; equalsBySdkFields alone compares
        // only the seven members below.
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
        // The class is final, so this check admits exactly this type and never a subclass.
        if (!(obj instanceof CreatePaymentInstrumentRequest)) {
            return false;
        }
        CreatePaymentInstrumentRequest other = (CreatePaymentInstrumentRequest) obj;
        return Objects.equals(userId(), other.userId()) && Objects.equals(agentName(), other.agentName())
                && Objects.equals(paymentManagerArn(), other.paymentManagerArn())
                && Objects.equals(paymentConnectorId(), other.paymentConnectorId())
                && Objects.equals(paymentInstrumentTypeAsString(), other.paymentInstrumentTypeAsString())
                && Objects.equals(paymentInstrumentDetails(), other.paymentInstrumentDetails())
                && Objects.equals(clientToken(), other.clientToken());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        // Prints every member, including the header values and the client token.
        return ToString.builder("CreatePaymentInstrumentRequest").add("UserId", userId())
                .add("AgentName", agentName()).add("PaymentManagerArn", paymentManagerArn())
                .add("PaymentConnectorId", paymentConnectorId()).add("PaymentInstrumentType", paymentInstrumentTypeAsString())
                .add("PaymentInstrumentDetails", paymentInstrumentDetails()).add("ClientToken", clientToken()).build();
    }

    /**
     * Looks up by member name. Returns empty both for an unknown name and for an unset value. A
     * clazz that does not match the stored type throws ClassCastException, and
     * paymentInstrumentType is always returned as a String, never as the enum.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "userId":
            return Optional.ofNullable(clazz.cast(userId()));
        case "agentName":
            return Optional.ofNullable(clazz.cast(agentName()));
        case "paymentManagerArn":
            return Optional.ofNullable(clazz.cast(paymentManagerArn()));
        case "paymentConnectorId":
            return Optional.ofNullable(clazz.cast(paymentConnectorId()));
        case "paymentInstrumentType":
            return Optional.ofNullable(clazz.cast(paymentInstrumentTypeAsString()));
        case "paymentInstrumentDetails":
            return Optional.ofNullable(clazz.cast(paymentInstrumentDetails()));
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
     * Keys are the wire location names, not member names. The two header fields therefore appear
     * under their header names, while the payload fields use the same string for both.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("X-Amzn-Bedrock-AgentCore-Payments-User-Id", USER_ID_FIELD);
        map.put("X-Amzn-Bedrock-AgentCore-Payments-Agent-Name", AGENT_NAME_FIELD);
        map.put("paymentManagerArn", PAYMENT_MANAGER_ARN_FIELD);
        map.put("paymentConnectorId", PAYMENT_CONNECTOR_ID_FIELD);
        map.put("paymentInstrumentType", PAYMENT_INSTRUMENT_TYPE_FIELD);
        map.put("paymentInstrumentDetails", PAYMENT_INSTRUMENT_DETAILS_FIELD);
        map.put("clientToken", CLIENT_TOKEN_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the untyped form SdkField expects. Passing any object other than
     * this request type throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<CreatePaymentInstrumentRequest, T> g) {
        return obj -> g.apply((CreatePaymentInstrumentRequest) obj);
    }

    /**
     * Same adaptation for setters: the target must be a Builder or the cast fails.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Mutable and not thread-safe: a single builder instance must not be shared across threads
     * while it is being populated.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends BedrockAgentCoreRequest.Builder,
            SdkPojo,
            CopyableBuilder<Builder, CreatePaymentInstrumentRequest> {
        /**
         * <p>
         * The identifier of the user associated with the payment instrument.
         * </p>
         *
         * @param userId
         *        The identifier of the user associated with the payment instrument.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder userId(String userId);

        /**
         * <p>
         * The name of the agent associated with the payment instrument.
         * </p>
         *
         * @param agentName
         *        The name of the agent associated with the payment instrument.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder agentName(String agentName);

        /**
         * <p>
         * The Amazon Resource Name (ARN) of your payment manager.
         * </p>
         *
         * @param paymentManagerArn
         *        The Amazon Resource Name (ARN) of your payment manager.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder paymentManagerArn(String paymentManagerArn);

        /**
         * <p>
         * The identifier of the payment connector to associate the payment instrument with.
         * </p>
         *
         * @param paymentConnectorId
         *        The identifier of the payment connector to associate the payment instrument with.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder paymentConnectorId(String paymentConnectorId);

        /**
         * <p>
         * The type of payment instrument to create.
         * </p>
         *
         * @param paymentInstrumentType
         *        The type of payment instrument to create.
         * @see PaymentInstrumentType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see PaymentInstrumentType
         */
        Builder paymentInstrumentType(String paymentInstrumentType);

        /**
         * <p>
         * The type of payment instrument to create.
         * </p>
         *
         * @param paymentInstrumentType
         *        The type of payment instrument to create.
         * @see PaymentInstrumentType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see PaymentInstrumentType
         */
        Builder paymentInstrumentType(PaymentInstrumentType paymentInstrumentType);

        /**
         * <p>
         * Configuration details specific to the payment instrument type.
         * </p>
         *
         * @param paymentInstrumentDetails
         *        Configuration details specific to the payment instrument type.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder paymentInstrumentDetails(PaymentInstrumentDetails paymentInstrumentDetails);

        /**
         * This is a convenience method that creates an instance of the {@link PaymentInstrumentDetails.Builder} avoiding
         * the need to create one manually via {@link PaymentInstrumentDetails#builder()}.
         *
         * When the {@link Consumer} completes, {@link PaymentInstrumentDetails.Builder#build()} is called immediately
         * and its result is passed to {@link #paymentInstrumentDetails(PaymentInstrumentDetails)}.
         *
         * @param paymentInstrumentDetails
         *        a consumer that will call methods on {@link PaymentInstrumentDetails.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #paymentInstrumentDetails(PaymentInstrumentDetails)
         */
        default Builder paymentInstrumentDetails(Consumer<PaymentInstrumentDetails.Builder> paymentInstrumentDetails) {
            // The consumer runs against a new builder, and the result is built before being
            // stored. Any earlier details value is replaced, not merged.
            return paymentInstrumentDetails(PaymentInstrumentDetails.builder().applyMutation(paymentInstrumentDetails)
                    .build());
        }

        /**
         * <p>
         * A unique, case-sensitive identifier to ensure idempotent processing of the request.
         * </p>
         *
         * @param clientToken
         *        A unique, case-sensitive identifier to ensure idempotent processing of the request.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder clientToken(String clientToken);

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    /**
     * Every member starts as null. The build method performs no validation, so required members
     * are enforced only once the request is sent.
     */
    static final class BuilderImpl extends BedrockAgentCoreRequest.BuilderImpl implements Builder {
        private String userId;

        private String agentName;

        private String paymentManagerArn;

        private String paymentConnectorId;

        private String paymentInstrumentType;

        private PaymentInstrumentDetails paymentInstrumentDetails;

        private String clientToken;

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters. The enum member is passed as its raw string, so an
         * unrecognised value is kept as it is instead of being reduced to UNKNOWN_TO_SDK_VERSION.
         */
        private BuilderImpl(CreatePaymentInstrumentRequest model) {
            super(model);
            userId(model.userId);
            agentName(model.agentName);
            paymentManagerArn(model.paymentManagerArn);
            paymentConnectorId(model.paymentConnectorId);
            paymentInstrumentType(model.paymentInstrumentType);
            paymentInstrumentDetails(model.paymentInstrumentDetails);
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

        public final String getPaymentInstrumentType() {
            return paymentInstrumentType;
        }

        public final void setPaymentInstrumentType(String paymentInstrumentType) {
            this.paymentInstrumentType = paymentInstrumentType;
        }

        @Override
        public final Builder paymentInstrumentType(String paymentInstrumentType) {
            this.paymentInstrumentType = paymentInstrumentType;
            return this;
        }

        @Override
        public final Builder paymentInstrumentType(PaymentInstrumentType paymentInstrumentType) {
            // Null clears the field. Otherwise the enum's string form is stored, and the result is
            // the same as calling the String overload.
            this.paymentInstrumentType(paymentInstrumentType == null ? null : paymentInstrumentType.toString());
            return this;
        }

        public final PaymentInstrumentDetails.Builder getPaymentInstrumentDetails() {
            // Returns a fresh builder derived from the stored object, or null when unset. Edits to
            // the returned builder are not stored here unless it is passed back to a setter.
            return paymentInstrumentDetails != null ? paymentInstrumentDetails.toBuilder() : null;
        }

        public final void setPaymentInstrumentDetails(PaymentInstrumentDetails.BuilderImpl paymentInstrumentDetails) {
            // Builds immediately, so later changes to the builder passed in are not reflected in
            // this builder.
            this.paymentInstrumentDetails = paymentInstrumentDetails != null ? paymentInstrumentDetails.build() : null;
        }

        @Override
        public final Builder paymentInstrumentDetails(PaymentInstrumentDetails paymentInstrumentDetails) {
            this.paymentInstrumentDetails = paymentInstrumentDetails;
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

        /**
         * Overridden only to narrow the return type to Builder, which keeps call chains on this
         * interface.
         */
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
        public CreatePaymentInstrumentRequest build() {
            // Each call produces a new request from the builder's current state, so one builder
            // can build several requests.
            return new CreatePaymentInstrumentRequest(this);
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
