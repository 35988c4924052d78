package io.lansavo.relation.files;

import com.google.protobuf.Any;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.immutables.value.Generated;

@Generated(from = "FileFormat", generator = "Immutables")
public final class ImmutableFileFormat {
  private ImmutableFileFormat() {}
  @Generated(from = "FileFormat.ParquetReadOptions", generator = "Immutables")
  public static final class ParquetReadOptions extends FileFormat.ParquetReadOptions {
    private ParquetReadOptions(Builder builder) {
    }
    @Override
    public boolean equals(Object another) {
      if (this == another) return true;
      return another instanceof ImmutableFileFormat.ParquetReadOptions
          && equalsByValue((ImmutableFileFormat.ParquetReadOptions) another);
    }
    private boolean equalsByValue(ImmutableFileFormat.ParquetReadOptions another) {
      return true;
    }
    @Override
    public int hashCode() {
      return 1986126816;
    }
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder("ParquetReadOptions{");
      return builder.append("}").toString();
    }
    public static ImmutableFileFormat.ParquetReadOptions copyOf(FileFormat.ParquetReadOptions instance) {
      if (instance instanceof ImmutableFileFormat.ParquetReadOptions) {
        return (ImmutableFileFormat.ParquetReadOptions) instance;
      }
      return ImmutableFileFormat.ParquetReadOptions.builder()
          .from(instance)
          .build();
    }
    public static ImmutableFileFormat.ParquetReadOptions.Builder builder() {
      return new ImmutableFileFormat.ParquetReadOptions.Builder();
    }
    @Generated(from = "FileFormat.ParquetReadOptions", generator = "Immutables")
    public static final class Builder {
      private Builder() {
      }
      public final Builder from(FileFormat.ParquetReadOptions instance) {
        Objects.requireNonNull(instance, "instance");
        return this;
      }
      public ImmutableFileFormat.ParquetReadOptions build() {
        return new ImmutableFileFormat.ParquetReadOptions(this);
      }
    }
  }
  @Generated(from = "FileFormat.ArrowReadOptions", generator = "Immutables")
  public static final class ArrowReadOptions extends FileFormat.ArrowReadOptions {
    private ArrowReadOptions(Builder builder) {
    }
    @Override
    public boolean equals(Object another) {
      if (this == another) return true;
      return another instanceof ImmutableFileFormat.ArrowReadOptions
          && equalsByValue((ImmutableFileFormat.ArrowReadOptions) another);
    }
    private boolean equalsByValue(ImmutableFileFormat.ArrowReadOptions another) {
      return true;
    }
    @Override
    public int hashCode() {
      return 992281067;
    }
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder("ArrowReadOptions{");
      return builder.append("}").toString();
    }
    public static ImmutableFileFormat.ArrowReadOptions copyOf(FileFormat.ArrowReadOptions instance) {
      if (instance instanceof ImmutableFileFormat.ArrowReadOptions) {
        return (ImmutableFileFormat.ArrowReadOptions) instance;
      }
      return ImmutableFileFormat.ArrowReadOptions.builder()
          .from(instance)
          .build();
    }
    public static ImmutableFileFormat.ArrowReadOptions.Builder builder() {
      return new ImmutableFileFormat.ArrowReadOptions.Builder();
    }
    @Generated(from = "FileFormat.ArrowReadOptions", generator = "Immutables")
    public static final class Builder {
      private Builder() {
      }
      public final Builder from(FileFormat.ArrowReadOptions instance) {
        Objects.requireNonNull(instance, "instance");
        return this;
      }
      public ImmutableFileFormat.ArrowReadOptions build() {
        return new ImmutableFileFormat.ArrowReadOptions(this);
      }
    }
  }
  @Generated(from = "FileFormat.OrcReadOptions", generator = "Immutables")
  public static final class OrcReadOptions extends FileFormat.OrcReadOptions {
    private OrcReadOptions(Builder builder) {
    }
    @Override
    public boolean equals(Object another) {
      if (this == another) return true;
      return another instanceof ImmutableFileFormat.OrcReadOptions
          && equalsByValue((ImmutableFileFormat.OrcReadOptions) another);
    }
    private boolean equalsByValue(ImmutableFileFormat.OrcReadOptions another) {
      return true;
    }
    @Override
    public int hashCode() {
      return 2613748;
    }
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder("OrcReadOptions{");
      return builder.append("}").toString();
    }
    public static ImmutableFileFormat.OrcReadOptions copyOf(FileFormat.OrcReadOptions instance) {
      if (instance instanceof ImmutableFileFormat.OrcReadOptions) {
        return (ImmutableFileFormat.OrcReadOptions) instance;
      }
      return ImmutableFileFormat.OrcReadOptions.builder()
          .from(instance)
          .build();
    }
    public static ImmutableFileFormat.OrcReadOptions.Builder builder() {
      return new ImmutableFileFormat.OrcReadOptions.Builder();
    }
    @Generated(from = "FileFormat.OrcReadOptions", generator = "Immutables")
    public static final class Builder {
      private Builder() {
      }
      public final Builder from(FileFormat.OrcReadOptions instance) {
        Objects.requireNonNull(instance, "instance");
        return this;
      }
      public ImmutableFileFormat.OrcReadOptions build() {
        return new ImmutableFileFormat.OrcReadOptions(this);
      }
    }
  }
  @Generated(from = "FileFormat.DwrfReadOptions", generator = "Immutables")
  public static final class DwrfReadOptions extends FileFormat.DwrfReadOptions {
    private DwrfReadOptions(Builder builder) {
    }
    @Override
    public boolean equals(Object another) {
      if (this == another) return true;
      return another instanceof ImmutableFileFormat.DwrfReadOptions
          && equalsByValue((ImmutableFileFormat.DwrfReadOptions) another);
    }
    private boolean equalsByValue(ImmutableFileFormat.DwrfReadOptions another) {
      return true;
    }
    @Override
    public int hashCode() {
      return -633787213;
    }
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder("DwrfReadOptions{");
      return builder.append("}").toString();
    }
    public static ImmutableFileFormat.DwrfReadOptions copyOf(FileFormat.DwrfReadOptions instance) {
      if (instance instanceof ImmutableFileFormat.DwrfReadOptions) {
        return (ImmutableFileFormat.DwrfReadOptions) instance;
      }
      return ImmutableFileFormat.DwrfReadOptions.builder()
          .from(instance)
          .build();
    }
    public static ImmutableFileFormat.DwrfReadOptions.Builder builder() {
      return new ImmutableFileFormat.DwrfReadOptions.Builder();
    }
    @Generated(from = "FileFormat.DwrfReadOptions", generator = "Immutables")
    public static final class Builder {
      private Builder() {
      }
      public final Builder from(FileFormat.DwrfReadOptions instance) {
        Objects.requireNonNull(instance, "instance");
        return this;
      }
      public ImmutableFileFormat.DwrfReadOptions build() {
        return new ImmutableFileFormat.DwrfReadOptions(this);
      }
    }
  }
  @Generated(from = "FileFormat.DelimiterSeparatedTextReadOptions", generator = "Immutables")
  public static final class DelimiterSeparatedTextReadOptions extends FileFormat.DelimiterSeparatedTextReadOptions {
    private final String fieldDelimiter;
    private final long maxLineSize;
    private final String quote;
    private final long headerLinesToSkip;
    private final String escape;
    private final String valueTreatedAsNull;
    private DelimiterSeparatedTextReadOptions(
        String fieldDelimiter,
        long maxLineSize,
        String quote,
        long headerLinesToSkip,
        String escape,
        String valueTreatedAsNull) {
      this.fieldDelimiter = fieldDelimiter;
      this.maxLineSize = maxLineSize;
      this.quote = quote;
      this.headerLinesToSkip = headerLinesToSkip;
      this.escape = escape;
      this.valueTreatedAsNull = valueTreatedAsNull;
    }
    @Override
    public String getFieldDelimiter() {
      return fieldDelimiter;
    }
    @Override
    public long getMaxLineSize() {
      return maxLineSize;
    }
    @Override
    public String getQuote() {
      return quote;
    }
    @Override
    public long getHeaderLinesToSkip() {
      return headerLinesToSkip;
    }
    @Override
    public String getEscape() {
      return escape;
    }
    @Override
    public Optional<String> getValueTreatedAsNull() {
      return Optional.ofNullable(valueTreatedAsNull);
    }
    public final ImmutableFileFormat.DelimiterSeparatedTextReadOptions withFieldDelimiter(String value) {
      String newValue = Objects.requireNonNull(value, "fieldDelimiter");
      if (this.fieldDelimiter.equals(newValue)) return this;
      return new ImmutableFileFormat.DelimiterSeparatedTextReadOptions(
          newValue,
          this.maxLineSize,
          this.quote,
          this.headerLinesToSkip,
          this.escape,
          this.valueTreatedAsNull);
    }
    public final ImmutableFileFormat.DelimiterSeparatedTextReadOptions withMaxLineSize(long value) {
      if (this.maxLineSize == value) return this;
      return new ImmutableFileFormat.DelimiterSeparatedTextReadOptions(
          this.fieldDelimiter,
          value,
          this.quote,
          this.headerLinesToSkip,
          this.escape,
          this.valueTreatedAsNull);
    }
    public final ImmutableFileFormat.DelimiterSeparatedTextReadOptions withQuote(String value) {
      String newValue = Objects.requireNonNull(value, "quote");
      if (this.quote.equals(newValue)) return this;
      return new ImmutableFileFormat.DelimiterSeparatedTextReadOptions(
          this.fieldDelimiter,
          this.maxLineSize,
          newValue,
          this.headerLinesToSkip,
          this.escape,
          this.valueTreatedAsNull);
    }
    public final ImmutableFileFormat.DelimiterSeparatedTextReadOptions withHeaderLinesToSkip(long value) {
      if (this.headerLinesToSkip == value) return this;
      return new ImmutableFileFormat.DelimiterSeparatedTextReadOptions(
          this.fieldDelimiter,
          this.maxLineSize,
          this.quote,
          value,
          this.escape,
          this.valueTreatedAsNull);
    }
    public final ImmutableFileFormat.DelimiterSeparatedTextReadOptions withEscape(String value) {
      String newValue = Objects.requireNonNull(value, "escape");
      if (this.escape.equals(newValue)) return this;
      return new ImmutableFileFormat.DelimiterSeparatedTextReadOptions(
          this.fieldDelimiter,
          this.maxLineSize,
          this.quote,
          this.headerLinesToSkip,
          newValue,
          this.valueTreatedAsNull);
    }
    public final ImmutableFileFormat.DelimiterSeparatedTextReadOptions withValueTreatedAsNull(String value) {
      String newValue = Objects.requireNonNull(value, "valueTreatedAsNull");
      if (Objects.equals(this.valueTreatedAsNull, newValue)) return this;
      return new ImmutableFileFormat.DelimiterSeparatedTextReadOptions(
          this.fieldDelimiter,
          this.maxLineSize,
          this.quote,
          this.headerLinesToSkip,
          this.escape,
          newValue);
    }
    public final ImmutableFileFormat.DelimiterSeparatedTextReadOptions withValueTreatedAsNull(Optional<String> optional) {
      String value = optional.orElse(null);
      if (Objects.equals(this.valueTreatedAsNull, value)) return this;
      return new ImmutableFileFormat.DelimiterSeparatedTextReadOptions(
          this.fieldDelimiter,
          this.maxLineSize,
          this.quote,
          this.headerLinesToSkip,
          this.escape,
          value);
    }
    @Override
    public boolean equals(Object another) {
      if (this == another) return true;
      return another instanceof ImmutableFileFormat.DelimiterSeparatedTextReadOptions
          && equalsByValue((ImmutableFileFormat.DelimiterSeparatedTextReadOptions) another);
    }
    private boolean equalsByValue(ImmutableFileFormat.DelimiterSeparatedTextReadOptions another) {
      return fieldDelimiter.equals(another.fieldDelimiter)
          && maxLineSize == another.maxLineSize
          && quote.equals(another.quote)
          && headerLinesToSkip == another.headerLinesToSkip
          && escape.equals(another.escape)
          && Objects.equals(valueTreatedAsNull, another.valueTreatedAsNull);
    }
    @Override
    public int hashCode() {
      int h = 5381;
      h += (h << 5) + fieldDelimiter.hashCode();
      h += (h << 5) + Long.hashCode(maxLineSize);
      h += (h << 5) + quote.hashCode();
      h += (h << 5) + Long.hashCode(headerLinesToSkip);
      h += (h << 5) + escape.hashCode();
      h += (h << 5) + Objects.hashCode(valueTreatedAsNull);
      return h;
    }
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder("DelimiterSeparatedTextReadOptions{");
      builder.append("fieldDelimiter=").append(fieldDelimiter);
      builder.append(", ");
      builder.append("maxLineSize=").append(maxLineSize);
      builder.append(", ");
      builder.append("quote=").append(quote);
      builder.append(", ");
      builder.append("headerLinesToSkip=").append(headerLinesToSkip);
      builder.append(", ");
      builder.append("escape=").append(escape);
      if (valueTreatedAsNull != null) {
        builder.append(", ");
        builder.append("valueTreatedAsNull=").append(valueTreatedAsNull);
      }
      return builder.append("}").toString();
    }
    public static ImmutableFileFormat.DelimiterSeparatedTextReadOptions copyOf(FileFormat.DelimiterSeparatedTextReadOptions instance) {
      if (instance instanceof ImmutableFileFormat.DelimiterSeparatedTextReadOptions) {
        return (ImmutableFileFormat.DelimiterSeparatedTextReadOptions) instance;
      }
      return ImmutableFileFormat.DelimiterSeparatedTextReadOptions.builder()
          .from(instance)
          .build();
    }
    public static ImmutableFileFormat.DelimiterSeparatedTextReadOptions.Builder builder() {
      return new ImmutableFileFormat.DelimiterSeparatedTextReadOptions.Builder();
    }
    @Generated(from = "FileFormat.DelimiterSeparatedTextReadOptions", generator = "Immutables")
    public static final class Builder {
      private static final long INIT_BIT_FIELD_DELIMITER = 0x1L;
      private static final long INIT_BIT_MAX_LINE_SIZE = 0x2L;
      private static final long INIT_BIT_QUOTE = 0x4L;
      private static final long INIT_BIT_HEADER_LINES_TO_SKIP = 0x8L;
      private static final long INIT_BIT_ESCAPE = 0x10L;
      private long initBits = 0x1fL;
      private String fieldDelimiter;
      private long maxLineSize;
      private String quote;
      private long headerLinesToSkip;
      private String escape;
      private String valueTreatedAsNull;
      private Builder() {
      }
      public final Builder from(FileFormat.DelimiterSeparatedTextReadOptions instance) {
        Objects.requireNonNull(instance, "instance");
        fieldDelimiter(instance.getFieldDelimiter());
        maxLineSize(instance.getMaxLineSize());
        quote(instance.getQuote());
        headerLinesToSkip(instance.getHeaderLinesToSkip());
        escape(instance.getEscape());
        Optional<String> valueTreatedAsNullOptional = instance.getValueTreatedAsNull();
        if (valueTreatedAsNullOptional.isPresent()) valueTreatedAsNull(valueTreatedAsNullOptional);
        return this;
      }
      public final Builder fieldDelimiter(String fieldDelimiter) {
        this.fieldDelimiter = Objects.requireNonNull(fieldDelimiter, "fieldDelimiter");
        initBits &= ~INIT_BIT_FIELD_DELIMITER;
        return this;
      }
      public final Builder maxLineSize(long maxLineSize) {
        this.maxLineSize = maxLineSize;
        initBits &= ~INIT_BIT_MAX_LINE_SIZE;
        return this;
      }
      public final Builder quote(String quote) {
        this.quote = Objects.requireNonNull(quote, "quote");
        initBits &= ~INIT_BIT_QUOTE;
        return this;
      }
      public final Builder headerLinesToSkip(long headerLinesToSkip) {
        this.headerLinesToSkip = headerLinesToSkip;
        initBits &= ~INIT_BIT_HEADER_LINES_TO_SKIP;
        return this;
      }
      public final Builder escape(String escape) {
        this.escape = Objects.requireNonNull(escape, "escape");
        initBits &= ~INIT_BIT_ESCAPE;
        return this;
      }
      public final Builder valueTreatedAsNull(String valueTreatedAsNull) {
        this.valueTreatedAsNull = Objects.requireNonNull(valueTreatedAsNull, "valueTreatedAsNull");
        return this;
      }
      public final Builder valueTreatedAsNull(Optional<String> valueTreatedAsNull) {
        this.valueTreatedAsNull = valueTreatedAsNull.orElse(null);
        return this;
      }
      public ImmutableFileFormat.DelimiterSeparatedTextReadOptions build() {
        if (initBits != 0) {
          throw new IllegalStateException(formatRequiredAttributesMessage());
        }
        return new ImmutableFileFormat.DelimiterSeparatedTextReadOptions(
            fieldDelimiter,
            maxLineSize,
            quote,
            headerLinesToSkip,
            escape,
            valueTreatedAsNull);
      }
      private String formatRequiredAttributesMessage() {
        List<String> attributes = new ArrayList<>();
        if ((initBits & INIT_BIT_FIELD_DELIMITER) != 0) attributes.add("fieldDelimiter");
        if ((initBits & INIT_BIT_MAX_LINE_SIZE) != 0) attributes.add("maxLineSize");
        if ((initBits & INIT_BIT_QUOTE) != 0) attributes.add("quote");
        if ((initBits & INIT_BIT_HEADER_LINES_TO_SKIP) != 0) attributes.add("headerLinesToSkip");
        if ((initBits & INIT_BIT_ESCAPE) != 0) attributes.add("escape");
        return "Cannot build DelimiterSeparatedTextReadOptions, some of required attributes are not set " + attributes;
      }
    }
  }
  @Generated(from = "FileFormat.Extension", generator = "Immutables")
  public static final class Extension extends FileFormat.Extension {
    private final Any extension;
    private Extension(Any extension) {
      this.extension = extension;
    }
    @Override
    public Any getExtension() {
      return extension;
    }
    public final ImmutableFileFormat.Extension withExtension(Any value) {
      if (this.extension == value) return this;
      Any newValue = Objects.requireNonNull(value, "extension");
      return new ImmutableFileFormat.Extension(newValue);
    }
    @Override
    public boolean equals(Object another) {
      if (this == another) return true;
      return another instanceof ImmutableFileFormat.Extension
          && equalsByValue((ImmutableFileFormat.Extension) another);
    }
    private boolean equalsByValue(ImmutableFileFormat.Extension another) {
      return extension.equals(another.extension);
    }
    @Override
    public int hashCode() {
      int h = 5381;
      h += (h << 5) + extension.hashCode();
      return h;
    }
    @Override
    public String toString() {
      return "Extension{"
          + "extension=" + extension
          + "}";
    }
    public static ImmutableFileFormat.Extension copyOf(FileFormat.Extension instance) {
      if (instance instanceof ImmutableFileFormat.Extension) {
        return (ImmutableFileFormat.Extension) instance;
      }
      return ImmutableFileFormat.Extension.builder()
          .from(instance)
          .build();
    }
    public static ImmutableFileFormat.Extension.Builder builder() {
      return new ImmutableFileFormat.Extension.Builder();
    }
    @Generated(from = "FileFormat.Extension", generator = "Immutables")
    public static final class Builder {
      private static final long INIT_BIT_EXTENSION = 0x1L;
      private long initBits = 0x1L;
      private Any extension;
      private Builder() {
      }
      public final Builder from(FileFormat.Extension instance) {
        Objects.requireNonNull(instance, "instance");
        extension(instance.getExtension());
        return this;
      }
      public final Builder extension(Any extension) {
        this.extension = Objects.requireNonNull(extension, "extension");
        initBits &= ~INIT_BIT_EXTENSION;
        return this;
      }
      public ImmutableFileFormat.Extension build() {
        if (initBits != 0) {
          throw new IllegalStateException(formatRequiredAttributesMessage());
        }
        return new ImmutableFileFormat.Extension(extension);
      }
      private String formatRequiredAttributesMessage() {
        List<String> attributes = new ArrayList<>();
        if ((initBits & INIT_BIT_EXTENSION) != 0) attributes.add("extension");
        return "Cannot build Extension, some of required attributes are not set " + attributes;
      }
    }
  }
}
