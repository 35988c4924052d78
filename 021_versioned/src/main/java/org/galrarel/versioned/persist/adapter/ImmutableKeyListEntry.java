package org.galrarel.versioned.persist.adapter;

import com.google.common.base.MoreObjects;
import com.google.common.primitives.Bytes;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import jakarta.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;
import org.galrarel.model.ContentKey;
import org.galrarel.versioned.Hash;

/**
 * Immutable implementation of {@link KeyListEntry}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableKeyListEntry.builder()}.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "KeyListEntry", generator = "Immutables")
@Immutable
public final class ImmutableKeyListEntry implements KeyListEntry {
  private final ContentKey key;
  private final ContentId contentId;
  private final byte payload;
  @Nullable
  private final Hash commitId;
  private transient int hashCode;

  private ImmutableKeyListEntry(ContentKey key, ContentId contentId, byte payload, @Nullable Hash commitId) {
    this.key = key;
    this.contentId = contentId;
    this.payload = payload;
    this.commitId = commitId;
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
   * @return The value of the {@code commitId} attribute
   */
  @Override
  @Nullable
  public Hash getCommitId() {
    return commitId;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link KeyListEntry#getKey() key} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for key
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableKeyListEntry withKey(ContentKey value) {
    if (this.key == value) return this;
    ContentKey newValue = Objects.requireNonNull(value, "key");
    return new ImmutableKeyListEntry(newValue, this.contentId, this.payload, this.commitId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link KeyListEntry#getContentId() contentId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for contentId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableKeyListEntry withContentId(ContentId value) {
    if (this.contentId == value) return this;
    ContentId newValue = Objects.requireNonNull(value, "contentId");
    return new ImmutableKeyListEntry(this.key, newValue, this.payload, this.commitId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link KeyListEntry#getPayload() payload} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for payload
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableKeyListEntry withPayload(byte value) {
    if (this.payload == value) return this;
    return new ImmutableKeyListEntry(this.key, this.contentId, value, this.commitId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link KeyListEntry#getCommitId() commitId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for commitId (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableKeyListEntry withCommitId(@Nullable Hash value) {
    if (this.commitId == value) return this;
    return new ImmutableKeyListEntry(this.key, this.contentId, this.payload, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableKeyListEntry} that have equal attribute values.
   * @return {@code true} if this is equal to another instance
   */
  @Override
  public boolean equals(@javax.annotation.Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableKeyListEntry
        && equalTo(0, (ImmutableKeyListEntry) another);
  }

  private boolean equalTo(int synthetic, ImmutableKeyListEntry another) {
    if (hashCode != 0 && another.hashCode != 0 && hashCode != another.hashCode) return false;
    return key.equals(another.key)
        && contentId.equals(another.contentId)
        && payload == another.payload
        && Objects.equals(commitId, another.commitId);
  }

  /**
   * Returns a lazily computed and cached hash code from attributes: {@code key}, {@code contentId}, {@code payload}, {@code commitId}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = hashCode;
    if (h == 0) {
      h = computeHashCode();
      hashCode = h;
    }
    return h;
  }

  private int computeHashCode() {
    int h = 5381;
    h += (h << 5) + key.hashCode();
    h += (h << 5) + contentId.hashCode();
    h += (h << 5) + Bytes.hashCode(payload);
    h += (h << 5) + Objects.hashCode(commitId);
    return h;
  }

  /**
   * Prints the immutable value {@code KeyListEntry} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("KeyListEntry")
        .omitNullValues()
        .add("key", key)
        .add("contentId", contentId)
        .add("payload", payload)
        .add("commitId", commitId)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link KeyListEntry} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable KeyListEntry instance
   */
  public static ImmutableKeyListEntry copyOf(KeyListEntry instance) {
    if (instance instanceof ImmutableKeyListEntry) {
      return (ImmutableKeyListEntry) instance;
    }
    return ImmutableKeyListEntry.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableKeyListEntry ImmutableKeyListEntry}.
   * <pre>
   * ImmutableKeyListEntry.builder()
   *    .key(org.galrarel.model.ContentKey) // required {@link KeyListEntry#getKey() key}
   *    .contentId(org.galrarel.versioned.persist.adapter.ContentId) // required {@link KeyListEntry#getContentId() contentId}
   *    .payload(byte) // required {@link KeyListEntry#getPayload() payload}
   *    .commitId(org.galrarel.versioned.Hash | null) // nullable {@link KeyListEntry#getCommitId() commitId}
   *    .build();
   * </pre>
   * @return A new ImmutableKeyListEntry builder
   */
  public static ImmutableKeyListEntry.Builder builder() {
    return new ImmutableKeyListEntry.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableKeyListEntry ImmutableKeyListEntry}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "KeyListEntry", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_KEY = 0x1L;
    private static final long INIT_BIT_CONTENT_ID = 0x2L;
    private static final long INIT_BIT_PAYLOAD = 0x4L;
    private long initBits = 0x7L;

    private @javax.annotation.Nullable ContentKey key;
    private @javax.annotation.Nullable ContentId contentId;
    private byte payload;
    private @javax.annotation.Nullable Hash commitId;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code KeyListEntry} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(KeyListEntry instance) {
      Objects.requireNonNull(instance, "instance");
      key(instance.getKey());
      contentId(instance.getContentId());
      payload(instance.getPayload());
      Hash commitIdValue = instance.getCommitId();
      if (commitIdValue != null) {
        commitId(commitIdValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link KeyListEntry#getKey() key} attribute.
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
     * Initializes the value for the {@link KeyListEntry#getContentId() contentId} attribute.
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
     * Initializes the value for the {@link KeyListEntry#getPayload() payload} attribute.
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
     * Initializes the value for the {@link KeyListEntry#getCommitId() commitId} attribute.
     * @param commitId The value for commitId (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder commitId(@Nullable Hash commitId) {
      this.commitId = commitId;
      return this;
    }

    /**
     * Builds a new {@link ImmutableKeyListEntry ImmutableKeyListEntry}.
     * @return An immutable instance of KeyListEntry
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableKeyListEntry build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableKeyListEntry(key, contentId, payload, commitId);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_KEY) != 0) attributes.add("key");
      if ((initBits & INIT_BIT_CONTENT_ID) != 0) attributes.add("contentId");
      if ((initBits & INIT_BIT_PAYLOAD) != 0) attributes.add("payload");
      return "Cannot build KeyListEntry, some of required attributes are not set " + attributes;
    }
  }
}
