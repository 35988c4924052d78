/*
 * Rel is an immutable protobuf message whose only content is a oneof named relType, which holds at
 * most one of 22 nested relation messages under field numbers 1 to 22, plus any unknown fields
 * kept from the wire. The chosen member is stored as an int case number, relTypeCase_, beside an
 * untyped payload, relType_. Each per-field accessor, writeTo, getSerializedSize, equals and
 * hashCode checks that number before casting the payload. Instances come from the nested Builder,
 * which keeps the payload either as a plain message or inside a lazily created per-field
 * SingleFieldBuilderV3. They also come from PARSER, which feeds a CodedInputStream through
 * Builder.mergeFrom and then calls buildPartial. Setting any member through the builder replaces
 * whichever member was set before.
 */
package io.lansavo.proto;

/**
 * Protobuf type {@code lansavo.Rel}
 */
public final class Rel extends com.google.protobuf.GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:lansavo.Rel)
    RelOrBuilder {
/**
 * Fixed serialization version for java.io.Serializable support inherited through the message base
 * class.
 */
private static final long serialVersionUID = 0L;
  // Use Rel.newBuilder() to construct.
  private Rel(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Leaves relTypeCase_ at 0 and relType_ null, which is the state of DEFAULT_INSTANCE and means
   * no member is set.
   */
  private Rel() {
  }

  @java.lang.Override
  @SuppressWarnings({"unused"})
  protected java.lang.Object newInstance(
      UnusedPrivateParameter unused) {
    // Gives the runtime a fresh empty Rel when it needs an instance without going through the
    // Builder; the parameter only selects this overload.
    return new Rel();
  }

  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    // The descriptor lives in a static field of the Algebra class, so every Rel and Rel.Builder
    // shares one schema object for reflection and hashing.
    return io.lansavo.proto.Algebra.internal_static_lansavo_Rel_descriptor;
  }

  @java.lang.Override
  protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // ensureFieldAccessorsInitialized binds the reflective field accessors to Rel and Rel.Builder
    // on first use; later calls return the already bound table.
    return io.lansavo.proto.Algebra.internal_static_lansavo_Rel_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            io.lansavo.proto.Rel.class, io.lansavo.proto.Rel.Builder.class);
  }

  /**
   * Holds the field number of the member that is set, or 0 when none is; each typed accessor
   * compares against this before touching relType_.
   */
  private int relTypeCase_ = 0;
  /**
   * Untyped storage for whichever member relTypeCase_ names; it is cast to the matching message
   * class only after that number has been checked.
   */
  private java.lang.Object relType_;
  /**
   * Lists the possible states of the oneof. Each constant carries its wire field number, which is
   * not its ordinal: REFERENCE is declared thirteenth, so its ordinal is 12, but its number is 21.
   */
  public enum RelTypeCase
      implements com.google.protobuf.Internal.EnumLite,
          com.google.protobuf.AbstractMessageLite.InternalOneOfEnum {
    READ(1),
    FILTER(2),
    FETCH(3),
    AGGREGATE(4),
    SORT(5),
    JOIN(6),
    PROJECT(7),
    SET(8),
    EXTENSION_SINGLE(9),
    EXTENSION_MULTI(10),
    EXTENSION_LEAF(11),
    CROSS(12),
    /**
     * Numbers 19 to 22 and 13 to 18 are declared out of numeric order, so code must go through
     * getNumber or forNumber, never ordinal, to reach the wire number.
     */
    REFERENCE(21),
    WRITE(19),
    DDL(20),
    UPDATE(22),
    HASH_JOIN(13),
    MERGE_JOIN(14),
    NESTED_LOOP_JOIN(18),
    WINDOW(17),
    EXCHANGE(15),
    EXPAND(16),
    /**
     * Number 0 stands for an empty oneof; getRelTypeCase returns this when relTypeCase_ still
     * holds its initial 0.
     */
    RELTYPE_NOT_SET(0);
    /**
     * The wire field number, returned by getNumber and matched by forNumber.
     */
    private final int value;
    private RelTypeCase(int value) {
      this.value = value;
    }
    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static RelTypeCase valueOf(int value) {
      // Kept as a deprecated alias; it does the same lookup as forNumber, including returning null
      // for unknown numbers.
      return forNumber(value);
    }

    /**
     * Looks the case up by number with a switch rather than by ordinal, because the declaration
     * order differs from the numbers. Example: 21 yields REFERENCE, 0 yields RELTYPE_NOT_SET, and
     * an unlisted number such as 23 falls to the default branch and yields null.
     */
    public static RelTypeCase forNumber(int value) {
      switch (value) {
        case 1: return READ;
        case 2: return FILTER;
        case 3: return FETCH;
        case 4: return AGGREGATE;
        case 5: return SORT;
        case 6: return JOIN;
        case 7: return PROJECT;
        case 8: return SET;
        case 9: return EXTENSION_SINGLE;
        case 10: return EXTENSION_MULTI;
        case 11: return EXTENSION_LEAF;
        case 12: return CROSS;
        case 21: return REFERENCE;
        case 19: return WRITE;
        case 20: return DDL;
        case 22: return UPDATE;
        case 13: return HASH_JOIN;
        case 14: return MERGE_JOIN;
        case 18: return NESTED_LOOP_JOIN;
        case 17: return WINDOW;
        case 15: return EXCHANGE;
        case 16: return EXPAND;
        case 0: return RELTYPE_NOT_SET;
        default: return null;
      }
    }
    /**
     * Returns the field number the constant was built with, e.g. 17 for WINDOW although WINDOW is
     * declared twentieth.
     */
    public int getNumber() {
      return this.value;
    }
  };

  /**
   * Translates the stored number through forNumber; every assignment to relTypeCase_ in this class
   * uses one of the listed numbers, so the lookup finds a constant.
   */
  public RelTypeCase
  getRelTypeCase() {
    return RelTypeCase.forNumber(
        relTypeCase_);
  }

  /**
   * Field number of the read member; on the wire it appears as tag 10, because 1 shifted left by 3
   * is 8 and the length-delimited wire type 2 is added.
   */
  public static final int READ_FIELD_NUMBER = 1;
  /**
   * <code>.lansavo.ReadRel read = 1;</code>
   * @return Whether the read field is set.
   */
  @java.lang.Override
  public boolean hasRead() {
    // Presence is decided by the case number alone, so a read member that was set to an empty
    // ReadRel still reports true.
    return relTypeCase_ == 1;
  }
  /**
   * <code>.lansavo.ReadRel read = 1;</code>
   * @return The read.
   */
  @java.lang.Override
  public io.lansavo.proto.ReadRel getRead() {
    // The cast is safe only because the case is checked first; if another member, say filter, is
    // set, relType_ holds a FilterRel and the cast is skipped.
    if (relTypeCase_ == 1) {
       return (io.lansavo.proto.ReadRel) relType_;
    }
    // When read is not the active member the shared empty ReadRel comes back instead of null, so
    // callers can read its fields without a presence check.
    return io.lansavo.proto.ReadRel.getDefaultInstance();
  }
  /**
   * <code>.lansavo.ReadRel read = 1;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.ReadRelOrBuilder getReadOrBuilder() {
    // On the immutable message the OrBuilder view is the same stored ReadRel, since no nested
    // builder exists here.
    if (relTypeCase_ == 1) {
       return (io.lansavo.proto.ReadRel) relType_;
    }
    return io.lansavo.proto.ReadRel.getDefaultInstance();
  }

  /**
   * Field number 2; tag 18 on the wire (2 times 8 plus wire type 2), and mixed into hashCode when
   * filter is the active member.
   */
  public static final int FILTER_FIELD_NUMBER = 2;
  /**
   * <code>.lansavo.FilterRel filter = 2;</code>
   * @return Whether the filter field is set.
   */
  @java.lang.Override
  public boolean hasFilter() {
    // True exactly while relTypeCase_ is 2, regardless of the content of the FilterRel.
    return relTypeCase_ == 2;
  }
  /**
   * <code>.lansavo.FilterRel filter = 2;</code>
   * @return The filter.
   */
  @java.lang.Override
  public io.lansavo.proto.FilterRel getFilter() {
    // Returns the stored FilterRel when case 2 is active, otherwise the empty FilterRel default
    // instance, never null.
    if (relTypeCase_ == 2) {
       return (io.lansavo.proto.FilterRel) relType_;
    }
    return io.lansavo.proto.FilterRel.getDefaultInstance();
  }
  /**
   * <code>.lansavo.FilterRel filter = 2;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.FilterRelOrBuilder getFilterOrBuilder() {
    // Same lookup as getFilter, typed as the read-only interface.
    if (relTypeCase_ == 2) {
       return (io.lansavo.proto.FilterRel) relType_;
    }
    return io.lansavo.proto.FilterRel.getDefaultInstance();
  }

  /**
   * Field number 3; written under tag 26, which is 3 shifted left by 3 plus wire type 2.
   */
  public static final int FETCH_FIELD_NUMBER = 3;
  /**
   * <code>.lansavo.FetchRel fetch = 3;</code>
   * @return Whether the fetch field is set.
   */
  @java.lang.Override
  public boolean hasFetch() {
    // Reports whether fetch is the single active member of relType.
    return relTypeCase_ == 3;
  }
  /**
   * <code>.lansavo.FetchRel fetch = 3;</code>
   * @return The fetch.
   */
  @java.lang.Override
  public io.lansavo.proto.FetchRel getFetch() {
    // A Rel holding some other member answers this getter with the empty FetchRel, so an unset
    // fetch and an empty fetch read the same here; use hasFetch to tell them apart.
    if (relTypeCase_ == 3) {
       return (io.lansavo.proto.FetchRel) relType_;
    }
    return io.lansavo.proto.FetchRel.getDefaultInstance();
  }
  /**
   * <code>.lansavo.FetchRel fetch = 3;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.FetchRelOrBuilder getFetchOrBuilder() {
    // Read-only view of the same stored FetchRel or the empty default.
    if (relTypeCase_ == 3) {
       return (io.lansavo.proto.FetchRel) relType_;
    }
    return io.lansavo.proto.FetchRel.getDefaultInstance();
  }

  /**
   * Field number 4; the parser matches tag 34 for it (4 times 8 plus 2).
   */
  public static final int AGGREGATE_FIELD_NUMBER = 4;
  /**
   * <code>.lansavo.AggregateRel aggregate = 4;</code>
   * @return Whether the aggregate field is set.
   */
  @java.lang.Override
  public boolean hasAggregate() {
    // True only while relTypeCase_ equals 4.
    return relTypeCase_ == 4;
  }
  /**
   * <code>.lansavo.AggregateRel aggregate = 4;</code>
   * @return The aggregate.
   */
  @java.lang.Override
  public io.lansavo.proto.AggregateRel getAggregate() {
    // Casts relType_ to AggregateRel only after confirming case 4; any other state returns the
    // empty AggregateRel.
    if (relTypeCase_ == 4) {
       return (io.lansavo.proto.AggregateRel) relType_;
    }
    return io.lansavo.proto.AggregateRel.getDefaultInstance();
  }
  /**
   * <code>.lansavo.AggregateRel aggregate = 4;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.AggregateRelOrBuilder getAggregateOrBuilder() {
    // Interface-typed twin of getAggregate with the same fallback to the default instance.
    if (relTypeCase_ == 4) {
       return (io.lansavo.proto.AggregateRel) relType_;
    }
    return io.lansavo.proto.AggregateRel.getDefaultInstance();
  }

  /**
   * Field number 5; tag 42 on the wire.
   */
  public static final int SORT_FIELD_NUMBER = 5;
  /**
   * <code>.lansavo.SortRel sort = 5;</code>
   * @return Whether the sort field is set.
   */
  @java.lang.Override
  public boolean hasSort() {
    // Checks only the case number; the content of the SortRel plays no part.
    return relTypeCase_ == 5;
  }
  /**
   * <code>.lansavo.SortRel sort = 5;</code>
   * @return The sort.
   */
  @java.lang.Override
  public io.lansavo.proto.SortRel getSort() {
    // The empty SortRel default instance is returned when sort is not the active member.
    if (relTypeCase_ == 5) {
       return (io.lansavo.proto.SortRel) relType_;
    }
    return io.lansavo.proto.SortRel.getDefaultInstance();
  }
  /**
   * <code>.lansavo.SortRel sort = 5;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.SortRelOrBuilder getSortOrBuilder() {
    // Same object as getSort returns, typed as SortRelOrBuilder.
    if (relTypeCase_ == 5) {
       return (io.lansavo.proto.SortRel) relType_;
    }
    return io.lansavo.proto.SortRel.getDefaultInstance();
  }

  /**
   * Field number 6; tag 50 on the wire, and the value hashCode mixes in when join is active.
   */
  public static final int JOIN_FIELD_NUMBER = 6;
  /**
   * <code>.lansavo.JoinRel join = 6;</code>
   * @return Whether the join field is set.
   */
  @java.lang.Override
  public boolean hasJoin() {
    // True while case 6 is set; setting any other member through the builder makes this false.
    return relTypeCase_ == 6;
  }
  /**
   * <code>.lansavo.JoinRel join = 6;</code>
   * @return The join.
   */
  @java.lang.Override
  public io.lansavo.proto.JoinRel getJoin() {
    // Returns the stored JoinRel for case 6, or the shared empty JoinRel otherwise.
    if (relTypeCase_ == 6) {
       return (io.lansavo.proto.JoinRel) relType_;
    }
    return io.lansavo.proto.JoinRel.getDefaultInstance();
  }
  /**
   * <code>.lansavo.JoinRel join = 6;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.JoinRelOrBuilder getJoinOrBuilder() {
    // Read-only view of the same JoinRel or default.
    if (relTypeCase_ == 6) {
       return (io.lansavo.proto.JoinRel) relType_;
    }
    return io.lansavo.proto.JoinRel.getDefaultInstance();
  }

  /**
   * Field number 7; tag 58 on the wire (7 times 8 plus 2).
   */
  public static final int PROJECT_FIELD_NUMBER = 7;
  /**
   * <code>.lansavo.ProjectRel project = 7;</code>
   * @return Whether the project field is set.
   */
  @java.lang.Override
  public boolean hasProject() {
    // Presence of project is just relTypeCase_ == 7.
    return relTypeCase_ == 7;
  }
  /**
   * <code>.lansavo.ProjectRel project = 7;</code>
   * @return The project.
   */
  @java.lang.Override
  public io.lansavo.proto.ProjectRel getProject() {
    // Falls back to the empty ProjectRel when another member or none is set.
    if (relTypeCase_ == 7) {
       return (io.lansavo.proto.ProjectRel) relType_;
    }
    return io.lansavo.proto.ProjectRel.getDefaultInstance();
  }
  /**
   * <code>.lansavo.ProjectRel project = 7;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.ProjectRelOrBuilder getProjectOrBuilder() {
    // Interface-typed variant of getProject with identical results.
    if (relTypeCase_ == 7) {
       return (io.lansavo.proto.ProjectRel) relType_;
    }
    return io.lansavo.proto.ProjectRel.getDefaultInstance();
  }

  /**
   * Field number 8; tag 66 on the wire.
   */
  public static final int SET_FIELD_NUMBER = 8;
  /**
   * <code>.lansavo.SetRel set = 8;</code>
   * @return Whether the set field is set.
   */
  @java.lang.Override
  public boolean hasSet() {
    // True only while relTypeCase_ is 8.
    return relTypeCase_ == 8;
  }
  /**
   * <code>.lansavo.SetRel set = 8;</code>
   * @return The set.
   */
  @java.lang.Override
  public io.lansavo.proto.SetRel getSet() {
    // Casts to SetRel only under case 8; otherwise the empty SetRel.
    if (relTypeCase_ == 8) {
       return (io.lansavo.proto.SetRel) relType_;
    }
    return io.lansavo.proto.SetRel.getDefaultInstance();
  }
  /**
   * <code>.lansavo.SetRel set = 8;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.SetRelOrBuilder getSetOrBuilder() {
    // Same lookup, typed as SetRelOrBuilder.
    if (relTypeCase_ == 8) {
       return (io.lansavo.proto.SetRel) relType_;
    }
    return io.lansavo.proto.SetRel.getDefaultInstance();
  }

  /**
   * Field number 9; tag 74 on the wire (9 times 8 plus 2).
   */
  public static final int EXTENSION_SINGLE_FIELD_NUMBER = 9;
  /**
   * <code>.lansavo.ExtensionSingleRel extension_single = 9;</code>
   * @return Whether the extensionSingle field is set.
   */
  @java.lang.Override
  public boolean hasExtensionSingle() {
    // True while the extension_single member, case 9, is the active one.
    return relTypeCase_ == 9;
  }
  /**
   * <code>.lansavo.ExtensionSingleRel extension_single = 9;</code>
   * @return The extensionSingle.
   */
  @java.lang.Override
  public io.lansavo.proto.ExtensionSingleRel getExtensionSingle() {
    // Returns the stored ExtensionSingleRel for case 9, else the empty default instance.
    if (relTypeCase_ == 9) {
       return (io.lansavo.proto.ExtensionSingleRel) relType_;
    }
    return io.lansavo.proto.ExtensionSingleRel.getDefaultInstance();
  }
  /**
   * <code>.lansavo.ExtensionSingleRel extension_single = 9;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.ExtensionSingleRelOrBuilder getExtensionSingleOrBuilder() {
    // Read-only view of the same value.
    if (relTypeCase_ == 9) {
       return (io.lansavo.proto.ExtensionSingleRel) relType_;
    }
    return io.lansavo.proto.ExtensionSingleRel.getDefaultInstance();
  }

  /**
   * Field number 10; tag 82 on the wire.
   */
  public static final int EXTENSION_MULTI_FIELD_NUMBER = 10;
  /**
   * <code>.lansavo.ExtensionMultiRel extension_multi = 10;</code>
   * @return Whether the extensionMulti field is set.
   */
  @java.lang.Override
  public boolean hasExtensionMulti() {
    // True only while relTypeCase_ is 10.
    return relTypeCase_ == 10;
  }
  /**
   * <code>.lansavo.ExtensionMultiRel extension_multi = 10;</code>
   * @return The extensionMulti.
   */
  @java.lang.Override
  public io.lansavo.proto.ExtensionMultiRel getExtensionMulti() {
    // Another member being active yields the empty ExtensionMultiRel rather than null.
    if (relTypeCase_ == 10) {
       return (io.lansavo.proto.ExtensionMultiRel) relType_;
    }
    return io.lansavo.proto.ExtensionMultiRel.getDefaultInstance();
  }
  /**
   * <code>.lansavo.ExtensionMultiRel extension_multi = 10;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.ExtensionMultiRelOrBuilder getExtensionMultiOrBuilder() {
    // Interface-typed twin of getExtensionMulti.
    if (relTypeCase_ == 10) {
       return (io.lansavo.proto.ExtensionMultiRel) relType_;
    }
    return io.lansavo.proto.ExtensionMultiRel.getDefaultInstance();
  }

  /**
   * Field number 11; tag 90 on the wire (11 times 8 plus 2).
   */
  public static final int EXTENSION_LEAF_FIELD_NUMBER = 11;
  /**
   * <code>.lansavo.ExtensionLeafRel extension_leaf = 11;</code>
   * @return Whether the extensionLeaf field is set.
   */
  @java.lang.Override
  public boolean hasExtensionLeaf() {
    // Presence of extension_leaf is relTypeCase_ == 11.
    return relTypeCase_ == 11;
  }
  /**
   * <code>.lansavo.ExtensionLeafRel extension_leaf = 11;</code>
   * @return The extensionLeaf.
   */
  @java.lang.Override
  public io.lansavo.proto.ExtensionLeafRel getExtensionLeaf() {
    // Returns the stored ExtensionLeafRel under case 11, otherwise the empty one.
    if (relTypeCase_ == 11) {
       return (io.lansavo.proto.ExtensionLeafRel) relType_;
    }
    return io.lansavo.proto.ExtensionLeafRel.getDefaultInstance();
  }
  /**
   * <code>.lansavo.ExtensionLeafRel extension_leaf = 11;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.ExtensionLeafRelOrBuilder getExtensionLeafOrBuilder() {
    // Same object as getExtensionLeaf, typed as the OrBuilder interface.
    if (relTypeCase_ == 11) {
       return (io.lansavo.proto.ExtensionLeafRel) relType_;
    }
    return io.lansavo.proto.ExtensionLeafRel.getDefaultInstance();
  }

  /**
   * Field number 12; tag 98 on the wire.
   */
  public static final int CROSS_FIELD_NUMBER = 12;
  /**
   * <code>.lansavo.CrossRel cross = 12;</code>
   * @return Whether the cross field is set.
   */
  @java.lang.Override
  public boolean hasCross() {
    // True only while case 12 is set.
    return relTypeCase_ == 12;
  }
  /**
   * <code>.lansavo.CrossRel cross = 12;</code>
   * @return The cross.
   */
  @java.lang.Override
  public io.lansavo.proto.CrossRel getCross() {
    // Casts to CrossRel only after the case check; otherwise returns the empty CrossRel.
    if (relTypeCase_ == 12) {
       return (io.lansavo.proto.CrossRel) relType_;
    }
    return io.lansavo.proto.CrossRel.getDefaultInstance();
  }
  /**
   * <code>.lansavo.CrossRel cross = 12;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.CrossRelOrBuilder getCrossOrBuilder() {
    // Read-only view of the same CrossRel or default.
    if (relTypeCase_ == 12) {
       return (io.lansavo.proto.CrossRel) relType_;
    }
    return io.lansavo.proto.CrossRel.getDefaultInstance();
  }

  /**
   * Field number 21, although this member is declared thirteenth; tag 170 on the wire (21 times 8
   * plus 2), which takes two bytes as a varint.
   */
  public static final int REFERENCE_FIELD_NUMBER = 21;
  /**
   * <code>.lansavo.ReferenceRel reference = 21;</code>
   * @return Whether the reference field is set.
   */
  @java.lang.Override
  public boolean hasReference() {
    // True only while relTypeCase_ is 21.
    return relTypeCase_ == 21;
  }
  /**
   * <code>.lansavo.ReferenceRel reference = 21;</code>
   * @return The reference.
   */
  @java.lang.Override
  public io.lansavo.proto.ReferenceRel getReference() {
    // Returns the stored ReferenceRel for case 21, else the empty ReferenceRel.
    if (relTypeCase_ == 21) {
       return (io.lansavo.proto.ReferenceRel) relType_;
    }
    return io.lansavo.proto.ReferenceRel.getDefaultInstance();
  }
  /**
   * <code>.lansavo.ReferenceRel reference = 21;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.ReferenceRelOrBuilder getReferenceOrBuilder() {
    // Interface-typed variant with the same fallback.
    if (relTypeCase_ == 21) {
       return (io.lansavo.proto.ReferenceRel) relType_;
    }
    return io.lansavo.proto.ReferenceRel.getDefaultInstance();
  }

  /**
   * Field number 19; tag 154 on the wire, needing a two-byte varint since it exceeds 127.
   */
  public static final int WRITE_FIELD_NUMBER = 19;
  /**
   * <code>.lansavo.WriteRel write = 19;</code>
   * @return Whether the write field is set.
   */
  @java.lang.Override
  public boolean hasWrite() {
    // Presence of write is relTypeCase_ == 19.
    return relTypeCase_ == 19;
  }
  /**
   * <code>.lansavo.WriteRel write = 19;</code>
   * @return The write.
   */
  @java.lang.Override
  public io.lansavo.proto.WriteRel getWrite() {
    // Casts to WriteRel only under case 19; other states return the empty WriteRel.
    if (relTypeCase_ == 19) {
       return (io.lansavo.proto.WriteRel) relType_;
    }
    return io.lansavo.proto.WriteRel.getDefaultInstance();
  }
  /**
   * <code>.lansavo.WriteRel write = 19;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.WriteRelOrBuilder getWriteOrBuilder() {
    // Read-only view of the same WriteRel or default.
    if (relTypeCase_ == 19) {
       return (io.lansavo.proto.WriteRel) relType_;
    }
    return io.lansavo.proto.WriteRel.getDefaultInstance();
  }

  /**
   * Field number 20; tag 162 on the wire.
   */
  public static final int DDL_FIELD_NUMBER = 20;
  /**
   * <code>.lansavo.DdlRel ddl = 20;</code>
   * @return Whether the ddl field is set.
   */
  @java.lang.Override
  public boolean hasDdl() {
    // True only while case 20 is the active member.
    return relTypeCase_ == 20;
  }
  /**
   * <code>.lansavo.DdlRel ddl = 20;</code>
   * @return The ddl.
   */
  @java.lang.Override
  public io.lansavo.proto.DdlRel getDdl() {
    // Returns the stored DdlRel for case 20, otherwise the empty DdlRel.
    if (relTypeCase_ == 20) {
       return (io.lansavo.proto.DdlRel) relType_;
    }
    return io.lansavo.proto.DdlRel.getDefaultInstance();
  }
  /**
   * <code>.lansavo.DdlRel ddl = 20;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.DdlRelOrBuilder getDdlOrBuilder() {
    // Same lookup typed as DdlRelOrBuilder.
    if (relTypeCase_ == 20) {
       return (io.lansavo.proto.DdlRel) relType_;
    }
    return io.lansavo.proto.DdlRel.getDefaultInstance();
  }

  /**
   * Field number 22, the highest in this oneof; tag 178 on the wire (22 times 8 plus 2).
   */
  public static final int UPDATE_FIELD_NUMBER = 22;
  /**
   * <code>.lansavo.UpdateRel update = 22;</code>
   * @return Whether the update field is set.
   */
  @java.lang.Override
  public boolean hasUpdate() {
    // True only while relTypeCase_ is 22.
    return relTypeCase_ == 22;
  }
  /**
   * <code>.lansavo.UpdateRel update = 22;</code>
   * @return The update.
   */
  @java.lang.Override
  public io.lansavo.proto.UpdateRel getUpdate() {
    // Falls back to the empty UpdateRel whenever another member or none is set.
    if (relTypeCase_ == 22) {
       return (io.lansavo.proto.UpdateRel) relType_;
    }
    return io.lansavo.proto.UpdateRel.getDefaultInstance();
  }
  /**
   * <code>.lansavo.UpdateRel update = 22;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.UpdateRelOrBuilder getUpdateOrBuilder() {
    // Interface-typed twin of getUpdate.
    if (relTypeCase_ == 22) {
       return (io.lansavo.proto.UpdateRel) relType_;
    }
    return io.lansavo.proto.UpdateRel.getDefaultInstance();
  }

  /**
   * Field number 13; tag 106 on the wire.
   */
  public static final int HASH_JOIN_FIELD_NUMBER = 13;
  /**
   * <code>.lansavo.HashJoinRel hash_join = 13;</code>
   * @return Whether the hashJoin field is set.
   */
  @java.lang.Override
  public boolean hasHashJoin() {
    // Presence of hash_join is relTypeCase_ == 13.
    return relTypeCase_ == 13;
  }
  /**
   * <code>.lansavo.HashJoinRel hash_join = 13;</code>
   * @return The hashJoin.
   */
  @java.lang.Override
  public io.lansavo.proto.HashJoinRel getHashJoin() {
    // Casts to HashJoinRel only under case 13; otherwise the empty HashJoinRel.
    if (relTypeCase_ == 13) {
       return (io.lansavo.proto.HashJoinRel) relType_;
    }
    return io.lansavo.proto.HashJoinRel.getDefaultInstance();
  }
  /**
   * <code>.lansavo.HashJoinRel hash_join = 13;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.HashJoinRelOrBuilder getHashJoinOrBuilder() {
    // Read-only view of the same value or default.
    if (relTypeCase_ == 13) {
       return (io.lansavo.proto.HashJoinRel) relType_;
    }
    return io.lansavo.proto.HashJoinRel.getDefaultInstance();
  }

  /**
   * Field number 14; tag 114 on the wire (14 times 8 plus 2).
   */
  public static final int MERGE_JOIN_FIELD_NUMBER = 14;
  /**
   * <code>.lansavo.MergeJoinRel merge_join = 14;</code>
   * @return Whether the mergeJoin field is set.
   */
  @java.lang.Override
  public boolean hasMergeJoin() {
    // True only while case 14 is set.
    return relTypeCase_ == 14;
  }
  /**
   * <code>.lansavo.MergeJoinRel merge_join = 14;</code>
   * @return The mergeJoin.
   */
  @java.lang.Override
  public io.lansavo.proto.MergeJoinRel getMergeJoin() {
    // Returns the stored MergeJoinRel for case 14, else the empty one.
    if (relTypeCase_ == 14) {
       return (io.lansavo.proto.MergeJoinRel) relType_;
    }
    return io.lansavo.proto.MergeJoinRel.getDefaultInstance();
  }
  /**
   * <code>.lansavo.MergeJoinRel merge_join = 14;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.MergeJoinRelOrBuilder getMergeJoinOrBuilder() {
    // Same lookup typed as MergeJoinRelOrBuilder.
    if (relTypeCase_ == 14) {
       return (io.lansavo.proto.MergeJoinRel) relType_;
    }
    return io.lansavo.proto.MergeJoinRel.getDefaultInstance();
  }

  /**
   * Field number 18; tag 146 on the wire.
   */
  public static final int NESTED_LOOP_JOIN_FIELD_NUMBER = 18;
  /**
   * <code>.lansavo.NestedLoopJoinRel nested_loop_join = 18;</code>
   * @return Whether the nestedLoopJoin field is set.
   */
  @java.lang.Override
  public boolean hasNestedLoopJoin() {
    // True only while relTypeCase_ is 18.
    return relTypeCase_ == 18;
  }
  /**
   * <code>.lansavo.NestedLoopJoinRel nested_loop_join = 18;</code>
   * @return The nestedLoopJoin.
   */
  @java.lang.Override
  public io.lansavo.proto.NestedLoopJoinRel getNestedLoopJoin() {
    // Casts to NestedLoopJoinRel only after checking case 18; other states return the empty
    // default.
    if (relTypeCase_ == 18) {
       return (io.lansavo.proto.NestedLoopJoinRel) relType_;
    }
    return io.lansavo.proto.NestedLoopJoinRel.getDefaultInstance();
  }
  /**
   * <code>.lansavo.NestedLoopJoinRel nested_loop_join = 18;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.NestedLoopJoinRelOrBuilder getNestedLoopJoinOrBuilder() {
    // Interface-typed variant with identical results.
    if (relTypeCase_ == 18) {
       return (io.lansavo.proto.NestedLoopJoinRel) relType_;
    }
    return io.lansavo.proto.NestedLoopJoinRel.getDefaultInstance();
  }

  /**
   * Field number 17 for the window member, whose type is ConsistentPartitionWindowRel; tag 138 on
   * the wire.
   */
  public static final int WINDOW_FIELD_NUMBER = 17;
  /**
   * <code>.lansavo.ConsistentPartitionWindowRel window = 17;</code>
   * @return Whether the window field is set.
   */
  @java.lang.Override
  public boolean hasWindow() {
    // Presence of window is relTypeCase_ == 17.
    return relTypeCase_ == 17;
  }
  /**
   * <code>.lansavo.ConsistentPartitionWindowRel window = 17;</code>
   * @return The window.
   */
  @java.lang.Override
  public io.lansavo.proto.ConsistentPartitionWindowRel getWindow() {
    // Returns the stored ConsistentPartitionWindowRel for case 17, else its empty default
    // instance.
    if (relTypeCase_ == 17) {
       return (io.lansavo.proto.ConsistentPartitionWindowRel) relType_;
    }
    return io.lansavo.proto.ConsistentPartitionWindowRel.getDefaultInstance();
  }
  /**
   * <code>.lansavo.ConsistentPartitionWindowRel window = 17;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.ConsistentPartitionWindowRelOrBuilder getWindowOrBuilder() {
    // Read-only view of the same window value.
    if (relTypeCase_ == 17) {
       return (io.lansavo.proto.ConsistentPartitionWindowRel) relType_;
    }
    return io.lansavo.proto.ConsistentPartitionWindowRel.getDefaultInstance();
  }

  /**
   * Field number 15; tag 122 on the wire (15 times 8 plus 2), still a single-byte varint.
   */
  public static final int EXCHANGE_FIELD_NUMBER = 15;
  /**
   * <code>.lansavo.ExchangeRel exchange = 15;</code>
   * @return Whether the exchange field is set.
   */
  @java.lang.Override
  public boolean hasExchange() {
    // True only while case 15 is set.
    return relTypeCase_ == 15;
  }
  /**
   * <code>.lansavo.ExchangeRel exchange = 15;</code>
   * @return The exchange.
   */
  @java.lang.Override
  public io.lansavo.proto.ExchangeRel getExchange() {
    // Casts to ExchangeRel only under case 15; otherwise the empty ExchangeRel.
    if (relTypeCase_ == 15) {
       return (io.lansavo.proto.ExchangeRel) relType_;
    }
    return io.lansavo.proto.ExchangeRel.getDefaultInstance();
  }
  /**
   * <code>.lansavo.ExchangeRel exchange = 15;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.ExchangeRelOrBuilder getExchangeOrBuilder() {
    // Same lookup typed as ExchangeRelOrBuilder.
    if (relTypeCase_ == 15) {
       return (io.lansavo.proto.ExchangeRel) relType_;
    }
    return io.lansavo.proto.ExchangeRel.getDefaultInstance();
  }

  /**
   * Field number 16; tag 130 on the wire, the first tag here that needs two varint bytes.
   */
  public static final int EXPAND_FIELD_NUMBER = 16;
  /**
   * <code>.lansavo.ExpandRel expand = 16;</code>
   * @return Whether the expand field is set.
   */
  @java.lang.Override
  public boolean hasExpand() {
    // True only while relTypeCase_ is 16.
    return relTypeCase_ == 16;
  }
  /**
   * <code>.lansavo.ExpandRel expand = 16;</code>
   * @return The expand.
   */
  @java.lang.Override
  public io.lansavo.proto.ExpandRel getExpand() {
    // Returns the stored ExpandRel for case 16, else the empty ExpandRel.
    if (relTypeCase_ == 16) {
       return (io.lansavo.proto.ExpandRel) relType_;
    }
    return io.lansavo.proto.ExpandRel.getDefaultInstance();
  }
  /**
   * <code>.lansavo.ExpandRel expand = 16;</code>
   */
  @java.lang.Override
  public io.lansavo.proto.ExpandRelOrBuilder getExpandOrBuilder() {
    // Interface-typed twin of getExpand.
    if (relTypeCase_ == 16) {
       return (io.lansavo.proto.ExpandRel) relType_;
    }
    return io.lansavo.proto.ExpandRel.getDefaultInstance();
  }

  /**
   * Cache for isInitialized: -1 means not yet computed, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    // Reads the cache once into a local so the checks below see a single value.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Nothing is checked before the cache is set to 1, so this message always reports itself
    // initialized, whichever member it holds.
    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Only one of these branches can fire because relTypeCase_ holds a single number; the branches
    // are ordered by field number 1 to 22 rather than by declaration order, so output bytes follow
    // ascending field numbers.
    if (relTypeCase_ == 1) {
      output.writeMessage(1, (io.lansavo.proto.ReadRel) relType_);
    }
    if (relTypeCase_ == 2) {
      output.writeMessage(2, (io.lansavo.proto.FilterRel) relType_);
    }
    if (relTypeCase_ == 3) {
      output.writeMessage(3, (io.lansavo.proto.FetchRel) relType_);
    }
    if (relTypeCase_ == 4) {
      output.writeMessage(4, (io.lansavo.proto.AggregateRel) relType_);
    }
    if (relTypeCase_ == 5) {
      output.writeMessage(5, (io.lansavo.proto.SortRel) relType_);
    }
    if (relTypeCase_ == 6) {
      output.writeMessage(6, (io.lansavo.proto.JoinRel) relType_);
    }
    if (relTypeCase_ == 7) {
      output.writeMessage(7, (io.lansavo.proto.ProjectRel) relType_);
    }
    if (relTypeCase_ == 8) {
      output.writeMessage(8, (io.lansavo.proto.SetRel) relType_);
    }
    if (relTypeCase_ == 9) {
      output.writeMessage(9, (io.lansavo.proto.ExtensionSingleRel) relType_);
    }
    if (relTypeCase_ == 10) {
      output.writeMessage(10, (io.lansavo.proto.ExtensionMultiRel) relType_);
    }
    if (relTypeCase_ == 11) {
      output.writeMessage(11, (io.lansavo.proto.ExtensionLeafRel) relType_);
    }
    if (relTypeCase_ == 12) {
      output.writeMessage(12, (io.lansavo.proto.CrossRel) relType_);
    }
    if (relTypeCase_ == 13) {
      output.writeMessage(13, (io.lansavo.proto.HashJoinRel) relType_);
    }
    if (relTypeCase_ == 14) {
      output.writeMessage(14, (io.lansavo.proto.MergeJoinRel) relType_);
    }
    if (relTypeCase_ == 15) {
      output.writeMessage(15, (io.lansavo.proto.ExchangeRel) relType_);
    }
    if (relTypeCase_ == 16) {
      output.writeMessage(16, (io.lansavo.proto.ExpandRel) relType_);
    }
    if (relTypeCase_ == 17) {
      output.writeMessage(17, (io.lansavo.proto.ConsistentPartitionWindowRel) relType_);
    }
    if (relTypeCase_ == 18) {
      output.writeMessage(18, (io.lansavo.proto.NestedLoopJoinRel) relType_);
    }
    if (relTypeCase_ == 19) {
      output.writeMessage(19, (io.lansavo.proto.WriteRel) relType_);
    }
    if (relTypeCase_ == 20) {
      output.writeMessage(20, (io.lansavo.proto.DdlRel) relType_);
    }
    if (relTypeCase_ == 21) {
      output.writeMessage(21, (io.lansavo.proto.ReferenceRel) relType_);
    }
    if (relTypeCase_ == 22) {
      output.writeMessage(22, (io.lansavo.proto.UpdateRel) relType_);
    }
    // Unknown fields kept from parsing are written after the known member, so fields this schema
    // does not know survive a parse and write round trip.
    getUnknownFields().writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    // memoizedSize is inherited from the message base class; -1 means not yet computed, and
    // because the message is immutable a computed size can be reused on every later call.
    int size = memoizedSize;
    if (size != -1) return size;

    // Starts from zero; at most one branch below adds anything, so the total is the one member's
    // tagged, length-prefixed size plus the unknown fields.
    size = 0;
    if (relTypeCase_ == 1) {
      // computeMessageSize counts the tag, the varint length prefix and the nested message bytes;
      // for field 1 the tag takes one byte.
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, (io.lansavo.proto.ReadRel) relType_);
    }
    if (relTypeCase_ == 2) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, (io.lansavo.proto.FilterRel) relType_);
    }
    if (relTypeCase_ == 3) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, (io.lansavo.proto.FetchRel) relType_);
    }
    if (relTypeCase_ == 4) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, (io.lansavo.proto.AggregateRel) relType_);
    }
    if (relTypeCase_ == 5) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(5, (io.lansavo.proto.SortRel) relType_);
    }
    if (relTypeCase_ == 6) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(6, (io.lansavo.proto.JoinRel) relType_);
    }
    if (relTypeCase_ == 7) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(7, (io.lansavo.proto.ProjectRel) relType_);
    }
    if (relTypeCase_ == 8) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(8, (io.lansavo.proto.SetRel) relType_);
    }
    if (relTypeCase_ == 9) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(9, (io.lansavo.proto.ExtensionSingleRel) relType_);
    }
    if (relTypeCase_ == 10) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(10, (io.lansavo.proto.ExtensionMultiRel) relType_);
    }
    if (relTypeCase_ == 11) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(11, (io.lansavo.proto.ExtensionLeafRel) relType_);
    }
    if (relTypeCase_ == 12) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(12, (io.lansavo.proto.CrossRel) relType_);
    }
    if (relTypeCase_ == 13) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(13, (io.lansavo.proto.HashJoinRel) relType_);
    }
    if (relTypeCase_ == 14) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(14, (io.lansavo.proto.MergeJoinRel) relType_);
    }
    if (relTypeCase_ == 15) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(15, (io.lansavo.proto.ExchangeRel) relType_);
    }
    if (relTypeCase_ == 16) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(16, (io.lansavo.proto.ExpandRel) relType_);
    }
    if (relTypeCase_ == 17) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(17, (io.lansavo.proto.ConsistentPartitionWindowRel) relType_);
    }
    if (relTypeCase_ == 18) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(18, (io.lansavo.proto.NestedLoopJoinRel) relType_);
    }
    if (relTypeCase_ == 19) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(19, (io.lansavo.proto.WriteRel) relType_);
    }
    if (relTypeCase_ == 20) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(20, (io.lansavo.proto.DdlRel) relType_);
    }
    if (relTypeCase_ == 21) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(21, (io.lansavo.proto.ReferenceRel) relType_);
    }
    if (relTypeCase_ == 22) {
      // For field 22 the tag value 178 takes two bytes, so this member costs one byte more in tag
      // overhead than field 1 would.
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(22, (io.lansavo.proto.UpdateRel) relType_);
    }
    // Unknown fields count toward the size exactly as writeTo emits them, keeping the two methods
    // consistent.
    size += getUnknownFields().getSerializedSize();
    // Stores the result so writeTo and later size queries do not walk the payload again.
    memoizedSize = size;
    return size;
  }

  @java.lang.Override
  public boolean equals(final java.lang.Object obj) {
    // Identity shortcut: a message always equals itself without comparing contents.
    if (obj == this) {
     return true;
    }
    // Objects that are not Rel are handed to the base class comparison instead of returning false
    // here.
    if (!(obj instanceof io.lansavo.proto.Rel)) {
      return super.equals(obj);
    }
    io.lansavo.proto.Rel other = (io.lansavo.proto.Rel) obj;

    // Differing cases mean differing messages, e.g. a Rel with read set never equals one with
    // filter set, even if both payloads are empty.
    if (!getRelTypeCase().equals(other.getRelTypeCase())) return false;
    // With the cases equal, only the active member's payload needs comparing, because the getters
    // for the others would both return the same default instance.
    switch (relTypeCase_) {
      case 1:
        if (!getRead()
            .equals(other.getRead())) return false;
        break;
      case 2:
        if (!getFilter()
            .equals(other.getFilter())) return false;
        break;
      case 3:
        if (!getFetch()
            .equals(other.getFetch())) return false;
        break;
      case 4:
        if (!getAggregate()
            .equals(other.getAggregate())) return false;
        break;
      case 5:
        if (!getSort()
            .equals(other.getSort())) return false;
        break;
      case 6:
        if (!getJoin()
            .equals(other.getJoin())) return false;
        break;
      case 7:
        if (!getProject()
            .equals(other.getProject())) return false;
        break;
      case 8:
        if (!getSet()
            .equals(other.getSet())) return false;
        break;
      case 9:
        if (!getExtensionSingle()
            .equals(other.getExtensionSingle())) return false;
        break;
      case 10:
        if (!getExtensionMulti()
            .equals(other.getExtensionMulti())) return false;
        break;
      case 11:
        if (!getExtensionLeaf()
            .equals(other.getExtensionLeaf())) return false;
        break;
      case 12:
        if (!getCross()
            .equals(other.getCross())) return false;
        break;
      case 13:
        if (!getHashJoin()
            .equals(other.getHashJoin())) return false;
        break;
      case 14:
        if (!getMergeJoin()
            .equals(other.getMergeJoin())) return false;
        break;
      case 15:
        if (!getExchange()
            .equals(other.getExchange())) return false;
        break;
      case 16:
        if (!getExpand()
            .equals(other.getExpand())) return false;
        break;
      case 17:
        if (!getWindow()
            .equals(other.getWindow())) return false;
        break;
      case 18:
        if (!getNestedLoopJoin()
            .equals(other.getNestedLoopJoin())) return false;
        break;
      case 19:
        if (!getWrite()
            .equals(other.getWrite())) return false;
        break;
      case 20:
        if (!getDdl()
            .equals(other.getDdl())) return false;
        break;
      case 21:
        if (!getReference()
            .equals(other.getReference())) return false;
        break;
      case 22:
        if (!getUpdate()
            .equals(other.getUpdate())) return false;
        break;
      // Both sides have no member set here, so only the unknown fields below remain to compare.
      case 0:
      default:
    }
    // Unknown fields take part in equality, so two messages that differ only in fields this schema
    // does not know compare unequal.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // memoizedHashCode is inherited and 0 means not yet computed; a hash that happens to come out
    // as 0 is therefore recomputed on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // The fixed seed 41 and the multipliers 19, 37, 53 and 29 spread the descriptor, the field
    // number, the payload and the unknown fields into one int.
    int hash = 41;
    // Mixing in the descriptor's hash keeps messages of different types with equal payloads from
    // sharing an obvious hash.
    hash = (19 * hash) + getDescriptor().hashCode();
    // Only the active member contributes; its field number is mixed in before its value, so equal
    // payloads under different members hash differently.
    switch (relTypeCase_) {
      case 1:
        // Example for case 1: hash becomes 37 times the running hash plus 1, then 53 times that
        // plus the ReadRel hash; int overflow simply wraps.
        hash = (37 * hash) + READ_FIELD_NUMBER;
        hash = (53 * hash) + getRead().hashCode();
        break;
      case 2:
        hash = (37 * hash) + FILTER_FIELD_NUMBER;
        hash = (53 * hash) + getFilter().hashCode();
        break;
      case 3:
        hash = (37 * hash) + FETCH_FIELD_NUMBER;
        hash = (53 * hash) + getFetch().hashCode();
        break;
      case 4:
        hash = (37 * hash) + AGGREGATE_FIELD_NUMBER;
        hash = (53 * hash) + getAggregate().hashCode();
        break;
      case 5:
        hash = (37 * hash) + SORT_FIELD_NUMBER;
        hash = (53 * hash) + getSort().hashCode();
        break;
      case 6:
        hash = (37 * hash) + JOIN_FIELD_NUMBER;
        hash = (53 * hash) + getJoin().hashCode();
        break;
      case 7:
        hash = (37 * hash) + PROJECT_FIELD_NUMBER;
        hash = (53 * hash) + getProject().hashCode();
        break;
      case 8:
        hash = (37 * hash) + SET_FIELD_NUMBER;
        hash = (53 * hash) + getSet().hashCode();
        break;
      case 9:
        hash = (37 * hash) + EXTENSION_SINGLE_FIELD_NUMBER;
        hash = (53 * hash) + getExtensionSingle().hashCode();
        break;
      case 10:
        hash = (37 * hash) + EXTENSION_MULTI_FIELD_NUMBER;
        hash = (53 * hash) + getExtensionMulti().hashCode();
        break;
      case 11:
        hash = (37 * hash) + EXTENSION_LEAF_FIELD_NUMBER;
        hash = (53 * hash) + getExtensionLeaf().hashCode();
        break;
      case 12:
        hash = (37 * hash) + CROSS_FIELD_NUMBER;
        hash = (53 * hash) + getCross().hashCode();
        break;
      case 13:
        hash = (37 * hash) + HASH_JOIN_FIELD_NUMBER;
        hash = (53 * hash) + getHashJoin().hashCode();
        break;
      case 14:
        hash = (37 * hash) + MERGE_JOIN_FIELD_NUMBER;
        hash = (53 * hash) + getMergeJoin().hashCode();
        break;
      case 15:
        hash = (37 * hash) + EXCHANGE_FIELD_NUMBER;
        hash = (53 * hash) + getExchange().hashCode();
        break;
      case 16:
        hash = (37 * hash) + EXPAND_FIELD_NUMBER;
        hash = (53 * hash) + getExpand().hashCode();
        break;
      case 17:
        hash = (37 * hash) + WINDOW_FIELD_NUMBER;
        hash = (53 * hash) + getWindow().hashCode();
        break;
      case 18:
        hash = (37 * hash) + NESTED_LOOP_JOIN_FIELD_NUMBER;
        hash = (53 * hash) + getNestedLoopJoin().hashCode();
        break;
      case 19:
        hash = (37 * hash) + WRITE_FIELD_NUMBER;
        hash = (53 * hash) + getWrite().hashCode();
        break;
      case 20:
        hash = (37 * hash) + DDL_FIELD_NUMBER;
        hash = (53 * hash) + getDdl().hashCode();
        break;
      case 21:
        hash = (37 * hash) + REFERENCE_FIELD_NUMBER;
        hash = (53 * hash) + getReference().hashCode();
        break;
      case 22:
        hash = (37 * hash) + UPDATE_FIELD_NUMBER;
        hash = (53 * hash) + getUpdate().hashCode();
        break;
      case 0:
      // With no member set, the hash depends only on the seed, the descriptor and the unknown
      // fields.
      default:
    }
    // Unknown fields are included so that hashCode agrees with equals, which compares them too.
    hash = (29 * hash) + getUnknownFields().hashCode();
    // Caching is possible because a built Rel cannot change.
    memoizedHashCode = hash;
    return hash;
  }

  public static io.lansavo.proto.Rel parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Parses a complete Rel from the buffer's remaining bytes through PARSER; malformed input
    // raises InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }
  public static io.lansavo.proto.Rel parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // The registry is passed down so nested messages can resolve extensions while parsing.
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static io.lansavo.proto.Rel parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Same parse path over an immutable ByteString.
    return PARSER.parseFrom(data);
  }
  public static io.lansavo.proto.Rel parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static io.lansavo.proto.Rel parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Parses from a whole byte array; the array must hold exactly one message, not a
    // length-prefixed one.
    return PARSER.parseFrom(data);
  }
  public static io.lansavo.proto.Rel parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static io.lansavo.proto.Rel parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    // parseWithIOException lets stream read failures surface as plain IOException instead of
    // InvalidProtocolBufferException.
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static io.lansavo.proto.Rel parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static io.lansavo.proto.Rel parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    // Delimited parsing first reads a varint length and then consumes only that many bytes, so
    // several messages can be read one after another from one stream.
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static io.lansavo.proto.Rel parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    // Delimited variant that also carries an extension registry.
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static io.lansavo.proto.Rel parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    // Parses from an existing CodedInputStream, leaving the stream positioned after the message.
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static io.lansavo.proto.Rel parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Builders for this type always start from the empty default instance.
   */
  @java.lang.Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // toBuilder on DEFAULT_INSTANCE takes the branch that makes a fresh, empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(io.lansavo.proto.Rel prototype) {
    // Starts empty and merges the prototype in, so the new builder holds the prototype's member
    // and unknown fields.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so it skips mergeFrom; any other Rel is merged
    // into a fresh builder, leaving this message unchanged.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @java.lang.Override
  protected Builder newBuilderForType(
      com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
    // A builder created with a parent reports its changes to that parent, which is how a nested
    // Rel builder marks an enclosing builder as modified.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code lansavo.Rel}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:lansavo.Rel)
      io.lansavo.proto.RelOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      // Same descriptor object as Rel.getDescriptor, read from the Algebra class.
      return io.lansavo.proto.Algebra.internal_static_lansavo_Rel_descriptor;
    }

    @java.lang.Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Binds the reflective accessors used by setField, clearField and related calls to this
      // Builder class.
      return io.lansavo.proto.Algebra.internal_static_lansavo_Rel_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              io.lansavo.proto.Rel.class, io.lansavo.proto.Rel.Builder.class);
    }

    // Construct using io.lansavo.proto.Rel.newBuilder()
    private Builder() {

    }

    private Builder(
        com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
      // The parent receives change notifications when this builder is edited while nested in
      // another builder.
      super(parent);

    }
    /**
     * Resets the builder to the state of an empty Rel: no member set, no unknown fields.
     */
    @java.lang.Override
    public Builder clear() {
      // The base class clear drops the unknown fields.
      super.clear();
      // Resets the presence bits kept for this builder.
      bitField0_ = 0;
      // Nested field builders are cleared but kept allocated, so a later get...Builder call reuses
      // them instead of creating new ones.
      if (readBuilder_ != null) {
        readBuilder_.clear();
      }
      if (filterBuilder_ != null) {
        filterBuilder_.clear();
      }
      if (fetchBuilder_ != null) {
        fetchBuilder_.clear();
      }
      if (aggregateBuilder_ != null) {
        aggregateBuilder_.clear();
      }
      if (sortBuilder_ != null) {
        sortBuilder_.clear();
      }
      if (joinBuilder_ != null) {
        joinBuilder_.clear();
      }
      if (projectBuilder_ != null) {
        projectBuilder_.clear();
      }
      if (setBuilder_ != null) {
        setBuilder_.clear();
      }
      if (extensionSingleBuilder_ != null) {
        extensionSingleBuilder_.clear();
      }
      if (extensionMultiBuilder_ != null) {
        extensionMultiBuilder_.clear();
      }
      if (extensionLeafBuilder_ != null) {
        extensionLeafBuilder_.clear();
      }
      if (crossBuilder_ != null) {
        crossBuilder_.clear();
      }
      if (referenceBuilder_ != null) {
        referenceBuilder_.clear();
      }
      if (writeBuilder_ != null) {
        writeBuilder_.clear();
      }
      if (ddlBuilder_ != null) {
        ddlBuilder_.clear();
      }
      if (updateBuilder_ != null) {
        updateBuilder_.clear();
      }
      if (hashJoinBuilder_ != null) {
        hashJoinBuilder_.clear();
      }
      if (mergeJoinBuilder_ != null) {
        mergeJoinBuilder_.clear();
      }
      if (nestedLoopJoinBuilder_ != null) {
        nestedLoopJoinBuilder_.clear();
      }
      if (windowBuilder_ != null) {
        windowBuilder_.clear();
      }
      if (exchangeBuilder_ != null) {
        exchangeBuilder_.clear();
      }
      if (expandBuilder_ != null) {
        expandBuilder_.clear();
      }
      // Clearing the case and payload last makes the oneof empty regardless of which member was
      // active.
      relTypeCase_ = 0;
      relType_ = null;
      return this;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return io.lansavo.proto.Algebra.internal_static_lansavo_Rel_descriptor;
    }

    @java.lang.Override
    public io.lansavo.proto.Rel getDefaultInstanceForType() {
      return io.lansavo.proto.Rel.getDefaultInstance();
    }

    /**
     * build differs from buildPartial only in the initialization check, which for Rel always
     * passes since its isInitialized reports true.
     */
    @java.lang.Override
    public io.lansavo.proto.Rel build() {
      io.lansavo.proto.Rel result = buildPartial();
      // The result is checked rather than the builder, so the memoized answer on the new message
      // is filled in as a side effect.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Produces a Rel from the current builder state without an initialization check; the parser
     * relies on this to return partial messages.
     */
    @java.lang.Override
    public io.lansavo.proto.Rel buildPartial() {
      // The constructor copies the unknown fields; the oneof is copied separately below.
      io.lansavo.proto.Rel result = new io.lansavo.proto.Rel(this);
      // Presence bits are only processed when any is set.
      if (bitField0_ != 0) { buildPartial0(result); }
      // Copies the oneof after the constructor so the result holds either the stored payload or a
      // message built from the active field builder.
      buildPartialOneofs(result);
      // Tells the builder base class that a message was built, so the builder stops reporting
      // itself clean to a parent.
      onBuilt();
      return result;
    }

    private void buildPartial0(io.lansavo.proto.Rel result) {
      int from_bitField0_ = bitField0_;
    }

    /**
     * Copies the case first, then the plain payload, and then replaces the payload with a built
     * message when the active member lives in a field builder.
     */
    private void buildPartialOneofs(io.lansavo.proto.Rel result) {
      result.relTypeCase_ = relTypeCase_;
      // When a field builder holds the active member this is null, because each field builder
      // takes the value over and clears relType_; the matching branch below then fills it in.
      result.relType_ = this.relType_;
      // Each check tests both the case and a non-null field builder; a field builder that exists
      // for an inactive member is ignored, so its leftover content never reaches the result.
      if (relTypeCase_ == 1 &&
          readBuilder_ != null) {
        result.relType_ = readBuilder_.build();
      }
      if (relTypeCase_ == 2 &&
          filterBuilder_ != null) {
        result.relType_ = filterBuilder_.build();
      }
      if (relTypeCase_ == 3 &&
          fetchBuilder_ != null) {
        result.relType_ = fetchBuilder_.build();
      }
      if (relTypeCase_ == 4 &&
          aggregateBuilder_ != null) {
        result.relType_ = aggregateBuilder_.build();
      }
      if (relTypeCase_ == 5 &&
          sortBuilder_ != null) {
        result.relType_ = sortBuilder_.build();
      }
      if (relTypeCase_ == 6 &&
          joinBuilder_ != null) {
        result.relType_ = joinBuilder_.build();
      }
      if (relTypeCase_ == 7 &&
          projectBuilder_ != null) {
        result.relType_ = projectBuilder_.build();
      }
      if (relTypeCase_ == 8 &&
          setBuilder_ != null) {
        result.relType_ = setBuilder_.build();
      }
      if (relTypeCase_ == 9 &&
          extensionSingleBuilder_ != null) {
        result.relType_ = extensionSingleBuilder_.build();
      }
      if (relTypeCase_ == 10 &&
          extensionMultiBuilder_ != null) {
        result.relType_ = extensionMultiBuilder_.build();
      }
      if (relTypeCase_ == 11 &&
          extensionLeafBuilder_ != null) {
        result.relType_ = extensionLeafBuilder_.build();
      }
      if (relTypeCase_ == 12 &&
          crossBuilder_ != null) {
        result.relType_ = crossBuilder_.build();
      }
      // Field 21 is checked in declaration order, between 12 and 19; since only one case can
      // match, the order of these checks does not affect the result.
      if (relTypeCase_ == 21 &&
          referenceBuilder_ != null) {
        result.relType_ = referenceBuilder_.build();
      }
      if (relTypeCase_ == 19 &&
          writeBuilder_ != null) {
        result.relType_ = writeBuilder_.build();
      }
      if (relTypeCase_ == 20 &&
          ddlBuilder_ != null) {
        result.relType_ = ddlBuilder_.build();
      }
      if (relTypeCase_ == 22 &&
          updateBuilder_ != null) {
        result.relType_ = updateBuilder_.build();
      }
      if (relTypeCase_ == 13 &&
          hashJoinBuilder_ != null) {
        result.relType_ = hashJoinBuilder_.build();
      }
      if (relTypeCase_ == 14 &&
          mergeJoinBuilder_ != null) {
        result.relType_ = mergeJoinBuilder_.build();
      }
      if (relTypeCase_ == 18 &&
          nestedLoopJoinBuilder_ != null) {
        result.relType_ = nestedLoopJoinBuilder_.build();
      }
      if (relTypeCase_ == 17 &&
          windowBuilder_ != null) {
        result.relType_ = windowBuilder_.build();
      }
      if (relTypeCase_ == 15 &&
          exchangeBuilder_ != null) {
        result.relType_ = exchangeBuilder_.build();
      }
      if (relTypeCase_ == 16 &&
          expandBuilder_ != null) {
        result.relType_ = expandBuilder_.build();
      }
    }

    @java.lang.Override
    public Builder clone() {
      // Delegates to the base copy, typed as Builder so chained calls keep this class.
      return super.clone();
    }
    /**
     * These reflective overrides only narrow the return type to Builder and delegate to the base
     * implementation.
     */
    @java.lang.Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        java.lang.Object value) {
      return super.setField(field, value);
    }
    @java.lang.Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @java.lang.Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @java.lang.Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, java.lang.Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @java.lang.Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        java.lang.Object value) {
      return super.addRepeatedField(field, value);
    }
    /**
     * A Rel argument takes the typed merge below; any other Message goes through the base class's
     * reflective merge.
     */
    @java.lang.Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      if (other instanceof io.lansavo.proto.Rel) {
        return mergeFrom((io.lansavo.proto.Rel)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Merges another Rel into this builder: the other's active member is merged into the matching
     * member here and its unknown fields are appended.
     */
    public Builder mergeFrom(io.lansavo.proto.Rel other) {
      // Merging the default instance changes nothing, so it returns early; the check is by
      // identity, so an equal but separate empty Rel still goes through the switch.
      if (other == io.lansavo.proto.Rel.getDefaultInstance()) return this;
      // The switch is on the other message's case; merging a Rel whose member differs from this
      // builder's member replaces this builder's member, because each merge method starts over
      // when its case is not active.
      switch (other.getRelTypeCase()) {
        case READ: {
          mergeRead(other.getRead());
          break;
        }
        case FILTER: {
          mergeFilter(other.getFilter());
          break;
        }
        case FETCH: {
          mergeFetch(other.getFetch());
          break;
        }
        case AGGREGATE: {
          mergeAggregate(other.getAggregate());
          break;
        }
        case SORT: {
          mergeSort(other.getSort());
          break;
        }
        case JOIN: {
          mergeJoin(other.getJoin());
          break;
        }
        case PROJECT: {
          mergeProject(other.getProject());
          break;
        }
        case SET: {
          mergeSet(other.getSet());
          break;
        }
        case EXTENSION_SINGLE: {
          mergeExtensionSingle(other.getExtensionSingle());
          break;
        }
        case EXTENSION_MULTI: {
          mergeExtensionMulti(other.getExtensionMulti());
          break;
        }
        case EXTENSION_LEAF: {
          mergeExtensionLeaf(other.getExtensionLeaf());
          break;
        }
        case CROSS: {
          mergeCross(other.getCross());
          break;
        }
        case REFERENCE: {
          mergeReference(other.getReference());
          break;
        }
        case WRITE: {
          mergeWrite(other.getWrite());
          break;
        }
        case DDL: {
          mergeDdl(other.getDdl());
          break;
        }
        case UPDATE: {
          mergeUpdate(other.getUpdate());
          break;
        }
        case HASH_JOIN: {
          mergeHashJoin(other.getHashJoin());
          break;
        }
        case MERGE_JOIN: {
          mergeMergeJoin(other.getMergeJoin());
          break;
        }
        case NESTED_LOOP_JOIN: {
          mergeNestedLoopJoin(other.getNestedLoopJoin());
          break;
        }
        case WINDOW: {
          mergeWindow(other.getWindow());
          break;
        }
        case EXCHANGE: {
          mergeExchange(other.getExchange());
          break;
        }
        case EXPAND: {
          mergeExpand(other.getExpand());
          break;
        }
        // An empty oneof in the other message leaves this builder's member untouched.
        case RELTYPE_NOT_SET: {
          break;
        }
      }
      // Unknown fields are merged regardless of which member was set.
      this.mergeUnknownFields(other.getUnknownFields());
      // Marks the builder changed so a parent builder or cached message sees the update.
      onChanged();
      return this;
    }

    /**
     * Always true because Rel has nothing that must be set before build.
     */
    @java.lang.Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Reads tagged fields from the stream until the end of input or an end-group tag and merges
     * each into this builder; a repeated member merges into the earlier value, while a different
     * member replaces it.
     */
    @java.lang.Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      // A null registry is rejected up front instead of failing partway through a nested read.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        // Loop until the stream reports the end or an end-group tag stops it.
        while (!done) {
          // readTag returns 0 at the end of the input or of the enclosing length limit.
          int tag = input.readTag();
          switch (tag) {
            // Tag 0 ends the loop, so an empty input leaves the builder unchanged.
            case 0:
              done = true;
              break;
            // Tag 10 is field 1 with wire type 2; the nested ReadRel is read straight into the
            // field builder, which getReadFieldBuilder seeds with the current read value or an
            // empty one.
            case 10: {
              input.readMessage(
                  getReadFieldBuilder().getBuilder(),
                  extensionRegistry);
              // getReadFieldBuilder has already set case 1; setting it again here keeps the case
              // right after the nested read.
              relTypeCase_ = 1;
              break;
            } // case 10
            // Tag 18 is field 2; reading into the filter field builder means two filter entries in
            // one input merge rather than the second replacing the first.
            case 18: {
              input.readMessage(
                  getFilterFieldBuilder().getBuilder(),
                  extensionRegistry);
              relTypeCase_ = 2;
              break;
            } // case 18
            case 26: {
              input.readMessage(
                  getFetchFieldBuilder().getBuilder(),
                  extensionRegistry);
              relTypeCase_ = 3;
              break;
            } // case 26
            case 34: {
              input.readMessage(
                  getAggregateFieldBuilder().getBuilder(),
                  extensionRegistry);
              relTypeCase_ = 4;
              break;
            } // case 34
            case 42: {
              input.readMessage(
                  getSortFieldBuilder().getBuilder(),
                  extensionRegistry);
              relTypeCase_ = 5;
              break;
            } // case 42
            case 50: {
              input.readMessage(
                  getJoinFieldBuilder().getBuilder(),
                  extensionRegistry);
              relTypeCase_ = 6;
              break;
            } // case 50
            case 58: {
              input.readMessage(
                  getProjectFieldBuilder().getBuilder(),
                  extensionRegistry);
              relTypeCase_ = 7;
              break;
            } // case 58
            case 66: {
              input.readMessage(
                  getSetFieldBuilder().getBuilder(),
                  extensionRegistry);
              relTypeCase_ = 8;
              break;
            } // case 66
            case 74: {
              input.readMessage(
                  getExtensionSingleFieldBuilder().getBuilder(),
                  extensionRegistry);
              relTypeCase_ = 9;
              break;
            } // case 74
            case 82: {
              input.readMessage(
                  getExtensionMultiFieldBuilder().getBuilder(),
                  extensionRegistry);
              relTypeCase_ = 10;
              break;
            } // case 82
            case 90: {
              input.readMessage(
                  getExtensionLeafFieldBuilder().getBuilder(),
                  extensionRegistry);
              relTypeCase_ = 11;
              break;
            } // case 90
            case 98: {
              input.readMessage(
                  getCrossFieldBuilder().getBuilder(),
                  extensionRegistry);
              relTypeCase_ = 12;
              break;
            } // case 98
            // Tag 106 is field 13; tags are matched by numeric value, not by member declaration
            // order.
            case 106: {
              input.readMessage(
                  getHashJoinFieldBuilder().getBuilder(),
                  extensionRegistry);
              relTypeCase_ = 13;
              break;
            } // case 106
            case 114: {
              input.readMessage(
                  getMergeJoinFieldBuilder().getBuilder(),
                  extensionRegistry);
              relTypeCase_ = 14;
              break;
            } // case 114
            case 122: {
              input.readMessage(
                  getExchangeFieldBuilder().getBuilder(),
                  extensionRegistry);
              relTypeCase_ = 15;
              break;
            } // case 122
            // Tag 130 is field 16 (16 times 8 plus 2), the first tag here that arrives as a
            // two-byte varint.
            case 130: {
              input.readMessage(
                  getExpandFieldBuilder().getBuilder(),
                  extensionRegistry);
              relTypeCase_ = 16;
              break;
            } // case 130
            case 138: {
              input.readMessage(
                  getWindowFieldBuilder().getBuilder(),
                  extensionRegistry);
              relTypeCase_ = 17;
              break;
            } // case 138
            case 146: {
              input.readMessage(
                  getNestedLoopJoinFieldBuilder().getBuilder(),
                  extensionRegistry);
              relTypeCase_ = 18;
              break;
            } // case 146
            case 154: {
              input.readMessage(
                  getWriteFieldBuilder().getBuilder(),
                  extensionRegistry);
              relTypeCase_ = 19;
              break;
            } // case 154
            case 162: {
              input.readMessage(
                  getDdlFieldBuilder().getBuilder(),
                  extensionRegistry);
              relTypeCase_ = 20;
              break;
            } // case 162
            case 170: {
              input.readMessage(
                  getReferenceFieldBuilder().getBuilder(),
                  extensionRegistry);
              relTypeCase_ = 21;
              break;
            } // case 170
            // Tag 178 is field 22 (22 times 8 plus 2), the highest number this oneof knows.
            case 178: {
              input.readMessage(
                  getUpdateFieldBuilder().getBuilder(),
                  extensionRegistry);
              relTypeCase_ = 22;
              break;
            } // case 178
            // Any other tag, including a known field with an unexpected wire type, is kept as an
            // unknown field so it is written back out unchanged.
            default: {
              // parseUnknownField returns false only for an end-group tag, which ends this message
              // when it was nested as a group.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Unwraps the exception so a failure of the underlying stream surfaces as its original
        // IOException.
        throw e.unwrapIOException();
      } finally {
        // Runs even when parsing fails, so whatever was merged before the error is visible to
        // parents and to buildPartial in PARSER.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Builder-side case number; the same numbering as Rel.relTypeCase_, copied into the message by
     * buildPartialOneofs.
     */
    private int relTypeCase_ = 0;
    /**
     * Holds the active member as a plain message while no field builder owns it; once the member's
     * field builder is created this is null and the field builder holds the value.
     */
    private java.lang.Object relType_;
    /**
     * Reports the builder's current member; the number always comes from the listed constants, so
     * the lookup yields a constant.
     */
    public RelTypeCase
        getRelTypeCase() {
      return RelTypeCase.forNumber(
          relTypeCase_);
    }

    /**
     * Empties the oneof in one step; unlike the per-member clear methods it does not touch any
     * field builder's content.
     */
    public Builder clearRelType() {
      // Case 0 is RELTYPE_NOT_SET, so every has... method now returns false.
      relTypeCase_ = 0;
      relType_ = null;
      onChanged();
      return this;
    }

    /**
     * Presence bits for this builder, reset by clear and consulted by buildPartial.
     */
    private int bitField0_;

    /**
     * Null until a nested read builder is asked for; afterwards this field builder, not relType_,
     * holds the read value while case 1 is active, and it stays allocated after the case moves to
     * another member.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.ReadRel, io.lansavo.proto.ReadRel.Builder, io.lansavo.proto.ReadRelOrBuilder> readBuilder_;
    /**
     * <code>.lansavo.ReadRel read = 1;</code>
     * @return Whether the read field is set.
     */
    @java.lang.Override
    public boolean hasRead() {
      // Same rule as on the message: presence is the case number alone.
      return relTypeCase_ == 1;
    }
    /**
     * <code>.lansavo.ReadRel read = 1;</code>
     * @return The read.
     */
    @java.lang.Override
    public io.lansavo.proto.ReadRel getRead() {
      // Two storage paths: without a field builder the value is in relType_; with one, getMessage
      // returns the field builder's current message.
      if (readBuilder_ == null) {
        if (relTypeCase_ == 1) {
          return (io.lansavo.proto.ReadRel) relType_;
        }
        // Returning the empty default instance rather than null lets callers read an inactive
        // member without a presence check.
        return io.lansavo.proto.ReadRel.getDefaultInstance();
      } else {
        if (relTypeCase_ == 1) {
          return readBuilder_.getMessage();
        }
        return io.lansavo.proto.ReadRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.ReadRel read = 1;</code>
     */
    public Builder setRead(io.lansavo.proto.ReadRel value) {
      // Sets read as the sole member: whatever member was active before is dropped because the
      // case becomes 1 and relType_ is overwritten.
      if (readBuilder_ == null) {
        // Rejects null before storing, since a null payload under case 1 would break the casts in
        // every getter.
        if (value == null) {
          throw new NullPointerException();
        }
        relType_ = value;
        onChanged();
      } else {
        // With a field builder present the value goes into it, and relType_ is not touched.
        readBuilder_.setMessage(value);
      }
      relTypeCase_ = 1;
      return this;
    }
    /**
     * <code>.lansavo.ReadRel read = 1;</code>
     */
    public Builder setRead(
        io.lansavo.proto.ReadRel.Builder builderForValue) {
      // Takes a snapshot through build(), so later edits to builderForValue do not reach this
      // builder; a null argument fails at that call.
      if (readBuilder_ == null) {
        relType_ = builderForValue.build();
        onChanged();
      } else {
        readBuilder_.setMessage(builderForValue.build());
      }
      relTypeCase_ = 1;
      return this;
    }
    /**
     * <code>.lansavo.ReadRel read = 1;</code>
     */
    public Builder mergeRead(io.lansavo.proto.ReadRel value) {
      // Merges field by field only when read is already active and not the empty default;
      // otherwise value simply becomes the payload. Example: with filter active, mergeRead(x)
      // discards filter and stores x.
      if (readBuilder_ == null) {
        if (relTypeCase_ == 1 &&
            relType_ != io.lansavo.proto.ReadRel.getDefaultInstance()) {
          // buildPartial skips the initialization check, so a merge never fails because of missing
          // nested content.
          relType_ = io.lansavo.proto.ReadRel.newBuilder((io.lansavo.proto.ReadRel) relType_)
              .mergeFrom(value).buildPartial();
        } else {
          relType_ = value;
        }
        onChanged();
      } else {
        // Inside the field builder, merge only when read is active; otherwise setMessage replaces
        // whatever stale read content the field builder still holds.
        if (relTypeCase_ == 1) {
          readBuilder_.mergeFrom(value);
        } else {
          readBuilder_.setMessage(value);
        }
      }
      // Set after either path so the case ends at 1 even when it pointed at another member before.
      relTypeCase_ = 1;
      return this;
    }
    /**
     * <code>.lansavo.ReadRel read = 1;</code>
     */
    public Builder clearRead() {
      // Only resets the oneof when read is the active member; calling clearRead while filter is
      // set leaves filter in place.
      if (readBuilder_ == null) {
        if (relTypeCase_ == 1) {
          relTypeCase_ = 0;
          relType_ = null;
          // onChanged fires only when something was actually cleared on this path.
          onChanged();
        }
      } else {
        if (relTypeCase_ == 1) {
          relTypeCase_ = 0;
          relType_ = null;
        }
        // The field builder is cleared even when read was not active, so no old read content is
        // left for a later getReadBuilder.
        readBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.lansavo.ReadRel read = 1;</code>
     */
    public io.lansavo.proto.ReadRel.Builder getReadBuilder() {
      // Switches the oneof to read as a side effect, discarding another active member; edits made
      // through the returned builder show up in this builder and its parents.
      return getReadFieldBuilder().getBuilder();
    }
    /**
     * <code>.lansavo.ReadRel read = 1;</code>
     */
    @java.lang.Override
    public io.lansavo.proto.ReadRelOrBuilder getReadOrBuilder() {
      // When read lives in a field builder this returns its live view, which can change as that
      // builder is edited.
      if ((relTypeCase_ == 1) && (readBuilder_ != null)) {
        return readBuilder_.getMessageOrBuilder();
      } else {
        if (relTypeCase_ == 1) {
          return (io.lansavo.proto.ReadRel) relType_;
        }
        return io.lansavo.proto.ReadRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.ReadRel read = 1;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.ReadRel, io.lansavo.proto.ReadRel.Builder, io.lansavo.proto.ReadRelOrBuilder>
        getReadFieldBuilder() {
      // Creates the field builder lazily, seeding it with the current read value under case 1 or
      // with an empty ReadRel otherwise, which discards another member's payload.
      if (readBuilder_ == null) {
        if (!(relTypeCase_ == 1)) {
          relType_ = io.lansavo.proto.ReadRel.getDefaultInstance();
        }
        // isClean tells the new field builder whether this builder still matches its last built
        // message, so change notifications are only sent when needed.
        readBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.ReadRel, io.lansavo.proto.ReadRel.Builder, io.lansavo.proto.ReadRelOrBuilder>(
                (io.lansavo.proto.ReadRel) relType_,
                getParentForChildren(),
                isClean());
        // Ownership moves to the field builder; clearing relType_ keeps the value in exactly one
        // place.
        relType_ = null;
      }
      // The case is set even when the field builder already existed, which is why getReadBuilder
      // always makes read the active member.
      relTypeCase_ = 1;
      onChanged();
      return readBuilder_;
    }

    /**
     * Lazily created holder for the filter member; once it exists it owns the filter value while
     * case 2 is active.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.FilterRel, io.lansavo.proto.FilterRel.Builder, io.lansavo.proto.FilterRelOrBuilder> filterBuilder_;
    /**
     * <code>.lansavo.FilterRel filter = 2;</code>
     * @return Whether the filter field is set.
     */
    @java.lang.Override
    public boolean hasFilter() {
      // True while the builder's case is 2.
      return relTypeCase_ == 2;
    }
    /**
     * <code>.lansavo.FilterRel filter = 2;</code>
     * @return The filter.
     */
    @java.lang.Override
    public io.lansavo.proto.FilterRel getFilter() {
      // Reads from relType_ when no filter field builder exists, otherwise from the field builder,
      // and returns the empty FilterRel when filter is inactive.
      if (filterBuilder_ == null) {
        if (relTypeCase_ == 2) {
          return (io.lansavo.proto.FilterRel) relType_;
        }
        return io.lansavo.proto.FilterRel.getDefaultInstance();
      } else {
        if (relTypeCase_ == 2) {
          return filterBuilder_.getMessage();
        }
        return io.lansavo.proto.FilterRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.FilterRel filter = 2;</code>
     */
    public Builder setFilter(io.lansavo.proto.FilterRel value) {
      // Replaces any active member with filter; for example, a builder holding read ends with only
      // filter set.
      if (filterBuilder_ == null) {
        // Null is refused before it can be stored in relType_.
        if (value == null) {
          throw new NullPointerException();
        }
        relType_ = value;
        onChanged();
      } else {
        filterBuilder_.setMessage(value);
      }
      relTypeCase_ = 2;
      return this;
    }
    /**
     * <code>.lansavo.FilterRel filter = 2;</code>
     */
    public Builder setFilter(
        io.lansavo.proto.FilterRel.Builder builderForValue) {
      // Stores a built snapshot, so the passed builder can be reused or changed afterwards without
      // affecting this one.
      if (filterBuilder_ == null) {
        relType_ = builderForValue.build();
        onChanged();
      } else {
        filterBuilder_.setMessage(builderForValue.build());
      }
      relTypeCase_ = 2;
      return this;
    }
    /**
     * <code>.lansavo.FilterRel filter = 2;</code>
     */
    public Builder mergeFilter(io.lansavo.proto.FilterRel value) {
      // Merges into the existing FilterRel only when case 2 is active with non-default content; in
      // every other state value is stored as is.
      if (filterBuilder_ == null) {
        // Example: an active, non-empty filter merged with value yields a new FilterRel combining
        // both; an inactive filter just takes value.
        if (relTypeCase_ == 2 &&
            relType_ != io.lansavo.proto.FilterRel.getDefaultInstance()) {
          relType_ = io.lansavo.proto.FilterRel.newBuilder((io.lansavo.proto.FilterRel) relType_)
              .mergeFrom(value).buildPartial();
        } else {
          relType_ = value;
        }
        onChanged();
      } else {
        // With a field builder, merging under case 2 keeps current content; any other case makes
        // setMessage overwrite it.
        if (relTypeCase_ == 2) {
          filterBuilder_.mergeFrom(value);
        } else {
          filterBuilder_.setMessage(value);
        }
      }
      relTypeCase_ = 2;
      return this;
    }
    /**
     * <code>.lansavo.FilterRel filter = 2;</code>
     */
    public Builder clearFilter() {
      // Clears filter only if it is active; a different active member stays set.
      if (filterBuilder_ == null) {
        if (relTypeCase_ == 2) {
          relTypeCase_ = 0;
          relType_ = null;
          onChanged();
        }
      } else {
        if (relTypeCase_ == 2) {
          relTypeCase_ = 0;
          relType_ = null;
        }
        // The filter field builder is emptied in either case, so old content cannot leak back
        // later.
        filterBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.lansavo.FilterRel filter = 2;</code>
     */
    public io.lansavo.proto.FilterRel.Builder getFilterBuilder() {
      // Calling this makes filter the active member even if only read, say, was set before.
      return getFilterFieldBuilder().getBuilder();
    }
    /**
     * <code>.lansavo.FilterRel filter = 2;</code>
     */
    @java.lang.Override
    public io.lansavo.proto.FilterRelOrBuilder getFilterOrBuilder() {
      // Returns the field builder's live view when filter is active and held there, else the
      // stored or default message.
      if ((relTypeCase_ == 2) && (filterBuilder_ != null)) {
        return filterBuilder_.getMessageOrBuilder();
      } else {
        if (relTypeCase_ == 2) {
          return (io.lansavo.proto.FilterRel) relType_;
        }
        return io.lansavo.proto.FilterRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.FilterRel filter = 2;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.FilterRel, io.lansavo.proto.FilterRel.Builder, io.lansavo.proto.FilterRelOrBuilder>
        getFilterFieldBuilder() {
      // First use seeds the field builder from the current filter, or from an empty FilterRel when
      // another member is active.
      if (filterBuilder_ == null) {
        // When another member is active its payload is dropped here, in line with the oneof
        // allowing one member.
        if (!(relTypeCase_ == 2)) {
          relType_ = io.lansavo.proto.FilterRel.getDefaultInstance();
        }
        filterBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.FilterRel, io.lansavo.proto.FilterRel.Builder, io.lansavo.proto.FilterRelOrBuilder>(
                (io.lansavo.proto.FilterRel) relType_,
                getParentForChildren(),
                isClean());
        // The field builder now owns the value, so relType_ is cleared.
        relType_ = null;
      }
      // Case 2 is set on every call, whether the field builder was new or existing.
      relTypeCase_ = 2;
      onChanged();
      return filterBuilder_;
    }

    /**
     * Lazily created holder for the fetch member, owning its value while case 3 is active.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.FetchRel, io.lansavo.proto.FetchRel.Builder, io.lansavo.proto.FetchRelOrBuilder> fetchBuilder_;
    /**
     * <code>.lansavo.FetchRel fetch = 3;</code>
     * @return Whether the fetch field is set.
     */
    @java.lang.Override
    public boolean hasFetch() {
      // True while the builder's case is 3.
      return relTypeCase_ == 3;
    }
    /**
     * <code>.lansavo.FetchRel fetch = 3;</code>
     * @return The fetch.
     */
    @java.lang.Override
    public io.lansavo.proto.FetchRel getFetch() {
      // Returns the fetch value from relType_ or the field builder, or the empty FetchRel when
      // fetch is inactive.
      if (fetchBuilder_ == null) {
        if (relTypeCase_ == 3) {
          return (io.lansavo.proto.FetchRel) relType_;
        }
        return io.lansavo.proto.FetchRel.getDefaultInstance();
      } else {
        if (relTypeCase_ == 3) {
          return fetchBuilder_.getMessage();
        }
        return io.lansavo.proto.FetchRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.FetchRel fetch = 3;</code>
     */
    public Builder setFetch(io.lansavo.proto.FetchRel value) {
      // Makes fetch the sole member, rejecting null on the path without a field builder.
      if (fetchBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        relType_ = value;
        onChanged();
      } else {
        fetchBuilder_.setMessage(value);
      }
      relTypeCase_ = 3;
      return this;
    }
    /**
     * <code>.lansavo.FetchRel fetch = 3;</code>
     */
    public Builder setFetch(
        io.lansavo.proto.FetchRel.Builder builderForValue) {
      // Builds the argument at call time; a later change to that builder is not seen here.
      if (fetchBuilder_ == null) {
        relType_ = builderForValue.build();
        onChanged();
      } else {
        fetchBuilder_.setMessage(builderForValue.build());
      }
      relTypeCase_ = 3;
      return this;
    }
    /**
     * <code>.lansavo.FetchRel fetch = 3;</code>
     */
    public Builder mergeFetch(io.lansavo.proto.FetchRel value) {
      // A merge into an inactive fetch behaves like set: value replaces the previous member
      // outright.
      if (fetchBuilder_ == null) {
        if (relTypeCase_ == 3 &&
            relType_ != io.lansavo.proto.FetchRel.getDefaultInstance()) {
          relType_ = io.lansavo.proto.FetchRel.newBuilder((io.lansavo.proto.FetchRel) relType_)
              .mergeFrom(value).buildPartial();
        } else {
          relType_ = value;
        }
        onChanged();
      } else {
        // With the field builder present, content is merged under case 3 and replaced under any
        // other case.
        if (relTypeCase_ == 3) {
          fetchBuilder_.mergeFrom(value);
        } else {
          fetchBuilder_.setMessage(value);
        }
      }
      relTypeCase_ = 3;
      return this;
    }
    /**
     * <code>.lansavo.FetchRel fetch = 3;</code>
     */
    public Builder clearFetch() {
      // No effect on the oneof unless fetch is the active member.
      if (fetchBuilder_ == null) {
        if (relTypeCase_ == 3) {
          relTypeCase_ = 0;
          relType_ = null;
          onChanged();
        }
      } else {
        if (relTypeCase_ == 3) {
          relTypeCase_ = 0;
          relType_ = null;
        }
        // The fetch field builder is cleared regardless of which member was active.
        fetchBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.lansavo.FetchRel fetch = 3;</code>
     */
    public io.lansavo.proto.FetchRel.Builder getFetchBuilder() {
      // Forces case 3 and returns the nested builder; edits through it update this builder
      // directly.
      return getFetchFieldBuilder().getBuilder();
    }
    /**
     * <code>.lansavo.FetchRel fetch = 3;</code>
     */
    @java.lang.Override
    public io.lansavo.proto.FetchRelOrBuilder getFetchOrBuilder() {
      // The live field builder view is used only when fetch is active and a field builder holds
      // it.
      if ((relTypeCase_ == 3) && (fetchBuilder_ != null)) {
        return fetchBuilder_.getMessageOrBuilder();
      } else {
        if (relTypeCase_ == 3) {
          return (io.lansavo.proto.FetchRel) relType_;
        }
        return io.lansavo.proto.FetchRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.FetchRel fetch = 3;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.FetchRel, io.lansavo.proto.FetchRel.Builder, io.lansavo.proto.FetchRelOrBuilder>
        getFetchFieldBuilder() {
      // Creates the fetch field builder on first demand, seeded from the current fetch or an empty
      // FetchRel.
      if (fetchBuilder_ == null) {
        if (!(relTypeCase_ == 3)) {
          relType_ = io.lansavo.proto.FetchRel.getDefaultInstance();
        }
        fetchBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.FetchRel, io.lansavo.proto.FetchRel.Builder, io.lansavo.proto.FetchRelOrBuilder>(
                (io.lansavo.proto.FetchRel) relType_,
                getParentForChildren(),
                isClean());
        // Hands the value over to the field builder so it is stored only once.
        relType_ = null;
      }
      relTypeCase_ = 3;
      onChanged();
      return fetchBuilder_;
    }

    /**
     * Lazily created holder for the aggregate member, owning its value while case 4 is active.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.AggregateRel, io.lansavo.proto.AggregateRel.Builder, io.lansavo.proto.AggregateRelOrBuilder> aggregateBuilder_;
    /**
     * <code>.lansavo.AggregateRel aggregate = 4;</code>
     * @return Whether the aggregate field is set.
     */
    @java.lang.Override
    public boolean hasAggregate() {
      // True while the builder's case is 4.
      return relTypeCase_ == 4;
    }
    /**
     * <code>.lansavo.AggregateRel aggregate = 4;</code>
     * @return The aggregate.
     */
    @java.lang.Override
    public io.lansavo.proto.AggregateRel getAggregate() {
      // With no field builder the AggregateRel comes from relType_; otherwise from the field
      // builder; the empty default when inactive.
      if (aggregateBuilder_ == null) {
        if (relTypeCase_ == 4) {
          return (io.lansavo.proto.AggregateRel) relType_;
        }
        return io.lansavo.proto.AggregateRel.getDefaultInstance();
      } else {
        if (relTypeCase_ == 4) {
          return aggregateBuilder_.getMessage();
        }
        return io.lansavo.proto.AggregateRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.AggregateRel aggregate = 4;</code>
     */
    public Builder setAggregate(io.lansavo.proto.AggregateRel value) {
      // Replaces any current member; afterwards only aggregate is set and relTypeCase_ is 4.
      if (aggregateBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        relType_ = value;
        onChanged();
      } else {
        aggregateBuilder_.setMessage(value);
      }
      relTypeCase_ = 4;
      return this;
    }
    /**
     * <code>.lansavo.AggregateRel aggregate = 4;</code>
     */
    public Builder setAggregate(
        io.lansavo.proto.AggregateRel.Builder builderForValue) {
      // Stores builderForValue.build(), so the argument's later edits stay out of this builder.
      if (aggregateBuilder_ == null) {
        relType_ = builderForValue.build();
        onChanged();
      } else {
        aggregateBuilder_.setMessage(builderForValue.build());
      }
      relTypeCase_ = 4;
      return this;
    }
    /**
     * <code>.lansavo.AggregateRel aggregate = 4;</code>
     */
    public Builder mergeAggregate(io.lansavo.proto.AggregateRel value) {
      // Combines with an existing non-empty aggregate only while case 4 is active; otherwise value
      // becomes the payload unchanged.
      if (aggregateBuilder_ == null) {
        if (relTypeCase_ == 4 &&
            relType_ != io.lansavo.proto.AggregateRel.getDefaultInstance()) {
          relType_ = io.lansavo.proto.AggregateRel.newBuilder((io.lansavo.proto.AggregateRel) relType_)
              .mergeFrom(value).buildPartial();
        } else {
          relType_ = value;
        }
        onChanged();
      } else {
        // Under the field builder, case 4 merges and any other case overwrites the stale content
        // with value.
        if (relTypeCase_ == 4) {
          aggregateBuilder_.mergeFrom(value);
        } else {
          aggregateBuilder_.setMessage(value);
        }
      }
      relTypeCase_ = 4;
      return this;
    }
    /**
     * <code>.lansavo.AggregateRel aggregate = 4;</code>
     */
    public Builder clearAggregate() {
      // Leaves another active member alone; only an active aggregate is cleared.
      if (aggregateBuilder_ == null) {
        if (relTypeCase_ == 4) {
          relTypeCase_ = 0;
          relType_ = null;
          onChanged();
        }
      } else {
        if (relTypeCase_ == 4) {
          relTypeCase_ = 0;
          relType_ = null;
        }
        // Clears the aggregate field builder on both branches so no old content remains.
        aggregateBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.lansavo.AggregateRel aggregate = 4;</code>
     */
    public io.lansavo.proto.AggregateRel.Builder getAggregateBuilder() {
      // Makes aggregate active as a side effect, discarding another member, and returns a builder
      // bound to this one.
      return getAggregateFieldBuilder().getBuilder();
    }
    /**
     * <code>.lansavo.AggregateRel aggregate = 4;</code>
     */
    @java.lang.Override
    public io.lansavo.proto.AggregateRelOrBuilder getAggregateOrBuilder() {
      // Live view from the field builder when aggregate is active there; otherwise the stored or
      // default message.
      if ((relTypeCase_ == 4) && (aggregateBuilder_ != null)) {
        return aggregateBuilder_.getMessageOrBuilder();
      } else {
        if (relTypeCase_ == 4) {
          return (io.lansavo.proto.AggregateRel) relType_;
        }
        return io.lansavo.proto.AggregateRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.AggregateRel aggregate = 4;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.AggregateRel, io.lansavo.proto.AggregateRel.Builder, io.lansavo.proto.AggregateRelOrBuilder>
        getAggregateFieldBuilder() {
      // Seeds the new field builder from the active aggregate, or from an empty AggregateRel when
      // another member is set.
      if (aggregateBuilder_ == null) {
        if (!(relTypeCase_ == 4)) {
          relType_ = io.lansavo.proto.AggregateRel.getDefaultInstance();
        }
        aggregateBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.AggregateRel, io.lansavo.proto.AggregateRel.Builder, io.lansavo.proto.AggregateRelOrBuilder>(
                (io.lansavo.proto.AggregateRel) relType_,
                getParentForChildren(),
                isClean());
        // After hand-off relType_ is null and the field builder is the single owner.
        relType_ = null;
      }
      relTypeCase_ = 4;
      onChanged();
      return aggregateBuilder_;
    }

    /**
     * Lazily created holder for the sort member, owning its value while case 5 is active.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.SortRel, io.lansavo.proto.SortRel.Builder, io.lansavo.proto.SortRelOrBuilder> sortBuilder_;
    /**
     * <code>.lansavo.SortRel sort = 5;</code>
     * @return Whether the sort field is set.
     */
    @java.lang.Override
    public boolean hasSort() {
      // True while the builder's case is 5.
      return relTypeCase_ == 5;
    }
    /**
     * <code>.lansavo.SortRel sort = 5;</code>
     * @return The sort.
     */
    @java.lang.Override
    public io.lansavo.proto.SortRel getSort() {
      // Returns the current SortRel from whichever place holds it, or the empty default when sort
      // is inactive.
      if (sortBuilder_ == null) {
        if (relTypeCase_ == 5) {
          return (io.lansavo.proto.SortRel) relType_;
        }
        return io.lansavo.proto.SortRel.getDefaultInstance();
      } else {
        if (relTypeCase_ == 5) {
          return sortBuilder_.getMessage();
        }
        return io.lansavo.proto.SortRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.SortRel sort = 5;</code>
     */
    public Builder setSort(io.lansavo.proto.SortRel value) {
      // Makes sort the only member; a null value is rejected before storage.
      if (sortBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        relType_ = value;
        onChanged();
      } else {
        sortBuilder_.setMessage(value);
      }
      relTypeCase_ = 5;
      return this;
    }
    /**
     * <code>.lansavo.SortRel sort = 5;</code>
     */
    public Builder setSort(
        io.lansavo.proto.SortRel.Builder builderForValue) {
      // Takes a built copy of the argument, so reusing that builder afterwards is harmless here.
      if (sortBuilder_ == null) {
        relType_ = builderForValue.build();
        onChanged();
      } else {
        sortBuilder_.setMessage(builderForValue.build());
      }
      relTypeCase_ = 5;
      return this;
    }
    /**
     * <code>.lansavo.SortRel sort = 5;</code>
     */
    public Builder mergeSort(io.lansavo.proto.SortRel value) {
      // Merges field by field only into an active, non-default sort; in other states value
      // replaces the member.
      if (sortBuilder_ == null) {
        if (relTypeCase_ == 5 &&
            relType_ != io.lansavo.proto.SortRel.getDefaultInstance()) {
          relType_ = io.lansavo.proto.SortRel.newBuilder((io.lansavo.proto.SortRel) relType_)
              .mergeFrom(value).buildPartial();
        } else {
          relType_ = value;
        }
        onChanged();
      } else {
        // With a field builder, case 5 merges into it and any other case resets it to value.
        if (relTypeCase_ == 5) {
          sortBuilder_.mergeFrom(value);
        } else {
          sortBuilder_.setMessage(value);
        }
      }
      relTypeCase_ = 5;
      return this;
    }
    /**
     * <code>.lansavo.SortRel sort = 5;</code>
     */
    public Builder clearSort() {
      // Clears the oneof only when sort is what is set.
      if (sortBuilder_ == null) {
        if (relTypeCase_ == 5) {
          relTypeCase_ = 0;
          relType_ = null;
          onChanged();
        }
      } else {
        if (relTypeCase_ == 5) {
          relTypeCase_ = 0;
          relType_ = null;
        }
        // Empties the sort field builder on both paths.
        sortBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.lansavo.SortRel sort = 5;</code>
     */
    public io.lansavo.proto.SortRel.Builder getSortBuilder() {
      // Forces case 5 and exposes a nested builder whose edits land in this builder.
      return getSortFieldBuilder().getBuilder();
    }
    /**
     * <code>.lansavo.SortRel sort = 5;</code>
     */
    @java.lang.Override
    public io.lansavo.proto.SortRelOrBuilder getSortOrBuilder() {
      // Returns a live view when sort is held by its field builder, else the stored or empty
      // SortRel.
      if ((relTypeCase_ == 5) && (sortBuilder_ != null)) {
        return sortBuilder_.getMessageOrBuilder();
      } else {
        if (relTypeCase_ == 5) {
          return (io.lansavo.proto.SortRel) relType_;
        }
        return io.lansavo.proto.SortRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.SortRel sort = 5;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.SortRel, io.lansavo.proto.SortRel.Builder, io.lansavo.proto.SortRelOrBuilder>
        getSortFieldBuilder() {
      // First call creates the sort field builder, seeded from the current sort or an empty
      // SortRel.
      if (sortBuilder_ == null) {
        if (!(relTypeCase_ == 5)) {
          relType_ = io.lansavo.proto.SortRel.getDefaultInstance();
        }
        sortBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.SortRel, io.lansavo.proto.SortRel.Builder, io.lansavo.proto.SortRelOrBuilder>(
                (io.lansavo.proto.SortRel) relType_,
                getParentForChildren(),
                isClean());
        // relType_ is cleared because the field builder now holds the value.
        relType_ = null;
      }
      relTypeCase_ = 5;
      onChanged();
      return sortBuilder_;
    }

    /**
     * Lazily created holder for the join member, owning its value while case 6 is active.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.JoinRel, io.lansavo.proto.JoinRel.Builder, io.lansavo.proto.JoinRelOrBuilder> joinBuilder_;
    /**
     * <code>.lansavo.JoinRel join = 6;</code>
     * @return Whether the join field is set.
     */
    @java.lang.Override
    public boolean hasJoin() {
      // True while the builder's case is 6.
      return relTypeCase_ == 6;
    }
    /**
     * <code>.lansavo.JoinRel join = 6;</code>
     * @return The join.
     */
    @java.lang.Override
    public io.lansavo.proto.JoinRel getJoin() {
      // Returns the JoinRel from relType_ or the field builder, falling back to the empty default.
      if (joinBuilder_ == null) {
        if (relTypeCase_ == 6) {
          return (io.lansavo.proto.JoinRel) relType_;
        }
        return io.lansavo.proto.JoinRel.getDefaultInstance();
      } else {
        if (relTypeCase_ == 6) {
          return joinBuilder_.getMessage();
        }
        return io.lansavo.proto.JoinRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.JoinRel join = 6;</code>
     */
    public Builder setJoin(io.lansavo.proto.JoinRel value) {
      // Replacing semantics: read, filter or any other active member is dropped when join is set.
      if (joinBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        relType_ = value;
        onChanged();
      } else {
        joinBuilder_.setMessage(value);
      }
      relTypeCase_ = 6;
      return this;
    }
    /**
     * <code>.lansavo.JoinRel join = 6;</code>
     */
    public Builder setJoin(
        io.lansavo.proto.JoinRel.Builder builderForValue) {
      // Builds the argument once; the stored JoinRel does not follow later changes to it.
      if (joinBuilder_ == null) {
        relType_ = builderForValue.build();
        onChanged();
      } else {
        joinBuilder_.setMessage(builderForValue.build());
      }
      relTypeCase_ = 6;
      return this;
    }
    /**
     * <code>.lansavo.JoinRel join = 6;</code>
     */
    public Builder mergeJoin(io.lansavo.proto.JoinRel value) {
      // A merge only combines contents when join is already active and non-empty; otherwise it
      // acts as a set.
      if (joinBuilder_ == null) {
        if (relTypeCase_ == 6 &&
            relType_ != io.lansavo.proto.JoinRel.getDefaultInstance()) {
          relType_ = io.lansavo.proto.JoinRel.newBuilder((io.lansavo.proto.JoinRel) relType_)
              .mergeFrom(value).buildPartial();
        } else {
          relType_ = value;
        }
        onChanged();
      } else {
        // Field builder path: case 6 merges, other cases overwrite with value.
        if (relTypeCase_ == 6) {
          joinBuilder_.mergeFrom(value);
        } else {
          joinBuilder_.setMessage(value);
        }
      }
      relTypeCase_ = 6;
      return this;
    }
    /**
     * <code>.lansavo.JoinRel join = 6;</code>
     */
    public Builder clearJoin() {
      // Calling clearJoin while another member is active leaves that member set.
      if (joinBuilder_ == null) {
        if (relTypeCase_ == 6) {
          relTypeCase_ = 0;
          relType_ = null;
          onChanged();
        }
      } else {
        if (relTypeCase_ == 6) {
          relTypeCase_ = 0;
          relType_ = null;
        }
        // Clears the join field builder whether or not join was active.
        joinBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.lansavo.JoinRel join = 6;</code>
     */
    public io.lansavo.proto.JoinRel.Builder getJoinBuilder() {
      // Returns the nested join builder and makes join the active member.
      return getJoinFieldBuilder().getBuilder();
    }
    /**
     * <code>.lansavo.JoinRel join = 6;</code>
     */
    @java.lang.Override
    public io.lansavo.proto.JoinRelOrBuilder getJoinOrBuilder() {
      // Live view only when join is active and owned by its field builder.
      if ((relTypeCase_ == 6) && (joinBuilder_ != null)) {
        return joinBuilder_.getMessageOrBuilder();
      } else {
        if (relTypeCase_ == 6) {
          return (io.lansavo.proto.JoinRel) relType_;
        }
        return io.lansavo.proto.JoinRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.JoinRel join = 6;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.JoinRel, io.lansavo.proto.JoinRel.Builder, io.lansavo.proto.JoinRelOrBuilder>
        getJoinFieldBuilder() {
      // Lazily creates the join field builder from the current join or an empty JoinRel.
      if (joinBuilder_ == null) {
        if (!(relTypeCase_ == 6)) {
          relType_ = io.lansavo.proto.JoinRel.getDefaultInstance();
        }
        joinBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.JoinRel, io.lansavo.proto.JoinRel.Builder, io.lansavo.proto.JoinRelOrBuilder>(
                (io.lansavo.proto.JoinRel) relType_,
                getParentForChildren(),
                isClean());
        // Ownership of the value moves entirely into the field builder.
        relType_ = null;
      }
      relTypeCase_ = 6;
      onChanged();
      return joinBuilder_;
    }

    /**
     * Lazily created holder for the project member, owning its value while case 7 is active.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.ProjectRel, io.lansavo.proto.ProjectRel.Builder, io.lansavo.proto.ProjectRelOrBuilder> projectBuilder_;
    /**
     * <code>.lansavo.ProjectRel project = 7;</code>
     * @return Whether the project field is set.
     */
    @java.lang.Override
    public boolean hasProject() {
      // True while the builder's case is 7.
      return relTypeCase_ == 7;
    }
    /**
     * <code>.lansavo.ProjectRel project = 7;</code>
     * @return The project.
     */
    @java.lang.Override
    public io.lansavo.proto.ProjectRel getProject() {
      // Returns the current ProjectRel, or the empty default when another member or none is set.
      if (projectBuilder_ == null) {
        if (relTypeCase_ == 7) {
          return (io.lansavo.proto.ProjectRel) relType_;
        }
        return io.lansavo.proto.ProjectRel.getDefaultInstance();
      } else {
        if (relTypeCase_ == 7) {
          return projectBuilder_.getMessage();
        }
        return io.lansavo.proto.ProjectRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.ProjectRel project = 7;</code>
     */
    public Builder setProject(io.lansavo.proto.ProjectRel value) {
      // Sets project as the sole member; null is refused on the plain storage path.
      if (projectBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        relType_ = value;
        onChanged();
      } else {
        projectBuilder_.setMessage(value);
      }
      relTypeCase_ = 7;
      return this;
    }
    /**
     * <code>.lansavo.ProjectRel project = 7;</code>
     */
    public Builder setProject(
        io.lansavo.proto.ProjectRel.Builder builderForValue) {
      // Stores a snapshot built from the argument.
      if (projectBuilder_ == null) {
        relType_ = builderForValue.build();
        onChanged();
      } else {
        projectBuilder_.setMessage(builderForValue.build());
      }
      relTypeCase_ = 7;
      return this;
    }
    /**
     * <code>.lansavo.ProjectRel project = 7;</code>
     */
    public Builder mergeProject(io.lansavo.proto.ProjectRel value) {
      // Combines with an existing non-empty project under case 7; in any other state value is
      // stored directly.
      if (projectBuilder_ == null) {
        if (relTypeCase_ == 7 &&
            relType_ != io.lansavo.proto.ProjectRel.getDefaultInstance()) {
          relType_ = io.lansavo.proto.ProjectRel.newBuilder((io.lansavo.proto.ProjectRel) relType_)
              .mergeFrom(value).buildPartial();
        } else {
          relType_ = value;
        }
        onChanged();
      } else {
        // With a field builder: merge under case 7, replace under any other case.
        if (relTypeCase_ == 7) {
          projectBuilder_.mergeFrom(value);
        } else {
          projectBuilder_.setMessage(value);
        }
      }
      relTypeCase_ = 7;
      return this;
    }
    /**
     * <code>.lansavo.ProjectRel project = 7;</code>
     */
    public Builder clearProject() {
      // Only an active project is cleared; other members are unaffected.
      if (projectBuilder_ == null) {
        if (relTypeCase_ == 7) {
          relTypeCase_ = 0;
          relType_ = null;
          onChanged();
        }
      } else {
        if (relTypeCase_ == 7) {
          relTypeCase_ = 0;
          relType_ = null;
        }
        // The project field builder is cleared on both branches.
        projectBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.lansavo.ProjectRel project = 7;</code>
     */
    public io.lansavo.proto.ProjectRel.Builder getProjectBuilder() {
      // Switches the oneof to project and returns the nested builder.
      return getProjectFieldBuilder().getBuilder();
    }
    /**
     * <code>.lansavo.ProjectRel project = 7;</code>
     */
    @java.lang.Override
    public io.lansavo.proto.ProjectRelOrBuilder getProjectOrBuilder() {
      // Live field-builder view when project is active there, otherwise the stored or default
      // message.
      if ((relTypeCase_ == 7) && (projectBuilder_ != null)) {
        return projectBuilder_.getMessageOrBuilder();
      } else {
        if (relTypeCase_ == 7) {
          return (io.lansavo.proto.ProjectRel) relType_;
        }
        return io.lansavo.proto.ProjectRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.ProjectRel project = 7;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.ProjectRel, io.lansavo.proto.ProjectRel.Builder, io.lansavo.proto.ProjectRelOrBuilder>
        getProjectFieldBuilder() {
      // Creates the project field builder on demand, seeded from the current project or an empty
      // ProjectRel.
      if (projectBuilder_ == null) {
        if (!(relTypeCase_ == 7)) {
          relType_ = io.lansavo.proto.ProjectRel.getDefaultInstance();
        }
        projectBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.ProjectRel, io.lansavo.proto.ProjectRel.Builder, io.lansavo.proto.ProjectRelOrBuilder>(
                (io.lansavo.proto.ProjectRel) relType_,
                getParentForChildren(),
                isClean());
        // relType_ is nulled so the value lives only in the field builder.
        relType_ = null;
      }
      relTypeCase_ = 7;
      onChanged();
      return projectBuilder_;
    }

    /**
     * Lazily created holder for the set member, owning its value while case 8 is active.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.SetRel, io.lansavo.proto.SetRel.Builder, io.lansavo.proto.SetRelOrBuilder> setBuilder_;
    /**
     * <code>.lansavo.SetRel set = 8;</code>
     * @return Whether the set field is set.
     */
    @java.lang.Override
    public boolean hasSet() {
      // True while the builder's case is 8.
      return relTypeCase_ == 8;
    }
    /**
     * <code>.lansavo.SetRel set = 8;</code>
     * @return The set.
     */
    @java.lang.Override
    public io.lansavo.proto.SetRel getSet() {
      // Returns the SetRel from relType_ or the field builder, or the empty default if set is
      // inactive.
      if (setBuilder_ == null) {
        if (relTypeCase_ == 8) {
          return (io.lansavo.proto.SetRel) relType_;
        }
        return io.lansavo.proto.SetRel.getDefaultInstance();
      } else {
        if (relTypeCase_ == 8) {
          return setBuilder_.getMessage();
        }
        return io.lansavo.proto.SetRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.SetRel set = 8;</code>
     */
    public Builder setSet(io.lansavo.proto.SetRel value) {
      // Makes set the only member of the oneof; null is rejected before storage.
      if (setBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        relType_ = value;
        onChanged();
      } else {
        setBuilder_.setMessage(value);
      }
      relTypeCase_ = 8;
      return this;
    }
    /**
     * <code>.lansavo.SetRel set = 8;</code>
     */
    public Builder setSet(
        io.lansavo.proto.SetRel.Builder builderForValue) {
      // Builds the argument now; later edits to it are not reflected.
      if (setBuilder_ == null) {
        relType_ = builderForValue.build();
        onChanged();
      } else {
        setBuilder_.setMessage(builderForValue.build());
      }
      relTypeCase_ = 8;
      return this;
    }
    /**
     * <code>.lansavo.SetRel set = 8;</code>
     */
    public Builder mergeSet(io.lansavo.proto.SetRel value) {
      // Merges into an active, non-empty set; otherwise the call behaves like setSet.
      if (setBuilder_ == null) {
        if (relTypeCase_ == 8 &&
            relType_ != io.lansavo.proto.SetRel.getDefaultInstance()) {
          relType_ = io.lansavo.proto.SetRel.newBuilder((io.lansavo.proto.SetRel) relType_)
              .mergeFrom(value).buildPartial();
        } else {
          relType_ = value;
        }
        onChanged();
      } else {
        // Field builder path: merge under case 8, otherwise overwrite with value.
        if (relTypeCase_ == 8) {
          setBuilder_.mergeFrom(value);
        } else {
          setBuilder_.setMessage(value);
        }
      }
      relTypeCase_ = 8;
      return this;
    }
    /**
     * <code>.lansavo.SetRel set = 8;</code>
     */
    public Builder clearSet() {
      // Does nothing to the oneof unless set is the active member.
      if (setBuilder_ == null) {
        if (relTypeCase_ == 8) {
          relTypeCase_ = 0;
          relType_ = null;
          onChanged();
        }
      } else {
        if (relTypeCase_ == 8) {
          relTypeCase_ = 0;
          relType_ = null;
        }
        // Clears the set field builder regardless of the active member.
        setBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.lansavo.SetRel set = 8;</code>
     */
    public io.lansavo.proto.SetRel.Builder getSetBuilder() {
      // Forces case 8 and returns a nested builder that edits this one in place.
      return getSetFieldBuilder().getBuilder();
    }
    /**
     * <code>.lansavo.SetRel set = 8;</code>
     */
    @java.lang.Override
    public io.lansavo.proto.SetRelOrBuilder getSetOrBuilder() {
      // Live view when the field builder holds an active set; otherwise the stored or empty
      // SetRel.
      if ((relTypeCase_ == 8) && (setBuilder_ != null)) {
        return setBuilder_.getMessageOrBuilder();
      } else {
        if (relTypeCase_ == 8) {
          return (io.lansavo.proto.SetRel) relType_;
        }
        return io.lansavo.proto.SetRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.SetRel set = 8;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.SetRel, io.lansavo.proto.SetRel.Builder, io.lansavo.proto.SetRelOrBuilder>
        getSetFieldBuilder() {
      // Creates the set field builder, seeded from the current set or an empty SetRel when another
      // member is active.
      if (setBuilder_ == null) {
        if (!(relTypeCase_ == 8)) {
          relType_ = io.lansavo.proto.SetRel.getDefaultInstance();
        }
        setBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.SetRel, io.lansavo.proto.SetRel.Builder, io.lansavo.proto.SetRelOrBuilder>(
                (io.lansavo.proto.SetRel) relType_,
                getParentForChildren(),
                isClean());
        // Value ownership passes to the field builder.
        relType_ = null;
      }
      relTypeCase_ = 8;
      onChanged();
      return setBuilder_;
    }

    /**
     * Lazily created holder for the extension_single member, owning its value while case 9 is
     * active.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.ExtensionSingleRel, io.lansavo.proto.ExtensionSingleRel.Builder, io.lansavo.proto.ExtensionSingleRelOrBuilder> extensionSingleBuilder_;
    /**
     * <code>.lansavo.ExtensionSingleRel extension_single = 9;</code>
     * @return Whether the extensionSingle field is set.
     */
    @java.lang.Override
    public boolean hasExtensionSingle() {
      // True while the builder's case is 9.
      return relTypeCase_ == 9;
    }
    /**
     * <code>.lansavo.ExtensionSingleRel extension_single = 9;</code>
     * @return The extensionSingle.
     */
    @java.lang.Override
    public io.lansavo.proto.ExtensionSingleRel getExtensionSingle() {
      // Returns the ExtensionSingleRel from whichever place holds it, or the empty default.
      if (extensionSingleBuilder_ == null) {
        if (relTypeCase_ == 9) {
          return (io.lansavo.proto.ExtensionSingleRel) relType_;
        }
        return io.lansavo.proto.ExtensionSingleRel.getDefaultInstance();
      } else {
        if (relTypeCase_ == 9) {
          return extensionSingleBuilder_.getMessage();
        }
        return io.lansavo.proto.ExtensionSingleRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.ExtensionSingleRel extension_single = 9;</code>
     */
    public Builder setExtensionSingle(io.lansavo.proto.ExtensionSingleRel value) {
      // Replaces whichever member was active with extension_single.
      if (extensionSingleBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        relType_ = value;
        onChanged();
      } else {
        extensionSingleBuilder_.setMessage(value);
      }
      relTypeCase_ = 9;
      return this;
    }
    /**
     * <code>.lansavo.ExtensionSingleRel extension_single = 9;</code>
     */
    public Builder setExtensionSingle(
        io.lansavo.proto.ExtensionSingleRel.Builder builderForValue) {
      // Stores a built snapshot of the argument.
      if (extensionSingleBuilder_ == null) {
        relType_ = builderForValue.build();
        onChanged();
      } else {
        extensionSingleBuilder_.setMessage(builderForValue.build());
      }
      relTypeCase_ = 9;
      return this;
    }
    /**
     * <code>.lansavo.ExtensionSingleRel extension_single = 9;</code>
     */
    public Builder mergeExtensionSingle(io.lansavo.proto.ExtensionSingleRel value) {
      // Combines contents only when extension_single is active and non-empty; otherwise value
      // replaces the member.
      if (extensionSingleBuilder_ == null) {
        if (relTypeCase_ == 9 &&
            relType_ != io.lansavo.proto.ExtensionSingleRel.getDefaultInstance()) {
          relType_ = io.lansavo.proto.ExtensionSingleRel.newBuilder((io.lansavo.proto.ExtensionSingleRel) relType_)
              .mergeFrom(value).buildPartial();
        } else {
          relType_ = value;
        }
        onChanged();
      } else {
        // With a field builder, case 9 merges and any other case overwrites.
        if (relTypeCase_ == 9) {
          extensionSingleBuilder_.mergeFrom(value);
        } else {
          extensionSingleBuilder_.setMessage(value);
        }
      }
      relTypeCase_ = 9;
      return this;
    }
    /**
     * <code>.lansavo.ExtensionSingleRel extension_single = 9;</code>
     */
    public Builder clearExtensionSingle() {
      // Leaves another active member in place; only an active extension_single is cleared.
      if (extensionSingleBuilder_ == null) {
        if (relTypeCase_ == 9) {
          relTypeCase_ = 0;
          relType_ = null;
          onChanged();
        }
      } else {
        if (relTypeCase_ == 9) {
          relTypeCase_ = 0;
          relType_ = null;
        }
        // Clears the extension_single field builder on both branches.
        extensionSingleBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.lansavo.ExtensionSingleRel extension_single = 9;</code>
     */
    public io.lansavo.proto.ExtensionSingleRel.Builder getExtensionSingleBuilder() {
      // Makes extension_single active and returns its nested builder.
      return getExtensionSingleFieldBuilder().getBuilder();
    }
    /**
     * <code>.lansavo.ExtensionSingleRel extension_single = 9;</code>
     */
    @java.lang.Override
    public io.lansavo.proto.ExtensionSingleRelOrBuilder getExtensionSingleOrBuilder() {
      // Live view only when case 9 is active in the field builder.
      if ((relTypeCase_ == 9) && (extensionSingleBuilder_ != null)) {
        return extensionSingleBuilder_.getMessageOrBuilder();
      } else {
        if (relTypeCase_ == 9) {
          return (io.lansavo.proto.ExtensionSingleRel) relType_;
        }
        return io.lansavo.proto.ExtensionSingleRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.ExtensionSingleRel extension_single = 9;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.ExtensionSingleRel, io.lansavo.proto.ExtensionSingleRel.Builder, io.lansavo.proto.ExtensionSingleRelOrBuilder>
        getExtensionSingleFieldBuilder() {
      // Seeds the new field builder from the active extension_single or from an empty one.
      if (extensionSingleBuilder_ == null) {
        if (!(relTypeCase_ == 9)) {
          relType_ = io.lansavo.proto.ExtensionSingleRel.getDefaultInstance();
        }
        extensionSingleBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.ExtensionSingleRel, io.lansavo.proto.ExtensionSingleRel.Builder, io.lansavo.proto.ExtensionSingleRelOrBuilder>(
                (io.lansavo.proto.ExtensionSingleRel) relType_,
                getParentForChildren(),
                isClean());
        // relType_ is cleared once the field builder holds the value.
        relType_ = null;
      }
      relTypeCase_ = 9;
      onChanged();
      return extensionSingleBuilder_;
    }

    /**
     * Lazily created holder for the extension_multi member, owning its value while case 10 is
     * active.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.ExtensionMultiRel, io.lansavo.proto.ExtensionMultiRel.Builder, io.lansavo.proto.ExtensionMultiRelOrBuilder> extensionMultiBuilder_;
    /**
     * <code>.lansavo.ExtensionMultiRel extension_multi = 10;</code>
     * @return Whether the extensionMulti field is set.
     */
    @java.lang.Override
    public boolean hasExtensionMulti() {
      // True while the builder's case is 10.
      return relTypeCase_ == 10;
    }
    /**
     * <code>.lansavo.ExtensionMultiRel extension_multi = 10;</code>
     * @return The extensionMulti.
     */
    @java.lang.Override
    public io.lansavo.proto.ExtensionMultiRel getExtensionMulti() {
      // Returns the current ExtensionMultiRel, or the empty default when inactive.
      if (extensionMultiBuilder_ == null) {
        if (relTypeCase_ == 10) {
          return (io.lansavo.proto.ExtensionMultiRel) relType_;
        }
        return io.lansavo.proto.ExtensionMultiRel.getDefaultInstance();
      } else {
        if (relTypeCase_ == 10) {
          return extensionMultiBuilder_.getMessage();
        }
        return io.lansavo.proto.ExtensionMultiRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.ExtensionMultiRel extension_multi = 10;</code>
     */
    public Builder setExtensionMulti(io.lansavo.proto.ExtensionMultiRel value) {
      // Sets extension_multi as the sole member; null is rejected on the plain path.
      if (extensionMultiBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        relType_ = value;
        onChanged();
      } else {
        extensionMultiBuilder_.setMessage(value);
      }
      relTypeCase_ = 10;
      return this;
    }
    /**
     * <code>.lansavo.ExtensionMultiRel extension_multi = 10;</code>
     */
    public Builder setExtensionMulti(
        io.lansavo.proto.ExtensionMultiRel.Builder builderForValue) {
      // Takes a built copy, detached from the argument.
      if (extensionMultiBuilder_ == null) {
        relType_ = builderForValue.build();
        onChanged();
      } else {
        extensionMultiBuilder_.setMessage(builderForValue.build());
      }
      relTypeCase_ = 10;
      return this;
    }
    /**
     * <code>.lansavo.ExtensionMultiRel extension_multi = 10;</code>
     */
    public Builder mergeExtensionMulti(io.lansavo.proto.ExtensionMultiRel value) {
      // Merges into an existing non-empty extension_multi under case 10; otherwise stores value as
      // is.
      if (extensionMultiBuilder_ == null) {
        if (relTypeCase_ == 10 &&
            relType_ != io.lansavo.proto.ExtensionMultiRel.getDefaultInstance()) {
          relType_ = io.lansavo.proto.ExtensionMultiRel.newBuilder((io.lansavo.proto.ExtensionMultiRel) relType_)
              .mergeFrom(value).buildPartial();
        } else {
          relType_ = value;
        }
        onChanged();
      } else {
        // Field builder path: merge under case 10, replace otherwise.
        if (relTypeCase_ == 10) {
          extensionMultiBuilder_.mergeFrom(value);
        } else {
          extensionMultiBuilder_.setMessage(value);
        }
      }
      relTypeCase_ = 10;
      return this;
    }
    /**
     * <code>.lansavo.ExtensionMultiRel extension_multi = 10;</code>
     */
    public Builder clearExtensionMulti() {
      // Clears only when extension_multi is the active member.
      if (extensionMultiBuilder_ == null) {
        if (relTypeCase_ == 10) {
          relTypeCase_ = 0;
          relType_ = null;
          onChanged();
        }
      } else {
        if (relTypeCase_ == 10) {
          relTypeCase_ = 0;
          relType_ = null;
        }
        // Empties the extension_multi field builder either way.
        extensionMultiBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.lansavo.ExtensionMultiRel extension_multi = 10;</code>
     */
    public io.lansavo.proto.ExtensionMultiRel.Builder getExtensionMultiBuilder() {
      // Forces case 10 and returns the nested builder.
      return getExtensionMultiFieldBuilder().getBuilder();
    }
    /**
     * <code>.lansavo.ExtensionMultiRel extension_multi = 10;</code>
     */
    @java.lang.Override
    public io.lansavo.proto.ExtensionMultiRelOrBuilder getExtensionMultiOrBuilder() {
      // Live view when the active extension_multi is held by its field builder.
      if ((relTypeCase_ == 10) && (extensionMultiBuilder_ != null)) {
        return extensionMultiBuilder_.getMessageOrBuilder();
      } else {
        if (relTypeCase_ == 10) {
          return (io.lansavo.proto.ExtensionMultiRel) relType_;
        }
        return io.lansavo.proto.ExtensionMultiRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.ExtensionMultiRel extension_multi = 10;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.ExtensionMultiRel, io.lansavo.proto.ExtensionMultiRel.Builder, io.lansavo.proto.ExtensionMultiRelOrBuilder>
        getExtensionMultiFieldBuilder() {
      // Creates the field builder from the current extension_multi or an empty one.
      if (extensionMultiBuilder_ == null) {
        if (!(relTypeCase_ == 10)) {
          relType_ = io.lansavo.proto.ExtensionMultiRel.getDefaultInstance();
        }
        extensionMultiBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.ExtensionMultiRel, io.lansavo.proto.ExtensionMultiRel.Builder, io.lansavo.proto.ExtensionMultiRelOrBuilder>(
                (io.lansavo.proto.ExtensionMultiRel) relType_,
                getParentForChildren(),
                isClean());
        // The field builder becomes the single holder of the value.
        relType_ = null;
      }
      relTypeCase_ = 10;
      onChanged();
      return extensionMultiBuilder_;
    }

    /**
     * Lazily created holder for the extension_leaf member, owning its value while case 11 is
     * active.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.ExtensionLeafRel, io.lansavo.proto.ExtensionLeafRel.Builder, io.lansavo.proto.ExtensionLeafRelOrBuilder> extensionLeafBuilder_;
    /**
     * <code>.lansavo.ExtensionLeafRel extension_leaf = 11;</code>
     * @return Whether the extensionLeaf field is set.
     */
    @java.lang.Override
    public boolean hasExtensionLeaf() {
      // True while the builder's case is 11.
      return relTypeCase_ == 11;
    }
    /**
     * <code>.lansavo.ExtensionLeafRel extension_leaf = 11;</code>
     * @return The extensionLeaf.
     */
    @java.lang.Override
    public io.lansavo.proto.ExtensionLeafRel getExtensionLeaf() {
      // Returns the ExtensionLeafRel from relType_ or the field builder, or the empty default.
      if (extensionLeafBuilder_ == null) {
        if (relTypeCase_ == 11) {
          return (io.lansavo.proto.ExtensionLeafRel) relType_;
        }
        return io.lansavo.proto.ExtensionLeafRel.getDefaultInstance();
      } else {
        if (relTypeCase_ == 11) {
          return extensionLeafBuilder_.getMessage();
        }
        return io.lansavo.proto.ExtensionLeafRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.ExtensionLeafRel extension_leaf = 11;</code>
     */
    public Builder setExtensionLeaf(io.lansavo.proto.ExtensionLeafRel value) {
      // Replaces any active member with extension_leaf.
      if (extensionLeafBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        relType_ = value;
        onChanged();
      } else {
        extensionLeafBuilder_.setMessage(value);
      }
      relTypeCase_ = 11;
      return this;
    }
    /**
     * <code>.lansavo.ExtensionLeafRel extension_leaf = 11;</code>
     */
    public Builder setExtensionLeaf(
        io.lansavo.proto.ExtensionLeafRel.Builder builderForValue) {
      // Stores a snapshot of the built argument.
      if (extensionLeafBuilder_ == null) {
        relType_ = builderForValue.build();
        onChanged();
      } else {
        extensionLeafBuilder_.setMessage(builderForValue.build());
      }
      relTypeCase_ = 11;
      return this;
    }
    /**
     * <code>.lansavo.ExtensionLeafRel extension_leaf = 11;</code>
     */
    public Builder mergeExtensionLeaf(io.lansavo.proto.ExtensionLeafRel value) {
      // Combines with an active, non-empty extension_leaf; in other states the call acts as a set.
      if (extensionLeafBuilder_ == null) {
        if (relTypeCase_ == 11 &&
            relType_ != io.lansavo.proto.ExtensionLeafRel.getDefaultInstance()) {
          relType_ = io.lansavo.proto.ExtensionLeafRel.newBuilder((io.lansavo.proto.ExtensionLeafRel) relType_)
              .mergeFrom(value).buildPartial();
        } else {
          relType_ = value;
        }
        onChanged();
      } else {
        // With a field builder: merge under case 11, overwrite under any other case.
        if (relTypeCase_ == 11) {
          extensionLeafBuilder_.mergeFrom(value);
        } else {
          extensionLeafBuilder_.setMessage(value);
        }
      }
      relTypeCase_ = 11;
      return this;
    }
    /**
     * <code>.lansavo.ExtensionLeafRel extension_leaf = 11;</code>
     */
    public Builder clearExtensionLeaf() {
      // An active member other than extension_leaf survives this call.
      if (extensionLeafBuilder_ == null) {
        if (relTypeCase_ == 11) {
          relTypeCase_ = 0;
          relType_ = null;
          onChanged();
        }
      } else {
        if (relTypeCase_ == 11) {
          relTypeCase_ = 0;
          relType_ = null;
        }
        // The extension_leaf field builder is cleared on both branches.
        extensionLeafBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.lansavo.ExtensionLeafRel extension_leaf = 11;</code>
     */
    public io.lansavo.proto.ExtensionLeafRel.Builder getExtensionLeafBuilder() {
      // Makes extension_leaf active and returns a nested builder bound to this one.
      return getExtensionLeafFieldBuilder().getBuilder();
    }
    /**
     * <code>.lansavo.ExtensionLeafRel extension_leaf = 11;</code>
     */
    @java.lang.Override
    public io.lansavo.proto.ExtensionLeafRelOrBuilder getExtensionLeafOrBuilder() {
      // Live view when extension_leaf is active in its field builder; otherwise the stored or
      // default message.
      if ((relTypeCase_ == 11) && (extensionLeafBuilder_ != null)) {
        return extensionLeafBuilder_.getMessageOrBuilder();
      } else {
        if (relTypeCase_ == 11) {
          return (io.lansavo.proto.ExtensionLeafRel) relType_;
        }
        return io.lansavo.proto.ExtensionLeafRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.ExtensionLeafRel extension_leaf = 11;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.ExtensionLeafRel, io.lansavo.proto.ExtensionLeafRel.Builder, io.lansavo.proto.ExtensionLeafRelOrBuilder>
        getExtensionLeafFieldBuilder() {
      // Lazily creates the field builder from the current extension_leaf or an empty one.
      if (extensionLeafBuilder_ == null) {
        if (!(relTypeCase_ == 11)) {
          relType_ = io.lansavo.proto.ExtensionLeafRel.getDefaultInstance();
        }
        extensionLeafBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.ExtensionLeafRel, io.lansavo.proto.ExtensionLeafRel.Builder, io.lansavo.proto.ExtensionLeafRelOrBuilder>(
                (io.lansavo.proto.ExtensionLeafRel) relType_,
                getParentForChildren(),
                isClean());
        // relType_ is cleared after the hand-off.
        relType_ = null;
      }
      relTypeCase_ = 11;
      onChanged();
      return extensionLeafBuilder_;
    }

    /**
     * Lazily created holder for the cross member, owning its value while case 12 is active.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.CrossRel, io.lansavo.proto.CrossRel.Builder, io.lansavo.proto.CrossRelOrBuilder> crossBuilder_;
    /**
     * <code>.lansavo.CrossRel cross = 12;</code>
     * @return Whether the cross field is set.
     */
    @java.lang.Override
    public boolean hasCross() {
      // True while the builder's case is 12.
      return relTypeCase_ == 12;
    }
    /**
     * <code>.lansavo.CrossRel cross = 12;</code>
     * @return The cross.
     */
    @java.lang.Override
    public io.lansavo.proto.CrossRel getCross() {
      // Returns the current CrossRel, falling back to the empty default when cross is inactive.
      if (crossBuilder_ == null) {
        if (relTypeCase_ == 12) {
          return (io.lansavo.proto.CrossRel) relType_;
        }
        return io.lansavo.proto.CrossRel.getDefaultInstance();
      } else {
        if (relTypeCase_ == 12) {
          return crossBuilder_.getMessage();
        }
        return io.lansavo.proto.CrossRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.CrossRel cross = 12;</code>
     */
    public Builder setCross(io.lansavo.proto.CrossRel value) {
      // Sets cross as the sole member; null is refused before storage.
      if (crossBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        relType_ = value;
        onChanged();
      } else {
        crossBuilder_.setMessage(value);
      }
      relTypeCase_ = 12;
      return this;
    }
    /**
     * <code>.lansavo.CrossRel cross = 12;</code>
     */
    public Builder setCross(
        io.lansavo.proto.CrossRel.Builder builderForValue) {
      // Builds the argument immediately; the stored CrossRel is independent of it.
      if (crossBuilder_ == null) {
        relType_ = builderForValue.build();
        onChanged();
      } else {
        crossBuilder_.setMessage(builderForValue.build());
      }
      relTypeCase_ = 12;
      return this;
    }
    /**
     * <code>.lansavo.CrossRel cross = 12;</code>
     */
    public Builder mergeCross(io.lansavo.proto.CrossRel value) {
      // Merges field by field only into an active, non-empty cross; otherwise value is stored
      // directly.
      if (crossBuilder_ == null) {
        if (relTypeCase_ == 12 &&
            relType_ != io.lansavo.proto.CrossRel.getDefaultInstance()) {
          relType_ = io.lansavo.proto.CrossRel.newBuilder((io.lansavo.proto.CrossRel) relType_)
              .mergeFrom(value).buildPartial();
        } else {
          relType_ = value;
        }
        onChanged();
      } else {
        // Field builder path: case 12 merges, any other case overwrites.
        if (relTypeCase_ == 12) {
          crossBuilder_.mergeFrom(value);
        } else {
          crossBuilder_.setMessage(value);
        }
      }
      relTypeCase_ = 12;
      return this;
    }
    /**
     * <code>.lansavo.CrossRel cross = 12;</code>
     */
    public Builder clearCross() {
      // Clears the oneof only if cross is active.
      if (crossBuilder_ == null) {
        if (relTypeCase_ == 12) {
          relTypeCase_ = 0;
          relType_ = null;
          onChanged();
        }
      } else {
        if (relTypeCase_ == 12) {
          relTypeCase_ = 0;
          relType_ = null;
        }
        // Clears the cross field builder in both branches.
        crossBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.lansavo.CrossRel cross = 12;</code>
     */
    public io.lansavo.proto.CrossRel.Builder getCrossBuilder() {
      // Forces case 12 and returns the nested cross builder.
      return getCrossFieldBuilder().getBuilder();
    }
    /**
     * <code>.lansavo.CrossRel cross = 12;</code>
     */
    @java.lang.Override
    public io.lansavo.proto.CrossRelOrBuilder getCrossOrBuilder() {
      // Live view when the active cross is held by the field builder.
      if ((relTypeCase_ == 12) && (crossBuilder_ != null)) {
        return crossBuilder_.getMessageOrBuilder();
      } else {
        if (relTypeCase_ == 12) {
          return (io.lansavo.proto.CrossRel) relType_;
        }
        return io.lansavo.proto.CrossRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.CrossRel cross = 12;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.CrossRel, io.lansavo.proto.CrossRel.Builder, io.lansavo.proto.CrossRelOrBuilder>
        getCrossFieldBuilder() {
      // Seeds the new cross field builder from the active cross or an empty CrossRel.
      if (crossBuilder_ == null) {
        if (!(relTypeCase_ == 12)) {
          relType_ = io.lansavo.proto.CrossRel.getDefaultInstance();
        }
        crossBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.CrossRel, io.lansavo.proto.CrossRel.Builder, io.lansavo.proto.CrossRelOrBuilder>(
                (io.lansavo.proto.CrossRel) relType_,
                getParentForChildren(),
                isClean());
        // Ownership moves to the field builder, leaving relType_ null.
        relType_ = null;
      }
      relTypeCase_ = 12;
      onChanged();
      return crossBuilder_;
    }

    /**
     * Lazily created holder for the reference member, owning its value while case 21 is active.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.ReferenceRel, io.lansavo.proto.ReferenceRel.Builder, io.lansavo.proto.ReferenceRelOrBuilder> referenceBuilder_;
    /**
     * <code>.lansavo.ReferenceRel reference = 21;</code>
     * @return Whether the reference field is set.
     */
    @java.lang.Override
    public boolean hasReference() {
      // True while the builder's case is 21.
      return relTypeCase_ == 21;
    }
    /**
     * <code>.lansavo.ReferenceRel reference = 21;</code>
     * @return The reference.
     */
    @java.lang.Override
    public io.lansavo.proto.ReferenceRel getReference() {
      // Returns the ReferenceRel from whichever place holds it, or the empty default.
      if (referenceBuilder_ == null) {
        if (relTypeCase_ == 21) {
          return (io.lansavo.proto.ReferenceRel) relType_;
        }
        return io.lansavo.proto.ReferenceRel.getDefaultInstance();
      } else {
        if (relTypeCase_ == 21) {
          return referenceBuilder_.getMessage();
        }
        return io.lansavo.proto.ReferenceRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.ReferenceRel reference = 21;</code>
     */
    public Builder setReference(io.lansavo.proto.ReferenceRel value) {
      // Replaces any active member with reference; the case becomes 21.
      if (referenceBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        relType_ = value;
        onChanged();
      } else {
        referenceBuilder_.setMessage(value);
      }
      relTypeCase_ = 21;
      return this;
    }
    /**
     * <code>.lansavo.ReferenceRel reference = 21;</code>
     */
    public Builder setReference(
        io.lansavo.proto.ReferenceRel.Builder builderForValue) {
      // Stores a built snapshot of the argument.
      if (referenceBuilder_ == null) {
        relType_ = builderForValue.build();
        onChanged();
      } else {
        referenceBuilder_.setMessage(builderForValue.build());
      }
      relTypeCase_ = 21;
      return this;
    }
    /**
     * <code>.lansavo.ReferenceRel reference = 21;</code>
     */
    public Builder mergeReference(io.lansavo.proto.ReferenceRel value) {
      // Combines with an existing non-empty reference under case 21; otherwise value replaces the
      // member.
      if (referenceBuilder_ == null) {
        if (relTypeCase_ == 21 &&
            relType_ != io.lansavo.proto.ReferenceRel.getDefaultInstance()) {
          relType_ = io.lansavo.proto.ReferenceRel.newBuilder((io.lansavo.proto.ReferenceRel) relType_)
              .mergeFrom(value).buildPartial();
        } else {
          relType_ = value;
        }
        onChanged();
      } else {
        // With a field builder, merge under case 21 and replace under any other.
        if (relTypeCase_ == 21) {
          referenceBuilder_.mergeFrom(value);
        } else {
          referenceBuilder_.setMessage(value);
        }
      }
      relTypeCase_ = 21;
      return this;
    }
    /**
     * <code>.lansavo.ReferenceRel reference = 21;</code>
     */
    public Builder clearReference() {
      // Only an active reference is cleared.
      if (referenceBuilder_ == null) {
        if (relTypeCase_ == 21) {
          relTypeCase_ = 0;
          relType_ = null;
          onChanged();
        }
      } else {
        if (relTypeCase_ == 21) {
          relTypeCase_ = 0;
          relType_ = null;
        }
        // The reference field builder is emptied regardless of the active member.
        referenceBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.lansavo.ReferenceRel reference = 21;</code>
     */
    public io.lansavo.proto.ReferenceRel.Builder getReferenceBuilder() {
      // Makes reference active, case 21, and returns its nested builder.
      return getReferenceFieldBuilder().getBuilder();
    }
    /**
     * <code>.lansavo.ReferenceRel reference = 21;</code>
     */
    @java.lang.Override
    public io.lansavo.proto.ReferenceRelOrBuilder getReferenceOrBuilder() {
      // Live view when reference is active in its field builder.
      if ((relTypeCase_ == 21) && (referenceBuilder_ != null)) {
        return referenceBuilder_.getMessageOrBuilder();
      } else {
        if (relTypeCase_ == 21) {
          return (io.lansavo.proto.ReferenceRel) relType_;
        }
        return io.lansavo.proto.ReferenceRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.ReferenceRel reference = 21;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.ReferenceRel, io.lansavo.proto.ReferenceRel.Builder, io.lansavo.proto.ReferenceRelOrBuilder>
        getReferenceFieldBuilder() {
      // Creates the field builder from the current reference or an empty ReferenceRel.
      if (referenceBuilder_ == null) {
        if (!(relTypeCase_ == 21)) {
          relType_ = io.lansavo.proto.ReferenceRel.getDefaultInstance();
        }
        referenceBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.ReferenceRel, io.lansavo.proto.ReferenceRel.Builder, io.lansavo.proto.ReferenceRelOrBuilder>(
                (io.lansavo.proto.ReferenceRel) relType_,
                getParentForChildren(),
                isClean());
        // relType_ is cleared once ownership moves.
        relType_ = null;
      }
      relTypeCase_ = 21;
      onChanged();
      return referenceBuilder_;
    }

    /**
     * Lazily created holder for the write member, owning its value while case 19 is active.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.WriteRel, io.lansavo.proto.WriteRel.Builder, io.lansavo.proto.WriteRelOrBuilder> writeBuilder_;
    /**
     * <code>.lansavo.WriteRel write = 19;</code>
     * @return Whether the write field is set.
     */
    @java.lang.Override
    public boolean hasWrite() {
      // True while the builder's case is 19.
      return relTypeCase_ == 19;
    }
    /**
     * <code>.lansavo.WriteRel write = 19;</code>
     * @return The write.
     */
    @java.lang.Override
    public io.lansavo.proto.WriteRel getWrite() {
      // Returns the current WriteRel, or the empty default when write is inactive.
      if (writeBuilder_ == null) {
        if (relTypeCase_ == 19) {
          return (io.lansavo.proto.WriteRel) relType_;
        }
        return io.lansavo.proto.WriteRel.getDefaultInstance();
      } else {
        if (relTypeCase_ == 19) {
          return writeBuilder_.getMessage();
        }
        return io.lansavo.proto.WriteRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.WriteRel write = 19;</code>
     */
    public Builder setWrite(io.lansavo.proto.WriteRel value) {
      // Sets write as the sole member; null is rejected on the plain storage path.
      if (writeBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        relType_ = value;
        onChanged();
      } else {
        writeBuilder_.setMessage(value);
      }
      relTypeCase_ = 19;
      return this;
    }
    /**
     * <code>.lansavo.WriteRel write = 19;</code>
     */
    public Builder setWrite(
        io.lansavo.proto.WriteRel.Builder builderForValue) {
      // Takes a built copy of the argument.
      if (writeBuilder_ == null) {
        relType_ = builderForValue.build();
        onChanged();
      } else {
        writeBuilder_.setMessage(builderForValue.build());
      }
      relTypeCase_ = 19;
      return this;
    }
    /**
     * <code>.lansavo.WriteRel write = 19;</code>
     */
    public Builder mergeWrite(io.lansavo.proto.WriteRel value) {
      // Merges into an active, non-empty write; otherwise the call behaves like setWrite.
      if (writeBuilder_ == null) {
        if (relTypeCase_ == 19 &&
            relType_ != io.lansavo.proto.WriteRel.getDefaultInstance()) {
          relType_ = io.lansavo.proto.WriteRel.newBuilder((io.lansavo.proto.WriteRel) relType_)
              .mergeFrom(value).buildPartial();
        } else {
          relType_ = value;
        }
        onChanged();
      } else {
        // Field builder path: merge under case 19, overwrite otherwise.
        if (relTypeCase_ == 19) {
          writeBuilder_.mergeFrom(value);
        } else {
          writeBuilder_.setMessage(value);
        }
      }
      relTypeCase_ = 19;
      return this;
    }
    /**
     * <code>.lansavo.WriteRel write = 19;</code>
     */
    public Builder clearWrite() {
      // Leaves any other active member in place.
      if (writeBuilder_ == null) {
        if (relTypeCase_ == 19) {
          relTypeCase_ = 0;
          relType_ = null;
          onChanged();
        }
      } else {
        if (relTypeCase_ == 19) {
          relTypeCase_ = 0;
          relType_ = null;
        }
        // Clears the write field builder on both branches.
        writeBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.lansavo.WriteRel write = 19;</code>
     */
    public io.lansavo.proto.WriteRel.Builder getWriteBuilder() {
      // Forces case 19 and returns the nested write builder.
      return getWriteFieldBuilder().getBuilder();
    }
    /**
     * <code>.lansavo.WriteRel write = 19;</code>
     */
    @java.lang.Override
    public io.lansavo.proto.WriteRelOrBuilder getWriteOrBuilder() {
      // Live view only when write is active and held by its field builder.
      if ((relTypeCase_ == 19) && (writeBuilder_ != null)) {
        return writeBuilder_.getMessageOrBuilder();
      } else {
        if (relTypeCase_ == 19) {
          return (io.lansavo.proto.WriteRel) relType_;
        }
        return io.lansavo.proto.WriteRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.WriteRel write = 19;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.WriteRel, io.lansavo.proto.WriteRel.Builder, io.lansavo.proto.WriteRelOrBuilder>
        getWriteFieldBuilder() {
      // Seeds the new field builder from the active write or an empty WriteRel.
      if (writeBuilder_ == null) {
        if (!(relTypeCase_ == 19)) {
          relType_ = io.lansavo.proto.WriteRel.getDefaultInstance();
        }
        writeBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.WriteRel, io.lansavo.proto.WriteRel.Builder, io.lansavo.proto.WriteRelOrBuilder>(
                (io.lansavo.proto.WriteRel) relType_,
                getParentForChildren(),
                isClean());
        // The field builder becomes the sole holder of the value.
        relType_ = null;
      }
      relTypeCase_ = 19;
      onChanged();
      return writeBuilder_;
    }

    /**
     * Lazily created holder for the ddl member, owning its value while case 20 is active.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.DdlRel, io.lansavo.proto.DdlRel.Builder, io.lansavo.proto.DdlRelOrBuilder> ddlBuilder_;
    /**
     * <code>.lansavo.DdlRel ddl = 20;</code>
     * @return Whether the ddl field is set.
     */
    @java.lang.Override
    public boolean hasDdl() {
      // True while the builder's case is 20.
      return relTypeCase_ == 20;
    }
    /**
     * <code>.lansavo.DdlRel ddl = 20;</code>
     * @return The ddl.
     */
    @java.lang.Override
    public io.lansavo.proto.DdlRel getDdl() {
      // Returns the DdlRel from relType_ or the field builder, or the empty default.
      if (ddlBuilder_ == null) {
        if (relTypeCase_ == 20) {
          return (io.lansavo.proto.DdlRel) relType_;
        }
        return io.lansavo.proto.DdlRel.getDefaultInstance();
      } else {
        if (relTypeCase_ == 20) {
          return ddlBuilder_.getMessage();
        }
        return io.lansavo.proto.DdlRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.DdlRel ddl = 20;</code>
     */
    public Builder setDdl(io.lansavo.proto.DdlRel value) {
      // Replaces whichever member was active with ddl.
      if (ddlBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        relType_ = value;
        onChanged();
      } else {
        ddlBuilder_.setMessage(value);
      }
      relTypeCase_ = 20;
      return this;
    }
    /**
     * <code>.lansavo.DdlRel ddl = 20;</code>
     */
    public Builder setDdl(
        io.lansavo.proto.DdlRel.Builder builderForValue) {
      // Stores a snapshot built from the argument.
      if (ddlBuilder_ == null) {
        relType_ = builderForValue.build();
        onChanged();
      } else {
        ddlBuilder_.setMessage(builderForValue.build());
      }
      relTypeCase_ = 20;
      return this;
    }
    /**
     * <code>.lansavo.DdlRel ddl = 20;</code>
     */
    public Builder mergeDdl(io.lansavo.proto.DdlRel value) {
      // Combines with an existing non-empty ddl under case 20; otherwise stores value directly.
      if (ddlBuilder_ == null) {
        if (relTypeCase_ == 20 &&
            relType_ != io.lansavo.proto.DdlRel.getDefaultInstance()) {
          relType_ = io.lansavo.proto.DdlRel.newBuilder((io.lansavo.proto.DdlRel) relType_)
              .mergeFrom(value).buildPartial();
        } else {
          relType_ = value;
        }
        onChanged();
      } else {
        // With a field builder: merge under case 20, replace under any other case.
        if (relTypeCase_ == 20) {
          ddlBuilder_.mergeFrom(value);
        } else {
          ddlBuilder_.setMessage(value);
        }
      }
      relTypeCase_ = 20;
      return this;
    }
    /**
     * <code>.lansavo.DdlRel ddl = 20;</code>
     */
    public Builder clearDdl() {
      // Clears only when ddl is the active member.
      if (ddlBuilder_ == null) {
        if (relTypeCase_ == 20) {
          relTypeCase_ = 0;
          relType_ = null;
          onChanged();
        }
      } else {
        if (relTypeCase_ == 20) {
          relTypeCase_ = 0;
          relType_ = null;
        }
        // Empties the ddl field builder either way.
        ddlBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.lansavo.DdlRel ddl = 20;</code>
     */
    public io.lansavo.proto.DdlRel.Builder getDdlBuilder() {
      // Makes ddl active and returns a nested builder bound to this one.
      return getDdlFieldBuilder().getBuilder();
    }
    /**
     * <code>.lansavo.DdlRel ddl = 20;</code>
     */
    @java.lang.Override
    public io.lansavo.proto.DdlRelOrBuilder getDdlOrBuilder() {
      // Live view when ddl is active in its field builder.
      if ((relTypeCase_ == 20) && (ddlBuilder_ != null)) {
        return ddlBuilder_.getMessageOrBuilder();
      } else {
        if (relTypeCase_ == 20) {
          return (io.lansavo.proto.DdlRel) relType_;
        }
        return io.lansavo.proto.DdlRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.DdlRel ddl = 20;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.DdlRel, io.lansavo.proto.DdlRel.Builder, io.lansavo.proto.DdlRelOrBuilder>
        getDdlFieldBuilder() {
      // Lazily creates the ddl field builder from the current ddl or an empty DdlRel.
      if (ddlBuilder_ == null) {
        if (!(relTypeCase_ == 20)) {
          relType_ = io.lansavo.proto.DdlRel.getDefaultInstance();
        }
        ddlBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.DdlRel, io.lansavo.proto.DdlRel.Builder, io.lansavo.proto.DdlRelOrBuilder>(
                (io.lansavo.proto.DdlRel) relType_,
                getParentForChildren(),
                isClean());
        // relType_ is nulled after the hand-off.
        relType_ = null;
      }
      relTypeCase_ = 20;
      onChanged();
      return ddlBuilder_;
    }

    /**
     * Lazily created holder for the update member, owning its value while case 22 is active.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.UpdateRel, io.lansavo.proto.UpdateRel.Builder, io.lansavo.proto.UpdateRelOrBuilder> updateBuilder_;
    /**
     * <code>.lansavo.UpdateRel update = 22;</code>
     * @return Whether the update field is set.
     */
    @java.lang.Override
    public boolean hasUpdate() {
      // True while the builder's case is 22.
      return relTypeCase_ == 22;
    }
    /**
     * <code>.lansavo.UpdateRel update = 22;</code>
     * @return The update.
     */
    @java.lang.Override
    public io.lansavo.proto.UpdateRel getUpdate() {
      // Returns the current UpdateRel, or the empty default when update is inactive.
      if (updateBuilder_ == null) {
        if (relTypeCase_ == 22) {
          return (io.lansavo.proto.UpdateRel) relType_;
        }
        return io.lansavo.proto.UpdateRel.getDefaultInstance();
      } else {
        if (relTypeCase_ == 22) {
          return updateBuilder_.getMessage();
        }
        return io.lansavo.proto.UpdateRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.UpdateRel update = 22;</code>
     */
    public Builder setUpdate(io.lansavo.proto.UpdateRel value) {
      // Sets update as the sole member; null is refused before storage.
      if (updateBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        relType_ = value;
        onChanged();
      } else {
        updateBuilder_.setMessage(value);
      }
      relTypeCase_ = 22;
      return this;
    }
    /**
     * <code>.lansavo.UpdateRel update = 22;</code>
     */
    public Builder setUpdate(
        io.lansavo.proto.UpdateRel.Builder builderForValue) {
      // Builds the argument now; later edits to it are not seen.
      if (updateBuilder_ == null) {
        relType_ = builderForValue.build();
        onChanged();
      } else {
        updateBuilder_.setMessage(builderForValue.build());
      }
      relTypeCase_ = 22;
      return this;
    }
    /**
     * <code>.lansavo.UpdateRel update = 22;</code>
     */
    public Builder mergeUpdate(io.lansavo.proto.UpdateRel value) {
      // Merges field by field only into an active, non-empty update; otherwise value replaces the
      // member.
      if (updateBuilder_ == null) {
        if (relTypeCase_ == 22 &&
            relType_ != io.lansavo.proto.UpdateRel.getDefaultInstance()) {
          relType_ = io.lansavo.proto.UpdateRel.newBuilder((io.lansavo.proto.UpdateRel) relType_)
              .mergeFrom(value).buildPartial();
        } else {
          relType_ = value;
        }
        onChanged();
      } else {
        // Field builder path: case 22 merges, others overwrite.
        if (relTypeCase_ == 22) {
          updateBuilder_.mergeFrom(value);
        } else {
          updateBuilder_.setMessage(value);
        }
      }
      relTypeCase_ = 22;
      return this;
    }
    /**
     * <code>.lansavo.UpdateRel update = 22;</code>
     */
    public Builder clearUpdate() {
      // An active member other than update is left untouched.
      if (updateBuilder_ == null) {
        if (relTypeCase_ == 22) {
          relTypeCase_ = 0;
          relType_ = null;
          onChanged();
        }
      } else {
        if (relTypeCase_ == 22) {
          relTypeCase_ = 0;
          relType_ = null;
        }
        // Clears the update field builder in both branches.
        updateBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.lansavo.UpdateRel update = 22;</code>
     */
    public io.lansavo.proto.UpdateRel.Builder getUpdateBuilder() {
      // Forces case 22 and returns the nested update builder.
      return getUpdateFieldBuilder().getBuilder();
    }
    /**
     * <code>.lansavo.UpdateRel update = 22;</code>
     */
    @java.lang.Override
    public io.lansavo.proto.UpdateRelOrBuilder getUpdateOrBuilder() {
      // Live view when the active update lives in its field builder.
      if ((relTypeCase_ == 22) && (updateBuilder_ != null)) {
        return updateBuilder_.getMessageOrBuilder();
      } else {
        if (relTypeCase_ == 22) {
          return (io.lansavo.proto.UpdateRel) relType_;
        }
        return io.lansavo.proto.UpdateRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.UpdateRel update = 22;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.UpdateRel, io.lansavo.proto.UpdateRel.Builder, io.lansavo.proto.UpdateRelOrBuilder>
        getUpdateFieldBuilder() {
      // Seeds the new field builder from the active update or an empty UpdateRel.
      if (updateBuilder_ == null) {
        if (!(relTypeCase_ == 22)) {
          relType_ = io.lansavo.proto.UpdateRel.getDefaultInstance();
        }
        updateBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.UpdateRel, io.lansavo.proto.UpdateRel.Builder, io.lansavo.proto.UpdateRelOrBuilder>(
                (io.lansavo.proto.UpdateRel) relType_,
                getParentForChildren(),
                isClean());
        // Ownership of the value moves to the field builder.
        relType_ = null;
      }
      relTypeCase_ = 22;
      onChanged();
      return updateBuilder_;
    }

    /**
     * Lazily created holder for the hash_join member, owning its value while case 13 is active.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.HashJoinRel, io.lansavo.proto.HashJoinRel.Builder, io.lansavo.proto.HashJoinRelOrBuilder> hashJoinBuilder_;
    /**
     * <code>.lansavo.HashJoinRel hash_join = 13;</code>
     * @return Whether the hashJoin field is set.
     */
    @java.lang.Override
    public boolean hasHashJoin() {
      // True while the builder's case is 13.
      return relTypeCase_ == 13;
    }
    /**
     * <code>.lansavo.HashJoinRel hash_join = 13;</code>
     * @return The hashJoin.
     */
    @java.lang.Override
    public io.lansavo.proto.HashJoinRel getHashJoin() {
      // Returns the HashJoinRel from whichever place holds it, or the empty default.
      if (hashJoinBuilder_ == null) {
        if (relTypeCase_ == 13) {
          return (io.lansavo.proto.HashJoinRel) relType_;
        }
        return io.lansavo.proto.HashJoinRel.getDefaultInstance();
      } else {
        if (relTypeCase_ == 13) {
          return hashJoinBuilder_.getMessage();
        }
        return io.lansavo.proto.HashJoinRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.HashJoinRel hash_join = 13;</code>
     */
    public Builder setHashJoin(io.lansavo.proto.HashJoinRel value) {
      // Replaces any active member with hash_join; the case becomes 13.
      if (hashJoinBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        relType_ = value;
        onChanged();
      } else {
        hashJoinBuilder_.setMessage(value);
      }
      relTypeCase_ = 13;
      return this;
    }
    /**
     * <code>.lansavo.HashJoinRel hash_join = 13;</code>
     */
    public Builder setHashJoin(
        io.lansavo.proto.HashJoinRel.Builder builderForValue) {
      // Stores a built snapshot, independent of the argument afterwards.
      if (hashJoinBuilder_ == null) {
        relType_ = builderForValue.build();
        onChanged();
      } else {
        hashJoinBuilder_.setMessage(builderForValue.build());
      }
      relTypeCase_ = 13;
      return this;
    }
    /**
     * <code>.lansavo.HashJoinRel hash_join = 13;</code>
     */
    public Builder mergeHashJoin(io.lansavo.proto.HashJoinRel value) {
      // Combines with an active, non-empty hash_join; in other states value is stored as is.
      if (hashJoinBuilder_ == null) {
        if (relTypeCase_ == 13 &&
            relType_ != io.lansavo.proto.HashJoinRel.getDefaultInstance()) {
          relType_ = io.lansavo.proto.HashJoinRel.newBuilder((io.lansavo.proto.HashJoinRel) relType_)
              .mergeFrom(value).buildPartial();
        } else {
          relType_ = value;
        }
        onChanged();
      } else {
        // With a field builder: merge under case 13, overwrite otherwise.
        if (relTypeCase_ == 13) {
          hashJoinBuilder_.mergeFrom(value);
        } else {
          hashJoinBuilder_.setMessage(value);
        }
      }
      relTypeCase_ = 13;
      return this;
    }
    /**
     * <code>.lansavo.HashJoinRel hash_join = 13;</code>
     */
    public Builder clearHashJoin() {
      // Clears the oneof only if hash_join is active.
      if (hashJoinBuilder_ == null) {
        if (relTypeCase_ == 13) {
          relTypeCase_ = 0;
          relType_ = null;
          onChanged();
        }
      } else {
        if (relTypeCase_ == 13) {
          relTypeCase_ = 0;
          relType_ = null;
        }
        // The hash_join field builder is cleared on both branches.
        hashJoinBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.lansavo.HashJoinRel hash_join = 13;</code>
     */
    public io.lansavo.proto.HashJoinRel.Builder getHashJoinBuilder() {
      // Makes hash_join active and returns its nested builder.
      return getHashJoinFieldBuilder().getBuilder();
    }
    /**
     * <code>.lansavo.HashJoinRel hash_join = 13;</code>
     */
    @java.lang.Override
    public io.lansavo.proto.HashJoinRelOrBuilder getHashJoinOrBuilder() {
      // Live view when hash_join is active in the field builder.
      if ((relTypeCase_ == 13) && (hashJoinBuilder_ != null)) {
        return hashJoinBuilder_.getMessageOrBuilder();
      } else {
        if (relTypeCase_ == 13) {
          return (io.lansavo.proto.HashJoinRel) relType_;
        }
        return io.lansavo.proto.HashJoinRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.HashJoinRel hash_join = 13;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.HashJoinRel, io.lansavo.proto.HashJoinRel.Builder, io.lansavo.proto.HashJoinRelOrBuilder>
        getHashJoinFieldBuilder() {
      // Creates the field builder from the current hash_join or an empty HashJoinRel.
      if (hashJoinBuilder_ == null) {
        if (!(relTypeCase_ == 13)) {
          relType_ = io.lansavo.proto.HashJoinRel.getDefaultInstance();
        }
        hashJoinBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.HashJoinRel, io.lansavo.proto.HashJoinRel.Builder, io.lansavo.proto.HashJoinRelOrBuilder>(
                (io.lansavo.proto.HashJoinRel) relType_,
                getParentForChildren(),
                isClean());
        // relType_ is cleared once the field builder holds the value.
        relType_ = null;
      }
      relTypeCase_ = 13;
      onChanged();
      return hashJoinBuilder_;
    }

    /**
     * Lazily created holder for the merge_join member, owning its value while case 14 is active.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.MergeJoinRel, io.lansavo.proto.MergeJoinRel.Builder, io.lansavo.proto.MergeJoinRelOrBuilder> mergeJoinBuilder_;
    /**
     * <code>.lansavo.MergeJoinRel merge_join = 14;</code>
     * @return Whether the mergeJoin field is set.
     */
    @java.lang.Override
    public boolean hasMergeJoin() {
      // True while the builder's case is 14.
      return relTypeCase_ == 14;
    }
    /**
     * <code>.lansavo.MergeJoinRel merge_join = 14;</code>
     * @return The mergeJoin.
     */
    @java.lang.Override
    public io.lansavo.proto.MergeJoinRel getMergeJoin() {
      // Returns the current MergeJoinRel, or the empty default when merge_join is inactive.
      if (mergeJoinBuilder_ == null) {
        if (relTypeCase_ == 14) {
          return (io.lansavo.proto.MergeJoinRel) relType_;
        }
        return io.lansavo.proto.MergeJoinRel.getDefaultInstance();
      } else {
        if (relTypeCase_ == 14) {
          return mergeJoinBuilder_.getMessage();
        }
        return io.lansavo.proto.MergeJoinRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.MergeJoinRel merge_join = 14;</code>
     */
    public Builder setMergeJoin(io.lansavo.proto.MergeJoinRel value) {
      // Sets merge_join as the sole member; null is rejected on the plain path.
      if (mergeJoinBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        relType_ = value;
        onChanged();
      } else {
        mergeJoinBuilder_.setMessage(value);
      }
      relTypeCase_ = 14;
      return this;
    }
    /**
     * <code>.lansavo.MergeJoinRel merge_join = 14;</code>
     */
    public Builder setMergeJoin(
        io.lansavo.proto.MergeJoinRel.Builder builderForValue) {
      // Takes a built copy of the argument.
      if (mergeJoinBuilder_ == null) {
        relType_ = builderForValue.build();
        onChanged();
      } else {
        mergeJoinBuilder_.setMessage(builderForValue.build());
      }
      relTypeCase_ = 14;
      return this;
    }
    /**
     * <code>.lansavo.MergeJoinRel merge_join = 14;</code>
     */
    public Builder mergeMergeJoin(io.lansavo.proto.MergeJoinRel value) {
      // Merges into an existing non-empty merge_join under case 14; otherwise the call acts as a
      // set.
      if (mergeJoinBuilder_ == null) {
        if (relTypeCase_ == 14 &&
            relType_ != io.lansavo.proto.MergeJoinRel.getDefaultInstance()) {
          relType_ = io.lansavo.proto.MergeJoinRel.newBuilder((io.lansavo.proto.MergeJoinRel) relType_)
              .mergeFrom(value).buildPartial();
        } else {
          relType_ = value;
        }
        onChanged();
      } else {
        // Field builder path: merge under case 14, replace otherwise.
        if (relTypeCase_ == 14) {
          mergeJoinBuilder_.mergeFrom(value);
        } else {
          mergeJoinBuilder_.setMessage(value);
        }
      }
      relTypeCase_ = 14;
      return this;
    }
    /**
     * <code>.lansavo.MergeJoinRel merge_join = 14;</code>
     */
    public Builder clearMergeJoin() {
      // Leaves another active member set; only an active merge_join is cleared.
      if (mergeJoinBuilder_ == null) {
        if (relTypeCase_ == 14) {
          relTypeCase_ = 0;
          relType_ = null;
          onChanged();
        }
      } else {
        if (relTypeCase_ == 14) {
          relTypeCase_ = 0;
          relType_ = null;
        }
        // Empties the merge_join field builder either way.
        mergeJoinBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.lansavo.MergeJoinRel merge_join = 14;</code>
     */
    public io.lansavo.proto.MergeJoinRel.Builder getMergeJoinBuilder() {
      // Forces case 14 and returns the nested builder.
      return getMergeJoinFieldBuilder().getBuilder();
    }
    /**
     * <code>.lansavo.MergeJoinRel merge_join = 14;</code>
     */
    @java.lang.Override
    public io.lansavo.proto.MergeJoinRelOrBuilder getMergeJoinOrBuilder() {
      // Live view only when merge_join is active in its field builder.
      if ((relTypeCase_ == 14) && (mergeJoinBuilder_ != null)) {
        return mergeJoinBuilder_.getMessageOrBuilder();
      } else {
        if (relTypeCase_ == 14) {
          return (io.lansavo.proto.MergeJoinRel) relType_;
        }
        return io.lansavo.proto.MergeJoinRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.MergeJoinRel merge_join = 14;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.MergeJoinRel, io.lansavo.proto.MergeJoinRel.Builder, io.lansavo.proto.MergeJoinRelOrBuilder>
        getMergeJoinFieldBuilder() {
      // Seeds the new field builder from the active merge_join or an empty MergeJoinRel.
      if (mergeJoinBuilder_ == null) {
        if (!(relTypeCase_ == 14)) {
          relType_ = io.lansavo.proto.MergeJoinRel.getDefaultInstance();
        }
        mergeJoinBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.MergeJoinRel, io.lansavo.proto.MergeJoinRel.Builder, io.lansavo.proto.MergeJoinRelOrBuilder>(
                (io.lansavo.proto.MergeJoinRel) relType_,
                getParentForChildren(),
                isClean());
        // The field builder becomes the single owner of the value.
        relType_ = null;
      }
      relTypeCase_ = 14;
      onChanged();
      return mergeJoinBuilder_;
    }

    /**
     * Lazily created holder for the nested_loop_join member, owning its value while case 18 is
     * active.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.NestedLoopJoinRel, io.lansavo.proto.NestedLoopJoinRel.Builder, io.lansavo.proto.NestedLoopJoinRelOrBuilder> nestedLoopJoinBuilder_;
    /**
     * <code>.lansavo.NestedLoopJoinRel nested_loop_join = 18;</code>
     * @return Whether the nestedLoopJoin field is set.
     */
    @java.lang.Override
    public boolean hasNestedLoopJoin() {
      // True while the builder's case is 18.
      return relTypeCase_ == 18;
    }
    /**
     * <code>.lansavo.NestedLoopJoinRel nested_loop_join = 18;</code>
     * @return The nestedLoopJoin.
     */
    @java.lang.Override
    public io.lansavo.proto.NestedLoopJoinRel getNestedLoopJoin() {
      // Returns the NestedLoopJoinRel from relType_ or the field builder, or the empty default.
      if (nestedLoopJoinBuilder_ == null) {
        if (relTypeCase_ == 18) {
          return (io.lansavo.proto.NestedLoopJoinRel) relType_;
        }
        return io.lansavo.proto.NestedLoopJoinRel.getDefaultInstance();
      } else {
        if (relTypeCase_ == 18) {
          return nestedLoopJoinBuilder_.getMessage();
        }
        return io.lansavo.proto.NestedLoopJoinRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.NestedLoopJoinRel nested_loop_join = 18;</code>
     */
    public Builder setNestedLoopJoin(io.lansavo.proto.NestedLoopJoinRel value) {
      // Replaces whichever member was active with nested_loop_join.
      if (nestedLoopJoinBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        relType_ = value;
        onChanged();
      } else {
        nestedLoopJoinBuilder_.setMessage(value);
      }
      relTypeCase_ = 18;
      return this;
    }
    /**
     * <code>.lansavo.NestedLoopJoinRel nested_loop_join = 18;</code>
     */
    public Builder setNestedLoopJoin(
        io.lansavo.proto.NestedLoopJoinRel.Builder builderForValue) {
      // Stores a snapshot built from the argument.
      if (nestedLoopJoinBuilder_ == null) {
        relType_ = builderForValue.build();
        onChanged();
      } else {
        nestedLoopJoinBuilder_.setMessage(builderForValue.build());
      }
      relTypeCase_ = 18;
      return this;
    }
    /**
     * <code>.lansavo.NestedLoopJoinRel nested_loop_join = 18;</code>
     */
    public Builder mergeNestedLoopJoin(io.lansavo.proto.NestedLoopJoinRel value) {
      // Combines with an active, non-empty nested_loop_join; otherwise value replaces the member.
      if (nestedLoopJoinBuilder_ == null) {
        if (relTypeCase_ == 18 &&
            relType_ != io.lansavo.proto.NestedLoopJoinRel.getDefaultInstance()) {
          relType_ = io.lansavo.proto.NestedLoopJoinRel.newBuilder((io.lansavo.proto.NestedLoopJoinRel) relType_)
              .mergeFrom(value).buildPartial();
        } else {
          relType_ = value;
        }
        onChanged();
      } else {
        // With a field builder: case 18 merges, any other case overwrites.
        if (relTypeCase_ == 18) {
          nestedLoopJoinBuilder_.mergeFrom(value);
        } else {
          nestedLoopJoinBuilder_.setMessage(value);
        }
      }
      relTypeCase_ = 18;
      return this;
    }
    /**
     * <code>.lansavo.NestedLoopJoinRel nested_loop_join = 18;</code>
     */
    public Builder clearNestedLoopJoin() {
      // Clears only when nested_loop_join is the active member.
      if (nestedLoopJoinBuilder_ == null) {
        if (relTypeCase_ == 18) {
          relTypeCase_ = 0;
          relType_ = null;
          onChanged();
        }
      } else {
        if (relTypeCase_ == 18) {
          relTypeCase_ = 0;
          relType_ = null;
        }
        // Clears the nested_loop_join field builder on both branches.
        nestedLoopJoinBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.lansavo.NestedLoopJoinRel nested_loop_join = 18;</code>
     */
    public io.lansavo.proto.NestedLoopJoinRel.Builder getNestedLoopJoinBuilder() {
      // Makes nested_loop_join active and returns its nested builder.
      return getNestedLoopJoinFieldBuilder().getBuilder();
    }
    /**
     * <code>.lansavo.NestedLoopJoinRel nested_loop_join = 18;</code>
     */
    @java.lang.Override
    public io.lansavo.proto.NestedLoopJoinRelOrBuilder getNestedLoopJoinOrBuilder() {
      // Live view when nested_loop_join is active in its field builder.
      if ((relTypeCase_ == 18) && (nestedLoopJoinBuilder_ != null)) {
        return nestedLoopJoinBuilder_.getMessageOrBuilder();
      } else {
        if (relTypeCase_ == 18) {
          return (io.lansavo.proto.NestedLoopJoinRel) relType_;
        }
        return io.lansavo.proto.NestedLoopJoinRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.NestedLoopJoinRel nested_loop_join = 18;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.NestedLoopJoinRel, io.lansavo.proto.NestedLoopJoinRel.Builder, io.lansavo.proto.NestedLoopJoinRelOrBuilder>
        getNestedLoopJoinFieldBuilder() {
      // Lazily creates the field builder from the current nested_loop_join or an empty one.
      if (nestedLoopJoinBuilder_ == null) {
        if (!(relTypeCase_ == 18)) {
          relType_ = io.lansavo.proto.NestedLoopJoinRel.getDefaultInstance();
        }
        nestedLoopJoinBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.NestedLoopJoinRel, io.lansavo.proto.NestedLoopJoinRel.Builder, io.lansavo.proto.NestedLoopJoinRelOrBuilder>(
                (io.lansavo.proto.NestedLoopJoinRel) relType_,
                getParentForChildren(),
                isClean());
        // relType_ is cleared after the value moves.
        relType_ = null;
      }
      relTypeCase_ = 18;
      onChanged();
      return nestedLoopJoinBuilder_;
    }

    /**
     * Lazily created holder for the window member, a ConsistentPartitionWindowRel, owning its
     * value while case 17 is active.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.ConsistentPartitionWindowRel, io.lansavo.proto.ConsistentPartitionWindowRel.Builder, io.lansavo.proto.ConsistentPartitionWindowRelOrBuilder> windowBuilder_;
    /**
     * <code>.lansavo.ConsistentPartitionWindowRel window = 17;</code>
     * @return Whether the window field is set.
     */
    @java.lang.Override
    public boolean hasWindow() {
      // True while the builder's case is 17.
      return relTypeCase_ == 17;
    }
    /**
     * <code>.lansavo.ConsistentPartitionWindowRel window = 17;</code>
     * @return The window.
     */
    @java.lang.Override
    public io.lansavo.proto.ConsistentPartitionWindowRel getWindow() {
      // Returns the current window value, or its empty default when window is inactive.
      if (windowBuilder_ == null) {
        if (relTypeCase_ == 17) {
          return (io.lansavo.proto.ConsistentPartitionWindowRel) relType_;
        }
        return io.lansavo.proto.ConsistentPartitionWindowRel.getDefaultInstance();
      } else {
        if (relTypeCase_ == 17) {
          return windowBuilder_.getMessage();
        }
        return io.lansavo.proto.ConsistentPartitionWindowRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.ConsistentPartitionWindowRel window = 17;</code>
     */
    public Builder setWindow(io.lansavo.proto.ConsistentPartitionWindowRel value) {
      // Sets window as the sole member; null is refused on the plain storage path.
      if (windowBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        relType_ = value;
        onChanged();
      } else {
        windowBuilder_.setMessage(value);
      }
      relTypeCase_ = 17;
      return this;
    }
    /**
     * <code>.lansavo.ConsistentPartitionWindowRel window = 17;</code>
     */
    public Builder setWindow(
        io.lansavo.proto.ConsistentPartitionWindowRel.Builder builderForValue) {
      // Builds the argument once and stores the result.
      if (windowBuilder_ == null) {
        relType_ = builderForValue.build();
        onChanged();
      } else {
        windowBuilder_.setMessage(builderForValue.build());
      }
      relTypeCase_ = 17;
      return this;
    }
    /**
     * <code>.lansavo.ConsistentPartitionWindowRel window = 17;</code>
     */
    public Builder mergeWindow(io.lansavo.proto.ConsistentPartitionWindowRel value) {
      // Merges field by field only into an active, non-empty window; in other states value is
      // stored directly.
      if (windowBuilder_ == null) {
        if (relTypeCase_ == 17 &&
            relType_ != io.lansavo.proto.ConsistentPartitionWindowRel.getDefaultInstance()) {
          relType_ = io.lansavo.proto.ConsistentPartitionWindowRel.newBuilder((io.lansavo.proto.ConsistentPartitionWindowRel) relType_)
              .mergeFrom(value).buildPartial();
        } else {
          relType_ = value;
        }
        onChanged();
      } else {
        // Field builder path: merge under case 17, overwrite otherwise.
        if (relTypeCase_ == 17) {
          windowBuilder_.mergeFrom(value);
        } else {
          windowBuilder_.setMessage(value);
        }
      }
      relTypeCase_ = 17;
      return this;
    }
    /**
     * <code>.lansavo.ConsistentPartitionWindowRel window = 17;</code>
     */
    public Builder clearWindow() {
      // An active member other than window is unaffected.
      if (windowBuilder_ == null) {
        if (relTypeCase_ == 17) {
          relTypeCase_ = 0;
          relType_ = null;
          onChanged();
        }
      } else {
        if (relTypeCase_ == 17) {
          relTypeCase_ = 0;
          relType_ = null;
        }
        // Empties the window field builder regardless of the active member.
        windowBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.lansavo.ConsistentPartitionWindowRel window = 17;</code>
     */
    public io.lansavo.proto.ConsistentPartitionWindowRel.Builder getWindowBuilder() {
      // Forces case 17 and returns the nested window builder.
      return getWindowFieldBuilder().getBuilder();
    }
    /**
     * <code>.lansavo.ConsistentPartitionWindowRel window = 17;</code>
     */
    @java.lang.Override
    public io.lansavo.proto.ConsistentPartitionWindowRelOrBuilder getWindowOrBuilder() {
      // Live view when window is active and owned by its field builder.
      if ((relTypeCase_ == 17) && (windowBuilder_ != null)) {
        return windowBuilder_.getMessageOrBuilder();
      } else {
        if (relTypeCase_ == 17) {
          return (io.lansavo.proto.ConsistentPartitionWindowRel) relType_;
        }
        return io.lansavo.proto.ConsistentPartitionWindowRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.ConsistentPartitionWindowRel window = 17;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.ConsistentPartitionWindowRel, io.lansavo.proto.ConsistentPartitionWindowRel.Builder, io.lansavo.proto.ConsistentPartitionWindowRelOrBuilder>
        getWindowFieldBuilder() {
      // Seeds the new field builder from the active window or an empty
      // ConsistentPartitionWindowRel.
      if (windowBuilder_ == null) {
        if (!(relTypeCase_ == 17)) {
          relType_ = io.lansavo.proto.ConsistentPartitionWindowRel.getDefaultInstance();
        }
        windowBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.ConsistentPartitionWindowRel, io.lansavo.proto.ConsistentPartitionWindowRel.Builder, io.lansavo.proto.ConsistentPartitionWindowRelOrBuilder>(
                (io.lansavo.proto.ConsistentPartitionWindowRel) relType_,
                getParentForChildren(),
                isClean());
        // Ownership moves to the field builder, leaving relType_ null.
        relType_ = null;
      }
      relTypeCase_ = 17;
      onChanged();
      return windowBuilder_;
    }

    /**
     * Lazily created holder for the exchange member, owning its value while case 15 is active.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.ExchangeRel, io.lansavo.proto.ExchangeRel.Builder, io.lansavo.proto.ExchangeRelOrBuilder> exchangeBuilder_;
    /**
     * <code>.lansavo.ExchangeRel exchange = 15;</code>
     * @return Whether the exchange field is set.
     */
    @java.lang.Override
    public boolean hasExchange() {
      // True while the builder's case is 15.
      return relTypeCase_ == 15;
    }
    /**
     * <code>.lansavo.ExchangeRel exchange = 15;</code>
     * @return The exchange.
     */
    @java.lang.Override
    public io.lansavo.proto.ExchangeRel getExchange() {
      // Returns the ExchangeRel from whichever place holds it, or the empty default.
      if (exchangeBuilder_ == null) {
        if (relTypeCase_ == 15) {
          return (io.lansavo.proto.ExchangeRel) relType_;
        }
        return io.lansavo.proto.ExchangeRel.getDefaultInstance();
      } else {
        if (relTypeCase_ == 15) {
          return exchangeBuilder_.getMessage();
        }
        return io.lansavo.proto.ExchangeRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.ExchangeRel exchange = 15;</code>
     */
    public Builder setExchange(io.lansavo.proto.ExchangeRel value) {
      // Replaces any active member with exchange; the case becomes 15.
      if (exchangeBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        relType_ = value;
        onChanged();
      } else {
        exchangeBuilder_.setMessage(value);
      }
      relTypeCase_ = 15;
      return this;
    }
    /**
     * <code>.lansavo.ExchangeRel exchange = 15;</code>
     */
    public Builder setExchange(
        io.lansavo.proto.ExchangeRel.Builder builderForValue) {
      // Stores a built snapshot of the argument.
      if (exchangeBuilder_ == null) {
        relType_ = builderForValue.build();
        onChanged();
      } else {
        exchangeBuilder_.setMessage(builderForValue.build());
      }
      relTypeCase_ = 15;
      return this;
    }
    /**
     * <code>.lansavo.ExchangeRel exchange = 15;</code>
     */
    public Builder mergeExchange(io.lansavo.proto.ExchangeRel value) {
      // Combines with an existing non-empty exchange under case 15; otherwise the call behaves
      // like setExchange.
      if (exchangeBuilder_ == null) {
        if (relTypeCase_ == 15 &&
            relType_ != io.lansavo.proto.ExchangeRel.getDefaultInstance()) {
          relType_ = io.lansavo.proto.ExchangeRel.newBuilder((io.lansavo.proto.ExchangeRel) relType_)
              .mergeFrom(value).buildPartial();
        } else {
          relType_ = value;
        }
        onChanged();
      } else {
        // With a field builder: merge under case 15, replace under any other case.
        if (relTypeCase_ == 15) {
          exchangeBuilder_.mergeFrom(value);
        } else {
          exchangeBuilder_.setMessage(value);
        }
      }
      relTypeCase_ = 15;
      return this;
    }
    /**
     * <code>.lansavo.ExchangeRel exchange = 15;</code>
     */
    public Builder clearExchange() {
      // Clears the oneof only if exchange is active.
      if (exchangeBuilder_ == null) {
        if (relTypeCase_ == 15) {
          relTypeCase_ = 0;
          relType_ = null;
          onChanged();
        }
      } else {
        if (relTypeCase_ == 15) {
          relTypeCase_ = 0;
          relType_ = null;
        }
        // The exchange field builder is cleared on both branches.
        exchangeBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.lansavo.ExchangeRel exchange = 15;</code>
     */
    public io.lansavo.proto.ExchangeRel.Builder getExchangeBuilder() {
      // Makes exchange active and returns a nested builder bound to this one.
      return getExchangeFieldBuilder().getBuilder();
    }
    /**
     * <code>.lansavo.ExchangeRel exchange = 15;</code>
     */
    @java.lang.Override
    public io.lansavo.proto.ExchangeRelOrBuilder getExchangeOrBuilder() {
      // Live view when exchange is active in its field builder.
      if ((relTypeCase_ == 15) && (exchangeBuilder_ != null)) {
        return exchangeBuilder_.getMessageOrBuilder();
      } else {
        if (relTypeCase_ == 15) {
          return (io.lansavo.proto.ExchangeRel) relType_;
        }
        return io.lansavo.proto.ExchangeRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.ExchangeRel exchange = 15;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.ExchangeRel, io.lansavo.proto.ExchangeRel.Builder, io.lansavo.proto.ExchangeRelOrBuilder>
        getExchangeFieldBuilder() {
      // Creates the field builder from the current exchange or an empty ExchangeRel.
      if (exchangeBuilder_ == null) {
        if (!(relTypeCase_ == 15)) {
          relType_ = io.lansavo.proto.ExchangeRel.getDefaultInstance();
        }
        exchangeBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.ExchangeRel, io.lansavo.proto.ExchangeRel.Builder, io.lansavo.proto.ExchangeRelOrBuilder>(
                (io.lansavo.proto.ExchangeRel) relType_,
                getParentForChildren(),
                isClean());
        // relType_ is nulled once the field builder holds the value.
        relType_ = null;
      }
      relTypeCase_ = 15;
      onChanged();
      return exchangeBuilder_;
    }

    /**
     * Lazily created holder for the expand member, owning its value while case 16 is active.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.ExpandRel, io.lansavo.proto.ExpandRel.Builder, io.lansavo.proto.ExpandRelOrBuilder> expandBuilder_;
    /**
     * <code>.lansavo.ExpandRel expand = 16;</code>
     * @return Whether the expand field is set.
     */
    @java.lang.Override
    public boolean hasExpand() {
      // True while the builder's case is 16.
      return relTypeCase_ == 16;
    }
    /**
     * <code>.lansavo.ExpandRel expand = 16;</code>
     * @return The expand.
     */
    @java.lang.Override
    public io.lansavo.proto.ExpandRel getExpand() {
      // Returns the current ExpandRel, or the empty default when expand is inactive.
      if (expandBuilder_ == null) {
        if (relTypeCase_ == 16) {
          return (io.lansavo.proto.ExpandRel) relType_;
        }
        return io.lansavo.proto.ExpandRel.getDefaultInstance();
      } else {
        if (relTypeCase_ == 16) {
          return expandBuilder_.getMessage();
        }
        return io.lansavo.proto.ExpandRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.ExpandRel expand = 16;</code>
     */
    public Builder setExpand(io.lansavo.proto.ExpandRel value) {
      // Sets expand as the sole member; null is rejected before storage.
      if (expandBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        relType_ = value;
        onChanged();
      } else {
        expandBuilder_.setMessage(value);
      }
      relTypeCase_ = 16;
      return this;
    }
    /**
     * <code>.lansavo.ExpandRel expand = 16;</code>
     */
    public Builder setExpand(
        io.lansavo.proto.ExpandRel.Builder builderForValue) {
      // Takes a built copy, detached from the argument.
      if (expandBuilder_ == null) {
        relType_ = builderForValue.build();
        onChanged();
      } else {
        expandBuilder_.setMessage(builderForValue.build());
      }
      relTypeCase_ = 16;
      return this;
    }
    /**
     * <code>.lansavo.ExpandRel expand = 16;</code>
     */
    public Builder mergeExpand(io.lansavo.proto.ExpandRel value) {
      // Merges into an active, non-empty expand; in any other state value replaces the member.
      if (expandBuilder_ == null) {
        if (relTypeCase_ == 16 &&
            relType_ != io.lansavo.proto.ExpandRel.getDefaultInstance()) {
          relType_ = io.lansavo.proto.ExpandRel.newBuilder((io.lansavo.proto.ExpandRel) relType_)
              .mergeFrom(value).buildPartial();
        } else {
          relType_ = value;
        }
        onChanged();
      } else {
        // Field builder path: case 16 merges, any other case overwrites.
        if (relTypeCase_ == 16) {
          expandBuilder_.mergeFrom(value);
        } else {
          expandBuilder_.setMessage(value);
        }
      }
      relTypeCase_ = 16;
      return this;
    }
    /**
     * <code>.lansavo.ExpandRel expand = 16;</code>
     */
    public Builder clearExpand() {
      // Leaves another active member in place; only an active expand is cleared.
      if (expandBuilder_ == null) {
        if (relTypeCase_ == 16) {
          relTypeCase_ = 0;
          relType_ = null;
          onChanged();
        }
      } else {
        if (relTypeCase_ == 16) {
          relTypeCase_ = 0;
          relType_ = null;
        }
        // Clears the expand field builder in both branches.
        expandBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.lansavo.ExpandRel expand = 16;</code>
     */
    public io.lansavo.proto.ExpandRel.Builder getExpandBuilder() {
      // Forces case 16 and returns the nested expand builder.
      return getExpandFieldBuilder().getBuilder();
    }
    /**
     * <code>.lansavo.ExpandRel expand = 16;</code>
     */
    @java.lang.Override
    public io.lansavo.proto.ExpandRelOrBuilder getExpandOrBuilder() {
      // Live view only when expand is active and held by its field builder.
      if ((relTypeCase_ == 16) && (expandBuilder_ != null)) {
        return expandBuilder_.getMessageOrBuilder();
      } else {
        if (relTypeCase_ == 16) {
          return (io.lansavo.proto.ExpandRel) relType_;
        }
        return io.lansavo.proto.ExpandRel.getDefaultInstance();
      }
    }
    /**
     * <code>.lansavo.ExpandRel expand = 16;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.lansavo.proto.ExpandRel, io.lansavo.proto.ExpandRel.Builder, io.lansavo.proto.ExpandRelOrBuilder>
        getExpandFieldBuilder() {
      // Seeds the new field builder from the active expand or an empty ExpandRel.
      if (expandBuilder_ == null) {
        if (!(relTypeCase_ == 16)) {
          relType_ = io.lansavo.proto.ExpandRel.getDefaultInstance();
        }
        expandBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.lansavo.proto.ExpandRel, io.lansavo.proto.ExpandRel.Builder, io.lansavo.proto.ExpandRelOrBuilder>(
                (io.lansavo.proto.ExpandRel) relType_,
                getParentForChildren(),
                isClean());
        // The field builder becomes the sole holder of the value.
        relType_ = null;
      }
      relTypeCase_ = 16;
      onChanged();
      return expandBuilder_;
    }
    @java.lang.Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      // Replaces the whole unknown field set; the override only narrows the return type to
      // Builder.
      return super.setUnknownFields(unknownFields);
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      // Merges the given unknown fields into the existing set, the step mergeFrom(Rel) uses for
      // the other message's unknown fields.
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:lansavo.Rel)
  }

  // @@protoc_insertion_point(class_scope:lansavo.Rel)
  private static final io.lansavo.proto.Rel DEFAULT_INSTANCE;
  static {
    // The single empty Rel, with no member set; builders compare against it by identity, and
    // getters of unset members elsewhere return their own types' instances of the same kind.
    DEFAULT_INSTANCE = new io.lansavo.proto.Rel();
  }

  /**
   * Shared immutable empty message; newBuilder starts from it, and mergeFrom(Rel) skips it by
   * identity.
   */
  public static io.lansavo.proto.Rel getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Reads a Rel by running a fresh Builder's stream merge and taking buildPartial, so no
   * initialization check is applied to the result.
   */
  private static final com.google.protobuf.Parser<Rel>
      PARSER = new com.google.protobuf.AbstractParser<Rel>() {
    @java.lang.Override
    public Rel parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // A new builder per parse keeps concurrent parses from sharing state.
      Builder builder = newBuilder();
      try {
        // Merges every field in the stream into the builder until the end of input.
        builder.mergeFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The partly filled message is attached to the exception so callers can inspect what was
        // read before the failure.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (com.google.protobuf.UninitializedMessageException e) {
        // An initialization failure is turned into InvalidProtocolBufferException so all parse
        // errors share one type.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (java.io.IOException e) {
        // Any other IOException is wrapped the same way and also carries the partial message.
        throw new com.google.protobuf.InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // buildPartial rather than build: the parser returns what it read without checking
      // initialization.
      return builder.buildPartial();
    }
  };

  /**
   * Static access to the shared parser, used by the parseFrom overloads above.
   */
  public static com.google.protobuf.Parser<Rel> parser() {
    return PARSER;
  }

  @java.lang.Override
  public com.google.protobuf.Parser<Rel> getParserForType() {
    // Instance-level access to the same shared parser.
    return PARSER;
  }

  @java.lang.Override
  public io.lansavo.proto.Rel getDefaultInstanceForType() {
    // Every Rel reports the same empty instance as its type's default.
    return DEFAULT_INSTANCE;
  }

}
