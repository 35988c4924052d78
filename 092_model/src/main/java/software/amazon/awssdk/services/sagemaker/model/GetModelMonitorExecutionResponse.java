package software.amazon.awssdk.services.sagemaker.model;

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
 * This is an immutable response model. The class is final and all fields are final. Changes are
 * made through toBuilder() and a new build().
 */
public final class GetModelMonitorExecutionResponse extends SageMakerResponse implements
        ToCopyableBuilder<GetModelMonitorExecutionResponse.Builder, GetModelMonitorExecutionResponse> {
    /**
     * Each field binds the member name, the payload location name, a response getter and a builder
     * setter. The memberName must match the key used in SDK_NAME_TO_FIELD and getValueForField.
     */
    private static final SdkField<String> MODEL_MONITOR_CONFIG_ARN_FIELD = SdkField.<String> builder(
            MarshallingType.STRING).memberName("ModelMonitorConfigArn")
            .getter(getter(GetModelMonitorExecutionResponse::modelMonitorConfigArn))
            .setter(setter(Builder::modelMonitorConfigArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ModelMonitorConfigArn")
                    .build()).build();

    private static final SdkField<String> MODEL_MONITOR_CONFIG_NAME_FIELD = SdkField.<String> builder(
            MarshallingType.STRING).memberName("ModelMonitorConfigName")
            .getter(getter(GetModelMonitorExecutionResponse::modelMonitorConfigName))
            .setter(setter(Builder::modelMonitorConfigName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ModelMonitorConfigName")
                    .build()).build();

    /**
     * Numeric members are boxed, so null means the value was not in the response, as opposed to
     * zero.
     */
    private static final SdkField<Long> CONFIG_VERSION_FIELD = SdkField.<Long> builder(MarshallingType.LONG)
            .memberName("ConfigVersion").getter(getter(GetModelMonitorExecutionResponse::configVersion))
            .setter(setter(Builder::configVersion))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ConfigVersion").build())
            .build();

    private static final SdkField<Instant> SCHEDULED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("ScheduledAt").getter(getter(GetModelMonitorExecutionResponse::scheduledAt))
            .setter(setter(Builder::scheduledAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ScheduledAt").build())
            .build();

    private static final SdkField<Instant> STARTED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("StartedAt").getter(getter(GetModelMonitorExecutionResponse::startedAt))
            .setter(setter(Builder::startedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("StartedAt").build())
            .build();

    private static final SdkField<Instant> ENDED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("EndedAt").getter(getter(GetModelMonitorExecutionResponse::endedAt))
            .setter(setter(Builder::endedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("EndedAt").build())
            .build();

    /**
     * The getter is statusAsString, not status(), so marshalling writes the raw service string.
     * Values this SDK has no constant for survive a round trip instead of becoming
     * UNKNOWN_TO_SDK_VERSION.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("Status").getter(getter(GetModelMonitorExecutionResponse::statusAsString))
            .setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Status").build()).build();

    private static final SdkField<String> FAILURE_REASON_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("FailureReason").getter(getter(GetModelMonitorExecutionResponse::failureReason))
            .setter(setter(Builder::failureReason))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("FailureReason").build())
            .build();

    /**
     * As with Status, the raw string is marshalled so that reason codes unknown to this SDK are
     * kept unchanged.
     */
    private static final SdkField<String> REASON_CODE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ReasonCode").getter(getter(GetModelMonitorExecutionResponse::reasonCodeAsString))
            .setter(setter(Builder::reasonCode))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ReasonCode").build())
            .build();

    private static final SdkField<Long> TRACES_READ_FIELD = SdkField.<Long> builder(MarshallingType.LONG)
            .memberName("TracesRead").getter(getter(GetModelMonitorExecutionResponse::tracesRead))
            .setter(setter(Builder::tracesRead))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("TracesRead").build())
            .build();

    private static final SdkField<Long> TRACES_SAMPLED_FIELD = SdkField.<Long> builder(MarshallingType.LONG)
            .memberName("TracesSampled").getter(getter(GetModelMonitorExecutionResponse::tracesSampled))
            .setter(setter(Builder::tracesSampled))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("TracesSampled").build())
            .build();

    /**
     * ScorerCount is the only INTEGER count; the other counters are LONG. The marshalling type,
     * field type, getter and builder setter must change together.
     */
    private static final SdkField<Integer> SCORER_COUNT_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("ScorerCount").getter(getter(GetModelMonitorExecutionResponse::scorerCount))
            .setter(setter(Builder::scorerCount))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ScorerCount").build())
            .build();

    private static final SdkField<Long> SCORER_INVOCATIONS_RUN_FIELD = SdkField.<Long> builder(MarshallingType.LONG)
            .memberName("ScorerInvocationsRun").getter(getter(GetModelMonitorExecutionResponse::scorerInvocationsRun))
            .setter(setter(Builder::scorerInvocationsRun))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ScorerInvocationsRun")
                    .build()).build();

    private static final SdkField<Long> SCORER_INVOCATIONS_SUCCEEDED_FIELD = SdkField.<Long> builder(MarshallingType.LONG)
            .memberName("ScorerInvocationsSucceeded")
            .getter(getter(GetModelMonitorExecutionResponse::scorerInvocationsSucceeded))
            .setter(setter(Builder::scorerInvocationsSucceeded))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ScorerInvocationsSucceeded")
                    .build()).build();

    private static final SdkField<Long> SCORER_INVOCATIONS_FAILED_FIELD = SdkField.<Long> builder(MarshallingType.LONG)
            .memberName("ScorerInvocationsFailed")
            .getter(getter(GetModelMonitorExecutionResponse::scorerInvocationsFailed))
            .setter(setter(Builder::scorerInvocationsFailed))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ScorerInvocationsFailed")
                    .build()).build();

    /**
     * Elements are SDK_POJO values created through ModelMonitorScorerStat::builder. Each element
     * is located as "member" in the payload, and the list has no separate member location name.
     */
    private static final SdkField<List<ModelMonitorScorerStat>> PER_SCORER_FIELD = SdkField
            .<List<ModelMonitorScorerStat>> builder(MarshallingType.LIST).memberName("PerScorer")
            .getter(getter(GetModelMonitorExecutionResponse::perScorer))
            .setter(setter(Builder::perScorer))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("PerScorer").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<ModelMonitorScorerStat> builder(MarshallingType.SDK_POJO)
                                            .constructor(ModelMonitorScorerStat::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<String> EVAL_CRITERIA_VERSION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("EvalCriteriaVersion").getter(getter(GetModelMonitorExecutionResponse::evalCriteriaVersion))
            .setter(setter(Builder::evalCriteriaVersion))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("EvalCriteriaVersion")
                    .build()).build();

    /**
     * The order here is the order sdkFields() reports members in. The list is unmodifiable and
     * shared, so no instance can alter it.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(MODEL_MONITOR_CONFIG_ARN_FIELD, MODEL_MONITOR_CONFIG_NAME_FIELD,
                    CONFIG_VERSION_FIELD, SCHEDULED_AT_FIELD, STARTED_AT_FIELD, ENDED_AT_FIELD, STATUS_FIELD,
                    FAILURE_REASON_FIELD, REASON_CODE_FIELD, TRACES_READ_FIELD, TRACES_SAMPLED_FIELD, SCORER_COUNT_FIELD,
                    SCORER_INVOCATIONS_RUN_FIELD, SCORER_INVOCATIONS_SUCCEEDED_FIELD, SCORER_INVOCATIONS_FAILED_FIELD,
                    PER_SCORER_FIELD, EVAL_CRITERIA_VERSION_FIELD));

    /**
     * This must stay below every field constant. Java runs static initializers in source order, so
     * moving it above them would fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String modelMonitorConfigArn;

    private final String modelMonitorConfigName;

    private final Long configVersion;

    private final Instant scheduledAt;

    private final Instant startedAt;

    private final Instant endedAt;

    private final String status;

    private final String failureReason;

    private final String reasonCode;

    private final Long tracesRead;

    private final Long tracesSampled;

    private final Integer scorerCount;

    private final Long scorerInvocationsRun;

    private final Long scorerInvocationsSucceeded;

    private final Long scorerInvocationsFailed;

    private final List<ModelMonitorScorerStat> perScorer;

    private final String evalCriteriaVersion;

    /**
     * Values are taken as the builder holds them at build time. Later setter calls on the builder
     * assign new references and do not change this object.
     */
    private GetModelMonitorExecutionResponse(BuilderImpl builder) {
        // The superclass constructor carries the response state held by
        // SageMakerResponse.BuilderImpl.
        super(builder);
        this.modelMonitorConfigArn = builder.modelMonitorConfigArn;
        this.modelMonitorConfigName = builder.modelMonitorConfigName;
        this.configVersion = builder.configVersion;
        this.scheduledAt = builder.scheduledAt;
        this.startedAt = builder.startedAt;
        this.endedAt = builder.endedAt;
        this.status = builder.status;
        this.failureReason = builder.failureReason;
        this.reasonCode = builder.reasonCode;
        this.tracesRead = builder.tracesRead;
        this.tracesSampled = builder.tracesSampled;
        this.scorerCount = builder.scorerCount;
        this.scorerInvocationsRun = builder.scorerInvocationsRun;
        this.scorerInvocationsSucceeded = builder.scorerInvocationsSucceeded;
        this.scorerInvocationsFailed = builder.scorerInvocationsFailed;
        this.perScorer = builder.perScorer;
        this.evalCriteriaVersion = builder.evalCriteriaVersion;
    }

    /**
     * <p>
     * The Amazon Resource Name (ARN) of the model monitor configuration that scheduled this run.
     * </p>
     * 
     * @return The Amazon Resource Name (ARN) of the model monitor configuration that scheduled this run.
     */
    public final String modelMonitorConfigArn() {
        return modelMonitorConfigArn;
    }

    /**
     * <p>
     * The name of the model monitor configuration that scheduled this run.
     * </p>
     * 
     * @return The name of the model monitor configuration that scheduled this run.
     */
    public final String modelMonitorConfigName() {
        return modelMonitorConfigName;
    }

    /**
     * <p>
     * The version of the model monitor configuration that scheduled this run.
     * </p>
     * 
     * @return The version of the model monitor configuration that scheduled this run.
     */
    public final Long configVersion() {
        return configVersion;
    }

    /**
     * <p>
     * The time the run was scheduled to start.
     * </p>
     * 
     * @return The time the run was scheduled to start.
     */
    public final Instant scheduledAt() {
        return scheduledAt;
    }

    /**
     * <p>
     * The time the run began processing.
     * </p>
     * 
     * @return The time the run began processing.
     */
    public final Instant startedAt() {
        return startedAt;
    }

    /**
     * <p>
     * The time the run finished.
     * </p>
     * 
     * @return The time the run finished.
     */
    public final Instant endedAt() {
        return endedAt;
    }

    /**
     * <p>
     * The current status.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will
     * return {@link ModelMonitorExecutionStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is
     * available from {@link #statusAsString}.
     * </p>
     * 
     * @return The current status.
     * @see ModelMonitorExecutionStatus
     */
    public final ModelMonitorExecutionStatus status() {
        // The stored raw string is converted on every call, and no enum value is cached.
        return ModelMonitorExecutionStatus.fromValue(status);
    }

    /**
     * <p>
     * The current status.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will
     * return {@link ModelMonitorExecutionStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is
     * available from {@link #statusAsString}.
     * </p>
     * 
     * @return The current status.
     * @see ModelMonitorExecutionStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * <p>
     * The reason the run failed, if applicable.
     * </p>
     * 
     * @return The reason the run failed, if applicable.
     */
    public final String failureReason() {
        return failureReason;
    }

    /**
     * <p>
     * A structured reason code.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #reasonCode} will
     * return {@link ModelMonitorExecutionReasonCode#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is
     * available from {@link #reasonCodeAsString}.
     * </p>
     * 
     * @return A structured reason code.
     * @see ModelMonitorExecutionReasonCode
     */
    public final ModelMonitorExecutionReasonCode reasonCode() {
        return ModelMonitorExecutionReasonCode.fromValue(reasonCode);
    }

    /**
     * <p>
     * A structured reason code.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #reasonCode} will
     * return {@link ModelMonitorExecutionReasonCode#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is
     * available from {@link #reasonCodeAsString}.
     * </p>
     * 
     * @return A structured reason code.
     * @see ModelMonitorExecutionReasonCode
     */
    public final String reasonCodeAsString() {
        return reasonCode;
    }

    /**
     * <p>
     * The number of traces read.
     * </p>
     * 
     * @return The number of traces read.
     */
    public final Long tracesRead() {
        return tracesRead;
    }

    /**
     * <p>
     * The number of traces that were sampled.
     * </p>
     * 
     * @return The number of traces that were sampled.
     */
    public final Long tracesSampled() {
        return tracesSampled;
    }

    /**
     * <p>
     * The number of scorers.
     * </p>
     * 
     * @return The number of scorers.
     */
    public final Integer scorerCount() {
        return scorerCount;
    }

    /**
     * <p>
     * The total scorer invocations attempted.
     * </p>
     * 
     * @return The total scorer invocations attempted.
     */
    public final Long scorerInvocationsRun() {
        return scorerInvocationsRun;
    }

    /**
     * <p>
     * The number of scorer invocations that succeeded.
     * </p>
     * 
     * @return The number of scorer invocations that succeeded.
     */
    public final Long scorerInvocationsSucceeded() {
        return scorerInvocationsSucceeded;
    }

    /**
     * <p>
     * The number of scorer invocations that failed.
     * </p>
     * 
     * @return The number of scorer invocations that failed.
     */
    public final Long scorerInvocationsFailed() {
        return scorerInvocationsFailed;
    }

    /**
     * Returns true if the PerScorer property was specified by the sender (it may be empty), or false if the sender did
     * not specify the value (ie. the default constructor was invoked or the provided value was null).
     */
    public final boolean hasPerScorer() {
        // An unset list holds the auto-construct placeholder, not null. This check tells "never
        // set" apart from "set to an empty list", which an isEmpty test cannot do.
        return perScorer != null && !(perScorer instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Per-scorer statistics.
     * </p>
     * 
     * @return Per-scorer statistics.
     */
    public final List<ModelMonitorScorerStat> perScorer() {
        return perScorer;
    }

    /**
     * <p>
     * The evaluation criteria version used for this run.
     * </p>
     * 
     * @return The evaluation criteria version used for this run.
     */
    public final String evalCriteriaVersion() {
        return evalCriteriaVersion;
    }

    /**
     * This returns a new builder seeded with this object's values. Changing it does not affect
     * this instance.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * This exposes the concrete builder class for code that builds instances by reflection rather
     * than through builder().
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Member order matches equalsBySdkFields. Status and ReasonCode are hashed by raw string, so
     * distinct unknown values hash differently.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        // The superclass hash is included because equals also requires super.equals to hold.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(modelMonitorConfigArn());
        hashCode = 31 * hashCode + Objects.hashCode(modelMonitorConfigName());
        hashCode = 31 * hashCode + Objects.hashCode(configVersion());
        hashCode = 31 * hashCode + Objects.hashCode(scheduledAt());
        hashCode = 31 * hashCode + Objects.hashCode(startedAt());
        hashCode = 31 * hashCode + Objects.hashCode(endedAt());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(failureReason());
        hashCode = 31 * hashCode + Objects.hashCode(reasonCodeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(tracesRead());
        hashCode = 31 * hashCode + Objects.hashCode(tracesSampled());
        hashCode = 31 * hashCode + Objects.hashCode(scorerCount());
        hashCode = 31 * hashCode + Objects.hashCode(scorerInvocationsRun());
        hashCode = 31 * hashCode + Objects.hashCode(scorerInvocationsSucceeded());
        hashCode = 31 * hashCode + Objects.hashCode(scorerInvocationsFailed());
        // An unset list hashes as null (0), while an explicit empty list hashes as 1. This matches
        // equals, which treats the two as different.
        hashCode = 31 * hashCode + Objects.hashCode(hasPerScorer() ? perScorer() : null);
        hashCode = 31 * hashCode + Objects.hashCode(evalCriteriaVersion());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both superclass state and every modelled member must match. equalsBySdkFields alone
        // compares only the modelled members.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The class is final, so this instanceof check cannot admit a subclass and keeps equality
        // symmetric.
        if (!(obj instanceof GetModelMonitorExecutionResponse)) {
            return false;
        }
        GetModelMonitorExecutionResponse other = (GetModelMonitorExecutionResponse) obj;
        return Objects.equals(modelMonitorConfigArn(), other.modelMonitorConfigArn())
                && Objects.equals(modelMonitorConfigName(), other.modelMonitorConfigName())
                && Objects.equals(configVersion(), other.configVersion())
                && Objects.equals(scheduledAt(), other.scheduledAt()) && Objects.equals(startedAt(), other.startedAt())
                && Objects.equals(endedAt(), other.endedAt())
                && Objects.equals(statusAsString(), other.statusAsString())
                && Objects.equals(failureReason(), other.failureReason())
                && Objects.equals(reasonCodeAsString(), other.reasonCodeAsString())
                && Objects.equals(tracesRead(), other.tracesRead())
                && Objects.equals(tracesSampled(), other.tracesSampled())
                && Objects.equals(scorerCount(), other.scorerCount())
                && Objects.equals(scorerInvocationsRun(), other.scorerInvocationsRun())
                && Objects.equals(scorerInvocationsSucceeded(), other.scorerInvocationsSucceeded())
                && Objects.equals(scorerInvocationsFailed(), other.scorerInvocationsFailed())
                && hasPerScorer() == other.hasPerScorer() && Objects.equals(perScorer(), other.perScorer())
                && Objects.equals(evalCriteriaVersion(), other.evalCriteriaVersion());
    }

    /**
     * PerScorer prints as null when unset, so an unset list and an explicitly empty one print
     * differently.
     */
    @Override
    public final String toString() {
        return ToString.builder("GetModelMonitorExecutionResponse")
                .add("ModelMonitorConfigArn", modelMonitorConfigArn())
                .add("ModelMonitorConfigName", modelMonitorConfigName()).add("ConfigVersion", configVersion())
                .add("ScheduledAt", scheduledAt()).add("StartedAt", startedAt()).add("EndedAt", endedAt())
                .add("Status", statusAsString()).add("FailureReason", failureReason())
                .add("ReasonCode", reasonCodeAsString()).add("TracesRead", tracesRead())
                .add("TracesSampled", tracesSampled()).add("ScorerCount", scorerCount())
                .add("ScorerInvocationsRun", scorerInvocationsRun())
                .add("ScorerInvocationsSucceeded", scorerInvocationsSucceeded())
                .add("ScorerInvocationsFailed", scorerInvocationsFailed())
                .add("PerScorer", hasPerScorer() ? perScorer() : null).add("EvalCriteriaVersion", evalCriteriaVersion())
                .build();
    }

    /**
     * Keys are the wire member names, as in SDK_NAME_TO_FIELD. An unknown name or a null value
     * gives Optional.empty(). A clazz that does not match the stored type throws
     * ClassCastException. Status and ReasonCode hold Strings, so String.class must be asked for.
     * PerScorer is returned as stored, without the hasPerScorer filter, so it can be present when
     * never set.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "ModelMonitorConfigArn":
            return Optional.ofNullable(clazz.cast(modelMonitorConfigArn()));
        case "ModelMonitorConfigName":
            return Optional.ofNullable(clazz.cast(modelMonitorConfigName()));
        case "ConfigVersion":
            return Optional.ofNullable(clazz.cast(configVersion()));
        case "ScheduledAt":
            return Optional.ofNullable(clazz.cast(scheduledAt()));
        case "StartedAt":
            return Optional.ofNullable(clazz.cast(startedAt()));
        case "EndedAt":
            return Optional.ofNullable(clazz.cast(endedAt()));
        case "Status":
            return Optional.ofNullable(clazz.cast(statusAsString()));
        case "FailureReason":
            return Optional.ofNullable(clazz.cast(failureReason()));
        case "ReasonCode":
            return Optional.ofNullable(clazz.cast(reasonCodeAsString()));
        case "TracesRead":
            return Optional.ofNullable(clazz.cast(tracesRead()));
        case "TracesSampled":
            return Optional.ofNullable(clazz.cast(tracesSampled()));
        case "ScorerCount":
            return Optional.ofNullable(clazz.cast(scorerCount()));
        case "ScorerInvocationsRun":
            return Optional.ofNullable(clazz.cast(scorerInvocationsRun()));
        case "ScorerInvocationsSucceeded":
            return Optional.ofNullable(clazz.cast(scorerInvocationsSucceeded()));
        case "ScorerInvocationsFailed":
            return Optional.ofNullable(clazz.cast(scorerInvocationsFailed()));
        case "PerScorer":
            return Optional.ofNullable(clazz.cast(perScorer()));
        case "EvalCriteriaVersion":
            return Optional.ofNullable(clazz.cast(evalCriteriaVersion()));
        default:
            return Optional.empty();
        }
    }

    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    /**
     * Keys must equal each field's memberName and the cases in getValueForField. A key missing
     * here is invisible to name-based lookup. The result is unmodifiable and shared by all
     * instances and builders.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("ModelMonitorConfigArn", MODEL_MONITOR_CONFIG_ARN_FIELD);
        map.put("ModelMonitorConfigName", MODEL_MONITOR_CONFIG_NAME_FIELD);
        map.put("ConfigVersion", CONFIG_VERSION_FIELD);
        map.put("ScheduledAt", SCHEDULED_AT_FIELD);
        map.put("StartedAt", STARTED_AT_FIELD);
        map.put("EndedAt", ENDED_AT_FIELD);
        map.put("Status", STATUS_FIELD);
        map.put("FailureReason", FAILURE_REASON_FIELD);
        map.put("ReasonCode", REASON_CODE_FIELD);
        map.put("TracesRead", TRACES_READ_FIELD);
        map.put("TracesSampled", TRACES_SAMPLED_FIELD);
        map.put("ScorerCount", SCORER_COUNT_FIELD);
        map.put("ScorerInvocationsRun", SCORER_INVOCATIONS_RUN_FIELD);
        map.put("ScorerInvocationsSucceeded", SCORER_INVOCATIONS_SUCCEEDED_FIELD);
        map.put("ScorerInvocationsFailed", SCORER_INVOCATIONS_FAILED_FIELD);
        map.put("PerScorer", PER_SCORER_FIELD);
        map.put("EvalCriteriaVersion", EVAL_CRITERIA_VERSION_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * This adapts a typed getter to the Object-based form SdkField needs. Passing an object of
     * another class throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<GetModelMonitorExecutionResponse, T> g) {
        return obj -> g.apply((GetModelMonitorExecutionResponse) obj);
    }

    /**
     * This adapts a typed builder setter to the Object-based form SdkField needs. The target must
     * be a Builder, or the cast throws.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * The builder is mutable and not thread-safe. It should be confined to one thread until
     * build() is called.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SageMakerResponse.Builder,
            SdkPojo,
            CopyableBuilder<Builder, GetModelMonitorExecutionResponse> {
        /**
         * <p>
         * The Amazon Resource Name (ARN) of the model monitor configuration that scheduled this run.
         * </p>
         * 
         * @param modelMonitorConfigArn
         *        The Amazon Resource Name (ARN) of the model monitor configuration that scheduled this run.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder modelMonitorConfigArn(String modelMonitorConfigArn);

        /**
         * <p>
         * The name of the model monitor configuration that scheduled this run.
         * </p>
         * 
         * @param modelMonitorConfigName
         *        The name of the model monitor configuration that scheduled this run.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder modelMonitorConfigName(String modelMonitorConfigName);

        /**
         * <p>
         * The version of the model monitor configuration that scheduled this run.
         * </p>
         * 
         * @param configVersion
         *        The version of the model monitor configuration that scheduled this run.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder configVersion(Long configVersion);

        /**
         * <p>
         * The time the run was scheduled to start.
         * </p>
         * 
         * @param scheduledAt
         *        The time the run was scheduled to start.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder scheduledAt(Instant scheduledAt);

        /**
         * <p>
         * The time the run began processing.
         * </p>
         * 
         * @param startedAt
         *        The time the run began processing.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder startedAt(Instant startedAt);

        /**
         * <p>
         * The time the run finished.
         * </p>
         * 
         * @param endedAt
         *        The time the run finished.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder endedAt(Instant endedAt);

        /**
         * <p>
         * The current status.
         * </p>
         * 
         * @param status
         *        The current status.
         * @see ModelMonitorExecutionStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ModelMonitorExecutionStatus
         */
        Builder status(String status);

        /**
         * <p>
         * The current status.
         * </p>
         * 
         * @param status
         *        The current status.
         * @see ModelMonitorExecutionStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ModelMonitorExecutionStatus
         */
        Builder status(ModelMonitorExecutionStatus status);

        /**
         * <p>
         * The reason the run failed, if applicable.
         * </p>
         * 
         * @param failureReason
         *        The reason the run failed, if applicable.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder failureReason(String failureReason);

        /**
         * <p>
         * A structured reason code.
         * </p>
         * 
         * @param reasonCode
         *        A structured reason code.
         * @see ModelMonitorExecutionReasonCode
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ModelMonitorExecutionReasonCode
         */
        Builder reasonCode(String reasonCode);

        /**
         * <p>
         * A structured reason code.
         * </p>
         * 
         * @param reasonCode
         *        A structured reason code.
         * @see ModelMonitorExecutionReasonCode
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ModelMonitorExecutionReasonCode
         */
        Builder reasonCode(ModelMonitorExecutionReasonCode reasonCode);

        /**
         * <p>
         * The number of traces read.
         * </p>
         * 
         * @param tracesRead
         *        The number of traces read.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder tracesRead(Long tracesRead);

        /**
         * <p>
         * The number of traces that were sampled.
         * </p>
         * 
         * @param tracesSampled
         *        The number of traces that were sampled.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder tracesSampled(Long tracesSampled);

        /**
         * <p>
         * The number of scorers.
         * </p>
         * 
         * @param scorerCount
         *        The number of scorers.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder scorerCount(Integer scorerCount);

        /**
         * <p>
         * The total scorer invocations attempted.
         * </p>
         * 
         * @param scorerInvocationsRun
         *        The total scorer invocations attempted.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder scorerInvocationsRun(Long scorerInvocationsRun);

        /**
         * <p>
         * The number of scorer invocations that succeeded.
         * </p>
         * 
         * @param scorerInvocationsSucceeded
         *        The number of scorer invocations that succeeded.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder scorerInvocationsSucceeded(Long scorerInvocationsSucceeded);

        /**
         * <p>
         * The number of scorer invocations that failed.
         * </p>
         * 
         * @param scorerInvocationsFailed
         *        The number of scorer invocations that failed.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder scorerInvocationsFailed(Long scorerInvocationsFailed);

        /**
         * <p>
         * Per-scorer statistics.
         * </p>
         * 
         * @param perScorer
         *        Per-scorer statistics.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder perScorer(Collection<ModelMonitorScorerStat> perScorer);

        /**
         * <p>
         * Per-scorer statistics.
         * </p>
         * 
         * @param perScorer
         *        Per-scorer statistics.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder perScorer(ModelMonitorScorerStat... perScorer);

        /**
         * <p>
         * Per-scorer statistics.
         * </p>
         * This is a convenience method that creates an instance of the {@link ModelMonitorScorerStat.Builder} avoiding
         * the need to create one manually via {@link ModelMonitorScorerStat#builder()}.
         *
         * When the {@link Consumer} completes, {@link ModelMonitorScorerStat.Builder#build()} is called immediately and
         * its result is passed to {@link #perScorer(java.util.Collection<ModelMonitorScorerStat>)}.
         * 
         * @param perScorer
         *        a consumer that will call methods on {@link ModelMonitorScorerStat.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #perScorer(java.util.Collection<ModelMonitorScorerStat>)
         */
        Builder perScorer(Consumer<ModelMonitorScorerStat.Builder>... perScorer);

        /**
         * <p>
         * The evaluation criteria version used for this run.
         * </p>
         * 
         * @param evalCriteriaVersion
         *        The evaluation criteria version used for this run.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder evalCriteriaVersion(String evalCriteriaVersion);
    }

    /**
     * Bean-style get/set methods and fluent setters write the same fields, so either style can
     * populate the builder.
     */
    static final class BuilderImpl extends SageMakerResponse.BuilderImpl implements Builder {
        private String modelMonitorConfigArn;

        private String modelMonitorConfigName;

        private Long configVersion;

        private Instant scheduledAt;

        private Instant startedAt;

        private Instant endedAt;

        private String status;

        private String failureReason;

        private String reasonCode;

        private Long tracesRead;

        private Long tracesSampled;

        private Integer scorerCount;

        private Long scorerInvocationsRun;

        private Long scorerInvocationsSucceeded;

        private Long scorerInvocationsFailed;

        /**
         * The placeholder default lets hasPerScorer report false until a list is given. Replacing
         * it with null or a new empty list would make an unset list look explicitly set.
         */
        private List<ModelMonitorScorerStat> perScorer = DefaultSdkAutoConstructList.getInstance();

        private String evalCriteriaVersion;

        private BuilderImpl() {
        }

        /**
         * Values go through the fluent setters rather than direct assignment. That way perScorer
         * passes through the list copier again, and status and reasonCode take the String
         * overloads, keeping raw values.
         */
        private BuilderImpl(GetModelMonitorExecutionResponse model) {
            super(model);
            modelMonitorConfigArn(model.modelMonitorConfigArn);
            modelMonitorConfigName(model.modelMonitorConfigName);
            configVersion(model.configVersion);
            scheduledAt(model.scheduledAt);
            startedAt(model.startedAt);
            endedAt(model.endedAt);
            // model.status is a String, so this resolves to status(String) and keeps values
            // unknown to the enum.
            status(model.status);
            failureReason(model.failureReason);
            reasonCode(model.reasonCode);
            tracesRead(model.tracesRead);
            tracesSampled(model.tracesSampled);
            scorerCount(model.scorerCount);
            scorerInvocationsRun(model.scorerInvocationsRun);
            scorerInvocationsSucceeded(model.scorerInvocationsSucceeded);
            scorerInvocationsFailed(model.scorerInvocationsFailed);
            perScorer(model.perScorer);
            evalCriteriaVersion(model.evalCriteriaVersion);
        }

        public final String getModelMonitorConfigArn() {
            return modelMonitorConfigArn;
        }

        public final void setModelMonitorConfigArn(String modelMonitorConfigArn) {
            this.modelMonitorConfigArn = modelMonitorConfigArn;
        }

        @Override
        public final Builder modelMonitorConfigArn(String modelMonitorConfigArn) {
            this.modelMonitorConfigArn = modelMonitorConfigArn;
            return this;
        }

        public final String getModelMonitorConfigName() {
            return modelMonitorConfigName;
        }

        public final void setModelMonitorConfigName(String modelMonitorConfigName) {
            this.modelMonitorConfigName = modelMonitorConfigName;
        }

        @Override
        public final Builder modelMonitorConfigName(String modelMonitorConfigName) {
            this.modelMonitorConfigName = modelMonitorConfigName;
            return this;
        }

        public final Long getConfigVersion() {
            return configVersion;
        }

        public final void setConfigVersion(Long configVersion) {
            this.configVersion = configVersion;
        }

        @Override
        public final Builder configVersion(Long configVersion) {
            this.configVersion = configVersion;
            return this;
        }

        public final Instant getScheduledAt() {
            return scheduledAt;
        }

        public final void setScheduledAt(Instant scheduledAt) {
            this.scheduledAt = scheduledAt;
        }

        @Override
        public final Builder scheduledAt(Instant scheduledAt) {
            this.scheduledAt = scheduledAt;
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
        public final Builder status(ModelMonitorExecutionStatus status) {
            // The enum is stored by its string form through the String overload. A null enum
            // clears the field to null instead of throwing.
            this.status(status == null ? null : status.toString());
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

        public final String getReasonCode() {
            return reasonCode;
        }

        public final void setReasonCode(String reasonCode) {
            this.reasonCode = reasonCode;
        }

        @Override
        public final Builder reasonCode(String reasonCode) {
            this.reasonCode = reasonCode;
            return this;
        }

        @Override
        public final Builder reasonCode(ModelMonitorExecutionReasonCode reasonCode) {
            // The enum is stored by its string form, and a null argument clears the field. Both
            // overloads write the same String field.
            this.reasonCode(reasonCode == null ? null : reasonCode.toString());
            return this;
        }

        public final Long getTracesRead() {
            return tracesRead;
        }

        public final void setTracesRead(Long tracesRead) {
            this.tracesRead = tracesRead;
        }

        @Override
        public final Builder tracesRead(Long tracesRead) {
            this.tracesRead = tracesRead;
            return this;
        }

        public final Long getTracesSampled() {
            return tracesSampled;
        }

        public final void setTracesSampled(Long tracesSampled) {
            this.tracesSampled = tracesSampled;
        }

        @Override
        public final Builder tracesSampled(Long tracesSampled) {
            this.tracesSampled = tracesSampled;
            return this;
        }

        public final Integer getScorerCount() {
            return scorerCount;
        }

        public final void setScorerCount(Integer scorerCount) {
            this.scorerCount = scorerCount;
        }

        @Override
        public final Builder scorerCount(Integer scorerCount) {
            this.scorerCount = scorerCount;
            return this;
        }

        public final Long getScorerInvocationsRun() {
            return scorerInvocationsRun;
        }

        public final void setScorerInvocationsRun(Long scorerInvocationsRun) {
            this.scorerInvocationsRun = scorerInvocationsRun;
        }

        @Override
        public final Builder scorerInvocationsRun(Long scorerInvocationsRun) {
            this.scorerInvocationsRun = scorerInvocationsRun;
            return this;
        }

        public final Long getScorerInvocationsSucceeded() {
            return scorerInvocationsSucceeded;
        }

        public final void setScorerInvocationsSucceeded(Long scorerInvocationsSucceeded) {
            this.scorerInvocationsSucceeded = scorerInvocationsSucceeded;
        }

        @Override
        public final Builder scorerInvocationsSucceeded(Long scorerInvocationsSucceeded) {
            this.scorerInvocationsSucceeded = scorerInvocationsSucceeded;
            return this;
        }

        public final Long getScorerInvocationsFailed() {
            return scorerInvocationsFailed;
        }

        public final void setScorerInvocationsFailed(Long scorerInvocationsFailed) {
            this.scorerInvocationsFailed = scorerInvocationsFailed;
        }

        @Override
        public final Builder scorerInvocationsFailed(Long scorerInvocationsFailed) {
            this.scorerInvocationsFailed = scorerInvocationsFailed;
            return this;
        }

        public final List<ModelMonitorScorerStat.Builder> getPerScorer() {
            // Bean-style readers see null instead of the auto-construct placeholder, so an unset
            // list reads as absent rather than as an empty list.
            List<ModelMonitorScorerStat.Builder> result = ModelMonitorScorerStatListCopier.copyToBuilder(this.perScorer);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * This is the bean-style setter. It takes builder implementations and converts them to
         * built elements, unlike the fluent perScorer overloads, which take finished objects.
         */
        public final void setPerScorer(Collection<ModelMonitorScorerStat.BuilderImpl> perScorer) {
            this.perScorer = ModelMonitorScorerStatListCopier.copyFromBuilder(perScorer);
        }

        @Override
        public final Builder perScorer(Collection<ModelMonitorScorerStat> perScorer) {
            this.perScorer = ModelMonitorScorerStatListCopier.copy(perScorer);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder perScorer(ModelMonitorScorerStat... perScorer) {
            // Arrays.asList throws NullPointerException for a null array. A null element is passed
            // on to the list copier.
            perScorer(Arrays.asList(perScorer));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder perScorer(Consumer<ModelMonitorScorerStat.Builder>... perScorer) {
            // Each consumer gets a fresh ModelMonitorScorerStat builder and is built at once, in
            // argument order. Zero consumers pass an empty list.
            perScorer(Stream.of(perScorer)
                    .map(c -> ModelMonitorScorerStat.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        public final String getEvalCriteriaVersion() {
            return evalCriteriaVersion;
        }

        public final void setEvalCriteriaVersion(String evalCriteriaVersion) {
            this.evalCriteriaVersion = evalCriteriaVersion;
        }

        @Override
        public final Builder evalCriteriaVersion(String evalCriteriaVersion) {
            this.evalCriteriaVersion = evalCriteriaVersion;
            return this;
        }

        /**
         * Each call returns a new response from the current values. The builder stays usable
         * afterwards.
         */
        @Override
        public GetModelMonitorExecutionResponse build() {
            return new GetModelMonitorExecutionResponse(this);
        }

        /**
         * The builder shares the response's field list, so both sides marshal the same members.
         */
        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
