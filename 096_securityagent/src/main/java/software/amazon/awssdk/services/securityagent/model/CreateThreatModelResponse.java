package software.amazon.awssdk.services.securityagent.model;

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
import software.amazon.awssdk.core.traits.TimestampFormatTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class CreateThreatModelResponse extends SecurityAgentResponse implements
    ToCopyableBuilder<CreateThreatModelResponse.Builder, CreateThreatModelResponse> {
  private static final SdkField<String> THREAT_MODEL_ID_FIELD = SdkField
      .<String> builder(MarshallingType.STRING).memberName("threatModelId").getter(getter(CreateThreatModelResponse::threatModelId))
      .setter(setter(Builder::threatModelId))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("threatModelId").build()).build();

  private static final SdkField<String> TITLE_FIELD = SdkField
      .<String> builder(MarshallingType.STRING).memberName("title").getter(getter(CreateThreatModelResponse::title)).setter(setter(Builder::title))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("title").build()).build();

  private static final SdkField<String> AGENT_SPACE_ID_FIELD = SdkField
      .<String> builder(MarshallingType.STRING).memberName("agentSpaceId").getter(getter(CreateThreatModelResponse::agentSpaceId))
      .setter(setter(Builder::agentSpaceId))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("agentSpaceId").build()).build();

  private static final SdkField<String> DESCRIPTION_FIELD = SdkField
      .<String> builder(MarshallingType.STRING).memberName("description").getter(getter(CreateThreatModelResponse::description))
      .setter(setter(Builder::description))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("description").build()).build();

  private static final SdkField<Assets> ASSETS_FIELD = SdkField
      .<Assets> builder(MarshallingType.SDK_POJO).memberName("assets").getter(getter(CreateThreatModelResponse::assets))
      .setter(setter(Builder::assets)).constructor(Assets::builder)
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("assets").build()).build();

  /**
   * Each list item is read and written as a nested structure built from DocumentInfo.builder; the
   * locationName "member" is the item name that list protocols use.
   */
  private static final SdkField<List<DocumentInfo>> SCOPE_DOCS_FIELD = SdkField
      .<List<DocumentInfo>> builder(MarshallingType.LIST).memberName("scopeDocs").getter(getter(CreateThreatModelResponse::scopeDocs))
      .setter(setter(Builder::scopeDocs))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("scopeDocs").build(),
          ListTrait
              .builder()
              .memberLocationName(null)
              .memberFieldInfo(
                  SdkField.<DocumentInfo> builder(MarshallingType.SDK_POJO).constructor(DocumentInfo::builder)
                      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build()).build()).build())
      .build();

  private static final SdkField<String> SERVICE_ROLE_FIELD = SdkField
      .<String> builder(MarshallingType.STRING).memberName("serviceRole").getter(getter(CreateThreatModelResponse::serviceRole))
      .setter(setter(Builder::serviceRole))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("serviceRole").build()).build();

  private static final SdkField<CloudWatchLog> LOG_CONFIG_FIELD = SdkField
      .<CloudWatchLog> builder(MarshallingType.SDK_POJO).memberName("logConfig").getter(getter(CreateThreatModelResponse::logConfig))
      .setter(setter(Builder::logConfig)).constructor(CloudWatchLog::builder)
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("logConfig").build()).build();

  /**
   * The ISO 8601 format trait fixes how this timestamp is read from and written to the payload,
   * whatever the protocol default is.
   */
  private static final SdkField<Instant> CREATED_AT_FIELD = SdkField
      .<Instant> builder(MarshallingType.INSTANT).memberName("createdAt").getter(getter(CreateThreatModelResponse::createdAt))
      .setter(setter(Builder::createdAt))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdAt").build(), TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

  private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField
      .<Instant> builder(MarshallingType.INSTANT).memberName("updatedAt").getter(getter(CreateThreatModelResponse::updatedAt))
      .setter(setter(Builder::updatedAt))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedAt").build(), TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

  private static final SdkField<ReportDestination> REPORT_DESTINATION_FIELD = SdkField
      .<ReportDestination> builder(MarshallingType.SDK_POJO).memberName("reportDestination")
      .getter(getter(CreateThreatModelResponse::reportDestination)).setter(setter(Builder::reportDestination))
      .constructor(ReportDestination::builder)
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("reportDestination").build()).build();

  /**
   * Fixes the order of the fields for marshalling and unmarshalling; the list is unmodifiable
   * because every instance and every builder returns this same list.
   */
  private static final List<SdkField<?>> SDK_FIELDS = Collections
      .unmodifiableList(Arrays.asList(THREAT_MODEL_ID_FIELD, TITLE_FIELD, AGENT_SPACE_ID_FIELD, DESCRIPTION_FIELD, ASSETS_FIELD,
          SCOPE_DOCS_FIELD, SERVICE_ROLE_FIELD, LOG_CONFIG_FIELD, CREATED_AT_FIELD, UPDATED_AT_FIELD, REPORT_DESTINATION_FIELD));

  /**
   * Initialised after the field constants because it reads them; if it were declared above them,
   * static init would store nulls.
   */
  private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

  private final String threatModelId;

  private final String title;

  private final String agentSpaceId;

  private final String description;

  private final Assets assets;

  private final List<DocumentInfo> scopeDocs;

  private final String serviceRole;

  private final CloudWatchLog logConfig;

  private final Instant createdAt;

  private final Instant updatedAt;

  private final ReportDestination reportDestination;

  /**
   * Takes over the builder's values without copying; the builder is expected to have copied any
   * collection already, so a list in this response is not changed by later builder calls.
   */
  private CreateThreatModelResponse(BuilderImpl builder) {
    // Lets the base class keep the response metadata that the SDK sets apart from these modeled
    // fields.
    super(builder);
    this.threatModelId = builder.threatModelId;
    this.title = builder.title;
    this.agentSpaceId = builder.agentSpaceId;
    this.description = builder.description;
    this.assets = builder.assets;
    this.scopeDocs = builder.scopeDocs;
    this.serviceRole = builder.serviceRole;
    this.logConfig = builder.logConfig;
    this.createdAt = builder.createdAt;
    this.updatedAt = builder.updatedAt;
    this.reportDestination = builder.reportDestination;
  }

  /**
   * <p>
   * Unique threat model identifier
   * </p>
   * 
   * @return Unique threat model identifier
   */
  public final String threatModelId() {
    return threatModelId;
  }

  /**
   * <p>
   * Human-readable title for the threat model report
   * </p>
   * 
   * @return Human-readable title for the threat model report
   */
  public final String title() {
    return title;
  }

  /**
   * <p>
   * Unique agent space identifier
   * </p>
   * 
   * @return Unique agent space identifier
   */
  public final String agentSpaceId() {
    return agentSpaceId;
  }

  /**
   * <p>
   * Human-readable description for the threat model report
   * </p>
   * 
   * @return Human-readable description for the threat model report
   */
  public final String description() {
    return description;
  }

  /**
   * <p>
   * Structured asset model for the threat model
   * </p>
   * 
   * @return Structured asset model for the threat model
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
    // Treats the shared auto-construct placeholder as "not returned", so a list the service sent,
    // even an empty one, reports true and the builder's untouched default reports false.
    return scopeDocs != null && !(scopeDocs instanceof SdkAutoConstructList);
  }

  /**
   * <p>
   * Reference documents for threat model scoping context
   * </p>
   * 
   * @return Reference documents for threat model scoping context
   */
  public final List<DocumentInfo> scopeDocs() {
    return scopeDocs;
  }

  /**
   * <p>
   * Service role for log delivery
   * </p>
   * 
   * @return Service role for log delivery
   */
  public final String serviceRole() {
    return serviceRole;
  }

  /**
   * <p>
   * CloudWatch logging configuration for threat model generation
   * </p>
   * 
   * @return CloudWatch logging configuration for threat model generation
   */
  public final CloudWatchLog logConfig() {
    return logConfig;
  }

  /**
   * <p>
   * Timestamp when the threat model was created
   * </p>
   * 
   * @return Timestamp when the threat model was created
   */
  public final Instant createdAt() {
    return createdAt;
  }

  /**
   * <p>
   * Timestamp when the threat model was last updated
   * </p>
   * 
   * @return Timestamp when the threat model was last updated
   */
  public final Instant updatedAt() {
    return updatedAt;
  }

  /**
   * <p>
   * Destination for storing the generated threat model report
   * </p>
   * 
   * @return Destination for storing the generated threat model report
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

  public static Class<? extends Builder> serializableBuilderClass() {
    return BuilderImpl.class;
  }

  @Override
  public final int hashCode() {
    int hashCode = 1;
    hashCode = 31 * hashCode + super.hashCode();
    hashCode = 31 * hashCode + Objects.hashCode(threatModelId());
    hashCode = 31 * hashCode + Objects.hashCode(title());
    hashCode = 31 * hashCode + Objects.hashCode(agentSpaceId());
    hashCode = 31 * hashCode + Objects.hashCode(description());
    hashCode = 31 * hashCode + Objects.hashCode(assets());
    // Hashes the list only when it was actually set, so an unset list and a null list hash the
    // same, which keeps hashCode consistent with equals.
    hashCode = 31 * hashCode + Objects.hashCode(hasScopeDocs() ? scopeDocs() : null);
    hashCode = 31 * hashCode + Objects.hashCode(serviceRole());
    hashCode = 31 * hashCode + Objects.hashCode(logConfig());
    hashCode = 31 * hashCode + Objects.hashCode(createdAt());
    hashCode = 31 * hashCode + Objects.hashCode(updatedAt());
    hashCode = 31 * hashCode + Objects.hashCode(reportDestination());
    return hashCode;
  }

  @Override
  public final boolean equals(Object obj) {
    // Instances are equal only when the inherited state and all modeled fields match;
    // equalsBySdkFields alone leaves the inherited state out.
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
    if (!(obj instanceof CreateThreatModelResponse)) {
      return false;
    }
    CreateThreatModelResponse other = (CreateThreatModelResponse) obj;
    return Objects.equals(threatModelId(), other.threatModelId()) && Objects.equals(title(), other.title())
        && Objects.equals(agentSpaceId(), other.agentSpaceId()) && Objects.equals(description(), other.description())
        && Objects.equals(assets(), other.assets()) && hasScopeDocs() == other.hasScopeDocs()
        && Objects.equals(scopeDocs(), other.scopeDocs()) && Objects.equals(serviceRole(), other.serviceRole())
        && Objects.equals(logConfig(), other.logConfig()) && Objects.equals(createdAt(), other.createdAt())
        && Objects.equals(updatedAt(), other.updatedAt()) && Objects.equals(reportDestination(), other.reportDestination());
  }

  /**
   * Returns a string representation of this object. This is useful for testing and debugging.
   */
  @Override
  public final String toString() {
    return ToString.builder("CreateThreatModelResponse").add("ThreatModelId", threatModelId()).add("Title", title())
        .add("AgentSpaceId", agentSpaceId()).add("Description", description()).add("Assets", assets())
        .add("ScopeDocs", hasScopeDocs() ? scopeDocs() : null).add("ServiceRole", serviceRole()).add("LogConfig", logConfig())
        .add("CreatedAt", createdAt()).add("UpdatedAt", updatedAt()).add("ReportDestination", reportDestination()).build();
  }

  /**
   * Looks up a member by its wire name and returns empty both for unknown names and for null
   * values; it throws ClassCastException when clazz does not match the member's type.
   */
  public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
    switch (fieldName) {
    case "threatModelId":
      // Optional.ofNullable turns an unset member into an empty result instead of throwing.
      return Optional.ofNullable(clazz.cast(threatModelId()));
    case "title":
      return Optional.ofNullable(clazz.cast(title()));
    case "agentSpaceId":
      return Optional.ofNullable(clazz.cast(agentSpaceId()));
    case "description":
      return Optional.ofNullable(clazz.cast(description()));
    case "assets":
      return Optional.ofNullable(clazz.cast(assets()));
    case "scopeDocs":
      // Gives back the list as stored, so an unset list comes out as the placeholder instead of
      // being empty here; use hasScopeDocs to tell the two apart.
      return Optional.ofNullable(clazz.cast(scopeDocs()));
    case "serviceRole":
      return Optional.ofNullable(clazz.cast(serviceRole()));
    case "logConfig":
      return Optional.ofNullable(clazz.cast(logConfig()));
    case "createdAt":
      return Optional.ofNullable(clazz.cast(createdAt()));
    case "updatedAt":
      return Optional.ofNullable(clazz.cast(updatedAt()));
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
   * Keys are the wire member names, the same strings as in getValueForField; a member added to one
   * must be added to the other and to SDK_FIELDS.
   */
  private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
    Map<String, SdkField<?>> map = new HashMap<>();
    map.put("threatModelId", THREAT_MODEL_ID_FIELD);
    map.put("title", TITLE_FIELD);
    map.put("agentSpaceId", AGENT_SPACE_ID_FIELD);
    map.put("description", DESCRIPTION_FIELD);
    map.put("assets", ASSETS_FIELD);
    map.put("scopeDocs", SCOPE_DOCS_FIELD);
    map.put("serviceRole", SERVICE_ROLE_FIELD);
    map.put("logConfig", LOG_CONFIG_FIELD);
    map.put("createdAt", CREATED_AT_FIELD);
    map.put("updatedAt", UPDATED_AT_FIELD);
    map.put("reportDestination", REPORT_DESTINATION_FIELD);
    return Collections.unmodifiableMap(map);
  }

  /**
   * Adapts the typed accessor to the untyped Object form SdkField wants; it throws
   * ClassCastException if given anything other than this response.
   */
  private static <T> Function<Object, T> getter(Function<CreateThreatModelResponse, T> g) {
    return obj -> g.apply((CreateThreatModelResponse) obj);
  }

  /**
   * Adapts the typed builder setter; the marshaller passes a Builder here and never a built
   * response.
   */
  private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
    return (obj, val) -> s.accept((Builder) obj, val);
  }

  @Mutable
  @NotThreadSafe
  public interface Builder extends SecurityAgentResponse.Builder, SdkPojo, CopyableBuilder<Builder, CreateThreatModelResponse> {
    /**
     * <p>
     * Unique threat model identifier
     * </p>
     * 
     * @param threatModelId
     *        Unique threat model identifier
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder threatModelId(String threatModelId);

    /**
     * <p>
     * Human-readable title for the threat model report
     * </p>
     * 
     * @param title
     *        Human-readable title for the threat model report
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder title(String title);

    /**
     * <p>
     * Unique agent space identifier
     * </p>
     * 
     * @param agentSpaceId
     *        Unique agent space identifier
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder agentSpaceId(String agentSpaceId);

    /**
     * <p>
     * Human-readable description for the threat model report
     * </p>
     * 
     * @param description
     *        Human-readable description for the threat model report
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder description(String description);

    /**
     * <p>
     * Structured asset model for the threat model
     * </p>
     * 
     * @param assets
     *        Structured asset model for the threat model
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder assets(Assets assets);

    /**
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
      return assets(Assets.builder().applyMutation(assets).build());
    }

    /**
     * <p>
     * Reference documents for threat model scoping context
     * </p>
     * 
     * @param scopeDocs
     *        Reference documents for threat model scoping context
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder scopeDocs(Collection<DocumentInfo> scopeDocs);

    /**
     * <p>
     * Reference documents for threat model scoping context
     * </p>
     * 
     * @param scopeDocs
     *        Reference documents for threat model scoping context
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder scopeDocs(DocumentInfo... scopeDocs);

    /**
     * <p>
     * Reference documents for threat model scoping context
     * </p>
     * This is a convenience method that creates an instance of the {@link DocumentInfo.Builder} avoiding the need to
     * create one manually via {@link DocumentInfo#builder()}.
     *
     * When the {@link Consumer} completes, {@link DocumentInfo.Builder#build()} is called immediately and its result is
     * passed to {@link #scopeDocs(Collection)}.
     * 
     * @param scopeDocs
     *        a consumer that will call methods on {@link DocumentInfo.Builder#build()}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #scopeDocs(java.util.Collection)
     */
    @SuppressWarnings("unchecked")
    Builder scopeDocs(Consumer<DocumentInfo.Builder>... scopeDocs);

    /**
     * <p>
     * Service role for log delivery
     * </p>
     * 
     * @param serviceRole
     *        Service role for log delivery
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder serviceRole(String serviceRole);

    /**
     * <p>
     * CloudWatch logging configuration for threat model generation
     * </p>
     * 
     * @param logConfig
     *        CloudWatch logging configuration for threat model generation
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder logConfig(CloudWatchLog logConfig);

    /**
     * This is a convenience method that creates an instance of the {@link CloudWatchLog.Builder} avoiding the need to
     * create one manually via {@link CloudWatchLog#builder()}.
     *
     * When the {@link Consumer} completes, {@link CloudWatchLog.Builder#build()} is called immediately and its result
     * is passed to {@link #logConfig(CloudWatchLog)}.
     * 
     * @param logConfig
     *        a consumer that will call methods on {@link CloudWatchLog.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #logConfig(CloudWatchLog)
     */
    default Builder logConfig(Consumer<CloudWatchLog.Builder> logConfig) {
      return logConfig(CloudWatchLog.builder().applyMutation(logConfig).build());
    }

    /**
     * <p>
     * Timestamp when the threat model was created
     * </p>
     * 
     * @param createdAt
     *        Timestamp when the threat model was created
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder createdAt(Instant createdAt);

    /**
     * <p>
     * Timestamp when the threat model was last updated
     * </p>
     * 
     * @param updatedAt
     *        Timestamp when the threat model was last updated
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder updatedAt(Instant updatedAt);

    /**
     * <p>
     * Destination for storing the generated threat model report
     * </p>
     * 
     * @param reportDestination
     *        Destination for storing the generated threat model report
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder reportDestination(ReportDestination reportDestination);

    /**
     * This is a convenience method that creates an instance of the {@link ReportDestination.Builder} avoiding the need
     * to create one manually via {@link ReportDestination#builder()}.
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
      return reportDestination(ReportDestination.builder().applyMutation(reportDestination).build());
    }
  }

  static final class BuilderImpl extends SecurityAgentResponse.BuilderImpl implements Builder {
    private String threatModelId;

    private String title;

    private String agentSpaceId;

    private String description;

    private Assets assets;

    /**
     * Starts as the shared auto-construct placeholder instead of null, so scopeDocs() never hands
     * back null while hasScopeDocs() can still tell "never set" from "set to empty".
     */
    private List<DocumentInfo> scopeDocs = DefaultSdkAutoConstructList.getInstance();

    private String serviceRole;

    private CloudWatchLog logConfig;

    private Instant createdAt;

    private Instant updatedAt;

    private ReportDestination reportDestination;

    private BuilderImpl() {
    }

    /**
     * Passes every value through the fluent setters so any copying they do applies here too; the
     * scopeDocs setter copies the list, so the new builder does not share it with the response.
     */
    private BuilderImpl(CreateThreatModelResponse model) {
      // Copies the inherited response metadata into the new builder.
      super(model);
      threatModelId(model.threatModelId);
      title(model.title);
      agentSpaceId(model.agentSpaceId);
      description(model.description);
      assets(model.assets);
      scopeDocs(model.scopeDocs);
      serviceRole(model.serviceRole);
      logConfig(model.logConfig);
      createdAt(model.createdAt);
      updatedAt(model.updatedAt);
      reportDestination(model.reportDestination);
    }

    public final String getThreatModelId() {
      return threatModelId;
    }

    public final void setThreatModelId(String threatModelId) {
      this.threatModelId = threatModelId;
    }

    @Override
    public final Builder threatModelId(String threatModelId) {
      this.threatModelId = threatModelId;
      return this;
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
      // Hands out a fresh builder for the nested value, so changing it does not change this
      // builder unless the result is passed back through setAssets.
      return assets != null ? assets.toBuilder() : null;
    }

    public final void setAssets(Assets.BuilderImpl assets) {
      // Builds right away, which keeps the stored value immutable; null clears the field.
      this.assets = assets != null ? assets.build() : null;
    }

    @Override
    public final Builder assets(Assets assets) {
      this.assets = assets;
      return this;
    }

    public final List<DocumentInfo.Builder> getScopeDocs() {
      List<DocumentInfo.Builder> result = DocumentListCopier.copyToBuilder(this.scopeDocs);
      // The copier keeps the placeholder when nothing was set, and this getter turns that into
      // null so bean-style serializers see the field as absent rather than as an empty list.
      if (result instanceof SdkAutoConstructList) {
        return null;
      }
      return result;
    }

    public final void setScopeDocs(Collection<DocumentInfo.BuilderImpl> scopeDocs) {
      // Builds each element builder into a DocumentInfo while copying, so the stored list holds
      // finished values and never the caller's mutable builders.
      this.scopeDocs = DocumentListCopier.copyFromBuilder(scopeDocs);
    }

    @Override
    public final Builder scopeDocs(Collection<DocumentInfo> scopeDocs) {
      // Copies instead of keeping the caller's collection, so later changes to that collection do
      // not reach this builder or any response built from it.
      this.scopeDocs = DocumentListCopier.copy(scopeDocs);
      return this;
    }

    @Override
    @SafeVarargs
    public final Builder scopeDocs(DocumentInfo... scopeDocs) {
      // Goes through the Collection overload so the varargs form gets the same copying and null
      // handling.
      scopeDocs(Arrays.asList(scopeDocs));
      return this;
    }

    @Override
    @SafeVarargs
    public final Builder scopeDocs(Consumer<DocumentInfo.Builder>... scopeDocs) {
      // Builds each DocumentInfo as soon as its consumer has run, so every consumer sees its own
      // fresh builder and none of their state is shared.
      scopeDocs(Stream.of(scopeDocs).map(c -> DocumentInfo.builder().applyMutation(c).build()).collect(Collectors.toList()));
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
      // Returns a new builder every call, so changes to it are only kept when passed back through
      // setLogConfig.
      return logConfig != null ? logConfig.toBuilder() : null;
    }

    public final void setLogConfig(CloudWatchLog.BuilderImpl logConfig) {
      this.logConfig = logConfig != null ? logConfig.build() : null;
    }

    @Override
    public final Builder logConfig(CloudWatchLog logConfig) {
      this.logConfig = logConfig;
      return this;
    }

    public final Instant getCreatedAt() {
      return createdAt;
    }

    public final void setCreatedAt(Instant createdAt) {
      this.createdAt = createdAt;
    }

    @Override
    public final Builder createdAt(Instant createdAt) {
      this.createdAt = createdAt;
      return this;
    }

    public final Instant getUpdatedAt() {
      return updatedAt;
    }

    public final void setUpdatedAt(Instant updatedAt) {
      this.updatedAt = updatedAt;
    }

    @Override
    public final Builder updatedAt(Instant updatedAt) {
      this.updatedAt = updatedAt;
      return this;
    }

    public final ReportDestination.Builder getReportDestination() {
      // Returns a copy as a builder; the stored value does not change unless the result is passed
      // back in.
      return reportDestination != null ? reportDestination.toBuilder() : null;
    }

    public final void setReportDestination(ReportDestination.BuilderImpl reportDestination) {
      this.reportDestination = reportDestination != null ? reportDestination.build() : null;
    }

    @Override
    public final Builder reportDestination(ReportDestination reportDestination) {
      this.reportDestination = reportDestination;
      return this;
    }

    @Override
    public CreateThreatModelResponse build() {
      // Every call makes a new response from the builder's current values, so a builder can be
      // reused.
      return new CreateThreatModelResponse(this);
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
