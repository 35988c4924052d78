package io.lansavo.relation.physical;

import io.lansavo.expression.Expression;
import io.lansavo.extension.AdvancedExtension;
import io.lansavo.hint.Hint;
import io.lansavo.relation.AbstractRel;
import io.lansavo.relation.BiRel;
import io.lansavo.relation.HasExtension;
import io.lansavo.relation.Rel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.immutables.value.Generated;

@Generated(
    from = "NestedLoopJoin",
    generator = "Immutables"
)
public final class ImmutableNestedLoopJoin extends NestedLoopJoin {
  private final AdvancedExtension extension;
  private final Remap remap;
  private final AdvancedExtension commonExtension;
  private final Hint hint;
  private final Rel left;
  private final Rel right;
  private final Expression condition;
  private final JoinType joinType;

  private ImmutableNestedLoopJoin(
      AdvancedExtension extension,
      Remap remap,
      AdvancedExtension commonExtension,
      Hint hint,
      Rel left,
      Rel right,
      Expression condition,
      JoinType joinType) {
    this.extension = extension;
    this.remap = remap;
    this.commonExtension = commonExtension;
    this.hint = hint;
    this.left = left;
    this.right = right;
    this.condition = condition;
    this.joinType = joinType;
  }

  @Override
  public Optional<AdvancedExtension> getExtension() {
    return Optional.ofNullable(extension);
  }

