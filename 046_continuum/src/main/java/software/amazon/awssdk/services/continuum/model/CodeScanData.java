package software.amazon.awssdk.services.continuum.model;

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
import software.amazon.awssdk.core.traits.TimestampFormatTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Complete data about a code scan including all metadata, timestamps, and failure information.
 */
public final class CodeScanData implements SdkPojo, Serializable, ToCopyableBuilder<CodeScanData.Builder, CodeScanData> {
    /**
     * Each SdkField binds a wire member name to this model's getter and the builder's setter. The
     * marshaller reads and writes through these lambdas, so renaming an accessor requires updating
     * its field here.
     */
    private static final SdkField<String> SCAN_RUN_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("scanRunId").getter(getter(CodeScanData::scanRunId))
            .setter(setter(Builder::scanRunId))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("scanRunId")
                    .build() }).build();

    /**
     * The getter uses statusAsString, not status(), so the raw service value round-trips even when
     * it is not a known ScanStatus constant.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("status").getter(getter(CodeScanData::statusAsString)).setter(setter(Builder::status))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status")
                    .build() }).build();

    private static final SdkField<String> ORIGIN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("origin").getter(getter(CodeScanData::originAsString)).setter(setter(Builder::origin))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("origin")
                    .build() }).build();

    /**
     * Timestamps are marshalled as ISO 8601 strings in the payload rather than the protocol's
     * default timestamp format.
     */
    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("createdAt").getter(getter(CodeScanData::createdAt)).setter(setter(Builder::createdAt))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601) }).build();

    private static final SdkField<Instant> COMPLETED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("completedAt").getter(getter(CodeScanData::completedAt)).setter(setter(Builder::completedAt))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("completedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601) }).build();

    private static final SdkField<String> FAILURE_MESSAGE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("failureMessage").getter(getter(CodeScanData::failureMessage)).setter(setter(Builder::failureMessage))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("failureMessage")
                    .build() }).build();

    private static final SdkField<String> FAILURE_STAGE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("failureStage").getter(getter(CodeScanData::failureStageAsString)).setter(setter(Builder::failureStage))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("failureStage")
                    .build() }).build();

    /**
     * The order of this list is the order in which fields are visited during marshalling and
     * unmarshalling. Any new field must be added both here and in memberNameToFieldInitializer.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(SCAN_RUN_ID_FIELD,
            STATUS_FIELD, ORIGIN_FIELD, CREATED_AT_FIELD, COMPLETED_AT_FIELD, FAILURE_MESSAGE_FIELD, FAILURE_STAGE_FIELD));

    /**
     * This must be declared after every *_FIELD constant, because static initializers run in
     * textual order and the map would otherwise hold nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String scanRunId;

    private final String status;

    private final String origin;

    private final Instant createdAt;

    private final Instant completedAt;

    private final String failureMessage;

    private final String failureStage;

    /**
     * Plain field copies: the built object shares the builder's String and Instant references.
     * Both types are immutable, so later builder changes cannot alter this instance.
     */
    private CodeScanData(BuilderImpl builder) {
        this.scanRunId = builder.scanRunId;
        this.status = builder.status;
        this.origin = builder.origin;
        this.createdAt = builder.createdAt;
        this.completedAt = builder.completedAt;
        this.failureMessage = builder.failureMessage;
        this.failureStage = builder.failureStage;
    }

    /**
     * <p>
     * Unique identifier for the code scan run.
     * </p>
     * 
     * @return Unique identifier for the code scan run.
     */
    public final String scanRunId() {
        return scanRunId;
    }

    /**
     * <p>
     * Current status of the code scan.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will
     * return {@link ScanStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return Current status of the code scan.
     * @see ScanStatus
     */
    public final ScanStatus status() {
        // Enum-typed views are derived on each call from the stored raw string. A null stored
        // value stays null here, and an unrecognised value maps to UNKNOWN_TO_SDK_VERSION instead
        // of failing.
        return ScanStatus.fromValue(status);
    }

    /**
     * <p>
     * Current status of the code scan.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will
     * return {@link ScanStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return Current status of the code scan.
     * @see ScanStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * <p>
     * How the scan was triggered.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #origin} will
     * return {@link ScanOrigin#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #originAsString}.
     * </p>
     * 
     * @return How the scan was triggered.
     * @see ScanOrigin
     */
    public final ScanOrigin origin() {
        return ScanOrigin.fromValue(origin);
    }

    /**
     * <p>
     * How the scan was triggered.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #origin} will
     * return {@link ScanOrigin#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #originAsString}.
     * </p>
     * 
     * @return How the scan was triggered.
     * @see ScanOrigin
     */
    public final String originAsString() {
        return origin;
    }

    /**
     * <p>
     * Timestamp when the scan was created.
     * </p>
     * 
     * @return Timestamp when the scan was created.
     */
    public final Instant createdAt() {
        return createdAt;
    }

    /**
     * <p>
     * Timestamp when the scan was completed.
     * </p>
     * 
     * @return Timestamp when the scan was completed.
     */
    public final Instant completedAt() {
        return completedAt;
    }

    /**
     * <p>
     * Failure message when status is FAILED.
     * </p>
     * 
     * @return Failure message when status is FAILED.
     */
    public final String failureMessage() {
        return failureMessage;
    }

    /**
     * <p>
     * Pipeline stage that failed when status is FAILED.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #failureStage}
     * will return {@link ScanFailureStage#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available
     * from {@link #failureStageAsString}.
     * </p>
     * 
     * @return Pipeline stage that failed when status is FAILED.
     * @see ScanFailureStage
     */
    public final ScanFailureStage failureStage() {
        return ScanFailureStage.fromValue(failureStage);
    }

    /**
     * <p>
     * Pipeline stage that failed when status is FAILED.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #failureStage}
     * will return {@link ScanFailureStage#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available
     * from {@link #failureStageAsString}.
     * </p>
     * 
     * @return Pipeline stage that failed when status is FAILED.
     * @see ScanFailureStage
     */
    public final String failureStageAsString() {
        return failureStage;
    }

    @Override
    public Builder toBuilder() {
        // The new builder starts as a copy of this instance, so edits to it never affect this
        // object.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder type so that deserializers can instantiate it directly.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Hashing uses the raw string forms of the enum members, matching equalsBySdkFields, so two
     * objects holding the same unknown enum value hash and compare equal.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;

        // Standard 31-multiplier fold, where null contributes 0. For example, with only scanRunId
        // set the result is 31^6·(31 + h), where h is the id's hash.
        hashCode = 31 * hashCode + Objects.hashCode(scanRunId());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(originAsString());
        hashCode = 31 * hashCode + Objects.hashCode(createdAt());
        hashCode = 31 * hashCode + Objects.hashCode(completedAt());
        hashCode = 31 * hashCode + Objects.hashCode(failureMessage());
        hashCode = 31 * hashCode + Objects.hashCode(failureStageAsString());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        return equalsBySdkFields(obj);
    }

    /**
     * Compares only the seven modelled fields. Because the class is final, the instanceof check
     * cannot admit a subclass with extra state.
     */
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof CodeScanData)) {
            return false;
        }
        CodeScanData other = (CodeScanData) obj;
        return Objects.equals(scanRunId(), other.scanRunId()) && Objects.equals(statusAsString(), other.statusAsString())
                && Objects.equals(originAsString(), other.originAsString()) && Objects.equals(createdAt(), other.createdAt())
                && Objects.equals(completedAt(), other.completedAt())
                && Objects.equals(failureMessage(), other.failureMessage())
                && Objects.equals(failureStageAsString(), other.failureStageAsString());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("CodeScanData").add("ScanRunId", scanRunId()).add("Status", statusAsString())
                .add("Origin", originAsString()).add("CreatedAt", createdAt()).add("CompletedAt", completedAt())
                .add("FailureMessage", failureMessage()).add("FailureStage", failureStageAsString()).build();
    }

    /**
     * Keys are wire member names, not the capitalised labels used in toString. An unknown name
     * gives an empty Optional, while a value of the wrong type makes clazz.cast throw
     * ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "scanRunId":
            // Enum members are returned in raw String form, so callers must pass String.class for
            // status, origin and failureStage.
            return Optional.ofNullable(clazz.cast(scanRunId()));
        case "status":
            return Optional.ofNullable(clazz.cast(statusAsString()));
        case "origin":
            return Optional.ofNullable(clazz.cast(originAsString()));
        case "createdAt":
            return Optional.ofNullable(clazz.cast(createdAt()));
        case "completedAt":
            return Optional.ofNullable(clazz.cast(completedAt()));
        case "failureMessage":
            return Optional.ofNullable(clazz.cast(failureMessage()));
        case "failureStage":
            return Optional.ofNullable(clazz.cast(failureStageAsString()));
        default:
            return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("scanRunId", SCAN_RUN_ID_FIELD);
        map.put("status", STATUS_FIELD);
        map.put("origin", ORIGIN_FIELD);
        map.put("createdAt", CREATED_AT_FIELD);
        map.put("completedAt", COMPLETED_AT_FIELD);
        map.put("failureMessage", FAILURE_MESSAGE_FIELD);
        map.put("failureStage", FAILURE_STAGE_FIELD);
        // Wrapped read-only because the same map instance is handed out by every object and
        // builder.
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts typed accessors to the untyped Object signatures that SdkField expects. The cast
     * fails if the function is handed anything other than this model or its Builder.
     */
    private static <T> Function<Object, T> getter(Function<CodeScanData, T> g) {
        return obj -> g.apply((CodeScanData) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, CodeScanData> {
        /**
         * <p>
         * Unique identifier for the code scan run.
         * </p>
         * 
         * @param scanRunId
         *        Unique identifier for the code scan run.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder scanRunId(String scanRunId);

        /**
         * <p>
         * Current status of the code scan.
         * </p>
         * 
         * @param status
         *        Current status of the code scan.
         * @see ScanStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ScanStatus
         */
        Builder status(String status);

        /**
         * <p>
         * Current status of the code scan.
         * </p>
         * 
         * @param status
         *        Current status of the code scan.
         * @see ScanStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ScanStatus
         */
        Builder status(ScanStatus status);

        /**
         * <p>
         * How the scan was triggered.
         * </p>
         * 
         * @param origin
         *        How the scan was triggered.
         * @see ScanOrigin
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ScanOrigin
         */
        Builder origin(String origin);

        /**
         * <p>
         * How the scan was triggered.
         * </p>
         * 
         * @param origin
         *        How the scan was triggered.
         * @see ScanOrigin
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ScanOrigin
         */
        Builder origin(ScanOrigin origin);

        /**
         * <p>
         * Timestamp when the scan was created.
         * </p>
         * 
         * @param createdAt
         *        Timestamp when the scan was created.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdAt(Instant createdAt);

        /**
         * <p>
         * Timestamp when the scan was completed.
         * </p>
         * 
         * @param completedAt
         *        Timestamp when the scan was completed.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder completedAt(Instant completedAt);

        /**
         * <p>
         * Failure message when status is FAILED.
         * </p>
         * 
         * @param failureMessage
         *        Failure message when status is FAILED.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder failureMessage(String failureMessage);

        /**
         * <p>
         * Pipeline stage that failed when status is FAILED.
         * </p>
         * 
         * @param failureStage
         *        Pipeline stage that failed when status is FAILED.
         * @see ScanFailureStage
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ScanFailureStage
         */
        Builder failureStage(String failureStage);

        /**
         * <p>
         * Pipeline stage that failed when status is FAILED.
         * </p>
         * 
         * @param failureStage
         *        Pipeline stage that failed when status is FAILED.
         * @see ScanFailureStage
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ScanFailureStage
         */
        Builder failureStage(ScanFailureStage failureStage);
    }

    /**
     * Holds both fluent (name(value)) and bean-style (getX/setX) accessors. The bean pair is used
     * by serialization frameworks and carries the same raw string values.
     */
    static final class BuilderImpl implements Builder {
        private String scanRunId;

        private String status;

        private String origin;

        private Instant createdAt;

        private Instant completedAt;

        private String failureMessage;

        private String failureStage;

        private BuilderImpl() {
        }

        /**
         * Copies raw strings through the String overloads so that unknown enum values are kept
         * unchanged when rebuilding.
         */
        private BuilderImpl(CodeScanData model) {
            scanRunId(model.scanRunId);
            status(model.status);
            origin(model.origin);
            createdAt(model.createdAt);
            completedAt(model.completedAt);
            failureMessage(model.failureMessage);
            failureStage(model.failureStage);
        }

        public final String getScanRunId() {
            return scanRunId;
        }

        public final void setScanRunId(String scanRunId) {
            this.scanRunId = scanRunId;
        }

        @Override
        public final Builder scanRunId(String scanRunId) {
            this.scanRunId = scanRunId;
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

        @Override
        public final Builder status(ScanStatus status) {
            // Stores the enum's string form, which equals the wire value, and passing null clears
            // the field.
            this.status(status == null ? null : status.toString());
            return this;
        }

        public final String getOrigin() {
            return origin;
        }

        public final void setOrigin(String origin) {
            this.origin = origin;
        }

        @Override
        public final Builder origin(String origin) {
            this.origin = origin;
            return this;
        }

        @Override
        public final Builder origin(ScanOrigin origin) {
            this.origin(origin == null ? null : origin.toString());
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

        public final Instant getCompletedAt() {
            return completedAt;
        }

        public final void setCompletedAt(Instant completedAt) {
            this.completedAt = completedAt;
        }

        @Override
        public final Builder completedAt(Instant completedAt) {
            this.completedAt = completedAt;
            return this;
        }

        public final String getFailureMessage() {
            return failureMessage;
        }

        public final void setFailureMessage(String failureMessage) {
            this.failureMessage = failureMessage;
        }

        @Override
        public final Builder failureMessage(String failureMessage) {
            this.failureMessage = failureMessage;
            return this;
        }

        public final String getFailureStage() {
            return failureStage;
        }

        public final void setFailureStage(String failureStage) {
            this.failureStage = failureStage;
        }

        @Override
        public final Builder failureStage(String failureStage) {
            this.failureStage = failureStage;
            return this;
        }

        @Override
        public final Builder failureStage(ScanFailureStage failureStage) {
            this.failureStage(failureStage == null ? null : failureStage.toString());
            return this;
        }

        @Override
        public CodeScanData build() {
            // No validation happens here: any field, including scanRunId, may be null in the built
            // object.
            return new CodeScanData(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
