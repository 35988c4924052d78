package org.galrarel.versioned;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "DetachedRef", generator = "Immutables")
@Immutable
public final class ImmutableDetachedRef implements DetachedRef {

  private ImmutableDetachedRef(Builder builder) {}

  /**
   * This instance is equal to all instances of {@code ImmutableDetachedRef} that have equal
   * attribute values.
   *
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDetachedRef && equalTo(0, (ImmutableDetachedRef) another);
  }

  private boolean equalTo(int synthetic, ImmutableDetachedRef another) {
    return true;
  }

  /**
   * Returns a constant hash code, as there are no attributes.
   *
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = -1348503715;
    return h;
  }

  /**
   * Prints the immutable value {@code DetachedRef}.
   *
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "DetachedRef{}";
  }

  /**
   * Creates an immutable copy of a {@link DetachedRef} value. Uses accessors to get values to
   * initialize the new immutable instance. If an instance is already immutable, it is returned as
   * is.
   *
   * @param instance The instance to copy
   * @return A copied immutable DetachedRef instance
   */
  public static ImmutableDetachedRef copyOf(DetachedRef instance) {
    if (instance instanceof ImmutableDetachedRef) {
      return (ImmutableDetachedRef) instance;
    }
    return ImmutableDetachedRef.builder().from(instance).build();
  }

  /**
   * Creates a builder for {@link ImmutableDetachedRef ImmutableDetachedRef}.
   *
   * <pre>
   * ImmutableDetachedRef.builder()
   *    .build();
   * </pre>
   *
   * @return A new ImmutableDetachedRef builder
   */
  public static ImmutableDetachedRef.Builder builder() {
    return new ImmutableDetachedRef.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableDetachedRef ImmutableDetachedRef}. Initialize
   * attributes and then invoke the {@link #build()} method to create an immutable instance.
   *
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or
   * collection, but instead used immediately to create instances.</em>
   */
  @Generated(from = "DetachedRef", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {

    private Builder() {}

    /**
     * Fill the builder with attributes from the provided {@code DetachedRef} instance. Regular
     * attribute values will be replaced with those from the given instance. Absent optional values
     * will not replace present values.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final ImmutableDetachedRef.Builder from(DetachedRef instance) {
      Objects.requireNonNull(instance, "instance");
      return this;
    }

    /**
     * Builds a new {@link ImmutableDetachedRef ImmutableDetachedRef}.
     *
     * @return An immutable instance of DetachedRef
     */
    public ImmutableDetachedRef build() {
      return new ImmutableDetachedRef(this);
    }
  }
}
