package io.lansavo.relation;

import io.lansavo.type.NamedStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.immutables.value.Generated;

@Generated(from = "ExtensionTable", generator = "Immutables")
public final class ImmutableExtensionTable extends ExtensionTable {
  private final io.lansavo.extension.AdvancedExtension extension;
  private final Remap remap;
  private final io.lansavo.extension.AdvancedExtension commonExtension;
  private final io.lansavo.hint.Hint hint;
  private final NamedStruct initialSchema;
  private final io.lansavo.expression.Expression filter;
  private final io.lansavo.expression.Expression bestEffortFilter;
  private final Extension.ExtensionTableDetail detail;

  private ImmutableExtensionTable(
      io.lansavo.extension.AdvancedExtension extension,
      Remap remap,
      io.lansavo.extension.AdvancedExtension commonExtension,
      io.lansavo.hint.Hint hint,
      NamedStruct initialSchema,
      io.lansavo.expression.Expression filter,
      io.lansavo.expression.Expression bestEffortFilter,
      Extension.ExtensionTableDetail detail) {
    this.extension = extension;
    this.remap = remap;
    this.commonExtension = commonExtension;
    this.hint = hint;
    this.initialSchema = initialSchema;
    this.filter = filter;
    this.bestEffortFilter = bestEffortFilter;
    this.detail = detail;
  }

