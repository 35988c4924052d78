package org.galrarel.versioned;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import jakarta.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;
import org.galrarel.model.Conflict;
import org.galrarel.model.MergeBehavior;

@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "MergeResult.KeyDetails", generator = "Immutables")
@Immutable
public final class ImmutableKeyDetails implements MergeResult.KeyDetails {
  private final MergeBehavior mergeBehavior;
  private final MergeResult.ConflictType conflictType;
  private final ImmutableList<Hash> sourceCommits;
  private final ImmutableList<Hash> targetCommits;
  @Nullable private final Conflict conflict;

  private ImmutableKeyDetails(
      MergeBehavior mergeBehavior,
      MergeResult.ConflictType conflictType,
      @Nullable Conflict conflict) {
    this.mergeBehavior = Objects.requireNonNull(mergeBehavior, "mergeBehavior");
    this.conflictType = Objects.requireNonNull(conflictType, "conflictType");
    this.conflict = conflict;
    this.sourceCommits = ImmutableList.of();
    this.targetCommits = ImmutableList.of();
  }

  private ImmutableKeyDetails(Builder builder) {
    this.mergeBehavior = builder.mergeBehavior;
    this.sourceCommits = builder.sourceCommits.build();
    this.targetCommits = builder.targetCommits.build();
    this.conflict = builder.conflict;
    this.conflictType = builder.conflictType != null
        ? builder.conflictType
        : Objects.requireNonNull(MergeResult.KeyDetails.super.getConflictType(), "conflictType");
  }

  private ImmutableKeyDetails(
      MergeBehavior mergeBehavior,
      MergeResult.ConflictType conflictType,
      ImmutableList<Hash> sourceCommits,
      ImmutableList<Hash> targetCommits,
      @Nullable Conflict conflict) {
    this.mergeBehavior = mergeBehavior;
    this.conflictType = conflictType;
    this.sourceCommits = sourceCommits;
    this.targetCommits = targetCommits;
    this.conflict = conflict;
  }

  /**
   * The merge behavior chosen when the content was merged.
   */
  @Override
  public MergeBehavior getMergeBehavior() {
    return mergeBehavior;
  }

  @Deprecated
  @Override
  public MergeResult.ConflictType getConflictType() {
    return conflictType;
  }

  @Deprecated
  @Override
  public ImmutableList<Hash> getSourceCommits() {
    return sourceCommits;
  }

  @Deprecated
  @Override
  public ImmutableList<Hash> getTargetCommits() {
    return targetCommits;
  }

