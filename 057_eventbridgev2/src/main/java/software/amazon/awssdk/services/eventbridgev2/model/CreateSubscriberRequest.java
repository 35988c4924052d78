package software.amazon.awssdk.services.eventbridgev2.model;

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
 * Immutable request for CreateSubscriber, built only through Builder. Each member is described
 * twice: as a final field for the value, and as an SdkField that tells the marshaller how to read
 * it and where to place it in the payload.
 */
public final class CreateSubscriberRequest extends EventBridgeV2Request implements
                                                                       ToCopyableBuilder<CreateSubscriberRequest.Builder, CreateSubscriberRequest> {
  private static final SdkField<String> NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Name")
      .getter(getter(CreateSubscriberRequest::name)).setter(setter(Builder::name))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Name").build()).build();

  private static final SdkField<String> EVENT_BUS_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("EventBusArn").getter(getter(CreateSubscriberRequest::eventBusArn)).setter(setter(Builder::eventBusArn))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("EventBusArn").build()).build();

  /**
   * Nested structures give a builder constructor so the unmarshaller can create and fill them
   * before build.
   */
  private static final SdkField<InvokeConfiguration> INVOKE_CONFIGURATION_FIELD = SdkField
      .<InvokeConfiguration> builder(MarshallingType.SDK_POJO).memberName("InvokeConfiguration")
      .getter(getter(CreateSubscriberRequest::invokeConfiguration)).setter(setter(Builder::invokeConfiguration))
      .constructor(InvokeConfiguration::builder)
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("InvokeConfiguration").build())
      .build();

  private static final SdkField<String> DESCRIPTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("Description").getter(getter(CreateSubscriberRequest::description)).setter(setter(Builder::description))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Description").build()).build();

  private static final SdkField<FilterConfiguration> FILTER_CONFIGURATION_FIELD = SdkField
      .<FilterConfiguration> builder(MarshallingType.SDK_POJO).memberName("FilterConfiguration")
      .getter(getter(CreateSubscriberRequest::filterConfiguration)).setter(setter(Builder::filterConfiguration))
      .constructor(FilterConfiguration::builder)
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("FilterConfiguration").build())
      .build();

  /**
   * The getter reads the raw string, not the enum. A value the enum does not list still
   * round-trips unchanged through marshalling.
   */
  private static final SdkField<String> TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Type")
      .getter(getter(CreateSubscriberRequest::typeAsString)).setter(setter(Builder::type))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Type").build()).build();

  /**
   * As with Type, the raw string is marshalled, so values the enum does not list survive
   * unchanged.
   */
  private static final SdkField<String> STARTING_POSITION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("StartingPosition").getter(getter(CreateSubscriberRequest::startingPositionAsString))
      .setter(setter(Builder::startingPosition))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("StartingPosition").build()).build();

  private static final SdkField<PointInTimeConfiguration> POINT_IN_TIME_CONFIGURATION_FIELD = SdkField
      .<PointInTimeConfiguration> builder(MarshallingType.SDK_POJO).memberName("PointInTimeConfiguration")
      .getter(getter(CreateSubscriberRequest::pointInTimeConfiguration)).setter(setter(Builder::pointInTimeConfiguration))
      .constructor(PointInTimeConfiguration::builder)
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("PointInTimeConfiguration").build())
      .build();

  private static final SdkField<BatchConfiguration> BATCH_CONFIGURATION_FIELD = SdkField
      .<BatchConfiguration> builder(MarshallingType.SDK_POJO).memberName("BatchConfiguration")
      .getter(getter(CreateSubscriberRequest::batchConfiguration)).setter(setter(Builder::batchConfiguration))
      .constructor(BatchConfiguration::builder)
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("BatchConfiguration").build()).build();

  private static final SdkField<Transformer> TRANSFORMER_FIELD = SdkField.<Transformer> builder(MarshallingType.SDK_POJO)
      .memberName("Transformer").getter(getter(CreateSubscriberRequest::transformer)).setter(setter(Builder::transformer))
      .constructor(Transformer::builder)
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Transformer").build()).build();

  private static final SdkField<RetryPolicy> RETRY_POLICY_FIELD = SdkField.<RetryPolicy> builder(MarshallingType.SDK_POJO)
      .memberName("RetryPolicy").getter(getter(CreateSubscriberRequest::retryPolicy)).setter(setter(Builder::retryPolicy))
      .constructor(RetryPolicy::builder)
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("RetryPolicy").build()).build();

  private static final SdkField<OnFailureConfiguration> ON_FAILURE_CONFIGURATION_FIELD = SdkField
      .<OnFailureConfiguration> builder(MarshallingType.SDK_POJO).memberName("OnFailureConfiguration")
      .getter(getter(CreateSubscriberRequest::onFailureConfiguration)).setter(setter(Builder::onFailureConfiguration))
      .constructor(OnFailureConfiguration::builder)
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("OnFailureConfiguration").build())
      .build();

  private static final SdkField<LogConfiguration> LOG_CONFIGURATION_FIELD = SdkField.<LogConfiguration> builder(MarshallingType.SDK_POJO)
      .memberName("LogConfiguration").getter(getter(CreateSubscriberRequest::logConfiguration))
      .setter(setter(Builder::logConfiguration)).constructor(LogConfiguration::builder)
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("LogConfiguration").build()).build();

  /**
   * State is marshalled from its raw string for the same reason as Type.
   */
  private static final SdkField<String> STATE_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("State")
      .getter(getter(CreateSubscriberRequest::stateAsString)).setter(setter(Builder::state))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("State").build()).build();

  /**
   * Tags is marshalled as a map whose values are plain strings placed in the payload. The key and
   * value location names apply only inside the map entries.
   */
  private static final SdkField<Map<String, String>> TAGS_FIELD = SdkField
      .<Map<String, String>> builder(MarshallingType.MAP)
      .memberName("Tags")
      .getter(getter(CreateSubscriberRequest::tags))
      .setter(setter(Builder::tags))
      .traits(
          LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Tags").build(),
          MapTrait
              .builder()
              .keyLocationName("key")
              .valueLocationName("value")
              .valueFieldInfo(
                  SdkField
                      .<String> builder(MarshallingType.STRING)
                      .traits(
                          LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                              .locationName("value").build()).build()).build()).build();

  /**
   * The idempotency-token trait lets the marshaller supply a generated token when clientToken is
   * null. A request built without one still carries a token, while an explicit value is sent as
   * given.
   */
  private static final SdkField<String> CLIENT_TOKEN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("ClientToken").getter(getter(CreateSubscriberRequest::clientToken)).setter(setter(Builder::clientToken))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ClientToken").build(),
              DefaultValueTrait.idempotencyToken()).build();

  /**
   * This one unmodifiable list is returned by every instance and every builder, so callers cannot
   * change it. A new member must be added here, to memberNameToFieldInitializer and to
   * getValueForField, or those views will disagree.
   */
  private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(NAME_FIELD,
      EVENT_BUS_ARN_FIELD, INVOKE_CONFIGURATION_FIELD, DESCRIPTION_FIELD, FILTER_CONFIGURATION_FIELD, TYPE_FIELD,
      STARTING_POSITION_FIELD, POINT_IN_TIME_CONFIGURATION_FIELD, BATCH_CONFIGURATION_FIELD, TRANSFORMER_FIELD,
      RETRY_POLICY_FIELD, ON_FAILURE_CONFIGURATION_FIELD, LOG_CONFIGURATION_FIELD, STATE_FIELD, TAGS_FIELD,
      CLIENT_TOKEN_FIELD));

  /**
   * This must stay below every *_FIELD constant. Static initializers run in text order, so moving
   * it above them would fill the map with nulls.
   */
  private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

  private final String name;

  private final String eventBusArn;

  private final InvokeConfiguration invokeConfiguration;

  private final String description;

  private final FilterConfiguration filterConfiguration;

  private final String type;

  private final String startingPosition;

  private final PointInTimeConfiguration pointInTimeConfiguration;

  private final BatchConfiguration batchConfiguration;

  private final Transformer transformer;

  private final RetryPolicy retryPolicy;

  private final OnFailureConfiguration onFailureConfiguration;

  private final LogConfiguration logConfiguration;

  private final String state;

  private final Map<String, String> tags;

  private final String clientToken;

  /**
   * Copies the builder's values by reference. Tags stays the builder's sentinel map when no tags
   * were set, which is what hasTags() tests for.
   */
  private CreateSubscriberRequest(BuilderImpl builder) {
    super(builder);
    this.name = builder.name;
    this.eventBusArn = builder.eventBusArn;
    this.invokeConfiguration = builder.invokeConfiguration;
    this.description = builder.description;
    this.filterConfiguration = builder.filterConfiguration;
    this.type = builder.type;
    this.startingPosition = builder.startingPosition;
    this.pointInTimeConfiguration = builder.pointInTimeConfiguration;
    this.batchConfiguration = builder.batchConfiguration;
    this.transformer = builder.transformer;
    this.retryPolicy = builder.retryPolicy;
    this.onFailureConfiguration = builder.onFailureConfiguration;
    this.logConfiguration = builder.logConfiguration;
    this.state = builder.state;
    this.tags = builder.tags;
    this.clientToken = builder.clientToken;
  }

  /**
   * <p>
   * The name of the resource.
   * </p>
   * 
   * @return The name of the resource.
   */
  public final String name() {
    return name;
  }

  /**
   * <p>
   * The Amazon Resource Name (ARN) of the event bus
   * </p>
   * 
   * @return The Amazon Resource Name (ARN) of the event bus
   */
  public final String eventBusArn() {
    return eventBusArn;
  }

  /**
   * <p>
   * The invoke configuration for the resource.
   * </p>
   * 
   * @return The invoke configuration for the resource.
   */
  public final InvokeConfiguration invokeConfiguration() {
    return invokeConfiguration;
  }

  /**
   * <p>
   * The description of the resource.
   * </p>
   * 
   * @return The description of the resource.
   */
  public final String description() {
    return description;
  }

  /**
   * <p>
   * The filter configuration settings.
   * </p>
   * 
   * @return The filter configuration settings.
   */
  public final FilterConfiguration filterConfiguration() {
    return filterConfiguration;
  }

  /**
   * <p>
   * The type of ordering for events in the subscriber.
   * </p>
   * 
   * @return The type of ordering for events in the subscriber.
   * @see OrderingType
   */
  public final OrderingType type() {
    // Converts the stored string on each call. Use typeAsString() when the exact value sent
    // matters.
    return OrderingType.fromValue(type);
  }

  /**
   * <p>
   * The type of ordering for events in the subscriber.
   * </p>
   * 
   * @return The type of ordering for events in the subscriber.
   * @see OrderingType
   */
  public final String typeAsString() {
    return type;
  }

  /**
   * <p>
   * The position in the stream where processing begins.
   * </p>
   * 
   * @return The position in the stream where processing begins.
   * @see StartingPosition
   */
  public final StartingPosition startingPosition() {
    // Converted from the stored string on each call, so startingPositionAsString() holds the exact
    // value.
    return StartingPosition.fromValue(startingPosition);
  }

  /**
   * <p>
   * The position in the stream where processing begins.
   * </p>
   * 
   * @return The position in the stream where processing begins.
   * @see StartingPosition
   */
  public final String startingPositionAsString() {
    return startingPosition;
  }

  /**
   * <p>
   * The point-in-time configuration for the resource.
   * </p>
   * 
   * @return The point-in-time configuration for the resource.
   */
  public final PointInTimeConfiguration pointInTimeConfiguration() {
    return pointInTimeConfiguration;
  }

  /**
   * <p>
   * The batch configuration settings.
   * </p>
   * 
   * @return The batch configuration settings.
   */
  public final BatchConfiguration batchConfiguration() {
    return batchConfiguration;
  }

  /**
   * <p>
   * The transformation settings.
   * </p>
   * 
   * @return The transformation settings.
   */
  public final Transformer transformer() {
    return transformer;
  }

  /**
   * <p>
   * The retry policy for the resource.
   * </p>
   * 
   * @return The retry policy for the resource.
   */
  public final RetryPolicy retryPolicy() {
    return retryPolicy;
  }

  /**
   * <p>
   * The failure configuration for the resource.
   * </p>
   * 
   * @return The failure configuration for the resource.
   */
  public final OnFailureConfiguration onFailureConfiguration() {
    return onFailureConfiguration;
  }

  /**
   * <p>
   * The log configuration settings for the resource.
   * </p>
   * 
   * @return The log configuration settings for the resource.
   */
  public final LogConfiguration logConfiguration() {
    return logConfiguration;
  }

  /**
   * <p>
   * The state of the subscriber.
   * </p>
   * 
   * @return The state of the subscriber.
   * @see SubscriberState
   */
  public final SubscriberState state() {
    // Converted from the stored string on each call, so stateAsString() holds the exact value.
    return SubscriberState.fromValue(state);
  }

  /**
   * <p>
   * The state of the subscriber.
   * </p>
   * 
   * @return The state of the subscriber.
   * @see SubscriberState
   */
  public final String stateAsString() {
    return state;
  }

  /**
   * For responses, this returns true if the service returned a value for the Tags property. This DOES NOT check that
   * the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is useful
   * because the SDK will never return a null collection or map, but you may need to differentiate between the service
   * returning nothing (or null) and the service returning an empty collection or map. For requests, this returns true
   * if a value for the property was specified in the request builder, and false if a value was not specified.
   */
  public final boolean hasTags() {
    // A tags value that is null or still the auto-construct sentinel counts as "not set". An empty
    // map that was passed in explicitly counts as set.
    return tags != null && !(tags instanceof SdkAutoConstructMap);
  }

  /**
   * <p>
   * The tags for the subscriber.
   * </p>
   * <p>
   * Use {@link #hasTags()} to see if a value was sent in this field.
   * </p>
   * 
   * @return The tags for the subscriber.
   */
  public final Map<String, String> tags() {
    // This can return the empty sentinel map when no tags were given, so use hasTags() to tell
    // "unset" apart from "set to empty".
    return tags;
  }

  /**
   * <p>
   * The client token for the resource.
   * </p>
   * 
   * @return The client token for the resource.
   */
  public final String clientToken() {
    return clientToken;
  }

  /**
   * Returns a new builder seeded from this request, so the request itself stays unchanged.
   */
  @Override
  public Builder toBuilder() {
    return new BuilderImpl(this);
  }

  public static Builder builder() {
    return new BuilderImpl();
  }

  /**
   * Exposes the concrete builder type so serializers can create it through its bean-style get/set
   * methods.
   */
  public static Class<? extends Builder> serializableBuilderClass() {
    return BuilderImpl.class;
  }

  /**
   * Standard 31-multiplier fold. It starts from super.hashCode() so the override configuration
   * counts. For example, with everything null and a super hash of 7, the first step gives 31*1+7 =
   * 38, and each null member then multiplies by 31 and adds 0.
   */
  @Override
  public final int hashCode() {
    int hashCode = 1;

    hashCode = 31 * hashCode + super.hashCode();
    hashCode = 31 * hashCode + Objects.hashCode(name());
    hashCode = 31 * hashCode + Objects.hashCode(eventBusArn());
    hashCode = 31 * hashCode + Objects.hashCode(invokeConfiguration());
    hashCode = 31 * hashCode + Objects.hashCode(description());
    hashCode = 31 * hashCode + Objects.hashCode(filterConfiguration());
    hashCode = 31 * hashCode + Objects.hashCode(typeAsString());
    hashCode = 31 * hashCode + Objects.hashCode(startingPositionAsString());
    hashCode = 31 * hashCode + Objects.hashCode(pointInTimeConfiguration());
    hashCode = 31 * hashCode + Objects.hashCode(batchConfiguration());
    hashCode = 31 * hashCode + Objects.hashCode(transformer());
    hashCode = 31 * hashCode + Objects.hashCode(retryPolicy());
    hashCode = 31 * hashCode + Objects.hashCode(onFailureConfiguration());
    hashCode = 31 * hashCode + Objects.hashCode(logConfiguration());
    hashCode = 31 * hashCode + Objects.hashCode(stateAsString());
    // Unset tags hash as null, matching equals. Equals treats a sentinel map and an explicit empty
    // map as different because hasTags() differs.
    hashCode = 31 * hashCode + Objects.hashCode(hasTags() ? tags() : null);
    hashCode = 31 * hashCode + Objects.hashCode(clientToken());
    return hashCode;
  }

  /**
   * Both the base request state and every member must match. equalsBySdkFields alone ignores the
   * base part.
   */
  @Override
  public final boolean equals(Object obj) {
    return super.equals(obj) && equalsBySdkFields(obj);
  }

  public final boolean equalsBySdkFields(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // The class is final, so instanceof here means the exact same type and the comparison stays
    // symmetric.
    if (!(obj instanceof CreateSubscriberRequest)) {
      return false;
    }
    CreateSubscriberRequest other = (CreateSubscriberRequest) obj;
    return Objects.equals(name(), other.name()) && Objects.equals(eventBusArn(), other.eventBusArn())
        && Objects.equals(invokeConfiguration(), other.invokeConfiguration())
        && Objects.equals(description(), other.description())
        && Objects.equals(filterConfiguration(), other.filterConfiguration())
        && Objects.equals(typeAsString(), other.typeAsString())
        && Objects.equals(startingPositionAsString(), other.startingPositionAsString())
        && Objects.equals(pointInTimeConfiguration(), other.pointInTimeConfiguration())
        && Objects.equals(batchConfiguration(), other.batchConfiguration())
        && Objects.equals(transformer(), other.transformer()) && Objects.equals(retryPolicy(), other.retryPolicy())
        && Objects.equals(onFailureConfiguration(), other.onFailureConfiguration())
        && Objects.equals(logConfiguration(), other.logConfiguration())
        && Objects.equals(stateAsString(), other.stateAsString()) && hasTags() == other.hasTags()
        && Objects.equals(tags(), other.tags()) && Objects.equals(clientToken(), other.clientToken());
  }

  /**
   * Returns a string representation of this object. This is useful for testing and debugging.
   */
  @Override
  public final String toString() {
    return ToString.builder("CreateSubscriberRequest").add("Name", name()).add("EventBusArn", eventBusArn())
        .add("InvokeConfiguration", invokeConfiguration()).add("Description", description())
        .add("FilterConfiguration", filterConfiguration()).add("Type", typeAsString())
        .add("StartingPosition", startingPositionAsString()).add("PointInTimeConfiguration", pointInTimeConfiguration())
        .add("BatchConfiguration", batchConfiguration()).add("Transformer", transformer()).add("RetryPolicy", retryPolicy())
        .add("OnFailureConfiguration", onFailureConfiguration()).add("LogConfiguration", logConfiguration())
        .add("State", stateAsString()).add("Tags", hasTags() ? tags() : null).add("ClientToken", clientToken()).build();
  }

  /**
   * Looks a member up by its wire name. An unknown name gives an empty Optional. A clazz that does
   * not match the member's type makes cast throw ClassCastException. A null member gives an empty
   * Optional.
   */
  public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
    switch (fieldName) {
    case "Name":
      return Optional.ofNullable(clazz.cast(name()));
    case "EventBusArn":
      return Optional.ofNullable(clazz.cast(eventBusArn()));
    case "InvokeConfiguration":
      return Optional.ofNullable(clazz.cast(invokeConfiguration()));
    case "Description":
      return Optional.ofNullable(clazz.cast(description()));
    case "FilterConfiguration":
      return Optional.ofNullable(clazz.cast(filterConfiguration()));
    case "Type":
      return Optional.ofNullable(clazz.cast(typeAsString()));
    case "StartingPosition":
      return Optional.ofNullable(clazz.cast(startingPositionAsString()));
    case "PointInTimeConfiguration":
      return Optional.ofNullable(clazz.cast(pointInTimeConfiguration()));
    case "BatchConfiguration":
      return Optional.ofNullable(clazz.cast(batchConfiguration()));
    case "Transformer":
      return Optional.ofNullable(clazz.cast(transformer()));
    case "RetryPolicy":
      return Optional.ofNullable(clazz.cast(retryPolicy()));
    case "OnFailureConfiguration":
      return Optional.ofNullable(clazz.cast(onFailureConfiguration()));
    case "LogConfiguration":
      return Optional.ofNullable(clazz.cast(logConfiguration()));
    case "State":
      return Optional.ofNullable(clazz.cast(stateAsString()));
    case "Tags":
      // Unlike toString and hashCode, this is not filtered by hasTags(). When no tags were set it
      // returns the empty sentinel map rather than an empty Optional.
      return Optional.ofNullable(clazz.cast(tags()));
    case "ClientToken":
      return Optional.ofNullable(clazz.cast(clientToken()));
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
   * Keys must match the memberName given to each SdkField. The result is unmodifiable and shared.
   */
  private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
    Map<String, SdkField<?>> map = new HashMap<>();
    map.put("Name", NAME_FIELD);
    map.put("EventBusArn", EVENT_BUS_ARN_FIELD);
    map.put("InvokeConfiguration", INVOKE_CONFIGURATION_FIELD);
    map.put("Description", DESCRIPTION_FIELD);
    map.put("FilterConfiguration", FILTER_CONFIGURATION_FIELD);
    map.put("Type", TYPE_FIELD);
    map.put("StartingPosition", STARTING_POSITION_FIELD);
    map.put("PointInTimeConfiguration", POINT_IN_TIME_CONFIGURATION_FIELD);
    map.put("BatchConfiguration", BATCH_CONFIGURATION_FIELD);
    map.put("Transformer", TRANSFORMER_FIELD);
    map.put("RetryPolicy", RETRY_POLICY_FIELD);
    map.put("OnFailureConfiguration", ON_FAILURE_CONFIGURATION_FIELD);
    map.put("LogConfiguration", LOG_CONFIGURATION_FIELD);
    map.put("State", STATE_FIELD);
    map.put("Tags", TAGS_FIELD);
    map.put("ClientToken", CLIENT_TOKEN_FIELD);
    return Collections.unmodifiableMap(map);
  }

  /**
   * Adapts a typed accessor to the Object-based signature SdkField expects. Passing anything other
   * than this class throws ClassCastException.
   */
  private static <T> Function<Object, T> getter(Function<CreateSubscriberRequest, T> g) {
    return obj -> g.apply((CreateSubscriberRequest) obj);
  }

  /**
   * Same adaptation for builder setters. The target must be a Builder.
   */
  private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
    return (obj, val) -> s.accept((Builder) obj, val);
  }

  /**
   * Builders are mutable and not thread-safe. Confine each one to a single thread until build() is
   * called.
   */
  @Mutable
  @NotThreadSafe
  public interface Builder extends EventBridgeV2Request.Builder,
                                   SdkPojo,
                                   CopyableBuilder<Builder, CreateSubscriberRequest> {
    /**
     * <p>
     * The name of the resource.
     * </p>
     * 
     * @param name
     *        The name of the resource.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder name(String name);

    /**
     * <p>
     * The Amazon Resource Name (ARN) of the event bus
     * </p>
     * 
     * @param eventBusArn
     *        The Amazon Resource Name (ARN) of the event bus
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder eventBusArn(String eventBusArn);

    /**
     * <p>
     * The invoke configuration for the resource.
     * </p>
     * 
     * @param invokeConfiguration
     *        The invoke configuration for the resource.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder invokeConfiguration(InvokeConfiguration invokeConfiguration);

    /**
     * <p>
     * The invoke configuration for the resource.
     * </p>
     * This is a convenience method that creates an instance of the {@link InvokeConfiguration.Builder} avoiding the need
     * to create one manually via {@link InvokeConfiguration#builder()}.
     *
     * When the {@link Consumer} completes, {@link InvokeConfiguration.Builder#build()} is called immediately and its
     * result is passed to {@link #invokeConfiguration(InvokeConfiguration)}.
     * 
     * @param invokeConfiguration
     *        a consumer that will call methods on {@link InvokeConfiguration.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #invokeConfiguration(InvokeConfiguration)
     */
    default Builder invokeConfiguration(Consumer<InvokeConfiguration.Builder> invokeConfiguration) {
      // The nested builder is built right away, so changes made to it after this call returns are
      // not seen.
      return invokeConfiguration(InvokeConfiguration.builder().applyMutation(invokeConfiguration).build());
    }

    /**
     * <p>
     * The description of the resource.
     * </p>
     * 
     * @param description
     *        The description of the resource.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder description(String description);

    /**
     * <p>
     * The filter configuration settings.
     * </p>
     * 
     * @param filterConfiguration
     *        The filter configuration settings.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder filterConfiguration(FilterConfiguration filterConfiguration);

    /**
     * <p>
     * The filter configuration settings.
     * </p>
     * This is a convenience method that creates an instance of the {@link FilterConfiguration.Builder} avoiding the need
     * to create one manually via {@link FilterConfiguration#builder()}.
     *
     * When the {@link Consumer} completes, {@link FilterConfiguration.Builder#build()} is called immediately and its
     * result is passed to {@link #filterConfiguration(FilterConfiguration)}.
     * 
     * @param filterConfiguration
     *        a consumer that will call methods on {@link FilterConfiguration.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #filterConfiguration(FilterConfiguration)
     */
    default Builder filterConfiguration(Consumer<FilterConfiguration.Builder> filterConfiguration) {
      return filterConfiguration(FilterConfiguration.builder().applyMutation(filterConfiguration).build());
    }

    /**
     * <p>
     * The type of ordering for events in the subscriber.
     * </p>
     * 
     * @param type
     *        The type of ordering for events in the subscriber.
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see OrderingType
     */
    Builder type(String type);

    /**
     * <p>
     * The type of ordering for events in the subscriber.
     * </p>
     * 
     * @param type
     *        The type of ordering for events in the subscriber.
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see OrderingType
     */
    Builder type(OrderingType type);

    /**
     * <p>
     * The position in the stream where processing begins.
     * </p>
     * 
     * @param startingPosition
     *        The position in the stream where processing begins.
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see StartingPosition
     */
    Builder startingPosition(String startingPosition);

    /**
     * <p>
     * The position in the stream where processing begins.
     * </p>
     * 
     * @param startingPosition
     *        The position in the stream where processing begins.
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see StartingPosition
     */
    Builder startingPosition(StartingPosition startingPosition);

    /**
     * <p>
     * The point-in-time configuration for the resource.
     * </p>
     * 
     * @param pointInTimeConfiguration
     *        The point-in-time configuration for the resource.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder pointInTimeConfiguration(PointInTimeConfiguration pointInTimeConfiguration);

    /**
     * <p>
     * The point-in-time configuration for the resource.
     * </p>
     * This is a convenience method that creates an instance of the {@link PointInTimeConfiguration.Builder} avoiding the
     * need to create one manually via {@link PointInTimeConfiguration#builder()}.
     *
     * When the {@link Consumer} completes, {@link PointInTimeConfiguration.Builder#build()} is called immediately and
     * its result is passed to {@link #pointInTimeConfiguration(PointInTimeConfiguration)}.
     * 
     * @param pointInTimeConfiguration
     *        a consumer that will call methods on {@link PointInTimeConfiguration.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #pointInTimeConfiguration(PointInTimeConfiguration)
     */
    default Builder pointInTimeConfiguration(Consumer<PointInTimeConfiguration.Builder> pointInTimeConfiguration) {
      return pointInTimeConfiguration(PointInTimeConfiguration.builder().applyMutation(pointInTimeConfiguration).build());
    }

    /**
     * <p>
     * The batch configuration settings.
     * </p>
     * 
     * @param batchConfiguration
     *        The batch configuration settings.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder batchConfiguration(BatchConfiguration batchConfiguration);

    /**
     * <p>
     * The batch configuration settings.
     * </p>
     * This is a convenience method that creates an instance of the {@link BatchConfiguration.Builder} avoiding the need
     * to create one manually via {@link BatchConfiguration#builder()}.
     *
     * When the {@link Consumer} completes, {@link BatchConfiguration.Builder#build()} is called immediately and its
     * result is passed to {@link #batchConfiguration(BatchConfiguration)}.
     * 
     * @param batchConfiguration
     *        a consumer that will call methods on {@link BatchConfiguration.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #batchConfiguration(BatchConfiguration)
     */
    default Builder batchConfiguration(Consumer<BatchConfiguration.Builder> batchConfiguration) {
      return batchConfiguration(BatchConfiguration.builder().applyMutation(batchConfiguration).build());
    }

    /**
     * <p>
     * The transformation settings.
     * </p>
     * 
     * @param transformer
     *        The transformation settings.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder transformer(Transformer transformer);

    /**
     * <p>
     * The transformation settings.
     * </p>
     * This is a convenience method that creates an instance of the {@link Transformer.Builder} avoiding the need to
     * create one manually via {@link Transformer#builder()}.
     *
     * When the {@link Consumer} completes, {@link Transformer.Builder#build()} is called immediately and its result is
     * passed to {@link #transformer(Transformer)}.
     * 
     * @param transformer
     *        a consumer that will call methods on {@link Transformer.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #transformer(Transformer)
     */
    default Builder transformer(Consumer<Transformer.Builder> transformer) {
      return transformer(Transformer.builder().applyMutation(transformer).build());
    }

    /**
     * <p>
     * The retry policy for the resource.
     * </p>
     * 
     * @param retryPolicy
     *        The retry policy for the resource.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder retryPolicy(RetryPolicy retryPolicy);

    /**
     * <p>
     * The retry policy for the resource.
     * </p>
     * This is a convenience method that creates an instance of the {@link RetryPolicy.Builder} avoiding the need to
     * create one manually via {@link RetryPolicy#builder()}.
     *
     * When the {@link Consumer} completes, {@link RetryPolicy.Builder#build()} is called immediately and its result is
     * passed to {@link #retryPolicy(RetryPolicy)}.
     * 
     * @param retryPolicy
     *        a consumer that will call methods on {@link RetryPolicy.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #retryPolicy(RetryPolicy)
     */
    default Builder retryPolicy(Consumer<RetryPolicy.Builder> retryPolicy) {
      return retryPolicy(RetryPolicy.builder().applyMutation(retryPolicy).build());
    }

    /**
     * <p>
     * The failure configuration for the resource.
     * </p>
     * 
     * @param onFailureConfiguration
     *        The failure configuration for the resource.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder onFailureConfiguration(OnFailureConfiguration onFailureConfiguration);

    /**
     * <p>
     * The failure configuration for the resource.
     * </p>
     * This is a convenience method that creates an instance of the {@link OnFailureConfiguration.Builder} avoiding the
     * need to create one manually via {@link OnFailureConfiguration#builder()}.
     *
     * When the {@link Consumer} completes, {@link OnFailureConfiguration.Builder#build()} is called immediately and its
     * result is passed to {@link #onFailureConfiguration(OnFailureConfiguration)}.
     * 
     * @param onFailureConfiguration
     *        a consumer that will call methods on {@link OnFailureConfiguration.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #onFailureConfiguration(OnFailureConfiguration)
     */
    default Builder onFailureConfiguration(Consumer<OnFailureConfiguration.Builder> onFailureConfiguration) {
      return onFailureConfiguration(OnFailureConfiguration.builder().applyMutation(onFailureConfiguration).build());
    }

    /**
     * <p>
     * The log configuration settings for the resource.
     * </p>
     * 
     * @param logConfiguration
     *        The log configuration settings for the resource.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder logConfiguration(LogConfiguration logConfiguration);

    /**
     * <p>
     * The log configuration settings for the resource.
     * </p>
     * This is a convenience method that creates an instance of the {@link LogConfiguration.Builder} avoiding the need to
     * create one manually via {@link LogConfiguration#builder()}.
     *
     * When the {@link Consumer} completes, {@link LogConfiguration.Builder#build()} is called immediately and its result
     * is passed to {@link #logConfiguration(LogConfiguration)}.
     * 
     * @param logConfiguration
     *        a consumer that will call methods on {@link LogConfiguration.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #logConfiguration(LogConfiguration)
     */
    default Builder logConfiguration(Consumer<LogConfiguration.Builder> logConfiguration) {
      return logConfiguration(LogConfiguration.builder().applyMutation(logConfiguration).build());
    }

    /**
     * <p>
     * The state of the subscriber.
     * </p>
     * 
     * @param state
     *        The state of the subscriber.
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see SubscriberState
     */
    Builder state(String state);

    /**
     * <p>
     * The state of the subscriber.
     * </p>
     * 
     * @param state
     *        The state of the subscriber.
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see SubscriberState
     */
    Builder state(SubscriberState state);

    /**
     * <p>
     * The tags for the subscriber.
     * </p>
     * 
     * @param tags
     *        The tags for the subscriber.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder tags(Map<String, String> tags);

    /**
     * <p>
     * The client token for the resource.
     * </p>
     * 
     * @param clientToken
     *        The client token for the resource.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder clientToken(String clientToken);

    /**
     * Overridden only to narrow the return type so chained calls keep this Builder type.
     */
    @Override
    Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

    @Override
    Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
  }

  /**
   * Stores nested structures as built values, but bean-style getters and setters exchange builders
   * so serializers can fill them in.
   */
  static final class BuilderImpl extends EventBridgeV2Request.BuilderImpl implements Builder {
    private String name;

    private String eventBusArn;

    private InvokeConfiguration invokeConfiguration;

    private String description;

    private FilterConfiguration filterConfiguration;

    private String type;

    private String startingPosition;

    private PointInTimeConfiguration pointInTimeConfiguration;

    private BatchConfiguration batchConfiguration;

    private Transformer transformer;

    private RetryPolicy retryPolicy;

    private OnFailureConfiguration onFailureConfiguration;

    private LogConfiguration logConfiguration;

    private String state;

    /**
     * Starts as the shared auto-construct sentinel. This lets hasTags() tell a never-set map from
     * one the caller supplied.
     */
    private Map<String, String> tags = DefaultSdkAutoConstructMap.getInstance();

    private String clientToken;

    /**
     * Every member starts null, except tags, which starts as the sentinel.
     */
    private BuilderImpl() {
    }

    /**
     * Copies through the fluent setters, so tags goes through TagMapCopier again instead of
     * sharing the request's map reference.
     */
    private BuilderImpl(CreateSubscriberRequest model) {
      super(model);
      name(model.name);
      eventBusArn(model.eventBusArn);
      invokeConfiguration(model.invokeConfiguration);
      description(model.description);
      filterConfiguration(model.filterConfiguration);
      type(model.type);
      startingPosition(model.startingPosition);
      pointInTimeConfiguration(model.pointInTimeConfiguration);
      batchConfiguration(model.batchConfiguration);
      transformer(model.transformer);
      retryPolicy(model.retryPolicy);
      onFailureConfiguration(model.onFailureConfiguration);
      logConfiguration(model.logConfiguration);
      state(model.state);
      tags(model.tags);
      clientToken(model.clientToken);
    }

    public final String getName() {
      return name;
    }

    public final void setName(String name) {
      this.name = name;
    }

    @Override
    public final Builder name(String name) {
      this.name = name;
      return this;
    }

    public final String getEventBusArn() {
      return eventBusArn;
    }

    public final void setEventBusArn(String eventBusArn) {
      this.eventBusArn = eventBusArn;
    }

    @Override
    public final Builder eventBusArn(String eventBusArn) {
      this.eventBusArn = eventBusArn;
      return this;
    }

    public final InvokeConfiguration.Builder getInvokeConfiguration() {
      // Returns a builder form of the stored value rather than the value itself. Edits to it take
      // effect only if passed back through the setter.
      return invokeConfiguration != null ? invokeConfiguration.toBuilder() : null;
    }

    public final void setInvokeConfiguration(InvokeConfiguration.BuilderImpl invokeConfiguration) {
      // Accepts the builder form used by serializers and builds it at once. null clears the
      // member.
      this.invokeConfiguration = invokeConfiguration != null ? invokeConfiguration.build() : null;
    }

    @Override
    public final Builder invokeConfiguration(InvokeConfiguration invokeConfiguration) {
      this.invokeConfiguration = invokeConfiguration;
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

    public final FilterConfiguration.Builder getFilterConfiguration() {
      // Hands out a builder form of the stored value. Changes must be passed back in through the
      // setter.
      return filterConfiguration != null ? filterConfiguration.toBuilder() : null;
    }

    public final void setFilterConfiguration(FilterConfiguration.BuilderImpl filterConfiguration) {
      // Builds immediately, and null clears the member.
      this.filterConfiguration = filterConfiguration != null ? filterConfiguration.build() : null;
    }

    @Override
    public final Builder filterConfiguration(FilterConfiguration filterConfiguration) {
      this.filterConfiguration = filterConfiguration;
      return this;
    }

    public final String getType() {
      return type;
    }

    public final void setType(String type) {
      this.type = type;
    }

    @Override
    public final Builder type(String type) {
      this.type = type;
      return this;
    }

    @Override
    public final Builder type(OrderingType type) {
      // Stores the enum's string form so the enum and string overloads share one field. A null
      // enum clears it.
      this.type(type == null ? null : type.toString());
      return this;
    }

    public final String getStartingPosition() {
      return startingPosition;
    }

    public final void setStartingPosition(String startingPosition) {
      this.startingPosition = startingPosition;
    }

    @Override
    public final Builder startingPosition(String startingPosition) {
      this.startingPosition = startingPosition;
      return this;
    }

    @Override
    public final Builder startingPosition(StartingPosition startingPosition) {
      // Same string storage as type(OrderingType). null clears the member.
      this.startingPosition(startingPosition == null ? null : startingPosition.toString());
      return this;
    }

    public final PointInTimeConfiguration.Builder getPointInTimeConfiguration() {
      // Same pattern: the builder form comes out, and the built value is stored.
      return pointInTimeConfiguration != null ? pointInTimeConfiguration.toBuilder() : null;
    }

    public final void setPointInTimeConfiguration(PointInTimeConfiguration.BuilderImpl pointInTimeConfiguration) {
      this.pointInTimeConfiguration = pointInTimeConfiguration != null ? pointInTimeConfiguration.build() : null;
    }

    @Override
    public final Builder pointInTimeConfiguration(PointInTimeConfiguration pointInTimeConfiguration) {
      this.pointInTimeConfiguration = pointInTimeConfiguration;
      return this;
    }

    public final BatchConfiguration.Builder getBatchConfiguration() {
      // Builder form out. Changes must be set back to take effect.
      return batchConfiguration != null ? batchConfiguration.toBuilder() : null;
    }

    public final void setBatchConfiguration(BatchConfiguration.BuilderImpl batchConfiguration) {
      this.batchConfiguration = batchConfiguration != null ? batchConfiguration.build() : null;
    }

    @Override
    public final Builder batchConfiguration(BatchConfiguration batchConfiguration) {
      this.batchConfiguration = batchConfiguration;
      return this;
    }

    public final Transformer.Builder getTransformer() {
      // Builder form out. Changes must be set back to take effect.
      return transformer != null ? transformer.toBuilder() : null;
    }

    public final void setTransformer(Transformer.BuilderImpl transformer) {
      this.transformer = transformer != null ? transformer.build() : null;
    }

    @Override
    public final Builder transformer(Transformer transformer) {
      this.transformer = transformer;
      return this;
    }

    public final RetryPolicy.Builder getRetryPolicy() {
      // Builder form out. Changes must be set back to take effect.
      return retryPolicy != null ? retryPolicy.toBuilder() : null;
    }

    public final void setRetryPolicy(RetryPolicy.BuilderImpl retryPolicy) {
      this.retryPolicy = retryPolicy != null ? retryPolicy.build() : null;
    }

    @Override
    public final Builder retryPolicy(RetryPolicy retryPolicy) {
      this.retryPolicy = retryPolicy;
      return this;
    }

    public final OnFailureConfiguration.Builder getOnFailureConfiguration() {
      // Builder form out. Changes must be set back to take effect.
      return onFailureConfiguration != null ? onFailureConfiguration.toBuilder() : null;
    }

    public final void setOnFailureConfiguration(OnFailureConfiguration.BuilderImpl onFailureConfiguration) {
      this.onFailureConfiguration = onFailureConfiguration != null ? onFailureConfiguration.build() : null;
    }

    @Override
    public final Builder onFailureConfiguration(OnFailureConfiguration onFailureConfiguration) {
      this.onFailureConfiguration = onFailureConfiguration;
      return this;
    }

    public final LogConfiguration.Builder getLogConfiguration() {
      // Builder form out. Changes must be set back to take effect.
      return logConfiguration != null ? logConfiguration.toBuilder() : null;
    }

    public final void setLogConfiguration(LogConfiguration.BuilderImpl logConfiguration) {
      this.logConfiguration = logConfiguration != null ? logConfiguration.build() : null;
    }

    @Override
    public final Builder logConfiguration(LogConfiguration logConfiguration) {
      this.logConfiguration = logConfiguration;
      return this;
    }

    public final String getState() {
      return state;
    }

    public final void setState(String state) {
      this.state = state;
    }

    @Override
    public final Builder state(String state) {
      this.state = state;
      return this;
    }

    @Override
    public final Builder state(SubscriberState state) {
      // Stored as the enum's string form. null clears the member.
      this.state(state == null ? null : state.toString());
      return this;
    }

    public final Map<String, String> getTags() {
      // Serializers see null for the unset sentinel, so an unset map is never written out as an
      // empty one.
      if (tags instanceof SdkAutoConstructMap) {
        return null;
      }
      return tags;
    }

    public final void setTags(Map<String, String> tags) {
      // Goes through TagMapCopier like the fluent setter, so both paths store the same form.
      this.tags = TagMapCopier.copy(tags);
    }

    @Override
    public final Builder tags(Map<String, String> tags) {
      // Stores TagMapCopier's result rather than the caller's reference.
      this.tags = TagMapCopier.copy(tags);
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
      // Delegates to the base builder and returns this so the Builder type is kept for chaining.
      super.overrideConfiguration(overrideConfiguration);
      return this;
    }

    @Override
    public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
      super.overrideConfiguration(builderConsumer);
      return this;
    }

    @Override
    public CreateSubscriberRequest build() {
      // Each call makes a new request from the builder's current values. Values set later do not
      // affect requests already built.
      return new CreateSubscriberRequest(this);
    }

    @Override
    public List<SdkField<?>> sdkFields() {
      // Shares the request's static field list, so marshalling code can drive the builder through
      // the same setters.
      return SDK_FIELDS;
    }

    public Map<String, SdkField<?>> sdkFieldNameToField() {
      return SDK_NAME_TO_FIELD;
    }
  }
}
