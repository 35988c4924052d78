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
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * <p>
 * A summary of an issue, containing key attributes such as the current status,
 * phase, severity, and timestamps.
 * </p>
 */
public final class IssueSummary implements SdkPojo, Serializable, ToCopyableBuilder<IssueSummary.Builder, IssueSummary> {
    private static final SdkField<String> ISSUE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("issueId").getter(getter(IssueSummary::issueId)).setter(setter(Builder::issueId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("issueId").build()).build();

    private static final SdkField<String> ISSUE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("issueArn").getter(getter(IssueSummary::issueArn)).setter(setter(Builder::issueArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("issueArn").build()).build();

    private static final SdkField<String> NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("name")
            .getter(getter(IssueSummary::name)).setter(setter(Builder::name))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("name").build()).build();

    /**
     * The getter is severityAsString, not severity, so the raw wire string is marshalled as is,
     * and a value this SDK has no constant for is kept instead of collapsing to
     * UNKNOWN_TO_SDK_VERSION.
     */
    private static final SdkField<String> SEVERITY_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("severity").getter(getter(IssueSummary::severityAsString)).setter(setter(Builder::severity))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("severity").build()).build();

    /**
     * Boxed Integer so an absent confidence stays null and is distinct from a score of 0.
     */
    private static final SdkField<Integer> CONFIDENCE_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("confidence").getter(getter(IssueSummary::confidence)).setter(setter(Builder::confidence))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("confidence").build()).build();

    /**
     * As with severity, the raw string accessor is used so unknown service values survive
     * marshalling.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("status").getter(getter(IssueSummary::statusAsString)).setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

    private static final SdkField<String> PHASE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("phase").getter(getter(IssueSummary::phaseAsString)).setter(setter(Builder::phase))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("phase").build()).build();

    private static final SdkField<String> STATUS_REASON_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("statusReason").getter(getter(IssueSummary::statusReasonAsString)).setter(setter(Builder::statusReason))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("statusReason").build()).build();

    private static final SdkField<String> STATUS_MESSAGE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("statusMessage").getter(getter(IssueSummary::statusMessage)).setter(setter(Builder::statusMessage))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("statusMessage").build()).build();

    /**
     * Instants use the ISO 8601 timestamp format in the payload rather than the protocol default,
     * so a value round-trips as text such as 2020-01-02T03:04:05Z.
     */
    private static final SdkField<Instant> STATUS_UPDATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("statusUpdatedAt").getter(getter(IssueSummary::statusUpdatedAt)).setter(setter(Builder::statusUpdatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("statusUpdatedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("createdAt").getter(getter(IssueSummary::createdAt)).setter(setter(Builder::createdAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("updatedAt").getter(getter(IssueSummary::updatedAt)).setter(setter(Builder::updatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * Order matters: this list is the order in which the fields are marshalled and walked by
     * generic SDK code, and it must hold exactly the twelve fields below, matching the switch in
     * getValueForField and the name map.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(ISSUE_ID_FIELD,
            ISSUE_ARN_FIELD, NAME_FIELD, SEVERITY_FIELD, CONFIDENCE_FIELD, STATUS_FIELD, PHASE_FIELD, STATUS_REASON_FIELD,
            STATUS_MESSAGE_FIELD, STATUS_UPDATED_AT_FIELD, CREATED_AT_FIELD, UPDATED_AT_FIELD));

    /**
     * This line must stay after every field constant above, because static initializers run top to
     * bottom and memberNameToFieldInitializer reads those constants; moved earlier, it would store
     * nulls in the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String issueId;

    private final String issueArn;

    private final String name;

    private final String severity;

    private final Integer confidence;

    private final String status;

    private final String phase;

    private final String statusReason;

    private final String statusMessage;

    private final Instant statusUpdatedAt;

    private final Instant createdAt;

    private final Instant updatedAt;

    /**
     * Copies field references only; the builder can be changed or reused after build() without
     * touching this instance.
     */
    private IssueSummary(BuilderImpl builder) {
        this.issueId = builder.issueId;
        this.issueArn = builder.issueArn;
        this.name = builder.name;
        this.severity = builder.severity;
        this.confidence = builder.confidence;
        this.status = builder.status;
        this.phase = builder.phase;
        this.statusReason = builder.statusReason;
        this.statusMessage = builder.statusMessage;
        this.statusUpdatedAt = builder.statusUpdatedAt;
        this.createdAt = builder.createdAt;
        this.updatedAt = builder.updatedAt;
    }

    /**
     * <p>
     * The unique identifier for the issue.
     * </p>
     * 
     * @return The unique identifier for the issue.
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
     * The severity of the issue.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #severity} will
     * return {@link IssueSeverity#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #severityAsString}.
     * </p>
     * 
     * @return The severity of the issue.
     * @see IssueSeverity
     */
    public final IssueSeverity severity() {
        // Converts the stored raw string on every call; the raw value is what is kept, compared
        // and hashed.
        return IssueSeverity.fromValue(severity);
    }

    /**
     * <p>
     * The severity of the issue.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #severity} will
     * return {@link IssueSeverity#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #severityAsString}.
     * </p>
     * 
     * @return The severity of the issue.
     * @see IssueSeverity
     */
    public final String severityAsString() {
        return severity;
    }

    /**
     * <p>
     * The confidence score for the issue.
     * </p>
     * 
     * @return The confidence score for the issue.
     */
    public final Integer confidence() {
        return confidence;
    }

    /**
     * <p>
     * The current status of the issue.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link IssueStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return The current status of the issue.
     * @see IssueStatus
     */
    public final IssueStatus status() {
        return IssueStatus.fromValue(status);
    }

    /**
     * <p>
     * The current status of the issue.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link IssueStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return The current status of the issue.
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
     * The reason for the current status.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #statusReason} will
     * return {@link IssueStatusReason#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusReasonAsString}.
     * </p>
     * 
     * @return The reason for the current status.
     * @see IssueStatusReason
     */
    public final IssueStatusReason statusReason() {
        return IssueStatusReason.fromValue(statusReason);
    }

    /**
     * <p>
     * The reason for the current status.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #statusReason} will
     * return {@link IssueStatusReason#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusReasonAsString}.
     * </p>
     * 
     * @return The reason for the current status.
     * @see IssueStatusReason
     */
    public final String statusReasonAsString() {
        return statusReason;
    }

    /**
     * <p>
     * A human readable status message.
     * </p>
     * 
     * @return A human readable status message.
     */
    public final String statusMessage() {
        return statusMessage;
    }

    /**
     * <p>
     * The timestamp when the issue status was last updated.
     * </p>
     * 
     * @return The timestamp when the issue status was last updated.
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
     * The new builder starts as a copy of this object; changing it doesn't affect this instance.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder type so frameworks can create and fill a builder through its
     * bean-style setters.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Hashes the raw strings, not the enum views, so two summaries with different unknown values
     * don't collide just because both map to UNKNOWN_TO_SDK_VERSION. The field order here must
     * match equalsBySdkFields to keep equals and hashCode consistent.
     */
    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold; null members add Objects.hashCode(null) = 0, so an all-null
        // summary hashes to 31^12 with int overflow, which is fine for hashing.
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(issueId());
        hashCode = 31 * hashCode + Objects.hashCode(issueArn());
        hashCode = 31 * hashCode + Objects.hashCode(name());
        hashCode = 31 * hashCode + Objects.hashCode(severityAsString());
        hashCode = 31 * hashCode + Objects.hashCode(confidence());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(phaseAsString());
        hashCode = 31 * hashCode + Objects.hashCode(statusReasonAsString());
        hashCode = 31 * hashCode + Objects.hashCode(statusMessage());
        hashCode = 31 * hashCode + Objects.hashCode(statusUpdatedAt());
        hashCode = 31 * hashCode + Objects.hashCode(createdAt());
        hashCode = 31 * hashCode + Objects.hashCode(updatedAt());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        return equalsBySdkFields(obj);
    }

    /**
     * Compares every field, raw enum strings included, so two summaries are equal only when each
     * member is equal or both are null.
     */
    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // instanceof also rejects null, but the explicit null check returns early without the type
        // test; because the class is final, no subclass can break symmetry.
        if (!(obj instanceof IssueSummary)) {
            return false;
        }
        IssueSummary other = (IssueSummary) obj;
        return Objects.equals(issueId(), other.issueId()) && Objects.equals(issueArn(), other.issueArn())
                && Objects.equals(name(), other.name()) && Objects.equals(severityAsString(), other.severityAsString())
                && Objects.equals(confidence(), other.confidence()) && Objects.equals(statusAsString(), other.statusAsString())
                && Objects.equals(phaseAsString(), other.phaseAsString())
                && Objects.equals(statusReasonAsString(), other.statusReasonAsString())
                && Objects.equals(statusMessage(), other.statusMessage())
                && Objects.equals(statusUpdatedAt(), other.statusUpdatedAt())
                && Objects.equals(createdAt(), other.createdAt()) && Objects.equals(updatedAt(), other.updatedAt());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("IssueSummary").add("IssueId", issueId()).add("IssueArn", issueArn()).add("Name", name())
                .add("Severity", severityAsString()).add("Confidence", confidence()).add("Status", statusAsString())
                .add("Phase", phaseAsString()).add("StatusReason", statusReasonAsString())
                .add("StatusMessage", statusMessage()).add("StatusUpdatedAt", statusUpdatedAt())
                .add("CreatedAt", createdAt()).add("UpdatedAt", updatedAt()).build();
    }

    /**
     * Looks up a value by wire member name, the same names as SDK_NAME_TO_FIELD. An unknown name
     * gives an empty Optional rather than an error, and so does a known field whose value is null.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "issueId":
            // clazz.cast throws ClassCastException when the caller asks for the wrong type, for
            // example Integer for "issueId". Enum-backed fields are returned as their raw String.
            return Optional.ofNullable(clazz.cast(issueId()));
        case "issueArn":
            return Optional.ofNullable(clazz.cast(issueArn()));
        case "name":
            return Optional.ofNullable(clazz.cast(name()));
        case "severity":
            return Optional.ofNullable(clazz.cast(severityAsString()));
        case "confidence":
            return Optional.ofNullable(clazz.cast(confidence()));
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
     * Keys must match each SdkField memberName exactly, because generic code looks fields up by
     * that name. The map is wrapped as unmodifiable because the same instance is shared by every
     * model and builder.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("issueId", ISSUE_ID_FIELD);
        map.put("issueArn", ISSUE_ARN_FIELD);
        map.put("name", NAME_FIELD);
        map.put("severity", SEVERITY_FIELD);
        map.put("confidence", CONFIDENCE_FIELD);
        map.put("status", STATUS_FIELD);
        map.put("phase", PHASE_FIELD);
        map.put("statusReason", STATUS_REASON_FIELD);
        map.put("statusMessage", STATUS_MESSAGE_FIELD);
        map.put("statusUpdatedAt", STATUS_UPDATED_AT_FIELD);
        map.put("createdAt", CREATED_AT_FIELD);
        map.put("updatedAt", UPDATED_AT_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the untyped Function form SdkField expects. Passing an object
     * that is not an IssueSummary throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<IssueSummary, T> g) {
        return obj -> g.apply((IssueSummary) obj);
    }

    /**
     * Setters run against the builder, not the model, because the model is immutable;
     * unmarshalling fills a Builder and then calls build().
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Builders are mutable and not thread safe, so share only the built IssueSummary across
     * threads.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, IssueSummary> {
        /**
         * <p>
         * The unique identifier for the issue.
         * </p>
         * 
         * @param issueId
         *        The unique identifier for the issue.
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
         * The severity of the issue.
         * </p>
         * 
         * @param severity
         *        The severity of the issue.
         * @see IssueSeverity
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see IssueSeverity
         */
        Builder severity(String severity);

        /**
         * <p>
         * The severity of the issue.
         * </p>
         * 
         * @param severity
         *        The severity of the issue.
         * @see IssueSeverity
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see IssueSeverity
         */
        Builder severity(IssueSeverity severity);

        /**
         * <p>
         * The confidence score for the issue.
         * </p>
         * 
         * @param confidence
         *        The confidence score for the issue.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder confidence(Integer confidence);

        /**
         * <p>
         * The current status of the issue.
         * </p>
         * 
         * @param status
         *        The current status of the issue.
         * @see IssueStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see IssueStatus
         */
        Builder status(String status);

        /**
         * <p>
         * The current status of the issue.
         * </p>
         * 
         * @param status
         *        The current status of the issue.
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
         * The reason for the current status.
         * </p>
         * 
         * @param statusReason
         *        The reason for the current status.
         * @see IssueStatusReason
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see IssueStatusReason
         */
        Builder statusReason(String statusReason);

        /**
         * <p>
         * The reason for the current status.
         * </p>
         * 
         * @param statusReason
         *        The reason for the current status.
         * @see IssueStatusReason
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see IssueStatusReason
         */
        Builder statusReason(IssueStatusReason statusReason);

        /**
         * <p>
         * A human readable status message.
         * </p>
         * 
         * @param statusMessage
         *        A human readable status message.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder statusMessage(String statusMessage);

        /**
         * <p>
         * The timestamp when the issue status was last updated.
         * </p>
         * 
         * @param statusUpdatedAt
         *        The timestamp when the issue status was last updated.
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
    }

    static final class BuilderImpl implements Builder {
        private String issueId;

        private String issueArn;

        private String name;

        private String severity;

        private Integer confidence;

        private String status;

        private String phase;

        private String statusReason;

        private String statusMessage;

        private Instant statusUpdatedAt;

        private Instant createdAt;

        private Instant updatedAt;

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters with the raw fields, so unknown enum strings are copied
         * as they are, and toBuilder().build() yields an equal object.
         */
        private BuilderImpl(IssueSummary model) {
            issueId(model.issueId);
            issueArn(model.issueArn);
            name(model.name);
            severity(model.severity);
            confidence(model.confidence);
            status(model.status);
            phase(model.phase);
            statusReason(model.statusReason);
            statusMessage(model.statusMessage);
            statusUpdatedAt(model.statusUpdatedAt);
            createdAt(model.createdAt);
            updatedAt(model.updatedAt);
        }

        /**
         * Bean-style get and set pairs sit next to the fluent setters so bean-based serializers,
         * reached through serializableBuilderClass, can fill the builder; both forms write the
         * same field.
         */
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

        /**
         * Stores the enum's string form; a null enum clears the field rather than throwing.
         * Passing UNKNOWN_TO_SDK_VERSION stores its own string, not the original raw value.
         */
        @Override
        public final Builder severity(IssueSeverity severity) {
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

        /**
         * Same conversion as severity: null clears the field, and anything else is stored as its
         * string form.
         */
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

        /**
         * Same conversion as severity: null clears the field, and anything else is stored as its
         * string form.
         */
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

        /**
         * Same conversion as severity: null clears the field, and anything else is stored as its
         * string form.
         */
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

        /**
         * No field is required or checked here; any subset, even none, builds, and missing members
         * read back as null.
         */
        @Override
        public IssueSummary build() {
            return new IssueSummary(this);
        }

        /**
         * Returns the same shared lists as the model, so the field setters are applied to this
         * builder when unmarshalling.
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
