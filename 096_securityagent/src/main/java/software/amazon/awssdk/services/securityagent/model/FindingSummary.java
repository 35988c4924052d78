package software.amazon.awssdk.services.securityagent.model;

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

public final class FindingSummary implements SdkPojo, Serializable,
        ToCopyableBuilder<FindingSummary.Builder, FindingSummary> {
    private static final SdkField<String> FINDING_ID_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("findingId").getter(getter(FindingSummary::findingId)).setter(setter(Builder::findingId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("findingId").build())
            .build();

    private static final SdkField<String> AGENT_SPACE_ID_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("agentSpaceId").getter(getter(FindingSummary::agentSpaceId))
            .setter(setter(Builder::agentSpaceId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("agentSpaceId").build())
            .build();

    private static final SdkField<String> PENTEST_ID_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("pentestId").getter(getter(FindingSummary::pentestId)).setter(setter(Builder::pentestId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("pentestId").build())
            .build();

    private static final SdkField<String> PENTEST_JOB_ID_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("pentestJobId").getter(getter(FindingSummary::pentestJobId))
            .setter(setter(Builder::pentestJobId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("pentestJobId").build())
            .build();

    private static final SdkField<String> CODE_REVIEW_ID_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("codeReviewId").getter(getter(FindingSummary::codeReviewId))
            .setter(setter(Builder::codeReviewId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("codeReviewId").build())
            .build();

    private static final SdkField<String> CODE_REVIEW_JOB_ID_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("codeReviewJobId").getter(getter(FindingSummary::codeReviewJobId))
            .setter(setter(Builder::codeReviewJobId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("codeReviewJobId").build())
            .build();

    private static final SdkField<String> NAME_FIELD = SdkField.builder(MarshallingType.STRING).memberName("name")
            .getter(getter(FindingSummary::name)).setter(setter(Builder::name))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("name").build()).build();

    /**
     * The getter reads the raw string (statusAsString), not the enum, so marshalling sends back
     * exactly what was stored, even a value the enum has no constant for.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField.builder(MarshallingType.STRING).memberName("status")
            .getter(getter(FindingSummary::statusAsString)).setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

    private static final SdkField<String> RISK_TYPE_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("riskType").getter(getter(FindingSummary::riskType)).setter(setter(Builder::riskType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("riskType").build()).build();

    /**
     * Uses the raw string getter for the same reason as STATUS_FIELD: the stored text is preserved
     * as is.
     */
    private static final SdkField<String> RISK_LEVEL_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("riskLevel").getter(getter(FindingSummary::riskLevelAsString))
            .setter(setter(Builder::riskLevel))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("riskLevel").build())
            .build();

    /**
     * Uses the raw string getter so the stored confidence text is written unchanged.
     */
    private static final SdkField<String> CONFIDENCE_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("confidence").getter(getter(FindingSummary::confidenceAsString))
            .setter(setter(Builder::confidence))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("confidence").build())
            .build();

    /**
     * Uses the raw string getter so the stored validation status text is written unchanged.
     */
    private static final SdkField<String> VALIDATION_STATUS_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("validationStatus").getter(getter(FindingSummary::validationStatusAsString))
            .setter(setter(Builder::validationStatus))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("validationStatus").build())
            .build();

    /**
     * The ISO_8601 trait fixes how this Instant is written and read in the payload. Changing the
     * format changes the wire text of the timestamp.
     */
    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.builder(MarshallingType.INSTANT)
            .memberName("createdAt").getter(getter(FindingSummary::createdAt)).setter(setter(Builder::createdAt))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * Same ISO_8601 format as createdAt, so both timestamps are written the same way.
     */
    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField.builder(MarshallingType.INSTANT)
            .memberName("updatedAt").getter(getter(FindingSummary::updatedAt)).setter(setter(Builder::updatedAt))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * This list must name every SdkField constant exactly once. Any field added here also needs
     * matching entries in memberNameToFieldInitializer, getValueForField, equals, hashCode,
     * toString and both builder constructors, or it will be silently dropped on copy or
     * comparison.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(FINDING_ID_FIELD, AGENT_SPACE_ID_FIELD, PENTEST_ID_FIELD,
                    PENTEST_JOB_ID_FIELD, CODE_REVIEW_ID_FIELD, CODE_REVIEW_JOB_ID_FIELD, NAME_FIELD, STATUS_FIELD,
                    RISK_TYPE_FIELD, RISK_LEVEL_FIELD, CONFIDENCE_FIELD, VALIDATION_STATUS_FIELD, CREATED_AT_FIELD,
                    UPDATED_AT_FIELD));

    /**
     * This must stay below the SdkField constants. Static initializers run in source order, so
     * moving it above them would fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * The value is fixed at 1. Changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    private final String findingId;

    private final String agentSpaceId;

    private final String pentestId;

    private final String pentestJobId;

    private final String codeReviewId;

    private final String codeReviewJobId;

    private final String name;

    private final String status;

    private final String riskType;

    private final String riskLevel;

    private final String confidence;

    private final String validationStatus;

    private final Instant createdAt;

    private final Instant updatedAt;

    /**
     * Copies each builder value by reference. Every field is a String or Instant, both immutable,
     * so the built object cannot change after construction, and later edits to the builder do not
     * affect it.
     */
    private FindingSummary(BuilderImpl builder) {
        this.findingId = builder.findingId;
        this.agentSpaceId = builder.agentSpaceId;
        this.pentestId = builder.pentestId;
        this.pentestJobId = builder.pentestJobId;
        this.codeReviewId = builder.codeReviewId;
        this.codeReviewJobId = builder.codeReviewJobId;
        this.name = builder.name;
        this.status = builder.status;
        this.riskType = builder.riskType;
        this.riskLevel = builder.riskLevel;
        this.confidence = builder.confidence;
        this.validationStatus = builder.validationStatus;
        this.createdAt = builder.createdAt;
        this.updatedAt = builder.updatedAt;
    }

    /**
     * Returns the value of the FindingId property for this object.
     *
     * @return The value of the FindingId property for this object.
     */
    public final String findingId() {
        return findingId;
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
     * The pentest ID.
     *
     * @return The pentest ID.
     */
    public final String pentestId() {
        return pentestId;
    }

    /**
     * The pentest job ID.
     *
     * @return The pentest job ID.
     */
    public final String pentestJobId() {
        return pentestJobId;
    }

    /**
     * The code review ID.
     *
     * @return The code review ID.
     */
    public final String codeReviewId() {
        return codeReviewId;
    }

    /**
     * The code review job ID.
     *
     * @return The code review job ID.
     */
    public final String codeReviewJobId() {
        return codeReviewJobId;
    }

    /**
     * Returns the value of the Name property for this object.
     *
     * @return The value of the Name property for this object.
     */
    public final String name() {
        return name;
    }

    /**
     * Returns the enum constant equivalent of {@link #statusAsString}.
     *
     * @return The enum constant for {@link #statusAsString}.
     * @see #statusAsString
     * @see software.amazon.awssdk.services.securityagent.model.FindingStatus
     */
    public final FindingStatus status() {
        // Converts on every call rather than caching, so the stored raw string stays the single
        // source of truth. A null status is passed straight to fromValue.
        return FindingStatus.fromValue(status);
    }

    /**
     * The finding status, as the raw value returned by the service.
     *
     * @return The finding status.
     * @see software.amazon.awssdk.services.securityagent.model.FindingStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * Returns the value of the RiskType property for this object.
     *
     * @return The value of the RiskType property for this object.
     */
    public final String riskType() {
        return riskType;
    }

    /**
     * Returns the enum constant equivalent of {@link #riskLevelAsString}.
     *
     * @return The enum constant for {@link #riskLevelAsString}.
     * @see #riskLevelAsString
     * @see software.amazon.awssdk.services.securityagent.model.RiskLevel
     */
    public final RiskLevel riskLevel() {
        // Converts the raw riskLevel string on each call. The raw form is what equals, hashCode
        // and marshalling use.
        return RiskLevel.fromValue(riskLevel);
    }

    /**
     * The risk level, as the raw value returned by the service.
     *
     * @return The risk level.
     * @see software.amazon.awssdk.services.securityagent.model.RiskLevel
     */
    public final String riskLevelAsString() {
        return riskLevel;
    }

    /**
     * Returns the enum constant equivalent of {@link #confidenceAsString}.
     *
     * @return The enum constant for {@link #confidenceAsString}.
     * @see #confidenceAsString
     * @see software.amazon.awssdk.services.securityagent.model.ConfidenceLevel
     */
    public final ConfidenceLevel confidence() {
        // Converts the raw confidence string on each call. Comparison and marshalling use the raw
        // string.
        return ConfidenceLevel.fromValue(confidence);
    }

    /**
     * The confidence level, as the raw value returned by the service.
     *
     * @return The confidence level.
     * @see software.amazon.awssdk.services.securityagent.model.ConfidenceLevel
     */
    public final String confidenceAsString() {
        return confidence;
    }

    /**
     * Returns the enum constant equivalent of {@link #validationStatusAsString}.
     *
     * @return The enum constant for {@link #validationStatusAsString}.
     * @see #validationStatusAsString
     * @see software.amazon.awssdk.services.securityagent.model.ValidationStatus
     */
    public final ValidationStatus validationStatus() {
        // Converts the raw validationStatus string on each call. Comparison and marshalling use
        // the raw string.
        return ValidationStatus.fromValue(validationStatus);
    }

    /**
     * The validation status, as the raw value returned by the service.
     *
     * @return The validation status.
     * @see software.amazon.awssdk.services.securityagent.model.ValidationStatus
     */
    public final String validationStatusAsString() {
        return validationStatus;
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

    @Override
    public Builder toBuilder() {
        // Returns a new builder preloaded with this object's values. Changes made to it never
        // affect this instance.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes BuilderImpl because it has the bean-style get/set pairs that the Builder interface
     * lacks.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Combines all fourteen fields with the usual 31 multiplier, in the same order as equals.
        // Enum-backed fields are hashed by their raw strings, so objects that are equal under
        // equals always get equal hashes. Overflow just wraps, which is harmless for a hash.
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(findingId());
        hashCode = 31 * hashCode + Objects.hashCode(agentSpaceId());
        hashCode = 31 * hashCode + Objects.hashCode(pentestId());
        hashCode = 31 * hashCode + Objects.hashCode(pentestJobId());
        hashCode = 31 * hashCode + Objects.hashCode(codeReviewId());
        hashCode = 31 * hashCode + Objects.hashCode(codeReviewJobId());
        hashCode = 31 * hashCode + Objects.hashCode(name());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(riskType());
        hashCode = 31 * hashCode + Objects.hashCode(riskLevelAsString());
        hashCode = 31 * hashCode + Objects.hashCode(confidenceAsString());
        hashCode = 31 * hashCode + Objects.hashCode(validationStatusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(createdAt());
        hashCode = 31 * hashCode + Objects.hashCode(updatedAt());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is defined by field values, not identity. Two separately built summaries with
        // the same data are equal.
        return equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The instanceof check also rejects null, so the explicit null check above only returns
        // early. Because the class is final, no subclass can break symmetry.
        if (!(obj instanceof FindingSummary)) {
            return false;
        }
        FindingSummary other = (FindingSummary) obj;
        // Compares the raw strings of the enum-backed fields. Two objects holding the same
        // unrecognised status text are therefore still equal. Objects.equals treats two nulls as
        // equal.
        return Objects.equals(findingId(), other.findingId()) && Objects.equals(agentSpaceId(), other.agentSpaceId())
                && Objects.equals(pentestId(), other.pentestId()) && Objects.equals(pentestJobId(), other.pentestJobId())
                && Objects.equals(codeReviewId(), other.codeReviewId())
                && Objects.equals(codeReviewJobId(), other.codeReviewJobId()) && Objects.equals(name(), other.name())
                && Objects.equals(statusAsString(), other.statusAsString())
                && Objects.equals(riskType(), other.riskType())
                && Objects.equals(riskLevelAsString(), other.riskLevelAsString())
                && Objects.equals(confidenceAsString(), other.confidenceAsString())
                && Objects.equals(validationStatusAsString(), other.validationStatusAsString())
                && Objects.equals(createdAt(), other.createdAt()) && Objects.equals(updatedAt(), other.updatedAt());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Lists every field, including raw enum strings and null values, in the same order as
        // SDK_FIELDS.
        return ToString.builder("FindingSummary").add("FindingId", findingId()).add("AgentSpaceId", agentSpaceId())
                .add("PentestId", pentestId()).add("PentestJobId", pentestJobId()).add("CodeReviewId", codeReviewId())
                .add("CodeReviewJobId", codeReviewJobId()).add("Name", name()).add("Status", statusAsString())
                .add("RiskType", riskType()).add("RiskLevel", riskLevelAsString())
                .add("Confidence", confidenceAsString()).add("ValidationStatus", validationStatusAsString())
                .add("CreatedAt", createdAt()).add("UpdatedAt", updatedAt()).build();
    }

    /**
     * Looks up a field by its wire member name, for example "riskLevel", not by the Java getter
     * name. Returns empty for an unknown name or a null value. Enum-backed fields return their raw
     * String, so asking for them as the enum class makes clazz.cast throw ClassCastException. A
     * mismatched clazz such as Instant for "name" throws the same way when the value is non-null.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "findingId":
            return Optional.ofNullable(clazz.cast(findingId()));
        case "agentSpaceId":
            return Optional.ofNullable(clazz.cast(agentSpaceId()));
        case "pentestId":
            return Optional.ofNullable(clazz.cast(pentestId()));
        case "pentestJobId":
            return Optional.ofNullable(clazz.cast(pentestJobId()));
        case "codeReviewId":
            return Optional.ofNullable(clazz.cast(codeReviewId()));
        case "codeReviewJobId":
            return Optional.ofNullable(clazz.cast(codeReviewJobId()));
        case "name":
            return Optional.ofNullable(clazz.cast(name()));
        case "status":
            return Optional.ofNullable(clazz.cast(statusAsString()));
        case "riskType":
            return Optional.ofNullable(clazz.cast(riskType()));
        case "riskLevel":
            return Optional.ofNullable(clazz.cast(riskLevelAsString()));
        case "confidence":
            return Optional.ofNullable(clazz.cast(confidenceAsString()));
        case "validationStatus":
            return Optional.ofNullable(clazz.cast(validationStatusAsString()));
        case "createdAt":
            return Optional.ofNullable(clazz.cast(createdAt()));
        case "updatedAt":
            return Optional.ofNullable(clazz.cast(updatedAt()));
        // An unknown or misspelled field name gives empty instead of an error, so a caller cannot
        // tell it apart from a field that is unset.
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
     * Keys must match each field's memberName exactly, since lookups by name go through this map.
     * The result is unmodifiable because the same instance is shared by every object and builder.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("findingId", FINDING_ID_FIELD);
        map.put("agentSpaceId", AGENT_SPACE_ID_FIELD);
        map.put("pentestId", PENTEST_ID_FIELD);
        map.put("pentestJobId", PENTEST_JOB_ID_FIELD);
        map.put("codeReviewId", CODE_REVIEW_ID_FIELD);
        map.put("codeReviewJobId", CODE_REVIEW_JOB_ID_FIELD);
        map.put("name", NAME_FIELD);
        map.put("status", STATUS_FIELD);
        map.put("riskType", RISK_TYPE_FIELD);
        map.put("riskLevel", RISK_LEVEL_FIELD);
        map.put("confidence", CONFIDENCE_FIELD);
        map.put("validationStatus", VALIDATION_STATUS_FIELD);
        map.put("createdAt", CREATED_AT_FIELD);
        map.put("updatedAt", UPDATED_AT_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the Object-based SdkField API. Passing anything other than a
     * FindingSummary fails with ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<FindingSummary, T> g) {
        return obj -> g.apply((FindingSummary) obj);
    }

    /**
     * Adapts a typed builder setter to the Object-based SdkField API. The target must be a
     * Builder, or the cast throws.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * One builder instance must not be shared across threads without outside locking, since its
     * setters write plain fields.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, FindingSummary> {
        /**
         * Sets the value of the FindingId property for this object.
         *
         * @param findingId
         *        The new value for the FindingId property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder findingId(String findingId);

        /**
         * Sets the value of the AgentSpaceId property for this object.
         *
         * @param agentSpaceId
         *        The new value for the AgentSpaceId property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder agentSpaceId(String agentSpaceId);

        /**
         * The pentest ID.
         *
         * @param pentestId
         *        The pentest ID.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder pentestId(String pentestId);

        /**
         * The pentest job ID.
         *
         * @param pentestJobId
         *        The pentest job ID.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder pentestJobId(String pentestJobId);

        /**
         * The code review ID.
         *
         * @param codeReviewId
         *        The code review ID.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder codeReviewId(String codeReviewId);

        /**
         * The code review job ID.
         *
         * @param codeReviewJobId
         *        The code review job ID.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder codeReviewJobId(String codeReviewJobId);

        /**
         * Sets the value of the Name property for this object.
         *
         * @param name
         *        The new value for the Name property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder name(String name);

        /**
         * The finding status.
         *
         * @param status
         *        The finding status.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see FindingStatus
         */
        Builder status(String status);

        /**
         * The finding status.
         *
         * @param status
         *        The finding status.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see FindingStatus
         */
        Builder status(FindingStatus status);

        /**
         * Sets the value of the RiskType property for this object.
         *
         * @param riskType
         *        The new value for the RiskType property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder riskType(String riskType);

        /**
         * The risk level.
         *
         * @param riskLevel
         *        The risk level.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see RiskLevel
         */
        Builder riskLevel(String riskLevel);

        /**
         * The risk level.
         *
         * @param riskLevel
         *        The risk level.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see RiskLevel
         */
        Builder riskLevel(RiskLevel riskLevel);

        /**
         * The confidence level.
         *
         * @param confidence
         *        The confidence level.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ConfidenceLevel
         */
        Builder confidence(String confidence);

        /**
         * The confidence level.
         *
         * @param confidence
         *        The confidence level.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ConfidenceLevel
         */
        Builder confidence(ConfidenceLevel confidence);

        /**
         * The validation status.
         *
         * @param validationStatus
         *        The validation status.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ValidationStatus
         */
        Builder validationStatus(String validationStatus);

        /**
         * The validation status.
         *
         * @param validationStatus
         *        The validation status.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ValidationStatus
         */
        Builder validationStatus(ValidationStatus validationStatus);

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
    }

    /**
     * Stores the enum-backed fields as raw strings, matching the model. The enum setter overloads
     * therefore feed into the same storage as the String ones.
     */
    static final class BuilderImpl implements Builder {
        private String findingId;

        private String agentSpaceId;

        private String pentestId;

        private String pentestJobId;

        private String codeReviewId;

        private String codeReviewJobId;

        private String name;

        private String status;

        private String riskType;

        private String riskLevel;

        private String confidence;

        private String validationStatus;

        private Instant createdAt;

        private Instant updatedAt;

        private BuilderImpl() {
        }

        /**
         * Copies through the fluent setters. The model fields are Strings, so the String overloads
         * are chosen and the raw text, including any unrecognised value, is kept unchanged.
         */
        private BuilderImpl(FindingSummary model) {
            findingId(model.findingId);
            agentSpaceId(model.agentSpaceId);
            pentestId(model.pentestId);
            pentestJobId(model.pentestJobId);
            codeReviewId(model.codeReviewId);
            codeReviewJobId(model.codeReviewJobId);
            name(model.name);
            status(model.status);
            riskType(model.riskType);
            riskLevel(model.riskLevel);
            confidence(model.confidence);
            validationStatus(model.validationStatus);
            createdAt(model.createdAt);
            updatedAt(model.updatedAt);
        }

        public final String getFindingId() {
            return findingId;
        }

        /**
         * The bean-style setters duplicate the fluent one. Both write the same field, so whichever
         * runs last wins.
         */
        public final void setFindingId(String findingId) {
            this.findingId = findingId;
        }

        @Override
        public final Builder findingId(String findingId) {
            this.findingId = findingId;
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

        public final String getPentestId() {
            return pentestId;
        }

        public final void setPentestId(String pentestId) {
            this.pentestId = pentestId;
        }

        @Override
        public final Builder pentestId(String pentestId) {
            this.pentestId = pentestId;
            return this;
        }

        public final String getPentestJobId() {
            return pentestJobId;
        }

        public final void setPentestJobId(String pentestJobId) {
            this.pentestJobId = pentestJobId;
        }

        @Override
        public final Builder pentestJobId(String pentestJobId) {
            this.pentestJobId = pentestJobId;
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

        public final String getStatus() {
            return status;
        }

        /**
         * Takes only the raw string. There is no enum overload in the bean-style form.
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
            // Stores the enum's toString() form. Passing null clears the field rather than
            // throwing.
            this.status(status == null ? null : status.toString());
            return this;
        }

        public final String getRiskType() {
            return riskType;
        }

        public final void setRiskType(String riskType) {
            this.riskType = riskType;
        }

        @Override
        public final Builder riskType(String riskType) {
            this.riskType = riskType;
            return this;
        }

        public final String getRiskLevel() {
            return riskLevel;
        }

        public final void setRiskLevel(String riskLevel) {
            this.riskLevel = riskLevel;
        }

        @Override
        public final Builder riskLevel(String riskLevel) {
            this.riskLevel = riskLevel;
            return this;
        }

        @Override
        public final Builder riskLevel(RiskLevel riskLevel) {
            // Stores the enum's toString() form. A null argument clears riskLevel.
            this.riskLevel(riskLevel == null ? null : riskLevel.toString());
            return this;
        }

        public final String getConfidence() {
            return confidence;
        }

        public final void setConfidence(String confidence) {
            this.confidence = confidence;
        }

        @Override
        public final Builder confidence(String confidence) {
            this.confidence = confidence;
            return this;
        }

        @Override
        public final Builder confidence(ConfidenceLevel confidence) {
            // Stores the enum's toString() form. A null argument clears confidence.
            this.confidence(confidence == null ? null : confidence.toString());
            return this;
        }

        public final String getValidationStatus() {
            return validationStatus;
        }

        public final void setValidationStatus(String validationStatus) {
            this.validationStatus = validationStatus;
        }

        @Override
        public final Builder validationStatus(String validationStatus) {
            this.validationStatus = validationStatus;
            return this;
        }

        @Override
        public final Builder validationStatus(ValidationStatus validationStatus) {
            // Stores the enum's toString() form. A null argument clears validationStatus.
            this.validationStatus(validationStatus == null ? null : validationStatus.toString());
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
        public FindingSummary build() {
            // Nothing is checked here: any field may be null, and a builder left empty yields a
            // summary whose values are all null. The builder stays usable after this call, and
            // building it again gives a separate, equal object.
            return new FindingSummary(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // Shares the model's field list, so the builder and the model marshal the same fields
            // in the same order.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
