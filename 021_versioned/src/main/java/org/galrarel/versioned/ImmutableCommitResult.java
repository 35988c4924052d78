package org.galrarel.versioned;

import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "CommitResult", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.processing.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ImmutableCommitResult<COMMIT extends Hashable> implements CommitResult<COMMIT> {
  private final COMMIT commit;
  private final BranchName targetBranch;
  private final transient Hash commitHash;

  private ImmutableCommitResult(COMMIT commit, BranchName targetBranch) {
    this.commit = commit;
    this.targetBranch = targetBranch;
    this.commitHash = Objects.requireNonNull(CommitResult.super.getCommitHash(), "commitHash");
  }

  /**
   * @return The value of the {@code commit} attribute
   */
  @Override
  public COMMIT getCommit() {
    return commit;
  }

  /**
   * @return The value of the {@code targetBranch} attribute
   */
  @Override
  public BranchName getTargetBranch() {
    return targetBranch;
  }

  /**
   * @return The computed value of the {@code commitHash} attribute
   */
  @Override
  public Hash getCommitHash() {
    return commitHash;
  }

  /**
   * Copy current immutable object by setting a value for the {@link CommitResult#getCommit() commit} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for commit
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCommitResult<COMMIT> withCommit(COMMIT value) {
    if (this.commit == value) return this;
    COMMIT newValue = Objects.requireNonNull(value, "commit");
    return new ImmutableCommitResult<>(newValue, this.targetBranch);
  }

  /**
   * Copy current immutable object by setting a value for the {@link CommitResult#getTargetBranch() targetBranch} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for targetBranch
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCommitResult<COMMIT> withTargetBranch(BranchName value) {
    if (this.targetBranch == value) return this;
    BranchName newValue = Objects.requireNonNull(value, "targetBranch");
    return new ImmutableCommitResult<>(this.commit, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableCommitResult} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableCommitResult<?>
        && equalTo(0, (ImmutableCommitResult<?>) another);
  }

  private boolean equalTo(int synthetic, ImmutableCommitResult<?> another) {
    return commit.equals(another.commit)
        && targetBranch.equals(another.targetBranch)
        && commitHash.equals(another.commitHash);
  }

  /**
   * Computes a hash code from attributes: {@code commit}, {@code targetBranch}, {@code commitHash}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + commit.hashCode();
    h += (h << 5) + targetBranch.hashCode();
    h += (h << 5) + commitHash.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code CommitResult} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("CommitResult")
        .omitNullValues()
        .add("commit", commit)
        .add("targetBranch", targetBranch)
        .add("commitHash", commitHash)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link CommitResult} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param <COMMIT> generic parameter COMMIT
   * @param instance The instance to copy
   * @return A copied immutable CommitResult instance
   */
  public static <COMMIT extends Hashable> ImmutableCommitResult<COMMIT> copyOf(CommitResult<COMMIT> instance) {
    if (instance instanceof ImmutableCommitResult<?>) {
      return (ImmutableCommitResult<COMMIT>) instance;
    }
    return ImmutableCommitResult.<COMMIT>builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a new builder for {@link ImmutableCommitResult ImmutableCommitResult}.
   * <pre>
   * ImmutableCommitResult.&amp;lt;COMMIT&amp;gt;builder()
   *    .commit(COMMIT) // required {@link CommitResult#getCommit() commit}
   *    .targetBranch(org.galrarel.versioned.BranchName) // required {@link CommitResult#getTargetBranch() targetBranch}
   *    .build();
   * </pre>
   * @param <COMMIT> generic parameter COMMIT
   * @return A new ImmutableCommitResult builder
   */
  public static <COMMIT extends Hashable> ImmutableCommitResult.Builder<COMMIT> builder() {
    return new ImmutableCommitResult.Builder<>();
  }

  /**
   * Builds instances of type {@link ImmutableCommitResult ImmutableCommitResult}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "CommitResult", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder<COMMIT extends Hashable> {
    private static final long INIT_BIT_COMMIT = 0x1L;
    private static final long INIT_BIT_TARGET_BRANCH = 0x2L;
    private long initBits = 0x3L;

    private @Nullable COMMIT commit;
    private @Nullable BranchName targetBranch;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code org.galrarel.versioned.CommitResult} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder<COMMIT> from(CommitResult<COMMIT> instance) {
      Objects.requireNonNull(instance, "instance");
      commit(instance.getCommit());
      targetBranch(instance.getTargetBranch());
      return this;
    }

    /**
     * Initializes the value for the {@link CommitResult#getCommit() commit} attribute.
     * @param commit The value for commit 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder<COMMIT> commit(COMMIT commit) {
      this.commit = Objects.requireNonNull(commit, "commit");
      initBits &= ~INIT_BIT_COMMIT;
      return this;
    }

    /**
     * Initializes the value for the {@link CommitResult#getTargetBranch() targetBranch} attribute.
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
     * Builds a new {@link ImmutableCommitResult ImmutableCommitResult}.
     * @return An immutable instance of CommitResult
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableCommitResult<COMMIT> build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableCommitResult<>(commit, targetBranch);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_COMMIT) != 0) attributes.add("commit");
      if ((initBits & INIT_BIT_TARGET_BRANCH) != 0) attributes.add("targetBranch");
      return "Cannot build CommitResult, some of required attributes are not set " + attributes;
    }
  }
}
