package org.galrarel.versioned.persist.adapter.events;

import com.google.common.base.MoreObjects;
import com.google.common.primitives.Longs;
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
import org.galrarel.versioned.Hash;
import org.galrarel.versioned.NamedRef;

@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "ReferenceAssignedEvent", generator = "Immutables")
@Immutable
public final class ImmutableReferenceAssignedEvent implements ReferenceAssignedEvent {
  private final long eventTimeMicros;
  private final NamedRef ref;
  private final Hash currentHash;
  private final Hash previousHash;
  private final OperationType operationType;

  private ImmutableReferenceAssignedEvent(ImmutableReferenceAssignedEvent.Builder builder) {
    this.eventTimeMicros = builder.eventTimeMicros;
    this.ref = builder.ref;
    this.currentHash = builder.currentHash;
    this.previousHash = builder.previousHash;
    if (builder.operationType != null) {
      this.operationType = builder.operationType;
    } else {
      this.operationType =
          Objects.requireNonNull(ReferenceAssignedEvent.super.getOperationType(), "operationType");
    }
  }

  private ImmutableReferenceAssignedEvent(
      long eventTimeMicros,
      NamedRef ref,
      Hash currentHash,
      Hash previousHash,
      OperationType operationType) {
    this.eventTimeMicros = eventTimeMicros;
    this.ref = ref;
    this.currentHash = currentHash;
    this.previousHash = previousHash;
    this.operationType = operationType;
  }

  /**
   * Time of the event in microseconds.
   *
   * @return event time in microseconds
   */
  @Override
  public long getEventTimeMicros() {
    return eventTimeMicros;
  }

  /**
   * Affected branch/tag.
   *
   * @return branch/tag name
   */
  @Override
  public NamedRef getRef() {
    return ref;
  }

  /**
   * Current hash.
   *
   * @return current hash
   */
  @Override
  public Hash getCurrentHash() {
    return currentHash;
  }

  /**
   * Previous hash.
   *
   * @return previous hash
   */
  @Override
  public Hash getPreviousHash() {
    return previousHash;
  }

