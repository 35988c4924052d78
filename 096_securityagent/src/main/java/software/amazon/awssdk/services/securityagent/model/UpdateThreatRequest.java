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
 * Immutable request for updating a threat. All values are fixed at build time, and changes go
 * through toBuilder(). The two enum-backed members, status and severity, are stored as raw
 * strings. Their enum getters convert on every call, while equality, hashing and printing use the
 * raw text.
 */
public final class UpdateThreatRequest extends SecurityAgentRequest implements
        ToCopyableBuilder<UpdateThreatRequest.Builder, UpdateThreatRequest> {
    private static final SdkField<String> THREAT_ID_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("threatId").getter(getter(UpdateThreatRequest::threatId)).setter(setter(Builder::threatId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("threatId").build())
            .build();

    private static final SdkField<String> AGENT_SPACE_ID_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("agentSpaceId").getter(getter(UpdateThreatRequest::agentSpaceId))
            .setter(setter(Builder::agentSpaceId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("agentSpaceId").build())
            .build();

    private static final SdkField<String> TITLE_FIELD = SdkField.builder(MarshallingType.STRING).memberName("title")
            .getter(getter(UpdateThreatRequest::title)).setter(setter(Builder::title))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("title").build()).build();

    private static final SdkField<String> STATUS_FIELD = SdkField.builder(MarshallingType.STRING).memberName("status")
            .getter(getter(UpdateThreatRequest::statusAsString)).setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

    private static final SdkField<String> COMMENTS_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("comments").getter(getter(UpdateThreatRequest::comments)).setter(setter(Builder::comments))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("comments").build())
            .build();

    private static final SdkField<String> STATEMENT_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("statement").getter(getter(UpdateThreatRequest::statement)).setter(setter(Builder::statement))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("statement").build())
            .build();

    private static final SdkField<String> SEVERITY_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("severity").getter(getter(UpdateThreatRequest::severityAsString)).setter(setter(Builder::severity))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("severity").build())
            .build();

    private static final SdkField<String> THREAT_SOURCE_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("threatSource").getter(getter(UpdateThreatRequest::threatSource))
            .setter(setter(Builder::threatSource))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("threatSource").build())
            .build();

    private static final SdkField<String> PREREQUISITES_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("prerequisites").getter(getter(UpdateThreatRequest::prerequisites))
            .setter(setter(Builder::prerequisites))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("prerequisites").build())
            .build();

    private static final SdkField<String> THREAT_ACTION_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("threatAction").getter(getter(UpdateThreatRequest::threatAction))
            .setter(setter(Builder::threatAction))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("threatAction").build())
            .build();

    private static final SdkField<String> THREAT_IMPACT_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("threatImpact").getter(getter(UpdateThreatRequest::threatImpact))
            .setter(setter(Builder::threatImpact))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("threatImpact").build())
            .build();

    /**
     * The list is written in the payload under "impactedGoal". Each element is described by the
     * inner STRING field whose location name is "member"; memberLocationName is left null.
     */
    private static final SdkField<List<String>> IMPACTED_GOAL_FIELD = SdkField
            .builder(MarshallingType.LIST)
            .memberName("impactedGoal")
            .getter(getter(UpdateThreatRequest::impactedGoal))
            .setter(setter(Builder::impactedGoal))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("impactedGoal").build(),
                    ListTrait.builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<List<String>> IMPACTED_ASSETS_FIELD = SdkField
            .builder(MarshallingType.LIST)
            .memberName("impactedAssets")
            .getter(getter(UpdateThreatRequest::impactedAssets))
            .setter(setter(Builder::impactedAssets))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("impactedAssets").build(),
                    ListTrait.builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * The constructor supplies a fresh ThreatAnchorShape builder whenever an anchor has to be
     * built from incoming data. Without it the nested object could not be created through this
     * field.
     */
    private static final SdkField<ThreatAnchorShape> ANCHOR_FIELD = SdkField
            .builder(MarshallingType.SDK_POJO)
            .memberName("anchor")
            .getter(getter(UpdateThreatRequest::anchor))
            .setter(setter(Builder::anchor))
            .constructor(ThreatAnchorShape::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("anchor").build())
            .build();

    /**
     * This is a list of nested objects. Each element gets its own ThreatEvidenceShape builder from
     * the inner field's constructor.
     */
    private static final SdkField<List<ThreatEvidenceShape>> EVIDENCE_FIELD = SdkField
            .builder(MarshallingType.LIST)
            .memberName("evidence")
            .getter(getter(UpdateThreatRequest::evidence))
            .setter(setter(Builder::evidence))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("evidence").build(),
                    ListTrait.builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.builder(MarshallingType.SDK_POJO).constructor(ThreatEvidenceShape::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<String> RECOMMENDATION_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("recommendation").getter(getter(UpdateThreatRequest::recommendation))
            .setter(setter(Builder::recommendation))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("recommendation").build())
            .build();

    /**
     * The order of this list is the order in which the fields are walked when the request is
     * marshalled. A new member needs an entry here and in memberNameToFieldInitializer, or it is
     * neither sent nor found by name.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(THREAT_ID_FIELD,
            AGENT_SPACE_ID_FIELD, TITLE_FIELD, STATUS_FIELD, COMMENTS_FIELD, STATEMENT_FIELD, SEVERITY_FIELD,
            THREAT_SOURCE_FIELD, PREREQUISITES_FIELD, THREAT_ACTION_FIELD, THREAT_IMPACT_FIELD, IMPACTED_GOAL_FIELD,
            IMPACTED_ASSETS_FIELD, ANCHOR_FIELD, EVIDENCE_FIELD, RECOMMENDATION_FIELD));

    /**
     * This must stay below every *_FIELD constant. Java runs static initializers in source order,
     * so moving it above them would fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String threatId;

    private final String agentSpaceId;

    private final String title;

    private final String status;

    private final String comments;

    private final String statement;

    private final String severity;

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
     * Values are taken from the builder as they stand, including the auto-construct list sentinel
     * when a list was never set. That is why the has* methods can later tell unset from empty.
     */
    private UpdateThreatRequest(BuilderImpl builder) {
        super(builder);
        this.threatId = builder.threatId;
        this.agentSpaceId = builder.agentSpaceId;
        this.title = builder.title;
        this.status = builder.status;
        this.comments = builder.comments;
        this.statement = builder.statement;
        this.severity = builder.severity;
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
     * The identifier of the threat to update.
     * </p>
     *
     * @return The identifier of the threat to update.
     */
    public final String threatId() {
        return threatId;
    }

    /**
     * <p>
     * The identifier of the agent space of the threat.
     * </p>
     *
     * @return The identifier of the agent space of the threat.
     */
    public final String agentSpaceId() {
        return agentSpaceId;
    }

    /**
     * <p>
     * An updated title for the threat.
     * </p>
     *
     * @return An updated title for the threat.
     */
    public final String title() {
        return title;
    }

    /**
     * <p>
     * An updated status for the threat.
     * </p>
     * <p>
     * The raw value is available from {@link #statusAsString}.
     * </p>
     *
     * @return An updated status for the threat.
     * @see ThreatStatus
     */
    public final ThreatStatus status() {
        // The enum is derived from the raw string on each call. Code that has to keep a value it
        // does not recognise should read statusAsString(), which returns the stored text
        // unchanged.
        return ThreatStatus.fromValue(status);
    }

    /**
     * <p>
     * An updated status for the threat, as the raw string value.
     * </p>
     *
     * @return An updated status for the threat.
     * @see ThreatStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * <p>
     * Comments about the threat.
     * </p>
     *
     * @return Comments about the threat.
     */
    public final String comments() {
        return comments;
    }

    /**
     * <p>
     * An updated statement describing the threat.
     * </p>
     *
     * @return An updated statement describing the threat.
     */
    public final String statement() {
        return statement;
    }

    /**
     * <p>
     * An updated severity level for the threat.
     * </p>
     * <p>
     * The raw value is available from {@link #severityAsString}.
     * </p>
     *
     * @return An updated severity level for the threat.
     * @see ThreatSeverity
     */
    public final ThreatSeverity severity() {
        // Like status(), this converts on each call; severityAsString() holds the exact stored
        // text.
        return ThreatSeverity.fromValue(severity);
    }

    /**
     * <p>
     * An updated severity level for the threat, as the raw string value.
     * </p>
     *
     * @return An updated severity level for the threat.
     * @see ThreatSeverity
     */
    public final String severityAsString() {
        return severity;
    }

    /**
     * <p>
     * The source that identified the threat.
     * </p>
     *
     * @return The source that identified the threat.
     */
    public final String threatSource() {
        return threatSource;
    }

    /**
     * <p>
     * Updated prerequisites for the threat.
     * </p>
     *
     * @return Updated prerequisites for the threat.
     */
    public final String prerequisites() {
        return prerequisites;
    }

    /**
     * <p>
     * An updated description of the threat action.
     * </p>
     *
     * @return An updated description of the threat action.
     */
    public final String threatAction() {
        return threatAction;
    }

    /**
     * <p>
     * An updated description of the threat impact.
     * </p>
     *
     * @return An updated description of the threat impact.
     */
    public final String threatImpact() {
        return threatImpact;
    }

    /**
     * Returns true if a value for the ImpactedGoal property was set, that is, it is neither null nor the
     * auto-construct default. This does not check that the value is non-empty.
     */
    public final boolean hasImpactedGoal() {
        // The check is by type, not by contents. An explicitly set empty list returns true, while
        // the untouched builder default returns false.
        return impactedGoal != null && !(impactedGoal instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Goals impacted by the threat.
     * </p>
     * <p>
     * You may use {@link #hasImpactedGoal()} to tell an unset value from a set one.
     * </p>
     *
     * @return Goals impacted by the threat.
     */
    public final List<String> impactedGoal() {
        // This can return the auto-construct sentinel rather than null when nothing was set. Check
        // hasImpactedGoal() before treating an empty result as an explicit value.
        return impactedGoal;
    }

    /**
     * Returns true if a value for the ImpactedAssets property was set, that is, it is neither null nor the
     * auto-construct default. This does not check that the value is non-empty.
     */
    public final boolean hasImpactedAssets() {
        return impactedAssets != null && !(impactedAssets instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Assets impacted by the threat.
     * </p>
     * <p>
     * You may use {@link #hasImpactedAssets()} to tell an unset value from a set one.
     * </p>
     *
     * @return Assets impacted by the threat.
     */
    public final List<String> impactedAssets() {
        return impactedAssets;
    }

    /**
     * <p>
     * An updated anchor for the threat.
     * </p>
     *
     * @return An updated anchor for the threat.
     */
    public final ThreatAnchorShape anchor() {
        return anchor;
    }

    /**
     * Returns true if a value for the Evidence property was set, that is, it is neither null nor the auto-construct
     * default. This does not check that the value is non-empty.
     */
    public final boolean hasEvidence() {
        // A set but empty evidence list still counts as present, so the request can tell "clear
        // the evidence" apart from "leave it alone".
        return evidence != null && !(evidence instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Evidence items supporting the threat.
     * </p>
     * <p>
     * You may use {@link #hasEvidence()} to tell an unset value from a set one.
     * </p>
     *
     * @return Evidence items supporting the threat.
     */
    public final List<ThreatEvidenceShape> evidence() {
        return evidence;
    }

    /**
     * <p>
     * An updated recommendation to address the threat.
     * </p>
     *
     * @return An updated recommendation to address the threat.
     */
    public final String recommendation() {
        return recommendation;
    }

    @Override
    public Builder toBuilder() {
        // The new builder is filled through its fluent setters, so the lists pass through the same
        // copier calls as any caller-supplied list.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * This exposes the concrete builder type for frameworks that create builders reflectively.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * This uses the usual 31-multiplier chain, starting from 1 and folding in super.hashCode()
     * first. For example, with a super hash of 7 and a threatId hash of 5, the first two steps
     * give 31*1+7 = 38, then 31*38+5 = 1183. Each further member is folded in the same way.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(threatId());
        hashCode = 31 * hashCode + Objects.hashCode(agentSpaceId());
        hashCode = 31 * hashCode + Objects.hashCode(title());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(comments());
        hashCode = 31 * hashCode + Objects.hashCode(statement());
        hashCode = 31 * hashCode + Objects.hashCode(severityAsString());
        hashCode = 31 * hashCode + Objects.hashCode(threatSource());
        hashCode = 31 * hashCode + Objects.hashCode(prerequisites());
        hashCode = 31 * hashCode + Objects.hashCode(threatAction());
        hashCode = 31 * hashCode + Objects.hashCode(threatImpact());
        // An unset list is hashed as null rather than as the sentinel, so a list that was never
        // set hashes the same as a null list.
        hashCode = 31 * hashCode + Objects.hashCode(hasImpactedGoal() ? impactedGoal() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasImpactedAssets() ? impactedAssets() : null);
        hashCode = 31 * hashCode + Objects.hashCode(anchor());
        hashCode = 31 * hashCode + Objects.hashCode(hasEvidence() ? evidence() : null);
        hashCode = 31 * hashCode + Objects.hashCode(recommendation());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the base request state, such as override configuration, and every modelled member
        // must match. equalsBySdkFields alone ignores the base part.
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
        if (!(obj instanceof UpdateThreatRequest)) {
            return false;
        }
        UpdateThreatRequest other = (UpdateThreatRequest) obj;
        // Each list is compared by its has* flag as well as by value. An explicitly set empty list
        // is therefore not equal to one that was never set, even though both hold no elements.
        return Objects.equals(threatId(), other.threatId()) && Objects.equals(agentSpaceId(), other.agentSpaceId())
                && Objects.equals(title(), other.title()) && Objects.equals(statusAsString(), other.statusAsString())
                && Objects.equals(comments(), other.comments()) && Objects.equals(statement(), other.statement())
                && Objects.equals(severityAsString(), other.severityAsString())
                && Objects.equals(threatSource(), other.threatSource())
                && Objects.equals(prerequisites(), other.prerequisites())
                && Objects.equals(threatAction(), other.threatAction())
                && Objects.equals(threatImpact(), other.threatImpact())
                && hasImpactedGoal() == other.hasImpactedGoal() && Objects.equals(impactedGoal(), other.impactedGoal())
                && hasImpactedAssets() == other.hasImpactedAssets()
                && Objects.equals(impactedAssets(), other.impactedAssets()) && Objects.equals(anchor(), other.anchor())
                && hasEvidence() == other.hasEvidence() && Objects.equals(evidence(), other.evidence())
                && Objects.equals(recommendation(), other.recommendation());
    }

    @Override
    public final String toString() {
        // Unset lists print as null, so the sentinel never shows up as an empty list in the
        // output.
        return ToString.builder("UpdateThreatRequest").add("ThreatId", threatId()).add("AgentSpaceId", agentSpaceId())
                .add("Title", title()).add("Status", statusAsString()).add("Comments", comments())
                .add("Statement", statement()).add("Severity", severityAsString()).add("ThreatSource", threatSource())
                .add("Prerequisites", prerequisites()).add("ThreatAction", threatAction())
                .add("ThreatImpact", threatImpact()).add("ImpactedGoal", hasImpactedGoal() ? impactedGoal() : null)
                .add("ImpactedAssets", hasImpactedAssets() ? impactedAssets() : null).add("Anchor", anchor())
                .add("Evidence", hasEvidence() ? evidence() : null).add("Recommendation", recommendation()).build();
    }

    /**
     * The lookup is by the wire member name, such as "threatId", and is case-sensitive. An unknown
     * name returns empty. A clazz that does not match the member's type throws ClassCastException,
     * unless the value is null. List members are returned as stored, so an unset list can come
     * back as the non-empty Optional of the sentinel.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "threatId":
            return Optional.ofNullable(clazz.cast(threatId()));
        case "agentSpaceId":
            return Optional.ofNullable(clazz.cast(agentSpaceId()));
        case "title":
            return Optional.ofNullable(clazz.cast(title()));
        case "status":
            // Enum members are returned as their raw string, so callers must ask for String.class,
            // not the enum type.
            return Optional.ofNullable(clazz.cast(statusAsString()));
        case "comments":
            return Optional.ofNullable(clazz.cast(comments()));
        case "statement":
            return Optional.ofNullable(clazz.cast(statement()));
        case "severity":
            return Optional.ofNullable(clazz.cast(severityAsString()));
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
     * The keys must match the memberName of each field exactly, because lookups by name depend on
     * them. The result is unmodifiable, so it can be shared by every instance and builder.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("threatId", THREAT_ID_FIELD);
        map.put("agentSpaceId", AGENT_SPACE_ID_FIELD);
        map.put("title", TITLE_FIELD);
        map.put("status", STATUS_FIELD);
        map.put("comments", COMMENTS_FIELD);
        map.put("statement", STATEMENT_FIELD);
        map.put("severity", SEVERITY_FIELD);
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
     * This adapts a typed getter to the untyped form SdkField expects. Passing an object that is
     * not an UpdateThreatRequest throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<UpdateThreatRequest, T> g) {
        return obj -> g.apply((UpdateThreatRequest) obj);
    }

    /**
     * This does the same for builder setters; the target has to be a Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * This is a mutable, fluent builder with no synchronisation, so one instance must not be
     * shared across threads while it is being filled in.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SecurityAgentRequest.Builder, SdkPojo,
            CopyableBuilder<Builder, UpdateThreatRequest> {
        /**
         * <p>
         * The identifier of the threat to update.
         * </p>
         *
         * @param threatId
         *        The identifier of the threat to update.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder threatId(String threatId);

        /**
         * <p>
         * The identifier of the agent space of the threat.
         * </p>
         *
         * @param agentSpaceId
         *        The identifier of the agent space of the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder agentSpaceId(String agentSpaceId);

        /**
         * <p>
         * An updated title for the threat.
         * </p>
         *
         * @param title
         *        An updated title for the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder title(String title);

        /**
         * <p>
         * An updated status for the threat.
         * </p>
         *
         * @param status
         *        An updated status for the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ThreatStatus
         */
        Builder status(String status);

        /**
         * <p>
         * An updated status for the threat.
         * </p>
         *
         * @param status
         *        An updated status for the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ThreatStatus
         */
        Builder status(ThreatStatus status);

        /**
         * <p>
         * Comments about the threat.
         * </p>
         *
         * @param comments
         *        Comments about the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder comments(String comments);

        /**
         * <p>
         * An updated statement describing the threat.
         * </p>
         *
         * @param statement
         *        An updated statement describing the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder statement(String statement);

        /**
         * <p>
         * An updated severity level for the threat.
         * </p>
         *
         * @param severity
         *        An updated severity level for the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ThreatSeverity
         */
        Builder severity(String severity);

        /**
         * <p>
         * An updated severity level for the threat.
         * </p>
         *
         * @param severity
         *        An updated severity level for the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ThreatSeverity
         */
        Builder severity(ThreatSeverity severity);

        /**
         * <p>
         * The source that identified the threat.
         * </p>
         *
         * @param threatSource
         *        The source that identified the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder threatSource(String threatSource);

        /**
         * <p>
         * Updated prerequisites for the threat.
         * </p>
         *
         * @param prerequisites
         *        Updated prerequisites for the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder prerequisites(String prerequisites);

        /**
         * <p>
         * An updated description of the threat action.
         * </p>
         *
         * @param threatAction
         *        An updated description of the threat action.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder threatAction(String threatAction);

        /**
         * <p>
         * An updated description of the threat impact.
         * </p>
         *
         * @param threatImpact
         *        An updated description of the threat impact.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder threatImpact(String threatImpact);

        /**
         * <p>
         * Goals impacted by the threat.
         * </p>
         *
         * @param impactedGoal
         *        Goals impacted by the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder impactedGoal(Collection<String> impactedGoal);

        /**
         * <p>
         * Goals impacted by the threat.
         * </p>
         *
         * @param impactedGoal
         *        Goals impacted by the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder impactedGoal(String... impactedGoal);

        /**
         * <p>
         * Assets impacted by the threat.
         * </p>
         *
         * @param impactedAssets
         *        Assets impacted by the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder impactedAssets(Collection<String> impactedAssets);

        /**
         * <p>
         * Assets impacted by the threat.
         * </p>
         *
         * @param impactedAssets
         *        Assets impacted by the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder impactedAssets(String... impactedAssets);

        /**
         * <p>
         * An updated anchor for the threat.
         * </p>
         *
         * @param anchor
         *        An updated anchor for the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder anchor(ThreatAnchorShape anchor);

        /**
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
            // The consumer fills a new anchor builder, and the built result replaces any anchor
            // that was set before.
            return anchor(ThreatAnchorShape.builder().applyMutation(anchor).build());
        }

        /**
         * <p>
         * Evidence items supporting the threat.
         * </p>
         *
         * @param evidence
         *        Evidence items supporting the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder evidence(Collection<ThreatEvidenceShape> evidence);

        /**
         * <p>
         * Evidence items supporting the threat.
         * </p>
         *
         * @param evidence
         *        Evidence items supporting the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder evidence(ThreatEvidenceShape... evidence);

        /**
         * <p>
         * Evidence items supporting the threat.
         * </p>
         * This is a convenience method that creates an instance of the {@link ThreatEvidenceShape.Builder} avoiding the
         * need to create one manually via {@link ThreatEvidenceShape#builder()}.
         *
         * When each {@link Consumer} completes, {@link ThreatEvidenceShape.Builder#build()} is called immediately and
         * the results are passed to {@link #evidence(Collection)}.
         *
         * @param evidence
         *        consumers that will call methods on {@link ThreatEvidenceShape.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #evidence(Collection)
         */
        Builder evidence(Consumer<ThreatEvidenceShape.Builder>... evidence);

        /**
         * <p>
         * An updated recommendation to address the threat.
         * </p>
         *
         * @param recommendation
         *        An updated recommendation to address the threat.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder recommendation(String recommendation);

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    /**
     * For each member, this keeps bean-style get/set pairs next to the fluent setters. The bean
     * getters turn the list sentinel into null, so unset lists are reported as absent rather than
     * empty.
     */
    static final class BuilderImpl extends SecurityAgentRequest.BuilderImpl implements Builder {
        private String threatId;

        private String agentSpaceId;

        private String title;

        private String status;

        private String comments;

        private String statement;

        private String severity;

        private String threatSource;

        private String prerequisites;

        private String threatAction;

        private String threatImpact;

        /**
         * Lists start as the shared auto-construct sentinel instead of null. The has* checks on
         * the built request rely on this to spot a list that was never set.
         */
        private List<String> impactedGoal = DefaultSdkAutoConstructList.getInstance();

        private List<String> impactedAssets = DefaultSdkAutoConstructList.getInstance();

        private ThreatAnchorShape anchor;

        /**
         * The same sentinel default as the other lists applies here, so hasEvidence() is false
         * until a value is assigned.
         */
        private List<ThreatEvidenceShape> evidence = DefaultSdkAutoConstructList.getInstance();

        private String recommendation;

        private BuilderImpl() {
        }

        /**
         * The base state is copied first by super(model), then each member is copied through its
         * fluent setter.
         */
        private BuilderImpl(UpdateThreatRequest model) {
            super(model);
            threatId(model.threatId);
            agentSpaceId(model.agentSpaceId);
            title(model.title);
            status(model.status);
            comments(model.comments);
            statement(model.statement);
            severity(model.severity);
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
            // A null enum clears the stored status. Otherwise the enum's toString() text becomes
            // the raw value that is stored.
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
            // The same rule applies as for status: null clears, otherwise the enum's string form
            // is stored.
            this.severity(severity == null ? null : severity.toString());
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
            // Bean-style readers see null for a list that was never set, never the sentinel.
            if (impactedGoal instanceof SdkAutoConstructList) {
                return null;
            }
            return impactedGoal;
        }

        public final void setImpactedGoal(Collection<String> impactedGoal) {
            // The bean setter and the fluent setter both route through the copier, so the two
            // paths store lists in the same way.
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
            // Arrays.asList throws NullPointerException when passed a null array rather than null
            // elements. To clear the list, pass a null Collection to the other overload.
            impactedGoal(Arrays.asList(impactedGoal));
            return this;
        }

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
            // A null array throws here, just as it does for impactedGoal.
            impactedAssets(Arrays.asList(impactedAssets));
            return this;
        }

        public final ThreatAnchorShape.Builder getAnchor() {
            // This hands back a builder produced from the stored anchor. Edits to it reach this
            // request only if they are passed back through setAnchor or anchor().
            return anchor != null ? anchor.toBuilder() : null;
        }

        public final void setAnchor(ThreatAnchorShape.BuilderImpl anchor) {
            // The incoming builder is built at once, so later changes to that builder do not
            // affect the stored anchor.
            this.anchor = anchor != null ? anchor.build() : null;
        }

        @Override
        public final Builder anchor(ThreatAnchorShape anchor) {
            this.anchor = anchor;
            return this;
        }

        public final List<ThreatEvidenceShape.Builder> getEvidence() {
            // Evidence is turned into builders for bean-style access. The sentinel check below
            // keeps an unset list reported as null.
            List<ThreatEvidenceShape.Builder> result = ThreatEvidenceListCopier.copyToBuilder(this.evidence);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setEvidence(Collection<ThreatEvidenceShape.BuilderImpl> evidence) {
            // The bean setter takes builders and stores built evidence objects, unlike the fluent
            // setters, which take finished objects.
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
            // Each consumer fills its own new evidence builder, in argument order. The built list
            // replaces any earlier evidence rather than adding to it.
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
            // This is overridden only to narrow the return type, so chained calls keep the Builder
            // type.
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        @Override
        public UpdateThreatRequest build() {
            // Nothing is validated here. Members left unset stay null, or the list sentinel, on
            // the built request.
            return new UpdateThreatRequest(this);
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
