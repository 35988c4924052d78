package software.amazon.awssdk.services.devopsagent.model;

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
import software.amazon.awssdk.awscore.AwsRequestOverrideConfiguration;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class ListBacklogTasksRequest extends DevOpsAgentRequest implements
        ToCopyableBuilder<ListBacklogTasksRequest.Builder, ListBacklogTasksRequest> {
    /**
     * agentSpaceId is the only member marshalled into the URI path, so it is placed in the request
     * path rather than the body and must be set before the request can be sent.
     */
    private static final SdkField<String> AGENT_SPACE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("agentSpaceId").getter(getter(ListBacklogTasksRequest::agentSpaceId))
            .setter(setter(Builder::agentSpaceId))
            .traits(LocationTrait.builder().location(MarshallLocation.PATH).locationName("agentSpaceId").build()).build();

    private static final SdkField<TaskFilter> FILTER_FIELD = SdkField
            .<TaskFilter> builder(MarshallingType.SDK_POJO).memberName("filter").getter(getter(ListBacklogTasksRequest::filter))
            .setter(setter(Builder::filter)).constructor(TaskFilter::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("filter").build()).build();

    private static final SdkField<Integer> LIMIT_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("limit").getter(getter(ListBacklogTasksRequest::limit)).setter(setter(Builder::limit))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("limit").build()).build();

    private static final SdkField<String> NEXT_TOKEN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("nextToken").getter(getter(ListBacklogTasksRequest::nextToken)).setter(setter(Builder::nextToken))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("nextToken").build()).build();

    /**
     * The getter reads the raw string rather than the enum, so a sort field this SDK does not
     * recognise is still sent unchanged.
     */
    private static final SdkField<String> SORT_FIELD_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("sortField").getter(getter(ListBacklogTasksRequest::sortFieldAsString))
            .setter(setter(Builder::sortField))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("sortField").build()).build();

    /**
     * As with sortField, the raw string is marshalled, so order values outside TaskSortOrder pass
     * through unchanged.
     */
    private static final SdkField<String> ORDER_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("order").getter(getter(ListBacklogTasksRequest::orderAsString)).setter(setter(Builder::order))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("order").build()).build();

    /**
     * This list follows declaration order and is returned as-is by both the request and the
     * builder, so it is shared and cannot be modified.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(AGENT_SPACE_ID_FIELD,
            FILTER_FIELD, LIMIT_FIELD, NEXT_TOKEN_FIELD, SORT_FIELD_FIELD, ORDER_FIELD));

    /**
     * This must stay below the six field constants. Static initializers run in textual order, so
     * moving it above them would fill the map with null fields.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String agentSpaceId;

    private final TaskFilter filter;

    private final Integer limit;

    private final String nextToken;

    private final String sortField;

    private final String order;

    /**
     * Each field is copied by reference once. Later builder calls replace builder fields rather
     * than change the built request, although the TaskFilter instance itself is shared.
     */
    private ListBacklogTasksRequest(BuilderImpl builder) {
        super(builder);
        this.agentSpaceId = builder.agentSpaceId;
        this.filter = builder.filter;
        this.limit = builder.limit;
        this.nextToken = builder.nextToken;
        this.sortField = builder.sortField;
        this.order = builder.order;
    }

    public final String agentSpaceId() {
        return agentSpaceId;
    }

    public final TaskFilter filter() {
        return filter;
    }

    /**
     * A null means no limit was set. This is distinct from zero, which is a value that was set.
     */
    public final Integer limit() {
        return limit;
    }

    public final String nextToken() {
        return nextToken;
    }

    /**
     * <p>
     * The field to sort by
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #sortField} will
     * return {@link TaskSortField#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #sortFieldAsString}.
     * </p>
     * 
     * @return The field to sort by
     * @see TaskSortField
     */
    public final TaskSortField sortField() {
        // A null raw value is passed straight to fromValue. The raw string can always be read
        // through sortFieldAsString.
        return TaskSortField.fromValue(sortField);
    }

    /**
     * <p>
     * The field to sort by
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #sortField} will
     * return {@link TaskSortField#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #sortFieldAsString}.
     * </p>
     * 
     * @return The field to sort by
     * @see TaskSortField
     */
    public final String sortFieldAsString() {
        return sortField;
    }

    /**
     * <p>
     * The sort order
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #order} will return
     * {@link TaskSortOrder#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #orderAsString}.
     * </p>
     * 
     * @return The sort order
     * @see TaskSortOrder
     */
    public final TaskSortOrder order() {
        return TaskSortOrder.fromValue(order);
    }

    /**
     * <p>
     * The sort order
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #order} will return
     * {@link TaskSortOrder#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #orderAsString}.
     * </p>
     * 
     * @return The sort order
     * @see TaskSortOrder
     */
    public final String orderAsString() {
        return order;
    }

    /**
     * This returns a new builder loaded with this request's values. Changing it leaves this
     * request as it is.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * This exposes the concrete builder with its bean-style getters and setters, which take and
     * return nested builder types for filter.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Each step is 31 * previous + member hash, starting from 1. With every member null and a
        // super hash of 0, the result is 31^7.
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(agentSpaceId());
        hashCode = 31 * hashCode + Objects.hashCode(filter());
        hashCode = 31 * hashCode + Objects.hashCode(limit());
        hashCode = 31 * hashCode + Objects.hashCode(nextToken());
        hashCode = 31 * hashCode + Objects.hashCode(sortFieldAsString());
        hashCode = 31 * hashCode + Objects.hashCode(orderAsString());
        return hashCode;
    }

    /**
     * Base-class state is checked first, then the six members. hashCode mixes in super.hashCode()
     * so equal objects still hash alike.
     */
    @Override
    public final boolean equals(Object obj) {
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    /**
     * Unlike equals, this ignores base-class state. Two requests that differ only in override
     * configuration are equal here.
     */
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ListBacklogTasksRequest)) {
            return false;
        }
        ListBacklogTasksRequest other = (ListBacklogTasksRequest) obj;
        // The raw strings are compared, not the enums. Two different unrecognised values are
        // therefore unequal even though both enum getters return the same constant.
        return Objects.equals(agentSpaceId(), other.agentSpaceId()) && Objects.equals(filter(), other.filter())
                && Objects.equals(limit(), other.limit()) && Objects.equals(nextToken(), other.nextToken())
                && Objects.equals(sortFieldAsString(), other.sortFieldAsString())
                && Objects.equals(orderAsString(), other.orderAsString());
    }

    @Override
    public final String toString() {
        return ToString.builder("ListBacklogTasksRequest").add("AgentSpaceId", agentSpaceId()).add("Filter", filter())
                .add("Limit", limit()).add("NextToken", nextToken()).add("SortField", sortFieldAsString())
                .add("Order", orderAsString()).build();
    }

    /**
     * An unknown name or a null member gives Optional.empty(). A class that does not match throws
     * ClassCastException. sortField and order are held as String, so String.class must be passed
     * for them.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "agentSpaceId":
            return Optional.ofNullable(clazz.cast(agentSpaceId()));
        case "filter":
            return Optional.ofNullable(clazz.cast(filter()));
        case "limit":
            return Optional.ofNullable(clazz.cast(limit()));
        case "nextToken":
            return Optional.ofNullable(clazz.cast(nextToken()));
        case "sortField":
            return Optional.ofNullable(clazz.cast(sortFieldAsString()));
        case "order":
            return Optional.ofNullable(clazz.cast(orderAsString()));
        default:
            return Optional.empty();
        }
    }

    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("agentSpaceId", AGENT_SPACE_ID_FIELD);
        map.put("filter", FILTER_FIELD);
        map.put("limit", LIMIT_FIELD);
        map.put("nextToken", NEXT_TOKEN_FIELD);
        map.put("sortField", SORT_FIELD_FIELD);
        map.put("order", ORDER_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * SdkField works on untyped objects. This adapter casts back to the request, so it fails with
     * ClassCastException if it is given any other type.
     */
    private static <T> Function<Object, T> getter(Function<ListBacklogTasksRequest, T> g) {
        return obj -> g.apply((ListBacklogTasksRequest) obj);
    }

    /**
     * Setters target the Builder, not the request, because the request's fields are final and set
     * only in the constructor.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends DevOpsAgentRequest.Builder, SdkPojo,
            CopyableBuilder<Builder, ListBacklogTasksRequest> {
        /**
         * <p>
         * The unique identifier for the Agent Space
         * </p>
         * 
         * @param agentSpaceId
         *        The unique identifier for the Agent Space
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder agentSpaceId(String agentSpaceId);

        /**
         * <p>
         * Filters for tasks
         * </p>
         * 
         * @param filter
         *        Filters for tasks
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder filter(TaskFilter filter);

        /**
         * Sets the value of the {@link TaskFilter.Builder} for Filter.
         * 
         * <p>
         * This is a convenience method that creates an instance of the {@link TaskFilter.Builder} builder avoiding the
         * need to create one manually via {@link TaskFilter#builder()}.
         *
         * When the {@link Consumer} completes, {@link TaskFilter.Builder#build()} is called immediately and its result
         * is passed to {@link #filter(TaskFilter)}.
         * 
         * @param filter
         *        a consumer that will call methods on {@link TaskFilter.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #filter(TaskFilter)
         */
        default Builder filter(Consumer<TaskFilter.Builder> filter) {
            // The nested builder is built as soon as the consumer returns. It replaces any filter
            // that was set before, rather than merging with it.
            return filter(TaskFilter.builder().applyMutation(filter).build());
        }

        /**
         * <p>
         * The maximum number of tasks to return
         * </p>
         * 
         * @param limit
         *        The maximum number of tasks to return
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder limit(Integer limit);

        /**
         * <p>
         * Pagination token for retrieving additional results
         * </p>
         * 
         * @param nextToken
         *        Pagination token for retrieving additional results
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder nextToken(String nextToken);

        /**
         * <p>
         * The field to sort by
         * </p>
         * 
         * @param sortField
         *        The field to sort by
         * @see TaskSortField
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see TaskSortField
         */
        Builder sortField(String sortField);

        /**
         * <p>
         * The field to sort by
         * </p>
         * 
         * @param sortField
         *        The field to sort by
         * @see TaskSortField
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see TaskSortField
         */
        Builder sortField(TaskSortField sortField);

        /**
         * <p>
         * The sort order
         * </p>
         * 
         * @param order
         *        The sort order
         * @see TaskSortOrder
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see TaskSortOrder
         */
        Builder order(String order);

        /**
         * <p>
         * The sort order
         * </p>
         * 
         * @param order
         *        The sort order
         * @see TaskSortOrder
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see TaskSortOrder
         */
        Builder order(TaskSortOrder order);

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    static final class BuilderImpl extends DevOpsAgentRequest.BuilderImpl implements Builder {
        private String agentSpaceId;

        private TaskFilter filter;

        private Integer limit;

        private String nextToken;

        private String sortField;

        private String order;

        private BuilderImpl() {
        }

        /**
         * The String overloads are used for sortField and order, so unrecognised raw values copy
         * over unchanged instead of going through the enums.
         */
        private BuilderImpl(ListBacklogTasksRequest model) {
            super(model);
            agentSpaceId(model.agentSpaceId);
            filter(model.filter);
            limit(model.limit);
            nextToken(model.nextToken);
            sortField(model.sortField);
            order(model.order);
        }

        public final String getAgentSpaceId() {
            return agentSpaceId;
        }

        public final void setAgentSpaceId(String agentSpaceId) {
            this.agentSpaceId = agentSpaceId;
        }

        @Override
        public final Builder agentSpaceId(String agentSpaceId) {
            this.agentSpaceId = agentSpaceId;
            return this;
        }

        /**
         * A new TaskFilter builder is returned on each call. Changes to it have no effect on this
         * builder unless it is passed back through setFilter.
         */
        public final TaskFilter.Builder getFilter() {
            return filter != null ? filter.toBuilder() : null;
        }

        /**
         * The filter builder is built at once, so later changes to that builder are not seen.
         */
        public final void setFilter(TaskFilter.BuilderImpl filter) {
            this.filter = filter != null ? filter.build() : null;
        }

        @Override
        public final Builder filter(TaskFilter filter) {
            this.filter = filter;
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

        public final String getSortField() {
            return sortField;
        }

        public final void setSortField(String sortField) {
            this.sortField = sortField;
        }

        @Override
        public final Builder sortField(String sortField) {
            this.sortField = sortField;
            return this;
        }

        @Override
        public final Builder sortField(TaskSortField sortField) {
            // Null clears the value. Otherwise the enum's string form is stored, so both overloads
            // share one raw-string field and the last call wins.
            this.sortField(sortField == null ? null : sortField.toString());
            return this;
        }

        public final String getOrder() {
            return order;
        }

        public final void setOrder(String order) {
            this.order = order;
        }

        @Override
        public final Builder order(String order) {
            this.order = order;
            return this;
        }

        @Override
        public final Builder order(TaskSortOrder order) {
            // Null clears the value. Otherwise the enum's string form is stored in the same field
            // the String overload writes.
            this.order(order == null ? null : order.toString());
            return this;
        }

        /**
         * This is overridden only to narrow the return type, so chained calls stay typed as this
         * request's Builder.
         */
        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        /**
         * No member is validated here. A null agentSpaceId or an out-of-range limit is accepted at
         * build time.
         */
        @Override
        public ListBacklogTasksRequest build() {
            return new ListBacklogTasksRequest(this);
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
