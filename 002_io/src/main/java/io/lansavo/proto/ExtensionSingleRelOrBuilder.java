/*
 * Read-only view of a single-input extension relation, shared by message and builder: common
 * relation settings, one input relation, and an opaque Any detail payload.
 */
package io.lansavo.proto;

import com.google.protobuf.Any;
import com.google.protobuf.AnyOrBuilder;
import com.google.protobuf.MessageOrBuilder;

public interface ExtensionSingleRelOrBuilder extends MessageOrBuilder {
  boolean hasCommon();
  RelCommon getCommon();
  RelCommonOrBuilder getCommonOrBuilder();

  boolean hasInput();
  Rel getInput();
  RelOrBuilder getInputOrBuilder();

  boolean hasDetail();
  Any getDetail();
  AnyOrBuilder getDetailOrBuilder();
}
