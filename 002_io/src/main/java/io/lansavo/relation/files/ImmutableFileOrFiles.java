package io.lansavo.relation.files;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.immutables.value.Generated;

/** Immutable implementation of {@link FileOrFiles}. */
@Generated(from = "FileOrFiles", generator = "Immutables")
public final class ImmutableFileOrFiles implements FileOrFiles {
  private final FileOrFiles.PathType pathType;
  private final String path;
  private final long partitionIndex;
  private final long start;
  private final long length;
  private final FileFormat fileFormat;

  private ImmutableFileOrFiles(
      FileOrFiles.PathType pathType,
      String path,
      long partitionIndex,
      long start,
      long length,
      FileFormat fileFormat) {
    this.pathType = pathType;
    this.path = path;
    this.partitionIndex = partitionIndex;
    this.start = start;
    this.length = length;
    this.fileFormat = fileFormat;
  }

  /**
   * Get the type of path.
   *
   * @return The pathType value
   */
  @Override
  public Optional<FileOrFiles.PathType> pathType() {
    return Optional.ofNullable(pathType);
  }

  /**
   * Get the path for the collection of files.
   *
   * @return The path value
   */
  @Override
  public Optional<String> getPath() {
    return Optional.ofNullable(path);
  }

  /**
   * Get the partition index for this collection of files.
   *
   * @return The partitionIndex value
   */
  @Override
  public long getPartitionIndex() {
    return partitionIndex;
  }

  /**
   * Get the start value.
   *
   * @return The start value
   */
  @Override
  public long getStart() {
    return start;
  }

  /**
   * Get the length of this collection.
   *
   * @return The length value
   */
  @Override
  public long getLength() {
    return length;
  }

