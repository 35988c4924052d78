package almero.connector.aws.athena.client;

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

import software.amazon.awssdk.services.athena.model.Column;

/**
 * Immutable implementation of {@link AthenaTable}, written by hand in the form of the other checked-in
 * Immutables classes (the annotation processor stays off).
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "AthenaTable", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class ImmutableAthenaTable implements AthenaTable {
  @NotNull
  private final ItemRef reference;
  @Nullable
  private final String description;
  @NotNull
  private final List<Column> fields;
  @Nullable
  private final String tableType;
  @Nullable
  private final String format;
  @Nullable
  private final Instant createTime;
  @Nullable
  private final String location;
  @Nullable
  private final String partitions;

  private ImmutableAthenaTable(ItemRef reference, String description, List<Column> fields, String tableType, String format, Instant createTime, String location, String partitions) {
    this.reference = reference;
    this.description = description;
    this.fields = fields;
    this.tableType = tableType;
    this.format = format;
    this.createTime = createTime;
    this.location = location;
    this.partitions = partitions;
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
  public List<Column> getFields() {
    return fields;
  }

  @Override
  @Nullable
  public String getTableType() {
    return tableType;
  }

  @Override
  @Nullable
  public String getFormat() {
    return format;
  }

  @Override
  @Nullable
  public Instant getCreateTime() {
    return createTime;
  }

  @Override
  @Nullable
  public String getLocation() {
    return location;
  }

  @Override
  @Nullable
  public String getPartitions() {
    return partitions;
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableAthenaTable
        && equalTo(0, (ImmutableAthenaTable) another);
  }

  private boolean equalTo(int synthetic, ImmutableAthenaTable another) {
    return reference.equals(another.reference)
        && Objects.equals(description, another.description)
        && fields.equals(another.fields)
        && Objects.equals(tableType, another.tableType)
        && Objects.equals(format, another.format)
        && Objects.equals(createTime, another.createTime)
        && Objects.equals(location, another.location)
        && Objects.equals(partitions, another.partitions);
  }

  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + reference.hashCode();
    h += (h << 5) + Objects.hashCode(description);
    h += (h << 5) + fields.hashCode();
    h += (h << 5) + Objects.hashCode(tableType);
    h += (h << 5) + Objects.hashCode(format);
    h += (h << 5) + Objects.hashCode(createTime);
    h += (h << 5) + Objects.hashCode(location);
    h += (h << 5) + Objects.hashCode(partitions);
    return h;
  }

  @Override
  public String toString() {
    return "AthenaTable{"
        + "reference=" + reference
        + ", description=" + description
        + ", fields=" + fields
        + ", tableType=" + tableType
        + ", format=" + format
        + ", createTime=" + createTime
        + ", location=" + location
        + ", partitions=" + partitions
        + "}";
  }

  public static ImmutableAthenaTable.Builder builder() {
    return new ImmutableAthenaTable.Builder();
  }

  @Generated(from = "AthenaTable", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_REFERENCE = 0x1L;
    private static final long INIT_BIT_FIELDS = 0x2L;
    private long initBits = 0x3L;

    private @Nullable ItemRef reference;
    private @Nullable String description;
    private List<Column> fields = new ArrayList<Column>();
    private @Nullable String tableType;
    private @Nullable String format;
    private @Nullable Instant createTime;
    private @Nullable String location;
    private @Nullable String partitions;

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
    public final Builder fields(Iterable<? extends Column> elements) {
      this.fields = new ArrayList<Column>();
      for (Column element : elements) {
        this.fields.add(Objects.requireNonNull(element, "fields element"));
      }
      initBits &= ~INIT_BIT_FIELDS;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder tableType(@Nullable String tableType) {
      this.tableType = tableType;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder format(@Nullable String format) {
      this.format = format;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder createTime(@Nullable Instant createTime) {
      this.createTime = createTime;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder location(@Nullable String location) {
      this.location = location;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder partitions(@Nullable String partitions) {
      this.partitions = partitions;
      return this;
    }

    public ImmutableAthenaTable build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableAthenaTable(reference, description, List.copyOf(fields), tableType, format, createTime, location, partitions);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_REFERENCE) != 0) attributes.add("reference");
      if ((initBits & INIT_BIT_FIELDS) != 0) attributes.add("fields");
      return "Cannot build AthenaTable, some of required attributes are not set " + attributes;
    }
  }
}
