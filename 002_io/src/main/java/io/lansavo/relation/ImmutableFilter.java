package io.lansavo.relation;

import io.lansavo.expression.Expression;
import io.lansavo.extension.AdvancedExtension;
import io.lansavo.hint.Hint;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.immutables.value.Generated;

@Generated(
    from = "Filter",
    generator = "Immutables"
)
public final class ImmutableFilter extends Filter {
  private final AdvancedExtension extension;
  private final Rel.Remap remap;
  private final AdvancedExtension commonExtension;
  private final Hint hint;
  private final Rel input;
  private final Expression condition;

  private ImmutableFilter(
      AdvancedExtension extension,
      Rel.Remap remap,
      AdvancedExtension commonExtension,
      Hint hint,
      Rel input,
      Expression condition) {
    this.extension = extension;
    this.remap = remap;
    this.commonExtension = commonExtension;
    this.hint = hint;
    this.input = input;
    this.condition = condition;
  }

  @Override
  public Optional<AdvancedExtension> getExtension() {
    return Optional.ofNullable(extension);
  }

  @Override
  public Optional<Rel.Remap> getRemap() {
    return Optional.ofNullable(remap);
  }

  @Override
  public Optional<AdvancedExtension> getCommonExtension() {
    return Optional.ofNullable(commonExtension);
  }

  @Override
  public Optional<Hint> getHint() {
    return Optional.ofNullable(hint);
  }

  @Override
  public Rel getInput() {
    return input;
  }

