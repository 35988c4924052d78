/*
 * Holds the data of one test run as an immutable value. Instances are created only through the
 * nested builder and are described field by field to the SDK's marshalling layer. Each static
 * SdkField entry pairs a payload name with a getter on TestRun and a setter on Builder, and the
 * ordered list and name-keyed map expose these entries to generic code. Data flows from
 * BuilderImpl setters into its fields, build() hands those fields to the private constructor, and
 * toBuilder() feeds a built object's fields back through the same setters. Enum-backed members are
 * kept as raw strings, and collection members start as auto-construct placeholders so that unset
 * and explicitly empty can be told apart.
 */
package software.amazon.awssdk.services.resiliencehubv2.model;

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
import software.amazon.awssdk.core.traits.MapTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * ToCopyableBuilder fixes the builder type returned by toBuilder() and the model type produced by
 * Builder.build(). Every instance field is final and set once in the constructor, so a TestRun
 * changes only by building a new one.
 */
public final class TestRun implements SdkPojo, Serializable, ToCopyableBuilder<TestRun.Builder, TestRun> {
    /**
     * Every scalar descriptor follows this pattern. memberName is the key used by
     * SDK_NAME_TO_FIELD and matches the case labels in getValueForField. locationName is the key
     * in the payload. The getter and setter are wrapped by the untyped adapters at the bottom of
     * the class so that generic marshalling code can read a TestRun and write a Builder without
     * knowing their types.
     */
    private static final SdkField<String> TEST_RUN_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("testRunId").getter(getter(TestRun::testRunId)).setter(setter(Builder::testRunId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("testRunId").build()).build();

    private static final SdkField<String> TEST_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("testId").getter(getter(TestRun::testId)).setter(setter(Builder::testId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("testId").build()).build();

    /**
     * The getter is statusAsString, not status(), and the setter resolves to the String overload
     * of Builder.status. Marshalling therefore moves the raw string both ways and never converts
     * through TestRunStatus, so a value the enum does not list still survives a round trip.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("status").getter(getter(TestRun::statusAsString)).setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

    private static final SdkField<String> SERVICE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("serviceArn").getter(getter(TestRun::serviceArn)).setter(setter(Builder::serviceArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("serviceArn").build()).build();

    /**
     * MarshallingType.INSTANT tells the protocol layer to convert between java.time.Instant and
     * the wire timestamp form; the same applies to ENDED_AT_FIELD below.
     */
    private static final SdkField<Instant> STARTED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("startedAt").getter(getter(TestRun::startedAt)).setter(setter(Builder::startedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("startedAt").build()).build();

    private static final SdkField<Instant> ENDED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("endedAt").getter(getter(TestRun::endedAt)).setter(setter(Builder::endedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("endedAt").build()).build();

    /**
     * A list descriptor carries two traits: the location of the list itself, and a ListTrait
     * describing one element. The element descriptor supplies ExperimentDetails::builder as its
     * constructor, so an unmarshaller can create a fresh element builder for each entry it reads.
     * A null memberLocationName means no separate wrapper name is declared for the elements.
     */
    private static final SdkField<List<ExperimentDetails>> EXPERIMENTS_FIELD = SdkField
            .<List<ExperimentDetails>> builder(MarshallingType.LIST).memberName("experiments")
            .getter(getter(TestRun::experiments)).setter(setter(Builder::experiments))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("experiments").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<ExperimentDetails> builder(MarshallingType.SDK_POJO)
                                            .constructor(ExperimentDetails::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member")
                                                    .build()).build()).build()).build();

    /**
     * The type is the boxed Integer, so an absent count stays null instead of collapsing to 0, and
     * callers must check for null before unboxing.
     */
    private static final SdkField<Integer> EVENT_COUNT_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("eventCount").getter(getter(TestRun::eventCount)).setter(setter(Builder::eventCount))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("eventCount").build()).build();

    /**
     * A map whose values are themselves lists of strings, nested three levels deep: the map's
     * location, a MapTrait naming the key and value parts, and a value descriptor that is a list
     * with its own string element descriptor. For example, a payload entry with key "k" and value
     * ["a","b"] becomes one map entry "k" -> a two-element list.
     */
    private static final SdkField<Map<String, List<String>>> PARAMETERS_FIELD = SdkField
            .<Map<String, List<String>>> builder(MarshallingType.MAP).memberName("parameters")
            .getter(getter(TestRun::parameters)).setter(setter(Builder::parameters))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("parameters").build(),
                    MapTrait
                            .builder()
                            .keyLocationName("key")
                            .valueLocationName("value")
                            .valueFieldInfo(
                                    SdkField
                                            .<List<String>> builder(MarshallingType.LIST)
                                            .traits(
                                                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("value")
                                                            .build(),
                                                    ListTrait
                                                            .builder()
                                                            .memberLocationName(null)
                                                            .memberFieldInfo(
                                                                    SdkField
                                                                            .<String> builder(MarshallingType.STRING)
                                                                            .traits(
                                                                                    LocationTrait.builder()
                                                                                            .location(MarshallLocation.PAYLOAD)
                                                                                            .locationName("member").build()).build())
                                                            .build()).build()).build()).build();

