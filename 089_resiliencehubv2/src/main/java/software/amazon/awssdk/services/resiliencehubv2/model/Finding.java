package software.amazon.awssdk.services.resiliencehubv2.model;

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
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class Finding implements SdkPojo, Serializable, ToCopyableBuilder<Finding.Builder, Finding> {
    private static final SdkField<String> FINDING_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("findingId").getter(getter(Finding::findingId))
            .setter(setter(Builder::findingId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("findingId").build()).build();

    private static final SdkField<String> NAME_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("name").getter(getter(Finding::name))
            .setter(setter(Builder::name))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("name").build()).build();

    private static final SdkField<String> DESCRIPTION_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("description").getter(getter(Finding::description))
            .setter(setter(Builder::description))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("description").build()).build();

    /**
     * The getter reads the raw string rather than the enum, so marshalling sends exactly what was
     * stored, including values this client does not recognise.
     */
    private static final SdkField<String> FAILURE_CATEGORY_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("failureCategory").getter(getter(Finding::failureCategoryAsString))
            .setter(setter(Builder::failureCategory))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("failureCategory").build()).build();

    /**
     * Marshals the raw status string for the same reason as failureCategory.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("status").getter(getter(Finding::statusAsString))
            .setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

    private static final SdkField<String> REASONING_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("reasoning").getter(getter(Finding::reasoning))
            .setter(setter(Builder::reasoning))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("reasoning").build()).build();

    private static final SdkField<String> COMMENT_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("comment").getter(getter(Finding::comment))
            .setter(setter(Builder::comment))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("comment").build()).build();

    /**
     * Marshals the raw severity string so unrecognised values round-trip unchanged.
     */
    private static final SdkField<String> SEVERITY_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("severity").getter(getter(Finding::severityAsString))
            .setter(setter(Builder::severity))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("severity").build()).build();

    /**
     * A list of plain strings; every element is written with the location name "member".
     */
    private static final SdkField<List<String>> SERVICE_FUNCTIONS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("serviceFunctions")
            .getter(getter(Finding::serviceFunctions))
            .setter(setter(Builder::serviceFunctions))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("serviceFunctions")
                            .build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * Marshals the raw policyComponent string so unrecognised values round-trip unchanged.
     */
    private static final SdkField<String> POLICY_COMPONENT_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("policyComponent")
            .getter(getter(Finding::policyComponentAsString)).setter(setter(Builder::policyComponent))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("policyComponent").build())
            .build();

    /**
     * Elements are nested objects; the constructor reference lets unmarshalling create a builder
     * for each element before it reads that element's fields.
     */
    private static final SdkField<List<InfrastructureAndCodeRecommendation>> INFRASTRUCTURE_AND_CODE_RECOMMENDATIONS_FIELD = SdkField
            .<List<InfrastructureAndCodeRecommendation>> builder(MarshallingType.LIST)
            .memberName("infrastructureAndCodeRecommendations")
            .getter(getter(Finding::infrastructureAndCodeRecommendations))
            .setter(setter(Builder::infrastructureAndCodeRecommendations))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("infrastructureAndCodeRecommendations")
                            .build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField
                                            .<InfrastructureAndCodeRecommendation> builder(MarshallingType.SDK_POJO)
                                            .constructor(InfrastructureAndCodeRecommendation::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * Nested-object list; each element is rebuilt through ObservabilityRecommendation::builder
     * during unmarshalling.
     */
    private static final SdkField<List<ObservabilityRecommendation>> OBSERVABILITY_RECOMMENDATIONS_FIELD = SdkField
            .<List<ObservabilityRecommendation>> builder(MarshallingType.LIST)
            .memberName("observabilityRecommendations")
            .getter(getter(Finding::observabilityRecommendations))
            .setter(setter(Builder::observabilityRecommendations))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("observabilityRecommendations").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField
                                            .<ObservabilityRecommendation> builder(MarshallingType.SDK_POJO)
                                            .constructor(ObservabilityRecommendation::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member")
                                                    .build()).build()).build()).build();

    /**
     * Nested-object list; each element is rebuilt through TestingRecommendation::builder during
     * unmarshalling.
     */
    private static final SdkField<List<TestingRecommendation>> TESTING_RECOMMENDATIONS_FIELD = SdkField
            .<List<TestingRecommendation>> builder(MarshallingType.LIST)
            .memberName("testingRecommendations")
            .getter(getter(Finding::testingRecommendations))
            .setter(setter(Builder::testingRecommendations))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("testingRecommendations").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<TestingRecommendation> builder(MarshallingType.SDK_POJO)
                                            .constructor(TestingRecommendation::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member")
                                                    .build()).build()).build()).build();

    /**
     * Marshalled as an INSTANT, so the wire timestamp format is left to the protocol layer rather
     * than set here.
     */
    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField
            .<Instant> builder(MarshallingType.INSTANT).memberName("updatedAt").getter(getter(Finding::updatedAt))
            .setter(setter(Builder::updatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedAt").build()).build();

    private static final SdkField<String> INVESTIGATION_DEEP_LINK_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("investigationDeepLink")
            .getter(getter(Finding::investigationDeepLink)).setter(setter(Builder::investigationDeepLink))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("investigationDeepLink").build())
            .build();

    /**
     * Marshallers walk the fields in this order; every SdkField constant has to be listed here or
     * it is neither written nor read.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(FINDING_ID_FIELD, NAME_FIELD, DESCRIPTION_FIELD, FAILURE_CATEGORY_FIELD,
                    STATUS_FIELD, REASONING_FIELD, COMMENT_FIELD, SEVERITY_FIELD, SERVICE_FUNCTIONS_FIELD,
                    POLICY_COMPONENT_FIELD, INFRASTRUCTURE_AND_CODE_RECOMMENDATIONS_FIELD, OBSERVABILITY_RECOMMENDATIONS_FIELD,
                    TESTING_RECOMMENDATIONS_FIELD, UPDATED_AT_FIELD, INVESTIGATION_DEEP_LINK_FIELD));

    /**
     * Must come after the field constants in source order: static initialisers run top to bottom,
     * so moving this line above them would fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * Fixed at 1 to go with Serializable; changing the set of instance fields without bumping it
     * lets old serialised forms load with missing or default values.
     */
    private static final long serialVersionUID = 1L;

    private final String findingId;

    private final String name;

    private final String description;

    private final String failureCategory;

    private final String status;

    private final String reasoning;

    private final String comment;

    private final String severity;

    private final List<String> serviceFunctions;

    private final String policyComponent;

    private final List<InfrastructureAndCodeRecommendation> infrastructureAndCodeRecommendations;

    private final List<ObservabilityRecommendation> observabilityRecommendations;

    private final List<TestingRecommendation> testingRecommendations;

    private final Instant updatedAt;

    private final String investigationDeepLink;

    /**
     * Takes the builder's references directly with no copy at this point, so any copying of the
     * lists has already happened in the builder's setters.
     */
    private Finding(BuilderImpl builder) {
        this.findingId = builder.findingId;
        this.name = builder.name;
        this.description = builder.description;
        this.failureCategory = builder.failureCategory;
        this.status = builder.status;
        this.reasoning = builder.reasoning;
        this.comment = builder.comment;
        this.severity = builder.severity;
        this.serviceFunctions = builder.serviceFunctions;
        this.policyComponent = builder.policyComponent;
        this.infrastructureAndCodeRecommendations = builder.infrastructureAndCodeRecommendations;
        this.observabilityRecommendations = builder.observabilityRecommendations;
        this.testingRecommendations = builder.testingRecommendations;
        this.updatedAt = builder.updatedAt;
        this.investigationDeepLink = builder.investigationDeepLink;
    }

    /**
     * <p>
     * The ID of the finding.
     * </p>
     * 
     * @return The ID of the finding.
     */
    public final String findingId() {
        return findingId;
    }

    /**
     * <p>
     * The name of the finding.
     * </p>
     * 
     * @return The name of the finding.
     */
    public final String name() {
        return name;
    }

    /**
     * <p>
     * The description of the finding.
     * </p>
     * 
     * @return The description of the finding.
     */
    public final String description() {
        return description;
    }

    /**
     * <p>
     * The failure category of the finding.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #failureCategory} will
     * return {@link FailureCategory#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #failureCategoryAsString}.
     * </p>
     * 
     * @return The failure category of the finding.
     * @see FailureCategory
     */
    public final FailureCategory failureCategory() {
        // Converts on every call; a stored value with no matching constant yields
        // UNKNOWN_TO_SDK_VERSION, as the javadoc states, while failureCategoryAsString still gives
        // the raw text.
        return FailureCategory.fromValue(failureCategory);
    }

    /**
     * <p>
     * The failure category of the finding.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #failureCategory} will
     * return {@link FailureCategory#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #failureCategoryAsString}.
     * </p>
     * 
     * @return The failure category of the finding.
     * @see FailureCategory
     */
    public final String failureCategoryAsString() {
        return failureCategory;
    }

    /**
     * <p>
     * The status of the finding.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link FindingStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return The status of the finding.
     * @see FindingStatus
     */
    public final FindingStatus status() {
        // Converts the stored string on each call; use statusAsString to see values the enum does
        // not know.
        return FindingStatus.fromValue(status);
    }

    /**
     * <p>
     * The status of the finding.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link FindingStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return The status of the finding.
     * @see FindingStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * <p>
     * The reasoning of the finding.
     * </p>
     * 
     * @return The reasoning of the finding.
     */
    public final String reasoning() {
        return reasoning;
    }

    /**
     * <p>
     * The comment of the finding.
     * </p>
     * 
     * @return The comment of the finding.
     */
    public final String comment() {
        return comment;
    }

    /**
     * <p>
     * The severity of the finding.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #severity} will return
     * {@link FindingSeverity#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #severityAsString}.
     * </p>
     * 
     * @return The severity of the finding.
     * @see FindingSeverity
     */
    public final FindingSeverity severity() {
        // Converts the stored string on each call; use severityAsString to see values the enum
        // does not know.
        return FindingSeverity.fromValue(severity);
    }

    /**
     * <p>
     * The severity of the finding.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #severity} will return
     * {@link FindingSeverity#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #severityAsString}.
     * </p>
     * 
     * @return The severity of the finding.
     * @see FindingSeverity
     */
    public final String severityAsString() {
        return severity;
    }

    /**
     * For responses, this returns true if the service returned a value for the ServiceFunctions property. This DOES NOT
     * check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this returns
     * true if a value for the property was specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasServiceFunctions() {
        // A list counts as set only when it is non-null and not the auto-construct placeholder
        // that BuilderImpl starts with, so an empty list the caller passed in reports true while a
        // list that was never set reports false.
        return serviceFunctions != null && !(serviceFunctions instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The service functions of the finding.
     * </p>
     * 
     * @return The service functions of the finding.
     */
    public final List<String> serviceFunctions() {
        // Can return the auto-construct placeholder when the list was never set, so call
        // hasServiceFunctions to tell that case from an empty list the service sent.
        return serviceFunctions;
    }

    /**
     * <p>
     * The policy component of the finding.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #policyComponent} will
     * return {@link PolicyComponent#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #policyComponentAsString}.
     * </p>
     * 
     * @return The policy component of the finding.
     * @see PolicyComponent
     */
    public final PolicyComponent policyComponent() {
        // Converts the stored string on each call; use policyComponentAsString to see values the
        // enum does not know.
        return PolicyComponent.fromValue(policyComponent);
    }

    /**
     * <p>
     * The policy component of the finding.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #policyComponent} will
     * return {@link PolicyComponent#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #policyComponentAsString}.
     * </p>
     * 
     * @return The policy component of the finding.
     * @see PolicyComponent
     */
    public final String policyComponentAsString() {
        return policyComponent;
    }

    /**
     * For responses, this returns true if the service returned a value for the InfrastructureAndCodeRecommendations
     * property. This DOES NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on
     * the property). This is useful because the SDK will never return a null collection or map, but you may need to
     * differentiate between the service returning nothing (or null) and the service returning an empty collection or map.
     * For requests, this returns true if a value for the property was specified in the request builder, and false if a value
     * was not specified.
     */
    public final boolean hasInfrastructureAndCodeRecommendations() {
        return infrastructureAndCodeRecommendations != null
                && !(infrastructureAndCodeRecommendations instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The infrastructure and code recommendations of the finding.
     * </p>
     * 
     * @return The infrastructure and code recommendations of the finding.
     */
    public final List<InfrastructureAndCodeRecommendation> infrastructureAndCodeRecommendations() {
        return infrastructureAndCodeRecommendations;
    }

    /**
     * For responses, this returns true if the service returned a value for the ObservabilityRecommendations property. This
     * DOES NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property).
     * This is useful because the SDK will never return a null collection or map, but you may need to differentiate between
     * the service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasObservabilityRecommendations() {
        return observabilityRecommendations != null && !(observabilityRecommendations instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The observability recommendations of the finding.
     * </p>
     * 
     * @return The observability recommendations of the finding.
     */
    public final List<ObservabilityRecommendation> observabilityRecommendations() {
        return observabilityRecommendations;
    }

    /**
     * For responses, this returns true if the service returned a value for the TestingRecommendations property. This DOES
     * NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This
     * is useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this returns
     * true if a value for the property was specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasTestingRecommendations() {
        return testingRecommendations != null && !(testingRecommendations instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The testing recommendations of the finding.
     * </p>
     * 
     * @return The testing recommendations of the finding.
     */
    public final List<TestingRecommendation> testingRecommendations() {
        return testingRecommendations;
    }

    /**
     * <p>
     * The date and time that this finding was last updated.
     * </p>
     * 
     * @return The date and time that this finding was last updated.
     */
    public final Instant updatedAt() {
        return updatedAt;
    }

    /**
     * <p>
     * Link to the investigation tool page for this finding.
     * </p>
     * 
     * @return Link to the investigation tool page for this finding.
     */
    public final String investigationDeepLink() {
        return investigationDeepLink;
    }

    @Override
    public Builder toBuilder() {
        // The new builder is filled through its fluent setters, so the lists pass through the same
        // copiers as they do for user input.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes BuilderImpl so bean-style deserialisers can fill it through its getX and setX
     * methods.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Follows the usual 31-multiplier scheme in field order; with every field null the result
        // is 31^15 plus the overflow that int arithmetic wraps around.
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(findingId());
        hashCode = 31 * hashCode + Objects.hashCode(name());
        hashCode = 31 * hashCode + Objects.hashCode(description());
        // Enum-backed fields are hashed by their raw string, so a value unknown to this client
        // still contributes its exact text instead of collapsing into one shared unknown constant.
        hashCode = 31 * hashCode + Objects.hashCode(failureCategoryAsString());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(reasoning());
        hashCode = 31 * hashCode + Objects.hashCode(comment());
        hashCode = 31 * hashCode + Objects.hashCode(severityAsString());
        // Hashes null instead of the list when the field is unset, so an unset list and an
        // explicitly empty list do not both hash as an empty list; this must stay in step with the
        // has-checks in equalsBySdkFields.
        hashCode = 31 * hashCode + Objects.hashCode(hasServiceFunctions() ? serviceFunctions() : null);
        hashCode = 31 * hashCode + Objects.hashCode(policyComponentAsString());
        // Same set-versus-unset rule as serviceFunctions; equal objects must produce equal hashes,
        // so the has-check here matches the one in equalsBySdkFields.
        hashCode = 31 * hashCode
                + Objects.hashCode(hasInfrastructureAndCodeRecommendations() ? infrastructureAndCodeRecommendations() : null);
        // Uses the has-check for the same reason as the other list fields, keeping the hash
        // consistent with equality.
        hashCode = 31 * hashCode
                + Objects.hashCode(hasObservabilityRecommendations() ? observabilityRecommendations() : null);
        // Unset and empty testing lists hash differently because of the has-check, matching how
        // equalsBySdkFields compares them.
        hashCode = 31 * hashCode + Objects.hashCode(hasTestingRecommendations() ? testingRecommendations() : null);
        hashCode = 31 * hashCode + Objects.hashCode(updatedAt());
        hashCode = 31 * hashCode + Objects.hashCode(investigationDeepLink());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        return equalsBySdkFields(obj);
    }

    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The instanceof test also rejects null, so the explicit null check just above is a
        // shortcut rather than a requirement; the class is final, so no subclass can break
        // symmetry.
        if (!(obj instanceof Finding)) {
            return false;
        }
        Finding other = (Finding) obj;
        // Every field takes part in equality, including updatedAt and the deep link, so two
        // findings with the same findingId but different timestamps are not equal.
        return Objects.equals(findingId(), other.findingId()) && Objects.equals(name(), other.name())
                && Objects.equals(description(), other.description())
                && Objects.equals(failureCategoryAsString(), other.failureCategoryAsString())
                && Objects.equals(statusAsString(), other.statusAsString()) && Objects.equals(reasoning(), other.reasoning())
                && Objects.equals(comment(), other.comment()) && Objects.equals(severityAsString(), other.severityAsString())
                && hasServiceFunctions() == other.hasServiceFunctions()
                && Objects.equals(serviceFunctions(), other.serviceFunctions())
                && Objects.equals(policyComponentAsString(), other.policyComponentAsString())
                && hasInfrastructureAndCodeRecommendations() == other.hasInfrastructureAndCodeRecommendations()
                && Objects.equals(infrastructureAndCodeRecommendations(), other.infrastructureAndCodeRecommendations())
                && hasObservabilityRecommendations() == other.hasObservabilityRecommendations()
                && Objects.equals(observabilityRecommendations(), other.observabilityRecommendations())
                && hasTestingRecommendations() == other.hasTestingRecommendations()
                && Objects.equals(testingRecommendations(), other.testingRecommendations())
                && Objects.equals(updatedAt(), other.updatedAt())
                && Objects.equals(investigationDeepLink(), other.investigationDeepLink());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // All fields are printed, including free-text ones such as description, reasoning and
        // comment, so the output can be as long as those strings.
        return ToString.builder("Finding").add("FindingId", findingId()).add("Name", name())
                .add("Description", description()).add("FailureCategory", failureCategoryAsString())
                .add("Status", statusAsString()).add("Reasoning", reasoning()).add("Comment", comment())
                .add("Severity", severityAsString())
                .add("ServiceFunctions", hasServiceFunctions() ? serviceFunctions() : null)
                .add("PolicyComponent", policyComponentAsString())
                .add("InfrastructureAndCodeRecommendations",
                        hasInfrastructureAndCodeRecommendations() ? infrastructureAndCodeRecommendations() : null)
                .add("ObservabilityRecommendations",
                        hasObservabilityRecommendations() ? observabilityRecommendations() : null)
                .add("TestingRecommendations", hasTestingRecommendations() ? testingRecommendations() : null)
                .add("UpdatedAt", updatedAt()).add("InvestigationDeepLink", investigationDeepLink()).build();
    }

    /**
     * The switch keys must match the memberName values given in the SdkField definitions; an
     * unknown name gives an empty Optional rather than an exception.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "findingId":
            // clazz.cast throws ClassCastException when the requested class does not match the
            // field's type, for example asking for Integer on a String field; a null field value
            // gives an empty Optional.
            return Optional.ofNullable(clazz.cast(findingId()));
        case "name":
            return Optional.ofNullable(clazz.cast(name()));
        case "description":
            return Optional.ofNullable(clazz.cast(description()));
        case "failureCategory":
            // Returns the raw string, not the FailureCategory enum, so callers must ask for
            // String.class here.
            return Optional.ofNullable(clazz.cast(failureCategoryAsString()));
        case "status":
            return Optional.ofNullable(clazz.cast(statusAsString()));
        case "reasoning":
            return Optional.ofNullable(clazz.cast(reasoning()));
        case "comment":
            return Optional.ofNullable(clazz.cast(comment()));
        case "severity":
            return Optional.ofNullable(clazz.cast(severityAsString()));
        case "serviceFunctions":
            // Unlike toString and hashCode this does not apply hasServiceFunctions, so an unset
            // list comes back as the placeholder, present in the Optional, instead of empty.
            return Optional.ofNullable(clazz.cast(serviceFunctions()));
        case "policyComponent":
            return Optional.ofNullable(clazz.cast(policyComponentAsString()));
        case "infrastructureAndCodeRecommendations":
            // Returns the stored list as-is, without the has-check, so callers cannot tell from
            // the Optional alone whether the list was ever set.
            return Optional.ofNullable(clazz.cast(infrastructureAndCodeRecommendations()));
        case "observabilityRecommendations":
            return Optional.ofNullable(clazz.cast(observabilityRecommendations()));
        case "testingRecommendations":
            return Optional.ofNullable(clazz.cast(testingRecommendations()));
        case "updatedAt":
            return Optional.ofNullable(clazz.cast(updatedAt()));
        case "investigationDeepLink":
            return Optional.ofNullable(clazz.cast(investigationDeepLink()));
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
     * Keys must equal each field's memberName; a field added to SDK_FIELDS but left out here
     * cannot be found by sdkFieldNameToField.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("findingId", FINDING_ID_FIELD);
        map.put("name", NAME_FIELD);
        map.put("description", DESCRIPTION_FIELD);
        map.put("failureCategory", FAILURE_CATEGORY_FIELD);
        map.put("status", STATUS_FIELD);
        map.put("reasoning", REASONING_FIELD);
        map.put("comment", COMMENT_FIELD);
        map.put("severity", SEVERITY_FIELD);
        map.put("serviceFunctions", SERVICE_FUNCTIONS_FIELD);
        map.put("policyComponent", POLICY_COMPONENT_FIELD);
        map.put("infrastructureAndCodeRecommendations", INFRASTRUCTURE_AND_CODE_RECOMMENDATIONS_FIELD);
        map.put("observabilityRecommendations", OBSERVABILITY_RECOMMENDATIONS_FIELD);
        map.put("testingRecommendations", TESTING_RECOMMENDATIONS_FIELD);
        map.put("updatedAt", UPDATED_AT_FIELD);
        map.put("investigationDeepLink", INVESTIGATION_DEEP_LINK_FIELD);
        // Wrapped as unmodifiable because the same map instance is handed out by both the model
        // and the builder.
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the untyped form SdkField expects; a wrong object type surfaces
     * as ClassCastException when the getter is applied.
     */
    private static <T> Function<Object, T> getter(Function<Finding, T> g) {
        return obj -> g.apply((Finding) obj);
    }

    /**
     * Casts the target to Builder, so SdkField setters work only on builder instances, never on a
     * built Finding.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Builders are mutable and not thread safe; build one per thread and share only the finished
     * Finding.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, Finding> {
        /**
         * <p>
         * The ID of the finding.
         * </p>
         * 
         * @param findingId
         *        The ID of the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder findingId(String findingId);

        /**
         * <p>
         * The name of the finding.
         * </p>
         * 
         * @param name
         *        The name of the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder name(String name);

        /**
         * <p>
         * The description of the finding.
         * </p>
         * 
         * @param description
         *        The description of the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder description(String description);

        /**
         * <p>
         * The failure category of the finding.
         * </p>
         * 
         * @param failureCategory
         *        The failure category of the finding.
         * @see FailureCategory
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see FailureCategory
         */
        Builder failureCategory(String failureCategory);

        /**
         * <p>
         * The failure category of the finding.
         * </p>
         * 
         * @param failureCategory
         *        The failure category of the finding.
         * @see FailureCategory
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see FailureCategory
         */
        Builder failureCategory(FailureCategory failureCategory);

        /**
         * <p>
         * The status of the finding.
         * </p>
         * 
         * @param status
         *        The status of the finding.
         * @see FindingStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see FindingStatus
         */
        Builder status(String status);

        /**
         * <p>
         * The status of the finding.
         * </p>
         * 
         * @param status
         *        The status of the finding.
         * @see FindingStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see FindingStatus
         */
        Builder status(FindingStatus status);

        /**
         * <p>
         * The reasoning of the finding.
         * </p>
         * 
         * @param reasoning
         *        The reasoning of the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder reasoning(String reasoning);

        /**
         * <p>
         * The comment of the finding.
         * </p>
         * 
         * @param comment
         *        The comment of the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder comment(String comment);

        /**
         * <p>
         * The severity of the finding.
         * </p>
         * 
         * @param severity
         *        The severity of the finding.
         * @see FindingSeverity
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see FindingSeverity
         */
        Builder severity(String severity);

        /**
         * <p>
         * The severity of the finding.
         * </p>
         * 
         * @param severity
         *        The severity of the finding.
         * @see FindingSeverity
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see FindingSeverity
         */
        Builder severity(FindingSeverity severity);

        /**
         * <p>
         * The service functions of the finding.
         * </p>
         * 
         * @param serviceFunctions
         *        The service functions of the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder serviceFunctions(Collection<String> serviceFunctions);

        /**
         * <p>
         * The service functions of the finding.
         * </p>
         * 
         * @param serviceFunctions
         *        The service functions of the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder serviceFunctions(String... serviceFunctions);

        /**
         * <p>
         * The policy component of the finding.
         * </p>
         * 
         * @param policyComponent
         *        The policy component of the finding.
         * @see PolicyComponent
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see PolicyComponent
         */
        Builder policyComponent(String policyComponent);

        /**
         * <p>
         * The policy component of the finding.
         * </p>
         * 
         * @param policyComponent
         *        The policy component of the finding.
         * @see PolicyComponent
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see PolicyComponent
         */
        Builder policyComponent(PolicyComponent policyComponent);

        /**
         * <p>
         * The infrastructure and code recommendations of the finding.
         * </p>
         * 
         * @param infrastructureAndCodeRecommendations
         *        The infrastructure and code recommendations of the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder infrastructureAndCodeRecommendations(Collection<InfrastructureAndCodeRecommendation> infrastructureAndCodeRecommendations);

        /**
         * <p>
         * The infrastructure and code recommendations of the finding.
         * </p>
         * 
         * @param infrastructureAndCodeRecommendations
         *        The infrastructure and code recommendations of the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder infrastructureAndCodeRecommendations(InfrastructureAndCodeRecommendation... infrastructureAndCodeRecommendations);

        /**
         * <p>
         * The infrastructure and code recommendations of the finding.
         * </p>
         * Each {@link Consumer} is applied to a new {@link InfrastructureAndCodeRecommendation.Builder}, which is then built
         * and added to the list.
         * 
         * @param infrastructureAndCodeRecommendations
         *        consumers that each configure one {@link InfrastructureAndCodeRecommendation.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder infrastructureAndCodeRecommendations(Consumer<InfrastructureAndCodeRecommendation.Builder>... infrastructureAndCodeRecommendations);

        /**
         * <p>
         * The observability recommendations of the finding.
         * </p>
         * 
         * @param observabilityRecommendations
         *        The observability recommendations of the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder observabilityRecommendations(Collection<ObservabilityRecommendation> observabilityRecommendations);

        /**
         * <p>
         * The observability recommendations of the finding.
         * </p>
         * 
         * @param observabilityRecommendations
         *        The observability recommendations of the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder observabilityRecommendations(ObservabilityRecommendation... observabilityRecommendations);

        /**
         * <p>
         * The observability recommendations of the finding.
         * </p>
         * Each {@link Consumer} is applied to a new {@link ObservabilityRecommendation.Builder}, which is then built and
         * added to the list.
         * 
         * @param observabilityRecommendations
         *        consumers that each configure one {@link ObservabilityRecommendation.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder observabilityRecommendations(Consumer<ObservabilityRecommendation.Builder>... observabilityRecommendations);

        /**
         * <p>
         * The testing recommendations of the finding.
         * </p>
         * 
         * @param testingRecommendations
         *        The testing recommendations of the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder testingRecommendations(Collection<TestingRecommendation> testingRecommendations);

        /**
         * <p>
         * The testing recommendations of the finding.
         * </p>
         * 
         * @param testingRecommendations
         *        The testing recommendations of the finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder testingRecommendations(TestingRecommendation... testingRecommendations);

        /**
         * <p>
         * The testing recommendations of the finding.
         * </p>
         * Each {@link Consumer} is applied to a new {@link TestingRecommendation.Builder}, which is then built and added to
         * the list.
         * 
         * @param testingRecommendations
         *        consumers that each configure one {@link TestingRecommendation.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder testingRecommendations(Consumer<TestingRecommendation.Builder>... testingRecommendations);

        /**
         * <p>
         * The date and time that this finding was last updated.
         * </p>
         * 
         * @param updatedAt
         *        The date and time that this finding was last updated.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updatedAt(Instant updatedAt);

        /**
         * <p>
         * Link to the investigation tool page for this finding.
         * </p>
         * 
         * @param investigationDeepLink
         *        Link to the investigation tool page for this finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder investigationDeepLink(String investigationDeepLink);
    }

    /**
     * Holds each enum-backed field as a raw string, so the enum overloads and the string overloads
     * end up writing the same field.
     */
    static final class BuilderImpl implements Builder {
        private String findingId;

        private String name;

        private String description;

        private String failureCategory;

        private String status;

        private String reasoning;

        private String comment;

        private String severity;

        /**
         * Starts as the shared auto-construct placeholder rather than null so that
         * hasServiceFunctions on the built Finding can tell an untouched field from an explicitly
         * supplied empty list.
         */
        private List<String> serviceFunctions = DefaultSdkAutoConstructList.getInstance();

        private String policyComponent;

        /**
         * Same placeholder start as serviceFunctions; hasInfrastructureAndCodeRecommendations
         * depends on this default to report false when the list was never set.
         */
        private List<InfrastructureAndCodeRecommendation> infrastructureAndCodeRecommendations = DefaultSdkAutoConstructList
                .getInstance();

        /**
         * Placeholder default that hasObservabilityRecommendations checks by type; replacing it
         * with null or a new empty list would change what that method reports for an unset field.
         */
        private List<ObservabilityRecommendation> observabilityRecommendations = DefaultSdkAutoConstructList.getInstance();

        /**
         * Placeholder default that hasTestingRecommendations checks by type, kept for the same
         * reason as the other list fields.
         */
        private List<TestingRecommendation> testingRecommendations = DefaultSdkAutoConstructList.getInstance();

        private Instant updatedAt;

        private String investigationDeepLink;

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters rather than assigning fields, so every list is passed
         * through its copier instead of being shared with the source model.
         */
        private BuilderImpl(Finding model) {
            findingId(model.findingId);
            name(model.name);
            description(model.description);
            failureCategory(model.failureCategory);
            status(model.status);
            reasoning(model.reasoning);
            comment(model.comment);
            severity(model.severity);
            // Passing the model's placeholder into the copier is what decides whether the new
            // builder still treats the list as unset.
            serviceFunctions(model.serviceFunctions);
            policyComponent(model.policyComponent);
            infrastructureAndCodeRecommendations(model.infrastructureAndCodeRecommendations);
            observabilityRecommendations(model.observabilityRecommendations);
            testingRecommendations(model.testingRecommendations);
            updatedAt(model.updatedAt);
            investigationDeepLink(model.investigationDeepLink);
        }

        public final String getFindingId() {
            return findingId;
        }

        public final void setFindingId(String findingId) {
            this.findingId = findingId;
        }

        @Override
        public final Builder findingId(String findingId) {
            this.findingId = findingId;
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

        public final String getFailureCategory() {
            return failureCategory;
        }

        public final void setFailureCategory(String failureCategory) {
            this.failureCategory = failureCategory;
        }

        @Override
        public final Builder failureCategory(String failureCategory) {
            this.failureCategory = failureCategory;
            return this;
        }

        @Override
        public final Builder failureCategory(FailureCategory failureCategory) {
            // Stores the enum's toString form; null clears the field instead of failing.
            this.failureCategory(failureCategory == null ? null : failureCategory.toString());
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
        public final Builder status(FindingStatus status) {
            // A null enum clears status; otherwise the stored text is the enum's string form.
            this.status(status == null ? null : status.toString());
            return this;
        }

        public final String getReasoning() {
            return reasoning;
        }

        public final void setReasoning(String reasoning) {
            this.reasoning = reasoning;
        }

        @Override
        public final Builder reasoning(String reasoning) {
            this.reasoning = reasoning;
            return this;
        }

        public final String getComment() {
            return comment;
        }

        public final void setComment(String comment) {
            this.comment = comment;
        }

        @Override
        public final Builder comment(String comment) {
            this.comment = comment;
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
        public final Builder severity(FindingSeverity severity) {
            // A null enum clears severity; otherwise the stored text is the enum's string form.
            this.severity(severity == null ? null : severity.toString());
            return this;
        }

        public final Collection<String> getServiceFunctions() {
            // Hides the placeholder from bean-style callers by returning null, so "never set"
            // reads as absent here even though the field itself holds a list object.
            if (serviceFunctions instanceof SdkAutoConstructList) {
                return null;
            }
            return serviceFunctions;
        }

        public final void setServiceFunctions(Collection<String> serviceFunctions) {
            // Stores whatever FunctionsListCopier returns, so the builder does not keep a
            // reference to the caller's collection as-is.
            this.serviceFunctions = FunctionsListCopier.copy(serviceFunctions);
        }

        @Override
        public final Builder serviceFunctions(Collection<String> serviceFunctions) {
            this.serviceFunctions = FunctionsListCopier.copy(serviceFunctions);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder serviceFunctions(String... serviceFunctions) {
            // Arrays.asList needs a non-null array, so a null varargs array throws
            // NullPointerException here; a call with no arguments gives an empty list, which
            // counts as set.
            serviceFunctions(Arrays.asList(serviceFunctions));
            return this;
        }

        public final String getPolicyComponent() {
            return policyComponent;
        }

        public final void setPolicyComponent(String policyComponent) {
            this.policyComponent = policyComponent;
        }

        @Override
        public final Builder policyComponent(String policyComponent) {
            this.policyComponent = policyComponent;
            return this;
        }

        @Override
        public final Builder policyComponent(PolicyComponent policyComponent) {
            // A null enum clears policyComponent; otherwise the stored text is the enum's string
            // form.
            this.policyComponent(policyComponent == null ? null : policyComponent.toString());
            return this;
        }

        public final List<InfrastructureAndCodeRecommendation.Builder> getInfrastructureAndCodeRecommendations() {
            List<InfrastructureAndCodeRecommendation.Builder> result = InfrastructureAndCodeRecommendationsListCopier
                    .copyToBuilder(this.infrastructureAndCodeRecommendations);
            // The check runs on the copier's result, not on the field, so whether null comes back
            // for an unset list depends on copyToBuilder returning the placeholder type in that
            // case.
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setInfrastructureAndCodeRecommendations(
                Collection<InfrastructureAndCodeRecommendation.BuilderImpl> infrastructureAndCodeRecommendations) {
            // Takes builder objects from a bean-style deserialiser and stores built
            // recommendations.
            this.infrastructureAndCodeRecommendations = InfrastructureAndCodeRecommendationsListCopier
                    .copyFromBuilder(infrastructureAndCodeRecommendations);
        }

        @Override
        public final Builder infrastructureAndCodeRecommendations(
                Collection<InfrastructureAndCodeRecommendation> infrastructureAndCodeRecommendations) {
            this.infrastructureAndCodeRecommendations = InfrastructureAndCodeRecommendationsListCopier
                    .copy(infrastructureAndCodeRecommendations);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder infrastructureAndCodeRecommendations(InfrastructureAndCodeRecommendation... infrastructureAndCodeRecommendations) {
            // A call with no arguments stores an empty list, so
            // hasInfrastructureAndCodeRecommendations then returns true.
            infrastructureAndCodeRecommendations(Arrays.asList(infrastructureAndCodeRecommendations));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder infrastructureAndCodeRecommendations(
                Consumer<InfrastructureAndCodeRecommendation.Builder>... infrastructureAndCodeRecommendations) {
            // Each consumer configures a fresh builder that is built straight away, so list order
            // follows argument order and a consumer's later changes to its builder have no effect.
            infrastructureAndCodeRecommendations(Stream.of(infrastructureAndCodeRecommendations)
                    .map(c -> InfrastructureAndCodeRecommendation.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        public final List<ObservabilityRecommendation.Builder> getObservabilityRecommendations() {
            List<ObservabilityRecommendation.Builder> result = ObservabilityRecommendationsListCopier
                    .copyToBuilder(this.observabilityRecommendations);
            // Null is returned only when the copied result is still the auto-construct
            // placeholder; any list the caller actually supplied, including an empty one, comes
            // back as builders.
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setObservabilityRecommendations(
                Collection<ObservabilityRecommendation.BuilderImpl> observabilityRecommendations) {
            this.observabilityRecommendations = ObservabilityRecommendationsListCopier.copyFromBuilder(observabilityRecommendations);
        }

        @Override
        public final Builder observabilityRecommendations(Collection<ObservabilityRecommendation> observabilityRecommendations) {
            this.observabilityRecommendations = ObservabilityRecommendationsListCopier.copy(observabilityRecommendations);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder observabilityRecommendations(ObservabilityRecommendation... observabilityRecommendations) {
            // Varargs form goes through the collection setter, so the same copying applies;
            // passing nothing stores an empty list that counts as set.
            observabilityRecommendations(Arrays.asList(observabilityRecommendations));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder observabilityRecommendations(Consumer<ObservabilityRecommendation.Builder>... observabilityRecommendations) {
            // Builds one recommendation per consumer in argument order before the whole list is
            // handed to the collection setter.
            observabilityRecommendations(Stream.of(observabilityRecommendations)
                    .map(c -> ObservabilityRecommendation.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        public final List<TestingRecommendation.Builder> getTestingRecommendations() {
            List<TestingRecommendation.Builder> result = TestingRecommendationsListCopier.copyToBuilder(this.testingRecommendations);
            // Mirrors the other recommendation getters: null stands for a list that was never set,
            // as judged by the placeholder type of the copied result.
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setTestingRecommendations(Collection<TestingRecommendation.BuilderImpl> testingRecommendations) {
            this.testingRecommendations = TestingRecommendationsListCopier.copyFromBuilder(testingRecommendations);
        }

        @Override
        public final Builder testingRecommendations(Collection<TestingRecommendation> testingRecommendations) {
            this.testingRecommendations = TestingRecommendationsListCopier.copy(testingRecommendations);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder testingRecommendations(TestingRecommendation... testingRecommendations) {
            // An empty call marks the list as set but empty, unlike never calling the setter at
            // all.
            testingRecommendations(Arrays.asList(testingRecommendations));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder testingRecommendations(Consumer<TestingRecommendation.Builder>... testingRecommendations) {
            // Builds one testing recommendation per consumer in argument order, then stores them
            // through the collection setter.
            testingRecommendations(Stream.of(testingRecommendations)
                    .map(c -> TestingRecommendation.builder().applyMutation(c).build()).collect(Collectors.toList()));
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

        public final String getInvestigationDeepLink() {
            return investigationDeepLink;
        }

        public final void setInvestigationDeepLink(String investigationDeepLink) {
            this.investigationDeepLink = investigationDeepLink;
        }

        @Override
        public final Builder investigationDeepLink(String investigationDeepLink) {
            this.investigationDeepLink = investigationDeepLink;
            return this;
        }

        @Override
        public Finding build() {
            // The builder can still be changed after build; scalar fields already copied into the
            // Finding are unaffected, and the lists are the instances the copiers produced.
            return new Finding(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // Shares the model's field list so that unmarshalling writes into this builder through
            // the same setter lambdas.
            return SDK_FIELDS;
        }

        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