  /**
   * Get the format of the files.
   *
   * @return The fileFormat value
   */
  @Override
  public Optional<FileFormat> getFileFormat() {
    return Optional.ofNullable(fileFormat);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link FileOrFiles#pathType()
   * pathType} attribute. A shallow reference equality check is used to prevent copying of the same
   * value by returning {@code this}.
   *
   * @param value A new value for pathType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFileOrFiles withPathType(FileOrFiles.PathType value) {
    FileOrFiles.PathType newValue = Objects.requireNonNull(value, "pathType");
    if (this.pathType == newValue) return this;
    return new ImmutableFileOrFiles(
        newValue, this.path, this.partitionIndex, this.start, this.length, this.fileFormat);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link FileOrFiles#pathType()
   * pathType} attribute. A shallow reference equality check is used to prevent copying of the same
   * value by returning {@code this}.
   *
   * @param optional A value for pathType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFileOrFiles withPathType(Optional<? extends FileOrFiles.PathType> optional) {
    FileOrFiles.PathType value = optional.orElse(null);
    if (this.pathType == value) return this;
    return new ImmutableFileOrFiles(
        value, this.path, this.partitionIndex, this.start, this.length, this.fileFormat);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link FileOrFiles#getPath() path}
   * attribute. An equality check is used to prevent copying of the same value by returning {@code
   * this}.
   *
   * @param value A new value for path
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFileOrFiles withPath(String value) {
    String newValue = Objects.requireNonNull(value, "path");
    if (Objects.equals(this.path, newValue)) return this;
    return new ImmutableFileOrFiles(
        this.pathType, newValue, this.partitionIndex, this.start, this.length, this.fileFormat);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link FileOrFiles#getPath() path}
   * attribute. An equality check is used to prevent copying of the same value by returning {@code
   * this}.
   *
   * @param optional A value for path
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFileOrFiles withPath(Optional<String> optional) {
    String value = optional.orElse(null);
    if (Objects.equals(this.path, value)) return this;
    return new ImmutableFileOrFiles(
        this.pathType, value, this.partitionIndex, this.start, this.length, this.fileFormat);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * FileOrFiles#getPartitionIndex() partitionIndex} attribute. A value equality check is used to
   * prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for partitionIndex
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFileOrFiles withPartitionIndex(long value) {
    if (this.partitionIndex == value) return this;
    return new ImmutableFileOrFiles(
        this.pathType, this.path, value, this.start, this.length, this.fileFormat);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link FileOrFiles#getStart()
   * start} attribute. A value equality check is used to prevent copying of the same value by
   * returning {@code this}.
   *
   * @param value A new value for start
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFileOrFiles withStart(long value) {
    if (this.start == value) return this;
    return new ImmutableFileOrFiles(
        this.pathType, this.path, this.partitionIndex, value, this.length, this.fileFormat);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link FileOrFiles#getLength()
   * length} attribute. A value equality check is used to prevent copying of the same value by
   * returning {@code this}.
   *
   * @param value A new value for length
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFileOrFiles withLength(long value) {
    if (this.length == value) return this;
    return new ImmutableFileOrFiles(
        this.pathType, this.path, this.partitionIndex, this.start, value, this.fileFormat);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link FileOrFiles#getFileFormat()
   * fileFormat} attribute. A shallow reference equality check is used to prevent copying of the
   * same value by returning {@code this}.
   *
   * @param value A new value for fileFormat
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFileOrFiles withFileFormat(FileFormat value) {
    FileFormat newValue = Objects.requireNonNull(value, "fileFormat");
    if (this.fileFormat == newValue) return this;
    return new ImmutableFileOrFiles(
        this.pathType, this.path, this.partitionIndex, this.start, this.length, newValue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link FileOrFiles#getFileFormat()
   * fileFormat} attribute. A shallow reference equality check is used to prevent copying of the
   * same value by returning {@code this}.
   *
   * @param optional A value for fileFormat
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFileOrFiles withFileFormat(Optional<? extends FileFormat> optional) {
    FileFormat value = optional.orElse(null);
    if (this.fileFormat == value) return this;
    return new ImmutableFileOrFiles(
        this.pathType, this.path, this.partitionIndex, this.start, this.length, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableFileOrFiles} that have equal
   * attribute values.
   *
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableFileOrFiles
        && equalsByValue((ImmutableFileOrFiles) another);
  }

  private boolean equalsByValue(ImmutableFileOrFiles another) {
    return Objects.equals(pathType, another.pathType)
        && Objects.equals(path, another.path)
        && partitionIndex == another.partitionIndex
        && start == another.start
        && length == another.length
        && Objects.equals(fileFormat, another.fileFormat);
  }

  /**
   * Computes a hash code from attributes: {@code pathType}, {@code path}, {@code partitionIndex},
   * {@code start}, {@code length}, {@code fileFormat}.
   *
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(pathType);
    h += (h << 5) + Objects.hashCode(path);
    h += (h << 5) + Long.hashCode(partitionIndex);
    h += (h << 5) + Long.hashCode(start);
    h += (h << 5) + Long.hashCode(length);
    h += (h << 5) + Objects.hashCode(fileFormat);
    return h;
  }

  /**
   * Prints the immutable value {@code FileOrFiles} with attribute values.
   *
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("FileOrFiles{");
    if (pathType != null) {
      builder.append("pathType=").append(pathType);
    }
    if (path != null) {
      if (builder.length() > 12) builder.append(", ");
      builder.append("path=").append(path);
    }
    if (builder.length() > 12) builder.append(", ");
    builder.append("partitionIndex=").append(partitionIndex);
    builder.append(", ");
    builder.append("start=").append(start);
    builder.append(", ");
    builder.append("length=").append(length);
    if (fileFormat != null) {
      builder.append(", ");
      builder.append("fileFormat=").append(fileFormat);
    }
    return builder.append("}").toString();
  }

  /**
   * Creates an immutable copy of a {@link FileOrFiles} value. Uses accessors to get values to
   * initialize the new immutable instance. If an instance is already immutable, it is returned as
   * is.
   *
   * @param instance The instance to copy
   * @return A copied immutable FileOrFiles instance
   */
  public static ImmutableFileOrFiles copyOf(FileOrFiles instance) {
    if (instance instanceof ImmutableFileOrFiles) {
      return (ImmutableFileOrFiles) instance;
    }
    return ImmutableFileOrFiles.builder().from(instance).build();
  }

  /**
   * Creates a builder for {@link ImmutableFileOrFiles ImmutableFileOrFiles}.
   *
   * <pre>
   * ImmutableFileOrFiles.builder()
   *    .pathType(io.lansavo.relation.files.FileOrFiles.PathType) // optional {@link FileOrFiles#pathType() pathType}
   *    .path(String) // optional {@link FileOrFiles#getPath() path}
   *    .partitionIndex(long) // required {@link FileOrFiles#getPartitionIndex() partitionIndex}
   *    .start(long) // required {@link FileOrFiles#getStart() start}
   *    .length(long) // required {@link FileOrFiles#getLength() length}
   *    .fileFormat(io.lansavo.relation.files.FileFormat) // optional {@link FileOrFiles#getFileFormat() fileFormat}
   *    .build();
   * </pre>
   *
   * @return A new ImmutableFileOrFiles builder
   */
  public static ImmutableFileOrFiles.Builder builder() {
    return new ImmutableFileOrFiles.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableFileOrFiles ImmutableFileOrFiles}. Initialize
   * attributes and then invoke the {@link #build()} method to create an immutable instance.
   *
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or
   * collection, but instead used immediately to create instances.</em>
   */
  @Generated(from = "FileOrFiles", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_PARTITION_INDEX = 0x1L;
    private static final long INIT_BIT_START = 0x2L;
    private static final long INIT_BIT_LENGTH = 0x4L;
    private long initBits = 0x7L;

    private FileOrFiles.PathType pathType;
    private String path;
    private long partitionIndex;
    private long start;
    private long length;
    private FileFormat fileFormat;

    private Builder() {}

    /**
     * Fill a builder with attribute values from the provided {@code FileOrFiles} instance. Regular
     * attribute values will be replaced with those from the given instance. Absent optional values
     * will not replace present values.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(FileOrFiles instance) {
      Objects.requireNonNull(instance, "instance");
      Optional<FileOrFiles.PathType> pathTypeOptional = instance.pathType();
      if (pathTypeOptional.isPresent()) {
        pathType(pathTypeOptional);
      }
      Optional<String> pathOptional = instance.getPath();
      if (pathOptional.isPresent()) {
        path(pathOptional);
      }
      partitionIndex(instance.getPartitionIndex());
      start(instance.getStart());
      length(instance.getLength());
      Optional<FileFormat> fileFormatOptional = instance.getFileFormat();
      if (fileFormatOptional.isPresent()) {
        fileFormat(fileFormatOptional);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link FileOrFiles#pathType() pathType} attribute.
     *
     * @param pathType The value for pathType
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder pathType(FileOrFiles.PathType pathType) {
      this.pathType = Objects.requireNonNull(pathType, "pathType");
      return this;
    }

    /**
     * Initializes the optional value {@link FileOrFiles#pathType() pathType} to pathType.
     *
     * @param pathType The value for pathType
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder pathType(Optional<? extends FileOrFiles.PathType> pathType) {
      this.pathType = pathType.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link FileOrFiles#getPath() path} to path.
     *
     * @param path The value for path
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder path(String path) {
      this.path = Objects.requireNonNull(path, "path");
      return this;
    }

    /**
     * Initializes the optional value {@link FileOrFiles#getPath() path} to path.
     *
     * @param path The value for path
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder path(Optional<String> path) {
      this.path = path.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link FileOrFiles#getPartitionIndex() partitionIndex}
     * attribute.
     *
     * @param partitionIndex The value for partitionIndex
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder partitionIndex(long partitionIndex) {
      this.partitionIndex = partitionIndex;
      initBits &= ~INIT_BIT_PARTITION_INDEX;
      return this;
    }

    /**
     * Initializes the value for the {@link FileOrFiles#getStart() start} attribute.
     *
     * @param start The value for start
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder start(long start) {
      this.start = start;
      initBits &= ~INIT_BIT_START;
      return this;
    }

    /**
     * Initializes the value for the {@link FileOrFiles#getLength() length} attribute.
     *
     * @param length The value for length
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder length(long length) {
      this.length = length;
      initBits &= ~INIT_BIT_LENGTH;
      return this;
    }

    /**
     * Initializes the optional value {@link FileOrFiles#getFileFormat() fileFormat} to fileFormat.
     *
     * @param fileFormat The value for fileFormat
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder fileFormat(FileFormat fileFormat) {
      this.fileFormat = Objects.requireNonNull(fileFormat, "fileFormat");
      return this;
    }

    /**
     * Initializes the optional value {@link FileOrFiles#getFileFormat() fileFormat} to fileFormat.
     *
     * @param fileFormat The value for fileFormat
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder fileFormat(Optional<? extends FileFormat> fileFormat) {
      this.fileFormat = fileFormat.orElse(null);
      return this;
    }

    /**
     * Builds a new {@link ImmutableFileOrFiles ImmutableFileOrFiles}.
     *
     * @return An immutable instance of FileOrFiles
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableFileOrFiles build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableFileOrFiles(
          pathType, path, partitionIndex, start, length, fileFormat);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_PARTITION_INDEX) != 0) attributes.add("partitionIndex");
      if ((initBits & INIT_BIT_START) != 0) attributes.add("start");
      if ((initBits & INIT_BIT_LENGTH) != 0) attributes.add("length");
      return "Cannot build FileOrFiles, some of required attributes are not set " + attributes;
    }
  }
}
