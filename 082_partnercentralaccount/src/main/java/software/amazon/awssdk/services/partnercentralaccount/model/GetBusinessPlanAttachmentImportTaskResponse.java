package software.amazon.awssdk.services.partnercentralaccount.model;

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

/**
 * Immutable result of the get-import-task call. Instances come only from BuilderImpl.build(),
 * since the constructor is private, and toBuilder() is the way to derive a changed copy.
 */
public final class GetBusinessPlanAttachmentImportTaskResponse extends PartnerCentralAccountResponse
    implements ToCopyableBuilder<GetBusinessPlanAttachmentImportTaskResponse.Builder, GetBusinessPlanAttachmentImportTaskResponse> {
  /**
   * Each SdkField ties a wire member name to a getter on this class and a setter on the Builder.
   * Marshallers walk these descriptors instead of calling the accessors directly. All scalar
   * members are read from and written to the JSON payload.
   */
  private static final SdkField<String> ID_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Id")
      .getter(getter(GetBusinessPlanAttachmentImportTaskResponse::id)).setter(setter(Builder::id))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Id").build()).build();

  private static final SdkField<String> ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Arn")
      .getter(getter(GetBusinessPlanAttachmentImportTaskResponse::arn)).setter(setter(Builder::arn))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Arn").build()).build();

  private static final SdkField<String> CATALOG_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("Catalog").getter(getter(GetBusinessPlanAttachmentImportTaskResponse::catalog)).setter(setter(Builder::catalog))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Catalog").build()).build();

  private static final SdkField<String> TASK_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("TaskId").getter(getter(GetBusinessPlanAttachmentImportTaskResponse::taskId)).setter(setter(Builder::taskId))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("TaskId").build()).build();

  /**
   * The getter is statusAsString, so marshalling round-trips the raw service text. Because that
   * getter returns a String, the setter resolves to the Builder's status(String) overload, not the
   * enum one.
   */
  private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Status")
      .getter(getter(GetBusinessPlanAttachmentImportTaskResponse::statusAsString)).setter(setter(Builder::status))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Status").build()).build();

  private static final SdkField<String> FILE_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("FileName").getter(getter(GetBusinessPlanAttachmentImportTaskResponse::fileName)).setter(setter(Builder::fileName))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("FileName").build()).build();

  private static final SdkField<String> PLAN_ITEM_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("PlanItemId").getter(getter(GetBusinessPlanAttachmentImportTaskResponse::planItemId))
      .setter(setter(Builder::planItemId))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("PlanItemId").build()).build();

  /**
   * Both timestamps carry an ISO 8601 format trait, so they are read and written as ISO 8601 text
   * rather than as epoch numbers.
   */
  private static final SdkField<Instant> STARTED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
      .memberName("StartedAt").getter(getter(GetBusinessPlanAttachmentImportTaskResponse::startedAt)).setter(setter(Builder::startedAt))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("StartedAt").build(),
          TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

  private static final SdkField<Instant> ENDED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
      .memberName("EndedAt").getter(getter(GetBusinessPlanAttachmentImportTaskResponse::endedAt)).setter(setter(Builder::endedAt))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("EndedAt").build(),
          TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

  private static final SdkField<List<BusinessPlanErrorDetail>> ERROR_DETAIL_LIST_FIELD = SdkField
      .<List<BusinessPlanErrorDetail>> builder(MarshallingType.LIST)
      .memberName("ErrorDetailList")
      .getter(getter(GetBusinessPlanAttachmentImportTaskResponse::errorDetailList))
      .setter(setter(Builder::errorDetailList))
      .traits(
          LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ErrorDetailList").build(),
          ListTrait
              .builder()
              .memberLocationName(null)
              .memberFieldInfo(
                  SdkField.<BusinessPlanErrorDetail> builder(MarshallingType.SDK_POJO).constructor(BusinessPlanErrorDetail::builder)
                      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build()).build())
              .build()).build();

  /**
   * This list must stay declared after every *_FIELD constant. Static initializers run in textual
   * order, so an earlier position would capture nulls. The order here is also the order
   * sdkFields() reports to marshallers.
   */
  private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(ID_FIELD, ARN_FIELD,
      CATALOG_FIELD, TASK_ID_FIELD, STATUS_FIELD, FILE_NAME_FIELD, PLAN_ITEM_ID_FIELD, STARTED_AT_FIELD, ENDED_AT_FIELD,
      ERROR_DETAIL_LIST_FIELD));

  /**
   * Keyed by wire member name. It is initialized after SDK_FIELDS for the same textual-order
   * reason and is unmodifiable once built.
   */
  private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

  private final String id;

  private final String arn;

  private final String catalog;

  private final String taskId;

  private final String status;

  private final String fileName;

  private final String planItemId;

  private final Instant startedAt;

  private final Instant endedAt;

  private final List<BusinessPlanErrorDetail> errorDetailList;

  /**
   * Values are taken from the builder by reference. Any copying of the error list happens earlier,
   * in the builder's list setters.
   */
  private GetBusinessPlanAttachmentImportTaskResponse(BuilderImpl builder) {
    super(builder);
    this.id = builder.id;
    this.arn = builder.arn;
    this.catalog = builder.catalog;
    this.taskId = builder.taskId;
    this.status = builder.status;
    this.fileName = builder.fileName;
    this.planItemId = builder.planItemId;
    this.startedAt = builder.startedAt;
    this.endedAt = builder.endedAt;
    this.errorDetailList = builder.errorDetailList;
  }

  /**
   * <p>
   * The ID of the business plan attachment import task.
   * </p>
   * 
   * @return The ID of the business plan attachment import task.
   */
  public final String id() {
    return id;
  }

  /**
   * <p>
   * The ARN of the business plan attachment import task.
   * </p>
   * 
   * @return The ARN of the business plan attachment import task.
   */
  public final String arn() {
    return arn;
  }

  /**
   * <p>
   * The catalog used for the import task.
   * </p>
   * 
   * @return The catalog used for the import task.
   */
  public final String catalog() {
    return catalog;
  }

  /**
   * <p>
   * The ID of the import task.
   * </p>
   * 
   * @return The ID of the import task.
   */
  public final String taskId() {
    return taskId;
  }

  /**
   * <p>
   * The status of the business plan attachment import task.
   * </p>
   * <p>
   * The raw value returned by the service is available from {@link #statusAsString}.
   * </p>
   * 
   * @return The status of the business plan attachment import task.
   * @see BusinessPlanAttachmentImportTaskStatus
   */
  public final BusinessPlanAttachmentImportTaskStatus status() {
    // Conversion happens on every call, and the field keeps the raw string. That way a status
    // value not listed in the enum is still kept and visible through statusAsString().
    return BusinessPlanAttachmentImportTaskStatus.fromValue(status);
  }

  /**
   * <p>
   * The status of the business plan attachment import task, as the raw value returned by the service.
   * </p>
   * 
   * @return The status of the business plan attachment import task.
   * @see BusinessPlanAttachmentImportTaskStatus
   */
  public final String statusAsString() {
    return status;
  }

  /**
   * <p>
   * The name of the imported file.
   * </p>
   * 
   * @return The name of the imported file.
   */
  public final String fileName() {
    return fileName;
  }

  /**
   * <p>
   * The ID of the plan item.
   * </p>
   * 
   * @return The ID of the plan item.
   */
  public final String planItemId() {
    return planItemId;
  }

  /**
   * <p>
   * The timestamp indicating when the import task started.
   * </p>
   * 
   * @return The timestamp indicating when the import task started.
   */
  public final Instant startedAt() {
    return startedAt;
  }

  /**
   * <p>
   * The timestamp indicating when the import task ended.
   * </p>
   * 
   * @return The timestamp indicating when the import task ended.
   */
  public final Instant endedAt() {
    return endedAt;
  }

  /**
   * Returns true if a value was set for the ErrorDetailList property, that is, it is non-null and not the
   * auto-constructed placeholder list. This does not check that the value is non-empty.
   */
  public final boolean hasErrorDetailList() {
    // False both for null and for the placeholder list a fresh builder starts with. True for an
    // explicitly set empty list.
    return errorDetailList != null && !(errorDetailList instanceof SdkAutoConstructList);
  }

  /**
   * <p>
   * The list of error details.
   * </p>
   * 
   * @return The list of error details.
   */
  public final List<BusinessPlanErrorDetail> errorDetailList() {
    // This may return the auto-construct placeholder rather than null. Check hasErrorDetailList()
    // to tell "not sent" from "sent empty".
    return errorDetailList;
  }

  @Override
  public Builder toBuilder() {
    // The new builder gets its own field values, so edits on it never change this instance.
    return new BuilderImpl(this);
  }

  public static Builder builder() {
    return new BuilderImpl();
  }

  /**
   * Exposes the concrete builder type for code that populates builders reflectively through the
   * bean-style get/set methods.
   */
  public static Class<? extends Builder> serializableBuilderClass() {
    return BuilderImpl.class;
  }

  @Override
  public final int hashCode() {
    // Standard 31-multiplier fold over the superclass hash and all ten members. For example, with
    // only id set, the fold gives 31*(31*1 + super.hashCode()) + id.hashCode(), and then the
    // remaining nulls each add 0 after a further multiplication by 31.
    int hashCode = 1;
    hashCode = 31 * hashCode + super.hashCode();
    hashCode = 31 * hashCode + Objects.hashCode(id());
    hashCode = 31 * hashCode + Objects.hashCode(arn());
    hashCode = 31 * hashCode + Objects.hashCode(catalog());
    hashCode = 31 * hashCode + Objects.hashCode(taskId());
    // The raw status string is hashed, matching equalsBySdkFields, so two different unlisted
    // status strings never hash as one.
    hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
    hashCode = 31 * hashCode + Objects.hashCode(fileName());
    hashCode = 31 * hashCode + Objects.hashCode(planItemId());
    hashCode = 31 * hashCode + Objects.hashCode(startedAt());
    hashCode = 31 * hashCode + Objects.hashCode(endedAt());
    // An unset list hashes as null, so a placeholder list and a null list give the same
    // contribution.
    hashCode = 31 * hashCode + Objects.hashCode(hasErrorDetailList() ? errorDetailList() : null);
    return hashCode;
  }

  @Override
  public final boolean equals(Object obj) {
    // Both the superclass check and the member comparison must pass. equalsBySdkFields compares
    // only the ten modeled members.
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
    if (!(obj instanceof GetBusinessPlanAttachmentImportTaskResponse)) {
      return false;
    }
    GetBusinessPlanAttachmentImportTaskResponse other = (GetBusinessPlanAttachmentImportTaskResponse) obj;
    return Objects.equals(id(), other.id()) && Objects.equals(arn(), other.arn())
        && Objects.equals(catalog(), other.catalog()) && Objects.equals(taskId(), other.taskId())
        && Objects.equals(statusAsString(), other.statusAsString()) && Objects.equals(fileName(), other.fileName())
        && Objects.equals(planItemId(), other.planItemId()) && Objects.equals(startedAt(), other.startedAt())
        && Objects.equals(endedAt(), other.endedAt()) && hasErrorDetailList() == other.hasErrorDetailList()
        && Objects.equals(errorDetailList(), other.errorDetailList());
  }

  /**
   * Returns a string representation of this object. This is useful for testing and debugging.
   */
  @Override
  public final String toString() {
    // An unset list prints as null rather than as an empty list.
    return ToString.builder("GetBusinessPlanAttachmentImportTaskResponse").add("Id", id()).add("Arn", arn())
        .add("Catalog", catalog()).add("TaskId", taskId()).add("Status", statusAsString()).add("FileName", fileName())
        .add("PlanItemId", planItemId()).add("StartedAt", startedAt()).add("EndedAt", endedAt())
        .add("ErrorDetailList", hasErrorDetailList() ? errorDetailList() : null).build();
  }

  /**
   * Lookup is by wire member name. An unknown name or a null value yields an empty Optional. A
   * value of a type other than clazz makes clazz.cast throw ClassCastException. ErrorDetailList is
   * returned as stored, placeholder included.
   */
  public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
    switch (fieldName) {
    case "Id":
      return Optional.ofNullable(clazz.cast(id()));
    case "Arn":
      return Optional.ofNullable(clazz.cast(arn()));
    case "Catalog":
      return Optional.ofNullable(clazz.cast(catalog()));
    case "TaskId":
      return Optional.ofNullable(clazz.cast(taskId()));
    case "Status":
      return Optional.ofNullable(clazz.cast(statusAsString()));
    case "FileName":
      return Optional.ofNullable(clazz.cast(fileName()));
    case "PlanItemId":
      return Optional.ofNullable(clazz.cast(planItemId()));
    case "StartedAt":
      return Optional.ofNullable(clazz.cast(startedAt()));
    case "EndedAt":
      return Optional.ofNullable(clazz.cast(endedAt()));
    case "ErrorDetailList":
      return Optional.ofNullable(clazz.cast(errorDetailList()));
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
   * Must list the same members as SDK_FIELDS. A member missing here would be unreachable by name.
   */
  private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
    Map<String, SdkField<?>> map = new HashMap<>();
    map.put("Id", ID_FIELD);
    map.put("Arn", ARN_FIELD);
    map.put("Catalog", CATALOG_FIELD);
    map.put("TaskId", TASK_ID_FIELD);
    map.put("Status", STATUS_FIELD);
    map.put("FileName", FILE_NAME_FIELD);
    map.put("PlanItemId", PLAN_ITEM_ID_FIELD);
    map.put("StartedAt", STARTED_AT_FIELD);
    map.put("EndedAt", ENDED_AT_FIELD);
    map.put("ErrorDetailList", ERROR_DETAIL_LIST_FIELD);
    return Collections.unmodifiableMap(map);
  }

  /**
   * Adapts a typed accessor to the untyped form SdkField needs. Passing an object of another type
   * throws ClassCastException.
   */
  private static <T> Function<Object, T> getter(Function<GetBusinessPlanAttachmentImportTaskResponse, T> g) {
    return obj -> g.apply((GetBusinessPlanAttachmentImportTaskResponse) obj);
  }

  /**
   * Same adaptation for builder setters. The target must be a Builder.
   */
  private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
    return (obj, val) -> s.accept((Builder) obj, val);
  }

  /**
   * Builders hold mutable state and are not thread-safe. Confine each one to one thread or guard
   * it externally.
   */
  @Mutable
  @NotThreadSafe
  public interface Builder extends PartnerCentralAccountResponse.Builder,
      SdkPojo, CopyableBuilder<Builder, GetBusinessPlanAttachmentImportTaskResponse> {
    /**
     * <p>
     * The ID of the business plan attachment import task.
     * </p>
     * 
     * @param id
     *        The ID of the business plan attachment import task.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder id(String id);

    /**
     * <p>
     * The ARN of the business plan attachment import task.
     * </p>
     * 
     * @param arn
     *        The ARN of the business plan attachment import task.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder arn(String arn);

    /**
     * <p>
     * The catalog used for the import task.
     * </p>
     * 
     * @param catalog
     *        The catalog used for the import task.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder catalog(String catalog);

    /**
     * <p>
     * The ID of the import task.
     * </p>
     * 
     * @param taskId
     *        The ID of the import task.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder taskId(String taskId);

    /**
     * <p>
     * The status of the business plan attachment import task.
     * </p>
     * 
     * @param status
     *        The status of the business plan attachment import task.
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see BusinessPlanAttachmentImportTaskStatus
     */
    Builder status(String status);

    /**
     * <p>
     * The status of the business plan attachment import task.
     * </p>
     * 
     * @param status
     *        The status of the business plan attachment import task.
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see BusinessPlanAttachmentImportTaskStatus
     */
    Builder status(BusinessPlanAttachmentImportTaskStatus status);

    /**
     * <p>
     * The name of the imported file.
     * </p>
     * 
     * @param fileName
     *        The name of the imported file.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder fileName(String fileName);

    /**
     * <p>
     * The ID of the plan item.
     * </p>
     * 
     * @param planItemId
     *        The ID of the plan item.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder planItemId(String planItemId);

    /**
     * <p>
     * The timestamp indicating when the import task started.
     * </p>
     * 
     * @param startedAt
     *        The timestamp indicating when the import task started.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder startedAt(Instant startedAt);

    /**
     * <p>
     * The timestamp indicating when the import task ended.
     * </p>
     * 
     * @param endedAt
     *        The timestamp indicating when the import task ended.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder endedAt(Instant endedAt);

    /**
     * <p>
     * The list of error details.
     * </p>
     * 
     * @param errorDetailList
     *        The list of error details.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder errorDetailList(Collection<BusinessPlanErrorDetail> errorDetailList);

    /**
     * <p>
     * The list of error details.
     * </p>
     * 
     * @param errorDetailList
     *        The list of error details.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder errorDetailList(BusinessPlanErrorDetail... errorDetailList);

    /**
     * <p>
     * The list of error details.
     * </p>
     * This is a convenience method that creates an instance of the {@link BusinessPlanErrorDetail.Builder} avoiding the
     * need to create one manually via {@link BusinessPlanErrorDetail#builder()}.
     *
     * When the {@link Consumer} completes, {@link BusinessPlanErrorDetail.Builder#build()} is called immediately and
     * its result is passed to {@link #errorDetailList(java.util.Collection)}.
     *
     * @param errorDetailList
     *        a consumer that will call methods on {@link BusinessPlanErrorDetail.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #errorDetailList(java.util.Collection)
     */
    Builder errorDetailList(Consumer<BusinessPlanErrorDetail.Builder>... errorDetailList);
  }

  static final class BuilderImpl extends PartnerCentralAccountResponse.BuilderImpl
      implements Builder {
    private String id;

    private String arn;

    private String catalog;

    private String taskId;

    private String status;

    private String fileName;

    private String planItemId;

    private Instant startedAt;

    private Instant endedAt;

    /**
     * Starts as the shared auto-construct placeholder, not null. That lets a model built without
     * touching the list report hasErrorDetailList() as false while still offering an empty list.
     */
    private List<BusinessPlanErrorDetail> errorDetailList = DefaultSdkAutoConstructList.getInstance();

    private BuilderImpl() {
    }

    /**
     * Copies go through the fluent setters so the error list passes through the same copier as any
     * caller-supplied list.
     */
    private BuilderImpl(GetBusinessPlanAttachmentImportTaskResponse model) {
      // The superclass copies its own response state before the modeled members are filled in.
      super(model);
      id(model.id);
      arn(model.arn);
      catalog(model.catalog);
      taskId(model.taskId);
      status(model.status);
      fileName(model.fileName);
      planItemId(model.planItemId);
      startedAt(model.startedAt);
      endedAt(model.endedAt);
      errorDetailList(model.errorDetailList);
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

    public final String getArn() {
      return arn;
    }

    public final void setArn(String arn) {
      this.arn = arn;
    }

    @Override
    public final Builder arn(String arn) {
      this.arn = arn;
      return this;
    }

    public final String getCatalog() {
      return catalog;
    }

    public final void setCatalog(String catalog) {
      this.catalog = catalog;
    }

    @Override
    public final Builder catalog(String catalog) {
      this.catalog = catalog;
      return this;
    }

    public final String getTaskId() {
      return taskId;
    }

    public final void setTaskId(String taskId) {
      this.taskId = taskId;
    }

    @Override
    public final Builder taskId(String taskId) {
      this.taskId = taskId;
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
    public final Builder status(BusinessPlanAttachmentImportTaskStatus status) {
      // A null enum clears the status instead of failing. Otherwise the enum's string form is
      // stored, so both overloads leave the same raw text in the field.
      this.status(status == null ? null : status.toString());
      return this;
    }

    public final String getFileName() {
      return fileName;
    }

    public final void setFileName(String fileName) {
      this.fileName = fileName;
    }

    @Override
    public final Builder fileName(String fileName) {
      this.fileName = fileName;
      return this;
    }

    public final String getPlanItemId() {
      return planItemId;
    }

    public final void setPlanItemId(String planItemId) {
      this.planItemId = planItemId;
    }

    @Override
    public final Builder planItemId(String planItemId) {
      this.planItemId = planItemId;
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

    public final Instant getEndedAt() {
      return endedAt;
    }

    public final void setEndedAt(Instant endedAt) {
      this.endedAt = endedAt;
    }

    @Override
    public final Builder endedAt(Instant endedAt) {
      this.endedAt = endedAt;
      return this;
    }

    /**
     * Bean-style view as element builders. It returns null while the list is still the
     * placeholder, so reflective readers see the member as absent rather than empty.
     */
    public final List<BusinessPlanErrorDetail.Builder> getErrorDetailList() {
      List<BusinessPlanErrorDetail.Builder> result = BusinessPlanErrorDetailListCopier.copyToBuilder(this.errorDetailList);
      if (result instanceof SdkAutoConstructList) {
        return null;
      }
      return result;
    }

    /**
     * Bean-style counterpart that takes element builders and turns them back into built elements
     * through the copier.
     */
    public final void setErrorDetailList(Collection<BusinessPlanErrorDetail.BuilderImpl> errorDetailList) {
      this.errorDetailList = BusinessPlanErrorDetailListCopier.copyFromBuilder(errorDetailList);
    }

    @Override
    public final Builder errorDetailList(Collection<BusinessPlanErrorDetail> errorDetailList) {
      // Every list setter funnels into this copier call, so the stored list is always whatever the
      // copier returns for the given collection.
      this.errorDetailList = BusinessPlanErrorDetailListCopier.copy(errorDetailList);
      return this;
    }

    @Override
    @SafeVarargs
    public final Builder errorDetailList(BusinessPlanErrorDetail... errorDetailList) {
      // Varargs are wrapped and routed through the collection setter. A null array throws
      // NullPointerException from Arrays.asList.
      errorDetailList(Arrays.asList(errorDetailList));
      return this;
    }

    @Override
    @SafeVarargs
    public final Builder errorDetailList(Consumer<BusinessPlanErrorDetail.Builder>... errorDetailList) {
      // Each consumer mutates a fresh element builder, which is built at once. The resulting
      // elements keep the order of the arguments.
      errorDetailList(Stream.of(errorDetailList).map(c -> BusinessPlanErrorDetail.builder().applyMutation(c).build())
          .collect(Collectors.toList()));
      return this;
    }

    @Override
    public GetBusinessPlanAttachmentImportTaskResponse build() {
      // Builds a snapshot of the current builder state. The builder can keep being used
      // afterwards.
      return new GetBusinessPlanAttachmentImportTaskResponse(this);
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
