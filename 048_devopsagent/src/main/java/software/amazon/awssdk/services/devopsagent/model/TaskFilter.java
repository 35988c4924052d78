package software.amazon.awssdk.services.devopsagent.model;

import java.io.Serializable;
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
import java.util.function.Function;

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
 * Filter criteria for listing tasks. All fields are optional.
 */
public final class TaskFilter implements SdkPojo, Serializable, ToCopyableBuilder<TaskFilter.Builder, TaskFilter> {
    /**
     * Both timestamps are sent as ISO 8601 text in the payload, so an Instant is written in that
     * form rather than as epoch seconds.
     */
    private static final SdkField<Instant> CREATED_AFTER_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("createdAfter").getter(getter(TaskFilter::createdAfter)).setter(setter(Builder::createdAfter))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdAfter").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    private static final SdkField<Instant> CREATED_BEFORE_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("createdBefore").getter(getter(TaskFilter::createdBefore)).setter(setter(Builder::createdBefore))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdBefore").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * The getter and setter go through the string forms, so values the Priority enum does not know
     * still round-trip unchanged through marshalling.
     */
    private static final SdkField<List<String>> PRIORITY_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("priority")
            .getter(getter(TaskFilter::priorityAsStrings))
            .setter(setter(Builder::priorityWithStrings))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("priority").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * Like priority, status is marshalled from its raw strings, so unknown status values are kept
     * rather than lost.
     */
    private static final SdkField<List<String>> STATUS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("status")
            .getter(getter(TaskFilter::statusAsStrings))
            .setter(setter(Builder::statusWithStrings))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * Task types are marshalled as strings for the same reason, keeping values the TaskType enum
     * does not list.
     */
    private static final SdkField<List<String>> TASK_TYPE_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("taskType")
            .getter(getter(TaskFilter::taskTypeAsStrings))
            .setter(setter(Builder::taskTypeWithStrings))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("taskType").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<String> PRIMARY_TASK_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("primaryTaskId")
            .getter(getter(TaskFilter::primaryTaskId))
            .setter(setter(Builder::primaryTaskId)).traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("primaryTaskId").build()).build();

    /**
     * The order of this list is the order the fields are walked for marshalling and for
     * equalsBySdkFields-style generic access.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(CREATED_AFTER_FIELD,
            CREATED_BEFORE_FIELD, PRIORITY_FIELD, STATUS_FIELD, TASK_TYPE_FIELD, PRIMARY_TASK_ID_FIELD));

    /**
     * This must stay below the field constants, because static initializers run in text order and
     * the map would otherwise hold nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * Bump this if the field set changes incompatibly, since the class is Serializable and old
     * streams would no longer match.
     */
    private static final long serialVersionUID = 1L;

    private final Instant createdAfter;

    private final Instant createdBefore;

    private final List<String> priority;

    private final List<String> status;

    private final List<String> taskType;

    private final String primaryTaskId;

    /**
     * The lists are taken from the builder without copying; this holds because every builder
     * setter already stores an unmodifiable copy or the shared auto-construct marker.
     */
    private TaskFilter(BuilderImpl builder) {
        this.createdAfter = builder.createdAfter;
        this.createdBefore = builder.createdBefore;
        this.priority = builder.priority;
        this.status = builder.status;
        this.taskType = builder.taskType;
        this.primaryTaskId = builder.primaryTaskId;
    }

    /**
     * <p>
     * Filter tasks to those created after this time.
     * </p>
     * 
     * @return Filter tasks to those created after this time.
     */
    public final Instant createdAfter() {
        return createdAfter;
    }

    /**
     * <p>
     * Filter tasks to those created before this time.
     * </p>
     * 
     * @return Filter tasks to those created before this time.
     */
    public final Instant createdBefore() {
        return createdBefore;
    }

    /**
     * Returns the value of the Priority property for this object.
     * <p>
     * This method will never return null. If you would like to know whether the property has been set to null, use
     * {@link #hasPriority()}.
     * </p>
     * 
     * @return The value of the Priority property for this object.
     */
    public final List<Priority> priority() {
        // Each call builds a new enum list, so strings the enum does not know map to whatever
        // Priority.fromValue returns for them, and the result is never null.
        return TaskFilterPriorityListCopier.copyStringToEnum(priority);
    }

    /**
     * For responses, this returns true if the service returned a value for the Priority property. This DOES NOT check
     * that the value is non-null (for example, the service may return an explicit null). It will also check for null when
     * unmarshalling from a primitive type. If you would like to know if the property will be serialized in a request, call
     * {@code Boolean.TRUE.equals(hasPriority())}.
     * <p>
     * This will return true when the service returns a non-null value for the property or when a primitive type is
     * unmarshalled from a response. This will return false if the service returns an explicit null or the service did not
     * return this property in the response.
     * </p>
     * 
     * @return True if the service returned a non-null collection for the property. False if the service explicitly returns
     *         null or did not return a value for the property.
     */
    public final boolean hasPriority() {
        // An unset list holds the shared auto-construct marker rather than null, so this is the
        // only way to tell "never set" from "set to empty".
        return priority != null && !(priority instanceof SdkAutoConstructList);
    }

    /**
     * Returns the value of the Priority property for this object.
     * <p>
     * This method will never return null. If you would like to know whether the property has been set to null, use
     * {@link #hasPriority()}.
     * </p>
     * 
     * @return The value of the Priority property for this object.
     */
    public final List<String> priorityAsStrings() {
        // This returns the stored list itself, which is either unmodifiable or the auto-construct
        // marker, so callers cannot change this object through it.
        return priority;
    }

    /**
     * Returns the value of the Status property for this object.
     * <p>
     * This method will never return null. If you would like to know whether the property has been set to null, use
     * {@link #hasStatus()}.
     * </p>
     * 
     * @return The value of the Status property for this object.
     */
    public final List<TaskStatus> status() {
        // A fresh list is built on every call, so cache the result if it is read in a loop.
        return TaskFilterStatusListCopier.copyStringToEnum(status);
    }

    /**
     * For responses, this returns true if the service returned a value for the Status property. This DOES NOT check that the
     * value is non-null (for example, the service may return an explicit null). It will also check for null when
     * unmarshalling from a primitive type. If you would like to know if the property will be serialized in a request, call
     * {@code Boolean.TRUE.equals(hasStatus())}.
     * <p>
     * This will return true when the service returns a non-null value for the property or when a primitive type is
     * unmarshalled from a response. This will return false if the service returns an explicit null or the service did not
     * return this property in the response.
     * </p>
     * 
     * @return True if the service returned a non-null collection for the property. False if the service explicitly returns
     *         null or did not return a value for the property.
     */
    public final boolean hasStatus() {
        // This is false both for null and for the auto-construct marker, while an explicitly set
        // empty list gives true.
        return status != null && !(status instanceof SdkAutoConstructList);
    }

    /**
     * Returns the value of the Status property for this object.
     * <p>
     * This method will never return null. If you would like to know whether the property has been set to null, use
     * {@link #hasStatus()}.
     * </p>
     * 
     * @return The value of the Status property for this object.
     */
    public final List<String> statusAsStrings() {
        return status;
    }

    /**
     * Returns the value of the TaskType property for this object.
     * <p>
     * This method will never return null. If you would like to know whether the property has been set to null, use
     * {@link #hasTaskType()}.
     * </p>
     * 
     * @return The value of the TaskType property for this object.
     */
    public final List<TaskType> taskType() {
        // Unknown strings are mapped by TaskType.fromValue, so the enum view may differ from
        // taskTypeAsStrings for values the enum lacks.
        return TaskFilterTaskTypeListCopier.copyStringToEnum(taskType);
    }

    /**
     * For responses, this returns true if the service returned a value for the TaskType property. This DOES NOT check that
     * the value is non-null (for example, the service may return an explicit null). It will also check for null when
     * unmarshalling from a primitive type. If you would like to know if the property will be serialized in a request, call
     * {@code Boolean.TRUE.equals(hasTaskType())}.
     * <p>
     * This will return true when the service returns a non-null value for the property or when a primitive type is
     * unmarshalled from a response. This will return false if the service returns an explicit null or the service did not
     * return this property in the response.
     * </p>
     * 
     * @return True if the service returned a non-null collection for the property. False if the service explicitly returns
     *         null or did not return a value for the property.
     */
    public final boolean hasTaskType() {
        // Setting an empty collection makes this true, so an empty filter list is sent, which
        // differs from leaving it unset.
        return taskType != null && !(taskType instanceof SdkAutoConstructList);
    }

    /**
     * Returns the value of the TaskType property for this object.
     * <p>
     * This method will never return null. If you would like to know whether the property has been set to null, use
     * {@link #hasTaskType()}.
     * </p>
     * 
     * @return The value of the TaskType property for this object.
     */
    public final List<String> taskTypeAsStrings() {
        return taskType;
    }

    /**
     * <p>
     * If provided, only return direct children of this primary task.
     * </p>
     * 
     * @return If provided, only return direct children of this primary task.
     */
    public final String primaryTaskId() {
        return primaryTaskId;
    }

    @Override
    public Builder toBuilder() {
        // The new builder copies the lists again, so edits to it never reach this immutable
        // object.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Serialization frameworks use this to find the concrete builder, since Builder is only an
     * interface.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // An unset list is hashed as null, so the marker and null give the same hash, matching how
        // equals treats them through the has checks.
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(createdAfter());
        hashCode = 31 * hashCode + Objects.hashCode(createdBefore());
        // For example, an unset priority and an explicit empty priority hash as null and as an
        // empty list, so they usually differ.
        hashCode = 31 * hashCode + Objects.hashCode(hasPriority() ? priorityAsStrings() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasStatus() ? statusAsStrings() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasTaskType() ? taskTypeAsStrings() : null);
        hashCode = 31 * hashCode + Objects.hashCode(primaryTaskId());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        return equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof TaskFilter)) {
            return false;
        }
        TaskFilter other = (TaskFilter) obj;
        // The has checks come before each list comparison so that an unset list and an explicitly
        // empty list are never equal, even if the marker compared equal to an empty list.
        return Objects.equals(createdAfter(), other.createdAfter()) && Objects.equals(createdBefore(), other.createdBefore())
                && hasPriority() == other.hasPriority() && Objects.equals(priorityAsStrings(), other.priorityAsStrings())
                && hasStatus() == other.hasStatus() && Objects.equals(statusAsStrings(), other.statusAsStrings())
                && hasTaskType() == other.hasTaskType() && Objects.equals(taskTypeAsStrings(), other.taskTypeAsStrings())
                && Objects.equals(primaryTaskId(), other.primaryTaskId());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Unset lists are shown as null rather than as an empty list, so the output shows whether
        // a filter was really given.
        return ToString.builder("TaskFilter").add("CreatedAfter", createdAfter()).add("CreatedBefore", createdBefore())
                .add("Priority", hasPriority() ? priorityAsStrings() : null).add("Status", hasStatus() ? statusAsStrings() : null)
                .add("TaskType", hasTaskType() ? taskTypeAsStrings() : null).add("PrimaryTaskId", primaryTaskId()).build();
    }

    /**
     * Lists are handed out in string form; a class that does not match the field's type makes
     * clazz.cast throw ClassCastException, and an unknown name gives an empty Optional.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "createdAfter":
            return Optional.ofNullable(clazz.cast(createdAfter()));
        case "createdBefore":
            return Optional.ofNullable(clazz.cast(createdBefore()));
        case "priority":
            return Optional.ofNullable(clazz.cast(priorityAsStrings()));
        case "status":
            return Optional.ofNullable(clazz.cast(statusAsStrings()));
        case "taskType":
            return Optional.ofNullable(clazz.cast(taskTypeAsStrings()));
        case "primaryTaskId":
            return Optional.ofNullable(clazz.cast(primaryTaskId()));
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
     * The keys must match the member names in the field definitions above, since lookups by name
     * go through this map.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("createdAfter", CREATED_AFTER_FIELD);
        map.put("createdBefore", CREATED_BEFORE_FIELD);
        map.put("priority", PRIORITY_FIELD);
        map.put("status", STATUS_FIELD);
        map.put("taskType", TASK_TYPE_FIELD);
        map.put("primaryTaskId", PRIMARY_TASK_ID_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * The casts here throw ClassCastException if a field is applied to anything other than a
     * TaskFilter.
     */
    private static <T> Function<Object, T> getter(Function<TaskFilter, T> g) {
        return obj -> g.apply((TaskFilter) obj);
    }

    /**
     * The setter target must be a Builder, not a built TaskFilter, which has no setters.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * A builder is changed in place by every call, so one instance must not be shared between
     * threads without outside locking.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, TaskFilter> {
        /**
         * <p>
         * Filter tasks to those created after this time.
         * </p>
         * 
         * @param createdAfter
         *        Filter tasks to those created after this time.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdAfter(Instant createdAfter);

        /**
         * <p>
         * Filter tasks to those created before this time.
         * </p>
         * 
         * @param createdBefore
         *        Filter tasks to those created before this time.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdBefore(Instant createdBefore);

        /**
         * <p>
         * Filter tasks by priority.
         * </p>
         * 
         * @param priority
         *        Filter tasks by priority.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see Priority
         */
        Builder priorityWithStrings(Collection<String> priority);

        /**
         * <p>
         * Filter tasks by priority.
         * </p>
         * 
         * @param priority
         *        Filter tasks by priority.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see Priority
         */
        Builder priorityWithStrings(String... priority);

        /**
         * <p>
         * Filter tasks by priority.
         * </p>
         * 
         * @param priority
         *        Filter tasks by priority.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see Priority
         */
        Builder priority(Collection<Priority> priority);

        /**
         * <p>
         * Filter tasks by priority.
         * </p>
         * 
         * @param priority
         *        Filter tasks by priority.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see Priority
         */
        Builder priority(Priority... priority);

        /**
         * <p>
         * Filter tasks by status.
         * </p>
         * 
         * @param status
         *        Filter tasks by status.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see TaskStatus
         */
        Builder statusWithStrings(Collection<String> status);

        /**
         * <p>
         * Filter tasks by status.
         * </p>
         * 
         * @param status
         *        Filter tasks by status.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see TaskStatus
         */
        Builder statusWithStrings(String... status);

        /**
         * <p>
         * Filter tasks by status.
         * </p>
         * 
         * @param status
         *        Filter tasks by status.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see TaskStatus
         */
        Builder status(Collection<TaskStatus> status);

        /**
         * <p>
         * Filter tasks by status.
         * </p>
         * 
         * @param status
         *        Filter tasks by status.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see TaskStatus
         */
        Builder status(TaskStatus... status);

        /**
         * <p>
         * Filter tasks by type.
         * </p>
         * 
         * @param taskType
         *        Filter tasks by type.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see TaskType
         */
        Builder taskTypeWithStrings(Collection<String> taskType);

        /**
         * <p>
         * Filter tasks by type.
         * </p>
         * 
         * @param taskType
         *        Filter tasks by type.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see TaskType
         */
        Builder taskTypeWithStrings(String... taskType);

        /**
         * <p>
         * Filter tasks by type.
         * </p>
         * 
         * @param taskType
         *        Filter tasks by type.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see TaskType
         */
        Builder taskType(Collection<TaskType> taskType);

        /**
         * <p>
         * Filter tasks by type.
         * </p>
         * 
         * @param taskType
         *        Filter tasks by type.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see TaskType
         */
        Builder taskType(TaskType... taskType);

        /**
         * <p>
         * If provided, only return direct children of this primary task.
         * </p>
         * 
         * @param primaryTaskId
         *        If provided, only return direct children of this primary task.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder primaryTaskId(String primaryTaskId);
    }

    static final class BuilderImpl implements Builder {
        private Instant createdAfter;

        private Instant createdBefore;

        /**
         * Lists start as the shared auto-construct marker so that a built object can report the
         * field as unset through its has methods.
         */
        private List<String> priority = DefaultSdkAutoConstructList.getInstance();

        private List<String> status = DefaultSdkAutoConstructList.getInstance();

        private List<String> taskType = DefaultSdkAutoConstructList.getInstance();

        private String primaryTaskId;

        private BuilderImpl() {
        }

        /**
         * Each list goes back through the copier, so the new builder never shares a mutable list
         * with anything, and an unset list stays the marker.
         */
        private BuilderImpl(TaskFilter model) {
            createdAfter(model.createdAfter);
            createdBefore(model.createdBefore);
            priorityWithStrings(model.priority);
            statusWithStrings(model.status);
            taskTypeWithStrings(model.taskType);
            primaryTaskId(model.primaryTaskId);
        }

        public final Instant getCreatedAfter() {
            return createdAfter;
        }

        public final void setCreatedAfter(Instant createdAfter) {
            this.createdAfter = createdAfter;
        }

        @Override
        public final Builder createdAfter(Instant createdAfter) {
            this.createdAfter = createdAfter;
            return this;
        }

        public final Instant getCreatedBefore() {
            return createdBefore;
        }

        public final void setCreatedBefore(Instant createdBefore) {
            this.createdBefore = createdBefore;
        }

        @Override
        public final Builder createdBefore(Instant createdBefore) {
            this.createdBefore = createdBefore;
            return this;
        }

        /**
         * The marker is turned into null here so that bean-style readers see an unset list as
         * absent rather than empty.
         */
        public final Collection<String> getPriority() {
            if (priority instanceof SdkAutoConstructList) {
                return null;
            }
            return priority;
        }

        public final void setPriority(Collection<String> priority) {
            // Passing null stores the marker, which clears the field back to unset rather than to
            // an empty list.
            this.priority = TaskFilterPriorityListCopier.copy(priority);
        }

        @Override
        public final Builder priorityWithStrings(Collection<String> priority) {
            this.priority = TaskFilterPriorityListCopier.copy(priority);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder priorityWithStrings(String... priority) {
            // Arrays.asList throws NullPointerException if the array itself is null, so a null
            // varargs array does not clear the field.
            priorityWithStrings(Arrays.asList(priority));
            return this;
        }

        @Override
        public final Builder priority(Collection<Priority> priority) {
            // Null enum entries stay null in the string list instead of failing.
            this.priority = TaskFilterPriorityListCopier.copyEnumToString(priority);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder priority(Priority... priority) {
            priority(Arrays.asList(priority));
            return this;
        }

        /**
         * As with priority, the marker is reported as null to bean-style readers.
         */
        public final Collection<String> getStatus() {
            if (status instanceof SdkAutoConstructList) {
                return null;
            }
            return status;
        }

        public final void setStatus(Collection<String> status) {
            // The copier takes a snapshot, so later changes to the caller's collection do not
            // affect this builder.
            this.status = TaskFilterStatusListCopier.copy(status);
        }

        @Override
        public final Builder statusWithStrings(Collection<String> status) {
            this.status = TaskFilterStatusListCopier.copy(status);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder statusWithStrings(String... status) {
            // A null array makes Arrays.asList throw rather than clear the field; pass a null
            // Collection to clear it.
            statusWithStrings(Arrays.asList(status));
            return this;
        }

        @Override
        public final Builder status(Collection<TaskStatus> status) {
            // Each enum is stored by its toString form, and null entries are kept as null.
            this.status = TaskFilterStatusListCopier.copyEnumToString(status);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder status(TaskStatus... status) {
            status(Arrays.asList(status));
            return this;
        }

        /**
         * Returns null while the field is unset, so the getter cannot tell unset apart from set to
         * null.
         */
        public final Collection<String> getTaskType() {
            if (taskType instanceof SdkAutoConstructList) {
                return null;
            }
            return taskType;
        }

        public final void setTaskType(Collection<String> taskType) {
            // A null argument resets the field to the unset marker.
            this.taskType = TaskFilterTaskTypeListCopier.copy(taskType);
        }

        @Override
        public final Builder taskTypeWithStrings(Collection<String> taskType) {
            this.taskType = TaskFilterTaskTypeListCopier.copy(taskType);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder taskTypeWithStrings(String... taskType) {
            taskTypeWithStrings(Arrays.asList(taskType));
            return this;
        }

        @Override
        public final Builder taskType(Collection<TaskType> taskType) {
            this.taskType = TaskFilterTaskTypeListCopier.copyEnumToString(taskType);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder taskType(TaskType... taskType) {
            // A null array throws NullPointerException here rather than clearing the field.
            taskType(Arrays.asList(taskType));
            return this;
        }

        public final String getPrimaryTaskId() {
            return primaryTaskId;
        }

        public final void setPrimaryTaskId(String primaryTaskId) {
            this.primaryTaskId = primaryTaskId;
        }

        @Override
        public final Builder primaryTaskId(String primaryTaskId) {
            this.primaryTaskId = primaryTaskId;
            return this;
        }

        @Override
        public TaskFilter build() {
            // The object is built from the current state; later calls on this builder do not
            // change the built object.
            return new TaskFilter(this);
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
