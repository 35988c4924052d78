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
 * Immutable implementation of {@link RepositoryInitializedEvent}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableRepositoryInitializedEvent.builder()}.
 */
@Generated(from = "RepositoryInitializedEvent", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableRepositoryInitializedEvent
    implements RepositoryInitializedEvent {
  private final long eventTimeMicros;
  private final String defaultBranch;
  private final OperationType operationType;

  private ImmutableRepositoryInitializedEvent(ImmutableRepositoryInitializedEvent.Builder builder) {
    this.eventTimeMicros = builder.eventTimeMicros;
    this.defaultBranch = builder.defaultBranch;
    this.operationType = builder.operationType != null
        ? builder.operationType
        : Objects.requireNonNull(RepositoryInitializedEvent.super.getOperationType(), "operationType");
  }

  private ImmutableRepositoryInitializedEvent(
      long eventTimeMicros,
      String defaultBranch,
      OperationType operationType) {
    this.eventTimeMicros = eventTimeMicros;
    this.defaultBranch = defaultBranch;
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
   * @return The value of the {@code defaultBranch} attribute
   */
  @Override
  public String getDefaultBranch() {
    return defaultBranch;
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
  public final ImmutableRepositoryInitializedEvent withEventTimeMicros(long value) {
    if (this.eventTimeMicros == value) return this;
    return new ImmutableRepositoryInitializedEvent(value, this.defaultBranch, this.operationType);
  }

  /**
   * Copy the current immutable object by setting a <em>required</em> value for the {@link RepositoryInitializedEvent#getDefaultBranch() defaultBranch} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for defaultBranch
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRepositoryInitializedEvent withDefaultBranch(String value) {
    String newValue = Objects.requireNonNull(value, "defaultBranch");
    if (this.defaultBranch.equals(newValue)) return this;
    return new ImmutableRepositoryInitializedEvent(this.eventTimeMicros, newValue, this.operationType);
  }

  /**
   * Copy the current immutable object by setting a <em>required</em> value for the {@link AdapterEvent#getOperationType() operationType} attribute.
   * A reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for operationType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRepositoryInitializedEvent withOperationType(OperationType value) {
    OperationType newValue = Objects.requireNonNull(value, "operationType");
    if (this.operationType == newValue) return this;
    return new ImmutableRepositoryInitializedEvent(this.eventTimeMicros, this.defaultBranch, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRepositoryInitializedEvent} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRepositoryInitializedEvent
        && equalTo(0, (ImmutableRepositoryInitializedEvent) another);
  }

  private boolean equalTo(int synthetic, ImmutableRepositoryInitializedEvent another) {
    return eventTimeMicros == another.eventTimeMicros
        && defaultBranch.equals(another.defaultBranch)
        && operationType.equals(another.operationType);
  }

  /**
   * Computes a hash code from attributes: {@code eventTimeMicros}, {@code defaultBranch}, {@code operationType}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Longs.hashCode(eventTimeMicros);
    h += (h << 5) + defaultBranch.hashCode();
    h += (h << 5) + operationType.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code RepositoryInitializedEvent} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("RepositoryInitializedEvent")
        .omitNullValues()
        .add("eventTimeMicros", eventTimeMicros)
        .add("defaultBranch", defaultBranch)
        .add("operationType", operationType)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link RepositoryInitializedEvent} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RepositoryInitializedEvent instance
   */
  public static ImmutableRepositoryInitializedEvent copyOf(RepositoryInitializedEvent instance) {
    if (instance instanceof ImmutableRepositoryInitializedEvent) {
      return (ImmutableRepositoryInitializedEvent) instance;
    }
    return ImmutableRepositoryInitializedEvent.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRepositoryInitializedEvent ImmutableRepositoryInitializedEvent}.
   * <pre>
   * ImmutableRepositoryInitializedEvent.builder()
   *    .eventTimeMicros(long) // required {@link RepositoryInitializedEvent#getEventTimeMicros() eventTimeMicros}
   *    .defaultBranch(String) // required {@link RepositoryInitializedEvent#getDefaultBranch() defaultBranch}
   *    .build();
   * </pre>
   * @return A new ImmutableRepositoryInitializedEvent builder
   */
  public static ImmutableRepositoryInitializedEvent.Builder builder() {
    return new ImmutableRepositoryInitializedEvent.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRepositoryInitializedEvent ImmutableRepositoryInitializedEvent}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "RepositoryInitializedEvent", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements RepositoryInitializedEvent.Builder {
    private static final long INIT_BIT_EVENT_TIME_MICROS = 0x1L;
    private static final long INIT_BIT_DEFAULT_BRANCH = 0x2L;
    private long initBits = 0x3L;

    private long eventTimeMicros;
    private @Nullable String defaultBranch;
    private @Nullable OperationType operationType;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code RepositoryInitializedEvent} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final ImmutableRepositoryInitializedEvent.Builder from(RepositoryInitializedEvent instance) {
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
    public final ImmutableRepositoryInitializedEvent.Builder from(AdapterEvent instance) {
      Objects.requireNonNull(instance, "instance");
      from((short) 0, instance);
      return this;
    }

    private void from(short _unused, Object object) {
      long bits = 0;
      if (object instanceof RepositoryInitializedEvent) {
        RepositoryInitializedEvent instance = (RepositoryInitializedEvent) object;
        if ((bits & 0x1L) == 0) {
          eventTimeMicros(instance.getEventTimeMicros());
          bits |= 0x1L;
        }
        if ((bits & 0x2L) == 0) {
          operationType(instance.getOperationType());
          bits |= 0x2L;
        }
        defaultBranch(instance.getDefaultBranch());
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
    public final ImmutableRepositoryInitializedEvent.Builder eventTimeMicros(long eventTimeMicros) {
      this.eventTimeMicros = eventTimeMicros;
      initBits &= ~INIT_BIT_EVENT_TIME_MICROS;
      return this;
    }

    /**
     * Initializes the value for the  (defaultBranch) attribute.
     * @param defaultBranch The value for defaultBranch 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final ImmutableRepositoryInitializedEvent.Builder defaultBranch(String defaultBranch) {
      this.defaultBranch = Objects.requireNonNull(defaultBranch, "defaultBranch");
      initBits &= ~INIT_BIT_DEFAULT_BRANCH;
      return this;
    }

    /**
     * Initializes the value for the  (operationType) attribute.
     * <p><em>If not set, this attribute will default to the result of invoking {@link RepositoryInitializedEvent#getOperationType()}</em>
     * @param operationType The value for operationType 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final ImmutableRepositoryInitializedEvent.Builder operationType(OperationType operationType) {
      this.operationType = Objects.requireNonNull(operationType, "operationType");
      return this;
    }

    /**
     * Builds a new {@link ImmutableRepositoryInitializedEvent ImmutableRepositoryInitializedEvent}.
     * @return An immutable instance of RepositoryInitializedEvent
     * @throws IllegalStateException if any required attributes are missing
     */
    @Override
    public ImmutableRepositoryInitializedEvent build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableRepositoryInitializedEvent(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_EVENT_TIME_MICROS) != 0) attributes.add("eventTimeMicros");
      if ((initBits & INIT_BIT_DEFAULT_BRANCH) != 0) attributes.add("defaultBranch");
      return "Cannot build RepositoryInitializedEvent, some of required attributes are not set " + attributes;
    }
  }
}
