package software.amazon.awssdk.services.bedrockagentcore.model;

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
import software.amazon.awssdk.awscore.AwsRequestOverrideConfiguration;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.DefaultValueTrait;
import software.amazon.awssdk.core.traits.ListTrait;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.MapTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class CreateEventRequest extends BedrockAgentCoreRequest implements
    ToCopyableBuilder<CreateEventRequest.Builder, CreateEventRequest> {
  /**
   * memoryId is the only member bound to the request path; every other member goes in the request
   * body. Changing the location moves the value out of the URI.
   */
  private static final SdkField<String> MEMORY_ID_FIELD = SdkField
      .<String> builder(MarshallingType.STRING)
      .memberName("memoryId")
      .getter(getter(CreateEventRequest::memoryId))
      .setter(setter(Builder::memoryId))
      .traits(LocationTrait.builder().location(MarshallLocation.PATH).locationName("memoryId").build()).build();

  private static final SdkField<String> ACTOR_ID_FIELD = SdkField
      .<String> builder(MarshallingType.STRING)
      .memberName("actorId")
      .getter(getter(CreateEventRequest::actorId))
      .setter(setter(Builder::actorId))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("actorId").build()).build();

  private static final SdkField<String> SESSION_ID_FIELD = SdkField
      .<String> builder(MarshallingType.STRING)
      .memberName("sessionId")
      .getter(getter(CreateEventRequest::sessionId))
      .setter(setter(Builder::sessionId))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("sessionId").build()).build();

  private static final SdkField<Instant> EVENT_TIMESTAMP_FIELD = SdkField
      .<Instant> builder(MarshallingType.INSTANT)
      .memberName("eventTimestamp")
      .getter(getter(CreateEventRequest::eventTimestamp))
      .setter(setter(Builder::eventTimestamp))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("eventTimestamp").build()).build();

  /**
   * Each list element is marshalled as a PayloadType object, and PayloadType::builder constructs
   * elements when reading.
   */
  private static final SdkField<List<PayloadType>> PAYLOAD_FIELD = SdkField
      .<List<PayloadType>> builder(MarshallingType.LIST)
      .memberName("payload")
      .getter(getter(CreateEventRequest::payload))
      .setter(setter(Builder::payload))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("payload").build(),
          ListTrait
              .builder()
              .memberLocationName(null)
              .memberFieldInfo(
                  SdkField.<PayloadType> builder(MarshallingType.SDK_POJO).constructor(PayloadType::builder)
                      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build())
                      .build()).build()).build();

  private static final SdkField<Branch> BRANCH_FIELD = SdkField.<Branch> builder(MarshallingType.SDK_POJO)
      .memberName("branch").getter(getter(CreateEventRequest::branch)).setter(setter(Builder::branch))
      .constructor(Branch::builder)
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("branch").build()).build();

  /**
   * The idempotency-token trait lets the SDK fill in a generated token when none is set. The
   * builder field itself stays null until marshalling.
   */
  private static final SdkField<String> CLIENT_TOKEN_FIELD = SdkField
      .<String> builder(MarshallingType.STRING)
      .memberName("clientToken")
      .getter(getter(CreateEventRequest::clientToken))
      .setter(setter(Builder::clientToken))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("clientToken").build(),
          DefaultValueTrait.idempotencyToken()).build();

  /**
   * Map keys are plain strings; each value is marshalled as a MetadataValue object built through
   * MetadataValue::builder.
   */
  private static final SdkField<Map<String, MetadataValue>> METADATA_FIELD = SdkField
      .<Map<String, MetadataValue>> builder(MarshallingType.MAP)
      .memberName("metadata")
      .getter(getter(CreateEventRequest::metadata))
      .setter(setter(Builder::metadata))
      .traits(
          LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("metadata").build(),
          MapTrait.builder().keyLocationName("key").valueLocationName("value")
              .valueFieldInfo(SdkField.<MetadataValue> builder(MarshallingType.SDK_POJO).constructor(MetadataValue::builder)
                  .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("value").build()).build())
              .build()).build();

  /**
   * The getter and setter here use the raw string, not the ExtractionMode enum. That lets a value
   * this SDK does not know pass through marshalling unchanged.
   */
  private static final SdkField<String> EXTRACTION_MODE_FIELD = SdkField
      .<String> builder(MarshallingType.STRING)
      .memberName("extractionMode")
      .getter(getter(CreateEventRequest::extractionModeAsString))
      .setter(setter(Builder::extractionMode))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("extractionMode").build()).build();

  private static final SdkField<ExtractionConfig> EXTRACTION_CONFIG_FIELD = SdkField
      .<ExtractionConfig> builder(MarshallingType.SDK_POJO).memberName("extractionConfig")
      .getter(getter(CreateEventRequest::extractionConfig)).setter(setter(Builder::extractionConfig))
      .constructor(ExtractionConfig::builder)
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("extractionConfig").build()).build();

  /**
   * Marshallers walk this list, so each member needs an entry here as well as in
   * memberNameToFieldInitializer.
   */
  private static final List<SdkField<?>> SDK_FIELDS = Collections
      .unmodifiableList(Arrays.asList(MEMORY_ID_FIELD, ACTOR_ID_FIELD, SESSION_ID_FIELD, EVENT_TIMESTAMP_FIELD, PAYLOAD_FIELD,
          BRANCH_FIELD, CLIENT_TOKEN_FIELD, METADATA_FIELD, EXTRACTION_MODE_FIELD, EXTRACTION_CONFIG_FIELD));

  /**
   * This must stay below every *_FIELD constant. Static initializers run in textual order, and
   * memberNameToFieldInitializer reads those constants; declared earlier, the map would hold
   * nulls.
   */
  private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

  private final String memoryId;

  private final String actorId;

  private final String sessionId;

  private final Instant eventTimestamp;

  private final List<PayloadType> payload;

  private final Branch branch;

  private final String clientToken;

  private final Map<String, MetadataValue> metadata;

  private final String extractionMode;

  private final ExtractionConfig extractionConfig;

  /**
   * Fields take the builder's references as they stand. Payload and metadata are whatever the
   * builder's setters stored, including the auto-construct sentinels when unset. No required-field
   * check happens here.
   */
  private CreateEventRequest(BuilderImpl builder) {
    super(builder);
    this.memoryId = builder.memoryId;
    this.actorId = builder.actorId;
    this.sessionId = builder.sessionId;
    this.eventTimestamp = builder.eventTimestamp;
    this.payload = builder.payload;
    this.branch = builder.branch;
    this.clientToken = builder.clientToken;
    this.metadata = builder.metadata;
    this.extractionMode = builder.extractionMode;
    this.extractionConfig = builder.extractionConfig;
  }

  /**
   * <p>
   * The unique identifier of the memory where the event will be created.
   * </p>
   * 
   * @return The unique identifier of the memory where the event will be created.
   */
  public final String memoryId() {
    return memoryId;
  }

  /**
   * <p>
   * The identifier of the actor associated with this event.
   * </p>
   * 
   * @return The identifier of the actor associated with this event.
   */
  public final String actorId() {
    return actorId;
  }

  /**
   * <p>
   * The identifier of the session where the event will be created.
   * </p>
   * 
   * @return The identifier of the session where the event will be created.
   */
  public final String sessionId() {
    return sessionId;
  }

  /**
   * <p>
   * The timestamp when the event occurred.
   * </p>
   * 
   * @return The timestamp when the event occurred.
   */
  public final Instant eventTimestamp() {
    return eventTimestamp;
  }

  /**
   * For responses, this returns true if the service returned a value for the Payload property. This DOES NOT check that
   * the value is non-empty (for which, you should check the <code>isEmpty()</code> method on the property). This is
   * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
   * service returning nothing (or null) and the service returning an empty collection or map. For requests, this
   * returns true if a value for the property was specified in the request builder, and false if a value was not
   * specified.
   */
  public final boolean hasPayload() {
    // An unset list is the shared auto-construct sentinel that the builder starts with, not null.
    // This check is what tells "never set" apart from "set to an empty list", and the two give
    // different answers.
    return payload != null && !(payload instanceof SdkAutoConstructList);
  }

  /**
   * <p>
   * The event payload content containing the actual event data.
   * </p>
   * <p>
   * This method will never return null. If you would like to know whether the service returned this field (so that you
   * can differentiate between null and empty), you can use the {@link #hasPayload} method.
   * </p>
   * 
   * @return The event payload content containing the actual event data.
   */
  public final List<PayloadType> payload() {
    return payload;
  }

  /**
   * <p>
   * Information about the branch where this event should be recorded.
   * </p>
   * 
   * @return Information about the branch where this event should be recorded.
   */
  public final Branch branch() {
    return branch;
  }

  /**
   * <p>
   * A token to ensure idempotency of the request. If not provided, a unique token will be automatically generated to
   * prevent duplicate requests.
   * </p>
   * 
   * @return A token to ensure idempotency of the request. If not provided, a unique token will be automatically
   *         generated to prevent duplicate requests.
   */
  public final String clientToken() {
    return clientToken;
  }

  /**
   * For responses, this returns true if the service returned a value for the Metadata property. This DOES NOT check
   * that the value is non-empty (for which, you should check the <code>isEmpty()</code> method on the property). This
   * is useful because the SDK will never return a null collection or map, but you may need to differentiate between the
   * service returning nothing (or null) and the service returning an empty collection or map. For requests, this returns
   * true if a value for the property was specified in the request builder, and false if a value was not specified.
   */
  public final boolean hasMetadata() {
    // Same rule as hasPayload: the auto-construct map sentinel means metadata was never set. An
    // explicitly supplied empty map still reports true.
    return metadata != null && !(metadata instanceof SdkAutoConstructMap);
  }

  /**
   * <p>
   * Map containing metadata information associated with the event.
   * </p>
   * <p>
   * This method will never return null. If you would like to know whether the service returned this field (so that you
   * can differentiate between null and empty), you can use the {@link #hasMetadata} method.
   * </p>
   * 
   * @return Map containing metadata information associated with the event.
   */
  public final Map<String, MetadataValue> metadata() {
    return metadata;
  }

  /**
   * <p>
   * The mode to use for extracting content from the event.
   * </p>
   * <p>
   * If the service returns an enum value that is not available in the current SDK version, {@link #extractionMode} will
   * return {@link ExtractionMode#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
   * {@link #extractionModeAsString}.
   * </p>
   * 
   * @return The mode to use for extracting content from the event.
   * @see ExtractionMode
   */
  public final ExtractionMode extractionMode() {
    return ExtractionMode.fromValue(extractionMode);
  }

  /**
   * <p>
   * The mode to use for extracting content from the event.
   * </p>
   * <p>
   * If the service returns an enum value that is not available in the current SDK version, {@link #extractionMode} will
   * return {@link ExtractionMode#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
   * {@link #extractionModeAsString}.
   * </p>
   * 
   * @return The mode to use for extracting content from the event.
   * @see ExtractionMode
   */
  public final String extractionModeAsString() {
    return extractionMode;
  }

  /**
   * <p>
   * Configuration settings for selective content extraction from the event payload.
   * </p>
   * 
   * @return Configuration settings for selective content extraction from the event payload.
   */
  public final ExtractionConfig extractionConfig() {
    return extractionConfig;
  }

  @Override
  public Builder toBuilder() {
    return new BuilderImpl(this);
  }

  public static Builder builder() {
    return new BuilderImpl();
  }

  /**
   * Exposes BuilderImpl, whose get/set pairs take and return nested builders for bean-style
   * (de)serialization.
   */
  public static Class<? extends Builder> serializableBuilderClass() {
    return BuilderImpl.class;
  }

  @Override
  public final int hashCode() {
    int hashCode = 1;
    // Folds in the base request's hash, because equals also requires super.equals to hold.
    hashCode = 31 * hashCode + super.hashCode();
    hashCode = 31 * hashCode + Objects.hashCode(memoryId());
    hashCode = 31 * hashCode + Objects.hashCode(actorId());
    hashCode = 31 * hashCode + Objects.hashCode(sessionId());
    hashCode = 31 * hashCode + Objects.hashCode(eventTimestamp());
    // An unset list hashes as null (0). An explicit empty list hashes as an empty list (1), which
    // keeps hashCode consistent with equals comparing hasPayload.
    hashCode = 31 * hashCode + Objects.hashCode(hasPayload() ? payload() : null);
    hashCode = 31 * hashCode + Objects.hashCode(branch());
    hashCode = 31 * hashCode + Objects.hashCode(clientToken());
    hashCode = 31 * hashCode + Objects.hashCode(hasMetadata() ? metadata() : null);
    // Hashes the raw string so that unknown modes still match equalsBySdkFields, which compares
    // the raw string too.
    hashCode = 31 * hashCode + Objects.hashCode(extractionModeAsString());
    hashCode = 31 * hashCode + Objects.hashCode(extractionConfig());
    return hashCode;
  }

  @Override
  public final boolean equals(Object obj) {
    // Both the base request's state and every member here must match. equalsBySdkFields alone
    // ignores the base part.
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
    if (!(obj instanceof CreateEventRequest)) {
      return false;
    }
    CreateEventRequest other = (CreateEventRequest) obj;
    // The hasPayload and hasMetadata flags are compared as well as the contents. An unset
    // collection and an explicitly empty one therefore stay unequal even where their contents
    // compare equal.
    return Objects.equals(memoryId(), other.memoryId()) && Objects.equals(actorId(), other.actorId())
        && Objects.equals(sessionId(), other.sessionId()) && Objects.equals(eventTimestamp(), other.eventTimestamp())
        && hasPayload() == other.hasPayload() && Objects.equals(payload(), other.payload())
        && Objects.equals(branch(), other.branch()) && Objects.equals(clientToken(), other.clientToken())
        && hasMetadata() == other.hasMetadata() && Objects.equals(metadata(), other.metadata())
        && Objects.equals(extractionModeAsString(), other.extractionModeAsString())
        && Objects.equals(extractionConfig(), other.extractionConfig());
  }

  /**
   * Returns a string representation of this object. This is useful for testing and debugging.
   */
  @Override
  public final String toString() {
    // Unset collections print as null, not as empty, so the output shows whether they were set.
    return ToString.builder("CreateEventRequest").add("MemoryId", memoryId()).add("ActorId", actorId())
        .add("SessionId", sessionId()).add("EventTimestamp", eventTimestamp())
        .add("Payload", hasPayload() ? payload() : null).add("Branch", branch()).add("ClientToken", clientToken())
        .add("Metadata", hasMetadata() ? metadata() : null).add("ExtractionMode", extractionModeAsString())
        .add("ExtractionConfig", extractionConfig()).build();
  }

  /**
   * Keys are member names, not the capitalised names used by toString. An unknown name yields
   * Optional.empty(). A class that does not match the value's type throws ClassCastException from
   * clazz.cast. extractionMode is returned as the raw string.
   */
  public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
    switch (fieldName) {
    case "memoryId":
      return Optional.ofNullable(clazz.cast(memoryId()));
    case "actorId":
      return Optional.ofNullable(clazz.cast(actorId()));
    case "sessionId":
      return Optional.ofNullable(clazz.cast(sessionId()));
    case "eventTimestamp":
      return Optional.ofNullable(clazz.cast(eventTimestamp()));
    case "payload":
      return Optional.ofNullable(clazz.cast(payload()));
    case "branch":
      return Optional.ofNullable(clazz.cast(branch()));
    case "clientToken":
      return Optional.ofNullable(clazz.cast(clientToken()));
    case "metadata":
      return Optional.ofNullable(clazz.cast(metadata()));
    case "extractionMode":
      return Optional.ofNullable(clazz.cast(extractionModeAsString()));
    case "extractionConfig":
      return Optional.ofNullable(clazz.cast(extractionConfig()));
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
    map.put("actorId", ACTOR_ID_FIELD);
    map.put("sessionId", SESSION_ID_FIELD);
    map.put("eventTimestamp", EVENT_TIMESTAMP_FIELD);
    map.put("payload", PAYLOAD_FIELD);
    map.put("branch", BRANCH_FIELD);
    map.put("clientToken", CLIENT_TOKEN_FIELD);
    map.put("metadata", METADATA_FIELD);
    map.put("extractionMode", EXTRACTION_MODE_FIELD);
    map.put("extractionConfig", EXTRACTION_CONFIG_FIELD);
    return Collections.unmodifiableMap(map);
  }

  /**
   * Adapts a typed getter to the Object-typed form SdkField expects. Passing anything other than a
   * CreateEventRequest fails with ClassCastException.
   */
  private static <T> Function<Object, T> getter(Function<CreateEventRequest, T> g) {
    return obj -> g.apply((CreateEventRequest) obj);
  }

  /**
   * Same adaptation for setters; the target must be this Builder.
   */
  private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
    return (obj, val) -> s.accept((Builder) obj, val);
  }

  /**
   * Builders are mutable and not thread-safe; confine one to a single thread until build().
   */
  @Mutable
  @NotThreadSafe
  public interface Builder extends BedrockAgentCoreRequest.Builder, SdkPojo,
      CopyableBuilder<Builder, CreateEventRequest> {
    /**
     * <p>
     * The unique identifier of the memory where the event will be created.
     * </p>
     * 
     * @param memoryId
     *        The unique identifier of the memory where the event will be created.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder memoryId(String memoryId);

    /**
     * <p>
     * The identifier of the actor associated with this event.
     * </p>
     * 
     * @param actorId
     *        The identifier of the actor associated with this event.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder actorId(String actorId);

    /**
     * <p>
     * The identifier of the session where the event will be created.
     * </p>
     * 
     * @param sessionId
     *        The identifier of the session where the event will be created.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder sessionId(String sessionId);

    /**
     * <p>
     * The timestamp when the event occurred.
     * </p>
     * 
     * @param eventTimestamp
     *        The timestamp when the event occurred.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder eventTimestamp(Instant eventTimestamp);

    /**
     * <p>
     * The event payload content containing the actual event data.
     * </p>
     * 
     * @param payload
     *        The event payload content containing the actual event data.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder payload(Collection<PayloadType> payload);

    /**
     * <p>
     * The event payload content containing the actual event data.
     * </p>
     * 
     * @param payload
     *        The event payload content containing the actual event data.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder payload(PayloadType... payload);

    /**
     * <p>
     * The event payload content containing the actual event data.
     * </p>
     * This is a convenience method that creates an instance of the {@link PayloadType.Builder} avoiding the need to
     * create one manually via {@link PayloadType#builder()}.
     * <p>
     * When the {@link Consumer} completes, {@link PayloadType.Builder#build()} is called immediately and its result is
     * passed to {@link #payload(Collection)}.
     * 
     * @param payload
     *        a consumer that will call methods on {@link PayloadType.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #payload(Collection)
     */

    Builder payload(Consumer<PayloadType.Builder>... payload);

    /**
     * <p>
     * Information about the branch where this event should be recorded.
     * </p>
     * 
     * @param branch
     *        Information about the branch where this event should be recorded.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder branch(Branch branch);

    /**
     * <p>
     * Information about the branch where this event should be recorded.
     * </p>
     * This is a convenience method that creates an instance of the {@link Branch.Builder} avoiding the need to create
     * one manually via {@link Branch#builder()}.
     * <p>
     * When the {@link Consumer} completes, {@link Branch.Builder#build()} is called immediately and its result is passed
     * to {@link #branch(Branch)}.
     * 
     * @param branch
     *        a consumer that will call methods on {@link Branch.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #branch(Branch)
     */

    default Builder branch(Consumer<Branch.Builder> branch) {
      // Starts from an empty Branch builder, so any branch already set is replaced, not merged.
      return branch(Branch.builder().applyMutation(branch).build());
    }

    /**
     * <p>
     * A token to ensure idempotency of the request. If not provided, a unique token will be automatically generated to
     * prevent duplicate requests.
     * </p>
     * 
     * @param clientToken
     *        A token to ensure idempotency of the request. If not provided, a unique token will be automatically
     *        generated to prevent duplicate requests.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder clientToken(String clientToken);

    /**
     * <p>
     * Map containing metadata information associated with the event.
     * </p>
     * 
     * @param metadata
     *        Map containing metadata information associated with the event.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder metadata(Map<String, MetadataValue> metadata);

    /**
     * <p>
     * The mode to use for extracting content from the event.
     * </p>
     * 
     * @param extractionMode
     *        The mode to use for extracting content from the event.
     * @see ExtractionMode
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see ExtractionMode
     */
    Builder extractionMode(String extractionMode);

    /**
     * <p>
     * The mode to use for extracting content from the event.
     * </p>
     * 
     * @param extractionMode
     *        The mode to use for extracting content from the event.
     * @see ExtractionMode
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see ExtractionMode
     */
    Builder extractionMode(ExtractionMode extractionMode);

    /**
     * <p>
     * Configuration settings for selective content extraction from the event payload.
     * </p>
     * 
     * @param extractionConfig
     *        Configuration settings for selective content extraction from the event payload.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder extractionConfig(ExtractionConfig extractionConfig);

    /**
     * <p>
     * Configuration settings for selective content extraction from the event payload.
     * </p>
     * This is a convenience method that creates an instance of the {@link ExtractionConfig.Builder} avoiding the need
     * to create one manually via {@link ExtractionConfig#builder()}.
     * <p>
     * When the {@link Consumer} completes, {@link ExtractionConfig.Builder#build()} is called immediately and its result
     * is passed to {@link #extractionConfig(ExtractionConfig)}.
     * 
     * @param extractionConfig
     *        a consumer that will call methods on {@link ExtractionConfig.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #extractionConfig(ExtractionConfig)
     */

    default Builder extractionConfig(Consumer<ExtractionConfig.Builder> extractionConfig) {
      // Starts from an empty ExtractionConfig builder; any config already set is replaced, not
      // merged.
      return extractionConfig(ExtractionConfig.builder().applyMutation(extractionConfig).build());
    }

    @Override
    Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

    @Override
    Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
  }

  static final class BuilderImpl extends BedrockAgentCoreRequest.BuilderImpl implements Builder {
    private String memoryId;

    private String actorId;

    private String sessionId;

    private Instant eventTimestamp;

    /**
     * Starts as the auto-construct sentinel, so a request built without payload reports
     * hasPayload() == false.
     */
    private List<PayloadType> payload = DefaultSdkAutoConstructList.getInstance();

    private Branch branch;

    private String clientToken;

    /**
     * Same sentinel start for metadata, giving hasMetadata() == false when it is never set.
     */
    private Map<String, MetadataValue> metadata = DefaultSdkAutoConstructMap.getInstance();

    private String extractionMode;

    private ExtractionConfig extractionConfig;

    private BuilderImpl() {
    }

    /**
     * Copies through the fluent setters so payload and metadata pass through the same copier path
     * as user input. A sentinel from the model is passed along, not replaced.
     */
    private BuilderImpl(CreateEventRequest model) {
      super(model);
      memoryId(model.memoryId);
      actorId(model.actorId);
      sessionId(model.sessionId);
      eventTimestamp(model.eventTimestamp);
      payload(model.payload);
      branch(model.branch);
      clientToken(model.clientToken);
      metadata(model.metadata);
      extractionMode(model.extractionMode);
      extractionConfig(model.extractionConfig);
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

    public final Instant getEventTimestamp() {
      return eventTimestamp;
    }

    public final void setEventTimestamp(Instant eventTimestamp) {
      this.eventTimestamp = eventTimestamp;
    }

    @Override
    public final Builder eventTimestamp(Instant eventTimestamp) {
      this.eventTimestamp = eventTimestamp;
      return this;
    }

    /**
     * Returns null for the unset sentinel, so bean-style callers see null rather than an empty
     * list.
     */
    public final List<PayloadType.Builder> getPayload() {
      List<PayloadType.Builder> result = PayloadTypeListCopier.copyToBuilder(this.payload);
      if (result instanceof SdkAutoConstructList) {
        return null;
      }
      return result;
    }

    /**
     * Bean-style entry point that takes element builders and converts them through the copier.
     */
    public final void setPayload(Collection<PayloadType.BuilderImpl> payload) {
      this.payload = PayloadTypeListCopier.copyFromBuilder(payload);
    }

    @Override
    public final Builder payload(Collection<PayloadType> payload) {
      this.payload = PayloadTypeListCopier.copy(payload);
      return this;
    }

    @Override
    @SafeVarargs
    public final Builder payload(PayloadType... payload) {
      // Wraps the array and delegates, so a later call replaces the list rather than appending to
      // it. A null array throws NullPointerException in Arrays.asList.
      payload(Arrays.asList(payload));
      return this;
    }

    @Override
    @SafeVarargs
    public final Builder payload(Consumer<PayloadType.Builder>... payload) {
      // Builds one PayloadType per consumer in argument order. For example, two consumers give a
      // two-element list that replaces any earlier payload.
      payload(Stream.of(payload).map(c -> PayloadType.builder().applyMutation(c).build()).collect(Collectors.toList()));
      return this;
    }

    public final Branch.Builder getBranch() {
      // Returns null when unset; otherwise a builder obtained from the stored Branch through
      // toBuilder.
      return branch != null ? branch.toBuilder() : null;
    }

    public final void setBranch(Branch.BuilderImpl branch) {
      // Builds at once, so the builder keeps a Branch value and not the passed builder.
      this.branch = branch != null ? branch.build() : null;
    }

    @Override
    public final Builder branch(Branch branch) {
      this.branch = branch;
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

    /**
     * Returns null for the unset sentinel, mirroring getPayload.
     */
    public final Map<String, MetadataValue.Builder> getMetadata() {
      Map<String, MetadataValue.Builder> result = MetadataMapCopier.copyToBuilder(this.metadata);
      if (result instanceof SdkAutoConstructMap) {
        return null;
      }
      return result;
    }

    /**
     * Bean-style entry point taking value builders, converted through the copier.
     */
    public final void setMetadata(Map<String, MetadataValue.BuilderImpl> metadata) {
      this.metadata = MetadataMapCopier.copyFromBuilder(metadata);
    }

    @Override
    public final Builder metadata(Map<String, MetadataValue> metadata) {
      this.metadata = MetadataMapCopier.copy(metadata);
      return this;
    }

    public final String getExtractionMode() {
      return extractionMode;
    }

    public final void setExtractionMode(String extractionMode) {
      this.extractionMode = extractionMode;
    }

    @Override
    public final Builder extractionMode(String extractionMode) {
      this.extractionMode = extractionMode;
      return this;
    }

    @Override
    public final Builder extractionMode(ExtractionMode extractionMode) {
      // Stores the enum's string form, and null clears the field. Both overloads end in the same
      // raw-string field.
      this.extractionMode(extractionMode == null ? null : extractionMode.toString());
      return this;
    }

    public final ExtractionConfig.Builder getExtractionConfig() {
      return extractionConfig != null ? extractionConfig.toBuilder() : null;
    }

    public final void setExtractionConfig(ExtractionConfig.BuilderImpl extractionConfig) {
      // Builds at once, mirroring setBranch.
      this.extractionConfig = extractionConfig != null ? extractionConfig.build() : null;
    }

    @Override
    public final Builder extractionConfig(ExtractionConfig extractionConfig) {
      this.extractionConfig = extractionConfig;
      return this;
    }

    @Override
    public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
      // Only narrows the return type so that chaining continues on this Builder.
      super.overrideConfiguration(overrideConfiguration);
      return this;
    }

    @Override
    public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
      super.overrideConfiguration(builderConsumer);
      return this;
    }

    @Override
    public CreateEventRequest build() {
      // No validation here: missing identifiers or a null timestamp reach the request unchanged.
      return new CreateEventRequest(this);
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