  /**
   * The operation type of this event.
   *
   * @return operation type
   */
  @Override
  public OperationType getOperationType() {
    return operationType;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * ReferenceAssignedEvent#getEventTimeMicros() eventTimeMicros} attribute. A value equality check
   * is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for eventTimeMicros
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableReferenceAssignedEvent withEventTimeMicros(long value) {
    if (this.eventTimeMicros == value) return this;
    return new ImmutableReferenceAssignedEvent(
        value, this.ref, this.currentHash, this.previousHash, this.operationType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * ReferenceAssignedEvent#getRef() ref} attribute. A shallow reference equality check is used to
   * prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for ref
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableReferenceAssignedEvent withRef(NamedRef value) {
    if (this.ref == value) return this;
    NamedRef newValue = Objects.requireNonNull(value, "ref");
    return new ImmutableReferenceAssignedEvent(
        this.eventTimeMicros, newValue, this.currentHash, this.previousHash, this.operationType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * ReferenceAssignedEvent#getCurrentHash() currentHash} attribute. A shallow reference equality
   * check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for currentHash
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableReferenceAssignedEvent withCurrentHash(Hash value) {
    if (this.currentHash == value) return this;
    Hash newValue = Objects.requireNonNull(value, "currentHash");
    return new ImmutableReferenceAssignedEvent(
        this.eventTimeMicros, this.ref, newValue, this.previousHash, this.operationType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * ReferenceAssignedEvent#getPreviousHash() previousHash} attribute. A shallow reference equality
   * check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for previousHash
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableReferenceAssignedEvent withPreviousHash(Hash value) {
    if (this.previousHash == value) return this;
    Hash newValue = Objects.requireNonNull(value, "previousHash");
    return new ImmutableReferenceAssignedEvent(
        this.eventTimeMicros, this.ref, this.currentHash, newValue, this.operationType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * ReferenceAssignedEvent#getOperationType() operationType} attribute. A reference equality check
   * is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for operationType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableReferenceAssignedEvent withOperationType(OperationType value) {
    OperationType newValue = Objects.requireNonNull(value, "operationType");
    if (this.operationType == newValue) return this;
    return new ImmutableReferenceAssignedEvent(
        this.eventTimeMicros, this.ref, this.currentHash, this.previousHash, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableReferenceAssignedEvent} that have
   * equal attribute values.
   *
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableReferenceAssignedEvent
        && equalTo(0, (ImmutableReferenceAssignedEvent) another);
  }

  private boolean equalTo(int synthetic, ImmutableReferenceAssignedEvent another) {
    return eventTimeMicros == another.eventTimeMicros
        && ref.equals(another.ref)
        && currentHash.equals(another.currentHash)
        && previousHash.equals(another.previousHash)
        && operationType.equals(another.operationType);
  }

  /**
   * Computes a hash code from attributes: {@code eventTimeMicros}, {@code ref}, {@code
   * currentHash}, {@code previousHash}, {@code operationType}.
   *
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Longs.hashCode(eventTimeMicros);
    h += (h << 5) + ref.hashCode();
    h += (h << 5) + currentHash.hashCode();
    h += (h << 5) + previousHash.hashCode();
    h += (h << 5) + operationType.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ReferenceAssignedEvent} with attribute values.
   *
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("ReferenceAssignedEvent")
        .omitNullValues()
        .add("eventTimeMicros", eventTimeMicros)
        .add("ref", ref)
        .add("currentHash", currentHash)
        .add("previousHash", previousHash)
        .add("operationType", operationType)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link ReferenceAssignedEvent} value. Uses accessors to get
   * values to initialize the new immutable instance. If an instance is already immutable, it is
   * returned as is.
   *
   * @param instance The instance to copy
   * @return A copied immutable ReferenceAssignedEvent instance
   */
  public static ImmutableReferenceAssignedEvent copyOf(ReferenceAssignedEvent instance) {
    if (instance instanceof ImmutableReferenceAssignedEvent) {
      return (ImmutableReferenceAssignedEvent) instance;
    }
    return ImmutableReferenceAssignedEvent.builder().from(instance).build();
  }

  /**
   * Creates a builder for {@link ImmutableReferenceAssignedEvent ImmutableReferenceAssignedEvent}.
   *
   * <pre>
   * ImmutableReferenceAssignedEvent.builder()
   *    .eventTimeMicros(long) // required {@link ReferenceAssignedEvent#getEventTimeMicros() eventTimeMicros}
   *    .ref(org.galrarel.versioned.NamedRef) // required {@link ReferenceAssignedEvent#getRef() ref}
   *    .currentHash(org.galrarel.versioned.Hash) // required {@link ReferenceAssignedEvent#getCurrentHash() currentHash}
   *    .previousHash(org.galrarel.versioned.Hash) // required {@link ReferenceAssignedEvent#getPreviousHash() previousHash}
   *    .operationType(org.galrarel.versioned.persist.adapter.events.OperationType) // optional {@link ReferenceAssignedEvent#getOperationType() operationType}
   *    .build();
   * </pre>
   *
   * @return A new ImmutableReferenceAssignedEvent builder
   */
  public static ImmutableReferenceAssignedEvent.Builder builder() {
    return new ImmutableReferenceAssignedEvent.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableReferenceAssignedEvent
   * ImmutableReferenceAssignedEvent}. Initialize attributes and then invoke the {@link #build()}
   * method to create an immutable instance.
   *
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or
   * collection, but instead used immediately to create instances.</em>
   */
  @Generated(from = "ReferenceAssignedEvent", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements ReferenceAssignedEvent.Builder {
    private static final long INIT_BIT_EVENT_TIME_MICROS = 0x1L;
    private static final long INIT_BIT_REF = 0x2L;
    private static final long INIT_BIT_CURRENT_HASH = 0x4L;
    private static final long INIT_BIT_PREVIOUS_HASH = 0x8L;
    private long initBits = 0xfL;

    private long eventTimeMicros;
    private @Nullable NamedRef ref;
    private @Nullable Hash currentHash;
    private @Nullable Hash previousHash;
    private @Nullable OperationType operationType;

    private Builder() {}

    /**
     * Fill a builder with attribute values from the provided {@code ReferenceAssignedEvent}
     * instance. Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(ReferenceAssignedEvent instance) {
      Objects.requireNonNull(instance, "instance");
      from((short) 0, instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code ReferenceEvent} instance.
     * Regular attribute values will be replaced with those from the given instance. Absent optional
     * values will not replace present values.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(ReferenceEvent instance) {
      Objects.requireNonNull(instance, "instance");
      from((short) 0, instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code AdapterEvent} instance. Regular
     * attribute values will be replaced with those from the given instance. Absent optional values
     * will not replace present values.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(AdapterEvent instance) {
      Objects.requireNonNull(instance, "instance");
      from((short) 0, instance);
      return this;
    }

    private void from(short _unused, Object object) {
      // tracks attributes already copied from a more specific supertype
      long bits = 0;
      if (object instanceof ReferenceAssignedEvent) {
        ReferenceAssignedEvent instance = (ReferenceAssignedEvent) object;
        if ((bits & 0x4L) == 0) {
          eventTimeMicros(instance.getEventTimeMicros());
          bits |= 0x4L;
        }
        if ((bits & 0x1L) == 0) {
          ref(instance.getRef());
          bits |= 0x1L;
        }
        if ((bits & 0x8L) == 0) {
          operationType(instance.getOperationType());
          bits |= 0x8L;
        }
        previousHash(instance.getPreviousHash());
        if ((bits & 0x2L) == 0) {
          currentHash(instance.getCurrentHash());
          bits |= 0x2L;
        }
      }
      if (object instanceof ReferenceEvent) {
        ReferenceEvent instance = (ReferenceEvent) object;
        if ((bits & 0x4L) == 0) {
          eventTimeMicros(instance.getEventTimeMicros());
          bits |= 0x4L;
        }
        if ((bits & 0x1L) == 0) {
          ref(instance.getRef());
          bits |= 0x1L;
        }
        if ((bits & 0x8L) == 0) {
          operationType(instance.getOperationType());
          bits |= 0x8L;
        }
        if ((bits & 0x2L) == 0) {
          currentHash(instance.getCurrentHash());
          bits |= 0x2L;
        }
      }
      if (object instanceof AdapterEvent) {
        AdapterEvent instance = (AdapterEvent) object;
        if ((bits & 0x4L) == 0) {
          eventTimeMicros(instance.getEventTimeMicros());
          bits |= 0x4L;
        }
        if ((bits & 0x8L) == 0) {
          operationType(instance.getOperationType());
          bits |= 0x8L;
        }
      }
    }

    /**
     * Initializes the value for the {@link ReferenceAssignedEvent#getEventTimeMicros()
     * eventTimeMicros} attribute.
     *
     * @param eventTimeMicros The value for eventTimeMicros
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder eventTimeMicros(long eventTimeMicros) {
      this.eventTimeMicros = eventTimeMicros;
      initBits &= ~INIT_BIT_EVENT_TIME_MICROS;
      return this;
    }

    /**
     * Initializes the value for the {@link ReferenceAssignedEvent#getRef() ref} attribute.
     *
     * @param ref The value for ref
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder ref(NamedRef ref) {
      this.ref = Objects.requireNonNull(ref, "ref");
      initBits &= ~INIT_BIT_REF;
      return this;
    }

    /**
     * Initializes the value for the {@link ReferenceAssignedEvent#getCurrentHash() currentHash}
     * attribute.
     *
     * @param currentHash The value for currentHash
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder currentHash(Hash currentHash) {
      this.currentHash = Objects.requireNonNull(currentHash, "currentHash");
      initBits &= ~INIT_BIT_CURRENT_HASH;
      return this;
    }

    /**
     * Initializes the value for the {@link ReferenceAssignedEvent#getPreviousHash() previousHash}
     * attribute.
     *
     * @param previousHash The value for previousHash
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder previousHash(Hash previousHash) {
      this.previousHash = Objects.requireNonNull(previousHash, "previousHash");
      initBits &= ~INIT_BIT_PREVIOUS_HASH;
      return this;
    }

    /**
     * Initializes the value for the {@link ReferenceAssignedEvent#getOperationType() operationType}
     * attribute.
     *
     * @param operationType The value for operationType
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder operationType(OperationType operationType) {
      this.operationType = Objects.requireNonNull(operationType, "operationType");
      return this;
    }

    /**
     * Builds a new {@link ImmutableReferenceAssignedEvent ImmutableReferenceAssignedEvent}.
     *
     * @return An immutable instance of ReferenceAssignedEvent
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    @Override
    public ImmutableReferenceAssignedEvent build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableReferenceAssignedEvent(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_EVENT_TIME_MICROS) != 0) attributes.add("eventTimeMicros");
      if ((initBits & INIT_BIT_REF) != 0) attributes.add("ref");
      if ((initBits & INIT_BIT_CURRENT_HASH) != 0) attributes.add("currentHash");
      if ((initBits & INIT_BIT_PREVIOUS_HASH) != 0) attributes.add("previousHash");
      return "Cannot build ReferenceAssignedEvent, some of required attributes are not set "
          + attributes;
    }
  }
}
