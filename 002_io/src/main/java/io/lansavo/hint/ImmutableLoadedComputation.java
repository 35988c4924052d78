package io.lansavo.hint;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link Hint.LoadedComputation}.
 *
 * <p>Use the builder to create immutable instances: {@code ImmutableLoadedComputation.builder()}.
 */
@SuppressWarnings({"all"})
@Generated(from = "Hint.LoadedComputation", generator = "Immutables")
public final class ImmutableLoadedComputation extends Hint.LoadedComputation {
  private final int computationId;
  private final Hint.ComputationType computationType;

  private ImmutableLoadedComputation(int computationId, Hint.ComputationType computationType) {
    this.computationId = computationId;
    this.computationType = computationType;
  }

  /**
   * @return The value of the {@code computationId} attribute
   */
  @Override
  public int computationId() {
    return computationId;
  }

  /**
   * @return The value of the {@code computationType} attribute
   */
  @Override
  public Hint.ComputationType computationType() {
    return computationType;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * Hint.LoadedComputation#computationId() computationId} attribute. A value equality check is used
   * to prevent copying if the value is not actually changed.
   *
   * @param value A new value for computationId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLoadedComputation withComputationId(int value) {
    if (this.computationId == value) {
      return this;
    }
    return new ImmutableLoadedComputation(value, this.computationType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * Hint.LoadedComputation#computationType() computationType} attribute. A reference equality check
   * is used to prevent copying if the value is not actually changed.
   *
   * @param value A new value for computationType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLoadedComputation withComputationType(Hint.ComputationType value) {
    if (this.computationType == value) {
      return this;
    }
    Hint.ComputationType newValue = Objects.requireNonNull(value, "computationType");
    return new ImmutableLoadedComputation(this.computationId, newValue);
  }

  /** This instance is equal to all instances of {@code ImmutableLoadedComputation} that have equal attribute values. */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLoadedComputation
        && equalsByValue((ImmutableLoadedComputation) another);
  }

  private boolean equalsByValue(ImmutableLoadedComputation another) {
    return computationId == another.computationId
        && computationType.equals(another.computationType);
  }

  /**
   * Computes a hash code from attributes: {@code computationId}, {@code computationType}.
   *
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + computationId;
    h += (h << 5) + computationType.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code LoadedComputation} with attribute values.
   *
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "LoadedComputation{"
        + "computationId="
        + computationId
        + ", computationType="
        + computationType
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link Hint.LoadedComputation} value. Uses accessors to get
   * values to initialize the new immutable instance. If an instance is already immutable, it is
   * returned as is.
   *
   * @param instance The instance to copy
   * @return A copied immutable LoadedComputation instance
   */
  public static ImmutableLoadedComputation copyOf(Hint.LoadedComputation instance) {
    if (instance instanceof ImmutableLoadedComputation) {
      return (ImmutableLoadedComputation) instance;
    }
    return ImmutableLoadedComputation.builder().from(instance).build();
  }

  /**
   * Creates a builder for {@link ImmutableLoadedComputation ImmutableLoadedComputation}.
   *
   * <pre>
   * ImmutableLoadedComputation.builder()
   *    .computationId(int)
   *    .computationType(io.lansavo.hint.Hint.ComputationType)
   *    .build();
   * </pre>
   *
   * @return A new ImmutableLoadedComputation builder
   */
  public static ImmutableLoadedComputation.Builder builder() {
    return new ImmutableLoadedComputation.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLoadedComputation ImmutableLoadedComputation}.
   * Initialize attributes and then invoke the {@link #build()} method to create an immutable
   * instance.
   *
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or
   * collection, but instead used immediately to create instances.</em>
   */
  @Generated(from = "Hint.LoadedComputation", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_COMPUTATION_ID = 0x1L;
    private static final long INIT_BIT_COMPUTATION_TYPE = 0x2L;
    private long initBits = 0x3L;

    private int computationId;
    private Hint.ComputationType computationType;

    private Builder() {}

    /**
     * Fill a builder with attribute values from the provided {@code
     * io.lansavo.hint.Hint.LoadedComputation} instance. Regular attribute values will be replaced
     * with those from the given instance.
     *
     * @param instance The instance from which to copy values
     */
    public final Builder from(Hint.LoadedComputation instance) {
      Objects.requireNonNull(instance, "instance");
      computationId(instance.computationId());
      computationType(instance.computationType());
      return this;
    }

    /**
     * Initializes the value for the {@link Hint.LoadedComputation#computationId() computationId}
     * attribute.
     *
     * @param computationId The value for computationId
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder computationId(int computationId) {
      this.computationId = computationId;
      initBits &= ~INIT_BIT_COMPUTATION_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link Hint.LoadedComputation#computationType()
     * computationType} attribute.
     *
     * @param computationType The value for computationType
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder computationType(Hint.ComputationType computationType) {
      this.computationType = Objects.requireNonNull(computationType, "computationType");
      initBits &= ~INIT_BIT_COMPUTATION_TYPE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableLoadedComputation ImmutableLoadedComputation}.
     *
     * @return An immutable instance of LoadedComputation
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableLoadedComputation build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLoadedComputation(computationId, computationType);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_COMPUTATION_ID) != 0) attributes.add("computationId");
      if ((initBits & INIT_BIT_COMPUTATION_TYPE) != 0) attributes.add("computationType");
      return "Cannot build LoadedComputation, some of required attributes are not set "
          + attributes;
    }
  }
}
