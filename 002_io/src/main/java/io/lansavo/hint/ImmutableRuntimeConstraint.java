package io.lansavo.hint;

import io.lansavo.extension.AdvancedExtension;
import io.lansavo.relation.HasExtension;

import java.util.Objects;
import java.util.Optional;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link Hint.RuntimeConstraint}.
 *
 * <p>Use the builder to create immutable instances: {@code
 * ImmutableRuntimeConstraint.builder()}.
 */
@SuppressWarnings({"all"})
@Generated(from = "Hint.RuntimeConstraint", generator = "Immutables")
public final class ImmutableRuntimeConstraint extends Hint.RuntimeConstraint {
  private final AdvancedExtension extension;

  private ImmutableRuntimeConstraint(AdvancedExtension extension) {
    this.extension = extension;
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
   * Copy the current immutable object by setting a present value for the optional {@link
   * io.lansavo.hint.Hint.RuntimeConstraint#getExtension() extension} attribute. A shallow
   * reference equality check is used to prevent copying of the same value by returning {@code this}
   * .
   *
   * @param value The value for extension
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRuntimeConstraint withExtension(AdvancedExtension value) {
    AdvancedExtension newValue = Objects.requireNonNull(value, "extension");
    if (this.extension == newValue) return this;
    return new ImmutableRuntimeConstraint(newValue);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link
   * io.lansavo.hint.Hint.RuntimeConstraint#getExtension() extension} attribute. A shallow
   * reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for extension
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRuntimeConstraint withExtension(Optional<? extends AdvancedExtension> optional) {
    AdvancedExtension value = optional.orElse(null);
    if (this.extension == value) return this;
    return new ImmutableRuntimeConstraint(value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRuntimeConstraint} that have equal
   * attribute values.
   *
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRuntimeConstraint
        && equalsByValue((ImmutableRuntimeConstraint) another);
  }

  private boolean equalsByValue(ImmutableRuntimeConstraint another) {
    return Objects.equals(extension, another.extension);
  }

  /**
   * Computes a hash code from attributes: {@code extension}.
   *
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(extension);
    return h;
  }

  /**
   * Prints the immutable value {@code RuntimeConstraint} with attribute values.
   *
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("RuntimeConstraint{");
    if (extension != null) {
      builder.append("extension=").append(extension);
    }
    return builder.append("}").toString();
  }

  /**
   * Creates an immutable copy of a {@link Hint.RuntimeConstraint} value. Uses accessors to get
   * values to initialize the new immutable instance. If an instance is already immutable, it is
   * returned as is.
   *
   * @param instance The instance to copy
   * @return A copied immutable RuntimeConstraint instance
   */
  public static ImmutableRuntimeConstraint copyOf(Hint.RuntimeConstraint instance) {
    if (instance instanceof ImmutableRuntimeConstraint) {
      return (ImmutableRuntimeConstraint) instance;
    }
    return ImmutableRuntimeConstraint.builder().from(instance).build();
  }

  /**
   * Creates a builder for {@link ImmutableRuntimeConstraint ImmutableRuntimeConstraint}.
   *
   * <pre>
   * ImmutableRuntimeConstraint.builder()
   *    .extension(io.lansavo.extension.AdvancedExtension) // optional {@link Hint.RuntimeConstraint#getExtension() extension}
   *    .build();
   * </pre>
   *
   * @return A new ImmutableRuntimeConstraint builder
   */
  public static ImmutableRuntimeConstraint.Builder builder() {
    return new ImmutableRuntimeConstraint.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRuntimeConstraint ImmutableRuntimeConstraint}.
   * Initialize attributes and then invoke the {@link #build()} method to create an immutable
   * instance.
   *
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or
   * collection, but instead used immediately to create instances.</em>
   */
  @Generated(from = "Hint.RuntimeConstraint", generator = "Immutables")
  public static final class Builder {
    private AdvancedExtension extension;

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
     * io.lansavo.hint.Hint.RuntimeConstraint} instance. Regular attribute values will be replaced
     * with those from the given instance. Absent optional values will not replace present values.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Hint.RuntimeConstraint instance) {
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
    }

    /**
     * Initializes the value for the {@link
     * io.lansavo.hint.Hint.RuntimeConstraint#getExtension() extension} attribute.
     *
     * @param extension The value for extension
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder extension(AdvancedExtension extension) {
      this.extension = Objects.requireNonNull(extension, "extension");
      return this;
    }

    /**
     * Initializes the optional value {@link
     * io.lansavo.hint.Hint.RuntimeConstraint#getExtension() extension} to extension.
     *
     * @param extension The value for extension
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder extension(Optional<? extends AdvancedExtension> extension) {
      this.extension = extension.orElse(null);
      return this;
    }

    /**
     * Builds a new {@link ImmutableRuntimeConstraint ImmutableRuntimeConstraint}.
     *
     * @return An immutable instance of RuntimeConstraint
     */
    public ImmutableRuntimeConstraint build() {
      return new ImmutableRuntimeConstraint(extension);
    }
  }
}
