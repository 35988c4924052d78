/*
 * Holds one code review job as an immutable value that the SDK marshalling layer reads and writes
 * through a table of field descriptors. Each SdkField constant pairs a payload member name with a
 * getter on CodeReviewJob and a setter on Builder. Serializing reads values from a built job;
 * deserializing pushes values into a BuilderImpl, and build() then fixes them into a new job.
 * Every instance is made by the private constructor from a BuilderImpl: builder() starts empty and
 * toBuilder() starts from an existing job. Enum-like members are kept as raw strings, and list
 * members tell an unset list from a set one through SdkAutoConstructList.
 */
package software.amazon.awssdk.services.securityagent.model;

import java.io.Serializable;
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
import software.amazon.awssdk.core.traits.TimestampFormatTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Because the class is final, the instanceof test in equalsBySdkFields can only match a
 * CodeReviewJob itself, never a subclass with extra state. ToCopyableBuilder ties toBuilder() to
 * Builder, whose build() yields another CodeReviewJob.
 */
public final class CodeReviewJob implements SdkPojo, Serializable, ToCopyableBuilder<CodeReviewJob.Builder, CodeReviewJob> {
    /**
     * Every descriptor below has the same shape: a MarshallingType, the member name used as the
     * lookup key, a getter adapted from CodeReviewJob, a setter adapted from Builder, and a
     * LocationTrait that puts the value in the payload under a wire name equal to the member name.
     * Changing locationName alone changes the wire name but not the key in SDK_NAME_TO_FIELD or
     * getValueForField.
     */
    private static final SdkField<String> CODE_REVIEW_JOB_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("codeReviewJobId").getter(getter(CodeReviewJob::codeReviewJobId))
            .setter(setter(Builder::codeReviewJobId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("codeReviewJobId").build()).build();

    private static final SdkField<String> CODE_REVIEW_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("codeReviewId").getter(getter(CodeReviewJob::codeReviewId)).setter(setter(Builder::codeReviewId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("codeReviewId").build()).build();

    private static final SdkField<String> TITLE_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("title")
            .getter(getter(CodeReviewJob::title)).setter(setter(Builder::title))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("title").build()).build();

    private static final SdkField<String> OVERVIEW_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("overview").getter(getter(CodeReviewJob::overview)).setter(setter(Builder::overview))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("overview").build()).build();

