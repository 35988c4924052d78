package io.lansavo.relation;

import io.lansavo.expression.Expression;
import io.lansavo.extension.AdvancedExtension;
import io.lansavo.hint.Hint;
import io.lansavo.type.NamedStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.immutables.value.Generated;

@Generated(from = "EmptyScan", generator = "Immutables")
@SuppressWarnings({"all"})
@javax.annotation.processing.Generated("org.immutables.processor.ProxyProcessor")
public final class ImmutableEmptyScan extends EmptyScan {
  private final AdvancedExtension extension;
  private final Rel.Remap remap;
  private final AdvancedExtension commonExtension;
  private final Hint hint;
  private final NamedStruct initialSchema;
  private final Expression filter;
  private final Expression bestEffortFilter;

  private ImmutableEmptyScan(
      AdvancedExtension extension,
      Rel.Remap remap,
      AdvancedExtension commonExtension,
      Hint hint,
      NamedStruct initialSchema,
      Expression filter,
      Expression bestEffortFilter) {
    this.extension = extension;
    this.remap = remap;
    this.commonExtension = commonExtension;
    this.hint = hint;
    this.initialSchema = initialSchema;
    this.filter = filter;
    this.bestEffortFilter = bestEffortFilter;
  }

  /**
   * The extension field contains advanced extension information.
   */
  @Override
  public Optional<AdvancedExtension> getExtension() {
    return Optional.ofNullable(extension);
  }

  /**
   * The remap field contains information for remapping fields.
   */
  @Override
  public Optional<Rel.Remap> getRemap() {
    return Optional.ofNullable(remap);
  }

  /**
   * The commonExtension field contains advanced extension information for common functionality.
   */
  @Override
  public Optional<AdvancedExtension> getCommonExtension() {
    return Optional.ofNullable(commonExtension);
  }

  /**
   * The hint field carries hints for the Relation.
   */
  @Override
  public Optional<Hint> getHint() {
    return Optional.ofNullable(hint);
  }

  @Override
  public NamedStruct getInitialSchema() {
    return initialSchema;
  }

  @Override
  public Optional<Expression> getFilter() {
    return Optional.ofNullable(filter);
  }

