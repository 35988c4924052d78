/*
 * Read-only view of a fetch relation, shared by message and builder: common settings, one input,
 * an offset, a count and an optional advanced extension. The offset and the count can each be held
 * as a plain number or as an expression. The mode-case getters report which form of each is set.
 */
package io.lansavo.proto;

import com.google.protobuf.MessageOrBuilder;

public interface FetchRelOrBuilder extends MessageOrBuilder {
  boolean hasCommon();
  RelCommon getCommon();
  RelCommonOrBuilder getCommonOrBuilder();

  boolean hasInput();
  Rel getInput();
  RelOrBuilder getInputOrBuilder();

  /**
   * Plain-number offset, kept beside the expression form; use getOffsetModeCase to tell which of
   * the two is present.
   */
  @Deprecated
  boolean hasOffset();
  @Deprecated
  long getOffset();

  boolean hasOffsetExpr();
  Expression getOffsetExpr();
  ExpressionOrBuilder getOffsetExprOrBuilder();

  /**
   * Plain-number count, the alternative to the count expression; getCountModeCase reports which
   * form is set.
   */
  @Deprecated
  boolean hasCount();
  @Deprecated
  long getCount();

  boolean hasCountExpr();
  Expression getCountExpr();
  ExpressionOrBuilder getCountExprOrBuilder();

  boolean hasAdvancedExtension();
  AdvancedExtension getAdvancedExtension();
  AdvancedExtensionOrBuilder getAdvancedExtensionOrBuilder();

  /**
   * Tells which offset alternative is set, or a not-set value when neither is.
   */
  FetchRel.OffsetModeCase getOffsetModeCase();

  FetchRel.CountModeCase getCountModeCase();
}