    /**
     * The getter is statusAsString and the setter is the String overload, so the raw text crosses
     * the wire unchanged, including a value that JobStatus has no constant for.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("status").getter(getter(CodeReviewJob::statusAsString)).setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

    /**
     * A LIST descriptor also carries a ListTrait whose memberFieldInfo describes one element: an
     * SDK_POJO built through DocumentInfo::builder and located under the name "member". The
     * unmarshaller uses that element descriptor once per array entry.
     */
    private static final SdkField<List<DocumentInfo>> DOCUMENTS_FIELD = SdkField
            .<List<DocumentInfo>> builder(MarshallingType.LIST).memberName("documents")
            .getter(getter(CodeReviewJob::documents))
            .setter(setter(Builder::documents))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("documents").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<DocumentInfo> builder(MarshallingType.SDK_POJO).constructor(DocumentInfo::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build())
                                            .build()).build()).build();

    /**
     * Same list shape as documents, with SourceCodeRepository::builder making each element.
     */
    private static final SdkField<List<SourceCodeRepository>> SOURCE_CODE_FIELD = SdkField
            .<List<SourceCodeRepository>> builder(MarshallingType.LIST).memberName("sourceCode")
            .getter(getter(CodeReviewJob::sourceCode))
            .setter(setter(Builder::sourceCode))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("sourceCode").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<SourceCodeRepository> builder(MarshallingType.SDK_POJO)
                                            .constructor(SourceCodeRepository::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * Same list shape again, with Step::builder making each element.
     */
    private static final SdkField<List<Step>> STEPS_FIELD = SdkField
            .<List<Step>> builder(MarshallingType.LIST)
            .memberName("steps")
            .getter(getter(CodeReviewJob::steps))
            .setter(setter(Builder::steps))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("steps").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<Step> builder(MarshallingType.SDK_POJO).constructor(Step::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * Same list shape, with ExecutionContext::builder making each element.
     */
    private static final SdkField<List<ExecutionContext>> EXECUTION_CONTEXT_FIELD = SdkField
            .<List<ExecutionContext>> builder(MarshallingType.LIST)
            .memberName("executionContext")
            .getter(getter(CodeReviewJob::executionContext))
            .setter(setter(Builder::executionContext))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("executionContext").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<ExecutionContext> builder(MarshallingType.SDK_POJO)
                                            .constructor(ExecutionContext::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<String> SERVICE_ROLE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("serviceRole").getter(getter(CodeReviewJob::serviceRole)).setter(setter(Builder::serviceRole))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("serviceRole").build()).build();

    /**
     * For a single nested object the constructor hook hands the unmarshaller a fresh CloudWatchLog
     * builder to fill. The finished object then goes to Builder::logConfig.
     */
    private static final SdkField<CloudWatchLog> LOG_CONFIG_FIELD = SdkField.<CloudWatchLog> builder(MarshallingType.SDK_POJO)
            .memberName("logConfig").getter(getter(CodeReviewJob::logConfig)).setter(setter(Builder::logConfig))
            .constructor(CloudWatchLog::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("logConfig").build()).build();

    /**
     * Nested object handled like logConfig, built through ErrorInformation::builder.
     */
    private static final SdkField<ErrorInformation> ERROR_INFORMATION_FIELD = SdkField
            .<ErrorInformation> builder(MarshallingType.SDK_POJO).memberName("errorInformation")
            .getter(getter(CodeReviewJob::errorInformation)).setter(setter(Builder::errorInformation))
            .constructor(ErrorInformation::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("errorInformation").build())
            .build();

    /**
     * Same list shape as documents, with IntegratedRepository::builder making each element.
     */
    private static final SdkField<List<IntegratedRepository>> INTEGRATED_REPOSITORIES_FIELD = SdkField
            .<List<IntegratedRepository>> builder(MarshallingType.LIST).memberName("integratedRepositories")
            .getter(getter(CodeReviewJob::integratedRepositories))
            .setter(setter(Builder::integratedRepositories))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("integratedRepositories").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<IntegratedRepository> builder(MarshallingType.SDK_POJO)
                                            .constructor(IntegratedRepository::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * Raw string on both sides, as with status, so an unrecognized strategy value survives a read
     * and a later write.
     */
    private static final SdkField<String> CODE_REMEDIATION_STRATEGY_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("codeRemediationStrategy").getter(getter(CodeReviewJob::codeRemediationStrategyAsString))
            .setter(setter(Builder::codeRemediationStrategy))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("codeRemediationStrategy").build())
            .build();

    /**
     * Marshalled as DOUBLE into a boxed Double, so a member missing from the payload leaves the
     * field null rather than 0.0.
     */
    private static final SdkField<Double> MAX_TASK_HOURS_FIELD = SdkField.<Double> builder(MarshallingType.DOUBLE)
            .memberName("maxTaskHours").getter(getter(CodeReviewJob::maxTaskHours)).setter(setter(Builder::maxTaskHours))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("maxTaskHours").build()).build();

    private static final SdkField<ReportDestination> REPORT_DESTINATION_FIELD = SdkField
            .<ReportDestination> builder(MarshallingType.SDK_POJO).memberName("reportDestination")
            .getter(getter(CodeReviewJob::reportDestination)).setter(setter(Builder::reportDestination))
            .constructor(ReportDestination::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("reportDestination").build())
            .build();

    /**
     * TimestampFormatTrait pins this member to ISO 8601 text, so the timestamp format does not
     * fall back to whatever the protocol would otherwise use.
     */
    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("createdAt").getter(getter(CodeReviewJob::createdAt)).setter(setter(Builder::createdAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * Uses the same ISO 8601 pinning as createdAt.
     */
    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("updatedAt").getter(getter(CodeReviewJob::updatedAt)).setter(setter(Builder::updatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * The list order is the order sdkFields() reports to the marshaller. It is wrapped as
     * unmodifiable because both the model and every builder hand out this one shared static
     * instance.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(CODE_REVIEW_JOB_ID_FIELD,
            CODE_REVIEW_ID_FIELD, TITLE_FIELD, OVERVIEW_FIELD, STATUS_FIELD, DOCUMENTS_FIELD, SOURCE_CODE_FIELD, STEPS_FIELD,
            EXECUTION_CONTEXT_FIELD, SERVICE_ROLE_FIELD, LOG_CONFIG_FIELD, ERROR_INFORMATION_FIELD,
            INTEGRATED_REPOSITORIES_FIELD, CODE_REMEDIATION_STRATEGY_FIELD, MAX_TASK_HOURS_FIELD, REPORT_DESTINATION_FIELD,
            CREATED_AT_FIELD, UPDATED_AT_FIELD));

    /**
     * Java runs static initializers in declaration order. This line must stay below all the
     * descriptor constants, or memberNameToFieldInitializer would read them before assignment and
     * store nulls in the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * Fixed serial version, so serialized forms keep matching for as long as this value stays the
     * same.
     */
    private static final long serialVersionUID = 1L;

    /**
     * All instance fields are final and are set once, in the constructor; null means the member
     * was absent.
     */
    private final String codeReviewJobId;

    private final String codeReviewId;

    private final String title;

    private final String overview;

    /**
     * Stored as the raw string; status() converts it to JobStatus on each call.
     */
    private final String status;

    /**
     * May hold the builder's SdkAutoConstructList placeholder instead of a real list, which is how
     * hasDocuments reports an unset member.
     */
    private final List<DocumentInfo> documents;

    private final List<SourceCodeRepository> sourceCode;

    private final List<Step> steps;

    private final List<ExecutionContext> executionContext;

    private final String serviceRole;

    private final CloudWatchLog logConfig;

    private final ErrorInformation errorInformation;

    private final List<IntegratedRepository> integratedRepositories;

    private final String codeRemediationStrategy;

    /**
     * Boxed so that an absent value stays distinguishable from zero.
     */
    private final Double maxTaskHours;

    private final ReportDestination reportDestination;

    private final Instant createdAt;

    private final Instant updatedAt;

    /**
     * Takes each value by reference from the builder's current fields. Later setter calls on the
     * same builder reassign the builder's fields and do not change the references already held
     * here.
     */
    private CodeReviewJob(BuilderImpl builder) {
        this.codeReviewJobId = builder.codeReviewJobId;
        this.codeReviewId = builder.codeReviewId;
        this.title = builder.title;
        this.overview = builder.overview;
        this.status = builder.status;
        this.documents = builder.documents;
        this.sourceCode = builder.sourceCode;
        this.steps = builder.steps;
        this.executionContext = builder.executionContext;
        this.serviceRole = builder.serviceRole;
        this.logConfig = builder.logConfig;
        this.errorInformation = builder.errorInformation;
        this.integratedRepositories = builder.integratedRepositories;
        this.codeRemediationStrategy = builder.codeRemediationStrategy;
        this.maxTaskHours = builder.maxTaskHours;
        this.reportDestination = builder.reportDestination;
        this.createdAt = builder.createdAt;
        this.updatedAt = builder.updatedAt;
    }

    public final String codeReviewJobId() {
        return codeReviewJobId;
    }

    public final String codeReviewId() {
        return codeReviewId;
    }

    public final String title() {
        return title;
    }

    public final String overview() {
        return overview;
    }

    /**
     * Converts the stored string through JobStatus.fromValue on every call. Use statusAsString
     * when the exact wire text matters.
     */
    public final JobStatus status() {
        return JobStatus.fromValue(status);
    }

    /**
     * Returns the stored text exactly as received or set, with no conversion.
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * True only when the list is non-null and not the auto-construct placeholder. A list that was
     * set but holds no elements still yields true.
     */
    public final boolean hasDocuments() {
        return documents != null && !(documents instanceof SdkAutoConstructList);
    }

    /**
     * Returns the stored reference, which can be the placeholder when nothing was set. Check
     * hasDocuments first to tell "not sent" from "sent".
     */
    public final List<DocumentInfo> documents() {
        return documents;
    }

    /**
     * Same unset-versus-set test as hasDocuments, for sourceCode.
     */
    public final boolean hasSourceCode() {
        return sourceCode != null && !(sourceCode instanceof SdkAutoConstructList);
    }

    public final List<SourceCodeRepository> sourceCode() {
        return sourceCode;
    }

    /**
     * Same unset-versus-set test, for steps.
     */
    public final boolean hasSteps() {
        return steps != null && !(steps instanceof SdkAutoConstructList);
    }

    public final List<Step> steps() {
        return steps;
    }

    /**
     * Same unset-versus-set test, for executionContext.
     */
    public final boolean hasExecutionContext() {
        return executionContext != null && !(executionContext instanceof SdkAutoConstructList);
    }

    public final List<ExecutionContext> executionContext() {
        return executionContext;
    }

    public final String serviceRole() {
        return serviceRole;
    }

    public final CloudWatchLog logConfig() {
        return logConfig;
    }

    public final ErrorInformation errorInformation() {
        return errorInformation;
    }

    /**
     * Same unset-versus-set test, for integratedRepositories.
     */
    public final boolean hasIntegratedRepositories() {
        return integratedRepositories != null && !(integratedRepositories instanceof SdkAutoConstructList);
    }

    public final List<IntegratedRepository> integratedRepositories() {
        return integratedRepositories;
    }

    /**
     * Converts on every call through CodeRemediationStrategy.fromValue, as status() does.
     */
    public final CodeRemediationStrategy codeRemediationStrategy() {
        return CodeRemediationStrategy.fromValue(codeRemediationStrategy);
    }

    public final String codeRemediationStrategyAsString() {
        return codeRemediationStrategy;
    }

    public final Double maxTaskHours() {
        return maxTaskHours;
    }

    public final ReportDestination reportDestination() {
        return reportDestination;
    }

    public final Instant createdAt() {
        return createdAt;
    }

    public final Instant updatedAt() {
        return updatedAt;
    }

    /**
     * Starts a BuilderImpl from this job's fields, so edits made on the returned builder produce a
     * new job and leave this one as it is.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    /**
     * Starts from an empty BuilderImpl whose lists are the auto-construct placeholder and whose
     * other members are null.
     */
    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder type for callers that need a class to deserialize into.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Starts at 1; each line multiplies the running total by 31 and adds one member's hash,
        // with null hashing to 0. With only codeReviewJobId set to a string whose hash is h, the
        // first line yields 31 + h. Later lines then scale that by 31 for each of the 17 remaining
        // members, and int overflow wraps silently.
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(codeReviewJobId());
        hashCode = 31 * hashCode + Objects.hashCode(codeReviewId());
        hashCode = 31 * hashCode + Objects.hashCode(title());
        hashCode = 31 * hashCode + Objects.hashCode(overview());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        // An unset list hashes as null. This matches equals, where the has flags must agree, so
        // equal jobs get equal hashes.
        hashCode = 31 * hashCode + Objects.hashCode(hasDocuments() ? documents() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasSourceCode() ? sourceCode() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasSteps() ? steps() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasExecutionContext() ? executionContext() : null);
        hashCode = 31 * hashCode + Objects.hashCode(serviceRole());
        hashCode = 31 * hashCode + Objects.hashCode(logConfig());
        hashCode = 31 * hashCode + Objects.hashCode(errorInformation());
        hashCode = 31 * hashCode + Objects.hashCode(hasIntegratedRepositories() ? integratedRepositories() : null);
        hashCode = 31 * hashCode + Objects.hashCode(codeRemediationStrategyAsString());
        hashCode = 31 * hashCode + Objects.hashCode(maxTaskHours());
        hashCode = 31 * hashCode + Objects.hashCode(reportDestination());
        hashCode = 31 * hashCode + Objects.hashCode(createdAt());
        hashCode = 31 * hashCode + Objects.hashCode(updatedAt());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Delegates entirely to equalsBySdkFields, so both methods give the same answer.
        return equalsBySdkFields(obj);
    }

    public final boolean equalsBySdkFields(Object obj) {
        // The identity check returns early and skips the 18 member comparisons.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // instanceof is false for null as well, so this check alone also rejects null; the
        // separate null check only makes that case explicit.
        if (!(obj instanceof CodeReviewJob)) {
            return false;
        }
        CodeReviewJob other = (CodeReviewJob) obj;
        // Compares each member in descriptor order and stops at the first mismatch. Enum members
        // are compared as raw strings. Each list compares its has flag first, so a list whose flag
        // is false never equals one whose flag is true, even if both hold no elements.
        return Objects.equals(codeReviewJobId(), other.codeReviewJobId())
                && Objects.equals(codeReviewId(), other.codeReviewId()) && Objects.equals(title(), other.title())
                && Objects.equals(overview(), other.overview()) && Objects.equals(statusAsString(), other.statusAsString())
                && hasDocuments() == other.hasDocuments() && Objects.equals(documents(), other.documents())
                && hasSourceCode() == other.hasSourceCode() && Objects.equals(sourceCode(), other.sourceCode())
                && hasSteps() == other.hasSteps() && Objects.equals(steps(), other.steps())
                && hasExecutionContext() == other.hasExecutionContext()
                && Objects.equals(executionContext(), other.executionContext())
                && Objects.equals(serviceRole(), other.serviceRole()) && Objects.equals(logConfig(), other.logConfig())
                && Objects.equals(errorInformation(), other.errorInformation())
                && hasIntegratedRepositories() == other.hasIntegratedRepositories()
                && Objects.equals(integratedRepositories(), other.integratedRepositories())
                && Objects.equals(codeRemediationStrategyAsString(), other.codeRemediationStrategyAsString())
                && Objects.equals(maxTaskHours(), other.maxTaskHours())
                && Objects.equals(reportDestination(), other.reportDestination())
                && Objects.equals(createdAt(), other.createdAt()) && Objects.equals(updatedAt(), other.updatedAt());
    }

    @Override
    public final String toString() {
        // Prints unset lists as null instead of the placeholder, so an absent member and an empty
        // member look different in the output. The key order follows the descriptor order.
        return ToString.builder("CodeReviewJob").add("CodeReviewJobId", codeReviewJobId()).add("CodeReviewId", codeReviewId())
                .add("Title", title()).add("Overview", overview()).add("Status", statusAsString())
                .add("Documents", hasDocuments() ? documents() : null)
                .add("SourceCode", hasSourceCode() ? sourceCode() : null).add("Steps", hasSteps() ? steps() : null)
                .add("ExecutionContext", hasExecutionContext() ? executionContext() : null)
                .add("ServiceRole", serviceRole()).add("LogConfig", logConfig()).add("ErrorInformation", errorInformation())
                .add("IntegratedRepositories", hasIntegratedRepositories() ? integratedRepositories() : null)
                .add("CodeRemediationStrategy", codeRemediationStrategyAsString()).add("MaxTaskHours", maxTaskHours())
                .add("ReportDestination", reportDestination()).add("CreatedAt", createdAt()).add("UpdatedAt", updatedAt())
                .build();
    }

    /**
     * Looks a value up by its member name and casts it to clazz. A name that matches no case, or a
     * member holding null, gives Optional.empty(). A clazz that does not fit the value throws
     * ClassCastException from clazz.cast.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "codeReviewJobId":
            return Optional.ofNullable(clazz.cast(codeReviewJobId()));
        case "codeReviewId":
            return Optional.ofNullable(clazz.cast(codeReviewId()));
        case "title":
            return Optional.ofNullable(clazz.cast(title()));
        case "overview":
            return Optional.ofNullable(clazz.cast(overview()));
        case "status":
            // Returns the raw String, not JobStatus, so callers must pass String.class here.
            return Optional.ofNullable(clazz.cast(statusAsString()));
        case "documents":
            // Returns the stored list even when it is the auto-construct placeholder, unlike
            // toString and hashCode, which map that case to null.
            return Optional.ofNullable(clazz.cast(documents()));
        case "sourceCode":
            return Optional.ofNullable(clazz.cast(sourceCode()));
        case "steps":
            return Optional.ofNullable(clazz.cast(steps()));
        case "executionContext":
            return Optional.ofNullable(clazz.cast(executionContext()));
        case "serviceRole":
            return Optional.ofNullable(clazz.cast(serviceRole()));
        case "logConfig":
            return Optional.ofNullable(clazz.cast(logConfig()));
        case "errorInformation":
            return Optional.ofNullable(clazz.cast(errorInformation()));
        case "integratedRepositories":
            return Optional.ofNullable(clazz.cast(integratedRepositories()));
        case "codeRemediationStrategy":
            // As with status, the raw String is returned rather than the enum.
            return Optional.ofNullable(clazz.cast(codeRemediationStrategyAsString()));
        case "maxTaskHours":
            return Optional.ofNullable(clazz.cast(maxTaskHours()));
        case "reportDestination":
            return Optional.ofNullable(clazz.cast(reportDestination()));
        case "createdAt":
            return Optional.ofNullable(clazz.cast(createdAt()));
        case "updatedAt":
            return Optional.ofNullable(clazz.cast(updatedAt()));
        default:
            return Optional.empty();
        }
    }

    /**
     * Returns the shared unmodifiable list, so no copy is made per call.
     */
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    /**
     * Builds the lookup from member name to descriptor once, during static initialization. Keys
     * must match each descriptor's memberName and the cases in getValueForField, or lookups by
     * name would miss a member.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("codeReviewJobId", CODE_REVIEW_JOB_ID_FIELD);
        map.put("codeReviewId", CODE_REVIEW_ID_FIELD);
        map.put("title", TITLE_FIELD);
        map.put("overview", OVERVIEW_FIELD);
        map.put("status", STATUS_FIELD);
        map.put("documents", DOCUMENTS_FIELD);
        map.put("sourceCode", SOURCE_CODE_FIELD);
        map.put("steps", STEPS_FIELD);
        map.put("executionContext", EXECUTION_CONTEXT_FIELD);
        map.put("serviceRole", SERVICE_ROLE_FIELD);
        map.put("logConfig", LOG_CONFIG_FIELD);
        map.put("errorInformation", ERROR_INFORMATION_FIELD);
        map.put("integratedRepositories", INTEGRATED_REPOSITORIES_FIELD);
        map.put("codeRemediationStrategy", CODE_REMEDIATION_STRATEGY_FIELD);
        map.put("maxTaskHours", MAX_TASK_HOURS_FIELD);
        map.put("reportDestination", REPORT_DESTINATION_FIELD);
        map.put("createdAt", CREATED_AT_FIELD);
        map.put("updatedAt", UPDATED_AT_FIELD);
        // Wrapped unmodifiable because the map is shared by every instance and builder.
        return Collections.unmodifiableMap(map);
    }

    /**
     * Lets a descriptor hold a getter typed on Object. The cast throws ClassCastException if the
     * marshaller passes anything other than a CodeReviewJob.
     */
    private static <T> Function<Object, T> getter(Function<CodeReviewJob, T> g) {
        return obj -> g.apply((CodeReviewJob) obj);
    }

    /**
     * Counterpart of getter for the builder side. The object passed in must be a Builder, which is
     * why BuilderImpl returns the same descriptor list.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * The builder holds changing state without synchronization, so one instance should be filled
     * by one thread at a time. Each setter returns the builder to allow chained calls.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, CodeReviewJob> {
        Builder codeReviewJobId(String codeReviewJobId);

        Builder codeReviewId(String codeReviewId);

        Builder title(String title);

        Builder overview(String overview);

        Builder status(String status);

        /**
         * Enum overload; the implementation stores the enum's string form, so both overloads end
         * up in the same String field.
         */
        Builder status(JobStatus status);

        /**
         * The three list overloads of each list member all end in this Collection form. The
         * varargs form wraps its array, and the Consumer form builds one element per consumer.
         */
        Builder documents(Collection<DocumentInfo> documents);

        Builder documents(DocumentInfo... documents);

        /**
         * Each Consumer configures a fresh DocumentInfo builder and gives one element. Elements
         * keep the argument order.
         */
        Builder documents(Consumer<DocumentInfo.Builder>... documents);

        Builder sourceCode(Collection<SourceCodeRepository> sourceCode);

        Builder sourceCode(SourceCodeRepository... sourceCode);

        Builder sourceCode(Consumer<SourceCodeRepository.Builder>... sourceCode);

        Builder steps(Collection<Step> steps);

        Builder steps(Step... steps);

        Builder steps(Consumer<Step.Builder>... steps);

        Builder executionContext(Collection<ExecutionContext> executionContext);

        Builder executionContext(ExecutionContext... executionContext);

        Builder executionContext(Consumer<ExecutionContext.Builder>... executionContext);

        Builder serviceRole(String serviceRole);

        Builder logConfig(CloudWatchLog logConfig);

        /**
         * Builds a new CloudWatchLog from a fresh builder changed by the consumer, then replaces
         * any earlier logConfig with it.
         */
        default Builder logConfig(Consumer<CloudWatchLog.Builder> logConfig) {
            return logConfig(CloudWatchLog.builder().applyMutation(logConfig).build());
        }

        Builder errorInformation(ErrorInformation errorInformation);

        /**
         * Same consumer pattern as logConfig, producing an ErrorInformation.
         */
        default Builder errorInformation(Consumer<ErrorInformation.Builder> errorInformation) {
            return errorInformation(ErrorInformation.builder().applyMutation(errorInformation).build());
        }

        Builder integratedRepositories(Collection<IntegratedRepository> integratedRepositories);

        Builder integratedRepositories(IntegratedRepository... integratedRepositories);

        Builder integratedRepositories(Consumer<IntegratedRepository.Builder>... integratedRepositories);

        Builder codeRemediationStrategy(String codeRemediationStrategy);

        Builder codeRemediationStrategy(CodeRemediationStrategy codeRemediationStrategy);

        Builder maxTaskHours(Double maxTaskHours);

        Builder reportDestination(ReportDestination reportDestination);

        /**
         * Same consumer pattern, producing a ReportDestination.
         */
        default Builder reportDestination(Consumer<ReportDestination.Builder> reportDestination) {
            return reportDestination(ReportDestination.builder().applyMutation(reportDestination).build());
        }

        Builder createdAt(Instant createdAt);

        Builder updatedAt(Instant updatedAt);
    }

    /**
     * Package-private implementation behind Builder. Besides the fluent setters it has get/set
     * bean-style pairs that use nested builders, and the marshaller calls the same descriptors
     * against it.
     */
    static final class BuilderImpl implements Builder {
        private String codeReviewJobId;

        private String codeReviewId;

        private String title;

        private String overview;

        private String status;

        /**
         * Starting each list at the shared placeholder makes the has methods on the built job
         * return false unless a setter replaces it.
         */
        private List<DocumentInfo> documents = DefaultSdkAutoConstructList.getInstance();

        private List<SourceCodeRepository> sourceCode = DefaultSdkAutoConstructList.getInstance();

        private List<Step> steps = DefaultSdkAutoConstructList.getInstance();

        private List<ExecutionContext> executionContext = DefaultSdkAutoConstructList.getInstance();

        private String serviceRole;

        private CloudWatchLog logConfig;

        private ErrorInformation errorInformation;

        /**
         * Same placeholder default as the other lists, for integratedRepositories.
         */
        private List<IntegratedRepository> integratedRepositories = DefaultSdkAutoConstructList.getInstance();

        private String codeRemediationStrategy;

        private Double maxTaskHours;

        private ReportDestination reportDestination;

        private Instant createdAt;

        private Instant updatedAt;

        /**
         * Empty start: scalars null, lists at the placeholder.
         */
        private BuilderImpl() {
        }

        /**
         * Routes every member through the fluent setters rather than plain assignment, so lists
         * pass through the same copier path as user input. status and codeRemediationStrategy are
         * Strings in the model, so the String overloads are chosen and unknown values are kept.
         */
        private BuilderImpl(CodeReviewJob model) {
            codeReviewJobId(model.codeReviewJobId);
            codeReviewId(model.codeReviewId);
            title(model.title);
            overview(model.overview);
            status(model.status);
            documents(model.documents);
            sourceCode(model.sourceCode);
            steps(model.steps);
            executionContext(model.executionContext);
            serviceRole(model.serviceRole);
            logConfig(model.logConfig);
            errorInformation(model.errorInformation);
            integratedRepositories(model.integratedRepositories);
            codeRemediationStrategy(model.codeRemediationStrategy);
            maxTaskHours(model.maxTaskHours);
            reportDestination(model.reportDestination);
            createdAt(model.createdAt);
            updatedAt(model.updatedAt);
        }

        /**
         * Bean-style get/set pairs like this one sit beside each fluent setter; both write the
         * same field, so whichever call comes last wins.
         */
        public final String getCodeReviewJobId() {
            return codeReviewJobId;
        }

        public final void setCodeReviewJobId(String codeReviewJobId) {
            this.codeReviewJobId = codeReviewJobId;
        }

        @Override
        public final Builder codeReviewJobId(String codeReviewJobId) {
            this.codeReviewJobId = codeReviewJobId;
            return this;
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

        public final String getOverview() {
            return overview;
        }

        public final void setOverview(String overview) {
            this.overview = overview;
        }

        @Override
        public final Builder overview(String overview) {
            this.overview = overview;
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
        public final Builder status(JobStatus status) {
            // A null enum clears the member; otherwise the enum's toString text is stored through
            // the String overload.
            this.status(status == null ? null : status.toString());
            return this;
        }

        public final List<DocumentInfo.Builder> getDocuments() {
            // Converts the stored elements into builders so the bean getter exposes an editable
            // form.
            List<DocumentInfo.Builder> result = DocumentListCopier.copyToBuilder(this.documents);
            // Reports an unset list as null rather than handing out the placeholder.
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setDocuments(Collection<DocumentInfo.BuilderImpl> documents) {
            // Bean-style setter that takes element builders and stores the converted list in place
            // of the current one.
            this.documents = DocumentListCopier.copyFromBuilder(documents);
        }

        @Override
        public final Builder documents(Collection<DocumentInfo> documents) {
            // Replaces the stored list with the copier's result; this overload is the one the
            // other list overloads call.
            this.documents = DocumentListCopier.copy(documents);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder documents(DocumentInfo... documents) {
            // Wraps the array as a fixed-size list view and delegates to the Collection overload.
            documents(Arrays.asList(documents));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder documents(Consumer<DocumentInfo.Builder>... documents) {
            // Builds one DocumentInfo per consumer, in argument order, and then delegates to the
            // Collection overload.
            documents(Stream.of(documents).map(c -> DocumentInfo.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        public final List<SourceCodeRepository.Builder> getSourceCode() {
            // Same builder conversion and placeholder-to-null rule as getDocuments.
            List<SourceCodeRepository.Builder> result = SourceCodeRepositoryListCopier.copyToBuilder(this.sourceCode);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setSourceCode(Collection<SourceCodeRepository.BuilderImpl> sourceCode) {
            this.sourceCode = SourceCodeRepositoryListCopier.copyFromBuilder(sourceCode);
        }

        @Override
        public final Builder sourceCode(Collection<SourceCodeRepository> sourceCode) {
            // Replacing setter for sourceCode; the varargs and Consumer forms below delegate to
            // it.
            this.sourceCode = SourceCodeRepositoryListCopier.copy(sourceCode);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder sourceCode(SourceCodeRepository... sourceCode) {
            sourceCode(Arrays.asList(sourceCode));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder sourceCode(Consumer<SourceCodeRepository.Builder>... sourceCode) {
            sourceCode(Stream.of(sourceCode).map(c -> SourceCodeRepository.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        public final List<Step.Builder> getSteps() {
            // Same builder conversion and placeholder-to-null rule, for steps.
            List<Step.Builder> result = StepListCopier.copyToBuilder(this.steps);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setSteps(Collection<Step.BuilderImpl> steps) {
            this.steps = StepListCopier.copyFromBuilder(steps);
        }

        @Override
        public final Builder steps(Collection<Step> steps) {
            // Replacing setter for steps; the varargs and Consumer forms below delegate to it.
            this.steps = StepListCopier.copy(steps);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder steps(Step... steps) {
            steps(Arrays.asList(steps));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder steps(Consumer<Step.Builder>... steps) {
            steps(Stream.of(steps).map(c -> Step.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        public final List<ExecutionContext.Builder> getExecutionContext() {
            // Same builder conversion and placeholder-to-null rule, for executionContext.
            List<ExecutionContext.Builder> result = ExecutionContextListCopier.copyToBuilder(this.executionContext);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setExecutionContext(Collection<ExecutionContext.BuilderImpl> executionContext) {
            this.executionContext = ExecutionContextListCopier.copyFromBuilder(executionContext);
        }

        @Override
        public final Builder executionContext(Collection<ExecutionContext> executionContext) {
            // Replacing setter for executionContext; the other two list forms delegate to it.
            this.executionContext = ExecutionContextListCopier.copy(executionContext);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder executionContext(ExecutionContext... executionContext) {
            executionContext(Arrays.asList(executionContext));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder executionContext(Consumer<ExecutionContext.Builder>... executionContext) {
            executionContext(Stream.of(executionContext).map(c -> ExecutionContext.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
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
            // Hands out a builder made from the stored object. The stored value changes only when
            // setLogConfig or logConfig is called.
            return logConfig != null ? logConfig.toBuilder() : null;
        }

        public final void setLogConfig(CloudWatchLog.BuilderImpl logConfig) {
            // Builds the incoming nested builder right away, so the field always holds a finished
            // CloudWatchLog or null.
            this.logConfig = logConfig != null ? logConfig.build() : null;
        }

        @Override
        public final Builder logConfig(CloudWatchLog logConfig) {
            this.logConfig = logConfig;
            return this;
        }

        public final ErrorInformation.Builder getErrorInformation() {
            // Same builder exposure as getLogConfig, for errorInformation.
            return errorInformation != null ? errorInformation.toBuilder() : null;
        }

        public final void setErrorInformation(ErrorInformation.BuilderImpl errorInformation) {
            // Builds at set time, as setLogConfig does.
            this.errorInformation = errorInformation != null ? errorInformation.build() : null;
        }

        @Override
        public final Builder errorInformation(ErrorInformation errorInformation) {
            this.errorInformation = errorInformation;
            return this;
        }

        public final List<IntegratedRepository.Builder> getIntegratedRepositories() {
            // Same builder conversion and placeholder-to-null rule, for integratedRepositories.
            List<IntegratedRepository.Builder> result = IntegratedRepositoryListCopier.copyToBuilder(this.integratedRepositories);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setIntegratedRepositories(Collection<IntegratedRepository.BuilderImpl> integratedRepositories) {
            this.integratedRepositories = IntegratedRepositoryListCopier.copyFromBuilder(integratedRepositories);
        }

        @Override
        public final Builder integratedRepositories(Collection<IntegratedRepository> integratedRepositories) {
            // Replacing setter for integratedRepositories; the other two list forms delegate to
            // it.
            this.integratedRepositories = IntegratedRepositoryListCopier.copy(integratedRepositories);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder integratedRepositories(IntegratedRepository... integratedRepositories) {
            integratedRepositories(Arrays.asList(integratedRepositories));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder integratedRepositories(Consumer<IntegratedRepository.Builder>... integratedRepositories) {
            integratedRepositories(Stream.of(integratedRepositories)
                    .map(c -> IntegratedRepository.builder().applyMutation(c).build()).collect(Collectors.toList()));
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
            // A null enum clears the member; otherwise its string form goes through the String
            // overload, as status does.
            this.codeRemediationStrategy(codeRemediationStrategy == null ? null : codeRemediationStrategy.toString());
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
            // Accepts null to clear the value; no range check is done here.
            this.maxTaskHours = maxTaskHours;
            return this;
        }

        public final ReportDestination.Builder getReportDestination() {
            // Same builder exposure as getLogConfig, for reportDestination.
            return reportDestination != null ? reportDestination.toBuilder() : null;
        }

        public final void setReportDestination(ReportDestination.BuilderImpl reportDestination) {
            // Builds at set time, as the other nested bean setters do.
            this.reportDestination = reportDestination != null ? reportDestination.build() : null;
        }

        @Override
        public final Builder reportDestination(ReportDestination reportDestination) {
            this.reportDestination = reportDestination;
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

        @Override
        public CodeReviewJob build() {
            // Each call makes a new job from the builder's current state, so the builder can be
            // changed and built again without affecting jobs built earlier.
            return new CodeReviewJob(this);
        }

        public List<SdkField<?>> sdkFields() {
            // Same static descriptor list as the model. Its setters cast the target to Builder,
            // which this class satisfies.
            return SDK_FIELDS;
        }

        public Map<String, SdkField<?>> sdkFieldNameToField() {
            // Same shared name lookup as the model, so lookups by name on a builder find the same
            // descriptors.
            return SDK_NAME_TO_FIELD;
        }
    }
}
