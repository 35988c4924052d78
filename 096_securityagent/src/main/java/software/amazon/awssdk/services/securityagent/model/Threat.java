/*
 * Holds one threat record as an immutable value and maps each of its members to a named location
 * in a request or response payload. A caller fills a mutable builder, and build() passes the
 * builder to a private constructor that copies every member into a final field. The static
 * SdkField descriptors pair each member name with its payload name, a getter that reads the built
 * object and a setter that writes the builder, so generic code can read and write any member by
 * walking sdkFields(). Enum-like members are stored as raw strings with typed views beside them.
 * List members begin as an auto-construct sentinel, so an unset list can be told apart from one
 * set to empty.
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
 * Equality, hashing and string form all use the raw stored strings, not the enum views, so values
 * outside the known enum constants still compare and print exactly as received.
 */
public final class Threat implements SdkPojo, Serializable, ToCopyableBuilder<Threat.Builder, Threat> {
    /**
     * Every descriptor follows this pattern: the member name is the key used in SDK_NAME_TO_FIELD
     * and getValueForField, and the LocationTrait puts the value in the payload under the same
     * name. The getter and setter wrappers defined near the end of the class adapt the typed
     * method references to Object-based functions.
     */
    private static final SdkField<String> THREAT_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("threatId")
            .getter(getter(Threat::threatId))
            .setter(setter(Builder::threatId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("threatId").build())
            .build();

    private static final SdkField<String> THREAT_JOB_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("threatJobId")
            .getter(getter(Threat::threatJobId))
            .setter(setter(Builder::threatJobId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("threatJobId").build())
            .build();

    private static final SdkField<String> TITLE_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("title")
            .getter(getter(Threat::title))
            .setter(setter(Builder::title))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("title").build())
            .build();

    private static final SdkField<String> STATEMENT_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("statement")
            .getter(getter(Threat::statement))
            .setter(setter(Builder::statement))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("statement").build())
            .build();

