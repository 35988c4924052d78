package software.amazon.awssdk.services.bedrockagentcore.model;

import java.time.Instant;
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
import software.amazon.awssdk.core.traits.DefaultValueTrait;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.MapTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Immutable request for ingesting data into a memory. Each value is fixed at construction from a
 * builder; to change one, call toBuilder, set it and build a new request.
 */
public final class IngestDataRequest extends BedrockAgentCoreRequest implements
        ToCopyableBuilder<IngestDataRequest.Builder, IngestDataRequest> {
  /**
   * memoryId is marshalled into the request path, while every other member below goes in the
   * payload. Moving it to PAYLOAD would change the request URI.
   */
  private static final SdkField<String> MEMORY_ID_FIELD = SdkField
    .<String> builder(MarshallingType.STRING).memberName("memoryId").getter(getter(IngestDataRequest::memoryId))
    .setter(setter(IngestDataRequest.Builder::memoryId))
    .traits(LocationTrait.builder().location(MarshallLocation.PATH).locationName("memoryId").build()).build();

  private static final SdkField<ContentSource> SOURCE_FIELD = SdkField
    .<ContentSource> builder(MarshallingType.SDK_POJO).memberName("source").getter(getter(IngestDataRequest::source))
    .setter(setter(IngestDataRequest.Builder::source)).constructor(ContentSource::builder)
    .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("source").build()).build();

  private static final SdkField<Instant> CONTENT_TIMESTAMP_FIELD = SdkField
    .<Instant> builder(MarshallingType.INSTANT).memberName("contentTimestamp")
    .getter(getter(IngestDataRequest::contentTimestamp)).setter(setter(IngestDataRequest.Builder::contentTimestamp))
    .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("contentTimestamp").build())
    .build();

  private static final SdkField<String> ACTOR_ID_FIELD = SdkField
    .<String> builder(MarshallingType.STRING).memberName("actorId").getter(getter(IngestDataRequest::actorId))
    .setter(setter(IngestDataRequest.Builder::actorId))
    .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("actorId").build()).build();

  private static final SdkField<String> SESSION_ID_FIELD = SdkField
    .<String> builder(MarshallingType.STRING).memberName("sessionId").getter(getter(IngestDataRequest::sessionId))
    .setter(setter(IngestDataRequest.Builder::sessionId))
    .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("sessionId").build()).build();

  private static final SdkField<ExtractionConfig> EXTRACTION_CONFIG_FIELD = SdkField
    .<ExtractionConfig> builder(MarshallingType.SDK_POJO).memberName("extractionConfig")
    .getter(getter(IngestDataRequest::extractionConfig)).setter(setter(IngestDataRequest.Builder::extractionConfig))
    .constructor(ExtractionConfig::builder)
    .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("extractionConfig").build()).build();

  /**
   * The map's values are ContentSource-style objects, so the value field info carries a
   * MetadataValue constructor that lets unmarshalling create each entry.
   */
  private static final SdkField<Map<String, MetadataValue>> METADATA_FIELD = SdkField
    .<Map<String, MetadataValue>> builder(MarshallingType.MAP).memberName("metadata")
    .getter(getter(IngestDataRequest::metadata)).setter(setter(IngestDataRequest.Builder::metadata))
    .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("metadata").build(),
            MapTrait
                    .builder()
                    .keyLocationName("key")
                    .valueLocationName("value")
                    .valueFieldInfo(
                            SdkField.builder(MarshallingType.SDK_POJO)
                                    .constructor(MetadataValue::builder)
                                    .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("value")
                                            .build()).build()).build()).build();

  /**
   * The idempotency-token default trait lets the SDK fill clientToken when the caller leaves it
   * null. If a token is set explicitly, that value is sent unchanged, so reusing one across
   * different requests ties them together.
   */
  private static final SdkField<String> CLIENT_TOKEN_FIELD = SdkField
    .<String> builder(MarshallingType.STRING).memberName("clientToken").getter(getter(IngestDataRequest::clientToken))
    .setter(setter(IngestDataRequest.Builder::clientToken))
    .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("clientToken").build(),
            DefaultValueTrait.idempotencyToken()).build();

  /**
   * The order of this list is the order in which generic SDK code walks the fields. Any new member
   * has to be added here and in memberNameToFieldInitializer, or marshalling will skip it.
   */
  private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(MEMORY_ID_FIELD,
          SOURCE_FIELD, CONTENT_TIMESTAMP_FIELD, ACTOR_ID_FIELD, SESSION_ID_FIELD, EXTRACTION_CONFIG_FIELD, METADATA_FIELD,
          CLIENT_TOKEN_FIELD));

  /**
   * This initializer reads the field constants above, so it must stay declared after them.
   * Otherwise static initialization would put nulls into the map.
   */
  private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

  private final String memoryId;

  private final ContentSource source;

  private final Instant contentTimestamp;

  private final String actorId;

  private final String sessionId;

  private final ExtractionConfig extractionConfig;

  private final Map<String, MetadataValue> metadata;

  private final String clientToken;

  private IngestDataRequest(BuilderImpl builder) {
    super(builder);
    memoryId = builder.memoryId;
    source = builder.source;
    contentTimestamp = builder.contentTimestamp;
    actorId = builder.actorId;
    sessionId = builder.sessionId;
    extractionConfig = builder.extractionConfig;
    // The builder already holds an unmodifiable copy or the shared auto-construct marker, so the
    // request can keep this reference without copying it again.
    metadata = builder.metadata;
    clientToken = builder.clientToken;
  }

  /**
   * <p>
   * The unique identifier of the memory
   * </p>
   * 
   * @return The unique identifier of the memory
   */

  public final String memoryId() {
    return memoryId;
  }

  /**
   * <p>
   * The source of the content to be ingested
   * </p>
   * 
   * @return The source of the content to be ingested
   */

  public final ContentSource source() {
    return source;
  }

  /**
   * <p>
   * The timestamp when the original conversation and content occurred
   * </p>
   * 
   * @return The timestamp when the original conversation and content occurred
   */

  public final Instant contentTimestamp() {
    return contentTimestamp;
  }

  /**
   * <p>
   * The identifier of the actor associated with this data. It can represent various entities such as users, AI agents,
   * or systems that processed the data.
   * </p>
   * 
   * @return The identifier of the actor associated with this data. It can represent various entities such as users, AI
   *         agents, or systems that processed the data.
   */

  public final String actorId() {
    return actorId;
  }

  /**
   * <p>
   * The session identifier associated with this data
   * </p>
   * 
   * @return The session identifier associated with this data
   */

  public final String sessionId() {
    return sessionId;
  }

  /**
   * <p>
   * Configuration for how to extract and process the content
   * </p>
   * 
   * @return Configuration for how to extract and process the content
   */

  public final ExtractionConfig extractionConfig() {
    return extractionConfig;
  }

  /**
   * For responses, this returns true if the service returned a value for the Metadata property. This DOES NOT check
   * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
   * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
   * service returning nothing (or null) and the service returning an empty collection or map. For requests, this
   * returns true if a value for the property was specified in the request builder, and false if a value was not
   * specified.
   */
  public final boolean hasMetadata() {
    // An empty map that came from the auto-construct marker counts as "not set". An empty map the
    // caller set explicitly counts as set. A plain null check would confuse the two cases.
    return metadata != null && !(metadata instanceof SdkAutoConstructMap);
  }

  /**
   * <p>
   * Additional metadata key-value pairs for the data
   * </p>
   * 
   * @return Additional metadata key-value pairs for the data
   */

  public final Map<String, MetadataValue> metadata() {
    // This never returns null for a request made through the builder. When nothing was set it
    // returns the empty auto-construct map, so use hasMetadata to tell unset from empty.
    return metadata;
  }

  /**
   * <p>
   * A unique, case-sensitive identifier to ensure the idempotency of the request. This token is used to prevent the
   * same request from being processed more than once. The AWS SDK automatically generates this token for you.
   * </p>
   * 
   * @return A unique, case-sensitive identifier to ensure the idempotency of the request. This token is used to
   *         prevent the same request from being processed more than once. The AWS SDK automatically generates this
   *         token for you.
   */

  public final String clientToken() {
    return clientToken;
  }

  @Override
  public IngestDataRequest.Builder toBuilder() {
    // The new builder starts as a copy of every member and of the override configuration. Changing
    // it leaves this request untouched.
    return new BuilderImpl(this);
  }

  public static IngestDataRequest.Builder builder() {
    return new BuilderImpl();
  }

  public static Class<? extends IngestDataRequest.Builder> serializableBuilderClass() {
    return BuilderImpl.class;
  }

  @Override
  public final int hashCode() {
    int hashCode = 1;
    hashCode = 31 * hashCode + super.hashCode();
    hashCode = 31 * hashCode + Objects.hashCode(memoryId());
    hashCode = 31 * hashCode + Objects.hashCode(source());
    hashCode = 31 * hashCode + Objects.hashCode(contentTimestamp());
    hashCode = 31 * hashCode + Objects.hashCode(actorId());
    hashCode = 31 * hashCode + Objects.hashCode(sessionId());
    hashCode = 31 * hashCode + Objects.hashCode(extractionConfig());
    // An unset map hashes as null, matching the hasMetadata check in equalsBySdkFields. Two
    // requests with no metadata therefore hash the same no matter how the empty map was produced.
    hashCode = 31 * hashCode + Objects.hashCode(hasMetadata() ? metadata() : null);
    hashCode = 31 * hashCode + Objects.hashCode(clientToken());
    return hashCode;
  }

  @Override
  public final boolean equals(Object obj) {
    // super.equals compares the override configuration, while equalsBySdkFields compares only the
    // modelled members. Both must agree for two requests to be equal.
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
    if (!(obj instanceof IngestDataRequest)) {
      return false;
    }
    IngestDataRequest other = (IngestDataRequest) obj;
    return Objects.equals(memoryId(), other.memoryId()) && Objects.equals(source(), other.source())
            && Objects.equals(contentTimestamp(), other.contentTimestamp())
            && Objects.equals(actorId(), other.actorId()) && Objects.equals(sessionId(), other.sessionId())
            && Objects.equals(extractionConfig(), other.extractionConfig()) && hasMetadata() == other.hasMetadata()
            && Objects.equals(metadata(), other.metadata()) && Objects.equals(clientToken(), other.clientToken());
  }

  /**
   * Returns a string representation of this object. This is useful for testing and debugging.
   */
  @Override
  public final String toString() {
    return ToString.builder("IngestDataRequest").add("MemoryId", memoryId()).add("Source", source())
            .add("ContentTimestamp", contentTimestamp()).add("ActorId", actorId()).add("SessionId", sessionId())
            .add("ExtractionConfig", extractionConfig()).add("Metadata", hasMetadata() ? metadata() : null)
            .add("ClientToken", clientToken()).build();
  }

  /**
   * Looks up a member by its wire member name, not its Java accessor name. An unknown name gives
   * an empty Optional. A clazz that does not match the member's type throws ClassCastException
   * when the value is non-null.
   */
  public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
    switch (fieldName) {
      case "memoryId":
        return Optional.ofNullable(clazz.cast(memoryId()));
      case "source":
        return Optional.ofNullable(clazz.cast(source()));
      case "contentTimestamp":
        return Optional.ofNullable(clazz.cast(contentTimestamp()));
      case "actorId":
        return Optional.ofNullable(clazz.cast(actorId()));
      case "sessionId":
        return Optional.ofNullable(clazz.cast(sessionId()));
      case "extractionConfig":
        return Optional.ofNullable(clazz.cast(extractionConfig()));
      case "metadata":
        // Unlike hashCode and toString, this returns the auto-construct empty map when metadata
        // was never set, not an empty Optional.
        return Optional.ofNullable(clazz.cast(metadata()));
      case "clientToken":
        return Optional.ofNullable(clazz.cast(clientToken()));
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
    map.put("memoryId", MEMORY_ID_FIELD);
    map.put("source", SOURCE_FIELD);
    map.put("contentTimestamp", CONTENT_TIMESTAMP_FIELD);
    map.put("actorId", ACTOR_ID_FIELD);
    map.put("sessionId", SESSION_ID_FIELD);
    map.put("extractionConfig", EXTRACTION_CONFIG_FIELD);
    map.put("metadata", METADATA_FIELD);
    map.put("clientToken", CLIENT_TOKEN_FIELD);
    return Collections.unmodifiableMap(map);
  }

  /**
   * Adapts a typed accessor to the untyped Function that SdkField expects. Passing an object of
   * another type throws ClassCastException.
   */
  private static <T> Function<Object, T> getter(Function<IngestDataRequest, T> g) {
    return obj -> g.apply((IngestDataRequest) obj);
  }

  private static <T> BiConsumer<Object, T> setter(BiConsumer<IngestDataRequest.Builder, T> s) {
    return (obj, val) -> s.accept((IngestDataRequest.Builder) obj, val);
  }

  @Mutable
  @NotThreadSafe
  public interface Builder extends BedrockAgentCoreRequest.Builder, SdkPojo,
          CopyableBuilder<IngestDataRequest.Builder, IngestDataRequest> {
    /**
     * <p>
     * The unique identifier of the memory
     * </p>
     * 
     * @param memoryId
     *        The unique identifier of the memory
     * @return Returns a reference to this object so that method calls can be chained together.
     */

    Builder memoryId(String memoryId);

    /**
     * <p>
     * The source of the content to be ingested
     * </p>
     * 
     * @param source
     *        The source of the content to be ingested
     * @return Returns a reference to this object so that method calls can be chained together.
     */

    Builder source(ContentSource source);

    /**
     * <p>
     * The source of the content to be ingested
     * </p>
     * This is a convenience method that creates an instance of the {@link ContentSource.Builder} avoiding the need to
     * create one manually via {@link ContentSource#builder()}.
     *
     * When the {@link Consumer} completes, {@link ContentSource.Builder#build()} is called immediately and its result
     * is passed to {@link #source(ContentSource)}.
     * 
     * @param source
     *        a consumer that will call methods on {@link ContentSource.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #source(ContentSource)
     */

    default Builder source(Consumer<ContentSource.Builder> source) {
      // The consumer runs on a fresh ContentSource builder, and the built result replaces any
      // source set earlier. Nothing is merged.
      return source(ContentSource.builder().applyMutation(source).build());
    }

    /**
     * <p>
     * The timestamp when the original conversation and content occurred
     * </p>
     * 
     * @param contentTimestamp
     *        The timestamp when the original conversation and content occurred
     * @return Returns a reference to this object so that method calls can be chained together.
     */

    Builder contentTimestamp(Instant contentTimestamp);

    /**
     * <p>
     * The identifier of the actor associated with this data. It can represent various entities such as users, AI agents,
     * or systems that processed the data.
     * </p>
     * 
     * @param actorId
     *        The identifier of the actor associated with this data. It can represent various entities such as users, AI
     *        agents, or systems that processed the data.
     * @return Returns a reference to this object so that method calls can be chained together.
     */

    Builder actorId(String actorId);

    /**
     * <p>
     * The session identifier associated with this data
     * </p>
     * 
     * @param sessionId
     *        The session identifier associated with this data
     * @return Returns a reference to this object so that method calls can be chained together.
     */

    Builder sessionId(String sessionId);

    /**
     * <p>
     * Configuration for how to extract and process the content
     * </p>
     * 
     * @param extractionConfig
     *        Configuration for how to extract and process the content
     * @return Returns a reference to this object so that method calls can be chained together.
     */

    Builder extractionConfig(ExtractionConfig extractionConfig);

    /**
     * <p>
     * Configuration for how to extract and process the content
     * </p>
     * This is a convenience method that creates an instance of the {@link ExtractionConfig.Builder} avoiding the need
     * to create one manually via {@link ExtractionConfig#builder()}.
     *
     * When the {@link Consumer} completes, {@link ExtractionConfig.Builder#build()} is called immediately and its
     * result is passed to {@link #extractionConfig(ExtractionConfig)}.
     * 
     * @param extractionConfig
     *        a consumer that will call methods on {@link ExtractionConfig.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #extractionConfig(ExtractionConfig)
     */

    default Builder extractionConfig(Consumer<ExtractionConfig.Builder> extractionConfig) {
      return extractionConfig(ExtractionConfig.builder().applyMutation(extractionConfig).build());
    }

    /**
     * <p>
     * Additional metadata key-value pairs for the data
     * </p>
     * 
     * @param metadata
     *        Additional metadata key-value pairs for the data
     * @return Returns a reference to this object so that method calls can be chained together.
     */

    Builder metadata(Map<String, MetadataValue> metadata);

    /**
     * <p>
     * A unique, case-sensitive identifier to ensure the idempotency of the request. This token is used to prevent the
     * same request from being processed more than once. The AWS SDK automatically generates this token for you.
     * </p>
     * 
     * @param clientToken
     *        A unique, case-sensitive identifier to ensure the idempotency of the request. This token is used to
     *        prevent the same request from being processed more than once. The AWS SDK automatically generates this
     *        token for you.
     * @return Returns a reference to this object so that method calls can be chained together.
     */

    Builder clientToken(String clientToken);

    @Override
    Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

    @Override
    Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
  }

  static final class BuilderImpl extends BedrockAgentCoreRequest.BuilderImpl implements IngestDataRequest.Builder {
    private String memoryId;

    private ContentSource source;

    private Instant contentTimestamp;

    private String actorId;

    private String sessionId;

    private ExtractionConfig extractionConfig;

    /**
     * This starts as the shared auto-construct marker, not null, so a request built without
     * metadata reports hasMetadata false but still returns a usable empty map.
     */
    private Map<String, MetadataValue> metadata = DefaultSdkAutoConstructMap.getInstance();

    private String clientToken;

    private BuilderImpl() {
    }

    private BuilderImpl(IngestDataRequest model) {
      super(model);
      // The fluent setters are used here, so metadata passes back through MetadataMapCopier.copy
      // and the builder never shares the model's map instance.
      memoryId(model.memoryId);
      source(model.source);
      contentTimestamp(model.contentTimestamp);
      actorId(model.actorId);
      sessionId(model.sessionId);
      extractionConfig(model.extractionConfig);
      metadata(model.metadata);
      clientToken(model.clientToken);
    }

    public final String getMemoryId() {
      return memoryId;
    }

    public final void setMemoryId(String memoryId) {
      this.memoryId = memoryId;
    }

    @Override
    public final Builder memoryId(String memoryId) {
      this.memoryId = memoryId;
      return this;
    }

    /**
     * Returns a new builder made from the stored value. Changes to it do not reach this builder
     * unless it is passed back through setSource.
     */
    public final ContentSource.Builder getSource() {
      return source != null ? source.toBuilder() : null;
    }

    /**
     * This bean-style setter takes a builder and stores the built value, so later changes to the
     * passed builder have no effect here.
     */
    public final void setSource(ContentSource.BuilderImpl source) {
      this.source = source != null ? source.build() : null;
    }

    @Override
    public final Builder source(ContentSource source) {
      this.source = source;
      return this;
    }

    public final Instant getContentTimestamp() {
      return contentTimestamp;
    }

    public final void setContentTimestamp(Instant contentTimestamp) {
      this.contentTimestamp = contentTimestamp;
    }

    @Override
    public final Builder contentTimestamp(Instant contentTimestamp) {
      this.contentTimestamp = contentTimestamp;
      return this;
    }

    public final String getActorId() {
      return actorId;
    }

    public final void setActorId(String actorId) {
      this.actorId = actorId;
    }

    @Override
    public final Builder actorId(String actorId) {
      this.actorId = actorId;
      return this;
    }

    public final String getSessionId() {
      return sessionId;
    }

    public final void setSessionId(String sessionId) {
      this.sessionId = sessionId;
    }

    @Override
    public final Builder sessionId(String sessionId) {
      this.sessionId = sessionId;
      return this;
    }

    public final ExtractionConfig.Builder getExtractionConfig() {
      return extractionConfig != null ? extractionConfig.toBuilder() : null;
    }

    public final void setExtractionConfig(ExtractionConfig.BuilderImpl extractionConfig) {
      this.extractionConfig = extractionConfig != null ? extractionConfig.build() : null;
    }

    @Override
    public final Builder extractionConfig(ExtractionConfig extractionConfig) {
      this.extractionConfig = extractionConfig;
      return this;
    }

    public final Map<String, MetadataValue.Builder> getMetadata() {
      // Returns null rather than an empty map when metadata was never set, which keeps bean-style
      // serialization from emitting an empty map for an unset member.
      Map<String, MetadataValue.Builder> result = MetadataMapCopier.copyToBuilder(this.metadata);
      if (result instanceof SdkAutoConstructMap) {
        return null;
      }
      return result;
    }

    public final void setMetadata(Map<String, MetadataValue.BuilderImpl> metadata) {
      this.metadata = MetadataMapCopier.copyFromBuilder(metadata);
    }

    @Override
    public final Builder metadata(Map<String, MetadataValue> metadata) {
      // The copier takes a defensive copy, so later changes to the caller's map do not alter this
      // builder or any request built from it.
      this.metadata = MetadataMapCopier.copy(metadata);
      return this;
    }

    public final String getClientToken() {
      return clientToken;
    }

    public final void setClientToken(String clientToken) {
      this.clientToken = clientToken;
    }

    @Override
    public final Builder clientToken(String clientToken) {
      this.clientToken = clientToken;
      return this;
    }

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

    @Override
    public IngestDataRequest build() {
      // Each call builds a new request from the current state. Later changes to the builder do not
      // affect requests already built.
      return new IngestDataRequest(this);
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
