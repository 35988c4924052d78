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

/**
 * Immutable implementation of {@link RepositoryErasedEvent}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableRepositoryErasedEvent.builder()}.
 */
@Generated(from = "RepositoryErasedEvent", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableRepositoryErasedEvent
    implements RepositoryErasedEvent {
  private final long eventTimeMicros;
  private final OperationType operationType;

  private ImmutableRepositoryErasedEvent(ImmutableRepositoryErasedEvent.Builder builder) {
    this.eventTimeMicros = builder.eventTimeMicros;
    this.operationType = builder.operationType != null
        ? builder.operationType
        : Objects.requireNonNull(RepositoryErasedEvent.super.getOperationType(), "operationType");
  }

  private ImmutableRepositoryErasedEvent(long eventTimeMicros, OperationType operationType) {
    this.eventTimeMicros = eventTimeMicros;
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
   * @return The value of the {@code operationType} attribute
   */
  @Override
  public OperationType getOperationType() {
    return operationType;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AdapterEvent#getEventTimeMicros() eventTimeMicros} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for eventTimeMicros
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRepositoryErasedEvent withEventTimeMicros(long value) {
    if (this.eventTimeMicros == value) return this;
    return new ImmutableRepositoryErasedEvent(value, this.operationType);
  }

  /**
   * Copy the current immutable object by setting a <em>required</em> value for the {@link AdapterEvent#getOperationType() operationType} attribute.
   * A reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for operationType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRepositoryErasedEvent withOperationType(OperationType value) {
    OperationType newValue = Objects.requireNonNull(value, "operationType");
    if (this.operationType == newValue) return this;
    return new ImmutableRepositoryErasedEvent(this.eventTimeMicros, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRepositoryErasedEvent} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRepositoryErasedEvent
        && equalTo(0, (ImmutableRepositoryErasedEvent) another);
  }

  private boolean equalTo(int synthetic, ImmutableRepositoryErasedEvent another) {
    return eventTimeMicros == another.eventTimeMicros
        && operationType.equals(another.operationType);
  }

  /**
   * Computes a hash code from attributes: {@code eventTimeMicros}, {@code operationType}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Longs.hashCode(eventTimeMicros);
    h += (h << 5) + operationType.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code RepositoryErasedEvent} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("RepositoryErasedEvent")
        .omitNullValues()
        .add("eventTimeMicros", eventTimeMicros)
        .add("operationType", operationType)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link RepositoryErasedEvent} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RepositoryErasedEvent instance
   */
  public static ImmutableRepositoryErasedEvent copyOf(RepositoryErasedEvent instance) {
    if (instance instanceof ImmutableRepositoryErasedEvent) {
      return (ImmutableRepositoryErasedEvent) instance;
    }
    return ImmutableRepositoryErasedEvent.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRepositoryErasedEvent ImmutableRepositoryErasedEvent}.
   * <pre>
   * ImmutableRepositoryErasedEvent.builder()
   *    .eventTimeMicros(long) // required {@link RepositoryErasedEvent#getEventTimeMicros() eventTimeMicros}
   *    .build();
   * </pre>
   * @return A new ImmutableRepositoryErasedEvent builder
   */
  public static ImmutableRepositoryErasedEvent.Builder builder() {
    return new ImmutableRepositoryErasedEvent.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRepositoryErasedEvent ImmutableRepositoryErasedEvent}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "RepositoryErasedEvent", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements RepositoryErasedEvent.Builder {
    private static final long INIT_BIT_EVENT_TIME_MICROS = 0x1L;
    private long initBits = 0x1L;

    private long eventTimeMicros;
    private @Nullable OperationType operationType;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code RepositoryErasedEvent} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final ImmutableRepositoryErasedEvent.Builder from(RepositoryErasedEvent instance) {
      Objects.requireNonNull(instance, "instance");
      from((short) 0, instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code AdapterEvent} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final ImmutableRepositoryErasedEvent.Builder from(AdapterEvent instance) {
      Objects.requireNonNull(instance, "instance");
      from((short) 0, instance);
      return this;
    }

    private void from(short _unused, Object object) {
      long bits = 0;
      if (object instanceof RepositoryErasedEvent) {
        RepositoryErasedEvent instance = (RepositoryErasedEvent) object;
        if ((bits & 0x1L) == 0) {
          eventTimeMicros(instance.getEventTimeMicros());
          bits |= 0x1L;
        }
        if ((bits & 0x2L) == 0) {
          operationType(instance.getOperationType());
          bits |= 0x2L;
        }
      }
      if (object instanceof AdapterEvent) {
        AdapterEvent instance = (AdapterEvent) object;
        if ((bits & 0x1L) == 0) {
          eventTimeMicros(instance.getEventTimeMicros());
          bits |= 0x1L;
        }
        if ((bits & 0x2L) == 0) {
          operationType(instance.getOperationType());
          bits |= 0x2L;
        }
      }
    }

    /**
     * Initializes the value for the  (eventTimeMicros) attribute.
     * @param eventTimeMicros The value for eventTimeMicros 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final ImmutableRepositoryErasedEvent.Builder eventTimeMicros(long eventTimeMicros) {
      this.eventTimeMicros = eventTimeMicros;
      initBits &= ~INIT_BIT_EVENT_TIME_MICROS;
      return this;
    }

    /**
     * Initializes the value for the  (operationType) attribute.
     * <p><em>If not set, this attribute will default to the result of invoking {@link RepositoryErasedEvent#getOperationType()}</em>
     * @param operationType The value for operationType 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final ImmutableRepositoryErasedEvent.Builder operationType(OperationType operationType) {
      this.operationType = Objects.requireNonNull(operationType, "operationType");
      return this;
    }

    /**
     * Builds a new {@link ImmutableRepositoryErasedEvent ImmutableRepositoryErasedEvent}.
     * @return An immutable instance of RepositoryErasedEvent
     * @throws IllegalStateException if any required attributes are missing
     */
    @Override
    public ImmutableRepositoryErasedEvent build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableRepositoryErasedEvent(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_EVENT_TIME_MICROS) != 0) attributes.add("eventTimeMicros");
      return "Cannot build RepositoryErasedEvent, some of required attributes are not set " + attributes;
    }
  }
}
