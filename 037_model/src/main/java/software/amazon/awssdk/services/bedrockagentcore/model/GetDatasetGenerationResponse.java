/*
 * Immutable response model for one dataset generation: identifiers, name and description, scenario
 * type and status kept as raw strings, a failure reason, three timestamps, three nested objects
 * and a list of error details. Instances come only from BuilderImpl: builder() or toBuilder()
 * returns a mutable builder, its setters fill its fields, and build() hands it to the private
 * constructor, which reads every field once. The static SdkField descriptors tie each member's
 * wire name, payload location and marshalling type to getter and setter lambdas, so field-driven
 * code can read a response and fill a builder by member name alone. The error list starts as an
 * auto-construct sentinel so "never set" can be told apart from "set", and hashCode, equals and
 * toString all take that difference into account.
 */
package software.amazon.awssdk.services.bedrockagentcore.model;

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
 * Final response type whose superclass part is built from the same builder and also takes part in
 * equals and hashCode; toBuilder gives a builder typed to this class, so a copy can be changed and
 * rebuilt without touching the original.
 */
public final class GetDatasetGenerationResponse extends BedrockAgentCoreResponse implements
        ToCopyableBuilder<GetDatasetGenerationResponse.Builder, GetDatasetGenerationResponse> {
    /**
     * Each descriptor binds a member name to a payload location of the same name, reads the value
     * through an instance accessor and writes it through the matching Builder setter; the getter
     * and setter helpers at the end of the class supply the casts from Object.
     */
    private static final SdkField<String> GENERATION_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("generationId").getter(getter(GetDatasetGenerationResponse::generationId))
            .setter(setter(GetDatasetGenerationResponse.Builder::generationId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("generationId").build()).build();

    private static final SdkField<String> NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("name")
            .getter(getter(GetDatasetGenerationResponse::name)).setter(setter(GetDatasetGenerationResponse.Builder::name))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("name").build()).build();

    private static final SdkField<String> DESCRIPTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("description").getter(getter(GetDatasetGenerationResponse::description))
            .setter(setter(GetDatasetGenerationResponse.Builder::description))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("description").build()).build();

    private static final SdkField<String> DATASET_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("datasetId").getter(getter(GetDatasetGenerationResponse::datasetId))
            .setter(setter(GetDatasetGenerationResponse.Builder::datasetId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("datasetId").build()).build();

    /**
     * The getter is scenarioTypeAsString rather than scenarioType, so the raw string is marshalled
     * exactly as held, and the setter reference resolves to the String overload because the
     * BiConsumer is typed to String.
     */
    private static final SdkField<String> SCENARIO_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("scenarioType").getter(getter(GetDatasetGenerationResponse::scenarioTypeAsString))
            .setter(setter(GetDatasetGenerationResponse.Builder::scenarioType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("scenarioType").build()).build();

    /**
     * Same pattern as scenario type: status is written from its raw string and read back through
     * the String overload of Builder.status.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("status")
            .getter(getter(GetDatasetGenerationResponse::statusAsString))
            .setter(setter(GetDatasetGenerationResponse.Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

    private static final SdkField<String> FAILURE_REASON_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("failureReason").getter(getter(GetDatasetGenerationResponse::failureReason))
            .setter(setter(GetDatasetGenerationResponse.Builder::failureReason))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("failureReason").build()).build();

    /**
     * Timestamp fields carry an ISO 8601 format trait, so they are read and written as ISO 8601
     * text rather than in whatever default format the protocol would otherwise use.
     */
    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("createdAt").getter(getter(GetDatasetGenerationResponse::createdAt))
            .setter(setter(GetDatasetGenerationResponse.Builder::createdAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601))
            .build();

    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("updatedAt").getter(getter(GetDatasetGenerationResponse::updatedAt))
            .setter(setter(GetDatasetGenerationResponse.Builder::updatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601))
            .build();

    private static final SdkField<Instant> COMPLETED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("completedAt").getter(getter(GetDatasetGenerationResponse::completedAt))
            .setter(setter(GetDatasetGenerationResponse.Builder::completedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("completedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601))
            .build();

    /**
     * SDK_POJO descriptors also register a constructor, here GenerationSourceRecord::builder, so
     * code that fills fields can create an empty nested builder before setting its members.
     */
    private static final SdkField<GenerationSourceRecord> SOURCE_FIELD = SdkField
            .<GenerationSourceRecord> builder(MarshallingType.SDK_POJO).memberName("source")
            .getter(getter(GetDatasetGenerationResponse::source)).setter(setter(GetDatasetGenerationResponse.Builder::source))
            .constructor(GenerationSourceRecord::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("source").build()).build();

    /**
     * Nested results object, handled like the source record: a registered builder constructor lets
     * the nested value be filled before it is set here.
     */
    private static final SdkField<GenerationResults> GENERATION_RESULTS_FIELD = SdkField
            .<GenerationResults> builder(MarshallingType.SDK_POJO).memberName("generationResults")
            .getter(getter(GetDatasetGenerationResponse::generationResults))
            .setter(setter(GetDatasetGenerationResponse.Builder::generationResults)).constructor(GenerationResults::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("generationResults").build())
            .build();

    /**
     * Nested redaction summary, with the same builder-constructor arrangement as the other nested
     * objects.
     */
    private static final SdkField<RedactionSummary> REDACTION_SUMMARY_FIELD = SdkField
            .<RedactionSummary> builder(MarshallingType.SDK_POJO).memberName("redactionSummary")
            .getter(getter(GetDatasetGenerationResponse::redactionSummary))
            .setter(setter(GetDatasetGenerationResponse.Builder::redactionSummary)).constructor(RedactionSummary::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("redactionSummary").build())
            .build();

    /**
     * The list descriptor adds a ListTrait whose member field info describes one element: an
     * SDK_POJO created through GenerationErrorDetail::builder with element location name "member",
     * while the list-level member location name is left null.
     */
    private static final SdkField<List<GenerationErrorDetail>> ERROR_DETAILS_FIELD = SdkField
            .<List<GenerationErrorDetail>> builder(MarshallingType.LIST).memberName("errorDetails")
            .getter(getter(GetDatasetGenerationResponse::errorDetails))
            .setter(setter(GetDatasetGenerationResponse.Builder::errorDetails))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("errorDetails").build(),
                    ListTrait.builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<GenerationErrorDetail> builder(MarshallingType.SDK_POJO)
                                            .constructor(GenerationErrorDetail::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * All fourteen descriptors in one fixed, unmodifiable order; the instance and the builder both
     * return this same list from sdkFields(), so any new member must be added here as well as to
     * the name map below.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(GENERATION_ID_FIELD,
            NAME_FIELD, DESCRIPTION_FIELD, DATASET_ID_FIELD, SCENARIO_TYPE_FIELD, STATUS_FIELD, FAILURE_REASON_FIELD,
            CREATED_AT_FIELD, UPDATED_AT_FIELD, COMPLETED_AT_FIELD, SOURCE_FIELD, GENERATION_RESULTS_FIELD,
            REDACTION_SUMMARY_FIELD, ERROR_DETAILS_FIELD));

    /**
     * Must stay below every field constant: static initializers run in source order, so moving
     * this line up would make memberNameToFieldInitializer store null descriptors.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String generationId;

    private final String name;

    private final String description;

    private final String datasetId;

    /**
     * Held as a raw string so values the ScenarioType enum does not model are kept and passed
     * through unchanged.
     */
    private final String scenarioType;

    /**
     * Raw status string, for the same reason as scenarioType; status() converts it on request.
     */
    private final String status;

    private final String failureReason;

    private final Instant createdAt;

    private final Instant updatedAt;

    private final Instant completedAt;

    private final GenerationSourceRecord source;

    private final GenerationResults generationResults;

    private final RedactionSummary redactionSummary;

    /**
     * May hold the builder's auto-construct sentinel instead of a real list; hasErrorDetails()
     * tells the two apart.
     */
    private final List<GenerationErrorDetail> errorDetails;

    /**
     * Copies each builder reference as is, with no validation, so any member may be null; later
     * changes to the builder's own fields do not reach this instance because these fields are
     * final.
     */
    private GetDatasetGenerationResponse(BuilderImpl builder) {
        super(builder);
        this.generationId = builder.generationId;
        this.name = builder.name;
        this.description = builder.description;
        this.datasetId = builder.datasetId;
        this.scenarioType = builder.scenarioType;
        this.status = builder.status;
        this.failureReason = builder.failureReason;
        this.createdAt = builder.createdAt;
        this.updatedAt = builder.updatedAt;
        this.completedAt = builder.completedAt;
        this.source = builder.source;
        this.generationResults = builder.generationResults;
        this.redactionSummary = builder.redactionSummary;
        this.errorDetails = builder.errorDetails;
    }

    public final String generationId() {
        return generationId;
    }

    public final String name() {
        return name;
    }

    public final String description() {
        return description;
    }

    public final String datasetId() {
        return datasetId;
    }

    /**
     * Converts the stored string through ScenarioType.fromValue on every call; use
     * scenarioTypeAsString() when the exact received text is needed.
     */
    public final ScenarioType scenarioType() {
        return ScenarioType.fromValue(scenarioType);
    }

    /**
     * Returns exactly the string that was set or received, with no enum conversion.
     */
    public final String scenarioTypeAsString() {
        return scenarioType;
    }

    /**
     * Converts the raw status through DatasetGenerationStatus.fromValue on each call;
     * statusAsString() gives the unconverted value.
     */
    public final DatasetGenerationStatus status() {
        return DatasetGenerationStatus.fromValue(status);
    }

    public final String statusAsString() {
        return status;
    }

    public final String failureReason() {
        return failureReason;
    }

    public final Instant createdAt() {
        return createdAt;
    }

    public final Instant updatedAt() {
        return updatedAt;
    }

    public final Instant completedAt() {
        return completedAt;
    }

    public final GenerationSourceRecord source() {
        return source;
    }

    public final GenerationResults generationResults() {
        return generationResults;
    }

    public final RedactionSummary redactionSummary() {
        return redactionSummary;
    }

    /**
     * Returns true if a value for the ErrorDetails property was set, as opposed to the auto-constructed default list.
     * This does not check that the value is non-empty.
     */
    public final boolean hasErrorDetails() {
        // False for null and for the sentinel, true for any other list, empty or not; for example
        // builder().build() keeps the sentinel from BuilderImpl and so reports false here.
        return errorDetails != null && !(errorDetails instanceof SdkAutoConstructList);
    }

    /**
     * Returns the stored list even when it is the sentinel, so call hasErrorDetails() first when
     * an unset list must be told apart from a set one.
     */
    public final List<GenerationErrorDetail> errorDetails() {
        return errorDetails;
    }

    @Override
    public Builder toBuilder() {
        // The new builder is filled from this instance's fields through its fluent setters;
        // changing that builder leaves this instance as it is, since all fields here are final.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the implementation class so bean-style tooling can create the builder and use its
     * getX and setX methods.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Classic 31-multiplier hash starting from 1 that mixes in the superclass hash and then
        // each member in declaration order; enum members use their raw strings, and the error list
        // counts as null when unset, so an unset list and a null list hash alike.
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(generationId());
        hashCode = 31 * hashCode + Objects.hashCode(name());
        hashCode = 31 * hashCode + Objects.hashCode(description());
        hashCode = 31 * hashCode + Objects.hashCode(datasetId());
        hashCode = 31 * hashCode + Objects.hashCode(scenarioTypeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(failureReason());
        hashCode = 31 * hashCode + Objects.hashCode(createdAt());
        hashCode = 31 * hashCode + Objects.hashCode(updatedAt());
        hashCode = 31 * hashCode + Objects.hashCode(completedAt());
        hashCode = 31 * hashCode + Objects.hashCode(source());
        hashCode = 31 * hashCode + Objects.hashCode(generationResults());
        hashCode = 31 * hashCode + Objects.hashCode(redactionSummary());
        hashCode = 31 * hashCode + Objects.hashCode(hasErrorDetails() ? errorDetails() : null);
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the superclass state and every member must match; equalsBySdkFields alone ignores
        // the superclass part.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        // Same reference is equal at once, null or a different type is unequal, and otherwise
        // every member is compared.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof GetDatasetGenerationResponse)) {
            return false;
        }
        GetDatasetGenerationResponse other = (GetDatasetGenerationResponse) obj;
        // Enum members are compared as raw strings, so two unknown values are equal only when
        // their text matches; the hasErrorDetails check makes an unset list differ from a set one
        // even when the two lists compare equal.
        return Objects.equals(generationId(), other.generationId()) && Objects.equals(name(), other.name())
                && Objects.equals(description(), other.description()) && Objects.equals(datasetId(), other.datasetId())
                && Objects.equals(scenarioTypeAsString(), other.scenarioTypeAsString())
                && Objects.equals(statusAsString(), other.statusAsString())
                && Objects.equals(failureReason(), other.failureReason())
                && Objects.equals(createdAt(), other.createdAt()) && Objects.equals(updatedAt(), other.updatedAt())
                && Objects.equals(completedAt(), other.completedAt()) && Objects.equals(source(), other.source())
                && Objects.equals(generationResults(), other.generationResults())
                && Objects.equals(redactionSummary(), other.redactionSummary())
                && hasErrorDetails() == other.hasErrorDetails()
                && Objects.equals(errorDetails(), other.errorDetails());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Prints enum members as raw strings and prints the error list as null when it was never
        // set, matching how hashCode treats it.
        return ToString.builder("GetDatasetGenerationResponse").add("GenerationId", generationId()).add("Name", name())
                .add("Description", description()).add("DatasetId", datasetId())
                .add("ScenarioType", scenarioTypeAsString()).add("Status", statusAsString())
                .add("FailureReason", failureReason()).add("CreatedAt", createdAt()).add("UpdatedAt", updatedAt())
                .add("CompletedAt", completedAt()).add("Source", source()).add("GenerationResults", generationResults())
                .add("RedactionSummary", redactionSummary())
                .add("ErrorDetails", hasErrorDetails() ? errorDetails() : null).build();
    }

    /**
     * Looks a value up by its wire member name, with the first letter lower case; an unknown name
     * or a null value gives an empty Optional, a null fieldName throws NullPointerException from
     * the String switch, and a class that does not match the value throws ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "generationId":
            return Optional.ofNullable(clazz.cast(generationId()));
        case "name":
            return Optional.ofNullable(clazz.cast(name()));
        case "description":
            return Optional.ofNullable(clazz.cast(description()));
        case "datasetId":
            return Optional.ofNullable(clazz.cast(datasetId()));
        // Returns the raw string, so asking for String.class works while asking for
        // ScenarioType.class throws ClassCastException whenever a value is present.
        case "scenarioType":
            return Optional.ofNullable(clazz.cast(scenarioTypeAsString()));
        case "status":
            return Optional.ofNullable(clazz.cast(statusAsString()));
        case "failureReason":
            return Optional.ofNullable(clazz.cast(failureReason()));
        case "createdAt":
            return Optional.ofNullable(clazz.cast(createdAt()));
        case "updatedAt":
            return Optional.ofNullable(clazz.cast(updatedAt()));
        case "completedAt":
            return Optional.ofNullable(clazz.cast(completedAt()));
        case "source":
            return Optional.ofNullable(clazz.cast(source()));
        case "generationResults":
            return Optional.ofNullable(clazz.cast(generationResults()));
        case "redactionSummary":
            return Optional.ofNullable(clazz.cast(redactionSummary()));
        // Unlike hashCode and toString this does not check hasErrorDetails, so an unset list comes
        // back as an Optional holding the sentinel rather than an empty Optional.
        case "errorDetails":
            return Optional.ofNullable(clazz.cast(errorDetails()));
        default:
            return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        // Shared static list; the builder returns the same instance.
        return SDK_FIELDS;
    }

    @Override
    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        // Shared static map keyed by member name; the builder returns the same map.
        return SDK_NAME_TO_FIELD;
    }

    /**
     * Keys here must match each descriptor's memberName and the case labels in getValueForField; a
     * member added in one place but not the others cannot be found by name or its value cannot be
     * read.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("generationId", GENERATION_ID_FIELD);
        map.put("name", NAME_FIELD);
        map.put("description", DESCRIPTION_FIELD);
        map.put("datasetId", DATASET_ID_FIELD);
        map.put("scenarioType", SCENARIO_TYPE_FIELD);
        map.put("status", STATUS_FIELD);
        map.put("failureReason", FAILURE_REASON_FIELD);
        map.put("createdAt", CREATED_AT_FIELD);
        map.put("updatedAt", UPDATED_AT_FIELD);
        map.put("completedAt", COMPLETED_AT_FIELD);
        map.put("source", SOURCE_FIELD);
        map.put("generationResults", GENERATION_RESULTS_FIELD);
        map.put("redactionSummary", REDACTION_SUMMARY_FIELD);
        map.put("errorDetails", ERROR_DETAILS_FIELD);
        // Wrapped as unmodifiable so callers of sdkFieldNameToField cannot change the shared map.
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the untyped Function the descriptors store; passing an object of
     * any other type throws ClassCastException at the cast.
     */
    private static <T> Function<Object, T> getter(Function<GetDatasetGenerationResponse, T> g) {
        return obj -> g.apply((GetDatasetGenerationResponse) obj);
    }

    /**
     * Same adaptation for setters: the target is cast to Builder, so the descriptors can write
     * through either builder interface and this class's BuilderImpl.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Fluent builder contract: every setter returns the same builder for chaining, and the
     * annotations mark it as mutable and not meant to be shared across threads without outside
     * locking.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends BedrockAgentCoreResponse.Builder,
            SdkPojo,
            CopyableBuilder<Builder, GetDatasetGenerationResponse> {
        /**
         * @param generationId
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder generationId(String generationId);

        /**
         * @param name
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder name(String name);

        /**
         * @param description
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder description(String description);

        /**
         * @param datasetId
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder datasetId(String datasetId);

        /**
         * @param scenarioType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ScenarioType
         */
        Builder scenarioType(String scenarioType);

        /**
         * @param scenarioType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ScenarioType
         */
        Builder scenarioType(ScenarioType scenarioType);

        /**
         * @param status
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see DatasetGenerationStatus
         */
        Builder status(String status);

        /**
         * @param status
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see DatasetGenerationStatus
         */
        Builder status(DatasetGenerationStatus status);

        /**
         * @param failureReason
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder failureReason(String failureReason);

        /**
         * @param createdAt
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdAt(Instant createdAt);

        /**
         * @param updatedAt
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updatedAt(Instant updatedAt);

        /**
         * @param completedAt
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder completedAt(Instant completedAt);

        /**
         * @param source
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder source(GenerationSourceRecord source);

        /**
         * This is a convenience that creates an instance of the {@link GenerationSourceRecord.Builder} avoiding the need
         * to create one manually via {@link GenerationSourceRecord#builder()}.
         *
         * When the {@link Consumer} completes, {@link GenerationSourceRecord.Builder#build()} is called immediately and
         * its result is passed to {@link #source(GenerationSourceRecord)}.
         * 
         * @param source
         *        a consumer that will call methods on {@link GenerationSourceRecord.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #source(GenerationSourceRecord)
         */
        default Builder source(Consumer<GenerationSourceRecord.Builder> source) {
            // Starts from a fresh GenerationSourceRecord builder, applies the consumer and sets
            // the built result, so any source set earlier is replaced outright, not merged.
            return source(GenerationSourceRecord.builder().applyMutation(source).build());
        }

        /**
         * @param generationResults
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder generationResults(GenerationResults generationResults);

        /**
         * This is a convenience that creates an instance of the {@link GenerationResults.Builder} avoiding the need to
         * create one manually via {@link GenerationResults#builder()}.
         *
         * When the {@link Consumer} completes, {@link GenerationResults.Builder#build()} is called immediately and its
         * result is passed to {@link #generationResults(GenerationResults)}.
         * 
         * @param generationResults
         *        a consumer that will call methods on {@link GenerationResults.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #generationResults(GenerationResults)
         */
        default Builder generationResults(Consumer<GenerationResults.Builder> generationResults) {
            // Builds a fresh GenerationResults from the consumer and replaces whatever results
            // were set before.
            return generationResults(GenerationResults.builder().applyMutation(generationResults).build());
        }

        /**
         * @param redactionSummary
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder redactionSummary(RedactionSummary redactionSummary);

        /**
         * This is a convenience that creates an instance of the {@link RedactionSummary.Builder} avoiding the need to
         * create one manually via {@link RedactionSummary#builder()}.
         *
         * When the {@link Consumer} completes, {@link RedactionSummary.Builder#build()} is called immediately and its
         * result is passed to {@link #redactionSummary(RedactionSummary)}.
         * 
         * @param redactionSummary
         *        a consumer that will call methods on {@link RedactionSummary.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #redactionSummary(RedactionSummary)
         */
        default Builder redactionSummary(Consumer<RedactionSummary.Builder> redactionSummary) {
            // Builds a fresh RedactionSummary from the consumer and replaces any summary set
            // before.
            return redactionSummary(RedactionSummary.builder().applyMutation(redactionSummary).build());
        }

        /**
         * @param errorDetails
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder errorDetails(Collection<GenerationErrorDetail> errorDetails);

        /**
         * @param errorDetails
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder errorDetails(GenerationErrorDetail... errorDetails);

        /**
         * This is a convenience that creates an instance of the {@link GenerationErrorDetail.Builder} avoiding the need
         * to create one manually via {@link GenerationErrorDetail#builder()}.
         *
         * When each {@link Consumer} completes, {@link GenerationErrorDetail.Builder#build()} is called immediately and
         * the results are passed to {@link #errorDetails(Collection)}.
         * 
         * @param errorDetails
         *        consumers that will call methods on {@link GenerationErrorDetail.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #errorDetails(Collection)
         */
        Builder errorDetails(Consumer<GenerationErrorDetail.Builder>... errorDetails);
    }

    /**
     * Mutable store behind both builder styles: fluent setters from the Builder interface and bean
     * getX and setX methods; the bean methods for nested members trade in nested builders and
     * convert on the way in and out.
     */
    static final class BuilderImpl extends BedrockAgentCoreResponse.BuilderImpl
            implements
                Builder {
        private String generationId;

        private String name;

        private String description;

        private String datasetId;

        private String scenarioType;

        private String status;

        private String failureReason;

        private Instant createdAt;

        private Instant updatedAt;

        private Instant completedAt;

        private GenerationSourceRecord source;

        private GenerationResults generationResults;

        private RedactionSummary redactionSummary;

        /**
         * Starts as the shared auto-construct sentinel, so a builder that never sets error details
         * yields a response whose hasErrorDetails() is false.
         */
        private List<GenerationErrorDetail> errorDetails = DefaultSdkAutoConstructList.getInstance();

        /**
         * Leaves every member null and the error list as the sentinel.
         */
        private BuilderImpl() {
        }

        /**
         * Fills the builder through the fluent setters; since the model keeps scenario type and
         * status as strings, the String overloads are chosen and unknown values survive the copy.
         */
        private BuilderImpl(GetDatasetGenerationResponse model) {
            super(model);
            generationId(model.generationId);
            name(model.name);
            description(model.description);
            datasetId(model.datasetId);
            scenarioType(model.scenarioType);
            status(model.status);
            failureReason(model.failureReason);
            createdAt(model.createdAt);
            updatedAt(model.updatedAt);
            completedAt(model.completedAt);
            source(model.source);
            generationResults(model.generationResults);
            redactionSummary(model.redactionSummary);
            // The model field is a List, so the Collection overload is picked, not the varargs
            // one, and the value goes through GenerationErrorDetailsListCopier.copy like any other
            // list.
            errorDetails(model.errorDetails);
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

        public final String getDatasetId() {
            return datasetId;
        }

        public final void setDatasetId(String datasetId) {
            this.datasetId = datasetId;
        }

        @Override
        public final Builder datasetId(String datasetId) {
            this.datasetId = datasetId;
            return this;
        }

        public final String getScenarioType() {
            return scenarioType;
        }

        public final void setScenarioType(String scenarioType) {
            this.scenarioType = scenarioType;
        }

        @Override
        public final Builder scenarioType(String scenarioType) {
            this.scenarioType = scenarioType;
            return this;
        }

        @Override
        public final Builder scenarioType(ScenarioType scenarioType) {
            // A null enum clears the field; otherwise only its toString() text is stored, so the
            // builder always holds plain strings.
            this.scenarioType(scenarioType == null ? null : scenarioType.toString());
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
        public final Builder status(DatasetGenerationStatus status) {
            // A null enum clears the status; otherwise its string form is stored through the
            // String overload.
            this.status(status == null ? null : status.toString());
            return this;
        }

        public final String getFailureReason() {
            return failureReason;
        }

        public final void setFailureReason(String failureReason) {
            this.failureReason = failureReason;
        }

        @Override
        public final Builder failureReason(String failureReason) {
            this.failureReason = failureReason;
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

        public final Instant getCompletedAt() {
            return completedAt;
        }

        public final void setCompletedAt(Instant completedAt) {
            this.completedAt = completedAt;
        }

        @Override
        public final Builder completedAt(Instant completedAt) {
            this.completedAt = completedAt;
            return this;
        }

        public final GenerationSourceRecord.Builder getSource() {
            // Returns a new builder made from the stored record on each call, or null when unset;
            // edits to it are not stored here unless it is passed back through setSource.
            return source != null ? source.toBuilder() : null;
        }

        public final void setSource(GenerationSourceRecord.BuilderImpl source) {
            // Builds the given nested builder at once and keeps the built record; null clears the
            // source.
            this.source = source != null ? source.build() : null;
        }

        @Override
        public final Builder source(GenerationSourceRecord source) {
            this.source = source;
            return this;
        }

        public final GenerationResults.Builder getGenerationResults() {
            // Like getSource: a builder view made from the stored results, or null when none is
            // set.
            return generationResults != null ? generationResults.toBuilder() : null;
        }

        public final void setGenerationResults(GenerationResults.BuilderImpl generationResults) {
            // Builds the given results builder at once; null clears the field.
            this.generationResults = generationResults != null ? generationResults.build() : null;
        }

        @Override
        public final Builder generationResults(GenerationResults generationResults) {
            this.generationResults = generationResults;
            return this;
        }

        public final RedactionSummary.Builder getRedactionSummary() {
            // Builder view of the stored redaction summary, or null when none is set.
            return redactionSummary != null ? redactionSummary.toBuilder() : null;
        }

        public final void setRedactionSummary(RedactionSummary.BuilderImpl redactionSummary) {
            // Builds the given summary builder at once; null clears the field.
            this.redactionSummary = redactionSummary != null ? redactionSummary.build() : null;
        }

        @Override
        public final Builder redactionSummary(RedactionSummary redactionSummary) {
            this.redactionSummary = redactionSummary;
            return this;
        }

        public final List<GenerationErrorDetail.Builder> getErrorDetails() {
            List<GenerationErrorDetail.Builder> result = GenerationErrorDetailsListCopier
                    .copyToBuilder(this.errorDetails);
            // A sentinel result means the list was never set, so the bean view reports that as
            // null rather than as an empty list.
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setErrorDetails(Collection<GenerationErrorDetail.BuilderImpl> errorDetails) {
            // Converts element builders back through the copier and replaces the whole stored
            // list.
            this.errorDetails = GenerationErrorDetailsListCopier.copyFromBuilder(errorDetails);
        }

        @Override
        public final Builder errorDetails(Collection<GenerationErrorDetail> errorDetails) {
            // Replaces the whole list with the copier's result rather than appending to it; each
            // later call discards the earlier list.
            this.errorDetails = GenerationErrorDetailsListCopier.copy(errorDetails);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder errorDetails(GenerationErrorDetail... errorDetails) {
            // Wraps the array in Arrays.asList and delegates to the Collection overload, so the
            // copier handles varargs the same way as a collection.
            errorDetails(Arrays.asList(errorDetails));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder errorDetails(Consumer<GenerationErrorDetail.Builder>... errorDetails) {
            // Each consumer is applied to its own fresh GenerationErrorDetail builder and built,
            // in argument order; two consumers give a list of two details in that order, replacing
            // any earlier list.
            errorDetails(Stream.of(errorDetails).map(c -> GenerationErrorDetail.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        @Override
        public GetDatasetGenerationResponse build() {
            // Passes the builder's current references to the constructor; the builder stays
            // usable, and building again later captures whatever values it holds at that time.
            return new GetDatasetGenerationResponse(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // Returns the same descriptor list as the response, so field setters, which cast to
            // Builder, can run against this object.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            // Same shared name map as the response, giving by-name access to the setters while a
            // response is being assembled.
            return SDK_NAME_TO_FIELD;
        }
    }
}
