/*
 * Holds the inputs of a request for a buyer approval URL as an immutable value built through a
 * mutable builder. Each of the six members has an SdkField that pairs a getter on the request with
 * a setter on the builder and says where the member is marshalled. userId and agentName go in HTTP
 * headers, the other four go in the payload, and clientToken also carries an idempotency-token
 * default. A caller fills a BuilderImpl and calls build to copy its values into a new request, or
 * calls toBuilder to get a builder seeded from an existing request.
 */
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
 * All members are final and are set only in the private constructor, so a built request never
 * changes; any change goes through toBuilder and a new build.
 */
public final class CreateBuyerApprovalUrlRequest extends BedrockAgentCoreRequest implements
        ToCopyableBuilder<CreateBuyerApprovalUrlRequest.Builder, CreateBuyerApprovalUrlRequest> {
    /**
     * Read through userId() and written through Builder.userId; the value travels in the named
     * header instead of the request body.
     */
    private static final SdkField<String> USER_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("userId").getter(getter(CreateBuyerApprovalUrlRequest::userId))
            .setter(setter(Builder::userId))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.HEADER)
                    .locationName("X-Amzn-Bedrock-AgentCore-Payments-User-Id").build() }).build();

    private static final SdkField<String> AGENT_NAME_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("agentName")
            .getter(getter(CreateBuyerApprovalUrlRequest::agentName))
            .setter(setter(Builder::agentName))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.HEADER)
                    .locationName("X-Amzn-Bedrock-AgentCore-Payments-Agent-Name").build() }).build();

    /**
     * Payload members keep their member name as their wire name, so renaming a locationName
     * changes what the service receives.
     */
    private static final SdkField<String> PAYMENT_MANAGER_ARN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("paymentManagerArn")
            .getter(getter(CreateBuyerApprovalUrlRequest::paymentManagerArn)).setter(setter(Builder::paymentManagerArn))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("paymentManagerArn").build() }).build();

    private static final SdkField<String> PAYMENT_INTENT_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("paymentIntentId")
            .getter(getter(CreateBuyerApprovalUrlRequest::paymentIntentId)).setter(setter(Builder::paymentIntentId))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("paymentIntentId").build() }).build();

    private static final SdkField<String> PARENT_ORIGIN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("parentOrigin")
            .getter(getter(CreateBuyerApprovalUrlRequest::parentOrigin)).setter(setter(Builder::parentOrigin))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("parentOrigin").build() }).build();

    /**
     * The idempotency-token default lets the marshaller fill in a generated token when the caller
     * leaves clientToken null; a caller-supplied token is sent as given.
     */
    private static final SdkField<String> CLIENT_TOKEN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("clientToken")
            .getter(getter(CreateBuyerApprovalUrlRequest::clientToken)).setter(setter(Builder::clientToken))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("clientToken").build(),
                    DefaultValueTrait.idempotencyToken() }).build();

    /**
     * One fixed, unmodifiable list, shared by the request and every builder through sdkFields.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(USER_ID_FIELD,
            AGENT_NAME_FIELD, PAYMENT_MANAGER_ARN_FIELD, PAYMENT_INTENT_ID_FIELD, PARENT_ORIGIN_FIELD, CLIENT_TOKEN_FIELD));

    /**
     * Must stay below the six field constants: static initializers run in textual order, so moving
     * this line up would put null values into the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String userId;

    private final String agentName;

    private final String paymentManagerArn;

    private final String paymentIntentId;

    private final String parentOrigin;

    private final String clientToken;

    /**
     * Copies each builder value once, so later changes to the builder do not reach this request;
     * super(builder) carries the base request state such as override configuration.
     */
    private CreateBuyerApprovalUrlRequest(BuilderImpl builder) {
        super(builder);
        this.userId = builder.userId;
        this.agentName = builder.agentName;
        this.paymentManagerArn = builder.paymentManagerArn;
        this.paymentIntentId = builder.paymentIntentId;
        this.parentOrigin = builder.parentOrigin;
        this.clientToken = builder.clientToken;
    }

    public final String userId() {
        return userId;
    }

    public final String agentName() {
        return agentName;
    }

    public final String paymentManagerArn() {
        return paymentManagerArn;
    }

    public final String paymentIntentId() {
        return paymentIntentId;
    }

    public final String parentOrigin() {
        return parentOrigin;
    }

    public final String clientToken() {
        return clientToken;
    }

    @Override
    public Builder toBuilder() {
        // The new builder starts with this request's six members and base state, so changing one
        // member and calling build leaves the others as they were.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * BuilderImpl pairs each member with bean-style get and set methods besides the fluent
     * setters.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Each step folds in one value as 31 times the running total plus that value, starting
        // from 1; null members add 0 and int overflow wraps. Example: with super.hashCode() 5 and
        // a userId whose hash is 2, the total goes 36, then 1118, then 34658 once the null
        // agentName adds 0.
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(userId());
        hashCode = 31 * hashCode + Objects.hashCode(agentName());
        hashCode = 31 * hashCode + Objects.hashCode(paymentManagerArn());
        hashCode = 31 * hashCode + Objects.hashCode(paymentIntentId());
        hashCode = 31 * hashCode + Objects.hashCode(parentOrigin());
        hashCode = 31 * hashCode + Objects.hashCode(clientToken());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the base comparison and all six members must match; hashCode mixes the same base
        // value and members, so equal requests hash alike.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    /**
     * Compares only the six members and ignores base state such as override configuration; a null
     * member equals only null, and a subclass instance would pass the instanceof test.
     */
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof CreateBuyerApprovalUrlRequest)) {
            return false;
        }
        CreateBuyerApprovalUrlRequest other = (CreateBuyerApprovalUrlRequest) obj;
        return Objects.equals(userId(), other.userId()) && Objects.equals(agentName(), other.agentName())
                && Objects.equals(paymentManagerArn(), other.paymentManagerArn())
                && Objects.equals(paymentIntentId(), other.paymentIntentId())
                && Objects.equals(parentOrigin(), other.parentOrigin()) && Objects.equals(clientToken(), other.clientToken());
    }

    @Override
    public final String toString() {
        return ToString.builder("CreateBuyerApprovalUrlRequest").add("UserId", userId()).add("AgentName", agentName())
                .add("PaymentManagerArn", paymentManagerArn()).add("PaymentIntentId", paymentIntentId())
                .add("ParentOrigin", parentOrigin()).add("ClientToken", clientToken()).build();
    }

    /**
     * Looks a member up by its member name. An unknown name or a null value gives an empty
     * Optional, and a clazz that String cannot be cast to throws ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "userId":
            return Optional.ofNullable(clazz.cast(userId()));
        case "agentName":
            return Optional.ofNullable(clazz.cast(agentName()));
        case "paymentManagerArn":
            return Optional.ofNullable(clazz.cast(paymentManagerArn()));
        case "paymentIntentId":
            return Optional.ofNullable(clazz.cast(paymentIntentId()));
        case "parentOrigin":
            return Optional.ofNullable(clazz.cast(parentOrigin()));
        case "clientToken":
            return Optional.ofNullable(clazz.cast(clientToken()));
        default:
            return Optional.empty();
        }
    }

    /**
     * Returns the shared static list itself, not a copy; the list is unmodifiable.
     */
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    /**
     * The two header members are keyed by their header names, not by "userId" and "agentName", so
     * this map and getValueForField use different keys for them.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("X-Amzn-Bedrock-AgentCore-Payments-User-Id", USER_ID_FIELD);
        map.put("X-Amzn-Bedrock-AgentCore-Payments-Agent-Name", AGENT_NAME_FIELD);
        map.put("paymentManagerArn", PAYMENT_MANAGER_ARN_FIELD);
        map.put("paymentIntentId", PAYMENT_INTENT_ID_FIELD);
        map.put("parentOrigin", PARENT_ORIGIN_FIELD);
        map.put("clientToken", CLIENT_TOKEN_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * SdkField works on Object; this adapter casts back to the request type, so passing any other
     * object throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<CreateBuyerApprovalUrlRequest, T> g) {
        return obj -> g.apply((CreateBuyerApprovalUrlRequest) obj);
    }

    /**
     * Casts to the Builder interface so the same SdkField setter works on any Builder
     * implementation.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Every setter stores its value and returns the same builder, so calls can be chained; an
     * instance should not be shared across threads while it is being filled.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends BedrockAgentCoreRequest.Builder,
            SdkPojo,
            CopyableBuilder<Builder, CreateBuyerApprovalUrlRequest> {
        Builder userId(String userId);

        Builder agentName(String agentName);

        Builder paymentManagerArn(String paymentManagerArn);

        Builder paymentIntentId(String paymentIntentId);

        Builder parentOrigin(String parentOrigin);

        Builder clientToken(String clientToken);

        /**
         * Re-declared to return this Builder type, so a chain can go on to the member setters
         * after setting override configuration.
         */
        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    /**
     * Every member starts null and no setter checks its input, so build accepts any subset of
     * members, including none.
     */
    static final class BuilderImpl extends BedrockAgentCoreRequest.BuilderImpl implements Builder {
        private String userId;

        private String agentName;

        private String paymentManagerArn;

        private String paymentIntentId;

        private String parentOrigin;

        private String clientToken;

        /**
         * An empty builder; base state stays at its defaults.
         */
        private BuilderImpl() {
        }

        /**
         * super(model) copies the base request state, then each fluent setter copies one member.
         */
        private BuilderImpl(CreateBuyerApprovalUrlRequest model) {
            super(model);
            userId(model.userId);
            agentName(model.agentName);
            paymentManagerArn(model.paymentManagerArn);
            paymentIntentId(model.paymentIntentId);
            parentOrigin(model.parentOrigin);
            clientToken(model.clientToken);
        }

        public final String getUserId() {
            return userId;
        }

        /**
         * Writes the same field as the fluent userId method; whichever call runs last wins.
         */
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

        public final String getParentOrigin() {
            return parentOrigin;
        }

        public final void setParentOrigin(String parentOrigin) {
            this.parentOrigin = parentOrigin;
        }

        @Override
        public final Builder parentOrigin(String parentOrigin) {
            this.parentOrigin = parentOrigin;
            return this;
        }

        public final String getClientToken() {
            return clientToken;
        }

        /**
         * Leaving clientToken null keeps the idempotency-token default in effect when the request
         * is marshalled.
         */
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
            // The base builder stores the configuration; this override only narrows the return
            // type for chaining.
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            // The consumer is passed on to the base builder, which applies it to a configuration
            // builder.
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        @Override
        public CreateBuyerApprovalUrlRequest build() {
            // Each call makes a new, independent request, so one builder can be changed and built
            // again without affecting earlier results.
            return new CreateBuyerApprovalUrlRequest(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // Shares the request's static tables, so an SdkField setter applied to this builder
            // writes the same member that the paired getter reads after build.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
