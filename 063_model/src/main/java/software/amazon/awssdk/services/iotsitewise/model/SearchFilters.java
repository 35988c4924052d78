package software.amazon.awssdk.services.iotsitewise.model;

import java.io.Serializable;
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
 * 
 * <p>
 * Contains the filter definitions.
 * </p>
 */
public final class SearchFilters implements SdkPojo, Serializable, ToCopyableBuilder<SearchFilters.Builder, SearchFilters> {
    /**
     * List fields are marshalled in the payload under their member name, and each element is
     * tagged with the location name "member".
     */
    private static final SdkField<List<String>> TIME_SERIES_IDS_FIELD = SdkField.<List<String>> builder(MarshallingType.LIST)
            .memberName("timeSeriesIds")
            .getter(getter(SearchFilters::timeSeriesIds))
            .setter(setter(Builder::timeSeriesIds))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("timeSeriesIds").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<List<String>> DATASET_IDS_FIELD = SdkField.<List<String>> builder(MarshallingType.LIST)
            .memberName("datasetIds")
            .getter(getter(SearchFilters::datasetIds))
            .setter(setter(Builder::datasetIds))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("datasetIds").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<List<TimeInterval>> TIME_INTERVALS_FIELD = SdkField
            .<List<TimeInterval>> builder(MarshallingType.LIST)
            .memberName("timeIntervals")
            .getter(getter(SearchFilters::timeIntervals))
            .setter(setter(Builder::timeIntervals))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("timeIntervals").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<TimeInterval> builder(MarshallingType.SDK_POJO).constructor(TimeInterval::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * The order here is the order used when SDK fields are walked during marshalling and in
     * equalsBySdkFields.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(TIME_SERIES_IDS_FIELD,
                                                                                                  DATASET_IDS_FIELD,
                                                                                                  TIME_INTERVALS_FIELD));

    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final List<String> timeSeriesIds;

    private final List<String> datasetIds;

    private final List<TimeInterval> timeIntervals;

    /**
     * The builder's lists have already been copied into unmodifiable lists (or the auto-construct
     * marker), so they are taken over without another copy.
     */
    private SearchFilters(BuilderImpl builder) {
        this.timeSeriesIds = builder.timeSeriesIds;
        this.datasetIds = builder.datasetIds;
        this.timeIntervals = builder.timeIntervals;
    }

    /**
     * For responses, this returns true if the service returned a value for the TimeSeriesIds property. This DOES NOT check
     * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this returns
     * true if a value for the property was specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasTimeSeriesIds() {
        // The auto-construct marker means the value was never set; it is told apart from an
        // explicitly empty list, which returns true here.
        return timeSeriesIds != null && !(timeSeriesIds instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The list of time series IDs.
     * </p>
     */
    public final List<String> timeSeriesIds() {
        return timeSeriesIds;
    }

    /**
     * For responses, this returns true if the service returned a value for the DatasetIds property. This DOES NOT check
     * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this returns
     * true if a value for the property was specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasDatasetIds() {
        return datasetIds != null && !(datasetIds instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The list of dataset IDs.
     * </p>
     */
    public final List<String> datasetIds() {
        return datasetIds;
    }

    /**
     * For responses, this returns true if the service returned a value for the TimeIntervals property. This DOES NOT
     * check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this returns
     * true if a value for the property was specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasTimeIntervals() {
        return timeIntervals != null && !(timeIntervals instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The list of time intervals.
     * </p>
     */
    public final List<TimeInterval> timeIntervals() {
        return timeIntervals;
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
        // An unset list hashes as null, the same as a null field, so the hash agrees with equals.
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(hasTimeSeriesIds() ? timeSeriesIds() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasDatasetIds() ? datasetIds() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasTimeIntervals() ? timeIntervals() : null);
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
        if (!(obj instanceof SearchFilters)) {
            return false;
        }
        SearchFilters other = (SearchFilters) obj;
        // The has flags are compared as well as the contents, so an unset list and an explicit
        // empty list are not equal.
        return hasTimeSeriesIds() == other.hasTimeSeriesIds() && Objects.equals(timeSeriesIds(), other.timeSeriesIds())
               && hasDatasetIds() == other.hasDatasetIds() && Objects.equals(datasetIds(), other.datasetIds())
               && hasTimeIntervals() == other.hasTimeIntervals() && Objects.equals(timeIntervals(), other.timeIntervals());
    }

    @Override
    public final String toString() {
        return ToString.builder("SearchFilters").add("TimeSeriesIds", hasTimeSeriesIds() ? timeSeriesIds() : null)
                .add("DatasetIds", hasDatasetIds() ? datasetIds() : null)
                .add("TimeIntervals", hasTimeIntervals() ? timeIntervals() : null).build();
    }

