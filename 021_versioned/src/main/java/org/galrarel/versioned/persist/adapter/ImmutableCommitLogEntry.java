package org.galrarel.versioned.persist.adapter;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Ints;
import com.google.common.primitives.Longs;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import jakarta.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;
import org.galrarel.model.ContentKey;
import org.galrarel.nessie.relocated.protobuf.ByteString;
import org.galrarel.versioned.Hash;
import org.galrarel.versioned.Hashable;

@Generated(from = "CommitLogEntry", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutableCommitLogEntry implements CommitLogEntry {
  private final long createdTime;
  private final Hash hash;
  private final long commitSeq;
  private final ImmutableList<Hash> parents;
  private final ByteString metadata;
  private final ImmutableList<KeyWithBytes> puts;
  private final ImmutableList<ContentKey> deletes;
  private final @Nullable KeyList keyList;
  private final ImmutableList<Hash> keyListsIds;
  private final @Nullable ImmutableList<Integer> keyListEntityOffsets;
  private final @Nullable Float keyListLoadFactor;
  private final @Nullable Integer keyListBucketCount;
  private final int keyListDistance;
  private final ImmutableList<Hash> additionalParents;
  private final KeyListVariant keyListVariant;

  private ImmutableCommitLogEntry(Builder builder) {
    this.createdTime = builder.createdTime;
    this.hash = builder.hash;
    this.commitSeq = builder.commitSeq;
    this.parents = builder.parents.build();
    this.metadata = builder.metadata;
    this.puts = builder.puts.build();
    this.deletes = builder.deletes.build();
    this.keyList = builder.keyList;
    this.keyListsIds = builder.keyListsIds.build();
    this.keyListEntityOffsets = builder.keyListEntityOffsets == null ? null : builder.keyListEntityOffsets.build();
    this.keyListLoadFactor = builder.keyListLoadFactor;
    this.keyListBucketCount = builder.keyListBucketCount;
    this.keyListDistance = builder.keyListDistance;
    this.additionalParents = builder.additionalParents.build();
    this.keyListVariant = builder.keyListVariant != null
        ? builder.keyListVariant
        : Objects.requireNonNull(CommitLogEntry.super.getKeyListVariant(), "keyListVariant");
  }

  private ImmutableCommitLogEntry(
      long createdTime,
      Hash hash,
      long commitSeq,
      ImmutableList<Hash> parents,
      ByteString metadata,
      ImmutableList<KeyWithBytes> puts,
      ImmutableList<ContentKey> deletes,
      @Nullable KeyList keyList,
      ImmutableList<Hash> keyListsIds,
      @Nullable ImmutableList<Integer> keyListEntityOffsets,
      @Nullable Float keyListLoadFactor,
      @Nullable Integer keyListBucketCount,
      int keyListDistance,
      ImmutableList<Hash> additionalParents,
      KeyListVariant keyListVariant) {
    this.createdTime = createdTime;
    this.hash = hash;
    this.commitSeq = commitSeq;
    this.parents = parents;
    this.metadata = metadata;
    this.puts = puts;
    this.deletes = deletes;
    this.keyList = keyList;
    this.keyListsIds = keyListsIds;
    this.keyListEntityOffsets = keyListEntityOffsets;
    this.keyListLoadFactor = keyListLoadFactor;
    this.keyListBucketCount = keyListBucketCount;
    this.keyListDistance = keyListDistance;
    this.additionalParents = additionalParents;
    this.keyListVariant = keyListVariant;
  }

  @Override
  public long getCreatedTime() {
    return createdTime;
  }

  @Override
  public Hash getHash() {
    return hash;
  }

  @Override
  public long getCommitSeq() {
    return commitSeq;
  }

  @Override
  public ImmutableList<Hash> getParents() {
    return parents;
  }

  @Override
  public ByteString getMetadata() {
    return metadata;
  }

  @Override
  public ImmutableList<KeyWithBytes> getPuts() {
    return puts;
  }

  @Override
  public ImmutableList<ContentKey> getDeletes() {
    return deletes;
  }

  @Override
  public @Nullable KeyList getKeyList() {
    return keyList;
  }

  @Override
  public ImmutableList<Hash> getKeyListsIds() {
    return keyListsIds;
  }

  @Override
  public @Nullable ImmutableList<Integer> getKeyListEntityOffsets() {
    return keyListEntityOffsets;
  }

  @Override
  public @Nullable Float getKeyListLoadFactor() {
    return keyListLoadFactor;
  }

  @Override
  public @Nullable Integer getKeyListBucketCount() {
    return keyListBucketCount;
  }

  @Override
  public int getKeyListDistance() {
    return keyListDistance;
  }

  @Override
  public ImmutableList<Hash> getAdditionalParents() {
    return additionalParents;
  }

  @Override
  public KeyListVariant getKeyListVariant() {
    return keyListVariant;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CommitLogEntry#getCreatedTime() createdTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for createdTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCommitLogEntry withCreatedTime(long value) {
    if (this.createdTime == value) return this;
    return new ImmutableCommitLogEntry(
        value,
        this.hash,
        this.commitSeq,
        this.parents,
        this.metadata,
        this.puts,
        this.deletes,
        this.keyList,
        this.keyListsIds,
        this.keyListEntityOffsets,
        this.keyListLoadFactor,
        this.keyListBucketCount,
        this.keyListDistance,
        this.additionalParents,
        this.keyListVariant);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CommitLogEntry#getHash() hash} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for hash
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCommitLogEntry withHash(Hash value) {
    if (this.hash == value) return this;
    Hash newValue = Objects.requireNonNull(value, "hash");
    return new ImmutableCommitLogEntry(
        this.createdTime,
        newValue,
        this.commitSeq,
        this.parents,
        this.metadata,
        this.puts,
        this.deletes,
        this.keyList,
        this.keyListsIds,
        this.keyListEntityOffsets,
        this.keyListLoadFactor,
        this.keyListBucketCount,
        this.keyListDistance,
        this.additionalParents,
        this.keyListVariant);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CommitLogEntry#getCommitSeq() commitSeq} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for commitSeq
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCommitLogEntry withCommitSeq(long value) {
    if (this.commitSeq == value) return this;
    return new ImmutableCommitLogEntry(
        this.createdTime,
        this.hash,
        value,
        this.parents,
        this.metadata,
        this.puts,
        this.deletes,
        this.keyList,
        this.keyListsIds,
        this.keyListEntityOffsets,
        this.keyListLoadFactor,
        this.keyListBucketCount,
        this.keyListDistance,
        this.additionalParents,
        this.keyListVariant);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link CommitLogEntry#getParents() parents}.
   * The array is cloned before it is assigned to this field.
   * @param elements The non-null elements for parents
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCommitLogEntry withParents(Hash... elements) {
    ImmutableList<Hash> newValue = ImmutableList.copyOf(elements);
    return new ImmutableCommitLogEntry(
        this.createdTime,
        this.hash,
        this.commitSeq,
        newValue,
        this.metadata,
        this.puts,
        this.deletes,
        this.keyList,
        this.keyListsIds,
        this.keyListEntityOffsets,
        this.keyListLoadFactor,
        this.keyListBucketCount,
        this.keyListDistance,
        this.additionalParents,
        this.keyListVariant);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link CommitLogEntry#getParents() parents}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of parents elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCommitLogEntry withParents(Iterable<? extends Hash> elements) {
    if (this.parents == elements) return this;
    ImmutableList<Hash> newValue = ImmutableList.copyOf(elements);
    return new ImmutableCommitLogEntry(
        this.createdTime,
        this.hash,
        this.commitSeq,
        newValue,
        this.metadata,
        this.puts,
        this.deletes,
        this.keyList,
        this.keyListsIds,
        this.keyListEntityOffsets,
        this.keyListLoadFactor,
        this.keyListBucketCount,
        this.keyListDistance,
        this.additionalParents,
        this.keyListVariant);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CommitLogEntry#getMetadata() metadata} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for metadata
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCommitLogEntry withMetadata(ByteString value) {
    if (this.metadata == value) return this;
    ByteString newValue = Objects.requireNonNull(value, "metadata");
    return new ImmutableCommitLogEntry(
        this.createdTime,
        this.hash,
        this.commitSeq,
        this.parents,
        newValue,
        this.puts,
        this.deletes,
        this.keyList,
        this.keyListsIds,
        this.keyListEntityOffsets,
        this.keyListLoadFactor,
        this.keyListBucketCount,
        this.keyListDistance,
        this.additionalParents,
        this.keyListVariant);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link CommitLogEntry#getPuts() puts}.
   * The array is cloned before it is assigned to this field.
   * @param elements The non-null elements for puts
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCommitLogEntry withPuts(KeyWithBytes... elements) {
    ImmutableList<KeyWithBytes> newValue = ImmutableList.copyOf(elements);
    return new ImmutableCommitLogEntry(
        this.createdTime,
        this.hash,
        this.commitSeq,
        this.parents,
        this.metadata,
        newValue,
        this.deletes,
        this.keyList,
        this.keyListsIds,
        this.keyListEntityOffsets,
        this.keyListLoadFactor,
        this.keyListBucketCount,
        this.keyListDistance,
        this.additionalParents,
        this.keyListVariant);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link CommitLogEntry#getPuts() puts}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of puts elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCommitLogEntry withPuts(Iterable<? extends KeyWithBytes> elements) {
    if (this.puts == elements) return this;
    ImmutableList<KeyWithBytes> newValue = ImmutableList.copyOf(elements);
    return new ImmutableCommitLogEntry(
        this.createdTime,
        this.hash,
        this.commitSeq,
        this.parents,
        this.metadata,
        newValue,
        this.deletes,
        this.keyList,
        this.keyListsIds,
        this.keyListEntityOffsets,
        this.keyListLoadFactor,
        this.keyListBucketCount,
        this.keyListDistance,
        this.additionalParents,
        this.keyListVariant);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link CommitLogEntry#getDeletes() deletes}.
   * The array is cloned before it is assigned to this field.
   * @param elements The non-null elements for deletes
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCommitLogEntry withDeletes(ContentKey... elements) {
    ImmutableList<ContentKey> newValue = ImmutableList.copyOf(elements);
    return new ImmutableCommitLogEntry(
        this.createdTime,
        this.hash,
        this.commitSeq,
        this.parents,
        this.metadata,
        this.puts,
        newValue,
        this.keyList,
        this.keyListsIds,
        this.keyListEntityOffsets,
        this.keyListLoadFactor,
        this.keyListBucketCount,
        this.keyListDistance,
        this.additionalParents,
        this.keyListVariant);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link CommitLogEntry#getDeletes() deletes}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of deletes elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCommitLogEntry withDeletes(Iterable<? extends ContentKey> elements) {
    if (this.deletes == elements) return this;
    ImmutableList<ContentKey> newValue = ImmutableList.copyOf(elements);
    return new ImmutableCommitLogEntry(
        this.createdTime,
        this.hash,
        this.commitSeq,
        this.parents,
        this.metadata,
        this.puts,
        newValue,
        this.keyList,
        this.keyListsIds,
        this.keyListEntityOffsets,
        this.keyListLoadFactor,
        this.keyListBucketCount,
        this.keyListDistance,
        this.additionalParents,
        this.keyListVariant);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CommitLogEntry#getKeyList() keyList} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for keyList
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCommitLogEntry withKeyList(@Nullable KeyList value) {
    if (this.keyList == value) return this;
    return new ImmutableCommitLogEntry(
        this.createdTime,
        this.hash,
        this.commitSeq,
        this.parents,
        this.metadata,
        this.puts,
        this.deletes,
        value,
        this.keyListsIds,
        this.keyListEntityOffsets,
        this.keyListLoadFactor,
        this.keyListBucketCount,
        this.keyListDistance,
        this.additionalParents,
        this.keyListVariant);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link CommitLogEntry#getKeyListsIds() keyListsIds}.
   * The array is cloned before it is assigned to this field.
   * @param elements The non-null elements for keyListsIds
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCommitLogEntry withKeyListsIds(Hash... elements) {
    ImmutableList<Hash> newValue = ImmutableList.copyOf(elements);
    return new ImmutableCommitLogEntry(
        this.createdTime,
        this.hash,
        this.commitSeq,
        this.parents,
        this.metadata,
        this.puts,
        this.deletes,
        this.keyList,
        newValue,
        this.keyListEntityOffsets,
        this.keyListLoadFactor,
        this.keyListBucketCount,
        this.keyListDistance,
        this.additionalParents,
        this.keyListVariant);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link CommitLogEntry#getKeyListsIds() keyListsIds}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of keyListsIds elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCommitLogEntry withKeyListsIds(Iterable<? extends Hash> elements) {
    if (this.keyListsIds == elements) return this;
    ImmutableList<Hash> newValue = ImmutableList.copyOf(elements);
    return new ImmutableCommitLogEntry(
        this.createdTime,
        this.hash,
        this.commitSeq,
        this.parents,
        this.metadata,
        this.puts,
        this.deletes,
        this.keyList,
        newValue,
        this.keyListEntityOffsets,
        this.keyListLoadFactor,
        this.keyListBucketCount,
        this.keyListDistance,
        this.additionalParents,
        this.keyListVariant);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link CommitLogEntry#getKeyListEntityOffsets() keyListEntityOffsets}.
   * The array is cloned before it is assigned to this field.
   * @param elements The nullable elements for keyListEntityOffsets
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCommitLogEntry withKeyListEntityOffsets(@Nullable int... elements) {
    if (elements == null) {
      return new ImmutableCommitLogEntry(
          this.createdTime,
          this.hash,
          this.commitSeq,
          this.parents,
          this.metadata,
          this.puts,
          this.deletes,
          this.keyList,
          this.keyListsIds,
          null,
          this.keyListLoadFactor,
          this.keyListBucketCount,
          this.keyListDistance,
          this.additionalParents,
          this.keyListVariant);
    }
    ImmutableList<Integer> newValue = Ints.asList(elements) == null ? null : ImmutableList.copyOf(Ints.asList(elements));
    return new ImmutableCommitLogEntry(
        this.createdTime,
        this.hash,
        this.commitSeq,
        this.parents,
        this.metadata,
        this.puts,
        this.deletes,
        this.keyList,
        this.keyListsIds,
        newValue,
        this.keyListLoadFactor,
        this.keyListBucketCount,
        this.keyListDistance,
        this.additionalParents,
        this.keyListVariant);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link CommitLogEntry#getKeyListEntityOffsets() keyListEntityOffsets}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of keyListEntityOffsets elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCommitLogEntry withKeyListEntityOffsets(@Nullable Iterable<Integer> elements) {
    if (this.keyListEntityOffsets == elements) return this;
    ImmutableList<Integer> newValue = elements == null ? null : ImmutableList.copyOf(elements);
    return new ImmutableCommitLogEntry(
        this.createdTime,
        this.hash,
        this.commitSeq,
        this.parents,
        this.metadata,
        this.puts,
        this.deletes,
        this.keyList,
        this.keyListsIds,
        newValue,
        this.keyListLoadFactor,
        this.keyListBucketCount,
        this.keyListDistance,
        this.additionalParents,
        this.keyListVariant);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CommitLogEntry#getKeyListLoadFactor() keyListLoadFactor} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for keyListLoadFactor (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCommitLogEntry withKeyListLoadFactor(@Nullable Float value) {
    if (Objects.equals(this.keyListLoadFactor, value)) return this;
    return new ImmutableCommitLogEntry(
        this.createdTime,
        this.hash,
        this.commitSeq,
        this.parents,
        this.metadata,
        this.puts,
        this.deletes,
        this.keyList,
        this.keyListsIds,
        this.keyListEntityOffsets,
        value,
        this.keyListBucketCount,
        this.keyListDistance,
        this.additionalParents,
        this.keyListVariant);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CommitLogEntry#getKeyListBucketCount() keyListBucketCount} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for keyListBucketCount (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCommitLogEntry withKeyListBucketCount(@Nullable Integer value) {
    if (Objects.equals(this.keyListBucketCount, value)) return this;
    return new ImmutableCommitLogEntry(
        this.createdTime,
        this.hash,
        this.commitSeq,
        this.parents,
        this.metadata,
        this.puts,
        this.deletes,
        this.keyList,
        this.keyListsIds,
        this.keyListEntityOffsets,
        this.keyListLoadFactor,
        value,
        this.keyListDistance,
        this.additionalParents,
        this.keyListVariant);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CommitLogEntry#getKeyListDistance() keyListDistance} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for keyListDistance
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCommitLogEntry withKeyListDistance(int value) {
    if (this.keyListDistance == value) return this;
    return new ImmutableCommitLogEntry(
        this.createdTime,
        this.hash,
        this.commitSeq,
        this.parents,
        this.metadata,
        this.puts,
        this.deletes,
        this.keyList,
        this.keyListsIds,
        this.keyListEntityOffsets,
        this.keyListLoadFactor,
        this.keyListBucketCount,
        value,
        this.additionalParents,
        this.keyListVariant);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link CommitLogEntry#getAdditionalParents() additionalParents}.
   * The array is cloned before it is assigned to this field.
   * @param elements The non-null elements for additionalParents
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCommitLogEntry withAdditionalParents(Hash... elements) {
    ImmutableList<Hash> newValue = ImmutableList.copyOf(elements);
    return new ImmutableCommitLogEntry(
        this.createdTime,
        this.hash,
        this.commitSeq,
        this.parents,
        this.metadata,
        this.puts,
        this.deletes,
        this.keyList,
        this.keyListsIds,
        this.keyListEntityOffsets,
        this.keyListLoadFactor,
        this.keyListBucketCount,
        this.keyListDistance,
        newValue,
        this.keyListVariant);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link CommitLogEntry#getAdditionalParents() additionalParents}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of additionalParents elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCommitLogEntry withAdditionalParents(Iterable<? extends Hash> elements) {
    if (this.additionalParents == elements) return this;
    ImmutableList<Hash> newValue = ImmutableList.copyOf(elements);
    return new ImmutableCommitLogEntry(
        this.createdTime,
        this.hash,
        this.commitSeq,
        this.parents,
        this.metadata,
        this.puts,
        this.deletes,
        this.keyList,
        this.keyListsIds,
        this.keyListEntityOffsets,
        this.keyListLoadFactor,
        this.keyListBucketCount,
        this.keyListDistance,
        newValue,
        this.keyListVariant);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CommitLogEntry#getKeyListVariant() keyListVariant} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for keyListVariant
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCommitLogEntry withKeyListVariant(KeyListVariant value) {
    KeyListVariant newValue = Objects.requireNonNull(value, "keyListVariant");
    if (this.keyListVariant == newValue) return this;
    return new ImmutableCommitLogEntry(
        this.createdTime,
        this.hash,
        this.commitSeq,
        this.parents,
        this.metadata,
        this.puts,
        this.deletes,
        this.keyList,
        this.keyListsIds,
        this.keyListEntityOffsets,
        this.keyListLoadFactor,
        this.keyListBucketCount,
        this.keyListDistance,
        this.additionalParents,
        newValue);
  }

  @Override
  public boolean equals(@javax.annotation.Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableCommitLogEntry
        && equalTo(0, (ImmutableCommitLogEntry) another);
  }

  private boolean equalTo(int synthetic, ImmutableCommitLogEntry another) {
    return createdTime == another.createdTime
        && hash.equals(another.hash)
        && commitSeq == another.commitSeq
        && parents.equals(another.parents)
        && metadata.equals(another.metadata)
        && puts.equals(another.puts)
        && deletes.equals(another.deletes)
        && Objects.equals(keyList, another.keyList)
        && keyListsIds.equals(another.keyListsIds)
        && Objects.equals(keyListEntityOffsets, another.keyListEntityOffsets)
        && Objects.equals(keyListLoadFactor, another.keyListLoadFactor)
        && Objects.equals(keyListBucketCount, another.keyListBucketCount)
        && keyListDistance == another.keyListDistance
        && additionalParents.equals(another.additionalParents)
        && keyListVariant.equals(another.keyListVariant);
  }

  /**
   * Computes a hash code from attributes: {@code createdTime}, {@code hash}, {@code commitSeq}, {@code parents}, {@code metadata}, {@code puts}, {@code deletes}, {@code keyList}, {@code keyListsIds}, {@code keyListEntityOffsets}, {@code keyListLoadFactor}, {@code keyListBucketCount}, {@code keyListDistance}, {@code additionalParents}, {@code keyListVariant}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Longs.hashCode(createdTime);
    h += (h << 5) + hash.hashCode();
    h += (h << 5) + Longs.hashCode(commitSeq);
    h += (h << 5) + parents.hashCode();
    h += (h << 5) + metadata.hashCode();
    h += (h << 5) + puts.hashCode();
    h += (h << 5) + deletes.hashCode();
    h += (h << 5) + Objects.hashCode(keyList);
    h += (h << 5) + keyListsIds.hashCode();
    h += (h << 5) + Objects.hashCode(keyListEntityOffsets);
    h += (h << 5) + Objects.hashCode(keyListLoadFactor);
    h += (h << 5) + Objects.hashCode(keyListBucketCount);
    h += (h << 5) + keyListDistance;
    h += (h << 5) + additionalParents.hashCode();
    h += (h << 5) + keyListVariant.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code CommitLogEntry} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("CommitLogEntry")
        .omitNullValues()
        .add("createdTime", createdTime)
        .add("hash", hash)
        .add("commitSeq", commitSeq)
        .add("parents", parents)
        .add("metadata", metadata)
        .add("puts", puts)
        .add("deletes", deletes)
        .add("keyList", keyList)
        .add("keyListsIds", keyListsIds)
        .add("keyListEntityOffsets", keyListEntityOffsets)
        .add("keyListLoadFactor", keyListLoadFactor)
        .add("keyListBucketCount", keyListBucketCount)
        .add("keyListDistance", keyListDistance)
        .add("additionalParents", additionalParents)
        .add("keyListVariant", keyListVariant)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link CommitLogEntry} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable CommitLogEntry instance
   */
  public static ImmutableCommitLogEntry copyOf(CommitLogEntry instance) {
    if (instance instanceof ImmutableCommitLogEntry) {
      return (ImmutableCommitLogEntry) instance;
    }
    return ImmutableCommitLogEntry.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableCommitLogEntry ImmutableCommitLogEntry}.
   * <pre>
   * ImmutableCommitLogEntry.builder()
   *    .createdTime(long) // required {@link CommitLogEntry#getCreatedTime() createdTime}
   *    .hash(org.galrarel.versioned.Hash) // required {@link CommitLogEntry#getHash() hash}
   *    .commitSeq(long) // required {@link CommitLogEntry#getCommitSeq() commitSeq}
   *    .addParents|addAllParents(org.galrarel.versioned.Hash) // {@link CommitLogEntry#getParents() parents} elements
   *    .metadata(org.galrarel.nessie.relocated.protobuf.ByteString) // required {@link CommitLogEntry#getMetadata() metadata}
   *    .addPuts|addAllPuts(org.galrarel.versioned.persist.adapter.KeyWithBytes) // {@link CommitLogEntry#getPuts() puts} elements
   *    .addDeletes|addAllDeletes(org.galrarel.model.ContentKey) // {@link CommitLogEntry#getDeletes() deletes} elements
   *    .keyList(org.galrarel.versioned.persist.adapter.KeyList | null) // nullable {@link CommitLogEntry#getKeyList() keyList}
   *    .addKeyListsIds|addAllKeyListsIds(org.galrarel.versioned.Hash) // {@link CommitLogEntry#getKeyListsIds() keyListsIds} elements
   *    .addKeyListEntityOffsets|addAllKeyListEntityOffsets(int) // {@link CommitLogEntry#getKeyListEntityOffsets() keyListEntityOffsets} elements
   *    .keyListLoadFactor(Float | null) // nullable {@link CommitLogEntry#getKeyListLoadFactor() keyListLoadFactor}
   *    .keyListBucketCount(Integer | null) // nullable {@link CommitLogEntry#getKeyListBucketCount() keyListBucketCount}
   *    .keyListDistance(int) // required {@link CommitLogEntry#getKeyListDistance() keyListDistance}
   *    .addAdditionalParents|addAllAdditionalParents(org.galrarel.versioned.Hash) // {@link CommitLogEntry#getAdditionalParents() additionalParents} elements
   *    .keyListVariant(org.galrarel.versioned.persist.adapter.CommitLogEntry.KeyListVariant) // optional {@link CommitLogEntry#getKeyListVariant() keyListVariant}
   *    .build();
   * </pre>
   * @return A new ImmutableCommitLogEntry builder
   */
  public static ImmutableCommitLogEntry.Builder builder() {
    return new ImmutableCommitLogEntry.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableCommitLogEntry ImmutableCommitLogEntry}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "CommitLogEntry", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_CREATED_TIME = 0x1L;
    private static final long INIT_BIT_HASH = 0x2L;
    private static final long INIT_BIT_COMMIT_SEQ = 0x4L;
    private static final long INIT_BIT_METADATA = 0x8L;
    private static final long INIT_BIT_KEY_LIST_DISTANCE = 0x10L;
    private long initBits = 0x1f;

    private long createdTime;
    private @javax.annotation.Nullable Hash hash;
    private long commitSeq;
    private ImmutableList.Builder<Hash> parents = ImmutableList.builder();
    private @javax.annotation.Nullable ByteString metadata;
    private ImmutableList.Builder<KeyWithBytes> puts = ImmutableList.builder();
    private ImmutableList.Builder<ContentKey> deletes = ImmutableList.builder();
    private @javax.annotation.Nullable KeyList keyList;
    private ImmutableList.Builder<Hash> keyListsIds = ImmutableList.builder();
    private ImmutableList.Builder<Integer> keyListEntityOffsets = null;
    private @javax.annotation.Nullable Float keyListLoadFactor;
    private @javax.annotation.Nullable Integer keyListBucketCount;
    private int keyListDistance;
    private ImmutableList.Builder<Hash> additionalParents = ImmutableList.builder();
    private @javax.annotation.Nullable KeyListVariant keyListVariant;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Hashable} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be appended.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(Hashable instance) {
      Objects.requireNonNull(instance, "instance");
      from((short) 0, instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code CommitLogEntry} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be appended.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(CommitLogEntry instance) {
      Objects.requireNonNull(instance, "instance");
      from((short) 0, instance);
      return this;
    }

    private void from(short _unused, Object object) {
      long bits = 0;

      if (object instanceof Hashable) {
        Hashable instance = (Hashable) object;
        if ((bits & 0x1L) == 0) {
          hash(instance.getHash());
          bits |= 0x1L;
        }
      }

      if (object instanceof CommitLogEntry) {
        CommitLogEntry instance = (CommitLogEntry) object;
        metadata(instance.getMetadata());
        addAllDeletes(instance.getDeletes());
        Integer keyListBucketCountValue = instance.getKeyListBucketCount();
        if (keyListBucketCountValue != null) {
          keyListBucketCount(keyListBucketCountValue);
        }
        addAllKeyListsIds(instance.getKeyListsIds());
        List<Integer> keyListEntityOffsetsValue = instance.getKeyListEntityOffsets();
        if (keyListEntityOffsetsValue != null) {
          addAllKeyListEntityOffsets(keyListEntityOffsetsValue);
        }
        keyListDistance(instance.getKeyListDistance());
        Float keyListLoadFactorValue = instance.getKeyListLoadFactor();
        if (keyListLoadFactorValue != null) {
          keyListLoadFactor(keyListLoadFactorValue);
        }
        addAllPuts(instance.getPuts());
        keyListVariant(instance.getKeyListVariant());
        commitSeq(instance.getCommitSeq());
        addAllAdditionalParents(instance.getAdditionalParents());
        createdTime(instance.getCreatedTime());
        KeyList keyListValue = instance.getKeyList();
        if (keyListValue != null) {
          keyList(keyListValue);
        }
        if ((bits & 0x1L) == 0) {
          hash(instance.getHash());
          bits |= 0x1L;
        }
        addAllParents(instance.getParents());
      }
    }

    /**
     * Initializes the value for the {@link CommitLogEntry#getCreatedTime() createdTime} attribute.
     * @param createdTime The value for createdTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder createdTime(long createdTime) {
      this.createdTime = createdTime;
      initBits &= ~INIT_BIT_CREATED_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link CommitLogEntry#getHash() hash} attribute.
     * @param hash The value for hash 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder hash(Hash hash) {
      this.hash = Objects.requireNonNull(hash, "hash");
      initBits &= ~INIT_BIT_HASH;
      return this;
    }

    /**
     * Initializes the value for the {@link CommitLogEntry#getCommitSeq() commitSeq} attribute.
     * @param commitSeq The value for commitSeq 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder commitSeq(long commitSeq) {
      this.commitSeq = commitSeq;
      initBits &= ~INIT_BIT_COMMIT_SEQ;
      return this;
    }

    /**
     * Adds one element to {@link CommitLogEntry#getParents() parents} list.
     * @param element A parents element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addParents(Hash element) {
      parents.add(element);
      return this;
    }

    /**
     * Adds elements to {@link CommitLogEntry#getParents() parents} list.
     * @param elements An array of parents elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addParents(Hash... elements) {
      parents.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link CommitLogEntry#getParents() parents} list.
     * @param elements An iterable of parents elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder parents(Iterable<? extends Hash> elements) {
      parents = ImmutableList.builder();
      return addAllParents(elements);
    }

    /**
     * Adds elements to {@link CommitLogEntry#getParents() parents} list.
     * @param elements An iterable of parents elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllParents(Iterable<? extends Hash> elements) {
      parents.addAll(elements);
      return this;
    }

    /**
     * Initializes the value for the {@link CommitLogEntry#getMetadata() metadata} attribute.
     * @param metadata The value for metadata 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder metadata(ByteString metadata) {
      this.metadata = Objects.requireNonNull(metadata, "metadata");
      initBits &= ~INIT_BIT_METADATA;
      return this;
    }

    /**
     * Adds one element to {@link CommitLogEntry#getPuts() puts} list.
     * @param element A puts element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addPuts(KeyWithBytes element) {
      puts.add(element);
      return this;
    }

    /**
     * Adds elements to {@link CommitLogEntry#getPuts() puts} list.
     * @param elements An array of puts elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addPuts(KeyWithBytes... elements) {
      puts.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link CommitLogEntry#getPuts() puts} list.
     * @param elements An iterable of puts elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder puts(Iterable<? extends KeyWithBytes> elements) {
      puts = ImmutableList.builder();
      return addAllPuts(elements);
    }

    /**
     * Adds elements to {@link CommitLogEntry#getPuts() puts} list.
     * @param elements An iterable of puts elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllPuts(Iterable<? extends KeyWithBytes> elements) {
      puts.addAll(elements);
      return this;
    }

    /**
     * Adds one element to {@link CommitLogEntry#getDeletes() deletes} list.
     * @param element A deletes element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addDeletes(ContentKey element) {
      deletes.add(element);
      return this;
    }

    /**
     * Adds elements to {@link CommitLogEntry#getDeletes() deletes} list.
     * @param elements An array of deletes elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addDeletes(ContentKey... elements) {
      deletes.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link CommitLogEntry#getDeletes() deletes} list.
     * @param elements An iterable of deletes elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder deletes(Iterable<? extends ContentKey> elements) {
      deletes = ImmutableList.builder();
      return addAllDeletes(elements);
    }

    /**
     * Adds elements to {@link CommitLogEntry#getDeletes() deletes} list.
     * @param elements An iterable of deletes elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllDeletes(Iterable<? extends ContentKey> elements) {
      deletes.addAll(elements);
      return this;
    }

    /**
     * Initializes the value for the {@link CommitLogEntry#getKeyList() keyList} attribute.
     * @param keyList The value for keyList (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder keyList(@Nullable KeyList keyList) {
      this.keyList = keyList;
      return this;
    }

    /**
     * Adds one element to {@link CommitLogEntry#getKeyListsIds() keyListsIds} list.
     * @param element A keyListsIds element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addKeyListsIds(Hash element) {
      keyListsIds.add(element);
      return this;
    }

    /**
     * Adds elements to {@link CommitLogEntry#getKeyListsIds() keyListsIds} list.
     * @param elements An array of keyListsIds elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addKeyListsIds(Hash... elements) {
      keyListsIds.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link CommitLogEntry#getKeyListsIds() keyListsIds} list.
     * @param elements An iterable of keyListsIds elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder keyListsIds(Iterable<? extends Hash> elements) {
      keyListsIds = ImmutableList.builder();
      return addAllKeyListsIds(elements);
    }

    /**
     * Adds elements to {@link CommitLogEntry#getKeyListsIds() keyListsIds} list.
     * @param elements An iterable of keyListsIds elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllKeyListsIds(Iterable<? extends Hash> elements) {
      keyListsIds.addAll(elements);
      return this;
    }

    /**
     * Adds one element to {@link CommitLogEntry#getKeyListEntityOffsets() keyListEntityOffsets} list.
     * @param element A keyListEntityOffsets element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addKeyListEntityOffsets(int element) {
      if (keyListEntityOffsets == null) {
        keyListEntityOffsets = ImmutableList.builder();
      }
      keyListEntityOffsets.add(element);
      return this;
    }

    /**
     * Adds elements to {@link CommitLogEntry#getKeyListEntityOffsets() keyListEntityOffsets} list.
     * @param elements An array of keyListEntityOffsets elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addKeyListEntityOffsets(int... elements) {
      if (keyListEntityOffsets == null) {
        keyListEntityOffsets = ImmutableList.builder();
      }
      keyListEntityOffsets.addAll(Ints.asList(elements));
      return this;
    }


    /**
     * Sets or replaces all elements for {@link CommitLogEntry#getKeyListEntityOffsets() keyListEntityOffsets} list.
     * @param elements An iterable of keyListEntityOffsets elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder keyListEntityOffsets(@Nullable Iterable<Integer> elements) {
      if (elements == null) {
        keyListEntityOffsets = null;
        return this;
      }
      this.keyListEntityOffsets = ImmutableList.builder();
      return addAllKeyListEntityOffsets(elements);
    }

    /**
     * Adds elements to {@link CommitLogEntry#getKeyListEntityOffsets() keyListEntityOffsets} list.
     * @param elements An iterable of keyListEntityOffsets elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllKeyListEntityOffsets(Iterable<Integer> elements) {
      Objects.requireNonNull(elements, "keyListEntityOffsets element");
      if (keyListEntityOffsets == null) {
        keyListEntityOffsets = ImmutableList.builder();
      }
      keyListEntityOffsets.addAll(elements);
      return this;
    }

    /**
     * Initializes the value for the {@link CommitLogEntry#getKeyListLoadFactor() keyListLoadFactor} attribute.
     * @param keyListLoadFactor The value for keyListLoadFactor (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder keyListLoadFactor(@Nullable Float keyListLoadFactor) {
      this.keyListLoadFactor = keyListLoadFactor;
      return this;
    }

    /**
     * Initializes the value for the {@link CommitLogEntry#getKeyListBucketCount() keyListBucketCount} attribute.
     * @param keyListBucketCount The value for keyListBucketCount (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder keyListBucketCount(@Nullable Integer keyListBucketCount) {
      this.keyListBucketCount = keyListBucketCount;
      return this;
    }

    /**
     * Initializes the value for the {@link CommitLogEntry#getKeyListDistance() keyListDistance} attribute.
     * @param keyListDistance The value for keyListDistance 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder keyListDistance(int keyListDistance) {
      this.keyListDistance = keyListDistance;
      initBits &= ~INIT_BIT_KEY_LIST_DISTANCE;
      return this;
    }

    /**
     * Adds one element to {@link CommitLogEntry#getAdditionalParents() additionalParents} list.
     * @param element A additionalParents element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAdditionalParents(Hash element) {
      additionalParents.add(element);
      return this;
    }

    /**
     * Adds elements to {@link CommitLogEntry#getAdditionalParents() additionalParents} list.
     * @param elements An array of additionalParents elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAdditionalParents(Hash... elements) {
      additionalParents.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link CommitLogEntry#getAdditionalParents() additionalParents} list.
     * @param elements An iterable of additionalParents elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder additionalParents(Iterable<? extends Hash> elements) {
      additionalParents = ImmutableList.builder();
      return addAllAdditionalParents(elements);
    }

    /**
     * Adds elements to {@link CommitLogEntry#getAdditionalParents() additionalParents} list.
     * @param elements An iterable of additionalParents elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllAdditionalParents(Iterable<? extends Hash> elements) {
      additionalParents.addAll(elements);
      return this;
    }

    /**
     * Initializes the value for the {@link CommitLogEntry#getKeyListVariant() keyListVariant} attribute.
     * @param keyListVariant The value for keyListVariant 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder keyListVariant(KeyListVariant keyListVariant) {
      this.keyListVariant = Objects.requireNonNull(keyListVariant, "keyListVariant");
      return this;
    }

    /**
     * Builds a new {@link ImmutableCommitLogEntry ImmutableCommitLogEntry}.
     * @return An immutable instance of CommitLogEntry
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableCommitLogEntry build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableCommitLogEntry(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_CREATED_TIME) != 0) attributes.add("createdTime");
      if ((initBits & INIT_BIT_HASH) != 0) attributes.add("hash");
      if ((initBits & INIT_BIT_COMMIT_SEQ) != 0) attributes.add("commitSeq");
      if ((initBits & INIT_BIT_METADATA) != 0) attributes.add("metadata");
      if ((initBits & INIT_BIT_KEY_LIST_DISTANCE) != 0) attributes.add("keyListDistance");
      return "Cannot build CommitLogEntry, some of required attributes are not set " + attributes;
    }
  }
}
