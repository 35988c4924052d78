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
 * Immutable response model for a single code issue. Every member is nullable, and enum-typed
 * members hold the raw string from the service. That lets values this SDK does not yet know
 * survive a read, a rebuild and a rewrite without loss.
 */
public final class GetCodeIssueResponse extends ContinuumResponse implements
    ToCopyableBuilder<GetCodeIssueResponse.Builder, GetCodeIssueResponse> {
  private static final SdkField<String> ISSUE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("issueId")
      .getter(getter(GetCodeIssueResponse::issueId)).setter(setter(Builder::issueId))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("issueId").build()).build();

  private static final SdkField<String> ISSUE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("issueArn").getter(getter(GetCodeIssueResponse::issueArn)).setter(setter(Builder::issueArn))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("issueArn").build()).build();

  private static final SdkField<String> NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("name")
      .getter(getter(GetCodeIssueResponse::name)).setter(setter(Builder::name))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("name").build()).build();

  private static final SdkField<String> SYNOPSIS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("synopsis").getter(getter(GetCodeIssueResponse::synopsis)).setter(setter(Builder::synopsis))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("synopsis").build()).build();

  /**
   * The getter is severityAsString and the setter takes a String, so marshalling sees the raw
   * service value. An unknown enum value is carried through rather than turned into
   * UNKNOWN_TO_SDK_VERSION.
   */
  private static final SdkField<String> SEVERITY_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("severity").getter(getter(GetCodeIssueResponse::severityAsString)).setter(setter(Builder::severity))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("severity").build()).build();

  private static final SdkField<Integer> CONFIDENCE_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
      .memberName("confidence").getter(getter(GetCodeIssueResponse::confidence)).setter(setter(Builder::confidence))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("confidence").build()).build();

  private static final SdkField<String> SEVERITY_REASONING_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("severityReasoning").getter(getter(GetCodeIssueResponse::severityReasoning))
      .setter(setter(Builder::severityReasoning))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("severityReasoning").build()).build();

  private static final SdkField<String> SUMMARY_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("summary").getter(getter(GetCodeIssueResponse::summary)).setter(setter(Builder::summary))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("summary").build()).build();

  /**
   * Each list element is a plain string marshalled under the element name "member". The list as a
   * whole sits in the payload under "findingIds".
   */
  private static final SdkField<List<String>> FINDING_IDS_FIELD = SdkField
      .<List<String>> builder(MarshallingType.LIST)
      .memberName("findingIds")
      .getter(getter(GetCodeIssueResponse::findingIds))
      .setter(setter(Builder::findingIds))
      .traits(
          LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("findingIds").build(),
          ListTrait.builder().memberLocationName(null)
              .memberFieldInfo(SdkField.<String> builder(MarshallingType.STRING)
                  .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build()).build())
              .build()).build();

  /**
   * Same raw-string arrangement as severity, so a status this SDK does not know round-trips
   * unchanged.
   */
  private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("status").getter(getter(GetCodeIssueResponse::statusAsString)).setter(setter(Builder::status))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

  /**
   * Raw-string round trip, as for severity and status.
   */
  private static final SdkField<String> PHASE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("phase").getter(getter(GetCodeIssueResponse::phaseAsString)).setter(setter(Builder::phase))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("phase").build()).build();

  /**
   * Raw-string round trip, as for the other enum members.
   */
  private static final SdkField<String> STATUS_REASON_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("statusReason").getter(getter(GetCodeIssueResponse::statusReasonAsString))
      .setter(setter(Builder::statusReason))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("statusReason").build()).build();

  private static final SdkField<String> STATUS_MESSAGE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("statusMessage").getter(getter(GetCodeIssueResponse::statusMessage))
      .setter(setter(Builder::statusMessage))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("statusMessage").build()).build();

  /**
   * All three timestamps are read and written as ISO 8601 strings in the payload, not as epoch
   * numbers.
   */
  private static final SdkField<Instant> STATUS_UPDATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
      .memberName("statusUpdatedAt").getter(getter(GetCodeIssueResponse::statusUpdatedAt))
      .setter(setter(Builder::statusUpdatedAt))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("statusUpdatedAt").build(),
          TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

  private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
      .memberName("createdAt").getter(getter(GetCodeIssueResponse::createdAt)).setter(setter(Builder::createdAt))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdAt").build(),
          TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

  private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
      .memberName("updatedAt").getter(getter(GetCodeIssueResponse::updatedAt)).setter(setter(Builder::updatedAt))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedAt").build(),
          TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

  /**
   * Raw-string round trip, as for the other enum members.
   */
  private static final SdkField<String> EVIDENCE_AVAILABILITY_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("evidenceAvailability").getter(getter(GetCodeIssueResponse::evidenceAvailabilityAsString))
      .setter(setter(Builder::evidenceAvailability))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("evidenceAvailability").build()).build();

  /**
   * The constructor reference lets the unmarshaller create an empty nested builder, fill it
   * through setters, and then build the IssuePatchDelivery.
   */
  private static final SdkField<IssuePatchDelivery> PATCH_DELIVERY_FIELD = SdkField
      .<IssuePatchDelivery> builder(MarshallingType.SDK_POJO).memberName("patchDelivery")
      .getter(getter(GetCodeIssueResponse::patchDelivery)).setter(setter(Builder::patchDelivery))
      .constructor(IssuePatchDelivery::builder)
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("patchDelivery").build()).build();

  /**
   * This list drives generic marshalling and unmarshalling. Adding a member means adding its
   * descriptor here and in memberNameToFieldInitializer, or it is silently skipped.
   */
  private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(ISSUE_ID_FIELD,
      ISSUE_ARN_FIELD, NAME_FIELD, SYNOPSIS_FIELD, SEVERITY_FIELD, CONFIDENCE_FIELD, SEVERITY_REASONING_FIELD, SUMMARY_FIELD,
      FINDING_IDS_FIELD, STATUS_FIELD, PHASE_FIELD, STATUS_REASON_FIELD, STATUS_MESSAGE_FIELD, STATUS_UPDATED_AT_FIELD,
      CREATED_AT_FIELD, UPDATED_AT_FIELD, EVIDENCE_AVAILABILITY_FIELD, PATCH_DELIVERY_FIELD));

  /**
   * This must stay below every *_FIELD constant. Static initializers run in source order, and
   * memberNameToFieldInitializer reads those constants, so moving this line higher would put null
   * descriptors into the map.
   */
  private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

  private final String issueId;

  private final String issueArn;

  private final String name;

  private final String synopsis;

  private final String severity;

  private final Integer confidence;

  private final String severityReasoning;

  private final String summary;

  private final List<String> findingIds;

  private final String status;

  private final String phase;

  private final String statusReason;

  private final String statusMessage;

  private final Instant statusUpdatedAt;

  private final Instant createdAt;

  private final Instant updatedAt;

  private final String evidenceAvailability;

  private final IssuePatchDelivery patchDelivery;

  /**
   * Copies each value from the builder at the moment of build. Later changes to the builder do not
   * reach this instance, except through shared references such as the findingIds list and
   * patchDelivery.
   */
  private GetCodeIssueResponse(BuilderImpl builder) {
    // Lets the superclass take the response metadata it keeps from the builder before the modeled
    // members are set.
    super(builder);
    this.issueId = builder.issueId;
    this.issueArn = builder.issueArn;
    this.name = builder.name;
    this.synopsis = builder.synopsis;
    this.severity = builder.severity;
    this.confidence = builder.confidence;
    this.severityReasoning = builder.severityReasoning;
    this.summary = builder.summary;
    // This takes the builder's list as is, which may be the auto-construct sentinel. Any copying
    // has already happened in the builder's findingIds setters.
    this.findingIds = builder.findingIds;
    this.status = builder.status;
    this.phase = builder.phase;
    this.statusReason = builder.statusReason;
    this.statusMessage = builder.statusMessage;
    this.statusUpdatedAt = builder.statusUpdatedAt;
    this.createdAt = builder.createdAt;
    this.updatedAt = builder.updatedAt;
    this.evidenceAvailability = builder.evidenceAvailability;
    this.patchDelivery = builder.patchDelivery;
  }

  /**
   * <p>
   * The unique identifier of the issue.
   * </p>
   * 
   * @return The unique identifier of the issue.
   */
  public final String issueId() {
    return issueId;
  }

  /**
   * <p>
   * The Amazon Resource Name (ARN) of the issue.
   * </p>
   * 
   * @return The Amazon Resource Name (ARN) of the issue.
   */
  public final String issueArn() {
    return issueArn;
  }

  /**
   * <p>
   * The name of the issue.
   * </p>
   * 
   * @return The name of the issue.
   */
  public final String name() {
    return name;
  }

  /**
   * <p>
   * A brief synopsis describing the issue.
   * </p>
   * 
   * @return A brief synopsis describing the issue.
   */
  public final String synopsis() {
    return synopsis;
  }

  /**
   * <p>
   * The severity level of the issue.
   * </p>
   * <p>
   * If the service returns an enum value that is not available in the current SDK version, {@link #severity} will return
   * {@link IssueSeverity#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
   * {@link #severityAsString}.
   * </p>
   * 
   * @return The severity level of the issue.
   * @see IssueSeverity
   */
  public final IssueSeverity severity() {
    // Parsed on every call, not cached. severityAsString gives the exact stored string.
    return IssueSeverity.fromValue(severity);
  }

  /**
   * <p>
   * The severity level of the issue.
   * </p>
   * <p>
   * If the service returns an enum value that is not available in the current SDK version, {@link #severity} will return
   * {@link IssueSeverity#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
   * {@link #severityAsString}.
   * </p>
   * 
   * @return The severity level of the issue.
   * @see IssueSeverity
   */
  public final String severityAsString() {
    return severity;
  }

  /**
   * <p>
   * A confidence score indicating the certainty of the issue identification.
   * </p>
   * 
   * @return A confidence score indicating the certainty of the issue identification.
   */
  public final Integer confidence() {
    return confidence;
  }

  /**
   * <p>
   * The reasoning behind the severity assessment of the issue.
   * </p>
   * 
   * @return The reasoning behind the severity assessment of the issue.
   */
  public final String severityReasoning() {
    return severityReasoning;
  }

  /**
   * <p>
   * A detailed summary of the issue.
   * </p>
   * 
   * @return A detailed summary of the issue.
   */
  public final String summary() {
    return summary;
  }

  /**
   * For responses, this returns true if the service returned a value for the FindingIds property. This DOES NOT check that
   * the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is useful
   * because the SDK will never return a null collection or map, but you may need to differentiate between the service
   * returning nothing (or null) and the service returning an empty collection or map. For requests, this returns true if a
   * value for the property was specified in the request builder, and false if a value was not specified.
   */
  public final boolean hasFindingIds() {
    // False both for null and for the auto-construct sentinel, so a missing list reads as absent
    // even though findingIds() returns an empty list. A real empty list from the builder is still
    // reported as present.
    return findingIds != null && !(findingIds instanceof SdkAutoConstructList);
  }

  /**
   * <p>
   * The list of finding identifiers associated with the issue.
   * </p>
   * 
   * @return The list of finding identifiers associated with the issue.
   */
  public final List<String> findingIds() {
    // Never null once built through BuilderImpl unless null was set explicitly. Use hasFindingIds
    // to learn whether the service sent the list.
    return findingIds;
  }

  /**
   * <p>
   * The status of the issue.
   * </p>
   * <p>
   * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
   * {@link IssueStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
   * {@link #statusAsString}.
   * </p>
   * 
   * @return The status of the issue.
   * @see IssueStatus
   */
  public final IssueStatus status() {
    // Parsed from the raw string on every call, as with severity.
    return IssueStatus.fromValue(status);
  }

  /**
   * <p>
   * The status of the issue.
   * </p>
   * <p>
   * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
   * {@link IssueStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
   * {@link #statusAsString}.
   * </p>
   * 
   * @return The status of the issue.
   * @see IssueStatus
   */
  public final String statusAsString() {
    return status;
  }

  /**
   * <p>
   * The current phase of the issue.
   * </p>
   * <p>
   * If the service returns an enum value that is not available in the current SDK version, {@link #phase} will return
   * {@link IssuePhase#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
   * {@link #phaseAsString}.
   * </p>
   * 
   * @return The current phase of the issue.
   * @see IssuePhase
   */
  public final IssuePhase phase() {
    return IssuePhase.fromValue(phase);
  }

  /**
   * <p>
   * The current phase of the issue.
   * </p>
   * <p>
   * If the service returns an enum value that is not available in the current SDK version, {@link #phase} will return
   * {@link IssuePhase#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
   * {@link #phaseAsString}.
   * </p>
   * 
   * @return The current phase of the issue.
   * @see IssuePhase
   */
  public final String phaseAsString() {
    return phase;
  }

  /**
   * <p>
   * The reason for the current status of the issue.
   * </p>
   * <p>
   * If the service returns an enum value that is not available in the current SDK version, {@link #statusReason} will
   * return {@link IssueStatusReason#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
   * {@link #statusReasonAsString}.
   * </p>
   * 
   * @return The reason for the current status of the issue.
   * @see IssueStatusReason
   */
  public final IssueStatusReason statusReason() {
    return IssueStatusReason.fromValue(statusReason);
  }

  /**
   * <p>
   * The reason for the current status of the issue.
   * </p>
   * <p>
   * If the service returns an enum value that is not available in the current SDK version, {@link #statusReason} will
   * return {@link IssueStatusReason#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
   * {@link #statusReasonAsString}.
   * </p>
   * 
   * @return The reason for the current status of the issue.
   * @see IssueStatusReason
   */
  public final String statusReasonAsString() {
    return statusReason;
  }

  /**
   * <p>
   * Additional information about the status of the issue.
   * </p>
   * 
   * @return Additional information about the status of the issue.
   */
  public final String statusMessage() {
    return statusMessage;
  }

  /**
   * <p>
   * The timestamp when the status of the issue was last updated.
   * </p>
   * 
   * @return The timestamp when the status of the issue was last updated.
   */
  public final Instant statusUpdatedAt() {
    return statusUpdatedAt;
  }

  /**
   * <p>
   * The timestamp when the issue was created.
   * </p>
   * 
   * @return The timestamp when the issue was created.
   */
  public final Instant createdAt() {
    return createdAt;
  }

  /**
   * <p>
   * The timestamp when the issue was last updated.
   * </p>
   * 
   * @return The timestamp when the issue was last updated.
   */
  public final Instant updatedAt() {
    return updatedAt;
  }

  /**
   * <p>
   * Information about the availability of evidence for the issue.
   * </p>
   * <p>
   * If the service returns an enum value that is not available in the current SDK version, {@link #evidenceAvailability}
   * will return {@link IssueEvidenceAvailability#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available
   * from {@link #evidenceAvailabilityAsString}.
   * </p>
   * 
   * @return Information about the availability of evidence for the issue.
   * @see IssueEvidenceAvailability
   */
  public final IssueEvidenceAvailability evidenceAvailability() {
    return IssueEvidenceAvailability.fromValue(evidenceAvailability);
  }

  /**
   * <p>
   * Information about the availability of evidence for the issue.
   * </p>
   * <p>
   * If the service returns an enum value that is not available in the current SDK version, {@link #evidenceAvailability}
   * will return {@link IssueEvidenceAvailability#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available
   * from {@link #evidenceAvailabilityAsString}.
   * </p>
   * 
   * @return Information about the availability of evidence for the issue.
   * @see IssueEvidenceAvailability
   */
  public final String evidenceAvailabilityAsString() {
    return evidenceAvailability;
  }

  /**
   * <p>
   * Information about the delivery method for patches associated with the issue.
   * </p>
   * 
   * @return Information about the delivery method for patches associated with the issue.
   */
  public final IssuePatchDelivery patchDelivery() {
    return patchDelivery;
  }

  /**
   * Starts a builder pre-filled from this instance, so a modified copy can be made without
   * touching the original.
   */
  @Override
  public Builder toBuilder() {
    return new BuilderImpl(this);
  }

  public static Builder builder() {
    return new BuilderImpl();
  }

  /**
   * Exposes the concrete builder class, which has bean-style getters and setters, for frameworks
   * that populate the builder reflectively.
   */
  public static Class<? extends Builder> serializableBuilderClass() {
    return BuilderImpl.class;
  }

  @Override
  public final int hashCode() {
    // Standard 31-multiplier fold, seeded with the superclass hash so that equal objects hash
    // alike. Overflow wraps silently, which is harmless for a hash. Every member compared in
    // equals must be folded in here too, or equal objects could hash differently.
    int hashCode = 1;
    hashCode = 31 * hashCode + super.hashCode();
    hashCode = 31 * hashCode + Objects.hashCode(issueId());
    hashCode = 31 * hashCode + Objects.hashCode(issueArn());
    hashCode = 31 * hashCode + Objects.hashCode(name());
    hashCode = 31 * hashCode + Objects.hashCode(synopsis());
    hashCode = 31 * hashCode + Objects.hashCode(severityAsString());
    hashCode = 31 * hashCode + Objects.hashCode(confidence());
    hashCode = 31 * hashCode + Objects.hashCode(severityReasoning());
    hashCode = 31 * hashCode + Objects.hashCode(summary());
    // The sentinel hashes the same as null. This keeps an unset list consistent with equals, which
    // also treats both as "not present".
    hashCode = 31 * hashCode + Objects.hashCode(hasFindingIds() ? findingIds() : null);
    hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
    hashCode = 31 * hashCode + Objects.hashCode(phaseAsString());
    hashCode = 31 * hashCode + Objects.hashCode(statusReasonAsString());
    hashCode = 31 * hashCode + Objects.hashCode(statusMessage());
    hashCode = 31 * hashCode + Objects.hashCode(statusUpdatedAt());
    hashCode = 31 * hashCode + Objects.hashCode(createdAt());
    hashCode = 31 * hashCode + Objects.hashCode(updatedAt());
    hashCode = 31 * hashCode + Objects.hashCode(evidenceAvailabilityAsString());
    hashCode = 31 * hashCode + Objects.hashCode(patchDelivery());
    return hashCode;
  }

  @Override
  public final boolean equals(Object obj) {
    // Both the inherited part and every modeled member must match. equalsBySdkFields alone ignores
    // whatever the superclass compares.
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
    // The instanceof test comes before the cast below. Because the class is final, it also rules
    // out any subtype.
    if (!(obj instanceof GetCodeIssueResponse)) {
      return false;
    }
    GetCodeIssueResponse other = (GetCodeIssueResponse) obj;
    // Enum members are compared by raw string, not by enum. Two unknown values that differ on the
    // wire therefore stay unequal, even though both map to the same UNKNOWN_TO_SDK_VERSION
    // constant. The hasFindingIds check comes before the list comparison, so an unset list is
    // never equal to one explicitly set to empty.
    return Objects.equals(issueId(), other.issueId()) && Objects.equals(issueArn(), other.issueArn())
        && Objects.equals(name(), other.name()) && Objects.equals(synopsis(), other.synopsis())
        && Objects.equals(severityAsString(), other.severityAsString())
        && Objects.equals(confidence(), other.confidence())
        && Objects.equals(severityReasoning(), other.severityReasoning())
        && Objects.equals(summary(), other.summary()) && hasFindingIds() == other.hasFindingIds()
        && Objects.equals(findingIds(), other.findingIds())
        && Objects.equals(statusAsString(), other.statusAsString())
        && Objects.equals(phaseAsString(), other.phaseAsString())
        && Objects.equals(statusReasonAsString(), other.statusReasonAsString())
        && Objects.equals(statusMessage(), other.statusMessage())
        && Objects.equals(statusUpdatedAt(), other.statusUpdatedAt())
        && Objects.equals(createdAt(), other.createdAt()) && Objects.equals(updatedAt(), other.updatedAt())
        && Objects.equals(evidenceAvailabilityAsString(), other.evidenceAvailabilityAsString())
        && Objects.equals(patchDelivery(), other.patchDelivery());
  }

  /**
   * Returns a string representation of this object.
   */
  @Override
  public final String toString() {
    // Enum members are printed as raw strings. An unset findingIds prints as null, not as an empty
    // list, matching hashCode and equals.
    return ToString.builder("GetCodeIssueResponse").add("IssueId", issueId()).add("IssueArn", issueArn())
        .add("Name", name()).add("Synopsis", synopsis()).add("Severity", severityAsString())
        .add("Confidence", confidence()).add("SeverityReasoning", severityReasoning()).add("Summary", summary())
        .add("FindingIds", hasFindingIds() ? findingIds() : null).add("Status", statusAsString())
        .add("Phase", phaseAsString()).add("StatusReason", statusReasonAsString())
        .add("StatusMessage", statusMessage()).add("StatusUpdatedAt", statusUpdatedAt())
        .add("CreatedAt", createdAt()).add("UpdatedAt", updatedAt())
        .add("EvidenceAvailability", evidenceAvailabilityAsString()).add("PatchDelivery", patchDelivery()).build();
  }

  /**
   * Lookup is by wire member name, and any other name yields an empty Optional. Enum members come
   * back as raw strings, so asking for an enum class here fails. clazz.cast throws
   * ClassCastException when the stored value is not of the requested type. A null member gives an
   * empty Optional.
   */
  public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
    switch (fieldName) {
    case "issueId":
      return Optional.ofNullable(clazz.cast(issueId()));
    case "issueArn":
      return Optional.ofNullable(clazz.cast(issueArn()));
    case "name":
      return Optional.ofNullable(clazz.cast(name()));
    case "synopsis":
      return Optional.ofNullable(clazz.cast(synopsis()));
    case "severity":
      return Optional.ofNullable(clazz.cast(severityAsString()));
    case "confidence":
      return Optional.ofNullable(clazz.cast(confidence()));
    case "severityReasoning":
      return Optional.ofNullable(clazz.cast(severityReasoning()));
    case "summary":
      return Optional.ofNullable(clazz.cast(summary()));
    case "findingIds":
      // An unset list comes back as the auto-construct sentinel, which is present and empty, not
      // as an empty Optional.
      return Optional.ofNullable(clazz.cast(findingIds()));
    case "status":
      return Optional.ofNullable(clazz.cast(statusAsString()));
    case "phase":
      return Optional.ofNullable(clazz.cast(phaseAsString()));
    case "statusReason":
      return Optional.ofNullable(clazz.cast(statusReasonAsString()));
    case "statusMessage":
      return Optional.ofNullable(clazz.cast(statusMessage()));
    case "statusUpdatedAt":
      return Optional.ofNullable(clazz.cast(statusUpdatedAt()));
    case "createdAt":
      return Optional.ofNullable(clazz.cast(createdAt()));
    case "updatedAt":
      return Optional.ofNullable(clazz.cast(updatedAt()));
    case "evidenceAvailability":
      return Optional.ofNullable(clazz.cast(evidenceAvailabilityAsString()));
    case "patchDelivery":
      return Optional.ofNullable(clazz.cast(patchDelivery()));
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
   * Keys are the wire member names, and they must match each descriptor's memberName and the cases
   * in getValueForField. The map is wrapped unmodifiable because one instance is shared by every
   * response and builder.
   */
  private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
    Map<String, SdkField<?>> map = new HashMap<>();
    map.put("issueId", ISSUE_ID_FIELD);
    map.put("issueArn", ISSUE_ARN_FIELD);
    map.put("name", NAME_FIELD);
    map.put("synopsis", SYNOPSIS_FIELD);
    map.put("severity", SEVERITY_FIELD);
    map.put("confidence", CONFIDENCE_FIELD);
    map.put("severityReasoning", SEVERITY_REASONING_FIELD);
    map.put("summary", SUMMARY_FIELD);
    map.put("findingIds", FINDING_IDS_FIELD);
    map.put("status", STATUS_FIELD);
    map.put("phase", PHASE_FIELD);
    map.put("statusReason", STATUS_REASON_FIELD);
    map.put("statusMessage", STATUS_MESSAGE_FIELD);
    map.put("statusUpdatedAt", STATUS_UPDATED_AT_FIELD);
    map.put("createdAt", CREATED_AT_FIELD);
    map.put("updatedAt", UPDATED_AT_FIELD);
    map.put("evidenceAvailability", EVIDENCE_AVAILABILITY_FIELD);
    map.put("patchDelivery", PATCH_DELIVERY_FIELD);
    return Collections.unmodifiableMap(map);
  }

  /**
   * Adapts a typed getter to the untyped form SdkField expects. Passing anything other than a
   * GetCodeIssueResponse throws ClassCastException.
   */
  private static <T> Function<Object, T> getter(Function<GetCodeIssueResponse, T> g) {
    return obj -> g.apply((GetCodeIssueResponse) obj);
  }

  /**
   * Adapts a typed builder setter to the untyped form SdkField expects. The target must be a
   * Builder, or the cast fails.
   */
  private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
    return (obj, val) -> s.accept((Builder) obj, val);
  }

  /**
   * Mutable and not thread safe. One builder instance must not be shared across threads without
   * outside synchronization.
   */
  @Mutable
  @NotThreadSafe
  public interface Builder extends ContinuumResponse.Builder, SdkPojo, CopyableBuilder<Builder, GetCodeIssueResponse> {
    /**
     * <p>
     * The unique identifier of the issue.
     * </p>
     * 
     * @param issueId
     *        The unique identifier of the issue.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder issueId(String issueId);

    /**
     * <p>
     * The Amazon Resource Name (ARN) of the issue.
     * </p>
     * 
     * @param issueArn
     *        The Amazon Resource Name (ARN) of the issue.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder issueArn(String issueArn);

    /**
     * <p>
     * The name of the issue.
     * </p>
     * 
     * @param name
     *        The name of the issue.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder name(String name);

    /**
     * <p>
     * A brief synopsis describing the issue.
     * </p>
     * 
     * @param synopsis
     *        A brief synopsis describing the issue.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder synopsis(String synopsis);

    /**
     * <p>
     * The severity level of the issue.
     * </p>
     * 
     * @param severity
     *        The severity level of the issue.
     * @see IssueSeverity
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see IssueSeverity
     */
    Builder severity(String severity);

    /**
     * <p>
     * The severity level of the issue.
     * </p>
     * 
     * @param severity
     *        The severity level of the issue.
     * @see IssueSeverity
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see IssueSeverity
     */
    Builder severity(IssueSeverity severity);

    /**
     * <p>
     * A confidence score indicating the certainty of the issue identification.
     * </p>
     * 
     * @param confidence
     *        A confidence score indicating the certainty of the issue identification.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder confidence(Integer confidence);

    /**
     * <p>
     * The reasoning behind the severity assessment of the issue.
     * </p>
     * 
     * @param severityReasoning
     *        The reasoning behind the severity assessment of the issue.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder severityReasoning(String severityReasoning);

    /**
     * <p>
     * A detailed summary of the issue.
     * </p>
     * 
     * @param summary
     *        A detailed summary of the issue.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder summary(String summary);

    /**
     * <p>
     * The list of finding identifiers associated with the issue.
     * </p>
     * 
     * @param findingIds
     *        The list of finding identifiers associated with the issue.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder findingIds(Collection<String> findingIds);

    /**
     * <p>
     * The list of finding identifiers associated with the issue.
     * </p>
     * 
     * @param findingIds
     *        The list of finding identifiers associated with the issue.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder findingIds(String... findingIds);

    /**
     * <p>
     * The status of the issue.
     * </p>
     * 
     * @param status
     *        The status of the issue.
     * @see IssueStatus
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see IssueStatus
     */
    Builder status(String status);

    /**
     * <p>
     * The status of the issue.
     * </p>
     * 
     * @param status
     *        The status of the issue.
     * @see IssueStatus
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see IssueStatus
     */
    Builder status(IssueStatus status);

    /**
     * <p>
     * The current phase of the issue.
     * </p>
     * 
     * @param phase
     *        The current phase of the issue.
     * @see IssuePhase
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see IssuePhase
     */
    Builder phase(String phase);

    /**
     * <p>
     * The current phase of the issue.
     * </p>
     * 
     * @param phase
     *        The current phase of the issue.
     * @see IssuePhase
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see IssuePhase
     */
    Builder phase(IssuePhase phase);

    /**
     * <p>
     * The reason for the current status of the issue.
     * </p>
     * 
     * @param statusReason
     *        The reason for the current status of the issue.
     * @see IssueStatusReason
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see IssueStatusReason
     */
    Builder statusReason(String statusReason);

    /**
     * <p>
     * The reason for the current status of the issue.
     * </p>
     * 
     * @param statusReason
     *        The reason for the current status of the issue.
     * @see IssueStatusReason
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see IssueStatusReason
     */
    Builder statusReason(IssueStatusReason statusReason);

    /**
     * <p>
     * Additional information about the status of the issue.
     * </p>
     * 
     * @param statusMessage
     *        Additional information about the status of the issue.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder statusMessage(String statusMessage);

    /**
     * <p>
     * The timestamp when the status of the issue was last updated.
     * </p>
     * 
     * @param statusUpdatedAt
     *        The timestamp when the status of the issue was last updated.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder statusUpdatedAt(Instant statusUpdatedAt);

    /**
     * <p>
     * The timestamp when the issue was created.
     * </p>
     * 
     * @param createdAt
     *        The timestamp when the issue was created.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder createdAt(Instant createdAt);

    /**
     * <p>
     * The timestamp when the issue was last updated.
     * </p>
     * 
     * @param updatedAt
     *        The timestamp when the issue was last updated.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder updatedAt(Instant updatedAt);

    /**
     * <p>
     * Information about the availability of evidence for the issue.
     * </p>
     * 
     * @param evidenceAvailability
     *        Information about the availability of evidence for the issue.
     * @see IssueEvidenceAvailability
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see IssueEvidenceAvailability
     */
    Builder evidenceAvailability(String evidenceAvailability);

    /**
     * <p>
     * Information about the availability of evidence for the issue.
     * </p>
     * 
     * @param evidenceAvailability
     *        Information about the availability of evidence for the issue.
     * @see IssueEvidenceAvailability
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see IssueEvidenceAvailability
     */
    Builder evidenceAvailability(IssueEvidenceAvailability evidenceAvailability);

    /**
     * <p>
     * Information about the delivery method for patches associated with the issue.
     * </p>
     * 
     * @param patchDelivery
     *        Information about the delivery method for patches associated with the issue.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder patchDelivery(IssuePatchDelivery patchDelivery);

    /**
     * Sets the value to the provided builder instance.
     */
    default Builder patchDelivery(Consumer<IssuePatchDelivery.Builder> patchDelivery) {
      // Builds a new IssuePatchDelivery from a fresh builder on each call. Any previously set
      // patchDelivery is replaced, not merged with.
      return patchDelivery(IssuePatchDelivery.builder().applyMutation(patchDelivery).build());
    }
  }

  /**
   * Concrete builder. Each member has three setters that must stay consistent: the fluent one, the
   * bean-style setX, and for enum members an enum overload. Serializers reach members through getX
   * and setX.
   */
  static final class BuilderImpl extends ContinuumResponse.BuilderImpl implements Builder {
    private String issueId;

    private String issueArn;

    private String name;

    private String synopsis;

    private String severity;

    private Integer confidence;

    private String severityReasoning;

    private String summary;

    /**
     * The shared auto-construct sentinel stands in for "never set". Reading the list then gives an
     * empty list rather than null, while hasFindingIds and getFindingIds can still tell the
     * sentinel apart from a list the caller or service supplied.
     */
    private List<String> findingIds = DefaultSdkAutoConstructList.getInstance();

    private String status;

    private String phase;

    private String statusReason;

    private String statusMessage;

    private Instant statusUpdatedAt;

    private Instant createdAt;

    private Instant updatedAt;

    private String evidenceAvailability;

    private IssuePatchDelivery patchDelivery;

    private BuilderImpl() {
    }

    /**
     * Goes through the fluent setters, so findingIds passes through the copier again rather than
     * sharing the model's list directly.
     */
    private BuilderImpl(GetCodeIssueResponse model) {
      super(model);
      issueId(model.issueId);
      issueArn(model.issueArn);
      name(model.name);
      synopsis(model.synopsis);
      severity(model.severity);
      confidence(model.confidence);
      severityReasoning(model.severityReasoning);
      summary(model.summary);
      // The model's list may be the sentinel. It is passed to the copier like any other
      // collection.
      findingIds(model.findingIds);
      status(model.status);
      phase(model.phase);
      statusReason(model.statusReason);
      statusMessage(model.statusMessage);
      statusUpdatedAt(model.statusUpdatedAt);
      createdAt(model.createdAt);
      updatedAt(model.updatedAt);
      evidenceAvailability(model.evidenceAvailability);
      patchDelivery(model.patchDelivery);
    }

    public final String getIssueId() {
      return issueId;
    }

    public final void setIssueId(String issueId) {
      this.issueId = issueId;
    }

    @Override
    public final Builder issueId(String issueId) {
      this.issueId = issueId;
      return this;
    }

    public final String getIssueArn() {
      return issueArn;
    }

    public final void setIssueArn(String issueArn) {
      this.issueArn = issueArn;
    }

    @Override
    public final Builder issueArn(String issueArn) {
      this.issueArn = issueArn;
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

    public final String getSynopsis() {
      return synopsis;
    }

    public final void setSynopsis(String synopsis) {
      this.synopsis = synopsis;
    }

    @Override
    public final Builder synopsis(String synopsis) {
      this.synopsis = synopsis;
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
    public final Builder severity(IssueSeverity severity) {
      // Stores the enum's string form, and null clears the member. All enum overloads below follow
      // this pattern, so both overloads always leave a String behind.
      this.severity(severity == null ? null : severity.toString());
      return this;
    }

    public final Integer getConfidence() {
      return confidence;
    }

    public final void setConfidence(Integer confidence) {
      this.confidence = confidence;
    }

    @Override
    public final Builder confidence(Integer confidence) {
      this.confidence = confidence;
      return this;
    }

    public final String getSeverityReasoning() {
      return severityReasoning;
    }

    public final void setSeverityReasoning(String severityReasoning) {
      this.severityReasoning = severityReasoning;
    }

    @Override
    public final Builder severityReasoning(String severityReasoning) {
      this.severityReasoning = severityReasoning;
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

    /**
     * Bean-style getter used by serializers. The sentinel is turned back into null so an unset
     * list is not written out as an empty array.
     */
    public final Collection<String> getFindingIds() {
      if (findingIds instanceof SdkAutoConstructList) {
        return null;
      }
      return findingIds;
    }

    public final void setFindingIds(Collection<String> findingIds) {
      // Routed through the copier like the fluent setter, so both setters leave the member in the
      // same state.
      this.findingIds = IssueFindingIdsCopier.copy(findingIds);
    }

    @Override
    public final Builder findingIds(Collection<String> findingIds) {
      // The copier decides the stored form, so the caller's collection is not kept as given.
      this.findingIds = IssueFindingIdsCopier.copy(findingIds);
      return this;
    }

    @Override
    @SafeVarargs
    public final Builder findingIds(String... findingIds) {
      // Arrays.asList throws NullPointerException for a null array, so findingIds((String[]) null)
      // fails instead of clearing the member. Pass a null Collection to clear it.
      findingIds(Arrays.asList(findingIds));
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
    public final Builder status(IssueStatus status) {
      this.status(status == null ? null : status.toString());
      return this;
    }

    public final String getPhase() {
      return phase;
    }

    public final void setPhase(String phase) {
      this.phase = phase;
    }

    @Override
    public final Builder phase(String phase) {
      this.phase = phase;
      return this;
    }

    @Override
    public final Builder phase(IssuePhase phase) {
      this.phase(phase == null ? null : phase.toString());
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

    @Override
    public final Builder statusReason(IssueStatusReason statusReason) {
      this.statusReason(statusReason == null ? null : statusReason.toString());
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

    public final String getEvidenceAvailability() {
      return evidenceAvailability;
    }

    public final void setEvidenceAvailability(String evidenceAvailability) {
      this.evidenceAvailability = evidenceAvailability;
    }

    @Override
    public final Builder evidenceAvailability(String evidenceAvailability) {
      this.evidenceAvailability = evidenceAvailability;
      return this;
    }

    @Override
    public final Builder evidenceAvailability(IssueEvidenceAvailability evidenceAvailability) {
      this.evidenceAvailability(evidenceAvailability == null ? null : evidenceAvailability.toString());
      return this;
    }

    /**
     * Hands serializers a builder view of the nested object. Each call returns a new builder, so
     * changes to it do not flow back unless it is set again.
     */
    public final IssuePatchDelivery.Builder getPatchDelivery() {
      return patchDelivery != null ? patchDelivery.toBuilder() : null;
    }

    /**
     * Takes the concrete nested builder, which is the type serializers fill in, and builds it
     * immediately. A null argument clears the member.
     */
    public final void setPatchDelivery(IssuePatchDelivery.BuilderImpl patchDelivery) {
      this.patchDelivery = patchDelivery != null ? patchDelivery.build() : null;
    }

    @Override
    public final Builder patchDelivery(IssuePatchDelivery patchDelivery) {
      this.patchDelivery = patchDelivery;
      return this;
    }

    @Override
    public GetCodeIssueResponse build() {
      // Each call creates a new response from the current builder state, so one builder can
      // produce several independent instances.
      return new GetCodeIssueResponse(this);
    }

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
