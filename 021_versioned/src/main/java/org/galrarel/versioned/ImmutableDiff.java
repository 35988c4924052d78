package org.galrarel.versioned;

import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import jakarta.annotation.Nullable;

import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;
import org.galrarel.model.Content;
import org.galrarel.model.IdentifiedContentKey;

@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "Diff", generator = "Immutables")
@Immutable
public final class ImmutableDiff implements Diff {
  private final @Nullable IdentifiedContentKey fromKey;
  private final @Nullable IdentifiedContentKey toKey;
  private final @javax.annotation.Nullable Content fromValue;
  private final @javax.annotation.Nullable Content toValue;

  private ImmutableDiff(
      @Nullable IdentifiedContentKey fromKey,
      @Nullable IdentifiedContentKey toKey,
      Optional<? extends Content> fromValue,
      Optional<? extends Content> toValue) {
    this.fromKey = fromKey;
    this.toKey = toKey;
    this.fromValue = fromValue.orElse(null);
    this.toValue = toValue.orElse(null);
  }

  private ImmutableDiff(
      ImmutableDiff original,
      @Nullable IdentifiedContentKey fromKey,
      @Nullable IdentifiedContentKey toKey,
      @javax.annotation.Nullable Content fromValue,
      @javax.annotation.Nullable Content toValue) {
    this.fromKey = fromKey;
    this.toKey = toKey;
    this.fromValue = fromValue;
    this.toValue = toValue;
  }

  @Override
  public @Nullable IdentifiedContentKey getFromKey() {
    return fromKey;
  }

  @Override
  public @Nullable IdentifiedContentKey getToKey() {
    return toKey;
  }

  @Override
  public Optional<Content> getFromValue() {
    return Optional.ofNullable(fromValue);
  }

