package io.lansavo.relation;

import io.lansavo.extension.AdvancedExtension;
import io.lansavo.hint.Hint;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.OptionalLong;

import org.immutables.value.Generated;

@Generated(from = "Fetch", generator = "Immutables")
public final class ImmutableFetch extends Fetch {
  private final AdvancedExtension extension;
  private final Remap remap;
  private final AdvancedExtension commonExtension;
  private final Hint hint;
  private final Rel input;
  private final long offset;
  private final Long count;

  private ImmutableFetch(
    AdvancedExtension extension,
    Remap remap,
    AdvancedExtension commonExtension,
    Hint hint,
    Rel input,
    long offset,
    Long count) {
    this.extension = extension;
    this.remap = remap;
    this.commonExtension = commonExtension;
    this.hint = hint;
    this.input = input;
    this.offset = offset;
    this.count = count;
  }

  /**
   * @return The value of the {@code extension} attribute
   */
  @Override
  public Optional<AdvancedExtension> getExtension() {
    return Optional.ofNullable(extension);
  }

  /**
   * @return The value of the {@code remap} attribute
   */
  @Override
  public Optional<Remap> getRemap() {
    return Optional.ofNullable(remap);
  }

  /**
   * @return The value of the {@code commonExtension} attribute
   */
  @Override
  public Optional<AdvancedExtension> getCommonExtension() {
    return Optional.ofNullable(commonExtension);
  }

  /**
   * @return The value of the {@code hint} attribute
   */
  @Override
  public Optional<Hint> getHint() {
    return Optional.ofNullable(hint);
  }

  /**
   * @return The value of the {@code input} attribute
   */
  @Override
  public Rel getInput() {
    return input;
  }

  /**
   * @return The value of the {@code offset} attribute
   */
  @Override
  public long getOffset() {
    return offset;
  }

