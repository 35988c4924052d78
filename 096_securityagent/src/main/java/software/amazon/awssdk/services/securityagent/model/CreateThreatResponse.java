package software.amazon.awssdk.services.securityagent.model;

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
 * Response model whose fields are all final and set only from a BuilderImpl. Enum-like members
 * keep the raw wire string, and the typed accessors map it on demand. List members use an
 * auto-construct default, so a list the service never sent can be told apart from one it sent
 * empty.
 */
public final class CreateThreatResponse extends SecurityAgentResponse implements
        ToCopyableBuilder<CreateThreatResponse.Builder, CreateThreatResponse> {
    private static final SdkField<String> THREAT_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("threatId").getter(getter(CreateThreatResponse::threatId))
            .setter(setter(CreateThreatResponse.Builder::threatId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("threatId").build()).build();

    private static final SdkField<String> THREAT_JOB_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("threatJobId").getter(getter(CreateThreatResponse::threatJobId))
            .setter(setter(CreateThreatResponse.Builder::threatJobId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("threatJobId").build()).build();

    private static final SdkField<String> TITLE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("title").getter(getter(CreateThreatResponse::title))
            .setter(setter(CreateThreatResponse.Builder::title))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("title").build()).build();

    private static final SdkField<String> STATEMENT_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("statement").getter(getter(CreateThreatResponse::statement))
            .setter(setter(CreateThreatResponse.Builder::statement))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("statement").build()).build();

    /**
     * Reads and writes the raw string, through severityAsString and the String overload of
     * severity, so a wire value outside ThreatSeverity round-trips unchanged. Status, createdBy
     * and updatedBy are wired the same way.
     */
    private static final SdkField<String> SEVERITY_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("severity").getter(getter(CreateThreatResponse::severityAsString))
            .setter(setter(CreateThreatResponse.Builder::severity))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("severity").build()).build();

    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("status").getter(getter(CreateThreatResponse::statusAsString))
            .setter(setter(CreateThreatResponse.Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

    private static final SdkField<String> COMMENTS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("comments").getter(getter(CreateThreatResponse::comments))
            .setter(setter(CreateThreatResponse.Builder::comments))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("comments").build()).build();

    /**
     * Stride goes through the string forms for the same reason: category names the enum does not
     * know are kept as strings. Each list element is written under the name "member".
     */
    private static final SdkField<List<String>> STRIDE_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST).memberName("stride")
            .getter(getter(CreateThreatResponse::strideAsStrings))
            .setter(setter(CreateThreatResponse.Builder::strideWithStrings))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("stride").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build())
                                            .build()).build()).build();

    private static final SdkField<String> THREAT_SOURCE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("threatSource").getter(getter(CreateThreatResponse::threatSource))
            .setter(setter(CreateThreatResponse.Builder::threatSource))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("threatSource").build())
            .build();

    private static final SdkField<String> PREREQUISITES_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("prerequisites").getter(getter(CreateThreatResponse::prerequisites))
            .setter(setter(CreateThreatResponse.Builder::prerequisites))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("prerequisites").build())
            .build();

    private static final SdkField<String> THREAT_ACTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("threatAction").getter(getter(CreateThreatResponse::threatAction))
            .setter(setter(CreateThreatResponse.Builder::threatAction))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("threatAction").build())
            .build();

    private static final SdkField<String> THREAT_IMPACT_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("threatImpact").getter(getter(CreateThreatResponse::threatImpact))
            .setter(setter(CreateThreatResponse.Builder::threatImpact))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("threatImpact").build())
            .build();

    private static final SdkField<List<String>> IMPACTED_GOAL_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST).memberName("impactedGoal")
            .getter(getter(CreateThreatResponse::impactedGoal))
            .setter(setter(CreateThreatResponse.Builder::impactedGoal))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("impactedGoal").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build())
                                            .build()).build()).build();

    private static final SdkField<List<String>> IMPACTED_ASSETS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST).memberName("impactedAssets")
            .getter(getter(CreateThreatResponse::impactedAssets))
            .setter(setter(CreateThreatResponse.Builder::impactedAssets))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("impactedAssets").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build())
                                            .build()).build()).build();

    /**
     * The constructor supplies a fresh ThreatAnchorShape builder whenever a nested anchor object
     * is read.
     */
    private static final SdkField<ThreatAnchorShape> ANCHOR_FIELD = SdkField
            .<ThreatAnchorShape> builder(MarshallingType.SDK_POJO).memberName("anchor")
            .getter(getter(CreateThreatResponse::anchor)).setter(setter(CreateThreatResponse.Builder::anchor))
            .constructor(ThreatAnchorShape::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("anchor").build()).build();

    /**
     * Each list element is a nested object created through its own ThreatEvidenceShape builder.
     */
    private static final SdkField<List<ThreatEvidenceShape>> EVIDENCE_FIELD = SdkField
            .<List<ThreatEvidenceShape>> builder(MarshallingType.LIST).memberName("evidence")
            .getter(getter(CreateThreatResponse::evidence)).setter(setter(CreateThreatResponse.Builder::evidence))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("evidence").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<ThreatEvidenceShape> builder(MarshallingType.SDK_POJO)
                                            .constructor(ThreatEvidenceShape::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build())
                                            .build()).build()).build();

    private static final SdkField<String> RECOMMENDATION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("recommendation").getter(getter(CreateThreatResponse::recommendation))
            .setter(setter(CreateThreatResponse.Builder::recommendation))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("recommendation").build())
            .build();

    private static final SdkField<String> CREATED_BY_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("createdBy").getter(getter(CreateThreatResponse::createdByAsString))
            .setter(setter(CreateThreatResponse.Builder::createdBy))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdBy").build())
            .build();

    private static final SdkField<String> UPDATED_BY_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("updatedBy").getter(getter(CreateThreatResponse::updatedByAsString))
            .setter(setter(CreateThreatResponse.Builder::updatedBy))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedBy").build())
            .build();

    /**
     * Both timestamps carry an explicit ISO 8601 format trait. Without it, the format would be
     * left to whatever default the protocol applies.
     */
    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("createdAt").getter(getter(CreateThreatResponse::createdAt))
            .setter(setter(CreateThreatResponse.Builder::createdAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("updatedAt").getter(getter(CreateThreatResponse::updatedAt))
            .setter(setter(CreateThreatResponse.Builder::updatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * Lists every modelled member once. Both the response and its builder return this same
     * unmodifiable list, so a member left out here is invisible to anything that walks sdkFields.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(THREAT_ID_FIELD, THREAT_JOB_ID_FIELD, TITLE_FIELD,
                    STATEMENT_FIELD, SEVERITY_FIELD, STATUS_FIELD, COMMENTS_FIELD, STRIDE_FIELD, THREAT_SOURCE_FIELD,
                    PREREQUISITES_FIELD, THREAT_ACTION_FIELD, THREAT_IMPACT_FIELD, IMPACTED_GOAL_FIELD,
                    IMPACTED_ASSETS_FIELD, ANCHOR_FIELD, EVIDENCE_FIELD, RECOMMENDATION_FIELD, CREATED_BY_FIELD,
                    UPDATED_BY_FIELD, CREATED_AT_FIELD, UPDATED_AT_FIELD));

    /**
     * Declared after every field constant on purpose. Static initializers run in source order, so
     * memberNameToFieldInitializer sees the constants already assigned. If this line were moved
     * above them, every value in the map would be null.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String threatId;

    private final String threatJobId;

    private final String title;

    private final String statement;

    private final String severity;

    private final String status;

    private final String comments;

    private final List<String> stride;

    private final String threatSource;

    private final String prerequisites;

    private final String threatAction;

    private final String threatImpact;

    private final List<String> impactedGoal;

    private final List<String> impactedAssets;

    private final ThreatAnchorShape anchor;

    private final List<ThreatEvidenceShape> evidence;

    private final String recommendation;

    private final String createdBy;

    private final String updatedBy;

    private final Instant createdAt;

    private final Instant updatedAt;

    /**
     * Takes the builder's values as they are, lists included; any copying of lists happens in the
     * builder's setters, not here. Lists that were never set stay the auto-construct default,
     * which is what the has-methods test for.
     */
    private CreateThreatResponse(BuilderImpl builder) {
        super(builder);
        this.threatId = builder.threatId;
        this.threatJobId = builder.threatJobId;
        this.title = builder.title;
        this.statement = builder.statement;
        this.severity = builder.severity;
        this.status = builder.status;
        this.comments = builder.comments;
        this.stride = builder.stride;
        this.threatSource = builder.threatSource;
        this.prerequisites = builder.prerequisites;
        this.threatAction = builder.threatAction;
        this.threatImpact = builder.threatImpact;
        this.impactedGoal = builder.impactedGoal;
        this.impactedAssets = builder.impactedAssets;
        this.anchor = builder.anchor;
        this.evidence = builder.evidence;
        this.recommendation = builder.recommendation;
        this.createdBy = builder.createdBy;
        this.updatedBy = builder.updatedBy;
        this.createdAt = builder.createdAt;
        this.updatedAt = builder.updatedAt;
    }

    /**
     * <p>
     * The ID of the threat.
     * </p>
     * 
     * @return The ID of the threat.
     */
    public final String threatId() {
        return threatId;
    }

    /**
     * <p>
     * The ID of the threat job.
     * </p>
     * 
     * @return The ID of the threat job.
     */
    public final String threatJobId() {
        return threatJobId;
    }

    /**
     * <p>
     * The title of the threat.
     * </p>
     * 
     * @return The title of the threat.
     */
    public final String title() {
        return title;
    }

    /**
     * <p>
     * The statement of the threat.
     * </p>
     * 
     * @return The statement of the threat.
     */
    public final String statement() {
        return statement;
    }

    /**
     * <p>
     * The severity of the threat.
     * </p>
     * <p>
     * The raw value is available from {@link #severityAsString}.
     * </p>
     * 
     * @return The severity of the threat.
     * @see ThreatSeverity
     */
    public final ThreatSeverity severity() {
        // The raw string is kept, and this maps it through ThreatSeverity.fromValue on every call.
        // Use severityAsString when the exact wire value matters.
        return ThreatSeverity.fromValue(severity);
    }

    /**
     * <p>
     * The severity of the threat.
     * </p>
     * <p>
     * The raw value is available from {@link #severityAsString}.
     * </p>
     * 
     * @return The severity of the threat.
     * @see ThreatSeverity
     */
    public final String severityAsString() {
        return severity;
    }

    /**
     * <p>
     * The current status of the threat.
     * </p>
     * <p>
     * The raw value is available from {@link #statusAsString}.
     * </p>
     * 
     * @return The current status of the threat.
     * @see ThreatStatus
     */
    public final ThreatStatus status() {
        // Same raw-string mapping as severity, through ThreatStatus.
        return ThreatStatus.fromValue(status);
    }

    /**
     * <p>
     * The current status of the threat.
     * </p>
     * <p>
     * The raw value is available from {@link #statusAsString}.
     * </p>
     * 
     * @return The current status of the threat.
     * @see ThreatStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * <p>
     * Additional comments or notes about the threat.
     * </p>
     * 
     * @return Additional comments or notes about the threat.
     */
    public final String comments() {
        return comments;
    }

    /**
     * <p>
     * The STRIDE categories associated with this threat, converted to {@link StrideCategory} values.
     * </p>
     * 
     * @return A list of STRIDE categories associated with this threat.
     */
    public final List<StrideCategory> stride() {
        // Converts the stored raw strings on each call. strideAsStrings gives the strings without
        // conversion.
        return StrideCategoryListCopier.copyStringToEnum(stride);
    }

    /**
     * For responses, this returns true if the service returned a value for the Stride property. This DOES NOT check
     * that the value is non-empty ( for which, you should check the {@code isEmpty()} method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasStride() {
        // Builder lists start as the shared auto-construct list, and this check tells "never set"
        // apart from "set to an empty list". Both read as an empty list through strideAsStrings,
        // and only this check differs. A null list also counts as not set.
        return stride != null && !(stride instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The STRIDE categories associated with this threat, as raw strings.
     * </p>
     * 
     * @return A list of STRIDE categories associated with this threat.
     */
    public final List<String> strideAsStrings() {
        return stride;
    }

    /**
     * <p>
     * The source of the threat.
     * </p>
     * 
     * @return The source of the threat.
     */
    public final String threatSource() {
        return threatSource;
    }

    /**
     * <p>
     * Prerequisites for the threat to occur.
     * </p>
     * 
     * @return Prerequisites for the threat to occur.
     */
    public final String prerequisites() {
        return prerequisites;
    }

    /**
     * <p>
     * The action associated with the threat.
     * </p>
     * 
     * @return The action associated with the threat.
     */
    public final String threatAction() {
        return threatAction;
    }

    /**
     * <p>
     * The potential impact if this threat is realized.
     * </p>
     * 
     * @return The potential impact if this threat is realized.
     */
    public final String threatImpact() {
        return threatImpact;
    }

    /**
     * Returns true if the ImpactedGoal property was specified by the sender (it may be empty), or false if the sender
     * did not specify the value (it will be empty) or if the sender specified a value of {@code null}.
     */
    public final boolean hasImpactedGoal() {
        // Same check as hasStride: false for null or for the untouched default, true for any list
        // that was set, even an empty one.
        return impactedGoal != null && !(impactedGoal instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Goals impacted by the threat.
     * </p>
     * <p>
     * By default, an SDK internal empty {@link software.amazon.awssdk.core.util.SdkAutoConstructList} is stored in the
     * POJO. You can use {@link #hasImpactedGoal()} to see if a value was sent in this field.
     * </p>
     * 
     * @return Goals impacted by the threat.
     */
    public final List<String> impactedGoal() {
        return impactedGoal;
    }

    /**
     * Returns true if the ImpactedAssets property was specified by the sender (it may be empty), or false if the sender
     * did not specify the value (it will be empty) or if the sender specified a value of {@code null}.
     */
    public final boolean hasImpactedAssets() {
        return impactedAssets != null && !(impactedAssets instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Assets impacted by the threat.
     * </p>
     * <p>
     * By default, an SDK internal empty {@link software.amazon.awssdk.core.util.SdkAutoConstructList} is stored in the
     * POJO. You can use {@link #hasImpactedAssets()} to see if a value was sent in this field.
     * </p>
     * 
     * @return Assets impacted by the threat.
     */
    public final List<String> impactedAssets() {
        return impactedAssets;
    }

    /**
     * <p>
     * Returns the value of the Anchor property for this object.
     * </p>
     * 
     * @return The value of the Anchor property for this object.
     */
    public final ThreatAnchorShape anchor() {
        return anchor;
    }

    /**
     * Returns true if the Evidence property was specified by the sender (it may be empty), or false if the sender did
     * not specify the value (it will be empty) or if the sender specified a value of {@code null}.
     */
    public final boolean hasEvidence() {
        return evidence != null && !(evidence instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * A list of evidence items supporting the threat.
     * </p>
     * <p>
     * By default, an SDK internal empty {@link software.amazon.awssdk.core.util.SdkAutoConstructList} is stored in the
     * POJO. You can use {@link #hasEvidence()} to see if a value was sent in this field.
     * </p>
     * 
     * @return A list of evidence items supporting the threat.
     */
    public final List<ThreatEvidenceShape> evidence() {
        return evidence;
    }

    /**
     * <p>
     * Recommendations or mitigations for the threat.
     * </p>
     * 
     * @return Recommendations or mitigations for the threat.
     */
    public final String recommendation() {
        return recommendation;
    }

    /**
     * <p>
     * The actor who created the threat.
     * </p>
     * <p>
     * The raw value is available from {@link #createdByAsString}.
     * </p>
     * 
     * @return The actor who created the threat.
     * @see ThreatActor
     */
    public final ThreatActor createdBy() {
        // Same raw-string mapping, through ThreatActor. updatedBy works the same way.
        return ThreatActor.fromValue(createdBy);
    }

    /**
     * <p>
     * The actor who created the threat.
     * </p>
     * <p>
     * The raw value is available from {@link #createdByAsString}.
     * </p>
     * 
     * @return The actor who created the threat.
     * @see ThreatActor
     */
    public final String createdByAsString() {
        return createdBy;
    }

    /**
     * <p>
     * The actor who last updated the threat.
     * </p>
     * <p>
     * The raw value is available from {@link #updatedByAsString}.
     * </p>
     * 
     * @return The actor who last updated the threat.
     * @see ThreatActor
     */
    public final ThreatActor updatedBy() {
        return ThreatActor.fromValue(updatedBy);
    }

    /**
     * <p>
     * The actor who last updated the threat.
     * </p>
     * <p>
     * The raw value is available from {@link #updatedByAsString}.
     * </p>
     * 
     * @return The actor who last updated the threat.
     * @see ThreatActor
     */
    public final String updatedByAsString() {
        return updatedBy;
    }

    /**
     * <p>
     * The timestamp when the threat was created.
     * </p>
     * 
     * @return The timestamp when the threat was created.
     */
    public final Instant createdAt() {
        return createdAt;
    }

    /**
     * <p>
     * The timestamp when the threat was last updated.
     * </p>
     * 
     * @return The timestamp when the threat was last updated.
     */
    public final Instant updatedAt() {
        return updatedAt;
    }

    @Override
    public Builder toBuilder() {
        // The new builder starts from every field of this response, base state included, so
        // toBuilder().build() reproduces this response.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder type, since Builder itself is an interface.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // A 31-based fold over super.hashCode and then every field in declaration order. A field
        // that is hashed here must also be compared in equalsBySdkFields, or equal objects could
        // hash differently.
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(threatId());
        hashCode = 31 * hashCode + Objects.hashCode(threatJobId());
        hashCode = 31 * hashCode + Objects.hashCode(title());
        hashCode = 31 * hashCode + Objects.hashCode(statement());
        // Enum-backed fields hash their raw strings, so values the enum does not name still count.
        // Equality agrees because equalsBySdkFields compares the same raw strings.
        hashCode = 31 * hashCode + Objects.hashCode(severityAsString());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(comments());
        // Unset lists hash as null (0), while a set empty list hashes as an empty List (1). This
        // matches equalsBySdkFields, which also compares the has-flags. For example, with running
        // value h, an unset stride gives 31*h + 0 and an explicit empty stride gives 31*h + 1.
        hashCode = 31 * hashCode + Objects.hashCode(hasStride() ? strideAsStrings() : null);
        hashCode = 31 * hashCode + Objects.hashCode(threatSource());
        hashCode = 31 * hashCode + Objects.hashCode(prerequisites());
        hashCode = 31 * hashCode + Objects.hashCode(threatAction());
        hashCode = 31 * hashCode + Objects.hashCode(threatImpact());
        hashCode = 31 * hashCode + Objects.hashCode(hasImpactedGoal() ? impactedGoal() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasImpactedAssets() ? impactedAssets() : null);
        hashCode = 31 * hashCode + Objects.hashCode(anchor());
        hashCode = 31 * hashCode + Objects.hashCode(hasEvidence() ? evidence() : null);
        hashCode = 31 * hashCode + Objects.hashCode(recommendation());
        hashCode = 31 * hashCode + Objects.hashCode(createdByAsString());
        hashCode = 31 * hashCode + Objects.hashCode(updatedByAsString());
        hashCode = 31 * hashCode + Objects.hashCode(createdAt());
        hashCode = 31 * hashCode + Objects.hashCode(updatedAt());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only when the base response state and every modelled field both match.
        // equalsBySdkFields alone skips the superclass state.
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
        if (!(obj instanceof CreateThreatResponse)) {
            return false;
        }
        CreateThreatResponse other = (CreateThreatResponse) obj;
        // Each list member compares its has-flag first, so an unset list and an explicitly empty
        // one are not equal even though both read as empty. Enum-backed members compare by raw
        // string, so two unrecognised values are equal only when their text matches.
        return Objects.equals(threatId(), other.threatId())
                && Objects.equals(threatJobId(), other.threatJobId()) && Objects.equals(title(), other.title())
                && Objects.equals(statement(), other.statement())
                && Objects.equals(severityAsString(), other.severityAsString())
                && Objects.equals(statusAsString(), other.statusAsString())
                && Objects.equals(comments(), other.comments()) && hasStride() == other.hasStride()
                && Objects.equals(strideAsStrings(), other.strideAsStrings())
                && Objects.equals(threatSource(), other.threatSource())
                && Objects.equals(prerequisites(), other.prerequisites())
                && Objects.equals(threatAction(), other.threatAction())
                && Objects.equals(threatImpact(), other.threatImpact())
                && hasImpactedGoal() == other.hasImpactedGoal()
                && Objects.equals(impactedGoal(), other.impactedGoal())
                && hasImpactedAssets() == other.hasImpactedAssets()
                && Objects.equals(impactedAssets(), other.impactedAssets())
                && Objects.equals(anchor(), other.anchor()) && hasEvidence() == other.hasEvidence()
                && Objects.equals(evidence(), other.evidence())
                && Objects.equals(recommendation(), other.recommendation())
                && Objects.equals(createdByAsString(), other.createdByAsString())
                && Objects.equals(updatedByAsString(), other.updatedByAsString())
                && Objects.equals(createdAt(), other.createdAt())
                && Objects.equals(updatedAt(), other.updatedAt());
    }

    @Override
    public final String toString() {
        // Unset lists print as null, so the output shows whether the service sent them.
        // Enum-backed members print their raw strings.
        return ToString.builder("CreateThreatResponse").add("ThreatId", threatId()).add("ThreatJobId", threatJobId())
                .add("Title", title()).add("Statement", statement()).add("Severity", severityAsString())
                .add("Status", statusAsString()).add("Comments", comments())
                .add("Stride", hasStride() ? strideAsStrings() : null).add("ThreatSource", threatSource())
                .add("Prerequisites", prerequisites()).add("ThreatAction", threatAction())
                .add("ThreatImpact", threatImpact())
                .add("ImpactedGoal", hasImpactedGoal() ? impactedGoal() : null)
                .add("ImpactedAssets", hasImpactedAssets() ? impactedAssets() : null).add("Anchor", anchor())
                .add("Evidence", hasEvidence() ? evidence() : null).add("Recommendation", recommendation())
                .add("CreatedBy", createdByAsString()).add("UpdatedBy", updatedByAsString())
                .add("CreatedAt", createdAt()).add("UpdatedAt", updatedAt()).build();
    }

    /**
     * Looks values up by wire member name, not by Java accessor name. Enum-backed members return
     * the raw string. List members return the stored list, including the unset default, unlike
     * toString, which shows unset lists as null. Unknown names give an empty Optional. clazz.cast
     * throws ClassCastException when clazz does not match the value's type.
     */
    @Override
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
        case "stride":
            return Optional.ofNullable(clazz.cast(strideAsStrings()));
        case "threatSource":
            return Optional.ofNullable(clazz.cast(threatSource()));
        case "prerequisites":
            return Optional.ofNullable(clazz.cast(prerequisites()));
        case "threatAction":
            return Optional.ofNullable(clazz.cast(threatAction()));
        case "threatImpact":
            return Optional.ofNullable(clazz.cast(threatImpact()));
        case "impactedGoal":
            return Optional.ofNullable(clazz.cast(impactedGoal()));
        case "impactedAssets":
            return Optional.ofNullable(clazz.cast(impactedAssets()));
        case "anchor":
            return Optional.ofNullable(clazz.cast(anchor()));
        case "evidence":
            return Optional.ofNullable(clazz.cast(evidence()));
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

    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    @Override
    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    /**
     * Keys must equal each field's memberName and the case labels in getValueForField; a mismatch
     * leaves that member unreachable by name. The map is wrapped unmodifiable because every
     * instance and every builder share it.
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
        map.put("stride", STRIDE_FIELD);
        map.put("threatSource", THREAT_SOURCE_FIELD);
        map.put("prerequisites", PREREQUISITES_FIELD);
        map.put("threatAction", THREAT_ACTION_FIELD);
        map.put("threatImpact", THREAT_IMPACT_FIELD);
        map.put("impactedGoal", IMPACTED_GOAL_FIELD);
        map.put("impactedAssets", IMPACTED_ASSETS_FIELD);
        map.put("anchor", ANCHOR_FIELD);
        map.put("evidence", EVIDENCE_FIELD);
        map.put("recommendation", RECOMMENDATION_FIELD);
        map.put("createdBy", CREATED_BY_FIELD);
        map.put("updatedBy", UPDATED_BY_FIELD);
        map.put("createdAt", CREATED_AT_FIELD);
        map.put("updatedAt", UPDATED_AT_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the untyped form SdkField expects. Passing anything other than a
     * CreateThreatResponse throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<CreateThreatResponse, T> g) {
        return obj -> g.apply((CreateThreatResponse) obj);
    }

    /**
     * Same adaptation for setters. The target must be a Builder, which is why BuilderImpl can
     * return these same fields.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Builders hold mutable state and are marked not thread-safe. Fill one on a single thread,
     * then share the built response.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SecurityAgentResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, CreateThreatResponse> {
        /**
         * <p>
         * The ID of the threat.
         * </p>
         * 
         * @param threatId The ID of the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder threatId(String threatId);

        /**
         * <p>
         * The ID of the threat job.
         * </p>
         * 
         * @param threatJobId The ID of the threat job.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder threatJobId(String threatJobId);

        /**
         * <p>
         * The title of the threat.
         * </p>
         * 
         * @param title The title of the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder title(String title);

        /**
         * <p>
         * The statement of the threat.
         * </p>
         * 
         * @param statement The statement of the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder statement(String statement);

        /**
         * <p>
         * The severity of the threat.
         * </p>
         * 
         * @param severity The severity of the threat.
         * @see ThreatSeverity
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ThreatSeverity
         */
        Builder severity(String severity);

        /**
         * <p>
         * The severity of the threat.
         * </p>
         * 
         * @param severity The severity of the threat.
         * @see ThreatSeverity
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ThreatSeverity
         */
        Builder severity(ThreatSeverity severity);

        /**
         * <p>
         * The current status of the threat.
         * </p>
         * 
         * @param status The current status of the threat.
         * @see ThreatStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ThreatStatus
         */
        Builder status(String status);

        /**
         * <p>
         * The current status of the threat.
         * </p>
         * 
         * @param status The current status of the threat.
         * @see ThreatStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ThreatStatus
         */
        Builder status(ThreatStatus status);

        /**
         * <p>
         * Additional comments or notes about the threat.
         * </p>
         * 
         * @param comments Additional comments or notes about the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder comments(String comments);

        /**
         * <p>
         * Sets the value of the Stride property for this object.
         * 
         * @param stride The new value for the Stride property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder strideWithStrings(Collection<String> stride);

        /**
         * <p>
         * Sets the value of the Stride property for this object.
         * 
         * @param stride The new value for the Stride property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder strideWithStrings(String... stride);

        /**
         * <p>
         * Sets the value of the Stride property for this object.
         * 
         * @param stride The new value for the Stride property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder stride(Collection<StrideCategory> stride);

        /**
         * <p>
         * Sets the value of the Stride property for this object.
         * 
         * @param stride The new value for the Stride property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder stride(StrideCategory... stride);

        /**
         * <p>
         * The source of the threat.
         * </p>
         * 
         * @param threatSource The source of the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder threatSource(String threatSource);

        /**
         * <p>
         * Prerequisites for the threat to occur.
         * </p>
         * 
         * @param prerequisites Prerequisites for the threat to occur.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder prerequisites(String prerequisites);

        /**
         * <p>
         * The action associated with the threat.
         * </p>
         * 
         * @param threatAction The action associated with the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder threatAction(String threatAction);

        /**
         * <p>
         * The potential impact if this threat is realized.
         * </p>
         * 
         * @param threatImpact The potential impact if this threat is realized.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder threatImpact(String threatImpact);

        /**
         * <p>
         * Goals impacted by the threat.
         * </p>
         * 
         * @param impactedGoal Goals impacted by the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder impactedGoal(Collection<String> impactedGoal);

        /**
         * <p>
         * Goals impacted by the threat.
         * </p>
         * 
         * @param impactedGoal Goals impacted by the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder impactedGoal(String... impactedGoal);

        /**
         * <p>
         * Assets impacted by the threat.
         * </p>
         * 
         * @param impactedAssets Assets impacted by the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder impactedAssets(Collection<String> impactedAssets);

        /**
         * <p>
         * Assets impacted by the threat.
         * </p>
         * 
         * @param impactedAssets Assets impacted by the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder impactedAssets(String... impactedAssets);

        /**
         * <p>
         * Sets the value of the Anchor property for this object.
         * 
         * @param anchor The new value for the Anchor property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder anchor(ThreatAnchorShape anchor);

        /**
         * <p>
         * Sets the value of the Anchor property for this object.
         * 
         * This is a convenience method that creates an instance of the {@link ThreatAnchorShape.Builder} avoiding the
         * need to create one manually via {@link ThreatAnchorShape#builder()}.
         * 
         * When the {@link Consumer} completes, {@link ThreatAnchorShape.Builder#build()} is called immediately and its
         * result is passed to {@link #anchor(ThreatAnchorShape)}.
         * 
         * @param anchor
         *        a consumer that will call methods on {@link ThreatAnchorShape.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #anchor(ThreatAnchorShape)
         */
        default Builder anchor(Consumer<ThreatAnchorShape.Builder> anchor) {
            // Builds the anchor as soon as the consumer returns. The builder it received is not
            // kept.
            return anchor(ThreatAnchorShape.builder().applyMutation(anchor).build());
        }

        /**
         * <p>
         * A list of evidence items supporting the threat.
         * </p>
         * 
         * @param evidence A list of evidence items supporting the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder evidence(Collection<ThreatEvidenceShape> evidence);

        /**
         * <p>
         * A list of evidence items supporting the threat.
         * </p>
         * 
         * @param evidence A list of evidence items supporting the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder evidence(ThreatEvidenceShape... evidence);

        /**
         * <p>
         * A list of evidence items supporting the threat.
         * </p>
         * <br/>
         * <p>
         * This is a convenience method that creates an instance of the {@link ThreatEvidenceShape.Builder} avoiding the
         * need to create one manually via {@link ThreatEvidenceShape#builder()}.
         * </p>
         * <p>
         * When the {@link Consumer} completes, {@link ThreatEvidenceShape.Builder#build()} is called immediately and its
         * result is passed to {@link #evidence(Collection)}.
         * </p>
         * 
         * @param evidence
         *        consumers that will call methods on {@link ThreatEvidenceShape.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #evidence(Collection)
         */
        Builder evidence(Consumer<ThreatEvidenceShape.Builder>... evidence);

        /**
         * <p>
         * Recommendations or mitigations for the threat.
         * </p>
         * 
         * @param recommendation Recommendations or mitigations for the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder recommendation(String recommendation);

        /**
         * <p>
         * The actor who created the threat.
         * </p>
         * 
         * @param createdBy The actor who created the threat.
         * @see ThreatActor
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ThreatActor
         */
        Builder createdBy(String createdBy);

        /**
         * <p>
         * The actor who created the threat.
         * </p>
         * 
         * @param createdBy The actor who created the threat.
         * @see ThreatActor
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ThreatActor
         */
        Builder createdBy(ThreatActor createdBy);

        /**
         * <p>
         * The actor who last updated the threat.
         * </p>
         * 
         * @param updatedBy The actor who last updated the threat.
         * @see ThreatActor
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ThreatActor
         */
        Builder updatedBy(String updatedBy);

        /**
         * <p>
         * The actor who last updated the threat.
         * </p>
         * 
         * @param updatedBy The actor who last updated the threat.
         * @see ThreatActor
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ThreatActor
         */
        Builder updatedBy(ThreatActor updatedBy);

        /**
         * <p>
         * The timestamp when the threat was created.
         * </p>
         * 
         * @param createdAt The timestamp when the threat was created.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdAt(Instant createdAt);

        /**
         * <p>
         * The timestamp when the threat was last updated.
         * </p>
         * 
         * @param updatedAt The timestamp when the threat was last updated.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updatedAt(Instant updatedAt);
    }

    /**
     * Holds values between the setters and build(). List fields default to the shared
     * auto-construct list, and bean-style getters and setters sit beside the fluent ones for
     * serializers.
     */
    static final class BuilderImpl extends SecurityAgentResponse.BuilderImpl implements Builder {
        private String threatId;

        private String threatJobId;

        private String title;

        private String statement;

        private String severity;

        private String status;

        private String comments;

        /**
         * Starts as the auto-construct list rather than null, so readers get an empty list when no
         * value was set. hasStride and getStride key off this instance type. Replacing the default
         * with a plain empty list would make an unset value look set.
         */
        private List<String> stride = DefaultSdkAutoConstructList.getInstance();

        private String threatSource;

        private String prerequisites;

        private String threatAction;

        private String threatImpact;

        private List<String> impactedGoal = DefaultSdkAutoConstructList.getInstance();

        private List<String> impactedAssets = DefaultSdkAutoConstructList.getInstance();

        private ThreatAnchorShape anchor;

        private List<ThreatEvidenceShape> evidence = DefaultSdkAutoConstructList.getInstance();

        private String recommendation;

        private String createdBy;

        private String updatedBy;

        private Instant createdAt;

        private Instant updatedAt;

        /**
         * Every scalar starts null and every list starts as the auto-construct default.
         */
        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters, so lists pass through their copiers again. Stride uses
         * the string setter so raw values the enum does not name survive the round trip.
         */
        private BuilderImpl(CreateThreatResponse model) {
            // Carries the base response state across as well.
            super(model);
            threatId(model.threatId);
            threatJobId(model.threatJobId);
            title(model.title);
            statement(model.statement);
            severity(model.severity);
            status(model.status);
            comments(model.comments);
            strideWithStrings(model.stride);
            threatSource(model.threatSource);
            prerequisites(model.prerequisites);
            threatAction(model.threatAction);
            threatImpact(model.threatImpact);
            impactedGoal(model.impactedGoal);
            impactedAssets(model.impactedAssets);
            anchor(model.anchor);
            evidence(model.evidence);
            recommendation(model.recommendation);
            createdBy(model.createdBy);
            updatedBy(model.updatedBy);
            createdAt(model.createdAt);
            updatedAt(model.updatedAt);
        }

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
            // A null enum clears the value. Otherwise the enum's toString is stored as the raw
            // string, so both overloads end up in the same field.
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
            // Same null handling and string conversion as severity.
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

        public final Collection<String> getStride() {
            // Returns null for the unset default, so bean-style access reports the value as absent
            // rather than as an empty list. An explicitly set empty list is returned as is.
            if (stride instanceof SdkAutoConstructList) {
                return null;
            }
            return stride;
        }

        public final void setStride(Collection<String> stride) {
            // Bean-style counterpart of strideWithStrings(Collection). It makes the same copy but
            // returns nothing.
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
            // Arrays.asList throws NullPointerException for a null array. Calling with no
            // arguments passes an empty list, which is not the unset default.
            strideWithStrings(Arrays.asList(stride));
            return this;
        }

        @Override
        public final Builder stride(Collection<StrideCategory> stride) {
            // Stores the enum values as strings, so the field always holds raw strings whichever
            // setter was used.
            this.stride = StrideCategoryListCopier.copyEnumToString(stride);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder stride(StrideCategory... stride) {
            stride(Arrays.asList(stride));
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

        public final Collection<String> getImpactedGoal() {
            // Same as getStride: the unset default reads as null through the bean-style getter.
            if (impactedGoal instanceof SdkAutoConstructList) {
                return null;
            }
            return impactedGoal;
        }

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
            // Same as the other varargs setters: a null array throws NullPointerException, and no
            // arguments means an explicit empty list.
            impactedGoal(Arrays.asList(impactedGoal));
            return this;
        }

        public final Collection<String> getImpactedAssets() {
            // Same as getStride: the unset default reads as null through the bean-style getter.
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

        public final ThreatAnchorShape.Builder getAnchor() {
            // Returns a builder made from the stored anchor rather than the anchor itself. The
            // bean-style accessors deal in builders, and the fluent ones deal in built objects.
            return anchor != null ? anchor.toBuilder() : null;
        }

        public final void setAnchor(ThreatAnchorShape.BuilderImpl anchor) {
            // Builds the given builder right away; a null argument clears the anchor.
            this.anchor = anchor != null ? anchor.build() : null;
        }

        @Override
        public final Builder anchor(ThreatAnchorShape anchor) {
            this.anchor = anchor;
            return this;
        }

        public final List<ThreatEvidenceShape.Builder> getEvidence() {
            // The check runs on the copied builder list, not on the stored field. Null comes back
            // only when the copier hands back an auto-construct list.
            List<ThreatEvidenceShape.Builder> result = ThreatEvidenceListCopier.copyToBuilder(evidence);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setEvidence(Collection<ThreatEvidenceShape.BuilderImpl> evidence) {
            // Bean-style counterpart of evidence(Collection): it takes builders and stores the
            // built objects.
            this.evidence = ThreatEvidenceListCopier.copyFromBuilder(evidence);
        }

        @Override
        public final Builder evidence(Collection<ThreatEvidenceShape> evidence) {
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
            // Each consumer is applied to a fresh builder and built at once, in argument order.
            // The resulting list then goes through evidence(Collection), so it is copied like any
            // other list.
            evidence(Stream.of(evidence).map(c -> ThreatEvidenceShape.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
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

        @Override
        public CreateThreatResponse build() {
            // Each call makes a new response from the builder's current values. The builder can be
            // reused afterwards.
            return new CreateThreatResponse(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // Returns the response's own field list. Its setters cast their target to Builder,
            // which this class is.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
