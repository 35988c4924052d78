package software.amazon.awssdk.services.bedrockagentcore.model;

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
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Response containing the AB test details.
 */
public final class GetAbTestResponse extends BedrockAgentCoreResponse implements
        ToCopyableBuilder<GetAbTestResponse.Builder, GetAbTestResponse> {
    /**
     * Each descriptor ties a member name to its getter, its builder setter and its location in the
     * payload. The memberName must match the key used in memberNameToFieldInitializer and
     * getValueForField.
     */
    private static final SdkField<String> AB_TEST_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("abTestId")
            .getter(getter(GetAbTestResponse::abTestId))
            .setter(setter(Builder::abTestId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("abTestId").build()).build();

    private static final SdkField<String> AB_TEST_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("abTestArn")
            .getter(getter(GetAbTestResponse::abTestArn))
            .setter(setter(Builder::abTestArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("abTestArn").build()).build();

    private static final SdkField<String> NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("name")
            .getter(getter(GetAbTestResponse::name))
            .setter(setter(Builder::name))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("name").build()).build();

    private static final SdkField<String> DESCRIPTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("description")
            .getter(getter(GetAbTestResponse::description))
            .setter(setter(Builder::description))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("description").build()).build();

    /**
     * Marshalling reads the raw string through statusAsString rather than the enum. A value this
     * SDK does not know therefore survives a round trip unchanged, instead of being replaced by
     * UNKNOWN_TO_SDK_VERSION.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("status")
            .getter(getter(GetAbTestResponse::statusAsString))
            .setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

    /**
     * This reads the raw string for the same reason as STATUS_FIELD, so an execution status
     * unknown to this SDK is kept as sent.
     */
    private static final SdkField<String> EXECUTION_STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("executionStatus")
            .getter(getter(GetAbTestResponse::executionStatusAsString))
            .setter(setter(Builder::executionStatus))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("executionStatus").build())
            .build();

    private static final SdkField<String> GATEWAY_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("gatewayArn")
            .getter(getter(GetAbTestResponse::gatewayArn))
            .setter(setter(Builder::gatewayArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("gatewayArn").build()).build();

    /**
     * List elements are created through Variant::builder, and each element uses the location name
     * "member" within the list.
     */
    private static final SdkField<List<Variant>> VARIANTS_FIELD = SdkField
            .<List<Variant>> builder(MarshallingType.LIST)
            .memberName("variants")
            .getter(getter(GetAbTestResponse::variants))
            .setter(setter(Builder::variants))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("variants").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<Variant> builder(MarshallingType.SDK_POJO).constructor(Variant::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<GatewayFilter> GATEWAY_FILTER_FIELD = SdkField
            .<GatewayFilter> builder(MarshallingType.SDK_POJO)
            .memberName("gatewayFilter")
            .getter(getter(GetAbTestResponse::gatewayFilter))
            .setter(setter(Builder::gatewayFilter))
            .constructor(GatewayFilter::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("gatewayFilter").build())
            .build();

    private static final SdkField<ABTestEvaluationConfig> EVALUATION_CONFIG_FIELD = SdkField
            .<ABTestEvaluationConfig> builder(MarshallingType.SDK_POJO)
            .memberName("evaluationConfig")
            .getter(getter(GetAbTestResponse::evaluationConfig))
            .setter(setter(Builder::evaluationConfig))
            .constructor(ABTestEvaluationConfig::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("evaluationConfig").build())
            .build();

    private static final SdkField<String> ROLE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("roleArn")
            .getter(getter(GetAbTestResponse::roleArn))
            .setter(setter(Builder::roleArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("roleArn").build()).build();

    private static final SdkField<String> CURRENT_RUN_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("currentRunId")
            .getter(getter(GetAbTestResponse::currentRunId))
            .setter(setter(Builder::currentRunId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("currentRunId").build())
            .build();

    /**
     * Elements are plain strings, each using the location name "member" within the list.
     */
    private static final SdkField<List<String>> ERROR_DETAILS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("errorDetails")
            .getter(getter(GetAbTestResponse::errorDetails))
            .setter(setter(Builder::errorDetails))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("errorDetails").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * Timestamps use the INSTANT marshalling type, so they are read into java.time.Instant rather
     * than kept as text.
     */
    private static final SdkField<Instant> STARTED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("startedAt")
            .getter(getter(GetAbTestResponse::startedAt))
            .setter(setter(Builder::startedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("startedAt").build()).build();

    private static final SdkField<Instant> STOPPED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("stoppedAt")
            .getter(getter(GetAbTestResponse::stoppedAt))
            .setter(setter(Builder::stoppedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("stoppedAt").build()).build();

    private static final SdkField<Instant> MAX_DURATION_EXPIRES_AT_FIELD = SdkField
            .<Instant> builder(MarshallingType.INSTANT)
            .memberName("maxDurationExpiresAt")
            .getter(getter(GetAbTestResponse::maxDurationExpiresAt))
            .setter(setter(Builder::maxDurationExpiresAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("maxDurationExpiresAt").build())
            .build();

    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("createdAt")
            .getter(getter(GetAbTestResponse::createdAt))
            .setter(setter(Builder::createdAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdAt").build()).build();

    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("updatedAt")
            .getter(getter(GetAbTestResponse::updatedAt))
            .setter(setter(Builder::updatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedAt").build()).build();

    private static final SdkField<ABTestResults> RESULTS_FIELD = SdkField
            .<ABTestResults> builder(MarshallingType.SDK_POJO)
            .memberName("results")
            .getter(getter(GetAbTestResponse::results))
            .setter(setter(Builder::results))
            .constructor(ABTestResults::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("results").build()).build();

    /**
     * Every field must appear both in this list and in memberNameToFieldInitializer. A field left
     * out of either one is not visible to the SdkPojo machinery that walks these fields.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(AB_TEST_ID_FIELD,
            AB_TEST_ARN_FIELD, NAME_FIELD, DESCRIPTION_FIELD, STATUS_FIELD, EXECUTION_STATUS_FIELD, GATEWAY_ARN_FIELD,
            VARIANTS_FIELD, GATEWAY_FILTER_FIELD, EVALUATION_CONFIG_FIELD, ROLE_ARN_FIELD, CURRENT_RUN_ID_FIELD,
            ERROR_DETAILS_FIELD, STARTED_AT_FIELD, STOPPED_AT_FIELD, MAX_DURATION_EXPIRES_AT_FIELD, CREATED_AT_FIELD,
            UPDATED_AT_FIELD, RESULTS_FIELD));

    /**
     * This must stay below every *_FIELD constant. Java runs static initialisers in source order,
     * and memberNameToFieldInitializer reads those constants. Moved above them, the map would be
     * filled with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String abTestId;

    private final String abTestArn;

    private final String name;

    private final String description;

    private final String status;

    private final String executionStatus;

    private final String gatewayArn;

    private final List<Variant> variants;

    private final GatewayFilter gatewayFilter;

    private final ABTestEvaluationConfig evaluationConfig;

    private final String roleArn;

    private final String currentRunId;

    private final List<String> errorDetails;

    private final Instant startedAt;

    private final Instant stoppedAt;

    private final Instant maxDurationExpiresAt;

    private final Instant createdAt;

    private final Instant updatedAt;

    private final ABTestResults results;

    /**
     * Fields are taken as the builder holds them at build time, and the constructor does no
     * further checks. Lists arrive here already shaped by the builder's copier, or as the
     * auto-construct default.
     */
    private GetAbTestResponse(BuilderImpl builder) {
        super(builder);
        this.abTestId = builder.abTestId;
        this.abTestArn = builder.abTestArn;
        this.name = builder.name;
        this.description = builder.description;
        this.status = builder.status;
        this.executionStatus = builder.executionStatus;
        this.gatewayArn = builder.gatewayArn;
        this.variants = builder.variants;
        this.gatewayFilter = builder.gatewayFilter;
        this.evaluationConfig = builder.evaluationConfig;
        this.roleArn = builder.roleArn;
        this.currentRunId = builder.currentRunId;
        this.errorDetails = builder.errorDetails;
        this.startedAt = builder.startedAt;
        this.stoppedAt = builder.stoppedAt;
        this.maxDurationExpiresAt = builder.maxDurationExpiresAt;
        this.createdAt = builder.createdAt;
        this.updatedAt = builder.updatedAt;
        this.results = builder.results;
    }

    /**
     * Returns the value of the AbTestId property for this object.
     * <p>
     * The abTestId field.
     *
     * @return The value of the AbTestId property for this object.
     */
    public final String abTestId() {
        return abTestId;
    }

    /**
     * Returns the value of the AbTestArn property for this object.
     * <p>
     * The abTestArn field.
     *
     * @return The value of the AbTestArn property for this object.
     */
    public final String abTestArn() {
        return abTestArn;
    }

    /**
     * Returns the value of the Name property for this object.
     * <p>
     * The name field.
     *
     * @return The value of the Name property for this object.
     */
    public final String name() {
        return name;
    }

    /**
     * Returns the value of the Description property for this object.
     * <p>
     * The description field.
     *
     * @return The value of the Description property for this object.
     */
    public final String description() {
        return description;
    }

    /**
     * Returns the value of the Status property for this object.
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link ABTestStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     *
     * @return The value of the Status property for this object.
     * @see ABTestStatus
     */
    public final ABTestStatus status() {
        // The enum is derived on every call from the stored raw string, and only the string is
        // kept in the object. An unrecognised value yields UNKNOWN_TO_SDK_VERSION here, while
        // statusAsString still returns the original text.
        return ABTestStatus.fromValue(status);
    }

    /**
     * Returns the value of the Status property for this object.
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link ABTestStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     *
     * @return The value of the Status property for this object.
     * @see ABTestStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * Returns the value of the ExecutionStatus property for this object.
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #executionStatus}
     * will return {@link ABTestExecutionStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is
     * available from {@link #executionStatusAsString}.
     *
     * @return The value of the ExecutionStatus property for this object.
     * @see ABTestExecutionStatus
     */
    public final ABTestExecutionStatus executionStatus() {
        // This is derived from the raw string the same way as status(). The raw text stays
        // available through executionStatusAsString.
        return ABTestExecutionStatus.fromValue(executionStatus);
    }

    /**
     * Returns the value of the ExecutionStatus property for this object.
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #executionStatus}
     * will return {@link ABTestExecutionStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is
     * available from {@link #executionStatusAsString}.
     *
     * @return The value of the ExecutionStatus property for this object.
     * @see ABTestExecutionStatus
     */
    public final String executionStatusAsString() {
        return executionStatus;
    }

    /**
     * Returns the value of the GatewayArn property for this object.
     * <p>
     * The gatewayArn field.
     *
     * @return The value of the GatewayArn property for this object.
     */
    public final String gatewayArn() {
        return gatewayArn;
    }

    /**
     * For responses, this returns true if the service returned a value for the Variants property. This DOES NOT check
     * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasVariants() {
        // The builder starts each list field as the shared auto-construct list, so a list that was
        // never set still reads as empty, not null. This check is the only way to tell "the
        // service sent no list" apart from "the service sent an empty list". Both cases have
        // isEmpty() true, and only the second has hasVariants() true.
        return variants != null && !(variants instanceof SdkAutoConstructList);
    }

    /**
     * Returns the value of the Variants property for this object.
     * <p>
     * The variants field.
     *
     * @return The value of the Variants property for this object.
     */
    public final List<Variant> variants() {
        return variants;
    }

    /**
     * Returns the value of the GatewayFilter property for this object.
     * <p>
     * The gatewayFilter field.
     *
     * @return The value of the GatewayFilter property for this object.
     */
    public final GatewayFilter gatewayFilter() {
        return gatewayFilter;
    }

    /**
     * Returns the value of the EvaluationConfig property for this object.
     * <p>
     * The evaluationConfig field.
     *
     * @return The value of the EvaluationConfig property for this object.
     */
    public final ABTestEvaluationConfig evaluationConfig() {
        return evaluationConfig;
    }

    /**
     * Returns the value of the RoleArn property for this object.
     * <p>
     * The roleArn field.
     *
     * @return The value of the RoleArn property for this object.
     */
    public final String roleArn() {
        return roleArn;
    }

    /**
     * Returns the value of the CurrentRunId property for this object.
     * <p>
     * The currentRunId field.
     *
     * @return The value of the CurrentRunId property for this object.
     */
    public final String currentRunId() {
        return currentRunId;
    }

    /**
     * For responses, this returns true if the service returned a value for the ErrorDetails property. This DOES NOT
     * check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property).
     * This is useful because the SDK will never return a null collection or map, but you may need to differentiate
     * between the service returning nothing (or null) and the service returning an empty collection or map. For
     * requests, this returns true if a value for the property was specified in the request builder, and false if a value
     * was not specified.
     */
    public final boolean hasErrorDetails() {
        // This is the same rule as hasVariants. A never-set errorDetails holds the auto-construct
        // list and reports false, while an explicitly set empty list reports true.
        return errorDetails != null && !(errorDetails instanceof SdkAutoConstructList);
    }

    /**
     * Returns the value of the ErrorDetails property for this object.
     * <p>
     * The errorDetails field.
     *
     * @return The value of the ErrorDetails property for this object.
     */
    public final List<String> errorDetails() {
        return errorDetails;
    }

    /**
     * Returns the value of the StartedAt property for this object.
     * <p>
     * The startedAt field.
     *
     * @return The value of the StartedAt property for this object.
     */
    public final Instant startedAt() {
        return startedAt;
    }

    /**
     * Returns the value of the StoppedAt property for this object.
     * <p>
     * The stoppedAt field.
     *
     * @return The value of the StoppedAt property for this object.
     */
    public final Instant stoppedAt() {
        return stoppedAt;
    }

    /**
     * Returns the value of the MaxDurationExpiresAt property for this object.
     * <p>
     * The maxDurationExpiresAt field.
     *
     * @return The value of the MaxDurationExpiresAt property for this object.
     */
    public final Instant maxDurationExpiresAt() {
        return maxDurationExpiresAt;
    }

    /**
     * Returns the value of the CreatedAt property for this object.
     * <p>
     * The createdAt field.
     *
     * @return The value of the CreatedAt property for this object.
     */
    public final Instant createdAt() {
        return createdAt;
    }

    /**
     * Returns the value of the UpdatedAt property for this object.
     * <p>
     * The updatedAt field.
     *
     * @return The value of the UpdatedAt property for this object.
     */
    public final Instant updatedAt() {
        return updatedAt;
    }

    /**
     * Returns the value of the Results property for this object.
     * <p>
     * The results field.
     *
     * @return The value of the Results property for this object.
     */
    public final ABTestResults results() {
        return results;
    }

    /**
     * The returned builder is pre-filled from this response through
     * BuilderImpl(GetAbTestResponse), so building it again without changes gives an equal
     * response.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * This returns the concrete class behind builder(), for code that needs a real builder type
     * rather than the interface.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * This uses the usual 31-multiplier combination, seeded with the superclass hash. Status
     * fields are hashed by their raw strings, matching equalsBySdkFields.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(abTestId());
        hashCode = 31 * hashCode + Objects.hashCode(abTestArn());
        hashCode = 31 * hashCode + Objects.hashCode(name());
        hashCode = 31 * hashCode + Objects.hashCode(description());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(executionStatusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(gatewayArn());
        // An unset list is hashed as null, so it adds 0. An explicitly set empty list adds 1,
        // because the java.util.List contract gives an empty list a hash of 1. This keeps hashCode
        // consistent with equals, which also treats those two cases as different.
        hashCode = 31 * hashCode + Objects.hashCode(hasVariants() ? variants() : null);
        hashCode = 31 * hashCode + Objects.hashCode(gatewayFilter());
        hashCode = 31 * hashCode + Objects.hashCode(evaluationConfig());
        hashCode = 31 * hashCode + Objects.hashCode(roleArn());
        hashCode = 31 * hashCode + Objects.hashCode(currentRunId());
        hashCode = 31 * hashCode + Objects.hashCode(hasErrorDetails() ? errorDetails() : null);
        hashCode = 31 * hashCode + Objects.hashCode(startedAt());
        hashCode = 31 * hashCode + Objects.hashCode(stoppedAt());
        hashCode = 31 * hashCode + Objects.hashCode(maxDurationExpiresAt());
        hashCode = 31 * hashCode + Objects.hashCode(createdAt());
        hashCode = 31 * hashCode + Objects.hashCode(updatedAt());
        hashCode = 31 * hashCode + Objects.hashCode(results());
        return hashCode;
    }

    /**
     * Both the superclass state and every modelled field must match for two responses to be equal.
     */
    @Override
    public final boolean equals(Object obj) {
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
        if (!(obj instanceof GetAbTestResponse)) {
            return false;
        }
        GetAbTestResponse other = (GetAbTestResponse) obj;
        // Two empty lists are equal under Objects.equals, so the hasVariants and hasErrorDetails
        // checks are what keep an unset list and an explicitly empty one from comparing equal.
        // Status and executionStatus are compared as raw strings. As a result, two different
        // values both unknown to this SDK compare unequal, even though status() maps both to
        // UNKNOWN_TO_SDK_VERSION.
        return Objects.equals(abTestId(), other.abTestId()) && Objects.equals(abTestArn(), other.abTestArn())
                && Objects.equals(name(), other.name()) && Objects.equals(description(), other.description())
                && Objects.equals(statusAsString(), other.statusAsString())
                && Objects.equals(executionStatusAsString(), other.executionStatusAsString())
                && Objects.equals(gatewayArn(), other.gatewayArn())
                && hasVariants() == other.hasVariants() && Objects.equals(variants(), other.variants())
                && Objects.equals(gatewayFilter(), other.gatewayFilter())
                && Objects.equals(evaluationConfig(), other.evaluationConfig())
                && Objects.equals(roleArn(), other.roleArn())
                && Objects.equals(currentRunId(), other.currentRunId())
                && hasErrorDetails() == other.hasErrorDetails()
                && Objects.equals(errorDetails(), other.errorDetails())
                && Objects.equals(startedAt(), other.startedAt())
                && Objects.equals(stoppedAt(), other.stoppedAt())
                && Objects.equals(maxDurationExpiresAt(), other.maxDurationExpiresAt())
                && Objects.equals(createdAt(), other.createdAt())
                && Objects.equals(updatedAt(), other.updatedAt())
                && Objects.equals(results(), other.results());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Unset lists are printed as null rather than as [], which mirrors how equals and hashCode
        // treat them.
        return ToString.builder("GetAbTestResponse").add("AbTestId", abTestId()).add("AbTestArn", abTestArn())
                .add("Name", name()).add("Description", description()).add("Status", statusAsString())
                .add("ExecutionStatus", executionStatusAsString()).add("GatewayArn", gatewayArn())
                .add("Variants", hasVariants() ? variants() : null).add("GatewayFilter", gatewayFilter())
                .add("EvaluationConfig", evaluationConfig()).add("RoleArn", roleArn())
                .add("CurrentRunId", currentRunId()).add("ErrorDetails", hasErrorDetails() ? errorDetails() : null)
                .add("StartedAt", startedAt()).add("StoppedAt", stoppedAt())
                .add("MaxDurationExpiresAt", maxDurationExpiresAt()).add("CreatedAt", createdAt())
                .add("UpdatedAt", updatedAt()).add("Results", results()).build();
    }

    /**
     * An unknown name, or a member that is null, yields Optional.empty(). If clazz does not match
     * the member's type, clazz.cast throws ClassCastException instead of returning empty. Status
     * fields come back as raw Strings. List fields come back as the stored list, which is the
     * empty auto-construct list when unset, not null.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "abTestId":
                return Optional.ofNullable(clazz.cast(abTestId()));
            case "abTestArn":
                return Optional.ofNullable(clazz.cast(abTestArn()));
            case "name":
                return Optional.ofNullable(clazz.cast(name()));
            case "description":
                return Optional.ofNullable(clazz.cast(description()));
            case "status":
                return Optional.ofNullable(clazz.cast(statusAsString()));
            case "executionStatus":
                return Optional.ofNullable(clazz.cast(executionStatusAsString()));
            case "gatewayArn":
                return Optional.ofNullable(clazz.cast(gatewayArn()));
            case "variants":
                return Optional.ofNullable(clazz.cast(variants()));
            case "gatewayFilter":
                return Optional.ofNullable(clazz.cast(gatewayFilter()));
            case "evaluationConfig":
                return Optional.ofNullable(clazz.cast(evaluationConfig()));
            case "roleArn":
                return Optional.ofNullable(clazz.cast(roleArn()));
            case "currentRunId":
                return Optional.ofNullable(clazz.cast(currentRunId()));
            case "errorDetails":
                return Optional.ofNullable(clazz.cast(errorDetails()));
            case "startedAt":
                return Optional.ofNullable(clazz.cast(startedAt()));
            case "stoppedAt":
                return Optional.ofNullable(clazz.cast(stoppedAt()));
            case "maxDurationExpiresAt":
                return Optional.ofNullable(clazz.cast(maxDurationExpiresAt()));
            case "createdAt":
                return Optional.ofNullable(clazz.cast(createdAt()));
            case "updatedAt":
                return Optional.ofNullable(clazz.cast(updatedAt()));
            case "results":
                return Optional.ofNullable(clazz.cast(results()));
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
     * The keys must match each field's memberName and the case labels in getValueForField. The map
     * is wrapped as unmodifiable because it is shared by every instance and by every builder.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("abTestId", AB_TEST_ID_FIELD);
        map.put("abTestArn", AB_TEST_ARN_FIELD);
        map.put("name", NAME_FIELD);
        map.put("description", DESCRIPTION_FIELD);
        map.put("status", STATUS_FIELD);
        map.put("executionStatus", EXECUTION_STATUS_FIELD);
        map.put("gatewayArn", GATEWAY_ARN_FIELD);
        map.put("variants", VARIANTS_FIELD);
        map.put("gatewayFilter", GATEWAY_FILTER_FIELD);
        map.put("evaluationConfig", EVALUATION_CONFIG_FIELD);
        map.put("roleArn", ROLE_ARN_FIELD);
        map.put("currentRunId", CURRENT_RUN_ID_FIELD);
        map.put("errorDetails", ERROR_DETAILS_FIELD);
        map.put("startedAt", STARTED_AT_FIELD);
        map.put("stoppedAt", STOPPED_AT_FIELD);
        map.put("maxDurationExpiresAt", MAX_DURATION_EXPIRES_AT_FIELD);
        map.put("createdAt", CREATED_AT_FIELD);
        map.put("updatedAt", UPDATED_AT_FIELD);
        map.put("results", RESULTS_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * This adapts a typed getter to the Object-based signature SdkField expects. Passing anything
     * other than a GetAbTestResponse fails with ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<GetAbTestResponse, T> g) {
        return obj -> g.apply((GetAbTestResponse) obj);
    }

    /**
     * This adapts a typed builder setter to the Object-based signature SdkField expects. The
     * target must be a Builder, or the cast throws ClassCastException.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * The builder is annotated mutable and not thread-safe. Share a builder across threads only
     * with outside synchronisation, and share the built response instead.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends BedrockAgentCoreResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, GetAbTestResponse> {
        /**
         * Sets the value of the AbTestId property for this object.
         *
         * @param abTestId
         *        The new value for the AbTestId property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder abTestId(String abTestId);

        /**
         * Sets the value of the AbTestArn property for this object.
         *
         * @param abTestArn
         *        The new value for the AbTestArn property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder abTestArn(String abTestArn);

        /**
         * Sets the value of the Name property for this object.
         *
         * @param name
         *        The new value for the Name property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder name(String name);

        /**
         * Sets the value of the Description property for this object.
         *
         * @param description
         *        The new value for the Description property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder description(String description);

        /**
         * Sets the value of the Status property for this object.
         *
         * @param status
         *        The new value for the Status property for this object.
         * @see ABTestStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ABTestStatus
         */
        Builder status(String status);

        /**
         * Sets the value of the Status property for this object.
         *
         * @param status
         *        The new value for the Status property for this object.
         * @see ABTestStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ABTestStatus
         */
        Builder status(ABTestStatus status);

        /**
         * Sets the value of the ExecutionStatus property for this object.
         *
         * @param executionStatus
         *        The new value for the ExecutionStatus property for this object.
         * @see ABTestExecutionStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ABTestExecutionStatus
         */
        Builder executionStatus(String executionStatus);

        /**
         * Sets the value of the ExecutionStatus property for this object.
         *
         * @param executionStatus
         *        The new value for the ExecutionStatus property for this object.
         * @see ABTestExecutionStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ABTestExecutionStatus
         */
        Builder executionStatus(ABTestExecutionStatus executionStatus);

        /**
         * Sets the value of the GatewayArn property for this object.
         *
         * @param gatewayArn
         *        The new value for the GatewayArn property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder gatewayArn(String gatewayArn);

        /**
         * Sets the value of the Variants property for this object.
         *
         * @param variants
         *        The new value for the Variants property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder variants(Collection<Variant> variants);

        /**
         * Sets the value of the Variants property for this object.
         *
         * @param variants
         *        The new value for the Variants property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder variants(Variant... variants);

        /**
         * Sets the value of the Variants property for this object.
         *
         * This is a convenience method that creates an instance of the {@link Variant.Builder} avoiding the need
         * to create one manually via {@link Variant#builder()}.
         *
         * When the {@link Consumer} completes, {@link Variant.Builder#build()} is called immediately and its
         * result is passed to {@link #variants(List<Variant>)}.
         *
         * @param variants
         *        a consumer that will call methods on {@link Variant.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         *
         * @see #variants(java.util.Collection)
         */
        Builder variants(Consumer<Variant.Builder>... variants);

        /**
         * Sets the value of the GatewayFilter property for this object.
         *
         * @param gatewayFilter
         *        The new value for the GatewayFilter property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder gatewayFilter(GatewayFilter gatewayFilter);

        /**
         * Sets the value of the GatewayFilter property for this object.
         *
         * This is a convenience method that creates an instance of the {@link GatewayFilter.Builder} avoiding the
         * need to create one manually via {@link GatewayFilter#builder()}.
         *
         * When the {@link Consumer} completes, {@link GatewayFilter.Builder#build()} is called immediately and
         * its result is passed to {@link #gatewayFilter(GatewayFilter)}.
         *
         * @param gatewayFilter
         *        a consumer that will call methods on {@link GatewayFilter.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #gatewayFilter(GatewayFilter)
         */
        default Builder gatewayFilter(Consumer<GatewayFilter.Builder> gatewayFilter) {
            // This always starts from a fresh GatewayFilter builder, so any gatewayFilter set
            // earlier is replaced, not merged with the consumer's changes.
            return gatewayFilter(GatewayFilter.builder().applyMutation(gatewayFilter).build());
        }

        /**
         * Sets the value of the EvaluationConfig property for this object.
         *
         * @param evaluationConfig
         *        The new value for the EvaluationConfig property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder evaluationConfig(ABTestEvaluationConfig evaluationConfig);

        /**
         * Sets the value of the EvaluationConfig property for this object.
         *
         * This is a convenience method that creates an instance of the {@link ABTestEvaluationConfig.Builder}
         * avoiding the need to create one manually via {@link ABTestEvaluationConfig#builder()}.
         *
         * When the {@link Consumer} completes, {@link ABTestEvaluationConfig.Builder#build()} is called
         * immediately and its result is passed to {@link #evaluationConfig(ABTestEvaluationConfig)}.
         *
         * @param evaluationConfig
         *        a consumer that will call methods on {@link ABTestEvaluationConfig.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #evaluationConfig(ABTestEvaluationConfig)
         */
        default Builder evaluationConfig(Consumer<ABTestEvaluationConfig.Builder> evaluationConfig) {
            // This starts from a fresh builder, so an earlier evaluationConfig is discarded rather
            // than edited.
            return evaluationConfig(ABTestEvaluationConfig.builder().applyMutation(evaluationConfig).build());
        }

        /**
         * Sets the value of the RoleArn property for this object.
         *
         * @param roleArn
         *        The new value for the RoleArn property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder roleArn(String roleArn);

        /**
         * Sets the value of the CurrentRunId property for this object.
         *
         * @param currentRunId
         *        The new value for the CurrentRunId property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder currentRunId(String currentRunId);

        /**
         * Sets the value of the ErrorDetails property for this object.
         *
         * @param errorDetails
         *        The new value for the ErrorDetails property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder errorDetails(Collection<String> errorDetails);

        /**
         * Sets the value of the ErrorDetails property for this object.
         *
         * @param errorDetails
         *        The new value for the ErrorDetails property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder errorDetails(String... errorDetails);

        /**
         * Sets the value of the StartedAt property for this object.
         *
         * @param startedAt
         *        The new value for the StartedAt property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder startedAt(Instant startedAt);

        /**
         * Sets the value of the StoppedAt property for this object.
         *
         * @param stoppedAt
         *        The new value for the StoppedAt property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder stoppedAt(Instant stoppedAt);

        /**
         * Sets the value of the MaxDurationExpiresAt property for this object.
         *
         * @param maxDurationExpiresAt
         *        The new value for the MaxDurationExpiresAt property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder maxDurationExpiresAt(Instant maxDurationExpiresAt);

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
         * Sets the value of the Results property for this object.
         *
         * @param results
         *        The new value for the Results property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder results(ABTestResults results);

        /**
         * Sets the value of the Results property for this object.
         *
         * This is a convenience method that creates an instance of the {@link ABTestResults.Builder} avoiding the
         * need to create one manually via {@link ABTestResults#builder()}.
         *
         * When the {@link Consumer} completes, {@link ABTestResults.Builder#build()} is called immediately and
         * its result is passed to {@link #results(ABTestResults)}.
         *
         * @param results
         *        a consumer that will call methods on {@link ABTestResults.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #results(ABTestResults)
         */
        default Builder results(Consumer<ABTestResults.Builder> results) {
            // This starts from a fresh builder, so an earlier results value is replaced, not
            // merged.
            return results(ABTestResults.builder().applyMutation(results).build());
        }
    }

    /**
     * This is the only Builder implementation. builder(), toBuilder() and
     * serializableBuilderClass() all hand out this type.
     */
    static final class BuilderImpl extends BedrockAgentCoreResponse.BuilderImpl implements Builder {
        private String abTestId;

        private String abTestArn;

        private String name;

        private String description;

        /**
         * The builder stores status as a String, not as the enum, so values unknown to this SDK
         * can still be held and rebuilt.
         */
        private String status;

        private String executionStatus;

        private String gatewayArn;

        /**
         * The default is the auto-construct list rather than null, so a built response never
         * returns a null list from variants(). The hasVariants, hashCode, equals, toString and
         * getVariants methods all recognise this instance as "not set".
         */
        private List<Variant> variants = DefaultSdkAutoConstructList.getInstance();

        private GatewayFilter gatewayFilter;

        private ABTestEvaluationConfig evaluationConfig;

        private String roleArn;

        private String currentRunId;

        /**
         * This uses the same auto-construct default as variants, for the same reason.
         * hasErrorDetails and getErrorDetails depend on this instance to detect "not set".
         */
        private List<String> errorDetails = DefaultSdkAutoConstructList.getInstance();

        private Instant startedAt;

        private Instant stoppedAt;

        private Instant maxDurationExpiresAt;

        private Instant createdAt;

        private Instant updatedAt;

        private ABTestResults results;

        /**
         * A fresh builder leaves scalar and object fields null, and both lists start as the
         * auto-construct default.
         */
        private BuilderImpl() {
        }

        /**
         * This copies through the fluent setters, so lists pass through their copiers again.
         * Status values take the String overloads, so raw values unknown to this SDK are carried
         * over unchanged.
         */
        private BuilderImpl(GetAbTestResponse model) {
            super(model);
            abTestId(model.abTestId);
            abTestArn(model.abTestArn);
            name(model.name);
            description(model.description);
            status(model.status);
            executionStatus(model.executionStatus);
            gatewayArn(model.gatewayArn);
            variants(model.variants);
            gatewayFilter(model.gatewayFilter);
            evaluationConfig(model.evaluationConfig);
            roleArn(model.roleArn);
            currentRunId(model.currentRunId);
            errorDetails(model.errorDetails);
            startedAt(model.startedAt);
            stoppedAt(model.stoppedAt);
            maxDurationExpiresAt(model.maxDurationExpiresAt);
            createdAt(model.createdAt);
            updatedAt(model.updatedAt);
            results(model.results);
        }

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
        public final Builder status(ABTestStatus status) {
            // The enum overload stores the enum's string form, so both overloads leave the same
            // String in the field. A null enum clears the field instead of throwing.
            this.status(status == null ? null : status.toString());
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
        public final Builder executionStatus(ABTestExecutionStatus executionStatus) {
            // This works like the status enum overload: it stores the string form, and null clears
            // the value.
            this.executionStatus(executionStatus == null ? null : executionStatus.toString());
            return this;
        }

        public final String getGatewayArn() {
            return gatewayArn;
        }

        public final void setGatewayArn(String gatewayArn) {
            this.gatewayArn = gatewayArn;
        }

        @Override
        public final Builder gatewayArn(String gatewayArn) {
            this.gatewayArn = gatewayArn;
            return this;
        }

        /**
         * This is a bean-style getter that returns builders for each element. When the copier
         * hands back the auto-construct list, it reports null, so callers that use this getter see
         * "unset" rather than an empty list.
         */
        public final List<Variant.Builder> getVariants() {
            List<Variant.Builder> result = VariantListCopier.copyToBuilder(this.variants);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * The bean-style setter takes element builders, and the copier turns them into built
         * Variant values.
         */
        public final void setVariants(Collection<Variant.BuilderImpl> variants) {
            this.variants = VariantListCopier.copyFromBuilder(variants);
        }

        @Override
        public final Builder variants(Collection<Variant> variants) {
            this.variants = VariantListCopier.copy(variants);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder variants(Variant... variants) {
            // Arrays.asList throws NullPointerException for a null array, so variants((Variant[])
            // null) fails rather than clearing the field. The resulting list is then passed
            // through the Collection overload and its copier.
            variants(Arrays.asList(variants));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder variants(Consumer<Variant.Builder>... variants) {
            // Each consumer is applied to its own fresh Variant builder and built right away. The
            // list keeps the consumers' order, and it replaces any earlier variants instead of
            // appending to them.
            variants(Stream.of(variants).map(c -> Variant.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        public final GatewayFilter.Builder getGatewayFilter() {
            // This returns a builder obtained from the stored value's toBuilder, or null when the
            // field is unset.
            return gatewayFilter != null ? gatewayFilter.toBuilder() : null;
        }

        public final void setGatewayFilter(GatewayFilter.BuilderImpl gatewayFilter) {
            // The bean-style setter builds the passed builder at call time. The field therefore
            // holds a built value, taken from the builder's state at that moment. Null clears the
            // field.
            this.gatewayFilter = gatewayFilter != null ? gatewayFilter.build() : null;
        }

        @Override
        public final Builder gatewayFilter(GatewayFilter gatewayFilter) {
            this.gatewayFilter = gatewayFilter;
            return this;
        }

        public final ABTestEvaluationConfig.Builder getEvaluationConfig() {
            // This returns a builder from the stored value's toBuilder, or null when unset.
            return evaluationConfig != null ? evaluationConfig.toBuilder() : null;
        }

        public final void setEvaluationConfig(ABTestEvaluationConfig.BuilderImpl evaluationConfig) {
            // This builds at call time, like setGatewayFilter, and null clears the field.
            this.evaluationConfig = evaluationConfig != null ? evaluationConfig.build() : null;
        }

        @Override
        public final Builder evaluationConfig(ABTestEvaluationConfig evaluationConfig) {
            this.evaluationConfig = evaluationConfig;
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

        public final String getCurrentRunId() {
            return currentRunId;
        }

        public final void setCurrentRunId(String currentRunId) {
            this.currentRunId = currentRunId;
        }

        @Override
        public final Builder currentRunId(String currentRunId) {
            this.currentRunId = currentRunId;
            return this;
        }

        public final Collection<String> getErrorDetails() {
            // This reports null for the auto-construct list, for the same reason as getVariants.
            // Any other list, including an explicitly empty one, is returned as stored.
            if (errorDetails instanceof SdkAutoConstructList) {
                return null;
            }
            return errorDetails;
        }

        /**
         * The bean-style setter and the fluent errorDetails(Collection) go through the same
         * copier, so both paths store the list in the same form.
         */
        public final void setErrorDetails(Collection<String> errorDetails) {
            this.errorDetails = ErrorDetailsListCopier.copy(errorDetails);
        }

        @Override
        public final Builder errorDetails(Collection<String> errorDetails) {
            this.errorDetails = ErrorDetailsListCopier.copy(errorDetails);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder errorDetails(String... errorDetails) {
            // This has the same null-array behaviour as the Variant varargs overload:
            // Arrays.asList throws NullPointerException on a null array.
            errorDetails(Arrays.asList(errorDetails));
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

        public final Instant getStoppedAt() {
            return stoppedAt;
        }

        public final void setStoppedAt(Instant stoppedAt) {
            this.stoppedAt = stoppedAt;
        }

        @Override
        public final Builder stoppedAt(Instant stoppedAt) {
            this.stoppedAt = stoppedAt;
            return this;
        }

        public final Instant getMaxDurationExpiresAt() {
            return maxDurationExpiresAt;
        }

        public final void setMaxDurationExpiresAt(Instant maxDurationExpiresAt) {
            this.maxDurationExpiresAt = maxDurationExpiresAt;
        }

        @Override
        public final Builder maxDurationExpiresAt(Instant maxDurationExpiresAt) {
            this.maxDurationExpiresAt = maxDurationExpiresAt;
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

        public final ABTestResults.Builder getResults() {
            // This returns a builder from the stored value's toBuilder, or null when unset.
            return results != null ? results.toBuilder() : null;
        }

        public final void setResults(ABTestResults.BuilderImpl results) {
            // This builds at call time, like setGatewayFilter, and null clears the field.
            this.results = results != null ? results.build() : null;
        }

        @Override
        public final Builder results(ABTestResults results) {
            this.results = results;
            return this;
        }

        /**
         * Each call creates a new response from the builder's current field values.
         */
        @Override
        public GetAbTestResponse build() {
            return new GetAbTestResponse(this);
        }

        /**
         * The builder shares the same static field list as the response, so both walk identical
         * descriptors.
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
