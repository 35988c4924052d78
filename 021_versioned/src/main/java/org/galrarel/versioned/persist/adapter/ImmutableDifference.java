package org.galrarel.versioned.persist.adapter;

import com.google.common.base.MoreObjects;
import com.google.common.primitives.Bytes;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;
import org.galrarel.model.ContentKey;
import org.galrarel.nessie.relocated.protobuf.ByteString;

/**
 * Immutable implementation of {@link Difference}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableDifference.builder()}.
 */
@ParametersAreNonnullByDefault
@Generated(from = "Difference", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableDifference implements Difference {
  private final byte payload;
  private final ContentKey key;
  private final @Nullable ByteString fromValue;
  private final @Nullable ByteString toValue;
  private final @Nullable ByteString global;

  private ImmutableDifference(
      byte payload,
      ContentKey key,
      Optional<? extends ByteString> fromValue,
      Optional<? extends ByteString> toValue,
      Optional<? extends ByteString> global) {
    this.payload = payload;
    this.key = Objects.requireNonNull(key, "key");
    this.fromValue = fromValue.orElse(null);
    this.toValue = toValue.orElse(null);
    this.global = global.orElse(null);
  }

  private ImmutableDifference(
      ImmutableDifference original,
      byte payload,
      ContentKey key,
      @Nullable ByteString fromValue,
      @Nullable ByteString toValue,
      @Nullable ByteString global) {
    this.payload = payload;
    this.key = key;
    this.fromValue = fromValue;
    this.toValue = toValue;
    this.global = global;
  }

  /**
   * @return The value of the {@code payload} attribute
   */
  @Override
  public byte getPayload() {
    return payload;
  }

  /**
   * @return The value of the {@code key} attribute
   */
  @Override
  public ContentKey getKey() {
    return key;
  }

  /**
   * @return The value of the {@code fromValue} attribute
   */
  @Override
  public Optional<ByteString> getFromValue() {
    return Optional.ofNullable(fromValue);
  }

  /**
   * @return The value of the {@code toValue} attribute
   */
  @Override
  public Optional<ByteString> getToValue() {
    return Optional.ofNullable(toValue);
  }

  /**
   * @return The value of the {@code global} attribute
   */
  @Override
  public Optional<ByteString> getGlobal() {
    return Optional.ofNullable(global);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Difference#getPayload() payload} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for payload
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDifference withPayload(byte value) {
    if (this.payload == value) return this;
    return new ImmutableDifference(this, value, this.key, this.fromValue, this.toValue, this.global);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Difference#getKey() key} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for key
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDifference withKey(ContentKey value) {
    if (this.key == value) return this;
    ContentKey newValue = Objects.requireNonNull(value, "key");
    return new ImmutableDifference(this, this.payload, newValue, this.fromValue, this.toValue, this.global);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link Difference#getFromValue() fromValue} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for fromValue
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDifference withFromValue(ByteString value) {
    ByteString newValue = Objects.requireNonNull(value, "fromValue");
    if (this.fromValue == newValue) return this;
    return new ImmutableDifference(this, this.payload, this.key, newValue, this.toValue, this.global);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link Difference#getFromValue() fromValue} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for fromValue
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDifference withFromValue(Optional<? extends ByteString> optional) {
    ByteString value = optional.orElse(null);
    if (this.fromValue == value) return this;
    return new ImmutableDifference(this, this.payload, this.key, value, this.toValue, this.global);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link Difference#getToValue() toValue} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for toValue
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDifference withToValue(ByteString value) {
    ByteString newValue = Objects.requireNonNull(value, "toValue");
    if (this.toValue == newValue) return this;
    return new ImmutableDifference(this, this.payload, this.key, this.fromValue, newValue, this.global);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link Difference#getToValue() toValue} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for toValue
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDifference withToValue(Optional<? extends ByteString> optional) {
    ByteString value = optional.orElse(null);
    if (this.toValue == value) return this;
    return new ImmutableDifference(this, this.payload, this.key, this.fromValue, value, this.global);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link Difference#getGlobal() global} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for global
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDifference withGlobal(ByteString value) {
    ByteString newValue = Objects.requireNonNull(value, "global");
    if (this.global == newValue) return this;
    return new ImmutableDifference(this, this.payload, this.key, this.fromValue, this.toValue, newValue);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link Difference#getGlobal() global} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for global
   * @return A modified copy of {@code this} object
   */
  public final ImmutableDifference withGlobal(Optional<? extends ByteString> optional) {
    ByteString value = optional.orElse(null);
    if (this.global == value) return this;
    return new ImmutableDifference(this, this.payload, this.key, this.fromValue, this.toValue, value);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDifference
        && equalTo(0, (ImmutableDifference) another);
  }

  private boolean equalTo(int synthetic, ImmutableDifference another) {
    return payload == another.payload
        && key.equals(another.key)
        && Objects.equals(fromValue, another.fromValue)
        && Objects.equals(toValue, another.toValue)
        && Objects.equals(global, another.global);
  }

  /**
   * Computes a hash code from attributes: {@code payload}, {@code key}, {@code fromValue}, {@code toValue}, {@code global}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Bytes.hashCode(payload);
    h += (h << 5) + key.hashCode();
    h += (h << 5) + Objects.hashCode(fromValue);
    h += (h << 5) + Objects.hashCode(toValue);
    h += (h << 5) + Objects.hashCode(global);
    return h;
  }

  /**
   * Prints the immutable value {@code Difference} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("Difference")
        .omitNullValues()
        .add("payload", payload)
        .add("key", key)
        .add("fromValue", fromValue)
        .add("toValue", toValue)
        .add("global", global)
        .toString();
  }

  /**
   * Construct a new immutable {@code Difference} instance.
   * @param payload The value for the {@code payload} attribute
   * @param key The value for the {@code key} attribute
   * @param fromValue The value for the {@code fromValue} attribute
   * @param toValue The value for the {@code toValue} attribute
   * @param global The value for the {@code global} attribute
   * @return An immutable Difference instance
   */
  public static ImmutableDifference of(byte payload, ContentKey key, Optional<? extends ByteString> fromValue, Optional<? extends ByteString> toValue, Optional<? extends ByteString> global) {
    return new ImmutableDifference(payload, key, fromValue, toValue, global);
  }

  /**
   * Creates an immutable copy of a {@link Difference} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Difference instance
   */
  public static ImmutableDifference copyOf(Difference instance) {
    if (instance instanceof ImmutableDifference) {
      return (ImmutableDifference) instance;
    }
    return ImmutableDifference.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableDifference ImmutableDifference}.
   * <pre>
   * ImmutableDifference.builder()
   *    .payload(byte) // required {@link Difference#getPayload() payload}
   *    .key(org.galrarel.model.ContentKey) // required {@link Difference#getKey() key}
   *    .fromValue(org.galrarel.nessie.relocated.protobuf.ByteString) // optional {@link Difference#getFromValue() fromValue}
   *    .toValue(org.galrarel.nessie.relocated.protobuf.ByteString) // optional {@link Difference#getToValue() toValue}
   *    .global(org.galrarel.nessie.relocated.protobuf.ByteString) // optional {@link Difference#getGlobal() global}
   *    .build();
   * </pre>
   * @return A new ImmutableDifference builder
   */
  public static ImmutableDifference.Builder builder() {
    return new ImmutableDifference.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableDifference ImmutableDifference}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Difference", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_PAYLOAD = 0x1L;
    private static final long INIT_BIT_KEY = 0x2L;
    private long initBits = 0x3L;

    private byte payload;
    private @Nullable ContentKey key;
    private @Nullable ByteString fromValue;
    private @Nullable ByteString toValue;
    private @Nullable ByteString global;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Difference} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(Difference instance) {
      Objects.requireNonNull(instance, "instance");
      payload(instance.getPayload());
      key(instance.getKey());
      Optional<ByteString> fromValueOptional = instance.getFromValue();
      if (fromValueOptional.isPresent()) {
        fromValue(fromValueOptional);
      }
      Optional<ByteString> toValueOptional = instance.getToValue();
      if (toValueOptional.isPresent()) {
        toValue(toValueOptional);
      }
      Optional<ByteString> globalOptional = instance.getGlobal();
      if (globalOptional.isPresent()) {
        global(globalOptional);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link Difference#getPayload() payload} attribute.
     * @param payload The value for payload 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder payload(byte payload) {
      this.payload = payload;
      initBits &= ~INIT_BIT_PAYLOAD;
      return this;
    }

    /**
     * Initializes the value for the {@link Difference#getKey() key} attribute.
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
     * Initializes the optional value {@link Difference#getFromValue() fromValue} to fromValue.
     * @param fromValue The value for fromValue
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder fromValue(ByteString fromValue) {
      this.fromValue = Objects.requireNonNull(fromValue, "fromValue");
      return this;
    }

    /**
     * Initializes the optional value {@link Difference#getFromValue() fromValue} to fromValue.
     * @param fromValue The value for fromValue
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder fromValue(Optional<? extends ByteString> fromValue) {
      this.fromValue = fromValue.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link Difference#getToValue() toValue} to toValue.
     * @param toValue The value for toValue
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder toValue(ByteString toValue) {
      this.toValue = Objects.requireNonNull(toValue, "toValue");
      return this;
    }

    /**
     * Initializes the optional value {@link Difference#getToValue() toValue} to toValue.
     * @param toValue The value for toValue
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder toValue(Optional<? extends ByteString> toValue) {
      this.toValue = toValue.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link Difference#getGlobal() global} to global.
     * @param global The value for global
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder global(ByteString global) {
      this.global = Objects.requireNonNull(global, "global");
      return this;
    }

    /**
     * Initializes the optional value {@link Difference#getGlobal() global} to global.
     * @param global The value for global
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder global(Optional<? extends ByteString> global) {
      this.global = global.orElse(null);
      return this;
    }

    /**
     * Builds a new {@link ImmutableDifference ImmutableDifference}.
     * @return An immutable instance of Difference
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableDifference build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableDifference(null, payload, key, fromValue, toValue, global);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_PAYLOAD) != 0) attributes.add("payload");
      if ((initBits & INIT_BIT_KEY) != 0) attributes.add("key");
      return "Cannot build Difference, some of required attributes are not set " + attributes;
    }
  }
}
