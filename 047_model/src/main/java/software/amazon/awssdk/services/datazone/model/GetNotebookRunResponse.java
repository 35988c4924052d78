package software.amazon.awssdk.services.datazone.model;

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
import software.amazon.awssdk.core.traits.MapTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Immutable response for one notebook run. All members are final and are set once from a
 * BuilderImpl. A changed copy is made through toBuilder(). Equality, hashing and string output
 * cover the base response state plus every member declared below.
 */
public final class GetNotebookRunResponse extends DataZoneResponse implements
    ToCopyableBuilder<GetNotebookRunResponse.Builder, GetNotebookRunResponse> {
  /**
   * The memberName here must match the string used in getValueForField and
   * memberNameToFieldInitializer. The locationName is the key of this member in the payload.
   */
  private static final SdkField<String> ID_FIELD = SdkField
      .<String> builder(MarshallingType.STRING).memberName("id").getter(getter(GetNotebookRunResponse::id))
      .setter(setter(Builder::id))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("id").build()).build();

  private static final SdkField<String> DOMAIN_ID_FIELD = SdkField
      .<String> builder(MarshallingType.STRING).memberName("domainId").getter(getter(GetNotebookRunResponse::domainId))
      .setter(setter(Builder::domainId))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("domainId").build()).build();

  private static final SdkField<String> OWNING_PROJECT_ID_FIELD = SdkField
      .<String> builder(MarshallingType.STRING).memberName("owningProjectId")
      .getter(getter(GetNotebookRunResponse::owningProjectId)).setter(setter(Builder::owningProjectId))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("owningProjectId").build())
      .build();

  private static final SdkField<String> NOTEBOOK_ID_FIELD = SdkField
      .<String> builder(MarshallingType.STRING).memberName("notebookId")
      .getter(getter(GetNotebookRunResponse::notebookId)).setter(setter(Builder::notebookId))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("notebookId").build()).build();

  private static final SdkField<String> SCHEDULE_ID_FIELD = SdkField
      .<String> builder(MarshallingType.STRING).memberName("scheduleId")
      .getter(getter(GetNotebookRunResponse::scheduleId)).setter(setter(Builder::scheduleId))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("scheduleId").build()).build();

  /**
   * The getter reads statusAsString, not status(). Writing this field back out therefore
   * reproduces the exact string that was received, including values the NotebookRunStatus enum
   * does not contain.
   */
  private static final SdkField<String> STATUS_FIELD = SdkField
      .<String> builder(MarshallingType.STRING).memberName("status")
      .getter(getter(GetNotebookRunResponse::statusAsString)).setter(setter(Builder::status))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

  /**
   * Each list element is a CellInformation object, created through CellInformation::builder when
   * read. Its location name is "member", and the list keeps the order of the payload.
   */
  private static final SdkField<List<CellInformation>> CELL_ORDER_FIELD = SdkField
      .<List<CellInformation>> builder(MarshallingType.LIST).memberName("cellOrder")
      .getter(getter(GetNotebookRunResponse::cellOrder))
      .setter(setter(Builder::cellOrder))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("cellOrder").build(), ListTrait
          .builder()
          .memberLocationName(null)
          .memberFieldInfo(
              SdkField.<CellInformation> builder(MarshallingType.SDK_POJO).constructor(CellInformation::builder)
                  .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build())
                  .build()).build()).build();

  /**
   * The metadata map has string keys and string values, addressed by the location names "key" and
   * "value".
   */
  private static final SdkField<Map<String, String>> METADATA_FIELD = SdkField
      .<Map<String, String>> builder(MarshallingType.MAP).memberName("metadata")
      .getter(getter(GetNotebookRunResponse::metadata))
      .setter(setter(Builder::metadata))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("metadata").build(), MapTrait
          .builder().keyLocationName("key").valueLocationName("value")
          .valueFieldInfo(SdkField.<String> builder(MarshallingType.STRING)
              .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("value").build()).build()).build())
      .build();

  private static final SdkField<Map<String, String>> PARAMETERS_FIELD = SdkField
      .<Map<String, String>> builder(MarshallingType.MAP).memberName("parameters")
      .getter(getter(GetNotebookRunResponse::parameters))
      .setter(setter(Builder::parameters))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("parameters").build(), MapTrait
          .builder().keyLocationName("key").valueLocationName("value")
          .valueFieldInfo(SdkField.<String> builder(MarshallingType.STRING)
              .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("value").build()).build())
          .build()).build();

  /**
   * The constructor supplies the builder used to create the nested ComputeConfig when this member
   * is read from the payload. The other configuration, trigger and error fields below follow the
   * same pattern with their own builders.
   */
  private static final SdkField<ComputeConfig> COMPUTE_CONFIGURATION_FIELD = SdkField
      .<ComputeConfig> builder(MarshallingType.SDK_POJO).memberName("computeConfiguration")
      .getter(getter(GetNotebookRunResponse::computeConfiguration)).setter(setter(Builder::computeConfiguration))
      .constructor(ComputeConfig::builder)
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("computeConfiguration").build())
      .build();

  private static final SdkField<NetworkConfig> NETWORK_CONFIGURATION_FIELD = SdkField
      .<NetworkConfig> builder(MarshallingType.SDK_POJO).memberName("networkConfiguration")
      .getter(getter(GetNotebookRunResponse::networkConfiguration)).setter(setter(Builder::networkConfiguration))
      .constructor(NetworkConfig::builder)
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("networkConfiguration").build())
      .build();

  private static final SdkField<TimeoutConfig> TIMEOUT_CONFIGURATION_FIELD = SdkField
      .<TimeoutConfig> builder(MarshallingType.SDK_POJO).memberName("timeoutConfiguration")
      .getter(getter(GetNotebookRunResponse::timeoutConfiguration)).setter(setter(Builder::timeoutConfiguration))
      .constructor(TimeoutConfig::builder)
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("timeoutConfiguration").build())
      .build();

  private static final SdkField<EnvironmentConfig> ENVIRONMENT_CONFIGURATION_FIELD = SdkField
      .<EnvironmentConfig> builder(MarshallingType.SDK_POJO).memberName("environmentConfiguration")
      .getter(getter(GetNotebookRunResponse::environmentConfiguration))
      .setter(setter(Builder::environmentConfiguration)).constructor(EnvironmentConfig::builder)
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("environmentConfiguration").build())
      .build();

  private static final SdkField<StorageConfig> STORAGE_CONFIGURATION_FIELD = SdkField
      .<StorageConfig> builder(MarshallingType.SDK_POJO).memberName("storageConfiguration")
      .getter(getter(GetNotebookRunResponse::storageConfiguration)).setter(setter(Builder::storageConfiguration))
      .constructor(StorageConfig::builder)
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("storageConfiguration").build())
      .build();

  private static final SdkField<NotificationConfig> NOTIFICATION_CONFIGURATION_FIELD = SdkField
      .<NotificationConfig> builder(MarshallingType.SDK_POJO).memberName("notificationConfiguration")
      .getter(getter(GetNotebookRunResponse::notificationConfiguration))
      .setter(setter(Builder::notificationConfiguration)).constructor(NotificationConfig::builder)
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("notificationConfiguration")
          .build())
      .build();

  private static final SdkField<TriggerSource> TRIGGER_SOURCE_FIELD = SdkField
      .<TriggerSource> builder(MarshallingType.SDK_POJO).memberName("triggerSource")
      .getter(getter(GetNotebookRunResponse::triggerSource)).setter(setter(Builder::triggerSource))
      .constructor(TriggerSource::builder)
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("triggerSource").build()).build();

  private static final SdkField<NotebookRunError> ERROR_FIELD = SdkField
      .<NotebookRunError> builder(MarshallingType.SDK_POJO).memberName("error").getter(getter(GetNotebookRunResponse::error))
      .setter(setter(Builder::error)).constructor(NotebookRunError::builder)
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("error").build()).build();

  private static final SdkField<Instant> CREATED_AT_FIELD = SdkField
      .<Instant> builder(MarshallingType.INSTANT).memberName("createdAt")
      .getter(getter(GetNotebookRunResponse::createdAt)).setter(setter(Builder::createdAt))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdAt").build()).build();

  private static final SdkField<String> CREATED_BY_FIELD = SdkField
      .<String> builder(MarshallingType.STRING).memberName("createdBy")
      .getter(getter(GetNotebookRunResponse::createdBy)).setter(setter(Builder::createdBy))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdBy").build()).build();

  private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField
      .<Instant> builder(MarshallingType.INSTANT).memberName("updatedAt")
      .getter(getter(GetNotebookRunResponse::updatedAt)).setter(setter(Builder::updatedAt))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedAt").build()).build();

  private static final SdkField<String> UPDATED_BY_FIELD = SdkField
      .<String> builder(MarshallingType.STRING).memberName("updatedBy")
      .getter(getter(GetNotebookRunResponse::updatedBy)).setter(setter(Builder::updatedBy))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedBy").build()).build();

  private static final SdkField<Instant> STARTED_AT_FIELD = SdkField
      .<Instant> builder(MarshallingType.INSTANT).memberName("startedAt")
      .getter(getter(GetNotebookRunResponse::startedAt)).setter(setter(Builder::startedAt))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("startedAt").build()).build();

  private static final SdkField<Instant> COMPLETED_AT_FIELD = SdkField
      .<Instant> builder(MarshallingType.INSTANT).memberName("completedAt")
      .getter(getter(GetNotebookRunResponse::completedAt)).setter(setter(Builder::completedAt))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("completedAt").build()).build();

  /**
   * Every field constant must appear both in this list and in memberNameToFieldInitializer. The
   * two are kept by hand and are not checked against each other, so a member missing from one of
   * them is silently skipped wherever that collection is consulted.
   */
  private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(ID_FIELD, DOMAIN_ID_FIELD,
      OWNING_PROJECT_ID_FIELD, NOTEBOOK_ID_FIELD, SCHEDULE_ID_FIELD, STATUS_FIELD, CELL_ORDER_FIELD, METADATA_FIELD,
      PARAMETERS_FIELD, COMPUTE_CONFIGURATION_FIELD, NETWORK_CONFIGURATION_FIELD, TIMEOUT_CONFIGURATION_FIELD,
      ENVIRONMENT_CONFIGURATION_FIELD, STORAGE_CONFIGURATION_FIELD, NOTIFICATION_CONFIGURATION_FIELD, TRIGGER_SOURCE_FIELD,
      ERROR_FIELD, CREATED_AT_FIELD, CREATED_BY_FIELD, UPDATED_AT_FIELD, UPDATED_BY_FIELD, STARTED_AT_FIELD,
      COMPLETED_AT_FIELD));

  /**
   * This line must stay below every field constant above it. Static initializers run from top to
   * bottom, and memberNameToFieldInitializer reads those constants. If this line moved above them,
   * the map would be filled with nulls and no error would be raised.
   */
  private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

  private final String id;

  private final String domainId;

  private final String owningProjectId;

  private final String notebookId;

  private final String scheduleId;

  /**
   * Kept as the raw string. The enum view is produced on demand by status().
   */
  private final String status;

  /**
   * Holds the builder's empty placeholder when the list was never set; see hasCellOrder.
   */
  private final List<CellInformation> cellOrder;

  private final Map<String, String> metadata;

  private final Map<String, String> parameters;

  private final ComputeConfig computeConfiguration;

  private final NetworkConfig networkConfiguration;

  private final TimeoutConfig timeoutConfiguration;

  private final EnvironmentConfig environmentConfiguration;

  private final StorageConfig storageConfiguration;

  private final NotificationConfig notificationConfiguration;

  private final TriggerSource triggerSource;

  private final NotebookRunError error;

  private final Instant createdAt;

  private final String createdBy;

  private final Instant updatedAt;

  private final String updatedBy;

  private final Instant startedAt;

  private final Instant completedAt;

  /**
   * Takes every builder field by reference, with no further copying here. Any copying of
   * collections happens earlier, in the builder's setters through the copier classes. Because the
   * fields are final, later changes to the builder's own fields do not reach a response already
   * built.
   */
  private GetNotebookRunResponse(BuilderImpl builder) {
    super(builder);
    this.id = builder.id;
    this.domainId = builder.domainId;
    this.owningProjectId = builder.owningProjectId;
    this.notebookId = builder.notebookId;
    this.scheduleId = builder.scheduleId;
    this.status = builder.status;
    this.cellOrder = builder.cellOrder;
    this.metadata = builder.metadata;
    this.parameters = builder.parameters;
    this.computeConfiguration = builder.computeConfiguration;
    this.networkConfiguration = builder.networkConfiguration;
    this.timeoutConfiguration = builder.timeoutConfiguration;
    this.environmentConfiguration = builder.environmentConfiguration;
    this.storageConfiguration = builder.storageConfiguration;
    this.notificationConfiguration = builder.notificationConfiguration;
    this.triggerSource = builder.triggerSource;
    this.error = builder.error;
    this.createdAt = builder.createdAt;
    this.createdBy = builder.createdBy;
    this.updatedAt = builder.updatedAt;
    this.updatedBy = builder.updatedBy;
    this.startedAt = builder.startedAt;
    this.completedAt = builder.completedAt;
  }

  /**
   * <p>
   * The ID of the notebook run.
   * </p>
   *
   * @return The ID of the notebook run.
   */
  public final String id() {
    return id;
  }

  /**
   * <p>
   * The ID of the domain that contains this notebook run.
   * </p>
   *
   * @return The ID of the domain that contains this notebook run.
   */
  public final String domainId() {
    return domainId;
  }

  /**
   * <p>
   * The ID of the project that owns this notebook run.
   * </p>
   *
   * @return The ID of the project that owns this notebook run.
   */
  public final String owningProjectId() {
    return owningProjectId;
  }

  /**
   * <p>
   * The ID of the notebook that was run.
   * </p>
   *
   * @return The ID of the notebook that was run.
   */
  public final String notebookId() {
    return notebookId;
  }

  /**
   * <p>
   * The ID of the schedule that triggered this notebook run, if applicable.
   * </p>
   *
   * @return The ID of the schedule that triggered this notebook run, if applicable.
   */
  public final String scheduleId() {
    return scheduleId;
  }

  /**
   * <p>
   * The current status of the notebook run.
   * </p>
   * <p>
   * If the service returns an enum value that is not available in the current SDK version, {@link #status} will
   * return {@link NotebookRunStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
   * {@link #statusAsString}.
   * </p>
   *
   * @return The current status of the notebook run.
   * @see NotebookRunStatus
   */
  public final NotebookRunStatus status() {
    // Converted from the stored string on every call. The string itself is never replaced, so
    // statusAsString keeps the service value even when this returns UNKNOWN_TO_SDK_VERSION.
    return NotebookRunStatus.fromValue(status);
  }

  /**
   * <p>
   * The current status of the notebook run.
   * </p>
   * <p>
   * If the service returns an enum value that is not available in the current SDK version, {@link #status} will
   * return {@link NotebookRunStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
   * {@link #statusAsString}.
   * </p>
   *
   * @return The current status of the notebook run.
   * @see NotebookRunStatus
   */
  public final String statusAsString() {
    return status;
  }

  /**
   * For responses, this returns true if the service returned a value for the CellOrder property. This DOES NOT check
   * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
   * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
   * service returning nothing (or null) and the service returning an empty collection or map. For requests, this
   * returns true if a value for the property was specified in the request builder, and false if a value was not
   * specified.
   */
  public final boolean hasCellOrder() {
    // A builder that never receives a list hands this response its shared auto-construct
    // placeholder. The placeholder is non-null and empty, yet this method reports false for it. A
    // list the service sent as empty reports true. Only this flag tells "not sent" apart from
    // "sent empty", because cellOrder() gives a non-null list in both cases.
    return cellOrder != null && !(cellOrder instanceof SdkAutoConstructList);
  }

  /**
   * <p>
   * The ordered list of cells in the notebook run.
   * </p>
   * 
   * @return The ordered list of cells in the notebook run.
   */
  public final List<CellInformation> cellOrder() {
    return cellOrder;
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
    // Same rule as hasCellOrder. An unset metadata map is the non-null, empty auto-construct
    // placeholder, and it reports false here. A map sent as empty reports true.
    return metadata != null && !(metadata instanceof SdkAutoConstructMap);
  }

  /**
   * <p>
   * The metadata associated with the notebook run.
   * </p>
   * 
   * @return The metadata associated with the notebook run.
   */
  public final Map<String, String> metadata() {
    return metadata;
  }

  /**
   * For responses, this returns true if the service returned a value for the Parameters property. This DOES NOT check
   * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
   * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
   * service returning nothing (or null) and the service returning an empty collection or map. For requests, this
   * returns true if a value for the property was specified in the request builder, and false if a value was not
   * specified.
   */
  public final boolean hasParameters() {
    // Same rule as hasMetadata. Only this flag separates an unset parameters map from an empty one
    // that was sent.
    return parameters != null && !(parameters instanceof SdkAutoConstructMap);
  }

  /**
   * <p>
   * The parameters used for the notebook run.
   * </p>
   * 
   * @return The parameters used for the notebook run.
   */
  public final Map<String, String> parameters() {
    return parameters;
  }

  /**
   * <p>
   * The compute configuration used for the notebook run.
   * </p>
   * 
   * @return The compute configuration used for the notebook run.
   */
  public final ComputeConfig computeConfiguration() {
    return computeConfiguration;
  }

  /**
   * <p>
   * The network configuration used for the notebook run.
   * </p>
   * 
   * @return The network configuration used for the notebook run.
   */
  public final NetworkConfig networkConfiguration() {
    return networkConfiguration;
  }

  /**
   * <p>
   * The timeout configuration used for the notebook run.
   * </p>
   * 
   * @return The timeout configuration used for the notebook run.
   */
  public final TimeoutConfig timeoutConfiguration() {
    return timeoutConfiguration;
  }

  /**
   * <p>
   * The environment configuration used for the notebook run.
   * </p>
   * 
   * @return The environment configuration used for the notebook run.
   */
  public final EnvironmentConfig environmentConfiguration() {
    return environmentConfiguration;
  }

  /**
   * <p>
   * The storage configuration used for the notebook run.
   * </p>
   * 
   * @return The storage configuration used for the notebook run.
   */
  public final StorageConfig storageConfiguration() {
    return storageConfiguration;
  }

  /**
   * <p>
   * The notification configuration used for the notebook run.
   * </p>
   * 
   * @return The notification configuration used for the notebook run.
   */
  public final NotificationConfig notificationConfiguration() {
    return notificationConfiguration;
  }

  /**
   * <p>
   * Information about what triggered the notebook run.
   * </p>
   * 
   * @return Information about what triggered the notebook run.
   */
  public final TriggerSource triggerSource() {
    return triggerSource;
  }

  /**
   * <p>
   * Error information if the notebook run failed.
   * </p>
   * 
   * @return Error information if the notebook run failed.
   */
  public final NotebookRunError error() {
    return error;
  }

  /**
   * <p>
   * The timestamp when the notebook run was created.
   * </p>
   * 
   * @return The timestamp when the notebook run was created.
   */
  public final Instant createdAt() {
    return createdAt;
  }

  /**
   * <p>
   * The user who created the notebook run.
   * </p>
   * 
   * @return The user who created the notebook run.
   */
  public final String createdBy() {
    return createdBy;
  }

  /**
   * <p>
   * The timestamp when the notebook run was last updated.
   * </p>
   * 
   * @return The timestamp when the notebook run was last updated.
   */
  public final Instant updatedAt() {
    return updatedAt;
  }

  /**
   * <p>
   * The user who last updated the notebook run.
   * </p>
   * 
   * @return The user who last updated the notebook run.
   */
  public final String updatedBy() {
    return updatedBy;
  }

  /**
   * <p>
   * The timestamp when the notebook run started.
   * </p>
   * 
   * @return The timestamp when the notebook run started.
   */
  public final Instant startedAt() {
    return startedAt;
  }

  /**
   * <p>
   * The timestamp when the notebook run completed.
   * </p>
   * 
   * @return The timestamp when the notebook run completed.
   */
  public final Instant completedAt() {
    return completedAt;
  }

  @Override
  public Builder toBuilder() {
    // The new builder fills itself through its own fluent setters. Collections therefore pass
    // through the copier classes again, exactly as values supplied by a caller do.
    return new BuilderImpl(this);
  }

  public static Builder builder() {
    return new BuilderImpl();
  }

  /**
   * Exposes the concrete builder class. Its getX and setX bean pairs take and return builder types
   * for nested members, and collection getters return null when unset, instead of following the
   * fluent interface.
   */
  public static Class<? extends Builder> serializableBuilderClass() {
    return BuilderImpl.class;
  }

  @Override
  public final int hashCode() {
    // This is the usual 31-multiplier fold over the base class hash and then every member in
    // declaration order. Int overflow wraps without error. Example: with base hash h and a null
    // id, the fold gives 31 * 1 + h = 31 + h after the base step, then 31 * (31 + h) + 0 after the
    // id step. Reordering the steps changes every hash value but keeps it consistent with equals.
    int hashCode = 1;
    hashCode = 31 * hashCode + super.hashCode();
    hashCode = 31 * hashCode + Objects.hashCode(id());
    hashCode = 31 * hashCode + Objects.hashCode(domainId());
    hashCode = 31 * hashCode + Objects.hashCode(owningProjectId());
    hashCode = 31 * hashCode + Objects.hashCode(notebookId());
    hashCode = 31 * hashCode + Objects.hashCode(scheduleId());
    hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
    // Unset collections hash as null instead of as their empty placeholder. This mirrors the
    // has-flag checks in equalsBySdkFields, so objects that are equal there also hash alike. Any
    // member added to equals must be folded in here as well.
    hashCode = 31 * hashCode + Objects.hashCode(hasCellOrder() ? cellOrder() : null);
    hashCode = 31 * hashCode + Objects.hashCode(hasMetadata() ? metadata() : null);
    hashCode = 31 * hashCode + Objects.hashCode(hasParameters() ? parameters() : null);
    hashCode = 31 * hashCode + Objects.hashCode(computeConfiguration());
    hashCode = 31 * hashCode + Objects.hashCode(networkConfiguration());
    hashCode = 31 * hashCode + Objects.hashCode(timeoutConfiguration());
    hashCode = 31 * hashCode + Objects.hashCode(environmentConfiguration());
    hashCode = 31 * hashCode + Objects.hashCode(storageConfiguration());
    hashCode = 31 * hashCode + Objects.hashCode(notificationConfiguration());
    hashCode = 31 * hashCode + Objects.hashCode(triggerSource());
    hashCode = 31 * hashCode + Objects.hashCode(error());
    hashCode = 31 * hashCode + Objects.hashCode(createdAt());
    hashCode = 31 * hashCode + Objects.hashCode(createdBy());
    hashCode = 31 * hashCode + Objects.hashCode(updatedAt());
    hashCode = 31 * hashCode + Objects.hashCode(updatedBy());
    hashCode = 31 * hashCode + Objects.hashCode(startedAt());
    hashCode = 31 * hashCode + Objects.hashCode(completedAt());
    return hashCode;
  }

  @Override
  public final boolean equals(Object obj) {
    // Both checks must pass. The base class compares its own state, and equalsBySdkFields compares
    // only the members declared here. Dropping either half would let responses that differ in the
    // other part compare equal.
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
    // The class is final, so this instanceof test admits only this exact type. A response of any
    // other operation is never equal, even with matching values.
    if (!(obj instanceof GetNotebookRunResponse)) {
      return false;
    }
    GetNotebookRunResponse other = (GetNotebookRunResponse) obj;
    // The raw status string is compared, not the enum. Two different status values this SDK does
    // not recognise therefore stay unequal, even though status() maps both to
    // UNKNOWN_TO_SDK_VERSION. Each collection must also match on its has flag before its contents
    // are compared. An unset list, which is the empty placeholder, is never equal to a list sent
    // as empty, even though List.equals alone would call them equal.
    return Objects.equals(id(), other.id()) && Objects.equals(domainId(), other.domainId())
        && Objects.equals(owningProjectId(), other.owningProjectId()) && Objects.equals(notebookId(), other.notebookId())
        && Objects.equals(scheduleId(), other.scheduleId()) && Objects.equals(statusAsString(), other.statusAsString())
        && hasCellOrder() == other.hasCellOrder() && Objects.equals(cellOrder(), other.cellOrder())
        && hasMetadata() == other.hasMetadata() && Objects.equals(metadata(), other.metadata())
        && hasParameters() == other.hasParameters() && Objects.equals(parameters(), other.parameters())
        && Objects.equals(computeConfiguration(), other.computeConfiguration())
        && Objects.equals(networkConfiguration(), other.networkConfiguration())
        && Objects.equals(timeoutConfiguration(), other.timeoutConfiguration())
        && Objects.equals(environmentConfiguration(), other.environmentConfiguration())
        && Objects.equals(storageConfiguration(), other.storageConfiguration())
        && Objects.equals(notificationConfiguration(), other.notificationConfiguration())
        && Objects.equals(triggerSource(), other.triggerSource()) && Objects.equals(error(), other.error())
        && Objects.equals(createdAt(), other.createdAt()) && Objects.equals(createdBy(), other.createdBy())
        && Objects.equals(updatedAt(), other.updatedAt()) && Objects.equals(updatedBy(), other.updatedBy())
        && Objects.equals(startedAt(), other.startedAt()) && Objects.equals(completedAt(), other.completedAt());
  }

  @Override
  public final String toString() {
    // Metadata and parameters never print their contents, only the redaction marker. The marker
    // appears whenever the map is non-null, and that includes the empty placeholder of a map that
    // was never set. Cell order prints null when hasCellOrder is false, not an empty list.
    return ToString.builder("GetNotebookRunResponse").add("Id", id()).add("DomainId", domainId())
        .add("OwningProjectId", owningProjectId()).add("NotebookId", notebookId()).add("ScheduleId", scheduleId())
        .add("Status", statusAsString()).add("CellOrder", hasCellOrder() ? cellOrder() : null)
        .add("Metadata", metadata() == null ? null : "*** Sensitive Data Redacted ***")
        .add("Parameters", parameters() == null ? null : "*** Sensitive Data Redacted ***")
        .add("ComputeConfiguration", computeConfiguration()).add("NetworkConfiguration", networkConfiguration())
        .add("TimeoutConfiguration", timeoutConfiguration()).add("EnvironmentConfiguration", environmentConfiguration())
        .add("StorageConfiguration", storageConfiguration()).add("NotificationConfiguration", notificationConfiguration())
        .add("TriggerSource", triggerSource()).add("Error", error()).add("CreatedAt", createdAt())
        .add("CreatedBy", createdBy()).add("UpdatedAt", updatedAt()).add("UpdatedBy", updatedBy())
        .add("StartedAt", startedAt()).add("CompletedAt", completedAt()).build();
  }

  /**
   * Looks a member up by its member name, the same string used in memberNameToFieldInitializer. An
   * unknown name yields an empty Optional instead of an error. A null member also yields an empty
   * Optional. If clazz does not fit the member's actual type, Class.cast throws
   * ClassCastException.
   */
  public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
    switch (fieldName) {
      case "id":
        return Optional.ofNullable(clazz.cast(id()));
      case "domainId":
        return Optional.ofNullable(clazz.cast(domainId()));
      case "owningProjectId":
        return Optional.ofNullable(clazz.cast(owningProjectId()));
      case "notebookId":
        return Optional.ofNullable(clazz.cast(notebookId()));
      case "scheduleId":
        return Optional.ofNullable(clazz.cast(scheduleId()));
      case "status":
        // Returns the raw status string rather than the enum, so clazz must be String. Values this
        // SDK does not know come through unchanged.
        return Optional.ofNullable(clazz.cast(statusAsString()));
      case "cellOrder":
        // A list never set on the builder is the non-null placeholder, so this returns a present,
        // empty Optional rather than an empty one. Call hasCellOrder to learn whether the member
        // was actually sent. The metadata and parameters cases behave the same way.
        return Optional.ofNullable(clazz.cast(cellOrder()));
      case "metadata":
        return Optional.ofNullable(clazz.cast(metadata()));
      case "parameters":
        return Optional.ofNullable(clazz.cast(parameters()));
      case "computeConfiguration":
        return Optional.ofNullable(clazz.cast(computeConfiguration()));
      case "networkConfiguration":
        return Optional.ofNullable(clazz.cast(networkConfiguration()));
      case "timeoutConfiguration":
        return Optional.ofNullable(clazz.cast(timeoutConfiguration()));
      case "environmentConfiguration":
        return Optional.ofNullable(clazz.cast(environmentConfiguration()));
      case "storageConfiguration":
        return Optional.ofNullable(clazz.cast(storageConfiguration()));
      case "notificationConfiguration":
        return Optional.ofNullable(clazz.cast(notificationConfiguration()));
      case "triggerSource":
        return Optional.ofNullable(clazz.cast(triggerSource()));
      case "error":
        return Optional.ofNullable(clazz.cast(error()));
      case "createdAt":
        return Optional.ofNullable(clazz.cast(createdAt()));
      case "createdBy":
        return Optional.ofNullable(clazz.cast(createdBy()));
      case "updatedAt":
        return Optional.ofNullable(clazz.cast(updatedAt()));
      case "updatedBy":
        return Optional.ofNullable(clazz.cast(updatedBy()));
      case "startedAt":
        return Optional.ofNullable(clazz.cast(startedAt()));
      case "completedAt":
        return Optional.ofNullable(clazz.cast(completedAt()));
      default:
        return Optional.empty();
    }
  }

  @Override
  public final List<SdkField<?>> sdkFields() {
    // Always the same shared, unmodifiable list, and the builder returns it too.
    return SDK_FIELDS;
  }

  @Override
  public final Map<String, SdkField<?>> sdkFieldNameToField() {
    return SDK_NAME_TO_FIELD;
  }

  private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
    // A plain HashMap is filled and then wrapped as unmodifiable. A repeated key would silently
    // replace the earlier entry, so each member name must appear exactly once.
    Map<String, SdkField<?>> map = new HashMap<>();
    map.put("id", ID_FIELD);
    map.put("domainId", DOMAIN_ID_FIELD);
    map.put("owningProjectId", OWNING_PROJECT_ID_FIELD);
    map.put("notebookId", NOTEBOOK_ID_FIELD);
    map.put("scheduleId", SCHEDULE_ID_FIELD);
    map.put("status", STATUS_FIELD);
    map.put("cellOrder", CELL_ORDER_FIELD);
    map.put("metadata", METADATA_FIELD);
    map.put("parameters", PARAMETERS_FIELD);
    map.put("computeConfiguration", COMPUTE_CONFIGURATION_FIELD);
    map.put("networkConfiguration", NETWORK_CONFIGURATION_FIELD);
    map.put("timeoutConfiguration", TIMEOUT_CONFIGURATION_FIELD);
    map.put("environmentConfiguration", ENVIRONMENT_CONFIGURATION_FIELD);
    map.put("storageConfiguration", STORAGE_CONFIGURATION_FIELD);
    map.put("notificationConfiguration", NOTIFICATION_CONFIGURATION_FIELD);
    map.put("triggerSource", TRIGGER_SOURCE_FIELD);
    map.put("error", ERROR_FIELD);
    map.put("createdAt", CREATED_AT_FIELD);
    map.put("createdBy", CREATED_BY_FIELD);
    map.put("updatedAt", UPDATED_AT_FIELD);
    map.put("updatedBy", UPDATED_BY_FIELD);
    map.put("startedAt", STARTED_AT_FIELD);
    map.put("completedAt", COMPLETED_AT_FIELD);
    return Collections.unmodifiableMap(map);
  }

  /**
   * Adapts a typed getter to the untyped form the field descriptors hold. Passing any object other
   * than this response throws ClassCastException when the field is read.
   */
  private static <T> Function<Object, T> getter(Function<GetNotebookRunResponse, T> g) {
    return obj -> g.apply((GetNotebookRunResponse) obj);
  }

  /**
   * Adapts a typed builder setter in the same way. The target must be a Builder, or the write
   * throws ClassCastException.
   */
  private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
    return (obj, val) -> s.accept((Builder) obj, val);
  }

  /**
   * Mutable and not thread safe. A single builder should not be shared between threads without
   * outside locking.
   */
  @Mutable
  @NotThreadSafe
  public interface Builder extends DataZoneResponse.Builder, SdkPojo,
      CopyableBuilder<Builder, GetNotebookRunResponse> {
    /**
     * <p>
     * The ID of the notebook run.
     * </p>
     * 
     * @param id
     *        The ID of the notebook run.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder id(String id);

    /**
     * <p>
     * The ID of the domain that contains this notebook run.
     * </p>
     * 
     * @param domainId
     *        The ID of the domain that contains this notebook run.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder domainId(String domainId);

    /**
     * <p>
     * The ID of the project that owns this notebook run.
     * </p>
     * 
     * @param owningProjectId
     *        The ID of the project that owns this notebook run.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder owningProjectId(String owningProjectId);

    /**
     * <p>
     * The ID of the notebook that was run.
     * </p>
     * 
     * @param notebookId
     *        The ID of the notebook that was run.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder notebookId(String notebookId);

    /**
     * <p>
     * The ID of the schedule that triggered this notebook run, if applicable.
     * </p>
     * 
     * @param scheduleId
     *        The ID of the schedule that triggered this notebook run, if applicable.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder scheduleId(String scheduleId);

    /**
     * <p>
     * The current status of the notebook run.
     * </p>
     * 
     * @param status
     *        The current status of the notebook run.
     * @see NotebookRunStatus
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see NotebookRunStatus
     */
    Builder status(String status);

    /**
     * <p>
     * The current status of the notebook run.
     * </p>
     * 
     * @param status
     *        The current status of the notebook run.
     * @see NotebookRunStatus
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see NotebookRunStatus
     */
    Builder status(NotebookRunStatus status);

    /**
     * <p>
     * The ordered list of cells in the notebook run.
     * </p>
     * 
     * @param cellOrder
     *        The ordered list of cells in the notebook run.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder cellOrder(Collection<CellInformation> cellOrder);

    /**
     * <p>
     * The ordered list of cells in the notebook run.
     * </p>
     * 
     * @param cellOrder
     *        The ordered list of cells in the notebook run.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder cellOrder(CellInformation... cellOrder);

    /**
     * <p>
     * The ordered list of cells in the notebook run.
     * </p>
     * This is a convenience method that creates an instance of the {@link CellInformation.Builder} avoiding the need to
     * create one manually via {@link CellInformation#builder()}.
     *
     * When the {@link Consumer} completes, {@link CellInformation.Builder#build()} is called immediately and its result
     * is passed to {@link #cellOrder(Collection)}.
     * 
     * @param cellOrder
     *        a consumer that will call methods on
     *        {@link software.amazon.awssdk.services.datazone.model.CellInformation.Builder} This is a convenience
     *        method that creates an instance of the {@link CellInformation.Builder} avoiding the need to create one
     *        manually via {@link CellInformation#builder()}. When the {@link Consumer} completes,
     *        {@link CellInformation.Builder#build()} is called immediately and its result is passed to
     *        {@link #cellOrder(Collection)}.
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #cellOrder(java.util.Collection)
     */
    Builder cellOrder(Consumer<CellInformation.Builder>... cellOrder);

    /**
     * <p>
     * The metadata associated with the notebook run.
     * </p>
     * 
     * @param metadata
     *        The metadata associated with the notebook run.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder metadata(Map<String, String> metadata);

    /**
     * <p>
     * The parameters used for the notebook run.
     * </p>
     * 
     * @param parameters
     *        The parameters used for the notebook run.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder parameters(Map<String, String> parameters);

    /**
     * <p>
     * The compute configuration used for the notebook run.
     * </p>
     * 
     * @param computeConfiguration
     *        The compute configuration used for the notebook run.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder computeConfiguration(ComputeConfig computeConfiguration);

    /**
     * <p>
     * The compute configuration used for the notebook run.
     * </p>
     * This is a convenience method that creates an instance of the {@link ComputeConfig.Builder} avoiding the need to
     * create one manually via {@link ComputeConfig#builder()}.
     *
     * When the {@link Consumer} completes, {@link ComputeConfig.Builder#build()} is called immediately and its result
     * is passed to {@link #computeConfiguration(ComputeConfig)}.
     * 
     * @param computeConfiguration
     *        a consumer that will call methods on
     *        {@link software.amazon.awssdk.services.datazone.model.ComputeConfig.Builder} This is a convenience method
     *        that creates an instance of the {@link ComputeConfig.Builder} avoiding the need to create one manually via
     *        {@link ComputeConfig#builder()}. When the {@link Consumer} completes,
     *        {@link ComputeConfig.Builder#build()} is called immediately and its result is passed to
     *        {@link #computeConfiguration(ComputeConfig)}.
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #computeConfiguration(ComputeConfig)
     */
    default Builder computeConfiguration(Consumer<ComputeConfig.Builder> computeConfiguration) {
      // The nested configuration is built as soon as the consumer returns, and the builder handed
      // to the consumer is not kept. Changes made to that builder afterwards have no effect on
      // this one. The other Consumer overloads below work the same way.
      return computeConfiguration(ComputeConfig.builder().applyMutation(computeConfiguration).build());
    }

    /**
     * <p>
     * The network configuration used for the notebook run.
     * </p>
     * 
     * @param networkConfiguration
     *        The network configuration used for the notebook run.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder networkConfiguration(NetworkConfig networkConfiguration);

    /**
     * <p>
     * The network configuration used for the notebook run.
     * </p>
     * This is a convenience method that creates an instance of the {@link NetworkConfig.Builder} avoiding the need to
     * create one manually via {@link NetworkConfig#builder()}.
     *
     * When the {@link Consumer} completes, {@link NetworkConfig.Builder#build()} is called immediately and its result
     * is passed to {@link #networkConfiguration(NetworkConfig)}.
     * 
     * @param networkConfiguration
     *        a consumer that will call methods on
     *        {@link software.amazon.awssdk.services.datazone.model.NetworkConfig.Builder} This is a convenience method
     *        that creates an instance of the {@link NetworkConfig.Builder} avoiding the need to create one manually via
     *        {@link NetworkConfig#builder()}. When the {@link Consumer} completes,
     *        {@link NetworkConfig.Builder#build()} is called immediately and its result is passed to
     *        {@link #networkConfiguration(NetworkConfig)}.
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #networkConfiguration(NetworkConfig)
     */
    default Builder networkConfiguration(Consumer<NetworkConfig.Builder> networkConfiguration) {
      return networkConfiguration(NetworkConfig.builder().applyMutation(networkConfiguration).build());
    }

    /**
     * <p>
     * The timeout configuration used for the notebook run.
     * </p>
     * 
     * @param timeoutConfiguration
     *        The timeout configuration used for the notebook run.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder timeoutConfiguration(TimeoutConfig timeoutConfiguration);

    /**
     * <p>
     * The timeout configuration used for the notebook run.
     * </p>
     * This is a convenience method that creates an instance of the {@link TimeoutConfig.Builder} avoiding the need to
     * create one manually via {@link TimeoutConfig#builder()}.
     *
     * When the {@link Consumer} completes, {@link TimeoutConfig.Builder#build()} is called immediately and its result
     * is passed to {@link #timeoutConfiguration(TimeoutConfig)}.
     * 
     * @param timeoutConfiguration
     *        a consumer that will call methods on
     *        {@link software.amazon.awssdk.services.datazone.model.TimeoutConfig.Builder} This is a convenience method
     *        that creates an instance of the {@link TimeoutConfig.Builder} avoiding the need to create one manually via
     *        {@link TimeoutConfig#builder()}. When the {@link Consumer} completes,
     *        {@link TimeoutConfig.Builder#build()} is called immediately and its result is passed to
     *        {@link #timeoutConfiguration(TimeoutConfig)}.
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #timeoutConfiguration(TimeoutConfig)
     */
    default Builder timeoutConfiguration(Consumer<TimeoutConfig.Builder> timeoutConfiguration) {
      return timeoutConfiguration(TimeoutConfig.builder().applyMutation(timeoutConfiguration).build());
    }

    /**
     * <p>
     * The environment configuration used for the notebook run.
     * </p>
     * 
     * @param environmentConfiguration
     *        The environment configuration used for the notebook run.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder environmentConfiguration(EnvironmentConfig environmentConfiguration);

    /**
     * <p>
     * The environment configuration used for the notebook run.
     * </p>
     * This is a convenience method that creates an instance of the {@link EnvironmentConfig.Builder} avoiding the need
     * to create one manually via {@link EnvironmentConfig#builder()}.
     *
     * When the {@link Consumer} completes, {@link EnvironmentConfig.Builder#build()} is called immediately and its
     * result is passed to {@link #environmentConfiguration(EnvironmentConfig)}.
     * 
     * @param environmentConfiguration
     *        a consumer that will call methods on
     *        {@link software.amazon.awssdk.services.datazone.model.EnvironmentConfig.Builder} This is a convenience
     *        method that creates an instance of the {@link EnvironmentConfig.Builder} avoiding the need to create one
     *        manually via {@link EnvironmentConfig#builder()}. When the {@link Consumer} completes,
     *        {@link EnvironmentConfig.Builder#build()} is called immediately and its result is passed to
     *        {@link #environmentConfiguration(EnvironmentConfig)}.
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #environmentConfiguration(EnvironmentConfig)
     */
    default Builder environmentConfiguration(Consumer<EnvironmentConfig.Builder> environmentConfiguration) {
      return environmentConfiguration(EnvironmentConfig.builder().applyMutation(environmentConfiguration).build());
    }

    /**
     * <p>
     * The storage configuration used for the notebook run.
     * </p>
     * 
     * @param storageConfiguration
     *        The storage configuration used for the notebook run.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder storageConfiguration(StorageConfig storageConfiguration);

    /**
     * <p>
     * The storage configuration used for the notebook run.
     * </p>
     * This is a convenience method that creates an instance of the {@link StorageConfig.Builder} avoiding the need to
     * create one manually via {@link StorageConfig#builder()}.
     *
     * When the {@link Consumer} completes, {@link StorageConfig.Builder#build()} is called immediately and its result
     * is passed to {@link #storageConfiguration(StorageConfig)}.
     * 
     * @param storageConfiguration
     *        a consumer that will call methods on
     *        {@link software.amazon.awssdk.services.datazone.model.StorageConfig.Builder} This is a convenience method
     *        that creates an instance of the {@link StorageConfig.Builder} avoiding the need to create one manually via
     *        {@link StorageConfig#builder()}. When the {@link Consumer} completes,
     *        {@link StorageConfig.Builder#build()} is called immediately and its result is passed to
     *        {@link #storageConfiguration(StorageConfig)}.
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #storageConfiguration(StorageConfig)
     */
    default Builder storageConfiguration(Consumer<StorageConfig.Builder> storageConfiguration) {
      return storageConfiguration(StorageConfig.builder().applyMutation(storageConfiguration).build());
    }

    /**
     * <p>
     * The notification configuration used for the notebook run.
     * </p>
     * 
     * @param notificationConfiguration
     *        The notification configuration used for the notebook run.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder notificationConfiguration(NotificationConfig notificationConfiguration);

    /**
     * <p>
     * The notification configuration used for the notebook run.
     * </p>
     * This is a convenience method that creates an instance of the {@link NotificationConfig.Builder} avoiding the need
     * to create one manually via {@link NotificationConfig#builder()}.
     *
     * When the {@link Consumer} completes, {@link NotificationConfig.Builder#build()} is called immediately and its
     * result is passed to {@link #notificationConfiguration(NotificationConfig)}.
     * 
     * @param notificationConfiguration
     *        a consumer that will call methods on
     *        {@link software.amazon.awssdk.services.datazone.model.NotificationConfig.Builder} This is a convenience
     *        method that creates an instance of the {@link NotificationConfig.Builder} avoiding the need to create one
     *        manually via {@link NotificationConfig#builder()}. When the {@link Consumer} completes,
     *        {@link NotificationConfig.Builder#build()} is called immediately and its result is passed to
     *        {@link #notificationConfiguration(NotificationConfig)}.
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #notificationConfiguration(NotificationConfig)
     */
    default Builder notificationConfiguration(Consumer<NotificationConfig.Builder> notificationConfiguration) {
      return notificationConfiguration(NotificationConfig.builder().applyMutation(notificationConfiguration).build());
    }

    /**
     * <p>
     * Information about what triggered the notebook run.
     * </p>
     * 
     * @param triggerSource
     *        Information about what triggered the notebook run.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder triggerSource(TriggerSource triggerSource);

    /**
     * <p>
     * Information about what triggered the notebook run.
     * </p>
     * This is a convenience method that creates an instance of the {@link TriggerSource.Builder} avoiding the need to
     * create one manually via {@link TriggerSource#builder()}.
     *
     * When the {@link Consumer} completes, {@link TriggerSource.Builder#build()} is called immediately and its result
     * is passed to {@link #triggerSource(TriggerSource)}.
     * 
     * @param triggerSource
     *        a consumer that will call methods on
     *        {@link software.amazon.awssdk.services.datazone.model.TriggerSource.Builder} This is a convenience method
     *        that creates an instance of the {@link TriggerSource.Builder} avoiding the need to create one manually via
     *        {@link TriggerSource#builder()}. When the {@link Consumer} completes,
     *        {@link TriggerSource.Builder#build()} is called immediately and its result is passed to
     *        {@link #triggerSource(TriggerSource)}.
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #triggerSource(TriggerSource)
     */
    default Builder triggerSource(Consumer<TriggerSource.Builder> triggerSource) {
      return triggerSource(TriggerSource.builder().applyMutation(triggerSource).build());
    }

    /**
     * <p>
     * Error information if the notebook run failed.
     * </p>
     * 
     * @param error
     *        Error information if the notebook run failed.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder error(NotebookRunError error);

    /**
     * <p>
     * Error information if the notebook run failed.
     * </p>
     * This is a convenience method that creates an instance of the {@link NotebookRunError.Builder} avoiding the need
     * to create one manually via {@link NotebookRunError#builder()}.
     *
     * When the {@link Consumer} completes, {@link NotebookRunError.Builder#build()} is called immediately and its
     * result is passed to {@link #error(NotebookRunError)}.
     * 
     * @param error
     *        a consumer that will call methods on
     *        {@link software.amazon.awssdk.services.datazone.model.NotebookRunError.Builder} This is a convenience
     *        method that creates an instance of the {@link NotebookRunError.Builder} avoiding the need to create one
     *        manually via {@link NotebookRunError#builder()}. When the {@link Consumer} completes,
     *        {@link NotebookRunError.Builder#build()} is called immediately and its result is passed to
     *        {@link #error(NotebookRunError)}.
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #error(NotebookRunError)
     */
    default Builder error(Consumer<NotebookRunError.Builder> error) {
      return error(NotebookRunError.builder().applyMutation(error).build());
    }

    /**
     * <p>
     * The timestamp when the notebook run was created.
     * </p>
     * 
     * @param createdAt
     *        The timestamp when the notebook run was created.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder createdAt(Instant createdAt);

    /**
     * <p>
     * The user who created the notebook run.
     * </p>
     * 
     * @param createdBy
     *        The user who created the notebook run.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder createdBy(String createdBy);

    /**
     * <p>
     * The timestamp when the notebook run was last updated.
     * </p>
     * 
     * @param updatedAt
     *        The timestamp when the notebook run was last updated.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder updatedAt(Instant updatedAt);

    /**
     * <p>
     * The user who last updated the notebook run.
     * </p>
     * 
     * @param updatedBy
     *        The user who last updated the notebook run.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder updatedBy(String updatedBy);

    /**
     * <p>
     * The timestamp when the notebook run started.
     * </p>
     * 
     * @param startedAt
     *        The timestamp when the notebook run started.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder startedAt(Instant startedAt);

    /**
     * <p>
     * The timestamp when the notebook run completed.
     * </p>
     * 
     * @param completedAt
     *        The timestamp when the notebook run completed.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder completedAt(Instant completedAt);
  }

  /**
   * The collection fields start as shared auto-construct placeholders rather than null. That is
   * what later lets hasCellOrder, hasMetadata and hasParameters tell an unset member from an empty
   * one. Every other field starts as null.
   */
  static final class BuilderImpl extends DataZoneResponse.BuilderImpl implements Builder {
    private String id;

    private String domainId;

    private String owningProjectId;

    private String notebookId;

    private String scheduleId;

    private String status;

    /**
     * Left untouched, this placeholder is passed to the response as-is, and hasCellOrder there
     * reports false.
     */
    private List<CellInformation> cellOrder = DefaultSdkAutoConstructList.getInstance();

    private Map<String, String> metadata = DefaultSdkAutoConstructMap.getInstance();

    private Map<String, String> parameters = DefaultSdkAutoConstructMap.getInstance();

    private ComputeConfig computeConfiguration;

    private NetworkConfig networkConfiguration;

    private TimeoutConfig timeoutConfiguration;

    private EnvironmentConfig environmentConfiguration;

    private StorageConfig storageConfiguration;

    private NotificationConfig notificationConfiguration;

    private TriggerSource triggerSource;

    private NotebookRunError error;

    private Instant createdAt;

    private String createdBy;

    private Instant updatedAt;

    private String updatedBy;

    private Instant startedAt;

    private Instant completedAt;

    private BuilderImpl() {
    }

    private BuilderImpl(GetNotebookRunResponse model) {
      // The base class state, such as response metadata, is copied first. Only then are this
      // class's members filled.
      super(model);
      // The remaining members go through the fluent setters, so the same copier path applies as
      // for values set by a caller.
      id(model.id);
      domainId(model.domainId);
      owningProjectId(model.owningProjectId);
      notebookId(model.notebookId);
      scheduleId(model.scheduleId);
      status(model.status);
      cellOrder(model.cellOrder);
      metadata(model.metadata);
      parameters(model.parameters);
      computeConfiguration(model.computeConfiguration);
      networkConfiguration(model.networkConfiguration);
      timeoutConfiguration(model.timeoutConfiguration);
      environmentConfiguration(model.environmentConfiguration);
      storageConfiguration(model.storageConfiguration);
      notificationConfiguration(model.notificationConfiguration);
      triggerSource(model.triggerSource);
      error(model.error);
      createdAt(model.createdAt);
      createdBy(model.createdBy);
      updatedAt(model.updatedAt);
      updatedBy(model.updatedBy);
      startedAt(model.startedAt);
      completedAt(model.completedAt);
    }

    public final String getId() {
      return id;
    }

    public final void setId(String id) {
      this.id = id;
    }

    @Override
    public final Builder id(String id) {
      this.id = id;
      return this;
    }

    public final String getDomainId() {
      return domainId;
    }

    public final void setDomainId(String domainId) {
      this.domainId = domainId;
    }

    @Override
    public final Builder domainId(String domainId) {
      this.domainId = domainId;
      return this;
    }

    public final String getOwningProjectId() {
      return owningProjectId;
    }

    public final void setOwningProjectId(String owningProjectId) {
      this.owningProjectId = owningProjectId;
    }

    @Override
    public final Builder owningProjectId(String owningProjectId) {
      this.owningProjectId = owningProjectId;
      return this;
    }

    public final String getNotebookId() {
      return notebookId;
    }

    public final void setNotebookId(String notebookId) {
      this.notebookId = notebookId;
    }

    @Override
    public final Builder notebookId(String notebookId) {
      this.notebookId = notebookId;
      return this;
    }

    public final String getScheduleId() {
      return scheduleId;
    }

    public final void setScheduleId(String scheduleId) {
      this.scheduleId = scheduleId;
    }

    @Override
    public final Builder scheduleId(String scheduleId) {
      this.scheduleId = scheduleId;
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
    public final Builder status(NotebookRunStatus status) {
      // A null enum clears the status rather than throwing. Otherwise the enum's string form is
      // stored, the same form statusAsString later returns.
      this.status(status == null ? null : status.toString());
      return this;
    }

    /**
     * Returns null instead of an empty list while the list is still the placeholder, so bean-style
     * readers see an unset member as absent.
     */
    public final List<CellInformation.Builder> getCellOrder() {
      List<CellInformation.Builder> result = CellOrderCopier.copyToBuilder(this.cellOrder);
      if (result instanceof SdkAutoConstructList) {
        return null;
      }
      return result;
    }

    /**
     * Takes builders rather than built cells. The copier turns them into CellInformation objects
     * before they are stored.
     */
    public final void setCellOrder(Collection<CellInformation.BuilderImpl> cellOrder) {
      this.cellOrder = CellOrderCopier.copyFromBuilder(cellOrder);
    }

    @Override
    public final Builder cellOrder(Collection<CellInformation> cellOrder) {
      this.cellOrder = CellOrderCopier.copy(cellOrder);
      return this;
    }

    @Override
    @SafeVarargs
    public final Builder cellOrder(CellInformation... cellOrder) {
      // Arrays.asList wraps the array without copying it, and the collection overload then runs
      // the copier. A null array throws NullPointerException from Arrays.asList.
      cellOrder(Arrays.asList(cellOrder));
      return this;
    }

    @Override
    @SafeVarargs
    public final Builder cellOrder(Consumer<CellInformation.Builder>... cellOrder) {
      // Each consumer gets a fresh CellInformation builder and is built at once. The resulting
      // list keeps the argument order, and no consumer's builder is kept afterwards.
      cellOrder(Stream.of(cellOrder).map(c -> CellInformation.builder().applyMutation(c).build()).collect(Collectors.toList()));
      return this;
    }

    public final Map<String, String> getMetadata() {
      // Same rule as getCellOrder: the unset placeholder is reported as null, not as an empty map.
      if (metadata instanceof SdkAutoConstructMap) {
        return null;
      }
      return metadata;
    }

    public final void setMetadata(Map<String, String> metadata) {
      // The bean setter and the fluent setter share MetadataCopier, so both paths store the map in
      // the same form.
      this.metadata = MetadataCopier.copy(metadata);
    }

    @Override
    public final Builder metadata(Map<String, String> metadata) {
      this.metadata = MetadataCopier.copy(metadata);
      return this;
    }

    public final Map<String, String> getParameters() {
      if (parameters instanceof SdkAutoConstructMap) {
        return null;
      }
      return parameters;
    }

    public final void setParameters(Map<String, String> parameters) {
      // Shares ParametersCopier with the fluent setter for the same reason.
      this.parameters = ParametersCopier.copy(parameters);
    }

    @Override
    public final Builder parameters(Map<String, String> parameters) {
      this.parameters = ParametersCopier.copy(parameters);
      return this;
    }

    public final ComputeConfig.Builder getComputeConfiguration() {
      // Returns a builder made by toBuilder, not the stored object. Edits to it take effect only
      // when it is passed back through setComputeConfiguration. The other nested getters below
      // behave alike.
      return computeConfiguration != null ? computeConfiguration.toBuilder() : null;
    }

    public final void setComputeConfiguration(ComputeConfig.BuilderImpl computeConfiguration) {
      // A null builder clears the member. Otherwise the builder is built immediately and is not
      // retained, so later edits to it are not seen here.
      this.computeConfiguration = computeConfiguration != null ? computeConfiguration.build() : null;
    }

    @Override
    public final Builder computeConfiguration(ComputeConfig computeConfiguration) {
      this.computeConfiguration = computeConfiguration;
      return this;
    }

    public final NetworkConfig.Builder getNetworkConfiguration() {
      return networkConfiguration != null ? networkConfiguration.toBuilder() : null;
    }

    public final void setNetworkConfiguration(NetworkConfig.BuilderImpl networkConfiguration) {
      this.networkConfiguration = networkConfiguration != null ? networkConfiguration.build() : null;
    }

    @Override
    public final Builder networkConfiguration(NetworkConfig networkConfiguration) {
      this.networkConfiguration = networkConfiguration;
      return this;
    }

    public final TimeoutConfig.Builder getTimeoutConfiguration() {
      return timeoutConfiguration != null ? timeoutConfiguration.toBuilder() : null;
    }

    public final void setTimeoutConfiguration(TimeoutConfig.BuilderImpl timeoutConfiguration) {
      this.timeoutConfiguration = timeoutConfiguration != null ? timeoutConfiguration.build() : null;
    }

    @Override
    public final Builder timeoutConfiguration(TimeoutConfig timeoutConfiguration) {
      this.timeoutConfiguration = timeoutConfiguration;
      return this;
    }

    public final EnvironmentConfig.Builder getEnvironmentConfiguration() {
      return environmentConfiguration != null ? environmentConfiguration.toBuilder() : null;
    }

    public final void setEnvironmentConfiguration(EnvironmentConfig.BuilderImpl environmentConfiguration) {
      this.environmentConfiguration = environmentConfiguration != null ? environmentConfiguration.build() : null;
    }

    @Override
    public final Builder environmentConfiguration(EnvironmentConfig environmentConfiguration) {
      this.environmentConfiguration = environmentConfiguration;
      return this;
    }

    public final StorageConfig.Builder getStorageConfiguration() {
      return storageConfiguration != null ? storageConfiguration.toBuilder() : null;
    }

    public final void setStorageConfiguration(StorageConfig.BuilderImpl storageConfiguration) {
      this.storageConfiguration = storageConfiguration != null ? storageConfiguration.build() : null;
    }

    @Override
    public final Builder storageConfiguration(StorageConfig storageConfiguration) {
      this.storageConfiguration = storageConfiguration;
      return this;
    }

    public final NotificationConfig.Builder getNotificationConfiguration() {
      return notificationConfiguration != null ? notificationConfiguration.toBuilder() : null;
    }

    public final void setNotificationConfiguration(NotificationConfig.BuilderImpl notificationConfiguration) {
      this.notificationConfiguration = notificationConfiguration != null ? notificationConfiguration.build() : null;
    }

    @Override
    public final Builder notificationConfiguration(NotificationConfig notificationConfiguration) {
      this.notificationConfiguration = notificationConfiguration;
      return this;
    }

    public final TriggerSource.Builder getTriggerSource() {
      return triggerSource != null ? triggerSource.toBuilder() : null;
    }

    public final void setTriggerSource(TriggerSource.BuilderImpl triggerSource) {
      this.triggerSource = triggerSource != null ? triggerSource.build() : null;
    }

    @Override
    public final Builder triggerSource(TriggerSource triggerSource) {
      this.triggerSource = triggerSource;
      return this;
    }

    public final NotebookRunError.Builder getError() {
      return error != null ? error.toBuilder() : null;
    }

    public final void setError(NotebookRunError.BuilderImpl error) {
      this.error = error != null ? error.build() : null;
    }

    @Override
    public final Builder error(NotebookRunError error) {
      this.error = error;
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

    public final String getCreatedBy() {
      return createdBy;
    }

    public final void setCreatedBy(String createdBy) {
      this.createdBy = createdBy;
    }

    @Override
    public final Builder createdBy(String createdBy) {
      this.createdBy = createdBy;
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

    public final String getUpdatedBy() {
      return updatedBy;
    }

    public final void setUpdatedBy(String updatedBy) {
      this.updatedBy = updatedBy;
    }

    @Override
    public final Builder updatedBy(String updatedBy) {
      this.updatedBy = updatedBy;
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

    public final Instant getCompletedAt() {
      return completedAt;
    }

    public final void setCompletedAt(Instant completedAt) {
      this.completedAt = completedAt;
    }

    @Override
    public final Builder completedAt(Instant completedAt) {
      this.completedAt = completedAt;
      return this;
    }

    @Override
    public GetNotebookRunResponse build() {
      // Each call creates a new response from the current state. Later setter calls assign new
      // values to this builder's fields and do not reach responses already built.
      return new GetNotebookRunResponse(this);
    }

    @Override
    public List<SdkField<?>> sdkFields() {
      // Returns the same shared field list as the response, so descriptors read from the builder
      // and from the built object agree.
      return SDK_FIELDS;
    }

    @Override
    public Map<String, SdkField<?>> sdkFieldNameToField() {
      return SDK_NAME_TO_FIELD;
    }
  }
}
