package software.amazon.awssdk.services.ecr.model;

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

/**
 * Immutable result of a replication backfill describe call. Every member is final and set once
 * from a BuilderImpl, and any member the service did not return stays null. The exception is
 * results: when unset it holds the auto-construct marker list rather than null, so use
 * hasResults() to tell absent from empty.
 */
public final class DescribeReplicationBackfillResultsResponse extends EcrResponse implements
        ToCopyableBuilder<DescribeReplicationBackfillResultsResponse.Builder, DescribeReplicationBackfillResultsResponse> {
    /**
     * Each SdkField binds one member: its wire name, its marshalling type, the getter used when
     * writing and the builder setter used when reading. The name passed to memberName must match
     * the key used in memberNameToFieldInitializer and the case labels in getValueForField.
     */
    private static final SdkField<String> REGISTRY_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("registryId").getter(getter(DescribeReplicationBackfillResultsResponse::registryId))
                    .setter(setter(Builder::registryId))
                    .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("registryId").build()).build();

    private static final SdkField<String> REPLICATION_BACKFILL_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("replicationBackfillId").getter(getter(DescribeReplicationBackfillResultsResponse::replicationBackfillId)).setter(setter(Builder::replicationBackfillId))
                    .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("replicationBackfillId").build()).build();

    /**
     * Nested object member. The constructor supplier gives the unmarshaller a fresh
     * ReplicationDestination builder to fill before it calls setter(Builder::destination).
     */
    private static final SdkField<ReplicationDestination> DESTINATION_FIELD = SdkField
            .<ReplicationDestination> builder(MarshallingType.SDK_POJO)
            .memberName("destination")
            .getter(getter(DescribeReplicationBackfillResultsResponse::destination))
            .setter(setter(Builder::destination))
            .constructor(ReplicationDestination::builder)
            .traits(LocationTrait.builder()
                    .location(MarshallLocation.PAYLOAD)
                    .locationName("destination").build()).build();

    /**
     * The getter is statusAsString, not status(), so the raw string the service sent is written
     * back unchanged even when it is not one of the ReplicationBackfillStatus constants.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("status").getter(getter(DescribeReplicationBackfillResultsResponse::statusAsString)).setter(setter(Builder::status))
                    .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

    private static final SdkField<String> FAILURE_CODE_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("failureCode").getter(getter(DescribeReplicationBackfillResultsResponse::failureCode)).setter(setter(Builder::failureCode))
                    .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("failureCode").build()).build();

    private static final SdkField<ReplicationBackfillProgress> PROGRESS_FIELD = SdkField
            .<ReplicationBackfillProgress> builder(MarshallingType.SDK_POJO)
            .memberName("progress")
            .getter(getter(DescribeReplicationBackfillResultsResponse::progress))
            .setter(setter(Builder::progress))
            .constructor(ReplicationBackfillProgress::builder)
            .traits(LocationTrait.builder()
                    .location(MarshallLocation.PAYLOAD)
                    .locationName("progress").build()).build();

    /**
     * List member. The ListTrait describes each element as a ReplicationBackfillResult that is
     * built through its own builder, carried under the element location name "member".
     */
    private static final SdkField<List<ReplicationBackfillResult>> RESULTS_FIELD = SdkField
            .<List<ReplicationBackfillResult>> builder(MarshallingType.LIST)
            .memberName("results")
            .getter(getter(DescribeReplicationBackfillResultsResponse::results))
            .setter(setter(Builder::results))
            .traits(LocationTrait.builder()
                    .location(MarshallLocation.PAYLOAD)
                    .locationName("results").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<ReplicationBackfillResult> builder(MarshallingType.SDK_POJO)
                                    .constructor(ReplicationBackfillResult::builder)
                                    .traits(LocationTrait.builder()
                                            .location(MarshallLocation.PAYLOAD)
                                            .locationName("member")
                                            .build()).build()).build())
            .build();

    /**
     * INSTANT marks this member for timestamp marshalling rather than plain string handling.
     */
    private static final SdkField<Instant> STARTED_AT_FIELD = SdkField
            .<Instant> builder(MarshallingType.INSTANT).memberName("startedAt").getter(getter(DescribeReplicationBackfillResultsResponse::startedAt)).setter(setter(Builder::startedAt))
                    .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("startedAt").build()).build();

    private static final SdkField<Instant> ENDED_AT_FIELD = SdkField
            .<Instant> builder(MarshallingType.INSTANT).memberName("endedAt").getter(getter(DescribeReplicationBackfillResultsResponse::endedAt)).setter(setter(Builder::endedAt))
                    .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("endedAt").build()).build();

    private static final SdkField<String> NEXT_TOKEN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("nextToken").getter(getter(DescribeReplicationBackfillResultsResponse::nextToken)).setter(setter(Builder::nextToken))
                    .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("nextToken").build()).build();

    /**
     * This must stay below every *_FIELD constant. Static initializers run in textual order, so a
     * field declared further down would still be null when this list is built. The list order is
     * also the order in which the members are walked.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(REGISTRY_ID_FIELD,
            REPLICATION_BACKFILL_ID_FIELD, DESTINATION_FIELD, STATUS_FIELD, FAILURE_CODE_FIELD, PROGRESS_FIELD, RESULTS_FIELD, STARTED_AT_FIELD,
            ENDED_AT_FIELD, NEXT_TOKEN_FIELD));

    /**
     * Same ordering rule as SDK_FIELDS. memberNameToFieldInitializer reads the *_FIELD constants,
     * so moving this line above them would fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String registryId;

    private final String replicationBackfillId;

    private final ReplicationDestination destination;

    private final String status;

    private final String failureCode;

    private final ReplicationBackfillProgress progress;

    private final List<ReplicationBackfillResult> results;

    private final Instant startedAt;

    private final Instant endedAt;

    private final String nextToken;

    /**
     * Takes every value from the builder by reference, including the results list. Any list
     * copying happens in the builder's results setters, not here.
     */
    private DescribeReplicationBackfillResultsResponse(BuilderImpl builder) {
        super(builder);
        this.registryId = builder.registryId;
        this.replicationBackfillId = builder.replicationBackfillId;
        this.destination = builder.destination;
        this.status = builder.status;
        this.failureCode = builder.failureCode;
        this.progress = builder.progress;
        this.results = builder.results;
        this.startedAt = builder.startedAt;
        this.endedAt = builder.endedAt;
        this.nextToken = builder.nextToken;
    }

    /**
     * <p>
     * The registry ID of the private registry containing the target of the replication backfill.
     * </p>
     * 
     * @return The registry ID of the private registry containing the target of the replication backfill.
     */
    public final String registryId() {
        return registryId;
    }

    /**
     * <p>
     * The unique ID for the repcliation backfill process.
     * </p>
     * 
     * @return The unique ID for the repcliation backfill process.
     */
    public final String replicationBackfillId() {
        return replicationBackfillId;
    }

    /**
     * <p>
     * A way to filter the results by specific destination types such as AWS regions or accounts. This is used for
     * filtered searches.
     * </p>
     * 
     * @return A way to filter the results by specific destination types such as AWS regions or accounts. This is used
     *         for filtered searches.
     */
    public final ReplicationDestination destination() {
        return destination;
    }

    /**
     * <p>
     * The status of the replication backfill process. </p>
     * <p>
     * The service returns an enum value from the possible values. Use {@link #statusAsString()} to retrieve the raw
     * value returned by the service. </p>
     * 
     * @return The status of the replication backfill process.</p>
     * @see ReplicationBackfillStatus
     */
    public final ReplicationBackfillStatus status() {
        // Converts the stored raw string on each call. Use statusAsString() when the exact service
        // value is needed, because that string, not this enum, is what equals, hashCode and
        // marshalling use.
        return ReplicationBackfillStatus.fromValue(status);
    }

    /**
     * <p>
     * The status of the replication backfill process. </p>
     * <p>
     * The service returns an enum value from the possible values. Use {@link #statusAsString()} to retrieve the raw
     * value returned by the service. </p>
     * 
     * @return The status of the replication backfill process.</p>
     * @see ReplicationBackfillStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * <p>
     * The repository failure code.
     * </p>
     * 
     * @return The repository failure code.
     */
    public final String failureCode() {
        return failureCode;
    }

    /**
     * <p>
     * The current status of the replication backfill process.
     * </p>
     * 
     * @return The current status of the replication backfill process.
     */
    public final ReplicationBackfillProgress progress() {
        return progress;
    }

    /**
     * For responses, this returns true if the service returned a value for the Results property. This DOES NOT check
     * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasResults() {
        // The builder starts results as an SdkAutoConstructList, so "never set" and "set to an
        // empty list" are both non-null. This check separates them. It returns false for the
        // marker and true for any real list, even an empty one.
        return results != null && !(results instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The list of statuses for each repository being backfilled.
     * </p>
     * <p>
     * For repository data, see <a
     * href="https://docs.aws.amazon.com/AmazonECR/latest/APIReference/API_ReplicationBackfillResult.html">ReplicationBackfillResult</a>.
     * </p>
     * <p>
     * For registry data, see <a
     * href="https://docs.aws.amazon.com/AmazonECR/latest/APIReference/API_ReplicationBackfillRegistryResult.html">
     * ReplicationBackfillRegistryResult</a>.
     * </p>
     * <p>
     * For none, see <a
     * href="https://docs.aws.amazon.com/AmazonECR/latest/APIReference/API_ReplicationBackfillNoneResult.html">
     * ReplicationBackfillNoneResult</a>.
     * </p>
     * 
     * @return The list of statuses for each repository being backfilled.</p> <p>
     *         For repository data, see <a
     *         href="https://docs.aws.amazon.com/AmazonECR/latest/APIReference/API_ReplicationBackfillResult.html
     *         ">ReplicationBackfillResult</a>.
     *         </p>
     *         <p>
     *         For registry data, see <a
     *         href="https://docs.aws.amazon.com/AmazonECR/latest/APIReference/API_ReplicationBackfillRegistryResult.
     *         html"> ReplicationBackfillRegistryResult</a>.
     *         </p>
     *         <p>
     *         For none, see <a
     *         href="https://docs.aws.amazon.com/AmazonECR/latest/APIReference/API_ReplicationBackfillNoneResult.html">
     *         ReplicationBackfillNoneResult</a>.
     *         </p>
     */
    public final List<ReplicationBackfillResult> results() {
        return results;
    }

    /**
     * <p>
     * The timestamp of when the replication backfill was started.
     * </p>
     * 
     * @return The timestamp of when the replication backfill was started.
     */
    public final Instant startedAt() {
        return startedAt;
    }

    /**
     * <p>
     * The timestamp of when the replication backfill was stopped.
     * </p>
     * 
     * @return The timestamp of when the replication backfill was stopped.
     */
    public final Instant endedAt() {
        return endedAt;
    }

    /**
     * <p>
     * The <code>nextToken</code> value used with subsequent
     * <code>DescribeReplicationBackfillResultsRequest<code> requests.
     * </code></code>
     * 
     * @return The <code>nextToken</code> value used with subsequent
     *         <code>DescribeReplicationBackfillResultsRequest<code> requests.
     *         </code></code>
     */
    public final String nextToken() {
        return nextToken;
    }

    /**
     * Seeds a new builder from this object's values. Building it yields a new response, and this
     * one is not changed because its fields are final.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes BuilderImpl, whose getX/setX pairs take and return nested builders, for tooling that
     * works with bean-style properties.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Kept consistent with equals. The superclass hash is folded in because equals also requires
     * super.equals, and results counts as null when absent, mirroring the hasResults comparison.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(registryId());
        hashCode = 31 * hashCode + Objects.hashCode(replicationBackfillId());
        hashCode = 31 * hashCode + Objects.hashCode(destination());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(failureCode());
        hashCode = 31 * hashCode + Objects.hashCode(progress());
        // An absent list hashes as null (0), while an explicit empty list uses the list hash (1).
        // This matches equals treating those two as unequal.
        hashCode = 31 * hashCode + Objects.hashCode(hasResults() ? results() : null);
        hashCode = 31 * hashCode + Objects.hashCode(startedAt());
        hashCode = 31 * hashCode + Objects.hashCode(endedAt());
        hashCode = 31 * hashCode + Objects.hashCode(nextToken());
        return hashCode;
    }

    /**
     * Requires both the EcrResponse part and the ten modeled members to match. equalsBySdkFields
     * alone compares only the modeled members.
     */
    @Override
    public final boolean equals(Object obj) {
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
        // Rejects other response types before the cast below. Subclasses cannot exist because the
        // class is final.
        if (!(obj instanceof DescribeReplicationBackfillResultsResponse)) {
            return false;
        }
        DescribeReplicationBackfillResultsResponse other = (DescribeReplicationBackfillResultsResponse) obj;
        return Objects.equals(registryId(), other.registryId())
                && Objects.equals(replicationBackfillId(), other.replicationBackfillId())
                && Objects.equals(destination(), other.destination()) && Objects.equals(statusAsString(), other.statusAsString())
                && Objects.equals(failureCode(), other.failureCode()) && Objects.equals(progress(), other.progress())
                && hasResults() == other.hasResults() && Objects.equals(results(), other.results())
                && Objects.equals(startedAt(), other.startedAt()) && Objects.equals(endedAt(), other.endedAt())
                && Objects.equals(nextToken(), other.nextToken());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Results prints as null when absent, so the output separates a missing list from an empty
        // one in the same way equals does.
        return ToString.builder("DescribeReplicationBackfillResultsResponse").add("RegistryId", registryId())
                .add("ReplicationBackfillId", replicationBackfillId()).add("Destination", destination())
                .add("Status", statusAsString()).add("FailureCode", failureCode()).add("Progress", progress())
                .add("Results", hasResults() ? results() : null).add("StartedAt", startedAt()).add("EndedAt", endedAt())
                .add("NextToken", nextToken()).build();
    }

    /**
     * Looks a member up by its wire name. An unknown name or a null value gives Optional.empty(),
     * and a clazz that does not match the member's type throws ClassCastException from clazz.cast.
     * For "results" this returns the stored list itself, which is non-null even when hasResults()
     * is false.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "registryId":
            return Optional.ofNullable(clazz.cast(registryId()));
        case "replicationBackfillId":
            return Optional.ofNullable(clazz.cast(replicationBackfillId()));
        case "destination":
            return Optional.ofNullable(clazz.cast(destination()));
        case "status":
            return Optional.ofNullable(clazz.cast(statusAsString()));
        case "failureCode":
            return Optional.ofNullable(clazz.cast(failureCode()));
        case "progress":
            return Optional.ofNullable(clazz.cast(progress()));
        case "results":
            return Optional.ofNullable(clazz.cast(results()));
        case "startedAt":
            return Optional.ofNullable(clazz.cast(startedAt()));
        case "endedAt":
            return Optional.ofNullable(clazz.cast(endedAt()));
        case "nextToken":
            return Optional.ofNullable(clazz.cast(nextToken()));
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
     * Keys are the memberName strings from the SdkField constants. The map is wrapped unmodifiable
     * because the same instance is returned to every caller, including builders.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("registryId", REGISTRY_ID_FIELD);
        map.put("replicationBackfillId", REPLICATION_BACKFILL_ID_FIELD);
        map.put("destination", DESTINATION_FIELD);
        map.put("status", STATUS_FIELD);
        map.put("failureCode", FAILURE_CODE_FIELD);
        map.put("progress", PROGRESS_FIELD);
        map.put("results", RESULTS_FIELD);
        map.put("startedAt", STARTED_AT_FIELD);
        map.put("endedAt", ENDED_AT_FIELD);
        map.put("nextToken", NEXT_TOKEN_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the Function<Object, T> shape that SdkField stores. Passing an
     * object of another class throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<DescribeReplicationBackfillResultsResponse, T> g) {
        return obj -> g.apply((DescribeReplicationBackfillResultsResponse) obj);
    }

    /**
     * Same adaptation for builder setters. The target must be a Builder or the cast throws.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Mutable and not thread-safe, as annotated. Confine a builder to one thread, or guard it,
     * while it is being filled.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends EcrResponse.Builder, SdkPojo, CopyableBuilder<Builder, DescribeReplicationBackfillResultsResponse> {
        /**
         * <p>
         * The registry ID of the private registry containing the target of the replication backfill.
         * </p>
         * 
         * @param registryId
         *        The registry ID of the private registry containing the target of the replication backfill.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder registryId(String registryId);

        /**
         * <p>
         * The unique ID for the repcliation backfill process.
         * </p>
         * 
         * @param replicationBackfillId
         *        The unique ID for the repcliation backfill process.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder replicationBackfillId(String replicationBackfillId);

        /**
         * <p>
         * A way to filter the results by specific destination types such as AWS regions or accounts. This is used for
         * filtered searches.
         * </p>
         * 
         * @param destination
         *        A way to filter the results by specific destination types such as AWS regions or accounts. This is
         *        used for filtered searches.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder destination(ReplicationDestination destination);

        /**
         * <p>
         * A way to filter the results by specific destination types such as AWS regions or accounts. This is used for
         * filtered searches.
         * </p>
         * This is a convenience method that creates an instance of the {@link ReplicationDestination.Builder} avoiding
         * the need to create one manually via {@link ReplicationDestination#builder()}.
         *
         * When the {@link Consumer} completes, {@link ReplicationDestination.Builder#build()} is called immediately and
         * its result is passed to {@link #destination(ReplicationDestination)}.
         * 
         * @param destination
         *        a consumer that will call methods on {@link ReplicationDestination.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #destination(ReplicationDestination)
         */
        default Builder destination(Consumer<ReplicationDestination.Builder> destination) {
            // The consumer works on a fresh ReplicationDestination builder that is built as soon
            // as it returns. Later changes through a builder kept by the consumer do not reach
            // this object.
            return destination(ReplicationDestination.builder().applyMutation(destination).build());
        }

        /**
         * <p>
         * The status of the replication backfill process.
         * </p>
         * 
         * @param status
         *        The status of the replication backfill process.
         * @see ReplicationBackfillStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ReplicationBackfillStatus
         */
        Builder status(String status);

        /**
         * <p>
         * The status of the replication backfill process.
         * </p>
         * 
         * @param status
         *        The status of the replication backfill process.
         * @see ReplicationBackfillStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ReplicationBackfillStatus
         */
        Builder status(ReplicationBackfillStatus status);

        /**
         * <p>
         * The repository failure code.
         * </p>
         * 
         * @param failureCode
         *        The repository failure code.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder failureCode(String failureCode);

        /**
         * <p>
         * The current status of the replication backfill process.
         * </p>
         * 
         * @param progress
         *        The current status of the replication backfill process.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder progress(ReplicationBackfillProgress progress);

        /**
         * <p>
         * The current status of the replication backfill process.
         * </p>
         * This is a convenience method that creates an instance of the {@link ReplicationBackfillProgress.Builder}
         * avoiding the need to create one manually via {@link ReplicationBackfillProgress#builder()}.
         *
         * When the {@link Consumer} completes, {@link ReplicationBackfillProgress.Builder#build()} is called immediately
         * and its result is passed to {@link #progress(ReplicationBackfillProgress)}.
         * 
         * @param progress
         *        a consumer that will call methods on {@link ReplicationBackfillProgress.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #progress(ReplicationBackfillProgress)
         */
        default Builder progress(Consumer<ReplicationBackfillProgress.Builder> progress) {
            // Same pattern as destination(Consumer): progress is built immediately from a fresh
            // builder and stored as a finished value.
            return progress(ReplicationBackfillProgress.builder().applyMutation(progress).build());
        }

        /**
         * <p>
         * The list of statuses for each repository being backfilled.
         * </p>
         * <p>
         * For repository data, see <a
         * href="https://docs.aws.amazon.com/AmazonECR/latest/APIReference/API_ReplicationBackfillResult.html"
         * >ReplicationBackfillResult</a>.
         * </p>
         * <p>
         * For registry data, see <a
         * href="https://docs.aws.amazon.com/AmazonECR/latest/APIReference/API_ReplicationBackfillRegistryResult.html"
         * > ReplicationBackfillRegistryResult</a>.
         * </p>
         * <p>
         * For none, see <a
         * href="https://docs.aws.amazon.com/AmazonECR/latest/APIReference/API_ReplicationBackfillNoneResult.html">
         * ReplicationBackfillNoneResult</a>.
         * </p>
         * 
         * @param results
         *        The list of statuses for each repository being backfilled.</p> <p>
         *        For repository data, see <a
         *        href="https://docs.aws.amazon.com/AmazonECR/latest/APIReference/API_ReplicationBackfillResult.html
         *        ">ReplicationBackfillResult</a>.
         *        </p>
         *        <p>
         *        For registry data, see <a
         *        href="https://docs.aws.amazon.com/AmazonECR/latest/APIReference/API_ReplicationBackfillRegistryResult
         *        .html"> ReplicationBackfillRegistryResult</a>.
         *        </p>
         *        <p>
         *        For none, see <a
         *        href="https://docs.aws.amazon.com/AmazonECR/latest/APIReference/API_ReplicationBackfillNoneResult.html"
         *        > ReplicationBackfillNoneResult</a>.
         *        </p>
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder results(Collection<ReplicationBackfillResult> results);

        /**
         * <p>
         * The list of statuses for each repository being backfilled.
         * </p>
         * <p>
         * For repository data, see <a
         * href="https://docs.aws.amazon.com/AmazonECR/latest/APIReference/API_ReplicationBackfillResult.html"
         * >ReplicationBackfillResult</a>.
         * </p>
         * <p>
         * For registry data, see <a
         * href="https://docs.aws.amazon.com/AmazonECR/latest/APIReference/API_ReplicationBackfillRegistryResult.html"
         * > ReplicationBackfillRegistryResult</a>.
         * </p>
         * <p>
         * For none, see <a
         * href="https://docs.aws.amazon.com/AmazonECR/latest/APIReference/API_ReplicationBackfillNoneResult.html">
         * ReplicationBackfillNoneResult</a>.
         * </p>
         * 
         * @param results
         *        The list of statuses for each repository being backfilled.</p> <p>
         *        For repository data, see <a
         *        href="https://docs.aws.amazon.com/AmazonECR/latest/APIReference/API_ReplicationBackfillResult.html
         *        ">ReplicationBackfillResult</a>.
         *        </p>
         *        <p>
         *        For registry data, see <a
         *        href="https://docs.aws.amazon.com/AmazonECR/latest/APIReference/API_ReplicationBackfillRegistryResult
         *        .html"> ReplicationBackfillRegistryResult</a>.
         *        </p>
         *        <p>
         *        For none, see <a
         *        href="https://docs.aws.amazon.com/AmazonECR/latest/APIReference/API_ReplicationBackfillNoneResult.html"
         *        > ReplicationBackfillNoneResult</a>.
         *        </p>
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder results(ReplicationBackfillResult... results);

        /**
         * <p>
         * The list of statuses for each repository being backfilled.
         * </p>
         * <p>
         * For repository data, see <a
         * href="https://docs.aws.amazon.com/AmazonECR/latest/APIReference/API_ReplicationBackfillResult.html"
         * >ReplicationBackfillResult</a>.
         * </p>
         * <p>
         * For registry data, see <a
         * href="https://docs.aws.amazon.com/AmazonECR/latest/APIReference/API_ReplicationBackfillRegistryResult.html"
         * > ReplicationBackfillRegistryResult</a>.
         * </p>
         * <p>
         * For none, see <a
         * href="https://docs.aws.amazon.com/AmazonECR/latest/APIReference/API_ReplicationBackfillNoneResult.html">
         * ReplicationBackfillNoneResult</a>.
         * </p>
         * This is a convenience method that creates an instance of the {@link ReplicationBackfillResult.Builder}
         * avoiding the need to create one manually via {@link ReplicationBackfillResult#builder()}.
         *
         * When the {@link Consumer} completes, {@link ReplicationBackfillResult.Builder#build()} is called immediately
         * and its result is passed to {@link #results(Collection)}.
         * 
         * @param results
         *        a consumer that will call methods on {@link ReplicationBackfillResult.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #results(Collection)
         */
        Builder results(Consumer<ReplicationBackfillResult.Builder>... results);

        /**
         * <p>
         * The timestamp of when the replication backfill was started.
         * </p>
         * 
         * @param startedAt
         *        The timestamp of when the replication backfill was started.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder startedAt(Instant startedAt);

        /**
         * <p>
         * The timestamp of when the replication backfill was stopped.
         * </p>
         * 
         * @param endedAt
         *        The timestamp of when the replication backfill was stopped.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder endedAt(Instant endedAt);

        /**
         * <p>
         * The <code>nextToken</code> value used with subsequent
         * <code>DescribeReplicationBackfillResultsRequest<code> requests.
         * </code></code>
         * 
         * @param nextToken
         *        The <code>nextToken</code> value used with subsequent
         *        <code>DescribeReplicationBackfillResultsRequest<code> requests.
         *        </code></code>
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder nextToken(String nextToken);
    }

    /**
     * Concrete builder. The fluent methods serve callers, and the getX/setX pairs serve bean-style
     * access. Both paths write the same fields.
     */
    static final class BuilderImpl extends EcrResponse.BuilderImpl implements Builder {
        private String registryId;

        private String replicationBackfillId;

        private ReplicationDestination destination;

        private String status;

        private String failureCode;

        private ReplicationBackfillProgress progress;

        /**
         * Starts as the auto-construct marker so that a response built without touching results
         * reports hasResults() as false instead of holding null.
         */
        private List<ReplicationBackfillResult> results = DefaultSdkAutoConstructList.getInstance();

        private Instant startedAt;

        private Instant endedAt;

        private String nextToken;

        private BuilderImpl() {
        }

        /**
         * Routes each value through the same fluent setters callers use, so results passes through
         * ReplicationBackfillResultListCopier.copy like any other input rather than being shared
         * directly.
         */
        private BuilderImpl(DescribeReplicationBackfillResultsResponse model) {
            super(model);
            registryId(model.registryId);
            replicationBackfillId(model.replicationBackfillId);
            destination(model.destination);
            status(model.status);
            failureCode(model.failureCode);
            progress(model.progress);
            results(model.results);
            startedAt(model.startedAt);
            endedAt(model.endedAt);
            nextToken(model.nextToken);
        }

        public final String getRegistryId() {
            return registryId;
        }

        public final void setRegistryId(String registryId) {
            this.registryId = registryId;
        }

        @Override
        public final Builder registryId(String registryId) {
            this.registryId = registryId;
            return this;
        }

        public final String getReplicationBackfillId() {
            return replicationBackfillId;
        }

        public final void setReplicationBackfillId(String replicationBackfillId) {
            this.replicationBackfillId = replicationBackfillId;
        }

        @Override
        public final Builder replicationBackfillId(String replicationBackfillId) {
            this.replicationBackfillId = replicationBackfillId;
            return this;
        }

        public final ReplicationDestination.Builder getDestination() {
            // Returns a builder made from the stored value for bean-style access. A null
            // destination stays null.
            return destination != null ? destination.toBuilder() : null;
        }

        /**
         * Builds the passed builder at once, so later changes to that builder are not seen here.
         * Null clears the member.
         */
        public final void setDestination(ReplicationDestination.BuilderImpl destination) {
            this.destination = destination != null ? destination.build() : null;
        }

        @Override
        public final Builder destination(ReplicationDestination destination) {
            this.destination = destination;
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
        public final Builder status(ReplicationBackfillStatus status) {
            // Stores the enum's string form, so status(ReplicationBackfillStatus) and
            // status(String) leave the same raw value. Null clears the member.
            this.status(status == null ? null : status.toString());
            return this;
        }

        public final String getFailureCode() {
            return failureCode;
        }

        public final void setFailureCode(String failureCode) {
            this.failureCode = failureCode;
        }

        @Override
        public final Builder failureCode(String failureCode) {
            this.failureCode = failureCode;
            return this;
        }

        public final ReplicationBackfillProgress.Builder getProgress() {
            return progress != null ? progress.toBuilder() : null;
        }

        /**
         * Same as setDestination: the builder is built at once and null clears the member.
         */
        public final void setProgress(ReplicationBackfillProgress.BuilderImpl progress) {
            this.progress = progress != null ? progress.build() : null;
        }

        @Override
        public final Builder progress(ReplicationBackfillProgress progress) {
            this.progress = progress;
            return this;
        }

        public final List<ReplicationBackfillResult.Builder> getResults() {
            List<ReplicationBackfillResult.Builder> result = ReplicationBackfillResultListCopier.copyToBuilder(this.results);
            // When the copied list is the auto-construct marker, this returns null so bean-style
            // readers see "not set" rather than an empty list of builders.
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Turns each element builder into a built ReplicationBackfillResult as the list is stored.
         */
        public final void setResults(Collection<ReplicationBackfillResult.BuilderImpl> results) {
            this.results = ReplicationBackfillResultListCopier.copyFromBuilder(results);
        }

        @Override
        public final Builder results(Collection<ReplicationBackfillResult> results) {
            this.results = ReplicationBackfillResultListCopier.copy(results);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder results(ReplicationBackfillResult... results) {
            // Arrays.asList wraps the argument array, and the wrapped list then goes through the
            // copier in results(Collection). A null array throws NullPointerException from
            // Arrays.asList.
            results(Arrays.asList(results));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder results(Consumer<ReplicationBackfillResult.Builder>... results) {
            // Each consumer gets its own fresh ReplicationBackfillResult builder and is built
            // right away, in argument order. Three consumers produce a three-element list in that
            // order.
            results(Stream.of(results).map(c -> ReplicationBackfillResult.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        public final Instant getStartedAt() {
            return startedAt;
        }

        public final void setStartedAt(Instant startedAt) {
            this.startedAt = startedAt;
        }

        @Override
        public final Builder startedAt(Instant startedAt) {
            this.startedAt = startedAt;
            return this;
        }

        public final Instant getEndedAt() {
            return endedAt;
        }

        public final void setEndedAt(Instant endedAt) {
            this.endedAt = endedAt;
        }

        @Override
        public final Builder endedAt(Instant endedAt) {
            this.endedAt = endedAt;
            return this;
        }

        public final String getNextToken() {
            return nextToken;
        }

        public final void setNextToken(String nextToken) {
            this.nextToken = nextToken;
        }

        @Override
        public final Builder nextToken(String nextToken) {
            this.nextToken = nextToken;
            return this;
        }

        /**
         * Each call makes a new response from the builder's current state, so the builder can be
         * changed and built again without affecting responses already built.
         */
        @Override
        public DescribeReplicationBackfillResultsResponse build() {
            return new DescribeReplicationBackfillResultsResponse(this);
        }

        /**
         * Shares the response's static field list. That is why the setter adapters cast their
         * target to Builder.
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
