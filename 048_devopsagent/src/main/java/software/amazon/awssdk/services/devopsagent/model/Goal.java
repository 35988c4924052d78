package software.amazon.awssdk.services.devopsagent.model;

import java.io.Serializable;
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
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.TimestampFormatTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Immutable model of one goal. Every field is set once from a builder and never reassigned, and
 * any field may be null. Equality, hashing and printing cover all thirteen fields.
 */
public final class Goal implements SdkPojo, Serializable,
        ToCopyableBuilder<Goal.Builder, Goal> {
    /**
     * Each field descriptor ties the wire name (locationName, in the JSON payload) to the accessor
     * used to read a Goal and the builder method used to set it. The getter and setter adapters
     * below bridge the untyped SdkField API to these typed methods.
     */
    private static final SdkField<String> AGENT_SPACE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("agentSpaceArn")
            .getter(getter(Goal::agentSpaceArn))
            .setter(setter(Builder::agentSpaceArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("agentSpaceArn").build()).build();

    private static final SdkField<String> GOAL_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("goalId").getter(getter(Goal::goalId)).setter(setter(Builder::goalId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("goalId").build()).build();

    private static final SdkField<String> TITLE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("title").getter(getter(Goal::title)).setter(setter(Builder::title))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("title").build()).build();

    /**
     * SDK_POJO with a constructor: when reading a response, a fresh GoalContent builder is created
     * and filled before it is handed to Builder::content.
     */
    private static final SdkField<GoalContent> CONTENT_FIELD = SdkField
            .<GoalContent> builder(MarshallingType.SDK_POJO).memberName("content").getter(getter(Goal::content))
            .setter(setter(Builder::content)).constructor(GoalContent::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("content").build()).build();

    /**
     * Reads through statusAsString, not status(), so the raw string is written out as received. A
     * value the GoalStatus enum does not list still round-trips unchanged.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("status").getter(getter(Goal::statusAsString)).setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

    /**
     * Same raw-string handling as status, for the same reason.
     */
    private static final SdkField<String> GOAL_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("goalType").getter(getter(Goal::goalTypeAsString)).setter(setter(Builder::goalType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("goalType").build()).build();

    /**
     * All three timestamps are written and parsed as ISO 8601 text, not as epoch numbers.
     */
    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("createdAt").getter(getter(Goal::createdAt)).setter(setter(Builder::createdAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("updatedAt").getter(getter(Goal::updatedAt)).setter(setter(Builder::updatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    private static final SdkField<Instant> LAST_EVALUATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("lastEvaluatedAt").getter(getter(Goal::lastEvaluatedAt)).setter(setter(Builder::lastEvaluatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("lastEvaluatedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    private static final SdkField<String> LAST_TASK_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("lastTaskId").getter(getter(Goal::lastTaskId)).setter(setter(Builder::lastTaskId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("lastTaskId").build()).build();

    private static final SdkField<String> LAST_SUCCESSFUL_TASK_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("lastSuccessfulTaskId").getter(getter(Goal::lastSuccessfulTaskId))
            .setter(setter(Builder::lastSuccessfulTaskId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("lastSuccessfulTaskId").build())
            .build();

    /**
     * Boxed Integer, so an absent version stays null instead of becoming 0.
     */
    private static final SdkField<Integer> VERSION_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("version").getter(getter(Goal::version)).setter(setter(Builder::version))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("version").build()).build();

    private static final SdkField<GoalSchedule> EVALUATION_SCHEDULE_FIELD = SdkField
            .<GoalSchedule> builder(MarshallingType.SDK_POJO).memberName("evaluationSchedule")
            .getter(getter(Goal::evaluationSchedule)).setter(setter(Builder::evaluationSchedule))
            .constructor(GoalSchedule::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("evaluationSchedule").build())
            .build();

    /**
     * Shared by every Goal and every builder. It is unmodifiable, so no caller can change the
     * field set that marshalling walks.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(AGENT_SPACE_ARN_FIELD, GOAL_ID_FIELD, TITLE_FIELD, CONTENT_FIELD, STATUS_FIELD,
                    GOAL_TYPE_FIELD, CREATED_AT_FIELD, UPDATED_AT_FIELD, LAST_EVALUATED_AT_FIELD, LAST_TASK_ID_FIELD,
                    LAST_SUCCESSFUL_TASK_ID_FIELD, VERSION_FIELD, EVALUATION_SCHEDULE_FIELD));

    /**
     * Must stay below the field constants. Static fields initialise in textual order, so if this
     * line moved above them, the map would be filled with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String agentSpaceArn;

    private final String goalId;

    private final String title;

    private final GoalContent content;

    private final String status;

    private final String goalType;

    private final Instant createdAt;

    private final Instant updatedAt;

    private final Instant lastEvaluatedAt;

    private final String lastTaskId;

    private final String lastSuccessfulTaskId;

    private final Integer version;

    private final GoalSchedule evaluationSchedule;

    /**
     * Copies references only, with no validation and no null checks. Later changes to the builder
     * do not reach this Goal, because these fields are final and assigned once.
     */
    private Goal(BuilderImpl builder) {
        this.agentSpaceArn = builder.agentSpaceArn;
        this.goalId = builder.goalId;
        this.title = builder.title;
        this.content = builder.content;
        this.status = builder.status;
        this.goalType = builder.goalType;
        this.createdAt = builder.createdAt;
        this.updatedAt = builder.updatedAt;
        this.lastEvaluatedAt = builder.lastEvaluatedAt;
        this.lastTaskId = builder.lastTaskId;
        this.lastSuccessfulTaskId = builder.lastSuccessfulTaskId;
        this.version = builder.version;
        this.evaluationSchedule = builder.evaluationSchedule;
    }

    /**
     * <p>
     * The ARN of the Agent Space containing the goal.
     * </p>
     * 
     * @return The ARN of the Agent Space containing the goal.
     */
    public final String agentSpaceArn() {
        return agentSpaceArn;
    }

    /**
     * <p>
     * The unique identifier for the goal.
     * </p>
     * 
     * @return The unique identifier for the goal.
     */
    public final String goalId() {
        return goalId;
    }

    /**
     * <p>
     * The display title for the goal.
     * </p>
     * 
     * @return The display title for the goal.
     */
    public final String title() {
        return title;
    }

    /**
     * <p>
     * The goal content.
     * </p>
     * 
     * @return The goal content.
     */
    public final GoalContent content() {
        return content;
    }

    /**
     * <p>
     * The current status of the goal.
     * </p>
     * 
     * @return The current status of the goal.
     * @see GoalStatus
     */
    public final GoalStatus status() {
        // Converts the stored string on each call. Use statusAsString when the exact value
        // received is needed.
        return GoalStatus.fromValue(status);
    }

    /**
     * <p>
     * The current status of the goal.
     * </p>
     * 
     * @return The current status of the goal.
     * @see GoalStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * <p>
     * The type of the goal.
     * </p>
     * 
     * @return The type of the goal.
     * @see GoalType
     */
    public final GoalType goalType() {
        // Converts the stored string on each call. Use goalTypeAsString when the exact value
        // received is needed.
        return GoalType.fromValue(goalType);
    }

    /**
     * <p>
     * The type of the goal.
     * </p>
     * 
     * @return The type of the goal.
     * @see GoalType
     */
    public final String goalTypeAsString() {
        return goalType;
    }

    /**
     * <p>
     * The timestamp when the goal was created.
     * </p>
     * 
     * @return The timestamp when the goal was created.
     */
    public final Instant createdAt() {
        return createdAt;
    }

    /**
     * <p>
     * The timestamp when the goal was last updated.
     * </p>
     * 
     * @return The timestamp when the goal was last updated.
     */
    public final Instant updatedAt() {
        return updatedAt;
    }

    /**
     * <p>
     * The timestamp when the goal was last evaluated.
     * </p>
     * 
     * @return The timestamp when the goal was last evaluated.
     */
    public final Instant lastEvaluatedAt() {
        return lastEvaluatedAt;
    }

    /**
     * <p>
     * The ID of the most recent task.
     * </p>
     * 
     * @return The ID of the most recent task.
     */
    public final String lastTaskId() {
        return lastTaskId;
    }

    /**
     * <p>
     * The ID of the most recent task that completed successfully.
     * </p>
     * 
     * @return The ID of the most recent task that completed successfully.
     */
    public final String lastSuccessfulTaskId() {
        return lastSuccessfulTaskId;
    }

    /**
     * <p>
     * The version of the goal.
     * </p>
     * 
     * @return The version of the goal.
     */
    public final Integer version() {
        return version;
    }

    /**
     * <p>
     * The evaluation schedule configuration, if set.
     * </p>
     * 
     * @return The evaluation schedule configuration, if set.
     */
    public final GoalSchedule evaluationSchedule() {
        return evaluationSchedule;
    }

    /**
     * The new builder starts with this goal's values. Editing it and building again yields a
     * separate Goal and leaves this one unchanged.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder type for code that must instantiate or describe a builder class
     * rather than the interface.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Must hash exactly the fields that equals compares, using the same raw-string accessors for
     * status and goalType. For a Goal with every field null, each step is 31*h+0 starting from 1,
     * so the result is 31^13 wrapped into int range. Overflow here is expected and harmless.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(agentSpaceArn());
        hashCode = 31 * hashCode + Objects.hashCode(goalId());
        hashCode = 31 * hashCode + Objects.hashCode(title());
        hashCode = 31 * hashCode + Objects.hashCode(content());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(goalTypeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(createdAt());
        hashCode = 31 * hashCode + Objects.hashCode(updatedAt());
        hashCode = 31 * hashCode + Objects.hashCode(lastEvaluatedAt());
        hashCode = 31 * hashCode + Objects.hashCode(lastTaskId());
        hashCode = 31 * hashCode + Objects.hashCode(lastSuccessfulTaskId());
        hashCode = 31 * hashCode + Objects.hashCode(version());
        hashCode = 31 * hashCode + Objects.hashCode(evaluationSchedule());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        return equalsBySdkFields(obj);
    }

    /**
     * Goal is final, so the instanceof test cannot admit a subclass with extra state, and equality
     * stays symmetric. Status and goal type are compared as strings, so two goals holding the same
     * unlisted value are equal.
     */
    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Goal)) {
            return false;
        }
        Goal other = (Goal) obj;
        return Objects.equals(agentSpaceArn(), other.agentSpaceArn()) && Objects.equals(goalId(), other.goalId())
                && Objects.equals(title(), other.title()) && Objects.equals(content(), other.content())
                && Objects.equals(statusAsString(), other.statusAsString())
                && Objects.equals(goalTypeAsString(), other.goalTypeAsString())
                && Objects.equals(createdAt(), other.createdAt()) && Objects.equals(updatedAt(), other.updatedAt())
                && Objects.equals(lastEvaluatedAt(), other.lastEvaluatedAt())
                && Objects.equals(lastTaskId(), other.lastTaskId())
                && Objects.equals(lastSuccessfulTaskId(), other.lastSuccessfulTaskId())
                && Objects.equals(version(), other.version())
                && Objects.equals(evaluationSchedule(), other.evaluationSchedule());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        // Labels here are capitalised display names. They are not the member names accepted by
        // getValueForField.
        return ToString.builder("Goal").add("AgentSpaceArn", agentSpaceArn()).add("GoalId", goalId()).add("Title", title())
                .add("Content", content()).add("Status", statusAsString()).add("GoalType", goalTypeAsString())
                .add("CreatedAt", createdAt()).add("UpdatedAt", updatedAt()).add("LastEvaluatedAt", lastEvaluatedAt())
                .add("LastTaskId", lastTaskId()).add("LastSuccessfulTaskId", lastSuccessfulTaskId())
                .add("Version", version()).add("EvaluationSchedule", evaluationSchedule()).build();
    }

    /**
     * Looks a value up by its wire member name, for example "goalId" and not "GoalId". An unknown
     * name or a null value gives an empty Optional. A class that does not match the stored type
     * makes clazz.cast throw ClassCastException. For "status" and "goalType" the stored value is a
     * String, so pass String.class, not the enum class.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "agentSpaceArn":
            return Optional.ofNullable(clazz.cast(agentSpaceArn()));
        case "goalId":
            return Optional.ofNullable(clazz.cast(goalId()));
        case "title":
            return Optional.ofNullable(clazz.cast(title()));
        case "content":
            return Optional.ofNullable(clazz.cast(content()));
        case "status":
            return Optional.ofNullable(clazz.cast(statusAsString()));
        case "goalType":
            return Optional.ofNullable(clazz.cast(goalTypeAsString()));
        case "createdAt":
            return Optional.ofNullable(clazz.cast(createdAt()));
        case "updatedAt":
            return Optional.ofNullable(clazz.cast(updatedAt()));
        case "lastEvaluatedAt":
            return Optional.ofNullable(clazz.cast(lastEvaluatedAt()));
        case "lastTaskId":
            return Optional.ofNullable(clazz.cast(lastTaskId()));
        case "lastSuccessfulTaskId":
            return Optional.ofNullable(clazz.cast(lastSuccessfulTaskId()));
        case "version":
            return Optional.ofNullable(clazz.cast(version()));
        case "evaluationSchedule":
            return Optional.ofNullable(clazz.cast(evaluationSchedule()));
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
     * Keys must match each field's memberName and the case labels in getValueForField. A name
     * missing here cannot be resolved through sdkFieldNameToField.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("agentSpaceArn", AGENT_SPACE_ARN_FIELD);
        map.put("goalId", GOAL_ID_FIELD);
        map.put("title", TITLE_FIELD);
        map.put("content", CONTENT_FIELD);
        map.put("status", STATUS_FIELD);
        map.put("goalType", GOAL_TYPE_FIELD);
        map.put("createdAt", CREATED_AT_FIELD);
        map.put("updatedAt", UPDATED_AT_FIELD);
        map.put("lastEvaluatedAt", LAST_EVALUATED_AT_FIELD);
        map.put("lastTaskId", LAST_TASK_ID_FIELD);
        map.put("lastSuccessfulTaskId", LAST_SUCCESSFUL_TASK_ID_FIELD);
        map.put("version", VERSION_FIELD);
        map.put("evaluationSchedule", EVALUATION_SCHEDULE_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * The cast throws ClassCastException if the SDK passes anything other than a Goal. Fields are
     * only ever read from Goal instances.
     */
    private static <T> Function<Object, T> getter(Function<Goal, T> g) {
        return obj -> g.apply((Goal) obj);
    }

    /**
     * Fields are only ever set on builders, so the object passed in is cast to Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Builders are mutable and not thread safe. Confine each builder to one thread, or synchronise
     * externally, until build() is called.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, Goal> {
        /**
         * <p>
         * The ARN of the Agent Space containing the goal.
         * </p>
         * 
         * @param agentSpaceArn
         *        The ARN of the Agent Space containing the goal.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder agentSpaceArn(String agentSpaceArn);

        /**
         * <p>
         * The unique identifier for the goal.
         * </p>
         * 
         * @param goalId
         *        The unique identifier for the goal.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder goalId(String goalId);

        /**
         * <p>
         * The display title for the goal.
         * </p>
         * 
         * @param title
         *        The display title for the goal.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder title(String title);

        /**
         * <p>
         * The goal content.
         * </p>
         * 
         * @param content
         *        The goal content.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder content(GoalContent content);

        /**
         * <p>
         * The goal content.
         * </p>
         * This is a convenience method that creates an instance of the {@link GoalContent.Builder} avoiding the need to
         * create one manually via {@link GoalContent#builder()}.
         *
         * When the {@link Consumer} completes, {@link GoalContent.Builder#build()} is called immediately and its result
         * is passed to {@link #content(GoalContent)}.
         * 
         * @param content
         *        a consumer that will call methods on {@link GoalContent.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #content(GoalContent)
         */
        default Builder content(Consumer<GoalContent.Builder> content) {
            // The consumer starts from an empty GoalContent builder, not from content already set.
            // Its result replaces any earlier content as a whole.
            return content(GoalContent.builder().applyMutation(content).build());
        }

        /**
         * <p>
         * The current status of the goal.
         * </p>
         * 
         * @param status
         *        The current status of the goal.
         * @see GoalStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see GoalStatus
         */
        Builder status(String status);

        /**
         * <p>
         * The current status of the goal.
         * </p>
         * 
         * @param status
         *        The current status of the goal.
         * @see GoalStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see GoalStatus
         */
        Builder status(GoalStatus status);

        /**
         * <p>
         * The type of the goal.
         * </p>
         * 
         * @param goalType
         *        The type of the goal.
         * @see GoalType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see GoalType
         */
        Builder goalType(String goalType);

        /**
         * <p>
         * The type of the goal.
         * </p>
         * 
         * @param goalType
         *        The type of the goal.
         * @see GoalType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see GoalType
         */
        Builder goalType(GoalType goalType);

        /**
         * <p>
         * The timestamp when the goal was created.
         * </p>
         * 
         * @param createdAt
         *        The timestamp when the goal was created.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdAt(Instant createdAt);

        /**
         * <p>
         * The timestamp when the goal was last updated.
         * </p>
         * 
         * @param updatedAt
         *        The timestamp when the goal was last updated.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updatedAt(Instant updatedAt);

        /**
         * <p>
         * The timestamp when the goal was last evaluated.
         * </p>
         * 
         * @param lastEvaluatedAt
         *        The timestamp when the goal was last evaluated.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder lastEvaluatedAt(Instant lastEvaluatedAt);

        /**
         * <p>
         * The ID of the most recent task.
         * </p>
         * 
         * @param lastTaskId
         *        The ID of the most recent task.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder lastTaskId(String lastTaskId);

        /**
         * <p>
         * The ID of the most recent task that completed successfully.
         * </p>
         * 
         * @param lastSuccessfulTaskId
         *        The ID of the most recent task that completed successfully.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder lastSuccessfulTaskId(String lastSuccessfulTaskId);

        /**
         * <p>
         * The version of the goal.
         * </p>
         * 
         * @param version
         *        The version of the goal.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder version(Integer version);

        /**
         * <p>
         * The evaluation schedule configuration, if set.
         * </p>
         * 
         * @param evaluationSchedule
         *        The evaluation schedule configuration, if set.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder evaluationSchedule(GoalSchedule evaluationSchedule);

        /**
         * <p>
         * The evaluation schedule configuration, if set.
         * </p>
         * This is a convenience method that creates an instance of the {@link GoalSchedule.Builder} avoiding the need to
         * create one manually via {@link GoalSchedule#builder()}.
         *
         * When the {@link Consumer} completes, {@link GoalSchedule.Builder#build()} is called immediately and its
         * result is passed to {@link #evaluationSchedule(GoalSchedule)}.
         * 
         * @param evaluationSchedule
         *        a consumer that will call methods on {@link GoalSchedule.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #evaluationSchedule(GoalSchedule)
         */
        default Builder evaluationSchedule(Consumer<GoalSchedule.Builder> evaluationSchedule) {
            // The consumer starts from an empty GoalSchedule builder, not from a schedule already
            // set. Its result replaces any earlier schedule as a whole.
            return evaluationSchedule(GoalSchedule.builder().applyMutation(evaluationSchedule).build());
        }
    }

    /**
     * Holds values until build(). Each bean-style get/set pair mirrors a fluent method, so tools
     * that use property accessors see the same state.
     */
    static final class BuilderImpl implements Builder {
        private String agentSpaceArn;

        private String goalId;

        private String title;

        private GoalContent content;

        private String status;

        private String goalType;

        private Instant createdAt;

        private Instant updatedAt;

        private Instant lastEvaluatedAt;

        private String lastTaskId;

        private String lastSuccessfulTaskId;

        private Integer version;

        private GoalSchedule evaluationSchedule;

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters. Because model.status and model.goalType are Strings,
         * the String overloads are chosen and raw values are kept exactly.
         */
        private BuilderImpl(Goal model) {
            agentSpaceArn(model.agentSpaceArn);
            goalId(model.goalId);
            title(model.title);
            content(model.content);
            status(model.status);
            goalType(model.goalType);
            createdAt(model.createdAt);
            updatedAt(model.updatedAt);
            lastEvaluatedAt(model.lastEvaluatedAt);
            lastTaskId(model.lastTaskId);
            lastSuccessfulTaskId(model.lastSuccessfulTaskId);
            version(model.version);
            evaluationSchedule(model.evaluationSchedule);
        }

        public final String getAgentSpaceArn() {
            return agentSpaceArn;
        }

        public final void setAgentSpaceArn(String agentSpaceArn) {
            this.agentSpaceArn = agentSpaceArn;
        }

        @Override
        public final Builder agentSpaceArn(String agentSpaceArn) {
            this.agentSpaceArn = agentSpaceArn;
            return this;
        }

        public final String getGoalId() {
            return goalId;
        }

        public final void setGoalId(String goalId) {
            this.goalId = goalId;
        }

        @Override
        public final Builder goalId(String goalId) {
            this.goalId = goalId;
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

        /**
         * Returns a new builder on each call. Edits to it do not change this builder's content
         * unless the result is passed back through setContent.
         */
        public final GoalContent.Builder getContent() {
            return content != null ? content.toBuilder() : null;
        }

        /**
         * Builds the nested builder at once, so the stored value is an immutable GoalContent.
         * Later edits to the argument are not reflected here.
         */
        public final void setContent(GoalContent.BuilderImpl content) {
            this.content = content != null ? content.build() : null;
        }

        @Override
        public final Builder content(GoalContent content) {
            this.content = content;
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
        public final Builder status(GoalStatus status) {
            // Stores the enum's string form. Null clears the field rather than throwing.
            this.status(status == null ? null : status.toString());
            return this;
        }

        public final String getGoalType() {
            return goalType;
        }

        public final void setGoalType(String goalType) {
            this.goalType = goalType;
        }

        @Override
        public final Builder goalType(String goalType) {
            this.goalType = goalType;
            return this;
        }

        @Override
        public final Builder goalType(GoalType goalType) {
            // Stores the enum's string form. Null clears the field rather than throwing.
            this.goalType(goalType == null ? null : goalType.toString());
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

        public final Instant getLastEvaluatedAt() {
            return lastEvaluatedAt;
        }

        public final void setLastEvaluatedAt(Instant lastEvaluatedAt) {
            this.lastEvaluatedAt = lastEvaluatedAt;
        }

        @Override
        public final Builder lastEvaluatedAt(Instant lastEvaluatedAt) {
            this.lastEvaluatedAt = lastEvaluatedAt;
            return this;
        }

        public final String getLastTaskId() {
            return lastTaskId;
        }

        public final void setLastTaskId(String lastTaskId) {
            this.lastTaskId = lastTaskId;
        }

        @Override
        public final Builder lastTaskId(String lastTaskId) {
            this.lastTaskId = lastTaskId;
            return this;
        }

        public final String getLastSuccessfulTaskId() {
            return lastSuccessfulTaskId;
        }

        public final void setLastSuccessfulTaskId(String lastSuccessfulTaskId) {
            this.lastSuccessfulTaskId = lastSuccessfulTaskId;
        }

        @Override
        public final Builder lastSuccessfulTaskId(String lastSuccessfulTaskId) {
            this.lastSuccessfulTaskId = lastSuccessfulTaskId;
            return this;
        }

        public final Integer getVersion() {
            return version;
        }

        public final void setVersion(Integer version) {
            this.version = version;
        }

        @Override
        public final Builder version(Integer version) {
            this.version = version;
            return this;
        }

        /**
         * Returns a new builder on each call. Edits to it do not change this builder's schedule
         * unless the result is passed back through setEvaluationSchedule.
         */
        public final GoalSchedule.Builder getEvaluationSchedule() {
            return evaluationSchedule != null ? evaluationSchedule.toBuilder() : null;
        }

        /**
         * Builds the nested builder at once, so the stored value is an immutable GoalSchedule.
         * Later edits to the argument are not reflected here.
         */
        public final void setEvaluationSchedule(GoalSchedule.BuilderImpl evaluationSchedule) {
            this.evaluationSchedule = evaluationSchedule != null ? evaluationSchedule.build() : null;
        }

        @Override
        public final Builder evaluationSchedule(GoalSchedule evaluationSchedule) {
            this.evaluationSchedule = evaluationSchedule;
            return this;
        }

        /**
         * Each call returns a new Goal. The builder stays usable, and later edits to it do not
         * affect Goals already built.
         */
        @Override
        public Goal build() {
            return new Goal(this);
        }

        /**
         * Returns the same descriptors as Goal, so a reader can fill a builder field by field
         * through the SdkField setters.
         */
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
