package org.galrarel.versioned;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import jakarta.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;
import org.galrarel.model.ContentKey;

@SuppressWarnings({"unchecked", "CheckReturnValue"})
@ParametersAreNonnullByDefault
@Generated(from = "MergeResult", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableMergeResult<COMMIT> implements MergeResult<COMMIT> {
  private final ResultType resultType;
  private final boolean wasApplied;
  private final boolean wasSuccessful;
  private final @Nullable Hash resultantTargetHash;
  private final @Nullable Hash commonAncestor;
  private final NamedRef sourceRef;
  private final BranchName targetBranch;
  private final Hash effectiveTargetHash;
  private final @Nullable Hash expectedHash;
  private final ImmutableList<COMMIT> sourceCommits;
  private final @Nullable ImmutableList<COMMIT> targetCommits;
  private final ImmutableList<COMMIT> createdCommits;
  private final ImmutableMap<ContentKey, KeyDetails> details;

  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;

  private ImmutableMergeResult(Builder<COMMIT> builder) {
    this.resultType = builder.resultType;
    this.resultantTargetHash = builder.resultantTargetHash;
    this.commonAncestor = builder.commonAncestor;
    this.sourceRef = builder.sourceRef;
    this.targetBranch = builder.targetBranch;
    this.effectiveTargetHash = builder.effectiveTargetHash;
    this.expectedHash = builder.expectedHash;
    this.sourceCommits = builder.sourceCommits.build();
    this.targetCommits = builder.targetCommits == null ? null : builder.targetCommits.build();
    this.createdCommits = builder.createdCommits.build();
    this.details = builder.details.build();
    if (builder.wasAppliedIsSet()) {
      initShim.wasApplied(builder.wasApplied);
    }
    if (builder.wasSuccessfulIsSet()) {
      initShim.wasSuccessful(builder.wasSuccessful);
    }
    this.wasApplied = initShim.wasApplied();
    this.wasSuccessful = initShim.wasSuccessful();
    this.initShim = null;
  }

  private ImmutableMergeResult(
      ResultType resultType,
      boolean wasApplied,
      boolean wasSuccessful,
      @Nullable Hash resultantTargetHash,
      @Nullable Hash commonAncestor,
      NamedRef sourceRef,
      BranchName targetBranch,
      Hash effectiveTargetHash,
      @Nullable Hash expectedHash,
      ImmutableList<COMMIT> sourceCommits,
      @Nullable ImmutableList<COMMIT> targetCommits,
      ImmutableList<COMMIT> createdCommits,
      ImmutableMap<ContentKey, KeyDetails> details) {
    this.resultType = resultType;
    this.wasApplied = wasApplied;
    this.wasSuccessful = wasSuccessful;
    this.resultantTargetHash = resultantTargetHash;
    this.commonAncestor = commonAncestor;
    this.sourceRef = sourceRef;
    this.targetBranch = targetBranch;
    this.effectiveTargetHash = effectiveTargetHash;
    this.expectedHash = expectedHash;
    this.sourceCommits = sourceCommits;
    this.targetCommits = targetCommits;
    this.createdCommits = createdCommits;
    this.details = details;
    this.initShim = null;
  }

  @Generated(from = "MergeResult", generator = "Immutables")
  private final class InitShim {
    private byte wasAppliedBuildStage = STAGE_UNINITIALIZED;
    private boolean wasApplied;

    boolean wasApplied() {
      if (wasAppliedBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (wasAppliedBuildStage == STAGE_UNINITIALIZED) {
        wasAppliedBuildStage = STAGE_INITIALIZING;
        this.wasApplied = ImmutableMergeResult.this.wasAppliedInitialize();
        wasAppliedBuildStage = STAGE_INITIALIZED;
      }
      return this.wasApplied;
    }

    void wasApplied(boolean wasApplied) {
      this.wasApplied = wasApplied;
      wasAppliedBuildStage = STAGE_INITIALIZED;
    }

    private byte wasSuccessfulBuildStage = STAGE_UNINITIALIZED;
    private boolean wasSuccessful;

    boolean wasSuccessful() {
      if (wasSuccessfulBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (wasSuccessfulBuildStage == STAGE_UNINITIALIZED) {
        wasSuccessfulBuildStage = STAGE_INITIALIZING;
        this.wasSuccessful = ImmutableMergeResult.this.wasSuccessfulInitialize();
        wasSuccessfulBuildStage = STAGE_INITIALIZED;
      }
      return this.wasSuccessful;
    }

    void wasSuccessful(boolean wasSuccessful) {
      this.wasSuccessful = wasSuccessful;
      wasSuccessfulBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (wasAppliedBuildStage == STAGE_INITIALIZING) attributes.add("wasApplied");
      if (wasSuccessfulBuildStage == STAGE_INITIALIZING) attributes.add("wasSuccessful");
      return "Cannot build MergeResult, attribute initializers form cycle " + attributes;
    }
  }

  private transient volatile InitShim initShim = new InitShim();

  private boolean wasAppliedInitialize() {
    return MergeResult.super.wasApplied();
  }

  private boolean wasSuccessfulInitialize() {
    return MergeResult.super.wasSuccessful();
  }

  @Override
  public ResultType getResultType() {
    return resultType;
  }

  /** {@inheritDoc} */
  @Override
  public boolean wasApplied() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.wasApplied()
        : this.wasApplied;
  }

  /** {@inheritDoc} */
  @Override
  public boolean wasSuccessful() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.wasSuccessful()
        : this.wasSuccessful;
  }

  @Override
  public @Nullable Hash getResultantTargetHash() {
    return resultantTargetHash;
  }

  @Override
  public @Nullable Hash getCommonAncestor() {
    return commonAncestor;
  }

  @Override
  public NamedRef getSourceRef() {
    return sourceRef;
  }

  @Override
  public BranchName getTargetBranch() {
    return targetBranch;
  }

  @Override
  public Hash getEffectiveTargetHash() {
    return effectiveTargetHash;
  }

  @Override
  public @Nullable Hash getExpectedHash() {
    return expectedHash;
  }

  /** {@inheritDoc} */
  @Deprecated
  @Override
  public ImmutableList<COMMIT> getSourceCommits() {
    return sourceCommits;
  }

  /** {@inheritDoc} */
  @Deprecated
  @Override
  public @Nullable ImmutableList<COMMIT> getTargetCommits() {
    return targetCommits;
  }

  @Override
  public ImmutableList<COMMIT> getCreatedCommits() {
    return createdCommits;
  }

  @Override
  public ImmutableMap<ContentKey, KeyDetails> getDetails() {
    return details;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MergeResult#getResultType() resultType} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for resultType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMergeResult<COMMIT> withResultType(ResultType value) {
    ResultType newValue = Objects.requireNonNull(value, "resultType");
    if (this.resultType == newValue) return this;
    return new ImmutableMergeResult<>(
        newValue,
        this.wasApplied,
        this.wasSuccessful,
        this.resultantTargetHash,
        this.commonAncestor,
        this.sourceRef,
        this.targetBranch,
        this.effectiveTargetHash,
        this.expectedHash,
        this.sourceCommits,
        this.targetCommits,
        this.createdCommits,
        this.details);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MergeResult#wasApplied() wasApplied} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for wasApplied
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMergeResult<COMMIT> withWasApplied(boolean value) {
    if (this.wasApplied == value) return this;
    return new ImmutableMergeResult<>(
        this.resultType,
        value,
        this.wasSuccessful,
        this.resultantTargetHash,
        this.commonAncestor,
        this.sourceRef,
        this.targetBranch,
        this.effectiveTargetHash,
        this.expectedHash,
        this.sourceCommits,
        this.targetCommits,
        this.createdCommits,
        this.details);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MergeResult#wasSuccessful() wasSuccessful} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for wasSuccessful
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMergeResult<COMMIT> withWasSuccessful(boolean value) {
    if (this.wasSuccessful == value) return this;
    return new ImmutableMergeResult<>(
        this.resultType,
        this.wasApplied,
        value,
        this.resultantTargetHash,
        this.commonAncestor,
        this.sourceRef,
        this.targetBranch,
        this.effectiveTargetHash,
        this.expectedHash,
        this.sourceCommits,
        this.targetCommits,
        this.createdCommits,
        this.details);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link MergeResult#getResultantTargetHash() resultantTargetHash} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for resultantTargetHash
   * @return A modified copy of {@code this} object
   */
  public final ImmutableMergeResult<COMMIT> withResultantTargetHash(@Nullable Hash value) {
    if (this.resultantTargetHash == value) return this;
    return new ImmutableMergeResult<>(
        this.resultType,
        this.wasApplied,
        this.wasSuccessful,
        value,
        this.commonAncestor,
        this.sourceRef,
        this.targetBranch,
        this.effectiveTargetHash,
        this.expectedHash,
        this.sourceCommits,
        this.targetCommits,
        this.createdCommits,
        this.details);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link MergeResult#getCommonAncestor() commonAncestor} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for commonAncestor
   * @return A modified copy of {@code this} object
   */
  public final ImmutableMergeResult<COMMIT> withCommonAncestor(@Nullable Hash value) {
    if (this.commonAncestor == value) return this;
    return new ImmutableMergeResult<>(
        this.resultType,
        this.wasApplied,
        this.wasSuccessful,
        this.resultantTargetHash,
        value,
        this.sourceRef,
        this.targetBranch,
        this.effectiveTargetHash,
        this.expectedHash,
        this.sourceCommits,
        this.targetCommits,
        this.createdCommits,
        this.details);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MergeResult#getSourceRef() sourceRef} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sourceRef
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMergeResult<COMMIT> withSourceRef(NamedRef value) {
    if (this.sourceRef == value) return this;
    NamedRef newValue = Objects.requireNonNull(value, "sourceRef");
    return new ImmutableMergeResult<>(
        this.resultType,
        this.wasApplied,
        this.wasSuccessful,
        this.resultantTargetHash,
        this.commonAncestor,
        newValue,
        this.targetBranch,
        this.effectiveTargetHash,
        this.expectedHash,
        this.sourceCommits,
        this.targetCommits,
        this.createdCommits,
        this.details);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MergeResult#getTargetBranch() targetBranch} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for targetBranch
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMergeResult<COMMIT> withTargetBranch(BranchName value) {
    if (this.targetBranch == value) return this;
    BranchName newValue = Objects.requireNonNull(value, "targetBranch");
    return new ImmutableMergeResult<>(
        this.resultType,
        this.wasApplied,
        this.wasSuccessful,
        this.resultantTargetHash,
        this.commonAncestor,
        this.sourceRef,
        newValue,
        this.effectiveTargetHash,
        this.expectedHash,
        this.sourceCommits,
        this.targetCommits,
        this.createdCommits,
        this.details);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MergeResult#getEffectiveTargetHash() effectiveTargetHash} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for effectiveTargetHash
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMergeResult<COMMIT> withEffectiveTargetHash(Hash value) {
    if (this.effectiveTargetHash == value) return this;
    Hash newValue = Objects.requireNonNull(value, "effectiveTargetHash");
    return new ImmutableMergeResult<>(
        this.resultType,
        this.wasApplied,
        this.wasSuccessful,
        this.resultantTargetHash,
        this.commonAncestor,
        this.sourceRef,
        this.targetBranch,
        newValue,
        this.expectedHash,
        this.sourceCommits,
        this.targetCommits,
        this.createdCommits,
        this.details);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link MergeResult#getExpectedHash() expectedHash} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for expectedHash
   * @return A modified copy of {@code this} object
   */
  public final ImmutableMergeResult<COMMIT> withExpectedHash(@Nullable Hash value) {
    if (this.expectedHash == value) return this;
    return new ImmutableMergeResult<>(
        this.resultType,
        this.wasApplied,
        this.wasSuccessful,
        this.resultantTargetHash,
        this.commonAncestor,
        this.sourceRef,
        this.targetBranch,
        this.effectiveTargetHash,
        value,
        this.sourceCommits,
        this.targetCommits,
        this.createdCommits,
        this.details);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link MergeResult#getSourceCommits() sourceCommits}.
   * The array is converted and elements are copied to a list as per {@link ImmutableList#copyOf(Object[]) ImmutableList.copyOf(elements)}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  @SafeVarargs
  @Deprecated
  public final ImmutableMergeResult<COMMIT> withSourceCommits(COMMIT... elements) {
    ImmutableList<COMMIT> newValue = ImmutableList.copyOf(elements);
    return new ImmutableMergeResult<>(
        this.resultType,
        this.wasApplied,
        this.wasSuccessful,
        this.resultantTargetHash,
        this.commonAncestor,
        this.sourceRef,
        this.targetBranch,
        this.effectiveTargetHash,
        this.expectedHash,
        newValue,
        this.targetCommits,
        this.createdCommits,
        this.details);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link MergeResult#getSourceCommits() sourceCommits}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of sourceCommits elements to set
   * @return A modified copy of {@code this} object
   */
  @Deprecated
  public final ImmutableMergeResult<COMMIT> withSourceCommits(Iterable<? extends COMMIT> elements) {
    if (this.sourceCommits == elements) return this;
    ImmutableList<COMMIT> newValue = ImmutableList.copyOf(elements);
    return new ImmutableMergeResult<>(
        this.resultType,
        this.wasApplied,
        this.wasSuccessful,
        this.resultantTargetHash,
        this.commonAncestor,
        this.sourceRef,
        this.targetBranch,
        this.effectiveTargetHash,
        this.expectedHash,
        newValue,
        this.targetCommits,
        this.createdCommits,
        this.details);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link MergeResult#getTargetCommits() targetCommits}.
   * The array is converted and elements are copied to a list as per {@link ImmutableList#copyOf(Object[]) ImmutableList.copyOf(elements)}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  @SafeVarargs
  @Deprecated
  public final ImmutableMergeResult<COMMIT> withTargetCommits(@Nullable COMMIT... elements) {
    if (elements == null) {
      return new ImmutableMergeResult<>(
          this.resultType,
          this.wasApplied,
          this.wasSuccessful,
          this.resultantTargetHash,
          this.commonAncestor,
          this.sourceRef,
          this.targetBranch,
          this.effectiveTargetHash,
          this.expectedHash,
          this.sourceCommits,
          null,
          this.createdCommits,
          this.details);
    }
    ImmutableList<COMMIT> newValue = elements == null ? null : ImmutableList.copyOf(elements);
    return new ImmutableMergeResult<>(
        this.resultType,
        this.wasApplied,
        this.wasSuccessful,
        this.resultantTargetHash,
        this.commonAncestor,
        this.sourceRef,
        this.targetBranch,
        this.effectiveTargetHash,
        this.expectedHash,
        this.sourceCommits,
        newValue,
        this.createdCommits,
        this.details);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link MergeResult#getTargetCommits() targetCommits}.
   * If the iterable is {@code null} resulting collection will also be {@code null}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of targetCommits elements to set
   * @return A modified copy of {@code this} object
   */
  @Deprecated
  public final ImmutableMergeResult<COMMIT> withTargetCommits(@Nullable Iterable<? extends COMMIT> elements) {
    if (this.targetCommits == elements) return this;
    ImmutableList<COMMIT> newValue = elements == null ? null : ImmutableList.copyOf(elements);
    return new ImmutableMergeResult<>(
        this.resultType,
        this.wasApplied,
        this.wasSuccessful,
        this.resultantTargetHash,
        this.commonAncestor,
        this.sourceRef,
        this.targetBranch,
        this.effectiveTargetHash,
        this.expectedHash,
        this.sourceCommits,
        newValue,
        this.createdCommits,
        this.details);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link MergeResult#getCreatedCommits() createdCommits}.
   * The array is converted and elements are copied to a list as per {@link ImmutableList#copyOf(Object[]) ImmutableList.copyOf(elements)}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  @SafeVarargs
  public final ImmutableMergeResult<COMMIT> withCreatedCommits(COMMIT... elements) {
    ImmutableList<COMMIT> newValue = ImmutableList.copyOf(elements);
    return new ImmutableMergeResult<>(
        this.resultType,
        this.wasApplied,
        this.wasSuccessful,
        this.resultantTargetHash,
        this.commonAncestor,
        this.sourceRef,
        this.targetBranch,
        this.effectiveTargetHash,
        this.expectedHash,
        this.sourceCommits,
        this.targetCommits,
        newValue,
        this.details);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link MergeResult#getCreatedCommits() createdCommits}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of createdCommits elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableMergeResult<COMMIT> withCreatedCommits(Iterable<? extends COMMIT> elements) {
    if (this.createdCommits == elements) return this;
    ImmutableList<COMMIT> newValue = ImmutableList.copyOf(elements);
    return new ImmutableMergeResult<>(
        this.resultType,
        this.wasApplied,
        this.wasSuccessful,
        this.resultantTargetHash,
        this.commonAncestor,
        this.sourceRef,
        this.targetBranch,
        this.effectiveTargetHash,
        this.expectedHash,
        this.sourceCommits,
        this.targetCommits,
        newValue,
        this.details);
  }

  public final ImmutableMergeResult<COMMIT> withDetails(Map<? extends ContentKey, ? extends KeyDetails> entries) {
    if (this.details == entries) return this;
    ImmutableMap<ContentKey, KeyDetails> newValue = ImmutableMap.copyOf(entries);
    return new ImmutableMergeResult<>(
        this.resultType,
        this.wasApplied,
        this.wasSuccessful,
        this.resultantTargetHash,
        this.commonAncestor,
        this.sourceRef,
        this.targetBranch,
        this.effectiveTargetHash,
        this.expectedHash,
        this.sourceCommits,
        this.targetCommits,
        this.createdCommits,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableMergeResult} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@javax.annotation.Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableMergeResult
        && equalTo(0, (ImmutableMergeResult<?>) another);
  }

  private boolean equalTo(int synthetic, ImmutableMergeResult<?> another) {
    return resultType.equals(another.resultType)
        && wasApplied == another.wasApplied
        && wasSuccessful == another.wasSuccessful
        && Objects.equals(resultantTargetHash, another.resultantTargetHash)
        && Objects.equals(commonAncestor, another.commonAncestor)
        && sourceRef.equals(another.sourceRef)
        && targetBranch.equals(another.targetBranch)
        && effectiveTargetHash.equals(another.effectiveTargetHash)
        && Objects.equals(expectedHash, another.expectedHash)
        && sourceCommits.equals(another.sourceCommits)
        && Objects.equals(targetCommits, another.targetCommits)
        && createdCommits.equals(another.createdCommits)
        && details.equals(another.details);
  }

  /**
   * Computes a hash code from attributes: {@code resultType}, {@code wasApplied}, {@code wasSuccessful}, {@code resultantTargetHash}, {@code commonAncestor}, {@code sourceRef}, {@code targetBranch}, {@code effectiveTargetHash}, {@code expectedHash}, {@code sourceCommits}, {@code targetCommits}, {@code createdCommits}, {@code details}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + resultType.hashCode();
    h += (h << 5) + Booleans.hashCode(wasApplied);
    h += (h << 5) + Booleans.hashCode(wasSuccessful);
    h += (h << 5) + Objects.hashCode(resultantTargetHash);
    h += (h << 5) + Objects.hashCode(commonAncestor);
    h += (h << 5) + sourceRef.hashCode();
    h += (h << 5) + targetBranch.hashCode();
    h += (h << 5) + effectiveTargetHash.hashCode();
    h += (h << 5) + Objects.hashCode(expectedHash);
    h += (h << 5) + sourceCommits.hashCode();
    h += (h << 5) + Objects.hashCode(targetCommits);
    h += (h << 5) + createdCommits.hashCode();
    h += (h << 5) + details.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code MergeResult} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("MergeResult")
        .omitNullValues()
        .add("resultType", resultType)
        .add("wasApplied", wasApplied)
        .add("wasSuccessful", wasSuccessful)
        .add("resultantTargetHash", resultantTargetHash)
        .add("commonAncestor", commonAncestor)
        .add("sourceRef", sourceRef)
        .add("targetBranch", targetBranch)
        .add("effectiveTargetHash", effectiveTargetHash)
        .add("expectedHash", expectedHash)
        .add("sourceCommits", sourceCommits)
        .add("targetCommits", targetCommits)
        .add("createdCommits", createdCommits)
        .add("details", details)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link MergeResult} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param <COMMIT> generic parameter COMMIT
   * @param instance The instance to copy
   * @return A copied immutable MergeResult instance
   */
  public static <COMMIT> ImmutableMergeResult<COMMIT> copyOf(MergeResult<COMMIT> instance) {
    if (instance instanceof ImmutableMergeResult<?>) {
      return (ImmutableMergeResult<COMMIT>) instance;
    }
    return ImmutableMergeResult.<COMMIT>builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableMergeResult ImmutableMergeResult}.
   * <pre>
   * ImmutableMergeResult.&lt;COMMIT&gt;builder()
   *    .resultType(org.galrarel.versioned.MergeResult.ResultType) // required {@link MergeResult#getResultType() resultType}
   *    .wasApplied(boolean) // optional {@link MergeResult#wasApplied() wasApplied}
   *    .wasSuccessful(boolean) // optional {@link MergeResult#wasSuccessful() wasSuccessful}
   *    .resultantTargetHash(org.galrarel.versioned.Hash | null) // nullable {@link MergeResult#getResultantTargetHash() resultantTargetHash}
   *    .commonAncestor(org.galrarel.versioned.Hash | null) // nullable {@link MergeResult#getCommonAncestor() commonAncestor}
   *    .sourceRef(org.galrarel.versioned.NamedRef) // required {@link MergeResult#getSourceRef() sourceRef}
   *    .targetBranch(org.galrarel.versioned.BranchName) // required {@link MergeResult#getTargetBranch() targetBranch}
   *    .effectiveTargetHash(org.galrarel.versioned.Hash) // required {@link MergeResult#getEffectiveTargetHash() effectiveTargetHash}
   *    .expectedHash(org.galrarel.versioned.Hash | null) // nullable {@link MergeResult#getExpectedHash() expectedHash}
   *    .addSourceCommits|addAllSourceCommits(COMMIT) // {@link MergeResult#getSourceCommits() sourceCommits} elements
   *    .addTargetCommits|addAllTargetCommits(COMMIT) // {@link MergeResult#getTargetCommits() targetCommits} elements
   *    .addCreatedCommits|addAllCreatedCommits(COMMIT) // {@link MergeResult#getCreatedCommits() createdCommits} elements
   *    .details|putDetails|putAllDetails(org.galrarel.model.ContentKey =&gt; org.galrarel.versioned.MergeResult.KeyDetails) // {@link MergeResult#getDetails() details} mappings
   *    .build();
   * </pre>
   * @param <COMMIT> generic parameter COMMIT
   * @return A new ImmutableMergeResult builder
   */
  public static <COMMIT> ImmutableMergeResult.Builder<COMMIT> builder() {
    return new ImmutableMergeResult.Builder<>();
  }

  /**
   * Builds instances of type {@link ImmutableMergeResult ImmutableMergeResult}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "MergeResult", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder<COMMIT> {
    private static final long INIT_BIT_RESULT_TYPE = 0x1L;
    private static final long INIT_BIT_SOURCE_REF = 0x2L;
    private static final long INIT_BIT_TARGET_BRANCH = 0x4L;
    private static final long INIT_BIT_EFFECTIVE_TARGET_HASH = 0x8L;
    private static final long OPT_BIT_WAS_APPLIED = 0x1L;
    private static final long OPT_BIT_WAS_SUCCESSFUL = 0x2L;
    private long initBits = 0xfL;
    private long optBits;

    private @javax.annotation.Nullable ResultType resultType;
    private boolean wasApplied;
    private boolean wasSuccessful;
    private @javax.annotation.Nullable Hash resultantTargetHash;
    private @javax.annotation.Nullable Hash commonAncestor;
    private @javax.annotation.Nullable NamedRef sourceRef;
    private @javax.annotation.Nullable BranchName targetBranch;
    private @javax.annotation.Nullable Hash effectiveTargetHash;
    private @javax.annotation.Nullable Hash expectedHash;
    private ImmutableList.Builder<COMMIT> sourceCommits = ImmutableList.builder();
    private ImmutableList.Builder<COMMIT> targetCommits = null;
    private ImmutableList.Builder<COMMIT> createdCommits = ImmutableList.builder();
    private ImmutableMap.Builder<ContentKey, KeyDetails> details = ImmutableMap.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code MergeResult} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder<COMMIT> from(MergeResult<COMMIT> instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code Result} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder<COMMIT> from(Result instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      long bits = 0;
      if (object instanceof MergeResult<?>) {
        MergeResult<COMMIT> instance = (MergeResult<COMMIT>) object;
        this.addAllCreatedCommits(instance.getCreatedCommits());
        this.wasSuccessful(instance.wasSuccessful());
        Hash expectedHashValue = instance.getExpectedHash();
        if (expectedHashValue != null) {
          this.expectedHash(expectedHashValue);
        }
        this.addAllSourceCommits(instance.getSourceCommits());
        this.targetBranch(instance.getTargetBranch());
        this.effectiveTargetHash(instance.getEffectiveTargetHash());
        List<COMMIT> targetCommitsValue = instance.getTargetCommits();
        if (targetCommitsValue != null) {
          this.addAllTargetCommits(targetCommitsValue);
        }
        Hash resultantTargetHashValue = instance.getResultantTargetHash();
        if (resultantTargetHashValue != null) {
          this.resultantTargetHash(resultantTargetHashValue);
        }
        Hash commonAncestorValue = instance.getCommonAncestor();
        if (commonAncestorValue != null) {
          this.commonAncestor(commonAncestorValue);
        }
        this.putAllDetails(instance.getDetails());
        this.sourceRef(instance.getSourceRef());
        if ((bits & 0x1L) == 0) {
          this.resultType(instance.getResultType());
          bits |= 0x1L;
        }
        this.wasApplied(instance.wasApplied());
      }
      if (object instanceof Result) {
        Result instance = (Result) object;
        if ((bits & 0x1L) == 0) {
          this.resultType(instance.getResultType());
          bits |= 0x1L;
        }
      }
    }

    /**
     * Initializes the value for the {@link MergeResult#getResultType() resultType} attribute.
     * @param resultType The value for resultType 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder<COMMIT> resultType(ResultType resultType) {
      this.resultType = Objects.requireNonNull(resultType, "resultType");
      initBits &= ~INIT_BIT_RESULT_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link MergeResult#wasApplied() wasApplied} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link MergeResult#wasApplied() wasApplied}.</em> 
     * @param wasApplied The value for wasApplied 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder<COMMIT> wasApplied(boolean wasApplied) {
      this.wasApplied = wasApplied;
      optBits |= OPT_BIT_WAS_APPLIED;
      return this;
    }

    /**
     * Initializes the value for the {@link MergeResult#wasSuccessful() wasSuccessful} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link MergeResult#wasSuccessful() wasSuccessful}.</em> 
     * @param wasSuccessful The value for wasSuccessful 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder<COMMIT> wasSuccessful(boolean wasSuccessful) {
      this.wasSuccessful = wasSuccessful;
      optBits |= OPT_BIT_WAS_SUCCESSFUL;
      return this;
    }

    /**
     * Initializes the nullable value for the {@link MergeResult#getResultantTargetHash() resultantTargetHash} attribute.
     * @param resultantTargetHash The value for resultantTargetHash (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder<COMMIT> resultantTargetHash(@Nullable Hash resultantTargetHash) {
      this.resultantTargetHash = resultantTargetHash;
      return this;
    }

    /**
     * Initializes the nullable value for the {@link MergeResult#getCommonAncestor() commonAncestor} attribute.
     * @param commonAncestor The value for commonAncestor (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder<COMMIT> commonAncestor(@Nullable Hash commonAncestor) {
      this.commonAncestor = commonAncestor;
      return this;
    }

    /**
     * Initializes the value for the {@link MergeResult#getSourceRef() sourceRef} attribute.
     * @param sourceRef The value for sourceRef 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder<COMMIT> sourceRef(NamedRef sourceRef) {
      this.sourceRef = Objects.requireNonNull(sourceRef, "sourceRef");
      initBits &= ~INIT_BIT_SOURCE_REF;
      return this;
    }

    /**
     * Initializes the value for the {@link MergeResult#getTargetBranch() targetBranch} attribute.
     * @param targetBranch The value for targetBranch 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder<COMMIT> targetBranch(BranchName targetBranch) {
      this.targetBranch = Objects.requireNonNull(targetBranch, "targetBranch");
      initBits &= ~INIT_BIT_TARGET_BRANCH;
      return this;
    }

    /**
     * Initializes the value for the {@link MergeResult#getEffectiveTargetHash() effectiveTargetHash} attribute.
     * @param effectiveTargetHash The value for effectiveTargetHash 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder<COMMIT> effectiveTargetHash(Hash effectiveTargetHash) {
      this.effectiveTargetHash = Objects.requireNonNull(effectiveTargetHash, "effectiveTargetHash");
      initBits &= ~INIT_BIT_EFFECTIVE_TARGET_HASH;
      return this;
    }

    /**
     * Initializes the nullable value for the {@link MergeResult#getExpectedHash() expectedHash} attribute.
     * @param expectedHash The value for expectedHash (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder<COMMIT> expectedHash(@Nullable Hash expectedHash) {
      this.expectedHash = expectedHash;
      return this;
    }

    /**
     * Adds one element to {@link MergeResult#getSourceCommits() sourceCommits} list.
     * @param element A sourceCommits element
     * @return {@code this} builder for use in a chained invocation
     */
    @Deprecated
    @CanIgnoreReturnValue
    public final Builder<COMMIT> addSourceCommits(COMMIT element) {
      this.sourceCommits.add(element);
      return this;
    }

    /**
     * Adds elements to {@link MergeResult#getSourceCommits() sourceCommits} list.
     * @param elements An array of sourceCommits elements
     * @return {@code this} builder for use in a chained invocation
     */
    @Deprecated
    @SafeVarargs
    @CanIgnoreReturnValue
    public final Builder<COMMIT> addSourceCommits(COMMIT... elements) {
      this.sourceCommits.add(elements);
      return this;
    }

    /**
     * Sets or replaces all elements for {@link MergeResult#getSourceCommits() sourceCommits} list.
     * @param elements An iterable of sourceCommits elements
     * @return {@code this} builder for use in a chained invocation
     */
    @Deprecated
    @CanIgnoreReturnValue
    public final Builder<COMMIT> sourceCommits(Iterable<? extends COMMIT> elements) {
      this.sourceCommits = ImmutableList.builder();
      return addAllSourceCommits(elements);
    }

    /**
     * Adds elements to {@link MergeResult#getSourceCommits() sourceCommits} list.
     * @param elements An iterable of sourceCommits elements
     * @return {@code this} builder for use in a chained invocation
     */
    @Deprecated
    @CanIgnoreReturnValue
    public final Builder<COMMIT> addAllSourceCommits(Iterable<? extends COMMIT> elements) {
      this.sourceCommits.addAll(elements);
      return this;
    }

    /**
     * Adds one element to {@link MergeResult#getTargetCommits() targetCommits} list.
     * @param element A targetCommits element
     * @return {@code this} builder for use in a chained invocation
     */
    @Deprecated
    @CanIgnoreReturnValue
    public final Builder<COMMIT> addTargetCommits(COMMIT element) {
      if (this.targetCommits == null) {
        this.targetCommits = ImmutableList.builder();
      }
      this.targetCommits.add(element);
      return this;
    }

    /**
     * Adds elements to {@link MergeResult#getTargetCommits() targetCommits} list.
     * @param elements An array of targetCommits elements
     * @return {@code this} builder for use in a chained invocation
     */
    @Deprecated
    @SafeVarargs
    @CanIgnoreReturnValue
    public final Builder<COMMIT> addTargetCommits(COMMIT... elements) {
      if (this.targetCommits == null) {
        this.targetCommits = ImmutableList.builder();
      }
      this.targetCommits.add(elements);
      return this;
    }

    /**
     * Sets or replaces all elements for {@link MergeResult#getTargetCommits() targetCommits} list.
     * @param elements An iterable of targetCommits elements
     * @return {@code this} builder for use in a chained invocation
     */
    @Deprecated
    @CanIgnoreReturnValue
    public final Builder<COMMIT> targetCommits(@Nullable Iterable<? extends COMMIT> elements) {
      if (elements == null) {
        this.targetCommits = null;
        return this;
      }
      this.targetCommits = ImmutableList.builder();
      return addAllTargetCommits(elements);
    }

    /**
     * Adds elements to {@link MergeResult#getTargetCommits() targetCommits} list.
     * @param elements An iterable of targetCommits elements
     * @return {@code this} builder for use in a chained invocation
     */
    @Deprecated
    @CanIgnoreReturnValue
    public final Builder<COMMIT> addAllTargetCommits(Iterable<? extends COMMIT> elements) {
      Objects.requireNonNull(elements, "targetCommits element");
      if (this.targetCommits == null) {
        this.targetCommits = ImmutableList.builder();
      }
      this.targetCommits.addAll(elements);
      return this;
    }

    /**
     * Adds one element to {@link MergeResult#getCreatedCommits() createdCommits} list.
     * @param element A createdCommits element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder<COMMIT> addCreatedCommits(COMMIT element) {
      this.createdCommits.add(element);
      return this;
    }

    /**
     * Adds elements to {@link MergeResult#getCreatedCommits() createdCommits} list.
     * @param elements An array of createdCommits elements
     * @return {@code this} builder for use in a chained invocation
     */
    @SafeVarargs
    @CanIgnoreReturnValue
    public final Builder<COMMIT> addCreatedCommits(COMMIT... elements) {
      this.createdCommits.add(elements);
      return this;
    }

    /**
     * Sets or replaces all elements for {@link MergeResult#getCreatedCommits() createdCommits} list.
     * @param elements An iterable of createdCommits elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder<COMMIT> createdCommits(Iterable<? extends COMMIT> elements) {
      this.createdCommits = ImmutableList.builder();
      return addAllCreatedCommits(elements);
    }

    /**
     * Adds elements to {@link MergeResult#getCreatedCommits() createdCommits} list.
     * @param elements An iterable of createdCommits elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder<COMMIT> addAllCreatedCommits(Iterable<? extends COMMIT> elements) {
      this.createdCommits.addAll(elements);
      return this;
    }

    /**
     * Put one entry to the {@link MergeResult#getDetails() details} map.
     * @param key The key in the details map
     * @param value The associated value in the details map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder<COMMIT> putDetails(ContentKey key, KeyDetails value) {
      this.details.put(key, value);
      return this;
    }

    /**
     * Put an entry to the {@link MergeResult#getDetails() details} map.
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder<COMMIT> putDetails(Map.Entry<? extends ContentKey, ? extends KeyDetails> entry) {
      this.details.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link MergeResult#getDetails() details} map.
     * @param entries The entries that will be used to populate the details map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder<COMMIT> details(Map<? extends ContentKey, ? extends KeyDetails> entries) {
      this.details = ImmutableMap.builder();
      return putAllDetails(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link MergeResult#getDetails() details} map.
     * @param entries The entries that will be added to the details map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder<COMMIT> putAllDetails(Map<? extends ContentKey, ? extends KeyDetails> entries) {
      this.details.putAll(entries);
      return this;
    }

    /**
     * Builds a new {@link ImmutableMergeResult ImmutableMergeResult}.
     * @return An immutable instance of MergeResult
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableMergeResult<COMMIT> build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableMergeResult<>(this);
    }

    private boolean wasAppliedIsSet() {
      return (optBits & OPT_BIT_WAS_APPLIED) != 0;
    }

    private boolean wasSuccessfulIsSet() {
      return (optBits & OPT_BIT_WAS_SUCCESSFUL) != 0;
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_RESULT_TYPE) != 0) attributes.add("resultType");
      if ((initBits & INIT_BIT_SOURCE_REF) != 0) attributes.add("sourceRef");
      if ((initBits & INIT_BIT_TARGET_BRANCH) != 0) attributes.add("targetBranch");
      if ((initBits & INIT_BIT_EFFECTIVE_TARGET_HASH) != 0) attributes.add("effectiveTargetHash");
      return "Cannot build MergeResult, some of required attributes are not set " + attributes;
    }
  }
}
