package org.galrarel.versioned;

import com.google.common.base.MoreObjects;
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
import org.galrarel.model.Content;
import org.galrarel.model.Documentation;
import org.galrarel.model.IdentifiedContentKey;

@Generated(from = "ContentResult", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.processing.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ImmutableContentResult implements ContentResult {
  private final IdentifiedContentKey identifiedKey;
  private final Content content;
  private final @Nullable Documentation documentation;

  private ImmutableContentResult(
      IdentifiedContentKey identifiedKey,
      Content content,
      @Nullable Documentation documentation) {
    this.identifiedKey = Objects.requireNonNull(identifiedKey, "identifiedKey");
    this.content = Objects.requireNonNull(content, "content");
    this.documentation = documentation;
  }

  private ImmutableContentResult(
      ImmutableContentResult original,
      IdentifiedContentKey identifiedKey,
      Content content,
      @Nullable Documentation documentation) {
    this.identifiedKey = identifiedKey;
    this.content = content;
    this.documentation = documentation;
  }

  /**
   * @return The value of the {@code identifiedKey} attribute
   */
  @Override
  public IdentifiedContentKey identifiedKey() {
    return identifiedKey;
  }

  /**
   * @return The value of the {@code content} attribute
   */
  @Override
  public Content content() {
    return content;
  }

  /**
   * @return The value of the {@code documentation} attribute
   */
  @Override
  public @Nullable Documentation documentation() {
    return documentation;
  }

  /**
   * Copy current immutable object by setting a value for the {@link ContentResult#identifiedKey() identifiedKey} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for identifiedKey
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableContentResult withIdentifiedKey(IdentifiedContentKey value) {
    if (this.identifiedKey == value) return this;
    IdentifiedContentKey newValue = Objects.requireNonNull(value, "identifiedKey");
    return new ImmutableContentResult(this, newValue, this.content, this.documentation);
  }

  /**
   * Copy current immutable object by setting a value for the {@link ContentResult#content() content} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for content
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableContentResult withContent(Content value) {
    if (this.content == value) return this;
    Content newValue = Objects.requireNonNull(value, "content");
    return new ImmutableContentResult(this, this.identifiedKey, newValue, this.documentation);
  }

  /**
   * Copy current immutable object by setting a value for the {@link ContentResult#documentation() documentation} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for documentation (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableContentResult withDocumentation(@Nullable Documentation value) {
    if (this.documentation == value) return this;
    return new ImmutableContentResult(this, this.identifiedKey, this.content, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableContentResult} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@javax.annotation.Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableContentResult
        && equalTo(0, (ImmutableContentResult) another);
  }

  private boolean equalTo(int synthetic, ImmutableContentResult another) {
    return identifiedKey.equals(another.identifiedKey)
        && content.equals(another.content)
        && Objects.equals(documentation, another.documentation);
  }

  /**
   * Computes a hash code from attributes: {@code identifiedKey}, {@code content}, {@code documentation}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + identifiedKey.hashCode();
    h += (h << 5) + content.hashCode();
    h += (h << 5) + Objects.hashCode(documentation);
    return h;
  }

  /**
   * Prints the immutable value {@code ContentResult} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("ContentResult")
        .omitNullValues()
        .add("identifiedKey", identifiedKey)
        .add("content", content)
        .add("documentation", documentation)
        .toString();
  }

  /**
   * Construct a new immutable {@code ContentResult} instance.
   * @param identifiedKey The value for the {@code identifiedKey} attribute
   * @param content The value for the {@code content} attribute
   * @param documentation The value for the {@code documentation} attribute
   * @return An immutable ContentResult instance
   */
  public static ImmutableContentResult of(IdentifiedContentKey identifiedKey, Content content, @Nullable Documentation documentation) {
    return new ImmutableContentResult(identifiedKey, content, documentation);
  }

  /**
   * Creates an immutable copy of a {@link ContentResult} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ContentResult instance
   */
  public static ImmutableContentResult copyOf(ContentResult instance) {
    if (instance instanceof ImmutableContentResult) {
      return (ImmutableContentResult) instance;
    }
    return ImmutableContentResult.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a new builder for {@link ImmutableContentResult ImmutableContentResult}.
   * <pre>
   * ImmutableContentResult.builder()
   *    .identifiedKey(org.galrarel.model.IdentifiedContentKey) // required {@link ContentResult#identifiedKey() identifiedKey}
   *    .content(org.galrarel.model.Content) // required {@link ContentResult#content() content}
   *    .documentation(org.galrarel.model.Documentation | null) // nullable {@link ContentResult#documentation() documentation}
   *    .build();
   * </pre>
   * @return A new ImmutableContentResult builder
   */
  public static ImmutableContentResult.Builder builder() {
    return new ImmutableContentResult.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableContentResult ImmutableContentResult}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "ContentResult", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_IDENTIFIED_KEY = 0x1L;
    private static final long INIT_BIT_CONTENT = 0x2L;
    private long initBits = 0x3L;

    private @javax.annotation.Nullable IdentifiedContentKey identifiedKey;
    private @javax.annotation.Nullable Content content;
    private @javax.annotation.Nullable Documentation documentation;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code org.galrarel.versioned.ContentResult} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(ContentResult instance) {
      Objects.requireNonNull(instance, "instance");
      identifiedKey(instance.identifiedKey());
      content(instance.content());
      @Nullable Documentation documentationValue = instance.documentation();
      if (documentationValue != null) {
        documentation(documentationValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link ContentResult#identifiedKey() identifiedKey} attribute.
     * @param identifiedKey The value for identifiedKey 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder identifiedKey(IdentifiedContentKey identifiedKey) {
      this.identifiedKey = Objects.requireNonNull(identifiedKey, "identifiedKey");
      initBits &= ~INIT_BIT_IDENTIFIED_KEY;
      return this;
    }

    /**
     * Initializes the value for the {@link ContentResult#content() content} attribute.
     * @param content The value for content 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder content(Content content) {
      this.content = Objects.requireNonNull(content, "content");
      initBits &= ~INIT_BIT_CONTENT;
      return this;
    }

    /**
     * Initializes the value for the {@link ContentResult#documentation() documentation} attribute.
     * @param documentation The value for documentation (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder documentation(@Nullable Documentation documentation) {
      this.documentation = documentation;
      return this;
    }

    /**
     * Builds a new {@link ImmutableContentResult ImmutableContentResult}.
     * @return An immutable instance of ContentResult
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableContentResult build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableContentResult(null, identifiedKey, content, documentation);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_IDENTIFIED_KEY) != 0) attributes.add("identifiedKey");
      if ((initBits & INIT_BIT_CONTENT) != 0) attributes.add("content");
      return "Cannot build ContentResult, some of required attributes are not set " + attributes;
    }
  }
}
