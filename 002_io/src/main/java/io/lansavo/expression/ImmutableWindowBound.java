package io.lansavo.expression;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.immutables.value.Generated;

@Generated(from = "WindowBound", generator = "Immutables")
@SuppressWarnings({"all"})
public final class ImmutableWindowBound {
  private ImmutableWindowBound() {}

  /**
   * Construct an immutable instance of {@code Preceding}.
   * Use the builder to create immutable instances:
   * {@code ImmutableWindowBound.Preceding.builder()}.
   */
  @Generated(from = "WindowBound.Preceding", generator = "Immutables")
  public static final class Preceding extends WindowBound.Preceding {
    private final long offset;

    private Preceding(long offset) {
      this.offset = offset;
    }

    /**
     * @return The value of the {@code offset} attribute
     */
    @Override
    public long offset() {
      return offset;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link WindowBound.Preceding#offset() offset} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for offset
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableWindowBound.Preceding withOffset(long value) {
      if (this.offset == value) return this;
      return new ImmutableWindowBound.Preceding(value);
    }

    /**
     * This instance is equal to all instances of {@code Preceding} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
      if (this == another) return true;
      return another instanceof ImmutableWindowBound.Preceding
          && equalsByValue((ImmutableWindowBound.Preceding) another);
    }

    private boolean equalsByValue(ImmutableWindowBound.Preceding another) {
      return offset == another.offset;
    }

    /**
     * Computes a hash code from attributes: {@code offset}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      int h = 5381;
      h += (h << 5) + Long.hashCode(offset);
      return h;
    }

    /**
     * Prints the immutable value {@code Preceding} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      return "Preceding{"
          + "offset=" + offset
          + "}";
    }

    /**
     * Creates an immutable copy of a {@link WindowBound.Preceding} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable Preceding instance
     */
    public static ImmutableWindowBound.Preceding copyOf(WindowBound.Preceding instance) {
      if (instance instanceof ImmutableWindowBound.Preceding) {
        return (ImmutableWindowBound.Preceding) instance;
      }
      return ImmutableWindowBound.Preceding.builder()
          .from(instance)
          .build();
    }

    /**
     * Creates a builder for {@link ImmutableWindowBound.Preceding Preceding}.
     * <pre>
     * ImmutableWindowBound.Preceding.builder()
     *    .offset(long) // required {@link WindowBound.Preceding#offset() offset}
     *    .build();
     * </pre>
     * @return A new Preceding builder
     */
    public static ImmutableWindowBound.Preceding.Builder builder() {
      return new ImmutableWindowBound.Preceding.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableWindowBound.Preceding Preceding}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "WindowBound.Preceding", generator = "Immutables")
    public static final class Builder {
      private static final long INIT_BIT_OFFSET = 0x1L;
      private long initBits = 0x1L;

      private long offset;

      private Builder() {
      }

      /**
       * Fill a builder with attribute values from the provided {@code io.lansavo.expression.WindowBound.Preceding} instance.
       * Regular attribute values will be replaced with those from the given instance.
       * Absent optional values will not replace present values.
       * @param instance The instance from which to copy values
       * @return {@code this} builder for use in a chained invocation
       */
      public final Builder from(WindowBound.Preceding instance) {
        Objects.requireNonNull(instance, "instance");
        offset(instance.offset());
        return this;
      }

      /**
       * Initializes the value for the {@link WindowBound.Preceding#offset() offset} attribute.
       * @param offset The value for offset 
       * @return {@code this} builder for use in a chained invocation
       */
      public final Builder offset(long offset) {
        this.offset = offset;
        initBits &= ~INIT_BIT_OFFSET;
        return this;
      }

      /**
       * Builds a new {@link ImmutableWindowBound.Preceding Preceding}.
       * @return An immutable instance of Preceding
       * @throws java.lang.IllegalStateException if any required attributes are missing
       */
      public ImmutableWindowBound.Preceding build() {
        if (initBits != 0) {
          throw new IllegalStateException(formatRequiredAttributesMessage());
        }
        return new ImmutableWindowBound.Preceding(offset);
      }

      private String formatRequiredAttributesMessage() {
        List<String> attributes = new ArrayList<>();
        if ((initBits & 0x1L) != 0) attributes.add("offset");
        return "Cannot build Preceding, some of required attributes are not set " + attributes;
      }
    }
  }

  /**
   * Construct an immutable instance of {@code Following}.
   * Use the builder to create immutable instances:
   * {@code ImmutableWindowBound.Following.builder()}.
   */
  @Generated(from = "WindowBound.Following", generator = "Immutables")
  public static final class Following extends WindowBound.Following {
    private final long offset;

