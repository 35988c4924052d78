package io.lansavo.relation;

import io.lansavo.expression.AggregateFunctionInvocation;
import io.lansavo.expression.Expression;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link Aggregate.Measure}.
 *
 * <p>Use the builder to create immutable instances: {@code ImmutableMeasure.builder()}.
 */
@Generated(from = "Aggregate.Measure", generator = "Immutables")
public final class ImmutableMeasure extends Aggregate.Measure {
  private final AggregateFunctionInvocation function;
  private final Expression preMeasureFilter;

  private ImmutableMeasure(
      AggregateFunctionInvocation function, Expression preMeasureFilter) {
    this.function = function;
    this.preMeasureFilter = preMeasureFilter;
  }

  /**
   * @return The value of the {@code function} attribute
   */
  @Override
  public AggregateFunctionInvocation getFunction() {
    return function;
  }

  /**
   * @return The value of the {@code preMeasureFilter} attribute
   */
  @Override
  public Optional<Expression> getPreMeasureFilter() {
    return Optional.ofNullable(preMeasureFilter);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * Aggregate.Measure#getFunction() function} attribute. A shallow reference equality check (using
   * {@code ==}) is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for function
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMeasure withFunction(AggregateFunctionInvocation value) {
    if (this.function == value) return this;
    AggregateFunctionInvocation newValue = Objects.requireNonNull(value, "function");
    return new ImmutableMeasure(newValue, this.preMeasureFilter);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * Aggregate.Measure#getPreMeasureFilter() preMeasureFilter} attribute. A value strict equality
   * check (using {@code ==}) is used to determine whether to create a new instance.
   *
   * @param value A new value for preMeasureFilter
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMeasure withPreMeasureFilter(Expression value) {
    Expression newValue = Objects.requireNonNull(value, "preMeasureFilter");
    if (this.preMeasureFilter == newValue) return this;
    return new ImmutableMeasure(this.function, newValue);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link
   * Aggregate.Measure#getPreMeasureFilter() preMeasureFilter} attribute. A reference equality check
   * (using {@code ==}) is used to determine whether to create a new instance.
   *
   * @param optional An optional value for preMeasureFilter
   * @return A modified copy of {@code this} object
   */
  public final ImmutableMeasure withPreMeasureFilter(Optional<? extends Expression> optional) {
    Expression value = optional.orElse(null);
    if (this.preMeasureFilter == value) return this;
    return new ImmutableMeasure(this.function, value);
  }

  /** This instance is equal to all instances of {@code ImmutableMeasure} that have equal attribute values. */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableMeasure
        && equalsByValue((ImmutableMeasure) another);
  }

  private boolean equalsByValue(ImmutableMeasure another) {
    return function.equals(another.function)
        && Objects.equals(preMeasureFilter, another.preMeasureFilter);
  }

  /**
   * Computes a hash code from attributes: {@code function}, {@code preMeasureFilter}.
   *
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + function.hashCode();
    h += (h << 5) + Objects.hashCode(preMeasureFilter);
    return h;
  }

  /**
   * Prints the immutable value {@code Measure} with attribute values.
   *
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("Measure{");
    builder.append("function=").append(function);
    if (preMeasureFilter != null) {
      builder.append(", ");
      builder.append("preMeasureFilter=").append(preMeasureFilter);
    }
    return builder.append("}").toString();
  }

  /**
   * Construct a new immutable {@code Measure} instance.
   *
   * @param instance The instance from which to copy values
   * @return A copied immutable Measure instance
   */
  public static ImmutableMeasure copyOf(Aggregate.Measure instance) {
    if (instance instanceof ImmutableMeasure) {
      return (ImmutableMeasure) instance;
    }
    return ImmutableMeasure.builder().from(instance).build();
  }

  /**
   * Creates a builder for {@link ImmutableMeasure ImmutableMeasure}.
   *
   * @return A new ImmutableMeasure builder
   */
  public static ImmutableMeasure.Builder builder() {
    return new ImmutableMeasure.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableMeasure ImmutableMeasure}. Initialize attributes and
   * then invoke the {@link #build()} method to create an immutable instance.
   *
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or
   * collection, but instead used immediately to create instances.</em>
   */
  @Generated(from = "Aggregate.Measure", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_FUNCTION = 0x1L;
    private long initBits = 0x1L;

    private AggregateFunctionInvocation function;
    private Expression preMeasureFilter;

    private Builder() {}

    /**
     * Fill a builder with attribute values from the provided {@code Measure} instance. Regular
     * attribute values will be copied from the {@code Measure} instance.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Aggregate.Measure instance) {
      Objects.requireNonNull(instance, "instance");
      function(instance.getFunction());
      Optional<Expression> preMeasureFilterOptional = instance.getPreMeasureFilter();
      if (preMeasureFilterOptional.isPresent()) {
        preMeasureFilter(preMeasureFilterOptional);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link Aggregate.Measure#getFunction() function} attribute.
     *
     * @param function The value for function
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder function(AggregateFunctionInvocation function) {
      this.function = Objects.requireNonNull(function, "function");
      initBits &= ~INIT_BIT_FUNCTION;
      return this;
    }

    /**
     * Initializes the value for the {@link Aggregate.Measure#getPreMeasureFilter()
     * preMeasureFilter} attribute.
     *
     * @param preMeasureFilter The value for preMeasureFilter
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder preMeasureFilter(Expression preMeasureFilter) {
      this.preMeasureFilter = Objects.requireNonNull(preMeasureFilter, "preMeasureFilter");
      return this;
    }

    /**
     * Initializes the optional value {@link Aggregate.Measure#getPreMeasureFilter()
     * preMeasureFilter} to preMeasureFilter.
     *
     * @param preMeasureFilter The value for preMeasureFilter
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder preMeasureFilter(Optional<? extends Expression> preMeasureFilter) {
      this.preMeasureFilter = preMeasureFilter.orElse(null);
      return this;
    }

    /**
     * Builds a new {@link ImmutableMeasure ImmutableMeasure}.
     *
     * @return An immutable instance of Measure
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableMeasure build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableMeasure(function, preMeasureFilter);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_FUNCTION) != 0) attributes.add("function");
      return "Cannot build Measure, some of required attributes are not set " + attributes;
    }
  }
}
