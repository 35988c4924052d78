package io.lansavo.expression;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.immutables.value.Generated;

@Generated(from = "FieldReference.MapKey", generator = "Immutables")
@SuppressWarnings({"all"})
public final class ImmutableMapKey extends FieldReference.MapKey {
  private final Expression.Literal key;

  private ImmutableMapKey(Expression.Literal key) {
    this.key = key;
  }

  /**
   * @return The value of the {@code key} attribute
   */
  @Override
  public Expression.Literal key() {
    return key;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link FieldReference.MapKey#key() key} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for key
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMapKey withKey(Expression.Literal value) {
    if (this.key == value) return this;
    Expression.Literal newValue = Objects.requireNonNull(value, "key");
    return new ImmutableMapKey(newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableMapKey} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableMapKey
        && equalsByValue((ImmutableMapKey) another);
  }

  private boolean equalsByValue(ImmutableMapKey another) {
    return key.equals(another.key);
  }

  /**
   * Computes a hash code from attributes: {@code key}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + key.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code MapKey} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "MapKey{"
        + "key=" + key
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link FieldReference.MapKey} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable MapKey instance
   */
  public static ImmutableMapKey copyOf(FieldReference.MapKey instance) {
    if (instance instanceof ImmutableMapKey) {
      return (ImmutableMapKey) instance;
    }
    return ImmutableMapKey.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableMapKey MapKey}.
   * <pre>
   * ImmutableMapKey.builder()
   *    .key(io.lansavo.expression.Expression.Literal) // required {@link FieldReference.MapKey#key() key}
   *    .build();
   * </pre>
   * @return A new MapKey builder
   */
  public static ImmutableMapKey.Builder builder() {
    return new ImmutableMapKey.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableMapKey MapKey}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "FieldReference.MapKey", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_KEY = 0x1L;
    private long initBits = 0x1L;

    private Expression.Literal key;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code io.lansavo.expression.FieldReference.MapKey} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(FieldReference.MapKey instance) {
      Objects.requireNonNull(instance, "instance");
      key(instance.key());
      return this;
    }

    /**
     * Initializes the value for the {@link FieldReference.MapKey#key() key} attribute.
     * @param key The value for key 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder key(Expression.Literal key) {
      this.key = Objects.requireNonNull(key, "key");
      initBits &= ~INIT_BIT_KEY;
      return this;
    }

    /**
     * Builds a new {@link ImmutableMapKey MapKey}.
     * @return An immutable instance of MapKey
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableMapKey build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableMapKey(key);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & 0x1L) != 0) attributes.add("key");
      return "Cannot build MapKey, some of required attributes are not set " + attributes;
    }
  }
}
