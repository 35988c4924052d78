package io.lansavo.relation;

import io.lansavo.extension.AdvancedExtension;
import io.lansavo.hint.Hint;
import io.lansavo.type.NamedStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.immutables.value.Generated;

@Generated(from = "ExtensionWrite", generator = "Immutables")
public final class ImmutableExtensionWrite extends ExtensionWrite {
  private final AdvancedExtension extension;
  private final Remap remap;
  private final AdvancedExtension commonExtension;
  private final Hint hint;
  private final Rel input;
  private final NamedStruct tableSchema;
  private final AbstractWriteRel.WriteOp operation;
  private final AbstractWriteRel.CreateMode createMode;
  private final AbstractWriteRel.OutputMode outputMode;
  private final Extension.WriteExtensionObject detail;

  private ImmutableExtensionWrite(
      AdvancedExtension extension,
      Remap remap,
      AdvancedExtension commonExtension,
      Hint hint,
      Rel input,
      NamedStruct tableSchema,
      AbstractWriteRel.WriteOp operation,
      AbstractWriteRel.CreateMode createMode,
      AbstractWriteRel.OutputMode outputMode,
      Extension.WriteExtensionObject detail) {
    this.extension = extension;
    this.remap = remap;
    this.commonExtension = commonExtension;
    this.hint = hint;
    this.input = input;
    this.tableSchema = tableSchema;
    this.operation = operation;
    this.createMode = createMode;
    this.outputMode = outputMode;
    this.detail = detail;
  }

  /**
   * The optional extension specific information for an ExtensionWrite.
   *
   * @return the optional extension object for this relation
   */
  @Override
  public Optional<AdvancedExtension> getExtension() {
    return Optional.ofNullable(extension);
  }

  /**
   * The optional remap.
   *
   * @return the mapping of output fields
   */
  @Override
  public Optional<Remap> getRemap() {
    return Optional.ofNullable(remap);
  }

  /**
   * An optional advanced extension for this relation.
   *
   * @return the common extension for this relation
   */
  @Override
  public Optional<AdvancedExtension> getCommonExtension() {
    return Optional.ofNullable(commonExtension);
  }

  /**
   * An optional hint.
   *
   * @return the hint associated with this relation.
   */
  @Override
  public Optional<Hint> getHint() {
    return Optional.ofNullable(hint);
  }

  /**
   * The input relation.
   *
   * @return the input for this relation
   */
  @Override
  public Rel getInput() {
    return input;
  }

  /**
   * The table schema for this relation.
   *
   * @return the table Schema for this relation that will be written
   */
  @Override
  public NamedStruct getTableSchema() {
    return tableSchema;
  }

  /**
   * The relation WRITE operation
   *
   * @return the relation WRITE operation
   */
  @Override
  public AbstractWriteRel.WriteOp getOperation() {
    return operation;
  }

  /**
   * The relation WRITE Mode
   *
   * @return the relation WRITE Mode
   */
  @Override
  public AbstractWriteRel.CreateMode getCreateMode() {
    return createMode;
  }

  /**
   * The relation OUTPUT Mode
   *
   * @return the relation OUTPUT Mode
   */
  @Override
  public AbstractWriteRel.OutputMode getOutputMode() {
    return outputMode;
  }

  /**
   * The details of the extension
   *
   * @return the details of the extension
   */
  @Override
  public Extension.WriteExtensionObject getDetail() {
    return detail;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ExtensionWrite#getExtension
   * extension} attribute. A shallow reference equality check is used to prevent copying of the same
   * value by returning {@code this}.
   *
   * @param value A new value for extension (not null)
   * @return A reference to {@code this} if nothing changed, or a new copy of {@code this} with the
   *     provided value for {@code extension}
   */
  public final ImmutableExtensionWrite withExtension(AdvancedExtension value) {
    AdvancedExtension newValue = Objects.requireNonNull(value, "extension");
    if (this.extension == newValue) {
      return this;
    }
    return new ImmutableExtensionWrite(
        newValue,
        this.remap,
        this.commonExtension,
        this.hint,
        this.input,
        this.tableSchema,
        this.operation,
        this.createMode,
        this.outputMode,
        this.detail);
  }

