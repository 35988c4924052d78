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
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Immutable result of an update-threat call. Instances are made only through BuilderImpl, and no
 * field changes after construction. Enum-typed members are kept as raw strings, so values the
 * client enums do not list still survive a round trip.
 */
public final class UpdateThreatResponse extends SecurityAgentResponse implements
        ToCopyableBuilder<UpdateThreatResponse.Builder, UpdateThreatResponse> {
    private static final SdkField<String> THREAT_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("threatId").getter(getter(UpdateThreatResponse::threatId)).setter(setter(Builder::threatId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("threatId").build()).build();

    private static final SdkField<String> THREAT_JOB_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("threatJobId").getter(getter(UpdateThreatResponse::threatJobId)).setter(setter(Builder::threatJobId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("threatJobId").build()).build();

    private static final SdkField<String> TITLE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("title").getter(getter(UpdateThreatResponse::title)).setter(setter(Builder::title))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("title").build()).build();

    private static final SdkField<String> STATEMENT_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("statement").getter(getter(UpdateThreatResponse::statement)).setter(setter(Builder::statement))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("statement").build()).build();

    /**
     * Severity is marshalled through severityAsString and the String setter, so an unrecognised
     * value is kept verbatim rather than collapsed to an unknown enum constant.
     */
    private static final SdkField<String> SEVERITY_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("severity").getter(getter(UpdateThreatResponse::severityAsString)).setter(setter(Builder::severity))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("severity").build()).build();

    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("status").getter(getter(UpdateThreatResponse::statusAsString)).setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

    private static final SdkField<String> COMMENTS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("comments").getter(getter(UpdateThreatResponse::comments)).setter(setter(Builder::comments))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("comments").build()).build();

    /**
     * The getter and setter use the string forms, so the wire sees the raw category strings and
     * never the enum constants. Unknown categories therefore round-trip unchanged.
     */
    private static final SdkField<List<String>> STRIDE_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("stride")
            .getter(getter(UpdateThreatResponse::strideAsStrings))
            .setter(setter(Builder::strideWithStrings))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                            .locationName("stride").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder()
                                                    .location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build())
            .build();

    private static final SdkField<String> THREAT_SOURCE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("threatSource").getter(getter(UpdateThreatResponse::threatSource))
            .setter(setter(Builder::threatSource))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("threatSource").build()).build();

    private static final SdkField<String> PREREQUISITES_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("prerequisites").getter(getter(UpdateThreatResponse::prerequisites))
            .setter(setter(Builder::prerequisites))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("prerequisites").build()).build();

    private static final SdkField<String> THREAT_ACTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("threatAction").getter(getter(UpdateThreatResponse::threatAction))
            .setter(setter(Builder::threatAction))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("threatAction").build()).build();

    private static final SdkField<String> THREAT_IMPACT_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("threatImpact").getter(getter(UpdateThreatResponse::threatImpact))
            .setter(setter(Builder::threatImpact))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("threatImpact").build()).build();

    private static final SdkField<List<String>> IMPACTED_GOAL_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("impactedGoal")
            .getter(getter(UpdateThreatResponse::impactedGoal))
            .setter(setter(Builder::impactedGoal))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                            .locationName("impactedGoal").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder()
                                                    .location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<List<String>> IMPACTED_ASSETS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("impactedAssets")
            .getter(getter(UpdateThreatResponse::impactedAssets))
            .setter(setter(Builder::impactedAssets))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                            .locationName("impactedAssets").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder()
                                                    .location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * The constructor lets the unmarshaller create a ThreatAnchorShape builder for the nested
     * object. Without it there is nothing to fill when the payload contains an anchor.
     */
    private static final SdkField<ThreatAnchorShape> ANCHOR_FIELD = SdkField.<ThreatAnchorShape> builder(MarshallingType.SDK_POJO)
            .memberName("anchor").getter(getter(UpdateThreatResponse::anchor)).setter(setter(Builder::anchor))
            .constructor(ThreatAnchorShape::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("anchor").build()).build();

    private static final SdkField<List<ThreatEvidenceShape>> EVIDENCE_FIELD = SdkField
            .<List<ThreatEvidenceShape>> builder(MarshallingType.LIST)
            .memberName("evidence")
            .getter(getter(UpdateThreatResponse::evidence))
            .setter(setter(Builder::evidence))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                            .locationName("evidence").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<ThreatEvidenceShape> builder(MarshallingType.SDK_POJO)
                                            .constructor(ThreatEvidenceShape::builder)
                                            .traits(LocationTrait.builder()
                                                    .location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<String> RECOMMENDATION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("recommendation").getter(getter(UpdateThreatResponse::recommendation))
            .setter(setter(Builder::recommendation))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("recommendation").build())
            .build();

    private static final SdkField<String> CREATED_BY_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("createdBy").getter(getter(UpdateThreatResponse::createdByAsString)).setter(setter(Builder::createdBy))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdBy").build()).build();

    private static final SdkField<String> UPDATED_BY_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("updatedBy").getter(getter(UpdateThreatResponse::updatedByAsString)).setter(setter(Builder::updatedBy))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedBy").build()).build();

    /**
     * Both timestamps are declared ISO 8601 through TimestampFormatTrait, which fixes their text
     * format on the wire regardless of any protocol default.
     */
    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("createdAt").getter(getter(UpdateThreatResponse::createdAt)).setter(setter(Builder::createdAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("updatedAt").getter(getter(UpdateThreatResponse::updatedAt)).setter(setter(Builder::updatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * Marshalling walks this list in order, so the order here is the order members are written. A
     * new member needs its field constant, an entry here, an entry in memberNameToFieldInitializer
     * and a case in getValueForField, or it will be missing from one of those paths.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(THREAT_ID_FIELD,
            THREAT_JOB_ID_FIELD, TITLE_FIELD,
            STATEMENT_FIELD, SEVERITY_FIELD, STATUS_FIELD, COMMENTS_FIELD, STRIDE_FIELD, THREAT_SOURCE_FIELD,
            PREREQUISITES_FIELD, THREAT_ACTION_FIELD, THREAT_IMPACT_FIELD, IMPACTED_GOAL_FIELD, IMPACTED_ASSETS_FIELD,
            ANCHOR_FIELD, EVIDENCE_FIELD, RECOMMENDATION_FIELD, CREATED_BY_FIELD, UPDATED_BY_FIELD, CREATED_AT_FIELD,
            UPDATED_AT_FIELD));

    /**
     * Static initializers run in textual order. This line must stay below every field constant,
     * because memberNameToFieldInitializer reads them and would store nulls if it ran first.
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
     * Fields are taken from the builder by reference, with no further copying here. List members
     * may therefore still be the auto-construct placeholder when the builder never set them, and
     * the has* methods rely on exactly that.
     */
    private UpdateThreatResponse(BuilderImpl builder) {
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
     * The ID of the threat modeling job that created this threat.
     * </p>
     * 
     * @return The ID of the threat modeling job that created this threat.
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
     * If the service returns an enum value that is not available in the current SDK version, {@link #severity} will return
     * {@link ThreatSeverity#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #severityAsString}.
     * </p>
     * 
     * @return The severity of the threat.
     * @see ThreatSeverity
     */
    public final ThreatSeverity severity() {
        // ThreatSeverity.fromValue runs on every call, so each call converts again from the stored
        // raw string. The stored value is the one used for equals, hashCode and marshalling.
        return ThreatSeverity.fromValue(severity);
    }

    /**
     * <p>
     * The severity of the threat.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #severity} will return
     * {@link ThreatSeverity#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #severityAsString}.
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
     * The status of the threat.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link ThreatStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return The status of the threat.
     * @see ThreatStatus
     */
    public final ThreatStatus status() {
        // Converted on every call from the raw string. Compare statusAsString when an exact value
        // is needed, since several unknown strings can map to the same enum constant.
        return ThreatStatus.fromValue(status);
    }

    /**
     * <p>
     * The status of the threat.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link ThreatStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return The status of the threat.
     * @see ThreatStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * <p>
     * User comments providing additional context for the threat.
     * </p>
     * 
     * @return User comments providing additional context for the threat.
     */
    public final String comments() {
        return comments;
    }

    /**
     * Returns the value of the Stride property for this object.<br/>
     * <p>
     * This method will never return null. If you are setting an SDK Auto Construct List and do not want to set this value,
     * you can ignore this method.
     * </p>
     * <pre>
     * {@code
     * if(sdkResponseInstance.hasStride()) {
     *    List<StrideCategory> stride = sdkResponseInstance.stride();
     * }
     * }
     * </pre>
     * 
     * You can use {@link #strideAsStrings} method to obtain a {@link List} of String objects for the response field. This is
     * useful in cases where customers have enums defined to map the string values from the service; the SDK has not yet
     * added these values enum.
     * </p>
     * 
     * @return The STRIDE threat modeling framework category for this threat.
     * @see #hasStride()
     */
    public final List<StrideCategory> stride() {
        // A fresh conversion from the stored strings is made on each call. Callers get the enum
        // view, while equality and hashing use the string list.
        return StrideCategoryListCopier.copyStringToEnum(stride);
    }

    /**
     * Returns true if this object has values for the list of stride, false otherwise.
     * 
     * @return true if this object has values for this list of stride, false otherwise.
     */
    public final boolean hasStride() {
        // The placeholder list counts as "not set". A list that the service actually sent stays
        // distinct from an absent one even when it is empty.
        return stride != null && !(stride instanceof SdkAutoConstructList);
    }

    /**
     * Returns the value of the Stride property for this object.<br/>
     * <p>
     * This method will never return null. If you are setting an SDK Auto Construct List and do not want to set this value,
     * you can ignore this method.
     * </p>
     * <pre>
     * {@code
     * if(sdkResponseInstance.hasStride()) {
     *    List<String> stride = sdkResponseInstance.strideAsStrings();
     * }
     * }
     * </pre>
     * 
     * You can use this method to obtain the list of string values for the response field. This is useful in cases where
     * customers have enums defined to map the string values from the service; the SDK has not yet added these values in
     * enum.
     * </p>
     * 
     * @return The STRIDE threat modeling framework category for this threat.
     * @see #hasStride()
     */
    public final List<String> strideAsStrings() {
        // Returns the stored list itself, which may be the auto-construct placeholder when nothing
        // was set.
        return stride;
    }

    /**
     * <p>
     * The source that initiates the threat vector.
     * </p>
     * 
     * @return The source that initiates the threat vector.
     */
    public final String threatSource() {
        return threatSource;
    }

    /**
     * <p>
     * The required prerequisites to exploit this threat.
     * </p>
     * 
     * @return The required prerequisites to exploit this threat.
     */
    public final String prerequisites() {
        return prerequisites;
    }

    /**
     * <p>
     * The action triggered by the threat source.
     * </p>
     * 
     * @return The action triggered by the threat source.
     */
    public final String threatAction() {
        return threatAction;
    }

    /**
     * <p>
     * The impact on resources and outcomes after the threat action is successful.
     * </p>
     * 
     * @return The impact on resources and outcomes after the threat action is successful.
     */
    public final String threatImpact() {
        return threatImpact;
    }

    /**
     * For responses, this returns true if the service returned a value for the ImpactedGoal property. This DOES NOT check
     * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this returns
     * true if a value for the property was specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasImpactedGoal() {
        // Same rule as hasStride. The placeholder instance means absent, and an empty real list
        // still returns true.
        return impactedGoal != null && !(impactedGoal instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The security objectives that are impacted by the threat.
     * </p>
     * <p>
     * This method will never return null. If you are setting an SDK Auto Construct List and do not want to set this value,
     * you can ignore this method.
     * </p>
     * <pre>
     * {@code
     * if(sdkResponseInstance.hasImpactedGoal()) {
     *    List<String> impactedGoal = sdkResponseInstance.impactedGoal();
     * }
     * }
     * </pre>
     * 
     * @return The security objectives that are impacted by the threat.
     * @see #hasImpactedGoal()
     */
    public final List<String> impactedGoal() {
        return impactedGoal;
    }

    /**
     * For responses, this returns true if the service returned a value for the ImpactedAssets property. This DOES NOT check
     * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this returns
     * true if a value for the property was specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasImpactedAssets() {
        // Same absence rule as the other list members. Only the placeholder type counts as unset.
        return impactedAssets != null && !(impactedAssets instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The assets that are impacted by the threat.
     * </p>
     * <p>
     * This method will never return null. If you are setting an SDK Auto Construct List and do not want to set this value,
     * you can ignore this method.
     * </p>
     * <pre>
     * {@code
     * if(sdkResponseInstance.hasImpactedAssets()) {
     *    List<String> impactedAssets = sdkResponseInstance.impactedAssets();
     * }
     * }
     * </pre>
     * 
     * @return The assets that are impacted by the threat.
     * @see #hasImpactedAssets()
     */
    public final List<String> impactedAssets() {
        return impactedAssets;
    }

    /**
     * <p>
     * The anchor that provides context for this threat.
     * </p>
     * 
     * @return The anchor that provides context for this threat.
     */
    public final ThreatAnchorShape anchor() {
        return anchor;
    }

    /**
     * For responses, this returns true if the service returned a value for the Evidence property. This DOES NOT check that
     * the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is useful
     * because the SDK will never return a null collection or map, but you may need to differentiate between the service
     * returning nothing (or null) and the service returning an empty collection or map. For requests, this returns true if a
     * value for the property was specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasEvidence() {
        // Same absence rule. An evidence list the service sent empty still reports true here.
        return evidence != null && !(evidence instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The evidence supporting this threat.
     * </p>
     * <p>
     * This method will never return null. If you are setting an SDK Auto Construct List and do not want to set this value,
     * you can ignore this method.
     * </p>
     * <pre>
     * {@code
     * if(sdkResponseInstance.hasEvidence()) {
     *    List<ThreatEvidenceShape> evidence = sdkResponseInstance.evidence();
     * }
     * }
     * </pre>
     * 
     * @return The evidence supporting this threat.
     * @see #hasEvidence()
     */
    public final List<ThreatEvidenceShape> evidence() {
        return evidence;
    }

    /**
     * <p>
     * The recommended actions to mitigate this threat.
     * </p>
     * 
     * @return The recommended actions to mitigate this threat.
     */
    public final String recommendation() {
        return recommendation;
    }

    /**
     * <p>
     * The actor that created the threat.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #createdBy} will return
     * {@link ThreatActor#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #createdByAsString}.
     * </p>
     * 
     * @return The actor that created the threat.
     * @see ThreatActor
     */
    public final ThreatActor createdBy() {
        // Converted from the raw string on each call. Two responses with different unknown actors
        // compare unequal even though both map to the same enum constant here.
        return ThreatActor.fromValue(createdBy);
    }

    /**
     * <p>
     * The actor that created the threat.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #createdBy} will return
     * {@link ThreatActor#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #createdByAsString}.
     * </p>
     * 
     * @return The actor that created the threat.
     * @see ThreatActor
     */
    public final String createdByAsString() {
        return createdBy;
    }

    /**
     * <p>
     * The actor that last updated the threat.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #updatedBy} will return
     * {@link ThreatActor#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #updatedByAsString}.
     * </p>
     * 
     * @return The actor that last updated the threat.
     * @see ThreatActor
     */
    public final ThreatActor updatedBy() {
        // Same conversion as createdBy, so updatedByAsString is the source of truth.
        return ThreatActor.fromValue(updatedBy);
    }

    /**
     * <p>
     * The actor that last updated the threat.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #updatedBy} will return
     * {@link ThreatActor#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #updatedByAsString}.
     * </p>
     * 
     * @return The actor that last updated the threat.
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
     * The timestamp of when the threat was last updated.
     * </p>
     * 
     * @return The timestamp of when the threat was last updated.
     */
    public final Instant updatedAt() {
        return updatedAt;
    }

    /**
     * The copy goes through BuilderImpl(UpdateThreatResponse), which re-applies every member
     * through the builder setters. Any normalisation those setters do is repeated on the copy.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * The builder implementation class, not the interface, is exposed here, because code that
     * fills a builder through bean-style setters needs the concrete type.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Built from the same members as equalsBySdkFields so that equal objects hash equally. Enum
     * members use their raw strings for that reason. Each step is h = 31 * h + x, starting from 1:
     * with super.hashCode() = 7 and threatId hashing to 2, the first two steps give 38 and then
     * 1180. Overflow wraps silently, which is harmless for a hash.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(threatId());
        hashCode = 31 * hashCode + Objects.hashCode(threatJobId());
        hashCode = 31 * hashCode + Objects.hashCode(title());
        hashCode = 31 * hashCode + Objects.hashCode(statement());
        hashCode = 31 * hashCode + Objects.hashCode(severityAsString());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(comments());
        // An unset list hashes as null, matching equals, which treats placeholder and null the
        // same through the has* checks.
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
        // Both the common response state from the superclass and every modelled member must match.
        // Either part alone is not enough.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        // Same reference, equal without comparing fields.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // This also rejects null, but the explicit null check above returns early before the type
        // test.
        if (!(obj instanceof UpdateThreatResponse)) {
            return false;
        }
        UpdateThreatResponse other = (UpdateThreatResponse) obj;
        return Objects.equals(threatId(), other.threatId()) && Objects.equals(threatJobId(), other.threatJobId())
                && Objects.equals(title(), other.title()) && Objects.equals(statement(), other.statement())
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
                && Objects.equals(createdAt(), other.createdAt()) && Objects.equals(updatedAt(), other.updatedAt());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Unset lists print as null instead of as empty lists, so the output shows whether the
        // service sent the member at all.
        return ToString.builder("UpdateThreatResponse").add("ThreatId", threatId()).add("ThreatJobId", threatJobId())
                .add("Title", title()).add("Statement", statement()).add("Severity", severityAsString())
                .add("Status", statusAsString()).add("Comments", comments())
                .add("Stride", hasStride() ? strideAsStrings() : null).add("ThreatSource", threatSource())
                .add("Prerequisites", prerequisites()).add("ThreatAction", threatAction())
                .add("ThreatImpact", threatImpact()).add("ImpactedGoal", hasImpactedGoal() ? impactedGoal() : null)
                .add("ImpactedAssets", hasImpactedAssets() ? impactedAssets() : null).add("Anchor", anchor())
                .add("Evidence", hasEvidence() ? evidence() : null).add("Recommendation", recommendation())
                .add("CreatedBy", createdByAsString()).add("UpdatedBy", updatedByAsString()).add("CreatedAt", createdAt())
                .add("UpdatedAt", updatedAt()).build();
    }

    /**
     * Lookup keys are the wire member names, such as "threatId", not the Java-style property
     * names. An unknown name yields an empty Optional. Enum members return their raw strings, and
     * list members return the stored list, possibly the placeholder. clazz.cast throws
     * ClassCastException when the requested type does not match the member's type.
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
        // An unrecognised field name is not an error; it simply yields nothing.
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
     * Keys must equal each field's memberName exactly, because lookups by wire name use this map.
     * The map is wrapped unmodifiable because it is shared by every instance and by every builder.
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
     * Adapts a typed getter to the untyped form SdkField expects. Passing an object of any other
     * type throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<UpdateThreatResponse, T> g) {
        return obj -> g.apply((UpdateThreatResponse) obj);
    }

    /**
     * Adapts a typed builder setter to SdkField's untyped form. The target must be a Builder or a
     * ClassCastException follows.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Mutable and not thread safe, so a single builder should not be shared across threads while
     * it is being filled.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SecurityAgentResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, UpdateThreatResponse> {
        /**
         * <p>
         * The ID of the threat.
         * </p>
         * 
         * @param threatId
         *        The ID of the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder threatId(String threatId);

        /**
         * <p>
         * The ID of the threat modeling job that created this threat.
         * </p>
         * 
         * @param threatJobId
         *        The ID of the threat modeling job that created this threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder threatJobId(String threatJobId);

        /**
         * <p>
         * The title of the threat.
         * </p>
         * 
         * @param title
         *        The title of the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder title(String title);

        /**
         * <p>
         * The statement of the threat.
         * </p>
         * 
         * @param statement
         *        The statement of the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder statement(String statement);

        /**
         * <p>
         * The severity of the threat.
         * </p>
         * 
         * @param severity
         *        The severity of the threat.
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
         * @param severity
         *        The severity of the threat.
         * @see ThreatSeverity
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ThreatSeverity
         */
        Builder severity(ThreatSeverity severity);

        /**
         * <p>
         * The status of the threat.
         * </p>
         * 
         * @param status
         *        The status of the threat.
         * @see ThreatStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ThreatStatus
         */
        Builder status(String status);

        /**
         * <p>
         * The status of the threat.
         * </p>
         * 
         * @param status
         *        The status of the threat.
         * @see ThreatStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ThreatStatus
         */
        Builder status(ThreatStatus status);

        /**
         * <p>
         * User comments providing additional context for the threat.
         * </p>
         * 
         * @param comments
         *        User comments providing additional context for the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder comments(String comments);

        /**
         * <p>
         * The STRIDE threat modeling framework category for this threat.
         * </p>
         * 
         * @param stride
         *        The STRIDE threat modeling framework category for this threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder strideWithStrings(Collection<String> stride);

        /**
         * <p>
         * The STRIDE threat modeling framework category for this threat.
         * </p>
         * 
         * @param stride
         *        The STRIDE threat modeling framework category for this threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder strideWithStrings(String... stride);

        /**
         * <p>
         * The STRIDE threat modeling framework category for this threat.
         * </p>
         * 
         * @param stride
         *        The STRIDE threat modeling framework category for this threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder stride(Collection<StrideCategory> stride);

        /**
         * <p>
         * The STRIDE threat modeling framework category for this threat.
         * </p>
         * 
         * @param stride
         *        The STRIDE threat modeling framework category for this threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder stride(StrideCategory... stride);

        /**
         * <p>
         * The source that initiates the threat vector.
         * </p>
         * 
         * @param threatSource
         *        The source that initiates the threat vector.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder threatSource(String threatSource);

        /**
         * <p>
         * The required prerequisites to exploit this threat.
         * </p>
         * 
         * @param prerequisites
         *        The required prerequisites to exploit this threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder prerequisites(String prerequisites);

        /**
         * <p>
         * The action triggered by the threat source.
         * </p>
         * 
         * @param threatAction
         *        The action triggered by the threat source.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder threatAction(String threatAction);

        /**
         * <p>
         * The impact on resources and outcomes after the threat action is successful.
         * </p>
         * 
         * @param threatImpact
         *        The impact on resources and outcomes after the threat action is successful.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder threatImpact(String threatImpact);

        /**
         * <p>
         * The security objectives that are impacted by the threat.
         * </p>
         * 
         * @param impactedGoal
         *        The security objectives that are impacted by the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder impactedGoal(Collection<String> impactedGoal);

        /**
         * <p>
         * The security objectives that are impacted by the threat.
         * </p>
         * 
         * @param impactedGoal
         *        The security objectives that are impacted by the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder impactedGoal(String... impactedGoal);

        /**
         * <p>
         * The assets that are impacted by the threat.
         * </p>
         * 
         * @param impactedAssets
         *        The assets that are impacted by the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder impactedAssets(Collection<String> impactedAssets);

        /**
         * <p>
         * The assets that are impacted by the threat.
         * </p>
         * 
         * @param impactedAssets
         *        The assets that are impacted by the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder impactedAssets(String... impactedAssets);

        /**
         * <p>
         * The anchor that provides context for this threat.
         * </p>
         * 
         * @param anchor
         *        The anchor that provides context for this threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder anchor(ThreatAnchorShape anchor);

        /**
         * This is a convenience method that creates an instance of the {@link ThreatAnchorShape.Builder} avoiding the need
         * to create one manually via {@link ThreatAnchorShape#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes, {@link ThreatAnchorShape.Builder#build()} is called immediately and its
         * result is passed to {@link #anchor(ThreatAnchorShape)}.
         * </p>
         * 
         * @param anchor
         *        a consumer that will call methods on {@link ThreatAnchorShape.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #anchor(ThreatAnchorShape)
         */
        default Builder anchor(Consumer<ThreatAnchorShape.Builder> anchor) {
            // The consumer runs on a fresh builder, and build() is called as soon as it returns.
            // Changes made to that builder afterwards have no effect on this one.
            return anchor(ThreatAnchorShape.builder().applyMutation(anchor).build());
        }

        /**
         * <p>
         * The evidence supporting this threat.
         * </p>
         * 
         * @param evidence
         *        The evidence supporting this threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder evidence(Collection<ThreatEvidenceShape> evidence);

        /**
         * <p>
         * The evidence supporting this threat.
         * </p>
         * 
         * @param evidence
         *        The evidence supporting this threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder evidence(ThreatEvidenceShape... evidence);

        /**
         * <p>
         * The evidence supporting this threat.
         * </p>
         * This is a convenience method that creates an instance of the {@link ThreatEvidenceShape.Builder} avoiding the
         * need to create one manually via {@link ThreatEvidenceShape#builder()}.
         *
         * When the {@link Consumer} completes, {@link ThreatEvidenceShape.Builder#build()} is called immediately and its
         * result is passed to {@link #evidence(Collection)}.
         * @param evidence
         *        a consumer that will call methods on {@link ThreatEvidenceShape.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #evidence(Collection)
         */
        Builder evidence(Consumer<ThreatEvidenceShape.Builder>... evidence);

        /**
         * <p>
         * The recommended actions to mitigate this threat.
         * </p>
         * 
         * @param recommendation
         *        The recommended actions to mitigate this threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder recommendation(String recommendation);

        /**
         * <p>
         * The actor that created the threat.
         * </p>
         * 
         * @param createdBy
         *        The actor that created the threat.
         * @see ThreatActor
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ThreatActor
         */
        Builder createdBy(String createdBy);

        /**
         * <p>
         * The actor that created the threat.
         * </p>
         * 
         * @param createdBy
         *        The actor that created the threat.
         * @see ThreatActor
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ThreatActor
         */
        Builder createdBy(ThreatActor createdBy);

        /**
         * <p>
         * The actor that last updated the threat.
         * </p>
         * 
         * @param updatedBy
         *        The actor that last updated the threat.
         * @see ThreatActor
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ThreatActor
         */
        Builder updatedBy(String updatedBy);

        /**
         * <p>
         * The actor that last updated the threat.
         * </p>
         * 
         * @param updatedBy
         *        The actor that last updated the threat.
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
         * @param createdAt
         *        The timestamp when the threat was created.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdAt(Instant createdAt);

        /**
         * <p>
         * The timestamp of when the threat was last updated.
         * </p>
         * 
         * @param updatedAt
         *        The timestamp of when the threat was last updated.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updatedAt(Instant updatedAt);
    }

    /**
     * Holds the mutable state until build(). Fluent setters return this for chaining, and the
     * bean-style get/set pairs serve reflective population.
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
         * Starts as the shared auto-construct placeholder rather than null, so an untouched list
         * reads as absent through the has* methods and never as null. The same holds for
         * impactedGoal, impactedAssets and evidence.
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

        private BuilderImpl() {
        }

        /**
         * Goes through the setters rather than assigning fields, so lists pass through their
         * copiers again and the copy does not share this builder's handling with the source. The
         * string form is used for stride so unknown categories carry over unchanged.
         */
        private BuilderImpl(UpdateThreatResponse model) {
            super(model);
            threatId(model.threatId);
            threatJobId(model.threatJobId);
            title(model.title);
            statement(model.statement);
            severity(model.severity);
            status(model.status);
            comments(model.comments);
            // The string setter is used here, not stride(Collection<StrideCategory>), so raw
            // values the enum does not list are kept.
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

        @Override
        public final Builder threatId(String threatId) {
            this.threatId = threatId;
            return this;
        }

        public final void setThreatId(String threatId) {
            this.threatId = threatId;
        }

        public final String getThreatJobId() {
            return threatJobId;
        }

        @Override
        public final Builder threatJobId(String threatJobId) {
            this.threatJobId = threatJobId;
            return this;
        }

        public final void setThreatJobId(String threatJobId) {
            this.threatJobId = threatJobId;
        }

        public final String getTitle() {
            return title;
        }

        @Override
        public final Builder title(String title) {
            this.title = title;
            return this;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final String getStatement() {
            return statement;
        }

        @Override
        public final Builder statement(String statement) {
            this.statement = statement;
            return this;
        }

        public final void setStatement(String statement) {
            this.statement = statement;
        }

        public final String getSeverity() {
            return severity;
        }

        @Override
        public final Builder severity(String severity) {
            this.severity = severity;
            return this;
        }

        @Override
        public final Builder severity(ThreatSeverity severity) {
            // Stores the enum's string form. A null enum clears the field instead of throwing.
            this.severity(severity == null ? null : severity.toString());
            return this;
        }

        public final void setSeverity(String severity) {
            this.severity = severity;
        }

        public final String getStatus() {
            return status;
        }

        @Override
        public final Builder status(String status) {
            this.status = status;
            return this;
        }

        @Override
        public final Builder status(ThreatStatus status) {
            // Null clears the status, and any other constant is stored as its string form.
            this.status(status == null ? null : status.toString());
            return this;
        }

        public final void setStatus(String status) {
            this.status = status;
        }

        public final String getComments() {
            return comments;
        }

        @Override
        public final Builder comments(String comments) {
            this.comments = comments;
            return this;
        }

        public final void setComments(String comments) {
            this.comments = comments;
        }

        /**
         * The placeholder reads as null here, so bean-style access reports "not set" rather than
         * an empty list.
         */
        public final Collection<String> getStride() {
            if (stride instanceof SdkAutoConstructList) {
                return null;
            }
            return stride;
        }

        @Override
        public final Builder strideWithStrings(Collection<String> stride) {
            // The value is passed through StrideCategoryListCopier before it is stored, and the
            // string overloads and setStride share that path.
            this.stride = StrideCategoryListCopier.copy(stride);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder strideWithStrings(String... stride) {
            // Arrays.asList throws NullPointerException if the varargs array itself is null, so a
            // null array cannot be used to clear the list. Passing a null Collection to the other
            // overload is the way to clear it.
            strideWithStrings(Arrays.asList(stride));
            return this;
        }

        public final void setStride(Collection<String> stride) {
            this.stride = StrideCategoryListCopier.copy(stride);
        }

        @Override
        public final Builder stride(Collection<StrideCategory> stride) {
            // Enum values are turned into their strings on the way in, so the stored form matches
            // what the String overloads store.
            this.stride = StrideCategoryListCopier.copyEnumToString(stride);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder stride(StrideCategory... stride) {
            // A null varargs array makes Arrays.asList throw NullPointerException. Use the
            // Collection overload to pass null.
            stride(Arrays.asList(stride));
            return this;
        }

        public final String getThreatSource() {
            return threatSource;
        }

        @Override
        public final Builder threatSource(String threatSource) {
            this.threatSource = threatSource;
            return this;
        }

        public final void setThreatSource(String threatSource) {
            this.threatSource = threatSource;
        }

        public final String getPrerequisites() {
            return prerequisites;
        }

        @Override
        public final Builder prerequisites(String prerequisites) {
            this.prerequisites = prerequisites;
            return this;
        }

        public final void setPrerequisites(String prerequisites) {
            this.prerequisites = prerequisites;
        }

        public final String getThreatAction() {
            return threatAction;
        }

        @Override
        public final Builder threatAction(String threatAction) {
            this.threatAction = threatAction;
            return this;
        }

        public final void setThreatAction(String threatAction) {
            this.threatAction = threatAction;
        }

        public final String getThreatImpact() {
            return threatImpact;
        }

        @Override
        public final Builder threatImpact(String threatImpact) {
            this.threatImpact = threatImpact;
            return this;
        }

        public final void setThreatImpact(String threatImpact) {
            this.threatImpact = threatImpact;
        }

        /**
         * The placeholder is reported as null so bean-style readers can tell it apart from a set,
         * empty list.
         */
        public final Collection<String> getImpactedGoal() {
            if (impactedGoal instanceof SdkAutoConstructList) {
                return null;
            }
            return impactedGoal;
        }

        @Override
        public final Builder impactedGoal(Collection<String> impactedGoal) {
            this.impactedGoal = StringListCopier.copy(impactedGoal);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder impactedGoal(String... impactedGoal) {
            // The same null-array rule applies as for the other varargs setters.
            impactedGoal(Arrays.asList(impactedGoal));
            return this;
        }

        public final void setImpactedGoal(Collection<String> impactedGoal) {
            this.impactedGoal = StringListCopier.copy(impactedGoal);
        }

        public final Collection<String> getImpactedAssets() {
            if (impactedAssets instanceof SdkAutoConstructList) {
                return null;
            }
            return impactedAssets;
        }

        @Override
        public final Builder impactedAssets(Collection<String> impactedAssets) {
            this.impactedAssets = StringListCopier.copy(impactedAssets);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder impactedAssets(String... impactedAssets) {
            // A null varargs array throws NullPointerException in Arrays.asList.
            impactedAssets(Arrays.asList(impactedAssets));
            return this;
        }

        public final void setImpactedAssets(Collection<String> impactedAssets) {
            this.impactedAssets = StringListCopier.copy(impactedAssets);
        }

        /**
         * Returns a new builder from the stored anchor on each call, or null if none is set.
         * Editing the returned builder does not change this builder's anchor.
         */
        public final ThreatAnchorShape.Builder getAnchor() {
            return anchor != null ? anchor.toBuilder() : null;
        }

        @Override
        public final Builder anchor(ThreatAnchorShape anchor) {
            this.anchor = anchor;
            return this;
        }

        /**
         * Takes the builder implementation so reflective population can supply a nested builder.
         * That builder is built at once and only the resulting object is kept, with null clearing
         * the anchor.
         */
        public final void setAnchor(ThreatAnchorShape.BuilderImpl anchor) {
            this.anchor = anchor != null ? anchor.build() : null;
        }

        /**
         * Converts the stored evidence to builders on every call. The placeholder check is done on
         * the converted result, so an unset list still reads as null.
         */
        public final List<ThreatEvidenceShape.Builder> getEvidence() {
            List<ThreatEvidenceShape.Builder> result = ThreatEvidenceListCopier.copyToBuilder(this.evidence);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        @Override
        public final Builder evidence(Collection<ThreatEvidenceShape> evidence) {
            this.evidence = ThreatEvidenceListCopier.copy(evidence);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder evidence(ThreatEvidenceShape... evidence) {
            // A null varargs array throws NullPointerException in Arrays.asList.
            evidence(Arrays.asList(evidence));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder evidence(Consumer<ThreatEvidenceShape.Builder>... evidence) {
            // Each consumer fills its own new ThreatEvidenceShape builder, which is built right
            // away. The results keep the consumers' order and replace any evidence set before.
            evidence(Stream.of(evidence).map(c -> ThreatEvidenceShape.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        /**
         * Accepts nested builders for reflective population. They are turned into built evidence
         * objects through the copier.
         */
        public final void setEvidence(Collection<ThreatEvidenceShape.BuilderImpl> evidence) {
            this.evidence = ThreatEvidenceListCopier.copyFromBuilder(evidence);
        }

        public final String getRecommendation() {
            return recommendation;
        }

        @Override
        public final Builder recommendation(String recommendation) {
            this.recommendation = recommendation;
            return this;
        }

        public final void setRecommendation(String recommendation) {
            this.recommendation = recommendation;
        }

        public final String getCreatedBy() {
            return createdBy;
        }

        @Override
        public final Builder createdBy(String createdBy) {
            this.createdBy = createdBy;
            return this;
        }

        @Override
        public final Builder createdBy(ThreatActor createdBy) {
            // Null clears the value, and an enum constant is stored as its string.
            this.createdBy(createdBy == null ? null : createdBy.toString());
            return this;
        }

        public final void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public final String getUpdatedBy() {
            return updatedBy;
        }

        @Override
        public final Builder updatedBy(String updatedBy) {
            this.updatedBy = updatedBy;
            return this;
        }

        @Override
        public final Builder updatedBy(ThreatActor updatedBy) {
            // Null clears the value, and an enum constant is stored as its string.
            this.updatedBy(updatedBy == null ? null : updatedBy.toString());
            return this;
        }

        public final void setUpdatedBy(String updatedBy) {
            this.updatedBy = updatedBy;
        }

        public final Instant getCreatedAt() {
            return createdAt;
        }

        @Override
        public final Builder createdAt(Instant createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public final void setCreatedAt(Instant createdAt) {
            this.createdAt = createdAt;
        }

        public final Instant getUpdatedAt() {
            return updatedAt;
        }

        @Override
        public final Builder updatedAt(Instant updatedAt) {
            this.updatedAt = updatedAt;
            return this;
        }

        public final void setUpdatedAt(Instant updatedAt) {
            this.updatedAt = updatedAt;
        }

        /**
         * Each call creates a new response from the builder's current values, so one builder can
         * produce several responses. List fields are passed on by reference as stored here.
         */
        @Override
        public UpdateThreatResponse build() {
            return new UpdateThreatResponse(this);
        }

        /**
         * Shares the response's static field list, so a builder and its response always marshal
         * the same members in the same order.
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
