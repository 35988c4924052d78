package io.lansavo.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read-only view of a merge join with the same field set as the hash join view minus buildInput.
 * Its type getter returns the MergeJoinRel.JoinType enum, not the HashJoinRel one, so the two
 * cannot be swapped directly.
 */
public interface MergeJoinRelOrBuilder extends
    MessageOrBuilder {

  /**
   * @return Whether the common field is set.
   */
  boolean hasCommon();
  /**
   * @return The common.
   */
  io.lansavo.proto.RelCommon getCommon();
  /**
   * Returns the builder-side view without building; the result must not be mutated through this
   * interface.
   */
  io.lansavo.proto.RelCommonOrBuilder getCommonOrBuilder();

  /**
   * @return Whether the left field is set.
   */
  boolean hasLeft();
  /**
   * @return The left.
   */
  io.lansavo.proto.Rel getLeft();
  /**
   * The left input relation, viewed without building when backed by a builder.
   */
  io.lansavo.proto.RelOrBuilder getLeftOrBuilder();

  /**
   * @return Whether the right field is set.
   */
  boolean hasRight();
  /**
   * @return The right.
   */
  io.lansavo.proto.Rel getRight();
  /**
   * The right input relation, viewed without building when backed by a builder.
   */
  io.lansavo.proto.RelOrBuilder getRightOrBuilder();

  /**
   * <pre>
   * Expressions of the left key.
   * </pre>
   */
  @Deprecated List<io.lansavo.proto.Expression.FieldReference> 
      getLeftKeysList();
  /**
   * <pre>
   * Expressions of the left key.
   * </pre>
   */
  @Deprecated io.lansavo.proto.Expression.FieldReference getLeftKeys(int index);
  /**
   * <pre>
   * Expressions of the left key.
   * </pre>
   */
  @Deprecated int getLeftKeysCount();
  /**
   * <pre>
   * Expressions of the left key.
   * </pre>
   */
  @Deprecated
  List<? extends io.lansavo.proto.Expression.FieldReferenceOrBuilder> 
      getLeftKeysOrBuilderList();
  /**
   * <pre>
   * Expressions of the left key.
   * </pre>
   */
  @Deprecated io.lansavo.proto.Expression.FieldReferenceOrBuilder getLeftKeysOrBuilder(
      int index);

  /**
   * <pre>
   * Expressions of the right key.
   * </pre>
   */
  @Deprecated List<io.lansavo.proto.Expression.FieldReference> 
      getRightKeysList();
  /**
   * <pre>
   * Expressions of the right key.
   * </pre>
   */
  @Deprecated io.lansavo.proto.Expression.FieldReference getRightKeys(int index);
  /**
   * <pre>
   * Expressions of the right key.
   * </pre>
   */
  @Deprecated int getRightKeysCount();
  /**
   * <pre>
   * Expressions of the right key.
   * </pre>
   */
  @Deprecated
  List<? extends io.lansavo.proto.Expression.FieldReferenceOrBuilder> 
      getRightKeysOrBuilderList();
  /**
   * <pre>
   * Expressions of the right key.
   * </pre>
   */
  @Deprecated io.lansavo.proto.Expression.FieldReferenceOrBuilder getRightKeysOrBuilder(
      int index);

  /**
   * <pre>
   * The keys used for the join condition
   * </pre>
   */
  List<ComparisonJoinKey> 
      getKeysList();
  /**
   * <pre>
   * The keys used for the join condition
   * </pre>
   */
  ComparisonJoinKey getKeys(int index);
  /**
   * <pre>
   * The keys used for the join condition
   * </pre>
   */
  int getKeysCount();
  /**
   * <pre>
   * The keys used for the join condition
   * </pre>
   */
  List<? extends ComparisonJoinKeyOrBuilder> 
      getKeysOrBuilderList();
  /**
   * <pre>
   * The keys used for the join condition
   * </pre>
   */
  ComparisonJoinKeyOrBuilder getKeysOrBuilder(
      int index);

  /**
   * <pre>
   * An additional post-join filter. Optional.
   * </pre>
   *
   * @return Whether the postJoinFilter field is set.
   */
  boolean hasPostJoinFilter();
  /**
   * <pre>
   * An additional post-join filter. Optional.
   * </pre>
   *
   * @return The postJoinFilter.
   */
  io.lansavo.proto.Expression getPostJoinFilter();
  /**
   * <pre>
   * An additional post-join filter. Optional.
   * </pre>
   */
  io.lansavo.proto.ExpressionOrBuilder getPostJoinFilterOrBuilder();

  /**
   * <pre>
   * The join type.
   * </pre>
   *
   * @return The enum numeric value on the wire for type.
   */
  int getTypeValue();
  /**
   * <pre>
   * The join type.
   * </pre>
   *
   * @return The type.
   */
  io.lansavo.proto.MergeJoinRel.JoinType getType();

  /**
   * @return Whether the advancedExtension field is set.
   */
  boolean hasAdvancedExtension();
  /**
   * @return The advancedExtension.
   */
  io.lansavo.proto.AdvancedExtension getAdvancedExtension();
  /**
   * The builder-side view of the extension; absence is shown by hasAdvancedExtension, not by a
   * null return.
   */
  io.lansavo.proto.AdvancedExtensionOrBuilder getAdvancedExtensionOrBuilder();
}
