package software.amazon.awssdk.services.securityagent.model;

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

public final class CreateThreatModelRequest extends SecurityAgentRequest implements
        ToCopyableBuilder<CreateThreatModelRequest.Builder, CreateThreatModelRequest> {
    private static final SdkField<String> TITLE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("title").getter(getter(CreateThreatModelRequest::title)).setter(setter(Builder::title))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("title").build()).build();

    private static final SdkField<String> AGENT_SPACE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("agentSpaceId").getter(getter(CreateThreatModelRequest::agentSpaceId)).setter(setter(Builder::agentSpaceId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("agentSpaceId").build())
            .build();

    private static final SdkField<String> DESCRIPTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("description").getter(getter(CreateThreatModelRequest::description)).setter(setter(Builder::description))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("description").build()).build();

    private static final SdkField<Assets> ASSETS_FIELD = SdkField.<Assets> builder(MarshallingType.SDK_POJO)
            .memberName("assets").getter(getter(CreateThreatModelRequest::assets)).setter(setter(Builder::assets))
            .constructor(Assets::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("assets").build()).build();

    private static final SdkField<List<DocumentInfo>> SCOPE_DOCS_FIELD = SdkField
            .<List<DocumentInfo>> builder(MarshallingType.LIST).memberName("scopeDocs")
            .getter(getter(CreateThreatModelRequest::scopeDocs)).setter(setter(Builder::scopeDocs))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("scopeDocs").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<DocumentInfo> builder(MarshallingType.SDK_POJO).constructor(DocumentInfo::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member")
                                                    .build()).build()).build()).build();

    private static final SdkField<String> SERVICE_ROLE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("serviceRole").getter(getter(CreateThreatModelRequest::serviceRole)).setter(setter(Builder::serviceRole))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("serviceRole").build()).build();

    private static final SdkField<CloudWatchLog> LOG_CONFIG_FIELD = SdkField.<CloudWatchLog> builder(MarshallingType.SDK_POJO)
            .memberName("logConfig").getter(getter(CreateThreatModelRequest::logConfig)).setter(setter(Builder::logConfig))
            .constructor(CloudWatchLog::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("logConfig").build()).build();

    private static final SdkField<ReportDestination> REPORT_DESTINATION_FIELD = SdkField
            .<ReportDestination> builder(MarshallingType.SDK_POJO).memberName("reportDestination")
            .getter(getter(CreateThreatModelRequest::reportDestination)).setter(setter(Builder::reportDestination))
            .constructor(ReportDestination::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("reportDestination").build())
            .build();

    /**
     * The order here sets the order of sdkFields(), which generic marshalling and field iteration
     * follow. Keep it in step with SDK_NAME_TO_FIELD when adding a member.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(TITLE_FIELD,
            AGENT_SPACE_ID_FIELD, DESCRIPTION_FIELD, ASSETS_FIELD, SCOPE_DOCS_FIELD, SERVICE_ROLE_FIELD, LOG_CONFIG_FIELD,
            REPORT_DESTINATION_FIELD));

    /**
     * Maps wire member names to fields for lookup by name. It is built after the field constants
     * above because static initialisers run in textual order, and moving it earlier would store
     * null entries.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String title;

    private final String agentSpaceId;

    private final String description;

    private final Assets assets;

    private final List<DocumentInfo> scopeDocs;

    private final String serviceRole;

    private final CloudWatchLog logConfig;

    private final ReportDestination reportDestination;

    /**
     * The constructor takes values straight from the builder without checking them. Any
     * required-field checks happen outside this class, and the request is immutable once built.
     */
    private CreateThreatModelRequest(BuilderImpl builder) {
        super(builder);
        this.title = builder.title;
        this.agentSpaceId = builder.agentSpaceId;
        this.description = builder.description;
        this.assets = builder.assets;
        this.scopeDocs = builder.scopeDocs;
        this.serviceRole = builder.serviceRole;
        this.logConfig = builder.logConfig;
        this.reportDestination = builder.reportDestination;
    }

    /**
     * <p>
     * The title of the threat model.
     * </p>
     * 
     * @return The title of the threat model.
     */
    public final String title() {
        return title;
    }

    /**
     * <p>
     * The unique identifier of the agent space where the threat model is created.
     * </p>
     * 
     * @return The unique identifier of the agent space where the threat model is created.
     */
    public final String agentSpaceId() {
        return agentSpaceId;
    }

    /**
     * <p>
     * A description of the threat model.
     * </p>
     * 
     * @return A description of the threat model.
     */
    public final String description() {
        return description;
    }

    /**
     * <p>
     * The assets to include in the threat model.
     * </p>
     * 
     * @return The assets to include in the threat model.
     */
    public final Assets assets() {
        return assets;
    }

    /**
     * For responses, this returns true if the service returned a value for the ScopeDocs property. This DOES NOT check
     * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasScopeDocs() {
        // True only when a list was supplied; the auto-construct placeholder counts as unset even
        // though it is non-null. An explicitly supplied empty list returns true, so an empty list
        // and an unset field are kept distinct.
        return scopeDocs != null && !(scopeDocs instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The document information for the threat model scope.
     * </p>
     * 
     * @return The document information for the threat model scope.
     */
    public final List<DocumentInfo> scopeDocs() {
        return scopeDocs;
    }

    /**
     * <p>
     * The service role for the threat model.
     * </p>
     * 
     * @return The service role for the threat model.
     */
    public final String serviceRole() {
        return serviceRole;
    }

    /**
     * <p>
     * The CloudWatch log configuration for the threat model.
     * </p>
     * 
     * @return The CloudWatch log configuration for the threat model.
     */
    public final CloudWatchLog logConfig() {
        return logConfig;
    }

    /**
     * <p>
     * The destination configuration for the threat model report.
     * </p>
     * 
     * @return The destination configuration for the threat model report.
     */
    public final ReportDestination reportDestination() {
        return reportDestination;
    }

    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder class for tools that fill it through the get/set bean methods,
     * not the fluent interface.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        // Includes the superclass hash, matching equals, which also checks super.equals.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(title());
        hashCode = 31 * hashCode + Objects.hashCode(agentSpaceId());
        hashCode = 31 * hashCode + Objects.hashCode(description());
        hashCode = 31 * hashCode + Objects.hashCode(assets());
        // Hashes the unset placeholder as null so the hash agrees with equalsBySdkFields, which
        // treats the placeholder as "not present" rather than as an ordinary empty list.
        hashCode = 31 * hashCode + Objects.hashCode(hasScopeDocs() ? scopeDocs() : null);
        hashCode = 31 * hashCode + Objects.hashCode(serviceRole());
        hashCode = 31 * hashCode + Objects.hashCode(logConfig());
        hashCode = 31 * hashCode + Objects.hashCode(reportDestination());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Requires both the base-class equality, which covers request-level settings from the
        // superclass, and member-by-member equality. Two requests with the same fields but
        // different base state are therefore not equal.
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
        if (!(obj instanceof CreateThreatModelRequest)) {
            return false;
        }
        CreateThreatModelRequest other = (CreateThreatModelRequest) obj;
        // Compares hasScopeDocs() before the lists themselves, so a request with an explicitly
        // empty scopeDocs does not equal one where scopeDocs was never set, even if both lists
        // compare equal.
        return Objects.equals(title(), other.title()) && Objects.equals(agentSpaceId(), other.agentSpaceId())
                && Objects.equals(description(), other.description()) && Objects.equals(assets(), other.assets())
                && hasScopeDocs() == other.hasScopeDocs() && Objects.equals(scopeDocs(), other.scopeDocs())
                && Objects.equals(serviceRole(), other.serviceRole()) && Objects.equals(logConfig(), other.logConfig())
                && Objects.equals(reportDestination(), other.reportDestination());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("CreateThreatModelRequest").add("Title", title()).add("AgentSpaceId", agentSpaceId())
                .add("Description", description()).add("Assets", assets())
                .add("ScopeDocs", hasScopeDocs() ? scopeDocs() : null).add("ServiceRole", serviceRole())
                .add("LogConfig", logConfig()).add("ReportDestination", reportDestination()).build();
    }

    /**
     * Looks a member up by its wire name. An unknown name gives an empty Optional rather than an
     * error, but a known name with the wrong clazz throws ClassCastException from clazz.cast. For
     * scopeDocs this returns the stored list, including the unset placeholder.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "title":
            return Optional.ofNullable(clazz.cast(title()));
        case "agentSpaceId":
            return Optional.ofNullable(clazz.cast(agentSpaceId()));
        case "description":
            return Optional.ofNullable(clazz.cast(description()));
        case "assets":
            return Optional.ofNullable(clazz.cast(assets()));
        case "scopeDocs":
            return Optional.ofNullable(clazz.cast(scopeDocs()));
        case "serviceRole":
            return Optional.ofNullable(clazz.cast(serviceRole()));
        case "logConfig":
            return Optional.ofNullable(clazz.cast(logConfig()));
        case "reportDestination":
            return Optional.ofNullable(clazz.cast(reportDestination()));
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
     * Keys must match each field's memberName exactly. The map is wrapped as unmodifiable so the
     * shared static instance cannot be changed through sdkFieldNameToField().
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("title", TITLE_FIELD);
        map.put("agentSpaceId", AGENT_SPACE_ID_FIELD);
        map.put("description", DESCRIPTION_FIELD);
        map.put("assets", ASSETS_FIELD);
        map.put("scopeDocs", SCOPE_DOCS_FIELD);
        map.put("serviceRole", SERVICE_ROLE_FIELD);
        map.put("logConfig", LOG_CONFIG_FIELD);
        map.put("reportDestination", REPORT_DESTINATION_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the untyped form SdkField needs. The cast fails if the field is
     * used with any object other than this request type.
     */
    private static <T> Function<Object, T> getter(Function<CreateThreatModelRequest, T> g) {
        return obj -> g.apply((CreateThreatModelRequest) obj);
    }

    /**
     * Same adaptation for setters. SdkField invokes these on a Builder, so passing a different
     * object type throws ClassCastException.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Not thread-safe and mutable. Share only built requests, not builders, across threads.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SecurityAgentRequest.Builder, SdkPojo, CopyableBuilder<Builder, CreateThreatModelRequest> {
        /**
         * <p>
         * The title of the threat model.
         * </p>
         * 
         * @param title
         *            The title of the threat model.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder title(String title);

        /**
         * <p>
         * The unique identifier of the agent space where the threat model is created.
         * </p>
         * 
         * @param agentSpaceId
         *            The unique identifier of the agent space where the threat model is created.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder agentSpaceId(String agentSpaceId);

        /**
         * <p>
         * A description of the threat model.
         * </p>
         * 
         * @param description
         *            A description of the threat model.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder description(String description);

        /**
         * <p>
         * The assets to include in the threat model.
         * </p>
         * 
         * @param assets
         *            The assets to include in the threat model.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder assets(Assets assets);

        /**
         * Sets the value of the Assets property for this object.
         * 
         * This is a convenience method that creates an instance of the {@link Assets.Builder} avoiding the need to create
         * one manually via {@link Assets#builder()}.
         *
         * When the {@link Consumer} completes, {@link Assets.Builder#build()} is called immediately and its result is
         * passed to {@link #assets(Assets)}.
         * 
         * @param assets
         *        a consumer that will call methods on {@link Assets.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #assets(Assets)
         */
        default Builder assets(Consumer<Assets.Builder> assets) {
            // The consumer runs on a new Assets builder, and the built result replaces any assets
            // set earlier. Nothing is merged with the current value.
            return assets(Assets.builder().applyMutation(assets).build());
        }

        /**
         * <p>
         * The document information for the threat model scope.
         * </p>
         * 
         * @param scopeDocs
         *            The document information for the threat model scope.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder scopeDocs(Collection<DocumentInfo> scopeDocs);

        /**
         * <p>
         * The document information for the threat model scope.
         * </p>
         * 
         * @param scopeDocs
         *            The document information for the threat model scope.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder scopeDocs(DocumentInfo... scopeDocs);

        /**
         * <p>
         * The document information for the threat model scope.
         * </p>
         * This is a convenience method that creates an instance of the {@link DocumentInfo.Builder} avoiding the need to
         * create one manually via {@link DocumentInfo#builder()}.
         *
         * When the {@link Consumer} completes, {@link DocumentInfo.Builder#build()} is called immediately and its result
         * is passed to {@link #scopeDocs(Collection)}.
         * 
         * @param scopeDocs
         *            a consumer that will call methods on {@link DocumentInfo.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #scopeDocs(Collection)
         */
        Builder scopeDocs(Consumer<DocumentInfo.Builder>... scopeDocs);

        /**
         * <p>
         * The service role for the threat model.
         * </p>
         * 
         * @param serviceRole
         *            The service role for the threat model.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder serviceRole(String serviceRole);

        /**
         * <p>
         * The CloudWatch log configuration for the threat model.
         * </p>
         * 
         * @param logConfig
         *            The CloudWatch log configuration for the threat model.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder logConfig(CloudWatchLog logConfig);

        /**
         * Sets the value of the LogConfig property for this object.
         * 
         * This is a convenience method that creates an instance of the {@link CloudWatchLog.Builder} avoiding the need to
         * create one manually via {@link CloudWatchLog#builder()}.
         *
         * When the {@link Consumer} completes, {@link CloudWatchLog.Builder#build()} is called immediately and its
         * result is passed to {@link #logConfig(CloudWatchLog)}.
         * 
         * @param logConfig
         *        a consumer that will call methods on {@link CloudWatchLog.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #logConfig(CloudWatchLog)
         */
        default Builder logConfig(Consumer<CloudWatchLog.Builder> logConfig) {
            // Replaces any earlier logConfig with a newly built one. It does not add to the
            // existing configuration.
            return logConfig(CloudWatchLog.builder().applyMutation(logConfig).build());
        }

        /**
         * <p>
         * The destination configuration for the threat model report.
         * </p>
         * 
         * @param reportDestination
         *            The destination configuration for the threat model report.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder reportDestination(ReportDestination reportDestination);

        /**
         * Sets the value of the ReportDestination property for this object.
         * 
         * This is a convenience method that creates an instance of the {@link ReportDestination.Builder} avoiding the
         * need to create one manually via {@link ReportDestination#builder()}.
         *
         * When the {@link Consumer} completes, {@link ReportDestination.Builder#build()} is called immediately and its
         * result is passed to {@link #reportDestination(ReportDestination)}.
         * 
         * @param reportDestination
         *        a consumer that will call methods on {@link ReportDestination.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #reportDestination(ReportDestination)
         */
        default Builder reportDestination(Consumer<ReportDestination.Builder> reportDestination) {
            // Replaces any earlier reportDestination with a newly built one. It does not add to
            // the existing value.
            return reportDestination(ReportDestination.builder().applyMutation(reportDestination).build());
        }

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    /**
     * Holds two sets of accessors for each member: fluent ones that return this, and bean-style
     * get/set pairs that work with nested builders. Both write the same fields.
     */
    static final class BuilderImpl extends SecurityAgentRequest.BuilderImpl implements Builder {
        private String title;

        private String agentSpaceId;

        private String description;

        private Assets assets;

        /**
         * Starts as the shared auto-construct placeholder, not null, so hasScopeDocs() can tell
         * "never set" apart from "set to an empty list". Assigning null or a plain empty list here
         * changes what hasScopeDocs() reports and how equals, hashCode and toString treat the
         * field.
         */
        private List<DocumentInfo> scopeDocs = DefaultSdkAutoConstructList.getInstance();

        private String serviceRole;

        private CloudWatchLog logConfig;

        private ReportDestination reportDestination;

        private BuilderImpl() {
        }

        /**
         * Copies each field through the fluent setters, not by direct assignment, so scopeDocs
         * goes through the same copier as user input. toBuilder() therefore gives a builder whose
         * list is separate from this request's.
         */
        private BuilderImpl(CreateThreatModelRequest model) {
            super(model);
            title(model.title);
            agentSpaceId(model.agentSpaceId);
            description(model.description);
            assets(model.assets);
            scopeDocs(model.scopeDocs);
            serviceRole(model.serviceRole);
            logConfig(model.logConfig);
            reportDestination(model.reportDestination);
        }

        public final String getTitle() {
            return title;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        @Override
        public final Builder title(String title) {
            this.title = title;
            return this;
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

        public final Assets.Builder getAssets() {
            // Hands out a fresh builder for the nested value. Changing it does not affect this
            // builder until it is passed back through setAssets.
            return assets != null ? assets.toBuilder() : null;
        }

        public final void setAssets(Assets.BuilderImpl assets) {
            // Builds the incoming builder straight away, so later changes to that builder object
            // are not seen here. Null clears the field.
            this.assets = assets != null ? assets.build() : null;
        }

        @Override
        public final Builder assets(Assets assets) {
            this.assets = assets;
            return this;
        }

        public final List<DocumentInfo.Builder> getScopeDocs() {
            // Converts each stored DocumentInfo back to a builder, so changes made through the
            // returned builders do not reach this builder's stored list.
            List<DocumentInfo.Builder> result = DocumentListCopier.copyToBuilder(this.scopeDocs);
            // The copier keeps the auto-construct marker type when nothing was set, and that case
            // is reported as null. This lets bean-style access tell an unset field from an empty
            // one.
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setScopeDocs(Collection<DocumentInfo.BuilderImpl> scopeDocs) {
            // Bean-style setter that takes builder implementations and stores built DocumentInfo
            // objects, so the field always holds built values whichever setter is used.
            this.scopeDocs = DocumentListCopier.copyFromBuilder(scopeDocs);
        }

        @Override
        public final Builder scopeDocs(Collection<DocumentInfo> scopeDocs) {
            // Stores the result of DocumentListCopier.copy instead of the caller's collection, so
            // the list the request holds is whatever the copier produces, not the caller's
            // reference.
            this.scopeDocs = DocumentListCopier.copy(scopeDocs);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder scopeDocs(DocumentInfo... scopeDocs) {
            // Wraps the varargs array and passes it through the Collection overload, so the copier
            // applies to this path too.
            scopeDocs(Arrays.asList(scopeDocs));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder scopeDocs(Consumer<DocumentInfo.Builder>... scopeDocs) {
            // Builds every consumer's DocumentInfo at once, in argument order, then stores the
            // whole list in one call. Each call replaces any earlier scopeDocs rather than adding
            // to them.
            scopeDocs(Stream.of(scopeDocs).map(c -> DocumentInfo.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        public final String getServiceRole() {
            return serviceRole;
        }

        public final void setServiceRole(String serviceRole) {
            this.serviceRole = serviceRole;
        }

        @Override
        public final Builder serviceRole(String serviceRole) {
            this.serviceRole = serviceRole;
            return this;
        }

        public final CloudWatchLog.Builder getLogConfig() {
            // Returns a copy as a builder, or null when unset. Changes to the result are not seen
            // by this builder.
            return logConfig != null ? logConfig.toBuilder() : null;
        }

        public final void setLogConfig(CloudWatchLog.BuilderImpl logConfig) {
            // Null clears the field. Otherwise the builder is built immediately and its current
            // state is captured.
            this.logConfig = logConfig != null ? logConfig.build() : null;
        }

        @Override
        public final Builder logConfig(CloudWatchLog logConfig) {
            this.logConfig = logConfig;
            return this;
        }

        public final ReportDestination.Builder getReportDestination() {
            // Returns a copy as a builder, or null when unset.
            return reportDestination != null ? reportDestination.toBuilder() : null;
        }

        public final void setReportDestination(ReportDestination.BuilderImpl reportDestination) {
            // Null clears the field. Otherwise the builder's current state is built and stored.
            this.reportDestination = reportDestination != null ? reportDestination.build() : null;
        }

        @Override
        public final Builder reportDestination(ReportDestination reportDestination) {
            this.reportDestination = reportDestination;
            return this;
        }

        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            // Delegates to the superclass, then returns this so chained calls keep the Builder
            // type for this request.
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        @Override
        public CreateThreatModelRequest build() {
            // Each call creates a new request from the builder's current state. The builder can be
            // changed and built again afterwards.
            return new CreateThreatModelRequest(this);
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
