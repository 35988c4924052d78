/*
 * Models a tagged union whose value is one of five alternatives: a validation evidence body,
 * prevalidation signals, a remediation proposal, a patch, or a raw string. Values are assembled
 * through BuilderImpl, whose setters record in an EnumSet which members are non-null and derive a
 * Type tag from that set. build() then copies the five members and the tag into the immutable
 * object. The static SdkField descriptors, listed in SDK_FIELDS and indexed by member name, let
 * generic marshalling code read members through getter adapters and write them into a builder
 * through setter adapters. The fromX factories give the usual one-member construction path.
 */
package software.amazon.awssdk.services.continuum.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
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
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Instances are immutable once built; equality, hashing and toString cover the five members but
 * not the derived type tag.
 */
public final class IssueArtifactBody implements SdkPojo, Serializable, ToCopyableBuilder<IssueArtifactBody.Builder, IssueArtifactBody> {
  /**
   * Each nested-structure field is marshalled as SDK_POJO into the payload under the same name as
   * its member; the constructor supplier gives the unmarshaller a fresh nested builder to fill.
   */
  private static final SdkField<ValidationEvidenceBody> VALIDATION_EVIDENCE_FIELD =
      SdkField.<ValidationEvidenceBody>builder(MarshallingType.SDK_POJO).memberName("validationEvidence")
          .getter(getter(IssueArtifactBody::validationEvidence)).setter(setter(Builder::validationEvidence))
          .constructor(ValidationEvidenceBody::builder)
          .traits(new Trait[]{LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("validationEvidence")
              .build()}).build();

  private static final SdkField<PrevalidationSignalsBody> PREVALIDATION_SIGNALS_FIELD =
      SdkField.<PrevalidationSignalsBody>builder(MarshallingType.SDK_POJO).memberName("prevalidationSignals")
          .getter(getter(IssueArtifactBody::prevalidationSignals)).setter(setter(Builder::prevalidationSignals))
          .constructor(PrevalidationSignalsBody::builder)
          .traits(new Trait[]{LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("prevalidationSignals")
              .build()}).build();

  private static final SdkField<RemediationProposalBody> REMEDIATION_PROPOSAL_FIELD =
      SdkField.<RemediationProposalBody>builder(MarshallingType.SDK_POJO).memberName("remediationProposal")
          .getter(getter(IssueArtifactBody::remediationProposal)).setter(setter(Builder::remediationProposal))
          .constructor(RemediationProposalBody::builder)
          .traits(new Trait[]{LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("remediationProposal")
              .build()}).build();

  private static final SdkField<PatchBody> PATCH_FIELD =
      SdkField.<PatchBody>builder(MarshallingType.SDK_POJO).memberName("patch")
          .getter(getter(IssueArtifactBody::patch)).setter(setter(Builder::patch)).constructor(PatchBody::builder)
          .traits(new Trait[]{LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("patch").build()}).build();

  /**
   * The raw member is the only scalar alternative, marshalled as a plain string, so it needs no
   * nested constructor.
   */
  private static final SdkField<String> RAW_FIELD = SdkField.<String>builder(MarshallingType.STRING)
      .memberName("raw").getter(getter(IssueArtifactBody::raw)).setter(setter(Builder::raw))
      .traits(new Trait[]{LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("raw").build()}).build();

