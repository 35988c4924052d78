package software.amazon.awssdk.services.healthlake.model;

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
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class UpdateProfileWithAgentResponse extends HealthLakeResponse implements
        ToCopyableBuilder<UpdateProfileWithAgentResponse.Builder, UpdateProfileWithAgentResponse> {
    /**
     * SDK_POJO with a constructor lets unmarshalling create an AgentOutputMessage builder for the
     * nested payload object.
     */
    private static final SdkField<AgentOutputMessage> AGENT_RESPONSE_FIELD = SdkField
            .<AgentOutputMessage> builder(MarshallingType.SDK_POJO).memberName("AgentResponse")
            .getter(getter(UpdateProfileWithAgentResponse::agentResponse)).setter(setter(Builder::agentResponse))
            .constructor(AgentOutputMessage::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("AgentResponse").build()).build();

    private static final SdkField<String> CONVERSATION_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ConversationId").getter(getter(UpdateProfileWithAgentResponse::conversationId))
            .setter(setter(Builder::conversationId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ConversationId").build())
            .build();

    /**
     * A new member must be added here and in the name map, getValueForField, equals, hashCode and
     * toString.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(AGENT_RESPONSE_FIELD,
            CONVERSATION_ID_FIELD));

    /**
     * This must follow both field constants. Static initializers run in textual order, so an
     * earlier declaration would map names to null.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = Collections
            .unmodifiableMap(memberNameToFieldInitializer());

    private final AgentOutputMessage agentResponse;

    private final String conversationId;

    /**
     * Values are read from the builder once. Later builder calls do not alter this response.
     */
    private UpdateProfileWithAgentResponse(BuilderImpl builder) {
        super(builder);
        this.agentResponse = builder.agentResponse;
        this.conversationId = builder.conversationId;
    }

    /**
     * <p>
     * The agent response message.
     * </p>
     * 
     * @return The agent response message.
     */
    public final AgentOutputMessage agentResponse() {
        return agentResponse;
    }

    /**
     * <p>
     * The conversation identifier from the update operation.
     * </p>
     * 
     * @return The conversation identifier from the update operation.
     */
    public final String conversationId() {
        return conversationId;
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
        // The base-class hash is folded in first to stay consistent with equals.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(agentResponse());
        hashCode = 31 * hashCode + Objects.hashCode(conversationId());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Base-class state must match as well as the two members. equalsBySdkFields compares only
        // agentResponse and conversationId.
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
        if (!(obj instanceof UpdateProfileWithAgentResponse)) {
            return false;
        }
        UpdateProfileWithAgentResponse other = (UpdateProfileWithAgentResponse) obj;
        return Objects.equals(agentResponse(), other.agentResponse()) && Objects.equals(conversationId(), other.conversationId());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("UpdateProfileWithAgentResponse").add("AgentResponse", agentResponse())
                .add("ConversationId", conversationId()).build();
    }

    /**
     * Names are exact and case-sensitive. An unknown name or a null member yields empty, and a
     * mismatched clazz throws ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "AgentResponse":
            return Optional.ofNullable(clazz.cast(agentResponse()));
        case "ConversationId":
            return Optional.ofNullable(clazz.cast(conversationId()));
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

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("AgentResponse", AGENT_RESPONSE_FIELD);
        map.put("ConversationId", CONVERSATION_ID_FIELD);
        return map;
    }

    /**
     * A non-response argument fails with ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<UpdateProfileWithAgentResponse, T> g) {
        return obj -> g.apply((UpdateProfileWithAgentResponse) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends HealthLakeResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, UpdateProfileWithAgentResponse> {
        /**
         * <p>
         * The agent response message.
         * </p>
         * 
         * @param agentResponse
         *        The agent response message.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder agentResponse(AgentOutputMessage agentResponse);

        /**
         * <p>
         * The agent response message.
         * </p>
         * This is a convenience method that creates an instance of the {@link AgentOutputMessage.Builder} avoiding the
         * need to create one manually via {@link AgentOutputMessage#builder()}.
         *
         * When the {@link Consumer} completes, {@link AgentOutputMessage.Builder#build()} is called immediately and its
         * result is passed to {@link #agentResponse(AgentOutputMessage)}.
         * 
         * @param agentResponse
         *        a consumer that will call methods on {@link AgentOutputMessage.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #agentResponse(AgentOutputMessage)
         */
        default Builder agentResponse(Consumer<AgentOutputMessage.Builder> agentResponse) {
            // The message is built when the consumer returns. Later edits to that builder are not
            // seen.
            return agentResponse(AgentOutputMessage.builder().applyMutation(agentResponse).build());
        }

        /**
         * <p>
         * The conversation identifier from the update operation.
         * </p>
         * 
         * @param conversationId
         *        The conversation identifier from the update operation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder conversationId(String conversationId);
    }

    static final class BuilderImpl extends HealthLakeResponse.BuilderImpl implements Builder {
        private AgentOutputMessage agentResponse;

        private String conversationId;

        private BuilderImpl() {
        }

        /**
         * Copying through the fluent setters makes toBuilder().build() equal to the source.
         */
        private BuilderImpl(UpdateProfileWithAgentResponse model) {
            super(model);
            agentResponse(model.agentResponse);
            conversationId(model.conversationId);
        }

        /**
         * The builder returned here is not stored. Changes apply only if passed back through
         * setAgentResponse or agentResponse.
         */
        public final AgentOutputMessage.Builder getAgentResponse() {
            return agentResponse != null ? agentResponse.toBuilder() : null;
        }

        /**
         * A null argument clears the message. Otherwise the builder is built immediately.
         */
        public final void setAgentResponse(AgentOutputMessage.BuilderImpl agentResponse) {
            this.agentResponse = agentResponse != null ? agentResponse.build() : null;
        }

        @Override
        public final Builder agentResponse(AgentOutputMessage agentResponse) {
            this.agentResponse = agentResponse;
            return this;
        }

        public final String getConversationId() {
            return conversationId;
        }

        public final void setConversationId(String conversationId) {
            this.conversationId = conversationId;
        }

        @Override
        public final Builder conversationId(String conversationId) {
            this.conversationId = conversationId;
            return this;
        }

        @Override
        public UpdateProfileWithAgentResponse build() {
            return new UpdateProfileWithAgentResponse(this);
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
