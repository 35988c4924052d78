package io.lansavo.relation;

import io.lansavo.extension.AdvancedExtension;
import io.lansavo.hint.Hint;
import io.lansavo.type.Type;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link ExtensionLeaf}.
 *
 * <p>Use the builder to create immutable instances: {@code ImmutableExtensionLeaf.builder()}.
 */
@Generated(from = "ExtensionLeaf", generator = "Immutables")
public final class ImmutableExtensionLeaf extends ExtensionLeaf {
  private final Rel.Remap remap;
  private final AdvancedExtension commonExtension;
  private final Hint hint;
  private final Type.Struct deriveRecordType;
  private final Extension.LeafRelDetail detail;

  private ImmutableExtensionLeaf(
      Rel.Remap remap,
      AdvancedExtension commonExtension,
      Hint hint,
      Type.Struct deriveRecordType,
      Extension.LeafRelDetail detail) {
    this.remap = remap;
    this.commonExtension = commonExtension;
    this.hint = hint;
    this.deriveRecordType = deriveRecordType;
    this.detail = detail;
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
  protected Type.Struct deriveRecordType() {
    return deriveRecordType;
  }

  @Override
  public Extension.LeafRelDetail getDetail() {
    return detail;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ZeroInputRel#getRemap()
   * remap} attribute.
   *
   * @param value A new value for remap
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableExtensionLeaf withRemap(Rel.Remap value) {
    Rel.Remap newValue = Objects.requireNonNull(value, "remap");
    if (this.remap == newValue) {
      return this;
    }
    return new ImmutableExtensionLeaf(
        newValue, this.commonExtension, this.hint, this.deriveRecordType, this.detail);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link
   * ZeroInputRel#getRemap() remap} attribute. A reference equality check is used on the inner
   * value to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for remap
   * @return A modified copy of {@code this} object
   */
  public final ImmutableExtensionLeaf withRemap(Optional<? extends Rel.Remap> optional) {
    Rel.Remap value = optional.orElse(null);
    if (this.remap == value) {
      return this;
    }
    return new ImmutableExtensionLeaf(
        value, this.commonExtension, this.hint, this.deriveRecordType, this.detail);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * ZeroInputRel#getCommonExtension() commonExtension} attribute.
   *
   * @param value A new value for commonExtension
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableExtensionLeaf withCommonExtension(AdvancedExtension value) {
    AdvancedExtension newValue = Objects.requireNonNull(value, "commonExtension");
    if (this.commonExtension == newValue) {
      return this;
    }
    return new ImmutableExtensionLeaf(
        this.remap, newValue, this.hint, this.deriveRecordType, this.detail);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link
   * ZeroInputRel#getCommonExtension() commonExtension} attribute. A reference equality check is
   * used on the inner value to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for commonExtension
   * @return A modified copy of {@code this} object
   */
  public final ImmutableExtensionLeaf withCommonExtension(
      Optional<? extends AdvancedExtension> optional) {
    AdvancedExtension value = optional.orElse(null);
    if (this.commonExtension == value) {
      return this;
    }
    return new ImmutableExtensionLeaf(
        this.remap, value, this.hint, this.deriveRecordType, this.detail);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Rel#getHint() hint}
   * attribute.
   *
   * @param value A new value for hint
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableExtensionLeaf withHint(Hint value) {
    Hint newValue = Objects.requireNonNull(value, "hint");
    if (this.hint == newValue) {
      return this;
    }
    return new ImmutableExtensionLeaf(
        this.remap, this.commonExtension, newValue, this.deriveRecordType, this.detail);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link Rel#getHint()
   * hint} attribute. A reference equality check is used on the inner value to prevent copying of
   * the same value by returning {@code this}.
   *
   * @param optional A value for hint
   * @return A modified copy of {@code this} object
   */
  public final ImmutableExtensionLeaf withHint(Optional<? extends Hint> optional) {
    Hint value = optional.orElse(null);
    if (this.hint == value) {
      return this;
    }
    return new ImmutableExtensionLeaf(
        this.remap, this.commonExtension, value, this.deriveRecordType, this.detail);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * AbstractRel#deriveRecordType() deriveRecordType} attribute. A shallow reference equality
   * check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for deriveRecordType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableExtensionLeaf withDeriveRecordType(Type.Struct value) {
    if (this.deriveRecordType == value) {
      return this;
    }
    Type.Struct newValue = Objects.requireNonNull(value, "deriveRecordType");
    return new ImmutableExtensionLeaf(
        this.remap, this.commonExtension, this.hint, newValue, this.detail);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ExtensionLeaf#getDetail()
   * detail} attribute. A shallow reference equality check is used to prevent copying of the same
   * value by returning {@code this}.
   *
   * @param value A new value for detail
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableExtensionLeaf withDetail(Extension.LeafRelDetail value) {
    if (this.detail == value) {
      return this;
    }
    Extension.LeafRelDetail newValue = Objects.requireNonNull(value, "detail");
    return new ImmutableExtensionLeaf(
        this.remap, this.commonExtension, this.hint, this.deriveRecordType, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableExtensionLeaf} that have equal
   * attribute values.
   *
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) {
      return true;
    }
    return another instanceof ImmutableExtensionLeaf
        && equalsByValue((ImmutableExtensionLeaf) another);
  }

  private boolean equalsByValue(ImmutableExtensionLeaf another) {
    return Objects.equals(remap, another.remap)
        && Objects.equals(commonExtension, another.commonExtension)
        && Objects.equals(hint, another.hint)
        && deriveRecordType.equals(another.deriveRecordType)
        && detail.equals(another.detail);
  }

  /**
   * Computes a hash code from attributes: {@code remap}, {@code commonExtension}, {@code hint},
   * {@code deriveRecordType}, {@code detail}.
   *
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(remap);
    h += (h << 5) + Objects.hashCode(commonExtension);
    h += (h << 5) + Objects.hashCode(hint);
    h += (h << 5) + deriveRecordType.hashCode();
    h += (h << 5) + detail.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ExtensionLeaf} with attribute values.
   *
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("ExtensionLeaf{");
    if (remap != null) {
      builder.append("remap=").append(remap);
    }
    if (commonExtension != null) {
      if (builder.length() > 14) builder.append(", ");
      builder.append("commonExtension=").append(commonExtension);
    }
    if (hint != null) {
      if (builder.length() > 14) builder.append(", ");
      builder.append("hint=").append(hint);
    }
    if (builder.length() > 14) builder.append(", ");
    builder.append("deriveRecordType=").append(deriveRecordType);
    if (builder.length() > 14) builder.append(", ");
    builder.append("detail=").append(detail);
    return builder.append("}").toString();
  }

  /**
   * Creates an immutable copy of a {@link ExtensionLeaf} value. Uses accessors to get values to
   * initialize the new immutable instance. If an instance is already immutable, it is returned as
   * is.
   *
   * @param instance The instance to copy
   * @return A copied immutable ExtensionLeaf instance
   */
  public static ImmutableExtensionLeaf copyOf(ExtensionLeaf instance) {
    if (instance instanceof ImmutableExtensionLeaf) {
      return (ImmutableExtensionLeaf) instance;
    }
    return ImmutableExtensionLeaf.builder().from(instance).build();
  }

  /**
   * Creates a builder for {@link ImmutableExtensionLeaf ImmutableExtensionLeaf}.
   *
   * <pre>
   * ImmutableExtensionLeaf.builder()
   *    .remap(io.lansavo.relation.Rel.Remap) // optional remap
   *    .commonExtension(io.lansavo.extension.AdvancedExtension) // optional commonExtension
   *    .hint(io.lansavo.hint.Hint) // optional hint
   *    .deriveRecordType(io.lansavo.type.Type.Struct) // required deriveRecordType
   *    .detail(io.lansavo.relation.Extension.LeafRelDetail) // required detail
   *    .build();
   * </pre>
   *
   * @return A new ImmutableExtensionLeaf builder
   */
  public static ImmutableExtensionLeaf.Builder builder() {
    return new ImmutableExtensionLeaf.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableExtensionLeaf ImmutableExtensionLeaf}. Initialize
   * attributes and then invoke the {@link #build()} method to create an immutable instance.
   *
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or
   * collection, but instead used immediately to create instances.</em>
   */
  @Generated(from = "ExtensionLeaf", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_DERIVE_RECORD_TYPE = 0x1L;
    private static final long INIT_BIT_DETAIL = 0x2L;
    private long initBits = 0x3L;

    private Rel.Remap remap;
    private AdvancedExtension commonExtension;
    private Hint hint;
    private Type.Struct deriveRecordType;
    private Extension.LeafRelDetail detail;

    private Builder() {}

    /**
     * Fill a builder with attribute values from the provided {@code ExtensionLeaf} instance.
     * Regular attribute values will be replaced with those from the given instance. Absent optional
     * values will not replace present values.
     *
     * @param instance The instance from which to copy values
     * @return A modified builder with attribute values copied from the provided instance
     */
    public final Builder from(ExtensionLeaf instance) {
      Objects.requireNonNull(instance, "instance");
      mergeInternal(instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code ZeroInputRel} instance.
     * Regular attribute values will be replaced with those from the given instance. Absent optional
     * values will not replace present values.
     *
     * @param instance The instance from which to copy values
     * @return A modified builder with attribute values copied from the provided instance
     */
    public final Builder from(ZeroInputRel instance) {
      Objects.requireNonNull(instance, "instance");
      mergeInternal(instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code Rel} instance. Regular
     * attribute values will be replaced with those from the given instance. Absent optional values
     * will not replace present values.
     *
     * @param instance The instance from which to copy values
     * @return A modified builder with attribute values copied from the provided instance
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
     * @return A modified builder with attribute values copied from the provided instance
     */
    public final Builder from(AbstractRel instance) {
      Objects.requireNonNull(instance, "instance");
      mergeInternal(instance);
      return this;
    }

    private void mergeInternal(Object object) {
      long bits = 0;
      if (object instanceof ExtensionLeaf) {
        ExtensionLeaf instance = (ExtensionLeaf) object;
        if ((bits & 0x4L) == 0) {
          deriveRecordType(instance.deriveRecordType());
          bits |= 0x4L;
        }
        detail(instance.getDetail());
      }
      if (object instanceof ZeroInputRel) {
        ZeroInputRel instance = (ZeroInputRel) object;
        if ((bits & 0x4L) == 0) {
          deriveRecordType(instance.deriveRecordType());
          bits |= 0x4L;
        }
        if ((bits & 0x1L) == 0) {
          Optional<AdvancedExtension> commonExtensionOptional = instance.getCommonExtension();
          if (commonExtensionOptional.isPresent()) {
            commonExtension(commonExtensionOptional);
          }
          bits |= 0x1L;
        }
        if ((bits & 0x2L) == 0) {
          Optional<Hint> hintOptional = instance.getHint();
          if (hintOptional.isPresent()) {
            hint(hintOptional);
          }
          bits |= 0x2L;
        }
        if ((bits & 0x8L) == 0) {
          Optional<Rel.Remap> remapOptional = instance.getRemap();
          if (remapOptional.isPresent()) {
            remap(remapOptional);
          }
          bits |= 0x8L;
        }
      }
      if (object instanceof Rel) {
        Rel instance = (Rel) object;
        if ((bits & 0x1L) == 0) {
          Optional<AdvancedExtension> commonExtensionOptional = instance.getCommonExtension();
          if (commonExtensionOptional.isPresent()) {
            commonExtension(commonExtensionOptional);
          }
          bits |= 0x1L;
        }
        if ((bits & 0x2L) == 0) {
          Optional<Hint> hintOptional = instance.getHint();
          if (hintOptional.isPresent()) {
            hint(hintOptional);
          }
          bits |= 0x2L;
        }
        if ((bits & 0x8L) == 0) {
          Optional<Rel.Remap> remapOptional = instance.getRemap();
          if (remapOptional.isPresent()) {
            remap(remapOptional);
          }
          bits |= 0x8L;
        }
      }
      if (object instanceof AbstractRel) {
        AbstractRel instance = (AbstractRel) object;
        if ((bits & 0x4L) == 0) {
          deriveRecordType(instance.deriveRecordType());
          bits |= 0x4L;
        }
        if ((bits & 0x1L) == 0) {
          Optional<AdvancedExtension> commonExtensionOptional = instance.getCommonExtension();
          if (commonExtensionOptional.isPresent()) {
            commonExtension(commonExtensionOptional);
          }
          bits |= 0x1L;
        }
        if ((bits & 0x2L) == 0) {
          Optional<Hint> hintOptional = instance.getHint();
          if (hintOptional.isPresent()) {
            hint(hintOptional);
          }
          bits |= 0x2L;
        }
        if ((bits & 0x8L) == 0) {
          Optional<Rel.Remap> remapOptional = instance.getRemap();
          if (remapOptional.isPresent()) {
            remap(remapOptional);
          }
          bits |= 0x8L;
        }
      }
    }

    /**
     * Initializes the value for the {@link ZeroInputRel#getRemap() remap} attribute.
     *
     * @param remap The value for remap
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder remap(Rel.Remap remap) {
      this.remap = Objects.requireNonNull(remap, "remap");
      return this;
    }

    /**
     * Initializes the optional value {@link ZeroInputRel#getRemap() remap} to remap.
     *
     * @param remap The value for remap
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder remap(Optional<? extends Rel.Remap> remap) {
      this.remap = remap.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link ZeroInputRel#getCommonExtension() commonExtension}
     * attribute.
     *
     * @param commonExtension The value for commonExtension
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder commonExtension(AdvancedExtension commonExtension) {
      this.commonExtension = Objects.requireNonNull(commonExtension, "commonExtension");
      return this;
    }

    /**
     * Initializes the optional value {@link ZeroInputRel#getCommonExtension() commonExtension} to
     * commonExtension.
     *
     * @param commonExtension The value for commonExtension
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder commonExtension(Optional<? extends AdvancedExtension> commonExtension) {
      this.commonExtension = commonExtension.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link Rel#getHint() hint} attribute.
     *
     * @param hint The value for hint
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder hint(Hint hint) {
      this.hint = Objects.requireNonNull(hint, "hint");
      return this;
    }

    /**
     * Initializes the optional value {@link Rel#getHint() hint} to hint.
     *
     * @param hint The value for hint
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder hint(Optional<? extends Hint> hint) {
      this.hint = hint.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractRel#deriveRecordType() deriveRecordType}
     * attribute.
     *
     * @param deriveRecordType The value for deriveRecordType
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder deriveRecordType(Type.Struct deriveRecordType) {
      this.deriveRecordType = Objects.requireNonNull(deriveRecordType, "deriveRecordType");
      initBits &= ~INIT_BIT_DERIVE_RECORD_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link ExtensionLeaf#getDetail() detail} attribute.
     *
     * @param detail The value for detail
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder detail(Extension.LeafRelDetail detail) {
      this.detail = Objects.requireNonNull(detail, "detail");
      initBits &= ~INIT_BIT_DETAIL;
      return this;
    }

    /**
     * Builds a new {@link ImmutableExtensionLeaf ImmutableExtensionLeaf}.
     *
     * @return An immutable instance of ExtensionLeaf
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableExtensionLeaf build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableExtensionLeaf(
          remap, commonExtension, hint, deriveRecordType, detail);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_DERIVE_RECORD_TYPE) != 0) attributes.add("deriveRecordType");
      if ((initBits & INIT_BIT_DETAIL) != 0) attributes.add("detail");
      return "Cannot build ExtensionLeaf, some of required attributes are not set " + attributes;
    }
  }
}
