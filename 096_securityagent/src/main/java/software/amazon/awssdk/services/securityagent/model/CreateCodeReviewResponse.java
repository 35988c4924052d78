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

public final class CreateCodeReviewResponse extends SecurityAgentResponse implements
        ToCopyableBuilder<CreateCodeReviewResponse.Builder, CreateCodeReviewResponse> {
    private static final SdkField<String> CODE_REVIEW_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("codeReviewId").getter(getter(CreateCodeReviewResponse::codeReviewId))
            .setter(setter(Builder::codeReviewId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("codeReviewId").build())
            .build();

    private static final SdkField<String> TITLE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("title").getter(getter(CreateCodeReviewResponse::title)).setter(setter(Builder::title))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("title").build()).build();

    /**
     * Timestamps are read and written as ISO 8601 text in the payload rather than epoch seconds;
     * both time fields must keep the same format trait.
     */
    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("createdAt").getter(getter(CreateCodeReviewResponse::createdAt)).setter(setter(Builder::createdAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("updatedAt").getter(getter(CreateCodeReviewResponse::updatedAt)).setter(setter(Builder::updatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    private static final SdkField<Assets> ASSETS_FIELD = SdkField.<Assets> builder(MarshallingType.SDK_POJO)
            .memberName("assets").getter(getter(CreateCodeReviewResponse::assets)).setter(setter(Builder::assets))
            .constructor(Assets::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("assets").build()).build();

    private static final SdkField<String> SERVICE_ROLE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("serviceRole").getter(getter(CreateCodeReviewResponse::serviceRole)).setter(setter(Builder::serviceRole))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("serviceRole").build()).build();

    private static final SdkField<CloudWatchLog> LOG_CONFIG_FIELD = SdkField
            .<CloudWatchLog> builder(MarshallingType.SDK_POJO).memberName("logConfig")
            .getter(getter(CreateCodeReviewResponse::logConfig)).setter(setter(Builder::logConfig))
            .constructor(CloudWatchLog::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("logConfig").build()).build();

    private static final SdkField<String> AGENT_SPACE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("agentSpaceId").getter(getter(CreateCodeReviewResponse::agentSpaceId)).setter(setter(Builder::agentSpaceId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("agentSpaceId").build()).build();

    /**
     * The getter reads the raw string, not the enum, so a value the service sends that this SDK
     * does not know still survives a marshal round trip unchanged.
     */
    private static final SdkField<String> CODE_REMEDIATION_STRATEGY_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("codeRemediationStrategy").getter(getter(CreateCodeReviewResponse::codeRemediationStrategyAsString))
            .setter(setter(Builder::codeRemediationStrategy))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("codeRemediationStrategy").build())
            .build();

    /**
     * Same raw-string rule as the remediation strategy field: unknown mode values pass through as
     * text instead of collapsing to UNKNOWN_TO_SDK_VERSION.
     */
    private static final SdkField<String> VALIDATION_MODE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("validationMode").getter(getter(CreateCodeReviewResponse::validationModeAsString))
            .setter(setter(Builder::validationMode))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("validationMode").build()).build();

    private static final SdkField<Double> MAX_TASK_HOURS_FIELD = SdkField.<Double> builder(MarshallingType.DOUBLE)
            .memberName("maxTaskHours").getter(getter(CreateCodeReviewResponse::maxTaskHours)).setter(setter(Builder::maxTaskHours))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("maxTaskHours").build()).build();

    private static final SdkField<ReportDestination> REPORT_DESTINATION_FIELD = SdkField
            .<ReportDestination> builder(MarshallingType.SDK_POJO).memberName("reportDestination")
            .getter(getter(CreateCodeReviewResponse::reportDestination)).setter(setter(Builder::reportDestination))
            .constructor(ReportDestination::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("reportDestination").build())
            .build();

    private static final SdkField<ReportFilters> REPORT_FILTERS_FIELD = SdkField
            .<ReportFilters> builder(MarshallingType.SDK_POJO).memberName("reportFilters")
            .getter(getter(CreateCodeReviewResponse::reportFilters)).setter(setter(Builder::reportFilters))
            .constructor(ReportFilters::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("reportFilters").build()).build();

    /**
     * Order here fixes the order in which the marshaller visits members; each entry must also
     * appear in SDK_NAME_TO_FIELD under the same member name, or lookups by name will miss it.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(CODE_REVIEW_ID_FIELD,
            TITLE_FIELD, CREATED_AT_FIELD, UPDATED_AT_FIELD, ASSETS_FIELD, SERVICE_ROLE_FIELD, LOG_CONFIG_FIELD,
            AGENT_SPACE_ID_FIELD, CODE_REMEDIATION_STRATEGY_FIELD, VALIDATION_MODE_FIELD, MAX_TASK_HOURS_FIELD,
            REPORT_DESTINATION_FIELD, REPORT_FILTERS_FIELD));

    /**
     * Declared after every field constant on purpose: static initializers run in text order, so
     * moving this line above any *_FIELD would put null values into the map.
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
     * Copies references straight from the builder; nested objects are shared, not cloned, and
     * later builder changes do not reach an already built instance because every field is final.
     */
    private CreateCodeReviewResponse(BuilderImpl builder) {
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
     * Returns the value of the CodeReviewId property for this object.
     * 
     * @return The value of the CodeReviewId property for this object.
     */
    public final String codeReviewId() {
        return codeReviewId;
    }

    /**
     * Returns the value of the Title property for this object.
     * 
     * @return The value of the Title property for this object.
     */
    public final String title() {
        return title;
    }

    /**
     * Returns the value of the CreatedAt property for this object.
     * 
     * @return The value of the CreatedAt property for this object.
     */
    public final Instant createdAt() {
        return createdAt;
    }

    /**
     * Returns the value of the UpdatedAt property for this object.
     * 
     * @return The value of the UpdatedAt property for this object.
     */
    public final Instant updatedAt() {
        return updatedAt;
    }

    /**
     * Returns the value of the Assets property for this object.
     * 
     * @return The value of the Assets property for this object.
     */
    public final Assets assets() {
        return assets;
    }

    /**
     * Returns the value of the ServiceRole property for this object.
     * 
     * @return The value of the ServiceRole property for this object.
     */
    public final String serviceRole() {
        return serviceRole;
    }

    /**
     * Returns the value of the LogConfig property for this object.
     * 
     * @return The value of the LogConfig property for this object.
     */
    public final CloudWatchLog logConfig() {
        return logConfig;
    }

    /**
     * Returns the value of the AgentSpaceId property for this object.
     * 
     * @return The value of the AgentSpaceId property for this object.
     */
    public final String agentSpaceId() {
        return agentSpaceId;
    }

    /**
     * Returns the value of the CodeRemediationStrategy property for this object.
     * <p>
     * If the service returns an enum value that is not available in the current SDK version,
     * {@link #codeRemediationStrategy} will return
     * {@link software.amazon.awssdk.services.securityagent.model.CodeRemediationStrategy#UNKNOWN_TO_SDK_VERSION}. The
     * raw value returned by the service is available from {@link #codeRemediationStrategyAsString}.
     * </p>
     * 
     * @return The value of the CodeRemediationStrategy property for this object.
     * @see software.amazon.awssdk.services.securityagent.model.CodeRemediationStrategy
     */
    public final CodeRemediationStrategy codeRemediationStrategy() {
        // Converts on every call; a null raw value yields whatever fromValue returns for null,
        // while an unrecognised string maps to UNKNOWN_TO_SDK_VERSION.
        return CodeRemediationStrategy.fromValue(codeRemediationStrategy);
    }

    /**
     * Returns the value of the CodeRemediationStrategy property for this object.
     * <p>
     * If the service returns an enum value that is not available in the current SDK version,
     * {@link #codeRemediationStrategy} will return
     * {@link software.amazon.awssdk.services.securityagent.model.CodeRemediationStrategy#UNKNOWN_TO_SDK_VERSION}. The
     * raw value returned by the service is available from {@link #codeRemediationStrategyAsString}.
     * </p>
     * 
     * @return The value of the CodeRemediationStrategy property for this object.
     * @see software.amazon.awssdk.services.securityagent.model.CodeRemediationStrategy
     */
    public final String codeRemediationStrategyAsString() {
        return codeRemediationStrategy;
    }

    /**
     * Returns the value of the ValidationMode property for this object.
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #validationMode} will
     * return {@link software.amazon.awssdk.services.securityagent.model.ValidationMode#UNKNOWN_TO_SDK_VERSION}. The raw
     * value returned by the service is available from {@link #validationModeAsString}.
     * </p>
     * 
     * @return The value of the ValidationMode property for this object.
     * @see software.amazon.awssdk.services.securityagent.model.ValidationMode
     */
    public final ValidationMode validationMode() {
        // Like the strategy accessor, this converts each call, so callers needing the exact
        // service value should use validationModeAsString.
        return ValidationMode.fromValue(validationMode);
    }

    /**
     * Returns the value of the ValidationMode property for this object.
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #validationMode} will
     * return {@link software.amazon.awssdk.services.securityagent.model.ValidationMode#UNKNOWN_TO_SDK_VERSION}. The raw
     * value returned by the service is available from {@link #validationModeAsString}.
     * </p>
     * 
     * @return The value of the ValidationMode property for this object.
     * @see software.amazon.awssdk.services.securityagent.model.ValidationMode
     */
    public final String validationModeAsString() {
        return validationMode;
    }

    /**
     * Returns the value of the MaxTaskHours property for this object.
     * 
     * @return The value of the MaxTaskHours property for this object.
     */
    public final Double maxTaskHours() {
        return maxTaskHours;
    }

    /**
     * Returns the value of the ReportDestination property for this object.
     * 
     * @return The value of the ReportDestination property for this object.
     */
    public final ReportDestination reportDestination() {
        return reportDestination;
    }

    /**
     * Returns the value of the ReportFilters property for this object.
     * 
     * @return The value of the ReportFilters property for this object.
     */
    public final ReportFilters reportFilters() {
        return reportFilters;
    }

    @Override
    public Builder toBuilder() {
        // The new builder starts with a copy of every member and of the base response data, so
        // edits to it never change this instance.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder class so bean-style deserialisers can find the get/set pairs
     * declared on it.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold; enum members use their raw strings so objects that are
        // equal also hash equal, including for unknown enum values.
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        // Objects.hashCode gives 0 for a null member, so an unset member still adds a fixed step
        // rather than failing.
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
        // Both the base response data and every member must match; equalsBySdkFields alone ignores
        // what the parent class compares.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        // Identity and null checks run first so a comparison with itself or with null never
        // reaches the member-by-member loop.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // instanceof also rejects null, but the earlier null check keeps the intent explicit;
        // since the class is final no subclass can break symmetry.
        if (!(obj instanceof CreateCodeReviewResponse)) {
            return false;
        }
        CreateCodeReviewResponse other = (CreateCodeReviewResponse) obj;
        // Enum members compare by raw string, so two unknown values from the service are equal
        // only if their text matches.
        return Objects.equals(codeReviewId(), other.codeReviewId()) && Objects.equals(title(), other.title())
                && Objects.equals(createdAt(), other.createdAt()) && Objects.equals(updatedAt(), other.updatedAt())
                && Objects.equals(assets(), other.assets()) && Objects.equals(serviceRole(), other.serviceRole())
                && Objects.equals(logConfig(), other.logConfig())
                && Objects.equals(agentSpaceId(), other.agentSpaceId())
                && Objects.equals(codeRemediationStrategyAsString(), other.codeRemediationStrategyAsString())
                && Objects.equals(validationModeAsString(), other.validationModeAsString())
                && Objects.equals(maxTaskHours(), other.maxTaskHours())
                && Objects.equals(reportDestination(), other.reportDestination())
                && Objects.equals(reportFilters(), other.reportFilters());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be
     * redacted from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        // Enum members are printed as raw strings so unrecognised service values stay visible in
        // logs.
        return ToString.builder("CreateCodeReviewResponse").add("CodeReviewId", codeReviewId()).add("Title", title())
                .add("CreatedAt", createdAt()).add("UpdatedAt", updatedAt()).add("Assets", assets())
                .add("ServiceRole", serviceRole()).add("LogConfig", logConfig()).add("AgentSpaceId", agentSpaceId())
                .add("CodeRemediationStrategy", codeRemediationStrategyAsString())
                .add("ValidationMode", validationModeAsString()).add("MaxTaskHours", maxTaskHours())
                .add("ReportDestination", reportDestination()).add("ReportFilters", reportFilters()).build();
    }

    /**
     * Names are the wire member names, lower camel case; any other name, including a mistyped one,
     * yields an empty Optional instead of an error.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "codeReviewId":
            // clazz.cast throws ClassCastException when the requested class does not match the
            // member type, for example asking for Instant on a String member.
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
        case "codeRemediationStrategy":
            // Hands back the raw string, so callers must ask for String.class here, not the enum
            // class.
            return Optional.ofNullable(clazz.cast(codeRemediationStrategyAsString()));
        case "validationMode":
            return Optional.ofNullable(clazz.cast(validationModeAsString()));
        case "maxTaskHours":
            return Optional.ofNullable(clazz.cast(maxTaskHours()));
        case "reportDestination":
            return Optional.ofNullable(clazz.cast(reportDestination()));
        case "reportFilters":
            return Optional.ofNullable(clazz.cast(reportFilters()));
        // An unknown field name is not an error; callers cannot tell it apart from a known member
        // that is null.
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
     * Keys must match the memberName given to each SdkField; the result is wrapped unmodifiable so
     * the shared static map cannot be altered by callers.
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
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the untyped form SdkField needs; the cast fails with
     * ClassCastException if handed anything but this response type.
     */
    private static <T> Function<Object, T> getter(Function<CreateCodeReviewResponse, T> g) {
        return obj -> g.apply((CreateCodeReviewResponse) obj);
    }

    /**
     * Same adaptation on the builder side; the object passed in must implement Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Builders hold mutable state and must not be shared across threads without outside locking.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SecurityAgentResponse.Builder,
            SdkPojo, CopyableBuilder<Builder, CreateCodeReviewResponse> {
        /**
         * Sets the value of the CodeReviewId property for this object.
         * 
         * @param codeReviewId
         *        The new value for the CodeReviewId property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder codeReviewId(String codeReviewId);

        /**
         * Sets the value of the Title property for this object.
         * 
         * @param title
         *        The new value for the Title property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder title(String title);

        /**
         * Sets the value of the CreatedAt property for this object.
         * 
         * @param createdAt
         *        The new value for the CreatedAt property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdAt(Instant createdAt);

        /**
         * Sets the value of the UpdatedAt property for this object.
         * 
         * @param updatedAt
         *        The new value for the UpdatedAt property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updatedAt(Instant updatedAt);

        /**
         * Sets the value of the Assets property for this object.
         * 
         * @param assets
         *        The new value for the Assets property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder assets(Assets assets);

        /**
         * Sets the value of the Assets property for this object.
         *
         * This is a convenience method that creates an instance of the {@link Assets.Builder} avoiding the need to create
         * one manually via {@link Assets#builder()}.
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
            // The nested builder is built the moment the consumer returns; changes made to it
            // later have no effect on this builder.
            return assets(Assets.builder().applyMutation(assets).build());
        }

        /**
         * Sets the value of the ServiceRole property for this object.
         * 
         * @param serviceRole
         *        The new value for the ServiceRole property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder serviceRole(String serviceRole);

        /**
         * Sets the value of the LogConfig property for this object.
         * 
         * @param logConfig
         *        The new value for the LogConfig property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder logConfig(CloudWatchLog logConfig);

        /**
         * Sets the value of the LogConfig property for this object.
         *
         * This is a convenience method that creates an instance of the {@link CloudWatchLog.Builder} avoiding the need
         * to create one manually via {@link CloudWatchLog#builder()}.
         *
         * When the {@link Consumer} completes, {@link CloudWatchLog.Builder#build()} is called immediately and its result
         * is passed to {@link #logConfig(CloudWatchLog)}.
         * 
         * @param logConfig
         *        a consumer that will call methods on {@link CloudWatchLog.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #logConfig(CloudWatchLog)
         */
        default Builder logConfig(Consumer<CloudWatchLog.Builder> logConfig) {
            // Builds the log settings eagerly, as with assets, replacing any value set before.
            return logConfig(CloudWatchLog.builder().applyMutation(logConfig).build());
        }

        /**
         * Sets the value of the AgentSpaceId property for this object.
         * 
         * @param agentSpaceId
         *        The new value for the AgentSpaceId property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder agentSpaceId(String agentSpaceId);

        /**
         * Sets the value of the CodeRemediationStrategy property for this object.
         * 
         * @param codeRemediationStrategy
         *        The new value for the CodeRemediationStrategy property for this object.
         * @see software.amazon.awssdk.services.securityagent.model.CodeRemediationStrategy
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see software.amazon.awssdk.services.securityagent.model.CodeRemediationStrategy
         */
        Builder codeRemediationStrategy(String codeRemediationStrategy);

        /**
         * Sets the value of the CodeRemediationStrategy property for this object.
         * 
         * @param codeRemediationStrategy
         *        The new value for the CodeRemediationStrategy property for this object.
         * @see software.amazon.awssdk.services.securityagent.model.CodeRemediationStrategy
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see software.amazon.awssdk.services.securityagent.model.CodeRemediationStrategy
         */
        Builder codeRemediationStrategy(CodeRemediationStrategy codeRemediationStrategy);

        /**
         * Sets the value of the ValidationMode property for this object.
         * 
         * @param validationMode
         *        The new value for the ValidationMode property for this object.
         * @see software.amazon.awssdk.services.securityagent.model.ValidationMode
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see software.amazon.awssdk.services.securityagent.model.ValidationMode
         */
        Builder validationMode(String validationMode);

        /**
         * Sets the value of the ValidationMode property for this object.
         * 
         * @param validationMode
         *        The new value for the ValidationMode property for this object.
         * @see software.amazon.awssdk.services.securityagent.model.ValidationMode
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see software.amazon.awssdk.services.securityagent.model.ValidationMode
         */
        Builder validationMode(ValidationMode validationMode);

        /**
         * Sets the value of the MaxTaskHours property for this object.
         * 
         * @param maxTaskHours
         *        The new value for the MaxTaskHours property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder maxTaskHours(Double maxTaskHours);

        /**
         * Sets the value of the ReportDestination property for this object.
         * 
         * @param reportDestination
         *        The new value for the ReportDestination property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder reportDestination(ReportDestination reportDestination);

        /**
         * Sets the value of the ReportDestination property for this object.
         *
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
            // Replaces any report destination already set; it does not merge with the earlier
            // value.
            return reportDestination(ReportDestination.builder().applyMutation(reportDestination).build());
        }

        /**
         * Sets the value of the ReportFilters property for this object.
         * 
         * @param reportFilters
         *        The new value for the ReportFilters property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder reportFilters(ReportFilters reportFilters);

        /**
         * Sets the value of the ReportFilters property for this object.
         *
         * This is a convenience method that creates an instance of the {@link ReportFilters.Builder} avoiding the need
         * to create one manually via {@link ReportFilters#builder()}.
         *
         * When the {@link Consumer} completes, {@link ReportFilters.Builder#build()} is called immediately and its result
         * is passed to {@link #reportFilters(ReportFilters)}.
         * 
         * @param reportFilters
         *        a consumer that will call methods on {@link ReportFilters.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #reportFilters(ReportFilters)
         */
        default Builder reportFilters(Consumer<ReportFilters.Builder> reportFilters) {
            // Also replaces, not merges, any filters set earlier.
            return reportFilters(ReportFilters.builder().applyMutation(reportFilters).build());
        }
    }

    /**
     * Carries two setter styles for each member: fluent ones for callers and get/set pairs used by
     * bean-style serialisers.
     */
    static final class BuilderImpl extends SecurityAgentResponse.BuilderImpl
            implements Builder {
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

        /**
         * Empty start for fresh builders; every member begins null.
         */
        private BuilderImpl() {
        }

        /**
         * Calls the parent first so base response data is copied before the members; members go
         * through the fluent setters so any logic there also applies on copy.
         */
        private BuilderImpl(CreateCodeReviewResponse model) {
            super(model);
            codeReviewId(model.codeReviewId);
            title(model.title);
            createdAt(model.createdAt);
            updatedAt(model.updatedAt);
            assets(model.assets);
            serviceRole(model.serviceRole);
            logConfig(model.logConfig);
            agentSpaceId(model.agentSpaceId);
            // Passes the raw string, so an unknown value from the service is kept instead of being
            // turned into the enum's unknown constant.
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
         * Returns a new builder each call; edits to it are not written back unless passed to
         * setAssets.
         */
        public final Assets.Builder getAssets() {
            return assets != null ? assets.toBuilder() : null;
        }

        public final void setAssets(Assets.BuilderImpl assets) {
            // Builds the nested object at set time, so a null argument clears the member and later
            // edits to the passed builder are not seen.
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

        public final CloudWatchLog.Builder getLogConfig() {
            // Same copy-out rule as getAssets: changes to the returned builder do not reach this
            // one.
            return logConfig != null ? logConfig.toBuilder() : null;
        }

        public final void setLogConfig(CloudWatchLog.BuilderImpl logConfig) {
            // Builds on set; null clears the member.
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
            // Stores the enum's text form, so the field always holds a string; a null enum clears
            // it.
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
            // Stored as text like the strategy setter; null clears the member.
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

        public final ReportDestination.Builder getReportDestination() {
            // A fresh builder copy each call; nothing flows back automatically.
            return reportDestination != null ? reportDestination.toBuilder() : null;
        }

        public final void setReportDestination(ReportDestination.BuilderImpl reportDestination) {
            // Builds on set; null clears the member.
            this.reportDestination = reportDestination != null ? reportDestination.build() : null;
        }

        @Override
        public final Builder reportDestination(ReportDestination reportDestination) {
            this.reportDestination = reportDestination;
            return this;
        }

        public final ReportFilters.Builder getReportFilters() {
            // A fresh builder copy each call; nothing flows back automatically.
            return reportFilters != null ? reportFilters.toBuilder() : null;
        }

        public final void setReportFilters(ReportFilters.BuilderImpl reportFilters) {
            // Builds on set; null clears the member.
            this.reportFilters = reportFilters != null ? reportFilters.build() : null;
        }

        @Override
        public final Builder reportFilters(ReportFilters reportFilters) {
            this.reportFilters = reportFilters;
            return this;
        }

        @Override
        public CreateCodeReviewResponse build() {
            // Each call makes a new response from the current state, so one builder can produce
            // several instances.
            return new CreateCodeReviewResponse(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // Returns the same shared list as the response class so both sides marshal members in
            // one order.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
