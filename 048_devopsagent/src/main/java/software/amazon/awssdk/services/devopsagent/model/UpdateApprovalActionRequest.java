package software.amazon.awssdk.services.devopsagent.model;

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
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Request for updating an approval action
 */
public final class UpdateApprovalActionRequest extends DevOpsAgentRequest implements
        ToCopyableBuilder<UpdateApprovalActionRequest.Builder, UpdateApprovalActionRequest> {
    /**
     * Bound to the URI path rather than the body, so a null or empty value leaves the request path
     * without this segment.
     */
    private static final SdkField<String> AGENT_SPACE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("agentSpaceId").getter(getter(UpdateApprovalActionRequest::agentSpaceId))
            .setter(setter(Builder::agentSpaceId))
            .traits(LocationTrait.builder().location(MarshallLocation.PATH).locationName("agentSpaceId").build()).build();

    private static final SdkField<String> APPROVAL_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("approvalId").getter(getter(UpdateApprovalActionRequest::approvalId)).setter(setter(Builder::approvalId))
            .traits(LocationTrait.builder().location(MarshallLocation.PATH).locationName("approvalId").build()).build();

    /**
     * Reads through actionAsString rather than action so that raw values the enum does not know
     * are still sent unchanged.
     */
    private static final SdkField<String> ACTION_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("action")
            .getter(getter(UpdateApprovalActionRequest::actionAsString)).setter(setter(Builder::action))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("action").build()).build();

    /**
     * The constructor hook lets the unmarshaller create a fresh ApprovalPattern builder for the
     * nested object instead of reflecting on the type.
     */
    private static final SdkField<ApprovalPattern> FINAL_PATTERN_FIELD = SdkField
            .<ApprovalPattern> builder(MarshallingType.SDK_POJO).memberName("finalPattern")
            .getter(getter(UpdateApprovalActionRequest::finalPattern)).setter(setter(Builder::finalPattern))
            .constructor(ApprovalPattern::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("finalPattern").build()).build();

    private static final SdkField<String> REASON_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("reason")
            .getter(getter(UpdateApprovalActionRequest::reason)).setter(setter(Builder::reason))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("reason").build()).build();

    /**
     * Boxed Integer so that null means "not set" and the member is left out of the payload, unlike
     * 0, which is sent.
     */
    private static final SdkField<Integer> TTL_SECONDS_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("ttlSeconds").getter(getter(UpdateApprovalActionRequest::ttlSeconds)).setter(setter(Builder::ttlSeconds))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ttlSeconds").build()).build();

    /**
     * Boxed Boolean for the same reason: null omits the member, while false is sent explicitly.
     */
    private static final SdkField<Boolean> SINGLE_USE_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("singleUse").getter(getter(UpdateApprovalActionRequest::singleUse)).setter(setter(Builder::singleUse))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("singleUse").build()).build();

    /**
     * Order matters: the marshaller walks this list in sequence, and the two PATH members come
     * first so the request URI can be built before any body member is written.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(AGENT_SPACE_ID_FIELD,
            APPROVAL_ID_FIELD, ACTION_FIELD, FINAL_PATTERN_FIELD, REASON_FIELD, TTL_SECONDS_FIELD, SINGLE_USE_FIELD));

    /**
     * Must stay below every *_FIELD constant, because static initializers run in text order; moved
     * above them, the map would be filled with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String agentSpaceId;

    private final String approvalId;

    private final String action;

    private final ApprovalPattern finalPattern;

    private final String reason;

    private final Integer ttlSeconds;

    private final Boolean singleUse;

    /**
     * Copies references only; the request has no setters after this, so its immutability depends
     * on ApprovalPattern being immutable too.
     */
    private UpdateApprovalActionRequest(BuilderImpl builder) {
        super(builder);
        this.agentSpaceId = builder.agentSpaceId;
        this.approvalId = builder.approvalId;
        this.action = builder.action;
        this.finalPattern = builder.finalPattern;
        this.reason = builder.reason;
        this.ttlSeconds = builder.ttlSeconds;
        this.singleUse = builder.singleUse;
    }

    /**
     * <p>
     * The ID of the agent space that contains the approval to update
     * </p>
     * 
     * @return The ID of the agent space that contains the approval to update
     */
    public final String agentSpaceId() {
        return agentSpaceId;
    }

    /**
     * <p>
     * The ID of the approval to update
     * </p>
     * 
     * @return The ID of the approval to update
     */
    public final String approvalId() {
        return approvalId;
    }

    /**
     * <p>
     * The action to take on the approval. The raw value is available from {@link #actionAsString}.
     * </p>
     * 
     * @return The action to take on the approval
     * @see ApprovalActionType
     */
    public final ApprovalActionType action() {
        // Maps the raw string to the enum on every call; a value the enum does not list comes back
        // as its unknown constant, and actionAsString keeps the original text.
        return ApprovalActionType.fromValue(action);
    }

    /**
     * <p>
     * The action to take on the approval, as its raw value.
     * </p>
     * 
     * @return The action to take on the approval
     * @see ApprovalActionType
     */
    public final String actionAsString() {
        return action;
    }

    /**
     * <p>
     * The final pattern that was approved
     * </p>
     * 
     * @return The final pattern that was approved
     */
    public final ApprovalPattern finalPattern() {
        return finalPattern;
    }

    /**
     * <p>
     * The reason given for the action
     * </p>
     * 
     * @return The reason given for the action
     */
    public final String reason() {
        return reason;
    }

    /**
     * <p>
     * The time to live of this decision, in seconds
     * </p>
     * 
     * @return The time to live of this decision, in seconds
     */
    public final Integer ttlSeconds() {
        return ttlSeconds;
    }

    /**
     * <p>
     * Whether this approval can only be used once
     * </p>
     * 
     * @return Whether this approval can only be used once
     */
    public final Boolean singleUse() {
        return singleUse;
    }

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

    @Override
    public final int hashCode() {
        int hashCode = 1;
        // Includes the superclass hash, which covers the override configuration, so two requests
        // that differ only there hash differently, in line with equals.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(agentSpaceId());
        hashCode = 31 * hashCode + Objects.hashCode(approvalId());
        // Hashes the raw action string, not the enum, so two different unknown values do not
        // collide through a shared unknown constant.
        hashCode = 31 * hashCode + Objects.hashCode(actionAsString());
        hashCode = 31 * hashCode + Objects.hashCode(finalPattern());
        hashCode = 31 * hashCode + Objects.hashCode(reason());
        hashCode = 31 * hashCode + Objects.hashCode(ttlSeconds());
        hashCode = 31 * hashCode + Objects.hashCode(singleUse());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Full equality needs both the superclass state and the members; equalsBySdkFields alone
        // ignores the override configuration.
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
        if (!(obj instanceof UpdateApprovalActionRequest)) {
            return false;
        }
        UpdateApprovalActionRequest other = (UpdateApprovalActionRequest) obj;
        // Compares the raw action string for the same reason hashCode does; every member is
        // null-safe through Objects.equals.
        return Objects.equals(agentSpaceId(), other.agentSpaceId()) && Objects.equals(approvalId(), other.approvalId())
                && Objects.equals(actionAsString(), other.actionAsString())
                && Objects.equals(finalPattern(), other.finalPattern()) && Objects.equals(reason(), other.reason())
                && Objects.equals(ttlSeconds(), other.ttlSeconds()) && Objects.equals(singleUse(), other.singleUse());
    }

    @Override
    public final String toString() {
        return ToString.builder("UpdateApprovalActionRequest").add("AgentSpaceId", agentSpaceId())
                .add("ApprovalId", approvalId()).add("Action", actionAsString()).add("FinalPattern", finalPattern())
                .add("Reason", reason()).add("TtlSeconds", ttlSeconds()).add("SingleUse", singleUse()).build();
    }

    /**
     * Unknown names give an empty Optional rather than an exception; a Class that does not match
     * the member's type makes clazz.cast throw ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "agentSpaceId":
                return Optional.ofNullable(clazz.cast(agentSpaceId()));
            case "approvalId":
                return Optional.ofNullable(clazz.cast(approvalId()));
            case "action":
                // Returns the raw string, so callers must ask for String.class, not
                // ApprovalActionType.
                return Optional.ofNullable(clazz.cast(actionAsString()));
            case "finalPattern":
                return Optional.ofNullable(clazz.cast(finalPattern()));
            case "reason":
                return Optional.ofNullable(clazz.cast(reason()));
            case "ttlSeconds":
                return Optional.ofNullable(clazz.cast(ttlSeconds()));
            case "singleUse":
                return Optional.ofNullable(clazz.cast(singleUse()));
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
     * Keys must match each field's memberName exactly; getValueForField and sdkFieldNameToField
     * look fields up by these strings, and a mismatch silently yields nothing rather than an
     * error.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("agentSpaceId", AGENT_SPACE_ID_FIELD);
        map.put("approvalId", APPROVAL_ID_FIELD);
        map.put("action", ACTION_FIELD);
        map.put("finalPattern", FINAL_PATTERN_FIELD);
        map.put("reason", REASON_FIELD);
        map.put("ttlSeconds", TTL_SECONDS_FIELD);
        map.put("singleUse", SINGLE_USE_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the untyped Object form SdkField expects; handing it any other
     * object type fails with ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<UpdateApprovalActionRequest, T> g) {
        return obj -> g.apply((UpdateApprovalActionRequest) obj);
    }

    /**
     * The target must be this request's Builder; the unmarshaller passes the builder, not the
     * built request.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends DevOpsAgentRequest.Builder, SdkPojo,
            CopyableBuilder<Builder, UpdateApprovalActionRequest> {
        /**
         * <p>
         * The ID of the agent space that contains the approval to update
         * </p>
         * 
         * @param agentSpaceId
         *        The ID of the agent space that contains the approval to update
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder agentSpaceId(String agentSpaceId);

        /**
         * <p>
         * The ID of the approval to update
         * </p>
         * 
         * @param approvalId
         *        The ID of the approval to update
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder approvalId(String approvalId);

        /**
         * <p>
         * The action to take on the approval
         * </p>
         * 
         * @param action
         *        The action to take on the approval
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ApprovalActionType
         */
        Builder action(String action);

        /**
         * <p>
         * The action to take on the approval
         * </p>
         * 
         * @param action
         *        The action to take on the approval
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ApprovalActionType
         */
        Builder action(ApprovalActionType action);

        /**
         * <p>
         * The final pattern that was approved
         * </p>
         * 
         * @param finalPattern
         *        The final pattern that was approved
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder finalPattern(ApprovalPattern finalPattern);

        /**
         * Sets the value to the provided {@link Consumer}. This is a convenience that creates an instance of the
         * {@link ApprovalPattern.Builder} avoiding the need to create one manually via {@link ApprovalPattern#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes, {@link ApprovalPattern.Builder#build()} is called to create a new
         * instance of the {@link ApprovalPattern}. This is a convenience that is similar to calling
         * {@link #finalPattern(ApprovalPattern)}.
         *
         * @param finalPattern
         *        A {@link Consumer} that will call methods on {@link ApprovalPattern.Builder} to create a new
         *        instance.
         * @return Returns a reference to this object so that method calls can be chained together.
         */

        default Builder finalPattern(Consumer<ApprovalPattern.Builder> finalPattern) {
            // The cast is needed because applyMutation is declared on a generic builder type, so
            // its build() result has to be narrowed back to ApprovalPattern.
            return finalPattern((ApprovalPattern) ApprovalPattern.builder().applyMutation(finalPattern).build());
        }

        /**
         * <p>
         * The reason given for the action
         * </p>
         * 
         * @param reason
         *        The reason given for the action
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder reason(String reason);

        /**
         * <p>
         * The time to live of this decision, in seconds
         * </p>
         * 
         * @param ttlSeconds
         *        The time to live of this decision, in seconds
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder ttlSeconds(Integer ttlSeconds);

        /**
         * <p>
         * Whether this approval can only be used once
         * </p>
         * 
         * @param singleUse
         *        Whether this approval can only be used once
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder singleUse(Boolean singleUse);

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    /**
     * Holds mutable state until build(); one instance shared between threads without outside
     * locking can give mixed values.
     */
    static final class BuilderImpl extends DevOpsAgentRequest.BuilderImpl implements Builder {
        private String agentSpaceId;

        private String approvalId;

        private String action;

        private ApprovalPattern finalPattern;

        private String reason;

        private Integer ttlSeconds;

        private Boolean singleUse;

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters so the same assignment path is used as for user calls;
         * super(model) carries over the override configuration.
         */
        private BuilderImpl(UpdateApprovalActionRequest model) {
            super(model);
            agentSpaceId(model.agentSpaceId);
            approvalId(model.approvalId);
            // Passes the raw string, so an unknown action survives a round trip through toBuilder.
            action(model.action);
            finalPattern(model.finalPattern);
            reason(model.reason);
            ttlSeconds(model.ttlSeconds);
            singleUse(model.singleUse);
        }

        /**
         * The get/set pairs follow bean naming so that bean-based serialization of BuilderImpl, as
         * exposed by serializableBuilderClass, can see every member.
         */
        public final String getAgentSpaceId() {
            return agentSpaceId;
        }

        public final void setAgentSpaceId(String agentSpaceId) {
            this.agentSpaceId = agentSpaceId;
        }

        @Override
        public final Builder agentSpaceId(String agentSpaceId) {
            this.agentSpaceId = agentSpaceId;
            return this;
        }

        public final String getApprovalId() {
            return approvalId;
        }

        public final void setApprovalId(String approvalId) {
            this.approvalId = approvalId;
        }

        @Override
        public final Builder approvalId(String approvalId) {
            this.approvalId = approvalId;
            return this;
        }

        public final String getAction() {
            return action;
        }

        public final void setAction(String action) {
            this.action = action;
        }

        @Override
        public final Builder action(String action) {
            this.action = action;
            return this;
        }

        @Override
        public final Builder action(ApprovalActionType action) {
            // Null is passed on as null instead of becoming the text "null", so clearing the
            // action works.
            this.action(action == null ? null : action.toString());
            return this;
        }

        /**
         * Hands out a new builder each call; changing it does not change the pattern held here
         * until it is set back.
         */
        public final ApprovalPattern.Builder getFinalPattern() {
            return finalPattern != null ? finalPattern.toBuilder() : null;
        }

        /**
         * Takes the concrete BuilderImpl type so bean-style deserializers can create it; the
         * pattern is built right away, so later changes to the argument have no effect.
         */
        public final void setFinalPattern(ApprovalPattern.BuilderImpl finalPattern) {
            this.finalPattern = finalPattern != null ? finalPattern.build() : null;
        }

        @Override
        public final Builder finalPattern(ApprovalPattern finalPattern) {
            this.finalPattern = finalPattern;
            return this;
        }

        public final String getReason() {
            return reason;
        }

        public final void setReason(String reason) {
            this.reason = reason;
        }

        @Override
        public final Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        public final Integer getTtlSeconds() {
            return ttlSeconds;
        }

        public final void setTtlSeconds(Integer ttlSeconds) {
            this.ttlSeconds = ttlSeconds;
        }

        @Override
        public final Builder ttlSeconds(Integer ttlSeconds) {
            this.ttlSeconds = ttlSeconds;
            return this;
        }

        public final Boolean getSingleUse() {
            return singleUse;
        }

        public final void setSingleUse(Boolean singleUse) {
            this.singleUse = singleUse;
        }

        @Override
        public final Builder singleUse(Boolean singleUse) {
            this.singleUse = singleUse;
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
        public UpdateApprovalActionRequest build() {
            // No member is checked here; missing path IDs or action only show up later, when the
            // request is marshalled or sent.
            return new UpdateApprovalActionRequest(this);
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