  @Override
  public Optional<Content> getToValue() {
    return Optional.ofNullable(toValue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Diff#getFromKey()
   * fromKey} attribute. A shallow reference equality check is used to prevent copying of the same
   * value by returning {@code this}.
   *
   * @param value The value for fromKey (can be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDiff withFromKey(@Nullable IdentifiedContentKey value) {
    if (this.fromKey == value) return this;
    return validate(new ImmutableDiff(this, value, this.toKey, this.fromValue, this.toValue));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Diff#getToKey() toKey}
   * attribute. A shallow reference equality check is used to prevent copying of the same value by
   * returning {@code this}.
   *
   * @param value The value for toKey (can be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDiff withToKey(@Nullable IdentifiedContentKey value) {
    if (this.toKey == value) return this;
    return validate(new ImmutableDiff(this, this.fromKey, value, this.fromValue, this.toValue));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Diff#getFromValue()
   * fromValue} attribute. A shallow reference equality check is used to prevent copying of the same
   * value by returning {@code this}.
   *
   * @param value A new value for fromValue
   * @return A modified copy of the {@code this} object
   * @throws java.lang.NullPointerException if {@code value} is null
   */
  public final ImmutableDiff withFromValue(Content value) {
    Content newValue = Objects.requireNonNull(value, "fromValue");
    if (this.fromValue == newValue) return this;
    return validate(new ImmutableDiff(this, this.fromKey, this.toKey, newValue, this.toValue));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link
   * Diff#getFromValue() fromValue} attribute. A shallow reference equality check on the contained
   * value is used to prevent copying of the same value by returning {@code this}.
   *
   * @param optional An optional value for fromValue
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDiff withFromValue(Optional<? extends Content> optional) {
    Content value = optional.orElse(null);
    if (this.fromValue == value) return this;
    return validate(new ImmutableDiff(this, this.fromKey, this.toKey, value, this.toValue));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Diff#getToValue() toValue}
   * attribute. A shallow reference equality check is used to prevent copying of the same value by
   * returning {@code this}.
   *
   * @param value A new value for toValue
   * @return A modified copy of the {@code this} object
   * @throws java.lang.NullPointerException if {@code value} is null
   */
  public final ImmutableDiff withToValue(Content value) {
    Content newValue = Objects.requireNonNull(value, "toValue");
    if (this.toValue == newValue) return this;
    return validate(new ImmutableDiff(this, this.fromKey, this.toKey, this.fromValue, newValue));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link Diff#getToValue()
   * toValue} attribute. A shallow reference equality check on the contained value is used to
   * prevent copying of the same value by returning {@code this}.
   *
   * @param optional An optional value for toValue
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDiff withToValue(Optional<? extends Content> optional) {
    Content value = optional.orElse(null);
    if (this.toValue == value) return this;
    return validate(new ImmutableDiff(this, this.fromKey, this.toKey, this.fromValue, value));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableDiff} that have equal attribute
   * values.
   *
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@javax.annotation.Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDiff && equalTo(0, (ImmutableDiff) another);
  }

  private boolean equalTo(int synthetic, ImmutableDiff another) {
    return Objects.equals(fromKey, another.fromKey)
        && Objects.equals(toKey, another.toKey)
        && Objects.equals(fromValue, another.fromValue)
        && Objects.equals(toValue, another.toValue);
  }

  /**
   * Computes a hash code from attributes: {@code fromKey}, {@code toKey}, {@code fromValue},
   * {@code toValue}.
   *
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(fromKey);
    h += (h << 5) + Objects.hashCode(toKey);
    h += (h << 5) + Objects.hashCode(fromValue);
    h += (h << 5) + Objects.hashCode(toValue);
    return h;
  }

  /**
   * Prints the immutable value {@code Diff} with attribute values.
   *
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("Diff")
        .omitNullValues()
        .add("fromKey", fromKey)
        .add("toKey", toKey)
        .add("fromValue", fromValue)
        .add("toValue", toValue)
        .toString();
  }

  /**
   * Construct a new immutable {@code Diff} instance.
   *
   * @param fromKey The value for the {@code fromKey} attribute
   * @param toKey The value for the {@code toKey} attribute
   * @param fromValue The value for the {@code fromValue} attribute
   * @param toValue The value for the {@code toValue} attribute
   * @return An immutable Diff instance
   */
  public static ImmutableDiff of(
      @Nullable IdentifiedContentKey fromKey,
      @Nullable IdentifiedContentKey toKey,
      Optional<? extends Content> fromValue,
      Optional<? extends Content> toValue) {
    return validate(new ImmutableDiff(fromKey, toKey, fromValue, toValue));
  }

  private static ImmutableDiff validate(ImmutableDiff instance) {
    instance.check();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link Diff} value. Uses accessors to get values to initialize
   * the new immutable instance. If an instance is already immutable, it is returned as is.
   *
   * @param instance The instance to copy
   * @return A copied immutable Diff instance
   */
  public static ImmutableDiff copyOf(Diff instance) {
    if (instance instanceof ImmutableDiff) {
      return (ImmutableDiff) instance;
    }
    return ImmutableDiff.builder().from(instance).build();
  }

  /**
   * Creates a builder for {@link ImmutableDiff ImmutableDiff}.
   *
   * <pre>
   * ImmutableDiff.builder()
   *    .fromKey(org.galrarel.model.IdentifiedContentKey | null) // nullable {@link Diff#getFromKey() fromKey}
   *    .toKey(org.galrarel.model.IdentifiedContentKey | null) // nullable {@link Diff#getToKey() toKey}
   *    .fromValue(org.galrarel.model.Content) // optional {@link Diff#getFromValue() fromValue}
   *    .toValue(org.galrarel.model.Content) // optional {@link Diff#getToValue() toValue}
   *    .build();
   * </pre>
   *
   * @return A new ImmutableDiff builder
   */
  public static ImmutableDiff.Builder builder() {
    return new ImmutableDiff.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableDiff ImmutableDiff}. Initialize attributes and then
   * invoke the {@link #build()} method to create an immutable instance.
   *
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or
   * collection, but instead used immediately to create instances.</em>
   */
  @Generated(from = "Diff", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private @javax.annotation.Nullable IdentifiedContentKey fromKey;
    private @javax.annotation.Nullable IdentifiedContentKey toKey;
    private @javax.annotation.Nullable Content fromValue;
    private @javax.annotation.Nullable Content toValue;

    private Builder() {}

    /**
     * Fill the builder with attributes from the provided {@code Diff} instance. Regular attribute
     * values will be replaced with those from the given instance. Absent optional values will not
     * replace present values.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(Diff instance) {
      Objects.requireNonNull(instance, "instance");
      @Nullable IdentifiedContentKey fromKeyValue = instance.getFromKey();
      if (fromKeyValue != null) {
        fromKey(fromKeyValue);
      }
      @Nullable IdentifiedContentKey toKeyValue = instance.getToKey();
      if (toKeyValue != null) {
        toKey(toKeyValue);
      }
      Optional<Content> fromValueOptional = instance.getFromValue();
      if (fromValueOptional.isPresent()) {
        fromValue(fromValueOptional);
      }
      Optional<Content> toValueOptional = instance.getToValue();
      if (toValueOptional.isPresent()) {
        toValue(toValueOptional);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link Diff#getFromKey() fromKey} attribute.
     *
     * @param fromKey The value for fromKey (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder fromKey(@Nullable IdentifiedContentKey fromKey) {
      this.fromKey = fromKey;
      return this;
    }

    /**
     * Initializes the value for the {@link Diff#getToKey() toKey} attribute.
     *
     * @param toKey The value for toKey (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder toKey(@Nullable IdentifiedContentKey toKey) {
      this.toKey = toKey;
      return this;
    }

    /**
     * Initializes the optional value {@link Diff#getFromValue() fromValue} to fromValue.
     *
     * @param fromValue The value for fromValue
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder fromValue(Content fromValue) {
      this.fromValue = Objects.requireNonNull(fromValue, "fromValue");
      return this;
    }

    /**
     * Initializes the optional value {@link Diff#getFromValue() fromValue} to fromValue.
     *
     * @param fromValue The value for fromValue
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder fromValue(Optional<? extends Content> fromValue) {
      this.fromValue = fromValue.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link Diff#getToValue() toValue} to toValue.
     *
     * @param toValue The value for toValue
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder toValue(Content toValue) {
      this.toValue = Objects.requireNonNull(toValue, "toValue");
      return this;
    }

    /**
     * Initializes the optional value {@link Diff#getToValue() toValue} to toValue.
     *
     * @param toValue The value for toValue
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder toValue(Optional<? extends Content> toValue) {
      this.toValue = toValue.orElse(null);
      return this;
    }

    /**
     * Builds a new {@link ImmutableDiff ImmutableDiff}.
     *
     * @return An immutable instance of Diff
     */
    public ImmutableDiff build() {
      return ImmutableDiff.validate(
          new ImmutableDiff(null, fromKey, toKey, fromValue, toValue));
    }
  }
}
