package org.galrarel.versioned;

import com.google.common.base.MoreObjects;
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
import org.galrarel.model.CommitConsistency;
import org.galrarel.model.CommitMeta;

/**
 * Immutable implementation of {@link ReferenceHistory.ReferenceHistoryElement}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableReferenceHistoryElement.builder()}.
 * Use the static factory method to create immutable instances:
 * {@code ImmutableReferenceHistoryElement.of()}.
 */
@Generated(from = "ReferenceHistory.ReferenceHistoryElement", generator = "Immutables")
@Immutable
@ParametersAreNonnullByDefault
@CheckReturnValue
public final class ImmutableReferenceHistoryElement implements ReferenceHistory.ReferenceHistoryElement {
  private final Hash pointer;
  private final CommitConsistency commitConsistency;
  private final @Nullable CommitMeta meta;

  private ImmutableReferenceHistoryElement(Hash pointer, CommitConsistency commitConsistency, @Nullable CommitMeta meta) {
    this.pointer = Objects.requireNonNull(pointer, "pointer");
    this.commitConsistency = Objects.requireNonNull(commitConsistency, "commitConsistency");
    this.meta = meta;
  }

  private ImmutableReferenceHistoryElement(
      ImmutableReferenceHistoryElement original,
      Hash pointer,
      CommitConsistency commitConsistency,
      @Nullable CommitMeta meta) {
    this.pointer = pointer;
    this.commitConsistency = commitConsistency;
    this.meta = meta;
  }

  /**
   * @return The value of the {@code pointer} attribute
   */
  @Override
  public Hash pointer() {
    return pointer;
  }

  /**
   * @return The value of the {@code commitConsistency} attribute
   */
  @Override
  public CommitConsistency commitConsistency() {
    return commitConsistency;
  }

