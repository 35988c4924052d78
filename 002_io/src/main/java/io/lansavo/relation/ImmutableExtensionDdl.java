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

/**
 * Immutable implementation of {@link ExtensionDdl}.
 *
 * <p>Use the builder to create immutable instances: {@code ImmutableExtensionDdl.builder()}.
 */
@Generated(from = "ExtensionDdl", generator = "Immutables")
public final class ImmutableExtensionDdl extends ExtensionDdl {
  private final AdvancedExtension extension;
  private final Rel.Remap remap;
  private final AdvancedExtension commonExtension;
  private final Hint hint;
  private final NamedStruct tableSchema;
  private final Expression.StructLiteral tableDefaults;
  private final AbstractDdlRel.DdlObject object;
  private final AbstractDdlRel.DdlOp operation;
  private final Rel viewDefinition;
  private final Extension.DdlExtensionObject detail;

  private ImmutableExtensionDdl(
      AdvancedExtension extension,
      Rel.Remap remap,
      AdvancedExtension commonExtension,
      Hint hint,
      NamedStruct tableSchema,
      Expression.StructLiteral tableDefaults,
      AbstractDdlRel.DdlObject object,
      AbstractDdlRel.DdlOp operation,
      Rel viewDefinition,
      Extension.DdlExtensionObject detail) {
    this.extension = extension;
    this.remap = remap;
    this.commonExtension = commonExtension;
    this.hint = hint;
    this.tableSchema = tableSchema;
    this.tableDefaults = tableDefaults;
    this.object = object;
    this.operation = operation;
    this.viewDefinition = viewDefinition;
    this.detail = detail;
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
  public Optional<Rel.Remap> getRemap() {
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
   * @return The value of the {@code tableSchema} attribute
   */
  @Override
  public NamedStruct getTableSchema() {
    return tableSchema;
  }

  /**
   * @return The value of the {@code tableDefaults} attribute
   */
  @Override
  public Expression.StructLiteral getTableDefaults() {
    return tableDefaults;
  }

  /**
   * @return The value of the {@code object} attribute
   */
  @Override
  public AbstractDdlRel.DdlObject getObject() {
    return object;
  }

  /**
   * @return The value of the {@code operation} attribute
   */
  @Override
  public AbstractDdlRel.DdlOp getOperation() {
    return operation;
  }

  /**
   * @return The value of the {@code viewDefinition} attribute
   */
  @Override
  public Optional<Rel> getViewDefinition() {
    return Optional.ofNullable(viewDefinition);
  }

  /**
   * @return The value of the {@code detail} attribute
   */
  @Override
  public Extension.DdlExtensionObject getDetail() {
    return detail;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ExtensionDdl#getExtension()
   * extension} attribute.
   *
   * @param value A new value for extension
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableExtensionDdl withExtension(AdvancedExtension value) {
    AdvancedExtension newValue = Objects.requireNonNull(value, "extension");
    if (this.extension == newValue) return this;
    return new ImmutableExtensionDdl(
        newValue,
        this.remap,
        this.commonExtension,
        this.hint,
        this.tableSchema,
        this.tableDefaults,
        this.object,
        this.operation,
        this.viewDefinition,
        this.detail);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link
   * ExtensionDdl#getExtension() extension} attribute. A reference check is used on the inner value
   * to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for extension
   * @return A modified copy of {@code this} object
   */
  public final ImmutableExtensionDdl withExtension(Optional<? extends AdvancedExtension> optional) {
    AdvancedExtension value = optional.orElse(null);
    if (this.extension == value) return this;
    return new ImmutableExtensionDdl(
        value,
        this.remap,
        this.commonExtension,
        this.hint,
        this.tableSchema,
        this.tableDefaults,
        this.object,
        this.operation,
        this.viewDefinition,
        this.detail);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ExtensionDdl#getRemap()
   * remap} attribute.
   *
   * @param value A new value for remap
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableExtensionDdl withRemap(Rel.Remap value) {
    Rel.Remap newValue = Objects.requireNonNull(value, "remap");
    if (this.remap == newValue) return this;
    return new ImmutableExtensionDdl(
        this.extension,
        newValue,
        this.commonExtension,
        this.hint,
        this.tableSchema,
        this.tableDefaults,
        this.object,
        this.operation,
        this.viewDefinition,
        this.detail);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link
   * ExtensionDdl#getRemap() remap} attribute. A reference check is used on the inner value to
   * prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for remap
   * @return A modified copy of {@code this} object
   */
  public final ImmutableExtensionDdl withRemap(Optional<? extends Rel.Remap> optional) {
    Rel.Remap value = optional.orElse(null);
    if (this.remap == value) return this;
    return new ImmutableExtensionDdl(
        this.extension,
        value,
        this.commonExtension,
        this.hint,
        this.tableSchema,
        this.tableDefaults,
        this.object,
        this.operation,
        this.viewDefinition,
        this.detail);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * ExtensionDdl#getCommonExtension() commonExtension} attribute.
   *
   * @param value A new value for commonExtension
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableExtensionDdl withCommonExtension(AdvancedExtension value) {
    AdvancedExtension newValue = Objects.requireNonNull(value, "commonExtension");
    if (this.commonExtension == newValue) return this;
    return new ImmutableExtensionDdl(
        this.extension,
        this.remap,
        newValue,
        this.hint,
        this.tableSchema,
        this.tableDefaults,
        this.object,
        this.operation,
        this.viewDefinition,
        this.detail);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link
   * ExtensionDdl#getCommonExtension() commonExtension} attribute. A reference check is used on
   * the inner value to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for commonExtension
   * @return A modified copy of {@code this} object
   */
  public final ImmutableExtensionDdl withCommonExtension(
      Optional<? extends AdvancedExtension> optional) {
    AdvancedExtension value = optional.orElse(null);
    if (this.commonExtension == value) return this;
    return new ImmutableExtensionDdl(
        this.extension,
        this.remap,
        value,
        this.hint,
        this.tableSchema,
        this.tableDefaults,
        this.object,
        this.operation,
        this.viewDefinition,
        this.detail);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ExtensionDdl#getHint()
   * hint} attribute.
   *
   * @param value A new value for hint
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableExtensionDdl withHint(Hint value) {
    Hint newValue = Objects.requireNonNull(value, "hint");
    if (this.hint == newValue) return this;
    return new ImmutableExtensionDdl(
        this.extension,
        this.remap,
        this.commonExtension,
        newValue,
        this.tableSchema,
        this.tableDefaults,
        this.object,
        this.operation,
        this.viewDefinition,
        this.detail);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link
   * ExtensionDdl#getHint() hint} attribute. A reference check is used on the inner value to
   * prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for hint
   * @return A modified copy of {@code this} object
   */
  public final ImmutableExtensionDdl withHint(Optional<? extends Hint> optional) {
    Hint value = optional.orElse(null);
    if (this.hint == value) return this;
    return new ImmutableExtensionDdl(
        this.extension,
        this.remap,
        this.commonExtension,
        value,
        this.tableSchema,
        this.tableDefaults,
        this.object,
        this.operation,
        this.viewDefinition,
        this.detail);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * ExtensionDdl#getTableSchema() tableSchema} attribute. A shallow reference equality check is
   * used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for tableSchema
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableExtensionDdl withTableSchema(NamedStruct value) {
    if (this.tableSchema == value) return this;
    NamedStruct newValue = Objects.requireNonNull(value, "tableSchema");
    return new ImmutableExtensionDdl(
        this.extension,
        this.remap,
        this.commonExtension,
        this.hint,
        newValue,
        this.tableDefaults,
        this.object,
        this.operation,
        this.viewDefinition,
        this.detail);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * ExtensionDdl#getTableDefaults() tableDefaults} attribute. A shallow reference equality check is
   * used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for tableDefaults
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableExtensionDdl withTableDefaults(Expression.StructLiteral value) {
    if (this.tableDefaults == value) return this;
    Expression.StructLiteral newValue = Objects.requireNonNull(value, "tableDefaults");
    return new ImmutableExtensionDdl(
        this.extension,
        this.remap,
        this.commonExtension,
        this.hint,
        this.tableSchema,
        newValue,
        this.object,
        this.operation,
        this.viewDefinition,
        this.detail);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ExtensionDdl#getObject()
   * object} attribute.
   *
   * @param value A new value for object
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableExtensionDdl withObject(AbstractDdlRel.DdlObject value) {
    AbstractDdlRel.DdlObject newValue = Objects.requireNonNull(value, "object");
    if (this.object == newValue) return this;
    return new ImmutableExtensionDdl(
        this.extension,
        this.remap,
        this.commonExtension,
        this.hint,
        this.tableSchema,
        this.tableDefaults,
        newValue,
        this.operation,
        this.viewDefinition,
        this.detail);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ExtensionDdl#getOperation()
   * operation} attribute.
   *
   * @param value A new value for operation
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableExtensionDdl withOperation(AbstractDdlRel.DdlOp value) {
    AbstractDdlRel.DdlOp newValue = Objects.requireNonNull(value, "operation");
    if (this.operation == newValue) return this;
    return new ImmutableExtensionDdl(
        this.extension,
        this.remap,
        this.commonExtension,
        this.hint,
        this.tableSchema,
        this.tableDefaults,
        this.object,
        newValue,
        this.viewDefinition,
        this.detail);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * ExtensionDdl#getViewDefinition() viewDefinition} attribute.
   *
   * @param value A new value for viewDefinition
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableExtensionDdl withViewDefinition(Rel value) {
    Rel newValue = Objects.requireNonNull(value, "viewDefinition");
    if (this.viewDefinition == newValue) return this;
    return new ImmutableExtensionDdl(
        this.extension,
        this.remap,
        this.commonExtension,
        this.hint,
        this.tableSchema,
        this.tableDefaults,
        this.object,
        this.operation,
        newValue,
        this.detail);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link
   * ExtensionDdl#getViewDefinition() viewDefinition} attribute. A reference check is used on the
   * inner value to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for viewDefinition
   * @return A modified copy of {@code this} object
   */
  public final ImmutableExtensionDdl withViewDefinition(Optional<? extends Rel> optional) {
    Rel value = optional.orElse(null);
    if (this.viewDefinition == value) return this;
    return new ImmutableExtensionDdl(
        this.extension,
        this.remap,
        this.commonExtension,
        this.hint,
        this.tableSchema,
        this.tableDefaults,
        this.object,
        this.operation,
        value,
        this.detail);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ExtensionDdl#getDetail()
   * detail} attribute. A shallow reference equality check is used to prevent copying of the same
   * value by returning {@code this}.
   *
   * @param value A new value for detail
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableExtensionDdl withDetail(Extension.DdlExtensionObject value) {
    if (this.detail == value) return this;
    Extension.DdlExtensionObject newValue = Objects.requireNonNull(value, "detail");
    return new ImmutableExtensionDdl(
        this.extension,
        this.remap,
        this.commonExtension,
        this.hint,
        this.tableSchema,
        this.tableDefaults,
        this.object,
        this.operation,
        this.viewDefinition,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableExtensionDdl} that have equal
   * attribute values.
   *
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableExtensionDdl
        && equalsByValue((ImmutableExtensionDdl) another);
  }

  private boolean equalsByValue(ImmutableExtensionDdl another) {
    return Objects.equals(extension, another.extension)
        && Objects.equals(remap, another.remap)
        && Objects.equals(commonExtension, another.commonExtension)
        && Objects.equals(hint, another.hint)
        && tableSchema.equals(another.tableSchema)
        && tableDefaults.equals(another.tableDefaults)
        && object.equals(another.object)
        && operation.equals(another.operation)
        && Objects.equals(viewDefinition, another.viewDefinition)
        && detail.equals(another.detail);
  }

  /**
   * Computes a hash code from attributes: {@code extension}, {@code remap}, {@code
   * commonExtension}, {@code hint}, {@code tableSchema}, {@code tableDefaults}, {@code object},
   * {@code operation}, {@code viewDefinition}, {@code detail}.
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
    h += (h << 5) + tableSchema.hashCode();
    h += (h << 5) + tableDefaults.hashCode();
    h += (h << 5) + object.hashCode();
    h += (h << 5) + operation.hashCode();
    h += (h << 5) + Objects.hashCode(viewDefinition);
    h += (h << 5) + detail.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ExtensionDdl} with attribute values.
   *
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("ExtensionDdl{");
    if (extension != null) {
      builder.append("extension=").append(extension);
    }
    if (remap != null) {
      if (builder.length() > 13) builder.append(", ");
      builder.append("remap=").append(remap);
    }
    if (commonExtension != null) {
      if (builder.length() > 13) builder.append(", ");
      builder.append("commonExtension=").append(commonExtension);
    }
    if (hint != null) {
      if (builder.length() > 13) builder.append(", ");
      builder.append("hint=").append(hint);
    }
    if (builder.length() > 13) builder.append(", ");
    builder.append("tableSchema=").append(tableSchema);
    builder.append(", ");
    builder.append("tableDefaults=").append(tableDefaults);
    builder.append(", ");
    builder.append("object=").append(object);
    builder.append(", ");
    builder.append("operation=").append(operation);
    if (viewDefinition != null) {
      builder.append(", ");
      builder.append("viewDefinition=").append(viewDefinition);
    }
    builder.append(", ");
    builder.append("detail=").append(detail);
    return builder.append("}").toString();
  }

  /**
   * Creates an immutable copy of a {@link ExtensionDdl} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ExtensionDdl instance
   */
  public static ImmutableExtensionDdl copyOf(ExtensionDdl instance) {
    if (instance instanceof ImmutableExtensionDdl) {
      return (ImmutableExtensionDdl) instance;
    }
    return ImmutableExtensionDdl.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableExtensionDdl ImmutableExtensionDdl}.
   * <pre>
   * ImmutableExtensionDdl.builder()
   *    .extension(io.lansavo.extension.AdvancedExtension | null) // nullable {@link ExtensionDdl#getExtension() extension}
   *    .remap(io.lansavo.relation.Rel.Remap | null) // nullable {@link ExtensionDdl#getRemap() remap}
   *    .commonExtension(io.lansavo.extension.AdvancedExtension | null) // nullable {@link ExtensionDdl#getCommonExtension() commonExtension}
   *    .hint(io.lansavo.hint.Hint | null) // nullable {@link ExtensionDdl#getHint() hint}
   *    .tableSchema(io.lansavo.type.NamedStruct) // required {@link ExtensionDdl#getTableSchema() tableSchema}
   *    .tableDefaults(io.lansavo.expression.Expression.StructLiteral) // required {@link ExtensionDdl#getTableDefaults() tableDefaults}
   *    .object(io.lansavo.relation.AbstractDdlRel.DdlObject) // required {@link ExtensionDdl#getObject() object}
   *    .operation(io.lansavo.relation.AbstractDdlRel.DdlOp) // required {@link ExtensionDdl#getOperation() operation}
   *    .viewDefinition(io.lansavo.relation.Rel | null) // nullable {@link ExtensionDdl#getViewDefinition() viewDefinition}
   *    .detail(io.lansavo.relation.Extension.DdlExtensionObject) // required {@link ExtensionDdl#getDetail() detail}
   *    .build();
   * </pre>
   * @return A new ImmutableExtensionDdl builder
   */
  public static ImmutableExtensionDdl.Builder builder() {
    return new ImmutableExtensionDdl.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableExtensionDdl ImmutableExtensionDdl}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "ExtensionDdl", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_TABLE_SCHEMA = 0x1L;
    private static final long INIT_BIT_TABLE_DEFAULTS = 0x2L;
    private static final long INIT_BIT_OBJECT = 0x4L;
    private static final long INIT_BIT_OPERATION = 0x8L;
    private static final long INIT_BIT_DETAIL = 0x10L;
    private long initBits = 0x1fL;

    private AdvancedExtension extension;
    private Rel.Remap remap;
    private AdvancedExtension commonExtension;
    private Hint hint;
    private NamedStruct tableSchema;
    private Expression.StructLiteral tableDefaults;
    private AbstractDdlRel.DdlObject object;
    private AbstractDdlRel.DdlOp operation;
    private Rel viewDefinition;
    private Extension.DdlExtensionObject detail;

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
      from((Object) instance);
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
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code io.lansavo.relation.ExtensionDdl} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ExtensionDdl instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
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
      from((Object) instance);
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
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code io.lansavo.relation.AbstractDdlRel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(AbstractDdlRel instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      long bits = 0;
      if (object instanceof ZeroInputRel) {
        ZeroInputRel instance = (ZeroInputRel) object;
        if ((bits & 0x4L) == 0) {
          Optional<AdvancedExtension> commonExtensionOptional = instance.getCommonExtension();
          if (commonExtensionOptional.isPresent()) {
            commonExtension(commonExtensionOptional);
          }
          bits |= 0x4L;
        }
        if ((bits & 0x10L) == 0) {
          Optional<Hint> hintOptional = instance.getHint();
          if (hintOptional.isPresent()) {
            hint(hintOptional);
          }
          bits |= 0x10L;
        }
        if ((bits & 0x80L) == 0) {
          Optional<Rel.Remap> remapOptional = instance.getRemap();
          if (remapOptional.isPresent()) {
            remap(remapOptional);
          }
          bits |= 0x80L;
        }
      }
      if (object instanceof HasExtension) {
        HasExtension instance = (HasExtension) object;
        if ((bits & 0x2L) == 0) {
          Optional<AdvancedExtension> extensionOptional = instance.getExtension();
          if (extensionOptional.isPresent()) {
            extension(extensionOptional);
          }
          bits |= 0x2L;
        }
      }
      if (object instanceof ExtensionDdl) {
        ExtensionDdl instance = (ExtensionDdl) object;
        if ((bits & 0x1L) == 0) {
          Optional<Rel> viewDefinitionOptional = instance.getViewDefinition();
          if (viewDefinitionOptional.isPresent()) {
            viewDefinition(viewDefinitionOptional);
          }
          bits |= 0x1L;
        }
        if ((bits & 0x2L) == 0) {
          Optional<AdvancedExtension> extensionOptional = instance.getExtension();
          if (extensionOptional.isPresent()) {
            extension(extensionOptional);
          }
          bits |= 0x2L;
        }
        if ((bits & 0x10L) == 0) {
          Optional<Hint> hintOptional = instance.getHint();
          if (hintOptional.isPresent()) {
            hint(hintOptional);
          }
          bits |= 0x10L;
        }
        if ((bits & 0x20L) == 0) {
          tableDefaults(instance.getTableDefaults());
          bits |= 0x20L;
        }
        detail(instance.getDetail());
        if ((bits & 0x4L) == 0) {
          Optional<AdvancedExtension> commonExtensionOptional = instance.getCommonExtension();
          if (commonExtensionOptional.isPresent()) {
            commonExtension(commonExtensionOptional);
          }
          bits |= 0x4L;
        }
        if ((bits & 0x40L) == 0) {
          operation(instance.getOperation());
          bits |= 0x40L;
        }
        if ((bits & 0x8L) == 0) {
          tableSchema(instance.getTableSchema());
          bits |= 0x8L;
        }
        if ((bits & 0x80L) == 0) {
          Optional<Rel.Remap> remapOptional = instance.getRemap();
          if (remapOptional.isPresent()) {
            remap(remapOptional);
          }
          bits |= 0x80L;
        }
        if ((bits & 0x100L) == 0) {
          object(instance.getObject());
          bits |= 0x100L;
        }
      }
      if (object instanceof Rel) {
        Rel instance = (Rel) object;
        if ((bits & 0x4L) == 0) {
          Optional<AdvancedExtension> commonExtensionOptional = instance.getCommonExtension();
          if (commonExtensionOptional.isPresent()) {
            commonExtension(commonExtensionOptional);
          }
          bits |= 0x4L;
        }
        if ((bits & 0x10L) == 0) {
          Optional<Hint> hintOptional = instance.getHint();
          if (hintOptional.isPresent()) {
            hint(hintOptional);
          }
          bits |= 0x10L;
        }
        if ((bits & 0x80L) == 0) {
          Optional<Rel.Remap> remapOptional = instance.getRemap();
          if (remapOptional.isPresent()) {
            remap(remapOptional);
          }
          bits |= 0x80L;
        }
      }
      if (object instanceof AbstractRel) {
        AbstractRel instance = (AbstractRel) object;
        if ((bits & 0x4L) == 0) {
          Optional<AdvancedExtension> commonExtensionOptional = instance.getCommonExtension();
          if (commonExtensionOptional.isPresent()) {
            commonExtension(commonExtensionOptional);
          }
          bits |= 0x4L;
        }
        if ((bits & 0x10L) == 0) {
          Optional<Hint> hintOptional = instance.getHint();
          if (hintOptional.isPresent()) {
            hint(hintOptional);
          }
          bits |= 0x10L;
        }
        if ((bits & 0x80L) == 0) {
          Optional<Rel.Remap> remapOptional = instance.getRemap();
          if (remapOptional.isPresent()) {
            remap(remapOptional);
          }
          bits |= 0x80L;
        }
      }
      if (object instanceof AbstractDdlRel) {
        AbstractDdlRel instance = (AbstractDdlRel) object;
        if ((bits & 0x1L) == 0) {
          Optional<Rel> viewDefinitionOptional = instance.getViewDefinition();
          if (viewDefinitionOptional.isPresent()) {
            viewDefinition(viewDefinitionOptional);
          }
          bits |= 0x1L;
        }
        if ((bits & 0x10L) == 0) {
          Optional<Hint> hintOptional = instance.getHint();
          if (hintOptional.isPresent()) {
            hint(hintOptional);
          }
          bits |= 0x10L;
        }
        if ((bits & 0x20L) == 0) {
          tableDefaults(instance.getTableDefaults());
          bits |= 0x20L;
        }
        if ((bits & 0x4L) == 0) {
          Optional<AdvancedExtension> commonExtensionOptional = instance.getCommonExtension();
          if (commonExtensionOptional.isPresent()) {
            commonExtension(commonExtensionOptional);
          }
          bits |= 0x4L;
        }
        if ((bits & 0x40L) == 0) {
          operation(instance.getOperation());
          bits |= 0x40L;
        }
        if ((bits & 0x8L) == 0) {
          tableSchema(instance.getTableSchema());
          bits |= 0x8L;
        }
        if ((bits & 0x80L) == 0) {
          Optional<Rel.Remap> remapOptional = instance.getRemap();
          if (remapOptional.isPresent()) {
            remap(remapOptional);
          }
          bits |= 0x80L;
        }
        if ((bits & 0x100L) == 0) {
          object(instance.getObject());
          bits |= 0x100L;
        }
      }
    }

    /**
     * Initializes the value for the {@link ExtensionDdl#getExtension() extension} attribute.
     * @param extension The value for extension
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder extension(AdvancedExtension extension) {
      this.extension = Objects.requireNonNull(extension, "extension");
      return this;
    }

    /**
     * Initializes the optional value {@link ExtensionDdl#getExtension() extension} to extension.
     * @param extension The value for extension
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder extension(Optional<? extends AdvancedExtension> extension) {
      this.extension = extension.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link ExtensionDdl#getRemap() remap} attribute.
     * @param remap The value for remap
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder remap(Rel.Remap remap) {
      this.remap = Objects.requireNonNull(remap, "remap");
      return this;
    }

    /**
     * Initializes the optional value {@link ExtensionDdl#getRemap() remap} to remap.
     * @param remap The value for remap
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder remap(Optional<? extends Rel.Remap> remap) {
      this.remap = remap.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link ExtensionDdl#getCommonExtension() commonExtension} attribute.
     * @param commonExtension The value for commonExtension
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder commonExtension(AdvancedExtension commonExtension) {
      this.commonExtension = Objects.requireNonNull(commonExtension, "commonExtension");
      return this;
    }

    /**
     * Initializes the optional value {@link ExtensionDdl#getCommonExtension() commonExtension} to commonExtension.
     * @param commonExtension The value for commonExtension
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder commonExtension(Optional<? extends AdvancedExtension> commonExtension) {
      this.commonExtension = commonExtension.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link ExtensionDdl#getHint() hint} attribute.
     * @param hint The value for hint
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder hint(Hint hint) {
      this.hint = Objects.requireNonNull(hint, "hint");
      return this;
    }

    /**
     * Initializes the optional value {@link ExtensionDdl#getHint() hint} to hint.
     * @param hint The value for hint
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder hint(Optional<? extends Hint> hint) {
      this.hint = hint.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link ExtensionDdl#getTableSchema() tableSchema} attribute.
     * @param tableSchema The value for tableSchema 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder tableSchema(NamedStruct tableSchema) {
      this.tableSchema = Objects.requireNonNull(tableSchema, "tableSchema");
      initBits &= ~INIT_BIT_TABLE_SCHEMA;
      return this;
    }

    /**
     * Initializes the value for the {@link ExtensionDdl#getTableDefaults() tableDefaults} attribute.
     * @param tableDefaults The value for tableDefaults 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder tableDefaults(Expression.StructLiteral tableDefaults) {
      this.tableDefaults = Objects.requireNonNull(tableDefaults, "tableDefaults");
      initBits &= ~INIT_BIT_TABLE_DEFAULTS;
      return this;
    }

    /**
     * Initializes the value for the {@link ExtensionDdl#getObject() object} attribute.
     * @param object The value for object 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder object(AbstractDdlRel.DdlObject object) {
      this.object = Objects.requireNonNull(object, "object");
      initBits &= ~INIT_BIT_OBJECT;
      return this;
    }

    /**
     * Initializes the value for the {@link ExtensionDdl#getOperation() operation} attribute.
     * @param operation The value for operation 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder operation(AbstractDdlRel.DdlOp operation) {
      this.operation = Objects.requireNonNull(operation, "operation");
      initBits &= ~INIT_BIT_OPERATION;
      return this;
    }

    /**
     * Initializes the value for the {@link ExtensionDdl#getViewDefinition() viewDefinition} attribute.
     * @param viewDefinition The value for viewDefinition
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder viewDefinition(Rel viewDefinition) {
      this.viewDefinition = Objects.requireNonNull(viewDefinition, "viewDefinition");
      return this;
    }

    /**
     * Initializes the optional value {@link ExtensionDdl#getViewDefinition() viewDefinition} to viewDefinition.
     * @param viewDefinition The value for viewDefinition
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder viewDefinition(Optional<? extends Rel> viewDefinition) {
      this.viewDefinition = viewDefinition.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link ExtensionDdl#getDetail() detail} attribute.
     * @param detail The value for detail 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder detail(Extension.DdlExtensionObject detail) {
      this.detail = Objects.requireNonNull(detail, "detail");
      initBits &= ~INIT_BIT_DETAIL;
      return this;
    }

    /**
     * Builds a new {@link ImmutableExtensionDdl ImmutableExtensionDdl}.
     * @return An immutable instance of ExtensionDdl
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableExtensionDdl build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableExtensionDdl(
          extension,
          remap,
          commonExtension,
          hint,
          tableSchema,
          tableDefaults,
          object,
          operation,
          viewDefinition,
          detail);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TABLE_SCHEMA) != 0) attributes.add("tableSchema");
      if ((initBits & INIT_BIT_TABLE_DEFAULTS) != 0) attributes.add("tableDefaults");
      if ((initBits & INIT_BIT_OBJECT) != 0) attributes.add("object");
      if ((initBits & INIT_BIT_OPERATION) != 0) attributes.add("operation");
      if ((initBits & INIT_BIT_DETAIL) != 0) attributes.add("detail");
      return "Cannot build ExtensionDdl, some of required attributes are not set " + attributes;
    }
  }
}
