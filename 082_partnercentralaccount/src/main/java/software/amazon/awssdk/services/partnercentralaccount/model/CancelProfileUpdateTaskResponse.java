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
 * Immutable response: every member is set once from a builder and may be null. Any change goes
 * through toBuilder.
 */
public final class CancelProfileUpdateTaskResponse extends PartnerCentralAccountResponse implements
        ToCopyableBuilder<CancelProfileUpdateTaskResponse.Builder, CancelProfileUpdateTaskResponse> {
    private static final SdkField<String> CATALOG_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("Catalog").getter(getter(CancelProfileUpdateTaskResponse::catalog))
            .setter(setter(Builder::catalog))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Catalog").build()).build();

    private static final SdkField<String> ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Arn")
            .getter(getter(CancelProfileUpdateTaskResponse::arn)).setter(setter(Builder::arn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Arn").build()).build();

    private static final SdkField<String> ID_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Id")
            .getter(getter(CancelProfileUpdateTaskResponse::id)).setter(setter(Builder::id))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Id").build()).build();

    private static final SdkField<String> TASK_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("TaskId").getter(getter(CancelProfileUpdateTaskResponse::taskId)).setter(setter(Builder::taskId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("TaskId").build()).build();

    private static final SdkField<TaskDetails> TASK_DETAILS_FIELD = SdkField.<TaskDetails> builder(MarshallingType.SDK_POJO)
            .memberName("TaskDetails").getter(getter(CancelProfileUpdateTaskResponse::taskDetails))
            .setter(setter(Builder::taskDetails)).constructor(TaskDetails::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("TaskDetails").build()).build();

    /**
     * The timestamp is read and written as ISO 8601 text in the payload. ENDED_AT_FIELD uses the
     * same format.
     */
    private static final SdkField<Instant> STARTED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("StartedAt").getter(getter(CancelProfileUpdateTaskResponse::startedAt))
            .setter(setter(Builder::startedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("StartedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601))
            .build();

    /**
     * The getter is statusAsString, not status(), so the raw service text is marshalled. This
     * keeps values that have no ProfileTaskStatus constant.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("Status").getter(getter(CancelProfileUpdateTaskResponse::statusAsString)).setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Status").build()).build();

    private static final SdkField<Instant> ENDED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("EndedAt").getter(getter(CancelProfileUpdateTaskResponse::endedAt)).setter(setter(Builder::endedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("EndedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601))
            .build();

    /**
     * Each element is unmarshalled as an ErrorDetail built from ErrorDetail::builder. The "member"
     * location name applies to the elements, not to the list itself.
     */
    private static final SdkField<List<ErrorDetail>> ERROR_DETAIL_LIST_FIELD = SdkField
            .<List<ErrorDetail>> builder(MarshallingType.LIST).memberName("ErrorDetailList")
            .getter(getter(CancelProfileUpdateTaskResponse::errorDetailList))
            .setter(setter(Builder::errorDetailList))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ErrorDetailList").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<ErrorDetail> builder(MarshallingType.SDK_POJO).constructor(ErrorDetail::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * Every member needs an entry here and in SDK_NAME_TO_FIELD. A new member also has to be added
     * to the constructor, the BuilderImpl copy constructor, getValueForField, equals, hashCode and
     * toString, or it will be silently dropped from those paths.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(CATALOG_FIELD, ARN_FIELD,
            ID_FIELD, TASK_ID_FIELD, TASK_DETAILS_FIELD, STARTED_AT_FIELD, STATUS_FIELD, ENDED_AT_FIELD,
            ERROR_DETAIL_LIST_FIELD));

    /**
     * Must stay below every *_FIELD constant. Static initializers run in text order, so if this
     * moved above them, the map would be filled with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String catalog;

    private final String arn;

    private final String id;

    private final String taskId;

    private final TaskDetails taskDetails;

    private final Instant startedAt;

    private final String status;

    private final Instant endedAt;

    private final List<ErrorDetail> errorDetailList;

    /**
     * Takes each value the builder holds at build time. Later changes to the builder do not reach
     * this instance, because every field is final.
     */
    private CancelProfileUpdateTaskResponse(BuilderImpl builder) {
        super(builder);
        this.catalog = builder.catalog;
        this.arn = builder.arn;
        this.id = builder.id;
        this.taskId = builder.taskId;
        this.taskDetails = builder.taskDetails;
        this.startedAt = builder.startedAt;
        this.status = builder.status;
        this.endedAt = builder.endedAt;
        this.errorDetailList = builder.errorDetailList;
    }

    /**
     * <p>
     * The catalog related to the request.
     * </p>
     * 
     * @return The catalog related to the request.
     */
    public final String catalog() {
        return catalog;
    }

    /**
     * <p>
     * The Amazon Resource Name (ARN) for the task.
     * </p>
     * 
     * @return The Amazon Resource Name (ARN) for the task.
     */
    public final String arn() {
        return arn;
    }

    /**
     * <p>
     * The identifier of the profile associated with the update task.
     * </p>
     * 
     * @return The identifier of the profile associated with the update task.
     */
    public final String id() {
        return id;
    }

    /**
     * <p>
     * The identifier of the task.
     * </p>
     * 
     * @return The identifier of the task.
     */
    public final String taskId() {
        return taskId;
    }

    /**
     * <p>
     * Details of the task.
     * </p>
     * 
     * @return Details of the task.
     */
    public final TaskDetails taskDetails() {
        return taskDetails;
    }

    /**
     * <p>
     * The time when the task started.
     * </p>
     * 
     * @return The time when the task started.
     */
    public final Instant startedAt() {
        return startedAt;
    }

    /**
     * <p>
     * The status of the task.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link ProfileTaskStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return The status of the task.
     * @see ProfileTaskStatus
     */
    public final ProfileTaskStatus status() {
        // Converts on every call and stores nothing. The raw string stays the single source of
        // truth.
        return ProfileTaskStatus.fromValue(status);
    }

    /**
     * <p>
     * The status of the task.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link ProfileTaskStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return The status of the task.
     * @see ProfileTaskStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * <p>
     * The time when the task ended.
     * </p>
     * 
     * @return The time when the task ended.
     */
    public final Instant endedAt() {
        return endedAt;
    }

    /**
     * For responses, this returns true if the service returned a value for the ErrorDetailList property. This DOES NOT
     * check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This
     * is useful because the SDK will never return a null collection or map, but you may need to differentiate between
     * the service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasErrorDetailList() {
        // False for null and for the auto-construct marker, and true for an explicitly set empty
        // list. hashCode, equals and toString all depend on this split.
        return errorDetailList != null && !(errorDetailList instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Error details for the failed request.
     * </p>
     * <p>
     * For responses, this returns the raw value returned by the service. To modify this property, please use
     * {@link #toBuilder}.
     * </p>
     * 
     * @return Error details for the failed request.
     */
    public final List<ErrorDetail> errorDetailList() {
        return errorDetailList;
    }

    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Gives bean-style deserializers the concrete class whose get/set pairs they can populate.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        // Folds in the parent's hash so it matches the super.equals part of equals.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(catalog());
        hashCode = 31 * hashCode + Objects.hashCode(arn());
        hashCode = 31 * hashCode + Objects.hashCode(id());
        hashCode = 31 * hashCode + Objects.hashCode(taskId());
        hashCode = 31 * hashCode + Objects.hashCode(taskDetails());
        hashCode = 31 * hashCode + Objects.hashCode(startedAt());
        // Uses the raw string, so two responses whose statuses both map to the unknown constant
        // still hash differently when their texts differ. equals and toString do the same.
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(endedAt());
        // An unset list hashes as null, so the auto-construct marker and a null list hash alike.
        // An explicit empty list hashes as an empty list.
        hashCode = 31 * hashCode + Objects.hashCode(hasErrorDetailList() ? errorDetailList() : null);
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both checks must pass. equalsBySdkFields compares only the members declared here, while
        // super.equals covers what the parent response holds.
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
        // The class is final, so instanceof admits no subclass and equals stays symmetric.
        if (!(obj instanceof CancelProfileUpdateTaskResponse)) {
            return false;
        }
        CancelProfileUpdateTaskResponse other = (CancelProfileUpdateTaskResponse) obj;
        return Objects.equals(catalog(), other.catalog()) && Objects.equals(arn(), other.arn())
                && Objects.equals(id(), other.id()) && Objects.equals(taskId(), other.taskId())
                && Objects.equals(taskDetails(), other.taskDetails()) && Objects.equals(startedAt(), other.startedAt())
                && Objects.equals(statusAsString(), other.statusAsString()) && Objects.equals(endedAt(), other.endedAt())
                && hasErrorDetailList() == other.hasErrorDetailList()
                && Objects.equals(errorDetailList(), other.errorDetailList());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("CancelProfileUpdateTaskResponse").add("Catalog", catalog()).add("Arn", arn())
                .add("Id", id()).add("TaskId", taskId()).add("TaskDetails", taskDetails()).add("StartedAt", startedAt())
                .add("Status", statusAsString()).add("EndedAt", endedAt())
                .add("ErrorDetailList", hasErrorDetailList() ? errorDetailList() : null).build();
    }

    /**
     * Keys are the member names used in SDK_NAME_TO_FIELD. An unknown name gives an empty
     * Optional, and a clazz that does not match the member type throws ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "Catalog":
            return Optional.ofNullable(clazz.cast(catalog()));
        case "Arn":
            return Optional.ofNullable(clazz.cast(arn()));
        case "Id":
            return Optional.ofNullable(clazz.cast(id()));
        case "TaskId":
            return Optional.ofNullable(clazz.cast(taskId()));
        case "TaskDetails":
            return Optional.ofNullable(clazz.cast(taskDetails()));
        case "StartedAt":
            return Optional.ofNullable(clazz.cast(startedAt()));
        case "Status":
            // Returns the raw string, not the enum, so the caller's clazz must be String.
            return Optional.ofNullable(clazz.cast(statusAsString()));
        case "EndedAt":
            return Optional.ofNullable(clazz.cast(endedAt()));
        case "ErrorDetailList":
            // Unlike toString, this does not filter through hasErrorDetailList, so an unset list
            // comes back as the auto-construct marker, not as empty.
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

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("Catalog", CATALOG_FIELD);
        map.put("Arn", ARN_FIELD);
        map.put("Id", ID_FIELD);
        map.put("TaskId", TASK_ID_FIELD);
        map.put("TaskDetails", TASK_DETAILS_FIELD);
        map.put("StartedAt", STARTED_AT_FIELD);
        map.put("Status", STATUS_FIELD);
        map.put("EndedAt", ENDED_AT_FIELD);
        map.put("ErrorDetailList", ERROR_DETAIL_LIST_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the untyped form SdkField takes. Passing any object other than this
     * response type throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<CancelProfileUpdateTaskResponse, T> g) {
        return obj -> g.apply((CancelProfileUpdateTaskResponse) obj);
    }

    /**
     * The target must be a Builder. The setters write into the builder, never into a built
     * response.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends PartnerCentralAccountResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, CancelProfileUpdateTaskResponse> {
        /**
         * <p>
         * The catalog related to the request.
         * </p>
         * 
         * @param catalog
         *        The catalog related to the request.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder catalog(String catalog);

        /**
         * <p>
         * The Amazon Resource Name (ARN) for the task.
         * </p>
         * 
         * @param arn
         *        The Amazon Resource Name (ARN) for the task.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder arn(String arn);

        /**
         * <p>
         * The identifier of the profile associated with the update task.
         * </p>
         * 
         * @param id
         *        The identifier of the profile associated with the update task.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder id(String id);

        /**
         * <p>
         * The identifier of the task.
         * </p>
         * 
         * @param taskId
         *        The identifier of the task.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder taskId(String taskId);

        /**
         * <p>
         * Details of the task.
         * </p>
         * 
         * @param taskDetails
         *        Details of the task.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder taskDetails(TaskDetails taskDetails);

        /**
         * Sets the value of the TaskDetails property for this object.
         * 
         * This is a convenience method that creates an instance of the {@link TaskDetails.Builder} avoiding the need to
         * create one manually via {@link TaskDetails#builder()}.
         * 
         * When the {@link Consumer} completes, {@link TaskDetails.Builder#build()} is called immediately and its result
         * is passed to {@link #taskDetails(TaskDetails)}.
         * 
         * @param taskDetails
         *        a consumer that will call methods on {@link TaskDetails.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #taskDetails(TaskDetails)
         */
        default Builder taskDetails(Consumer<TaskDetails.Builder> taskDetails) {
            // The consumer runs once against a new builder, and its result is built at once.
            // Changes made to that builder afterwards have no effect here.
            return taskDetails(TaskDetails.builder().applyMutation(taskDetails).build());
        }

        /**
         * <p>
         * The time when the task started.
         * </p>
         * 
         * @param startedAt
         *        The time when the task started.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder startedAt(Instant startedAt);

        /**
         * <p>
         * The status of the task.
         * </p>
         * 
         * @param status
         *        The status of the task.
         * @see ProfileTaskStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ProfileTaskStatus
         */
        Builder status(String status);

        /**
         * <p>
         * The status of the task.
         * </p>
         * 
         * @param status
         *        The status of the task.
         * @see ProfileTaskStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ProfileTaskStatus
         */
        Builder status(ProfileTaskStatus status);

        /**
         * <p>
         * The time when the task ended.
         * </p>
         * 
         * @param endedAt
         *        The time when the task ended.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder endedAt(Instant endedAt);

        /**
         * <p>
         * Error details for the failed request.
         * </p>
         * 
         * @param errorDetailList
         *        Error details for the failed request.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder errorDetailList(Collection<ErrorDetail> errorDetailList);

        /**
         * <p>
         * Error details for the failed request.
         * </p>
         * 
         * @param errorDetailList
         *        Error details for the failed request.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder errorDetailList(ErrorDetail... errorDetailList);

        /**
         * <p>
         * Error details for the failed request.
         * </p>
         * This is a convenience method that creates an instance of the {@link ErrorDetail.Builder} avoiding the need to
         * create one manually via {@link ErrorDetail#builder()}.
         *
         * When the {@link Consumer} completes, {@link ErrorDetail.Builder#build()} is called immediately and its result
         * is passed to {@link #errorDetailList(Collection)}.
         * 
         * @param errorDetailList
         *        a consumer that will call methods on {@link ErrorDetail.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #errorDetailList(Collection)
         */
        Builder errorDetailList(Consumer<ErrorDetail.Builder>... errorDetailList);
    }

    /**
     * Has two accessor styles over the same fields: fluent methods that return the builder, and
     * get/set pairs. For nested members, the get/set pairs trade in builder types.
     */
    static final class BuilderImpl extends PartnerCentralAccountResponse.BuilderImpl implements Builder {
        private String catalog;

        private String arn;

        private String id;

        private String taskId;

        private TaskDetails taskDetails;

        private Instant startedAt;

        private String status;

        private Instant endedAt;

        /**
         * Starts as the shared auto-construct list rather than null, so an unset list can be told
         * apart from an empty list the service actually sent. Both hasErrorDetailList and
         * getErrorDetailList test for this marker type.
         */
        private List<ErrorDetail> errorDetailList = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters, so the list is passed to ErrorDetailListCopier again.
         * The status is copied as the raw string, so unknown values survive toBuilder().build().
         */
        private BuilderImpl(CancelProfileUpdateTaskResponse model) {
            super(model);
            catalog(model.catalog);
            arn(model.arn);
            id(model.id);
            taskId(model.taskId);
            taskDetails(model.taskDetails);
            startedAt(model.startedAt);
            status(model.status);
            endedAt(model.endedAt);
            errorDetailList(model.errorDetailList);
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

        public final TaskDetails.Builder getTaskDetails() {
            // Null stays null. Edits made through the returned builder do not change the stored
            // TaskDetails unless it is passed back through setTaskDetails.
            return taskDetails != null ? taskDetails.toBuilder() : null;
        }

        public final void setTaskDetails(TaskDetails.BuilderImpl taskDetails) {
            // Builds at once, so this builder holds a finished TaskDetails and not the passed
            // builder.
            this.taskDetails = taskDetails != null ? taskDetails.build() : null;
        }

        @Override
        public final Builder taskDetails(TaskDetails taskDetails) {
            this.taskDetails = taskDetails;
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
        public final Builder status(ProfileTaskStatus status) {
            // Stores the enum's string form, so both status setters end up in the same field. A
            // null enum clears the status.
            this.status(status == null ? null : status.toString());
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

        public final List<ErrorDetail.Builder> getErrorDetailList() {
            List<ErrorDetail.Builder> result = ErrorDetailListCopier.copyToBuilder(this.errorDetailList);
            // A marker-typed result is reported as null, so bean-style readers see an unset list
            // as absent rather than empty.
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setErrorDetailList(Collection<ErrorDetail.BuilderImpl> errorDetailList) {
            this.errorDetailList = ErrorDetailListCopier.copyFromBuilder(errorDetailList);
        }

        @Override
        public final Builder errorDetailList(Collection<ErrorDetail> errorDetailList) {
            this.errorDetailList = ErrorDetailListCopier.copy(errorDetailList);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder errorDetailList(ErrorDetail... errorDetailList) {
            // An explicit null array throws NullPointerException from Arrays.asList and does not
            // clear the list.
            errorDetailList(Arrays.asList(errorDetailList));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder errorDetailList(Consumer<ErrorDetail.Builder>... errorDetailList) {
            // Each consumer gets its own new ErrorDetail builder. The built elements keep the
            // order of the arguments, and zero consumers give an empty list rather than an unset
            // one.
            errorDetailList(Stream.of(errorDetailList).map(c -> ErrorDetail.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        @Override
        public CancelProfileUpdateTaskResponse build() {
            return new CancelProfileUpdateTaskResponse(this);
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
