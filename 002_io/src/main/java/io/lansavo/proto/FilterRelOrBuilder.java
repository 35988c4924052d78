/*
 * Read-only view of a filter relation, shared by message and builder: common settings, one input
 * relation, a condition expression and an optional advanced extension.
 */
package io.lansavo.proto;

import com.google.protobuf.MessageOrBuilder;

public interface FilterRelOrBuilder extends MessageOrBuilder {
  boolean hasCommon();
  RelCommon getCommon();
  RelCommonOrBuilder getCommonOrBuilder();

  boolean hasInput();
  Rel getInput();
  RelOrBuilder getInputOrBuilder();

  boolean hasCondition();
  Expression getCondition();
  ExpressionOrBuilder getConditionOrBuilder();

  boolean hasAdvancedExtension();
  AdvancedExtension getAdvancedExtension();
  AdvancedExtensionOrBuilder getAdvancedExtensionOrBuilder();
}