  /**
   * @return The value of the {@code meta} attribute
   */
  @Override
  public @Nullable CommitMeta meta() {
    return meta;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ReferenceHistory.ReferenceHistoryElement#pointer() pointer} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for pointer
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableReferenceHistoryElement withPointer(Hash value) {
    if (this.pointer == value) return this;
    Hash newValue = Objects.requireNonNull(value, "pointer");
    return new ImmutableReferenceHistoryElement(this, newValue, this.commitConsistency, this.meta);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ReferenceHistory.ReferenceHistoryElement#commitConsistency() commitConsistency} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for commitConsistency
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableReferenceHistoryElement withCommitConsistency(CommitConsistency value) {
    CommitConsistency newValue = Objects.requireNonNull(value, "commitConsistency");
    if (this.commitConsistency == newValue) return this;
    return new ImmutableReferenceHistoryElement(this, this.pointer, newValue, this.meta);
  }

  /**
   * Copy the current immutable object by setting a value for the optional {@link ReferenceHistory.ReferenceHistoryElement#meta() meta} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for meta, may be {@code null}
   * @return A modified copy of {@code this} object
   */
  public final ImmutableReferenceHistoryElement withMeta(@Nullable CommitMeta value) {
    if (this.meta == value) return this;
    return new ImmutableReferenceHistoryElement(this, this.pointer, this.commitConsistency, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableReferenceHistoryElement} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@javax.annotation.Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableReferenceHistoryElement
        && equalTo(0, (ImmutableReferenceHistoryElement) another);
  }

  private boolean equalTo(int synthetic, ImmutableReferenceHistoryElement another) {
    return pointer.equals(another.pointer)
        && commitConsistency.equals(another.commitConsistency)
        && Objects.equals(meta, another.meta);
  }

  /**
   * Computes a hash code from attributes: {@code pointer}, {@code commitConsistency}, {@code meta}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + pointer.hashCode();
    h += (h << 5) + commitConsistency.hashCode();
    h += (h << 5) + Objects.hashCode(meta);
    return h;
  }

  /**
   * Prints the immutable value {@code ReferenceHistoryElement} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("ReferenceHistoryElement")
        .omitNullValues()
        .add("pointer", pointer)
        .add("commitConsistency", commitConsistency)
        .add("meta", meta)
        .toString();
  }

  /**
   * Construct a new immutable {@code ReferenceHistoryElement} instance.
   * @param pointer The value for the {@code pointer} attribute
   * @param commitConsistency The value for the {@code commitConsistency} attribute
   * @param meta The value for the {@code meta} attribute
   * @return An immutable ReferenceHistoryElement instance
   */
  public static ImmutableReferenceHistoryElement of(Hash pointer, CommitConsistency commitConsistency, @Nullable CommitMeta meta) {
    return new ImmutableReferenceHistoryElement(pointer, commitConsistency, meta);
  }

  /**
   * Create a new instance with the same attributes than the object {@code instance}.
   * @param instance The instance to copy
   * @return A copied immutable ReferenceHistoryElement instance
   */
  public static ImmutableReferenceHistoryElement copyOf(ReferenceHistory.ReferenceHistoryElement instance) {
    if (instance instanceof ImmutableReferenceHistoryElement) {
      return (ImmutableReferenceHistoryElement) instance;
    }
    return ImmutableReferenceHistoryElement.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableReferenceHistoryElement ImmutableReferenceHistoryElement}.
   * <pre>
   * ImmutableReferenceHistoryElement.builder()
   *    .pointer(org.galrarel.versioned.Hash) // required {@link ReferenceHistory.ReferenceHistoryElement#pointer() pointer}
   *    .commitConsistency(org.galrarel.model.CommitConsistency) // required {@link ReferenceHistory.ReferenceHistoryElement#commitConsistency() commitConsistency}
   *    .meta(org.galrarel.model.CommitMeta) // optional {@link ReferenceHistory.ReferenceHistoryElement#meta() meta}
   *    .build();
   * </pre>
   * @return A new ImmutableReferenceHistoryElement builder
   */
  public static ImmutableReferenceHistoryElement.Builder builder() {
    return new ImmutableReferenceHistoryElement.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableReferenceHistoryElement ImmutableReferenceHistoryElement}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "ReferenceHistory.ReferenceHistoryElement", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_POINTER = 0x1L;
    private static final long INIT_BIT_COMMIT_CONSISTENCY = 0x2L;
    private long initBits = 0x3L;

    private @javax.annotation.Nullable Hash pointer;
    private @javax.annotation.Nullable CommitConsistency commitConsistency;
    private @javax.annotation.Nullable CommitMeta meta;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code instance}.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(ReferenceHistory.ReferenceHistoryElement instance) {
      Objects.requireNonNull(instance, "instance");
      pointer(instance.pointer());
      commitConsistency(instance.commitConsistency());
      CommitMeta metaValue = instance.meta();
      if (metaValue != null) {
        meta(metaValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link ReferenceHistory.ReferenceHistoryElement#pointer() pointer} attribute.
     * @param pointer The value for pointer 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder pointer(Hash pointer) {
      this.pointer = Objects.requireNonNull(pointer, "pointer");
      initBits &= ~INIT_BIT_POINTER;
      return this;
    }

    /**
     * Initializes the value for the {@link ReferenceHistory.ReferenceHistoryElement#commitConsistency() commitConsistency} attribute.
     * <p><em>Required</em> attribute.
     * @param commitConsistency The value for commitConsistency 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder commitConsistency(CommitConsistency commitConsistency) {
      this.commitConsistency = Objects.requireNonNull(commitConsistency, "commitConsistency");
      initBits &= ~INIT_BIT_COMMIT_CONSISTENCY;
      return this;
    }

    /**
     * Initializes the optional value {@link ReferenceHistory.ReferenceHistoryElement#meta() meta} to meta.
     * @param meta The value for meta
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder meta(@Nullable CommitMeta meta) {
      this.meta = meta;
      return this;
    }

    /**
     * Builds a new {@link ImmutableReferenceHistoryElement ImmutableReferenceHistoryElement}.
     * @return An immutable instance of ReferenceHistoryElement
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableReferenceHistoryElement build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableReferenceHistoryElement(null, pointer, commitConsistency, meta);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_POINTER) != 0) attributes.add("pointer");
      if ((initBits & INIT_BIT_COMMIT_CONSISTENCY) != 0) attributes.add("commitConsistency");
      return "Cannot build ReferenceHistoryElement, some of required attributes are not set " + attributes;
    }
  }
}
