package org.galrarel.versioned;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "CommitValidation", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.processing.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ImmutableCommitValidation implements CommitValidation {
  private final ImmutableList<CommitValidation.CommitOperation> operations;

  private ImmutableCommitValidation(ImmutableList<CommitValidation.CommitOperation> operations) {
    this.operations = operations;
  }

  /**
   * @return The value of the {@code operations} attribute
   */
  @Override
  public ImmutableList<CommitValidation.CommitOperation> operations() {
    return operations;
  }

  /**
   * Copy current immutable object with elements that replace the content of {@link CommitValidation#operations() operations}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCommitValidation withOperations(CommitValidation.CommitOperation... elements) {
    ImmutableList<CommitValidation.CommitOperation> newValue = ImmutableList.copyOf(elements);
    return new ImmutableCommitValidation(newValue);
  }

  /**
   * Copy current immutable object with elements that replace the content of {@link CommitValidation#operations() operations}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of operations elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCommitValidation withOperations(Iterable<? extends CommitValidation.CommitOperation> elements) {
    if (this.operations == elements) return this;
    ImmutableList<CommitValidation.CommitOperation> newValue = ImmutableList.copyOf(elements);
    return new ImmutableCommitValidation(newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableCommitValidation} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableCommitValidation
        && equalTo(0, (ImmutableCommitValidation) another);
  }

  private boolean equalTo(int synthetic, ImmutableCommitValidation another) {
    return operations.equals(another.operations);
  }

  /**
   * Computes a hash code from attributes: {@code operations}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + operations.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code CommitValidation} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("CommitValidation")
        .omitNullValues()
        .add("operations", operations)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link CommitValidation} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable CommitValidation instance
   */
  public static ImmutableCommitValidation copyOf(CommitValidation instance) {
    if (instance instanceof ImmutableCommitValidation) {
      return (ImmutableCommitValidation) instance;
    }
    return ImmutableCommitValidation.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a new builder for {@link ImmutableCommitValidation ImmutableCommitValidation}.
   * <pre>
   * ImmutableCommitValidation.builder()
   *    .addOperations|addAllOperations(org.galrarel.versioned.CommitValidation.CommitOperation) // {@link CommitValidation#operations() operations} elements
   *    .build();
   * </pre>
   * @return A new ImmutableCommitValidation builder
   */
  public static ImmutableCommitValidation.Builder builder() {
    return new ImmutableCommitValidation.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableCommitValidation ImmutableCommitValidation}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "CommitValidation", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private ImmutableList.Builder<CommitValidation.CommitOperation> operations = ImmutableList.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code org.galrarel.versioned.CommitValidation} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(CommitValidation instance) {
      Objects.requireNonNull(instance, "instance");
      addAllOperations(instance.operations());
      return this;
    }

    /**
     * Adds one element to {@link CommitValidation#operations() operations} list.
     * @param element A operations element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addOperations(CommitValidation.CommitOperation element) {
      this.operations.add(element);
      return this;
    }

    /**
     * Adds elements to {@link CommitValidation#operations() operations} list.
     * @param elements An array of operations elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addOperations(CommitValidation.CommitOperation... elements) {
      this.operations.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link CommitValidation#operations() operations} list.
     * @param elements An iterable of operations elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder operations(Iterable<? extends CommitValidation.CommitOperation> elements) {
      this.operations = ImmutableList.builder();
      return addAllOperations(elements);
    }

    /**
     * Adds elements to {@link CommitValidation#operations() operations} list.
     * @param elements An iterable of operations elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllOperations(Iterable<? extends CommitValidation.CommitOperation> elements) {
      this.operations.addAll(elements);
      return this;
    }

    /**
     * Builds a new {@link ImmutableCommitValidation ImmutableCommitValidation}.
     * @return An immutable instance of CommitValidation
     */
    public ImmutableCommitValidation build() {
      return new ImmutableCommitValidation(operations.build());
    }
  }
}
