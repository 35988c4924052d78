package almero.connector.aws.dynamodb.client;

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
 * Immutable implementation of {@link Field}, written by hand in the form of the other checked-in
 * Immutables classes (the annotation processor stays off).
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "Field", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class ImmutableField implements Field {
  @NotNull
  private final String name;
  @NotNull
  private final String key;
  @NotNull
  private final String type;
  @Nullable
  private final FieldKind kind;
  @Nullable
  private final String description;
  @Nullable
  private final Boolean multivalued;

  private ImmutableField(String name, String key, String type, FieldKind kind, String description, Boolean multivalued) {
    this.name = name;
    this.key = key;
    this.type = type;
    this.kind = kind;
    this.description = description;
    this.multivalued = multivalued;
  }

  @Override
  @NotNull
  public String getName() {
    return name;
  }

  @Override
  @NotNull
  public String getKey() {
    return key;
  }

  @Override
  @NotNull
  public String getType() {
    return type;
  }

  @Override
  @Nullable
  public FieldKind getKind() {
    return kind;
  }

  @Override
  @Nullable
  public String getDescription() {
    return description;
  }

  @Override
  @Nullable
  public Boolean isMultivalued() {
    return multivalued;
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableField
        && equalTo(0, (ImmutableField) another);
  }

  private boolean equalTo(int synthetic, ImmutableField another) {
    return name.equals(another.name)
        && key.equals(another.key)
        && type.equals(another.type)
        && Objects.equals(kind, another.kind)
        && Objects.equals(description, another.description)
        && Objects.equals(multivalued, another.multivalued);
  }

  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + name.hashCode();
    h += (h << 5) + key.hashCode();
    h += (h << 5) + type.hashCode();
    h += (h << 5) + Objects.hashCode(kind);
    h += (h << 5) + Objects.hashCode(description);
    h += (h << 5) + Objects.hashCode(multivalued);
    return h;
  }

  @Override
  public String toString() {
    return "Field{"
        + "name=" + name
        + ", key=" + key
        + ", type=" + type
        + ", kind=" + kind
        + ", description=" + description
        + ", multivalued=" + multivalued
        + "}";
  }

  public static ImmutableField.Builder builder() {
    return new ImmutableField.Builder();
  }

  @Generated(from = "Field", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_NAME = 0x1L;
    private static final long INIT_BIT_KEY = 0x2L;
    private static final long INIT_BIT_TYPE = 0x4L;
    private long initBits = 0x7L;

    private @Nullable String name;
    private @Nullable String key;
    private @Nullable String type;
    private @Nullable FieldKind kind;
    private @Nullable String description;
    private @Nullable Boolean multivalued;

    private Builder() {
    }

    @CanIgnoreReturnValue
    public final Builder name(String name) {
      this.name = Objects.requireNonNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder key(String key) {
      this.key = Objects.requireNonNull(key, "key");
      initBits &= ~INIT_BIT_KEY;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder type(String type) {
      this.type = Objects.requireNonNull(type, "type");
      initBits &= ~INIT_BIT_TYPE;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder kind(@Nullable FieldKind kind) {
      this.kind = kind;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder description(@Nullable String description) {
      this.description = description;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder multivalued(@Nullable Boolean multivalued) {
      this.multivalued = multivalued;
      return this;
    }

    public ImmutableField build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableField(name, key, type, kind, description, multivalued);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_KEY) != 0) attributes.add("key");
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      return "Cannot build Field, some of required attributes are not set " + attributes;
    }
  }
}