  @Override
  public Optional<Remap> getRemap() {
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
  public Rel getLeft() {
    return left;
  }

  @Override
  public Rel getRight() {
    return right;
  }

  @Override
  public Expression getCondition() {
    return condition;
  }

  @Override
  public JoinType getJoinType() {
    return joinType;
  }

  public final ImmutableNestedLoopJoin withExtension(AdvancedExtension value) {
    AdvancedExtension newValue = Objects.requireNonNull(value, "extension");
    if (this.extension == newValue) return this;
    return new ImmutableNestedLoopJoin(newValue, this.remap, this.commonExtension, this.hint, this.left, this.right, this.condition, this.joinType);
  }

  public final ImmutableNestedLoopJoin withExtension(Optional<? extends AdvancedExtension> optional) {
    AdvancedExtension value = optional.orElse(null);
    if (this.extension == value) return this;
    return new ImmutableNestedLoopJoin(value, this.remap, this.commonExtension, this.hint, this.left, this.right, this.condition, this.joinType);
  }

  public final ImmutableNestedLoopJoin withRemap(Remap value) {
    Remap newValue = Objects.requireNonNull(value, "remap");
    if (this.remap == newValue) return this;
    return new ImmutableNestedLoopJoin(this.extension, newValue, this.commonExtension, this.hint, this.left, this.right, this.condition, this.joinType);
  }

  public final ImmutableNestedLoopJoin withRemap(Optional<? extends Remap> optional) {
    Remap value = optional.orElse(null);
    if (this.remap == value) return this;
    return new ImmutableNestedLoopJoin(this.extension, value, this.commonExtension, this.hint, this.left, this.right, this.condition, this.joinType);
  }

  public final ImmutableNestedLoopJoin withCommonExtension(AdvancedExtension value) {
    AdvancedExtension newValue = Objects.requireNonNull(value, "commonExtension");
    if (this.commonExtension == newValue) return this;
    return new ImmutableNestedLoopJoin(this.extension, this.remap, newValue, this.hint, this.left, this.right, this.condition, this.joinType);
  }

  public final ImmutableNestedLoopJoin withCommonExtension(Optional<? extends AdvancedExtension> optional) {
    AdvancedExtension value = optional.orElse(null);
    if (this.commonExtension == value) return this;
    return new ImmutableNestedLoopJoin(this.extension, this.remap, value, this.hint, this.left, this.right, this.condition, this.joinType);
  }

  public final ImmutableNestedLoopJoin withHint(Hint value) {
    Hint newValue = Objects.requireNonNull(value, "hint");
    if (this.hint == newValue) return this;
    return new ImmutableNestedLoopJoin(this.extension, this.remap, this.commonExtension, newValue, this.left, this.right, this.condition, this.joinType);
  }

  public final ImmutableNestedLoopJoin withHint(Optional<? extends Hint> optional) {
    Hint value = optional.orElse(null);
    if (this.hint == value) return this;
    return new ImmutableNestedLoopJoin(this.extension, this.remap, this.commonExtension, value, this.left, this.right, this.condition, this.joinType);
  }

  public final ImmutableNestedLoopJoin withLeft(Rel value) {
    if (this.left == value) return this;
    Rel newValue = Objects.requireNonNull(value, "left");
    return new ImmutableNestedLoopJoin(this.extension, this.remap, this.commonExtension, this.hint, newValue, this.right, this.condition, this.joinType);
  }

  public final ImmutableNestedLoopJoin withRight(Rel value) {
    if (this.right == value) return this;
    Rel newValue = Objects.requireNonNull(value, "right");
    return new ImmutableNestedLoopJoin(this.extension, this.remap, this.commonExtension, this.hint, this.left, newValue, this.condition, this.joinType);
  }

  public final ImmutableNestedLoopJoin withCondition(Expression value) {
    if (this.condition == value) return this;
    Expression newValue = Objects.requireNonNull(value, "condition");
    return new ImmutableNestedLoopJoin(this.extension, this.remap, this.commonExtension, this.hint, this.left, this.right, newValue, this.joinType);
  }

  public final ImmutableNestedLoopJoin withJoinType(JoinType value) {
    JoinType newValue = Objects.requireNonNull(value, "joinType");
    if (this.joinType == newValue) return this;
    return new ImmutableNestedLoopJoin(this.extension, this.remap, this.commonExtension, this.hint, this.left, this.right, this.condition, newValue);
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableNestedLoopJoin
        && equalsByValue((ImmutableNestedLoopJoin) another);
  }

  private boolean equalsByValue(ImmutableNestedLoopJoin another) {
    return Objects.equals(extension, another.extension)
        && Objects.equals(remap, another.remap)
        && Objects.equals(commonExtension, another.commonExtension)
        && Objects.equals(hint, another.hint)
        && left.equals(another.left)
        && right.equals(another.right)
        && condition.equals(another.condition)
        && joinType.equals(another.joinType);
  }

  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(extension);
    h += (h << 5) + Objects.hashCode(remap);
    h += (h << 5) + Objects.hashCode(commonExtension);
    h += (h << 5) + Objects.hashCode(hint);
    h += (h << 5) + left.hashCode();
    h += (h << 5) + right.hashCode();
    h += (h << 5) + condition.hashCode();
    h += (h << 5) + joinType.hashCode();
    return h;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("NestedLoopJoin{");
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
    builder.append("left=").append(left);
    builder.append(", ");
    builder.append("right=").append(right);
    builder.append(", ");
    builder.append("condition=").append(condition);
    builder.append(", ");
    builder.append("joinType=").append(joinType);
    return builder.append("}").toString();
  }

  /**
   * Creates an immutable copy of a {@link NestedLoopJoin} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable NestedLoopJoin instance
   */
  public static ImmutableNestedLoopJoin copyOf(NestedLoopJoin instance) {
    if (instance instanceof ImmutableNestedLoopJoin) {
      return (ImmutableNestedLoopJoin) instance;
    }
    return ImmutableNestedLoopJoin.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableNestedLoopJoin ImmutableNestedLoopJoin}.
   * <pre>
   * ImmutableNestedLoopJoin.builder()
   *    .extension(io.lansavo.extension.AdvancedExtension) // optional {@link NestedLoopJoin#getExtension() extension}
   *    .remap(io.lansavo.relation.Rel.Remap) // optional {@link NestedLoopJoin#getRemap() remap}
   *    .commonExtension(io.lansavo.extension.AdvancedExtension) // optional {@link NestedLoopJoin#getCommonExtension() commonExtension}
   *    .hint(io.lansavo.hint.Hint) // optional {@link NestedLoopJoin#getHint() hint}
   *    .left(io.lansavo.relation.Rel) // required {@link NestedLoopJoin#getLeft() left}
   *    .right(io.lansavo.relation.Rel) // required {@link NestedLoopJoin#getRight() right}
   *    .condition(io.lansavo.expression.Expression) // required {@link NestedLoopJoin#getCondition() condition}
   *    .joinType(io.lansavo.relation.physical.NestedLoopJoin.JoinType) // required {@link NestedLoopJoin#getJoinType() joinType}
   *    .build();
   * </pre>
   * @return A new ImmutableNestedLoopJoin builder
   */
  public static ImmutableNestedLoopJoin.Builder builder() {
    return new ImmutableNestedLoopJoin.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableNestedLoopJoin ImmutableNestedLoopJoin}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(
      from = "NestedLoopJoin",
      generator = "Immutables"
  )
  public static final class Builder {
    private static final long INIT_BIT_LEFT = 0x1L;
    private static final long INIT_BIT_RIGHT = 0x2L;
    private static final long INIT_BIT_CONDITION = 0x4L;
    private static final long INIT_BIT_JOIN_TYPE = 0x8L;
    private long initBits = 0xfL;

