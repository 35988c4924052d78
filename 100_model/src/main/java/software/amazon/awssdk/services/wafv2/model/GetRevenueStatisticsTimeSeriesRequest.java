package software.amazon.awssdk.services.wafv2.model;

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

public final class GetRevenueStatisticsTimeSeriesRequest extends
        Wafv2Request implements
        ToCopyableBuilder<GetRevenueStatisticsTimeSeriesRequest.Builder, GetRevenueStatisticsTimeSeriesRequest> {
    /**
     * Each SdkField pairs a wire name in the JSON payload with a getter on the request and a
     * setter on the builder. Marshalling reads the request through the getter, and unmarshalling
     * writes into a builder through the setter.
     */
    private static final SdkField<String> STATISTIC_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("StatisticType").getter(getter(GetRevenueStatisticsTimeSeriesRequest::statisticTypeAsString))
            .setter(setter(Builder::statisticType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("StatisticType").build())
            .build();

    /**
     * The constructor lets unmarshalling create a TimeWindow builder for the nested object before
     * filling it in.
     */
    private static final SdkField<TimeWindow> TIME_WINDOW_FIELD = SdkField.<TimeWindow> builder(MarshallingType.SDK_POJO)
            .memberName("TimeWindow").getter(getter(GetRevenueStatisticsTimeSeriesRequest::timeWindow))
            .setter(setter(Builder::timeWindow)).constructor(TimeWindow::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("TimeWindow").build()).build();

    private static final SdkField<String> SCOPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("Scope").getter(getter(GetRevenueStatisticsTimeSeriesRequest::scopeAsString)).setter(setter(Builder::scope))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Scope").build()).build();

    private static final SdkField<String> INTERVAL_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("Interval").getter(getter(GetRevenueStatisticsTimeSeriesRequest::intervalAsString))
            .setter(setter(Builder::interval))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Interval").build()).build();

    private static final SdkField<String> CURRENCY_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("Currency").getter(getter(GetRevenueStatisticsTimeSeriesRequest::currencyAsString))
            .setter(setter(Builder::currency))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Currency").build()).build();

    private static final SdkField<String> GROUP_BY_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("GroupBy").getter(getter(GetRevenueStatisticsTimeSeriesRequest::groupByAsString))
            .setter(setter(Builder::groupBy))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("GroupBy").build()).build();

    /**
     * Each list element is a nested MonetizationFilter object. The member field info tells the
     * marshaller how to build each element.
     */
    private static final SdkField<List<MonetizationFilter>> FILTERS_FIELD = SdkField
            .<List<MonetizationFilter>> builder(MarshallingType.LIST)
            .memberName("Filters")
            .getter(getter(GetRevenueStatisticsTimeSeriesRequest::filters))
            .setter(setter(Builder::filters))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Filters").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<MonetizationFilter> builder(MarshallingType.SDK_POJO)
                                            .constructor(MonetizationFilter::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<Integer> LIMIT_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("Limit").getter(getter(GetRevenueStatisticsTimeSeriesRequest::limit)).setter(setter(Builder::limit))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Limit").build()).build();

    private static final SdkField<String> NEXT_MARKER_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("NextMarker").getter(getter(GetRevenueStatisticsTimeSeriesRequest::nextMarker))
            .setter(setter(Builder::nextMarker))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("NextMarker").build()).build();

    /**
     * This order is the order in which fields are walked during marshalling and listed to callers.
     * The map below must hold the same nine entries under their member names.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(STATISTIC_TYPE_FIELD,
            TIME_WINDOW_FIELD, SCOPE_FIELD, INTERVAL_FIELD, CURRENCY_FIELD, GROUP_BY_FIELD, FILTERS_FIELD, LIMIT_FIELD,
            NEXT_MARKER_FIELD));

    /**
     * The name map must be built after every field constant above is set, because static
     * initializers run top to bottom. Moving this line above a field constant would store null for
     * that field.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String statisticType;

    private final TimeWindow timeWindow;

    private final String scope;

    private final String interval;

    private final String currency;

    private final String groupBy;

    private final List<MonetizationFilter> filters;

    private final Integer limit;

    private final String nextMarker;

    /**
     * All state is copied once from the builder, and the fields are final. Later changes to the
     * builder do not alter a request that has already been built.
     */
    private GetRevenueStatisticsTimeSeriesRequest(BuilderImpl builder) {
        super(builder);
        this.statisticType = builder.statisticType;
        this.timeWindow = builder.timeWindow;
        this.scope = builder.scope;
        this.interval = builder.interval;
        this.currency = builder.currency;
        this.groupBy = builder.groupBy;
        // The list is taken as the builder holds it, already copied, so the placeholder-versus-set
        // distinction survives into the request.
        this.filters = builder.filters;
        this.limit = builder.limit;
        this.nextMarker = builder.nextMarker;
    }

    /**
     * <p>
     * The statistic you want to create a time series for.
     * </p>
     *
     * @return The statistic you want to create a time series for.
     * @see TimeSeriesStatisticType
     */
    public final TimeSeriesStatisticType statisticType() {
        // The raw string is kept as given and converted only on read. A value this SDK's enum does
        // not list can still be sent and round-tripped through statisticTypeAsString.
        return TimeSeriesStatisticType.fromValue(statisticType);
    }

    /**
     * <p>
     * The statistic you want to create a time series for.
     * </p>
     *
     * @return The statistic you want to create a time series for.
     * @see TimeSeriesStatisticType
     */
    public final String statisticTypeAsString() {
        return statisticType;
    }

    /**
     * <p>
     * The time range over which to collect statistics data.
     * </p>
     *
     * @return The time range over which to collect statistics data.
     */
    public final TimeWindow timeWindow() {
        return timeWindow;
    }

    /**
     * <p>
     * The Amazon Web Services resource for which statistics data should be displayed.
     * </p>
     *
     * @return The Amazon Web Services resource for which statistics data should be displayed.
     * @see Scope
     */
    public final Scope scope() {
        // The conversion happens on every call. Use scopeAsString when the exact text sent on the
        // wire is needed.
        return Scope.fromValue(scope);
    }

    /**
     * <p>
     * The Amazon Web Services resource for which statistics data should be displayed.
     * </p>
     *
     * @return The Amazon Web Services resource for which statistics data should be displayed.
     * @see Scope
     */
    public final String scopeAsString() {
        return scope;
    }

    /**
     * <p>
     * The time interval to collect statistics data over.
     * </p>
     *
     * @return The time interval to collect statistics data over.
     * @see IntervalType
     */
    public final IntervalType interval() {
        return IntervalType.fromValue(interval);
    }

    /**
     * <p>
     * The time interval to collect statistics data over.
     * </p>
     *
     * @return The time interval to collect statistics data over.
     * @see IntervalType
     */
    public final String intervalAsString() {
        return interval;
    }

    /**
     * <p>
     * The currency of the associated bill.
     * </p>
     *
     * @return The currency of the associated bill.
     * @see Currency
     */
    public final Currency currency() {
        return Currency.fromValue(currency);
    }

    /**
     * <p>
     * The currency of the associated bill.
     * </p>
     *
     * @return The currency of the associated bill.
     * @see Currency
     */
    public final String currencyAsString() {
        return currency;
    }

    /**
     * <p>
     * The group key to use when aggregating statistics data. Statistics will be grouped according to the grouping key
     * groups.
     * </p>
     *
     * @return The group key to use when aggregating statistics data. Statistics will be grouped according to the
     *         grouping key groups.
     * @see GroupByType
     */
    public final GroupByType groupBy() {
        // As with the other enum-backed members, only the string is stored. The typed view is
        // rebuilt on each read.
        return GroupByType.fromValue(groupBy);
    }

    /**
     * <p>
     * The group key to use when aggregating statistics data. Statistics will be grouped according to the grouping key
     * groups.
     * </p>
     *
     * @return The group key to use when aggregating statistics data. Statistics will be grouped according to the
     *         grouping key groups.
     * @see GroupByType
     */
    public final String groupByAsString() {
        return groupBy;
    }

    /**
     * For responses, this returns true if the service returned a value for the Filters property. This DOES NOT check
     * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasFilters() {
        // The builder starts with the auto-construct placeholder list, so a request built without
        // any filters call holds that placeholder rather than null. Only a list the caller
        // actually set, even an empty one, makes this true.
        return filters != null && !(filters instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The filters to apply.
     * </p>
     *
     * @return The filters to apply.
     */
    public final List<MonetizationFilter> filters() {
        // This may return the auto-construct placeholder rather than null when no filters were
        // set. Use hasFilters to tell the two cases apart.
        return filters;
    }

    /**
     * <p>
     * The maximum number of objects to retrieve.
     * </p>
     *
     * @return The maximum number of objects to retrieve.
     */
    public final Integer limit() {
        return limit;
    }

    /**
     * <p>
     * The NextMarker value that you provided to GetRevenueStatisticsTimeSeries for pagination, if any.
     * </p>
     *
     * @return The NextMarker value that you provided to GetRevenueStatisticsTimeSeries for pagination, if any.
     */
    public final String nextMarker() {
        // The marker is sent back exactly as given. Null means no marker is sent.
        return nextMarker;
    }

    @Override
    public Builder toBuilder() {
        // The new builder starts from this request's values and override configuration. Building
        // it unchanged gives a request equal to this one.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * This exposes the concrete builder class so bean-style tools can find its get and set pairs.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        // Including super folds in the override configuration held by the base request.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(statisticTypeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(timeWindow());
        hashCode = 31 * hashCode + Objects.hashCode(scopeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(intervalAsString());
        hashCode = 31 * hashCode + Objects.hashCode(currencyAsString());
        hashCode = 31 * hashCode + Objects.hashCode(groupByAsString());
        // Hashing null in place of the placeholder list keeps the hash tied to whether filters
        // were set, matching the hasFilters check in equalsBySdkFields.
        hashCode = 31 * hashCode + Objects.hashCode(hasFilters() ? filters() : null);
        hashCode = 31 * hashCode + Objects.hashCode(limit());
        hashCode = 31 * hashCode + Objects.hashCode(nextMarker());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the base request state and every member field must match. This is why
        // equalsBySdkFields alone is weaker than equals.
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
        if (!(obj instanceof GetRevenueStatisticsTimeSeriesRequest)) {
            return false;
        }
        GetRevenueStatisticsTimeSeriesRequest other = (GetRevenueStatisticsTimeSeriesRequest) obj;
        // Enum-backed members are compared by their raw strings, so two requests holding the same
        // text are equal even when that text maps to no known constant. The hasFilters comparison
        // keeps an unset filter list distinct from an explicitly set empty one, which a plain list
        // equality could not tell apart.
        return Objects.equals(statisticTypeAsString(), other.statisticTypeAsString())
                && Objects.equals(timeWindow(), other.timeWindow()) && Objects.equals(scopeAsString(), other.scopeAsString())
                && Objects.equals(intervalAsString(), other.intervalAsString())
                && Objects.equals(currencyAsString(), other.currencyAsString())
                && Objects.equals(groupByAsString(), other.groupByAsString()) && hasFilters() == other.hasFilters()
                && Objects.equals(filters(), other.filters()) && Objects.equals(limit(), other.limit())
                && Objects.equals(nextMarker(), other.nextMarker());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        // The filter list is printed only when it was set, so an unset list shows as null, not as
        // an empty list.
        return ToString.builder("GetRevenueStatisticsTimeSeriesRequest").add("StatisticType", statisticTypeAsString())
                .add("TimeWindow", timeWindow()).add("Scope", scopeAsString()).add("Interval", intervalAsString())
                .add("Currency", currencyAsString()).add("GroupBy", groupByAsString())
                .add("Filters", hasFilters() ? filters() : null).add("Limit", limit()).add("NextMarker", nextMarker()).build();
    }

    /**
     * Enum-backed members are returned as their raw strings, so clazz must be String for them. A
     * wrong class makes cast throw ClassCastException. Unknown names and unset members both give
     * an empty Optional.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "StatisticType":
            return Optional.ofNullable(clazz.cast(statisticTypeAsString()));
        case "TimeWindow":
            return Optional.ofNullable(clazz.cast(timeWindow()));
        case "Scope":
            return Optional.ofNullable(clazz.cast(scopeAsString()));
        case "Interval":
            return Optional.ofNullable(clazz.cast(intervalAsString()));
        case "Currency":
            return Optional.ofNullable(clazz.cast(currencyAsString()));
        case "GroupBy":
            return Optional.ofNullable(clazz.cast(groupByAsString()));
        case "Filters":
            // The placeholder list is returned as is here, so an unset filter list yields a
            // present, empty list rather than an empty Optional.
            return Optional.ofNullable(clazz.cast(filters()));
        case "Limit":
            return Optional.ofNullable(clazz.cast(limit()));
        case "NextMarker":
            return Optional.ofNullable(clazz.cast(nextMarker()));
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
        map.put("StatisticType", STATISTIC_TYPE_FIELD);
        map.put("TimeWindow", TIME_WINDOW_FIELD);
        map.put("Scope", SCOPE_FIELD);
        map.put("Interval", INTERVAL_FIELD);
        map.put("Currency", CURRENCY_FIELD);
        map.put("GroupBy", GROUP_BY_FIELD);
        map.put("Filters", FILTERS_FIELD);
        map.put("Limit", LIMIT_FIELD);
        map.put("NextMarker", NEXT_MARKER_FIELD);
        // The map is wrapped as unmodifiable because every request and builder shares it through
        // sdkFieldNameToField.
        return Collections.unmodifiableMap(map);
    }

    /**
     * The cast lets the untyped marshaller call a typed getter. It fails only if the object passed
     * in is not this request type.
     */
    private static <T> Function<Object, T> getter(Function<GetRevenueStatisticsTimeSeriesRequest, T> g) {
        return obj -> g.apply((GetRevenueStatisticsTimeSeriesRequest) obj);
    }

    /**
     * The cast assumes the target is this request's Builder, which is how unmarshalling supplies
     * it.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends Wafv2Request.Builder, SdkPojo,
            CopyableBuilder<Builder, GetRevenueStatisticsTimeSeriesRequest> {
        /**
         * <p>
         * The statistic you want to create a time series for.
         * </p>
         *
         * @param statisticType
         *        The statistic you want to create a time series for.
         * @see TimeSeriesStatisticType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see TimeSeriesStatisticType
         */
        Builder statisticType(String statisticType);

        /**
         * <p>
         * The statistic you want to create a time series for.
         * </p>
         *
         * @param statisticType
         *        The statistic you want to create a time series for.
         * @see TimeSeriesStatisticType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see TimeSeriesStatisticType
         */
        Builder statisticType(TimeSeriesStatisticType statisticType);

        /**
         * <p>
         * The time range over which to collect statistics data.
         * </p>
         *
         * @param timeWindow
         *        The time range over which to collect statistics data.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder timeWindow(TimeWindow timeWindow);

        /**
         * <p>
         * The time range over which to collect statistics data.
         * </p>
         * This is a convenience method that creates an instance of the {@link TimeWindow.Builder} avoiding the need to
         * create one manually via {@link TimeWindow#builder()}.
         *
         * When the {@link Consumer} completes, {@link TimeWindow.Builder#build()} is called immediately and its result
         * is passed to {@link #timeWindow(TimeWindow)}.
         *
         * @param timeWindow
         *        a consumer that will call methods on {@link TimeWindow.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #timeWindow(TimeWindow)
         */
        default Builder timeWindow(Consumer<TimeWindow.Builder> timeWindow) {
            // The nested builder is built as soon as the consumer returns. Changes made to it
            // afterwards are not seen.
            return timeWindow(TimeWindow.builder().applyMutation(timeWindow).build());
        }

        /**
         * <p>
         * The Amazon Web Services resource for which statistics data should be displayed.
         * </p>
         *
         * @param scope
         *        The Amazon Web Services resource for which statistics data should be displayed.
         * @see Scope
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see Scope
         */
        Builder scope(String scope);

        /**
         * <p>
         * The Amazon Web Services resource for which statistics data should be displayed.
         * </p>
         *
         * @param scope
         *        The Amazon Web Services resource for which statistics data should be displayed.
         * @see Scope
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see Scope
         */
        Builder scope(Scope scope);

        /**
         * <p>
         * The time interval to collect statistics data over.
         * </p>
         *
         * @param interval
         *        The time interval to collect statistics data over.
         * @see IntervalType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see IntervalType
         */
        Builder interval(String interval);

        /**
         * <p>
         * The time interval to collect statistics data over.
         * </p>
         *
         * @param interval
         *        The time interval to collect statistics data over.
         * @see IntervalType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see IntervalType
         */
        Builder interval(IntervalType interval);

        /**
         * <p>
         * The currency of the associated bill.
         * </p>
         *
         * @param currency
         *        The currency of the associated bill.
         * @see Currency
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see Currency
         */
        Builder currency(String currency);

        /**
         * <p>
         * The currency of the associated bill.
         * </p>
         *
         * @param currency
         *        The currency of the associated bill.
         * @see Currency
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see Currency
         */
        Builder currency(Currency currency);

        /**
         * <p>
         * The group key to use when aggregating statistics data. Statistics will be grouped according to the grouping
         * key groups.
         * </p>
         *
         * @param groupBy
         *        The group key to use when aggregating statistics data. Statistics will be grouped according to the
         *        grouping key groups.
         * @see GroupByType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see GroupByType
         */
        Builder groupBy(String groupBy);

        /**
         * <p>
         * The group key to use when aggregating statistics data. Statistics will be grouped according to the grouping
         * key groups.
         * </p>
         *
         * @param groupBy
         *        The group key to use when aggregating statistics data. Statistics will be grouped according to the
         *        grouping key groups.
         * @see GroupByType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see GroupByType
         */
        Builder groupBy(GroupByType groupBy);

        /**
         * <p>
         * The filters to apply.
         * </p>
         *
         * @param filters
         *        The filters to apply.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder filters(Collection<MonetizationFilter> filters);

        /**
         * <p>
         * The filters to apply.
         * </p>
         *
         * @param filters
         *        The filters to apply.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder filters(MonetizationFilter... filters);

        /**
         * <p>
         * The filters to apply.
         * </p>
         * This is a convenience method that creates an instance of the {@link MonetizationFilter.Builder} avoiding the
         * need to create one manually via {@link MonetizationFilter#builder()}.
         *
         * When the {@link Consumer} completes, {@link MonetizationFilter.Builder#build()} is called immediately and its
         * result is passed to {@link #filters(Collection)}.
         *
         * @param filters
         *        a consumer that will call methods on {@link MonetizationFilter.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #filters(Collection)
         */
        Builder filters(Consumer<MonetizationFilter.Builder>... filters);

        /**
         * <p>
         * The maximum number of objects to retrieve.
         * </p>
         *
         * @param limit
         *        The maximum number of objects to retrieve.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder limit(Integer limit);

        /**
         * <p>
         * The NextMarker value that you provided to GetRevenueStatisticsTimeSeries for pagination, if any.
         * </p>
         *
         * @param nextMarker
         *        The NextMarker value that you provided to GetRevenueStatisticsTimeSeries for pagination, if any.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder nextMarker(String nextMarker);

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    /**
     * The builder is mutable and not thread safe. Every field stays null until set, except
     * filters, which starts as the shared placeholder.
     */
    static final class BuilderImpl extends Wafv2Request.BuilderImpl implements Builder {
        private String statisticType;

        private TimeWindow timeWindow;

        private String scope;

        private String interval;

        private String currency;

        private String groupBy;

        /**
         * This shared placeholder is what marks filters as not set. Replacing it with an ordinary
         * empty list would make hasFilters true for every request.
         */
        private List<MonetizationFilter> filters = DefaultSdkAutoConstructList.getInstance();

        private Integer limit;

        private String nextMarker;

        private BuilderImpl() {
        }

        /**
         * Going through the fluent setters instead of copying fields means the filter list passes
         * through the copier again. This keeps the new builder from sharing a list with the source
         * request.
         */
        private BuilderImpl(GetRevenueStatisticsTimeSeriesRequest model) {
            super(model);
            statisticType(model.statisticType);
            timeWindow(model.timeWindow);
            scope(model.scope);
            interval(model.interval);
            currency(model.currency);
            groupBy(model.groupBy);
            // A request whose filters were never set passes the placeholder list back in here.
            // Whether it stays unset depends on the copier keeping that placeholder.
            filters(model.filters);
            limit(model.limit);
            nextMarker(model.nextMarker);
        }

        public final String getStatisticType() {
            return statisticType;
        }

        public final void setStatisticType(String statisticType) {
            this.statisticType = statisticType;
        }

        @Override
        public final Builder statisticType(String statisticType) {
            this.statisticType = statisticType;
            return this;
        }

        @Override
        public final Builder statisticType(TimeSeriesStatisticType statisticType) {
            // The enum's string form is what gets stored, and null clears the member. Passing null
            // through the String overload keeps both paths consistent.
            this.statisticType(statisticType == null ? null : statisticType.toString());
            return this;
        }

        public final TimeWindow.Builder getTimeWindow() {
            // A fresh TimeWindow builder is returned each time, so editing it does not change this
            // builder.
            return timeWindow != null ? timeWindow.toBuilder() : null;
        }

        public final void setTimeWindow(TimeWindow.BuilderImpl timeWindow) {
            // The nested builder is built right away. Later changes to it are not reflected here.
            this.timeWindow = timeWindow != null ? timeWindow.build() : null;
        }

        @Override
        public final Builder timeWindow(TimeWindow timeWindow) {
            this.timeWindow = timeWindow;
            return this;
        }

        public final String getScope() {
            return scope;
        }

        public final void setScope(String scope) {
            this.scope = scope;
        }

        @Override
        public final Builder scope(String scope) {
            this.scope = scope;
            return this;
        }

        @Override
        public final Builder scope(Scope scope) {
            // Null clears scope rather than throwing.
            this.scope(scope == null ? null : scope.toString());
            return this;
        }

        public final String getInterval() {
            return interval;
        }

        public final void setInterval(String interval) {
            this.interval = interval;
        }

        @Override
        public final Builder interval(String interval) {
            this.interval = interval;
            return this;
        }

        @Override
        public final Builder interval(IntervalType interval) {
            // Null clears interval rather than throwing.
            this.interval(interval == null ? null : interval.toString());
            return this;
        }

        public final String getCurrency() {
            return currency;
        }

        public final void setCurrency(String currency) {
            this.currency = currency;
        }

        @Override
        public final Builder currency(String currency) {
            this.currency = currency;
            return this;
        }

        @Override
        public final Builder currency(Currency currency) {
            // Null clears currency rather than throwing.
            this.currency(currency == null ? null : currency.toString());
            return this;
        }

        public final String getGroupBy() {
            return groupBy;
        }

        public final void setGroupBy(String groupBy) {
            this.groupBy = groupBy;
        }

        @Override
        public final Builder groupBy(String groupBy) {
            this.groupBy = groupBy;
            return this;
        }

        @Override
        public final Builder groupBy(GroupByType groupBy) {
            // Null clears groupBy rather than throwing.
            this.groupBy(groupBy == null ? null : groupBy.toString());
            return this;
        }

        public final List<MonetizationFilter.Builder> getFilters() {
            // The copied list is checked rather than the field itself, so an unset filter list
            // reports null to bean-style callers instead of an empty builder list.
            List<MonetizationFilter.Builder> result = MonetizationFilterListCopier.copyToBuilder(this.filters);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Each builder in the collection is turned into a built filter here, so later edits to
         * those builders do not reach this request.
         */
        public final void setFilters(Collection<MonetizationFilter.BuilderImpl> filters) {
            this.filters = MonetizationFilterListCopier.copyFromBuilder(filters);
        }

        @Override
        public final Builder filters(Collection<MonetizationFilter> filters) {
            // The list is taken through the copier rather than stored directly, so the caller's
            // collection is not held by reference. Passing null goes through the same copier path.
            this.filters = MonetizationFilterListCopier.copy(filters);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder filters(MonetizationFilter... filters) {
            // Arrays.asList only wraps the varargs array, but the Collection overload then copies
            // it. As a result, changing the array after this call does not change the request.
            filters(Arrays.asList(filters));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder filters(Consumer<MonetizationFilter.Builder>... filters) {
            // Each consumer gets its own fresh MonetizationFilter builder, and each one is built
            // in argument order. For example, three consumers produce a three-element list in that
            // same order. Passing no consumers sets an explicit empty list, not the unset
            // placeholder.
            filters(Stream.of(filters).map(c -> MonetizationFilter.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        public final Integer getLimit() {
            return limit;
        }

        public final void setLimit(Integer limit) {
            this.limit = limit;
        }

        @Override
        public final Builder limit(Integer limit) {
            this.limit = limit;
            return this;
        }

        public final String getNextMarker() {
            return nextMarker;
        }

        public final void setNextMarker(String nextMarker) {
            this.nextMarker = nextMarker;
        }

        @Override
        public final Builder nextMarker(String nextMarker) {
            this.nextMarker = nextMarker;
            return this;
        }

        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            // The base class stores the configuration. The override exists only to return this
            // narrower Builder type for chaining.
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        @Override
        public GetRevenueStatisticsTimeSeriesRequest build() {
            // Each call makes a new request from the builder's current state, so one builder can
            // produce several independent requests.
            return new GetRevenueStatisticsTimeSeriesRequest(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // The builder shares the request's field list, so unmarshalling can fill a builder and
            // then call build.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