  /**
   * Information about the conflict, if any.
   */
  @Override
  @Nullable
  public Conflict getConflict() {
    return conflict;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MergeResult.KeyDetails#getMergeBehavior() mergeBehavior} attribute.
   * A shallow reference equality check is used to prevent copying if the value is the same.
   * @param value A new value for mergeBehavior
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableKeyDetails withMergeBehavior(MergeBehavior value) {
    MergeBehavior newValue = Objects.requireNonNull(value, "mergeBehavior");
    if (this.mergeBehavior == newValue) return this;
    return new ImmutableKeyDetails(
        newValue,
        this.conflictType,
        this.sourceCommits,
        this.targetCommits,
        this.conflict);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MergeResult.KeyDetails#getConflictType() conflictType} attribute.
   * A shallow reference equality check is used to prevent copying if the value is the same.
   * @param value A new value for conflictType
   * @return A modified copy of the {@code this} object
   */
  @Deprecated
  public final ImmutableKeyDetails withConflictType(MergeResult.ConflictType value) {
    MergeResult.ConflictType newValue = Objects.requireNonNull(value, "conflictType");
    if (this.conflictType == newValue) return this;
    return new ImmutableKeyDetails(
        this.mergeBehavior,
        newValue,
        this.sourceCommits,
        this.targetCommits,
        this.conflict);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link MergeResult.KeyDetails#getSourceCommits() sourceCommits}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  @Deprecated
  public final ImmutableKeyDetails withSourceCommits(Hash... elements) {
    ImmutableList<Hash> newValue = ImmutableList.copyOf(elements);
    return new ImmutableKeyDetails(
        this.mergeBehavior,
        this.conflictType,
        newValue,
        this.targetCommits,
        this.conflict);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link MergeResult.KeyDetails#getSourceCommits() sourceCommits}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of sourceCommits elements to set
   * @return A modified copy of {@code this} object
   */
  @Deprecated
  public final ImmutableKeyDetails withSourceCommits(Iterable<? extends Hash> elements) {
    if (this.sourceCommits == elements) return this;
    ImmutableList<Hash> newValue = ImmutableList.copyOf(elements);
    return new ImmutableKeyDetails(
        this.mergeBehavior,
        this.conflictType,
        newValue,
        this.targetCommits,
        this.conflict);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link MergeResult.KeyDetails#getTargetCommits() targetCommits}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  @Deprecated
  public final ImmutableKeyDetails withTargetCommits(Hash... elements) {
    ImmutableList<Hash> newValue = ImmutableList.copyOf(elements);
    return new ImmutableKeyDetails(
        this.mergeBehavior,
        this.conflictType,
        this.sourceCommits,
        newValue,
        this.conflict);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link MergeResult.KeyDetails#getTargetCommits() targetCommits}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of targetCommits elements to set
   * @return A modified copy of {@code this} object
   */
  @Deprecated
  public final ImmutableKeyDetails withTargetCommits(Iterable<? extends Hash> elements) {
    if (this.targetCommits == elements) return this;
    ImmutableList<Hash> newValue = ImmutableList.copyOf(elements);
    return new ImmutableKeyDetails(
        this.mergeBehavior,
        this.conflictType,
        this.sourceCommits,
        newValue,
        this.conflict);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link MergeResult.KeyDetails#getConflict() conflict} attribute.
   * A shallow reference equality check is used to prevent copying if the value is the same.
   * 
   * @param value The value for conflict
   * @return A modified copy of {@code this} object
   */
  public final ImmutableKeyDetails withConflict(@Nullable Conflict value) {
    if (this.conflict == value) return this;
    return new ImmutableKeyDetails(
        this.mergeBehavior,
        this.conflictType,
        this.sourceCommits,
        this.targetCommits,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableKeyDetails} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@javax.annotation.Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableKeyDetails
        && equalTo(0, (ImmutableKeyDetails) another);
  }

  private boolean equalTo(int synthetic, ImmutableKeyDetails another) {
    return mergeBehavior.equals(another.mergeBehavior)
        && conflictType.equals(another.conflictType)
        && sourceCommits.equals(another.sourceCommits)
        && targetCommits.equals(another.targetCommits)
        && Objects.equals(conflict, another.conflict);
  }

  /**
   * Computes a hash code from attributes: {@code mergeBehavior}, {@code conflictType}, {@code sourceCommits}, {@code targetCommits}, {@code conflict}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + mergeBehavior.hashCode();
    h += (h << 5) + conflictType.hashCode();
    h += (h << 5) + sourceCommits.hashCode();
    h += (h << 5) + targetCommits.hashCode();
    h += (h << 5) + Objects.hashCode(conflict);
    return h;
  }

  /**
   * Prints the immutable value {@code KeyDetails} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("KeyDetails")
        .omitNullValues()
        .add("mergeBehavior", mergeBehavior)
        .add("conflictType", conflictType)
        .add("sourceCommits", sourceCommits)
        .add("targetCommits", targetCommits)
        .add("conflict", conflict)
        .toString();
  }

  /**
   * Construct a new immutable {@code KeyDetails} instance.
   * @param mergeBehavior The value for the {@code mergeBehavior} attribute
   * @param conflictType The value for the {@code conflictType} attribute
   * @param conflict The value for the {@code conflict} attribute
   * @return An immutable KeyDetails instance
   */
  public static ImmutableKeyDetails of(MergeBehavior mergeBehavior, MergeResult.ConflictType conflictType, @Nullable Conflict conflict) {
    return new ImmutableKeyDetails(mergeBehavior, conflictType, conflict);
  }

  /**
   * Creates an immutable copy of a {@link MergeResult.KeyDetails KeyDetails} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable KeyDetails instance
   */
  public static ImmutableKeyDetails copyOf(MergeResult.KeyDetails instance) {
    if (instance instanceof ImmutableKeyDetails) {
      return (ImmutableKeyDetails) instance;
    }
    return ImmutableKeyDetails.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableKeyDetails ImmutableKeyDetails}.
   * <pre>
   * ImmutableKeyDetails.builder()
   *    .mergeBehavior(org.galrarel.model.MergeBehavior) // required {@link MergeResult.KeyDetails#getMergeBehavior() mergeBehavior}
   *    .conflictType(org.galrarel.versioned.MergeResult.ConflictType) // optional {@link MergeResult.KeyDetails#getConflictType() conflictType}
   *    .addSourceCommits|addAllSourceCommits(Hash) // {@link MergeResult.KeyDetails#getSourceCommits() sourceCommits} elements
   *    .addTargetCommits|addAllTargetCommits(Hash) // {@link MergeResult.KeyDetails#getTargetCommits() targetCommits} elements
   *    .conflict(org.galrarel.model.Conflict or null) // nullable {@link MergeResult.KeyDetails#getConflict() conflict}
   *    .build();
   * </pre>
   * @return A new ImmutableKeyDetails builder
   */
  public static ImmutableKeyDetails.Builder builder() {
    return new ImmutableKeyDetails.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableKeyDetails ImmutableKeyDetails}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "MergeResult.KeyDetails", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_MERGE_BEHAVIOR = 0x1L;
    private long initBits = 0x1L;

    private @javax.annotation.Nullable MergeBehavior mergeBehavior;
    private @javax.annotation.Nullable MergeResult.ConflictType conflictType;
    private ImmutableList.Builder<Hash> sourceCommits = ImmutableList.builder();
    private ImmutableList.Builder<Hash> targetCommits = ImmutableList.builder();
    private @javax.annotation.Nullable Conflict conflict;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code KeyDetails} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(MergeResult.KeyDetails instance) {
      Objects.requireNonNull(instance, "instance");
      mergeBehavior(instance.getMergeBehavior());
      conflictType(instance.getConflictType());
      addAllSourceCommits(instance.getSourceCommits());
      addAllTargetCommits(instance.getTargetCommits());
      Conflict conflictValue = instance.getConflict();
      if (conflictValue != null) {
        conflict(conflictValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link MergeResult.KeyDetails#getMergeBehavior() mergeBehavior} attribute.
     * @param mergeBehavior The value for mergeBehavior 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder mergeBehavior(MergeBehavior mergeBehavior) {
      this.mergeBehavior = Objects.requireNonNull(mergeBehavior, "mergeBehavior");
      initBits &= ~INIT_BIT_MERGE_BEHAVIOR;
      return this;
    }

    /**
     * Initializes the value for the {@link MergeResult.KeyDetails#getConflictType() conflictType} attribute.
     * @param conflictType The value for conflictType 
     * @return {@code this} builder for use in a chained invocation
     */
    @Deprecated
    @CanIgnoreReturnValue 
    public final Builder conflictType(MergeResult.ConflictType conflictType) {
      this.conflictType = Objects.requireNonNull(conflictType, "conflictType");
      return this;
    }

    /**
     * Adds one element to {@link MergeResult.KeyDetails#getSourceCommits() sourceCommits} list.
     * @param element A sourceCommits element
     * @return {@code this} builder for use in a chained invocation
     */
    @Deprecated
    @CanIgnoreReturnValue 
    public final Builder addSourceCommits(Hash element) {
      sourceCommits.add(element);
      return this;
    }

    /**
     * Adds elements to {@link MergeResult.KeyDetails#getSourceCommits() sourceCommits} list.
     * @param elements An array of sourceCommits elements
     * @return {@code this} builder for use in a chained invocation
     */
    @Deprecated
    @CanIgnoreReturnValue 
    public final Builder addSourceCommits(Hash... elements) {
      sourceCommits.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link MergeResult.KeyDetails#getSourceCommits() sourceCommits} list.
     * @param elements An iterable of sourceCommits elements
     * @return {@code this} builder for use in a chained invocation
     */
    @Deprecated
    @CanIgnoreReturnValue 
    public final Builder sourceCommits(Iterable<? extends Hash> elements) {
      sourceCommits = ImmutableList.builder();
      return addAllSourceCommits(elements);
    }

    /**
     * Adds elements to {@link MergeResult.KeyDetails#getSourceCommits() sourceCommits} list.
     * @param elements An iterable of sourceCommits elements
     * @return {@code this} builder for use in a chained invocation
     */
    @Deprecated
    @CanIgnoreReturnValue 
    public final Builder addAllSourceCommits(Iterable<? extends Hash> elements) {
      sourceCommits.addAll(elements);
      return this;
    }

    /**
     * Adds one element to {@link MergeResult.KeyDetails#getTargetCommits() targetCommits} list.
     * @param element A targetCommits element
     * @return {@code this} builder for use in a chained invocation
     */
    @Deprecated
    @CanIgnoreReturnValue 
    public final Builder addTargetCommits(Hash element) {
      targetCommits.add(element);
      return this;
    }

    /**
     * Adds elements to {@link MergeResult.KeyDetails#getTargetCommits() targetCommits} list.
     * @param elements An array of targetCommits elements
     * @return {@code this} builder for use in a chained invocation
     */
    @Deprecated
    @CanIgnoreReturnValue 
    public final Builder addTargetCommits(Hash... elements) {
      targetCommits.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link MergeResult.KeyDetails#getTargetCommits() targetCommits} list.
     * @param elements An iterable of targetCommits elements
     * @return {@code this} builder for use in a chained invocation
     */
    @Deprecated
    @CanIgnoreReturnValue 
    public final Builder targetCommits(Iterable<? extends Hash> elements) {
      targetCommits = ImmutableList.builder();
      return addAllTargetCommits(elements);
    }

    /**
     * Adds elements to {@link MergeResult.KeyDetails#getTargetCommits() targetCommits} list.
     * @param elements An iterable of targetCommits elements
     * @return {@code this} builder for use in a chained invocation
     */
    @Deprecated
    @CanIgnoreReturnValue 
    public final Builder addAllTargetCommits(Iterable<? extends Hash> elements) {
      targetCommits.addAll(elements);
      return this;
    }

    /**
     * Initializes the value for the {@link MergeResult.KeyDetails#getConflict() conflict} attribute.
     * @param conflict The value for conflict (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder conflict(@Nullable Conflict conflict) {
      this.conflict = conflict;
      return this;
    }

    /**
     * Builds a new {@link ImmutableKeyDetails ImmutableKeyDetails}.
     * @return An immutable instance of KeyDetails
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableKeyDetails build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableKeyDetails(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_MERGE_BEHAVIOR) != 0) attributes.add("mergeBehavior");
      return "Cannot build KeyDetails, some of required attributes are not set " + attributes;
    }
  }
}