  public final ImmutableExtensionWrite withExtension(
      Optional<? extends AdvancedExtension> optional) {
    AdvancedExtension value = optional.orElse(null);
    if (this.extension == value) {
      return this;
    }
    return new ImmutableExtensionWrite(
        value,
        this.remap,
        this.commonExtension,
        this.hint,
        this.input,
        this.tableSchema,
        this.operation,
        this.createMode,
        this.outputMode,
        this.detail);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ExtensionWrite#getRemap
   * remap} attribute. A shallow reference equality check is used to prevent copying of the same
   * value by returning {@code this}.
   *
   * @param value A new value for remap (not null)
   * @return A reference to {@code this} if nothing changed, or a new copy of {@code this} with the
   *     provided value for {@code remap}
   */
  public final ImmutableExtensionWrite withRemap(Remap value) {
    Remap newValue = Objects.requireNonNull(value, "remap");
    if (this.remap == newValue) {
      return this;
    }
    return new ImmutableExtensionWrite(
        this.extension,
        newValue,
        this.commonExtension,
        this.hint,
        this.input,
        this.tableSchema,
        this.operation,
        this.createMode,
        this.outputMode,
        this.detail);
  }

  public final ImmutableExtensionWrite withRemap(Optional<? extends Remap> optional) {
    Remap value = optional.orElse(null);
    if (this.remap == value) {
      return this;
    }
    return new ImmutableExtensionWrite(
        this.extension,
        value,
        this.commonExtension,
        this.hint,
        this.input,
        this.tableSchema,
        this.operation,
        this.createMode,
        this.outputMode,
        this.detail);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * ExtensionWrite#getCommonExtension commonExtension} attribute. A shallow reference equality
   * check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for commonExtension (not null)
   * @return A reference to {@code this} if nothing changed, or a new copy of {@code this} with the
   *     provided value for {@code commonExtension}
   */
  public final ImmutableExtensionWrite withCommonExtension(AdvancedExtension value) {
    AdvancedExtension newValue = Objects.requireNonNull(value, "commonExtension");
    if (this.commonExtension == newValue) {
      return this;
    }
    return new ImmutableExtensionWrite(
        this.extension,
        this.remap,
        newValue,
        this.hint,
        this.input,
        this.tableSchema,
        this.operation,
        this.createMode,
        this.outputMode,
        this.detail);
  }

  public final ImmutableExtensionWrite withCommonExtension(
      Optional<? extends AdvancedExtension> optional) {
    AdvancedExtension value = optional.orElse(null);
    if (this.commonExtension == value) {
      return this;
    }
    return new ImmutableExtensionWrite(
        this.extension,
        this.remap,
        value,
        this.hint,
        this.input,
        this.tableSchema,
        this.operation,
        this.createMode,
        this.outputMode,
        this.detail);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ExtensionWrite#getHint hint}
   * attribute. A shallow reference equality check is used to prevent copying of the same value by
   * returning {@code this}.
   *
   * @param value A new value for hint (not null)
   * @return A reference to {@code this} if nothing changed, or a new copy of {@code this} with the
   *     provided value for {@code hint}
   */
  public final ImmutableExtensionWrite withHint(Hint value) {
    Hint newValue = Objects.requireNonNull(value, "hint");
    if (this.hint == newValue) {
      return this;
    }
    return new ImmutableExtensionWrite(
        this.extension,
        this.remap,
        this.commonExtension,
        newValue,
        this.input,
        this.tableSchema,
        this.operation,
        this.createMode,
        this.outputMode,
        this.detail);
  }

  public final ImmutableExtensionWrite withHint(Optional<? extends Hint> optional) {
    Hint value = optional.orElse(null);
    if (this.hint == value) {
      return this;
    }
    return new ImmutableExtensionWrite(
        this.extension,
        this.remap,
        this.commonExtension,
        value,
        this.input,
        this.tableSchema,
        this.operation,
        this.createMode,
        this.outputMode,
        this.detail);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ExtensionWrite#getInput
   * input} attribute. A shallow reference equality check is used to prevent copying of the same
   * value by returning {@code this}.
   *
   * @param value A new value for input (not null)
   * @return A reference to {@code this} if nothing changed, or a new copy of {@code this} with the
   *     provided value for {@code input}
   */
  public final ImmutableExtensionWrite withInput(Rel value) {
    if (this.input == value) {
      return this;
    }
    Rel newValue = Objects.requireNonNull(value, "input");
    return new ImmutableExtensionWrite(
        this.extension,
        this.remap,
        this.commonExtension,
        this.hint,
        newValue,
        this.tableSchema,
        this.operation,
        this.createMode,
        this.outputMode,
        this.detail);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * ExtensionWrite#getTableSchema tableSchema} attribute. A shallow reference equality check is
   * used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for tableSchema (not null)
   * @return A reference to {@code this} if nothing changed, or a new copy of {@code this} with the
   *     provided value for {@code tableSchema}
   */
  public final ImmutableExtensionWrite withTableSchema(NamedStruct value) {
    if (this.tableSchema == value) {
      return this;
    }
    NamedStruct newValue = Objects.requireNonNull(value, "tableSchema");
    return new ImmutableExtensionWrite(
        this.extension,
        this.remap,
        this.commonExtension,
        this.hint,
        this.input,
        newValue,
        this.operation,
        this.createMode,
        this.outputMode,
        this.detail);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * ExtensionWrite#getOperation operation} attribute. A shallow reference equality check is used to
   * prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for operation (not null)
   * @return A reference to {@code this} if nothing changed, or a new copy of {@code this} with the
   *     provided value for {@code operation}
   */
  public final ImmutableExtensionWrite withOperation(AbstractWriteRel.WriteOp value) {
    AbstractWriteRel.WriteOp newValue = Objects.requireNonNull(value, "operation");
    if (this.operation == newValue) {
      return this;
    }
    return new ImmutableExtensionWrite(
        this.extension,
        this.remap,
        this.commonExtension,
        this.hint,
        this.input,
        this.tableSchema,
        newValue,
        this.createMode,
        this.outputMode,
        this.detail);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * ExtensionWrite#getCreateMode createMode} attribute. A shallow reference equality check is used
   * to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for createMode (not null)
   * @return A reference to {@code this} if nothing changed, or a new copy of {@code this} with the
   *     provided value for {@code createMode}
   */
  public final ImmutableExtensionWrite withCreateMode(AbstractWriteRel.CreateMode value) {
    AbstractWriteRel.CreateMode newValue = Objects.requireNonNull(value, "createMode");
    if (this.createMode == newValue) {
      return this;
    }
    return new ImmutableExtensionWrite(
        this.extension,
        this.remap,
        this.commonExtension,
        this.hint,
        this.input,
        this.tableSchema,
        this.operation,
        newValue,
        this.outputMode,
        this.detail);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * ExtensionWrite#getOutputMode outputMode} attribute. A shallow reference equality check is used
   * to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for outputMode (not null)
   * @return A reference to {@code this} if nothing changed, or a new copy of {@code this} with the
   *     provided value for {@code outputMode}
   */
  public final ImmutableExtensionWrite withOutputMode(AbstractWriteRel.OutputMode value) {
    AbstractWriteRel.OutputMode newValue = Objects.requireNonNull(value, "outputMode");
    if (this.outputMode == newValue) {
      return this;
    }
    return new ImmutableExtensionWrite(
        this.extension,
        this.remap,
        this.commonExtension,
        this.hint,
        this.input,
        this.tableSchema,
        this.operation,
        this.createMode,
        newValue,
        this.detail);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ExtensionWrite#getDetail
   * detail} attribute. A shallow reference equality check is used to prevent copying of the same
   * value by returning {@code this}.
   *
   * @param value A new value for detail (not null)
   * @return A reference to {@code this} if nothing changed, or a new copy of {@code this} with the
   *     provided value for {@code detail}
   */
  public final ImmutableExtensionWrite withDetail(Extension.WriteExtensionObject value) {
    if (this.detail == value) {
      return this;
    }
    Extension.WriteExtensionObject newValue = Objects.requireNonNull(value, "detail");
    return new ImmutableExtensionWrite(
        this.extension,
        this.remap,
        this.commonExtension,
        this.hint,
        this.input,
        this.tableSchema,
        this.operation,
        this.createMode,
        this.outputMode,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableExtensionWrite} that have equal
   * attribute values.
   *
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) {
      return true;
    }
    return another instanceof ImmutableExtensionWrite && equalsByValue((ImmutableExtensionWrite) another);
  }

  private boolean equalsByValue(ImmutableExtensionWrite another) {
    return Objects.equals(extension, another.extension)
        && Objects.equals(remap, another.remap)
        && Objects.equals(commonExtension, another.commonExtension)
        && Objects.equals(hint, another.hint)
        && input.equals(another.input)
        && tableSchema.equals(another.tableSchema)
        && operation.equals(another.operation)
        && createMode.equals(another.createMode)
        && outputMode.equals(another.outputMode)
        && detail.equals(another.detail);
  }

  /**
   * Computes a hash code from attributes: {@code extension}, {@code remap}, {@code commonExtension}, {@code hint}, {@code input}, {@code tableSchema}, {@code operation}, {@code createMode}, {@code outputMode}, {@code detail}.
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
    h += (h << 5) + input.hashCode();
    h += (h << 5) + tableSchema.hashCode();
    h += (h << 5) + operation.hashCode();
    h += (h << 5) + createMode.hashCode();
    h += (h << 5) + outputMode.hashCode();
    h += (h << 5) + detail.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ExtensionWrite} with attribute values.
   *
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("ExtensionWrite{");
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
    builder.append("input=").append(input);
    builder.append(", ");
    builder.append("tableSchema=").append(tableSchema);
    builder.append(", ");
    builder.append("operation=").append(operation);
    builder.append(", ");
    builder.append("createMode=").append(createMode);
    builder.append(", ");
    builder.append("outputMode=").append(outputMode);
    builder.append(", ");
    builder.append("detail=").append(detail);
    return builder.append("}").toString();
  }

  /**
   * Creates an immutable copy of a {@link ExtensionWrite} value. Uses accessors to get values to
   * initialize the new immutable instance. If an instance is already immutable, it is returned as
   * is.
   *
   * @param instance The instance to copy
   * @return A copied immutable ExtensionWrite instance
   */
  public static ImmutableExtensionWrite copyOf(ExtensionWrite instance) {
    if (instance instanceof ImmutableExtensionWrite) {
      return (ImmutableExtensionWrite) instance;
    }
    return ImmutableExtensionWrite.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableExtensionWrite ImmutableExtensionWrite}. <pre>
   * ImmutableExtensionWrite.builder()
   *    .extension(Optional&lt;io.lansavo.extension.AdvancedExtension&gt;) // optional {@link ExtensionWrite#getExtension() extension}
   *    .remap(Optional&lt;io.lansavo.relation.Rel.Remap&gt;) // optional {@link ExtensionWrite#getRemap() remap}
   *    .commonExtension(Optional&lt;io.lansavo.extension.AdvancedExtension&gt;) // optional {@link ExtensionWrite#getCommonExtension() commonExtension}
   *    .hint(Optional&lt;io.lansavo.hint.Hint&gt;) // optional {@link ExtensionWrite#getHint() hint}
   *    .input(io.lansavo.relation.Rel) // required {@link ExtensionWrite#getInput() input}
   *    .tableSchema(io.lansavo.type.NamedStruct) // required {@link ExtensionWrite#getTableSchema() tableSchema}
   *    .operation(io.lansavo.relation.AbstractWriteRel.WriteOp) // required {@link ExtensionWrite#getOperation() operation}
   *    .createMode(io.lansavo.relation.AbstractWriteRel.CreateMode) // required {@link ExtensionWrite#getCreateMode() createMode}
   *    .outputMode(io.lansavo.relation.AbstractWriteRel.OutputMode) // required {@link ExtensionWrite#getOutputMode() outputMode}
   *    .detail(io.lansavo.relation.Extension$WriteExtensionObject) // required {@link ExtensionWrite#getDetail() detail}
   *    .build();
   * </pre>
   *
   * @return A new ImmutableExtensionWrite builder
   */
  public static ImmutableExtensionWrite.Builder builder() {
    return new ImmutableExtensionWrite.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableExtensionWrite ImmutableExtensionWrite}. Initialize
   * attributes and then invoke the {@link #build()} method to create an immutable instance.
   *
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or
   * collection, but instead used immediately to create instances.</em>
   */
  @Generated(from = "ExtensionWrite", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_INPUT = 0x1L;
    private static final long INIT_BIT_TABLE_SCHEMA = 0x2L;
    private static final long INIT_BIT_OPERATION = 0x4L;
    private static final long INIT_BIT_CREATE_MODE = 0x8L;
    private static final long INIT_BIT_OUTPUT_MODE = 0x10L;
    private static final long INIT_BIT_DETAIL = 0x20L;
    private long initBits = 0x3fL;

    private AdvancedExtension extension;
    private Remap remap;
    private AdvancedExtension commonExtension;
    private Hint hint;
    private Rel input;
    private NamedStruct tableSchema;
    private AbstractWriteRel.WriteOp operation;
    private AbstractWriteRel.CreateMode createMode;
    private AbstractWriteRel.OutputMode outputMode;
    private Extension.WriteExtensionObject detail;

    private Builder() {}

    /**
     * Fill a builder with attribute values from the provided {@code HasExtension} instance.
     *
     * @param instance The instance from which to copy values
     * @return A reference to this Builder
     */
    public final Builder from(HasExtension instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code Rel} instance.
     *
     * @param instance The instance from which to copy values
     * @return A reference to this Builder
     */
    public final Builder from(Rel instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code AbstractRel} instance.
     *
     * @param instance The instance from which to copy values
     * @return A reference to this Builder
     */
    public final Builder from(AbstractRel instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code ExtensionWrite} instance.
     *
     * @param instance The instance from which to copy values
     * @return A reference to this Builder
     */
    public final Builder from(ExtensionWrite instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code AbstractWriteRel} instance.
     *
     * @param instance The instance from which to copy values
     * @return A reference to this Builder
     */
    public final Builder from(AbstractWriteRel instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code SingleInputRel} instance.
     *
     * @param instance The instance from which to copy values
     * @return A reference to this Builder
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
      if (object instanceof Rel) {
        Rel instance = (Rel) object;
        if ((bits & 0x8L) == 0) {
          Optional<AdvancedExtension> commonExtensionOptional = instance.getCommonExtension();
          if (commonExtensionOptional.isPresent()) {
            commonExtension(commonExtensionOptional);
          }
          bits |= 0x8L;
        }
        if ((bits & 0x40L) == 0) {
          Optional<Hint> hintOptional = instance.getHint();
          if (hintOptional.isPresent()) {
            hint(hintOptional);
          }
          bits |= 0x40L;
        }
        if ((bits & 0x100L) == 0) {
          Optional<Remap> remapOptional = instance.getRemap();
          if (remapOptional.isPresent()) {
            remap(remapOptional);
          }
          bits |= 0x100L;
        }
      }
      if (object instanceof AbstractRel) {
        AbstractRel instance = (AbstractRel) object;
        if ((bits & 0x8L) == 0) {
          Optional<AdvancedExtension> commonExtensionOptional = instance.getCommonExtension();
          if (commonExtensionOptional.isPresent()) {
            commonExtension(commonExtensionOptional);
          }
          bits |= 0x8L;
        }
        if ((bits & 0x40L) == 0) {
          Optional<Hint> hintOptional = instance.getHint();
          if (hintOptional.isPresent()) {
            hint(hintOptional);
          }
          bits |= 0x40L;
        }
        if ((bits & 0x100L) == 0) {
          Optional<Remap> remapOptional = instance.getRemap();
          if (remapOptional.isPresent()) {
            remap(remapOptional);
          }
          bits |= 0x100L;
        }
      }
      if (object instanceof ExtensionWrite) {
        ExtensionWrite instance = (ExtensionWrite) object;
        if ((bits & 0x20L) == 0) {
          input(instance.getInput());
          bits |= 0x20L;
        }
        if ((bits & 0x1L) == 0) {
          Optional<AdvancedExtension> extensionOptional = instance.getExtension();
          if (extensionOptional.isPresent()) {
            extension(extensionOptional);
          }
          bits |= 0x1L;
        }
        if ((bits & 0x2L) == 0) {
          createMode(instance.getCreateMode());
          bits |= 0x2L;
        }
        if ((bits & 0x40L) == 0) {
          Optional<Hint> hintOptional = instance.getHint();
          if (hintOptional.isPresent()) {
            hint(hintOptional);
          }
          bits |= 0x40L;
        }
        if ((bits & 0x4L) == 0) {
          outputMode(instance.getOutputMode());
          bits |= 0x4L;
        }
        detail(instance.getDetail());
        if ((bits & 0x8L) == 0) {
          Optional<AdvancedExtension> commonExtensionOptional = instance.getCommonExtension();
          if (commonExtensionOptional.isPresent()) {
            commonExtension(commonExtensionOptional);
          }
          bits |= 0x8L;
        }
        if ((bits & 0x80L) == 0) {
          operation(instance.getOperation());
          bits |= 0x80L;
        }
        if ((bits & 0x10L) == 0) {
          tableSchema(instance.getTableSchema());
          bits |= 0x10L;
        }
        if ((bits & 0x100L) == 0) {
          Optional<Remap> remapOptional = instance.getRemap();
          if (remapOptional.isPresent()) {
            remap(remapOptional);
          }
          bits |= 0x100L;
        }
      }
      if (object instanceof AbstractWriteRel) {
        AbstractWriteRel instance = (AbstractWriteRel) object;
        if ((bits & 0x20L) == 0) {
          input(instance.getInput());
          bits |= 0x20L;
        }
        if ((bits & 0x2L) == 0) {
          createMode(instance.getCreateMode());
          bits |= 0x2L;
        }
        if ((bits & 0x40L) == 0) {
          Optional<Hint> hintOptional = instance.getHint();
          if (hintOptional.isPresent()) {
            hint(hintOptional);
          }
          bits |= 0x40L;
        }
        if ((bits & 0x4L) == 0) {
          outputMode(instance.getOutputMode());
          bits |= 0x4L;
        }
        if ((bits & 0x8L) == 0) {
          Optional<AdvancedExtension> commonExtensionOptional = instance.getCommonExtension();
          if (commonExtensionOptional.isPresent()) {
            commonExtension(commonExtensionOptional);
          }
          bits |= 0x8L;
        }
        if ((bits & 0x80L) == 0) {
          operation(instance.getOperation());
          bits |= 0x80L;
        }
        if ((bits & 0x10L) == 0) {
          tableSchema(instance.getTableSchema());
          bits |= 0x10L;
        }
        if ((bits & 0x100L) == 0) {
          Optional<Remap> remapOptional = instance.getRemap();
          if (remapOptional.isPresent()) {
            remap(remapOptional);
          }
          bits |= 0x100L;
        }
      }
      if (object instanceof SingleInputRel) {
        SingleInputRel instance = (SingleInputRel) object;
        if ((bits & 0x20L) == 0) {
          input(instance.getInput());
          bits |= 0x20L;
        }
        if ((bits & 0x8L) == 0) {
          Optional<AdvancedExtension> commonExtensionOptional = instance.getCommonExtension();
          if (commonExtensionOptional.isPresent()) {
            commonExtension(commonExtensionOptional);
          }
          bits |= 0x8L;
        }
        if ((bits & 0x40L) == 0) {
          Optional<Hint> hintOptional = instance.getHint();
          if (hintOptional.isPresent()) {
            hint(hintOptional);
          }
          bits |= 0x40L;
        }
        if ((bits & 0x100L) == 0) {
          Optional<Remap> remapOptional = instance.getRemap();
          if (remapOptional.isPresent()) {
            remap(remapOptional);
          }
          bits |= 0x100L;
        }
      }
    }

    /**
     * Initializes the value for the {@link ExtensionWrite#getExtension() extension} attribute.
     *
     * @param extension The value for extension
     * @return A reference to this Builder
     */
    public final Builder extension(AdvancedExtension extension) {
      this.extension = Objects.requireNonNull(extension, "extension");
      return this;
    }

    /**
     * Initializes the optional value {@link ExtensionWrite#getExtension() extension} to
     * extension.
     *
     * @param extension The value for extension
     * @return A reference to this Builder
     */
    public final Builder extension(Optional<? extends AdvancedExtension> extension) {
      this.extension = extension.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link ExtensionWrite#getRemap() remap} attribute.
     *
     * @param remap The value for remap
     * @return A reference to this Builder
     */
    public final Builder remap(Remap remap) {
      this.remap = Objects.requireNonNull(remap, "remap");
      return this;
    }

    /**
     * Initializes the optional value {@link ExtensionWrite#getRemap() remap} to remap.
     *
     * @param remap The value for remap
     * @return A reference to this Builder
     */
    public final Builder remap(Optional<? extends Remap> remap) {
      this.remap = remap.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link ExtensionWrite#getCommonExtension() commonExtension}
     * attribute.
     *
     * @param commonExtension The value for commonExtension
     * @return A reference to this Builder
     */
    public final Builder commonExtension(AdvancedExtension commonExtension) {
      this.commonExtension = Objects.requireNonNull(commonExtension, "commonExtension");
      return this;
    }

    /**
     * Initializes the optional value {@link ExtensionWrite#getCommonExtension() commonExtension} to
     * commonExtension.
     *
     * @param commonExtension The value for commonExtension
     * @return A reference to this Builder
     */
    public final Builder commonExtension(Optional<? extends AdvancedExtension> commonExtension) {
      this.commonExtension = commonExtension.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link ExtensionWrite#getHint() hint} attribute.
     *
     * @param hint The value for hint
     * @return A reference to this Builder
     */
    public final Builder hint(Hint hint) {
      this.hint = Objects.requireNonNull(hint, "hint");
      return this;
    }

    /**
     * Initializes the optional value {@link ExtensionWrite#getHint() hint} to hint.
     *
     * @param hint The value for hint
     * @return A reference to this Builder
     */
    public final Builder hint(Optional<? extends Hint> hint) {
      this.hint = hint.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link ExtensionWrite#getInput() input} attribute.
     *
     * @param input The value for input
     * @return A reference to this Builder
     */
    public final Builder input(Rel input) {
      this.input = Objects.requireNonNull(input, "input");
      initBits &= ~INIT_BIT_INPUT;
      return this;
    }

    /**
     * Initializes the value for the {@link ExtensionWrite#getTableSchema() tableSchema} attribute.
     *
     * @param tableSchema The value for tableSchema
     * @return A reference to this Builder
     */
    public final Builder tableSchema(NamedStruct tableSchema) {
      this.tableSchema = Objects.requireNonNull(tableSchema, "tableSchema");
      initBits &= ~INIT_BIT_TABLE_SCHEMA;
      return this;
    }

    /**
     * Initializes the value for the {@link ExtensionWrite#getOperation() operation} attribute.
     *
     * @param operation The value for operation
     * @return A reference to this Builder
     */
    public final Builder operation(AbstractWriteRel.WriteOp operation) {
      this.operation = Objects.requireNonNull(operation, "operation");
      initBits &= ~INIT_BIT_OPERATION;
      return this;
    }

    /**
     * Initializes the value for the {@link ExtensionWrite#getCreateMode() createMode} attribute.
     *
     * @param createMode The value for createMode
     * @return A reference to this Builder
     */
    public final Builder createMode(AbstractWriteRel.CreateMode createMode) {
      this.createMode = Objects.requireNonNull(createMode, "createMode");
      initBits &= ~INIT_BIT_CREATE_MODE;
      return this;
    }

    /**
     * Initializes the value for the {@link ExtensionWrite#getOutputMode() outputMode} attribute.
     *
     * @param outputMode The value for outputMode
     * @return A reference to this Builder
     */
    public final Builder outputMode(AbstractWriteRel.OutputMode outputMode) {
      this.outputMode = Objects.requireNonNull(outputMode, "outputMode");
      initBits &= ~INIT_BIT_OUTPUT_MODE;
      return this;
    }

    /**
     * Initializes the value for the {@link ExtensionWrite#getDetail() detail} attribute.
     *
     * @param detail The value for detail
     * @return A reference to this Builder
     */
    public final Builder detail(Extension.WriteExtensionObject detail) {
      this.detail = Objects.requireNonNull(detail, "detail");
      initBits &= ~INIT_BIT_DETAIL;
      return this;
    }

    /**
     * Builds a new {@link ImmutableExtensionWrite ImmutableExtensionWrite}.
     *
     * @return An immutable instance of ExtensionWrite
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableExtensionWrite build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableExtensionWrite(
          extension,
          remap,
          commonExtension,
          hint,
          input,
          tableSchema,
          operation,
          createMode,
          outputMode,
          detail);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_INPUT) != 0) attributes.add("input");
      if ((initBits & INIT_BIT_TABLE_SCHEMA) != 0) attributes.add("tableSchema");
      if ((initBits & INIT_BIT_OPERATION) != 0) attributes.add("operation");
      if ((initBits & INIT_BIT_CREATE_MODE) != 0) attributes.add("createMode");
      if ((initBits & INIT_BIT_OUTPUT_MODE) != 0) attributes.add("outputMode");
      if ((initBits & INIT_BIT_DETAIL) != 0) attributes.add("detail");
      return "Cannot build ExtensionWrite, some of required attributes are not set " + attributes;
    }
  }
}
