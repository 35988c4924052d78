package io.lansavo.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * * Merge join operation
 * This operation has the same semantics as a standard ANSI SQL join operation
 * except it has the additional constraint that each of the input relations must
 * be sorted by their join keys. This allows the join operation to happen in a
 * streaming fashion such that no additional materialization is necessary
 * 
 *
 * Protobuf type {@code lansavo.MergeJoinRel}
 */
public final class MergeJoinRel extends GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:lansavo.MergeJoinRel)
    MergeJoinRelOrBuilder {
private static final long serialVersionUID = 0L;
  // Use MergeJoinRel.newBuilder() to construct.
  private MergeJoinRel(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Used for DEFAULT_INSTANCE and newInstance: all lists empty, type 0 (JOIN_TYPE_UNSPECIFIED),
   * every message field null.
   */
  private MergeJoinRel() {
    leftKeys_ = java.util.Collections.emptyList();
    rightKeys_ = java.util.Collections.emptyList();
    keys_ = java.util.Collections.emptyList();
    type_ = 0;
  }

  /**
   * Called by the runtime to create empty instances; the parameter only keeps this signature apart
   * from others.
   */
  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new MergeJoinRel();
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return Algebra.internal_static_lansavo_MergeJoinRel_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Accessors for reflection are bound on first use and reused afterwards.
    return Algebra.internal_static_lansavo_MergeJoinRel_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            MergeJoinRel.class, Builder.class);
  }

  /**
   * Protobuf enum {@code lansavo.MergeJoinRel.JoinType}
   */
  public enum JoinType
      implements ProtocolMessageEnum {
    /**
     * <code>JOIN_TYPE_UNSPECIFIED = 0;</code>
     */
    JOIN_TYPE_UNSPECIFIED(0),
    /**
     * <pre>
     * This signifies all rows that have a combination in the left and right
     * streams. The output contains one row per matching combination. This means
     * that the left row is repeated for each matching right stream and the
     * right row is repeated for each matching left stream.
     * </pre>
     *
     * <code>JOIN_TYPE_INNER = 1;</code>
     */
    JOIN_TYPE_INNER(1),
    /**
     * <code>JOIN_TYPE_OUTER = 2;</code>
     */
    JOIN_TYPE_OUTER(2),
    /**
     * <code>JOIN_TYPE_LEFT = 3;</code>
     */
    JOIN_TYPE_LEFT(3),
    /**
     * <code>JOIN_TYPE_RIGHT = 4;</code>
     */
    JOIN_TYPE_RIGHT(4),
    /**
     * <pre>
     * A variant of a join that returns only left stream records. A single
     * record will be returned for any matching record in the
     * right stream. This batch range for this join should be assumed unordered
     * but clustered by the left keys.
     * </pre>
     *
     * <code>JOIN_TYPE_LEFT_SEMI = 5;</code>
     */
    JOIN_TYPE_LEFT_SEMI(5),
    /**
     * <pre>
     * A variant of a join that returns only right stream records. A single
     * record will be returned for any matching record in the
     * left stream. This batch range for this join should be assumed unordered
     * but clustered by the right keys.
     * </pre>
     *
     * <code>JOIN_TYPE_RIGHT_SEMI = 6;</code>
     */
    JOIN_TYPE_RIGHT_SEMI(6),
    /**
     * <pre>
     * A variant of the left join that returns only left stream records that
     * have no match in the right stream.
     * </pre>
     *
     * <code>JOIN_TYPE_LEFT_ANTI = 7;</code>
     */
    JOIN_TYPE_LEFT_ANTI(7),
    /**
     * <pre>
     * A variant of the right join that returns only right stream records that
     * have no match in the left stream.
     * </pre>
     *
     * <code>JOIN_TYPE_RIGHT_ANTI = 8;</code>
     */
    JOIN_TYPE_RIGHT_ANTI(8),
    /**
     * <pre>
     * A special join type that fails if matched on the right side more than
     * once.  Returns a combination results where the right side is rendered as
     * NULL if there is no match and the right side if there is.
     * </pre>
     *
     * <code>JOIN_TYPE_LEFT_SINGLE = 9;</code>
     */
    JOIN_TYPE_LEFT_SINGLE(9),
    /**
     * <pre>
     * A special join type that fails if matched on the left side more than once.
     * </pre>
     *
     * <code>JOIN_TYPE_RIGHT_SINGLE = 10;</code>
     */
    JOIN_TYPE_RIGHT_SINGLE(10),
    /**
     * <pre>
     * Returns all left stream records with
     * a new "mark" column that indicates whether the left stream record is
     * present in the right stream.
     * </pre>
     *
     * <code>JOIN_TYPE_LEFT_MARK = 11;</code>
     */
    JOIN_TYPE_LEFT_MARK(11),
    /**
     * <pre>
     * Returns all right stream records with
     * a new "mark" column that indicated whether the right stream record is
     * present in the left stream.
     * </pre>
     *
     * <code>JOIN_TYPE_RIGHT_MARK = 12;</code>
     */
    JOIN_TYPE_RIGHT_MARK(12),
    /**
     * Returned by getType for any wire number not listed above; getNumber and getValueDescriptor
     * refuse it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>JOIN_TYPE_UNSPECIFIED = 0;</code>
     */
    public static final int JOIN_TYPE_UNSPECIFIED_VALUE = 0;
    /**
     * <pre>
     * This signifies all rows that have a combination in the left and right
     * streams. The output contains one row per matching combination. This means
     * that the left row is repeated for each matching right stream and the
     * right row is repeated for each matching left stream.
     * </pre>
     *
     * <code>JOIN_TYPE_INNER = 1;</code>
     */
    public static final int JOIN_TYPE_INNER_VALUE = 1;
    /**
     * <code>JOIN_TYPE_OUTER = 2;</code>
     */
    public static final int JOIN_TYPE_OUTER_VALUE = 2;
    /**
     * <code>JOIN_TYPE_LEFT = 3;</code>
     */
    public static final int JOIN_TYPE_LEFT_VALUE = 3;
    /**
     * <code>JOIN_TYPE_RIGHT = 4;</code>
     */
    public static final int JOIN_TYPE_RIGHT_VALUE = 4;
    /**
     * <pre>
     * A variant of a join that returns only left stream records. A single
     * record will be returned for any matching record in the
     * right stream. This batch range for this join should be assumed unordered
     * but clustered by the left keys.
     * </pre>
     *
     * <code>JOIN_TYPE_LEFT_SEMI = 5;</code>
     */
    public static final int JOIN_TYPE_LEFT_SEMI_VALUE = 5;
    /**
     * <pre>
     * A variant of a join that returns only right stream records. A single
     * record will be returned for any matching record in the
     * left stream. This batch range for this join should be assumed unordered
     * but clustered by the right keys.
     * </pre>
     *
     * <code>JOIN_TYPE_RIGHT_SEMI = 6;</code>
     */
    public static final int JOIN_TYPE_RIGHT_SEMI_VALUE = 6;
    /**
     * <pre>
     * A variant of the left join that returns only left stream records that
     * have no match in the right stream.
     * </pre>
     *
     * <code>JOIN_TYPE_LEFT_ANTI = 7;</code>
     */
    public static final int JOIN_TYPE_LEFT_ANTI_VALUE = 7;
    /**
     * <pre>
     * A variant of the right join that returns only right stream records that
     * have no match in the left stream.
     * </pre>
     *
     * <code>JOIN_TYPE_RIGHT_ANTI = 8;</code>
     */
    public static final int JOIN_TYPE_RIGHT_ANTI_VALUE = 8;
    /**
     * <pre>
     * A special join type that fails if matched on the right side more than
     * once.  Returns a combination results where the right side is rendered as
     * NULL if there is no match and the right side if there is.
     * </pre>
     *
     * <code>JOIN_TYPE_LEFT_SINGLE = 9;</code>
     */
    public static final int JOIN_TYPE_LEFT_SINGLE_VALUE = 9;
    /**
     * <pre>
     * A special join type that fails if matched on the left side more than once.
     * </pre>
     *
     * <code>JOIN_TYPE_RIGHT_SINGLE = 10;</code>
     */
    public static final int JOIN_TYPE_RIGHT_SINGLE_VALUE = 10;
    /**
     * <pre>
     * Returns all left stream records with
     * a new "mark" column that indicates whether the left stream record is
     * present in the right stream.
     * </pre>
     *
     * <code>JOIN_TYPE_LEFT_MARK = 11;</code>
     */
    public static final int JOIN_TYPE_LEFT_MARK_VALUE = 11;
    /**
     * <pre>
     * Returns all right stream records with
     * a new "mark" column that indicated whether the right stream record is
     * present in the left stream.
     * </pre>
     *
     * <code>JOIN_TYPE_RIGHT_MARK = 12;</code>
     */
    public static final int JOIN_TYPE_RIGHT_MARK_VALUE = 12;


    /**
     * UNRECOGNIZED has no wire number. Throwing keeps -1 from ever being written as a type.
     */
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static JoinType valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Returns null, not UNRECOGNIZED, for any number outside 0..12; getType turns that null into
     * UNRECOGNIZED.
     */
    public static JoinType forNumber(int value) {
      switch (value) {
        case 0: return JOIN_TYPE_UNSPECIFIED;
        case 1: return JOIN_TYPE_INNER;
        case 2: return JOIN_TYPE_OUTER;
        case 3: return JOIN_TYPE_LEFT;
        case 4: return JOIN_TYPE_RIGHT;
        case 5: return JOIN_TYPE_LEFT_SEMI;
        case 6: return JOIN_TYPE_RIGHT_SEMI;
        case 7: return JOIN_TYPE_LEFT_ANTI;
        case 8: return JOIN_TYPE_RIGHT_ANTI;
        case 9: return JOIN_TYPE_LEFT_SINGLE;
        case 10: return JOIN_TYPE_RIGHT_SINGLE;
        case 11: return JOIN_TYPE_LEFT_MARK;
        case 12: return JOIN_TYPE_RIGHT_MARK;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<JoinType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
        JoinType> internalValueMap =
          new Internal.EnumLiteMap<JoinType>() {
            public JoinType findValueByNumber(int number) {
              return JoinType.forNumber(number);
            }
          };

    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      if (this == UNRECOGNIZED) {
        throw new IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      // Relies on the constants being declared in the same order as the descriptor's values.
      // UNRECOGNIZED is last and is excluded by the check above.
      return getDescriptor().getValues().get(ordinal());
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // Index 0 because JoinType is the first enum nested in the MergeJoinRel descriptor.
      return MergeJoinRel.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached once because values() returns a fresh array on every call.
     */
    private static final JoinType[] VALUES = values();

    public static JoinType valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // A descriptor from another enum type is rejected instead of being mapped by its index.
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // Index -1 marks a descriptor for a number this type does not define.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    private final int value;

    private JoinType(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:lansavo.MergeJoinRel.JoinType)
  }

  /**
   * Presence bits of the built message: 0x01 common, 0x02 left, 0x04 right, 0x08 post_join_filter,
   * 0x10 advanced_extension. The builder uses a different layout, and buildPartial0 maps one to
   * the other.
   */
  private int bitField0_;
  public static final int COMMON_FIELD_NUMBER = 1;
  private RelCommon common_;
  /**
   * <pre>
   * The common elements of a relational operation.
   * </pre>
   *
   * <code>.lansavo.RelCommon common = 1;</code>
   * @return Whether the common field is set.
   */
  @Override
  public boolean hasCommon() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <pre>
   * The common elements of a relational operation.
   * </pre>
   *
   * <code>.lansavo.RelCommon common = 1;</code>
   * @return The common.
   */
  @Override
  public RelCommon getCommon() {
    // Never returns null: an unset field reads as the default instance. Use hasCommon to tell
    // "unset" from "set to default".
    return common_ == null ? RelCommon.getDefaultInstance() : common_;
  }
  /**
   * <pre>
   * The common elements of a relational operation.
   * </pre>
   *
   * <code>.lansavo.RelCommon common = 1;</code>
   */
  @Override
  public RelCommonOrBuilder getCommonOrBuilder() {
    return common_ == null ? RelCommon.getDefaultInstance() : common_;
  }

  public static final int LEFT_FIELD_NUMBER = 2;
  private Rel left_;
  /**
   * <pre>
   * Left input relation
   * </pre>
   *
   * <code>.lansavo.Rel left = 2;</code>
   * @return Whether the left field is set.
   */
  @Override
  public boolean hasLeft() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <pre>
   * Left input relation
   * </pre>
   *
   * <code>.lansavo.Rel left = 2;</code>
   * @return The left.
   */
  @Override
  public Rel getLeft() {
    // Never null; use hasLeft to tell an unset input from an empty one.
    return left_ == null ? Rel.getDefaultInstance() : left_;
  }
  /**
   * <pre>
   * Left input relation
   * </pre>
   *
   * <code>.lansavo.Rel left = 2;</code>
   */
  @Override
  public RelOrBuilder getLeftOrBuilder() {
    return left_ == null ? Rel.getDefaultInstance() : left_;
  }

  public static final int RIGHT_FIELD_NUMBER = 3;
  private Rel right_;
  /**
   * <pre>
   * Right input relation
   * </pre>
   *
   * <code>.lansavo.Rel right = 3;</code>
   * @return Whether the right field is set.
   */
  @Override
  public boolean hasRight() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <pre>
   * Right input relation
   * </pre>
   *
   * <code>.lansavo.Rel right = 3;</code>
   * @return The right.
   */
  @Override
  public Rel getRight() {
    // Never null; use hasRight to tell an unset input from an empty one.
    return right_ == null ? Rel.getDefaultInstance() : right_;
  }
  /**
   * <pre>
   * Right input relation
   * </pre>
   *
   * <code>.lansavo.Rel right = 3;</code>
   */
  @Override
  public RelOrBuilder getRightOrBuilder() {
    return right_ == null ? Rel.getDefaultInstance() : right_;
  }

  /**
   * Marked deprecated in the schema, but still parsed, compared, hashed and written like any other
   * field.
   */
  public static final int LEFT_KEYS_FIELD_NUMBER = 4;
  @SuppressWarnings("serial")
  private List<Expression.FieldReference> leftKeys_;
  /**
   * <pre>
   * the key(s) used for joining the left relation. These must be a direct field
   * reference of the left relation.
   * </pre>
   *
   * <code>repeated .lansavo.expression.FieldReference left_keys = 4 [deprecated = true];</code>
   */
  @Deprecated @Override
  public List<Expression.FieldReference> getLeftKeysList() {
    return leftKeys_;
  }
  /**
   * <pre>
   * the key(s) used for joining the left relation. These must be a direct field
   * reference of the left relation.
   * </pre>
   *
   * <code>repeated .lansavo.expression.FieldReference left_keys = 4 [deprecated = true];</code>
   */
  @Deprecated @Override
  public List<? extends Expression.FieldReferenceOrBuilder>
      getLeftKeysOrBuilderList() {
    return leftKeys_;
  }
  /**
   * <pre>
   * the key(s) used for joining the left relation. These must be a direct field
   * reference of the left relation.
   * </pre>
   *
   * <code>repeated .lansavo.expression.FieldReference left_keys = 4 [deprecated = true];</code>
   */
  @Deprecated @Override
  public int getLeftKeysCount() {
    return leftKeys_.size();
  }
  /**
   * <pre>
   * the key(s) used for joining the left relation. These must be a direct field
   * reference of the left relation.
   * </pre>
   *
   * <code>repeated .lansavo.expression.FieldReference left_keys = 4 [deprecated = true];</code>
   */
  @Deprecated @Override
  public Expression.FieldReference getLeftKeys(int index) {
    return leftKeys_.get(index);
  }
  /**
   * <pre>
   * the key(s) used for joining the left relation. These must be a direct field
   * reference of the left relation.
   * </pre>
   *
   * <code>repeated .lansavo.expression.FieldReference left_keys = 4 [deprecated = true];</code>
   */
  @Deprecated @Override
  public Expression.FieldReferenceOrBuilder getLeftKeysOrBuilder(
      int index) {
    return leftKeys_.get(index);
  }

  public static final int RIGHT_KEYS_FIELD_NUMBER = 5;
  @SuppressWarnings("serial")
  private List<Expression.FieldReference> rightKeys_;
  /**
   * <pre>
   * the key(s) used for joining the right relation. These must be a direct field
   * reference of the right relation.
   * </pre>
   *
   * <code>repeated .lansavo.expression.FieldReference right_keys = 5 [deprecated = true];</code>
   */
  @Deprecated @Override
  public List<Expression.FieldReference> getRightKeysList() {
    return rightKeys_;
  }
  /**
   * <pre>
   * the key(s) used for joining the right relation. These must be a direct field
   * reference of the right relation.
   * </pre>
   *
   * <code>repeated .lansavo.expression.FieldReference right_keys = 5 [deprecated = true];</code>
   */
  @Deprecated @Override
  public List<? extends Expression.FieldReferenceOrBuilder>
      getRightKeysOrBuilderList() {
    return rightKeys_;
  }
  /**
   * <pre>
   * the key(s) used for joining the right relation. These must be a direct field
   * reference of the right relation.
   * </pre>
   *
   * <code>repeated .lansavo.expression.FieldReference right_keys = 5 [deprecated = true];</code>
   */
  @Deprecated @Override
  public int getRightKeysCount() {
    return rightKeys_.size();
  }
  /**
   * <pre>
   * the key(s) used for joining the right relation. These must be a direct field
   * reference of the right relation.
   * </pre>
   *
   * <code>repeated .lansavo.expression.FieldReference right_keys = 5 [deprecated = true];</code>
   */
  @Deprecated @Override
  public Expression.FieldReference getRightKeys(int index) {
    return rightKeys_.get(index);
  }
  /**
   * <pre>
   * the key(s) used for joining the right relation. These must be a direct field
   * reference of the right relation.
   * </pre>
   *
   * <code>repeated .lansavo.expression.FieldReference right_keys = 5 [deprecated = true];</code>
   */
  @Deprecated @Override
  public Expression.FieldReferenceOrBuilder getRightKeysOrBuilder(
      int index) {
    return rightKeys_.get(index);
  }

  /**
   * Declared before fields 6 and 7, but field numbers, not declaration order, decide where it goes
   * on the wire.
   */
  public static final int KEYS_FIELD_NUMBER = 8;
  @SuppressWarnings("serial")
  private List<ComparisonJoinKey> keys_;
  /**
   * <pre>
   * the key(s) used for joining the described relations. These keys are applied
   * as an "and" comparison for equality. These keys are commonly referred to as
   * an equi-join or thetha join.
   * </pre>
   *
   * <code>repeated .lansavo.ComparisonJoinKey keys = 8;</code>
   */
  @Override
  public List<ComparisonJoinKey> getKeysList() {
    return keys_;
  }
  /**
   * <pre>
   * the key(s) used for joining the described relations. These keys are applied
   * as an "and" comparison for equality. These keys are commonly referred to as
   * an equi-join or thetha join.
   * </pre>
   *
   * <code>repeated .lansavo.ComparisonJoinKey keys = 8;</code>
   */
  @Override
  public List<? extends ComparisonJoinKeyOrBuilder>
      getKeysOrBuilderList() {
    return keys_;
  }
  /**
   * <pre>
   * the key(s) used for joining the described relations. These keys are applied
   * as an "and" comparison for equality. These keys are commonly referred to as
   * an equi-join or thetha join.
   * </pre>
   *
   * <code>repeated .lansavo.ComparisonJoinKey keys = 8;</code>
   */
  @Override
  public int getKeysCount() {
    return keys_.size();
  }
  /**
   * <pre>
   * the key(s) used for joining the described relations. These keys are applied
   * as an "and" comparison for equality. These keys are commonly referred to as
   * an equi-join or thetha join.
   * </pre>
   *
   * <code>repeated .lansavo.ComparisonJoinKey keys = 8;</code>
   */
  @Override
  public ComparisonJoinKey getKeys(int index) {
    return keys_.get(index);
  }
  /**
   * <pre>
   * the key(s) used for joining the described relations. These keys are applied
   * as an "and" comparison for equality. These keys are commonly referred to as
   * an equi-join or thetha join.
   * </pre>
   *
   * <code>repeated .lansavo.ComparisonJoinKey keys = 8;</code>
   */
  @Override
  public ComparisonJoinKeyOrBuilder getKeysOrBuilder(
      int index) {
    return keys_.get(index);
  }

  public static final int POST_JOIN_FILTER_FIELD_NUMBER = 6;
  private Expression postJoinFilter_;
  /**
   * <pre>
   * Depending on the join type, results might not be produced for each pair of
   * joined rows where this expression is true. optional, defaults to true
   * Boolean
   * </pre>
   *
   * <code>.lansavo.Expression post_join_filter = 6;</code>
   * @return Whether the postJoinFilter field is set.
   */
  @Override
  public boolean hasPostJoinFilter() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <pre>
   * Depending on the join type, results might not be produced for each pair of
   * joined rows where this expression is true. optional, defaults to true
   * Boolean
   * </pre>
   *
   * <code>.lansavo.Expression post_join_filter = 6;</code>
   * @return The postJoinFilter.
   */
  @Override
  public Expression getPostJoinFilter() {
    // Never null; an unset filter reads as the default Expression, so check hasPostJoinFilter
    // first.
    return postJoinFilter_ == null ? Expression.getDefaultInstance() : postJoinFilter_;
  }
  /**
   * <pre>
   * Depending on the join type, results might not be produced for each pair of
   * joined rows where this expression is true. optional, defaults to true
   * Boolean
   * </pre>
   *
   * <code>.lansavo.Expression post_join_filter = 6;</code>
   */
  @Override
  public ExpressionOrBuilder getPostJoinFilterOrBuilder() {
    return postJoinFilter_ == null ? Expression.getDefaultInstance() : postJoinFilter_;
  }

  public static final int TYPE_FIELD_NUMBER = 7;
  /**
   * Holds the raw wire number, which may lie outside JoinType.
   */
  private int type_ = 0;
  /**
   * <code>.lansavo.MergeJoinRel.JoinType type = 7;</code>
   * @return The enum numeric value on the wire for type.
   */
  @Override public int getTypeValue() {
    return type_;
  }
  /**
   * <code>.lansavo.MergeJoinRel.JoinType type = 7;</code>
   * @return The type.
   */
  @Override public JoinType getType() {
    // Unknown numbers come back as UNRECOGNIZED, never null.
    JoinType result = JoinType.forNumber(type_);
    return result == null ? JoinType.UNRECOGNIZED : result;
  }

  /**
   * Field number 10; this message defines no field 9.
   */
  public static final int ADVANCED_EXTENSION_FIELD_NUMBER = 10;
  private AdvancedExtension advancedExtension_;
  /**
   * <code>.lansavo.extensions.AdvancedExtension advanced_extension = 10;</code>
   * @return Whether the advancedExtension field is set.
   */
  @Override
  public boolean hasAdvancedExtension() {
    return ((bitField0_ & 0x00000010) != 0);
  }
  /**
   * <code>.lansavo.extensions.AdvancedExtension advanced_extension = 10;</code>
   * @return The advancedExtension.
   */
  @Override
  public AdvancedExtension getAdvancedExtension() {
    return advancedExtension_ == null ? AdvancedExtension.getDefaultInstance() : advancedExtension_;
  }
  /**
   * <code>.lansavo.extensions.AdvancedExtension advanced_extension = 10;</code>
   */
  @Override
  public AdvancedExtensionOrBuilder getAdvancedExtensionOrBuilder() {
    return advancedExtension_ == null ? AdvancedExtension.getDefaultInstance() : advancedExtension_;
  }

  /**
   * -1 = not yet checked, 1 = initialized, 0 = not initialized.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // This message has no required fields, so the check always ends as true.
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Fields are written in field-number order, so 6 and 7 go out before 8 even though keys is
   * declared earlier. getSerializedSize must count exactly the same fields under the same
   * conditions, or the cached size will not match the bytes written.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeMessage(1, getCommon());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      output.writeMessage(2, getLeft());
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      output.writeMessage(3, getRight());
    }
    for (int i = 0; i < leftKeys_.size(); i++) {
      output.writeMessage(4, leftKeys_.get(i));
    }
    for (int i = 0; i < rightKeys_.size(); i++) {
      output.writeMessage(5, rightKeys_.get(i));
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      output.writeMessage(6, getPostJoinFilter());
    }
    // type is omitted when it is 0. An unset type and an explicit JOIN_TYPE_UNSPECIFIED therefore
    // read back the same.
    if (type_ != JoinType.JOIN_TYPE_UNSPECIFIED.getNumber()) {
      output.writeEnum(7, type_);
    }
    for (int i = 0; i < keys_.size(); i++) {
      output.writeMessage(8, keys_.get(i));
    }
    if (((bitField0_ & 0x00000010) != 0)) {
      output.writeMessage(10, getAdvancedExtension());
    }
    // Unknown fields kept from parsing are written last, after all known fields.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means not yet computed. The message does not change after it is built, so the first
    // result is cached and returned from then on.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      size += CodedOutputStream.computeMessageSize(1, getCommon());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += CodedOutputStream.computeMessageSize(2, getLeft());
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      size += CodedOutputStream.computeMessageSize(3, getRight());
    }
    for (int i = 0; i < leftKeys_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(4, leftKeys_.get(i));
    }
    for (int i = 0; i < rightKeys_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(5, rightKeys_.get(i));
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      size += CodedOutputStream.computeMessageSize(6, getPostJoinFilter());
    }
    if (type_ != JoinType.JOIN_TYPE_UNSPECIFIED.getNumber()) {
      size += CodedOutputStream.computeEnumSize(7, type_);
    }
    for (int i = 0; i < keys_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(8, keys_.get(i));
    }
    if (((bitField0_ & 0x00000010) != 0)) {
      size += CodedOutputStream.computeMessageSize(10, getAdvancedExtension());
    }
    // Includes the unknown fields so the size matches what writeTo emits.
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Same reference is equal without comparing fields.
    if (obj == this) {
     return true;
    }
    // Other Message types fall back to the generic descriptor-based comparison.
    if (!(obj instanceof MergeJoinRel)) {
      return super.equals(obj);
    }
    MergeJoinRel other = (MergeJoinRel) obj;

    if (hasCommon() != other.hasCommon()) return false;
    if (hasCommon()) {
      if (!getCommon()
          .equals(other.getCommon())) return false;
    }
    if (hasLeft() != other.hasLeft()) return false;
    if (hasLeft()) {
      if (!getLeft()
          .equals(other.getLeft())) return false;
    }
    if (hasRight() != other.hasRight()) return false;
    if (hasRight()) {
      if (!getRight()
          .equals(other.getRight())) return false;
    }
    // Lists compare element by element in order, so [a, b] and [b, a] are not equal.
    if (!getLeftKeysList()
        .equals(other.getLeftKeysList())) return false;
    if (!getRightKeysList()
        .equals(other.getRightKeysList())) return false;
    if (!getKeysList()
        .equals(other.getKeysList())) return false;
    if (hasPostJoinFilter() != other.hasPostJoinFilter()) return false;
    if (hasPostJoinFilter()) {
      if (!getPostJoinFilter()
          .equals(other.getPostJoinFilter())) return false;
    }
    // Compared by raw number, so two different unrecognized values are unequal even though both
    // report UNRECOGNIZED.
    if (type_ != other.type_) return false;
    if (hasAdvancedExtension() != other.hasAdvancedExtension()) return false;
    if (hasAdvancedExtension()) {
      if (!getAdvancedExtension()
          .equals(other.getAdvancedExtension())) return false;
    }
    // Unknown fields count toward equality: two messages with the same known fields but different
    // unknown ones are not equal.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 means not yet computed; a hash that truly works out to 0 is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts at 41, then mixes in the descriptor: 19 * 41 = 779 plus the descriptor hash. Each set
    // field then adds its field number and then its value, so equal values in different fields
    // hash differently. Empty lists and unset messages are skipped, which keeps the hash
    // consistent with equals.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasCommon()) {
      hash = (37 * hash) + COMMON_FIELD_NUMBER;
      hash = (53 * hash) + getCommon().hashCode();
    }
    if (hasLeft()) {
      hash = (37 * hash) + LEFT_FIELD_NUMBER;
      hash = (53 * hash) + getLeft().hashCode();
    }
    if (hasRight()) {
      hash = (37 * hash) + RIGHT_FIELD_NUMBER;
      hash = (53 * hash) + getRight().hashCode();
    }
    if (getLeftKeysCount() > 0) {
      hash = (37 * hash) + LEFT_KEYS_FIELD_NUMBER;
      hash = (53 * hash) + getLeftKeysList().hashCode();
    }
    if (getRightKeysCount() > 0) {
      hash = (37 * hash) + RIGHT_KEYS_FIELD_NUMBER;
      hash = (53 * hash) + getRightKeysList().hashCode();
    }
    if (getKeysCount() > 0) {
      hash = (37 * hash) + KEYS_FIELD_NUMBER;
      hash = (53 * hash) + getKeysList().hashCode();
    }
    if (hasPostJoinFilter()) {
      hash = (37 * hash) + POST_JOIN_FILTER_FIELD_NUMBER;
      hash = (53 * hash) + getPostJoinFilter().hashCode();
    }
    // type is mixed in even when 0, because equals always compares it.
    hash = (37 * hash) + TYPE_FIELD_NUMBER;
    hash = (53 * hash) + type_;
    if (hasAdvancedExtension()) {
      hash = (37 * hash) + ADVANCED_EXTENSION_FIELD_NUMBER;
      hash = (53 * hash) + getAdvancedExtension().hashCode();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Malformed input throws InvalidProtocolBufferException; fields this class does not know are
   * kept as unknown fields.
   */
  public static MergeJoinRel parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MergeJoinRel parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MergeJoinRel parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MergeJoinRel parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MergeJoinRel parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MergeJoinRel parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * An IOException from the stream is rethrown as it is, not wrapped.
   */
  public static MergeJoinRel parseFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static MergeJoinRel parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can share
   * one stream. Returns null if the stream is already at its end.
   */
  public static MergeJoinRel parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }

  public static MergeJoinRel parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static MergeJoinRel parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static MergeJoinRel parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // A fresh empty builder, obtained through the default instance.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(MergeJoinRel prototype) {
    // The prototype's set fields and list contents are merged into a fresh builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so a plain builder is returned without a merge.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // A builder nested under a parent reports its changes to that parent through onChanged.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   *
   * * Merge join operation
   * This operation has the same semantics as a standard ANSI SQL join operation
   * except it has the additional constraint that each of the input relations must
   * be sorted by their join keys. This allows the join operation to happen in a
   * streaming fashion such that no additional materialization is necessary
   * 
   *
   * Protobuf type {@code lansavo.MergeJoinRel}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:lansavo.MergeJoinRel)
      MergeJoinRelOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return Algebra.internal_static_lansavo_MergeJoinRel_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Algebra.internal_static_lansavo_MergeJoinRel_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              MergeJoinRel.class, Builder.class);
    }

    // Construct using io.lansavo.proto.MergeJoinRel.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * When alwaysUseFieldBuilders is set, every field builder is created up front so that path is
     * always taken; otherwise each one is created on first need.
     */
    private void maybeForceBuilderInitialization() {
      if (MergeJoinRel.alwaysUseFieldBuilders) {
        getCommonFieldBuilder();
        getLeftFieldBuilder();
        getRightFieldBuilder();
        getLeftKeysFieldBuilder();
        getRightKeysFieldBuilder();
        getKeysFieldBuilder();
        getPostJoinFilterFieldBuilder();
        getAdvancedExtensionFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      super.clear();
      // Zeroes every presence and ownership bit at once; the per-list clears below repeat this for
      // the list bits.
      bitField0_ = 0;
      common_ = null;
      if (commonBuilder_ != null) {
        commonBuilder_.dispose();
        commonBuilder_ = null;
      }
      left_ = null;
      if (leftBuilder_ != null) {
        leftBuilder_.dispose();
        leftBuilder_ = null;
      }
      right_ = null;
      if (rightBuilder_ != null) {
        rightBuilder_.dispose();
        rightBuilder_ = null;
      }
      // A field builder owns the list once it exists, so it is cleared and kept rather than
      // disposed.
      if (leftKeysBuilder_ == null) {
        leftKeys_ = java.util.Collections.emptyList();
      } else {
        leftKeys_ = null;
        leftKeysBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000008);
      if (rightKeysBuilder_ == null) {
        rightKeys_ = java.util.Collections.emptyList();
      } else {
        rightKeys_ = null;
        rightKeysBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000010);
      if (keysBuilder_ == null) {
        keys_ = java.util.Collections.emptyList();
      } else {
        keys_ = null;
        keysBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000020);
      postJoinFilter_ = null;
      if (postJoinFilterBuilder_ != null) {
        postJoinFilterBuilder_.dispose();
        postJoinFilterBuilder_ = null;
      }
      type_ = 0;
      advancedExtension_ = null;
      if (advancedExtensionBuilder_ != null) {
        advancedExtensionBuilder_.dispose();
        advancedExtensionBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return Algebra.internal_static_lansavo_MergeJoinRel_descriptor;
    }

    @Override
    public MergeJoinRel getDefaultInstanceForType() {
      return MergeJoinRel.getDefaultInstance();
    }

    @Override
    public MergeJoinRel build() {
      // isInitialized is always true, so build never throws for missing fields and returns the
      // same as buildPartial.
      MergeJoinRel result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public MergeJoinRel buildPartial() {
      MergeJoinRel result = new MergeJoinRel(this);
      buildPartialRepeatedFields(result);
      // Repeated fields are always handed over; buildPartial0 is skipped when no bit is set,
      // leaving the singular fields null so their getters return defaults.
      if (bitField0_ != 0) { buildPartial0(result); }
      onBuilt();
      return result;
    }

    /**
     * Hands each key list to the message. If the builder owns a mutable list, the list is wrapped
     * unmodifiable and the ownership bit cleared. The next builder edit then copies the list first
     * instead of changing the list the built message now holds.
     */
    private void buildPartialRepeatedFields(MergeJoinRel result) {
      if (leftKeysBuilder_ == null) {
        if (((bitField0_ & 0x00000008) != 0)) {
          leftKeys_ = java.util.Collections.unmodifiableList(leftKeys_);
          bitField0_ = (bitField0_ & ~0x00000008);
        }
        result.leftKeys_ = leftKeys_;
      } else {
        result.leftKeys_ = leftKeysBuilder_.build();
      }
      if (rightKeysBuilder_ == null) {
        if (((bitField0_ & 0x00000010) != 0)) {
          rightKeys_ = java.util.Collections.unmodifiableList(rightKeys_);
          bitField0_ = (bitField0_ & ~0x00000010);
        }
        result.rightKeys_ = rightKeys_;
      } else {
        result.rightKeys_ = rightKeysBuilder_.build();
      }
      if (keysBuilder_ == null) {
        if (((bitField0_ & 0x00000020) != 0)) {
          keys_ = java.util.Collections.unmodifiableList(keys_);
          bitField0_ = (bitField0_ & ~0x00000020);
        }
        result.keys_ = keys_;
      } else {
        result.keys_ = keysBuilder_.build();
      }
    }

    /**
     * Copies the singular fields into the built message and translates their presence bits,
     * because the builder and the message number them differently. In the builder, bits 0x08, 0x10
     * and 0x20 track list ownership. So post_join_filter moves from builder bit 0x40 to message
     * bit 0x08, and advanced_extension moves from 0x100 to 0x10. Example: builder bits 0x141
     * (common, post_join_filter, advanced_extension) become message bits 0x19.
     */
    private void buildPartial0(MergeJoinRel result) {
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.common_ = commonBuilder_ == null
            ? common_ : commonBuilder_.build();
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.left_ = leftBuilder_ == null
            ? left_ : leftBuilder_.build();
        to_bitField0_ |= 0x00000002;
      }
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.right_ = rightBuilder_ == null
            ? right_ : rightBuilder_.build();
        to_bitField0_ |= 0x00000004;
      }
      if (((from_bitField0_ & 0x00000040) != 0)) {
        result.postJoinFilter_ = postJoinFilterBuilder_ == null
            ? postJoinFilter_ : postJoinFilterBuilder_.build();
        to_bitField0_ |= 0x00000008;
      }
      // The message keeps no presence bit for type and treats 0 as unset, so only the value is
      // copied and to_bitField0_ is left alone.
      if (((from_bitField0_ & 0x00000080) != 0)) {
        result.type_ = type_;
      }
      if (((from_bitField0_ & 0x00000100) != 0)) {
        result.advancedExtension_ = advancedExtensionBuilder_ == null
            ? advancedExtension_ : advancedExtensionBuilder_.build();
        to_bitField0_ |= 0x00000010;
      }
      // OR keeps any bits already on result; a message fresh from the constructor starts at 0, so
      // this ends equal to to_bitField0_.
      result.bitField0_ |= to_bitField0_;
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      // The same type uses the typed merge below; any other Message goes through the generic
      // descriptor-based merge.
      if (other instanceof MergeJoinRel) {
        return mergeFrom((MergeJoinRel)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(MergeJoinRel other) {
      // Merging the default instance can change nothing, so it returns before onChanged.
      if (other == MergeJoinRel.getDefaultInstance()) return this;
      if (other.hasCommon()) {
        mergeCommon(other.getCommon());
      }
      if (other.hasLeft()) {
        mergeLeft(other.getLeft());
      }
      if (other.hasRight()) {
        mergeRight(other.getRight());
      }
      // If this builder holds no left keys yet, the other message's immutable list is adopted
      // without copying, and the ownership bit is cleared so a later add copies it first.
      // Otherwise the other keys are appended after the existing ones, and duplicates are kept.
      if (leftKeysBuilder_ == null) {
        if (!other.leftKeys_.isEmpty()) {
          if (leftKeys_.isEmpty()) {
            leftKeys_ = other.leftKeys_;
            bitField0_ = (bitField0_ & ~0x00000008);
          } else {
            ensureLeftKeysIsMutable();
            leftKeys_.addAll(other.leftKeys_);
          }
          onChanged();
        }
      } else {
        // A field builder that holds no elements is dropped and the other list adopted directly. A
        // new field builder is created right away only when alwaysUseFieldBuilders is on.
        if (!other.leftKeys_.isEmpty()) {
          if (leftKeysBuilder_.isEmpty()) {
            leftKeysBuilder_.dispose();
            leftKeysBuilder_ = null;
            leftKeys_ = other.leftKeys_;
            bitField0_ = (bitField0_ & ~0x00000008);
            leftKeysBuilder_ = 
              MergeJoinRel.alwaysUseFieldBuilders ?
                 getLeftKeysFieldBuilder() : null;
          } else {
            leftKeysBuilder_.addAllMessages(other.leftKeys_);
          }
        }
      }
      // Same adoption rule as for left_keys, with ownership bit 0x10.
      if (rightKeysBuilder_ == null) {
        if (!other.rightKeys_.isEmpty()) {
          if (rightKeys_.isEmpty()) {
            rightKeys_ = other.rightKeys_;
            bitField0_ = (bitField0_ & ~0x00000010);
          } else {
            ensureRightKeysIsMutable();
            rightKeys_.addAll(other.rightKeys_);
          }
          onChanged();
        }
      } else {
        if (!other.rightKeys_.isEmpty()) {
          if (rightKeysBuilder_.isEmpty()) {
            rightKeysBuilder_.dispose();
            rightKeysBuilder_ = null;
            rightKeys_ = other.rightKeys_;
            bitField0_ = (bitField0_ & ~0x00000010);
            rightKeysBuilder_ = 
              MergeJoinRel.alwaysUseFieldBuilders ?
                 getRightKeysFieldBuilder() : null;
          } else {
            rightKeysBuilder_.addAllMessages(other.rightKeys_);
          }
        }
      }
      // Same adoption rule as for left_keys, with ownership bit 0x20.
      if (keysBuilder_ == null) {
        if (!other.keys_.isEmpty()) {
          if (keys_.isEmpty()) {
            keys_ = other.keys_;
            bitField0_ = (bitField0_ & ~0x00000020);
          } else {
            ensureKeysIsMutable();
            keys_.addAll(other.keys_);
          }
          onChanged();
        }
      } else {
        if (!other.keys_.isEmpty()) {
          if (keysBuilder_.isEmpty()) {
            keysBuilder_.dispose();
            keysBuilder_ = null;
            keys_ = other.keys_;
            bitField0_ = (bitField0_ & ~0x00000020);
            keysBuilder_ = 
              MergeJoinRel.alwaysUseFieldBuilders ?
                 getKeysFieldBuilder() : null;
          } else {
            keysBuilder_.addAllMessages(other.keys_);
          }
        }
      }
      if (other.hasPostJoinFilter()) {
        mergePostJoinFilter(other.getPostJoinFilter());
      }
      // Only a nonzero type overwrites. Merging a message whose type is JOIN_TYPE_UNSPECIFIED
      // leaves this builder's type as it was. Numbers unknown to JoinType are copied through as
      // plain ints.
      if (other.type_ != 0) {
        setTypeValue(other.getTypeValue());
      }
      if (other.hasAdvancedExtension()) {
        mergeAdvancedExtension(other.getAdvancedExtension());
      }
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No required fields, so a builder is always complete.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Rejected explicitly. Callers with no extensions must pass an empty registry instead of
      // null.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // A tag is the field number shifted left by 3, ORed with the wire type. A tag of 0 means
          // the input is exhausted.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // 10 = field 1 << 3 | 2 (length-delimited). A repeated occurrence merges into the same
            // builder instead of replacing the earlier value.
            case 10: {
              input.readMessage(
                  getCommonFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000001;
              break;
            } // case 10
            // 18 = field 2 (left) << 3 | 2; merges like common.
            case 18: {
              input.readMessage(
                  getLeftFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000002;
              break;
            } // case 18
            // 26 = field 3 (right) << 3 | 2; merges like common.
            case 26: {
              input.readMessage(
                  getRightFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000004;
              break;
            } // case 26
            // 34 = field 4 << 3 | 2. Each occurrence appends one left key, in the order the keys
            // arrive.
            case 34: {
              Expression.FieldReference m =
                  input.readMessage(
                      Expression.FieldReference.parser(),
                      extensionRegistry);
              if (leftKeysBuilder_ == null) {
                ensureLeftKeysIsMutable();
                leftKeys_.add(m);
              } else {
                leftKeysBuilder_.addMessage(m);
              }
              break;
            } // case 34
            // 42 = field 5 << 3 | 2. Each occurrence appends one right key.
            case 42: {
              Expression.FieldReference m =
                  input.readMessage(
                      Expression.FieldReference.parser(),
                      extensionRegistry);
              if (rightKeysBuilder_ == null) {
                ensureRightKeysIsMutable();
                rightKeys_.add(m);
              } else {
                rightKeysBuilder_.addMessage(m);
              }
              break;
            } // case 42
            // 50 = field 6 << 3 | 2. Presence is recorded in builder bit 0x40, not the message's
            // 0x08.
            case 50: {
              input.readMessage(
                  getPostJoinFilterFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000040;
              break;
            } // case 50
            // 56 = field 7 << 3 | 0 (varint). Any int is accepted, including numbers JoinType does
            // not list. getType reports those as UNRECOGNIZED while getTypeValue keeps the number.
            // The last occurrence wins.
            case 56: {
              type_ = input.readEnum();
              bitField0_ |= 0x00000080;
              break;
            } // case 56
            // 66 = field 8 << 3 | 2. Each occurrence appends one ComparisonJoinKey.
            case 66: {
              ComparisonJoinKey m =
                  input.readMessage(
                      ComparisonJoinKey.parser(),
                      extensionRegistry);
              if (keysBuilder_ == null) {
                ensureKeysIsMutable();
                keys_.add(m);
              } else {
                keysBuilder_.addMessage(m);
              }
              break;
            } // case 66
            // 82 = field 10 << 3 | 2. Presence is recorded in builder bit 0x100.
            case 82: {
              input.readMessage(
                  getAdvancedExtensionFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000100;
              break;
            } // case 82
            // Unknown tags are stored in the unknown field set, which writeTo writes back out. A
            // false return means an end-group tag closed this message.
            default: {
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        // Unwraps the exception so an IOException from the underlying stream reaches the caller as
        // itself.
        throw e.unwrapIOException();
      } finally {
        // Runs even when parsing fails, so a parent builder still learns of the fields read before
        // the error.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Builder bits: 0x01 common, 0x02 left, 0x04 right, 0x40 post_join_filter, 0x80 type, 0x100
     * advanced_extension. Bits 0x08, 0x10 and 0x20 do not mean "set"; they mean this builder owns
     * a private mutable copy of left_keys, right_keys or keys.
     */
    private int bitField0_;

    private RelCommon common_;
    private SingleFieldBuilderV3<
        RelCommon, RelCommon.Builder, RelCommonOrBuilder> commonBuilder_;
    /**
     * <pre>
     * The common elements of a relational operation.
     * </pre>
     *
     * <code>.lansavo.RelCommon common = 1;</code>
     * @return Whether the common field is set.
     */
    public boolean hasCommon() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <pre>
     * The common elements of a relational operation.
     * </pre>
     *
     * <code>.lansavo.RelCommon common = 1;</code>
     * @return The common.
     */
    public RelCommon getCommon() {
      if (commonBuilder_ == null) {
        return common_ == null ? RelCommon.getDefaultInstance() : common_;
      } else {
        return commonBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * The common elements of a relational operation.
     * </pre>
     *
     * <code>.lansavo.RelCommon common = 1;</code>
     */
    public Builder setCommon(RelCommon value) {
      if (commonBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        common_ = value;
      } else {
        commonBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The common elements of a relational operation.
     * </pre>
     *
     * <code>.lansavo.RelCommon common = 1;</code>
     */
    public Builder setCommon(
        RelCommon.Builder builderForValue) {
      if (commonBuilder_ == null) {
        // Builds a snapshot now; later changes to builderForValue are not seen by this builder.
        common_ = builderForValue.build();
      } else {
        commonBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The common elements of a relational operation.
     * </pre>
     *
     * <code>.lansavo.RelCommon common = 1;</code>
     */
    public Builder mergeCommon(RelCommon value) {
      // An existing non-default value is merged field by field; when there is none, the argument
      // replaces it outright.
      if (commonBuilder_ == null) {
        if (((bitField0_ & 0x00000001) != 0) &&
          common_ != null &&
          common_ != RelCommon.getDefaultInstance()) {
          getCommonBuilder().mergeFrom(value);
        } else {
          common_ = value;
        }
      } else {
        commonBuilder_.mergeFrom(value);
      }
      if (common_ != null) {
        bitField0_ |= 0x00000001;
        onChanged();
      }
      return this;
    }
    /**
     * <pre>
     * The common elements of a relational operation.
     * </pre>
     *
     * <code>.lansavo.RelCommon common = 1;</code>
     */
    public Builder clearCommon() {
      bitField0_ = (bitField0_ & ~0x00000001);
      common_ = null;
      if (commonBuilder_ != null) {
        commonBuilder_.dispose();
        commonBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The common elements of a relational operation.
     * </pre>
     *
     * <code>.lansavo.RelCommon common = 1;</code>
     */
    public RelCommon.Builder getCommonBuilder() {
      // Marks common as set even if the returned builder is never touched, so an empty common
      // message will be written.
      bitField0_ |= 0x00000001;
      onChanged();
      return getCommonFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * The common elements of a relational operation.
     * </pre>
     *
     * <code>.lansavo.RelCommon common = 1;</code>
     */
    public RelCommonOrBuilder getCommonOrBuilder() {
      if (commonBuilder_ != null) {
        return commonBuilder_.getMessageOrBuilder();
      } else {
        return common_ == null ?
            RelCommon.getDefaultInstance() : common_;
      }
    }
    /**
     * <pre>
     * The common elements of a relational operation.
     * </pre>
     *
     * <code>.lansavo.RelCommon common = 1;</code>
     */
    private SingleFieldBuilderV3<
        RelCommon, RelCommon.Builder, RelCommonOrBuilder>
        getCommonFieldBuilder() {
      // Once created, the field builder holds the value and common_ is nulled; from then on every
      // read and write goes through commonBuilder_.
      if (commonBuilder_ == null) {
        commonBuilder_ = new SingleFieldBuilderV3<
            RelCommon, RelCommon.Builder, RelCommonOrBuilder>(
                getCommon(),
                getParentForChildren(),
                isClean());
        common_ = null;
      }
      return commonBuilder_;
    }

    private Rel left_;
    private SingleFieldBuilderV3<
        Rel, Rel.Builder, RelOrBuilder> leftBuilder_;
    /**
     * <pre>
     * Left input relation
     * </pre>
     *
     * <code>.lansavo.Rel left = 2;</code>
     * @return Whether the left field is set.
     */
    public boolean hasLeft() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <pre>
     * Left input relation
     * </pre>
     *
     * <code>.lansavo.Rel left = 2;</code>
     * @return The left.
     */
    public Rel getLeft() {
      if (leftBuilder_ == null) {
        return left_ == null ? Rel.getDefaultInstance() : left_;
      } else {
        return leftBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Left input relation
     * </pre>
     *
     * <code>.lansavo.Rel left = 2;</code>
     */
    public Builder setLeft(Rel value) {
      if (leftBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        left_ = value;
      } else {
        leftBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Left input relation
     * </pre>
     *
     * <code>.lansavo.Rel left = 2;</code>
     */
    public Builder setLeft(
        Rel.Builder builderForValue) {
      if (leftBuilder_ == null) {
        // Builds a snapshot now; later changes to builderForValue are not seen.
        left_ = builderForValue.build();
      } else {
        leftBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Left input relation
     * </pre>
     *
     * <code>.lansavo.Rel left = 2;</code>
     */
    public Builder mergeLeft(Rel value) {
      // An existing non-default left is merged field by field; otherwise the argument replaces it.
      if (leftBuilder_ == null) {
        if (((bitField0_ & 0x00000002) != 0) &&
          left_ != null &&
          left_ != Rel.getDefaultInstance()) {
          getLeftBuilder().mergeFrom(value);
        } else {
          left_ = value;
        }
      } else {
        leftBuilder_.mergeFrom(value);
      }
      if (left_ != null) {
        bitField0_ |= 0x00000002;
        onChanged();
      }
      return this;
    }
    /**
     * <pre>
     * Left input relation
     * </pre>
     *
     * <code>.lansavo.Rel left = 2;</code>
     */
    public Builder clearLeft() {
      bitField0_ = (bitField0_ & ~0x00000002);
      left_ = null;
      if (leftBuilder_ != null) {
        leftBuilder_.dispose();
        leftBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Left input relation
     * </pre>
     *
     * <code>.lansavo.Rel left = 2;</code>
     */
    public Rel.Builder getLeftBuilder() {
      // Marks left as set even if the returned builder is never changed.
      bitField0_ |= 0x00000002;
      onChanged();
      return getLeftFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Left input relation
     * </pre>
     *
     * <code>.lansavo.Rel left = 2;</code>
     */
    public RelOrBuilder getLeftOrBuilder() {
      if (leftBuilder_ != null) {
        return leftBuilder_.getMessageOrBuilder();
      } else {
        return left_ == null ?
            Rel.getDefaultInstance() : left_;
      }
    }
    /**
     * <pre>
     * Left input relation
     * </pre>
     *
     * <code>.lansavo.Rel left = 2;</code>
     */
    private SingleFieldBuilderV3<
        Rel, Rel.Builder, RelOrBuilder>
        getLeftFieldBuilder() {
      // After this, leftBuilder_ owns the value and left_ stays null.
      if (leftBuilder_ == null) {
        leftBuilder_ = new SingleFieldBuilderV3<
            Rel, Rel.Builder, RelOrBuilder>(
                getLeft(),
                getParentForChildren(),
                isClean());
        left_ = null;
      }
      return leftBuilder_;
    }

    private Rel right_;
    private SingleFieldBuilderV3<
        Rel, Rel.Builder, RelOrBuilder> rightBuilder_;
    /**
     * <pre>
     * Right input relation
     * </pre>
     *
     * <code>.lansavo.Rel right = 3;</code>
     * @return Whether the right field is set.
     */
    public boolean hasRight() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <pre>
     * Right input relation
     * </pre>
     *
     * <code>.lansavo.Rel right = 3;</code>
     * @return The right.
     */
    public Rel getRight() {
      if (rightBuilder_ == null) {
        return right_ == null ? Rel.getDefaultInstance() : right_;
      } else {
        return rightBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Right input relation
     * </pre>
     *
     * <code>.lansavo.Rel right = 3;</code>
     */
    public Builder setRight(Rel value) {
      if (rightBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        right_ = value;
      } else {
        rightBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Right input relation
     * </pre>
     *
     * <code>.lansavo.Rel right = 3;</code>
     */
    public Builder setRight(
        Rel.Builder builderForValue) {
      if (rightBuilder_ == null) {
        // Builds a snapshot now; later changes to builderForValue are not seen.
        right_ = builderForValue.build();
      } else {
        rightBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Right input relation
     * </pre>
     *
     * <code>.lansavo.Rel right = 3;</code>
     */
    public Builder mergeRight(Rel value) {
      // An existing non-default right is merged field by field; otherwise the argument replaces
      // it.
      if (rightBuilder_ == null) {
        if (((bitField0_ & 0x00000004) != 0) &&
          right_ != null &&
          right_ != Rel.getDefaultInstance()) {
          getRightBuilder().mergeFrom(value);
        } else {
          right_ = value;
        }
      } else {
        rightBuilder_.mergeFrom(value);
      }
      if (right_ != null) {
        bitField0_ |= 0x00000004;
        onChanged();
      }
      return this;
    }
    /**
     * <pre>
     * Right input relation
     * </pre>
     *
     * <code>.lansavo.Rel right = 3;</code>
     */
    public Builder clearRight() {
      bitField0_ = (bitField0_ & ~0x00000004);
      right_ = null;
      if (rightBuilder_ != null) {
        rightBuilder_.dispose();
        rightBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Right input relation
     * </pre>
     *
     * <code>.lansavo.Rel right = 3;</code>
     */
    public Rel.Builder getRightBuilder() {
      // Marks right as set even if the returned builder is never changed.
      bitField0_ |= 0x00000004;
      onChanged();
      return getRightFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Right input relation
     * </pre>
     *
     * <code>.lansavo.Rel right = 3;</code>
     */
    public RelOrBuilder getRightOrBuilder() {
      if (rightBuilder_ != null) {
        return rightBuilder_.getMessageOrBuilder();
      } else {
        return right_ == null ?
            Rel.getDefaultInstance() : right_;
      }
    }
    /**
     * <pre>
     * Right input relation
     * </pre>
     *
     * <code>.lansavo.Rel right = 3;</code>
     */
    private SingleFieldBuilderV3<
        Rel, Rel.Builder, RelOrBuilder>
        getRightFieldBuilder() {
      // After this, rightBuilder_ owns the value and right_ stays null.
      if (rightBuilder_ == null) {
        rightBuilder_ = new SingleFieldBuilderV3<
            Rel, Rel.Builder, RelOrBuilder>(
                getRight(),
                getParentForChildren(),
                isClean());
        right_ = null;
      }
      return rightBuilder_;
    }

    private List<Expression.FieldReference> leftKeys_ =
      java.util.Collections.emptyList();
    /**
     * Copy-on-write. The list may be the shared empty list, a list adopted from another message,
     * or one handed to a built message. It is copied into an ArrayList before the first change,
     * and bit 0x08 records that the copy is now owned.
     */
    private void ensureLeftKeysIsMutable() {
      if (!((bitField0_ & 0x00000008) != 0)) {
        leftKeys_ = new ArrayList<Expression.FieldReference>(leftKeys_);
        bitField0_ |= 0x00000008;
       }
    }

    private RepeatedFieldBuilderV3<
        Expression.FieldReference, Expression.FieldReference.Builder, Expression.FieldReferenceOrBuilder> leftKeysBuilder_;

    /**
     * <pre>
     * the key(s) used for joining the left relation. These must be a direct field
     * reference of the left relation.
     * </pre>
     *
     * <code>repeated .lansavo.expression.FieldReference left_keys = 4 [deprecated = true];</code>
     */
    @Deprecated public List<Expression.FieldReference> getLeftKeysList() {
      if (leftKeysBuilder_ == null) {
        // An unmodifiable view; change the keys through the add, set and remove methods.
        return java.util.Collections.unmodifiableList(leftKeys_);
      } else {
        return leftKeysBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     * the key(s) used for joining the left relation. These must be a direct field
     * reference of the left relation.
     * </pre>
     *
     * <code>repeated .lansavo.expression.FieldReference left_keys = 4 [deprecated = true];</code>
     */
    @Deprecated public int getLeftKeysCount() {
      if (leftKeysBuilder_ == null) {
        return leftKeys_.size();
      } else {
        return leftKeysBuilder_.getCount();
      }
    }
    /**
     * <pre>
     * the key(s) used for joining the left relation. These must be a direct field
     * reference of the left relation.
     * </pre>
     *
     * <code>repeated .lansavo.expression.FieldReference left_keys = 4 [deprecated = true];</code>
     */
    @Deprecated public Expression.FieldReference getLeftKeys(int index) {
      if (leftKeysBuilder_ == null) {
        return leftKeys_.get(index);
      } else {
        return leftKeysBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     * the key(s) used for joining the left relation. These must be a direct field
     * reference of the left relation.
     * </pre>
     *
     * <code>repeated .lansavo.expression.FieldReference left_keys = 4 [deprecated = true];</code>
     */
    @Deprecated public Builder setLeftKeys(
        int index, Expression.FieldReference value) {
      if (leftKeysBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureLeftKeysIsMutable();
        // index must lie in 0..count-1; List.set throws IndexOutOfBoundsException otherwise.
        leftKeys_.set(index, value);
        onChanged();
      } else {
        leftKeysBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * the key(s) used for joining the left relation. These must be a direct field
     * reference of the left relation.
     * </pre>
     *
     * <code>repeated .lansavo.expression.FieldReference left_keys = 4 [deprecated = true];</code>
     */
    @Deprecated public Builder setLeftKeys(
        int index, Expression.FieldReference.Builder builderForValue) {
      if (leftKeysBuilder_ == null) {
        ensureLeftKeysIsMutable();
        leftKeys_.set(index, builderForValue.build());
        onChanged();
      } else {
        leftKeysBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * the key(s) used for joining the left relation. These must be a direct field
     * reference of the left relation.
     * </pre>
     *
     * <code>repeated .lansavo.expression.FieldReference left_keys = 4 [deprecated = true];</code>
     */
    @Deprecated public Builder addLeftKeys(Expression.FieldReference value) {
      if (leftKeysBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureLeftKeysIsMutable();
        leftKeys_.add(value);
        onChanged();
      } else {
        leftKeysBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     * the key(s) used for joining the left relation. These must be a direct field
     * reference of the left relation.
     * </pre>
     *
     * <code>repeated .lansavo.expression.FieldReference left_keys = 4 [deprecated = true];</code>
     */
    @Deprecated public Builder addLeftKeys(
        int index, Expression.FieldReference value) {
      if (leftKeysBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureLeftKeysIsMutable();
        leftKeys_.add(index, value);
        onChanged();
      } else {
        leftKeysBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * the key(s) used for joining the left relation. These must be a direct field
     * reference of the left relation.
     * </pre>
     *
     * <code>repeated .lansavo.expression.FieldReference left_keys = 4 [deprecated = true];</code>
     */
    @Deprecated public Builder addLeftKeys(
        Expression.FieldReference.Builder builderForValue) {
      if (leftKeysBuilder_ == null) {
        ensureLeftKeysIsMutable();
        leftKeys_.add(builderForValue.build());
        onChanged();
      } else {
        leftKeysBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * the key(s) used for joining the left relation. These must be a direct field
     * reference of the left relation.
     * </pre>
     *
     * <code>repeated .lansavo.expression.FieldReference left_keys = 4 [deprecated = true];</code>
     */
    @Deprecated public Builder addLeftKeys(
        int index, Expression.FieldReference.Builder builderForValue) {
      if (leftKeysBuilder_ == null) {
        ensureLeftKeysIsMutable();
        leftKeys_.add(index, builderForValue.build());
        onChanged();
      } else {
        leftKeysBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * the key(s) used for joining the left relation. These must be a direct field
     * reference of the left relation.
     * </pre>
     *
     * <code>repeated .lansavo.expression.FieldReference left_keys = 4 [deprecated = true];</code>
     */
    @Deprecated public Builder addAllLeftKeys(
        Iterable<? extends Expression.FieldReference> values) {
      if (leftKeysBuilder_ == null) {
        ensureLeftKeysIsMutable();
        // Null elements are rejected here, so none can reach the list.
        AbstractMessageLite.Builder.addAll(
            values, leftKeys_);
        onChanged();
      } else {
        leftKeysBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     * the key(s) used for joining the left relation. These must be a direct field
     * reference of the left relation.
     * </pre>
     *
     * <code>repeated .lansavo.expression.FieldReference left_keys = 4 [deprecated = true];</code>
     */
    @Deprecated public Builder clearLeftKeys() {
      if (leftKeysBuilder_ == null) {
        leftKeys_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        onChanged();
      } else {
        leftKeysBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * the key(s) used for joining the left relation. These must be a direct field
     * reference of the left relation.
     * </pre>
     *
     * <code>repeated .lansavo.expression.FieldReference left_keys = 4 [deprecated = true];</code>
     */
    @Deprecated public Builder removeLeftKeys(int index) {
      if (leftKeysBuilder_ == null) {
        ensureLeftKeysIsMutable();
        // Later keys shift down by one index.
        leftKeys_.remove(index);
        onChanged();
      } else {
        leftKeysBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     * the key(s) used for joining the left relation. These must be a direct field
     * reference of the left relation.
     * </pre>
     *
     * <code>repeated .lansavo.expression.FieldReference left_keys = 4 [deprecated = true];</code>
     */
    @Deprecated public Expression.FieldReference.Builder getLeftKeysBuilder(
        int index) {
      // Switches left_keys to field-builder mode; edits to the returned builder show up in the
      // next build.
      return getLeftKeysFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     * the key(s) used for joining the left relation. These must be a direct field
     * reference of the left relation.
     * </pre>
     *
     * <code>repeated .lansavo.expression.FieldReference left_keys = 4 [deprecated = true];</code>
     */
    @Deprecated public Expression.FieldReferenceOrBuilder getLeftKeysOrBuilder(
        int index) {
      if (leftKeysBuilder_ == null) {
        return leftKeys_.get(index);  } else {
        return leftKeysBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     * the key(s) used for joining the left relation. These must be a direct field
     * reference of the left relation.
     * </pre>
     *
     * <code>repeated .lansavo.expression.FieldReference left_keys = 4 [deprecated = true];</code>
     */
    @Deprecated public List<? extends Expression.FieldReferenceOrBuilder>
         getLeftKeysOrBuilderList() {
      if (leftKeysBuilder_ != null) {
        return leftKeysBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(leftKeys_);
      }
    }
    /**
     * <pre>
     * the key(s) used for joining the left relation. These must be a direct field
     * reference of the left relation.
     * </pre>
     *
     * <code>repeated .lansavo.expression.FieldReference left_keys = 4 [deprecated = true];</code>
     */
    @Deprecated public Expression.FieldReference.Builder addLeftKeysBuilder() {
      // Switches left_keys to field-builder mode and appends a default FieldReference that is
      // included when built.
      return getLeftKeysFieldBuilder().addBuilder(
          Expression.FieldReference.getDefaultInstance());
    }
    /**
     * <pre>
     * the key(s) used for joining the left relation. These must be a direct field
     * reference of the left relation.
     * </pre>
     *
     * <code>repeated .lansavo.expression.FieldReference left_keys = 4 [deprecated = true];</code>
     */
    @Deprecated public Expression.FieldReference.Builder addLeftKeysBuilder(
        int index) {
      return getLeftKeysFieldBuilder().addBuilder(
          index, Expression.FieldReference.getDefaultInstance());
    }
    /**
     * <pre>
     * the key(s) used for joining the left relation. These must be a direct field
     * reference of the left relation.
     * </pre>
     *
     * <code>repeated .lansavo.expression.FieldReference left_keys = 4 [deprecated = true];</code>
     */
    @Deprecated public List<Expression.FieldReference.Builder>
         getLeftKeysBuilderList() {
      return getLeftKeysFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
        Expression.FieldReference, Expression.FieldReference.Builder, Expression.FieldReferenceOrBuilder>
        getLeftKeysFieldBuilder() {
      if (leftKeysBuilder_ == null) {
        // Passes whether the builder already owns leftKeys_, so the field builder copies a shared
        // list before changing it.
        leftKeysBuilder_ = new RepeatedFieldBuilderV3<
            Expression.FieldReference, Expression.FieldReference.Builder, Expression.FieldReferenceOrBuilder>(
                leftKeys_,
                ((bitField0_ & 0x00000008) != 0),
                getParentForChildren(),
                isClean());
        leftKeys_ = null;
      }
      return leftKeysBuilder_;
    }

    private List<Expression.FieldReference> rightKeys_ =
      java.util.Collections.emptyList();
    /**
     * Same copy-on-write rule as for left_keys, using ownership bit 0x10.
     */
    private void ensureRightKeysIsMutable() {
      if (!((bitField0_ & 0x00000010) != 0)) {
        rightKeys_ = new ArrayList<Expression.FieldReference>(rightKeys_);
        bitField0_ |= 0x00000010;
       }
    }

    private RepeatedFieldBuilderV3<
        Expression.FieldReference, Expression.FieldReference.Builder, Expression.FieldReferenceOrBuilder> rightKeysBuilder_;

    /**
     * <pre>
     * the key(s) used for joining the right relation. These must be a direct field
     * reference of the right relation.
     * </pre>
     *
     * <code>repeated .lansavo.expression.FieldReference right_keys = 5 [deprecated = true];</code>
     */
    @Deprecated public List<Expression.FieldReference> getRightKeysList() {
      if (rightKeysBuilder_ == null) {
        return java.util.Collections.unmodifiableList(rightKeys_);
      } else {
        return rightKeysBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     * the key(s) used for joining the right relation. These must be a direct field
     * reference of the right relation.
     * </pre>
     *
     * <code>repeated .lansavo.expression.FieldReference right_keys = 5 [deprecated = true];</code>
     */
    @Deprecated public int getRightKeysCount() {
      if (rightKeysBuilder_ == null) {
        return rightKeys_.size();
      } else {
        return rightKeysBuilder_.getCount();
      }
    }
    /**
     * <pre>
     * the key(s) used for joining the right relation. These must be a direct field
     * reference of the right relation.
     * </pre>
     *
     * <code>repeated .lansavo.expression.FieldReference right_keys = 5 [deprecated = true];</code>
     */
    @Deprecated public Expression.FieldReference getRightKeys(int index) {
      if (rightKeysBuilder_ == null) {
        return rightKeys_.get(index);
      } else {
        return rightKeysBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     * the key(s) used for joining the right relation. These must be a direct field
     * reference of the right relation.
     * </pre>
     *
     * <code>repeated .lansavo.expression.FieldReference right_keys = 5 [deprecated = true];</code>
     */
    @Deprecated public Builder setRightKeys(
        int index, Expression.FieldReference value) {
      if (rightKeysBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureRightKeysIsMutable();
        rightKeys_.set(index, value);
        onChanged();
      } else {
        rightKeysBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * the key(s) used for joining the right relation. These must be a direct field
     * reference of the right relation.
     * </pre>
     *
     * <code>repeated .lansavo.expression.FieldReference right_keys = 5 [deprecated = true];</code>
     */
    @Deprecated public Builder setRightKeys(
        int index, Expression.FieldReference.Builder builderForValue) {
      if (rightKeysBuilder_ == null) {
        ensureRightKeysIsMutable();
        rightKeys_.set(index, builderForValue.build());
        onChanged();
      } else {
        rightKeysBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * the key(s) used for joining the right relation. These must be a direct field
     * reference of the right relation.
     * </pre>
     *
     * <code>repeated .lansavo.expression.FieldReference right_keys = 5 [deprecated = true];</code>
     */
    @Deprecated public Builder addRightKeys(Expression.FieldReference value) {
      if (rightKeysBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureRightKeysIsMutable();
        rightKeys_.add(value);
        onChanged();
      } else {
        rightKeysBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     * the key(s) used for joining the right relation. These must be a direct field
     * reference of the right relation.
     * </pre>
     *
     * <code>repeated .lansavo.expression.FieldReference right_keys = 5 [deprecated = true];</code>
     */
    @Deprecated public Builder addRightKeys(
        int index, Expression.FieldReference value) {
      if (rightKeysBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureRightKeysIsMutable();
        rightKeys_.add(index, value);
        onChanged();
      } else {
        rightKeysBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * the key(s) used for joining the right relation. These must be a direct field
     * reference of the right relation.
     * </pre>
     *
     * <code>repeated .lansavo.expression.FieldReference right_keys = 5 [deprecated = true];</code>
     */
    @Deprecated public Builder addRightKeys(
        Expression.FieldReference.Builder builderForValue) {
      if (rightKeysBuilder_ == null) {
        ensureRightKeysIsMutable();
        rightKeys_.add(builderForValue.build());
        onChanged();
      } else {
        rightKeysBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * the key(s) used for joining the right relation. These must be a direct field
     * reference of the right relation.
     * </pre>
     *
     * <code>repeated .lansavo.expression.FieldReference right_keys = 5 [deprecated = true];</code>
     */
    @Deprecated public Builder addRightKeys(
        int index, Expression.FieldReference.Builder builderForValue) {
      if (rightKeysBuilder_ == null) {
        ensureRightKeysIsMutable();
        rightKeys_.add(index, builderForValue.build());
        onChanged();
      } else {
        rightKeysBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * the key(s) used for joining the right relation. These must be a direct field
     * reference of the right relation.
     * </pre>
     *
     * <code>repeated .lansavo.expression.FieldReference right_keys = 5 [deprecated = true];</code>
     */
    @Deprecated public Builder addAllRightKeys(
        Iterable<? extends Expression.FieldReference> values) {
      if (rightKeysBuilder_ == null) {
        ensureRightKeysIsMutable();
        AbstractMessageLite.Builder.addAll(
            values, rightKeys_);
        onChanged();
      } else {
        rightKeysBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     * the key(s) used for joining the right relation. These must be a direct field
     * reference of the right relation.
     * </pre>
     *
     * <code>repeated .lansavo.expression.FieldReference right_keys = 5 [deprecated = true];</code>
     */
    @Deprecated public Builder clearRightKeys() {
      if (rightKeysBuilder_ == null) {
        rightKeys_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        onChanged();
      } else {
        rightKeysBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * the key(s) used for joining the right relation. These must be a direct field
     * reference of the right relation.
     * </pre>
     *
     * <code>repeated .lansavo.expression.FieldReference right_keys = 5 [deprecated = true];</code>
     */
    @Deprecated public Builder removeRightKeys(int index) {
      if (rightKeysBuilder_ == null) {
        ensureRightKeysIsMutable();
        rightKeys_.remove(index);
        onChanged();
      } else {
        rightKeysBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     * the key(s) used for joining the right relation. These must be a direct field
     * reference of the right relation.
     * </pre>
     *
     * <code>repeated .lansavo.expression.FieldReference right_keys = 5 [deprecated = true];</code>
     */
    @Deprecated public Expression.FieldReference.Builder getRightKeysBuilder(
        int index) {
      return getRightKeysFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     * the key(s) used for joining the right relation. These must be a direct field
     * reference of the right relation.
     * </pre>
     *
     * <code>repeated .lansavo.expression.FieldReference right_keys = 5 [deprecated = true];</code>
     */
    @Deprecated public Expression.FieldReferenceOrBuilder getRightKeysOrBuilder(
        int index) {
      if (rightKeysBuilder_ == null) {
        return rightKeys_.get(index);  } else {
        return rightKeysBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     * the key(s) used for joining the right relation. These must be a direct field
     * reference of the right relation.
     * </pre>
     *
     * <code>repeated .lansavo.expression.FieldReference right_keys = 5 [deprecated = true];</code>
     */
    @Deprecated public List<? extends Expression.FieldReferenceOrBuilder>
         getRightKeysOrBuilderList() {
      if (rightKeysBuilder_ != null) {
        return rightKeysBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(rightKeys_);
      }
    }
    /**
     * <pre>
     * the key(s) used for joining the right relation. These must be a direct field
     * reference of the right relation.
     * </pre>
     *
     * <code>repeated .lansavo.expression.FieldReference right_keys = 5 [deprecated = true];</code>
     */
    @Deprecated public Expression.FieldReference.Builder addRightKeysBuilder() {
      return getRightKeysFieldBuilder().addBuilder(
          Expression.FieldReference.getDefaultInstance());
    }
    /**
     * <pre>
     * the key(s) used for joining the right relation. These must be a direct field
     * reference of the right relation.
     * </pre>
     *
     * <code>repeated .lansavo.expression.FieldReference right_keys = 5 [deprecated = true];</code>
     */
    @Deprecated public Expression.FieldReference.Builder addRightKeysBuilder(
        int index) {
      return getRightKeysFieldBuilder().addBuilder(
          index, Expression.FieldReference.getDefaultInstance());
    }
    /**
     * <pre>
     * the key(s) used for joining the right relation. These must be a direct field
     * reference of the right relation.
     * </pre>
     *
     * <code>repeated .lansavo.expression.FieldReference right_keys = 5 [deprecated = true];</code>
     */
    @Deprecated public List<Expression.FieldReference.Builder>
         getRightKeysBuilderList() {
      return getRightKeysFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
        Expression.FieldReference, Expression.FieldReference.Builder, Expression.FieldReferenceOrBuilder>
        getRightKeysFieldBuilder() {
      if (rightKeysBuilder_ == null) {
        // Same ownership hand-off as for left_keys, using bit 0x10.
        rightKeysBuilder_ = new RepeatedFieldBuilderV3<
            Expression.FieldReference, Expression.FieldReference.Builder, Expression.FieldReferenceOrBuilder>(
                rightKeys_,
                ((bitField0_ & 0x00000010) != 0),
                getParentForChildren(),
                isClean());
        rightKeys_ = null;
      }
      return rightKeysBuilder_;
    }

    private List<ComparisonJoinKey> keys_ =
      java.util.Collections.emptyList();
    /**
     * Same copy-on-write rule as for left_keys, using ownership bit 0x20.
     */
    private void ensureKeysIsMutable() {
      if (!((bitField0_ & 0x00000020) != 0)) {
        keys_ = new ArrayList<ComparisonJoinKey>(keys_);
        bitField0_ |= 0x00000020;
       }
    }

    private RepeatedFieldBuilderV3<
        ComparisonJoinKey, ComparisonJoinKey.Builder, ComparisonJoinKeyOrBuilder> keysBuilder_;

    /**
     * <pre>
     * the key(s) used for joining the described relations. These keys are applied
     * as an "and" comparison for equality. These keys are commonly referred to as
     * an equi-join or thetha join.
     * </pre>
     *
     * <code>repeated .lansavo.ComparisonJoinKey keys = 8;</code>
     */
    public List<ComparisonJoinKey> getKeysList() {
      if (keysBuilder_ == null) {
        // An unmodifiable view; change keys through the add, set and remove methods.
        return java.util.Collections.unmodifiableList(keys_);
      } else {
        return keysBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     * the key(s) used for joining the described relations. These keys are applied
     * as an "and" comparison for equality. These keys are commonly referred to as
     * an equi-join or thetha join.
     * </pre>
     *
     * <code>repeated .lansavo.ComparisonJoinKey keys = 8;</code>
     */
    public int getKeysCount() {
      if (keysBuilder_ == null) {
        return keys_.size();
      } else {
        return keysBuilder_.getCount();
      }
    }
    /**
     * <pre>
     * the key(s) used for joining the described relations. These keys are applied
     * as an "and" comparison for equality. These keys are commonly referred to as
     * an equi-join or thetha join.
     * </pre>
     *
     * <code>repeated .lansavo.ComparisonJoinKey keys = 8;</code>
     */
    public ComparisonJoinKey getKeys(int index) {
      if (keysBuilder_ == null) {
        return keys_.get(index);
      } else {
        return keysBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     * the key(s) used for joining the described relations. These keys are applied
     * as an "and" comparison for equality. These keys are commonly referred to as
     * an equi-join or thetha join.
     * </pre>
     *
     * <code>repeated .lansavo.ComparisonJoinKey keys = 8;</code>
     */
    public Builder setKeys(
        int index, ComparisonJoinKey value) {
      if (keysBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureKeysIsMutable();
        // index must lie in 0..count-1; List.set throws IndexOutOfBoundsException otherwise.
        keys_.set(index, value);
        onChanged();
      } else {
        keysBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * the key(s) used for joining the described relations. These keys are applied
     * as an "and" comparison for equality. These keys are commonly referred to as
     * an equi-join or thetha join.
     * </pre>
     *
     * <code>repeated .lansavo.ComparisonJoinKey keys = 8;</code>
     */
    public Builder setKeys(
        int index, ComparisonJoinKey.Builder builderForValue) {
      if (keysBuilder_ == null) {
        ensureKeysIsMutable();
        keys_.set(index, builderForValue.build());
        onChanged();
      } else {
        keysBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * the key(s) used for joining the described relations. These keys are applied
     * as an "and" comparison for equality. These keys are commonly referred to as
     * an equi-join or thetha join.
     * </pre>
     *
     * <code>repeated .lansavo.ComparisonJoinKey keys = 8;</code>
     */
    public Builder addKeys(ComparisonJoinKey value) {
      if (keysBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureKeysIsMutable();
        keys_.add(value);
        onChanged();
      } else {
        keysBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     * the key(s) used for joining the described relations. These keys are applied
     * as an "and" comparison for equality. These keys are commonly referred to as
     * an equi-join or thetha join.
     * </pre>
     *
     * <code>repeated .lansavo.ComparisonJoinKey keys = 8;</code>
     */
    public Builder addKeys(
        int index, ComparisonJoinKey value) {
      if (keysBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureKeysIsMutable();
        keys_.add(index, value);
        onChanged();
      } else {
        keysBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * the key(s) used for joining the described relations. These keys are applied
     * as an "and" comparison for equality. These keys are commonly referred to as
     * an equi-join or thetha join.
     * </pre>
     *
     * <code>repeated .lansavo.ComparisonJoinKey keys = 8;</code>
     */
    public Builder addKeys(
        ComparisonJoinKey.Builder builderForValue) {
      if (keysBuilder_ == null) {
        ensureKeysIsMutable();
        keys_.add(builderForValue.build());
        onChanged();
      } else {
        keysBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * the key(s) used for joining the described relations. These keys are applied
     * as an "and" comparison for equality. These keys are commonly referred to as
     * an equi-join or thetha join.
     * </pre>
     *
     * <code>repeated .lansavo.ComparisonJoinKey keys = 8;</code>
     */
    public Builder addKeys(
        int index, ComparisonJoinKey.Builder builderForValue) {
      if (keysBuilder_ == null) {
        ensureKeysIsMutable();
        keys_.add(index, builderForValue.build());
        onChanged();
      } else {
        keysBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * the key(s) used for joining the described relations. These keys are applied
     * as an "and" comparison for equality. These keys are commonly referred to as
     * an equi-join or thetha join.
     * </pre>
     *
     * <code>repeated .lansavo.ComparisonJoinKey keys = 8;</code>
     */
    public Builder addAllKeys(
        Iterable<? extends ComparisonJoinKey> values) {
      if (keysBuilder_ == null) {
        ensureKeysIsMutable();
        // Null elements are rejected here, so none can reach the list.
        AbstractMessageLite.Builder.addAll(
            values, keys_);
        onChanged();
      } else {
        keysBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     * the key(s) used for joining the described relations. These keys are applied
     * as an "and" comparison for equality. These keys are commonly referred to as
     * an equi-join or thetha join.
     * </pre>
     *
     * <code>repeated .lansavo.ComparisonJoinKey keys = 8;</code>
     */
    public Builder clearKeys() {
      if (keysBuilder_ == null) {
        keys_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000020);
        onChanged();
      } else {
        keysBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * the key(s) used for joining the described relations. These keys are applied
     * as an "and" comparison for equality. These keys are commonly referred to as
     * an equi-join or thetha join.
     * </pre>
     *
     * <code>repeated .lansavo.ComparisonJoinKey keys = 8;</code>
     */
    public Builder removeKeys(int index) {
      if (keysBuilder_ == null) {
        ensureKeysIsMutable();
        keys_.remove(index);
        onChanged();
      } else {
        keysBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     * the key(s) used for joining the described relations. These keys are applied
     * as an "and" comparison for equality. These keys are commonly referred to as
     * an equi-join or thetha join.
     * </pre>
     *
     * <code>repeated .lansavo.ComparisonJoinKey keys = 8;</code>
     */
    public ComparisonJoinKey.Builder getKeysBuilder(
        int index) {
      return getKeysFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     * the key(s) used for joining the described relations. These keys are applied
     * as an "and" comparison for equality. These keys are commonly referred to as
     * an equi-join or thetha join.
     * </pre>
     *
     * <code>repeated .lansavo.ComparisonJoinKey keys = 8;</code>
     */
    public ComparisonJoinKeyOrBuilder getKeysOrBuilder(
        int index) {
      if (keysBuilder_ == null) {
        return keys_.get(index);  } else {
        return keysBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     * the key(s) used for joining the described relations. These keys are applied
     * as an "and" comparison for equality. These keys are commonly referred to as
     * an equi-join or thetha join.
     * </pre>
     *
     * <code>repeated .lansavo.ComparisonJoinKey keys = 8;</code>
     */
    public List<? extends ComparisonJoinKeyOrBuilder>
         getKeysOrBuilderList() {
      if (keysBuilder_ != null) {
        return keysBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(keys_);
      }
    }
    /**
     * <pre>
     * the key(s) used for joining the described relations. These keys are applied
     * as an "and" comparison for equality. These keys are commonly referred to as
     * an equi-join or thetha join.
     * </pre>
     *
     * <code>repeated .lansavo.ComparisonJoinKey keys = 8;</code>
     */
    public ComparisonJoinKey.Builder addKeysBuilder() {
      // Switches keys to field-builder mode and appends a default ComparisonJoinKey that is
      // included when built.
      return getKeysFieldBuilder().addBuilder(
          ComparisonJoinKey.getDefaultInstance());
    }
    /**
     * <pre>
     * the key(s) used for joining the described relations. These keys are applied
     * as an "and" comparison for equality. These keys are commonly referred to as
     * an equi-join or thetha join.
     * </pre>
     *
     * <code>repeated .lansavo.ComparisonJoinKey keys = 8;</code>
     */
    public ComparisonJoinKey.Builder addKeysBuilder(
        int index) {
      return getKeysFieldBuilder().addBuilder(
          index, ComparisonJoinKey.getDefaultInstance());
    }
    /**
     * <pre>
     * the key(s) used for joining the described relations. These keys are applied
     * as an "and" comparison for equality. These keys are commonly referred to as
     * an equi-join or thetha join.
     * </pre>
     *
     * <code>repeated .lansavo.ComparisonJoinKey keys = 8;</code>
     */
    public List<ComparisonJoinKey.Builder>
         getKeysBuilderList() {
      return getKeysFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
        ComparisonJoinKey, ComparisonJoinKey.Builder, ComparisonJoinKeyOrBuilder>
        getKeysFieldBuilder() {
      if (keysBuilder_ == null) {
        // Same ownership hand-off as for left_keys, using bit 0x20.
        keysBuilder_ = new RepeatedFieldBuilderV3<
            ComparisonJoinKey, ComparisonJoinKey.Builder, ComparisonJoinKeyOrBuilder>(
                keys_,
                ((bitField0_ & 0x00000020) != 0),
                getParentForChildren(),
                isClean());
        keys_ = null;
      }
      return keysBuilder_;
    }

    private Expression postJoinFilter_;
    private SingleFieldBuilderV3<
        Expression, Expression.Builder, ExpressionOrBuilder> postJoinFilterBuilder_;
    /**
     * <pre>
     * Depending on the join type, results might not be produced for each pair of
     * joined rows where this expression is true. optional, defaults to true
     * Boolean
     * </pre>
     *
     * <code>.lansavo.Expression post_join_filter = 6;</code>
     * @return Whether the postJoinFilter field is set.
     */
    public boolean hasPostJoinFilter() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    /**
     * <pre>
     * Depending on the join type, results might not be produced for each pair of
     * joined rows where this expression is true. optional, defaults to true
     * Boolean
     * </pre>
     *
     * <code>.lansavo.Expression post_join_filter = 6;</code>
     * @return The postJoinFilter.
     */
    public Expression getPostJoinFilter() {
      if (postJoinFilterBuilder_ == null) {
        return postJoinFilter_ == null ? Expression.getDefaultInstance() : postJoinFilter_;
      } else {
        return postJoinFilterBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Depending on the join type, results might not be produced for each pair of
     * joined rows where this expression is true. optional, defaults to true
     * Boolean
     * </pre>
     *
     * <code>.lansavo.Expression post_join_filter = 6;</code>
     */
    public Builder setPostJoinFilter(Expression value) {
      if (postJoinFilterBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        postJoinFilter_ = value;
      } else {
        postJoinFilterBuilder_.setMessage(value);
      }
      // Builder bit 0x40; buildPartial0 moves it to message bit 0x08.
      bitField0_ |= 0x00000040;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Depending on the join type, results might not be produced for each pair of
     * joined rows where this expression is true. optional, defaults to true
     * Boolean
     * </pre>
     *
     * <code>.lansavo.Expression post_join_filter = 6;</code>
     */
    public Builder setPostJoinFilter(
        Expression.Builder builderForValue) {
      if (postJoinFilterBuilder_ == null) {
        postJoinFilter_ = builderForValue.build();
      } else {
        postJoinFilterBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000040;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Depending on the join type, results might not be produced for each pair of
     * joined rows where this expression is true. optional, defaults to true
     * Boolean
     * </pre>
     *
     * <code>.lansavo.Expression post_join_filter = 6;</code>
     */
    public Builder mergePostJoinFilter(Expression value) {
      // An existing non-default filter is merged field by field; otherwise the argument replaces
      // it.
      if (postJoinFilterBuilder_ == null) {
        if (((bitField0_ & 0x00000040) != 0) &&
          postJoinFilter_ != null &&
          postJoinFilter_ != Expression.getDefaultInstance()) {
          getPostJoinFilterBuilder().mergeFrom(value);
        } else {
          postJoinFilter_ = value;
        }
      } else {
        postJoinFilterBuilder_.mergeFrom(value);
      }
      if (postJoinFilter_ != null) {
        bitField0_ |= 0x00000040;
        onChanged();
      }
      return this;
    }
    /**
     * <pre>
     * Depending on the join type, results might not be produced for each pair of
     * joined rows where this expression is true. optional, defaults to true
     * Boolean
     * </pre>
     *
     * <code>.lansavo.Expression post_join_filter = 6;</code>
     */
    public Builder clearPostJoinFilter() {
      bitField0_ = (bitField0_ & ~0x00000040);
      postJoinFilter_ = null;
      if (postJoinFilterBuilder_ != null) {
        postJoinFilterBuilder_.dispose();
        postJoinFilterBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Depending on the join type, results might not be produced for each pair of
     * joined rows where this expression is true. optional, defaults to true
     * Boolean
     * </pre>
     *
     * <code>.lansavo.Expression post_join_filter = 6;</code>
     */
    public Expression.Builder getPostJoinFilterBuilder() {
      // Marks the filter as set even if the returned builder is never changed, so an empty
      // Expression will be written.
      bitField0_ |= 0x00000040;
      onChanged();
      return getPostJoinFilterFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Depending on the join type, results might not be produced for each pair of
     * joined rows where this expression is true. optional, defaults to true
     * Boolean
     * </pre>
     *
     * <code>.lansavo.Expression post_join_filter = 6;</code>
     */
    public ExpressionOrBuilder getPostJoinFilterOrBuilder() {
      if (postJoinFilterBuilder_ != null) {
        return postJoinFilterBuilder_.getMessageOrBuilder();
      } else {
        return postJoinFilter_ == null ?
            Expression.getDefaultInstance() : postJoinFilter_;
      }
    }
    /**
     * <pre>
     * Depending on the join type, results might not be produced for each pair of
     * joined rows where this expression is true. optional, defaults to true
     * Boolean
     * </pre>
     *
     * <code>.lansavo.Expression post_join_filter = 6;</code>
     */
    private SingleFieldBuilderV3<
        Expression, Expression.Builder, ExpressionOrBuilder>
        getPostJoinFilterFieldBuilder() {
      if (postJoinFilterBuilder_ == null) {
        postJoinFilterBuilder_ = new SingleFieldBuilderV3<
            Expression, Expression.Builder, ExpressionOrBuilder>(
                getPostJoinFilter(),
                getParentForChildren(),
                isClean());
        postJoinFilter_ = null;
      }
      return postJoinFilterBuilder_;
    }

    private int type_ = 0;
    /**
     * <code>.lansavo.MergeJoinRel.JoinType type = 7;</code>
     * @return The enum numeric value on the wire for type.
     */
    @Override public int getTypeValue() {
      return type_;
    }
    /**
     * <code>.lansavo.MergeJoinRel.JoinType type = 7;</code>
     * @param value The enum numeric value on the wire for type to set.
     * @return This builder for chaining.
     */
    public Builder setTypeValue(int value) {
      // Any int is stored unchecked, so numbers JoinType does not know can be set and are written
      // as they are.
      type_ = value;
      bitField0_ |= 0x00000080;
      onChanged();
      return this;
    }
    /**
     * <code>.lansavo.MergeJoinRel.JoinType type = 7;</code>
     * @return The type.
     */
    @Override
    public JoinType getType() {
      JoinType result = JoinType.forNumber(type_);
      return result == null ? JoinType.UNRECOGNIZED : result;
    }
    /**
     * <code>.lansavo.MergeJoinRel.JoinType type = 7;</code>
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(JoinType value) {
      // UNRECOGNIZED cannot be set here: its getNumber throws IllegalArgumentException.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000080;
      type_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <code>.lansavo.MergeJoinRel.JoinType type = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearType() {
      // Back to 0 (JOIN_TYPE_UNSPECIFIED), which writeTo leaves out.
      bitField0_ = (bitField0_ & ~0x00000080);
      type_ = 0;
      onChanged();
      return this;
    }

    private AdvancedExtension advancedExtension_;
    private SingleFieldBuilderV3<
        AdvancedExtension, AdvancedExtension.Builder, AdvancedExtensionOrBuilder> advancedExtensionBuilder_;
    /**
     * <code>.lansavo.extensions.AdvancedExtension advanced_extension = 10;</code>
     * @return Whether the advancedExtension field is set.
     */
    public boolean hasAdvancedExtension() {
      return ((bitField0_ & 0x00000100) != 0);
    }
    /**
     * <code>.lansavo.extensions.AdvancedExtension advanced_extension = 10;</code>
     * @return The advancedExtension.
     */
    public AdvancedExtension getAdvancedExtension() {
      if (advancedExtensionBuilder_ == null) {
        return advancedExtension_ == null ? AdvancedExtension.getDefaultInstance() : advancedExtension_;
      } else {
        return advancedExtensionBuilder_.getMessage();
      }
    }
    /**
     * <code>.lansavo.extensions.AdvancedExtension advanced_extension = 10;</code>
     */
    public Builder setAdvancedExtension(AdvancedExtension value) {
      if (advancedExtensionBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        advancedExtension_ = value;
      } else {
        advancedExtensionBuilder_.setMessage(value);
      }
      // Builder bit 0x100; buildPartial0 moves it to message bit 0x10.
      bitField0_ |= 0x00000100;
      onChanged();
      return this;
    }
    /**
     * <code>.lansavo.extensions.AdvancedExtension advanced_extension = 10;</code>
     */
    public Builder setAdvancedExtension(
        AdvancedExtension.Builder builderForValue) {
      if (advancedExtensionBuilder_ == null) {
        advancedExtension_ = builderForValue.build();
      } else {
        advancedExtensionBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000100;
      onChanged();
      return this;
    }
    /**
     * <code>.lansavo.extensions.AdvancedExtension advanced_extension = 10;</code>
     */
    public Builder mergeAdvancedExtension(AdvancedExtension value) {
      // An existing non-default extension is merged field by field; otherwise the argument
      // replaces it.
      if (advancedExtensionBuilder_ == null) {
        if (((bitField0_ & 0x00000100) != 0) &&
          advancedExtension_ != null &&
          advancedExtension_ != AdvancedExtension.getDefaultInstance()) {
          getAdvancedExtensionBuilder().mergeFrom(value);
        } else {
          advancedExtension_ = value;
        }
      } else {
        advancedExtensionBuilder_.mergeFrom(value);
      }
      if (advancedExtension_ != null) {
        bitField0_ |= 0x00000100;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.lansavo.extensions.AdvancedExtension advanced_extension = 10;</code>
     */
    public Builder clearAdvancedExtension() {
      bitField0_ = (bitField0_ & ~0x00000100);
      advancedExtension_ = null;
      if (advancedExtensionBuilder_ != null) {
        advancedExtensionBuilder_.dispose();
        advancedExtensionBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.lansavo.extensions.AdvancedExtension advanced_extension = 10;</code>
     */
    public AdvancedExtension.Builder getAdvancedExtensionBuilder() {
      // Marks the extension as set even if the returned builder is never changed.
      bitField0_ |= 0x00000100;
      onChanged();
      return getAdvancedExtensionFieldBuilder().getBuilder();
    }
    /**
     * <code>.lansavo.extensions.AdvancedExtension advanced_extension = 10;</code>
     */
    public AdvancedExtensionOrBuilder getAdvancedExtensionOrBuilder() {
      if (advancedExtensionBuilder_ != null) {
        return advancedExtensionBuilder_.getMessageOrBuilder();
      } else {
        return advancedExtension_ == null ?
            AdvancedExtension.getDefaultInstance() : advancedExtension_;
      }
    }
    /**
     * <code>.lansavo.extensions.AdvancedExtension advanced_extension = 10;</code>
     */
    private SingleFieldBuilderV3<
        AdvancedExtension, AdvancedExtension.Builder, AdvancedExtensionOrBuilder>
        getAdvancedExtensionFieldBuilder() {
      if (advancedExtensionBuilder_ == null) {
        advancedExtensionBuilder_ = new SingleFieldBuilderV3<
            AdvancedExtension, AdvancedExtension.Builder, AdvancedExtensionOrBuilder>(
                getAdvancedExtension(),
                getParentForChildren(),
                isClean());
        advancedExtension_ = null;
      }
      return advancedExtensionBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:lansavo.MergeJoinRel)
  }

  // @@protoc_insertion_point(class_scope:lansavo.MergeJoinRel)
  private static final MergeJoinRel DEFAULT_INSTANCE;
  static {
    // Shared empty instance: every field unset, lists empty, type 0.
    DEFAULT_INSTANCE = new MergeJoinRel();
  }

  public static MergeJoinRel getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<MergeJoinRel>
      PARSER = new AbstractParser<MergeJoinRel>() {
    @Override
    public MergeJoinRel parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Parses into a fresh builder. On any failure, the fields read so far are attached to the
      // thrown exception as the unfinished message.
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (UninitializedMessageException e) {
        // Converted so callers of the parser only have to catch InvalidProtocolBufferException.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        // Any other IOException is wrapped for the same reason and also carries the partial
        // message.
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };

  public static Parser<MergeJoinRel> parser() {
    return PARSER;
  }

  @Override
  public Parser<MergeJoinRel> getParserForType() {
    return PARSER;
  }

  @Override
  public MergeJoinRel getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
