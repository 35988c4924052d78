package software.amazon.awssdk.services.securityagent.model;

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
import software.amazon.awssdk.awscore.AwsRequestOverrideConfiguration;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class CreateCodeReviewRequest extends SecurityAgentRequest implements
        ToCopyableBuilder<CreateCodeReviewRequest.Builder, CreateCodeReviewRequest> {
    /**
     * Each descriptor ties the wire name "title" to the getter and builder setter; the location
     * name must match the service's JSON key, and getter/setter adapt the typed method references
     * to the untyped SdkField interface.
     */
    private static final SdkField<String> TITLE_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("title").getter(getter(CreateCodeReviewRequest::title))
            .setter(setter(Builder::title))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("title").build()).build();

    private static final SdkField<String> AGENT_SPACE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("agentSpaceId").getter(getter(CreateCodeReviewRequest::agentSpaceId)).setter(setter(Builder::agentSpaceId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("agentSpaceId").build()).build();

    /**
     * Nested structures carry a constructor so that unmarshalling can create an Assets builder,
     * fill it, and hand the result to Builder::assets.
     */
    private static final SdkField<Assets> ASSETS_FIELD = SdkField.<Assets> builder(MarshallingType.SDK_POJO)
            .memberName("assets").getter(getter(CreateCodeReviewRequest::assets)).setter(setter(Builder::assets))
            .constructor(Assets::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("assets").build()).build();

    private static final SdkField<String> SERVICE_ROLE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("serviceRole").getter(getter(CreateCodeReviewRequest::serviceRole)).setter(setter(Builder::serviceRole))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("serviceRole").build()).build();

    private static final SdkField<CloudWatchLog> LOG_CONFIG_FIELD = SdkField
            .<CloudWatchLog> builder(MarshallingType.SDK_POJO).memberName("logConfig")
            .getter(getter(CreateCodeReviewRequest::logConfig)).setter(setter(Builder::logConfig))
            .constructor(CloudWatchLog::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("logConfig").build()).build();

    /**
     * The enum members are modelled as plain strings on the wire and read through the AsString
     * getter, so the raw value is what gets sent.
     */
    private static final SdkField<String> CODE_REMEDIATION_STRATEGY_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("codeRemediationStrategy")
            .getter(getter(CreateCodeReviewRequest::codeRemediationStrategyAsString)).setter(setter(Builder::codeRemediationStrategy))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("codeRemediationStrategy").build())
            .build();

    private static final SdkField<String> VALIDATION_MODE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("validationMode").getter(getter(CreateCodeReviewRequest::validationModeAsString))
            .setter(setter(Builder::validationMode))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("validationMode").build()).build();

    /**
     * The member is a boxed Double so that an unset value stays null and can be told apart from
     * zero.
     */
    private static final SdkField<Double> MAX_TASK_HOURS_FIELD = SdkField.<Double> builder(MarshallingType.DOUBLE)
            .memberName("maxTaskHours").getter(getter(CreateCodeReviewRequest::maxTaskHours)).setter(setter(Builder::maxTaskHours))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("maxTaskHours").build()).build();

    private static final SdkField<ReportDestination> REPORT_DESTINATION_FIELD = SdkField
            .<ReportDestination> builder(MarshallingType.SDK_POJO).memberName("reportDestination")
            .getter(getter(CreateCodeReviewRequest::reportDestination)).setter(setter(Builder::reportDestination))
            .constructor(ReportDestination::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("reportDestination").build()).build();

    private static final SdkField<ReportFilters> REPORT_FILTERS_FIELD = SdkField
            .<ReportFilters> builder(MarshallingType.SDK_POJO).memberName("reportFilters")
            .getter(getter(CreateCodeReviewRequest::reportFilters)).setter(setter(Builder::reportFilters))
            .constructor(ReportFilters::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("reportFilters").build()).build();

    /**
     * The order of this list is the order in which fields are walked for marshalling and other
     * per-field work; a new member needs an SdkField constant, an entry here and an entry in the
     * name map, or it is silently skipped.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(TITLE_FIELD, AGENT_SPACE_ID_FIELD, ASSETS_FIELD, SERVICE_ROLE_FIELD, LOG_CONFIG_FIELD,
                    CODE_REMEDIATION_STRATEGY_FIELD, VALIDATION_MODE_FIELD, MAX_TASK_HOURS_FIELD, REPORT_DESTINATION_FIELD,
                    REPORT_FILTERS_FIELD));

    /**
     * This must stay below the field constants: static initializers run in textual order, so
     * moving it above them would fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String title;

    private final String agentSpaceId;

    private final Assets assets;

    private final String serviceRole;

    private final CloudWatchLog logConfig;

    private final String codeRemediationStrategy;

    private final String validationMode;

    private final Double maxTaskHours;

    private final ReportDestination reportDestination;

    private final ReportFilters reportFilters;

    /**
     * The request copies builder state by reference; later changes to the builder do not reach an
     * instance that was already built, but nested objects are shared, not duplicated.
     */
    private CreateCodeReviewRequest(BuilderImpl builder) {
        super(builder);
        this.title = builder.title;
        this.agentSpaceId = builder.agentSpaceId;
        this.assets = builder.assets;
        this.serviceRole = builder.serviceRole;
        this.logConfig = builder.logConfig;
        this.codeRemediationStrategy = builder.codeRemediationStrategy;
        this.validationMode = builder.validationMode;
        this.maxTaskHours = builder.maxTaskHours;
        this.reportDestination = builder.reportDestination;
        this.reportFilters = builder.reportFilters;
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
     * The unique identifier of the agent space to create the code review in.
     * </p>
     * 
     * @return The unique identifier of the agent space to create the code review in.
     */
    public final String agentSpaceId() {
        return agentSpaceId;
    }

    /**
     * <p>
     * The source artifacts to analyze. Specifies the repository URL, branch name, and optional source and destination
     * commit information for diff-based reviews.
     * </p>
     * 
     * @return The source artifacts to analyze. Specifies the repository URL, branch name, and optional source and
     *         destination commit information for diff-based reviews.
     */
    public final Assets assets() {
        return assets;
    }

    /**
     * <p>
     * The Amazon Resource Name (ARN) of the IAM role to use for code reviews.
     * </p>
     * 
     * @return The Amazon Resource Name (ARN) of the IAM role to use for code reviews.
     */
    public final String serviceRole() {
        return serviceRole;
    }

    /**
     * <p>
     * Configuration for CloudWatch logging.
     * </p>
     * 
     * @return Configuration for CloudWatch logging.
     */
    public final CloudWatchLog logConfig() {
        return logConfig;
    }

    /**
     * <p>
     * The code remediation strategy for the code review. Determines how the executor should handle multi-assessment
     * scenarios. Set to LEAST_CHANGE_FIRST to implement higher priority fixes first with fewer changes, applying
     * simpler solutions when multiple approaches exist. Set to BEST_PRACTICE_FIRST to implement fixes by judgment of
     * senior engineers, prioritizing alignment with industry standards and patterns even if they require more
     * significant changes.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version,
     * {@link #codeRemediationStrategy} will return {@link CodeRemediationStrategy#UNKNOWN_TO_SDK_VERSION}. The raw
     * value returned by the service is available from {@link #codeRemediationStrategyAsString()}.
     * </p>
     * 
     * @return The code remediation strategy for the code review. Determines how the executor should handle multi-assessment scenarios. Set to LEAST_CHANGE_FIRST to implement higher priority fixes first with fewer changes, applying simpler solutions when multiple approaches exist. Set to BEST_PRACTICE_FIRST to implement fixes by judgment of senior engineers, prioritizing alignment with industry standards and patterns even if they require more significant changes.
     * @see CodeRemediationStrategy
     */
    public final CodeRemediationStrategy codeRemediationStrategy() {
        // The raw string is kept as received and only mapped to the enum here, so a value this SDK
        // does not recognise still round-trips unchanged through codeRemediationStrategyAsString,
        // equals and serialization.
        return CodeRemediationStrategy.fromValue(codeRemediationStrategy);
    }

    /**
     * <p>
     * The code remediation strategy for the code review. Determines how the executor should handle multi-assessment
     * scenarios. Set to LEAST_CHANGE_FIRST to implement higher priority fixes first with fewer changes, applying
     * simpler solutions when multiple approaches exist. Set to BEST_PRACTICE_FIRST to implement fixes by judgment of
     * senior engineers, prioritizing alignment with industry standards and patterns even if they require more
     * significant changes.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version,
     * {@link #codeRemediationStrategy} will return {@link CodeRemediationStrategy#UNKNOWN_TO_SDK_VERSION}. The raw
     * value returned by the service is available from {@link #codeRemediationStrategyAsString()}.
     * </p>
     * 
     * @return The code remediation strategy for the code review. Determines how the executor should handle multi-assessment scenarios. Set to LEAST_CHANGE_FIRST to implement higher priority fixes first with fewer changes, applying simpler solutions when multiple approaches exist. Set to BEST_PRACTICE_FIRST to implement fixes by judgment of senior engineers, prioritizing alignment with industry standards and patterns even if they require more significant changes.
     * @see CodeRemediationStrategy
     */
    public final String codeRemediationStrategyAsString() {
        return codeRemediationStrategy;
    }

    /**
     * <p>
     * The validation mode for the code review. Defaults to DEFAULT if not specified. Set to NO_VALIDATION to skip
     * validation, or DEFAULT to run standard validation.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #validationMode}
     * will return {@link ValidationMode#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available
     * from {@link #validationModeAsString()}.
     * </p>
     * 
     * @return The validation mode for the code review. Defaults to DEFAULT if not specified. Set to NO_VALIDATION to skip validation, or DEFAULT to run standard validation.
     * @see ValidationMode
     */
    public final ValidationMode validationMode() {
        // Same rule as the strategy field: the stored string stays authoritative, and an unknown
        // value maps to UNKNOWN_TO_SDK_VERSION only in this view.
        return ValidationMode.fromValue(validationMode);
    }

    /**
     * <p>
     * The validation mode for the code review. Defaults to DEFAULT if not specified. Set to NO_VALIDATION to skip
     * validation, or DEFAULT to run standard validation.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #validationMode}
     * will return {@link ValidationMode#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available
     * from {@link #validationModeAsString()}.
     * </p>
     * 
     * @return The validation mode for the code review. Defaults to DEFAULT if not specified. Set to NO_VALIDATION to skip validation, or DEFAULT to run standard validation.
     * @see ValidationMode
     */
    public final String validationModeAsString() {
        return validationMode;
    }

    /**
     * <p>
     * Maximum number of hours allowed for executing the pentest
     * </p>
     * 
     * @return Maximum number of hours allowed for executing the pentest
     */
    public final Double maxTaskHours() {
        return maxTaskHours;
    }

    /**
     * <p>
     * Where to publish code review results (SECURITY_HUB or REPOSITORY).
     * </p>
     * 
     * @return Where to publish code review results (SECURITY_HUB or REPOSITORY).
     */
    public final ReportDestination reportDestination() {
        return reportDestination;
    }

    /**
     * <p>
     * Filters to apply to code review findings, such as minimum severity threshold.
     * </p>
     * 
     * @return Filters to apply to code review findings, such as minimum severity threshold.
     */
    public final ReportFilters reportFilters() {
        return reportFilters;
    }

    @Override
    public Builder toBuilder() {
        // The copy constructor replays every field through the fluent setters, so
        // toBuilder().build() yields an equal request.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder type whose bean-style get/set pairs are used when the builder
     * is serialized or filled by reflection.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;

        // The parent hash goes in first so that override configuration held by the base request
        // affects the result, matching equals, which also defers to super.equals.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(title());
        hashCode = 31 * hashCode + Objects.hashCode(agentSpaceId());
        hashCode = 31 * hashCode + Objects.hashCode(assets());
        hashCode = 31 * hashCode + Objects.hashCode(serviceRole());
        hashCode = 31 * hashCode + Objects.hashCode(logConfig());
        // Hashing and equality use the raw enum strings rather than the enum views, so two
        // requests carrying different unknown values never collide as equal through
        // UNKNOWN_TO_SDK_VERSION.
        hashCode = 31 * hashCode + Objects.hashCode(codeRemediationStrategyAsString());
        hashCode = 31 * hashCode + Objects.hashCode(validationModeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(maxTaskHours());
        hashCode = 31 * hashCode + Objects.hashCode(reportDestination());
        hashCode = 31 * hashCode + Objects.hashCode(reportFilters());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both halves must hold: super.equals covers state kept by the base request, while
        // equalsBySdkFields compares only the ten modeled members.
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
        // Because the class is final, instanceof here accepts exactly CreateCodeReviewRequest,
        // which keeps equals symmetric.
        if (!(obj instanceof CreateCodeReviewRequest)) {
            return false;
        }
        CreateCodeReviewRequest other = (CreateCodeReviewRequest) obj;
        return Objects.equals(title(), other.title()) && Objects.equals(agentSpaceId(), other.agentSpaceId())
                && Objects.equals(assets(), other.assets()) && Objects.equals(serviceRole(), other.serviceRole())
                && Objects.equals(logConfig(), other.logConfig())
                && Objects.equals(codeRemediationStrategyAsString(), other.codeRemediationStrategyAsString())
                && Objects.equals(validationModeAsString(), other.validationModeAsString())
                && Objects.equals(maxTaskHours(), other.maxTaskHours())
                && Objects.equals(reportDestination(), other.reportDestination())
                && Objects.equals(reportFilters(), other.reportFilters());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("CreateCodeReviewRequest").add("Title", title()).add("AgentSpaceId", agentSpaceId())
                .add("Assets", assets()).add("ServiceRole", serviceRole()).add("LogConfig", logConfig())
                .add("CodeRemediationStrategy", codeRemediationStrategyAsString())
                .add("ValidationMode", validationModeAsString()).add("MaxTaskHours", maxTaskHours())
                .add("ReportDestination", reportDestination()).add("ReportFilters", reportFilters()).build();
    }

    /**
     * Fields are looked up by their member name as used on the wire, not by the Java getter name;
     * an unknown name gives an empty Optional, and a class that does not match the stored type
     * throws ClassCastException from clazz.cast.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "title":
            return Optional.ofNullable(clazz.cast(title()));
        case "agentSpaceId":
            return Optional.ofNullable(clazz.cast(agentSpaceId()));
        case "assets":
            return Optional.ofNullable(clazz.cast(assets()));
        case "serviceRole":
            return Optional.ofNullable(clazz.cast(serviceRole()));
        case "logConfig":
            return Optional.ofNullable(clazz.cast(logConfig()));
        case "codeRemediationStrategy":
            // The enum members return their raw strings here, so callers must ask for
            // String.class, not the enum type.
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
     * The map is built once and wrapped as unmodifiable, because both the request and every
     * builder hand out this same instance.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("title", TITLE_FIELD);
        map.put("agentSpaceId", AGENT_SPACE_ID_FIELD);
        map.put("assets", ASSETS_FIELD);
        map.put("serviceRole", SERVICE_ROLE_FIELD);
        map.put("logConfig", LOG_CONFIG_FIELD);
        map.put("codeRemediationStrategy", CODE_REMEDIATION_STRATEGY_FIELD);
        map.put("validationMode", VALIDATION_MODE_FIELD);
        map.put("maxTaskHours", MAX_TASK_HOURS_FIELD);
        map.put("reportDestination", REPORT_DESTINATION_FIELD);
        map.put("reportFilters", REPORT_FILTERS_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * The cast is unchecked until the lambda runs; passing any object other than this request type
     * fails with ClassCastException at that point.
     */
    private static <T> Function<Object, T> getter(Function<CreateCodeReviewRequest, T> g) {
        return obj -> g.apply((CreateCodeReviewRequest) obj);
    }

    /**
     * Same adaptation for setters: the target must be a Builder, which is why unmarshalling works
     * on builders and never on built requests.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SecurityAgentRequest.Builder, SdkPojo,
            CopyableBuilder<Builder, CreateCodeReviewRequest> {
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
         * The unique identifier of the agent space to create the code review in.
         * </p>
         * 
         * @param agentSpaceId
         *        The unique identifier of the agent space to create the code review in.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder agentSpaceId(String agentSpaceId);

        /**
         * <p>
         * The source artifacts to analyze. Specifies the repository URL, branch name, and optional source and
         * destination commit information for diff-based reviews.
         * </p>
         * 
         * @param assets
         *        The source artifacts to analyze. Specifies the repository URL, branch name, and optional source and
         *        destination commit information for diff-based reviews.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder assets(Assets assets);

        /**
         * Sets the value of the Assets property for this object.
         * <p>
         * This is a convenience that creates an instance of the {@link Assets.Builder} avoiding the need to create one
         * manually via {@link Assets#builder()}.
         * </p>
         * <p>
         * When the {@link Consumer} completes, {@link Assets.Builder#build()} is called immediately and its result is
         * passed to {@link #assets(Assets)}.
         * </p>
         * 
         * @param assets
         *        a consumer that will call methods on {@link Assets.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #assets(Assets)
         */
        default Builder assets(Consumer<Assets.Builder> assets) {
            // The consumer runs against a fresh Assets builder; any value set before is replaced,
            // not merged.
            return assets(Assets.builder().applyMutation(assets).build());
        }

        /**
         * <p>
         * The Amazon Resource Name (ARN) of the IAM role to use for code reviews.
         * </p>
         * 
         * @param serviceRole
         *        The Amazon Resource Name (ARN) of the IAM role to use for code reviews.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder serviceRole(String serviceRole);

        /**
         * <p>
         * Configuration for CloudWatch logging.
         * </p>
         * 
         * @param logConfig
         *        Configuration for CloudWatch logging.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder logConfig(CloudWatchLog logConfig);

        /**
         * Sets the value of the LogConfig property for this object.
         * <p>
         * This is a convenience that creates an instance of the {@link CloudWatchLog.Builder} avoiding the need to
         * create one manually via {@link CloudWatchLog#builder()}.
         * </p>
         * <p>
         * When the {@link Consumer} completes, {@link CloudWatchLog.Builder#build()} is called immediately and its
         * result is passed to {@link #logConfig(CloudWatchLog)}.
         * </p>
         * 
         * @param logConfig
         *        a consumer that will call methods on {@link CloudWatchLog.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #logConfig(CloudWatchLog)
         */
        default Builder logConfig(Consumer<CloudWatchLog.Builder> logConfig) {
            // As with assets, this replaces an existing logConfig rather than editing it.
            return logConfig(CloudWatchLog.builder().applyMutation(logConfig).build());
        }

        /**
         * <p>
         * The code remediation strategy for the code review. Determines how the executor should handle multi-assessment
         * scenarios. Set to LEAST_CHANGE_FIRST to implement higher priority fixes first with fewer changes, applying
         * simpler solutions when multiple approaches exist. Set to BEST_PRACTICE_FIRST to implement fixes by judgment
         * of senior engineers, prioritizing alignment with industry standards and patterns even if they require more
         * significant changes.
         * </p>
         * 
         * @param codeRemediationStrategy
         *        The code remediation strategy for the code review. Determines how the executor should handle multi-assessment scenarios. Set to LEAST_CHANGE_FIRST to implement higher priority fixes first with fewer changes, applying simpler solutions when multiple approaches exist. Set to BEST_PRACTICE_FIRST to implement fixes by judgment of senior engineers, prioritizing alignment with industry standards and patterns even if they require more significant changes.
         * @see CodeRemediationStrategy
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see CodeRemediationStrategy
         */
        Builder codeRemediationStrategy(String codeRemediationStrategy);

        /**
         * <p>
         * The code remediation strategy for the code review. Determines how the executor should handle multi-assessment
         * scenarios. Set to LEAST_CHANGE_FIRST to implement higher priority fixes first with fewer changes, applying
         * simpler solutions when multiple approaches exist. Set to BEST_PRACTICE_FIRST to implement fixes by judgment
         * of senior engineers, prioritizing alignment with industry standards and patterns even if they require more
         * significant changes.
         * </p>
         * 
         * @param codeRemediationStrategy
         *        The code remediation strategy for the code review. Determines how the executor should handle multi-assessment scenarios. Set to LEAST_CHANGE_FIRST to implement higher priority fixes first with fewer changes, applying simpler solutions when multiple approaches exist. Set to BEST_PRACTICE_FIRST to implement fixes by judgment of senior engineers, prioritizing alignment with industry standards and patterns even if they require more significant changes.
         * @see CodeRemediationStrategy
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see CodeRemediationStrategy
         */
        Builder codeRemediationStrategy(CodeRemediationStrategy codeRemediationStrategy);

        /**
         * <p>
         * The validation mode for the code review. Defaults to DEFAULT if not specified. Set to NO_VALIDATION to skip
         * validation, or DEFAULT to run standard validation.
         * </p>
         * 
         * @param validationMode
         *        The validation mode for the code review. Defaults to DEFAULT if not specified. Set to NO_VALIDATION to skip validation, or DEFAULT to run standard validation.
         * @see ValidationMode
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ValidationMode
         */
        Builder validationMode(String validationMode);

        /**
         * <p>
         * The validation mode for the code review. Defaults to DEFAULT if not specified. Set to NO_VALIDATION to skip
         * validation, or DEFAULT to run standard validation.
         * </p>
         * 
         * @param validationMode
         *        The validation mode for the code review. Defaults to DEFAULT if not specified. Set to NO_VALIDATION to skip validation, or DEFAULT to run standard validation.
         * @see ValidationMode
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ValidationMode
         */
        Builder validationMode(ValidationMode validationMode);

        /**
         * <p>
         * Maximum number of hours allowed for executing the pentest
         * </p>
         * 
         * @param maxTaskHours
         *        Maximum number of hours allowed for executing the pentest
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder maxTaskHours(Double maxTaskHours);

        /**
         * <p>
         * Where to publish code review results (SECURITY_HUB or REPOSITORY).
         * </p>
         * 
         * @param reportDestination
         *        Where to publish code review results (SECURITY_HUB or REPOSITORY).
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder reportDestination(ReportDestination reportDestination);

        /**
         * Sets the value of the ReportDestination property for this object.
         * <p>
         * This is a convenience that creates an instance of the {@link ReportDestination.Builder} avoiding the need to
         * create one manually via {@link ReportDestination#builder()}.
         * </p>
         * <p>
         * When the {@link Consumer} completes, {@link ReportDestination.Builder#build()} is called immediately and its
         * result is passed to {@link #reportDestination(ReportDestination)}.
         * </p>
         * 
         * @param reportDestination
         *        a consumer that will call methods on {@link ReportDestination.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #reportDestination(ReportDestination)
         */
        default Builder reportDestination(Consumer<ReportDestination.Builder> reportDestination) {
            // Builds a new ReportDestination from the consumer and replaces any value set before.
            return reportDestination(ReportDestination.builder().applyMutation(reportDestination).build());
        }

        /**
         * <p>
         * Filters to apply to code review findings, such as minimum severity threshold.
         * </p>
         * 
         * @param reportFilters
         *        Filters to apply to code review findings, such as minimum severity threshold.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder reportFilters(ReportFilters reportFilters);

        /**
         * Sets the value of the ReportFilters property for this object.
         * <p>
         * This is a convenience that creates an instance of the {@link ReportFilters.Builder} avoiding the need to
         * create one manually via {@link ReportFilters#builder()}.
         * </p>
         * <p>
         * When the {@link Consumer} completes, {@link ReportFilters.Builder#build()} is called immediately and its
         * result is passed to {@link #reportFilters(ReportFilters)}.
         * </p>
         * 
         * @param reportFilters
         *        a consumer that will call methods on {@link ReportFilters.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #reportFilters(ReportFilters)
         */
        default Builder reportFilters(Consumer<ReportFilters.Builder> reportFilters) {
            // Builds a new ReportFilters from the consumer and replaces any value set before.
            return reportFilters(ReportFilters.builder().applyMutation(reportFilters).build());
        }

        /**
         * Redeclared so that the chained return type is this Builder rather than the parent's,
         * keeping fluent calls typed.
         */
        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    /**
     * One class serves as both fluent builder and bean: the fluent methods return this for
     * chaining, while the get/set pairs exist for reflective or serialized access.
     */
    static final class BuilderImpl extends SecurityAgentRequest.BuilderImpl implements Builder {
        private String title;

        private String agentSpaceId;

        private Assets assets;

        private String serviceRole;

        private CloudWatchLog logConfig;

        private String codeRemediationStrategy;

        private String validationMode;

        private Double maxTaskHours;

        private ReportDestination reportDestination;

        private ReportFilters reportFilters;

        private BuilderImpl() {
        }

        /**
         * super(model) copies the base request state, such as override configuration, before the
         * modeled members are replayed.
         */
        private BuilderImpl(CreateCodeReviewRequest model) {
            super(model);
            title(model.title);
            agentSpaceId(model.agentSpaceId);
            assets(model.assets);
            serviceRole(model.serviceRole);
            logConfig(model.logConfig);
            codeRemediationStrategy(model.codeRemediationStrategy);
            validationMode(model.validationMode);
            maxTaskHours(model.maxTaskHours);
            reportDestination(model.reportDestination);
            reportFilters(model.reportFilters);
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

        /**
         * The bean getter hands back a new builder, so editing the result does not change this
         * builder until it is passed back through setAssets.
         */
        public final Assets.Builder getAssets() {
            return assets != null ? assets.toBuilder() : null;
        }

        /**
         * The bean setter takes the concrete BuilderImpl and builds it at once; null clears the
         * field.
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
         * The same builder round-trip as assets: the result is a detached builder, and null stays
         * null.
         */
        public final CloudWatchLog.Builder getLogConfig() {
            return logConfig != null ? logConfig.toBuilder() : null;
        }

        public final void setLogConfig(CloudWatchLog.BuilderImpl logConfig) {
            this.logConfig = logConfig != null ? logConfig.build() : null;
        }

        @Override
        public final Builder logConfig(CloudWatchLog logConfig) {
            this.logConfig = logConfig;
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
            // Converting through toString stores the enum's wire value; a null enum clears the
            // field instead of throwing.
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
            // As with the strategy, the enum is stored by its string value and null clears it.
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
         * Returns a detached builder of the current destination, or null when none is set.
         */
        public final ReportDestination.Builder getReportDestination() {
            return reportDestination != null ? reportDestination.toBuilder() : null;
        }

        public final void setReportDestination(ReportDestination.BuilderImpl reportDestination) {
            this.reportDestination = reportDestination != null ? reportDestination.build() : null;
        }

        @Override
        public final Builder reportDestination(ReportDestination reportDestination) {
            this.reportDestination = reportDestination;
            return this;
        }

        public final ReportFilters.Builder getReportFilters() {
            return reportFilters != null ? reportFilters.toBuilder() : null;
        }

        /**
         * Builds the incoming BuilderImpl right away, so changes made to it later are not seen
         * here.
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
         * Delegates storage to the parent builder and only narrows the return type for chaining.
         */
        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        @Override
        public CreateCodeReviewRequest build() {
            return new CreateCodeReviewRequest(this);
        }

        /**
         * The builder shares the request's field list, so unmarshalling can drive the setters from
         * the same descriptors.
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