    /**
     * Unknown field names give an empty result. A known name with a clazz that does not match the
     * value's type throws ClassCastException from cast.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "timeSeriesIds":
                return Optional.ofNullable(clazz.cast(timeSeriesIds()));
            case "datasetIds":
                return Optional.ofNullable(clazz.cast(datasetIds()));
            case "timeIntervals":
                return Optional.ofNullable(clazz.cast(timeIntervals()));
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
     * Maps the member names used in the SDK_FIELDS definitions to their fields. The result is
     * unmodifiable.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("timeSeriesIds", TIME_SERIES_IDS_FIELD);
        map.put("datasetIds", DATASET_IDS_FIELD);
        map.put("timeIntervals", TIME_INTERVALS_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the untyped form that SdkField expects; passing an object that is
     * not a SearchFilters throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<SearchFilters, T> g) {
        return obj -> g.apply((SearchFilters) obj);
    }

    /**
     * Same adaptation for setters, which receive the builder as an Object.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> {
            s.accept((Builder) obj, val);
        };
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, SearchFilters> {
        /**
         * <p>
         * The list of time series IDs.
         * </p>
         * 
         * @param timeSeriesIds
         *        The list of time series IDs.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder timeSeriesIds(Collection<String> timeSeriesIds);

        /**
         * <p>
         * The list of time series IDs.
         * </p>
         * 
         * @param timeSeriesIds
         *        The list of time series IDs.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder timeSeriesIds(String... timeSeriesIds);

        /**
         * <p>
         * The list of dataset IDs.
         * </p>
         * 
         * @param datasetIds
         *        The list of dataset IDs.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder datasetIds(Collection<String> datasetIds);

        /**
         * <p>
         * The list of dataset IDs.
         * </p>
         * 
         * @param datasetIds
         *        The list of dataset IDs.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder datasetIds(String... datasetIds);

        /**
         * <p>
         * The list of time intervals.
         * </p>
         * 
         * @param timeIntervals
         *        The list of time intervals.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder timeIntervals(Collection<TimeInterval> timeIntervals);

        /**
         * <p>
         * The list of time intervals.
         * </p>
         * 
         * @param timeIntervals
         *        The list of time intervals.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder timeIntervals(TimeInterval... timeIntervals);

        /**
         * <p>
         * The list of time intervals.
         * </p>
         * <br/>
         * This is a convenience method that creates an instance of the {@link TimeInterval.Builder} avoiding the need to
         * create one manually via {@link TimeInterval#builder()}.
         *
         * When the {@link Consumer} completes, {@link TimeInterval.Builder#build()} is called immediately and its result
         * is passed to {@link #timeIntervals(List<TimeInterval>)}.
         * 
         * @param timeIntervals
         *        a consumer that will call methods on {@link TimeInterval.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #timeIntervals(java.util.Collection<TimeInterval>)
         */
        Builder timeIntervals(Consumer<TimeInterval.Builder>... timeIntervals);
    }

    static final class BuilderImpl implements Builder {
        /**
         * Lists start as the auto-construct marker so that build() can report a property as not
         * set.
         */
        private List<String> timeSeriesIds = DefaultSdkAutoConstructList.getInstance();

        private List<String> datasetIds = DefaultSdkAutoConstructList.getInstance();

        private List<TimeInterval> timeIntervals = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        /**
         * Goes through the public setters so the model's lists pass through the copiers again.
         */
        private BuilderImpl(SearchFilters model) {
            timeSeriesIds(model.timeSeriesIds);
            datasetIds(model.datasetIds);
            timeIntervals(model.timeIntervals);
        }

        /**
         * Bean getter for serializers: an unset list is reported as null instead of the empty
         * marker.
         */
        public final Collection<String> getTimeSeriesIds() {
            if (timeSeriesIds instanceof SdkAutoConstructList) {
                return null;
            }
            return timeSeriesIds;
        }

        public final void setTimeSeriesIds(Collection<String> timeSeriesIds) {
            // Every setter stores a defensive copy, so later changes to the caller's collection do
            // not affect this builder.
            this.timeSeriesIds = TimeSeriesIdListCopier.copy(timeSeriesIds);
        }

        @Override
        public final Builder timeSeriesIds(Collection<String> timeSeriesIds) {
            this.timeSeriesIds = TimeSeriesIdListCopier.copy(timeSeriesIds);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder timeSeriesIds(String... timeSeriesIds) {
            // Arrays.asList passes a null varargs array straight through, so a null array is
            // treated the same as an unset collection by the copier.
            timeSeriesIds(Arrays.asList(timeSeriesIds));
            return this;
        }

        public final Collection<String> getDatasetIds() {
            if (datasetIds instanceof SdkAutoConstructList) {
                return null;
            }
            return datasetIds;
        }

        public final void setDatasetIds(Collection<String> datasetIds) {
            this.datasetIds = DataSetIdListCopier.copy(datasetIds);
        }

        @Override
        public final Builder datasetIds(Collection<String> datasetIds) {
            this.datasetIds = DataSetIdListCopier.copy(datasetIds);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder datasetIds(String... datasetIds) {
            datasetIds(Arrays.asList(datasetIds));
            return this;
        }

        /**
         * Returns fresh builders built from the stored intervals, so changing them does not change
         * this builder unless they are set back.
         */
        public final List<TimeInterval.Builder> getTimeIntervals() {
            List<TimeInterval.Builder> result = TimeIntervalListCopier.copyToBuilder(timeIntervals);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Bean setter used during deserialization: the builders are built into TimeInterval values
         * right away.
         */
        public final void setTimeIntervals(Collection<TimeInterval.BuilderImpl> timeIntervals) {
            this.timeIntervals = TimeIntervalListCopier.copyFromBuilder(timeIntervals);
        }

        @Override
        public final Builder timeIntervals(Collection<TimeInterval> timeIntervals) {
            this.timeIntervals = TimeIntervalListCopier.copy(timeIntervals);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder timeIntervals(TimeInterval... timeIntervals) {
            timeIntervals(Arrays.asList(timeIntervals));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder timeIntervals(Consumer<TimeInterval.Builder>... timeIntervals) {
            // Each consumer configures its own new TimeInterval builder, which is built
            // immediately; the results keep the argument order.
            timeIntervals(Stream.of(timeIntervals).map(c -> TimeInterval.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        @Override
        public SearchFilters build() {
            return new SearchFilters(this);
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
