package org.galrarel.versioned.persist.adapter;

import com.google.common.base.MoreObjects;
import com.google.common.primitives.Bytes;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;
import org.galrarel.model.ContentKey;
import org.galrarel.nessie.relocated.protobuf.ByteString;

/**
 * Immutable implementation of {@link KeyWithBytes}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableKeyWithBytes.builder()}.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "KeyWithBytes", generator = "Immutables")
@Immutable
public final class ImmutableKeyWithBytes implements KeyWithBytes {
  private final ContentKey key;
  private final ContentId contentId;
  private final byte payload;
  private final ByteString value;

  private ImmutableKeyWithBytes(
      ContentKey key,
      ContentId contentId,
      byte payload,
      ByteString value) {
    this.key = key;
    this.contentId = contentId;
    this.payload = payload;
    this.value = value;
  }

  /**
   * @return The value of the {@code key} attribute
   */
  @Override
  public ContentKey getKey() {
    return key;
  }

  /**
   * @return The value of the {@code contentId} attribute
   */
  @Override
  public ContentId getContentId() {
    return contentId;
  }

  /**
   * @return The value of the {@code payload} attribute
   */
  @Override
  public byte getPayload() {
    return payload;
  }

  /**
   * @return The value of the {@code value} attribute
   */
  @Override
  public ByteString getValue() {
    return value;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link KeyWithBytes#getKey() key} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for key
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableKeyWithBytes withKey(ContentKey value) {
    if (this.key == value) return this;
    ContentKey newValue = Objects.requireNonNull(value, "key");
    return new ImmutableKeyWithBytes(newValue, this.contentId, this.payload, this.value);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link KeyWithBytes#getContentId() contentId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for contentId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableKeyWithBytes withContentId(ContentId value) {
    if (this.contentId == value) return this;
    ContentId newValue = Objects.requireNonNull(value, "contentId");
    return new ImmutableKeyWithBytes(this.key, newValue, this.payload, this.value);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link KeyWithBytes#getPayload() payload} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for payload
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableKeyWithBytes withPayload(byte value) {
    if (this.payload == value) return this;
    return new ImmutableKeyWithBytes(this.key, this.contentId, value, this.value);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link KeyWithBytes#getValue() value} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for value
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableKeyWithBytes withValue(ByteString value) {
    if (this.value == value) return this;
    ByteString newValue = Objects.requireNonNull(value, "value");
    return new ImmutableKeyWithBytes(this.key, this.contentId, this.payload, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableKeyWithBytes} that have equal attribute values.
   * @return {@code true} if this is equal to another instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableKeyWithBytes
        && equalTo(0, (ImmutableKeyWithBytes) another);
  }

  private boolean equalTo(int synthetic, ImmutableKeyWithBytes another) {
    return key.equals(another.key)
        && contentId.equals(another.contentId)
        && payload == another.payload
        && value.equals(another.value);
  }

  /**
   * Computes a hash code from attributes: {@code key}, {@code contentId}, {@code payload}, {@code value}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + key.hashCode();
    h += (h << 5) + contentId.hashCode();
    h += (h << 5) + Bytes.hashCode(payload);
    h += (h << 5) + value.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code KeyWithBytes} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("KeyWithBytes")
        .omitNullValues()
        .add("key", key)
        .add("contentId", contentId)
        .add("payload", payload)
        .add("value", value)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link KeyWithBytes} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable KeyWithBytes instance
   */
  public static ImmutableKeyWithBytes copyOf(KeyWithBytes instance) {
    if (instance instanceof ImmutableKeyWithBytes) {
      return (ImmutableKeyWithBytes) instance;
    }
    return ImmutableKeyWithBytes.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableKeyWithBytes ImmutableKeyWithBytes}.
   * <pre>
   * ImmutableKeyWithBytes.builder()
   *    .key(org.galrarel.model.ContentKey) // required {@link KeyWithBytes#getKey() key}
   *    .contentId(org.galrarel.versioned.persist.adapter.ContentId) // required {@link KeyWithBytes#getContentId() contentId}
   *    .payload(byte) // required {@link KeyWithBytes#getPayload() payload}
   *    .value(org.galrarel.nessie.relocated.protobuf.ByteString) // required {@link KeyWithBytes#getValue() value}
   *    .build();
   * </pre>
   * @return A new ImmutableKeyWithBytes builder
   */
  public static ImmutableKeyWithBytes.Builder builder() {
    return new ImmutableKeyWithBytes.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableKeyWithBytes ImmutableKeyWithBytes}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "KeyWithBytes", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_KEY = 0x1L;
    private static final long INIT_BIT_CONTENT_ID = 0x2L;
    private static final long INIT_BIT_PAYLOAD = 0x4L;
    private static final long INIT_BIT_VALUE = 0x8L;
    private long initBits = 0xfL;

    private @Nullable ContentKey key;
    private @Nullable ContentId contentId;
    private byte payload;
    private @Nullable ByteString value;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code KeyWithBytes} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(KeyWithBytes instance) {
      Objects.requireNonNull(instance, "instance");
      key(instance.getKey());
      contentId(instance.getContentId());
      payload(instance.getPayload());
      value(instance.getValue());
      return this;
    }

    /**
     * Initializes the value for the {@link KeyWithBytes#getKey() key} attribute.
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
     * Initializes the value for the {@link KeyWithBytes#getContentId() contentId} attribute.
     * @param contentId The value for contentId 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder contentId(ContentId contentId) {
      this.contentId = Objects.requireNonNull(contentId, "contentId");
      initBits &= ~INIT_BIT_CONTENT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link KeyWithBytes#getPayload() payload} attribute.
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
     * Initializes the value for the {@link KeyWithBytes#getValue() value} attribute.
     * @param value The value for value 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder value(ByteString value) {
      this.value = Objects.requireNonNull(value, "value");
      initBits &= ~INIT_BIT_VALUE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableKeyWithBytes ImmutableKeyWithBytes}.
     * @return An immutable instance of KeyWithBytes
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableKeyWithBytes build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableKeyWithBytes(key, contentId, payload, value);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_KEY) != 0) attributes.add("key");
      if ((initBits & INIT_BIT_CONTENT_ID) != 0) attributes.add("contentId");
      if ((initBits & INIT_BIT_PAYLOAD) != 0) attributes.add("payload");
      if ((initBits & INIT_BIT_VALUE) != 0) attributes.add("value");
      return "Cannot build KeyWithBytes, some of required attributes are not set " + attributes;
    }
  }
}
