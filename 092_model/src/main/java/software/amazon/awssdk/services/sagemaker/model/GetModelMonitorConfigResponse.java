package software.amazon.awssdk.services.sagemaker.model;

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
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class GetModelMonitorConfigResponse extends SageMakerResponse implements
        ToCopyableBuilder<GetModelMonitorConfigResponse.Builder, GetModelMonitorConfigResponse> {
    /**
     * Every member is read from the response payload. locationName has to match the service's
     * member name, or the value is never filled in.
     */
    private static final SdkField<String> MODEL_MONITOR_CONFIG_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ModelMonitorConfigArn")
            .getter(getter(GetModelMonitorConfigResponse::modelMonitorConfigArn))
            .setter(setter(Builder::modelMonitorConfigArn))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ModelMonitorConfigArn").build() })
            .build();

    private static final SdkField<String> MODEL_MONITOR_CONFIG_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ModelMonitorConfigName")
            .getter(getter(GetModelMonitorConfigResponse::modelMonitorConfigName))
            .setter(setter(Builder::modelMonitorConfigName))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ModelMonitorConfigName").build() })
            .build();

    private static final SdkField<MonitoringSource> MONITORING_SOURCE_FIELD = SdkField
            .<MonitoringSource> builder(MarshallingType.SDK_POJO).memberName("MonitoringSource")
            .getter(getter(GetModelMonitorConfigResponse::monitoringSource)).setter(setter(Builder::monitoringSource))
            .constructor(MonitoringSource::builder)
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("MonitoringSource").build() })
            .build();

    private static final SdkField<EvaluationConfig> EVALUATION_CONFIG_FIELD = SdkField
            .<EvaluationConfig> builder(MarshallingType.SDK_POJO).memberName("EvaluationConfig")
            .getter(getter(GetModelMonitorConfigResponse::evaluationConfig)).setter(setter(Builder::evaluationConfig))
            .constructor(EvaluationConfig::builder)
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("EvaluationConfig").build() })
            .build();

    private static final SdkField<ModelMonitorScheduleConfig> SCHEDULE_CONFIG_FIELD = SdkField
            .<ModelMonitorScheduleConfig> builder(MarshallingType.SDK_POJO).memberName("ScheduleConfig")
            .getter(getter(GetModelMonitorConfigResponse::scheduleConfig)).setter(setter(Builder::scheduleConfig))
            .constructor(ModelMonitorScheduleConfig::builder)
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ScheduleConfig").build() })
            .build();

    /**
     * The getter is statusAsString rather than status(), so the raw service string is what gets
     * marshalled. The enum conversion never touches the wire value. Builder::status resolves to
     * the String overload here because the field type is String.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("Status").getter(getter(GetModelMonitorConfigResponse::statusAsString)).setter(setter(Builder::status))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Status").build() }).build();

    private static final SdkField<String> STATUS_REASON_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("StatusReason").getter(getter(GetModelMonitorConfigResponse::statusReason))
            .setter(setter(Builder::statusReason))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("StatusReason").build() }).build();

    /**
     * Version is marshalled as LONG, which matches the boxed Long member, so values beyond the int
     * range still fit.
     */
    private static final SdkField<Long> VERSION_FIELD = SdkField.<Long> builder(MarshallingType.LONG).memberName("Version")
            .getter(getter(GetModelMonitorConfigResponse::version)).setter(setter(Builder::version))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Version").build() }).build();

    private static final SdkField<String> ROLE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("RoleArn").getter(getter(GetModelMonitorConfigResponse::roleArn)).setter(setter(Builder::roleArn))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("RoleArn").build() }).build();

    /**
     * This is marshalled as INSTANT, so the wire timestamp is turned into a java.time.Instant on
     * the builder.
     */
    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("CreatedAt").getter(getter(GetModelMonitorConfigResponse::createdAt)).setter(setter(Builder::createdAt))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("CreatedAt").build() }).build();

    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("UpdatedAt").getter(getter(GetModelMonitorConfigResponse::updatedAt)).setter(setter(Builder::updatedAt))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("UpdatedAt").build() }).build();

    /**
     * This holds all eleven fields in declaration order. It has to stay in step with
     * SDK_NAME_TO_FIELD, getValueForField and the member list in the builder. It is unmodifiable
     * and shared by every instance and every builder.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(
            MODEL_MONITOR_CONFIG_ARN_FIELD, MODEL_MONITOR_CONFIG_NAME_FIELD, MONITORING_SOURCE_FIELD, EVALUATION_CONFIG_FIELD,
            SCHEDULE_CONFIG_FIELD, STATUS_FIELD, STATUS_REASON_FIELD, VERSION_FIELD, ROLE_ARN_FIELD, CREATED_AT_FIELD,
            UPDATED_AT_FIELD));

    /**
     * This must stay below every field constant it reads, because static initializers run in
     * textual order. Declared earlier, the map would be filled with null fields.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String modelMonitorConfigArn;

    private final String modelMonitorConfigName;

    private final MonitoringSource monitoringSource;

    private final EvaluationConfig evaluationConfig;

    private final ModelMonitorScheduleConfig scheduleConfig;

    private final String status;

    private final String statusReason;

    /**
     * This member is boxed and is null when the service omits it. Unboxing it to long without a
     * null check throws NullPointerException.
     */
    private final Long version;

    private final String roleArn;

    private final Instant createdAt;

    private final Instant updatedAt;

    /**
     * Builder values are copied by reference. Nested objects such as monitoringSource are shared
     * with the builder, not duplicated. Since the fields are final, later builder changes do not
     * reach this instance.
     */
    private GetModelMonitorConfigResponse(BuilderImpl builder) {
        super(builder);
        this.modelMonitorConfigArn = builder.modelMonitorConfigArn;
        this.modelMonitorConfigName = builder.modelMonitorConfigName;
        this.monitoringSource = builder.monitoringSource;
        this.evaluationConfig = builder.evaluationConfig;
        this.scheduleConfig = builder.scheduleConfig;
        this.status = builder.status;
        this.statusReason = builder.statusReason;
        this.version = builder.version;
        this.roleArn = builder.roleArn;
        this.createdAt = builder.createdAt;
        this.updatedAt = builder.updatedAt;
    }

    /**
     * <p>
     * The Amazon Resource Name (ARN) of the model monitor execution configuration.
     * </p>
     * 
     * @return The Amazon Resource Name (ARN) of the model monitor execution configuration.
     */
    public final String modelMonitorConfigArn() {
        return modelMonitorConfigArn;
    }

    /**
     * <p>
     * Name of the model monitor execution configuration.
     * </p>
     * 
     * @return Name of the model monitor execution configuration.
     */
    public final String modelMonitorConfigName() {
        return modelMonitorConfigName;
    }

    /**
     * <p>
     * The monitoring source data
     * </p>
     * 
     * @return The monitoring source data
     */
    public final MonitoringSource monitoringSource() {
        return monitoringSource;
    }

    /**
     * <p>
     * Configuration details about the evaluation to be done.
     * </p>
     * 
     * @return Configuration details about the evaluation to be done.
     */
    public final EvaluationConfig evaluationConfig() {
        return evaluationConfig;
    }

    /**
     * <p>
     * The schedule configuration for the monitor.
     * </p>
     * 
     * @return The schedule configuration for the monitor.
     */
    public final ModelMonitorScheduleConfig scheduleConfig() {
        return scheduleConfig;
    }

    /**
     * <p>
     * The status of the configuration's lifecycle.
     * </p>
     * <p>
     * The raw value returned by the service is available from {@link #statusAsString}.
     * </p>
     * 
     * @return The status of the configuration's lifecycle.
     * @see ModelMonitorConfigStatus
     */
    public final ModelMonitorConfigStatus status() {
        // The enum is derived from the stored string on each call. The string itself is never
        // replaced, so statusAsString, equals, hashCode and toString all see exactly what was set.
        return ModelMonitorConfigStatus.fromValue(status);
    }

    /**
     * <p>
     * The status of the configuration's lifecycle.
     * </p>
     * <p>
     * The raw value returned by the service is available from {@link #statusAsString}.
     * </p>
     * 
     * @return The status of the configuration's lifecycle.
     * @see ModelMonitorConfigStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * <p>
     * The failure reason if the status is broken.
     * </p>
     * 
     * @return The failure reason if the status is broken.
     */
    public final String statusReason() {
        return statusReason;
    }

    /**
     * <p>
     * The version of the configuration object.
     * </p>
     * 
     * @return The version of the configuration object.
     */
    public final Long version() {
        return version;
    }

    /**
     * <p>
     * The execution role arn to be assumed by the monitoring schedule and monitoring jobs.
     * </p>
     * 
     * @return The execution role arn to be assumed by the monitoring schedule and monitoring jobs.
     */
    public final String roleArn() {
        return roleArn;
    }

    /**
     * <p>
     * Timestamp when the configuration was created.
     * </p>
     * 
     * @return Timestamp when the configuration was created.
     */
    public final Instant createdAt() {
        return createdAt;
    }

    /**
     * <p>
     * Timestamp when the configuration was last updated.
     * </p>
     * 
     * @return Timestamp when the configuration was last updated.
     */
    public final Instant updatedAt() {
        return updatedAt;
    }

    @Override
    public Builder toBuilder() {
        // This returns a builder preloaded with this response's values. Changing the builder never
        // changes this instance, because its fields are final.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * This exposes the concrete class that carries the getX/setX bean pairs, as opposed to the
     * fluent Builder interface.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // This is a rolling hash. Start at 1, multiply by 31 and add the next member's hash. A
        // null member adds 0, because Objects.hashCode(null) is 0. Reordering or adding members
        // changes every resulting hash.
        int hashCode = 1;
        // The superclass hash is mixed in first, matching equals, which also requires
        // super.equals.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(modelMonitorConfigArn());
        hashCode = 31 * hashCode + Objects.hashCode(modelMonitorConfigName());
        hashCode = 31 * hashCode + Objects.hashCode(monitoringSource());
        hashCode = 31 * hashCode + Objects.hashCode(evaluationConfig());
        hashCode = 31 * hashCode + Objects.hashCode(scheduleConfig());
        // The raw string is hashed, not the enum, which keeps hashCode consistent with equals.
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(statusReason());
        hashCode = 31 * hashCode + Objects.hashCode(version());
        hashCode = 31 * hashCode + Objects.hashCode(roleArn());
        hashCode = 31 * hashCode + Objects.hashCode(createdAt());
        hashCode = 31 * hashCode + Objects.hashCode(updatedAt());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both halves must hold. equalsBySdkFields compares only the eleven modeled members and
        // ignores whatever SageMakerResponse.equals compares.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The class is final, so instanceof admits only this exact type, and the cast below cannot
        // fail.
        if (!(obj instanceof GetModelMonitorConfigResponse)) {
            return false;
        }
        GetModelMonitorConfigResponse other = (GetModelMonitorConfigResponse) obj;
        // Members are compared null-safely with Objects.equals. Two responses where a member is
        // null on both sides are equal for that member.
        return Objects.equals(modelMonitorConfigArn(), other.modelMonitorConfigArn())
                && Objects.equals(modelMonitorConfigName(), other.modelMonitorConfigName())
                && Objects.equals(monitoringSource(), other.monitoringSource())
                && Objects.equals(evaluationConfig(), other.evaluationConfig())
                && Objects.equals(scheduleConfig(), other.scheduleConfig())
                && Objects.equals(statusAsString(), other.statusAsString())
                && Objects.equals(statusReason(), other.statusReason()) && Objects.equals(version(), other.version())
                && Objects.equals(roleArn(), other.roleArn()) && Objects.equals(createdAt(), other.createdAt())
                && Objects.equals(updatedAt(), other.updatedAt());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        // Members are listed under their wire names, in the same order as SDK_FIELDS. Status
        // appears as its raw string.
        return ToString.builder("GetModelMonitorConfigResponse").add("ModelMonitorConfigArn", modelMonitorConfigArn())
                .add("ModelMonitorConfigName", modelMonitorConfigName()).add("MonitoringSource", monitoringSource())
                .add("EvaluationConfig", evaluationConfig()).add("ScheduleConfig", scheduleConfig())
                .add("Status", statusAsString()).add("StatusReason", statusReason()).add("Version", version())
                .add("RoleArn", roleArn()).add("CreatedAt", createdAt()).add("UpdatedAt", updatedAt()).build();
    }

    /**
     * An unknown field name gives an empty Optional, and so does a known member whose value is
     * null. A clazz that does not match the stored type throws ClassCastException. Status must be
     * requested as String.class because the raw string is returned. Version must be requested as
     * Long.class and the timestamps as Instant.class.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "ModelMonitorConfigArn":
            return Optional.ofNullable(clazz.cast(modelMonitorConfigArn()));
        case "ModelMonitorConfigName":
            return Optional.ofNullable(clazz.cast(modelMonitorConfigName()));
        case "MonitoringSource":
            return Optional.ofNullable(clazz.cast(monitoringSource()));
        case "EvaluationConfig":
            return Optional.ofNullable(clazz.cast(evaluationConfig()));
        case "ScheduleConfig":
            return Optional.ofNullable(clazz.cast(scheduleConfig()));
        case "Status":
            return Optional.ofNullable(clazz.cast(statusAsString()));
        case "StatusReason":
            return Optional.ofNullable(clazz.cast(statusReason()));
        case "Version":
            return Optional.ofNullable(clazz.cast(version()));
        case "RoleArn":
            return Optional.ofNullable(clazz.cast(roleArn()));
        case "CreatedAt":
            return Optional.ofNullable(clazz.cast(createdAt()));
        case "UpdatedAt":
            return Optional.ofNullable(clazz.cast(updatedAt()));
        default:
            return Optional.empty();
        }
    }

    /**
     * The same unmodifiable list is returned on every call, so callers cannot add or remove
     * fields.
     */
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    /**
     * This is the same unmodifiable map for every call and every instance. Its keys are the wire
     * member names, not the Java accessor names.
     */
    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    /**
     * Keys are the marshalled member names. A duplicate key here would silently overwrite the
     * earlier field.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("ModelMonitorConfigArn", MODEL_MONITOR_CONFIG_ARN_FIELD);
        map.put("ModelMonitorConfigName", MODEL_MONITOR_CONFIG_NAME_FIELD);
        map.put("MonitoringSource", MONITORING_SOURCE_FIELD);
        map.put("EvaluationConfig", EVALUATION_CONFIG_FIELD);
        map.put("ScheduleConfig", SCHEDULE_CONFIG_FIELD);
        map.put("Status", STATUS_FIELD);
        map.put("StatusReason", STATUS_REASON_FIELD);
        map.put("Version", VERSION_FIELD);
        map.put("RoleArn", ROLE_ARN_FIELD);
        map.put("CreatedAt", CREATED_AT_FIELD);
        map.put("UpdatedAt", UPDATED_AT_FIELD);
        // The map is wrapped as unmodifiable so the shared static instance cannot be altered after
        // class initialization.
        return Collections.unmodifiableMap(map);
    }

    /**
     * This adapts a typed accessor to the Object-based form SdkField expects. The object passed in
     * must be a GetModelMonitorConfigResponse, or the cast throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<GetModelMonitorConfigResponse, T> g) {
        return obj -> g.apply((GetModelMonitorConfigResponse) obj);
    }

    /**
     * The target handed to a field setter must be a Builder, never a built response, or the cast
     * throws ClassCastException.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * This builder is mutable and not thread safe, so one builder should not be shared across
     * threads while it is being set.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SageMakerResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, GetModelMonitorConfigResponse> {
        /**
         * <p>
         * The Amazon Resource Name (ARN) of the model monitor execution configuration.
         * </p>
         * 
         * @param modelMonitorConfigArn
         *        The Amazon Resource Name (ARN) of the model monitor execution configuration.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder modelMonitorConfigArn(String modelMonitorConfigArn);

        /**
         * <p>
         * Name of the model monitor execution configuration.
         * </p>
         * 
         * @param modelMonitorConfigName
         *        Name of the model monitor execution configuration.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder modelMonitorConfigName(String modelMonitorConfigName);

        /**
         * <p>
         * The monitoring source data
         * </p>
         * 
         * @param monitoringSource
         *        The monitoring source data
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder monitoringSource(MonitoringSource monitoringSource);

        /**
         * <p>
         * The monitoring source data
         * </p>
         * This is a convenience method that creates an instance of the {@link MonitoringSource.Builder} avoiding the
         * need to create one manually via {@link MonitoringSource#builder()}.
         *
         * When the {@link Consumer} completes, {@link MonitoringSource.Builder#build()} is called immediately and its
         * result is passed to {@link #monitoringSource(MonitoringSource)}.
         * 
         * @param monitoringSource
         *        a consumer that will call methods on {@link MonitoringSource.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #monitoringSource(MonitoringSource)
         */
        default Builder monitoringSource(Consumer<MonitoringSource.Builder> monitoringSource) {
            // A fresh MonitoringSource builder is created, so any value set earlier is replaced
            // rather than edited. The result is built as soon as the consumer returns.
            return monitoringSource(MonitoringSource.builder().applyMutation(monitoringSource).build());
        }

        /**
         * <p>
         * Configuration details about the evaluation to be done.
         * </p>
         * 
         * @param evaluationConfig
         *        Configuration details about the evaluation to be done.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder evaluationConfig(EvaluationConfig evaluationConfig);

        /**
         * <p>
         * Configuration details about the evaluation to be done.
         * </p>
         * This is a convenience method that creates an instance of the {@link EvaluationConfig.Builder} avoiding the need
         * to create one manually via {@link EvaluationConfig#builder()}.
         *
         * When the {@link Consumer} completes, {@link EvaluationConfig.Builder#build()} is called immediately and its
         * result is passed to {@link #evaluationConfig(EvaluationConfig)}.
         * 
         * @param evaluationConfig
         *        a consumer that will call methods on {@link EvaluationConfig.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #evaluationConfig(EvaluationConfig)
         */
        default Builder evaluationConfig(Consumer<EvaluationConfig.Builder> evaluationConfig) {
            // This starts from an empty EvaluationConfig builder. A previously set
            // evaluationConfig is discarded, not merged.
            return evaluationConfig(EvaluationConfig.builder().applyMutation(evaluationConfig).build());
        }

        /**
         * <p>
         * The schedule configuration for the monitor.
         * </p>
         * 
         * @param scheduleConfig
         *        The schedule configuration for the monitor.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder scheduleConfig(ModelMonitorScheduleConfig scheduleConfig);

        /**
         * <p>
         * The schedule configuration for the monitor.
         * </p>
         * This is a convenience method that creates an instance of the {@link ModelMonitorScheduleConfig.Builder}
         * avoiding the need to create one manually via {@link ModelMonitorScheduleConfig#builder()}.
         *
         * When the {@link Consumer} completes, {@link ModelMonitorScheduleConfig.Builder#build()} is called immediately
         * and its result is passed to {@link #scheduleConfig(ModelMonitorScheduleConfig)}.
         * 
         * @param scheduleConfig
         *        a consumer that will call methods on {@link ModelMonitorScheduleConfig.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #scheduleConfig(ModelMonitorScheduleConfig)
         */
        default Builder scheduleConfig(Consumer<ModelMonitorScheduleConfig.Builder> scheduleConfig) {
            // This starts from an empty ModelMonitorScheduleConfig builder, which replaces any
            // earlier scheduleConfig.
            return scheduleConfig(ModelMonitorScheduleConfig.builder().applyMutation(scheduleConfig).build());
        }

        /**
         * <p>
         * The status of the configuration's lifecycle.
         * </p>
         * 
         * @param status
         *        The status of the configuration's lifecycle.
         * @see ModelMonitorConfigStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ModelMonitorConfigStatus
         */
        Builder status(String status);

        /**
         * <p>
         * The status of the configuration's lifecycle.
         * </p>
         * 
         * @param status
         *        The status of the configuration's lifecycle.
         * @see ModelMonitorConfigStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ModelMonitorConfigStatus
         */
        Builder status(ModelMonitorConfigStatus status);

        /**
         * <p>
         * The failure reason if the status is broken.
         * </p>
         * 
         * @param statusReason
         *        The failure reason if the status is broken.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder statusReason(String statusReason);

        /**
         * <p>
         * The version of the configuration object.
         * </p>
         * 
         * @param version
         *        The version of the configuration object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder version(Long version);

        /**
         * <p>
         * The execution role arn to be assumed by the monitoring schedule and monitoring jobs.
         * </p>
         * 
         * @param roleArn
         *        The execution role arn to be assumed by the monitoring schedule and monitoring jobs.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder roleArn(String roleArn);

        /**
         * <p>
         * Timestamp when the configuration was created.
         * </p>
         * 
         * @param createdAt
         *        Timestamp when the configuration was created.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdAt(Instant createdAt);

        /**
         * <p>
         * Timestamp when the configuration was last updated.
         * </p>
         * 
         * @param updatedAt
         *        Timestamp when the configuration was last updated.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updatedAt(Instant updatedAt);
    }

    /**
     * The plain fields mirror the response members one to one. Each has a bean getter and setter,
     * plus a fluent setter from the Builder interface.
     */
    static final class BuilderImpl extends SageMakerResponse.BuilderImpl implements Builder {
        private String modelMonitorConfigArn;

        private String modelMonitorConfigName;

        private MonitoringSource monitoringSource;

        private EvaluationConfig evaluationConfig;

        private ModelMonitorScheduleConfig scheduleConfig;

        private String status;

        private String statusReason;

        private Long version;

        private String roleArn;

        private Instant createdAt;

        private Instant updatedAt;

        /**
         * A new builder starts with every member null. A response built from it has null for every
         * accessor.
         */
        private BuilderImpl() {
        }

        /**
         * super(model) runs first so inherited state is copied before the members. Each member is
         * then reapplied through its fluent setter.
         */
        private BuilderImpl(GetModelMonitorConfigResponse model) {
            super(model);
            modelMonitorConfigArn(model.modelMonitorConfigArn);
            modelMonitorConfigName(model.modelMonitorConfigName);
            monitoringSource(model.monitoringSource);
            evaluationConfig(model.evaluationConfig);
            scheduleConfig(model.scheduleConfig);
            status(model.status);
            statusReason(model.statusReason);
            version(model.version);
            roleArn(model.roleArn);
            createdAt(model.createdAt);
            updatedAt(model.updatedAt);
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

        /**
         * This returns a builder derived from the stored object, or null if none is set. Edits to
         * that builder are not written back unless it is passed to setMonitoringSource.
         */
        public final MonitoringSource.Builder getMonitoringSource() {
            return monitoringSource != null ? monitoringSource.toBuilder() : null;
        }

        /**
         * The builder is built immediately, so later edits to the argument do not affect this
         * value. Null clears the member.
         */
        public final void setMonitoringSource(MonitoringSource.BuilderImpl monitoringSource) {
            this.monitoringSource = monitoringSource != null ? monitoringSource.build() : null;
        }

        @Override
        public final Builder monitoringSource(MonitoringSource monitoringSource) {
            this.monitoringSource = monitoringSource;
            return this;
        }

        public final EvaluationConfig.Builder getEvaluationConfig() {
            return evaluationConfig != null ? evaluationConfig.toBuilder() : null;
        }

        /**
         * Null clears the member. Otherwise the builder is built at once and only the result is
         * kept.
         */
        public final void setEvaluationConfig(EvaluationConfig.BuilderImpl evaluationConfig) {
            this.evaluationConfig = evaluationConfig != null ? evaluationConfig.build() : null;
        }

        @Override
        public final Builder evaluationConfig(EvaluationConfig evaluationConfig) {
            this.evaluationConfig = evaluationConfig;
            return this;
        }

        public final ModelMonitorScheduleConfig.Builder getScheduleConfig() {
            return scheduleConfig != null ? scheduleConfig.toBuilder() : null;
        }

        /**
         * Null clears the member. A non-null builder is built here, and only the built value is
         * stored.
         */
        public final void setScheduleConfig(ModelMonitorScheduleConfig.BuilderImpl scheduleConfig) {
            this.scheduleConfig = scheduleConfig != null ? scheduleConfig.build() : null;
        }

        @Override
        public final Builder scheduleConfig(ModelMonitorScheduleConfig scheduleConfig) {
            this.scheduleConfig = scheduleConfig;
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
        public final Builder status(ModelMonitorConfigStatus status) {
            // The enum is stored through its toString form, so both status overloads leave the
            // same raw string in the builder. Null clears the status.
            this.status(status == null ? null : status.toString());
            return this;
        }

        public final String getStatusReason() {
            return statusReason;
        }

        public final void setStatusReason(String statusReason) {
            this.statusReason = statusReason;
        }

        @Override
        public final Builder statusReason(String statusReason) {
            this.statusReason = statusReason;
            return this;
        }

        public final Long getVersion() {
            return version;
        }

        public final void setVersion(Long version) {
            this.version = version;
        }

        @Override
        public final Builder version(Long version) {
            this.version = version;
            return this;
        }

        public final String getRoleArn() {
            return roleArn;
        }

        public final void setRoleArn(String roleArn) {
            this.roleArn = roleArn;
        }

        @Override
        public final Builder roleArn(String roleArn) {
            this.roleArn = roleArn;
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
         * Each call creates a new response from the current builder values, so one builder can
         * produce several responses. Nested objects are shared among them.
         */
        @Override
        public GetModelMonitorConfigResponse build() {
            return new GetModelMonitorConfigResponse(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        /**
         * This shares the response's static map, so lookups by member name agree between builder
         * and response.
         */
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
