package software.amazon.awssdk.services.securityagent.model;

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
import software.amazon.awssdk.awscore.AwsRequestOverrideConfiguration;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.ListTrait;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Immutable request value built through Builder. Every member is optional at this level and is
 * null or an auto-constructed empty list when not set.
 */
public final class CreateThreatRequest extends SecurityAgentRequest implements
        ToCopyableBuilder<CreateThreatRequest.Builder, CreateThreatRequest> {
    /**
     * Every member is marshalled into the request body. locationName is the wire key and must
     * match the service model exactly.
     */
    private static final SdkField<String> AGENT_SPACE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("agentSpaceId").getter(getter(CreateThreatRequest::agentSpaceId))
            .setter(setter(Builder::agentSpaceId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("agentSpaceId").build()).build();

    private static final SdkField<String> THREAT_JOB_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("threatJobId").getter(getter(CreateThreatRequest::threatJobId)).setter(setter(Builder::threatJobId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("threatJobId").build()).build();

    private static final SdkField<String> TITLE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("title").getter(getter(CreateThreatRequest::title)).setter(setter(Builder::title))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("title").build()).build();

    private static final SdkField<String> STATEMENT_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("statement").getter(getter(CreateThreatRequest::statement)).setter(setter(Builder::statement))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("statement").build()).build();

    /**
     * The getter reads severityAsString, not severity(). The marshaller therefore sends the stored
     * string even when the enum cannot represent it.
     */
    private static final SdkField<String> SEVERITY_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("severity").getter(getter(CreateThreatRequest::severityAsString)).setter(setter(Builder::severity))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("severity").build()).build();

    private static final SdkField<String> COMMENTS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("comments").getter(getter(CreateThreatRequest::comments)).setter(setter(Builder::comments))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("comments").build()).build();

    /**
     * Getter and setter both use the string view of stride, so the wire carries raw category
     * strings. Each element is written as a plain string payload member.
     */
    private static final SdkField<List<String>> STRIDE_FIELD = SdkField.<List<String>> builder(MarshallingType.LIST)
            .memberName("stride").getter(getter(CreateThreatRequest::strideAsStrings))
            .setter(setter(Builder::strideWithStrings))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("stride").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<String> THREAT_SOURCE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("threatSource").getter(getter(CreateThreatRequest::threatSource)).setter(setter(Builder::threatSource))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("threatSource").build()).build();

    private static final SdkField<String> PREREQUISITES_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("prerequisites").getter(getter(CreateThreatRequest::prerequisites)).setter(setter(Builder::prerequisites))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("prerequisites").build()).build();

    private static final SdkField<String> THREAT_ACTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("threatAction").getter(getter(CreateThreatRequest::threatAction)).setter(setter(Builder::threatAction))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("threatAction").build()).build();

    private static final SdkField<String> THREAT_IMPACT_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("threatImpact").getter(getter(CreateThreatRequest::threatImpact)).setter(setter(Builder::threatImpact))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("threatImpact").build()).build();

    /**
     * Plain string list; the builder copies it with StringListCopier.
     */
    private static final SdkField<List<String>> IMPACTED_GOAL_FIELD = SdkField.<List<String>> builder(MarshallingType.LIST)
            .memberName("impactedGoal").getter(getter(CreateThreatRequest::impactedGoal)).setter(setter(Builder::impactedGoal))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("impactedGoal").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * Plain string list, written without enum conversion, unlike stride.
     */
    private static final SdkField<List<String>> IMPACTED_ASSETS_FIELD = SdkField.<List<String>> builder(MarshallingType.LIST)
            .memberName("impactedAssets").getter(getter(CreateThreatRequest::impactedAssets))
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
     * The constructor reference lets unmarshalling create a nested ThreatAnchorShape builder when
     * it meets an anchor object in the payload.
     */
    private static final SdkField<ThreatAnchorShape> ANCHOR_FIELD = SdkField
            .<ThreatAnchorShape> builder(MarshallingType.SDK_POJO).memberName("anchor")
            .getter(getter(CreateThreatRequest::anchor)).setter(setter(Builder::anchor))
            .constructor(ThreatAnchorShape::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("anchor").build()).build();

    /**
     * Each list element is a nested object, so the element field also supplies
     * ThreatEvidenceShape::builder so elements can be built one by one.
     */
    private static final SdkField<List<ThreatEvidenceShape>> EVIDENCE_FIELD = SdkField
            .<List<ThreatEvidenceShape>> builder(MarshallingType.LIST).memberName("evidence")
            .getter(getter(CreateThreatRequest::evidence))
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

    private static final SdkField<String> RECOMMENDATION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("recommendation").getter(getter(CreateThreatRequest::recommendation))
            .setter(setter(Builder::recommendation))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("recommendation").build())
            .build();

    /**
     * This is the full member list the generic marshalling code walks. A new member must be added
     * here and to SDK_NAME_TO_FIELD, or it is neither sent nor read.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(AGENT_SPACE_ID_FIELD,
            THREAT_JOB_ID_FIELD, TITLE_FIELD, STATEMENT_FIELD, SEVERITY_FIELD, COMMENTS_FIELD, STRIDE_FIELD,
            THREAT_SOURCE_FIELD, PREREQUISITES_FIELD, THREAT_ACTION_FIELD, THREAT_IMPACT_FIELD, IMPACTED_GOAL_FIELD,
            IMPACTED_ASSETS_FIELD, ANCHOR_FIELD, EVIDENCE_FIELD, RECOMMENDATION_FIELD));

    /**
     * This map must be declared after every field constant above it. Static initializers run in
     * textual order, so moving it earlier would fill the map with null entries.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String agentSpaceId;

    private final String threatJobId;

    private final String title;

    private final String statement;

    /**
     * Severity is held as the raw string, never as the enum, so values added to the service later
     * are not lost.
     */
    private final String severity;

    private final String comments;

    /**
     * Holds raw category strings. The enum view is produced on demand by stride().
     */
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

    /**
     * Values are taken by reference from the builder without another copy. The list setters shown
     * in BuilderImpl always assign a fresh copier result rather than changing the held list in
     * place.
     */
    private CreateThreatRequest(BuilderImpl builder) {
        // Passes the builder up so the superclass keeps state such as override configuration.
        // Every member assignment below depends only on this builder.
        super(builder);
        this.agentSpaceId = builder.agentSpaceId;
        this.threatJobId = builder.threatJobId;
        this.title = builder.title;
        this.statement = builder.statement;
        this.severity = builder.severity;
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
    }

    /**
     * <p>
     * The unique identifier of the agent space in which this threat is being created. This identifies the security
     * environment that the threat analysis applies to.
     * </p>
     * 
     * @return The unique identifier of the agent space in which this threat is being created. This identifies the
     *         security environment that the threat analysis applies to.
     */
    public final String agentSpaceId() {
        return agentSpaceId;
    }

    /**
     * <p>
     * The unique identifier of the threat modeling job that is creating this threat. This links the threat to the
     * specific analysis job that generated it.
     * </p>
     * 
     * @return The unique identifier of the threat modeling job that is creating this threat. This links the threat to
     *         the specific analysis job that generated it.
     */
    public final String threatJobId() {
        return threatJobId;
    }

    /**
     * <p>
     * A descriptive title for the threat. This title should provide a concise summary of the identified security
     * threat.
     * </p>
     * 
     * @return A descriptive title for the threat. This title should provide a concise summary of the identified
     *         security threat.
     */
    public final String title() {
        return title;
    }

    /**
     * <p>
     * The statement that describes the threat and its potential impact. This statement provides detailed information
     * about the threat scenario and its implications.
     * </p>
     * 
     * @return The statement that describes the threat and its potential impact. This statement provides detailed
     *         information about the threat scenario and its implications.
     */
    public final String statement() {
        return statement;
    }

    /**
     * <p>
     * The severity level of the threat. This indicates the level of risk posed by the threat.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #severity} will
     * return {@link ThreatSeverity#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #severityAsString}.
     * </p>
     * 
     * @return The severity level of the threat. This indicates the level of risk posed by the threat.
     * @see ThreatSeverity
     */
    public final ThreatSeverity severity() {
        // The raw string is converted on every call. An unrecognized value comes back as
        // UNKNOWN_TO_SDK_VERSION and a null value stays null. Use severityAsString when the exact
        // text matters.
        return ThreatSeverity.fromValue(severity);
    }

    /**
     * <p>
     * The severity level of the threat. This indicates the level of risk posed by the threat.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #severity} will
     * return {@link ThreatSeverity#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #severityAsString}.
     * </p>
     * 
     * @return The severity level of the threat. This indicates the level of risk posed by the threat.
     * @see ThreatSeverity
     */
    public final String severityAsString() {
        return severity;
    }

    /**
     * <p>
     * Optional comments or additional notes about the threat. These comments provide additional context or information
     * that may be relevant to the threat analysis.
     * </p>
     * 
     * @return Optional comments or additional notes about the threat. These comments provide additional context or
     *         information that may be relevant to the threat analysis.
     */
    public final String comments() {
        return comments;
    }

    /**
     * <p>
     * A list of STRIDE threat categories that this threat falls under.
     * </p>
     * <p>
     * You can check if this property was specified by the sender by calling {@link #hasStride()}.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #stride} will
     * return {@link StrideCategory#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #strideAsStrings}.
     * </p>
     * 
     * @return A list of STRIDE threat categories that this threat falls under.
     */
    public final List<StrideCategory> stride() {
        // Stride is stored as raw strings and converted to enums only here. Comparisons, hashing
        // and marshalling all use the string form.
        return StrideCategoryListCopier.copyStringToEnum(stride);
    }

    /**
     * Returns true if the Stride property was specified by the sender (it may be empty), or false if the sender did
     * not specify the value (it will be empty) or if the sender specified the value as null.
     */
    public final boolean hasStride() {
        // Tells "never set" apart from "set to an empty list". The builder starts every list as
        // the shared auto-construct list, so only an explicit call, even one with an empty
        // collection, makes this return true. An explicit null also returns false.
        return stride != null && !(stride instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * A list of STRIDE threat categories that this threat falls under.
     * </p>
     * <p>
     * You can check if this property was specified by the sender by calling {@link #hasStride()}.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #stride} will
     * return {@link StrideCategory#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #strideAsStrings}.
     * </p>
     * 
     * @return A list of STRIDE threat categories that this threat falls under.
     */
    public final List<String> strideAsStrings() {
        return stride;
    }

    /**
     * <p>
     * The source of the threat. This specifies the origin or entity responsible for the threat.
     * </p>
     * 
     * @return The source of the threat. This specifies the origin or entity responsible for the threat.
     */
    public final String threatSource() {
        return threatSource;
    }

    /**
     * <p>
     * Conditions required for the threat to be possible. These may include specific system configurations, network
     * access, or other prerequisites that must be fulfilled.
     * </p>
     * 
     * @return Conditions required for the threat to be possible. These may include specific system configurations,
     *         network access, or other prerequisites that must be fulfilled.
     */
    public final String prerequisites() {
        return prerequisites;
    }

    /**
     * <p>
     * The actions that the threat could take to exploit vulnerabilities or achieve its objectives.
     * </p>
     * 
     * @return The actions that the threat could take to exploit vulnerabilities or achieve its objectives.
     */
    public final String threatAction() {
        return threatAction;
    }

    /**
     * <p>
     * The potential impact or consequences if the threat is realized. This describes the effects on the system,
     * business, or security posture.
     * </p>
     * 
     * @return The potential impact or consequences if the threat is realized. This describes the effects on the system,
     *         business, or security posture.
     */
    public final String threatImpact() {
        return threatImpact;
    }

    /**
     * Returns true if the ImpactedGoal property was specified by the sender (it may be empty), or false if the sender
     * did not specify the value (it will be empty) or if the sender specified the value as null.
     */
    public final boolean hasImpactedGoal() {
        return impactedGoal != null && !(impactedGoal instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * A list of business goals that could be impacted by this threat.
     * </p>
     * <p>
     * You can check if this property was specified by the sender by calling {@link #hasImpactedGoal()}.
     * </p>
     * 
     * @return A list of business goals that could be impacted by this threat.
     */
    public final List<String> impactedGoal() {
        return impactedGoal;
    }

    /**
     * Returns true if the ImpactedAssets property was specified by the sender (it may be empty), or false if the sender
     * did not specify the value (it will be empty) or if the sender specified the value as null.
     */
    public final boolean hasImpactedAssets() {
        return impactedAssets != null && !(impactedAssets instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * A list of assets that could be affected by this threat.
     * </p>
     * <p>
     * You can check if this property was specified by the sender by calling {@link #hasImpactedAssets()}.
     * </p>
     * 
     * @return A list of assets that could be affected by this threat.
     */
    public final List<String> impactedAssets() {
        return impactedAssets;
    }

    /**
     * <p>
     * An anchor providing context about the threat. This object contains metadata about the origin or context of the
     * threat analysis.
     * </p>
     * 
     * @return An anchor providing context about the threat. This object contains metadata about the origin or context of
     *         the threat analysis.
     */
    public final ThreatAnchorShape anchor() {
        return anchor;
    }

    /**
     * Returns true if the Evidence property was specified by the sender (it may be empty), or false if the sender did
     * not specify the value (it will be empty) or if the sender specified the value as null.
     */
    public final boolean hasEvidence() {
        return evidence != null && !(evidence instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * A list of evidence items that support this threat. These provide information or data that contributes to the
     * identification and assessment of the threat.
     * </p>
     * <p>
     * You can check if this property was specified by the sender by calling {@link #hasEvidence()}.
     * </p>
     * 
     * @return A list of evidence items that support this threat. These provide information or data that contributes to
     *         the identification and assessment of the threat.
     */
    public final List<ThreatEvidenceShape> evidence() {
        return evidence;
    }

    /**
     * <p>
     * Recommendations for addressing or mitigating the threat. These suggestions provide guidance on how to reduce or
     * eliminate the identified risk.
     * </p>
     * 
     * @return Recommendations for addressing or mitigating the threat. These suggestions provide guidance on how to
     *         reduce or eliminate the identified risk.
     */
    public final String recommendation() {
        return recommendation;
    }

    @Override
    public Builder toBuilder() {
        // Returns a new builder seeded from this request. Changing it never affects this immutable
        // instance.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the implementation class, whose getX/setX pairs give a bean-style view of every
     * member.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        // Starts from the superclass hash so override configuration takes part, matching equals,
        // which also checks the superclass.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(agentSpaceId());
        hashCode = 31 * hashCode + Objects.hashCode(threatJobId());
        hashCode = 31 * hashCode + Objects.hashCode(title());
        hashCode = 31 * hashCode + Objects.hashCode(statement());
        hashCode = 31 * hashCode + Objects.hashCode(severityAsString());
        hashCode = 31 * hashCode + Objects.hashCode(comments());
        // An unset list is hashed as null, matching equals, which treats set and unset lists as
        // different even when both are empty.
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
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both checks must pass. The superclass part covers state held outside this class, such as
        // override configuration. equalsBySdkFields alone compares only the sixteen members listed
        // in SDK_FIELDS.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null argument is never equal. The instanceof check below would also reject it.
        if (obj == null) {
            return false;
        }
        // Subclass instances pass this check, but the class is final, so in practice only
        // CreateThreatRequest objects are compared.
        if (!(obj instanceof CreateThreatRequest)) {
            return false;
        }
        CreateThreatRequest other = (CreateThreatRequest) obj;
        // Each list compares its has-flag as well as its contents. Two requests whose lists are
        // both empty still differ when one was set explicitly and the other was left untouched.
        return Objects.equals(agentSpaceId(), other.agentSpaceId()) && Objects.equals(threatJobId(), other.threatJobId())
                && Objects.equals(title(), other.title()) && Objects.equals(statement(), other.statement())
                && Objects.equals(severityAsString(), other.severityAsString())
                && Objects.equals(comments(), other.comments())
                && hasStride() == other.hasStride() && Objects.equals(strideAsStrings(), other.strideAsStrings())
                && Objects.equals(threatSource(), other.threatSource())
                && Objects.equals(prerequisites(), other.prerequisites())
                && Objects.equals(threatAction(), other.threatAction())
                && Objects.equals(threatImpact(), other.threatImpact())
                && hasImpactedGoal() == other.hasImpactedGoal() && Objects.equals(impactedGoal(), other.impactedGoal())
                && hasImpactedAssets() == other.hasImpactedAssets()
                && Objects.equals(impactedAssets(), other.impactedAssets())
                && Objects.equals(anchor(), other.anchor())
                && hasEvidence() == other.hasEvidence() && Objects.equals(evidence(), other.evidence())
                && Objects.equals(recommendation(), other.recommendation());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Unset lists print as null so the output shows whether a list was sent. Field labels use
        // capitalized member names.
        return ToString.builder("CreateThreatRequest").add("AgentSpaceId", agentSpaceId())
                .add("ThreatJobId", threatJobId()).add("Title", title()).add("Statement", statement())
                .add("Severity", severityAsString()).add("Comments", comments())
                .add("Stride", hasStride() ? strideAsStrings() : null).add("ThreatSource", threatSource())
                .add("Prerequisites", prerequisites()).add("ThreatAction", threatAction())
                .add("ThreatImpact", threatImpact()).add("ImpactedGoal", hasImpactedGoal() ? impactedGoal() : null)
                .add("ImpactedAssets", hasImpactedAssets() ? impactedAssets() : null).add("Anchor", anchor())
                .add("Evidence", hasEvidence() ? evidence() : null).add("Recommendation", recommendation()).build();
    }

    /**
     * The result is empty for an unknown name or a null member. An untouched list member is not
     * null but the auto-construct list, so the Optional is present and holds an empty list.
     * clazz.cast throws ClassCastException when the requested type does not match; "stride" yields
     * List<String>, not enum values.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "agentSpaceId":
            return Optional.ofNullable(clazz.cast(agentSpaceId()));
        case "threatJobId":
            return Optional.ofNullable(clazz.cast(threatJobId()));
        case "title":
            return Optional.ofNullable(clazz.cast(title()));
        case "statement":
            return Optional.ofNullable(clazz.cast(statement()));
        case "severity":
            return Optional.ofNullable(clazz.cast(severityAsString()));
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
        // Names are matched case-sensitively against the member names. The capitalized labels used
        // by toString do not match.
        default:
            return Optional.empty();
        }
    }

    /**
     * Returns the shared unmodifiable list, so every instance and builder sees the same field
     * order.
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
     * Keys must equal each field's memberName. The finished map is wrapped unmodifiable so the
     * shared static instance cannot be altered through sdkFieldNameToField().
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("agentSpaceId", AGENT_SPACE_ID_FIELD);
        map.put("threatJobId", THREAT_JOB_ID_FIELD);
        map.put("title", TITLE_FIELD);
        map.put("statement", STATEMENT_FIELD);
        map.put("severity", SEVERITY_FIELD);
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
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the untyped form SdkField expects. Passing anything other than a
     * CreateThreatRequest throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<CreateThreatRequest, T> g) {
        return obj -> g.apply((CreateThreatRequest) obj);
    }

    /**
     * Same adaptation for setters. The target must be a Builder, and the value must match the
     * member type.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Builders are mutable and not thread safe. Share a built request, not a builder, across
     * threads.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SecurityAgentRequest.Builder, SdkPojo, CopyableBuilder<Builder, CreateThreatRequest> {
        /**
         * <p>
         * The unique identifier of the agent space in which this threat is being created. This identifies the security
         * environment that the threat analysis applies to.
         * </p>
         * 
         * @param agentSpaceId
         *        The unique identifier of the agent space in which this threat is being created. This identifies the
         *        security environment that the threat analysis applies to.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder agentSpaceId(String agentSpaceId);

        /**
         * <p>
         * The unique identifier of the threat modeling job that is creating this threat. This links the threat to the
         * specific analysis job that generated it.
         * </p>
         * 
         * @param threatJobId
         *        The unique identifier of the threat modeling job that is creating this threat. This links the threat to
         *        the specific analysis job that generated it.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder threatJobId(String threatJobId);

        /**
         * <p>
         * A descriptive title for the threat. This title should provide a concise summary of the identified security
         * threat.
         * </p>
         * 
         * @param title
         *        A descriptive title for the threat. This title should provide a concise summary of the identified
         *        security threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder title(String title);

        /**
         * <p>
         * The statement that describes the threat and its potential impact. This statement provides detailed
         * information about the threat scenario and its implications.
         * </p>
         * 
         * @param statement
         *        The statement that describes the threat and its potential impact. This statement provides detailed
         *        information about the threat scenario and its implications.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder statement(String statement);

        /**
         * <p>
         * The severity level of the threat. This indicates the level of risk posed by the threat.
         * </p>
         * 
         * @param severity
         *        The severity level of the threat. This indicates the level of risk posed by the threat.
         * @see ThreatSeverity
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ThreatSeverity
         */
        Builder severity(String severity);

        /**
         * <p>
         * The severity level of the threat. This indicates the level of risk posed by the threat.
         * </p>
         * 
         * @param severity
         *        The severity level of the threat. This indicates the level of risk posed by the threat.
         * @see ThreatSeverity
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ThreatSeverity
         */
        Builder severity(ThreatSeverity severity);

        /**
         * <p>
         * Optional comments or additional notes about the threat. These comments provide additional context or
         * information that may be relevant to the threat analysis.
         * </p>
         * 
         * @param comments
         *        Optional comments or additional notes about the threat. These comments provide additional context or
         *        information that may be relevant to the threat analysis.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder comments(String comments);

        /**
         * <p>
         * A list of STRIDE threat categories that this threat falls under.
         * </p>
         * 
         * @param stride
         *        A list of STRIDE threat categories that this threat falls under.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder strideWithStrings(Collection<String> stride);

        /**
         * <p>
         * A list of STRIDE threat categories that this threat falls under.
         * </p>
         * 
         * @param stride
         *        A list of STRIDE threat categories that this threat falls under.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder strideWithStrings(String... stride);

        /**
         * <p>
         * A list of STRIDE threat categories that this threat falls under.
         * </p>
         * 
         * @param stride
         *        A list of STRIDE threat categories that this threat falls under.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder stride(Collection<StrideCategory> stride);

        /**
         * <p>
         * A list of STRIDE threat categories that this threat falls under.
         * </p>
         * 
         * @param stride
         *        A list of STRIDE threat categories that this threat falls under.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder stride(StrideCategory... stride);

        /**
         * <p>
         * The source of the threat. This specifies the origin or entity responsible for the threat.
         * </p>
         * 
         * @param threatSource
         *        The source of the threat. This specifies the origin or entity responsible for the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder threatSource(String threatSource);

        /**
         * <p>
         * Conditions required for the threat to be possible. These may include specific system configurations, network
         * access, or other prerequisites that must be fulfilled.
         * </p>
         * 
         * @param prerequisites
         *        Conditions required for the threat to be possible. These may include specific system configurations,
         *        network access, or other prerequisites that must be fulfilled.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder prerequisites(String prerequisites);

        /**
         * <p>
         * The actions that the threat could take to exploit vulnerabilities or achieve its objectives.
         * </p>
         * 
         * @param threatAction
         *        The actions that the threat could take to exploit vulnerabilities or achieve its objectives.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder threatAction(String threatAction);

        /**
         * <p>
         * The potential impact or consequences if the threat is realized. This describes the effects on the system,
         * business, or security posture.
         * </p>
         * 
         * @param threatImpact
         *        The potential impact or consequences if the threat is realized. This describes the effects on the
         *        system, business, or security posture.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder threatImpact(String threatImpact);

        /**
         * <p>
         * A list of business goals that could be impacted by this threat.
         * </p>
         * 
         * @param impactedGoal
         *        A list of business goals that could be impacted by this threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder impactedGoal(Collection<String> impactedGoal);

        /**
         * <p>
         * A list of business goals that could be impacted by this threat.
         * </p>
         * 
         * @param impactedGoal
         *        A list of business goals that could be impacted by this threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder impactedGoal(String... impactedGoal);

        /**
         * <p>
         * A list of assets that could be affected by this threat.
         * </p>
         * 
         * @param impactedAssets
         *        A list of assets that could be affected by this threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder impactedAssets(Collection<String> impactedAssets);

        /**
         * <p>
         * A list of assets that could be affected by this threat.
         * </p>
         * 
         * @param impactedAssets
         *        A list of assets that could be affected by this threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder impactedAssets(String... impactedAssets);

        /**
         * <p>
         * An anchor providing context about the threat. This object contains metadata about the origin or context of
         * the threat analysis.
         * </p>
         * 
         * @param anchor
         *        An anchor providing context about the threat. This object contains metadata about the origin or
         *        context of the threat analysis.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder anchor(ThreatAnchorShape anchor);

        /**
         * <p>
         * An anchor providing context about the threat. This object contains metadata about the origin or context of
         * the threat analysis.
         * </p>
         * This is a convenience method that creates an instance of the {@link ThreatAnchorShape.Builder} avoiding the
         * need to create one manually via {@link ThreatAnchorShape#builder()}.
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
            // The consumer edits a fresh builder, and the result is built at once and replaces any
            // existing anchor; nothing is merged. Later changes to that builder have no effect.
            return anchor(ThreatAnchorShape.builder().applyMutation(anchor).build());
        }

        /**
         * <p>
         * A list of evidence items that support this threat. These provide information or data that contributes to the
         * identification and assessment of the threat.
         * </p>
         * 
         * @param evidence
         *        A list of evidence items that support this threat. These provide information or data that contributes
         *        to the identification and assessment of the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder evidence(Collection<ThreatEvidenceShape> evidence);

        /**
         * <p>
         * A list of evidence items that support this threat. These provide information or data that contributes to the
         * identification and assessment of the threat.
         * </p>
         * 
         * @param evidence
         *        A list of evidence items that support this threat. These provide information or data that contributes
         *        to the identification and assessment of the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder evidence(ThreatEvidenceShape... evidence);

        /**
         * <p>
         * A list of evidence items that support this threat. These provide information or data that contributes to the
         * identification and assessment of the threat.
         * </p>
         * This is a convenience method that creates an instance of the {@link ThreatEvidenceShape.Builder} avoiding the
         * need to create one manually via {@link ThreatEvidenceShape#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes, {@link ThreatEvidenceShape.Builder#build()} is called immediately and
         * its result is passed to {@link #evidence(java.util.Collection)}.
         * </p>
         * 
         * @param evidence
         *        a consumer that will call methods on {@link ThreatEvidenceShape.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #evidence(java.util.Collection)
         */
        Builder evidence(Consumer<ThreatEvidenceShape.Builder>... evidence);

        /**
         * <p>
         * Recommendations for addressing or mitigating the threat. These suggestions provide guidance on how to reduce
         * or eliminate the identified risk.
         * </p>
         * 
         * @param recommendation
         *        Recommendations for addressing or mitigating the threat. These suggestions provide guidance on how to
         *        reduce or eliminate the identified risk.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder recommendation(String recommendation);

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    static final class BuilderImpl extends SecurityAgentRequest.BuilderImpl implements Builder {
        private String agentSpaceId;

        private String threatJobId;

        private String title;

        private String statement;

        private String severity;

        private String comments;

        /**
         * Lists start as the auto-construct marker rather than null. Readers of an unset list get
         * an empty list instead of null, while the has-methods can still report that nothing was
         * sent.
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

        /**
         * A new builder holds null for every scalar member and the auto-construct marker for every
         * list member.
         */
        private BuilderImpl() {
        }

        /**
         * Values are routed through the fluent setters rather than assigned directly. Lists
         * therefore pass through the same copiers as user input, and the new builder does not hold
         * the model's list references.
         */
        private BuilderImpl(CreateThreatRequest model) {
            super(model);
            agentSpaceId(model.agentSpaceId);
            threatJobId(model.threatJobId);
            title(model.title);
            statement(model.statement);
            // The model keeps severity as a raw string, so this resolves to the String overload. A
            // value unknown to ThreatSeverity survives toBuilder unchanged.
            severity(model.severity);
            comments(model.comments);
            // This uses the string form rather than stride(...), so raw values the enum does not
            // know are copied as they are instead of becoming UNKNOWN_TO_SDK_VERSION.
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
            // A null enum clears the field. Otherwise the enum's string form is stored, so both
            // overloads end with the same raw string representation.
            this.severity(severity == null ? null : severity.toString());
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
            // Bean-style readers get null for an untouched list, so an unset list looks absent
            // rather than empty to them.
            if (stride instanceof SdkAutoConstructList) {
                return null;
            }
            return stride;
        }

        public final void setStride(Collection<String> stride) {
            // Bean-style twin of strideWithStrings. It takes raw strings and stores the copier
            // result.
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
            // Wraps the array and delegates so both overloads share one copy path. A null array
            // reaches Arrays.asList, which throws NullPointerException; pass a null Collection to
            // the other overload to clear the list.
            strideWithStrings(Arrays.asList(stride));
            return this;
        }

        @Override
        public final Builder stride(Collection<StrideCategory> stride) {
            // Enum values are turned into strings when set, because the builder and the request
            // only ever hold the string list.
            this.stride = StrideCategoryListCopier.copyEnumToString(stride);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder stride(StrideCategory... stride) {
            // Delegates to the Collection overload, which turns each enum into its string. A null
            // array throws NullPointerException in Arrays.asList.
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
            // Returns null for the untouched marker so bean-style readers treat an unset list as
            // absent.
            if (impactedGoal instanceof SdkAutoConstructList) {
                return null;
            }
            return impactedGoal;
        }

        public final void setImpactedGoal(Collection<String> impactedGoal) {
            // Bean-style twin of impactedGoal(Collection). Plain strings use StringListCopier,
            // while stride goes through its own enum-aware copier.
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
            // Same delegation as the other varargs setters. A null array throws in Arrays.asList
            // instead of clearing the list.
            impactedGoal(Arrays.asList(impactedGoal));
            return this;
        }

        public final Collection<String> getImpactedAssets() {
            // The same marker check as the other list getters. An explicitly set empty list is
            // returned as it is.
            if (impactedAssets instanceof SdkAutoConstructList) {
                return null;
            }
            return impactedAssets;
        }

        public final void setImpactedAssets(Collection<String> impactedAssets) {
            // Same as impactedAssets(Collection), minus the chained return value.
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
            // Wraps the array and hands it to the Collection overload, which stores a copier
            // result.
            impactedAssets(Arrays.asList(impactedAssets));
            return this;
        }

        public final ThreatAnchorShape.Builder getAnchor() {
            // Returns a new builder derived from the built anchor. Editing it does not change this
            // builder unless the result is passed back through setAnchor.
            return anchor != null ? anchor.toBuilder() : null;
        }

        public final void setAnchor(ThreatAnchorShape.BuilderImpl anchor) {
            // The anchor is built at the moment it is set. Later edits to the passed builder are
            // not seen.
            this.anchor = anchor != null ? anchor.build() : null;
        }

        @Override
        public final Builder anchor(ThreatAnchorShape anchor) {
            this.anchor = anchor;
            return this;
        }

        public final List<ThreatEvidenceShape.Builder> getEvidence() {
            // The copy to builders happens first and the marker check runs on the result. This
            // returns null only when the copied list still carries the auto-construct marker.
            List<ThreatEvidenceShape.Builder> result = ThreatEvidenceListCopier.copyToBuilder(this.evidence);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setEvidence(Collection<ThreatEvidenceShape.BuilderImpl> evidence) {
            // Bean-style input arrives as element builders. Each one is turned back into a built
            // ThreatEvidenceShape here.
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
            // Wraps the array and delegates, so the list is replaced as a whole by the copier
            // result.
            evidence(Arrays.asList(evidence));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder evidence(Consumer<ThreatEvidenceShape.Builder>... evidence) {
            // Each consumer fills its own fresh builder, and the built elements replace the whole
            // evidence list in argument order; they are not appended. Zero consumers leave an
            // explicitly set empty list.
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

        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            // Delegates to the superclass and returns this builder typed as
            // CreateThreatRequest.Builder so chaining keeps access to the members here.
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            // Same narrowing of the return type for the consumer form of the override
            // configuration.
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        @Override
        public CreateThreatRequest build() {
            // Each call creates a new request from the current builder state. Lists are shared by
            // reference with that request, and later setter calls replace the builder's list
            // rather than changing it.
            return new CreateThreatRequest(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // The builder exposes the same shared field list, so generic code can fill it through
            // the SdkField setters.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
