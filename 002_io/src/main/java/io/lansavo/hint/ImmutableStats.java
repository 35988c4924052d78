package io.lansavo.hint;

import io.lansavo.extension.AdvancedExtension;
import io.lansavo.relation.HasExtension;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link Hint.Stats}.
 *
 * <p>Use the builder to create immutable instances: {@code ImmutableStats.builder()}.
 */
@SuppressWarnings({"all"})
@Generated(from = "Hint.Stats", generator = "Immutables")
public final class ImmutableStats extends Hint.Stats {
  private final AdvancedExtension extension;
  private final double rowCount;
  private final double recordSize;

  private ImmutableStats(
      AdvancedExtension extension,
      double rowCount,
      double recordSize) {
    this.extension = extension;
    this.rowCount = rowCount;
    this.recordSize = recordSize;
  }

  /**
   * An extension implementation.
   *
   * @return The value of the {@code extension} attribute
   */
  @Override
  public Optional<AdvancedExtension> getExtension() {
    return Optional.ofNullable(extension);
  }

  /**
   * A row count estimate (real)
   *
   * @return The value of the {@code rowCount} attribute
   */
  @Override
  public double rowCount() {
    return rowCount;
  }

  /**
   * A record size estimate (real)
   *
   * @return The value of the {@code recordSize} attribute
   */
  @Override
  public double recordSize() {
    return recordSize;
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link
   * io.lansavo.hint.Hint.Stats#getExtension() extension} attribute. A shallow reference equality
   * check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value The value for extension
   * @return A modified copy of {@code this} object
   */
  public final ImmutableStats withExtension(AdvancedExtension value) {
    AdvancedExtension newValue = Objects.requireNonNull(value, "extension");
    if (this.extension == newValue) return this;
    return new ImmutableStats(newValue, this.rowCount, this.recordSize);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link
   * io.lansavo.hint.Hint.Stats#getExtension() extension} attribute. A shallow reference equality
   * check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for extension
   * @return A modified copy of {@code this} object
   */
  public final ImmutableStats withExtension(Optional<? extends AdvancedExtension> optional) {
    AdvancedExtension value = optional.orElse(null);
    if (this.extension == value) return this;
    return new ImmutableStats(value, this.rowCount, this.recordSize);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * Hint.Stats#rowCount() rowCount} attribute. A value equality check is used to prevent copying if
   * the value is not actually changed.
   *
   * @param value A new value for rowCount
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStats withRowCount(double value) {
    if (Double.doubleToLongBits(this.rowCount) == Double.doubleToLongBits(value)) {
      return this;
    }
    return new ImmutableStats(this.extension, value, this.recordSize);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * Hint.Stats#recordSize() recordSize} attribute. A value equality check is used to prevent
   * copying if the value is not actually changed.
   *
   * @param value A new value for recordSize
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStats withRecordSize(double value) {
    if (Double.doubleToLongBits(this.recordSize) == Double.doubleToLongBits(value)) {
      return this;
    }
    return new ImmutableStats(this.extension, this.rowCount, value);
  }

  /** This instance is equal to all instances of {@code ImmutableStats} that have equal attribute values. */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableStats
        && equalsByValue((ImmutableStats) another);
  }

  private boolean equalsByValue(ImmutableStats another) {
    return Objects.equals(extension, another.extension)
        && Double.doubleToLongBits(rowCount) == Double.doubleToLongBits(another.rowCount)
        && Double.doubleToLongBits(recordSize) == Double.doubleToLongBits(another.recordSize);
  }

  /**
   * Computes a hash code from attributes: {@code extension}, {@code rowCount}, {@code recordSize}.
   *
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(extension);
    h += (h << 5) + Double.hashCode(rowCount);
    h += (h << 5) + Double.hashCode(recordSize);
    return h;
  }

  /**
   * Prints the immutable value {@code Stats} with attribute values.
   *
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("Stats{");
    if (extension != null) {
      builder.append("extension=").append(extension);
    }
    if (builder.length() > 6) builder.append(", ");
    builder.append("rowCount=").append(rowCount);
    builder.append(", ");
    builder.append("recordSize=").append(recordSize);
    return builder.append("}").toString();
  }

  /**
   * Creates an immutable copy of a {@link Hint.Stats} value. Uses accessors to get values to
   * initialize the new immutable instance. If an instance is already immutable, it is returned as
   * is.
   *
   * @param instance The instance to copy
   * @return A copied immutable Stats instance
   */
  public static ImmutableStats copyOf(Hint.Stats instance) {
    if (instance instanceof ImmutableStats) {
      return (ImmutableStats) instance;
    }
    return ImmutableStats.builder().from(instance).build();
  }

  /**
   * Creates a builder for {@link ImmutableStats ImmutableStats}.
   *
   * <pre>
   * ImmutableStats.builder()
   *    .extension(io.lansavo.extension.AdvancedExtension) // optional {@link Hint.Stats#getExtension() extension}
   *    .rowCount(double)
   *    .recordSize(double)
   *    .build();
   * </pre>
   *
   * @return A new ImmutableStats builder
   */
  public static ImmutableStats.Builder builder() {
    return new ImmutableStats.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableStats ImmutableStats}. Initialize attributes and then
   * invoke the {@link #build()} method to create an immutable instance.
   *
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or
   * collection, but instead used immediately to create instances.</em>
   */
  @Generated(from = "Hint.Stats", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_ROW_COUNT = 0x1L;
    private static final long INIT_BIT_RECORD_SIZE = 0x2L;
    private long initBits = 0x3L;

    private AdvancedExtension extension;
    private double rowCount;
    private double recordSize;

    private Builder() {}

    /**
     * Fill a builder with attribute values from the provided {@code
     * io.lansavo.relation.HasExtension} instance. Regular attribute values will be replaced with
     * those from the given instance. Absent optional values will not replace present values.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(HasExtension instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code
     * io.lansavo.hint.Hint.Stats} instance. Regular attribute values will be replaced with those
     * from the given instance. Absent optional values will not replace present values.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Hint.Stats instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      long bits = 0;
      if (object instanceof HasExtension) {
        HasExtension instance = (HasExtension) object;
        Optional<AdvancedExtension> extensionOptional = instance.getExtension();
        if (extensionOptional.isPresent()) {
          extension(extensionOptional);
        }
      }
      if (object instanceof Hint.Stats) {
        Hint.Stats instance = (Hint.Stats) object;
        rowCount(instance.rowCount());
        recordSize(instance.recordSize());
      }
    }

    /**
     * Initializes the value for the {@link io.lansavo.hint.Hint.Stats#getExtension() extension}
     * attribute.
     *
     * @param extension The value for extension
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder extension(AdvancedExtension extension) {
      this.extension = Objects.requireNonNull(extension, "extension");
      return this;
    }

    /**
     * Initializes the optional value {@link io.lansavo.hint.Hint.Stats#getExtension() extension}
     * to extension.
     *
     * @param extension The value for extension
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder extension(Optional<? extends AdvancedExtension> extension) {
      this.extension = extension.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link Hint.Stats#rowCount() rowCount} attribute.
     *
     * @param rowCount The value for rowCount
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder rowCount(double rowCount) {
      this.rowCount = rowCount;
      initBits &= ~INIT_BIT_ROW_COUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link Hint.Stats#recordSize() recordSize} attribute.
     *
     * @param recordSize The value for recordSize
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder recordSize(double recordSize) {
      this.recordSize = recordSize;
      initBits &= ~INIT_BIT_RECORD_SIZE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableStats ImmutableStats}.
     *
     * @return An immutable instance of Stats
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableStats build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableStats(extension, rowCount, recordSize);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ROW_COUNT) != 0) attributes.add("rowCount");
      if ((initBits & INIT_BIT_RECORD_SIZE) != 0) attributes.add("recordSize");
      return "Cannot build Stats, some of required attributes are not set " + attributes;
    }
  }
}
