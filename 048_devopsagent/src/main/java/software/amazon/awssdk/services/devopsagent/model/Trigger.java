package software.amazon.awssdk.services.devopsagent.model;

import java.io.Serializable;
import java.time.Instant;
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
import software.amazon.awssdk.core.document.Document;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * <p>
 * Details of a trigger.
 * </p>
 */
public final class Trigger implements SdkPojo, Serializable, ToCopyableBuilder<Trigger.Builder, Trigger> {
    /**
     * Each SdkField ties a member name to a getter on Trigger, a setter on Builder and a location
     * in the request or response body. Marshallers work from these descriptors rather than from
     * the fields themselves. Here the payload name always equals the member name.
     */
    private static final SdkField<String> TRIGGER_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("triggerId").getter(getter(Trigger::triggerId))
            .setter(setter(Builder::triggerId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("triggerId").build()).build();

    private static final SdkField<String> AGENT_SPACE_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("agentSpaceId").getter(getter(Trigger::agentSpaceId))
            .setter(setter(Builder::agentSpaceId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("agentSpaceId").build()).build();

    private static final SdkField<String> TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("type")
            .getter(getter(Trigger::type)).setter(setter(Builder::type))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("type").build()).build();

    /**
     * The constructor hook lets unmarshalling create an empty TriggerCondition builder to fill the
     * nested object. Without it, a SDK_POJO member has no way to be instantiated.
     */
    private static final SdkField<TriggerCondition> CONDITION_FIELD = SdkField
            .<TriggerCondition> builder(MarshallingType.SDK_POJO).memberName("condition").getter(getter(Trigger::condition))
            .setter(setter(Builder::condition)).constructor(TriggerCondition::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("condition").build()).build();

    /**
     * Document carries untyped JSON, so action has no fixed shape in this model.
     */
    private static final SdkField<Document> ACTION_FIELD = SdkField.<Document> builder(MarshallingType.DOCUMENT)
            .memberName("action").getter(getter(Trigger::action)).setter(setter(Builder::action))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("action").build()).build();

    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("status").getter(getter(Trigger::status)).setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("createdAt").getter(getter(Trigger::createdAt)).setter(setter(Builder::createdAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdAt").build()).build();

    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("updatedAt").getter(getter(Trigger::updatedAt)).setter(setter(Builder::updatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedAt").build()).build();

    /**
     * This order sets the order in which fields are walked. The list is unmodifiable because
     * sdkFields() hands out this one shared instance to every caller.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(TRIGGER_ID_FIELD,
            AGENT_SPACE_ID_FIELD, TYPE_FIELD, CONDITION_FIELD, ACTION_FIELD, STATUS_FIELD, CREATED_AT_FIELD, UPDATED_AT_FIELD));

    /**
     * Static initializers run in text order, so this line must stay below all the *_FIELD
     * constants. If it moved above them, the map would be filled with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String triggerId;

    private final String agentSpaceId;

    private final String type;

    private final TriggerCondition condition;

    private final Document action;

    private final String status;

    private final Instant createdAt;

    private final Instant updatedAt;

    /**
     * Values are taken from the builder by reference with no null checks, so any field may be
     * null. A later setter call on the builder replaces the builder's field and does not change
     * this instance.
     */
    private Trigger(BuilderImpl builder) {
        this.triggerId = builder.triggerId;
        this.agentSpaceId = builder.agentSpaceId;
        this.type = builder.type;
        this.condition = builder.condition;
        this.action = builder.action;
        this.status = builder.status;
        this.createdAt = builder.createdAt;
        this.updatedAt = builder.updatedAt;
    }

    /**
     * <p>
     * Unique identifier of the trigger.
     * </p>
     * 
     * @return Unique identifier of the trigger.
     */
    public final String triggerId() {
        return triggerId;
    }

    /**
     * <p>
     * The agent space this trigger belongs to.
     * </p>
     * 
     * @return The agent space this trigger belongs to.
     */
    public final String agentSpaceId() {
        return agentSpaceId;
    }

    /**
     * <p>
     * The type of trigger.
     * </p>
     * 
     * @return The type of trigger.
     */
    public final String type() {
        return type;
    }

    /**
     * <p>
     * The trigger condition.
     * </p>
     * 
     * @return The trigger condition.
     */
    public final TriggerCondition condition() {
        return condition;
    }

    /**
     * <p>
     * Automation action as a JSON document.
     * </p>
     * 
     * @return Automation action as a JSON document.
     */
    public final Document action() {
        return action;
    }

    /**
     * <p>
     * The trigger status.
     * </p>
     * 
     * @return The trigger status.
     */
    public final String status() {
        return status;
    }

    /**
     * <p>
     * Creation timestamp.
     * </p>
     * 
     * @return Creation timestamp.
     */
    public final Instant createdAt() {
        return createdAt;
    }

    /**
     * <p>
     * Update timestamp.
     * </p>
     * 
     * @return Update timestamp.
     */
    public final Instant updatedAt() {
        return updatedAt;
    }

    /**
     * The new builder starts with this instance's values. Changing the builder leaves this Trigger
     * as it is.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Returns the concrete builder class, whose getX/setX pairs give bean-style access to every
     * member.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Folds all eight fields in the same order equals compares them, and Objects.hashCode counts a
     * null field as 0. With every field null, the result is 31^8 wrapped to int: -1807454463. A
     * field added to equals must be added here as well.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(triggerId());
        hashCode = 31 * hashCode + Objects.hashCode(agentSpaceId());
        hashCode = 31 * hashCode + Objects.hashCode(type());
        hashCode = 31 * hashCode + Objects.hashCode(condition());
        hashCode = 31 * hashCode + Objects.hashCode(action());
        hashCode = 31 * hashCode + Objects.hashCode(status());
        hashCode = 31 * hashCode + Objects.hashCode(createdAt());
        hashCode = 31 * hashCode + Objects.hashCode(updatedAt());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is by value over all eight fields, not by identity.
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
        // Trigger is final, so the instanceof check cannot let a subclass break symmetry.
        if (!(obj instanceof Trigger)) {
            return false;
        }
        Trigger other = (Trigger) obj;
        return Objects.equals(triggerId(), other.triggerId()) && Objects.equals(agentSpaceId(), other.agentSpaceId())
                && Objects.equals(type(), other.type()) && Objects.equals(condition(), other.condition())
                && Objects.equals(action(), other.action()) && Objects.equals(status(), other.status())
                && Objects.equals(createdAt(), other.createdAt()) && Objects.equals(updatedAt(), other.updatedAt());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be
     * redacted from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        return ToString.builder("Trigger").add("TriggerId", triggerId()).add("AgentSpaceId", agentSpaceId())
                .add("Type", type()).add("Condition", condition()).add("Action", action()).add("Status", status())
                .add("CreatedAt", createdAt()).add("UpdatedAt", updatedAt()).build();
    }

    /**
     * Keys are member names such as "triggerId", not the capitalised labels used by toString. An
     * unknown name or a null value gives Optional.empty(). A clazz that does not match the member
     * type throws ClassCastException from clazz.cast.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "triggerId":
            return Optional.ofNullable(clazz.cast(triggerId()));
        case "agentSpaceId":
            return Optional.ofNullable(clazz.cast(agentSpaceId()));
        case "type":
            return Optional.ofNullable(clazz.cast(type()));
        case "condition":
            return Optional.ofNullable(clazz.cast(condition()));
        case "action":
            return Optional.ofNullable(clazz.cast(action()));
        case "status":
            return Optional.ofNullable(clazz.cast(status()));
        case "createdAt":
            return Optional.ofNullable(clazz.cast(createdAt()));
        case "updatedAt":
            return Optional.ofNullable(clazz.cast(updatedAt()));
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
     * Keys must match each SdkField's memberName so that lookups by name agree with the
     * descriptors.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("triggerId", TRIGGER_ID_FIELD);
        map.put("agentSpaceId", AGENT_SPACE_ID_FIELD);
        map.put("type", TYPE_FIELD);
        map.put("condition", CONDITION_FIELD);
        map.put("action", ACTION_FIELD);
        map.put("status", STATUS_FIELD);
        map.put("createdAt", CREATED_AT_FIELD);
        map.put("updatedAt", UPDATED_AT_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the Object-based form SdkField expects. Passing anything that is
     * not a Trigger throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<Trigger, T> g) {
        return obj -> g.apply((Trigger) obj);
    }

    /**
     * The setters receive a Builder, not a Trigger, because unmarshalling fills a builder before
     * build() is called.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Builders are mutable and not safe to share between threads without outside synchronisation.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, Trigger> {
        /**
         * <p>
         * Unique identifier of the trigger.
         * </p>
         * 
         * @param triggerId
         *        Unique identifier of the trigger.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder triggerId(String triggerId);

        /**
         * <p>
         * The agent space this trigger belongs to.
         * </p>
         * 
         * @param agentSpaceId
         *        The agent space this trigger belongs to.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder agentSpaceId(String agentSpaceId);

        /**
         * <p>
         * The type of trigger.
         * </p>
         * 
         * @param type
         *        The type of trigger.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder type(String type);

        /**
         * <p>
         * The trigger condition.
         * </p>
         * 
         * @param condition
         *        The trigger condition.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder condition(TriggerCondition condition);

        /**
         * <p>
         * The trigger condition.
         * </p>
         * This is a convenience method that creates an instance of the {@link TriggerCondition.Builder} avoiding the
         * need to create one manually via {@link TriggerCondition#builder()}.
         *
         * When the {@link Consumer} completes, {@link TriggerCondition.Builder#build()} is called immediately and its
         * result is passed to {@link #condition(TriggerCondition)}.
         * 
         * @param condition
         *        a consumer that will call methods on {@link TriggerCondition.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #condition(TriggerCondition)
         */
        default Builder condition(Consumer<TriggerCondition.Builder> condition) {
            // The condition is built at once and replaces any earlier condition; it is not merged
            // with it.
            return condition(TriggerCondition.builder().applyMutation(condition).build());
        }

        /**
         * <p>
         * Automation action as a JSON document.
         * </p>
         * 
         * @param action
         *        Automation action as a JSON document.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder action(Document action);

        /**
         * <p>
         * The trigger status.
         * </p>
         * 
         * @param status
         *        The trigger status.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder status(String status);

        /**
         * <p>
         * Creation timestamp.
         * </p>
         * 
         * @param createdAt
         *        Creation timestamp.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdAt(Instant createdAt);

        /**
         * <p>
         * Update timestamp.
         * </p>
         * 
         * @param updatedAt
         *        Update timestamp.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updatedAt(Instant updatedAt);
    }

    /**
     * Offers both fluent setters and get/set bean pairs over the same fields. Either route writes
     * the same state.
     */
    static final class BuilderImpl implements Builder {
        private String triggerId;

        private String agentSpaceId;

        private String type;

        private TriggerCondition condition;

        private Document action;

        private String status;

        private Instant createdAt;

        private Instant updatedAt;

        private BuilderImpl() {
        }

        /**
         * Copies go through the fluent setters, so any logic later added to a setter also applies
         * to toBuilder().
         */
        private BuilderImpl(Trigger model) {
            triggerId(model.triggerId);
            agentSpaceId(model.agentSpaceId);
            type(model.type);
            condition(model.condition);
            action(model.action);
            status(model.status);
            createdAt(model.createdAt);
            updatedAt(model.updatedAt);
        }

        public final String getTriggerId() {
            return triggerId;
        }

        public final void setTriggerId(String triggerId) {
            this.triggerId = triggerId;
        }

        @Override
        public final Builder triggerId(String triggerId) {
            this.triggerId = triggerId;
            return this;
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

        public final String getType() {
            return type;
        }

        public final void setType(String type) {
            this.type = type;
        }

        @Override
        public final Builder type(String type) {
            this.type = type;
            return this;
        }

        /**
         * Each call returns a fresh builder from the stored condition. Editing it has no effect
         * here unless it is passed back in, and a null condition gives null.
         */
        public final TriggerCondition.Builder getCondition() {
            return condition != null ? condition.toBuilder() : null;
        }

        /**
         * The passed builder is built at once, so later edits to it are not seen by this builder.
         */
        public final void setCondition(TriggerCondition.BuilderImpl condition) {
            this.condition = condition != null ? condition.build() : null;
        }

        @Override
        public final Builder condition(TriggerCondition condition) {
            this.condition = condition;
            return this;
        }

        public final Document getAction() {
            return action;
        }

        public final void setAction(Document action) {
            this.action = action;
        }

        @Override
        public final Builder action(Document action) {
            this.action = action;
            return this;
        }

        public final String getStatus() {
            return status;
        }

        public final void setStatus(String status) {
            this.status = status;
        }

        @Override
        public final Builder status(String status) {
            this.status = status;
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

        public final Instant getUpdatedAt() {
            return updatedAt;
        }

        public final void setUpdatedAt(Instant updatedAt) {
            this.updatedAt = updatedAt;
        }

        @Override
        public final Builder updatedAt(Instant updatedAt) {
            this.updatedAt = updatedAt;
            return this;
        }

        /**
         * No field is required, and every call makes a new Trigger from the current values.
         */
        @Override
        public Trigger build() {
            return new Trigger(this);
        }

        /**
         * The builder shares the model's descriptors, so their setters can target this builder
         * during unmarshalling.
         */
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
