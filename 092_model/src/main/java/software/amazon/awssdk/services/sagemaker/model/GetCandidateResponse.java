package software.amazon.awssdk.services.sagemaker.model;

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
import software.amazon.awssdk.core.traits.MapTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class GetCandidateResponse extends SageMakerResponse implements
        ToCopyableBuilder<GetCandidateResponse.Builder, GetCandidateResponse> {
    private static final SdkField<String> CANDIDATE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("CandidateId").getter(getter(GetCandidateResponse::candidateId))
            .setter(setter(Builder::candidateId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("CandidateId").build()).build();

    private static final SdkField<String> LEADERBOARD_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("LeaderboardArn").getter(getter(GetCandidateResponse::leaderboardArn))
            .setter(setter(Builder::leaderboardArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("LeaderboardArn").build())
            .build();

    private static final SdkField<String> DISPLAY_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("DisplayName").getter(getter(GetCandidateResponse::displayName)).setter(setter(Builder::displayName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("DisplayName").build()).build();

    /**
     * Map entries use the element names "key" and "value". Only the value carries field info, so
     * keys are handled as plain strings.
     */
    private static final SdkField<Map<String, String>> LABELS_FIELD = SdkField
            .<Map<String, String>> builder(MarshallingType.MAP)
            .memberName("Labels")
            .getter(getter(GetCandidateResponse::labels))
            .setter(setter(Builder::labels))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Labels").build(), MapTrait
                    .builder()
                    .keyLocationName("key")
                    .valueLocationName("value")
                    .valueFieldInfo(
                            SdkField
                                    .<String> builder(MarshallingType.STRING)
                                    .traits(
                                            LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("value").build()).build()).build()).build();

    private static final SdkField<LeaderboardCandidateConfig> CANDIDATE_CONFIG_FIELD = SdkField
            .<LeaderboardCandidateConfig> builder(MarshallingType.SDK_POJO).memberName("CandidateConfig")
            .getter(getter(GetCandidateResponse::candidateConfig)).setter(setter(Builder::candidateConfig))
            .constructor(LeaderboardCandidateConfig::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("CandidateConfig").build())
            .build();

    /**
     * Each list element is read as a nested object built through
     * LeaderboardEvaluationResult::builder, under the element name "member".
     */
    private static final SdkField<List<LeaderboardEvaluationResult>> EVALUATION_RESULTS_FIELD = SdkField
            .<List<LeaderboardEvaluationResult>> builder(MarshallingType.LIST)
            .memberName("EvaluationResults")
            .getter(getter(GetCandidateResponse::evaluationResults))
            .setter(setter(Builder::evaluationResults))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("EvaluationResults").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField
                                            .<LeaderboardEvaluationResult> builder(MarshallingType.SDK_POJO)
                                            .constructor(LeaderboardEvaluationResult::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<Instant> CREATION_TIME_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("CreationTime").getter(getter(GetCandidateResponse::creationTime))
            .setter(setter(Builder::creationTime))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("CreationTime").build()).build();

    private static final SdkField<Instant> LAST_MODIFIED_TIME_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("LastModifiedTime").getter(getter(GetCandidateResponse::lastModifiedTime))
            .setter(setter(Builder::lastModifiedTime))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("LastModifiedTime").build())
            .build();

    /**
     * Every field constant must appear here, because this list is what sdkFields() exposes. The
     * order of this list is the order those fields are presented in.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(CANDIDATE_ID_FIELD,
            LEADERBOARD_ARN_FIELD, DISPLAY_NAME_FIELD, LABELS_FIELD, CANDIDATE_CONFIG_FIELD, EVALUATION_RESULTS_FIELD,
            CREATION_TIME_FIELD, LAST_MODIFIED_TIME_FIELD));

    /**
     * This map must stay below every field constant it refers to. Static fields are initialised in
     * textual order, so moving this line above them would fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String candidateId;

    private final String leaderboardArn;

    private final String displayName;

    private final Map<String, String> labels;

    private final LeaderboardCandidateConfig candidateConfig;

    private final List<LeaderboardEvaluationResult> evaluationResults;

    private final Instant creationTime;

    private final Instant lastModifiedTime;

    /**
     * Builder values are taken as they stand, with no copying or checks at this point. A response
     * therefore holds the same collection instances as the builder it came from, and any copying
     * has to happen in the builder setters.
     */
    private GetCandidateResponse(BuilderImpl builder) {
        super(builder);
        this.candidateId = builder.candidateId;
        this.leaderboardArn = builder.leaderboardArn;
        this.displayName = builder.displayName;
        this.labels = builder.labels;
        this.candidateConfig = builder.candidateConfig;
        this.evaluationResults = builder.evaluationResults;
        this.creationTime = builder.creationTime;
        this.lastModifiedTime = builder.lastModifiedTime;
    }

    /**
     * Returns the value of the CandidateId property for this object.
     * 
     * @return The value of the CandidateId property for this object.
     */
    public final String candidateId() {
        return candidateId;
    }

    /**
     * Returns the value of the LeaderboardArn property for this object.
     * 
     * @return The value of the LeaderboardArn property for this object.
     */
    public final String leaderboardArn() {
        return leaderboardArn;
    }

    /**
     * Returns the value of the DisplayName property for this object.
     * 
     * @return The value of the DisplayName property for this object.
     */
    public final String displayName() {
        return displayName;
    }

    /**
     * Returns false both when the map is null and when it is still the empty auto-construct
     * placeholder the builder starts with. This is how a Labels member that was never set is told
     * apart from one set to an empty map.
     */
    public final boolean hasLabels() {
        return labels != null && !(labels instanceof SdkAutoConstructMap);
    }

    /**
     * Returns the value of the Labels property for this object.
     * 
     * @return The value of the Labels property for this object.
     */
    public final Map<String, String> labels() {
        // When Labels was never set, this returns the empty placeholder map rather than null.
        // Check hasLabels first to learn whether a value was actually present.
        return labels;
    }

    /**
     * Returns the value of the CandidateConfig property for this object.
     * 
     * @return The value of the CandidateConfig property for this object.
     */
    public final LeaderboardCandidateConfig candidateConfig() {
        return candidateConfig;
    }

    /**
     * Follows the same rule as hasLabels. A list that was never set and a list explicitly set to
     * empty both look empty, but only the explicitly set one reports true here.
     */
    public final boolean hasEvaluationResults() {
        return evaluationResults != null && !(evaluationResults instanceof SdkAutoConstructList);
    }

    /**
     * Returns the value of the EvaluationResults property for this object.
     * 
     * @return The value of the EvaluationResults property for this object.
     */
    public final List<LeaderboardEvaluationResult> evaluationResults() {
        // When EvaluationResults was never set, this returns the empty placeholder list rather
        // than null. Check hasEvaluationResults first.
        return evaluationResults;
    }

    /**
     * Returns the value of the CreationTime property for this object.
     * 
     * @return The value of the CreationTime property for this object.
     */
    public final Instant creationTime() {
        return creationTime;
    }

    /**
     * Returns the value of the LastModifiedTime property for this object.
     * 
     * @return The value of the LastModifiedTime property for this object.
     */
    public final Instant lastModifiedTime() {
        return lastModifiedTime;
    }

    @Override
    public Builder toBuilder() {
        // The builder is seeded with every field of this response. Building it without changes
        // yields a response equal to this one.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    public static Class<? extends Builder> serializableBuilderClass() {
        // Exposes the concrete builder class, since Builder is an interface and cannot be
        // instantiated itself.
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 31 in int arithmetic, which wraps silently on overflow. Suppose
        // the inherited hash is s and every field is null or unset. Then every field step adds 0,
        // and the result is (31 + s) * 31^8, wrapped to 32 bits.
        int hashCode = 1;

        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(candidateId());
        hashCode = 31 * hashCode + Objects.hashCode(leaderboardArn());
        hashCode = 31 * hashCode + Objects.hashCode(displayName());
        // An unset map hashes as null rather than as an empty map. This keeps the hash consistent
        // with equals, which also distinguishes presence through the has-flags.
        hashCode = 31 * hashCode + Objects.hashCode(hasLabels() ? labels() : null);
        hashCode = 31 * hashCode + Objects.hashCode(candidateConfig());
        hashCode = 31 * hashCode + Objects.hashCode(hasEvaluationResults() ? evaluationResults() : null);
        hashCode = 31 * hashCode + Objects.hashCode(creationTime());
        hashCode = 31 * hashCode + Objects.hashCode(lastModifiedTime());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the inherited response state and every modelled field must match. equalsBySdkFields
        // on its own ignores whatever the superclass holds.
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
        // Any other type compares unequal, including other response classes that happen to have
        // fields of the same names.
        if (!(obj instanceof GetCandidateResponse)) {
            return false;
        }
        GetCandidateResponse other = (GetCandidateResponse) obj;
        // The has-flags are compared alongside the contents because an unset placeholder and an
        // explicitly empty collection are equal as collections. Without those checks, two
        // responses that differ only in whether a collection was present would compare equal.
        return Objects.equals(candidateId(), other.candidateId())
                && Objects.equals(leaderboardArn(), other.leaderboardArn())
                && Objects.equals(displayName(), other.displayName()) && hasLabels() == other.hasLabels()
                && Objects.equals(labels(), other.labels())
                && Objects.equals(candidateConfig(), other.candidateConfig())
                && hasEvaluationResults() == other.hasEvaluationResults()
                && Objects.equals(evaluationResults(), other.evaluationResults())
                && Objects.equals(creationTime(), other.creationTime())
                && Objects.equals(lastModifiedTime(), other.lastModifiedTime());
    }

    @Override
    public final String toString() {
        return ToString.builder("GetCandidateResponse").add("CandidateId", candidateId())
                .add("LeaderboardArn", leaderboardArn()).add("DisplayName", displayName())
                .add("Labels", hasLabels() ? labels() : null).add("CandidateConfig", candidateConfig())
                .add("EvaluationResults", hasEvaluationResults() ? evaluationResults() : null)
                .add("CreationTime", creationTime()).add("LastModifiedTime", lastModifiedTime()).build();
    }

    @SuppressWarnings("unchecked")
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        // The case labels must match the memberName strings in the field constants and in
        // SDK_NAME_TO_FIELD. An unknown name yields an empty Optional. A clazz that does not fit
        // the stored value throws ClassCastException. An unset Labels or EvaluationResults yields
        // an Optional holding the empty placeholder, not an empty Optional.
        switch (fieldName) {
        case "CandidateId":
            return Optional.ofNullable(clazz.cast(candidateId()));
        case "LeaderboardArn":
            return Optional.ofNullable(clazz.cast(leaderboardArn()));
        case "DisplayName":
            return Optional.ofNullable(clazz.cast(displayName()));
        case "Labels":
            return Optional.ofNullable(clazz.cast(labels()));
        case "CandidateConfig":
            return Optional.ofNullable(clazz.cast(candidateConfig()));
        case "EvaluationResults":
            return Optional.ofNullable(clazz.cast(evaluationResults()));
        case "CreationTime":
            return Optional.ofNullable(clazz.cast(creationTime()));
        case "LastModifiedTime":
            return Optional.ofNullable(clazz.cast(lastModifiedTime()));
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

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("CandidateId", CANDIDATE_ID_FIELD);
        map.put("LeaderboardArn", LEADERBOARD_ARN_FIELD);
        map.put("DisplayName", DISPLAY_NAME_FIELD);
        map.put("Labels", LABELS_FIELD);
        map.put("CandidateConfig", CANDIDATE_CONFIG_FIELD);
        map.put("EvaluationResults", EVALUATION_RESULTS_FIELD);
        map.put("CreationTime", CREATION_TIME_FIELD);
        map.put("LastModifiedTime", LAST_MODIFIED_TIME_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the untyped form SdkField expects. Passing any object other than a
     * GetCandidateResponse throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<GetCandidateResponse, T> g) {
        return obj -> g.apply((GetCandidateResponse) obj);
    }

    /**
     * Adapts a typed builder setter to the untyped form SdkField expects. The target must be a
     * Builder, or the cast throws.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * The builder is mutable and not thread safe. Keep each instance on one thread until build is
     * called.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SageMakerResponse.Builder, SdkPojo, CopyableBuilder<Builder, GetCandidateResponse> {
        /**
         * Sets the value of the CandidateId property for this object.
         * 
         * @param candidateId
         *        The new value for the CandidateId property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder candidateId(String candidateId);

        /**
         * Sets the value of the LeaderboardArn property for this object.
         * 
         * @param leaderboardArn
         *        The new value for the LeaderboardArn property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder leaderboardArn(String leaderboardArn);

        /**
         * Sets the value of the DisplayName property for this object.
         * 
         * @param displayName
         *        The new value for the DisplayName property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder displayName(String displayName);

        /**
         * Sets the value of the Labels property for this object.
         * 
         * @param labels
         *        The new value for the Labels property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder labels(Map<String, String> labels);

        /**
         * Sets the value of the CandidateConfig property for this object.
         * 
         * @param candidateConfig
         *        The new value for the CandidateConfig property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder candidateConfig(LeaderboardCandidateConfig candidateConfig);

        /**
         * Sets the value of the CandidateConfig property for this object. This is a convenience method that creates an
         * instance of the {@link LeaderboardCandidateConfig.Builder} avoiding the need to create one manually via
         * {@link LeaderboardCandidateConfig#builder()}.
         *
         * When the {@link Consumer} completes, {@link LeaderboardCandidateConfig.Builder#build()} is called immediately
         * and its result is passed to {@link #candidateConfig(LeaderboardCandidateConfig)}.
         * 
         * @param candidateConfig
         *        a consumer that will call methods on {@link LeaderboardCandidateConfig.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #candidateConfig(LeaderboardCandidateConfig)
         */
        default Builder candidateConfig(Consumer<LeaderboardCandidateConfig.Builder> candidateConfig) {
            // The config is built as soon as the consumer returns and replaces any earlier config.
            // Later changes to that builder do not reach this object.
            return candidateConfig(LeaderboardCandidateConfig.builder().applyMutation(candidateConfig).build());
        }

        /**
         * Sets the value of the EvaluationResults property for this object.
         * 
         * @param evaluationResults
         *        The new value for the EvaluationResults property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder evaluationResults(Collection<LeaderboardEvaluationResult> evaluationResults);

        /**
         * Sets the value of the EvaluationResults property for this object.
         * 
         * @param evaluationResults
         *        The new value for the EvaluationResults property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder evaluationResults(LeaderboardEvaluationResult... evaluationResults);

        /**
         * Sets the value of the EvaluationResults property for this object. This is a convenience method that creates an
         * instance of the {@link LeaderboardEvaluationResult.Builder} avoiding the need to create one manually via
         * {@link LeaderboardEvaluationResult#builder()}.
         *
         * When the {@link Consumer} completes, {@link LeaderboardEvaluationResult.Builder#build()} is called
         * immediately and its result is passed to {@link #evaluationResults(Collection)}.
         * 
         * @param evaluationResults
         *        a consumer that will call methods on {@link LeaderboardEvaluationResult.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #evaluationResults(Collection)
         */
        Builder evaluationResults(Consumer<LeaderboardEvaluationResult.Builder>... evaluationResults);

        /**
         * Sets the value of the CreationTime property for this object.
         * 
         * @param creationTime
         *        The new value for the CreationTime property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder creationTime(Instant creationTime);

        /**
         * Sets the value of the LastModifiedTime property for this object.
         * 
         * @param lastModifiedTime
         *        The new value for the LastModifiedTime property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder lastModifiedTime(Instant lastModifiedTime);
    }

    /**
     * Extends the superclass builder so that the inherited response state travels with the
     * modelled fields through toBuilder and build.
     */
    static final class BuilderImpl extends SageMakerResponse.BuilderImpl implements Builder {
        private String candidateId;

        private String leaderboardArn;

        private String displayName;

        /**
         * Starts as the auto-construct placeholder rather than null. This is what makes hasLabels
         * false for a response built without ever setting Labels.
         */
        private Map<String, String> labels = DefaultSdkAutoConstructMap.getInstance();

        private LeaderboardCandidateConfig candidateConfig;

        /**
         * Starts as the auto-construct placeholder so that hasEvaluationResults stays false unless
         * the list is set.
         */
        private List<LeaderboardEvaluationResult> evaluationResults = DefaultSdkAutoConstructList.getInstance();

        private Instant creationTime;

        private Instant lastModifiedTime;

        private BuilderImpl() {
        }

        /**
         * Each value is routed through the fluent setters, so collections taken from the model
         * pass through the same copier calls as caller-supplied values. super(model) carries over
         * the inherited response state.
         */
        private BuilderImpl(GetCandidateResponse model) {
            super(model);
            candidateId(model.candidateId);
            leaderboardArn(model.leaderboardArn);
            displayName(model.displayName);
            labels(model.labels);
            candidateConfig(model.candidateConfig);
            evaluationResults(model.evaluationResults);
            creationTime(model.creationTime);
            lastModifiedTime(model.lastModifiedTime);
        }

        public final String getCandidateId() {
            return candidateId;
        }

        public final void setCandidateId(String candidateId) {
            this.candidateId = candidateId;
        }

        @Override
        public final Builder candidateId(String candidateId) {
            this.candidateId = candidateId;
            return this;
        }

        public final String getLeaderboardArn() {
            return leaderboardArn;
        }

        public final void setLeaderboardArn(String leaderboardArn) {
            this.leaderboardArn = leaderboardArn;
        }

        @Override
        public final Builder leaderboardArn(String leaderboardArn) {
            this.leaderboardArn = leaderboardArn;
            return this;
        }

        public final String getDisplayName() {
            return displayName;
        }

        public final void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        @Override
        public final Builder displayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public final Map<String, String> getLabels() {
            // The bean-style getter turns the placeholder into null. An unset value therefore
            // reads as null here, while labels() on the built response returns an empty map.
            if (labels instanceof SdkAutoConstructMap) {
                return null;
            }
            return labels;
        }

        public final void setLabels(Map<String, String> labels) {
            this.labels = LeaderboardLabelMapCopier.copy(labels);
        }

        @Override
        public final Builder labels(Map<String, String> labels) {
            this.labels = LeaderboardLabelMapCopier.copy(labels);
            return this;
        }

        /**
         * Each call returns a new builder. Changing it does not alter the value held here unless
         * it is passed back through setCandidateConfig.
         */
        public final LeaderboardCandidateConfig.Builder getCandidateConfig() {
            return candidateConfig != null ? candidateConfig.toBuilder() : null;
        }

        public final void setCandidateConfig(LeaderboardCandidateConfig.BuilderImpl candidateConfig) {
            // The config is built immediately. Passing null clears any config held so far.
            this.candidateConfig = candidateConfig != null ? candidateConfig.build() : null;
        }

        @Override
        public final Builder candidateConfig(LeaderboardCandidateConfig candidateConfig) {
            this.candidateConfig = candidateConfig;
            return this;
        }

        public final List<LeaderboardEvaluationResult.Builder> getEvaluationResults() {
            List<LeaderboardEvaluationResult.Builder> result = LeaderboardEvaluationResultListCopier
                    .copyToBuilder(this.evaluationResults);
            // This check relies on copyToBuilder keeping the placeholder type for an unset list.
            // That is what lets an unset list read as null rather than as an empty builder list.
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setEvaluationResults(Collection<LeaderboardEvaluationResult.BuilderImpl> evaluationResults) {
            this.evaluationResults = LeaderboardEvaluationResultListCopier.copyFromBuilder(evaluationResults);
        }

        @Override
        public final Builder evaluationResults(Collection<LeaderboardEvaluationResult> evaluationResults) {
            this.evaluationResults = LeaderboardEvaluationResultListCopier.copy(evaluationResults);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder evaluationResults(LeaderboardEvaluationResult... evaluationResults) {
            // Replaces any earlier list instead of appending to it. A null array makes
            // Arrays.asList throw NullPointerException.
            evaluationResults(Arrays.asList(evaluationResults));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder evaluationResults(Consumer<LeaderboardEvaluationResult.Builder>... evaluationResults) {
            // Each consumer configures its own fresh builder, which is built at once, in argument
            // order. The resulting list replaces any earlier one.
            evaluationResults(Stream.of(evaluationResults)
                    .map(c -> LeaderboardEvaluationResult.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        public final Instant getCreationTime() {
            return creationTime;
        }

        public final void setCreationTime(Instant creationTime) {
            this.creationTime = creationTime;
        }

        @Override
        public final Builder creationTime(Instant creationTime) {
            this.creationTime = creationTime;
            return this;
        }

        public final Instant getLastModifiedTime() {
            return lastModifiedTime;
        }

        public final void setLastModifiedTime(Instant lastModifiedTime) {
            this.lastModifiedTime = lastModifiedTime;
        }

        @Override
        public final Builder lastModifiedTime(Instant lastModifiedTime) {
            this.lastModifiedTime = lastModifiedTime;
            return this;
        }

        @Override
        public GetCandidateResponse build() {
            // No validation is done here. Any field may still be null, and collections may still
            // be the placeholder.
            return new GetCandidateResponse(this);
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