  @Override
  public Optional<Expression> getBestEffortFilter() {
    return Optional.ofNullable(bestEffortFilter);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EmptyScan#getExtension() extension} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for extension
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEmptyScan withExtension(AdvancedExtension value) {
    AdvancedExtension newValue = Objects.requireNonNull(value, "extension");
    if (this.extension == newValue) return this;
    return new ImmutableEmptyScan(
        newValue,
        this.remap,
        this.commonExtension,
        this.hint,
        this.initialSchema,
        this.filter,
        this.bestEffortFilter);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link EmptyScan#getExtension() extension} attribute.
   * A shallow reference equality check is used on the inner value to prevent copying of the same value by returning {@code this}.
   * @param optional An optional value for extension (absence sets attribute to {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEmptyScan withExtension(Optional<? extends AdvancedExtension> optional) {
    AdvancedExtension value = optional.orElse(null);
    if (this.extension == value) return this;
    return new ImmutableEmptyScan(
        value,
        this.remap,
        this.commonExtension,
        this.hint,
        this.initialSchema,
        this.filter,
        this.bestEffortFilter);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EmptyScan#getRemap() remap} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for remap
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEmptyScan withRemap(Rel.Remap value) {
    Rel.Remap newValue = Objects.requireNonNull(value, "remap");
    if (this.remap == newValue) return this;
    return new ImmutableEmptyScan(
        this.extension,
        newValue,
        this.commonExtension,
        this.hint,
        this.initialSchema,
        this.filter,
        this.bestEffortFilter);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link EmptyScan#getRemap() remap} attribute.
   * A shallow reference equality check is used on the inner value to prevent copying of the same value by returning {@code this}.
   * @param optional An optional value for remap (absence sets attribute to {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEmptyScan withRemap(Optional<? extends Rel.Remap> optional) {
    Rel.Remap value = optional.orElse(null);
    if (this.remap == value) return this;
    return new ImmutableEmptyScan(
        this.extension,
        value,
        this.commonExtension,
        this.hint,
        this.initialSchema,
        this.filter,
        this.bestEffortFilter);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EmptyScan#getCommonExtension() commonExtension} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for commonExtension
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEmptyScan withCommonExtension(AdvancedExtension value) {
    AdvancedExtension newValue = Objects.requireNonNull(value, "commonExtension");
    if (this.commonExtension == newValue) return this;
    return new ImmutableEmptyScan(
        this.extension,
        this.remap,
        newValue,
        this.hint,
        this.initialSchema,
        this.filter,
        this.bestEffortFilter);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link EmptyScan#getCommonExtension() commonExtension} attribute.
   * A shallow reference equality check is used on the inner value to prevent copying of the same value by returning {@code this}.
   * @param optional An optional value for commonExtension (absence sets attribute to {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEmptyScan withCommonExtension(Optional<? extends AdvancedExtension> optional) {
    AdvancedExtension value = optional.orElse(null);
    if (this.commonExtension == value) return this;
    return new ImmutableEmptyScan(
        this.extension,
        this.remap,
        value,
        this.hint,
        this.initialSchema,
        this.filter,
        this.bestEffortFilter);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EmptyScan#getHint() hint} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for hint
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEmptyScan withHint(Hint value) {
    Hint newValue = Objects.requireNonNull(value, "hint");
    if (this.hint == newValue) return this;
    return new ImmutableEmptyScan(
        this.extension,
        this.remap,
        this.commonExtension,
        newValue,
        this.initialSchema,
        this.filter,
        this.bestEffortFilter);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link EmptyScan#getHint() hint} attribute.
   * A shallow reference equality check is used on the inner value to prevent copying of the same value by returning {@code this}.
   * @param optional An optional value for hint (absence sets attribute to {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEmptyScan withHint(Optional<? extends Hint> optional) {
    Hint value = optional.orElse(null);
    if (this.hint == value) return this;
    return new ImmutableEmptyScan(
        this.extension,
        this.remap,
        this.commonExtension,
        value,
        this.initialSchema,
        this.filter,
        this.bestEffortFilter);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EmptyScan#getInitialSchema() initialSchema} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for initialSchema
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEmptyScan withInitialSchema(NamedStruct value) {
    if (this.initialSchema == value) return this;
    NamedStruct newValue = Objects.requireNonNull(value, "initialSchema");
    return new ImmutableEmptyScan(
        this.extension,
        this.remap,
        this.commonExtension,
        this.hint,
        newValue,
        this.filter,
        this.bestEffortFilter);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EmptyScan#getFilter() filter} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for filter
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEmptyScan withFilter(Expression value) {
    Expression newValue = Objects.requireNonNull(value, "filter");
    if (this.filter == newValue) return this;
    return new ImmutableEmptyScan(
        this.extension,
        this.remap,
        this.commonExtension,
        this.hint,
        this.initialSchema,
        newValue,
        this.bestEffortFilter);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link EmptyScan#getFilter() filter} attribute.
   * A shallow reference equality check is used on the inner value to prevent copying of the same value by returning {@code this}.
   * @param optional An optional value for filter (absence sets attribute to {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEmptyScan withFilter(Optional<? extends Expression> optional) {
    Expression value = optional.orElse(null);
    if (this.filter == value) return this;
    return new ImmutableEmptyScan(
        this.extension,
        this.remap,
        this.commonExtension,
        this.hint,
        this.initialSchema,
        value,
        this.bestEffortFilter);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EmptyScan#getBestEffortFilter() bestEffortFilter} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for bestEffortFilter
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEmptyScan withBestEffortFilter(Expression value) {
    Expression newValue = Objects.requireNonNull(value, "bestEffortFilter");
    if (this.bestEffortFilter == newValue) return this;
    return new ImmutableEmptyScan(
        this.extension,
        this.remap,
        this.commonExtension,
        this.hint,
        this.initialSchema,
        this.filter,
        newValue);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link EmptyScan#getBestEffortFilter() bestEffortFilter} attribute.
   * A shallow reference equality check is used on the inner value to prevent copying of the same value by returning {@code this}.
   * @param optional An optional value for bestEffortFilter (absence sets attribute to {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutableEmptyScan withBestEffortFilter(Optional<? extends Expression> optional) {
    Expression value = optional.orElse(null);
    if (this.bestEffortFilter == value) return this;
    return new ImmutableEmptyScan(
        this.extension,
        this.remap,
        this.commonExtension,
        this.hint,
        this.initialSchema,
        this.filter,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableEmptyScan} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableEmptyScan
        && equalsByValue((ImmutableEmptyScan) another);
  }

  private boolean equalsByValue(ImmutableEmptyScan another) {
    return Objects.equals(extension, another.extension)
        && Objects.equals(remap, another.remap)
        && Objects.equals(commonExtension, another.commonExtension)
        && Objects.equals(hint, another.hint)
        && initialSchema.equals(another.initialSchema)
        && Objects.equals(filter, another.filter)
        && Objects.equals(bestEffortFilter, another.bestEffortFilter);
  }

  /**
   * Computes a hash code from attributes: {@code extension}, {@code remap}, {@code commonExtension}, {@code hint}, {@code initialSchema}, {@code filter}, {@code bestEffortFilter}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(extension);
    h += (h << 5) + Objects.hashCode(remap);
    h += (h << 5) + Objects.hashCode(commonExtension);
    h += (h << 5) + Objects.hashCode(hint);
    h += (h << 5) + initialSchema.hashCode();
    h += (h << 5) + Objects.hashCode(filter);
    h += (h << 5) + Objects.hashCode(bestEffortFilter);
    return h;
  }

  /**
   * Prints the immutable value {@code EmptyScan} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("EmptyScan{");
    if (extension != null) {
      builder.append("extension=").append(extension);
    }
    if (remap != null) {
      if (builder.length() > 10) builder.append(", ");
      builder.append("remap=").append(remap);
    }
    if (commonExtension != null) {
      if (builder.length() > 10) builder.append(", ");
      builder.append("commonExtension=").append(commonExtension);
    }
    if (hint != null) {
      if (builder.length() > 10) builder.append(", ");
      builder.append("hint=").append(hint);
    }
    if (builder.length() > 10) builder.append(", ");
    builder.append("initialSchema=").append(initialSchema);
    if (filter != null) {
      builder.append(", ");
      builder.append("filter=").append(filter);
    }
    if (bestEffortFilter != null) {
      builder.append(", ");
      builder.append("bestEffortFilter=").append(bestEffortFilter);
    }
    return builder.append("}").toString();
  }

  /**
   * Creates an immutable copy of a {@link EmptyScan} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable EmptyScan instance
   */
  public static ImmutableEmptyScan copyOf(EmptyScan instance) {
    if (instance instanceof ImmutableEmptyScan) {
      return (ImmutableEmptyScan) instance;
    }
    return ImmutableEmptyScan.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableEmptyScan ImmutableEmptyScan}.
   * <pre>
   * ImmutableEmptyScan.builder()
   *    .extension(io.lansavo.extension.AdvancedExtension) // optional {@link EmptyScan#getExtension() extension}
   *    .remap(io.lansavo.relation.Rel.Remap) // optional {@link EmptyScan#getRemap() remap}
   *    .commonExtension(io.lansavo.extension.AdvancedExtension) // optional {@link EmptyScan#getCommonExtension() commonExtension}
   *    .hint(io.lansavo.hint.Hint) // optional {@link EmptyScan#getHint() hint}
   *    .initialSchema(io.lansavo.type.NamedStruct) // required {@link EmptyScan#getInitialSchema() initialSchema}
   *    .filter(io.lansavo.expression.Expression) // optional {@link EmptyScan#getFilter() filter}
   *    .bestEffortFilter(io.lansavo.expression.Expression) // optional {@link EmptyScan#getBestEffortFilter() bestEffortFilter}
   *    .build();
   * </pre>
   * @return A new ImmutableEmptyScan builder
   */
  public static ImmutableEmptyScan.Builder builder() {
    return new ImmutableEmptyScan.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableEmptyScan ImmutableEmptyScan}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "EmptyScan", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_INITIAL_SCHEMA = 0x1L;
    private long initBits = 0x1L;

    private AdvancedExtension extension;
    private Rel.Remap remap;
    private AdvancedExtension commonExtension;
    private Hint hint;
    private NamedStruct initialSchema;
    private Expression filter;
    private Expression bestEffortFilter;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code io.lansavo.relation.ZeroInputRel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ZeroInputRel instance) {
      Objects.requireNonNull(instance, "instance");
      mergeInternal(instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code io.lansavo.relation.HasExtension} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(HasExtension instance) {
      Objects.requireNonNull(instance, "instance");
      mergeInternal(instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code io.lansavo.relation.EmptyScan} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(EmptyScan instance) {
      Objects.requireNonNull(instance, "instance");
      mergeInternal(instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code io.lansavo.relation.Rel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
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
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(AbstractRel instance) {
      Objects.requireNonNull(instance, "instance");
      mergeInternal(instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code io.lansavo.relation.AbstractReadRel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(AbstractReadRel instance) {
      Objects.requireNonNull(instance, "instance");
      mergeInternal(instance);
      return this;
    }

    private void mergeInternal(Object object) {
      long bits = 0;
      if (object instanceof ZeroInputRel) {
        ZeroInputRel instance = (ZeroInputRel) object;
        if ((bits & 0x2L) == 0) {
          Optional<AdvancedExtension> commonExtensionOptional = instance.getCommonExtension();
          if (commonExtensionOptional.isPresent()) {
            commonExtension(commonExtensionOptional);
          }
          bits |= 0x2L;
        }
        if ((bits & 0x20L) == 0) {
          Optional<Hint> hintOptional = instance.getHint();
          if (hintOptional.isPresent()) {
            hint(hintOptional);
          }
          bits |= 0x20L;
        }
        if ((bits & 0x40L) == 0) {
          Optional<Rel.Remap> remapOptional = instance.getRemap();
          if (remapOptional.isPresent()) {
            remap(remapOptional);
          }
          bits |= 0x40L;
        }
      }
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
      if (object instanceof EmptyScan) {
        EmptyScan instance = (EmptyScan) object;
        if ((bits & 0x4L) == 0) {
          Optional<Expression> filterOptional = instance.getFilter();
          if (filterOptional.isPresent()) {
            filter(filterOptional);
          }
          bits |= 0x4L;
        }
        if ((bits & 0x1L) == 0) {
          Optional<AdvancedExtension> extensionOptional = instance.getExtension();
          if (extensionOptional.isPresent()) {
            extension(extensionOptional);
          }
          bits |= 0x1L;
        }
        if ((bits & 0x8L) == 0) {
          initialSchema(instance.getInitialSchema());
          bits |= 0x8L;
        }
        if ((bits & 0x10L) == 0) {
          Optional<Expression> bestEffortFilterOptional = instance.getBestEffortFilter();
          if (bestEffortFilterOptional.isPresent()) {
            bestEffortFilter(bestEffortFilterOptional);
          }
          bits |= 0x10L;
        }
        if ((bits & 0x20L) == 0) {
          Optional<Hint> hintOptional = instance.getHint();
          if (hintOptional.isPresent()) {
            hint(hintOptional);
          }
          bits |= 0x20L;
        }
        if ((bits & 0x2L) == 0) {
          Optional<AdvancedExtension> commonExtensionOptional = instance.getCommonExtension();
          if (commonExtensionOptional.isPresent()) {
            commonExtension(commonExtensionOptional);
          }
          bits |= 0x2L;
        }
        if ((bits & 0x40L) == 0) {
          Optional<Rel.Remap> remapOptional = instance.getRemap();
          if (remapOptional.isPresent()) {
            remap(remapOptional);
          }
          bits |= 0x40L;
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
        if ((bits & 0x20L) == 0) {
          Optional<Hint> hintOptional = instance.getHint();
          if (hintOptional.isPresent()) {
            hint(hintOptional);
          }
          bits |= 0x20L;
        }
        if ((bits & 0x40L) == 0) {
          Optional<Rel.Remap> remapOptional = instance.getRemap();
          if (remapOptional.isPresent()) {
            remap(remapOptional);
          }
          bits |= 0x40L;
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
        if ((bits & 0x20L) == 0) {
          Optional<Hint> hintOptional = instance.getHint();
          if (hintOptional.isPresent()) {
            hint(hintOptional);
          }
          bits |= 0x20L;
        }
        if ((bits & 0x40L) == 0) {
          Optional<Rel.Remap> remapOptional = instance.getRemap();
          if (remapOptional.isPresent()) {
            remap(remapOptional);
          }
          bits |= 0x40L;
        }
      }
      if (object instanceof AbstractReadRel) {
        AbstractReadRel instance = (AbstractReadRel) object;
        if ((bits & 0x4L) == 0) {
          Optional<Expression> filterOptional = instance.getFilter();
          if (filterOptional.isPresent()) {
            filter(filterOptional);
          }
          bits |= 0x4L;
        }
        if ((bits & 0x1L) == 0) {
          Optional<AdvancedExtension> extensionOptional = instance.getExtension();
          if (extensionOptional.isPresent()) {
            extension(extensionOptional);
          }
          bits |= 0x1L;
        }
        if ((bits & 0x8L) == 0) {
          initialSchema(instance.getInitialSchema());
          bits |= 0x8L;
        }
        if ((bits & 0x10L) == 0) {
          Optional<Expression> bestEffortFilterOptional = instance.getBestEffortFilter();
          if (bestEffortFilterOptional.isPresent()) {
            bestEffortFilter(bestEffortFilterOptional);
          }
          bits |= 0x10L;
        }
        if ((bits & 0x20L) == 0) {
          Optional<Hint> hintOptional = instance.getHint();
          if (hintOptional.isPresent()) {
            hint(hintOptional);
          }
          bits |= 0x20L;
        }
        if ((bits & 0x2L) == 0) {
          Optional<AdvancedExtension> commonExtensionOptional = instance.getCommonExtension();
          if (commonExtensionOptional.isPresent()) {
            commonExtension(commonExtensionOptional);
          }
          bits |= 0x2L;
        }
        if ((bits & 0x40L) == 0) {
          Optional<Rel.Remap> remapOptional = instance.getRemap();
          if (remapOptional.isPresent()) {
            remap(remapOptional);
          }
          bits |= 0x40L;
        }
      }
    }

    /**
     * Initializes the value for the {@link EmptyScan#getExtension() extension} attribute.
     * @param extension The value for extension
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder extension(AdvancedExtension extension) {
      this.extension = Objects.requireNonNull(extension, "extension");
      return this;
    }

    /**
     * Initializes the optional value {@link EmptyScan#getExtension() extension} to extension.
     * @param extension The value for extension
     * @return {@code this} builder for chained invocation
     */
    public final Builder extension(Optional<? extends AdvancedExtension> extension) {
      this.extension = extension.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link EmptyScan#getRemap() remap} attribute.
     * @param remap The value for remap
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder remap(Rel.Remap remap) {
      this.remap = Objects.requireNonNull(remap, "remap");
      return this;
    }

    /**
     * Initializes the optional value {@link EmptyScan#getRemap() remap} to remap.
     * @param remap The value for remap
     * @return {@code this} builder for chained invocation
     */
    public final Builder remap(Optional<? extends Rel.Remap> remap) {
      this.remap = remap.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link EmptyScan#getCommonExtension() commonExtension} attribute.
     * @param commonExtension The value for commonExtension
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder commonExtension(AdvancedExtension commonExtension) {
      this.commonExtension = Objects.requireNonNull(commonExtension, "commonExtension");
      return this;
    }

    /**
     * Initializes the optional value {@link EmptyScan#getCommonExtension() commonExtension} to commonExtension.
     * @param commonExtension The value for commonExtension
     * @return {@code this} builder for chained invocation
     */
    public final Builder commonExtension(Optional<? extends AdvancedExtension> commonExtension) {
      this.commonExtension = commonExtension.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link EmptyScan#getHint() hint} attribute.
     * @param hint The value for hint
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder hint(Hint hint) {
      this.hint = Objects.requireNonNull(hint, "hint");
      return this;
    }

    /**
     * Initializes the optional value {@link EmptyScan#getHint() hint} to hint.
     * @param hint The value for hint
     * @return {@code this} builder for chained invocation
     */
    public final Builder hint(Optional<? extends Hint> hint) {
      this.hint = hint.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link EmptyScan#getInitialSchema() initialSchema} attribute.
     * @param initialSchema The value for initialSchema 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder initialSchema(NamedStruct initialSchema) {
      this.initialSchema = Objects.requireNonNull(initialSchema, "initialSchema");
      initBits &= ~INIT_BIT_INITIAL_SCHEMA;
      return this;
    }

    /**
     * Initializes the value for the {@link EmptyScan#getFilter() filter} attribute.
     * @param filter The value for filter
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder filter(Expression filter) {
      this.filter = Objects.requireNonNull(filter, "filter");
      return this;
    }

    /**
     * Initializes the optional value {@link EmptyScan#getFilter() filter} to filter.
     * @param filter The value for filter
     * @return {@code this} builder for chained invocation
     */
    public final Builder filter(Optional<? extends Expression> filter) {
      this.filter = filter.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link EmptyScan#getBestEffortFilter() bestEffortFilter} attribute.
     * @param bestEffortFilter The value for bestEffortFilter
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder bestEffortFilter(Expression bestEffortFilter) {
      this.bestEffortFilter = Objects.requireNonNull(bestEffortFilter, "bestEffortFilter");
      return this;
    }

    /**
     * Initializes the optional value {@link EmptyScan#getBestEffortFilter() bestEffortFilter} to bestEffortFilter.
     * @param bestEffortFilter The value for bestEffortFilter
     * @return {@code this} builder for chained invocation
     */
    public final Builder bestEffortFilter(Optional<? extends Expression> bestEffortFilter) {
      this.bestEffortFilter = bestEffortFilter.orElse(null);
      return this;
    }

    /**
     * Builds a new {@link ImmutableEmptyScan ImmutableEmptyScan}.
     * @return An immutable instance of EmptyScan
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableEmptyScan build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableEmptyScan(extension, remap, commonExtension, hint, initialSchema, filter, bestEffortFilter);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_INITIAL_SCHEMA) != 0) attributes.add("initialSchema");
      return "Cannot build EmptyScan, some of required attributes are not set " + attributes;
    }
  }
}
