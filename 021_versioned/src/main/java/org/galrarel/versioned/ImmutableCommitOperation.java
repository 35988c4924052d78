package org.galrarel.versioned;

import com.google.common.base.MoreObjects;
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
import org.galrarel.model.IdentifiedContentKey;

@Generated(from = "CommitValidation.CommitOperation", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.processing.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ImmutableCommitOperation implements CommitValidation.CommitOperation {
  private final IdentifiedContentKey identifiedKey;
  private final CommitValidation.CommitOperationType operationType;

  private ImmutableCommitOperation(
      IdentifiedContentKey identifiedKey,
      CommitValidation.CommitOperationType operationType) {
    this.identifiedKey = Objects.requireNonNull(identifiedKey, "identifiedKey");
    this.operationType = Objects.requireNonNull(operationType, "operationType");
  }

  private ImmutableCommitOperation(
      ImmutableCommitOperation original,
      IdentifiedContentKey identifiedKey,
      CommitValidation.CommitOperationType operationType) {
    this.identifiedKey = identifiedKey;
    this.operationType = operationType;
  }

  /**
   * @return The value of the {@code identifiedKey} attribute
   */
  @Override
  public IdentifiedContentKey identifiedKey() {
    return identifiedKey;
  }

  /**
   * @return The value of the {@code operationType} attribute
   */
  @Override
  public CommitValidation.CommitOperationType operationType() {
    return operationType;
  }

  /**
   * Copy current immutable object by setting a value for the {@link CommitValidation.CommitOperation#identifiedKey() identifiedKey} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for identifiedKey
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCommitOperation withIdentifiedKey(IdentifiedContentKey value) {
    if (this.identifiedKey == value) return this;
    IdentifiedContentKey newValue = Objects.requireNonNull(value, "identifiedKey");
    return new ImmutableCommitOperation(this, newValue, this.operationType);
  }

  /**
   * Copy current immutable object by setting a value for the {@link CommitValidation.CommitOperation#operationType() operationType} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for operationType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCommitOperation withOperationType(CommitValidation.CommitOperationType value) {
    CommitValidation.CommitOperationType newValue = Objects.requireNonNull(value, "operationType");
    if (this.operationType == newValue) return this;
    return new ImmutableCommitOperation(this, this.identifiedKey, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableCommitOperation} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableCommitOperation
        && equalTo(0, (ImmutableCommitOperation) another);
  }

  private boolean equalTo(int synthetic, ImmutableCommitOperation another) {
    return identifiedKey.equals(another.identifiedKey)
        && operationType.equals(another.operationType);
  }

  /**
   * Computes a hash code from attributes: {@code identifiedKey}, {@code operationType}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + identifiedKey.hashCode();
    h += (h << 5) + operationType.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code CommitOperation} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("CommitOperation")
        .omitNullValues()
        .add("identifiedKey", identifiedKey)
        .add("operationType", operationType)
        .toString();
  }

  /**
   * Construct a new immutable {@code CommitOperation} instance.
   * @param identifiedKey The value for the {@code identifiedKey} attribute
   * @param operationType The value for the {@code operationType} attribute
   * @return An immutable CommitOperation instance
   */
  public static ImmutableCommitOperation of(IdentifiedContentKey identifiedKey, CommitValidation.CommitOperationType operationType) {
    return new ImmutableCommitOperation(identifiedKey, operationType);
  }

  /**
   * Creates an immutable copy of a {@link CommitValidation.CommitOperation} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable CommitOperation instance
   */
  public static ImmutableCommitOperation copyOf(CommitValidation.CommitOperation instance) {
    if (instance instanceof ImmutableCommitOperation) {
      return (ImmutableCommitOperation) instance;
    }
    return ImmutableCommitOperation.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a new builder for {@link ImmutableCommitOperation ImmutableCommitOperation}.
   * <pre>
   * ImmutableCommitOperation.builder()
   *    .identifiedKey(org.galrarel.model.IdentifiedContentKey) // required {@link CommitValidation.CommitOperation#identifiedKey() identifiedKey}
   *    .operationType(org.galrarel.versioned.CommitValidation.CommitOperationType) // required {@link CommitValidation.CommitOperation#operationType() operationType}
   *    .build();
   * </pre>
   * @return A new ImmutableCommitOperation builder
   */
  public static ImmutableCommitOperation.Builder builder() {
    return new ImmutableCommitOperation.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableCommitOperation ImmutableCommitOperation}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "CommitValidation.CommitOperation", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_IDENTIFIED_KEY = 0x1L;
    private static final long INIT_BIT_OPERATION_TYPE = 0x2L;
    private long initBits = 0x3L;

    private @Nullable IdentifiedContentKey identifiedKey;
    private @Nullable CommitValidation.CommitOperationType operationType;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code org.galrarel.versioned.CommitValidation.CommitOperation} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(CommitValidation.CommitOperation instance) {
      Objects.requireNonNull(instance, "instance");
      identifiedKey(instance.identifiedKey());
      operationType(instance.operationType());
      return this;
    }

    /**
     * Initializes the value for the {@link CommitValidation.CommitOperation#identifiedKey() identifiedKey} attribute.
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
     * Initializes the value for the {@link CommitValidation.CommitOperation#operationType() operationType} attribute.
     * @param operationType The value for operationType 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder operationType(CommitValidation.CommitOperationType operationType) {
      this.operationType = Objects.requireNonNull(operationType, "operationType");
      initBits &= ~INIT_BIT_OPERATION_TYPE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableCommitOperation ImmutableCommitOperation}.
     * @return An immutable instance of CommitOperation
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableCommitOperation build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableCommitOperation(null, identifiedKey, operationType);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_IDENTIFIED_KEY) != 0) attributes.add("identifiedKey");
      if ((initBits & INIT_BIT_OPERATION_TYPE) != 0) attributes.add("operationType");
      return "Cannot build CommitOperation, some of required attributes are not set " + attributes;
    }
  }
}