    private Following(long offset) {
      this.offset = offset;
    }

    /**
     * @return The value of the {@code offset} attribute
     */
    @Override
    public long offset() {
      return offset;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link WindowBound.Following#offset() offset} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for offset
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableWindowBound.Following withOffset(long value) {
      if (this.offset == value) return this;
      return new ImmutableWindowBound.Following(value);
    }

    /**
     * This instance is equal to all instances of {@code Following} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
      if (this == another) return true;
      return another instanceof ImmutableWindowBound.Following
          && equalsByValue((ImmutableWindowBound.Following) another);
    }

    private boolean equalsByValue(ImmutableWindowBound.Following another) {
      return offset == another.offset;
    }

    /**
     * Computes a hash code from attributes: {@code offset}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      int h = 5381;
      h += (h << 5) + Long.hashCode(offset);
      return h;
    }

    /**
     * Prints the immutable value {@code Following} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      return "Following{"
          + "offset=" + offset
          + "}";
    }

    /**
     * Creates an immutable copy of a {@link WindowBound.Following} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable Following instance
     */
    public static ImmutableWindowBound.Following copyOf(WindowBound.Following instance) {
      if (instance instanceof ImmutableWindowBound.Following) {
        return (ImmutableWindowBound.Following) instance;
      }
      return ImmutableWindowBound.Following.builder()
          .from(instance)
          .build();
    }

    /**
     * Creates a builder for {@link ImmutableWindowBound.Following Following}.
     * <pre>
     * ImmutableWindowBound.Following.builder()
     *    .offset(long) // required {@link WindowBound.Following#offset() offset}
     *    .build();
     * </pre>
     * @return A new Following builder
     */
    public static ImmutableWindowBound.Following.Builder builder() {
      return new ImmutableWindowBound.Following.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableWindowBound.Following Following}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "WindowBound.Following", generator = "Immutables")
    public static final class Builder {
      private static final long INIT_BIT_OFFSET = 0x1L;
      private long initBits = 0x1L;

      private long offset;

      private Builder() {
      }

      /**
       * Fill a builder with attribute values from the provided {@code io.lansavo.expression.WindowBound.Following} instance.
       * Regular attribute values will be replaced with those from the given instance.
       * Absent optional values will not replace present values.
       * @param instance The instance from which to copy values
       * @return {@code this} builder for use in a chained invocation
       */
      public final Builder from(WindowBound.Following instance) {
        Objects.requireNonNull(instance, "instance");
        offset(instance.offset());
        return this;
      }

      /**
       * Initializes the value for the {@link WindowBound.Following#offset() offset} attribute.
       * @param offset The value for offset 
       * @return {@code this} builder for use in a chained invocation
       */
      public final Builder offset(long offset) {
        this.offset = offset;
        initBits &= ~INIT_BIT_OFFSET;
        return this;
      }

      /**
       * Builds a new {@link ImmutableWindowBound.Following Following}.
       * @return An immutable instance of Following
       * @throws java.lang.IllegalStateException if any required attributes are missing
       */
      public ImmutableWindowBound.Following build() {
        if (initBits != 0) {
          throw new IllegalStateException(formatRequiredAttributesMessage());
        }
        return new ImmutableWindowBound.Following(offset);
      }

      private String formatRequiredAttributesMessage() {
        List<String> attributes = new ArrayList<>();
        if ((initBits & 0x1L) != 0) attributes.add("offset");
        return "Cannot build Following, some of required attributes are not set " + attributes;
      }
    }
  }

  /**
   * Construct an immutable instance of {@code CurrentRow}.
   * Use the builder to create immutable instances:
   * {@code ImmutableWindowBound.CurrentRow.builder()}.
   */
  @Generated(from = "WindowBound.CurrentRow", generator = "Immutables")
  public static final class CurrentRow extends WindowBound.CurrentRow {
    private CurrentRow(ImmutableWindowBound.CurrentRow.Builder builder) {
    }