    /**
     * The getter is severityAsString and the setter resolves to the String overload of
     * Builder.severity, because the descriptor's type is String. A payload value therefore goes in
     * and out unchanged, even if it matches no ThreatSeverity constant.
     */
    private static final SdkField<String> SEVERITY_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("severity")
            .getter(getter(Threat::severityAsString))
            .setter(setter(Builder::severity))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("severity").build())
            .build();

    /**
     * Same raw-string pairing as severity: statusAsString on the way out, the String overload of
     * Builder.status on the way in.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("status")
            .getter(getter(Threat::statusAsString))
            .setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build())
            .build();

    private static final SdkField<String> COMMENTS_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("comments")
            .getter(getter(Threat::comments))
            .setter(setter(Builder::comments))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("comments").build())
            .build();

    private static final SdkField<String> THREAT_SOURCE_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("threatSource")
            .getter(getter(Threat::threatSource))
            .setter(setter(Builder::threatSource))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("threatSource").build())
            .build();

    private static final SdkField<String> PREREQUISITES_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("prerequisites")
            .getter(getter(Threat::prerequisites))
            .setter(setter(Builder::prerequisites))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("prerequisites").build())
            .build();

    private static final SdkField<String> THREAT_ACTION_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("threatAction")
            .getter(getter(Threat::threatAction))
            .setter(setter(Builder::threatAction))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("threatAction").build())
            .build();

    private static final SdkField<String> THREAT_IMPACT_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("threatImpact")
            .getter(getter(Threat::threatImpact))
            .setter(setter(Builder::threatImpact))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("threatImpact").build())
            .build();

    /**
     * A list descriptor carries two traits: the outer location for the whole list, and a ListTrait
     * whose member field describes one element, a plain string with location name "member". The
     * memberLocationName is set to null here.
     */
    private static final SdkField<List<String>> IMPACTED_GOAL_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("impactedGoal")
            .getter(getter(Threat::impactedGoal))
            .setter(setter(Builder::impactedGoal))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("impactedGoal").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * Same list layout as impactedGoal: a string list whose elements are described by a nested
     * STRING field named "member".
     */
    private static final SdkField<List<String>> IMPACTED_ASSETS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("impactedAssets")
            .getter(getter(Threat::impactedAssets))
            .setter(setter(Builder::impactedAssets))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("impactedAssets").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * A nested object member. The constructor reference supplies a fresh ThreatAnchorShape
     * builder, so a reader has something to fill before it builds the nested value.
     */
    private static final SdkField<ThreatAnchorShape> ANCHOR_FIELD = SdkField
            .<ThreatAnchorShape> builder(MarshallingType.SDK_POJO)
            .memberName("anchor")
            .getter(getter(Threat::anchor))
            .setter(setter(Builder::anchor))
            .constructor(ThreatAnchorShape::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("anchor").build()).build();

    /**
     * A list of nested objects. The element descriptor has its own constructor reference, so each
     * list element gets its own new ThreatEvidenceShape builder when it is read.
     */
    private static final SdkField<List<ThreatEvidenceShape>> EVIDENCE_FIELD = SdkField
            .<List<ThreatEvidenceShape>> builder(MarshallingType.LIST)
            .memberName("evidence")
            .getter(getter(Threat::evidence))
            .setter(setter(Builder::evidence))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("evidence").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<ThreatEvidenceShape> builder(MarshallingType.SDK_POJO)
                                            .constructor(ThreatEvidenceShape::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * The stride list crosses the payload as raw strings. The getter is strideAsStrings and the
     * setter is strideWithStrings, so category names that StrideCategory does not know are kept
     * rather than converted.
     */
    private static final SdkField<List<String>> STRIDE_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("stride")
            .getter(getter(Threat::strideAsStrings))
            .setter(setter(Builder::strideWithStrings))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("stride").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<String> RECOMMENDATION_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("recommendation")
            .getter(getter(Threat::recommendation))
            .setter(setter(Builder::recommendation))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("recommendation").build())
            .build();

    /**
     * createdBy and updatedBy follow the severity pattern: the descriptors use the AsString getter
     * and the String setter overload, never the ThreatActor enum view.
     */
    private static final SdkField<String> CREATED_BY_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("createdBy")
            .getter(getter(Threat::createdByAsString))
            .setter(setter(Builder::createdBy))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdBy").build())
            .build();

    private static final SdkField<String> UPDATED_BY_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("updatedBy")
            .getter(getter(Threat::updatedByAsString))
            .setter(setter(Builder::updatedBy))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedBy").build())
            .build();

    /**
     * TimestampFormatTrait fixes ISO 8601 as the text form of this Instant in the payload, in
     * place of any protocol default. UPDATED_AT_FIELD below uses the same format.
     */
    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("createdAt")
            .getter(getter(Threat::createdAt))
            .setter(setter(Builder::createdAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("updatedAt")
            .getter(getter(Threat::updatedAt))
            .setter(setter(Builder::updatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * Lists all descriptors in a fixed order that matches the field declarations. It is wrapped
     * unmodifiable because one shared instance is handed out by both the model's and the builder's
     * sdkFields(). A descriptor left off this list would not be seen by code that walks
     * sdkFields().
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(THREAT_ID_FIELD,
            THREAT_JOB_ID_FIELD, TITLE_FIELD, STATEMENT_FIELD, SEVERITY_FIELD, STATUS_FIELD, COMMENTS_FIELD,
            THREAT_SOURCE_FIELD, PREREQUISITES_FIELD, THREAT_ACTION_FIELD, THREAT_IMPACT_FIELD, IMPACTED_GOAL_FIELD,
            IMPACTED_ASSETS_FIELD, ANCHOR_FIELD, EVIDENCE_FIELD, STRIDE_FIELD, RECOMMENDATION_FIELD, CREATED_BY_FIELD,
            UPDATED_BY_FIELD, CREATED_AT_FIELD, UPDATED_AT_FIELD));

    /**
     * Must stay below every descriptor. Static initializers run in textual order, so if this line
     * came first, memberNameToFieldInitializer would read the descriptor fields while they were
     * still null and store nulls in the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String threatId;

    private final String threatJobId;

    private final String title;

    private final String statement;

    /**
     * Raw severity text exactly as set or received. severity() turns it into the enum view on each
     * call.
     */
    private final String severity;

    private final String status;

    private final String comments;

    private final String threatSource;

    private final String prerequisites;

    private final String threatAction;

    private final String threatImpact;

    /**
     * Holds either a list set through the builder or the builder's auto-construct sentinel when
     * the caller never set one. hasImpactedGoal tells the two apart.
     */
    private final List<String> impactedGoal;

    private final List<String> impactedAssets;

    /**
     * Stored as a built, immutable nested value. The builder's getAnchor hands out a new builder
     * made from it, never this instance's own state.
     */
    private final ThreatAnchorShape anchor;

    private final List<ThreatEvidenceShape> evidence;

    private final List<String> stride;

    private final String recommendation;

    private final String createdBy;

    private final String updatedBy;

    private final Instant createdAt;

    private final Instant updatedAt;

    /**
     * Each field takes the builder's current reference as it is. No copy is made here. The
     * builder's list setters assign a new reference rather than changing the list in place, so
     * setting a list on the builder after build() does not change an instance that was already
     * built.
     */
    private Threat(BuilderImpl builder) {
        this.threatId = builder.threatId;
        this.threatJobId = builder.threatJobId;
        this.title = builder.title;
        this.statement = builder.statement;
        this.severity = builder.severity;
        this.status = builder.status;
        this.comments = builder.comments;
        this.threatSource = builder.threatSource;
        this.prerequisites = builder.prerequisites;
        this.threatAction = builder.threatAction;
        this.threatImpact = builder.threatImpact;
        this.impactedGoal = builder.impactedGoal;
        this.impactedAssets = builder.impactedAssets;
        this.anchor = builder.anchor;
        this.evidence = builder.evidence;
        this.stride = builder.stride;
        this.recommendation = builder.recommendation;
        this.createdBy = builder.createdBy;
        this.updatedBy = builder.updatedBy;
        this.createdAt = builder.createdAt;
        this.updatedAt = builder.updatedAt;
    }

    public final String threatId() {
        return threatId;
    }

    public final String threatJobId() {
        return threatJobId;
    }

    public final String title() {
        return title;
    }

    public final String statement() {
        return statement;
    }

    /**
     * Converts the stored string through ThreatSeverity.fromValue on every call. When the exact
     * text matters, for example to echo an unrecognised value back, use severityAsString instead.
     */
    public final ThreatSeverity severity() {
        return ThreatSeverity.fromValue(severity);
    }

    public final String severityAsString() {
        return severity;
    }

    /**
     * Typed view of status, computed from the raw string on each call. statusAsString returns the
     * stored text unchanged.
     */
    public final ThreatStatus status() {
        return ThreatStatus.fromValue(status);
    }

    public final String statusAsString() {
        return status;
    }

    public final String comments() {
        return comments;
    }

    public final String threatSource() {
        return threatSource;
    }

    public final String prerequisites() {
        return prerequisites;
    }

    public final String threatAction() {
        return threatAction;
    }

    public final String threatImpact() {
        return threatImpact;
    }

    /**
     * Returns false both when the field is null and when it still holds the sentinel. Returns true
     * for any list the caller set, even an empty one. For example, a builder given impactedGoal()
     * with no arguments yields true here with a size of zero.
     */
    public final boolean hasImpactedGoal() {
        return impactedGoal != null && !(impactedGoal instanceof SdkAutoConstructList);
    }

    /**
     * Returns the stored reference, which can be the sentinel. Check hasImpactedGoal first to know
     * whether the list was actually set.
     */
    public final List<String> impactedGoal() {
        return impactedGoal;
    }

    /**
     * Same rule as hasImpactedGoal: null and the sentinel both count as unset.
     */
    public final boolean hasImpactedAssets() {
        return impactedAssets != null && !(impactedAssets instanceof SdkAutoConstructList);
    }

    public final List<String> impactedAssets() {
        return impactedAssets;
    }

    public final ThreatAnchorShape anchor() {
        return anchor;
    }

    /**
     * Same rule: an explicitly set evidence list counts as present, even when it is empty.
     */
    public final boolean hasEvidence() {
        return evidence != null && !(evidence instanceof SdkAutoConstructList);
    }

    public final List<ThreatEvidenceShape> evidence() {
        return evidence;
    }

    /**
     * Builds the enum view from the stored strings through
     * StrideCategoryListCopier.copyStringToEnum on every call. Use strideAsStrings to get the
     * values exactly as stored.
     */
    public final List<StrideCategory> stride() {
        return StrideCategoryListCopier.copyStringToEnum(stride);
    }

    /**
     * Unset means either null or the sentinel, as for the other list members.
     */
    public final boolean hasStride() {
        return stride != null && !(stride instanceof SdkAutoConstructList);
    }

    public final List<String> strideAsStrings() {
        return stride;
    }

    public final String recommendation() {
        return recommendation;
    }

    /**
     * Typed view of createdBy, made by ThreatActor.fromValue from the raw string on each call.
     * updatedBy below works the same way.
     */
    public final ThreatActor createdBy() {
        return ThreatActor.fromValue(createdBy);
    }

    public final String createdByAsString() {
        return createdBy;
    }

    public final ThreatActor updatedBy() {
        return ThreatActor.fromValue(updatedBy);
    }

    public final String updatedByAsString() {
        return updatedBy;
    }

    public final Instant createdAt() {
        return createdAt;
    }

    public final Instant updatedAt() {
        return updatedAt;
    }

    /**
     * Seeds a new builder with every current member, so a caller can change a few values and build
     * a second instance. This instance is not affected, because its fields are final.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder type so code that needs a concrete class, rather than the
     * interface, can create builders for this model.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Uses the usual 31-multiplier fold over the members, in declaration order, on raw strings.
     * List members contribute only when their has check is true, so an unset list hashes like
     * null. Example: starting from 1, a threatId whose hash is 97 gives 31*1+97=128, and a null
     * threatJobId then gives 31*128+0=3968. The int arithmetic wraps on overflow.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(threatId());
        hashCode = 31 * hashCode + Objects.hashCode(threatJobId());
        hashCode = 31 * hashCode + Objects.hashCode(title());
        hashCode = 31 * hashCode + Objects.hashCode(statement());
        hashCode = 31 * hashCode + Objects.hashCode(severityAsString());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(comments());
        hashCode = 31 * hashCode + Objects.hashCode(threatSource());
        hashCode = 31 * hashCode + Objects.hashCode(prerequisites());
        hashCode = 31 * hashCode + Objects.hashCode(threatAction());
        hashCode = 31 * hashCode + Objects.hashCode(threatImpact());
        hashCode = 31 * hashCode + Objects.hashCode(hasImpactedGoal() ? impactedGoal() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasImpactedAssets() ? impactedAssets() : null);
        hashCode = 31 * hashCode + Objects.hashCode(anchor());
        hashCode = 31 * hashCode + Objects.hashCode(hasEvidence() ? evidence() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasStride() ? strideAsStrings() : null);
        hashCode = 31 * hashCode + Objects.hashCode(recommendation());
        hashCode = 31 * hashCode + Objects.hashCode(createdByAsString());
        hashCode = 31 * hashCode + Objects.hashCode(updatedByAsString());
        hashCode = 31 * hashCode + Objects.hashCode(createdAt());
        hashCode = 31 * hashCode + Objects.hashCode(updatedAt());
        return hashCode;
    }

    /**
     * Delegates to equalsBySdkFields, so equals and field-by-field equality always agree.
     */
    @Override
    public final boolean equals(Object obj) {
        return equalsBySdkFields(obj);
    }

    /**
     * Compares every member by its raw stored value. Two threats whose severity is the same
     * unknown string are equal. The instanceof test also rejects subclasses of other types, and
     * the explicit null test returns early before any cast.
     */
    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Threat)) {
            return false;
        }
        Threat other = (Threat) obj;
        // Each list member's has flag is compared before its contents. An unset list and an
        // explicitly set list therefore never match, whatever the list equality of the sentinel
        // would report.
        return Objects.equals(threatId(), other.threatId()) && Objects.equals(threatJobId(), other.threatJobId())
                && Objects.equals(title(), other.title()) && Objects.equals(statement(), other.statement())
                && Objects.equals(severityAsString(), other.severityAsString())
                && Objects.equals(statusAsString(), other.statusAsString())
                && Objects.equals(comments(), other.comments()) && Objects.equals(threatSource(), other.threatSource())
                && Objects.equals(prerequisites(), other.prerequisites())
                && Objects.equals(threatAction(), other.threatAction())
                && Objects.equals(threatImpact(), other.threatImpact()) && hasImpactedGoal() == other.hasImpactedGoal()
                && Objects.equals(impactedGoal(), other.impactedGoal())
                && hasImpactedAssets() == other.hasImpactedAssets()
                && Objects.equals(impactedAssets(), other.impactedAssets()) && Objects.equals(anchor(), other.anchor())
                && hasEvidence() == other.hasEvidence() && Objects.equals(evidence(), other.evidence())
                && hasStride() == other.hasStride() && Objects.equals(strideAsStrings(), other.strideAsStrings())
                && Objects.equals(recommendation(), other.recommendation())
                && Objects.equals(createdByAsString(), other.createdByAsString())
                && Objects.equals(updatedByAsString(), other.updatedByAsString())
                && Objects.equals(createdAt(), other.createdAt()) && Objects.equals(updatedAt(), other.updatedAt());
    }

    /**
     * Unset lists print as null rather than as the sentinel, and enum-like members print their raw
     * strings. Each pair is added under a capitalised label, which differs from the member names
     * used as keys elsewhere.
     */
    @Override
    public final String toString() {
        return ToString.builder("Threat").add("ThreatId", threatId()).add("ThreatJobId", threatJobId())
                .add("Title", title()).add("Statement", statement()).add("Severity", severityAsString())
                .add("Status", statusAsString()).add("Comments", comments()).add("ThreatSource", threatSource())
                .add("Prerequisites", prerequisites()).add("ThreatAction", threatAction())
                .add("ThreatImpact", threatImpact()).add("ImpactedGoal", hasImpactedGoal() ? impactedGoal() : null)
                .add("ImpactedAssets", hasImpactedAssets() ? impactedAssets() : null).add("Anchor", anchor())
                .add("Evidence", hasEvidence() ? evidence() : null)
                .add("Stride", hasStride() ? strideAsStrings() : null).add("Recommendation", recommendation())
                .add("CreatedBy", createdByAsString()).add("UpdatedBy", updatedByAsString())
                .add("CreatedAt", createdAt()).add("UpdatedAt", updatedAt()).build();
    }

    /**
     * Looks up a member by its exact, case-sensitive member name, the same keys as
     * SDK_NAME_TO_FIELD. For example, "severity" with String.class returns the raw text, while
     * "Severity" falls to the default and gives Optional.empty(). clazz.cast throws
     * ClassCastException when the requested class does not match the stored type. A null value
     * gives an empty Optional.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "threatId":
            return Optional.ofNullable(clazz.cast(threatId()));
        case "threatJobId":
            return Optional.ofNullable(clazz.cast(threatJobId()));
        case "title":
            return Optional.ofNullable(clazz.cast(title()));
        case "statement":
            return Optional.ofNullable(clazz.cast(statement()));
        case "severity":
            return Optional.ofNullable(clazz.cast(severityAsString()));
        case "status":
            return Optional.ofNullable(clazz.cast(statusAsString()));
        case "comments":
            return Optional.ofNullable(clazz.cast(comments()));
        case "threatSource":
            return Optional.ofNullable(clazz.cast(threatSource()));
        case "prerequisites":
            return Optional.ofNullable(clazz.cast(prerequisites()));
        case "threatAction":
            return Optional.ofNullable(clazz.cast(threatAction()));
        case "threatImpact":
            return Optional.ofNullable(clazz.cast(threatImpact()));
        case "impactedGoal":
            // Returns the stored list without the has check, so an unset list comes back as the
            // sentinel, not as an empty Optional.
            return Optional.ofNullable(clazz.cast(impactedGoal()));
        case "impactedAssets":
            return Optional.ofNullable(clazz.cast(impactedAssets()));
        case "anchor":
            return Optional.ofNullable(clazz.cast(anchor()));
        case "evidence":
            return Optional.ofNullable(clazz.cast(evidence()));
        case "stride":
            // Stride is returned as its stored strings, not as StrideCategory values, so callers
            // must ask for a list type, not an enum type.
            return Optional.ofNullable(clazz.cast(strideAsStrings()));
        case "recommendation":
            return Optional.ofNullable(clazz.cast(recommendation()));
        case "createdBy":
            return Optional.ofNullable(clazz.cast(createdByAsString()));
        case "updatedBy":
            return Optional.ofNullable(clazz.cast(updatedByAsString()));
        case "createdAt":
            return Optional.ofNullable(clazz.cast(createdAt()));
        case "updatedAt":
            return Optional.ofNullable(clazz.cast(updatedAt()));
        default:
            return Optional.empty();
        }
    }

    /**
     * Returns the shared unmodifiable list, so no allocation happens on each call.
     */
    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    @Override
    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    /**
     * Builds the lookup from member name to descriptor once, when the class loads. The keys must
     * match the memberName of each descriptor and the cases in getValueForField. The map is
     * wrapped unmodifiable because every instance and builder shares it.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("threatId", THREAT_ID_FIELD);
        map.put("threatJobId", THREAT_JOB_ID_FIELD);
        map.put("title", TITLE_FIELD);
        map.put("statement", STATEMENT_FIELD);
        map.put("severity", SEVERITY_FIELD);
        map.put("status", STATUS_FIELD);
        map.put("comments", COMMENTS_FIELD);
        map.put("threatSource", THREAT_SOURCE_FIELD);
        map.put("prerequisites", PREREQUISITES_FIELD);
        map.put("threatAction", THREAT_ACTION_FIELD);
        map.put("threatImpact", THREAT_IMPACT_FIELD);
        map.put("impactedGoal", IMPACTED_GOAL_FIELD);
        map.put("impactedAssets", IMPACTED_ASSETS_FIELD);
        map.put("anchor", ANCHOR_FIELD);
        map.put("evidence", EVIDENCE_FIELD);
        map.put("stride", STRIDE_FIELD);
        map.put("recommendation", RECOMMENDATION_FIELD);
        map.put("createdBy", CREATED_BY_FIELD);
        map.put("updatedBy", UPDATED_BY_FIELD);
        map.put("createdAt", CREATED_AT_FIELD);
        map.put("updatedAt", UPDATED_AT_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Lets a descriptor hold one Object-typed getter while the method reference stays typed. The
     * cast throws ClassCastException if the object passed in is not a Threat.
     */
    private static <T> Function<Object, T> getter(Function<Threat, T> g) {
        return obj -> g.apply((Threat) obj);
    }

    /**
     * Setter counterpart of getter. Descriptors call it with the builder as the target object, so
     * the target must implement Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Fluent setters each return the builder so calls can be chained. The annotations mark the
     * builder as mutable and not safe to share across threads without outside synchronisation.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, Threat> {
        Builder threatId(String threatId);

        Builder threatJobId(String threatJobId);

        Builder title(String title);

        Builder statement(String statement);

        /**
         * Raw-string setter. It accepts any text, including values that match no ThreatSeverity
         * constant.
         */
        Builder severity(String severity);

        /**
         * Enum overload. The implementation stores the constant's string form, so both overloads
         * leave the builder in the same raw-string state.
         */
        Builder severity(ThreatSeverity severity);

        Builder status(String status);

        Builder status(ThreatStatus status);

        Builder comments(String comments);

        Builder threatSource(String threatSource);

        Builder prerequisites(String prerequisites);

        Builder threatAction(String threatAction);

        Builder threatImpact(String threatImpact);

        /**
         * Collection and varargs forms set the whole list at once. Each call replaces any earlier
         * list instead of adding to it.
         */
        Builder impactedGoal(Collection<String> impactedGoal);

        Builder impactedGoal(String... impactedGoal);

        Builder impactedAssets(Collection<String> impactedAssets);

        Builder impactedAssets(String... impactedAssets);

        Builder anchor(ThreatAnchorShape anchor);

        /**
         * Builds a brand-new anchor from an empty builder and the given mutation. It replaces any
         * anchor already set rather than editing it.
         */
        default Builder anchor(Consumer<ThreatAnchorShape.Builder> anchor) {
            return anchor(ThreatAnchorShape.builder().applyMutation(anchor).build());
        }

        Builder evidence(Collection<ThreatEvidenceShape> evidence);

        Builder evidence(ThreatEvidenceShape... evidence);

        /**
         * Each consumer fills one fresh evidence builder. The results keep the order of the
         * arguments and replace the whole evidence list.
         */
        Builder evidence(Consumer<ThreatEvidenceShape.Builder>... evidence);

        /**
         * String forms store stride names unchanged. The StrideCategory forms below turn the
         * constants into their strings first, so both end as the same raw-string list.
         */
        Builder strideWithStrings(Collection<String> stride);

        Builder strideWithStrings(String... stride);

        Builder stride(Collection<StrideCategory> stride);

        Builder stride(StrideCategory... stride);

        Builder recommendation(String recommendation);

        Builder createdBy(String createdBy);

        Builder createdBy(ThreatActor createdBy);

        Builder updatedBy(String updatedBy);

        Builder updatedBy(ThreatActor updatedBy);

        Builder createdAt(Instant createdAt);

        Builder updatedAt(Instant updatedAt);
    }

    /**
     * Fields start as null, and the four list fields start as the shared auto-construct sentinel,
     * so a member the caller never touches stays unset in the built object.
     */
    static final class BuilderImpl implements Builder {
        private String threatId;

        private String threatJobId;

        private String title;

        private String statement;

        private String severity;

        private String status;

        private String comments;

        private String threatSource;

        private String prerequisites;

        private String threatAction;

        private String threatImpact;

        /**
         * The sentinel default is what makes hasImpactedGoal false for a Threat built without this
         * member. Replacing it with a new empty list would make every built instance report the
         * list as set.
         */
        private List<String> impactedGoal = DefaultSdkAutoConstructList.getInstance();

        private List<String> impactedAssets = DefaultSdkAutoConstructList.getInstance();

        private ThreatAnchorShape anchor;

        private List<ThreatEvidenceShape> evidence = DefaultSdkAutoConstructList.getInstance();

        private List<String> stride = DefaultSdkAutoConstructList.getInstance();

        private String recommendation;

        private String createdBy;

        private String updatedBy;

        private Instant createdAt;

        private Instant updatedAt;

        /**
         * Used by Threat.builder(). Every member starts unset.
         */
        private BuilderImpl() {
        }

        /**
         * Routes every value through the fluent setters, so list members pass through the same
         * copier calls as caller input. Stride goes through strideWithStrings so the raw strings,
         * including unknown ones, survive the round trip.
         */
        private BuilderImpl(Threat model) {
            threatId(model.threatId);
            threatJobId(model.threatJobId);
            title(model.title);
            statement(model.statement);
            severity(model.severity);
            status(model.status);
            comments(model.comments);
            threatSource(model.threatSource);
            prerequisites(model.prerequisites);
            threatAction(model.threatAction);
            threatImpact(model.threatImpact);
            impactedGoal(model.impactedGoal);
            impactedAssets(model.impactedAssets);
            anchor(model.anchor);
            evidence(model.evidence);
            strideWithStrings(model.stride);
            recommendation(model.recommendation);
            createdBy(model.createdBy);
            updatedBy(model.updatedBy);
            createdAt(model.createdAt);
            updatedAt(model.updatedAt);
        }

        /**
         * Each member has a bean-style get/set pair alongside its fluent setter. Both write the
         * same field.
         */
        public final String getThreatId() {
            return threatId;
        }

        public final void setThreatId(String threatId) {
            this.threatId = threatId;
        }

        @Override
        public final Builder threatId(String threatId) {
            this.threatId = threatId;
            return this;
        }

        public final String getThreatJobId() {
            return threatJobId;
        }

        public final void setThreatJobId(String threatJobId) {
            this.threatJobId = threatJobId;
        }

        @Override
        public final Builder threatJobId(String threatJobId) {
            this.threatJobId = threatJobId;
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

        public final String getStatement() {
            return statement;
        }

        public final void setStatement(String statement) {
            this.statement = statement;
        }

        @Override
        public final Builder statement(String statement) {
            this.statement = statement;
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
        public final Builder severity(ThreatSeverity severity) {
            // A null constant clears the field. Otherwise the constant's toString is handed to the
            // String overload, which keeps one storage path for both forms.
            this.severity(severity == null ? null : severity.toString());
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
        public final Builder status(ThreatStatus status) {
            // Same null-to-null mapping and string delegation as the enum severity setter.
            this.status(status == null ? null : status.toString());
            return this;
        }

        public final String getComments() {
            return comments;
        }

        public final void setComments(String comments) {
            this.comments = comments;
        }

        @Override
        public final Builder comments(String comments) {
            this.comments = comments;
            return this;
        }

        public final String getThreatSource() {
            return threatSource;
        }

        public final void setThreatSource(String threatSource) {
            this.threatSource = threatSource;
        }

        @Override
        public final Builder threatSource(String threatSource) {
            this.threatSource = threatSource;
            return this;
        }

        public final String getPrerequisites() {
            return prerequisites;
        }

        public final void setPrerequisites(String prerequisites) {
            this.prerequisites = prerequisites;
        }

        @Override
        public final Builder prerequisites(String prerequisites) {
            this.prerequisites = prerequisites;
            return this;
        }

        public final String getThreatAction() {
            return threatAction;
        }

        public final void setThreatAction(String threatAction) {
            this.threatAction = threatAction;
        }

        @Override
        public final Builder threatAction(String threatAction) {
            this.threatAction = threatAction;
            return this;
        }

        public final String getThreatImpact() {
            return threatImpact;
        }

        public final void setThreatImpact(String threatImpact) {
            this.threatImpact = threatImpact;
        }

        @Override
        public final Builder threatImpact(String threatImpact) {
            this.threatImpact = threatImpact;
            return this;
        }

        /**
         * Reports the sentinel as null, so bean-style readers see an unset list as absent instead
         * of as an empty list.
         */
        public final Collection<String> getImpactedGoal() {
            if (impactedGoal instanceof SdkAutoConstructList) {
                return null;
            }
            return impactedGoal;
        }

        /**
         * Uses the same StringListCopier.copy call as the fluent setter, so both entry points
         * store the list the same way.
         */
        public final void setImpactedGoal(Collection<String> impactedGoal) {
            this.impactedGoal = StringListCopier.copy(impactedGoal);
        }

        @Override
        public final Builder impactedGoal(Collection<String> impactedGoal) {
            this.impactedGoal = StringListCopier.copy(impactedGoal);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder impactedGoal(String... impactedGoal) {
            // Arrays.asList wraps the arguments, and the Collection overload then stores the list.
            // Passing a null array makes Arrays.asList throw a NullPointerException rather than
            // clearing the member.
            impactedGoal(Arrays.asList(impactedGoal));
            return this;
        }

        /**
         * Same sentinel-to-null rule as getImpactedGoal.
         */
        public final Collection<String> getImpactedAssets() {
            if (impactedAssets instanceof SdkAutoConstructList) {
                return null;
            }
            return impactedAssets;
        }

        public final void setImpactedAssets(Collection<String> impactedAssets) {
            this.impactedAssets = StringListCopier.copy(impactedAssets);
        }

        @Override
        public final Builder impactedAssets(Collection<String> impactedAssets) {
            this.impactedAssets = StringListCopier.copy(impactedAssets);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder impactedAssets(String... impactedAssets) {
            impactedAssets(Arrays.asList(impactedAssets));
            return this;
        }

        /**
         * Returns a new builder made from the stored anchor. Changes to it have no effect unless
         * it is built and set back.
         */
        public final ThreatAnchorShape.Builder getAnchor() {
            return anchor != null ? anchor.toBuilder() : null;
        }

        /**
         * Takes the concrete builder type and builds it at once, so the field always holds a
         * finished anchor or null.
         */
        public final void setAnchor(ThreatAnchorShape.BuilderImpl anchor) {
            this.anchor = anchor != null ? anchor.build() : null;
        }

        @Override
        public final Builder anchor(ThreatAnchorShape anchor) {
            this.anchor = anchor;
            return this;
        }

        /**
         * Turns the stored evidence into a list of builders through the copier. A sentinel result
         * is reported as null, so bean access treats unset evidence as absent.
         */
        public final List<ThreatEvidenceShape.Builder> getEvidence() {
            List<ThreatEvidenceShape.Builder> result = ThreatEvidenceListCopier.copyToBuilder(this.evidence);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Accepts concrete element builders and stores the result of
         * ThreatEvidenceListCopier.copyFromBuilder, so the field holds evidence values, not
         * builders.
         */
        public final void setEvidence(Collection<ThreatEvidenceShape.BuilderImpl> evidence) {
            this.evidence = ThreatEvidenceListCopier.copyFromBuilder(evidence);
        }

        @Override
        public final Builder evidence(Collection<ThreatEvidenceShape> evidence) {
            // Shares the copier path with the array and consumer overloads, which both end up
            // calling this method.
            this.evidence = ThreatEvidenceListCopier.copy(evidence);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder evidence(ThreatEvidenceShape... evidence) {
            evidence(Arrays.asList(evidence));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder evidence(Consumer<ThreatEvidenceShape.Builder>... evidence) {
            // Builds each evidence item in argument order, then passes the finished list to the
            // Collection overload. One item is built per consumer.
            evidence(Stream.of(evidence).map(c -> ThreatEvidenceShape.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        /**
         * Same sentinel-to-null rule as the other list getters. Non-sentinel values come back as
         * raw strings.
         */
        public final Collection<String> getStride() {
            if (stride instanceof SdkAutoConstructList) {
                return null;
            }
            return stride;
        }

        /**
         * Stores the strings through StrideCategoryListCopier.copy, the same call
         * strideWithStrings makes.
         */
        public final void setStride(Collection<String> stride) {
            this.stride = StrideCategoryListCopier.copy(stride);
        }

        @Override
        public final Builder strideWithStrings(Collection<String> stride) {
            this.stride = StrideCategoryListCopier.copy(stride);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder strideWithStrings(String... stride) {
            strideWithStrings(Arrays.asList(stride));
            return this;
        }

        @Override
        public final Builder stride(Collection<StrideCategory> stride) {
            // Converts each constant to its string form through copyEnumToString before storing
            // it, so stride() and strideWithStrings() leave the field in the same shape.
            this.stride = StrideCategoryListCopier.copyEnumToString(stride);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder stride(StrideCategory... stride) {
            // Varargs wrapper. As with the other varargs setters, a null array throws rather than
            // clearing the member.
            stride(Arrays.asList(stride));
            return this;
        }

        public final String getRecommendation() {
            return recommendation;
        }

        public final void setRecommendation(String recommendation) {
            this.recommendation = recommendation;
        }

        @Override
        public final Builder recommendation(String recommendation) {
            this.recommendation = recommendation;
            return this;
        }

        public final String getCreatedBy() {
            return createdBy;
        }

        public final void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        @Override
        public final Builder createdBy(String createdBy) {
            this.createdBy = createdBy;
            return this;
        }

        @Override
        public final Builder createdBy(ThreatActor createdBy) {
            // A null actor clears createdBy. Otherwise the constant's string form is stored
            // through the String overload.
            this.createdBy(createdBy == null ? null : createdBy.toString());
            return this;
        }

        public final String getUpdatedBy() {
            return updatedBy;
        }

        public final void setUpdatedBy(String updatedBy) {
            this.updatedBy = updatedBy;
        }

        @Override
        public final Builder updatedBy(String updatedBy) {
            this.updatedBy = updatedBy;
            return this;
        }

        @Override
        public final Builder updatedBy(ThreatActor updatedBy) {
            // Same mapping for updatedBy: null clears it, and otherwise the constant's string form
            // is stored.
            this.updatedBy(updatedBy == null ? null : updatedBy.toString());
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
         * Each call makes a new Threat from the builder's current state, so one builder can
         * produce several instances. The instances hold whichever list references the builder had
         * at that moment.
         */
        @Override
        public Threat build() {
            return new Threat(this);
        }

        /**
         * Returns the same descriptor list as the model. Its setter functions cast their target to
         * Builder, which is why this builder, and not the Threat, is what generic code writes
         * into.
         */
        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        /**
         * Shares the model's name-to-descriptor map, so a member name resolves to the same
         * descriptor whether it is looked up on a builder or on a built Threat.
         */
        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
