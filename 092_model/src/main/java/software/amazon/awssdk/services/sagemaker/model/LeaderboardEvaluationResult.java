package software.amazon.awssdk.services.sagemaker.model;

import java.io.Serializable;
import java.time.Instant;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.MapTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * A container for the result of a single leaderboard evaluation, which includes info about the evaluation metric, any
 * references, and the date and time the evaluation was recorded and ingested.
 */
public final class LeaderboardEvaluationResult implements SdkPojo, Serializable,
        ToCopyableBuilder<LeaderboardEvaluationResult.Builder, LeaderboardEvaluationResult> {
    /**
     * Each SdkField ties the wire name in locationName to the getter and setter used for
     * marshalling. The memberName must match its key in memberNameToFieldInitializer and
     * getValueForField.
     */
    private static final SdkField<String> CRITERION_NAME_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("CriterionName")
            .getter(getter(LeaderboardEvaluationResult::criterionName))
            .setter(setter(Builder::criterionName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("CriterionName")
                    .build()).build();

    /**
     * Metrics is sent as a payload map of string keys to DOUBLE values. The key and value location
     * names only name the entries inside the map.
     */
    private static final SdkField<Map<String, Double>> METRICS_FIELD = SdkField
            .<Map<String, Double>> builder(MarshallingType.MAP)
            .memberName("Metrics")
            .getter(getter(LeaderboardEvaluationResult::metrics))
            .setter(setter(Builder::metrics))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Metrics").build(),
                    MapTrait.builder().keyLocationName("key").valueLocationName("value")
                            .valueFieldInfo(SdkField.<Double> builder(MarshallingType.DOUBLE)
                                    .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                            .locationName("value").build()).build()).build()).build();

    /**
     * Uses the raw string getter, so a producer value with no LeaderboardCandidateProducer
     * constant is still sent and read back unchanged.
     */
    private static final SdkField<String> PRODUCER_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("Producer").getter(getter(LeaderboardEvaluationResult::producerAsString))
            .setter(setter(Builder::producer))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Producer").build()).build();

    private static final SdkField<String> SOURCE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("SourceId").getter(getter(LeaderboardEvaluationResult::sourceId))
            .setter(setter(Builder::sourceId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("SourceId").build()).build();

    private static final SdkField<String> SOURCE_URL_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("SourceUrl").getter(getter(LeaderboardEvaluationResult::sourceUrl))
            .setter(setter(Builder::sourceUrl))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("SourceUrl").build()).build();

    private static final SdkField<Map<String, String>> REFERENCES_FIELD = SdkField
            .<Map<String, String>> builder(MarshallingType.MAP).memberName("References")
            .getter(getter(LeaderboardEvaluationResult::references)).setter(setter(Builder::references))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("References").build(),
                    MapTrait.builder().keyLocationName("key").valueLocationName("value")
                            .valueFieldInfo(SdkField.<String> builder(MarshallingType.STRING)
                                    .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                            .locationName("value").build()).build()).build()).build();

    private static final SdkField<Instant> RECORDED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("RecordedAt").getter(getter(LeaderboardEvaluationResult::recordedAt))
            .setter(setter(Builder::recordedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("RecordedAt").build()).build();

    private static final SdkField<Instant> INGESTED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("IngestedAt").getter(getter(LeaderboardEvaluationResult::ingestedAt))
            .setter(setter(Builder::ingestedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("IngestedAt").build())
            .build();

    /**
     * Lists every member once. Adding a member means adding it here, in SDK_NAME_TO_FIELD, in
     * getValueForField, and in equals, hashCode and toString.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(CRITERION_NAME_FIELD,
            METRICS_FIELD, PRODUCER_FIELD, SOURCE_ID_FIELD, SOURCE_URL_FIELD, REFERENCES_FIELD, RECORDED_AT_FIELD,
            INGESTED_AT_FIELD));

    /**
     * Must stay below the field constants, because static initializers run in textual order. Moved
     * above them, the map would hold nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String criterionName;

    private final Map<String, Double> metrics;

    private final String producer;

    private final String sourceId;

    private final String sourceUrl;

    private final Map<String, String> references;

    private final Instant recordedAt;

    private final Instant ingestedAt;

    /**
     * Stores the builder's references as they are. The builder's map setters already replaced each
     * map with a copy or the placeholder, so neither map is ever null here.
     */
    private LeaderboardEvaluationResult(BuilderImpl builder) {
        this.criterionName = builder.criterionName;
        this.metrics = builder.metrics;
        this.producer = builder.producer;
        this.sourceId = builder.sourceId;
        this.sourceUrl = builder.sourceUrl;
        this.references = builder.references;
        this.recordedAt = builder.recordedAt;
        this.ingestedAt = builder.ingestedAt;
    }

    /**
     * <p>
     * The name of the metric.
     * </p>
     * 
     * @return The name of the metric.
     */
    public final String criterionName() {
        return criterionName;
    }

    /**
     * Returns true if a value for the Metrics property was set, i.e. it is neither null nor the auto-constructed
     * placeholder map.
     */
    public final boolean hasMetrics() {
        // Tells a map the caller set, even an empty one, apart from the shared placeholder a
        // builder starts with. metrics() alone cannot show this, because the placeholder is also
        // empty.
        return metrics != null && !(metrics instanceof SdkAutoConstructMap);
    }

    /**
     * <p>
     * The metrics of the evaluation.
     * </p>
     * 
     * @return The metrics of the evaluation.
     */
    public final Map<String, Double> metrics() {
        // Never null for a built object. When unset this is the empty placeholder; otherwise it is
        // an unmodifiable copy, so put throws.
        return metrics;
    }

    /**
     * <p>
     * The producer of the leaderboard evaluation.
     * </p>
     * 
     * @return The producer of the leaderboard evaluation.
     * @see LeaderboardCandidateProducer
     */
    public final LeaderboardCandidateProducer producer() {
        // Use producerAsString when the exact value received is needed, not its mapping onto the
        // enum.
        return LeaderboardCandidateProducer.fromValue(producer);
    }

    /**
     * <p>
     * The producer of the leaderboard evaluation, as the raw string value.
     * </p>
     * 
     * @return The producer of the leaderboard evaluation.
     * @see LeaderboardCandidateProducer
     */
    public final String producerAsString() {
        return producer;
    }

    /**
     * <p>
     * The ID of the entity that produced the leaderboard evaluation.
     * </p>
     * 
     * @return The ID of the entity that produced the leaderboard evaluation.
     */
    public final String sourceId() {
        return sourceId;
    }

    /**
     * <p>
     * The URL for the leaderboard evaluation.
     * </p>
     * 
     * @return The URL for the leaderboard evaluation.
     */
    public final String sourceUrl() {
        return sourceUrl;
    }

    /**
     * Returns true if a value for the References property was set, i.e. it is neither null nor the auto-constructed
     * placeholder map.
     */
    public final boolean hasReferences() {
        // Same rule as hasMetrics: null and the placeholder both count as unset.
        return references != null && !(references instanceof SdkAutoConstructMap);
    }

    /**
     * <p>
     * Additional references related to the leaderboard evaluation.
     * </p>
     * 
     * @return Additional references related to the leaderboard evaluation.
     */
    public final Map<String, String> references() {
        return references;
    }

    /**
     * <p>
     * The date and time that the leaderboard evaluation was recorded.
     * </p>
     * 
     * @return The date and time that the leaderboard evaluation was recorded.
     */
    public final Instant recordedAt() {
        return recordedAt;
    }

    /**
     * <p>
     * The date and time that the leaderboard evaluation was ingested.
     * </p>
     * 
     * @return The date and time that the leaderboard evaluation was ingested.
     */
    public final Instant ingestedAt() {
        return ingestedAt;
    }

    @Override
    public Builder toBuilder() {
        // The new builder re-copies both maps, so editing it never changes this instance.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier hash; int overflow wraps silently. Unset maps hash as null, which
        // matches equals, where an unset map never equals a set one.
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(criterionName());
        hashCode = 31 * hashCode + Objects.hashCode(hasMetrics() ? metrics() : null);
        hashCode = 31 * hashCode + Objects.hashCode(producerAsString());
        hashCode = 31 * hashCode + Objects.hashCode(sourceId());
        hashCode = 31 * hashCode + Objects.hashCode(sourceUrl());
        hashCode = 31 * hashCode + Objects.hashCode(hasReferences() ? references() : null);
        hashCode = 31 * hashCode + Objects.hashCode(recordedAt());
        hashCode = 31 * hashCode + Objects.hashCode(ingestedAt());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        return equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The class is final, so instanceof admits only this exact type.
        if (!(obj instanceof LeaderboardEvaluationResult)) {
            return false;
        }
        LeaderboardEvaluationResult other = (LeaderboardEvaluationResult) obj;
        // The has-flags are compared before the maps. An explicitly set empty map and an unset
        // placeholder are both empty, yet the objects must not be equal.
        return Objects.equals(criterionName(), other.criterionName()) && hasMetrics() == other.hasMetrics()
                && Objects.equals(metrics(), other.metrics())
                && Objects.equals(producerAsString(), other.producerAsString())
                && Objects.equals(sourceId(), other.sourceId()) && Objects.equals(sourceUrl(), other.sourceUrl())
                && hasReferences() == other.hasReferences() && Objects.equals(references(), other.references())
                && Objects.equals(recordedAt(), other.recordedAt()) && Objects.equals(ingestedAt(), other.ingestedAt());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Unset maps print as null rather than as an empty map.
        return ToString.builder("LeaderboardEvaluationResult").add("CriterionName", criterionName())
                .add("Metrics", hasMetrics() ? metrics() : null).add("Producer", producerAsString())
                .add("SourceId", sourceId()).add("SourceUrl", sourceUrl())
                .add("References", hasReferences() ? references() : null).add("RecordedAt", recordedAt())
                .add("IngestedAt", ingestedAt()).build();
    }

    /**
     * Keys are the wire member names. An unknown name gives an empty Optional. A clazz that does
     * not match the member's type throws ClassCastException. An unset map still yields a present,
     * empty placeholder, not Optional.empty.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "CriterionName":
            return Optional.ofNullable(clazz.cast(criterionName()));
        case "Metrics":
            return Optional.ofNullable(clazz.cast(metrics()));
        case "Producer":
            return Optional.ofNullable(clazz.cast(producerAsString()));
        case "SourceId":
            return Optional.ofNullable(clazz.cast(sourceId()));
        case "SourceUrl":
            return Optional.ofNullable(clazz.cast(sourceUrl()));
        case "References":
            return Optional.ofNullable(clazz.cast(references()));
        case "RecordedAt":
            return Optional.ofNullable(clazz.cast(recordedAt()));
        case "IngestedAt":
            return Optional.ofNullable(clazz.cast(ingestedAt()));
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
     * Keys must equal each field's memberName; the map is unmodifiable once built.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("CriterionName", CRITERION_NAME_FIELD);
        map.put("Metrics", METRICS_FIELD);
        map.put("Producer", PRODUCER_FIELD);
        map.put("SourceId", SOURCE_ID_FIELD);
        map.put("SourceUrl", SOURCE_URL_FIELD);
        map.put("References", REFERENCES_FIELD);
        map.put("RecordedAt", RECORDED_AT_FIELD);
        map.put("IngestedAt", INGESTED_AT_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter for SdkField. Passing any other object type throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<LeaderboardEvaluationResult, T> g) {
        return obj -> g.apply((LeaderboardEvaluationResult) obj);
    }

    /**
     * The target is cast to Builder at call time, so these setters work only on builder instances.
     */
    @SuppressWarnings("unchecked")
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Each setter mutates and returns the same instance. Share a builder between threads only with
     * outside locking.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, LeaderboardEvaluationResult> {
        /**
         * <p>
         * The name of the metric.
         * </p>
         * 
         * @param criterionName
         *        The name of the metric.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder criterionName(String criterionName);

        /**
         * <p>
         * The metrics of the evaluation.
         * </p>
         * 
         * @param metrics
         *        The metrics of the evaluation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder metrics(Map<String, Double> metrics);

        /**
         * <p>
         * The producer of the leaderboard evaluation.
         * </p>
         * 
         * @param producer
         *        The producer of the leaderboard evaluation.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see LeaderboardCandidateProducer
         */
        Builder producer(String producer);

        /**
         * <p>
         * The producer of the leaderboard evaluation.
         * </p>
         * 
         * @param producer
         *        The producer of the leaderboard evaluation.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see LeaderboardCandidateProducer
         */
        Builder producer(LeaderboardCandidateProducer producer);

        /**
         * <p>
         * The ID of the entity that produced the leaderboard evaluation.
         * </p>
         * 
         * @param sourceId
         *        The ID of the entity that produced the leaderboard evaluation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder sourceId(String sourceId);

        /**
         * <p>
         * The URL for the leaderboard evaluation.
         * </p>
         * 
         * @param sourceUrl
         *        The URL for the leaderboard evaluation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder sourceUrl(String sourceUrl);

        /**
         * <p>
         * Additional references related to the leaderboard evaluation.
         * </p>
         * 
         * @param references
         *        Additional references related to the leaderboard evaluation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder references(Map<String, String> references);

        /**
         * <p>
         * The date and time that the leaderboard evaluation was recorded.
         * </p>
         * 
         * @param recordedAt
         *        The date and time that the leaderboard evaluation was recorded.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder recordedAt(Instant recordedAt);

        /**
         * <p>
         * The date and time that the leaderboard evaluation was ingested.
         * </p>
         * 
         * @param ingestedAt
         *        The date and time that the leaderboard evaluation was ingested.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder ingestedAt(Instant ingestedAt);
    }

    /**
     * Scalar members start as null. The maps start as the shared placeholder, so a built object
     * can tell "never set" from "set to empty".
     */
    static final class BuilderImpl implements Builder {
        private String criterionName;

        private Map<String, Double> metrics = DefaultSdkAutoConstructMap.getInstance();

        private String producer;

        private String sourceId;

        private String sourceUrl;

        private Map<String, String> references = DefaultSdkAutoConstructMap.getInstance();

        private Instant recordedAt;

        private Instant ingestedAt;

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters so both maps are copied again. A placeholder in the
         * model stays a placeholder.
         */
        private BuilderImpl(LeaderboardEvaluationResult model) {
            criterionName(model.criterionName);
            metrics(model.metrics);
            producer(model.producer);
            sourceId(model.sourceId);
            sourceUrl(model.sourceUrl);
            references(model.references);
            recordedAt(model.recordedAt);
            ingestedAt(model.ingestedAt);
        }

        public final String getCriterionName() {
            return criterionName;
        }

        public final void setCriterionName(String criterionName) {
            this.criterionName = criterionName;
        }

        @Override
        public final Builder criterionName(String criterionName) {
            this.criterionName = criterionName;
            return this;
        }

        /**
         * Bean-style getter that reports an unset map as null instead of the empty placeholder.
         */
        public final Map<String, Double> getMetrics() {
            if (metrics instanceof SdkAutoConstructMap) {
                return null;
            }
            return metrics;
        }

        public final void setMetrics(Map<String, Double> metrics) {
            // Takes an unmodifiable snapshot, so later changes to the caller's map are not seen.
            // Null becomes the placeholder, never null.
            this.metrics = LeaderboardMetricMapCopier.copy(metrics);
        }

        @Override
        public final Builder metrics(Map<String, Double> metrics) {
            this.metrics = LeaderboardMetricMapCopier.copy(metrics);
            return this;
        }

        public final String getProducer() {
            return producer;
        }

        public final void setProducer(String producer) {
            this.producer = producer;
        }

        @Override
        public final Builder producer(String producer) {
            this.producer = producer;
            return this;
        }

        @Override
        public final Builder producer(LeaderboardCandidateProducer producer) {
            // A null enum clears the value; otherwise the enum's string form is stored.
            this.producer(producer == null ? null : producer.toString());
            return this;
        }

        public final String getSourceId() {
            return sourceId;
        }

        public final void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        @Override
        public final Builder sourceId(String sourceId) {
            this.sourceId = sourceId;
            return this;
        }

        public final String getSourceUrl() {
            return sourceUrl;
        }

        public final void setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
        }

        @Override
        public final Builder sourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
            return this;
        }

        public final Map<String, String> getReferences() {
            if (references instanceof SdkAutoConstructMap) {
                return null;
            }
            return references;
        }

        public final void setReferences(Map<String, String> references) {
            // Same copy rule as setMetrics: snapshot, with null becoming the placeholder.
            this.references = LeaderboardReferenceMapCopier.copy(references);
        }

        @Override
        public final Builder references(Map<String, String> references) {
            this.references = LeaderboardReferenceMapCopier.copy(references);
            return this;
        }

        public final Instant getRecordedAt() {
            return recordedAt;
        }

        public final void setRecordedAt(Instant recordedAt) {
            this.recordedAt = recordedAt;
        }

        @Override
        public final Builder recordedAt(Instant recordedAt) {
            this.recordedAt = recordedAt;
            return this;
        }

        public final Instant getIngestedAt() {
            return ingestedAt;
        }

        public final void setIngestedAt(Instant ingestedAt) {
            this.ingestedAt = ingestedAt;
        }

        @Override
        public final Builder ingestedAt(Instant ingestedAt) {
            this.ingestedAt = ingestedAt;
            return this;
        }

        @Override
        public LeaderboardEvaluationResult build() {
            // No validation: any member may be null or unset in the result.
            return new LeaderboardEvaluationResult(this);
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