  /**
   * @return The value of the {@code count} attribute
   */
  @Override
  public OptionalLong getCount() {
    return count != null
        ? OptionalLong.of(count)
        : OptionalLong.empty();
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Fetch#getExtension() extension} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for extension
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFetch withExtension(AdvancedExtension value) {
    AdvancedExtension newValue = Objects.requireNonNull(value, "extension");
    if (this.extension == newValue) return this;
    return new ImmutableFetch(
        newValue,
        this.remap,
        this.commonExtension,
        this.hint,
        this.input,
        this.offset,
        this.count);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link Fetch#getExtension() extension} attribute.
   * A shallow reference equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for extension
   * @return A modified copy of {@code this} object
   */
  public final ImmutableFetch withExtension(Optional<? extends AdvancedExtension> optional) {
    AdvancedExtension value = optional.orElse(null);
    if (this.extension == value) return this;
    return new ImmutableFetch(
        value,
        this.remap,
        this.commonExtension,
        this.hint,
        this.input,
        this.offset,
        this.count);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Fetch#getRemap() remap} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for remap
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFetch withRemap(Remap value) {
    Remap newValue = Objects.requireNonNull(value, "remap");
    if (this.remap == newValue) return this;
    return new ImmutableFetch(
        this.extension,
        newValue,
        this.commonExtension,
        this.hint,
        this.input,
        this.offset,
        this.count);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link Fetch#getRemap() remap} attribute.
   * A shallow reference equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for remap
   * @return A modified copy of {@code this} object
   */
  public final ImmutableFetch withRemap(Optional<? extends Remap> optional) {
    Remap value = optional.orElse(null);
    if (this.remap == value) return this;
    return new ImmutableFetch(
        this.extension,
        value,
        this.commonExtension,
        this.hint,
        this.input,
        this.offset,
        this.count);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Fetch#getCommonExtension() commonExtension} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for commonExtension
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFetch withCommonExtension(AdvancedExtension value) {
    AdvancedExtension newValue = Objects.requireNonNull(value, "commonExtension");
    if (this.commonExtension == newValue) return this;
    return new ImmutableFetch(
        this.extension,
        this.remap,
        newValue,
        this.hint,
        this.input,
        this.offset,
        this.count);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link Fetch#getCommonExtension() commonExtension} attribute.
   * A shallow reference equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for commonExtension
   * @return A modified copy of {@code this} object
   */
  public final ImmutableFetch withCommonExtension(Optional<? extends AdvancedExtension> optional) {
    AdvancedExtension value = optional.orElse(null);
    if (this.commonExtension == value) return this;
    return new ImmutableFetch(
        this.extension,
        this.remap,
        value,
        this.hint,
        this.input,
        this.offset,
        this.count);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Fetch#getHint() hint} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for hint
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFetch withHint(Hint value) {
    Hint newValue = Objects.requireNonNull(value, "hint");
    if (this.hint == newValue) return this;
    return new ImmutableFetch(
        this.extension,
        this.remap,
        this.commonExtension,
        newValue,
        this.input,
        this.offset,
        this.count);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link Fetch#getHint() hint} attribute.
   * A shallow reference equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for hint
   * @return A modified copy of {@code this} object
   */
  public final ImmutableFetch withHint(Optional<? extends Hint> optional) {
    Hint value = optional.orElse(null);
    if (this.hint == value) return this;
    return new ImmutableFetch(
        this.extension,
        this.remap,
        this.commonExtension,
        value,
        this.input,
        this.offset,
        this.count);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Fetch#getInput() input} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for input
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFetch withInput(Rel value) {
    if (this.input == value) return this;
    Rel newValue = Objects.requireNonNull(value, "input");
    return new ImmutableFetch(
        this.extension,
        this.remap,
        this.commonExtension,
        this.hint,
        newValue,
        this.offset,
        this.count);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Fetch#getOffset() offset} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for offset
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFetch withOffset(long value) {
    if (this.offset == value) return this;
    return new ImmutableFetch(
        this.extension,
        this.remap,
        this.commonExtension,
        this.hint,
        this.input,
        value,
        this.count);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link Fetch#getCount() count} attribute.
   * @param value The value for count
   * @return A modified copy of {@code this} object
   */
  public final ImmutableFetch withCount(long value) {
    Long newValue = value;
    if (Objects.equals(this.count, newValue)) return this;
    return new ImmutableFetch(
        this.extension,
        this.remap,
        this.commonExtension,
        this.hint,
        this.input,
        this.offset,
        newValue);
  }

  /**
   * Copy the current immutable object with an optional value for the {@link Fetch#getCount() count} attribute.
   * An equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for count
   * @return A modified copy of {@code this} object
   */
  public final ImmutableFetch withCount(OptionalLong optional) {
    Long value = optional.isPresent() ? optional.getAsLong() : null;
    if (Objects.equals(this.count, value)) return this;
    return new ImmutableFetch(
        this.extension,
        this.remap,
        this.commonExtension,
        this.hint,
        this.input,
        this.offset,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableFetch} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableFetch
        && equalsByValue((ImmutableFetch) another);
  }

  private boolean equalsByValue(ImmutableFetch another) {
    return Objects.equals(extension, another.extension)
        && Objects.equals(remap, another.remap)
        && Objects.equals(commonExtension, another.commonExtension)
        && Objects.equals(hint, another.hint)
        && input.equals(another.input)
        && offset == another.offset
        && Objects.equals(count, another.count);
  }

  /**
   * Computes a hash code from attributes: {@code extension}, {@code remap}, {@code commonExtension}, {@code hint}, {@code input}, {@code offset}, {@code count}.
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
    h += (h << 5) + Long.hashCode(offset);
    h += (h << 5) + Objects.hashCode(count);
    return h;
  }

  /**
   * Prints the immutable value {@code Fetch} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("Fetch{");
    if (extension != null) {
      builder.append("extension=").append(extension);
    }
    if (remap != null) {
      if (builder.length() > 6) builder.append(", ");
      builder.append("remap=").append(remap);
    }
    if (commonExtension != null) {
      if (builder.length() > 6) builder.append(", ");
      builder.append("commonExtension=").append(commonExtension);
    }
    if (hint != null) {
      if (builder.length() > 6) builder.append(", ");
      builder.append("hint=").append(hint);
    }
    if (builder.length() > 6) builder.append(", ");
    builder.append("input=").append(input);
    builder.append(", ");
    builder.append("offset=").append(offset);
    if (count != null) {
      builder.append(", ");
      builder.append("count=").append(count);
    }
    return builder.append("}").toString();
  }

  /**
   * Creates an immutable copy of a {@link Fetch} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Fetch instance
   */
  public static ImmutableFetch copyOf(Fetch instance) {
    if (instance instanceof ImmutableFetch) {
      return (ImmutableFetch) instance;
    }
    return ImmutableFetch.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableFetch ImmutableFetch}.
   * <pre>
   * ImmutableFetch.builder()
   *    .extension(io.lansavo.extension.AdvancedExtension) // {@link Fetch#getExtension() extension} (optional)
   *    .remap(io.lansavo.relation.Rel.Remap) // {@link Fetch#getRemap() remap} (optional)
   *    .commonExtension(io.lansavo.extension.AdvancedExtension) // {@link Fetch#getCommonExtension() commonExtension} (optional)
   *    .hint(io.lansavo.hint.Hint) // {@link Fetch#getHint() hint} (optional)
   *    .input(io.lansavo.relation.Rel) // required {@link Fetch#getInput() input}
   *    .offset(long) // required {@link Fetch#getOffset() offset}
   *    .count(long) // optional {@link Fetch#getCount() count}
   *    .build();
   * </pre>
   * @return A new ImmutableFetch builder
   */
  public static ImmutableFetch.Builder builder() {
    return new ImmutableFetch.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableFetch ImmutableFetch}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Fetch", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_INPUT = 0x1L;
    private static final long INIT_BIT_OFFSET = 0x2L;
    private long initBits = 0x3L;

    private AdvancedExtension extension;
    private Remap remap;
    private AdvancedExtension commonExtension;
    private Hint hint;
    private Rel input;
    private long offset;
    private Long count;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code io.lansavo.relation.HasExtension} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(HasExtension instance) {
      Objects.requireNonNull(instance, "instance");
      mergeInternal(instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code io.lansavo.relation.Rel} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Rel instance) {
      Objects.requireNonNull(instance, "instance");
      mergeInternal(instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code io.lansavo.relation.AbstractRel} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(AbstractRel instance) {
      Objects.requireNonNull(instance, "instance");
      mergeInternal(instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code io.lansavo.relation.SingleInputRel} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(SingleInputRel instance) {
      Objects.requireNonNull(instance, "instance");
      mergeInternal(instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code io.lansavo.relation.Fetch} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Fetch instance) {
      Objects.requireNonNull(instance, "instance");
      mergeInternal(instance);
      return this;
    }

    private void mergeInternal(Object object) {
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
      if (object instanceof Fetch) {
        Fetch instance = (Fetch) object;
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
        offset(instance.getOffset());
        if ((bits & 0x8L) == 0) {
          Optional<Hint> hintOptional = instance.getHint();
          if (hintOptional.isPresent()) {
            hint(hintOptional);
          }
          bits |= 0x8L;
        }
        OptionalLong countOptional = instance.getCount();
        if (countOptional.isPresent()) {
          count(countOptional);
        }
        if ((bits & 0x2L) == 0) {
          Optional<AdvancedExtension> commonExtensionOptional = instance.getCommonExtension();
          if (commonExtensionOptional.isPresent()) {
            commonExtension(commonExtensionOptional);
          }
          bits |= 0x2L;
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
     * Initializes the value for the {@link Fetch#getExtension() extension} attribute.
     * @param extension The value for extension 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder extension(AdvancedExtension extension) {
      this.extension = Objects.requireNonNull(extension, "extension");
      return this;
    }

    /**
     * Initializes the optional value {@link Fetch#getExtension() extension} to extension.
     * @param extension The value for extension
     * @return {@code this} builder for chained invocation
     */
    public final Builder extension(Optional<? extends AdvancedExtension> extension) {
      this.extension = extension.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link Fetch#getRemap() remap} attribute.
     * @param remap The value for remap 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder remap(Remap remap) {
      this.remap = Objects.requireNonNull(remap, "remap");
      return this;
    }

    /**
     * Initializes the optional value {@link Fetch#getRemap() remap} to remap.
     * @param remap The value for remap
     * @return {@code this} builder for chained invocation
     */
    public final Builder remap(Optional<? extends Remap> remap) {
      this.remap = remap.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link Fetch#getCommonExtension() commonExtension} attribute.
     * @param commonExtension The value for commonExtension 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder commonExtension(AdvancedExtension commonExtension) {
      this.commonExtension = Objects.requireNonNull(commonExtension, "commonExtension");
      return this;
    }

    /**
     * Initializes the optional value {@link Fetch#getCommonExtension() commonExtension} to commonExtension.
     * @param commonExtension The value for commonExtension
     * @return {@code this} builder for chained invocation
     */
    public final Builder commonExtension(Optional<? extends AdvancedExtension> commonExtension) {
      this.commonExtension = commonExtension.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link Fetch#getHint() hint} attribute.
     * @param hint The value for hint 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder hint(Hint hint) {
      this.hint = Objects.requireNonNull(hint, "hint");
      return this;
    }

    /**
     * Initializes the optional value {@link Fetch#getHint() hint} to hint.
     * @param hint The value for hint
     * @return {@code this} builder for chained invocation
     */
    public final Builder hint(Optional<? extends Hint> hint) {
      this.hint = hint.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link Fetch#getInput() input} attribute.
     * @param input The value for input 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder input(Rel input) {
      this.input = Objects.requireNonNull(input, "input");
      initBits &= ~INIT_BIT_INPUT;
      return this;
    }

    /**
     * Initializes the value for the {@link Fetch#getOffset() offset} attribute.
     * @param offset The value for offset 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder offset(long offset) {
      this.offset = offset;
      initBits &= ~INIT_BIT_OFFSET;
      return this;
    }

    /**
     * Initializes the optional value {@link Fetch#getCount() count} to count.
     * @param count The value for count
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder count(long count) {
      this.count = count;
      return this;
    }

    /**
     * Initializes the optional value {@link Fetch#getCount() count} to count.
     * @param count The value for count
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder count(OptionalLong count) {
      this.count = count.isPresent() ? count.getAsLong() : null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableFetch ImmutableFetch}.
     * @return An immutable instance of Fetch
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableFetch build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableFetch(
          extension,
          remap,
          commonExtension,
          hint,
          input,
          offset,
          count);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_INPUT) != 0) attributes.add("input");
      if ((initBits & INIT_BIT_OFFSET) != 0) attributes.add("offset");
      return "Cannot build Fetch, some of required attributes are not set " + attributes;
    }
  }
}
