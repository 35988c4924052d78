package almero.connector.aws.athena.client;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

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
 * Immutable implementation of {@link ItemRef}, written by hand in the form of the other checked-in
 * Immutables classes (the annotation processor stays off).
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "ItemRef", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class ImmutableItemRef implements ItemRef {
  @NotNull
  private final String awsRegion;
  @NotNull
  private final String catalogName;
  @NotNull
  private final String databaseName;
  @NotNull
  private final String tableName;

  private ImmutableItemRef(String awsRegion, String catalogName, String databaseName, String tableName) {
    this.awsRegion = awsRegion;
    this.catalogName = catalogName;
    this.databaseName = databaseName;
    this.tableName = tableName;
  }

  @Override
  @NotNull
  public String getAwsRegion() {
    return awsRegion;
  }

  @Override
  @NotNull
  public String getCatalogName() {
    return catalogName;
  }

  @Override
  @NotNull
  public String getDatabaseName() {
    return databaseName;
  }

  @Override
  @NotNull
  public String getTableName() {
    return tableName;
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableItemRef
        && equalTo(0, (ImmutableItemRef) another);
  }

  private boolean equalTo(int synthetic, ImmutableItemRef another) {
    return awsRegion.equals(another.awsRegion)
        && catalogName.equals(another.catalogName)
        && databaseName.equals(another.databaseName)
        && tableName.equals(another.tableName);
  }

  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + awsRegion.hashCode();
    h += (h << 5) + catalogName.hashCode();
    h += (h << 5) + databaseName.hashCode();
    h += (h << 5) + tableName.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "ItemRef{"
        + "awsRegion=" + awsRegion
        + ", catalogName=" + catalogName
        + ", databaseName=" + databaseName
        + ", tableName=" + tableName
        + "}";
  }

  public static ImmutableItemRef.Builder builder() {
    return new ImmutableItemRef.Builder();
  }

  @Generated(from = "ItemRef", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_AWSREGION = 0x1L;
    private static final long INIT_BIT_CATALOGNAME = 0x2L;
    private static final long INIT_BIT_DATABASENAME = 0x4L;
    private static final long INIT_BIT_TABLENAME = 0x8L;
    private long initBits = 0xfL;

    private @Nullable String awsRegion;
    private @Nullable String catalogName;
    private @Nullable String databaseName;
    private @Nullable String tableName;

    private Builder() {
    }

    @CanIgnoreReturnValue
    public final Builder awsRegion(String awsRegion) {
      this.awsRegion = Objects.requireNonNull(awsRegion, "awsRegion");
      initBits &= ~INIT_BIT_AWSREGION;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder catalogName(String catalogName) {
      this.catalogName = Objects.requireNonNull(catalogName, "catalogName");
      initBits &= ~INIT_BIT_CATALOGNAME;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder databaseName(String databaseName) {
      this.databaseName = Objects.requireNonNull(databaseName, "databaseName");
      initBits &= ~INIT_BIT_DATABASENAME;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder tableName(String tableName) {
      this.tableName = Objects.requireNonNull(tableName, "tableName");
      initBits &= ~INIT_BIT_TABLENAME;
      return this;
    }

    public ImmutableItemRef build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableItemRef(awsRegion, catalogName, databaseName, tableName);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_AWSREGION) != 0) attributes.add("awsRegion");
      if ((initBits & INIT_BIT_CATALOGNAME) != 0) attributes.add("catalogName");
      if ((initBits & INIT_BIT_DATABASENAME) != 0) attributes.add("databaseName");
      if ((initBits & INIT_BIT_TABLENAME) != 0) attributes.add("tableName");
      return "Cannot build ItemRef, some of required attributes are not set " + attributes;
    }
  }
}