    /**
     * This instance is equal to all instances of {@code CurrentRow} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
      if (this == another) return true;
      return another instanceof ImmutableWindowBound.CurrentRow
          && equalsByValue((ImmutableWindowBound.CurrentRow) another);
    }

    private boolean equalsByValue(ImmutableWindowBound.CurrentRow another) {
      return true;
    }

    /**
     * Returns a constant hash code value.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      return -1131372965;
    }

    /**
     * Prints the immutable value {@code CurrentRow}.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      return "CurrentRow{}";
    }

    /**
     * Creates an immutable copy of a {@link WindowBound.CurrentRow} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable CurrentRow instance
     */
    public static ImmutableWindowBound.CurrentRow copyOf(WindowBound.CurrentRow instance) {
      if (instance instanceof ImmutableWindowBound.CurrentRow) {
        return (ImmutableWindowBound.CurrentRow) instance;
      }
      return ImmutableWindowBound.CurrentRow.builder()
          .from(instance)
          .build();
    }

    /**
     * Creates a builder for {@link ImmutableWindowBound.CurrentRow CurrentRow}.
     * <pre>
     * ImmutableWindowBound.CurrentRow.builder()
     *    .build();
     * </pre>
     * @return A new CurrentRow builder
     */
    public static ImmutableWindowBound.CurrentRow.Builder builder() {
      return new ImmutableWindowBound.CurrentRow.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableWindowBound.CurrentRow CurrentRow}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "WindowBound.CurrentRow", generator = "Immutables")
    public static final class Builder {

      private Builder() {
      }

      /**
       * Fill a builder with attribute values from the provided {@code io.lansavo.expression.WindowBound.CurrentRow} instance.
       * Regular attribute values will be replaced with those from the given instance.
       * Absent optional values will not replace present values.
       * @param instance The instance from which to copy values
       * @return {@code this} builder for use in a chained invocation
       */
      public final Builder from(WindowBound.CurrentRow instance) {
        Objects.requireNonNull(instance, "instance");
        return this;
      }

      /**
       * Builds a new {@link ImmutableWindowBound.CurrentRow CurrentRow}.
       * @return An immutable instance of CurrentRow
       */
      public ImmutableWindowBound.CurrentRow build() {
        return new ImmutableWindowBound.CurrentRow(this);
      }
    }
  }

  /**
   * Construct an immutable instance of {@code Unbounded}.
   * Use the builder to create immutable instances:
   * {@code ImmutableWindowBound.Unbounded.builder()}.
   */
  @Generated(from = "WindowBound.Unbounded", generator = "Immutables")
  public static final class Unbounded extends WindowBound.Unbounded {
    private Unbounded(ImmutableWindowBound.Unbounded.Builder builder) {
    }

    /**
     * This instance is equal to all instances of {@code Unbounded} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
      if (this == another) return true;
      return another instanceof ImmutableWindowBound.Unbounded
          && equalsByValue((ImmutableWindowBound.Unbounded) another);
    }

    private boolean equalsByValue(ImmutableWindowBound.Unbounded another) {
      return true;
    }

    /**
     * Returns a constant hash code value.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      return -1128748536;
    }

    /**
     * Prints the immutable value {@code Unbounded}.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      return "Unbounded{}";
    }

    /**
     * Creates an immutable copy of a {@link WindowBound.Unbounded} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable Unbounded instance
     */
    public static ImmutableWindowBound.Unbounded copyOf(WindowBound.Unbounded instance) {
      if (instance instanceof ImmutableWindowBound.Unbounded) {
        return (ImmutableWindowBound.Unbounded) instance;
      }
      return ImmutableWindowBound.Unbounded.builder()
          .from(instance)
          .build();
    }

    /**
     * Creates a builder for {@link ImmutableWindowBound.Unbounded Unbounded}.
     * <pre>
     * ImmutableWindowBound.Unbounded.builder()
     *    .build();
     * </pre>
     * @return A new Unbounded builder
     */
    public static ImmutableWindowBound.Unbounded.Builder builder() {
      return new ImmutableWindowBound.Unbounded.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableWindowBound.Unbounded Unbounded}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "WindowBound.Unbounded", generator = "Immutables")
    public static final class Builder {

      private Builder() {
      }

      /**
       * Fill a builder with attribute values from the provided {@code io.lansavo.expression.WindowBound.Unbounded} instance.
       * Regular attribute values will be replaced with those from the given instance.
       * Absent optional values will not replace present values.
       * @param instance The instance from which to copy values
       * @return {@code this} builder for use in a chained invocation
       */
      public final Builder from(WindowBound.Unbounded instance) {
        Objects.requireNonNull(instance, "instance");
        return this;
      }

      /**
       * Builds a new {@link ImmutableWindowBound.Unbounded Unbounded}.
       * @return An immutable instance of Unbounded
       */
      public ImmutableWindowBound.Unbounded build() {
        return new ImmutableWindowBound.Unbounded(this);
      }
    }
  }
}
