package org.galrarel.versioned;

import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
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

/**
 * Immutable implementation of {@link GetNamedRefsParams.RetrieveOptions}.
 *
 * <p>Use the builder to create immutable instances: {@code ImmutableRetrieveOptions.builder()}. Use
 * the static factory method to create immutable instances: {@code
 * ImmutableRetrieveOptions.copyOf()}.
 */
@Generated(from = "GetNamedRefsParams.RetrieveOptions", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableRetrieveOptions implements GetNamedRefsParams.RetrieveOptions {
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;

  @SuppressWarnings("Immutable")
  private transient volatile InitShim initShim = new InitShim();

  @Generated(from = "GetNamedRefsParams.RetrieveOptions", generator = "Immutables")
  private final class InitShim {
    private byte isRetrieveBuildStage = STAGE_UNINITIALIZED;
    private boolean isRetrieve;

    boolean isRetrieve() {
      if (isRetrieveBuildStage == STAGE_INITIALIZING)
        throw new IllegalStateException(formatInitCycleMessage());
      if (isRetrieveBuildStage == STAGE_UNINITIALIZED) {
        isRetrieveBuildStage = STAGE_INITIALIZING;
        this.isRetrieve = isRetrieveInitialize();
        isRetrieveBuildStage = STAGE_INITIALIZED;
      }
      return this.isRetrieve;
    }

    void isRetrieve(boolean isRetrieve) {
      this.isRetrieve = isRetrieve;
      isRetrieveBuildStage = STAGE_INITIALIZED;
    }

    private byte isComputeAheadBehindBuildStage = STAGE_UNINITIALIZED;
    private boolean isComputeAheadBehind;

    boolean isComputeAheadBehind() {
      if (isComputeAheadBehindBuildStage == STAGE_INITIALIZING)
        throw new IllegalStateException(formatInitCycleMessage());
      if (isComputeAheadBehindBuildStage == STAGE_UNINITIALIZED) {
        isComputeAheadBehindBuildStage = STAGE_INITIALIZING;
        this.isComputeAheadBehind = isComputeAheadBehindInitialize();
        isComputeAheadBehindBuildStage = STAGE_INITIALIZED;
      }
      return this.isComputeAheadBehind;
    }

    void isComputeAheadBehind(boolean isComputeAheadBehind) {
      this.isComputeAheadBehind = isComputeAheadBehind;
      isComputeAheadBehindBuildStage = STAGE_INITIALIZED;
    }

    private byte isComputeCommonAncestorBuildStage = STAGE_UNINITIALIZED;
    private boolean isComputeCommonAncestor;

    boolean isComputeCommonAncestor() {
      if (isComputeCommonAncestorBuildStage == STAGE_INITIALIZING)
        throw new IllegalStateException(formatInitCycleMessage());
      if (isComputeCommonAncestorBuildStage == STAGE_UNINITIALIZED) {
        isComputeCommonAncestorBuildStage = STAGE_INITIALIZING;
        this.isComputeCommonAncestor = isComputeCommonAncestorInitialize();
        isComputeCommonAncestorBuildStage = STAGE_INITIALIZED;
      }
      return this.isComputeCommonAncestor;
    }

    void isComputeCommonAncestor(boolean isComputeCommonAncestor) {
      this.isComputeCommonAncestor = isComputeCommonAncestor;
      isComputeCommonAncestorBuildStage = STAGE_INITIALIZED;
    }

    private byte isRetrieveCommitMetaForHeadBuildStage = STAGE_UNINITIALIZED;
    private boolean isRetrieveCommitMetaForHead;

    boolean isRetrieveCommitMetaForHead() {
      if (isRetrieveCommitMetaForHeadBuildStage == STAGE_INITIALIZING)
        throw new IllegalStateException(formatInitCycleMessage());
      if (isRetrieveCommitMetaForHeadBuildStage == STAGE_UNINITIALIZED) {
        isRetrieveCommitMetaForHeadBuildStage = STAGE_INITIALIZING;
        this.isRetrieveCommitMetaForHead = isRetrieveCommitMetaForHeadInitialize();
        isRetrieveCommitMetaForHeadBuildStage = STAGE_INITIALIZED;
      }
      return this.isRetrieveCommitMetaForHead;
    }

    void isRetrieveCommitMetaForHead(boolean isRetrieveCommitMetaForHead) {
      this.isRetrieveCommitMetaForHead = isRetrieveCommitMetaForHead;
      isRetrieveCommitMetaForHeadBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (isRetrieveBuildStage == STAGE_INITIALIZING) attributes.add("isRetrieve");
      if (isComputeAheadBehindBuildStage == STAGE_INITIALIZING)
        attributes.add("isComputeAheadBehind");
      if (isComputeCommonAncestorBuildStage == STAGE_INITIALIZING)
        attributes.add("isComputeCommonAncestor");
      if (isRetrieveCommitMetaForHeadBuildStage == STAGE_INITIALIZING)
        attributes.add("isRetrieveCommitMetaForHead");
      return "Cannot build RetrieveOptions, attribute initializers form cycle " + attributes;
    }
  }

  private boolean isRetrieveInitialize() {
    return GetNamedRefsParams.RetrieveOptions.super.isRetrieve();
  }

  private boolean isComputeAheadBehindInitialize() {
    return GetNamedRefsParams.RetrieveOptions.super.isComputeAheadBehind();
  }

  private boolean isComputeCommonAncestorInitialize() {
    return GetNamedRefsParams.RetrieveOptions.super.isComputeCommonAncestor();
  }

  private boolean isRetrieveCommitMetaForHeadInitialize() {
    return GetNamedRefsParams.RetrieveOptions.super.isRetrieveCommitMetaForHead();
  }

  private final boolean isRetrieve;
  private final boolean isComputeAheadBehind;
  private final boolean isComputeCommonAncestor;
  private final boolean isRetrieveCommitMetaForHead;

  private ImmutableRetrieveOptions(Builder builder) {
    if (builder.isRetrieveIsSet()) {
      initShim.isRetrieve(builder.isRetrieve);
    }
    if (builder.isComputeAheadBehindIsSet()) {
      initShim.isComputeAheadBehind(builder.isComputeAheadBehind);
    }
    if (builder.isComputeCommonAncestorIsSet()) {
      initShim.isComputeCommonAncestor(builder.isComputeCommonAncestor);
    }
    if (builder.isRetrieveCommitMetaForHeadIsSet()) {
      initShim.isRetrieveCommitMetaForHead(builder.isRetrieveCommitMetaForHead);
    }
    this.isRetrieve = initShim.isRetrieve();
    this.isComputeAheadBehind = initShim.isComputeAheadBehind();
    this.isComputeCommonAncestor = initShim.isComputeCommonAncestor();
    this.isRetrieveCommitMetaForHead = initShim.isRetrieveCommitMetaForHead();
    this.initShim = null;
  }

  private ImmutableRetrieveOptions(
      boolean isRetrieve,
      boolean isComputeAheadBehind,
      boolean isComputeCommonAncestor,
      boolean isRetrieveCommitMetaForHead) {
    this.isRetrieve = isRetrieve;
    this.isComputeAheadBehind = isComputeAheadBehind;
    this.isComputeCommonAncestor = isComputeCommonAncestor;
    this.isRetrieveCommitMetaForHead = isRetrieveCommitMetaForHead;
    this.initShim = null;
  }

  /**
   * @return The value of the {@code isRetrieve} attribute
   */
  @Override
  public boolean isRetrieve() {
    InitShim shim = this.initShim;
    return shim != null ? shim.isRetrieve() : this.isRetrieve;
  }

  /**
   * @return The value of the {@code isComputeAheadBehind} attribute
   */
  @Override
  public boolean isComputeAheadBehind() {
    InitShim shim = this.initShim;
    return shim != null ? shim.isComputeAheadBehind() : this.isComputeAheadBehind;
  }

  /**
   * @return The value of the {@code isComputeCommonAncestor} attribute
   */
  @Override
  public boolean isComputeCommonAncestor() {
    InitShim shim = this.initShim;
    return shim != null ? shim.isComputeCommonAncestor() : this.isComputeCommonAncestor;
  }

  /**
   * @return The value of the {@code isRetrieveCommitMetaForHead} attribute
   */
  @Override
  public boolean isRetrieveCommitMetaForHead() {
    InitShim shim = this.initShim;
    return shim != null ? shim.isRetrieveCommitMetaForHead() : this.isRetrieveCommitMetaForHead;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * GetNamedRefsParams.RetrieveOptions#isRetrieve() isRetrieve} attribute. A shallow reference
   * equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for isRetrieve
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRetrieveOptions withIsRetrieve(boolean value) {
    if (this.isRetrieve == value) return this;
    return new ImmutableRetrieveOptions(
        value, this.isComputeAheadBehind, this.isComputeCommonAncestor, this.isRetrieveCommitMetaForHead);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * GetNamedRefsParams.RetrieveOptions#isComputeAheadBehind() isComputeAheadBehind} attribute. A
   * shallow reference equality check is used to prevent copying of the same value by returning
   * {@code this}.
   *
   * @param value A new value for isComputeAheadBehind
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRetrieveOptions withIsComputeAheadBehind(boolean value) {
    if (this.isComputeAheadBehind == value) return this;
    return new ImmutableRetrieveOptions(
        this.isRetrieve, value, this.isComputeCommonAncestor, this.isRetrieveCommitMetaForHead);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * GetNamedRefsParams.RetrieveOptions#isComputeCommonAncestor() isComputeCommonAncestor}
   * attribute. A shallow reference equality check is used to prevent copying of the same value by
   * returning {@code this}.
   *
   * @param value A new value for isComputeCommonAncestor
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRetrieveOptions withIsComputeCommonAncestor(boolean value) {
    if (this.isComputeCommonAncestor == value) return this;
    return new ImmutableRetrieveOptions(
        this.isRetrieve, this.isComputeAheadBehind, value, this.isRetrieveCommitMetaForHead);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * GetNamedRefsParams.RetrieveOptions#isRetrieveCommitMetaForHead() isRetrieveCommitMetaForHead}
   * attribute. A shallow reference equality check is used to prevent copying of the same value by
   * returning {@code this}.
   *
   * @param value A new value for isRetrieveCommitMetaForHead
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRetrieveOptions withIsRetrieveCommitMetaForHead(boolean value) {
    if (this.isRetrieveCommitMetaForHead == value) return this;
    return new ImmutableRetrieveOptions(
        this.isRetrieve, this.isComputeAheadBehind, this.isComputeCommonAncestor, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRetrieveOptions} that have equal
   * attribute values.
   *
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRetrieveOptions
        && equalTo(0, (ImmutableRetrieveOptions) another);
  }

  private boolean equalTo(int synthetic, ImmutableRetrieveOptions another) {
    return isRetrieve == another.isRetrieve
        && isComputeAheadBehind == another.isComputeAheadBehind
        && isComputeCommonAncestor == another.isComputeCommonAncestor
        && isRetrieveCommitMetaForHead == another.isRetrieveCommitMetaForHead;
  }

  /**
   * Computes a hash code from attributes: {@code isRetrieve}, {@code isComputeAheadBehind}, {@code
   * isComputeCommonAncestor}, {@code isRetrieveCommitMetaForHead}.
   *
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Booleans.hashCode(isRetrieve);
    h += (h << 5) + Booleans.hashCode(isComputeAheadBehind);
    h += (h << 5) + Booleans.hashCode(isComputeCommonAncestor);
    h += (h << 5) + Booleans.hashCode(isRetrieveCommitMetaForHead);
    return h;
  }

  /**
   * Prints the immutable value {@code RetrieveOptions} with attribute values.
   *
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("RetrieveOptions")
        .omitNullValues()
        .add("isRetrieve", isRetrieve)
        .add("isComputeAheadBehind", isComputeAheadBehind)
        .add("isComputeCommonAncestor", isComputeCommonAncestor)
        .add("isRetrieveCommitMetaForHead", isRetrieveCommitMetaForHead)
        .toString();
  }

  /**
   * Construct a new immutable {@code RetrieveOptions} instance.
   * @param instance The instance to copy
   * @return A copied immutable RetrieveOptions instance
   */
  public static ImmutableRetrieveOptions copyOf(GetNamedRefsParams.RetrieveOptions instance) {
    if (instance instanceof ImmutableRetrieveOptions) {
      return (ImmutableRetrieveOptions) instance;
    }
    return ImmutableRetrieveOptions.builder().from(instance).build();
  }

  /**
   * Creates a builder for {@link ImmutableRetrieveOptions ImmutableRetrieveOptions}.
   * <pre>
   * ImmutableRetrieveOptions.builder()
   *    .isRetrieve(boolean) // optional {@link GetNamedRefsParams.RetrieveOptions#isRetrieve() isRetrieve}
   *    .isComputeAheadBehind(boolean) // optional {@link GetNamedRefsParams.RetrieveOptions#isComputeAheadBehind() isComputeAheadBehind}
   *    .isComputeCommonAncestor(boolean) // optional {@link GetNamedRefsParams.RetrieveOptions#isComputeCommonAncestor() isComputeCommonAncestor}
   *    .isRetrieveCommitMetaForHead(boolean) // optional {@link GetNamedRefsParams.RetrieveOptions#isRetrieveCommitMetaForHead() isRetrieveCommitMetaForHead}
   *    .build();
   * </pre>
   * @return A new ImmutableRetrieveOptions builder
   */
  public static ImmutableRetrieveOptions.Builder builder() {
    return new ImmutableRetrieveOptions.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRetrieveOptions ImmutableRetrieveOptions}. Initialize
   * attributes and then invoke the {@link #build()} method to create an immutable instance.
   *
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or
   * collection, but instead used immediately to create instances.</em>
   */
  @Generated(from = "GetNamedRefsParams.RetrieveOptions", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long OPT_BIT_IS_RETRIEVE = 0x1L;
    private static final long OPT_BIT_IS_COMPUTE_AHEAD_BEHIND = 0x2L;
    private static final long OPT_BIT_IS_COMPUTE_COMMON_ANCESTOR = 0x4L;
    private static final long OPT_BIT_IS_RETRIEVE_COMMIT_META_FOR_HEAD = 0x8L;
    private long optBits;

    private boolean isRetrieve;
    private boolean isComputeAheadBehind;
    private boolean isComputeCommonAncestor;
    private boolean isRetrieveCommitMetaForHead;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code RetrieveOptions} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(GetNamedRefsParams.RetrieveOptions instance) {
      Objects.requireNonNull(instance, "instance");
      isRetrieve(instance.isRetrieve());
      isComputeAheadBehind(instance.isComputeAheadBehind());
      isComputeCommonAncestor(instance.isComputeCommonAncestor());
      isRetrieveCommitMetaForHead(instance.isRetrieveCommitMetaForHead());
      return this;
    }

    /**
     * Initializes the value for the {@link GetNamedRefsParams.RetrieveOptions#isRetrieve() isRetrieve} attribute.
     * @param isRetrieve The value for isRetrieve 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder isRetrieve(boolean isRetrieve) {
      this.isRetrieve = isRetrieve;
      optBits |= OPT_BIT_IS_RETRIEVE;
      return this;
    }

    /**
     * Initializes the value for the {@link GetNamedRefsParams.RetrieveOptions#isComputeAheadBehind() isComputeAheadBehind} attribute.
     * @param isComputeAheadBehind The value for isComputeAheadBehind 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder isComputeAheadBehind(boolean isComputeAheadBehind) {
      this.isComputeAheadBehind = isComputeAheadBehind;
      optBits |= OPT_BIT_IS_COMPUTE_AHEAD_BEHIND;
      return this;
    }

    /**
     * Initializes the value for the {@link GetNamedRefsParams.RetrieveOptions#isComputeCommonAncestor() isComputeCommonAncestor} attribute.
     * @param isComputeCommonAncestor The value for isComputeCommonAncestor 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder isComputeCommonAncestor(boolean isComputeCommonAncestor) {
      this.isComputeCommonAncestor = isComputeCommonAncestor;
      optBits |= OPT_BIT_IS_COMPUTE_COMMON_ANCESTOR;
      return this;
    }

    /**
     * Initializes the value for the {@link GetNamedRefsParams.RetrieveOptions#isRetrieveCommitMetaForHead() isRetrieveCommitMetaForHead} attribute.
     * @param isRetrieveCommitMetaForHead The value for isRetrieveCommitMetaForHead 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder isRetrieveCommitMetaForHead(boolean isRetrieveCommitMetaForHead) {
      this.isRetrieveCommitMetaForHead = isRetrieveCommitMetaForHead;
      optBits |= OPT_BIT_IS_RETRIEVE_COMMIT_META_FOR_HEAD;
      return this;
    }

    /**
     * Builds a new {@link ImmutableRetrieveOptions ImmutableRetrieveOptions}.
     * @return An immutable instance of RetrieveOptions
     */
    public ImmutableRetrieveOptions build() {
      return new ImmutableRetrieveOptions(this);
    }

    private boolean isRetrieveIsSet() {
      return (optBits & OPT_BIT_IS_RETRIEVE) != 0;
    }

    private boolean isComputeAheadBehindIsSet() {
      return (optBits & OPT_BIT_IS_COMPUTE_AHEAD_BEHIND) != 0;
    }

    private boolean isComputeCommonAncestorIsSet() {
      return (optBits & OPT_BIT_IS_COMPUTE_COMMON_ANCESTOR) != 0;
    }

    private boolean isRetrieveCommitMetaForHeadIsSet() {
      return (optBits & OPT_BIT_IS_RETRIEVE_COMMIT_META_FOR_HEAD) != 0;
    }
  }
}
