package software.amazon.awssdk.services.iotsitewise.model;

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
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class DescribeSearchResponse extends IoTSiteWiseResponse implements
        ToCopyableBuilder<DescribeSearchResponse.Builder, DescribeSearchResponse> {
    private static final SdkField<String> SEARCH_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("searchId").getter(getter(DescribeSearchResponse::searchId))
            .setter(setter(Builder::searchId))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("searchId").build() }).build();

    private static final SdkField<String> WORKSPACE_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("workspaceName").getter(getter(DescribeSearchResponse::workspaceName))
            .setter(setter(Builder::workspaceName))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("workspaceName").build() })
            .build();

    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("status").getter(getter(DescribeSearchResponse::statusAsString)).setter(setter(Builder::status))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build() }).build();

    private static final SdkField<String> QUERY_STATEMENT_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("queryStatement").getter(getter(DescribeSearchResponse::queryStatement))
            .setter(setter(Builder::queryStatement))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("queryStatement").build() })
            .build();

    private static final SdkField<String> SEARCH_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("searchType").getter(getter(DescribeSearchResponse::searchTypeAsString))
            .setter(setter(Builder::searchType))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("searchType").build() }).build();

    private static final SdkField<String> STATUS_REASON_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("statusReason").getter(getter(DescribeSearchResponse::statusReason))
            .setter(setter(Builder::statusReason))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("statusReason").build() })
            .build();

    private static final SdkField<Instant> STARTED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("startedAt").getter(getter(DescribeSearchResponse::startedAt)).setter(setter(Builder::startedAt))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("startedAt").build() }).build();

    private static final SdkField<String> GROUP_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("groupId").getter(getter(DescribeSearchResponse::groupId)).setter(setter(Builder::groupId))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("groupId").build() }).build();

    /**
     * This fixes the order that sdkFields() reports for both the response and its builder. Adding
     * a member means adding its SdkField here, in SDK_NAME_TO_FIELD, and in getValueForField.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(SEARCH_ID_FIELD,
            WORKSPACE_NAME_FIELD, STATUS_FIELD, QUERY_STATEMENT_FIELD, SEARCH_TYPE_FIELD, STATUS_REASON_FIELD,
            STARTED_AT_FIELD, GROUP_ID_FIELD));

    /**
     * This must stay below every *_FIELD constant. Static fields initialise in source order, and
     * memberNameToFieldInitializer reads those constants, so moving this line above them would
     * fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String searchId;

    private final String workspaceName;

    private final String status;

    private final String queryStatement;

    private final String searchType;

    private final String statusReason;

    private final Instant startedAt;

    private final String groupId;

    /**
     * All members are copied once from the builder. Later calls on the same builder do not change
     * an object that has already been built.
     */
    private DescribeSearchResponse(BuilderImpl builder) {
        super(builder);
        this.searchId = builder.searchId;
        this.workspaceName = builder.workspaceName;
        this.status = builder.status;
        this.queryStatement = builder.queryStatement;
        this.searchType = builder.searchType;
        this.statusReason = builder.statusReason;
        this.startedAt = builder.startedAt;
        this.groupId = builder.groupId;
    }

    /**
     * <p>
     * The ID of the search.
     * </p>
     * 
     * @return The ID of the search.
     */
    public final String searchId() {
        return searchId;
    }

    /**
     * <p>
     * The name of the workspace in which the search was queried.
     * </p>
     * 
     * @return The name of the workspace in which the search was queried.
     */
    public final String workspaceName() {
        return workspaceName;
    }

    /**
     * <p>
     * The status of the search.
     * </p>
     * 
     * @return The status of the search.
     * @see SearchStatus
     */
    public final SearchStatus status() {
        // This converts on every call rather than caching. The stored field is always the raw
        // string that statusAsString() returns.
        return SearchStatus.fromValue(status);
    }

    /**
     * <p>
     * The status of the search, as its raw string value.
     * </p>
     * 
     * @return The status of the search.
     * @see SearchStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * <p>
     * The query statement used to create the search.
     * </p>
     * 
     * @return The query statement used to create the search.
     */
    public final String queryStatement() {
        return queryStatement;
    }

    /**
     * <p>
     * The search type for this search.
     * </p>
     * 
     * @return The search type for this search.
     * @see SearchType
     */
    public final SearchType searchType() {
        // This is also converted on each call. searchTypeAsString() gives the stored string
        // unchanged.
        return SearchType.fromValue(searchType);
    }

    /**
     * <p>
     * The search type for this search, as its raw string value.
     * </p>
     * 
     * @return The search type for this search.
     * @see SearchType
     */
    public final String searchTypeAsString() {
        return searchType;
    }

    /**
     * <p>
     * A string summary outlining the reason for the status of the search.
     * </p>
     * 
     * @return A string summary outlining the reason for the status of the search.
     */
    public final String statusReason() {
        return statusReason;
    }

    /**
     * <p>
     * The timestamp for when the search was started.
     * </p>
     * 
     * @return The timestamp for when the search was started.
     */
    public final Instant startedAt() {
        return startedAt;
    }

    /**
     * <p>
     * The group ID of the search.
     * </p>
     * 
     * @return The group ID of the search.
     */
    public final String groupId() {
        return groupId;
    }

    @Override
    public Builder toBuilder() {
        // The new builder starts from this response's values, so changing it leaves this object
        // untouched.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * This exposes the concrete builder class, which has the get/set pairs, rather than the
     * Builder interface.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // This is the usual 31-multiplier fold. For example, starting at 1 with a super hash of 5
        // gives 31*1+5 = 36, and the next member then adds to 31*36. A null member adds 0 via
        // Objects.hashCode.
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(searchId());
        hashCode = 31 * hashCode + Objects.hashCode(workspaceName());
        // Hashing uses the raw status string, not status(). Two responses with the same string,
        // even one that SearchStatus has no constant for, hash alike, which keeps hashCode
        // consistent with equalsBySdkFields.
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(queryStatement());
        hashCode = 31 * hashCode + Objects.hashCode(searchTypeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(statusReason());
        hashCode = 31 * hashCode + Objects.hashCode(startedAt());
        hashCode = 31 * hashCode + Objects.hashCode(groupId());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both parts must hold. The superclass check covers the response state held above this
        // class, and equalsBySdkFields covers only the eight members declared here.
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
        if (!(obj instanceof DescribeSearchResponse)) {
            return false;
        }
        DescribeSearchResponse other = (DescribeSearchResponse) obj;
        // Every member is compared null-safely through its raw form, so enum-typed members compare
        // by string. This must check the same members as hashCode, or equal objects could hash
        // differently.
        return Objects.equals(searchId(), other.searchId()) && Objects.equals(workspaceName(), other.workspaceName())
                && Objects.equals(statusAsString(), other.statusAsString())
                && Objects.equals(queryStatement(), other.queryStatement())
                && Objects.equals(searchTypeAsString(), other.searchTypeAsString())
                && Objects.equals(statusReason(), other.statusReason()) && Objects.equals(startedAt(), other.startedAt())
                && Objects.equals(groupId(), other.groupId());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be
     * redacted from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        // The query statement is never printed. It shows as null when unset and as the placeholder
        // when set, so logs still show whether it was present.
        return ToString.builder("DescribeSearchResponse").add("SearchId", searchId())
                .add("WorkspaceName", workspaceName()).add("Status", statusAsString())
                .add("QueryStatement", queryStatement() == null ? null : "*** Sensitive Data Redacted ***")
                .add("SearchType", searchTypeAsString()).add("StatusReason", statusReason()).add("StartedAt", startedAt())
                .add("GroupId", groupId()).build();
    }

    /**
     * Keys are the wire member names ("searchId"), not the labels used by toString ("SearchId").
     * An unknown name returns empty, and so does a known member whose value is null. If clazz does
     * not match the member's type, clazz.cast throws ClassCastException. Enum members come back as
     * their raw strings.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "searchId":
            return Optional.ofNullable(clazz.cast(searchId()));
        case "workspaceName":
            return Optional.ofNullable(clazz.cast(workspaceName()));
        case "status":
            return Optional.ofNullable(clazz.cast(statusAsString()));
        case "queryStatement":
            return Optional.ofNullable(clazz.cast(queryStatement()));
        case "searchType":
            return Optional.ofNullable(clazz.cast(searchTypeAsString()));
        case "statusReason":
            return Optional.ofNullable(clazz.cast(statusReason()));
        case "startedAt":
            return Optional.ofNullable(clazz.cast(startedAt()));
        case "groupId":
            return Optional.ofNullable(clazz.cast(groupId()));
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
        map.put("searchId", SEARCH_ID_FIELD);
        map.put("workspaceName", WORKSPACE_NAME_FIELD);
        map.put("status", STATUS_FIELD);
        map.put("queryStatement", QUERY_STATEMENT_FIELD);
        map.put("searchType", SEARCH_TYPE_FIELD);
        map.put("statusReason", STATUS_REASON_FIELD);
        map.put("startedAt", STARTED_AT_FIELD);
        map.put("groupId", GROUP_ID_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * This adapts a typed accessor to the Object-based signature SdkField expects. Passing
     * anything other than a DescribeSearchResponse fails with ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<DescribeSearchResponse, T> g) {
        return obj -> g.apply((DescribeSearchResponse) obj);
    }

    /**
     * This is the builder-side counterpart of getter. The target object must be a Builder, or the
     * cast throws.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends IoTSiteWiseResponse.Builder,
            SdkPojo, CopyableBuilder<DescribeSearchResponse.Builder, DescribeSearchResponse> {
        /**
         * <p>
         * The ID of the search.
         * </p>
         * 
         * @param searchId
         *        The ID of the search.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder searchId(String searchId);

        /**
         * <p>
         * The name of the workspace in which the search was queried.
         * </p>
         * 
         * @param workspaceName
         *        The name of the workspace in which the search was queried.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder workspaceName(String workspaceName);

        /**
         * <p>
         * The status of the search.
         * </p>
         * 
         * @param status
         *        The status of the search.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see SearchStatus
         */
        Builder status(String status);

        /**
         * <p>
         * The status of the search.
         * </p>
         * 
         * @param status
         *        The status of the search.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see SearchStatus
         */
        Builder status(SearchStatus status);

        /**
         * <p>
         * The query statement used to create the search.
         * </p>
         * 
         * @param queryStatement
         *        The query statement used to create the search.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder queryStatement(String queryStatement);

        /**
         * <p>
         * The search type for this search.
         * </p>
         * 
         * @param searchType
         *        The search type for this search.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see SearchType
         */
        Builder searchType(String searchType);

        /**
         * <p>
         * The search type for this search.
         * </p>
         * 
         * @param searchType
         *        The search type for this search.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see SearchType
         */
        Builder searchType(SearchType searchType);

        /**
         * <p>
         * A string summary outlining the reason for the status of the search.
         * </p>
         * 
         * @param statusReason
         *        A string summary outlining the reason for the status of the search.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder statusReason(String statusReason);

        /**
         * <p>
         * The timestamp for when the search was started.
         * </p>
         * 
         * @param startedAt
         *        The timestamp for when the search was started.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder startedAt(Instant startedAt);

        /**
         * <p>
         * The group ID of the search.
         * </p>
         * 
         * @param groupId
         *        The group ID of the search.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder groupId(String groupId);
    }

    /**
     * Each member has a bean-style getX/setX pair and a fluent setter, and all of them write the
     * same field. This builder is mutable and, as annotated, not thread-safe.
     */
    static final class BuilderImpl extends IoTSiteWiseResponse.BuilderImpl
            implements Builder {
        private String searchId;

        private String workspaceName;

        private String status;

        private String queryStatement;

        private String searchType;

        private String statusReason;

        private Instant startedAt;

        private String groupId;

        private BuilderImpl() {
        }

        /**
         * This copies through the fluent setters. The enum members go to their String overloads,
         * so any raw value carries over unchanged, even one that the enum types cannot represent.
         */
        private BuilderImpl(DescribeSearchResponse model) {
            super(model);
            searchId(model.searchId);
            workspaceName(model.workspaceName);
            status(model.status);
            queryStatement(model.queryStatement);
            searchType(model.searchType);
            statusReason(model.statusReason);
            startedAt(model.startedAt);
            groupId(model.groupId);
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
        public final Builder status(SearchStatus status) {
            // A null enum clears the field instead of calling toString on null. Otherwise the
            // stored value is the enum's string form.
            this.status(status == null ? null : status.toString());
            return this;
        }

        public final String getQueryStatement() {
            return queryStatement;
        }

        public final void setQueryStatement(String queryStatement) {
            this.queryStatement = queryStatement;
        }

        @Override
        public final Builder queryStatement(String queryStatement) {
            this.queryStatement = queryStatement;
            return this;
        }

        public final String getSearchType() {
            return searchType;
        }

        public final void setSearchType(String searchType) {
            this.searchType = searchType;
        }

        @Override
        public final Builder searchType(String searchType) {
            this.searchType = searchType;
            return this;
        }

        @Override
        public final Builder searchType(SearchType searchType) {
            // Same rule as status: null clears, and any other value is stored as its string form.
            this.searchType(searchType == null ? null : searchType.toString());
            return this;
        }

        public final String getStatusReason() {
            return statusReason;
        }

        public final void setStatusReason(String statusReason) {
            this.statusReason = statusReason;
        }

        @Override
        public final Builder statusReason(String statusReason) {
            this.statusReason = statusReason;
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

        public final String getGroupId() {
            return groupId;
        }

        public final void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        @Override
        public final Builder groupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        @Override
        public DescribeSearchResponse build() {
            // Each call creates a new response from the builder's current state, so one builder
            // can produce several independent objects.
            return new DescribeSearchResponse(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // The builder shares the response's static field list, so setters found through
            // SdkField apply to this builder.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
