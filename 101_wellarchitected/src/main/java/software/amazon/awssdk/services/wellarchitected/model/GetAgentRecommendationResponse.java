/*
 * Carries the payload of a reply that returns one recommendation: scalar strings, a count, two
 * timestamps, two nested objects and a set of lists. Each member is tied by a static SdkField
 * descriptor to a getter on this class, a setter on Builder and a payload key, and SDK_FIELDS and
 * SDK_NAME_TO_FIELD expose these descriptors to generic marshalling code. Instances are built only
 * by BuilderImpl.build(), which takes the builder's fields as they stand. toBuilder() goes the
 * other way, passing every stored value back through the builder's fluent setters. Enum-like
 * members are stored as raw strings and turned into their typed form only when read. List members
 * start as an auto-construct marker, which the has-methods, equals, hashCode and toString treat as
 * absent.
 */
package software.amazon.awssdk.services.wellarchitected.model;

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

public final class GetAgentRecommendationResponse extends WellArchitectedResponse implements
        ToCopyableBuilder<GetAgentRecommendationResponse.Builder, GetAgentRecommendationResponse> {
    /**
     * Each descriptor below pairs a member name with a getter that reads the value from a built
     * response and a setter that writes it into a Builder. The getter and setter helpers at the
     * end of the class adapt these typed method references to the Object-typed functions SdkField
     * takes. The LocationTrait puts the value in the payload under the same key as the member
     * name, here recommendationArn.
     */
    private static final SdkField<String> RECOMMENDATION_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("recommendationArn").getter(getter(GetAgentRecommendationResponse::recommendationArn))
            .setter(setter(Builder::recommendationArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("recommendationArn").build())
            .build();

    /**
     * profileArn is a plain payload string with no conversion on the way in or out, the same as
     * the other scalar string members.
     */
    private static final SdkField<String> PROFILE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("profileArn").getter(getter(GetAgentRecommendationResponse::profileArn)).setter(setter(Builder::profileArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("profileArn").build()).build();

    /**
     * memberName and locationName are set separately. The string keys in
     * memberNameToFieldInitializer and the case labels in getValueForField repeat the member name,
     * so renaming a member means changing all of these together.
     */
    private static final SdkField<String> GENERATION_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("generationId").getter(getter(GetAgentRecommendationResponse::generationId))
            .setter(setter(Builder::generationId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("generationId").build()).build();

    /**
     * title is marshalled as is. Only toString masks it; the descriptor itself carries no masking.
     */
    private static final SdkField<String> TITLE_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("title")
            .getter(getter(GetAgentRecommendationResponse::title)).setter(setter(Builder::title))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("title").build()).build();

    /**
     * description is, like title, masked in toString only.
     */
    private static final SdkField<String> DESCRIPTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("description").getter(getter(GetAgentRecommendationResponse::description))
            .setter(setter(Builder::description))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("description").build()).build();

    /**
     * The getter is typeAsString and the setter is the String overload of Builder.type, so
     * marshalling moves the raw string whether or not it matches a RecommendationType constant.
     * Using type() here would route the value through the enum conversion instead.
     */
    private static final SdkField<String> TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("type")
            .getter(getter(GetAgentRecommendationResponse::typeAsString)).setter(setter(Builder::type))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("type").build()).build();

    /**
     * pillar follows the same string-backed pattern as type: pillarAsString out, the String
     * overload of Builder.pillar in.
     */
    private static final SdkField<String> PILLAR_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("pillar")
            .getter(getter(GetAgentRecommendationResponse::pillarAsString)).setter(setter(Builder::pillar))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("pillar").build()).build();

    /**
     * priority is string-backed like type; the typed Priority form is only produced by priority().
     */
    private static final SdkField<String> PRIORITY_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("priority").getter(getter(GetAgentRecommendationResponse::priorityAsString))
            .setter(setter(Builder::priority))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("priority").build()).build();

    /**
     * effort is string-backed; effortAsString carries the wire value and effort() gives the Effort
     * form.
     */
    private static final SdkField<String> EFFORT_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("effort")
            .getter(getter(GetAgentRecommendationResponse::effortAsString)).setter(setter(Builder::effort))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("effort").build()).build();

    /**
     * status is string-backed; statusAsString feeds marshalling, equality and hashing.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("status")
            .getter(getter(GetAgentRecommendationResponse::statusAsString)).setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

    /**
     * state is string-backed and separate from status; the two have their own descriptors, fields
     * and enum types.
     */
    private static final SdkField<String> STATE_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("state")
            .getter(getter(GetAgentRecommendationResponse::stateAsString)).setter(setter(Builder::state))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("state").build()).build();

    /**
     * updateReason is a free-text string. Like title and description it is hidden by toString, but
     * it is marshalled unchanged.
     */
    private static final SdkField<String> UPDATE_REASON_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("updateReason").getter(getter(GetAgentRecommendationResponse::updateReason))
            .setter(setter(Builder::updateReason))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updateReason").build()).build();

    /**
     * impact is string-backed; impact() maps it to ImpactCategory on read.
     */
    private static final SdkField<String> IMPACT_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("impact")
            .getter(getter(GetAgentRecommendationResponse::impactAsString)).setter(setter(Builder::impact))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("impact").build()).build();

    /**
     * SDK_POJO members also register a constructor, here Roi::builder, which supplies the builder
     * that a nested Roi object is created from.
     */
    private static final SdkField<Roi> ROI_FIELD = SdkField.<Roi> builder(MarshallingType.SDK_POJO).memberName("roi")
            .getter(getter(GetAgentRecommendationResponse::roi)).setter(setter(Builder::roi)).constructor(Roi::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("roi").build()).build();

    /**
     * numberOfResources is a boxed Integer, so null stands for absent rather than zero.
     */
    private static final SdkField<Integer> NUMBER_OF_RESOURCES_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("numberOfResources").getter(getter(GetAgentRecommendationResponse::numberOfResources))
            .setter(setter(Builder::numberOfResources))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("numberOfResources").build())
            .build();

    /**
     * List members add a ListTrait whose memberFieldInfo describes a single element. Here each
     * element is a STRING under the element name member, and memberLocationName is left null.
     */
    private static final SdkField<List<String>> AWS_SERVICES_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("awsServices")
            .getter(getter(GetAgentRecommendationResponse::awsServices))
            .setter(setter(Builder::awsServices))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("awsServices").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build())
                            .build()).build();

    /**
     * businessUnits has the same string-element list shape as awsServices.
     */
    private static final SdkField<List<String>> BUSINESS_UNITS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("businessUnits")
            .getter(getter(GetAgentRecommendationResponse::businessUnits))
            .setter(setter(Builder::businessUnits))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("businessUnits").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build())
                            .build()).build();

    /**
     * applications is another list of strings with the same element description.
     */
    private static final SdkField<List<String>> APPLICATIONS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("applications")
            .getter(getter(GetAgentRecommendationResponse::applications))
            .setter(setter(Builder::applications))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("applications").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build())
                            .build()).build();

    /**
     * impactDetails is a list of strings; its builder setter goes through ImpactDetailsCopier
     * rather than StringListCopier.
     */
    private static final SdkField<List<String>> IMPACT_DETAILS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("impactDetails")
            .getter(getter(GetAgentRecommendationResponse::impactDetails))
            .setter(setter(Builder::impactDetails))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("impactDetails").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build())
                            .build()).build();

    /**
     * For lists of objects the element descriptor is SDK_POJO with Insight::builder as its
     * constructor, so each element is created through an Insight builder.
     */
    private static final SdkField<List<Insight>> INSIGHTS_FIELD = SdkField
            .<List<Insight>> builder(MarshallingType.LIST)
            .memberName("insights")
            .getter(getter(GetAgentRecommendationResponse::insights))
            .setter(setter(Builder::insights))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("insights").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField
                                            .<Insight> builder(MarshallingType.SDK_POJO)
                                            .constructor(Insight::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * highlights is a list of strings; the builder routes it through HighlightsCopier.
     */
    private static final SdkField<List<String>> HIGHLIGHTS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("highlights")
            .getter(getter(GetAgentRecommendationResponse::highlights))
            .setter(setter(Builder::highlights))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("highlights").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build())
                            .build()).build();

    /**
     * remediationSummary is a single nested object, not a list, created through
     * RemediationSummary::builder.
     */
    private static final SdkField<RemediationSummary> REMEDIATION_SUMMARY_FIELD = SdkField
            .<RemediationSummary> builder(MarshallingType.SDK_POJO).memberName("remediationSummary")
            .getter(getter(GetAgentRecommendationResponse::remediationSummary)).setter(setter(Builder::remediationSummary))
            .constructor(RemediationSummary::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("remediationSummary").build())
            .build();

    /**
     * crossPillarBenefits is a list of nested objects, each created through
     * CrossPillarBenefit::builder.
     */
    private static final SdkField<List<CrossPillarBenefit>> CROSS_PILLAR_BENEFITS_FIELD = SdkField
            .<List<CrossPillarBenefit>> builder(MarshallingType.LIST)
            .memberName("crossPillarBenefits")
            .getter(getter(GetAgentRecommendationResponse::crossPillarBenefits))
            .setter(setter(Builder::crossPillarBenefits))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("crossPillarBenefits").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField
                                            .<CrossPillarBenefit> builder(MarshallingType.SDK_POJO)
                                            .constructor(CrossPillarBenefit::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * tradeOffs is a list of nested objects, each created through TradeOff::builder.
     */
    private static final SdkField<List<TradeOff>> TRADE_OFFS_FIELD = SdkField
            .<List<TradeOff>> builder(MarshallingType.LIST)
            .memberName("tradeOffs")
            .getter(getter(GetAgentRecommendationResponse::tradeOffs))
            .setter(setter(Builder::tradeOffs))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("tradeOffs").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField
                                            .<TradeOff> builder(MarshallingType.SDK_POJO)
                                            .constructor(TradeOff::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * sources is a list of enum-like values carried as strings. The getter is sourcesAsStrings and
     * the setter is sourcesWithStrings, so the wire sees raw strings, and the RecommendationSource
     * form comes only from sources().
     */
    private static final SdkField<List<String>> SOURCES_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("sources")
            .getter(getter(GetAgentRecommendationResponse::sourcesAsStrings))
            .setter(setter(Builder::sourcesWithStrings))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("sources").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build())
                            .build()).build();

    /**
     * goals is a list of nested RecommendationGoal objects, each created through
     * RecommendationGoal::builder.
     */
    private static final SdkField<List<RecommendationGoal>> GOALS_FIELD = SdkField
            .<List<RecommendationGoal>> builder(MarshallingType.LIST)
            .memberName("goals")
            .getter(getter(GetAgentRecommendationResponse::goals))
            .setter(setter(Builder::goals))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("goals").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField
                                            .<RecommendationGoal> builder(MarshallingType.SDK_POJO)
                                            .constructor(RecommendationGoal::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * tags is a list of nested Tag objects, each created through Tag::builder.
     */
    private static final SdkField<List<Tag>> TAGS_FIELD = SdkField
            .<List<Tag>> builder(MarshallingType.LIST)
            .memberName("tags")
            .getter(getter(GetAgentRecommendationResponse::tags))
            .setter(setter(Builder::tags))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("tags").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField
                                            .<Tag> builder(MarshallingType.SDK_POJO)
                                            .constructor(Tag::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * createdBy is a plain payload string.
     */
    private static final SdkField<String> CREATED_BY_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("createdBy").getter(getter(GetAgentRecommendationResponse::createdBy)).setter(setter(Builder::createdBy))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdBy").build()).build();

    /**
     * Instant members carry a TimestampFormatTrait that fixes ISO 8601 as the wire format for this
     * timestamp.
     */
    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("createdAt").getter(getter(GetAgentRecommendationResponse::createdAt)).setter(setter(Builder::createdAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * lastModifiedBy is a plain payload string.
     */
    private static final SdkField<String> LAST_MODIFIED_BY_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("lastModifiedBy").getter(getter(GetAgentRecommendationResponse::lastModifiedBy))
            .setter(setter(Builder::lastModifiedBy))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("lastModifiedBy").build()).build();

    /**
     * lastModifiedAt uses the same ISO 8601 timestamp trait as createdAt.
     */
    private static final SdkField<Instant> LAST_MODIFIED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("lastModifiedAt").getter(getter(GetAgentRecommendationResponse::lastModifiedAt))
            .setter(setter(Builder::lastModifiedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("lastModifiedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * remediations is a list of nested objects, each created through
     * AgentRecommendationRemediation::builder.
     */
    private static final SdkField<List<AgentRecommendationRemediation>> REMEDIATIONS_FIELD = SdkField
            .<List<AgentRecommendationRemediation>> builder(MarshallingType.LIST)
            .memberName("remediations")
            .getter(getter(GetAgentRecommendationResponse::remediations))
            .setter(setter(Builder::remediations))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("remediations").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField
                                            .<AgentRecommendationRemediation> builder(MarshallingType.SDK_POJO)
                                            .constructor(AgentRecommendationRemediation::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * Holds 32 descriptors, one per member, in a fixed order, and cannot be modified. sdkFields()
     * on both the response and BuilderImpl returns this same list. A new member needs a descriptor
     * here as well as an entry in the name map, a case in getValueForField, a field on both
     * classes, and lines in the constructor, the copy constructor, hashCode, equals and toString.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(RECOMMENDATION_ARN_FIELD,
            PROFILE_ARN_FIELD, GENERATION_ID_FIELD, TITLE_FIELD, DESCRIPTION_FIELD, TYPE_FIELD, PILLAR_FIELD,
            PRIORITY_FIELD, EFFORT_FIELD, STATUS_FIELD, STATE_FIELD, UPDATE_REASON_FIELD, IMPACT_FIELD, ROI_FIELD,
            NUMBER_OF_RESOURCES_FIELD, AWS_SERVICES_FIELD, BUSINESS_UNITS_FIELD, APPLICATIONS_FIELD, IMPACT_DETAILS_FIELD,
            INSIGHTS_FIELD, HIGHLIGHTS_FIELD, REMEDIATION_SUMMARY_FIELD, CROSS_PILLAR_BENEFITS_FIELD, TRADE_OFFS_FIELD,
            SOURCES_FIELD, GOALS_FIELD, TAGS_FIELD, CREATED_BY_FIELD, CREATED_AT_FIELD, LAST_MODIFIED_BY_FIELD,
            LAST_MODIFIED_AT_FIELD, REMEDIATIONS_FIELD));

    /**
     * Static initializers run in textual order, so this map has to come after every descriptor
     * constant it refers to. Declared above them, it would be filled with null values.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * Every member is final and assigned once in the constructor. A null scalar means the member
     * was not set.
     */
    private final String recommendationArn;

    private final String profileArn;

    private final String generationId;

    private final String title;

    private final String description;

    /**
     * Kept as the raw string so values that match no enum constant are preserved; type() converts
     * on each call.
     */
    private final String type;

    private final String pillar;

    private final String priority;

    private final String effort;

    private final String status;

    private final String state;

    private final String updateReason;

    private final String impact;

    /**
     * The nested Roi is stored as built; the builder hands it over without rebuilding it.
     */
    private final Roi roi;

    /**
     * Boxed so a missing count stays null instead of reading as 0.
     */
    private final Integer numberOfResources;

    /**
     * Holds either a real list or the auto-construct marker the builder starts with.
     * hasAwsServices tells the two apart.
     */
    private final List<String> awsServices;

    private final List<String> businessUnits;

    private final List<String> applications;

    private final List<String> impactDetails;

    private final List<Insight> insights;

    private final List<String> highlights;

    private final RemediationSummary remediationSummary;

    private final List<CrossPillarBenefit> crossPillarBenefits;

    private final List<TradeOff> tradeOffs;

    /**
     * Raw strings; sources() converts them to RecommendationSource values on each call.
     */
    private final List<String> sources;

    private final List<RecommendationGoal> goals;

    private final List<Tag> tags;

    private final String createdBy;

    /**
     * Both timestamps are plain Instant values, with no time zone attached.
     */
    private final Instant createdAt;

    private final String lastModifiedBy;

    private final Instant lastModifiedAt;

    private final List<AgentRecommendationRemediation> remediations;

    /**
     * Reads every value straight from the builder's fields, with no further copying, so lists are
     * whatever the builder's copier calls produced. The builder's setters only reassign its
     * fields, so later calls on the same builder do not change the references this instance
     * already holds.
     */
    private GetAgentRecommendationResponse(BuilderImpl builder) {
        // Lets WellArchitectedResponse take its share of the builder's state before the member
        // fields are read.
        super(builder);
        this.recommendationArn = builder.recommendationArn;
        this.profileArn = builder.profileArn;
        this.generationId = builder.generationId;
        this.title = builder.title;
        this.description = builder.description;
        this.type = builder.type;
        this.pillar = builder.pillar;
        this.priority = builder.priority;
        this.effort = builder.effort;
        this.status = builder.status;
        this.state = builder.state;
        this.updateReason = builder.updateReason;
        this.impact = builder.impact;
        this.roi = builder.roi;
        this.numberOfResources = builder.numberOfResources;
        // The auto-construct marker is carried over as is when the builder never set this list.
        this.awsServices = builder.awsServices;
        this.businessUnits = builder.businessUnits;
        this.applications = builder.applications;
        this.impactDetails = builder.impactDetails;
        this.insights = builder.insights;
        this.highlights = builder.highlights;
        this.remediationSummary = builder.remediationSummary;
        this.crossPillarBenefits = builder.crossPillarBenefits;
        this.tradeOffs = builder.tradeOffs;
        this.sources = builder.sources;
        this.goals = builder.goals;
        this.tags = builder.tags;
        this.createdBy = builder.createdBy;
        this.createdAt = builder.createdAt;
        this.lastModifiedBy = builder.lastModifiedBy;
        this.lastModifiedAt = builder.lastModifiedAt;
        this.remediations = builder.remediations;
    }

    /**
     * Scalar getters return the stored value directly, and null means the member was absent from
     * the reply.
     */
    public final String recommendationArn() {
        return recommendationArn;
    }

    public final String profileArn() {
        return profileArn;
    }

    public final String generationId() {
        return generationId;
    }

    public final String title() {
        return title;
    }

    public final String description() {
        return description;
    }

    /**
     * Converts the stored string through RecommendationType.fromValue on every call rather than
     * caching a result. Code that needs the exact wire text should use typeAsString.
     */
    public final RecommendationType type() {
        return RecommendationType.fromValue(type);
    }

    /**
     * hashCode, equals, toString, getValueForField and TYPE_FIELD all use this raw form, so two
     * responses compare on text, not on the enum constant.
     */
    public final String typeAsString() {
        return type;
    }

    /**
     * Converts through Pillar.fromValue on each call; pillarAsString gives the stored text.
     */
    public final Pillar pillar() {
        return Pillar.fromValue(pillar);
    }

    public final String pillarAsString() {
        return pillar;
    }

    /**
     * Converts through Priority.fromValue on each call.
     */
    public final Priority priority() {
        return Priority.fromValue(priority);
    }

    public final String priorityAsString() {
        return priority;
    }

    /**
     * Converts through Effort.fromValue on each call.
     */
    public final Effort effort() {
        return Effort.fromValue(effort);
    }

    public final String effortAsString() {
        return effort;
    }

    /**
     * Converts through RecommendationStatus.fromValue on each call.
     */
    public final RecommendationStatus status() {
        return RecommendationStatus.fromValue(status);
    }

    public final String statusAsString() {
        return status;
    }

    /**
     * Converts through RecommendationState.fromValue on each call.
     */
    public final RecommendationState state() {
        return RecommendationState.fromValue(state);
    }

    public final String stateAsString() {
        return state;
    }

    public final String updateReason() {
        return updateReason;
    }

    /**
     * Converts through ImpactCategory.fromValue on each call; impactAsString returns the stored
     * value.
     */
    public final ImpactCategory impact() {
        return ImpactCategory.fromValue(impact);
    }

    public final String impactAsString() {
        return impact;
    }

    /**
     * Returns the nested object as stored; null when absent.
     */
    public final Roi roi() {
        return roi;
    }

    /**
     * Null when absent; callers must not unbox it without checking.
     */
    public final Integer numberOfResources() {
        return numberOfResources;
    }

    /**
     * True only when the list is non-null and is not the auto-construct marker. For example, a
     * response built without any awsServices call keeps the builder's default marker, so this
     * returns false. A null field also returns false.
     */
    public final boolean hasAwsServices() {
        return awsServices != null && !(awsServices instanceof SdkAutoConstructList);
    }

    /**
     * Returns the field without the has check, so an unset member comes back as the auto-construct
     * marker. Use hasAwsServices to tell an unset list from a set one.
     */
    public final List<String> awsServices() {
        return awsServices;
    }

    /**
     * Same marker test as hasAwsServices, applied to businessUnits.
     */
    public final boolean hasBusinessUnits() {
        return businessUnits != null && !(businessUnits instanceof SdkAutoConstructList);
    }

    public final List<String> businessUnits() {
        return businessUnits;
    }

    /**
     * Same marker test, applied to applications.
     */
    public final boolean hasApplications() {
        return applications != null && !(applications instanceof SdkAutoConstructList);
    }

    public final List<String> applications() {
        return applications;
    }

    /**
     * Same marker test, applied to impactDetails.
     */
    public final boolean hasImpactDetails() {
        return impactDetails != null && !(impactDetails instanceof SdkAutoConstructList);
    }

    public final List<String> impactDetails() {
        return impactDetails;
    }

    /**
     * Same marker test for the insights list of nested objects.
     */
    public final boolean hasInsights() {
        return insights != null && !(insights instanceof SdkAutoConstructList);
    }

    /**
     * Returns the list as stored; check hasInsights first to tell an absent list from a real one.
     */
    public final List<Insight> insights() {
        return insights;
    }

    /**
     * Same marker test, applied to highlights.
     */
    public final boolean hasHighlights() {
        return highlights != null && !(highlights instanceof SdkAutoConstructList);
    }

    public final List<String> highlights() {
        return highlights;
    }

    /**
     * A single nested object, so there is no has-method; null means absent.
     */
    public final RemediationSummary remediationSummary() {
        return remediationSummary;
    }

    /**
     * Same marker test, applied to crossPillarBenefits.
     */
    public final boolean hasCrossPillarBenefits() {
        return crossPillarBenefits != null && !(crossPillarBenefits instanceof SdkAutoConstructList);
    }

    public final List<CrossPillarBenefit> crossPillarBenefits() {
        return crossPillarBenefits;
    }

    /**
     * Same marker test, applied to tradeOffs.
     */
    public final boolean hasTradeOffs() {
        return tradeOffs != null && !(tradeOffs instanceof SdkAutoConstructList);
    }

    public final List<TradeOff> tradeOffs() {
        return tradeOffs;
    }

    /**
     * Builds the enum list from the stored strings through
     * RecommendationSourceListCopier.copyStringToEnum on each call, without caching. hasSources
     * reports on the string list this is made from.
     */
    public final List<RecommendationSource> sources() {
        return RecommendationSourceListCopier.copyStringToEnum(sources);
    }

    /**
     * Tests the stored string list, which is also what sources() converts.
     */
    public final boolean hasSources() {
        return sources != null && !(sources instanceof SdkAutoConstructList);
    }

    /**
     * The raw form used by SOURCES_FIELD, hashCode, equals, toString and getValueForField.
     */
    public final List<String> sourcesAsStrings() {
        return sources;
    }

    /**
     * Same marker test, applied to goals.
     */
    public final boolean hasGoals() {
        return goals != null && !(goals instanceof SdkAutoConstructList);
    }

    public final List<RecommendationGoal> goals() {
        return goals;
    }

    /**
     * Same marker test, applied to tags.
     */
    public final boolean hasTags() {
        return tags != null && !(tags instanceof SdkAutoConstructList);
    }

    public final List<Tag> tags() {
        return tags;
    }

    public final String createdBy() {
        return createdBy;
    }

    /**
     * The timestamps are returned as stored; null when absent.
     */
    public final Instant createdAt() {
        return createdAt;
    }

    public final String lastModifiedBy() {
        return lastModifiedBy;
    }

    public final Instant lastModifiedAt() {
        return lastModifiedAt;
    }

    /**
     * Same marker test, applied to remediations.
     */
    public final boolean hasRemediations() {
        return remediations != null && !(remediations instanceof SdkAutoConstructList);
    }

    public final List<AgentRecommendationRemediation> remediations() {
        return remediations;
    }

    /**
     * Builds a new BuilderImpl seeded from this instance. Because the fields here are final,
     * changes made through the returned builder only affect responses it builds later.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    /**
     * Starts with every scalar and nested object null and every list set to the auto-construct
     * marker.
     */
    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder class so callers that create builders by class get BuilderImpl,
     * whose bean-style get/set pairs match the members.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Folds the parent hash and every member into one int with the usual multiply-by-31
        // scheme, starting from 1. For example, if super.hashCode() is 5 and recommendationArn is
        // null, the first two steps give 31*1+5 = 36 and then 31*36+0 = 1116. Integer overflow
        // simply wraps.
        int hashCode = 1;
        // Includes the parent's hash so two responses with equal members but different
        // WellArchitectedResponse state usually hash differently, in step with equals.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(recommendationArn());
        hashCode = 31 * hashCode + Objects.hashCode(profileArn());
        hashCode = 31 * hashCode + Objects.hashCode(generationId());
        hashCode = 31 * hashCode + Objects.hashCode(title());
        hashCode = 31 * hashCode + Objects.hashCode(description());
        // Enum-like members are hashed by their raw strings, the same form equals compares.
        hashCode = 31 * hashCode + Objects.hashCode(typeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(pillarAsString());
        hashCode = 31 * hashCode + Objects.hashCode(priorityAsString());
        hashCode = 31 * hashCode + Objects.hashCode(effortAsString());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(stateAsString());
        hashCode = 31 * hashCode + Objects.hashCode(updateReason());
        hashCode = 31 * hashCode + Objects.hashCode(impactAsString());
        hashCode = 31 * hashCode + Objects.hashCode(roi());
        hashCode = 31 * hashCode + Objects.hashCode(numberOfResources());
        // An absent list counts as null, which hashes to 0. A list that is present but empty
        // hashes to 1 under the List contract, so the two cases usually give different totals,
        // just as equals tells them apart through the has flags.
        hashCode = 31 * hashCode + Objects.hashCode(hasAwsServices() ? awsServices() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasBusinessUnits() ? businessUnits() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasApplications() ? applications() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasImpactDetails() ? impactDetails() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasInsights() ? insights() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasHighlights() ? highlights() : null);
        hashCode = 31 * hashCode + Objects.hashCode(remediationSummary());
        hashCode = 31 * hashCode + Objects.hashCode(hasCrossPillarBenefits() ? crossPillarBenefits() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasTradeOffs() ? tradeOffs() : null);
        // sources is hashed as strings, not as converted enum values.
        hashCode = 31 * hashCode + Objects.hashCode(hasSources() ? sourcesAsStrings() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasGoals() ? goals() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasTags() ? tags() : null);
        hashCode = 31 * hashCode + Objects.hashCode(createdBy());
        hashCode = 31 * hashCode + Objects.hashCode(createdAt());
        hashCode = 31 * hashCode + Objects.hashCode(lastModifiedBy());
        hashCode = 31 * hashCode + Objects.hashCode(lastModifiedAt());
        hashCode = 31 * hashCode + Objects.hashCode(hasRemediations() ? remediations() : null);
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the parent's equality and member-by-member equality must hold. equalsBySdkFields
        // alone ignores the parent's state.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    /**
     * Compares only the 32 members, leaving out whatever WellArchitectedResponse.equals checks.
     */
    public final boolean equalsBySdkFields(Object obj) {
        // Same-reference shortcut; it also makes the long chain below unnecessary when comparing
        // an object with itself.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The class is final, so only another GetAgentRecommendationResponse gets past this test.
        if (!(obj instanceof GetAgentRecommendationResponse)) {
            return false;
        }
        GetAgentRecommendationResponse other = (GetAgentRecommendationResponse) obj;
        // Each list comparison is paired with its has flag. A response whose list was never set
        // and one whose list was set still differ on the has flag, even in cases where the lists
        // themselves compare equal. Enum-like members are compared as raw strings.
        return Objects.equals(recommendationArn(), other.recommendationArn())
                && Objects.equals(profileArn(), other.profileArn()) && Objects.equals(generationId(), other.generationId())
                && Objects.equals(title(), other.title()) && Objects.equals(description(), other.description())
                && Objects.equals(typeAsString(), other.typeAsString())
                && Objects.equals(pillarAsString(), other.pillarAsString())
                && Objects.equals(priorityAsString(), other.priorityAsString())
                && Objects.equals(effortAsString(), other.effortAsString())
                && Objects.equals(statusAsString(), other.statusAsString())
                && Objects.equals(stateAsString(), other.stateAsString())
                && Objects.equals(updateReason(), other.updateReason())
                && Objects.equals(impactAsString(), other.impactAsString()) && Objects.equals(roi(), other.roi())
                && Objects.equals(numberOfResources(), other.numberOfResources())
                && hasAwsServices() == other.hasAwsServices() && Objects.equals(awsServices(), other.awsServices())
                && hasBusinessUnits() == other.hasBusinessUnits() && Objects.equals(businessUnits(), other.businessUnits())
                && hasApplications() == other.hasApplications() && Objects.equals(applications(), other.applications())
                && hasImpactDetails() == other.hasImpactDetails() && Objects.equals(impactDetails(), other.impactDetails())
                && hasInsights() == other.hasInsights() && Objects.equals(insights(), other.insights())
                && hasHighlights() == other.hasHighlights() && Objects.equals(highlights(), other.highlights())
                && Objects.equals(remediationSummary(), other.remediationSummary())
                && hasCrossPillarBenefits() == other.hasCrossPillarBenefits()
                && Objects.equals(crossPillarBenefits(), other.crossPillarBenefits()) && hasTradeOffs() == other.hasTradeOffs()
                && Objects.equals(tradeOffs(), other.tradeOffs()) && hasSources() == other.hasSources()
                && Objects.equals(sourcesAsStrings(), other.sourcesAsStrings()) && hasGoals() == other.hasGoals()
                && Objects.equals(goals(), other.goals()) && hasTags() == other.hasTags() && Objects.equals(tags(), other.tags())
                && Objects.equals(createdBy(), other.createdBy()) && Objects.equals(createdAt(), other.createdAt())
                && Objects.equals(lastModifiedBy(), other.lastModifiedBy())
                && Objects.equals(lastModifiedAt(), other.lastModifiedAt()) && hasRemediations() == other.hasRemediations()
                && Objects.equals(remediations(), other.remediations());
    }

    @Override
    public final String toString() {
        // title, description and updateReason are shown as null when absent and as a fixed
        // redaction marker when present, so the output tells whether they were set without
        // revealing them. Enum-like members print as raw strings. Lists print only when their
        // has-method is true, so an unset list appears as null.
        return ToString.builder("GetAgentRecommendationResponse").add("RecommendationArn", recommendationArn())
                .add("ProfileArn", profileArn()).add("GenerationId", generationId())
                .add("Title", title() == null ? null : "*** Sensitive Data Redacted ***")
                .add("Description", description() == null ? null : "*** Sensitive Data Redacted ***")
                .add("Type", typeAsString()).add("Pillar", pillarAsString()).add("Priority", priorityAsString())
                .add("Effort", effortAsString()).add("Status", statusAsString()).add("State", stateAsString())
                .add("UpdateReason", updateReason() == null ? null : "*** Sensitive Data Redacted ***")
                .add("Impact", impactAsString()).add("Roi", roi()).add("NumberOfResources", numberOfResources())
                .add("AwsServices", hasAwsServices() ? awsServices() : null)
                .add("BusinessUnits", hasBusinessUnits() ? businessUnits() : null)
                .add("Applications", hasApplications() ? applications() : null)
                .add("ImpactDetails", hasImpactDetails() ? impactDetails() : null)
                .add("Insights", hasInsights() ? insights() : null).add("Highlights", hasHighlights() ? highlights() : null)
                .add("RemediationSummary", remediationSummary())
                .add("CrossPillarBenefits", hasCrossPillarBenefits() ? crossPillarBenefits() : null)
                .add("TradeOffs", hasTradeOffs() ? tradeOffs() : null).add("Sources", hasSources() ? sourcesAsStrings() : null)
                .add("Goals", hasGoals() ? goals() : null).add("Tags", hasTags() ? tags() : null)
                .add("CreatedBy", createdBy()).add("CreatedAt", createdAt()).add("LastModifiedBy", lastModifiedBy())
                .add("LastModifiedAt", lastModifiedAt()).add("Remediations", hasRemediations() ? remediations() : null).build();
    }

    /**
     * Looks a value up by its wire member name. Each case returns the same value its descriptor
     * reads, and enum-like members come back as raw strings.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "recommendationArn":
                // Class.cast throws ClassCastException when the value is not of the requested
                // type, and passes null through, which ofNullable turns into an empty Optional.
                return Optional.ofNullable(clazz.cast(recommendationArn()));
            case "profileArn":
                return Optional.ofNullable(clazz.cast(profileArn()));
            case "generationId":
                return Optional.ofNullable(clazz.cast(generationId()));
            case "title":
                return Optional.ofNullable(clazz.cast(title()));
            case "description":
                return Optional.ofNullable(clazz.cast(description()));
            case "type":
                // Enum-like members are returned as strings, so clazz must be String or a
                // supertype of it for the cast to succeed.
                return Optional.ofNullable(clazz.cast(typeAsString()));
            case "pillar":
                return Optional.ofNullable(clazz.cast(pillarAsString()));
            case "priority":
                return Optional.ofNullable(clazz.cast(priorityAsString()));
            case "effort":
                return Optional.ofNullable(clazz.cast(effortAsString()));
            case "status":
                return Optional.ofNullable(clazz.cast(statusAsString()));
            case "state":
                return Optional.ofNullable(clazz.cast(stateAsString()));
            case "updateReason":
                return Optional.ofNullable(clazz.cast(updateReason()));
            case "impact":
                return Optional.ofNullable(clazz.cast(impactAsString()));
            case "roi":
                return Optional.ofNullable(clazz.cast(roi()));
            case "numberOfResources":
                return Optional.ofNullable(clazz.cast(numberOfResources()));
            case "awsServices":
                // Lists are returned without the has check, so an unset list yields the
                // auto-construct marker inside the Optional rather than an empty Optional.
                return Optional.ofNullable(clazz.cast(awsServices()));
            case "businessUnits":
                return Optional.ofNullable(clazz.cast(businessUnits()));
            case "applications":
                return Optional.ofNullable(clazz.cast(applications()));
            case "impactDetails":
                return Optional.ofNullable(clazz.cast(impactDetails()));
            case "insights":
                return Optional.ofNullable(clazz.cast(insights()));
            case "highlights":
                return Optional.ofNullable(clazz.cast(highlights()));
            case "remediationSummary":
                return Optional.ofNullable(clazz.cast(remediationSummary()));
            case "crossPillarBenefits":
                return Optional.ofNullable(clazz.cast(crossPillarBenefits()));
            case "tradeOffs":
                return Optional.ofNullable(clazz.cast(tradeOffs()));
            case "sources":
                // sources is returned as its raw string list, matching what SOURCES_FIELD
                // marshals.
                return Optional.ofNullable(clazz.cast(sourcesAsStrings()));
            case "goals":
                return Optional.ofNullable(clazz.cast(goals()));
            case "tags":
                return Optional.ofNullable(clazz.cast(tags()));
            case "createdBy":
                return Optional.ofNullable(clazz.cast(createdBy()));
            case "createdAt":
                return Optional.ofNullable(clazz.cast(createdAt()));
            case "lastModifiedBy":
                return Optional.ofNullable(clazz.cast(lastModifiedBy()));
            case "lastModifiedAt":
                return Optional.ofNullable(clazz.cast(lastModifiedAt()));
            case "remediations":
                return Optional.ofNullable(clazz.cast(remediations()));
            // An unknown name gives the same empty result as a member whose value is null; the two
            // cases cannot be told apart here.
            default:
                return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        // Returns the shared static list; callers cannot modify it.
        return SDK_FIELDS;
    }

    @Override
    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        // Returns the shared, unmodifiable name-to-descriptor map.
        return SDK_NAME_TO_FIELD;
    }

    /**
     * Builds the lookup by hand with 32 puts. Each key has to equal the descriptor's memberName,
     * since nothing here checks the two against each other. Wrapping the map as unmodifiable at
     * the end stops callers from changing the shared lookup.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("recommendationArn", RECOMMENDATION_ARN_FIELD);
        map.put("profileArn", PROFILE_ARN_FIELD);
        map.put("generationId", GENERATION_ID_FIELD);
        map.put("title", TITLE_FIELD);
        map.put("description", DESCRIPTION_FIELD);
        map.put("type", TYPE_FIELD);
        map.put("pillar", PILLAR_FIELD);
        map.put("priority", PRIORITY_FIELD);
        map.put("effort", EFFORT_FIELD);
        map.put("status", STATUS_FIELD);
        map.put("state", STATE_FIELD);
        map.put("updateReason", UPDATE_REASON_FIELD);
        map.put("impact", IMPACT_FIELD);
        map.put("roi", ROI_FIELD);
        map.put("numberOfResources", NUMBER_OF_RESOURCES_FIELD);
        map.put("awsServices", AWS_SERVICES_FIELD);
        map.put("businessUnits", BUSINESS_UNITS_FIELD);
        map.put("applications", APPLICATIONS_FIELD);
        map.put("impactDetails", IMPACT_DETAILS_FIELD);
        map.put("insights", INSIGHTS_FIELD);
        map.put("highlights", HIGHLIGHTS_FIELD);
        map.put("remediationSummary", REMEDIATION_SUMMARY_FIELD);
        map.put("crossPillarBenefits", CROSS_PILLAR_BENEFITS_FIELD);
        map.put("tradeOffs", TRADE_OFFS_FIELD);
        map.put("sources", SOURCES_FIELD);
        map.put("goals", GOALS_FIELD);
        map.put("tags", TAGS_FIELD);
        map.put("createdBy", CREATED_BY_FIELD);
        map.put("createdAt", CREATED_AT_FIELD);
        map.put("lastModifiedBy", LAST_MODIFIED_BY_FIELD);
        map.put("lastModifiedAt", LAST_MODIFIED_AT_FIELD);
        map.put("remediations", REMEDIATIONS_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to Function<Object, T> by casting its argument. Passing anything other
     * than this response type throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<GetAgentRecommendationResponse, T> g) {
        return obj -> g.apply((GetAgentRecommendationResponse) obj);
    }

    /**
     * Adapts a typed Builder setter to BiConsumer<Object, T> by casting the target to Builder; the
     * value is passed on as is.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Marked mutable and not thread-safe: one builder should be filled by one thread. Every fluent
     * method returns the builder so calls can be chained before build().
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends WellArchitectedResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, GetAgentRecommendationResponse> {
        /**
         * Fluent scalar setters replace any earlier value; passing null clears it.
         */
        Builder recommendationArn(String recommendationArn);

        Builder profileArn(String profileArn);

        Builder generationId(String generationId);

        Builder title(String title);

        Builder description(String description);

        /**
         * The String overload stores the text as given; the RecommendationType overload below
         * converts to text first.
         */
        Builder type(String type);

        /**
         * Enum form of type; it ends up stored as the enum's string form.
         */
        Builder type(RecommendationType type);

        Builder pillar(String pillar);

        Builder pillar(Pillar pillar);

        Builder priority(String priority);

        Builder priority(Priority priority);

        Builder effort(String effort);

        Builder effort(Effort effort);

        Builder status(String status);

        Builder status(RecommendationStatus status);

        Builder state(String state);

        Builder state(RecommendationState state);

        Builder updateReason(String updateReason);

        Builder impact(String impact);

        Builder impact(ImpactCategory impact);

        /**
         * Stores a built Roi; the Consumer overload below builds one for the caller.
         */
        Builder roi(Roi roi);

        /**
         * Applies the consumer to a new Roi builder, builds it, and passes the result to roi(Roi),
         * so both overloads end in the same setter.
         */
        default Builder roi(Consumer<Roi.Builder> roi) {
            return roi(Roi.builder().applyMutation(roi).build());
        }

        Builder numberOfResources(Integer numberOfResources);

        /**
         * Collection setters replace the whole list; they do not append to an earlier one.
         */
        Builder awsServices(Collection<String> awsServices);

        /**
         * Varargs form; it wraps the arguments and delegates to the Collection overload.
         */
        Builder awsServices(String... awsServices);

        Builder businessUnits(Collection<String> businessUnits);

        Builder businessUnits(String... businessUnits);

        Builder applications(Collection<String> applications);

        Builder applications(String... applications);

        Builder impactDetails(Collection<String> impactDetails);

        Builder impactDetails(String... impactDetails);

        Builder insights(Collection<Insight> insights);

        Builder insights(Insight... insights);

        /**
         * Each consumer fills its own new Insight builder, and the built objects become the list,
         * in argument order.
         */
        Builder insights(Consumer<Insight.Builder>... insights);

        Builder highlights(Collection<String> highlights);

        Builder highlights(String... highlights);

        Builder remediationSummary(RemediationSummary remediationSummary);

        /**
         * Applies the consumer to a new RemediationSummary builder and passes the built object to
         * the plain setter.
         */
        default Builder remediationSummary(Consumer<RemediationSummary.Builder> remediationSummary) {
            return remediationSummary(RemediationSummary.builder().applyMutation(remediationSummary).build());
        }

        Builder crossPillarBenefits(Collection<CrossPillarBenefit> crossPillarBenefits);

        Builder crossPillarBenefits(CrossPillarBenefit... crossPillarBenefits);

        Builder crossPillarBenefits(Consumer<CrossPillarBenefit.Builder>... crossPillarBenefits);

        Builder tradeOffs(Collection<TradeOff> tradeOffs);

        Builder tradeOffs(TradeOff... tradeOffs);

        Builder tradeOffs(Consumer<TradeOff.Builder>... tradeOffs);

        /**
         * String form of sources; the values are stored as given, without checking them against
         * RecommendationSource.
         */
        Builder sourcesWithStrings(Collection<String> sources);

        Builder sourcesWithStrings(String... sources);

        /**
         * Enum form of sources; the values are stored as their string forms.
         */
        Builder sources(Collection<RecommendationSource> sources);

        Builder sources(RecommendationSource... sources);

        Builder goals(Collection<RecommendationGoal> goals);

        Builder goals(RecommendationGoal... goals);

        Builder goals(Consumer<RecommendationGoal.Builder>... goals);

        Builder tags(Collection<Tag> tags);

        Builder tags(Tag... tags);

        Builder tags(Consumer<Tag.Builder>... tags);

        Builder createdBy(String createdBy);

        Builder createdAt(Instant createdAt);

        Builder lastModifiedBy(String lastModifiedBy);

        Builder lastModifiedAt(Instant lastModifiedAt);

        /**
         * Replaces the remediations list; the varargs and Consumer overloads below delegate to
         * this form.
         */
        Builder remediations(Collection<AgentRecommendationRemediation> remediations);

        Builder remediations(AgentRecommendationRemediation... remediations);

        Builder remediations(Consumer<AgentRecommendationRemediation.Builder>... remediations);
    }

    /**
     * Holds the mutable state of a response under construction. Each member has a bean-style
     * get/set pair alongside the fluent setter, and for nested objects these work with builder
     * forms, not built objects. Lists start at the auto-construct marker so an untouched list
     * reaches the response as absent.
     */
    static final class BuilderImpl extends WellArchitectedResponse.BuilderImpl implements Builder {
        /**
         * Scalars start at null, which the built response reports as absent.
         */
        private String recommendationArn;

        private String profileArn;

        private String generationId;

        private String title;

        private String description;

        private String type;

        private String pillar;

        private String priority;

        private String effort;

        private String status;

        private String state;

        private String updateReason;

        private String impact;

        private Roi roi;

        private Integer numberOfResources;

        /**
         * Starting from the auto-construct marker rather than null lets the response tell a list
         * that was never set from one set to a real value.
         */
        private List<String> awsServices = DefaultSdkAutoConstructList.getInstance();

        private List<String> businessUnits = DefaultSdkAutoConstructList.getInstance();

        private List<String> applications = DefaultSdkAutoConstructList.getInstance();

        private List<String> impactDetails = DefaultSdkAutoConstructList.getInstance();

        private List<Insight> insights = DefaultSdkAutoConstructList.getInstance();

        private List<String> highlights = DefaultSdkAutoConstructList.getInstance();

        private RemediationSummary remediationSummary;

        private List<CrossPillarBenefit> crossPillarBenefits = DefaultSdkAutoConstructList.getInstance();

        private List<TradeOff> tradeOffs = DefaultSdkAutoConstructList.getInstance();

        private List<String> sources = DefaultSdkAutoConstructList.getInstance();

        private List<RecommendationGoal> goals = DefaultSdkAutoConstructList.getInstance();

        private List<Tag> tags = DefaultSdkAutoConstructList.getInstance();

        private String createdBy;

        private Instant createdAt;

        private String lastModifiedBy;

        private Instant lastModifiedAt;

        private List<AgentRecommendationRemediation> remediations = DefaultSdkAutoConstructList.getInstance();

        /**
         * Leaves every field at its declared default: scalars null, lists at the auto-construct
         * marker.
         */
        private BuilderImpl() {
        }

        /**
         * Copies each member of the model through the fluent setters, so list values pass through
         * the same copier calls as caller input. The nested class can read the model's private
         * fields directly.
         */
        private BuilderImpl(GetAgentRecommendationResponse model) {
            // Hands the model to the parent builder first so the parent copies its own state.
            super(model);
            recommendationArn(model.recommendationArn);
            profileArn(model.profileArn);
            generationId(model.generationId);
            title(model.title);
            description(model.description);
            // model.type is the raw String, so this picks the String overload and the value is
            // kept exactly as stored.
            type(model.type);
            pillar(model.pillar);
            priority(model.priority);
            effort(model.effort);
            status(model.status);
            state(model.state);
            updateReason(model.updateReason);
            impact(model.impact);
            roi(model.roi);
            numberOfResources(model.numberOfResources);
            awsServices(model.awsServices);
            businessUnits(model.businessUnits);
            applications(model.applications);
            impactDetails(model.impactDetails);
            insights(model.insights);
            highlights(model.highlights);
            remediationSummary(model.remediationSummary);
            crossPillarBenefits(model.crossPillarBenefits);
            tradeOffs(model.tradeOffs);
            // The model stores sources as strings, so the string setter is the one that fits; the
            // enum overload takes RecommendationSource values.
            sourcesWithStrings(model.sources);
            goals(model.goals);
            tags(model.tags);
            createdBy(model.createdBy);
            createdAt(model.createdAt);
            lastModifiedBy(model.lastModifiedBy);
            lastModifiedAt(model.lastModifiedAt);
            remediations(model.remediations);
        }

        /**
         * Bean-style getter and setter pairs for each scalar member read and assign the same field
         * as the fluent setter.
         */
        public final String getRecommendationArn() {
            return recommendationArn;
        }

        public final void setRecommendationArn(String recommendationArn) {
            this.recommendationArn = recommendationArn;
        }

        @Override
        public final Builder recommendationArn(String recommendationArn) {
            this.recommendationArn = recommendationArn;
            return this;
        }

        public final String getProfileArn() {
            return profileArn;
        }

        public final void setProfileArn(String profileArn) {
            this.profileArn = profileArn;
        }

        @Override
        public final Builder profileArn(String profileArn) {
            this.profileArn = profileArn;
            return this;
        }

        public final String getGenerationId() {
            return generationId;
        }

        public final void setGenerationId(String generationId) {
            this.generationId = generationId;
        }

        @Override
        public final Builder generationId(String generationId) {
            this.generationId = generationId;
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

        public final String getDescription() {
            return description;
        }

        public final void setDescription(String description) {
            this.description = description;
        }

        @Override
        public final Builder description(String description) {
            this.description = description;
            return this;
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

        /**
         * Turns the enum into its string form, mapping null to null, and then goes through the
         * String overload so the field is assigned in one place only.
         */
        @Override
        public final Builder type(RecommendationType type) {
            this.type(type == null ? null : type.toString());
            return this;
        }

        public final String getPillar() {
            return pillar;
        }

        public final void setPillar(String pillar) {
            this.pillar = pillar;
        }

        @Override
        public final Builder pillar(String pillar) {
            this.pillar = pillar;
            return this;
        }

        /**
         * Same null-to-null conversion and delegation as the RecommendationType overload of type.
         */
        @Override
        public final Builder pillar(Pillar pillar) {
            this.pillar(pillar == null ? null : pillar.toString());
            return this;
        }

        public final String getPriority() {
            return priority;
        }

        public final void setPriority(String priority) {
            this.priority = priority;
        }

        @Override
        public final Builder priority(String priority) {
            this.priority = priority;
            return this;
        }

        /**
         * Priority values are stored as text through the String overload.
         */
        @Override
        public final Builder priority(Priority priority) {
            this.priority(priority == null ? null : priority.toString());
            return this;
        }

        public final String getEffort() {
            return effort;
        }

        public final void setEffort(String effort) {
            this.effort = effort;
        }

        @Override
        public final Builder effort(String effort) {
            this.effort = effort;
            return this;
        }

        /**
         * Effort values are stored as text through the String overload.
         */
        @Override
        public final Builder effort(Effort effort) {
            this.effort(effort == null ? null : effort.toString());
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
         * RecommendationStatus values are stored as text; null clears the member.
         */
        @Override
        public final Builder status(RecommendationStatus status) {
            this.status(status == null ? null : status.toString());
            return this;
        }

        public final String getState() {
            return state;
        }

        public final void setState(String state) {
            this.state = state;
        }

        @Override
        public final Builder state(String state) {
            this.state = state;
            return this;
        }

        /**
         * RecommendationState values are stored as text through the String overload.
         */
        @Override
        public final Builder state(RecommendationState state) {
            this.state(state == null ? null : state.toString());
            return this;
        }

        public final String getUpdateReason() {
            return updateReason;
        }

        public final void setUpdateReason(String updateReason) {
            this.updateReason = updateReason;
        }

        @Override
        public final Builder updateReason(String updateReason) {
            this.updateReason = updateReason;
            return this;
        }

        public final String getImpact() {
            return impact;
        }

        public final void setImpact(String impact) {
            this.impact = impact;
        }

        @Override
        public final Builder impact(String impact) {
            this.impact = impact;
            return this;
        }

        /**
         * ImpactCategory values are stored as text; null clears the member.
         */
        @Override
        public final Builder impact(ImpactCategory impact) {
            this.impact(impact == null ? null : impact.toString());
            return this;
        }

        /**
         * Bean getters for nested objects return a builder form made with toBuilder, or null when
         * nothing is stored. Edits to that builder do not reassign this field; they take effect
         * only if it is passed back through setRoi.
         */
        public final Roi.Builder getRoi() {
            return roi != null ? roi.toBuilder() : null;
        }

        /**
         * Takes the builder form, builds it and stores the result; null clears the member.
         */
        public final void setRoi(Roi.BuilderImpl roi) {
            this.roi = roi != null ? roi.build() : null;
        }

        /**
         * Stores the given Roi as is, with no rebuild.
         */
        @Override
        public final Builder roi(Roi roi) {
            this.roi = roi;
            return this;
        }

        public final Integer getNumberOfResources() {
            return numberOfResources;
        }

        public final void setNumberOfResources(Integer numberOfResources) {
            this.numberOfResources = numberOfResources;
        }

        @Override
        public final Builder numberOfResources(Integer numberOfResources) {
            this.numberOfResources = numberOfResources;
            return this;
        }

        /**
         * Reports the auto-construct marker as null, so bean-style callers see an unset list as
         * missing. A set list is returned as held.
         */
        public final Collection<String> getAwsServices() {
            if (awsServices instanceof SdkAutoConstructList) {
                return null;
            }
            return awsServices;
        }

        /**
         * Goes through StringListCopier.copy, the same as the fluent setter, so both paths store
         * the same kind of value.
         */
        public final void setAwsServices(Collection<String> awsServices) {
            this.awsServices = StringListCopier.copy(awsServices);
        }

        /**
         * Replaces the list with the result of StringListCopier.copy.
         */
        @Override
        public final Builder awsServices(Collection<String> awsServices) {
            this.awsServices = StringListCopier.copy(awsServices);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder awsServices(String... awsServices) {
            // Arrays.asList wraps the array in a fixed-size list, which is then handed to the
            // Collection overload.
            awsServices(Arrays.asList(awsServices));
            return this;
        }

        /**
         * Same marker-to-null rule as getAwsServices.
         */
        public final Collection<String> getBusinessUnits() {
            if (businessUnits instanceof SdkAutoConstructList) {
                return null;
            }
            return businessUnits;
        }

        public final void setBusinessUnits(Collection<String> businessUnits) {
            this.businessUnits = StringListCopier.copy(businessUnits);
        }

        @Override
        public final Builder businessUnits(Collection<String> businessUnits) {
            this.businessUnits = StringListCopier.copy(businessUnits);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder businessUnits(String... businessUnits) {
            businessUnits(Arrays.asList(businessUnits));
            return this;
        }

        /**
         * Same marker-to-null rule as getAwsServices.
         */
        public final Collection<String> getApplications() {
            if (applications instanceof SdkAutoConstructList) {
                return null;
            }
            return applications;
        }

        public final void setApplications(Collection<String> applications) {
            this.applications = StringListCopier.copy(applications);
        }

        @Override
        public final Builder applications(Collection<String> applications) {
            this.applications = StringListCopier.copy(applications);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder applications(String... applications) {
            applications(Arrays.asList(applications));
            return this;
        }

        public final Collection<String> getImpactDetails() {
            if (impactDetails instanceof SdkAutoConstructList) {
                return null;
            }
            return impactDetails;
        }

        public final void setImpactDetails(Collection<String> impactDetails) {
            // impactDetails goes through ImpactDetailsCopier, not StringListCopier, in both the
            // bean setter and the fluent setter.
            this.impactDetails = ImpactDetailsCopier.copy(impactDetails);
        }

        @Override
        public final Builder impactDetails(Collection<String> impactDetails) {
            this.impactDetails = ImpactDetailsCopier.copy(impactDetails);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder impactDetails(String... impactDetails) {
            impactDetails(Arrays.asList(impactDetails));
            return this;
        }

        /**
         * Converts the stored objects to builders first and then tests the result for the
         * auto-construct marker, so an unset list is reported as null.
         */
        public final List<Insight.Builder> getInsights() {
            List<Insight.Builder> result = InsightListCopier.copyToBuilder(this.insights);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Accepts builder forms and turns them back into built Insight objects through
         * copyFromBuilder.
         */
        public final void setInsights(Collection<Insight.BuilderImpl> insights) {
            this.insights = InsightListCopier.copyFromBuilder(insights);
        }

        /**
         * Stores the list produced by InsightListCopier.copy.
         */
        @Override
        public final Builder insights(Collection<Insight> insights) {
            this.insights = InsightListCopier.copy(insights);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder insights(Insight... insights) {
            insights(Arrays.asList(insights));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder insights(Consumer<Insight.Builder>... insights) {
            // For example, two consumers give two new Insight builders, each changed by its own
            // consumer and built. The two objects are collected in order and passed to the
            // Collection overload.
            insights(Stream.of(insights).map(c -> Insight.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        /**
         * Same marker-to-null rule as the other string lists.
         */
        public final Collection<String> getHighlights() {
            if (highlights instanceof SdkAutoConstructList) {
                return null;
            }
            return highlights;
        }

        public final void setHighlights(Collection<String> highlights) {
            // highlights goes through HighlightsCopier in both setters.
            this.highlights = HighlightsCopier.copy(highlights);
        }

        @Override
        public final Builder highlights(Collection<String> highlights) {
            this.highlights = HighlightsCopier.copy(highlights);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder highlights(String... highlights) {
            highlights(Arrays.asList(highlights));
            return this;
        }

        /**
         * Returns the builder form of the stored summary, or null. Changes to it reach this
         * builder only through setRemediationSummary.
         */
        public final RemediationSummary.Builder getRemediationSummary() {
            return remediationSummary != null ? remediationSummary.toBuilder() : null;
        }

        /**
         * Builds the given builder form and stores the result; null clears the member.
         */
        public final void setRemediationSummary(RemediationSummary.BuilderImpl remediationSummary) {
            this.remediationSummary = remediationSummary != null ? remediationSummary.build() : null;
        }

        @Override
        public final Builder remediationSummary(RemediationSummary remediationSummary) {
            this.remediationSummary = remediationSummary;
            return this;
        }

        /**
         * Converts to builders through CrossPillarBenefitsCopier, then reports the auto-construct
         * marker as null.
         */
        public final List<CrossPillarBenefit.Builder> getCrossPillarBenefits() {
            List<CrossPillarBenefit.Builder> result = CrossPillarBenefitsCopier.copyToBuilder(this.crossPillarBenefits);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Rebuilds each builder form into a CrossPillarBenefit through copyFromBuilder.
         */
        public final void setCrossPillarBenefits(Collection<CrossPillarBenefit.BuilderImpl> crossPillarBenefits) {
            this.crossPillarBenefits = CrossPillarBenefitsCopier.copyFromBuilder(crossPillarBenefits);
        }

        @Override
        public final Builder crossPillarBenefits(Collection<CrossPillarBenefit> crossPillarBenefits) {
            this.crossPillarBenefits = CrossPillarBenefitsCopier.copy(crossPillarBenefits);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder crossPillarBenefits(CrossPillarBenefit... crossPillarBenefits) {
            crossPillarBenefits(Arrays.asList(crossPillarBenefits));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder crossPillarBenefits(Consumer<CrossPillarBenefit.Builder>... crossPillarBenefits) {
            // Builds one CrossPillarBenefit per consumer, in order, and replaces the list through
            // the Collection overload.
            crossPillarBenefits(Stream.of(crossPillarBenefits)
                    .map(c -> CrossPillarBenefit.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        /**
         * Converts to builders through TradeOffsCopier and reports an unset list as null.
         */
        public final List<TradeOff.Builder> getTradeOffs() {
            List<TradeOff.Builder> result = TradeOffsCopier.copyToBuilder(this.tradeOffs);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Turns builder forms back into TradeOff objects through copyFromBuilder.
         */
        public final void setTradeOffs(Collection<TradeOff.BuilderImpl> tradeOffs) {
            this.tradeOffs = TradeOffsCopier.copyFromBuilder(tradeOffs);
        }

        @Override
        public final Builder tradeOffs(Collection<TradeOff> tradeOffs) {
            this.tradeOffs = TradeOffsCopier.copy(tradeOffs);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder tradeOffs(TradeOff... tradeOffs) {
            tradeOffs(Arrays.asList(tradeOffs));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder tradeOffs(Consumer<TradeOff.Builder>... tradeOffs) {
            // Builds one TradeOff per consumer and replaces the whole list with them.
            tradeOffs(Stream.of(tradeOffs).map(c -> TradeOff.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        /**
         * Returns the raw string list, not enum values; an unset list is reported as null.
         */
        public final Collection<String> getSources() {
            if (sources instanceof SdkAutoConstructList) {
                return null;
            }
            return sources;
        }

        /**
         * Bean setter in string form, using the same copier call as sourcesWithStrings.
         */
        public final void setSources(Collection<String> sources) {
            this.sources = RecommendationSourceListCopier.copy(sources);
        }

        @Override
        public final Builder sourcesWithStrings(Collection<String> sources) {
            // Stores the strings through RecommendationSourceListCopier.copy without checking them
            // against the enum.
            this.sources = RecommendationSourceListCopier.copy(sources);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder sourcesWithStrings(String... sources) {
            sourcesWithStrings(Arrays.asList(sources));
            return this;
        }

        @Override
        public final Builder sources(Collection<RecommendationSource> sources) {
            // Converts the enum values to their strings through copyEnumToString, so the field
            // always holds strings whichever overload was used.
            this.sources = RecommendationSourceListCopier.copyEnumToString(sources);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder sources(RecommendationSource... sources) {
            sources(Arrays.asList(sources));
            return this;
        }

        /**
         * Converts to builders through RecommendationGoalsCopier and reports an unset list as
         * null.
         */
        public final List<RecommendationGoal.Builder> getGoals() {
            List<RecommendationGoal.Builder> result = RecommendationGoalsCopier.copyToBuilder(this.goals);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Turns builder forms back into RecommendationGoal objects through copyFromBuilder.
         */
        public final void setGoals(Collection<RecommendationGoal.BuilderImpl> goals) {
            this.goals = RecommendationGoalsCopier.copyFromBuilder(goals);
        }

        @Override
        public final Builder goals(Collection<RecommendationGoal> goals) {
            this.goals = RecommendationGoalsCopier.copy(goals);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder goals(RecommendationGoal... goals) {
            goals(Arrays.asList(goals));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder goals(Consumer<RecommendationGoal.Builder>... goals) {
            // Builds one RecommendationGoal per consumer and replaces the list with them.
            goals(Stream.of(goals).map(c -> RecommendationGoal.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        /**
         * Converts to builders through TagsCopier and reports an unset list as null.
         */
        public final List<Tag.Builder> getTags() {
            List<Tag.Builder> result = TagsCopier.copyToBuilder(this.tags);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Turns builder forms back into Tag objects through copyFromBuilder.
         */
        public final void setTags(Collection<Tag.BuilderImpl> tags) {
            this.tags = TagsCopier.copyFromBuilder(tags);
        }

        @Override
        public final Builder tags(Collection<Tag> tags) {
            this.tags = TagsCopier.copy(tags);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder tags(Tag... tags) {
            tags(Arrays.asList(tags));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder tags(Consumer<Tag.Builder>... tags) {
            // Builds one Tag per consumer, in argument order, and replaces the list with them.
            tags(Stream.of(tags).map(c -> Tag.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        /**
         * Plain get/set pair for createdBy; there is no conversion or masking in the builder.
         */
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

        /**
         * Timestamps are held as Instant values; the ISO 8601 format applies only when the
         * descriptor marshals them.
         */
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

        /**
         * Plain get/set pair for lastModifiedBy.
         */
        public final String getLastModifiedBy() {
            return lastModifiedBy;
        }

        public final void setLastModifiedBy(String lastModifiedBy) {
            this.lastModifiedBy = lastModifiedBy;
        }

        @Override
        public final Builder lastModifiedBy(String lastModifiedBy) {
            this.lastModifiedBy = lastModifiedBy;
            return this;
        }

        /**
         * Plain get/set pair for lastModifiedAt.
         */
        public final Instant getLastModifiedAt() {
            return lastModifiedAt;
        }

        public final void setLastModifiedAt(Instant lastModifiedAt) {
            this.lastModifiedAt = lastModifiedAt;
        }

        @Override
        public final Builder lastModifiedAt(Instant lastModifiedAt) {
            this.lastModifiedAt = lastModifiedAt;
            return this;
        }

        /**
         * Converts to builders through AgentRecommendationRemediationsCopier and reports the
         * auto-construct marker as null.
         */
        public final List<AgentRecommendationRemediation.Builder> getRemediations() {
            List<AgentRecommendationRemediation.Builder> result = AgentRecommendationRemediationsCopier
                    .copyToBuilder(this.remediations);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Turns builder forms back into built remediation objects through copyFromBuilder.
         */
        public final void setRemediations(Collection<AgentRecommendationRemediation.BuilderImpl> remediations) {
            this.remediations = AgentRecommendationRemediationsCopier.copyFromBuilder(remediations);
        }

        @Override
        public final Builder remediations(Collection<AgentRecommendationRemediation> remediations) {
            // Replaces the remediations list with the result of
            // AgentRecommendationRemediationsCopier.copy.
            this.remediations = AgentRecommendationRemediationsCopier.copy(remediations);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder remediations(AgentRecommendationRemediation... remediations) {
            remediations(Arrays.asList(remediations));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder remediations(Consumer<AgentRecommendationRemediation.Builder>... remediations) {
            // Builds one AgentRecommendationRemediation per consumer, in order, and replaces the
            // list through the Collection overload.
            remediations(Stream.of(remediations)
                    .map(c -> AgentRecommendationRemediation.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        @Override
        public GetAgentRecommendationResponse build() {
            // Each call makes a new response from the builder's current fields. The builder stays
            // usable afterwards, and responses built earlier keep the references they were given.
            return new GetAgentRecommendationResponse(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // Returns the same static descriptor list as the response, so SdkField setters, which
            // target Builder, can fill this builder during unmarshalling.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            // Shares the response's static name-to-descriptor map.
            return SDK_NAME_TO_FIELD;
        }
    }
}
