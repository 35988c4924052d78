package software.amazon.awssdk.services.iotsitewise.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * <p>
 * The result of a search query, which contains a time series identifier and metadata related to that time series.
 * </p>
 */
public final class SearchResult implements SdkPojo, Serializable, ToCopyableBuilder<SearchResult.Builder, SearchResult> {
    /**
     * Each SdkField ties a member name to its getter, its builder setter and its place in the JSON
     * payload. The locationName must stay equal to the member name used in SDK_NAME_TO_FIELD and
     * getValueForField.
     */
    private static final SdkField<String> SEARCH_ID_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("searchId").getter(getter(SearchResult::searchId)).setter(setter(Builder::searchId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("searchId").build()).build();

    private static final SdkField<String> WORKSPACE_NAME_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("workspaceName").getter(getter(SearchResult::workspaceName)).setter(setter(Builder::workspaceName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("workspaceName").build()).build();

    private static final SdkField<String> DATASET_ID_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("datasetId").getter(getter(SearchResult::datasetId)).setter(setter(Builder::datasetId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("datasetId").build()).build();

    private static final SdkField<String> TIME_SERIES_ID_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("timeSeriesId").getter(getter(SearchResult::timeSeriesId)).setter(setter(Builder::timeSeriesId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("timeSeriesId").build()).build();

    /**
     * The three timestamps are nested objects, so each field also supplies TimeInNanos::builder.
     * This gives the unmarshaller a builder to fill before the value is set on this builder.
     */
    private static final SdkField<TimeInNanos> START_TIMESTAMP_FIELD = SdkField
            .builder(MarshallingType.SDK_POJO).memberName("startTimestamp")
            .getter(getter(SearchResult::startTimestamp)).setter(setter(Builder::startTimestamp))
            .constructor(TimeInNanos::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("startTimestamp").build())
            .build();

    private static final SdkField<TimeInNanos> END_TIMESTAMP_FIELD = SdkField
            .builder(MarshallingType.SDK_POJO).memberName("endTimestamp")
            .getter(getter(SearchResult::endTimestamp)).setter(setter(Builder::endTimestamp))
            .constructor(TimeInNanos::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("endTimestamp").build()).build();

    private static final SdkField<TimeInNanos> TOP_TIMESTAMP_FIELD = SdkField.builder(MarshallingType.SDK_POJO)
            .memberName("topTimestamp").getter(getter(SearchResult::topTimestamp)).setter(setter(Builder::topTimestamp))
            .constructor(TimeInNanos::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("topTimestamp").build()).build();

    /**
     * Score is a boxed Float, so an absent score stays null instead of reading as 0.0.
     */
    private static final SdkField<Float> SCORE_FIELD = SdkField.builder(MarshallingType.FLOAT).memberName("score")
            .getter(getter(SearchResult::score)).setter(setter(Builder::score))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("score").build()).build();

    /**
     * This lists every member exactly once, in declaration order. A new member must be added here,
     * in memberNameToFieldInitializer, hashCode, equals, toString and getValueForField.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(SEARCH_ID_FIELD,
            WORKSPACE_NAME_FIELD, DATASET_ID_FIELD, TIME_SERIES_ID_FIELD, START_TIMESTAMP_FIELD, END_TIMESTAMP_FIELD,
            TOP_TIMESTAMP_FIELD, SCORE_FIELD));

    /**
     * This must stay below the *_FIELD constants. Static initializers run top to bottom, and the
     * initializer would otherwise store nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * The class is Serializable. Changing this value makes earlier serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    private final String searchId;

    private final String workspaceName;

    private final String datasetId;

    private final String timeSeriesId;

    private final TimeInNanos startTimestamp;

    private final TimeInNanos endTimestamp;

    private final TimeInNanos topTimestamp;

    private final Float score;

    /**
     * Values are taken as they are, with no checks, so any member may be null. Later setter calls
     * on the builder replace its fields and do not reach an instance already built.
     */
    private SearchResult(BuilderImpl builder) {
        this.searchId = builder.searchId;
        this.workspaceName = builder.workspaceName;
        this.datasetId = builder.datasetId;
        this.timeSeriesId = builder.timeSeriesId;
        this.startTimestamp = builder.startTimestamp;
        this.endTimestamp = builder.endTimestamp;
        this.topTimestamp = builder.topTimestamp;
        this.score = builder.score;
    }

    /**
     * <p>
     * The identifier of the search.
     * </p>
     * 
     * @return The identifier of the search.
     */
    public final String searchId() {
        return searchId;
    }

    /**
     * <p>
     * The name of the workspace.
     * </p>
     * 
     * @return The name of the workspace.
     */
    public final String workspaceName() {
        return workspaceName;
    }

    /**
     * <p>
     * The identifier of the dataset to which the time series belongs.
     * </p>
     * 
     * @return The identifier of the dataset to which the time series belongs.
     */
    public final String datasetId() {
        return datasetId;
    }

    /**
     * <p>
     * The identifier of the time series.
     * </p>
     * 
     * @return The identifier of the time series.
     */
    public final String timeSeriesId() {
        return timeSeriesId;
    }

    /**
     * <p>
     * The starting timestamp of the time series.
     * </p>
     * 
     * @return The starting timestamp of the time series.
     */
    public final TimeInNanos startTimestamp() {
        return startTimestamp;
    }

    /**
     * <p>
     * The ending timestamp of the time series.
     * </p>
     * 
     * @return The ending timestamp of the time series.
     */
    public final TimeInNanos endTimestamp() {
        return endTimestamp;
    }

    /**
     * <p>
     * The top timestamp of the time series.
     * </p>
     * 
     * @return The top timestamp of the time series.
     */
    public final TimeInNanos topTimestamp() {
        return topTimestamp;
    }

    /**
     * <p>
     * The score of the searched time series.
     * </p>
     * 
     * @return The score of the searched time series.
     */
    public final Float score() {
        return score;
    }

    /**
     * This returns a new builder seeded with this object's values. Editing it never changes this
     * instance.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * This exposes BuilderImpl, whose bean-style get/set pairs work with nested TimeInNanos
     * builders instead of built values.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * This must use the same eight members as equals. Null members hash as 0. With all members
     * null the result is 31^8, which wraps in int arithmetic to -1807454463.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(searchId());
        hashCode = 31 * hashCode + Objects.hashCode(workspaceName());
        hashCode = 31 * hashCode + Objects.hashCode(datasetId());
        hashCode = 31 * hashCode + Objects.hashCode(timeSeriesId());
        hashCode = 31 * hashCode + Objects.hashCode(startTimestamp());
        hashCode = 31 * hashCode + Objects.hashCode(endTimestamp());
        hashCode = 31 * hashCode + Objects.hashCode(topTimestamp());
        hashCode = 31 * hashCode + Objects.hashCode(score());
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
        if (!(obj instanceof SearchResult)) {
            return false;
        }
        SearchResult other = (SearchResult) obj;
        // Every member is compared null-safely. Score goes through Float.equals, so NaN equals NaN
        // and 0.0f does not equal -0.0f.
        return Objects.equals(searchId(), other.searchId()) && Objects.equals(workspaceName(), other.workspaceName())
                && Objects.equals(datasetId(), other.datasetId()) && Objects.equals(timeSeriesId(), other.timeSeriesId())
                && Objects.equals(startTimestamp(), other.startTimestamp())
                && Objects.equals(endTimestamp(), other.endTimestamp())
                && Objects.equals(topTimestamp(), other.topTimestamp()) && Objects.equals(score(), other.score());
    }

    @Override
    public final String toString() {
        // The labels here are capitalized and differ from the member names accepted by
        // getValueForField.
        return ToString.builder("SearchResult").add("SearchId", searchId()).add("WorkspaceName", workspaceName())
                .add("DatasetId", datasetId()).add("TimeSeriesId", timeSeriesId()).add("StartTimestamp", startTimestamp())
                .add("EndTimestamp", endTimestamp()).add("TopTimestamp", topTimestamp()).add("Score", score()).build();
    }

    /**
     * Keys are the payload member names, such as "searchId". An unknown name or an unset member
     * gives Optional.empty(). A clazz that does not match the member's type throws
     * ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "searchId":
            return Optional.ofNullable(clazz.cast(searchId()));
        case "workspaceName":
            return Optional.ofNullable(clazz.cast(workspaceName()));
        case "datasetId":
            return Optional.ofNullable(clazz.cast(datasetId()));
        case "timeSeriesId":
            return Optional.ofNullable(clazz.cast(timeSeriesId()));
        case "startTimestamp":
            return Optional.ofNullable(clazz.cast(startTimestamp()));
        case "endTimestamp":
            return Optional.ofNullable(clazz.cast(endTimestamp()));
        case "topTimestamp":
            return Optional.ofNullable(clazz.cast(topTimestamp()));
        case "score":
            return Optional.ofNullable(clazz.cast(score()));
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
     * Keys must match each field's memberName. The map is wrapped unmodifiable because the same
     * instance is returned to every caller.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("searchId", SEARCH_ID_FIELD);
        map.put("workspaceName", WORKSPACE_NAME_FIELD);
        map.put("datasetId", DATASET_ID_FIELD);
        map.put("timeSeriesId", TIME_SERIES_ID_FIELD);
        map.put("startTimestamp", START_TIMESTAMP_FIELD);
        map.put("endTimestamp", END_TIMESTAMP_FIELD);
        map.put("topTimestamp", TOP_TIMESTAMP_FIELD);
        map.put("score", SCORE_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * This adapts a typed getter to Object input. Passing anything but a SearchResult throws
     * ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<SearchResult, T> g) {
        return obj -> g.apply((SearchResult) obj);
    }

    /**
     * Setters act on the Builder, not on SearchResult, because a built instance has only final
     * fields.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * A builder is mutable and not thread-safe. Do not share one across threads while setting
     * values.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, SearchResult> {
        /**
         * <p>
         * The identifier of the search.
         * </p>
         * 
         * @param searchId
         *        The identifier of the search.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder searchId(String searchId);

        /**
         * <p>
         * The name of the workspace.
         * </p>
         * 
         * @param workspaceName
         *        The name of the workspace.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder workspaceName(String workspaceName);

        /**
         * <p>
         * The identifier of the dataset to which the time series belongs.
         * </p>
         * 
         * @param datasetId
         *        The identifier of the dataset to which the time series belongs.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder datasetId(String datasetId);

        /**
         * <p>
         * The identifier of the time series.
         * </p>
         * 
         * @param timeSeriesId
         *        The identifier of the time series.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder timeSeriesId(String timeSeriesId);

        /**
         * <p>
         * The starting timestamp of the time series.
         * </p>
         * 
         * @param startTimestamp
         *        The starting timestamp of the time series.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder startTimestamp(TimeInNanos startTimestamp);

        /**
         * <p>
         * The starting timestamp of the time series.
         * </p>
         * This is a convenience method that creates an instance of the {@link TimeInNanos.Builder} avoiding the need to
         * create one manually via {@link TimeInNanos#builder()}.
         *
         * When the {@link Consumer} completes, {@link TimeInNanos.Builder#build()} is called immediately and its result is
         * passed to {@link #startTimestamp(TimeInNanos)}.
         * 
         * @param startTimestamp
         *        a consumer that will call methods on {@link TimeInNanos.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #startTimestamp(TimeInNanos)
         */
        default Builder startTimestamp(Consumer<TimeInNanos.Builder> startTimestamp) {
            // Each call starts from an empty TimeInNanos builder and replaces any earlier
            // startTimestamp. It does not merge into the existing value.
            return startTimestamp(TimeInNanos.builder().applyMutation(startTimestamp).build());
        }

        /**
         * <p>
         * The ending timestamp of the time series.
         * </p>
         * 
         * @param endTimestamp
         *        The ending timestamp of the time series.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder endTimestamp(TimeInNanos endTimestamp);

        /**
         * <p>
         * The ending timestamp of the time series.
         * </p>
         * This is a convenience method that creates an instance of the {@link TimeInNanos.Builder} avoiding the need to
         * create one manually via {@link TimeInNanos#builder()}.
         *
         * When the {@link Consumer} completes, {@link TimeInNanos.Builder#build()} is called immediately and its result is
         * passed to {@link #endTimestamp(TimeInNanos)}.
         * 
         * @param endTimestamp
         *        a consumer that will call methods on {@link TimeInNanos.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #endTimestamp(TimeInNanos)
         */
        default Builder endTimestamp(Consumer<TimeInNanos.Builder> endTimestamp) {
            // As with startTimestamp, this builds a fresh value and replaces the earlier one.
            return endTimestamp(TimeInNanos.builder().applyMutation(endTimestamp).build());
        }

        /**
         * <p>
         * The top timestamp of the time series.
         * </p>
         * 
         * @param topTimestamp
         *        The top timestamp of the time series.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder topTimestamp(TimeInNanos topTimestamp);

        /**
         * <p>
         * The top timestamp of the time series.
         * </p>
         * This is a convenience method that creates an instance of the {@link TimeInNanos.Builder} avoiding the need to
         * create one manually via {@link TimeInNanos#builder()}.
         *
         * When the {@link Consumer} completes, {@link TimeInNanos.Builder#build()} is called immediately and its result is
         * passed to {@link #topTimestamp(TimeInNanos)}.
         * 
         * @param topTimestamp
         *        a consumer that will call methods on {@link TimeInNanos.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #topTimestamp(TimeInNanos)
         */
        default Builder topTimestamp(Consumer<TimeInNanos.Builder> topTimestamp) {
            // As with startTimestamp, this builds a fresh value and replaces the earlier one.
            return topTimestamp(TimeInNanos.builder().applyMutation(topTimestamp).build());
        }

        /**
         * <p>
         * The score of the searched time series.
         * </p>
         * 
         * @param score
         *        The score of the searched time series.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder score(Float score);
    }

    /**
     * There are two setter styles for each member: fluent ones that return this, and bean get/set
     * pairs. Both write the same field.
     */
    static final class BuilderImpl implements Builder {
        private String searchId;

        private String workspaceName;

        private String datasetId;

        private String timeSeriesId;

        private TimeInNanos startTimestamp;

        private TimeInNanos endTimestamp;

        private TimeInNanos topTimestamp;

        private Float score;

        private BuilderImpl() {
        }

        /**
         * This copies through the fluent setters, so the builder starts with exactly the model's
         * values, nulls included.
         */
        private BuilderImpl(SearchResult model) {
            searchId(model.searchId);
            workspaceName(model.workspaceName);
            datasetId(model.datasetId);
            timeSeriesId(model.timeSeriesId);
            startTimestamp(model.startTimestamp);
            endTimestamp(model.endTimestamp);
            topTimestamp(model.topTimestamp);
            score(model.score);
        }

        public final String getSearchId() {
            return searchId;
        }

        public final void setSearchId(String searchId) {
            this.searchId = searchId;
        }

        @Override
        public final Builder searchId(String searchId) {
            this.searchId = searchId;
            return this;
        }

        public final String getWorkspaceName() {
            return workspaceName;
        }

        public final void setWorkspaceName(String workspaceName) {
            this.workspaceName = workspaceName;
        }

        @Override
        public final Builder workspaceName(String workspaceName) {
            this.workspaceName = workspaceName;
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

        public final String getTimeSeriesId() {
            return timeSeriesId;
        }

        public final void setTimeSeriesId(String timeSeriesId) {
            this.timeSeriesId = timeSeriesId;
        }

        @Override
        public final Builder timeSeriesId(String timeSeriesId) {
            this.timeSeriesId = timeSeriesId;
            return this;
        }

        /**
         * This returns a new builder made from the stored value, or null when unset. Changes to it
         * do not reach this builder unless it is passed back to the setter.
         */
        public final TimeInNanos.Builder getStartTimestamp() {
            return startTimestamp != null ? startTimestamp.toBuilder() : null;
        }

        /**
         * The given builder is built at once, so later edits to it are not seen. Null clears the
         * member.
         */
        public final void setStartTimestamp(TimeInNanos.BuilderImpl startTimestamp) {
            this.startTimestamp = startTimestamp != null ? startTimestamp.build() : null;
        }

        @Override
        public final Builder startTimestamp(TimeInNanos startTimestamp) {
            this.startTimestamp = startTimestamp;
            return this;
        }

        public final TimeInNanos.Builder getEndTimestamp() {
            return endTimestamp != null ? endTimestamp.toBuilder() : null;
        }

        public final void setEndTimestamp(TimeInNanos.BuilderImpl endTimestamp) {
            this.endTimestamp = endTimestamp != null ? endTimestamp.build() : null;
        }

        @Override
        public final Builder endTimestamp(TimeInNanos endTimestamp) {
            this.endTimestamp = endTimestamp;
            return this;
        }

        public final TimeInNanos.Builder getTopTimestamp() {
            return topTimestamp != null ? topTimestamp.toBuilder() : null;
        }

        public final void setTopTimestamp(TimeInNanos.BuilderImpl topTimestamp) {
            this.topTimestamp = topTimestamp != null ? topTimestamp.build() : null;
        }

        @Override
        public final Builder topTimestamp(TimeInNanos topTimestamp) {
            this.topTimestamp = topTimestamp;
            return this;
        }

        public final Float getScore() {
            return score;
        }

        public final void setScore(Float score) {
            this.score = score;
        }

        @Override
        public final Builder score(Float score) {
            this.score = score;
            return this;
        }

        /**
         * Each call creates a new instance from the current values. build may be called
         * repeatedly, and later setter calls leave earlier results unchanged.
         */
        @Override
        public SearchResult build() {
            return new SearchResult(this);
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