  /**
   * This order is the order in which generic code visits the members; it matches the order of the
   * accessors and of the name map below.
   */
  private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(VALIDATION_EVIDENCE_FIELD,
      PREVALIDATION_SIGNALS_FIELD, REMEDIATION_PROPOSAL_FIELD, PATCH_FIELD, RAW_FIELD));

  /**
   * Must stay after the five field constants because static initializers run top to bottom; moving
   * this line above them would put null values into the map.
   */
  private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

  private static final long serialVersionUID = 1L;

  private final ValidationEvidenceBody validationEvidence;

  private final PrevalidationSignalsBody prevalidationSignals;

  private final RemediationProposalBody remediationProposal;

  private final PatchBody patch;

  private final String raw;

  /**
   * Tag copied from the builder: the single non-null member's Type, UNKNOWN_TO_SDK_VERSION when
   * none is set, or null when more than one is set.
   */
  private final Type type;

  /**
   * Takes the builder's current values by reference; later calls on the builder reassign its own
   * fields and leave this instance's values as they were.
   */
  private IssueArtifactBody(BuilderImpl builder) {
    this.validationEvidence = builder.validationEvidence;
    this.prevalidationSignals = builder.prevalidationSignals;
    this.remediationProposal = builder.remediationProposal;
    this.patch = builder.patch;
    this.raw = builder.raw;
    this.type = builder.type;
  }

  public final ValidationEvidenceBody validationEvidence() {
    return validationEvidence;
  }

  public final PrevalidationSignalsBody prevalidationSignals() {
    return prevalidationSignals;
  }

  public final RemediationProposalBody remediationProposal() {
    return remediationProposal;
  }

  public final PatchBody patch() {
    return patch;
  }

  public final String raw() {
    return raw;
  }

  @Override
  public Builder toBuilder() {
    // The copy constructor replays each member through the builder setters, so the type tag is
    // recomputed from the members rather than copied.
    return new BuilderImpl(this);
  }

  public static Builder builder() {
    return new BuilderImpl();
  }

  /**
   * Exposes the concrete builder type, whose get/set pairs return and accept nested builders
   * instead of built models.
   */
  public static Class<? extends Builder> serializableBuilderClass() {
    return BuilderImpl.class;
  }

  /**
   * Combines the five members with the 31-multiplier scheme, using the same members as
   * equalsBySdkFields so equal objects hash equally; a null member contributes 0.
   */
  @Override
  public final int hashCode() {
    int hashCode = 1;
    hashCode = 31 * hashCode + Objects.hashCode(validationEvidence());
    hashCode = 31 * hashCode + Objects.hashCode(prevalidationSignals());
    hashCode = 31 * hashCode + Objects.hashCode(remediationProposal());
    hashCode = 31 * hashCode + Objects.hashCode(patch());
    hashCode = 31 * hashCode + Objects.hashCode(raw());
    return hashCode;
  }

  @Override
  public final boolean equals(Object obj) {
    return equalsBySdkFields(obj);
  }

  /**
   * Compares member by member with Objects.equals, so two nulls count as equal; the type tag is
   * not compared.
   */
  public final boolean equalsBySdkFields(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (!(obj instanceof IssueArtifactBody)) {
      return false;
    }
    IssueArtifactBody other = (IssueArtifactBody) obj;
    return Objects.equals(validationEvidence(), other.validationEvidence())
        && Objects.equals(prevalidationSignals(), other.prevalidationSignals())
        && Objects.equals(remediationProposal(), other.remediationProposal()) && Objects.equals(patch(), other.patch())
        && Objects.equals(raw(), other.raw());
  }

  @Override
  public final String toString() {
    return ToString.builder("IssueArtifactBody").add("ValidationEvidence", validationEvidence())
        .add("PrevalidationSignals", prevalidationSignals()).add("RemediationProposal", remediationProposal())
        .add("Patch", patch()).add("Raw", raw()).build();
  }

  /**
   * Looks up a member by its wire name and casts it to the requested class. clazz.cast throws
   * ClassCastException when the member is non-null and not of that class, while an unset member or
   * an unknown name yields an empty Optional.
   */
  public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
    switch (fieldName) {
      case "validationEvidence":
        return Optional.ofNullable(clazz.cast(validationEvidence()));
      case "prevalidationSignals":
        return Optional.ofNullable(clazz.cast(prevalidationSignals()));
      case "remediationProposal":
        return Optional.ofNullable(clazz.cast(remediationProposal()));
      case "patch":
        return Optional.ofNullable(clazz.cast(patch()));
      case "raw":
        return Optional.ofNullable(clazz.cast(raw()));
      default:
        return Optional.empty();
    }
  }

  /**
   * Starts from an empty builder and sets one member, so the result's type() is
   * VALIDATION_EVIDENCE; passing null leaves no member set and type() is UNKNOWN_TO_SDK_VERSION.
   */
  public static IssueArtifactBody fromValidationEvidence(ValidationEvidenceBody validationEvidence) {
    return builder().validationEvidence(validationEvidence).build();
  }

  /**
   * Lets the caller configure a fresh nested builder in place, then builds it and delegates to the
   * single-argument factory.
   */
  public static IssueArtifactBody fromValidationEvidence(
      Consumer<software.amazon.awssdk.services.continuum.model.ValidationEvidenceBody.Builder> validationEvidence) {
    software.amazon.awssdk.services.continuum.model.ValidationEvidenceBody.Builder builder = ValidationEvidenceBody.builder();
    validationEvidence.accept(builder);
    return fromValidationEvidence(builder.build());
  }

  public static IssueArtifactBody fromPrevalidationSignals(PrevalidationSignalsBody prevalidationSignals) {
    return builder().prevalidationSignals(prevalidationSignals).build();
  }

  public static IssueArtifactBody fromPrevalidationSignals(
      Consumer<software.amazon.awssdk.services.continuum.model.PrevalidationSignalsBody.Builder> prevalidationSignals) {
    software.amazon.awssdk.services.continuum.model.PrevalidationSignalsBody.Builder builder = PrevalidationSignalsBody.builder();
    prevalidationSignals.accept(builder);
    return fromPrevalidationSignals(builder.build());
  }

  public static IssueArtifactBody fromRemediationProposal(RemediationProposalBody remediationProposal) {
    return builder().remediationProposal(remediationProposal).build();
  }

  public static IssueArtifactBody fromRemediationProposal(
      Consumer<software.amazon.awssdk.services.continuum.model.RemediationProposalBody.Builder> remediationProposal) {
    software.amazon.awssdk.services.continuum.model.RemediationProposalBody.Builder builder = RemediationProposalBody.builder();
    remediationProposal.accept(builder);
    return fromRemediationProposal(builder.build());
  }

  public static IssueArtifactBody fromPatch(PatchBody patch) {
    return builder().patch(patch).build();
  }

  public static IssueArtifactBody fromPatch(Consumer<software.amazon.awssdk.services.continuum.model.PatchBody.Builder> patch) {
    software.amazon.awssdk.services.continuum.model.PatchBody.Builder builder = PatchBody.builder();
    patch.accept(builder);
    return fromPatch(builder.build());
  }

  /**
   * Same single-member path for the string alternative; an empty string still counts as set
   * because only null is treated as absent.
   */
  public static IssueArtifactBody fromRaw(String raw) {
    return builder().raw(raw).build();
  }

  /**
   * Fixed from the builder's state at build time, not computed when called; null means the object
   * carries several alternatives at once.
   */
  public Type type() {
    return type;
  }

  @Override
  public final List<SdkField<?>> sdkFields() {
    return SDK_FIELDS;
  }

  public final Map<String, SdkField<?>> sdkFieldNameToField() {
    return SDK_NAME_TO_FIELD;
  }

  /**
   * Wraps the map as unmodifiable so callers of sdkFieldNameToField cannot alter the shared static
   * lookup.
   */
  private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
    Map<String, SdkField<?>> map = new HashMap<>();
    map.put("validationEvidence", VALIDATION_EVIDENCE_FIELD);
    map.put("prevalidationSignals", PREVALIDATION_SIGNALS_FIELD);
    map.put("remediationProposal", REMEDIATION_PROPOSAL_FIELD);
    map.put("patch", PATCH_FIELD);
    map.put("raw", RAW_FIELD);
    return Collections.unmodifiableMap(map);
  }

  /**
   * Adapts a typed accessor to the untyped Function the SdkField API expects; it throws
   * ClassCastException if handed anything but an IssueArtifactBody.
   */
  private static <T> Function<Object, T> getter(Function<IssueArtifactBody, T> g) {
    return obj -> g.apply((IssueArtifactBody) obj);
  }

  /**
   * Same adaptation for builder setters; the target object must implement Builder or the cast
   * fails.
   */
  @SuppressWarnings("unchecked")
  private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
    return (obj, val) -> s.accept((Builder) obj, val);
  }

  /**
   * Holds mutable state with no synchronization, so one builder must not be shared across threads
   * while being filled.
   */
  @Mutable
  @NotThreadSafe
  public interface Builder extends SdkPojo, CopyableBuilder<Builder, IssueArtifactBody> {
    Builder validationEvidence(ValidationEvidenceBody validationEvidence);

    /**
     * Consumer overloads create a nested builder, apply the caller's changes via applyMutation,
     * build it, and route the result through the plain setter so union tracking still runs.
     */
    default Builder validationEvidence(
        Consumer<software.amazon.awssdk.services.continuum.model.ValidationEvidenceBody.Builder> validationEvidence) {
      return validationEvidence(ValidationEvidenceBody.builder().applyMutation(validationEvidence).build());
    }

    Builder prevalidationSignals(PrevalidationSignalsBody prevalidationSignals);

    default Builder prevalidationSignals(
        Consumer<software.amazon.awssdk.services.continuum.model.PrevalidationSignalsBody.Builder> prevalidationSignals) {
      return prevalidationSignals(PrevalidationSignalsBody.builder().applyMutation(prevalidationSignals).build());
    }

    Builder remediationProposal(RemediationProposalBody remediationProposal);

    default Builder remediationProposal(
        Consumer<software.amazon.awssdk.services.continuum.model.RemediationProposalBody.Builder> remediationProposal) {
      return remediationProposal(RemediationProposalBody.builder().applyMutation(remediationProposal).build());
    }

    Builder patch(PatchBody patch);

    default Builder patch(Consumer<software.amazon.awssdk.services.continuum.model.PatchBody.Builder> patch) {
      return patch(PatchBody.builder().applyMutation(patch).build());
    }

    Builder raw(String raw);
  }

  /**
   * Every setter, fluent or get/set style, saves the old value, stores the new one, then calls
   * handleUnionValueChange; a setter that skipped that call would leave type stale.
   */
  static final class BuilderImpl implements Builder {
    private ValidationEvidenceBody validationEvidence;

    private PrevalidationSignalsBody prevalidationSignals;

    private RemediationProposalBody remediationProposal;

    private PatchBody patch;

    private String raw;

    /**
     * Starts as UNKNOWN_TO_SDK_VERSION because no member has been set yet.
     */
    private Type type = Type.UNKNOWN_TO_SDK_VERSION;

    /**
     * Tracks which alternatives currently hold a value; its size decides the tag in
     * handleUnionValueChange.
     */
    private Set<Type> setTypes = EnumSet.noneOf(Type.class);

    private BuilderImpl() {
    }

    /**
     * Nulls in the model are replayed too, but a null replacing a null is ignored by
     * handleUnionValueChange, so only present members enter setTypes.
     */
    private BuilderImpl(IssueArtifactBody model) {
      validationEvidence(model.validationEvidence);
      prevalidationSignals(model.prevalidationSignals);
      remediationProposal(model.remediationProposal);
      patch(model.patch);
      raw(model.raw);
    }

    /**
     * Returns a builder obtained from the stored model's toBuilder, or null when the member is
     * unset.
     */
    public final ValidationEvidenceBody.Builder getValidationEvidence() {
      return validationEvidence != null ? validationEvidence.toBuilder() : null;
    }

    /**
     * Builds the incoming nested builder before storing it, so the field holds either a finished
     * model or null.
     */
    public final void setValidationEvidence(ValidationEvidenceBody.BuilderImpl validationEvidence) {
      Object oldValue = this.validationEvidence;
      this.validationEvidence = validationEvidence != null ? validationEvidence.build() : null;
      handleUnionValueChange(Type.VALIDATION_EVIDENCE, oldValue, this.validationEvidence);
    }

    /**
     * Stores the reference as given; a null argument clears the member and can drop its Type from
     * setTypes.
     */
    @Override
    public final Builder validationEvidence(ValidationEvidenceBody validationEvidence) {
      Object oldValue = this.validationEvidence;
      this.validationEvidence = validationEvidence;
      handleUnionValueChange(Type.VALIDATION_EVIDENCE, oldValue, this.validationEvidence);
      return this;
    }

    public final PrevalidationSignalsBody.Builder getPrevalidationSignals() {
      return prevalidationSignals != null ? prevalidationSignals.toBuilder() : null;
    }

    public final void setPrevalidationSignals(PrevalidationSignalsBody.BuilderImpl prevalidationSignals) {
      Object oldValue = this.prevalidationSignals;
      this.prevalidationSignals = prevalidationSignals != null ? prevalidationSignals.build() : null;
      handleUnionValueChange(Type.PREVALIDATION_SIGNALS, oldValue, this.prevalidationSignals);
    }

    @Override
    public final Builder prevalidationSignals(PrevalidationSignalsBody prevalidationSignals) {
      Object oldValue = this.prevalidationSignals;
      this.prevalidationSignals = prevalidationSignals;
      handleUnionValueChange(Type.PREVALIDATION_SIGNALS, oldValue, this.prevalidationSignals);
      return this;
    }

    public final RemediationProposalBody.Builder getRemediationProposal() {
      return remediationProposal != null ? remediationProposal.toBuilder() : null;
    }

    public final void setRemediationProposal(RemediationProposalBody.BuilderImpl remediationProposal) {
      Object oldValue = this.remediationProposal;
      this.remediationProposal = remediationProposal != null ? remediationProposal.build() : null;
      handleUnionValueChange(Type.REMEDIATION_PROPOSAL, oldValue, this.remediationProposal);
    }

    @Override
    public final Builder remediationProposal(RemediationProposalBody remediationProposal) {
      Object oldValue = this.remediationProposal;
      this.remediationProposal = remediationProposal;
      handleUnionValueChange(Type.REMEDIATION_PROPOSAL, oldValue, this.remediationProposal);
      return this;
    }

    public final PatchBody.Builder getPatch() {
      return patch != null ? patch.toBuilder() : null;
    }

    public final void setPatch(PatchBody.BuilderImpl patch) {
      Object oldValue = this.patch;
      this.patch = patch != null ? patch.build() : null;
      handleUnionValueChange(Type.PATCH, oldValue, this.patch);
    }

    @Override
    public final Builder patch(PatchBody patch) {
      Object oldValue = this.patch;
      this.patch = patch;
      handleUnionValueChange(Type.PATCH, oldValue, this.patch);
      return this;
    }

    public final String getRaw() {
      return raw;
    }

    /**
     * Twin of raw(String) with the same union bookkeeping, but it returns nothing, so it cannot be
     * chained.
     */
    public final void setRaw(String raw) {
      Object oldValue = this.raw;
      this.raw = raw;
      handleUnionValueChange(Type.RAW, oldValue, this.raw);
    }

    @Override
    public final Builder raw(String raw) {
      Object oldValue = this.raw;
      this.raw = raw;
      handleUnionValueChange(Type.RAW, oldValue, this.raw);
      return this;
    }

    /**
     * Each call creates a new instance from the current state, so one builder can produce several
     * objects.
     */
    @Override
    public IssueArtifactBody build() {
      return new IssueArtifactBody(this);
    }

    @Override
    public List<SdkField<?>> sdkFields() {
      return SDK_FIELDS;
    }

    public Map<String, SdkField<?>> sdkFieldNameToField() {
      return SDK_NAME_TO_FIELD;
    }

    /**
     * Keeps setTypes and type in step with which members are non-null. Trace: on an empty builder,
     * patch(p) adds PATCH and type becomes PATCH; raw("x") then adds RAW, giving two entries and
     * type null; raw(null) removes RAW and type returns to PATCH.
     */
    private final void handleUnionValueChange(Type type, Object oldValue, Object newValue) {
      // Skips all bookkeeping when the same reference is stored again, or when the changed member
      // is already the recorded sole type.
      if (this.type != type && oldValue != newValue) {
        // Auto-construct list and map placeholders count as absent, the same as null, so they
        // never register a member as set.
        if (newValue != null && !(newValue instanceof SdkAutoConstructList) && !(newValue instanceof SdkAutoConstructMap)) {
          // Replacing one real value with another leaves the set as it is; a member is added only
          // when it moves from absent to present.
          if (oldValue == null || oldValue instanceof SdkAutoConstructList || oldValue instanceof SdkAutoConstructMap) {
            setTypes.add(type);
          }
        } else {
          // Clearing a member, or replacing it with a placeholder, removes it; removing a type not
          // in the set has no effect.
          setTypes.remove(type);
        }
        // One entry names the tag directly, and an empty set means nothing is set.
        if (setTypes.size() == 1) {
          this.type = setTypes.iterator().next();
        } else if (setTypes.isEmpty()) {
          this.type = Type.UNKNOWN_TO_SDK_VERSION;
        } else {
          // A null tag marks an ambiguous value with two or more members set.
          this.type = null;
        }
      }
    }
  }

  /**
   * One constant per alternative, plus a marker for the state where no member is set.
   */
  public enum Type {
    VALIDATION_EVIDENCE,

    PREVALIDATION_SIGNALS,

    REMEDIATION_PROPOSAL,

    PATCH,

    RAW,

    /**
     * Assigned here only when no member holds a value; no setter maps to it.
     */
    UNKNOWN_TO_SDK_VERSION
  }
}