  /**
   * @return The value of the {@code extension} attribute
   */
  @Override
  public Optional<io.lansavo.extension.AdvancedExtension> getExtension() {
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
  public Optional<io.lansavo.extension.AdvancedExtension> getCommonExtension() {
    return Optional.ofNullable(commonExtension);
  }

  /**
   * @return The value of the {@code hint} attribute
   */
  @Override
  public Optional<io.lansavo.hint.Hint> getHint() {
    return Optional.ofNullable(hint);
  }

  /**
   * @return The value of the {@code initialSchema} attribute
   */
  @Override
  public NamedStruct getInitialSchema() {
    return initialSchema;
  }

  /**
   * @return The value of the {@code filter} attribute
   */
  @Override
  public Optional<io.lansavo.expression.Expression> getFilter() {
    return Optional.ofNullable(filter);
  }

  /**
   * @return The value of the {@code bestEffortFilter} attribute
   */
  @Override
  public Optional<io.lansavo.expression.Expression> getBestEffortFilter() {
    return Optional.ofNullable(bestEffortFilter);
  }

  /**
   * @return The value of the {@code detail} attribute
   */
  @Override
  public Extension.ExtensionTableDetail getDetail() {
    return detail;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * ExtensionTable#getExtension() extension} attribute. A shallow reference equality check is used
   * to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for extension
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableExtensionTable withExtension(
      io.lansavo.extension.AdvancedExtension value) {
    io.lansavo.extension.AdvancedExtension newValue =
        Objects.requireNonNull(value, "extension");
    if (this.extension == newValue) return this;
    return new ImmutableExtensionTable(
        newValue,
        this.remap,
        this.commonExtension,
        this.hint,
        this.initialSchema,
        this.filter,
        this.bestEffortFilter,
        this.detail);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link
   * ExtensionTable#getExtension() extension} attribute. A shallow reference equality check is used
   * on the inner value to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for extension
   * @return A modified copy of {@code this} object
   */
  public final ImmutableExtensionTable withExtension(
      Optional<? extends io.lansavo.extension.AdvancedExtension> optional) {
    io.lansavo.extension.AdvancedExtension value = optional.orElse(null);
    if (this.extension == value) return this;
    return new ImmutableExtensionTable(
        value,
        this.remap,
        this.commonExtension,
        this.hint,
        this.initialSchema,
        this.filter,
        this.bestEffortFilter,
        this.detail);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ExtensionTable#getRemap()
   * remap} attribute. A shallow reference equality check is used to prevent copying of the same
   * value by returning {@code this}.
   *
   * @param value A new value for remap
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableExtensionTable withRemap(Remap value) {
    Remap newValue = Objects.requireNonNull(value, "remap");
    if (this.remap == newValue) return this;
    return new ImmutableExtensionTable(
        this.extension,
        newValue,
        this.commonExtension,
        this.hint,
        this.initialSchema,
        this.filter,
        this.bestEffortFilter,
        this.detail);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link
   * ExtensionTable#getRemap() remap} attribute. A shallow reference equality check is used on the
   * inner value to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for remap
   * @return A modified copy of {@code this} object
   */
  public final ImmutableExtensionTable withRemap(Optional<? extends Remap> optional) {
    Remap value = optional.orElse(null);
    if (this.remap == value) return this;
    return new ImmutableExtensionTable(
        this.extension,
        value,
        this.commonExtension,
        this.hint,
        this.initialSchema,
        this.filter,
        this.bestEffortFilter,
        this.detail);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * ExtensionTable#getCommonExtension() commonExtension} attribute. A shallow reference equality
   * check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for commonExtension
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableExtensionTable withCommonExtension(
      io.lansavo.extension.AdvancedExtension value) {
    io.lansavo.extension.AdvancedExtension newValue =
        Objects.requireNonNull(value, "commonExtension");
    if (this.commonExtension == newValue) return this;
    return new ImmutableExtensionTable(
        this.extension,
        this.remap,
        newValue,
        this.hint,
        this.initialSchema,
        this.filter,
        this.bestEffortFilter,
        this.detail);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link
   * ExtensionTable#getCommonExtension() commonExtension} attribute. A shallow reference equality
   * check is used on the inner value to prevent copying of the same value by returning {@code
   * this}.
   *
   * @param optional A value for commonExtension
   * @return A modified copy of {@code this} object
   */
  public final ImmutableExtensionTable withCommonExtension(
      Optional<? extends io.lansavo.extension.AdvancedExtension> optional) {
    io.lansavo.extension.AdvancedExtension value = optional.orElse(null);
    if (this.commonExtension == value) return this;
    return new ImmutableExtensionTable(
        this.extension,
        this.remap,
        value,
        this.hint,
        this.initialSchema,
        this.filter,
        this.bestEffortFilter,
        this.detail);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ExtensionTable#getHint()
   * hint} attribute. A shallow reference equality check is used to prevent copying of the same
   * value by returning {@code this}.
   *
   * @param value A new value for hint
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableExtensionTable withHint(io.lansavo.hint.Hint value) {
    io.lansavo.hint.Hint newValue = Objects.requireNonNull(value, "hint");
    if (this.hint == newValue) return this;
    return new ImmutableExtensionTable(
        this.extension,
        this.remap,
        this.commonExtension,
        newValue,
        this.initialSchema,
        this.filter,
        this.bestEffortFilter,
        this.detail);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link
   * ExtensionTable#getHint() hint} attribute. A shallow reference equality check is used on the
   * inner value to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for hint
   * @return A modified copy of {@code this} object
   */
  public final ImmutableExtensionTable withHint(Optional<? extends io.lansavo.hint.Hint> optional) {
    io.lansavo.hint.Hint value = optional.orElse(null);
    if (this.hint == value) return this;
    return new ImmutableExtensionTable(
        this.extension,
        this.remap,
        this.commonExtension,
        value,
        this.initialSchema,
        this.filter,
        this.bestEffortFilter,
        this.detail);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * ExtensionTable#getInitialSchema() initialSchema} attribute. A shallow reference equality check
   * is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for initialSchema
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableExtensionTable withInitialSchema(NamedStruct value) {
    if (this.initialSchema == value) return this;
    NamedStruct newValue = Objects.requireNonNull(value, "initialSchema");
    return new ImmutableExtensionTable(
        this.extension,
        this.remap,
        this.commonExtension,
        this.hint,
        newValue,
        this.filter,
        this.bestEffortFilter,
        this.detail);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * ExtensionTable#getFilter() filter} attribute. A shallow reference equality check is used to
   * prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for filter
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableExtensionTable withFilter(io.lansavo.expression.Expression value) {
    io.lansavo.expression.Expression newValue = Objects.requireNonNull(value, "filter");
    if (this.filter == newValue) return this;
    return new ImmutableExtensionTable(
        this.extension,
        this.remap,
        this.commonExtension,
        this.hint,
        this.initialSchema,
        newValue,
        this.bestEffortFilter,
        this.detail);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link
   * ExtensionTable#getFilter() filter} attribute. A shallow reference equality check is used on the
   * inner value to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for filter
   * @return A modified copy of {@code this} object
   */
  public final ImmutableExtensionTable withFilter(
      Optional<? extends io.lansavo.expression.Expression> optional) {
    io.lansavo.expression.Expression value = optional.orElse(null);
    if (this.filter == value) return this;
    return new ImmutableExtensionTable(
        this.extension,
        this.remap,
        this.commonExtension,
        this.hint,
        this.initialSchema,
        value,
        this.bestEffortFilter,
        this.detail);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * ExtensionTable#getBestEffortFilter() bestEffortFilter} attribute. A shallow reference equality
   * check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for bestEffortFilter
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableExtensionTable withBestEffortFilter(
      io.lansavo.expression.Expression value) {
    io.lansavo.expression.Expression newValue = Objects.requireNonNull(value, "bestEffortFilter");
    if (this.bestEffortFilter == newValue) return this;
    return new ImmutableExtensionTable(
        this.extension,
        this.remap,
        this.commonExtension,
        this.hint,
        this.initialSchema,
        this.filter,
        newValue,
        this.detail);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link
   * ExtensionTable#getBestEffortFilter() bestEffortFilter} attribute. A shallow reference equality
   * check is used on the inner value to prevent copying of the same value by returning {@code
   * this}.
   *
   * @param optional A value for bestEffortFilter
   * @return A modified copy of {@code this} object
   */
  public final ImmutableExtensionTable withBestEffortFilter(
      Optional<? extends io.lansavo.expression.Expression> optional) {
    io.lansavo.expression.Expression value = optional.orElse(null);
    if (this.bestEffortFilter == value) return this;
    return new ImmutableExtensionTable(
        this.extension,
        this.remap,
        this.commonExtension,
        this.hint,
        this.initialSchema,
        this.filter,
        value,
        this.detail);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * ExtensionTable#getDetail() detail} attribute. A shallow reference equality check is used to
   * prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for detail
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableExtensionTable withDetail(Extension.ExtensionTableDetail value) {
    if (this.detail == value) return this;
    Extension.ExtensionTableDetail newValue = Objects.requireNonNull(value, "detail");
    return new ImmutableExtensionTable(
        this.extension,
        this.remap,
        this.commonExtension,
        this.hint,
        this.initialSchema,
        this.filter,
        this.bestEffortFilter,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableExtensionTable} that have equal
   * attribute values.
   *
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableExtensionTable
        && equalsByValue((ImmutableExtensionTable) another);
  }

  private boolean equalsByValue(ImmutableExtensionTable another) {
    return Objects.equals(extension, another.extension)
        && Objects.equals(remap, another.remap)
        && Objects.equals(commonExtension, another.commonExtension)
        && Objects.equals(hint, another.hint)
        && initialSchema.equals(another.initialSchema)
        && Objects.equals(filter, another.filter)
        && Objects.equals(bestEffortFilter, another.bestEffortFilter)
        && detail.equals(another.detail);
  }

  /**
   * Computes a hash code from attributes: {@code extension}, {@code remap}, {@code commonExtension},
   * {@code hint}, {@code initialSchema}, {@code filter}, {@code bestEffortFilter}, {@code detail}.
   *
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
    h += (h << 5) + detail.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ExtensionTable} with attribute values.
   *
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("ExtensionTable{");
    if (extension != null) {
      builder.append("extension=").append(extension);
    }
    if (remap != null) {
      if (builder.length() > 15) builder.append(", ");
      builder.append("remap=").append(remap);
    }
    if (commonExtension != null) {
      if (builder.length() > 15) builder.append(", ");
      builder.append("commonExtension=").append(commonExtension);
    }
    if (hint != null) {
      if (builder.length() > 15) builder.append(", ");
      builder.append("hint=").append(hint);
    }
    if (builder.length() > 15) builder.append(", ");
    builder.append("initialSchema=").append(initialSchema);
    if (filter != null) {
      builder.append(", ");
      builder.append("filter=").append(filter);
    }
    if (bestEffortFilter != null) {
      builder.append(", ");
      builder.append("bestEffortFilter=").append(bestEffortFilter);
    }
    builder.append(", ");
    builder.append("detail=").append(detail);
    return builder.append("}").toString();
  }

  /**
   * Create a copy of the {@code instance}, setting attributes from the provided {@code instance}.
   *
   * @param instance The instance to copy
   * @return A copied immutable ExtensionTable instance
   */
  public static ImmutableExtensionTable copyOf(ExtensionTable instance) {
    if (instance instanceof ImmutableExtensionTable) {
      return (ImmutableExtensionTable) instance;
    }
    return ImmutableExtensionTable.builder().from(instance).build();
  }

  /**
   * Creates a builder for {@link ImmutableExtensionTable ImmutableExtensionTable}.
   *
   * <pre>
   * ImmutableExtensionTable.builder()
   *    .extension(io.lansavo.extension.AdvancedExtension) // optional {@link ExtensionTable#getExtension() extension}
   *    .remap(io.lansavo.relation.Rel.Remap) // optional {@link ExtensionTable#getRemap() remap}
   *    .commonExtension(io.lansavo.extension.AdvancedExtension) // optional {@link ExtensionTable#getCommonExtension() commonExtension}
   *    .hint(io.lansavo.hint.Hint) // optional {@link ExtensionTable#getHint() hint}
   *    .initialSchema(io.lansavo.type.NamedStruct) // required {@link ExtensionTable#getInitialSchema() initialSchema}
   *    .filter(io.lansavo.expression.Expression) // optional {@link ExtensionTable#getFilter() filter}
   *    .bestEffortFilter(io.lansavo.expression.Expression) // optional {@link ExtensionTable#getBestEffortFilter() bestEffortFilter}
   *    .detail(io.lansavo.relation.Extension.ExtensionTableDetail) // required {@link ExtensionTable#getDetail() detail}
   *    .build();
   * </pre>
   *
   * @return A new ImmutableExtensionTable builder
   */
  public static ImmutableExtensionTable.Builder builder() {
    return new ImmutableExtensionTable.Builder();
  }

  /** Builds instances of type {@link ImmutableExtensionTable ImmutableExtensionTable}. */
  @Generated(from = "ExtensionTable", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_INITIAL_SCHEMA = 0x1L;
    private static final long INIT_BIT_DETAIL = 0x2L;
    private long initBits = 0x3L;

    private io.lansavo.extension.AdvancedExtension extension;
    private Remap remap;
    private io.lansavo.extension.AdvancedExtension commonExtension;
    private io.lansavo.hint.Hint hint;
    private NamedStruct initialSchema;
    private io.lansavo.expression.Expression filter;
    private io.lansavo.expression.Expression bestEffortFilter;
    private Extension.ExtensionTableDetail detail;

    private Builder() {}

    /**
     * Fill a builder with attribute values from the provided {@code ZeroInputRel} instance. Regular
     * attribute values will be replaced with those from the given instance. Absent optional values
     * will not replace present values.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ZeroInputRel instance) {
      Objects.requireNonNull(instance, "instance");
      mergeInternal(instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code HasExtension} instance. Regular
     * attribute values will be replaced with those from the given instance. Absent optional values
     * will not replace present values.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(HasExtension instance) {
      Objects.requireNonNull(instance, "instance");
      mergeInternal(instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code Rel} instance. Regular attribute
     * values will be replaced with those from the given instance. Absent optional values will not
     * replace present values.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Rel instance) {
      Objects.requireNonNull(instance, "instance");
      mergeInternal(instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code AbstractRel} instance. Regular
     * attribute values will be replaced with those from the given instance. Absent optional values
     * will not replace present values.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(AbstractRel instance) {
      Objects.requireNonNull(instance, "instance");
      mergeInternal(instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code ExtensionTable} instance.
     * Regular attribute values will be replaced with those from the given instance. Absent optional
     * values will not replace present values.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ExtensionTable instance) {
      Objects.requireNonNull(instance, "instance");
      mergeInternal(instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code AbstractReadRel} instance.
     * Regular attribute values will be replaced with those from the given instance. Absent optional
     * values will not replace present values.
     *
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
          Optional<io.lansavo.extension.AdvancedExtension> commonExtensionOptional =
              instance.getCommonExtension();
          if (commonExtensionOptional.isPresent()) {
            commonExtension(commonExtensionOptional);
          }
          bits |= 0x2L;
        }
        if ((bits & 0x20L) == 0) {
          Optional<io.lansavo.hint.Hint> hintOptional = instance.getHint();
          if (hintOptional.isPresent()) {
            hint(hintOptional);
          }
          bits |= 0x20L;
        }
        if ((bits & 0x40L) == 0) {
          Optional<Remap> remapOptional = instance.getRemap();
          if (remapOptional.isPresent()) {
            remap(remapOptional);
          }
          bits |= 0x40L;
        }
      }
      if (object instanceof HasExtension) {
        HasExtension instance = (HasExtension) object;
        if ((bits & 0x1L) == 0) {
          Optional<io.lansavo.extension.AdvancedExtension> extensionOptional =
              instance.getExtension();
          if (extensionOptional.isPresent()) {
            extension(extensionOptional);
          }
          bits |= 0x1L;
        }
      }
      if (object instanceof Rel) {
        Rel instance = (Rel) object;
        if ((bits & 0x2L) == 0) {
          Optional<io.lansavo.extension.AdvancedExtension> commonExtensionOptional =
              instance.getCommonExtension();
          if (commonExtensionOptional.isPresent()) {
            commonExtension(commonExtensionOptional);
          }
          bits |= 0x2L;
        }
        if ((bits & 0x20L) == 0) {
          Optional<io.lansavo.hint.Hint> hintOptional = instance.getHint();
          if (hintOptional.isPresent()) {
            hint(hintOptional);
          }
          bits |= 0x20L;
        }
        if ((bits & 0x40L) == 0) {
          Optional<Remap> remapOptional = instance.getRemap();
          if (remapOptional.isPresent()) {
            remap(remapOptional);
          }
          bits |= 0x40L;
        }
      }
      if (object instanceof AbstractRel) {
        AbstractRel instance = (AbstractRel) object;
        if ((bits & 0x2L) == 0) {
          Optional<io.lansavo.extension.AdvancedExtension> commonExtensionOptional =
              instance.getCommonExtension();
          if (commonExtensionOptional.isPresent()) {
            commonExtension(commonExtensionOptional);
          }
          bits |= 0x2L;
        }
        if ((bits & 0x20L) == 0) {
          Optional<io.lansavo.hint.Hint> hintOptional = instance.getHint();
          if (hintOptional.isPresent()) {
            hint(hintOptional);
          }
          bits |= 0x20L;
        }
        if ((bits & 0x40L) == 0) {
          Optional<Remap> remapOptional = instance.getRemap();
          if (remapOptional.isPresent()) {
            remap(remapOptional);
          }
          bits |= 0x40L;
        }
      }
      if (object instanceof ExtensionTable) {
        ExtensionTable instance = (ExtensionTable) object;
        if ((bits & 0x4L) == 0) {
          Optional<io.lansavo.expression.Expression> filterOptional = instance.getFilter();
          if (filterOptional.isPresent()) {
            filter(filterOptional);
          }
          bits |= 0x4L;
        }
        if ((bits & 0x1L) == 0) {
          Optional<io.lansavo.extension.AdvancedExtension> extensionOptional =
              instance.getExtension();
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
          Optional<io.lansavo.expression.Expression> bestEffortFilterOptional =
              instance.getBestEffortFilter();
          if (bestEffortFilterOptional.isPresent()) {
            bestEffortFilter(bestEffortFilterOptional);
          }
          bits |= 0x10L;
        }
        if ((bits & 0x20L) == 0) {
          Optional<io.lansavo.hint.Hint> hintOptional = instance.getHint();
          if (hintOptional.isPresent()) {
            hint(hintOptional);
          }
          bits |= 0x20L;
        }
        detail(instance.getDetail());
        if ((bits & 0x2L) == 0) {
          Optional<io.lansavo.extension.AdvancedExtension> commonExtensionOptional =
              instance.getCommonExtension();
          if (commonExtensionOptional.isPresent()) {
            commonExtension(commonExtensionOptional);
          }
          bits |= 0x2L;
        }
        if ((bits & 0x40L) == 0) {
          Optional<Remap> remapOptional = instance.getRemap();
          if (remapOptional.isPresent()) {
            remap(remapOptional);
          }
          bits |= 0x40L;
        }
      }
      if (object instanceof AbstractReadRel) {
        AbstractReadRel instance = (AbstractReadRel) object;
        if ((bits & 0x4L) == 0) {
          Optional<io.lansavo.expression.Expression> filterOptional = instance.getFilter();
          if (filterOptional.isPresent()) {
            filter(filterOptional);
          }
          bits |= 0x4L;
        }
        if ((bits & 0x1L) == 0) {
          Optional<io.lansavo.extension.AdvancedExtension> extensionOptional =
              instance.getExtension();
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
          Optional<io.lansavo.expression.Expression> bestEffortFilterOptional =
              instance.getBestEffortFilter();
          if (bestEffortFilterOptional.isPresent()) {
            bestEffortFilter(bestEffortFilterOptional);
          }
          bits |= 0x10L;
        }
        if ((bits & 0x20L) == 0) {
          Optional<io.lansavo.hint.Hint> hintOptional = instance.getHint();
          if (hintOptional.isPresent()) {
            hint(hintOptional);
          }
          bits |= 0x20L;
        }
        if ((bits & 0x2L) == 0) {
          Optional<io.lansavo.extension.AdvancedExtension> commonExtensionOptional =
              instance.getCommonExtension();
          if (commonExtensionOptional.isPresent()) {
            commonExtension(commonExtensionOptional);
          }
          bits |= 0x2L;
        }
        if ((bits & 0x40L) == 0) {
          Optional<Remap> remapOptional = instance.getRemap();
          if (remapOptional.isPresent()) {
            remap(remapOptional);
          }
          bits |= 0x40L;
        }
      }
    }

    /**
     * Initializes the value for the {@link ExtensionTable#getExtension() extension} attribute.
     *
     * @param extension The value for extension
     * @return {@code this} builder for chained invocation
     */
    public final Builder extension(io.lansavo.extension.AdvancedExtension extension) {
      this.extension = Objects.requireNonNull(extension, "extension");
      return this;
    }

    /**
     * Initializes the optional value {@link ExtensionTable#getExtension() extension} to extension.
     *
     * @param extension The value for extension
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder extension(
        Optional<? extends io.lansavo.extension.AdvancedExtension> extension) {
      this.extension = extension.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link ExtensionTable#getRemap() remap} attribute.
     *
     * @param remap The value for remap
     * @return {@code this} builder for chained invocation
     */
    public final Builder remap(Remap remap) {
      this.remap = Objects.requireNonNull(remap, "remap");
      return this;
    }

    /**
     * Initializes the optional value {@link ExtensionTable#getRemap() remap} to remap.
     *
     * @param remap The value for remap
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder remap(Optional<? extends Remap> remap) {
      this.remap = remap.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link ExtensionTable#getCommonExtension() commonExtension}
     * attribute.
     *
     * @param commonExtension The value for commonExtension
     * @return {@code this} builder for chained invocation
     */
    public final Builder commonExtension(
        io.lansavo.extension.AdvancedExtension commonExtension) {
      this.commonExtension = Objects.requireNonNull(commonExtension, "commonExtension");
      return this;
    }

    /**
     * Initializes the optional value {@link ExtensionTable#getCommonExtension() commonExtension} to
     * commonExtension.
     *
     * @param commonExtension The value for commonExtension
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder commonExtension(
        Optional<? extends io.lansavo.extension.AdvancedExtension> commonExtension) {
      this.commonExtension = commonExtension.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link ExtensionTable#getHint() hint} attribute.
     *
     * @param hint The value for hint
     * @return {@code this} builder for chained invocation
     */
    public final Builder hint(io.lansavo.hint.Hint hint) {
      this.hint = Objects.requireNonNull(hint, "hint");
      return this;
    }

    /**
     * Initializes the optional value {@link ExtensionTable#getHint() hint} to hint.
     *
     * @param hint The value for hint
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder hint(Optional<? extends io.lansavo.hint.Hint> hint) {
      this.hint = hint.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link ExtensionTable#getInitialSchema() initialSchema}
     * attribute.
     *
     * @param initialSchema The value for initialSchema
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder initialSchema(NamedStruct initialSchema) {
      this.initialSchema = Objects.requireNonNull(initialSchema, "initialSchema");
      initBits &= ~INIT_BIT_INITIAL_SCHEMA;
      return this;
    }

    /**
     * Initializes the value for the {@link ExtensionTable#getFilter() filter} attribute.
     *
     * @param filter The value for filter
     * @return {@code this} builder for chained invocation
     */
    public final Builder filter(io.lansavo.expression.Expression filter) {
      this.filter = Objects.requireNonNull(filter, "filter");
      return this;
    }

    /**
     * Initializes the optional value {@link ExtensionTable#getFilter() filter} to filter.
     *
     * @param filter The value for filter
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder filter(
        Optional<? extends io.lansavo.expression.Expression> filter) {
      this.filter = filter.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link ExtensionTable#getBestEffortFilter() bestEffortFilter}
     * attribute.
     *
     * @param bestEffortFilter The value for bestEffortFilter
     * @return {@code this} builder for chained invocation
     */
    public final Builder bestEffortFilter(io.lansavo.expression.Expression bestEffortFilter) {
      this.bestEffortFilter = Objects.requireNonNull(bestEffortFilter, "bestEffortFilter");
      return this;
    }

    /**
     * Initializes the optional value {@link ExtensionTable#getBestEffortFilter() bestEffortFilter}
     * to bestEffortFilter.
     *
     * @param bestEffortFilter The value for bestEffortFilter
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder bestEffortFilter(
        Optional<? extends io.lansavo.expression.Expression> bestEffortFilter) {
      this.bestEffortFilter = bestEffortFilter.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link ExtensionTable#getDetail() detail} attribute.
     *
     * @param detail The value for detail
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder detail(Extension.ExtensionTableDetail detail) {
      this.detail = Objects.requireNonNull(detail, "detail");
      initBits &= ~INIT_BIT_DETAIL;
      return this;
    }

    /**
     * Builds a new {@link ImmutableExtensionTable ImmutableExtensionTable}.
     *
     * @return An immutable instance of ExtensionTable
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableExtensionTable build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableExtensionTable(
          extension,
          remap,
          commonExtension,
          hint,
          initialSchema,
          filter,
          bestEffortFilter,
          detail);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_INITIAL_SCHEMA) != 0) attributes.add("initialSchema");
      if ((initBits & INIT_BIT_DETAIL) != 0) attributes.add("detail");
      return "Cannot build ExtensionTable, some of required attributes are not set "
          + attributes;
    }
  }
}
