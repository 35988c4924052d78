package software.amazon.awssdk.services.bedrockagentcore.model;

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
 * <p>
 * The response from the CreateAbTest operation. Contains the new A/B test's identifier, ARN, name, and status.
 */
public final class CreateAbTestResponse extends BedrockAgentCoreResponse implements
        ToCopyableBuilder<CreateAbTestResponse.Builder, CreateAbTestResponse> {

    private static final SdkField<String> AB_TEST_ID_FIELD = SdkField.builder(MarshallingType.STRING).memberName("abTestId")
            .getter(getter(CreateAbTestResponse::abTestId)).setter(setter(Builder::abTestId))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("abTestId").build() })
            .build();

    private static final SdkField<String> AB_TEST_ARN_FIELD = SdkField.builder(MarshallingType.STRING).memberName("abTestArn")
            .getter(getter(CreateAbTestResponse::abTestArn)).setter(setter(Builder::abTestArn))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("abTestArn").build() })
            .build();

    private static final SdkField<String> NAME_FIELD = SdkField.builder(MarshallingType.STRING).memberName("name")
            .getter(getter(CreateAbTestResponse::name)).setter(setter(Builder::name))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("name").build() })
            .build();

    /**
     * Status is kept as the raw service string rather than the enum, so a value this client does
     * not know still round-trips through the builder unchanged; the getter reads statusAsString
     * for the same reason.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField.builder(MarshallingType.STRING).memberName("status")
            .getter(getter(CreateAbTestResponse::statusAsString)).setter(setter(Builder::status))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build() })
            .build();

    /**
     * Like status, the execution status is stored and marshalled as the raw string so that
     * unrecognised service values are not lost.
     */
    private static final SdkField<String> EXECUTION_STATUS_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("executionStatus")
            .getter(getter(CreateAbTestResponse::executionStatusAsString)).setter(setter(Builder::executionStatus))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("executionStatus")
                    .build() })
            .build();

    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.builder(MarshallingType.INSTANT).memberName("createdAt")
            .getter(getter(CreateAbTestResponse::createdAt)).setter(setter(Builder::createdAt))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdAt").build() })
            .build();

    /**
     * The order here is the order in which marshalling and unmarshalling visit the members. The
     * list is unmodifiable and shared by every instance and builder, so callers must not expect to
     * change it.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(AB_TEST_ID_FIELD,
            AB_TEST_ARN_FIELD, NAME_FIELD, STATUS_FIELD, EXECUTION_STATUS_FIELD, CREATED_AT_FIELD));

    /**
     * Built only after the six field constants above, because static initializers run in textual
     * order; moving this line above them would fill the map with nulls. Each key must match the
     * memberName of its field, since lookups by member name go through this map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String abTestId;

    private final String abTestArn;

    private final String name;

    private final String status;

    private final String executionStatus;

    private final Instant createdAt;

    /**
     * Copies the builder's values once. Later changes to the builder do not reach a response that
     * is already built.
     */
    private CreateAbTestResponse(BuilderImpl builder) {
        super(builder);
        this.abTestId = builder.abTestId;
        this.abTestArn = builder.abTestArn;
        this.name = builder.name;
        this.status = builder.status;
        this.executionStatus = builder.executionStatus;
        this.createdAt = builder.createdAt;
    }

    /**
     * <p>
     * The unique identifier of the created A/B test.
     * </p>
     * 
     * @return The unique identifier of the created A/B test.
     */
    public final String abTestId() {
        return abTestId;
    }

    /**
     * <p>
     * The Amazon Resource Name (ARN) of the created A/B test.
     * </p>
     * 
     * @return The Amazon Resource Name (ARN) of the created A/B test.
     */
    public final String abTestArn() {
        return abTestArn;
    }

    /**
     * <p>
     * The name of the created A/B test.
     * </p>
     * 
     * @return The name of the created A/B test.
     */
    public final String name() {
        return name;
    }

    /**
     * <p>
     * The current status of the A/B test. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return The current status of the A/B test.
     * @see ABTestStatus
     */
    public final ABTestStatus status() {
        // Converts the stored raw string on every call. Equality, hashing and toString all use
        // statusAsString instead, so two responses with the same unknown status string still
        // compare equal.
        return ABTestStatus.fromValue(status);
    }

    /**
     * <p>
     * The current status of the A/B test, as the raw value returned by the service.
     * </p>
     * 
     * @return The current status of the A/B test.
     * @see ABTestStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * <p>
     * The current execution status of the A/B test. The raw value returned by the service is available from
     * {@link #executionStatusAsString}.
     * </p>
     * 
     * @return The current execution status of the A/B test.
     * @see ABTestExecutionStatus
     */
    public final ABTestExecutionStatus executionStatus() {
        // Converts on every call, as status does; compare and print through
        // executionStatusAsString to keep unknown values distinct.
        return ABTestExecutionStatus.fromValue(executionStatus);
    }

    /**
     * <p>
     * The current execution status of the A/B test, as the raw value returned by the service.
     * </p>
     * 
     * @return The current execution status of the A/B test.
     * @see ABTestExecutionStatus
     */
    public final String executionStatusAsString() {
        return executionStatus;
    }

    /**
     * <p>
     * The timestamp when the A/B test was created.
     * </p>
     * 
     * @return The timestamp when the A/B test was created.
     */
    public final Instant createdAt() {
        return createdAt;
    }

    @Override
    public Builder toBuilder() {
        // The new builder starts from this response's current values. Changing it leaves this
        // instance untouched.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder class, for code that must create builders reflectively.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        // Folds in the base response state first, then each member in declaration order, using the
        // standard 31-multiplier scheme. Objects.hashCode maps a null member to 0, so unset fields
        // hash consistently.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(abTestId());
        hashCode = 31 * hashCode + Objects.hashCode(abTestArn());
        hashCode = 31 * hashCode + Objects.hashCode(name());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(executionStatusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(createdAt());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the inherited response state and every modelled member must match;
        // equalsBySdkFields alone ignores the inherited part.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    /**
     * Compares only the six modelled members, using raw strings for the two status fields. It
     * returns false for null or for any object that is not a CreateAbTestResponse.
     */
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof CreateAbTestResponse)) {
            return false;
        }
        CreateAbTestResponse other = (CreateAbTestResponse) obj;
        return Objects.equals(abTestId(), other.abTestId()) && Objects.equals(abTestArn(), other.abTestArn())
                && Objects.equals(name(), other.name()) && Objects.equals(statusAsString(), other.statusAsString())
                && Objects.equals(executionStatusAsString(), other.executionStatusAsString())
                && Objects.equals(createdAt(), other.createdAt());
    }

    @Override
    public final String toString() {
        return ToString.builder("CreateAbTestResponse").add("AbTestId", abTestId()).add("AbTestArn", abTestArn())
                .add("Name", name()).add("Status", statusAsString()).add("ExecutionStatus", executionStatusAsString())
                .add("CreatedAt", createdAt()).build();
    }

    /**
     * Returns empty both for an unknown field name and for a field that is unset. The status
     * fields give back their raw strings, not enums. A clazz that does not fit the field's type
     * makes the cast throw ClassCastException rather than return empty.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "abTestId":
            return Optional.ofNullable(clazz.cast(abTestId()));
        case "abTestArn":
            return Optional.ofNullable(clazz.cast(abTestArn()));
        case "name":
            return Optional.ofNullable(clazz.cast(name()));
        case "status":
            return Optional.ofNullable(clazz.cast(statusAsString()));
        case "executionStatus":
            return Optional.ofNullable(clazz.cast(executionStatusAsString()));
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

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("abTestId", AB_TEST_ID_FIELD);
        map.put("abTestArn", AB_TEST_ARN_FIELD);
        map.put("name", NAME_FIELD);
        map.put("status", STATUS_FIELD);
        map.put("executionStatus", EXECUTION_STATUS_FIELD);
        map.put("createdAt", CREATED_AT_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the untyped form SdkField expects. The cast throws if the field
     * is read from any object other than this response type.
     */
    private static <T> Function<Object, T> getter(Function<CreateAbTestResponse, T> g) {
        return obj -> g.apply((CreateAbTestResponse) obj);
    }

    /**
     * The cast requires the target to be a Builder, so fields can only be set during building,
     * never on a built response.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * A builder is mutable and carries no synchronisation. Fill it from one thread and then call
     * build.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends BedrockAgentCoreResponse.Builder, SdkPojo, CopyableBuilder<Builder, CreateAbTestResponse> {
        /**
         * <p>
         * The unique identifier of the created A/B test.
         * </p>
         * 
         * @param abTestId
         *        The unique identifier of the created A/B test.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder abTestId(String abTestId);

        /**
         * <p>
         * The Amazon Resource Name (ARN) of the created A/B test.
         * </p>
         * 
         * @param abTestArn
         *        The Amazon Resource Name (ARN) of the created A/B test.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder abTestArn(String abTestArn);

        /**
         * <p>
         * The name of the created A/B test.
         * </p>
         * 
         * @param name
         *        The name of the created A/B test.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder name(String name);

        /**
         * <p>
         * The current status of the A/B test.
         * </p>
         * 
         * @param status
         *        The current status of the A/B test.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ABTestStatus
         */
        Builder status(String status);

        /**
         * <p>
         * The current status of the A/B test.
         * </p>
         * 
         * @param status
         *        The current status of the A/B test.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ABTestStatus
         */
        Builder status(ABTestStatus status);

        /**
         * <p>
         * The current execution status of the A/B test.
         * </p>
         * 
         * @param executionStatus
         *        The current execution status of the A/B test.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ABTestExecutionStatus
         */
        Builder executionStatus(String executionStatus);

        /**
         * <p>
         * The current execution status of the A/B test.
         * </p>
         * 
         * @param executionStatus
         *        The current execution status of the A/B test.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ABTestExecutionStatus
         */
        Builder executionStatus(ABTestExecutionStatus executionStatus);

        /**
         * <p>
         * The timestamp when the A/B test was created.
         * </p>
         * 
         * @param createdAt
         *        The timestamp when the A/B test was created.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdAt(Instant createdAt);
    }

    static final class BuilderImpl extends BedrockAgentCoreResponse.BuilderImpl implements Builder {
        private String abTestId;

        private String abTestArn;

        private String name;

        private String status;

        private String executionStatus;

        private Instant createdAt;

        private BuilderImpl() {
        }

        /**
         * Copies through the raw stored strings instead of the enum getters, so status values this
         * client does not recognise survive toBuilder unchanged.
         */
        private BuilderImpl(CreateAbTestResponse model) {
            super(model);
            abTestId(model.abTestId);
            abTestArn(model.abTestArn);
            name(model.name);
            status(model.status);
            executionStatus(model.executionStatus);
            createdAt(model.createdAt);
        }

        /**
         * These bean-style getters and setters mirror the fluent methods, so bean-based tooling
         * can fill the builder as well.
         */
        public final String getAbTestId() {
            return abTestId;
        }

        public final void setAbTestId(String abTestId) {
            this.abTestId = abTestId;
        }

        @Override
        public final Builder abTestId(String abTestId) {
            this.abTestId = abTestId;
            return this;
        }

        public final String getAbTestArn() {
            return abTestArn;
        }

        public final void setAbTestArn(String abTestArn) {
            this.abTestArn = abTestArn;
        }

        @Override
        public final Builder abTestArn(String abTestArn) {
            this.abTestArn = abTestArn;
            return this;
        }

        public final String getName() {
            return name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        @Override
        public final Builder name(String name) {
            this.name = name;
            return this;
        }

        public final String getStatus() {
            return status;
        }

        /**
         * Stores the raw string as given, with no check against the known ABTestStatus values.
         */
        public final void setStatus(String status) {
            this.status = status;
        }

        @Override
        public final Builder status(String status) {
            this.status = status;
            return this;
        }

        @Override
        public final Builder status(ABTestStatus status) {
            // A null enum clears the field instead of failing. Otherwise the enum's string form is
            // stored, so both overloads leave the same raw state.
            this.status(status == null ? null : status.toString());
            return this;
        }

        public final String getExecutionStatus() {
            return executionStatus;
        }

        /**
         * Stores the raw string as given, with no check against the known ABTestExecutionStatus
         * values.
         */
        public final void setExecutionStatus(String executionStatus) {
            this.executionStatus = executionStatus;
        }

        @Override
        public final Builder executionStatus(String executionStatus) {
            this.executionStatus = executionStatus;
            return this;
        }

        @Override
        public final Builder executionStatus(ABTestExecutionStatus executionStatus) {
            // Same null handling as status: null clears the field, and anything else is stored
            // through its string form.
            this.executionStatus(executionStatus == null ? null : executionStatus.toString());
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
        public CreateAbTestResponse build() {
            // Every call makes a new, independent response from the builder's current values, so a
            // single builder can produce several responses.
            return new CreateAbTestResponse(this);
        }

        /**
         * The builder shares the response's field list and name map, so setters resolved through
         * either one land on the same members.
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
