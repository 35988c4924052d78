package org.galrarel.versioned.persist.adapter;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;
import org.galrarel.model.ContentKey;
import org.galrarel.nessie.relocated.protobuf.ByteString;
import org.galrarel.versioned.BranchName;
import org.galrarel.versioned.Hash;
import org.galrarel.versioned.MergeType;
import org.galrarel.versioned.MetadataRewriter;
import org.galrarel.versioned.NamedRef;

@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@Generated(from = "TransplantParams", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableTransplantParams implements TransplantParams {
  private final BranchName toBranch;
  private final Optional<Hash> expectedHead;
  private final NamedRef fromRef;
  private final boolean keepIndividualCommits;
  private final ImmutableMap<ContentKey, MergeType> mergeTypes;
  private final boolean isDryRun;
  private final MergeType defaultMergeType;
  private final MetadataRewriter<ByteString> updateCommitMetadata;
  private final ImmutableList<Hash> sequenceToTransplant;

  private ImmutableTransplantParams(ImmutableTransplantParams.Builder builder) {
    this.toBranch = builder.toBranch;
    this.fromRef = builder.fromRef;
    this.mergeTypes = builder.mergeTypes.build();
    this.updateCommitMetadata = builder.updateCommitMetadata;
    this.sequenceToTransplant = builder.sequenceToTransplant.build();
    if (builder.expectedHead != null) {
      initShim.expectedHead(builder.expectedHead);
    }
    if (builder.keepIndividualCommitsIsSet()) {
      initShim.keepIndividualCommits(builder.keepIndividualCommits);
    }
    if (builder.isDryRunIsSet()) {
      initShim.isDryRun(builder.isDryRun);
    }
    if (builder.defaultMergeType != null) {
      initShim.defaultMergeType(builder.defaultMergeType);
    }
    this.expectedHead = initShim.getExpectedHead();
    this.keepIndividualCommits = initShim.keepIndividualCommits();
    this.isDryRun = initShim.isDryRun();
    this.defaultMergeType = initShim.getDefaultMergeType();
    this.initShim = null;
  }

  private ImmutableTransplantParams(
      BranchName toBranch,
      Optional<Hash> expectedHead,
      NamedRef fromRef,
      boolean keepIndividualCommits,
      ImmutableMap<ContentKey, MergeType> mergeTypes,
      boolean isDryRun,
      MergeType defaultMergeType,
      MetadataRewriter<ByteString> updateCommitMetadata,
      ImmutableList<Hash> sequenceToTransplant) {
    this.toBranch = toBranch;
    this.expectedHead = expectedHead;
    this.fromRef = fromRef;
    this.keepIndividualCommits = keepIndividualCommits;
    this.mergeTypes = mergeTypes;
    this.isDryRun = isDryRun;
    this.defaultMergeType = defaultMergeType;
    this.updateCommitMetadata = updateCommitMetadata;
    this.sequenceToTransplant = sequenceToTransplant;
    this.initShim = null;
  }

  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  private transient volatile InitShim initShim = new InitShim();

  @Generated(from = "TransplantParams", generator = "Immutables")
  private final class InitShim {
    private byte expectedHeadBuildStage = STAGE_UNINITIALIZED;
    private Optional<Hash> expectedHead;

    Optional<Hash> getExpectedHead() {
      if (expectedHeadBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (expectedHeadBuildStage == STAGE_UNINITIALIZED) {
        expectedHeadBuildStage = STAGE_INITIALIZING;
        this.expectedHead = Objects.requireNonNull(getExpectedHeadInitialize(), "expectedHead");
        expectedHeadBuildStage = STAGE_INITIALIZED;
      }
      return this.expectedHead;
    }

    void expectedHead(Optional<Hash> expectedHead) {
      this.expectedHead = expectedHead;
      expectedHeadBuildStage = STAGE_INITIALIZED;
    }

    private byte keepIndividualCommitsBuildStage = STAGE_UNINITIALIZED;
    private boolean keepIndividualCommits;

    boolean keepIndividualCommits() {
      if (keepIndividualCommitsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (keepIndividualCommitsBuildStage == STAGE_UNINITIALIZED) {
        keepIndividualCommitsBuildStage = STAGE_INITIALIZING;
        this.keepIndividualCommits = keepIndividualCommitsInitialize();
        keepIndividualCommitsBuildStage = STAGE_INITIALIZED;
      }
      return this.keepIndividualCommits;
    }

    void keepIndividualCommits(boolean keepIndividualCommits) {
      this.keepIndividualCommits = keepIndividualCommits;
      keepIndividualCommitsBuildStage = STAGE_INITIALIZED;
    }

    private byte isDryRunBuildStage = STAGE_UNINITIALIZED;
    private boolean isDryRun;

    boolean isDryRun() {
      if (isDryRunBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (isDryRunBuildStage == STAGE_UNINITIALIZED) {
        isDryRunBuildStage = STAGE_INITIALIZING;
        this.isDryRun = isDryRunInitialize();
        isDryRunBuildStage = STAGE_INITIALIZED;
      }
      return this.isDryRun;
    }

    void isDryRun(boolean isDryRun) {
      this.isDryRun = isDryRun;
      isDryRunBuildStage = STAGE_INITIALIZED;
    }

    private byte defaultMergeTypeBuildStage = STAGE_UNINITIALIZED;
    private MergeType defaultMergeType;

    MergeType getDefaultMergeType() {
      if (defaultMergeTypeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (defaultMergeTypeBuildStage == STAGE_UNINITIALIZED) {
        defaultMergeTypeBuildStage = STAGE_INITIALIZING;
        this.defaultMergeType = Objects.requireNonNull(getDefaultMergeTypeInitialize(), "defaultMergeType");
        defaultMergeTypeBuildStage = STAGE_INITIALIZED;
      }
      return this.defaultMergeType;
    }

    void defaultMergeType(MergeType defaultMergeType) {
      this.defaultMergeType = defaultMergeType;
      defaultMergeTypeBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (expectedHeadBuildStage == STAGE_INITIALIZING) attributes.add("expectedHead");
      if (keepIndividualCommitsBuildStage == STAGE_INITIALIZING) attributes.add("keepIndividualCommits");
      if (isDryRunBuildStage == STAGE_INITIALIZING) attributes.add("isDryRun");
      if (defaultMergeTypeBuildStage == STAGE_INITIALIZING) attributes.add("defaultMergeType");
      return "Cannot build TransplantParams, attribute initializers form cycle " + attributes;
    }
  }

  private Optional<Hash> getExpectedHeadInitialize() {
    return TransplantParams.super.getExpectedHead();
  }

  private boolean keepIndividualCommitsInitialize() {
    return TransplantParams.super.keepIndividualCommits();
  }

  private boolean isDryRunInitialize() {
    return TransplantParams.super.isDryRun();
  }

  private MergeType getDefaultMergeTypeInitialize() {
    return TransplantParams.super.getDefaultMergeType();
  }

  /**
   * The target branch of the transplant operation.
   */
  @Override
  public BranchName getToBranch() {
    return toBranch;
  }

  /**
   * Expected target head of the "to-branch" for the operation to succeed.
   */
  @Override
  public Optional<Hash> getExpectedHead() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getExpectedHead()
        : this.expectedHead;
  }

  /**
   * Reference that contains the hashes that are being transplanted.
   */
  @Override
  public NamedRef getFromRef() {
    return fromRef;
  }

  /**
   * Flag whether to keep individual commits.
   */
  @Override
  public boolean keepIndividualCommits() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.keepIndividualCommits()
        : this.keepIndividualCommits;
  }

  /**
   * Per-key conflict-resolution mode.
   */
  @Override
  public ImmutableMap<ContentKey, MergeType> getMergeTypes() {
    return mergeTypes;
  }

  /**
   * Flag whether the operation is a dry run.
   */
  @Override
  public boolean isDryRun() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.isDryRun()
        : this.isDryRun;
  }

  /**
   * Conflict-resolution mode applied when a key collision occurs without a per-key merge type in
   * {@link #getMergeTypes()}.
   */
  @Override
  public MergeType getDefaultMergeType() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getDefaultMergeType()
        : this.defaultMergeType;
  }

  /**
   * A metadata rewrite function that will be called for each commit as it is transplanted.
   */
  @Override
  public MetadataRewriter<ByteString> getUpdateCommitMetadata() {
    return updateCommitMetadata;
  }

  /**
   * List of commit-hashes to transplant.
   */
  @Override
  public ImmutableList<Hash> getSequenceToTransplant() {
    return sequenceToTransplant;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TransplantParams#getToBranch() toBranch} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for toBranch
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTransplantParams withToBranch(BranchName value) {
    if (this.toBranch == value) return this;
    BranchName newValue = Objects.requireNonNull(value, "toBranch");
    return new ImmutableTransplantParams(newValue, this.expectedHead, this.fromRef, this.keepIndividualCommits, this.mergeTypes, this.isDryRun, this.defaultMergeType, this.updateCommitMetadata, this.sequenceToTransplant);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TransplantParams#getExpectedHead() expectedHead} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for expectedHead
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTransplantParams withExpectedHead(Optional<Hash> value) {
    Optional<Hash> newValue = Objects.requireNonNull(value, "expectedHead");
    if (this.expectedHead.equals(newValue)) return this;
    return new ImmutableTransplantParams(this.toBranch, newValue, this.fromRef, this.keepIndividualCommits, this.mergeTypes, this.isDryRun, this.defaultMergeType, this.updateCommitMetadata, this.sequenceToTransplant);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TransplantParams#getFromRef() fromRef} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for fromRef
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTransplantParams withFromRef(NamedRef value) {
    if (this.fromRef == value) return this;
    NamedRef newValue = Objects.requireNonNull(value, "fromRef");
    return new ImmutableTransplantParams(this.toBranch, this.expectedHead, newValue, this.keepIndividualCommits, this.mergeTypes, this.isDryRun, this.defaultMergeType, this.updateCommitMetadata, this.sequenceToTransplant);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TransplantParams#keepIndividualCommits() keepIndividualCommits} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for keepIndividualCommits
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTransplantParams withKeepIndividualCommits(boolean value) {
    if (this.keepIndividualCommits == value) return this;
    return new ImmutableTransplantParams(this.toBranch, this.expectedHead, this.fromRef, value, this.mergeTypes, this.isDryRun, this.defaultMergeType, this.updateCommitMetadata, this.sequenceToTransplant);
  }

  /**
   * Copy the current immutable object by replacing the {@link TransplantParams#getMergeTypes() mergeTypes} map with the specified map.
   * Nulls are not permitted as keys or values.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param entries The entries to be added to the mergeTypes map
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTransplantParams withMergeTypes(Map<? extends ContentKey, ? extends MergeType> entries) {
    if (this.mergeTypes == entries) return this;
    ImmutableMap<ContentKey, MergeType> newValue = ImmutableMap.copyOf(entries);
    return new ImmutableTransplantParams(this.toBranch, this.expectedHead, this.fromRef, this.keepIndividualCommits, newValue, this.isDryRun, this.defaultMergeType, this.updateCommitMetadata, this.sequenceToTransplant);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TransplantParams#isDryRun() isDryRun} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isDryRun
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTransplantParams withIsDryRun(boolean value) {
    if (this.isDryRun == value) return this;
    return new ImmutableTransplantParams(this.toBranch, this.expectedHead, this.fromRef, this.keepIndividualCommits, this.mergeTypes, value, this.defaultMergeType, this.updateCommitMetadata, this.sequenceToTransplant);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TransplantParams#getDefaultMergeType() defaultMergeType} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for defaultMergeType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTransplantParams withDefaultMergeType(MergeType value) {
    MergeType newValue = Objects.requireNonNull(value, "defaultMergeType");
    if (this.defaultMergeType == newValue) return this;
    return new ImmutableTransplantParams(this.toBranch, this.expectedHead, this.fromRef, this.keepIndividualCommits, this.mergeTypes, this.isDryRun, newValue, this.updateCommitMetadata, this.sequenceToTransplant);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TransplantParams#getUpdateCommitMetadata() updateCommitMetadata} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for updateCommitMetadata
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTransplantParams withUpdateCommitMetadata(MetadataRewriter<ByteString> value) {
    if (this.updateCommitMetadata == value) return this;
    MetadataRewriter<ByteString> newValue = Objects.requireNonNull(value, "updateCommitMetadata");
    return new ImmutableTransplantParams(this.toBranch, this.expectedHead, this.fromRef, this.keepIndividualCommits, this.mergeTypes, this.isDryRun, this.defaultMergeType, newValue, this.sequenceToTransplant);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link TransplantParams#getSequenceToTransplant() sequenceToTransplant}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTransplantParams withSequenceToTransplant(Hash... elements) {
    ImmutableList<Hash> newValue = ImmutableList.copyOf(elements);
    return new ImmutableTransplantParams(this.toBranch, this.expectedHead, this.fromRef, this.keepIndividualCommits, this.mergeTypes, this.isDryRun, this.defaultMergeType, this.updateCommitMetadata, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link TransplantParams#getSequenceToTransplant() sequenceToTransplant}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of sequenceToTransplant elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTransplantParams withSequenceToTransplant(Iterable<? extends Hash> elements) {
    if (this.sequenceToTransplant == elements) return this;
    ImmutableList<Hash> newValue = ImmutableList.copyOf(elements);
    return new ImmutableTransplantParams(this.toBranch, this.expectedHead, this.fromRef, this.keepIndividualCommits, this.mergeTypes, this.isDryRun, this.defaultMergeType, this.updateCommitMetadata, newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableTransplantParams
        && equalTo(0, (ImmutableTransplantParams) another);
  }

  private boolean equalTo(int synthetic, ImmutableTransplantParams another) {
    return toBranch.equals(another.toBranch)
        && expectedHead.equals(another.expectedHead)
        && fromRef.equals(another.fromRef)
        && keepIndividualCommits == another.keepIndividualCommits
        && mergeTypes.equals(another.mergeTypes)
        && isDryRun == another.isDryRun
        && defaultMergeType.equals(another.defaultMergeType)
        && updateCommitMetadata.equals(another.updateCommitMetadata)
        && sequenceToTransplant.equals(another.sequenceToTransplant);
  }

  /**
   * Computes a hash code from attributes: {@code toBranch}, {@code expectedHead}, {@code fromRef}, {@code keepIndividualCommits}, {@code mergeTypes}, {@code isDryRun}, {@code defaultMergeType}, {@code updateCommitMetadata}, {@code sequenceToTransplant}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + toBranch.hashCode();
    h += (h << 5) + expectedHead.hashCode();
    h += (h << 5) + fromRef.hashCode();
    h += (h << 5) + Booleans.hashCode(keepIndividualCommits);
    h += (h << 5) + mergeTypes.hashCode();
    h += (h << 5) + Booleans.hashCode(isDryRun);
    h += (h << 5) + defaultMergeType.hashCode();
    h += (h << 5) + updateCommitMetadata.hashCode();
    h += (h << 5) + sequenceToTransplant.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code TransplantParams} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("TransplantParams")
        .omitNullValues()
        .add("toBranch", toBranch)
        .add("expectedHead", expectedHead)
        .add("fromRef", fromRef)
        .add("keepIndividualCommits", keepIndividualCommits)
        .add("mergeTypes", mergeTypes)
        .add("isDryRun", isDryRun)
        .add("defaultMergeType", defaultMergeType)
        .add("updateCommitMetadata", updateCommitMetadata)
        .add("sequenceToTransplant", sequenceToTransplant)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link TransplantParams} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable TransplantParams instance
   */
  public static ImmutableTransplantParams copyOf(TransplantParams instance) {
    if (instance instanceof ImmutableTransplantParams) {
      return (ImmutableTransplantParams) instance;
    }
    return ImmutableTransplantParams.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableTransplantParams ImmutableTransplantParams}.
   * <pre>
   * ImmutableTransplantParams.builder()
   *    .toBranch(org.galrarel.versioned.BranchName) // required {@link TransplantParams#getToBranch() toBranch}
   *    .expectedHead(Optional&amp;lt;org.galrarel.versioned.Hash&amp;gt; | java.util.Optional) // optional {@link TransplantParams#getExpectedHead() expectedHead}
   *    .fromRef(org.galrarel.versioned.NamedRef) // required {@link TransplantParams#getFromRef() fromRef}
   *    .keepIndividualCommits(boolean) // optional {@link TransplantParams#keepIndividualCommits() keepIndividualCommits}
   *    .mergeTypes(Map&amp;lt;org.galrarel.model.ContentKey, org.galrarel.versioned.MergeType&amp;gt;) // {@link TransplantParams#getMergeTypes() mergeTypes} mappings
   *    .putMergeTypes|putAllMergeTypes(ContentKey =&gt; MergeType) // {@link TransplantParams#getMergeTypes() mergeTypes} mappings
   *    .isDryRun(boolean) // optional {@link TransplantParams#isDryRun() isDryRun}
   *    .defaultMergeType(org.galrarel.versioned.MergeType) // optional {@link TransplantParams#getDefaultMergeType() defaultMergeType}
   *    .updateCommitMetadata(org.galrarel.versioned.MetadataRewriter&amp;lt;org.galrarel.nessie.relocated.protobuf.ByteString&amp;gt;) // required {@link TransplantParams#getUpdateCommitMetadata() updateCommitMetadata}
   *    .addSequenceToTransplant|addAllSequenceToTransplant(org.galrarel.versioned.Hash) // {@link TransplantParams#getSequenceToTransplant() sequenceToTransplant} elements
   *    .build();
   * </pre>
   * @return A new ImmutableTransplantParams builder
   */
  public static ImmutableTransplantParams.Builder builder() {
    return new ImmutableTransplantParams.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableTransplantParams ImmutableTransplantParams}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "TransplantParams", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements TransplantParams.Builder {
    private static final long INIT_BIT_TO_BRANCH = 0x1L;
    private static final long INIT_BIT_FROM_REF = 0x2L;
    private static final long INIT_BIT_UPDATE_COMMIT_METADATA = 0x4L;
    private static final long OPT_BIT_KEEP_INDIVIDUAL_COMMITS = 0x1L;
    private static final long OPT_BIT_IS_DRY_RUN = 0x2L;
    private long initBits = 0x7L;
    private long optBits;

    private @Nullable BranchName toBranch;
    private @Nullable Optional<Hash> expectedHead;
    private @Nullable NamedRef fromRef;
    private boolean keepIndividualCommits;
    private ImmutableMap.Builder<ContentKey, MergeType> mergeTypes = ImmutableMap.builder();
    private boolean isDryRun;
    private @Nullable MergeType defaultMergeType;
    private @Nullable MetadataRewriter<ByteString> updateCommitMetadata;
    private ImmutableList.Builder<Hash> sequenceToTransplant = ImmutableList.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code org.galrarel.versioned.persist.adapter.TransplantParams} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue
    public final ImmutableTransplantParams.Builder from(TransplantParams instance) {
      Objects.requireNonNull(instance, "instance");
      from((short) 0, instance);
      return (ImmutableTransplantParams.Builder) this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code org.galrarel.versioned.persist.adapter.MetadataRewriteParams} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue
    public final ImmutableTransplantParams.Builder from(MetadataRewriteParams instance) {
      Objects.requireNonNull(instance, "instance");
      from((short) 0, instance);
      return (ImmutableTransplantParams.Builder) this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code org.galrarel.versioned.persist.adapter.ToBranchParams} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue
    public final ImmutableTransplantParams.Builder from(ToBranchParams instance) {
      Objects.requireNonNull(instance, "instance");
      from((short) 0, instance);
      return (ImmutableTransplantParams.Builder) this;
    }

    private void from(short _unused, Object object) {
      long bits = 0;
      if (object instanceof TransplantParams) {
        TransplantParams instance = (TransplantParams) object;
        if ((bits & 0x1L) == 0) {
          updateCommitMetadata(instance.getUpdateCommitMetadata());
          bits |= 0x1L;
        }
        addAllSequenceToTransplant(instance.getSequenceToTransplant());
        if ((bits & 0x2L) == 0) {
          expectedHead(instance.getExpectedHead());
          bits |= 0x2L;
        }
        if ((bits & 0x4L) == 0) {
          fromRef(instance.getFromRef());
          bits |= 0x4L;
        }
        if ((bits & 0x8L) == 0) {
          isDryRun(instance.isDryRun());
          bits |= 0x8L;
        }
        if ((bits & 0x10L) == 0) {
          keepIndividualCommits(instance.keepIndividualCommits());
          bits |= 0x10L;
        }
        if ((bits & 0x20L) == 0) {
          toBranch(instance.getToBranch());
          bits |= 0x20L;
        }
        if ((bits & 0x40L) == 0) {
          defaultMergeType(instance.getDefaultMergeType());
          bits |= 0x40L;
        }
        if ((bits & 0x80L) == 0) {
          putAllMergeTypes(instance.getMergeTypes());
          bits |= 0x80L;
        }
      }
      if (object instanceof MetadataRewriteParams) {
        MetadataRewriteParams instance = (MetadataRewriteParams) object;
        if ((bits & 0x1L) == 0) {
          updateCommitMetadata(instance.getUpdateCommitMetadata());
          bits |= 0x1L;
        }
        if ((bits & 0x2L) == 0) {
          expectedHead(instance.getExpectedHead());
          bits |= 0x2L;
        }
        if ((bits & 0x4L) == 0) {
          fromRef(instance.getFromRef());
          bits |= 0x4L;
        }
        if ((bits & 0x8L) == 0) {
          isDryRun(instance.isDryRun());
          bits |= 0x8L;
        }
        if ((bits & 0x10L) == 0) {
          keepIndividualCommits(instance.keepIndividualCommits());
          bits |= 0x10L;
        }
        if ((bits & 0x20L) == 0) {
          toBranch(instance.getToBranch());
          bits |= 0x20L;
        }
        if ((bits & 0x40L) == 0) {
          defaultMergeType(instance.getDefaultMergeType());
          bits |= 0x40L;
        }
        if ((bits & 0x80L) == 0) {
          putAllMergeTypes(instance.getMergeTypes());
          bits |= 0x80L;
        }
      }
      if (object instanceof ToBranchParams) {
        ToBranchParams instance = (ToBranchParams) object;
        if ((bits & 0x20L) == 0) {
          toBranch(instance.getToBranch());
          bits |= 0x20L;
        }
        if ((bits & 0x2L) == 0) {
          expectedHead(instance.getExpectedHead());
          bits |= 0x2L;
        }
      }
    }

    /**
     * Initializes the value for the {@link TransplantParams#getToBranch() toBranch} attribute.
     * @param toBranch The value for toBranch 
     * @return A reference to this Builder
     */
    @Override
    @CanIgnoreReturnValue
    public final ImmutableTransplantParams.Builder toBranch(BranchName toBranch) {
      this.toBranch = Objects.requireNonNull(toBranch, "toBranch");
      initBits &= ~INIT_BIT_TO_BRANCH;
      return this;
    }

    /**
     * Initializes the optional value {@link TransplantParams#getExpectedHead() expectedHead} to expectedHead.
     * @param expectedHead The value for expectedHead
     * @return A reference to this Builder
     */
    @Override
    @CanIgnoreReturnValue
    public final ImmutableTransplantParams.Builder expectedHead(Optional<Hash> expectedHead) {
      this.expectedHead = Objects.requireNonNull(expectedHead, "expectedHead");
      return this;
    }

    /**
     * Initializes the value for the {@link TransplantParams#getFromRef() fromRef} attribute.
     * @param fromRef The value for fromRef 
     * @return A reference to this Builder
     */
    @Override
    @CanIgnoreReturnValue
    public final ImmutableTransplantParams.Builder fromRef(NamedRef fromRef) {
      this.fromRef = Objects.requireNonNull(fromRef, "fromRef");
      initBits &= ~INIT_BIT_FROM_REF;
      return this;
    }

    /**
     * Initializes the value for the {@link TransplantParams#keepIndividualCommits() keepIndividualCommits} attribute.
     * <p><em>If not set, this attribute has the default value from {@link TransplantParams}.</em>
     * @param keepIndividualCommits The value for keepIndividualCommits 
     * @return A reference to this Builder
     */
    @Override
    @CanIgnoreReturnValue
    public final ImmutableTransplantParams.Builder keepIndividualCommits(boolean keepIndividualCommits) {
      this.keepIndividualCommits = keepIndividualCommits;
      optBits |= OPT_BIT_KEEP_INDIVIDUAL_COMMITS;
      return this;
    }

    /**
     * Put one entry to the {@link TransplantParams#getMergeTypes() mergeTypes} map.
     * @param key The key in the mergeTypes map
     * @param value The associated value in the mergeTypes map
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue
    public final ImmutableTransplantParams.Builder putMergeTypes(ContentKey key, MergeType value) {
      this.mergeTypes.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link TransplantParams#getMergeTypes() mergeTypes} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final ImmutableTransplantParams.Builder putMergeTypes(Map.Entry<? extends ContentKey, ? extends MergeType> entry) {
      this.mergeTypes.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link TransplantParams#getMergeTypes() mergeTypes} map. Nulls are not permitted
     * @param entries The entries that will be added to the mergeTypes map
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue
    public final ImmutableTransplantParams.Builder mergeTypes(Map<? extends ContentKey, ? extends MergeType> entries) {
      this.mergeTypes = ImmutableMap.builder();
      return putAllMergeTypes(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link TransplantParams#getMergeTypes() mergeTypes} map. Nulls are not permitted
     * @param entries The entries that will be added to the mergeTypes map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final ImmutableTransplantParams.Builder putAllMergeTypes(Map<? extends ContentKey, ? extends MergeType> entries) {
      this.mergeTypes.putAll(entries);
      return this;
    }

    /**
     * Initializes the value for the {@link TransplantParams#isDryRun() isDryRun} attribute.
     * <p><em>If not set, this attribute has the default value from {@link TransplantParams}.</em>
     * @param isDryRun The value for isDryRun 
     * @return A reference to this Builder
     */
    @Override
    @CanIgnoreReturnValue
    public final ImmutableTransplantParams.Builder isDryRun(boolean isDryRun) {
      this.isDryRun = isDryRun;
      optBits |= OPT_BIT_IS_DRY_RUN;
      return this;
    }

    /**
     * Initializes the value for the {@link TransplantParams#getDefaultMergeType() defaultMergeType} attribute.
     * <p><em>If not set, this attribute has the default value from {@link TransplantParams}.</em>
     * @param defaultMergeType The value for defaultMergeType 
     * @return A reference to this Builder
     */
    @Override
    @CanIgnoreReturnValue
    public final ImmutableTransplantParams.Builder defaultMergeType(MergeType defaultMergeType) {
      this.defaultMergeType = Objects.requireNonNull(defaultMergeType, "defaultMergeType");
      return this;
    }

    /**
     * Initializes the value for the {@link TransplantParams#getUpdateCommitMetadata() updateCommitMetadata} attribute.
     * @param updateCommitMetadata The value for updateCommitMetadata 
     * @return A reference to this Builder
     */
    @Override
    @CanIgnoreReturnValue
    public final ImmutableTransplantParams.Builder updateCommitMetadata(MetadataRewriter<ByteString> updateCommitMetadata) {
      this.updateCommitMetadata = Objects.requireNonNull(updateCommitMetadata, "updateCommitMetadata");
      initBits &= ~INIT_BIT_UPDATE_COMMIT_METADATA;
      return this;
    }

    /**
     * Adds one element to {@link TransplantParams#getSequenceToTransplant() sequenceToTransplant} list.
     * @param element A sequenceToTransplant element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final ImmutableTransplantParams.Builder addSequenceToTransplant(Hash element) {
      this.sequenceToTransplant.add(element);
      return this;
    }

    /**
     * Adds elements to {@link TransplantParams#getSequenceToTransplant() sequenceToTransplant} list.
     * @param elements An array of sequenceToTransplant elements
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue
    public final ImmutableTransplantParams.Builder addSequenceToTransplant(Hash... elements) {
      this.sequenceToTransplant.add(elements);
      return this;
    }

    @Override
    @CanIgnoreReturnValue
    public final ImmutableTransplantParams.Builder sequenceToTransplant(Iterable<? extends Hash> elements) {
      this.sequenceToTransplant = ImmutableList.builder();
      return addAllSequenceToTransplant(elements);
    }

    /**
     * Adds elements to {@link TransplantParams#getSequenceToTransplant() sequenceToTransplant} list.
     * @param elements An iterable of sequenceToTransplant elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final ImmutableTransplantParams.Builder addAllSequenceToTransplant(Iterable<? extends Hash> elements) {
      this.sequenceToTransplant.addAll(elements);
      return this;
    }

    /**
     * Builds a new {@link ImmutableTransplantParams ImmutableTransplantParams}.
     * @return An immutable instance of TransplantParams
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    @Override
    public ImmutableTransplantParams build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableTransplantParams(this);
    }

    private boolean keepIndividualCommitsIsSet() {
      return (optBits & OPT_BIT_KEEP_INDIVIDUAL_COMMITS) != 0;
    }

    private boolean isDryRunIsSet() {
      return (optBits & OPT_BIT_IS_DRY_RUN) != 0;
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TO_BRANCH) != 0) attributes.add("toBranch");
      if ((initBits & INIT_BIT_FROM_REF) != 0) attributes.add("fromRef");
      if ((initBits & INIT_BIT_UPDATE_COMMIT_METADATA) != 0) attributes.add("updateCommitMetadata");
      return "Cannot build TransplantParams, some of required attributes are not set " + attributes;
    }
  }
}
