package software.amazon.awssdk.services.appconfig.model;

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
 * Immutable result of reading one experiment run. Every member is nullable and is copied from a
 * builder once, at construction. Equality, hashing and field lookup all work on the raw status
 * string rather than on the enum.
 */
public final class GetExperimentRunResponse extends AppConfigResponse implements
                                                                      ToCopyableBuilder<GetExperimentRunResponse.Builder, GetExperimentRunResponse> {
  private static final SdkField<String> APPLICATION_ID_FIELD = SdkField
      .<String> builder(MarshallingType.STRING).memberName("ApplicationId").getter(getter(GetExperimentRunResponse::applicationId)).setter(setter(Builder::applicationId))
      .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ApplicationId").build() }).build();

  private static final SdkField<String> EXPERIMENT_DEFINITION_ID_FIELD = SdkField
      .<String> builder(MarshallingType.STRING).memberName("ExperimentDefinitionId").getter(getter(GetExperimentRunResponse::experimentDefinitionId)).setter(setter(Builder::experimentDefinitionId))
      .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ExperimentDefinitionId").build() }).build();

  private static final SdkField<Integer> RUN_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
      .memberName("Run").getter(getter(GetExperimentRunResponse::run)).setter(setter(Builder::run))
      .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Run").build() }).build();

  private static final SdkField<String> DESCRIPTION_FIELD = SdkField
      .<String> builder(MarshallingType.STRING).memberName("Description").getter(getter(GetExperimentRunResponse::description)).setter(setter(Builder::description))
      .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Description").build() }).build();

  /**
   * The getter reads statusAsString rather than status, so marshalling sees the exact string the
   * service sent, even one the enum does not list.
   */
  private static final SdkField<String> STATUS_FIELD = SdkField
      .<String> builder(MarshallingType.STRING).memberName("Status").getter(getter(GetExperimentRunResponse::statusAsString)).setter(setter(Builder::status))
      .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Status").build() }).build();

  private static final SdkField<Float> EXPOSURE_PERCENTAGE_FIELD = SdkField
      .<Float> builder(MarshallingType.FLOAT).memberName("ExposurePercentage").getter(getter(GetExperimentRunResponse::exposurePercentage)).setter(setter(Builder::exposurePercentage))
      .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ExposurePercentage").build() }).build();

  /**
   * The constructor is the nested builder factory. The unmarshaller fills that builder, and the
   * setter receives the object it builds.
   */
  private static final SdkField<TreatmentOverrides> TREATMENT_OVERRIDES_FIELD = SdkField
      .<TreatmentOverrides> builder(MarshallingType.SDK_POJO).memberName("TreatmentOverrides").getter(getter(GetExperimentRunResponse::treatmentOverrides)).setter(setter(Builder::treatmentOverrides))
      .constructor(TreatmentOverrides::builder)
      .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("TreatmentOverrides").build() }).build();

  private static final SdkField<ExperimentRunResult> RESULT_FIELD = SdkField
      .<ExperimentRunResult> builder(MarshallingType.SDK_POJO).memberName("Result").getter(getter(GetExperimentRunResponse::result)).setter(setter(Builder::result))
      .constructor(ExperimentRunResult::builder).traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Result").build() }).build();

  /**
   * All three timestamps share the ISO 8601 trait, so they are read and written as text in that
   * format rather than as epoch numbers.
   */
  private static final SdkField<Instant> STARTED_AT_FIELD = SdkField
      .<Instant> builder(MarshallingType.INSTANT).memberName("StartedAt").getter(getter(GetExperimentRunResponse::startedAt)).setter(setter(Builder::startedAt))
      .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("StartedAt").build(), TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601) }).build();

  private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField
      .<Instant> builder(MarshallingType.INSTANT).memberName("UpdatedAt").getter(getter(GetExperimentRunResponse::updatedAt)).setter(setter(Builder::updatedAt))
      .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("UpdatedAt").build(), TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601) }).build();

  private static final SdkField<Instant> ENDED_AT_FIELD = SdkField
      .<Instant> builder(MarshallingType.INSTANT).memberName("EndedAt").getter(getter(GetExperimentRunResponse::endedAt)).setter(setter(Builder::endedAt))
      .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("EndedAt").build(), TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601) }).build();

  private static final SdkField<ExperimentDefinitionSnapshot> EXPERIMENT_DEFINITION_SNAPSHOT_FIELD = SdkField
      .<ExperimentDefinitionSnapshot> builder(MarshallingType.SDK_POJO).memberName("ExperimentDefinitionSnapshot").getter(getter(GetExperimentRunResponse::experimentDefinitionSnapshot)).setter(setter(Builder::experimentDefinitionSnapshot))
      .constructor(ExperimentDefinitionSnapshot::builder).traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ExperimentDefinitionSnapshot").build() }).build();

  /**
   * Lists the members in the order they are declared. The list is wrapped as unmodifiable because
   * the same instance is returned to every caller of sdkFields.
   */
  private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(APPLICATION_ID_FIELD,
      EXPERIMENT_DEFINITION_ID_FIELD, RUN_FIELD, DESCRIPTION_FIELD, STATUS_FIELD, EXPOSURE_PERCENTAGE_FIELD,
      TREATMENT_OVERRIDES_FIELD, RESULT_FIELD, STARTED_AT_FIELD, UPDATED_AT_FIELD, ENDED_AT_FIELD, EXPERIMENT_DEFINITION_SNAPSHOT_FIELD));

  /**
   * This must stay declared after every field constant above, and so must SDK_FIELDS. Static
   * initializers run in textual order, so moving either list above a constant would fill it with
   * null entries.
   */
  private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

  private final String applicationId;

  private final String experimentDefinitionId;

  /**
   * Boxed so that a member the service leaves out stays null instead of 0.
   */
  private final Integer run;

  private final String description;

  private final String status;

  /**
   * Boxed Float, null when absent. Nothing here checks its range.
   */
  private final Float exposurePercentage;

  private final TreatmentOverrides treatmentOverrides;

  private final ExperimentRunResult result;

  private final Instant startedAt;

  private final Instant updatedAt;

  private final Instant endedAt;

  private final ExperimentDefinitionSnapshot experimentDefinitionSnapshot;

  /**
   * Copies references only. Nested objects are shared with the builder, not cloned.
   */
  private GetExperimentRunResponse(BuilderImpl builder) {
    // The parent state from AppConfigResponse is set first, before this type's own members.
    super(builder);
    this.applicationId = builder.applicationId;
    this.experimentDefinitionId = builder.experimentDefinitionId;
    this.run = builder.run;
    this.description = builder.description;
    this.status = builder.status;
    this.exposurePercentage = builder.exposurePercentage;
    this.treatmentOverrides = builder.treatmentOverrides;
    this.result = builder.result;
    this.startedAt = builder.startedAt;
    this.updatedAt = builder.updatedAt;
    this.endedAt = builder.endedAt;
    this.experimentDefinitionSnapshot = builder.experimentDefinitionSnapshot;
  }

  /**
   * <p>
   * The application ID.
   * </p>
   * 
   * @return The application ID.
   */
  public final String applicationId() {
    return applicationId;
  }

  /**
   * <p>
   * The experiment ID.
   * </p>
   * 
   * @return The experiment ID.
   */
  public final String experimentDefinitionId() {
    return experimentDefinitionId;
  }

  /**
   * <p>
   * The run number.
   * </p>
   * 
   * @return The run number.
   */
  public final Integer run() {
    return run;
  }

  /**
   * <p>
   * The description.
   * </p>
   * 
   * @return The description.
   */
  public final String description() {
    return description;
  }

  /**
   * <p>
   * The status of this experiment run. The raw value returned by the service is available from
   * {@link #statusAsString}.
   * </p>
   * 
   * @return The status of this experiment run.
   * @see ExperimentRunStatus
   */
  public final ExperimentRunStatus status() {
    // Converts the stored string on every call through ExperimentRunStatus.fromValue. Callers who
    // need the exact service text should use statusAsString.
    return ExperimentRunStatus.fromValue(status);
  }

  /**
   * <p>
   * The raw status value of this experiment run.
   * </p>
   * 
   * @return The status of this experiment run.
   * @see ExperimentRunStatus
   */
  public final String statusAsString() {
    return status;
  }

  /**
   * <p>
   * Percentage used for this experiment run.
   * </p>
   * 
   * @return Percentage used for this experiment run.
   */
  public final Float exposurePercentage() {
    return exposurePercentage;
  }

  /**
   * <p>
   * Experiment treatment overrides for this experiment run.
   * </p>
   * 
   * @return Experiment treatment overrides for this experiment run.
   */
  public final TreatmentOverrides treatmentOverrides() {
    return treatmentOverrides;
  }

  /**
   * <p>
   * Decision making results for this experiment run.
   * </p>
   * 
   * @return Decision making results for this experiment run.
   */
  public final ExperimentRunResult result() {
    return result;
  }

  /**
   * <p>
   * The start time for this experiment run.
   * </p>
   * 
   * @return The start time for this experiment run.
   */
  public final Instant startedAt() {
    return startedAt;
  }

  /**
   * <p>
   * The update time for this experiment run.
   * </p>
   * 
   * @return The update time for this experiment run.
   */
  public final Instant updatedAt() {
    return updatedAt;
  }

  /**
   * <p>
   * The end time for this experiment run.
   * </p>
   * 
   * @return The end time for this experiment run.
   */
  public final Instant endedAt() {
    return endedAt;
  }

  /**
   * <p>
   * The definition of the test that this experiment run is used for.
   * </p>
   * 
   * @return The definition of the test that this experiment run is used for.
   */
  public final ExperimentDefinitionSnapshot experimentDefinitionSnapshot() {
    return experimentDefinitionSnapshot;
  }

  @Override
  public Builder toBuilder() {
    // A new builder is returned each time, so edits to it never change this response.
    return new BuilderImpl(this);
  }

  public static Builder builder() {
    return new BuilderImpl();
  }

  /**
   * The class returned is the implementation type, whose get and set pairs let bean-style tools
   * fill it.
   */
  public static Class<? extends Builder> serializableBuilderClass() {
    return BuilderImpl.class;
  }

  @Override
  public final int hashCode() {
    // This is the usual 31-based fold with nulls hashed as 0. For example, starting from 1 with a
    // parent hash of 5 gives 31*1+5 = 36 before the first member is added.
    int hashCode = 1;
    hashCode = 31 * hashCode + super.hashCode();
    hashCode = 31 * hashCode + Objects.hashCode(applicationId());
    hashCode = 31 * hashCode + Objects.hashCode(experimentDefinitionId());
    hashCode = 31 * hashCode + Objects.hashCode(run());
    hashCode = 31 * hashCode + Objects.hashCode(description());
    hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
    hashCode = 31 * hashCode + Objects.hashCode(exposurePercentage());
    hashCode = 31 * hashCode + Objects.hashCode(treatmentOverrides());
    hashCode = 31 * hashCode + Objects.hashCode(result());
    hashCode = 31 * hashCode + Objects.hashCode(startedAt());
    hashCode = 31 * hashCode + Objects.hashCode(updatedAt());
    hashCode = 31 * hashCode + Objects.hashCode(endedAt());
    hashCode = 31 * hashCode + Objects.hashCode(experimentDefinitionSnapshot());
    return hashCode;
  }

  @Override
  public final boolean equals(Object obj) {
    // Both the parent state and every member must match. This pairs with hashCode, which also
    // mixes in super.hashCode, so equal objects hash alike.
    return super.equals(obj) && equalsBySdkFields(obj);
  }

  /**
   * Compares only this type's members and ignores the parent state. Any member added here must
   * also be added to hashCode, toString and the field tables.
   */
  public final boolean equalsBySdkFields(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // A different type is never equal. Because the class is final, no subclass can break symmetry.
    if (!(obj instanceof GetExperimentRunResponse)) {
      return false;
    }
    GetExperimentRunResponse other = (GetExperimentRunResponse) obj;
    // Status is compared as raw strings, so two unknown values only match if their text is the
    // same.
    return Objects.equals(applicationId(), other.applicationId()) && Objects.equals(experimentDefinitionId(), other.experimentDefinitionId())
        && Objects.equals(run(), other.run()) && Objects.equals(description(), other.description())
        && Objects.equals(statusAsString(), other.statusAsString()) && Objects.equals(exposurePercentage(), other.exposurePercentage())
        && Objects.equals(treatmentOverrides(), other.treatmentOverrides()) && Objects.equals(result(), other.result())
        && Objects.equals(startedAt(), other.startedAt()) && Objects.equals(updatedAt(), other.updatedAt())
        && Objects.equals(endedAt(), other.endedAt()) && Objects.equals(experimentDefinitionSnapshot(), other.experimentDefinitionSnapshot());
  }

  /**
   * Returns a string representation of this object.
   */
  @Override
  public final String toString() {
    return ToString.builder("GetExperimentRunResponse").add("ApplicationId", applicationId()).add("ExperimentDefinitionId", experimentDefinitionId()).add("Run", run()).add("Description", description())
        .add("Status", statusAsString()).add("ExposurePercentage", exposurePercentage()).add("TreatmentOverrides", treatmentOverrides()).add("Result", result()).add("StartedAt", startedAt())
        .add("UpdatedAt", updatedAt()).add("EndedAt", endedAt()).add("ExperimentDefinitionSnapshot", experimentDefinitionSnapshot()).build();
  }

  /**
   * Looks a value up by its wire member name. An unknown name, or a member that is null, gives an
   * empty Optional. A name that matches but has a value not of type clazz throws
   * ClassCastException from clazz.cast.
   */
  public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
    switch (fieldName) {
    case "ApplicationId":
      return Optional.ofNullable(clazz.cast(applicationId()));
    case "ExperimentDefinitionId":
      return Optional.ofNullable(clazz.cast(experimentDefinitionId()));
    case "Run":
      return Optional.ofNullable(clazz.cast(run()));
    case "Description":
      return Optional.ofNullable(clazz.cast(description()));
    // Returns the raw string, not the enum, so clazz must be String here.
    case "Status":
      return Optional.ofNullable(clazz.cast(statusAsString()));
    case "ExposurePercentage":
      return Optional.ofNullable(clazz.cast(exposurePercentage()));
    case "TreatmentOverrides":
      return Optional.ofNullable(clazz.cast(treatmentOverrides()));
    case "Result":
      return Optional.ofNullable(clazz.cast(result()));
    case "StartedAt":
      return Optional.ofNullable(clazz.cast(startedAt()));
    case "UpdatedAt":
      return Optional.ofNullable(clazz.cast(updatedAt()));
    case "EndedAt":
      return Optional.ofNullable(clazz.cast(endedAt()));
    case "ExperimentDefinitionSnapshot":
      return Optional.ofNullable(clazz.cast(experimentDefinitionSnapshot()));
    default:
      return Optional.empty();
    }
  }

  public final List<SdkField<?>> sdkFields() {
    return SDK_FIELDS;
  }

  public final Map<String, SdkField<?>> sdkFieldNameToField() {
    return SDK_NAME_TO_FIELD;
  }

  /**
   * The keys must equal each field's memberName, or name-based lookups will miss that member. The
   * map is wrapped as unmodifiable because it is shared by all instances and builders.
   */
  private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
    Map<String, SdkField<?>> map = new HashMap<>();
    map.put("ApplicationId", APPLICATION_ID_FIELD);
    map.put("ExperimentDefinitionId", EXPERIMENT_DEFINITION_ID_FIELD);
    map.put("Run", RUN_FIELD);
    map.put("Description", DESCRIPTION_FIELD);
    map.put("Status", STATUS_FIELD);
    map.put("ExposurePercentage", EXPOSURE_PERCENTAGE_FIELD);
    map.put("TreatmentOverrides", TREATMENT_OVERRIDES_FIELD);
    map.put("Result", RESULT_FIELD);
    map.put("StartedAt", STARTED_AT_FIELD);
    map.put("UpdatedAt", UPDATED_AT_FIELD);
    map.put("EndedAt", ENDED_AT_FIELD);
    map.put("ExperimentDefinitionSnapshot", EXPERIMENT_DEFINITION_SNAPSHOT_FIELD);
    return Collections.unmodifiableMap(map);
  }

  /**
   * Adapts a typed accessor to the untyped form SdkField stores. Passing an object of another type
   * fails with ClassCastException.
   */
  private static <T> Function<Object, T> getter(Function<GetExperimentRunResponse, T> g) {
    return obj -> g.apply((GetExperimentRunResponse) obj);
  }

  /**
   * Same adaptation for builder setters. The first argument must be a Builder.
   */
  private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
    return (obj, val) -> s.accept((Builder) obj, val);
  }

  /**
   * Mutable and not thread safe. One builder should be filled by a single thread, then build is
   * called.
   */
  @Mutable
  @NotThreadSafe
  public interface Builder extends AppConfigResponse.Builder, SdkPojo, CopyableBuilder<Builder, GetExperimentRunResponse> {
    /**
     * <p>
     * The application ID.
     * </p>
     * 
     * @param applicationId
     *        The application ID.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder applicationId(String applicationId);

    /**
     * <p>
     * The experiment ID.
     * </p>
     * 
     * @param experimentDefinitionId
     *        The experiment ID.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder experimentDefinitionId(String experimentDefinitionId);

    /**
     * <p>
     * The run number.
     * </p>
     * 
     * @param run
     *        The run number.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder run(Integer run);

    /**
     * <p>
     * The description.
     * </p>
     * 
     * @param description
     *        The description.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder description(String description);

    /**
     * <p>
     * The status of this experiment run.
     * </p>
     * 
     * @param status
     *        The status of this experiment run.
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see ExperimentRunStatus
     */
    Builder status(String status);

    /**
     * <p>
     * The status of this experiment run.
     * </p>
     * 
     * @param status
     *        The status of this experiment run.
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see ExperimentRunStatus
     */
    Builder status(ExperimentRunStatus status);

    /**
     * <p>
     * Percentage used for this experiment run.
     * </p>
     * 
     * @param exposurePercentage
     *        Percentage used for this experiment run.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder exposurePercentage(Float exposurePercentage);

    /**
     * <p>
     * Experiment treatment overrides for this experiment run.
     * </p>
     * 
     * @param treatmentOverrides
     *        Experiment treatment overrides for this experiment run.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder treatmentOverrides(TreatmentOverrides treatmentOverrides);

    /**
     * <p>
     * Experiment treatment overrides for this experiment run.
     * </p>
     * This is a convenience method that creates an instance of the {@link TreatmentOverrides.Builder} avoiding the need
     * to create one manually via {@link TreatmentOverrides#builder()}.
     *
     * When the {@link Consumer} completes, {@link TreatmentOverrides.Builder#build()} is called immediately and its
     * result is passed to {@link #treatmentOverrides(TreatmentOverrides)}.
     * 
     * @param treatmentOverrides
     *        a consumer that will call methods on {@link TreatmentOverrides.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #treatmentOverrides(TreatmentOverrides)
     */
    default Builder treatmentOverrides(Consumer<TreatmentOverrides.Builder> treatmentOverrides) {
      // The nested builder is built as soon as the consumer returns. Changes made later to that
      // builder object do not reach this one.
      return treatmentOverrides(TreatmentOverrides.builder().applyMutation(treatmentOverrides).build());
    }

    /**
     * <p>
     * Decision making results for this experiment run.
     * </p>
     * 
     * @param result
     *        Decision making results for this experiment run.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder result(ExperimentRunResult result);

    /**
     * <p>
     * Decision making results for this experiment run.
     * </p>
     * This is a convenience method that creates an instance of the {@link ExperimentRunResult.Builder} avoiding the
     * need to create one manually via {@link ExperimentRunResult#builder()}.
     *
     * When the {@link Consumer} completes, {@link ExperimentRunResult.Builder#build()} is called immediately and its
     * result is passed to {@link #result(ExperimentRunResult)}.
     * 
     * @param result
     *        a consumer that will call methods on {@link ExperimentRunResult.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #result(ExperimentRunResult)
     */
    default Builder result(Consumer<ExperimentRunResult.Builder> result) {
      // As with treatmentOverrides, the value is fixed when the consumer returns.
      return result(ExperimentRunResult.builder().applyMutation(result).build());
    }

    /**
     * <p>
     * The start time for this experiment run.
     * </p>
     * 
     * @param startedAt
     *        The start time for this experiment run.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder startedAt(Instant startedAt);

    /**
     * <p>
     * The update time for this experiment run.
     * </p>
     * 
     * @param updatedAt
     *        The update time for this experiment run.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder updatedAt(Instant updatedAt);

    /**
     * <p>
     * The end time for this experiment run.
     * </p>
     * 
     * @param endedAt
     *        The end time for this experiment run.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder endedAt(Instant endedAt);

    /**
     * <p>
     * The definition of the test that this experiment run is used for.
     * </p>
     * 
     * @param experimentDefinitionSnapshot
     *        The definition of the test that this experiment run is used for.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder experimentDefinitionSnapshot(ExperimentDefinitionSnapshot experimentDefinitionSnapshot);

    /**
     * <p>
     * The definition of the test that this experiment run is used for.
     * </p>
     * This is a convenience method that creates an instance of the {@link ExperimentDefinitionSnapshot.Builder}
     * avoiding the need to create one manually via {@link ExperimentDefinitionSnapshot#builder()}.
     *
     * When the {@link Consumer} completes, {@link ExperimentDefinitionSnapshot.Builder#build()} is called immediately
     * and its result is passed to {@link #experimentDefinitionSnapshot(ExperimentDefinitionSnapshot)}.
     * 
     * @param experimentDefinitionSnapshot
     *        a consumer that will call methods on {@link ExperimentDefinitionSnapshot.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #experimentDefinitionSnapshot(ExperimentDefinitionSnapshot)
     */
    default Builder experimentDefinitionSnapshot(Consumer<ExperimentDefinitionSnapshot.Builder> experimentDefinitionSnapshot) {
      // As with the other consumer overloads, the snapshot is built at once and stored as an
      // immutable value.
      return experimentDefinitionSnapshot(ExperimentDefinitionSnapshot.builder().applyMutation(experimentDefinitionSnapshot)
          .build());
    }
  }

  /**
   * Holds each member in the same form the response stores it. build hands this state to the
   * private constructor, which reads the fields directly.
   */
  static final class BuilderImpl extends AppConfigResponse.BuilderImpl implements Builder {
    private String applicationId;

    private String experimentDefinitionId;

    private Integer run;

    private String description;

    private String status;

    private Float exposurePercentage;

    private TreatmentOverrides treatmentOverrides;

    private ExperimentRunResult result;

    private Instant startedAt;

    private Instant updatedAt;

    private Instant endedAt;

    private ExperimentDefinitionSnapshot experimentDefinitionSnapshot;

    private BuilderImpl() {
    }

    /**
     * Seeds a builder from an existing response so toBuilder can change a few members. The parent
     * state is copied first, by super(model).
     */
    private BuilderImpl(GetExperimentRunResponse model) {
      super(model);
      applicationId(model.applicationId);
      experimentDefinitionId(model.experimentDefinitionId);
      run(model.run);
      description(model.description);
      // Passes the raw string, so an unrecognised status survives the copy unchanged.
      status(model.status);
      exposurePercentage(model.exposurePercentage);
      treatmentOverrides(model.treatmentOverrides);
      result(model.result);
      startedAt(model.startedAt);
      updatedAt(model.updatedAt);
      endedAt(model.endedAt);
      experimentDefinitionSnapshot(model.experimentDefinitionSnapshot);
    }

    public final String getApplicationId() {
      return applicationId;
    }

    @Override
    public final Builder applicationId(String applicationId) {
      this.applicationId = applicationId;
      return this;
    }

    public final void setApplicationId(String applicationId) {
      this.applicationId = applicationId;
    }

    public final String getExperimentDefinitionId() {
      return experimentDefinitionId;
    }

    @Override
    public final Builder experimentDefinitionId(String experimentDefinitionId) {
      this.experimentDefinitionId = experimentDefinitionId;
      return this;
    }

    public final void setExperimentDefinitionId(String experimentDefinitionId) {
      this.experimentDefinitionId = experimentDefinitionId;
    }

    public final Integer getRun() {
      return run;
    }

    @Override
    public final Builder run(Integer run) {
      this.run = run;
      return this;
    }

    public final void setRun(Integer run) {
      this.run = run;
    }

    public final String getDescription() {
      return description;
    }

    @Override
    public final Builder description(String description) {
      this.description = description;
      return this;
    }

    public final void setDescription(String description) {
      this.description = description;
    }

    public final String getStatus() {
      return status;
    }

    @Override
    public final Builder status(String status) {
      this.status = status;
      return this;
    }

    @Override
    public final Builder status(ExperimentRunStatus status) {
      // A null enum clears the status instead of throwing. Otherwise the enum's string form is
      // stored, so both overloads end up in the same field.
      this.status(status == null ? null : status.toString());
      return this;
    }

    public final void setStatus(String status) {
      this.status = status;
    }

    public final Float getExposurePercentage() {
      return exposurePercentage;
    }

    @Override
    public final Builder exposurePercentage(Float exposurePercentage) {
      this.exposurePercentage = exposurePercentage;
      return this;
    }

    public final void setExposurePercentage(Float exposurePercentage) {
      this.exposurePercentage = exposurePercentage;
    }

    public final TreatmentOverrides.Builder getTreatmentOverrides() {
      // Returns a fresh builder copy each time. Changing it does not alter what this builder
      // holds, and the value must be set again to take effect.
      return treatmentOverrides != null ? treatmentOverrides.toBuilder() : null;
    }

    @Override
    public final Builder treatmentOverrides(TreatmentOverrides treatmentOverrides) {
      this.treatmentOverrides = treatmentOverrides;
      return this;
    }

    public final void setTreatmentOverrides(TreatmentOverrides.BuilderImpl treatmentOverrides) {
      // These setters take the builder implementation type and build it at once, so the stored
      // member is always a finished object or null.
      this.treatmentOverrides = treatmentOverrides != null ? treatmentOverrides.build() : null;
    }

    public final ExperimentRunResult.Builder getResult() {
      // Also returns a copy, so changes need to be passed back through result or setResult.
      return result != null ? result.toBuilder() : null;
    }

    @Override
    public final Builder result(ExperimentRunResult result) {
      this.result = result;
      return this;
    }

    public final void setResult(ExperimentRunResult.BuilderImpl result) {
      // A null argument clears the result. Anything else is built immediately.
      this.result = result != null ? result.build() : null;
    }

    public final Instant getStartedAt() {
      return startedAt;
    }

    @Override
    public final Builder startedAt(Instant startedAt) {
      this.startedAt = startedAt;
      return this;
    }

    public final void setStartedAt(Instant startedAt) {
      this.startedAt = startedAt;
    }

    public final Instant getUpdatedAt() {
      return updatedAt;
    }

    @Override
    public final Builder updatedAt(Instant updatedAt) {
      this.updatedAt = updatedAt;
      return this;
    }

    public final void setUpdatedAt(Instant updatedAt) {
      this.updatedAt = updatedAt;
    }

    public final Instant getEndedAt() {
      return endedAt;
    }

    @Override
    public final Builder endedAt(Instant endedAt) {
      this.endedAt = endedAt;
      return this;
    }

    public final void setEndedAt(Instant endedAt) {
      this.endedAt = endedAt;
    }

    public final ExperimentDefinitionSnapshot.Builder getExperimentDefinitionSnapshot() {
      // Also returns a copy. A null snapshot gives null rather than an empty builder.
      return experimentDefinitionSnapshot != null ? experimentDefinitionSnapshot.toBuilder() : null;
    }

    @Override
    public final Builder experimentDefinitionSnapshot(ExperimentDefinitionSnapshot experimentDefinitionSnapshot) {
      this.experimentDefinitionSnapshot = experimentDefinitionSnapshot;
      return this;
    }

    public final void setExperimentDefinitionSnapshot(ExperimentDefinitionSnapshot.BuilderImpl experimentDefinitionSnapshot) {
      // A null argument clears the snapshot. Anything else is built on the spot.
      this.experimentDefinitionSnapshot = experimentDefinitionSnapshot != null ? experimentDefinitionSnapshot.build() : null;
    }

    @Override
    public GetExperimentRunResponse build() {
      // Every call creates a new response from the current state. The builder can still be changed
      // and reused afterwards.
      return new GetExperimentRunResponse(this);
    }

    @Override
    public List<SdkField<?>> sdkFields() {
      return SDK_FIELDS;
    }

    public Map<String, SdkField<?>> sdkFieldNameToField() {
      return SDK_NAME_TO_FIELD;
    }
  }
}
