package software.amazon.awssdk.services.agentregistrycontrol.model;

import java.io.Serializable;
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
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * <p>
 * Specifies the updated descriptors for various protocol types.
 * </p>
 */
public final class UpdatedDescriptorsFields implements SdkPojo, Serializable,
        ToCopyableBuilder<UpdatedDescriptorsFields.Builder, UpdatedDescriptorsFields> {
    /**
     * Sent as a nested object in the request payload, under the same name as the member. The wire
     * name and the member name must change together.
     */
    private static final SdkField<UpdatedMcpServerDescriptor> MCP_SERVER_FIELD = SdkField
            .<UpdatedMcpServerDescriptor> builder(MarshallingType.SDK_POJO).memberName("mcpServer")
            .getter(getter(UpdatedDescriptorsFields::mcpServer)).setter(setter(Builder::mcpServer))
            .constructor(UpdatedMcpServerDescriptor::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("mcpServer").build()).build();

    private static final SdkField<UpdatedA2aAgentCardDescriptor> A2_A_AGENT_CARD_FIELD = SdkField
            .<UpdatedA2aAgentCardDescriptor> builder(MarshallingType.SDK_POJO).memberName("a2aAgentCard")
            .getter(getter(UpdatedDescriptorsFields::a2aAgentCard)).setter(setter(Builder::a2aAgentCard))
            .constructor(UpdatedA2aAgentCardDescriptor::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("a2aAgentCard").build()).build();

    private static final SdkField<UpdatedAgentSkillsDefinitionDescriptor> AGENT_SKILLS_DEFINITION_FIELD = SdkField
            .<UpdatedAgentSkillsDefinitionDescriptor> builder(MarshallingType.SDK_POJO).memberName("agentSkillsDefinition")
            .getter(getter(UpdatedDescriptorsFields::agentSkillsDefinition)).setter(setter(Builder::agentSkillsDefinition))
            .constructor(UpdatedAgentSkillsDefinitionDescriptor::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("agentSkillsDefinition").build())
            .build();

    private static final SdkField<UpdatedCustomDescriptor> CUSTOM_FIELD = SdkField
            .<UpdatedCustomDescriptor> builder(MarshallingType.SDK_POJO).memberName("custom")
            .getter(getter(UpdatedDescriptorsFields::custom)).setter(setter(Builder::custom))
            .constructor(UpdatedCustomDescriptor::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("custom").build()).build();

    private static final SdkField<UpdatedHttpDescriptor> HTTP_FIELD = SdkField
            .<UpdatedHttpDescriptor> builder(MarshallingType.SDK_POJO).memberName("http")
            .getter(getter(UpdatedDescriptorsFields::http)).setter(setter(Builder::http))
            .constructor(UpdatedHttpDescriptor::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("http").build()).build();

    /**
     * The member name is "agui" while the type is spelled AgUi. Lookups use the lowercase name.
     */
    private static final SdkField<UpdatedAgUiDescriptor> AGUI_FIELD = SdkField.<UpdatedAgUiDescriptor> builder(MarshallingType.SDK_POJO)
            .memberName("agui").getter(getter(UpdatedDescriptorsFields::agui)).setter(setter(Builder::agui))
            .constructor(UpdatedAgUiDescriptor::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("agui").build()).build();

    /**
     * Holds every field exactly once, in declaration order, and is shared by the model and its
     * builder. A new member must be added here, in the name map below, and in the constructor,
     * equals, hashCode, toString and getValueForField. Otherwise it is silently left out of some
     * of them.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(
            Arrays.asList(MCP_SERVER_FIELD, A2_A_AGENT_CARD_FIELD, AGENT_SKILLS_DEFINITION_FIELD, CUSTOM_FIELD, HTTP_FIELD, AGUI_FIELD));

    /**
     * This must stay below the six field constants. Static initializers run in source order, so
     * moving it above them would fill the map with null values. Its keys must match the memberName
     * of each field and the case labels in getValueForField. A renamed member that is changed in
     * only one of these places will no longer be found by name.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * Changing this value makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private final UpdatedMcpServerDescriptor mcpServer;

    private final UpdatedA2aAgentCardDescriptor a2aAgentCard;

    private final UpdatedAgentSkillsDefinitionDescriptor agentSkillsDefinition;

    private final UpdatedCustomDescriptor custom;

    private final UpdatedHttpDescriptor http;

    private final UpdatedAgUiDescriptor agui;

    /**
     * Copies references only. Setter calls on the builder after build() do not change this
     * instance. The descriptor objects themselves are shared with the builder.
     */
    private UpdatedDescriptorsFields(BuilderImpl builder) {
        this.mcpServer = builder.mcpServer;
        this.a2aAgentCard = builder.a2aAgentCard;
        this.agentSkillsDefinition = builder.agentSkillsDefinition;
        this.custom = builder.custom;
        this.http = builder.http;
        this.agui = builder.agui;
    }

    /**
     * Returns the value of the McpServer property for this object.
     *
     * @return The value of the McpServer property for this object.
     */
    public final UpdatedMcpServerDescriptor mcpServer() {
        return mcpServer;
    }

    /**
     * Returns the value of the A2aAgentCard property for this object.
     *
     * @return The value of the A2aAgentCard property for this object.
     */
    public final UpdatedA2aAgentCardDescriptor a2aAgentCard() {
        return a2aAgentCard;
    }

    /**
     * Returns the value of the AgentSkillsDefinition property for this object.
     *
     * @return The value of the AgentSkillsDefinition property for this object.
     */
    public final UpdatedAgentSkillsDefinitionDescriptor agentSkillsDefinition() {
        return agentSkillsDefinition;
    }

    /**
     * Returns the value of the Custom property for this object.
     *
     * @return The value of the Custom property for this object.
     */
    public final UpdatedCustomDescriptor custom() {
        return custom;
    }

    /**
     * Returns the value of the Http property for this object.
     *
     * @return The value of the Http property for this object.
     */
    public final UpdatedHttpDescriptor http() {
        return http;
    }

    /**
     * Returns the value of the Agui property for this object.
     *
     * @return The value of the Agui property for this object.
     */
    public final UpdatedAgUiDescriptor agui() {
        return agui;
    }

    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Gives tools that need a concrete, instantiable builder type the implementation class, since
     * Builder is only an interface.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Combines the same six members that equals compares, so objects that are equal hash alike. A
     * null member adds 0. An instance with every member null hashes to 31^6 = 887503681, which
     * still fits in an int. Larger values simply wrap around.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(mcpServer());
        hashCode = 31 * hashCode + Objects.hashCode(a2aAgentCard());
        hashCode = 31 * hashCode + Objects.hashCode(agentSkillsDefinition());
        hashCode = 31 * hashCode + Objects.hashCode(custom());
        hashCode = 31 * hashCode + Objects.hashCode(http());
        hashCode = 31 * hashCode + Objects.hashCode(agui());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is defined entirely by the six modeled members.
        return equalsBySdkFields(obj);
    }

    /**
     * The class is final, so the instanceof check cannot admit a subclass, and equality stays
     * symmetric. Members are compared with Objects.equals, so two nulls count as equal.
     */
    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof UpdatedDescriptorsFields)) {
            return false;
        }
        UpdatedDescriptorsFields other = (UpdatedDescriptorsFields) obj;
        return Objects.equals(mcpServer(), other.mcpServer()) && Objects.equals(a2aAgentCard(), other.a2aAgentCard())
                && Objects.equals(agentSkillsDefinition(), other.agentSkillsDefinition())
                && Objects.equals(custom(), other.custom()) && Objects.equals(http(), other.http())
                && Objects.equals(agui(), other.agui());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("UpdatedDescriptorsFields").add("McpServer", mcpServer())
                .add("A2aAgentCard", a2aAgentCard()).add("AgentSkillsDefinition", agentSkillsDefinition())
                .add("Custom", custom()).add("Http", http()).add("Agui", agui()).build();
    }

    /**
     * Looks a member up by its wire name. An unknown name and a member that is null both give an
     * empty Optional. If clazz does not match the member's type, clazz.cast throws
     * ClassCastException rather than returning empty.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "mcpServer":
            return Optional.ofNullable(clazz.cast(mcpServer()));
        case "a2aAgentCard":
            return Optional.ofNullable(clazz.cast(a2aAgentCard()));
        case "agentSkillsDefinition":
            return Optional.ofNullable(clazz.cast(agentSkillsDefinition()));
        case "custom":
            return Optional.ofNullable(clazz.cast(custom()));
        case "http":
            return Optional.ofNullable(clazz.cast(http()));
        case "agui":
            return Optional.ofNullable(clazz.cast(agui()));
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
        map.put("mcpServer", MCP_SERVER_FIELD);
        map.put("a2aAgentCard", A2_A_AGENT_CARD_FIELD);
        map.put("agentSkillsDefinition", AGENT_SKILLS_DEFINITION_FIELD);
        map.put("custom", CUSTOM_FIELD);
        map.put("http", HTTP_FIELD);
        map.put("agui", AGUI_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the untyped form SdkField stores. Passing anything other than an
     * UpdatedDescriptorsFields throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<UpdatedDescriptorsFields, T> g) {
        return obj -> g.apply((UpdatedDescriptorsFields) obj);
    }

    /**
     * Same adaptation for setters. The target must be a Builder, or the cast fails.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Not safe to share between threads without outside locking. Build the object, then share the
     * immutable result.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, UpdatedDescriptorsFields> {
        /**
         * <p>
         * The updated descriptor for the MCP (Model Context Protocol) server.
         * </p>
         *
         * @param mcpServer
         *        The updated descriptor for the MCP (Model Context Protocol) server.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder mcpServer(UpdatedMcpServerDescriptor mcpServer);

        /**
         * <p>
         * The updated descriptor for the MCP (Model Context Protocol) server.
         * </p>
         * This is a convenience method that creates an instance of the {@link UpdatedMcpServerDescriptor.Builder} avoiding
         * the need to create one manually via {@link UpdatedMcpServerDescriptor#builder()}.
         *
         * When the {@link Consumer} completes, {@link UpdatedMcpServerDescriptor.Builder#build()} is called immediately and
         * its result is passed to {@link #mcpServer(UpdatedMcpServerDescriptor)}.
         *
         * @param mcpServer
         *        a consumer that will call methods on {@link UpdatedMcpServerDescriptor.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #mcpServer(UpdatedMcpServerDescriptor)
         */
        default Builder mcpServer(Consumer<UpdatedMcpServerDescriptor.Builder> mcpServer) {
            // Starts from an empty descriptor builder each time. The result replaces any mcpServer
            // set earlier instead of merging with it.
            return mcpServer(UpdatedMcpServerDescriptor.builder().applyMutation(mcpServer).build());
        }

        /**
         * <p>
         * The updated descriptor for the A2A (Agent-to-Agent) Agent Card.
         * </p>
         *
         * @param a2aAgentCard
         *        The updated descriptor for the A2A (Agent-to-Agent) Agent Card.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder a2aAgentCard(UpdatedA2aAgentCardDescriptor a2aAgentCard);

        /**
         * <p>
         * The updated descriptor for the A2A (Agent-to-Agent) Agent Card.
         * </p>
         * This is a convenience method that creates an instance of the {@link UpdatedA2aAgentCardDescriptor.Builder}
         * avoiding the need to create one manually via {@link UpdatedA2aAgentCardDescriptor#builder()}.
         *
         * When the {@link Consumer} completes, {@link UpdatedA2aAgentCardDescriptor.Builder#build()} is called immediately
         * and its result is passed to {@link #a2aAgentCard(UpdatedA2aAgentCardDescriptor)}.
         *
         * @param a2aAgentCard
         *        a consumer that will call methods on {@link UpdatedA2aAgentCardDescriptor.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #a2aAgentCard(UpdatedA2aAgentCardDescriptor)
         */
        default Builder a2aAgentCard(Consumer<UpdatedA2aAgentCardDescriptor.Builder> a2aAgentCard) {
            // As with mcpServer, this replaces any earlier A2A card instead of adding to it.
            return a2aAgentCard(UpdatedA2aAgentCardDescriptor.builder().applyMutation(a2aAgentCard).build());
        }

        /**
         * <p>
         * The updated descriptor for the Agent Skills definition.
         * </p>
         *
         * @param agentSkillsDefinition
         *        The updated descriptor for the Agent Skills definition.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder agentSkillsDefinition(UpdatedAgentSkillsDefinitionDescriptor agentSkillsDefinition);

        /**
         * <p>
         * The updated descriptor for the Agent Skills definition.
         * </p>
         * This is a convenience method that creates an instance of the {@link UpdatedAgentSkillsDefinitionDescriptor.Builder}
         * avoiding the need to create one manually via {@link UpdatedAgentSkillsDefinitionDescriptor#builder()}.
         *
         * When the {@link Consumer} completes, {@link UpdatedAgentSkillsDefinitionDescriptor.Builder#build()} is called
         * immediately and its result is passed to
         * {@link #agentSkillsDefinition(UpdatedAgentSkillsDefinitionDescriptor)}.
         *
         * @param agentSkillsDefinition
         *        a consumer that will call methods on {@link UpdatedAgentSkillsDefinitionDescriptor.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #agentSkillsDefinition(UpdatedAgentSkillsDefinitionDescriptor)
         */
        default Builder agentSkillsDefinition(
                Consumer<UpdatedAgentSkillsDefinitionDescriptor.Builder> agentSkillsDefinition) {
            // Builds a fresh skills descriptor and replaces any previous one.
            return agentSkillsDefinition(UpdatedAgentSkillsDefinitionDescriptor.builder().applyMutation(agentSkillsDefinition)
                    .build());
        }

        /**
         * <p>
         * The updated descriptor for custom protocol implementations.
         * </p>
         *
         * @param custom
         *        The updated descriptor for custom protocol implementations.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder custom(UpdatedCustomDescriptor custom);

        /**
         * <p>
         * The updated descriptor for custom protocol implementations.
         * </p>
         * This is a convenience method that creates an instance of the {@link UpdatedCustomDescriptor.Builder} avoiding the
         * need to create one manually via {@link UpdatedCustomDescriptor#builder()}.
         *
         * When the {@link Consumer} completes, {@link UpdatedCustomDescriptor.Builder#build()} is called immediately and
         * its result is passed to {@link #custom(UpdatedCustomDescriptor)}.
         *
         * @param custom
         *        a consumer that will call methods on {@link UpdatedCustomDescriptor.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #custom(UpdatedCustomDescriptor)
         */
        default Builder custom(Consumer<UpdatedCustomDescriptor.Builder> custom) {
            // Builds a fresh custom descriptor and replaces any previous one.
            return custom(UpdatedCustomDescriptor.builder().applyMutation(custom).build());
        }

        /**
         * <p>
         * The updated descriptor for HTTP protocol implementations.
         * </p>
         *
         * @param http
         *        The updated descriptor for HTTP protocol implementations.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder http(UpdatedHttpDescriptor http);

        /**
         * <p>
         * The updated descriptor for HTTP protocol implementations.
         * </p>
         * This is a convenience method that creates an instance of the {@link UpdatedHttpDescriptor.Builder} avoiding the
         * need to create one manually via {@link UpdatedHttpDescriptor#builder()}.
         *
         * When the {@link Consumer} completes, {@link UpdatedHttpDescriptor.Builder#build()} is called immediately and its
         * result is passed to {@link #http(UpdatedHttpDescriptor)}.
         *
         * @param http
         *        a consumer that will call methods on {@link UpdatedHttpDescriptor.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #http(UpdatedHttpDescriptor)
         */
        default Builder http(Consumer<UpdatedHttpDescriptor.Builder> http) {
            // Builds a fresh HTTP descriptor and replaces any previous one.
            return http(UpdatedHttpDescriptor.builder().applyMutation(http).build());
        }

        /**
         * <p>
         * The updated descriptor for AGUI protocol implementations.
         * </p>
         *
         * @param agui
         *        The updated descriptor for AGUI protocol implementations.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder agui(UpdatedAgUiDescriptor agui);

        /**
         * <p>
         * The updated descriptor for AGUI protocol implementations.
         * </p>
         * This is a convenience method that creates an instance of the {@link UpdatedAgUiDescriptor.Builder} avoiding the
         * need to create one manually via {@link UpdatedAgUiDescriptor#builder()}.
         *
         * When the {@link Consumer} completes, {@link UpdatedAgUiDescriptor.Builder#build()} is called immediately and its
         * result is passed to {@link #agui(UpdatedAgUiDescriptor)}.
         *
         * @param agui
         *        a consumer that will call methods on {@link UpdatedAgUiDescriptor.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #agui(UpdatedAgUiDescriptor)
         */
        default Builder agui(Consumer<UpdatedAgUiDescriptor.Builder> agui) {
            // Builds a fresh AGUI descriptor and replaces any previous one.
            return agui(UpdatedAgUiDescriptor.builder().applyMutation(agui).build());
        }
    }

    /**
     * Mutable implementation behind Builder. Each property can be set two ways. The fluent methods
     * store the given descriptor as is. The get/set bean pair turns it into, or out of, a nested
     * builder. Both paths write the same private field, so the last call wins, whichever style it
     * used.
     */
    static final class BuilderImpl implements Builder {
        private UpdatedMcpServerDescriptor mcpServer;

        private UpdatedA2aAgentCardDescriptor a2aAgentCard;

        private UpdatedAgentSkillsDefinitionDescriptor agentSkillsDefinition;

        private UpdatedCustomDescriptor custom;

        private UpdatedHttpDescriptor http;

        private UpdatedAgUiDescriptor agui;

        private BuilderImpl() {
        }

        /**
         * Seeds a new builder with the model's current references through the fluent setters.
         * toBuilder().build() therefore yields an object equal to the original.
         */
        private BuilderImpl(UpdatedDescriptorsFields model) {
            mcpServer(model.mcpServer);
            a2aAgentCard(model.a2aAgentCard);
            agentSkillsDefinition(model.agentSkillsDefinition);
            custom(model.custom);
            http(model.http);
            agui(model.agui);
        }

        /**
         * Returns a builder made from the stored descriptor, or null when none is set. Editing the
         * returned builder does not update this field until it is passed back through a setter.
         */
        public final UpdatedMcpServerDescriptor.Builder getMcpServer() {
            return mcpServer != null ? mcpServer.toBuilder() : null;
        }

        /**
         * Accepts a nested builder and builds it at once, so this field only ever holds a built
         * descriptor. Passing null clears the member.
         */
        public final void setMcpServer(UpdatedMcpServerDescriptor.BuilderImpl mcpServer) {
            this.mcpServer = mcpServer != null ? mcpServer.build() : null;
        }

        @Override
        public final Builder mcpServer(UpdatedMcpServerDescriptor mcpServer) {
            this.mcpServer = mcpServer;
            return this;
        }

        public final UpdatedA2aAgentCardDescriptor.Builder getA2aAgentCard() {
            return a2aAgentCard != null ? a2aAgentCard.toBuilder() : null;
        }

        public final void setA2aAgentCard(UpdatedA2aAgentCardDescriptor.BuilderImpl a2aAgentCard) {
            this.a2aAgentCard = a2aAgentCard != null ? a2aAgentCard.build() : null;
        }

        @Override
        public final Builder a2aAgentCard(UpdatedA2aAgentCardDescriptor a2aAgentCard) {
            this.a2aAgentCard = a2aAgentCard;
            return this;
        }

        public final UpdatedAgentSkillsDefinitionDescriptor.Builder getAgentSkillsDefinition() {
            return agentSkillsDefinition != null ? agentSkillsDefinition.toBuilder() : null;
        }

        /**
         * Same as the other bean setters: it builds at once, and null clears the member.
         */
        public final void setAgentSkillsDefinition(
                UpdatedAgentSkillsDefinitionDescriptor.BuilderImpl agentSkillsDefinition) {
            this.agentSkillsDefinition = agentSkillsDefinition != null ? agentSkillsDefinition.build() : null;
        }

        @Override
        public final Builder agentSkillsDefinition(UpdatedAgentSkillsDefinitionDescriptor agentSkillsDefinition) {
            this.agentSkillsDefinition = agentSkillsDefinition;
            return this;
        }

        public final UpdatedCustomDescriptor.Builder getCustom() {
            return custom != null ? custom.toBuilder() : null;
        }

        public final void setCustom(UpdatedCustomDescriptor.BuilderImpl custom) {
            this.custom = custom != null ? custom.build() : null;
        }

        @Override
        public final Builder custom(UpdatedCustomDescriptor custom) {
            this.custom = custom;
            return this;
        }

        public final UpdatedHttpDescriptor.Builder getHttp() {
            return http != null ? http.toBuilder() : null;
        }

        public final void setHttp(UpdatedHttpDescriptor.BuilderImpl http) {
            this.http = http != null ? http.build() : null;
        }

        @Override
        public final Builder http(UpdatedHttpDescriptor http) {
            this.http = http;
            return this;
        }

        public final UpdatedAgUiDescriptor.Builder getAgui() {
            return agui != null ? agui.toBuilder() : null;
        }

        public final void setAgui(UpdatedAgUiDescriptor.BuilderImpl agui) {
            this.agui = agui != null ? agui.build() : null;
        }

        @Override
        public final Builder agui(UpdatedAgUiDescriptor agui) {
            this.agui = agui;
            return this;
        }

        /**
         * Each call returns a new instance from the builder's current state. The builder can be
         * changed and built again.
         */
        @Override
        public UpdatedDescriptorsFields build() {
            return new UpdatedDescriptorsFields(this);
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
