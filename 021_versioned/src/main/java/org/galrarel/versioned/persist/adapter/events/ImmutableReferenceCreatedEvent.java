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
@Generated(from = "ReferenceCreatedEvent", generator = "Immutables")
@SuppressWarnings("all")
@Immutable
public final class ImmutableReferenceCreatedEvent
    implements ReferenceCreatedEvent {
  private final long eventTimeMicros;
  private final NamedRef ref;
  private final Hash currentHash;
  private final OperationType operationType;

  private ImmutableReferenceCreatedEvent(ImmutableReferenceCreatedEvent.Builder builder) {
    this.eventTimeMicros = builder.eventTimeMicros;
    this.ref = builder.ref;
    this.currentHash = builder.currentHash;
    this.operationType =
        builder.operationType != null
            ? builder.operationType
            : Objects.requireNonNull(ReferenceCreatedEvent.super.getOperationType(), "operationType");
  }

  private ImmutableReferenceCreatedEvent(
      long eventTimeMicros,
      NamedRef ref,
      Hash currentHash,
      OperationType operationType) {
    this.eventTimeMicros = eventTimeMicros;
    this.ref = ref;
    this.currentHash = currentHash;
    this.operationType = operationType;
  }

  /**
   * @return The value of the {@code eventTimeMicros} attribute
   */
  @Override
  public long getEventTimeMicros() {
    return eventTimeMicros;
  }

  /**
   * @return The value of the {@code ref} attribute
   */
  @Override
  public NamedRef getRef() {
    return ref;
  }

  /**
   * @return The value of the {@code currentHash} attribute
   */
  @Override
  public Hash getCurrentHash() {
    return currentHash;
  }

  /**
   * If not set on the builder, the default implementation of the interface supplies this value.
   * @return The value of the {@code operationType} attribute
   */
  @Override
  public OperationType getOperationType() {
    return operationType;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ReferenceEvent#getEventTimeMicros() eventTimeMicros} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for eventTimeMicros
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableReferenceCreatedEvent withEventTimeMicros(long value) {
    if (this.eventTimeMicros == value) return this;
    return new ImmutableReferenceCreatedEvent(value, this.ref, this.currentHash, this.operationType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ReferenceEvent#getRef() ref} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ref
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableReferenceCreatedEvent withRef(NamedRef value) {
    if (this.ref == value) return this;
    NamedRef newValue = Objects.requireNonNull(value, "ref");
    return new ImmutableReferenceCreatedEvent(this.eventTimeMicros, newValue, this.currentHash, this.operationType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ReferenceEvent#getCurrentHash() currentHash} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for currentHash
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableReferenceCreatedEvent withCurrentHash(Hash value) {
    if (this.currentHash == value) return this;
    Hash newValue = Objects.requireNonNull(value, "currentHash");
    return new ImmutableReferenceCreatedEvent(this.eventTimeMicros, this.ref, newValue, this.currentHash == null ? this.operationType : this.operationType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ReferenceCreatedEvent#getOperationType() operationType} attribute.
   * A reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for operationType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableReferenceCreatedEvent withOperationType(OperationType value) {
    OperationType newValue = Objects.requireNonNull(value, "operationType");
    if (this.operationType == newValue) return this;
    return new ImmutableReferenceCreatedEvent(this.eventTimeMicros, this.ref, this.currentHash, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableReferenceCreatedEvent} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to the other instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableReferenceCreatedEvent
        && equalTo(0, (ImmutableReferenceCreatedEvent) another);
  }

  private boolean equalTo(int synthetic, ImmutableReferenceCreatedEvent another) {
    return eventTimeMicros == another.eventTimeMicros
        && ref.equals(another.ref)
        && currentHash.equals(another.currentHash)
        && operationType.equals(another.operationType);
  }

  /**
   * Computes a hash code from attributes: {@code eventTimeMicros}, {@code ref}, {@code currentHash}, {@code operationType}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Longs.hashCode(eventTimeMicros);
    h += (h << 5) + ref.hashCode();
    h += (h << 5) + currentHash.hashCode();
    h += (h << 5) + operationType.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ReferenceCreatedEvent} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("ReferenceCreatedEvent")
        .omitNullValues()
        .add("eventTimeMicros", eventTimeMicros)
        .add("ref", ref)
        .add("currentHash", currentHash)
        .add("operationType", operationType)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link ReferenceCreatedEvent} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ReferenceCreatedEvent instance
   */
  public static ImmutableReferenceCreatedEvent copyOf(ReferenceCreatedEvent instance) {
    if (instance instanceof ImmutableReferenceCreatedEvent) {
      return (ImmutableReferenceCreatedEvent) instance;
    }
    return ImmutableReferenceCreatedEvent.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableReferenceCreatedEvent ImmutableReferenceCreatedEvent}.
   * <pre>
   * ImmutableReferenceCreatedEvent.builder()
   *    .eventTimeMicros(long) // required {@link ReferenceEvent#getEventTimeMicros() eventTimeMicros}
   *    .ref(org.galrarel.versioned.NamedRef) // required {@link ReferenceEvent#getRef() ref}
   *    .currentHash(org.galrarel.versioned.Hash) // required {@link ReferenceEvent#getCurrentHash() currentHash}
   *    .operationType(org.galrarel.versioned.persist.adapter.events.OperationType) // optional {@link ReferenceCreatedEvent#getOperationType() operationType}
   *    .build();
   * </pre>
   * @return A new ImmutableReferenceCreatedEvent builder
   */
  public static ImmutableReferenceCreatedEvent.Builder builder() {
    return new ImmutableReferenceCreatedEvent.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableReferenceCreatedEvent ImmutableReferenceCreatedEvent}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "ReferenceCreatedEvent", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements ReferenceCreatedEvent.Builder {
    private static final long INIT_BIT_EVENT_TIME_MICROS = 0x1L;
    private static final long INIT_BIT_REF = 0x2L;
    private static final long INIT_BIT_CURRENT_HASH = 0x4L;
    private long initBits = 0x7L;

    private long eventTimeMicros;
    private @Nullable NamedRef ref;
    private @Nullable Hash currentHash;
    private @Nullable OperationType operationType;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ReferenceEvent} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final ImmutableReferenceCreatedEvent.Builder from(ReferenceEvent instance) {
      Objects.requireNonNull(instance, "instance");
      from((short) 0, instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code AdapterEvent} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final ImmutableReferenceCreatedEvent.Builder from(AdapterEvent instance) {
      Objects.requireNonNull(instance, "instance");
      from((short) 0, instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code ReferenceCreatedEvent} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final ImmutableReferenceCreatedEvent.Builder from(ReferenceCreatedEvent instance) {
      Objects.requireNonNull(instance, "instance");
      from((short) 0, instance);
      return this;
    }

    private void from(short _unused, Object object) {
      long bits = 0;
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
      if (object instanceof ReferenceCreatedEvent) {
        ReferenceCreatedEvent instance = (ReferenceCreatedEvent) object;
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
    }

    /**
     * Initializes the value for the {@link ReferenceEvent#getEventTimeMicros() eventTimeMicros} attribute.
     * @param eventTimeMicros The value for eventTimeMicros 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final ImmutableReferenceCreatedEvent.Builder eventTimeMicros(long eventTimeMicros) {
      this.eventTimeMicros = eventTimeMicros;
      initBits &= ~INIT_BIT_EVENT_TIME_MICROS;
      return this;
    }

    /**
     * Initializes the value for the {@link ReferenceEvent#getRef() ref} attribute.
     * @param ref The value for ref 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final ImmutableReferenceCreatedEvent.Builder ref(NamedRef ref) {
      this.ref = Objects.requireNonNull(ref, "ref");
      initBits &= ~INIT_BIT_REF;
      return this;
    }

    /**
     * Initializes the value for the {@link ReferenceEvent#getCurrentHash() currentHash} attribute.
     * @param currentHash The value for currentHash 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final ImmutableReferenceCreatedEvent.Builder currentHash(Hash currentHash) {
      this.currentHash = Objects.requireNonNull(currentHash, "currentHash");
      initBits &= ~INIT_BIT_CURRENT_HASH;
      return this;
    }

    /**
     * Initializes the value for the {@link ReferenceCreatedEvent#getOperationType() operationType} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link ReferenceCreatedEvent#getOperationType() operationType}.</em>
     * @param operationType The value for operationType 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final ImmutableReferenceCreatedEvent.Builder operationType(OperationType operationType) {
      this.operationType = Objects.requireNonNull(operationType, "operationType");
      return this;
    }

    /**
     * Builds a new {@link ImmutableReferenceCreatedEvent ImmutableReferenceCreatedEvent}.
     * @return An immutable instance of ReferenceCreatedEvent
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    @Override
    public ImmutableReferenceCreatedEvent build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableReferenceCreatedEvent(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_EVENT_TIME_MICROS) != 0) attributes.add("eventTimeMicros");
      if ((initBits & INIT_BIT_REF) != 0) attributes.add("ref");
      if ((initBits & INIT_BIT_CURRENT_HASH) != 0) attributes.add("currentHash");
      return "Cannot build ReferenceCreatedEvent, some of required attributes are not set " + attributes;
    }
  }
}
