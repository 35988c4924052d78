package io.lansavo.relation;

import io.lansavo.expression.Expression;
import io.lansavo.extension.AdvancedExtension;
import io.lansavo.hint.Hint;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link Join}.
 *
 * <p>Use the builder to create immutable instances: {@code ImmutableJoin.builder()}.
 */
@Generated(from = "Join", generator = "Immutables")
public final class ImmutableJoin extends Join {
  private final AdvancedExtension extension;
  private final Rel.Remap remap;
  private final AdvancedExtension commonExtension;
  private final Hint hint;
  private final Rel left;
  private final Rel right;
  private final Expression condition;
  private final Expression postJoinFilter;
  private final Join.JoinType joinType;

  private ImmutableJoin(
      AdvancedExtension extension,
      Rel.Remap remap,
      AdvancedExtension commonExtension,
      Hint hint,
      Rel left,
      Rel right,
      Expression condition,
      Expression postJoinFilter,
      Join.JoinType joinType) {
    this.extension = extension;
    this.remap = remap;
    this.commonExtension = commonExtension;
    this.hint = hint;
    this.left = left;
    this.right = right;
    this.condition = condition;
    this.postJoinFilter = postJoinFilter;
    this.joinType = joinType;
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
   * @return The value of the {@code left} attribute
   */
  @Override
  public Rel getLeft() {
    return left;
  }

  /**
   * @return The value of the {@code right} attribute
   */
  @Override
  public Rel getRight() {
    return right;
  }

  /**
   * @return The value of the {@code condition} attribute
   */
  @Override
  public Optional<Expression> getCondition() {
    return Optional.ofNullable(condition);
  }

  /**
   * @return The value of the {@code postJoinFilter} attribute
   */
  @Override
  public Optional<Expression> getPostJoinFilter() {
    return Optional.ofNullable(postJoinFilter);
  }

  /**
   * @return The value of the {@code joinType} attribute
   */
  @Override
  public Join.JoinType getJoinType() {
    return joinType;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Join#getExtension()
   * extension} attribute. A value strict equality check (using {@code ==}) is used to determine
   * whether to create a new instance.
   *
   * @param value A new value for extension
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableJoin withExtension(AdvancedExtension value) {
    AdvancedExtension newValue = Objects.requireNonNull(value, "extension");
    if (this.extension == newValue) return this;
    return new ImmutableJoin(
        newValue,
        this.remap,
        this.commonExtension,
        this.hint,
        this.left,
        this.right,
        this.condition,
        this.postJoinFilter,
        this.joinType);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link
   * Join#getExtension() extension} attribute. A reference equality check (using {@code ==}) is used
   * to determine whether to create a new instance.
   *
   * @param optional An optional value for extension
   * @return A modified copy of {@code this} object
   */
  public final ImmutableJoin withExtension(Optional<? extends AdvancedExtension> optional) {
    AdvancedExtension value = optional.orElse(null);
    if (this.extension == value) return this;
    return new ImmutableJoin(
        value,
        this.remap,
        this.commonExtension,
        this.hint,
        this.left,
        this.right,
        this.condition,
        this.postJoinFilter,
        this.joinType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Join#getRemap() remap}
   * attribute. A value strict equality check (using {@code ==}) is used to determine whether to
   * create a new instance.
   *
   * @param value A new value for remap
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableJoin withRemap(Rel.Remap value) {
    Rel.Remap newValue = Objects.requireNonNull(value, "remap");
    if (this.remap == newValue) return this;
    return new ImmutableJoin(
        this.extension,
        newValue,
        this.commonExtension,
        this.hint,
        this.left,
        this.right,
        this.condition,
        this.postJoinFilter,
        this.joinType);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link Join#getRemap()
   * remap} attribute. A reference equality check (using {@code ==}) is used to determine whether to
   * create a new instance.
   *
   * @param optional An optional value for remap
   * @return A modified copy of {@code this} object
   */
  public final ImmutableJoin withRemap(Optional<? extends Rel.Remap> optional) {
    Rel.Remap value = optional.orElse(null);
    if (this.remap == value) return this;
    return new ImmutableJoin(
        this.extension,
        value,
        this.commonExtension,
        this.hint,
        this.left,
        this.right,
        this.condition,
        this.postJoinFilter,
        this.joinType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Join#getCommonExtension()
   * commonExtension} attribute. A value strict equality check (using {@code ==}) is used to
   * determine whether to create a new instance.
   *
   * @param value A new value for commonExtension
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableJoin withCommonExtension(AdvancedExtension value) {
    AdvancedExtension newValue = Objects.requireNonNull(value, "commonExtension");
    if (this.commonExtension == newValue) return this;
    return new ImmutableJoin(
        this.extension,
        this.remap,
        newValue,
        this.hint,
        this.left,
        this.right,
        this.condition,
        this.postJoinFilter,
        this.joinType);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link
   * Join#getCommonExtension() commonExtension} attribute. A reference equality check (using {@code
   * ==}) is used to determine whether to create a new instance.
   *
   * @param optional An optional value for commonExtension
   * @return A modified copy of {@code this} object
   */
  public final ImmutableJoin withCommonExtension(Optional<? extends AdvancedExtension> optional) {
    AdvancedExtension value = optional.orElse(null);
    if (this.commonExtension == value) return this;
    return new ImmutableJoin(
        this.extension,
        this.remap,
        value,
        this.hint,
        this.left,
        this.right,
        this.condition,
        this.postJoinFilter,
        this.joinType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Join#getHint() hint}
   * attribute. A value strict equality check (using {@code ==}) is used to determine whether to
   * create a new instance.
   *
   * @param value A new value for hint
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableJoin withHint(Hint value) {
    Hint newValue = Objects.requireNonNull(value, "hint");
    if (this.hint == newValue) return this;
    return new ImmutableJoin(
        this.extension,
        this.remap,
        this.commonExtension,
        newValue,
        this.left,
        this.right,
        this.condition,
        this.postJoinFilter,
        this.joinType);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link Join#getHint()
   * hint} attribute. A reference equality check (using {@code ==}) is used to determine whether to
   * create a new instance.
   *
   * @param optional An optional value for hint
   * @return A modified copy of {@code this} object
   */
  public final ImmutableJoin withHint(Optional<? extends Hint> optional) {
    Hint value = optional.orElse(null);
    if (this.hint == value) return this;
    return new ImmutableJoin(
        this.extension,
        this.remap,
        this.commonExtension,
        value,
        this.left,
        this.right,
        this.condition,
        this.postJoinFilter,
        this.joinType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Join#getLeft() left}
   * attribute. A value strict equality check (using {@code ==}) is used to determine whether to
   * create a new instance.
   *
   * @param value A new value for left
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableJoin withLeft(Rel value) {
    if (this.left == value) return this;
    Rel newValue = Objects.requireNonNull(value, "left");
    return new ImmutableJoin(
        this.extension,
        this.remap,
        this.commonExtension,
        this.hint,
        newValue,
        this.right,
        this.condition,
        this.postJoinFilter,
        this.joinType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Join#getRight() right}
   * attribute. A value strict equality check (using {@code ==}) is used to determine whether to
   * create a new instance.
   *
   * @param value A new value for right
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableJoin withRight(Rel value) {
    if (this.right == value) return this;
    Rel newValue = Objects.requireNonNull(value, "right");
    return new ImmutableJoin(
        this.extension,
        this.remap,
        this.commonExtension,
        this.hint,
        this.left,
        newValue,
        this.condition,
        this.postJoinFilter,
        this.joinType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Join#getCondition()
   * condition} attribute. A value strict equality check (using {@code ==}) is used to determine
   * whether to create a new instance.
   *
   * @param value A new value for condition
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableJoin withCondition(Expression value) {
    Expression newValue = Objects.requireNonNull(value, "condition");
    if (this.condition == newValue) return this;
    return new ImmutableJoin(
        this.extension,
        this.remap,
        this.commonExtension,
        this.hint,
        this.left,
        this.right,
        newValue,
        this.postJoinFilter,
        this.joinType);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link
   * Join#getCondition() condition} attribute. A reference equality check (using {@code ==}) is used
   * to determine whether to create a new instance.
   *
   * @param optional An optional value for condition
   * @return A modified copy of {@code this} object
   */
  public final ImmutableJoin withCondition(Optional<? extends Expression> optional) {
    Expression value = optional.orElse(null);
    if (this.condition == value) return this;
    return new ImmutableJoin(
        this.extension,
        this.remap,
        this.commonExtension,
        this.hint,
        this.left,
        this.right,
        value,
        this.postJoinFilter,
        this.joinType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Join#getPostJoinFilter()
   * postJoinFilter} attribute. A value strict equality check (using {@code ==}) is used to
   * determine whether to create a new instance.
   *
   * @param value A new value for postJoinFilter
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableJoin withPostJoinFilter(Expression value) {
    Expression newValue = Objects.requireNonNull(value, "postJoinFilter");
    if (this.postJoinFilter == newValue) return this;
    return new ImmutableJoin(
        this.extension,
        this.remap,
        this.commonExtension,
        this.hint,
        this.left,
        this.right,
        this.condition,
        newValue,
        this.joinType);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link
   * Join#getPostJoinFilter() postJoinFilter} attribute. A reference equality check (using {@code
   * ==}) is used to determine whether to create a new instance.
   *
   * @param optional An optional value for postJoinFilter
   * @return A modified copy of {@code this} object
   */
  public final ImmutableJoin withPostJoinFilter(Optional<? extends Expression> optional) {
    Expression value = optional.orElse(null);
    if (this.postJoinFilter == value) return this;
    return new ImmutableJoin(
        this.extension,
        this.remap,
        this.commonExtension,
        this.hint,
        this.left,
        this.right,
        this.condition,
        value,
        this.joinType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Join#getJoinType() joinType}
   * attribute. A value strict equality check (using {@code ==}) is used to determine whether to
   * create a new instance.
   *
   * @param value A new value for joinType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableJoin withJoinType(Join.JoinType value) {
    Join.JoinType newValue = Objects.requireNonNull(value, "joinType");
    if (this.joinType == newValue) return this;
    return new ImmutableJoin(
        this.extension,
        this.remap,
        this.commonExtension,
        this.hint,
        this.left,
        this.right,
        this.condition,
        this.postJoinFilter,
        newValue);
  }

  /** This instance is equal to all instances of {@code ImmutableJoin} that have equal attribute values. */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableJoin && equalsByValue((ImmutableJoin) another);
  }

  private boolean equalsByValue(ImmutableJoin another) {
    return Objects.equals(extension, another.extension)
        && Objects.equals(remap, another.remap)
        && Objects.equals(commonExtension, another.commonExtension)
        && Objects.equals(hint, another.hint)
        && left.equals(another.left)
        && right.equals(another.right)
        && Objects.equals(condition, another.condition)
        && Objects.equals(postJoinFilter, another.postJoinFilter)
        && joinType.equals(another.joinType);
  }

  /**
   * Computes a hash code from attributes: {@code extension}, {@code remap}, {@code commonExtension},
   * {@code hint}, {@code left}, {@code right}, {@code condition}, {@code postJoinFilter}, {@code joinType}.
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
    h += (h << 5) + left.hashCode();
    h += (h << 5) + right.hashCode();
    h += (h << 5) + Objects.hashCode(condition);
    h += (h << 5) + Objects.hashCode(postJoinFilter);
    h += (h << 5) + joinType.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code Join} with attribute values.
   *
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("Join{");
    if (extension != null) {
      builder.append("extension=").append(extension);
    }
    if (remap != null) {
      if (builder.length() > 5) builder.append(", ");
      builder.append("remap=").append(remap);
    }
    if (commonExtension != null) {
      if (builder.length() > 5) builder.append(", ");
      builder.append("commonExtension=").append(commonExtension);
    }
    if (hint != null) {
      if (builder.length() > 5) builder.append(", ");
      builder.append("hint=").append(hint);
    }
    if (builder.length() > 5) builder.append(", ");
    builder.append("left=").append(left);
    builder.append(", ");
    builder.append("right=").append(right);
    if (condition != null) {
      builder.append(", ");
      builder.append("condition=").append(condition);
    }
    if (postJoinFilter != null) {
      builder.append(", ");
      builder.append("postJoinFilter=").append(postJoinFilter);
    }
    builder.append(", ");
    builder.append("joinType=").append(joinType);
    return builder.append("}").toString();
  }

  /**
   * Construct a new immutable {@code Join} instance.
   *
   * @param instance The instance from which to copy values
   * @return A copied immutable Join instance
   */
  public static ImmutableJoin copyOf(Join instance) {
    if (instance instanceof ImmutableJoin) {
      return (ImmutableJoin) instance;
    }
    return ImmutableJoin.builder().from(instance).build();
  }

  /**
   * Creates a builder for {@link ImmutableJoin ImmutableJoin}.
   *
   * @return A new ImmutableJoin builder
   */
  public static ImmutableJoin.Builder builder() {
    return new ImmutableJoin.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableJoin ImmutableJoin}. Initialize attributes and then
   * invoke the {@link #build()} method to create an immutable instance.
   *
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or
   * collection, but instead used immediately to create instances.</em>
   */
  @Generated(from = "Join", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_LEFT = 0x1L;
    private static final long INIT_BIT_RIGHT = 0x2L;
    private static final long INIT_BIT_JOIN_TYPE = 0x4L;
    private long initBits = 0x7L;

    private AdvancedExtension extension;
    private Rel.Remap remap;
    private AdvancedExtension commonExtension;
    private Hint hint;
    private Rel left;
    private Rel right;
    private Expression condition;
    private Expression postJoinFilter;
    private Join.JoinType joinType;

    private Builder() {}

    /**
     * Fill a builder with attribute values from the provided {@code HasExtension} instance. Is
     * equivalent to calling {@link #extension(AdvancedExtension) extension} with the value of the
     * {@code getExtension} attribute.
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
     * Fill a builder with attribute values from the provided {@code Rel} instance. Is equivalent to
     * calling with the value of the {@code getCommonExtension} attribute and the value of the {@code
     * getHint} attribute and the value of the {@code getRemap} attribute.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Rel instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code AbstractRel} instance. Is
     * equivalent to calling with the value of the {@code getCommonExtension} attribute and the value
     * of the {@code getHint} attribute and the value of the {@code getRemap} attribute.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(AbstractRel instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code Join} instance. Regular
     * attribute values will be copied from the {@code Join} instance.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Join instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code BiRel} instance. Is equivalent
     * to calling with the value of the {@code getCommonExtension} attribute and the value of the
     * {@code getHint} attribute and the value of the {@code getRemap} attribute.
     *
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
      if (object instanceof Join) {
        Join instance = (Join) object;
        Optional<Expression> postJoinFilterOptional = instance.getPostJoinFilter();
        if (postJoinFilterOptional.isPresent()) {
          postJoinFilter(postJoinFilterOptional);
        }
        if ((bits & 0x1L) == 0) {
          Optional<AdvancedExtension> extensionOptional = instance.getExtension();
          if (extensionOptional.isPresent()) {
            extension(extensionOptional);
          }
          bits |= 0x1L;
        }
        Optional<Expression> conditionOptional = instance.getCondition();
        if (conditionOptional.isPresent()) {
          condition(conditionOptional);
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
     * Initializes the value for the {@link Join#getExtension() extension} attribute.
     *
     * @param extension The value for extension
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder extension(AdvancedExtension extension) {
      this.extension = Objects.requireNonNull(extension, "extension");
      return this;
    }

    /**
     * Initializes the optional value {@link Join#getExtension() extension} to extension.
     *
     * @param extension The value for extension
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder extension(Optional<? extends AdvancedExtension> extension) {
      this.extension = extension.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link Join#getRemap() remap} attribute.
     *
     * @param remap The value for remap
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder remap(Rel.Remap remap) {
      this.remap = Objects.requireNonNull(remap, "remap");
      return this;
    }

    /**
     * Initializes the optional value {@link Join#getRemap() remap} to remap.
     *
     * @param remap The value for remap
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder remap(Optional<? extends Rel.Remap> remap) {
      this.remap = remap.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link Join#getCommonExtension() commonExtension} attribute.
     *
     * @param commonExtension The value for commonExtension
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder commonExtension(AdvancedExtension commonExtension) {
      this.commonExtension = Objects.requireNonNull(commonExtension, "commonExtension");
      return this;
    }

    /**
     * Initializes the optional value {@link Join#getCommonExtension() commonExtension} to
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
     * Initializes the value for the {@link Join#getHint() hint} attribute.
     *
     * @param hint The value for hint
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder hint(Hint hint) {
      this.hint = Objects.requireNonNull(hint, "hint");
      return this;
    }

    /**
     * Initializes the optional value {@link Join#getHint() hint} to hint.
     *
     * @param hint The value for hint
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder hint(Optional<? extends Hint> hint) {
      this.hint = hint.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link Join#getLeft() left} attribute.
     *
     * @param left The value for left
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder left(Rel left) {
      this.left = Objects.requireNonNull(left, "left");
      initBits &= ~INIT_BIT_LEFT;
      return this;
    }

    /**
     * Initializes the value for the {@link Join#getRight() right} attribute.
     *
     * @param right The value for right
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder right(Rel right) {
      this.right = Objects.requireNonNull(right, "right");
      initBits &= ~INIT_BIT_RIGHT;
      return this;
    }

    /**
     * Initializes the value for the {@link Join#getCondition() condition} attribute.
     *
     * @param condition The value for condition
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder condition(Expression condition) {
      this.condition = Objects.requireNonNull(condition, "condition");
      return this;
    }

    /**
     * Initializes the optional value {@link Join#getCondition() condition} to condition.
     *
     * @param condition The value for condition
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder condition(Optional<? extends Expression> condition) {
      this.condition = condition.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link Join#getPostJoinFilter() postJoinFilter} attribute.
     *
     * @param postJoinFilter The value for postJoinFilter
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder postJoinFilter(Expression postJoinFilter) {
      this.postJoinFilter = Objects.requireNonNull(postJoinFilter, "postJoinFilter");
      return this;
    }

    /**
     * Initializes the optional value {@link Join#getPostJoinFilter() postJoinFilter} to
     * postJoinFilter.
     *
     * @param postJoinFilter The value for postJoinFilter
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder postJoinFilter(Optional<? extends Expression> postJoinFilter) {
      this.postJoinFilter = postJoinFilter.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link Join#getJoinType() joinType} attribute.
     *
     * @param joinType The value for joinType
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder joinType(Join.JoinType joinType) {
      this.joinType = Objects.requireNonNull(joinType, "joinType");
      initBits &= ~INIT_BIT_JOIN_TYPE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableJoin ImmutableJoin}.
     *
     * @return An immutable instance of Join
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableJoin build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableJoin(
          extension,
          remap,
          commonExtension,
          hint,
          left,
          right,
          condition,
          postJoinFilter,
          joinType);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_LEFT) != 0) attributes.add("left");
      if ((initBits & INIT_BIT_RIGHT) != 0) attributes.add("right");
      if ((initBits & INIT_BIT_JOIN_TYPE) != 0) attributes.add("joinType");
      return "Cannot build Join, some of required attributes are not set " + attributes;
    }
  }
}
