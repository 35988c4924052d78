package org.galrarel.versioned.persist.adapter.events;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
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
import org.galrarel.versioned.BranchName;
import org.galrarel.versioned.Hash;
import org.galrarel.versioned.persist.adapter.CommitLogEntry;

/**
 * A merge event.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "MergeEvent", generator = "Immutables")
@Immutable
public final class ImmutableMergeEvent implements MergeEvent {
  private final long eventTimeMicros;
  private final BranchName branch;
  private final Hash previousHash;
  private final Hash hash;
  private final ImmutableList<CommitLogEntry> commits;
  private final OperationType operationType;

  private ImmutableMergeEvent(ImmutableMergeEvent.Builder builder) {
    this.eventTimeMicros = builder.eventTimeMicros;
    this.branch = builder.branch;
    this.previousHash = builder.previousHash;
    this.hash = builder.hash;
    this.commits = builder.commits.build();
    if (builder.operationType != null) {
      this.operationType = builder.operationType;
    } else {
      this.operationType = Objects.requireNonNull(MergeEvent.super.getOperationType(), "operationType");
    }
  }

  private ImmutableMergeEvent(
      long eventTimeMicros,
      BranchName branch,
      Hash previousHash,
      Hash hash,
      ImmutableList<CommitLogEntry> commits,
      OperationType operationType) {
    this.eventTimeMicros = eventTimeMicros;
    this.branch = branch;
    this.previousHash = previousHash;
    this.hash = hash;
    this.commits = commits;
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
   * Affected branch.
   *
   * @return branch name
   */
  @Override
  public BranchName getBranch() {
    return branch;
  }

  /**
   * The hash of the most-recent entry in the target branch before the merge.
   *
   * @return previous hash
   */
  @Override
  public Hash getPreviousHash() {
    return previousHash;
  }

  /**
   * The destination hash of the merge operation.
   *
   * @return new hash
   */
  @Override
  public Hash getHash() {
    return hash;
  }

  /**
   * The commit log entries of the merge operation.
   *
   * @return commit log entries
   */
  @Override
  public ImmutableList<CommitLogEntry> getCommits() {
    return commits;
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
   * Copy the current immutable object by setting a value for the {@link MergeEvent#getEventTimeMicros() eventTimeMicros} attribute. A
   * value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for eventTimeMicros
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMergeEvent withEventTimeMicros(long value) {
    if (this.eventTimeMicros == value) return this;
    return new ImmutableMergeEvent(value, this.branch, this.previousHash, this.hash, this.commits, this.operationType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MergeEvent#getBranch() branch} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for branch
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMergeEvent withBranch(BranchName value) {
    if (this.branch == value) return this;
    BranchName newValue = Objects.requireNonNull(value, "branch");
    return new ImmutableMergeEvent(this.eventTimeMicros, newValue, this.previousHash, this.hash, this.commits, this.operationType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MergeEvent#getPreviousHash() previousHash} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for previousHash
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMergeEvent withPreviousHash(Hash value) {
    if (this.previousHash == value) return this;
    Hash newValue = Objects.requireNonNull(value, "previousHash");
    return new ImmutableMergeEvent(this.eventTimeMicros, this.branch, newValue, this.hash, this.commits, this.operationType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MergeEvent#getHash() hash} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for hash
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMergeEvent withHash(Hash value) {
    if (this.hash == value) return this;
    Hash newValue = Objects.requireNonNull(value, "hash");
    return new ImmutableMergeEvent(this.eventTimeMicros, this.branch, this.previousHash, newValue, this.commits, this.operationType);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link MergeEvent#getCommits() commits}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableMergeEvent withCommits(CommitLogEntry... elements) {
    ImmutableList<CommitLogEntry> newValue = ImmutableList.copyOf(elements);
    return new ImmutableMergeEvent(this.eventTimeMicros, this.branch, this.previousHash, this.hash, newValue, this.operationType);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link MergeEvent#getCommits() commits}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of commits elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableMergeEvent withCommits(Iterable<? extends CommitLogEntry> elements) {
    if (this.commits == elements) return this;
    ImmutableList<CommitLogEntry> newValue = ImmutableList.copyOf(elements);
    return new ImmutableMergeEvent(this.eventTimeMicros, this.branch, this.previousHash, this.hash, newValue, this.operationType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MergeEvent#getOperationType() operationType} attribute.
   * A reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for operationType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMergeEvent withOperationType(OperationType value) {
    OperationType newValue = Objects.requireNonNull(value, "operationType");
    if (this.operationType == newValue) return this;
    return new ImmutableMergeEvent(this.eventTimeMicros, this.branch, this.previousHash, this.hash, this.commits, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableMergeEvent} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableMergeEvent
        && equalTo(0, (ImmutableMergeEvent) another);
  }

  private boolean equalTo(int synthetic, ImmutableMergeEvent another) {
    return eventTimeMicros == another.eventTimeMicros
        && branch.equals(another.branch)
        && previousHash.equals(another.previousHash)
        && hash.equals(another.hash)
        && commits.equals(another.commits)
        && operationType.equals(another.operationType);
  }

  /**
   * Computes a hash code from attributes: {@code eventTimeMicros}, {@code branch}, {@code previousHash}, {@code hash}, {@code commits}, {@code operationType}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Longs.hashCode(eventTimeMicros);
    h += (h << 5) + branch.hashCode();
    h += (h << 5) + previousHash.hashCode();
    h += (h << 5) + hash.hashCode();
    h += (h << 5) + commits.hashCode();
    h += (h << 5) + operationType.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code MergeEvent} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("MergeEvent")
        .omitNullValues()
        .add("eventTimeMicros", eventTimeMicros)
        .add("branch", branch)
        .add("previousHash", previousHash)
        .add("hash", hash)
        .add("commits", commits)
        .add("operationType", operationType)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link MergeEvent} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable MergeEvent instance
   */
  public static ImmutableMergeEvent copyOf(MergeEvent instance) {
    if (instance instanceof ImmutableMergeEvent) {
      return (ImmutableMergeEvent) instance;
    }
    return ImmutableMergeEvent.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableMergeEvent ImmutableMergeEvent}.
   * <pre>
   * ImmutableMergeEvent.builder()
   *    .eventTimeMicros(long) // required {@link MergeEvent#getEventTimeMicros() eventTimeMicros}
   *    .branch(org.galrarel.versioned.BranchName) // required {@link MergeEvent#getBranch() branch}
   *    .previousHash(org.galrarel.versioned.Hash) // required {@link MergeEvent#getPreviousHash() previousHash}
   *    .hash(org.galrarel.versioned.Hash) // required {@link MergeEvent#getHash() hash}
   *    .addCommits|addAllCommits(org.galrarel.versioned.persist.adapter.CommitLogEntry) // {@link MergeEvent#getCommits() commits} elements
   *    .operationType(org.galrarel.versioned.persist.adapter.events.OperationType) // optional {@link MergeEvent#getOperationType() operationType}
   *    .build();
   * </pre>
   * @return A new ImmutableMergeEvent builder
   */
  public static ImmutableMergeEvent.Builder builder() {
    return new ImmutableMergeEvent.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableMergeEvent ImmutableMergeEvent}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "MergeEvent", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements MergeEvent.Builder {
    private static final long INIT_BIT_EVENT_TIME_MICROS = 0x1L;
    private static final long INIT_BIT_BRANCH = 0x2L;
    private static final long INIT_BIT_PREVIOUS_HASH = 0x4L;
    private static final long INIT_BIT_HASH = 0x8L;
    private long initBits = 0xfL;

    private long eventTimeMicros;
    private @Nullable BranchName branch;
    private @Nullable Hash previousHash;
    private @Nullable Hash hash;
    private ImmutableList.Builder<CommitLogEntry> commits = ImmutableList.builder();
    private @Nullable OperationType operationType;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code CommittingEvent} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(CommittingEvent instance) {
      Objects.requireNonNull(instance, "instance");
      from((short) 0, instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code MergeEvent} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(MergeEvent instance) {
      Objects.requireNonNull(instance, "instance");
      from((short) 0, instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code AdapterEvent} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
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
      if (object instanceof CommittingEvent) {
        CommittingEvent instance = (CommittingEvent) object;
        if ((bits & 0x2L) == 0) {
          eventTimeMicros(instance.getEventTimeMicros());
          bits |= 0x2L;
        }
        if ((bits & 0x4L) == 0) {
          addAllCommits(instance.getCommits());
          bits |= 0x4L;
        }
        if ((bits & 0x8L) == 0) {
          operationType(instance.getOperationType());
          bits |= 0x8L;
        }
        if ((bits & 0x1L) == 0) {
          previousHash(instance.getPreviousHash());
          bits |= 0x1L;
        }
        if ((bits & 0x10L) == 0) {
          branch(instance.getBranch());
          bits |= 0x10L;
        }
        if ((bits & 0x20L) == 0) {
          hash(instance.getHash());
          bits |= 0x20L;
        }
      }
      if (object instanceof MergeEvent) {
        MergeEvent instance = (MergeEvent) object;
        if ((bits & 0x2L) == 0) {
          eventTimeMicros(instance.getEventTimeMicros());
          bits |= 0x2L;
        }
        if ((bits & 0x4L) == 0) {
          addAllCommits(instance.getCommits());
          bits |= 0x4L;
        }
        if ((bits & 0x8L) == 0) {
          operationType(instance.getOperationType());
          bits |= 0x8L;
        }
        if ((bits & 0x1L) == 0) {
          previousHash(instance.getPreviousHash());
          bits |= 0x1L;
        }
        if ((bits & 0x10L) == 0) {
          branch(instance.getBranch());
          bits |= 0x10L;
        }
        if ((bits & 0x20L) == 0) {
          hash(instance.getHash());
          bits |= 0x20L;
        }
      }
      if (object instanceof AdapterEvent) {
        AdapterEvent instance = (AdapterEvent) object;
        if ((bits & 0x2L) == 0) {
          eventTimeMicros(instance.getEventTimeMicros());
          bits |= 0x2L;
        }
        if ((bits & 0x8L) == 0) {
          operationType(instance.getOperationType());
          bits |= 0x8L;
        }
      }
    }

    /**
     * Initializes the value for the {@link MergeEvent#getEventTimeMicros() eventTimeMicros} attribute.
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
     * Initializes the value for the {@link MergeEvent#getBranch() branch} attribute.
     * @param branch The value for branch 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder branch(BranchName branch) {
      this.branch = Objects.requireNonNull(branch, "branch");
      initBits &= ~INIT_BIT_BRANCH;
      return this;
    }

    /**
     * Initializes the value for the {@link MergeEvent#getPreviousHash() previousHash} attribute.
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
     * Initializes the value for the {@link MergeEvent#getHash() hash} attribute.
     * @param hash The value for hash 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder hash(Hash hash) {
      this.hash = Objects.requireNonNull(hash, "hash");
      initBits &= ~INIT_BIT_HASH;
      return this;
    }

    /**
     * Adds one element to {@link MergeEvent#getCommits() commits} list.
     * @param element A commits element
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder addCommits(CommitLogEntry element) {
      this.commits.add(element);
      return this;
    }

    /**
     * Adds elements to {@link MergeEvent#getCommits() commits} list.
     * @param elements An array of commits elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addCommits(CommitLogEntry... elements) {
      this.commits.add(elements);
      return this;
    }

    /**
     * Sets or replaces all elements for {@link MergeEvent#getCommits() commits} list.
     * @param elements An iterable of commits elements
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder commits(Iterable<? extends CommitLogEntry> elements) {
      this.commits = ImmutableList.builder();
      return addAllCommits(elements);
    }

    /**
     * Adds elements to {@link MergeEvent#getCommits() commits} list.
     * @param elements An iterable of commits elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllCommits(Iterable<? extends CommitLogEntry> elements) {
      this.commits.addAll(elements);
      return this;
    }

    /**
     * Initializes the value for the {@link MergeEvent#getOperationType() operationType} attribute.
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
     * Builds a new {@link ImmutableMergeEvent ImmutableMergeEvent}.
     * @return An immutable instance of MergeEvent
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    @Override
    public ImmutableMergeEvent build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableMergeEvent(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_EVENT_TIME_MICROS) != 0) attributes.add("eventTimeMicros");
      if ((initBits & INIT_BIT_BRANCH) != 0) attributes.add("branch");
      if ((initBits & INIT_BIT_PREVIOUS_HASH) != 0) attributes.add("previousHash");
      if ((initBits & INIT_BIT_HASH) != 0) attributes.add("hash");
      return "Cannot build MergeEvent, some of required attributes are not set " + attributes;
    }
  }
}