    private AdvancedExtension extension;
    private Remap remap;
    private AdvancedExtension commonExtension;
    private Hint hint;
    private Rel left;
    private Rel right;
    private Expression condition;
    private JoinType joinType;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code HasExtension} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(HasExtension instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code Rel} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Rel instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code NestedLoopJoin} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(NestedLoopJoin instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code AbstractRel} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(AbstractRel instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code BiRel} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(BiRel instance) {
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
        if ((bits & 0x20L) == 0) {
          Optional<Remap> remapOptional = instance.getRemap();
          if (remapOptional.isPresent()) {
            remap(remapOptional);
          }
          bits |= 0x20L;
        }
      }
      if (object instanceof NestedLoopJoin) {
        NestedLoopJoin instance = (NestedLoopJoin) object;
        if ((bits & 0x1L) == 0) {
          Optional<AdvancedExtension> extensionOptional = instance.getExtension();
          if (extensionOptional.isPresent()) {
            extension(extensionOptional);
          }
          bits |= 0x1L;
        }
        condition(instance.getCondition());
        if ((bits & 0x8L) == 0) {
          left(instance.getLeft());
          bits |= 0x8L;
        }
        if ((bits & 0x10L) == 0) {
          Optional<Hint> hintOptional = instance.getHint();
          if (hintOptional.isPresent()) {
            hint(hintOptional);
          }
          bits |= 0x10L;
        }
        joinType(instance.getJoinType());
        if ((bits & 0x2L) == 0) {
          right(instance.getRight());
          bits |= 0x2L;
        }
        if ((bits & 0x4L) == 0) {
          Optional<AdvancedExtension> commonExtensionOptional = instance.getCommonExtension();
          if (commonExtensionOptional.isPresent()) {
            commonExtension(commonExtensionOptional);
          }
          bits |= 0x4L;
        }
        if ((bits & 0x20L) == 0) {
          Optional<Remap> remapOptional = instance.getRemap();
          if (remapOptional.isPresent()) {
            remap(remapOptional);
          }
          bits |= 0x20L;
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
        if ((bits & 0x20L) == 0) {
          Optional<Remap> remapOptional = instance.getRemap();
          if (remapOptional.isPresent()) {
            remap(remapOptional);
          }
          bits |= 0x20L;
        }
      }
      if (object instanceof BiRel) {
        BiRel instance = (BiRel) object;
        if ((bits & 0x2L) == 0) {
          right(instance.getRight());
          bits |= 0x2L;
        }
        if ((bits & 0x4L) == 0) {
          Optional<AdvancedExtension> commonExtensionOptional = instance.getCommonExtension();
          if (commonExtensionOptional.isPresent()) {
            commonExtension(commonExtensionOptional);
          }
          bits |= 0x4L;
        }
        if ((bits & 0x8L) == 0) {
          left(instance.getLeft());
          bits |= 0x8L;
        }
        if ((bits & 0x10L) == 0) {
          Optional<Hint> hintOptional = instance.getHint();
          if (hintOptional.isPresent()) {
            hint(hintOptional);
          }
          bits |= 0x10L;
        }
        if ((bits & 0x20L) == 0) {
          Optional<Remap> remapOptional = instance.getRemap();
          if (remapOptional.isPresent()) {
            remap(remapOptional);
          }
          bits |= 0x20L;
        }
      }
    }

    /**
     * Initializes the value for the {@link NestedLoopJoin#getExtension() extension} attribute.
     * @param extension The value for extension
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder extension(AdvancedExtension extension) {
      this.extension = Objects.requireNonNull(extension, "extension");
      return this;
    }

    /**
     * Initializes the optional value {@link NestedLoopJoin#getExtension() extension} to extension.
     * @param extension The value for extension
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder extension(Optional<? extends AdvancedExtension> extension) {
      this.extension = extension.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link NestedLoopJoin#getRemap() remap} attribute.
     * @param remap The value for remap
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder remap(Remap remap) {
      this.remap = Objects.requireNonNull(remap, "remap");
      return this;
    }

    /**
     * Initializes the optional value {@link NestedLoopJoin#getRemap() remap} to remap.
     * @param remap The value for remap
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder remap(Optional<? extends Remap> remap) {
      this.remap = remap.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link NestedLoopJoin#getCommonExtension() commonExtension} attribute.
     * @param commonExtension The value for commonExtension
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder commonExtension(AdvancedExtension commonExtension) {
      this.commonExtension = Objects.requireNonNull(commonExtension, "commonExtension");
      return this;
    }

    /**
     * Initializes the optional value {@link NestedLoopJoin#getCommonExtension() commonExtension} to commonExtension.
     * @param commonExtension The value for commonExtension
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder commonExtension(Optional<? extends AdvancedExtension> commonExtension) {
      this.commonExtension = commonExtension.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link NestedLoopJoin#getHint() hint} attribute.
     * @param hint The value for hint
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder hint(Hint hint) {
      this.hint = Objects.requireNonNull(hint, "hint");
      return this;
    }

    /**
     * Initializes the optional value {@link NestedLoopJoin#getHint() hint} to hint.
     * @param hint The value for hint
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder hint(Optional<? extends Hint> hint) {
      this.hint = hint.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link NestedLoopJoin#getLeft() left} attribute.
     * @param left The value for left
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder left(Rel left) {
      this.left = Objects.requireNonNull(left, "left");
      initBits &= ~INIT_BIT_LEFT;
      return this;
    }

    /**
     * Initializes the value for the {@link NestedLoopJoin#getRight() right} attribute.
     * @param right The value for right
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder right(Rel right) {
      this.right = Objects.requireNonNull(right, "right");
      initBits &= ~INIT_BIT_RIGHT;
      return this;
    }

    /**
     * Initializes the value for the {@link NestedLoopJoin#getCondition() condition} attribute.
     * @param condition The value for condition
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder condition(Expression condition) {
      this.condition = Objects.requireNonNull(condition, "condition");
      initBits &= ~INIT_BIT_CONDITION;
      return this;
    }

    /**
     * Initializes the value for the {@link NestedLoopJoin#getJoinType() joinType} attribute.
     * @param joinType The value for joinType
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder joinType(JoinType joinType) {
      this.joinType = Objects.requireNonNull(joinType, "joinType");
      initBits &= ~INIT_BIT_JOIN_TYPE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableNestedLoopJoin ImmutableNestedLoopJoin}.
     * @return An immutable instance of NestedLoopJoin
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableNestedLoopJoin build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableNestedLoopJoin(extension, remap, commonExtension, hint, left, right, condition, joinType);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_LEFT) != 0) attributes.add("left");
      if ((initBits & INIT_BIT_RIGHT) != 0) attributes.add("right");
      if ((initBits & INIT_BIT_CONDITION) != 0) attributes.add("condition");
      if ((initBits & INIT_BIT_JOIN_TYPE) != 0) attributes.add("joinType");
      return "Cannot build NestedLoopJoin, some of required attributes are not set " + attributes;
    }
  }
}
