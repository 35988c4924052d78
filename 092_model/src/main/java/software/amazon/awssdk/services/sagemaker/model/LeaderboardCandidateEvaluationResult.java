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
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Contains the evaluation results from evaluating a model.
 * 
 */
public final class LeaderboardCandidateEvaluationResult implements SdkPojo, Serializable,
        ToCopyableBuilder<LeaderboardCandidateEvaluationResult.Builder, LeaderboardCandidateEvaluationResult> {
    /**
     * Immutable and Serializable. Instances are created only through the builder.
     */
    private static final SdkField<String> CRITERION_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("CriterionName").getter(getter(LeaderboardCandidateEvaluationResult::criterionName))
            .setter(setter(Builder::criterionName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("CriterionName").build()).build();

    /**
     * A map member whose entries use "key" and "value" names. Each value is marshalled as a DOUBLE
     * in the payload.
     */
    private static final SdkField<Map<String, Double>> METRICS_FIELD = SdkField.<Map<String, Double>> builder(MarshallingType.MAP)
            .memberName("Metrics").getter(getter(LeaderboardCandidateEvaluationResult::metrics)).setter(setter(Builder::metrics))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Metrics").build(),
                    MapTrait
                            .builder()
                            .keyLocationName("key")
                            .valueLocationName("value")
                            .valueFieldInfo(
                                    SdkField.<Double> builder(MarshallingType.DOUBLE)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("value").build()).build()).build()).build();

    private static final SdkField<String> SOURCE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("SourceId").getter(getter(LeaderboardCandidateEvaluationResult::sourceId)).setter(setter(Builder::sourceId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("SourceId").build()).build();

    private static final SdkField<Instant> RECORDED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("RecordedAt").getter(getter(LeaderboardCandidateEvaluationResult::recordedAt))
            .setter(setter(Builder::recordedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("RecordedAt").build()).build();

    /**
     * The list order is the order in which fields are enumerated. It is shared with the builder,
     * so it must stay unmodifiable.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(CRITERION_NAME_FIELD,
            METRICS_FIELD, SOURCE_ID_FIELD, RECORDED_AT_FIELD));

    /**
     * Must follow the field constants, or the map would hold null descriptors.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private final String criterionName;

    private final Map<String, Double> metrics;

    private final String sourceId;

    private final Instant recordedAt;

    private LeaderboardCandidateEvaluationResult(BuilderImpl builder) {
        this.criterionName = builder.criterionName;
        // Takes the builder's map as is, with no second copy. If metrics were never set, this is
        // the auto-construct placeholder.
        this.metrics = builder.metrics;
        this.sourceId = builder.sourceId;
        this.recordedAt = builder.recordedAt;
    }

    /**
     * <p>
     * The name of the evaluation criterion.
     * </p>
     * 
     * @return The name of the evaluation criterion.
     */
    public final String criterionName() {
        return criterionName;
    }

    /**
     * For responses, this returns true if the service returned a value for the Metrics property. This DOES NOT check that
     * the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is useful
     * because the SDK will never return a null collection or map, but you may need to differentiate between the service
     * returning nothing (or null) and the service returning an empty collection or map. For requests, this returns true
     * if a value for the property was specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasMetrics() {
        // The placeholder marks "never set", so an explicitly set empty map returns true here
        // while an unset one returns false.
        return metrics != null && !(metrics instanceof SdkAutoConstructMap);
    }

    /**
     * <p>
     * The value and type of the evaluation metric.
     * </p>
     * 
     * @return The value and type of the evaluation metric.
     */
    public final Map<String, Double> metrics() {
        // Returns the placeholder rather than null when metrics were never set on the builder. Use
        // hasMetrics() to tell this apart from a real value.
        return metrics;
    }

    /**
     * <p>
     * The identifier of the source of the evaluation results.
     * </p>
     * 
     * @return The identifier of the source of the evaluation results.
     */
    public final String sourceId() {
        return sourceId;
    }

    /**
     * <p>
     * The date and time that the evaluation results were recorded.
     * </p>
     * 
     * @return The date and time that the evaluation results were recorded.
     */
    public final Instant recordedAt() {
        return recordedAt;
    }

    @Override
    public Builder toBuilder() {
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
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(criterionName());
        // Hashes unset metrics as null so the result agrees with equals, which also compares
        // hasMetrics().
        hashCode = 31 * hashCode + Objects.hashCode(hasMetrics() ? metrics() : null);
        hashCode = 31 * hashCode + Objects.hashCode(sourceId());
        hashCode = 31 * hashCode + Objects.hashCode(recordedAt());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // There is no superclass state, so equality depends only on the modeled fields.
        return equalsBySdkFields(obj);
    }

    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof LeaderboardCandidateEvaluationResult)) {
            return false;
        }
        LeaderboardCandidateEvaluationResult other = (LeaderboardCandidateEvaluationResult) obj;
        // hasMetrics() is compared as well as the maps. An unset map and an explicitly empty one
        // are therefore unequal even when the maps themselves compare equal.
        return Objects.equals(criterionName(), other.criterionName())
                && hasMetrics() == other.hasMetrics()
                && Objects.equals(metrics(), other.metrics())
                && Objects.equals(sourceId(), other.sourceId())
                && Objects.equals(recordedAt(), other.recordedAt());
    }

    @Override
    public final String toString() {
        // Prints null for unset metrics, so the placeholder is not shown as a real value.
        return ToString.builder("LeaderboardCandidateEvaluationResult").add("CriterionName", criterionName())
                .add("Metrics", hasMetrics() ? metrics() : null).add("SourceId", sourceId()).add("RecordedAt", recordedAt())
                .build();
    }

    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "CriterionName":
            return Optional.ofNullable(clazz.cast(criterionName()));
        case "Metrics":
            return Optional.ofNullable(clazz.cast(metrics()));
        case "SourceId":
            return Optional.ofNullable(clazz.cast(sourceId()));
        case "RecordedAt":
            return Optional.ofNullable(clazz.cast(recordedAt()));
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

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("CriterionName", CRITERION_NAME_FIELD);
        map.put("Metrics", METRICS_FIELD);
        map.put("SourceId", SOURCE_ID_FIELD);
        map.put("RecordedAt", RECORDED_AT_FIELD);
        return Collections.unmodifiableMap(map);
    }

    private static <T> Function<Object, T> getter(Function<LeaderboardCandidateEvaluationResult, T> g) {
        return obj -> g.apply((LeaderboardCandidateEvaluationResult) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, LeaderboardCandidateEvaluationResult> {
        /**
         * <p>
         * The name of the evaluation criterion.
         * </p>
         * 
         * @param criterionName
         *        The name of the evaluation criterion.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder criterionName(String criterionName);

        /**
         * <p>
         * The value and type of the evaluation metric.
         * </p>
         * 
         * @param metrics
         *        The value and type of the evaluation metric.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder metrics(Map<String, Double> metrics);

        /**
         * <p>
         * The identifier of the source of the evaluation results.
         * </p>
         * 
         * @param sourceId
         *        The identifier of the source of the evaluation results.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder sourceId(String sourceId);

        /**
         * <p>
         * The date and time that the evaluation results were recorded.
         * </p>
         * 
         * @param recordedAt
         *        The date and time that the evaluation results were recorded.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder recordedAt(Instant recordedAt);
    }

    /**
     * Mutable builder and not thread-safe. build() captures the current field values.
     */
    static final class BuilderImpl implements Builder {
        private String criterionName;

        /**
         * Starts as the placeholder so an unset member stays distinguishable from an empty map
         * through to the built object.
         */
        private Map<String, Double> metrics = DefaultSdkAutoConstructMap.getInstance();

        private String sourceId;

        private Instant recordedAt;

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters, so the metrics map passes through
         * LeaderboardMetricMapCopier again instead of being shared by reference.
         */
        private BuilderImpl(LeaderboardCandidateEvaluationResult model) {
            criterionName(model.criterionName);
            metrics(model.metrics);
            sourceId(model.sourceId);
            recordedAt(model.recordedAt);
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

        public final Map<String, Double> getMetrics() {
            // Bean-style readers see null for an unset member rather than the placeholder.
            if (metrics instanceof SdkAutoConstructMap) {
                return null;
            }
            return metrics;
        }

        public final void setMetrics(Map<String, Double> metrics) {
            // Uses the same copier as the fluent setter, so both paths store the same kind of
            // value.
            this.metrics = LeaderboardMetricMapCopier.copy(metrics);
        }

        @Override
        public final Builder metrics(Map<String, Double> metrics) {
            this.metrics = LeaderboardMetricMapCopier.copy(metrics);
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

        public final Instant getRecordedAt() {
            return recordedAt;
        }

        /**
         * Bean-style setter that writes the same field as the fluent setter below.
         */
        public final void setRecordedAt(Instant recordedAt) {
            this.recordedAt = recordedAt;
        }

        @Override
        public final Builder recordedAt(Instant recordedAt) {
            this.recordedAt = recordedAt;
            return this;
        }

        @Override
        public LeaderboardCandidateEvaluationResult build() {
            // Field values are read at this point, so later changes to the builder do not reach
            // the result.
            return new LeaderboardCandidateEvaluationResult(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
