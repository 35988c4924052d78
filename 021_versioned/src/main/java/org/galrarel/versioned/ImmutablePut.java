package org.galrarel.versioned;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;
import org.galrarel.model.Content;
import org.galrarel.model.ContentKey;

/**
 * Immutable implementation of {@link Put}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutablePut.builder()}.
 */
@Generated(from = "Put", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutablePut extends Put {
  private final boolean shouldMatchHash;
  private final ContentKey key;
  private final Supplier<Content> valueSupplier;
  private transient volatile long lazyInitBitmap;
  private static final long VALUE_LAZY_INIT_BIT = 0x1L;
  private transient Content value;

  private ImmutablePut(ImmutablePut.Builder builder) {
    this.key = builder.key;
    this.valueSupplier = builder.valueSupplier;
    this.shouldMatchHash = builder.shouldMatchHashIsSet()
        ? builder.shouldMatchHash
        : super.shouldMatchHash();
  }

  private ImmutablePut(boolean shouldMatchHash, ContentKey key, Supplier<Content> valueSupplier) {
    this.shouldMatchHash = shouldMatchHash;
    this.key = key;
    this.valueSupplier = valueSupplier;
  }

  /**
   * @return The value of the {@code shouldMatchHash} attribute
   */
  @Override
  public boolean shouldMatchHash() {
    return shouldMatchHash;
  }

  /**
   * @return The value of the {@code key} attribute
   */
  @Override
  public ContentKey getKey() {
    return key;
  }

  /**
   * @return The value of the {@code valueSupplier} attribute
   */
  @Override
  protected Supplier<Content> getValueSupplier() {
    return valueSupplier;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Put#shouldMatchHash() shouldMatchHash} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for shouldMatchHash
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePut withShouldMatchHash(boolean value) {
    if (this.shouldMatchHash == value) return this;
    return new ImmutablePut(value, this.key, this.valueSupplier);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Put#getKey() key} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for key
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePut withKey(ContentKey value) {
    if (this.key == value) return this;
    ContentKey newValue = Objects.requireNonNull(value, "key");
    return new ImmutablePut(this.shouldMatchHash, newValue, this.valueSupplier);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Put#getValueSupplier() valueSupplier} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for valueSupplier
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePut withValueSupplier(Supplier<Content> value) {
    if (this.valueSupplier == value) return this;
    Supplier<Content> newValue = Objects.requireNonNull(value, "valueSupplier");
    return new ImmutablePut(this.shouldMatchHash, this.key, newValue);
  }

  /**
   * @return The lazily computed value of the {@code value} attribute
   */
  @Override
  public Content getValue() {
    if ((lazyInitBitmap & VALUE_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBitmap & VALUE_LAZY_INIT_BIT) == 0) {
          this.value = Objects.requireNonNull(super.getValue(), "value");
          lazyInitBitmap |= VALUE_LAZY_INIT_BIT;
        }
      }
    }
    return value;
  }

  /**
   * Creates an immutable copy of a {@link Put} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Put instance
   */
  public static ImmutablePut copyOf(Put instance) {
    if (instance instanceof ImmutablePut) {
      return (ImmutablePut) instance;
    }
    return ImmutablePut.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePut ImmutablePut}.
   * <pre>
   * ImmutablePut.builder()
   *    .shouldMatchHash(boolean) // optional {@link Operation#shouldMatchHash() shouldMatchHash}; default is not set
   *    .key(org.galrarel.model.ContentKey) // required {@link Operation#getKey() key}
   *    .valueSupplier(java.util.function.Supplier&lt;org.galrarel.model.Content&gt;) // required {@link Put#getValueSupplier() valueSupplier}
   *    .build();
   * </pre>
   * @return A new ImmutablePut builder
   */
  public static ImmutablePut.Builder builder() {
    return new ImmutablePut.Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePut ImmutablePut}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Put", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_KEY = 0x1L;
    private static final long INIT_BIT_VALUE_SUPPLIER = 0x2L;
    private static final long OPT_BIT_SHOULD_MATCH_HASH = 0x1L;
    private long initBits = 0x3L;
    private long optBits;

    private boolean shouldMatchHash;
    private @Nullable ContentKey key;
    private @Nullable Supplier<Content> valueSupplier;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Operation} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(Operation instance) {
      Objects.requireNonNull(instance, "instance");
      from((short) 0, instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code Put} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(Put instance) {
      Objects.requireNonNull(instance, "instance");
      from((short) 0, instance);
      return this;
    }

    private void from(short _unused, Object object) {
      if (object instanceof Operation) {
        Operation instance = (Operation) object;
        shouldMatchHash(instance.shouldMatchHash());
        key(instance.getKey());
      }
      if (object instanceof Put) {
        Put instance = (Put) object;
        valueSupplier(instance.getValueSupplier());
      }
    }

    /**
     * Initializes the value for the {@link Operation#shouldMatchHash() shouldMatchHash} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link Operation#shouldMatchHash() shouldMatchHash}.</em>
     * @param shouldMatchHash The value for shouldMatchHash 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder shouldMatchHash(boolean shouldMatchHash) {
      this.shouldMatchHash = shouldMatchHash;
      optBits |= OPT_BIT_SHOULD_MATCH_HASH;
      return this;
    }

    /**
     * Initializes the value for the {@link Operation#getKey() key} attribute.
     * @param key The value for key 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder key(ContentKey key) {
      this.key = Objects.requireNonNull(key, "key");
      initBits &= ~INIT_BIT_KEY;
      return this;
    }

    /**
     * Initializes the value for the {@link Put#getValueSupplier() valueSupplier} attribute.
     * @param valueSupplier The value for valueSupplier 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder valueSupplier(Supplier<Content> valueSupplier) {
      this.valueSupplier = Objects.requireNonNull(valueSupplier, "valueSupplier");
      initBits &= ~INIT_BIT_VALUE_SUPPLIER;
      return this;
    }

    /**
     * Builds a new {@link ImmutablePut ImmutablePut}.
     * @return An immutable instance of Put
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePut build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePut(this);
    }

    private boolean shouldMatchHashIsSet() {
      return (optBits & OPT_BIT_SHOULD_MATCH_HASH) != 0;
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_KEY) != 0) attributes.add("key");
      if ((initBits & INIT_BIT_VALUE_SUPPLIER) != 0) attributes.add("valueSupplier");
      return "Cannot build Put, some of required attributes are not set " + attributes;
    }
  }
}
