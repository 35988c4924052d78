package software.amazon.awssdk.services.appconfig.model;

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
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.TimestampFormatTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * An immutable result of stopping an experiment run; every member may be null when the service
 * leaves it out, and instances come only from the builder.
 */
public final class StopExperimentRunResponse extends AppConfigResponse implements
        ToCopyableBuilder<StopExperimentRunResponse.Builder, StopExperimentRunResponse> {
    private static final SdkField<String> APPLICATION_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ApplicationId").getter(getter(StopExperimentRunResponse::applicationId))
            .setter(setter(Builder::applicationId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ApplicationId").build()).build();

    private static final SdkField<String> EXPERIMENT_DEFINITION_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ExperimentDefinitionId").getter(getter(StopExperimentRunResponse::experimentDefinitionId))
            .setter(setter(Builder::experimentDefinitionId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ExperimentDefinitionId").build())
            .build();

    private static final SdkField<Integer> RUN_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("Run").getter(getter(StopExperimentRunResponse::run)).setter(setter(Builder::run))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Run").build()).build();

    private static final SdkField<String> DESCRIPTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("Description").getter(getter(StopExperimentRunResponse::description)).setter(setter(Builder::description))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Description").build()).build();

    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("Status").getter(getter(StopExperimentRunResponse::statusAsString)).setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Status").build()).build();

    private static final SdkField<Float> EXPOSURE_PERCENTAGE_FIELD = SdkField.<Float> builder(MarshallingType.FLOAT)
            .memberName("ExposurePercentage").getter(getter(StopExperimentRunResponse::exposurePercentage))
            .setter(setter(Builder::exposurePercentage))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ExposurePercentage").build())
            .build();

    private static final SdkField<TreatmentOverrides> TREATMENT_OVERRIDES_FIELD = SdkField
            .<TreatmentOverrides> builder(MarshallingType.SDK_POJO).memberName("TreatmentOverrides")
            .getter(getter(StopExperimentRunResponse::treatmentOverrides)).setter(setter(Builder::treatmentOverrides))
            .constructor(TreatmentOverrides::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("TreatmentOverrides").build())
            .build();

    private static final SdkField<ExperimentRunResult> RESULT_FIELD = SdkField.<ExperimentRunResult> builder(MarshallingType.SDK_POJO)
            .memberName("Result").getter(getter(StopExperimentRunResponse::result)).setter(setter(Builder::result))
            .constructor(ExperimentRunResult::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Result").build()).build();

    /**
     * Timestamps on this member and the two after it are read and written as ISO 8601 text in the
     * payload rather than as epoch numbers.
     */
    private static final SdkField<Instant> STARTED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("StartedAt").getter(getter(StopExperimentRunResponse::startedAt)).setter(setter(Builder::startedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("StartedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("UpdatedAt").getter(getter(StopExperimentRunResponse::updatedAt)).setter(setter(Builder::updatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("UpdatedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    private static final SdkField<Instant> ENDED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("EndedAt").getter(getter(StopExperimentRunResponse::endedAt)).setter(setter(Builder::endedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("EndedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    private static final SdkField<ExperimentDefinitionSnapshot> EXPERIMENT_DEFINITION_SNAPSHOT_FIELD = SdkField
            .<ExperimentDefinitionSnapshot> builder(MarshallingType.SDK_POJO).memberName("ExperimentDefinitionSnapshot")
            .getter(getter(StopExperimentRunResponse::experimentDefinitionSnapshot))
            .setter(setter(Builder::experimentDefinitionSnapshot)).constructor(ExperimentDefinitionSnapshot::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ExperimentDefinitionSnapshot")
                    .build()).build();

    /**
     * The list order is the order the marshaller visits members; each entry must pair with a
     * getter and a builder setter, and a field left out here is neither read from nor written to
     * the payload.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(APPLICATION_ID_FIELD,
            EXPERIMENT_DEFINITION_ID_FIELD, RUN_FIELD, DESCRIPTION_FIELD, STATUS_FIELD, EXPOSURE_PERCENTAGE_FIELD,
            TREATMENT_OVERRIDES_FIELD, RESULT_FIELD, STARTED_AT_FIELD, UPDATED_AT_FIELD, ENDED_AT_FIELD,
            EXPERIMENT_DEFINITION_SNAPSHOT_FIELD));

    /**
     * Built after all the field constants are set, since static initialisers run top to bottom;
     * moving this line above them would store null values in the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String applicationId;

    private final String experimentDefinitionId;

    private final Integer run;

    private final String description;

    private final String status;

    private final Float exposurePercentage;

    private final TreatmentOverrides treatmentOverrides;

    private final ExperimentRunResult result;

    private final Instant startedAt;

    private final Instant updatedAt;

    private final Instant endedAt;

    private final ExperimentDefinitionSnapshot experimentDefinitionSnapshot;

    /**
     * Copies references as they stand from the builder; later changes to the builder do not affect
     * this instance since its fields are final.
     */
    private StopExperimentRunResponse(BuilderImpl builder) {
        super(builder);
        this.applicationId = builder.applicationId;
        this.experimentDefinitionId = builder.experimentDefinitionId;
        this.run = builder.run;
        this.description = builder.description;
        this.status = builder.status;
        this.exposurePercentage = builder.exposurePercentage;
        this.treatmentOverrides = builder.treatmentOverrides;
        this.result = builder.result;
        this.startedAt = builder.startedAt;
        this.updatedAt = builder.updatedAt;
        this.endedAt = builder.endedAt;
        this.experimentDefinitionSnapshot = builder.experimentDefinitionSnapshot;
    }

    /**
     * <p>
     * The application ID.
     * </p>
     * 
     * @return The application ID.
     */

    public final String applicationId() {
        return applicationId;
    }

    /**
     * <p>
     * The experiment definition ID.
     * </p>
     * 
     * @return The experiment definition ID.
     */

    public final String experimentDefinitionId() {
        return experimentDefinitionId;
    }

    /**
     * <p>
     * The experiment run number.
     * </p>
     * 
     * @return The experiment run number.
     */

    public final Integer run() {
        return run;
    }

    /**
     * <p>
     * The run description.
     * </p>
     * 
     * @return The run description.
     */

    public final String description() {
        return description;
    }

    /**
     * <p>
     * The run status.
     * </p>
     * <p>
     * {@link #status} converts the raw value with {@link ExperimentRunStatus#fromValue}. The raw value returned by the
     * service is available from {@link #statusAsString}.
     * </p>
     * 
     * @return The run status.
     * @see ExperimentRunStatus
     */

    public final ExperimentRunStatus status() {
        // The raw string is converted on every call; a value the service sends that the enum does
        // not list maps to the enum's unknown constant rather than failing, and a null raw value
        // passes through fromValue as is.
        return ExperimentRunStatus.fromValue(status);
    }

    /**
     * <p>
     * The run status.
     * </p>
     * <p>
     * {@link #status} converts the raw value with {@link ExperimentRunStatus#fromValue}. The raw value returned by the
     * service is available from {@link #statusAsString}.
     * </p>
     * 
     * @return The run status.
     * @see ExperimentRunStatus
     */

    public final String statusAsString() {
        return status;
    }

    /**
     * <p>
     * The exposure percentage of the run.
     * </p>
     * 
     * @return The exposure percentage of the run.
     */

    public final Float exposurePercentage() {
        return exposurePercentage;
    }

    /**
     * <p>
     * The treatment overrides for the experiment run.
     * </p>
     * 
     * @return The treatment overrides for the experiment run.
     */

    public final TreatmentOverrides treatmentOverrides() {
        return treatmentOverrides;
    }

    /**
     * <p>
     * The result of the experiment run.
     * </p>
     * 
     * @return The result of the experiment run.
     */

    public final ExperimentRunResult result() {
        return result;
    }

    /**
     * <p>
     * The timestamp when the run started.
     * </p>
     * 
     * @return The timestamp when the run started.
     */

    public final Instant startedAt() {
        return startedAt;
    }

    /**
     * <p>
     * The timestamp when the run was last updated.
     * </p>
     * 
     * @return The timestamp when the run was last updated.
     */

    public final Instant updatedAt() {
        return updatedAt;
    }

    /**
     * <p>
     * The timestamp when the run ended.
     * </p>
     * 
     * @return The timestamp when the run ended.
     */

    public final Instant endedAt() {
        return endedAt;
    }

    /**
     * <p>
     * The experiment definition snapshot of the run.
     * </p>
     * 
     * @return The experiment definition snapshot of the run.
     */

    public final ExperimentDefinitionSnapshot experimentDefinitionSnapshot() {
        return experimentDefinitionSnapshot;
    }

    /**
     * The returned builder starts from this instance's values, so build() without changes gives an
     * equal response.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder type, whose bean-style get/set pairs are what serialization
     * frameworks bind to.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Every field that equals compares must be mixed in here, and in the same raw form: status
     * uses statusAsString so two responses with the same unknown status string hash alike. Each
     * step is hash = 31 * hash + fieldHash, so with all fields null and a super hash of 0 the
     * result is 31 to the thirteenth power plus zeros, wrapping in int arithmetic.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(applicationId());
        hashCode = 31 * hashCode + Objects.hashCode(experimentDefinitionId());
        hashCode = 31 * hashCode + Objects.hashCode(run());
        hashCode = 31 * hashCode + Objects.hashCode(description());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(exposurePercentage());
        hashCode = 31 * hashCode + Objects.hashCode(treatmentOverrides());
        hashCode = 31 * hashCode + Objects.hashCode(result());
        hashCode = 31 * hashCode + Objects.hashCode(startedAt());
        hashCode = 31 * hashCode + Objects.hashCode(updatedAt());
        hashCode = 31 * hashCode + Objects.hashCode(endedAt());
        hashCode = 31 * hashCode + Objects.hashCode(experimentDefinitionSnapshot());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the response metadata checked by the superclass and every modelled field must match
        // for two responses to be equal.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    /**
     * Compares only the modelled members, ignoring response metadata; status is compared as the
     * raw string so unknown values are not all folded into one enum constant.
     */
    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof StopExperimentRunResponse)) {
            return false;
        }
        StopExperimentRunResponse other = (StopExperimentRunResponse) obj;
        return Objects.equals(applicationId(), other.applicationId())
                && Objects.equals(experimentDefinitionId(), other.experimentDefinitionId()) && Objects.equals(run(), other.run())
                && Objects.equals(description(), other.description()) && Objects.equals(statusAsString(), other.statusAsString())
                && Objects.equals(exposurePercentage(), other.exposurePercentage())
                && Objects.equals(treatmentOverrides(), other.treatmentOverrides()) && Objects.equals(result(), other.result())
                && Objects.equals(startedAt(), other.startedAt()) && Objects.equals(updatedAt(), other.updatedAt())
                && Objects.equals(endedAt(), other.endedAt())
                && Objects.equals(experimentDefinitionSnapshot(), other.experimentDefinitionSnapshot());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        return ToString.builder("StopExperimentRunResponse").add("ApplicationId", applicationId())
                .add("ExperimentDefinitionId", experimentDefinitionId()).add("Run", run()).add("Description", description())
                .add("Status", statusAsString()).add("ExposurePercentage", exposurePercentage())
                .add("TreatmentOverrides", treatmentOverrides()).add("Result", result()).add("StartedAt", startedAt())
                .add("UpdatedAt", updatedAt()).add("EndedAt", endedAt())
                .add("ExperimentDefinitionSnapshot", experimentDefinitionSnapshot()).build();
    }

    /**
     * Names are the wire member names, not the Java accessor names; an unrecognised name gives an
     * empty Optional, while a class that does not fit the stored value makes clazz.cast throw
     * ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "ApplicationId":
                return Optional.ofNullable(clazz.cast(applicationId()));
            case "ExperimentDefinitionId":
                return Optional.ofNullable(clazz.cast(experimentDefinitionId()));
            case "Run":
                return Optional.ofNullable(clazz.cast(run()));
            case "Description":
                return Optional.ofNullable(clazz.cast(description()));
            // Returns the raw string, so callers asking for the enum class here would get a
            // ClassCastException.
            case "Status":
                return Optional.ofNullable(clazz.cast(statusAsString()));
            case "ExposurePercentage":
                return Optional.ofNullable(clazz.cast(exposurePercentage()));
            case "TreatmentOverrides":
                return Optional.ofNullable(clazz.cast(treatmentOverrides()));
            case "Result":
                return Optional.ofNullable(clazz.cast(result()));
            case "StartedAt":
                return Optional.ofNullable(clazz.cast(startedAt()));
            case "UpdatedAt":
                return Optional.ofNullable(clazz.cast(updatedAt()));
            case "EndedAt":
                return Optional.ofNullable(clazz.cast(endedAt()));
            case "ExperimentDefinitionSnapshot":
                return Optional.ofNullable(clazz.cast(experimentDefinitionSnapshot()));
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
     * Keys must match each field's memberName exactly, as sdkFieldNameToField lookups go by that
     * name; the map is wrapped unmodifiable so the shared static instance cannot be altered by
     * callers.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("ApplicationId", APPLICATION_ID_FIELD);
        map.put("ExperimentDefinitionId", EXPERIMENT_DEFINITION_ID_FIELD);
        map.put("Run", RUN_FIELD);
        map.put("Description", DESCRIPTION_FIELD);
        map.put("Status", STATUS_FIELD);
        map.put("ExposurePercentage", EXPOSURE_PERCENTAGE_FIELD);
        map.put("TreatmentOverrides", TREATMENT_OVERRIDES_FIELD);
        map.put("Result", RESULT_FIELD);
        map.put("StartedAt", STARTED_AT_FIELD);
        map.put("UpdatedAt", UPDATED_AT_FIELD);
        map.put("EndedAt", ENDED_AT_FIELD);
        map.put("ExperimentDefinitionSnapshot", EXPERIMENT_DEFINITION_SNAPSHOT_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the untyped form SdkField expects; the cast fails if the field is
     * applied to any other object type.
     */
    private static <T> Function<Object, T> getter(Function<StopExperimentRunResponse, T> g) {
        return obj -> g.apply((StopExperimentRunResponse) obj);
    }

    /**
     * Same adaptation for builder setters; SdkField hands in the builder as Object.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Instances hold plain mutable fields with no locking, so one builder must not be shared
     * across threads while being filled.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends AppConfigResponse.Builder,
            SdkPojo, CopyableBuilder<Builder, StopExperimentRunResponse> {
        /**
         * <p>
         * The application ID.
         * </p>
         * 
         * @param applicationId
         *        The application ID.
         * @return Returns a reference to this object so that method calls can be chained together.
         */

        Builder applicationId(String applicationId);

        /**
         * <p>
         * The experiment definition ID.
         * </p>
         * 
         * @param experimentDefinitionId
         *        The experiment definition ID.
         * @return Returns a reference to this object so that method calls can be chained together.
         */

        Builder experimentDefinitionId(String experimentDefinitionId);

        /**
         * <p>
         * The experiment run number.
         * </p>
         * 
         * @param run
         *        The experiment run number.
         * @return Returns a reference to this object so that method calls can be chained together.
         */

        Builder run(Integer run);

        /**
         * <p>
         * The run description.
         * </p>
         * 
         * @param description
         *        The run description.
         * @return Returns a reference to this object so that method calls can be chained together.
         */

        Builder description(String description);

        /**
         * <p>
         * The run status.
         * </p>
         * 
         * @param status
         *        The run status.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ExperimentRunStatus
         */

        Builder status(String status);

        /**
         * <p>
         * The run status.
         * </p>
         * 
         * @param status
         *        The run status.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ExperimentRunStatus
         */

        Builder status(ExperimentRunStatus status);

        /**
         * <p>
         * The exposure percentage of the run.
         * </p>
         * 
         * @param exposurePercentage
         *        The exposure percentage of the run.
         * @return Returns a reference to this object so that method calls can be chained together.
         */

        Builder exposurePercentage(Float exposurePercentage);

        /**
         * <p>
         * The treatment overrides for the experiment run.
         * </p>
         * 
         * @param treatmentOverrides
         *        The treatment overrides for the experiment run.
         * @return Returns a reference to this object so that method calls can be chained together.
         */

        Builder treatmentOverrides(TreatmentOverrides treatmentOverrides);

        /**
         * <p>
         * The treatment overrides for the experiment run.
         * </p>
         * This is a convenience method that creates an instance of the {@link TreatmentOverrides.Builder} avoiding the
         * need to create one manually via {@link TreatmentOverrides#builder()}.
         *
         * When the {@link Consumer} completes, {@link TreatmentOverrides.Builder#build()} is called immediately and its
         * result is passed to {@link #treatmentOverrides(TreatmentOverrides)}.
         * 
         * @param treatmentOverrides
         *        a consumer that will call methods on {@link TreatmentOverrides.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #treatmentOverrides(TreatmentOverrides)
         */

        default Builder treatmentOverrides(Consumer<TreatmentOverrides.Builder> treatmentOverrides) {
            // The nested builder is built as soon as the consumer returns, replacing any earlier
            // value rather than merging with it.
            return treatmentOverrides(TreatmentOverrides.builder().applyMutation(treatmentOverrides).build());
        }

        /**
         * <p>
         * The result of the experiment run.
         * </p>
         * 
         * @param result
         *        The result of the experiment run.
         * @return Returns a reference to this object so that method calls can be chained together.
         */

        Builder result(ExperimentRunResult result);

        /**
         * <p>
         * The result of the experiment run.
         * </p>
         * This is a convenience method that creates an instance of the {@link ExperimentRunResult.Builder} avoiding the
         * need to create one manually via {@link ExperimentRunResult#builder()}.
         *
         * When the {@link Consumer} completes, {@link ExperimentRunResult.Builder#build()} is called immediately and
         * its result is passed to {@link #result(ExperimentRunResult)}.
         * 
         * @param result
         *        a consumer that will call methods on {@link ExperimentRunResult.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #result(ExperimentRunResult)
         */

        default Builder result(Consumer<ExperimentRunResult.Builder> result) {
            // The consumer starts from an empty builder, so fields set by a previous call are not
            // kept.
            return result(ExperimentRunResult.builder().applyMutation(result).build());
        }

        /**
         * <p>
         * The timestamp when the run started.
         * </p>
         * 
         * @param startedAt
         *        The timestamp when the run started.
         * @return Returns a reference to this object so that method calls can be chained together.
         */

        Builder startedAt(Instant startedAt);

        /**
         * <p>
         * The timestamp when the run was last updated.
         * </p>
         * 
         * @param updatedAt
         *        The timestamp when the run was last updated.
         * @return Returns a reference to this object so that method calls can be chained together.
         */

        Builder updatedAt(Instant updatedAt);

        /**
         * <p>
         * The timestamp when the run ended.
         * </p>
         * 
         * @param endedAt
         *        The timestamp when the run ended.
         * @return Returns a reference to this object so that method calls can be chained together.
         */

        Builder endedAt(Instant endedAt);

        /**
         * <p>
         * The experiment definition snapshot of the run.
         * </p>
         * 
         * @param experimentDefinitionSnapshot
         *        The experiment definition snapshot of the run.
         * @return Returns a reference to this object so that method calls can be chained together.
         */

        Builder experimentDefinitionSnapshot(ExperimentDefinitionSnapshot experimentDefinitionSnapshot);

        /**
         * <p>
         * The experiment definition snapshot of the run.
         * </p>
         * This is a convenience method that creates an instance of the {@link ExperimentDefinitionSnapshot.Builder}
         * avoiding the need to create one manually via {@link ExperimentDefinitionSnapshot#builder()}.
         *
         * When the {@link Consumer} completes, {@link ExperimentDefinitionSnapshot.Builder#build()} is called
         * immediately and its result is passed to {@link #experimentDefinitionSnapshot(ExperimentDefinitionSnapshot)}.
         * 
         * @param experimentDefinitionSnapshot
         *        a consumer that will call methods on {@link ExperimentDefinitionSnapshot.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #experimentDefinitionSnapshot(ExperimentDefinitionSnapshot)
         */

        default Builder experimentDefinitionSnapshot(Consumer<ExperimentDefinitionSnapshot.Builder> experimentDefinitionSnapshot) {
            // Each call builds a fresh snapshot; values from an earlier snapshot are discarded.
            return experimentDefinitionSnapshot(ExperimentDefinitionSnapshot.builder().applyMutation(experimentDefinitionSnapshot).build());
        }
    }

    /**
     * Holds each member as set, with nested members already built; build() passes it to the
     * private constructor, which is the only way a response is created.
     */
    static final class BuilderImpl extends AppConfigResponse.BuilderImpl implements
            Builder {
        private String applicationId;

        private String experimentDefinitionId;

        private Integer run;

        private String description;

        private String status;

        private Float exposurePercentage;

        private TreatmentOverrides treatmentOverrides;

        private ExperimentRunResult result;

        private Instant startedAt;

        private Instant updatedAt;

        private Instant endedAt;

        private ExperimentDefinitionSnapshot experimentDefinitionSnapshot;

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters so any handling they apply to a value applies to copied
         * values as well.
         */
        private BuilderImpl(StopExperimentRunResponse model) {
            super(model);
            applicationId(model.applicationId);
            experimentDefinitionId(model.experimentDefinitionId);
            run(model.run);
            description(model.description);
            status(model.status);
            exposurePercentage(model.exposurePercentage);
            treatmentOverrides(model.treatmentOverrides);
            result(model.result);
            startedAt(model.startedAt);
            updatedAt(model.updatedAt);
            endedAt(model.endedAt);
            experimentDefinitionSnapshot(model.experimentDefinitionSnapshot);
        }

        public final String getApplicationId() {
            return applicationId;
        }

        public final void setApplicationId(String applicationId) {
            this.applicationId = applicationId;
        }

        @Override
        public final Builder applicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public final String getExperimentDefinitionId() {
            return experimentDefinitionId;
        }

        public final void setExperimentDefinitionId(String experimentDefinitionId) {
            this.experimentDefinitionId = experimentDefinitionId;
        }

        @Override
        public final Builder experimentDefinitionId(String experimentDefinitionId) {
            this.experimentDefinitionId = experimentDefinitionId;
            return this;
        }

        public final Integer getRun() {
            return run;
        }

        public final void setRun(Integer run) {
            this.run = run;
        }

        @Override
        public final Builder run(Integer run) {
            this.run = run;
            return this;
        }

        public final String getDescription() {
            return description;
        }

        public final void setDescription(String description) {
            this.description = description;
        }

        @Override
        public final Builder description(String description) {
            this.description = description;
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
        public final Builder status(ExperimentRunStatus status) {
            // Only the enum's string form is stored, so status() and statusAsString() both derive
            // from one raw value; a null enum clears the field rather than throwing.
            this.status(status == null ? null : status.toString());
            return this;
        }

        public final Float getExposurePercentage() {
            return exposurePercentage;
        }

        public final void setExposurePercentage(Float exposurePercentage) {
            this.exposurePercentage = exposurePercentage;
        }

        @Override
        public final Builder exposurePercentage(Float exposurePercentage) {
            this.exposurePercentage = exposurePercentage;
            return this;
        }

        /**
         * Bean-style getters for nested members hand out a fresh builder, so edits to it do not
         * reach the stored object until passed back through the setter.
         */
        public final TreatmentOverrides.Builder getTreatmentOverrides() {
            return treatmentOverrides != null ? treatmentOverrides.toBuilder() : null;
        }

        /**
         * Accepts the builder implementation and builds it at once; null clears the member.
         */
        public final void setTreatmentOverrides(TreatmentOverrides.BuilderImpl treatmentOverrides) {
            this.treatmentOverrides = treatmentOverrides != null ? treatmentOverrides.build() : null;
        }

        @Override
        public final Builder treatmentOverrides(TreatmentOverrides treatmentOverrides) {
            this.treatmentOverrides = treatmentOverrides;
            return this;
        }

        /**
         * Returns a new builder copied from the stored result, or null when none is set.
         */
        public final ExperimentRunResult.Builder getResult() {
            return result != null ? result.toBuilder() : null;
        }

        /**
         * Builds the incoming builder immediately; a null argument leaves the result unset.
         */
        public final void setResult(ExperimentRunResult.BuilderImpl result) {
            this.result = result != null ? result.build() : null;
        }

        @Override
        public final Builder result(ExperimentRunResult result) {
            this.result = result;
            return this;
        }

        public final Instant getStartedAt() {
            return startedAt;
        }

        public final void setStartedAt(Instant startedAt) {
            this.startedAt = startedAt;
        }

        @Override
        public final Builder startedAt(Instant startedAt) {
            this.startedAt = startedAt;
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

        public final Instant getEndedAt() {
            return endedAt;
        }

        public final void setEndedAt(Instant endedAt) {
            this.endedAt = endedAt;
        }

        @Override
        public final Builder endedAt(Instant endedAt) {
            this.endedAt = endedAt;
            return this;
        }

        /**
         * A new builder is produced on every call; changes to it are not seen here unless set
         * back.
         */
        public final ExperimentDefinitionSnapshot.Builder getExperimentDefinitionSnapshot() {
            return experimentDefinitionSnapshot != null ? experimentDefinitionSnapshot.toBuilder() : null;
        }

        /**
         * The snapshot builder is built immediately, so later edits to that builder do not change
         * this value; null clears it.
         */
        public final void setExperimentDefinitionSnapshot(ExperimentDefinitionSnapshot.BuilderImpl experimentDefinitionSnapshot) {
            this.experimentDefinitionSnapshot = experimentDefinitionSnapshot != null ? experimentDefinitionSnapshot.build() : null;
        }

        @Override
        public final Builder experimentDefinitionSnapshot(ExperimentDefinitionSnapshot experimentDefinitionSnapshot) {
            this.experimentDefinitionSnapshot = experimentDefinitionSnapshot;
            return this;
        }

        /**
         * Every call creates a new response from the current values, so one builder can produce
         * several independent instances.
         */
        @Override
        public StopExperimentRunResponse build() {
            return new StopExperimentRunResponse(this);
        }

        /**
         * Shares the response's static field list so that unmarshalling writes through the same
         * setters the response reads from.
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
