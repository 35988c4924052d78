package software.amazon.awssdk.services.devopsagent.model;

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
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Immutable response model. Every field is fixed at construction from a builder, and changes go
 * through toBuilder() into a new instance.
 */
public final class ListPendingMessagesResponse extends DevOpsAgentResponse implements
        ToCopyableBuilder<ListPendingMessagesResponse.Builder, ListPendingMessagesResponse> {
    private static final SdkField<String> AGENT_SPACE_ID_FIELD = SdkField.<String>builder(MarshallingType.STRING)
            .memberName("agentSpaceId").getter(getter(ListPendingMessagesResponse::agentSpaceId))
            .setter(setter(Builder::agentSpaceId))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("agentSpaceId").build()).build();

    private static final SdkField<String> EXECUTION_ID_FIELD = SdkField.<String>builder(MarshallingType.STRING)
            .memberName("executionId").getter(getter(ListPendingMessagesResponse::executionId))
            .setter(setter(Builder::executionId))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("executionId").build()).build();

    /**
     * The list member is described twice: once for the list as a whole, and once per element. Each
     * element is unmarshalled by building a PendingMessage from PendingMessage::builder under the
     * element name "member".
     */
    private static final SdkField<List<PendingMessage>> MESSAGES_FIELD = SdkField
            .<List<PendingMessage>> builder(MarshallingType.LIST).memberName("messages")
            .getter(getter(ListPendingMessagesResponse::messages))
            .setter(setter(Builder::messages))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("messages").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<PendingMessage> builder(MarshallingType.SDK_POJO)
                                            .constructor(PendingMessage::builder)
                                            .traits(
                                                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                            .locationName("member").build()).build()).build()).build();

    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("createdAt").getter(getter(ListPendingMessagesResponse::createdAt))
            .setter(setter(Builder::createdAt))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdAt").build()).build();

    /**
     * Shared by every instance and builder of this class. It is wrapped unmodifiable so no caller
     * can alter the field set that marshalling walks.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(AGENT_SPACE_ID_FIELD,
            EXECUTION_ID_FIELD, MESSAGES_FIELD, CREATED_AT_FIELD));

    /**
     * This must stay below the four field constants. Static initializers run in textual order, so
     * moving it up would fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String agentSpaceId;

    private final String executionId;

    private final List<PendingMessage> messages;

    private final Instant createdAt;

    private ListPendingMessagesResponse(BuilderImpl builder) {
        super(builder);
        this.agentSpaceId = builder.agentSpaceId;
        this.executionId = builder.executionId;
        // The list reference is taken from the builder without another copy. Any further copying
        // has to happen in the builder's setters.
        this.messages = builder.messages;
        this.createdAt = builder.createdAt;
    }

    /**
     * Returns the value of the AgentSpaceId property for this object.
     * 
     * @return The value of the AgentSpaceId property for this object.
     */
    public final String agentSpaceId() {
        return agentSpaceId;
    }

    /**
     * Returns the value of the ExecutionId property for this object.
     * 
     * @return The value of the ExecutionId property for this object.
     */
    public final String executionId() {
        return executionId;
    }

    /**
     * For responses, this returns true if the service returned a value for the Messages property. This DOES NOT check that
     * the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is useful
     * because the SDK will never return a null collection or map, but you may need to differentiate between the service
     * returning nothing (or null) and the service returning an empty collection or map. For requests, this returns true if a
     * value for the property was specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasMessages() {
        // False both for null and for the placeholder list the builder starts with. An empty list
        // that was explicitly set still counts as present.
        return messages != null && !(messages instanceof SdkAutoConstructList);
    }

    /**
     * Returns the value of the Messages property for this object.
     * 
     * @return The value of the Messages property for this object.
     */
    public final List<PendingMessage> messages() {
        // If the value was never set, this returns the placeholder list rather than null. Use
        // hasMessages() to tell the two cases apart.
        return messages;
    }

    /**
     * Returns the value of the CreatedAt property for this object.
     * 
     * @return The value of the CreatedAt property for this object.
     */
    public final Instant createdAt() {
        return createdAt;
    }

    @Override
    public ListPendingMessagesResponse.Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static ListPendingMessagesResponse.Builder builder() {
        return new BuilderImpl();
    }

    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;

        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(agentSpaceId());
        hashCode = 31 * hashCode + Objects.hashCode(executionId());
        // An unset list hashes as null. This keeps hashCode in line with equals, which compares
        // presence separately from content.
        hashCode = 31 * hashCode + Objects.hashCode(hasMessages() ? messages() : null);
        hashCode = 31 * hashCode + Objects.hashCode(createdAt());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the base-class comparison and the field-by-field comparison must hold.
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
        if (!(obj instanceof ListPendingMessagesResponse)) {
            return false;
        }
        ListPendingMessagesResponse other = (ListPendingMessagesResponse) obj;
        // Presence is compared before content, so an explicitly set empty list is never equal to
        // an unset one.
        return Objects.equals(agentSpaceId(), other.agentSpaceId()) && Objects.equals(executionId(), other.executionId())
                && hasMessages() == other.hasMessages() && Objects.equals(messages(), other.messages())
                && Objects.equals(createdAt(), other.createdAt());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // An unset list prints as null, so it can be told apart from an explicitly empty one.
        return ToString.builder("ListPendingMessagesResponse").add("AgentSpaceId", agentSpaceId())
                .add("ExecutionId", executionId()).add("Messages", hasMessages() ? messages() : null)
                .add("CreatedAt", createdAt()).build();
    }

    /**
     * An unknown field name gives an empty Optional, as does a null value. A clazz that does not
     * match the member's type throws ClassCastException from cast.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "agentSpaceId":
            return Optional.ofNullable(clazz.cast(agentSpaceId()));
        case "executionId":
            return Optional.ofNullable(clazz.cast(executionId()));
        case "messages":
            return Optional.ofNullable(clazz.cast(messages()));
        case "createdAt":
            return Optional.ofNullable(clazz.cast(createdAt()));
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
     * Keys must match the memberName of each field constant exactly. getValueForField uses the
     * same strings.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("agentSpaceId", AGENT_SPACE_ID_FIELD);
        map.put("executionId", EXECUTION_ID_FIELD);
        map.put("messages", MESSAGES_FIELD);
        map.put("createdAt", CREATED_AT_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the untyped form SdkField expects. It is only valid when the object
     * passed in is this response type.
     */
    private static <T> Function<Object, T> getter(Function<ListPendingMessagesResponse, T> g) {
        return obj -> g.apply((ListPendingMessagesResponse) obj);
    }

    /**
     * Adapts a typed setter to the untyped form SdkField expects. The object passed in must be a
     * Builder, not the response.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends DevOpsAgentResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, ListPendingMessagesResponse> {
        /**
         * Sets the value of the AgentSpaceId property for this object.
         * 
         * @param agentSpaceId
         *        The new value for the AgentSpaceId property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder agentSpaceId(String agentSpaceId);

        /**
         * Sets the value of the ExecutionId property for this object.
         * 
         * @param executionId
         *        The new value for the ExecutionId property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder executionId(String executionId);

        /**
         * Sets the value of the Messages property for this object.
         * 
         * @param messages
         *        The new value for the Messages property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder messages(Collection<PendingMessage> messages);

        /**
         * Sets the value of the Messages property for this object.
         * 
         * @param messages
         *        The new value for the Messages property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder messages(PendingMessage... messages);

        /**
         * Sets the value of the Messages property for this object.
         * 
         * <p>
         * This is a convenience method that creates an instance of the {@link PendingMessage.Builder} avoiding the need to
         * create one manually via {@link PendingMessage#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes, {@link PendingMessage.Builder#build()} is called immediately and its result
         * is passed to {@link #messages(java.util.Collection<PendingMessage>)}.
         * 
         * @param messages
         *        a consumer that will call methods on {@link PendingMessage.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #messages(java.util.Collection<PendingMessage>)
         */
        Builder messages(Consumer<PendingMessage.Builder>... messages);

        /**
         * Sets the value of the CreatedAt property for this object.
         * 
         * @param createdAt
         *        The new value for the CreatedAt property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdAt(Instant createdAt);
    }

    /**
     * Mutable and not thread-safe. A single instance should be filled by one thread and then
     * built.
     */
    static final class BuilderImpl extends DevOpsAgentResponse.BuilderImpl implements Builder {
        private String agentSpaceId;

        private String executionId;

        /**
         * Starts as the auto-construct placeholder, so hasMessages() stays false on the built
         * response until a list is set.
         */
        private List<PendingMessage> messages = DefaultSdkAutoConstructList.getInstance();

        private Instant createdAt;

        private BuilderImpl() {
        }

        /**
         * Values pass through the public setters, so the list goes through PendingMessagesCopier
         * again rather than being shared with the source model.
         */
        private BuilderImpl(ListPendingMessagesResponse model) {
            super(model);
            agentSpaceId(model.agentSpaceId);
            executionId(model.executionId);
            messages(model.messages);
            createdAt(model.createdAt);
        }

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

        public final String getExecutionId() {
            return executionId;
        }

        public final void setExecutionId(String executionId) {
            this.executionId = executionId;
        }

        @Override
        public final Builder executionId(String executionId) {
            this.executionId = executionId;
            return this;
        }

        /**
         * Returns builders for each element, or null when the list was never set. It never returns
         * the placeholder.
         */
        public final List<PendingMessage.Builder> getMessages() {
            List<PendingMessage.Builder> result = PendingMessagesCopier.copyToBuilder(this.messages);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Converts each element builder back into a built model before storing the list.
         */
        public final void setMessages(Collection<PendingMessage.BuilderImpl> messages) {
            this.messages = PendingMessagesCopier.copyFromBuilder(messages);
        }

        @Override
        public final Builder messages(Collection<PendingMessage> messages) {
            this.messages = PendingMessagesCopier.copy(messages);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder messages(PendingMessage... messages) {
            messages(Arrays.asList(messages));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder messages(Consumer<PendingMessage.Builder>... messages) {
            // Each consumer is applied to a fresh builder, which is built immediately, in argument
            // order. Later changes to those builders are not seen.
            messages(Stream.of(messages).map(c -> PendingMessage.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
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

        @Override
        public ListPendingMessagesResponse build() {
            // The constructor reads this builder's current fields. Later setter calls replace the
            // builder's references and do not reach an already built response.
            return new ListPendingMessagesResponse(this);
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
