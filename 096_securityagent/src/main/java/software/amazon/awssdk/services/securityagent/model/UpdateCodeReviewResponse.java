package software.amazon.awssdk.services.securityagent.model;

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
 * Immutable result of an update call on a code review. Every field is final and is null when the
 * payload left it out. Each member appears in four places that must agree: its SdkField constant,
 * SDK_FIELDS, the name map and getValueForField.
 */
public final class UpdateCodeReviewResponse extends SecurityAgentResponse implements
        ToCopyableBuilder<UpdateCodeReviewResponse.Builder, UpdateCodeReviewResponse> {
    private static final SdkField<String> CODE_REVIEW_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("codeReviewId").getter(getter(UpdateCodeReviewResponse::codeReviewId))
            .setter(setter(Builder::codeReviewId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("codeReviewId").build()).build();

    private static final SdkField<String> TITLE_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("title")
            .getter(getter(UpdateCodeReviewResponse::title)).setter(setter(Builder::title))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("title").build()).build();

    /**
     * Timestamps are carried as ISO 8601 text in the payload, not as epoch numbers. The format
     * trait tells the protocol layer which form to read and write.
     */
    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("createdAt").getter(getter(UpdateCodeReviewResponse::createdAt)).setter(setter(Builder::createdAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("updatedAt").getter(getter(UpdateCodeReviewResponse::updatedAt)).setter(setter(Builder::updatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * The constructor hook lets the unmarshaller create an Assets builder, fill it from the nested
     * object and then build it. Without it a nested SDK_POJO member could not be populated.
     */
    private static final SdkField<Assets> ASSETS_FIELD = SdkField.<Assets> builder(MarshallingType.SDK_POJO)
            .memberName("assets").getter(getter(UpdateCodeReviewResponse::assets)).setter(setter(Builder::assets))
            .constructor(Assets::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("assets").build()).build();

    private static final SdkField<String> SERVICE_ROLE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("serviceRole").getter(getter(UpdateCodeReviewResponse::serviceRole)).setter(setter(Builder::serviceRole))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("serviceRole").build()).build();

    private static final SdkField<CloudWatchLog> LOG_CONFIG_FIELD = SdkField
            .<CloudWatchLog> builder(MarshallingType.SDK_POJO).memberName("logConfig")
            .getter(getter(UpdateCodeReviewResponse::logConfig)).setter(setter(Builder::logConfig))
            .constructor(CloudWatchLog::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("logConfig").build()).build();

    private static final SdkField<String> AGENT_SPACE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("agentSpaceId").getter(getter(UpdateCodeReviewResponse::agentSpaceId)).setter(setter(Builder::agentSpaceId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("agentSpaceId").build()).build();

    /**
     * The getter is the AsString form and the setter resolves to the String overload. A value this
     * SDK has no constant for therefore passes through unmarshalling and marshalling unchanged,
     * instead of collapsing to UNKNOWN_TO_SDK_VERSION.
     */
    private static final SdkField<String> CODE_REMEDIATION_STRATEGY_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("codeRemediationStrategy").getter(getter(UpdateCodeReviewResponse::codeRemediationStrategyAsString))
            .setter(setter(Builder::codeRemediationStrategy))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("codeRemediationStrategy").build())
            .build();

    /**
     * Same raw-String pairing as codeRemediationStrategy, so unrecognised modes survive a round
     * trip.
     */
    private static final SdkField<String> VALIDATION_MODE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("validationMode").getter(getter(UpdateCodeReviewResponse::validationModeAsString))
            .setter(setter(Builder::validationMode))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("validationMode").build()).build();

    /**
     * The value is a boxed Double, so an absent value stays null and is distinct from 0.0.
     */
    private static final SdkField<Double> MAX_TASK_HOURS_FIELD = SdkField.<Double> builder(MarshallingType.DOUBLE)
            .memberName("maxTaskHours").getter(getter(UpdateCodeReviewResponse::maxTaskHours)).setter(setter(Builder::maxTaskHours))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("maxTaskHours").build()).build();

    private static final SdkField<ReportDestination> REPORT_DESTINATION_FIELD = SdkField
            .<ReportDestination> builder(MarshallingType.SDK_POJO).memberName("reportDestination")
            .getter(getter(UpdateCodeReviewResponse::reportDestination)).setter(setter(Builder::reportDestination))
            .constructor(ReportDestination::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("reportDestination").build())
            .build();

    private static final SdkField<ReportFilters> REPORT_FILTERS_FIELD = SdkField
            .<ReportFilters> builder(MarshallingType.SDK_POJO).memberName("reportFilters")
            .getter(getter(UpdateCodeReviewResponse::reportFilters)).setter(setter(Builder::reportFilters))
            .constructor(ReportFilters::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("reportFilters").build()).build();

    /**
     * This is the single ordered list that generic marshalling walks, so a member missing here is
     * neither read nor written. The list is unmodifiable because every instance and builder hands
     * out this same object.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(CODE_REVIEW_ID_FIELD, TITLE_FIELD, CREATED_AT_FIELD, UPDATED_AT_FIELD,
                    ASSETS_FIELD, SERVICE_ROLE_FIELD, LOG_CONFIG_FIELD, AGENT_SPACE_ID_FIELD, CODE_REMEDIATION_STRATEGY_FIELD,
                    VALIDATION_MODE_FIELD, MAX_TASK_HOURS_FIELD, REPORT_DESTINATION_FIELD, REPORT_FILTERS_FIELD));

    /**
     * This must stay below every *_FIELD constant. Java runs static initializers in textual order,
     * so moving it higher would fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String codeReviewId;

    private final String title;

    private final Instant createdAt;

    private final Instant updatedAt;

    private final Assets assets;

    private final String serviceRole;

    private final CloudWatchLog logConfig;

    private final String agentSpaceId;

    private final String codeRemediationStrategy;

    private final String validationMode;

    private final Double maxTaskHours;

    private final ReportDestination reportDestination;

    private final ReportFilters reportFilters;

    /**
     * Copies references from the builder as they are. Later changes to the builder do not reach
     * this instance, but nested objects are the same objects the builder held.
     */
    private UpdateCodeReviewResponse(BuilderImpl builder) {
        super(builder);
        this.codeReviewId = builder.codeReviewId;
        this.title = builder.title;
        this.createdAt = builder.createdAt;
        this.updatedAt = builder.updatedAt;
        this.assets = builder.assets;
        this.serviceRole = builder.serviceRole;
        this.logConfig = builder.logConfig;
        this.agentSpaceId = builder.agentSpaceId;
        this.codeRemediationStrategy = builder.codeRemediationStrategy;
        this.validationMode = builder.validationMode;
        this.maxTaskHours = builder.maxTaskHours;
        this.reportDestination = builder.reportDestination;
        this.reportFilters = builder.reportFilters;
    }

    /**
     * <p>
     * The unique identifier of the code review.
     * </p>
     * 
     * @return The unique identifier of the code review.
     */
    public final String codeReviewId() {
        return codeReviewId;
    }

    /**
     * <p>
     * The title of the code review.
     * </p>
     * 
     * @return The title of the code review.
     */
    public final String title() {
        return title;
    }

    /**
     * <p>
     * The timestamp when the code review was created.
     * </p>
     * 
     * @return The timestamp when the code review was created.
     */
    public final Instant createdAt() {
        return createdAt;
    }

    /**
     * <p>
     * The timestamp when the code review was last updated.
     * </p>
     * 
     * @return The timestamp when the code review was last updated.
     */
    public final Instant updatedAt() {
        return updatedAt;
    }

    /**
     * <p>
     * The assets to be reviewed.
     * </p>
     * 
     * @return The assets to be reviewed.
     */
    public final Assets assets() {
        return assets;
    }

    /**
     * <p>
     * The service role ARN used for the code review.
     * </p>
     * 
     * @return The service role ARN used for the code review.
     */
    public final String serviceRole() {
        return serviceRole;
    }

    /**
     * <p>
     * The CloudWatch logging configuration for the code review.
     * </p>
     * 
     * @return The CloudWatch logging configuration for the code review.
     */
    public final CloudWatchLog logConfig() {
        return logConfig;
    }

    /**
     * <p>
     * The unique identifier of the agent space.
     * </p>
     * 
     * @return The unique identifier of the agent space.
     */
    public final String agentSpaceId() {
        return agentSpaceId;
    }

    /**
     * <p>
     * The code remediation strategy for the code review.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version,
     * {@link #codeRemediationStrategy} will return
     * {@link CodeRemediationStrategy#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #codeRemediationStrategyAsString}.
     * </p>
     * 
     * @return The code remediation strategy for the code review.
     * @see CodeRemediationStrategy
     */
    public final CodeRemediationStrategy codeRemediationStrategy() {
        // The stored raw string is converted on every call. The constant returned for a value this
        // SDK does not know is described in the comment above.
        return CodeRemediationStrategy.fromValue(codeRemediationStrategy);
    }

    /**
     * <p>
     * The code remediation strategy for the code review.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version,
     * {@link #codeRemediationStrategy} will return
     * {@link CodeRemediationStrategy#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #codeRemediationStrategyAsString}.
     * </p>
     * 
     * @return The code remediation strategy for the code review.
     * @see CodeRemediationStrategy
     */
    public final String codeRemediationStrategyAsString() {
        return codeRemediationStrategy;
    }

    /**
     * <p>
     * The validation mode for the code review.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #validationMode}
     * will return {@link ValidationMode#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #validationModeAsString}.
     * </p>
     * 
     * @return The validation mode for the code review.
     * @see ValidationMode
     */
    public final ValidationMode validationMode() {
        return ValidationMode.fromValue(validationMode);
    }

    /**
     * <p>
     * The validation mode for the code review.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #validationMode}
     * will return {@link ValidationMode#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #validationModeAsString}.
     * </p>
     * 
     * @return The validation mode for the code review.
     * @see ValidationMode
     */
    public final String validationModeAsString() {
        return validationMode;
    }

    /**
     * <p>
     * The maximum number of hours to spend on the code review task.
     * </p>
     * 
     * @return The maximum number of hours to spend on the code review task.
     */
    public final Double maxTaskHours() {
        return maxTaskHours;
    }

    /**
     * <p>
     * The destination for the code review report.
     * </p>
     * 
     * @return The destination for the code review report.
     */
    public final ReportDestination reportDestination() {
        return reportDestination;
    }

    /**
     * <p>
     * The filters to apply to the code review report.
     * </p>
     * 
     * @return The filters to apply to the code review report.
     */
    public final ReportFilters reportFilters() {
        return reportFilters;
    }

    /**
     * Returns a builder already holding every field of this instance, including unrecognised enum
     * strings. That allows a copy with a few fields changed.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    /**
     * Every field starts as null.
     */
    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Returns the concrete builder class, whose bean-style get/set pairs are what field-by-field
     * population works through.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Includes the superclass hash, then folds in each field with the usual 31 multiplier, letting
     * int overflow wrap. With every field null and a superclass hash S the result is (31 + S) *
     * 31^13, wrapped to 32 bits. Enum members are hashed by raw string so unknown values still
     * tell instances apart.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(codeReviewId());
        hashCode = 31 * hashCode + Objects.hashCode(title());
        hashCode = 31 * hashCode + Objects.hashCode(createdAt());
        hashCode = 31 * hashCode + Objects.hashCode(updatedAt());
        hashCode = 31 * hashCode + Objects.hashCode(assets());
        hashCode = 31 * hashCode + Objects.hashCode(serviceRole());
        hashCode = 31 * hashCode + Objects.hashCode(logConfig());
        hashCode = 31 * hashCode + Objects.hashCode(agentSpaceId());
        hashCode = 31 * hashCode + Objects.hashCode(codeRemediationStrategyAsString());
        hashCode = 31 * hashCode + Objects.hashCode(validationModeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(maxTaskHours());
        hashCode = 31 * hashCode + Objects.hashCode(reportDestination());
        hashCode = 31 * hashCode + Objects.hashCode(reportFilters());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the superclass state and every modelled field must match. equalsBySdkFields on its
        // own compares only the fields below.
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
        // Because the class is final, this instanceof check cannot let a subclass break symmetry.
        if (!(obj instanceof UpdateCodeReviewResponse)) {
            return false;
        }
        UpdateCodeReviewResponse other = (UpdateCodeReviewResponse) obj;
        // Enum members are compared by raw string, so two different unrecognised values are not
        // equal.
        return Objects.equals(codeReviewId(), other.codeReviewId()) && Objects.equals(title(), other.title())
                && Objects.equals(createdAt(), other.createdAt()) && Objects.equals(updatedAt(), other.updatedAt())
                && Objects.equals(assets(), other.assets()) && Objects.equals(serviceRole(), other.serviceRole())
                && Objects.equals(logConfig(), other.logConfig()) && Objects.equals(agentSpaceId(), other.agentSpaceId())
                && Objects.equals(codeRemediationStrategyAsString(), other.codeRemediationStrategyAsString())
                && Objects.equals(validationModeAsString(), other.validationModeAsString())
                && Objects.equals(maxTaskHours(), other.maxTaskHours())
                && Objects.equals(reportDestination(), other.reportDestination())
                && Objects.equals(reportFilters(), other.reportFilters());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        return ToString.builder("UpdateCodeReviewResponse").add("CodeReviewId", codeReviewId()).add("Title", title())
                .add("CreatedAt", createdAt()).add("UpdatedAt", updatedAt()).add("Assets", assets())
                .add("ServiceRole", serviceRole()).add("LogConfig", logConfig()).add("AgentSpaceId", agentSpaceId())
                .add("CodeRemediationStrategy", codeRemediationStrategyAsString())
                .add("ValidationMode", validationModeAsString()).add("MaxTaskHours", maxTaskHours())
                .add("ReportDestination", reportDestination()).add("ReportFilters", reportFilters()).build();
    }

    /**
     * Looks up a member by its wire name. An unknown name and a null value both give
     * Optional.empty(). A class that does not match throws ClassCastException from clazz.cast. The
     * two enum members return their raw String, so pass String.class for them.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "codeReviewId":
            return Optional.ofNullable(clazz.cast(codeReviewId()));
        case "title":
            return Optional.ofNullable(clazz.cast(title()));
        case "createdAt":
            return Optional.ofNullable(clazz.cast(createdAt()));
        case "updatedAt":
            return Optional.ofNullable(clazz.cast(updatedAt()));
        case "assets":
            return Optional.ofNullable(clazz.cast(assets()));
        case "serviceRole":
            return Optional.ofNullable(clazz.cast(serviceRole()));
        case "logConfig":
            return Optional.ofNullable(clazz.cast(logConfig()));
        case "agentSpaceId":
            return Optional.ofNullable(clazz.cast(agentSpaceId()));
        // The raw String is returned here, not the enum. Asking for CodeRemediationStrategy.class
        // would throw.
        case "codeRemediationStrategy":
            return Optional.ofNullable(clazz.cast(codeRemediationStrategyAsString()));
        case "validationMode":
            return Optional.ofNullable(clazz.cast(validationModeAsString()));
        case "maxTaskHours":
            return Optional.ofNullable(clazz.cast(maxTaskHours()));
        case "reportDestination":
            return Optional.ofNullable(clazz.cast(reportDestination()));
        case "reportFilters":
            return Optional.ofNullable(clazz.cast(reportFilters()));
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
     * The keys must be the exact memberName strings used in the constants above. Lookups by name
     * go through this map, so a typo here hides the field from them.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("codeReviewId", CODE_REVIEW_ID_FIELD);
        map.put("title", TITLE_FIELD);
        map.put("createdAt", CREATED_AT_FIELD);
        map.put("updatedAt", UPDATED_AT_FIELD);
        map.put("assets", ASSETS_FIELD);
        map.put("serviceRole", SERVICE_ROLE_FIELD);
        map.put("logConfig", LOG_CONFIG_FIELD);
        map.put("agentSpaceId", AGENT_SPACE_ID_FIELD);
        map.put("codeRemediationStrategy", CODE_REMEDIATION_STRATEGY_FIELD);
        map.put("validationMode", VALIDATION_MODE_FIELD);
        map.put("maxTaskHours", MAX_TASK_HOURS_FIELD);
        map.put("reportDestination", REPORT_DESTINATION_FIELD);
        map.put("reportFilters", REPORT_FILTERS_FIELD);
        // This is wrapped read-only because the one map is shared by every instance and every
        // builder.
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the untyped form SdkField expects. Passing anything other than an
     * UpdateCodeReviewResponse fails with ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<UpdateCodeReviewResponse, T> g) {
        return obj -> g.apply((UpdateCodeReviewResponse) obj);
    }

    /**
     * Field setters always act on a Builder, never on the built object, because the response
     * itself has no mutators.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Builders are mutable and not thread safe. Confine each one to a single thread or guard it
     * externally.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SecurityAgentResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, UpdateCodeReviewResponse> {
        /**
         * <p>
         * The unique identifier of the code review.
         * </p>
         * 
         * @param codeReviewId
         *        The unique identifier of the code review.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder codeReviewId(String codeReviewId);

        /**
         * <p>
         * The title of the code review.
         * </p>
         * 
         * @param title
         *        The title of the code review.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder title(String title);

        /**
         * <p>
         * The timestamp when the code review was created.
         * </p>
         * 
         * @param createdAt
         *        The timestamp when the code review was created.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdAt(Instant createdAt);

        /**
         * <p>
         * The timestamp when the code review was last updated.
         * </p>
         * 
         * @param updatedAt
         *        The timestamp when the code review was last updated.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updatedAt(Instant updatedAt);

        /**
         * <p>
         * The assets to be reviewed.
         * </p>
         * 
         * @param assets
         *        The assets to be reviewed.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder assets(Assets assets);

        /**
         * <p>
         * The assets to be reviewed.
         * </p>
         * This is a convenience method that creates an instance of the {@link Assets.Builder} avoiding the need to
         * create one manually via {@link Assets#builder()}.
         *
         * When the {@link Consumer} completes, {@link Assets.Builder#build()} is called immediately and its result is
         * passed to {@link #assets(Assets)}.
         * 
         * @param assets
         *        a consumer that will call methods on {@link Assets.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #assets(Assets)
         */
        default Builder assets(Consumer<Assets.Builder> assets) {
            // The consumer runs against a new builder, which is built as soon as the consumer
            // returns. Changes made to that builder after this call have no effect.
            return assets(Assets.builder().applyMutation(assets).build());
        }

        /**
         * <p>
         * The service role ARN used for the code review.
         * </p>
         * 
         * @param serviceRole
         *        The service role ARN used for the code review.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder serviceRole(String serviceRole);

        /**
         * <p>
         * The CloudWatch logging configuration for the code review.
         * </p>
         * 
         * @param logConfig
         *        The CloudWatch logging configuration for the code review.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder logConfig(CloudWatchLog logConfig);

        /**
         * <p>
         * The CloudWatch logging configuration for the code review.
         * </p>
         * This is a convenience method that creates an instance of the {@link CloudWatchLog.Builder} avoiding the need
         * to create one manually via {@link CloudWatchLog#builder()}.
         *
         * When the {@link Consumer} completes, {@link CloudWatchLog.Builder#build()} is called immediately and its
         * result is passed to {@link #logConfig(CloudWatchLog)}.
         * 
         * @param logConfig
         *        a consumer that will call methods on {@link CloudWatchLog.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #logConfig(CloudWatchLog)
         */
        default Builder logConfig(Consumer<CloudWatchLog.Builder> logConfig) {
            // Builds the CloudWatchLog right away, so the consumer's builder is not kept
            // afterwards.
            return logConfig(CloudWatchLog.builder().applyMutation(logConfig).build());
        }

        /**
         * <p>
         * The unique identifier of the agent space.
         * </p>
         * 
         * @param agentSpaceId
         *        The unique identifier of the agent space.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder agentSpaceId(String agentSpaceId);

        /**
         * <p>
         * The code remediation strategy for the code review.
         * </p>
         * 
         * @param codeRemediationStrategy
         *        The code remediation strategy for the code review.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see CodeRemediationStrategy
         */
        Builder codeRemediationStrategy(String codeRemediationStrategy);

        /**
         * <p>
         * The code remediation strategy for the code review.
         * </p>
         * 
         * @param codeRemediationStrategy
         *        The code remediation strategy for the code review.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see CodeRemediationStrategy
         */
        Builder codeRemediationStrategy(CodeRemediationStrategy codeRemediationStrategy);

        /**
         * <p>
         * The validation mode for the code review.
         * </p>
         * 
         * @param validationMode
         *        The validation mode for the code review.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ValidationMode
         */
        Builder validationMode(String validationMode);

        /**
         * <p>
         * The validation mode for the code review.
         * </p>
         * 
         * @param validationMode
         *        The validation mode for the code review.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ValidationMode
         */
        Builder validationMode(ValidationMode validationMode);

        /**
         * <p>
         * The maximum number of hours to spend on the code review task.
         * </p>
         * 
         * @param maxTaskHours
         *        The maximum number of hours to spend on the code review task.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder maxTaskHours(Double maxTaskHours);

        /**
         * <p>
         * The destination for the code review report.
         * </p>
         * 
         * @param reportDestination
         *        The destination for the code review report.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder reportDestination(ReportDestination reportDestination);

        /**
         * <p>
         * The destination for the code review report.
         * </p>
         * This is a convenience method that creates an instance of the {@link ReportDestination.Builder} avoiding the
         * need to create one manually via {@link ReportDestination#builder()}.
         *
         * When the {@link Consumer} completes, {@link ReportDestination.Builder#build()} is called immediately and its
         * result is passed to {@link #reportDestination(ReportDestination)}.
         * 
         * @param reportDestination
         *        a consumer that will call methods on {@link ReportDestination.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #reportDestination(ReportDestination)
         */
        default Builder reportDestination(Consumer<ReportDestination.Builder> reportDestination) {
            // Builds the ReportDestination right away, so the consumer's builder is not kept
            // afterwards.
            return reportDestination(ReportDestination.builder().applyMutation(reportDestination).build());
        }

        /**
         * <p>
         * The filters to apply to the code review report.
         * </p>
         * 
         * @param reportFilters
         *        The filters to apply to the code review report.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder reportFilters(ReportFilters reportFilters);

        /**
         * <p>
         * The filters to apply to the code review report.
         * </p>
         * This is a convenience method that creates an instance of the {@link ReportFilters.Builder} avoiding the need
         * to create one manually via {@link ReportFilters#builder()}.
         *
         * When the {@link Consumer} completes, {@link ReportFilters.Builder#build()} is called immediately and its
         * result is passed to {@link #reportFilters(ReportFilters)}.
         * 
         * @param reportFilters
         *        a consumer that will call methods on {@link ReportFilters.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #reportFilters(ReportFilters)
         */
        default Builder reportFilters(Consumer<ReportFilters.Builder> reportFilters) {
            // Builds the ReportFilters right away, so the consumer's builder is not kept
            // afterwards.
            return reportFilters(ReportFilters.builder().applyMutation(reportFilters).build());
        }
    }

    /**
     * Each member has three entry points: a bean getter, a bean setter and the fluent method. All
     * three write the same field, so whichever was called last wins.
     */
    static final class BuilderImpl extends SecurityAgentResponse.BuilderImpl implements Builder {
        private String codeReviewId;

        private String title;

        private Instant createdAt;

        private Instant updatedAt;

        private Assets assets;

        private String serviceRole;

        private CloudWatchLog logConfig;

        private String agentSpaceId;

        private String codeRemediationStrategy;

        private String validationMode;

        private Double maxTaskHours;

        private ReportDestination reportDestination;

        private ReportFilters reportFilters;

        private BuilderImpl() {
        }

        /**
         * The model's enum members are raw Strings, so the String overloads are chosen and
         * unrecognised values carry over untouched.
         */
        private BuilderImpl(UpdateCodeReviewResponse model) {
            super(model);
            codeReviewId(model.codeReviewId);
            title(model.title);
            createdAt(model.createdAt);
            updatedAt(model.updatedAt);
            assets(model.assets);
            serviceRole(model.serviceRole);
            logConfig(model.logConfig);
            agentSpaceId(model.agentSpaceId);
            codeRemediationStrategy(model.codeRemediationStrategy);
            validationMode(model.validationMode);
            maxTaskHours(model.maxTaskHours);
            reportDestination(model.reportDestination);
            reportFilters(model.reportFilters);
        }

        public final String getCodeReviewId() {
            return codeReviewId;
        }

        public final void setCodeReviewId(String codeReviewId) {
            this.codeReviewId = codeReviewId;
        }

        @Override
        public final Builder codeReviewId(String codeReviewId) {
            this.codeReviewId = codeReviewId;
            return this;
        }

        public final String getTitle() {
            return title;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        @Override
        public final Builder title(String title) {
            this.title = title;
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
         * Returns a new builder made from the stored value, or null if none is set. Changing the
         * returned builder does not change this builder until it is set back.
         */
        public final Assets.Builder getAssets() {
            return assets != null ? assets.toBuilder() : null;
        }

        /**
         * Takes a builder and builds it immediately. Only the built Assets is stored.
         */
        public final void setAssets(Assets.BuilderImpl assets) {
            this.assets = assets != null ? assets.build() : null;
        }

        @Override
        public final Builder assets(Assets assets) {
            this.assets = assets;
            return this;
        }

        public final String getServiceRole() {
            return serviceRole;
        }

        public final void setServiceRole(String serviceRole) {
            this.serviceRole = serviceRole;
        }

        @Override
        public final Builder serviceRole(String serviceRole) {
            this.serviceRole = serviceRole;
            return this;
        }

        /**
         * Returns a new builder for the stored value, or null. Edits to it are not seen here
         * unless set back.
         */
        public final CloudWatchLog.Builder getLogConfig() {
            return logConfig != null ? logConfig.toBuilder() : null;
        }

        /**
         * Builds the given builder now and keeps only the result. A null builder clears the field.
         */
        public final void setLogConfig(CloudWatchLog.BuilderImpl logConfig) {
            this.logConfig = logConfig != null ? logConfig.build() : null;
        }

        @Override
        public final Builder logConfig(CloudWatchLog logConfig) {
            this.logConfig = logConfig;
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

        public final String getCodeRemediationStrategy() {
            return codeRemediationStrategy;
        }

        public final void setCodeRemediationStrategy(String codeRemediationStrategy) {
            this.codeRemediationStrategy = codeRemediationStrategy;
        }

        @Override
        public final Builder codeRemediationStrategy(String codeRemediationStrategy) {
            this.codeRemediationStrategy = codeRemediationStrategy;
            return this;
        }

        @Override
        public final Builder codeRemediationStrategy(CodeRemediationStrategy codeRemediationStrategy) {
            // The enum is stored as its string form through the String overload. A null enum
            // clears the field.
            this.codeRemediationStrategy(codeRemediationStrategy == null ? null : codeRemediationStrategy.toString());
            return this;
        }

        public final String getValidationMode() {
            return validationMode;
        }

        public final void setValidationMode(String validationMode) {
            this.validationMode = validationMode;
        }

        @Override
        public final Builder validationMode(String validationMode) {
            this.validationMode = validationMode;
            return this;
        }

        @Override
        public final Builder validationMode(ValidationMode validationMode) {
            // The enum is converted to its string form, and null clears the field, the same as
            // codeRemediationStrategy.
            this.validationMode(validationMode == null ? null : validationMode.toString());
            return this;
        }

        public final Double getMaxTaskHours() {
            return maxTaskHours;
        }

        public final void setMaxTaskHours(Double maxTaskHours) {
            this.maxTaskHours = maxTaskHours;
        }

        @Override
        public final Builder maxTaskHours(Double maxTaskHours) {
            this.maxTaskHours = maxTaskHours;
            return this;
        }

        /**
         * Returns a new builder for the stored value, or null. It is detached from this builder.
         */
        public final ReportDestination.Builder getReportDestination() {
            return reportDestination != null ? reportDestination.toBuilder() : null;
        }

        /**
         * The builder is built now and only the result is kept. A null builder clears the field.
         */
        public final void setReportDestination(ReportDestination.BuilderImpl reportDestination) {
            this.reportDestination = reportDestination != null ? reportDestination.build() : null;
        }

        @Override
        public final Builder reportDestination(ReportDestination reportDestination) {
            this.reportDestination = reportDestination;
            return this;
        }

        /**
         * Returns a new builder for the stored value, or null. Edits to it stay local until set
         * back.
         */
        public final ReportFilters.Builder getReportFilters() {
            return reportFilters != null ? reportFilters.toBuilder() : null;
        }

        /**
         * The builder is built now and only the result is kept. A null builder clears the field.
         */
        public final void setReportFilters(ReportFilters.BuilderImpl reportFilters) {
            this.reportFilters = reportFilters != null ? reportFilters.build() : null;
        }

        @Override
        public final Builder reportFilters(ReportFilters reportFilters) {
            this.reportFilters = reportFilters;
            return this;
        }

        /**
         * Each call creates a new instance and leaves this builder usable. Instances built from
         * the same builder share any nested objects it holds.
         */
        @Override
        public UpdateCodeReviewResponse build() {
            return new UpdateCodeReviewResponse(this);
        }

        /**
         * Returns the same shared list as the built class, so generic code sees an identical field
         * set on builder and model.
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
