package software.amazon.awssdk.services.continuum.model;

import java.io.Serializable;
import java.time.Instant;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.TimestampFormatTrait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * <p>
 * Summary information about a finding in list responses.
 * </p>
 */
public final class FindingSummary implements SdkPojo, Serializable, ToCopyableBuilder<FindingSummary.Builder, FindingSummary> {
    /**
     * Each field descriptor pairs the wire name in the payload with adapters to the model getter
     * and builder setter; memberName and locationName must stay equal to the key used in
     * SDK_NAME_TO_FIELD and getValueForField.
     */
    private static final SdkField<String> FINDING_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("findingId").getter(getter(FindingSummary::findingId)).setter(setter(Builder::findingId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("findingId").build()).build();

    private static final SdkField<String> FINDING_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("findingArn").getter(getter(FindingSummary::findingArn)).setter(setter(Builder::findingArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("findingArn").build()).build();

    private static final SdkField<String> ENVIRONMENT_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("environmentId").getter(getter(FindingSummary::environmentId)).setter(setter(Builder::environmentId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("environmentId").build()).build();

    private static final SdkField<String> SOURCE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("source").getter(getter(FindingSummary::source)).setter(setter(Builder::source))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("source").build()).build();

    private static final SdkField<String> SOURCE_FINDING_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("sourceFindingId").getter(getter(FindingSummary::sourceFindingId))
            .setter(setter(Builder::sourceFindingId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("sourceFindingId").build())
            .build();

    /**
     * Timestamps in this class are written and read as ISO 8601 text in the payload rather than as
     * epoch numbers.
     */
    private static final SdkField<Instant> REPORTED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("reportedAt").getter(getter(FindingSummary::reportedAt)).setter(setter(Builder::reportedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("reportedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * The getter reads the raw string, not the enum, so a status value the client's FindingStatus
     * does not know is still marshalled unchanged.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("status").getter(getter(FindingSummary::statusAsString)).setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

    private static final SdkField<Instant> STATUS_UPDATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("statusUpdatedAt").getter(getter(FindingSummary::statusUpdatedAt))
            .setter(setter(Builder::statusUpdatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("statusUpdatedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("createdAt").getter(getter(FindingSummary::createdAt)).setter(setter(Builder::createdAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    private static final SdkField<String> SCAN_RUN_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("scanRunId").getter(getter(FindingSummary::scanRunId)).setter(setter(Builder::scanRunId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("scanRunId").build()).build();

    private static final SdkField<String> STATUS_MESSAGE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("statusMessage").getter(getter(FindingSummary::statusMessage)).setter(setter(Builder::statusMessage))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("statusMessage").build()).build();

    /**
     * Uses the raw string getter for the same reason as STATUS_FIELD: unknown discard reasons pass
     * through untouched.
     */
    private static final SdkField<String> DISCARD_REASON_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("discardReason").getter(getter(FindingSummary::discardReasonAsString))
            .setter(setter(Builder::discardReason))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("discardReason").build())
            .build();

    private static final SdkField<String> DISCARD_REASONING_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("discardReasoning").getter(getter(FindingSummary::discardReasoning))
            .setter(setter(Builder::discardReasoning))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("discardReasoning").build())
            .build();

    private static final SdkField<String> DUPLICATE_OF_ISSUE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("duplicateOfIssueId").getter(getter(FindingSummary::duplicateOfIssueId))
            .setter(setter(Builder::duplicateOfIssueId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("duplicateOfIssueId").build())
            .build();

    private static final SdkField<String> CREATED_ISSUE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("createdIssueId").getter(getter(FindingSummary::createdIssueId))
            .setter(setter(Builder::createdIssueId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdIssueId").build())
            .build();

    private static final SdkField<Instant> COMPLETED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("completedAt").getter(getter(FindingSummary::completedAt)).setter(setter(Builder::completedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("completedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * Raw string getter, so type values outside FindingType are kept when marshalled.
     */
    private static final SdkField<String> TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("type")
            .getter(getter(FindingSummary::typeAsString)).setter(setter(Builder::type))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("type").build()).build();

    private static final SdkField<String> TITLE_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("title")
            .getter(getter(FindingSummary::title)).setter(setter(Builder::title))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("title").build()).build();

    /**
     * Raw string getter, so severity values outside FindingSeverityId are kept when marshalled.
     */
    private static final SdkField<String> SEVERITY_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("severity").getter(getter(FindingSummary::severityAsString)).setter(setter(Builder::severity))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("severity").build()).build();

    private static final SdkField<String> CATEGORY_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("category").getter(getter(FindingSummary::category)).setter(setter(Builder::category))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("category").build()).build();

    private static final SdkField<String> FILE_PATH_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("filePath").getter(getter(FindingSummary::filePath)).setter(setter(Builder::filePath))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("filePath").build()).build();

    /**
     * Lists every member field once; the list is unmodifiable and shared by all instances and
     * builders, so callers cannot alter it.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(FINDING_ID_FIELD,
            FINDING_ARN_FIELD, ENVIRONMENT_ID_FIELD, SOURCE_FIELD, SOURCE_FINDING_ID_FIELD, REPORTED_AT_FIELD, STATUS_FIELD,
            STATUS_UPDATED_AT_FIELD, CREATED_AT_FIELD, SCAN_RUN_ID_FIELD, STATUS_MESSAGE_FIELD, DISCARD_REASON_FIELD,
            DISCARD_REASONING_FIELD, DUPLICATE_OF_ISSUE_ID_FIELD, CREATED_ISSUE_ID_FIELD, COMPLETED_AT_FIELD, TYPE_FIELD,
            TITLE_FIELD, SEVERITY_FIELD, CATEGORY_FIELD, FILE_PATH_FIELD));

    /**
     * Built by reading the field constants above, so it must stay declared after all of them;
     * moved earlier, static initialization would store null entries in the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * Instances are Serializable; changing the member set without changing this value can break
     * deserialization of previously serialized objects.
     */
    private static final long serialVersionUID = 1L;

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

    private final String type;

    private final String title;

    private final String severity;

    private final String category;

    private final String filePath;

    /**
     * Copies the builder's current values by reference. Every field is a String or an Instant,
     * both immutable, so later changes to the builder do not affect an instance already built.
     */
    private FindingSummary(BuilderImpl builder) {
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
        this.type = builder.type;
        this.title = builder.title;
        this.severity = builder.severity;
        this.category = builder.category;
        this.filePath = builder.filePath;
    }

    /**
     * <p>
     * Unique identifier for the finding.
     * </p>
     * 
     * @return Unique identifier for the finding.
     */
    public final String findingId() {
        return findingId;
    }

    /**
     * <p>
     * ARN of the finding.
     * </p>
     * 
     * @return ARN of the finding.
     */
    public final String findingArn() {
        return findingArn;
    }

    /**
     * <p>
     * Identifier of the environment in which the finding was reported.
     * </p>
     * 
     * @return Identifier of the environment in which the finding was reported.
     */
    public final String environmentId() {
        return environmentId;
    }

    /**
     * <p>
     * Source that provided the finding.
     * </p>
     * 
     * @return Source that provided the finding.
     */
    public final String source() {
        return source;
    }

    /**
     * <p>
     * Identifier assigned to this finding by the source system.
     * </p>
     * 
     * @return Identifier assigned to this finding by the source system.
     */
    public final String sourceFindingId() {
        return sourceFindingId;
    }

    /**
     * <p>
     * Timestamp when the finding was reported.
     * </p>
     * 
     * @return Timestamp when the finding was reported.
     */
    public final Instant reportedAt() {
        return reportedAt;
    }

    /**
     * <p>
     * Current status of the finding.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link FindingStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return Current status of the finding.
     * @see FindingStatus
     */
    public final FindingStatus status() {
        // Enum fields are stored as raw strings and converted on each call; a value the enum does
        // not list yields UNKNOWN_TO_SDK_VERSION, and the original text stays available from
        // statusAsString.
        return FindingStatus.fromValue(status);
    }

    /**
     * <p>
     * Current status of the finding.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link FindingStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return Current status of the finding.
     * @see FindingStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * <p>
     * Timestamp when the status was last updated.
     * </p>
     * 
     * @return Timestamp when the status was last updated.
     */
    public final Instant statusUpdatedAt() {
        return statusUpdatedAt;
    }

    /**
     * <p>
     * Timestamp when the finding was created.
     * </p>
     * 
     * @return Timestamp when the finding was created.
     */
    public final Instant createdAt() {
        return createdAt;
    }

    /**
     * <p>
     * The scan run ID when this finding was created or last updated, null for findings created via the API.
     * </p>
     * 
     * @return The scan run ID when this finding was created or last updated, null for findings created via the API.
     */
    public final String scanRunId() {
        return scanRunId;
    }

    /**
     * <p>
     * Latest progress message describing the current status of this finding.
     * </p>
     * 
     * @return Latest progress message describing the current status of this finding.
     */
    public final String statusMessage() {
        return statusMessage;
    }

    /**
     * <p>
     * The discard reason, set when the agent has decided not to proceed with the finding.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #discardReason} will
     * return {@link FindingDiscardReason#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #discardReasonAsString}.
     * </p>
     * 
     * @return The discard reason, set when the agent has decided not to proceed with the finding.
     * @see FindingDiscardReason
     */
    public final FindingDiscardReason discardReason() {
        // Converted from the stored string on each call; unlisted values yield
        // UNKNOWN_TO_SDK_VERSION.
        return FindingDiscardReason.fromValue(discardReason);
    }

    /**
     * <p>
     * The discard reason, set when the agent has decided not to proceed with the finding.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #discardReason} will
     * return {@link FindingDiscardReason#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #discardReasonAsString}.
     * </p>
     * 
     * @return The discard reason, set when the agent has decided not to proceed with the finding.
     * @see FindingDiscardReason
     */
    public final String discardReasonAsString() {
        return discardReason;
    }

    /**
     * <p>
     * Free-text explanation from the agent for the discard reason, surfaced to the user.
     * </p>
     * 
     * @return Free-text explanation from the agent for the discard reason, surfaced to the user.
     */
    public final String discardReasoning() {
        return discardReasoning;
    }

    /**
     * <p>
     * Filtered id of the canonical issue when this finding was marked duplicate.
     * </p>
     * 
     * @return Filtered id of the canonical issue when this finding was marked duplicate.
     */
    public final String duplicateOfIssueId() {
        return duplicateOfIssueId;
    }

    /**
     * <p>
     * The issue created from this finding after the Create Issue step completed.
     * </p>
     * 
     * @return The issue created from this finding after the Create Issue step completed.
     */
    public final String createdIssueId() {
        return createdIssueId;
    }

    /**
     * <p>
     * Set when the finding reaches a terminal status.
     * </p>
     * 
     * @return Set when the finding reaches a terminal status.
     */
    public final Instant completedAt() {
        return completedAt;
    }

    /**
     * <p>
     * Category of finding.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #type} will return
     * {@link FindingType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #typeAsString}.
     * </p>
     * 
     * @return Category of finding.
     * @see FindingType
     */
    public final FindingType type() {
        // Converted from the stored string on each call; unlisted values yield
        // UNKNOWN_TO_SDK_VERSION.
        return FindingType.fromValue(type);
    }

    /**
     * <p>
     * Category of finding.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #type} will return
     * {@link FindingType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #typeAsString}.
     * </p>
     * 
     * @return Category of finding.
     * @see FindingType
     */
    public final String typeAsString() {
        return type;
    }

    /**
     * <p>
     * Human-readable title of the finding.
     * </p>
     * 
     * @return Human-readable title of the finding.
     */
    public final String title() {
        return title;
    }

    /**
     * <p>
     * Severity classification of the finding.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #severity} will return
     * {@link FindingSeverityId#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #severityAsString}.
     * </p>
     * 
     * @return Severity classification of the finding.
     * @see FindingSeverityId
     */
    public final FindingSeverityId severity() {
        // Converted from the stored string on each call; unlisted values yield
        // UNKNOWN_TO_SDK_VERSION.
        return FindingSeverityId.fromValue(severity);
    }

    /**
     * <p>
     * Severity classification of the finding.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #severity} will return
     * {@link FindingSeverityId#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #severityAsString}.
     * </p>
     * 
     * @return Severity classification of the finding.
     * @see FindingSeverityId
     */
    public final String severityAsString() {
        return severity;
    }

    /**
     * <p>
     * Type of issue the finding represents, normalized to a fixed taxonomy.
     * </p>
     * 
     * @return Type of issue the finding represents, normalized to a fixed taxonomy.
     */
    public final String category() {
        return category;
    }

    /**
     * <p>
     * Primary file path associated with the finding.
     * </p>
     * 
     * @return Primary file path associated with the finding.
     */
    public final String filePath() {
        return filePath;
    }

    /**
     * Returns a new builder seeded with this instance's values; changing it leaves this instance
     * unchanged.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder, whose get/set pairs let frameworks populate it bean-style.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier hash over every member, in declaration order. Null members
        // contribute 0 via Objects.hashCode, and int overflow simply wraps. With only the first
        // member set and hashing to h, the step gives 31 * 1 + h, which is then multiplied by 31
        // at each of the 20 later members.
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(findingId());
        hashCode = 31 * hashCode + Objects.hashCode(findingArn());
        hashCode = 31 * hashCode + Objects.hashCode(environmentId());
        hashCode = 31 * hashCode + Objects.hashCode(source());
        hashCode = 31 * hashCode + Objects.hashCode(sourceFindingId());
        hashCode = 31 * hashCode + Objects.hashCode(reportedAt());
        // Hashes the raw string, not the enum, so two instances with different unknown statuses
        // (both UNKNOWN_TO_SDK_VERSION as enums) still hash differently; this matches equals.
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
        hashCode = 31 * hashCode + Objects.hashCode(typeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(title());
        hashCode = 31 * hashCode + Objects.hashCode(severityAsString());
        hashCode = 31 * hashCode + Objects.hashCode(category());
        hashCode = 31 * hashCode + Objects.hashCode(filePath());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is value-based over all members; it must agree with hashCode, so any member
        // added to one must be added to the other.
        return equalsBySdkFields(obj);
    }

    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The class is final, so the instanceof test admits only FindingSummary itself and
        // equality stays symmetric.
        if (!(obj instanceof FindingSummary)) {
            return false;
        }
        FindingSummary other = (FindingSummary) obj;
        // Enum-backed members are compared by their raw strings, so distinct unknown values are
        // never treated as equal. Objects.equals treats two nulls as equal.
        return Objects.equals(findingId(), other.findingId()) && Objects.equals(findingArn(), other.findingArn())
                && Objects.equals(environmentId(), other.environmentId()) && Objects.equals(source(), other.source())
                && Objects.equals(sourceFindingId(), other.sourceFindingId())
                && Objects.equals(reportedAt(), other.reportedAt())
                && Objects.equals(statusAsString(), other.statusAsString())
                && Objects.equals(statusUpdatedAt(), other.statusUpdatedAt())
                && Objects.equals(createdAt(), other.createdAt()) && Objects.equals(scanRunId(), other.scanRunId())
                && Objects.equals(statusMessage(), other.statusMessage())
                && Objects.equals(discardReasonAsString(), other.discardReasonAsString())
                && Objects.equals(discardReasoning(), other.discardReasoning())
                && Objects.equals(duplicateOfIssueId(), other.duplicateOfIssueId())
                && Objects.equals(createdIssueId(), other.createdIssueId())
                && Objects.equals(completedAt(), other.completedAt())
                && Objects.equals(typeAsString(), other.typeAsString()) && Objects.equals(title(), other.title())
                && Objects.equals(severityAsString(), other.severityAsString())
                && Objects.equals(category(), other.category()) && Objects.equals(filePath(), other.filePath());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Enum-backed members print their raw service value rather than the enum constant.
        return ToString.builder("FindingSummary").add("FindingId", findingId()).add("FindingArn", findingArn())
                .add("EnvironmentId", environmentId()).add("Source", source()).add("SourceFindingId", sourceFindingId())
                .add("ReportedAt", reportedAt()).add("Status", statusAsString())
                .add("StatusUpdatedAt", statusUpdatedAt()).add("CreatedAt", createdAt()).add("ScanRunId", scanRunId())
                .add("StatusMessage", statusMessage()).add("DiscardReason", discardReasonAsString())
                .add("DiscardReasoning", discardReasoning()).add("DuplicateOfIssueId", duplicateOfIssueId())
                .add("CreatedIssueId", createdIssueId()).add("CompletedAt", completedAt()).add("Type", typeAsString())
                .add("Title", title()).add("Severity", severityAsString()).add("Category", category())
                .add("FilePath", filePath()).build();
    }

    /**
     * Looks up a member by its wire name. An unknown name or a null member gives an empty
     * Optional. clazz must match the stored type: String for the enum-backed members (status,
     * discardReason, type, severity), Instant for the timestamps; any other class makes clazz.cast
     * throw ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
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
            // Returns the raw string, so callers asking for FindingStatus.class get
            // ClassCastException.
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
        case "type":
            return Optional.ofNullable(clazz.cast(typeAsString()));
        case "title":
            return Optional.ofNullable(clazz.cast(title()));
        case "severity":
            return Optional.ofNullable(clazz.cast(severityAsString()));
        case "category":
            return Optional.ofNullable(clazz.cast(category()));
        case "filePath":
            return Optional.ofNullable(clazz.cast(filePath()));
        default:
            return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    /**
     * Keys must match each field's memberName exactly, since getValueForField and the field
     * lookups use the same names. A member added to the class needs an entry here as well as in
     * SDK_FIELDS, the constructor, the copy constructor, hashCode, equals, toString and
     * getValueForField.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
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
        map.put("type", TYPE_FIELD);
        map.put("title", TITLE_FIELD);
        map.put("severity", SEVERITY_FIELD);
        map.put("category", CATEGORY_FIELD);
        map.put("filePath", FILE_PATH_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the untyped form SdkField expects; passing anything other than a
     * FindingSummary throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<FindingSummary, T> g) {
        return obj -> g.apply((FindingSummary) obj);
    }

    /**
     * Adapts a typed builder setter to the untyped form SdkField expects; the target must be a
     * Builder or the cast throws ClassCastException.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Fluent setters return this for chaining; enum-typed overloads store the enum's string form,
     * and String overloads accept any value, including ones the enums do not list.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, FindingSummary> {
        /**
         * <p>
         * Unique identifier for the finding.
         * </p>
         * 
         * @param findingId
         *        Unique identifier for the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder findingId(String findingId);

        /**
         * <p>
         * ARN of the finding.
         * </p>
         * 
         * @param findingArn
         *        ARN of the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder findingArn(String findingArn);

        /**
         * <p>
         * Identifier of the environment in which the finding was reported.
         * </p>
         * 
         * @param environmentId
         *        Identifier of the environment in which the finding was reported.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder environmentId(String environmentId);

        /**
         * <p>
         * Source that provided the finding.
         * </p>
         * 
         * @param source
         *        Source that provided the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder source(String source);

        /**
         * <p>
         * Identifier assigned to this finding by the source system.
         * </p>
         * 
         * @param sourceFindingId
         *        Identifier assigned to this finding by the source system.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder sourceFindingId(String sourceFindingId);

        /**
         * <p>
         * Timestamp when the finding was reported.
         * </p>
         * 
         * @param reportedAt
         *        Timestamp when the finding was reported.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder reportedAt(Instant reportedAt);

        /**
         * <p>
         * Current status of the finding.
         * </p>
         * 
         * @param status
         *        Current status of the finding.
         * @see FindingStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see FindingStatus
         */
        Builder status(String status);

        /**
         * <p>
         * Current status of the finding.
         * </p>
         * 
         * @param status
         *        Current status of the finding.
         * @see FindingStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see FindingStatus
         */
        Builder status(FindingStatus status);

        /**
         * <p>
         * Timestamp when the status was last updated.
         * </p>
         * 
         * @param statusUpdatedAt
         *        Timestamp when the status was last updated.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder statusUpdatedAt(Instant statusUpdatedAt);

        /**
         * <p>
         * Timestamp when the finding was created.
         * </p>
         * 
         * @param createdAt
         *        Timestamp when the finding was created.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdAt(Instant createdAt);

        /**
         * <p>
         * The scan run ID when this finding was created or last updated, null for findings created via the API.
         * </p>
         * 
         * @param scanRunId
         *        The scan run ID when this finding was created or last updated, null for findings created via the API.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder scanRunId(String scanRunId);

        /**
         * <p>
         * Latest progress message describing the current status of this finding.
         * </p>
         * 
         * @param statusMessage
         *        Latest progress message describing the current status of this finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder statusMessage(String statusMessage);

        /**
         * <p>
         * The discard reason, set when the agent has decided not to proceed with the finding.
         * </p>
         * 
         * @param discardReason
         *        The discard reason, set when the agent has decided not to proceed with the finding.
         * @see FindingDiscardReason
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see FindingDiscardReason
         */
        Builder discardReason(String discardReason);

        /**
         * <p>
         * The discard reason, set when the agent has decided not to proceed with the finding.
         * </p>
         * 
         * @param discardReason
         *        The discard reason, set when the agent has decided not to proceed with the finding.
         * @see FindingDiscardReason
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see FindingDiscardReason
         */
        Builder discardReason(FindingDiscardReason discardReason);

        /**
         * <p>
         * Free-text explanation from the agent for the discard reason, surfaced to the user.
         * </p>
         * 
         * @param discardReasoning
         *        Free-text explanation from the agent for the discard reason, surfaced to the user.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder discardReasoning(String discardReasoning);

        /**
         * <p>
         * Filtered id of the canonical issue when this finding was marked duplicate.
         * </p>
         * 
         * @param duplicateOfIssueId
         *        Filtered id of the canonical issue when this finding was marked duplicate.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder duplicateOfIssueId(String duplicateOfIssueId);

        /**
         * <p>
         * The issue created from this finding after the Create Issue step completed.
         * </p>
         * 
         * @param createdIssueId
         *        The issue created from this finding after the Create Issue step completed.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdIssueId(String createdIssueId);

        /**
         * <p>
         * Set when the finding reaches a terminal status.
         * </p>
         * 
         * @param completedAt
         *        Set when the finding reaches a terminal status.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder completedAt(Instant completedAt);

        /**
         * <p>
         * Category of finding.
         * </p>
         * 
         * @param type
         *        Category of finding.
         * @see FindingType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see FindingType
         */
        Builder type(String type);

        /**
         * <p>
         * Category of finding.
         * </p>
         * 
         * @param type
         *        Category of finding.
         * @see FindingType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see FindingType
         */
        Builder type(FindingType type);

        /**
         * <p>
         * Human-readable title of the finding.
         * </p>
         * 
         * @param title
         *        Human-readable title of the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder title(String title);

        /**
         * <p>
         * Severity classification of the finding.
         * </p>
         * 
         * @param severity
         *        Severity classification of the finding.
         * @see FindingSeverityId
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see FindingSeverityId
         */
        Builder severity(String severity);

        /**
         * <p>
         * Severity classification of the finding.
         * </p>
         * 
         * @param severity
         *        Severity classification of the finding.
         * @see FindingSeverityId
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see FindingSeverityId
         */
        Builder severity(FindingSeverityId severity);

        /**
         * <p>
         * Type of issue the finding represents, normalized to a fixed taxonomy.
         * </p>
         * 
         * @param category
         *        Type of issue the finding represents, normalized to a fixed taxonomy.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder category(String category);

        /**
         * <p>
         * Primary file path associated with the finding.
         * </p>
         * 
         * @param filePath
         *        Primary file path associated with the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder filePath(String filePath);
    }

    /**
     * Mutable and not thread safe, as the Builder interface declares; each builder should be
     * confined to one thread or externally synchronized.
     */
    static final class BuilderImpl implements Builder {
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

        private String type;

        private String title;

        private String severity;

        private String category;

        private String filePath;

        private BuilderImpl() {
        }

        /**
         * Copies through the String overloads even for enum-backed members, so values unknown to
         * the enums survive a toBuilder round trip.
         */
        private BuilderImpl(FindingSummary model) {
            findingId(model.findingId);
            findingArn(model.findingArn);
            environmentId(model.environmentId);
            source(model.source);
            sourceFindingId(model.sourceFindingId);
            reportedAt(model.reportedAt);
            // model.status is a String, so this resolves to status(String) and stores the text
            // unchanged rather than going through FindingStatus.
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
            type(model.type);
            title(model.title);
            severity(model.severity);
            category(model.category);
            filePath(model.filePath);
        }

        public final String getFindingId() {
            return findingId;
        }

        /**
         * Bean-style setter with the same effect as the fluent findingId(String); it exists
         * alongside it for frameworks that need void setters.
         */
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

        /**
         * Bean-style setter storing the raw string without enum conversion, same as
         * status(String).
         */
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
            // A null enum clears the member; otherwise the enum's toString is stored as the raw
            // value.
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

        /**
         * Bean-style setter storing the raw string without enum conversion.
         */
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
            // A null enum clears the member; otherwise the enum's toString is stored as the raw
            // value.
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

        public final String getType() {
            return type;
        }

        /**
         * Bean-style setter storing the raw string without enum conversion.
         */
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
            // A null enum clears the member; otherwise the enum's toString is stored as the raw
            // value.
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

        /**
         * Bean-style setter storing the raw string without enum conversion.
         */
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
            // A null enum clears the member; otherwise the enum's toString is stored as the raw
            // value.
            this.severity(severity == null ? null : severity.toString());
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

        /**
         * May be called more than once; each call creates a new, independent instance from the
         * builder's values at that moment.
         */
        @Override
        public FindingSummary build() {
            return new FindingSummary(this);
        }

        /**
         * Shares the model's field list so marshalling can populate a builder through the setter
         * adapters.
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
