package io.lansavo.expression;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.immutables.value.Generated;

@Generated(from = "FieldReference.ListElement", generator = "Immutables")
@SuppressWarnings({"all"})
public final class ImmutableListElement extends FieldReference.ListElement {
  private final int offset;

  private ImmutableListElement(int offset) {
    this.offset = offset;
  }

  /**
   * @return The value of the {@code offset} attribute
   */
  @Override
  public int offset() {
    return offset;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link FieldReference.ListElement#offset() offset} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for offset
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableListElement withOffset(int value) {
    if (this.offset == value) return this;
    return new ImmutableListElement(value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableListElement} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableListElement
        && equalsByValue((ImmutableListElement) another);
  }

  private boolean equalsByValue(ImmutableListElement another) {
    return offset == another.offset;
  }

  /**
   * Computes a hash code from attributes: {@code offset}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + offset;
    return h;
  }

  /**
   * Prints the immutable value {@code ListElement} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ListElement{"
        + "offset=" + offset
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link FieldReference.ListElement} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ListElement instance
   */
  public static ImmutableListElement copyOf(FieldReference.ListElement instance) {
    if (instance instanceof ImmutableListElement) {
      return (ImmutableListElement) instance;
    }
    return ImmutableListElement.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableListElement ListElement}.
   * <pre>
   * ImmutableListElement.builder()
   *    .offset(int) // required {@link FieldReference.ListElement#offset() offset}
   *    .build();
   * </pre>
   * @return A new ListElement builder
   */
  public static ImmutableListElement.Builder builder() {
    return new ImmutableListElement.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableListElement ListElement}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "FieldReference.ListElement", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_OFFSET = 0x1L;
    private long initBits = 0x1L;

    private int offset;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code io.lansavo.expression.FieldReference.ListElement} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(FieldReference.ListElement instance) {
      Objects.requireNonNull(instance, "instance");
      offset(instance.offset());
      return this;
    }

    /**
     * Initializes the value for the {@link FieldReference.ListElement#offset() offset} attribute.
     * @param offset The value for offset 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder offset(int offset) {
      this.offset = offset;
      initBits &= ~INIT_BIT_OFFSET;
      return this;
    }

    /**
     * Builds a new {@link ImmutableListElement ListElement}.
     * @return An immutable instance of ListElement
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableListElement build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableListElement(offset);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & 0x1L) != 0) attributes.add("offset");
      return "Cannot build ListElement, some of required attributes are not set " + attributes;
    }
  }
}