  @Override
  public Expression getCondition() {
    return condition;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link HasExtension#getExtension() extension} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for extension
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFilter withExtension(AdvancedExtension value) {
    AdvancedExtension newValue = Objects.requireNonNull(value, "extension");
    if (this.extension == newValue) return this;
    return new ImmutableFilter(newValue, this.remap, this.commonExtension, this.hint, this.input, this.condition);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link HasExtension#getExtension() extension} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for extension
   * @return A modified copy of {@code this} object
   */
  public final ImmutableFilter withExtension(Optional<? extends AdvancedExtension> optional) {
    AdvancedExtension value = optional.orElse(null);
    if (this.extension == value) return this;
    return new ImmutableFilter(value, this.remap, this.commonExtension, this.hint, this.input, this.condition);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Rel#getRemap() remap} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for remap
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFilter withRemap(Rel.Remap value) {
    Rel.Remap newValue = Objects.requireNonNull(value, "remap");
    if (this.remap == newValue) return this;
    return new ImmutableFilter(this.extension, newValue, this.commonExtension, this.hint, this.input, this.condition);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link Rel#getRemap() remap} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for remap
   * @return A modified copy of {@code this} object
   */
  public final ImmutableFilter withRemap(Optional<? extends Rel.Remap> optional) {
    Rel.Remap value = optional.orElse(null);
    if (this.remap == value) return this;
    return new ImmutableFilter(this.extension, value, this.commonExtension, this.hint, this.input, this.condition);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Rel#getCommonExtension() commonExtension} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for commonExtension
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFilter withCommonExtension(AdvancedExtension value) {
    AdvancedExtension newValue = Objects.requireNonNull(value, "commonExtension");
    if (this.commonExtension == newValue) return this;
    return new ImmutableFilter(this.extension, this.remap, newValue, this.hint, this.input, this.condition);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link Rel#getCommonExtension() commonExtension} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for commonExtension
   * @return A modified copy of {@code this} object
   */
  public final ImmutableFilter withCommonExtension(Optional<? extends AdvancedExtension> optional) {
    AdvancedExtension value = optional.orElse(null);
    if (this.commonExtension == value) return this;
    return new ImmutableFilter(this.extension, this.remap, value, this.hint, this.input, this.condition);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Rel#getHint() hint} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for hint
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFilter withHint(Hint value) {
    Hint newValue = Objects.requireNonNull(value, "hint");
    if (this.hint == newValue) return this;
    return new ImmutableFilter(this.extension, this.remap, this.commonExtension, newValue, this.input, this.condition);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link Rel#getHint() hint} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for hint
   * @return A modified copy of {@code this} object
   */
  public final ImmutableFilter withHint(Optional<? extends Hint> optional) {
    Hint value = optional.orElse(null);
    if (this.hint == value) return this;
    return new ImmutableFilter(this.extension, this.remap, this.commonExtension, value, this.input, this.condition);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SingleInputRel#getInput() input} attribute.
   * A value instance equality used to compare attribute values.
   * @param value A new value for input
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFilter withInput(Rel value) {
    if (this.input == value) return this;
    Rel newValue = Objects.requireNonNull(value, "input");
    return new ImmutableFilter(this.extension, this.remap, this.commonExtension, this.hint, newValue, this.condition);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Filter#getCondition() condition} attribute.
   * A value instance equality used to compare attribute values.
   * @param value A new value for condition
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFilter withCondition(Expression value) {
    if (this.condition == value) return this;
    Expression newValue = Objects.requireNonNull(value, "condition");
    return new ImmutableFilter(this.extension, this.remap, this.commonExtension, this.hint, this.input, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableFilter} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableFilter
        && equalsByValue((ImmutableFilter) another);
  }

  private boolean equalsByValue(ImmutableFilter another) {
    return Objects.equals(extension, another.extension)
        && Objects.equals(remap, another.remap)
        && Objects.equals(commonExtension, another.commonExtension)
        && Objects.equals(hint, another.hint)
        && input.equals(another.input)
        && condition.equals(another.condition);
  }

  /**
   * Computes a hash code from attributes: {@code extension}, {@code remap}, {@code commonExtension}, {@code hint}, {@code input}, {@code condition}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(extension);
    h += (h << 5) + Objects.hashCode(remap);
    h += (h << 5) + Objects.hashCode(commonExtension);
    h += (h << 5) + Objects.hashCode(hint);
    h += (h << 5) + input.hashCode();
    h += (h << 5) + condition.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code Filter} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("Filter{");
    if (extension != null) {
      builder.append("extension=").append(extension);
    }
    if (remap != null) {
      if (builder.length() > 7) builder.append(", ");
      builder.append("remap=").append(remap);
    }
    if (commonExtension != null) {
      if (builder.length() > 7) builder.append(", ");
      builder.append("commonExtension=").append(commonExtension);
    }
    if (hint != null) {
      if (builder.length() > 7) builder.append(", ");
      builder.append("hint=").append(hint);
    }
    if (builder.length() > 7) builder.append(", ");
    builder.append("input=").append(input);
    builder.append(", ");
    builder.append("condition=").append(condition);
    return builder.append("}").toString();
  }

  /**
   * Creates an immutable copy of a {@link Filter} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Filter instance
   */
  public static ImmutableFilter copyOf(Filter instance) {
    if (instance instanceof ImmutableFilter) {
      return (ImmutableFilter) instance;
    }
    return ImmutableFilter.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableFilter ImmutableFilter}.
   * <pre>
   * ImmutableFilter.builder()
   *    .extension(io.lansavo.extension.AdvancedExtension) // optional {@link HasExtension#getExtension() extension}
   *    .remap(io.lansavo.relation.Rel.Remap) // optional {@link Rel#getRemap() remap}
   *    .commonExtension(io.lansavo.extension.AdvancedExtension) // optional {@link Rel#getCommonExtension() commonExtension}
   *    .hint(io.lansavo.hint.Hint) // optional {@link Rel#getHint() hint}
   *    .input(io.lansavo.relation.Rel) // required {@link SingleInputRel#getInput() input}
   *    .condition(io.lansavo.expression.Expression) // required {@link Filter#getCondition() condition}
   *    .build();
   * </pre>
   * @return A new ImmutableFilter builder
   */
  public static ImmutableFilter.Builder builder() {
    return new ImmutableFilter.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableFilter ImmutableFilter}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(
      from = "Filter",
      generator = "Immutables"
  )
  public static final class Builder {
    private static final long INIT_BIT_INPUT = 0x1L;
    private static final long INIT_BIT_CONDITION = 0x2L;
    private long initBits = 0x3L;

    private AdvancedExtension extension;
    private Rel.Remap remap;
    private AdvancedExtension commonExtension;
    private Hint hint;
    private Rel input;
    private Expression condition;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code HasExtension} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(HasExtension instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code Filter} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Filter instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code Rel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Rel instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code AbstractRel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(AbstractRel instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code SingleInputRel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(SingleInputRel instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      long bits = 0;
      if (object instanceof HasExtension) {
        HasExtension instance = (HasExtension) object;
        if ((bits & 0x1L) == 0) {
          Optional<AdvancedExtension> extensionOptional = instance.getExtension();
          if (extensionOptional.isPresent()) {
            extension(extensionOptional);
          }
          bits |= 0x1L;
        }
      }
      if (object instanceof Filter) {
        Filter instance = (Filter) object;
        if ((bits & 0x4L) == 0) {
          input(instance.getInput());
          bits |= 0x4L;
        }
        if ((bits & 0x1L) == 0) {
          Optional<AdvancedExtension> extensionOptional = instance.getExtension();
          if (extensionOptional.isPresent()) {
            extension(extensionOptional);
          }
          bits |= 0x1L;
        }
        condition(instance.getCondition());
        if ((bits & 0x2L) == 0) {
          Optional<AdvancedExtension> commonExtensionOptional = instance.getCommonExtension();
          if (commonExtensionOptional.isPresent()) {
            commonExtension(commonExtensionOptional);
          }
          bits |= 0x2L;
        }
        if ((bits & 0x8L) == 0) {
          Optional<Hint> hintOptional = instance.getHint();
          if (hintOptional.isPresent()) {
            hint(hintOptional);
          }
          bits |= 0x8L;
        }
        if ((bits & 0x10L) == 0) {
          Optional<Remap> remapOptional = instance.getRemap();
          if (remapOptional.isPresent()) {
            remap(remapOptional);
          }
          bits |= 0x10L;
        }
      }
      if (object instanceof Rel) {
        Rel instance = (Rel) object;
        if ((bits & 0x2L) == 0) {
          Optional<AdvancedExtension> commonExtensionOptional = instance.getCommonExtension();
          if (commonExtensionOptional.isPresent()) {
            commonExtension(commonExtensionOptional);
          }
          bits |= 0x2L;
        }
        if ((bits & 0x8L) == 0) {
          Optional<Hint> hintOptional = instance.getHint();
          if (hintOptional.isPresent()) {
            hint(hintOptional);
          }
          bits |= 0x8L;
        }
        if ((bits & 0x10L) == 0) {
          Optional<Remap> remapOptional = instance.getRemap();
          if (remapOptional.isPresent()) {
            remap(remapOptional);
          }
          bits |= 0x10L;
        }
      }
      if (object instanceof AbstractRel) {
        AbstractRel instance = (AbstractRel) object;
        if ((bits & 0x2L) == 0) {
          Optional<AdvancedExtension> commonExtensionOptional = instance.getCommonExtension();
          if (commonExtensionOptional.isPresent()) {
            commonExtension(commonExtensionOptional);
          }
          bits |= 0x2L;
        }
        if ((bits & 0x8L) == 0) {
          Optional<Hint> hintOptional = instance.getHint();
          if (hintOptional.isPresent()) {
            hint(hintOptional);
          }
          bits |= 0x8L;
        }
        if ((bits & 0x10L) == 0) {
          Optional<Remap> remapOptional = instance.getRemap();
          if (remapOptional.isPresent()) {
            remap(remapOptional);
          }
          bits |= 0x10L;
        }
      }
      if (object instanceof SingleInputRel) {
        SingleInputRel instance = (SingleInputRel) object;
        if ((bits & 0x4L) == 0) {
          input(instance.getInput());
          bits |= 0x4L;
        }
        if ((bits & 0x2L) == 0) {
          Optional<AdvancedExtension> commonExtensionOptional = instance.getCommonExtension();
          if (commonExtensionOptional.isPresent()) {
            commonExtension(commonExtensionOptional);
          }
          bits |= 0x2L;
        }
        if ((bits & 0x8L) == 0) {
          Optional<Hint> hintOptional = instance.getHint();
          if (hintOptional.isPresent()) {
            hint(hintOptional);
          }
          bits |= 0x8L;
        }
        if ((bits & 0x10L) == 0) {
          Optional<Remap> remapOptional = instance.getRemap();
          if (remapOptional.isPresent()) {
            remap(remapOptional);
          }
          bits |= 0x10L;
        }
      }
    }

    /**
     * Initializes the value for the {@link HasExtension#getExtension() extension} attribute.
     * @param extension The value for extension
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder extension(AdvancedExtension extension) {
      this.extension = Objects.requireNonNull(extension, "extension");
      return this;
    }

    /**
     * Initializes the optional value {@link HasExtension#getExtension() extension} to extension.
     * @param extension The value for extension
     * @return {@code this} builder for chained invocation
     */
    public final Builder extension(Optional<? extends AdvancedExtension> extension) {
      this.extension = extension.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link Rel#getRemap() remap} attribute.
     * @param remap The value for remap
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder remap(Rel.Remap remap) {
      this.remap = Objects.requireNonNull(remap, "remap");
      return this;
    }

    /**
     * Initializes the optional value {@link Rel#getRemap() remap} to remap.
     * @param remap The value for remap
     * @return {@code this} builder for chained invocation
     */
    public final Builder remap(Optional<? extends Rel.Remap> remap) {
      this.remap = remap.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link Rel#getCommonExtension() commonExtension} attribute.
     * @param commonExtension The value for commonExtension
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder commonExtension(AdvancedExtension commonExtension) {
      this.commonExtension = Objects.requireNonNull(commonExtension, "commonExtension");
      return this;
    }

    /**
     * Initializes the optional value {@link Rel#getCommonExtension() commonExtension} to commonExtension.
     * @param commonExtension The value for commonExtension
     * @return {@code this} builder for chained invocation
     */
    public final Builder commonExtension(Optional<? extends AdvancedExtension> commonExtension) {
      this.commonExtension = commonExtension.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link Rel#getHint() hint} attribute.
     * @param hint The value for hint
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder hint(Hint hint) {
      this.hint = Objects.requireNonNull(hint, "hint");
      return this;
    }

    /**
     * Initializes the optional value {@link Rel#getHint() hint} to hint.
     * @param hint The value for hint
     * @return {@code this} builder for chained invocation
     */
    public final Builder hint(Optional<? extends Hint> hint) {
      this.hint = hint.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link SingleInputRel#getInput() input} attribute.
     * @param input The value for input 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder input(Rel input) {
      this.input = Objects.requireNonNull(input, "input");
      initBits &= ~INIT_BIT_INPUT;
      return this;
    }

    /**
     * Initializes the value for the {@link Filter#getCondition() condition} attribute.
     * @param condition The value for condition 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder condition(Expression condition) {
      this.condition = Objects.requireNonNull(condition, "condition");
      initBits &= ~INIT_BIT_CONDITION;
      return this;
    }

    /**
     * Builds a new {@link ImmutableFilter ImmutableFilter}.
     * @return An immutable instance of Filter
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableFilter build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableFilter(
          extension,
          remap,
          commonExtension,
          hint,
          input,
          condition);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_INPUT) != 0) attributes.add("input");
      if ((initBits & INIT_BIT_CONDITION) != 0) attributes.add("condition");
      return "Cannot build Filter, some of required attributes are not set " + attributes;
    }
  }
}