    private static final SdkField<String> ERROR_MESSAGE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("errorMessage").getter(getter(TestRun::errorMessage)).setter(setter(Builder::errorMessage))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("errorMessage").build()).build();

    /**
     * Same two-trait list shape as EXPERIMENTS_FIELD; each element is an SDK_POJO that the
     * unmarshaller creates through StopCondition::builder.
     */
    private static final SdkField<List<StopCondition>> STOP_CONDITIONS_FIELD = SdkField
            .<List<StopCondition>> builder(MarshallingType.LIST).memberName("stopConditions")
            .getter(getter(TestRun::stopConditions)).setter(setter(Builder::stopConditions))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("stopConditions").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<StopCondition> builder(MarshallingType.SDK_POJO)
                                            .constructor(StopCondition::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member")
                                                    .build()).build()).build()).build();

    /**
     * Single nested objects use MarshallingType.SDK_POJO with a constructor reference and no
     * ListTrait, so the unmarshaller fills one LoggingConfiguration builder rather than a list of
     * them. The same shape repeats for the report configuration, policy, report output, permission
     * model and investigation fields.
     */
    private static final SdkField<LoggingConfiguration> LOGGING_CONFIGURATION_FIELD = SdkField
            .<LoggingConfiguration> builder(MarshallingType.SDK_POJO).memberName("loggingConfiguration")
            .getter(getter(TestRun::loggingConfiguration)).setter(setter(Builder::loggingConfiguration))
            .constructor(LoggingConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("loggingConfiguration").build())
            .build();

    private static final SdkField<String> ROLE_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("roleName")
            .getter(getter(TestRun::roleName)).setter(setter(Builder::roleName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("roleName").build()).build();

    private static final SdkField<String> TEST_TEMPLATE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("testTemplateArn").getter(getter(TestRun::testTemplateArn)).setter(setter(Builder::testTemplateArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("testTemplateArn").build()).build();

    private static final SdkField<TestRunReportConfiguration> REPORT_CONFIGURATION_FIELD = SdkField
            .<TestRunReportConfiguration> builder(MarshallingType.SDK_POJO).memberName("reportConfiguration")
            .getter(getter(TestRun::reportConfiguration)).setter(setter(Builder::reportConfiguration))
            .constructor(TestRunReportConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("reportConfiguration").build()).build();

    private static final SdkField<TestRunPolicySnapshot> POLICY_FIELD = SdkField
            .<TestRunPolicySnapshot> builder(MarshallingType.SDK_POJO).memberName("policy")
            .getter(getter(TestRun::policy)).setter(setter(Builder::policy)).constructor(TestRunPolicySnapshot::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("policy").build()).build();

    private static final SdkField<ReportGenerationResult> REPORT_OUTPUT_FIELD = SdkField
            .<ReportGenerationResult> builder(MarshallingType.SDK_POJO).memberName("reportOutput")
            .getter(getter(TestRun::reportOutput)).setter(setter(Builder::reportOutput))
            .constructor(ReportGenerationResult::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("reportOutput").build()).build();

    private static final SdkField<String> REGION_SWITCH_PLAN_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("regionSwitchPlanArn").getter(getter(TestRun::regionSwitchPlanArn))
            .setter(setter(Builder::regionSwitchPlanArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("regionSwitchPlanArn").build()).build();

    private static final SdkField<String> REGION_SWITCH_EXECUTION_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("regionSwitchExecutionId").getter(getter(TestRun::regionSwitchExecutionId))
            .setter(setter(Builder::regionSwitchExecutionId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("regionSwitchExecutionId").build())
            .build();

    private static final SdkField<PermissionModel> PERMISSION_MODEL_FIELD = SdkField
            .<PermissionModel> builder(MarshallingType.SDK_POJO).memberName("permissionModel")
            .getter(getter(TestRun::permissionModel)).setter(setter(Builder::permissionModel))
            .constructor(PermissionModel::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("permissionModel").build()).build();

    /**
     * Unlike the experiments and stop-condition lists, the element descriptor here has no
     * constructor, because each element is a plain STRING and needs no builder.
     */
    private static final SdkField<List<String>> REGIONS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("regions")
            .getter(getter(TestRun::regions))
            .setter(setter(Builder::regions))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("regions").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member")
                                                    .build()).build()).build()).build();

    /**
     * Handled like STATUS_FIELD: the string getter and string setter overload carry the raw value
     * without converting it to AccountTargeting.
     */
    private static final SdkField<String> ACCOUNT_TARGETING_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("accountTargeting").getter(getter(TestRun::accountTargetingAsString))
            .setter(setter(Builder::accountTargeting))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("accountTargeting").build()).build();

    private static final SdkField<DevOpsAgentInvestigation> DEV_OPS_AGENT_INVESTIGATION_FIELD = SdkField
            .<DevOpsAgentInvestigation> builder(MarshallingType.SDK_POJO).memberName("devOpsAgentInvestigation")
            .getter(getter(TestRun::devOpsAgentInvestigation)).setter(setter(Builder::devOpsAgentInvestigation))
            .constructor(DevOpsAgentInvestigation::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("devOpsAgentInvestigation").build())
            .build();

    /**
     * Lists all 23 descriptors in the order generic code walks them. Any new member must be added
     * here, to memberNameToFieldInitializer, to the constructor, to the BuilderImpl copy
     * constructor, and to equals, hashCode, toString and getValueForField, or it will silently
     * drop out of marshalling or comparisons.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(TEST_RUN_ID_FIELD, TEST_ID_FIELD,
            STATUS_FIELD, SERVICE_ARN_FIELD, STARTED_AT_FIELD, ENDED_AT_FIELD, EXPERIMENTS_FIELD, EVENT_COUNT_FIELD,
            PARAMETERS_FIELD, ERROR_MESSAGE_FIELD, STOP_CONDITIONS_FIELD, LOGGING_CONFIGURATION_FIELD, ROLE_NAME_FIELD,
            TEST_TEMPLATE_ARN_FIELD, REPORT_CONFIGURATION_FIELD, POLICY_FIELD, REPORT_OUTPUT_FIELD,
            REGION_SWITCH_PLAN_ARN_FIELD, REGION_SWITCH_EXECUTION_ID_FIELD, PERMISSION_MODEL_FIELD, REGIONS_FIELD,
            ACCOUNT_TARGETING_FIELD, DEV_OPS_AGENT_INVESTIGATION_FIELD));

    /**
     * Static fields initialise top to bottom, and memberNameToFieldInitializer reads the
     * descriptor constants. This line must therefore stay below all of them; if it were moved
     * above, the map would be filled with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * Fixed version stamp for Java serialization, which the Serializable interface on this class
     * enables.
     */
    private static final long serialVersionUID = 1L;

    private final String testRunId;

    private final String testId;

    /**
     * Kept as the raw wire string instead of a TestRunStatus, so conversion happens on every call
     * to status() and unknown values are not lost.
     */
    private final String status;

    private final String serviceArn;

    private final Instant startedAt;

    private final Instant endedAt;

    /**
     * May hold the builder's auto-construct placeholder rather than null when experiments were
     * never set; hasExperiments() exists to tell these cases apart.
     */
    private final List<ExperimentDetails> experiments;

    private final Integer eventCount;

    /**
     * Like the lists, this may hold the auto-construct map placeholder when the builder's
     * parameters setter was never called.
     */
    private final Map<String, List<String>> parameters;

    private final String errorMessage;

    private final List<StopCondition> stopConditions;

    private final LoggingConfiguration loggingConfiguration;

    private final String roleName;

    private final String testTemplateArn;

    private final TestRunReportConfiguration reportConfiguration;

    private final TestRunPolicySnapshot policy;

    private final ReportGenerationResult reportOutput;

    private final String regionSwitchPlanArn;

    private final String regionSwitchExecutionId;

    private final PermissionModel permissionModel;

    private final List<String> regions;

    /**
     * Raw string form, converted to AccountTargeting only when accountTargeting() is called.
     */
    private final String accountTargeting;

    private final DevOpsAgentInvestigation devOpsAgentInvestigation;

    /**
     * Copies each builder field reference as-is, with no validation. Any field may be null, and
     * the three lists and the map keep whatever the builder held, including its auto-construct
     * placeholders. Because the builder is only read, it can be changed and built again
     * afterwards.
     */
    private TestRun(BuilderImpl builder) {
        this.testRunId = builder.testRunId;
        this.testId = builder.testId;
        this.status = builder.status;
        this.serviceArn = builder.serviceArn;
        this.startedAt = builder.startedAt;
        this.endedAt = builder.endedAt;
        this.experiments = builder.experiments;
        this.eventCount = builder.eventCount;
        this.parameters = builder.parameters;
        this.errorMessage = builder.errorMessage;
        this.stopConditions = builder.stopConditions;
        this.loggingConfiguration = builder.loggingConfiguration;
        this.roleName = builder.roleName;
        this.testTemplateArn = builder.testTemplateArn;
        this.reportConfiguration = builder.reportConfiguration;
        this.policy = builder.policy;
        this.reportOutput = builder.reportOutput;
        this.regionSwitchPlanArn = builder.regionSwitchPlanArn;
        this.regionSwitchExecutionId = builder.regionSwitchExecutionId;
        this.permissionModel = builder.permissionModel;
        this.regions = builder.regions;
        this.accountTargeting = builder.accountTargeting;
        this.devOpsAgentInvestigation = builder.devOpsAgentInvestigation;
    }

    public final String testRunId() {
        return testRunId;
    }

    public final String testId() {
        return testId;
    }

    /**
     * Converts the stored string through TestRunStatus.fromValue on each call. Use
     * statusAsString() when the exact received text matters, because that method returns it
     * untouched.
     */
    public final TestRunStatus status() {
        return TestRunStatus.fromValue(status);
    }

    /**
     * Returns exactly what was stored. equals, hashCode, toString and marshalling all use this
     * form rather than the enum.
     */
    public final String statusAsString() {
        return status;
    }

    public final String serviceArn() {
        return serviceArn;
    }

    public final Instant startedAt() {
        return startedAt;
    }

    public final Instant endedAt() {
        return endedAt;
    }

    /**
     * Returns false both for null and for the auto-construct placeholder, and true for any list
     * that was set explicitly, including an empty one. Callers should test this before treating
     * experiments() as data that was received.
     */
    public final boolean hasExperiments() {
        return experiments != null && !(experiments instanceof SdkAutoConstructList);
    }

    /**
     * Returns the stored reference as-is. When nothing was set this is the empty auto-construct
     * placeholder, not null, so iterating is harmless but an empty result does not prove the value
     * was sent.
     */
    public final List<ExperimentDetails> experiments() {
        return experiments;
    }

    public final Integer eventCount() {
        return eventCount;
    }

    /**
     * Applies the same unset-versus-set rule as hasExperiments, using the map placeholder type
     * SdkAutoConstructMap.
     */
    public final boolean hasParameters() {
        return parameters != null && !(parameters instanceof SdkAutoConstructMap);
    }

    public final Map<String, List<String>> parameters() {
        return parameters;
    }

    public final String errorMessage() {
        return errorMessage;
    }

    /**
     * Applies the same rule as hasExperiments, for the stop-conditions list.
     */
    public final boolean hasStopConditions() {
        return stopConditions != null && !(stopConditions instanceof SdkAutoConstructList);
    }

    public final List<StopCondition> stopConditions() {
        return stopConditions;
    }

    public final LoggingConfiguration loggingConfiguration() {
        return loggingConfiguration;
    }

    public final String roleName() {
        return roleName;
    }

    public final String testTemplateArn() {
        return testTemplateArn;
    }

    public final TestRunReportConfiguration reportConfiguration() {
        return reportConfiguration;
    }

    public final TestRunPolicySnapshot policy() {
        return policy;
    }

    public final ReportGenerationResult reportOutput() {
        return reportOutput;
    }

    public final String regionSwitchPlanArn() {
        return regionSwitchPlanArn;
    }

    public final String regionSwitchExecutionId() {
        return regionSwitchExecutionId;
    }

    public final PermissionModel permissionModel() {
        return permissionModel;
    }

    /**
     * Applies the same rule as hasExperiments, for the regions list.
     */
    public final boolean hasRegions() {
        return regions != null && !(regions instanceof SdkAutoConstructList);
    }

    public final List<String> regions() {
        return regions;
    }

    /**
     * Converts the raw string through AccountTargeting.fromValue on each call;
     * accountTargetingAsString() gives the unconverted value.
     */
    public final AccountTargeting accountTargeting() {
        return AccountTargeting.fromValue(accountTargeting);
    }

    public final String accountTargetingAsString() {
        return accountTargeting;
    }

    public final DevOpsAgentInvestigation devOpsAgentInvestigation() {
        return devOpsAgentInvestigation;
    }

    /**
     * Starts a builder that already holds every field of this object. The new builder can be
     * changed and built without affecting this instance's final fields.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    /**
     * Returns an empty builder whose collection fields begin as auto-construct placeholders and
     * whose other fields are all null.
     */
    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder class, whose bean-style getX/setX pairs let code that works by
     * reflection fill a builder field by field.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier fold over all 23 members in declaration order, with
        // Objects.hashCode mapping null to 0. For example, if testRunId hashes to h1 and testId to
        // h2, the value after two steps is 31 * (31 * 1 + h1) + h2. Overflow simply wraps, as int
        // arithmetic does.
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(testRunId());
        hashCode = 31 * hashCode + Objects.hashCode(testId());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(serviceArn());
        hashCode = 31 * hashCode + Objects.hashCode(startedAt());
        hashCode = 31 * hashCode + Objects.hashCode(endedAt());
        // An unset list is hashed as null (0), but an explicitly set empty list has its own list
        // hash. This keeps hashCode consistent with equals, which also treats the two as
        // different.
        hashCode = 31 * hashCode + Objects.hashCode(hasExperiments() ? experiments() : null);
        hashCode = 31 * hashCode + Objects.hashCode(eventCount());
        hashCode = 31 * hashCode + Objects.hashCode(hasParameters() ? parameters() : null);
        hashCode = 31 * hashCode + Objects.hashCode(errorMessage());
        hashCode = 31 * hashCode + Objects.hashCode(hasStopConditions() ? stopConditions() : null);
        hashCode = 31 * hashCode + Objects.hashCode(loggingConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(roleName());
        hashCode = 31 * hashCode + Objects.hashCode(testTemplateArn());
        hashCode = 31 * hashCode + Objects.hashCode(reportConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(policy());
        hashCode = 31 * hashCode + Objects.hashCode(reportOutput());
        hashCode = 31 * hashCode + Objects.hashCode(regionSwitchPlanArn());
        hashCode = 31 * hashCode + Objects.hashCode(regionSwitchExecutionId());
        hashCode = 31 * hashCode + Objects.hashCode(permissionModel());
        hashCode = 31 * hashCode + Objects.hashCode(hasRegions() ? regions() : null);
        hashCode = 31 * hashCode + Objects.hashCode(accountTargetingAsString());
        hashCode = 31 * hashCode + Objects.hashCode(devOpsAgentInvestigation());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Delegates so that == comparison and field-by-field comparison share one definition.
        return equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        // Short-circuits identical references before any field is read.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // instanceof also rejects null, so the earlier null check only returns the same result
        // sooner.
        if (!(obj instanceof TestRun)) {
            return false;
        }
        TestRun other = (TestRun) obj;
        // Compares raw strings for status and accountTargeting, so two runs with the same
        // unrecognised status text are equal. For each collection it first compares the has-flags,
        // then the contents. An unset experiments list and an explicit empty one therefore differ,
        // even though both contain nothing.
        return Objects.equals(testRunId(), other.testRunId()) && Objects.equals(testId(), other.testId())
                && Objects.equals(statusAsString(), other.statusAsString())
                && Objects.equals(serviceArn(), other.serviceArn()) && Objects.equals(startedAt(), other.startedAt())
                && Objects.equals(endedAt(), other.endedAt())
                && hasExperiments() == other.hasExperiments() && Objects.equals(experiments(), other.experiments())
                && Objects.equals(eventCount(), other.eventCount()) && hasParameters() == other.hasParameters()
                && Objects.equals(parameters(), other.parameters())
                && Objects.equals(errorMessage(), other.errorMessage())
                && hasStopConditions() == other.hasStopConditions()
                && Objects.equals(stopConditions(), other.stopConditions())
                && Objects.equals(loggingConfiguration(), other.loggingConfiguration())
                && Objects.equals(roleName(), other.roleName())
                && Objects.equals(testTemplateArn(), other.testTemplateArn())
                && Objects.equals(reportConfiguration(), other.reportConfiguration())
                && Objects.equals(policy(), other.policy()) && Objects.equals(reportOutput(), other.reportOutput())
                && Objects.equals(regionSwitchPlanArn(), other.regionSwitchPlanArn())
                && Objects.equals(regionSwitchExecutionId(), other.regionSwitchExecutionId())
                && Objects.equals(permissionModel(), other.permissionModel()) && hasRegions() == other.hasRegions()
                && Objects.equals(regions(), other.regions())
                && Objects.equals(accountTargetingAsString(), other.accountTargetingAsString())
                && Objects.equals(devOpsAgentInvestigation(), other.devOpsAgentInvestigation());
    }

    @Override
    public final String toString() {
        // Prints unset collections as null rather than as empty, so the output shows whether a
        // list or map was actually provided. The ToString helper from the SDK utilities assembles
        // the TestRun name and the labelled values.
        return ToString.builder("TestRun").add("TestRunId", testRunId()).add("TestId", testId())
                .add("Status", statusAsString()).add("ServiceArn", serviceArn()).add("StartedAt", startedAt())
                .add("EndedAt", endedAt()).add("Experiments", hasExperiments() ? experiments() : null)
                .add("EventCount", eventCount()).add("Parameters", hasParameters() ? parameters() : null)
                .add("ErrorMessage", errorMessage())
                .add("StopConditions", hasStopConditions() ? stopConditions() : null)
                .add("LoggingConfiguration", loggingConfiguration()).add("RoleName", roleName())
                .add("TestTemplateArn", testTemplateArn()).add("ReportConfiguration", reportConfiguration())
                .add("Policy", policy()).add("ReportOutput", reportOutput())
                .add("RegionSwitchPlanArn", regionSwitchPlanArn())
                .add("RegionSwitchExecutionId", regionSwitchExecutionId()).add("PermissionModel", permissionModel())
                .add("Regions", hasRegions() ? regions() : null).add("AccountTargeting", accountTargetingAsString())
                .add("DevOpsAgentInvestigation", devOpsAgentInvestigation()).build();
    }

    /**
     * Looks up a member by its payload name and casts it to the requested class. A null member
     * gives Optional.empty(), and an unknown name also gives Optional.empty(). A non-null value of
     * another type makes clazz.cast throw ClassCastException. Collections are returned without the
     * has-check, so an unset list comes back as a present, empty placeholder.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "testRunId":
            return Optional.ofNullable(clazz.cast(testRunId()));
        case "testId":
            return Optional.ofNullable(clazz.cast(testId()));
        case "status":
            // Returns the raw string, so the caller must ask for String.class here; asking for
            // TestRunStatus.class would fail the cast whenever a value is present.
            return Optional.ofNullable(clazz.cast(statusAsString()));
        case "serviceArn":
            return Optional.ofNullable(clazz.cast(serviceArn()));
        case "startedAt":
            return Optional.ofNullable(clazz.cast(startedAt()));
        case "endedAt":
            return Optional.ofNullable(clazz.cast(endedAt()));
        case "experiments":
            return Optional.ofNullable(clazz.cast(experiments()));
        case "eventCount":
            return Optional.ofNullable(clazz.cast(eventCount()));
        case "parameters":
            return Optional.ofNullable(clazz.cast(parameters()));
        case "errorMessage":
            return Optional.ofNullable(clazz.cast(errorMessage()));
        case "stopConditions":
            return Optional.ofNullable(clazz.cast(stopConditions()));
        case "loggingConfiguration":
            return Optional.ofNullable(clazz.cast(loggingConfiguration()));
        case "roleName":
            return Optional.ofNullable(clazz.cast(roleName()));
        case "testTemplateArn":
            return Optional.ofNullable(clazz.cast(testTemplateArn()));
        case "reportConfiguration":
            return Optional.ofNullable(clazz.cast(reportConfiguration()));
        case "policy":
            return Optional.ofNullable(clazz.cast(policy()));
        case "reportOutput":
            return Optional.ofNullable(clazz.cast(reportOutput()));
        case "regionSwitchPlanArn":
            return Optional.ofNullable(clazz.cast(regionSwitchPlanArn()));
        case "regionSwitchExecutionId":
            return Optional.ofNullable(clazz.cast(regionSwitchExecutionId()));
        case "permissionModel":
            return Optional.ofNullable(clazz.cast(permissionModel()));
        case "regions":
            return Optional.ofNullable(clazz.cast(regions()));
        case "accountTargeting":
            // Returns the raw string, as in the status case, so String.class is the type to
            // request.
            return Optional.ofNullable(clazz.cast(accountTargetingAsString()));
        case "devOpsAgentInvestigation":
            return Optional.ofNullable(clazz.cast(devOpsAgentInvestigation()));
        // Names are matched case-sensitively, so "TestRunId" or any other spelling outside these
        // cases lands here.
        default:
            return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        // Returns the shared, unmodifiable list built once per class; every instance returns the
        // same object.
        return SDK_FIELDS;
    }

    @Override
    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        // Returns the shared, unmodifiable name-to-descriptor map, so callers cannot add or
        // replace entries.
        return SDK_NAME_TO_FIELD;
    }

    /**
     * Keys each descriptor by the same string given to its memberName, so that a lookup by member
     * name returns the descriptor whose getter and setter serve that member. Every key must match
     * the corresponding memberName exactly.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("testRunId", TEST_RUN_ID_FIELD);
        map.put("testId", TEST_ID_FIELD);
        map.put("status", STATUS_FIELD);
        map.put("serviceArn", SERVICE_ARN_FIELD);
        map.put("startedAt", STARTED_AT_FIELD);
        map.put("endedAt", ENDED_AT_FIELD);
        map.put("experiments", EXPERIMENTS_FIELD);
        map.put("eventCount", EVENT_COUNT_FIELD);
        map.put("parameters", PARAMETERS_FIELD);
        map.put("errorMessage", ERROR_MESSAGE_FIELD);
        map.put("stopConditions", STOP_CONDITIONS_FIELD);
        map.put("loggingConfiguration", LOGGING_CONFIGURATION_FIELD);
        map.put("roleName", ROLE_NAME_FIELD);
        map.put("testTemplateArn", TEST_TEMPLATE_ARN_FIELD);
        map.put("reportConfiguration", REPORT_CONFIGURATION_FIELD);
        map.put("policy", POLICY_FIELD);
        map.put("reportOutput", REPORT_OUTPUT_FIELD);
        map.put("regionSwitchPlanArn", REGION_SWITCH_PLAN_ARN_FIELD);
        map.put("regionSwitchExecutionId", REGION_SWITCH_EXECUTION_ID_FIELD);
        map.put("permissionModel", PERMISSION_MODEL_FIELD);
        map.put("regions", REGIONS_FIELD);
        map.put("accountTargeting", ACCOUNT_TARGETING_FIELD);
        map.put("devOpsAgentInvestigation", DEV_OPS_AGENT_INVESTIGATION_FIELD);
        // Wrapping the map makes later put calls throw UnsupportedOperationException, so the
        // static map cannot be altered through sdkFieldNameToField().
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed TestRun getter to the Object-based signature that SdkField expects. Passing
     * anything other than a TestRun makes the cast throw ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<TestRun, T> g) {
        return obj -> g.apply((TestRun) obj);
    }

    /**
     * Adapts a typed Builder setter the same way. The object passed in must be a Builder, or the
     * cast fails.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Fluent setters each return the same builder, so calls can be chained. The annotations mark
     * it as mutable and not thread-safe, so one builder should not be shared between threads while
     * it is being filled.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, TestRun> {
        Builder testRunId(String testRunId);

        Builder testId(String testId);

        Builder status(String status);

        /**
         * Accepts the enum form; the implementation turns it into its string and stores it through
         * the String overload.
         */
        Builder status(TestRunStatus status);

        Builder serviceArn(String serviceArn);

        Builder startedAt(Instant startedAt);

        Builder endedAt(Instant endedAt);

        /**
         * The three experiments overloads take a collection, an array or per-element builder
         * callbacks. Each replaces the whole list rather than appending to it.
         */
        Builder experiments(Collection<ExperimentDetails> experiments);

        Builder experiments(ExperimentDetails... experiments);

        /**
         * Each callback receives its own new ExperimentDetails builder, and the built elements
         * keep the order of the arguments.
         */
        Builder experiments(Consumer<ExperimentDetails.Builder>... experiments);

        Builder eventCount(Integer eventCount);

        /**
         * Accepts any collection type for the values; the implementation passes the map to
         * TestParametersCopier, and the result is stored as the field's Map of Lists.
         */
        Builder parameters(Map<String, ? extends Collection<String>> parameters);

        Builder errorMessage(String errorMessage);

        Builder stopConditions(Collection<StopCondition> stopConditions);

        Builder stopConditions(StopCondition... stopConditions);

        Builder stopConditions(Consumer<StopCondition.Builder>... stopConditions);

        Builder loggingConfiguration(LoggingConfiguration loggingConfiguration);

        /**
         * Creates a new LoggingConfiguration builder, lets the callback fill it, builds it, and
         * passes the result to the plain setter. Any previous value is replaced, not merged, and
         * the other callback-style default methods in this interface behave the same way.
         */
        default Builder loggingConfiguration(Consumer<LoggingConfiguration.Builder> loggingConfiguration) {
            return loggingConfiguration(LoggingConfiguration.builder().applyMutation(loggingConfiguration).build());
        }

        Builder roleName(String roleName);

        Builder testTemplateArn(String testTemplateArn);

        Builder reportConfiguration(TestRunReportConfiguration reportConfiguration);

        default Builder reportConfiguration(Consumer<TestRunReportConfiguration.Builder> reportConfiguration) {
            return reportConfiguration(TestRunReportConfiguration.builder().applyMutation(reportConfiguration).build());
        }

        Builder policy(TestRunPolicySnapshot policy);

        default Builder policy(Consumer<TestRunPolicySnapshot.Builder> policy) {
            return policy(TestRunPolicySnapshot.builder().applyMutation(policy).build());
        }

        Builder reportOutput(ReportGenerationResult reportOutput);

        default Builder reportOutput(Consumer<ReportGenerationResult.Builder> reportOutput) {
            return reportOutput(ReportGenerationResult.builder().applyMutation(reportOutput).build());
        }

        Builder regionSwitchPlanArn(String regionSwitchPlanArn);

        Builder regionSwitchExecutionId(String regionSwitchExecutionId);

        Builder permissionModel(PermissionModel permissionModel);

        default Builder permissionModel(Consumer<PermissionModel.Builder> permissionModel) {
            return permissionModel(PermissionModel.builder().applyMutation(permissionModel).build());
        }

        Builder regions(Collection<String> regions);

        Builder regions(String... regions);

        Builder accountTargeting(String accountTargeting);

        Builder accountTargeting(AccountTargeting accountTargeting);

        Builder devOpsAgentInvestigation(DevOpsAgentInvestigation devOpsAgentInvestigation);

        default Builder devOpsAgentInvestigation(Consumer<DevOpsAgentInvestigation.Builder> devOpsAgentInvestigation) {
            return devOpsAgentInvestigation(DevOpsAgentInvestigation.builder().applyMutation(devOpsAgentInvestigation).build());
        }
    }

    /**
     * Holds the mutable state behind the Builder interface. Each member has both a fluent setter
     * and a bean-style getX/setX pair, and all of them write the same fields that build() later
     * hands to the TestRun constructor.
     */
    static final class BuilderImpl implements Builder {
        private String testRunId;

        private String testId;

        private String status;

        private String serviceArn;

        private Instant startedAt;

        private Instant endedAt;

        /**
         * Starts as the shared auto-construct placeholder, so a TestRun built without calling an
         * experiments setter reports hasExperiments() as false.
         */
        private List<ExperimentDetails> experiments = DefaultSdkAutoConstructList.getInstance();

        private Integer eventCount;

        /**
         * The map counterpart of the list placeholder; it keeps hasParameters() false until a
         * parameters setter is called.
         */
        private Map<String, List<String>> parameters = DefaultSdkAutoConstructMap.getInstance();

        private String errorMessage;

        /**
         * Starts as the list placeholder, like experiments, so hasStopConditions() stays false
         * until a stop-conditions setter is called.
         */
        private List<StopCondition> stopConditions = DefaultSdkAutoConstructList.getInstance();

        private LoggingConfiguration loggingConfiguration;

        private String roleName;

        private String testTemplateArn;

        private TestRunReportConfiguration reportConfiguration;

        private TestRunPolicySnapshot policy;

        private ReportGenerationResult reportOutput;

        private String regionSwitchPlanArn;

        private String regionSwitchExecutionId;

        private PermissionModel permissionModel;

        /**
         * Starts as the list placeholder, so hasRegions() stays false until a regions setter is
         * called.
         */
        private List<String> regions = DefaultSdkAutoConstructList.getInstance();

        private String accountTargeting;

        private DevOpsAgentInvestigation devOpsAgentInvestigation;

        /**
         * Private so that builders are obtained only through TestRun.builder() or toBuilder().
         */
        private BuilderImpl() {
        }

        /**
         * Copies a built model by calling each fluent setter, so the lists and map pass through
         * their copiers again instead of being assigned directly. Status and account targeting are
         * read from the raw string fields, so values the enums do not list carry over unchanged.
         */
        private BuilderImpl(TestRun model) {
            testRunId(model.testRunId);
            testId(model.testId);
            status(model.status);
            serviceArn(model.serviceArn);
            startedAt(model.startedAt);
            endedAt(model.endedAt);
            experiments(model.experiments);
            eventCount(model.eventCount);
            parameters(model.parameters);
            errorMessage(model.errorMessage);
            stopConditions(model.stopConditions);
            loggingConfiguration(model.loggingConfiguration);
            roleName(model.roleName);
            testTemplateArn(model.testTemplateArn);
            reportConfiguration(model.reportConfiguration);
            policy(model.policy);
            reportOutput(model.reportOutput);
            regionSwitchPlanArn(model.regionSwitchPlanArn);
            regionSwitchExecutionId(model.regionSwitchExecutionId);
            permissionModel(model.permissionModel);
            regions(model.regions);
            accountTargeting(model.accountTargeting);
            devOpsAgentInvestigation(model.devOpsAgentInvestigation);
        }

        /**
         * Bean-style accessor pairs like this one read and write the same field as the fluent
         * setter that follows; the setter form returns void instead of the builder.
         */
        public final String getTestRunId() {
            return testRunId;
        }

        public final void setTestRunId(String testRunId) {
            this.testRunId = testRunId;
        }

        @Override
        public final Builder testRunId(String testRunId) {
            this.testRunId = testRunId;
            return this;
        }

        public final String getTestId() {
            return testId;
        }

        public final void setTestId(String testId) {
            this.testId = testId;
        }

        @Override
        public final Builder testId(String testId) {
            this.testId = testId;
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
        public final Builder status(TestRunStatus status) {
            // A null enum clears the field to null; otherwise the enum's toString() is stored
            // through the String overload, so both overloads leave the field in the same form.
            this.status(status == null ? null : status.toString());
            return this;
        }

        public final String getServiceArn() {
            return serviceArn;
        }

        public final void setServiceArn(String serviceArn) {
            this.serviceArn = serviceArn;
        }

        @Override
        public final Builder serviceArn(String serviceArn) {
            this.serviceArn = serviceArn;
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

        /**
         * Converts the stored models into element builders through
         * ExperimentDetailsListCopier.copyToBuilder. If the result is an auto-construct
         * placeholder, null is returned instead, so bean-style callers see an unset list as null
         * rather than as empty.
         */
        public final List<ExperimentDetails.Builder> getExperiments() {
            List<ExperimentDetails.Builder> result = ExperimentDetailsListCopier.copyToBuilder(this.experiments);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Bean-style counterpart that takes element builders;
         * ExperimentDetailsListCopier.copyFromBuilder produces the stored list of models.
         */
        public final void setExperiments(Collection<ExperimentDetails.BuilderImpl> experiments) {
            this.experiments = ExperimentDetailsListCopier.copyFromBuilder(experiments);
        }

        @Override
        public final Builder experiments(Collection<ExperimentDetails> experiments) {
            // Every experiments overload ends here, so ExperimentDetailsListCopier.copy is the
            // single place where the stored list is produced.
            this.experiments = ExperimentDetailsListCopier.copy(experiments);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder experiments(ExperimentDetails... experiments) {
            // Wraps the array and reuses the collection overload. Passing a null array reference
            // makes Arrays.asList throw NullPointerException.
            experiments(Arrays.asList(experiments));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder experiments(Consumer<ExperimentDetails.Builder>... experiments) {
            // Builds one element per callback, each on a fresh ExperimentDetails builder. For
            // example, two callbacks produce a two-element list in argument order, which is then
            // stored through the collection overload.
            experiments(Stream.of(experiments).map(c -> ExperimentDetails.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        public final Integer getEventCount() {
            return eventCount;
        }

        public final void setEventCount(Integer eventCount) {
            this.eventCount = eventCount;
        }

        @Override
        public final Builder eventCount(Integer eventCount) {
            this.eventCount = eventCount;
            return this;
        }

        /**
         * Returns null while the map is still the auto-construct placeholder; otherwise it returns
         * the stored map itself.
         */
        public final Map<String, ? extends Collection<String>> getParameters() {
            if (parameters instanceof SdkAutoConstructMap) {
                return null;
            }
            return parameters;
        }

        public final void setParameters(Map<String, ? extends Collection<String>> parameters) {
            // Uses the same TestParametersCopier path as the fluent setter below, so the stored
            // map has the same form whichever entry point is used.
            this.parameters = TestParametersCopier.copy(parameters);
        }

        @Override
        public final Builder parameters(Map<String, ? extends Collection<String>> parameters) {
            this.parameters = TestParametersCopier.copy(parameters);
            return this;
        }

        public final String getErrorMessage() {
            return errorMessage;
        }

        public final void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        @Override
        public final Builder errorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
            return this;
        }

        /**
         * Same conversion as getExperiments: the stored stop conditions become element builders,
         * and an auto-construct result becomes null.
         */
        public final List<StopCondition.Builder> getStopConditions() {
            List<StopCondition.Builder> result = StopConditionListCopier.copyToBuilder(this.stopConditions);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Bean-style form that accepts element builders; StopConditionListCopier.copyFromBuilder
         * produces the stored list of models.
         */
        public final void setStopConditions(Collection<StopCondition.BuilderImpl> stopConditions) {
            this.stopConditions = StopConditionListCopier.copyFromBuilder(stopConditions);
        }

        @Override
        public final Builder stopConditions(Collection<StopCondition> stopConditions) {
            this.stopConditions = StopConditionListCopier.copy(stopConditions);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder stopConditions(StopCondition... stopConditions) {
            stopConditions(Arrays.asList(stopConditions));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder stopConditions(Consumer<StopCondition.Builder>... stopConditions) {
            // Each callback fills its own StopCondition builder; the built elements keep argument
            // order and then go through the collection overload.
            stopConditions(Stream.of(stopConditions).map(c -> StopCondition.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        /**
         * Returns a builder made from the stored value, or null when none is set. Callers that
         * edit it must pass the result back through a setter before build() will see the change.
         * The other nested-object getters in this class follow the same rule.
         */
        public final LoggingConfiguration.Builder getLoggingConfiguration() {
            return loggingConfiguration != null ? loggingConfiguration.toBuilder() : null;
        }

        public final void setLoggingConfiguration(LoggingConfiguration.BuilderImpl loggingConfiguration) {
            // The bean-style setter takes a builder and stores the model built from it, so the
            // field always holds a model object; null clears it.
            this.loggingConfiguration = loggingConfiguration != null ? loggingConfiguration.build() : null;
        }

        @Override
        public final Builder loggingConfiguration(LoggingConfiguration loggingConfiguration) {
            this.loggingConfiguration = loggingConfiguration;
            return this;
        }

        public final String getRoleName() {
            return roleName;
        }

        public final void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        @Override
        public final Builder roleName(String roleName) {
            this.roleName = roleName;
            return this;
        }

        public final String getTestTemplateArn() {
            return testTemplateArn;
        }

        public final void setTestTemplateArn(String testTemplateArn) {
            this.testTemplateArn = testTemplateArn;
        }

        @Override
        public final Builder testTemplateArn(String testTemplateArn) {
            this.testTemplateArn = testTemplateArn;
            return this;
        }

        public final TestRunReportConfiguration.Builder getReportConfiguration() {
            return reportConfiguration != null ? reportConfiguration.toBuilder() : null;
        }

        public final void setReportConfiguration(TestRunReportConfiguration.BuilderImpl reportConfiguration) {
            this.reportConfiguration = reportConfiguration != null ? reportConfiguration.build() : null;
        }

        @Override
        public final Builder reportConfiguration(TestRunReportConfiguration reportConfiguration) {
            this.reportConfiguration = reportConfiguration;
            return this;
        }

        public final TestRunPolicySnapshot.Builder getPolicy() {
            return policy != null ? policy.toBuilder() : null;
        }

        public final void setPolicy(TestRunPolicySnapshot.BuilderImpl policy) {
            this.policy = policy != null ? policy.build() : null;
        }

        @Override
        public final Builder policy(TestRunPolicySnapshot policy) {
            this.policy = policy;
            return this;
        }

        public final ReportGenerationResult.Builder getReportOutput() {
            return reportOutput != null ? reportOutput.toBuilder() : null;
        }

        public final void setReportOutput(ReportGenerationResult.BuilderImpl reportOutput) {
            this.reportOutput = reportOutput != null ? reportOutput.build() : null;
        }

        @Override
        public final Builder reportOutput(ReportGenerationResult reportOutput) {
            this.reportOutput = reportOutput;
            return this;
        }

        public final String getRegionSwitchPlanArn() {
            return regionSwitchPlanArn;
        }

        public final void setRegionSwitchPlanArn(String regionSwitchPlanArn) {
            this.regionSwitchPlanArn = regionSwitchPlanArn;
        }

        @Override
        public final Builder regionSwitchPlanArn(String regionSwitchPlanArn) {
            this.regionSwitchPlanArn = regionSwitchPlanArn;
            return this;
        }

        public final String getRegionSwitchExecutionId() {
            return regionSwitchExecutionId;
        }

        public final void setRegionSwitchExecutionId(String regionSwitchExecutionId) {
            this.regionSwitchExecutionId = regionSwitchExecutionId;
        }

        @Override
        public final Builder regionSwitchExecutionId(String regionSwitchExecutionId) {
            this.regionSwitchExecutionId = regionSwitchExecutionId;
            return this;
        }

        public final PermissionModel.Builder getPermissionModel() {
            return permissionModel != null ? permissionModel.toBuilder() : null;
        }

        public final void setPermissionModel(PermissionModel.BuilderImpl permissionModel) {
            this.permissionModel = permissionModel != null ? permissionModel.build() : null;
        }

        @Override
        public final Builder permissionModel(PermissionModel permissionModel) {
            this.permissionModel = permissionModel;
            return this;
        }

        /**
         * Returns null for the unset placeholder, and otherwise the stored list.
         */
        public final Collection<String> getRegions() {
            if (regions instanceof SdkAutoConstructList) {
                return null;
            }
            return regions;
        }

        public final void setRegions(Collection<String> regions) {
            // Uses the same RegionListCopier path as the fluent setter below, so the stored list
            // has the same form whichever entry point is used.
            this.regions = RegionListCopier.copy(regions);
        }

        @Override
        public final Builder regions(Collection<String> regions) {
            this.regions = RegionListCopier.copy(regions);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder regions(String... regions) {
            // Delegates to the collection overload; a null array reference makes Arrays.asList
            // throw NullPointerException.
            regions(Arrays.asList(regions));
            return this;
        }

        public final String getAccountTargeting() {
            return accountTargeting;
        }

        public final void setAccountTargeting(String accountTargeting) {
            this.accountTargeting = accountTargeting;
        }

        @Override
        public final Builder accountTargeting(String accountTargeting) {
            this.accountTargeting = accountTargeting;
            return this;
        }

        @Override
        public final Builder accountTargeting(AccountTargeting accountTargeting) {
            // Follows the same rule as the status enum overload: null clears the field, and any
            // other value is stored as its toString() through the String overload.
            this.accountTargeting(accountTargeting == null ? null : accountTargeting.toString());
            return this;
        }

        public final DevOpsAgentInvestigation.Builder getDevOpsAgentInvestigation() {
            return devOpsAgentInvestigation != null ? devOpsAgentInvestigation.toBuilder() : null;
        }

        public final void setDevOpsAgentInvestigation(DevOpsAgentInvestigation.BuilderImpl devOpsAgentInvestigation) {
            this.devOpsAgentInvestigation = devOpsAgentInvestigation != null ? devOpsAgentInvestigation.build() : null;
        }

        @Override
        public final Builder devOpsAgentInvestigation(DevOpsAgentInvestigation devOpsAgentInvestigation) {
            this.devOpsAgentInvestigation = devOpsAgentInvestigation;
            return this;
        }

        @Override
        public TestRun build() {
            // Each call creates a new TestRun from the builder's current fields, so the builder
            // can keep being changed and built again. Collection fields are handed over by
            // reference, so a list or map held at build time is the same object the model reads.
            return new TestRun(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // Shares the model's descriptor list, so the setter halves of those descriptors can be
            // applied to this builder during unmarshalling.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
