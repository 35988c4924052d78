package software.amazon.awssdk.services.continuum.model;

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
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Immutable response model for the GetCodeFinding operation. Its fields are set only by the
 * private constructor from a BuilderImpl. Enum-backed members are held as raw strings, and list
 * members may hold the "not set" auto-construct marker.
 */
public final class GetCodeFindingResponse extends ContinuumResponse implements
        ToCopyableBuilder<GetCodeFindingResponse.Builder, GetCodeFindingResponse> {
    /**
     * Each SdkField binds one member to its payload JSON name, its getter on this class and its
     * setter on the Builder. The marshaller works from these descriptors, so a renamed accessor
     * must also be changed here.
     */
    private static final SdkField<String> TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("type")
            .getter(getter(GetCodeFindingResponse::typeAsString))
            .setter(setter(Builder::type))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("type").build()).build();

    private static final SdkField<String> TITLE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("title")
            .getter(getter(GetCodeFindingResponse::title))
            .setter(setter(Builder::title))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("title").build()).build();

    private static final SdkField<String> SEVERITY_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("severity")
            .getter(getter(GetCodeFindingResponse::severityAsString))
            .setter(setter(Builder::severity))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("severity").build()).build();

    private static final SdkField<String> SUMMARY_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("summary")
            .getter(getter(GetCodeFindingResponse::summary))
            .setter(setter(Builder::summary))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("summary").build()).build();

    private static final SdkField<String> DETAILED_DESCRIPTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("detailedDescription")
            .getter(getter(GetCodeFindingResponse::detailedDescription))
            .setter(setter(Builder::detailedDescription))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("detailedDescription").build())
            .build();

    private static final SdkField<String> CATEGORY_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("category")
            .getter(getter(GetCodeFindingResponse::category))
            .setter(setter(Builder::category))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("category").build()).build();

    private static final SdkField<String> SUB_CATEGORY_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("subCategory")
            .getter(getter(GetCodeFindingResponse::subCategory))
            .setter(setter(Builder::subCategory))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("subCategory").build()).build();

    /**
     * List members describe their elements through ListTrait, with each element as a string at
     * location "member". Changing the element descriptor changes how every item in the list is
     * read and written.
     */
    private static final SdkField<List<String>> CWE_IDS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("cweIds")
            .getter(getter(GetCodeFindingResponse::cweIds))
            .setter(setter(Builder::cweIds))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("cweIds").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<String> OWASP_CATEGORY_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("owaspCategory")
            .getter(getter(GetCodeFindingResponse::owaspCategory))
            .setter(setter(Builder::owaspCategory))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("owaspCategory").build()).build();

    private static final SdkField<String> MITIGATION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("mitigation")
            .getter(getter(GetCodeFindingResponse::mitigation))
            .setter(setter(Builder::mitigation))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("mitigation").build()).build();

    private static final SdkField<String> FILE_PATH_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("filePath")
            .getter(getter(GetCodeFindingResponse::filePath))
            .setter(setter(Builder::filePath))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("filePath").build()).build();

    private static final SdkField<Integer> LINE_NUMBER_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("lineNumber")
            .getter(getter(GetCodeFindingResponse::lineNumber))
            .setter(setter(Builder::lineNumber))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("lineNumber").build()).build();

    private static final SdkField<String> CVE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("cveId")
            .getter(getter(GetCodeFindingResponse::cveId)).setter(setter(Builder::cveId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("cveId").build()).build();

    private static final SdkField<Double> CVSS_BASE_SCORE_FIELD = SdkField.<Double> builder(MarshallingType.DOUBLE)
            .memberName("cvssBaseScore")
            .getter(getter(GetCodeFindingResponse::cvssBaseScore))
            .setter(setter(Builder::cvssBaseScore))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("cvssBaseScore").build()).build();

    /**
     * Element descriptors of type SDK_POJO need a constructor (here AffectedPackage::builder), so
     * each list item can be unmarshalled into its own builder.
     */
    private static final SdkField<List<AffectedPackage>> AFFECTED_PACKAGES_FIELD = SdkField
            .<List<AffectedPackage>> builder(MarshallingType.LIST)
            .memberName("affectedPackages")
            .getter(getter(GetCodeFindingResponse::affectedPackages))
            .setter(setter(Builder::affectedPackages))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("affectedPackages").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<AffectedPackage> builder(MarshallingType.SDK_POJO)
                                            .constructor(AffectedPackage::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<String> VULNERABLE_CODE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("vulnerableCode")
            .getter(getter(GetCodeFindingResponse::vulnerableCode))
            .setter(setter(Builder::vulnerableCode))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("vulnerableCode").build())
            .build();

    private static final SdkField<List<String>> RELEVANT_INPUTS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("relevantInputs")
            .getter(getter(GetCodeFindingResponse::relevantInputs))
            .setter(setter(Builder::relevantInputs))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("relevantInputs").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<List<String>> STEPS_TO_REPRODUCE_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("stepsToReproduce")
            .getter(getter(GetCodeFindingResponse::stepsToReproduce))
            .setter(setter(Builder::stepsToReproduce))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("stepsToReproduce").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * Single nested structures also carry a constructor, which is used to build the
     * FindingValidation from the payload.
     */
    private static final SdkField<FindingValidation> VALIDATION_FIELD = SdkField
            .<FindingValidation> builder(MarshallingType.SDK_POJO)
            .memberName("validation")
            .getter(getter(GetCodeFindingResponse::validation))
            .setter(setter(Builder::validation))
            .constructor(FindingValidation::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("validation").build()).build();

    private static final SdkField<Integer> END_LINE_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("endLine")
            .getter(getter(GetCodeFindingResponse::endLine))
            .setter(setter(Builder::endLine))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("endLine").build()).build();

    private static final SdkField<List<String>> MITRE_TECHNIQUES_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("mitreTechniques")
            .getter(getter(GetCodeFindingResponse::mitreTechniques))
            .setter(setter(Builder::mitreTechniques))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("mitreTechniques").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<List<String>> REMEDIATION_REFERENCES_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("remediationReferences")
            .getter(getter(GetCodeFindingResponse::remediationReferences))
            .setter(setter(Builder::remediationReferences))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("remediationReferences").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<String> OCSF_CLASS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ocsfClass")
            .getter(getter(GetCodeFindingResponse::ocsfClassAsString))
            .setter(setter(Builder::ocsfClass))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ocsfClass").build()).build();

    private static final SdkField<String> OCSF_SCHEMA_VERSION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ocsfSchemaVersion")
            .getter(getter(GetCodeFindingResponse::ocsfSchemaVersion))
            .setter(setter(Builder::ocsfSchemaVersion))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ocsfSchemaVersion").build())
            .build();

    private static final SdkField<String> PRODUCT_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("productName")
            .getter(getter(GetCodeFindingResponse::productName))
            .setter(setter(Builder::productName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("productName").build()).build();

    private static final SdkField<String> PRODUCT_VENDOR_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("productVendorName")
            .getter(getter(GetCodeFindingResponse::productVendorName))
            .setter(setter(Builder::productVendorName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("productVendorName").build())
            .build();

    private static final SdkField<String> PRODUCT_VERSION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("productVersion")
            .getter(getter(GetCodeFindingResponse::productVersion))
            .setter(setter(Builder::productVersion))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("productVersion").build())
            .build();

    private static final SdkField<String> SOURCE_STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("sourceStatus")
            .getter(getter(GetCodeFindingResponse::sourceStatus))
            .setter(setter(Builder::sourceStatus))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("sourceStatus").build()).build();

    private static final SdkField<Integer> SOURCE_STATUS_ID_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("sourceStatusId")
            .getter(getter(GetCodeFindingResponse::sourceStatusId))
            .setter(setter(Builder::sourceStatusId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("sourceStatusId").build())
            .build();

    /**
     * Timestamps in this class are marshalled as ISO 8601 strings, not epoch numbers. The same
     * trait is repeated on every Instant field, so a new timestamp field needs it as well.
     */
    private static final SdkField<Instant> FIRST_SEEN_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("firstSeenAt")
            .getter(getter(GetCodeFindingResponse::firstSeenAt))
            .setter(setter(Builder::firstSeenAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("firstSeenAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    private static final SdkField<List<String>> FINDING_TYPES_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("findingTypes")
            .getter(getter(GetCodeFindingResponse::findingTypes))
            .setter(setter(Builder::findingTypes))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("findingTypes").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<List<FindingVulnerability>> VULNERABILITIES_FIELD = SdkField
            .<List<FindingVulnerability>> builder(MarshallingType.LIST)
            .memberName("vulnerabilities")
            .getter(getter(GetCodeFindingResponse::vulnerabilities))
            .setter(setter(Builder::vulnerabilities))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("vulnerabilities").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<FindingVulnerability> builder(MarshallingType.SDK_POJO)
                                            .constructor(FindingVulnerability::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<List<FindingResource>> RESOURCES_FIELD = SdkField
            .<List<FindingResource>> builder(MarshallingType.LIST)
            .memberName("resources")
            .getter(getter(GetCodeFindingResponse::resources))
            .setter(setter(Builder::resources))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("resources").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<FindingResource> builder(MarshallingType.SDK_POJO)
                                            .constructor(FindingResource::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<FindingPosture> POSTURE_FIELD = SdkField.<FindingPosture> builder(MarshallingType.SDK_POJO)
            .memberName("posture")
            .getter(getter(GetCodeFindingResponse::posture))
            .setter(setter(Builder::posture))
            .constructor(FindingPosture::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("posture").build()).build();

    private static final SdkField<String> FINDING_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("findingId")
            .getter(getter(GetCodeFindingResponse::findingId))
            .setter(setter(Builder::findingId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("findingId").build()).build();

    private static final SdkField<String> FINDING_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("findingArn")
            .getter(getter(GetCodeFindingResponse::findingArn))
            .setter(setter(Builder::findingArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("findingArn").build()).build();

    private static final SdkField<String> ENVIRONMENT_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("environmentId")
            .getter(getter(GetCodeFindingResponse::environmentId))
            .setter(setter(Builder::environmentId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("environmentId").build())
            .build();

    private static final SdkField<String> SOURCE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("source")
            .getter(getter(GetCodeFindingResponse::source))
            .setter(setter(Builder::source))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("source").build()).build();

    private static final SdkField<String> SOURCE_FINDING_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("sourceFindingId")
            .getter(getter(GetCodeFindingResponse::sourceFindingId))
            .setter(setter(Builder::sourceFindingId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("sourceFindingId").build())
            .build();

    private static final SdkField<Instant> REPORTED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("reportedAt")
            .getter(getter(GetCodeFindingResponse::reportedAt))
            .setter(setter(Builder::reportedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("reportedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("status")
            .getter(getter(GetCodeFindingResponse::statusAsString))
            .setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

    private static final SdkField<Instant> STATUS_UPDATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("statusUpdatedAt")
            .getter(getter(GetCodeFindingResponse::statusUpdatedAt))
            .setter(setter(Builder::statusUpdatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("statusUpdatedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("createdAt")
            .getter(getter(GetCodeFindingResponse::createdAt))
            .setter(setter(Builder::createdAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    private static final SdkField<String> SCAN_RUN_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("scanRunId")
            .getter(getter(GetCodeFindingResponse::scanRunId))
            .setter(setter(Builder::scanRunId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("scanRunId").build()).build();

    private static final SdkField<String> STATUS_MESSAGE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("statusMessage")
            .getter(getter(GetCodeFindingResponse::statusMessage))
            .setter(setter(Builder::statusMessage))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("statusMessage").build())
            .build();

    private static final SdkField<String> DISCARD_REASON_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("discardReason")
            .getter(getter(GetCodeFindingResponse::discardReasonAsString))
            .setter(setter(Builder::discardReason))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("discardReason").build())
            .build();

    private static final SdkField<String> DISCARD_REASONING_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("discardReasoning")
            .getter(getter(GetCodeFindingResponse::discardReasoning))
            .setter(setter(Builder::discardReasoning))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("discardReasoning").build())
            .build();

    private static final SdkField<String> DUPLICATE_OF_ISSUE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("duplicateOfIssueId")
            .getter(getter(GetCodeFindingResponse::duplicateOfIssueId))
            .setter(setter(Builder::duplicateOfIssueId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("duplicateOfIssueId").build())
            .build();

    private static final SdkField<String> CREATED_ISSUE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("createdIssueId")
            .getter(getter(GetCodeFindingResponse::createdIssueId))
            .setter(setter(Builder::createdIssueId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdIssueId").build())
            .build();

    private static final SdkField<Instant> COMPLETED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("completedAt")
            .getter(getter(GetCodeFindingResponse::completedAt))
            .setter(setter(Builder::completedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("completedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * This list defines the set and order of members the SDK walks when it marshals or compares by
     * field. A new member must be added here, in the name map, and in the constructor, hashCode,
     * equals, toString and getValueForField.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(TYPE_FIELD, TITLE_FIELD, SEVERITY_FIELD, SUMMARY_FIELD,
                    DETAILED_DESCRIPTION_FIELD, CATEGORY_FIELD, SUB_CATEGORY_FIELD, CWE_IDS_FIELD, OWASP_CATEGORY_FIELD,
                    MITIGATION_FIELD, FILE_PATH_FIELD, LINE_NUMBER_FIELD, CVE_ID_FIELD, CVSS_BASE_SCORE_FIELD,
                    AFFECTED_PACKAGES_FIELD, VULNERABLE_CODE_FIELD, RELEVANT_INPUTS_FIELD, STEPS_TO_REPRODUCE_FIELD,
                    VALIDATION_FIELD, END_LINE_FIELD, MITRE_TECHNIQUES_FIELD, REMEDIATION_REFERENCES_FIELD,
                    OCSF_CLASS_FIELD, OCSF_SCHEMA_VERSION_FIELD, PRODUCT_NAME_FIELD, PRODUCT_VENDOR_NAME_FIELD,
                    PRODUCT_VERSION_FIELD, SOURCE_STATUS_FIELD, SOURCE_STATUS_ID_FIELD, FIRST_SEEN_AT_FIELD,
                    FINDING_TYPES_FIELD, VULNERABILITIES_FIELD, RESOURCES_FIELD, POSTURE_FIELD, FINDING_ID_FIELD,
                    FINDING_ARN_FIELD, ENVIRONMENT_ID_FIELD, SOURCE_FIELD, SOURCE_FINDING_ID_FIELD, REPORTED_AT_FIELD,
                    STATUS_FIELD, STATUS_UPDATED_AT_FIELD, CREATED_AT_FIELD, SCAN_RUN_ID_FIELD, STATUS_MESSAGE_FIELD,
                    DISCARD_REASON_FIELD, DISCARD_REASONING_FIELD, DUPLICATE_OF_ISSUE_ID_FIELD, CREATED_ISSUE_ID_FIELD,
                    COMPLETED_AT_FIELD));

    /**
     * This initializer reads the *_FIELD constants, so its declaration has to stay after all of
     * them. Static fields initialize in textual order, and moving it above them would store nulls
     * in the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String type;

    private final String title;

    private final String severity;

    private final String summary;

    private final String detailedDescription;

    private final String category;

    private final String subCategory;

    private final List<String> cweIds;

    private final String owaspCategory;

    private final String mitigation;

    private final String filePath;

    private final Integer lineNumber;

    private final String cveId;

    private final Double cvssBaseScore;

    private final List<AffectedPackage> affectedPackages;

    private final String vulnerableCode;

    private final List<String> relevantInputs;

    private final List<String> stepsToReproduce;

    private final FindingValidation validation;

    private final Integer endLine;

    private final List<String> mitreTechniques;

    private final List<String> remediationReferences;

    private final String ocsfClass;

    private final String ocsfSchemaVersion;

    private final String productName;

    private final String productVendorName;

    private final String productVersion;

    private final String sourceStatus;

    private final Integer sourceStatusId;

    private final Instant firstSeenAt;

    private final List<String> findingTypes;

    private final List<FindingVulnerability> vulnerabilities;

    private final List<FindingResource> resources;

    private final FindingPosture posture;

    private final String findingId;

    private final String findingArn;

    private final String environmentId;

    private final String source;

    private final String sourceFindingId;

    private final Instant reportedAt;

    private final String status;

    private final Instant statusUpdatedAt;

    private final Instant createdAt;

    private final String scanRunId;

    private final String statusMessage;

    private final String discardReason;

    private final String discardReasoning;

    private final String duplicateOfIssueId;

    private final String createdIssueId;

    private final Instant completedAt;

    /**
     * The constructor takes each value from the builder by reference, with no copy of its own.
     * Defensive copying of lists happens only in the builder's setters, through the ListCopier
     * calls.
     */
    private GetCodeFindingResponse(BuilderImpl builder) {
        // The superclass constructor has to run first, so the response metadata held by
        // ContinuumResponse is carried over.
        super(builder);
        this.type = builder.type;
        this.title = builder.title;
        this.severity = builder.severity;
        this.summary = builder.summary;
        this.detailedDescription = builder.detailedDescription;
        this.category = builder.category;
        this.subCategory = builder.subCategory;
        this.cweIds = builder.cweIds;
        this.owaspCategory = builder.owaspCategory;
        this.mitigation = builder.mitigation;
        this.filePath = builder.filePath;
        this.lineNumber = builder.lineNumber;
        this.cveId = builder.cveId;
        this.cvssBaseScore = builder.cvssBaseScore;
        this.affectedPackages = builder.affectedPackages;
        this.vulnerableCode = builder.vulnerableCode;
        this.relevantInputs = builder.relevantInputs;
        this.stepsToReproduce = builder.stepsToReproduce;
        this.validation = builder.validation;
        this.endLine = builder.endLine;
        this.mitreTechniques = builder.mitreTechniques;
        this.remediationReferences = builder.remediationReferences;
        this.ocsfClass = builder.ocsfClass;
        this.ocsfSchemaVersion = builder.ocsfSchemaVersion;
        this.productName = builder.productName;
        this.productVendorName = builder.productVendorName;
        this.productVersion = builder.productVersion;
        this.sourceStatus = builder.sourceStatus;
        this.sourceStatusId = builder.sourceStatusId;
        this.firstSeenAt = builder.firstSeenAt;
        this.findingTypes = builder.findingTypes;
        this.vulnerabilities = builder.vulnerabilities;
        this.resources = builder.resources;
        this.posture = builder.posture;
        this.findingId = builder.findingId;
        this.findingArn = builder.findingArn;
        this.environmentId = builder.environmentId;
        this.source = builder.source;
        this.sourceFindingId = builder.sourceFindingId;
        this.reportedAt = builder.reportedAt;
        this.status = builder.status;
        this.statusUpdatedAt = builder.statusUpdatedAt;
        this.createdAt = builder.createdAt;
        this.scanRunId = builder.scanRunId;
        this.statusMessage = builder.statusMessage;
        this.discardReason = builder.discardReason;
        this.discardReasoning = builder.discardReasoning;
        this.duplicateOfIssueId = builder.duplicateOfIssueId;
        this.createdIssueId = builder.createdIssueId;
        this.completedAt = builder.completedAt;
    }

    /**
     * <p>
     * The type of the finding.
     * </p>
     * 
     * @return The type of the finding.
     * @see FindingType
     */
    public final FindingType type() {
        // This converts the stored raw string on every call. typeAsString() returns the value
        // exactly as the service sent it, so compare against that when the raw value matters.
        return FindingType.fromValue(type);
    }

    /**
     * <p>
     * The type of the finding.
     * </p>
     * 
     * @return The type of the finding.
     * @see FindingType
     */
    public final String typeAsString() {
        return type;
    }

    /**
     * <p>
     * The title of the finding.
     * </p>
     * 
     * @return The title of the finding.
     */
    public final String title() {
        return title;
    }

    /**
     * <p>
     * The severity of the finding.
     * </p>
     * 
     * @return The severity of the finding.
     * @see FindingSeverityId
     */
    public final FindingSeverityId severity() {
        return FindingSeverityId.fromValue(severity);
    }

    /**
     * <p>
     * The severity of the finding.
     * </p>
     * 
     * @return The severity of the finding.
     * @see FindingSeverityId
     */
    public final String severityAsString() {
        return severity;
    }

    /**
     * <p>
     * A brief description of the finding.
     * </p>
     * 
     * @return A brief description of the finding.
     */
    public final String summary() {
        return summary;
    }

    /**
     * <p>
     * A detailed description of the vulnerability.
     * </p>
     * 
     * @return A detailed description of the vulnerability.
     */
    public final String detailedDescription() {
        return detailedDescription;
    }

    /**
     * <p>
     * The category of the vulnerability.
     * </p>
     * 
     * @return The category of the vulnerability.
     */
    public final String category() {
        return category;
    }

    /**
     * <p>
     * The sub-category of the vulnerability.
     * </p>
     * 
     * @return The sub-category of the vulnerability.
     */
    public final String subCategory() {
        return subCategory;
    }

    /**
     * For responses, this returns true if the service returned a value for the CweIds property. This DOES NOT check that
     * the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is useful
     * because the SDK will never return a null collection or map, but you may need to differentiate between the service
     * returning nothing (or null) and the service returning an empty collection or map. For requests, this returns true
     * if a value for the property was specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasCweIds() {
        // This returns false both for null and for the auto-construct marker the builder starts
        // with. It is how "the service sent no list" is told apart from "the service sent an empty
        // list"; isEmpty() alone cannot tell the two apart.
        return cweIds != null && !(cweIds instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Common Weakness Enumeration IDs.
     * </p>
     * 
     * @return Common Weakness Enumeration IDs.
     */
    public final List<String> cweIds() {
        return cweIds;
    }

    /**
     * <p>
     * OWASP category mapping.
     * </p>
     * 
     * @return OWASP category mapping.
     */
    public final String owaspCategory() {
        return owaspCategory;
    }

    /**
     * <p>
     * Instructions for remediation.
     * </p>
     * 
     * @return Instructions for remediation.
     */
    public final String mitigation() {
        return mitigation;
    }

    /**
     * <p>
     * The location of the vulnerable code.
     * </p>
     * 
     * @return The location of the vulnerable code.
     */
    public final String filePath() {
        return filePath;
    }

    /**
     * <p>
     * The line number in the file where the vulnerability is located.
     * </p>
     * 
     * @return The line number in the file where the vulnerability is located.
     */
    public final Integer lineNumber() {
        return lineNumber;
    }

    /**
     * <p>
     * A Common Vulnerabilities and Exposures ID for the vulnerability, if available.
     * </p>
     * 
     * @return A Common Vulnerabilities and Exposures ID for the vulnerability, if available.
     */
    public final String cveId() {
        return cveId;
    }

    /**
     * <p>
     * The Common Vulnerability Scoring System base score for the CVE ID.
     * </p>
     * 
     * @return The Common Vulnerability Scoring System base score for the CVE ID.
     */
    public final Double cvssBaseScore() {
        return cvssBaseScore;
    }

    /**
     * For responses, this returns true if the service returned a value for the AffectedPackages property. This DOES NOT
     * check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This
     * is useful because the SDK will never return a null collection or map, but you may need to differentiate between
     * the service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasAffectedPackages() {
        return affectedPackages != null && !(affectedPackages instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The affected packages for the finding.
     * </p>
     * 
     * @return The affected packages for the finding.
     */
    public final List<AffectedPackage> affectedPackages() {
        return affectedPackages;
    }

    /**
     * <p>
     * The vulnerable code snippet associated with the finding.
     * </p>
     * 
     * @return The vulnerable code snippet associated with the finding.
     */
    public final String vulnerableCode() {
        return vulnerableCode;
    }

    /**
     * For responses, this returns true if the service returned a value for the RelevantInputs property. This DOES NOT
     * check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This
     * is useful because the SDK will never return a null collection or map, but you may need to differentiate between
     * the service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasRelevantInputs() {
        return relevantInputs != null && !(relevantInputs instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The inputs that are relevant to the finding.
     * </p>
     * 
     * @return The inputs that are relevant to the finding.
     */
    public final List<String> relevantInputs() {
        return relevantInputs;
    }

    /**
     * For responses, this returns true if the service returned a value for the StepsToReproduce property. This DOES NOT
     * check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This
     * is useful because the SDK will never return a null collection or map, but you may need to differentiate between
     * the service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasStepsToReproduce() {
        return stepsToReproduce != null && !(stepsToReproduce instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The steps required to reproduce the finding.
     * </p>
     * 
     * @return The steps required to reproduce the finding.
     */
    public final List<String> stepsToReproduce() {
        return stepsToReproduce;
    }

    /**
     * <p>
     * The validation state of the finding.
     * </p>
     * 
     * @return The validation state of the finding.
     */
    public final FindingValidation validation() {
        return validation;
    }

    /**
     * <p>
     * The end line number in the file where the vulnerability finishes.
     * </p>
     * 
     * @return The end line number in the file where the vulnerability finishes.
     */
    public final Integer endLine() {
        return endLine;
    }

    /**
     * For responses, this returns true if the service returned a value for the MitreTechniques property. This DOES NOT
     * check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This
     * is useful because the SDK will never return a null collection or map, but you may need to differentiate between
     * the service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasMitreTechniques() {
        return mitreTechniques != null && !(mitreTechniques instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * MITRE ATT&CK techniques associated with the finding.
     * </p>
     * 
     * @return MITRE ATT&CK techniques associated with the finding.
     */
    public final List<String> mitreTechniques() {
        return mitreTechniques;
    }

    /**
     * For responses, this returns true if the service returned a value for the RemediationReferences property. This DOES
     * NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property).
     * This is useful because the SDK will never return a null collection or map, but you may need to differentiate
     * between the service returning nothing (or null) and the service returning an empty collection or map. For
     * requests, this returns true if a value for the property was specified in the request builder, and false if a value
     * was not specified.
     */
    public final boolean hasRemediationReferences() {
        return remediationReferences != null && !(remediationReferences instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * References to remediation resources.
     * </p>
     * 
     * @return References to remediation resources.
     */
    public final List<String> remediationReferences() {
        return remediationReferences;
    }

    /**
     * <p>
     * The OCSF class of the finding.
     * </p>
     * 
     * @return The OCSF class of the finding.
     * @see FindingOcsfClass
     */
    public final FindingOcsfClass ocsfClass() {
        return FindingOcsfClass.fromValue(ocsfClass);
    }

    /**
     * <p>
     * The OCSF class of the finding.
     * </p>
     * 
     * @return The OCSF class of the finding.
     * @see FindingOcsfClass
     */
    public final String ocsfClassAsString() {
        return ocsfClass;
    }

    /**
     * <p>
     * The schema version of the OCSF used.
     * </p>
     * 
     * @return The schema version of the OCSF used.
     */
    public final String ocsfSchemaVersion() {
        return ocsfSchemaVersion;
    }

    /**
     * <p>
     * The name of the product associated with the finding.
     * </p>
     * 
     * @return The name of the product associated with the finding.
     */
    public final String productName() {
        return productName;
    }

    /**
     * <p>
     * The vendor of the product associated with the finding.
     * </p>
     * 
     * @return The vendor of the product associated with the finding.
     */
    public final String productVendorName() {
        return productVendorName;
    }

    /**
     * <p>
     * The version of the product associated with the finding.
     * </p>
     * 
     * @return The version of the product associated with the finding.
     */
    public final String productVersion() {
        return productVersion;
    }

    /**
     * <p>
     * The source-specific status of the finding.
     * </p>
     * 
     * @return The source-specific status of the finding.
     */
    public final String sourceStatus() {
        return sourceStatus;
    }

    /**
     * <p>
     * The source-specific status ID of the finding.
     * </p>
     * 
     * @return The source-specific status ID of the finding.
     */
    public final Integer sourceStatusId() {
        return sourceStatusId;
    }

    /**
     * <p>
     * The date and time the finding was first seen.
     * </p>
     * 
     * @return The date and time the finding was first seen.
     */
    public final Instant firstSeenAt() {
        return firstSeenAt;
    }

    /**
     * For responses, this returns true if the service returned a value for the FindingTypes property. This DOES NOT
     * check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This
     * is useful because the SDK will never return a null collection or map, but you may need to differentiate between
     * the service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasFindingTypes() {
        return findingTypes != null && !(findingTypes instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The types of the finding.
     * </p>
     * 
     * @return The types of the finding.
     */
    public final List<String> findingTypes() {
        return findingTypes;
    }

    /**
     * For responses, this returns true if the service returned a value for the Vulnerabilities property. This DOES NOT
     * check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This
     * is useful because the SDK will never return a null collection or map, but you may need to differentiate between
     * the service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasVulnerabilities() {
        return vulnerabilities != null && !(vulnerabilities instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * A list of vulnerabilities associated with the finding.
     * </p>
     * 
     * @return A list of vulnerabilities associated with the finding.
     */
    public final List<FindingVulnerability> vulnerabilities() {
        return vulnerabilities;
    }

    /**
     * For responses, this returns true if the service returned a value for the Resources property. This DOES NOT check
     * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasResources() {
        return resources != null && !(resources instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * A list of resources associated with the finding.
     * </p>
     * 
     * @return A list of resources associated with the finding.
     */
    public final List<FindingResource> resources() {
        return resources;
    }

    /**
     * <p>
     * The security posture of the source associated with the finding.
     * </p>
     * 
     * @return The security posture of the source associated with the finding.
     */
    public final FindingPosture posture() {
        return posture;
    }

    /**
     * <p>
     * The unique identifier of the finding.
     * </p>
     * 
     * @return The unique identifier of the finding.
     */
    public final String findingId() {
        return findingId;
    }

    /**
     * <p>
     * The ARN of the finding.
     * </p>
     * 
     * @return The ARN of the finding.
     */
    public final String findingArn() {
        return findingArn;
    }

    /**
     * <p>
     * The unique identifier of the environment associated with the finding.
     * </p>
     * 
     * @return The unique identifier of the environment associated with the finding.
     */
    public final String environmentId() {
        return environmentId;
    }

    /**
     * <p>
     * The source of the finding.
     * </p>
     * 
     * @return The source of the finding.
     */
    public final String source() {
        return source;
    }

    /**
     * <p>
     * The source-specific identifier of the finding.
     * </p>
     * 
     * @return The source-specific identifier of the finding.
     */
    public final String sourceFindingId() {
        return sourceFindingId;
    }

    /**
     * <p>
     * The date and time the finding was reported.
     * </p>
     * 
     * @return The date and time the finding was reported.
     */
    public final Instant reportedAt() {
        return reportedAt;
    }

    /**
     * <p>
     * The current status of the finding.
     * </p>
     * 
     * @return The current status of the finding.
     * @see FindingStatus
     */
    public final FindingStatus status() {
        return FindingStatus.fromValue(status);
    }

    /**
     * <p>
     * The current status of the finding.
     * </p>
     * 
     * @return The current status of the finding.
     * @see FindingStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * <p>
     * The date and time of the last status update.
     * </p>
     * 
     * @return The date and time of the last status update.
     */
    public final Instant statusUpdatedAt() {
        return statusUpdatedAt;
    }

    /**
     * <p>
     * The date and time the finding was created.
     * </p>
     * 
     * @return The date and time the finding was created.
     */
    public final Instant createdAt() {
        return createdAt;
    }

    /**
     * <p>
     * The unique identifier of the scan run associated with the finding.
     * </p>
     * 
     * @return The unique identifier of the scan run associated with the finding.
     */
    public final String scanRunId() {
        return scanRunId;
    }

    /**
     * <p>
     * A message describing the reason for the current status.
     * </p>
     * 
     * @return A message describing the reason for the current status.
     */
    public final String statusMessage() {
        return statusMessage;
    }

    /**
     * <p>
     * The reason for discarding the finding.
     * </p>
     * 
     * @return The reason for discarding the finding.
     * @see FindingDiscardReason
     */
    public final FindingDiscardReason discardReason() {
        return FindingDiscardReason.fromValue(discardReason);
    }

    /**
     * <p>
     * The reason for discarding the finding.
     * </p>
     * 
     * @return The reason for discarding the finding.
     * @see FindingDiscardReason
     */
    public final String discardReasonAsString() {
        return discardReason;
    }

    /**
     * <p>
     * The detailed reason for discarding the finding.
     * </p>
     * 
     * @return The detailed reason for discarding the finding.
     */
    public final String discardReasoning() {
        return discardReasoning;
    }

    /**
     * <p>
     * The ID of the issue that this finding is a duplicate of.
     * </p>
     * 
     * @return The ID of the issue that this finding is a duplicate of.
     */
    public final String duplicateOfIssueId() {
        return duplicateOfIssueId;
    }

    /**
     * <p>
     * The ID of the issue created as a result of this finding.
     * </p>
     * 
     * @return The ID of the issue created as a result of this finding.
     */
    public final String createdIssueId() {
        return createdIssueId;
    }

    /**
     * <p>
     * The completion date and time.
     * </p>
     * 
     * @return The completion date and time.
     */
    public final Instant completedAt() {
        return completedAt;
    }

    @Override
    public Builder toBuilder() {
        // The new builder copies every member back through its setters, so lists pass through the
        // copiers again instead of being shared with this instance.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * This exposes the concrete builder class, so serializers can instantiate and populate it
     * reflectively through its get/set pairs.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // The hash starts with super.hashCode() so the metadata from ContinuumResponse is
        // included, then folds in each member in SDK_FIELDS order with the usual 31 multiplier.
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        // Enum members are hashed by their raw string, matching equals, so unknown enum values
        // still give stable, distinct hashes.
        hashCode = 31 * hashCode + Objects.hashCode(typeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(title());
        hashCode = 31 * hashCode + Objects.hashCode(severityAsString());
        hashCode = 31 * hashCode + Objects.hashCode(summary());
        hashCode = 31 * hashCode + Objects.hashCode(detailedDescription());
        hashCode = 31 * hashCode + Objects.hashCode(category());
        hashCode = 31 * hashCode + Objects.hashCode(subCategory());
        // A list that was never set hashes as null, not as the marker's contents. This keeps
        // hashCode consistent with equals, which treats "unset" and "set" as different states.
        hashCode = 31 * hashCode + Objects.hashCode(hasCweIds() ? cweIds() : null);
        hashCode = 31 * hashCode + Objects.hashCode(owaspCategory());
        hashCode = 31 * hashCode + Objects.hashCode(mitigation());
        hashCode = 31 * hashCode + Objects.hashCode(filePath());
        hashCode = 31 * hashCode + Objects.hashCode(lineNumber());
        hashCode = 31 * hashCode + Objects.hashCode(cveId());
        hashCode = 31 * hashCode + Objects.hashCode(cvssBaseScore());
        hashCode = 31 * hashCode + Objects.hashCode(hasAffectedPackages() ? affectedPackages() : null);
        hashCode = 31 * hashCode + Objects.hashCode(vulnerableCode());
        hashCode = 31 * hashCode + Objects.hashCode(hasRelevantInputs() ? relevantInputs() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasStepsToReproduce() ? stepsToReproduce() : null);
        hashCode = 31 * hashCode + Objects.hashCode(validation());
        hashCode = 31 * hashCode + Objects.hashCode(endLine());
        hashCode = 31 * hashCode + Objects.hashCode(hasMitreTechniques() ? mitreTechniques() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasRemediationReferences() ? remediationReferences() : null);
        hashCode = 31 * hashCode + Objects.hashCode(ocsfClassAsString());
        hashCode = 31 * hashCode + Objects.hashCode(ocsfSchemaVersion());
        hashCode = 31 * hashCode + Objects.hashCode(productName());
        hashCode = 31 * hashCode + Objects.hashCode(productVendorName());
        hashCode = 31 * hashCode + Objects.hashCode(productVersion());
        hashCode = 31 * hashCode + Objects.hashCode(sourceStatus());
        hashCode = 31 * hashCode + Objects.hashCode(sourceStatusId());
        hashCode = 31 * hashCode + Objects.hashCode(firstSeenAt());
        hashCode = 31 * hashCode + Objects.hashCode(hasFindingTypes() ? findingTypes() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasVulnerabilities() ? vulnerabilities() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasResources() ? resources() : null);
        hashCode = 31 * hashCode + Objects.hashCode(posture());
        hashCode = 31 * hashCode + Objects.hashCode(findingId());
        hashCode = 31 * hashCode + Objects.hashCode(findingArn());
        hashCode = 31 * hashCode + Objects.hashCode(environmentId());
        hashCode = 31 * hashCode + Objects.hashCode(source());
        hashCode = 31 * hashCode + Objects.hashCode(sourceFindingId());
        hashCode = 31 * hashCode + Objects.hashCode(reportedAt());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(statusUpdatedAt());
        hashCode = 31 * hashCode + Objects.hashCode(createdAt());
        hashCode = 31 * hashCode + Objects.hashCode(scanRunId());
        hashCode = 31 * hashCode + Objects.hashCode(statusMessage());
        hashCode = 31 * hashCode + Objects.hashCode(discardReasonAsString());
        hashCode = 31 * hashCode + Objects.hashCode(discardReasoning());
        hashCode = 31 * hashCode + Objects.hashCode(duplicateOfIssueId());
        hashCode = 31 * hashCode + Objects.hashCode(createdIssueId());
        hashCode = 31 * hashCode + Objects.hashCode(completedAt());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the superclass state and all modeled members must match. equalsBySdkFields alone
        // ignores what ContinuumResponse holds.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        // The same instance is equal at once, and null or any other type is never equal. This
        // happens before any member is compared.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof GetCodeFindingResponse)) {
            return false;
        }
        GetCodeFindingResponse other = (GetCodeFindingResponse) obj;
        // For each list, the has-flags are compared before the contents. An unset list (the
        // marker) and an explicitly empty list then compare unequal, even though both would look
        // empty to Objects.equals.
        return Objects.equals(typeAsString(), other.typeAsString())
                && Objects.equals(title(), other.title())
                && Objects.equals(severityAsString(), other.severityAsString())
                && Objects.equals(summary(), other.summary())
                && Objects.equals(detailedDescription(), other.detailedDescription())
                && Objects.equals(category(), other.category())
                && Objects.equals(subCategory(), other.subCategory())
                && hasCweIds() == other.hasCweIds() && Objects.equals(cweIds(), other.cweIds())
                && Objects.equals(owaspCategory(), other.owaspCategory())
                && Objects.equals(mitigation(), other.mitigation())
                && Objects.equals(filePath(), other.filePath())
                && Objects.equals(lineNumber(), other.lineNumber())
                && Objects.equals(cveId(), other.cveId())
                && Objects.equals(cvssBaseScore(), other.cvssBaseScore())
                && hasAffectedPackages() == other.hasAffectedPackages()
                && Objects.equals(affectedPackages(), other.affectedPackages())
                && Objects.equals(vulnerableCode(), other.vulnerableCode())
                && hasRelevantInputs() == other.hasRelevantInputs()
                && Objects.equals(relevantInputs(), other.relevantInputs())
                && hasStepsToReproduce() == other.hasStepsToReproduce()
                && Objects.equals(stepsToReproduce(), other.stepsToReproduce())
                && Objects.equals(validation(), other.validation())
                && Objects.equals(endLine(), other.endLine())
                && hasMitreTechniques() == other.hasMitreTechniques()
                && Objects.equals(mitreTechniques(), other.mitreTechniques())
                && hasRemediationReferences() == other.hasRemediationReferences()
                && Objects.equals(remediationReferences(), other.remediationReferences())
                && Objects.equals(ocsfClassAsString(), other.ocsfClassAsString())
                && Objects.equals(ocsfSchemaVersion(), other.ocsfSchemaVersion())
                && Objects.equals(productName(), other.productName())
                && Objects.equals(productVendorName(), other.productVendorName())
                && Objects.equals(productVersion(), other.productVersion())
                && Objects.equals(sourceStatus(), other.sourceStatus())
                && Objects.equals(sourceStatusId(), other.sourceStatusId())
                && Objects.equals(firstSeenAt(), other.firstSeenAt())
                && hasFindingTypes() == other.hasFindingTypes()
                && Objects.equals(findingTypes(), other.findingTypes())
                && hasVulnerabilities() == other.hasVulnerabilities()
                && Objects.equals(vulnerabilities(), other.vulnerabilities())
                && hasResources() == other.hasResources()
                && Objects.equals(resources(), other.resources())
                && Objects.equals(posture(), other.posture())
                && Objects.equals(findingId(), other.findingId())
                && Objects.equals(findingArn(), other.findingArn())
                && Objects.equals(environmentId(), other.environmentId())
                && Objects.equals(source(), other.source())
                && Objects.equals(sourceFindingId(), other.sourceFindingId())
                && Objects.equals(reportedAt(), other.reportedAt())
                && Objects.equals(statusAsString(), other.statusAsString())
                && Objects.equals(statusUpdatedAt(), other.statusUpdatedAt())
                && Objects.equals(createdAt(), other.createdAt())
                && Objects.equals(scanRunId(), other.scanRunId())
                && Objects.equals(statusMessage(), other.statusMessage())
                && Objects.equals(discardReasonAsString(), other.discardReasonAsString())
                && Objects.equals(discardReasoning(), other.discardReasoning())
                && Objects.equals(duplicateOfIssueId(), other.duplicateOfIssueId())
                && Objects.equals(createdIssueId(), other.createdIssueId())
                && Objects.equals(completedAt(), other.completedAt());
    }

    @Override
    public final String toString() {
        // Unset lists are printed as null, so the output shows the difference between "absent" and
        // "empty".
        return ToString.builder("GetCodeFindingResponse")
                .add("Type", typeAsString())
                .add("Title", title())
                .add("Severity", severityAsString())
                .add("Summary", summary())
                .add("DetailedDescription", detailedDescription())
                .add("Category", category())
                .add("SubCategory", subCategory())
                .add("CweIds", hasCweIds() ? cweIds() : null)
                .add("OwaspCategory", owaspCategory())
                .add("Mitigation", mitigation())
                .add("FilePath", filePath())
                .add("LineNumber", lineNumber())
                .add("CveId", cveId())
                .add("CvssBaseScore", cvssBaseScore())
                .add("AffectedPackages", hasAffectedPackages() ? affectedPackages() : null)
                .add("VulnerableCode", vulnerableCode())
                .add("RelevantInputs", hasRelevantInputs() ? relevantInputs() : null)
                .add("StepsToReproduce", hasStepsToReproduce() ? stepsToReproduce() : null)
                .add("Validation", validation())
                .add("EndLine", endLine())
                .add("MitreTechniques", hasMitreTechniques() ? mitreTechniques() : null)
                .add("RemediationReferences", hasRemediationReferences() ? remediationReferences() : null)
                .add("OcsfClass", ocsfClassAsString())
                .add("OcsfSchemaVersion", ocsfSchemaVersion())
                .add("ProductName", productName())
                .add("ProductVendorName", productVendorName())
                .add("ProductVersion", productVersion())
                .add("SourceStatus", sourceStatus())
                .add("SourceStatusId", sourceStatusId())
                .add("FirstSeenAt", firstSeenAt())
                .add("FindingTypes", hasFindingTypes() ? findingTypes() : null)
                .add("Vulnerabilities", hasVulnerabilities() ? vulnerabilities() : null)
                .add("Resources", hasResources() ? resources() : null)
                .add("Posture", posture())
                .add("FindingId", findingId())
                .add("FindingArn", findingArn())
                .add("EnvironmentId", environmentId())
                .add("Source", source())
                .add("SourceFindingId", sourceFindingId())
                .add("ReportedAt", reportedAt())
                .add("Status", statusAsString())
                .add("StatusUpdatedAt", statusUpdatedAt())
                .add("CreatedAt", createdAt())
                .add("ScanRunId", scanRunId())
                .add("StatusMessage", statusMessage())
                .add("DiscardReason", discardReasonAsString())
                .add("DiscardReasoning", discardReasoning())
                .add("DuplicateOfIssueId", duplicateOfIssueId())
                .add("CreatedIssueId", createdIssueId())
                .add("CompletedAt", completedAt())
                .build();
    }

    /**
     * This looks up a member by its payload name. An unknown name gives Optional.empty(), and so
     * does a member whose value is null.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "type":
            // clazz.cast throws ClassCastException when the requested class does not match the
            // member's type. Enum members are returned as their raw String, so ask for
            // String.class, not the enum type.
            return Optional.ofNullable(clazz.cast(typeAsString()));
        case "title":
            return Optional.ofNullable(clazz.cast(title()));
        case "severity":
            return Optional.ofNullable(clazz.cast(severityAsString()));
        case "summary":
            return Optional.ofNullable(clazz.cast(summary()));
        case "detailedDescription":
            return Optional.ofNullable(clazz.cast(detailedDescription()));
        case "category":
            return Optional.ofNullable(clazz.cast(category()));
        case "subCategory":
            return Optional.ofNullable(clazz.cast(subCategory()));
        case "cweIds":
            // List members are returned as stored, which includes the auto-construct marker when
            // the list was never set. That case gives a present Optional holding an empty list,
            // not Optional.empty().
            return Optional.ofNullable(clazz.cast(cweIds()));
        case "owaspCategory":
            return Optional.ofNullable(clazz.cast(owaspCategory()));
        case "mitigation":
            return Optional.ofNullable(clazz.cast(mitigation()));
        case "filePath":
            return Optional.ofNullable(clazz.cast(filePath()));
        case "lineNumber":
            return Optional.ofNullable(clazz.cast(lineNumber()));
        case "cveId":
            return Optional.ofNullable(clazz.cast(cveId()));
        case "cvssBaseScore":
            return Optional.ofNullable(clazz.cast(cvssBaseScore()));
        case "affectedPackages":
            return Optional.ofNullable(clazz.cast(affectedPackages()));
        case "vulnerableCode":
            return Optional.ofNullable(clazz.cast(vulnerableCode()));
        case "relevantInputs":
            return Optional.ofNullable(clazz.cast(relevantInputs()));
        case "stepsToReproduce":
            return Optional.ofNullable(clazz.cast(stepsToReproduce()));
        case "validation":
            return Optional.ofNullable(clazz.cast(validation()));
        case "endLine":
            return Optional.ofNullable(clazz.cast(endLine()));
        case "mitreTechniques":
            return Optional.ofNullable(clazz.cast(mitreTechniques()));
        case "remediationReferences":
            return Optional.ofNullable(clazz.cast(remediationReferences()));
        case "ocsfClass":
            return Optional.ofNullable(clazz.cast(ocsfClassAsString()));
        case "ocsfSchemaVersion":
            return Optional.ofNullable(clazz.cast(ocsfSchemaVersion()));
        case "productName":
            return Optional.ofNullable(clazz.cast(productName()));
        case "productVendorName":
            return Optional.ofNullable(clazz.cast(productVendorName()));
        case "productVersion":
            return Optional.ofNullable(clazz.cast(productVersion()));
        case "sourceStatus":
            return Optional.ofNullable(clazz.cast(sourceStatus()));
        case "sourceStatusId":
            return Optional.ofNullable(clazz.cast(sourceStatusId()));
        case "firstSeenAt":
            return Optional.ofNullable(clazz.cast(firstSeenAt()));
        case "findingTypes":
            return Optional.ofNullable(clazz.cast(findingTypes()));
        case "vulnerabilities":
            return Optional.ofNullable(clazz.cast(vulnerabilities()));
        case "resources":
            return Optional.ofNullable(clazz.cast(resources()));
        case "posture":
            return Optional.ofNullable(clazz.cast(posture()));
        case "findingId":
            return Optional.ofNullable(clazz.cast(findingId()));
        case "findingArn":
            return Optional.ofNullable(clazz.cast(findingArn()));
        case "environmentId":
            return Optional.ofNullable(clazz.cast(environmentId()));
        case "source":
            return Optional.ofNullable(clazz.cast(source()));
        case "sourceFindingId":
            return Optional.ofNullable(clazz.cast(sourceFindingId()));
        case "reportedAt":
            return Optional.ofNullable(clazz.cast(reportedAt()));
        case "status":
            return Optional.ofNullable(clazz.cast(statusAsString()));
        case "statusUpdatedAt":
            return Optional.ofNullable(clazz.cast(statusUpdatedAt()));
        case "createdAt":
            return Optional.ofNullable(clazz.cast(createdAt()));
        case "scanRunId":
            return Optional.ofNullable(clazz.cast(scanRunId()));
        case "statusMessage":
            return Optional.ofNullable(clazz.cast(statusMessage()));
        case "discardReason":
            return Optional.ofNullable(clazz.cast(discardReasonAsString()));
        case "discardReasoning":
            return Optional.ofNullable(clazz.cast(discardReasoning()));
        case "duplicateOfIssueId":
            return Optional.ofNullable(clazz.cast(duplicateOfIssueId()));
        case "createdIssueId":
            return Optional.ofNullable(clazz.cast(createdIssueId()));
        case "completedAt":
            return Optional.ofNullable(clazz.cast(completedAt()));
        default:
            return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        // The same unmodifiable static list is shared by every instance and by
        // BuilderImpl.sdkFields().
        return SDK_FIELDS;
    }

    @Override
    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        // The keys must match the memberName values of the SdkField constants exactly, because
        // lookups by payload name go through this map.
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("type", TYPE_FIELD);
        map.put("title", TITLE_FIELD);
        map.put("severity", SEVERITY_FIELD);
        map.put("summary", SUMMARY_FIELD);
        map.put("detailedDescription", DETAILED_DESCRIPTION_FIELD);
        map.put("category", CATEGORY_FIELD);
        map.put("subCategory", SUB_CATEGORY_FIELD);
        map.put("cweIds", CWE_IDS_FIELD);
        map.put("owaspCategory", OWASP_CATEGORY_FIELD);
        map.put("mitigation", MITIGATION_FIELD);
        map.put("filePath", FILE_PATH_FIELD);
        map.put("lineNumber", LINE_NUMBER_FIELD);
        map.put("cveId", CVE_ID_FIELD);
        map.put("cvssBaseScore", CVSS_BASE_SCORE_FIELD);
        map.put("affectedPackages", AFFECTED_PACKAGES_FIELD);
        map.put("vulnerableCode", VULNERABLE_CODE_FIELD);
        map.put("relevantInputs", RELEVANT_INPUTS_FIELD);
        map.put("stepsToReproduce", STEPS_TO_REPRODUCE_FIELD);
        map.put("validation", VALIDATION_FIELD);
        map.put("endLine", END_LINE_FIELD);
        map.put("mitreTechniques", MITRE_TECHNIQUES_FIELD);
        map.put("remediationReferences", REMEDIATION_REFERENCES_FIELD);
        map.put("ocsfClass", OCSF_CLASS_FIELD);
        map.put("ocsfSchemaVersion", OCSF_SCHEMA_VERSION_FIELD);
        map.put("productName", PRODUCT_NAME_FIELD);
        map.put("productVendorName", PRODUCT_VENDOR_NAME_FIELD);
        map.put("productVersion", PRODUCT_VERSION_FIELD);
        map.put("sourceStatus", SOURCE_STATUS_FIELD);
        map.put("sourceStatusId", SOURCE_STATUS_ID_FIELD);
        map.put("firstSeenAt", FIRST_SEEN_AT_FIELD);
        map.put("findingTypes", FINDING_TYPES_FIELD);
        map.put("vulnerabilities", VULNERABILITIES_FIELD);
        map.put("resources", RESOURCES_FIELD);
        map.put("posture", POSTURE_FIELD);
        map.put("findingId", FINDING_ID_FIELD);
        map.put("findingArn", FINDING_ARN_FIELD);
        map.put("environmentId", ENVIRONMENT_ID_FIELD);
        map.put("source", SOURCE_FIELD);
        map.put("sourceFindingId", SOURCE_FINDING_ID_FIELD);
        map.put("reportedAt", REPORTED_AT_FIELD);
        map.put("status", STATUS_FIELD);
        map.put("statusUpdatedAt", STATUS_UPDATED_AT_FIELD);
        map.put("createdAt", CREATED_AT_FIELD);
        map.put("scanRunId", SCAN_RUN_ID_FIELD);
        map.put("statusMessage", STATUS_MESSAGE_FIELD);
        map.put("discardReason", DISCARD_REASON_FIELD);
        map.put("discardReasoning", DISCARD_REASONING_FIELD);
        map.put("duplicateOfIssueId", DUPLICATE_OF_ISSUE_ID_FIELD);
        map.put("createdIssueId", CREATED_ISSUE_ID_FIELD);
        map.put("completedAt", COMPLETED_AT_FIELD);
        // The map is wrapped as unmodifiable because it is a shared static, handed out to every
        // instance and builder.
        return Collections.unmodifiableMap(map);
    }

    /**
     * This adapts a typed accessor to the untyped Function that SdkField expects. The cast fails
     * with ClassCastException if the field is used on any object other than a
     * GetCodeFindingResponse.
     */
    private static <T> Function<Object, T> getter(Function<GetCodeFindingResponse, T> g) {
        return obj -> g.apply((GetCodeFindingResponse) obj);
    }

    /**
     * This is the setter counterpart: the target object must be a Builder, or the cast throws.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * The Builder is mutable and not thread-safe. Build and use one instance per thread.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends ContinuumResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, GetCodeFindingResponse> {
        /**
         * <p>
         * The type of the finding.
         * </p>
         * 
         * @param type
         *        The type of the finding.
         * @see FindingType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see FindingType
         */
        Builder type(String type);

        /**
         * <p>
         * The type of the finding.
         * </p>
         * 
         * @param type
         *        The type of the finding.
         * @see FindingType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see FindingType
         */
        Builder type(FindingType type);

        /**
         * <p>
         * The title of the finding.
         * </p>
         * 
         * @param title
         *        The title of the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder title(String title);

        /**
         * <p>
         * The severity of the finding.
         * </p>
         * 
         * @param severity
         *        The severity of the finding.
         * @see FindingSeverityId
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see FindingSeverityId
         */
        Builder severity(String severity);

        /**
         * <p>
         * The severity of the finding.
         * </p>
         * 
         * @param severity
         *        The severity of the finding.
         * @see FindingSeverityId
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see FindingSeverityId
         */
        Builder severity(FindingSeverityId severity);

        /**
         * <p>
         * A brief description of the finding.
         * </p>
         * 
         * @param summary
         *        A brief description of the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder summary(String summary);

        /**
         * <p>
         * A detailed description of the vulnerability.
         * </p>
         * 
         * @param detailedDescription
         *        A detailed description of the vulnerability.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder detailedDescription(String detailedDescription);

        /**
         * <p>
         * The category of the vulnerability.
         * </p>
         * 
         * @param category
         *        The category of the vulnerability.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder category(String category);

        /**
         * <p>
         * The sub-category of the vulnerability.
         * </p>
         * 
         * @param subCategory
         *        The sub-category of the vulnerability.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder subCategory(String subCategory);

        /**
         * <p>
         * Common Weakness Enumeration IDs.
         * </p>
         * 
         * @param cweIds
         *        Common Weakness Enumeration IDs.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder cweIds(Collection<String> cweIds);

        /**
         * <p>
         * Common Weakness Enumeration IDs.
         * </p>
         * 
         * @param cweIds
         *        Common Weakness Enumeration IDs.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder cweIds(String... cweIds);

        /**
         * <p>
         * OWASP category mapping.
         * </p>
         * 
         * @param owaspCategory
         *        OWASP category mapping.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder owaspCategory(String owaspCategory);

        /**
         * <p>
         * Instructions for remediation.
         * </p>
         * 
         * @param mitigation
         *        Instructions for remediation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder mitigation(String mitigation);

        /**
         * <p>
         * The location of the vulnerable code.
         * </p>
         * 
         * @param filePath
         *        The location of the vulnerable code.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder filePath(String filePath);

        /**
         * <p>
         * The line number in the file where the vulnerability is located.
         * </p>
         * 
         * @param lineNumber
         *        The line number in the file where the vulnerability is located.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder lineNumber(Integer lineNumber);

        /**
         * <p>
         * A Common Vulnerabilities and Exposures ID for the vulnerability, if available.
         * </p>
         * 
         * @param cveId
         *        A Common Vulnerabilities and Exposures ID for the vulnerability, if available.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder cveId(String cveId);

        /**
         * <p>
         * The Common Vulnerability Scoring System base score for the CVE ID.
         * </p>
         * 
         * @param cvssBaseScore
         *        The Common Vulnerability Scoring System base score for the CVE ID.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder cvssBaseScore(Double cvssBaseScore);

        /**
         * <p>
         * The affected packages for the finding.
         * </p>
         * 
         * @param affectedPackages
         *        The affected packages for the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder affectedPackages(Collection<AffectedPackage> affectedPackages);

        /**
         * <p>
         * The affected packages for the finding.
         * </p>
         * 
         * @param affectedPackages
         *        The affected packages for the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder affectedPackages(AffectedPackage... affectedPackages);

        /**
         * <p>
         * The affected packages for the finding.
         * </p>
         * This is a convenience method that creates an instance of the {@link AffectedPackage.Builder} avoiding the need
         * to create one manually via {@link AffectedPackage#builder()}.
         *
         * When the {@link Consumer} completes, {@link AffectedPackage.Builder#build()} is called immediately and its
         * result is passed to {@link #affectedPackages(java.util.Collection<AffectedPackage>)}.
         * 
         * @param affectedPackages
         *        a consumer that will call methods on {@link AffectedPackage.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #affectedPackages(java.util.Collection<AffectedPackage>)
         */
        Builder affectedPackages(Consumer<AffectedPackage.Builder>... affectedPackages);

        /**
         * <p>
         * The vulnerable code snippet associated with the finding.
         * </p>
         * 
         * @param vulnerableCode
         *        The vulnerable code snippet associated with the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder vulnerableCode(String vulnerableCode);

        /**
         * <p>
         * The inputs that are relevant to the finding.
         * </p>
         * 
         * @param relevantInputs
         *        The inputs that are relevant to the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder relevantInputs(Collection<String> relevantInputs);

        /**
         * <p>
         * The inputs that are relevant to the finding.
         * </p>
         * 
         * @param relevantInputs
         *        The inputs that are relevant to the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder relevantInputs(String... relevantInputs);

        /**
         * <p>
         * The steps required to reproduce the finding.
         * </p>
         * 
         * @param stepsToReproduce
         *        The steps required to reproduce the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder stepsToReproduce(Collection<String> stepsToReproduce);

        /**
         * <p>
         * The steps required to reproduce the finding.
         * </p>
         * 
         * @param stepsToReproduce
         *        The steps required to reproduce the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder stepsToReproduce(String... stepsToReproduce);

        /**
         * <p>
         * The validation state of the finding.
         * </p>
         * 
         * @param validation
         *        The validation state of the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder validation(FindingValidation validation);

        /**
         * <p>
         * The validation state of the finding.
         * </p>
         * This is a convenience method that creates an instance of the {@link FindingValidation.Builder} avoiding the
         * need to create one manually via {@link FindingValidation#builder()}.
         *
         * When the {@link Consumer} completes, {@link FindingValidation.Builder#build()} is called immediately and its
         * result is passed to {@link #validation(FindingValidation)}.
         * 
         * @param validation
         *        a consumer that will call methods on {@link FindingValidation.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #validation(FindingValidation)
         */
        default Builder validation(Consumer<FindingValidation.Builder> validation) {
            // A fresh FindingValidation builder is created for each call, so this replaces any
            // validation already set instead of editing it.
            return validation(FindingValidation.builder().applyMutation(validation).build());
        }

        /**
         * <p>
         * The end line number in the file where the vulnerability finishes.
         * </p>
         * 
         * @param endLine
         *        The end line number in the file where the vulnerability finishes.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder endLine(Integer endLine);

        /**
         * <p>
         * MITRE ATT&CK techniques associated with the finding.
         * </p>
         * 
         * @param mitreTechniques
         *        MITRE ATT&CK techniques associated with the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder mitreTechniques(Collection<String> mitreTechniques);

        /**
         * <p>
         * MITRE ATT&CK techniques associated with the finding.
         * </p>
         * 
         * @param mitreTechniques
         *        MITRE ATT&CK techniques associated with the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder mitreTechniques(String... mitreTechniques);

        /**
         * <p>
         * References to remediation resources.
         * </p>
         * 
         * @param remediationReferences
         *        References to remediation resources.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder remediationReferences(Collection<String> remediationReferences);

        /**
         * <p>
         * References to remediation resources.
         * </p>
         * 
         * @param remediationReferences
         *        References to remediation resources.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder remediationReferences(String... remediationReferences);

        /**
         * <p>
         * The OCSF class of the finding.
         * </p>
         * 
         * @param ocsfClass
         *        The OCSF class of the finding.
         * @see FindingOcsfClass
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see FindingOcsfClass
         */
        Builder ocsfClass(String ocsfClass);

        /**
         * <p>
         * The OCSF class of the finding.
         * </p>
         * 
         * @param ocsfClass
         *        The OCSF class of the finding.
         * @see FindingOcsfClass
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see FindingOcsfClass
         */
        Builder ocsfClass(FindingOcsfClass ocsfClass);

        /**
         * <p>
         * The schema version of the OCSF used.
         * </p>
         * 
         * @param ocsfSchemaVersion
         *        The schema version of the OCSF used.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder ocsfSchemaVersion(String ocsfSchemaVersion);

        /**
         * <p>
         * The name of the product associated with the finding.
         * </p>
         * 
         * @param productName
         *        The name of the product associated with the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder productName(String productName);

        /**
         * <p>
         * The vendor of the product associated with the finding.
         * </p>
         * 
         * @param productVendorName
         *        The vendor of the product associated with the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder productVendorName(String productVendorName);

        /**
         * <p>
         * The version of the product associated with the finding.
         * </p>
         * 
         * @param productVersion
         *        The version of the product associated with the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder productVersion(String productVersion);

        /**
         * <p>
         * The source-specific status of the finding.
         * </p>
         * 
         * @param sourceStatus
         *        The source-specific status of the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder sourceStatus(String sourceStatus);

        /**
         * <p>
         * The source-specific status ID of the finding.
         * </p>
         * 
         * @param sourceStatusId
         *        The source-specific status ID of the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder sourceStatusId(Integer sourceStatusId);

        /**
         * <p>
         * The date and time the finding was first seen.
         * </p>
         * 
         * @param firstSeenAt
         *        The date and time the finding was first seen.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder firstSeenAt(Instant firstSeenAt);

        /**
         * <p>
         * The types of the finding.
         * </p>
         * 
         * @param findingTypes
         *        The types of the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder findingTypes(Collection<String> findingTypes);

        /**
         * <p>
         * The types of the finding.
         * </p>
         * 
         * @param findingTypes
         *        The types of the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder findingTypes(String... findingTypes);

        /**
         * <p>
         * A list of vulnerabilities associated with the finding.
         * </p>
         * 
         * @param vulnerabilities
         *        A list of vulnerabilities associated with the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder vulnerabilities(Collection<FindingVulnerability> vulnerabilities);

        /**
         * <p>
         * A list of vulnerabilities associated with the finding.
         * </p>
         * 
         * @param vulnerabilities
         *        A list of vulnerabilities associated with the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder vulnerabilities(FindingVulnerability... vulnerabilities);

        /**
         * <p>
         * A list of vulnerabilities associated with the finding.
         * </p>
         * This is a convenience method that creates an instance of the {@link FindingVulnerability.Builder} avoiding the
         * need to create one manually via {@link FindingVulnerability#builder()}.
         *
         * When the {@link Consumer} completes, {@link FindingVulnerability.Builder#build()} is called immediately and
         * its result is passed to {@link #vulnerabilities(java.util.Collection<FindingVulnerability>)}.
         * 
         * @param vulnerabilities
         *        a consumer that will call methods on {@link FindingVulnerability.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #vulnerabilities(java.util.Collection<FindingVulnerability>)
         */
        Builder vulnerabilities(Consumer<FindingVulnerability.Builder>... vulnerabilities);

        /**
         * <p>
         * A list of resources associated with the finding.
         * </p>
         * 
         * @param resources
         *        A list of resources associated with the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder resources(Collection<FindingResource> resources);

        /**
         * <p>
         * A list of resources associated with the finding.
         * </p>
         * 
         * @param resources
         *        A list of resources associated with the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder resources(FindingResource... resources);

        /**
         * <p>
         * A list of resources associated with the finding.
         * </p>
         * This is a convenience method that creates an instance of the {@link FindingResource.Builder} avoiding the need
         * to create one manually via {@link FindingResource#builder()}.
         *
         * When the {@link Consumer} completes, {@link FindingResource.Builder#build()} is called immediately and its
         * result is passed to {@link #resources(java.util.Collection<FindingResource>)}.
         * 
         * @param resources
         *        a consumer that will call methods on {@link FindingResource.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #resources(java.util.Collection<FindingResource>)
         */
        Builder resources(Consumer<FindingResource.Builder>... resources);

        /**
         * <p>
         * The security posture of the source associated with the finding.
         * </p>
         * 
         * @param posture
         *        The security posture of the source associated with the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder posture(FindingPosture posture);

        /**
         * <p>
         * The security posture of the source associated with the finding.
         * </p>
         * This is a convenience method that creates an instance of the {@link FindingPosture.Builder} avoiding the need
         * to create one manually via {@link FindingPosture#builder()}.
         *
         * When the {@link Consumer} completes, {@link FindingPosture.Builder#build()} is called immediately and its
         * result is passed to {@link #posture(FindingPosture)}.
         * 
         * @param posture
         *        a consumer that will call methods on {@link FindingPosture.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #posture(FindingPosture)
         */
        default Builder posture(Consumer<FindingPosture.Builder> posture) {
            // As with validation, this builds a new FindingPosture and replaces the current one
            // rather than merging into it.
            return posture(FindingPosture.builder().applyMutation(posture).build());
        }

        /**
         * <p>
         * The unique identifier of the finding.
         * </p>
         * 
         * @param findingId
         *        The unique identifier of the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder findingId(String findingId);

        /**
         * <p>
         * The ARN of the finding.
         * </p>
         * 
         * @param findingArn
         *        The ARN of the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder findingArn(String findingArn);

        /**
         * <p>
         * The unique identifier of the environment associated with the finding.
         * </p>
         * 
         * @param environmentId
         *        The unique identifier of the environment associated with the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder environmentId(String environmentId);

        /**
         * <p>
         * The source of the finding.
         * </p>
         * 
         * @param source
         *        The source of the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder source(String source);

        /**
         * <p>
         * The source-specific identifier of the finding.
         * </p>
         * 
         * @param sourceFindingId
         *        The source-specific identifier of the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder sourceFindingId(String sourceFindingId);

        /**
         * <p>
         * The date and time the finding was reported.
         * </p>
         * 
         * @param reportedAt
         *        The date and time the finding was reported.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder reportedAt(Instant reportedAt);

        /**
         * <p>
         * The current status of the finding.
         * </p>
         * 
         * @param status
         *        The current status of the finding.
         * @see FindingStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see FindingStatus
         */
        Builder status(String status);

        /**
         * <p>
         * The current status of the finding.
         * </p>
         * 
         * @param status
         *        The current status of the finding.
         * @see FindingStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see FindingStatus
         */
        Builder status(FindingStatus status);

        /**
         * <p>
         * The date and time of the last status update.
         * </p>
         * 
         * @param statusUpdatedAt
         *        The date and time of the last status update.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder statusUpdatedAt(Instant statusUpdatedAt);

        /**
         * <p>
         * The date and time the finding was created.
         * </p>
         * 
         * @param createdAt
         *        The date and time the finding was created.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdAt(Instant createdAt);

        /**
         * <p>
         * The unique identifier of the scan run associated with the finding.
         * </p>
         * 
         * @param scanRunId
         *        The unique identifier of the scan run associated with the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder scanRunId(String scanRunId);

        /**
         * <p>
         * A message describing the reason for the current status.
         * </p>
         * 
         * @param statusMessage
         *        A message describing the reason for the current status.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder statusMessage(String statusMessage);

        /**
         * <p>
         * The reason for discarding the finding.
         * </p>
         * 
         * @param discardReason
         *        The reason for discarding the finding.
         * @see FindingDiscardReason
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see FindingDiscardReason
         */
        Builder discardReason(String discardReason);

        /**
         * <p>
         * The reason for discarding the finding.
         * </p>
         * 
         * @param discardReason
         *        The reason for discarding the finding.
         * @see FindingDiscardReason
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see FindingDiscardReason
         */
        Builder discardReason(FindingDiscardReason discardReason);

        /**
         * <p>
         * The detailed reason for discarding the finding.
         * </p>
         * 
         * @param discardReasoning
         *        The detailed reason for discarding the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder discardReasoning(String discardReasoning);

        /**
         * <p>
         * The ID of the issue that this finding is a duplicate of.
         * </p>
         * 
         * @param duplicateOfIssueId
         *        The ID of the issue that this finding is a duplicate of.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder duplicateOfIssueId(String duplicateOfIssueId);

        /**
         * <p>
         * The ID of the issue created as a result of this finding.
         * </p>
         * 
         * @param createdIssueId
         *        The ID of the issue created as a result of this finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdIssueId(String createdIssueId);

        /**
         * <p>
         * The completion date and time.
         * </p>
         * 
         * @param completedAt
         *        The completion date and time.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder completedAt(Instant completedAt);
    }

    /**
     * Package-private builder that holds every member until build(). Collection setters copy their
     * input. Enum overloads store the enum's toString() so that only raw strings are kept.
     */
    static final class BuilderImpl extends ContinuumResponse.BuilderImpl implements Builder {
        private String type;

        private String title;

        private String severity;

        private String summary;

        private String detailedDescription;

        private String category;

        private String subCategory;

        /**
         * List members start as the shared auto-construct marker, not null. The has* methods and
         * the bean getters rely on this marker to recognise "never set".
         */
        private List<String> cweIds = DefaultSdkAutoConstructList.getInstance();

        private String owaspCategory;

        private String mitigation;

        private String filePath;

        private Integer lineNumber;

        private String cveId;

        private Double cvssBaseScore;

        private List<AffectedPackage> affectedPackages = DefaultSdkAutoConstructList.getInstance();

        private String vulnerableCode;

        private List<String> relevantInputs = DefaultSdkAutoConstructList.getInstance();

        private List<String> stepsToReproduce = DefaultSdkAutoConstructList.getInstance();

        private FindingValidation validation;

        private Integer endLine;

        private List<String> mitreTechniques = DefaultSdkAutoConstructList.getInstance();

        private List<String> remediationReferences = DefaultSdkAutoConstructList.getInstance();

        private String ocsfClass;

        private String ocsfSchemaVersion;

        private String productName;

        private String productVendorName;

        private String productVersion;

        private String sourceStatus;

        private Integer sourceStatusId;

        private Instant firstSeenAt;

        private List<String> findingTypes = DefaultSdkAutoConstructList.getInstance();

        private List<FindingVulnerability> vulnerabilities = DefaultSdkAutoConstructList.getInstance();

        private List<FindingResource> resources = DefaultSdkAutoConstructList.getInstance();

        private FindingPosture posture;

        private String findingId;

        private String findingArn;

        private String environmentId;

        private String source;

        private String sourceFindingId;

        private Instant reportedAt;

        private String status;

        private Instant statusUpdatedAt;

        private Instant createdAt;

        private String scanRunId;

        private String statusMessage;

        private String discardReason;

        private String discardReasoning;

        private String duplicateOfIssueId;

        private String createdIssueId;

        private Instant completedAt;

        private BuilderImpl() {
        }

        /**
         * The model is copied through the fluent setters, not by direct field assignment, so the
         * lists go through the same copiers as user input.
         */
        private BuilderImpl(GetCodeFindingResponse model) {
            super(model);
            type(model.type);
            title(model.title);
            severity(model.severity);
            summary(model.summary);
            detailedDescription(model.detailedDescription);
            category(model.category);
            subCategory(model.subCategory);
            cweIds(model.cweIds);
            owaspCategory(model.owaspCategory);
            mitigation(model.mitigation);
            filePath(model.filePath);
            lineNumber(model.lineNumber);
            cveId(model.cveId);
            cvssBaseScore(model.cvssBaseScore);
            affectedPackages(model.affectedPackages);
            vulnerableCode(model.vulnerableCode);
            relevantInputs(model.relevantInputs);
            stepsToReproduce(model.stepsToReproduce);
            validation(model.validation);
            endLine(model.endLine);
            mitreTechniques(model.mitreTechniques);
            remediationReferences(model.remediationReferences);
            ocsfClass(model.ocsfClass);
            ocsfSchemaVersion(model.ocsfSchemaVersion);
            productName(model.productName);
            productVendorName(model.productVendorName);
            productVersion(model.productVersion);
            sourceStatus(model.sourceStatus);
            sourceStatusId(model.sourceStatusId);
            firstSeenAt(model.firstSeenAt);
            findingTypes(model.findingTypes);
            vulnerabilities(model.vulnerabilities);
            resources(model.resources);
            posture(model.posture);
            findingId(model.findingId);
            findingArn(model.findingArn);
            environmentId(model.environmentId);
            source(model.source);
            sourceFindingId(model.sourceFindingId);
            reportedAt(model.reportedAt);
            status(model.status);
            statusUpdatedAt(model.statusUpdatedAt);
            createdAt(model.createdAt);
            scanRunId(model.scanRunId);
            statusMessage(model.statusMessage);
            discardReason(model.discardReason);
            discardReasoning(model.discardReasoning);
            duplicateOfIssueId(model.duplicateOfIssueId);
            createdIssueId(model.createdIssueId);
            completedAt(model.completedAt);
        }

        public final String getType() {
            return type;
        }

        public final void setType(String type) {
            this.type = type;
        }

        @Override
        public final Builder type(String type) {
            this.type = type;
            return this;
        }

        @Override
        public final Builder type(FindingType type) {
            // A null enum clears the member. Otherwise its string form is stored, the same value
            // the String overload would receive.
            this.type(type == null ? null : type.toString());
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

        public final String getSeverity() {
            return severity;
        }

        public final void setSeverity(String severity) {
            this.severity = severity;
        }

        @Override
        public final Builder severity(String severity) {
            this.severity = severity;
            return this;
        }

        @Override
        public final Builder severity(FindingSeverityId severity) {
            this.severity(severity == null ? null : severity.toString());
            return this;
        }

        public final String getSummary() {
            return summary;
        }

        public final void setSummary(String summary) {
            this.summary = summary;
        }

        @Override
        public final Builder summary(String summary) {
            this.summary = summary;
            return this;
        }

        public final String getDetailedDescription() {
            return detailedDescription;
        }

        public final void setDetailedDescription(String detailedDescription) {
            this.detailedDescription = detailedDescription;
        }

        @Override
        public final Builder detailedDescription(String detailedDescription) {
            this.detailedDescription = detailedDescription;
            return this;
        }

        public final String getCategory() {
            return category;
        }

        public final void setCategory(String category) {
            this.category = category;
        }

        @Override
        public final Builder category(String category) {
            this.category = category;
            return this;
        }

        public final String getSubCategory() {
            return subCategory;
        }

        public final void setSubCategory(String subCategory) {
            this.subCategory = subCategory;
        }

        @Override
        public final Builder subCategory(String subCategory) {
            this.subCategory = subCategory;
            return this;
        }

        /**
         * The marker is reported as null to bean-style callers, so a list that was never set is
         * seen as absent instead of empty.
         */
        public final Collection<String> getCweIds() {
            if (cweIds instanceof SdkAutoConstructList) {
                return null;
            }
            return cweIds;
        }

        public final void setCweIds(Collection<String> cweIds) {
            // The bean setter and the fluent setter both copy through CweIdListCopier, so later
            // changes to the caller's collection do not reach the builder.
            this.cweIds = CweIdListCopier.copy(cweIds);
        }

        @Override
        public final Builder cweIds(Collection<String> cweIds) {
            this.cweIds = CweIdListCopier.copy(cweIds);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder cweIds(String... cweIds) {
            // Arrays.asList only wraps the varargs array; the copy in cweIds(Collection) is what
            // detaches it. A null array reference throws NullPointerException here.
            cweIds(Arrays.asList(cweIds));
            return this;
        }

        public final String getOwaspCategory() {
            return owaspCategory;
        }

        public final void setOwaspCategory(String owaspCategory) {
            this.owaspCategory = owaspCategory;
        }

        @Override
        public final Builder owaspCategory(String owaspCategory) {
            this.owaspCategory = owaspCategory;
            return this;
        }

        public final String getMitigation() {
            return mitigation;
        }

        public final void setMitigation(String mitigation) {
            this.mitigation = mitigation;
        }

        @Override
        public final Builder mitigation(String mitigation) {
            this.mitigation = mitigation;
            return this;
        }

        public final String getFilePath() {
            return filePath;
        }

        public final void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        @Override
        public final Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public final Integer getLineNumber() {
            return lineNumber;
        }

        public final void setLineNumber(Integer lineNumber) {
            this.lineNumber = lineNumber;
        }

        @Override
        public final Builder lineNumber(Integer lineNumber) {
            this.lineNumber = lineNumber;
            return this;
        }

        public final String getCveId() {
            return cveId;
        }

        public final void setCveId(String cveId) {
            this.cveId = cveId;
        }

        @Override
        public final Builder cveId(String cveId) {
            this.cveId = cveId;
            return this;
        }

        public final Double getCvssBaseScore() {
            return cvssBaseScore;
        }

        public final void setCvssBaseScore(Double cvssBaseScore) {
            this.cvssBaseScore = cvssBaseScore;
        }

        @Override
        public final Builder cvssBaseScore(Double cvssBaseScore) {
            this.cvssBaseScore = cvssBaseScore;
            return this;
        }

        public final List<AffectedPackage.Builder> getAffectedPackages() {
            // The stored models are converted into builders first, then the marker is checked on
            // the result. The returned builders are new objects, so editing them does not change
            // this builder's list.
            List<AffectedPackage.Builder> result = AffectedPackageListCopier.copyToBuilder(this.affectedPackages);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setAffectedPackages(Collection<AffectedPackage.BuilderImpl> affectedPackages) {
            // Bean-style input arrives as builder impls, and copyFromBuilder builds them into
            // models before they are stored.
            this.affectedPackages = AffectedPackageListCopier.copyFromBuilder(affectedPackages);
        }

        @Override
        public final Builder affectedPackages(Collection<AffectedPackage> affectedPackages) {
            this.affectedPackages = AffectedPackageListCopier.copy(affectedPackages);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder affectedPackages(AffectedPackage... affectedPackages) {
            affectedPackages(Arrays.asList(affectedPackages));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder affectedPackages(Consumer<AffectedPackage.Builder>... affectedPackages) {
            // Each consumer configures its own new AffectedPackage builder, and the results
            // replace the whole list. An empty consumer array produces an empty list.
            affectedPackages(Stream.of(affectedPackages).map(c -> AffectedPackage.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        public final String getVulnerableCode() {
            return vulnerableCode;
        }

        public final void setVulnerableCode(String vulnerableCode) {
            this.vulnerableCode = vulnerableCode;
        }

        @Override
        public final Builder vulnerableCode(String vulnerableCode) {
            this.vulnerableCode = vulnerableCode;
            return this;
        }

        public final Collection<String> getRelevantInputs() {
            if (relevantInputs instanceof SdkAutoConstructList) {
                return null;
            }
            return relevantInputs;
        }

        public final void setRelevantInputs(Collection<String> relevantInputs) {
            this.relevantInputs = FindingStringListCopier.copy(relevantInputs);
        }

        @Override
        public final Builder relevantInputs(Collection<String> relevantInputs) {
            this.relevantInputs = FindingStringListCopier.copy(relevantInputs);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder relevantInputs(String... relevantInputs) {
            relevantInputs(Arrays.asList(relevantInputs));
            return this;
        }

        public final Collection<String> getStepsToReproduce() {
            if (stepsToReproduce instanceof SdkAutoConstructList) {
                return null;
            }
            return stepsToReproduce;
        }

        public final void setStepsToReproduce(Collection<String> stepsToReproduce) {
            this.stepsToReproduce = FindingStringListCopier.copy(stepsToReproduce);
        }

        @Override
        public final Builder stepsToReproduce(Collection<String> stepsToReproduce) {
            this.stepsToReproduce = FindingStringListCopier.copy(stepsToReproduce);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder stepsToReproduce(String... stepsToReproduce) {
            stepsToReproduce(Arrays.asList(stepsToReproduce));
            return this;
        }

        public final FindingValidation.Builder getValidation() {
            // A new builder is returned on each call. Changes made to it have no effect until it
            // is passed back to a setter.
            return validation != null ? validation.toBuilder() : null;
        }

        public final void setValidation(FindingValidation.BuilderImpl validation) {
            // The builder is built right away, so later changes to the passed builder are not seen
            // here.
            this.validation = validation != null ? validation.build() : null;
        }

        @Override
        public final Builder validation(FindingValidation validation) {
            this.validation = validation;
            return this;
        }

        public final Integer getEndLine() {
            return endLine;
        }

        public final void setEndLine(Integer endLine) {
            this.endLine = endLine;
        }

        @Override
        public final Builder endLine(Integer endLine) {
            this.endLine = endLine;
            return this;
        }

        public final Collection<String> getMitreTechniques() {
            if (mitreTechniques instanceof SdkAutoConstructList) {
                return null;
            }
            return mitreTechniques;
        }

        public final void setMitreTechniques(Collection<String> mitreTechniques) {
            this.mitreTechniques = FindingStringListCopier.copy(mitreTechniques);
        }

        @Override
        public final Builder mitreTechniques(Collection<String> mitreTechniques) {
            this.mitreTechniques = FindingStringListCopier.copy(mitreTechniques);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder mitreTechniques(String... mitreTechniques) {
            mitreTechniques(Arrays.asList(mitreTechniques));
            return this;
        }

        public final Collection<String> getRemediationReferences() {
            if (remediationReferences instanceof SdkAutoConstructList) {
                return null;
            }
            return remediationReferences;
        }

        public final void setRemediationReferences(Collection<String> remediationReferences) {
            this.remediationReferences = FindingStringListCopier.copy(remediationReferences);
        }

        @Override
        public final Builder remediationReferences(Collection<String> remediationReferences) {
            this.remediationReferences = FindingStringListCopier.copy(remediationReferences);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder remediationReferences(String... remediationReferences) {
            remediationReferences(Arrays.asList(remediationReferences));
            return this;
        }

        public final String getOcsfClass() {
            return ocsfClass;
        }

        public final void setOcsfClass(String ocsfClass) {
            this.ocsfClass = ocsfClass;
        }

        @Override
        public final Builder ocsfClass(String ocsfClass) {
            this.ocsfClass = ocsfClass;
            return this;
        }

        @Override
        public final Builder ocsfClass(FindingOcsfClass ocsfClass) {
            this.ocsfClass(ocsfClass == null ? null : ocsfClass.toString());
            return this;
        }

        public final String getOcsfSchemaVersion() {
            return ocsfSchemaVersion;
        }

        public final void setOcsfSchemaVersion(String ocsfSchemaVersion) {
            this.ocsfSchemaVersion = ocsfSchemaVersion;
        }

        @Override
        public final Builder ocsfSchemaVersion(String ocsfSchemaVersion) {
            this.ocsfSchemaVersion = ocsfSchemaVersion;
            return this;
        }

        public final String getProductName() {
            return productName;
        }

        public final void setProductName(String productName) {
            this.productName = productName;
        }

        @Override
        public final Builder productName(String productName) {
            this.productName = productName;
            return this;
        }

        public final String getProductVendorName() {
            return productVendorName;
        }

        public final void setProductVendorName(String productVendorName) {
            this.productVendorName = productVendorName;
        }

        @Override
        public final Builder productVendorName(String productVendorName) {
            this.productVendorName = productVendorName;
            return this;
        }

        public final String getProductVersion() {
            return productVersion;
        }

        public final void setProductVersion(String productVersion) {
            this.productVersion = productVersion;
        }

        @Override
        public final Builder productVersion(String productVersion) {
            this.productVersion = productVersion;
            return this;
        }

        public final String getSourceStatus() {
            return sourceStatus;
        }

        public final void setSourceStatus(String sourceStatus) {
            this.sourceStatus = sourceStatus;
        }

        @Override
        public final Builder sourceStatus(String sourceStatus) {
            this.sourceStatus = sourceStatus;
            return this;
        }

        public final Integer getSourceStatusId() {
            return sourceStatusId;
        }

        public final void setSourceStatusId(Integer sourceStatusId) {
            this.sourceStatusId = sourceStatusId;
        }

        @Override
        public final Builder sourceStatusId(Integer sourceStatusId) {
            this.sourceStatusId = sourceStatusId;
            return this;
        }

        public final Instant getFirstSeenAt() {
            return firstSeenAt;
        }

        public final void setFirstSeenAt(Instant firstSeenAt) {
            this.firstSeenAt = firstSeenAt;
        }

        @Override
        public final Builder firstSeenAt(Instant firstSeenAt) {
            this.firstSeenAt = firstSeenAt;
            return this;
        }

        public final Collection<String> getFindingTypes() {
            if (findingTypes instanceof SdkAutoConstructList) {
                return null;
            }
            return findingTypes;
        }

        public final void setFindingTypes(Collection<String> findingTypes) {
            this.findingTypes = FindingStringListCopier.copy(findingTypes);
        }

        @Override
        public final Builder findingTypes(Collection<String> findingTypes) {
            this.findingTypes = FindingStringListCopier.copy(findingTypes);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder findingTypes(String... findingTypes) {
            findingTypes(Arrays.asList(findingTypes));
            return this;
        }

        public final List<FindingVulnerability.Builder> getVulnerabilities() {
            // As with affectedPackages, the stored models are turned into fresh builders, and the
            // "never set" marker is reported as null.
            List<FindingVulnerability.Builder> result = FindingVulnerabilityListCopier
                    .copyToBuilder(this.vulnerabilities);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setVulnerabilities(Collection<FindingVulnerability.BuilderImpl> vulnerabilities) {
            this.vulnerabilities = FindingVulnerabilityListCopier.copyFromBuilder(vulnerabilities);
        }

        @Override
        public final Builder vulnerabilities(Collection<FindingVulnerability> vulnerabilities) {
            this.vulnerabilities = FindingVulnerabilityListCopier.copy(vulnerabilities);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder vulnerabilities(FindingVulnerability... vulnerabilities) {
            vulnerabilities(Arrays.asList(vulnerabilities));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder vulnerabilities(Consumer<FindingVulnerability.Builder>... vulnerabilities) {
            // Each consumer builds its own FindingVulnerability, and the resulting list replaces
            // any earlier value.
            vulnerabilities(Stream.of(vulnerabilities)
                    .map(c -> FindingVulnerability.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        public final List<FindingResource.Builder> getResources() {
            List<FindingResource.Builder> result = FindingResourceListCopier.copyToBuilder(this.resources);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setResources(Collection<FindingResource.BuilderImpl> resources) {
            this.resources = FindingResourceListCopier.copyFromBuilder(resources);
        }

        @Override
        public final Builder resources(Collection<FindingResource> resources) {
            this.resources = FindingResourceListCopier.copy(resources);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder resources(FindingResource... resources) {
            resources(Arrays.asList(resources));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder resources(Consumer<FindingResource.Builder>... resources) {
            // Each consumer builds its own FindingResource, and the list replaces the previous one
            // as a whole.
            resources(Stream.of(resources).map(c -> FindingResource.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        public final FindingPosture.Builder getPosture() {
            // This returns a copy in builder form. It is null when no posture is set.
            return posture != null ? posture.toBuilder() : null;
        }

        public final void setPosture(FindingPosture.BuilderImpl posture) {
            // The builder is built immediately, and null clears the posture.
            this.posture = posture != null ? posture.build() : null;
        }

        @Override
        public final Builder posture(FindingPosture posture) {
            this.posture = posture;
            return this;
        }

        public final String getFindingId() {
            return findingId;
        }

        public final void setFindingId(String findingId) {
            this.findingId = findingId;
        }

        @Override
        public final Builder findingId(String findingId) {
            this.findingId = findingId;
            return this;
        }

        public final String getFindingArn() {
            return findingArn;
        }

        public final void setFindingArn(String findingArn) {
            this.findingArn = findingArn;
        }

        @Override
        public final Builder findingArn(String findingArn) {
            this.findingArn = findingArn;
            return this;
        }

        public final String getEnvironmentId() {
            return environmentId;
        }

        public final void setEnvironmentId(String environmentId) {
            this.environmentId = environmentId;
        }

        @Override
        public final Builder environmentId(String environmentId) {
            this.environmentId = environmentId;
            return this;
        }

        public final String getSource() {
            return source;
        }

        public final void setSource(String source) {
            this.source = source;
        }

        @Override
        public final Builder source(String source) {
            this.source = source;
            return this;
        }

        public final String getSourceFindingId() {
            return sourceFindingId;
        }

        public final void setSourceFindingId(String sourceFindingId) {
            this.sourceFindingId = sourceFindingId;
        }

        @Override
        public final Builder sourceFindingId(String sourceFindingId) {
            this.sourceFindingId = sourceFindingId;
            return this;
        }

        public final Instant getReportedAt() {
            return reportedAt;
        }

        public final void setReportedAt(Instant reportedAt) {
            this.reportedAt = reportedAt;
        }

        @Override
        public final Builder reportedAt(Instant reportedAt) {
            this.reportedAt = reportedAt;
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
        public final Builder status(FindingStatus status) {
            this.status(status == null ? null : status.toString());
            return this;
        }

        public final Instant getStatusUpdatedAt() {
            return statusUpdatedAt;
        }

        public final void setStatusUpdatedAt(Instant statusUpdatedAt) {
            this.statusUpdatedAt = statusUpdatedAt;
        }

        @Override
        public final Builder statusUpdatedAt(Instant statusUpdatedAt) {
            this.statusUpdatedAt = statusUpdatedAt;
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

        public final String getStatusMessage() {
            return statusMessage;
        }

        public final void setStatusMessage(String statusMessage) {
            this.statusMessage = statusMessage;
        }

        @Override
        public final Builder statusMessage(String statusMessage) {
            this.statusMessage = statusMessage;
            return this;
        }

        public final String getDiscardReason() {
            return discardReason;
        }

        public final void setDiscardReason(String discardReason) {
            this.discardReason = discardReason;
        }

        @Override
        public final Builder discardReason(String discardReason) {
            this.discardReason = discardReason;
            return this;
        }

        @Override
        public final Builder discardReason(FindingDiscardReason discardReason) {
            this.discardReason(discardReason == null ? null : discardReason.toString());
            return this;
        }

        public final String getDiscardReasoning() {
            return discardReasoning;
        }

        public final void setDiscardReasoning(String discardReasoning) {
            this.discardReasoning = discardReasoning;
        }

        @Override
        public final Builder discardReasoning(String discardReasoning) {
            this.discardReasoning = discardReasoning;
            return this;
        }

        public final String getDuplicateOfIssueId() {
            return duplicateOfIssueId;
        }

        public final void setDuplicateOfIssueId(String duplicateOfIssueId) {
            this.duplicateOfIssueId = duplicateOfIssueId;
        }

        @Override
        public final Builder duplicateOfIssueId(String duplicateOfIssueId) {
            this.duplicateOfIssueId = duplicateOfIssueId;
            return this;
        }

        public final String getCreatedIssueId() {
            return createdIssueId;
        }

        public final void setCreatedIssueId(String createdIssueId) {
            this.createdIssueId = createdIssueId;
        }

        @Override
        public final Builder createdIssueId(String createdIssueId) {
            this.createdIssueId = createdIssueId;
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

        @Override
        public GetCodeFindingResponse build() {
            // The builder's current lists and values are handed to the new instance by reference.
            // Reusing this builder afterwards only reassigns fields, so a built instance keeps the
            // values it was given.
            return new GetCodeFindingResponse(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // This shares the outer class's descriptors, so the builder and the model are
            // marshalled from the same field definitions.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
