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
 * Immutable value for one execution. Every field may be null, and nothing is checked on build.
 * Instances are made only through Builder, and equality, hashing and toString all cover the same
 * nine fields.
 */
public final class Execution implements SdkPojo, Serializable, ToCopyableBuilder<Execution.Builder, Execution> {
    private static final SdkField<String> AGENT_SPACE_ID_FIELD = SdkField.<String>builder(MarshallingType.STRING)
            .memberName("agentSpaceId").getter(getter(Execution::agentSpaceId)).setter(setter(Builder::agentSpaceId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("agentSpaceId").build())
            .build();

    private static final SdkField<String> EXECUTION_ID_FIELD = SdkField.<String>builder(MarshallingType.STRING)
            .memberName("executionId").getter(getter(Execution::executionId)).setter(setter(Builder::executionId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("executionId").build())
            .build();

    private static final SdkField<String> PARENT_EXECUTION_ID_FIELD = SdkField.<String>builder(MarshallingType.STRING)
            .memberName("parentExecutionId").getter(getter(Execution::parentExecutionId))
            .setter(setter(Builder::parentExecutionId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("parentExecutionId").build())
            .build();

    private static final SdkField<String> AGENT_SUB_TASK_FIELD = SdkField.<String>builder(MarshallingType.STRING)
            .memberName("agentSubTask").getter(getter(Execution::agentSubTask)).setter(setter(Builder::agentSubTask))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("agentSubTask").build())
            .build();

    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.<Instant>builder(MarshallingType.INSTANT)
            .memberName("createdAt").getter(getter(Execution::createdAt)).setter(setter(Builder::createdAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdAt").build()).build();

    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField.<Instant>builder(MarshallingType.INSTANT)
            .memberName("updatedAt").getter(getter(Execution::updatedAt)).setter(setter(Builder::updatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedAt").build()).build();

    /**
     * The getter reads the raw string rather than the enum, so a status this SDK does not know is
     * still marshalled unchanged. The setter binds to the String overload of
     * Builder::executionStatus.
     */
    private static final SdkField<String> EXECUTION_STATUS_FIELD = SdkField.<String>builder(MarshallingType.STRING)
            .memberName("executionStatus").getter(getter(Execution::executionStatusAsString))
            .setter(setter(Builder::executionStatus))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("executionStatus").build())
            .build();

    private static final SdkField<String> AGENT_TYPE_FIELD = SdkField.<String>builder(MarshallingType.STRING)
            .memberName("agentType").getter(getter(Execution::agentType)).setter(setter(Builder::agentType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("agentType").build()).build();

    private static final SdkField<String> UID_FIELD = SdkField.<String>builder(MarshallingType.STRING).memberName("uid")
            .getter(getter(Execution::uid)).setter(setter(Builder::uid))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("uid").build()).build();

    /**
     * Marshalling walks this list. A new member must also be added to the name map, hashCode,
     * equalsBySdkFields, toString, getValueForField and the BuilderImpl copy constructor.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(AGENT_SPACE_ID_FIELD, EXECUTION_ID_FIELD, PARENT_EXECUTION_ID_FIELD,
                    AGENT_SUB_TASK_FIELD, CREATED_AT_FIELD, UPDATED_AT_FIELD, EXECUTION_STATUS_FIELD, AGENT_TYPE_FIELD,
                    UID_FIELD));

    /**
     * Static fields initialise in textual order, and memberNameToFieldInitializer reads the
     * *_FIELD constants above. Moving this line above them would fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private final String agentSpaceId;

    private final String executionId;

    private final String parentExecutionId;

    private final String agentSubTask;

    private final Instant createdAt;

    private final Instant updatedAt;

    private final String executionStatus;

    private final String agentType;

    private final String uid;

    /**
     * Copies the builder's current values with no validation, so nulls pass through. Strings and
     * Instants are immutable, so later builder changes do not reach this instance.
     */
    private Execution(BuilderImpl builder) {
        this.agentSpaceId = builder.agentSpaceId;
        this.executionId = builder.executionId;
        this.parentExecutionId = builder.parentExecutionId;
        this.agentSubTask = builder.agentSubTask;
        this.createdAt = builder.createdAt;
        this.updatedAt = builder.updatedAt;
        this.executionStatus = builder.executionStatus;
        this.agentType = builder.agentType;
        this.uid = builder.uid;
    }

    /**
     * <p>
     * The unique identifier of the agent space containing this execution
     * </p>
     * 
     * @return The unique identifier of the agent space containing this execution
     */
    public final String agentSpaceId() {
        return agentSpaceId;
    }

    /**
     * <p>
     * The unique identifier for this execution
     * </p>
     * 
     * @return The unique identifier for this execution
     */
    public final String executionId() {
        return executionId;
    }

    /**
     * <p>
     * The unique identifier of the parent execution. Only present for subagent executions that have a parent
     * execution.
     * </p>
     * 
     * @return The unique identifier of the parent execution. Only present for subagent executions that have a
     *         parent execution.
     */
    public final String parentExecutionId() {
        return parentExecutionId;
    }

    /**
     * <p>
     * The subagent name and task approach assigned to this execution (e.g.,
     * "Deep_Analysis_Subagent/Traces_Analysis_Task"). Only present for subagent executions.
     * </p>
     * 
     * @return The subagent name and task approach assigned to this execution (e.g.,
     *         "Deep_Analysis_Subagent/Traces_Analysis_Task"). Only present for subagent executions.
     */
    public final String agentSubTask() {
        return agentSubTask;
    }

    /**
     * <p>
     * The timestamp when the execution was created
     * </p>
     * 
     * @return The timestamp when the execution was created
     */
    public final Instant createdAt() {
        return createdAt;
    }

    /**
     * <p>
     * The timestamp when the execution was last updated
     * </p>
     * 
     * @return The timestamp when the execution was last updated
     */
    public final Instant updatedAt() {
        return updatedAt;
    }

    /**
     * <p>
     * The current status of the execution
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version,
     * {@link #executionStatus} will return {@link ExecutionStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned
     * by the service is available from {@link #executionStatusAsString()}.
     * </p>
     * 
     * @return The current status of the execution
     * @see ExecutionStatus
     */
    public final ExecutionStatus executionStatus() {
        // Converts on every call while the raw string stays stored, so an unrecognised status is
        // never lost.
        return ExecutionStatus.fromValue(executionStatus);
    }

    /**
     * <p>
     * The current status of the execution
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version,
     * {@link #executionStatus} will return {@link ExecutionStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned
     * by the service is available from {@link #executionStatusAsString()}.
     * </p>
     * 
     * @return The current status of the execution
     * @see ExecutionStatus
     */
    public final String executionStatusAsString() {
        return executionStatus;
    }

    /**
     * <p>
     * The type of agent executing the task
     * </p>
     * 
     * @return The type of agent executing the task
     */
    public final String agentType() {
        return agentType;
    }

    /**
     * <p>
     * User ID from X-Amzn-Uid JWT claim (only present for operator executions)
     * </p>
     * 
     * @return User ID from X-Amzn-Uid JWT claim (only present for operator executions)
     */
    public final String uid() {
        return uid;
    }

    @Override
    public Builder toBuilder() {
        // The new builder starts with all nine values; changing it leaves this instance untouched.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Builder is an interface, so this exposes the concrete class behind it.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Uses the 31-multiplier scheme over the same fields, in the same order, as
        // equalsBySdkFields. With all nine fields null each step adds 0, giving 31^9 wrapped to
        // int, which is -196513505.
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(agentSpaceId());
        hashCode = 31 * hashCode + Objects.hashCode(executionId());
        hashCode = 31 * hashCode + Objects.hashCode(parentExecutionId());
        hashCode = 31 * hashCode + Objects.hashCode(agentSubTask());
        hashCode = 31 * hashCode + Objects.hashCode(createdAt());
        hashCode = 31 * hashCode + Objects.hashCode(updatedAt());
        // Hashes the raw status string rather than the enum, so two different unknown statuses do
        // not collapse into one value.
        hashCode = 31 * hashCode + Objects.hashCode(executionStatusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(agentType());
        hashCode = 31 * hashCode + Objects.hashCode(uid());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Delegating keeps equals and equalsBySdkFields from ever disagreeing.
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
        // The class is final, so instanceof cannot admit a subclass with a different notion of
        // equality.
        if (!(obj instanceof Execution)) {
            return false;
        }
        Execution other = (Execution) obj;
        // Compares the raw status string, which matches hashCode. Timestamps are compared with
        // Instant.equals, so two values equal to the nanosecond are required.
        return Objects.equals(agentSpaceId(), other.agentSpaceId())
                && Objects.equals(executionId(), other.executionId())
                && Objects.equals(parentExecutionId(), other.parentExecutionId())
                && Objects.equals(agentSubTask(), other.agentSubTask())
                && Objects.equals(createdAt(), other.createdAt()) && Objects.equals(updatedAt(), other.updatedAt())
                && Objects.equals(executionStatusAsString(), other.executionStatusAsString())
                && Objects.equals(agentType(), other.agentType()) && Objects.equals(uid(), other.uid());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("Execution").add("AgentSpaceId", agentSpaceId()).add("ExecutionId", executionId())
                .add("ParentExecutionId", parentExecutionId()).add("AgentSubTask", agentSubTask())
                .add("CreatedAt", createdAt()).add("UpdatedAt", updatedAt())
                .add("ExecutionStatus", executionStatusAsString()).add("AgentType", agentType()).add("Uid", uid())
                .build();
    }

    /**
     * An unknown field name yields empty, and so does a known field that is null. clazz.cast
     * throws ClassCastException on a type mismatch, for example asking for Instant on
     * "agentSpaceId". executionStatus comes back as its raw String, so clazz must be String.class.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "agentSpaceId":
            return Optional.ofNullable(clazz.cast(agentSpaceId()));
        case "executionId":
            return Optional.ofNullable(clazz.cast(executionId()));
        case "parentExecutionId":
            return Optional.ofNullable(clazz.cast(parentExecutionId()));
        case "agentSubTask":
            return Optional.ofNullable(clazz.cast(agentSubTask()));
        case "createdAt":
            return Optional.ofNullable(clazz.cast(createdAt()));
        case "updatedAt":
            return Optional.ofNullable(clazz.cast(updatedAt()));
        case "executionStatus":
            return Optional.ofNullable(clazz.cast(executionStatusAsString()));
        case "agentType":
            return Optional.ofNullable(clazz.cast(agentType()));
        case "uid":
            return Optional.ofNullable(clazz.cast(uid()));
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
     * Keys are the member names, matching the memberName on each SdkField and the cases in
     * getValueForField. The result is unmodifiable, so callers cannot alter the shared map.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("agentSpaceId", AGENT_SPACE_ID_FIELD);
        map.put("executionId", EXECUTION_ID_FIELD);
        map.put("parentExecutionId", PARENT_EXECUTION_ID_FIELD);
        map.put("agentSubTask", AGENT_SUB_TASK_FIELD);
        map.put("createdAt", CREATED_AT_FIELD);
        map.put("updatedAt", UPDATED_AT_FIELD);
        map.put("executionStatus", EXECUTION_STATUS_FIELD);
        map.put("agentType", AGENT_TYPE_FIELD);
        map.put("uid", UID_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the Object-based form SdkField stores. Passing anything other than
     * an Execution throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<Execution, T> g) {
        return obj -> g.apply((Execution) obj);
    }

    /**
     * SdkField setters write into a Builder, never into an Execution. The target object must be a
     * Builder or the cast throws.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Each setter overwrites the previous value, and passing null clears it. An instance must not
     * be shared across threads while being filled.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, Execution> {
        /**
         * <p>
         * The unique identifier of the agent space containing this execution
         * </p>
         * 
         * @param agentSpaceId
         *        The unique identifier of the agent space containing this execution
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder agentSpaceId(String agentSpaceId);

        /**
         * <p>
         * The unique identifier for this execution
         * </p>
         * 
         * @param executionId
         *        The unique identifier for this execution
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder executionId(String executionId);

        /**
         * <p>
         * The unique identifier of the parent execution. Only present for subagent executions that have a parent
         * execution.
         * </p>
         * 
         * @param parentExecutionId
         *        The unique identifier of the parent execution. Only present for subagent executions that have a
         *        parent execution.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder parentExecutionId(String parentExecutionId);

        /**
         * <p>
         * The subagent name and task approach assigned to this execution (e.g.,
         * "Deep_Analysis_Subagent/Traces_Analysis_Task"). Only present for subagent executions.
         * </p>
         * 
         * @param agentSubTask
         *        The subagent name and task approach assigned to this execution (e.g.,
         *        "Deep_Analysis_Subagent/Traces_Analysis_Task"). Only present for subagent executions.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder agentSubTask(String agentSubTask);

        /**
         * <p>
         * The timestamp when the execution was created
         * </p>
         * 
         * @param createdAt
         *        The timestamp when the execution was created
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdAt(Instant createdAt);

        /**
         * <p>
         * The timestamp when the execution was last updated
         * </p>
         * 
         * @param updatedAt
         *        The timestamp when the execution was last updated
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updatedAt(Instant updatedAt);

        /**
         * <p>
         * The current status of the execution
         * </p>
         * 
         * @param executionStatus
         *        The current status of the execution
         * @see ExecutionStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ExecutionStatus
         */
        Builder executionStatus(String executionStatus);

        /**
         * <p>
         * The current status of the execution
         * </p>
         * 
         * @param executionStatus
         *        The current status of the execution
         * @see ExecutionStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ExecutionStatus
         */
        Builder executionStatus(ExecutionStatus executionStatus);

        /**
         * <p>
         * The type of agent executing the task
         * </p>
         * 
         * @param agentType
         *        The type of agent executing the task
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder agentType(String agentType);

        /**
         * <p>
         * User ID from X-Amzn-Uid JWT claim (only present for operator executions)
         * </p>
         * 
         * @param uid
         *        User ID from X-Amzn-Uid JWT claim (only present for operator executions)
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder uid(String uid);
    }

    /**
     * The bean-style get/set pairs and the fluent setters write the same fields. Either form may
     * be used, and the last write wins.
     */
    static final class BuilderImpl implements Builder {
        private String agentSpaceId;

        private String executionId;

        private String parentExecutionId;

        private String agentSubTask;

        private Instant createdAt;

        private Instant updatedAt;

        private String executionStatus;

        private String agentType;

        private String uid;

        private BuilderImpl() {
        }

        /**
         * The constructor reads the model's fields directly rather than through its accessors, so
         * the status is taken as its raw string.
         */
        private BuilderImpl(Execution model) {
            agentSpaceId(model.agentSpaceId);
            executionId(model.executionId);
            parentExecutionId(model.parentExecutionId);
            agentSubTask(model.agentSubTask);
            createdAt(model.createdAt);
            updatedAt(model.updatedAt);
            // The field is a String, so this resolves to the String overload and an unrecognised
            // status is kept exactly as received.
            executionStatus(model.executionStatus);
            agentType(model.agentType);
            uid(model.uid);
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

        public final String getParentExecutionId() {
            return parentExecutionId;
        }

        public final void setParentExecutionId(String parentExecutionId) {
            this.parentExecutionId = parentExecutionId;
        }

        @Override
        public final Builder parentExecutionId(String parentExecutionId) {
            this.parentExecutionId = parentExecutionId;
            return this;
        }

        public final String getAgentSubTask() {
            return agentSubTask;
        }

        public final void setAgentSubTask(String agentSubTask) {
            this.agentSubTask = agentSubTask;
        }

        @Override
        public final Builder agentSubTask(String agentSubTask) {
            this.agentSubTask = agentSubTask;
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

        public final String getExecutionStatus() {
            return executionStatus;
        }

        public final void setExecutionStatus(String executionStatus) {
            this.executionStatus = executionStatus;
        }

        @Override
        public final Builder executionStatus(String executionStatus) {
            this.executionStatus = executionStatus;
            return this;
        }

        @Override
        public final Builder executionStatus(ExecutionStatus executionStatus) {
            // Goes through toString so the stored form matches what the String overload would
            // hold. A null enum clears the field instead of throwing.
            this.executionStatus(executionStatus == null ? null : executionStatus.toString());
            return this;
        }

        public final String getAgentType() {
            return agentType;
        }

        public final void setAgentType(String agentType) {
            this.agentType = agentType;
        }

        @Override
        public final Builder agentType(String agentType) {
            this.agentType = agentType;
            return this;
        }

        public final String getUid() {
            return uid;
        }

        public final void setUid(String uid) {
            this.uid = uid;
        }

        @Override
        public final Builder uid(String uid) {
            this.uid = uid;
            return this;
        }

        @Override
        public Execution build() {
            // Each call makes a new, independent instance, so one builder can produce several
            // values.
            return new Execution(this);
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
