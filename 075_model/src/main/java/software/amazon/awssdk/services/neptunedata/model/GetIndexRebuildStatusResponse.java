package software.amazon.awssdk.services.neptunedata.model;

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
import software.amazon.awssdk.core.traits.TimestampFormatTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * <p>
 * Information about the index rebuild status.
 * </p>
 */
public final class GetIndexRebuildStatusResponse extends NeptunedataResponse implements
        ToCopyableBuilder<GetIndexRebuildStatusResponse.Builder, GetIndexRebuildStatusResponse> {
    /**
     * Each SdkField binds one wire member to its getter and builder setter. The generic
     * marshallers walk these descriptors instead of calling the accessors directly.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("status")
            .getter(getter(GetIndexRebuildStatusResponse::statusAsString))
            .setter(setter(Builder::status))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build())
            .build();

    private static final SdkField<String> SCOPE_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("scope")
            .getter(getter(GetIndexRebuildStatusResponse::scopeAsString))
            .setter(setter(Builder::scope))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("scope").build())
            .build();

    private static final SdkField<Integer> CONCURRENCY_FIELD = SdkField
            .<Integer> builder(MarshallingType.INTEGER)
            .memberName("concurrency")
            .getter(getter(GetIndexRebuildStatusResponse::concurrency))
            .setter(setter(Builder::concurrency))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("concurrency").build())
            .build();

    private static final SdkField<String> WRITE_BUFFER_SIZE_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("writeBufferSize")
            .getter(getter(GetIndexRebuildStatusResponse::writeBufferSizeAsString))
            .setter(setter(Builder::writeBufferSize))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("writeBufferSize").build())
            .build();

    /**
     * Only the three Instant members carry the ISO 8601 format trait. Dropping it would leave
     * their wire format to the protocol default.
     */
    private static final SdkField<Instant> START_TIME_FIELD = SdkField
            .<Instant> builder(MarshallingType.INSTANT)
            .memberName("startTime")
            .getter(getter(GetIndexRebuildStatusResponse::startTime))
            .setter(setter(Builder::startTime))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("startTime").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601))
            .build();

    /**
     * This is a plain integer. Nothing here limits it to the 0 to 100 range.
     */
    private static final SdkField<Integer> PROGRESS_PERCENTAGE_FIELD = SdkField
            .<Integer> builder(MarshallingType.INTEGER)
            .memberName("progressPercentage")
            .getter(getter(GetIndexRebuildStatusResponse::progressPercentage))
            .setter(setter(Builder::progressPercentage))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("progressPercentage").build())
            .build();

    private static final SdkField<Instant> ESTIMATED_END_TIME_FIELD = SdkField
            .<Instant> builder(MarshallingType.INSTANT)
            .memberName("estimatedEndTime")
            .getter(getter(GetIndexRebuildStatusResponse::estimatedEndTime))
            .setter(setter(Builder::estimatedEndTime))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("estimatedEndTime").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601))
            .build();

    private static final SdkField<Instant> END_TIME_FIELD = SdkField
            .<Instant> builder(MarshallingType.INSTANT)
            .memberName("endTime")
            .getter(getter(GetIndexRebuildStatusResponse::endTime))
            .setter(setter(Builder::endTime))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("endTime").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601))
            .build();

    private static final SdkField<String> FAILURE_REASON_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("failureReason")
            .getter(getter(GetIndexRebuildStatusResponse::failureReason))
            .setter(setter(Builder::failureReason))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("failureReason").build())
            .build();

    /**
     * The list order here is the order in which marshallers visit the members. The list is
     * unmodifiable because every instance and builder returns this same object.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(STATUS_FIELD, SCOPE_FIELD,
            CONCURRENCY_FIELD, WRITE_BUFFER_SIZE_FIELD, START_TIME_FIELD, PROGRESS_PERCENTAGE_FIELD,
            ESTIMATED_END_TIME_FIELD, END_TIME_FIELD, FAILURE_REASON_FIELD));

    /**
     * This must stay below every field constant, because static initializers run in source order
     * and the initializer reads those constants; moved above them, the map would hold nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String status;

    private final String scope;

    private final Integer concurrency;

    private final String writeBufferSize;

    private final Instant startTime;

    private final Integer progressPercentage;

    private final Instant estimatedEndTime;

    private final Instant endTime;

    private final String failureReason;

    /**
     * All members are copied by reference. Strings, Integers and Instants are immutable, so later
     * builder changes cannot reach a built response.
     */
    private GetIndexRebuildStatusResponse(BuilderImpl builder) {
        super(builder);
        this.status = builder.status;
        this.scope = builder.scope;
        this.concurrency = builder.concurrency;
        this.writeBufferSize = builder.writeBufferSize;
        this.startTime = builder.startTime;
        this.progressPercentage = builder.progressPercentage;
        this.estimatedEndTime = builder.estimatedEndTime;
        this.endTime = builder.endTime;
        this.failureReason = builder.failureReason;
    }

    /**
     * <p>
     * The current status of the index rebuild operation.
     * </p>
     * 
     * @return The current status of the index rebuild operation.
     * @see RebuildStatus
     */
    public final RebuildStatus status() {
        // The field keeps the raw wire string, and the enum is derived on each call, so a value
        // this enum does not name still survives in statusAsString().
        return RebuildStatus.fromValue(status);
    }

    /**
     * <p>
     * The current status of the index rebuild operation, as the raw string value.
     * </p>
     * 
     * @return The current status of the index rebuild operation.
     * @see RebuildStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * <p>
     * The scope of the index rebuild operation.
     * </p>
     * 
     * @return The scope of the index rebuild operation.
     * @see Scope
     */
    public final Scope scope() {
        return Scope.fromValue(scope);
    }

    /**
     * <p>
     * The scope of the index rebuild operation, as the raw string value.
     * </p>
     * 
     * @return The scope of the index rebuild operation.
     * @see Scope
     */
    public final String scopeAsString() {
        return scope;
    }

    /**
     * <p>
     * The concurrency of the index rebuild.
     * </p>
     * 
     * @return The concurrency of the index rebuild.
     */
    public final Integer concurrency() {
        return concurrency;
    }

    /**
     * <p>
     * The write buffer size of the index rebuild.
     * </p>
     * 
     * @return The write buffer size of the index rebuild.
     * @see WriteBufferSize
     */
    public final WriteBufferSize writeBufferSize() {
        return WriteBufferSize.fromValue(writeBufferSize);
    }

    /**
     * <p>
     * The write buffer size of the index rebuild, as the raw string value.
     * </p>
     * 
     * @return The write buffer size of the index rebuild.
     * @see WriteBufferSize
     */
    public final String writeBufferSizeAsString() {
        return writeBufferSize;
    }

    /**
     * <p>
     * The date and time at which the rebuild job started, in ISO 8601 format.
     * </p>
     * 
     * @return The date and time at which the rebuild job started, in ISO 8601 format.
     */
    public final Instant startTime() {
        return startTime;
    }

    /**
     * <p>
     * The percentage of the rebuild operation that is complete.
     * </p>
     * 
     * @return The percentage of the rebuild operation that is complete.
     */
    public final Integer progressPercentage() {
        return progressPercentage;
    }

    /**
     * <p>
     * The estimated time at which the rebuild job will complete, in ISO 8601 format.
     * </p>
     * 
     * @return The estimated time at which the rebuild job will complete, in ISO 8601 format.
     */
    public final Instant estimatedEndTime() {
        return estimatedEndTime;
    }

    /**
     * <p>
     * The date and time at which the rebuild job ended, in ISO 8601 format.
     * </p>
     * 
     * @return The date and time at which the rebuild job ended, in ISO 8601 format.
     */
    public final Instant endTime() {
        return endTime;
    }

    /**
     * <p>
     * A description of failure details if the operation failed.
     * </p>
     * 
     * @return A description of failure details if the operation failed.
     */
    public final String failureReason() {
        return failureReason;
    }

    @Override
    public Builder toBuilder() {
        // This returns a new builder seeded from this response. Changes to that builder never
        // alter this instance.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * The implementation class is exposed so frameworks can create and fill builders through the
     * bean-style get/set pairs below.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Each step is 31 * previous + member hash, so field order changes the result. With a
        // super hash of 0 and a null status, the value goes 1, then 31, then 961. Overflow wraps
        // silently, which is harmless for a hash.
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        // Hashing uses the same raw strings as equalsBySdkFields, which keeps equal objects at
        // equal hashes. Keep the two member lists in step when adding a field.
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(scopeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(concurrency());
        hashCode = 31 * hashCode + Objects.hashCode(writeBufferSizeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(startTime());
        hashCode = 31 * hashCode + Objects.hashCode(progressPercentage());
        hashCode = 31 * hashCode + Objects.hashCode(estimatedEndTime());
        hashCode = 31 * hashCode + Objects.hashCode(endTime());
        hashCode = 31 * hashCode + Objects.hashCode(failureReason());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the inherited part and every modelled member must match. equalsBySdkFields alone
        // skips the superclass state.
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
        // Any subclass instance would pass this check, but the class is final, so only this exact
        // type gets past it.
        if (!(obj instanceof GetIndexRebuildStatusResponse)) {
            return false;
        }
        GetIndexRebuildStatusResponse other = (GetIndexRebuildStatusResponse) obj;
        // Enum-backed members compare by their raw strings, not by the enum from status() or
        // scope(), so two responses with different unrecognized strings are not equal.
        return Objects.equals(statusAsString(), other.statusAsString())
                && Objects.equals(scopeAsString(), other.scopeAsString()) && Objects.equals(concurrency(), other.concurrency())
                && Objects.equals(writeBufferSizeAsString(), other.writeBufferSizeAsString())
                && Objects.equals(startTime(), other.startTime())
                && Objects.equals(progressPercentage(), other.progressPercentage())
                && Objects.equals(estimatedEndTime(), other.estimatedEndTime()) && Objects.equals(endTime(), other.endTime())
                && Objects.equals(failureReason(), other.failureReason());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        // The output lists raw strings for the enum-backed members, exactly as received, and
        // includes failureReason as it stands.
        return ToString.builder("GetIndexRebuildStatusResponse").add("Status", statusAsString()).add("Scope", scopeAsString())
                .add("Concurrency", concurrency()).add("WriteBufferSize", writeBufferSizeAsString())
                .add("StartTime", startTime()).add("ProgressPercentage", progressPercentage())
                .add("EstimatedEndTime", estimatedEndTime()).add("EndTime", endTime()).add("FailureReason", failureReason())
                .build();
    }

    /**
     * Enum-backed members come back as their raw String, so callers must pass String.class for
     * them. A mismatched class makes cast throw ClassCastException. A null member gives an empty
     * Optional.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "status":
            return Optional.ofNullable(clazz.cast(statusAsString()));
        case "scope":
            return Optional.ofNullable(clazz.cast(scopeAsString()));
        case "concurrency":
            return Optional.ofNullable(clazz.cast(concurrency()));
        case "writeBufferSize":
            return Optional.ofNullable(clazz.cast(writeBufferSizeAsString()));
        case "startTime":
            return Optional.ofNullable(clazz.cast(startTime()));
        case "progressPercentage":
            return Optional.ofNullable(clazz.cast(progressPercentage()));
        case "estimatedEndTime":
            return Optional.ofNullable(clazz.cast(estimatedEndTime()));
        case "endTime":
            return Optional.ofNullable(clazz.cast(endTime()));
        case "failureReason":
            return Optional.ofNullable(clazz.cast(failureReason()));
        // Names are the wire member names, matched case-sensitively. An unknown name gives empty
        // rather than throwing.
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
     * The keys must match each memberName above exactly. A typo would make lookups by name miss
     * the field without any error.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("status", STATUS_FIELD);
        map.put("scope", SCOPE_FIELD);
        map.put("concurrency", CONCURRENCY_FIELD);
        map.put("writeBufferSize", WRITE_BUFFER_SIZE_FIELD);
        map.put("startTime", START_TIME_FIELD);
        map.put("progressPercentage", PROGRESS_PERCENTAGE_FIELD);
        map.put("estimatedEndTime", ESTIMATED_END_TIME_FIELD);
        map.put("endTime", END_TIME_FIELD);
        map.put("failureReason", FAILURE_REASON_FIELD);
        // The map is shared by all instances and builders, so it is wrapped read-only.
        return Collections.unmodifiableMap(map);
    }

    /**
     * This adapts a typed getter to the untyped Function that SdkField expects. Passing any other
     * object type throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<GetIndexRebuildStatusResponse, T> g) {
        return obj -> g.apply((GetIndexRebuildStatusResponse) obj);
    }

    /**
     * The target is cast to Builder, so these setters only work on builder instances, never on a
     * built response.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * A builder holds mutable state and is not guarded. Share one across threads only with outside
     * synchronization.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends NeptunedataResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, GetIndexRebuildStatusResponse> {
        /**
         * <p>
         * The current status of the index rebuild operation.
         * </p>
         * 
         * @param status
         *        The current status of the index rebuild operation.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see RebuildStatus
         */
        Builder status(String status);

        /**
         * <p>
         * The current status of the index rebuild operation.
         * </p>
         * 
         * @param status
         *        The current status of the index rebuild operation.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see RebuildStatus
         */
        Builder status(RebuildStatus status);

        /**
         * <p>
         * The scope of the index rebuild operation.
         * </p>
         * 
         * @param scope
         *        The scope of the index rebuild operation.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see Scope
         */
        Builder scope(String scope);

        /**
         * <p>
         * The scope of the index rebuild operation.
         * </p>
         * 
         * @param scope
         *        The scope of the index rebuild operation.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see Scope
         */
        Builder scope(Scope scope);

        /**
         * <p>
         * The concurrency of the index rebuild.
         * </p>
         * 
         * @param concurrency
         *        The concurrency of the index rebuild.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder concurrency(Integer concurrency);

        /**
         * <p>
         * The write buffer size of the index rebuild.
         * </p>
         * 
         * @param writeBufferSize
         *        The write buffer size of the index rebuild.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see WriteBufferSize
         */
        Builder writeBufferSize(String writeBufferSize);

        /**
         * <p>
         * The write buffer size of the index rebuild.
         * </p>
         * 
         * @param writeBufferSize
         *        The write buffer size of the index rebuild.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see WriteBufferSize
         */
        Builder writeBufferSize(WriteBufferSize writeBufferSize);

        /**
         * <p>
         * The date and time at which the rebuild job started, in ISO 8601 format.
         * </p>
         * 
         * @param startTime
         *        The date and time at which the rebuild job started, in ISO 8601 format.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder startTime(Instant startTime);

        /**
         * <p>
         * The percentage of the rebuild operation that is complete.
         * </p>
         * 
         * @param progressPercentage
         *        The percentage of the rebuild operation that is complete.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder progressPercentage(Integer progressPercentage);

        /**
         * <p>
         * The estimated time at which the rebuild job will complete, in ISO 8601 format.
         * </p>
         * 
         * @param estimatedEndTime
         *        The estimated time at which the rebuild job will complete, in ISO 8601 format.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder estimatedEndTime(Instant estimatedEndTime);

        /**
         * <p>
         * The date and time at which the rebuild job ended, in ISO 8601 format.
         * </p>
         * 
         * @param endTime
         *        The date and time at which the rebuild job ended, in ISO 8601 format.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder endTime(Instant endTime);

        /**
         * <p>
         * A description of failure details if the operation failed.
         * </p>
         * 
         * @param failureReason
         *        A description of failure details if the operation failed.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder failureReason(String failureReason);
    }

    /**
     * Each member has a bean getter, a void bean setter and a fluent setter. All three write the
     * same field, so the last call wins.
     */
    static final class BuilderImpl extends NeptunedataResponse.BuilderImpl implements Builder {
        private String status;

        private String scope;

        private Integer concurrency;

        private String writeBufferSize;

        private Instant startTime;

        private Integer progressPercentage;

        private Instant estimatedEndTime;

        private Instant endTime;

        private String failureReason;

        private BuilderImpl() {
        }

        /**
         * super(model) runs first so the inherited response state is copied before the members.
         * The String overloads are used so raw enum strings are carried over unchanged.
         */
        private BuilderImpl(GetIndexRebuildStatusResponse model) {
            super(model);
            status(model.status);
            scope(model.scope);
            concurrency(model.concurrency);
            writeBufferSize(model.writeBufferSize);
            startTime(model.startTime);
            progressPercentage(model.progressPercentage);
            estimatedEndTime(model.estimatedEndTime);
            endTime(model.endTime);
            failureReason(model.failureReason);
        }

        public final String getStatus() {
            return status;
        }

        /**
         * This returns void, unlike the fluent status(String), so bean-based tooling can treat it
         * as a property setter.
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
        public final Builder status(RebuildStatus status) {
            // A null enum clears the field instead of throwing. Otherwise the enum's string form
            // is what gets stored and later compared.
            this.status(status == null ? null : status.toString());
            return this;
        }

        public final String getScope() {
            return scope;
        }

        public final void setScope(String scope) {
            this.scope = scope;
        }

        @Override
        public final Builder scope(String scope) {
            this.scope = scope;
            return this;
        }

        @Override
        public final Builder scope(Scope scope) {
            this.scope(scope == null ? null : scope.toString());
            return this;
        }

        public final Integer getConcurrency() {
            return concurrency;
        }

        public final void setConcurrency(Integer concurrency) {
            this.concurrency = concurrency;
        }

        @Override
        public final Builder concurrency(Integer concurrency) {
            this.concurrency = concurrency;
            return this;
        }

        public final String getWriteBufferSize() {
            return writeBufferSize;
        }

        public final void setWriteBufferSize(String writeBufferSize) {
            this.writeBufferSize = writeBufferSize;
        }

        @Override
        public final Builder writeBufferSize(String writeBufferSize) {
            this.writeBufferSize = writeBufferSize;
            return this;
        }

        @Override
        public final Builder writeBufferSize(WriteBufferSize writeBufferSize) {
            this.writeBufferSize(writeBufferSize == null ? null : writeBufferSize.toString());
            return this;
        }

        public final Instant getStartTime() {
            return startTime;
        }

        public final void setStartTime(Instant startTime) {
            this.startTime = startTime;
        }

        @Override
        public final Builder startTime(Instant startTime) {
            this.startTime = startTime;
            return this;
        }

        public final Integer getProgressPercentage() {
            return progressPercentage;
        }

        public final void setProgressPercentage(Integer progressPercentage) {
            this.progressPercentage = progressPercentage;
        }

        @Override
        public final Builder progressPercentage(Integer progressPercentage) {
            this.progressPercentage = progressPercentage;
            return this;
        }

        public final Instant getEstimatedEndTime() {
            return estimatedEndTime;
        }

        public final void setEstimatedEndTime(Instant estimatedEndTime) {
            this.estimatedEndTime = estimatedEndTime;
        }

        @Override
        public final Builder estimatedEndTime(Instant estimatedEndTime) {
            this.estimatedEndTime = estimatedEndTime;
            return this;
        }

        public final Instant getEndTime() {
            return endTime;
        }

        public final void setEndTime(Instant endTime) {
            this.endTime = endTime;
        }

        @Override
        public final Builder endTime(Instant endTime) {
            this.endTime = endTime;
            return this;
        }

        public final String getFailureReason() {
            return failureReason;
        }

        public final void setFailureReason(String failureReason) {
            this.failureReason = failureReason;
        }

        @Override
        public final Builder failureReason(String failureReason) {
            this.failureReason = failureReason;
            return this;
        }

        /**
         * Each call yields a new response from the builder's current values, so one builder can
         * produce several independent responses.
         */
        @Override
        public GetIndexRebuildStatusResponse build() {
            return new GetIndexRebuildStatusResponse(this);
        }

        /**
         * The builder returns the same shared descriptors as the built class, so field-driven
         * unmarshalling can fill it by member name.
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
