package almero.connector.aws.dynamodb.client;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;
import org.jetbrains.annotations.NotNull;

/**
 * Immutable implementation of {@link Dataset}, written by hand in the form of the other checked-in
 * Immutables classes (the annotation processor stays off).
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "Dataset", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class ImmutableDataset implements Dataset {
  @NotNull
  private final ItemRef reference;
  @Nullable
  private final String description;
  @NotNull
  private final List<Field> fields;
  @NotNull
  private final List<String> primaryKeys;
  @Nullable
  private final Instant createdAt;
  @Nullable
  private final String arn;
  @Nullable
  private final Long itemsCount;
  @Nullable
  private final Long size;

  private ImmutableDataset(ItemRef reference, String description, List<Field> fields, List<String> primaryKeys, Instant createdAt, String arn, Long itemsCount, Long size) {
    this.reference = reference;
    this.description = description;
    this.fields = fields;
    this.primaryKeys = primaryKeys;
    this.createdAt = createdAt;
    this.arn = arn;
    this.itemsCount = itemsCount;
    this.size = size;
  }

  @Override
  @NotNull
  public ItemRef getReference() {
    return reference;
  }

  @Override
  @Nullable
  public String getDescription() {
    return description;
  }

  @Override
  @NotNull
  public List<Field> getFields() {
    return fields;
  }

  @Override
  @NotNull
  public List<String> getPrimaryKeys() {
    return primaryKeys;
  }

  @Override
  @Nullable
  public Instant getCreatedAt() {
    return createdAt;
  }

  @Override
  @Nullable
  public String getArn() {
    return arn;
  }

  @Override
  @Nullable
  public Long getItemsCount() {
    return itemsCount;
  }

  @Override
  @Nullable
  public Long getSize() {
    return size;
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDataset
        && equalTo(0, (ImmutableDataset) another);
  }

  private boolean equalTo(int synthetic, ImmutableDataset another) {
    return reference.equals(another.reference)
        && Objects.equals(description, another.description)
        && fields.equals(another.fields)
        && primaryKeys.equals(another.primaryKeys)
        && Objects.equals(createdAt, another.createdAt)
        && Objects.equals(arn, another.arn)
        && Objects.equals(itemsCount, another.itemsCount)
        && Objects.equals(size, another.size);
  }

  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + reference.hashCode();
    h += (h << 5) + Objects.hashCode(description);
    h += (h << 5) + fields.hashCode();
    h += (h << 5) + primaryKeys.hashCode();
    h += (h << 5) + Objects.hashCode(createdAt);
    h += (h << 5) + Objects.hashCode(arn);
    h += (h << 5) + Objects.hashCode(itemsCount);
    h += (h << 5) + Objects.hashCode(size);
    return h;
  }

  @Override
  public String toString() {
    return "Dataset{"
        + "reference=" + reference
        + ", description=" + description
        + ", fields=" + fields
        + ", primaryKeys=" + primaryKeys
        + ", createdAt=" + createdAt
        + ", arn=" + arn
        + ", itemsCount=" + itemsCount
        + ", size=" + size
        + "}";
  }

  public static ImmutableDataset.Builder builder() {
    return new ImmutableDataset.Builder();
  }

  @Generated(from = "Dataset", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_REFERENCE = 0x1L;
    private static final long INIT_BIT_FIELDS = 0x2L;
    private static final long INIT_BIT_PRIMARYKEYS = 0x4L;
    private long initBits = 0x7L;

    private @Nullable ItemRef reference;
    private @Nullable String description;
    private List<Field> fields = new ArrayList<Field>();
    private List<String> primaryKeys = new ArrayList<String>();
    private @Nullable Instant createdAt;
    private @Nullable String arn;
    private @Nullable Long itemsCount;
    private @Nullable Long size;

    private Builder() {
    }

    @CanIgnoreReturnValue
    public final Builder reference(ItemRef reference) {
      this.reference = Objects.requireNonNull(reference, "reference");
      initBits &= ~INIT_BIT_REFERENCE;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder description(@Nullable String description) {
      this.description = description;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder fields(Iterable<? extends Field> elements) {
      this.fields = new ArrayList<Field>();
      for (Field element : elements) {
        this.fields.add(Objects.requireNonNull(element, "fields element"));
      }
      initBits &= ~INIT_BIT_FIELDS;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder primaryKeys(Iterable<? extends String> elements) {
      this.primaryKeys = new ArrayList<String>();
      for (String element : elements) {
        this.primaryKeys.add(Objects.requireNonNull(element, "primaryKeys element"));
      }
      initBits &= ~INIT_BIT_PRIMARYKEYS;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder createdAt(@Nullable Instant createdAt) {
      this.createdAt = createdAt;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder arn(@Nullable String arn) {
      this.arn = arn;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder itemsCount(@Nullable Long itemsCount) {
      this.itemsCount = itemsCount;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder size(@Nullable Long size) {
      this.size = size;
      return this;
    }

    public ImmutableDataset build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableDataset(reference, description, List.copyOf(fields), List.copyOf(primaryKeys), createdAt, arn, itemsCount, size);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_REFERENCE) != 0) attributes.add("reference");
      if ((initBits & INIT_BIT_FIELDS) != 0) attributes.add("fields");
      if ((initBits & INIT_BIT_PRIMARYKEYS) != 0) attributes.add("primaryKeys");
      return "Cannot build Dataset, some of required attributes are not set " + attributes;
    }
  }
}
